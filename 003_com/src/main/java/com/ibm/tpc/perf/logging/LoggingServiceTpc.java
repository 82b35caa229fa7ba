package com.ibm.tpc.perf.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.FileHandler;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.LogManager;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.ScheduleIdTpc;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;

/**
 *  Concrete representation of LoggingService for TPC logging data.
 *   
 */
public class LoggingServiceTpc implements ILoggingService {

    private Properties config = null;                // performance config file contents
    private PDLogger traceLogger = null;         // performance manager trace logger
    private Hashtable hTraceLoggers = null;       // performance manager device trace loggers
    private PDLogger messageLogger = null;       // perf manager audit/message logger
    private Hashtable hCollectorLoggers = null;    // collector loggers (task logs)

    private static boolean debug = false;

    //-- Logging levels:
    private static final Level ENTRY_EXIT = Level.DEBUG_MIN;    // Level for trace entry/exit messages
    private static final Level EXCEPTION = Level.FATAL;        // Level for trace exceptions

    //-- TPC-specific logging constants
    private static final String ORG = "IBM";
    private static final String PROD = "Tivoli Storage Productivity Center";
    private static final String COMP = "Performance Manager";

    //-- Config file property names:
    private static final String LOGDIR = "com.ibm.tpc.perf.LoggerDirName";                    // Log directory
    private static final String TRACELOG = "com.ibm.tpc.perf.LoggerTraceName";                // Trace logger file name
    private static final String AUDITLOG = "com.ibm.tpc.perf.LoggerAuditName";                // Audit (message) logger file name
    private static final String NUMFILES = "com.ibm.tpc.perf.LoggerNumFiles";                // Max number of backup log files allowed
    private static final String FILESIZE = "com.ibm.tpc.perf.LoggerFileSize";                // Max size for log file
    private static final String LOGLEVEL = "com.ibm.tpc.perf.LoggerLevel";                    // Trace logging level
    private static final String OVERWRITE = "com.ibm.tpc.perf.NewLogOnRestart";                // new log file for each run of perf manager service

    //-- Trace / Message logger and handler name constants:
    private static final String TRACE_LOGGER_NAME = "san.logger.trace.PerfMgrTraceLogger";
    private static final String TRACE_HNDLR_NAME = "file.trace.PerfMgrTraceHandler";            // used for all trace loggers

    private static final String MSG_LOGGER_NAME = "san.PerfMgrMessageLogger";        // PM Audit (Message) logger
    private static final String MSG_HNDLR_NAME = "file.trace.PerfMgrMessageHandler";    // PM Audit (Message) logger handler

    /**
     * Default constructor
     * @param config
     *     Set of configuration properties for the logging service.
     */
    public LoggingServiceTpc(Properties config) {

        // check whether to copy trace strings to system.out
        String strDebug = System.getProperty("pm.debug", "false");
        // The debug flag is static, so the most recently constructed instance decides it for every
        // instance. When it is on, trace output goes to the console only while the relevant logger
        // cannot be obtained.
        debug = strDebug.equalsIgnoreCase("true");

        // A null config is replaced by an empty one. The first trace or message logger setup then
        // fails on the required properties, while the level alone falls back to INFO.
        this.config = config != null ? config : new Properties();

        hTraceLoggers = new Hashtable();
        hCollectorLoggers = new Hashtable();

        messageLogger = null;
        traceLogger = null;
    }


    /**
     * Get a reference to the PD trace logger used by this service.
     * Refers to the log file for tracing the global subcomponent.
     * 
     * @return
     *     Reference to the shared global trace logger instance.
     */
    public synchronized PDLogger getTraceLogger() {

        if (traceLogger == null) {
            ILogger logger = LogManagerFactory.getTraceLogger(TRACE_LOGGER_NAME);
            // Validate retrieval
            if (logger == null) return null;

            // The factory logger is wrapped so that it can be handed out as a PDLogger. Level and
            // logging changes made through the wrapper reach the factory logger as well.
            traceLogger = new TpcLogger(logger);
            // The level comes from config and defaults to INFO. The text is trimmed because
            // property values may carry trailing blanks.
            traceLogger.setLevel(Level.getLevel(config.getProperty(LOGLEVEL, "INFO").trim()));

            LogEventListener[] listeners = logger.getLogEventListeners();

            // Locate the appropriate handler and update its property values
            for (int i = 0; i < listeners.length; i++) {
                // Only the handler whose name matches the trace handler name, compared without
                // regard to case, is reconfigured. Other listeners keep their settings.
                if (listeners[i].getName().equalsIgnoreCase(TRACE_HNDLR_NAME)) {
                    FileHandler handler = (FileHandler)listeners[i];
                    // The log directory, file name, file count and file size properties must all
                    // be present and numeric. A missing value or a non-numeric value throws
                    // NullPointerException or NumberFormatException while the logger is being set
                    // up.
                    handler.setFileDir(config.getProperty(LOGDIR));
                    handler.setFileName(config.getProperty(TRACELOG).trim());
                    handler.setMaxFiles(Integer.parseInt(config.getProperty(NUMFILES).trim()));
                    handler.setMaxFileSize(Long.parseLong(config.getProperty(FILESIZE).trim()));
                    // When the overwrite property is anything other than "true", appending is
                    // turned off. When it is "true", the handler keeps its own appending setting.
                    // The property has no default here, so it must be present, or equalsIgnoreCase
                    // is called on null.
                    if (!config.getProperty(OVERWRITE).equalsIgnoreCase("true")) {
                        handler.setAppending(false);
                    }
                }
            }
        }
        return traceLogger;
    }

