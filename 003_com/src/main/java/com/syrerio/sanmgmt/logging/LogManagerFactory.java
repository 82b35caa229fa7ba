package com.syrerio.sanmgmt.logging;

import com.ibm.log.FileHandler;
import com.ibm.log.LevelMemoryHandler;
import com.ibm.log.LogEventListener;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.log.util.LogException;
import com.ibm.log.util.LogUtil;
import com.syrerio.sanmgmt.Environment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * getLogManager() retrieves a pre-defined association of loggers maintained by
 * the Logging Toolkit.
 * 
 */
 
public class LogManagerFactory {

    public static final String JOB_DISCOVERY = "discovery";
    
    public static final String JOB_CONTROL = "control";
    
    // Logger for diagnostic messages
    private static final String MAIN_LOGGER = "san";

    // Logger used for job related messages
    private static final String JOB_LOGGER = MAIN_LOGGER + ".JobLogger";

    // File handler for job logs
    private static final String JOB_LOGGER_HANDLER = "file.JobLoggerHandler";

    public static final String JOB_LOG_NAME_EXT = ".log";
    
    // Device logger wrapper class
    private static final String DEVICE_LOG_WRAPPER = "com.syrerio.itsrm.xmsg.DeviceLogWrapper";
    
    // The description of pooled handlers
    public final static String HANDLER_TAG = "Pooled handler";

    // maximum number of versions allowed for each log file
    public static final int MAX_JOB_LOGS = 3;

    // The Object pool for loggers
    private static JLogObjectPool loggerPool = null;

    // The Object pool for handlers
    private static JLogObjectPool handlerPool = null;

    // The latest number given to a rotating log file
    private static int maxJobLog = -1;

    // Manager through which most logging functions are invoked
    private static LogManager lm = null;

    private static LogManagerFactory lmf = null;

    private static Config logConfig = null;

    // File that defines messages for logging
    final static String MSG_FILE = "com.ibm.log.samples.Msgs";

    // Message logger name
    final static String MESSAGE_NAME = "san.LoggingToolkitLogger";

    // Trace logger name
    final static String TRACE_NAME = "san.logger.trace.LoggingToolkitTraceLogger";

    // Resource bundle name
    final static String BUNDLENAME = 
    	"com.syrerio.sanmgmt.logging.resources.LogManagerFactory";

    // Classname used for trace logging
    final static String className = "LogManagerFactory";

    // Trace logger
    static ILogger traceLogger = null;

    // Message logger
    static ILogger msgLogger = null;

    // Loader used to access message packs
    private static ClassLoader msgClassLoader = null;

    // This value controls whether debugging messages should be logged to
    // console
    private static boolean debug = false;

    /**
     * Read once when the class loads. Every env-dependent branch uses this cached value.
     */
    private static int envType = Environment.getEnv()
            .environmentType();
    
    // The list of trace loggers in use
    private static final Hashtable traceLoggers = new Hashtable();

    /**
     * Must be changed through setLoggingConfigFilePath before the first getLogManagerFactory call.
     * The constructor reads it only once.
     */
    private static String loggingConfigFilePath = Environment.getEnv()
        .homeDirectory()
        + "/conf/DataStore.properties"; 

    // Constructor - Initialize class members
    private LogManagerFactory() {

        // Only environment types 1 and 2 build the manager, pools, config and message loader. For
        // any other type, lm, logConfig, the pools and msgClassLoader stay null, so getLogManager
        // returns null and getDataStoreFilepath throws NullPointerException.
        if (envType == 1 || envType == 2) {

            // Enable debug messages if the following property is true
            String debugS = System.getProperty("tsnm.logDebug", "false");
            debug = debugS.equalsIgnoreCase("true");
            
            // The default resource loader is set before init so that the data store and loggers
            // load through this class's loader. Type 2 may replace it afterwards with the
            // language-pack loader.
            LogUtil.setDefaultResourceClassLoader(this.getClass()
                    .getClassLoader());

            // Load logging configuration
            logConfig = new Config(loggingConfigFilePath);

            // init must run before any pool or lm user. getLogManager, getJobLogger and
            // getTraceLogger depend on the constructor having done this.
            init(logConfig.getDataStore());

            // Set class loader for messages
            if (Environment.getEnv().environmentType() == 2) {
                URL[] lpUrl = getAgentLangPackJars();
                // getAgentLangPackJars returns a non-null array, possibly empty, so this check
                // always passes. With no jars, the loader just delegates to the parent.
                if (lpUrl != null) {
                    msgClassLoader = new URLClassLoader(lpUrl, this.getClass()
                            .getClassLoader());
                    LogUtil.setDefaultResourceClassLoader(msgClassLoader);
                }
            } else {
                msgClassLoader = this.getClass().getClassLoader();
            }
        }
    }

