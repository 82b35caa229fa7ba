/*
 * Maps one row of T_RES_WCACHE_CLIENT_SNAPSHOT onto twelve fields: six INTEGER ids, two VARCHAR
 * texts, three SMALLINT codes and a TIMESTAMP. The static block fills a class-wide catalogue with
 * one ColumnInfo per column, and the static lookups return entries from it or a shallow copy of
 * it. Getters and setters carry a single row's values. toString prints them one per line in a
 * fixed order that differs from the field order. clear resets each field to its sentinel.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * The base class is an interface to the table T_RES_WCACHE_CLIENT_SNAPSHOT inside the database.
 */
public abstract class TResWcacheClientSnapshotTable extends DBTable
{
  public static final String TABLE_NM = "T_RES_WCACHE_CLIENT_SNAPSHOT";
  /**
   * Shared, class-wide column catalogue keyed by column name. It must be declared before the
   * static block, which runs in textual order and writes into it.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<>();
  
  //class members
  protected int m_SnapshotId;
  protected int m_SnapshotToId;
  protected int m_WCacheClientId;
  protected int m_WCacheSourceId;
  protected int m_ClientClusterId;
  /**
   * The cluster name and GUID are held as String to match the VARCHAR type registered for both.
   */
  protected String m_ClientClusterName;
  protected String m_ClientClusterGuid;
  /**
   * AccessMode and IsCached are stored as short, but their getters return int. Detectable's getter
   * returns short. All three setters take short.
   */
  protected short m_AccessMode;
  protected short m_IsCached;
  protected short m_Detectable;
  protected java.sql.Timestamp m_UpdateTimestamp;
  /**
   * SubsystemId is registered as INTEGER. Its constant and its map entry come last, but Hashtable
   * iteration order is unspecified, so users of getColumns cannot rely on any column order.
   */
  protected int m_SubsystemId;
  
  //constants for table columns
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
  public static final String WCACHE_CLIENT_ID = "WCACHE_CLIENT_ID";
  public static final String WCACHE_SOURCE_ID = "WCACHE_SOURCE_ID";
  public static final String CLIENT_CLUSTER_NAME = "CLIENT_CLUSTER_NAME";
  public static final String CLIENT_CLUSTER_GUID = "CLIENT_CLUSTER_GUID";
  public static final String ACCESS_MODE = "ACCESS_MODE";
  public static final String IS_CACHED = "IS_CACHED";
  public static final String DETECTABLE = "DETECTABLE";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String CLIENT_CLUSTER_ID = "CLIENT_CLUSTER_ID";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  
  static {
    // Registers all twelve columns once, when the class loads, each with a fresh ColumnInfo. The
    // registration order differs from the constant order and has no effect on lookups.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SNAPSHOT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SNAPSHOT_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SNAPSHOT_TO_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SNAPSHOT_TO_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WCACHE_CLIENT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(WCACHE_CLIENT_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WCACHE_SOURCE_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(WCACHE_SOURCE_ID, colInfo);
    
    // CLIENT_CLUSTER_ID is registered fifth, matching the field order, though its constant is
    // declared near the end of the list.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CLIENT_CLUSTER_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(CLIENT_CLUSTER_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CLIENT_CLUSTER_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(CLIENT_CLUSTER_NAME, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CLIENT_CLUSTER_GUID);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(CLIENT_CLUSTER_GUID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ACCESS_MODE);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(ACCESS_MODE, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(IS_CACHED);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(IS_CACHED, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DETECTABLE);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DETECTABLE, colInfo);
    
    // The timestamp column uses java.sql.Types.TIMESTAMP and pairs with the java.sql.Timestamp
    // field.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SUBSYSTEM_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SUBSYSTEM_ID, colInfo);
    
  }
  
  /**
   * Create a TResWcacheClientSnapshotTable object
   */
  public TResWcacheClientSnapshotTable() {
    super();
  }

  
  /**
   * Getter for SnapshotId
   */
  public int getSnapshotId() {
    return m_SnapshotId;
  }
  
  /**
   * Getter for SnapshotToId
   */
  public int getSnapshotToId() {
    return m_SnapshotToId;
  }
  
  /**
   * Getter for WCacheClientId
   */
  public int getWCacheClientId() {
    return m_WCacheClientId;
  }
  
  /**
   * Getter for WCacheSourceId
   */
  public int getWCacheSourceId() {
    return m_WCacheSourceId;
  }
  
  /**
   * Getter for ClientClusterId
   */
  public int getClientClusterId() {
    return m_ClientClusterId;
  }
  
  /**
   * Getter for ClientClusterName
   */
  public String getClientClusterName() {
    return m_ClientClusterName;
  }
  
  /**
   * Getter for ClientClusterGuid
   */
  public String getClientClusterGuid() {
    return m_ClientClusterGuid;
  }
  
  /**
   * Getter for AccessMode
   */
  public int getAccessMode() {
    // Widens the stored short to int. For example, a stored -2 returns -2, and a cleared field
    // returns -32768, not Integer.MIN_VALUE.
    return m_AccessMode;
  }
  
  /**
   * Getter for IsCached
   */
  public int getIsCached() {
    // Like getAccessMode, this widens a short to int. A cleared value therefore reads as -32768
    // rather than the int sentinel used by the id fields.
    return m_IsCached;
  }
  
  /**
   * Getter for Detectable
   */
  public short getDetectable() {
    return m_Detectable;
  }
  
