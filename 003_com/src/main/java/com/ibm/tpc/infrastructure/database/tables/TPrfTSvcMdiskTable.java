/*
 * Holds one row of the T_PRF_T_SVC_MDISK table as plain fields, together with a static map that
 * describes each of its 21 columns by name and JDBC type. The map is filled once when the class
 * loads and is shared by every instance; getColumnInfo looks up one entry and getColumns hands out
 * a copy. The class is abstract, so rows are created through a subclass. Besides getters and
 * setters it offers a text dump through toString, and clear, which resets every field to a
 * per-type sentinel.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract Class reflecting database table T_PRF_T_SVC_MDISK.
 */
abstract public class TPrfTSvcMdiskTable extends DBTable
{
  /**
   * Same literal as the table name set on each ColumnInfo in the static block; changing one
   * without the others would make getTablename disagree with the column metadata.
   */
  protected static final String TABLE_NM = "T_PRF_T_SVC_MDISK";

  /**
   * Keyed by column name string. It is declared before the static block, so it is already
   * initialized when that block runs, because static initializers execute in textual order. No
   * shown method adds or removes entries after class loading.
   */
  private static Hashtable m_colList = new Hashtable();

  /**
   * One field per column, with Java types matching the JDBC types registered below: INTEGER maps
   * to int, SMALLINT to short, DOUBLE to double and BIGINT to long.
   */
  protected int m_TimeId;
  protected int m_SnapshotId;
  protected int m_ElementId;
  protected int m_IntervalLen;
  protected short m_Zone;
  protected short m_SampleTime;
  protected short m_SampleNum;
  protected int m_RecId;
  protected double m_ReadIo;
  protected double m_WriteIo;
  protected double m_ReadKb;
  protected double m_WriteKb;
  protected double m_ReadETime;
  protected double m_WriteETime;
  protected double m_ReadQTime;
  protected double m_WriteQTime;
  protected long m_PeakReadETime;
  protected long m_PeakWriteETime;
  protected long m_PeakReadQTime;
  protected long m_PeakWriteQTime;
  protected int m_DevId;


  /**
   * Does not call clear, so a new instance starts with every field at Java's default of zero
   * rather than at the MIN_VALUE sentinels. Call clear explicitly if later code relies on those
   * sentinels.
   */
  public TPrfTSvcMdiskTable()
  {
    super();
  }


