/*
 * Installs and deploys the embedded server only when it is not already present. go() treats an
 * existing <install dir>/server/tools/was directory as installed and reports success at once.
 * Otherwise it embeds the server with base port 9530 and, only if that succeeds, deploys the GUI.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

public class WASMaint extends InstallProcess implements LongRunner
{
   private boolean status = false;

   private String itsrmInstallDir = null;
   private String wasInstallDir = null;

   private static final String PS = File.separator;


   public WASMaint()
   {
      itsrmInstallDir = InstallData.installDirectory;
      wasInstallDir = itsrmInstallDir + PS + "server" + PS +
         "tools" + PS + "was";
   }


   public boolean process()
   {
      new LongRunningProcess(this, this);
      return false;
   }


   public void go()
   {
      if (isInstalled())
      {
         MessageLog.logMessage("INS4015I");
         status = true;
         return;
      }

      status = WASEmbedder.embedWas(InstallData.serverHost, "was" + PS, itsrmInstallDir, 9530);
      if (status)
      {
         status = WASDeployer.deploy(itsrmInstallDir);
      }
      if (status())
      {
      }
   }


   public boolean status()
   {
      return status;
   }

   /**
    * Any exception from the directory check, such as a SecurityException, counts as not installed.
    */
   private boolean isInstalled()
   {
      File file = new File(wasInstallDir);
      try
      {
         return file.isDirectory();
      }
      catch (Exception e)
      {
         return false;
      }
   }

}
