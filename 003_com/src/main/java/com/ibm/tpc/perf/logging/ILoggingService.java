package com.ibm.tpc.perf.logging;

import com.ibm.log.PDLogger;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Interface for access to the TPC Performance Manager logger implementation.
 * 
 */
public interface ILoggingService {

    /**
     * Trace level codes accepted by setTraceLevel and isTracing; any value outside 0..4 makes
     * setTraceLevel return false and isTracing return false.
     */
    public static final int TRACE_OFF = 0;
    public static final int TRACE_INFO = 1;

    // Only minimal debug tracing
    public static final int TRACE_DEBUG = 2;
    /**
     * Same value as TRACE_DEBUG, so the two names select the same level and can't be told apart in
     * a switch.
     */
    public static final int TRACE_DEBUG_MIN = 2;

    // More than "min" but not maximum
    public static final int TRACE_DEBUG_MID = 3;

    // Maximum amount of tracing
    public static final int TRACE_DEBUG_MAX = 4;

    //***********************
    //*  general stuff
    //***********************

    /**
     * Set the desired trace level.
     * 
     * @param iTraceLevel - Trace level to set this component to
     * 
     * @return boolean - true if trace level was set, 
     * false if trace level was invalid.
     */
    public boolean setTraceLevel(int iTraceLevel);

    /**
     * Determines whether the component trace log is tracing at the specified
     * level.
     * 
     * @param iTraceLevel The trace level to check against the component trace
     *            log.
     * @return boolean true if tracing at that level
     */
    public boolean isTracing(int iTraceLevel);

    /**
     * Determines whether the component trace log for the specified device is 
     * tracing at the specified level.
     * Fallback for tracing at the overall common log level if the specific 
     * tracelogger is unavailable.
     * 
     * @param devID the DeviceId for the device of the tracelogger 
     * @param iTraceLevel The trace level to check against the specified trace
     *            log.
     * @return boolean true if tracing at that level
     */
    public boolean isTracing(DeviceId devID, int iTraceLevel);

    /**
     * Stops the logger from writing trace messages to the log, does not actually 
     * close the log.
     */
    public void stopTraceLogger();

    /**
     * Restarts the trace logger (after stopTraceLogger) to write to log.
     */
    public void restartTraceLogger();

    /**
     * Stops the logger from writing messages to the log, does not actually 
     * close the log.
     */
    public void stopMessageLogger();

    /**
     * Restarts the message logger (after stopMessageLogger) to write to log.
     */
    public void restartMessageLogger();

    /**
     * Returns the fully qualified filename for a logging file for a collector log.
     * This is a convenience method so other methods don't have to explicitly 
     * build up this filename.
     * 
     * @param devID
     * @param schedID Schedule Id for this collector log file 
     *        (some may be temporary, whereas scheduled logs are permanent)
     * @return String filename for requested resource
     */
    public String getCollectorLogFileName(DeviceId devID, IScheduleId schedID);

    /**
     * Creates a new perf collector logger for the specified resource entry and 
     * schedule record.
     * 
     * @param devID ID for the resource whose collector logger is being created
     * @param schedID Schedule Id for this collector log file 
     *             (some may be temporary, whereas scheduled logs are permanent) 
     * @param filesize The size to set for the log file in kB
     * @return PDLogger The new collector logger for this resource
     */
    public PDLogger createCollectorLogger(DeviceId devID, IScheduleId schedID, int filesize);

    /**
     * @return the logger for TPC Performance Manager trace files
     */
    public PDLogger getTraceLogger();

    /**
     * Gets logger for a specified device
     * 
     * @param did DeviceId for device
     * @param fileName File to log to
     * @return logger for device; if not found, uses default logger
     */
    public PDLogger getTraceLogger(DeviceId did, String fileName);

    /**
     * Removes a specified device logger
     * 
     * @param did DeviceID of device to be removed
     */
    public void removeTraceLogger(DeviceId did);