  /**
  * Static block for setting columns properties.
  */
  static {
    // Each column gets a fresh ColumnInfo; reusing one object would leave every map entry pointing
    // at whatever the last column set. The key put into the map always equals the name set on the
    // object.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("TIME_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("TIME_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("SNAPSHOT_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SNAPSHOT_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("ELEMENT_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("ELEMENT_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("INTERVAL_LEN");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("INTERVAL_LEN", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("ZONE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("ZONE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("SAMPLE_TIME");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("SAMPLE_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("SAMPLE_NUM");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("SAMPLE_NUM", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("REC_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("REC_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("READ_IO");
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put("READ_IO", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("WRITE_IO");
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put("WRITE_IO", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("READ_KB");
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put("READ_KB", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("WRITE_KB");
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put("WRITE_KB", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("READ_E_TIME");
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put("READ_E_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("WRITE_E_TIME");
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put("WRITE_E_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("READ_Q_TIME");
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put("READ_Q_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("WRITE_Q_TIME");
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put("WRITE_Q_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("PEAK_READ_E_TIME");
    // The four peak columns are registered as BIGINT to match their long fields, while the read
    // and write time columns above are DOUBLE.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("PEAK_READ_E_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("PEAK_WRITE_E_TIME");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("PEAK_WRITE_E_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("PEAK_READ_Q_TIME");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("PEAK_READ_Q_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("PEAK_WRITE_Q_TIME");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("PEAK_WRITE_Q_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_T_SVC_MDISK");
    colInfo.setName("DEV_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("DEV_ID", colInfo);
  }

  /**
   * Public column names for callers to pass to getColumnInfo. Each string equals a key put into
   * m_colList in the static block, so renaming a constant means renaming that key too, or lookups
   * return null.
   */
  public static final String TIME_ID = "TIME_ID";
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String ELEMENT_ID = "ELEMENT_ID";
  public static final String INTERVAL_LEN = "INTERVAL_LEN";
  public static final String ZONE = "ZONE";
  public static final String SAMPLE_TIME = "SAMPLE_TIME";
  public static final String SAMPLE_NUM = "SAMPLE_NUM";
  public static final String REC_ID = "REC_ID";
  public static final String READ_IO = "READ_IO";
  public static final String WRITE_IO = "WRITE_IO";
  public static final String READ_KB = "READ_KB";
  public static final String WRITE_KB = "WRITE_KB";
  public static final String READ_E_TIME = "READ_E_TIME";
  public static final String WRITE_E_TIME = "WRITE_E_TIME";
  public static final String READ_Q_TIME = "READ_Q_TIME";
  public static final String WRITE_Q_TIME = "WRITE_Q_TIME";
  public static final String PEAK_READ_E_TIME = "PEAK_READ_E_TIME";
  public static final String PEAK_WRITE_E_TIME = "PEAK_WRITE_E_TIME";
  public static final String PEAK_READ_Q_TIME = "PEAK_READ_Q_TIME";
  public static final String PEAK_WRITE_Q_TIME = "PEAK_WRITE_Q_TIME";
  public static final String DEV_ID = "DEV_ID";

  public int getTimeId()
  {
    return m_TimeId;
  }
  public int getSnapshotId()
  {
    return m_SnapshotId;
  }
  public int getElementId()
  {
    return m_ElementId;
  }
  public int getIntervalLen()
  {
    return m_IntervalLen;
  }
  public short getZone()
  {
    return m_Zone;
  }
  public short getSampleTime()
  {
    return m_SampleTime;
  }
  public short getSampleNum()
  {
    return m_SampleNum;
  }
  public int getRecId()
  {
    return m_RecId;
  }
  public double getReadIo()
  {
    return m_ReadIo;
  }
  public double getWriteIo()
  {
    return m_WriteIo;
  }
  public double getReadKb()
  {
    return m_ReadKb;
  }
  public double getWriteKb()
  {
    return m_WriteKb;
  }
  public double getReadETime()
  {
    return m_ReadETime;
  }
  public double getWriteETime()
  {
    return m_WriteETime;
  }
  public double getReadQTime()
  {
    return m_ReadQTime;
  }
  public double getWriteQTime()
  {
    return m_WriteQTime;
  }
  public long getPeakReadETime()
  {
    return m_PeakReadETime;
  }
  public long getPeakWriteETime()
  {
    return m_PeakWriteETime;
  }
  public long getPeakReadQTime()
  {
    return m_PeakReadQTime;
  }
  public long getPeakWriteQTime()
  {
    return m_PeakWriteQTime;
  }
  public int getDevId()
  {
    return m_DevId;
  }
  /**
   * Setters store the value as given, with no range check and no check against the sentinels used
   * by clear.
   */
  public void setTimeId(int TimeId)
  {
    m_TimeId = TimeId;
  }
  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }
  public void setElementId(int ElementId)
  {
    m_ElementId = ElementId;
  }
  public void setIntervalLen(int IntervalLen)
  {
    m_IntervalLen = IntervalLen;
  }
  public void setZone(short Zone)
  {
    m_Zone = Zone;
  }
  public void setSampleTime(short SampleTime)
  {
    m_SampleTime = SampleTime;
  }
  public void setSampleNum(short SampleNum)
  {
    m_SampleNum = SampleNum;
  }
  public void setRecId(int RecId)
  {
    m_RecId = RecId;
  }
  public void setReadIo(double ReadIo)
  {
    m_ReadIo = ReadIo;
  }
  public void setWriteIo(double WriteIo)
  {
    m_WriteIo = WriteIo;
  }
  public void setReadKb(double ReadKb)
  {
    m_ReadKb = ReadKb;
  }
  public void setWriteKb(double WriteKb)
  {
    m_WriteKb = WriteKb;
  }
  public void setReadETime(double ReadETime)
  {
    m_ReadETime = ReadETime;
  }
  public void setWriteETime(double WriteETime)
  {
    m_WriteETime = WriteETime;
  }
  public void setReadQTime(double ReadQTime)
  {
    m_ReadQTime = ReadQTime;
  }
  public void setWriteQTime(double WriteQTime)
  {
    m_WriteQTime = WriteQTime;
  }
  public void setPeakReadETime(long PeakReadETime)
  {
    m_PeakReadETime = PeakReadETime;
  }
  public void setPeakWriteETime(long PeakWriteETime)
  {
    m_PeakWriteETime = PeakWriteETime;
  }
  public void setPeakReadQTime(long PeakReadQTime)
  {
    m_PeakReadQTime = PeakReadQTime;
  }
  public void setPeakWriteQTime(long PeakWriteQTime)
  {
    m_PeakWriteQTime = PeakWriteQTime;
  }
  public void setDevId(int DevId)
  {
    m_DevId = DevId;
  }

  /**
   * Builds one line per column in declaration order: the column name, a colon, two tab characters,
   * the value and a newline. For example, a TIME_ID of 42 gives the line TIME_ID, colon, two tabs,
   * 42. Values are read through the getters, so a subclass that overrides a getter changes this
   * output too. After clear, an int field prints as -2147483648.
   */
  @Override
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    output.append("TIME_ID:\t\t");
    output.append(getTimeId());
    output.append("\n");
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("ELEMENT_ID:\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append("INTERVAL_LEN:\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    output.append("ZONE:\t\t");
    output.append(getZone());
    output.append("\n");
    output.append("SAMPLE_TIME:\t\t");
    output.append(getSampleTime());
    output.append("\n");
    output.append("SAMPLE_NUM:\t\t");
    output.append(getSampleNum());
    output.append("\n");
    output.append("REC_ID:\t\t");
    output.append(getRecId());
    output.append("\n");
    output.append("READ_IO:\t\t");
    output.append(getReadIo());
    output.append("\n");
    output.append("WRITE_IO:\t\t");
    output.append(getWriteIo());
    output.append("\n");
    output.append("READ_KB:\t\t");
    output.append(getReadKb());
    output.append("\n");
    output.append("WRITE_KB:\t\t");
    output.append(getWriteKb());
    output.append("\n");
    output.append("READ_E_TIME:\t\t");
    output.append(getReadETime());
    output.append("\n");
    output.append("WRITE_E_TIME:\t\t");
    output.append(getWriteETime());
    output.append("\n");
    output.append("READ_Q_TIME:\t\t");
    output.append(getReadQTime());
    output.append("\n");
    output.append("WRITE_Q_TIME:\t\t");
    output.append(getWriteQTime());
    output.append("\n");
    output.append("PEAK_READ_E_TIME:\t\t");
    output.append(getPeakReadETime());
    output.append("\n");
    output.append("PEAK_WRITE_E_TIME:\t\t");
    output.append(getPeakWriteETime());
    output.append("\n");
    output.append("PEAK_READ_Q_TIME:\t\t");
    output.append(getPeakReadQTime());
    output.append("\n");
    output.append("PEAK_WRITE_Q_TIME:\t\t");
    output.append(getPeakWriteQTime());
    output.append("\n");
    output.append("DEV_ID:\t\t");
    output.append(getDevId());
    output.append("\n");

    return output.toString();
  }

  /**
   * Sets each field to the MIN_VALUE constant of its type. For int, short and long that is the
   * most negative value, for example -32768 for the short fields. Double.MIN_VALUE is instead the
   * smallest positive double, 4.9E-324, so the eight double fields end up as a tiny positive
   * number. Code that tests whether a double field was cleared must compare against
   * Double.MIN_VALUE itself, not test for a negative value.
   */
  public void clear()
  {
    m_TimeId = Integer.MIN_VALUE;
    m_SnapshotId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_Zone = Short.MIN_VALUE;
    m_SampleTime = Short.MIN_VALUE;
    m_SampleNum = Short.MIN_VALUE;
    m_RecId = Integer.MIN_VALUE;
    m_ReadIo = Double.MIN_VALUE;
    m_WriteIo = Double.MIN_VALUE;
    m_ReadKb = Double.MIN_VALUE;
    m_WriteKb = Double.MIN_VALUE;
    m_ReadETime = Double.MIN_VALUE;
    m_WriteETime = Double.MIN_VALUE;
    m_ReadQTime = Double.MIN_VALUE;
    m_WriteQTime = Double.MIN_VALUE;
    m_PeakReadETime = Long.MIN_VALUE;
    m_PeakWriteETime = Long.MIN_VALUE;
    m_PeakReadQTime = Long.MIN_VALUE;
    m_PeakWriteQTime = Long.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
  }

  /**
   * Static, so it can be called without an instance; it returns the same name that every
   * registered ColumnInfo carries.
   */
  public static String getTablename()
  {
    return TABLE_NM;  
  }

    
  /**
  * Utility method to get the column info for the given column name
  */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for any name that is not one of the 21 keys, including a name in different
    // case, because Hashtable keys must match exactly. A null colName makes Hashtable throw
    // NullPointerException. The ColumnInfo returned is the shared instance from the static map, so
    // any change made to it is seen by every later caller.
    return (ColumnInfo) m_colList.get(colName);
  }

    
  /**
  * Utility method to get all column info for a table
  */
  public static Hashtable getColumns()
  {
    // Hashtable.clone copies the table structure but not the keys or values. Callers may add or
    // remove entries in the result without touching the static map, but the ColumnInfo objects
    // inside are still the shared ones.
    return (Hashtable) m_colList.clone();
  }
}
