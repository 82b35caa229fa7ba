package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Column metadata and row values for T_RES_EXT_CTRLR. Each row pairs a STOREXT_ID with a
 * CONTROLLER_ID, both INTEGER.
 */
public abstract class TResExtCtrlrTable extends DBTable {
  /**
   * The name of this table from the database
   */
  protected static final String TABLE_NM = "T_RES_EXT_CTRLR"; 


  public static final String STOREXT_ID = "STOREXT_ID";
  public static final String CONTROLLER_ID = "CONTROLLER_ID";
  
  /**
   * Holds the column metadata of this table, keyed by column name.
   */
  private static Hashtable m_colList;
  
  
  protected int m_StorextId;
  protected int m_ControllerId;
  
  /**
   * Initialize the table metadata.
   */
  static { 
    // Runs once at class load. Keys equal the column-name constants.
    m_colList = new Hashtable();
    ColumnInfo colInfo;
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXT_CTRLR");
    colInfo.setName("STOREXT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER );
    
    m_colList.put("STOREXT_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXT_CTRLR");
    colInfo.setName("CONTROLLER_ID");
    colInfo.setDataType(java.sql.Types.INTEGER );
    
    m_colList.put("CONTROLLER_ID", colInfo);
  }
  
  public int getStorextId() {
    return m_StorextId;
  }
  public int getControllerId() {
    return m_ControllerId;
  }
  
  public void setStorextId(int StorextId) {
    this.m_StorextId = StorextId;
  }
  public void setControllerId(int ControllerId) {
    this.m_ControllerId = ControllerId;
  }

  @Override
  public String toString() {
    StringBuffer output = new StringBuffer();
    output.append("STOREXT_ID:\t\t");
    output.append(getStorextId());
    output.append("\n");
    output.append("CONTROLLER_ID:\t\t");
    output.append(getControllerId());
    output.append("\n");
    
    return output.toString();
  }

  /**
   * Sets both ids to Integer.MIN_VALUE as the "not set" marker, so an id of 0 still counts as a
   * value.
   */
  public void clear() {
    m_StorextId = Integer.MIN_VALUE;
    m_ControllerId = Integer.MIN_VALUE;
    
  }
  
  public static String getTablename() {
    return TABLE_NM;
  }
  
  /**
   * Get the metadata for a particular column in the set table
   * 
   * @param colName The name of the column from which to get the 
   *  column metadata for.
   * @return ColumnInfo the column metadata.
   */
  public static ColumnInfo getColumnInfo(String colName) {
    // Returns null for a name other than STOREXT_ID or CONTROLLER_ID. A null name throws
    // NullPointerException.
    return (ColumnInfo)m_colList.get(colName);
  }
  
  /**
   * Get the metadata hashtable for this table.
   * 
   * @return Hashtable the column information for this
   *  table.
   */
  public static Hashtable getColumns() {
    // Shallow copy: the returned map can be changed freely, but its ColumnInfo values are shared
    // with this class.
    return (Hashtable)m_colList.clone();
  }
}
