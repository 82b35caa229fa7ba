/*
 * Generates the Windows batch scripts for an installation: the export, repository-copy and
 * thread-dump tool scripts under the server tools directory, and a start/stop script for the
 * agent. All writing goes through the shared static writer and fileName. The calls must run in the
 * order makeWriter, writeIntro, the script body, writeCoda, closeWriter, because closeWriter
 * leaves the writer null. Each tool script gets a class path assembled from Util zip and jar
 * listings plus the language pack zips. An IOException is reported under message key INS2084E with
 * the failing script's path.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.common.Upgrade;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class WinScripts
{
   //-------------------------------------------------------------------------
   // Fields
   //-------------------------------------------------------------------------
   private static PrintWriter writer;
   /**
    * Path of the script currently being written; it is set before the file is opened, so error
    * handlers can always report which script failed.
    */
   private static String fileName;

   // scripts
   private static final String DUMP_SCRIPT_NAME = "dumpthreads";
   private static final String DUMP_CLASS_NAME = "com.syrerio.itsrm.server.UnixStopServer";
   private static final String REPOCOPY_SCRIPT_NAME = "repocopy";
   private static final String REPOCOPY_CLASS_NAME = "com.syrerio.itsrm.tools.repositorycopy.ImportExport";

   /**
    * Package-visible; the agent instance ID is appended to it, giving for example tpcdagt1.bat for
    * instance 1.
    */
   static final String AGENT_SCRIPT_NAME =  "tpcdagt";

   /**
    * Appended after a generated header that sets ep_home, SHUTMODE, HOST and PORT. The loop at
    * :handleArgs consumes arguments until the first one is empty, letting -host and -port override
    * the defaults. After "stop", an optional abort or normal becomes SHUTMODE. At :process the OP
    * value is checked, and a run with no start or stop ends at :help.
    */
   private static final String startAgentScript[] =
   { 
         ":handleArgs",
         "if .%1==. goto process",
         "if %1blank == blank goto help",
         "if /I \"%1\" == \"help\" goto help",
         "if /I \"%1\" == \"-host\" set HOST=%2",
         "if /I \"%1\" == \"-port\" set PORT=%2",
         "if /I \"%1\" == \"start\" set OP=start",
         "if /I \"%1\" == \"stop\"  goto handleStop",
         "shift",
         "goto handleArgs",
         "",
         ":handleStop",
         "set OP=stop",
         "set SHUTMODE=abort",
         "shift",
         "if /I \"%1\" == \"abort\" goto handleStopParm",
         "if /I \"%1\" == \"normal\" goto handleStopParm",
         "goto handleArgs",
         "",
         ":handleStopParm",
         "set SHUTMODE=%1",
         "shift",
         "goto handleArgs",
         "",
         ":process",
         "if /I \"%OP%\" == \"start\" goto start",
         "if /I \"%OP%\" == \"stop\"  goto stop",
         "goto help",
         "",
         ":start",
         "\"%ep_home%\\agentcli\" -host %HOST% -port %PORT% deployer start TPCData",
         "goto done",
         "",
         ":stop",
         "\"%ep_home%\\agentcli\" -host %HOST% -port %PORT% TPCData stop %SHUTMODE%",
         "goto done",
         "",
         ":help",
         "set ERRORLEVEL=1",
         "echo Usage: tpcdagt1.bat [ start ^| [stop [abort ^| normal]] ] ",
         "goto done",
         "",
         ":done",
         "endlocal",
    };

   //-------------------------------------------------------------------------
   // Methods
   //-------------------------------------------------------------------------
   /**
    * Build the language pack file names for a given install directory.
    * 
    * @param installDirectory the install directory
    * @return array of language pack zip files
    */
   static String[] getLangPackFiles
      ( String installDirectory )
   {
      // Builds one path per entry, in the same order. For example, installDirectory C:\tsrm and
      // entry X give C:\tsrm\server\lib\TSRMsrv_X.zip, and an empty LANGPACKS gives an empty
      // array.
      String languagePack[] = Upgrade.LANGPACKS;
      String langPacks[] = new String[languagePack.length];
      for ( int i=0; i<languagePack.length; i++ )
      {
         langPacks[i] = new String(
               installDirectory + File.separatorChar +
               "server" + File.separatorChar +
               "lib" + File.separatorChar +
               "TSRMsrv_" + languagePack[i] + ".zip");
      }
      return langPacks;
   }  // end getLangPackFiles


   /**
     * Make Storage Resource Management scripts for an NT platform.
     * 
     * @return true
     */
   static boolean makeToolsScripts()
      throws LocalizableException
   {
      try
      {
         // start with the list of zip files to get started
         String vector[] = new String[1];
         // Placed into the export class path right after the tools-directory zips.
         vector[0] = InstallData.installDirectory + 
            "\\server\\lib\\TPCClasses.zip";
         String classPath[] = Util.getZipFiles(InstallData.installDirectory +
               UnixScripts.SERVER_TOOLS_DIR);

         int n = 0;
         String staticJarList[] = Util.getJarFiles(
            InstallData.installDirectory +
               UnixScripts.SERVER_TOOLS_DIR);
         String langPacks[] = getLangPackFiles(InstallData.installDirectory);
         String serviceJarList[] = new String[1];
         // Used only in the repository-copy class path; export.bat does not get it.
         serviceJarList[0] = InstallData.installDirectory+"\\..\\service\\TSRMService.jar" ;
         // The export.bat class path runs in this order: tools zips, TPCClasses.zip, tools jars,
         // language packs. n is the running offset where the next copy lands.
         String path[] = new String[classPath.length + staticJarList.length
               + vector.length + langPacks.length];
         System.arraycopy(classPath, 0, path, n, classPath.length);
         n += classPath.length;
         System.arraycopy(vector, 0, path, n, vector.length);
         n += vector.length;
         System.arraycopy(staticJarList, 0, path, n, staticJarList.length);
         n += staticJarList.length;
         System.arraycopy(langPacks, 0, path, n, langPacks.length);
         n += langPacks.length ;

         makeWriter(UnixScripts.SERVER_TOOLS_DIR, "export.bat");
         writeIntro(path);
         writer.println("\"" + InstallData.javaExe + "\" " + 
               "com.syrerio.itsrm.tools.Export %1 %2");
         writeCoda();
         closeWriter();



         // installer and server jars for the repository copy tool
         String extraVector[] = new String[1];
         String extraStaticJarList[];
         // A silent install takes TSRMins.jar from server\lib, and any other install takes it from
         // the install directory. Both jars are joined with ';' into one string, so they fill a
         // single class path slot.
         if ( InstallData.silent )
         {
            extraVector[0] = InstallData.installDirectory
                  + "\\server\\lib\\TSRMins.jar" + ";"
                  + InstallData.installDirectory + "\\server\\lib\\TSRMsrv.zip";
         }
         else
         {
            extraVector[0] = InstallData.installDirectory
                  + "\\install\\TSRMins.jar" + ";"
                  + InstallData.installDirectory + "\\server\\lib\\TSRMsrv.zip";
         }
         extraStaticJarList = null;
         // extraStaticJarList stays null unless the repository is Cloudscape, so every later use
         // of it must sit behind the same isCloudscape check.
         if ( SQLUtil.isCloudscape() )
         {
            extraStaticJarList = Util.getJarFiles(InstallData.installDirectory
               + UnixScripts.CLOUDSCAPE_JAR_DIR );
         }
         // Sizes the repocopy class path. For example, 2 tools zips, 3 tools jars, 4 language
         // packs, the combined installer entry, the service jar and 2 Cloudscape jars give 13.
         int total = 0;
         total += classPath.length;
         if(SQLUtil.isCloudscape())
            total += extraStaticJarList.length;
         total += staticJarList.length;
         total += langPacks.length;
         total += extraVector.length;
         total += serviceJarList.length;
         path = new String[total];
         n = 0;

         // Repocopy order is tools zips, tools jars, language packs, installer/server entry,
         // service jar, and last the Cloudscape jars; TPCClasses.zip is not included here.
         System.arraycopy(classPath, 0, path, n, classPath.length);
         n += classPath.length;
         System.arraycopy(staticJarList, 0, path, n, staticJarList.length);
         n += staticJarList.length;
         System.arraycopy(langPacks, 0, path, n, langPacks.length);
         n += langPacks.length;
         System.arraycopy(extraVector, 0, path, n, extraVector.length);
         n += extraVector.length;
         System.arraycopy(serviceJarList, 0, path, n, serviceJarList.length);
         n += serviceJarList.length;
         if ( SQLUtil.isCloudscape() )
         {
            int ncopy = n;
            System.arraycopy(extraStaticJarList, 0, path,  ncopy, extraStaticJarList.length);
         }         
         makeWriter(UnixScripts.SERVER_TOOLS_DIR, "repocopy.bat");
         writeIntro(path);
         if ( InstallData.silent )
         {
            // Extends PATH so the tool can find native libraries, using the same silent/non-silent
            // split as the installer jar location.
            writer.println("set path=" +  InstallData.installDirectory +
                  "\\server\\bin\\win32_i386;%PATH%");
         }
         else
         {
            writer.println("set path=" +  InstallData.installDirectory +
               "\\install;%PATH%");
         }
         writer.println("\"" + InstallData.javaExe + "\" " + REPOCOPY_CLASS_NAME);
         writeCoda();
         closeWriter();

         // build a path for the thread dump tool
         String zipFiles[] = Util.getZipFiles(InstallData.installDirectory + "\\server\\lib");
         // The dump tool's class path comes from server\lib, zips first and then jars, and it
         // replaces the earlier classPath array.
         staticJarList = Util.getJarFiles(InstallData.installDirectory +
            "\\server\\lib");
         classPath = new String[zipFiles.length + staticJarList.length];
         System.arraycopy(zipFiles, 0, classPath, 0, zipFiles.length);
         System.arraycopy(staticJarList, 0, classPath, zipFiles.length,
            staticJarList.length);

         // dump threads
         makeWriter(UnixScripts.SERVER_TOOLS_DIR, DUMP_SCRIPT_NAME + ".bat");
         writeIntro(classPath);
         writer.println("set path=" +  InstallData.installDirectory +
               "\\server\\bin\\win32_i386;%PATH%");

         // Runs the dump class with the single argument "dump".
         writer.println("\"" + InstallData.javaExe + "\" " + DUMP_CLASS_NAME +
            " dump");
         writeCoda();
         closeWriter();
         return true;
      }
      catch ( LocalizableException e )
      {
         // Localized errors, such as those from closeWriter, pass through unchanged; only
         // IOException is wrapped below.
         throw e;
      }
      catch ( IOException e )
      {
         Object info[] = new Object[1];
         info[0] = fileName;

         // fileName names the script whose open or write failed, and the IOException is kept as
         // the cause.
         throw new NestableException("INS2084E", info, e);
      }
   }


   /**
    * Write the initial commands for a script.
    * 
    * @param classPathFiles an array of zip and jar files
    */
   private static void writeIntro
      ( String classPathFiles[] )
   {
      writer.println("@echo off");
      // Takes the drive from the first two characters, e.g. C:\tsrm gives "C:". It is printed on
      // its own line so cmd switches drives before the cd, which assumes the install path starts
      // with a drive letter.
      String drive = InstallData.installDirectory.substring(0,2);
      writer.println(drive);
      writer.println("cd " + InstallData.installDirectory);
      // Util.buildPath joins the listed zips and jars into the CLASSPATH value.
      writer.println("set classpath=" + Util.buildPath(classPathFiles));
   }


   /**
    * Write the last commands for a script.
    */
   private static void writeCoda()
   {
      // Pauses so the console window stays open until the user presses a key.
      writer.println("@pause");
   }


   /**
    * Make a print writer for a shell script.
    * 
    * @param subDir the directory under the install directory where the scripts go
    * @param name the name of the shell script file
    */
   private static void makeWriter
      ( String subDir,
        String name )
      throws IOException
   {
      // Scripts go to installDirectory\subDir\name, and any existing file of that name is
      // overwritten by FileWriter.
      fileName = InstallData.installDirectory + "\\" + subDir + "\\" + name;
      writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
   }


   /**
    * Close a print writer when it is done.
    */
   private static void closeWriter()
      throws LocalizableException
   {
      // The field is cleared before closing, so a later println without a new makeWriter throws
      // NullPointerException instead of writing to a closed stream.
      PrintWriter temp = writer;
      writer = null;

      UnixScripts.closeWriter(temp);
   }


    //-------------------------------------------------------------------------
    /**
      * Make the script that starts the TP Agent with SRM capabilities on an NT platform.
     */
    static void makeAgentScripts()
       throws LocalizableException
    {
       // Falls back to instance 1 when no agent installation is recorded.
       int instanceID = 1;
       try
       {
          if (InstallData.agentInstallation != null)
          {
             instanceID = InstallData.agentInstallation.tiInstanceID;
          }
          fileName = InstallData.agentInstallDirectory + File.separatorChar + AGENT_SCRIPT_NAME + String.valueOf(instanceID) + ".bat";
          // Opened directly rather than through makeWriter because the script goes in the agent
          // directory, not under the install directory.
          writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));

          writer.println("@echo off");
          writer.println("setlocal");
          // %~p0 is the directory of the running batch file; the script changes to it so relative
          // work happens there.
          writer.println("set cwd=%~p0");
          
          String cmnd = "set ep_home=" + InstallData.endpointInstallDirectory;
          writer.println(cmnd);
          writer.println("cd %~p0");
          writer.println("");     
          // Defaults for SHUTMODE, HOST and PORT are written before the argument loop, so
          // command-line values replace them.
          writer.println("set SHUTMODE=abort");
          
          StringBuffer hostStr = new StringBuffer(32);
          StringBuffer portStr = new StringBuffer(32);
          hostStr.append("set HOST=" + InstallData.localHost);
          portStr.append("set PORT=" + InstallData.agentPort);
          writer.println(hostStr);
          writer.println(portStr);
          for (int i = 0; i < startAgentScript.length; i++)
          {
             writer.println(startAgentScript[i]);                  
          }
          closeWriter();
          // Permissions are set only after closeWriter, once the file is complete.
          Util.setFilePermissions(fileName, 0700);
       }
       catch (LocalizableException e)
       {
          throw e;
       }
       catch ( IOException e )
       {
          Object info[] = new Object[1];
          info[0] = fileName;
          // Unlike makeToolsScripts, the IOException is not attached as a cause, so only the file
          // name reaches the caller.
          throw new LocalizableException("INS2084E", info);
       }
       
    } // end makeAgentScripts

} // end class WinScripts
