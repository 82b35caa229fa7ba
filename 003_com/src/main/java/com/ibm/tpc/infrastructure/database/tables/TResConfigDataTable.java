/*
 * Holds one row of T_RES_CONFIG_DATA as three string fields, with static metadata for each column.
 * The static block fills the shared column map once at class load; getColumnInfo returns an entry
 * from it and getColumns returns a shallow copy. clear() resets all three strings to
 * DBConstants.INVALID_STRING_VALUE, and toString prints them in the order attribute, value,
 * context.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResConfigDataTable extends DBTable
{
  protected static final String TABLE_NM = "T_RES_CONFIG_DATA";
  /**
   * Filled only by the static block and keyed by the ATTRIBUTE, VALUE and CONTEXT constants.
   */
  private static Hashtable m_colList = new Hashtable();
  protected String m_Attribute;
  protected String m_Value;
  protected String m_Context;
  public static final String ATTRIBUTE = "ATTRIBUTE";
  public static final String VALUE = "VALUE";
  public static final String CONTEXT = "CONTEXT";

  public String getAttribute()
  {
    return this.m_Attribute;
  }

  public String getValue() {
    return this.m_Value;
  }

  public String getContext() {
    return this.m_Context;
  }

  public void setAttribute(String Attribute) {
    this.m_Attribute = Attribute;
  }

  public void setValue(String Value) {
    this.m_Value = Value;
  }

  public void setContext(String Context) {
    this.m_Context = Context;
  }

  /**
   * Output looks like "ATTRIBUTE:\t\tx\n" for each column, and a null field prints as null.
   */
  public String toString() {
    StringBuffer output = new StringBuffer();

    output.append("ATTRIBUTE:\t\t");
    output.append(getAttribute());
    output.append("\n");

    output.append("VALUE:\t\t");
    output.append(getValue());
    output.append("\n");

    output.append("CONTEXT:\t\t");
    output.append(getContext());
    output.append("\n");

    return output.toString();
  }

  public void clear()
  {
    this.m_Attribute = DBConstants.INVALID_STRING_VALUE;
    this.m_Value = DBConstants.INVALID_STRING_VALUE;
    this.m_Context = DBConstants.INVALID_STRING_VALUE;
  }

  public static String getTablename() {
    return "T_RES_CONFIG_DATA";
  }

  public static ColumnInfo getColumnInfo(String colName) {
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * Callers get their own map, but the ColumnInfo objects in it are the same shared instances.
   */
  public static Hashtable getColumns() {
    return (Hashtable)m_colList.clone();
  }

  /**
   * All three columns are strings, so each is registered with the same setDataType number, 12.
   */
  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_CONFIG_DATA");
    colInfo.setName("ATTRIBUTE");
    colInfo.setDataType(12);
    m_colList.put("ATTRIBUTE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_CONFIG_DATA");
    colInfo.setName("VALUE");
    colInfo.setDataType(12);
    m_colList.put("VALUE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_CONFIG_DATA");
    colInfo.setName("CONTEXT");
    colInfo.setDataType(12);
    m_colList.put("CONTEXT", colInfo);
  }
}
