/*
 * Writes disk groups as storage extents of a given snapshot into T_RES_STORAGE_EXTENT_SNAPSHOT,
 * one insert per migrateRow call. The row carries the same values as the plain storage extent row,
 * with the snapshot ID added as the first column. migrateRow fills the fields, derives the name
 * and device ID from the disk group number, and looks up both creation class name IDs. It then
 * raises the counter and calls createTuple, which formats fourteen columns into a literal INSERT
 * and runs it on the target connection. getCount returns the number of calls.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Timestamp;

/**
 * This inserts rows into the T_RES_STORAGE_EXTENT_SNAPSHOT table, one per disk group.
 */
public class TResStorageExtentSnapshot {
  // Member vars
  private int snapshotID;
  private int storageExtentID;
  private int numExtents;
  private int extentType;
  private int poolID;
  private double totalCapacity;
  private double freeSpace;
  private int volsInStorageExtent;
  private String name;
  private String otherName;
  private String rankID;
  private String config;
  private int volGroupID;
  private String groupID;
  private String deviceID;
  private short creationClassNameID;
  private short systemCreationClassNameID;
  private short systemNamesID;
  private int subsystemID;
  private int blockSize;
  private double numOfBlocks;
  private double consumableBlocks;
  private int operationalStatus;
  private short nativeStatus;
  private int mode;
  private String displayName;
  private Timestamp updateTimestamp;
  private int backendControllerID;
  private String serialNumber;
  private int redundancy;
  private String arrayIds;

  //  SQL/Connection
  private DBConnection sourceConnection;
  private DBConnection targetConnection;
  private int rowCounter = 0;
  /**
   * Reused for each insert; createTuple empties it first, so text from the previous row never
   * leaks into the next statement.
   */
  private StringBuffer sql = new StringBuffer(100);

  //  Logging / Tracing
  private Logger logger;
  private Tracer tracer;
  /**
   * Holds the constructor's name, which createTuple also passes to trace, so insert messages are
   * labelled with the class name.
   */
  private String METHOD;
  private String METHOD_MR  = "migrateRow";
  private String METHOD_CT  = "createTuple";

  //  +--------------------------------------------------------------
  //  | Constructor
  //  +--------------------------------------------------------------
  public TResStorageExtentSnapshot(DBConnection sConnection, DBConnection tConnection,
                          Logger log, Tracer trac)
              throws com.ibm.tpc.infrastructure.database.migration.MigrationException{
      logger = log;
      tracer = trac;
      METHOD = "TResStorageExtentSnapshot";
      tracer.traceEntry(this, METHOD);
      sourceConnection = sConnection;
      targetConnection = tConnection;
      tracer.traceExit(this, METHOD);
  }

  /**
  * Builds the insert statement and then executes it.
  *
  * The table is: T_RES_STORAGE_EXTENT_SNAPSHOT
  */
  public void createTuple() throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
      tracer.traceEntry(this, METHOD_CT);
      int result;
      // Clearing the buffer is needed because appends would otherwise extend the previous
      // statement.
      sql.delete(0, sql.length());
      sql.append("INSERT INTO T_RES_STORAGE_EXTENT_SNAPSHOT")
          .append(" (SNAPSHOT_ID, STORAGE_EXTENT_ID, POOL_ID, FREE_SPACE, NAME, RANK_ID, DEVICE_ID, SYSTEM_NAMES_ID,")
          .append(" SUBSYSTEM_ID, DISPLAY_NAME, REDUNDANCY, CREATION_CLASS_NAME_ID,")
          .append(" SYSTEM_CREATION_CLASS_NAME_ID, UPDATE_TIMESTAMP)")
          .append(" VALUES(");

      sql.append(snapshotID).append(", ");
      sql.append(storageExtentID).append(", ");
      sql.append(poolID).append(", ");
      // freeSpace is a double, so the fixed 0 is written as 0.0.
      sql.append(freeSpace).append(", '");
      // Text values are wrapped in single quotes. A null array ID on the following line is
      // appended as null, so the column receives 'null'.
      sql.append(name).append("', '");
      // quotes in the array ID are doubled so they stay inside the literal
      sql.append(rankID == null ? null : rankID.replace("'", "''")).append("', '");
      sql.append(deviceID).append("', ");
      sql.append(systemNamesID).append(", ");
      sql.append(subsystemID).append(", '");
      sql.append(displayName).append("', ");
      sql.append(redundancy).append(", ");
      sql.append(creationClassNameID).append(", ");
      sql.append(systemCreationClassNameID).append(", '");
      // Timestamp.toString output goes inside quotes; a null timestamp is written as the text
      // 'null'.
      sql.append(updateTimestamp).append("')");

      // The affected row count returned here only decides whether the insert is traced.
      result = targetConnection.doUpdate(sql.toString());

      if (result > 0){
          // rowCounter already counts this call, so the first insert is logged as row 1.
          tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " SNAPSHOT_ID = " + snapshotID + " STORAGE_EXTENT_ID = " + storageExtentID + " DEVICE_ID = " + deviceID + " SYSTEM_NAMES_ID = " + systemNamesID);
      }
      tracer.traceExit(this, METHOD_CT);
  }

  /**
  * Migrates one disk group as a storage extent of the given snapshot.
  */
  public void migrateRow(int snapshotId,
                          int storageExtentId,
                          String mArrayId,
                          short sysNamesId,
                          int subsystemId,
                          int poolId,
                          int dgNumber,
                          int redundancy,
                          java.sql.Timestamp timestamp)
                          throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
      tracer.traceEntry(this, METHOD_MR);
      // The snapshot ID is the only value this method adds beyond what the plain storage extent
      // row gets.
      snapshotID = snapshotId;
      storageExtentID = storageExtentId;
      freeSpace = 0;
      poolID = poolId;
      rankID = mArrayId;
      // With dgNumber 4 the name and display name are "Disk Group dg4" and the device ID is "dg4".
      name = "Disk Group dg" + dgNumber;
      deviceID = "dg" + dgNumber;
      systemNamesID = sysNamesId;
      subsystemID = subsystemId;
      displayName = name;
      this.redundancy = redundancy;
      // The class name IDs come from fixed class names on every call, so every row carries the
      // same pair.
      creationClassNameID = TResCreationClassName.getClassNameId("IBMTSESS_StorageExtent");
      systemCreationClassNameID = TResCreationClassName.getClassNameId("IBMTSESS_StorageSystem");
      updateTimestamp = timestamp;

      // create it !
      rowCounter++;
      createTuple();

      tracer.traceExit(this, METHOD_MR);
  }

  /**
   * Returns the number of migrateRow calls that reached the increment.
   */
  public int getCount(){
      return rowCounter;
  }
}
