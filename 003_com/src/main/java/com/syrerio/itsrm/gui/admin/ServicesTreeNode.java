package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * This class and its subclasses display data server data in the Services 
 * Directory. There is one class for the root node, and a separate class for 
 * the children of the root node.
 *  
 * This class represents service nodes of the
 * services data server. The parent of these nodes indicates the type of
 * service in the second half of the labels, and the label of the nodes 
 * indicate the name of the service.
 */
public class ServicesTreeNode extends GenericServiceTreeNode
    implements GuiRequestor, ActionListener
{
  /** Must be incremented when serialVersion changes. */
  private static final long serialVersionUID = 1L;  
  
  // The following values are displayed in the panel when
  // the node is selected.
  protected int pendingRequests;
  /**
   * These counters are set once by the constructor; a refresh builds new nodes instead of updating
   * them.
   */
  protected int processedRequests;
  protected int threadsWaiting;
  
  public JPopupMenu popup = null;
  
  private LogConfigDialog lConfigDialog = null;
  /** The action command of the last selected menu item */	
  private String actionCommand;

  /**
   ***************************************************************************
   * Constructor for ServicesTreeNode
   * 
   * @param    name is the name of the node
   * @param    requestType is the request type of this node
   * @param    state is the state of the service
   * @param    pendingRequests number of unfinished requests
   * @param    processedRequests total number of completed requests
   * @param    threadsWaiting number of free service threads
   ***************************************************************************
   */
  public ServicesTreeNode(Object name, short requestType, byte state,
          int pendingRequests, int processedRequests, int threadsWaiting)
  {
    // The request type is passed twice to the parent constructor, once in each of two roles.
    super(name, requestType, requestType, state);
    setAllowsChildren(false);
    
    this.pendingRequests = pendingRequests;
    this.processedRequests = processedRequests;
    this.threadsWaiting = threadsWaiting;
  }

  
  // Menu names
  private static String LOG = 
    MessageLog.getMessageNoID("ADG0017L");
  private static String TRACING   = 
    MessageLog.getMessageNoID("ADG0304L");
  private static String AUDITLOG   = 
    MessageLog.getMessageNoID("ADG0326L");
  private static String BROADCAST =
    MessageLog.getMessageNoID("ADG0117L");
  private static String START =
    MessageLog.getMessageNoID("ADG0005L");
  private static String SHUTDOWN =
    MessageLog.getMessageNoID("ADG0006L");
  private static String NORMAL = 
    MessageLog.getMessageNoID("ADG0007L");
  private static String IMMEDIATE = 
    MessageLog.getMessageNoID("ADG0009L");
  private static String ABORT = 
    MessageLog.getMessageNoID("ADG0011L");

  /**
   ***************************************************************************
   * Gets the popup menu for display on the tree panel.
   * @return JPopupMenu as JPopupMenu
   ***************************************************************************
   */
  public JPopupMenu getPopupMenuForButtons() 
  {
    // Passing null builds the menu into the popup field without showing it, so the caller can
    // display it elsewhere.
    showPopupMenu(null);
    return popup;
  }
  
  /**
   ***************************************************************************
   * Shows the popup menu.
   * 
   * @param    event contains the x and y coordinates of the popup menu
   ***************************************************************************
   */
  public void showPopupMenu(MouseEvent event)
  {
    boolean showPopup = true;
    if (event == null)
    {
      showPopup = false;
    }

    // Items are created on every call, so each opening reflects the current state and
    // administrator setting.
    popup = getPopupMenu();
  
    JMenuItem log     = new JMenuItem(LOG);
    JMenuItem tracing = new JMenuItem(TRACING);
    JMenuItem auditlog = new JMenuItem(AUDITLOG);
    JMenuItem broadcast = new JMenuItem(BROADCAST);
    JMenuItem start = new JMenuItem(START);
    JMenu shutdown = new JMenu(SHUTDOWN);
    JMenuItem normal = new JMenuItem(NORMAL);
    JMenuItem immediate = new JMenuItem(IMMEDIATE);
    JMenuItem abort = new JMenuItem(ABORT);

    popup.add(log);
    log.setActionCommand(LOG);
    log.addActionListener(this);
    // The names are set on every item whether or not it is added, so items can be identified by
    // name.
    log.setName(LOG);
    tracing.setName(TRACING);
    auditlog.setName(AUDITLOG);
    shutdown.setName(SHUTDOWN);
    start.setName(START);
    broadcast.setName(BROADCAST);
    normal.setName(NORMAL);
    immediate.setName(IMMEDIATE);
    abort.setName(ABORT);

    if (isRepresentingTheServerService())
    {
      log.setToolTipText(MessageLog.getMessageNoID("ADG0129T"));
      // State 2 is treated as stopped here: tracing and audit entries are offered only when the
      // state is not 2.
      if (getState() != 2)
      {
        tracing.setToolTipText(MessageLog.getMessageNoID("ADG0306T"));
        tracing.setActionCommand(TRACING);
        tracing.addActionListener(this);
        tracing.setEnabled(GuiMain.prefs.administrator);
        // Broadcast is enabled for administrators only; it is set again below, so the final value
        // is the same in every branch.
        broadcast.setEnabled(GuiMain.prefs.administrator);
        popup.add(tracing);
      }
      if (getState() != 2)
      {
        auditlog.setToolTipText(MessageLog.getMessageNoID("ADG0328L"));
        auditlog.setActionCommand(AUDITLOG);
        auditlog.addActionListener(this);
        auditlog.setEnabled(GuiMain.prefs.administrator);
        broadcast.setEnabled(GuiMain.prefs.administrator);
        popup.add(auditlog);
      }
      broadcast.setToolTipText(MessageLog.getMessageNoID("ADG0118T"));
      broadcast.setActionCommand(BROADCAST);
      broadcast.addActionListener(this);
      broadcast.setEnabled(GuiMain.prefs.administrator);
      popup.add(broadcast);
    }
    else
    {
      log.setToolTipText(MessageLog.getMessageNoID("ADG0130T"));
    }
    
    // When the state is not 2, shutdown options are shown; otherwise only Start is offered.
    if (getState() != 2)
    {
       // Request types 3, 4, 5 and 8 each get a Tracing item with its own tooltip; type 1 was
       // handled above, and all other types get none.
       if (getRequestType() == 3)
       {
         tracing.setToolTipText(MessageLog.getMessageNoID("ADG0317T"));
         tracing.setActionCommand(TRACING);
         tracing.addActionListener(this);
         tracing.setEnabled(GuiMain.prefs.administrator);
         popup.add(tracing);
       }
       
       if (getRequestType() == 4)
       {
         tracing.setToolTipText(MessageLog.getMessageNoID("ADG0318T"));
         tracing.setActionCommand(TRACING);
         tracing.addActionListener(this);
         tracing.setEnabled(GuiMain.prefs.administrator);
         popup.add(tracing);
       }
       
       if (getRequestType() == 5)
       {
         tracing.setToolTipText(MessageLog.getMessageNoID("ADG0319T"));
         tracing.setActionCommand(TRACING);
         tracing.addActionListener(this);
         tracing.setEnabled(GuiMain.prefs.administrator);
         popup.add(tracing);
       }     
       
       if (getRequestType() == 8)
       {
         tracing.setToolTipText(MessageLog.getMessageNoID("ADG0320T"));
         tracing.setActionCommand(TRACING);
         tracing.addActionListener(this);
         tracing.setEnabled(GuiMain.prefs.administrator);
         popup.add(tracing);
       }
        
      shutdown.setToolTipText(MessageLog.getMessageNoID("ADG0102T"));
      // Only the shutdown submenu is disabled for non-administrators; its three items inherit that
      // through the parent menu.
      shutdown.setEnabled(GuiMain.prefs.administrator);
      popup.add(shutdown);

      normal.setToolTipText(MessageLog.getMessageNoID("ADG0008T"));
      normal.setActionCommand(NORMAL);
      normal.addActionListener(this);
      shutdown.add(normal);
      
      immediate.setToolTipText(MessageLog.getMessageNoID("ADG0010T"));
      immediate.setActionCommand(IMMEDIATE);
      immediate.addActionListener(this);
      shutdown.add(immediate);
      
      abort.setToolTipText(MessageLog.getMessageNoID("ADG0012T"));
      abort.setActionCommand(ABORT);
      abort.addActionListener(this);
      shutdown.add(abort);
    }
    else
    {
      start.setToolTipText(MessageLog.getMessageNoID("ADG0101T"));
      start.setActionCommand(START);
      start.addActionListener(this);
      start.setEnabled(GuiMain.prefs.administrator);
      popup.add(start);
    }  
    
    if (showPopup)
    {
      showPopupMenu(popup, event);
    }
  }

  /**
   ***************************************************************************
   * Called when an action is performed on the tree. This should be one of
   * the menu items.
   * 
   * @param    event contains the action command
   ***************************************************************************
   */
  public void actionPerformed(ActionEvent event)
  {
    // Commands are compared with == against the same static strings set as action commands, so
    // they match by identity. The command is kept for handleResponse.
    actionCommand = event.getActionCommand();
    if (actionCommand == START)
    {
      // START sends state 4; the shutdown choices send NORMAL=1, IMMEDIATE=2 and ABORT=3.
      stateChange((byte) 4);
    }
    else if (actionCommand == NORMAL)
    {
      stateChange((byte) 1);
    }
    else if (actionCommand == IMMEDIATE)
    {
      stateChange((byte) 2);
    }
    else if (actionCommand == ABORT)
    {
      stateChange((byte) 3);
    }
    else if (actionCommand == BROADCAST)
    {
      Request request = new Request();
      ServerRequest.broadcast(request);
      GuiClient.doRequest(this, request);
    }
    else if (actionCommand == LOG)
    {
      new LogViewer(this, getRequestType());
    }
    else if (actionCommand == TRACING)
    {
      tracingConfig();
    }
    else if (actionCommand == AUDITLOG)
    {
      auditConfig();
    }
  }

  /**
   ***************************************************************************
   * Get the tracing config for this service
   ***************************************************************************
   */
  private void tracingConfig()
  {
    Request request = new Request();
    ServerRequest.serverGetTracingConfig(request, getRequestType());
    GuiClient.doRequest(this, request);
  }

  /**
   ***************************************************************************
   * Get the audit config for this service
   ***************************************************************************
   */
  private void auditConfig()
  {
    Request request = new Request();
    ServerRequest.serverGetAuditConfig(request, getRequestType());
    GuiClient.doRequest(this, request);
  }
  
  private static String STOP_TITLE =
    MessageLog.getMessageNoID("ADG0103T");
  private static String STOP_WARNING =
    MessageLog.getMessageNoID("ADG0104T");
  private static String STOP_NO =
    MessageLog.getMessageNoID("ADG0105L");
  private static String STOP_YES =
    MessageLog.getMessageNoID("ADG0106L");
  private static String NOT_CONNECTED =
    MessageLog.getMessageNoID("ADG0015T");

  /**
   ***************************************************************************
   * Request for the server to change state. For the server service
   * a confirm dialog is displayed first.
   * 
   * @param    newState is the state to switch to
   ***************************************************************************
   */
  private void stateChange(byte newState)
  {      
    String[] options = { STOP_NO, STOP_YES };
    
    if (isRepresentingTheServerService())
    { 
      // The created instance is unused; showOptionDialog is static.
      new JOptionPane();
      int ret = JOptionPane.showOptionDialog(GuiMain.pGuiMain, STOP_WARNING, STOP_TITLE,
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, 
          options, options[0]);
      // Index 1 is STOP_YES because options lists No first; closing the dialog gives -1 and does
      // nothing.
      if (ret == 1)
      {
        // The state change is only sent after the client has disconnected; if disconnecting fails
        // nothing is sent.
        boolean disconnected = GuiMain.disconnectFromServer();
        if (disconnected)
        {
          Request request = new Request();
          ServerRequest.stateChange(request, newState, getRequestType());
          GuiClient.doRequest(this, request);     
        }
      }
    }
    else
    {
      doStateChange(newState, getRequestType());
      // The local state is flipped straight away without waiting for the response: 2 becomes 1,
      // any other value becomes 2.
      setState(getState()==2?(byte) 1:
          (byte) 2);
      BaseTree.MyTree.nodeChanged(this);
    }
  }
  
  /**
   ***************************************************************************
   * Executes the state change
   * @param state The state to be set
   * @param serviceID The service id
   ***************************************************************************
   */
  private void doStateChange(byte state, short serviceID)
  {
    Request request = new Request();
    ServerRequest.stateChange(request, state, serviceID);
    GuiClient.doRequest(this, request);
  }
  
  /**
   ***************************************************************************
   * Handles the response to a tracing or audit configuration request.
   * 
   * @param    status communication status from request.
   * @param    response is the response to request
   ***************************************************************************
   */
  public void handleResponse(short status, Response response)
  {
    // Only tracing and audit configuration responses are handled; responses to state changes and
    // broadcasts are ignored here.
    if (actionCommand == TRACING || actionCommand == AUDITLOG)
    {
      if (status != 0)
      { 
        String msg = MessageLog.getMessage("ADG0315E");
        JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, 
          MessageLog.getMessageNoID("ADG0307L"), JOptionPane.ERROR_MESSAGE);
      }
      else
      {
        // The response data is cast to a HashMap and passed as the dialog configuration.
        HashMap config = (HashMap)response.responseData; 
        String name = (String)getUserObject();
        // Clearing the field first means the null check always passes, so a new dialog is built
        // for each response.
        lConfigDialog = null;        
        if (lConfigDialog == null) 
        {
          String title = null;
          // The title is chosen by comparing the node label with UI names of service indexes 1, 3,
          // 4, 5 and 8; other labels leave it null.
          if (name.equals(RequestCode.getUINameFromServiceName(RequestCode.serviceNames[1])))
          {
            title = MessageLog.getMessageNoID("ADG0314L");
          }
          else if (name.equals(RequestCode.getUINameFromServiceName(RequestCode.serviceNames[3])))
          {            
            title = MessageLog.getMessageNoID("ADG0321L");            
          }            
          else if (name.equals(RequestCode.getUINameFromServiceName(RequestCode.serviceNames[4])))
          {
            title = MessageLog.getMessageNoID("ADG0322L");
          }
          else if (name.equals(RequestCode.getUINameFromServiceName(RequestCode.serviceNames[5])))
          {           
            title = MessageLog.getMessageNoID("ADG0323L");           
          }
          else if (name.equals(RequestCode.getUINameFromServiceName(RequestCode.serviceNames[8])))
          {
            title = MessageLog.getMessageNoID("ADG0324L");
          }
          if (actionCommand == AUDITLOG)
          {
            // For audit the per-service title is replaced by one audit title, and the extra true
            // argument marks the dialog as an audit one.
            title = MessageLog.getMessageNoID("ADG0327L");
            lConfigDialog = new LogConfigDialog(title, getRequestType(), true);
          }
          else
          {
            lConfigDialog = new LogConfigDialog(title, getRequestType());
          }
        }                
        lConfigDialog.setLocationRelativeTo(null);
        lConfigDialog.setConfig(config);        
        // The dialog is passed to invokeLater, so it must be Runnable and runs on the event
        // thread.
        SwingUtilities.invokeLater(lConfigDialog); 
      }
    } 
  }
  
  /**
   ***************************************************************************
   * gets the flag indicating if this object is representing the server service.
   * 
   * @Return boolean indicating if this object is representing the server service.
   ***************************************************************************
   */
  public boolean isRepresentingTheServerService()
  {
    // Request type 1 is the server service, the same value ServicesTreeLabel lists first.
    return getRequestType() == 1;
  }
  
  /**
   ***************************************************************************
   * Gets the panel to display in the rest of the window when 
   * the user has selected this node.
   * @return JPanel as JPanel
   ***************************************************************************
   */
  public JPanel getPanel()
  {    
    if (isRepresentingTheServerService())
    {
      // The server service gets its own data panel; every other service shares ServiceData.
      return new ServerData(this);
    }
    else
    {
      return new ServiceData(this);
    }
  }
}