    /**
     * Get a reference to the PD trace logger used by this service associated with a specific
     *   device.
     * Refers to the log file for tracing a specific DiscoveryContext (Device Server)
     * 
     * @return
     *     Reference to the device trace logger, or to the shared global trace logger if the
     *     device logger could not be obtained.
     */
    public synchronized PDLogger getTraceLogger(DeviceId devId, String filName) {

        //-- Device Server trace logger reference
        PDLogger devTraceLogger = null;
        Integer devKey = null;

        devKey = new Integer(devId.getDeviceKey());
        // Device trace loggers are cached by device key. After the first call, the file name
        // argument is ignored for that device until removeTraceLogger drops the entry.
        devTraceLogger = (PDLogger)hTraceLoggers.get(devKey);

        if (devTraceLogger == null) {

            // A file name is derived only when the caller gives none. An explicit name is used
            // exactly as passed, colons included.
            if ((filName == null) || (filName.length() == 0)) {
                // This requires the trace file name property to be set. getProperty returns null
                // when it is absent, and trim() then throws NullPointerException.
                filName = config.getProperty(TRACELOG).trim();
                int idx;
                // The device internal name goes in front of the last period, so the extension is
                // kept. For example, "perfTrace.log" with internal name "srv:1" becomes
                // "perfTrace_srv:1.log", and then "perfTrace_srv-1.log" after the colon
                // replacement below.
                if ((idx = filName.lastIndexOf('.')) >= 0)
                    filName = filName.substring(0,idx) +        //-- everything before the last period
                        "_" + devId.getInternalName() + filName.substring(idx);    //-- + scr internal name + log file extension
                else
                    filName = filName + "_" + devId.getInternalName();        //-- no extension on log file name;  just append server name
                
                // Every colon in the whole derived name is replaced, not only those coming from
                // the internal name.
                filName = filName.replace(':', '-');
            }

            // The logger name is the global trace logger name plus "." plus the file name. Two
            // devices that resolve to the same file name therefore get the same logger from the
            // manager, the default one once the logging settings are read (an external process's
            // first call comes before any other logger).
            LogManagerFactory.getLogManagerFactory();
            devTraceLogger = (PDLogger)LogManager.getManager().getLogger(TRACE_LOGGER_NAME + "." + filName);

            if (devTraceLogger != null) {
                devTraceLogger.setLogging(true);
                devTraceLogger.setLevel(Level.getLevel(config.getProperty(LOGLEVEL, "INFO").trim()));

                LogEventListener[] hndlrs = devTraceLogger.getLogEventListeners();

                // Locate the appropriate handler and update its property values
                for (int i = 0; i < hndlrs.length; i++) {
                    if (hndlrs[i].getName().equalsIgnoreCase(TRACE_HNDLR_NAME)) {
                        FileHandler hndlrOld = (FileHandler)hndlrs[i];
                        // A new handler replaces the one inherited by name. Its own name has the
                        // file name appended, and it copies configuration and formatter from the
                        // old handler before the per-device file settings are applied, so that
                        // each device writes to its own file.
                        FileHandler hndlrNew = new FileHandler(TRACE_HNDLR_NAME + "." + filName);
                        hndlrNew.setConfig(hndlrOld.getConfig());
                        hndlrNew.setFormatter(hndlrOld.getFormatter());
                        hndlrNew.setFileDir(config.getProperty(LOGDIR));
                        hndlrNew.setFileName(filName);
                        hndlrNew.setMaxFiles(Integer.parseInt(config.getProperty(NUMFILES).trim()));
                        hndlrNew.setMaxFileSize(Long.parseLong(config.getProperty(FILESIZE).trim()));
                        if (!config.getProperty(OVERWRITE).equalsIgnoreCase("true"))
                            hndlrNew.setAppending(false);

                        // The old handler is removed before the new one is added. Only the
                        // replacement then receives events for this logger.
                        devTraceLogger.removeLogEventListener(hndlrOld);
                        devTraceLogger.addLogEventListener(hndlrNew);
                    }
                }

                // Only a logger that the manager actually returned is cached. When the manager
                // returns null, every later call retries the lookup.
                hTraceLoggers.put(devKey, devTraceLogger);
            }
        }

        // When no device logger can be obtained, output falls back to the global trace logger. A
        // null return is then possible only if that logger is also unavailable.
        if (devTraceLogger == null) return getTraceLogger();
        else return devTraceLogger;
    }

    /**
     * Remove a Perf Manager device trace logger 
     * @param did        Device ID
     */
    public void removeTraceLogger(DeviceId did) {
        Integer devkey = new Integer(did.getDeviceKey());
        PDLogger devTraceLogger = (PDLogger)hTraceLoggers.get(devkey);

        if (devTraceLogger != null) {
            hTraceLoggers.remove(devkey);
            // The logger goes back to the manager after it is removed from the table, so later
            // trace calls for this device create a fresh logger and handler.
            LogManager.getManager().returnLogger(devTraceLogger);
            devTraceLogger = null;
        }
    }

    /**
     * Get a reference to the PD audit (message) logger used by this service.
     * 
     * @return
     *     Reference to the shared global audit (message) logger instance.
     */
    public synchronized PDLogger getMessageLogger() {
        if (messageLogger == null) {
            ILogger logger = LogManagerFactory.getMessageLogger(MSG_LOGGER_NAME);
            // The message logger's level is fixed at INFO and is not taken from the config level
            // property.
            if (logger == null) return null;

            messageLogger = new TpcLogger(logger);

            messageLogger.setLevel(Level.INFO);

            LogEventListener[] listeners = logger.getLogEventListeners();

            // set the logging handler's parameters
            for (int i = 0; i < listeners.length; i++) {
                if (listeners[i].getName().equalsIgnoreCase(MSG_HNDLR_NAME)) {
                    FileHandler handler = (FileHandler)listeners[i];
                    handler.setFileDir(config.getProperty(LOGDIR));
                    handler.setFileName(config.getProperty(AUDITLOG).trim());
                    handler.setMaxFiles(Integer.parseInt(config.getProperty(NUMFILES).trim()));
                    handler.setMaxFileSize(Long.parseLong(config.getProperty(FILESIZE).trim()));
                    // Unlike the trace paths, the message logger defaults the overwrite property
                    // to "true". A missing property therefore leaves the handler's appending
                    // setting unchanged instead of throwing.
                    if (!config.getProperty(OVERWRITE, "true").equalsIgnoreCase("true")) {
                        handler.setAppending(false);
                    }
                }
            }
        }
        return messageLogger;
    }


    /**
     * Get a reference to a collector logger used by this service.
     * 
     * @param devID
     *    Device (server) identifier
     * @return
     *     Wrapper around the existing collector logger, or null if none was created
     */
    public PDLogger getCollectorLogger(DeviceId devID) {

        Integer deviceKey = new Integer(devID.getDeviceKey());
        ILogger collectorLogger = (ILogger)hCollectorLoggers.get(deviceKey);
        if (collectorLogger == null) return null;

        TpcLogger tpcLogger = new TpcLogger(collectorLogger);

        return tpcLogger;
    }


    /**
     * Set the trace (debug) level to be used by the logging service.
     * 
     * @param traceLevel
     *    Trace level to be set (0 = off, 1 = info, 2 = debug_min, 3 = debug_mid, 4 = debug_max).
     * @return
     *    true/false depending upon whether the trace level was set successfully
     */
    public boolean setTraceLevel(int traceLevel) {

        // This calls the lazy getter so that a level can be set before any tracing. If the logger
        // still cannot be obtained, the field stays null and the level calls below dereference it.
        if (this.traceLogger == null) getTraceLogger();

        // Levels 1 to 4 map to INFO, DEBUG_MIN, DEBUG_MID and DEBUG_MAX. Any other value changes
        // nothing and returns false.
        switch (traceLevel) {
        // Level 0 only switches logging off and keeps the current level, so a later nonzero level
        // switches logging back on at the new level.
        case 0:        // no tracing
            this.traceLogger.setLogging(false);
            return true;

        case 1:        // info
            this.traceLogger.setLevel(Level.INFO);
            if (!this.traceLogger.isLogging())
                this.traceLogger.setLogging(true);
            return true;

        case 2:        // debug_min
            this.traceLogger.setLevel(Level.DEBUG_MIN);
            if (!this.traceLogger.isLogging())
                this.traceLogger.setLogging(true);
            return true;

        case 3:        // debug_mid
            this.traceLogger.setLevel(Level.DEBUG_MID);
            if (!this.traceLogger.isLogging())
                this.traceLogger.setLogging(true);
            return true;

        case 4:        // debug_max
            this.traceLogger.setLevel(Level.DEBUG_MAX);
            if (!this.traceLogger.isLogging())
                this.traceLogger.setLogging(true);
            return true;

        default:
            return false;
        }
    }


