/*
 * Writes the plain-text configuration files an install needs. create() picks the server or agent
 * set from InstallData.component, and each writer method opens one file with makeWriter, emits
 * [section] headers and key=value lines through printKeyValuePair, then ends it with closeWriter.
 * Every writer shares one static PrintWriter, file name and line buffer, so only one file can be
 * open at a time, and each print must come between makeWriter and closeWriter. closeWriter turns a
 * buffered write failure into a LocalizableException naming the file. The namespace and NAS
 * writers first move the previous file to a backup, which they restore on such a failure.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.San.server.svp.CimomConfig;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.Transform;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

class ConfigCreator
{
  /**
   * Separators on both sides make getConfigDir's result end in a separator, so callers append bare
   * file names such as "server.config".
   */
  final static String CONFIG_DIR = File.separator + "config" + File.separator;
  /**
   * The one open output file, shared by every writer method; it is null between files so that
   * closeWriter can be called again harmlessly.
   */
  private static PrintWriter writer;
  /**
   * Reused for each key=value line and cleared first each time, so lines from two files must never
   * be built at the same moment.
   */
  private static StringBuffer buffer = new StringBuffer(64);
  /**
   * Path of the file last opened by makeWriter, kept for the success log and the INS1022E error
   * arguments.
   */
  private static String fileName;
  static final String CIMOM_SVP = "San.server.svp.CimomSvp";
  static final String SRM_CONFIG = "TPCD.config";
  static final String SERVER_CONFIG = "server.config";
  static final String SCHEDULER_CONFIG = "Scheduler.config";
  static final String AGENT_CONFIG = "agent.config";
  static final String NAS_CONFIG = "nas.config";
  static final String NAMESPACE_CONFIG = "namespace.config";
  static final String NATIVE_LOG_CONFIG = "nativelog.config";
  /**
   * Both directories are fixed when the class is first initialized, so later changes to the
   * InstallData install paths do not move them.
   */
  static String serverConfigDir = getConfigDir(InstallData.installDirectory);
  static String agentConfigDir = getConfigDir(InstallData.agentInstallDirectory);

  /**
   * Each name becomes its own [service] section in server.config, in this order.
   */
  private static final String[] services = {"TStorm.server.svp.GuiSvp", "TStorm.server.svp.AgentSvp", "scheduler.Scheduler", "San.server.svp.CimomSvp"};
  /**
   * Written to nas.config exactly as they stand, one per line.
   */
  private static final String[] NAS_VENDORS = {"36    Digital Equipment Corporation", "789   Network Appliance", "1139  EMC Corporation", "4693  Maxtor", "6411  Quantum/SNAP"};
  private static final String[] NAMESPACES = {"/root/XP", 
    "/root/EMA", 
    "/root/hitachi/dm24", 
    "/root/hitachi/dm30", 
    "/root/ibm", 
    "/root/cimv2", 
    "/root/lsissi", 
    "/root/emc", 
    "/root/Hitachi/dm35", 
    "/root/tpd", 
    "root/se6x20", 
    "interop", 
    "root/snia", 
    "root/PG_Interop", 
    "root/sun3510", 
    "root/se6130", 
    "root/hpmsa", 
    "root/MSA", 
    "root/EVA", 
    "root/VA"};

  /**
   * Returns true only when every file for the chosen component was written; a failed password
   * transform, a write error or any other I/O error yields false after the open file is closed.
   */
  static boolean create()
  {
    try
    {
      // Component 1 writes the server files and then falls into case 2; any other value writes
      // nothing and still returns true.
      switch (InstallData.component)
      {
      case 1:
        Util.ensureDirectoryExists(serverConfigDir);
        serverConfig();
        String passwordFile = serverConfigDir + "repository.config";
        String password = null;
        // Repository type 5 stores the UDB DBA password, matching the user that serverConfig
        // writes for the same type.
        if (SQLUtil.repositoryType == 5)
        {
          password = InstallData.udbDBAPswd;
        }
        else
        {
          password = InstallData.trellisoftPasswd;
        }
        // The password goes to repository.config only through Transform.putTransformed; if that
        // reports failure, the remaining server and agent files are not written.
        if (!Transform.putTransformed(password, passwordFile)) return false;
        SuperUser.adminAccessOnly(passwordFile);
        schedulerConfig();
        storageAlertOSConfig();
        createNamespaceConfig(serverConfigDir);
        createCimomConfig();
        createEPManagerConfig();
        nativeLogConfig(serverConfigDir);
        // a server install also configures the local agent
      case 2:
        // A silent install writes no agent.config, agent nativelog.config or PROBE_ME, even for a
        // server install.
        if (!InstallData.silent)
        {
          Util.ensureDirectoryExists(agentConfigDir);
          agentConfig();
          nativeLogConfig(agentConfigDir);
          probeMe();
        }
        break;
      }
      return true;
    }
    catch (LocalizableException e)
    {
      // Write errors that closeWriter detects arrive here and are printed; other I/O failures fall
      // to the next handler and are logged as INS1016E.
      e.print();
    }
    catch (IOException e)
    {
      MessageLog.logException("INS1016E", e);
    }
    finally
    {
      // Closes a file left open by an exception part-way through; after a normal run writer is
      // already null and this does nothing.
      try
      {
        closeWriter();
      }
      catch (LocalizableException localLocalizableException)
      {
      }
    }
    return false;
  }

  private static void serverConfig() throws IOException
  {
    // serverConfigDir already ends in a separator, so the file name is appended directly.
    makeWriter(serverConfigDir + "server.config");
    writer.println("[controller]");
    printKeyValuePair("port", String.valueOf(InstallData.serverPort));
    printKeyValuePair("maxConnections", String.valueOf(500));
    printKeyValuePair("routerThreads", String.valueOf(1));
    printKeyValuePair("serviceThreads", String.valueOf(2));
    printKeyValuePair("agentErrorLimit", String.valueOf(3));
    // Quoting keeps a group name with spaces as one value, giving adminGroup="name with spaces".
    printKeyValuePair("adminGroup", InstallData.adminGroup, true);
    printKeyValuePair("commEncrypted", "0");
    writer.println("[logging]");
    printKeyValuePair("logsKept", String.valueOf(5));
    printKeyValuePair("messagesPerLog", String.valueOf(100000));
    writer.println("[repository]");
    printKeyValuePair("driver", InstallData.repositoryDriver);
    printKeyValuePair("url", InstallData.repositoryURL, true);
    // The user written here tracks the password choice in create(), while schema is always the
    // Trellisoft user.
    if (SQLUtil.repositoryType == 5)
      printKeyValuePair("user", InstallData.udbDBAUser);
    else
      printKeyValuePair("user", InstallData.trellisoftUser);
    printKeyValuePair("schema", InstallData.trellisoftUser);
    printKeyValuePair("connectionPool", String.valueOf(10));
    for (int i = 0; i < services.length; i++)
    {
      // An entry is skipped only when its name equals server.WASSvp, ignoring case, and osType is
      // 3 or 7; every other name is written.
      if ((!services[i].equalsIgnoreCase("server.WASSvp")) || ((Install.osType != 3) && (Install.osType != 7)))
      {
        writer.println("[service]");
        printKeyValuePair("name", services[i]);
      }
    }
    closeWriter();
  }

  private static void schedulerConfig() throws IOException
  {
    makeWriter(serverConfigDir + "Scheduler.config");
    writer.println("[concurrency]");
    printKeyValuePair("maxSubmitThreads", "4");
    printKeyValuePair("maxCompleteThreads", "4");
    writer.println("[jobs]");
    printKeyValuePair("minutesAdvanced", "1");
    printKeyValuePair("delayLimitMinutes", "120");
    closeWriter();
  }

  private static void storageAlertOSConfig() throws IOException
  {
    makeWriter(serverConfigDir + "TPCD.config");
    writer.println("[server]");
    printKeyValuePair("threadPoolSize", String.valueOf(3));
    printKeyValuePair("maxThreads", String.valueOf(8));
    printKeyValuePair("pingReceiveTimeout", String.valueOf(10));
    printKeyValuePair("batchPartitionWaitRetryCount", String.valueOf(720));
    writer.println("[gui]");
    printKeyValuePair("threadPoolSize", String.valueOf(3));
    printKeyValuePair("maxThreads", String.valueOf(10));
    printKeyValuePair("reportRowLimit", String.valueOf(5000));
    printKeyValuePair("keepCachedReport", String.valueOf(120));
    printKeyValuePair("pmReportRowLimit", String.valueOf(100000));
    printKeyValuePair("pmBatchChartReportRowLimit", String.valueOf(100000));
    closeWriter();
  }

  static void createCimomConfig()
    throws IOException
  {
    CimomConfig config = new CimomConfig();
    // CimomConfig supplies the section names and, per section, its key/value pairs, which are
    // copied unchanged into Cimom.config.
    createSectionedConfigFile(serverConfigDir, "Cimom.config", CimomConfig.SECTION_NAMES, config.sectionKeyWords);
  }

  private static void createSectionedConfigFile(String configBaseDir, String configFile, String[] sectionNames, String[][][] sectionKeyWords)
    throws IOException
  {
    try
    {
      makeWriter(serverConfigDir + configFile);
      int sectionIx = 0;
      String[][] keyValuePairs;
      // The two arrays run in parallel: sectionKeyWords[i] holds the pairs for sectionNames[i],
      // and each pair needs at least a key at index 0 and a value at index 1.
      for (; sectionIx < sectionNames.length; sectionIx++)
      {
        writer.println("[" + sectionNames[sectionIx] + "]");
        keyValuePairs = sectionKeyWords[sectionIx];
        for (int keyIx = 0; keyIx < keyValuePairs.length; keyIx++)
        {
          String[] keyValue = keyValuePairs[keyIx];
          printKeyValuePair(keyValue[0], keyValue[1]);
        }
      }
    }
    finally
    {
      // Runs even when a write throws, so the shared writer is never left pointing at this file.
      closeWriter();
    }
  }

  private static void agentConfig() throws IOException
  {
    makeWriter(agentConfigDir + "agent.config");
    // The agent file has no sections, only flat key=value lines.
    printKeyValuePair("agentPort", String.valueOf(InstallData.agentPort));
    printKeyValuePair("serverHost", InstallData.serverHost);
    printKeyValuePair("serverPort", InstallData.serverPort);
    printKeyValuePair("logFilesKept", String.valueOf(5));
    printKeyValuePair("messagesPerLog", String.valueOf(100000));
    printKeyValuePair("maxBacklog", String.valueOf(50));
    printKeyValuePair("sendFailWait", String.valueOf(180));
    printKeyValuePair("maxIdleThreads", String.valueOf(6));
    printKeyValuePair("uptimePoll", String.valueOf(120));
    // Without a network name, neither hostAlias nor networkName is written.
    if (InstallData.networkName != null)
    {
      printKeyValuePair("hostAlias", InstallData.networkName);
      printKeyValuePair("networkName", InstallData.networkName);
    }
    String honorSentScripts;
    if (InstallData.agentRunsSentScripts)
      honorSentScripts = "1";
    else
      honorSentScripts = "0";
    printKeyValuePair("honorSentScripts", honorSentScripts);
    if ((InstallData.isSuiteInstaller) && (InstallData.TPCinstallLocation != null))
    {
      String tpcLocation = "";

      int len = InstallData.TPCinstallLocation.length();
      // Each backslash is doubled, so C:\TPC becomes C:\\TPC, and the value is then written
      // quoted, as TPCInstallLocation="C:\\TPC".
      for (int i = 0; i < len; i++)
      {
        if (InstallData.TPCinstallLocation.charAt(i) == '\\')
        {
          tpcLocation = tpcLocation + "\\\\";
        }
        else
        {
          tpcLocation = tpcLocation + InstallData.TPCinstallLocation.charAt(i);
        }
      }

      printKeyValuePair("TPCInstallLocation", "\"" + tpcLocation + "\"");
    }
    closeWriter();
  }

  /**
   * Expects configBaseDir to end in a separator, as getConfigDir results do; it reads the
   * server/agent choice from InstallData.component and the platform from Install.isWindows.
   */
  public static void nativeLogConfig(String configBaseDir) throws IOException, LocalizableException
  {
    makeWriter(configBaseDir + "nativelog.config");
    writer.println("# level: DEBUG_MIN || DEBUG_MID || DEBUG_MAX");
    writer.println("# maxFiles: >= 2 && <= 100");
    writer.println("# maxFileSize: >= 128000 && <= 102400000");
    writer.println();
    // Each block writes prefix.level, prefix.maxFiles and prefix.maxFileSize; for example, Agent
    // gives agt.level, agt.maxFiles and agt.maxFileSize.
    printComponentConfig("Agent", "agt");
    if (InstallData.component == 1) printComponentConfig("Server", "srv");
    printComponentConfig("ImportExport", "impexp");
    // Only non-Windows installs get the stop-script blocks, and StopServer only for a server
    // install.
    if (!Install.isWindows) {
      printComponentConfig("StopAgent", "stpagt");
      if (InstallData.component == 1) printComponentConfig("StopServer", "stpsrv");
    }
    closeWriter();
  }

  /**
   * Same output as the other overload, but the platform and server flags come from the arguments,
   * and a separator is added between dir and the file name.
   */
  public static void nativeLogConfig(String dir, boolean isWindows, boolean isServer) throws IOException, LocalizableException
  {
    makeWriter(dir + File.separator + "nativelog.config");
    writer.println("# level: DEBUG_MIN || DEBUG_MID || DEBUG_MAX");
    writer.println("# maxFiles: >= 2 && <= 100");
    writer.println("# maxFileSize: >= 128000 && <= 102400000");
    writer.println();
    printComponentConfig("Agent", "agt");
    if (isServer) printComponentConfig("Server", "srv");
    printComponentConfig("ImportExport", "impexp");
    if (!isWindows) {
      printComponentConfig("StopAgent", "stpagt");
      if (isServer) printComponentConfig("StopServer", "stpsrv");
    }
    closeWriter();
  }

  /**
   * Copies install/jlog/<configFile>, resolved against the working directory, line by line into
   * the config directory under the same name.
   */
  private static void traceConfig(String configBaseDir, String configFile) throws IOException
  {
    String configDir = getConfigDir(configBaseDir);
    String inputConfig = "install" + File.separator + "jlog" + File.separator + configFile;
    BufferedReader bfr = new BufferedReader(new FileReader(inputConfig));
    makeWriter(configDir + configFile);

    String line = null;
    while ((line = bfr.readLine()) != null)
      writer.println(line);
    bfr.close();
    closeWriter();
  }

  /**
   * Values come from NativeLogManager's defaults and are written unquoted, under "# name" as a
   * heading line.
   */
  private static void printComponentConfig(String name, String prefix) throws LocalizableException
  {
    writer.println("# " + name);
    printKeyValuePair(prefix + "." + "level", NativeLogManager.getDefaultTraceLevel());
    printKeyValuePair(prefix + "." + "maxFiles", NativeLogManager.getDefaultTraceMaxFiles());
    printKeyValuePair(prefix + "." + "maxFileSize", NativeLogManager.getDefaultTraceMaxFileSize());
  }

  private static void probeMe() throws IOException
  {
    // The file is created even when empty; it holds the single word "scan" only when scanAgent is
    // set.
    makeWriter(InstallData.agentInstallDirectory + File.separator + "PROBE_ME");
    if (InstallData.scanAgent) writer.println("scan");
    closeWriter();
  }

  public static void createNasConfig() throws LocalizableException
  {
    // Any older backup is deleted, and the current nas.config is renamed to it before the new file
    // is written.
    File bakFile = new File(serverConfigDir + "nas_config.bak");
    bakFile.delete();
    File confFile = new File(serverConfigDir + NAS_CONFIG);
    confFile.renameTo(bakFile);
    try
    {
      makeWriter(serverConfigDir + "nas.config");
      for (int i = 0; i < NAS_VENDORS.length; i++) {
        writer.println(NAS_VENDORS[i]);
      }
      closeWriter();
    } catch (IOException e) { if (!(e instanceof LocalizableException))
      {
        // A plain I/O error is wrapped with the file name as INS1022E and thrown; the backup is
        // put back only on the LocalizableException path below.
        Object[] args = { fileName, "" };
        throw new NestableException("INS1022E", args, e);
      }

      // The partial new file is deleted and the backup is renamed back to nas.config before the
      // error is rethrown.
      if (bakFile.exists()) { confFile.delete(); bakFile.renameTo(confFile); }
      throw (LocalizableException) e;
    }
    finally
    {
      // Any error from this close is dropped, so that the exception thrown from the catch block is
      // the one that reaches the caller.
      try
      {
        closeWriter();
      }
      catch (LocalizableException localLocalizableException)
      {
      }
    }
  }

  public static void createNamespaceConfig(String configBaseDir) throws LocalizableException
  {
    // Uses the same backup-and-restore steps as createNasConfig, but in the directory passed in
    // and with namespace.bak as the backup.
    File bakFile = new File(configBaseDir + "namespace.bak");
    bakFile.delete();
    File confFile = new File(configBaseDir + NAMESPACE_CONFIG);
    confFile.renameTo(bakFile);
    try
    {
      makeWriter(configBaseDir + NAMESPACE_CONFIG);
      for (int i = 0; i < NAMESPACES.length; i++) {
        writer.println(NAMESPACES[i]);
      }
      closeWriter();
    } catch (IOException e) { if (!(e instanceof LocalizableException))
      {
        Object[] args = { fileName, "" };
        throw new NestableException("INS1022E", args, e);
      }

      if (bakFile.exists()) { confFile.delete(); bakFile.renameTo(confFile); }
      throw (LocalizableException) e;
    }
    finally
    {
      try
      {
        closeWriter();
      }
      catch (LocalizableException localLocalizableException)
      {
      }
    }
  }

  public static void createEPManagerConfig() throws IOException
  {
    // Values are written unquoted under one [Endpoint Manager] section.
    makeWriter(serverConfigDir + "ep_manager.config");
    writer.println("[Endpoint Manager]");
    printKeyValuePair("Registration.Server.Host", InstallData.epMgrName);
    printKeyValuePair("Registration.Server.Port", String.valueOf(InstallData.epMgrPort));
    printKeyValuePair("TPCData.UserName", InstallData.epMgrUsername);
    printKeyValuePair("TPCData.Password", InstallData.epMgrPswd);
    printKeyValuePair("Registration.Server.PW", InstallData.epPswd);
    printKeyValuePair("ARS.port.public", String.valueOf(InstallData.epPublicPort));
    printKeyValuePair("AgentManager.Registration", InstallData.amRegistered);
    closeWriter();
  }

  private static void printKeyValuePair(String key, String value)
  {
    printKeyValuePair(key, value, false);
  }

  /**
   * With quoting, ("url", "jdbc:x", true) gives url="jdbc:x"; without it, the same pair gives
   * url=jdbc:x. The value is not escaped, and writer must already be open.
   */
  private static void printKeyValuePair(String key, String value, boolean quoteValue)
  {
    buffer.setLength(0);
    buffer.append(key);
    buffer.append('=');
    if (quoteValue)
    {
      buffer.append('"');
      buffer.append(value);
      buffer.append('"');
    }
    else {
      buffer.append(value);
    }
    writer.println(buffer.toString());
  }

  private static void makeWriter(String name) throws IOException {
    fileName = name;
    // FileWriter replaces any existing file, and PrintWriter hides later write errors until
    // checkError is called.
    writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
  }

  private static void closeWriter()
    throws LocalizableException
  {
    if (writer != null)
    {
      // Close comes first so that checkError reflects the final flush; writer is cleared before
      // the error is thrown, so a repeat call does nothing.
      writer.close();
      PrintWriter temp = writer;
      writer = null;
      if (temp.checkError())
      {
        Object[] args = { fileName, "" };
        throw new LocalizableException("INS1022E", args);
      }
      MessageLog.logMessage("INS2092I", fileName);
    }
  }

  private static String getConfigDir(String configBaseDir)
  {
    // On Unix, "/opt/srm" gives "/opt/srm" + "/" + "/config/" = "/opt/srm//config/".
    StringBuffer sb = new StringBuffer();
    sb.append(configBaseDir);
    sb.append(File.separator);
    sb.append(CONFIG_DIR);

    return sb.toString();
  }
}
