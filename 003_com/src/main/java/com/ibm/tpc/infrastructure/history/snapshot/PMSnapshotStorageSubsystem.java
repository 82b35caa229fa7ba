package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This is the concrete class for taking PM snapshot for storage subsystem.
 */
public class PMSnapshotStorageSubsystem extends SnapshotBase {

	/**
	 * Stored in the snapshot metadata row as the system type and used to pick the type 1 vendor
	 * model tables. Keep it in step with the value passed to the shared and change rover snapshot
	 * calls.
	 */
	public static final short systemType_ = 1;
    private static final String systemName_ = "PM Storage Subsystem View";

    /**
     * Trace logger object
     */
    private static ILogger traceLogger = null;
    private static final String CLASSNAME = PMSnapshotStorageSubsystem.class.getName();

    /**
     * Tracing flag
     */
    private static boolean TRACE = false;

    static {

        // open a trace logger for this manager
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");

        // TRACE is set once, when the class loads. Turning the trace logger on later does not
        // enable tracing for this class until it is loaded again.
        if (traceLogger != null) {

            // turn on all the tracing options if trace logger is on
            TRACE = traceLogger.isLogging();
        }

    }

    /**
     * Create the existing instrumentation, then
     * update the subsystem snapshot and shared snapshot tables.
     *
     * @param sqlConn       database connection
     * @param snapshotName  name to give the snapshot, may be null
     * @param deviceKey     key of the device
     * @return the metadata of the created snapshot
     */
    public static SnapshotMetadata create(DBConnection sqlConn, String snapshotName, String deviceKey)
            throws Exception {
        // The arguments are folded into the method name so every trace record from one call can be
        // told apart. A null snapshot name prints as "null".
        String methodName = " create(" + snapshotName + ", " + deviceKey + " )";

        int NUM_IDS = 1;
        int snapshotId = -1;
        SnapshotMetadata snapMd = null;
        boolean bBaseSnapshotCreatedSuccessfully = false;
        long time = 0;

        // Propagate subsystem and disks status to device table
        PropagateDeviceStatus.propagateStatus("SUBSYSTEM", deviceKey, sqlConn, false);
        // The wait clock starts after status propagation, so the reported wait time covers only
        // the waits for the lock gates and delete threads below.
        long waitTime = System.currentTimeMillis();

        // Number of threads waiting for access to common tables to be created
        Integer pmCreateThreadCount = new Integer(0);
        // Number of threads waiting for access to common tables to be created
        Integer createThreadCount = new Integer(0);
        // Number of threads waiting for access to common tables to be deleted
        Integer createDeleteThreadCount = new Integer(0);

        // Instrumentation
        Instrumenter viewInst_ = new Instrumenter("Type: " + systemType_ + "(" + systemName_ + ")");
        Instrumenter crInst = null;

        // array to hold upper bounds for the shared snapshot
        int[] upperBounds = {-1, -1, -1, -1};

        Timestamp currTs;
        try {
            // These counters are raised before any waiting. A delete thread that arrives meanwhile
            // therefore already sees a pending create and holds back in waitForCreate. Each
            // increment is matched by exactly one decrement in the outer finally, even when this
            // method throws.
            pmCreateThreadCount = new Integer(pmCreateThreadCount_.incrementAndGet());
            createThreadCount = new Integer(createThreadCount_.incrementAndGet());
            createDeleteThreadCount = new Integer(createDeleteThreadCount_.incrementAndGet());
            if (TRACE) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
                traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                        " Thread counts incremented: PMCreate("
                                + pmCreateThreadCount.toString()
                                + ") Create("
                                + createThreadCount.toString()
                                + ") CreateDelete("
                                + createDeleteThreadCount.toString()
                                + ")");
            }

