/*
 * Installs an application server from a bundle into <install dir>/server/tools/was and then
 * reassigns its ports relative to a base port. embedWas() or main() builds an instance, and
 * setEnvironment resolves host, bundle directory, install directory and base port, taking system
 * properties first and then the arguments. go() runs install() and, only if that succeeds,
 * configure(). Every inner process reads the outer fields when it is constructed, so
 * setEnvironment must run before go(). The static progressStatus counter is shared with
 * WASDeployer, which continues it.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

public class WASEmbedder extends InstallProcess implements LongRunner
{
   /**
    * Separate queues keep the install steps and the port updates apart, so configure() runs only
    * its own six processes.
    */
   private ProcessQueue installQueue;
   private ProcessQueue configureQueue;

   private String host = null;
   private String bundleDir = null;
   private String wasTempBundleDir = null;
   private String installDir = null;
   private String _itsrmInstallDir = null;
   private int port = -1;

   private boolean status = false;

   private static final String PS = File.separator;
   /**
    * The steps across both classes add up to this maximum. The count starts at 1, adds 5 after the
    * installer and 1 for each of the six port updates, and WASDeployer then adds 4 twice: 1+5+6+8
    * = 20.
    */
   private static final int progressMax = 20;

   /**
    * Public and static so that WASDeployer continues the same count; each go() resets it to 1.
    */
   public static int progressStatus = 0;


   /**
    * Default bundle directory is the relative "was"+PS and default base port is 9530; embedWas
    * overrides these with a second setEnvironment call.
    */
   public WASEmbedder()
   {
      installQueue = new ProcessQueue();
      configureQueue = new ProcessQueue();
      setEnvironment(InstallData.serverHost, "was" + PS,
                     InstallData.installDirectory + PS, 9530);
   }


   /**
    * Every field is recomputed on each call, so a second call does not append the server/tools/was
    * suffix twice. A base-port property that is missing, not a number, or "-1" falls back to
    * basePort. Example: itsrmInstallDir "/opt/itsrm" with no properties gives installDir
    * "/opt/itsrm/server/tools/was" and wasTempBundleDir "/opt/itsrm/was_temp". The temp directory
    * follows the argument even when itsrm.installDir is set.
    */
   public void setEnvironment(String hostName, String wasBundleDir, String itsrmInstallDir,
                       int basePort)
   {
      host = System.getProperty("itsrm.was.host");
      bundleDir = System.getProperty("itsrm.was.bundleDir");
      installDir = System.getProperty("itsrm.installDir");
      String p = System.getProperty("itsrm.was.basePort");
      port = -1;
      try
      {
         if (p != null)
            port = Integer.parseInt(p);
      }
      catch (NumberFormatException e)
      {
         port = -1;
      }

      if (host == null)
      {
         host = hostName;
      }
      if (bundleDir == null)
      {
         bundleDir = wasBundleDir;
      }
      if (installDir == null)
      {
         installDir = itsrmInstallDir;
      }
      if (port == -1)
      {
         port = basePort;
      }

      _itsrmInstallDir = itsrmInstallDir;
      wasTempBundleDir = _itsrmInstallDir + PS + "was_temp";
      installDir = installDir + PS + "server" + PS + "tools" + PS + "was";
   }


   public boolean process()
   {
      new LongRunningProcess(this, this);
      return false;
   }


   public void go()
   {
      // The value shown restarts at 1 on each run; status then holds the last step that ran.
      progressStatus = 1;
      ProgressPanel.setValue(progressStatus);
      ProgressPanel.setMaximum(progressMax);

      status = install();
      if (status)
      {
         status = configure();
      }
   }


   /**
    * For OS type 1 the bundle is first unpacked into wasTempBundleDir. The sequence is mkdir,
    * unzip, the installer from the unpacked tree, and finally rm -rf of the temp directory. Every
    * other type runs the installer straight from bundleDir. wip is kept so its output and error
    * text can be read afterwards.
    */
   private boolean install()
   {

      boolean success = false;
      WasInstallProcess wip = null;
      MessageLog.logMessage("INS4001I");

      int os = Install.osType;
      switch (os)
      {
         case 1:
            MkTempDirProcess mkdir = new MkTempDirProcess();
            installQueue.registerProcess(mkdir);
            UnzipProcess zip = new UnzipProcess();
            installQueue.registerProcess(zip);
            wip = new WasInstallProcess();
            installQueue.registerProcess(wip);
            RmTempDirProcess rm = new RmTempDirProcess();
            installQueue.registerProcess(rm);
            break;
         default:
            wip = new WasInstallProcess();
            installQueue.registerProcess(wip);
      }

      String out = null;
      try
      {
         success = installQueue.executeProcesses(true);
         String e = "";
         if (wip != null)
         e = wip.getErrorString();
         // An ERROR in the installer's error text returns false even when the queue reported
         // success. Otherwise the installer output is logged and the queue's result is returned.
         if (e.indexOf ("ERROR") != -1)
         {
            MessageLog.logMessage("INS4022E", wip.getErrorString());
            return false;
         }

         if (wip != null)
           out = wip.getOutputString();
      }
      catch (ProcessException pe)
      {
         MessageLog.logException("INS4020E", pe, "");
         return false;
      }

      MessageLog.logMessage("INS4005I", out);
      return success;

   }


   /**
    * Registers six port updates: http, https, rmi, soap, wsadmin, then removal of old admin ports.
    * With base port 9530 the first five set 9530, 9531, 9537, 9536 and 9536; wsadmin reuses the
    * soap value.
    */
   private boolean configure()
   {
      MessageLog.logMessage("INS4002I");
      PortUpdateProcess http = new PortUpdateProcess(PortUpdateProcess.HTTP_PORT);
      PortUpdateProcess https = new PortUpdateProcess(PortUpdateProcess.HTTPS_PORT);
      PortUpdateProcess rmi = new PortUpdateProcess(PortUpdateProcess.RMI_PORT);
      PortUpdateProcess soap = new PortUpdateProcess(PortUpdateProcess.SOAP_PORT);
      PortUpdateProcess wsadmin = new PortUpdateProcess(PortUpdateProcess.WSADMIN_PORT);
      PortUpdateProcess rm = new PortUpdateProcess(PortUpdateProcess.RMADMIN_PORT);

      configureQueue.registerProcess(http);
      configureQueue.registerProcess(https);
      configureQueue.registerProcess(rmi);
      configureQueue.registerProcess(soap);
      configureQueue.registerProcess(wsadmin);
      configureQueue.registerProcess(rm);

      try
      {
         // A false result or an exception counts as a configure failure.
         if (!configureQueue.executeProcesses(true))
            return false;
      }
      catch (ProcessException pe)
      {
         configureQueue.getFailedProcesses();
         MessageLog.logMessage("INS4022E", pe.getMessage());
         return false;
      }

      MessageLog.logMessage("INS4006I");
      return true;

   }


   public boolean status()
   {
      return status;
   }


   /*
    *  args[] accepts params in this exact order
    *  0 - local host name
    *  1 - bundle location
    *  2 - itsrm install dir
    *  3 - base port
    */
   public static void main(String args[])
   {
      // With fewer than four arguments, usage is printed and built-in defaults are used. args[3]
      // must parse as an int, or parseInt throws before anything is installed.
      if (args.length < 4)
      {
         System.out.println(
           "Usage: java com.syrerio.itsrm.install.WASDeployer <host> <was_bundle_dir> <itsrm_install_dir> <basePort>");

         args = new String[] {"localhost", "E:\\Development\\WSAD\\ITSRM\\builds\\ITSRM\\windows\\was\\", "e:\\bobcat\\", "9530"};
      }
      // the processes pick their commands by the OS type, given arguments or not
      Install.osType = HardwareID.getOSType();

      embedWas(args[0], args[1], args[2], Integer.parseInt(args[3]));

   }


   /**
    * Runs in the caller's thread and returns the combined install-and-configure result.
    * Install.osType must already be set by the caller.
    */
   public static boolean embedWas(String host, String wasBundle,
     String itsrmDir, int basePort)
   {
      WASEmbedder we = new WASEmbedder();
      we.setEnvironment(host, wasBundle, itsrmDir, basePort);
      we.go();
      return we.status();
   }


   /**
    * Starts from install.bat and swaps in install.sh for codes 1, 2, 3, 6 and 7. Code 1 uses the
    * copy unpacked into wasTempBundleDir. Codes 4 and 5 keep install.bat and quote installDir when
    * it contains a space, so it stays one argument. bundleDir is joined without a separator, so it
    * needs a trailing one, as the default "was"+PS has.
    */
   private class WasInstallProcess extends ProcessHandler
   {
      private String winExecutable = bundleDir + "install.bat";
      private String solarisExecutable = bundleDir + "install.sh";
      private String hpuxExecutable = bundleDir + "install.sh";
      private String linuxExecutable = wasTempBundleDir + PS + "install.sh";
      private String aixExecutable = bundleDir + "install.sh";

      private String[] cmd =
      { winExecutable, "-installRoot", installDir,
        "-hostName", host };

      public WasInstallProcess()
      {

         super("WASInstall");

         switch (Install.osType)
         {
            case 1:
                  cmd[0] = linuxExecutable;
                  break;
            case 2:
                  cmd[0] = aixExecutable;
                  break;
            case 3:
                  cmd[0] = hpuxExecutable;
                  break;
            case 6:
                  cmd[0] = solarisExecutable;
                  break;
            case 7:
                  cmd[0] = hpuxExecutable;
                  break;
            case 4:
                  if (installDir.indexOf(" ") != -1)
                        //we have spaces in the installDir, have to fix it
                        cmd[2] = "\"" + installDir + "\"";
                  break;
            case 5:
                  if (installDir.indexOf(" ") != -1)
                        //we have spaces in the installDir, have to fix it
                        cmd[2] = "\"" + installDir + "\"";
                  break;
         }
         setCommand(cmd);
      }

      /**
       * Adds 5 to the shared counter after the installer returns, whatever its exit value.
       */
      public int execute()
         throws ProcessException
      {
         int val = super.execute();
         progressStatus += 5;
         ProgressPanel.setValue(progressStatus);
         return val;
      }

      /**
       * As in WASDeployer, stdout lines starting with ERROR are also fed into the error text that
       * install() checks.
       */
      public void setOutputString (String s)
      {
        if (s != null && s.startsWith ("ERROR"))
           setErrorString (s);
        super.setOutputString (s);
      }

      /**
       * The newest error text goes first, followed by the earlier text on later lines.
       */
      public void setErrorString (String s)
      {
        if (getErrorString () != null)
          super.setErrorString (s + "\n" + getErrorString ());
        else
          super.setErrorString (s);
      }
   }


   /**
    * Extracts the fixed bundle archive into wasTempBundleDir; used only in the OS type 1 sequence,
    * after MkTempDirProcess.
    */
   private class UnzipProcess extends ProcessHandler
   {
      private String[] linuxCmd = { "unzip", bundleDir
        + PS + "bobcat_linux_i386_jdk.zip", "-d", wasTempBundleDir };

      public UnzipProcess()
      {
         super("UnzipBundle");
         setCommand(linuxCmd);
      }
   }


   private class MkTempDirProcess extends ProcessHandler
   {

      private String[] linuxCmd = { "mkdir", wasTempBundleDir };

      public MkTempDirProcess()
      {
         super("MkDir");
         setCommand(linuxCmd);
      }

   }

   /**
    * Deletes the unpacked tree as the last step of that sequence.
    */
   private class RmTempDirProcess extends ProcessHandler
   {
      private String[] linuxCmd = { "rm", "-rf", wasTempBundleDir };

      public RmTempDirProcess()
      {
         super("RmDir");
         setCommand(linuxCmd);
      }
   }

   /**
    * Runs the UpdateExpressPorts script once for one port type. The command arrays are built in
    * field initializers from the outer port at construction. Each instance therefore holds its own
    * arrays, and replacing comm[0] affects only that instance.
    */
   private class PortUpdateProcess extends ProcessHandler
   {

      private int type;
      private String sType = null;
      private int portNum = -1;
      public static final int HTTP_PORT = 2;
      public static final int HTTPS_PORT = 3;
      public static final int SOAP_PORT = 4;
      public static final int RMI_PORT = 5;
      public static final int WSADMIN_PORT = 6;
      public static final int RMADMIN_PORT = 7;
      private String executable = "\"" + installDir + PS + "bin" + PS +
         "expressPorts" + PS + "UpdateExpressPorts.bat\"";
      private String unixExecutable = installDir + PS + "bin" + PS +
         "expressPorts" + PS + "UpdateExpressPorts.sh";
      private String[] soapCmd =
      { executable, "-portType", "soap", "-portName",
        "SOAP_CONNECTOR_ADDRESS", "-portValue", (port + 6) + "" };
      private String[] rmiCmd =
      { executable, "-portType", "bootstrap", "-portName",
        "BOOTSTRAP_ADDRESS", "-portValue", (port + 7) + "" };
      private String[] httpCmd =
      { executable, "-portType", "http", "-server", "server1",
        "-portName", "HTTPTransport_1", "-vhostAlias",
        "HostAlias_1", "-portValue", port + "" };
      private String[] httpsCmd =
      { executable, "-portType", "http", "-server", "server1",
        "-portName", "HTTPTransport_2", "-vhostAlias",
        "HostAlias_3", "-portValue", (port + 1) + "" };
      private String[] wsadmin =
      { executable, "-portType", "wsadmin", "-portConnType",
        "soap", "-portValue", (port + 6) + "" };

      private String[] rmadmin = { executable, "-removeAdminPorts" };


      public PortUpdateProcess(int portType)
      {
         super("WASPortUpdate_" + portType);
         type = portType;
         portNum = port;
         super.setCommand(createCommand());
      }

      /**
       * Logs the port and type before running. The success or failure message is chosen from
       * getExitValue(), not from super.execute()'s return. Progress advances by one either way.
       */
      public int execute()
         throws ProcessException
      {
         if (type == RMADMIN_PORT)
         {
            MessageLog.logMessage("INS4004I");
         }
         else
         {
            MessageLog.logMessage("INS4003I", portNum + "", sType);
         }

         super.execute();
         if (super.getExitValue() == 0)
         {
            MessageLog.logMessage("INS4013I", super.getOutputString());
         }
         else
         {
            MessageLog.logMessage("INS4021E", portNum + "", sType, super.getOutputString());
         }
         progressStatus++;
         ProgressPanel.setValue(progressStatus);
         return super.getExitValue();
      }

      /**
       * Sets sType and portNum for the log messages along with the command; RMADMIN_PORT leaves
       * portNum at the base port set by the constructor. For OS types other than 4 and 5, the
       * first element becomes the unquoted .sh script. On 4 and 5 it stays the quoted .bat path,
       * which keeps spaces in installDir intact.
       */
      private String[] createCommand()
      {
        String[] comm = null;
        switch (type)
        {
          case HTTP_PORT:
                          comm = httpCmd;
                          sType = "http";
                          portNum = port;
                          break;
          case HTTPS_PORT:
                          comm = httpsCmd;
                          sType = "https";
                          portNum = port + 1;
                          break;
          case SOAP_PORT:
                          comm = soapCmd;
                          sType = "soap";
                          portNum = port + 6;
                          break;
          case RMI_PORT:
                          comm = rmiCmd;
                          sType = "rmi";
                          portNum = port + 7;
                          break;
          case WSADMIN_PORT:
                          comm = wsadmin;
                          sType = "wsadmin";
                          portNum = port + 6;
                          break;
          case RMADMIN_PORT:
                          comm = rmadmin;
                          sType = "'removal of old admin ports'";
                          break;
        }    


        if (Install.osType != 4 &&
            Install.osType != 5)
              comm[0] = unixExecutable;
        return comm;
      }

   }

}
