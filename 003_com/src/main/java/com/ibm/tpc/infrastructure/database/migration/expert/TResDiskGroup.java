package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Builds and inserts one T_RES_DISK_GROUP row per migrateRow call; all row values live in fields,
 * so one instance handles one row at a time.
 */
public class TResDiskGroup {
  private int diskGroupID;

  private String name;

  private String description;

  private String raidLevel;

  private String loop;

  private String array;

  private int subsystemID;

  private short width;

  private int storageExtentID;

  private String deviceAdapter1;

  private String deviceAdapter2;

  private int daPairID;

  private double ddmCap;

  private String ddmSpeed;

  private Timestamp updateTimestamp;

  private String tag;

  private short diskGroupNumber;

  private short creationClassNameID;

  private ResultSet rs;

  private DBConnection sourceConnection;

  private DBConnection targetConnection;

  private int rowCounter = 0;

  //How many records have been visited


  StringBuffer sql = new StringBuffer(200);

  String[] sourceTables = { "VPVPD", "VPCFG" };

  String[] sourceColumns = { "M_MACH_TY", "M_STOR_TYPE", "M_ARRAY_ID",
      "M_DDM_NUM", "M_CARD_NUM", "M_DDM_SIZE", "M_DDM_SPEED", "M_LOOP_ID",
      "M_GRP_NUM", "M_DISK_NUM" };

  private Logger logger;

  private Tracer tracer;

  private String METHOD;

  private String METHOD_MR = "migrateRow";

  private String METHOD_CT = "createTuple";

  private Hashtable hTime;

  /**
   * Constructor
   * 
   * @param sConnection
   * @param tConnection
   * @param log
   * @param trac
   * @throws MigrationException
   */
  public TResDiskGroup(DBConnection sConnection, DBConnection tConnection,
      Logger log, Tracer trac) throws MigrationException {
    this.logger = log;
    this.tracer = trac;
    this.METHOD = "TResDiskGroup";
    tracer.traceEntry(this, METHOD);

    this.sourceConnection = sConnection;
    this.targetConnection = tConnection;

    tracer.traceExit(this, METHOD);
  }//TResDiskGroup

  /*-----------------------------------------------------
   * This method is responsible for inserting the 
   * T_RES_DISK_GROUP tuple
   *-----------------------------------------------------*/
  public void createTuple() throws MigrationException {
    tracer.traceEntry(this, METHOD_CT);
    // The shared buffer still holds the VPCFG SELECT from migrateRow, so it must be emptied before
    // the INSERT is built.
    sql.delete(0, sql.length());
    sql
        .append("INSERT INTO T_RES_DISK_GROUP (DISK_GROUP_ID, NAME, RAID_LEVEL, LOOP, ARRAY, SUBSYSTEM_ID, WIDTH, STORAGE_EXTENT_ID, DA_PAIR_ID, DDM_CAP, DDM_SPEED,TAG, DISK_GROUP_NUMBER, CREATION_CLASS_NAME_ID, UPDATE_TIMESTAMP) VALUES (");
    sql.append(this.diskGroupID);
    sql.append(", '");
    // Doubling single quotes keeps a value with an apostrophe from ending the SQL literal; a null
    // field is appended as the text "null" inside the quotes.
    sql.append(quote(this.name));
    sql.append("', '");
    sql.append(quote(this.raidLevel));
    sql.append("', '");
    sql.append(quote(this.loop));
    sql.append("', '");
    sql.append(quote(this.array));
    sql.append("', ");
    sql.append(this.subsystemID);
    sql.append(", ");
    sql.append(this.width);
    sql.append(", ");
    sql.append(this.storageExtentID);
    sql.append(", ");
    sql.append(this.daPairID);
    sql.append(", ");
    sql.append(this.ddmCap);
    sql.append(", '");
    sql.append(quote(this.ddmSpeed));
    sql.append("', '");
    sql.append(quote(this.tag));
    sql.append("', ");
    sql.append(this.diskGroupNumber);
    sql.append(", ");
    sql.append(this.creationClassNameID);
    sql.append(", '");
    // Timestamp.toString gives the JDBC escape form, e.g. 2004-03-01 12:00:00.0, which is written
    // as a quoted literal.
    sql.append(this.updateTimestamp);
    sql.append("')");

    // The trace shows rowCounter, which migrateRow has already incremented, so the first row is
    // logged as 1.
    if (targetConnection.doUpdate(sql.toString()) > 0)
      tracer.trace(8, this, METHOD, "Inserted row : "
          + rowCounter + " TAG = " + this.tag);
    tracer.traceExit(this, METHOD_CT);
  } //createTuple

