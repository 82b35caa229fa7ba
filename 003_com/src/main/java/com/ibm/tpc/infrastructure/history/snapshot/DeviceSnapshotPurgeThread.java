/*
 * Runs a background thread that periodically merges same-day device snapshots and deletes
 * snapshots that fall outside the capacity retention windows. It also offers a command-line entry
 * point that analyzes snapshots, purges them or removes orphaned ones. One shared instance comes
 * from getInstance, and its run method first prints an analysis of the snapshot tables, then loops
 * through sleep, doConsolidation, doPurge and a fresh read of the interval. Each step reads its
 * settings from configuration tables, takes its own pooled connection and closes it before
 * returning. When snapshots are selected for merging or deleting, the selection consults the
 * running performance collectors, so an ID at or above a collector's current snapshot ID is never
 * chosen.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.ThreadManager;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.PerfDataServiceFactory;

import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs as its own thread: run holds the periodic loop and shutdown sets the flag that ends it.
 */
public class DeviceSnapshotPurgeThread extends Thread {
    /**
     * Created lazily by getInstance and then returned to every later caller; main builds a
     * separate instance through the private constructor instead.
     */
    private static DeviceSnapshotPurgeThread dsptMain = null;

    /**
     * Passed as the class argument to every trace call in this class.
     */
    private static final String className = DeviceSnapshotPurgeThread.class.getName();

    private static final long DEFAULT_RETENTION_PERIOD_SS                   =   84;         // Capacity history retention period for storage subsystem monitoring has been set to daily data for last 12 weeks
    private static final long DEFAULT_EXTENDED_RETENTION_PERIOD_SS          =  364;         // Capacity history extended retention period for storage subsystem monitoring has been set to weekly data for last 12 months
    private static final long DEFAULT_PURGE_INTERVL                         = 86400000;     // Default delay is 24 hours. Value is in milliseconds.
    private static final long STARTUP_PURGE_INTERVL                         =  3600000;     // First delay after startup is one hour. Value is in milliseconds.

    /**
     * A compile-time true constant, so run always prints the startup analysis to standard output
     * before entering its loop.
     */
    private static final boolean DEBUG_ON = true;

    /**
     * Assigned by the constructor, so logging through it needs an instance to exist first; each
     * new instance replaces it with the tracer for the snapshot component.
     */
    public static ITracer traceLogger = null;

    /**
     * Volatile because shutdown sets it from another thread while run and the work loops read it
     * without holding the lock.
     */
    private volatile boolean bShutdown = false;

    /**
     * NONE turns merging off, MAINTAINPMINTEGRITY merges only when the next snapshot of the day
     * reports zero deleted rows, and FORCEALL drops that deleted-rows test; the setting string is
     * matched case-insensitively against these names.
     */
    private enum Consolidation {NONE, MAINTAINPMINTEGRITY, FORCEALL}

    /**
     * Gives the thread a fixed name and binds the shared tracer; it is private, so other classes
     * go through getInstance.
     */
    private DeviceSnapshotPurgeThread() {
        super("DeviceSnapshotPurgeThread");
        traceLogger = LogAndTraceManager.getComponentTracer(ComponentType.SNAPSHOTS);
    }

    /**
     * Get the one and only instance of DeviceSnapshotPurgeThread
     *
     * @param             None
     * @return            DeviceSnapshotPurgeThread instance
     */
    public synchronized static DeviceSnapshotPurgeThread getInstance() {
        // The method is synchronized, so two first-time callers cannot both see null and create
        // two threads.
        if (dsptMain == null) {
            dsptMain = new DeviceSnapshotPurgeThread();
        }
        return dsptMain;
    }

    /**
     * Run method for DeviceSnapshotPurgeThread. The thread will
     * wake up periodically, consolidate eligible snapshots, check the
     * capacity retention period and purge any device snapshots which
     * are outside of that period.
     *
     * @param             None
     * @return            Nothing (return)
     */
    public void run () {
        final String methodName = "run()";
        // The first pass waits the fixed one-hour startup delay; later passes use the configured
        // interval read at the end of each pass.
        long    sleepTime = STARTUP_PURGE_INTERVL;

        traceLogger.info(className, methodName, "DeviceSnapshotPurgeThread is starting.");

        // The analysis borrows one pooled connection and closes it in the finally block; if no
        // connection can be had, only the analysis is skipped and the loop still starts.
        if (DEBUG_ON) {
            // Analyze the snapshots in the database at startup
            DBConnection dbCon = null;
            try {
                DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
                dbCon = (DBConnection)ds.getPooledConnection();
            } catch (SQLException e) {
                System.out.println("DeviceSnapshotPurgeThread: Unable to establish database connection.  Skipping analysis.");
                e.printStackTrace(System.out);
            }
            if (dbCon != null) {
                try {
                    analyzeSnapshotsInDb(dbCon);
                } catch (Exception exc) {
                    System.out.println("DeviceSnapshotPurgeThread: Analysis failed.");
                    exc.printStackTrace(System.out);
                } finally {
                    if (dbCon != null) {
                        try { dbCon.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
                    }
                }
            }
        }

        // Each pass sleeps first, so nothing is merged or purged until the startup delay has
        // passed.
        while (!isShutdownInProgress()) {
            try {
                traceLogger.info(className, methodName, "DeviceSnapshotPurgeThread is going to sleep " + sleepTime + " milliseconds.");
                sleep(sleepTime);
            }
            catch (InterruptedException ie) {
                // An interrupt without a pending shutdown falls through, so the pass runs early
                // instead of finishing its sleep.
                if (isShutdownInProgress())
                    break;   // exit if shutdown has been triggered
            }

            // Consolidate eligible snapshots
            try {
                // Consolidation and purge each have their own catch, so an exception in one still
                // lets the other and the next pass run.
                doConsolidation();
            } catch (Exception e) {
                traceLogger.error(className, methodName, "Snapshot consolidation failed: ", e);
            }
            
            // Purge device snapshots outside the retention period
            try {
                doPurge();
            } catch (Exception e) {
                traceLogger.error(className, methodName, "Snapshot purging failed: ", e);
            }

            // Determine next timeout based on the configured snapshot purge interval
            sleepTime = getSnapshotPurgeInterval(DEFAULT_PURGE_INTERVL);
        }
        traceLogger.info(className, methodName, "DeviceSnapshotPurgeThread is exiting.");
    }

    // **************************************************************
    // ************** Interrupt logic *******************************
    // **************************************************************
    public synchronized void shutdown() {
        // notifyAll wakes only threads waiting on this monitor, and a thread blocked in sleep is
        // not one of them, so run sees the flag when its sleep ends or when it is interrupted.
        bShutdown = true;
        // Wake up any threads waiting on this object
        notifyAll();
    }

    /**
     * Read by run and by the consolidation and purge loops between units of work; once true it
     * never returns to false.
     */
    public final boolean isShutdownInProgress() {
        return bShutdown;
    }

    // **************************************************************
    // ***  Purge and consolidation configuration methods ***********
    // **************************************************************

    private long getSnapshotPurgeInterval (long lDefaultPurgeInterval) {
        final String methodName = "getSnapshotPurgeInterval()";
        long lInterval = lDefaultPurgeInterval;
        // The stored value is a count of seconds: 43200 becomes 43,200,000 ms, which is twelve
        // hours. Zero or a negative value is returned unscaled, and text that is not a whole
        // number leaves the default in place.
        String attrValue = getConfigDataSetting("Snapshot.PurgeInterval");
        if (attrValue == null) {
            // The default is logged in hours, so 86,400,000 ms prints as 24.0.
            traceLogger.info(className, methodName, "Cannot find Snapshot.PurgeInterval in T_RES_CONFIG_DATA. Using default purge interval (", lInterval/1000.0/3600.0, " hours).");
        } else {
            try {
                lInterval = Long.valueOf(attrValue);
                if (lInterval > 0) {
                    // convert seconds to milliseconds
                    lInterval *= 1000;
                }
                traceLogger.debug(className, methodName, "Snapshot purge interval: ", lInterval/1000.0/3600.0, " hours).");
            } catch (NumberFormatException nfe) {
                traceLogger.info(className, methodName, "Invalid Snapshot.PurgeInterval in T_RES_CONFIG_DATA (", attrValue,
                        "). Using default purge interval (", lInterval/1000.0/3600.0, " hours).");
            }
        }
        return lInterval;
    }

    /**
     * Returns the default when Snapshot.Consolidation is missing or names no constant; the value
     * is uppercased before matching, so 'forceall' yields FORCEALL.
     */
    private Consolidation getSnapshotConsolidationSetting (Consolidation eDefaultSetting) {
        final String methodName = "getSnapshotConsolidationSetting()";
        Consolidation confSetting = eDefaultSetting;
        String attrValue = getConfigDataSetting("Snapshot.Consolidation");
        if (attrValue == null) {
            traceLogger.info(className, methodName, "Cannot find Snapshot.Consolidation in T_RES_CONFIG_DATA. Using default value ", confSetting, ".");
        } else {
            try {
                // valueOf throws IllegalArgumentException for an unknown name, and the broad catch
                // below turns that into the default.
                confSetting = Consolidation.valueOf(attrValue.toUpperCase());
                traceLogger.debug(className, methodName, "Snapshot consolidation: ", confSetting, ".");
            } catch (Exception exc) {
                traceLogger.info(className, methodName, "Invalid Snapshot.Consolidation in T_RES_CONFIG_DATA (", attrValue,
                        "). Using default value ", confSetting, ".");
            }
        }
        return confSetting;
    }

    /**
     * Returns VALUE from the first matching row, or null when the row is missing, no connection is
     * available or the query fails; both callers treat null as a reason to use their default.
     */
    private String getConfigDataSetting (String attributeName) {
        final String methodName = "getConfigDataSetting()";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        String attributeValue = null;

        final String query = "SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE = '" + attributeName + "'";
        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            dbCon = (DBConnection)ds.getPooledConnection();
        } catch (SQLException e) {
            traceLogger.error(className, methodName, "Unable to connect to the database.", e);
        }

        if (dbCon != null) {
            try {
                // Only the first row is read, even if several rows share the attribute.
                dbRes = ComplexQuery.sqlQuery(dbCon, query, null);
                // Retrieve the attribute value from the database
                if ((dbRes != null) && (dbRes.next())) {
                    attributeValue = dbRes.getString(1);
                }
            }
            catch (Exception e) {
                traceLogger.error(className, methodName, "Exception: ", e);
            }
            finally {
                if (dbRes != null) {
                    try {
                        // Closing the statement behind the result set releases the query resources
                        // before the connection itself is closed.
                        dbRes.getStatement().close();
                    }
                    catch (SQLException e) {
                        traceLogger.error(className, methodName, "Exception: ", e);
                    }
                }
                try {
                    if ((dbCon != null) && (!dbCon.isClosed())) {
                        dbCon.close();
                    }
                }
                catch (SQLException e) {
                    traceLogger.error(className, methodName, "Exception: ", e);
                }
            }
        }
        return attributeValue;
    }

