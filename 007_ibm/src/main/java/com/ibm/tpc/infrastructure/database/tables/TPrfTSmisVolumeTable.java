/*
 * Holds one row of the T_PRF_T_SMIS_VOLUME table as typed fields and publishes a static,
 * class-wide column catalog for that table. A static initializer builds one ColumnInfo per column,
 * keyed by the same upper-case name held in the matching public constant. getColumnInfo,
 * getColumns and getTablename expose that catalog without needing an instance. Each column has a
 * protected field with a plain getter and setter; toString prints every column through those
 * getters, and clear resets each field to a marker value chosen by its type. The class is
 * abstract, so rows are built through subclasses, which all share the one catalog.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so it is never instantiated directly; concrete subclasses create the row objects and
 * inherit these fields, accessors and the shared catalog.
 */
public abstract class TPrfTSmisVolumeTable extends DBTable {
  /**
   * Copied into every ColumnInfo below and returned by getTablename, so changing it renames the
   * table for the whole catalog at once.
   */
  protected static final String TABLE_NM = "T_PRF_T_SMIS_VOLUME";

  /**
   * Class-wide catalog shared by every instance and subclass; filled once by the static
   * initializer and afterwards only read here, through getColumnInfo and the copy made by
   * getColumns. Hashtable methods are synchronized, and its iteration order does not follow
   * insertion order, so enumerating it does not give the declaration order.
   */
  private static java.util.Hashtable<String, ColumnInfo> m_colList = new java.util.Hashtable();

  /**
   * One field per column, in the same order as the name constants and the catalog entries; the
   * Java type matches the data-type code given in the initializer: int with 4, short with 5,
   * double with 8.
   */
  protected int m_TimeId;
  protected int m_SnapshotId;
  protected int m_DevId;
  protected int m_ElementId;
  protected int m_IntervalLen;
  protected short m_Zone;
  protected short m_SampleTime;
  protected short m_SampleNum;
  protected int m_RecId;
  protected double m_TotalIo;
  protected double m_TotalHitIo;
  protected double m_KbytesTransferred;
  protected double m_IoTime;
  protected double m_ReadIo;
  protected double m_ReadHitIo;
  protected double m_ReadIoTime;
  protected double m_ReadHitIoTime;
  protected double m_ReadSeqIo;
  protected double m_ReadSeqHitIo;
  protected double m_KbytesRead;
  protected double m_WriteIo;
  protected double m_WriteHitIo;
  protected double m_WriteIoTime;
  protected double m_WriteHitIoTime;
  protected double m_WriteSeqIo;
  protected double m_WriteSeqHitIo;
  protected double m_KbytesWritten;
  protected double m_IdleTime;
  protected short m_MVolUtil;
  protected double m_ReadNrmIo;
  protected double m_ReadNrmHitIo;
  protected double m_WriteNrmIo;
  protected double m_WriteNrmHitIo;

