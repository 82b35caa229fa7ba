package com.ibm.tpc.gui.rm.admin;

import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.ibm.tpc.gui.rm.common.model.RMServerDataAccessor;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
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
 * RMMgmtAgentTreeLabel is a tree node which contains all the RM server management
 * tree nodes.
 */
public class RMMgmtAgentTreeLabel extends BaseTreeNode {

    /**
     * The shared accessor instance performs the asynchronous server requests.
     */
    RMServerDataAccessor rmServerDataAccessor = RMServerDataAccessor.getInstance();


    /**
     * Constructor
     *
     */
    public RMMgmtAgentTreeLabel() {
        super(GuiUtil.getString("RM_MGMT_LABEL"));
    }
    /**
     * show the pop up menu
     * @param event the mouse event
     */
    public void showPopupMenu(MouseEvent event) {
        if (event != null) {
            JPopupMenu popup = getPopupMenu();
            // Refresh and Add are appended to the menu returned by getPopupMenu on every popup.
            popup.add(refreshMenu());
            popup.add(addRMServerMenu());
            showPopupMenu(popup, event);
        }
    }

    /**
     * Every expansion reloads the server list from the server.
     */
    public void expand(TreeExpansionEvent event) {
     // Populate all the children rm servers
        launchRMCollector();
    }

    private JMenuItem refreshMenu() {
        JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("ADG0003L"));
        refresh.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
        refresh.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent ae) {   // refresh the RM servers
                launchRMCollector();
            }
        });
        return refresh;
    }

    private JMenuItem addRMServerMenu() {
        JMenuItem addRmServerMenu = new JMenuItem(GuiUtil.getString("RM_ADD_SERVER"));
        addRmServerMenu.setToolTipText(GuiUtil.getString("RM_ADD_SERVER"));
        final RMMgmtAgentTreeLabel selfReference = this;
        addRmServerMenu.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // The dialog is modal and shows itself from its constructor, so this call returns
                // only once the dialog is closed.
                AddRMServerDialog rmDialog = new AddRMServerDialog(GuiMain.pGuiMain,
                                                                          GuiUtil.getString("RM_MGMT_ADD_SERVER_DIALOG_TITLE"),selfReference);
            }
        });
        // Only TPC administrators may add servers; other users see the item disabled.
        addRmServerMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
        return addRmServerMenu;
    }

    /**
     * Builds and populates the list of RM server tree nodes.
     * @param rmServers The list of RM servers
     */
    public void buildRMList(GUIRMServer[] rmServers) {

        // remove the old children, remembering their states
        HashMap nodeStates = cleanAndRemoveChildren();

        // add the new children, restoring the remembered states
        addAndRenewChildren(rmServers, nodeStates);

        // The tree view must be told after children are replaced, or the old nodes stay displayed.
        BaseTree.MyTree.nodeStructureChanged( this );
    }

    private void addAndRenewChildren(GUIRMServer[] rmServers, HashMap nodeStates) {

        if (rmServers != null && rmServers.length > 0) {
            for (int i = 0; i < rmServers.length; i++) {
                RMMgmtAgentTreeNode node = new RMMgmtAgentTreeNode(rmServers[i]);
                // Restores the saved state of a server with the same unique ID. New servers get a
                // null state from the map lookup.
                node.setState( nodeStates.get(node.getUniqueID()) );
                addSorted( node );
            }
        }
    }

    /**
     * States are keyed by each node's unique ID, so expansion and similar state survive a refresh
     * even if the order changes. Every child is cast to RMMgmtAgentTreeNode, so this label may
     * hold only such nodes.
     */
    private HashMap cleanAndRemoveChildren() {
        HashMap nodeStates = new HashMap();
        //remove the children and preserve the states of the previous children
        if (children != null) {
            Iterator i = children.iterator();
            while ( i.hasNext() ) {
                RMMgmtAgentTreeNode node = (RMMgmtAgentTreeNode) i.next();
                nodeStates.put( node.getUniqueID(), node.getState() );
                // Each old node is cleaned before it is detached.
                node.cleanYourself();
            }
            removeAllChildren();
        }
        return nodeStates;
    }

    protected void launchRMCollector() {
       //Populate all the children rm servers
        rmServerDataAccessor.getAllRMServers(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                // When the status is above 4, the reply is ignored and the existing children are
                // left unchanged.
                if (status <= 4) {
                    buildRMList((GUIRMServer[]) response.responseData);
                }
            }
        });

    }

}
