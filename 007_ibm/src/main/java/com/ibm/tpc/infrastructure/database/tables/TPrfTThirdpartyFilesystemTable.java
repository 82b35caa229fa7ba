/*
 * Holds one row of a filesystem performance table in memory and describes that table's columns. A
 * static initializer fills a shared name-to-ColumnInfo map once, when the class loads. Each of the
 * twenty columns gets its table name, column name and java.sql.Types code. The static lookup
 * methods return copies drawn from that map. Instances carry one value per column through plain
 * getters and setters; clear() resets them to sentinel minimums, and toString() prints them in
 * column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so it is never built directly; a subclass instance stands for one row. Its fields are
 * read and written only through the accessors below, which neither validate nor convert values.
 */
public abstract class TPrfTThirdpartyFilesystemTable extends DBTable
{

  /**
   * Stamped onto every ColumnInfo in the static block and returned by getTablename(), so changing
   * it changes both.
   */
  protected final static String TABLE_NM = "T_PRF_T_THIRDPARTY_FILESYSTEM";
  /**
   * Static and shared by every instance and subclass, keyed by the string constants declared
   * below. It is filled only in the static initializer and is handed out only as copies by
   * getColumnInfo and getColumns.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

  /**
   * Each of these five columns maps to a Types.INTEGER entry in the column map. Until clear()
   * runs, they hold Java's default of zero.
   */
  protected int m_TimeId;
  protected int m_SnapshotId;
  protected int m_DevId;
  protected int m_ElementId;
  protected int m_IntervalLen;

  /**
   * Stored as short to match the three Types.SMALLINT columns. An int above 32767 must be cast by
   * the caller, and the cast wraps it, so 32768 becomes -32768.
   */
  protected short m_Zone;
  protected short m_SampleTime;
  protected short m_SampleNum;

  /**
   * Twelve measurement columns, each registered as Types.DOUBLE. The read, write and total values
   * are independent fields, and nothing here derives a total from its read and write parts.
   */
  protected double m_ReadIo;
  protected double m_WriteIo;
  protected double m_TotalIo;
  protected double m_KbytesRead;
  protected double m_KbytesWritten;
  protected double m_KbytesTransferred;
  protected double m_ReadResponse;
  protected double m_WriteResponse;
  protected double m_TotalResponse;
  protected double m_ReadTransfer;
  protected double m_WriteTransfer;
  protected double m_TotalTransfer;
  /**
   * Each constant is both the key in the column map and the name set on its ColumnInfo, so
   * getColumnInfo(READ_IO) returns the READ_IO entry. Lookups are case-sensitive, so "read_io"
   * returns null.
   */
  public final static String TIME_ID = "TIME_ID";
  public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
  public final static String DEV_ID = "DEV_ID";
  public final static String ELEMENT_ID = "ELEMENT_ID";
  public final static String INTERVAL_LEN = "INTERVAL_LEN";
  public final static String ZONE = "ZONE";
  public final static String SAMPLE_TIME = "SAMPLE_TIME";
  public final static String SAMPLE_NUM = "SAMPLE_NUM";
  public final static String READ_IO = "READ_IO";
  public final static String WRITE_IO = "WRITE_IO";
  public final static String TOTAL_IO = "TOTAL_IO";
  public final static String KBYTES_READ = "KBYTES_READ";
  public final static String KBYTES_WRITTEN = "KBYTES_WRITTEN";
  public final static String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
  public final static String READ_RESPONSE = "READ_RESPONSE";
  public final static String WRITE_RESPONSE = "WRITE_RESPONSE";
  public final static String TOTAL_RESPONSE = "TOTAL_RESPONSE";
  public final static String READ_TRANSFER = "READ_TRANSFER";
  public final static String WRITE_TRANSFER = "WRITE_TRANSFER";
  public final static String TOTAL_TRANSFER = "TOTAL_TRANSFER";

  /**
   * Runs once when the class loads, before any static method can be called, so the map is already
   * complete whenever getColumnInfo or getColumns reads it.
   */
  static
  {
    // A fresh ColumnInfo is created for every column because the map stores the reference. Reusing
    // one object would leave all twenty keys pointing at the last name and type set.
    ColumnInfo colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TIME_ID);
    colInfo.setDataType(Types.INTEGER);

    m_colList.put(TIME_ID, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SNAPSHOT_ID);
    colInfo.setDataType(Types.INTEGER);

