package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.ParameterizedSql;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPortSnapshot;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystemSnapshot;
import com.ibm.tpc.infrastructure.database.objects.DiskGroupSnapshot;
import com.ibm.tpc.infrastructure.database.objects.IoGroupSnapshot;
import com.ibm.tpc.infrastructure.database.objects.ModelSnapshot;
import com.ibm.tpc.infrastructure.database.objects.NodeSnapshot;
import com.ibm.tpc.infrastructure.database.objects.PortSnapshot;
import com.ibm.tpc.infrastructure.database.objects.RedundancySnapshot;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.objects.StorageExtentSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StoragePoolSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystemSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageVolumeSnapshot;
import com.ibm.tpc.infrastructure.database.objects.VendorSnapshot;
import com.ibm.tpc.infrastructure.database.objects.Volume2extentSnapshot;
import com.ibm.tpc.infrastructure.database.sql.SqlCimkeyVolumeSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancySnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentSnapshotTable;
import com.ibm.tpc.infrastructure.history.changerover.CRSnapshotUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

/**
 *
 * This class is used to create or delete an entire storage subsystem
 * historical snapshot, which is one snapshot set.
 *
 *
 */
public class SnapshotStorageSubsystem
{
    /*---------------------------------------------------------*/
    /* Storage Subsystem tables in specific order              */
    /*---------------------------------------------------------*/
    private static String STORAGE_SUBSYSTEM_TABLE = "T_RES_STORAGE_SUBSYSTEM";
    private static String STORAGE_POOL_TABLE = "T_RES_STORAGE_POOL";
    private static String STORAGE_EXTENT_TABLE = "T_RES_STORAGE_EXTENT";
    private static String DISK_GROUP_TABLE = "T_RES_DISK_GROUP";
    private static String STORAGE_VOLUME_TABLE = "T_RES_STORAGE_VOLUME";
    private static String VOLUME2EXTENT_TABLE = "T_RES_VOLUME2EXTENT";
    private static String PORT_TABLE = "T_RES_PORT";
    private static String NODE_TABLE = "T_RES_NODE";
    private static String CIMKEY_SUBSYSTEM_TABLE = "T_RES_CIMKEY_SUBSYSTEM";
    private static String VENDOR_TABLE = "T_RES_VENDOR";
    private static String MODEL_TABLE = "T_RES_MODEL";
    private static String CIMKEY_PORT_TABLE = "T_RES_CIMKEY_PORT";
    private static String CIMKEY_VOLUME_TABLE = "T_RES_CIMKEY_VOLUME";
    private static String IO_GROUP_TABLE = "T_RES_IO_GROUP";
    private static String REDUNDANCY_TABLE = "T_RES_REDUNDANCY";

    /*---------------------------------------------------------*/
    /* Fields for logging and tracing                          */
    /*---------------------------------------------------------*/
    private static ILogger traceLogger = null;
    private static String className;
    private static boolean TRACE = false;

    static
    {
        // Resolved once at class load so that every trace call can use the same class name.
        className = SnapshotStorageSubsystem.class.getName();

        // The logger may be null. TRACE stays false in that case, so every trace call below is
        // guarded by TRACE rather than by a null check.
        traceLogger = DBConstants.getLogger();

        if (traceLogger != null)
        {
            // Tracing is decided once, at class load. A later change to the logger's state does
            // not affect this class until it is reloaded.
            TRACE = traceLogger.isLogging();
        }
    }


