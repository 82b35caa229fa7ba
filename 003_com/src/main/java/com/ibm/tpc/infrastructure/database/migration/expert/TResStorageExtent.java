/*
 * Records disk groups as storage extents in T_RES_STORAGE_EXTENT, one insert per migrateRow call.
 * migrateRow sets the fields from its arguments and derives the name and device ID from the disk
 * group number. It also looks up both creation class name IDs through TResCreationClassName,
 * raises the counter and calls createTuple. createTuple writes thirteen columns from those fields
 * into a literal INSERT statement and runs it on the target connection. getCount returns the
 * number of calls made.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Timestamp;

/**
 * This inserts rows into the T_RES_STORAGE_EXTENT table, one per disk group.
 */
public class TResStorageExtent {
  // Member vars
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
   * Shared by all inserts; createTuple clears it before each statement, so the starting capacity
   * of 100 only sets the first allocation.
   */
  private StringBuffer sql = new StringBuffer(100);

  //  Logging / Tracing
  private Logger logger;
  private Tracer tracer;
  private String METHOD;
  private String METHOD_MR  = "migrateRow";
  private String METHOD_CT  = "createTuple";

  //  +--------------------------------------------------------------
  //  | Constructor
  //  +--------------------------------------------------------------
  public TResStorageExtent(DBConnection sConnection, DBConnection tConnection,
                          Logger log, Tracer trac)
              throws com.ibm.tpc.infrastructure.database.migration.MigrationException{
      logger = log;
      tracer = trac;
      METHOD = "TResStorageExtent";
      tracer.traceEntry(this, METHOD);
      sourceConnection = sConnection;
      targetConnection = tConnection;
      tracer.traceExit(this, METHOD);
  }

  /**
  * Builds the insert statement and then executes it.
  *
  * The table is: T_RES_STORAGE_EXTENT
  */
  public void createTuple() throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
      tracer.traceEntry(this, METHOD_CT);
      int result;
      // Clearing drops the previous statement so each insert starts from an empty buffer.
      sql.delete(0, sql.length());
      sql.append("INSERT INTO T_RES_STORAGE_EXTENT (");
      sql.append("STORAGE_EXTENT_ID, POOL_ID, FREE_SPACE, NAME, RANK_ID, DEVICE_ID, ");
      sql.append("SYSTEM_NAMES_ID, SUBSYSTEM_ID, DISPLAY_NAME, REDUNDANCY, CREATION_CLASS_NAME_ID,");
      sql.append("SYSTEM_CREATION_CLASS_NAME_ID, UPDATE_TIMESTAMP) ");
      sql.append("VALUES(");

      sql.append(storageExtentID).append(", ");
      sql.append(poolID).append(", ");
      // freeSpace is a double, so migrateRow's 0 is written as 0.0.
      sql.append(freeSpace).append(", '");
      // name, rankID, deviceID and displayName are placed inside single quotes. A null array ID is
      // appended as the text null, so the column receives 'null'.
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
      // The timestamp is written in Timestamp.toString form inside quotes; a null timestamp is
      // written as 'null'.
      sql.append(updateTimestamp).append("')");

      // doUpdate returns the number of affected rows, which only decides whether the insert is
      // traced.
      result = targetConnection.doUpdate(sql.toString());

      if (result > 0){
          // rowCounter already includes this call, so the first insert is logged as row 1.
          tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " STORAGE_EXTENT_ID = " + storageExtentID + " DEVICE_ID = " + deviceID + " SYSTEM_NAMES_ID = " + systemNamesID);
      }
      tracer.traceExit(this, METHOD_CT);
  }

  /**
  * Migrates one disk group as a storage extent.
  */
  public void migrateRow(int storageExtentId,
                          String mArrayId,
                          short sysNamesId,
                          int subsystemId,
                          int poolId,
                          int dgNumber,
                          int redundancy,
                          java.sql.Timestamp timestamp)
                          throws com.ibm.tpc.infrastructure.database.migration.MigrationException {
      tracer.traceEntry(this, METHOD_MR);
      storageExtentID = storageExtentId;
      // Free space is always recorded as 0 for a disk group.
      freeSpace = 0;
      poolID = poolId;
      rankID = mArrayId;
      // For dgNumber 2 the name and display name are "Disk Group dg2" and the device ID is "dg2".
      name = "Disk Group dg" + dgNumber;
      deviceID = "dg" + dgNumber;
      systemNamesID = sysNamesId;
      subsystemID = subsystemId;
      displayName = name;
      this.redundancy = redundancy;
      // Both class name IDs are looked up on every call using fixed class names, so every row gets
      // the same pair.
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
