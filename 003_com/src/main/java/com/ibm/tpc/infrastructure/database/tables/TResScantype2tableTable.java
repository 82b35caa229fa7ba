/*
 * Describes a T_RES_SCANTYPE2TABLE row as two string columns. A private class-wide map links each
 * column-name constant to a ColumnInfo carrying the table name, column name and java.sql.Types
 * code. The static block fills that map once at class initialization. Instances only hold row
 * values, which clear() resets to the invalid-string sentinel.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResScantype2tableTable extends DBTable
{

  protected static final String TABLE_NM = "T_RES_SCANTYPE2TABLE";

  private static Hashtable m_colList = new Hashtable();

  // column getter/setter variables
  protected String m_ScanType;
  protected String m_TableName;

  // Constant for column ScanType
  public static final String SCAN_TYPE = "SCAN_TYPE";
  // Constant for column TableName
  public static final String TABLE_NAME = "TABLE_NAME";

  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SCAN_TYPE);
    // SCAN_TYPE is registered as fixed-length CHAR, unlike the VARCHAR TABLE_NAME, though both
    // Java fields are String.
    colInfo.setDataType(java.sql.Types.CHAR);
    m_colList.put(SCAN_TYPE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TABLE_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TABLE_NAME, colInfo);
  }

  // column getter/setters
  public String getScanType()
  {
    return m_ScanType;
  }
  public String getTableName()
  {
    return m_TableName;
  }
  public void setScanType(String ScanType)
  {
    m_ScanType = ScanType;
  }
  public void setTableName(String TableName)
  {
    m_TableName = TableName;
  }

  // renders the obj as a string
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    output.append("SCAN_TYPE:\t\t");
    output.append(getScanType());
    output.append("\n");
    output.append("TABLE_NAME:\t\t");
    output.append(getTableName());
    output.append("\n");
    return output.toString();
  }

  // sets column values to invalid placeholder values
  public void clear()
  {
     m_ScanType = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
     m_TableName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
  }

  public static String getTablename()
  {
    return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for an unregistered name such as a lowercase spelling; a null colName makes
    // Hashtable throw NullPointerException.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // The clone is shallow: callers may add or remove keys in the copy freely, but the ColumnInfo
    // objects inside are the same ones the static map holds.
    return (Hashtable)m_colList.clone();
  }

}