    // **************************************************************
    // ***  Snapshot consolidation methods ****************************
    // **************************************************************

    // Main consolidation method
    private void doConsolidation() {
        final String methodName = "doConsolidation()";
        // Get consolidation setting
        Consolidation consSetting = getSnapshotConsolidationSetting(Consolidation.MAINTAINPMINTEGRITY);
        // Check if consolidation is disabled
        if (consSetting == Consolidation.NONE) {
            return;
        }
        // Find eligible snapshots
        Map<Integer,List<Integer>> snapshotsToConsolidate = null;
        // A shutdown requested during the settings read skips the query, which leaves the map null
        // so nothing below runs.
        if (!isShutdownInProgress()){
            snapshotsToConsolidate = getSnapshotsToConsolidate(consSetting);
        }
        // Consolidate snapshots using PerfDataService method
        if ((snapshotsToConsolidate != null) && (!snapshotsToConsolidate.isEmpty())) {
            IPerfDataService ipds = PerfDataServiceFactory.getInstance();
            int successCount = 0;
            // Each key is the snapshot that ended a run of eligible same-day snapshots, and its
            // list holds that run in time order; migrateSnapshots is asked to move the list into
            // the key.
            for (Map.Entry<Integer,List<Integer>> entry : snapshotsToConsolidate.entrySet()) {
                // After shutdown the remaining entries are skipped, but the loop still walks them
                // before the count is logged.
                if (!isShutdownInProgress()){
                    try {
                        // Migrate snapshots from entry list to entry key
                        ipds.migrateSnapshots(entry.getValue(), entry.getKey());
                        // successCount counts whole entries, so both numbers in the log below are
                        // groups, not single snapshots.
                        successCount++;
                    } catch (Exception exc) {
                        // Migration failed
                        traceLogger.error(className, methodName, "Snapshot migration failed for ", exc, entry.getKey(), ": ", entry.getValue());
                    }
                }
            }
            traceLogger.info(className, methodName, "DeviceSnapshotPurgeThread successfully consolidated ", successCount, " snapshots out of ", snapshotsToConsolidate.size(), " eligible for consolidation.");
        }
    }

