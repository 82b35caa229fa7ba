/*
 * Schedules, starts and watches operating-system processes for callers that describe their work as
 * IExternalProcess objects, and offers file helpers for the working directories those processes
 * use. Each request becomes an AsynchProcess; launchAsynchProcess prepares its directory, input
 * files and stdin, then either starts it at once or parks it in WaitingProcessesQueue when the
 * weighted count of running processes reaches the limit for its priority. A single monitor thread
 * wakes about once per loop interval, reads every running process's status files, maps progress
 * values to EPStatus codes, notifies listeners, drops finished processes and launches queued ones
 * in priority order. The manager's own monitor guards numProcessesRunning and the running map,
 * while each AsynchProcess synchronizes on itself for its status arrays. Deadlines and queue ages
 * use a clock kept by CurrentTimeAdjuster, which advances at most a fixed slide per tick.
 */
package com.ibm.tpc.epm.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.api.IExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.pdc.IStatsContext;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.util.ObjectTracker;
import com.syrerio.itsrm.TStorm.server.svp.LogCleanupTool;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * ExternalProcessMgr class launches external processes.
 * It is a singleton and it runs in its own thread, launching the processes 
 * using a predefined load policy (in order to control the maximum number of 
 * processes running concurrently) and analyzing their status.
 * The responsibility of launching the external process rests with this class
 * and any other class using the external processes functionality should
 * access instead the launch, status and termination interfaces of this class.
 */
@SuppressWarnings("unchecked")
public class ExternalProcessMgr extends TSThread implements IExternalProcessMgr {

    // Tracing related attributes
    private static final String DEVICE_SERVER_TRACE_LOGGER_NAME =
        "san.logger.trace.disk.DiskManagerTrace"; //$NON-NLS-1$
    // Default values and metadata of EPM related configuration parameters
    // and variables
    private static final int DEFAULT_EPM_THREAD_LOOP_INTERVAL =  1000; // 1sec
    /**
     * Used by setExpirationTime when no sub-process reports a positive overall timeout of its own.
     */
    private static final int DEFAULT_EPM_OVERALL_TIMEOUT =  7200000; // 2hours
    private static int DEFAULT_EPM_THREAD_JOIN_TIME = 15000; // 15sec
    /**
     * Upper bound of the weighted load; after any config_data override, the per-priority limits in
     * externalProcessQueueSize are derived from it in the constructor.
     */
    private static int DEFAULT_EPM_MAX_PROCESSES = 50;
    /**
     * Only config_data rows whose CONTEXT equals this value are loaded by
     * getIntParamFromConfigData.
     */
    private static String CONFIG_DATA_CONTEXT = "EPM"; //$NON-NLS-1$
    /**
     * Attribute names looked up in the loaded properties; each value found is clamped to the range
     * the constructor passes for it.
     */
    private static String CONFIG_DATA_EPM_THREAD_LOOP_INTERVAL =
        "EPM.ThreadLoopInterval"; //$NON-NLS-1$
    private static String CONFIG_DATA_EPM_THREAD_JOIN_TIME =
        "EPM.ThreadJoinTime"; //$NON-NLS-1$
    private static String CONFIG_DATA_EPM_MAX_PROCESSES =
        "EPM.MaxProcesses"; //$NON-NLS-1$
    /**
     * Asynchronous requests start at PRIORITY_LOW and can be raised by a sub-process up to
     * PRIORITY_HIGH, so they use 0 to 2 and index the three per-priority structures;
     * PRIORITY_SYNCHRON lies above that range and is given only to synchronous requests, which
     * never enter the queue.
     */
    private static int PRIORITY_LOW    = 0;
    private static int PRIORITY_HIGH   = 2;
    private static int PRIORITY_SYNCHRON = 3;
    
    // Singleton instance of this class
    private static ExternalProcessMgr instance = null;
    // Interval between 2 consecutive successive executions of the
    // monitoring logic of this thread
    private int externalProcessThreadLoopInterval =
        DEFAULT_EPM_THREAD_LOOP_INTERVAL;
    // Helper fields - allowing to minimize deviation from uniform
    // aliquots for the monitoring loop intervals.
    private long lastTimeStartedTimeMillies = 0L;
    /**
     * Sleep chosen in the previous loop; sleep() subtracts it from the elapsed time to learn how
     * long the previous loop's own work took.
     */
    private long lastSleepTimeMillies = 0L; 
    // How long to wait for this thread termination
    private int externalProcessThreadJoinTime = DEFAULT_EPM_THREAD_JOIN_TIME;
    // The maximum number of processes to be run concurrently
    private int externalProcessMaxProcesses = DEFAULT_EPM_MAX_PROCESSES;
    // Hash table containing the asynchronous processes launched which are
    // still running - synchronized with this EPM instance
    private Map<Integer, AsynchProcess> runningAsyncProcessHT =
        Collections.synchronizedMap(new LinkedHashMap<Integer, AsynchProcess>());
    // Queue containing the asynchronous processes which are still waiting
    // to be launched
    private ExternalProcessMgr.WaitingProcessesQueue waitingAsyncProcessQueue = null;
    // The properties read from the config_data table
    private Properties configProperties = null;
    // Sum of the weights of the running processes
    private int numProcessesRunning = 0;
    // Shutdown indicator
    private volatile boolean bShutdownRequest = false;
    // The thread object under which this instance is running
    private Thread thisThread = null;
    /**
     * Per-priority ceiling on numProcessesRunning, indexed by priority minus PRIORITY_LOW; filled
     * once in the constructor and only read afterwards.
     */
    private int[] externalProcessQueueSize;
    
    /**
     * Ends every line of the stdin text built by createStdinContent.
     */
    private static String lineSeparator =
        System.getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
    
    
    /**
     * Clock kept by CurrentTimeAdjuster; it is 0 until the adjuster is constructed, and
     * getAdjustedCurrentTimeMillis falls back to the system clock while it is 0.
     */
    private static long adjustedCurrentTimeMillis = 0L;
    /**
     * Last raw system time seen by the adjuster, the baseline for measuring each tick's advance.
     */
    private static long unadjustedCurrentTimeMillis = 0L;
    /**
     * Length of one adjuster tick in milliseconds.
     */
    private static long ADJUSTED_TIME_EVALUATION_INTERVAL = 500L;
    /**
     * Largest advance the adjusted clock takes in one tick; setExpirationTime also adds it as
     * slack to every deadline.
     */
    private static long MAX_REASONABLE_SLIDE = 2000L;
    private CurrentTimeAdjuster currentTimeAdjuster;
    
    // Tracing related attributes
    private static String className = ExternalProcessMgr.class.getName();
    /**
     * Set only when serverType is 1; every use in this class checks it for null first.
     */
    private static ILogger traceLogger = null;
    /**
     * Stays -1 when the server type lookup throws, and then the trace methods write nothing unless
     * standAloneTest is set.
     */
    private static int serverType = -1;
    /**
     * When true, every trace method prints to standard output instead of a logger.
     */
    private static boolean standAloneTest = false;