            //Wait if common table creation is in progress
            if (crCommonTableCreateThreadActive_.get()) {
                // This lock is used as a gate, not held for the create. If the CR thread owns it,
                // lock() blocks until the CR thread is done. It is then released at once, so
                // several PM creates can run side by side afterwards. The finally always unlocks,
                // which assumes lock() returned normally.
                try {
                    if (!pmCreateTableLock_.tryLock()) {
                        if (TRACE) {
                            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                    " Waiting for creation of common PM tables by CR thread.");
                        }
                        // Reached only when tryLock failed, so this thread blocks here until the
                        // common table creation releases the lock.
                        pmCreateTableLock_.lock();
                    }
                } finally {
                    if (TRACE) {
                        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                " Unlocking common PM tables.");
                    }
                    pmCreateTableLock_.unlock();
                }
            }

            //Wait if PM Storage SS common tables delete is in progress
            if (pmDeleteThreadCount_.get() > 0) {
                //Wait for pm delete threads to complete
                waitForPMDelete();
            }

            //Wait if CR Storage SS common tables delete is in progress
            if (crCommonTableDeleteThreadActive_.get()) {
                // This is the same gate pattern as above, for shared CR table deletion. The lock
                // is taken only to wait for the current holder and is released immediately.
                try {
                    if (!crSharedDeleteTableLock_.tryLock()) {
                        if (TRACE) {
                            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                    " Waiting for deletion of shared CR tables.");
                        }
                        crSharedDeleteTableLock_.lock();
                    }
                } finally {
                    if (TRACE) {
                        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                " Unlocking deletion of shared CR tables.");
                    }
                    crSharedDeleteTableLock_.unlock();
                }
            }

            //Report the wait time
            waitTime = System.currentTimeMillis() - waitTime;
            System.out.println("PM SS Snapshot Device (" + deviceKey
                    + ") wait create time : " + waitTime + " milliseconds ");

            // Only the metadata insert, the vendor model snapshot and the shared instrumentation
            // update run under vendorModelTableLock_. Type 1 creates on different devices are
            // serialised for that part only. The shared snapshot tables are built after the lock
            // is released.
            try {
                // Lock the type 1 system model tables for create
                vendorModelTableLock_.lock();

                // Take start timestamp
                time = System.currentTimeMillis();

                // Start instrumentation, create table and take start timestamp.
                viewInst_.restart(sqlConn);

                // Get the new snapshot ID
                snapshotId = AutoIdentifier.getIdentifier(9, 1);

                // Get the current database timestamp
                currTs = CurrentTime.getTimestamp(sqlConn);

                // Create snapshot meta-data row in database and set the system type and id for this snapshot.
                snapMd = SnapshotUtil.createSnapshotMetadata(sqlConn, snapshotId, currTs, Integer.parseInt(deviceKey),
                        systemType_, false, (short) 1, null);
                // The metadata row is created without a name. The name is written in a second
                // update only when the caller supplied one, so a null name leaves the column as
                // createSnapshotMetadata set it.
                if (snapMd != null && snapshotName != null) {
                    snapMd.setName(snapshotName);
                    snapMd.update(sqlConn);
                }

                //Save meta-data
                sqlConn.commit();

                // Restart instrumentation for change rover
                Snapshot.configChange4Snapshot(systemType_, snapshotId, viewInst_);

                // Get the change rover instrumentation for the device
                crInst = detectCRInstrumentation(sqlConn, deviceKey);

                // Get the upper bound for the system tables
                int upperBound = SnapshotUtil.getUpperBoundSnapshot(sqlConn,
                        1,
                        systemType_,
                        snapshotId,
                        -1);

                // Create system snapshot for the vendor model
                createSnapshot4VendorModel(sqlConn,
                        snapshotId,
                        systemType_,
                        viewInst_,
                        deviceKey,
                        false,
                        upperBound);

                // Update shared instrumentation
                Instrumenter sharedInst = updateSharedInstrumentation(sqlConn, viewInst_, deviceKey, snapshotId);
                // Shared instrumentation counters are folded into the view counters only when an
                // instrumenter came back. A null result adds nothing.
                if (sharedInst != null) {
                    viewInst_.advanceCounters(sharedInst);
                }

            } finally {
                // Unlock the type 1 system model tables
                vendorModelTableLock_.unlock();
            }
            // Get upper bounds for system tables
            upperBounds[0] = SnapshotUtil.getUpperBoundSnapshot(sqlConn,
                    1,
                    3,
                    snapshotId,
                    -1);

            // Slot 1 takes the bound for type 5. Slots 2 and 3 stay at -1 when passed to
            // createSharedSnapshot.
            upperBounds[1] = SnapshotUtil.getUpperBoundSnapshot(sqlConn,
                    1,
                    5,
                    snapshotId,
                    -1);

            // Construct the shared tables for this system snapshot
            Instrumenter sharedInst = createSharedSnapshot(sqlConn,
                    snapshotId,
                    systemType_,
                    viewInst_,
                    deviceKey,
                    false,
                    upperBounds);
            // Shared table statistics are recorded under instrumentation type 2, separate from the
            // view's own counters.
            if (sharedInst != null) {
                addInstrumentation(sqlConn, sharedInst, deviceKey, (short) 2);
            }

            // Add change rover counters to the view instrumentation
            if (crInst != null) {
                viewInst_.advanceCounters(crInst);
            }

            // This is set only after every step succeeded. Any exception before this point leaves
            // it false, and the finally then marks the metadata row.
            bBaseSnapshotCreatedSuccessfully = true;

        } catch (SQLException sqlEx) {
            // If we have problems then roll back any changes made for this device
            try {
                // If we have problems then roll back any changes made to create the meta-data
                if (sqlConn != null && !sqlConn.isClosed()) {
                    // The rollback undoes only the work since the metadata commit. The committed
                    // metadata row itself is handled in the finally.
                    sqlConn.rollback();
                }
            } catch (SQLException sqlEx1) {
                if (TRACE)
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                            sqlEx1);
            }
            if (TRACE)
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);
            throw sqlEx;
        } finally {
            // On failure, the committed metadata row is given an end time and committed, so it is
            // not left looking like a snapshot still in progress. Errors here are only traced, so
            // the original exception is still the one thrown.
            try {
                // If the base snapshot is not created successfully, mark the row for purge, if the EndTime is not set!
                if (sqlConn != null
                        && !sqlConn.isClosed()
                        && (!bBaseSnapshotCreatedSuccessfully)
                        && (snapMd != null)) {
                    // Current timestamp
                    currTs = CurrentTime.getTimestamp(sqlConn);

                    snapMd.setSnapshotEndTime(currTs);
                    snapMd.update(sqlConn);

                    sqlConn.commit();
                }
            } catch (Exception ex) {
                if (TRACE)
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                            ex);
            } finally {
                // Decrement thread count, notify any threads if they are waiting (count = 0)
                // for locks to be removed
                pmCreateThreadCount = new Integer(pmCreateThreadCount_.decrementAndGet());
                // The count is clamped to 0 and notify is called under the counter's own monitor.
                // A thread in waitForCreate or waitForPMDelete waiting on that object wakes once
                // no creates remain. The clamp keeps an extra decrement from leaving a negative
                // count.
                if (pmCreateThreadCount_.get() <= 0) {
                    synchronized (pmCreateThreadCount_) {
                        pmCreateThreadCount_.set(0);
                        pmCreateThreadCount_.notify();
                    }
                }

                // Decrement thread count, notify any threads if they are waiting (count = 0)
                // for locks to be removed
                createThreadCount = new Integer(createThreadCount_.decrementAndGet());
                if (createThreadCount_.get() <= 0) {
                    synchronized (createThreadCount_) {
                        createThreadCount_.set(0);
                        createThreadCount_.notify();
                    }
                }

                // Decrement thread count, notify any threads if they are waiting (count = 0)
                // for locks to be removed
                createDeleteThreadCount = new Integer(createDeleteThreadCount_.decrementAndGet());
                if (createDeleteThreadCount_.get() <= 0) {
                    synchronized (createDeleteThreadCount_) {
                        createDeleteThreadCount_.set(0);
                        createDeleteThreadCount_.notify();
                    }
                }

                // Take snapshot end timestamp, and save statistics
                if (time != 0) {
                    time = System.currentTimeMillis() - time;
                }
                System.out.println("PM SS Snapshot (" + snapshotId + ") create time : " + time + " milliseconds ");
                if (TRACE) {
                    // setEndTs runs only when tracing is on, so the view instrumentation end
                    // timestamp is recorded only in traced runs.
                    viewInst_.setEndTs(sqlConn);
                    if (time != 0) {
                        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                "Create time for snapshot id " + snapshotId + " = " + time);
                    }
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                            " Thread counts decremented: PMCreate("
                                    + pmCreateThreadCount.toString()
                                    + ") Create("
                                    + createThreadCount.toString()
                                    + ") CreatePMDelete("
                                    + createDeleteThreadCount.toString()
                                    + ")");
                    traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
                }
            }
        }

        // This is reached only on success. It can still be null if createSnapshotMetadata returned
        // null; in that case the name update and the failure marking were both skipped.
        return snapMd;
    }

    /**
     * Delete the given snapshot from the subsystem snapshot and shared snapshot tables.
     *
     * @param sqlConn     database connection
     * @param snapshotId  id of the snapshot to delete
     */
    public static void delete(DBConnection sqlConn, int snapshotId)
            throws SQLException {
        String methodName = " delete(" + snapshotId + ")";

        Integer pmDeleteThreadCount = new Integer(0);
        int systemId = -1;
        Integer createDeleteThreadCount = new Integer(0);
        long time = 0;

        // The wait clock starts before the instrumentation setup and all the waits below, so the
        // reported delete wait time includes them.
        long waitTime = System.currentTimeMillis();

        // Get instrumentation
        Instrumenter viewInst_ = new Instrumenter("Type: " + systemType_ + "(" + systemName_ + ")");

        // array to hold boundary snapshots for each table
        int[][] boundarySnapshots = {
                {-1, -1, -1, -1},
                {-1, -1, -1, -1}
        };

        // Configure the Change Rover Instrumentation for PM
        Snapshot.configChange4Snapshot(systemType_, snapshotId, viewInst_);

        // Thread and lock management
        try {
            // Check the number of pm create threads, if greater than zero then
            // suspend until they are finished
            createDeleteThreadCount = new Integer(createDeleteThreadCount_.incrementAndGet());
            // createDeleteThreadCount_ is raised first so that creates and deletes share one
            // activity count, which is lowered again in the finally.
            if (TRACE) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
                traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                        " Create/Delete Thread Count incremented to: "
                                + createDeleteThreadCount.toString());
            }

            // Wait for any pending create threads on this subsystem to finish
            waitForCreate();

            // Count this thread as a PM delete thread
            pmDeleteThreadCount = new Integer(pmDeleteThreadCount_.incrementAndGet());

            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                        " PM Delete Thread Count incremented to: "
                                + pmDeleteThreadCount.toString());
            }

            // While new creates are waiting to run, wait for them to be started (incremented createCount_ > 0)
            while (createThreadCount_.get() > 0) {
                try {
                    pmDeleteThreadCount_.decrementAndGet();
                    // As in create, the count is clamped at 0 and waiters on this counter's
                    // monitor are notified.
                    if (pmDeleteThreadCount_.get() <= 0) {
                        synchronized (pmDeleteThreadCount_) {
                            pmDeleteThreadCount_.set(0);
                            pmDeleteThreadCount_.notify();
                        }
                    }
                    waitForCreate();
                } finally {
                    pmDeleteThreadCount_.incrementAndGet();
                }
            }
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                        " PM Delete Thread Count after wait: "
                                + pmDeleteThreadCount.toString());
            }

            //Wait if CR shared table deletion is in progress
            if (crCommonTableDeleteThreadActive_.get()) {
                try {
                    if (!crSharedDeleteTableLock_.tryLock()) {
                        if (TRACE) {
                            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                    " Waiting for deletion of shared CR tables.");
                        }
                        crSharedDeleteTableLock_.lock();
                    }
                } finally {
                    if (TRACE) {
                        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                " Unlocking deletion of shared CR tables.");
                    }
                    crSharedDeleteTableLock_.unlock();
                }
            }

            // The reported wait covers waitForCreate, the give-way loop and the CR deletion gate.
            waitTime = System.currentTimeMillis() - waitTime;
            System.out.println("PM SS Snapshot (" + snapshotId + ") delete wait time : "
                    + waitTime + " milliseconds ");

            // Lock shared deletion of common tables
            try {
                // Only the vendor model delete and the boundary queries run under
                // sharedDeletionTableLock_. The system id and the bounds are fixed here, while
                // other deletes are excluded. The shared table purge itself runs after the lock is
                // released.
                sharedDeletionTableLock_.lock();

                // Take start timestamp
                time = System.currentTimeMillis();

                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                            " Locking common PM delete tables.");
                }

                // Start instrumentation, create table and take start timestamp.
                viewInst_.restart(sqlConn);

                // Delete the vendor model snapshot and get its system ID
                systemId = deleteSnapshot4VendorModel(sqlConn,
                        systemType_,
                        -1,
                        snapshotId,
                        viewInst_);

                // Get boundary snapshots for shared tables
                boundarySnapshots[0] = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn,
                        1,
                        2,
                        snapshotId,
                        systemId);
                // Row 0 holds the bounds for type 2 and row 1 for type 5. Each row has four slots,
                // filled by getMinMaxAndLowUpperBoundSnapshot.
                boundarySnapshots[1] = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn,
                        1,
                        5,
                        snapshotId,
                        systemId);

            } finally {
                sharedDeletionTableLock_.unlock();
            }

            // Delete shared snapshot tables
            deleteSharedSnapshot(sqlConn,
                    systemType_,
                    String.valueOf(systemId),
                    snapshotId,
                    false,
                    boundarySnapshots,
                    viewInst_);

            // Delete the metadata table row for the snapshot
            Hashtable<Object, String> htWhereClause = new Hashtable<Object, String>();
            // The metadata row is deleted last, in the same transaction as the shared table
            // deletes. A failure anywhere before this commit rolls everything back together, and
            // the snapshot stays listed.
            htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            SnapshotMetadata.deletes(sqlConn, htWhereClause);

            // Save all the delete statements
            sqlConn.commit();
        } catch (SQLException sqlEx) {
            // If we have problems then roll back any changes made for this device
            try {
                // If we have problems then roll back any changes made to create the meta-data
                if (sqlConn != null && !sqlConn.isClosed()) {
                    // This rollback covers every delete in this call, because nothing is committed
                    // before the single commit above.
                    sqlConn.rollback();
                }
            } catch (SQLException sqlEx1) {
                if (TRACE)
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                            sqlEx1);
            }
            if (TRACE)
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);
            throw sqlEx;
        } finally {
            // Decrement thread count, notify any threads if they are waiting (count = 0) for locks to be removed

            createDeleteThreadCount = new Integer(createDeleteThreadCount_.decrementAndGet());
            if (createDeleteThreadCount_.get() <= 0) {
                synchronized (createDeleteThreadCount_) {
                    createDeleteThreadCount_.set(0);
                    createDeleteThreadCount_.notify();
                }
            }

            // The PM delete count is lowered after the create/delete count. Both are clamped at 0
            // and notify their waiters, and both run on every exit path.
            pmDeleteThreadCount = new Integer(pmDeleteThreadCount_.decrementAndGet());
            if (pmDeleteThreadCount_.get() <= 0) {
                synchronized (pmDeleteThreadCount_) {
                    pmDeleteThreadCount_.set(0);
                    pmDeleteThreadCount_.notify();
                }
            }

            // Take snapshot end timestamp, and save statistics
            if (time != 0) {
                time = System.currentTimeMillis() - time;
            }
            System.out.println("PM SS Snapshot (" + snapshotId + ") delete time : " + time + " milliseconds ");
            if (TRACE) {
                viewInst_.setEndTs(sqlConn);
                if (time != 0) {
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                            "Delete time for snapshot id " + snapshotId + " = " + time);
                }
                traceLogger
                        .text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Thread counts decremented: CreatePMDelete("
                                + createDeleteThreadCount.toString()
                                + ") PMDelete("
                                + pmDeleteThreadCount.toString()
                                + ")");
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        }
    }

    /**
     * Delete snapshot specified by the system ID.
     *
     * @param sqlConn      The database connection.
     * @param systemType   The type of system to delete.
     * @param systemId     id of system to delete
     * @throws SQLException if a database operation fails.
     */
    public static void deleteSystemSnapshot(DBConnection sqlConn,
                                            int systemType,
                                            int systemId)
            throws SQLException {

        //	Method variables/////////////////////////////////
        String methodName = "deleteSystemSnapshot";
        // count holds the rows affected by the last purge statement and feeds the batched commits
        // below.
        int count = 0;
        int numProcessedSinceLastCommit = 0;
        // From the port table onward, a commit happens only once at least MAX_NUM rows have built
        // up. For example, 600 rows followed by 500 rows reaches 1100, which commits and resets
        // the tally to 0. Smaller purges are held until a later commit.
        final int MAX_NUM = 1000;
        String sql = null;
        long time = 0;
        ArrayList<Integer> poolList = null;
        ArrayList<Integer> extentList = null;
        Iterator<Integer> itr = null;

        // Get instrumentation
        Instrumenter viewInst_ = new Instrumenter("Type: " + systemType_ + "(" + systemName_ + ")");

        if (TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, ""
                    + systemId);

        // Unlike create and delete, this method takes none of the lock gates or thread counters.
        try {
            // Start instrumentation, create table and take start timestamp.
            viewInst_.restart(sqlConn);

            // Take start timestamp
            time = System.currentTimeMillis();

            // Purge Model table for System ID.
            deleteSnapshot4VendorModel(sqlConn,
                    systemType,
                    systemId,
                    viewInst_);

            // Obtain list of pools and extents stored with this system
            poolList = SnapshotUtil.getIdList(sqlConn,
                    systemId,
                    SnapshotBase.STORAGE_POOL_TABLE);
            // The pool and extent ids are read before the extent and pool tables are purged
            // further down. The child rows keyed by these ids can only be found while those ids
            // are still available.
            extentList = SnapshotUtil.getIdList(sqlConn,
                    systemId,
                    SnapshotBase.STORAGE_EXTENT_TABLE);

            //  Delete entries in Volume2ExtentTable via extentId.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.VOLUME2EXTENT_TABLE,
                    systemType);
            // Each extent's Volume2Extent rows are committed one at a time. A failure partway
            // keeps the extents already purged.
            Iterator<Integer> itr2 = extentList.iterator();
            while (itr2.hasNext()) {

                //Purge the rows for this extent
                updateOrDeleteSnapshotTable(sqlConn,
                        sql,
                        new int[]
                                {itr2.next().intValue()});

                //Commit
                sqlConn.commit();
            }

            //  Delete entities in CimKeyVolumeTable via poolId.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.CIMKEY_VOLUME_TABLE,
                    systemType);
            // Volume and CIM key rows are purged per pool, and the statements marked _NULL_POOL_
            // then catch rows of this system that have no pool id.
            itr = poolList.iterator();
            while (itr.hasNext()) {

                //Purge the rows for this pool
                count = updateOrDeleteSnapshotTable(sqlConn,
                        sql,
                        new int[]
                                {itr.next().intValue()});

                //Commit
                sqlConn.commit();
            }

            //  Delete entities in CimKeyVolumeTable for system ID with no pool id value.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.CIMKEY_VOLUME_TABLE + "_NULL_POOL_",
                    systemType);

            //Purge the rows for this system
            updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});

            //Commit
            sqlConn.commit();

            //  Delete entries in the storage volume table for pool ID.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.STORAGE_VOLUME_TABLE,
                    systemType);
            itr = poolList.iterator();
            while (itr.hasNext()) {

                //Purge the rows for this pool
                updateOrDeleteSnapshotTable(sqlConn,
                        sql,
                        new int[]
                                {itr.next().intValue()});

                //Commit
                sqlConn.commit();
            }

            //  Delete entries in the storage volume table for system ID with no pool id value.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.STORAGE_VOLUME_TABLE + "_NULL_POOL_",
                    systemType);
            updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});

            //Commit
            sqlConn.commit();

            //  Delete entities in CimKeyPortTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.CIMKEY_PORT_TABLE,
                    systemType);

            //Purge CimKeyPortTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            // The rows from the port purge are added to the tally. A commit happens only once the
            // tally reaches MAX_NUM.
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            //  Delete entities in PortTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.PORT_TABLE,
                    systemType);

            //Purge PortTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            //  Delete entities in StorageExtentTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.STORAGE_EXTENT_TABLE,
                    systemType);

            //Purge StorageExtentTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            // Delete entities in StoragePoolTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.STORAGE_POOL_TABLE,
                    systemType);

            //Purge StoragePoolTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            // Delete entities in NodeTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.NODE_TABLE,
                    systemType);

            //Purge NodeTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            // Delete entities in DiskGroupTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.DISK_GROUP_TABLE,
                    systemType);

            //Purge DiskGroupTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            // Delete entities in IOGroupTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.IO_GROUP_TABLE,
                    systemType);

            //Purge IOGroupTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            // Delete entities in RedundancyTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.REDUNDANCY_TABLE,
                    systemType);

            //Purge RedundancyTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }


            // Delete entities in Port2RedundancyTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.PORT2REDUNDANCY_TABLE,
                    systemType);

            //Purge Port2RedundancyTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            // Delete system in CimKeySubsystemTable.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE,
                    systemType);

            // Purge CimKeySubsystemTable rows for this system
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});
            numProcessedSinceLastCommit += count;
            if (numProcessedSinceLastCommit >= MAX_NUM) {
                //Commit
                sqlConn.commit();
                numProcessedSinceLastCommit = 0;
            }

            //  Delete the entries in the storage subsystem table for systemId.
            sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.STORAGE_SUBSYSTEM_TABLE,
                    systemType);

            // The storage subsystem row goes last, after every table that belongs to it, and is
            // followed by an unconditional commit that also flushes any batched rows.
            count = updateOrDeleteSnapshotTable(sqlConn,
                    sql,
                    new int[]
                            {systemId});

            //Commit
            sqlConn.commit();

            // Take snapshot end timestamp, and save statistics
            if (time != 0) {
                time = System.currentTimeMillis() - time;
            }
            // This line runs only on success, because the catch path rethrows before reaching it.
            System.out.println("PM SS Device (" + systemId + ") delete time : " + time + " milliseconds ");
            if (TRACE) {
                viewInst_.setEndTs(sqlConn);
                if (time != 0) {
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                            "Delete time for device id " + systemId + " = " + time);
                }
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }

        } catch (SQLException ex) {
            try {
                // If we have problems then roll back any changes made to create the meta-data
                if (sqlConn != null && !sqlConn.isClosed()) {
                    sqlConn.rollback();
                }
            } catch (SQLException sqlEx1) {
                if (TRACE)
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                            sqlEx1);
            }
            if (TRACE)
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, ex);

            throw ex;
        }
    }

}
