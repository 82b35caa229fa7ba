/*
 * Maps one row of T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT onto two INTEGER ids and one SMALLINT
 * flag. A static block registers the three columns in a class-wide ColumnInfo catalogue that
 * getColumnInfo and getColumns read. Instance methods set, get, print and reset one row's values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The base class is an interface to the table T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT inside the database.
 */
public abstract class TResWcacheClientAttributeSnapshotTable extends DBTable
{
  public static final String TABLE_NM = "T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT";
  /**
   * Class-wide catalogue keyed by column name. Its declaration must stay above the static block
   * that fills it.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<>();
  
  //class members
  protected int m_WCacheClientId;
  protected int m_WCacheSourceId;
  /**
   * Short because DETECTABLE is registered as SMALLINT below.
   */
  protected short m_Detectable;
  
  //constants for table columns
  public static final String WCACHE_CLIENT_ID = "WCACHE_CLIENT_ID";
  public static final String WCACHE_SOURCE_ID = "WCACHE_SOURCE_ID";
  public static final String DETECTABLE = "DETECTABLE";
  
  static {
    // Runs once per class load and registers exactly three columns, each with its own ColumnInfo.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WCACHE_CLIENT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(WCACHE_CLIENT_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WCACHE_SOURCE_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(WCACHE_SOURCE_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DETECTABLE);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DETECTABLE, colInfo);
    
  }
  
  /**
   * Create a TResWcacheClientAttributeSnapshotTable object
   */
  public TResWcacheClientAttributeSnapshotTable() {
    super();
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
   * Getter for Detectable
   */
  public short getDetectable() {
    return m_Detectable;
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
   * Setter for Detectable
   */
  public void setDetectable(short Detectable) {
    m_Detectable = Detectable;
  }
  
  
  /**
   * Returns a string representation of this object
   */
  public String toString() {
    // Example output for ids 4 and 9 with DETECTABLE 1:
    // "WCACHE_CLIENT_ID:\t\t4\nWCACHE_SOURCE_ID:\t\t9\nDETECTABLE:\t\t1\n".
    StringBuffer output = new StringBuffer();
    output.append("WCACHE_CLIENT_ID:\t\t");
    output.append(getWCacheClientId());
    output.append("\n");
    output.append("WCACHE_SOURCE_ID:\t\t");
    output.append(getWCacheSourceId());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    return output.toString();
  }
  
  /**
   * resets all the members
   */
  public void clear()
  {
    // Only numeric sentinels are needed here, since the row has no text or timestamp column. A
    // stored id of Integer.MIN_VALUE reads the same as a cleared one.
    m_WCacheClientId = Integer.MIN_VALUE;
    m_WCacheSourceId = Integer.MIN_VALUE;
    m_Detectable = Short.MIN_VALUE;
  }

  public static String getTablename() {
    return TABLE_NM;
  }
  
  public static ColumnInfo getColumnInfo(String colName) {
    // Returns null for names outside the three constants. A null name throws NullPointerException.
    return m_colList.get(colName);
  }
  
  public static Hashtable getColumns() {
    // A shallow copy, so the ColumnInfo objects inside are still the shared ones.
    return (Hashtable) m_colList.clone();
  }
  
} //end of class
