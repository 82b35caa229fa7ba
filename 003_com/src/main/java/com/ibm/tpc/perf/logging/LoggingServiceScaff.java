package com.ibm.tpc.perf.logging;

import com.ibm.log.FileHandler;
import com.ibm.log.Formatter;
import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.log.TraceFormatter;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.ScheduleIdTpc;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.File;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * TPC Performance Manager logging service implementation.
 * Trace logger deals with level-based tracing messages plus entry/exit.
 * Message logger deals with user-oriented messages at Information, Warning or
 * Error levels.  Collector logger deals with collector-specific messages from
 * a given device source, again at levels of information, warning or error.
 * 
 */
public class LoggingServiceScaff implements ILoggingService {

    // Config file to read and store into memory
    private Properties config = null;

    /**
     * Shared trace log for all devices; the device overloads in this class fall back to it.
     */
    private PDLogger traceLogger = null;

    /**
     * Single log for user-oriented messages; the level is fixed at INFO when it is created.
     */
    private PDLogger messageLogger = null;

    /**
     * Collector loggers keyed by the trimmed device internal name; lookups must trim the same way
     * or they miss.
     */
    private Hashtable hCollectorLoggers = null;

    // Used for entry/exit tracing
    private final static Level ENTRY_EXIT = Level.DEBUG_MIN;

    // Used for exception tracing
    private final static Level EXCEPTION = Level.FATAL;

    // PD log properties
    private final static String ORG = "IBM";

    /**
     * PD log product name written into every record from these loggers.
     */
    private final static String PROD = "Tivoli Storage Productivity Center";

    /**
     * Component name set on the trace, message and collector loggers.
     */
    private final static String COMP = "Performance Manager";

    /**
     * Property keys matching the factory's DEFAULT_PROPS; the create methods below repeat the same
     * literals, so renaming a key means changing both.
     */
    private final static String TRACELOG = "com.ibm.tpc.perf.LoggerTraceName";

    private final static String AUDITLOG = "com.ibm.tpc.perf.LoggerAuditName";

    private final static String NUMFILES = "com.ibm.tpc.perf.LoggerNumFiles";

    private final static String FILESIZE = "com.ibm.tpc.perf.LoggerFileSize";

    private final static String LOGLEVEL = "com.ibm.tpc.perf.LoggerLevel";

    // Unless this is "true", an existing log is overwritten instead of appended to
    private final static String OVERWRITE = "com.ibm.tpc.perf.NewLogOnRestart";

    // Constructor
    public LoggingServiceScaff(Properties config) {

        // Check for input config and create an empty one if necessary
        if (config != null) {
            this.config = config;
        } else {
            this.config = new Properties();
        }

        // Create the hashtable to store the collector loggers:
        hCollectorLoggers = new Hashtable();

        // Initialize the trace and audit (message) loggers:
        init();
    }

    /**
     * Trace logger first, then message logger; both must exist before any trace or message call,
     * as those calls don't check for null.
     */
    private void init() {

        // First create the tracelogger:
        traceLogger = createTraceLogger();

        // Now create the message logger 
        messageLogger = createMessageLogger();

    }

