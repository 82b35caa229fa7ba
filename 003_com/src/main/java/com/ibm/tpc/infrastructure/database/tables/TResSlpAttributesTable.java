/*
 * Models one T_RES_SLP_ATTRIBUTES row of attribute name, value and REG_CIMOM_ID, the snapshot
 * table's columns without SNAPSHOT_ID. A static block registers the three columns' names and
 * java.sql.Types codes once in a private shared map. Instances just hold a row's values, which can
 * be set one by one and are reset to sentinels by clear().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResSlpAttributesTable extends DBTable
{

  protected static final String TABLE_NM = "T_RES_SLP_ATTRIBUTES";

  /**
   * Filled with three ColumnInfo entries in the static block and not written afterwards by this
   * class.
   */
  private static Hashtable m_colList = new Hashtable();

  // column getter/setter variables
  protected String m_AttributeName;
  protected String m_Value;
  protected int m_RegCimomId;

  // Constant for column AttributeName
  public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
  // Constant for column Value
  public static final String VALUE = "VALUE";
  // Constant for column RegCimomId
  public static final String REG_CIMOM_ID = "REG_CIMOM_ID";

  static
  {
    ColumnInfo colInfo = new ColumnInfo();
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
    // Prints the three columns in field order through the getters; a null value string shows as
    // null.
    StringBuffer output = new StringBuffer();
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
     m_AttributeName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
     m_Value = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
     // Integer.MIN_VALUE, rather than 0, marks the id as cleared, so a cleared object can be told
     // apart from a newly constructed one.
     m_RegCimomId = Integer.MIN_VALUE;
  }

  public static String getTablename()
  {
    return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for any name outside the three registered constants.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Shallow copy, so the ColumnInfo objects are shared with the static map.
    return (Hashtable)m_colList.clone();
  }

}
