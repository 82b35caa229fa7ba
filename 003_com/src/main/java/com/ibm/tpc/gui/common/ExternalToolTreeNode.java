package com.ibm.tpc.gui.common;

import com.ibm.tpc.gui.xtool.ExternalToolDetailsDDI;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;

/**
 * The entry point for a single external tool.  It is a leaf entry in the list
 * of tools in the parent ExternalToolsTreeLabel.
 * 
 */
public class ExternalToolTreeNode extends BaseTreeNode {
    /**
     * The tool this leaf shows; its URL or path also serves as the node's unique ID.
     */
    private GUIExternalTool mTool;


    /**
     * Constructor.
     * @param tool The underlying GUI object representing the external tool.
     */
    public ExternalToolTreeNode(final GUIExternalTool tool) {
        super(tool.getLabel());
        mTool = tool;
        setAllowsChildren(false);           // leaf
        String desc = mTool.getDescription();
    	// With no description, the tooltip falls back to the tool's URL or path.
    	if (desc == null || desc.length()==0) {
        	desc = mTool.getUrlOrPath();
        }
        setToolTipText(desc);
    }


    /**
     * Handles selection of this entry in the GUI nav tree by opening the DDI
     * panel for this external tool.
     * @param tse The selection event.
     */
    public void select(final TreeSelectionEvent tse) {
        launchDDI();
    }


    // manages details panel
    private void launchDDI() {
        // One details panel per node: built on first use, redisplayed afterwards.
        if (ddi == null)
            ddi = new ExternalToolDetailsDDI(this, mTool);
        else
            ddi.reDisplay();
    }


    /**
     * Returns a unique ID for a tree entry corresponding to an external tool.
     * @return The external tool's URL or path.
     */
    public Object getUniqueID() {
        return mTool.getUrlOrPath();
    }


    /**
     * Returns the state of this entry in the tree through the use of a
     * <code>Boolean</code> object.
     * @return The entry's state.
     */
    public Object getState() {
        // The state is just whether a details panel has been opened; the parent saves it across a
        // list rebuild.
        return new Boolean(ddi != null);
    }


    /**
     * Used in conjunction with <code>getState</code> to restore state to the
     * tree by firing off the right-side DDI if necessary.
     * @param state The entry's state, as returned by <code>getState</code>.
     */
    public void setState(final Object state) {
        // Only TRUE reopens the panel; null, meaning no saved state, leaves it closed.
        if (state != null && ((Boolean) state).booleanValue() == true) {
            launchDDI();
        }
    }


    /**
     * Removes an external tool's entry from the GUI tree by removing its
     * right-side DDI panel, if one exists.
     */
    public void cleanYourself() {
        // Removing the panel keeps a stale details view from staying on screen once the node
        // leaves the tree.
        if (ddi != null) {
            ddi.remove(); // Remove DDI in case on screen
        }
    }


    /**
     * Displays the popup menu as necessary.
     * @param me The mouse event that triggered the popup request.
     */
    public void showPopupMenu(final MouseEvent me) {
        if (me != null) {
            final JPopupMenu popup = getPopupMenu();

            popup.add(launchToolMenuItem());
            popup.add(removeToolMenuItem());

            showPopupMenu(popup, me);
        }
    }


    private JMenuItem launchToolMenuItem() {
        final JMenuItem launchToolMenu =
            new JMenuItem(GuiUtil.getString("XTOOL_MENU_LAUNCH"));
        launchToolMenu.setToolTipText(GuiUtil.getString("XTOOL_MENU_LAUNCH_TIP"));

        launchToolMenu.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                doLaunch();
            }
        });
        return launchToolMenu;
    }


    private JMenuItem removeToolMenuItem() {
        final JMenuItem remToolMenu =
            new JMenuItem(GuiUtil.getString("XTOOL_MENU_REMOVE"));
        remToolMenu.setToolTipText(GuiUtil.getString("XTOOL_MENU_REMOVE_TIP"));

        remToolMenu.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                final int choice =
                    JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                                                  GuiUtil.getString("XTOOL_REMOVE_PROMPT",
                                                                    mTool.getLabel()),
                                                  GuiUtil.getString("XTOOL_REMOVE_TITLE"),
                                                  JOptionPane.YES_NO_OPTION,
                                                  JOptionPane.QUESTION_MESSAGE);
                // Removal happens only on an explicit Yes; closing the prompt does nothing.
                if (choice == JOptionPane.YES_OPTION) {
                    removeTool(mTool);
                }
            }
        });
        // Any administrator can remove a tool; others see the item disabled.
        remToolMenu.setEnabled(GuiMain.capabilities.isAnyAdmin());
        return remToolMenu;
    }


    private void doLaunch() {
        final ElementManagerManager mgr = ElementManagerManager.getInstance();
        mgr.doLaunch(mTool.getUrlOrPath());
    }


    /**
     * Removes/deletes an external tool from the TPC server and the GUI.
     * @param tool The external tool to remove.
     */
    public void removeTool(final GUIExternalTool tool) {
        // Request 132 lists the tools; 134 removes one, and the response holds the updated tool
        // array.
        final Request request =
            GuiUtil.newGUIRequest((short) 134);
        request.requestData = tool;

        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(final short status,
                                       final Response response)
            {
                // Status 4 or below counts as success; the parent then rebuilds its children from
                // the returned list, which can replace this node.
                if (status <= 4) {
                    ((ExternalToolsTreeLabel) getParent()).buildToolsList(
                        (GUIExternalTool[]) response.responseData);
                }
            }
        }, request);
    }

}
