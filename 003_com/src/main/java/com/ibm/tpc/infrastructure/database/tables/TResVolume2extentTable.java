/*
 * Maps one row of T_RES_VOLUME2EXTENT onto four protected fields that subclasses and callers fill
 * through the setters. A static initializer builds a class-wide catalogue with one ColumnInfo per
 * column, holding its table, name and java.sql.Types code, and the static getColumnInfo and
 * getColumns methods read it. toString prints the row as tab-separated name/value lines. clear
 * overwrites every field with a sentinel.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * The base class is an interface to the table T_RES_VOLUME2EXTENT inside the database.
 */
public abstract class TResVolume2extentTable extends DBTable
{
  protected static final String TABLE_NM = "T_RES_VOLUME2EXTENT";
  /**
   * One map is shared by every instance and keyed by the column-name constants below. It must be
   * declared above the static block: static initializers run in textual order, so otherwise the
   * block would put into a null map.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<>();
  
  //class members
  protected int m_VolumeId;
  protected int m_StorageExtentId;
  /**
   * Held as long to match the BIGINT type registered for this column, while the two ids are
   * registered as INTEGER.
   */
  protected long m_TotalNumExtents;
  protected java.sql.Timestamp m_UpdateTimestamp;
  
  //constants for table columns
  public static final String VOLUME_ID = "VOLUME_ID";
  public static final String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
  public static final String TOTAL_NUM_EXTENTS = "TOTAL_NUM_EXTENTS";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  
  static {
    // Runs once when the class loads. Each column gets a new ColumnInfo, so reusing the colInfo
    // variable never makes two map entries share one object.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VOLUME_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(VOLUME_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(STORAGE_EXTENT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(STORAGE_EXTENT_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TOTAL_NUM_EXTENTS);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(TOTAL_NUM_EXTENTS, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP, colInfo);
    
  }
  
  /**
   * Create a TResVolume2extentTable object
   */
  public TResVolume2extentTable() {
    super();
  }

  
  /**
   * Getter for VolumeId
   */
  public int getVolumeId() {
    return m_VolumeId;
  }
  
  /**
   * Getter for StorageExtentId
   */
  public int getStorageExtentId() {
    return m_StorageExtentId;
  }
  
  /**
   * Getter for TotalNumExtents
   */
  public long getTotalNumExtents() {
    return m_TotalNumExtents;
  }
  
  /**
   * Getter for UpdateTimestamp
   */
  public Timestamp getUpdateTimestamp() {
    return m_UpdateTimestamp;
  }
  
  
  /**
   * Setter for VolumeId
   */
  public void setVolumeId(int VolumeId) {
    m_VolumeId = VolumeId;
  }
  
  /**
   * Setter for StorageExtentId
   */
  public void setStorageExtentId(int StorageExtentId) {
    m_StorageExtentId = StorageExtentId;
  }
  
  /**
   * Setter for TotalNumExtents
   */
  public void setTotalNumExtents(long TotalNumExtents) {
    m_TotalNumExtents = TotalNumExtents;
  }
  
  /**
   * Setter for UpdateTimestamp
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
    m_UpdateTimestamp = UpdateTimestamp;
  }
  
  
  /**
   * Returns a string representation of this object
   */
  public String toString() {
    // Each value follows its column name and two tabs, e.g. "VOLUME_ID:\t\t7\n". A null timestamp
    // is appended as the text "null".
    StringBuffer output = new StringBuffer();
    output.append("VOLUME_ID:\t\t");
    output.append(getVolumeId());
    output.append("\n");
    output.append("STORAGE_EXTENT_ID:\t\t");
    output.append(getStorageExtentId());
    output.append("\n");
    output.append("TOTAL_NUM_EXTENTS:\t\t");
    output.append(getTotalNumExtents());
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
    // MIN_VALUE marks a field as unset, so a real id or count equal to Integer.MIN_VALUE or
    // Long.MIN_VALUE cannot be told apart from a cleared one.
    m_VolumeId = Integer.MIN_VALUE;
    m_StorageExtentId = Integer.MIN_VALUE;
    m_TotalNumExtents = Long.MIN_VALUE;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
  }

  public static String getTablename() {
    return TABLE_NM;
  }
  
  public static ColumnInfo getColumnInfo(String colName) {
    // Returns null for a name missing from the catalogue, such as lower-case "volume_id". A null
    // argument throws NullPointerException, as Hashtable does.
    return m_colList.get(colName);
  }
  
  public static Hashtable getColumns() {
    // Hashtable.clone is shallow: callers may add or remove keys in the copy without touching the
    // shared map, but the ColumnInfo values are the same objects.
    return (Hashtable) m_colList.clone();
  }
  
} //end of class
