package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResChunkSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResChunkTable;
import com.ibm.tpc.infrastructure.database.tables.TResDatabaseTable;
import com.ibm.tpc.infrastructure.database.tables.TResDatafileTable;
import com.ibm.tpc.infrastructure.database.tables.TResDeviceAgentSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResHbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResRdbmsTable;
import com.ibm.tpc.infrastructure.database.tables.TResShareTable;
import com.ibm.tpc.infrastructure.database.tables.TResTablespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmdiskSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmdiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskHistSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskHistTable;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class performs the ChangeRover snapshot operations for the
 * 'Host View' system records.
 */
public class CRSnapshotHost extends CRCommon {

    // tables of the host view
    protected static final String HBA_TABLE = TResHbaTable.getTablename();

    protected static final String DISK_HIST_TABLE = TStatDiskHistTable.getTablename();

    protected static final String FILESYSTEM_TABLE = TResFilesystemTable
            .getTablename();

    protected static final String CHUNK_TABLE = TResChunkTable.getTablename();

    protected static final String HYPERVISOR_TABLE = TResHypervisorTable
            .getTablename();

    protected static final String VMWARE_VM_TABLE = TResVmwareVmTable
            .getTablename();

    protected static final String VMWARE_VMDISK_TABLE = TResVmwareVmdiskTable
            .getTablename();

    protected static final String VMWARE_FILE_TABLE = TResVmwareFileTable
            .getTablename();

    protected static final String VOLGROUP_TABLE = TResVolgroupTable
            .getTablename();

    protected static final String SHARE_TABLE = TResShareTable.getTablename();

    protected static final String LOGICAL_DISK_TABLE = TResLogicalDiskTable
            .getTablename();

    protected static final String DISK_TABLE = TStatDiskTable.getTablename();

    protected static final String RDBMS_TABLE = TResRdbmsTable.getTablename();

    protected static final String DATABASE_TABLE = TResDatabaseTable
            .getTablename();

    protected static final String TABLESPACE_TABLE = TResTablespaceTable
            .getTablename();

    protected static final String DATAFILE_TABLE = TResDatafileTable
            .getTablename();

    /**
     * Passed unchanged to every createEntitySnapshot and deleteEntitySnapshot call, and built into
     * the instrumenter label, so the label reads "Type: 54(Host View)".
     */
    private static final short systemType_ = 54;

    private static final String systemName_ = "Host View";

    /**
     * One instrumenter is shared by create, delete and every per-table helper. It is restarted at
     * the start of create and delete, so the statistics cover only the most recent of those calls.
     */
    private static CRInstrumenter viewInst_ = new CRInstrumenter("Type: "
            + systemType_ + "(" + systemName_ + ")");

    // static variables for Trace support
    private static ILogger traceLogger = null;
    private static final String CLASSNAME = CRSnapshotHost.class.getName();
    /**
     * TRACE is fixed once, when the class loads. If tracing is switched on later, this class does
     * not start logging until it is reloaded.
     */
    private static boolean TRACE = false;
    static {
        // If no logger is returned, TRACE stays false. Every traceLogger call below is guarded by
        // TRACE, so a null logger is never dereferenced.
        traceLogger = LogManagerFactory
                .getTraceLogger("san.ChangeRoverTraceLogger");
        if (traceLogger != null) {
            TRACE = traceLogger.isLogging();
        }
    }