    // Create the TraceLogger
    private PDLogger createTraceLogger() {

        // TPC trace formatter for trace records, unlike the plain Formatter used for the message
        // and collector logs.
        TraceFormatter InitialFormat = new TraceFormatterTpc();

        FileHandler InitialLogger = new FileHandler();
        // Directory default is "logs"; createCollectorLogger defaults to "log" instead.
        InitialLogger.setFileDir(config.getProperty("com.ibm.tpc.perf.LoggerDirName", "logs"));
        InitialLogger.setFileName(config.getProperty("com.ibm.tpc.perf.LoggerTraceName", "tracePerfMgr.log"));
        InitialLogger.setFormatter(InitialFormat);
        InitialLogger.setLogging(true);
        // A non-numeric property throws NumberFormatException from the constructor.
        InitialLogger.setMaxFiles(Integer.parseInt(config.getProperty("com.ibm.tpc.perf.LoggerNumFiles", "5")));
        // The default 1024 is passed as-is, whereas collector sizes are converted from kB to
        // bytes.
        InitialLogger.setMaxFileSize(Long.parseLong(config.getProperty("com.ibm.tpc.perf.LoggerFileSize", "1024")));

        // Unless this is "true", overwrite the existing log instead of appending to it
        if (!config.getProperty("com.ibm.tpc.perf.NewLogOnRestart", "true").equalsIgnoreCase("true")) {
            // Only an explicit non-"true" value reaches here; when the property is absent the
            // default "true" keeps appending on.
            InitialLogger.setAppending(false);
        }
        // Create the tracelogger
        PDLogger initialTraceLogger = new PDLogger();
        initialTraceLogger.addLogEventListener(InitialLogger);
        initialTraceLogger.setComponent(COMP);
        // The level name is passed to Level.getLevel as given; the default is "INFO".
        initialTraceLogger.setLevel((Level.getLevel(config.getProperty("com.ibm.tpc.perf.LoggerLevel", "INFO"))));
        initialTraceLogger.setLogging(true);
        initialTraceLogger.setOrganization(ORG);
        initialTraceLogger.setProduct(PROD);

        // Logging is already on, so tracing starts as soon as the constructor returns.
        return initialTraceLogger;
    }

    // Create the MesageLogger
    private PDLogger createMessageLogger() {

        // Set up a formatter
        Formatter InitialFormat = new Formatter();
        // Shares directory, rotation and size settings with the trace log; only the file name and
        // formatter differ.
        FileHandler InitialLogger = new FileHandler();
        InitialLogger.setFileDir(config.getProperty("com.ibm.tpc.perf.LoggerDirName", "logs"));
        InitialLogger.setFileName((config.getProperty("com.ibm.tpc.perf.LoggerAuditName", "msgPerfMgr.log")));
        InitialLogger.setFormatter(InitialFormat);
        InitialLogger.setLogging(true);
        InitialLogger.setMaxFiles(Integer.parseInt(config.getProperty("com.ibm.tpc.perf.LoggerNumFiles", "5")));
        InitialLogger.setMaxFileSize(Long.parseLong(config.getProperty("com.ibm.tpc.perf.LoggerFileSize", "1024")));

        // Unless this is "true", overwrite the existing log instead of appending to it
        if (!config.getProperty("com.ibm.tpc.perf.NewLogOnRestart", "true").equalsIgnoreCase("true")) {
            InitialLogger.setAppending(false);
        }

        // Create the messagelogger
        PDLogger initialMessageLogger = new PDLogger();
        initialMessageLogger.addLogEventListener(InitialLogger);
        initialMessageLogger.setComponent(COMP);
        // Fixed at INFO, so LoggerLevel affects only the trace log.
        initialMessageLogger.setLevel(Level.INFO);
        initialMessageLogger.setLogging(true);
        initialMessageLogger.setOrganization(ORG);
        initialMessageLogger.setProduct(PROD);

        return initialMessageLogger;

    }

    /**
     * Sets the message file to be recognized for this logger.
     * This will cause the logger to read in the file and path that will later
     * be loaded into the message to be output by the logger.
     * 
     * @param messageFile Fully specified file containing all messages to be 
     *                     used within the calling application
     */
    public void setMessageFiles(String messageFile) {
        // Collector loggers created later don't get this message file; only the ones present now
        // are updated.
        if (messageLogger != null) {
            messageLogger.setMessageFile(messageFile);
        }
        // Hashtable enumeration isn't fail-fast, so a concurrent put or remove here doesn't throw.
        Enumeration eCollectors = hCollectorLoggers.elements();
        while (eCollectors.hasMoreElements()) {
            PDLogger collectorLogger = (PDLogger) eCollectors.nextElement();
            collectorLogger.setMessageFile(messageFile);
        }
    }

