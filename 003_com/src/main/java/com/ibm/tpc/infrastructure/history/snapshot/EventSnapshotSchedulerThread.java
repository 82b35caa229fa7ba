package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.PriorityQueue;

/**
 * This class is responsible for scheduling event based snapshots.
 */
public class EventSnapshotSchedulerThread extends Thread {
    /**
     * Store the singleton instance
     */
    private static EventSnapshotSchedulerThread esstMain = null;
    
    /**
     * Static attributes for tracing
     */
    private static final String className = EventSnapshotSchedulerThread.class.getName();

    /**
     * Default delay after each event before a snapshot is taken; replaced by the configured value
     * when one is set.
     */
    private static final long EVENT_SNAPSHOT_COOLING_PERIOD = 5 * 60 * 1000; // 5 minutes in milliseconds
    /**
     * Default longest delay, counted from the first event, and the minimum spacing between
     * snapshots of one device.
     */
    private static final long EVENT_SNAPSHOT_QUIESCE_PERIOD = 180 * 60 * 1000; // 3 hours in milliseconds
    
    /**
     * Attributes for shutdown
     */
    private volatile boolean shutdown = false;
    
    /**
     * Cooling period.
     */
    private long coolingPeriod = EVENT_SNAPSHOT_COOLING_PERIOD;
    
    /**
     * Quiesce period.
     */
    private long quiescePeriod = EVENT_SNAPSHOT_QUIESCE_PERIOD;
    
    private ITracer traceLogger = null;
    
    /**
     * Priority queue of all scheduled snapshots
     */
    private PriorityQueue<SnapSchedElement> queue = null;

    /**
     * Constructs a EventSnapshotSchedulerThread object. This method is declared
     * as private to enforce singleton behaviour. Use the getInstance method to
     * return a EventSnapshotSchedulerThread object.
     */
    private EventSnapshotSchedulerThread() {
        super("EventSnapshotSchedulerThread");
        queue = new PriorityQueue<SnapSchedElement>();
        traceLogger = LogAndTraceManager.getComponentTracer(ComponentType.SNAPSHOTS);
    }

    /**
     * Method is used to get the single instance of this
     * EventSnapshotSchedulerThread class.
     * 
     * @return The single instance of the EventSnapshotSchedulerThread class.
     */
    public static synchronized EventSnapshotSchedulerThread getInstance() {
        // Lazy creation under the class lock, so only one scheduler thread object can exist.
        if (esstMain == null) {
            esstMain = new EventSnapshotSchedulerThread();
        }
        return esstMain;
    }

    /**
     * Method is used to query whether shutdown has started.
     * 
     * @return true if shutdown has started, false otherwise.
     */
    public final boolean isShutdownInProgress() {
        return shutdown;
    }
    
    /**
     * Shuts down the EventSnapshotSchedulerThread. Shutdown is performed by setting
     * the shutdown field to true and waking up the waiting thread.
     */
    public synchronized void shutdown() {
        shutdown = true;
        notifyAll();

        return;
    }
    
    /**
     * Request snapshot creation based on event
     * 
     * @param type
     *          device type
     * @param id
     *          device ID
     */
    public synchronized void requestSnapshot(int type, int id) {
        SnapSchedElement request = null;
        long now = System.currentTimeMillis();
        long minWaitTime = now + coolingPeriod;
        
        // Linear scan: at most one element per (type, id) pair is kept in the queue.
        Iterator<SnapSchedElement> itr = queue.iterator();
        while (itr.hasNext()) {
            SnapSchedElement curr = itr.next();
            if (curr.getSystemType() == type && curr.getSystemId() == id) {
                request = curr;
                break;
            }
        }
        
        // First request for snapshot of this device
        if (request == null) {
            // The first and last event times of a new element are assumed to be set from now by
            // SnapSchedElement.
            queue.add(new SnapSchedElement(type, id, minWaitTime));
        } else {
            // Upper bound for postponing: no later than the quiesce period after the first event.
            // Example with defaults: first event at t=0 gives a bound of 180 minutes, so steady
            // events every 4 minutes cannot push the snapshot past t=180 min.
            long maxWaitTime = request.getFirstEventTime() + quiescePeriod;
            long schedTime = request.getSchedSnapshotTime(); 

            request.setLastEventTime(now);
            // Postpone snapshot, but not beyond the quiesce period after the first event
            if (minWaitTime > schedTime) {
                queue.remove(request);
                // Example: first event at t=0, new event at t=178 min gives minWaitTime 183 min;
                // the bound of 180 min wins.
                if (maxWaitTime >= minWaitTime) {
                    request.setSchedSnapshotTime(minWaitTime);
                } else {
                    request.setSchedSnapshotTime(maxWaitTime);
                }
                queue.add(request);
            }
        }
        // Wakes the run loop so it recomputes its wait against the possibly earlier head of the
        // queue.
        notify();
    }