  /*--------------------------------------------------------
   * This methods sets attributes of class values to be 
   * inserted as a single row, reading device values from VPCFG.
   * @return String raid level of the disk group
   * @exception MigrationException
   *--------------------------------------------------------*/
  public String migrateRow(int diskGroupId, int subsystemId,
      int storageExtentId, String mMachSn, int pTask, short mClusterN,
      int mLssLa, String mArrayID, short iCardNum, int dgNumber, Timestamp timestamp)
      throws MigrationException {
    tracer.traceEntry(this, METHOD_MR);

    sql.delete(0, sql.length());

    try {
      this.diskGroupID = diskGroupId;

      this.raidLevel = null;

      this.loop = null;

      this.subsystemID = subsystemId;

      this.storageExtentID = storageExtentId;

      // Drops the first four characters of the serial, e.g. "XXXX1234" gives "2105.1234"; a serial
      // shorter than four characters throws StringIndexOutOfBoundsException.
      this.name = "2105." + mMachSn.substring(4); //mMachSn is ESSSN
      
      this.array = this.name; //same as DiskGroup name

      // We get values for devices from VPCFG

      sql.append("SELECT ");
      // Index 0 (M_MACH_TY) is skipped; only columns 1 to 9 are selected, and the reads below use
      // them by name.
      sql.append(sourceColumns[1]);
      sql.append(", ");
      sql.append(sourceColumns[2]);
      sql.append(", ");
      sql.append(sourceColumns[3]);
      sql.append(", ");
      sql.append(sourceColumns[4]);
      sql.append(", ");
      sql.append(sourceColumns[5]);
      sql.append(", ");
      sql.append(sourceColumns[6]);
      sql.append(", ");
      sql.append(sourceColumns[7]);
      sql.append(", ");
      sql.append(sourceColumns[8]);
      sql.append(", ");
      sql.append(sourceColumns[9]);

      sql.append(" FROM ");
      // Index 1 is VPCFG; index 0 is never read in this class.
      sql.append(sourceTables[1]);

      sql.append(" WHERE M_MACH_SN = '");
      sql.append(quote(mMachSn));//ESS Sn
      sql.append("' AND P_TASK = ");
      sql.append(pTask);
      sql.append(" AND M_CLUSTER_N = ");
      sql.append(mClusterN);
      sql.append(" AND M_LSS_LA = ");
      sql.append(mLssLa);
      sql.append(" AND M_ARRAY_ID = '");
      sql.append(quote(mArrayID));
      sql.append("' AND M_CARD_NUM = ");
      sql.append(iCardNum);

      rs = sourceConnection.queryDatabase(sql.toString());

      // Only the first matching row is used; any further matches are ignored.
      if (rs.next()) {
        // Set attributes

        short mStorType = rs.getShort(sourceColumns[1]); //storagetype 
        //i.e., RAID-5 etc
        if (mStorType == 0) {
          // Any other storage type code leaves raidLevel null.
          this.raidLevel = "nonraid";
        }
        else if (mStorType == 1) {
          this.raidLevel = "raid5";
        }
        else if (mStorType == 2) {
          this.raidLevel = "raid10";
        }
        this.width = (short) rs.getInt(sourceColumns[3]); //DDM_NUM
        this.daPairID = rs.getInt(sourceColumns[4]); //Card_NUM
        // The source size is in tenths, e.g. 364 gives 36.4.
        this.ddmCap = rs.getInt(sourceColumns[5]) / 10.0; //DDM size
        this.ddmSpeed = rs.getInt(sourceColumns[6]) + ""; //DDM speed
        // The no-row branch below leaves loop and raidLevel null.
        this.loop = rs.getString(sourceColumns[7]);

      }
      else {
        // Default values
        this.width = 0;
        this.daPairID = 0;
        this.ddmCap = 0.0;
        this.ddmSpeed = "0";
      }
      // Closing the statement also closes rs, so rs must not be read after this line.
      rs.getStatement().close();
      rs = null;
      
      // Tag extends the name with the group number, e.g. "2105.1234-dg3".
      this.tag = "2105." + mMachSn.substring(4) + "-dg" + dgNumber; 
      
      // A group number above 32767 wraps when narrowed to short.
      this.diskGroupNumber = (short) dgNumber;
      
      creationClassNameID = TResCreationClassName
          .getClassNameId("IBMTSESS_PhysicalPackage");
      this.updateTimestamp = timestamp; // Apply the given time stamp

      rowCounter++;
      // The row is counted before the insert, so a failed insert still increments getCount.
      createTuple();
    }
    catch (SQLException se) {
      tracer.trace(8, this, METHOD, sql.toString());
      // Code 10 marks a failure during row migration; the SQL text is traced first so the failing
      // statement can be seen.
      throw new MigrationException(se, (short) 10);
    }

    tracer.traceExit(this, METHOD_MR);

    //return disk group Raid type
    return this.raidLevel;
  } //migrateRow


  /*-----------------------------------------------
   * This method is responsible for cleaning the
   * objects and closing the resources
   * @param None
   * @return None
   * @exception MigrationException
   *-----------------------------------------------*/
  public void cleanup() 
    throws MigrationException
  {
    METHOD = "cleanup";
    tracer.traceEntry(this, METHOD);

    try {
      // rs holds a result set only if migrateRow failed before closing its statement.
      if(rs != null)
        rs.getStatement().close();

      // After this the instance cannot be used; migrateRow would throw NullPointerException.
      sql = null;
      sourceTables = null;
      sourceColumns = null;
      METHOD = null;
      METHOD_MR = null;
      METHOD_CT = null;
    }
    catch (SQLException se) {
      throw new MigrationException(se, (short) 20);
    }
    tracer.traceExit(this, METHOD);
  }// cleanup
  
  /*----------------------------------------------------------
   * Returns the number of rows migrated
   *@param None
   *@return The number of rows migrated into T_RES_DISK_GROUP
   *----------------------------------------------------------*/
  public int getCount()
  {
    return rowCounter;
  }//getCount

  private static String quote(String value)
  {
    // Null passes through, so the caller writes the literal 'null' rather than SQL NULL.
    return value == null ? null : value.replaceAll("'", "''");
  }
}// TResDiskGroup
