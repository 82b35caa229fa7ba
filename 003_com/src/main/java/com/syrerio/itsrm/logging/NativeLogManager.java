/*
 * Sets up a native trace logger for install, agent, server, stop and import/export runs, and
 * maintains its per-component settings file. Each init entry point calls initToolkit with a
 * component prefix. That method loads config/nativelog.config, validates level, maxFiles and
 * maxFileSize with the native defaults as fallback, and passes them to the native toolkit before
 * initTraceLogger opens a timestamped trace file. setTraceConfig changes native properties at
 * runtime, rewrites the settings file through updateNativeLogConfig, and restores the previous
 * native values if either step throws. Native tracing drops to DEBUG_OFF unless TraceLoggerFactory
 * holds a logger and a positive flag for the current service ID.
 */
package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.ConfigParser;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.install.NativeLogConfig;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

/**
 * NativeLogManager is responsible for oversight of native logging activity
 * for the install, agent, server, stop and import/export components.
 */
public class NativeLogManager {
  
  /**
   * Shared output stream for updateNativeLogConfig, which opens it over the settings file and
   * closes it in its finally block; no other shown method writes through it.
   */
  private static PrintWriter writer;
  
  /**
   * Location of the native trace configuration file, relative to the
   * component's home directory.
   */
  public static final String CONFIG_FILENAME = "config" + File.separator + "nativelog.config";
  /**
   * initToolkit treats the presence of this file under the component directory as a server install
   * when it has to create a default native log configuration.
   */
  public static final String SERVER_CONFIG = "config" + File.separator + "server.config";
  
  /* Component names, prefixes and per-execution log filenames */
  public static final String INS_CNAME  = "Install";
  /**
   * Component names are passed as the second argument to initTraceLogger, form part of the trace
   * file names built from PREFIX, and become the "# name" section headers that
   * printComponentValues writes.
   */
  public static final String AGT_CNAME  = "Agent";
  public static final String SRV_CNAME  = "Server";
  public static final String AGT_STOP_CNAME = "StopAgent";
  public static final String SRV_STOP_CNAME = "StopServer";
  public static final String IMPEXP_CNAME = "ImportExport";
  
  /**
   * Every property key starts with a prefix: initToolkit builds "agt.level", "agt.maxFiles" and
   * "agt.maxFileSize" from "agt" plus LEVEL, MAX_FILES and MAX_FILE_SIZE, and only "ins" ignores
   * the settings file.
   */
  public static final String INS_PREFIX = "ins";
  public static final String AGT_PREFIX = "agt";
  public static final String SRV_PREFIX = "srv";
  public static final String AGT_STOP_PREFIX = "stpagt";
  public static final String SRV_STOP_PREFIX = "stpsrv";
  public static final String IMPEXP_PREFIX = "impexp";
  
  /**
   * Trace file names are PREFIX + component name + getTimeDateStamp() + LOG_EXT, e.g.
   * traceTPCDNativeServer_<yyyyMMddHHmmss>LOG.LOG for the server.
   */
  public static final String PREFIX = "traceTPCDNative";
  public static final String LOG_EXT = ".LOG";
  public static final String AGT_TRC_FNAME = PREFIX + AGT_CNAME;
  public static final String SRV_TRC_FNAME = PREFIX + SRV_CNAME;
  public static final String AGT_STOP_TRC_FNAME = PREFIX + AGT_STOP_CNAME;
  public static final String SRV_STOP_TRC_FNAME = PREFIX + SRV_STOP_CNAME;
  public static final String IMPEXP_TRC_FNAME = PREFIX + IMPEXP_CNAME;
  
  /**
   * Key of a Boolean in the map given to updateNativeLogConfig; when it is false, DEBUG_MIN is
   * written to the file instead of the map's level.
   */
  public static final String ENABLE_FLAG ="enableFlag";
  
  /* Initialization properties used externally */
  public static final String LEVEL = "level";
  /**
   * These key names are shared by the settings file (after a prefix and a dot), by the maps of
   * getTraceConfig and setTraceConfig, and by the native getters and setters; LEVEL goes to the
   * logger, FILENAME and the two limits to its handler.
   */
  public static final String FILENAME = "fileName";
  public static final String MAX_FILES = "maxFiles";
  public static final String MAX_FILE_SIZE = "maxFileSize";
  
  /* Canonical property internal codes */
  private static final int L_CODE  = 0;
  /**
   * Codes that checkValue switches on to choose checkLevelValue, checkMaxFilesValue or
   * checkMaxFileSizeValue.
   */
  private static final int MF_CODE = 1;
  private static final int MFS_CODE = 2;
 
  /* Trace level list */
  public static final String DEBUG_MIN = "DEBUG_MIN";
  /**
   * checkLevelValue accepts exactly these four strings, compared case-sensitively, so "debug_max"
   * or " DEBUG_MAX" fall back to the default level.
   */
  public static final String DEBUG_MID = "DEBUG_MID";
  public static final String DEBUG_MAX = "DEBUG_MAX";
  public static final String DEBUG_OFF = "DEBUG_OFF";
  
  /* Tuning constants */
  public static final int MIN_MAX_FILES = 2;
  /**
   * Inclusive bounds checked by checkMaxFilesValue: 2 and 100 pass, 1 and 101 revert to the
   * default; the header written by updateNativeLogConfig repeats these ranges.
   */
  public static final int MAX_MAX_FILES = 100;
  public static final int MAX_FILES_INCREMENT = 1;
  