    // Find eligible consolidation targets
    private Map<Integer,List<Integer>> getSnapshotsToConsolidate(Consolidation consSetting) {
        final String methodName = "getSnapshotsToConsolidate()";
        int currSnapId = -1;
        int nextSnapId = -1;

        int currSysId = -1;
        int nextSysId = -1;

        String currSnapDay = null;
        String nextSnapDay = null;
        String nextDescr = null;

        boolean eligible = false;

        String today = null;

        Map<Integer,List<Integer>> retVal = new HashMap<Integer,List<Integer>>();

        Map<Integer,Integer> snapshotsInUse = null;

        List<Integer> currConsolList = null;

        DBConnection dbCon = null;
        DBPreparedStatement stmt = null;
        DBResultSet queryResult = null;

        // Today's snapshots are not eligible for consolidation
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Find out which snapshots are in use
        snapshotsInUse = getSnapshotsUsedByRunningPerfMonitors();

        // Actual query
        // SystemType: 1 = StorageSubsystem, 2 = Switch
        String sql = "SELECT SYSTEM_ID, SNAPSHOT_ID, SNAPSHOT_TIME, DATE(SNAPSHOT_TIME) AS SNAPSHOT_DAY, DESCRIPTION "
                   + "FROM T_RES_SNAPSHOT_METADATA "
                   + "WHERE SNAPSHOT_TYPE = 1 AND SYSTEM_TYPE IN (1,2) AND SNAPSHOT_CONSISTENT = 1 "
                   + "ORDER BY SYSTEM_ID, SNAPSHOT_TIME";
        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            dbCon = (DBConnection)ds.getPooledConnection();
        } catch (SQLException se) {
            // Something failed
            traceLogger.error(className, methodName, "Cannot get DBConnection. Aborting snapshot consolidation.", se);
            // On a connection failure an empty map is returned, which doConsolidation treats as
            // nothing to do.
            return retVal;
        }
        try {
            stmt = dbCon.prepareStatement(sql);
            queryResult = stmt.executeQuery();
            while (queryResult.next()) {
                // Shift values one line up
                currSysId = nextSysId;
                currSnapId = nextSnapId;
                currSnapDay = nextSnapDay;
                // Now fetch the new ones
                nextSysId = queryResult.getInt(1);
                nextSnapId = queryResult.getInt(2);
                // Column 4 is the day string and column 5 the description; column 3, the full
                // time, is not read here.
                nextSnapDay = queryResult.getString(4);
                nextDescr = queryResult.getString(5);

                // The first row only primes next, since curr still holds -1.
                if (currSnapId != -1) {
                    // Eligible Conditions, in order of check:
                    // 1.  Same system ID and same day
                    // 2.  Zero deleted objects, in case of Default consolidation
                    // 3.  Not from today
                    // 4.  Not an in-use snapshot
                    // 5.  Lower snapshot ID than the next snapshot of the day
                    eligible = (
                                (currSysId == nextSysId) &&
                                currSnapDay.equals(nextSnapDay)
                               );
                    // FORCEALL skips only this test; the day, today, in-use and ID-order tests
                    // apply in every mode. A description that yields -1 also fails the zero test.
                    if (consSetting != Consolidation.FORCEALL) {
                        // Only for Default Consolidation
                        eligible = (
                                    eligible &&
                                    (getNumDeletedRowsFromDesc(nextDescr) == 0)
                                   );
                    }
                    // A day string that sorts before today's passes, while rows from today fail.
                    eligible = (
                                eligible &&
                                (currSnapDay.compareTo(today) < 0)
                               );

                    if (eligible) {
                        // A system with a running collector keeps every snapshot at or above the
                        // collector's snapshot ID: with an in-use ID of 50, snapshot 49 may merge
                        // but 50 may not.
                        Integer snapIdInUse = snapshotsInUse.get(currSysId);
                        eligible = ((snapIdInUse == null) || (currSnapId < snapIdInUse));
                    }

                    // A run only continues while IDs rise along with time; a row whose ID is not
                    // below the next one's ends the run.
                    eligible = (
                                eligible &&
                                (currSnapId < nextSnapId)
                               );

                    // Trace for snapshots 10, 11 and 12 of one system on one past day, followed by
                    // 13 on the next day, all passing the other tests: row 11 adds 10, row 12 adds
                    // 11, and row 13 fails the day test, so the map gets 12 -> [10, 11].
                    if (eligible) {
                        // Found an eligible snapshot that belongs to a consolidation set.
                        // Add it to the current consolidation list
                        if (currConsolList == null) {
                            currConsolList = new ArrayList<Integer>();
                        }
                        currConsolList.add(currSnapId);
                    } else {
                        // Found end of previous consolidation list.
                        if (currConsolList != null) {
                            // The snapshot that ended the run becomes the key, and the next
                            // eligible row starts a fresh list.
                            retVal.put(currSnapId, currConsolList);
                            currConsolList = null;
                        }
                    }
                }
            }
            // Only SELECT statements run here, so the commit just ends the read transaction.
            dbCon.commit();
        } catch (Throwable th) {
            // Something failed
            traceLogger.error(className, methodName, "Query failed: " + sql, th);
            // Rollback failures are ignored so the finally block can still close the statement and
            // connection; rows gathered before the failure stay in the returned map.
            try { dbCon.rollback(); } catch (Exception e) {}
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException se) {
                    traceLogger.error(className, methodName, "Error closing SQL statement.", se);
                }
            }
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (SQLException se) {
                    traceLogger.error(className, methodName, "Error closing DB connection.", se);
                }
            }
        }
        // Maps each consolidation target to the snapshots to be merged into it.
        return retVal;
    }

    /**
     * Parses the count after 'D:' that follows 'Detected:' in a description; for '... Detected:
     * A:2 M:1 D:0 ...' it returns 0.
     */
    private int getNumDeletedRowsFromDesc (String snapshotDesc) {
        final String DETECTED = "Detected:";
        final String DELETED = "D:";
        int delRows = -1;
        int begIdx = -1;
        int endIdx = -1;

        begIdx = snapshotDesc.indexOf(DETECTED);
        if (begIdx >= 0) {
            // Only a 'D:' after the 'Detected:' marker counts, so an earlier 'D:' in the text is
            // ignored.
            begIdx = snapshotDesc.indexOf(DELETED, begIdx + DETECTED.length());
        }
        if (begIdx >= 0) {
            begIdx += DELETED.length();
            endIdx = begIdx;
            // Collects the run of digits after 'D:': 'D:17x' yields 17, while 'D:' followed by a
            // non-digit gives an empty string that parseInt rejects, leaving -1.
            while ((endIdx < snapshotDesc.length()) && (Character.isDigit(snapshotDesc.charAt(endIdx)))) {
                endIdx++;
            }
            try {
                delRows = Integer.parseInt(snapshotDesc.substring(begIdx, endIdx));
            } catch (NumberFormatException e) {
                // Something is wrong with the snapshot description.
            }
        }
        // -1 means no count was found, and callers compare the result with zero, so such a
        // snapshot is never treated as having zero deletes. A null description throws
        // NullPointerException from indexOf.
        return delRows;
    }

    // **************************************************************
    // ***  Snapshot pruning methods ******************************************
    // **************************************************************

    // Main purge method
    private void doPurge() {
        // Find out what snapshots are no longer needed
        long[] ssCapacityRetention = getStorageSystemCapacityRetentionPeriod(DEFAULT_RETENTION_PERIOD_SS, DEFAULT_EXTENDED_RETENTION_PERIOD_SS);
        // Index 0 of the retention array is the daily window and index 1 the extended window, both
        // in days; shutdown is checked before the query and again before deleting, so a shutdown
        // in between leaves the list unused.
        int[] deviceSnapshotsToDelete = null;
        if (!isShutdownInProgress()){
            deviceSnapshotsToDelete = getSnapshotsToDelete(ssCapacityRetention[0], ssCapacityRetention[1]);
        }
        // Purge obsolete snapshots
        if (!isShutdownInProgress()){
            // deleteSnapshots also accepts the null that getSnapshotsToDelete returns when it
            // cannot get a connection.
            deleteSnapshots(deviceSnapshotsToDelete);
        }
    }

    /**
     * Returns {daily days, extended days}, starting from the two defaults and replacing each only
     * with a positive value read from its table; one connection serves both queries and is closed
     * in the second finally block.
     */
    private long[] getStorageSystemCapacityRetentionPeriod(long lDefaultCapacityHistoryRetentionPeriod, long lDefaultExtendedCapacityHistoryRetentionPeriod) {
        final String methodName = "getStorageSystemCapacityRetentionPeriod()";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        long lRetention[] = new long[] {lDefaultCapacityHistoryRetentionPeriod, lDefaultExtendedCapacityHistoryRetentionPeriod};

        final String query1 = "SELECT SS_DAILY_HIST FROM T_STORM_SETTINGS";
        
        final String query2 = "SELECT MAX(DAILY_AGE) FROM T_PMM_MONITOR_POLICY";
        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            dbCon = (DBConnection)ds.getPooledConnection();
        } catch (SQLException e) {
            traceLogger.error(className, methodName, "Cannot get DBConnection. Using default capacity retention (" + lRetention[0] + " days).", e);
        }

        if (dbCon != null) {
            // First query: Get short capacity retention
            try {
                dbRes = ComplexQuery.sqlQuery(dbCon, query1, null);
                // Retrieve the retention value from the database
                if ((dbRes != null) && (dbRes.next())) {
                    // The getInt result widens to long; a value of zero or below, including SQL
                    // NULL, which getInt reports as 0, keeps the default in lRetention[0].
                    long value = dbRes.getInt(1);
                   if (value > 0L) {
                       lRetention[0] = value;
                   } else {
                        traceLogger.info(className, methodName, "Invalid value " + value + " in T_STORM_SETTINGS.SS_DAILY_HIST. Using default capacity retention (" + lRetention[0] + " days).");
                   }
                } else {
                    traceLogger.info(className, methodName, "T_STORM_SETTINGS.SS_DAILY_HIST not found. Using default capacity retention (" + lRetention[0] + " days).");
                }
            } catch (Exception e) {
                traceLogger.error(className, methodName, "Exception : ", e);
            } finally {
                if (dbRes != null) {
                    try {
                        dbRes.getStatement().close();
                    } catch (SQLException e) {
                        traceLogger.error(className, methodName, "Exception : ", e);
                    }
                }
            }

            // Second query: Get extended capacity retention
            try {
                // This query runs even if the first one threw, on the same connection.
                dbRes = ComplexQuery.sqlQuery(dbCon, query2, null);
                // Retrieve the retention value from the database
                if ((dbRes != null) && (dbRes.next())) {
                    // MAX over an empty policy table is SQL NULL, which reads as 0 and fails the
                    // positive test, so the 364-day default stays.
                    long value = dbRes.getInt(1);
                   if (value > 0L) {
                       lRetention[1] = value;
                   } else {
                        traceLogger.info(className, methodName, "Invalid value " + value + " in T_PMM_MONITOR_POLICY.DAILY_AGE. Using default capacity retention (" + lRetention[1] + " days).");
                   }
                } else {
                    traceLogger.info(className, methodName, "T_PMM_MONITOR_POLICY.DAILY_AGE not found. Using default capacity retention (" + lRetention[1] + " days).");
                }
            } catch (Exception e) {
                traceLogger.error(className, methodName, "Exception : ", e);
            } finally {
                if (dbRes != null) {
                    try {
                        dbRes.getStatement().close();
                    } catch (SQLException e) {
                        traceLogger.error(className, methodName, "Exception : ", e);
                    }
                }
                try {
                    if ((dbCon != null) && (!dbCon.isClosed())) {
                        dbCon.close();
                    }
                } catch (SQLException e) {
                    traceLogger.error(className, methodName, "Exception : ", e);
                }
            }
        }

        traceLogger.debug(className, methodName, "Capacity retention : ", lRetention[0], lRetention[1]);
        return lRetention;

    }

    // Find out which system snapshots can be deleted, and return a list
    private int[] getSnapshotsToDelete(long capacityRetentionPeriod, long extendedRetentionPeriod)
    {
        // Builds one SELECT that lists type-1 subsystem and switch snapshots minus every keep set,
        // then drops any at or above a running collector's snapshot ID. It returns null only when
        // no connection can be had; a failing query yields an empty or partial array.
        final String methodName = "getSnasphotsToDelete()";
        ArrayList<Integer> snapshotList = new ArrayList<Integer>();
        HashMap<Integer,Integer> runningMonitors = null;

        int[] deviceSnapshotsToDelete = null;

        String removedDevicesList = "";
        String existingDevicesFilter = "";
        String creationInProgressSubQuery = "";
        String maxSnapshotPerDaySubQuery = "";
        String extendedRetentionQuery1 = "";
        String extendedRetentionQuery2 = "";
        String pmSnapshotsSubQuery = "";

        DBConnection dbCon = null;
        DBPreparedStatement stmt = null;
        DBResultSet queryResult = null;

        // Step 1: Find devices that no longer exist, so their snapshots are not retained.
        // Grab the unique system IDs of any snapshot list that has no corresponding device record.
        final String query4RemovedDevices = "SELECT DISTINCT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT "
            + "WHERE SUBSYSTEM_ID NOT IN (SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM) "
            + "UNION "
            + "SELECT DISTINCT SWITCH_ID FROM T_RES_SWITCH_SNAPSHOT "
            + "WHERE SWITCH_ID NOT IN (SELECT SWITCH_ID FROM T_RES_SWITCH)";
        try
        {
            // Establish connection to database
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            dbCon = (DBConnection)ds.getPooledConnection();
        } catch (SQLException se) {
            traceLogger.error(className, methodName, "Cannot get DBConnection. Aborting snapshot purge.", se);
            return deviceSnapshotsToDelete;
        }
        try
        {
            stmt = dbCon.prepareStatement(query4RemovedDevices);
            queryResult = stmt.executeQuery();
            while (queryResult.next()) {
                // Rows 7 and 9 build '7,9,' here, and the trailing comma is cut below to give
                // '7,9'.
                removedDevicesList += (queryResult.getInt(1) + ",");
            }
            if (!removedDevicesList.isEmpty()) {
                // chop off trailing comma
                removedDevicesList = removedDevicesList.substring(0, removedDevicesList.length()-1);
            }
            dbCon.commit();
        } // End of try block for the list of removed devices
        catch (Throwable th) {
            // Something failed
            traceLogger.error(className, methodName, "Query failed: " + query4RemovedDevices, th);
            // If this query fails, the list stays empty or partial and the purge continues with no
            // removed-device filter or with a partial one.
            try { dbCon.rollback(); } catch (Exception e) {}
        } finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException se) { traceLogger.error(className, methodName, "Error closing SQL statement.", se); }
            }
            // Cleared so that, if preparing the next statement fails, the later finally block does
            // not close this one again.
            stmt = null;
            queryResult = null;
        }

        // Step 2: Get snapshots that are neither in use nor retained
        runningMonitors = getSnapshotsUsedByRunningPerfMonitors();

        if (!removedDevicesList.isEmpty()) {
            // Build filter clause that excludes removed devices.
            existingDevicesFilter = " AND SYSTEM_ID NOT IN (" + removedDevicesList + ")";
        }

        // A snapshot with a null SNAPSHOT_END_TIME in the metadata denotes an unfinished creation.  Ignore it.
        creationInProgressSubQuery =
            "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_END_TIME IS NULL" + existingDevicesFilter;

        // Keep the latest consistent snapshot per system and day within the retention period,
        // unless its description shows no changes twice.
        maxSnapshotPerDaySubQuery =
            "SELECT SNAPSHOT_ID " +
            "FROM (SELECT SYSTEM_ID, DATE(SNAPSHOT_TIME) AS DATE, MAX(SNAPSHOT_ID) AS SNAPSHOT_ID " +
                  "FROM T_RES_SNAPSHOT_METADATA " +
                  "WHERE SNAPSHOT_TYPE = 1 AND SYSTEM_TYPE IN (1,2) AND DAYS(CURRENT_DATE) - DAYS(SNAPSHOT_TIME) <= " + capacityRetentionPeriod + existingDevicesFilter +
                  " AND SNAPSHOT_CONSISTENT = 1 AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%' " +
                  "GROUP BY SYSTEM_ID, DATE(SNAPSHOT_TIME))";
        // Each system and day inside the daily window adds only its highest consistent ID to the
        // keep set. With an 84-day window, a snapshot 84 days old still counts and one 85 days old
        // does not.
        maxSnapshotPerDaySubQuery = "SELECT SNAPSHOT_ID " +
            "FROM (SELECT SYSTEM_ID, DATE(SNAPSHOT_TIME) AS DATE, " +
                         "MAX(SNAPSHOT_ID) AS SNAPSHOT_ID " +
                  "FROM T_RES_SNAPSHOT_METADATA " +
                  "WHERE SNAPSHOT_TYPE = 1 AND SYSTEM_TYPE IN (1,2) " +
                      "AND DAYS(CURRENT_DATE) - DAYS(SNAPSHOT_TIME) <= " + capacityRetentionPeriod + existingDevicesFilter +
                      " AND SNAPSHOT_CONSISTENT = 1 " +
                      "AND DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%' " +
                  "GROUP BY SYSTEM_ID, DATE(SNAPSHOT_TIME))";

        // Keep the first and last snapshot per system and week within the extended retention period
        String extendedRetentionQuery =
            "SELECT SYSTEM_ID, MIN(SNAPSHOT_ID) AS SNAPSHOT_ID1, MAX(SNAPSHOT_ID) AS SNAPSHOT_ID2 " +
            " FROM T_RES_SNAPSHOT_METADATA " +
            " WHERE SNAPSHOT_TYPE = 1 AND SYSTEM_TYPE = 1 " +
            "AND DAYS(CURRENT_DATE) - DAYS(SNAPSHOT_TIME) > " + capacityRetentionPeriod +
            " AND DAYS(CURRENT_DATE) - DAYS(SNAPSHOT_TIME) <= " + extendedRetentionPeriod + existingDevicesFilter + 
            " GROUP BY SYSTEM_ID, YEAR(SNAPSHOT_TIME), WEEK(SNAPSHOT_TIME)";
               
        // Ages above the daily window and up to the extended one fall here: with 84 and 364, a
        // snapshot 85 to 364 days old is kept only if it has the lowest or highest ID of its
        // system's calendar week. Only SYSTEM_TYPE 1 is grouped, so switch snapshots past the
        // daily window have no weekly keep set.
        extendedRetentionQuery1 = " SELECT SNAPSHOT_ID1 as  SNAPSHOT_ID FROM ( " + extendedRetentionQuery + ")";
        // The two selects turn the MIN and MAX columns into one SNAPSHOT_ID column each, so they
        // can be joined with UNION into a single NOT IN list.
        extendedRetentionQuery2 = " SELECT SNAPSHOT_ID2 as  SNAPSHOT_ID FROM ( " + extendedRetentionQuery + ")";

        traceLogger.info(className, methodName, "Extended Retention query1:", extendedRetentionQuery1);
        traceLogger.info(className, methodName, "Extended Retention query2:", extendedRetentionQuery2);

        // Snapshots referenced by T_PRF_TIMESTAMP hold the performance history of the device and are kept.
        pmSnapshotsSubQuery = "SELECT DISTINCT SNAPSHOT_ID FROM T_PRF_TIMESTAMP";

        // A snapshot is a candidate only if it appears in none of the four keep sets, and the
        // database evaluates all of them in this one statement.
        String fullQuery =
            "SELECT SYSTEM_ID, SNAPSHOT_ID " +
            "FROM T_RES_SNAPSHOT_METADATA " +
            "WHERE SNAPSHOT_TYPE = 1 AND SYSTEM_TYPE IN (1,2)" +
            " AND SNAPSHOT_ID NOT IN (" + creationInProgressSubQuery + ")" +
            " AND SNAPSHOT_ID NOT IN (" + maxSnapshotPerDaySubQuery + ")" +
            " AND SNAPSHOT_ID NOT IN (" + extendedRetentionQuery1 + " UNION " + extendedRetentionQuery2 + ")" +
            " AND SNAPSHOT_ID NOT IN (" + pmSnapshotsSubQuery + ")";
        try
        {
            stmt = dbCon.prepareStatement(fullQuery);
            queryResult = stmt.executeQuery();
            while (queryResult.next()) {
                Integer systemId = queryResult.getInt(1);
                Integer snapshotId = queryResult.getInt(2);
                // Verify that snapshot ID is not used by a running perf monitor
                Integer inUseId = runningMonitors.get(systemId);
                // This check matches the one in consolidation: with a collector on snapshot 120,
                // snapshot 119 of that system may be deleted while 120 and later stay.
                if ((inUseId == null) || (snapshotId < inUseId)) {
                    snapshotList.add(snapshotId);
                }
            }

            dbCon.commit();
        }
        catch (Throwable th) {
            // Something failed
            traceLogger.error(className, methodName, "Query failed: " + fullQuery, th);
            try { dbCon.rollback(); } catch (Exception e) {}

        } finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException se) { traceLogger.error(className, methodName, "Error closing SQL statement.", se); }
            }
            if (dbCon != null) {
                try { dbCon.close(); } catch (SQLException se) { traceLogger.error(className, methodName, "Error closing DB connection.", se); }
            }
        }
        // This will contain all database snapshots that can be deleted.
        deviceSnapshotsToDelete = new int[snapshotList.size()];
        for (int i = 0; i < snapshotList.size(); i++)
            deviceSnapshotsToDelete[i] = snapshotList.get(i);

        return deviceSnapshotsToDelete;
    }

    // Retrieve list of system IDs with currently RUNNING snapshot Ids
    private HashMap<Integer,Integer> getSnapshotsUsedByRunningPerfMonitors() {
        // Collector IDs are resolved to live threads; an ID whose thread is gone or has no device
        // ID is skipped. When two collectors report the same device key, the later one in the
        // array wins.
        HashMap<Integer,Integer> retVal = new HashMap<Integer,Integer>();
        DeviceId[] dids = ThreadManager.getCollectorIds();
        CollectorThread ct = null;
        DeviceId realDid = null;
        for (int i = 0; i < dids.length; i++) {
            ct = ThreadManager.getCollectorThread(dids[i]);
            if (ct != null) {
                realDid = ct.getDeviceId();
                if (realDid != null) {
                    // Found a running collector
                    retVal.put(realDid.getDeviceKey(), realDid.getSnapshotId());
                }
            }
        }

        return retVal;
    }

    // Delete all snapshots for a given list of snapshot IDs
    private void deleteSnapshots(int[] deviceSnapshotsToDelete)
    {
        // Deletes one snapshot at a time through SnapshotService, so a failure on one ID is logged
        // and the rest still run.
        final String methodName = "deleteSnapshot()";

        // Bail out early if there is no work to be done.
        if( (deviceSnapshotsToDelete == null) || (deviceSnapshotsToDelete.length == 0)) {
            traceLogger.debug(className, methodName, "No device snapshot to delete. Exit the method " + methodName);
            return;
        }

        int successCount = 0;
        for(int i=0;i < deviceSnapshotsToDelete.length; i++)
        {
            // After shutdown the remaining IDs are skipped, and the log counts only those deleted
            // before it.
            if (!isShutdownInProgress()){
                try
                {
                    SnapshotService.deleteSnapshot(deviceSnapshotsToDelete[i]);
                    successCount++;
                } catch (Exception e)
                {
                    traceLogger.error(className, methodName, "Exception : ", e);
                }
            }
        }
        traceLogger.info(className, methodName, "DeviceSnapshotPurgeThread successfully deleted ", successCount, " snapshots out of ", deviceSnapshotsToDelete.length, " eligible for purge.");
    }

    // **************************************************************
    // ***  Testing support code ***********************************
    // **************************************************************

    public static void main(String args[]) {
        // Runs one purge mode or the analysis against the database named by the arguments; main
        // checks purge all first, then purge orphans, then a single ID, and otherwise runs the
        // analysis.
        System.out.println("DeviceSnapshotPurgeThread.main entered.");
        DBConnection dbCon = null;
        HashMap<String,String> parms = null;
        DeviceSnapshotPurgeThread main = null;
        try {
            // Built directly instead of through getInstance, so the constructor sets the tracer
            // without a thread being started.
            main = new DeviceSnapshotPurgeThread();
            try {
                parms = parseArgs(args);
                // initTpcDb sets up the pool from the arguments before the connection below is
                // taken from it.
                initTpcDb(parms);
                DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
                dbCon = (DBConnection)ds.getPooledConnection();
            } catch (SQLException e) {
                System.out.println("DeviceSnapshotPurgeThread.main: Unable to establish database connection.  Exiting.");
                e.printStackTrace(System.out);
                // This early return skips the System.exit at the end of main.
                return;
            }
            // Parms have been successfully read

            String snapId = null;
            if (parms.get("-purgeall") != null) {
                System.out.println();
                System.out.println("Purging all eligible snapshots ...");
                System.out.println("   Check log/traceSnapshots_0.log for detailed output.");
                // doPurge takes its own pooled connections and reads the configured retention
                // values, so the connection opened above is not used in this mode.
                main.doPurge();
                System.out.println("Purge processing completed.");
            }
            else if (parms.get("-purgeorphans") != null) {
                System.out.println();
                System.out.println("Purging orphaned snapshots ...");
                main.purgeOrphanedSnapshots(dbCon);
                System.out.println("Purge processing completed.");
            }
            else if ((snapId = parms.get("-purge")) != null) {
                System.out.println();
                System.out.println("Purging snapshot " + snapId + "...");
                System.out.println("   Check log/traceSnapshots_0.log for detailed output.");
                // A single ID skips the retention and in-use checks and goes straight to
                // deleteSnapshots; parseArgs has already checked that it parses.
                main.deleteSnapshots(new int[]{Integer.parseInt(snapId)});
                System.out.println("Purge processing completed.");
            }
            else {
                main.analyzeSnapshotsInDb(dbCon);
            }
        } catch (Throwable th) {
            th.printStackTrace(System.out);
        } finally {
            if (dbCon != null) {
                try { dbCon.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
            }
        }
        System.out.println();
        System.out.println("DeviceSnapshotPurgeThread.main exiting.");
        // Exits with status 0 on every path that reaches here, including after a caught failure.
        System.exit(0);
    }

    /**
     * Prints a report over the given connection: totals, orphans, in-use snapshots and what the
     * purge and both consolidation modes would remove, followed by a list of each removal with its
     * reason.
     */
    private void analyzeSnapshotsInDb(DBConnection dbCon) {
        System.out.println();
        System.out.println("Analyzing the Snapshots in the Database...");
        System.out.println();

        DBPreparedStatement stmt = null;
        DBResultSet queryResult = null;

        try {
            // Step 0: Count up all the snapshots
            int snapshots = 0;
            HashMap<Integer,Integer> snapshotsPerDevice = new HashMap<Integer,Integer>();

            // Counts every snapshot type for each SYSTEM_ID; these totals are the denominators of
            // every percentage printed later.
            final String snapshotCntQuery = "SELECT SYSTEM_ID, COUNT(SNAPSHOT_ID) FROM T_RES_SNAPSHOT_METADATA GROUP BY SYSTEM_ID";

            try {
                stmt = dbCon.prepareStatement(snapshotCntQuery);
                queryResult = stmt.executeQuery();
                while (queryResult.next() == true) {
                    Integer systemId = queryResult.getInt(1);
                    Integer snapshotCnt = queryResult.getInt(2);
                    // Snapshot count per device
                    snapshotsPerDevice.put(systemId, snapshotCnt);
                    // Overall snapshot count
                    snapshots += snapshotCnt;
                }
                try {queryResult.close();} catch (Exception e) {}
                dbCon.commit();
                System.out.println("The database contains " + snapshots + " snapshots, for " + snapshotsPerDevice.size() + " devices.");

            } catch (Throwable th) {
                // Something failed. Better to stop now.
                System.out.println("Failed to query snapshot count.  Exiting.  " + snapshotCntQuery);
                th.printStackTrace(System.out);
                try { dbCon.rollback(); } catch (Exception e) {}
                // Returning here also skips the closing 'Analysis complete' lines.
                return;     // exit now
            } finally {
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
                }
                stmt = null;
                queryResult = null;
            }

            // Step 0.1:  Count up snapshots that belong to orphaned system IDs.
            // Subsystems and switches are handled separately.
            Object[][] orphanedSubsystems = findOrphanedSnapshots(dbCon, 1);
            Object[][] orphanedSwitches = findOrphanedSnapshots(dbCon, 2);
            int orphanedCount = 0;
            for (Object[] system : orphanedSubsystems) {
                orphanedCount += ((ArrayList<Integer>) system[2]).size();
            }
            for (Object[] system : orphanedSwitches) {
                orphanedCount += ((ArrayList<Integer>) system[2]).size();
            }
            System.out.println("The database contains " + orphanedCount + " orphaned snapshots, for " + (orphanedSubsystems.length + orphanedSwitches.length) + " devices.");

            // Step 1: Count actively used snapshots.
            Set<Integer> snapshotsInUse = new HashSet<Integer>();
            // Each monitor contributes its in-use snapshot IDs, and these are flattened into one
            // set.
            Map<Integer,List<Integer>> snapshotsInUseMap = estimateSnapshotsInUse(dbCon);
            for (List<Integer> snapList : snapshotsInUseMap.values()) {
                snapshotsInUse.addAll(snapList);
            }
            System.out.println("The database contains " + snapshotsInUse.size() + 
                                (" snapshots that are in use, for " + snapshotsInUseMap.size()) + 
                                " performance monitors. (" + percent(snapshotsInUse.size(), snapshots) + "%)");

            // Step 2: Count possible consolidations.
            int maxConsolidationCnt = 0;
            // The FORCEALL set is read first; its overlap with the default set and the purge set
            // is removed in step 4.
            Map<Integer,List<Integer>> consMaxMap = getSnapshotsToConsolidate(Consolidation.FORCEALL);
            for (List<Integer> consList : consMaxMap.values()) {
                maxConsolidationCnt += consList.size();
            }

            // Step 3: Count default consolidations and expired snapshots.
            int actConsolidationCnt = 0;
            Map<Integer,List<Integer>> consMap = getSnapshotsToConsolidate(Consolidation.MAINTAINPMINTEGRITY);
            for (List<Integer> consList : consMap.values()) {
                actConsolidationCnt += consList.size();
            }

            Set<Integer> obsoleteSnapshots = new HashSet<Integer>();
            HashMap<Integer, String> reasonPerSnapshot = new HashMap<Integer, String>();

            // The default windows are used here, not the configured ones, so this report may
            // differ from what doPurge deletes.
            int tmp[] = getSnapshotsToDelete(DEFAULT_RETENTION_PERIOD_SS, DEFAULT_EXTENDED_RETENTION_PERIOD_SS);
            for (int i : tmp) {
                if (!snapshotsInUse.contains(i)) {
                   obsoleteSnapshots.add(i);
                   // new Integer(i) equals the autoboxed key, so later lookups by snapshot ID find
                   // this reason.
                   reasonPerSnapshot.put(new Integer(i), " [No Historical Data]");
                }
            }

            // Step 4: Potential overlap.  Find union.
            Set<Integer> snapshotsToPurge = new HashSet<Integer>();
            snapshotsToPurge.addAll(obsoleteSnapshots);
            // Each snapshot is counted under one category only: a default merge candidate already
            // marked obsolete or in use is subtracted from actConsolidationCnt, so lists totalling
            // 10 with 3 such overlaps leave 7.
            for (Map.Entry<Integer,List<Integer>> consEntry : consMap.entrySet()) {
                for (Integer i : consEntry.getValue()) {
                    if ((!snapshotsToPurge.contains(i)) && (!snapshotsInUse.contains(i))) {
                        snapshotsToPurge.add(i);
                        reasonPerSnapshot.put(i, " [Default Consolidation to snapshot " + consEntry.getKey() + "]");
                    } else {
                        actConsolidationCnt--;
                    }
                }
            }

            // Forced candidates are checked against the union built so far, which now includes the
            // default merges, so maxConsolidationCnt ends up counting only what forced mode adds.
            for (Map.Entry<Integer,List<Integer>> consEntry : consMaxMap.entrySet()) {
                for (Integer i : consEntry.getValue()) {
                    if ((!snapshotsToPurge.contains(i)) && (!snapshotsInUse.contains(i))) {
                        snapshotsToPurge.add(i);
                        reasonPerSnapshot.put(i, " [Forced Consolidation to snapshot " + consEntry.getKey() + "]");
                    } else {
                        maxConsolidationCnt--;
                    }
                }
            }

            // Step 5: Begin display of data.
            System.out.println("The database contains " + obsoleteSnapshots.size() + " obsolete snapshots. (" + percent(obsoleteSnapshots.size(), snapshots) + "%)");
            System.out.println("The database contains " + actConsolidationCnt + " snapshots that can be consolidated while maintaining PM integrity. (" + percent(actConsolidationCnt, snapshots) + "%)");
            System.out.println("The database contains " + maxConsolidationCnt + " snapshots that can be consolidated with potential PM data loss. (" + percent(maxConsolidationCnt, snapshots) + "%)");
            System.out.println("Total snapshot reduction including purge and default consolidation: " + (obsoleteSnapshots.size() + actConsolidationCnt) + " (" + percent(obsoleteSnapshots.size() + actConsolidationCnt, snapshots) + "%)");
            System.out.println("Total snapshot reduction including purge and maximal consolidation: " + (obsoleteSnapshots.size() + actConsolidationCnt + maxConsolidationCnt) + " (" + percent(obsoleteSnapshots.size() + actConsolidationCnt + maxConsolidationCnt, snapshots) + "%)");

            // These tallies are filled only from rows of the purge set returned by the listing
            // query below.
            int snapshotsInconsistent = 0;
            int snapshotsInCreation = 0;
            int snapshotsWithoutChanges = 0;
            int snapshotsForOldDevices = 0;
            HashMap<Integer,Integer> deletesPerDevice = new HashMap<Integer,Integer>();
            HashMap<Integer,Integer> typesPerDevice = new HashMap<Integer,Integer>();
            HashMap<Integer,String> namesPerDevice = new HashMap<Integer,String>();

            if (snapshotsToPurge.size() > 0) {
                String snapshotListQuery = "SELECT MD.SNAPSHOT_ID, MD.SYSTEM_TYPE, MD.SYSTEM_ID, MD.SNAPSHOT_CONSISTENT, MD.SNAPSHOT_END_TIME, "
                                           + "CASE WHEN(MD.DESCRIPTION LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%') THEN(1) ELSE(0) END AS NO_CHANGES, "
                                           + "COALESCE(SS.DISPLAY_NAME, SW.DISPLAY_NAME) AS DEVICE_NAME, COALESCE(SSS.DISPLAY_NAME, SWS.DISPLAY_NAME) AS DEVICE_SNAPSHOT_NAME "
                                           + "FROM T_RES_SNAPSHOT_METADATA MD "
                                           + "LEFT JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID=MD.SYSTEM_ID "
                                           + "LEFT JOIN T_RES_SWITCH SW ON SW.SWITCH_ID=MD.SYSTEM_ID "
                                           + "LEFT JOIN T_RES_STORAGE_SUBSYSTEM_SNAPSHOT SSS ON SSS.SUBSYSTEM_ID=MD.SYSTEM_ID AND SSS.SNAPSHOT_ID=MD.SNAPSHOT_ID "
                                           + "LEFT JOIN T_RES_SWITCH_SNAPSHOT SWS ON SWS.SWITCH_ID=MD.SYSTEM_ID AND SWS.SNAPSHOT_ID=MD.SNAPSHOT_ID "
                                           + "WHERE MD.SNAPSHOT_ID IN (";
                // The IDs come from a set, so each snapshot appears once, and the set is non-empty
                // here, so cutting the last character always removes a comma.
                for (Integer i : snapshotsToPurge) {
                    snapshotListQuery += (i + ",");
                }
                // trim trailing comma and display all merged, duplicate-free results
                snapshotListQuery = snapshotListQuery.substring(0, snapshotListQuery.length() - 1) + ")";
                snapshotListQuery += " ORDER BY MD.SYSTEM_TYPE, MD.SYSTEM_ID, MD.SNAPSHOT_ID";

                try {
                    stmt = dbCon.prepareStatement(snapshotListQuery);
                    queryResult = stmt.executeQuery();

                    System.out.println();
                    System.out.println("Snapshots to be purged:");
                    while (queryResult.next() == true) {
                        int snapshotId = queryResult.getInt(1);
                        int systemType = queryResult.getInt(2);
                        int systemId = queryResult.getInt(3);
                        int consistent = queryResult.getInt(4);
                        int noChanges = queryResult.getInt(6);
                        String deviceName = queryResult.getString(7);
                        String devSnapName = queryResult.getString(8);
                        Timestamp endTime = queryResult.getTimestamp(5);

                        // The stored reason is replaced when a row meets one of four conditions,
                        // checked in order, so a removed device's snapshot that is also
                        // inconsistent counts only as a removed device.
                        String reason = reasonPerSnapshot.get(snapshotId);
                        // Screen out types of snapshots
                        if (deviceName == null) {
                            snapshotsForOldDevices++;
                            reason = " [Removed Device]";
                        } else if (consistent == 0) {
                            snapshotsInconsistent++;
                            reason = " [Inconsistent Snapshot]";
                        } else if (endTime == null) {
                            snapshotsInCreation++;
                            reason = " [Snapshot being created]";
                        } else if (noChanges != 0) {
                            snapshotsWithoutChanges++;
                            reason = " [Empty Snapshot]";
                        }
                        // Bookkeeping stuff
                        if (typesPerDevice.get(systemId) == null) {
                            typesPerDevice.put(systemId, systemType);
                        }
                        if (namesPerDevice.get(systemId) == null) {
                            // Falls back to the name stored with the device's snapshot when no
                            // device row exists.
                            namesPerDevice.put(systemId, deviceName != null ? deviceName : devSnapName);
                        }
                        if (deletesPerDevice.get(systemId) == null) {
                            deletesPerDevice.put(systemId, 1);
                        } else {
                            deletesPerDevice.put(systemId, deletesPerDevice.get(systemId) + 1);
                        }

                        // The type label treats any system type other than 1 as a switch.
                        System.out.println("   Snapshot " + snapshotId + " for " + ((systemType == 1) ? "subsystem " : "switch ")
                                           + (deviceName != null ? deviceName : devSnapName) + " at " + endTime + reason);
                    } // end while
                    dbCon.commit();

                } catch (Throwable th) {
                    // Something failed. Better to stop now.
                    System.out.println("Failed to query snapshot list.  Exiting.  " + snapshotListQuery);
                    th.printStackTrace(System.out);
                    try { dbCon.rollback(); } catch (Exception e) {}
                    return;     // exit now
                } finally {
                    if (queryResult != null) {
                        try {queryResult.close();} catch (SQLException e) {}
                    }
                    if (stmt != null) {
                        try { stmt.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
                    }
                    stmt = null;
                    queryResult = null;
                }
            }

            // Display per-category and per-device results
            System.out.println();
            System.out.println("Snapshots to be purged per category:");
            System.out.println();
            System.out.println("   Removed device snapshots: " + snapshotsForOldDevices + " (" + percent(snapshotsForOldDevices, snapshots) + "%)");
            System.out.println("   Inconsistent snapshots:   " + snapshotsInconsistent + " (" + percent(snapshotsInconsistent, snapshots) + "%)");
            System.out.println("   Snapshots in creation:    " + snapshotsInCreation + " (" + percent(snapshotsInCreation, snapshots) + "%)");
            System.out.println("   Empty snapshots:          " + snapshotsWithoutChanges + " (" + percent(snapshotsWithoutChanges, snapshots) + "%)");
            // The no-historical-data figure is the obsolete count minus the four category counts
            // above.
            System.out.println("   No historical data:       " + (obsoleteSnapshots.size() - snapshotsForOldDevices - snapshotsInconsistent - snapshotsInCreation - snapshotsWithoutChanges) + " (" + percent(obsoleteSnapshots.size() - snapshotsForOldDevices - snapshotsInconsistent - snapshotsInCreation - snapshotsWithoutChanges, snapshots) + "%)");
            System.out.println("   Default consolidation:    " + actConsolidationCnt + " (" + percent(actConsolidationCnt, snapshots) + "%)");
            System.out.println("   Maximal consolidation:    " + maxConsolidationCnt + " (" + percent(maxConsolidationCnt, snapshots) + "%)");

            System.out.println();
            System.out.println("Snapshots to be purged per device:");
            // Totals come from the step 0 counts, which are keyed by the same system ID.
            for (Integer i : deletesPerDevice.keySet()) {
                int deletes = deletesPerDevice.get(i);
                int totals = snapshotsPerDevice.get(i);
                int type = typesPerDevice.get(i);
                String name = namesPerDevice.get(i);
                System.out.println("   " + ((type == 1) ? "Subsystem " : "Switch ") + name + ": " + deletes + " out of " + totals + " (" + percent(deletes, totals) + "%)");
            }
        } catch (Exception exc) {
            exc.printStackTrace(System.out);
        }
        System.out.println();
        System.out.println("...Analysis complete.");
    }

    /**
     * Returns one row per system as {system ID, display name, ArrayList of snapshot IDs};
     * systemType 2 reads the switch table and any other value reads the subsystem table. On a
     * query failure, the rows gathered so far are returned.
     */
    private Object[][] findOrphanedSnapshots(DBConnection dbCon, int systemType) {
        HashMap<Integer,ArrayList<Integer>> orphans = new HashMap<Integer,ArrayList<Integer>>();
        HashMap<Integer,String> deviceNames = new HashMap<Integer,String>();
        DBPreparedStatement stmt = null;
        DBResultSet queryResult = null;

        String orphanedSnapshotQuery;
        if (systemType == 2) {
            orphanedSnapshotQuery = "SELECT DISTINCT SNAPSHOT_ID, SWITCH_ID, DISPLAY_NAME FROM "
                               + "  T_RES_SWITCH_SNAPSHOT "
                               + "WHERE "
                               + " SNAPSHOT_ID NOT IN "
                               + "(SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA)";
        } else {
            orphanedSnapshotQuery = "SELECT DISTINCT SNAPSHOT_ID, SUBSYSTEM_ID, DISPLAY_NAME FROM "
                              + "  T_RES_STORAGE_SUBSYSTEM_SNAPSHOT "
                              + "WHERE "
                              + " SNAPSHOT_ID NOT IN "
                              + "(SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA)";
        }

        try {
            stmt = dbCon.prepareStatement(orphanedSnapshotQuery);
            queryResult = stmt.executeQuery();

            while (queryResult.next() == true) {
                int snap = queryResult.getInt(1);
                int sys = queryResult.getInt(2);
                String name = queryResult.getString(3);
                ArrayList<Integer> temp = null;
                if ((temp = orphans.get(sys)) == null) {
                    orphans.put(sys, temp = new ArrayList<Integer>());
                }
                temp.add(snap);
                // For each system, the name from the last row seen is kept.
                deviceNames.put(sys, name);
            } // end while

            dbCon.commit();
        } catch (Throwable th) {
            System.out.println("Failed to query orphaned snapshots.  Exiting.  " + orphanedSnapshotQuery);
            th.printStackTrace(System.out);
            try { dbCon.rollback(); } catch (Exception e) {}
        } finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
            }
        }

        int i = 0;
        Object[][] retVal = new Object[orphans.size()][];
        // Row order follows the HashMap's key order, which is unspecified.
        for (Integer sys : orphans.keySet()) {
            retVal[i++] = new Object[]{sys, deviceNames.get(sys), orphans.get(sys)};
        }
        return retVal;
    }

    /**
     * Returns a map from system ID to the snapshot IDs its performance monitor counts as in use;
     * the source depends on whether any collector threads are running in this JVM.
     */
    private Map<Integer,List<Integer>> estimateSnapshotsInUse(DBConnection dbCon) {
        Map<Integer,List<Integer>> retVal = new HashMap<Integer,List<Integer>>();
        DBPreparedStatement stmt = null;
        DBResultSet queryResult = null;

        // Step 1: Are perf mons associated with a snapshot?
        HashMap<Integer, Integer> snapshotsInUse = getSnapshotsUsedByRunningPerfMonitors();
        if (snapshotsInUse != null && !snapshotsInUse.isEmpty()) {
            // With running collectors, every snapshot of the system at or above the collector's
            // snapshot ID counts: with in-use ID 40 and snapshots 40, 41 and 42, the list is [40,
            // 41, 42], and a note is printed because it holds more than one.
            String snapshotInUseQuery = "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = 1 AND SYSTEM_TYPE IN (1,2) "
                                     + "AND SYSTEM_ID = ? AND SNAPSHOT_ID >= ?";

            try {
                // One prepared statement is reused with new parameters for each system, and each
                // result set is closed before the next run.
                stmt = dbCon.prepareStatement(snapshotInUseQuery);
                // Run a per-row query
                for (Integer systemId : snapshotsInUse.keySet()) {
                    Integer snapshotId = snapshotsInUse.get(systemId);
                    stmt.setInt(1, systemId);
                    stmt.setInt(2, snapshotId);
                    queryResult = stmt.executeQuery();

                    // Create a list for this system
                    List<Integer> snapList = new ArrayList<Integer>();
                    while (queryResult.next() == true) {
                        snapList.add(queryResult.getInt(1));
                    }
                    if (snapList.size() != 1) {
                        System.out.println("   Performance monitor for device " + systemId + " has " + snapList.size() + " snapshot IDs in use, including " + snapshotId + ".");
                    }
                    retVal.put(systemId, snapList);
                    try {queryResult.close();} catch (Exception e) {}
                }
                dbCon.commit();

            } catch (Throwable th) {
                System.out.println("Failed to query snapshot list.  Exiting.  " + snapshotInUseQuery);
                th.printStackTrace(System.out);
                try { dbCon.rollback(); } catch (Exception e) {}
            } finally {
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
                }
            }

        } else {
            // Without running collectors, each device in one of the listed monitor states is
            // credited only with its highest consistent snapshot ID.
            String snapshotInUseQuery = "SELECT MS.DEV_ID, MAX(SM.SNAPSHOT_ID) FROM T_PMM_MONITOR_STATE MS "
                                     + "JOIN T_RES_SNAPSHOT_METADATA SM ON SM.SYSTEM_ID=MS.DEV_ID "
                                     + "WHERE SM.SNAPSHOT_TYPE = 1 AND SM.SYSTEM_TYPE IN (1,2) "
                                     + "AND SM.SNAPSHOT_CONSISTENT=1 AND MS.STATE IN (2,3,4,6) "
                                     + "GROUP BY MS.DEV_ID";

            try {
                stmt = dbCon.prepareStatement(snapshotInUseQuery);
                queryResult = stmt.executeQuery();

                while (queryResult.next() == true) {
                    // Arrays.asList gives a fixed-size list holding the single ID.
                    retVal.put(queryResult.getInt(1), Arrays.asList(queryResult.getInt(2)));
                }
                dbCon.commit();

            } catch (Throwable th) {
                System.out.println("Failed to query snapshot list.  Exiting.  " + snapshotInUseQuery);
                th.printStackTrace(System.out);
                try { dbCon.rollback(); } catch (Exception e) {}
            } finally {
                if (queryResult != null) {
                   try {queryResult.close();} catch (Exception e) {}
                }
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
                }
            }
        }

        return retVal;
    }

    /**
     * Removes snapshot rows that have no metadata row: each one gets a placeholder metadata row,
     * then SnapshotService.deleteSnapshot is called with its ID, one at a time.
     */
    private void purgeOrphanedSnapshots(DBConnection dbCon) {
        Object[][] orphanedSubsystems = findOrphanedSnapshots(dbCon, 1);
        Object[][] orphanedSwitches = findOrphanedSnapshots(dbCon, 2);
        HashSet<Integer> snapshotList = new HashSet<Integer>();
        if ((orphanedSubsystems.length == 0) && (orphanedSwitches.length == 0)) {
            // shortcut exit
            System.out.println("No orphaned snapshots were detected.");
            return;
        }
        // Display summary of work
        int snapshotCount = 0;
        for (Object[] system : orphanedSubsystems) {
            snapshotCount += ((ArrayList<Integer>) system[2]).size();
        }
        for (Object[] system : orphanedSwitches) {
            snapshotCount += ((ArrayList<Integer>) system[2]).size();
        }
        System.out.println("Detected " + snapshotCount + " orphaned snapshots, for " + (orphanedSubsystems.length + orphanedSwitches.length) + " devices.");
        System.out.println();
        System.out.println("Orphaned snapshots to be purged per device:");
        for (Object[] system : orphanedSubsystems) {
            System.out.println("   " + (String) system[1] + ": " + ((ArrayList<Integer>) system[2]).size());
        }
        for (Object[] system : orphanedSwitches) {
            System.out.println("   " + (String) system[1] + ": " + ((ArrayList<Integer>) system[2]).size());
        }
        System.out.println();
        System.out.println("Orphaned snapshots to be purged:");
        for (Object[] system : orphanedSubsystems) {
            for (Integer snapId : (ArrayList<Integer>) system[2]) {
                snapshotList.add(snapId);
                System.out.println("   Snapshot " + snapId + " for subsystem " + system[1]);
            }
        }
        for (Object[] system : orphanedSwitches) {
            for (Integer snapId : (ArrayList<Integer>) system[2]) {
                snapshotList.add(snapId);
                System.out.println("   Snapshot " + snapId + " for switch " + system[1]);
            }
        }
        System.out.println();

        // Dummy snapshot metadata record inserted for each orphaned snapshot before it is purged.
        final String metadataInsert = "INSERT INTO T_RES_SNAPSHOT_METADATA VALUES (?, ?, ?, ?, 0, 1, ?, null, null)";
        final String metadataDelete = "DELETE FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_ID=?";
        DBPreparedStatement insertStmt = null;
        DBPreparedStatement deleteStmt = null;
        int successCount = 0;
        int totalCount = 0;

        System.out.println("   For detailed output, check log/traceSnapshots_0.log in the current working directory.");

        try {
            insertStmt = dbCon.prepareStatement(metadataInsert);
            deleteStmt = dbCon.prepareStatement(metadataDelete);
            // Step 1: Put in fake metadata records
            for (Object[] system : orphanedSubsystems) {
                for (int i = 0; i < ((ArrayList<Integer>) system[2]).size(); i++) {
                    Integer snapId = ((ArrayList<Integer>) system[2]).get(i);
                    insertStmt.setInt(1, snapId);
                    // Timestamp(0) is the Java epoch instant and fills both time columns.
                    insertStmt.setTimestamp(2, new Timestamp(0));
                    insertStmt.setInt(3, (Integer) system[0]);
                    insertStmt.setInt(4, 1);                     // system type
                    insertStmt.setTimestamp(5, new Timestamp(0));
                    insertStmt.execute();
                    // Each placeholder is committed on its own before its delete attempt.
                    dbCon.commit();

                    // Step 2: Purge snapshots one at a time
                    try {
                        totalCount++;
                        SnapshotService.deleteSnapshot(snapId);
                        successCount++;
                        // Progress is printed every 20 attempts, for example after the 20th and
                        // the 40th.
                        if (totalCount % 20 == 0) {
                            System.out.println("   ... completed processing " + totalCount + " snapshots ...");
                        }
                    } catch (Exception e) {
                        System.out.println("   Failed to purge snapshot " + snapId + " for device " + system[1] + ". [" + e.getLocalizedMessage() + "]");

                        // Clean up our special record if the purge failed. At least things will not get any worse.
                        try {
                            // Removing the placeholder after a failed delete leaves the orphan as
                            // it was before this pass.
                            deleteStmt.setInt(1, snapId);
                            deleteStmt.execute();
                            dbCon.commit();
                        } catch (Exception exc) {
                            exc.printStackTrace(System.out);
                        }

                        // Exception: Do hack where it purges the offending table and then reruns the purge.
                        if (e instanceof SQLIntegrityConstraintViolationException) {
                            // The table name is cut from the exception message, from 'T_RES_'
                            // through the next '_SNAPSHOT'; a message naming T_RES_X_SNAPSHOT
                            // selects that table, whose rows for this snapshot are then deleted.
                            int idx1 = e.getMessage().indexOf("T_RES_");
                            int idx2 = e.getMessage().indexOf("_SNAPSHOT", idx1 + 1);
                            Statement stmt = null;
                            if ((idx1 >= 0) && (idx2 > idx1)) {
                                try {
                                    System.out.print("      retrying ...");
                                    String tableName = e.getMessage().substring(idx1, idx2 + "_SNAPSHOT".length());
                                    String deleteSQL = "delete from " + tableName + " where snapshot_id=" + snapId;
                                    stmt = dbCon.createStatement();
                                    stmt.executeUpdate(deleteSQL);
                                    dbCon.commit();
                                    // Try again
                                    System.out.println();
                                    // Stepping i back reruns the same snapshot, placeholder insert
                                    // included, and totalCount is lowered so the retry is not
                                    // counted twice.
                                    i--;
                                    totalCount--;
                                } catch (Exception e2) {
                                    // If the table cleanup fails, the loop moves on to the next
                                    // snapshot.
                                    System.out.println(" failed");
                                } finally {
                                    if (stmt != null) {
                                        try { stmt.close(); } catch (SQLException e1) {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Switches follow the same steps, with system type 2 in the placeholder.
            for (Object[] system : orphanedSwitches) {
                for (int i = 0; i < ((ArrayList<Integer>) system[2]).size(); i++) {
                    Integer snapId = ((ArrayList<Integer>) system[2]).get(i);
                    insertStmt.setInt(1, snapId);
                    insertStmt.setTimestamp(2, new Timestamp(0));
                    insertStmt.setInt(3, (Integer) system[0]);
                    insertStmt.setInt(4, 2);                     // system type
                    insertStmt.setTimestamp(5, new Timestamp(0));
                    insertStmt.execute();
                    dbCon.commit();

                    // Step 2: Purge snapshots one at a time
                    try {
                        totalCount++;
                        SnapshotService.deleteSnapshot(snapId);
                        successCount++;
                        if (totalCount % 20 == 0) {
                            System.out.println("   Completed processing " + totalCount + " snapshots ...");
                        }
                    } catch (Exception e) {
                        System.out.println("   Failed to purge snapshot " + snapId + " for device " + system[1] + ". [" + e.getLocalizedMessage() + "]");

                        // Clean up our special record if the purge failed. At least things will not get any worse.
                        try {
                            deleteStmt.setInt(1, snapId);
                            deleteStmt.execute();
                            dbCon.commit();
                        } catch (Exception exc) {
                            exc.printStackTrace(System.out);
                        }

                        // Exception: Do hack where it purges the offending table and then reruns the purge.
                        if (e instanceof SQLIntegrityConstraintViolationException) {
                            int idx1 = e.getMessage().indexOf("T_RES_");
                            int idx2 = e.getMessage().indexOf("_SNAPSHOT", idx1 + 1);
                            Statement stmt = null;
                            if ((idx1 >= 0) && (idx2 > idx1)) {
                                try {
                                    System.out.print("      retrying ...");
                                    String tableName = e.getMessage().substring(idx1, idx2 + "_SNAPSHOT".length());
                                    String deleteSQL = "delete from " + tableName + " where snapshot_id=" + snapId;
                                    stmt = dbCon.createStatement();
                                    stmt.executeUpdate(deleteSQL);
                                    dbCon.commit();
                                    // Try again
                                    System.out.println();
                                    i--;
                                    totalCount--;
                                } catch (Exception e2) {
                                    System.out.println(" failed");
                                } finally {
                                    if (stmt != null) {
                                        try { stmt.close(); } catch (SQLException e1) {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // An exception from an insert or its commit ends both loops; results for earlier
            // snapshots stay committed.
            System.out.println("Failed to insert dummy metadata entry.  Exiting.  " + metadataInsert);
            th.printStackTrace(System.out);
            try { dbCon.rollback(); } catch (Exception e) {}
        } finally {
            // Closing statements
            if (insertStmt != null) {
                try { insertStmt.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
            }
            if (deleteStmt != null) {
                try { deleteStmt.close(); } catch (SQLException se) { se.printStackTrace(System.out); }
            }
        }
        // Display results
        System.out.println("   Successfully purged " + successCount + " snapshots out of " + totalCount + " total.");
    }

    /**
     * Flags match case-insensitively and take the next argument as their value; a flag given as
     * the last argument has no value and is reported as unrecognized. For '-purge all -db X' the
     * map holds -purgeall and -db=X.
     */
    private static HashMap<String,String> parseArgs(String[] args) {
        HashMap<String,String> retVal = new HashMap<String,String>();

        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("-host") && i+1 < args.length) {
                retVal.put("-host", args[++i]);
            } else if (args[i].equalsIgnoreCase("-port") && i+1 < args.length) {
                retVal.put("-port", args[++i]);
            } else if (args[i].equalsIgnoreCase("-db") && i+1 < args.length) {
                retVal.put("-db", args[++i]);
            } else if (args[i].equalsIgnoreCase("-schema") && i+1 < args.length) {
                retVal.put("-schema", args[++i]);
            } else if (args[i].equalsIgnoreCase("-user") && i+1 < args.length) {
                retVal.put("-user", args[++i]);
            } else if (args[i].equalsIgnoreCase("-pwd") && i+1 < args.length) {
                retVal.put("-pwd", args[++i]);
            } else if (args[i].equalsIgnoreCase("-purge") && i+1 < args.length) {
                // -purge maps to one of three keys, -purgeall, -purgeorphans or -purge with a
                // checked integer, which main tests in that order.
                String parm = args[++i];
                if (parm.equalsIgnoreCase("all")) {
                    retVal.put("-purgeall", "");
                } else if (parm.equalsIgnoreCase("orphans")) {
                    retVal.put("-purgeorphans", "");
                } else {
                    try {
                        int snapId = Integer.parseInt(parm);
                        // validation passed
                        retVal.put("-purge", String.valueOf(snapId));
                    } catch (NumberFormatException nfe) {
                        // An invalid -purge value adds no key, so main falls through to the
                        // analysis.
                        System.out.println("Invalid argument '" + parm + "' for parameter -purge.  Specify 'all', 'orphans', or an integer snapshot ID.");
                    }
                }
            } else {
                System.out.println("Unrecognized parameter \"" + args[i] + "\" is ignored.");
            }
        }

        return retVal;
    }

    private static void initTpcDb(HashMap<String, String> args) {
        String hostName = "localhost";
        String portNum = "50000";
        String dbName = "TPCDB";
        String schema = "TPC";
        String userName = "db2admin";
        String password = "password";

        // Set up values based on passed-in hash table
        String temp;
        if ((temp = args.get("-host")) != null) {
            hostName = temp;
        }
        if ((temp = args.get("-port")) != null) {
            portNum = temp;
        }
        if ((temp = args.get("-db")) != null) {
            dbName = temp;
        }
        if ((temp = args.get("-schema")) != null) {
            schema = temp;
        }
        if ((temp = args.get("-user")) != null) {
            userName = temp;
        }
        if ((temp = args.get("-pwd")) != null) {
            password = temp;
        }

        System.out.print("Initializing IBM Spectrum Control database connection pool...");
        System.setProperty("tpc.environment", "External_Server");
        // The schema is uppercased, so '-schema tpc' and '-schema TPC' give the same pool.
        DBConnPoolDataSource.initialize("com.ibm.db2.jcc.DB2Driver",
                                        "jdbc:db2://" + hostName + ":" + portNum + "/" + dbName,
                                        schema.toUpperCase(),
                                        userName, password, 10);
        System.out.println("ok");
    }

    private static double percent(long numerator, long divisor) {
        // Rounds to one decimal place: 37 of 120 gives 37000/120 = 308.33, which rounds to 308 and
        // becomes 30.8. A zero divisor with a zero numerator gives NaN, which Math.round turns
        // into 0.
        return Math.round(numerator * 1000.0 / divisor) / 10.0;
    }

}
