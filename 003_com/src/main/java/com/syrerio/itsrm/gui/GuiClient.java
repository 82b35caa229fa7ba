package com.syrerio.itsrm.gui;

import com.ibm.tpc.authorization.data.Role;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.sso.SingleSignOnException;
import com.syrerio.itsrm.TStorm.gui.ReportPrefsManager;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.guireq.SignonResp;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.server.guireq.UserPreferencesSM;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;
import com.syrerio.itsrm.server.req.FabricIpsExistResp;
import com.syrerio.itsrm.server.req.GuiInfoReq;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.server.req.SignonReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.Socket;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * Performs socket communication and processes return codes from
 * the server.
 *
 * Pending requests are kept in a linked list.  This allows for the simultaneous
 * handling of asynchronous requests.  A new request is added to the list just
 * before it is executed.
 *
 */
public class GuiClient
{
  public static String server;
  public static int port;
  public static ServerStatusResp serverStatusResp;
  public static DeviceServerStatusResp deviceServerStatusResp;
  public static Response response;

  /**
   * This request may be reused.
   */
  private static Request request = new Request();

  private final static String SERVER        = MessageLog.getMessageNoID("GUI0001L", null);
  private final static String STATUS        = MessageLog.getMessageNoID("GUI0002L", null);
  private static final String PRESS_PF1 = MessageLog.getMessageNoID("GUI0084M", null);

  public static final int DATA_SERVER_OS_SIGNON = 0;
  public static final int SINGLE_SIGNON = 1;
  public static final int DEVICE_SERVER_OS_SIGNON = 2;

  /**
   * Inquire the status of the server.
   */
  public static short serverStatus()
  {
    ServerRequest.serverStatus(request);
    short status = doRequest(request);
    // Any status above 4 is treated as a failure and reported as 12, with the cached status
    // cleared; statuses up to 4 are taken from the response itself.
    if (status > 4)
    {
      status = 12;
      serverStatusResp = null;
    }
    else
    {
      // Statuses up to 4 cover success and warnings, so the response is present and its data is
      // cached for later readers such as signon.
      status = response.status;
      serverStatusResp = (ServerStatusResp) response.responseData;
    }

    return status;
  }


