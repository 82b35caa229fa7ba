/*
 * Carries one row of the T_VIEW_VSWITCH2TAPE view, linking a tape port and library to a switch
 * port, as eight typed fields, and keeps a static description of those columns. Loading the class
 * runs the static block, which maps each column-name constant to a ColumnInfo holding the table
 * name and SQL type. The static lookups read that shared map, while each instance only stores
 * values through its setters. clear() puts every field back to a sentinel, and toString() lists
 * the fields in the same order the map was filled.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewVswitch2tapeTable extends DBTable {

  protected static final String TABLE_NM = "T_VIEW_VSWITCH2TAPE";
  /**
   * Shared by all instances; written only during static initialisation, then read by getColumnInfo
   * and copied by getColumns.
   */
  private static Hashtable m_colList = new Hashtable();

  /**
   * Before clear() runs, these hold null or 0 from Java's defaults rather than the sentinel
   * values.
   */
  protected String m_TapePrefixId;
  protected int m_TapeLibraryId;
  protected int m_TapePortId;
  protected String m_SwitchPrefixId;
  protected int m_SwitchPortId;
  protected int m_SwitchId;
  /**
   * Matches the SMALLINT column, so it is a short, and its cleared value is Short.MIN_VALUE
   * (-32768), not the int minimum used for the id fields.
   */
  protected short m_Detectable;
  protected int m_Port2portId;

  public static final String TAPE_PREFIX_ID = "TAPE_PREFIX_ID";
  public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
  public static final String TAPE_PORT_ID = "TAPE_PORT_ID";
  public static final String SWITCH_PREFIX_ID = "SWITCH_PREFIX_ID";
  public static final String SWITCH_PORT_ID = "SWITCH_PORT_ID";
  public static final String SWITCH_ID = "SWITCH_ID";

  public static final String DETECTABLE = "DETECTABLE";
  public static final String PORT2PORT_ID = "PORT2PORT_ID";

  /**
   * Two VARCHAR columns map to the String fields, one SMALLINT to the short, and the five INTEGER
   * columns to int fields. Keep this in step with the fields, accessors, toString and clear() when
   * a column changes.
   */
  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TAPE_PREFIX_ID);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(TAPE_PREFIX_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TAPE_LIBRARY_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(TAPE_LIBRARY_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TAPE_PORT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(TAPE_PORT_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SWITCH_PREFIX_ID);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(SWITCH_PREFIX_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SWITCH_PORT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(SWITCH_PORT_ID,colInfo);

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

  public TViewVswitch2tapeTable()
  {
  }

  public String
  getTapePrefixId()
  {
    return m_TapePrefixId;
  }

  public int
  getTapeLibraryId()
  {
    return m_TapeLibraryId;
  }

  public int
  getTapePortId()
  {
    return m_TapePortId;
  }

  public String
  getSwitchPrefixId()
  {
    return m_SwitchPrefixId;
  }

  public int
  getSwitchPortId()
  {
    return m_SwitchPortId;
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
  setTapePrefixId(String TapePrefixId)
  {
    this.m_TapePrefixId = TapePrefixId;
  }

  public void
  setTapeLibraryId(int TapeLibraryId)
  {
    this.m_TapeLibraryId = TapeLibraryId;
  }

  public void
  setTapePortId(int TapePortId)
  {
    this.m_TapePortId = TapePortId;
  }

  public void
  setSwitchPrefixId(String SwitchPrefixId)
  {
    this.m_SwitchPrefixId = SwitchPrefixId;
  }

  public void
  setSwitchPortId(int SwitchPortId)
  {
    this.m_SwitchPortId = SwitchPortId;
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
   * Builds "NAME:\t\tvalue\n" per column; for example, a cleared row prints TAPE_PORT_ID: followed
   * by -2147483648, and a never-set prefix id prints null.
   */
  public String
  toString()
  {
    StringBuffer output = new StringBuffer();

    output.append("TAPE_PREFIX_ID:\t\t");
    output.append(getTapePrefixId());
    output.append("\n");
    output.append("TAPE_LIBRARY_ID:\t\t");
    output.append(getTapeLibraryId());
    output.append("\n");
    output.append("TAPE_PORT_ID:\t\t");
    output.append(getTapePortId());
    output.append("\n");
    output.append("SWITCH_PREFIX_ID:\t\t");
    output.append(getSwitchPrefixId());
    output.append("\n");
    output.append("SWITCH_PORT_ID:\t\t");
    output.append(getSwitchPortId());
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
   * After this, each int id equals Integer.MIN_VALUE and each prefix id equals
   * DBConstants.INVALID_STRING_VALUE, so a stored 0 is not mistaken for "unset".
   */
  public void
  clear()
  {
    m_TapePrefixId = DBConstants.INVALID_STRING_VALUE;
    m_TapeLibraryId = Integer.MIN_VALUE;
    m_TapePortId = Integer.MIN_VALUE;
    m_SwitchPrefixId = DBConstants.INVALID_STRING_VALUE;
    m_SwitchPortId = Integer.MIN_VALUE;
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
   * Case-sensitive exact match on the map key; an unknown name returns null and a null name throws
   * NullPointerException from Hashtable.get.
   */
  public static ColumnInfo
  getColumnInfo( String colName )
  {
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * Hashtable.clone copies only the table, so removing an entry from the result is harmless, but
   * changing a ColumnInfo inside it changes the shared one.
   */
  public static Hashtable
  getColumns()
  {
    return (Hashtable)m_colList.clone();
  }
}