  /**
   * Getter for UpdateTimestamp
   */
  public Timestamp getUpdateTimestamp() {
    return m_UpdateTimestamp;
  }
  
  /**
   * Getter for SubsystemId
   */
  public int getSubsystemId() {
    return m_SubsystemId;
  }
  
  
  /**
   * Setter for SnapshotId
   */
  public void setSnapshotId(int SnapshotId) {
    m_SnapshotId = SnapshotId;
  }
  
  /**
   * Setter for SnapshotToId
   */
  public void setSnapshotToId(int SnapshotToId) {
    m_SnapshotToId = SnapshotToId;
  }
  
  /**
   * Setter for WCacheClientId
   */
  public void setWCacheClientId(int WCacheClientId) {
    m_WCacheClientId = WCacheClientId;
  }
  
  /**
   * Setter for WCacheSourceId
   */
  public void setWCacheSourceId(int WCacheSourceId) {
    m_WCacheSourceId = WCacheSourceId;
  }
  
  /**
   * Setter for ClientClusterId
   */
  public void setClientClusterId(int ClientClusterId) {
    m_ClientClusterId = ClientClusterId;
  }
  
  /**
   * Setter for ClientClusterName
   */
  public void setClientClusterName(String ClientClusterName) {
    m_ClientClusterName = ClientClusterName;
  }
  
  /**
   * Setter for ClientClusterGuid
   */
  public void setClientClusterGuid(String ClientClusterGuid) {
    m_ClientClusterGuid = ClientClusterGuid;
  }
  
  /**
   * Setter for AccessMode
   */
  public void setAccessMode(short AccessMode) {
    // Takes short even though the getter returns int, so a value read with getAccessMode must be
    // cast back before it is stored again.
    m_AccessMode = AccessMode;
  }
  
  /**
   * Setter for IsCached
   */
  public void setIsCached(short IsCached) {
    m_IsCached = IsCached;
  }
  
  /**
   * Setter for Detectable
   */
  public void setDetectable(short Detectable) {
    m_Detectable = Detectable;
  }
  
  /**
   * Setter for UpdateTimestamp
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
    m_UpdateTimestamp = UpdateTimestamp;
  }
  
  /**
   * Setter for SubsystemId
   */
  public void setSubsystemId(int subsystemId) {
    // Stores the argument unchanged. Nothing here checks the id against any other field.
    m_SubsystemId = subsystemId;
  }
  
  
  /**
   * Returns a string representation of this object
   */
  public String toString() {
    // SUBSYSTEM_ID is printed right after CLIENT_CLUSTER_ID and before the name and GUID, not in
    // field order. Anything that reads this text depends on that order. Null strings and a null
    // timestamp print as "null".
    StringBuffer output = new StringBuffer();
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("SNAPSHOT_TO_ID:\t\t");
    output.append(getSnapshotToId());
    output.append("\n");
    output.append("WCACHE_CLIENT_ID:\t\t");
    output.append(getWCacheClientId());
    output.append("\n");
    output.append("WCACHE_SOURCE_ID:\t\t");
    output.append(getWCacheSourceId());
    output.append("\n");
    output.append("CLIENT_CLUSTER_ID:\t\t");
    output.append(getClientClusterId());
    output.append("\n");
    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");
    output.append("CLIENT_CLUSTER_NAME:\t\t");
    output.append(getClientClusterName());
    output.append("\n");
    output.append("CLIENT_CLUSTER_GUID:\t\t");
    output.append(getClientClusterGuid());
    output.append("\n");
    output.append("ACCESS_MODE:\t\t");
    output.append(getAccessMode());
    output.append("\n");
    output.append("IS_CACHED:\t\t");
    output.append(getIsCached());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    return output.toString();
  }
  
  /**
   * resets all the members
   */
  public void clear()
  {
    // Every int id gets Integer.MIN_VALUE, so a real id of that value cannot be told from a
    // cleared one.
    m_SnapshotId = Integer.MIN_VALUE;
    m_SnapshotToId = Integer.MIN_VALUE;
    m_WCacheClientId = Integer.MIN_VALUE;
    m_WCacheSourceId = Integer.MIN_VALUE;
    m_ClientClusterId = Integer.MIN_VALUE;
    // Both text fields take the DBConstants invalid-text marker rather than an ordinary value.
    m_ClientClusterName = DBConstants.INVALID_STRING_VALUE;
    m_ClientClusterGuid = DBConstants.INVALID_STRING_VALUE;
    // The three SMALLINT codes use Short.MIN_VALUE, which getAccessMode and getIsCached widen to
    // -32768.
    m_AccessMode = Short.MIN_VALUE;
    m_IsCached = Short.MIN_VALUE;
    m_Detectable = Short.MIN_VALUE;
    // The timestamp uses its own DBConstants marker, separate from the text marker.
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_SubsystemId = Integer.MIN_VALUE;
  }

  public static String getTablename() {
    return TABLE_NM;
  }
  
  public static ColumnInfo getColumnInfo(String colName) {
    // Case-sensitive lookup. It returns null for unknown names and throws NullPointerException for
    // a null name, per Hashtable.
    return m_colList.get(colName);
  }
  
  public static Hashtable getColumns() {
    // Hashtable.clone copies only the table: callers can add or drop keys safely, but the twelve
    // ColumnInfo objects stay shared with the catalogue.
    return (Hashtable) m_colList.clone();
  }
  
} //end of class