    /**
     * Ensures the one-time initialisation ran before lm is read.
     */
    public static LogManager getLogManager() {
        getLogManagerFactory();
        return lm;
    }

    /**
     * Synchronized so that concurrent first callers build only one instance, and the constructor's
     * static initialisation runs once.
     */
    public synchronized static LogManagerFactory getLogManagerFactory() {

        if (lmf == null) {
            lmf = new LogManagerFactory();
        }

        return lmf;

    }

    /**
     * Creates an ILogger message logger for the passed name. The kind of
     * logger returned depends on the environment type.
     * 
     * @param name
     *            Name of Message Logger.
     * @return logger ILogger for passed name, or null for other environments.
     */
    public static ILogger getMessageLogger(String name) {

        boolean success = false;
        ILogger tmpLogger = null;

        if (envType == 1 || envType == 2) {

            getLogManagerFactory();
            // The cast assumes the configured logger for name is a PDLogger. Any other type throws
            // ClassCastException.
            PDLogger pdLogger = (PDLogger) lm.getLogger(name);
            tmpLogger = new DeviceLogger(pdLogger);

        } else if (envType == 4) {
            // The wrapper is created by reflection and is null if its class cannot be loaded or
            // instantiated.
            tmpLogger = getDeviceWrapper(false);
        } else if (envType == 5
                || envType == 6) {
            tmpLogger = new ISMPLogger();
        } else if (envType == 7) {
            tmpLogger = new ReplicationLogger();
        } else {
            tmpLogger = null;
        }

        return tmpLogger;
    }

    /**
     * Retrieves the name of the log file in use by a logger.
     * 
     * @param logger
     *            ILogger which uses a file.
     * @return abstract filename and directory of log.
     */
    public synchronized static String getLogFileName(ILogger logger) {
        // Returns the first FileHandler's directory and name joined with the platform separator,
        // or null if there is none. A null logger throws NullPointerException here.
        LogEventListener[] lel = logger.getLogEventListeners();
        Object o = null;

        for (int i = 0; i < lel.length; i++) {
            o = logger.getLogEventListeners()[i];

            if (o instanceof FileHandler) {
                return (((FileHandler) (logger.getLogEventListeners()[i]))
                        .getFileDir()
                        + File.separator + ((FileHandler) (logger
                        .getLogEventListeners()[i])).getFileName());
            }
        }

        return null;
    }

    /**
     * Retrieves the absolute directory path name to the log file in use by a
     * logger.
     * 
     * @param logger
     *            ILogger which uses a file.
     * @return the absolute directory path name to the log file or null if the
     *         logger does not use a file.
     */
    public synchronized static String getLogFileDirectory(ILogger logger) {
        String directory = null;

        if (logger != null) {
            LogEventListener listener;
            LogEventListener[] lel = logger.getLogEventListeners();
            for (int i = 0; i < lel.length && directory == null; i++) {
                listener = (LogEventListener) (logger.getLogEventListeners()[i]);

                if (listener instanceof FileHandler) {
                    directory = ((FileHandler) listener).getFileDir();
                }
            }
        }

        return directory;
    }