    /**
     * Create historical snapshot entry for the particular subsystem.
     *
     * @param sqlConn              -      The database connection
     * @param subsystemId          -      The subsystem ID
     *
     * @throws Exception
     */
    static int create(DBConnection sqlConn, int subsystemId) throws Exception
    {
        // Built only for trace output. The subsystem ID is embedded so that entry, exit and
        // exception records can be matched to one call.
        String methodName = "create(" + subsystemId + ")";

        // Stays -1 only if an exception escapes before an identifier is obtained. In that case
        // nothing is returned, because the method exits by throwing.
        int snapshotId = -1;

        // This one where-clause map is reused for the subsystem lookup and then for the pool
        // lookup. It is cleared between the two uses so that the subsystem key does not leak into
        // the pool query.
        Hashtable htWhereClause = new Hashtable();

        StorageSubsystem mySubsystem = null;
        StoragePool myPool = null;
        StorageSubsystem.StorageSubsystemCursor  mySsCursor = null;
        StoragePool.StoragePoolCursor mySpCursor = null;

        // Holds the single column name read by the pool cursor. The same list is passed both to
        // select the column and to read it back, so index 0 is POOL_ID.
        Vector columnList = new Vector();

        // Pool IDs in the order the cursor returned them. The set drops duplicates, so each pool
        // is snapshotted once per table even if the cursor repeats an ID. The three per-pool
        // passes below iterate it in the same order.
        LinkedHashSet myLhs = new LinkedHashSet();

        SnapshotMetadata snapMd = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Only SQLException triggers the rollback below. The plain Exception thrown for an unknown
        // subsystem, and any other exception, leave the connection untouched and only close the
        // cursors.
        try
        {
            /*
             * Try to get the subsystem from this subsystem ID.
             */
            htWhereClause.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(subsystemId));

            // Only the first matching row is used. Any further rows for the same ID are ignored.
            mySsCursor = StorageSubsystem.getCursor(sqlConn, htWhereClause, null);

            if (mySsCursor.next())
            {
                mySubsystem = mySsCursor.getAttributes();
            }

            /*
             * If we didn't find a match... throw an exception
             */
            if (mySubsystem == null)
            {
                // Thrown before a snapshot ID is allocated or any row is written. An unknown
                // subsystem therefore leaves no metadata or snapshot rows behind.
                Exception ex = new Exception("Bad system ID: " + subsystemId);

                if (TRACE)
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }

                throw ex;
            }

            // Obtain the Snapshot ID to be used for this snapshot run
            snapshotId = AutoIdentifier.getIdentifier(9, 1);

            // The start time comes from the database connection rather than the local clock. This
            // keeps it comparable with the end time set later, which is taken the same way.
            Timestamp currTs = CurrentTime.getTimestamp(sqlConn);

            // Create a Snapshot Metadata row
            snapMd = CRSnapshotUtil.createSnapshotMetadata(sqlConn, snapshotId, currTs, subsystemId, 1, false, (short) 1, null);

            /*
             * Create the Snapshot Storage Subsystem row
             */
            createStorageSubsystemSnapshot(sqlConn,
                                           mySubsystem,
                                           snapshotId,
                                           STORAGE_SUBSYSTEM_TABLE);

            /*
             * Create the Snapshot Pool entries
             */
            createStoragePoolSnapshot(sqlConn,
                                      mySubsystem,
                                      snapshotId,
                                      STORAGE_POOL_TABLE);

            /*
             * Create the Snapshot Storage Extents
             */
            createStorageExtentSnapshot(sqlConn,
                                        mySubsystem,
                                        snapshotId,
                                        STORAGE_EXTENT_TABLE);

            /*
             * Create the Snapshot Disk Groups
             */
            createDiskGroupSnapshot(sqlConn,
                                    mySubsystem,
                                    snapshotId,
                                    DISK_GROUP_TABLE);

            /*
             * Create the Snapshot Port
             */
            createPortSnapshot(sqlConn,
                               mySubsystem,
                               snapshotId,
                               PORT_TABLE);

            /*
             * Create the Snapshot Node
             */
            createNodeSnapshot(sqlConn,
                               mySubsystem,
                               snapshotId,
                               NODE_TABLE);


            /*
             * Create the Snapshot Cimkey Subsystem
             */
            createCimkeySubsystemSnapshot(sqlConn,
                                          mySubsystem,
                                          snapshotId,
                                          CIMKEY_SUBSYSTEM_TABLE);


            /*
             * Create the Snapshot Vendor
             */
            createVendorSnapshot(sqlConn,
                                 mySubsystem,
                                 snapshotId,
                                 VENDOR_TABLE);


            /*
             * Create the Snapshot Model
             */
            createModelSnapshot(sqlConn,
                                mySubsystem,
                                snapshotId,
                                MODEL_TABLE);

            /*
             * Create the Snapshot Cimkey Port
             */
            createCimkeyPortSnapshot(sqlConn,
                                     mySubsystem,
                                     snapshotId,
                                     CIMKEY_PORT_TABLE);

            /*
             * Create the Snapshot IO Group
             */
            createIoGroupSnapshot(sqlConn,
                                  mySubsystem,
                                  snapshotId,
                                  IO_GROUP_TABLE);

            /*
             * Create the Snapshot Redundancy
             */
            createRedundancySnapshot(sqlConn,
                                     mySubsystem,
                                     snapshotId,
                                     REDUNDANCY_TABLE);

            // This commit makes the subsystem-wide rows permanent before the per-pool work starts.
            // A later failure rolls back only the uncommitted pool work, not these rows.
            sqlConn.commit();




