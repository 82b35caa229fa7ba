/*
 * Builds and removes snapshot rows for four tape tables (media changer, drive, frame and
 * cartridge) under one snapshot id, passing each table to the inherited createEntitySnapshot or
 * deleteEntitySnapshot together with a fixed system type and a shared CRInstrumenter. create and
 * delete both reset that instrumenter, walk the four tables in the same order and, on
 * SQLException, roll back and rethrow; create also commits once after all four tables succeed. The
 * place helpers map a table name to that table's own column keys and put them into the sqlParams_
 * map, so callers must pass one of the four table-name constants exactly. Trace state and the
 * instrumenter are static and shared by every call.
 */
package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResTapeCartridgeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeCartridgeTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeFrameSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeFrameTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class

CRSnapshotTape extends CRCommon {

  // Table Names
  protected final static String TAPE_MEDIA_CHANGER_TABLE =
      TResTapeMediaChangerTable.getTablename();
  protected final static String TAPE_DRIVE_TABLE =
      TResTapeDriveTable.getTablename();
  protected final static String TAPE_FRAME_TABLE =
      TResTapeFrameTable.getTablename();
  protected final static String TAPE_CARTRIDGE_TABLE =
      TResTapeCartridgeTable.getTablename();
  
  /**
   * Passed unchanged to every createEntitySnapshot and deleteEntitySnapshot call, and shown with
   * systemName_ in the instrumenter's label.
   */
  private final static short systemType_ = 56;
  private final static String systemName_ = "Tape View";
  
  /**
   * A single statistics object shared by all calls; create and delete restart it, so concurrent or
   * overlapping calls would mix their figures.
   */
  private static CRInstrumenter viewInst_ = null;

  private static ILogger traceLogger = null;
  private static final String CLASSNAME = CRSnapshotTape.class.getName();
  /**
   * Decided once in the static block; if no trace logger is found it stays false and all trace
   * calls are skipped.
   */
  private static boolean TRACE = false;

  static {
    traceLogger = LogManagerFactory.getTraceLogger(
        "san.ChangeRoverTraceLogger");
    if (traceLogger != null) {
      TRACE = traceLogger.isLogging();
    }

    // Label combines the type and name, giving "Type: 56(Tape View)".
    viewInst_ = new CRInstrumenter("Type: " + systemType_ +
        "(" + systemName_ + ")");
  }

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

      // Create Tape Media Changer Snapshot
      createTapeMediaChangerSnapshot(sqlConn, snapshotId,
          TAPE_MEDIA_CHANGER_TABLE);

      // Create Tape Drive Snapshot
      createTapeDriveSnapshot(sqlConn, snapshotId, TAPE_DRIVE_TABLE);
      
      // Create Tape Frame Snapshot
      createTapeFrameSnapshot(sqlConn, snapshotId, TAPE_FRAME_TABLE);
      
      // Create Tape Cartridge Snapshot
      createTapeCartridgeSnapshot(sqlConn, snapshotId,
          TAPE_CARTRIDGE_TABLE);
      
      // A single commit covers all four tables.
      sqlConn.commit();

      if (TRACE) {
        // Set endTs so elapsed can be calculated
        viewInst_.setEndTs(sqlConn);

        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
            methodName);
      }
    } catch (SQLException sqlEx) {
      
      // A failed rollback is ignored so that the original SQLException, not the rollback error,
      // reaches the caller.
      try { sqlConn.rollback(); } catch (SQLException sqlEx1) { }

      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
            methodName, sqlEx);
      }

      throw sqlEx;
    }
  }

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

      // Delete Tape Media Changer Snapshot Rows
      deleteEntitySnapshot(sqlConn, snapshotId, TAPE_MEDIA_CHANGER_TABLE,
          systemType_, viewInst_);
          
      // Delete Tape Drive Snapshot Rows
      deleteEntitySnapshot(sqlConn, snapshotId, TAPE_DRIVE_TABLE,
          systemType_, viewInst_);
      
      // Delete Tape Frame Snapshot Rows
      deleteEntitySnapshot(sqlConn, snapshotId, TAPE_FRAME_TABLE,
          systemType_, viewInst_);
      
      // Delete Tape Cartridge Snapshot Rows
      deleteEntitySnapshot(sqlConn, snapshotId, TAPE_CARTRIDGE_TABLE,
          systemType_, viewInst_);
      
      if (TRACE) {
        // Set endTs so elapsed can be calculated
        viewInst_.setEndTs(sqlConn);

        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
            methodName);
      }
    } catch (SQLException sqlEx) {
      
      // As in create, rollback errors are swallowed and the first exception is rethrown.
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
    // Set by any branch that cannot map the inputs, so a single throw at the end handles both an
    // unknown table and an unknown column type.
    boolean illegalArgument = false;

    // A null tableName fails here with NullPointerException before any entry is placed.
    if (tableName.equals(TAPE_MEDIA_CHANGER_TABLE)) {
      if (snapshotColType == 1) {
        sqlParams_.put(TResTapeMediaChangerSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == 2) {
        sqlParams_.put(TResTapeMediaChangerSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(TAPE_DRIVE_TABLE)) {
      if (snapshotColType == 1) {
        sqlParams_.put(TResTapeDriveSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == 2) {
        sqlParams_.put(TResTapeDriveSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(TAPE_FRAME_TABLE)) {
      if (snapshotColType == 1) {
        sqlParams_.put(TResTapeFrameSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == 2) {
        sqlParams_.put(TResTapeFrameSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else if (tableName.equals(TAPE_CARTRIDGE_TABLE)) {
      if (snapshotColType == 1) {
        sqlParams_.put(TResTapeCartridgeSnapshotTable.
            getColumnInfo("SNAPSHOT_ID"), snapshotIdStr);
      }
      else if (snapshotColType == 2) {
        sqlParams_.put(TResTapeCartridgeSnapshotTable.
            getColumnInfo("DELETION_SS_ID"), snapshotIdStr);
      }
      else illegalArgument = true;
    }
    else illegalArgument = true;
    
    // Reached for a type other than 1 or 2, e.g. 3, or for a table name outside the four
    // constants; nothing has been added to sqlParams_ in those cases.
    if (illegalArgument) {
      throw new IllegalArgumentException(new StringBuffer(methodName).
          append(": Invalid/Unsupported table name or snapshot column " +
              "type.").toString());
    }
  }

  protected static void
  placeTableSpecificUniqueIdSqlParam(Hashtable sqlParams,
      String tableName, ArrayList entityIdAryLst) throws
      IllegalArgumentException {
    final String methodName =
        new StringBuffer().append("placeTableSpecificUniqueIdSqlParams(").
            append(tableName).append(", ").append(entityIdAryLst.toString()).
                append(")").toString();
    // Fewer than two elements makes the second next() throw NoSuchElementException after the first
    // entry has already been placed; a non-String element throws ClassCastException.
    final Iterator entityIdIterator = entityIdAryLst.iterator();

    if (tableName.equals(TAPE_MEDIA_CHANGER_TABLE)) {
      sqlParams_.put(
          TResTapeMediaChangerTable.getColumnInfo("DEVICE_ID"),
          (String)entityIdIterator.next());

      sqlParams_.put(
          TResTapeMediaChangerTable.getColumnInfo("TAPE_LIBRARY_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(TAPE_DRIVE_TABLE)) {
      sqlParams_.put(
          TResTapeDriveTable.getColumnInfo("DEVICE_ID"),
          (String)entityIdIterator.next());

      sqlParams_.put(
          TResTapeDriveTable.getColumnInfo("TAPE_LIBRARY_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(TAPE_FRAME_TABLE)) {
      sqlParams_.put(
          TResTapeFrameTable.getColumnInfo("TAG"),
          (String)entityIdIterator.next());

      sqlParams_.put(
          TResTapeFrameTable.getColumnInfo("TAPE_LIBRARY_ID"),
          (String)entityIdIterator.next());
    }
    else if (tableName.equals(TAPE_CARTRIDGE_TABLE)) {
      sqlParams_.put(
          TResTapeCartridgeTable.getColumnInfo("TAG"),
          (String)entityIdIterator.next());

      sqlParams_.put(
          TResTapeCartridgeTable.getColumnInfo("TAPE_LIBRARY_ID"),
          (String)entityIdIterator.next());
    }
    else {
      // An unknown table name is rejected before the iterator is read, so sqlParams_ is unchanged.
      throw new IllegalArgumentException(new StringBuffer(methodName).
          append(": Invalid/Unsupported table name.").toString());
    }
  }

  private static void
  placeTableSpecificUniqueIdSqlParam(Hashtable sqlParams,
      String tableName, String entityIdStr) throws
      IllegalArgumentException {
    final String methodName =
        new StringBuffer().append("placeTableSpecificUniqueIdSqlParams(").
            append(tableName).append(", ").append(entityIdStr).
                append(")").toString();

    if (tableName.equals(TAPE_MEDIA_CHANGER_TABLE)) {
      sqlParams_.put(
          TResTapeMediaChangerTable.getColumnInfo("TAPE_LIBRARY_ID"),
          entityIdStr);
    }
    else if (tableName.equals(TAPE_DRIVE_TABLE)) {
      sqlParams_.put(
          TResTapeDriveTable.getColumnInfo("TAPE_LIBRARY_ID"),
          entityIdStr);
    }
    else if (tableName.equals(TAPE_FRAME_TABLE)) {
      sqlParams_.put(
          TResTapeFrameTable.getColumnInfo("TAG"),
          entityIdStr);
    }
    else if (tableName.equals(TAPE_CARTRIDGE_TABLE)) {
      sqlParams_.put(
          TResTapeCartridgeTable.getColumnInfo("TAG"),
          entityIdStr);
    }
    else {
      throw new IllegalArgumentException(new StringBuffer(methodName).
          append(": Invalid/Unsupported table name.").toString());
    }
  }

  private static void
  placeTableSpecificDeletionSsIdSqlParam(Hashtable sqlParams,
      String tableName, int deletionSsId) throws
      IllegalArgumentException {
    final String methodName =
        new StringBuffer().append("placeTableSpecificDeletionSsIdSqlParams(").
            append(tableName).append(", ").append(deletionSsId).
                append(")").toString();
    final String deletionSsIdStr = String.valueOf(deletionSsId);
  }

  private static void
  createTapeMediaChangerSnapshot(DBConnection sqlConn, int snapshotId,
          String tableName) throws SQLException {
    final String methodName = 
        new StringBuffer().append("createTapeMediaChangerSnapshot(").
            append(snapshotId).append(", ").append(tableName).
                append(")").toString();

    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
          methodName);
    }
    
    // An SQLException here skips the exit trace and propagates to create, which rolls back.
    createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_,
        viewInst_);

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
          methodName);
    }
  }

  private static void
  createTapeDriveSnapshot(DBConnection sqlConn, int snapshotId,
          String tableName) throws SQLException {
    final String methodName = 
        new StringBuffer().append("createTapeDriveSnapshot(").
            append(snapshotId).append(", ").append(tableName).
                append(")").toString();

    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
          methodName);
    }
    
    createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_,
        viewInst_);

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }
  }

  private static void
  createTapeFrameSnapshot(DBConnection sqlConn, int snapshotId,
          String tableName) throws SQLException {
    final String methodName = 
        new StringBuffer().append("createTapeFrameSnapshot(").
            append(snapshotId).append(", ").append(tableName).
                append(")").toString();

    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
          methodName);
    }
    
    createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_,
        viewInst_);

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }
  }

  private static void
  createTapeCartridgeSnapshot(DBConnection sqlConn, int snapshotId,
          String tableName) throws SQLException {
    final String methodName = 
        new StringBuffer().append("createTapeCartridgeSnapshot(").
            append(snapshotId).append(", ").append(tableName).
                append(")").toString();

    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME,
          methodName);
    }
    
    // Last table in create's sequence; the commit follows only after this call returns.
    createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_,
        viewInst_);

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    }
  }
  
}
