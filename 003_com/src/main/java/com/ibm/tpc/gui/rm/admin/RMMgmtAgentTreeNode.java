package com.ibm.tpc.gui.rm.admin;

import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.ibm.tpc.gui.rm.common.model.RMServerDataAccessor;
import com.ibm.tpc.rm.api.RMConnectionStatus;
import com.ibm.tpc.server.guireq.rm.RMServerMgmtUpdateServerReq;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This class is responsible for the methods to handle the interactions with the RM server list tree of the GUI
 * This is the leaf node of the tree
 */
public class RMMgmtAgentTreeNode extends BaseTreeNode {
    
    private GUIRMServer rmServer = null;
    
    /**
     * Takes one server and keeps it for the life of the node; the label is fixed at construction
     * from toString() and the server role, so later changes to the server do not relabel the node.
     */
    public RMMgmtAgentTreeNode(GUIRMServer rmServer) {
        // getLabel is static and runs before the field is set, so it must only use its argument; a
        // null server fails here.
        super(getLabel(rmServer));
        this.rmServer = rmServer;
        // This node is always a leaf of the server list tree.
        setAllowsChildren(false);
    }

    /**
     * See BaseTreeNode.
     */
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) {
        // Any status other than SUCCESS or UNKNOWN shows the failed icon; both non-success states
        // use the bold font so they stand out in the list.
        if (rmServer.getConnectionStatus() == RMConnectionStatus.SUCCESS ) {
            renderer.setIcon( IconFactory.getStateUpIcon() );
            renderer.setFont( BaseTree.plainFont );
        } else if (rmServer.getConnectionStatus() == RMConnectionStatus.UNKNOWN) {
            renderer.setIcon( IconFactory.getStateUnknownIcon() );
            renderer.setFont( BaseTree.boldFont );
        } else {
            renderer.setIcon( IconFactory.getStateFailedIcon() );
            renderer.setFont( BaseTree.boldFont );
        }
    }

    /**
     * See BaseTreeNode.
     */
    public void select( TreeSelectionEvent event ) {
        // Selecting the node opens the details view, or brings back the one already open.
        launchDDI();
    }

    /**
     * This is called from the tree of the GUI
     * This just sets up the popup menu and when that launch they then have to call 
     * the appropriate methods to handle what menu item they selected
     */
    public void showPopupMenu( MouseEvent event ) {
        // A null event shows no menu at all.
        if ( event != null ) {
            // Both items are added every time the menu is shown, relying on getPopupMenu to hand
            // back a menu without the previous items.
            JPopupMenu popup = getPopupMenu();
            popup.add(checkRMServerMenu());
            popup.add(removeRMServerMenu());
            showPopupMenu( popup, event );
        }
    }

    /**
     * Retrieve the JMenuItem and add the click event
     * This is for the "Remove" menu item
     */
    private JMenuItem removeRMServerMenu() {
        JMenuItem removeRMServerMenu = new JMenuItem( GuiUtil.getString("RM_SERVER_MGMT_REMOVE") );
        removeRMServerMenu.setToolTipText( GuiUtil.getString("RM_SERVER_MGMT_REMOVE_TIP") );
        removeRMServerMenu.addActionListener( new ActionListener() 
        {
            public void actionPerformed(ActionEvent ae)
            {
                // Removal only goes ahead after a Yes answer in a warning dialog that names the
                // server's host.
                int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, GuiUtil.getString("RM_SERVER_MGMT_REM_QUESTION", rmServer.getHostname()), GuiUtil.getString("RM_SERVER_MGMT_REM_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE );
                if (choice == JOptionPane.YES_OPTION)
                {
                    RMServerDataAccessor.getInstance().removeServer(new GuiRequestor() {
                        public void handleResponse( short status, Response response ) {
                            // Status values of 4 and below are treated as success; the response
                            // data is then the new server array, and the parent label rebuilds the
                            // whole list from it. This assumes the parent is an
                            // RMMgmtAgentTreeLabel.
                            if ( status <= 4 ) 
                            {   
                                ((RMMgmtAgentTreeLabel) getParent()).buildRMList( (GUIRMServer[]) response.responseData);
                            }
                            else 
                            {
                                // The failure message reports the status held in this node's
                                // server, not anything taken from the response.
                                String message = GuiUtil.getString("GUI8101I", rmServer.getHostname(), getStatus(rmServer));
                                int messageType = JOptionPane.ERROR_MESSAGE;
                                JOptionPane.showMessageDialog(GuiMain.pGuiMain, message, GuiUtil.getString("RM_SERVER_MGMT_TST_TITLE"), messageType );
                            }
                        }
                    }, new RMServerMgmtUpdateServerReq(rmServer, false));
                }
            }
        });
        // The item is always created, but only users with the TPC admin capability can use it.
        removeRMServerMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
        return removeRMServerMenu;
    }

    /**
     * Retrieve the JMenuItem and add the click event
     * This is for the "Check connection" menu item
     */
    private JMenuItem checkRMServerMenu() {
        JMenuItem checkServerMenu = new JMenuItem( GuiUtil.getString("RM_SERVER_MGMT_TST") );
        checkServerMenu.setToolTipText( GuiUtil.getString("RM_SERVER_MGMT_TST_TIP") );
        checkServerMenu.addActionListener( new ActionListener() 
                {
            public void actionPerformed(ActionEvent ae)
            {
                RMServerDataAccessor.getInstance().checkServerConnection(new GuiRequestor() {
                    public void handleResponse( short status, Response response )
                    {
                        // A status above 4 produces no dialog at all for the connection check.
                        if ( status <= 4 ) 
                        {
                            String message = null;
                            int messageType = 0;
                            RMConnectionStatus[] theStati = (RMConnectionStatus[]) response.responseData;
                            // Only the first entry of the returned status array is read, since the
                            // request covers this single server.
                            RMConnectionStatus serverStatus = theStati[0];
                            if ( serverStatus == RMConnectionStatus.SUCCESS )
                            {
                                message = GuiUtil.getString("RM_SERVER_MGMT_TST_SUCCESS", rmServer.toString());
                                messageType = JOptionPane.INFORMATION_MESSAGE;
                            }
                            else
                            {
                                message = GuiUtil.getString("RM_SERVER_MGMT_TST_FAILED",rmServer.toString(),serverStatus.toString());
                                messageType = JOptionPane.ERROR_MESSAGE;
                            }
                            JOptionPane.showMessageDialog(GuiMain.pGuiMain, message, GuiUtil.getString("RM_SERVER_MGMT_TST_TITLE"), messageType );
                        }
                    }
                }, new RMServerMgmtUpdateServerReq(rmServer, true));
            }
                });
        return checkServerMenu;
    }

    /**
     * Build a string for described the tree leaf node
     * 
     * @param theServer
     * @return
     */
    private static String getLabel(GUIRMServer theServer) {
        // Example: a server whose toString() is "srv1" and whose role is "Primary" gets the label
        // "srv1 (Primary)". A null role is appended as the text "null".
        return theServer.toString().concat(" (").concat(theServer.getServerRole()).concat(")");
    }
    
    /** 
     * This method returns the unique id of this instance
     */

    public Object getUniqueID() {
        // The server's internal id identifies this node when the tree is rebuilt.
        return rmServer.getInternalId();
    }

    /**
     * This method set the node to have the detail display info launched
     */
    public void setState(Object object) {
        // Only a Boolean TRUE reopens the details view; any other non-null non-Boolean value would
        // throw ClassCastException.
        if (object != null && ((Boolean)object).booleanValue()) {
            launchDDI();
        }
    }

    /**
     * This method does nothing
     */
    public Object getState() {
        // No state is kept, so a later restore passes null to setState and nothing is launched.
        return null;
    }
    
    /**
     * Get the status string for this server
     * 
     * @param argServer to get the status for
     * @return the status string
     */
    protected String getStatus(final GUIRMServer argServer)
    {
        return RMConnectionStatus.getStatus(argServer);
    }
    
    /**
     * Clean up the Details DDI when dynamic tree removes from visible list
     */
    public void cleanYourself()
    {
        // There is nothing to clean up when details were never opened or were already closed.
        if (ddi!=null)
        {
            ddi.remove();
        }
    }
    
    /**
     * Lanuch the details DDI
     */
    private void launchDDI()
    {
        // Creating the DDI registers it on this node through the DDI constructor, so a second
        // selection re-shows it instead of making another.
        if (ddi==null)
        {
            ddi = new RMServerMgmtDetailsDDI(this,rmServer);
        }
        else
        {
            ddi.reDisplay();
        }
    }
}