  /**
   * Inquire the status of the device server
   */
  public static short deviceServerStatus()
  {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(GuiClient.class.getName(), "deviceServerStatus", "");
    
    DeviceRequest deviceRequest = new DeviceRequest((short) 5, (short) 112);
    deviceRequest.requestData = null;
    short status = doRequest(deviceRequest);
    if (status > 4)
    {
      status = 12;
      deviceServerStatusResp = null;
    }
    else
    {
      status = response.status;
      deviceServerStatusResp = (DeviceServerStatusResp) response.responseData;
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(GuiClient.class.getName(), "deviceServerStatus", status);

    return status;
  }

  /**
   * Returns whether the IP table contains any IPs.
   * 
   * @return false if the table has no IPs or the request failed
   */
  public static boolean doesIpTableDefinitelyHaveIps()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(GuiClient.class.getName(), "deviceServerStatus", "");
    
    DeviceRequest deviceRequest = new DeviceRequest((short) 5, (short) 116);
    
    short status = doRequest(deviceRequest);
    
    boolean ret = false;
    // Only status 12 is treated as failure here; any other status assumes the response carries a
    // FabricIpsExistResp.
    if (status != 12)
    {
      FabricIpsExistResp resp = (FabricIpsExistResp) response.responseData;
      ret = resp.hasIps();
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(GuiClient.class.getName(), "deviceServerStatus", status);

    return ret;
  }
  
  /**
   * Returns true if the CIMOM table contains any CIMOMs.
   * 
   * @return false if the table has no CIMOMs or the request failed
   */
  public static boolean doesCimomTableHaveCimoms()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(GuiClient.class.getName(), "doesCimomTableHaveCimoms", "");
    
    Request request = GuiUtil.newGUIDeviceRequest((short) 73);
    short status = doRequest(request);
    
    boolean ret = false;
    // A null or empty CIMOM array counts the same as a failed request: the result is false.
    if (status != 12)
    {
      CIMOM[] cimomList = (CIMOM[]) response.responseData;
      if (cimomList != null && cimomList.length != 0)
        ret = true;
      else
        ret = false;
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(GuiClient.class.getName(), "doesCimomTableHaveCimoms", status);

    return ret;
  }

  /**
   * Sign-on to the server.
   */
  protected static short signon(String id, String pwd, int signonType)
  {
    if (signonType == SINGLE_SIGNON)
      ServerRequest.singleSignon(request, id, pwd);
    else if (signonType == DEVICE_SERVER_OS_SIGNON)
    {
      ServerRequest.singleSignon(request, id, pwd);
      ((SignonReq) request.requestData).deviceServerAuth = true;
    }
    else
      ServerRequest.signon(request, id, pwd);
    
    short status = doRequest(request);
    // A status up to 4 with no response data counts as failure and falls through to the
    // clear-fields branch unless its status is excluded there.
    if (status <= 4 && response.responseData != null)
    {
      SignonResp responseData = (SignonResp) response.responseData;

      if (signonType == SINGLE_SIGNON)
      {
        // lowercase userId on Windows
        TokenVault.getInstance().setUserId(Constants.isWindows(serverStatusResp.osType) ? responseData.userId.toLowerCase() : responseData.userId);
        TokenVault.getInstance().setPwd(pwd);
        TokenVault.getInstance().setToken(responseData.ltpaToken);
        TokenVault.getInstance().setTokenExpiration(responseData.tokenExpiration);
      }
      else
        TokenVault.getInstance().resetVault();
      
      // update state and prefs
      status = setCapabilitiesAndPerfs(id, responseData, status);
      GuiMain.isNapiMigrationNeeded.set(responseData.napiMigrationNeeded);
    }
    else if (status != 102 &&
        status != 103 &&
        status != 110)
    {
      clearFields();
    }
    return status;
  }

  /**
   * Sign-on to the CMS.
   */
  protected static short signonCMS(String id, String pwd, int signonType)
  {
    if (signonType == SINGLE_SIGNON)
      ServerRequest.singleSignon(request, id, pwd);
    else if (signonType == DEVICE_SERVER_OS_SIGNON)
    {
      ServerRequest.singleSignon(request, id, pwd);
      ((SignonReq) request.requestData).deviceServerAuth = true;
    }
    else
      ServerRequest.signon(request, id, pwd);
    
    short status = doRequest(request);
    if (status <= 4 && response.responseData != null)
    {
      SignonResp responseData = (SignonResp) response.responseData;

      if (signonType == SINGLE_SIGNON)
      {
        CMSTokenVault.getInstance().setUserId(Constants.isWindows(serverStatusResp.osType) ? responseData.userId.toLowerCase() : responseData.userId);
        CMSTokenVault.getInstance().setPwd(pwd);
        CMSTokenVault.getInstance().setToken(responseData.ltpaToken);
        CMSTokenVault.getInstance().setTokenExpiration(responseData.tokenExpiration);
      }
      else
        CMSTokenVault.getInstance().resetVault();
      
      // update state and prefs
      status = setCapabilitiesAndPerfs(id, responseData, status);
      GuiMain.isNapiMigrationNeeded.set(responseData.napiMigrationNeeded);
    }
    else if (status != 102 &&
        status != 103 &&
        status != 110)
    {
      clearFields();
    }
    return status;
  }

  /**
   * Signs on with the given token.
   */
  protected static short signonByToken(String token)
  {
    ServerRequest.singleSignon(request, token);
    
    short status = doRequest(request);
    if (status <= 4 && response.responseData != null)
    {
      SignonResp responseData = (SignonResp) response.responseData;
      
      String userId = responseData.userId;
      
      // The token carries no password, so only the user ID, token and expiry are stored in the
      // vault.
      TokenVault.getInstance().setUserId(Constants.isWindows(serverStatusResp.osType) ? responseData.userId.toLowerCase() : responseData.userId);
      TokenVault.getInstance().setToken(responseData.ltpaToken);
      TokenVault.getInstance().setTokenExpiration(responseData.tokenExpiration);
      
      // update state and prefs
      status = setCapabilitiesAndPerfs(userId, responseData, status);
      GuiMain.isNapiMigrationNeeded.set(responseData.napiMigrationNeeded);
    }
    else
    {
      // Any failed token sign-on empties the vault so the stale token is not reused.
      TokenVault.getInstance().resetVault();      
      // A SingleSignOnException in the response keeps the session fields, as do statuses 102 and
      // 110.
      if (status != 102 && status != 110 && ! (response.responseData instanceof SingleSignOnException))
        clearFields();
    }
    
    return status;
  }
  



  /**
   * See if current GUI is sspc or sspc_full.
   */
  protected static short checkLicence()
  {
    ServerRequest.checkLicence(request);
    short status = doRequest(request);
    // See if licensed
    if (status <= 4 && response.responseData != null)
    {
      Boolean responseData = (Boolean) response.responseData;
      boolean isSSPC = responseData.booleanValue();
      if (isSSPC)
      {
        // Display the SSPC Licence Panel.
        try
        {
          SSPCLicense licencePanel = new SSPCLicense();
          licencePanel.show();

          if (!licencePanel.isLicenced())
          {
            // If not licenced, EXIT
            System.exit(-1);
            status = 12;
          }
        }
        catch (GeneralException e)
        {
          GuiMain.displayException(e);
          status = 12;
        }
      }
    }

    return status;
  }

  public static boolean deleteLicence()
  {
    boolean licenced = false;

    // Create the request to delete the licence
    Request request = new Request();
    ServerRequest.deleteLicence(request);
    short status = doRequest(request);
    if (status <= 4 && response.responseData != null)
    {
      Boolean bStatus = (Boolean) response.responseData;
      if (bStatus != null)
        licenced = bStatus.booleanValue();

      if (!licenced)
      {
        GuiMain.displayErrorMessage(MessageLog.getMessageNoTS("GUI8264E"));
      }
    }
    return licenced;
  }
  
  
  /**
   * Resets the session-related GUI fields to their defaults.
   */
  private static void clearFields()
  {
    GuiMain.prefs = new UserPreferences();
    GuiMain.prefs.showLoginAlerts = 1;
    GuiMain.prefs.tabToDisplay = 0;
    GuiMain.prefs.sm = new UserPreferencesSM();
    GuiMain.dashTotalsRow = null;
    GuiMain.adminGroup = null;
    GuiUtil.sortOrderNotASCII = false;
    Variables.spaceUnits = 0;
    GuiMain.isNapiMigrationNeeded.set(false);
  }

  /**
   * Sends the GUI product version to the server for checking.
   */
  protected static short checkServerVersion(String productVersion)
  {
    Request request = new Request();
    request.typeCode = RequestCode.SERVER;
    GuiInfoReq gif = new GuiInfoReq();
    gif.dataRequested = GuiInfoReq.SERVER_PRODUCT_VERSION;
    gif.productVersion = productVersion;
    request.requestData = gif;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 7;
    short status = doRequest(request);

    return status;
  }

  /**
   * Updates the user preferences for the current user.
   */
  public static short saveUserPrefs()
  {
    // Do nothing in demo mode.
    if (GuiMain.DEMO_MODE)
      return 0;
    
    UserPreferences prefs = GuiMain.prefs;
    // Report preferences are held in ReportPrefsManager while signed on and are copied back into
    // the preferences only for saving.
    prefs.sm.reportPrefs = ReportPrefsManager.getAll();
    ServerRequest.userPrefUpd(request, GuiMain.getUserName(), prefs);
    return doRequest(request);
  }

  /**
   * Gets a particular computer.
   */
  protected static GComputer getComputer(int computerID)
  {
    ServerRequest.guiInfo(request, GuiInfoReq.COMPUTER, computerID);
    short status = doRequest(request);
    if (status > 4)
      return null;

    return GComputer.unpackList((GComputer[]) response.responseData);
  }

  /**
   * Queries an agent's Home directory.
   */
  public static String getAgentHome(int computerID)
  {
    String home = null;

    ServerRequest.agentGetAgentHome(request, computerID);
    short status = doRequest(request);
    if (status > 4)
      return null;

    home = (String) response.responseData;
    return home;
  }

  /**
   * Displays a server error dialog.
   */
  public static void serverError(short status, String errorMessage)
  {
    // Format the message and title ID's.
    String titleID;
    String headerID;
    int severity;

    if (status == 4)
    {
      // A status 4 carrying message STS0156I is shown as information rather than as a warning.
      if (errorMessage.indexOf("STS0156I") != -1)
      {
        titleID = "GUI8225M";
        headerID = "GUI8226M";
        severity = JOptionPane.INFORMATION_MESSAGE;
      }
      else
      {
        titleID = "GUI0057M";
        headerID = "GUI0058M";
        severity = JOptionPane.WARNING_MESSAGE;
      }
    }
    else
    {
      titleID = "GUI0020M";
      headerID = "GUI0021M";
      severity = JOptionPane.ERROR_MESSAGE;
    }

    // Build the message buffer.
    StringBuffer buffer = new StringBuffer(128);
    buffer.append(MessageLog.getMessageNoID(headerID));
    buffer.append('\n');
    buffer.append(SERVER);
    buffer.append(" ");
    buffer.append(IpAddressHelper.sanitizeIPv6Address(server));
    buffer.append("           ");
    buffer.append(STATUS);
    buffer.append(" ");
    buffer.append(status);
    buffer.append('\n');
    buffer.append(" ");
    buffer.append('\n');

    // A placeholder text from message lookup is dropped so that only the header and status lines
    // are shown.
    if (errorMessage != null && errorMessage.indexOf("<text unavailable>") >= 0)
      errorMessage = "";
    buffer.append(errorMessage);

    // Set the appropriate help ID, if available.
    String helpID = null;
    if (errorMessage != null && errorMessage.length() > 0)
    {
      helpID = getHelpID(errorMessage);
      if (helpID != null)
      {
        buffer.append("\n\n");
        buffer.append(PRESS_PF1);
      }
    }

    // Long messages are shown in a wrapping, scrollable text area of limited size.
    JOptionPane optPane = new JOptionPane();
    Color bcolor = optPane.getBackground();

    Object text = null;
    final int maxcols = 80;
    final int maxRows = 15;

    // Messages longer than 80 characters go into a wrapping text area of at most 15 rows,
    // scrollable beyond that; shorter ones are shown as plain text.
    if (errorMessage != null && errorMessage.length() > maxcols)
    {
      JTextArea jtext = new JTextArea(buffer.toString());
      jtext.setColumns(maxcols);
      jtext.setLineWrap(true);
      jtext.setWrapStyleWord(true);
      // Two extra rows leave room around the wrapped lines; for example, 20 wrapped lines give 22,
      // capped at 15.
      int rows = jtext.getLineCount() + 2;

      if (rows >= maxRows)
        jtext.setRows(maxRows);
      else
        jtext.setRows(rows);

      jtext.invalidate();
      jtext.setEditable(false);
      jtext.setBackground(bcolor);
      
      //  Set the text box in a scroller, with no border.
      text = new JScrollPane(jtext);
      ((JScrollPane) text).setBorder(new EmptyBorder(0, 0, 0, 0));
    }
    else
    {
      text = buffer.toString();
    }

    //  Create an option pane dialog, passing the text box, and set an appropriate parent component.
    String title = MessageLog.getMessageNoID(titleID);
    optPane.setMessage(text);
    optPane.setMessageType(severity);

    // Use an owned dialog that holds the focus as parent, if there is one.
    Window[] windows = GuiMain.pGuiMain.getOwnedWindows();
    Dialog parent = null;
    for (int i = 0; windows != null && i < windows.length; i++)
    {
      Window w = windows[i];
      if (w instanceof Dialog && w.getFocusOwner() != null)
      {
        parent = (Dialog) w;
        break;
      }
    }

    JDialog optDialog;
    if (parent != null)
      optDialog = optPane.createDialog(parent, title);
    else
      optDialog = optPane.createDialog(GuiMain.pGuiMain, title);
    
    //  If there's a help ID, set the help key and F1 key handlers on the root pane.
    if (helpID != null)
    {
      JRootPane rootPane = optDialog.getRootPane();
      Help.setHelpID(rootPane, helpID);
      rootPane.registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      rootPane.registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    GuiUtil.centerDialog(optDialog);
    optDialog.pack();
    optDialog.show();
    // The GUI is enabled again after the modal dialog closes, since an asynchronous request may
    // have disabled it.
    GuiMain.guiEnabled(true);
  }

  /**
   * Finds the help ID within the given text.
   * 
   * A message ID is three uppercase letters, four digits and one of E, I, W or M,
   * directly followed by ": ".
   *
   * @param errorMessage The text of the error message
   * 
   * @return The first message ID found, if it has help; otherwise null
   */
  private static String getHelpID(String errorMessage)
  {
    int index = 0;
    String helpID = null;
    while (index >= 0)
    {
      // get the index of the helpID and check if it's valid. If not keep on searching within errorMessage
      index = errorMessage.indexOf(": ", index + 1);
      if (index < 8)
        continue;

      char c = errorMessage.charAt(index - 1);
      if (c != 'E' && c != 'I' && c != 'W' && c != 'M')
        continue;

      // check for the 3 uppercase characters and the 4 digits preceding the index
      boolean isMsgID = true;
      // The ID spans the 8 characters before ": ": for "ABC1234E: text", index is 8 and the scan
      // starts at 0, checking "ABC", then "1234", with the trailing letter already checked.
      int charPos = index - 8;
      for (int i = 0; i < 3; i++)
      {
        c = errorMessage.charAt(charPos++);
        if (c < 'A' || c > 'Z')
        {
          isMsgID = false;
          break;
        }
      }
      
      if (isMsgID)
      {
        for (int i = 0; i < 4; i++)
        {
          if (!Character.isDigit(errorMessage.charAt(charPos++)))
          {
            isMsgID = false;
            break;
          }
        }

        if (isMsgID)
        {
          // we're going to assume this was a valid message ID
          String msgID = errorMessage.substring(index - 8, index);
          if (Help.isValidID(msgID))
            helpID = msgID;
          
          // Only the first well-formed ID is considered; if Help has no topic for it, the search
          // stops anyway and null is returned.
          break;
        }
      }

    }

    return helpID;
  }

  /**
   * Performs a prepared transaction (request) with the server.
   */
  private static short doRequest(Request request)
  {
    // The shared static response is cleared first, so callers that read GuiClient.response after a
    // failed connection see null rather than the previous reply.
    response = null;
    short status;
    String errorMessage;
    request.userName = GuiMain.getUserName();

    try
    {
      Socket socket = new Socket(server, port);
      SocketTransceiver t = new SocketTransceiver(socket, server, 300);
      response = t.transmitRequest(request, null);
      t.close();

      if (response == null)
      {
        status = 12;
        errorMessage = MessageLog.getMessage("GUI0022M", null);
      }
      else
      {
        status = response.status;
        if (response.responseData != null && response.responseData instanceof GuiTranslatableMessage)
        {
          GuiTranslatableMessage gtm = (GuiTranslatableMessage) response.responseData;
          errorMessage = MessageLog.getMessage(gtm.getMsgId(), gtm.getInsert());
        }
        else
        {
          errorMessage = response.errorMessage;
        }
      }
    }
    catch (Exception e)
    {
      status = 12;
      errorMessage = MessageLog.getMessage("GUI0023M", null);
    }

    // No error dialog for success and the statuses listed here.
    if (status != 0 && status != -4 &&
        status != 102 &&
        status != 103 &&
        status != 105 &&
        status != 110)
    {
      // A translatable message from the server is translated again so that a "<text unavailable>"
      // result becomes an empty message instead of being shown.
      if (response != null && response.responseData != null && response.responseData instanceof GuiTranslatableMessage)
      {
        GuiTranslatableMessage gtm = (GuiTranslatableMessage) response.responseData;
        errorMessage = MessageLog.getMessage(gtm.getMsgId(), gtm.getInsert());
        
        if (errorMessage.indexOf("<text unavailable>") >= 0)
          errorMessage = "";
      }
      serverError(status, errorMessage);
    }
    
    return status;
  }


  /**
   * Performs a prepared transaction (request) with the server... return
   * the response, status and errorMessage, using the default timeout.
   */
  public static Response doRefreshRequest(Request request, short[] status, StringBuffer errorMessage)
  {
    return doRefreshRequest(request, status, errorMessage, 300);
  }


  /**
   * Performs a prepared transaction (request) with the server... return
   * the response, status and errorMessage, using the given timeout.
   */
  public static Response doRefreshRequest(Request request, short[] status, StringBuffer errorMessage, int timeout)
  {
    Response localResponse = null;
    request.userName = GuiMain.getUserName();

    // The caller may pass null or empty holders; the method then writes into local ones, so the
    // status and message are lost to that caller.
    if (status == null || status.length == 0)
      status = new short[1];
    
    if (errorMessage == null)
      errorMessage = new StringBuffer();
    errorMessage.setLength(0);

    try
    {
      Socket socket = new Socket(server, port);
      SocketTransceiver t = new SocketTransceiver(socket, server, timeout);
      localResponse = t.transmitRequest(request, null);
      t.close();

      if (localResponse == null)
      {
        status[0] = 12;
        errorMessage.append(MessageLog.getMessage("GUI0022M", null));
      }
      else
      {
        status[0] = localResponse.status;
        errorMessage.append(localResponse.errorMessage);
      }

      // NameList arrays arrive packed and are unpacked here so callers receive the expanded list.
      if (localResponse != null && localResponse.responseData != null && localResponse.responseData instanceof NameList[])
        localResponse.responseData = NameList.unpackList((NameList[]) localResponse.responseData);
    }
    catch (Exception e)
    {
      status[0] = 12;
      errorMessage.append(MessageLog.getMessage("GUI0023M", null));
    }

    return localResponse;
  }

  /**
   * For one active (pending) asynchronous request
   */
  static class RequestNode
  {
    public RequestNode next;
    public GuiRequestor requestor;
  }

  /**
   * All pending asynchronous request are kept in this list.
   */
  private static RequestNode pendingRequests;

  /**
   * Creates a node and adds it to the list.
   */
  protected static RequestNode addToPending(GuiRequestor requestor)
  {
    RequestNode result = new RequestNode();
    result.requestor = requestor;
    // New nodes go at the head of the list, so the most recent request is first.
    result.next = pendingRequests;
    pendingRequests = result;
    return result;
  }

  /**
   * Finds and removes the specified node.
   */
  static boolean removeNode(RequestNode node)
  {
    RequestNode current, prev;
    // The loop keeps the previous node so the match can be unlinked in one pass; returns false if
    // the node was already removed or cancelled.
    for (prev = null, current = pendingRequests; current != null; 
      prev = current, current = current.next)
    {
      if (current == node)
        break;
    }

    if (current == null)
      return false;

    if (prev != null)
      prev.next = current.next;
    else
      pendingRequests = current.next;

    return true;
  }

  /**
   * Cancel all pending requests.
   */
  static void cancelAll()
  {
    // Dropping the head discards every node, so later removeNode calls for those nodes return
    // false.
    pendingRequests = null;
  }

  /**
   * Returns true if no pending requests.
   */
  static boolean nonePending()
  {
    return (pendingRequests == null);
  }

  /**
   * Executes an asynchronous request to the server.
   * This will occur in a different thread.  The caller
   * should pass the GuiRequestor for handling the result.
   * The GUI will be disabled.
   */
  public static void doRequest(GuiRequestor requestor, Request request)
  {
    // false: disable the GUI
    doRequest(requestor, request, false);
  }

  /**
   * Executes an asynchronous request, setting the GUI enabled state as given.
   */
  public static void doRequest(GuiRequestor requestor, Request request, boolean enableGUI)
  {
    // The node is added to the pending list before the thread starts, so the worker can always
    // find and remove it.
    GuiMain.guiEnabled(enableGUI);
    RequestNode node = addToPending(requestor);
    request.userName = GuiMain.getUserName();
    GuiSendRequest gsr = new GuiSendRequest(request, node);
    Thread reqThread = new Thread(gsr, "Server Request");
    reqThread.setPriority(reqThread.getPriority() + 1); // Increase priority
    reqThread.start();

    try
    {
      // The short sleep gives the new request thread a chance to start running.
      Thread.sleep(1);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }

  public static void doRequest(GuiRequestor requestor, Request request, int timeout)
  {
    GuiMain.guiEnabled(false);
    RequestNode node = addToPending(requestor);
    request.userName = GuiMain.getUserName();
    GuiSendRequest gsr = new GuiSendRequest(request, node, timeout);
    Thread reqThread = new Thread(gsr, "Server Request");
    reqThread.setPriority(reqThread.getPriority() + 1); // Increase priority
    reqThread.start();

    try
    {
      Thread.sleep(1);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Performs a synchronous request and returns the response.
   * A connection failure is reported in an error dialog.
   */
  public static Response doSynchronousRequest(Request request)
  {
    Response resp = null;
    request.userName = GuiMain.getUserName();

    try
    {
      Socket socket = new Socket(server, port);
      SocketTransceiver t = new SocketTransceiver(socket, server, 300);
      resp = t.transmitRequest(request, null);
      t.close();
    }
    catch (Exception e)
    {
      // Only connection or transfer exceptions are reported here; a null response is returned
      // without a dialog.
      short status = 12;
      String errorMessage = MessageLog.getMessage("GUI0023M", null);
      serverError(status, errorMessage);
    }

    return resp;
  }


  /**
   * Performs a synchronous request and returns the response.
   * Errors are not displayed.
   */
  public static Response doSynchReqWithoutErrorMsg(Request request)
  {
    Response resp = null;
    request.userName = GuiMain.getUserName();

    try
    {
      Socket socket = new Socket(server, port);
      SocketTransceiver t = new SocketTransceiver(socket, server, 300);
      resp = t.transmitRequest(request, null);
      t.close();
    }
    catch (Exception e)
    {
    }

    return resp;
  }

  /**
   * Writes an asynchronous request to the server.
   * A response is not expected.
   */
  public static boolean doRhetoricalRequest(Request request)
  {
    request.userName = GuiMain.getUserName();
    Socket socket;
    try
    {
      socket = new Socket(server, port);
    }
    catch (IOException e)
    {
      MessageLog.logException("GUI0023M", e);
      return false;
    }

    SocketTransceiver t = new SocketTransceiver(socket, server);
    // A timeout of -1 is passed because no reply is awaited; the result reports only whether the
    // write worked.
    boolean result = t.writeObject(request, -1);
    t.close();
    return result;
  }

  /**
   * Sets the critical GUI state variables and user preferences, and shows unusable license warnings.
   */
  private static short setCapabilitiesAndPerfs(String userId, SignonResp responseData, short status)
  {
    short newStatus = status;
    // update capabilities bitmasks
    GuiMain.capabilities = new TPCCapabilities(responseData.userRoles, responseData.productAvailabilities, responseData.deviceServerInstalled);

    // Reject users with no role or only the external application role
    if (responseData.userRoles == Role.NONE.getRoleCheckerBitMask())
    {
      JOptionPane.showMessageDialog(null, GuiUtil.getString("GUI8214E", userId), GuiUtil.getString("LOGIN_FAILED"), JOptionPane.ERROR_MESSAGE);

      newStatus = 12;
      clearFields();
    }
    
    else if (responseData.userRoles == Role.EXTERNAL_APPLICATION.getRoleCheckerBitMask())
    {
      JOptionPane.showMessageDialog(null, GuiUtil.getString("GUI6429E", userId), GuiUtil.getString("LOGIN_FAILED"), JOptionPane.ERROR_MESSAGE);

      newStatus = 12;
      clearFields();
    }

    // show any unusable license alerts
    for (int i = 0; i < GuiMain.capabilities.unusableLicense.length; i++)
    {
      if (GuiMain.capabilities.unusableLicense[i] != null)
        JOptionPane.showMessageDialog(null, GuiMain.capabilities.unusableLicense[i], GuiUtil.getString("UNUSABLE_LICENSE"), JOptionPane.WARNING_MESSAGE);
    }

    GuiMain.prefs = responseData.prefs;
    GuiMain.adminGroup = responseData.adminGroup;
    GuiUtil.sortOrderNotASCII = responseData.sortOrderNotASCII;
    GuiMain.dashTotalsRow = responseData.dashTotalsRow;
    Variables.spaceUnits = GuiMain.prefs.spaceUnits;
    ReportPrefsManager.cacheAll(GuiMain.prefs.sm.reportPrefs);
    // The report preferences are moved into ReportPrefsManager and cleared from the preferences
    // object, so saveUserPrefs must copy them back.
    GuiMain.prefs.sm.reportPrefs = null;
    GuiMain.prefs.administrator = (GuiMain.capabilities.isTpcAdmin());
    AlertManager.refresh(NameList.unpackList(responseData.activeAlerts));
    AlertLogDDI.showLoginAlerts();
    AlertManager.refreshAlerts(true);

    return newStatus;
  }

}
