/*
 * Describes the T_RES_OBJECT_SITE_SNAPSHOT table and holds one of its rows in memory. A static
 * block builds a shared lookup of column name to ColumnInfo (table, column name, java.sql.Types
 * code) when the class is first initialised. Instances carry one typed field per column, with
 * plain getters and setters. clear resets every field to a "no value" marker, and toString dumps
 * the row one column per line. Static helpers expose the table name, one column's metadata, or a
 * copy of the whole column map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so a row holder is only created through a subclass; column metadata stays static and
 * shared by every instance.
 */
public abstract class TResObjectSiteSnapshotTable extends DBTable{
  /**
   * Returned by getTablename; the entries in m_colList repeat this same literal, so renaming the
   * table means changing both.
   */
  protected static final String TABLE_NM = "T_RES_OBJECT_SITE_SNAPSHOT";
  /**
   * One map for the whole class, keyed by the exact upper-case column name; it is filled only in
   * the static block below and only read afterwards.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
  
  /**
   * Runs once during class initialisation, before any static method can be called, so
   * getColumnInfo and getColumns always see all twenty entries.
   */
  static
  {  
  // Every entry follows the same pattern: a new ColumnInfo object per column, so no two keys share
  // one object, and a map key identical to the column name.
  ColumnInfo colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("SNAPSHOT_ID");
  // The Types codes pair with the Java field types below: INTEGER to int, SMALLINT to short,
  // BIGINT to long, VARCHAR to String, TIMESTAMP to Timestamp. Keep both sides in step when
  // changing a column.
  colInfo.setDataType(java.sql.Types.INTEGER);
  m_colList.put("SNAPSHOT_ID", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("SNAPSHOT_TO_ID");
  colInfo.setDataType(java.sql.Types.INTEGER);
  m_colList.put("SNAPSHOT_TO_ID", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("OBJECT_SITE_ID");
  colInfo.setDataType(java.sql.Types.INTEGER);
  m_colList.put("OBJECT_SITE_ID", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("NAME");
  colInfo.setDataType(java.sql.Types.VARCHAR);
  m_colList.put("NAME", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("CONSOLIDATED_STATUS");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("CONSOLIDATED_STATUS", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("PROPAGATED_STATUS");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("PROPAGATED_STATUS", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("ACK_STATUS");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("ACK_STATUS", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("OPERATIONAL_STATUS");
  colInfo.setDataType(java.sql.Types.INTEGER);
  m_colList.put("OPERATIONAL_STATUS", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("ALLOCATED_CAPACITY");
  colInfo.setDataType(java.sql.Types.BIGINT);
  m_colList.put("ALLOCATED_CAPACITY", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("TOTAL_CAPACITY");
  colInfo.setDataType(java.sql.Types.BIGINT);
  m_colList.put("TOTAL_CAPACITY", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("VAULTS_COUNT");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("VAULTS_COUNT", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("ACCESSERS");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("ACCESSERS", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("MIN_ACCESSERS");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("MIN_ACCESSERS", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("SLICESTORS");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("SLICESTORS", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("FAILURE_TOLERANCE");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("FAILURE_TOLERANCE", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("SUBSYSTEM_ID");
  colInfo.setDataType(java.sql.Types.INTEGER);
  m_colList.put("SUBSYSTEM_ID", colInfo);
  
  // Only the TIMESTAMP column; its field is an object reference, so it can also be null.
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("UPDATE_TIMESTAMP");
  colInfo.setDataType(java.sql.Types.TIMESTAMP);
  m_colList.put("UPDATE_TIMESTAMP", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("UNIQUE_ID");
  colInfo.setDataType(java.sql.Types.INTEGER);
  m_colList.put("UNIQUE_ID", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("FAILURE_TOLERANCE_STATUS");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("FAILURE_TOLERANCE_STATUS", colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName("T_RES_OBJECT_SITE_SNAPSHOT");
  colInfo.setName("ACCESS_RISK_STATUS");
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put("ACCESS_RISK_STATUS", colInfo);
  
  }
  /**
   * One field per column, declared in the same order as the map entries and the name constants.
   */
  protected int m_SnapshotId, m_SnapshotToId, m_ObjectSiteId;
protected String m_Name;
protected short m_ConsolidatedStatus, m_PropagatedStatus, m_AckStatus;
protected int m_OperationalStatus;
protected long m_AllocatedCapacity, m_TotalCapacity;
protected short m_VaultsCount, m_Accessers, m_MinAccessers, m_Slicestors, m_FailureTolerance;
protected int m_SubsystemId;
protected Timestamp m_UpdateTimestamp;
protected int m_UniqueId;
protected short m_FailureToleranceStatus, m_AccessRiskStatus;
/**
 * These strings equal the m_colList keys, so passing a constant to getColumnInfo gives that
 * column's metadata, while a misspelled literal would give null.
 */
public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
public static final String OBJECT_SITE_ID = "OBJECT_SITE_ID";
public static final String NAME = "NAME";
public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
public static final String ACK_STATUS = "ACK_STATUS";
public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
public static final String VAULTS_COUNT = "VAULTS_COUNT";
public static final String ACCESSERS = "ACCESSERS";
public static final String MIN_ACCESSERS = "MIN_ACCESSERS";
public static final String SLICESTORS = "SLICESTORS";
public static final String FAILURE_TOLERANCE = "FAILURE_TOLERANCE";
public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
public static final String UNIQUE_ID = "UNIQUE_ID";
public static final String FAILURE_TOLERANCE_STATUS = "FAILURE_TOLERANCE_STATUS";
public static final String ACCESS_RISK_STATUS = "ACCESS_RISK_STATUS";
  
  /**
   * Getters return the stored value as is. After clear that is the MIN_VALUE or DBConstants
   * marker, not zero, so callers must check for the marker before using a number.
   */
  public int getSnapshotId()
  {
    return m_SnapshotId;
  }
  public int getSnapshotToId()
  {
    return m_SnapshotToId;
  }
  public int getObjectSiteId()
  {
    return m_ObjectSiteId;
  }
  public String getName()
  {
    return m_Name;
  }
  public short getConsolidatedStatus()
  {
    return m_ConsolidatedStatus;
  }
  public short getPropagatedStatus()
  {
    return m_PropagatedStatus;
  }
  public short getAckStatus()
  {
    return m_AckStatus;
  }
  public int getOperationalStatus()
  {
    return m_OperationalStatus;
  }
  public long getAllocatedCapacity()
  {
    return m_AllocatedCapacity;
  }
  public long getTotalCapacity()
  {
    return m_TotalCapacity;
  }
  public short getVaultsCount()
  {
    return m_VaultsCount;
  }
  public short getAccessers()
  {
    return m_Accessers;
  }
  public short getMinAccessers()
  {
    return m_MinAccessers;
  }
  public short getSlicestors()
  {
    return m_Slicestors;
  }
  public short getFailureTolerance()
  {
    return m_FailureTolerance;
  }
  public int getSubsystemId()
  {
    return m_SubsystemId;
  }
  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }
  public int getUniqueId()
  {
    return m_UniqueId;
  }
  public short getFailureToleranceStatus()
  {
    return m_FailureToleranceStatus;
  }
  public short getAccessRiskStatus()
  {
    return m_AccessRiskStatus;
  }
  /**
   * Setters store the value without any checks. A value set to the type's MIN_VALUE looks exactly
   * like a column that clear marked empty.
   */
  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }
  public void setSnapshotToId(int SnapshotToId)
  {
    m_SnapshotToId = SnapshotToId;
  }
  public void setObjectSiteId(int ObjectSiteId)
  {
    m_ObjectSiteId = ObjectSiteId;
  }
  public void setName(String Name)
  {
    m_Name = Name;
  }
  public void setConsolidatedStatus(short ConsolidatedStatus)
  {
    m_ConsolidatedStatus = ConsolidatedStatus;
  }
  public void setPropagatedStatus(short PropagatedStatus)
  {
    m_PropagatedStatus = PropagatedStatus;
  }
  public void setAckStatus(short AckStatus)
  {
    m_AckStatus = AckStatus;
  }
  public void setOperationalStatus(int OperationalStatus)
  {
    m_OperationalStatus = OperationalStatus;
  }
  public void setAllocatedCapacity(long AllocatedCapacity)
  {
    m_AllocatedCapacity = AllocatedCapacity;
  }
  public void setTotalCapacity(long TotalCapacity)
  {
    m_TotalCapacity = TotalCapacity;
  }
  public void setVaultsCount(short VaultsCount)
  {
    m_VaultsCount = VaultsCount;
  }
  public void setAccessers(short Accessers)
  {
    m_Accessers = Accessers;
  }
  public void setMinAccessers(short MinAccessers)
  {
    m_MinAccessers = MinAccessers;
  }
  public void setSlicestors(short Slicestors)
  {
    m_Slicestors = Slicestors;
  }
  public void setFailureTolerance(short FailureTolerance)
  {
    m_FailureTolerance = FailureTolerance;
  }
  public void setSubsystemId(int SubsystemId)
  {
    m_SubsystemId = SubsystemId;
  }
  /**
   * Stores the caller's Timestamp reference, and Timestamp is mutable, so later changes to that
   * object show up in this row.
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }
  public void setUniqueId(int UniqueId)
  {
    m_UniqueId = UniqueId;
  }
  public void setFailureToleranceStatus(short FailureToleranceStatus)
  {
    m_FailureToleranceStatus = FailureToleranceStatus;
  }
  public void setAccessRiskStatus(short AccessRiskStatus)
  {
    m_AccessRiskStatus = AccessRiskStatus;
  }
  /**
   * Writes each column as NAME, two tabs, value, newline, in declaration order; for example a
   * snapshot id of 42 gives "SNAPSHOT_ID:\t\t42\n". Values are printed raw, so cleared numeric
   * fields appear as values like -2147483648.
   */
  public String toString()
  {
    // StringBuffer is synchronized; a StringBuilder would produce the same text here.
    StringBuffer output = new StringBuffer();
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("SNAPSHOT_TO_ID:\t\t");
    output.append(getSnapshotToId());
    output.append("\n");
    output.append("OBJECT_SITE_ID:\t\t");
    output.append(getObjectSiteId());
    output.append("\n");
    output.append("NAME:\t\t");
    // A null name is appended as the text "null" rather than throwing; the same holds for a null
    // timestamp.
    output.append(getName());
    output.append("\n");
    output.append("CONSOLIDATED_STATUS:\t\t");
    output.append(getConsolidatedStatus());
    output.append("\n");
    output.append("PROPAGATED_STATUS:\t\t");
    output.append(getPropagatedStatus());
    output.append("\n");
    output.append("ACK_STATUS:\t\t");
    output.append(getAckStatus());
    output.append("\n");
    output.append("OPERATIONAL_STATUS:\t\t");
    output.append(getOperationalStatus());
    output.append("\n");
    output.append("ALLOCATED_CAPACITY:\t\t");
    output.append(getAllocatedCapacity());
    output.append("\n");
    output.append("TOTAL_CAPACITY:\t\t");
    output.append(getTotalCapacity());
    output.append("\n");
    output.append("VAULTS_COUNT:\t\t");
    output.append(getVaultsCount());
    output.append("\n");
    output.append("ACCESSERS:\t\t");
    output.append(getAccessers());
    output.append("\n");
    output.append("MIN_ACCESSERS:\t\t");
    output.append(getMinAccessers());
    output.append("\n");
    output.append("SLICESTORS:\t\t");
    output.append(getSlicestors());
    output.append("\n");
    output.append("FAILURE_TOLERANCE:\t\t");
    output.append(getFailureTolerance());
    output.append("\n");
    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    output.append("UNIQUE_ID:\t\t");
    output.append(getUniqueId());
    output.append("\n");
    output.append("FAILURE_TOLERANCE_STATUS:\t\t");
    output.append(getFailureToleranceStatus());
    output.append("\n");
    output.append("ACCESS_RISK_STATUS:\t\t");
    output.append(getAccessRiskStatus());
    output.append("\n");
    return output.toString();
  }

  /**
   * Puts every field into an "unset" state: the minimum value of its primitive type, and the
   * DBConstants invalid markers for the String and Timestamp fields. Until this is called, a new
   * object holds Java defaults (0 and null) instead, which look like real values.
   */
  public void clear()
  {
    m_SnapshotId = Integer.MIN_VALUE;
    m_SnapshotToId = Integer.MIN_VALUE;
    m_ObjectSiteId = Integer.MIN_VALUE;
    // Uses the shared marker from DBConstants rather than null, so code comparing against that
    // constant can tell a cleared name.
    m_Name = DBConstants.INVALID_STRING_VALUE;
    m_ConsolidatedStatus = Short.MIN_VALUE;
    m_PropagatedStatus = Short.MIN_VALUE;
    m_AckStatus = Short.MIN_VALUE;
    m_OperationalStatus = Integer.MIN_VALUE;
    // Long.MIN_VALUE for the BIGINT capacity columns, matching their long type.
    m_AllocatedCapacity = Long.MIN_VALUE;
    m_TotalCapacity = Long.MIN_VALUE;
    m_VaultsCount = Short.MIN_VALUE;
    m_Accessers = Short.MIN_VALUE;
    m_MinAccessers = Short.MIN_VALUE;
    m_Slicestors = Short.MIN_VALUE;
    m_FailureTolerance = Short.MIN_VALUE;
    m_SubsystemId = Integer.MIN_VALUE;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_UniqueId = Integer.MIN_VALUE;
    m_FailureToleranceStatus = Short.MIN_VALUE;
    m_AccessRiskStatus = Short.MIN_VALUE;
  }

  /**
   * Static, so the table name is available without a row instance.
   */
  public static String getTablename() {
    return TABLE_NM;
  }
  
  /**
   * Lookup is by exact, case-sensitive key. A name that is not a column returns null, and a null
   * name throws NullPointerException because Hashtable rejects null keys.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return m_colList.get(colName);
  }
  
  /**
   * Returns a new Hashtable, so callers can add or remove entries without touching the shared map.
   * The copy is shallow: its ColumnInfo values are the same objects as in m_colList, so calling
   * setters on them changes the shared metadata. Iteration order follows hashing, not the order of
   * the static block.
   */
  public static Hashtable<String, ColumnInfo> getColumns()
  {
    // The cast is unchecked because clone is declared to return Object; it holds because the copy
    // has the same key and value types as m_colList.
    return (Hashtable<String, ColumnInfo>)m_colList.clone();
  }

}
