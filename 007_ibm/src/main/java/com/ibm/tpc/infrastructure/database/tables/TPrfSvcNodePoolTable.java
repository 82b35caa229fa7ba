package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The base SQL table object for entity T_PRF_SVC_NODE_POOL.
 */

public abstract class TPrfSvcNodePoolTable extends DBTable
{

  //
  // Table name
  //
  protected static final String TABLE_NM = "T_PRF_SVC_NODE_POOL";

  //
  // List of columns
  //
  private static Hashtable m_colList = new Hashtable();

  //
  // Members - do not change to private access
  //
  protected int m_TimeId;
  /**
   * Each field's Java type follows the SQL type registered for its column in the static block
   * below.
   */
  protected int m_DevId;
  protected int m_ElementId;
  protected int m_IntervalLen;

  /**
   * This field is long because UC_DESTAGE_IO is registered as BIGINT.
   */
  protected long m_UcDestageIo;

  protected long m_LcDestageIo;

  protected long m_UcDestageTime;

  protected long m_LcDestageTime;
  protected int m_UcPinnedSz;
  protected int m_LcPinnedSz;
  /**
   * The fullness and percentage fields are short because their columns are registered as SMALLINT.
   */
  protected short m_UcPartFullness;
  protected short m_LcPartFullness;
  protected short m_UcPinnedPerc;
  protected short m_LcPinnedPerc;
  protected int m_MdgId;
  /**
   * The column name for the TIME_ID column.
   */
  public static final String TIME_ID = "TIME_ID";
  /**
   * The column name for the DEV_ID column.
   */
  public static final String DEV_ID = "DEV_ID";
  /**
   * The column name for the ELEMENT_ID column.
   */
  public static final String ELEMENT_ID = "ELEMENT_ID";
  /**
   * The column name for the INTERVAL_LEN column.
   */
  public static final String INTERVAL_LEN = "INTERVAL_LEN";
  /**
   * The column name for the UC_DESTAGE_IO column.
   */
  public static final String UC_DESTAGE_IO = "UC_DESTAGE_IO";
  /**
   * The column name for the LC_DESTAGE_IO column.
   */
  public static final String LC_DESTAGE_IO = "LC_DESTAGE_IO";
  /**
   * The column name for the UC_DESTAGE_TIME column.
   */
  public static final String UC_DESTAGE_TIME = "UC_DESTAGE_TIME";
  /**
   * The column name for the LC_DESTAGE_TIME column.
   */
  public static final String LC_DESTAGE_TIME = "LC_DESTAGE_TIME";
  /**
   * The column name for the UC_PINNED_SZ column.
   */
  public static final String UC_PINNED_SZ = "UC_PINNED_SZ";
  /**
   * The column name for the LC_PINNED_SZ column.
   */
  public static final String LC_PINNED_SZ = "LC_PINNED_SZ";
  /**
   * The column name for the UC_PART_FULLNESS column.
   */
  public static final String UC_PART_FULLNESS = "UC_PART_FULLNESS";
  /**
   * The column name for the LC_PART_FULLNESS column.
   */
  public static final String LC_PART_FULLNESS = "LC_PART_FULLNESS";
  /**
   * The column name for the UC_PINNED_PERC column.
   */
  public static final String UC_PINNED_PERC = "UC_PINNED_PERC";
  /**
   * The column name for the LC_PINNED_PERC column.
   */
  public static final String LC_PINNED_PERC = "LC_PINNED_PERC";
  /**
   * The column name for the MDG_ID column.
   */
  public static final String MDG_ID = "MDG_ID";

