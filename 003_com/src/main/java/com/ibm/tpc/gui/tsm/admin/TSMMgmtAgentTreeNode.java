/*
 * A leaf node in the admin tree stands for one TSM server and is labelled with that server's
 * string form. A static table, filled once when the class loads, maps each connection status to
 * localized text. The node shows the status as an icon and font. Its popup menu offers a
 * connection check and a removal, both sent through TSMServerDataAccessor with a
 * TSMServerMgmtUpdateServerReq. Selecting or expanding the node opens a details display that is
 * built once and redisplayed after that.
 */
package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.tsm.common.model.GUITSMServer;
import com.ibm.tpc.gui.tsm.common.model.TSMServerDataAccessor;
import com.ibm.tpc.server.guireq.tsm.TSMServerMgmtUpdateServerReq;
import com.ibm.tpc.tsm.api.TSMConnectionStatus;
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
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TSMMgmtAgentTreeNode extends BaseTreeNode
{
    
    /**
     * The server this node shows; it is set in the constructor and read by the rendering, unique
     * ID, menu actions and details display.
     */
    private GUITSMServer tsmServer = null;
    
    /**
     * Raw HashMap, keyed by TSMConnectionStatus with localized strings as values, so every lookup
     * needs a cast to String; it is filled only by the static block below.
     */
    private static HashMap TSMConnectionStatus2LocalizedString = new HashMap();
    
    /**
     * Each text is looked up once when the class loads and kept in a final field, so later calls
     * reuse the same string.
     */
    private static final String TSM_MGT_CONNECTION_STATUS_SUCCESS = GuiUtil.getString("TSM_SERVER_STATUS_SUCCESS");
    private static final String TSM_MGT_CONNECTION_STATUS_UNCONFIGURED= GuiUtil.getString("TSM_SERVER_STATUS_UNCONFIGURED");    
    private static final String TSM_MGT_CONNECTION_STATUS_UNKNOWN = GuiUtil.getString("TSM_SERVER_STATUS_UNKNOWN");
    private static final String TSM_MGT_CONNECTION_STATUS_TIMEOUT = GuiUtil.getString("TSM_SERVER_STATUS_TIMEOUT");
    private static final String TSM_MGT_CONNECTION_STATUS_REFUSED = GuiUtil.getString("TSM_SERVER_STATUS_REFUSED");
    private static final String TSM_MGT_CONNECTION_STATUS_LOGIN_FAILED = GuiUtil.getString("TSM_SERVER_STATUS_LOGIN_FAILED");
    private static final String TSM_MGT_CONNECTION_STATUS_PENDING_DELETION = GuiUtil.getString("TSM_SERVER_STATUS_PENDING_DELETION");
    
    /**
     * Adds one entry per status constant; getStatus depends on the UNKNOWN entry being here as its
     * fallback.
     */
    static
    {
        TSMConnectionStatus2LocalizedString.put( TSMConnectionStatus.SUCCESS, TSM_MGT_CONNECTION_STATUS_SUCCESS);
        TSMConnectionStatus2LocalizedString.put( TSMConnectionStatus.UNCONFIGURED, TSM_MGT_CONNECTION_STATUS_UNCONFIGURED);
        TSMConnectionStatus2LocalizedString.put( TSMConnectionStatus.UNKNOWN, TSM_MGT_CONNECTION_STATUS_UNKNOWN);
        TSMConnectionStatus2LocalizedString.put( TSMConnectionStatus.TIMEOUT, TSM_MGT_CONNECTION_STATUS_TIMEOUT);
        TSMConnectionStatus2LocalizedString.put( TSMConnectionStatus.REFUSED, TSM_MGT_CONNECTION_STATUS_REFUSED);
        TSMConnectionStatus2LocalizedString.put( TSMConnectionStatus.LOGIN_FAILED, TSM_MGT_CONNECTION_STATUS_LOGIN_FAILED);
        TSMConnectionStatus2LocalizedString.put( TSMConnectionStatus.PENDING_DELETION, TSM_MGT_CONNECTION_STATUS_PENDING_DELETION);
    }
    
    public TSMMgmtAgentTreeNode(GUITSMServer tsmServer)
    {
        // The label is built by a static helper because instance fields can't be used before super
        // runs; a null server makes toString throw NullPointerException here.
        super(getLabel(tsmServer));
        this.tsmServer = tsmServer;
        // Servers have no child nodes, so the node is always drawn as a leaf.
        setAllowsChildren(false);
    }
    
    private static String getLabel(GUITSMServer theServer)
    {
        return theServer.toString();
    }
    
    public Object getState()
    {
        return null;
    }
    
    /**
     * Turns the server's status into display text. A status missing from the table is logged to
     * stderr and shown as the UNKNOWN text, and a null status gets the UNKNOWN text with no log.
     * For example, LOGIN_FAILED gives the TSM_SERVER_STATUS_LOGIN_FAILED string.
     */
    protected String getStatus( GUITSMServer argServer ) 
    {
        String returnStatus;
        if( argServer.getConnectionStatus() != null )
        {
            returnStatus = (String)TSMConnectionStatus2LocalizedString.get(
                                                argServer.getConnectionStatus());
            if( returnStatus == null )
            {
                System.err.println( this.getClass().getName() + ": Unknown TSM Server Connection Status Value " + argServer.getConnectionStatus() );
                returnStatus = (String)TSMConnectionStatus2LocalizedString.get(TSMConnectionStatus.UNKNOWN);
            }
        }
        else
        {
            returnStatus = (String)TSMConnectionStatus2LocalizedString.get(TSMConnectionStatus.UNKNOWN);
        }
        return returnStatus;
    }
    
    public Object getUniqueID()
    {
        // Uses the server's internal ID instead of the label, so two servers with the same label
        // stay distinct.
        return tsmServer.getInternalId();
    }
    
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {        
        // Three-way choice by identity: SUCCESS gives the up icon in plain font, UNKNOWN gives the
        // unknown icon in bold, and every other value, null included, gives the failed icon in
        // bold.
        if (tsmServer.getConnectionStatus() == TSMConnectionStatus.SUCCESS)
        {
            renderer.setIcon(IconFactory.getStateUpIcon());
            renderer.setFont(BaseTree.plainFont);
        }
        else if (tsmServer.getConnectionStatus() == TSMConnectionStatus.UNKNOWN)
        {
            renderer.setIcon(IconFactory.getStateUnknownIcon());
            renderer.setFont(BaseTree.boldFont);
        }
        else
        {
            renderer.setIcon(IconFactory.getStateFailedIcon());
            renderer.setFont(BaseTree.boldFont);
        }                
    }
    
    public void cleanYourself()
    {
        // ddi is inherited and exists only after launchDDI has run, so nodes that were never
        // opened have nothing to remove.
        if (ddi != null)
        {
            ddi.remove();
        }
    }

    public void setState(Object object)
    {        
        if (object != null)
        {
            // The state must be a Boolean, or the cast throws ClassCastException. Only true
            // (expanded) opens the details; false and null do nothing.
            Boolean newExpanded = (Boolean)object;
            boolean expanded = newExpanded.booleanValue();
            if (expanded)
            {
                launchDDI();
            }
        }
    }
    
    public void showPopupMenu(MouseEvent me)
    {
        // A null event shows no menu; otherwise both items are added to the inherited popup before
        // it is shown.
        if (me != null)
        {
            JPopupMenu popup = getPopupMenu();
            popup.add( checkTSMServerMenu());
            popup.add( removeTSMServerMenu());
            showPopupMenu(popup, me);
        }
    }
    
    private JMenuItem removeTSMServerMenu()
    {
        JMenuItem removeTSMServerMenu = new JMenuItem(GuiUtil.getString("TSM_SERVER_MGMT_REMOVE"));
        removeTSMServerMenu.setToolTipText(GuiUtil.getString("TSM_SERVER_MGMT_REMOVE_TIP"));

        removeTSMServerMenu.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // The confirmation names the server's hostname, and only YES_OPTION sends the
                // removal request.
                int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                                    GuiUtil.getString("TSM_SERVER_MGMT_REM_QUESTION", tsmServer.getHostname()),
                                    GuiUtil.getString("TSM_SERVER_MGMT_REM_TITLE"),
                                    JOptionPane.YES_NO_OPTION,
                                    JOptionPane.WARNING_MESSAGE);
                
                if (choice == JOptionPane.YES_OPTION)
                {                
                    TSMServerDataAccessor.getInstance().removeServer(
                            new GuiRequestor()
                            {
                                public void handleResponse(short status, Response response)
                                {
                                    // Status codes of 4 or less count as success. The response
                                    // data is taken as the new server array and passed to the
                                    // parent, so the parent must be a TSMMgmtAgentTreeLabel or the
                                    // cast fails.
                                    if (status <= 4)
                                    {                                                                            
                                        ((TSMMgmtAgentTreeLabel)getParent()).buildTSMList((GUITSMServer[]) response.responseData);                                                
                                    }
                                    else // Failed to remove the server
                                    {
                                        // The error text combines the hostname with this node's
                                        // stored status text from getStatus, not any status from
                                        // the failed response.
                                        String message = GuiUtil.getString("GUI8101I", tsmServer.getHostname(), getStatus( tsmServer ));
                                        int messageType = JOptionPane.ERROR_MESSAGE;

                                        JOptionPane.showMessageDialog(
                                                GuiMain.pGuiMain,
                                                message, 
                                                GuiUtil.getString("TSM_SERVER_MGMT_TST_TITLE"),
                                                messageType);
                                    }
                                }
                            },
                            new TSMServerMgmtUpdateServerReq(tsmServer,false));                        
                }
            }
        });
        // Users without the admin capability still see the item, but it is disabled.
        removeTSMServerMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());

        return removeTSMServerMenu;
    }
    
    private JMenuItem checkTSMServerMenu()
    {
        // The local name says Cimom, but this item runs the server connection check.
        JMenuItem addCimomMenu = new JMenuItem(GuiUtil.getString("TSM_SERVER_MGMT_TST"));
        addCimomMenu.setToolTipText(GuiUtil.getString("TSM_SERVER_MGMT_TST_TIP"));

        addCimomMenu.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // Sends the same request type as removal, but with the flag set to true instead of
                // false.
                TSMServerDataAccessor.getInstance().checkServerConnection(
                        new GuiRequestor()
                        {
                            public void handleResponse(short status, Response response)
                            {
                                // Status codes above 4 end here with no dialog.
                                if (status <= 4)
                                {
                                    String message;
                                    int messageType;
                                    // The response data must be a status array with at least one
                                    // element, and its first entry is read as this server's
                                    // result; an empty array throws
                                    // ArrayIndexOutOfBoundsException.
                                    TSMConnectionStatus[] theStati = (TSMConnectionStatus[]) response.responseData;
                                    TSMConnectionStatus serverStatus = theStati[0];
                                    if (serverStatus == TSMConnectionStatus.SUCCESS)
                                    {
                                        message = GuiUtil.getString("TSM_SERVER_MGMT_TST_SUCCESS", tsmServer.toString());
                                        messageType = JOptionPane.INFORMATION_MESSAGE;
                                    }
                                    else
                                    {
                                        // The failure text uses the status's own toString, not the
                                        // localized table that getStatus uses.
                                        message = GuiUtil.getString("TSM_SERVER_MGMT_TST_FAILED", tsmServer.toString(), serverStatus.toString());
                                        messageType = JOptionPane.ERROR_MESSAGE;
                                    }

                                    JOptionPane.showMessageDialog(
                                            GuiMain.pGuiMain,
                                            message, 
                                            GuiUtil.getString("TSM_SERVER_MGMT_TST_TITLE"),
                                            messageType);
                                }
                            }
                        },
                        new TSMServerMgmtUpdateServerReq(tsmServer,true));
            }
        });        

        return addCimomMenu;
    }
    
    private void launchDDI()
    {
        // The first call builds the details display for this node and server. Later calls
        // redisplay the same one until cleanYourself removes it.
        if (ddi == null)
        {
            ddi = new TSMServerMgmtDetailsDDI(this, tsmServer);
        }
        else
        {
            ddi.reDisplay();
        }
    }
    
    public void select(TreeSelectionEvent tse)
    {
        // Selecting the node opens its details in the same way that expanding it through setState
        // does.
        launchDDI();
    }
}
