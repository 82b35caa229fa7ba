/*
 * Deploys the GUI application into the embedded application server under the install tree, then
 * copies the GUI's loose files into the deployed web module. Static deploy() or main() builds an
 * instance, resolves the server directory with setEnvironment, and go() runs deploy(). deploy()
 * copies the deploy script and ear into the server's bin directory, queues a chmod (script-based
 * OS types only) and the deploy command on one ProcessQueue, and then runs copyGui(). Progress
 * continues the static WASEmbedder.progressStatus counter, which this class advances by 8.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WASDeployer extends InstallProcess implements LongRunner
{
   private ProcessQueue queue;
   private boolean status = false;
   private String wasInstallDir;
   private String itsrmInstallDir;


   /**
    * WAS_PATH ends with a separator, so "bin" can be appended directly: "/opt/itsrm" + PS +
    * WAS_PATH + "bin" gives "/opt/itsrm/server/tools/was/bin".
    */
   private static final String PS = File.separator;
   private static final String WAS_PATH = "server" + PS + "tools" + PS + "was" + PS;


   /**
    * The static deploy() calls setEnvironment again with its own directory, and that call
    * recomputes both fields from scratch.
    */
   public WASDeployer()
   {
      queue = new ProcessQueue();
      setEnvironment(InstallData.installDirectory + PS);
   }


   /**
    * System properties win over the argument. Every path below is built as wasInstallDir + "bin",
    * so a property value needs its trailing separator. The user.dir fallback is reached only when
    * both the property and itsrmDir are null. For example, user.dir "/opt/itsrm/server/bin" gives
    * itsrmInstallDir "/opt/itsrm" and wasInstallDir "/opt/itsrm/server/tools/was/". Without a
    * server/bin segment, wasInstallDir is the relative WAS_PATH and itsrmInstallDir stays null.
    */
   public void setEnvironment(String itsrmDir)
   {
      itsrmInstallDir = System.getProperty("itsrm.installDir");
      wasInstallDir = System.getProperty("itsrm.was.installDir");
      if( itsrmInstallDir == null )
      {
         itsrmInstallDir = itsrmDir;
      }
      if( wasInstallDir == null )
      {
         if( itsrmInstallDir == null )
         {
            String workingDir = System.getProperty("user.dir");
            int index = workingDir.indexOf(PS + "server" + PS + "bin");
	         if (index != -1)
            {
               itsrmInstallDir = workingDir.substring(0, index);
               wasInstallDir = itsrmInstallDir + PS + WAS_PATH;
	         }
	         else
            {
               wasInstallDir = WAS_PATH;
	         }
         }
         else
         {
            wasInstallDir = itsrmInstallDir + PS + WAS_PATH;
         }
      }
   }


   /**
    * Passes this object as both arguments to LongRunningProcess and returns false; the deploy
    * result is recorded only by go().
    */
   public boolean process()
   {
      new LongRunningProcess(this, this);
      return false;
   }


   public void go()
   {
      ProgressPanel.setValue(WASEmbedder.progressStatus);

      status = deploy();
   }

   public boolean status()
   {
      return true;
   }


   private boolean deploy()
   {
      boolean success = false;
      ChmodProcess chmod;
      DeployProcess deploy;

      // These OS type codes take the shell-script path and code 4 takes the batch-file path below.
      // Any other code copies nothing and queues only the deploy command.
      if(Install.osType == 6 || Install.osType == 2
         || Install.osType == 1 || Install.osType == 3
         || Install.osType == 7)
      {
         //this needs to be executable for unix deploy
         try
         {
            // The sources are relative, so they resolve against the JVM's working directory. A
            // failed copy is only logged, and the chmod and deploy are still queued.
            copy("deployITSRM.sh", wasInstallDir + "bin" + PS + "deployITSRM.sh");
            copy("gui" + PS + "itsrmGUI.ear", wasInstallDir + "bin" + PS + "itsrmGUI.ear");
         }
         catch(IOException io)
         {
            MessageLog.logMessage("INS4014I", "Copy deployITSRM.sh", io.getMessage());
         }
         // ChmodProcess reads wasInstallDir when it is constructed, so setEnvironment must already
         // have run; it is registered ahead of DeployProcess in the same queue.
         chmod = new ChmodProcess();
         queue.registerProcess(chmod);
      }
      if(Install.osType == 4)
      {
         try
         {
            copy("was" + PS + "deployITSRM.bat", wasInstallDir + "bin" + PS + "deployITSRM.bat");
            copy("gui" + PS + "itsrmGUI.ear", wasInstallDir + "bin" + PS + "itsrmGUI.ear");
         }
         catch(IOException io)
         {
            MessageLog.logMessage("INS4014I", "Copy deployITSRM.bat", io.getMessage());
         }
      }

      deploy = new DeployProcess();
      queue.registerProcess(deploy);

      String out = null;
      try
      {
         success = queue.executeProcesses(true);
         String e = deploy.getErrorString();
         if (e != null)
         {
            // An ERROR in the collected error text turns a true queue result into false. Other
            // error text is logged but leaves the result unchanged.
            if (e.indexOf ("ERROR") != -1)
               success = false;
            MessageLog.logMessage("INS4014I", deploy.getName(), e);
         }
         out = deploy.getOutputString();
      }
      catch(ProcessException pe)
      {
         MessageLog.logMessage("INS4014I", deploy.getName(), pe.getMessage());
         success = false;
      }

      WASEmbedder.progressStatus += 4;
      ProgressPanel.setValue(WASEmbedder.progressStatus);
      // copyGui() is called before success is tested, so the GUI files are copied even after a
      // failed deploy, and a copy failure alone also makes the result false.
      success = copyGui() && success;
      WASEmbedder.progressStatus += 4;
      ProgressPanel.setValue(WASEmbedder.progressStatus);

      if(success)
         MessageLog.logMessage("INS4008I", "itsrm", out);

      return success;
   }

   private class ChmodProcess extends ProcessHandler
   {
      private String[] cmd = { "chmod", "+x", wasInstallDir + "bin" + PS + "deployITSRM.sh" };

      public ChmodProcess()
      {
         super("Chmod on deployITSRM.sh");
         setCommand(cmd);
      }
   }


   public static void main(String args[])
   {
      if (args.length < 1)
      {
         System.out.println(
           "Usage: java com.syrerio.itsrm.install.WASDeployer <itsrm_install_dir>");
         args = new String[] {"e:\\bobcat\\"};

      }

      InstallData.installDirectory = args[0];
      deploy(InstallData.installDirectory);

   }


   /**
    * A null itsrmDir falls back to InstallData.installDirectory. osType is read first because
    * deploy() and DeployProcess choose their commands from it. go() runs in the caller's thread
    * here.
    */
   public static boolean deploy(String itsrmDir)
   {
      if(itsrmDir == null)
         itsrmDir = InstallData.installDirectory;
      Install.osType = HardwareID.getOSType();
      WASDeployer wd = new WASDeployer();
      wd.setEnvironment(itsrmDir);
      wd.go();
      return wd.status();
   }

   /**
    * Copies each non-.ear entry of <itsrmInstallDir>/gui into the deployed web module's directory.
    * A null listing means the directory is missing or unreadable; it is logged and returns false.
    * An IOException stops the loop, leaves the earlier entries copied, and returns false.
    */
   private boolean copyGui()
   {
      boolean copied = false;
      try
      {
         File f = new File(itsrmInstallDir + PS + "gui");
         String[] list = f.list();
         
         if(list == null)
         {
            MessageLog.logMessage("INS4023E", "files not found in: " + itsrmInstallDir +
               PS + "gui");
            return false;
         }
         
         for (int i = 0; i < list.length; i++)
         {	
            if(!list[i].endsWith(".ear"))
            {
               copy(itsrmInstallDir + PS + "gui" + PS + list[i], wasInstallDir +
               	    PS + "installedApps" +
                    PS + "DefaultNode" + PS + "itsrm.ear" + PS + "itsrmGUI.war" + PS + list[i]);
            }
         }
         copied = true;
      }
      catch(IOException io)
      {
         copied = false;
         MessageLog.logException("INS4023E", io, io.getMessage());
      }

      return copied;
   }


   /**
    * Writes only the i bytes each read returned. An existing target is overwritten, and the
    * target's parent directory must exist.
    */
   protected void copy(String source, String target) throws IOException
   {
      File in = new File(source);
      File out = new File(target);

      FileInputStream fis = new FileInputStream(in);
      FileOutputStream fos = new FileOutputStream(out);
      byte[] buf = new byte[1024];
      int i = 0;

      while((i = fis.read(buf)) != -1)
      {
         fos.write(buf, 0, i);
      }
      fis.close();
      fos.close();
   }


   /**
    * Chooses its command from Install.osType at construction. Code 5 runs wsadmin.bat with an
    * inline install command, code 4 runs the copied deployITSRM.bat, and every other code runs
    * deployITSRM.sh. The last two use wasInstallDir/bin as their working directory.
    */
   private class DeployProcess extends ProcessHandler
   {
      private String executable  = "\"" + wasInstallDir + "bin" + PS + "wsadmin.bat\"";
      private String unixExecutable = wasInstallDir + "bin" + PS + "wsadmin.sh";

      private String[] cmd = { executable, "-conntype", "NONE", "-c",
                                 "\"$AdminApp", "install", "{gui" + PS + "itsrmGUI.ear}", "{-appname",
                                 "itsrm}\"" };
      private String[] unixCmd = { unixExecutable, "-conntype", "NONE", "-c",
                                 "\\$AdminApp", "install", "{gui" + PS + "itsrmGUI.ear}", "{-appname itsrm}" };

      public DeployProcess()
      {
         super("WASDeploy");
         if(Install.osType == 5)
            setCommand(cmd);
         else if (Install.osType == 4)
            ntDeploy();
         else
            unixDeploy();

      }

      private void unixDeploy()
      {
         String[] uCommand = { wasInstallDir + "bin" + PS + "deployITSRM.sh" };
         File f = new File(wasInstallDir + "bin");
         setWorkingDirectory(f);
         setCommand(uCommand);
      }

      private void ntDeploy()
      {
         String[] ntCommand = { wasInstallDir + "bin" + PS + "deployITSRM.bat" };
         File f = new File(wasInstallDir + "bin");
         setWorkingDirectory(f);
         setCommand(ntCommand);
      }

      /**
       * Output starting with ERROR is also added to the error text, so deploy()'s check of
       * getErrorString sees it.
       */
      public void setOutputString(String s)
      {
        if (s != null && s.startsWith ("ERROR"))
           setErrorString (s);
        super.setOutputString (s);
      }

      /**
       * New text is placed before the earlier error text with a newline between them, so the
       * newest message comes first.
       */
      public void setErrorString (String s)
      {
        if (getErrorString () != null)
          super.setErrorString (s + "\n" + getErrorString ());
        else
          super.setErrorString (s);
      }


      public int execute()
         throws ProcessException
      {
         MessageLog.logMessage("INS4007I", "itsrm");
         return super.execute(true);
      }
   }
}
