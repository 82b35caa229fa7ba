package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.LogViewerDDI;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This defines a tree node for the In-band Fabric Agent.
 */

public class InbandFabricAgentTreeNode extends AgentTreeNode implements GuiRequestor, ActionListener {


    /** Name of the agent */
    private String node_name;  

    /** ID of the agent */
    private int node_id;  

    /** Status of the agent */
    private int node_state;  

    /** Popup menu when you right click on the agent node */
    private JPopupMenu popup;

    /** Menu Item strings */
    private static String checkMenuItemString;
    private static String viewLogMenuItemString;
    private static String removeMenuItemString;
    private static String refreshMenuItemString;


    /**
     * Constructs a tree node for an In-band Fabric agent.
     * @param name the user object associated with the node.
     */
    public InbandFabricAgentTreeNode(Object name, int id,  byte agentstate) 
    {
        // The superclass receives the same name, id and state; this class keeps its own copies for
        // rendering and requests.
        super(name, id, agentstate);
        // The name must be a String, otherwise the cast throws ClassCastException.
        node_name = (String) name;
        node_id = id;
        node_state = agentstate;
        setUserObject(name);
        setAllowsChildren(false);
    }


    /**
     * Paints this agent tree node cell.
     * @param renderer the renderer to use
     * @param tree the tree
     * @param sel true if the node is selected
     * @param expanded true if the node is expanded
     * @param leaf true if the node is a leaf node
     * @param row the row number of the node
     * @param hasFocus true if this cell has the focus
     */
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
                       boolean sel, boolean expanded, boolean leaf,
                       int row, boolean hasFocus)
    {
        // set the color icon based on the state information
        switch (node_state)
        {
            // State 0 shows the down icon and 1 the up icon; any other value leaves the renderer's
            // current icon in place.
            case 0: renderer.setIcon(IconFactory.getStateDownIcon());
                break;
                
            case 1: renderer.setIcon(IconFactory.getStateUpIcon());
                break;
                
            default:
                 break;
        }
    }

    /**
     * Displays the agent popup menu.
     * @param event event that occurred on the node
     */
    public void showPopupMenu(MouseEvent event)
                                       
    {
        // Get the Popup menu that is defined in AgentTreeNode
        popup = getPopupMenu ();

        // define menu options
        checkMenuItemString = FabricGuiUtil.getString("InBand_Check");
        // The command strings are static and reset on every popup, so actionPerformed compares
        // against the most recently built menu.
        JMenuItem checkMenu = new JMenuItem(checkMenuItemString);
        checkMenu.setActionCommand(checkMenuItemString);
            checkMenu.addActionListener(this);
        checkMenu.setEnabled(true);
        popup.add(checkMenu);

        // define menu options
        viewLogMenuItemString = FabricGuiUtil.getString("InBand_ViewLog");
        JMenuItem viewLogMenu = new JMenuItem(viewLogMenuItemString);
        viewLogMenu.setActionCommand(viewLogMenuItemString);
        viewLogMenu.addActionListener(this);

        // the log can only be viewed while the agent is up
        if ( node_state == 1) 
        {
            viewLogMenu.setEnabled(true);
            popup.add(viewLogMenu);
        }

        removeMenuItemString = MessageLog.getMessageNoID("ADG0262L");
        JMenuItem removeMenu = new JMenuItem(removeMenuItemString);
        removeMenu.setToolTipText(MessageLog.getMessageNoID("ADG0263T"));
        removeMenu.setActionCommand(removeMenuItemString);
        removeMenu.addActionListener(this);
        removeMenu.setEnabled(true);
        popup.add(removeMenu);
        
        refreshMenuItemString =  MessageLog.getMessageNoID("ADG0003L");
        JMenuItem refreshMenu = new JMenuItem(refreshMenuItemString);
        refreshMenu.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
        refreshMenu.setActionCommand(refreshMenuItemString);
        refreshMenu.addActionListener(this);
        refreshMenu.setEnabled(true);
        popup.add(refreshMenu);

        // Show the assembled menu
        super.showPopupMenu( popup,event );
    } //end of showPopupMenu method

    /**
     * Update the node icon with new status information 
     *
     * @param status the status from the server
     */
     public void setNodeIconBasedOnStatusFromServer(int status)
     {
      
        // Set the correct status
        node_state = status;
        
        // Repaint the tree node using the cached status
        BaseTree.MyTree.nodeChanged(this);
        
     } // end of setNodeIconBasedOnStatusFromServer

 


    /**
     * Handles response received from the server.
     * @param status the status of the request
     * @param response the response data
     */
    public void handleResponse(short status, Response response)
    {
        // Only status 0 is guaranteed to carry data here; responseData is cast without a null
        // check.
        if (status == 0)
        {
            InbandFabricAgentInfo ifai = (InbandFabricAgentInfo)response.responseData;

            // The request_type echoed back tells which action this reply answers: 2 is remove, 3
            // is check.
            switch ( ifai.request_type )
            {     
                case 2:
                    // Remove the node from the MyTree
                    BaseTree.MyTree.removeNodeFromParent(this);
                    if (ddi != null)
                        ddi.remove();
                    break;

                case 3:
                {
                    // Reset the green/red icon for the agent
                    setNodeIconBasedOnStatusFromServer(ifai.status);

                    // Show a dedicated message if the agent is up,
                    // otherwise show the agent status
                    if ( ifai.status == 1 ) 
                    {
                        String msg = MessageLog.getMessageNoID("ADG0294M", node_name);
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain,msg,
                              MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
                    }
                    else
                    {
                        String msg = node_name + " "  + 
                              FabricGuiUtil.getInbandFabricAgentStatusString( ifai.status);
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain,msg,
                              MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                    break;
                    
                default:    break; // do nothing
                    
            }
        }
        else if ( status == 12 && response.responseData != null  ) 
        {
            InbandFabricAgentInfo ifai = (InbandFabricAgentInfo)response.responseData;
            if ( ifai.request_type == 3
                 && ifai.message_status == 2 ) 
            {
                // remove node without informing user as agent has already been removed
                BaseTree.MyTree.removeNodeFromParent(this);
            }
        }
    }


    /**
     * Process menu actions
     */
    public void actionPerformed(ActionEvent event)
    {
        String actionCommand = event.getActionCommand();

        // Commands are compared with the localized labels, so two menu items with the same text
        // would be treated as one action.
        if ( actionCommand.equals(checkMenuItemString) )
        {
            Request request = new Request( );
            request.typeCode  = RequestCode.STORM_GUI;
            request.serviceName  = RequestCode.serviceNames[request.typeCode];
            request.subType = 105;
            request.userName = GuiMain.getUserName( );

            InbandFabricAgentInfo ifai = new InbandFabricAgentInfo( );
            request.requestData = ifai;
            request.flags = Request.MUST_COMPLETE;
            ifai.request_type = 3;            
            // The check sends both the host name and the id; remove sends only the id.
            ifai.hostname = node_name;
            ifai.hostId = node_id;
            
            GuiClient.doRequest(this, request);
        }
        else if ( actionCommand.equals(removeMenuItemString) )
        {

            // if agent is down then ask is sure to remove the agent
            if ( node_state == 0 ) 
            {
                String description =
                        GuiUtil.getString("CONFIRM_DELETE", node_name);
                String title = MessageLog.getMessageNoID("ADG0262L");
                
                int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, 
                        description, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                if (choice == JOptionPane.YES_OPTION) 
                {

                    Request request = new Request( );
                    request.typeCode  = RequestCode.STORM_GUI;
                    request.serviceName  = RequestCode.serviceNames[request.typeCode];
                    request.subType = 105;
                    request.userName = GuiMain.getUserName( );
                    
                    InbandFabricAgentInfo ifai = new InbandFabricAgentInfo( );
                    request.requestData = ifai;
                    request.flags = Request.MUST_COMPLETE;
                    ifai.request_type = 2;            
                    ifai.hostId = node_id;
                    
                    GuiClient.doRequest(this, request);
                }
            }
            else
            {
                // only allow removal for agents that are considered down
                String[] inserts = {node_name,
                                    FabricGuiUtil.getInbandFabricAgentStatusString(node_state),
                                    FabricGuiUtil.getInbandFabricAgentStatusString(0)
                };
                String agentMessage = Util.getString("FMSG_InBand_RemoveInvalidState", inserts);
                String title = FabricGuiUtil.getString("InBand_RemoveErrorTitle");
                JOptionPane.showMessageDialog(GuiMain.pGuiMain, agentMessage, title,
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
        else if ( actionCommand.equals(viewLogMenuItemString) )
        {
            // The viewer is only reachable while the agent is up, because the menu item is omitted
            // otherwise.
            new LogViewer(node_id, this, LogViewerDDI.AGENT_INBAND);
        }
        else if ( actionCommand.equals(refreshMenuItemString) )
        {
            refresh();  
        }
    }

    /**
     * Refresh action.
     */
    private void refresh() 
    {
         // The DDI is created lazily on the first refresh and reused afterwards, bound back to
         // this node.
         if (ddi == null)
        {
            // Create the DDI and select the tree node.
            InbandFabricAgentDDI newDDI = new InbandFabricAgentDDI(node_name, node_id);
            ddi = newDDI;
            ddi.treeNode = this;
            ddi.setDescription(MessageLog.getMessageNoID("ADG0201L") + ":  " + getUserObject());
        }
        
        // Redisplay the details of this tree node
        ddi.reDisplay();                     
        // The node is repainted after the redisplay so that the icon shows the current node_state.
        BaseTree.MyTree.nodeChanged(this);
    }

    /**
     * Define what the tree does in reaction to a selection event.
     * @param event the selection event
     */
    public void select(TreeSelectionEvent event) {
        // Selecting the node does the same as the refresh menu item: create the DDI if needed and
        // redisplay.
        refresh();
    }


}