    /**
     * The run method waits for the next scheduled event based snapshot and
     * evaluates it when it is due.
     */

    public synchronized void run() {
        final String methodName = "run";

        traceLogger.info(className, "run", "EventSnapshotSchedulerThread is starting.",
                new Object[] {});
        
        long waitTime = -1;
        boolean resetPeriods = true;
        while (!shutdown) {
            
            // Reload the periods on the first iteration and after each evaluation
            if (resetPeriods) {
                // The current value is passed as the default, so a failed lookup keeps the last
                // known period instead of reverting to the constant.
                coolingPeriod = getCoolingPeriodFromDb(coolingPeriod); 
                quiescePeriod = getQuiescePeriodFromDb(quiescePeriod);
                resetPeriods = false;
            }
            
            // Check for any event based snapshot to be triggered
            if (queue.isEmpty()) {
                waitTime = Long.MAX_VALUE;
            } else {
                // May be zero or negative when the head is already due; then the wait is skipped
                // and the element is evaluated at once.
                waitTime = queue.peek().getSchedSnapshotTime() - System.currentTimeMillis();
            }

            // wait(0) would block with no timeout, so a non-positive wait must never reach it.
            if (waitTime > 0) {
                try {
                    // wait releases the monitor, letting requestSnapshot and shutdown run; a
                    // wake-up may be early or spurious, which the due-time check below tolerates.
                    this.wait(waitTime);
                } catch (InterruptedException ie) {
                    // An interrupt is treated as a request to stop the loop.
                    shutdown();
                }
            }

            // Evaluate and trigger event based snapshot
            if (!shutdown && !queue.isEmpty()
                    && queue.peek().getSchedSnapshotTime() <= System.currentTimeMillis()) {
                // Runs while the monitor is held, so requestSnapshot callers block during the
                // database lookups.
                SnapSchedElement requeue = evaluateSnapshot(queue.poll(), quiescePeriod);
                if (requeue != null) {
                    queue.add(requeue);
                }
                // Periods are reloaded from the database only after an evaluation, not on every
                // wake-up.
                resetPeriods = true;
            }
        }

        traceLogger.info(className, "run", "EventSnapshotSchedulerThread is ending.",
                new Object[] {});
    }

    /**
     * This method is called when a scheduled snapshot is due. Request to trigger
     * this snapshot may be stale when a snapshot has been created since the
     * last event. Therefore, a last snapshot check must be performed.
     * 
     * @param current
     *          current scheduled SnapshotSchedElement object.
     * @param quiescePeriod
     *          quiesce period in milliseconds.
     * @return SnapshotSchedElement object to be rescheduled.
     */
    private SnapSchedElement evaluateSnapshot(SnapSchedElement current, long quiescePeriod) {
        long lastSnapshotTime = getLastSnapshotTimeFromDb(current.getSystemType(), current
                .getSystemId());
        
        // A request is stale when a snapshot began or finished after its last event; an
        // in-progress snapshot reports "now" as its time, so any pending request for that device
        // is dropped rather than duplicated.
        if (current.getLastEventTime() < lastSnapshotTime) {
            // Stale request
            current = null;
        } else if (lastSnapshotTime + quiescePeriod > System.currentTimeMillis()) {
            // Reschedule for completion
            current.setSchedSnapshotTime(lastSnapshotTime + quiescePeriod);
        } else {
            // Trigger snapshot create in another thread
            createEventSnapshot(current.getSystemType(), current.getSystemId());
            current = null;
        }
        
        return current;
    }

    // Trigger snapshot create in another thread        
    private void createEventSnapshot(final int systemType, final int systemId) {
        final String methodName = "createEventSnapshot";
        // Creation runs on its own thread so the scheduler loop is not held up by a long snapshot.
        Thread th = new Thread(new Runnable() {
            public void run() {
                try {
                    traceLogger.debug(className, methodName, "Creating snapshot for device " + systemId,
                            new Object[] {});
                    SnapshotService.createSnapshot(systemId, systemType);
                } catch (Exception exc) {
                    traceLogger.error(className, methodName, "Unable to create snapshot.",
                            exc);
                }
            }
        });
        th.start();
    }
    
