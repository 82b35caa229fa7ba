package com.ibm.tpc.gui.common;

import com.ibm.tpc.gui.xtool.AddExternalToolDialog;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

/**
 * The container entry for the set of tools that can be launched from the TPC
 * GUI client.  It is a branch entry that contains the list of tools.
 * 
 */
public class ExternalToolsTreeLabel extends BaseTreeNode {

    /**
     * Constructor.
     */
    public ExternalToolsTreeLabel() {
        super(GuiUtil.getString("XTOOL_TREE_LABEL"));
    }


    /**
     * Updates the list of external tools when the node in the GUI tree has
     * been expanded.
     * @param tee The tree expansion event.
     */
    public void expand(final TreeExpansionEvent tee) {
        // Each expansion fetches the tool list from the server again, so the children always
        // reflect the server.
        refreshTools();
    }


    /**
     * Displays the popup menu as necessary.
     * @param me The mouse event that triggered the popup request.
     */
    public void showPopupMenu(final MouseEvent me) {
        if (me != null) {
            JPopupMenu popup = getPopupMenu();

            popup.add(refreshMenuItem());
            popup.add(addToolMenuItem());
            // The predefined entry opens the add dialog with the template URL filled in; the
            // <host> placeholder is left for the user to replace.
            popup.add(addPredefinedToolMenuItem(GuiUtil.getString("XTOOL_MENU_ADD_RM"),
                                                "https://<host>:3443/CSM/"));

            showPopupMenu(popup, me);
        }
    }


    private JMenuItem addToolMenuItem() {
        final JMenuItem addCimomMenu =
            new JMenuItem(GuiUtil.getString("XTOOL_MENU_ADD"));
        addCimomMenu.setToolTipText(GuiUtil.getString("XTOOL_MENU_ADD_TIP"));

        // Captured so the dialog can call back into this label to refresh the list after an add.
        final ExternalToolsTreeLabel selfReference = this;
        addCimomMenu.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                new AddExternalToolDialog(GuiMain.pGuiMain,
                                          GuiUtil.getString("XTOOL_ADD_TITLE"),
                                          selfReference);
            }
        });
        addCimomMenu.setEnabled(GuiMain.capabilities.isAnyAdmin());
        return addCimomMenu;
    }


    /**
     * Presents the "add/launch tool" dialog with a predefined label and URL
     * for a known tool.
     */
    private JMenuItem addPredefinedToolMenuItem(String label,String defaultUrl) {
        final JMenuItem addCimomMenu =
            new JMenuItem(label);

        final ExternalToolsTreeLabel selfReference = this;
        final String theDefaultUrl = defaultUrl;
        final String theTitle = label; 
        addCimomMenu.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                new AddExternalToolDialog(GuiMain.pGuiMain,
                                          theTitle,
                                          selfReference, theDefaultUrl);
            }
        });
        addCimomMenu.setEnabled(GuiMain.capabilities.isAnyAdmin());
        return addCimomMenu;
    }

    private JMenuItem refreshMenuItem() {
        final JMenuItem refresh =
            new JMenuItem(MessageLog.getMessageNoID("ADG0003L"));
        refresh.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));

        refresh.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                refreshTools();
            }
        });
        return refresh;
    }


    /**
     * Asynchronous request; the tree is only rebuilt when the response status is 4 or below, so on
     * failure the old list stays.
     */
    private void refreshTools() {
        final Request request =
            GuiUtil.newGUIRequest((short) 132);
        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(final short status,
                                       final Response response)
            {
                if (status <= 4) {
                    buildToolsList((GUIExternalTool []) response.responseData);
                }
            }
         }, request);
    }


    /**
     * Displays a list of tools in the GUI tree as children entries.
     * @param tools An array of the most recent list of external tools.
     */
    public void buildToolsList(final GUIExternalTool [] tools) {
        // States must be saved before the children go, so panels left open reopen on their
        // matching new nodes.
        final HashMap nodeStates = cleanAndRemoveChildren();
        addAndRenewChildren(tools, nodeStates);
        // Tells the tree model the whole subtree changed so the view redraws the new children.
        BaseTree.MyTree.nodeStructureChanged(this);
    }


    /*
     * Adds the set of external tools into the tree under this entry.  This
     * will be alphabetically sorted.  The state of any DDI panels that are
     * currently being displayed are also retained.
     */
    private void addAndRenewChildren(final GUIExternalTool [] tools,
                                     final HashMap nodeStates)
    {
        // Nodes are matched by URL or path, so two tools sharing one keep only one saved state.
        for (int i=0; i < tools.length; ++i) {
            final ExternalToolTreeNode node = new ExternalToolTreeNode(tools[i]);
            node.setState(nodeStates.get(node.getUniqueID()));
            addSorted(node);
        }
    }


    // Removes any child/leaf entries -- external tools.
    private HashMap cleanAndRemoveChildren() {
        // Stow away the state of any currently active children (e.g. tools
        // that are displaying the right-side DDI).
        final HashMap nodeStates = new HashMap();

        // children is null until a child is first added, so the first refresh has nothing to save.
        if (children != null) {
            ExternalToolTreeNode node;

            final Iterator i = children.iterator();
            while (i.hasNext()) {
                // The cast assumes every child is an ExternalToolTreeNode; any other child type
                // would throw here.
                node = (ExternalToolTreeNode) i.next();
                nodeStates.put(node.getUniqueID(), node.getState());
                node.cleanYourself();
            }

            removeAllChildren();
        }

        return nodeStates;
    }

}
