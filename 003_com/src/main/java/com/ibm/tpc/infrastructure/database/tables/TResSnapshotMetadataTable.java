/*
 * Holds one row of the T_RES_SNAPSHOT_METADATA table as a set of typed fields, and keeps a static
 * lookup of that table's nine columns. The lookup is built once, when the class is loaded, so the
 * static accessors can be used without an instance. Instances are filled through the setters, read
 * through the getters, reset to sentinel values by clear(), and printed one column per line by
 * toString(). The class is abstract, so concrete rows come from subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Extends DBTable, so table-specific state and behaviour live here, while whatever DBTable
 * supplies is shared with the other table classes.
 */
public abstract class TResSnapshotMetadataTable extends DBTable
{
  /**
   * Constants
   */
  protected static final String TABLE_NM = "T_RES_SNAPSHOT_METADATA";
  /**
   * Maps each column name to the ColumnInfo built for it in the static block; it is shared by
   * every instance and is only read after class initialisation.
   */
  private static Hashtable m_colList = new Hashtable();


  /**
   * Instance Variables for the table fields
   */
  protected int m_SnapshotId;
  /**
   * Until clear() or a setter runs, the object fields start as null and the numeric fields as 0,
   * not as the sentinels clear() uses.
   */
  protected Timestamp m_SnapshotTime;
  protected int m_SystemId;
  protected short m_SystemType;
  /**
   * Stored as a short to match the SMALLINT type this column is given in the column lookup.
   */
  protected short m_SnapshotConsistent;
  protected short m_SnapshotType;
  protected Timestamp m_SnapshotEndTime;
  protected String m_Description;
  protected String m_Name;


  /**
   * Public Constants
   */
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String SNAPSHOT_TIME = "SNAPSHOT_TIME";
  public static final String SYSTEM_ID = "SYSTEM_ID";
  public static final String SYSTEM_TYPE = "SYSTEM_TYPE";
  public static final String SNAPSHOT_CONSISTENT = "SNAPSHOT_CONSISTENT";
  public static final String SNAPSHOT_TYPE = "SNAPSHOT_TYPE";
  public static final String SNAPSHOT_END_TIME = "SNAPSHOT_END_TIME";
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String NAME = "NAME";



  /**
   * Static Initializer
   */
  static
  {
    // One ColumnInfo is created per column, carrying the table name, the column name and its
    // java.sql.Types code, giving nine entries in all.
    ColumnInfo colInfo;

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("SNAPSHOT_ID");
    colInfo.setDataType(Types.INTEGER);
    // The key is the same text as the matching public constant, so getColumnInfo(SNAPSHOT_ID)
    // finds this entry; keys are case-sensitive.
    m_colList.put("SNAPSHOT_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("SNAPSHOT_TIME");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("SNAPSHOT_TIME",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("SYSTEM_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SYSTEM_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("SYSTEM_TYPE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("SYSTEM_TYPE",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("SNAPSHOT_CONSISTENT");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("SNAPSHOT_CONSISTENT",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("SNAPSHOT_TYPE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("SNAPSHOT_TYPE",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("SNAPSHOT_END_TIME");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("SNAPSHOT_END_TIME",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("DESCRIPTION");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("DESCRIPTION",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNAPSHOT_METADATA");
    colInfo.setName("NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("NAME",colInfo);

  }



  /**
   * Instance member Getters
   */

  public int getSnapshotId() {
    return m_SnapshotId;
  }
  
  public Timestamp getSnapshotTime() {
    return m_SnapshotTime;
  }
  
  public int getSystemId() {
    return m_SystemId;
  }
  
  public short getSystemType() {
    return m_SystemType;
  }
  
  public short getSnapshotConsistent() {
    return m_SnapshotConsistent;
  }
  
  public short getSnapshotType() {
    return m_SnapshotType;
  }
  
  public Timestamp getSnapshotEndTime() {
    return m_SnapshotEndTime;
  }
  
  public String getDescription() {
    return m_Description;
  }
  
  public String getName() {
    return m_Name;
  }
  



  /**
   * Instance member Setters
   */

  public void setSnapshotId(int SnapshotId) {
      m_SnapshotId = SnapshotId;
  }
  
  /**
   * The Timestamp reference is stored as given, so later changes to that object by the caller show
   * through getSnapshotTime().
   */
  public void setSnapshotTime(Timestamp SnapshotTime) {
      m_SnapshotTime = SnapshotTime;
  }
  
  public void setSystemId(int SystemId) {
      m_SystemId = SystemId;
  }
  
  public void setSystemType(short SystemType) {
      m_SystemType = SystemType;
  }
  
  public void setSnapshotConsistent(short SnapshotConsistent) {
      m_SnapshotConsistent = SnapshotConsistent;
  }
  
  public void setSnapshotType(short SnapshotType) {
      m_SnapshotType = SnapshotType;
  }
  
  public void setSnapshotEndTime(Timestamp SnapshotEndTime) {
      m_SnapshotEndTime = SnapshotEndTime;
  }
  
  public void setDescription(String Description) {
      m_Description = Description;
  }
  
  public void setName(String Name) {
      m_Name = Name;
  }
  


  /**
   * This method will convert the bean as string returned by the toString() method
   */
  public String toString()
  {
    // Each column becomes a label, two tabs, the value and a newline, in declaration order; for
    // example, a snapshot id of 5 gives "SNAPSHOT_ID:\t\t5\n".
    StringBuffer output = new StringBuffer();

    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("SNAPSHOT_TIME:\t\t");
    // A null Timestamp or String is appended by StringBuffer as the text "null".
    output.append(getSnapshotTime());
    output.append("\n");
    output.append("SYSTEM_ID:\t\t");
    output.append(getSystemId());
    output.append("\n");
    output.append("SYSTEM_TYPE:\t\t");
    output.append(getSystemType());
    output.append("\n");
    output.append("SNAPSHOT_CONSISTENT:\t\t");
    output.append(getSnapshotConsistent());
    output.append("\n");
    output.append("SNAPSHOT_TYPE:\t\t");
    output.append(getSnapshotType());
    output.append("\n");
    output.append("SNAPSHOT_END_TIME:\t\t");
    output.append(getSnapshotEndTime());
    output.append("\n");
    output.append("DESCRIPTION:\t\t");
    output.append(getDescription());
    output.append("\n");
    output.append("NAME:\t\t");
    output.append(getName());
    output.append("\n");

    return output.toString();
  }


  /**
   * This method resets the fields to their invalid values
   */
  public void clear()
  {
    // Integer.MIN_VALUE marks an int column as having no valid value, so a real id must never be
    // that number.
    m_SnapshotId = Integer.MIN_VALUE;
    m_SnapshotTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_SystemId = Integer.MIN_VALUE;
    // -32768 is Short.MIN_VALUE, the short counterpart of the int sentinel above.
    m_SystemType = -32768;
    m_SnapshotConsistent = -32768;
    m_SnapshotType = -32768;
    m_SnapshotEndTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_Description = DBConstants.INVALID_STRING_VALUE;
    m_Name = DBConstants.INVALID_STRING_VALUE;

  }


  /**
   * Methods usable by the user for easy access to the table information
   * ie table name, column names and column types lookup
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }


  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for a name that is not one of the nine keys, for example lowercase "name";
    // Hashtable throws NullPointerException for a null name.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Hashtable.clone is shallow: callers may add or remove entries in the copy without touching
    // the shared map, but the ColumnInfo objects inside are the same instances.
    return (Hashtable)m_colList.clone();
  }


}