    /**
     * Check whether the logging service is tracing at the given level.
     * 
     * @param traceLevel 
     *    Trace level to check (0 = off, 1 = info, 2 = debug_min, 3 = debug_mid, 4 = debug_max).
     * @return
     *     true if tracing at the given level
     */
    public boolean isTracing(int traceLevel) {

        if (this.traceLogger == null) getTraceLogger();

        switch (traceLevel) {
        case 0:        // none
            // Level 0 asks whether tracing is off, so it is true exactly when logging is disabled.
            // This is the inverse of the other cases.
            return (!traceLogger.isLogging());

        case 1:        // info
            return this.traceLogger.isLoggable(Level.INFO);

        case 2:        // debug_min
            return this.traceLogger.isLoggable(Level.DEBUG_MIN);

        case 3:        // debug_mid
            return this.traceLogger.isLoggable(Level.DEBUG_MID);

        case 4:        // debug_max
            return this.traceLogger.isLoggable(Level.DEBUG_MAX);

        default:
            return false;
        }
    }


    /**
     * Check whether the device trace logger is tracing at the given level.
     * 
     * @return
     *     true if tracing at the given level
     */
    public boolean isTracing(DeviceId did, int traceLevel) {

        PDLogger lgr = (PDLogger)hTraceLoggers.get(new Integer(did.getDeviceKey()));
        // A missing device logger is created on demand, so a query can open a new per-device log
        // file.
        if (lgr == null) lgr = getTraceLogger(did, null);
        boolean bLogging = false;

        if (lgr != null) {
            switch (traceLevel) {
            case 0:        // none
                bLogging = (!lgr.isLogging());
                break;

            case 1:        // info
                bLogging = lgr.isLoggable(Level.INFO);
                break;

            case 2:        // debug_min
                bLogging = lgr.isLoggable(Level.DEBUG_MIN);
                break;

            case 3:        // debug_mid
                bLogging = lgr.isLoggable(Level.DEBUG_MID);
                break;

            case 4:        // debug_max
                bLogging = lgr.isLoggable(Level.DEBUG_MAX);
                break;

            default:
                break;
            }
        }
        
        // This is false for an unknown level or when no logger could be obtained at all. Unlike
        // the global variant, it does not fall back to the shared logger's state, except through
        // getTraceLogger's own fallback.
        return bLogging;
    }

    /**
     * Turn off all tracing.
     */
    public void stopTraceLogger() {
        // These calls have no effect before the logger is first created. They do not create it.
        if (this.traceLogger != null)
            this.traceLogger.setLogging(false);
    }


    /**
     * Allow tracing if turned off.
     */
    public void restartTraceLogger() {
        if (this.traceLogger != null)
            this.traceLogger.setLogging(true);
    }


    /**
     * Stop logging of messages.
     */
    public void stopMessageLogger() {
        if (this.messageLogger != null)
            this.messageLogger.setLogging(false);
    }


    /**
     * Restart logging of messages if logging was stopped.
     */
    public void restartMessageLogger() {
        if (this.messageLogger != null)
            this.messageLogger.setLogging(true);
    }

    /**
     * Create a logger, used for logging collector messages.
     * @param devID
     *     Device (server) identifier
     * @return
     *     Reference to newly-created collector data logger
     */
    public PDLogger createCollectorLogger(DeviceId devID, IScheduleId schedID, int filesize) {

        //-- Ensure a log has not already been created for this device -- if so return it!
        if (getCollectorLogger(devID) != null) return getCollectorLogger(devID);

        ILogger logger = null;
        // The schedule identifier is replaced only when null. A caller-supplied identifier is used
        // as given.
        if (schedID == null) schedID = getDummyScheduleId();    //-- unscheduled job - derive schedID from current date/time

        //-- Create (or retrieve) the logger from the manager and set properties
        try {
            // If the device has no internal name, the numeric device key is used as the text
            // identifier instead.
            String device = devID.getInternalName() != null ? devID.getInternalName() 
                : String.valueOf(devID.getDeviceKey());    
            // Runs of one or more colons collapse to a single hyphen, so "a::b" becomes "a-b". The
            // name is also trimmed, because it becomes part of the job log file name.
            device = device.trim().replaceAll(":+", "-");
            logger = LogManagerFactory.getJobLogger(
                schedID.getScheduleEntry(), schedID.getScheduleRun(), device);
        } catch (Exception e) {
            traceException(this, "createCollectorLogger", e);
            return null;
        }

        //-- validate retrieval of logger from Log Manager factory 
        if (logger == null) return null;

        //-- Set logging component, level and message file for the logger
        logger.setComponent(COMP);
        logger.setLevel(Level.INFO);
        logger.setLogging(true);
        logger.setOrganization(ORG);
        logger.setProduct(PROD);
        logger.setMessageFile("com.ibm.tpc.discovery.resources.JobLoggingTMS");

        //-- Configure the logger's file handler with appropriate values.
        LogEventListener[] listeners = logger.getLogEventListeners();
        // Every listener on the job logger is cast to FileHandler. Any other listener type
        // attached by the factory makes this throw ClassCastException after the logger is already
        // configured but before it is stored in the table.
        for (int i=0; i<listeners.length; i++) {
            FileHandler handler = (FileHandler)listeners[i];
            // The filesize argument is taken in kilobytes and converted to bytes: 512 gives
            // 524288. The product is computed in int, so values above 2097151 overflow before the
            // widening to long.
            handler.setMaxFileSize(filesize*1024);
        }
        //-- Add logger to hashtable and return it
        Integer deviceKey = new Integer(devID.getDeviceKey());
        // The table holds the raw ILogger, not the wrapper. Each lookup through getCollectorLogger
        // builds a fresh TpcLogger around it.
        hCollectorLoggers.put(deviceKey, logger);

        //-- Return a PDLogger wrapper to the collectorlogger
        TpcLogger tpcLogger = new TpcLogger(logger);
        return tpcLogger;
    }