    /**
     * @return the logger for TPC Performance Manager perf collector files
     *         for the resource passed in
     */
    public PDLogger getCollectorLogger(DeviceId devID);

    /**
     * Removes a specified collector logger
     * 
     * @param devID DeviceID of collector to be removed
     */
    public void removeCollectorLogger(DeviceId devID);

    /**
     * Stops the logger from writing perf collector messages to the log, does 
     * not actually close the log.
     * 
     * @param devID ID of the resource being logged
     */
    public void stopCollectorLogger(DeviceId devID);

    /**
     * Restarts the perf collector logger (after stopCollectorLogger) to write 
     * to log
     * 
     * @param devID ID of the resource being logged
     */
    public void restartCollectorLogger(DeviceId devID);

    /**
     * Deletes perf collector logs listed (via grouping date + schedule ID).
     * 
     * @param filenames Array of perf collector logs to be deleted.
     *  Filenames are the identifying prefixes...
     *  <dir>msg.<scheduleEntry>.<scheduleRun>.<devname>  
     */
    public void deleteCollectorLogs(String[] filenames);

    //***********************
    //*  trace stuff
    //***********************

    /**
     * Prints entry trace for this component and method.
     * 
     * @param oClass Instance of class with trace point
     * @param strMethodName Name of method to trace
     * @param parms Arguments of method to be traced
     */
    public void traceEntry(Object oClass, String strMethodName, String... parms);

    /**
     * Device-scoped variant of traceEntry; an implementation may route it to a per-device trace
     * log or fall back to the common trace log.
     */
    public void traceEntry(DeviceId did, Object oClass, String strMethodName, String... parms);

    /**
     * Prints exit trace for this component and method.
     * 
     * @param oClass Instance of class with trace point
     * @param strMethodName Name of method to trace
     * @param strRetVal Return value for this method
     */
    public void traceExit(Object oClass, String strMethodName, String... strRetVal);

    /**
     * Device-scoped variant of traceExit; the varargs carry the return value text, as in the plain
     * overload.
     */
    public void traceExit(DeviceId did, Object oClass, String strMethodName, String... parms);

    /**
     * Prints a text trace for this component and method.
     * 
     * @param oClass Instance of class with trace point
     * @param strMethodName Name of method to trace
     * @param strMsg trace message
     */
    public void traceMsg(Object oClass, String strMethodName, String strMsg);

    /**
     * Device-scoped variant of traceMsg, with the same fallback rule as the other device
     * overloads.
     */
    public void traceMsg(DeviceId did, Object oClass, String strMethodName, String strMsg);

    /**
     * Prints an exception trace for this component and method.
     * 
     * @param oClass Instance of class with trace point
     * @param strMethodName Name of method to trace
     * @param tException exception to trace
     */
    public void traceException(Object oClass, String strMethodName, Throwable tException);

    /**
     * Prints an exception trace for this component and method.
     * 
     * @param oClass Instance of class with trace point
     * @param strMethodName Name of method to trace
     * @param tException exception to trace
     * @param strMessage message about exception
     */
    public void traceException(Object oClass, String strMethodName, Throwable tException, String strMessage);

    /**
     * Device-scoped variant of traceException without an extra message.
     */
    public void traceException(DeviceId did, Object oClass, String strMethodName, Throwable tException);

    /**
     * Device-scoped variant of traceException that also records a message about the exception.
     */
    public void traceException(DeviceId did, Object oClass, String strMethodName, Throwable tException,
            String strMessage);

    /***
     * Writes a debug msg at the DEBUG_MAX level 
     * 
     * @param oClass instance of class with debug message point
     * @param strMethod name of method 
     * @param strMsg debug message
     */
    public void debugMax(Object oClass, String strMethod, String strMsg);

    /**
     * Device-scoped variant of debugMax; it writes only when the target log traces at
     * TRACE_DEBUG_MAX.
     */
    public void debugMax(DeviceId did, Object oClass, String strMethod, String strMsg);