    //***********************
    //*  general stuff
    //***********************

    /** @return the logger for the common log (override for separate logging) */
    public PDLogger getTraceLogger() {
        // Unsynchronized, unlike the device overload; the field is assigned only during
        // construction.
        return traceLogger;
    }

    /** @return the logger for the common log */
    public synchronized PDLogger getTraceLogger(DeviceId did, String filName) {
        // Essentially: don't create a new logger but only used preexisting
        return traceLogger;
    }

    /**
     * No-op because device trace calls never create per-device loggers here.
     */
    public void removeTraceLogger(DeviceId did) {
        //nothing to do here
    }

    /** @return the logger for the collector log for the device passed in */
    public PDLogger getCollectorLogger(DeviceId devID) {
        PDLogger collectorLogger;

        // Throws NullPointerException if the internal name is null, although
        // getCollectorLogFileName tolerates that case.
        String deviceName = devID.getInternalName().trim();

        // Check for an existing PDLogger:
        collectorLogger = (PDLogger) hCollectorLoggers.get(deviceName);

        // Null when no collector logger was created for this device or it was removed.
        return collectorLogger;
    }

    /**
     * Set trace level for the common tpc log.
     * 
     * @return - true if trace level was set, false if not.
     */
    public boolean setTraceLevel(int iTraceLevel) {

        // TRACE_DEBUG matches TRACE_DEBUG_MIN since both are 2; any value outside 0..4 leaves the
        // logger unchanged.
        switch (iTraceLevel) {

        // Turn off the logging so that a trace can be gathered after an event
        case ILoggingService.TRACE_OFF:
            // Only turns logging off; the level stays as it was, so a later restart resumes at
            // that level.
            traceLogger.setLogging(false);
            return true;

        // Every non-off level sets the level and then turns logging back on after TRACE_OFF or
        // stopTraceLogger.
        case ILoggingService.TRACE_INFO:

            traceLogger.setLevel(Level.INFO);

            if (traceLogger.isLogging() == false) { // Start the logging
                traceLogger.setLogging(true);
            }

            return true;

        case ILoggingService.TRACE_DEBUG_MIN:

            traceLogger.setLevel(Level.DEBUG_MIN);

            if (traceLogger.isLogging() == false) { // Start the logging
                traceLogger.setLogging(true);
            }

            return true;

        case ILoggingService.TRACE_DEBUG_MID:

            traceLogger.setLevel(Level.DEBUG_MID);

            if (traceLogger.isLogging() == false) { // Start the logging
                traceLogger.setLogging(true);
            }

            return true;

        case ILoggingService.TRACE_DEBUG_MAX:

            traceLogger.setLevel(Level.DEBUG_MAX);

            if (traceLogger.isLogging() == false) { // Start the logging
                traceLogger.setLogging(true);
            }

            return true;

        default:

            // Unknown level: nothing changed.
            return false;

        }
    }

    /**
     * @return boolean that indicates whether the component trace log is tracing 
     *                  at the level specified
     */
    public boolean isTracing(int iTraceLevel) {

        // Apart from TRACE_OFF, this relies on isLoggable to reflect both the level and the on/off
        // state.
        switch (iTraceLevel) {

        case ILoggingService.TRACE_OFF:

            // True when tracing is off, so TRACE_OFF reads "is off" rather than "logs at level 0".
            return !traceLogger.isLogging();

        case ILoggingService.TRACE_INFO:

            return traceLogger.isLoggable(Level.INFO);

        case ILoggingService.TRACE_DEBUG_MIN:

            return traceLogger.isLoggable(Level.DEBUG_MIN);

        case ILoggingService.TRACE_DEBUG_MID:

            return traceLogger.isLoggable(Level.DEBUG_MID);

        case ILoggingService.TRACE_DEBUG_MAX:

            return traceLogger.isLoggable(Level.DEBUG_MAX);

        }

        // Unknown level codes are never treated as tracing.
        return false;
    }

