package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancySnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Snapshot support for the storage subsystem view: pools, extents, physical volume and volume
 * extent links, disk groups, I/O groups and redundancy entries. Every row it handles is tagged
 * with systemType_.
 */
public class

CRSnapshotStorageSubsystem extends CRCommon {

  // Table Names
  protected final static String STORAGE_POOL_TABLE =
      TResStoragePoolTable.getTablename();
  protected final static String STORAGE_EXTENT_TABLE =
      TResStorageExtentTable.getTablename();
  protected final static String PHYSICALVOLUME2EXTENT_TABLE =
      TResPhysicalvolume2extentTable.getTablename();
  protected final static String DISK_GROUP_TABLE =
      TResDiskGroupTable.getTablename();
  protected final static String VOLUME2EXTENT_TABLE =
      TResVolume2extentTable.getTablename();
  protected final static String IO_GROUP_TABLE =
      TResIoGroupTable.getTablename();
  protected final static String REDUNDANCY_TABLE =
      TResRedundancyTable.getTablename();

  private final static short systemType_ = 52;
  private final static String systemName_ = "Storage Subsystem View";

  private static CRInstrumenter viewInst_ = null;

  private static ILogger traceLogger = null;
  private static final String CLASSNAME = CRSnapshotStorageSubsystem.class.getName();
  private static boolean TRACE = false;

  static {
    traceLogger = LogManagerFactory.getTraceLogger(
        "san.ChangeRoverTraceLogger");
    if (traceLogger != null) {
      TRACE = traceLogger.isLogging();
    }

    viewInst_ = new CRInstrumenter("Type: " + systemType_ +
        "(" + systemName_ + ")");
  }

  /**
   * Builds the snapshots of all the view's tables for snapshotId in one unit of work.
   */
  public static void
  create(DBConnection sqlConn, int snapshotId) throws Exception {
    final String methodName = " create( " + snapshotId + " )";

    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
          methodName);
    }

    try {
      // Reset statistics
      viewInst_.restart(sqlConn);

      createEntitySnapshot(sqlConn, snapshotId, STORAGE_POOL_TABLE, systemType_,
          viewInst_);
      createEntitySnapshot(sqlConn, snapshotId, STORAGE_EXTENT_TABLE, systemType_,
          viewInst_);
      createEntitySnapshot(sqlConn, snapshotId, PHYSICALVOLUME2EXTENT_TABLE, systemType_,
          viewInst_);
      createEntitySnapshot(sqlConn, snapshotId, DISK_GROUP_TABLE, systemType_,
          viewInst_);
      createEntitySnapshot(sqlConn, snapshotId, VOLUME2EXTENT_TABLE, systemType_,
          viewInst_);
      createEntitySnapshot(sqlConn, snapshotId, IO_GROUP_TABLE, systemType_,
          viewInst_);
      createEntitySnapshot(sqlConn, snapshotId, REDUNDANCY_TABLE, systemType_,
          viewInst_);

      sqlConn.commit();

      if (TRACE) {
        // Set endTs so elapsed can be calculated
        viewInst_.setEndTs(sqlConn);

        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
            methodName);
      }
    } catch (SQLException sqlEx) {

      try { sqlConn.rollback(); } catch (SQLException sqlEx1) { }

      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
            methodName, sqlEx);
      }

      throw sqlEx;
    }
  }

  /**
   * Removes this view's snapshot rows for snapshotId from all its tables, in the order of create.
   * No commit is issued; the deletes stay pending on sqlConn for the caller to commit.
   */
  public static void
  delete(DBConnection sqlConn, int snapshotId) throws
      SQLException {
    final String methodName = " delete( " + snapshotId + " )";

    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
          methodName);
    }

    try {
      // Reset statistics
      viewInst_.restart(sqlConn);

      deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_POOL_TABLE,
          systemType_, viewInst_);
      deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_EXTENT_TABLE,
          systemType_, viewInst_);
      deleteEntitySnapshot(sqlConn, snapshotId, PHYSICALVOLUME2EXTENT_TABLE,
          systemType_, viewInst_);
      deleteEntitySnapshot(sqlConn, snapshotId, DISK_GROUP_TABLE,
          systemType_, viewInst_);
      deleteEntitySnapshot(sqlConn, snapshotId, VOLUME2EXTENT_TABLE,
          systemType_, viewInst_);
      deleteEntitySnapshot(sqlConn, snapshotId, IO_GROUP_TABLE,
          systemType_, viewInst_);
      deleteEntitySnapshot(sqlConn, snapshotId, REDUNDANCY_TABLE,
          systemType_, viewInst_);

      if (TRACE) {
        // Set endTs so elapsed can be calculated
        viewInst_.setEndTs(sqlConn);

        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
            methodName);
      }
    } catch (SQLException sqlEx) {

      try { sqlConn.rollback(); } catch (SQLException sqlEx1) { }

      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
            methodName, sqlEx);
      }

      throw sqlEx;
    }
  }

  public static CRInstrumenter
  getStats() {
    return new CRInstrumenter(viewInst_);
  }

  // snapshotColType: 1 = SNAPSHOT_ID column, 2 = DELETION_SS_ID column
  protected static void
  placeTableSpecificSnapshotIdSqlParam(Hashtable sqlParams,
      String tableName, int snapshotId, int snapshotColType) throws
      IllegalArgumentException {
    final String methodName =
        new StringBuffer().append("placeTableSpecificsnapshotIdSqlParams(").
            append(tableName).append(", ").append(snapshotId).
                append(snapshotColType).append(", ").append(")").
                    toString();
    final String snapshotIdStr = String.valueOf(snapshotId);
    boolean illegalArgument = false;

    if (tableName.equals(STORAGE_POOL_TABLE)) {
      if (snapshotColType == SS_PARAM_TYPE_SNAPSHOT_ID) {
        sqlParams_.put(TResStoragePoolSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == SS_PARAM_TYPE_DELETION_SS_ID) {
        sqlParams_.put(TResStoragePoolSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(STORAGE_EXTENT_TABLE)) {
      if (snapshotColType == SS_PARAM_TYPE_SNAPSHOT_ID) {
        sqlParams_.put(TResStorageExtentSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == SS_PARAM_TYPE_DELETION_SS_ID) {
        sqlParams_.put(TResStorageExtentSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(PHYSICALVOLUME2EXTENT_TABLE)) {
      if (snapshotColType == SS_PARAM_TYPE_SNAPSHOT_ID) {
        sqlParams_.put(TResPhysicalvolume2extentSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == SS_PARAM_TYPE_DELETION_SS_ID) {
        sqlParams_.put(TResPhysicalvolume2extentSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(DISK_GROUP_TABLE)) {
      if (snapshotColType == SS_PARAM_TYPE_SNAPSHOT_ID) {
        sqlParams_.put(TResDiskGroupSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == SS_PARAM_TYPE_DELETION_SS_ID) {
        sqlParams_.put(TResDiskGroupSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(VOLUME2EXTENT_TABLE)) {
      if (snapshotColType == SS_PARAM_TYPE_SNAPSHOT_ID) {
        sqlParams_.put(TResVolume2extentSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == SS_PARAM_TYPE_DELETION_SS_ID) {
        sqlParams_.put(TResVolume2extentSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(IO_GROUP_TABLE)) {
      if (snapshotColType == SS_PARAM_TYPE_SNAPSHOT_ID) {
        sqlParams_.put(TResIoGroupSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == SS_PARAM_TYPE_DELETION_SS_ID) {
        sqlParams_.put(TResIoGroupSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(REDUNDANCY_TABLE)) {
      if (snapshotColType == SS_PARAM_TYPE_SNAPSHOT_ID) {
        sqlParams_.put(TResRedundancySnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == SS_PARAM_TYPE_DELETION_SS_ID) {
        sqlParams_.put(TResRedundancySnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else illegalArgument = true;

    if (illegalArgument) {
      throw new IllegalArgumentException(new StringBuffer(methodName).
          append(": Invalid/Unsupported table name or snapshot column " +
              "type.").toString());
    }
  }

  /**
   * Reads the ids of one entity from entityIdAryLst in the order of its table's unique id
   * columns: two for the physical volume and volume extent links, one for the other tables.
   */
  protected static void
  placeTableSpecificUniqueIdSqlParam(Hashtable sqlParams,
      String tableName, ArrayList entityIdAryLst) throws
      IllegalArgumentException {
    final String methodName =
        new StringBuffer().append("placeTableSpecificUniqueIdSqlParams(").
            append(tableName).append(", ").append(entityIdAryLst.toString()).
                append(")").toString();
    final Iterator entityIdIterator = entityIdAryLst.iterator();

    if (tableName.equals(STORAGE_POOL_TABLE)) {
      sqlParams_.put(
          TResStoragePoolTable.getColumnInfo("POOL_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(STORAGE_EXTENT_TABLE)) {
      sqlParams_.put(
          TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(PHYSICALVOLUME2EXTENT_TABLE)) {
      sqlParams_.put(
          TResPhysicalvolume2extentTable.getColumnInfo("PHYSICAL_VOLUME_ID"),
          (String)entityIdIterator.next());
      sqlParams_.put(
          TResPhysicalvolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(DISK_GROUP_TABLE)) {
      sqlParams_.put(
          TResDiskGroupTable.getColumnInfo("DISK_GROUP_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(VOLUME2EXTENT_TABLE)) {
      sqlParams_.put(
          TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID"),
          (String)entityIdIterator.next());
      sqlParams_.put(
          TResVolume2extentTable.getColumnInfo("VOLUME_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(IO_GROUP_TABLE)) {
      sqlParams_.put(
          TResIoGroupTable.getColumnInfo("IO_GROUP_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(REDUNDANCY_TABLE)) {
      sqlParams_.put(
          TResRedundancyTable.getColumnInfo("REDUNDANCY_ID"),
          (String)entityIdIterator.next());
    }
    else {
      throw new IllegalArgumentException(new StringBuffer(methodName).
          append(": Invalid/Unsupported table name.").toString());
    }
  }
}
