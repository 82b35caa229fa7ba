package com.syrerio.itsrm.install;

import TrelliSoft.server.b.j;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ReqHandler;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.net.Socket;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Prompt the user for the server port number.
* 
* <br><pre> 
* One panel that prompts the user for the server port number that will
* be used by the server and the resource manager.  The default value is
* 9550.  When the next button is pushed a LongRunningProcess is run.
* @see GuiUtil  
* @see TextUtil  
* @see InstallPanel  
* @see LongRunningProcess 
* @see LongRunner 
* @see TTextField   
* @see BlackLabel 
* @see MessageLog 
* @see InstallData 
* @see GeneralException 
* @see ReqHandler  
* @see RequestCode  
* 
* Method Synopsis:  
* <br>PortForServer - constructor
* <br>getDisplay - display a panel for the user to enter it's information.
* <br>validateEntries - make sure fields are not left blank.
* <br>getRequiredField - determine if a required field is null.
* <br>go - is this a local node or a local server.
* <br>checkServerPort - can server connect on this node.
* <br>checkServerExists - can server connect on the specified node.
* <br>status - return 'true' if the user specified a valid server port number.
*</pre>

*/
public class PortForServer extends InstallPanel
  implements LongRunner
{
  /**
   * Built once on the first getDisplay call and reused, so entries survive moving back and forth
   * between panels.
   */
  private JPanel panel;
  private TTextField sName;
  private TTextField sPort;
  private TTextField adminGroup;
  /**
   * The trimmed values are filled by validateEntries and read by go, which runs later on the
   * LongRunningProcess.
   */
  private String sNameT; // trimmed server name
  private String sPortT; // trimmed port number
  private String adminGroupT; // trimmed admin group
  /**
   * Parsed from sPortT; validateEntries keeps it in the range 0 to 65535.
   */
  private int sPortTn; // trimmed numeric port
  private boolean longRunnerStatus;

  //-----------------------------------------------------------------------------
  JComponent getDisplay ()
  {
    // The fields are created only here, so validateEntries must not run before getDisplay.
    if (panel == null)
    {
      GridBagConstraints gbcL = new GridBagConstraints ();
      gbcL.gridwidth = GridBagConstraints.REMAINDER;
      gbcL.anchor = GridBagConstraints.WEST;
      gbcL.insets.left = 20;
      GridBagConstraints gbcF = new GridBagConstraints ();
      gbcF.gridwidth = GridBagConstraints.REMAINDER;
      gbcF.anchor = GridBagConstraints.WEST;
      gbcF.insets.top = 8;
      gbcF.insets.left = 8;
      gbcF.weightx = 1.0;
        
      String title;
      title = MessageLog.getMessageNoID ("INS0046T");

      panel = new BackGroundPanel (false);
      panel.setLayout (new GridBagLayout ());
      panel.setBorder (GuiUtil.getBorder (title));

      JLabel label = new JLabel (MessageLog.getMessageNoID ("INS0047L"));
      panel.add (label, gbcL);
      label.setOpaque (false);
        
      gbcL.gridwidth = 1;
      gbcL.insets.top = 8;
      gbcL.insets.left = 30;
      label = new BlackLabel (MessageLog.getMessageNoID ("INS0048L"));
      panel.add (label, gbcL);
      label.setOpaque (false);
        
      String hostName;
      // Bit 1 of the component mask means the server is installed here, so the local host is
      // offered as the server name.
      if ( (InstallData.component & 1) != 0  )
      {
        hostName = InstallData.localHost;
      }
      else
      {
        hostName = "";
        Installation installation = InstallData.installation;
        if (installation != null)
        {
          // queryJARs must run before tiComponent is read, since the bit test below depends on it.
          installation.queryJARs();
          if ( (installation.tiComponent & 4) != 0 )
            hostName = InstallData.localHost;
        }
        else if ((InstallData.isForcedRemoteInstall) &&
          (InstallData.serverNameForRemote != null) &&
          (!InstallData.serverNameForRemote.equals("")) )
        {
          hostName = InstallData.serverNameForRemote;
        }
      }
        
      // The server name field starts from the local host, a forced remote server name, or blank.
      sName =
        TTextField.newTTextField
          (hostName, 10, 60, false);
      panel.add (sName, gbcF); 
      label = new BlackLabel(MessageLog.getMessageNoID ("INS0049L"));
      panel.add (label, gbcL);
      label.setOpaque (false);
        
      // 9550 is the default port; a forced remote install overrides it further down.
      String dflt = String.valueOf(9550);
      sPort = TTextField.newTTextField(
        dflt, 5, 5, true);
      panel.add(sPort, gbcF);
        
      //
      // for server installs, present administrative group
      //
      if (InstallData.component == 1)
      {
        JPanel adminPanel = new JPanel();
        adminPanel.setOpaque(false);
        adminPanel.setLayout (new GridBagLayout ());
        
        label = new JLabel (MessageLog.getMessageNoID ("INS2072L"));
        label.setOpaque (false);
        gbcL.gridwidth = GridBagConstraints.REMAINDER;
        gbcL.anchor = GridBagConstraints.WEST;
        gbcL.insets.top = 30;
        gbcL.insets.left = 20;
        adminPanel.add (label, gbcL);
        label = new BlackLabel (MessageLog.getMessageNoID ("INS2073L"));
        label.setOpaque (false);
        gbcL.gridwidth = 1;
        gbcL.insets.top = 8;
        gbcL.insets.left = 30;
        adminPanel.add (label, gbcL);
        
        // On Unix the default is "adm" only when /etc/group has it; otherwise null is passed as
        // the default text.
        dflt = Install.isWindows ? "Administrators" : getUnixAdminGroup();

        adminGroup =
          TTextField.newTTextField (dflt,
                                    10,
                                    30,
                                    false);
        adminPanel.add (adminGroup, gbcF);
        
        gbcF.insets.top = 0;
        gbcF.insets.left = 0;
        // The group sub-panel is added with zero insets because its own label and field already
        // carry the spacing.
        panel.add(adminPanel, gbcF);
      }
      
      // This runs after the port field exists, so a forced remote port replaces the 9550 default.
      if ((InstallData.isForcedRemoteInstall) &&
           (InstallData.serverPortForRemote != null) &&
           (!InstallData.serverPortForRemote.equals("")) )
      {
        sPort.setText(InstallData.serverPortForRemote);
      }
    }
    return panel;
  }
    
  //-----------------------------------------------------------------------------
  boolean validateEntries ()
  {
    // Returns true only when name and port match the values already accepted; a change starts a
    // check and returns false.
    try
    {
      sNameT = getRequiredField (sName, "INS0051E");
      sPortT = getRequiredField (sPort, "INS0052E");

      //
      // check for group name.  for windows, there should only *ever*
      // be one group allowed, so we'll check that it is not null.
      // for unix, we'll need to check /etc/group, or possibly NIS
      //
      if (InstallData.component == 1)
      {
        adminGroupT = getRequiredField(adminGroup, "INS2074E");
        // check for the group on unix
        if ((!Install.isWindows) && (!isGroup(adminGroupT)))
        {
          adminGroup.requestFocus();
          MessageLog.logMessage("INS4033E", adminGroupT);
          return false;
        }
      }

      sPortTn = Integer.parseInt (sPortT);
      // A number outside 0 to 65535, for example 70000, is reported with the same message as a
      // blank port.
      if (sPortTn < 0 || sPortTn > 0xffff) throw new GeneralException ("INS0052E");
    }
    catch (GeneralException e)
    {
      MessageLog.logMessage ( e.getMessage () );
      return false;
    }
    catch (NumberFormatException e)
    {
      // getRequiredField has already rejected blanks, so this catches non-numeric text such as
      // "95a0"; it is reported with the same message as a blank port.
      sPort.requestFocus ();
      MessageLog.logMessage ("INS0052E");
      return false;
    }
    // For non-server components adminGroupT is never set here, so null or an earlier value is
    // stored.
    InstallData.adminGroup = adminGroupT;
    if (!com.syrerio.itsrm.common.Util.stringsEqual (sNameT, InstallData.serverName) ||
      !com.syrerio.itsrm.common.Util.stringsEqual (sPortT, InstallData.serverPort) )
    {
      // The check runs in the background through go(); status() decides afterward whether the user
      // may continue.
      new LongRunningProcess (this, this);
      return false;
    }
    else
    {
      return true;
    }
  }

  //-----------------------------------------------------------------------------
  private String getRequiredField (JTextField field, String msgID)
    throws GeneralException
  {
    String value = TextUtil.getTrimmedText (field);
    if ( TextUtil.isNull (value) )
    {
      field.requestFocus ();
      throw new GeneralException (msgID);
    }
    return value;
  }

  //-----------------------------------------------------------------------------
  public void go ()
  {
    // Component 1 checks that the port is free locally; components 2, 4 and 8 check that a server
    // answers on name and port.
    MessageLog.logMessage("INS0059I");
    if (InstallData.component == 1)
    {
      checkServerPort ();
    }
    else if (InstallData.component == 2)
    {
      checkServerExists ();
    }
    else if ((InstallData.component == 8) ||
      (InstallData.component == 4) )
    {
      checkServerExists ();
    }
  }
  
  //-----------------------------------------------------------------------------
  private void checkServerPort ()
  {
    // Runs only when the port differs from the one already accepted.
    if (!com.syrerio.itsrm.common.Util.stringsEqual (sPortT, InstallData.serverPort))
    {
      try
      {
        // A successful connect means something already listens on the port, so it is rejected and
        // serverPort is cleared.
        Socket socket = new Socket (InstallData.localHost, sPortTn);
        socket.close ();
        MessageLog.logMessage ("INS0055E", sPortT);
        InstallData.serverPort = null;
      }
      catch (Exception e)
      {
        MessageLog.logMessage ("INS0056I", sPortT);
        InstallData.serverName = sNameT;
        InstallData.serverPort = sPortT;
        InstallData.numericServerPort = sPortTn;
        InstallData.serverHost = InstallData.localHost;
      }
    }
  }
  
  //-----------------------------------------------------------------------------
  public static boolean checkServerExists (String host, int port)
  {
    // Each of the two tries opens a new socket; only the last try's response decides the result.
    boolean good = false;
    int trys = 2;
    ReqHandler rh = null;
    Object responseObject = null;

    /* the pkginfo query on some unix systems can throw off our connection port
       number - try twice to be sure this doesn't cause a failure on initial install 
     */
    for(int i=0; i<trys; i++)
    {
      Socket connection = null;

      try
      {
        connection = new Socket(host, port);
      }
      catch (IOException e)
      {
        MessageLog.logException("INS0081E", e, host, Integer.toString(port));
        // A failed connect ends at once without a second try.
        return false;
      }

      rh = new ReqHandler(InstallData.serverObfuscated);
      Object transceiverObject = rh.getSocketTransceiverObject(connection, host);
      Object requestObject = rh.getRequestObject();
      rh.setRequestTypeCode(requestObject, (short) 1);
      rh.setRequestServiceName(requestObject,
        RequestCode.serviceNames[1]);
      rh.setRequestSubType(requestObject, (short) 2);
      rh.setRequestFlags(requestObject, (byte) 4);
      responseObject = rh.transmitRequestObject(transceiverObject, requestObject, null);
      good =
        responseObject != null && 
        rh.getResponseStatus(responseObject) <= 4;
    }

    if (!good) MessageLog.logMessage("INS0081E", host, Integer.toString(port));
    else
    {
      if (rh.getObfuscated())
      {
        j status =
          (j)rh.getResponseResponseData(responseObject);
        LicenseKey.setLicenseKeys(status.t);
      }
      else
      {
        ServerStatusResp status =
          (ServerStatusResp)rh.getResponseResponseData(responseObject);
        // The server's name is kept for uninstall, and its license keys are loaded.
        InstallData.uninstallServerName = status.serverName;
        LicenseKey.setLicenseKeys(status.licenseKeys);
      }
    }
    return good;
   }
  
  //-----------------------------------------------------------------------------
  private void checkServerExists ()
  {
    if (!com.syrerio.itsrm.common.Util.stringsEqual (sNameT, InstallData.serverName) ||
      !com.syrerio.itsrm.common.Util.stringsEqual (sPortT, InstallData.serverPort) )
    {
      // serverPort is cleared first so status() stays false unless this check succeeds.
      InstallData.serverPort = null;
      if (checkServerExists (sNameT, sPortTn))
      {
        MessageLog.logMessage ("INS0080I", sNameT, sPortT);
        InstallData.serverName = sNameT;
        InstallData.serverHost = sNameT;
        InstallData.serverPort = sPortT;
        InstallData.numericServerPort = sPortTn;
      }
      else
      {
        if( (InstallData.component == 4) &&
          (InstallData.isForcedRemoteInstall) )
        {
          // When a forced remote agent install fails the check, Back is disabled.
          Install.frame.prevButton.setEnabled(false);
        }
      }
    }
  }
  
  //-----------------------------------------------------------------------------
  public boolean status ()
  {
    // True only when an earlier check accepted a port.
    return InstallData.serverPort != null;
  }

  //-----------------------------------------------------------------------------
  private boolean isGroup(String grp)
  {
    Runtime rt = Runtime.getRuntime();
    // The pattern matches the group name followed by a colon at the start of a line in /etc/group.
    String searchString = "^" + grp + ":";
    // pass the pattern as a single argument so the group name cannot add arguments
    String[] cmd = { "grep", "-e", searchString, "/etc/group" };
    
    try
    {
      Process p = rt.exec( cmd );
      p.waitFor();
      // grep exits with 0 only when a line matched; any exception counts as no group.
      if (p.exitValue() == 0)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    catch (Exception e)
    {
      return false;
    }
  }

  //-----------------------------------------------------------------------------
  private String getUnixAdminGroup()
  {
    if (isGroup("adm"))
    {
      return "adm";
    }
    return null;
  }
}
