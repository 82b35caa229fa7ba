/*
 * Represents the device server in the admin services tree, holding the status values it was built
 * with (port, JDBC settings, pool count, agent counts, VM size and times) for the DeviceServerData
 * panel that getPanel creates. showPopupMenu adds log and change-password entries to the menu, and
 * actionPerformed routes the chosen command to a LogViewer or the password dialog. broadcast fills
 * a Request through setupBroadcastRequest and hands it to GuiClient.doRequest with this node as
 * requestor, and handleResponse ignores the reply.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Tree node representing the device server service.
 *
 */
public class DeviceServerServiceTreeNode extends GenericDeviceServiceTreeNode implements ActionListener, GuiRequestor
{
    /**
     * Passed to the superclass as the user object, so it is the text the tree shows for this node
     * and the name that select puts into the display description.
     */
    private static String deviceServerServiceName = GuiUtil.getString("DEVICE_SERVER");

    /** Change password menu entry. */
    private static String CHANGEPWD = GuiUtil.getString("CHANGE_PWD");

    /** Broadcast menu entry. */
    private static String BROADCAST = MessageLog.getMessageNoID("ADG0117L"); //$NON-NLS-1$

    /** The action. */
    private String actionCommand;


    /**
     * The popup menu for getting services.
     */
    public JPopupMenu popup = null;
    /**
     * Status values as they were at construction; nothing here refreshes them, so they change only
     * through the setters or when the tree label rebuilds its children with a new node.
     */
    private int         port;
    private String      jdbcUrl;
    private String      jdbcDriver;
    private String      dbPoolCount;
    private int         inactiveAgents;
    private int         totalAgents;
    private long        vmSize;
    private long        elapsedTime;
    private long        startTime;


    public DeviceServerServiceTreeNode( short processID
        ,short serviceID
        ,byte  state
        ,int port
        ,long vmSize
        ,long elapsedTime
        ,long startTime
        ,String jdbcUrl
        ,String jdbcDriver
        ,String dbPoolCount
        ,int totalAgents
        ,int inactiveAgents )
    {
        // The superclass stores processID as the request type and serviceID as the unique type,
        // records the state and marks the node as a leaf.
        super(deviceServerServiceName,processID,serviceID,state);
        this.jdbcUrl        = jdbcUrl;
        this.jdbcDriver     = jdbcDriver;
        this.dbPoolCount    = dbPoolCount;
        this.totalAgents    = totalAgents;
        this.inactiveAgents = inactiveAgents;
        this.port           = port;
        this.vmSize         = vmSize;
        this.elapsedTime    = elapsedTime;
        this.startTime      = startTime;
    }


    /**
     * Show the popup menu for this tree node.
     *
     * @param  e  MouseEvent at which the popup is triggered
     */
    public void showPopupMenu(MouseEvent e) {
      boolean showPopup = true;

      // A null event still builds the menu items but skips showing the popup.
      if (e == null) {
          showPopup = false;
      }

      popup = getPopupMenu();

      // create and setup the menu item
      JMenuItem log_menuItem = new JMenuItem(LOG);

      popup.add(log_menuItem);
      log_menuItem.setActionCommand(LOG);
      log_menuItem.addActionListener(this);
      log_menuItem.setName(LOG);
      log_menuItem.setToolTipText(MessageLog.getMessageNoID("ADG0129T"));

      JMenuItem chgpwd_menuItem = new JMenuItem(CHANGEPWD);
      chgpwd_menuItem.setName(CHANGEPWD);
      // Only users whose preferences mark them as administrator can pick this entry; for everyone
      // else it is shown disabled.
      chgpwd_menuItem.setEnabled(GuiMain.prefs.administrator);
      chgpwd_menuItem.setActionCommand(CHANGEPWD);
      chgpwd_menuItem.addActionListener(this);
      popup.add(chgpwd_menuItem);

      if (showPopup) {
          showPopupMenu(popup, e);
      }
    }


    /**
     * Response to menu events.
     *
     * @param    event    the action event
     */
    public void actionPerformed(ActionEvent event)
    {
        actionCommand = event.getActionCommand();

        // Commands are compared with ==, so a match needs the very String object that was given to
        // setActionCommand, which the menu items above take from these same constants.
        if (actionCommand == CHANGEPWD)
        {
            changePassword();
        }
        else if (actionCommand == BROADCAST)
        {
            broadcast();
        }
        else if (actionCommand == LOG)
        {
            new LogViewer(this, 13);

        }

    }


    public void broadcast()
    {
        Request request = new Request();

        setupBroadcastRequest(request);
        GuiClient.doRequest(this, request);
    }


    public void setupBroadcastRequest(Request request)
    {
        // Trace entry and exit are recorded only while TraceLogger.enableTrace is set.
        if (TraceLogger.enableTrace) TraceLogger.entry(DeviceServerServiceTreeNode.class.getName(), "request", "");

        // Only fills in the request as a server request for the service named by
        // RequestCode.serviceNames[1] with the MUST_COMPLETE flag; the caller must still send it,
        // as broadcast does.
        String sn = RequestCode.serviceNames[1];
        request.typeCode = RequestCode.SERVER;
        request.serviceName = sn;
        request.subType = 41;
        request.flags = Request.MUST_COMPLETE;

        if (TraceLogger.enableTrace) TraceLogger.exit(DeviceServerServiceTreeNode.class.getName(), "request");
    }
    
    
    /**
     * Left empty, so replies to the requests this node sends through GuiClient.doRequest are
     * dropped.
     */
    public void handleResponse(short requestType, Response response)
    {
    }


    /**
     * Change password.
     */
    private void changePassword()
    {
      ChangeDeviceServerPasswordDialog chgp = new ChangeDeviceServerPasswordDialog(GuiMain.pGuiMain,
          GuiUtil.getString("CHANGE_PWD"),
          true); //$NON-NLS-1$
      GuiUtil.centerDialog(chgp);
      chgp.displayDialog();
    }

    public boolean isRepresentingTheServerService()
    {
        return false;
    }

    
    public JPanel getPanel()
    {
        // Builds a new panel on each call, so it reads the values this node holds at that moment.
        return new DeviceServerData(this);
    }

    
    public String getDbPoolCount()
    {
        return dbPoolCount;
    }

    
    public String getJdbcDriver()
    {
        return jdbcDriver;
    }

    
    public String getJdbcUrl()
    {
        return jdbcUrl;
    }

    
    public int getPort()
    {
        return port;
    }

    
    public void setDbPoolCount(String dbPoolCount)
    {
        this.dbPoolCount = dbPoolCount;
    }

    
    public void setJdbcDriver(String jdbcDriver)
    {
        this.jdbcDriver = jdbcDriver;
    }

    
    public void setJdbcUrl(String jdbcUrl)
    {
        this.jdbcUrl = jdbcUrl;
    }

    
    public void setPort(int port)
    {
        this.port = port;
    }

    
    public int getInactiveAgents()
    {
        return inactiveAgents;
    }

    
    public int getTotalAgents()
    {
        return totalAgents;
    }

    
    public void setInactiveAgents(int inactiveAgents)
    {
        this.inactiveAgents = inactiveAgents;
    }

    
    public void setTotalAgents(int totalAgents)
    {
        this.totalAgents = totalAgents;
    }

    
    public long getStartTime()
    {
        return startTime;
    }

    
    public long getElapsedTime()
    {
        return elapsedTime;
    }

    
    public long getVMSize()
    {
        return vmSize;
    }


}