  /**
   * Column names as spelled in the table; each value is both the ColumnInfo name and its key in
   * m_colList, so renaming one constant changes the lookup key too.
   */
  public static final String TIME_ID = "TIME_ID";
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String DEV_ID = "DEV_ID";
  public static final String ELEMENT_ID = "ELEMENT_ID";
  public static final String INTERVAL_LEN = "INTERVAL_LEN";
  public static final String ZONE = "ZONE";
  public static final String SAMPLE_TIME = "SAMPLE_TIME";
  public static final String SAMPLE_NUM = "SAMPLE_NUM";
  public static final String REC_ID = "REC_ID";
  public static final String TOTAL_IO = "TOTAL_IO";
  public static final String TOTAL_HIT_IO = "TOTAL_HIT_IO";
  public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
  public static final String IO_TIME = "IO_TIME";
  public static final String READ_IO = "READ_IO";
  public static final String READ_HIT_IO = "READ_HIT_IO";
  public static final String READ_IO_TIME = "READ_IO_TIME";
  public static final String READ_HIT_IO_TIME = "READ_HIT_IO_TIME";
  public static final String READ_SEQ_IO = "READ_SEQ_IO";
  public static final String READ_SEQ_HIT_IO = "READ_SEQ_HIT_IO";
  public static final String KBYTES_READ = "KBYTES_READ";
  public static final String WRITE_IO = "WRITE_IO";
  public static final String WRITE_HIT_IO = "WRITE_HIT_IO";
  public static final String WRITE_IO_TIME = "WRITE_IO_TIME";
  public static final String WRITE_HIT_IO_TIME = "WRITE_HIT_IO_TIME";
  public static final String WRITE_SEQ_IO = "WRITE_SEQ_IO";
  public static final String WRITE_SEQ_HIT_IO = "WRITE_SEQ_HIT_IO";
  public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
  public static final String IDLE_TIME = "IDLE_TIME";
  public static final String M_VOL_UTIL = "M_VOL_UTIL";
  public static final String READ_NRM_IO = "READ_NRM_IO";
  public static final String READ_NRM_HIT_IO = "READ_NRM_HIT_IO";
  public static final String WRITE_NRM_IO = "WRITE_NRM_IO";
  public static final String WRITE_NRM_HIT_IO = "WRITE_NRM_HIT_IO";