    /**
     * The device is ignored; every device shares the common trace log's state.
     */
    public boolean isTracing(DeviceId did, int iTraceLevel) {
        //fallback on for common tp log
        return isTracing(iTraceLevel);
    }

    /**
     * Stops the logger from writing trace messages to the log
     */
    public void stopTraceLogger() {
        // Keeps the level and file open; restartTraceLogger only flips logging back on.
        traceLogger.setLogging(false);
    }

    /**
     * Restarts the trace logger (after stopTraceLogger) to write to log
     */
    public void restartTraceLogger() {
        traceLogger.setLogging(true);
    }

    /**
     * Stops the logger from writing messages to the log
     */
    public void stopMessageLogger() {
        // Messages logged while stopped are dropped, not queued.
        messageLogger.setLogging(false);
    }

    /**
     * Restarts the message logger (after stopMessageLogger) to write to log
     */
    public void restartMessageLogger() {
        messageLogger.setLogging(true);
    }

    /**
     * Creates new perf collector loggers for the resource entry and schedule 
     * record, both passed in
     * 
     * @param devID ID of the resource being logged
     * @param schedID Schedule Id for this collector log file (some may be temporary,
     *                  whereas scheduled logs are permanent)
     * @param filesize Size of the file in kB
     * @return Logger created for this resource
     */
    public PDLogger createCollectorLogger(DeviceId devID, IScheduleId schedID, int filesize) {
        // Returns the existing logger when one exists; schedID and filesize are then ignored, so
        // the log file never switches schedule.
        PDLogger collectorLogger;

        // trim() runs first, so a null name throws before the null check below, and that check can
        // never pass.
        String deviceName = devID.getInternalName().trim();

        if (deviceName == null) {
            return null;
        }

        // Check for an existing PDLogger:
        if (getCollectorLogger(devID) != null) {
            // Looked up a second time; without locking, two callers can both miss and each create
            // a logger, the later put replacing the earlier.
            return getCollectorLogger(devID);
        }

        Formatter InitialFormat = new Formatter();

        FileHandler InitialLogger = new FileHandler();
        // Default is "log" here, not the "logs" used elsewhere; the file name itself comes from
        // PmProperties.
        InitialLogger.setFileDir(config.getProperty("com.ibm.tpc.perf.LoggerDirName", "log"));
        InitialLogger.setFileName(getCollectorLogFileName(devID, schedID));
        InitialLogger.setFormatter(InitialFormat);
        InitialLogger.setLogging(true);
        // Collector logs keep 2 rotated files by default, against 5 for the trace and message
        // logs.
        InitialLogger.setMaxFiles(Integer.parseInt(config.getProperty("com.ibm.tpc.perf.LoggerNumFiles", "2")));
        // filesize is given to us in kB, not in bytes
        InitialLogger.setMaxFileSize(filesize * 1024);

        // Create and set up the collector logger
        collectorLogger = new PDLogger();
        collectorLogger.addLogEventListener(InitialLogger);
        collectorLogger.setComponent(COMP);
        collectorLogger.setLevel(Level.INFO);
        collectorLogger.setLogging(true);
        collectorLogger.setOrganization(ORG);
        collectorLogger.setProduct(PROD);

        // Keyed by the trimmed name so getCollectorLogger and removeCollectorLogger can find it.
        hCollectorLoggers.put(deviceName, collectorLogger);

        return collectorLogger;
    }

