/*
 * Holds one row of the T_RES_OBJECT_IDA table in eight typed fields, and describes the table's
 * columns in a static map that is built once when the class loads. Each column-name constant
 * serves as both the map key and the ColumnInfo name. Its java.sql.Types code matches the Java
 * type of the field that holds it: INTEGER for int, SMALLINT for short, TIMESTAMP for Timestamp.
 * Setters fill the row, clear() resets it to sentinel values, and toString() prints it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Base table object for database table t_res_object_ida.<br>
 * This class should not be used directly. It is intended to be subclassed to provide aid in data retrieval<br>
 */
public abstract class TResObjectIdaTable extends DBTable {

  protected static final String TABLE_NM   = "T_RES_OBJECT_IDA";
  /**
   * Shared by all instances and written only by the static block. Callers reach it through
   * getColumnInfo (one entry) or getColumns (a copy), never directly.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();


    protected int m_ObjectIdaId;
  /**
   * The short fields carry the SMALLINT columns, so they can hold only values from -32768 to
   * 32767.
   */
  protected short m_Width;
  protected short m_Threshold;
  protected short m_ReadThreshold;
  protected short m_WriteThreshold;
  protected int m_SubsystemId;
  protected Timestamp m_UpdateTimestamp;
  protected int m_UniqueId;

  public static final String OBJECT_IDA_ID = "OBJECT_IDA_ID";
  public static final String WIDTH = "WIDTH";
  public static final String THRESHOLD = "THRESHOLD";
  public static final String READ_THRESHOLD = "READ_THRESHOLD";
  public static final String WRITE_THRESHOLD = "WRITE_THRESHOLD";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String UNIQUE_ID = "UNIQUE_ID";


  // Initialize the column list  
  static {
    // Each column gets a new ColumnInfo with the table name, column name and SQL type, stored
    // under that same name. Adding a column needs this block plus a constant, field, getter,
    // setter, toString entry and clear reset.
    ColumnInfo colInfo;

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OBJECT_IDA_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(OBJECT_IDA_ID, colInfo);
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WIDTH);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(WIDTH, colInfo);
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(THRESHOLD);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(THRESHOLD, colInfo);
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_THRESHOLD);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(READ_THRESHOLD, colInfo);
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_THRESHOLD);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(WRITE_THRESHOLD, colInfo);
  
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
  
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UNIQUE_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(UNIQUE_ID, colInfo);
  
  }
  
  public int getObjectIdaId() {
    return m_ObjectIdaId;
  }
  
  public short getWidth() {
    return m_Width;
  }
  
  public short getThreshold() {
    return m_Threshold;
  }
  
  public short getReadThreshold() {
    return m_ReadThreshold;
  }
  
  public short getWriteThreshold() {
    return m_WriteThreshold;
  }
  
  public int getSubsystemId() {
    return m_SubsystemId;
  }
  
  public Timestamp getUpdateTimestamp() {
    return m_UpdateTimestamp;
  }
  
  public int getUniqueId() {
    return m_UniqueId;
  }
  
  

  public void setObjectIdaId (int ObjectIdaId) {
    m_ObjectIdaId = ObjectIdaId;
  }

  public void setWidth (short Width) {
    m_Width = Width;
  }

  public void setThreshold (short Threshold) {
    m_Threshold = Threshold;
  }

  public void setReadThreshold (short ReadThreshold) {
    m_ReadThreshold = ReadThreshold;
  }

  public void setWriteThreshold (short WriteThreshold) {
    m_WriteThreshold = WriteThreshold;
  }

  public void setSubsystemId (int SubsystemId) {
    m_SubsystemId = SubsystemId;
  }

  public void setUpdateTimestamp (Timestamp UpdateTimestamp) {
    m_UpdateTimestamp = UpdateTimestamp;
  }

  public void setUniqueId (int UniqueId) {
    m_UniqueId = UniqueId;
  }




  /**
   * outputs the value of the class properties 
   */
  public String toString() {
    // Writes one line per column in the order of the static block, reading through the getters.
    // For example, a width of 4 gives WIDTH:, two tabs, 4 and a newline.
    StringBuffer output = new StringBuffer();
    output.append("OBJECT_IDA_ID:\t\t");
    output.append(getObjectIdaId());
    output.append("\n");
    output.append("WIDTH:\t\t");
    output.append(getWidth());
    output.append("\n");
    output.append("THRESHOLD:\t\t");
    output.append(getThreshold());
    output.append("\n");
    output.append("READ_THRESHOLD:\t\t");
    output.append(getReadThreshold());
    output.append("\n");
    output.append("WRITE_THRESHOLD:\t\t");
    output.append(getWriteThreshold());
    output.append("\n");
    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    // A null timestamp is appended as the text null rather than throwing.
    output.append(getUpdateTimestamp());
    output.append("\n");
    output.append("UNIQUE_ID:\t\t");
    output.append(getUniqueId());
    output.append("\n");
    return output.toString();
  }

  /**
   * clears the values of the class properties
   */
  public void clear() {
    
    
    
    // Each numeric field is set to its type's minimum as an unset marker, so after clear()
    // getObjectIdaId() returns -2147483648 and getWidth() returns -32768. A stored value equal to
    // that minimum reads the same as a cleared one.
    m_ObjectIdaId = Integer.MIN_VALUE;

    
    
    m_Width = Short.MIN_VALUE;

    
    
    m_Threshold = Short.MIN_VALUE;

    
    
    m_ReadThreshold = Short.MIN_VALUE;

    
    
    m_WriteThreshold = Short.MIN_VALUE;

    
    
    m_SubsystemId = Integer.MIN_VALUE;

    
    
    // The timestamp resets to the DBConstants marker, not to null.
    m_UpdateTimestamp =  DBConstants.INVALID_TIMESTAMP_VALUE;

    
    
    m_UniqueId = Integer.MIN_VALUE;

    
  }


  public static String getTablename() {
    return TABLE_NM;
  }
  
  public static ColumnInfo getColumnInfo(String sColumn) {
    // Matching is exact and case-sensitive: getColumnInfo(WIDTH) finds the SMALLINT entry, but
    // "width" returns null. A null argument makes Hashtable throw NullPointerException.
    return m_colList.get(sColumn);
  }

  public static Hashtable<String, ColumnInfo> getColumns(){
    // Hashtable.clone copies the map but not its values. Callers can add or remove keys in the
    // copy without touching the shared map, but its ColumnInfo objects are the same ones that
    // getColumnInfo returns.
    return (Hashtable<String, ColumnInfo>) m_colList.clone();
  }

}