    /**
     * Get the absolute pathname of the collector log
     * 
     * @param devID
     *     Device (server) identifier
     * @param schedID
     *     Schedule identifier, containing the job name
     * @return
     *     String containing absolute pathname of the data collection log
     */
    public String getCollectorLogFileName(DeviceId devID, IScheduleId schedID) {

        final String methodName = "getCollectorLogFileName";
        traceEntry(this, methodName);

        //-- Collector log logger
        ILogger logger = (ILogger)hCollectorLoggers.get(new Integer(devID.getDeviceKey()));
        String file;

        //-- Get absolute pathname of log file
        if (logger != null) {
            LogEventListener[] listeners = logger.getLogEventListeners();
            for (int i=0; i<listeners.length; i++) {
                // Every listener is assumed to be a FileHandler, as in createCollectorLogger.
                FileHandler handler = (FileHandler)listeners[i];
                String fileDir = handler.getFileDir();
                String fileName = handler.getFileName();
                file = "";
                if (fileDir != null) file = fileDir;
                if (fileName != null)
                    file += File.separator + fileName;
                // The first handler that yields a non-empty path wins. With a null directory and a
                // name, the result starts with the separator. For example, directory "logs" and
                // name "job.log" give "logs" + separator + "job.log".
                if ((file != null) && (!file.equals(""))) {
                    traceExit(this, methodName, file);
                    return file;
                }
            }
        }

        // Null is returned when the device has no collector logger, or when no handler has a
        // directory or file name set.
        traceExit(this, methodName, "Error - File name not set.");
        return null;
    }

    /**
     *  If schedule ID is unavailable, build one from the current date and time. 
     * @return
     *     Schedule identifier derived from the current date (schedule) and time (run)
     */
    private IScheduleId getDummyScheduleId() {

        Calendar calNow = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so the schedule value packs year, month index and day as
        // digits: YEAR*10000 + MONTH*100 + DATE. For example, month index 2 and day 5 add 205 to
        // YEAR*10000. The result is only a date-shaped number and is not checked against any real
        // schedule entry.
        long lSched = (long)((calNow.get(Calendar.YEAR) * 10000) + (calNow.get(Calendar.MONTH) * 100) 
            + (calNow.get(Calendar.DATE)));
        // The run value packs the 24-hour time as HHMMSS: 14:03:09 gives 14*10000 + 3*100 + 9 =
        // 140309. Two unscheduled jobs started in the same second get equal schedule and run
        // values.
        long lRun = (long)((calNow.get(Calendar.HOUR_OF_DAY) * 10000) + (calNow.get(Calendar.MINUTE) * 100) 
            + (calNow.get(Calendar.SECOND))) ;

        // The third argument is always 0L for a built-up schedule identifier.
        return new ScheduleIdTpc(lSched, lRun, 0L);
    }


    /**
     * Remove the collector logger from its containers.
     * 
     * @param devID
     *    Device (server) identifier
     */
    public void removeCollectorLogger(DeviceId devID) {

        ILogger collectorLogger = (ILogger)hCollectorLoggers.get(new Integer(devID.getDeviceKey()));
        if (collectorLogger != null) {
            hCollectorLoggers.remove(new Integer(devID.getDeviceKey()));
            LogManagerFactory.returnJobLogger(collectorLogger);
            collectorLogger = null;
        }
    }


    /**
     * Stop logging per collector-level
     * 
     * @param devID
     *      Device DeviceID identifying collector
      */
    public void stopCollectorLogger(DeviceId devID) {
        // The wrapper is new on each call, but setLogging reaches the stored logger, so the stop
        // applies to that logger.
        PDLogger collectorLogger = getCollectorLogger(devID);
        if (collectorLogger != null)
            collectorLogger.setLogging(false);
    }


    /**
     * Ensure logging is on for the collector level log
     * 
     * @param devID
     *      Device DeviceID identifying collector
     */
    public void restartCollectorLogger(DeviceId devID) {
        PDLogger collectorLogger = getCollectorLogger(devID);
        if (collectorLogger != null)
            collectorLogger.setLogging(true);
    }


    /**
     * Delete all specified log files
     * 
     * @param filenames 
     *  Array of Strings indicating complete filenames (including extensions) of the log 
     *                  files to be deleted
     */
    public void deleteCollectorLogs(String[] filenames) {

        boolean bSuccess = false;
        Throwable thrErr = null;

        // A null array does nothing. File.delete returns false rather than throwing for a file
        // that does not exist, so missing files are only traced.
        if (filenames == null) return;

        for (int i=0; i<filenames.length; i++) {
            try {
                // Errors thrown while deleting, such as a security refusal, are caught per file,
                // so the loop goes on to the remaining names.
                bSuccess = new File(filenames[i]).delete();
            } catch(Throwable thr) {
                bSuccess = false;
                thrErr = thr;
            }
            if (!bSuccess) {                            // Couldn't delete the file
                traceMsg(this, "deleteCollectorLogs", "Unable to delete orphaned log file " + filenames[i] + ".");
                if (thrErr != null) traceException(this, "deleteCollectorLogs", thrErr);
            }
        }
    }


    /**
     * Trace entry into specified routine of specified class.
     * 
     * @param oClass
     *    Object or String representing the class name of the routine to be traced.
     * @param strMethodName
     *    Name of method to be traced.
     * @param astrParms
     *    0 or more parameters to be displayed
     */
    public void traceEntry (Object oClass, String strMethodName, String... astrParms) {

        // Tracing before any explicit setup triggers the lazy creation of the trace logger,
        // including its config-driven file handler.
        if (this.traceLogger == null) getTraceLogger();

        if (this.traceLogger != null) {
            if (this.traceLogger.isLoggable(ENTRY_EXIT))
                this.traceLogger.entry(ENTRY_EXIT, oClass, strMethodName, (Object[])astrParms);

        } else    if (debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            StringBuffer strBuffer = new StringBuffer("");

            // Parameters are numbered from 1 in the console form: "parm 1 = a, parm 2 = b".
            if ((astrParms != null) && (astrParms.length > 0)) {
                strBuffer.append("parm 1 = ").append(astrParms[0]);
                for (int parm = 1; parm < astrParms.length; parm++)
                    strBuffer.append(", parm ").append(parm+1).append(" = ").append(astrParms[parm]);
            }

            System.out.println(strClassName + " " + strMethodName + " ENTRY, " + strBuffer);
        }
    }


    /**
     * Trace entry into specified routine of specified class, for a specific DiscoveryContext
     * @param did
     *    Device Discovery DeviceID, allowing for separate trace logs by device
     * @param oClass
     *    Object or String representing the class name of the routine to be traced.
     * @param strMethodName
     *    Name of method to be traced.
     * @param astrParms
     *    0 or more parameters to be displayed
     */
    public void traceEntry(DeviceId did, Object oClass, String strMethodName, String... astrParms) {

        PDLogger devTraceLogger = (PDLogger)hTraceLoggers.get(new Integer(did.getDeviceKey()));
        if (devTraceLogger == null) devTraceLogger = getTraceLogger(did, null);

        // The console fallback is used only when the device logger, and with it the global
        // fallback, is missing. A logger that exists but is filtered by level prints nothing.
        if ((devTraceLogger != null) && devTraceLogger.isLoggable(ENTRY_EXIT))
            devTraceLogger.entry(ENTRY_EXIT, oClass, strMethodName, (Object[])astrParms);

        else if ((devTraceLogger == null) && debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            // The capacity is preset so that the typical entry line is not resized while it is
            // built.
            StringBuffer strBuffer = new StringBuffer(256);    // default string buffer is size 16
            strBuffer.append(strClassName).append(' ').append(strMethodName).append(" ENTRY, ");

            if ((astrParms != null) && (astrParms.length > 0)) {
                for (int parm = 0; parm < astrParms.length; parm++)
                    strBuffer.append("parm ").append(parm+1).append(" = ").append(astrParms[parm]).append(' ');
            }

            System.out.println(strBuffer);
        }
    }