    /**
     * Returns the fully qualified filename for a collector log file
     * @param devID ID of the resource being logged
     * @param schedID Schedule Id for the log file (null for a temporary one)
     * @return the fully qualified filename for the requested resource
     */
    public String getCollectorLogFileName(DeviceId devID, IScheduleId schedID) {

        // The directory comes from PmProperties, not from this service's config, so the two can
        // disagree.
        PmProperties pmp = PmProperties.getInstance(); // includes the name of the log directory

        String dev = devID.getInternalName();

        if (schedID == null) {
            // With no schedule, a date/time based ID makes a temporary file name unique to the
            // second.
            schedID = getDummyScheduleId();
        }

        // fall back to the device key if there is no internal name
        if (dev == null) {
            // Only the file name falls back to the key; the logger map still uses the internal
            // name.
            dev = String.valueOf(devID.getDeviceKey());
        }

        // filename format:  <dir>msg.<scheduleEntry>.<scheduleRun>.<device>.log
        return pmp.getProperty("com.ibm.tpc.perf.LoggerDirName") + "msg." + schedID.getScheduleEntry() + "."
                + schedID.getScheduleRun() + "." + dev + ".log";
    }

    /**
     * Example: 2024-03-07 14:05:09 gives entry 20240307 and run 140509.
     */
    private IScheduleId getDummyScheduleId() {
        // create a Schedule ID that uses today's date for temporary collector logs:

        Calendar calNow = Calendar.getInstance();
        // MONTH is zero-based in Calendar, hence +1.
        long lSched = calNow.get(Calendar.YEAR) * 10000 + (calNow.get(Calendar.MONTH) + 1) * 100
                + calNow.get(Calendar.DAY_OF_MONTH);
        long lRun = calNow.get(Calendar.HOUR_OF_DAY) * 10000 + calNow.get(Calendar.MINUTE) * 100
                + calNow.get(Calendar.SECOND);
        // The third ID component is always 0 for these temporary schedule IDs.
        return new ScheduleIdTpc(lSched, lRun, 0L);
    }

    /**
     * Stops and removes the specified collector logger
     * 
     * @param devID DeviceID of collector to be removed
     */
    public void removeCollectorLogger(DeviceId devID) {

        // Uses getCollectorLogger, so a device whose internal name is null throws here.
        PDLogger collectorLogger;

        collectorLogger = getCollectorLogger(devID);

        if (collectorLogger != null) {
            // Logging is only switched off; the file handler isn't closed here.
            collectorLogger.setLogging(false);
            hCollectorLoggers.remove(devID.getInternalName().trim());
            // Clearing the local variable has no effect; the map entry removal is what drops the
            // logger.
            collectorLogger = null;
        }
    }

    /**
     * Stops the logger from writing perf collector messages to the log
     * 
     * @param devID ID of the resource being logged
     */
    public void stopCollectorLogger(DeviceId devID) {

        PDLogger collectorLogger;

        collectorLogger = getCollectorLogger(devID);
        if (collectorLogger != null) {
            collectorLogger.setLogging(false);
        }
    }

    /**
     * Restarts the perf collector logger (after stopCollectorLogger) to write 
     * to log
     * 
     * @param devID ID of the resource being logged
     */
    public void restartCollectorLogger(DeviceId devID) {

        PDLogger collectorLogger;

        collectorLogger = getCollectorLogger(devID);
        if (collectorLogger != null) {
            collectorLogger.setLogging(true);
        }
    }

    /**
     * Deletes perf collector logs listed (via grouping date + schedule ID).
     * 
     * @param filenames Logs to be deleted (just the identifying prefix string)
     */
    public void deleteCollectorLogs(String[] filenames) {

        // Null or empty input deletes nothing.
        if ((filenames == null) || (filenames.length == 0)) {
            return;
        }

        String filename;

        // Lists this service's configured directory, which may differ from the PmProperties
        // directory used to name collector files.
        File directory = new File(config.getProperty("com.ibm.tpc.perf.LoggerDirName", "logs"));

        // listFiles returns null when the path isn't a readable directory.
        File[] files = directory.listFiles();

        // nothing to delete if the log directory can't be listed
        if (files == null) {
            return;
        }

        // gather the files to delete
        Vector files2Delete = new Vector();

        for (int i = 0; i < filenames.length; i++) {
            filename = filenames[i];
            if (filename != null) {
                if (filename.endsWith(".log")) {
                    // Strips from the first ".log" so rotated files sharing the prefix also match.
                    filename = filename.substring(0, filename.indexOf(".log"));
                }
                for (int j = 0; j < files.length; j++) {
                    String strFile = files[j].getName();
                    // Prefix match: an empty string matches every file in the directory, and a
                    // short prefix can match other devices' logs.
                    if (strFile.startsWith(filename)) {
                        files2Delete.addElement(files[j]);
                    }
                }
            }
        }
        // delete the matched files
        for (int k = 0; k < files2Delete.size(); k++) {
            ((File) files2Delete.get(k)).delete();
        }
    }