            /*
             * Get a set of all POOL IDs for the subsystem
             */
            htWhereClause.clear();
            // Reuses the cleared map for the live pool table. The pool IDs come from the current
            // pools of the subsystem, not from the pool snapshot rows just written.
            htWhereClause.put(TResStoragePoolTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(subsystemId));
            columnList.add("POOL_ID");

            mySpCursor = StoragePool.getCursor(sqlConn, htWhereClause, columnList);

            while (mySpCursor.next())
            {
                // The column list holds exactly one name, so the attribute array has one element,
                // read at index 0. The value is cast to Integer and added to the set.
                Integer poolId = (Integer) mySpCursor.getAttribute(columnList)[0];
                myLhs.add(poolId);
            }

            // Ends the read so the per-pool passes each start their own unit of work.
            sqlConn.commit();




            /*
             * Create the Snapshot Storage Volumes per pool
             */
            Iterator myIter = myLhs.iterator();
            // Each pool's volumes are committed separately. A failure part way through rolls back
            // only the current pool, and earlier pools stay committed under this snapshot ID.
            while (myIter.hasNext())
            {
                createStorageVolumeSnapshot(sqlConn,
                        mySubsystem,
                        snapshotId,
                        ((Integer) myIter.next()),
                        STORAGE_VOLUME_TABLE);

                sqlConn.commit();
            }



            /*
             * Create the Snapshot Cimkey Volume per pool
             */
            myIter = myLhs.iterator();
            // This runs as a separate pass after all storage volume rows are committed, rather
            // than interleaved per pool. Every pool's volume snapshot therefore exists before any
            // cimkey volume snapshot is written.
            while (myIter.hasNext())
            {
                Integer pool = ((Integer) myIter.next());
                createCimkeyVolumeSnapshot(sqlConn,
                        mySubsystem,
                        snapshotId,
                        pool,
                        CIMKEY_VOLUME_TABLE);
                // Committed per pool, for the same reason as the storage volume pass.
                sqlConn.commit();
            }

            /*
             * Create the Snapshot Volume2Extent per pool
             */
            myIter = myLhs.iterator();
            // The volume-to-extent pass runs last, so the consistent flag is set only after every
            // other snapshot table has been written.
            while (myIter.hasNext())
            {
                createVolume2extentSnapshot(sqlConn,
                        mySubsystem,
                        snapshotId,
                        ((Integer) myIter.next()),
                        VOLUME2EXTENT_TABLE);

                // True only on the final pool. The metadata update joins that pool's rows in the
                // commit below, so the flag and the last rows become visible together. If the
                // subsystem has no pools, this loop body never runs and the metadata keeps the
                // values it was created with.
                if (myIter.hasNext() == false)
                {
                    // Set snapshot as consistent status
                    snapMd.setSnapshotConsistent((short) 1);

                    // The end time is taken again from the database connection, so it measures
                    // after all snapshot rows have been written.
                    currTs = CurrentTime.getTimestamp(sqlConn);
                    snapMd.setSnapshotEndTime(currTs);
                    snapMd.update(sqlConn);
                }

                // Commits the pool's volume-to-extent rows. On the last pass it also commits the
                // metadata update.
                sqlConn.commit();
            }

            if (TRACE)
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        catch (SQLException sqlEx)
        {
            // Rolls back only work since the last commit. Rows committed earlier in this run
            // remain under the snapshot ID.
            try
            {
                // A failure of the rollback itself is swallowed so that the original SQLException
                // is the one rethrown.
                sqlConn.rollback();
            }
            catch (SQLException sqlEx1)
            {
            }
            ;

            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            // Rethrows the original exception after logging, so the caller sees the first database
            // error rather than a rollback error.
            throw sqlEx;
        }
        finally
        {
            // Both cursors are closed on every path, including the unknown-subsystem exception.
            // The null checks cover a failure that happens before a cursor is opened.
            if (mySsCursor != null)
            {
                mySsCursor.close();
            }

            if (mySpCursor != null)
            {
                mySpCursor.close();
            }
        }