  /**
   * Inclusive bounds checked by checkMaxFileSizeValue: 128000 and 102400000 pass, 127999 and
   * 102400001 revert to the default.
   */
  public static final int MIN_MAX_FILE_SIZE = 128000;
  public static final int MAX_MAX_FILE_SIZE = 102400000;
  public static final int MAX_FILE_SIZE_INCREMENT = 128000;
  
  /* Trace message management */
  private static String installDebugLevel;
    
  /**
   * Retrieve the native trace logger's default tracing level.
   */
  public static native String getDefaultTraceLevel()
      throws LocalizableException;
  
  /**
   * Retrieve the native trace logger's default maximum number of trace files.
   */
  public static native String getDefaultTraceMaxFiles()
      throws LocalizableException;
  
  /**
   * Retrieve the native trace logger's default maximum size of a trace file.
   */
  public static native String getDefaultTraceMaxFileSize()
      throws LocalizableException;
  
  /**
   * Initialize the native trace logger (defaults).
   */
  private static native void initToolkit(String defaultLevel, 
      String defaultMaxFiles, String defaultMaxFileSize)
      throws LocalizableException;
  
  /**
   * Initialize the native trace logger (specifics).
   */
  private static native void initTraceLogger(String filename, String component)
      throws LocalizableException;
    