    /**
     * Trace exit from specified routine of specified class.
     * 
     * @param oClass
     *    Object or String representing the class name of the routine to be traced.
     * @param strMethodName
     *    Name of method to be traced
     * @param strRetVal
     *    Return value for the traced method
     */
    public void traceExit(Object oClass, String strMethodName, String... strRetVal) {

        if (this.traceLogger == null) getTraceLogger();

        //-- set up return value for message printing
        String parms = "";
        // A null or empty varargs array gives an empty return-value string.
        if (strRetVal != null) {
            // A single return value is printed bare. Two or more are labelled in order: "parm 1 =
            // x parm 2 = y ", with a trailing space.
            if (strRetVal.length == 1) parms = strRetVal[0];    // put parm directly into return string
            else if (strRetVal.length > 1) {                    // concat multiple parm descriptions
                StringBuffer buf = new StringBuffer(256);
                for (int parm = 0; parm < strRetVal.length; parm++)
                    buf.append("parm ").append(parm+1).append(" = ").append(strRetVal[parm]).append(' ');
                parms = buf.toString();
            }
        }

        if (this.traceLogger != null) {
            if (this.traceLogger.isLoggable(ENTRY_EXIT))
                this.traceLogger.exit(ENTRY_EXIT, oClass, strMethodName, parms);

        } else if (debug) {
            String strClassName = null;
            if (oClass instanceof String) strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.out.println(strClassName + " " + strMethodName + " EXIT, return value = " + parms);
        }
    }


    /**
     * Trace exit from specified routine of specified class, for a specific DiscoveryContext
     * 
     * @param did
     *    Device Discovery DeviceID, allowing for separate logs by Disc Context
     * @param oClass
     *    Object or String representing the class name of the routine to be traced.
     * @param strMethodName
     *    Name of method to be traced
     * @param astrParms
     *    Return value for the traced method
     */
    public void traceExit(DeviceId did, Object oClass, String strMethodName, String... astrParms) {

        PDLogger devTraceLogger = (PDLogger)hTraceLoggers.get(new Integer(did.getDeviceKey()));
        if (devTraceLogger == null) devTraceLogger = getTraceLogger(did, null);

        //-- set up return value for message printing
        String parms = "";
        if (astrParms != null) {
            if (astrParms.length == 1) parms = astrParms[0];    // put parm directly into return string
            else if (astrParms.length > 1) {                    // concat multiple parm descriptions
                StringBuffer buf = new StringBuffer(256);
                for (int parm = 0; parm < astrParms.length; parm++)
                    buf.append("parm ").append(parm+1).append(" = ").append(astrParms[parm]).append(' ');
                parms = buf.toString();
            }
        }

        if ((devTraceLogger != null) && devTraceLogger.isLoggable(ENTRY_EXIT))
            devTraceLogger.exit(ENTRY_EXIT, oClass, strMethodName, parms);

        else if ((devTraceLogger == null) && debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.out.println(strClassName + ' ' + strMethodName + " EXIT, return value = " + parms);
        }
    }


    /**
     * Add the specified message to the logging output.
     * 
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethodName
     *    Name of method issuing the trace message
     * @param strMessage
     *    Message to be written to the log
    */
    public void traceMsg(Object oClass, String strMethodName, String strMessage) {

        if (this.traceLogger == null) getTraceLogger();

        if (this.traceLogger != null) {
            // This method checks whether INFO is loggable but writes the record at DEBUG_MIN. A
            // trace level of INFO therefore passes this check.
            if (this.traceLogger.isLoggable(Level.INFO))
                this.traceLogger.text(Level.DEBUG_MIN, oClass, strMethodName, strMessage);

        } else    if (debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.out.println(strClassName + " " + strMethodName + " " + strMessage);
        }
    }


    /**
     * Add the specified message to the logging output, for a specific DiscoveryContext
     * 
     * @param did
     *    DeviceID identifying the DiscoveryContext (Device Server) to which the message pertains.
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethodName
     *    Name of method issuing the trace message
     * @param strMessage
     *    Message to be written to the log
    */
    public void traceMsg(DeviceId did, Object oClass, String strMethodName, String strMessage) {

        PDLogger devTraceLogger = (PDLogger)hTraceLoggers.get(new Integer(did.getDeviceKey()));
        if (devTraceLogger == null) devTraceLogger = getTraceLogger(did, null);

        // This uses the same gate as the global traceMsg: the INFO check decides, and the text is
        // written at DEBUG_MIN.
        if ((devTraceLogger != null) && devTraceLogger.isLoggable(Level.INFO))
            devTraceLogger.text(Level.DEBUG_MIN, oClass, strMethodName, strMessage);

        else if ((devTraceLogger == null) && debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.out.println(strClassName + " " + strMethodName + " " + strMessage);
        }
    }


    /**
     * Add the specified exception to the logging output.
     * 
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethodName
     *    Name of method issuing the exception
     * @param tException
     *    Throwable exception object to be written to the log
     */
    public void traceException(Object oClass, String strMethodName, Throwable tException) {

        if (this.traceLogger == null) getTraceLogger();

        if (this.traceLogger != null) {
            if (this.traceLogger.isLoggable(EXCEPTION))
                this.traceLogger.exception(EXCEPTION, oClass, strMethodName, tException);

        } else if (debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            // Only the exception message is printed here, not the stack trace. The device-specific
            // variant prints the full stack trace.
            System.err.println(strClassName + " " + strMethodName + " EXCEPTION " + tException.getMessage());
        }
    }


    /**
     * Add the specified exception to the logging output, with an optional additional message.
     * 
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethodName
     *    Name of method issuing the exception
     * @param tException
     *    Throwable exception object to be written to the log
     * @param strMessage
     *    Optional additional message to be written to the log (after the exception)
     */
    public void traceException(Object oClass, String strMethodName, Throwable tException, 
        String strMessage) {

        if (this.traceLogger == null) getTraceLogger();

        if (this.traceLogger != null) {
            if (this.traceLogger.isLoggable(EXCEPTION))
                this.traceLogger.exception(EXCEPTION, oClass, strMethodName, tException, strMessage);

        } else if (debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.err.println(strClassName + " " + strMethodName + " EXCEPTION " + strMessage + "\n"
                + tException.getMessage());
        }
    }