    /***
     * Writes a debug msg at the DEBUG_MID level 
     * 
     * @param oClass instance of class with debug message point
     * @param strMethod name of method 
     * @param strMsg debug message
     */
    public void debugMid(Object oClass, String strMethod, String strMsg);

    /**
     * Device-scoped variant of debugMid; it writes only when the target log traces at
     * TRACE_DEBUG_MID or finer.
     */
    public void debugMid(DeviceId did, Object oClass, String strMethod, String strMsg);

    /***
     * Writes a debug msg at the DEBUG_MIN level 
     * 
     * @param oClass instance of class with debug message point
     * @param strMethod name of method 
     * @param strMsg debug message
     */
    //  debugMin is for things less verbose than entry/exit but still not normal level
    public void debugMin(Object oClass, String strMethod, String strMsg);

    /**
     * Device-scoped variant of debugMin; it writes only when the target log traces at
     * TRACE_DEBUG_MIN or finer.
     */
    public void debugMin(DeviceId did, Object oClass, String strMethod, String strMsg);

    //***********************
    //*  message stuff
    //***********************

    /**
     * Logs a message at the level given by its message type.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param strUser User to associate with this message (null for System)
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String strUser);

    /**
     * Logs a message at the level given by its message type.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param strInsert Text to insert into the message to be logged
     * @param strUser User to associate with this message (null for System)
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert, String strUser);

    /**
     * Logs a message at the level given by its message type.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param strInsert1 First parameter to insert into the message to be logged
     * @param strInsert2 Second parameter to insert into the message to be logged
     * @param strUser User to associate with this message (null for System)
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, String strUser);

    /**
     * Logs a message at the level given by its message type.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param strInsert1 First parameter to insert into the message to be logged
     * @param strInsert2 Second parameter to insert into the message to be logged
     * @param strInsert3 Third parameter to insert into the message to be logged
     * @param strUser User to associate with this message (null for System)
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, String strInsert3,
            String strUser);

    /**
     * Logs a message at the level given by its message type.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param astrInserts Text to insert into the message to be logged
     * @param strUser User to associate with this message (null for System)
     */
    public void logMsg(int iMsgNum, char cMsgSuffix, String[] astrInserts, String strUser);

    /**
     * Logs a message at the level given by its message type.
     * 
     * @param tmMsg TPCMessage with message to be logged
     * @param strUser User to associate with this message (null for System)
     */
    public void logMsg(TPCMessage tmMsg, String strUser);

    /**
     * Logs a message to the collector log of a device.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param devId DeviceId associated with this message 
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, DeviceId devId);

    /**
     * Logs a message to the collector log of a device.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param strInsert Text to insert into the message to be logged
     * @param devId DeviceId associated with this message 
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert, DeviceId devId);

    /**
     * Logs a message to the collector log of a device.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param strInsert1 First parameter to insert into the message to be logged
     * @param strInsert2 Second parameter to insert into the message to be logged
     * @param devId DeviceId associated with this message 
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, DeviceId devId);

    /**
     * Logs a message to the collector log of a device.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param strInsert1 First parameter to insert into the message to be logged
     * @param strInsert2 Second parameter to insert into the message to be logged
     * @param strInsert3 Third parameter to insert into the message to be logged
     * @param devId DeviceId associated with this message 
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String strInsert1, String strInsert2, String strInsert3,
            DeviceId devId);

    /**
     * Logs a message to the collector log of a device.
     * 
     * @param iMsgNum Number of the message in ResourceBundle to localize
     * @param cMsgSuffix Suffix of the message in ResourceBundle to localize
     * @param astrInserts Text to insert into the message to be logged
     * @param devId DeviceId associated with this message 
     */
    public void logCollectorMsg(int iMsgNum, char cMsgSuffix, String[] astrInserts, DeviceId devId);

    /**
     * Logs a message to the collector log of a device.
     * 
     * @param tmMsg TPCMessage with message to be logged
     * @param devId DeviceId associated with this message 
     */
    public void logCollectorMsg(TPCMessage tmMsg, DeviceId devId);
}
