/*
 * Holds one row of the T_VIEW_VSWITCH2SUBSYSTEM view as typed fields and describes that view's
 * eight columns in a static map. The static block fills the map once, at class load, with a
 * ColumnInfo per column that records the table name and the java.sql.Types code. getColumnInfo and
 * getColumns read only that map, so their results do not depend on any instance. Instance fields
 * go through plain setters and getters. clear() resets them all to sentinel values, and toString()
 * prints them one per line in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewVswitch2subsystemTable extends DBTable {

  protected static final String TABLE_NM = "T_VIEW_VSWITCH2SUBSYSTEM";
  /**
   * Keyed by the column-name constants below; only the static block puts entries in, and every
   * instance and subclass shares it.
   */
  private static Hashtable m_colList = new Hashtable();

  /**
   * Until clear() is called, a new instance holds Java defaults (null for the strings, 0 for the
   * numbers), not the sentinels clear() sets.
   */
  protected String m_SubsystemPrefixId;
  protected int m_SubsystemId;
  protected int m_SubsystemPortId;
  protected int m_SwitchPortId;
  protected String m_SwitchPrefixId;
  protected int m_SwitchId;
  
  protected short m_Detectable;
  protected int m_Port2portId;

  public static final String SUBSYSTEM_PREFIX_ID = "SUBSYSTEM_PREFIX_ID";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String SUBSYSTEM_PORT_ID = "SUBSYSTEM_PORT_ID";
  public static final String SWITCH_PORT_ID = "SWITCH_PORT_ID";
  public static final String SWITCH_PREFIX_ID = "SWITCH_PREFIX_ID";
  public static final String SWITCH_ID = "SWITCH_ID";

  public static final String DETECTABLE = "DETECTABLE";
  public static final String PORT2PORT_ID = "PORT2PORT_ID";

  /**
   * Runs once when the class loads, before any static lookup; each column gets its own fresh
   * ColumnInfo, so no two entries share an object. A column added here also needs a field, getter,
   * setter, toString line and clear() reset.
   */
  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SUBSYSTEM_PREFIX_ID);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(SUBSYSTEM_PREFIX_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SUBSYSTEM_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(SUBSYSTEM_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SUBSYSTEM_PORT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(SUBSYSTEM_PORT_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SWITCH_PORT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(SWITCH_PORT_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SWITCH_PREFIX_ID);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(SWITCH_PREFIX_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SWITCH_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(SWITCH_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DETECTABLE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(DETECTABLE,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT2PORT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(PORT2PORT_ID,colInfo);
  }

  public TViewVswitch2subsystemTable()
  {
  }

  public String
  getSubsystemPrefixId()
  {
    return m_SubsystemPrefixId;
  }

  public int
  getSubsystemId()
  {
    return m_SubsystemId;
  }

  public int
  getSubsystemPortId()
  {
    return m_SubsystemPortId;
  }

  public int
  getSwitchPortId()
  {
    return m_SwitchPortId;
  }

  public String
  getSwitchPrefixId()
  {
    return m_SwitchPrefixId;
  }

  public int
  getSwitchId()
  {
    return m_SwitchId;
  }

  public short
  getDetectable()
  {
    return m_Detectable;
  }

  public int
  getPort2portId()
  {
    return m_Port2portId;
  }

  public void
  setSubsystemPrefixId(String SubsystemPrefixId)
  {
    this.m_SubsystemPrefixId = SubsystemPrefixId;
  }

  public void
  setSubsystemId(int SubsystemId)
  {
    this.m_SubsystemId = SubsystemId;
  }

  public void
  setSubsystemPortId(int SubsystemPortId)
  {
    this.m_SubsystemPortId = SubsystemPortId;
  }

  public void
  setSwitchPortId(int SwitchPortId)
  {
    this.m_SwitchPortId = SwitchPortId;
  }

  public void
  setSwitchPrefixId(String SwitchPrefixId)
  {
    this.m_SwitchPrefixId = SwitchPrefixId;
  }

  public void
  setSwitchId(int SwitchId)
  {
    this.m_SwitchId = SwitchId;
  }

  public void
  setDetectable(short Detectable)
  {
    this.m_Detectable = Detectable;
  }

  public void
  setPort2portId(int Port2portId)
  {
    this.m_Port2portId = Port2portId;
  }

  /**
   * Each line is the column name, two tabs and the value; a null prefix id prints as the text
   * null, and after clear() the ids show as -2147483648 and DETECTABLE as -32768.
   */
  public String
  toString()
  {
    StringBuffer output = new StringBuffer();

    output.append("SUBSYSTEM_PREFIX_ID:\t\t");
    output.append(getSubsystemPrefixId());
    output.append("\n");
    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");
    output.append("SUBSYSTEM_PORT_ID:\t\t");
    output.append(getSubsystemPortId());
    output.append("\n");
    output.append("SWITCH_PORT_ID:\t\t");
    output.append(getSwitchPortId());
    output.append("\n");
    output.append("SWITCH_PREFIX_ID:\t\t");
    output.append(getSwitchPrefixId());
    output.append("\n");
    output.append("SWITCH_ID:\t\t");
    output.append(getSwitchId());
    output.append("\n");

    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    output.append("PORT2PORT_ID:\t\t");
    output.append(getPort2portId());
    output.append("\n");

    return output.toString();
  }

  /**
   * Uses the minimum int or short for numbers and DBConstants.INVALID_STRING_VALUE for the two
   * prefix ids, so a reset row can be told apart from one that really holds 0.
   */
  public void
  clear()
  {
    m_SubsystemPrefixId = DBConstants.INVALID_STRING_VALUE;
    m_SubsystemId = Integer.MIN_VALUE;
    m_SubsystemPortId = Integer.MIN_VALUE;
    m_SwitchPortId = Integer.MIN_VALUE;
    m_SwitchPrefixId = DBConstants.INVALID_STRING_VALUE;
    m_SwitchId = Integer.MIN_VALUE;

    m_Detectable = Short.MIN_VALUE;
    m_Port2portId = Integer.MIN_VALUE;
  }

  public static String
  getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Looks the name up exactly as given; a name not among the constants, including one in different
   * letter case, gives null, and a null name makes Hashtable throw NullPointerException.
   */
  public static ColumnInfo
  getColumnInfo( String colName )
  {
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * Shallow copy: the caller may add or remove entries without touching the shared map, but the
   * ColumnInfo objects inside are the same ones getColumnInfo hands out.
   */
  public static Hashtable
  getColumns()
  {
    return (Hashtable)m_colList.clone();
  }
}
