/*
 * Installs the GUI component with no user interaction, driven by the properties file named as the
 * first argument. main reads that file first, because doSetup and doConfiguration both read their
 * values through SilentServerInstall. doSetup then sets the silent flags and the shared
 * InstallData fields, doConfiguration fills and checks the server name and port, and doInstall
 * runs a fixed list of LongRunner steps followed by an optional cleanup. Failures go through
 * exitFailure, which logs and then throws SilentInstallException; main turns that into exit code
 * 1, and the normal path ends in exitSuccess with code 0.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

//===========================================================================
// Description
//
// Run GUI install in silent mode.
//
//===========================================================================

public class SilentGUIInstall {

  //-----------------------------------------------------------------------
  String COPYRIGHT =
        "Licensed Materials - Property of Example Corp\n"
      + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
      + "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \n"
      + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  //-----------------------------------------------------------------------
  // Constants for property names.
  //-----------------------------------------------------------------------

  static final String SRV_PORT = "srv.port";
  /**
   * setPortForServer reads these same keys as string literals rather than through these constants,
   * so a key renamed here has to be renamed there as well.
   */
  static final String SRV_NAME = "srv.name";
  static final String SRV_HOST = "srv.host";
  static final String INSTALL_DIR = "install.GUIdir";

  //-----------------------------------------------------------------------
  public static void main(String[] argArray) {
    // If no properties file name is provided, then exit.

    if (argArray.length < 1)  {
      System.err.println(MessageLog.getMessageNoID("INS5001E"));
      System.exit(1);
    }

    // If the tracing flag is detected, then set InstallData.doTracing
    // to be true.

    for (int i = 0 ; i < argArray.length ; i++ )  {
      // The flag is matched at every position, including the first, which main still passes to
      // readPropertiesFile as the file name.
      if ( argArray[i].equals("-t") )  {
        InstallData.doTracing = true;
      }
    }

    // Default to not preferring the IPv4 stack

    if (System.getProperty("java.net.preferIPv4Stack") == null)
    {
      // Set only when the property is absent, so a value the user gives on the java command line
      // with -D takes precedence.
      System.setProperty("java.net.preferIPv4Stack", "false");
    }

    try {
      // Must come first: the property getters used by doSetup and setPortForServer read what this
      // call loads.
      SilentServerInstall.readPropertiesFile(argArray[0]);
      doSetup();
      doConfiguration();
      doInstall();
    }  catch (SilentInstallException ex) {
      // Reached both from exitFailure, after it has logged its messages, and from any
      // SilentInstallException thrown while reading properties.
      System.exit(1);
    }

    // Also reached when doInstall returns early during a backout, so that case ends with exit code
    // 0 and the completion message.
    exitSuccess();
  }

  //-----------------------------------------------------------------------
  private static void doInstall() throws SilentInstallException {
    Iterator longRunnerIt = getLongRunnerIterator();

    // Runners execute in list order. The first one whose status is false ends the loop, either by
    // returning when a backout is under way or through the exception thrown by exitFailure.
    while (longRunnerIt.hasNext()) {
      LongRunner longRunner = (LongRunner) longRunnerIt.next();
      longRunner.go();
      if (!longRunner.status()) {
        if (InstallData.backout) {
          // Backing out, so stop without reporting a failure
          return;
        }
        exitFailure();
      }
    }

    // runCleanup is not set in this class, so whether cleanup runs depends on what the runners
    // left in InstallData.
    if (InstallData.runCleanup) {
      try {
        // Clean up after the install
        Cleanup.cleanup();
      } catch (LocalizableException e) {
        // A cleanup failure is only printed and does not change the exit code.
        e.print();
      }
    }
  }

  //-----------------------------------------------------------------------
  private static void doConfiguration() throws SilentInstallException {
    // Must run before the check, because it fills the serverName and numericServerPort that the
    // check reads.
    setPortForServer();
    if (!PortForServer.checkServerExists(
          InstallData.serverName, InstallData.numericServerPort)) {
      // exitFailure throws, so nothing after this point runs when the server check fails.
      exitFailure();
    }
  }

  //-----------------------------------------------------------------------
  private static void doInstallDirectory() throws SilentInstallException {
    InstallData.installDirectory =
    SilentServerInstall.getPathProperty(INSTALL_DIR);
    checkDirectory();

    if (SilentServerInstall.isDefined(InstallData.repositoryDriver)) {
      InstallDirectory.doMssqlJdbcSetup();
    }
  }

  //-----------------------------------------------------------------------
  private static void checkDirectory() throws SilentInstallException {

    // This method is only checking the GUI installation directory.

    File dir = new File(InstallData.installDirectory);
    if (dir.exists()) {
      if (dir.isDirectory()) {
        File[] fileArray = dir.listFiles();
        if (fileArray != null) {
          if (fileArray.length > 0) {
            MessageLog.logMessage("INS0074E", dir.getPath());
            exitFailure();
          }
        }
      }
      else {
        MessageLog.logMessage("INS0073E", dir.getPath());
        exitFailure();
      }
    }
  }

  //-----------------------------------------------------------------------
  protected static void doInstallSpaceRequirements() {
    LongRunner lr = new InstallSpaceRequirements();
    lr.go();
  }

  //-----------------------------------------------------------------------
   // Read the server name, port and host from the properties.
   //-----------------------------------------------------------------------
  static void setPortForServer()
            throws SilentInstallException {
    InstallData.serverName = IPv6AddressFormattedForUrl
            (SilentServerInstall.getProperty("srv.name"));
    InstallData.numericServerPort = SilentServerInstall.getIntegerProperty("srv.port");
    // The string form of the port is kept alongside the numeric one.
    InstallData.serverPort =  ""
                                + InstallData.numericServerPort;
    InstallData.serverHost
                       = IPv6AddressFormattedForUrl(SilentServerInstall.getProperty("srv.host"));
  }
  
  /**
   * @param ipaddress IP address to decorate
   * @return String : Return URL format IPaddress by encompassing them with [ and ] 
   */
  static String IPv6AddressFormattedForUrl(  String ipaddress) {
	  // Examples: "fe80::1" becomes "[fe80::1]"; "[::1]" stays as it is because it already starts
	  // with '['; "gui.host" has no colon and is returned unchanged; null and "" are returned as
	  // they are.
	  if (ipaddress !=null && !ipaddress.equals("") && ipaddress.indexOf(":") >=0 && !ipaddress.startsWith("[")) {
		return '[' + ipaddress + ']';  
	  } else {
		  return ipaddress;
	  }
  }

  //-----------------------------------------------------------------------
  private static void doSetup() throws SilentInstallException {

    InstallData.silent = true;
    InstallData.silentGUI = true;
    Install.init();

    // If the GUI installation has no GUI object, remove it

    if ((InstallData.GUIInstallation != null)
      &&(InstallData.GUIInstallation.tiGUI == null)) {
      try {
        // The registry entry is removed when it has no GUI object attached.
        Install.tsRegistry.removeInstallation(InstallData.GUIInstallation);
      } catch (LocalizableException e) {
        e.print();
      }
      // The field is cleared even when the removal failed, so the install goes on as if no GUI
      // installation were recorded.
      InstallData.GUIInstallation = null;
    }

    InstallData.component = 8;
    InstallData.copyUninstaller = true;

    // Setup Required Space

    InstallData.bytesLogicalGui = 1;
    InstallData.bytesPhysicalGui = 1;
    InstallData.bytesLogicalInstall = 1;
    InstallData.installDirectory = SilentServerInstall.getProperty(INSTALL_DIR);
  }

  //-----------------------------------------------------------------------
  private static void exitSuccess() {

    String logFile = System.getProperty("TivoliTSRM.log.file");

    MessageLog.logMessage("INS3005T");

    // The completion messages are always logged, but a line naming the log file is printed to
    // standard output only when the log file property is set.
    if (SilentServerInstall.isDefined(logFile))  {
      MessageLog.logMessage("INS5015I");

      String message = MessageLog.getMessageNoID("INS5015I", logFile);
      System.out.println(message);
    }

    System.exit(0);
  }

  //-----------------------------------------------------------------------
  private static void exitFailure() throws SilentInstallException {

    String logFile = System.getProperty("TivoliTSRM.log.file");

    // Both messages are always logged; INS5007E tells the user which message to look up.
    MessageLog.logMessage("INS1140I");

    // The user needs to know which message to look up

    MessageLog.logMessage("INS5007E");

    // The log file path is printed only when the property is set.
    if (SilentServerInstall.isDefined(logFile))  {
      String message = MessageLog.getMessageNoID("INS5007E", logFile);
      System.out.println(message);
    }

    // Throws instead of exiting, so main turns every failure reported here into exit code 1.
    throw new SilentInstallException("MSG_INSTALL_EXIT_FAILURE", new Object[0]);
  }

  //-----------------------------------------------------------------------
  private static Iterator getLongRunnerIterator() {
    ArrayList longRunnerList = new ArrayList();
    Installation installation = InstallData.installation;

    // InitializeInstall runs before CopyTSRM, because doInstall runs the runners in the order they
    // are added to this list.
    longRunnerList.add(new InitializeInstall());
    longRunnerList.add(new CopyTSRM());

    return longRunnerList.iterator();
  }


}
