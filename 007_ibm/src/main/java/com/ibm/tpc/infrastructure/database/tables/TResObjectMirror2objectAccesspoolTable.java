/*
 * Holds one row of T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL in four int id fields and an update
 * timestamp, next to a static column map built once at class load. The pattern is the same as
 * TResObjectIdaTable: constants name the columns, the static block registers each with its
 * java.sql.Types code, setters fill the row, clear() resets it to sentinels and toString() prints
 * it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Base table object for database table t_res_object_mirror2object_accesspool.<br>
 * This class should not be used directly. It is intended to be subclassed to provide aid in data retrieval<br>
 */
public abstract class TResObjectMirror2objectAccesspoolTable extends DBTable {

  protected static final String TABLE_NM   = "T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL";
  /**
   * This map is separate from the one in TResObjectIdaTable. SUBSYSTEM_ID and UPDATE_TIMESTAMP use
   * the same keys here, but their entries carry this class's table name.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();


    /**
     * Every id column is INTEGER, so each is held in an int and none can be null.
     */
    protected int m_ObjectMirror2objectAccesspoolId;
  protected int m_ObjectMirrorId;
  protected int m_ObjectAccesspoolId;
  protected int m_SubsystemId;
  protected Timestamp m_UpdateTimestamp;

  public static final String OBJECT_MIRROR2OBJECT_ACCESSPOOL_ID = "OBJECT_MIRROR2OBJECT_ACCESSPOOL_ID";
  public static final String OBJECT_MIRROR_ID = "OBJECT_MIRROR_ID";
  public static final String OBJECT_ACCESSPOOL_ID = "OBJECT_ACCESSPOOL_ID";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";


  // Initialize the column list  
  static {
    // Registers the five columns in declaration order, one ColumnInfo each, keyed by the same
    // string used as the column name.
    ColumnInfo colInfo;

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OBJECT_MIRROR2OBJECT_ACCESSPOOL_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(OBJECT_MIRROR2OBJECT_ACCESSPOOL_ID, colInfo);
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OBJECT_MIRROR_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(OBJECT_MIRROR_ID, colInfo);
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OBJECT_ACCESSPOOL_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(OBJECT_ACCESSPOOL_ID, colInfo);
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SUBSYSTEM_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SUBSYSTEM_ID, colInfo);
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP, colInfo);
  
  }
  
  public int getObjectMirror2objectAccesspoolId() {
    return m_ObjectMirror2objectAccesspoolId;
  }
  
  public int getObjectMirrorId() {
    return m_ObjectMirrorId;
  }
  
  public int getObjectAccesspoolId() {
    return m_ObjectAccesspoolId;
  }
  
  public int getSubsystemId() {
    return m_SubsystemId;
  }
  
  public Timestamp getUpdateTimestamp() {
    return m_UpdateTimestamp;
  }
  
  
  

  public void setObjectMirror2objectAccesspoolId (int ObjectMirror2objectAccesspoolId) {
    m_ObjectMirror2objectAccesspoolId = ObjectMirror2objectAccesspoolId;
  }

  public void setObjectMirrorId (int ObjectMirrorId) {
    m_ObjectMirrorId = ObjectMirrorId;
  }

  public void setObjectAccesspoolId (int ObjectAccesspoolId) {
    m_ObjectAccesspoolId = ObjectAccesspoolId;
  }

  public void setSubsystemId (int SubsystemId) {
    m_SubsystemId = SubsystemId;
  }

  public void setUpdateTimestamp (Timestamp UpdateTimestamp) {
    m_UpdateTimestamp = UpdateTimestamp;
  }




  /**
   * outputs the value of the class properties 
   */
  public String toString() {
    // Prints each column as its name, two tabs, the value and a newline. For example, an
    // OBJECT_MIRROR_ID of 12 gives OBJECT_MIRROR_ID:, two tabs, then 12.
    StringBuffer output = new StringBuffer();
    output.append("OBJECT_MIRROR2OBJECT_ACCESSPOOL_ID:\t\t");
    output.append(getObjectMirror2objectAccesspoolId());
    output.append("\n");
    output.append("OBJECT_MIRROR_ID:\t\t");
    output.append(getObjectMirrorId());
    output.append("\n");
    output.append("OBJECT_ACCESSPOOL_ID:\t\t");
    output.append(getObjectAccesspoolId());
    output.append("\n");
    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    // A null timestamp prints as the text null.
    output.append(getUpdateTimestamp());
    output.append("\n");
    return output.toString();
  }

  /**
   * clears the values of the class properties
   */
  public void clear() {
    
    
    
    // Integer.MIN_VALUE, -2147483648, marks each id as unset. A real id with that value cannot be
    // told apart from a cleared field.
    m_ObjectMirror2objectAccesspoolId = Integer.MIN_VALUE;

    
    
    m_ObjectMirrorId = Integer.MIN_VALUE;

    
    
    m_ObjectAccesspoolId = Integer.MIN_VALUE;

    
    
    m_SubsystemId = Integer.MIN_VALUE;

    
    
    // The timestamp gets the shared DBConstants marker instead of null, so a cleared row and a row
    // whose timestamp was never set can hold different values.
    m_UpdateTimestamp =  DBConstants.INVALID_TIMESTAMP_VALUE;

    
  }


  public static String getTablename() {
    return TABLE_NM;
  }
  
  public static ColumnInfo getColumnInfo(String sColumn) {
    // Returns null for any name not registered above, including a name written in different case.
    return m_colList.get(sColumn);
  }

  public static Hashtable<String, ColumnInfo> getColumns(){
    // Returns a shallow copy, so changing its keys leaves the shared map unchanged, while its
    // ColumnInfo values stay shared.
    return (Hashtable<String, ColumnInfo>) m_colList.clone();
  }

}