    /**
     * Retrieves the short name of the file used by a logger.
     * 
     * @param logger
     *            the ILogger
     * @return the short name, without directory, of the log file in use by the
     *         logger or null if the logger does not use a file.
     */
    public synchronized static String getLogFileShortName(ILogger logger) {
        String fileName = null;

        if (logger != null) {
            LogEventListener listener;
            LogEventListener[] lel = logger.getLogEventListeners();
            for (int i = 0; i < lel.length && fileName == null; i++) {
                listener = logger.getLogEventListeners()[i];

                if (listener instanceof FileHandler) {
                    fileName = ((FileHandler) listener).getFileName();
                }
            }
        }

        return fileName;
    }

    /**
     * Creates an ILogger trace logger for the passed name. The kind of logger
     * returned depends on the environment type.
     * 
     * @param name
     *            Name of Trace Logger.
     * @return logger ILogger for passed name, or null for other environments.
     */
    public static ILogger getTraceLogger(String name) {

        ILogger tmpLogger = null;

        if (envType == 1 || envType == 2) {

            getLogManagerFactory();
            PDLogger pdLogger = (PDLogger) lm.getLogger(name);
            tmpLogger = new DeviceLogger(pdLogger, true);
            // Registered so that flushMemoryHandlers can reach it later. A second call with the
            // same name replaces the earlier entry.
            traceLoggers.put(name, tmpLogger);

        } else if (envType == 4) {
            tmpLogger = getDeviceWrapper(true);
        } else if (envType == 5 || envType == 6) {
            tmpLogger = new ISMPLogger();
        } else if (envType == 7) {
            tmpLogger = new ReplicationLogger();
        } else if (envType == 9) {
            tmpLogger = getDeviceWrapper(true);
        } else {
            tmpLogger = null;
        }

        return tmpLogger;
    }

    /**
     * Returns the resource bundle that contains the message strings for the
     * current logging configuration.
     * 
     * @return resource bundle containing messages for agent
     */
    public static ResourceBundle getBundle(String name, Locale locale) {
        // In environments where the factory was never constructed, msgClassLoader is null, and
        // ResourceBundle.getBundle then throws NullPointerException.
        return ResourceBundle.getBundle(name, locale, msgClassLoader);
    }

    /**
     * Returns the data store filepath.
     * 
     * @return data store filepath
     */
    public static String getDataStoreFilepath() {
        return logConfig.getDataStoreFilepath();
    }

    /**
     * Initializes global references to message manager and pooled loggers and
     * handlers.
     * 
     * @param ds
     *            data store most recently loaded by the Config object.
     */
    public void init(PropertyFileDataStore ds) {
        lm = LogManager.getManager(ds);
        loggerPool = new JLogObjectPool(lm, JOB_LOGGER);
        handlerPool = new JLogObjectPool(lm, JOB_LOGGER_HANDLER);
    }

    /**
     * Returns the configuration file that contains settings for the current
     * logger
     * 
     * @return configuration file with loaded data store
     */
    static Config getLogConfig() {
        getLogManagerFactory();
        return logConfig;
    }

    /**
     * Returns whether debug information is to be output to the console
     * 
     * @return true if debug has been turned on, false otherwise.
     */
    static boolean debug() {
        return debug;
    }