    static {
        // A failing lookup is swallowed so that loading the class never fails because of it.
        try {
            serverType = ExternalProcessMgrUtils.getServerType();
        } catch (Exception e) {
            // Do nothing
        }
        
        // Only server type 1 uses this named trace logger; type 0 traces through the static
        // TraceLogger instead.
        if (serverType == 1) {
            try {
                traceLogger =
                    LogManagerFactory.getTraceLogger(DEVICE_SERVER_TRACE_LOGGER_NAME);
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    
    /**
     * Creates a new instance of ExternalProcessMgr<br>
     */
    protected ExternalProcessMgr() {
        // Each parameter is read from config_data and clamped to its range; for example a stored
        // EPM.ThreadLoopInterval of 200 becomes 500, and a non-numeric one falls back to 1000.
        externalProcessThreadLoopInterval = getIntParamFromConfigData(
            CONFIG_DATA_EPM_THREAD_LOOP_INTERVAL,
            500, 10000,
            DEFAULT_EPM_THREAD_LOOP_INTERVAL);
        // Bounds how long shutdown waits for the monitor thread, between 5 and 100 seconds.
        externalProcessThreadJoinTime = getIntParamFromConfigData(
            CONFIG_DATA_EPM_THREAD_JOIN_TIME,
            5000, 100000,
            DEFAULT_EPM_THREAD_JOIN_TIME);
        // With the default of 50 the per-priority limits computed below are 30, 40 and 50; a
        // stored 1000 would be cut to 500.
        externalProcessMaxProcesses = getIntParamFromConfigData(
            CONFIG_DATA_EPM_MAX_PROCESSES,
            5, 500,
            DEFAULT_EPM_MAX_PROCESSES);
        // Drops the properties cache once the three values are known; any later call to
        // getIntParamFromConfigData would query the table again.
        configProperties = null;

        // Load limit per priority: 60% of the maximum for the lowest priority,
        // growing linearly up to the maximum for the highest priority
        int m = PRIORITY_HIGH - PRIORITY_LOW;
        // Example with externalProcessMaxProcesses 50 and m equal to 2: index 0 gets 50*60/100 =
        // 30, index 2 gets 50, and the loop sets index 1 to (50-30)*1/2+30 = 40. The limits never
        // decrease with priority, which lets launchWaitingAsyncProcesses stop at the first entry
        // over its limit.
        externalProcessQueueSize = new int[m + 1];
        externalProcessQueueSize[0] = externalProcessMaxProcesses * 60 / 100;
        externalProcessQueueSize[m] = externalProcessMaxProcesses;
        for (int i = 1; i < m; i++)
            externalProcessQueueSize[i] =
                (externalProcessQueueSize[m] - externalProcessQueueSize[0]) * i / m +
                externalProcessQueueSize[0];
        
        // Thread creation at the end of this constructor
        currentTimeAdjuster = new CurrentTimeAdjuster();
        // The limits, the adjuster and the queue must all exist before start(), because run()
        // enters monitor() at once and uses them; the adjuster is created first so the queue's
        // initial reorganization time already reads the adjusted clock.
        waitingAsyncProcessQueue = new ExternalProcessMgr.WaitingProcessesQueue(true);
        // Starts this instance's own thread, which executes run() below.
        start();
    }

    
    /**
     * Retrieve a configuration parameter of type integer from
     * the config_data table, restricting it to a valid range
     * minValue <= value <= maxValue and return defaultValue
     * in these conditions:
     * <p>
     *   - configuration parameter definition missing from config_data table
     * <p>
     *   - configuration argument present but not parsable by Integer.parseInt
     * @param paramName String name of the parameter
     * @param minValue int lower limit of the accepted value range
     * @param maxValue int upper limit of the accepted value range
     * @param defaultValue  int value to be returned if the value read from
     *                      config_data table is not OK.
     * @return int value.
     */
    private int getIntParamFromConfigData(String paramName,
            int minValue, int maxValue, int defaultValue) {
        // The whole EPM context is loaded on the first call and reused for later names; if the
        // query fails the cache stays an empty Properties object, so every later lookup takes its
        // default.
        if (configProperties == null) {
            configProperties = new Properties();

            // Selects every ATTRIBUTE and VALUE pair of the EPM context in one query.
            String sqlQuery = "select ATTRIBUTE, VALUE from " +  //$NON-NLS-1$
                ConfigData.getTablename() + " where " + //$NON-NLS-1$
                "CONTEXT" + " = '" + CONFIG_DATA_CONTEXT + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            DBConnection con = null;
            DBPreparedStatement stmt = null;
            DBResultSet rs = null;
            try {
                con = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                stmt = con.prepareStatement(sqlQuery);
                rs = stmt.executeQuery();
                if (rs != null) {
                    while (rs.next()) {
                        String attribute = rs.getString(1);
                        String value = rs.getString(2);
                        // Rows with a null attribute or value are skipped; both sides are trimmed
                        // so stray blanks in the table do not hide a match.
                        if (attribute != null && value != null)
                            configProperties.put(attribute.trim(),
                                value.trim());
                    }
                }
            } catch (Exception e) {
                // A database failure is only traced; the caller still receives a value, the
                // default.
                traceError(className, "getIntParamFromConfigData", //$NON-NLS-1$
                    "Exception when retrieving the configuration parameters: " + //$NON-NLS-1$
                        e.toString());
            } finally {
                // Result set, statement and connection are closed in reverse order, each close
                // failure ignored so the next close still runs.
                if (rs != null)
                    try {
                        rs.close();
                    } catch (SQLException ignore) {}
                if (stmt != null)
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {}
                if (con != null)
                    try {
                        con.close();
                    } catch (SQLException ignore) {}
            }
        }
        
        String valueStr = configProperties.getProperty(paramName);
        int value = defaultValue;
        // Example with range 5 to 500: a stored 1000 is traced and becomes 500, a stored 3 becomes
        // 5, and a stored abc raises NumberFormatException and falls through to the default.
        if (valueStr != null) { 
            // Read value - apply range limits
            try {
                value = Integer.parseInt(valueStr);
                if (value < minValue) {
                    traceWarn(className,
                        "getIntParamFromConfigData", //$NON-NLS-1$
                        "The value for configuration parameter " + paramName + //$NON-NLS-1$
                        " = " + value + //$NON-NLS-1$
                        " is less than the minimum allowed, we will use " + minValue + //$NON-NLS-1$
                        " instead."); //$NON-NLS-1$
                    value = minValue;
                } else if (value > maxValue) {
                    traceWarn(className,
                        "getIntParamFromConfigData", //$NON-NLS-1$
                        "The value for configuration parameter " + paramName + //$NON-NLS-1$
                        " = " + value + //$NON-NLS-1$
                        " is greater than the maximum allowed, we will use " + maxValue + //$NON-NLS-1$
                        " instead."); //$NON-NLS-1$
                    value = maxValue;
                } else {
                    traceInfo(className,
                       "getIntParamFromConfigData", //$NON-NLS-1$
                       "Using the value from config table for configuration parameter " + paramName + //$NON-NLS-1$
                       " = " + value); //$NON-NLS-1$
                }
                // In-range and clamped values return here; only missing and unparsable values
                // reach the default trace below.
                return value;
            } catch (NumberFormatException e) {
                traceWarn(className,
                    "getIntParamFromConfigData", //$NON-NLS-1$
                    "Ignoring the invalid value for configuration parameter " + paramName + //$NON-NLS-1$
                    " = " + valueStr); //$NON-NLS-1$
            }
        }
        traceInfo(className,
            "getIntParamFromConfigData", //$NON-NLS-1$
            "Using the default value for configuration parameter " + paramName + //$NON-NLS-1$
            " = " + value); //$NON-NLS-1$
        
        return value;
    }
    
    
    /**
     * Returns singleton instance of ExternalProcessMgr.
     * 
     * @return IExternalProcessMgr singleton instance
     */
    public static synchronized ExternalProcessMgr getInstance() {
        // Lazy creation inside a synchronized static method, so concurrent first calls build only
        // one manager and one monitor thread.
        if (instance == null)
            instance = new ExternalProcessMgr();
        return instance;
    }
    
    
    /**
     * Implementation of the Runnable interface.
     * Runs the monitor loop and terminates all the remaining
     * processes when the loop ends.
     */
    public void run() {
        // Remembers the executing thread so shutdown can interrupt and join it.
        thisThread = Thread.currentThread();
        thisThread.setName(getClass().getSimpleName() + "_monitor");

        if (thisThread instanceof TSThread) {
            TSThread.setServiceID((short) 1);
        }

        /**
         * Catching Exceptions seems advisable in order not to leave
         * processes behind when the monitor loop terminates abruptly.
         */
        try {
            // However the loop ends, by shutdown or by an exception, the finally block cancels
            // queued requests and kills running processes.
            monitor();
        } catch (Exception e) {
            traceException(className, "run", e); //$NON-NLS-1$
        } finally {
            // Make sure no process survives this thread
            terminateRunningAsyncProcesses();
        }
    }
    
    
    /**
     * Runs the thread monitor loop
     */
    private void monitor() {
        // Each pass sleeps to the next slot, refreshes running processes first so the weight they
        // free counts, then launches from the queue. A Throwable from either step is traced and
        // the loop goes on, so one failing process cannot stop monitoring.
        while (!bShutdownRequest) {
            // Wait for the next monitoring loop run
            sleep();

            // Analyze running asynch processes (status, progress,
            // removal of the completed ones)
            try {
                checkAsyncProcessesStatus();
            } catch (Throwable e) {
                traceException(className,
                               "monitor", e); //$NON-NLS-1$
            }
            // Launch the waiting asynch processes for which there is capacity
            try {
                launchWaitingAsyncProcesses();
            } catch (Throwable e) {
                traceException(className,
                               "monitor", e); //$NON-NLS-1$
            }
        }
    }

    
    /**
     * Perform sleep until the end of the current interval.
     */
    private void sleep() {
        // On the first call lastTimeStartedTimeMillies is 0 and the full interval is slept.
        long currentTimeMillies = System.currentTimeMillis();
        long sleepTime = externalProcessThreadLoopInterval;
        /**
         * Minimize deviation from uniform alicquots
         */
        if (lastTimeStartedTimeMillies > 0) {
            // Worked: interval 1000, the previous slot started at t and slept 1000; now is t+1300,
            // so the work took 300 ms and this sleep is 700. Work of 900 ms gives 100, raised to
            // the floor of 250, a quarter interval; a sleep cut short makes the value exceed 1000,
            // which is capped at the interval.
            sleepTime = externalProcessThreadLoopInterval - (
                currentTimeMillies - lastTimeStartedTimeMillies - lastSleepTimeMillies);
            if (sleepTime > externalProcessThreadLoopInterval)
                sleepTime = externalProcessThreadLoopInterval;
            else if (sleepTime < externalProcessThreadLoopInterval / 4)
                sleepTime = externalProcessThreadLoopInterval / 4;
        }
        lastTimeStartedTimeMillies = currentTimeMillies;
        lastSleepTimeMillies = sleepTime;
        // An interrupt from shutdown ends the sleep early; the loop condition then sees the
        // shutdown flag.
        try { Thread.sleep(sleepTime); } catch (InterruptedException ignore) {}
    }

    
    /**
     * Calculates the "corrected" time based on a JVM-busy adjusted clock.
     */
    private static long getAdjustedCurrentTimeMillis() {
        // Returns the adjusted clock once the adjuster has set it, the raw system time before
        // that.
        return (adjustedCurrentTimeMillis > 0L) ?
                    adjustedCurrentTimeMillis :
                    System.currentTimeMillis();
    }

    
    /**
     * Analyze the runningAsyncProcessHT entries and perform:
     * <p>
     * - Processing of the completed processes, syncing them with any
     *   IExternalProcess objects and notifying the listeners
     * <p>
     * - Process the load count-down in order to allow lowering the peak load
     * <p>
     * - Remove from the runningAsyncProcessHT all the processes reported
     *   as terminated
     */
    private void checkAsyncProcessesStatus() {
        // Iterates over a snapshot of the keys so other threads may add or remove entries
        // meanwhile; each entry is re-read under the manager lock and skipped if already gone.
        Object[] processIds = runningAsyncProcessHT.keySet().toArray();
        for (int i = 0; i < processIds.length && !bShutdownRequest; i++) {
            Integer processId = (Integer) processIds[i];
            AsynchProcess asynchProcess = null;
            synchronized (this) {
                asynchProcess = runningAsyncProcessHT.get(processId);
            }
            // analyzeActiveProcessStatus runs outside the manager lock because it reads status
            // files, may kill the process and calls listeners; it returns true once the OS process
            // is no longer running.
            if (asynchProcess != null &&
                (asynchProcess.analyzeActiveProcessStatus())) {
                // The analyzed external process has completed
                synchronized (this) {
                    // Remove it from the monitored hashtable                              
                    if (runningAsyncProcessHT.remove(processId) != null) {
                        // The entry was still in the map, so this thread does the cleanup; removal
                        // is conditional because terminateProcess or isProcessDone may have
                        // removed it first, which keeps its weight from being subtracted twice.
                        ObjectTracker.remove(asynchProcess);
                        numProcessesRunning -= asynchProcess.weight;
                        notifyAll();
                    }
                }
            }
        }
    }


    /**
     * Loop through the waiting queue in priority order and launch
     * the asynchronous processes as long as there is
     * vacancy to launch another process.
     */
    private void launchWaitingAsyncProcesses() {
        // Promotion runs first so requests that have waited long enough already sit in their
        // higher subqueue when the snapshot below is taken.
        waitingAsyncProcessQueue.promoteOldProcesses();
        // The snapshot lists IDs by descending priority, FIFO inside a priority; each ID is
        // rechecked later because the queue may change after the snapshot.
        Object[] processIdsAndPriorities =
            waitingAsyncProcessQueue.getProcessesIDsAndPriorities();
        Integer[] processIds =
            (Integer[]) processIdsAndPriorities[0];
        int[] priorities =
            (int[]) processIdsAndPriorities[1];
        for (int k = 0; k < processIds.length && !bShutdownRequest; k++) {
            Integer processId = processIds[k];
            synchronized (this) {
                // Since limits never decrease with priority and the snapshot is in descending
                // priority, once one entry is over its limit every later one is too, so the pass
                // ends. Example with limits 30, 40, 50 and 45 running: a priority-2 entry of
                // weight 1 launches, then the first priority-1 entry stops the pass.
                if (numProcessesRunning >= externalProcessQueueSize[priorities[k] - PRIORITY_LOW])
                    return;
                
                // Null means the request left the queue after the snapshot, for example through
                // terminateProcess.
                AsynchProcess asynchProcess =
                    waitingAsyncProcessQueue.getProcess(processId);
                if (asynchProcess != null && asynchProcess.asynch) {
                    traceInfo(className, "launchWaitingAsyncProcesses", //$NON-NLS-1$
                              "Launching the external process with jobID " //$NON-NLS-1$
                               + asynchProcess.jobId + " and processID " //$NON-NLS-1$
                               + processId + ", numProcessesRunning=" + numProcessesRunning); //$NON-NLS-1$

                    // The weight is reserved and the entry placed in the running map before the
                    // launch, so the capacity counts at once; the finally block undoes both when
                    // nothing was started.
                    waitingAsyncProcessQueue.removeProcess(processId);
                    numProcessesRunning += asynchProcess.weight;
                    runningAsyncProcessHT.put(new Integer(asynchProcess.processId), asynchProcess);
                    ObjectTracker.add(asynchProcess);
                    boolean launch = false;
                    try {
                        // Each sub-process may refuse through performAdditionalOperations; a
                        // refusing sub-job is marked as cancelled by the user, and the process
                        // starts if at least one sub-job agreed.
                        int n = asynchProcess.subExternalProcessObjects.length;
                        // loop 1 - for performing additional operations on the sub-processes
                        for (int i = 0; i < n; i++) {
                            if (asynchProcess.subExternalProcessObjects[i].performAdditionalOperations())
                                launch = true;
                            else {
                                traceInfo(className, "runProcess", //$NON-NLS-1$
                                    "The subjob " + asynchProcess.subJobIds[i] + //$NON-NLS-1$
                                    " of the external process with processId " + asynchProcess.processId + //$NON-NLS-1$
                                    " and jobid " + asynchProcess.jobId + //$NON-NLS-1$
                                    " was marked for cancellation due to the value false " + //$NON-NLS-1$
                                    "returned by performAdditionalOperations()"); //$NON-NLS-1$
                                asynchProcess.subJobKilledByUser[i] = true;
                                asynchProcess.changeStatusCode(EPStatus.CANCELLED_BY_USER,
                                    asynchProcess.subEpStatus[i]);
                            }
                        }
                        // loop 2 - only do this if we have decided that the job can be launched
                        if (launch) {
                            // Locked on the process so its status analysis, which synchronizes on
                            // the same object, never sees execProc set without the deadline and
                            // the RUNNING status.
                            synchronized(asynchProcess) {
                                // The deadline is taken just before execution, so time spent in
                                // the queue does not count against the timeout.
                                asynchProcess.setExpirationTime();
                                asynchProcess.execProc = ExecProc.instantiateAndExecute(asynchProcess.processInfo);
                                asynchProcess.setStatusCodeForSubJobs(EPStatus.RUNNING, true);
                                asynchProcess.isRunning = true;
                                asynchProcess.wasOnceRunning = true;
                            }
                        }
                        else {
                            traceInfo(className, "launchAsynchProcess", //$NON-NLS-1$
                            "The external process with processId " + asynchProcess.processId + //$NON-NLS-1$
                             " and jobid " + asynchProcess.jobId + //$NON-NLS-1$
                             " was cancelled due to the value false " + //$NON-NLS-1$
                             "returned by performAdditionalOperations()"); //$NON-NLS-1$
                            // Every sub-job refused, so the whole process counts as cancelled by
                            // the user and nothing is executed.
                            asynchProcess.processKilledByUser = true;
                            asynchProcess.setStatusCodeForSubJobs(EPStatus.CANCELLED_BY_USER, true);
                        }
                    } catch (Exception e) {
                        launch = false;
                        traceException(className,
                                       "launchAsynchProcess", e); //$NON-NLS-1$
                        traceError(className, "launchAsynchProcess", //$NON-NLS-1$
                                   "Failed to launch external process for jobID " //$NON-NLS-1$
                                    + asynchProcess.jobId + " and processID " //$NON-NLS-1$
                                    + asynchProcess.processId + ". Command: " //$NON-NLS-1$
                                    + ExternalProcessMgrUtils.commandToString(asynchProcess.processInfo.cmd,
                                                                              asynchProcess.processInfo.args));
                        // Every sub-job whose status may still change becomes FAILED with progress
                        // -99999, and listeners are notified.
                        asynchProcess.setStatusAndProgressCodeForSubJobs(EPStatus.FAILED, -99999, true);
                    } finally {
                        // Runs for refusal and failure alike; remove returns null if the entry
                        // already left the map, which keeps the weight from being released twice.
                        if (!launch) {
                            if (runningAsyncProcessHT.remove(
                                    new Integer(asynchProcess.processId)) != null) {
                                ObjectTracker.remove(asynchProcess);
                                numProcessesRunning -= asynchProcess.weight;
                                notifyAll();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Terminate all the running asynchronously launched proceses and
     * cancel the ones still waiting in the queue.
     */
    private void terminateRunningAsyncProcesses() {
        // Remove all the processes from the waiting process list
        traceInfo(className,
                  "terminateRunningAsyncProcesses", //$NON-NLS-1$
                  "Terminating all the proceses in waiting queue"); //$NON-NLS-1$
        
        // Queued requests never got an OS process, so they are only removed from the queue and
        // marked cancelled, with notification through setStatusCodeForSubJobs.
        if (!waitingAsyncProcessQueue.isEmpty()) {
            Object[] processIdsAndPriorities =
                waitingAsyncProcessQueue.getProcessesIDsAndPriorities();
            Integer[] processIds =
                (Integer[]) processIdsAndPriorities[0];
            for (int i = 0; i < processIds.length; i++) {
                Integer processId = processIds[i];
                AsynchProcess asynchProcess =
                    waitingAsyncProcessQueue.removeProcess(processId);
                asynchProcess.processKilledByUser = true;
                traceInfo(className, "terminateProcess", "The external process with processId " + //$NON-NLS-1$ //$NON-NLS-2$
                    asynchProcess.processId + " and jobid " + asynchProcess.jobId + //$NON-NLS-1$
                    " was removed from the waiting processes queue"); //$NON-NLS-1$
                asynchProcess.setStatusCodeForSubJobs(EPStatus.CANCELLED_BY_USER, true);
            }
        }

        traceInfo(className,
                  "terminateRunningAsyncProcesses", //$NON-NLS-1$
                  "Terminating all the asynchronously launched proceses"); //$NON-NLS-1$
        
        // Running entries are killed if still alive and marked cancelled by the user; the map is
        // cleared once after the loop rather than per entry, which keeps the iterator valid.
        Set<Integer> processIds = runningAsyncProcessHT.keySet();
        Iterator<Integer> iterator = processIds.iterator();
        while (iterator.hasNext()) {
            Integer processId = iterator.next();
            AsynchProcess processInfo = runningAsyncProcessHT.get(processId);
            ExecProc execProc = processInfo.execProc;
            if (execProc.isRunning()) {
                execProc.terminateProcess();
                execProc.cleanup();
            }
            processInfo.processKilledByUser = true;
            traceInfo(className, "terminateProcess", "The external process with processId " + //$NON-NLS-1$ //$NON-NLS-2$
                processInfo.processId + " and jobid " + processInfo.jobId + //$NON-NLS-1$
                " was removed from the waiting processes queue"); //$NON-NLS-1$
            processInfo.setStatusCodeForSubJobs(EPStatus.CANCELLED_BY_USER, true);
            ObjectTracker.remove(processInfo);
        }
        runningAsyncProcessHT.clear();
    }
    

    /**
     * Shutdown and cleanup
     */
    public void shutdown() {
        // Attempt to shorten the wait time by setting first the shutdown flag
        bShutdownRequest = true;
        
        // The interrupt cuts the monitor's sleep short; join waits at most
        // externalProcessThreadJoinTime and then returns even if run()'s cleanup is still going.
        // The same flag also ends CurrentTimeAdjuster and makes later launches fail at once.
        if (thisThread != null) {
            try {
                thisThread.interrupt();
                thisThread.join(externalProcessThreadJoinTime);
                thisThread = null;
            } catch (Exception exc) {
                traceException(className,
                               "shutdown", exc); //$NON-NLS-1$
            }
        }
     }

    /**
     * Launches an external process and returns immediately.<br>
     * @param externalProcessObject IExternalProcess object to be launched.
     * @return int the unique process id of the launched process.
     */
    public int launchProcess(IExternalProcess externalProcessObject) {
        // A single asynchronous request with no listener and a fresh process id; the returned id
        // is what terminateProcess, terminateSubJob and isProcessDone look up later.
        AsynchProcess ap = AsynchProcess.createAsynchProcess(
                  new IExternalProcess[] { externalProcessObject }, null, false, true, -1);
        launchAsynchProcess(ap);
        return ap.processId;
    }
    
    
    /**
     * Launches a batch of sub-processes as one external process and returns immediately.<br>
     * The listener is notified when sub-jobs and the whole process complete.<br>
     * Collects the status information from the status files.
     */
    public int launchBatchProcess(IExternalProcess[] externalBatchProcessObject,
            IExternalProcessListener pListener) {
        // All entries become sub-jobs of one OS process sharing one job id, working directory and
        // command; the weight grows with the size of the batch.
        AsynchProcess ap =
            AsynchProcess.createAsynchProcess(externalBatchProcessObject, pListener, true, true, -1);
        launchAsynchProcess(ap);
        return ap.processId;
    }
    
    
    /**
     * Common launch path for synchronous and asynchronous requests. Failures before the queue
     * decision mark every sub-job FAILED with notification and return without touching the running
     * map or the load count.
     */
    protected void launchAsynchProcess(AsynchProcess asynchProcess) {
        if (bShutdownRequest) {
            asynchProcess.setStatusAndProgressCodeForSubJobs(EPStatus.FAILED, -99999, true);
            return;
        }
        
        // Create the working directory of the process
        if (!ExternalProcessMgrUtils.createDirectory(asynchProcess.workingDirectory)) {

            // Reached only when the first attempt to create the directory fails: the
            // archiveEpmLogs setting decides whether old EPM directories are archived to free room
            // before one retry; an unreadable setting keeps false.
            DBConnection pConn = ServiceUtils.getConnection();
            boolean archiveEpmLogs = false;
            try {
                archiveEpmLogs = Boolean.valueOf(
                    ParameterHelper.readConfigData(pConn, "archiveEpmLogs", null).getValue());//$NON-NLS-1$
            } catch (Exception e) {
                traceInfo(className, "launchAsynchProcess", //$NON-NLS-1$
                    "The variable archiveEpmLogs could not be read, the default value will be used"); //$NON-NLS-1$
            } finally {
                if (pConn != null)
                    try {
                        pConn.close();
                    } catch (SQLException sqle) {
                        // ignore
                    }
            }

            if (archiveEpmLogs) {
                // Archiving runs under the manager lock, so concurrent launches that hit the same
                // failure archive one after the other.
                synchronized (this) {
                    archiveAndDeleteDirectories();
                }
            }

            if (!ExternalProcessMgrUtils.createDirectory(asynchProcess.workingDirectory)) {
                traceError(className, "launchAsynchProcess", //$NON-NLS-1$
                    "Failed to create the working directory " + //$NON-NLS-1$
                    asynchProcess.workingDirectory +
                    " in order to launch external process for jobID " + //$NON-NLS-1$
                    asynchProcess.jobId +
                    " and processID " + asynchProcess.processId); //$NON-NLS-1$
                asynchProcess.setStatusAndProgressCodeForSubJobs(EPStatus.FAILED, -99999, true);
                return;
            }
        }

        // INITIALIZED is reported only after the working directory exists.
        asynchProcess.setStatusCodeForSubJobs(EPStatus.INITIALIZED, true);

        int nrSubjobs = asynchProcess.subExternalProcessObjects.length; 
        // The argument list is the working directory followed by one input file name per sub-job,
        // relative to that directory. Example: sub-jobs a and b with no explicit input names give
        // workDir, input-a.txt and input-b.txt.
        int nrArguments = nrSubjobs + 1;
        String[] args = new String[nrArguments];
        args[0] = asynchProcess.workingDirectory;
        int k = 1;
        for (int i = 0; i < nrSubjobs; i++) {
            // Create all the input and log message files
            try {
                String processInputFilename =
                    createProcessInputFile(asynchProcess.subExternalProcessObjects[i], asynchProcess.workingDirectory);
                args[k++] = processInputFilename;
                // The log message file is created only when the sub-process names one.
                if (asynchProcess.subExternalProcessObjects[i].getLogMessagesFilename() != null)
                    createLogMessageFile(asynchProcess.subExternalProcessObjects[i], asynchProcess.workingDirectory);
            } catch (IOException e) {
                traceError(className, "launchAsynchProcess", //$NON-NLS-1$
                    "Failed to generate the input or the mesage log file in order to " + //$NON-NLS-1$
                    "launch external process for jobID " + //$NON-NLS-1$
                    asynchProcess.jobId + " " +  //$NON-NLS-1$
                    "processID " + asynchProcess.processId + " and subJobId " + asynchProcess.subJobIds[i]); //$NON-NLS-1$
                asynchProcess.setStatusAndProgressCodeForSubJobs(EPStatus.FAILED, -99999, true);
                return;
            }
        }

        // The executable of the first sub-process is used for the whole process
        String cmd = asynchProcess.subExternalProcessObjects[0].getExecFilePath();
        // Only the first sub-process's executable is checked, since it is the one run for the
        // whole batch.
        if (cmd == null || cmd.trim().length() == 0) {
        	traceError(className, "launchAsynchProcess", //$NON-NLS-1$
                    "Executable specified for jobID " + //$NON-NLS-1$
                    asynchProcess.jobId + " " +  //$NON-NLS-1$
                    "and processID " + asynchProcess.processId + " is null or empty"); //$NON-NLS-1$
            asynchProcess.setStatusAndProgressCodeForSubJobs(EPStatus.FAILED, -99999, true);
        	return;
        }

        // Stdin carries one subJobId=credential line per sub-job; stdout and stderr go to fixed
        // file names in the working directory.
        String stdinContent = asynchProcess.createStdinContent();
        String stdoutContent = asynchProcess.workingDirectory + File.separator + "native_stdout.log"; //$NON-NLS-1$
        String stderrContent = asynchProcess.workingDirectory + File.separator + "native_stderr.log"; //$NON-NLS-1$
        asynchProcess.processInfo =
            new EProcessInfo(cmd, args, null,
            				  stdoutContent, stderrContent, stdinContent, asynchProcess.workingDirectory,
            				  0, false, true);

        // Launch the process now, or queue it if more processes are running
        // than allowed by externalProcessQueueSize for its priority
        synchronized (this) {
        	// synchronous processes (priority PRIORITY_SYNCHRON) are launched immediately
            if (asynchProcess.priority < PRIORITY_SYNCHRON &&
            		(numProcessesRunning >= externalProcessQueueSize[asynchProcess.priority - PRIORITY_LOW] ||
            		!waitingAsyncProcessQueue.isEmpty(asynchProcess.priority))) {
                // Put the request in the queue and return
                waitingAsyncProcessQueue.addProcess(asynchProcess);
                // Queued because this priority's limit is reached or a request of equal or higher
                // priority is already waiting, so newcomers never overtake waiting requests;
                // synchronous requests skip the test. Example with limits 30, 40, 50 and 10
                // running: a priority-0 request still queues while one priority-1 request waits.
                asynchProcess.setStatusCodeForSubJobs(EPStatus.QUEUED, true);
            } else{
            	// Same reservation and rollback as in launchWaitingAsyncProcesses: weight and map
            	// entry first, both undone in finally when nothing started.
            	numProcessesRunning += asynchProcess.weight;
            	runningAsyncProcessHT.put(
            			new Integer(asynchProcess.processId), asynchProcess);
            	ObjectTracker.add(asynchProcess);
                boolean launch = false;
            	try {
            		// loop 1 - for performing additional operations on the sub-processes
            		for (int i = 0; i < nrSubjobs; i++) {
            			if (asynchProcess.subExternalProcessObjects[i].performAdditionalOperations())
            				launch = true;
            			else {
            				traceInfo(className, "runProcess", //$NON-NLS-1$
            						"The subjob " + asynchProcess.subJobIds[i] + //$NON-NLS-1$
            						" of the external process with processId " + asynchProcess.processId + //$NON-NLS-1$
            						" and jobid " + asynchProcess.jobId + //$NON-NLS-1$
            						" was marked for cancellation due to the value false " + //$NON-NLS-1$
            						"returned by performAdditionalOperations()"); //$NON-NLS-1$
            				asynchProcess.subJobKilledByUser[i] = true;
            				asynchProcess.changeStatusCode(EPStatus.CANCELLED_BY_USER,
            						asynchProcess.subEpStatus[i]);
            			}
            		}
            		// loop 2 - only do this if we have decided that the job can be launched
            		if (launch) {
            			synchronized(asynchProcess) {
            				// Launch of the external process goes here for all EP launches
            				// (synchron and asynchron)
            				asynchProcess.setExpirationTime();
            				asynchProcess.execProc = ExecProc.instantiateAndExecute(asynchProcess.processInfo);
            				asynchProcess.isRunning = true;
            				asynchProcess.wasOnceRunning = true;
            				// Note: do not move the following statement
            				asynchProcess.setStatusCodeForSubJobs(EPStatus.RUNNING, true);
            			}
            			ObjectTracker.add(asynchProcess);
            		}
            		else {
            			traceInfo(className, "launchAsynchProcess", //$NON-NLS-1$
            					"The external process with processId " + asynchProcess.processId + //$NON-NLS-1$
            					" and jobid " + asynchProcess.jobId + //$NON-NLS-1$
            					" was cancelled due to the value false " + //$NON-NLS-1$
            			"returned by performAdditionalOperations()"); //$NON-NLS-1$
            			// Every sub-job refused, so nothing is executed and the process counts as
            			// cancelled by the user.
            			asynchProcess.processKilledByUser = true;
            			asynchProcess.setStatusCodeForSubJobs(EPStatus.CANCELLED_BY_USER, true);
            		}
            	}
            	catch (Exception e)	{
            		launch = false;
            		traceException(className,
            				"launchAsynchProcess", e); //$NON-NLS-1$
            		traceError(className, "launchAsynchProcess", //$NON-NLS-1$
            				"Failed to launch external process for jobID " //$NON-NLS-1$
            				+ asynchProcess.jobId + " and processID " //$NON-NLS-1$
            				+ asynchProcess.processId
            				+ ((cmd != null) ?
            						(". Command: " 
            								+ ExternalProcessMgrUtils.commandToString(cmd, args))
            								: ".")); //$NON-NLS-1$

            		// Any exception, including one from instantiateAndExecute, turns every open
            		// sub-job into FAILED with progress -99999.
            		asynchProcess.setStatusAndProgressCodeForSubJobs(EPStatus.FAILED, -99999, true);
            	}
            	finally {
            		if (!launch) {
                        if (runningAsyncProcessHT.remove(
                                new Integer(asynchProcess.processId)) != null) {
                            ObjectTracker.remove(asynchProcess);
                            numProcessesRunning -= asynchProcess.weight;
                            // This path also signals completion directly, which wakes a
                            // synchronous caller blocked in waitEPComplete and informs the
                            // listener.
                            asynchProcess.notifyProcessComplete();
                            notifyAll();
                        }
                    }
            	}
            }
        }
    }

    /**
     * Keeps the EPM log directory at its newest 1000 subdirectories, ignoring those whose name
     * contains perf_monitors, and archives the files of removed ones into epmLogs.zip. Example:
     * with 1005 subdirectories the five with the oldest lastModified are removed.
     */
    private void archiveAndDeleteDirectories() {
        // counts the directories in the epm directory and if the count reaches
        // the limit, removes the oldest ones above the limit
        // and archives their files in the epmLogs.zip file of the epm directory
        String epmPath = ExternalProcessMgrUtils.getExternalProcessMgrLogDir();
        try {
            File tpcEpmLogDir = new File(epmPath);

            List<File> logDirs = new ArrayList<File>();
            File[] folders = tpcEpmLogDir.listFiles();
            for (File f : folders) {
                if (f.isDirectory() && !f.getName().contains("perf_monitors"))
                    logDirs.add(f);
            }
            final int maxFiles = 1000;
            if (logDirs.size() < maxFiles) {
                return;
            }

            // we need to delete logs
            int filesToDelete = logDirs.size() - maxFiles;
            // Ascending lastModified order, so the first filesToDelete entries are the oldest.
            Collections.sort(logDirs, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() < o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() == o2.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });

            folders = new File[filesToDelete];
            for (int i = 0; i < filesToDelete; i++) {
                folders[i] = logDirs.get(i);
            }

            List<File> listToDelete = new ArrayList<File>();
            for (File f : folders) {
                listToDelete.addAll(getFiles(f.getAbsolutePath(), new ArrayList<File>()));
            }
            final File[] files = new File[listToDelete.size()];
            final File[] tmpFiles = new File[listToDelete.size()];
            for (int i = 0; i < listToDelete.size(); i++) {
                files[i] = listToDelete.get(i);
                // Each file moves to a path where every occurrence of epm in its absolute path
                // becomes epmTemp, parent directories created first; the archive is later built
                // from these moved files after the originals are deleted.
                tmpFiles[i] = new File(files[i].getAbsolutePath().replaceAll("epm", "epmTemp"));
                tmpFiles[i].getParentFile().getAbsoluteFile().mkdirs();
                files[i].renameTo(tmpFiles[i]);
            }
            
            for (int i = 0; i < folders.length; i++) {
                ExternalProcessMgrUtils.deleteRecursivelyAllYouCan(folders[i], false);
            }
            // Any earlier archive is deleted, so epmLogs.zip holds only the directories removed in
            // this run.
            final File epmArchive = new File(epmPath + File.separator + "epmLogs.zip"); //$NON-NLS-1$
            
            if (epmArchive.exists()) {
                epmArchive.delete();
            }

            final File[] filesToArchive = tmpFiles;
            // Compression and removal of the temporary tree run on a separate thread, so the
            // launch that triggered the pruning does not wait for them.
            new Thread() {
                public void run() {
                    try {
                        LogCleanupTool.archiveLogs(epmArchive.getAbsolutePath(), filesToArchive);
                        for (int i = 0; i < filesToArchive.length; i++) {
                            ExternalProcessMgrUtils.deleteRecursivelyAllYouCan(
                                new File(epmPath.replaceAll("epm", "epmTemp")), false);
                        }
                    } catch (Exception e) {
                        traceInfo(className, "countAndDeleteDirectories", //$NON-NLS-1$
                            "The sub-folders in the epm folder could not be deleted"); //$NON-NLS-1$
                    }
                }
            }.start();
        } catch (Exception e) {
            traceInfo(className, "countAndDeleteDirectories", //$NON-NLS-1$
                "The sub-folders in the epm folder could not be deleted"); //$NON-NLS-1$
        }
    }

    /**
     * Depth-first walk that appends every non-directory file under folderPath to files and returns
     * that same list.
     */
    private List<File> getFiles(String folderPath, List<File> files) {

        File folder = new File(folderPath);

        File[] listOfFiles = folder.listFiles();

        for (File f: listOfFiles) {
            if (f.isDirectory()) {
                getFiles(f.getAbsolutePath(), files);
            } else {
                files.add(f);
            }
        }
        return files;
    }
    
    
    /**
     * Runs an external process synchronously.
     * 
     * @param externalProcessObject IExternalProcess the external process
     * @return an EPStatus object containing the process status.
     */
    public EPStatus runProcess(IExternalProcess externalProcessObject) {
        // asynch false gives priority PRIORITY_SYNCHRON, so the request is never queued and starts
        // inside launchAsynchProcess; this thread then blocks until completion is signalled.
        AsynchProcess asynchProcess = AsynchProcess.createAsynchProcess(
                                   new IExternalProcess[] { externalProcessObject }, null, false, false, -1);
        launchAsynchProcess(asynchProcess);
        asynchProcess.waitEPComplete();
        // Returns a copy of the first sub-job's status; on server type 0 the OS exit value is
        // added after one more completion check.
        EPStatus result = new EPStatus(asynchProcess.subEpStatus[0]);
        if (ExternalProcessMgrUtils.getServerType() == 0 && asynchProcess.execProc != null) {
          asynchProcess.execProc.checkForCompletionStatus();
          int processExitValue = asynchProcess.execProc.getStatus().getProcessExitValue();
          result.setProcessExitValue(processExitValue);
        }
        return result;
    }
    

    /**
     * Terminates a queued or running external process.
     * The underlying implementation is dependent on the plaform
     * on which the server is running.<br>
     * 
     * @param externalProcessObject IExternalProcess the process to be terminated
     */
    public void terminateProcess(IExternalProcess externalProcessObject) {
    	boolean terminated = false;
    	AsynchProcess asynchProcess = null;
    	Integer processID = new Integer(externalProcessObject.getProcessId());
    	// Queued requests are just removed. Running ones get CANCELLING and a kill attempt, and
    	// leave the running map only if the OS process is already gone; otherwise the monitor
    	// later reports CANCELLED_BY_USER, because processKilledByUser is set, for progress values
    	// that map to neither SUCCESS, WARNING nor FAILED.
    	synchronized (this) {
    		asynchProcess =
                waitingAsyncProcessQueue.getProcess(processID);
    		
    		// A matching process id with a different job id is only traced; nothing is cancelled.
    		if (asynchProcess != null) {
    			// we need to be sure that the objects which contain
    			// the terminate request and the existing object
    			// describe the same process
    			if (!asynchProcess.jobId.equals(externalProcessObject.getJobId()))
    				traceWarn(className, "terminateProcess",
    				        "The jobId from IExternalProcess object (" + //$NON-NLS-1$ 
    				        externalProcessObject.getJobId() +
    				        ") for the external process with processId " + //$NON-NLS-1$
    				        asynchProcess.processId +
    				        " does not match the jobId supplied when the process was started (" +
    				        asynchProcess.jobId + ")");
    			else {
    				asynchProcess.processKilledByUser = true;
	                waitingAsyncProcessQueue.removeProcess(processID);
	                terminated = true;
                    traceInfo(className, "terminateProcess", "The external process with processId " + //$NON-NLS-1$ //$NON-NLS-2$
                        asynchProcess.processId + " and jobid " + asynchProcess.jobId + //$NON-NLS-1$
                        " was removed from the waiting processes queue"); //$NON-NLS-1$
    			}
    		}
    		else {
    			asynchProcess =
                    runningAsyncProcessHT.get(processID);
    			
    			if (asynchProcess == null)
    				traceWarn(className, "terminateProcess",
    						"The external process with processId " + processID + " and jobid " + externalProcessObject.getJobId()
    						+ " was not found in either waiting processes queue or running processes queue");
    			else {
    				if (!asynchProcess.jobId.equals(externalProcessObject.getJobId()))
    					traceWarn(className, "terminateProcess",
    							"The jobId from IExternalProcess object (" + //$NON-NLS-1$ 
    							externalProcessObject.getJobId() +
    							") for the external process with processId " + //$NON-NLS-1$
    							asynchProcess.processId +
    							" does not match the jobId supplied when the process was started (" +
    							asynchProcess.jobId + ")");
    				else {
    					asynchProcess.processKilledByUser = true;
    					// Status changes here without notification; the next notification pass
    					// reports it.
    					asynchProcess.setStatusCodeForSubJobs(EPStatus.CANCELLING, false);
                        ExecProc execProc = asynchProcess.execProc;
	                    if (execProc != null && execProc.isRunning())
	                        execProc.terminateProcess();
	                    terminated = (execProc == null) || !execProc.isRunning();
	                    if (terminated) {
	                        runningAsyncProcessHT.remove(processID);
	                        ObjectTracker.remove(asynchProcess);
	                        numProcessesRunning -= asynchProcess.weight;
		                    traceInfo(className, "terminateProcess", "The external process with processId " + //$NON-NLS-1$ //$NON-NLS-2$
		                        asynchProcess.processId + " and jobid " + asynchProcess.jobId + //$NON-NLS-1$
		                        " was cancelled by user"); //$NON-NLS-1$
	                    }
    				}
    			}
    		}
    		if (terminated)
    			asynchProcess.setStatusCodeForSubJobs(EPStatus.CANCELLED_BY_USER, true);
    		notifyAll();
    	}
    	// A further notification pass outside the manager lock; it invokes callbacks only for
    	// changes not reported yet.
    	if (terminated && asynchProcess != null)
    		asynchProcess.setStatusAndNotifyListener();
    }


    /**
     * Marks a specific subjob for termination
     */
    public void terminateSubJob(IExternalProcess externalProcessObject) {
        // Only marks the sub-job; the monitor kills the OS process once no sub-job is at or below
        // RUNNING and at least one is CANCELLING.
        AsynchProcess asynchProcess = null;
        Integer processID = new Integer(externalProcessObject.getProcessId());
        synchronized (this) {
            asynchProcess =
                waitingAsyncProcessQueue.getProcess(processID);
            if (asynchProcess == null)
                asynchProcess = runningAsyncProcessHT.get(processID);
            
            if (asynchProcess == null)
                traceWarn(className, "terminateProcess",
                        "The external process with processId " + processID + " and jobid " + externalProcessObject.getJobId()
                        + " was not found in either waiting processes queue or running processes queue");
            else if (!asynchProcess.jobId.equals(externalProcessObject.getJobId()))
                    traceWarn(className, "terminateSubJob",
                            "The jobId from IExternalProcess object (" + //$NON-NLS-1$ 
                            externalProcessObject.getJobId() +
                            ") for the external process with processId " + //$NON-NLS-1$
                            asynchProcess.processId +
                            " does not match the jobId supplied when the process was started (" +
                            asynchProcess.jobId + ")");
            else {
                String subJob = externalProcessObject.getSubJobId();
                int i = 0;
                // Finds the first sub-job whose id equals the requested one, a null request
                // matching only a null id; i ends equal to the length when nothing matches.
                for (int n = asynchProcess.subJobIds.length; i < n; i++)
                    if ((subJob != null || asynchProcess.subJobIds[i] != null) &&
                        (subJob == null || !subJob.equals(asynchProcess.subJobIds[i])))
                        continue;
                    else
                        break;
                
                if (i >= asynchProcess.subJobIds.length) {
                    traceWarn(className, "terminateSubJob",
                        "The subjobId " + subJob + " not found for the external process with processId " +
                            asynchProcess.processId + " and jobid " + asynchProcess.jobId);
                } else {
                    asynchProcess.subJobKilledByUser[i] = true;
                    asynchProcess.changeStatusCode(EPStatus.CANCELLING,
                            asynchProcess.subEpStatus[i]);
                    traceInfo(className, "terminateSubJob", "The subjobId " + asynchProcess.subJobIds[i] +
                            " of the external process with processId " +
                            asynchProcess.processId + " and jobid " + asynchProcess.jobId +
                            " has been marked for cancellation");
                }
            }
        }
    }


    /**
     * Creates the input file of the external process in its working directory.
     * The content of the file is written by the IExternalProcess object.
     * @param externalProcessObject IExternalProcess the request object
     * @param workingDirectory the working directory of the underlying process
     * @return String the name of the input file
     * @throws IOException in case of problems creating the file
     */
    private String createProcessInputFile(
            IExternalProcess externalProcessObject,
            String workingDirectory) throws IOException {
        FileOutputStream outStream = null;
        String inputFileName = externalProcessObject.getProcessInputFilename();
        String subJobId = externalProcessObject.getSubJobId();
        // Default name is input-<subJobId>.txt, or input.txt when the sub-job id is blank.
        // Example: sub-job db1 without an explicit name gives input-db1.txt.
        if (inputFileName == null || inputFileName.trim().length() == 0)
            inputFileName = subJobId != null && subJobId.trim().length() > 0 ?
                    "input-" + subJobId + ".txt" :  //$NON-NLS-1$ //$NON-NLS-2$
                    "input.txt"; //$NON-NLS-1$
        String inputFilePath =
            new File(workingDirectory, inputFileName).getAbsolutePath();
        try {
            outStream = new FileOutputStream(inputFilePath);
            externalProcessObject.writeProcessInputFile(outStream);
        } catch (IOException e) {
            // A null stream means the file itself could not be opened; otherwise the sub-process's
            // own writer failed.
            if (outStream == null) {
                traceException(className,
                        "createProcessInputFile", e, //$NON-NLS-1$
                        "Failed to create input file " + inputFilePath); //$NON-NLS-1$
            } else {
                traceException(className,
                        "createProcessInputFile", e, //$NON-NLS-1$
							  "Failed, during invocation of IExternalProcess.writeProcessInputFile(), " +  //$NON-NLS-1$
							  "to write input file " + inputFilePath); //$NON-NLS-1$
            }
            // Rethrown so launchAsynchProcess marks every sub-job FAILED and stops.
            throw e;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception ignore) {}
            }
        }
        // The bare file name is returned, not the absolute path, because the command line already
        // passes the working directory as its first argument.
        return inputFileName;
    }
    
    
    /**
     * This method creates a log message file for the provided IExternalProcess object
     * @param externalProcessObject IExternalProcess where to get the file name from 
     * @param workingDirectory String where the log file will be created
     * @throws IOException if the log file cannot be created 
     */
    private void createLogMessageFile(IExternalProcess externalProcessObject, 
            String workingDirectory) throws IOException { 
        String logName = externalProcessObject.getLogMessagesFilename();        
        
        File logFile = new File(workingDirectory, logName);
        
        
        BufferedWriter bw = null;
        
        try {
            Date nowTime = new Date();
            String startLogMessage = "Starting External Process Manager\n";
            // Opened in append mode with UTF-8, so an existing file keeps its content and gains
            // one start line.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true), Charset.forName("UTF-8")));
            bw.write(startLogMessage);
            bw.flush();
            
        }  finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException pIgnore) {}
            }
        }

    }
    
    
    /**
     * Returns the next available process id.
     * @param strJobId The job ID specification passed to this method
     * @return the next process id
     */
    protected static synchronized int getNextProcessId(String strJobId) {
        // The job id argument is not passed on; ids come from ExternalProcessMgrUtils, and the
        // static lock serializes callers within this class.
        return ExternalProcessMgrUtils.getNextProcessId(traceLogger);
    }

    
    /**
     * Returns true if the external process with specified unique
     * process id has terminated with any status code.<br>
     * @param processID the unique process ID of the process whose status
     * must be verified.
     * @return boolean true if the process has terminated.
     */
    public boolean isProcessDone(Integer processID) {
        AsynchProcess asynchProcess = null;
        synchronized (this) {
            // Queued means not done; an id found in neither structure counts as done, including
            // ids never issued.
            asynchProcess = waitingAsyncProcessQueue.getProcess(processID);
            if (asynchProcess != null)
                return false;
            else
                asynchProcess = runningAsyncProcessHT.get(processID);
            
            if (asynchProcess == null)
                return true;
        }

        // Same analysis and conditional removal as the monitor, run on the caller's thread, so a
        // poll can finish cleanup before the next monitor pass.
        boolean isDone = asynchProcess.analyzeActiveProcessStatus();
        if (isDone)
            synchronized (this) {
                if (runningAsyncProcessHT.remove(processID) != null) {
                    ObjectTracker.remove(asynchProcess);
                    numProcessesRunning -= asynchProcess.weight;
                    notifyAll();
                }
            }
        
        return isDone;
    }
    
    
    // --------------------------------------------------------------------
    // Utility methods required to encapsulate the working directory location
    // removing the necessity for the external processes to know where they run.
    //
    // Additionally, purging is also moved out of the external processes.
    // --------------------------------------------------------------------

    // Object exposure when externt process needs to read a file
    public InputStream openFileForByteRead(IExternalProcess pExtProcess, String pFileName) throws IOException {
        // Read helpers return null instead of throwing when the file is absent; relative names
        // resolve in the process's working directory.
        String filePath = getWorkFilePath(pExtProcess, pFileName);
        if (!new File(filePath).exists())
            return null;
        
        return new FileInputStream(filePath);
    }
    
    public Reader openFileForCharacterRead(IExternalProcess pExtProcess, String pFileName) throws IOException {
        String filePath = getWorkFilePath(pExtProcess, pFileName);
        if (!new File(filePath).exists())
            return null;
        
        return new FileReader(filePath);
    }
    
    /**
     * Decodes with the named charset instead of the platform default used by the FileReader
     * variant.
     */
    public InputStreamReader openFileForCharacterRead(IExternalProcess pExtProcess, String pFileName, String pCharset)
            throws IOException {
        String filePath = getWorkFilePath(pExtProcess, pFileName);
        if (!new File(filePath).exists())
            return null;
        
        return new InputStreamReader(new FileInputStream(filePath), pCharset);
    }
    
    public OutputStream openFileForByteWrite(IExternalProcess pExtProcess, String pFileName, boolean append)
            throws IOException {
        String filePath = getWorkFilePath(pExtProcess, pFileName);
        
        // Write helpers create missing parent directories first, so nested relative names work on
        // a fresh working directory.
        File parentDir = new File(filePath).getParentFile();
        if (!parentDir.exists())
            parentDir.mkdirs();
        
        return new FileOutputStream(filePath, append);
    }
    
    public Writer openFileForCharacterWrite(IExternalProcess pExtProcess, String pFileName, boolean append)
            throws IOException {
        String filePath = getWorkFilePath(pExtProcess, pFileName);

        File parentDir = new File(filePath).getParentFile();
        if (!parentDir.exists())
            parentDir.mkdirs();
        
        // FileWriter encodes with the platform default charset, the one reported by
        // getDefaultCharsetName.
        return new FileWriter(filePath, append);
    }
    
    public boolean fileExists(IExternalProcess pExtProcess, String pFileName) {
        String filePath = getWorkFilePath(pExtProcess, pFileName);
        return new File(filePath).exists();
    }
    
    public boolean directoryExists(IExternalProcess pExtProcess, String pDirName) {
        String dirPath = getWorkFilePath(pExtProcess, pDirName);
        File dirFile = new File(dirPath);
        // True only for an existing directory, not for a plain file of that name.
        return dirFile.exists() && dirFile.isDirectory();
    }
    
    // Encapsulation of the EPM log purging functionality
    public void purgeLogs(ArrayList<String> pLogFiles) {
        // Turns server log file paths into directory name prefixes and purges every EPM directory
        // with those prefixes, keeping none. Example: serverLogDir/abc.17.log gives abc.17, then
        // prefix abc; a name starting with msg.control keeps its whole stem. Paths outside the
        // server log directory are ignored, and any Throwable is only traced.
        String methodName = "purgeLogs";
        try {
            ArrayList<String> mLogPrefixes = new ArrayList<String>();
            for (String bLogName : pLogFiles) {
                if (bLogName.startsWith(ExternalProcessMgrUtils.getServerLogDir())) {
                    String bEPLogFile = bLogName.substring((ExternalProcessMgrUtils.getServerLogDir()+File.separator).length(), bLogName.length());
                    bEPLogFile = bEPLogFile.substring(0,bEPLogFile.lastIndexOf(".log"));
                    if (bEPLogFile.startsWith("msg.control")) {
                        mLogPrefixes.add(bEPLogFile);
                    } else {
                        int mLastDot = bEPLogFile.lastIndexOf('.');
                        if (mLastDot >= 0) {
                            String mLogPrefix = bEPLogFile.substring(0,mLastDot);
                            mLogPrefixes.add(mLogPrefix);
                        }
                    }
                }
            }
            if (mLogPrefixes.size()>0) {
                purgeLogFilesWithPrefix(mLogPrefixes.toArray(new String[mLogPrefixes.size()]),0);
            }
        } catch (Throwable pEx) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Exception while deleting logs: "+pEx.getMessage());
        }
    }
    
    public void purgeLogFilesWithPrefix(int pLogsToKeep) {
        // Uses the fixed prefix list from ExternalProcessMgrUtils.
        purgeLogFilesWithPrefix(ExternalProcessMgrUtils.EPM_PURGE_LOGDIR_PREFIXES, pLogsToKeep);
    }
    
    public void purgeLogFilesWithPrefix(String[] pLogPrefixes, int pLogsToKeep) {
        String methodName = "purgeLogFilesWithPrefix";
        try {
            File mEPMBaseDir = new File(ExternalProcessMgrUtils.getExternalProcessMgrLogDir());
            // One set per prefix, ordered newest first; a directory name matching several prefixes
            // lands in each matching set.
            Map<String,SortedSet<File>> mPrefixedLogLists = new HashMap<String,SortedSet<File>>(pLogPrefixes.length);
            for (int i=0;i<pLogPrefixes.length;i++) { 
                mPrefixedLogLists.put(pLogPrefixes[i], new TreeSet<File>(new EPMLogDateComparator()));
            }
            String[] files = mEPMBaseDir.list();
            if (files != null) {
	            for (String bLogDir : files) {
	                for (String bLogPrefix : pLogPrefixes) {
	                    SortedSet<File> bPrefixedLogList = mPrefixedLogLists.get(bLogPrefix);
	                    if (bLogDir.startsWith(bLogPrefix)) {
	                        bPrefixedLogList.add(new File(mEPMBaseDir,bLogDir));
	                    }
	                }
	            }
            }
            for (Iterator<String> bPrefixIter=mPrefixedLogLists.keySet().iterator();bPrefixIter.hasNext();) {
                SortedSet<File> bPrefixedLogList = mPrefixedLogLists.get(bPrefixIter.next());
                File[] bPrefixedLogs = bPrefixedLogList.toArray(new File[bPrefixedLogList.size()]);
                // Skips the first pLogsToKeep entries of each set, the newest ones, and deletes
                // the rest. Example: keeping 2 of four matching directories deletes the two
                // oldest.
                for (int i=pLogsToKeep;i<bPrefixedLogs.length;i++) {
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Deleting EP log "+bPrefixedLogs[i].getName());
                    ExternalProcessMgrUtils.deleteRecursivelyAllYouCan(bPrefixedLogs[i],false);
                }
            }
            
        } catch (Throwable pEx) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Exception while deleting logs: "+pEx.getMessage());
        }
    }
    
    // Orders the files from the newest to the oldest
    private class EPMLogDateComparator implements Comparator<File> {
        /**
         * Reversed lastModified order, so later timestamps sort first.
         */
        public int compare(File o1, File o2) {
            long o1date = o1.lastModified();
            long o2date = o2.lastModified();
            if (o1date == o2date)
                return 0;
            if (o1date < o2date)
                return 1;
            return -1;
        }
    }
    
    public void purgeLogFilesOutOfDate(long pPurgeBefore) {
        String methodName = "purgeLogFilesOutOfDate";
        try {
            File mEPMBaseDir = new File(ExternalProcessMgrUtils.getExternalProcessMgrLogDir());
            // The filter selects entries of the EPM directory modified before pPurgeBefore; each
            // one is deleted recursively and failures are only traced.
            FilenameFilter mPurgeFilter = new EPMDirDateCheck(pPurgeBefore, ExternalProcessMgrUtils.EPM_LOGDIR_PREFIXES2KEEP);
            String[] files = mEPMBaseDir.list(mPurgeFilter);
            if (files != null) {
	            for (String bPurgeDir : files) {
	                if (traceLogger != null && traceLogger.isLogging())
	                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Deleting EP log "+bPurgeDir);
	                ExternalProcessMgrUtils.deleteRecursivelyAllYouCan(mEPMBaseDir+File.separator+bPurgeDir);
	            }
            }
            
        } catch (Throwable pEx) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Exception while deleting logs: "+pEx.getMessage());
        }
    }
    
    private class EPMDirDateCheck implements FilenameFilter {
        private long cPurgeBefore;
        private String[] cIgnoreDir;
        public EPMDirDateCheck(long pPurgeBefore, String[] pIgnoreDir) {
            cPurgeBefore = pPurgeBefore;
            cIgnoreDir = pIgnoreDir != null ? pIgnoreDir : new String[0];
        }
        /**
         * A name passes only if it starts with every string in cIgnoreDir, since the first prefix
         * it lacks rejects it; with a null or empty list only the date decides.
         */
        public boolean accept(File dir, String name) {
            for (String bIgnoreDir : cIgnoreDir) {
                if (!name.startsWith(bIgnoreDir))
                    return false;
            }
            File file = new File(dir,name);
            long ts = file.lastModified();
            if (ts < cPurgeBefore) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    // Management of working files
    public boolean deleteWorkingDirectory(IExternalProcess pExtProcess, boolean includingJobDirectoryIfEmpty) {
        String workDirPath = getWorkDirPath(pExtProcess);
        // The flag is passed on to the recursive delete, which decides whether the job directory
        // goes too.
        return ExternalProcessMgrUtils.deleteRecursivelyAllYouCan(new File(workDirPath), includingJobDirectoryIfEmpty);
    }
    public boolean deleteJobDirectory(IExternalProcess pExtProcess) {
        String jobDirPath = getJobDirPath(pExtProcess);
        return ExternalProcessMgrUtils.deleteRecursivelyAllYouCan(jobDirPath);
    }
    
    public boolean deleteFile(IExternalProcess pExtProcess, String pFileName) {
        String filePath = getWorkFilePath(pExtProcess, pFileName);
        File file = new File(filePath);
        // A missing file counts as deleted.
        if (!file.exists())
            return true;
        return file.delete();
    }
    
    public boolean deleteDirectory(IExternalProcess pExtProcess, String pDirName) {
        String dirPath = getWorkFilePath(pExtProcess, pDirName);
        return ExternalProcessMgrUtils.deleteRecursivelyAllYouCan(dirPath);
    }
        
    public String getDefaultCharsetName(IExternalProcess pExtProcess) {
        return Charset.defaultCharset().name();
    }

    // Utility functions
    private String getWorkFilePath(IExternalProcess pExtProcess, String pFileName) {
        // Absolute names are used as given; every other name is resolved against the process's
        // working directory.
        if (pFileName!=null && pFileName.trim().length()>0)
            // first check if the provided filename is an absolute path
            if (new File(pFileName).isAbsolute())
                return pFileName; // if yes, we use it
        // in all other cases we assume it's a workdir file
        String workdir = getWorkDirPath(pExtProcess);
        return new File(workdir,pFileName).getAbsolutePath();
    }
    
    private String getWorkDirPath(IExternalProcess pExtProcess) {
        if (pExtProcess==null)
            throw new IllegalArgumentException("IExternalProcess object is null");
        // A working directory set on the object wins; otherwise it is rebuilt from job id and
        // process id, both of which must be set, the same inputs createAsynchProcess uses.
        String workDir = pExtProcess.getWorkingDir();
        if (workDir != null && workDir.length() > 0)
            return workDir;
        String jobId = pExtProcess.getJobId();
        if (jobId == null || jobId.trim().length() == 0)
            throw new IllegalArgumentException("IExternalProcess.jobId is null or empty");
        int processId = pExtProcess.getProcessId();
        if (processId == 0)
            throw new IllegalArgumentException("IExternalProcess.processId is zero");
        return ExternalProcessMgrUtils.getWorkDir(jobId, processId);
    }
    
    private String getJobDirPath(IExternalProcess pExtProcess) {
        if (pExtProcess==null)
            throw new IllegalArgumentException("IExternalProcess object is null");
        String jobId = pExtProcess.getJobId();
        if (jobId == null || jobId.trim().length() == 0)
            throw new IllegalArgumentException("IExternalProcess.jobId is null or empty");
        // The job directory depends only on the job id.
        return ExternalProcessMgrUtils.getJobDir(jobId);
    }

    
    // util method for tests
    public static void setStandAloneTest(boolean stdAloneTest) {
        standAloneTest = stdAloneTest;
    }
        
    // unified tracing method
    public static void traceException(String className, String methodName,
            Throwable e, String text) {
        // Routing shared by all trace methods: a standalone test prints, server type 1 uses the
        // named logger when it is logging, type 0 uses the static TraceLogger when enabled, and
        // any other type writes nothing.
        if (standAloneTest) {
            e.printStackTrace();
        } else if (serverType == 1) {
            if (traceLogger != null && traceLogger.isLogging()) {
            	// The extra text is attached only when one is given.
            	if (text != null)
            		traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e, text);
            	else
            		traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
        } else if (serverType == 0) {
			if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
			}
        }
    }
    
    public static void traceException(String className, String methodName, Throwable e) {
    	traceException(className, methodName, e, null);
    }

	public static void traceError(String className, String methodName, String text) {
        if (standAloneTest) {
        	System.out.println("ERR  " + className + " " + methodName + "  " + text);
        } else if (serverType == 1) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, text);
            }
        } else if (serverType == 0) {
			if (TraceLogger.enableTrace) {
        		TraceLogger.traceMessage(1, className, methodName, text);
			}
        }
	}

    public static void traceWarn(String className, String methodName, String text) {
        if (standAloneTest) {
        	System.out.println("WARN  " + className + " " + methodName + "  " + text);
        } else if (serverType == 1) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, text);
            }
        } else if (serverType == 0) {
			if (TraceLogger.enableTrace) {
        		TraceLogger.traceMessage(2, className, methodName, text);
			}
        }
    }

    public static void traceInfo(String className, String methodName, String text) {
        if (standAloneTest) {
        	System.out.println("INFO  " + className + " " + methodName + "  " + text);
        } else if (serverType == 1) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, text);
            }
        } else if (serverType == 0) {
			if (TraceLogger.enableTrace) {
	            TraceLogger.traceMessage(3, className, methodName, text);
			}
        }
    }

    /**
     * Protected class used to hold all data required for any asyncronous process
     * From the user POV all there is a predefined number of statuses reported
     */
    protected static class AsynchProcess {

    	// Variables specific for this process
        private boolean         batch = false;
        /**
         * False marks a synchronous request; launchWaitingAsyncProcesses launches only entries
         * with this set.
         */
        private boolean         asynch = true;
    	/**
    	 * Mirrors the OS process state seen by the last analysis; setStatusAndNotifyListener uses
    	 * it, together with batch, to decide on per-sub-job completion callbacks.
    	 */
    	private boolean			isRunning = false;
        private boolean         wasOnceRunning = false;
    	private ExecProc   		execProc = null;
    	private IExternalProcessListener listener = null;
    	private EProcessInfo processInfo = null;
        String                  workingDirectory;
    	String					jobId = null;
        int                     processId = 0;
        /**
         * 0 to 2 for asynchronous requests and PRIORITY_SYNCHRON for synchronous ones; queue
         * promotion raises it.
         */
        int                     priority = PRIORITY_LOW;
        /**
         * When the request entered the queue; promotion measures waiting time from it and resets
         * it on each promotion.
         */
        long                    addedAt;
        /**
         * Load units this process adds to numProcessesRunning while it sits in the running map.
         */
        int                     weight = 1;
    	boolean                 processKilledByUser = false;
    	String                  subJobIds[] = null;
    	boolean                 subJobKilledByUser[] = null;
        /**
         * Stays 0 until launch; isExpired never fires while it is 0.
         */
        long                    expirationTime = 0L;
    	IExternalProcess        subExternalProcessObjects[] = null;
    	EPStatus                subEpStatus[] = null;
        // the following arrays correspond to the requests in the batch
        File statusFiles[] = null;
        /**
         * Caches each status file's last seen lastModified and the progress parsed at that time,
         * so unchanged files are not reread; these arrays are built lazily by
         * getProgressFromStatusFiles.
         */
        long statusFileTimestamps[] = null;
        int statusFileProgessArray[][] = null;
        
        /**
         * Completion bookkeeping: each sub-job's completion and the whole process's completion are
         * reported once, and notifiedEpStatus holds copies of the statuses last reported.
         */
        boolean	notifiedProcessCompleted = false;
        boolean notifiedSubJobsCompleted[] = null;
        EPStatus notifiedEpStatus[] = null;
        
        private Hashtable<String, Integer> datasourceStatus = null;

        /**
         * Lock and condition for synchronous callers; the completion flag is read and written
         * under the same lock, so a signal sent before waitEPComplete starts waiting is not lost.
         */
        final Lock cCompleteLock = new ReentrantLock();
        final Condition cCompleteCondition = cCompleteLock.newCondition();
        
        void waitEPComplete() {
            cCompleteLock.lock();
            try {
                // Waits only if completion has not been signalled yet; an interrupt ends the wait
                // without completion.
                if (!notifiedProcessCompleted)
                    try {
                        cCompleteCondition.await();
                    } catch (InterruptedException pEx) {
                        // just ignore
                    }
            } finally {
                cCompleteLock.unlock();
            }
        }
        
        /**
         * Signal and flag are set under the lock, and the listener is called after releasing it.
         */
        private void notifyProcessComplete() {
            cCompleteLock.lock();
            try {
                cCompleteCondition.signalAll();
                notifiedProcessCompleted = true;
            } finally {
                cCompleteLock.unlock();
            }
            if (listener != null)
                listener.processCompleted(subExternalProcessObjects);
    	}

    	private AsynchProcess () {}

    	/**
    	 * Set up the structures of an asynchronous process
    	 * @param externalProcessObject the sub-processes
    	 * @param listener the listener to be notified, may be null
         * @param batch
         * @param asynch
         * @param pid the process id, or -1 to generate a new one
    	 */
        protected static AsynchProcess createAsynchProcess(
                IExternalProcess        externalProcessObject[],
                IExternalProcessListener        listener,
                boolean                 batch,
                boolean                 asynch,
                int                     pid) {
            // Rejects a null or empty array, null entries, blank or differing job ids and blank or
            // duplicate sub-job ids with IllegalArgumentException, all before a process id is
            // taken.
            if (externalProcessObject == null)
                throw new IllegalArgumentException("IExternalProcess array must be not null");
            int n = externalProcessObject.length;
            if (n == 0)
                throw new IllegalArgumentException("IExternalProcess[] must contain at least one element");

            AsynchProcess asynchProcess = new AsynchProcess();
    		asynchProcess.batch = batch;
    		asynchProcess.asynch = asynch;
            // Synchronous requests start at PRIORITY_SYNCHRON, which no clamped sub-process
            // priority can exceed, so they keep it.
            asynchProcess.priority = asynch ? PRIORITY_LOW : PRIORITY_SYNCHRON;
            // Worked: 1 or 2 sub-jobs weigh 1, 3 to 7 weigh 2, 8 to 12 weigh 3.
            asynchProcess.weight = (n + 2) / 5 + 1; // roughly +1 per 5 subjobs
    		asynchProcess.listener = listener;
            asynchProcess.subJobIds = new String[n];
            asynchProcess.subJobKilledByUser = new boolean[n];
            asynchProcess.expirationTime = 0L;
            asynchProcess.subExternalProcessObjects = new IExternalProcess[n];
            asynchProcess.subEpStatus = new EPStatus[n];
            for (int i = 0; i < n; i++) {
                IExternalProcess epObject = externalProcessObject[i];
                // Request object must be not null
                if (epObject == null)
                    throw new IllegalArgumentException("IExternalProcess object must be not null");
                // Request object must have all the mandatory parameters specified
                String jobId = epObject.getJobId();
                if (jobId == null || jobId.trim().length() == 0)
                    throw new IllegalArgumentException("The jobId is mandatory");
                if (i == 0)
                    asynchProcess.jobId = jobId;
                else  // all JobIds of matching requests must be the same
                    if (!jobId.equals(asynchProcess.jobId))
                        throw new IllegalArgumentException("All sub-processes must have the same jobId");
                asynchProcess.subJobIds[i] = epObject.getSubJobId();
                if (asynchProcess.subJobIds[i] == null ||
                    asynchProcess.subJobIds[i].trim().length() == 0)
                    throw new IllegalArgumentException("The subJobId is mandatory");
                for (int j = 0; j < i; j++)
                    if (asynchProcess.subJobIds[i].equals(asynchProcess.subJobIds[j]))
                        throw new IllegalArgumentException("Duplicating subJobId " + asynchProcess.subJobIds[i]);
                asynchProcess.subJobKilledByUser[i] = false;
                asynchProcess.subExternalProcessObjects[i] =
                    epObject;
                asynchProcess.subEpStatus[i] = new EPStatus(EPStatus.NEW);
                // The process takes the highest clamped priority among its sub-processes.
                int pri = getPriorityFromExternalProcessObject(epObject);
                if (pri > asynchProcess.priority)
                    asynchProcess.priority = pri;
            }
            // A pid of -1 asks for a new id.
            asynchProcess.processId = pid == -1 ?
                    ExternalProcessMgr.getNextProcessId(asynchProcess.jobId) :
                    pid;
            asynchProcess.workingDirectory = ExternalProcessMgrUtils.getWorkDir(
                                               asynchProcess.jobId, asynchProcess.processId);
            // Writes id and directory back into each request, so the file helpers and the
            // terminate calls can find this process later.
            for (int i = 0; i < n; i++) {
                externalProcessObject[i].setProcessId(asynchProcess.processId);
                externalProcessObject[i].setWorkingDir(asynchProcess.workingDirectory);
            }
            // Creation time; addProcess overwrites it when the request is queued with promotion
            // enabled.
            asynchProcess.addedAt = getAdjustedCurrentTimeMillis();
    		return asynchProcess;
    	}
    	
    	public boolean isProcessRunning() {
            return (execProc != null ? execProc.isRunning() : false);
    	}

        /**
         * Establish the time of expiration for this process and all of its sub-processes
         */
        public void setExpirationTime() {
            // Worked: sub-timeouts 60000 and 0 at adjusted time T give T + 2000 + 60000; if none
            // is positive, the default of two hours replaces the timeout.
            int n = subJobIds != null ? subJobIds.length : 0;
            long startTime = getAdjustedCurrentTimeMillis() + MAX_REASONABLE_SLIDE;
            int overallTimeout = -1;
            for (int i = 0; i < n; i++) {
                int timeout = subExternalProcessObjects[i].getOverallTimeout();
                if (timeout > overallTimeout)
                    overallTimeout = timeout;
            }
            overallTimeout = overallTimeout > 0 ? overallTimeout : DEFAULT_EPM_OVERALL_TIMEOUT;
            expirationTime = startTime + overallTimeout;
        }
        
        /**
         * Notify all listeners about the status of the process and all subprocesses
         * @return boolean true if and only if at least one notification has occured
         */
        private boolean setStatusAndNotifyListener() {
        	// Decides under the process lock what to report, then calls setStatus,
        	// notifyProcessComplete and the listener outside it, so callbacks run without holding
        	// the process lock.
        	boolean mustNotifyProcessCompletion = true;
        	boolean mustInvoke = false;
        	EPStatus statusList[] = null;
        	boolean mustNotifySubJobCompletion[] = null;
        	synchronized (this) {
        		int n = subExternalProcessObjects.length;
        		if (notifiedSubJobsCompleted == null) {
        			notifiedSubJobsCompleted = new boolean[n];
        			notifiedEpStatus = new EPStatus[n];
        			for (int i = 0; i < n; i++) {
        				notifiedSubJobsCompleted[i] = false;
        				notifiedEpStatus[i] = null;
        			}
        		}
        		statusList = new EPStatus[n];
        		mustNotifySubJobCompletion = new boolean[n];
        		for (int i = 0; i < n; i++) {
        			EPStatus epStatus = subEpStatus[i];
        			// A single sub-job that has not stopped keeps the whole process from being
        			// reported complete.
        			if (epStatus != null && !epStatus.isStopped())
        				mustNotifyProcessCompletion = false;
        			// A sub-job status is reported only when it differs from the copy last
        			// reported; both the stored and the reported values are copies.
        			if (epStatus != null &&
        					!epStatus.equals(notifiedEpStatus[i])) {
        				statusList[i] = new EPStatus(epStatus);
        				notifiedEpStatus[i] = new EPStatus(epStatus);
        				mustInvoke = true;
        			} else
        				statusList[i] = null;
        			// Per-sub-job completion is reported once, and only for batch processes or
        			// while isRunning is set.
        			if (epStatus != null &&
        					epStatus.isStopped() &&
        					!notifiedSubJobsCompleted[i] &&
        					(batch || isRunning)) {
        				mustNotifySubJobCompletion[i] = true;
        				mustInvoke = true;
        			}
        		}
        		// Pending process completion alone also forces a pass, even when no sub-status
        		// changed.
        		if (mustNotifyProcessCompletion && !notifiedProcessCompleted)
        			mustInvoke = true;
        	}
        	if (mustInvoke) {
        		int n = subExternalProcessObjects.length;
        		for (int i = 0; i < n; i++)
        			if (statusList[i] != null)
        				subExternalProcessObjects[i].setStatus(statusList[i]);
        		for (int i = 0; i < n; i++) {
        			if (mustNotifySubJobCompletion[i] && !notifiedSubJobsCompleted[i]) {
        				subExternalProcessObjects[i].notifyProcessComplete();
        				if(listener!=null)
        					listener.subJobCompleted(subExternalProcessObjects[i]);
        				notifiedSubJobsCompleted[i] = true;
        			}
        		}
        	}
            if (mustNotifyProcessCompletion && !notifiedProcessCompleted)
            	notifyProcessComplete();
        	return mustInvoke;
         }
        
        /**
         * Change status code for all sub-processes
         * @param statusCode
         * @param notify
         */
        private void setStatusCodeForSubJobs(EPStatus.Status statusCode, boolean notify) {
        	// Applies the transition rules to each sub-job and notifies only if at least one
        	// status actually changed.
        	boolean somethingChanged = false;
        	synchronized (this) {
        		int n = subEpStatus.length;
        		for (int i = 0; i < n; i++)
	        		if (changeStatusCode(statusCode, subEpStatus[i]))
	        			somethingChanged = true;
        	}
        	if (somethingChanged && notify)
	    		setStatusAndNotifyListener();
        }

        /**
         * Change the status code if the transition from the
         * actual status code to the provided statusCode is allowed
         * @param statusCode
         * @param epStatus
         */
        private boolean changeStatusCode(EPStatus.Status statusCode, EPStatus epStatus) {
    		EPStatus.Status oldStatusCode = epStatus.getStatus(); 
        	boolean mustReplace = false;
            // Transition rules by enum ordinal: INITIALIZED, QUEUED and RUNNING only replace a
            // status of lower ordinal; the final codes replace a status up to RUNNING or a
            // CANCELLING one; CANCELLING replaces only a status up to RUNNING. Any other target is
            // ignored and false returned.
            switch (statusCode) {
            case INITIALIZED:
            case QUEUED:
            case RUNNING:
            	mustReplace = statusCode.ordinal() > oldStatusCode.ordinal();
            	break;
            case SUCCESS:
            case WARNING:
            case FAILED:
            case TERMINATED:
            case CANCELLED_BY_USER:
            case CANCELLED_ON_TIMEOUT:
            	mustReplace =
            		oldStatusCode.ordinal() <= EPStatus.RUNNING.ordinal() ||
                    oldStatusCode.ordinal() == EPStatus.CANCELLING.ordinal();
            	break;
            case CANCELLING:
            	mustReplace =
            		oldStatusCode.ordinal() <= EPStatus.RUNNING.ordinal();
            	break;
            default:
            	break;
            }
            if (mustReplace)
        		epStatus.setStatus(statusCode);
        	return mustReplace;
        }

        /**
         * Change the status code and set the current progress
         * for each subproject if the transition from the
         * actual status code to the provided statusCode is allowed
         * @param statusCode
         * @param progressCode
         * @param notify
         */
        private void setStatusAndProgressCodeForSubJobs(EPStatus.Status statusCode, int progressCode,
        		boolean notify) {
        	boolean somethingChanged = false;
        	synchronized (this) {
        		int n = subEpStatus.length;
        		for (int i = 0; i < n; i++)
                    if (changeStatusCode(statusCode, subEpStatus[i])) {
        	    		// Progress is written only for sub-jobs whose status actually changed.
        	    		subEpStatus[i].setProgress(progressCode);
        				somethingChanged = true;
        			}
        	}
        	if (somethingChanged && notify)
	    		setStatusAndNotifyListener();
        }
        
        /**
         * returns the initial content of the process stdIn
         * The content is formatted as follows:<br>
         * One line per sub-process in format subJobId=credential,
         * followed by the line [[EOF]]
         */
        private String createStdinContent() {
            // Example: sub-jobs a with credential x and b with none give the lines a=x, b= and
            // [[EOF]], each ended by the platform line separator; both parts of each line are
            // trimmed.
            int n = subExternalProcessObjects.length;
            StringBuffer stdinContent = new StringBuffer();
            for (int i = 0; i < n; i++) {
                String password = subExternalProcessObjects[i].getCredential();
                if (password == null)
                    password = ""; //$NON-NLS-1$
                String subJobId = subExternalProcessObjects[i].getSubJobId();
                // This should actually never be null
                if (subJobId == null)
                    subJobId = ""; //$NON-NLS-1$
                stdinContent.append(subJobId.trim()).append('=').append(password.trim()).append(lineSeparator);
            }
            stdinContent.append("[[EOF]]").append(lineSeparator);
            return stdinContent.toString();
        }

        /**
         * returns true if the failsafe time has been reached
         * @return
         */
        private boolean isExpired() {
            return expirationTime > 0L && expirationTime < getAdjustedCurrentTimeMillis();
        }
        
    	/**
    	 * Case 1: The process is running and is monitored
    	 * Case 1.1: it has terminated without error (i.e. with exit code 0). NOtify task of termination, update
    	 * subJob status.
    	 * Case 1.2: it has terminated with error - log error, update subJob status.
    	 * Case 1.3 - the process is still running - check any changes in the status file
    	 *            if there are changes, update status and notify listener
    	 * @return boolean true if cleanup can be performed and launch threads notified
    	 */
    	private boolean analyzeActiveProcessStatus() {
    		// All status decisions happen under the process lock, and killing and notification
    		// follow outside it. The result is true when the OS process is not running, which
    		// includes a process whose execProc was never set.
    		boolean mustKill = false;
            boolean killTerminated = false;
            boolean newIsRunning;
            synchronized (this) {
                boolean oldIsRunning = isRunning;
                boolean isExpired = isExpired();
                newIsRunning = execProc != null && execProc.isRunning();
                
                // Cleanup runs once, on the change from running to stopped.
                if (!newIsRunning && oldIsRunning && execProc != null)
                    execProc.cleanup();
                
                // While running or before execution the base status is RUNNING or INITIALIZED;
                // after the process ends, status and exit value come from ExecProc.
                EPStatus.Status procStatusValue = execProc != null ?
                        EPStatus.RUNNING :
                        EPStatus.INITIALIZED;
                int procExitValue = 0;
                if (!newIsRunning && execProc != null) {
                    EPStatus ps = execProc.getStatus();
                    procStatusValue = ps.getStatus();
                    procExitValue = ps.getProcessExitValue();
                }                
                
                // get all the status files and store actual progress values
                int progressArray[][] = getProgressFromStatusFiles(!newIsRunning);
                // Setup for each subprocess the corresponding subEpStatus
                int n = subEpStatus.length;
                // Status objects are rebuilt on each pass; the status file cache is bypassed once
                // the process has stopped, so the final file content is always read.
                EPStatus newSubEpStatus[] = new EPStatus[n];
                for (int i = 0; i < n; i++) {
                	// Mapping: at least PROGRESS_SUCCESS gives SUCCESS, -100000 or lower WARNING,
                	// -1 to -99999 FAILED; other values keep the previous status while running, or
                	// CANCELLING if cancellation was asked. After exit they give TERMINATED plus a
                	// kill, or CANCELLED_BY_USER if the user asked. Example: 3/10 for a live
                	// uncancelled process keeps its status with progress 3 and maxstep 10.
                	int progress = progressArray[i][0];
                	int maxstep = progressArray[i][1];
	                newSubEpStatus[i] = new EPStatus(procStatusValue, progress, maxstep, procExitValue);
	                // Set the correct status of the task 
	                if (progress >= EPStatus.PROGRESS_SUCCESS)
	                	newSubEpStatus[i].setStatus(EPStatus.SUCCESS);
	                else if (progress <= -100000)
	                	newSubEpStatus[i].setStatus(EPStatus.WARNING);
	                else if (progress <= -1)
	                	newSubEpStatus[i].setStatus(EPStatus.FAILED);
	                else if (newIsRunning)
                        if (!processKilledByUser && !subJobKilledByUser[i] &&
                            subEpStatus[i].getStatus() != EPStatus.CANCELLING)
                            newSubEpStatus[i].setStatus(subEpStatus[i].getStatus());
                        else
                            newSubEpStatus[i].setStatus(EPStatus.CANCELLING);
	                else if (!processKilledByUser && !subJobKilledByUser[i]) {
                        newSubEpStatus[i].setStatus(EPStatus.TERMINATED);
                        killTerminated = true;
                    } else
	                    newSubEpStatus[i].setStatus(EPStatus.CANCELLED_BY_USER);

                    // The datasource status is updated for every progress above -99999, whichever
                    // branch was taken.
                    if (progress > -99999)
                        updateDatasourceStatus(subExternalProcessObjects[i], progress);
	            }
	            // Kill decision for a live process: expiry marks every sub-job
	            // CANCELLED_ON_TIMEOUT and kills; otherwise the first sub-job at or below RUNNING
	            // vetoes the kill, and any CANCELLING sub-job before it requests one. Example:
	            // SUCCESS then CANCELLING kills; CANCELLING then RUNNING does not.
	            if (newIsRunning) {
                    for (int i = 0; i < n; i++)
                        if (isExpired) {
                            mustKill = true;
                            newSubEpStatus[i].setStatus(EPStatus.CANCELLED_ON_TIMEOUT);
                        } else if (newSubEpStatus[i].getStatus().ordinal() <= EPStatus.RUNNING.ordinal()) {
                            mustKill = false;
                            break;
                        } else if (newSubEpStatus[i].getStatus() == EPStatus.CANCELLING)
	                		mustKill = true;
	            }
                isRunning = newIsRunning;
                // for final status update, we need to specify that the job has been running
                if (newIsRunning)
                    wasOnceRunning = true;
                // Replaces the whole array, so references taken earlier keep the old objects.
                subEpStatus = newSubEpStatus;
            }

            // resource kill and listener notification outside synchronized block
            
            if (mustKill && execProc != null) {
                traceWarn(jobId, "analyzeActiveProcessStatus", "External process " + jobId + "/" + processId +
                    " PID: " + execProc.getPID() + " terminated because " +("of time-out.")
                        );
                // The kill runs outside the process lock.
                execProc.terminateProcess();
            }
            if (killTerminated && execProc != null) {
                traceWarn(jobId, "analyzeActiveProcessStatus", "External process " + jobId + "/" + processId +
                    " PID: " + execProc.getPID() + " was terminated due to TERMINATED status");
                execProc.terminateProcess();
            }
            // Runs on every pass; only changes since the last report reach the callbacks.
            setStatusAndNotifyListener();
    		return !newIsRunning;
    	}
    	
    	/**
         * getProgressFromStatusFiles<br>
         * Extracts the current progress from the status file
         * 
         */
        private int[][] getProgressFromStatusFiles(boolean ignoreCache) {
            // Copies the cache under the lock, reads changed files without it, then publishes the
            // new arrays; a sub-process without a status file name uses status.txt.
            int n = subJobIds.length;
            long[] timestamps = new long[n];
            int[][] progessArray = new int[n][2];
            synchronized (this) {
            	if (statusFiles == null) {
            		statusFileTimestamps = new long[n];
            		statusFileProgessArray = new int[n][2];
	                statusFiles = new File[n];
	                // Generate filenames and refresh status
	                for (int idx = 0; idx < n; idx++) {
	                	String fileName = subExternalProcessObjects[idx].getStatusFilename();
	                	if (fileName == null || fileName.trim().length() == 0)
	                		fileName = "status.txt";
	                    statusFiles[idx] = new File(workingDirectory, fileName);
	                    statusFileTimestamps[idx] = 0L;
	                    statusFileProgessArray[idx][0] = 0;
	                	statusFileProgessArray[idx][1] = 0;
	                }
	            }
                for (int idx = 0; idx < n; idx++) {
                	timestamps[idx] = statusFileTimestamps[idx];
                	progessArray[idx][0] = statusFileProgessArray[idx][0];
                	progessArray[idx][1] = statusFileProgessArray[idx][1];
                }
            }
            for (int i = 0; i < n; i++) {
            	long timestamp = statusFiles[i].lastModified();
            	// A file is reread only when its lastModified changed or the cache is bypassed; a
            	// missing file yields 0 of 0.
            	if (timestamp != timestamps[i] || ignoreCache) {
            		// update cache
            		if (timestamp == 0L && !statusFiles[i].exists()) {
	            		// used to avoid multiple accesses to non-existing files
            			timestamps[i] = timestamp;
            			progessArray[i][0] = 0;
                        progessArray[i][1] = 0;
	                } else {
                        // A null result gets one immediate retry; if that fails too, the cached
                        // values and timestamp stay, so the next pass tries again.
                        int[] prgArray = getProgressFromStatusFile( statusFiles[i] );
                        if (prgArray == null) {
                            // retry once eliminating timing related read conflicts
                            // with the process which writes the status files
                            prgArray = getProgressFromStatusFile( statusFiles[i] );
                        }
                        if (prgArray != null) {
                            // A zero timestamp seen before parsing is replaced by a fresh
                            // lastModified, so an existing file is not cached with timestamp 0.
                            timestamps[i] = (timestamp != 0L) ? timestamp : statusFiles[i].lastModified();
                            progessArray[i] = prgArray;
	                    }
	                }
            	}
            }
            synchronized (this) {
            	statusFileTimestamps = timestamps;
            	statusFileProgessArray = progessArray;
            }
            return progessArray;
        }
    	private int[] getProgressFromStatusFile(File statusFile) {
            int[] result = null;
            int stepcount = 0;
            int maxstep = 0;
    		if (statusFile.exists()) {
                BufferedReader reader = null;
    			try {
    				reader = new BufferedReader(new FileReader(statusFile));
                    if (reader.ready()) {
                        String line = reader.readLine();
                        traceInfo(className, "getProgressFromStatusFile",
                            "statusFile = \"" + statusFile.getPath() + "\"," +
                            "  line = " + line);
                        if (line != null) {
                            line = line.trim();
                            int p = line.indexOf('/');
                            if (p >= 0) {
                                String stepcountStr = line.substring(0, p).trim();
                                String maxstepStr = line.substring(p+1).trim();
                                stepcount = stepcountStr.length() > 0 ? Integer.parseInt(stepcountStr) : 0;
                                maxstep = maxstepStr.length() > 0 ? Integer.parseInt(maxstepStr) : 0;
                                traceInfo(className, "getProgressFromStatusFile",
                                    "statusFile = \"" + statusFile.getPath() + "\"," +
                                    "  stepcount = " + stepcount + "," +
                                    "  maxstep = " + maxstep);
                            } else {
                                stepcount = line.length() > 0 ? Integer.parseInt(line) : 0;
                                traceInfo(className, "getProgressFromStatusFile",
                                    "statusFile = \"" + statusFile.getPath() + "\"," +
                                    "  progress = " + stepcount);
                            }
                            result = new int[] { stepcount, maxstep };
                        } else
                            result = new int[] { 0, 0 };    // Status 0 also for the case line == null
                    }
    			} catch (Exception e) {
                    traceException(className,
                        "getProgressFromStatusFile", e); //$NON-NLS-1$
	        		traceError(className, "getProgressFromStatusFile", //$NON-NLS-1$
	        				"Error readind status file " + statusFile.getPath()); //$NON-NLS-1$
                } finally {
                    if (reader != null)
                        try {
                            reader.close();
                        } catch (IOException ignore) {}
                }
    		} else {
                traceInfo(className, "getProgressFromStatusFile",
                    "statusFile \"" + statusFile.getPath() + "\" does not exist");
                // A missing file counts as no progress yet, 0 of 0.
                result = new int[] { 0, 0 };
            }
            
            return result;
    	}


        /**
         * getPriorityFromExternalProcessObject<br>
         * Retrieves the priority from the external process object and adjusts
         * it - if required - into the supported range.
         */
        private static int getPriorityFromExternalProcessObject(
                                IExternalProcess externalProcessObject) {
        	// Example: a requested priority of 7 becomes 2, and -3 becomes 0.
        	int priority = externalProcessObject.getPriority();
        	if (priority < PRIORITY_LOW)
        		priority = PRIORITY_LOW;
        	else if (priority > PRIORITY_HIGH)
        		priority = PRIORITY_HIGH;
        	return priority;
        }
        
		public String toString() {
			StringBuffer strbuf = new StringBuffer();
			strbuf.append("Job-/Process-id: ").append(jobId).append("/").append(processId);
			if (execProc != null)
				strbuf.append(", PID: ").append(execProc.getPID());
			strbuf.append("\nSubjobs: ");
			for (int i = 0; i < subExternalProcessObjects.length; i++)
				strbuf.append(subExternalProcessObjects[i].toString()).append("\n");
			return strbuf.toString();
		}

		/**
		 * Updates the datasource status from the progress of the sub-process
		 * @param extProc
		 * @param progress
		 */
        private void updateDatasourceStatus(IExternalProcess extProc, int progress) {
            // Builds or obtains a NAPI descriptor for the device a sub-process worked on and
            // caches a connection status derived from its progress; sub-processes of other types
            // are ignored.
            NAPI napi = null;
            boolean updateStatus = true;

            if (extProc instanceof GenericNAPIExternalProcess) {
                GenericNAPIExternalProcess napiProc = (GenericNAPIExternalProcess) extProc;
                napi = napiProc.getNapi();
            } else if (extProc instanceof PmExternalProcessInfo) {
                PmExternalProcessInfo pmProc = (PmExternalProcessInfo) extProc;
                // in the perf monitor context the IStatsContext object
                // will be the one providing us with the clue of which
                // device/agent we are working on
                IStatsContext sc = pmProc.getStatsContext();
                // For performance-monitor sub-processes the descriptor is rebuilt from the stats
                // context with the first agent id as its IP; without agent ids nothing is updated.
                DeviceId devId = sc.getDeviceId();
                String[] agentIds = sc.getAgentIds();
                if (agentIds != null && agentIds.length > 0) {
                    napi = new NAPI();
                    napi.setNapiIP(agentIds[0]);
                    // Device types 3, 4 and 7 map to their own StorageSubsystemType constants,
                    // anything else to UNKNOWN.
                    switch (devId.getDeviceType()) {
                    case 3: napi.setDeviceType(StorageSubsystemType.DS8K); break;
                    case 4: napi.setDeviceType(StorageSubsystemType.SVC); break;
                    case 7: napi.setDeviceType(StorageSubsystemType.XIV); break;
                    default: napi.setDeviceType(StorageSubsystemType.UNKNOWN); break;
                    }
                    napi.setSubsystemId(devId.getDeviceKey());
                }
            }

            if (napi != null) {
                // Common codes come first: PROGRESS_SUCCESS sets SUCCESS, -100 sets CONNFAILED,
                // and -101 or -1 leave the cache alone; other codes are read per device type.
                // Example: -5003 for the second device type checked, or 1002 for the third, sets
                // AUTHFAILED, while an unlisted code changes nothing.
                if (progress == EPStatus.PROGRESS_SUCCESS) napi.setStatus(SSConnectionInfoStatus.SUCCESS);
                else if (progress == -100) napi.setStatus(SSConnectionInfoStatus.CONNFAILED);
                else if (progress == -101 ||
                         progress == -1) updateStatus = false;
                else {
                    if (napi.getDeviceType() == StorageSubsystemType.ELASTIC) {
                        if (progress == -102)
                            napi.setStatus(SSConnectionInfoStatus.SONAS_WRONG_PROFILE);
                    } else
                    if (napi.getDeviceType() == StorageSubsystemType.DS8K) {
                        switch (progress) {
                        case -5001: 
                        case -5002:
                        case -5003:
                        case -5004: napi.setStatus(SSConnectionInfoStatus.AUTHFAILED); break;
                        case -5005: napi.setStatus(SSConnectionInfoStatus.ESSNINOTAVAILABLE); break;
                        case -5006: napi.setStatus(SSConnectionInfoStatus.UNKNOWN); break;
                        case -5000: napi.setStatus(SSConnectionInfoStatus.UNKNOWNHOST); break;
                        default: updateStatus = false;
                        }
                    } else
                    if (napi.getDeviceType() == StorageSubsystemType.XIV) {
                        switch (progress) {
                        case 1001: 
                        case 1002: 
                        case 1003: 
                        case 1004: napi.setStatus(SSConnectionInfoStatus.AUTHFAILED); break;
                        case 146: napi.setStatus(SSConnectionInfoStatus.CONNFAILED); break;
                        default: updateStatus = false;
                        }
                    } else
                        updateStatus = false;
                }

                if (updateStatus) {
                    // The cache is written only when a status was chosen above.
                    NAPIManager.getNAPIManager().cacheNAPIStatus(napi, false);
                }
            }
        }
    	
    }
    
    /**
     * BusyJVM compensation - in cases when GC takes most of the time 
     * or when a system is busy handling many other processes,
     * limit the clock advance per evaluation interval and provide
     * this timer as a source of current time
     */
    private class CurrentTimeAdjuster extends Thread {
        
        public CurrentTimeAdjuster() {
            
            // A daemon thread, so it does not keep the JVM alive; both clocks are seeded with the
            // system time before it starts.
            setDaemon(true);
            setPriority(MAX_PRIORITY);
            
            unadjustedCurrentTimeMillis = System.currentTimeMillis();
            adjustedCurrentTimeMillis = unadjustedCurrentTimeMillis;
            
            start();
        }
        
        public void run() {
            // Ends with the manager's shutdown flag.
            while (!bShutdownRequest) {
                try { Thread.sleep(ADJUSTED_TIME_EVALUATION_INTERVAL); } catch (InterruptedException e) {}
                long currentTimeMillis = System.currentTimeMillis();
                // Worked: a tick that finds the system clock 60000 ms ahead advances the adjusted
                // clock by only 2000, a backward jump advances it by 0, and either way the raw
                // reading becomes the new baseline.
                long delta = currentTimeMillis - unadjustedCurrentTimeMillis;
                if (delta < 0L)
                    delta = 0L;
                else if (delta > MAX_REASONABLE_SLIDE)
                    delta = MAX_REASONABLE_SLIDE;
                adjustedCurrentTimeMillis += delta;
                unadjustedCurrentTimeMillis = currentTimeMillis;
            }
        }
        
    }
    
    // Helper class to implement the queue per priority and to promote the old processes
    // from the lower priority queues to higher priority queues
    private class WaitingProcessesQueue {
        
        /**
         * Promotion is checked at most every 30 seconds and lifts requests that waited 5 minutes
         * one level, so a priority-0 request reaches the top subqueue after about 10 minutes.
         */
        private static final long REORG_INTERVAL = 30000L;              // 30 seconds
        private static final long TOTAL_PROMOTE_INTERVAL = 600000L;     // 10 minutes
        private static final long PROMOTE_INTERVAL = TOTAL_PROMOTE_INTERVAL / 2;        // 5 minutes
        
        /**
         * Maps each queued id to its subqueue's priority and keeps overall insertion order, while
         * each subqueue keeps FIFO order within its priority; both change together inside the
         * queue's synchronized methods.
         */
        private LinkedHashMap<Integer, Integer> procId2priority =
            new LinkedHashMap<Integer, Integer>();
        private LinkedHashMap<Integer, AsynchProcess> subqueue[] =
            new LinkedHashMap[PRIORITY_HIGH-PRIORITY_LOW+1];
        /**
         * One Integer per priority, reused as the map values.
         */
        private Integer[] priorityInteger =
            new Integer[PRIORITY_HIGH - PRIORITY_LOW + 1];
        private long latestReorgTime = 0L;
        /**
         * When false, addedAt keeps its creation time and promoteOldProcesses does nothing.
         */
        boolean useOldProcessesPromotion = true;
        
        public WaitingProcessesQueue(boolean useOldProcessesPromotion) {
            this.useOldProcessesPromotion = useOldProcessesPromotion;
            if (useOldProcessesPromotion)
                latestReorgTime = getAdjustedCurrentTimeMillis();
            for (int i = PRIORITY_LOW; i <= PRIORITY_HIGH; i++) {
                subqueue[i - PRIORITY_LOW] = new LinkedHashMap<Integer, AsynchProcess>();
                priorityInteger[i - PRIORITY_LOW] = new Integer(i);
            }
        }
        
        /**
         * Re-adding a queued id moves it to its new priority at the end of that subqueue; the
         * priority is clamped to 0 to 2, and addedAt restarts when promotion is on.
         */
        public synchronized void addProcess(AsynchProcess asynchProcess) {
            if (asynchProcess != null) {
                Integer processID = new Integer(asynchProcess.processId);
                Integer existing = procId2priority.get(processID);
                
                // if the process object already exists, this call means
                // an adjustment of the priority
                if (existing != null) {
                    procId2priority.remove(processID);
                    subqueue[existing.intValue() - PRIORITY_LOW].remove(processID);
                }
                if (asynchProcess.priority < PRIORITY_LOW)
                    asynchProcess.priority = PRIORITY_LOW;
                else if (asynchProcess.priority > PRIORITY_HIGH)
                    asynchProcess.priority = PRIORITY_HIGH;
                int priorityIndex =
                    asynchProcess.priority - PRIORITY_LOW;
                if (useOldProcessesPromotion)
                    asynchProcess.addedAt = getAdjustedCurrentTimeMillis();
                subqueue[priorityIndex].put(processID, asynchProcess);
                procId2priority.put(processID, priorityInteger[priorityIndex]);
            }
        }
        
        /**
         * Tells whether nothing waits ahead of a request of this priority: for priority 0 or below
         * any entry counts, otherwise only subqueues at this priority or higher.
         */
        public synchronized boolean isEmpty(int priority) {
            if (!procId2priority.isEmpty()) {
                if (priority <= PRIORITY_LOW)
                    return false;
                else
                    for (int i = priority;
                         i <= PRIORITY_HIGH;
                         i++)
                        if (!subqueue[i - PRIORITY_LOW].isEmpty())
                            return false;
            }
            return true;
        }
        
        public synchronized boolean isEmpty() {
            return procId2priority.isEmpty();
        }
        
        /**
         * Returns two parallel arrays, IDs and priorities, copied under the queue lock so callers
         * can iterate while the queue changes. Descending order walks subqueues high to low, FIFO
         * inside each; otherwise overall insertion order is used. A negative limitTo means no
         * limit.
         */
        public synchronized Object[] getProcessesIDsAndPriorities(
                boolean orderByPriorityDesc, int limitTo) {
            int size = procId2priority.size();
            if (limitTo >= 0 && limitTo < size)
                size = limitTo;
            Integer[] processesIDs =
                new Integer[size];
            int[] priorities =
                new int[size];
            if (size > 0) {
                int k = 0;
                if (orderByPriorityDesc) {
                    for (int i = PRIORITY_HIGH; 
                         k < size && i >= PRIORITY_LOW; 
                         i--) {
                        LinkedHashMap<Integer, AsynchProcess> sq =
                            subqueue[i - PRIORITY_LOW];
                        if (sq.size() > 0) {
                            Iterator<Integer> keyIterator = sq.keySet().iterator();
                            while (k < size && keyIterator.hasNext())
                            {
                                processesIDs[k] = keyIterator.next();
                                priorities[k] = i;
                                k++;
                            }
                        }
                    }
                } else {
                    Iterator entryIterator = procId2priority.entrySet().iterator();
                    while (k < size && entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        processesIDs[k] = (Integer) entry.getKey();
                        priorities[k] = ((Integer) entry.getValue()).intValue();
                        k++;
                    }
                }
            }
            return new Object[] { processesIDs, priorities };
        }

        public Object[] getProcessesIDsAndPriorities() {
            return getProcessesIDsAndPriorities(true, -1);
        }
        
        /**
         * Null when the id is not queued.
         */
        public synchronized AsynchProcess getProcess(Integer processID) {
            AsynchProcess result = null;
            Integer priority = procId2priority.get(processID);
            if (priority != null)
                result = 
                    subqueue[priority.intValue() - PRIORITY_LOW].get(processID);
            return result;
        }
        
        /**
         * Removes from both structures together; null when the id is not queued.
         */
        public synchronized AsynchProcess removeProcess(Integer processID) {
            AsynchProcess result = null;
            Integer priority = procId2priority.remove(processID);
            if (priority != null)
                result = 
                   subqueue[priority.intValue() - PRIORITY_LOW].remove(processID);
            return result;
        }

        /**
         * Pairs are handled from the top down, 1 into 2 and then 0 into 1, so a request promoted
         * in this pass is not promoted again in the same pass.
         */
        public synchronized void promoteOldProcesses() {
            if (useOldProcessesPromotion) {
                long currentTime = getAdjustedCurrentTimeMillis();
                // During special testing cases the clock may be rolled back
                if (latestReorgTime > currentTime)
                    latestReorgTime = currentTime;
                // At most one reorganization per 30 seconds of adjusted time.
                if (latestReorgTime <= currentTime - REORG_INTERVAL) {
                    latestReorgTime = currentTime;
                    // Go through all the queues except the highest priority one
                    // and for all the processes added more than PROMOTE_INTERVAL ago, increase its priority
                    if (procId2priority.size() > 0)
                    {
                        LinkedHashMap<Integer, AsynchProcess> q2;
                        LinkedHashMap<Integer, AsynchProcess> q1;
                        AsynchProcess p;
                        Integer priority2;
                        Integer key;
                        long timeToCompare;
                        for (int higher = PRIORITY_HIGH, lower = higher - 1;
                             higher > PRIORITY_LOW;
                             higher--, lower--) {
                            q2 = subqueue[higher - PRIORITY_LOW];
                            q1 = subqueue[lower - PRIORITY_LOW];
                            int size = q1.size();
                            if (size > 0) {
                                Integer[] keys =
                                 q1.keySet().toArray(new Integer[size]);
                                // Walking the lower subqueue from newest to oldest, addedAt is
                                // clamped to never exceed the next newer entry's, so ages grow
                                // toward the front; the first entry old enough marks itself and
                                // all older ones. Example with now N: entries added at N-400 s,
                                // N-320 s and N-100 s; the walk passes N-100 s, finds N-320 s old
                                // enough and moves the first two.
                                timeToCompare = currentTime;
                                int k;
                                for (k = size - 1;
                                     k >= 0;
                                     k--) {
                                    key = keys[k]; 
                                    p = q1.get(key);
                                    if (p.addedAt > timeToCompare)
                                        p.addedAt = timeToCompare;
                                    if (p.addedAt <= currentTime - PROMOTE_INTERVAL) {
                                        priority2 =
                                            priorityInteger[higher - PRIORITY_LOW];
                                        for (int i = 0; i <= k; i++) {
                                            key = keys[i];
                                            p = q1.remove(key);
                                            // Promoted requests restart their waiting time and
                                            // join the end of the higher subqueue, behind requests
                                            // already there; the index entry is removed and re-put
                                            // so it moves to the end of the overall order.
                                            p.addedAt = currentTime;
                                            p.priority = higher;
                                            q2.put(key, p);
                                            procId2priority.remove(key);
                                            procId2priority.put(key, priority2);
                                        }
                                        break; // go to next queue
                                    }
                                    timeToCompare = p.addedAt;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