  //
  // Column descriptions; data types are java.sql.Types codes
  // (4 = INTEGER, -5 = BIGINT, 5 = SMALLINT)
  //
  static
  {
    // This block runs once, when the class loads, and fills the map shared by every instance and
    // subclass. Each column gets a new ColumnInfo, because reusing one object would leave every
    // key pointing at the last column's settings.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TIME_ID);
    // Each data type code must agree with the Java type of the matching field. INTEGER goes with
    // int, BIGINT with long and SMALLINT with short. A mismatch here would describe the column
    // differently from what the getters return.
    colInfo.setDataType(4);
    m_colList.put(TIME_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEV_ID);
    colInfo.setDataType(4);
    m_colList.put(DEV_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(4);
    m_colList.put(ELEMENT_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(INTERVAL_LEN);
    colInfo.setDataType(4);
    m_colList.put(INTERVAL_LEN, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UC_DESTAGE_IO);
    // The four destage counters are registered as BIGINT (-5) because their fields are long. An
    // INTEGER value would overflow past 2147483647.
    colInfo.setDataType(-5);
    m_colList.put(UC_DESTAGE_IO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(LC_DESTAGE_IO);
    colInfo.setDataType(-5);
    m_colList.put(LC_DESTAGE_IO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UC_DESTAGE_TIME);
    colInfo.setDataType(-5);
    m_colList.put(UC_DESTAGE_TIME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(LC_DESTAGE_TIME);
    colInfo.setDataType(-5);
    m_colList.put(LC_DESTAGE_TIME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UC_PINNED_SZ);
    colInfo.setDataType(4);
    m_colList.put(UC_PINNED_SZ, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(LC_PINNED_SZ);
    colInfo.setDataType(4);
    m_colList.put(LC_PINNED_SZ, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UC_PART_FULLNESS);
    // The two fullness and two pinned-percentage columns are registered as SMALLINT (5), which
    // matches their short fields, with a range of -32768 to 32767.
    colInfo.setDataType(5);
    m_colList.put(UC_PART_FULLNESS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(LC_PART_FULLNESS);
    colInfo.setDataType(5);
    m_colList.put(LC_PART_FULLNESS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UC_PINNED_PERC);
    colInfo.setDataType(5);
    m_colList.put(UC_PINNED_PERC, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(LC_PINNED_PERC);
    colInfo.setDataType(5);
    m_colList.put(LC_PINNED_PERC, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(MDG_ID);
    colInfo.setDataType(4);
    // A column added to the table needs four matching pieces: a field, a name constant, an entry
    // here, and a line in toString and clear. Without the entry here, getColumnInfo returns null
    // for that column.
    m_colList.put(MDG_ID, colInfo);
  }

  /**
   * This method will return the value of the column and return the value as an int
   * @return int The value of TIME_ID
   */
  public int getTimeId()
  {
    return m_TimeId;
  }

  /**
   * This method will return the value of the column and return the value as an int
   * @return int The value of DEV_ID
   */
  public int getDevId()
  {
    return m_DevId;
  }

  /**
   * This method will return the value of the column and return the value as an int
   * @return int The value of ELEMENT_ID
   */
  public int getElementId()
  {
    return m_ElementId;
  }

  /**
   * This method will return the value of the column and return the value as an int
   * @return int The value of INTERVAL_LEN
   */
  public int getIntervalLen()
  {
    return m_IntervalLen;
  }

  /**
   * This method will return the value of the column and return the value as an long
   * @return long The value of UC_DESTAGE_IO
   */
  public long getUcDestageIo()
  {
    return m_UcDestageIo;
  }

  /**
   * This method will return the value of the column and return the value as an long
   * @return long The value of LC_DESTAGE_IO
   */
  public long getLcDestageIo()
  {
    return m_LcDestageIo;
  }

  /**
   * This method will return the value of the column and return the value as an long
   * @return long The value of UC_DESTAGE_TIME
   */
  public long getUcDestageTime()
  {
    return m_UcDestageTime;
  }

  /**
   * This method will return the value of the column and return the value as an long
   * @return long The value of LC_DESTAGE_TIME
   */
  public long getLcDestageTime()
  {
    return m_LcDestageTime;
  }

  /**
   * This method will return the value of the column and return the value as an int
   * @return int The value of UC_PINNED_SZ
   */
  public int getUcPinnedSz()
  {
    return m_UcPinnedSz;
  }

  /**
   * This method will return the value of the column and return the value as an int
   * @return int The value of LC_PINNED_SZ
   */
  public int getLcPinnedSz()
  {
    return m_LcPinnedSz;
  }

  /**
   * This method will return the value of the column and return the value as an short
   * @return short The value of UC_PART_FULLNESS
   */
  public short getUcPartFullness()
  {
    return m_UcPartFullness;
  }

  /**
   * This method will return the value of the column and return the value as an short
   * @return short The value of LC_PART_FULLNESS
   */
  public short getLcPartFullness()
  {
    return m_LcPartFullness;
  }

  /**
   * This method will return the value of the column and return the value as an short
   * @return short The value of UC_PINNED_PERC
   */
  public short getUcPinnedPerc()
  {
    return m_UcPinnedPerc;
  }

  /**
   * This method will return the value of the column and return the value as an short
   * @return short The value of LC_PINNED_PERC
   */
  public short getLcPinnedPerc()
  {
    return m_LcPinnedPerc;
  }

  /**
   * This method will return the value of the column and return the value as an int
   * @return int The value of MDG_ID
   */
  public int getMdgId()
  {
    return m_MdgId;
  }

  /**
   * This method is used to set the value of the TIME_ID column in the table.
   * @param TimeId The new value 
   */
  public void setTimeId(int TimeId)
  {
    m_TimeId = TimeId;
  }

  /**
   * This method is used to set the value of the DEV_ID column in the table.
   * @param DevId The new value 
   */
  public void setDevId(int DevId)
  {
    m_DevId = DevId;
  }

  /**
   * This method is used to set the value of the ELEMENT_ID column in the table.
   * @param ElementId The new value 
   */
  public void setElementId(int ElementId)
  {
    m_ElementId = ElementId;
  }

  /**
   * This method is used to set the value of the INTERVAL_LEN column in the table.
   * @param IntervalLen The new value 
   */
  public void setIntervalLen(int IntervalLen)
  {
    m_IntervalLen = IntervalLen;
  }

  /**
   * This method is used to set the value of the UC_DESTAGE_IO column in the table.
   * @param UcDestageIo The new value 
   */
  public void setUcDestageIo(long UcDestageIo)
  {
    m_UcDestageIo = UcDestageIo;
  }

  /**
   * This method is used to set the value of the LC_DESTAGE_IO column in the table.
   * @param LcDestageIo The new value 
   */
  public void setLcDestageIo(long LcDestageIo)
  {
    m_LcDestageIo = LcDestageIo;
  }

  /**
   * This method is used to set the value of the UC_DESTAGE_TIME column in the table.
   * @param UcDestageTime The new value 
   */
  public void setUcDestageTime(long UcDestageTime)
  {
    m_UcDestageTime = UcDestageTime;
  }

  /**
   * This method is used to set the value of the LC_DESTAGE_TIME column in the table.
   * @param LcDestageTime The new value 
   */
  public void setLcDestageTime(long LcDestageTime)
  {
    m_LcDestageTime = LcDestageTime;
  }

  /**
   * This method is used to set the value of the UC_PINNED_SZ column in the table.
   * @param UcPinnedSz The new value 
   */
  public void setUcPinnedSz(int UcPinnedSz)
  {
    m_UcPinnedSz = UcPinnedSz;
  }

  /**
   * This method is used to set the value of the LC_PINNED_SZ column in the table.
   * @param LcPinnedSz The new value 
   */
  public void setLcPinnedSz(int LcPinnedSz)
  {
    m_LcPinnedSz = LcPinnedSz;
  }

  /**
   * This method is used to set the value of the UC_PART_FULLNESS column in the table.
   * @param UcPartFullness The new value 
   */
  public void setUcPartFullness(short UcPartFullness)
  {
    m_UcPartFullness = UcPartFullness;
  }

  /**
   * This method is used to set the value of the LC_PART_FULLNESS column in the table.
   * @param LcPartFullness The new value 
   */
  public void setLcPartFullness(short LcPartFullness)
  {
    m_LcPartFullness = LcPartFullness;
  }

  /**
   * This method is used to set the value of the UC_PINNED_PERC column in the table.
   * @param UcPinnedPerc The new value 
   */
  public void setUcPinnedPerc(short UcPinnedPerc)
  {
    m_UcPinnedPerc = UcPinnedPerc;
  }

  /**
   * This method is used to set the value of the LC_PINNED_PERC column in the table.
   * @param LcPinnedPerc The new value 
   */
  public void setLcPinnedPerc(short LcPinnedPerc)
  {
    m_LcPinnedPerc = LcPinnedPerc;
  }

  /**
   * This method is used to set the value of the MDG_ID column in the table.
   * @param MdgId The new value 
   */
  public void setMdgId(int MdgId)
  {
    m_MdgId = MdgId;
  }

  /**
   * Retrieves a text representation of the data object.
   * @return String The data in the data object.
   */
  public String toString()
  {
    // Every line has the form NAME, colon, two tabs, value, newline, in column declaration order.
    // Cleared fields print as their type's minimum value, for example -2147483648 for an int
    // column.
    StringBuffer output = new StringBuffer();
    output.append(TIME_ID);
    output.append(":\t\t");
    output.append(getTimeId());
    output.append("\n");
    output.append(DEV_ID);
    output.append(":\t\t");
    output.append(getDevId());
    output.append("\n");
    output.append(ELEMENT_ID);
    output.append(":\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append(INTERVAL_LEN);
    output.append(":\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    output.append(UC_DESTAGE_IO);
    output.append(":\t\t");
    output.append(getUcDestageIo());
    output.append("\n");
    output.append(LC_DESTAGE_IO);
    output.append(":\t\t");
    output.append(getLcDestageIo());
    output.append("\n");
    output.append(UC_DESTAGE_TIME);
    output.append(":\t\t");
    output.append(getUcDestageTime());
    output.append("\n");
    output.append(LC_DESTAGE_TIME);
    output.append(":\t\t");
    output.append(getLcDestageTime());
    output.append("\n");
    output.append(UC_PINNED_SZ);
    output.append(":\t\t");
    output.append(getUcPinnedSz());
    output.append("\n");
    output.append(LC_PINNED_SZ);
    output.append(":\t\t");
    output.append(getLcPinnedSz());
    output.append("\n");
    output.append(UC_PART_FULLNESS);
    output.append(":\t\t");
    // The short values are appended through StringBuffer.append(int), so they print as ordinary
    // decimal numbers.
    output.append(getUcPartFullness());
    output.append("\n");
    output.append(LC_PART_FULLNESS);
    output.append(":\t\t");
    output.append(getLcPartFullness());
    output.append("\n");
    output.append(UC_PINNED_PERC);
    output.append(":\t\t");
    output.append(getUcPinnedPerc());
    output.append("\n");
    output.append(LC_PINNED_PERC);
    output.append(":\t\t");
    output.append(getLcPinnedPerc());
    output.append("\n");
    output.append(MDG_ID);
    output.append(":\t\t");
    output.append(getMdgId());
    output.append("\n");
    return output.toString();
  }

  /**
   * This method will clear the column values. All the column values are set
   * to the MIN_VALUE of their type.
   */
  public void clear()
  {
    // Integer.MIN_VALUE, Long.MIN_VALUE and Short.MIN_VALUE serve as the cleared marker because
    // primitive fields cannot hold null. A column that really stores its type's minimum looks the
    // same as a cleared one after this method runs.
    m_TimeId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    
    // The destage counters are longs to match the BIGINT (-5) type registered for them in the
    // static block. Clearing them with Integer.MIN_VALUE instead would store a different marker
    // than the one used for long columns.
    m_UcDestageIo = Long.MIN_VALUE;
    
    m_LcDestageIo = Long.MIN_VALUE;
    
    m_UcDestageTime = Long.MIN_VALUE;
    
    m_LcDestageTime = Long.MIN_VALUE;
    m_UcPinnedSz = Integer.MIN_VALUE;
    m_LcPinnedSz = Integer.MIN_VALUE;
    // The fullness and percentage columns are shorts, matching SMALLINT (5). Their cleared marker
    // is -32768, not the int or long minimum.
    m_UcPartFullness = Short.MIN_VALUE;
    m_LcPartFullness = Short.MIN_VALUE;
    m_UcPinnedPerc = Short.MIN_VALUE;
    m_LcPinnedPerc = Short.MIN_VALUE;
    m_MdgId = Integer.MIN_VALUE;
  }

  /**
   * Return the table name for this object base class.
   * @return String The table name
   */
  public static String getTablename()
  {
    // This method is static, so every subclass returns the same name, T_PRF_SVC_NODE_POOL.
    return TABLE_NM;
  }

  /**
   * This method will return a ColumnInfo object associated with the column
   * name specified. Data about the column, such as column type, can be obtained
   * from the returned ColumnInfo object.
   *
   * @param colName   The column in the table
   * @return ColumnInfo   Object containing column data.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Lookup is by exact, case-sensitive column name, as keyed by the constants above. A name with
    // no entry returns null, and a null name makes Hashtable throw NullPointerException.
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * This method will return a Hashtable of all the columns in the table. The
   * list returned represents a clone of the table columns. Changes on this
   * list won't change the table model.
   *
   * @return Hashtable   The column list.
   */
  public static Hashtable getColumns()
  {
    // Only the Hashtable is copied. The ColumnInfo values inside are the same objects held in the
    // static map, so calling setters on them changes the shared column metadata.
    return (Hashtable)m_colList.clone();
  }

} // TPrfSvcNodePoolTable