    /**
     * Returns the URLs of all language pack jars found in the agent lib
     * directory.
     */
    private URL[] getAgentLangPackJars() {
        URL[] lpJars = new URL[0];
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(System.getProperty("user.dir"));
            sb.append(File.separatorChar);
            sb.append("subagents");
            sb.append(File.separatorChar);
            sb.append("TPC");
            sb.append(File.separatorChar);
            sb.append("Fabric");
            sb.append(File.separatorChar);
            sb.append("lib");
            String libDirSb = sb.toString();
            File libDir = new File(libDirSb);
            // listFiles returns null if the directory is missing, and then an empty array is
            // returned.
            File[] libDirFiles = libDir.listFiles();
            Vector jars = new Vector();
            if (libDirFiles != null) {
                for (int i = 0; i < libDirFiles.length; i++) {
                    String tmpFile = libDirFiles[i].getName();
                    // Only language-pack jars named with a two-letter lowercase language and
                    // optional two-letter uppercase country are picked up. The dots are regex
                    // wildcards, so they match any character.
                    if (tmpFile.matches("SANAgentLB_[a-z][a-z].jar") 
                            || tmpFile.matches("SANAgentLB_[a-z][a-z]_[A-Z][A-Z].jar")
                            || tmpFile.matches("SANCommonLB_[a-z][a-z].jar") 
                            || tmpFile.matches("SANCommonLB_[a-z][a-z]_[A-Z][A-Z].jar")) {
                        StringBuffer sbURL = new StringBuffer();
                        sbURL.append("file:///");
                        sbURL.append(libDirFiles[i].getAbsolutePath());
                        jars.add(new URL(sbURL.toString()));
                    }
                }
                lpJars =
                        (URL[]) jars.toArray(lpJars);
            }
        } catch (MalformedURLException e) {
            // A malformed URL stops the scan, and an empty array is returned even if some jars had
            // already been collected.
            ;
        }
        return lpJars;
    }

    /**
     * Gets a logger for use in logging job messages, using the type "msg".
     * 
     * @return ILogger job logger.
     */
    public static ILogger getJobLogger(String prefix,
            String deviceServerRunId, String jobNumber) throws LogException,
            IOException {
        return getJobLogger("msg", prefix,
                deviceServerRunId, jobNumber);
    }

    /**
     * Gets a logger for use in logging job messages.
     * 
     * @param prefix
     *            first part of the job log name
     * @param type
     *            second part of the job log name
     * @param deviceServerRunId
     *            run id used in the job log name
     * @param jobNumber
     *            Number to distinguish each job.
     * @return ILogger job logger.
     */
    public synchronized static ILogger getJobLogger(String prefix, String type,
            String deviceServerRunId, String jobNumber) throws LogException,
            IOException {

        getLogManagerFactory();

        // The handler comes from the pool and is given a new file name. getNextJobLog is not used,
        // so the name carries no rotation number.
        FileHandler handler = (FileHandler) handlerPool.getLogComponent();
        String jobName = createJobLogName(prefix, type, deviceServerRunId, jobNumber);
        String dirName = handler.getFileDir();
        File theDir = new File(dirName);
        
        handler.setFileName(jobName);
        handler.setDescription(HANDLER_TAG);

        Object component = loggerPool.getLogComponent();

        ILogger logger = null;
        // Raw PDLoggers from the pool are wrapped so returnJobLogger can unwrap them via
        // getLogComponent. Other ILogger components are used as they are.
        if (component instanceof PDLogger) {
            logger = new DeviceLogger((PDLogger) component);
        } else {
            logger = (ILogger) component;
        }

        // The handler is attached last. returnJobLogger finds it again by the HANDLER_TAG
        // description set above.
        logger.addLogEventListener(handler);

        return logger;
    }

    /**
     * Creates the name for the job log
     * 
     * @param prefix
     *            discovery or control
     * @param type
     *            loads, msg, etc.
     * @param deviceServerRunId
     *            run id
     * @param jobNumber
     *            job number
     * @return job log name
     */
    public static String createJobLogName(String prefix, String type, String deviceServerRunId, String jobNumber) {
        StringBuffer jobBuffer = new StringBuffer(prefix);
        jobBuffer.append(".");
        jobBuffer.append(type);
        jobBuffer.append(".");
        jobBuffer.append(deviceServerRunId);
        jobBuffer.append(".");
        jobBuffer.append(jobNumber);
        jobBuffer.append(JOB_LOG_NAME_EXT);
        
        return cleanJobLogName(jobBuffer.toString());
    }

    /**
     * Removes illegal characters from the filename
     * 
     * @param jobName
     *            job name
     * @return job log name
     */
    public static String cleanJobLogName(String jobName) {
        jobName = jobName.replace('\\', '_');
        jobName = jobName.replace("://", "_");
        jobName = jobName.replace('/', '_');
        jobName = jobName.replace(':', '_');
        jobName = jobName.replace('*', '_');
        jobName = jobName.replace('?', '_');
        jobName = jobName.replace('"', '_');
        jobName = jobName.replace('<', '_');
        jobName = jobName.replace('>', '_');
        jobName = jobName.replace('|', '_');

        return jobName;
    }

    /**
     * Closes logger and handler for a job and returns them back to their
     * respective pools after job completion
     * 
     * @param jobLogger
     *            logger used for logging job messages.
     */
    public synchronized static void returnJobLogger(ILogger jobLogger) {

        LogEventListener[] listeners = jobLogger.getLogEventListeners();

        for (int i = 0; i < listeners.length; i++) {

            // Only pooled file handlers, marked with HANDLER_TAG, are detached, closed and pooled
            // again. Other listeners stay attached.
            if ((listeners[i] instanceof FileHandler)
                    && listeners[i].getDescription().equals(HANDLER_TAG)) {

                jobLogger.removeLogEventListener(listeners[i]);
                FileHandler fh = (FileHandler) (listeners[i]);
                fh.close();
                handlerPool.returnLogComponent(fh);

            }
        }

        // A logger that is not a DeviceLogger is not returned to the logger pool.
        if (jobLogger instanceof DeviceLogger) {
            loggerPool.returnLogComponent(((DeviceLogger) jobLogger)
                    .getLogComponent());
        }

    }

    /**
     * Creates the next name for the log file using the supplied job log name.
     * Once the maximum number of job logs exist (MAX_JOB_LOGS), the oldest log
     * is deleted before returning the log name.
     * 
     * @param dir
     *            directory where logs live
     * @param jobName
     *            job log base name
     */
    private synchronized static String getNextJobLog(File dir, String jobName) {
        
        StringBuffer sb = new StringBuffer();
        sb.append(jobName);
        // dir.list returns null if dir is not a readable directory, and then logs.length throws.
        String[] logs = dir.list(new JobLogFilter(sb.toString(), JOB_LOG_NAME_EXT));
        
        // Only one file is deleted, the lexicographically smallest name, which is taken as the
        // oldest. If more than MAX_JOB_LOGS files already exist, the count stays above the limit
        // after this call.
        if (logs.length >= MAX_JOB_LOGS) {
            
            String selected = null;
            
            for (int i = 0; i < logs.length; i++) {
                if (selected == null) {
                    selected = logs[i];
                } else if (logs[i].compareTo(selected) < 0) {
                    selected = logs[i];
                }
            }
            
            File oldLog = new File(dir, selected);
            oldLog.delete();
            
        }

        return getNextLogFile(dir, jobName);
    }

    /**
     * Creates a name for the log file using the supplied job log name.
     * 
     * @param dir
     *            directory where logs live
     * @param jobName
     *            job log base name
     */
    private synchronized static String getNextLogFile(File dir, String jobName) {
        
        // maxJobLog is one counter shared by every job name. It is seeded from the directory only
        // on the first call, and after that it keeps counting up for all names.
        if (maxJobLog == -1) {
            maxJobLog = getMaxLogFileNumber(dir, jobName);
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append(jobName);
        sb.append(".");
        // Pre-increment, so the returned number is always one past the highest number seen or
        // handed out so far.
        sb.append(intToPaddedString(++maxJobLog));
        sb.append(JOB_LOG_NAME_EXT);
        
        return sb.toString();
    }

    /**
     * Finds the latest version number used in a set of files.
     * 
     * @param dir
     *            directory containing files
     * @param jobName
     *            name of the job
     * @return greatest number used for file version
     */
    private static int getMaxLogFileNumber(File dir, String jobName) {
        
        int result = 0;

        StringBuffer sb = new StringBuffer();
        sb.append(jobName);
        String[] logs = dir.list(new JobLogFilter(sb.toString(), JOB_LOG_NAME_EXT));
        
        String selected = null;
        
        // Get greatest file name
        for (int i = 0; i < logs.length; i++) {
            if (selected == null) {
                selected = logs[i];
            } else if (logs[i].compareTo(selected) > 0) {
                selected = logs[i];
            }
        }

        // Extract the number used by the file
        if (selected != null) {
            result = extractNumberFromFilename(selected, sb.toString(), JOB_LOG_NAME_EXT);
        }

        return result;
    }

    /**
     * Finds the version number in use by the parameter filename.
     * 
     * @param filename
     *            name of full file
     * @param baseName
     *            name of file without version number or file extension
     * @param ext
     *            extension of file (include the .)
     * @return greatest number used for file version
     */
    private static int extractNumberFromFilename(String filename,
            String baseName, String ext) {

        // Assumes filename is baseName, one separator character, the number, then ext. For
        // example, with base "job" and name "job.007.log", start is 4, end is 7 and the result is
        // 7. A name whose middle is not a number makes Integer.parseInt throw
        // NumberFormatException.
        int start = baseName.length() + 1;
        int end = filename.indexOf(ext);

        String numberStr = filename.substring(start, end);

        return Integer.parseInt(numberStr);
    }

    /**
     * Converts a number to a padded String to be used as part of a filename.
     * 
     * @param i
     *            the number
     * @return the padded String
     */
    private static String intToPaddedString(int i) {
        
        int pad_max = 5;
        int pad = 0;
        StringBuffer sb = new StringBuffer();

        // 10 ^ j is bitwise XOR, so the bounds for j = 1..4 are 11, 8, 9 and 14, not powers of
        // ten. Because pad keeps the last j whose test passes, any i below 14 gets 4 zeros and any
        // i of 14 or more gets none. For example, 5 becomes "00005" and 20 stays "20".
        for (int j = 1; j < pad_max; j++) {
            // bitwise XOR, not a power
            if (i < (10 ^ j)) {
                pad = j;
            }
        }

        for (int k = 0; k < pad; k++) {
            sb.append("0");
        }

        sb.append(i);

        return sb.toString();
    }

    /**
     * Instantiates an ILogger using the device logger wrapper class
     * 
     * @return the new ILogger, or null if the wrapper cannot be created
     */
    private static ILogger getDeviceWrapper(boolean trace) {

        ILogger tmpLogger = null;

        try {
            // Loaded by name so this package needs no compile-time dependency on the wrapper. Any
            // failure is printed and gives null.
            Class clazz = Class.forName(DEVICE_LOG_WRAPPER);

            Class argsDef[] = { boolean.class };
            Constructor constr = clazz.getConstructor(argsDef);

            Object args[] = { Boolean.valueOf(trace) };
            tmpLogger = (ILogger) constr.newInstance(args);

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return tmpLogger;

    }

    /**
     * Closes the LevelMemoryHandlers attached to the memory loggers of all
     * trace loggers in use.
     */
    public static void flushMemoryHandlers() {

        Enumeration theLoggers = traceLoggers.elements();

        while (theLoggers.hasMoreElements()) {
            Object o = theLoggers.nextElement();

            DeviceLogger devLogger = null;

            // Non-DeviceLogger entries are skipped. Only LevelMemoryHandlers on the memory logger
            // are closed.
            try {
                devLogger = (DeviceLogger) o;
            } catch (ClassCastException e) {
                continue;
            }

            if (devLogger != null && devLogger.getMemoryLogger() != null) {
                PDLogger memLogger = devLogger.getMemoryLogger();

                LogEventListener listeners[] = memLogger
                        .getLogEventListeners();

                for (int i = 0; i < listeners.length; i++) {
                    if (listeners[i] instanceof LevelMemoryHandler) {
                        listeners[i].close();
                    }
                }

            }

        }
    }
    
    /**
     * Overrides default configuration file 
     * 
     * @param loggingConfigFilePath the new configuration file path
     */
    public static void setLoggingConfigFilePath(String loggingConfigFilePath) {
        LogManagerFactory.loggingConfigFilePath = loggingConfigFilePath;
    }
    
    
}
