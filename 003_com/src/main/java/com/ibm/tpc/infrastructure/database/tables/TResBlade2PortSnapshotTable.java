/*
 * Holds one row of the T_RES_BLADE2PORT_SNAPSHOT table as typed fields, along with column metadata
 * shared by the whole class. The static initializer runs once, when the class is loaded, and fills
 * a map of seven column descriptors keyed by column name. The static lookups read that map, so
 * they work without an instance. Row values go in through the setters and out through the getters,
 * are printed by toString and are reset by clear. The class is abstract, so only a concrete
 * subclass can be instantiated.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResBlade2PortSnapshotTable extends DBTable {

  protected static final String TABLE_NM = "T_RES_BLADE2PORT_SNAPSHOT";  
  /**
   * Column name to ColumnInfo, filled only by the static initializer and shared by every instance
   * and subclass; callers reach it only through getColumnInfo or a copy from getColumns.
   */
  private static Hashtable m_colList = new Hashtable();

  /**
   * Until a setter or clear runs, these fields hold Java defaults: 0 for the numbers and null for
   * the timestamp.
   */
  protected int m_SnapshotId; 
  protected int m_SnapshotToId; 
  protected int m_Blade2portId; 
  protected int m_SwitchBladeId; 
  protected int m_PortId; 
  protected short m_Detectable; 
  protected java.sql.Timestamp m_UpdateTimestamp; 
  

  //Constants
  public static final String SNAPSHOT_ID="SNAPSHOT_ID";
  /**
   * Each name constant is both the column name stored in its descriptor and the key under which
   * that descriptor is put in the map, so lookups must use this exact, case-sensitive text.
   */
  public static final String SNAPSHOT_TO_ID="SNAPSHOT_TO_ID";
  public static final String BLADE2PORT_ID="BLADE2PORT_ID";
  public static final String SWITCH_BLADE_ID="SWITCH_BLADE_ID";
  public static final String PORT_ID="PORT_ID";
  public static final String DETECTABLE="DETECTABLE";
  public static final String UPDATE_TIMESTAMP="UPDATE_TIMESTAMP";
  
  
  //Static initializer
  static
  {

    // One new ColumnInfo is built per column; reusing a single object would leave every map entry
    // pointing at the last column's settings.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SNAPSHOT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SNAPSHOT_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SNAPSHOT_TO_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SNAPSHOT_TO_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BLADE2PORT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(BLADE2PORT_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SWITCH_BLADE_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SWITCH_BLADE_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(PORT_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DETECTABLE);
    // The SQL type of each descriptor matches the Java field type: INTEGER for the int fields,
    // SMALLINT for the short field and TIMESTAMP for the Timestamp field.
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DETECTABLE,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP,colInfo);

  }//static

  /**
   * The getters return the fields as stored and do no range or sentinel checks, so after clear
   * they return the minimum values.
   */
  public int getSnapshotId() {
    return m_SnapshotId;
  } 
  public int getSnapshotToId() {
    return m_SnapshotToId;
  } 
  public int getBlade2portId() {
    return m_Blade2portId;
  } 
  public int getSwitchBladeId() {
    return m_SwitchBladeId;
  } 
  public int getPortId() {
    return m_PortId;
  } 
  public short getDetectable() {
    return m_Detectable;
  } 
  public java.sql.Timestamp getUpdateTimestamp() {
    return m_UpdateTimestamp;
  } 
  
  public void setSnapshotId(int SnapshotId) {
      m_SnapshotId = SnapshotId;
  } 

  public void setSnapshotToId(int SnapshotToId) {
      m_SnapshotToId = SnapshotToId;
  } 

  public void setBlade2portId(int Blade2portId) {
      m_Blade2portId = Blade2portId;
  } 

  public void setSwitchBladeId(int SwitchBladeId) {
      m_SwitchBladeId = SwitchBladeId;
  } 

  public void setPortId(int PortId) {
      m_PortId = PortId;
  } 

  public void setDetectable(short Detectable) {
      m_Detectable = Detectable;
  } 

  public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
      m_UpdateTimestamp = UpdateTimestamp;
  } 

  
  
  /**
   * Writes one "NAME:\t\tvalue\n" line per column, in declaration order; after clear the first
   * line reads "SNAPSHOT_ID:\t\t-2147483648", and a null timestamp prints as "null".
   */
  public String toString() {
    StringBuffer output = new StringBuffer();
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("SNAPSHOT_TO_ID:\t\t");
    output.append(getSnapshotToId());
    output.append("\n");
    output.append("BLADE2PORT_ID:\t\t");
    output.append(getBlade2portId());
    output.append("\n");
    output.append("SWITCH_BLADE_ID:\t\t");
    output.append(getSwitchBladeId());
    output.append("\n");
    output.append("PORT_ID:\t\t");
    output.append(getPortId());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    return output.toString();
  } 
  
  public void clear()
  {
    // Resets every field to its type's minimum value: Integer.MIN_VALUE for the int columns and
    // Short.MIN_VALUE (-32768) for DETECTABLE.
    m_SnapshotId = java.lang.Integer.MIN_VALUE;
    m_SnapshotToId = java.lang.Integer.MIN_VALUE;
    m_Blade2portId = java.lang.Integer.MIN_VALUE;
    m_SwitchBladeId = java.lang.Integer.MIN_VALUE;
    m_PortId = java.lang.Integer.MIN_VALUE;
    m_Detectable = java.lang.Short.MIN_VALUE;
    // The timestamp takes a shared constant instance, not a new object, so every cleared row
    // refers to the same value.
    m_UpdateTimestamp = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
    
  }

  
  public static String getTablename()
  {
    return TABLE_NM;
  }
  
  /**
   * Returns null when the name is not a key; a null name makes Hashtable.get throw
   * NullPointerException.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return (ColumnInfo) m_colList.get(colName);
  }
  
  public static Hashtable getColumns()
  {
    // Hashtable.clone is shallow: callers may add or remove entries in the copy without touching
    // the shared map, but the ColumnInfo objects are the same ones the map holds.
    return (Hashtable) m_colList.clone();
  }
  
}
