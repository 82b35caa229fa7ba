/*
 * Holds one row of the T_RES_SONAS_NSD_SNAPSHOT table in eleven typed fields, with a static lookup
 * of the same eleven columns keyed by name. The lookup is built once, at class load, so
 * getTablename, getColumnInfo and getColumns work without an instance. A row object is populated
 * through the setters and read through the getters. clear() sets every field to a per-type
 * sentinel, and toString() lists every column in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResSonasNsdSnapshotTable extends DBTable
{
  /**
   * Constants
   */
  protected static final String TABLE_NM = "T_RES_SONAS_NSD_SNAPSHOT";
  /**
   * Shared, class-wide map from column name to ColumnInfo; it is written only by the static
   * initializer.
   */
  private static Hashtable m_colList = new Hashtable();


  /**
   * Instance Variables for the table fields
   */
  protected int m_SnapshotId;
  protected int m_SnapshotToId;
  protected int m_LogicalDiskId;
  protected String m_FailureGroup;
  protected short m_Type;
  /**
   * The only long field in this class, paired with the BIGINT column type; its clear() sentinel is
   * Long.MIN_VALUE, not Integer.MIN_VALUE.
   */
  protected long m_AvailFragments;
  protected int m_SubsystemId;
  protected short m_Detectable;
  /**
   * The setter keeps the caller's Timestamp reference rather than a copy, so mutating that object
   * afterwards changes what this row holds.
   */
  protected Timestamp m_UpdateTimestamp;
  protected int m_SvId;
  protected String m_VpdPage83Data;


  /**
   * Public Constants
   */
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
  public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
  public static final String FAILURE_GROUP = "FAILURE_GROUP";
  public static final String TYPE = "TYPE";
  public static final String AVAIL_FRAGMENTS = "AVAIL_FRAGMENTS";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String DETECTABLE = "DETECTABLE";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String SVID = "SVID";
  public static final String VPD_PAGE83_DATA = "VPD_PAGE83_DATA";



  /**
   * Static Initializer
   */
  static
  {
    ColumnInfo colInfo;

    // Every block repeats the same steps: a new ColumnInfo, the table name, the column name, the
    // java.sql.Types code, then a put under that column name.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("SNAPSHOT_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SNAPSHOT_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("SNAPSHOT_TO_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SNAPSHOT_TO_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("LOGICAL_DISK_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("LOGICAL_DISK_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("FAILURE_GROUP");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("FAILURE_GROUP",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("TYPE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TYPE",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("AVAIL_FRAGMENTS");
    // BIGINT here matches the long accessor pair; a type code that did not match the field type
    // would describe the column differently from how the row stores it.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("AVAIL_FRAGMENTS",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("SUBSYSTEM_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SUBSYSTEM_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("DETECTABLE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("DETECTABLE",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("UPDATE_TIMESTAMP");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("UPDATE_TIMESTAMP",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("SVID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SVID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SONAS_NSD_SNAPSHOT");
    colInfo.setName("VPD_PAGE83_DATA");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("VPD_PAGE83_DATA",colInfo);

  }



  /**
   * Instance member Getters
   */

  public int getSnapshotId() {
    return m_SnapshotId;
  }
  
  public int getSnapshotToId() {
    return m_SnapshotToId;
  }
  
  public int getLogicalDiskId() {
    return m_LogicalDiskId;
  }
  
  public String getFailureGroup() {
    return m_FailureGroup;
  }
  
  public short getType() {
    return m_Type;
  }
  
  public long getAvailFragments() {
    return m_AvailFragments;
  }
  
  public int getSubsystemId() {
    return m_SubsystemId;
  }
  
  public short getDetectable() {
    return m_Detectable;
  }
  
  public Timestamp getUpdateTimestamp() {
    return m_UpdateTimestamp;
  }
  
  public int getSvId() {
    return m_SvId;
  }
  
  public String getVpdPage83Data() {
    return m_VpdPage83Data;
  }
  



  /**
   * Instance member Setters
   */

  public void setSnapshotId(int SnapshotId) {
      m_SnapshotId = SnapshotId;
  }
  
  public void setSnapshotToId(int SnapshotToId) {
      m_SnapshotToId = SnapshotToId;
  }
  
  public void setLogicalDiskId(int LogicalDiskId) {
      m_LogicalDiskId = LogicalDiskId;
  }
  
  public void setFailureGroup(String FailureGroup) {
      m_FailureGroup = FailureGroup;
  }
  
  public void setType(short Type) {
      m_Type = Type;
  }
  
  public void setAvailFragments(long AvailFragments) {
      m_AvailFragments = AvailFragments;
  }
  
  public void setSubsystemId(int SubsystemId) {
      m_SubsystemId = SubsystemId;
  }
  
  public void setDetectable(short Detectable) {
      m_Detectable = Detectable;
  }
  
  public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
      m_UpdateTimestamp = UpdateTimestamp;
  }
  
  public void setSvId(int SvId) {
      m_SvId = SvId;
  }
  
  public void setVpdPage83Data(String VpdPage83Data) {
      m_VpdPage83Data = VpdPage83Data;
  }
  


  /**
   * This method will convert the bean as string returned by the toString() method
   */
  public String toString()
  {
    // Each of the eleven columns is appended as label, two tabs, value and newline; for example, a
    // logical disk id of 42 gives "LOGICAL_DISK_ID:\t\t42\n".
    StringBuffer output = new StringBuffer();

    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("SNAPSHOT_TO_ID:\t\t");
    output.append(getSnapshotToId());
    output.append("\n");
    output.append("LOGICAL_DISK_ID:\t\t");
    output.append(getLogicalDiskId());
    output.append("\n");
    output.append("FAILURE_GROUP:\t\t");
    output.append(getFailureGroup());
    output.append("\n");
    output.append("TYPE:\t\t");
    output.append(getType());
    output.append("\n");
    // A long is appended in decimal, so the sentinel left by clear() prints as
    // -9223372036854775808.
    output.append("AVAIL_FRAGMENTS:\t\t");
    output.append(getAvailFragments());
    output.append("\n");
    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    output.append("SVID:\t\t");
    output.append(getSvId());
    output.append("\n");
    output.append("VPD_PAGE83_DATA:\t\t");
    output.append(getVpdPage83Data());
    output.append("\n");

    return output.toString();
  }


  /**
   * This method resets the fields to their invalid values
   */
  public void clear()
  {
    // Int columns get Integer.MIN_VALUE and short columns get -32768 (Short.MIN_VALUE), so code
    // reading a cleared row must compare against these values rather than 0.
    m_SnapshotId = Integer.MIN_VALUE;
    m_SnapshotToId = Integer.MIN_VALUE;
    m_LogicalDiskId = Integer.MIN_VALUE;
    m_FailureGroup = DBConstants.INVALID_STRING_VALUE;
    m_Type = -32768;
    // Long.MIN_VALUE is the long sentinel; an available-fragment count can never legitimately hold
    // that value.
    m_AvailFragments = Long.MIN_VALUE;
    m_SubsystemId = Integer.MIN_VALUE;
    m_Detectable = -32768;
    // Timestamp and String fields take the shared DBConstants sentinels rather than null.
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_SvId = Integer.MIN_VALUE;
    m_VpdPage83Data = DBConstants.INVALID_STRING_VALUE;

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
    // Keys are the exact uppercase column names, so a name such as "svid" returns null; a null
    // name makes Hashtable throw NullPointerException.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // The clone is shallow: the caller gets its own map of eleven entries, but each ColumnInfo in
    // it is the same object held in the static lookup.
    return (Hashtable)m_colList.clone();
  }


}