    /**
     * Helper method for checking snapshot record from DB. It treats
     * consistent (successfull) and non-consistent (in-progress) snapshot
     * entry record as active entries.
     * 
     * @param systemType
     * @param systemId
     * @return Time of last consistent snapshot time in milli-seconds
     *         returned. If a snapshot is in progress, the
     *         current time is returned. If no entry is found, a zero
     *         is returned.
     */
    private long getLastSnapshotTimeFromDb(int systemType, int systemId) {
        final String methodName = "getLastSnapshotTimeFromDb";

        DBResultSet dbr = null;
        long time = 0;
        String sql = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA"
                + " WHERE SNAPSHOT_TYPE = 1" 
                + " AND SYSTEM_ID = " + systemId
                + " AND SYSTEM_TYPE = " + systemType
                + " AND SNAPSHOT_CONSISTENT = 0" 
                + " AND SNAPSHOT_END_TIME IS NULL ";
        // Consistent snapshots whose description matches this pattern are left out when finding
        // the latest one.
        String sqlTime = "SELECT MAX(SNAPSHOT_TIME) FROM T_RES_SNAPSHOT_METADATA"
                + " WHERE SNAPSHOT_TYPE = 1" 
                + " AND SYSTEM_ID = " + systemId
                + " AND SYSTEM_TYPE = " + systemType
                + " AND SNAPSHOT_CONSISTENT = 1" 
                + " AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%' ";
        DBConnection sqlConn = dbConnect();
        if (sqlConn == null) {
            traceLogger.error(className, methodName, "Cannot get DBConnection. "
                    + "Assuming no prior snapshot exists for " + systemId + ".",
                    new Object[] {});
        } else {
            // Check whether there is a snapshot in progress.
            try {
                dbr = ComplexQuery.sqlQuery(sqlConn, sql, null);
                if (dbr.next()) {
                    // An unfinished, non-consistent snapshot counts as taken now, so
                    // evaluateSnapshot treats pending requests as stale.
                    time = System.currentTimeMillis();
                    // Connection and result are closed here, and the fields are nulled so the
                    // finally block closes nothing twice.
                    dbDisconnect(sqlConn, dbr);
                    dbr = null;
                    sqlConn = null;
                    return time;
                }
            } catch (SQLException e) {
                traceLogger.error(className, methodName, "Exception : ", e);
            } finally {
                // Only the statement is closed here; the connection is reused by the second query.
                dbDisconnect(null, dbr);
            }

            // Query Snapshot table to get the time of last successful snapshot
            try {
                dbr = ComplexQuery.sqlQuery(sqlConn, sqlTime, null);
                if (dbr.next()) {
                    Timestamp temp = dbr.getTimestamp(1);
                    // MAX over no rows yields a single NULL row, which leaves the time at 0.
                    if (temp != null) {
                        time = temp.getTime();
                    }
                }
            } catch (SQLException e) {
                traceLogger.error(className, methodName, "Exception : ", e);
            } finally {
                dbDisconnect(sqlConn, dbr);
            }
        }

        return time;
    }
    