    /**
     *
     * This method is used to 'snapshot' the given snapshotId. This will
     * 1) insert the current state of all the records in changerover snapshot
     *    tables which are created for view system specific tables.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which 'current' data
     *        has to be 'snapshotted/rolled-over' for the given system type
     *
     * @throws SQLException Thrown when a database error occurs
     */
    public static void create(DBConnection sqlConn, int snapshotId)
            throws Exception {

        // methodName is built for trace records only. It is not used for any database work.
        final String methodName = " create( " + snapshotId + " )";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // All the inserts below run on one connection and are committed together at the end. A
        // failure in any table rolls back the earlier tables too, so a snapshot is never left half
        // written.
        try {
            // Instrumentation code
            viewInst_.restart(sqlConn);

            //create hba snapshot
            createHbaSnapshot(sqlConn, snapshotId, HBA_TABLE);
          //create filesystem snapshot
            createFilesystemSnapshot(sqlConn, snapshotId, FILESYSTEM_TABLE);
            // create chunk snapshot
            createChunkSnapshot(sqlConn, snapshotId, CHUNK_TABLE);

            //create hypervisor and vmware snapshots
            createHypervisorSnapshot(sqlConn, snapshotId, HYPERVISOR_TABLE);
            

            // Hypervisor, VM, VM disk and VMware file snapshots run in this order, after the chunk
            // snapshot. Keep the order in step with delete if the tables depend on each other.
            createVmwareVmSnapshot(sqlConn, snapshotId, VMWARE_VM_TABLE);
            createVmwareVmDiskSnapshot(sqlConn, snapshotId, VMWARE_VMDISK_TABLE);
            createVmwareFileSnapshot(sqlConn, snapshotId, VMWARE_FILE_TABLE);

            // commit changes
            sqlConn.commit();

            // Instrumentation code
            if (TRACE) {
                // The end timestamp is only recorded while tracing is on. With TRACE off,
                // viewInst_ keeps the start set by restart but no end.
                viewInst_.setEndTs(sqlConn);
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } catch (SQLException  sqlEx) {
            // Rollback connection as there is some kind of error here.
            try {
                // Only SQLException reaches this rollback. Any other exception thrown by the
                // helpers leaves create without a rollback or a commit, and the connection is left
                // as it was at that point.
                sqlConn.rollback();
            } catch (SQLException sqlExString) {
                // ignore this error, cause is already handled above
            }

            // The trace entry has no matching exit on this path. The exception record stands in
            // for it.
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                        methodName, sqlEx);
            }

            // The original exception is rethrown after the rollback. A failure from the rollback
            // itself is dropped, so the caller always sees the first error.
            throw sqlEx;
        }
    }

    /**
     * This method is used to 'delete' the snapshot data for the given
     * snapshotId. This will delete those records in changerover snapshot
     * tables which are created for view system specific tables.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements and
     *        to get connection to database.
     * @param snapshotId Unique snapshot ID for which data has to be deleted.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    public static void delete(DBConnection sqlConn, int snapshotId)
            throws SQLException {

        // The snapshotId is built into the trace name so that entries for concurrent snapshots can
        // be told apart in the log.
        final String methodName = " delete( " + snapshotId + " )";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // Unlike create, this method never commits. The deletes stay pending on sqlConn until the
        // caller commits, and only a SQLException rolls them back here.
        try {
            // Instrumentation code
            viewInst_.restart(sqlConn);

            // The same seven tables as in create, in the same order. A table added to one method
            // and not the other leaves snapshot rows that delete never removes.
            deleteEntitySnapshot(sqlConn, snapshotId, HBA_TABLE, systemType_,
                                 viewInst_);

            deleteEntitySnapshot(sqlConn, snapshotId, FILESYSTEM_TABLE, systemType_,
                                              viewInst_);

            deleteEntitySnapshot(sqlConn, snapshotId, CHUNK_TABLE, systemType_,
                                              viewInst_);

            deleteEntitySnapshot(sqlConn, snapshotId, HYPERVISOR_TABLE, systemType_,
                                              viewInst_);

            deleteEntitySnapshot(sqlConn, snapshotId, VMWARE_VM_TABLE, systemType_,
                                              viewInst_);

            deleteEntitySnapshot(sqlConn, snapshotId, VMWARE_VMDISK_TABLE, systemType_,
                                              viewInst_);


            deleteEntitySnapshot(sqlConn, snapshotId, VMWARE_FILE_TABLE, systemType_,
                                              viewInst_);

             // Instrumentation code
            if (TRACE) {
                // As in create, the end timestamp is only set when tracing is on.
                viewInst_.setEndTs(sqlConn);
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } catch (SQLException sqlEx) {
            // Rollback connection as there is some kind of error here.
            try {
                // This rollback also discards any uncommitted work the caller had already done on
                // sqlConn before calling delete.
                sqlConn.rollback();
            } catch (SQLException sqlExString) {
                // ignore this error, cause is already handled above
            }

            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                        methodName, sqlEx);
            }

            // The original SQLException is rethrown. An error raised by the rollback is ignored.
            throw sqlEx;
        }
    }

    /**
     * Returns a copy of the instrumenter of this system type.
     *
     * @return CRInstrumenter Class which has all the required data to
     *         populate the statistics table.
     */
    public static CRInstrumenter getStats() {
        // A new CRInstrumenter is built from viewInst_, so the caller gets an object of its own
        // rather than the shared static one.
        return (new CRInstrumenter(viewInst_));
    }

    // places the table specific snapshot id column (1 = SNAPSHOT_ID, 2 = DELETION_SS_ID) into the params hashtable
    protected static void placeTableSpecificSnapshotIdSqlParam(Hashtable sqlParams, String tableName,
                                                               int snapshotId, int snapshotColType) throws IllegalArgumentException {
        // snapshotId and snapshotColType are joined with no separator. For example, table T with
        // id 7 and type 1 renders as "(T, 71, )".
        final String methodName = "placeTableSpecificsnapshotIdSqlParams(" + tableName + ", " + snapshotId
                + snapshotColType + ", " + ")";
        // The id is stored in the parameter table as a String, for example 42 becomes "42".
        String snapshotIdStr = String.valueOf(snapshotId);
        boolean illegalArgument = false;

        // Table names are compared with equals on tableName, so a null tableName throws
        // NullPointerException before any check. Only the eight tables snapshotted by create are
        // accepted here. Volume group, share, disk and database tables fall through to the error.
        if (tableName.equals(HBA_TABLE)) {
            if (snapshotColType == 1) {
                // The HBA table uses the device agent snapshot table's column metadata for its
                // snapshot columns.
                sqlParams_.put(TResDeviceAgentSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
            } else if (snapshotColType == 2) {
                sqlParams_.put(TResDeviceAgentSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
            } else {
                // An unknown column type only sets a flag. The single throw at the end covers both
                // a bad type and a bad table.
                illegalArgument = true;
            }
        } else if (tableName.equals(DISK_HIST_TABLE)) {
            if (snapshotColType == 1) {
                sqlParams_.put(TStatDiskHistSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
            } else if (snapshotColType == 2) {
                sqlParams_.put(TStatDiskHistSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
            } else {
                illegalArgument = true;
            }
        } else if (tableName.equals(FILESYSTEM_TABLE)) {
            if (snapshotColType == 1) {
                sqlParams_.put(TResFilesystemSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
            } else if (snapshotColType == 2) {
                sqlParams_.put(TResFilesystemSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
            } else {
                illegalArgument = true;
            }
        } else if (tableName.equals(CHUNK_TABLE)) {
            if (snapshotColType == 1) {
                sqlParams_.put(TResChunkSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
            } else if (snapshotColType == 2) {
                sqlParams_.put(TResChunkSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
            } else {
                illegalArgument = true;
            }
        } else if (tableName.equals(HYPERVISOR_TABLE)) {
            if (snapshotColType == 1) {
                sqlParams_.put(TResHypervisorSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
            } else if (snapshotColType == 2) {
                sqlParams_.put(TResHypervisorSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
            } else {
                illegalArgument = true;
            }
        } else if (tableName.equals(VMWARE_VM_TABLE)) {
            if (snapshotColType == 1) {
                sqlParams_.put(TResVmwareVmSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
            } else if (snapshotColType == 2) {
                sqlParams_.put(TResVmwareVmSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
            } else {
                illegalArgument = true;
            }
        } else if (tableName.equals(VMWARE_VMDISK_TABLE)) {
            if (snapshotColType == 1) {
                sqlParams_.put(TResVmwareVmdiskSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
            } else if (snapshotColType == 2) {
                sqlParams_.put(TResVmwareVmdiskSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
            } else {
                illegalArgument = true;
            }
        } else if (tableName.equals(VMWARE_FILE_TABLE)) {
            if (snapshotColType == 1) {
                sqlParams_.put(TResVmwareFileSnapshotTable.getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
            } else if (snapshotColType == 2) {
                sqlParams_.put(TResVmwareFileSnapshotTable.getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
            } else {
                illegalArgument = true;
            }
        } else {
            illegalArgument = true;
        }

        // Reached when either the table or the column type is unsupported. At most one entry has
        // been put before this point, and only when both were valid, so nothing is added on
        // failure.
        if (illegalArgument) {
            throw new IllegalArgumentException(methodName
                    + ": Invalid/Unsupported table name or snapshot column type.");
        }
    }

    // places the table specific unique id columns, taken in order from the list, into the params hashtable
    protected static void placeTableSpecificUniqueIdSqlParam(Hashtable sqlParams, String tableName,
                                                             ArrayList entityIdAryLst) throws IllegalArgumentException {
        // This calls toString on entityIdAryLst, so a null list throws NullPointerException here,
        // before any table check.
        final String methodName = "placeTableSpecificUniqueIdSqlParams(" + tableName + ", "
                + entityIdAryLst.toString() + ")";

        // This entry trace has no matching exit trace in this method.
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The list must hold String values in exactly the key-column order used below. A shorter
        // list throws NoSuchElementException, a non-String throws ClassCastException, and extra
        // entries are ignored.
        Iterator idIter = entityIdAryLst.iterator();

        if (tableName.equals(HBA_TABLE)) {
            sqlParams_.put(TResHbaTable.getColumnInfo("HBA_ID"), (String) idIter.next());
        } else if (tableName.equals(DISK_HIST_TABLE)) {
            // The disk history key takes three entries: disk id, then statistic time, then
            // statistic type.
            sqlParams_.put(TStatDiskHistTable.getColumnInfo("DISK_ID"), (String) idIter.next());
            sqlParams_.put(TStatDiskHistTable.getColumnInfo("STATISTIC_TIME"), (String) idIter.next());
            sqlParams_.put(TStatDiskHistTable.getColumnInfo("STATISTIC_TYPE"), (String) idIter.next());
        } else if (tableName.equals(FILESYSTEM_TABLE)) {
            sqlParams_.put(TResFilesystemTable.getColumnInfo("FILESYSTEM_ID"), (String) idIter.next());
        } else if (tableName.equals(CHUNK_TABLE)) {
            // The chunk key takes four entries in this order: collection id, disk id, logical disk
            // id, sequence number.
            sqlParams_.put(TResChunkTable.getColumnInfo("COLLECTION_ID"), (String) idIter.next());
            sqlParams_.put(TResChunkTable.getColumnInfo("DISK_ID"), (String) idIter.next());
            sqlParams_.put(TResChunkTable.getColumnInfo("LOGICAL_DISK_ID"), (String) idIter.next());
            sqlParams_.put(TResChunkTable.getColumnInfo("SEQNO"), (String) idIter.next());
        } else if (tableName.equals(HYPERVISOR_TABLE)) {
            sqlParams_.put(TResHypervisorTable.getColumnInfo("HYPERVISOR_ID"), (String) idIter.next());
        } else if (tableName.equals(VMWARE_VM_TABLE)) {
            sqlParams_.put(TResVmwareVmTable.getColumnInfo("VM_ID"), (String) idIter.next());
        } else if (tableName.equals(VMWARE_VMDISK_TABLE)) {
            sqlParams_.put(TResVmwareVmdiskTable.getColumnInfo("VMDISK_ID"), (String) idIter.next());
        } else if (tableName.equals(VMWARE_FILE_TABLE)) {
            sqlParams_.put(TResVmwareFileTable.getColumnInfo("VMWARE_FILE_ID"), (String) idIter.next());
        } else if (tableName.equals(VOLGROUP_TABLE)) {
            sqlParams_.put(TResVolgroupTable.getColumnInfo("VOLGROUP_ID"), (String) idIter.next());
        } else if (tableName.equals(SHARE_TABLE)) {
            // The share key takes three entries: computer id, resource id, resource type.
            sqlParams_.put(TResShareTable.getColumnInfo("COMPUTER_ID"), (String) idIter.next());
            sqlParams_.put(TResShareTable.getColumnInfo("RESOURCE_ID"), (String) idIter.next());
            sqlParams_.put(TResShareTable.getColumnInfo("RESOURCE_TYPE"), (String) idIter.next());
        } else if (tableName.equals(LOGICAL_DISK_TABLE)) {
            // The logical disk key takes two entries: logical disk id, then parent logical disk
            // id.
            sqlParams_.put(TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID"), (String) idIter.next());
            sqlParams_.put(TResLogicalDiskTable.getColumnInfo("PARENT_LOGDISK_ID"), (String) idIter.next());
        } else if (tableName.equals(DISK_TABLE)) {
            sqlParams_.put(TStatDiskTable.getColumnInfo("DISK_ID"), (String) idIter.next());
        } else if (tableName.equals(RDBMS_TABLE)) {
            // The RDBMS key takes two entries: computer id, then RDBMS name.
            sqlParams_.put(TResRdbmsTable.getColumnInfo("COMPUTER_ID"), (String) idIter.next());
            sqlParams_.put(TResRdbmsTable.getColumnInfo("RDBMS_NAME"), (String) idIter.next());
        } else if (tableName.equals(DATABASE_TABLE)) {
            sqlParams_.put(TResDatabaseTable.getColumnInfo("DATABASE_ID"), (String) idIter.next());
        } else if (tableName.equals(TABLESPACE_TABLE)) {
            sqlParams_.put(TResTablespaceTable.getColumnInfo("TABLESPACE_ID"), (String) idIter.next());
        } else {
            // The datafile table is matched only after every other name has failed. Any name still
            // unmatched here throws before anything is put for it.
            if (!tableName.equals(DATAFILE_TABLE)) {
                throw new IllegalArgumentException(methodName + ": Invalid/Unsupported table name.");
            }
            // A datafile is keyed only by its tablespace id, taken from the first list entry.
            sqlParams_.put(TResDatafileTable.getColumnInfo("TABLESPACE_ID"), (String) idIter.next());
        }
    }

    // places the first table specific unique id column into the params hashtable
    protected static void placeTableSpecificUniqueIdSqlParam(Hashtable sqlParams, String tableName,
                                                             String entityIdStr) throws IllegalArgumentException {
        // This sets only the first key column of each table. For multi-column keys such as chunk,
        // share, RDBMS or disk history, the remaining key columns are not set here.
        final String methodName = "placeTableSpecificUniqueIdSqlParams(" + tableName + ", " + entityIdStr + ")";

        // This variant accepts the volume group, share and other host tables, but not the
        // hypervisor or VMware tables. For those tables it throws IllegalArgumentException.
        if (tableName.equals(HBA_TABLE)) {
            sqlParams_.put(TResHbaTable.getColumnInfo("HBA_ID"), entityIdStr);
        } else if (tableName.equals(DISK_HIST_TABLE)) {
            sqlParams_.put(TStatDiskHistTable.getColumnInfo("DISK_ID"), entityIdStr);
        } else if (tableName.equals(VOLGROUP_TABLE)) {
            sqlParams_.put(TResVolgroupTable.getColumnInfo("VOLGROUP_ID"), entityIdStr);
        } else if (tableName.equals(FILESYSTEM_TABLE)) {
            sqlParams_.put(TResFilesystemTable.getColumnInfo("FILESYSTEM_ID"), entityIdStr);
        } else if (tableName.equals(SHARE_TABLE)) {
            // For shares, the single id given is the computer id.
            sqlParams_.put(TResShareTable.getColumnInfo("COMPUTER_ID"), entityIdStr);
        } else if (tableName.equals(LOGICAL_DISK_TABLE)) {
            sqlParams_.put(TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID"), entityIdStr);
        } else if (tableName.equals(CHUNK_TABLE)) {
            sqlParams_.put(TResChunkTable.getColumnInfo("COLLECTION_ID"), entityIdStr);
        } else if (tableName.equals(DISK_TABLE)) {
            sqlParams_.put(TStatDiskTable.getColumnInfo("DISK_ID"), entityIdStr);
        } else if (tableName.equals(RDBMS_TABLE)) {
            sqlParams_.put(TResRdbmsTable.getColumnInfo("COMPUTER_ID"), entityIdStr);
        } else if (tableName.equals(DATABASE_TABLE)) {
            sqlParams_.put(TResDatabaseTable.getColumnInfo("DATABASE_ID"), entityIdStr);
        } else if (tableName.equals(TABLESPACE_TABLE)) {
            sqlParams_.put(TResTablespaceTable.getColumnInfo("TABLESPACE_ID"), entityIdStr);
        } else {
            // As in the list variant, an unmatched name throws only after all the known tables
            // have been tried.
            if (!tableName.equals(DATAFILE_TABLE)) {
                throw new IllegalArgumentException(methodName + ": Invalid/Unsupported table name.");
            }
            sqlParams_.put(TResDatafileTable.getColumnInfo("TABLESPACE_ID"), entityIdStr);
        }
    }

    /**
     * This builds its trace name and string id, but puts nothing into any parameter table and
     * throws nothing.
     */
    private static void placeTableSpecificDeletionSsIdSqlParam(Hashtable sqlParams, String tableName,
                                                               int      deletionSsId) throws IllegalArgumentException
    {
      final String methodName = "placeTableSpecificDeletionSsIdSqlParams("+tableName+", "+deletionSsId+")";
      String       deletionSsIdStr = String.valueOf(deletionSsId);
    }

    /**
     * Create a snapshot of the records in the HBA table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createHbaSnapshot(DBConnection sqlConn, int snapshotId,
                                          String tableName) throws SQLException
    {
      // The HBA table is the first table snapshotted by create.
      final String methodName = "createHbaSnapshot("+snapshotId+", "+tableName+")";

      if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

      // Each per-table helper passes the same system type and shared instrumenter, so all tables
      // are counted under "Host View".
      createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

      if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

   /**
    * Create a snapshot of the records in the disk history table.
    *
    * @param sqlConn DBConnection used to prepare/execute SQL statements.
    * @param snapshotId Unique snapshot ID for which data has to be
    *        'snapshottted/rolled-over' for the given entity type.
    * @param tableName Name of the table for which data has to be
    *        'snapshotted/rolled-over'.
    *
    * @throws SQLException Thrown when a database error occurs
    */
    private static void createDiskHistSnapshot(DBConnection sqlConn, int snapshotId,
                                               String tableName) throws SQLException
    {
     // This helper is not called by create, so disk history rows are not snapshotted by this
     // class.
     final String methodName = "createDiskHistSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the filesystem table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createFilesystemSnapshot(DBConnection sqlConn, int snapshotId,
                                              String tableName) throws SQLException
    {
     final String methodName = "createFilesystemSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the chunk table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createChunkSnapshot(DBConnection sqlConn, int snapshotId,
                                         String tableName) throws SQLException
    {
     final String methodName = "createChunkSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the hypervisor table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createHypervisorSnapshot(DBConnection sqlConn, int snapshotId,
                                              String tableName) throws SQLException
    {
     final String methodName = "createHypervisorSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the VMware VM table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createVmwareVmSnapshot(DBConnection sqlConn, int snapshotId,
                                              String tableName) throws SQLException
    {
     final String methodName = "createVmwareVmSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * This snapshots the VMware VM disk table. It follows the same pattern as the other helpers
     * and is called from create after the VM snapshot.
     */
    private static void createVmwareVmDiskSnapshot(DBConnection sqlConn, int snapshotId,
                                              String tableName) throws SQLException
    {
     final String methodName = "createVmwareVmDiskSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * This snapshots the VMware file table. It is the last table in create's order.
     */
    private static void createVmwareFileSnapshot(DBConnection sqlConn, int snapshotId,
                                                   String tableName) throws SQLException
    {
     final String methodName = "createVmwareFileSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the volume group table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createVolgroupSnapshot(DBConnection sqlConn, int snapshotId,
                                                   String tableName) throws SQLException
    {
     // The volume group, share, logical disk, disk, RDBMS, database, tablespace and datafile
     // helpers from here on are not called by create.
     final String methodName = "createVolgroupSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the share table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createShareSnapshot(DBConnection sqlConn, int snapshotId,
                                              String tableName) throws SQLException
    {
     final String methodName = "createShareSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the logical disk table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createLogicalDiskSnapshot(DBConnection sqlConn, int snapshotId,
                                              String tableName) throws SQLException
    {
     final String methodName = "createLogicalDiskSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the disk table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createDiskSnapshot(DBConnection sqlConn, int snapshotId,
                                           String tableName) throws SQLException
    {
      final String methodName = "createDiskSnapshot("+snapshotId+", "+tableName+")";

      if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

      createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

      if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the RDBMS table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createRdbmsSnapshot(DBConnection sqlConn, int snapshotId,
                                              String tableName) throws SQLException
    {
     final String methodName = "createRdbmsSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the database table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createDatabaseSnapshot(DBConnection sqlConn, int snapshotId,
                                              String tableName) throws SQLException
    {
     final String methodName = "createDatabaseSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the tablespace table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createTablespaceSnapshot(DBConnection sqlConn, int snapshotId,
                                                 String tableName) throws SQLException
    {
     final String methodName = "createTablespaceSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }

    /**
     * Create a snapshot of the records in the datafile table.
     *
     * @param sqlConn DBConnection used to prepare/execute SQL statements.
     * @param snapshotId Unique snapshot ID for which data has to be
     *        'snapshottted/rolled-over' for the given entity type.
     * @param tableName Name of the table for which data has to be
     *        'snapshotted/rolled-over'.
     *
     * @throws SQLException Thrown when a database error occurs
     */
    private static void createDatafileSnapshot(DBConnection sqlConn, int snapshotId,
                                               String tableName) throws SQLException
    {
     final String methodName = "createDatafileSnapshot("+snapshotId+", "+tableName+")";

     if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY,CLASSNAME,methodName);

     createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_);

     if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT,CLASSNAME,methodName);
    }
}