    m_colList.put(SNAPSHOT_ID, colInfo);
    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEV_ID);
    colInfo.setDataType(Types.INTEGER);

    m_colList.put(DEV_ID, colInfo);
    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);

    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(Types.INTEGER);

    m_colList.put(ELEMENT_ID, colInfo);
    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);

    colInfo.setName(INTERVAL_LEN);
    colInfo.setDataType(Types.INTEGER);

    m_colList.put(INTERVAL_LEN, colInfo);

    // SMALLINT marks the three short-valued columns, matching their Java field type.
    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);

    colInfo.setName(ZONE);
    colInfo.setDataType(Types.SMALLINT);

    m_colList.put(ZONE, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SAMPLE_TIME);
    colInfo.setDataType(Types.SMALLINT);

    m_colList.put(SAMPLE_TIME, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SAMPLE_NUM);
    colInfo.setDataType(Types.SMALLINT);

    m_colList.put(SAMPLE_NUM, colInfo);

    // From here on every column is DOUBLE, matching the twelve double fields.
    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_IO);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(READ_IO, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_IO);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(WRITE_IO, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TOTAL_IO);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(TOTAL_IO, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KBYTES_READ);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(KBYTES_READ, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KBYTES_WRITTEN);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(KBYTES_WRITTEN, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KBYTES_TRANSFERRED);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(KBYTES_TRANSFERRED, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_RESPONSE);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(READ_RESPONSE, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_RESPONSE);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(WRITE_RESPONSE, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TOTAL_RESPONSE);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(TOTAL_RESPONSE, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_TRANSFER);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(READ_TRANSFER, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_TRANSFER);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(WRITE_TRANSFER, colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TOTAL_TRANSFER);
    colInfo.setDataType(Types.DOUBLE);

    m_colList.put(TOTAL_TRANSFER, colInfo);
  }

  /**
   * Getters return the raw field, including the sentinel minimums left by clear(), so callers must
   * check for those themselves.
   */
  public int getTimeId()
  {
    return m_TimeId;
  }

  public int getSnapshotId()
  {
    return m_SnapshotId;
  }

  public int getDevId()
  {
    return m_DevId;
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

  public double getReadIo()
  {
    return m_ReadIo;
  }

  public double getWriteIo()
  {
    return m_WriteIo;
  }

  public double getTotalIo()
  {
    return m_TotalIo;
  }

  public double getKbytesRead()
  {
    return m_KbytesRead;
  }

  public double getKbytesWritten()
  {
    return m_KbytesWritten;
  }

  public double getKbytesTransferred()
  {
    return m_KbytesTransferred;
  }

  public double getReadResponse()
  {
    return m_ReadResponse;
  }

  public double getWriteResponse()
  {
    return m_WriteResponse;
  }

  public double getTotalResponse()
  {
    return m_TotalResponse;
  }

  public double getReadTransfer()
  {
    return m_ReadTransfer;
  }

  public double getWriteTransfer()
  {
    return m_WriteTransfer;
  }

  public double getTotalTransfer()
  {
    return m_TotalTransfer;
  }

  /**
   * Setters store the value as given, with no range check. They do not touch the column map, which
   * only describes names and types.
   */
  public void setTimeId(int TimeId)
  {
    m_TimeId = TimeId;
  }

  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }

  public void setDevId(int DevId)
  {
    m_DevId = DevId;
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

  public void setReadIo(double ReadIo)
  {
    m_ReadIo = ReadIo;
  }

  public void setWriteIo(double WriteIo)
  {
    m_WriteIo = WriteIo;
  }

  public void setTotalIo(double TotalIo)
  {
    m_TotalIo = TotalIo;
  }

  public void setKbytesRead(double KbytesRead)
  {
    m_KbytesRead = KbytesRead;
  }

  public void setKbytesWritten(double KbytesWritten)
  {
    m_KbytesWritten = KbytesWritten;
  }

  public void setKbytesTransferred(double KbytesTransferred)
  {
    m_KbytesTransferred = KbytesTransferred;
  }

  public void setReadResponse(double ReadResponse)
  {
    m_ReadResponse = ReadResponse;
  }

  public void setWriteResponse(double WriteResponse)
  {
    m_WriteResponse = WriteResponse;
  }

  public void setTotalResponse(double TotalResponse)
  {
    m_TotalResponse = TotalResponse;
  }

  public void setReadTransfer(double ReadTransfer)
  {
    m_ReadTransfer = ReadTransfer;
  }

  public void setWriteTransfer(double WriteTransfer)
  {
    m_WriteTransfer = WriteTransfer;
  }

  public void setTotalTransfer(double TotalTransfer)
  {
    m_TotalTransfer = TotalTransfer;
  }

  /**
   * Builds one line per column in declaration order: the column name, a colon, two tabs, the value
   * and a newline. For example, a row with TIME_ID 7 starts with "TIME_ID:\t\t7\n". Doubles use
   * Java's default text, so 1.5 prints as "1.5" and a cleared double as "4.9E-324". Values are
   * read through the getters, so a subclass that overrides a getter changes what is printed.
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
    output.append("DEV_ID:\t\t");
    output.append(getDevId());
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

    output.append("READ_IO:\t\t");
    output.append(getReadIo());
    output.append("\n");
    output.append("WRITE_IO:\t\t");
    output.append(getWriteIo());
    output.append("\n");
    output.append("TOTAL_IO:\t\t");
    output.append(getTotalIo());
    output.append("\n");

    output.append("KBYTES_READ:\t\t");
    output.append(getKbytesRead());
    output.append("\n");
    output.append("KBYTES_WRITTEN:\t\t");
    output.append(getKbytesWritten());
    output.append("\n");
    output.append("KBYTES_TRANSFERRED:\t\t");
    output.append(getKbytesTransferred());
    output.append("\n");
    output.append("READ_RESPONSE:\t\t");
    output.append(getReadResponse());
    output.append("\n");
    output.append("WRITE_RESPONSE:\t\t");
    output.append(getWriteResponse());
    output.append("\n");
    output.append("TOTAL_RESPONSE:\t\t");
    output.append(getTotalResponse());
    output.append("\n");
    output.append("READ_TRANSFER:\t\t");
    output.append(getReadTransfer());
    output.append("\n");
    output.append("WRITE_TRANSFER:\t\t");
    output.append(getWriteTransfer());
    output.append("\n");
    output.append("TOTAL_TRANSFER:\t\t");
    output.append(getTotalTransfer());

    output.append("\n");

    return output.toString();
  }

  /**
   * Sets ints to Integer.MIN_VALUE (-2147483648) and shorts to Short.MIN_VALUE (-32768).
   * Double.MIN_VALUE is the smallest positive double, 4.9E-324, not a negative number. Code that
   * tests whether a double was cleared must therefore compare with Double.MIN_VALUE itself rather
   * than look for a value below zero.
   */
  public void clear()
  {
    m_TimeId = Integer.MIN_VALUE;
    m_SnapshotId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_Zone = Short.MIN_VALUE;
    m_SampleTime = Short.MIN_VALUE;
    m_SampleNum = Short.MIN_VALUE;
    m_ReadIo = Double.MIN_VALUE;
    m_WriteIo = Double.MIN_VALUE;
    m_TotalIo = Double.MIN_VALUE;
    m_KbytesRead = Double.MIN_VALUE;
    m_KbytesWritten = Double.MIN_VALUE;
    m_KbytesTransferred = Double.MIN_VALUE;
    m_ReadResponse = Double.MIN_VALUE;
    m_WriteResponse = Double.MIN_VALUE;
    m_TotalResponse = Double.MIN_VALUE;
    m_ReadTransfer = Double.MIN_VALUE;
    m_WriteTransfer = Double.MIN_VALUE;
    m_TotalTransfer = Double.MIN_VALUE;
  }

  /**
   * Static, so the table name is available without an instance; it is the same TABLE_NM set on
   * every ColumnInfo.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Looks up the column by its exact name and returns the entry's clone() result rather than the
   * map's own reference. An unknown name gives null, and a null name throws NullPointerException
   * from Hashtable.get.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    ColumnInfo columnInfo = m_colList.get(colName);
    return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
  }

  /**
   * Hashtable.clone makes a shallow copy. Callers may add or remove keys in the returned table
   * without changing m_colList. The ColumnInfo values, however, are the same objects the map
   * holds, so changing one also changes what getColumnInfo later clones. The cast is unchecked
   * because clone() returns Object.
   */
  public static Hashtable<String, ColumnInfo> getColumns()
  {
    return (Hashtable<String, ColumnInfo>) m_colList.clone();
  }
}