    public void traceEntry(Object oClass, String strMethodName, String... astrParms) {
        // Checked first so no entry record is built when DEBUG_MIN is off.
        if (traceLogger.isLoggable(ENTRY_EXIT)) {
            traceLogger.entry(ENTRY_EXIT, oClass, strMethodName, astrParms);
        }
    }

    /**
     * The device is ignored; all device trace calls write to the common trace log.
     */
    public void traceEntry(DeviceId did, Object oClass, String strMethodName, String... astrParms) {
        // fallback for common trace
        traceEntry(oClass, strMethodName, astrParms);
    }

    public void traceExit(Object oClass, String strMethodName, String... strRetVal) {
        if (traceLogger.isLoggable(ENTRY_EXIT)) {
            traceLogger.exit(ENTRY_EXIT, oClass, strMethodName, strRetVal);
        }
    }

    public void traceExit(DeviceId did, Object oClass, String strMethodName, String... astrParms) {
        // fallback for common trace
        traceExit(oClass, strMethodName, astrParms);
    }

    /**
     * traceMsg writes at INFO, so it still appears at the default trace level.
     */
    public void traceMsg(Object oClass, String strMethodName, String strMessage) {
        if (traceLogger.isLoggable(Level.INFO)) {
            traceLogger.text(Level.INFO, oClass, strMethodName, strMessage);
        }
    }

    public void traceMsg(DeviceId did, Object oClass, String strMethodName, String strMessage) {
        traceMsg(oClass, strMethodName, strMessage);

    }

    /**
     * Exceptions are logged at FATAL, so they are recorded at every level unless tracing is off.
     */
    public void traceException(Object oClass, String strMethodName, Throwable tException) {
        if (traceLogger.isLoggable(EXCEPTION)) {
            traceLogger.exception(EXCEPTION, oClass, strMethodName, tException);
        }
    }

    public void traceException(Object oClass, String strMethodName, Throwable tException, String strMessage) {
        if (traceLogger.isLoggable(EXCEPTION)) {
            traceLogger.exception(EXCEPTION, oClass, strMethodName, tException, strMessage);
        }
    }

    public void traceException(DeviceId did, Object oClass, String strMethodName, Throwable tException) {
        traceException(oClass, strMethodName, tException);
    }

    public void traceException(DeviceId did, Object oClass, String strMethodName, Throwable tException,
            String strMessage) {
        traceException(oClass, strMethodName, tException, strMessage);
    }

    public void debugMax(Object oClass, String strMethodName, String strMessage) {
        if (traceLogger.isLoggable(Level.DEBUG_MAX)) {
            traceLogger.text(Level.DEBUG_MAX, oClass, strMethodName, strMessage);
        }
    }

    public void debugMax(DeviceId did, Object oClass, String strMethod, String strMsg) {
        debugMax(oClass, strMethod, strMsg);
    }

    public void debugMid(Object oClass, String strMethodName, String strMessage) {
        if (traceLogger.isLoggable(Level.DEBUG_MID)) {
            traceLogger.text(Level.DEBUG_MID, oClass, strMethodName, strMessage);
        }
    }