  /**
   * Runs once when the class is initialized, before any static method or instance can use
   * m_colList. Each block creates a fresh ColumnInfo; reusing one object would leave every key
   * pointing at the last column's settings. A duplicate key would silently replace the earlier
   * entry, since Hashtable.put overwrites.
   */
  static
	{
		ColumnInfo m_colInfo;

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(TIME_ID);
		// Code 4 is used for every int field, such as TIME_ID here.
		m_colInfo.setDataType(4);

		m_colList.put(TIME_ID, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(SNAPSHOT_ID);
		m_colInfo.setDataType(4);

		m_colList.put(SNAPSHOT_ID, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(DEV_ID);
		m_colInfo.setDataType(4);

		m_colList.put(DEV_ID, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(ELEMENT_ID);
		m_colInfo.setDataType(4);

		m_colList.put(ELEMENT_ID, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(INTERVAL_LEN);
		m_colInfo.setDataType(4);

		m_colList.put(INTERVAL_LEN, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(ZONE);
		// Code 5 marks the short columns: ZONE, SAMPLE_TIME, SAMPLE_NUM and M_VOL_UTIL.
		m_colInfo.setDataType(5);

		m_colList.put(ZONE, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(SAMPLE_TIME);
		m_colInfo.setDataType(5);

		m_colList.put(SAMPLE_TIME, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(SAMPLE_NUM);
		m_colInfo.setDataType(5);

		m_colList.put(SAMPLE_NUM, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(REC_ID);
		m_colInfo.setDataType(4);

		m_colList.put(REC_ID, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(TOTAL_IO);
		// Code 8 marks the double columns, from TOTAL_IO onward except M_VOL_UTIL.
		m_colInfo.setDataType(8);

		m_colList.put(TOTAL_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(TOTAL_HIT_IO);
		m_colInfo.setDataType(8);

		m_colList.put(TOTAL_HIT_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(KBYTES_TRANSFERRED);
		m_colInfo.setDataType(8);

		m_colList.put(KBYTES_TRANSFERRED, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(IO_TIME);
		m_colInfo.setDataType(8);

		m_colList.put(IO_TIME, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(READ_IO);
		m_colInfo.setDataType(8);

		m_colList.put(READ_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(READ_HIT_IO);
		m_colInfo.setDataType(8);

		m_colList.put(READ_HIT_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(READ_IO_TIME);
		m_colInfo.setDataType(8);

		m_colList.put(READ_IO_TIME, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(READ_HIT_IO_TIME);
		m_colInfo.setDataType(8);

		m_colList.put(READ_HIT_IO_TIME, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(READ_SEQ_IO);
		m_colInfo.setDataType(8);

		m_colList.put(READ_SEQ_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(READ_SEQ_HIT_IO);
		m_colInfo.setDataType(8);

		m_colList.put(READ_SEQ_HIT_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(KBYTES_READ);
		m_colInfo.setDataType(8);

		m_colList.put(KBYTES_READ, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(WRITE_IO);
		m_colInfo.setDataType(8);

		m_colList.put(WRITE_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(WRITE_HIT_IO);
		m_colInfo.setDataType(8);

		m_colList.put(WRITE_HIT_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(WRITE_IO_TIME);
		m_colInfo.setDataType(8);

		m_colList.put(WRITE_IO_TIME, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(WRITE_HIT_IO_TIME);
		m_colInfo.setDataType(8);

		m_colList.put(WRITE_HIT_IO_TIME, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(WRITE_SEQ_IO);
		m_colInfo.setDataType(8);

		m_colList.put(WRITE_SEQ_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(WRITE_SEQ_HIT_IO);
		m_colInfo.setDataType(8);

		m_colList.put(WRITE_SEQ_HIT_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(KBYTES_WRITTEN);
		m_colInfo.setDataType(8);

		m_colList.put(KBYTES_WRITTEN, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(IDLE_TIME);
		m_colInfo.setDataType(8);

		m_colList.put(IDLE_TIME, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(M_VOL_UTIL);
		// M_VOL_UTIL is the only short among the later columns, so it takes code 5 between double
		// entries; its field, getter and setter use short to match.
		m_colInfo.setDataType(5);

		m_colList.put(M_VOL_UTIL, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(READ_NRM_IO);
		m_colInfo.setDataType(8);

		m_colList.put(READ_NRM_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(READ_NRM_HIT_IO);
		m_colInfo.setDataType(8);

		m_colList.put(READ_NRM_HIT_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(WRITE_NRM_IO);
		m_colInfo.setDataType(8);

		m_colList.put(WRITE_NRM_IO, m_colInfo);

		m_colInfo = new ColumnInfo();
		m_colInfo.setTableName(TABLE_NM);
		m_colInfo.setName(WRITE_NRM_HIT_IO);
		m_colInfo.setDataType(8);

		m_colList.put(WRITE_NRM_HIT_IO, m_colInfo);
	}

  /**
   * Getters return the stored value as is, with no conversion; after clear() they return the
   * marker values, e.g. getTimeId() gives -2147483648 and getTotalIo() gives 4.9E-324.
   */
  public int getTimeId()
  {
    return this.m_TimeId;
  }

  public int getSnapshotId()
  {
    return this.m_SnapshotId;
  }

  public int getDevId()
  {
    return this.m_DevId;
  }

  public int getElementId()
  {
    return this.m_ElementId;
  }

  public int getIntervalLen()
  {
    return this.m_IntervalLen;
  }

  public short getZone()
  {
    return this.m_Zone;
  }

  public short getSampleTime()
  {
    return this.m_SampleTime;
  }

  public short getSampleNum()
  {
    return this.m_SampleNum;
  }

  public int getRecId()
  {
    return this.m_RecId;
  }

  public double getTotalIo()
  {
    return this.m_TotalIo;
  }

  public double getTotalHitIo()
  {
    return this.m_TotalHitIo;
  }

  public double getKbytesTransferred()
  {
    return this.m_KbytesTransferred;
  }

  public double getIoTime()
  {
    return this.m_IoTime;
  }

  public double getReadIo()
  {
    return this.m_ReadIo;
  }

  public double getReadHitIo()
  {
    return this.m_ReadHitIo;
  }

  public double getReadIoTime()
  {
    return this.m_ReadIoTime;
  }

  public double getReadHitIoTime()
  {
    return this.m_ReadHitIoTime;
  }

  public double getReadSeqIo()
  {
    return this.m_ReadSeqIo;
  }

  public double getReadSeqHitIo()
  {
    return this.m_ReadSeqHitIo;
  }

  public double getKbytesRead()
  {
    return this.m_KbytesRead;
  }

  public double getWriteIo()
  {
    return this.m_WriteIo;
  }

  public double getWriteHitIo()
  {
    return this.m_WriteHitIo;
  }

  public double getWriteIoTime()
  {
    return this.m_WriteIoTime;
  }

  public double getWriteHitIoTime()
  {
    return this.m_WriteHitIoTime;
  }

  public double getWriteSeqIo()
  {
    return this.m_WriteSeqIo;
  }

  public double getWriteSeqHitIo()
  {
    return this.m_WriteSeqHitIo;
  }

  public double getKbytesWritten()
  {
    return this.m_KbytesWritten;
  }

  public double getIdleTime()
  {
    return this.m_IdleTime;
  }

  public short getMVolUtil()
  {
    return this.m_MVolUtil;
  }

  public double getReadNrmIo()
  {
    return this.m_ReadNrmIo;
  }

  public double getReadNrmHitIo()
  {
    return this.m_ReadNrmHitIo;
  }

  public double getWriteNrmIo()
  {
    return this.m_WriteNrmIo;
  }

  public double getWriteNrmHitIo()
  {
    return this.m_WriteNrmHitIo;
  }

  /**
   * Setters store without any checks. A value equal to a clear() marker, such as setZone((short)
   * -32768) or setDevId(Integer.MIN_VALUE), cannot afterwards be told apart from a cleared field.
   */
  public void setTimeId(int TimeId)
  {
    this.m_TimeId = TimeId;
  }

  public void setSnapshotId(int SnapshotId)
  {
    this.m_SnapshotId = SnapshotId;
  }

  public void setDevId(int DevId)
  {
    this.m_DevId = DevId;
  }

  public void setElementId(int ElementId)
  {
    this.m_ElementId = ElementId;
  }

  public void setIntervalLen(int IntervalLen)
  {
    this.m_IntervalLen = IntervalLen;
  }

  public void setZone(short Zone)
  {
    this.m_Zone = Zone;
  }

  public void setSampleTime(short SampleTime)
  {
    this.m_SampleTime = SampleTime;
  }

  public void setSampleNum(short SampleNum)
  {
    this.m_SampleNum = SampleNum;
  }

  public void setRecId(int RecId)
  {
    this.m_RecId = RecId;
  }

  public void setTotalIo(double TotalIo)
  {
    this.m_TotalIo = TotalIo;
  }

  public void setTotalHitIo(double TotalHitIo)
  {
    this.m_TotalHitIo = TotalHitIo;
  }

  public void setKbytesTransferred(double KbytesTransferred)
  {
    this.m_KbytesTransferred = KbytesTransferred;
  }

  public void setIoTime(double IoTime)
  {
    this.m_IoTime = IoTime;
  }

  public void setReadIo(double ReadIo)
  {
    this.m_ReadIo = ReadIo;
  }

  public void setReadHitIo(double ReadHitIo)
  {
    this.m_ReadHitIo = ReadHitIo;
  }

  public void setReadIoTime(double ReadIoTime)
  {
    this.m_ReadIoTime = ReadIoTime;
  }

  public void setReadHitIoTime(double ReadHitIoTime)
  {
    this.m_ReadHitIoTime = ReadHitIoTime;
  }

  public void setReadSeqIo(double ReadSeqIo)
  {
    this.m_ReadSeqIo = ReadSeqIo;
  }

  public void setReadSeqHitIo(double ReadSeqHitIo)
  {
    this.m_ReadSeqHitIo = ReadSeqHitIo;
  }

  public void setKbytesRead(double KbytesRead)
  {
    this.m_KbytesRead = KbytesRead;
  }

  public void setWriteIo(double WriteIo)
  {
    this.m_WriteIo = WriteIo;
  }

  public void setWriteHitIo(double WriteHitIo)
  {
    this.m_WriteHitIo = WriteHitIo;
  }

  public void setWriteIoTime(double WriteIoTime)
  {
    this.m_WriteIoTime = WriteIoTime;
  }

  public void setWriteHitIoTime(double WriteHitIoTime)
  {
    this.m_WriteHitIoTime = WriteHitIoTime;
  }

  public void setWriteSeqIo(double WriteSeqIo)
  {
    this.m_WriteSeqIo = WriteSeqIo;
  }

  public void setWriteSeqHitIo(double WriteSeqHitIo)
  {
    this.m_WriteSeqHitIo = WriteSeqHitIo;
  }

  public void setKbytesWritten(double KbytesWritten)
  {
    this.m_KbytesWritten = KbytesWritten;
  }

  public void setIdleTime(double IdleTime)
  {
    this.m_IdleTime = IdleTime;
  }

  public void setMVolUtil(short MVolUtil)
  {
    this.m_MVolUtil = MVolUtil;
  }

  public void setReadNrmIo(double ReadNrmIo)
  {
    this.m_ReadNrmIo = ReadNrmIo;
  }

  public void setReadNrmHitIo(double ReadNrmHitIo)
  {
    this.m_ReadNrmHitIo = ReadNrmHitIo;
  }

  public void setWriteNrmIo(double WriteNrmIo)
  {
    this.m_WriteNrmIo = WriteNrmIo;
  }

  public void setWriteNrmHitIo(double WriteNrmHitIo)
  {
    this.m_WriteNrmHitIo = WriteNrmHitIo;
  }

  /**
   * Builds one line per column in declaration order as name, two tabs, value and newline, so a row
   * with TIME_ID 7 starts with "TIME_ID:\t\t7\n". Values come from the getters, so a subclass that
   * overrides a getter changes what is printed. Doubles use Java's default double formatting, so a
   * cleared double shows as 4.9E-324 and a short marker as -32768.
   */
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

    output.append("REC_ID:\t\t");
    output.append(getRecId());
    output.append("\n");

    output.append("TOTAL_IO:\t\t");
    output.append(getTotalIo());
    output.append("\n");

    output.append("TOTAL_HIT_IO:\t\t");
    output.append(getTotalHitIo());
    output.append("\n");

    output.append("KBYTES_TRANSFERRED:\t\t");
    output.append(getKbytesTransferred());
    output.append("\n");

    output.append("IO_TIME:\t\t");
    output.append(getIoTime());
    output.append("\n");

    output.append("READ_IO:\t\t");
    output.append(getReadIo());
    output.append("\n");

    output.append("READ_HIT_IO:\t\t");
    output.append(getReadHitIo());
    output.append("\n");

    output.append("READ_IO_TIME:\t\t");
    output.append(getReadIoTime());
    output.append("\n");

    output.append("READ_HIT_IO_TIME:\t\t");
    output.append(getReadHitIoTime());
    output.append("\n");

    output.append("READ_SEQ_IO:\t\t");
    output.append(getReadSeqIo());
    output.append("\n");

    output.append("READ_SEQ_HIT_IO:\t\t");
    output.append(getReadSeqHitIo());
    output.append("\n");

    output.append("KBYTES_READ:\t\t");
    output.append(getKbytesRead());
    output.append("\n");

    output.append("WRITE_IO:\t\t");
    output.append(getWriteIo());
    output.append("\n");

    output.append("WRITE_HIT_IO:\t\t");
    output.append(getWriteHitIo());
    output.append("\n");

    output.append("WRITE_IO_TIME:\t\t");
    output.append(getWriteIoTime());
    output.append("\n");

    output.append("WRITE_HIT_IO_TIME:\t\t");
    output.append(getWriteHitIoTime());
    output.append("\n");

    output.append("WRITE_SEQ_IO:\t\t");
    output.append(getWriteSeqIo());
    output.append("\n");

    output.append("WRITE_SEQ_HIT_IO:\t\t");
    output.append(getWriteSeqHitIo());
    output.append("\n");

    output.append("KBYTES_WRITTEN:\t\t");
    output.append(getKbytesWritten());
    output.append("\n");

    output.append("IDLE_TIME:\t\t");
    output.append(getIdleTime());
    output.append("\n");

    output.append("M_VOL_UTIL:\t\t");
    output.append(getMVolUtil());
    output.append("\n");

    output.append("READ_NRM_IO:\t\t");
    output.append(getReadNrmIo());
    output.append("\n");

    output.append("READ_NRM_HIT_IO:\t\t");
    output.append(getReadNrmHitIo());
    output.append("\n");

    output.append("WRITE_NRM_IO:\t\t");
    output.append(getWriteNrmIo());
    output.append("\n");

    output.append("WRITE_NRM_HIT_IO:\t\t");
    output.append(getWriteNrmHitIo());
    output.append("\n");

    // Returns a new String each call; the buffer is local, so nothing is kept between calls.
    return output.toString();
  }

  /**
   * Resets every column to a marker meaning no value: the lowest int for int fields, -32768 for
   * short fields, and Double.MIN_VALUE for doubles. Double.MIN_VALUE is the smallest positive
   * double, about 4.9E-324, not the most negative one, so a cleared double is greater than zero;
   * code that tests for a cleared double must compare against that exact constant.
   */
  public void clear()
  {
    m_TimeId = Integer.MIN_VALUE;
    m_SnapshotId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    // -32768 is written literally; it equals Short.MIN_VALUE, the short counterpart of
    // Integer.MIN_VALUE above.
    m_Zone = -32768;
    m_SampleTime = -32768;
    m_SampleNum = -32768;
    m_RecId = Integer.MIN_VALUE;
    m_TotalIo = Double.MIN_VALUE;
    m_TotalHitIo = Double.MIN_VALUE;
    m_KbytesTransferred = Double.MIN_VALUE;
    m_IoTime = Double.MIN_VALUE;
    m_ReadIo = Double.MIN_VALUE;
    m_ReadHitIo = Double.MIN_VALUE;
    m_ReadIoTime = Double.MIN_VALUE;
    m_ReadHitIoTime = Double.MIN_VALUE;
    m_ReadSeqIo = Double.MIN_VALUE;
    m_ReadSeqHitIo = Double.MIN_VALUE;
    m_KbytesRead = Double.MIN_VALUE;
    m_WriteIo = Double.MIN_VALUE;
    m_WriteHitIo = Double.MIN_VALUE;
    m_WriteIoTime = Double.MIN_VALUE;
    m_WriteHitIoTime = Double.MIN_VALUE;
    m_WriteSeqIo = Double.MIN_VALUE;
    m_WriteSeqHitIo = Double.MIN_VALUE;
    m_KbytesWritten = Double.MIN_VALUE;
    m_IdleTime = Double.MIN_VALUE;
    // M_VOL_UTIL is a short, so it gets the short marker rather than Double.MIN_VALUE like the
    // columns around it.
    m_MVolUtil = -32768;
    m_ReadNrmIo = Double.MIN_VALUE;
    m_ReadNrmHitIo = Double.MIN_VALUE;
    m_WriteNrmIo = Double.MIN_VALUE;
    m_WriteNrmHitIo = Double.MIN_VALUE;
  }

  /**
   * Static, so callers can get the table name without a row; it returns the same constant stored
   * in every catalog entry.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Looks up the shared catalog by exact, case-sensitive column name, e.g. getColumnInfo(DEV_ID)
   * or getColumnInfo("DEV_ID"). An unknown name returns null, and a null name makes Hashtable
   * throw NullPointerException. The returned ColumnInfo is the shared instance, so changes to it
   * are seen by all callers.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return m_colList.get(colName);
  }

  public static Hashtable<String, ColumnInfo> getColumns()
  {
    // Hashtable.clone copies only the table: callers may add or remove entries without touching
    // m_colList, but the ColumnInfo values are the same objects as in the catalog. The cast is
    // needed because clone returns Object.
    return (Hashtable)m_colList.clone();
  }
}
