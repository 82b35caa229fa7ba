/*
 * Models one T_RES_SLP_ATTRIBUTES_SNAPSHOT row: an integer snapshot id and REG_CIMOM_ID, plus a
 * string attribute name and value. Column metadata sits in a private class-wide map that the
 * static block fills once and the static getters read. Instances carry row values, which clear()
 * resets to sentinels.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResSlpAttributesSnapshotTable extends DBTable
{

  protected static final String TABLE_NM = "T_RES_SLP_ATTRIBUTES_SNAPSHOT";

  /**
   * Holds four entries after class initialization, one per column constant declared below.
   */
  private static Hashtable m_colList = new Hashtable();

  // column getter/setter variables
  protected int m_SnapshotId;
  protected String m_AttributeName;
  protected String m_Value;
  protected int m_RegCimomId;

  // Constant for column SnapshotId
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  // Constant for column AttributeName
  public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
  // Constant for column Value
  public static final String VALUE = "VALUE";
  // Constant for column RegCimomId
  public static final String REG_CIMOM_ID = "REG_CIMOM_ID";

  static
  {
    // Follows the same static-block pattern as the plain attributes table, with SNAPSHOT_ID
    // registered as an extra INTEGER column.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SNAPSHOT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SNAPSHOT_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ATTRIBUTE_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(ATTRIBUTE_NAME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VALUE);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(VALUE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(REG_CIMOM_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(REG_CIMOM_ID, colInfo);
  }

  // column getter/setters
  public int getSnapshotId()
  {
    return m_SnapshotId;
  }
  public String getAttributeName()
  {
    return m_AttributeName;
  }
  public String getValue()
  {
    return m_Value;
  }
  public int getRegCimomId()
  {
    return m_RegCimomId;
  }
  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }
  public void setAttributeName(String AttributeName)
  {
    m_AttributeName = AttributeName;
  }
  public void setValue(String Value)
  {
    m_Value = Value;
  }
  public void setRegCimomId(int RegCimomId)
  {
    m_RegCimomId = RegCimomId;
  }

  // renders the obj as a string
  public String toString()
  {
    // Getter results are appended in column order, each as label, two tabs, value and newline;
    // unset string fields print as null and unset ints as 0.
    StringBuffer output = new StringBuffer();
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("ATTRIBUTE_NAME:\t\t");
    output.append(getAttributeName());
    output.append("\n");
    output.append("VALUE:\t\t");
    output.append(getValue());
    output.append("\n");
    output.append("REG_CIMOM_ID:\t\t");
    output.append(getRegCimomId());
    output.append("\n");
    return output.toString();
  }

  // sets column values to invalid placeholder values
  public void clear()
  {
     // Both int columns become Integer.MIN_VALUE and both strings the shared invalid-string
     // sentinel, so clear() leaves no field at its Java default.
     m_SnapshotId = Integer.MIN_VALUE;
     m_AttributeName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
     m_Value = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
     m_RegCimomId = Integer.MIN_VALUE;
  }

  public static String getTablename()
  {
    return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null when colName is not one of the four constants.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Shallow clone: changing the copy's keys leaves the static map intact, yet its ColumnInfo
    // objects are shared.
    return (Hashtable)m_colList.clone();
  }

}