  /**
   * Common routine used to initialize native trace given a component prefix.
   *  
   * @param compPrefix - {ins, agt, srv, stpagt, stpsrv, impexp}
   */
  private static void initToolkit(String compPrefix) throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"initToolkit","componentPrefix");
    Properties config = new Properties();
    // The keys for this component, e.g. "srv.level", "srv.maxFiles" and "srv.maxFileSize" for
    // prefix "srv".
    String lProperty = compPrefix + "." + LEVEL;
    String mfProperty = compPrefix + "." + MAX_FILES;
    String mfsProperty = compPrefix + "." + MAX_FILE_SIZE;
    
    FileInputStream fis = null;
    try {
      // load in the properties file
      String directory = null;
      String configFile = null;
      // Only the agent reads the file under Agent.homeDirectory; every other prefix, including
      // "ins", resolves it under the JVM's user.dir.
      if (compPrefix.equals(AGT_PREFIX)) {  // Agent runtime
        directory = Agent.homeDirectory;
        configFile = directory + File.separator + CONFIG_FILENAME;
      } else {
        directory = System.getProperty("user.dir") + File.separator;
        configFile = directory + CONFIG_FILENAME;
      }
        
      File file = new File(configFile);
      // Create a default config file for runtimes if none exists
      if (!compPrefix.equals(INS_PREFIX) && !file.exists()) {
        
        // Runs only for prefixes other than "ins" whose settings file is missing. A server.config
        // beside the config directory marks a server install, and that flag plus the Windows check
        // from HardwareID.getOSType are passed to NativeLogConfig.createNativeLogConfig for the
        // config subdirectory.
        boolean isServer = false;
        String serverConfig = directory + SERVER_CONFIG;
        File file1 = new File(serverConfig);
        if (file1.exists()) {
          isServer = true;
        }
        
        boolean isWin = false;
        short osType = HardwareID.getOSType();
        isWin = Constants.isWindows(osType);
        if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling NativeLogConfig.createNativeLogConfig()");
        NativeLogConfig.createNativeLogConfig(directory + File.separator + "config",
            isWin, isServer);
      }
      
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling config.load() on configFile = " + configFile);
      // If the file still cannot be opened or read, the IOException is caught below and config
      // stays empty or partly loaded, so getConfigProperty logs GEN2009W and returns the native
      // default for each missing key.
      fis = new FileInputStream(configFile);
      config.load(fis);
    } catch (IOException ioException) {
      // Ignored; defaults are used for any missing properties below.
      if (TraceLogger.enableTrace) TraceLogger.exception(NativeLogManager.class.getName(),"initToolkit", ioException);
    } finally {
      // Closing in finally releases the stream whether or not load succeeded; a close failure is
      // ignored because nothing more is read from it.
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception e) { /* NADA */ }
      }
    }
    
    // Initialize the toolkit
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling native method initToolkit()");
    // Native tracing stays on only when TraceLoggerFactory has a logger for this thread's service
    // ID and that service's flag is positive. Otherwise the level is forced to DEBUG_OFF, while
    // maxFiles and maxFileSize still come from the file; the private setTraceConfig repeats this
    // test.
    short serviceID = TSThread.getServiceID();
    boolean nativeTraceOff = true;
    if (TraceLoggerFactory.loggers[serviceID] != null) {
      if (TraceLoggerFactory.servicesFlags[serviceID] > 0) {
        nativeTraceOff = false;
      }
     }
    if (!nativeTraceOff) {
      // For "ins" the fallback level is the install level, and since getConfigProperty returns the
      // fallback for any "ins" key, the install run never uses nativelog.config values. No other
      // prefix contains "ins", so only the install run takes this branch. Each native default
      // getter runs even when the file has a value, and its LocalizableException propagates.
      initToolkit(
          (compPrefix.indexOf(INS_PREFIX) != -1) ?
              getConfigProperty(config,lProperty,L_CODE,getInstallTraceLevel()) : 
              getConfigProperty(config,lProperty,L_CODE,getDefaultTraceLevel()),
          getConfigProperty(config,mfProperty,MF_CODE,getDefaultTraceMaxFiles()),
          getConfigProperty(config,mfsProperty,MFS_CODE,getDefaultTraceMaxFileSize()));

    } else {
      // With native tracing off only the level is overridden; the file's count and size limits
      // still reach the native toolkit.
      initToolkit(
          DEBUG_OFF,
          getConfigProperty(config,mfProperty,MF_CODE,getDefaultTraceMaxFiles()),
          getConfigProperty(config,mfsProperty,MFS_CODE,getDefaultTraceMaxFileSize()));
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"initToolkit");
  }

  /**
   * Common routine for retrieving the .properties file info.
   * 
   * @param config
   * @param property
   * @param propertyCode
   * @param defaultValue
   * @return String
   */
  private static String getConfigProperty(Properties config, String property, int propertyCode, String defaultValue) {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"getConfigProperty","config, property, propertyCode, defaultValue");
    String news = null;
    // Any key containing "ins" returns the caller's default without reading config, e.g.
    // "ins.maxFiles" yields getDefaultTraceMaxFiles(); the GEN2009W warning is logged for it only
    // when the install level is DEBUG_MAX.
    if (property.indexOf(INS_PREFIX) != -1) {
      if (DEBUG_MAX.equals(getInstallTraceLevel())) {
        MessageLog.logMessage("GEN2009W", 
            property, defaultValue);
      }
      String traceResult = defaultValue;
      if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getConfigProperty",traceResult);
      return traceResult;
    } else if ((news = config.getProperty(property)) == null) {
        MessageLog.logMessage("GEN2009W",
            property,defaultValue);
        String traceResult = defaultValue;
        if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getConfigProperty",traceResult);
        return traceResult;
    }
    // A value present in the file is validated: the result is the file's value when it passes and
    // the default otherwise.
    String traceResult = checkValue(property,propertyCode,news,defaultValue);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getConfigProperty",traceResult);
    return traceResult;
  }
  
  /**
   * General routine (dispatcher) used for value checking.
   * 
   * @param property
   * @param propertyCode
   * @param value
   * @param defaultValue
   * @return String
   */
  private static String checkValue(String property, int propertyCode,
      String value, String defaultValue) {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"checkValue","property, propertyCode, value, defaultValue");
    String finalValue = null;
    // Only L_CODE, MF_CODE and MFS_CODE have validators; any other code leaves finalValue null,
    // and null is returned.
    switch (propertyCode) {
    case L_CODE: 
      finalValue = checkLevelValue(property,value,defaultValue);
      break;
    case MF_CODE:
      finalValue = checkMaxFilesValue(property,value,defaultValue);
      break;
    case MFS_CODE:
      finalValue = checkMaxFileSizeValue(property,value,defaultValue);
      break;
    default:; // No action
    }
    String traceResult = finalValue;
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkValue",traceResult);
    return traceResult;
  }
  
  /**
   * Level specific value checking.
   * 
   * @param lProperty
   * @param lValue
   * @param defaultLValue
   * @return String
   */
  private static String checkLevelValue(String lProperty, String lValue,
      String defaultLValue) {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"checkLevelValue","lProperty, lValue, defaultLValue");
    // Validation is an exact match against the four level names; a mismatch logs GEN2010W with the
    // key, bad value and default, e.g. srv.level=DEBUG_HIGH yields the native default level.
    if (!(lValue.equals(DEBUG_MIN)) && !(lValue.equals(DEBUG_MID)) &&
        !(lValue.equals(DEBUG_MAX)) && !(lValue.equals(DEBUG_OFF))){
      MessageLog.logMessage("GEN2010W",
          lProperty,lValue,defaultLValue);
      String traceResult = defaultLValue;
      if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkLevelValue",traceResult);
      return traceResult;
    }
    String traceResult = lValue;
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkLevelValue",traceResult);
    return traceResult;
  }
  
  /**
   * MaxFiles specific value checking.
   * 
   * @param mfProperty
   * @param mfValue
   * @param defaultMfValue
   * @return String
   */
  private static String checkMaxFilesValue(String mfProperty, String mfValue,
      String defaultMfValue) {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"checkMaxFilesValue","mfProperty, mfValue, defaultMfValue");
    // Convert value to integer
    int mValue = 0;
    try {
      // Parsing and the range test both decide: "10" is returned as written, "1" or "150" log
      // GEN2011W and return the default, and "ten", "" or "10 " throw NumberFormatException and
      // log GEN2010W. The original string, not the parsed int, is returned, so the native side
      // receives the file's text.
      mValue = Integer.parseInt(mfValue);
      if (mValue < MIN_MAX_FILES || mValue > MAX_MAX_FILES) {
        MessageLog.logMessage("GEN2011W",
            mfProperty,mfValue,defaultMfValue);
        String traceResult = defaultMfValue;
        if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkMaxFilesValue",traceResult);
        return traceResult;
      }
    } catch (NumberFormatException exception) {
      if (TraceLogger.enableTrace) TraceLogger.exception(NativeLogManager.class.getName(),"checkMaxFilesValue",exception);
      MessageLog.logMessage("GEN2010W",
          mfProperty,mfValue,defaultMfValue);
      String traceResult = defaultMfValue;
      if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkMaxFilesValue",traceResult);
      return traceResult;
    }
    String traceResult = mfValue;
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkMaxFilesValue",traceResult);
    return traceResult;
  }
  
  /**
   * MaxFileSize specific value checking.
   * 
   * @param mfsProperty
   * @param mfsValue
   * @param defaultMfsValue
   * @return String
   */
  private static String checkMaxFileSizeValue(String mfsProperty, String mfsValue,
      String defaultMfsValue) {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"checkMaxFileSizeValue","mfsProperty, mfsValue, defaultMfsValue");
    // Convert value to integer
    int mSize = 0;
    try {
      // Same scheme as checkMaxFilesValue with the size bounds: "1024000" passes and "64000" logs
      // GEN2011W. A number too large for an int, such as "5000000000", overflows parseInt, takes
      // the NumberFormatException path and logs GEN2010W.
      mSize = Integer.parseInt(mfsValue);
      if (mSize < MIN_MAX_FILE_SIZE || mSize > MAX_MAX_FILE_SIZE) {
        MessageLog.logMessage("GEN2011W",
            mfsProperty,mfsValue,defaultMfsValue);
        String traceResult = defaultMfsValue;
        if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkMaxFileSizeValue",traceResult);
        return traceResult;
      }
    } catch (NumberFormatException execption) {
      if (TraceLogger.enableTrace) TraceLogger.exception(NativeLogManager.class.getName(),"checkMaxFileSizeValue",execption);
      MessageLog.logMessage("GEN2010W",
          mfsProperty,mfsValue,defaultMfsValue);
      String traceResult = defaultMfsValue;
      if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkMaxFileSizeValue",traceResult);
      return traceResult;
    }
    String traceResult = mfsValue;
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"checkMaxFileSizeValue",traceResult);
    return traceResult;
  }
  
  /**
   * Force a native trace logger reinitialization using the 
   * install debug level.
   * 
   * @throws LocalizableException
   */
  public static void reInitInstallTraceLogger(String directory)
  throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"reInitInstallTraceLogger","directory");
    // Storing the current level again turns an unset level into DEBUG_MIN and otherwise leaves it
    // unchanged.
    setInstallTraceLevel(getInstallTraceLevel());
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initToolkit() with compPrefix = ins");
    // No System.loadLibrary call happens here, so the native library must already be loaded in
    // this JVM, e.g. by initInstallTraceLogger, or the native calls throw UnsatisfiedLinkError.
    initToolkit(NativeLogManager.INS_PREFIX);  // Force re-initialization
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initTraceLogger() with traceFilename = " + directory + File.separator + NativeLogManager.PREFIX + NativeLogManager.INS_CNAME + getTimeDateStamp() + NativeLogManager.LOG_EXT + " and compName = " + NativeLogManager.INS_CNAME);
    // Unlike initInstallTraceLogger, the file goes to the given directory with a fresh stamp, e.g.
    // /opt/app gives /opt/app/traceTPCDNativeInstall_<yyyyMMddHHmmss>LOG.LOG.
    initTraceLogger(directory + File.separator + NativeLogManager.PREFIX + NativeLogManager.INS_CNAME +
        getTimeDateStamp() + NativeLogManager.LOG_EXT,NativeLogManager.INS_CNAME);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"reInitInstallTraceLogger");
  }
  
  /**
   * Initialize native trace logger for the Install phase.
   * 
   * @throws LocalizableException
   */
  public static void initInstallTraceLogger(String level) 
      throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"initInstallTraceLogger","level");
    // The library has to be loaded before initToolkit reaches its native methods; a repeated
    // System.loadLibrary of the same library in the same class loader has no further effect.
    System.loadLibrary("TSRMlog");
    // The level is stored before initToolkit because its "ins" branch reads it back through
    // getInstallTraceLevel. A null level becomes DEBUG_MIN, and the name is not checked, so any
    // string reaches the native toolkit as given.
    setInstallTraceLevel(level);
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initToolkit() with compPrefix = ins");
    initToolkit(NativeLogManager.INS_PREFIX);
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initTraceLogger() with traceFilename = " + getInstallLogDirectory() + NativeLogManager.PREFIX + NativeLogManager.INS_CNAME + getTimeDateStamp() + NativeLogManager.LOG_EXT + " and compName = " + NativeLogManager.INS_CNAME);
    // The install trace file goes into java.io.tmpdir, normalised by getInstallLogDirectory to
    // forward slashes with a trailing slash.
    initTraceLogger(getInstallLogDirectory() + NativeLogManager.PREFIX + NativeLogManager.INS_CNAME +
        getTimeDateStamp() + NativeLogManager.LOG_EXT,NativeLogManager.INS_CNAME);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"initInstallTraceLogger");
  }
  
  /**
   * Set install-phase trace level.
   * 
   * @param level
   */
  private static void setInstallTraceLevel(String level) {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"setInstallTraceLevel","level");
    // A null level falls back to DEBUG_MIN, the same answer getInstallTraceLevel gives for an
    // unset field.
    if (level != null) {
      installDebugLevel = level;
    } else {
      installDebugLevel = DEBUG_MIN;
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"setInstallTraceLevel");
  }
  
  /**
   * Retrieve install trace level.
   * 
   * @return String
   */
  public static String getInstallTraceLevel() {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"getInstallTraceLevel","");
    // Before any setter has run the field is null, so callers still get DEBUG_MIN rather than
    // null.
    if (installDebugLevel != null) {
      String traceResult = installDebugLevel;
      if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getInstallTraceLevel",traceResult);
      return traceResult;
    } else {
      String traceResult = DEBUG_MIN;
      if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getInstallTraceLevel",traceResult);
      return traceResult;
    }
  }
  
  /**
   * Initialize native trace logger for the Agent phase.
   * 
   * @throws LocalizableException
   */
  public static void initAgentTraceLogger(String agentLogDirectory)
      throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"initAgentTraceLogger","agentLogDirectory");
    // Initialize toolkit
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initToolkit() with compPrefix = agt");
    // Prefix "agt" makes initToolkit read the file under Agent.homeDirectory, so that field must
    // be set before this call; the native library is not loaded here.
    initToolkit(NativeLogManager.AGT_PREFIX);
    // Initialize trace logger 
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initTraceLogger() with traceFilename = " + agentLogDirectory + File.separator + NativeLogManager.AGT_TRC_FNAME + getTimeDateStamp() + LOG_EXT + " and compName = " + NativeLogManager.AGT_CNAME);
    // For example, agentLogDirectory /var/agt/log gives
    // /var/agt/log/traceTPCDNativeAgent_<yyyyMMddHHmmss>LOG.LOG, with File.separator between
    // directory and name.
    initTraceLogger(agentLogDirectory + File.separator + NativeLogManager.AGT_TRC_FNAME +
        getTimeDateStamp() + LOG_EXT,NativeLogManager.AGT_CNAME);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"initAgentTraceLogger");
  }

  public static void initStopAgentTraceLogger() throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"initStopAgentTraceLogger","");
    System.loadLibrary("TSRMlog");
    // Initialize toolkit
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initToolkit() with compPrefix = stpagt");
    // Prefix "stpagt" reads the settings file from user.dir and creates it if it is missing, like
    // the other non-agent runtimes.
    initToolkit(AGT_STOP_PREFIX);
    // Initialize trace logger
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initTraceLogger() with traceFilename = " + getAgentLogDirectory() + "/" + NativeLogManager.AGT_STOP_TRC_FNAME + getTimeDateStamp() + LOG_EXT + " and compName = " + NativeLogManager.AGT_STOP_CNAME);
    // The trace file goes under getAgentLogDirectory, which is the server log directory plus the
    // local host name, joined with "/" rather than File.separator.
    initTraceLogger(getAgentLogDirectory() + "/" + NativeLogManager.AGT_STOP_TRC_FNAME +
        getTimeDateStamp() + LOG_EXT,NativeLogManager.AGT_STOP_CNAME);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"initStopAgentTraceLogger");
  }

  /**
   * Retrieve the directory tree location for agent logs.
   * @return the directory location as a String
   * @throws LocalizableException
   */
  private static String getAgentLogDirectory() throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"getAgentLogDirectory","");
    // For example, user.dir /opt/app on host h1 gives /opt/app/log/h1. The declared
    // LocalizableException can only come from HardwareID.getLocalHostName, since
    // getServerLogDirectory declares none.
    String traceResult = getServerLogDirectory() + "/" + HardwareID.getLocalHostName();
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getAgentLogDirectory",traceResult);
    return traceResult;
  }
  
  /**
   * Initialize native trace logger for the Server phase, using the
   * values from the native log configuration file.
   * 
   * @throws LocalizableException
   */
  public static void initServerTraceLogger()
      throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"initServerTraceLogger","");
    // Initialize toolkit
    System.loadLibrary("TSRMlog");

    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initToolkit() with compPrefix = srv");
    // Prefix "srv" reads user.dir/config/nativelog.config, and the server's trace file then goes
    // to user.dir/log.
    initToolkit(NativeLogManager.SRV_PREFIX);
    // Initialize trace logger
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initTraceLogger() with traceFilename = " + getServerLogDirectory() + "/" + NativeLogManager.SRV_TRC_FNAME + getTimeDateStamp() + LOG_EXT + " and compName = " + NativeLogManager.SRV_CNAME);
    initTraceLogger(getServerLogDirectory() + "/" + NativeLogManager.SRV_TRC_FNAME +
        getTimeDateStamp() + LOG_EXT,NativeLogManager.SRV_CNAME);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"initServerTraceLogger");
  }

  public static void initStopServerTraceLogger() throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"initStopServerTraceLogger","");
    System.loadLibrary("TSRMlog");
    // Initialize toolkit
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initToolkit() with compPrefix = stpsrv");
    initToolkit(SRV_STOP_PREFIX);
    // Initialize trace logger
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initTraceLogger() with traceFilename = " + getServerLogDirectory() + "/" + NativeLogManager.SRV_STOP_TRC_FNAME + getTimeDateStamp() + LOG_EXT + " and compName = " + NativeLogManager.SRV_STOP_CNAME);
    // Shares the server log directory, so stop-server and server trace files sit side by side,
    // told apart by component name and stamp.
    initTraceLogger(getServerLogDirectory() + "/" + NativeLogManager.SRV_STOP_TRC_FNAME +
        getTimeDateStamp() + LOG_EXT,NativeLogManager.SRV_STOP_CNAME);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"initStopServerTraceLogger");
  }
  
  public static void initImportExportTraceLogger()
      throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"initImportExportTraceLogger","");
    System.loadLibrary("TSRMlog");
    // Initialize toolkit
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initToolkit() with compPrefix = impexp");
    // The impexp.* entries are read here, but updateNativeLogConfig only writes them back as read
    // from the file.
    initToolkit(IMPEXP_PREFIX);
    // Initialize trace logger
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, NativeLogManager.class.getName(), "initAgentTraceLogger", ">> Calling initTraceLogger() with traceFilename = " + getServerLogDirectory() + "/" + NativeLogManager.IMPEXP_TRC_FNAME + getTimeDateStamp() + LOG_EXT + " and compName = " + NativeLogManager.IMPEXP_CNAME);
    initTraceLogger(getServerLogDirectory() + "/" + NativeLogManager.IMPEXP_TRC_FNAME +
        getTimeDateStamp() + LOG_EXT,NativeLogManager.IMPEXP_CNAME);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"initImportExportTraceLogger");
  }
  
  /**
   * Date/time stamp used in making the native execution log filenames
   * unique.  The actual format is _yyyyMMddHHmmssLOG
   * 
   * @return String, timeDateStamp appended to native logger filename
   */
  private static String getTimeDateStamp() {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"getTimeDateStamp","");
    // The stamp has one-second resolution, so two calls in the same second give the same file name
    // for the same component and directory; the formatter uses the default time zone.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    String today = "_" + formatter.format(new Date()) + "LOG";
    String traceResult = today;
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getTimeDateStamp",traceResult);
    return traceResult;
  }
  
  /**
   * Native logger file default storage location during install phase.
   * 
   * @return String
   */
  private static String getInstallLogDirectory() throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"getInstallLogDirectory","");
    // For example, C:\Temp becomes C:/Temp/ and /tmp/ stays /tmp/; the trailing slash lets callers
    // append the file name directly.
    String installDir = System.getProperty("java.io.tmpdir");
    installDir = installDir.replace('\\','/');
    if (!(installDir.substring(installDir.length()-1).equals("/"))) {
      installDir += "/";
    }
    String traceResult = installDir;
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getInstallLogDirectory",traceResult);
    return traceResult;
  }
  
  /**
   * Server log default directory.
   * 
   * @return String
   */
  private static String getServerLogDirectory() {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"getServerLogDirectory","");
    // Backslashes become forward slashes, e.g. C:\app gives C:/app/log; the directory is not
    // created or checked here.
    String traceResult = System.getProperty("user.dir").replace('\\','/') + "/log";
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getServerLogDirectory",traceResult);
    return traceResult;
  }
  
  /**
   * Global access to tracing config parameters.
   * 
   * @return HashMap, trace configuration properties
   * @throws LocalizableException
   */
  public static HashMap getTraceConfig() throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"getTraceConfig","");
    // Only LEVEL is read from the logger; FILENAME, MAX_FILES and MAX_FILE_SIZE come from its
    // handler, as strings from the native side.
    HashMap traceConfig = new HashMap();
    traceConfig.put(LEVEL, getTraceLoggerProperty(LEVEL));
    traceConfig.put(FILENAME, getTraceHandlerProperty(FILENAME));
    traceConfig.put(MAX_FILES, getTraceHandlerProperty(MAX_FILES));
    traceConfig.put(MAX_FILE_SIZE, getTraceHandlerProperty(MAX_FILE_SIZE));
    HashMap traceResult = traceConfig;
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getTraceConfig",traceResult);
    return traceResult;
  }
  
  /**
   * Global set of configuration parameters.  Accepts any change to the 
   * trace level, as well as management of the number of log files, and
   * file size of each trace log file at runtime.  Leverages state information
   * captured via elements of the call to getTraceConfig() as a means of 
   * restoring the previous setting if the operation fails.
   * 
   * @param traceConfig
   * @param requestCode indicates which component is requesting this {Agent, Server}
   * @throws LocalizableException
   */
  public static void setTraceConfig(HashMap traceConfig, short requestCode)
      throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"setTraceConfig","traceConfig, requestCode");
    // Copy of current settings in case restore necessary
    HashMap backupConfig = getTraceConfig();
    
    // backupConfig is captured before any change, so a failure in either step can roll the native
    // properties back; only those are rolled back, not the settings file.
    try {
      // Native properties change first and the file second; if updateNativeLogConfig throws, the
      // native side has already changed and is reset from backupConfig in the catch.
      setTraceConfig((String)traceConfig.get(LEVEL),(String)traceConfig.get(MAX_FILES),
        (String)traceConfig.get(MAX_FILE_SIZE));
      updateNativeLogConfig(traceConfig, requestCode);
    } catch (LocalizableException exception) {
      if (TraceLogger.enableTrace) TraceLogger.exception(NativeLogManager.class.getName(),"setTraceConfig",exception);
      // Assumes nothing will go wrong during restore
      try {
        // Only the level and the two limits are restored, not FILENAME. Any failure here is
        // swallowed, so the caller sees the original exception.
        setTraceConfig((String)backupConfig.get(LEVEL),(String)backupConfig.get(MAX_FILES),
            (String)backupConfig.get(MAX_FILE_SIZE));
      } catch (LocalizableException ex) {
        // Not much we can do
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"setTraceConfig");
      throw exception;
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"setTraceConfig");
  }
  
  /**
   * Internal routine for setting native trace logger properties.
   * 
   * @param level
   * @param maxFiles
   * @param maxFileSize
   * @throws LocalizableException
   */
  private static void setTraceConfig(String level, String maxFiles, String maxFileSize)
      throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"setTraceConfig","level, maxFiles, maxFileSize");
    /*
     * If native logging is disabled, underlying set property call changes to
     * DEBUG_OFF.
     */
    short serviceID = TSThread.getServiceID();
    boolean nativeTraceOff = true;
    if (TraceLoggerFactory.loggers[serviceID] != null) {
      if (TraceLoggerFactory.servicesFlags[serviceID] > 0) {
        nativeTraceOff = false;
      }
     }
    // Same service test as initToolkit, so a service without native tracing keeps DEBUG_OFF even
    // when another level is requested.
    if (!nativeTraceOff) {
      setTraceLoggerProperty(LEVEL, level);
    } else {
      setTraceLoggerProperty(LEVEL, DEBUG_OFF);
    }
    
    // Values pass to the native setters without the range and name checks that initToolkit applies
    // to file values at start-up.
    setTraceHandlerProperty(MAX_FILES,maxFiles);
    setTraceHandlerProperty(MAX_FILE_SIZE,maxFileSize);
    
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"setTraceConfig");
  }
  
  /**
   * Get the current trace log target filename.
   * 
   * @return String
   */
  public static String getTraceLoggerFilename()
      throws LocalizableException {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"getTraceLoggerFilename","");
    String traceFilename = getTraceHandlerProperty(FILENAME);
    // The handler's name has '/' turned into the platform separator, e.g. /tmp/x.LOG stays
    // unchanged on Unix and becomes \tmp\x.LOG on Windows.
    String traceResult = traceFilename.replace('/',File.separatorChar);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"getTraceLoggerFilename",traceResult);
    return traceResult;
  }
  
  /**
   * Scratch table of [key, value] rows, three per prefix in the order agt, srv, impexp, stpagt,
   * stpsrv, each ordered level, maxFiles, maxFileSize. updateNativeLogConfig addresses rows by
   * these fixed indices, so reordering rows changes what it writes. Being static, the values
   * persist between calls.
   */
  private static  String [][] configParms = { {"agt.level", null},      //0
                     {"agt.maxFiles", null},   //1
                     {"agt.maxFileSize", null},//2
                     {"srv.level", null},      //3
                     {"srv.maxFiles", null},   //4
                     {"srv.maxFileSize",null}, //5
                     {"impexp.level",null},    //6
                     {"impexp.maxFiles", null},//7
                     {"impexp.maxFileSize",null},//8
                     {"stpagt.level", null},   //9
                     {"stpagt.maxFiles", null},//10
                     {"stpagt.maxFileSize",null},//11
                     {"stpsrv.level", null},   //12
                     {"stpsrv.maxFiles",null},//13
                     {"stpsrv.maxFileSize", null}//14
                    };
  
  
  public static void updateNativeLogConfig(HashMap traceConfig, short requestCode) throws LocalizableException{
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"updateNativeLogConfig","traceConfig, requestCode");
    
    String configFile;
    // Request code 2 selects the agent file under Agent.homeDirectory and rows 0 to 2, and code 1
    // selects the file relative to the working directory and rows 3 to 5. Any other code rewrites
    // the working-directory file without changing any row.
    if (requestCode == 2){ // agent
      String homeDir = Agent.homeDirectory;
      String fs = File.separator;
      configFile = homeDir + fs + CONFIG_FILENAME;
    } else {
      configFile = CONFIG_FILENAME;
    }
    
    ConfigParser ap = new ConfigParser(configFile);

    // read current values, save them until updated later
    // input values are saved in parms[][1]
    try {
      // The table is filled from the file before it is reopened for writing; the values read are
      // what get written back for components not being updated.
      ap.readValues(configParms);
      
      // Opening the FileWriter truncates the file, so everything after this line rebuilds it from
      // the comment header and the table.
      writer = new PrintWriter(new BufferedWriter(new FileWriter(configFile)));

      // start with comment block
      writer.println("# level: DEBUG_MIN || DEBUG_MID || DEBUG_MAX");
      writer.println("# maxFiles: >= 2 && <= 100");
      writer.println("# maxFileSize: >= 128000 && <= 102400000");
      writer.println();
      
      /*
       * Obtain enable/disable flag; when disabled the level is written
       * as DEBUG_MIN.
       */
      String logLevel;
      // ENABLE_FLAG must map to a Boolean; a missing entry leaves b null, the next call throws,
      // and the catch turns that into the GEN2018E LocalizableException.
      Boolean b = (Boolean) traceConfig.get(ENABLE_FLAG);
      if (b.booleanValue()) {
        logLevel = (String)traceConfig.get(LEVEL);
      } else {
        logLevel = DEBUG_MIN;
      }
      String maxFiles = (String)traceConfig.get(MAX_FILES);
      // maxNumFiles carries the MAX_FILE_SIZE entry and is stored in the maxFileSize row of the
      // updated group.
      String maxNumFiles = (String)traceConfig.get(MAX_FILE_SIZE);
      
      // update relevant parameters, then print.
      if (requestCode == 2){ // update agent
        configParms[0][1] = logLevel;
        configParms[1][1] = maxFiles;
        configParms[2][1] = maxNumFiles;
      } else if (requestCode == 1) { // update server
        configParms[3][1] = logLevel;
        configParms[4][1] = maxFiles;
        configParms[5][1] = maxNumFiles;
      }
  
      // values that have changed or were not set at startup now have something
      // worth writing out. write it all out in the given order.
      if (configParms[0][1] != null) 
        printComponentValues(writer, AGT_CNAME, AGT_PREFIX, configParms[0][1],
            configParms[1][1], configParms[2][1]);
      // Each group, as with agt above, is written only when its level row is non-null, so a
      // component whose level was absent from the file drops out together with its limits; groups
      // are always written in the order agt, srv, impexp, stpagt, stpsrv.
      if (configParms[3][1] != null) 
        printComponentValues(writer, SRV_CNAME, SRV_PREFIX, configParms[3][1],
            configParms[4][1], configParms[5][1]);
      if (configParms[6][1] != null) 
        printComponentValues(writer, IMPEXP_CNAME, IMPEXP_PREFIX, configParms[6][1],
            configParms[7][1], configParms[8][1]);
      if (configParms[9][1] != null) 
        printComponentValues(writer, AGT_STOP_CNAME, AGT_STOP_PREFIX, configParms[9][1],
            configParms[10][1], configParms[11][1]);
      if (configParms[12][1] != null) 
        printComponentValues(writer, SRV_STOP_CNAME, SRV_STOP_PREFIX, configParms[12][1],
            configParms[13][1], configParms[14][1]);
    } catch (Exception e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(NativeLogManager.class.getName(),"updateNativeLogConfig",e);
      // Any failure, whether in reading, opening, writing or a bad map entry, is reported as one
      // LocalizableException built from message GEN2018E, and the cause is only traced.
      String errMsg = MessageLog.getMessage("GEN2018E");

      if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"updateNativeLogConfig");
      throw new LocalizableException(errMsg, null);
    } finally {
      // If this call failed before assigning writer, the field still holds the previous call's
      // closed writer or null; closing a closed PrintWriter has no effect.
      if (writer != null) {
        writer.close();
      }
    }
    
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"updateNativeLogConfig");
  }
  
  /*** Private methods for updateNativeLogConfig ***/
  private static void printComponentValues(PrintWriter writer, String name,
      String prefix, String lvl, String maxfiles, String maxfs) {
    
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"printComponentValues","writer, name, prefix, lvl, maxfiles, maxfs");
    // Writes a "# name" comment line, then the keys prefix.level, prefix.maxFiles and
    // prefix.maxFileSize through Util.printKeyValuePair, e.g. agt.level with DEBUG_MID.
    writer.println("# " + name);
    Util.printKeyValuePair(writer,prefix + "." + LEVEL, lvl);
    Util.printKeyValuePair(writer,prefix + "." + MAX_FILES, maxfiles);
    Util.printKeyValuePair(writer,prefix + "." + MAX_FILE_SIZE, maxfs);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"printComponentValues");
    
  }
  
  /**
   * Move the trace log target into the given directory, keeping its name.
   *
   * @return String, the previous trace filename
   * @throws LocalizableException
   */
  public static String updateTraceLoggerFilename(String directory)
  throws LocalizableException{
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"updateTraceLoggerFilename","directory");
    // Only the file name part of the current target is kept:
    // /tmp/traceTPCDNativeInstall_<stamp>LOG.LOG with directory C:\app\log becomes
    // C:/app/log/traceTPCDNativeInstall_<stamp>LOG.LOG. No java.io call moves the file here; the
    // change is made through the native handler property.
    String oldTraceFilename = getTraceHandlerProperty(FILENAME);
    File oldTraceFile = new File(oldTraceFilename);
    setTraceHandlerProperty(FILENAME, directory.replace('\\','/') + "/" + oldTraceFile.getName());
    // The returned old name uses platform separators, as getTraceLoggerFilename does.
    String traceResult = oldTraceFilename.replace('/',File.separatorChar);
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"updateTraceLoggerFilename",traceResult);
    return traceResult;
  }
    
  /**
   * Native routine definitions, exposed to support get/set operations
   * on the native trace logger and its handler.
   */
  private static native String getTraceLoggerProperty(String propName)
      throws LocalizableException;
  
  /**
   * Reads handler settings, here FILENAME, MAX_FILES and MAX_FILE_SIZE, while LEVEL goes through
   * getTraceLoggerProperty.
   */
  private static native String getTraceHandlerProperty(String propName)
      throws LocalizableException;
  
  /**
   * The private setTraceConfig is the only shown caller; it passes LEVEL, replaced by DEBUG_OFF
   * when native tracing is off for the service.
   */
  private static native void setTraceLoggerProperty(String propName, String value)
      throws LocalizableException;
  
  /**
   * Called by setTraceConfig for MAX_FILES and MAX_FILE_SIZE, and by updateTraceLoggerFilename for
   * FILENAME.
   */
  private static native void setTraceHandlerProperty(String propName, String value)
      throws LocalizableException;
  
  /**
   * Contingency routine, e.g., for accessing the trace methods by way of
   * a functional test.
   */
  public static void executeTracePropertyTest() {
    if (TraceLogger.enableTrace) TraceLogger.entry(NativeLogManager.class.getName(),"executeTracePropertyTest","");
    try {
      // Prints the current values to standard error, applies DEBUG_MAX, 10 files and 1024000
      // through the public setTraceConfig, prints again, then reapplies the saved values.
      HashMap configMap = getTraceConfig();
      System.err.println("level:       " + configMap.get(NativeLogManager.LEVEL));
      System.err.println("maxFiles:    " + configMap.get(NativeLogManager.MAX_FILES));
      System.err.println("maxFileSize: " + configMap.get(NativeLogManager.MAX_FILE_SIZE));
      System.err.println("fileName:    " + getTraceHandlerProperty(NativeLogManager.FILENAME));
      
      // Test level changes
      Object oldLevel = configMap.put(LEVEL,DEBUG_MAX);
      Object oldMaxFiles = configMap.put(MAX_FILES,"10");
      Object oldMaxFileSize = configMap.put(MAX_FILE_SIZE,"1024000");
      // Request code 2 makes updateNativeLogConfig rewrite the agent settings file under
      // Agent.homeDirectory, so this check changes that file as well as the native properties.
      setTraceConfig(configMap, (short)2);
      
      // Verify changes
      configMap = getTraceConfig();
      System.err.println("level:       " + configMap.get(NativeLogManager.LEVEL));
      System.err.println("maxFiles:    " + configMap.get(NativeLogManager.MAX_FILES));
      System.err.println("maxFileSize: " + configMap.get(NativeLogManager.MAX_FILE_SIZE));
      
      // Restore original values
      configMap.put(LEVEL,oldLevel);
      // The saved values go back through the same path, so the agent settings file is rewritten a
      // second time.
      configMap.put(MAX_FILES,oldMaxFiles);
      configMap.put(MAX_FILE_SIZE,oldMaxFileSize);
      setTraceConfig(configMap, (short)2);
      
    } catch (LocalizableException exception) {
      if (TraceLogger.enableTrace) TraceLogger.exception(NativeLogManager.class.getName(),"executeTracePropertyTest",exception);
      // Any LocalizableException, including one from the restore, is printed and not rethrown, so
      // a failed step leaves whatever values were last applied.
      exception.print();
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(NativeLogManager.class.getName(),"executeTracePropertyTest");
  }

  /**
   * NATIVE: Execute a series of trace macro tests
   */
  public static native void executeTraceMacroTest();
}