    public void debugMid(DeviceId did, Object oClass, String strMethod, String strMsg) {
        debugMid(oClass, strMethod, strMsg);
    }

    //  debugMin is for things less verbose than entry/exit but still not normal level
    public void debugMin(Object oClass, String strMethodName, String strMessage) {
        if (traceLogger.isLoggable(Level.DEBUG_MIN)) {
            traceLogger.text(Level.DEBUG_MIN, oClass, strMethodName, strMessage);
        }
    }

    public void debugMin(DeviceId did, Object oClass, String strMethod, String strMsg) {
        debugMin(oClass, strMethod, strMsg);
    }

    //***********************
    //*  message stuff
    //***********************

    public void logMsg(int iMsgNum, char cMsgSuffix, String strUser) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix);
        logMsg(tmMsg, strUser);
    }

    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert, String strUser) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert);
        logMsg(tmMsg, strUser);
    }

    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, String strUser) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert1, strInsert2);
        logMsg(tmMsg, strUser);
    }

    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, String strInsert3,
            String strUser) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert1, strInsert2, strInsert3);
        logMsg(tmMsg, strUser);
    }

    public void logMsg(int iMsgNum, char cMsgSuffix, String[] astrInserts, String strUser) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, astrInserts);
        logMsg(tmMsg, strUser);
    }

    public void logMsg(TPCMessage tmMsg, String strUser) {

        // A null message throws NullPointerException here; nothing is caught.
        String text = tmMsg.getLocalizedMessage();

        // Setup the log level (message type 2 = warning, 3 = error)
        Level level = Level.INFO;
        // Types other than 2 or 3 are logged as INFO.
        if (tmMsg.getMsgType() == 2) {
            level = Level.WARN;
        } else if (tmMsg.getMsgType() == 3) {
            level = Level.ERROR;
        }

        // Set the message username:
        if (strUser == null) {
            // A null user is recorded as "SYSTEM".
            strUser = "SYSTEM";
        }

        // Populate the message into the correct logger:
        messageLogger.setClient(strUser);

        // Client is set on the shared logger before writing, so concurrent callers can overwrite
        // each other's user.
        if (messageLogger.isLoggable(level)) {
            messageLogger.text(level, null, null, text);
        }
    }

    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, DeviceId devId) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix);
        logCollectorMsg(tmMsg, devId);
    }

    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert, DeviceId devId) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert);
        logCollectorMsg(tmMsg, devId);
    }

    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, DeviceId devId) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert1, strInsert2);
        logCollectorMsg(tmMsg, devId);
    }

    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, String strInsert3,
            DeviceId devId) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, strInsert1, strInsert2, strInsert3);
        logCollectorMsg(tmMsg, devId);
    }

    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String[] astrInserts, DeviceId devId) {
        TPCMessage tmMsg = MsgUtil.getMsg(iMsgNum, cMsgSuffix, astrInserts);
        logCollectorMsg(tmMsg, devId);
    }

    /**
     * Same type-to-level mapping as logMsg; keep the two in step.
     */
    public void logCollectorMsg(TPCMessage tmMsg, DeviceId devId) {

        PDLogger collectorLogger;

        String text = tmMsg.getLocalizedMessage();

        // Setup the log level (message type 2 = warning, 3 = error)
        Level level = Level.INFO;
        if (tmMsg.getMsgType() == 2) {
            level = Level.WARN;
        } else if (tmMsg.getMsgType() == 3) {
            level = Level.ERROR;
        }

        // Populate the message into the properly logger:
        collectorLogger = getCollectorLogger(devId);

        // With no collector logger for the device, the message is dropped silently.
        if (collectorLogger != null) {
            // The client is the device name, unlike logMsg, which records the user.
            collectorLogger.setClient(devId.getInternalName().trim());

            if (collectorLogger.isLoggable(level)) {
                collectorLogger.text(level, null, null, text);
            }
        }
    }
}