    /**
     * Gets cooling period configured in T_RES_CONFIG_DATA table.
     * If no value is defined, the given default period is used.
     * 
     * @return Cooling period in milliseconds.
     */
    private long getCoolingPeriodFromDb(long defaultPeriod) {
        final String methodName = "getCoolingPeriodFromDb";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        String query = "";
        
        long coolingPeriod = defaultPeriod;
        // The cooling period is read from the attribute named EventProcessingQuiescePeriod, not
        // from Snapshot.QuiescePeriod.
        query = "SELECT VALUE FROM T_RES_CONFIG_DATA"
            + " WHERE ATTRIBUTE = 'Snapshot.EventProcessingQuiescePeriod'";

        dbCon = dbConnect();
        if (dbCon == null) {
            traceLogger.error(className, "getCoolingPeriodFromDb", 
                    "Cannot get DBConnection. Using default cooling period (" +
                    coolingPeriod/(60*1000.0) + " minutes).", new Object[] {});
        } else {
            try {
                dbRes = ComplexQuery.sqlQuery(dbCon, query, null);

                long value = -1;
                if (dbRes != null) {
                    if (dbRes.next()) {
                        // The stored value is taken as milliseconds; a non-numeric value throws,
                        // is logged, and the default is kept.
                        value = new Long(dbRes.getString(1)).longValue();
                    }
                }
                // Zero, negative or missing values keep the default.
                if (value > 0) {
                    coolingPeriod = value;
                } else {
                    traceLogger.info(className, "getCoolingPeriodFromDb", 
                            "Cannot find EventProcessingQuiescePeriod in T_RES_CONFIG_DATA. " +
                            "Using default cooling period (" + coolingPeriod/(60*1000.0) + " minutes).",
                            new Object[] {});
                }
            } catch (Exception e) {
                traceLogger.error(className, "getCoolingPeriodFromDb", "Exception : ", e);
            } finally {
                dbDisconnect(dbCon, dbRes);
            }
        }
        
        traceLogger.debug(className, "getCoolingPeriodFromDb", "Cooling period : ", 
                new Object[] { Long.valueOf(coolingPeriod) });
        return coolingPeriod;
    }
    
    /**
     * Gets quiesce period configured in T_RES_CONFIG_DATA table.
     * If no value is defined, the given default period is used.
     * 
     * @return Quiesce period in milliseconds.
     */
    private long getQuiescePeriodFromDb(long defaultPeriod) {
        final String methodName = "getQuiescePeriodFromDb";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        String query = "";
        
        long quiescePeriod = defaultPeriod;
        query = "SELECT VALUE FROM T_RES_CONFIG_DATA"
            + " WHERE ATTRIBUTE = 'Snapshot.QuiescePeriod'";

        dbCon = dbConnect();
        if (dbCon == null) {
            traceLogger.error(className, "getQuiescePeriodFromDb", 
                    "Cannot get DBConnection. Using default quiesce period (" +
                    quiescePeriod/(3600*1000.0) + " hours).", new Object[] {});
        } else {
            try {
                dbRes = ComplexQuery.sqlQuery(dbCon, query, null);

                long value = -1;
                if (dbRes != null) {
                    if (dbRes.next()) {
                        // The stored value is taken as milliseconds; a non-numeric value throws,
                        // is logged, and the default is kept.
                        value = new Long(dbRes.getString(1)).longValue();
                    }
                }
                // Zero, negative or missing values keep the default.
                if (value > 0) {
                    quiescePeriod = value;
                } else {
                    traceLogger.info(className, "getQuiescePeriodFromDb", 
                            "Cannot find Snapshot.QuiescePeriod in T_RES_CONFIG_DATA. " +
                            "Using default quiesce period (" + quiescePeriod/(3600*1000.0) + " hours).",
                            new Object[] {});
                }
            } catch (Exception e) {
                traceLogger.error(className, "getQuiescePeriodFromDb", "Exception : ", e);
            } finally {
                dbDisconnect(dbCon, dbRes);
            }
        }
        
        traceLogger.debug(className, "getQuiescePeriodFromDb", "Quiesce period : ", 
                new Object[] { Long.valueOf(quiescePeriod) });
        return quiescePeriod;
    }
    
    /**
     * Connects to the database.
     * 
     * @return DBConnection session object.
     */
    private DBConnection dbConnect() {
        final String methodName = "dbConnect";
        
        DBConnection dbCon = null;
        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            dbCon = (DBConnection) ds.getPooledConnection();
        } catch (SQLException e) {
            traceLogger.error(className, methodName, "Exception : ", e);
        }
        
        return dbCon;
    }
    
    /**
     * Disconnects from the database and statement result set.
     * 
     * @param con Connection object
     * @param result DBResultset object associated with a Statement
     */
    private void dbDisconnect(DBConnection con, DBResultSet result) {
        final String methodName = "dbDisconnect";
        
        if (result != null) {
            try {
                // Closing the statement also closes its result set.
                result.getStatement().close();
            } catch (SQLException se) {
                traceLogger.error(className, methodName, "Exception : ", se);
            }
        }
        
        try {
            if (con != null) {
                if (!con.isClosed()) {
                    // For a pooled connection, close is expected to hand it back to the pool.
                    con.close();                
                }
            }
        } catch (SQLException e) {
            traceLogger.error(className, methodName, "Exception : ", e);
        }
    }
}