    /**
     * Add the specified exception to the logging output, for a specific DiscoveryContext
     * 
     * @param did
     *    DeviceID identifying the DiscoveryContext (Device Server) to which the exception pertains.
     * @param oClass
     *    Object or String representing the class name of the routine issuing the exception.
     * @param strMethodName
     *    Name of method issuing the exception
     * @param tException
     *    Throwable exception object to be written to the log
     */
    public void traceException(DeviceId did, Object oClass, String strMethodName, Throwable tException) {
        // A null message is passed on. The console fallback of the five-argument variant prints it
        // as an empty string.
        traceException(did, oClass, strMethodName, tException, null);
    }


    /**
     * Add the specified exception to the logging output, for a specific DiscoveryContext, with an 
     *   optional additional message.
     * 
     * @param did
     *    DeviceID identifying the DiscoveryContext (Device Server) to which the exception pertains.
     * @param oClass
     *    Object or String representing the class name of the routine issuing the exception.
     * @param strMethodName
     *    Name of method issuing the exception
     * @param tException
     *    Throwable exception object to be written to the log
     * @param strMessage
     *    Optional additional message to be written to the log (after the exception)
    */
    public void traceException(DeviceId did, Object oClass, String strMethodName, Throwable tException, 
        String strMessage ) {

        PDLogger devTraceLogger = (PDLogger)hTraceLoggers.get(new Integer(did.getDeviceKey()));
        if (devTraceLogger == null) devTraceLogger = getTraceLogger(did, null);

        if ((devTraceLogger != null) && devTraceLogger.isLoggable(EXCEPTION))
            devTraceLogger.exception(EXCEPTION, oClass, strMethodName, tException, strMessage);

        else if ((devTraceLogger == null) && debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            // A null message is printed as empty text before the stack trace.
            System.err.println(strClassName + " " + strMethodName + " " + (strMessage == null ? "" : strMessage));
            tException.printStackTrace(System.err);
        }
    }
    

    /**
     * Log a debug message.
     * 
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethodName
     *    Name of method issuing the trace message
     * @param strMessage
     *    Message to be written to the log
    */
    public void debugMax(Object oClass, String strMethodName, String strMessage) {

        if (this.traceLogger == null) getTraceLogger();

        if (this.traceLogger != null) {
            if (this.traceLogger.isLoggable(Level.DEBUG_MAX))
                this.traceLogger.text(Level.DEBUG_MAX, oClass, strMethodName, strMessage);

        } else    if (debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.out.println(strClassName + " " + strMethodName + " " + strMessage);
        }
    }


    /**
     * Log a debug message (for a specific DiscoveryContext)
     * 
     * @param did
     *    DeviceID identifying the DiscoveryContext (Device Server) to which the message pertains.
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethod
     *    Name of method issuing the trace message
     * @param strMsg
     *    Message to be written to the log
    */
    public void debugMax(DeviceId did, Object oClass, String strMethod, String strMsg) {

        debugMsg (did, oClass, strMethod, Level.DEBUG_MAX, strMsg);
    }


    /**
     * Log a debug message.
     * 
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethodName
     *    Name of method issuing the trace message
     * @param strMessage
     *    Message to be written to the log
    */
    public void debugMid(Object oClass, String strMethodName, String strMessage) {

        if (this.traceLogger == null) getTraceLogger();

        if (this.traceLogger != null) {
            if (this.traceLogger.isLoggable(Level.DEBUG_MID))
                this.traceLogger.text(Level.DEBUG_MID, oClass, strMethodName, strMessage);

        } else if (debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.out.println(strClassName + " " + strMethodName + " " + strMessage);
        }
    }


    /**
     * Log a debug message (for a specific DiscoveryContext)
     * 
     * @param did
     *    DeviceID identifying the DiscoveryContext (Device Server) to which the message pertains.
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethod
     *    Name of method issuing the trace message
     * @param strMsg
     *    Message to be written to the log
    */
    public void debugMid(DeviceId did, Object oClass, String strMethod, String strMsg) {

        debugMsg (did, oClass, strMethod, Level.DEBUG_MID, strMsg);
    }


    /**
     * Log a debug message.
     * 
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethodName
     *    Name of method issuing the trace message
     * @param strMessage
     *    Message to be written to the log
    */
    public void debugMin(Object oClass, String strMethodName, String strMessage) {

        if (this.traceLogger == null) getTraceLogger();

        if (this.traceLogger != null) {
            if (this.traceLogger.isLoggable(Level.DEBUG_MIN))
                this.traceLogger.text(Level.DEBUG_MIN, oClass, strMethodName, strMessage);

        } else if (debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.out.println(strClassName + " " + strMethodName + " " + strMessage);
        }
    }


    /**
     * Log a debug message (for a specific DiscoveryContext)
     * 
     * @param did
     *    DeviceID identifying the DiscoveryContext (Device Server) to which the message pertains.
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethod
     *    Name of method issuing the trace message
     * @param strMsg
     *    Message to be written to the log
    */
    public void debugMin(DeviceId did, Object oClass, String strMethod, String strMsg) {

        debugMsg (did, oClass, strMethod, Level.DEBUG_MIN, strMsg);
    }


    /**
     * Log a per-DiscoveryContext debug message
     *    
     * @param did
     *    DeviceID identifying the DiscoveryContext (Device Server) to which the message pertains.
     * @param oClass
     *    Object or String representing the class name of the routine issuing the message.
     * @param strMethod
     *    Name of method issuing the trace message
     * @param level
     *    Logging level of the message
     * @param strMsg
     *    Message to be written to the log
    */
    private void debugMsg(DeviceId did, Object oClass, String strMethod, Level level, String strMsg) {

        // Device debug output shares one path for all three levels. The level argument decides
        // both the check and the record level.
        PDLogger devTraceLogger = (PDLogger)hTraceLoggers.get(new Integer(did.getDeviceKey()));
        if (devTraceLogger == null) devTraceLogger = getTraceLogger(did, null);

        // If the device logger exists but filters out this level, nothing is printed, even in
        // debug mode.
        if ((devTraceLogger != null) && devTraceLogger.isLoggable(level))
            devTraceLogger.text(level, oClass, strMethod, strMsg);

        else if ((devTraceLogger == null) && debug) {
            String strClassName = null;
            if (oClass instanceof String)    strClassName = (String)oClass;
            else strClassName = oClass.getClass().getName();

            System.out.println(strClassName + " " + strMethod + " " + strMsg);
        }
    }


    //-- Audit/message logging methods:


