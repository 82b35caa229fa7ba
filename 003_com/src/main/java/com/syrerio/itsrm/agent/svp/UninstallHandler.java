package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.net.Socket;
import java.util.Properties;

/**
 * Uninstalls the Agent. This writes a script that runs the uninstaller,
 * shuts down the Agent, and then starts a process (which may outlive
 * the Agent) that runs the script.
 */

public class UninstallHandler implements ShutdownRequestHandler,
                                         FilenameFilter {

  /**
   * Writes a line to a file and ends the line.
   */
  private static void writeLine(BufferedWriter out, String line)
    throws IOException {
    out.write(line);
    out.newLine();
  }

  /**
   * Writes a .BAT file that can finish the Agent uninstallation process.
   *
   * @param out an open BufferedWriter for the .BAT file.
   * @param currentDir the current directory where the Agent and install
   *        files are stored.
   */
  private static void writeDotBat(BufferedWriter out, String currentDir)
    throws IOException {
    // Put the install directory on the PATH:
    writeLine(out, "SET PATH=%PATH%;" + currentDir + "\\install");
  }

  /**
   * Writes a shell script that can finish the Agent uninstallation process.
   *
   * @param out an open BufferedWriter for the shell script.
   * @param currentDir the current directory where the Agent and install
   *        files are stored.
   */
  private static void writeShellScript(BufferedWriter out, String currentDir)
    throws IOException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(UninstallHandler.class.getName(),
                   "writeShellScript", "out, currentDir");

    // Here, decide what library variable we're going to use based on the
    // operating system.
    String libpathName;
    // The OS type code selects the loader search-path variable. Codes 2, 3 and 7 use their own
    // names; every other code uses LD_LIBRARY_PATH.
    switch (Agent.hardwareID.osType){
      case 2:
        libpathName = "LIBPATH";
        break;
      case 3:
        libpathName = "SHLIB_PATH";
        break;
      case 7:
        libpathName = "SHLIB_PATH";
        break;
      default:
        libpathName = "LD_LIBRARY_PATH";
    }

    // The script line appends, for example, dir /opt/a to give
    // LD_LIBRARY_PATH=$LD_LIBRARY_PATH:/opt/a/install.
    StringBuffer buf = new StringBuffer(100);
    buf.append(libpathName);
    buf.append("=$");
    buf.append(libpathName);
    buf.append(':');
    buf.append(currentDir);
    buf.append("/install");
    writeLine(out, buf.toString());
    buf.setLength(0);

    // Export the library path variable.
    buf.append("export ");
    buf.append(libpathName);
    writeLine(out, buf.toString());

    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallHandler.class.getName(), "writeShellScript");
  }


  /**
   * Does nothing; the work is done by handleShutdown.
   */
  public void handle(Request request, Response response, Socket connection) {

  }


  /**
   * Checks the request type and authentication, then calls another handleShutdown
   * method depending upon whether TPC is installed.
   *
   * @param request the Request object
   * @param response the Response object
   * @param transceiver the Transceiver for replying via DatagramSocket or TCP
   * @param socket the Socket for replying directly over TCP
   * @return false on error.
   */
  public boolean handleShutdown(Request request, Response response,
                                Transceiver transceiver, Socket socket) {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(UninstallHandler.class.getName(), "handleShutdown",
                   "request, response, transceiver, socket");

    // This handler only accepts agent requests.
    if (!RequestChecker.isDesiredType(AgentRequestData.class,
                                      request, response)) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                    false);
      return false;
    }
    // Authentication runs only after the type check, so a wrong-type request never reaches it.
    if (!AuthChecker.check(request, response, socket)){
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                    false);
      return false;
    }
    
    
    // Figure out the agent directory so that we can find the agent.config file.
    String currentCADir = System.getProperty("user.dir");
    // The agent directory is the JVM working directory plus a fixed relative suffix. Every
    // uninstall path derives its files from this directory.
    String currentDir = currentCADir.concat(Constants.AGENT_RELATIVE_DIRECTORY);
    File f = new File(currentDir + File.separator + "config" 
        + File.separator + "agent.config");
    
    // obtain the TPCInstallLocation from agent.config
    Properties agentProperties = new Properties();
    FileInputStream fis = null;
    // A missing or unreadable agent.config is not fatal. The properties stay empty and the
    // standalone uninstall is used.
    try {
      fis = new FileInputStream(f);
      agentProperties.load(fis);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception ex) {
          // Nothing to do.
        }
      }
    }
    
    // If the TPCInstallLocation does not exist in agent.config
    // then TPC is not installed, so call the method that uninstalls
    // a standalone agent.
    String tpcInstallLoc = agentProperties.getProperty("TPCInstallLocation");
    // With no TPCInstallLocation set, the agent is treated as standalone.
    if (tpcInstallLoc == null) {
      return handleLegacyShutdown(request, response, transceiver, socket);
    }else {
      // If the TPCInstallLocation does exist, check to see if the uninstaller is
      // installed at that location.
      if (tpcInstallLoc.startsWith("\"") && tpcInstallLoc.endsWith("\"")) { // strip leading/trailing double quotes
        tpcInstallLoc = tpcInstallLoc.substring(1, tpcInstallLoc.length()-1);
      }
      StringBuffer tpcUninstaller = new StringBuffer(tpcInstallLoc);
      tpcUninstaller.append(File.separator);
      tpcUninstaller.append("_uninst");
      tpcUninstaller.append(File.separator);
      tpcUninstaller.append("uninstall");
      if (Agent.isWindows)
        tpcUninstaller.append(".exe");
      File uninstaller = new File(tpcUninstaller.toString());
      // If the TPC uninstaller executable is absent at the configured location, the standalone
      // uninstall is used instead.
      if (!uninstaller.exists()) {
        // the uninstaller is not installed at the location. 
        // use the method that handles the standalone case.
          return handleLegacyShutdown(request, response, transceiver, socket);
      } else {
        // call the tpc shutdown method
        return handleShutdown(request, response, transceiver, socket, tpcUninstaller.toString());
      }
    }
  }


  /**
   * Starts an external process to do the uninstall, and shuts down the agent.
   * This method uninstalls an agent that was installed as part of a TPC
   * installation.
   *
   * @param request the Request object
   * @param response the Response object
   * @param transceiver the Transceiver for replying via DatagramSocket or TCP
   * @param socket the Socket for replying directly over TCP
   * @param uninstallerLocation is the location of the uninstaller.
   * @return false on error.
   */
   private boolean handleShutdown(Request request, Response response,
                                 Transceiver transceiver, Socket socket,
                                 String uninstallerLocation) {
    // Figure out the agent directory, where the uninstall script is written.
    // Then write out a command that runs the uninstaller.
    String currentCADir = System.getProperty("user.dir");
    String currentDir = currentCADir.concat(Constants.AGENT_RELATIVE_DIRECTORY);
    // This guards the derived directory, which is the working directory plus the relative suffix.
    if (Util.isEmpty(currentDir)) {
      response.errorMessage = MessageLog.getMessage("AGT0137E");
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                    false);
      return false;
    }

    String fileName = null;
    
    if (Agent.isWindows) {
      // The script file name depends on the platform. It is a .BAT file on Windows and an .sh file
      // elsewhere, and it overwrites any earlier script.
      fileName = currentDir.concat(File.separatorChar + "UninstallAgt.BAT");
    } else {
      fileName = currentDir.concat(File.separatorChar + "uninstallAgt.sh");
    }

    boolean written = false;
    BufferedWriter out = null;
    try {
      out = new BufferedWriter(new FileWriter(fileName));
    } catch (IOException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UninstallHandler.class.getName(), "handleShutdown", e);
      response.errorMessage = MessageLog.getMessageWithException("GEN0036E", e);
    }

    // triedClose is set just before close. If close itself fails, it is not retried; any earlier
    // failure gets one close attempt below.
    if (out != null) {
      boolean triedClose = false;
      try {
      	// Quote Windows paths, which may contain embedded spaces
      	if (Agent.isWindows) {
      		// Only the executable path is quoted. The flags that follow stay outside the quotes.
      		uninstallerLocation = "\"" + uninstallerLocation + "\"";
      	}
        
        StringBuffer uninstallCommand = new StringBuffer(uninstallerLocation);
      	uninstallCommand.append(" ");
        uninstallCommand.append("-silent");
        uninstallCommand.append(" ");
        
        // Uninstall only the data agent.
        uninstallCommand.append("-V varUninstallDataAgt=\"true\"");
        uninstallCommand.append(" ");
        uninstallCommand.append("-V varUninstallCLI=\"false\"");
        uninstallCommand.append(" ");
        uninstallCommand.append("-V varUninstallDataSrv=\"false\"");
        uninstallCommand.append(" ");
        uninstallCommand.append("-V varUninstallDevAgt=\"false\"");
        uninstallCommand.append(" ");
        uninstallCommand.append("-V varUninstallDevSrv=\"false\"");
        uninstallCommand.append(" ");
        uninstallCommand.append("-V varUninstallGUI=\"false\"");
        uninstallCommand.append(" ");
        uninstallCommand.append("-V varDropDBSchm=\"false\"");

        writeLine(out, uninstallCommand.toString());
        // written becomes true only after a successful close, so a flush failure during close
        // counts as a failure to write.
        triedClose = true;
        out.close();
        written = true;
      } catch (IOException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(UninstallHandler.class.getName(), "handleShutdown", e);
        response.errorMessage = MessageLog.getMessageWithException("GEN0152E", e, fileName);
      }

      if (!triedClose) {
        try {
          out.close();
        } catch (IOException ex) {
          // Nothing to do.
          if (TraceLogger.enableTrace)
            TraceLogger.exception(UninstallHandler.class.getName(), "handleShutdown", ex);
        }
      }
    }

    if (!written) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                  false);
      return false;
    }

    String[] argv;
    if (Agent.isWindows) {
      // The last argv slot always holds the script path. Windows runs it as CMD.EXE /C script;
      // other systems run it as /bin/sh script.
      argv = new String[3];
      argv[0] = WindowsScriptRunner.systemDirectory +"\\CMD.EXE";
      argv[1] = "/C";
    } else {
      argv = new String[2];
      argv[0] = "/bin/sh";
    }
    argv[argv.length-1] = fileName;

    // Shut down the Agent before the uninstall starts.
    Router.shutDownAgent((byte) 3,
            response, transceiver);

    // From here on, report success; the uninstall continues in a
    // separate process.

    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                  true);

    boolean retval = true;
    try {
      UpgradeHandler.spawn(argv, "uninstall.log");
    } catch (LocalizableException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UninstallHandler.class.getName(), "handleShutdown", e);
      response.errorMessage = e.getMessage();
      retval = false;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                    false);
    }

    return retval;
  }


  /**
   * Starts an external process to do the uninstall, and shuts down the agent.
   * This method uninstalls a standalone agent.
   *
   * @param request the Request object
   * @param response the Response object
   * @param transceiver the Transceiver for replying via DatagramSocket or TCP
   * @param socket the Socket for replying directly over TCP
   * @return false on error.
   */
  private boolean handleLegacyShutdown(Request request, Response response,
                                 Transceiver transceiver, Socket socket) {
    // Figure out the agent directory, where the uninstall script is written.
    // Then write out a command that runs the uninstall program.
    String currentCADir = System.getProperty("user.dir");
    String currentDir = currentCADir.concat(Constants.AGENT_RELATIVE_DIRECTORY);
    if (Util.isEmpty(currentDir)) {
      response.errorMessage = MessageLog.getMessage("AGT0137E");
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                    false);
      return false;
    }

    StringBuffer buf = new StringBuffer(100);
    // The separator is chosen from the file separator: ':' where it is '/', otherwise ';'. The
    // whole classpath is wrapped in one pair of quotes.
    String sep = File.separatorChar == '/' ? ":" : ";";
    buf.append('"');
    buf.append(currentDir);
    buf.append(File.separatorChar);
    buf.append("install");
    buf.append(File.separatorChar);
    buf.append("TSRMRequest.jar");
    buf.append(sep);
    buf.append(currentDir);
    buf.append(File.separatorChar);
    buf.append("install");
    buf.append(File.separatorChar);
    buf.append("TSRMRlog.jar");
    buf.append(sep);
    buf.append(currentDir);
    buf.append(File.separatorChar);
    buf.append("install");
    buf.append(File.separatorChar);
    buf.append("TSRMins.jar");
    buf.append(sep);
    buf.append(currentDir);
    buf.append(File.separatorChar);
    buf.append("install");
    buf.append(File.separatorChar);
    buf.append("ep_client.jar");
    buf.append(sep);
    buf.append(currentDir);
    buf.append(File.separatorChar);
    buf.append("install");
    buf.append(File.separatorChar);
    buf.append("ep_common.jar");
    buf.append(sep);
    buf.append(currentDir);
    buf.append(File.separatorChar);
    buf.append("install");
    buf.append(File.separatorChar);
    buf.append("wsosgi.jar");
    buf.append(sep);
    buf.append(currentDir);
    buf.append(File.separatorChar);
    buf.append("install");
    buf.append(File.separatorChar);
    buf.append("jlog.jar");
    buf.append(sep);
    buf.append(currentDir);
    buf.append(File.separatorChar);
    buf.append("install");
    buf.append(File.separatorChar);
    buf.append("smf.jar");
    buf.append('"');
    String installDotJar = buf.toString();

    buf.setLength(0);
    // The Java program comes from the jre under the working directory, not the agent subdirectory,
    // so it still resolves after the install directory is removed.
    String javaExe = currentCADir + File.separatorChar + "jre" +
         File.separatorChar + "bin" + File.separatorChar + "java";
    if (Agent.isWindows) 
      javaExe = javaExe.concat(".exe");

    Reader raw = null;
    String fileName = null;
    // javaExe is built by concatenation just above, so it cannot be null here.
    if (javaExe == null) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                    false);
      return false;
    }

    raw = null;
    if (Agent.isWindows) {
      fileName = currentDir.concat(File.separatorChar + "UninstallAgt.BAT");
    } else {
      fileName = currentDir.concat(File.separatorChar + "uninstallAgt.sh");
    }

    boolean written = false;
    BufferedWriter out = null;
    try {
      out = new BufferedWriter(new FileWriter(fileName));
    } catch (IOException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UninstallHandler.class.getName(), "handleShutdown", e);
      response.errorMessage = MessageLog.getMessageWithException("GEN0036E", e);
    }

    if (out != null) {
      boolean triedClose = false;
      try {
        if (Agent.isWindows) {
          // The library-path line must come before the java command, because only then does the
          // command see the install directory on the path.
          writeDotBat(out, currentDir);
        } else {
          writeShellScript(out, currentDir);
        }
        buf.append('"');
        buf.append(javaExe);
        buf.append("\" -classpath ");
        buf.append(installDotJar);
        // QuickUninstall is run with the argument auto.
        buf.append(" com.syrerio.itsrm.install.QuickUninstall auto");
        writeLine(out, buf.toString());
        triedClose = true;
        out.close();
        written = true;
      } catch (IOException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(UninstallHandler.class.getName(), "handleShutdown", e);
        response.errorMessage = MessageLog.getMessageWithException("GEN0152E", e, fileName);
      }

      if (!triedClose) {
        try {
          out.close();
        } catch (IOException ex) {
          // Nothing to do.
          if (TraceLogger.enableTrace)
            TraceLogger.exception(UninstallHandler.class.getName(), "handleShutdown", ex);
        }
      }
    }

    if (!written) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                  false);
      return false;
    }

    String[] argv;
    if (Agent.isWindows) {
      argv = new String[3];
      argv[0] = WindowsScriptRunner.systemDirectory +"\\CMD.EXE";
      argv[1] = "/C";
    } else {
      argv = new String[2];
      argv[0] = "/bin/sh";
    }
    argv[argv.length-1] = fileName;

    // Shut down the Agent before the uninstall starts.
    Router.shutDownAgent((byte) 3,
                         response, transceiver);

    // From here on, report success; the uninstall continues in a
    // separate process.

    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                  true);

    boolean retval = true;
    try {
      UpgradeHandler.spawn(argv, "uninstall.log");
    } catch (LocalizableException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UninstallHandler.class.getName(), "handleShutdown", e);
      response.errorMessage = e.getMessage();
      retval = false;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "handleShutdown",
                    false);
    }

    return retval;
  }


  /**
   * Checks whether a file in the agent directory is a persistence file
   * for a local instance. Instance persistence files are named
   * Instance0.dat, Instance1.dat, etc.
   */
  public boolean accept(File dir, String name) {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(UninstallHandler.class.getName(), "accept",
                   "dir, name");

    int length = name.length();
    // Thirteen is the minimum length for the first and last pieces plus an instance number, e.g.
    // Instance12.dat is 14 characters.
    if (length < 13) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "accept",
                    false);
      return false;
    }

    String piece = name.substring(0, 8);
    if (!piece.equalsIgnoreCase("INSTANCE")) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "accept",
                    false);
      return false;
    }

    piece = name.substring(length - 4);
    if (!piece.equalsIgnoreCase(".DAT")) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UninstallHandler.class.getName(), "accept",
                    false);
      return false;
    }

    // Get the integer part of the file name and parse it.
    piece = name.substring(8, length - 4);
    int instanceNumber = -1;
    try {
      // parseInt accepts a leading sign, so "+5" is accepted. A negative value such as "-1" parses
      // but fails the test below.
      instanceNumber = Integer.parseInt(piece);
    } catch (NumberFormatException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UninstallHandler.class.getName(), "accept", e);
    }
    // Any name that failed to parse keeps the value -1 and is rejected.
    boolean retval = instanceNumber >= 0;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UninstallHandler.class.getName(), "accept", retval);
    return retval;
  }

} // end class UninstallHandler
