package com.syrerio.itsrm.TStorm.agent.backup;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.SubprocessRegistry;
import com.syrerio.itsrm.agent.svp.WindowsCommandContext;
import com.syrerio.itsrm.agent.svp.WindowsScriptRunner;
import com.syrerio.itsrm.agent.svp.unixscripts.InternalCommandContext;
import com.syrerio.itsrm.agent.svp.unixscripts.PlatformSpecific;
import com.syrerio.itsrm.agent.svp.unixscripts.UnixScriptRunner;
import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/** This class is responsible for running an TSM backup using TSM's dsmc
 * command.  It runs the backup using a file list.
 */
public class TSMDriver extends BackupDriver implements FilenameFilter
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp." +
    "\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92" +
    "\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved." +
    "\nUS Government Users Restricted Rights - Use, duplication " +
    "\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  /** Windows registry key for TSM */
  private static final String WIN_REGISTRY_KEY = "SOFTWARE\\IBM\\ADSM\\CURRENTVERSION\\BACKUPCLIENT\\";

  /** Separator line for logging messages */
  private static final String SEPARATOR_LINE = "----------------------------------------------------------------------------------------";

  // Constants used for determining whether we support the TSM version.
  private static final int MIN_TSM_VERSION = 5;
  private static final int MIN_TSM_RELEASE = 1;
  private static final String MIN_NEW_TSM_VERSION = "05010000";

  /** TSM actions passed to the dsmc command, indexed by
   * BackupAction.baType.
   */
  private static final String[] TSM_COMMANDS =
  {
    "archive", "selective", "incremental"
  };

  /** Starting name of the TSM version file (Unix only) */
  private static String tsmUnixVersionFile;

  /** Starting name of the TSM version file (Unix only, new format) */
  private static String newTsmUnixVersionFile;

 static
 {
    // On Unix, we check for a specific file to determine
    // the TSM version.
    tsmUnixVersionFile = "TSMBAC";
    // The old and new version-file prefixes share the "TSMBAC" stem. accept() and
    // isTSMVersionSupported() rely on the old prefix being the longer of the two.
    newTsmUnixVersionFile = "TSMBAC";
    if (!Agent.isWindows)
    {
        if (Agent.hardwareID.osType == 2) // AIX
        {
            tsmUnixVersionFile += "AIX";
            newTsmUnixVersionFile += "X";
        }
        else if (Agent.hardwareID.osType == 3) // HP-UX
        {
            tsmUnixVersionFile += "HPX";
            newTsmUnixVersionFile += "H";
        }
        else if (Agent.hardwareID.osType == 6) // Solaris
        {
            tsmUnixVersionFile += "SUN";
            newTsmUnixVersionFile += "S";
        }
        else
        {
            tsmUnixVersionFile += "LNX";
            newTsmUnixVersionFile += "L";
        }
    }
 }

  /** Used to cache the TSM directory value */
  private static String dsmDirCache;

  /** Used to cache the environment block */
  private static long envBlock = 0;

  /** Buffer used for creating command arguments */
  private StringBuffer buffer;

  /** The TSM directory to use */
  private String dsmDir;

  /** The backup action */
  private BackupAction backupDef;

  /** Name of the log file to write */
  private String logFileName;

  public TSMDriver()
  {
    // One buffer is reused per instance and cleared before each command is built, so the instance
    // is not meant for concurrent runBackup calls.
    buffer = new StringBuffer();
  }

  /** {@inheritDoc}
   */
  @Override
  public void initialize(BackupAction backupDef, String logFileName)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSMDriver.class.getName(),
                        "initialize", "backupDef, logFileName");
    this.backupDef = backupDef;
    this.logFileName = logFileName;

    dsmDir = getDsmDir();
    if (dsmDir == null)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TSMDriver.class.getName(), "initialize");
      throw new GeneralException("STA0404E", null);
    }
    MessageLog.logMessage("STA0405I", dsmDir);

    // setEnvironment() is only reached when the version check returns normally. A missing or
    // too-old version throws before any environment block is built.
    if (isTSMVersionSupported())
      setEnvironment(dsmDir);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TSMDriver.class.getName(), "initialize");
  }

  /** {@inheritDoc}
   */
  @Override
  public int runBackup(String[] fileArray, String user,
                       String domain, String password)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSMDriver.class.getName(),
                        "runBackup", "fileArray, user, domain, password");

    int rc = 0;
    File tempFile = null;
    // baType indexes TSM_COMMANDS directly, so it must be 0, 1 or 2 (archive, selective,
    // incremental).
    String dsmCommand = TSM_COMMANDS[backupDef.baType];
    try
    {
      // put the file list in a file
      tempFile = writeFileList(fileArray);

      // Build up the command lines and run the commands.
      PlatformSpecific ps;
      InternalCommandContext context;
      if (Agent.isWindows)
      {
        ps = WindowsScriptRunner.makePlatformSpecific();
        String exe = dsmDir + "\\" + "dsmc.exe";
        buffer.setLength(0);
        buffer.append(delimit(exe));
        buffer.append(' ');
        buffer.append(dsmCommand);
        buffer.append(" -subdir=no -filelist=");
        buffer.append(delimit(tempFile.getPath()));
        // The trailing space separates the fixed flags from any appended baOptions, whichever
        // branch is taken.
        if (backupDef.baDeleteFile)
          buffer.append(" -deletefiles ");
        else
          buffer.append(' ');
        if (backupDef.baOptions != null)
          buffer.append(backupDef.baOptions);
        context = new WindowsCommandContext(buffer.toString(),
                                            user, domain, password, envBlock);
        context.exe = exe;
      }
      else
      {
        ps = UnixScriptRunner.getPlatformSpecific();
        context = new InternalCommandContext();
        context.exe = dsmDir + "/" + "dsmc";
        context.envBlock = envBlock;

        // Create the argv parm array
        int parmCount = 4;
        if (backupDef.baDeleteFile)
          ++parmCount;
        context.argv = makeArgvArray(backupDef.baOptions, parmCount);
        context.argv[0] = context.exe;
        context.argv[1] = dsmCommand;
        buffer.setLength(0);
        buffer.append("-filelist=");
        buffer.append(tempFile.getPath());
        context.argv[2] = buffer.toString();
        context.argv[3] = "-subdir=no";
        if (backupDef.baDeleteFile)
          context.argv[4] = "-deletefiles";
      }
      context.logFileName = logFileName;
      MessageLog.logMessage("STA0422I", dsmCommand);

      // Write a separator line to the log.
      MessageLog.getThreadLog().println(SEPARATOR_LINE);

      ps.start(context);
      // The subprocess is registered only while it is being waited on. If waiting throws, the
      // unregister call is skipped.
      SubprocessRegistry.register(context.handle);
      int status = context.waitForExitAndReturnStatus();
      SubprocessRegistry.unregister(context.handle);

      MessageLog.getThreadLog().println(SEPARATOR_LINE);

      // Handle the exit status
      if (status == 0)
      {
        // Successful completion
        MessageLog.logMessage("STA0423I", dsmCommand);
      }
      // Issue a warning message if the result code is less than 12 and
      // set the return code to 4 (warning).
      else if (status < 12)
      {
        MessageLog.logMessage("STA0431W", dsmCommand,
          new Integer(status));
        rc = 4;
      }
      // Issue a message and set the return code to 8 (error).
      else
      {
        MessageLog.logMessage("STA0424E", dsmCommand,
          new Integer(status));
        rc = 8;
      }
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TSMDriver.class.getName(), "runBackup", e);
      e.print();
      rc = 8;
    }
    catch (LocalizableException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TSMDriver.class.getName(), "runBackup", e);
      e.print();
      rc = 8;
    }
    finally
    {
      // Clean up.
      if (tempFile != null)
        tempFile.delete();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TSMDriver.class.getName(), "runBackup", rc);
    return rc;
  }

  /** Return the TSM software directory.
   *
   * The following places are tried in this order (caching what is found, so
   * we don't have to do this lookup each time):
   * <ol>
   *   <li>The environment variable DSM_DIR.
   *   <li>For Windows, the PATH value under the key SOFTWARE\IBM\ADSM\CURRENTVERSION\BACKUPCLIENT\
   *   <li>For Unix, standard directories where the product would be installed.
   *   <li>For Unix, the directory containing the dsmc command symlink (specifically,
   * the canonical name of /usr/bin/dsmc).
   * </ol>
   *
   * @return the directory, or null on error.
   */
  private static synchronized String getDsmDir()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSMDriver.class.getName(),
                        "getDsmDir", "");

    // Check for the TSM directory.  Try the value saved earlier first, to
    // avoid looking it up again every time and adding environment entries.
    if (dsmDirCache != null && (new File(dsmDirCache)).isDirectory())
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TSMDriver.class.getName(),
                         "getDsmDir", dsmDirCache);
      return dsmDirCache;
    }

    // envBlock must be reset to 0 after freeing. setEnvironment() allocates a new block only when
    // the value is 0.
    EnvUtil.freeEnvBlock(envBlock);
    envBlock = 0;

    // Use the standard product variable value.
    dsmDirCache = EnvUtil.getEnv("DSM_DIR");
    // The existence check comes before the trailing-separator strip. An empty DSM_DIR would make
    // lastChar -1, but it is not a directory, so charAt is never reached with that value.
    if (dsmDirCache != null && (new File(dsmDirCache)).isDirectory())
    {
      // Remove a trailing slash.
      int lastChar = dsmDirCache.length() - 1;
      if (dsmDirCache.charAt(lastChar) == File.separatorChar)
        dsmDirCache = dsmDirCache.substring(0, lastChar);

      if (TraceLogger.enableTrace)
        TraceLogger.exit(TSMDriver.class.getName(),
                         "getDsmDir", dsmDirCache);
      return dsmDirCache;
    }

    // Try using the Windows registry.
    if (Agent.isWindows)
    {
      dsmDirCache = getRegistryValue("PATH");
      if (dsmDirCache != null && !(new File(dsmDirCache)).isDirectory())
        dsmDirCache = null;
    }
    else
    {
      // Unix: Try the standard location.
      if (Agent.hardwareID.osType == 2) // AIX
      {
        dsmDirCache = "/usr/tivoli/tsm/client/ba/bin";
      }
      else
      {
        dsmDirCache = "/opt/tivoli/tsm/client/ba/bin";
      }
      if (!(new File(dsmDirCache)).isDirectory())
      {
        // Try the directory containing the dsmc command, using the
        // canonical path of /usr/bin/dsmc.
        dsmDirCache = null;
        File f = new File("/usr/bin/dsmc");
        if (f.exists())
        {
          try
          {
            String dsmc = f.getCanonicalPath();
            // This keeps the directory part of the resolved symlink target. For example,
            // "/opt/tivoli/tsm/client/ba/bin/dsmc" gives "/opt/tivoli/tsm/client/ba/bin". The
            // result is not checked for being a directory.
            dsmDirCache = dsmc.substring(0, dsmc.lastIndexOf('/'));
          }
          catch(IOException e)
          {
            if (TraceLogger.enableTrace)
              TraceLogger.exception(TSMDriver.class.getName(),
                                    "getDsmDir", e);
            dsmDirCache = null;
            MessageLog.logException("STA0403E", e);
          }
        }
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TSMDriver.class.getName(),
                       "getDsmDir", dsmDirCache);
    return dsmDirCache;
  }

  /** Return the registry value given the registry name.
   * @param name the registry name
   * @return the registry value, or null if not found
   */
  private static String getRegistryValue(String name)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSMDriver.class.getName(),
                        "getRegistryValue", "name");
    try
    {
      Object keyValue = RegistryUtil.getValue(
        WIN_REGISTRY_KEY, name);
      // A registry value that is not a String is treated the same as a missing value.
      String traceResult = (keyValue instanceof String)
        ? (String) keyValue : null;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TSMDriver.class.getName(),
                         "getRegistryValue", traceResult);
      return traceResult;
    }
    catch (LocalizableException e)
    {
      e.print();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TSMDriver.class.getName(),
                              "getRegistryValue", e);
        TraceLogger.exit(TSMDriver.class.getName(),
                         "getRegistryValue", null);
      }
    }
    return null;
  }

  /** Check that the TSM version is supported.
   * The TSM version is supported if it is 5.1 or higher.
   * This method uses the registry on Windows or the TSM directory
   * on Unix to determine the TSM version.
   * @return true if the version is supported
   * @throws GeneralException if something is wrong with the version
   */
  private boolean isTSMVersionSupported() throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSMDriver.class.getName(),
                        "isTSMVersionSupported", "");

    // On Windows, get the BACKUPCLIENT version.
    String version = null;
    if (Agent.isWindows)
    {
      version = getRegistryValue("PTFLEVEL");
    }
    // Find the TSMBAC file in the tivinv directory beside the
    // client/ba/bin directory.
    else
    {
      // The inventory directory sits beside "client/ba/bin". For example,
      // "/opt/tivoli/tsm/client/ba/bin" gives "/opt/tivoli/tsm/tivinv". If dsmDir does not contain
      // that suffix, no version is found and the method throws STA0406E.
      int end = dsmDir.lastIndexOf("client/ba/bin");
      if (end > 0)
      {
        String inventoryDir = dsmDir.substring(0, end) + "tivinv";
        File inventoryFile = new File(inventoryDir);
        if (inventoryFile.isDirectory())
        {
          String[] fileArray = inventoryFile.list(this);
          if (fileArray != null && fileArray.length > 0)
          {
            // The old prefix is tried first because it is longer than the new one and both begin
            // with "TSMBAC". Stripping only the shorter prefix from an old-format name would leave
            // the platform letters in front of the version. Only the first listed match is used,
            // and list() gives no particular order.
            if (fileArray[0].startsWith(tsmUnixVersionFile))
              version = fileArray[0].substring(
                tsmUnixVersionFile.length());
            else
              version = fileArray[0].substring(
                newTsmUnixVersionFile.length());
          }
        }
      }
    }

    if (version == null)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TSMDriver.class.getName(),
                         "isTSMVersionSupported");
      throw new GeneralException("STA0406E", null);
    }

    MutableInteger versionInt = new MutableInteger();
    MutableInteger releaseInt = new MutableInteger();

    // See if the version is sufficient.
    boolean badVersion = false;
    // Old-format names end in ".SIG" and carry a dotted version, so the first two numbers are
    // parsed. New-format names end in ".SYS" and carry a fixed-width digit string, which is
    // compared as text. For example, "05010000" sorts equal to MIN_NEW_TSM_VERSION, so it passes.
    // A name that also matches the old prefix but is ".SYS" still goes through the string compare.
    if ( version.endsWith(".SIG") || Agent.isWindows )
    {
      // The first two numbers are taken as the version and release.
      // For example, version "5.1.6.1" is version "5.1".
      int index = getNumber(version, 0, versionInt);
      getNumber(version, index, releaseInt);
      if (versionInt.value < MIN_TSM_VERSION ||
          (versionInt.value == MIN_TSM_VERSION &&
           releaseInt.value < MIN_TSM_RELEASE))
      {
        badVersion = true;
      }
    }
    else
    {
      // Use the new version format.
      if (version.compareTo(MIN_NEW_TSM_VERSION) < 0)
      {
        badVersion = true;
        // The version and release shown in the error come from the first four characters as two
        // two-digit numbers. For example, "04020000" gives version 4, release 2. This assumes the
        // string has at least four digits. They are filled in only when the version is rejected.
        versionInt.value = (version.charAt(0)-'0')*10 +
                         (version.charAt(1)-'0');
        releaseInt.value = (version.charAt(2)-'0')*10 +
                         (version.charAt(3)-'0');
      }
    }
    if (badVersion)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TSMDriver.class.getName(),
                         "isTSMVersionSupported");
      Object[] args =
      {
        versionInt, releaseInt
      };
      throw new GeneralException("STA0410E", args);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TSMDriver.class.getName(),
                       "isTSMVersionSupported", true);
    return true;
  }

  /** Get an integer from a string, starting at an offset.
   * @param str the string to parse
   * @param offset the character offset at which to start parsing
   * @param result container for result (assumed to already be zero)
   * @return one beyond the last character offset from which
   *   the value was extracted
   */
  private int getNumber(String str, int offset, MutableInteger result)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSMDriver.class.getName(),
                        "getNumber", "str, offset, result");
    char c;
    while (offset < str.length())
    {
      c = str.charAt(offset++);
      if (c >= '0' && c <= '9')
      {
        // Digits accumulate in decimal until the first non-digit. That character is consumed, so
        // the returned offset skips one separator. For example, "5.1.6" from offset 0 gives 5 and
        // returns 2. There is no overflow guard, and result must start at zero.
        result.value *= 10;
        result.value += c - '0';
      }
      else
      {
        break;
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TSMDriver.class.getName(),
                       "getNumber", offset);
    return offset;
  }

  /** Set the necessary TSM environment variables for the running
   * of the backup.
   * @param dsmDir TSM directory path
   * @throws GeneralException if a variable cannot be set
   */
  private static synchronized void setEnvironment(String dsmDir)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSMDriver.class.getName(),
                        "setEnvironment", "dsmDir");

    // The environment block is built once and shared by all drivers. It is rebuilt only after
    // getDsmDir() frees it on a directory change. Both methods synchronize on the class for that
    // reason.
    if (envBlock == 0)
    {
      envBlock = EnvUtil.allocEnvBlock();
      EnvUtil.modifyEnvBlock(envBlock, "DSM_DIR", dsmDir);

      // If DSM_CONFIG does not exist on Windows, set it.
      if (Agent.isWindows)
      {
        String value = EnvUtil.getEnv("DSM_CONFIG");
        // The existing DSM_CONFIG and DSM_LOG values are kept only if they point to something that
        // exists. Otherwise, defaults under dsmDir are placed in the child's block, not in this
        // process's environment.
        if (value == null || !(new File(value)).exists())
          EnvUtil.modifyEnvBlock(envBlock, "DSM_CONFIG", dsmDir + "\\dsm.opt");

        // If DSM_LOG does not exist (as a directory), set it.
        value = EnvUtil.getEnv("DSM_LOG");
        if (value == null || !(new File(value)).isDirectory())
          EnvUtil.modifyEnvBlock(envBlock, "DSM_LOG", dsmDir);
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TSMDriver.class.getName(),
                       "setEnvironment");
  }

  /** Method used by this class's list() call to filter the files that it
   * scans to find the version information.
   * @param dir the directory being scanned
   * @param name a candidate file name
   * @return true if the file name starts with tsmUnixVersionFile and ends
   *   with ".SIG", or starts with newTsmUnixVersionFile and ends with ".SYS"
   */
  public boolean accept(File dir, String name)
  {
    // Only file names with a version-file prefix and a matching suffix are listed. Old names pair
    // with ".SIG" and new names with ".SYS".
    return (name.startsWith(tsmUnixVersionFile) && name.endsWith(".SIG")) ||
      (name.startsWith(newTsmUnixVersionFile) && name.endsWith(".SYS"));
  }
}
