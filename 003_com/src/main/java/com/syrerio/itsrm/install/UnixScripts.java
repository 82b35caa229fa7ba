package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.common.Upgrade;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class UnixScripts
{
   private static PrintWriter writer;
   private static String SCRIPTS_BASE;
   static String SCRIPTS_DIR;
   private static String fileName;
   private static String serverStartupScript;
   private static String agentStartupScript;
   public static String interBaseStartupScript;
   /**
    * The tools directory, relative to the install directory.
    */
   static final String SERVER_TOOLS_DIR = new StringBuffer().append(File.separator).
                                              append("server").
                                              append(File.separator).
                                              append("tools").toString();
   static final String EXPORT_SCRIPT_NAME = "export";
   static final String EXPORT_CLASS_NAME  = "com.syrerio.itsrm.tools.Export";
   static final String REPOCOPY_SCRIPT_NAME = "repocopy";
   static final String REPOCOPY_CLASS_NAME  = "com.syrerio.itsrm.tools.repositorycopy.ImportExport";
   static final String CLOUDSCAPE_JAR_DIR = new StringBuffer().append(File.separator).
                                            append("cloudscape").toString();
   static final String SERVER_SCRIPT_NAME = "tpcdsrv";
   static final String AGENT_SCRIPT_NAME = "tpcdagt";
   static final String IBASE_SCRIPT_NAME = "interbase";
   static final String OLD_SERVER_SCRIPT_NAME = "tsrmsrv";
   static final String OLD_AGENT_SCRIPT_NAME = "tsrmagt";
   //start command
   static final String OLD_SERVER_UP_LINK_NAME = "S98tsrmsrv";
   //stop command (when going down)
   static final String OLD_SERVER_DOWN_LINK_NAME = "K02tsrmsrv";
   //start command
   static final String OLD_AGENT_UP_LINK_NAME = "S99tsrmagt";
   //stop command (when going down)
   static final String OLD_AGENT_DOWN_LINK_NAME = "K01tsrmagt";
   //start command
   static final String SERVER_UP_LINK_NAME = "S98tpcdsrv";
   //stop command (when going down)
   static final String SERVER_DOWN_LINK_NAME = "K02tpcdsrv";
   //start command
   static final String AGENT_UP_LINK_NAME = "S99tpcdagt";
   //stop command (when going down)
   static final String AGENT_DOWN_LINK_NAME = "K01tpcdagt";
   //start command
   static final String IBASE_UP_LINK_NAME = "S98interbase";
   //stop command (when going down)
   static final String IBASE_DOWN_LINK_NAME = "K03interbase";

   private static final int[] SOLARIS_START_RUN_LEVELS = {3};
   private static final int[] SOLARIS_STOP_RUN_LEVELS = {0};
   private static final int[] LINUX_START_RUN_LEVELS = {3, 4, 5};
   private static final int[] LINUX_STOP_RUN_LEVELS = {0, 6};
   private static final int[] HPUX_START_RUN_LEVELS = {2};
   private static final int[] HPUX_STOP_RUN_LEVELS = {0};
   /**
    * These arrays are indexed directly by Install.osType, so there are eight slots for types 0
    * through 7. Only 1, 3, 6 and 7 get a value, so any other type leaves the entry null, and
    * makeLinks or deleteLinks then fail when they read its length.
    */
   private static final int[][] START_RUN_LEVELS = new int[8][];
   private static final int[][] STOP_RUN_LEVELS = new int[8][];
   private static final String[] localizationVars =
      { "LANG", "LC_ALL", "LC_CTYPE" };

   /**
    * Runs once, at class load, so Install.osType must already be set by then.
    */
   static
   {
      switch(Install.osType)
      {
         case 1:
         {
            // Linux: use /etc/rc.d if it holds an init.d directory,
            // otherwise fall back to /etc/init.d.
            File initDir = new File("/etc/rc.d/init.d");
            // When /etc/rc.d/init.d and /etc/rc3.d are missing, scripts go into /etc/init.d/rc4.d/,
            // and the rc directories are taken as /etc/init.d/rcN.d/.
            if (initDir.isDirectory())
            {
               SCRIPTS_BASE = "/etc/rc.d/";
               SCRIPTS_DIR = SCRIPTS_BASE + "init.d/";
            }
            else if (new File("/etc/rc3.d").isDirectory())
            {
               // Debian's: the scripts in /etc/init.d, the rc directories /etc/rcN.d
               SCRIPTS_BASE = "/etc/";
               SCRIPTS_DIR = SCRIPTS_BASE + "init.d/";
            }
            else
            {
               SCRIPTS_BASE = "/etc/init.d/";
               SCRIPTS_DIR = SCRIPTS_BASE + "rc4.d/";
            }
            break;
         }
         case 6:
         {
            // Solaris
            SCRIPTS_BASE = "/etc/";
            SCRIPTS_DIR = SCRIPTS_BASE + "init.d/";
            break;
         }
         default:
         {
            SCRIPTS_BASE = "/sbin/";
            SCRIPTS_DIR = SCRIPTS_BASE + "init.d/";
            break;
         }
      }

      // Indexed by OS type: 1 = Linux, 6 = Solaris, 3 and 7 = HP-UX
      START_RUN_LEVELS[1] = LINUX_START_RUN_LEVELS;
      START_RUN_LEVELS[6] = SOLARIS_START_RUN_LEVELS;
      START_RUN_LEVELS[3] = HPUX_START_RUN_LEVELS;
      START_RUN_LEVELS[7] = HPUX_START_RUN_LEVELS;
      STOP_RUN_LEVELS[1] = LINUX_STOP_RUN_LEVELS;
      STOP_RUN_LEVELS[6] = SOLARIS_STOP_RUN_LEVELS;
      STOP_RUN_LEVELS[3] = HPUX_STOP_RUN_LEVELS;
      STOP_RUN_LEVELS[7] = HPUX_STOP_RUN_LEVELS;
   }

   private static final String[] startServerScript =
   { "CLASSPATH=$TRSHOME/server/classes:$CLASSPATH",
     "case \"$1\" in",
     "'start')",
     "   for i in `ulimit -H -n`",
     "   do",
     "     :",
     "   done",
     "   ulimit -S -n $i >/dev/null",
     "   exec $JAVAEXE -Xrs -Xmx1024m -cp $CLASSPATH com.syrerio.itsrm.server.Server &",
     "   ;;",
     "'stop')",
     "   if test -n \"$2\"",
     "   then",
     "      shutdownmode=$2",
     "   else",
     "      shutdownmode=abort",
     "      /usr/bin/tty -s && shutdownmode=normal",
     "   fi",
     "   exec $JAVAEXE -cp $CLASSPATH com.syrerio.itsrm.server.UnixStopServer $shutdownmode &",
     "   ;;",
     "*)",
     "   echo \"Usage: $0 [ start | stop ]\"",
     "   ;;",
     "esac" };

   private static final String[] startAgentScript =
   { "showUsage()",
     "{",
     "  echo \"Usage: $0 [-host hostname] [-port portnum] [ start | [stop [abort | normal]] ] \"",
     "}",
     "",
     "procStop()",
     "{",
     "OP=\"stop\"",
     "SHIFTVAR=0",
     "shutdownmode=abort",
     "if test -n \"$1\"",
     "then",
     "       case \"$1\" in",
     "       'normal')  shutdownmode=normal;SHIFTVAR=1;;",
     "       'abort')   shutdownmode=abort;SHIFTVAR=1;;",
     "       *)         shutdownmode=abort;;",
     "  esac",
     "/usr/bin/tty -s && shutdownmode=$shutdownmode",
     "fi",
     "}",
     "",
     "while [ $# -ne 0 ]",
     "do      case \"$1\" in",
     "        \"-host\")      shift;",
     "                      HOST=$1;;",
     "        \"-port\")      shift;",
     "                      PORT=$1;;",
     "      'stop')         procStop $2",
     "                      if [ $SHIFTVAR -eq 1 ]",
     "                      then",
     "                         shift",
     "                      fi;;",
     "      'start')        OP=\"start\";;",
     "      esac",
     "shift;",
     "done",
     "",
     "case \"$OP\" in",
     "'start')",
     "./agentcli.sh -host $HOST -port $PORT deployer start TPCData &",
     "   ;;",
     "'stop')",
     "./agentcli.sh -host $HOST -port $PORT TPCData stop $shutdownmode &",
     "   ;;",
     "*)",
     "   showUsage",
     "   ;;",
     "esac",
   };

   private static final String[] exportScript =
   {"exec $JAVAEXE -cp $CLASSPATH com.syrerio.itsrm.tools.Export $1 $2" };

   private static final String[] repocopyScript =
   {
      "DBUSER=`grep '^user=' $TRSHOME/config/server.config | cut -d= -f2`",
      "DBPROFILE=`eval echo ~${DBUSER}/sqllib/db2profile`",
      "if [ -f $DBPROFILE ]",
      "  then",
      "    . $DBPROFILE",
      "fi",
      "exec $JAVAEXE -cp $CLASSPATH com.syrerio.itsrm.tools.repositorycopy.ImportExport" };


   /**
    * Create the startup scripts in the server directory.
    * These scripts allow the server to be started from a command
    * console.
    *
    * @exception LocalizableException An error was encountered
    *   creating the script.
    */
   static void makeServerScripts()
      throws LocalizableException
   {
      try
      {
         int instanceID = InstallData.installation.tiInstanceID;
         String[] zipFiles =
            Util.getZipFiles(InstallData.installDirectory + "/server/lib");
         String[] jarFiles =
            Util.getJarFiles(InstallData.installDirectory + "/server/lib");
         // This array is assembled but never passed on. writeEnviron builds the classpath in the
         // script from wildcards in libDir plus the JDBC drivers.
         String[] classPath =
            new String[zipFiles.length + jarFiles.length + InstallData.jdbcDrivers.length];
         System.arraycopy(zipFiles, 0, classPath, 0, zipFiles.length);
         System.arraycopy(jarFiles, 0, classPath, zipFiles.length,
             jarFiles.length);
         System.arraycopy(InstallData.jdbcDrivers, 0, classPath, zipFiles.length +
            jarFiles.length, InstallData.jdbcDrivers.length);
         // makeWriter, writeEnviron, writeScript and closeWriter must run in this order. They all
         // share the static writer, and writeEnviron prints through it.
         makeWriter(serverScriptRelative(), instanceID);
         // fileName is shared static state that the next makeWriter call overwrites, so its value
         // is copied out here for startServer to use later.
         serverStartupScript = fileName;
         writeEnviron( "server", classPath, true, false );
         writeScript(startServerScript);
         closeWriter();
         Util.setFilePermissions(fileName, 0700);
         // Links are made after the writer is closed, because makeLinks reads the shared fileName.
         // The start links must come before the stop links, since only the start pass creates the
         // script link that both sets point to.
         UnixScripts.makeLinks(START_RUN_LEVELS[Install.osType],
            UnixScripts.SERVER_SCRIPT_NAME,
            UnixScripts.SERVER_UP_LINK_NAME,
            instanceID);
         UnixScripts.makeLinks(STOP_RUN_LEVELS[Install.osType],
            UnixScripts.SERVER_SCRIPT_NAME,
            UnixScripts.SERVER_DOWN_LINK_NAME,
            instanceID);
      }
      catch (LocalizableException e)
      {
         throw e;
      }
      catch (IOException e)
      {
         Object[] args = { fileName };
         throw new NestableException("INS2084E", args, e);
      }
   }

   /**
   * Create the startup scripts in the agent directory.
   * These scripts allow the agent to be started from a command
   * console.
   *
   * @exception LocalizableException An error was encountered
   *   creating the script.
   */
   static void makeAgentScripts()
      throws LocalizableException
   {
      try
      {
          // This falls back to instance 1 when neither agent nor server installation data is
          // present.
          int instanceID = 1;
          if (InstallData.agentInstallation != null)
          {
              instanceID = InstallData.agentInstallation.tiInstanceID;
          }
          else if (InstallData.installation != null)
          {
             instanceID = InstallData.installation.tiInstanceID;
          }
	      makeAgtWriter(instanceID);
	      // The agent's fileName is copied out before anything else can open a writer and replace
	      // it.
	      agentStartupScript = fileName;
         String[] zipFiles =
            Util.getZipFiles(InstallData.agentInstallDirectory + "/agent/lib");
         String[] jarFiles =
            Util.getJarFiles(InstallData.agentInstallDirectory + "/agent/lib");
         String[] classPath =
            new String[zipFiles.length + jarFiles.length];
         System.arraycopy(zipFiles, 0, classPath, 0, zipFiles.length);
         System.arraycopy(jarFiles, 0, classPath, zipFiles.length ,
             jarFiles.length);
         writeEnviron( "agent", classPath, false, false );
         // HOST and PORT have to be written before the script body, because agentcli.sh in that
         // body reads them.
         writeHostAndPort();
	      writeScript(startAgentScript);
	      closeWriter();
	      Util.setFilePermissions(fileName, 0700);
      }
      catch (LocalizableException e)
      {
         throw e;
      }
      catch (IOException e)
      {
         Object[] args = { fileName };
         throw new NestableException("INS2084E", args, e);
      }
   }

   static String[] getLangPackFiles(String installDirectory)
   {
      // This yields one path per language pack code. For a code "xx", the path is
      // <dir>/server/lib/TSRMsrv_xx.zip.
      String[] zipFile = Upgrade.LANGPACKS;
      String[] pathArray = new String[zipFile.length];
      for (int i = 0; i < zipFile.length; i++)
      {
         pathArray[i] =
             new String(
                 installDirectory + File.separatorChar +
                    "server" + File.separatorChar +
                    "lib" + File.separatorChar +
                    "TSRMsrv_" +
                    zipFile[i] + ".zip"
                 );
      }
      return pathArray;
   }

   /**
    * Create the export and repository copy scripts in the server
    * tools directory.
    *
    * @return true
    *
    * @exception LocalizableException An error was encountered
    *   creating the script.
    */
   static boolean makeToolsScripts()
      throws LocalizableException
   {
      try
      {
         String[] cloudscapeJarFiles = null;
         String[] jarAndZipFiles = new String[1];
         String[] zipFiles =
            Util.getZipFiles(InstallData.installDirectory + SERVER_TOOLS_DIR);
         String[] jarFiles =
            Util.getJarFiles(InstallData.installDirectory + SERVER_TOOLS_DIR);
         String[] langPackFiles = getLangPackFiles(InstallData.installDirectory);
         String[] serviceJar = new String[1];

         // These paths are built with backslashes, unlike the slash paths used elsewhere in this
         // file.
         jarAndZipFiles[0] = InstallData.installDirectory +
                 "\\server\\lib\\TPCClasses.zip";

         serviceJar[0] = InstallData.installDirectory +
                 "\\..\\service\\TSRMService.jar";

         String[] classPath =
            new String[zipFiles.length + jarFiles.length +
               jarAndZipFiles.length + langPackFiles.length];

         // Order here is tools zips, TPCClasses.zip, tools jars, then language packs;
         // classpathLength tracks the next free slot.
         int classpathLength = 0;
         System.arraycopy(zipFiles, 0, classPath, classpathLength,
            zipFiles.length);
         classpathLength += zipFiles.length;

         System.arraycopy(jarAndZipFiles, 0, classPath, classpathLength,
            jarAndZipFiles.length);
         classpathLength += jarAndZipFiles.length;

         System.arraycopy(jarFiles, 0, classPath, classpathLength, jarFiles.length);
         classpathLength += jarFiles.length;

         System.arraycopy(langPackFiles, 0, classPath, classpathLength,
                             langPackFiles.length);
         classpathLength += langPackFiles.length;

         makeWriter(SERVER_TOOLS_DIR, EXPORT_SCRIPT_NAME);
         writeEnviron( "server", classPath, true, true );
         writeScript(exportScript);
         closeWriter();
         Util.setFilePermissions(fileName, 0755);

         // Create repository copy script
         String[] jarAndZip = new String[1];
         // TSRMins.jar location depends on whether this is a silent install
         if (InstallData.silent)
         {
            jarAndZip[0] = InstallData.installDirectory +
                    "/server/lib/TSRMins.jar" + ":" + InstallData.installDirectory +
                    "/server/lib/TSRMsrv.zip";
         }
         else
         {
            jarAndZip[0] = InstallData.installDirectory +
                    "/install/TSRMins.jar" + ":" + InstallData.installDirectory +
                    "/server/lib/TSRMsrv.zip";
         }

         // Cloudscape jar files
         if (SQLUtil.isCloudscape())
         {
            cloudscapeJarFiles =
               Util.getJarFiles(InstallData.installDirectory +
               CLOUDSCAPE_JAR_DIR);
         }

         // Five source arrays plus the optional Cloudscape jars. For example, 2 zips, 3 jars and 4
         // language packs give 2+3+4+1+1 = 11 slots without Cloudscape.
         int cpLength = zipFiles.length + jarFiles.length +
            langPackFiles.length + jarAndZip.length + serviceJar.length;
         if (SQLUtil.isCloudscape())
         {
            // cloudscapeJarFiles is set only when isCloudscape() is true, so this guard and the
            // one before the copy must use the same test, or a null array gets dereferenced.
            cpLength += cloudscapeJarFiles.length;
         }
         classPath = new String[cpLength];
         System.arraycopy(zipFiles, 0, classPath, 0, zipFiles.length);
         System.arraycopy(jarFiles, 0, classPath, zipFiles.length,
            jarFiles.length);
         System.arraycopy(langPackFiles, 0, classPath, zipFiles.length +
            jarFiles.length, langPackFiles.length);
         System.arraycopy(jarAndZip, 0, classPath, zipFiles.length +
            jarFiles.length + langPackFiles.length,
            jarAndZip.length);
         // The offset adds serviceJar.length where jarAndZip.length would be expected. Both
         // lengths are 1, so the jar lands in the slot right after jarAndZip.
         System.arraycopy(serviceJar, 0, classPath, zipFiles.length +
             jarFiles.length + langPackFiles.length + serviceJar.length,
             serviceJar.length);
         if (SQLUtil.isCloudscape())
         {
            // The Cloudscape jars start after the zip, jar, jarAndZip and language pack entries,
            // which puts them after the service jar, at the end of the array sized by cpLength.
            System.arraycopy(cloudscapeJarFiles, 0, classPath, zipFiles.length +
                jarFiles.length + jarAndZip.length + langPackFiles.length,
                cloudscapeJarFiles.length);
         }
         makeWriter(SERVER_TOOLS_DIR, REPOCOPY_SCRIPT_NAME);
         writeEnviron( "server", classPath, true, true );
         writeScript(repocopyScript);
         closeWriter();
         Util.setFilePermissions(fileName, 0755);
         return true;
      }
      catch (LocalizableException e)
      {
         throw e;
      }
      catch (IOException e)
      {
         Object[] args = { fileName };
         throw new NestableException("INS2084E", args, e);
      }
   }

   /**
    * Delete the links in the rc directories of the given run levels.
    * Failures are ignored.
    *
    * @param runLevels the different run levels to check
    * @param linkName the name to search for and delete
    * @param instanceID the instance id appended to the link name
    */
   static void deleteLinks(int[] runLevels, String linkName, int instanceID)
   {
      // Each pass resets the buffer to the base length, then builds base + "rcN.d/" + name + id.
      // For example, "/etc/rc3.d/S98tpcdsrv1" on Solaris. Return values from delete are ignored.
      StringBuffer buf = new StringBuffer(32);
      buf.append(SCRIPTS_BASE);
      int length = buf.length();
      for (int i = 0; i < runLevels.length; i++)
      {
         buf.setLength(length);
         buf.append("rc");
         buf.append(String.valueOf(runLevels[i]));
         buf.append(".d/");
         buf.append(linkName);
         buf.append(instanceID);
         File file = new File(buf.toString());
         file.delete();
      }
   }


   /**
    * Delete the script and its links in the rc directories.
    * Failures are ignored.
    * @param scriptName the name of the script file to delete
    * @param upLink the start link name
    * @param downLink the stop link name
    * @param instanceID the instance id appended to the names
    */
   static void deleteScripts(String scriptName, String upLink,
       String downLink, int instanceID)
   {
      // The osType table entry must be set, or deleteLinks dereferences null.
      UnixScripts.deleteLinks(START_RUN_LEVELS[Install.osType], upLink, instanceID);
      UnixScripts.deleteLinks(STOP_RUN_LEVELS[Install.osType], downLink, instanceID);
      StringBuffer buf = new StringBuffer(32);
      buf.append(UnixScripts.SCRIPTS_DIR);
      buf.append(scriptName);
      buf.append(instanceID);

      File file = new File(buf.toString());
      file.delete();
   }
   /**
   * Check to see if the input argument is a line which indicates that
   * the server is up and running.
   *
   * @param line the value to be checked
   *
   * @return true if the line contains the startup message,
   *         false otherwise
   */
   private static boolean isStartupLine(String line)
   {
     if (-1 == line.indexOf("GEN0198I"))
     {
       return false;
     }

     return true;
   }

   /**
   * Exec a process. Error stream output is copied to the log. When not
   * starting a service, any output on the error stream is a failure;
   * when starting a service, the startup message must appear.
   *
   * @param cmdLine The command arguments. The first parameter is the
   *  command name.
   * @param fromStartService true if the command starts a service
   *
   * @exception LocalizableException if an error occurs
   */
   public static void execProcess(String[] cmdLine, boolean fromStartService )
      throws LocalizableException
   {
      BufferedReader reader = null;
      try
      {
         // The runtime closes a process's streams when the process ends, and a start script ends
         // as soon as it has started its service in the background: there the service's error
         // stream is read through cat, which ends with the last process that holds it.
         String[] command = cmdLine;
         if (fromStartService)
         {
            command = new String[cmdLine.length + 4];
            command[0] = "/bin/sh";
            command[1] = "-c";
            command[2] = "\"$@\" 2>&1 >/dev/null | cat >&2";
            command[3] = "sh";
            System.arraycopy(cmdLine, 0, command, 4, cmdLine.length);
         }
         Process process = Runtime.getRuntime().exec(command);

         // Only stderr is consumed. If a child writes a lot to stdout, it can block.
         reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

         // A start command fails until the startup message is seen, so a service that exits or
         // closes stderr before printing it is reported as an error.
         boolean error = fromStartService ? true : false;
         boolean isServerStarting = true;
         String temp;
         // Only stderr is read, and the loop stops at the first startup line, so later stderr
         // output is left unread and nothing after it is logged. Without a start service, any
         // stderr line at all marks the command as failed.
         while (isServerStarting && (temp = reader.readLine()) != null)
         {
           if ( fromStartService )
           {
             if ( isStartupLine ( temp ) )
             {
               isServerStarting = false;
               error = false;
             }
           }
           else
           {
             error = true;
           }
           // The startup line itself is not logged; every line read before it is.
           if ( isServerStarting )
           {
             MessageLog.getThreadLog().println(temp);
           }
         }

         if (error)
         {
             Object[] args = { cmdLine[0] };
             throw new LocalizableException("INS2087E", args);
          }
       }
       catch (LocalizableException e)
       {
          throw e;
       }
       catch (IOException e)
       {
          Object[] args = { cmdLine[0] };
          throw new NestableException("INS2088E", args, e);
       }
       finally
       {
          if (reader != null)
          {
             try
             {
                reader.close();
             }
             catch (IOException ex)
             {
                // nothing to do here
             }
          }
       }
   }

   public static void execProcess( String[] cmdLine )
      throws LocalizableException
   {
     execProcess( cmdLine, true );
   }

   /**
    * Start the server
    *
    * @exception LocalizableException if an error occurs
    */
   static void startServer()
      throws LocalizableException
   {
      {
         String[] cmdLine = new String[2];
         cmdLine[0] = serverStartupScript;
         cmdLine[1] = "start";
         execProcess(cmdLine);
      }
   }

   /**
   * Start the agent
   *
   * @exception LocalizableException if an error occurs
   */
   static void startAgent()
     throws LocalizableException
   {
      {
        String[] cmdLine = new String[2];
        cmdLine[0] = agentStartupScript;
        cmdLine[1] = "start";
        execProcess(cmdLine);
      }
   }
   /**
    * Return the string of JDBC libs to add to CLASSPATH.
    * @return The name of the JDBC libs.
    */
    private static String getJDBCDrivers()
    {
       // Each driver is prefixed with ':'. The result is appended right after the wildcard
       // entries, and it is empty when there are no drivers.
       int length = InstallData.jdbcDrivers.length;
       String jdbcDrivers = new String();

       jdbcDrivers = "";
       for (int i = 0; i < length; i++)
       {
           jdbcDrivers = jdbcDrivers + ":" + InstallData.jdbcDrivers[i];
       }
       return jdbcDrivers;
    }

   private static void writeHostAndPort()
   {
     StringBuffer hostVar = new StringBuffer(32);
     StringBuffer portVar = new StringBuffer(32);

     hostVar.append("HOST=" + InstallData.localHost);
     portVar.append("PORT=" + InstallData.agentPort);

     writer.println(hostVar);
     writer.println(portVar);
   }
   /**
    * Write the CLASSPATH variable and update the library path environment
    * variable.
    * @param classPathFiles the names of the files that comprise the
    *                       classpath.
    */

   private static void writeEnviron( String binParentDir, String[] classPathFiles,
                                    boolean isServerScript, boolean needToolsZip )
   {
      String libDir = "";
      String toolsDir = InstallData.installDirectory +
                            File.separator + "server" +
                            File.separator + "tools" + File.separator;

      if(isServerScript)
          libDir = InstallData.installDirectory + File.separator +
                    "server" + File.separator + "lib" + File.separator;

      else
          libDir = InstallData.agentInstallDirectory + File.separator +
                    "agent" + File.separator + "lib" + File.separator;

      writer.println("DYNAMIC_CLASSPATH=\"\"");
      writer.println("");
      writer.println("setClassPath()");
      writer.println("{");
      writer.println("        BEG=\"TRUE\"");
      // The shell loop joins each match with ':'. An unmatched glob stays as its literal pattern
      // and is still added.
      if ( needToolsZip )
         writer.println("        for f in " + libDir + "*.jar "+ libDir +
                      "*.zip "+ toolsDir + "*.jar "+ toolsDir + "*.zip");
      else
         writer.println("        for f in " + libDir + "*.jar "+ libDir + "*.zip");
      writer.println("        do");
      writer.println("                if [ $BEG = \"TRUE\" ]");
      writer.println("                then");
      writer.println("                        DYNAMIC_CLASSPATH=\"$f\"");
      writer.println("                else");
      writer.println("                        DYNAMIC_CLASSPATH=\"$DYNAMIC_CLASSPATH:$f\"");
      writer.println("                fi");
      writer.println("                BEG=\"FALSE\"");
      writer.println("        done");

      // JDBC drivers are added only for server scripts.
      if(isServerScript)
          writer.println("        DYNAMIC_CLASSPATH=\"$DYNAMIC_CLASSPATH" +
                     getJDBCDrivers() + "\"");

      writer.println("}");
      writer.println("");

      // The agent script never sets TRSHOME or JAVAEXE. It relies on EPHOME and agentcli.sh
      // instead.
      if (isServerScript)
      {
         writer.println("TRSHOME=" + InstallData.installDirectory);
         writer.println("JAVAEXE=" + InstallData.javaExe);
      }
      writer.println("EPHOME=" + InstallData.endpointInstallDirectory);
      writer.println("setClassPath");

      writer.println("CLASSPATH=$DYNAMIC_CLASSPATH");

      String platform = "";
      String libpath = "";
      String spath = "";

      switch(Install.osType)
      {
         case 1:
         {
            String osArch = System.getProperty("os.arch", " ");
            osArch = osArch.toLowerCase();
            if (osArch.startsWith("s390"))
            {
               platform = "linux_s390";
            }
            else if(osArch.startsWith("ppc"))
                platform = "linux_power";
            else
               platform = "linux_i386";
            libpath = "LD_LIBRARY_PATH";
            spath = libpath + "=$TRSHOME/"+binParentDir+"/bin/" + platform + ":$TRSHOME/install";
            break;
         }
         // Types 3 and 7 both use the HP-UX PA-RISC library directory.
         case 3:
         {
            platform = "hp-ux_pa-risc";
            libpath = "SHLIB_PATH";
            spath = libpath + "=$TRSHOME/"+binParentDir+"/bin/" + platform + ":$TRSHOME/install";
            break;
         }
         case 6:
         {
            platform = "solaris_sparc";
            libpath = "LD_LIBRARY_PATH";
            spath = libpath + "=$TRSHOME/"+binParentDir+"/bin/" + platform + ":$TRSHOME/install";
            break;
         }
         case 7:
         {
            platform = "hp-ux_pa-risc";
            libpath = "SHLIB_PATH";
            spath = libpath + "=$TRSHOME/"+binParentDir+"/bin/" + platform + ":$TRSHOME/install";
            break;

         }
         // Any other type is treated as AIX. Here the path ignores binParentDir and always uses
         // server/bin/aix_power.
         default:
         {
            // AIX
            libpath = "LIBPATH";
            spath = libpath + "=$TRSHOME/install:$TRSHOME/java/bin/classic:$TRSHOME/java/bin:$TRSHOME/server/bin/aix_power";

            break;
         }
      }
      String exportThese = libpath;

      // exportThese always starts with the library variable's name. That name is exported even for
      // agent scripts, which never assign it.
      if (isServerScript)
      {
         if (InstallData.dbLibpath != null)
         {
            // A sibling directory with a "32" suffix is preferred when it exists, for example lib
            // becomes lib32. InstallData.dbLibpath is changed for good, so later calls keep the
            // new value.
            if (!InstallData.dbLibpath.endsWith("32"))
            {
                String udbLib32 = InstallData.dbLibpath+"32";

               if (new File(udbLib32).isDirectory())
               {
                  InstallData.dbLibpath = udbLib32;
               }
            }

            spath += ':'+InstallData.dbLibpath;  // like /usr/opt/db2_07_01/lib32
         }

         if (InstallData.udbInstance != null)
         {
            // explicitly name the database instance
            writer.println("DB2INSTANCE="+InstallData.udbInstance);
            exportThese += " DB2INSTANCE";
         }
      }

      if (isServerScript)
         writer.println(spath);

      // Only LC_ALL is set, from the first non-empty locale variable
      writer.println();
      String locale = UnixScripts.determineLocale();
      if (locale != null)
      {
         writer.println("LC_ALL="+locale);
         exportThese += " LC_ALL";
      }
      writer.println();

      writer.println("export "+exportThese);
      if ( isServerScript )
         writer.println("cd $TRSHOME");
      else
         writer.println("cd $EPHOME");
   }

   /**
    * Write the startup script.
    * @param x the startup script.
    */
   private static void writeScript(String[] x)
   {
      for (int i = 0; i < x.length; i++)
      {
         writer.println(x[i]);
      }
   }

   /**
    * Link the script into the scripts directory and create the
    * run level links to it.
    *
    * @param runLevels the different run levels to set
    * @param scriptName the script that we are linking to
    * @param linkName the link name (will be appended with the instance id)
    * @param instanceID the tivoli instance id
    * @exception LocalizableException
    */
   private static void makeLinks(int[] runLevels, String scriptName, String linkName,
                      int instanceID)
      throws LocalizableException
   {
      StringBuffer buffer = new StringBuffer(32);

      buffer.append(SCRIPTS_DIR);
      buffer.append(scriptName);
      buffer.append(instanceID);
      String script = buffer.toString();

      // Only for start links: link the generated file into the scripts directory
      if (linkName.charAt(0) == 'S')
      {
          Util.makeSymbolicLink(fileName, script);
      }

      for (int i = 0; i < runLevels.length; ++i)
      {
         // Truncating to the SCRIPTS_BASE length drops the script path built above. That only
         // works because SCRIPTS_DIR starts with SCRIPTS_BASE, which the static initializer
         // guarantees in every branch.
         buffer.setLength(SCRIPTS_BASE.length());
         buffer.append("rc");
         buffer.append(String.valueOf(runLevels[i]));
         buffer.append(".d/");
         buffer.append(linkName);
         buffer.append(instanceID);
         String link = buffer.toString();

         // Link in the various rc directories to the global unix startup script
         Util.makeSymbolicLink(script, link);
      }
   }
   /**
   * Set the name of the startup script
   */
   public static void setServerStartupScript()
   {
      int instanceID = InstallData.installation.tiInstanceID;
      setFileName(serverScriptRelative(), instanceID);
      serverStartupScript = fileName;
   }

   /**
    * The relative path to the server startup script.
    * @return the relative path to the server startup script.
    */
   private static String serverScriptRelative()
   {
      return "server/" + SERVER_SCRIPT_NAME;
   }

   private static void setFileName(String name, int instanceID)
   {
      // Set the startup file name
      String scriptsDir = InstallData.installDirectory + "/";
      fileName = scriptsDir + name + String.valueOf(instanceID);
   }

   /**
    * Make a writer for a file in the specified directory.
    * @param name the relative name of the file.
    * @param instanceID the Tivoli instance ID.
    */
   private static void makeWriter(String name, int instanceID)
      throws IOException
   {
      setFileName(name, instanceID);

      writer = new PrintWriter(new BufferedWriter
               (new FileWriter(fileName)));
      writer.println("#!/bin/sh");
      // This ignores SIGHUP, so the service keeps running after the launching terminal closes.
      writer.println("trap '' 1");
      writer.println("");
   }

   /**
   * Make a writer for an agent script
   * @param instanceID the Tivoli instance ID
  */
   private static void makeAgtWriter(int instanceID)
      throws IOException
   {
    String scriptsDir = InstallData.endpointInstallDirectory +
                        Constants.AGENT_RELATIVE_DIRECTORY + File.separator;
    fileName = scriptsDir + AGENT_SCRIPT_NAME + String.valueOf(instanceID);
    writer = new PrintWriter(new BufferedWriter
               (new FileWriter(fileName)));
    writer.println("#!/bin/sh");
    writer.println("trap '' 1");
    writer.println("");
   }

   private static void makeWriter(String subDir, String name)
      throws IOException
   {
      fileName = InstallData.installDirectory + "/" +
                 subDir + "/" + name;

      writer = new PrintWriter(new BufferedWriter
               (new FileWriter(fileName)));
      // Tools scripts get no SIGHUP trap and no instance-id suffix.
      writer.println("#!/bin/sh");
      writer.println("");
   }

   /**
    * Close the writer.
    */
   private static void closeWriter()
      throws LocalizableException
   {
      // The field is cleared before closing, so a failed close still leaves no stale writer
      // behind.
      PrintWriter temp = writer;
      writer = null;
      closeWriter(temp);
   }

   /**
    * Close the writer.
    *
    * @param writer the writer to close, may be null
    */
   static void closeWriter(PrintWriter writer)
      throws LocalizableException
   {
      if (writer != null)
      {
         writer.close();
         // PrintWriter does not throw I/O errors, so checkError after close is the only way a
         // failed write or close shows up.
         if (writer.checkError())
         {
            Object[] args = { fileName, "" };
            throw new LocalizableException("INS1022E", args);
         }
      }
   }

   /**
    * Return the locale.
    * @return locale
    */
    public static String determineLocale()
    {
       String value = null;
       String locale = null;
       int i = 0;

       // The first variable that is not empty wins, in the order LANG, LC_ALL, LC_CTYPE. The
       // result is null when all three are empty or unset.
       while ( locale == null && i < localizationVars.length )
       {
          value = EnvUtil.getEnv(localizationVars[i]);
          if ( com.syrerio.itsrm.common.Util.isEmpty(value) )
          {
            i++;
            continue;
          }
          else
          {
             locale = value;
          }
       }
       return locale;
    }
}