    /**
     * Log a Performance Manager device message. 
     * 
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param strUser
     *    User ID responsible for the logged message. 
     */
    public void logMsg (int iMsgNum, char cMsgSuffix, String strUser) {

        // The message is looked up by number and suffix letter and then logged through the
        // TPCMessage overload, which applies the type-to-level mapping.
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix);
        logMsg(tmMsg, strUser);
    }


    /**
     * Log a Performance Manager device message. 
     * 
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param strUser
     *    User ID responsible for the logged message. 
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert, String strUser) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert);
        logMsg(tmMsg, strUser);
    }


    /**
     * Log a Performance Manager device message. 
     * 
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param strUser
     *    User ID responsible for the logged message. 
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, 
        String strUser) {

        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert1, strInsert2);
        logMsg(tmMsg, strUser);
    }


    /**
     * Log a Performance Manager device message. 
     * 
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param strUser
     *    User ID responsible for the logged message. 
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, 
        String strInsert3, String strUser) {

        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert1, strInsert2, strInsert3);
        logMsg(tmMsg, strUser);
    }


    /**
     * Log a Performance Manager device message.
     * 
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param astrInserts
     *    Strings to be inserted into the message text.
     * @param strUser
     *    User ID responsible for the logged message. 
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String[] astrInserts, String strUser) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, astrInserts);
        logMsg(tmMsg, strUser);
    }


    /**
     * Log a Performance Manager device message to the audit (message) log.
     * 
     * @param tmMsg
     *    Message to be logged
     * @param strUser
     *    User ID responsible for the logged message. 
     */
    public void logMsg(TPCMessage tmMsg, String strUser) {

        String text = tmMsg.getLocalizedMessage();

        // message type 2 = warning, 3 = error
        Level level = Level.INFO;
        // Message type 2 logs at WARN and type 3 at ERROR. Every other type logs at INFO.
        if (tmMsg.getMsgType() == 2) level = Level.WARN;
        else if (tmMsg.getMsgType() == 3) level = Level.ERROR;

        // A null user is recorded as "SYSTEM".
        if (strUser == null) strUser = "SYSTEM";    // set audit user to "SYSTEM" if none supplied

        if (this.messageLogger == null) getMessageLogger();
        if (this.messageLogger != null) {

            // The client is set on the shared message logger before each record, so it names the
            // user for this message. Concurrent callers can interleave between setting it and
            // writing the text.
            this.messageLogger.setClient(strUser);

            if (this.messageLogger.isLoggable(level))
                this.messageLogger.text(level, null, null, text);

        } else    if (debug) {
            // When no message logger is available, ERROR text goes to standard error and
            // everything else goes to standard out, but only in debug mode.
            if (level == Level.ERROR) System.err.println(text);
            else System.out.println(text);
        }
    }


    /**
     * Log a Performance Manager collector-level message to the log.
     *    Insert no additional strings into the message
     * <p>
     *    The collector (task) log is a different file than the audit (message) log.
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param devId
     *    Device identifier, for which the log will be retrieved
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, DeviceId devId) {

        // Collector variants resolve the message in the same way, but write to the device's job
        // log instead of the audit log.
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix);
        logCollectorMsg(tmMsg, devId);
    }


    /**
     * Log a Performance Manager collector-level message to the log.
     *    Insert specified string into the message
     * <p>
     *    The collector (task) log is a different file than the audit (message) log.
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param strInsert
     *    Insert string value 1
     * @param devId
     *    Device identifier, for which the log will be retrieved
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert, DeviceId devId) {

        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert);
        logCollectorMsg(tmMsg, devId);
    }


    /**
     * Log a Performance Manager collector-level message to the log.
     *    Insert specified strings into the message
     * <p>
     *    The collector (task) log is a different file than the audit (message) log.
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param strInsert1
     *    Insert string value 1
     * @param strInsert2
     *    Insert string value 2
     * @param devId
     *    Device identifier, for which the log will be retrieved
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, DeviceId devId) {

        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert1, strInsert2);
        logCollectorMsg(tmMsg, devId);
    }


    /**
     * Log a Performance Manager collector-level message to the log.
     * <p>
     *    The collector (task) log is a different file than the audit (message) log.
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param strInsert1
     *    Insert string value 1
     * @param strInsert2
     *    Insert string value 2
     * @param strInsert3
     *    Insert string value 3
     * @param devId
     *    Device identifier, for which the log will be retrieved
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, 
        String strInsert3, DeviceId devId) {

        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert1, strInsert2, strInsert3);
        logCollectorMsg(tmMsg, devId);
    }


    /**
     * Log a Performance Manager collector-level message to the log.
     * <p>
     *    The collector (task) log is a different file than the audit (message) log.
     * @param iMsgNum
     *    The number portion of the message ID string of the message to be issued.
     * @param cMsgSuffix
     *    The suffix letter portion of the message ID string of the message to be issued.
     * @param astrInserts
     *    Array of Strings to be inserted into the message
     * @param devId
     *    Device identifier, for which the log will be retrieved
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String[] astrInserts, DeviceId devId) {

        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, astrInserts);
        logCollectorMsg(tmMsg, devId);
    }


    /**
     * Log a message to the collector-level log of a specific device.
     * @param tmMsg
     *    Message to be logged
     * @param devId
     *    Device Identifier (for which the collector log shall be retrieved)
     */    
    public void logCollectorMsg(TPCMessage tmMsg, DeviceId devId) {

        String text = tmMsg.getLocalizedMessage();

        // message type 2 = warning, 3 = error
        Level level = Level.INFO;
        if (tmMsg.getMsgType() == 2) level = Level.WARN;
        else if (tmMsg.getMsgType() == 3) level = Level.ERROR;

        // Collector messages are written only for a device whose logger was created by
        // createCollectorLogger. Otherwise they are dropped, or printed when debug is on.
        ILogger collectorLogger = (ILogger)hCollectorLoggers.get(new Integer(devId.getDeviceKey()));
        if (collectorLogger != null) {
            // The client field is set to the device internal name before each write, so entries
            // name the device rather than a user.
            collectorLogger.setClient(devId.getInternalName());
            if (collectorLogger.isLoggable(level))
                collectorLogger.text(level, null, null, text);

        } else    if (debug) {
            if (level == Level.ERROR) System.err.println(text);
            else System.out.println(text);
        }
    }


    /**
     * PD logger that delegates logging requests to a logger from the Common library,
     * so that it can be handed out as a PDLogger.
     */
    class TpcLogger extends PDLogger implements ILogger {

        /**
         * All logging calls go to this delegate. Each method checks for null, so a wrapper without
         * a delegate drops records and answers false or null.
         */
        private ILogger logger = null;
        static final long serialVersionUID = 173971615920398391L;


        /**
         * Convenience constructor, since we already have the corresponding Logger instance.
         * @param logger
         *    Common library Logger instance to which to delegate the requests
         */
        public TpcLogger(ILogger logger) {
            // This calls super.setConfig directly rather than the overridden setConfig, because
            // the delegate field is still null at this point. The wrapper's own config starts as
            // the delegate's.
            super.setConfig(logger.getConfig());
            this.logger = logger;
        }

        @Override
        public void addLogEventListener(LogEventListener logEventListener) {
            if (this.logger != null) this.logger.addLogEventListener(logEventListener);
        }

        @Override
        public void entry(Level level, Object loggingClass, String loggingMethod, 
                                Object parm1, Object parm2) {
            if (this.logger != null) this.logger.entry(level, loggingClass, loggingMethod, parm1, parm2);
        }

        @Override
        public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1) {
            if (this.logger != null) this.logger.entry(level, loggingClass, loggingMethod, parm1);
        }

        @Override
        public void entry(Level level, Object loggingClass, String loggingMethod, Object[] parms) {
            if (this.logger != null) this.logger.entry(level, loggingClass, loggingMethod, parms);
        }

        @Override
        public void entry(Level level, Object loggingClass, String loggingMethod) {
            if (this.logger != null) this.logger.entry(level, loggingClass, loggingMethod);
        }

        @Override
        public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable, String text) {
            if (this.logger != null) this.logger.exception(level, loggingClass, loggingMethod, throwable, text);
        }

        @Override
        public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable) {
            if (this.logger != null) this.logger.exception(level, loggingClass, loggingMethod, throwable);
        }

        @Override
        public void exit(Level level, Object loggingClass, String loggingMethod, boolean retValue) {
            if (this.logger != null) this.logger.exit(level, loggingClass, loggingMethod, retValue);
        }

        @Override
        public void exit(Level level, Object loggingClass, String loggingMethod, byte retValue) {
            if (this.logger != null) this.logger.exit(level, loggingClass, loggingMethod, retValue);
        }

        @Override
        public void exit(Level level, Object loggingClass, String loggingMethod, char retValue) {
            if (this.logger != null) this.logger.exit(level, loggingClass, loggingMethod, retValue);
        }

        @Override
        public void exit(Level level, Object loggingClass, String loggingMethod, int retValue) {
            if (this.logger != null) this.logger.exit(level, loggingClass, loggingMethod, retValue);
        }

        @Override
        public void exit(Level level, Object loggingClass, String loggingMethod, long retValue) {
            if (this.logger != null) this.logger.exit(level, loggingClass, loggingMethod, retValue);
        }

        @Override
        public void exit(Level level, Object loggingClass, String loggingMethod, Object retValue) {
            if (this.logger != null) this.logger.exit(level, loggingClass, loggingMethod, retValue);
        }

        @Override
        public void exit(Level level, Object loggingClass, String loggingMethod, short retValue) {
            if (this.logger != null) this.logger.exit(level, loggingClass, loggingMethod, retValue);
        }

        @Override
        public void exit(Level level, Object loggingClass, String loggingMethod) {
            if (this.logger != null) this.logger.exit(level, loggingClass, loggingMethod);
        }

        @Override
        public Properties getConfig() {
            if (this.logger != null) return this.logger.getConfig();
            else return null;
        }

        @Override
        public Level getLevel() {
            if (this.logger != null) return this.logger.getLevel();
            else return null;
        }

        @Override
        public LogEventListener[] getLogEventListeners() {
            if (this.logger != null) return this.logger.getLogEventListeners();
            else return null;
        }

        @Override
        public String getProductInstance() {
            if (this.logger != null) return this.logger.getProductInstance();
            else return null;
        }

        @Override
        public String getServerFormat() {
            if (this.logger != null) return this.logger.getServerFormat();
            else return null;
        }

        /**
         * Level checks are answered by the delegate, not by the superclass, so the delegate's
         * level decides what is written.
         */
        @Override
        public boolean isLoggable(Level level) {
            if (this.logger != null) return this.logger.isLoggable(level);
            else return false;
        }

        @Override
        public void message(Level level, Object loggingClass, String loggingMethod, 
                                String key, Object insert1, Object insert2) {
            if (this.logger != null) this.logger.message(level, loggingClass, loggingMethod, key, 
                                                        insert1, insert2);
        }

        @Override
        public void message(Level level, Object loggingClass, String loggingMethod, 
                                String key, Object insert1) {
            if (this.logger != null) this.logger.message(level, loggingClass, loggingMethod, key, insert1);
        }

        @Override
        public void message(Level level, Object loggingClass, String loggingMethod, 
                                String key, Object[] inserts) {
            if (this.logger != null) this.logger.message(level, loggingClass, loggingMethod, key, inserts);
        }

        @Override
        public void message(Level level, Object loggingClass, String loggingMethod, String key) {
            if (this.logger != null) this.logger.message(level, loggingClass, loggingMethod, key);
        }

        /**
         * Setters update both the PDLogger superclass state and the delegate, so values read
         * through either stay the same.
         */
        @Override
        public void setClient(String client) {
            super.setClient(client);
            if (this.logger != null) this.logger.setClient(client);
        }

        @Override
        public void setComponent(String name) {
            super.setComponent(name);
            if (this.logger != null) this.logger.setComponent(name);
        }

        @Override
        public void setConfig(Properties prop) {
            super.setConfig(prop);
            if (this.logger != null) this.logger.setConfig(prop);
        }

        @Override
        public void setLevel(Level level) {
            super.setLevel(level);
            if (this.logger != null) this.logger.setLevel(level);
        }

        @Override
        public void setLogging(boolean flag) {
            super.setLogging(flag);
            if (this.logger != null) this.logger.setLogging(flag);
        }

        @Override
        public void setMessageFile(String msgFile) {
            super.setMessageFile(msgFile);
            if (this.logger != null) this.logger.setMessageFile(msgFile);
        }

        @Override
        public void setOrganization(String name) {
            super.setOrganization(name);
            if (this.logger != null) this.logger.setOrganization(name);
        }

        @Override
        public void setProduct(String name) {
            super.setProduct(name);
            if (this.logger != null) this.logger.setProduct(name);
        }

        @Override
        public void setProductInstance(String str) {
            super.setProductInstance(str);
            if (this.logger != null) this.logger.setProductInstance(str);
        }

        @Override
        public void setServerFormat(String str) {
            super.setServerFormat(str);
            if (this.logger != null) this.logger.setServerFormat(str);
        }

        @Override
        public void text(Level level, Object loggingClass, String loggingMethod, 
                                String text, Object insert1, Object insert2) {
            if (this.logger != null) this.logger.text(level, loggingClass, loggingMethod, text, 
                                                        insert1, insert2);
        }

        @Override
        public void text(Level level, Object loggingClass, String loggingMethod, 
                                String text, Object insert1) {
            if (this.logger != null) this.logger.text(level, loggingClass, loggingMethod, text, insert1);
        }

        @Override
        public void text(Level level, Object loggingClass, String loggingMethod, 
                                String text, Object[] inserts) {
            if (this.logger != null) this.logger.text(level, loggingClass, loggingMethod, text, inserts);
        }

        @Override
        public void text(Level level, Object loggingClass, String loggingMethod, String text) {
            if (this.logger != null) this.logger.text(level, loggingClass, loggingMethod, text);
        }

        /**
         * This always returns null. There is no underlying corporate logger object behind the
         * wrapper.
         */
        public CorporateLevelLogger getLoggerImpl() {
            return null;
        }
    }
}
