/*
 * Builds one T_RES_DISK_GROUP_SNAPSHOT row per migrateRow call: it copies the caller's keys into
 * fields, reads drive attributes for the matching VPCFG row through the source connection, and has
 * createTuple insert the row through the target connection. migrateRow and createTuple share the
 * sql buffer, which each clears before building its own statement. The constructor fills idTable,
 * which getDiskGroupNo reads to map cluster, adapter, loop and group to a DISK_GROUP_NUMBER.
 * cleanup nulls the buffer and column arrays, so it has to be the last call made on an instance.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;

public class TResDiskGroupSnapshot {
  private int snapshotID;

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

  /**
   * Holds the VPCFG result only between the query and the statement close in migrateRow; it stays
   * non-null only if an SQLException interrupts that span.
   */
  private ResultSet rs;

  private DBConnection sourceConnection;

  private DBConnection targetConnection;

  /**
   * Incremented before createTuple runs, so it counts rows attempted, including one whose insert
   * changed no rows.
   */
  private int rowCounter = 0;

  //How many records have been visited


  StringBuffer sql = new StringBuffer(200);

  /**
   * Only index 1, VPCFG, is used in this class.
   */
  String[] sourceTables = { "VPVPD", "VPCFG" };

  /**
   * migrateRow selects indexes 1 to 9 and reads back only 1, 3, 4, 5, 6 and 7; index 0 is not used
   * here.
   */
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
   * Keys are "cluster,adapter,loop,group" strings and values are numeric strings; loadValues fills
   * it once in the constructor.
   */
  private HashMap idTable = new HashMap(); //source key to disk group number
  
  /**
   * Constructor
   * 
   * @param sConnection
   * @param tConnection
   * @param log
   * @param trac
   * @throws MigrationException
   */
  public TResDiskGroupSnapshot(DBConnection sConnection, DBConnection tConnection,
      Logger log, Tracer trac) throws MigrationException {
    this.logger = log;
    this.tracer = trac;
    this.METHOD = "TResDiskGroupSnapshot";
    tracer.traceEntry(this, METHOD);

    this.sourceConnection = sConnection;
    this.targetConnection = tConnection;

    //Now load values
    loadValues();

    tracer.traceExit(this, METHOD);
  }//TResDiskGroupSnapshot() 

  /*-----------------------------------------------------
   * This method is responsible for inserting the 
   * T_RES_DISK_GROUP_SNAPSHOT tuple
   *-----------------------------------------------------*/
  public void createTuple() throws MigrationException {
    tracer.traceEntry(this, METHOD_CT);
    sql.delete(0, sql.length());
    // String fields pass through quote. A null one, such as raidLevel or loop after a missing
    // VPCFG row, is appended by StringBuffer as the text null, so that column gets 'null' rather
    // than SQL NULL.
    sql
        .append("INSERT INTO T_RES_DISK_GROUP_SNAPSHOT (SNAPSHOT_ID, DISK_GROUP_ID, NAME, RAID_LEVEL,LOOP, ARRAY, SUBSYSTEM_ID, WIDTH, STORAGE_EXTENT_ID, DA_PAIR_ID, DDM_CAP, DDM_SPEED,TAG, DISK_GROUP_NUMBER, CREATION_CLASS_NAME_ID, UPDATE_TIMESTAMP) VALUES (");
    sql.append(this.snapshotID);
    sql.append(", ");
    sql.append(this.diskGroupID);
    sql.append(", '");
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
    // A double is appended in Java's text form, so a size read as 364 appears as 36.4.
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
    // Timestamp.toString gives the JDBC escape form, such as 2000-01-01 00:00:00.0, inside quotes.
    sql.append(this.updateTimestamp);
    sql.append("')");

    // A zero update count only skips the trace; it raises no error. METHOD still holds the
    // constructor's name here.
    if (targetConnection.doUpdate(sql.toString()) > 0)
      tracer.trace(8, this, METHOD, "Inserted row : "
          + rowCounter + " SNAPSHOT_ID = " + this.snapshotID +  " TAG = " + this.tag);
    tracer.traceExit(this, METHOD_CT);
  } //createTuple

  /*--------------------------------------------------------
   * This methods sets attributes of class values to be 
   * inserted as a single row, reading device values from VPCFG.
   * @return String raid level of the disk group
   * @exception MigrationException
   *--------------------------------------------------------*/
  public String migrateRow( int snapshotId, int diskGroupId, int subsystemId,
      int storageExtentId, String mMachSn, int pTask, short mClusterN,
      int mLssLa, String mArrayID, short iCardNum, int dgNumber, Timestamp timestamp)
      throws MigrationException {
    tracer.traceEntry(this, METHOD_MR);

    // Clears the buffer so the SELECT does not append to the previous row's INSERT text.
    sql.delete(0, sql.length());

    try {
      this.snapshotID = snapshotId;
      this.diskGroupID = diskGroupId;
      this.subsystemID = subsystemId;
      this.storageExtentID = storageExtentId;

      // Drops the first four characters of the serial, so "0000XYZ" gives "2105.XYZ". A serial
      // shorter than four characters throws StringIndexOutOfBoundsException, which the
      // SQLException handler does not catch.
      this.name = "2105." + mMachSn.substring(4); //mMachSn is ESSSN
      
      this.array = this.name; //same as DiskGroup name

      // We get values for devices from VPCFG

      sql.append("SELECT ");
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
      sql.append(sourceTables[1]);

      // Every string key goes through quote, which doubles single quotes, so O'K is sent as O''K.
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
        // An unknown storage type code leaves raidLevel null.
        this.raidLevel = null;
        // Storage type codes 0, 1 and 2 map to nonraid, raid5 and raid10.
        if (mStorType == 0) {
          this.raidLevel = "nonraid";
        }
        else if (mStorType == 1) {
          this.raidLevel = "raid5";
        }
        else if (mStorType == 2) {
          this.raidLevel = "raid10";
        }
        // The drive count is narrowed to short, so a value outside the short range wraps.
        this.width = (short) rs.getInt(sourceColumns[3]); //DDM_NUM
        this.daPairID = rs.getInt(sourceColumns[4]); //Card_NUM
        // The stored size is in tenths, so 364 becomes 36.4 in DDM_CAP.
        this.ddmCap = rs.getInt(sourceColumns[5]) / 10.0; //DDM size
        // Concatenating with "" turns the integer into text, so 10000 becomes "10000".
        this.ddmSpeed = rs.getInt(sourceColumns[6]) + ""; //DDM speed
        // A SQL NULL loop id comes back as null, and the INSERT writes it as 'null'.
        this.loop = rs.getString(sourceColumns[7]);

      }
      else {
        // Default values
        this.raidLevel = null;
        // Resets loop and raidLevel so values left from a previous row are not reused when no
        // VPCFG row matches.
        this.loop = null;
        this.width = 0;
        this.daPairID = 0;
        this.ddmCap = 0.0;
        this.ddmSpeed = "0";
      }
      // Closing the statement also releases its result set. Nulling rs stops cleanup from closing
      // it a second time.
      rs.getStatement().close();
      rs = null;
      
      // With name "2105.XYZ" and dgNumber 7, the tag is "2105.XYZ-dg7".
      this.tag = "2105." + mMachSn.substring(4) + "-dg" + dgNumber;       
      
      // Narrowed to short, so values outside the short range wrap.
      this.diskGroupNumber = (short) dgNumber;
      
      // The class name ID is looked up again for every row, not cached in this class.
      creationClassNameID = TResCreationClassName
          .getClassNameId("IBMTSESS_PhysicalPackage");
      this.updateTimestamp = timestamp; // Apply the given time stamp

      rowCounter++;
      createTuple();
    }
    catch (SQLException se) {
      // createTuple declares no SQLException, so when this runs the buffer still holds the failing
      // SELECT, and that text is traced before it is wrapped with code 10.
      tracer.trace(8, this, METHOD, sql.toString());
      throw new MigrationException(se, (short) 10);
    }

    tracer.traceExit(this, METHOD_MR);

    //return disk group Raid type
    return this.raidLevel;
  } //migrateRow

  /**
   * Looks up the DISK_GROUP_NUMBER for the given source values.
   * @param mClusterN cluster number
   * @param adapter adapter number
   * @param mLoopId loop id
   * @param diskGroupNumber source disk group number
   * @return int DISK_GROUP_NUMBER
   */
  public int getDiskGroupNo( short mClusterN, int adapter, char mLoopId, short diskGroupNumber)
  {

    // The char is added as its character, so (2, 1, 'A', 1) builds "2,1,A,1", which maps to "1"
    // and returns 1.
    String key = mClusterN + "," + adapter + "," + mLoopId + "," + diskGroupNumber;
  
    String value = (String) idTable.get( key );
  
    // A key that is not in the table gives a null value, and Integer.parseInt(null) throws
    // NumberFormatException.
    int dgNumber = Integer.parseInt( value);
    
    return dgNumber;    
  }


  /**
   * For loop A the number is (adapter - 1) * 12 + group, and loop B adds 6; for example, 2,3,B,5
   * gives 24 + 6 + 5 = 35. Odd groups exist only under cluster 2 and even groups only under
   * cluster 1.
   */
  private void loadValues()
  {  //load hardcoded "cluster,adapter,loop,disk group" keys mapped to DISK_GROUP_NUMBER
    idTable.put("2,1,A,1", "1");
    idTable.put("1,1,A,2", "2");
    idTable.put("2,1,A,3", "3");
    idTable.put("1,1,A,4", "4");
    idTable.put("2,1,A,5", "5");
    idTable.put("1,1,A,6", "6");
    
    idTable.put("2,1,B,1", "7");
    idTable.put("1,1,B,2", "8");
    idTable.put("2,1,B,3", "9");
    idTable.put("1,1,B,4", "10");
    idTable.put("2,1,B,5", "11");
    idTable.put("1,1,B,6", "12");
    
    idTable.put("2,2,A,1", "13");
    idTable.put("1,2,A,2", "14");
    idTable.put("2,2,A,3", "15");
    idTable.put("1,2,A,4", "16");
    idTable.put("2,2,A,5", "17");
    idTable.put("1,2,A,6", "18");
    
    idTable.put("2,2,B,1", "19");
    idTable.put("1,2,B,2", "20");
    idTable.put("2,2,B,3", "21");
    idTable.put("1,2,B,4", "22");
    idTable.put("2,2,B,5", "23");
    idTable.put("1,2,B,6", "24");
    
    idTable.put("2,3,A,1", "25");
    idTable.put("1,3,A,2", "26");
    idTable.put("2,3,A,3", "27");
    idTable.put("1,3,A,4", "28");
    idTable.put("2,3,A,5", "29");
    idTable.put("1,3,A,6", "30");
    
    idTable.put("2,3,B,1", "31");
    idTable.put("1,3,B,2", "32");
    idTable.put("2,3,B,3", "33");
    idTable.put("1,3,B,4", "34");
    idTable.put("2,3,B,5", "35");
    idTable.put("1,3,B,6", "36");
    
    idTable.put("2,4,A,1", "37");
    idTable.put("1,4,A,2", "38");
    idTable.put("2,4,A,3", "39");
    idTable.put("1,4,A,4", "40");
    idTable.put("2,4,A,5", "41");
    idTable.put("1,4,A,6", "42");
    
    idTable.put("2,4,B,1", "43");
    idTable.put("1,4,B,2", "44");
    idTable.put("2,4,B,3", "45");
    idTable.put("1,4,B,4", "46");
    idTable.put("2,4,B,5", "47");
    idTable.put("1,4,B,6", "48");
    
  
    //Loop id X maps to the same numbers as loop A

    idTable.put("2,1,X,1", "1");
    // Loop X has no counterpart for loop B, so an X key always maps into the A range.
    idTable.put("1,1,X,2", "2");
    idTable.put("2,1,X,3", "3");
    idTable.put("1,1,X,4", "4");
    idTable.put("2,1,X,5", "5");
    idTable.put("1,1,X,6", "6");
  
    idTable.put("2,2,X,1", "13");
    idTable.put("1,2,X,2", "14");
    idTable.put("2,2,X,3", "15");
    idTable.put("1,2,X,4", "16");
    idTable.put("2,2,X,5", "17");
    idTable.put("1,2,X,6", "18");
     
    idTable.put("2,3,X,1", "25");
    idTable.put("1,3,X,2", "26");
    idTable.put("2,3,X,3", "27");
    idTable.put("1,3,X,4", "28");
    idTable.put("2,3,X,5", "29");
    idTable.put("1,3,X,6", "30");
 
    idTable.put("2,4,X,1", "37");
    idTable.put("1,4,X,2", "38");
    idTable.put("2,4,X,3", "39");
    idTable.put("1,4,X,4", "40");
    idTable.put("2,4,X,5", "41");
    idTable.put("1,4,X,6", "42");
  
  }//loadValues()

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
      // This close runs only when migrateRow threw after querying and before closing the
      // statement.
      if(rs != null)
        rs.getStatement().close();

      // Once these fields are null, a later migrateRow or createTuple throws NullPointerException.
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
   *@return The number of rows migrated into T_RES_DISK_GROUP_SNAPSHOT
   *----------------------------------------------------------*/
  public int getCount()
  {
    return rowCounter;
  }//getCount

  private static String quote(String value)
  {
    // replaceAll treats the apostrophe as a literal character and doubles each one, so SQL string
    // literals stay balanced.
    return value == null ? null : value.replaceAll("'", "''");
  }
  
}// TResDiskGroupSnapshot