        // Reached only when no exception was thrown. The returned ID names the snapshot set that
        // delete() takes.
        return snapshotId;
    }

    /**
     * Deletes history profile snapshot entry and its extent objects for the particular subsystem.
     *
     * @param sqlConn              -      The database connection
     * @param snapshotId           -      The snapshot ID
     *
     * @throws SQLException
     */
    static void delete(DBConnection sqlConn, int snapshotId) throws SQLException
    {
        // Used only in trace records.
        String methodName = "delete(" + snapshotId + ")";

        Hashtable htWhereClause = new Hashtable();
        StoragePoolSnapshot.StoragePoolSnapshotCursor mySpCursor = null;
        StorageExtentSnapshot.StorageExtentSnapshotCursor mySeCursor = null;

        Vector columnList = new Vector();

        // Pool IDs and extent IDs are collected from the snapshot tables before anything is
        // deleted. The child rows are then deleted per ID, and the parent pool and extent rows
        // only afterwards.
        LinkedHashSet poolLhs = new LinkedHashSet();
        LinkedHashSet extentLhs = new LinkedHashSet();


        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Only SQLException is caught. It rolls back the uncommitted work and is rethrown.
        try
        {
            /*
             * Get a set of all POOL IDs for this snapshot ID
             */
            htWhereClause.clear();
            // The query reads the pool snapshot table, so only pools recorded in this snapshot are
            // visited, whatever the live pools are now.
            htWhereClause.put(TResStoragePoolSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            // The column list is cleared before each query, so the single selected column is
            // always at index 0.
            columnList.clear();
            columnList.add("POOL_ID");

            mySpCursor = StoragePoolSnapshot.getCursor(sqlConn, htWhereClause, columnList);

            while (mySpCursor.next())
            {
                Integer poolId = (Integer) mySpCursor.getAttribute(columnList)[0];
                poolLhs.add(poolId);
            }

            /*
             * Get a set of all the STORAGE_EXTENT_IDs for this snapshot ID
             */
            htWhereClause.clear();
            // Clearing the map keeps the SNAPSHOT_ID key from the pool table from being carried
            // into the extent query.
            htWhereClause.put(TResStorageExtentSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            columnList.clear();
            columnList.add("STORAGE_EXTENT_ID");

            mySeCursor = StorageExtentSnapshot.getCursor(sqlConn, htWhereClause, columnList);

            while (mySeCursor.next())
            {
                // One extent ID per row. The set removes repeats.
                Integer storageExtentId = (Integer) mySeCursor.getAttribute(columnList)[0];

                extentLhs.add(storageExtentId);
            }








            /*
             * Delete all volume2extent for SNAPSHOT_ID
             */
            Iterator myIter = extentLhs.iterator();
            // Volume-to-extent rows are deleted per extent and committed each time. They go first
            // because they refer to both volumes and extents, which are deleted later.
            while (myIter.hasNext())
            {
                htWhereClause.clear();
                // Both keys are set on every pass, so the map never carries a key from a previous
                // extent.
                htWhereClause.put(TResVolume2extentSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
                htWhereClause.put(TResVolume2extentSnapshotTable.getColumnInfo("STORAGE_EXTENT_ID"), ((Integer) myIter.next()).toString());
                Volume2extentSnapshot.deletes(sqlConn, htWhereClause);

                // Each extent's rows are committed on their own. An error later keeps the extents
                // already processed deleted.
                sqlConn.commit();
            }




            /*
             * Delete all Cimkey Volumes for SNAPSHOT_ID
             */
            myIter = poolLhs.iterator();
            // Cimkey volume rows are removed per pool before the storage volumes they are matched
            // against.
            while (myIter.hasNext())
            {
                // New vectors are created on every pass, so the condition holds exactly three
                // column/value pairs for the current pool.
                Vector colInfo = new Vector();
                Vector colVal = new Vector();

                colInfo.add(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"));
                colVal.add(String.valueOf(snapshotId));

                // The condition spans the cimkey volume snapshot table and the storage volume
                // snapshot table, both limited to this snapshot ID. The pool filter is applied
                // through the storage volume table.
                colInfo.add(TResStorageVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"));
                colVal.add(String.valueOf(snapshotId));

                colInfo.add(TResStorageVolumeSnapshotTable.getColumnInfo("POOL_ID"));
                colVal.add(((Integer) myIter.next()).toString());

                // This replaces the shared map with a new one. The storage volume loop below
                // clears it before use.
                htWhereClause = ComplexQuery.generateHashtable(colInfo, colVal);

                // The meaning of the 0 argument is defined by SqlCimkeyVolumeSnapshot.
                SqlCimkeyVolumeSnapshot.sqlUpdate(sqlConn, 0, htWhereClause);

                // Committed per pool, so a later failure keeps the earlier pools removed.
                sqlConn.commit();
            }

            /*
             * Delete all storage volume for SNAPSHOT_ID
             */
            myIter = poolLhs.iterator();
            // Storage volume rows are deleted only after their cimkey volume rows, which are
            // matched through them, are gone.
            while (myIter.hasNext())
            {

                // Clearing the map drops the complex-query entries built by the previous loop.
                htWhereClause.clear();
                htWhereClause.put(TResStorageVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
                htWhereClause.put(TResStorageVolumeSnapshotTable.getColumnInfo("POOL_ID"), ((Integer) myIter.next()).toString());
                StorageVolumeSnapshot.deletes(sqlConn, htWhereClause);

                // Committed per pool.
                sqlConn.commit();
            }






            /*
             * Delete the Snapshot Model
             */

            htWhereClause.clear();
            // From here on, the deletes for the remaining snapshot tables are not committed one by
            // one. They become permanent together at the final commit, or are rolled back
            // together.
            htWhereClause.put(TResModelSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            // Model and vendor rows are deleted before the subsystem snapshot row, which is
            // deleted near the end.
            ModelSnapshot.deletes(sqlConn, htWhereClause);


            /*
             * Delete the Snapshot Vendor
             */

            htWhereClause.clear();
            htWhereClause.put(TResVendorSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            VendorSnapshot.deletes(sqlConn, htWhereClause);


            /*
             * Delete the Snapshot Cimkey Port
             */

            htWhereClause.clear();
            htWhereClause.put(TResCimkeyPortSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            CimkeyPortSnapshot.deletes(sqlConn, htWhereClause);



            /*
             * Delete the Snapshot Cimkey Subsystem
             */
            htWhereClause.clear();
            htWhereClause.put(TResCimkeySubsystemSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            CimkeySubsystemSnapshot.deletes(sqlConn, htWhereClause);



            /*
             * Delete the Snapshot Node
             */
            htWhereClause.clear();
            // Node rows are removed before port and pool rows, in roughly the reverse of the order
            // in which create() inserted them.
            htWhereClause.put(TResNodeSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            NodeSnapshot.deletes(sqlConn, htWhereClause);

            /*
             * Delete the Snapshot Port
             */
            htWhereClause.clear();
            htWhereClause.put(TResPortSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            PortSnapshot.deletes(sqlConn, htWhereClause);

            /*
             * Delete the Snapshot Disk Groups
             */
            htWhereClause.put(TResDiskGroupSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            // The map is not cleared before this put. It already contains the port snapshot key
            // from the step above, and it is passed with that content.
            DiskGroupSnapshot.deletes(sqlConn, htWhereClause);


            /*
             * Delete the Snapshot Storage Extents
             */
            htWhereClause.put(TResStorageExtentSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            // Extent snapshot rows are deleted only after the volume-to-extent rows that reference
            // them were committed as deleted.
            StorageExtentSnapshot.deletes(sqlConn, htWhereClause);



            /*
             * Delete the Snapshot Pool entries
             */
            htWhereClause.put(TResStoragePoolSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            // Pool snapshot rows go after the volumes and extents, which were collected and
            // deleted by pool and extent ID above.
            StoragePoolSnapshot.deletes(sqlConn, htWhereClause);


            /*
             * Delete the Snapshot IO Group
             */
            htWhereClause.put(TResIoGroupSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            IoGroupSnapshot.deletes(sqlConn, htWhereClause);

            /*
             * Delete the Snapshot Redundancy
             */
            htWhereClause.put(TResRedundancySnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            RedundancySnapshot.deletes(sqlConn, htWhereClause);


            /*
             * Delete the Snapshot Storage Subsystem row
             */
            htWhereClause.put(TResStorageSubsystemSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            // The subsystem snapshot row is deleted after every table that hangs off the
            // subsystem.
            StorageSubsystemSnapshot.deletes(sqlConn, htWhereClause);

            /*
             * Delete the Snapshot Metadata
             */
            htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
            // Metadata goes last. A failure before this point leaves the metadata row in place
            // once the rollback has run.
            SnapshotMetadata.deletes(sqlConn, htWhereClause);



            // One commit covers every delete from the model table onward.
            sqlConn.commit();

        }
        catch (SQLException sqlEx)
        {
            try
            {
                // A failed rollback is ignored so that the original exception is the one rethrown.
                sqlConn.rollback();
            }
            catch (SQLException sqlEx1)
            {
            }
            ;

            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }
        finally
        {
            // The cursors are closed on both the success path and the failure path. Each is null
            // if its query was never reached.
            if (mySpCursor != null)
            {
                mySpCursor.close();
            }

            if (mySeCursor != null)
            {
                mySeCursor.close();
            }
        }

        // Exit is traced only on success. On failure, the exception record is the last trace
        // entry.
        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates a History Profile Storage Subsystem snapshot entry.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createStorageSubsystemSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        // All create helpers follow the same pattern. Each fetches a per-table statement,
        // substitutes the snapshot ID token, binds the subsystem filter, and runs the statement
        // without committing. The caller decides when to commit.
        String methodName = "createStorageSubsystemSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            // A null statement means no statement is defined for this table. The step is then
            // skipped silently, and the snapshot set simply has no rows for that table.
            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create a single Storage Subsystem snapshot
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            // The exception is only logged and rethrown. Rollback is left to create(), which owns
            // the unit of work.
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Storage Pool snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createStoragePoolSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createStoragePoolSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResStoragePoolTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Storage Pool snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Storage Extent snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createStorageExtentSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createStorageExtentSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Storage Extent snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Disk Group snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createDiskGroupSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createDiskGroupSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Disk Group snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Storage Volume snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param poolId               The pool whose volumes are to be snapshot
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createStorageVolumeSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            Integer poolId,
            String tableName) throws SQLException
    {
        String methodName = "createStorageVolumeSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for POOL and STORAGE SUBSYSTEM
                sqlParams.put(TResStorageVolumeTable.getColumnInfo("POOL_ID"), poolId.toString());
                sqlParams.put(TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Storage Volume snapshot entries of the pool
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Volume To Extent snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param poolId               The pool whose volume to extent entries are to be snapshot
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createVolume2extentSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            Integer poolId,
            String tableName) throws SQLException
    {
        String methodName = "createVolume2extentSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for POOL and STORAGE SUBSYSTEM
                sqlParams.put(TResStorageVolumeTable.getColumnInfo("POOL_ID"), poolId.toString());
                sqlParams.put(TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Volume To Extent snapshot entries of the pool
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Port snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createPortSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createPortSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResPortTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Port snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Node snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createNodeSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createNodeSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResNodeTable.getColumnInfo("SYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Node snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Cimkey Subsystem snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createCimkeySubsystemSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createCimkeySubsystemSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResCimkeySubsystemTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Cimkey Subsystem snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }


    /**
     * Creates History Profile Vendor snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createVendorSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createVendorSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Vendor snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Model snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createModelSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createModelSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Model snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Cimkey Port snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createCimkeyPortSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createCimkeyPortSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResPortTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Cimkey Port snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Cimkey Volume snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param poolId               The pool whose cimkey volumes are to be snapshot
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void
    createCimkeyVolumeSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            Integer poolId,
            String tableName) throws SQLException
    {
        String methodName = "createCimkeyVolumeSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for POOL and STORAGE SUBSYSTEM
                sqlParams.put(TResStorageVolumeTable.getColumnInfo("POOL_ID"), poolId.toString());
                sqlParams.put(TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Cimkey Volume snapshot entries of the pool
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile IO Group snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createIoGroupSnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createIoGroupSnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResPortTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the IO Group snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Creates History Profile Redundancy snapshot entry/entries.
     *
     * @param sqlConn              The database connection
     * @param snapshotId           The snapshot ID
     * @param mySubsystem          The StorageSubsystem object the snapshot is to be created for
     * @param tableName            Table name where the snapshot entries to be created
     *
     * @throws SQLException
     */
    private static void createRedundancySnapshot(DBConnection sqlConn,
            StorageSubsystem mySubsystem,
            int snapshotId,
            String tableName) throws SQLException
    {
        String methodName = "createRedundancySnapshot(" + snapshotId + ", " + tableName + ")";

        Hashtable tokenParams = new Hashtable();
        Hashtable sqlParams = new Hashtable();

        String snapCreateSqlStmt = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try
        {
            /*
             * Get a SQL statement which creates the snapshot entries for this table
             */
            snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(1, tableName);

            if (snapCreateSqlStmt != null)
            {
                // Define tokens for SNAPSHOT_ID
                tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));

                // Define SQL params for STORAGE SUBSYSTEM
                sqlParams.put(TResRedundancyTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(mySubsystem.getSubsystemId()));


                /*
                 * Will create the Redundancy snapshot entries
                 */
                ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
            }
        }
        catch (SQLException sqlEx)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
            }

            throw sqlEx;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
}
