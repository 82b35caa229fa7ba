/*
 * Holds one row of the T_PRF_T_DSHOST table as typed fields, with a static map that describes each
 * column by name, table and JDBC type code. The map is built once when the class loads and is
 * shared by every instance, while the row values live in each instance and are read and written
 * through plain getters and setters. The constant names, the fields, the map entries, toString and
 * clear all follow the same column order. A caller can call clear to put every field at its
 * minimum sentinel, fill in values, and then print them with toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so only subclasses can be instantiated; everything shown here works on its
 * own, with no abstract methods to implement.
 */
public abstract class TPrfTDshostTable extends DBTable
{
  /**
   * Table name copied into every ColumnInfo built below and returned by getTablename, so changing
   * it here renames the table everywhere in this class.
   */
  protected static final String TABLE_NM = "T_PRF_T_DSHOST";
  
  /**
   * Static and shared by all instances, keyed by the exact column-name string; Hashtable is
   * synchronized, so concurrent reads of the finished map need no extra locking.
   */
  private static Hashtable m_colList = new Hashtable();
  
  /**
   * Row state, one field per column in the same order as the constants and map entries. The fields
   * have no initializers, so a new instance holds 0 or 0.0 until a setter or clear runs.
   */
  protected int m_TimeId;
  protected int m_SnapshotId;
  protected int m_DevId;
  protected int m_ElementId;
  protected int m_IntervalLen;
  /**
   * These three fields are short because their columns are registered as SMALLINT, so their values
   * must fit in -32768 to 32767.
   */
  protected short m_Zone;
  protected short m_SampleTime;
  protected short m_SampleNum;
  protected int m_RecId;
  protected int m_NumVols;
  /**
   * All columns from here to the end of the list are doubles and are registered as DOUBLE in the
   * static block.
   */
  protected double m_ReadNrmIo;
  protected double m_WriteNrmIo;
  protected double m_ReadSeqIo;
  protected double m_WriteSeqIo;
  protected double m_ReadNrmHits;
  protected double m_WriteNrmHits;
  protected double m_ReadSeqHits;
  protected double m_WriteSeqHits;
  protected double m_ReadKb;
  protected double m_WriteKb;
  protected double m_ReadTime;
  protected double m_WriteTime;
  protected double m_D2cNrmTrks;
  protected double m_D2cSeqTrks;
  protected double m_C2dTrks;
  protected double m_DfwNrmIo;
  protected double m_DfwSeqIo;
  protected double m_DfwDelayIo;
  protected double m_RmrIo;
  protected double m_RmrHits;
  protected double m_QuickWriteProm;
  protected double m_XrcXfrTrks;
  protected double m_HpfReadIo;
  protected double m_HpfWriteIo;
  
  
  
  
  /**
   * Column-name constants are both the keys of m_colList and the names stored in each ColumnInfo,
   * so a lookup only succeeds when it uses this exact spelling and case.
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
  public static final String NUM_VOLS = "NUM_VOLS";
  public static final String READ_NRM_IO = "READ_NRM_IO";
  public static final String WRITE_NRM_IO = "WRITE_NRM_IO";
  public static final String READ_SEQ_IO = "READ_SEQ_IO";
  public static final String WRITE_SEQ_IO = "WRITE_SEQ_IO";
  public static final String READ_NRM_HITS = "READ_NRM_HITS";
  public static final String WRITE_NRM_HITS = "WRITE_NRM_HITS";
  public static final String READ_SEQ_HITS = "READ_SEQ_HITS";
  public static final String WRITE_SEQ_HITS = "WRITE_SEQ_HITS";
  public static final String READ_KB = "READ_KB";
  public static final String WRITE_KB = "WRITE_KB";
  public static final String READ_TIME = "READ_TIME";
  public static final String WRITE_TIME = "WRITE_TIME";
  public static final String D2C_NRM_TRKS = "D2C_NRM_TRKS";
  public static final String D2C_SEQ_TRKS = "D2C_SEQ_TRKS";
  public static final String C2D_TRKS = "C2D_TRKS";
  public static final String DFW_NRM_IO = "DFW_NRM_IO";
  public static final String DFW_SEQ_IO = "DFW_SEQ_IO";
  public static final String DFW_DELAY_IO = "DFW_DELAY_IO";
  public static final String RMR_IO = "RMR_IO";
  public static final String RMR_HITS = "RMR_HITS";
  public static final String QUICK_WRITE_PROM = "QUICK_WRITE_PROM";
  public static final String XRC_XFR_TRKS = "XRC_XFR_TRKS";
  public static final String HPF_READ_IO = "HPF_READ_IO";
  public static final String HPF_WRITE_IO = "HPF_WRITE_IO";
  
  /**
   * Runs once at class initialization, before any instance or static method can be used, and fills
   * m_colList with 34 entries, one per constant above.
   */
  static
  {
  	// Each column gets a fresh ColumnInfo; reusing one object without the new call would leave
  	// every key pointing at the last column's settings.
  	ColumnInfo colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(TIME_ID);
	  // The type codes are java.sql.Types constants: INTEGER for the int fields, SMALLINT for the
	  // short fields and DOUBLE for the double fields, matching each field's Java type.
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
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(ZONE);
	  // ZONE is the first SMALLINT entry, matching the short field m_Zone; SAMPLE_TIME and
	  // SAMPLE_NUM follow the same pattern.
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
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(REC_ID);
	  colInfo.setDataType(Types.INTEGER);
	  m_colList.put(REC_ID, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(NUM_VOLS);
	  colInfo.setDataType(Types.INTEGER);
	  m_colList.put(NUM_VOLS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(READ_NRM_IO);
	  // From READ_NRM_IO on, every entry is DOUBLE, matching the run of double fields that starts
	  // at m_ReadNrmIo.
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(READ_NRM_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(WRITE_NRM_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(WRITE_NRM_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(READ_SEQ_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(READ_SEQ_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(WRITE_SEQ_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(WRITE_SEQ_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(READ_NRM_HITS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(READ_NRM_HITS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(WRITE_NRM_HITS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(WRITE_NRM_HITS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(READ_SEQ_HITS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(READ_SEQ_HITS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(WRITE_SEQ_HITS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(WRITE_SEQ_HITS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(READ_KB);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(READ_KB, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(WRITE_KB);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(WRITE_KB, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(READ_TIME);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(READ_TIME, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(WRITE_TIME);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(WRITE_TIME, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(D2C_NRM_TRKS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(D2C_NRM_TRKS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(D2C_SEQ_TRKS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(D2C_SEQ_TRKS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(C2D_TRKS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(C2D_TRKS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(DFW_NRM_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(DFW_NRM_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(DFW_SEQ_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(DFW_SEQ_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(DFW_DELAY_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(DFW_DELAY_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(RMR_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(RMR_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(RMR_HITS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(RMR_HITS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(QUICK_WRITE_PROM);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(QUICK_WRITE_PROM, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(XRC_XFR_TRKS);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(XRC_XFR_TRKS, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(HPF_READ_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  m_colList.put(HPF_READ_IO, colInfo);
  	colInfo = new ColumnInfo();
	  colInfo.setTableName(TABLE_NM);
	  colInfo.setName(HPF_WRITE_IO);
	  colInfo.setDataType(Types.DOUBLE);
	  // Last entry; after it the map has 34 keys, the same as the number of fields and name
	  // constants, and nothing in this class adds to it later.
	  m_colList.put(HPF_WRITE_IO, colInfo);
  }
  
  
  
  /**
   * Getters return the stored field as is, with no check; after clear they return the MIN_VALUE
   * sentinel of the field's type, and before any set or clear they return zero.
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
  /**
   * Returned as short; a caller that widens it to int keeps the sign, so a cleared value reads as
   * -32768.
   */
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
  public int getNumVols()
  {
    return m_NumVols;
  }
  public double getReadNrmIo()
  {
    return m_ReadNrmIo;
  }
  public double getWriteNrmIo()
  {
    return m_WriteNrmIo;
  }
  public double getReadSeqIo()
  {
    return m_ReadSeqIo;
  }
  public double getWriteSeqIo()
  {
    return m_WriteSeqIo;
  }
  public double getReadNrmHits()
  {
    return m_ReadNrmHits;
  }
  public double getWriteNrmHits()
  {
    return m_WriteNrmHits;
  }
  public double getReadSeqHits()
  {
    return m_ReadSeqHits;
  }
  public double getWriteSeqHits()
  {
    return m_WriteSeqHits;
  }
  public double getReadKb()
  {
    return m_ReadKb;
  }
  public double getWriteKb()
  {
    return m_WriteKb;
  }
  public double getReadTime()
  {
    return m_ReadTime;
  }
  public double getWriteTime()
  {
    return m_WriteTime;
  }
  public double getD2cNrmTrks()
  {
    return m_D2cNrmTrks;
  }
  public double getD2cSeqTrks()
  {
    return m_D2cSeqTrks;
  }
  public double getC2dTrks()
  {
    return m_C2dTrks;
  }
  public double getDfwNrmIo()
  {
    return m_DfwNrmIo;
  }
  public double getDfwSeqIo()
  {
    return m_DfwSeqIo;
  }
  public double getDfwDelayIo()
  {
    return m_DfwDelayIo;
  }
  public double getRmrIo()
  {
    return m_RmrIo;
  }
  public double getRmrHits()
  {
    return m_RmrHits;
  }
  public double getQuickWriteProm()
  {
    return m_QuickWriteProm;
  }
  public double getXrcXfrTrks()
  {
    return m_XrcXfrTrks;
  }
  public double getHpfReadIo()
  {
    return m_HpfReadIo;
  }
  public double getHpfWriteIo()
  {
    return m_HpfWriteIo;
  }
  
  
  
  
  /**
   * Setters store the argument with no range or sentinel check. For the short setters a caller
   * holding an int must cast, and the cast wraps: (short) 40000 becomes -25536.
   */
  public void setTimeId(int TimeId) { m_TimeId = TimeId;}
  public void setSnapshotId(int SnapshotId) { m_SnapshotId = SnapshotId;}
  public void setDevId(int DevId) { m_DevId = DevId;}
  public void setElementId(int ElementId) { m_ElementId = ElementId;}
  public void setIntervalLen(int IntervalLen) { m_IntervalLen = IntervalLen;}
  /**
   * Passing Short.MIN_VALUE here makes the field look the same as a cleared one, since clear uses
   * that same value.
   */
  public void setZone(short Zone) { m_Zone = Zone;}
  public void setSampleTime(short SampleTime) { m_SampleTime = SampleTime;}
  public void setSampleNum(short SampleNum) { m_SampleNum = SampleNum;}
  public void setRecId(int RecId) { m_RecId = RecId;}
  public void setNumVols(int NumVols) { m_NumVols = NumVols;}
  /**
   * Double setters accept any value, including NaN and infinities, which toString would then print
   * as NaN or Infinity.
   */
  public void setReadNrmIo(double ReadNrmIo) { m_ReadNrmIo = ReadNrmIo;}
  public void setWriteNrmIo(double WriteNrmIo) { m_WriteNrmIo = WriteNrmIo;}
  public void setReadSeqIo(double ReadSeqIo) { m_ReadSeqIo = ReadSeqIo;}
  public void setWriteSeqIo(double WriteSeqIo) { m_WriteSeqIo = WriteSeqIo;}
  public void setReadNrmHits(double ReadNrmHits) { m_ReadNrmHits = ReadNrmHits;}
  public void setWriteNrmHits(double WriteNrmHits) { m_WriteNrmHits = WriteNrmHits;}
  public void setReadSeqHits(double ReadSeqHits) { m_ReadSeqHits = ReadSeqHits;}
  public void setWriteSeqHits(double WriteSeqHits) { m_WriteSeqHits = WriteSeqHits;}
  public void setReadKb(double ReadKb) { m_ReadKb = ReadKb;}
  public void setWriteKb(double WriteKb) { m_WriteKb = WriteKb;}
  public void setReadTime(double ReadTime) { m_ReadTime = ReadTime;}
  public void setWriteTime(double WriteTime) { m_WriteTime = WriteTime;}
  public void setD2cNrmTrks(double D2cNrmTrks) { m_D2cNrmTrks = D2cNrmTrks;}
  public void setD2cSeqTrks(double D2cSeqTrks) { m_D2cSeqTrks = D2cSeqTrks;}
  public void setC2dTrks(double C2dTrks) { m_C2dTrks = C2dTrks;}
  public void setDfwNrmIo(double DfwNrmIo) { m_DfwNrmIo = DfwNrmIo;}
  public void setDfwSeqIo(double DfwSeqIo) { m_DfwSeqIo = DfwSeqIo;}
  public void setDfwDelayIo(double DfwDelayIo) { m_DfwDelayIo = DfwDelayIo;}
  public void setRmrIo(double RmrIo) { m_RmrIo = RmrIo;}
  public void setRmrHits(double RmrHits) { m_RmrHits = RmrHits;}
  public void setQuickWriteProm(double QuickWriteProm) { m_QuickWriteProm = QuickWriteProm;}
  public void setXrcXfrTrks(double XrcXfrTrks) { m_XrcXfrTrks = XrcXfrTrks;}
  public void setHpfReadIo(double HpfReadIo) { m_HpfReadIo = HpfReadIo;}
  public void setHpfWriteIo(double HpfWriteIo) { m_HpfWriteIo = HpfWriteIo;}
  
  /**
   * Builds a multi-line dump, one line per column in declaration order, through the getters so
   * that a subclass override of a getter changes the printed value.
   */
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    // Each line is the column name, a colon, two tabs, the value and a newline; for example
    // m_TimeId = 7 gives "TIME_ID:\t\t7\n".
    output.append("TIME_ID:"+"\t\t");
    output.append(getTimeId());
    output.append("\n");
    output.append("SNAPSHOT_ID:"+"\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("DEV_ID:"+"\t\t");
    output.append(getDevId());
    output.append("\n");
    output.append("ELEMENT_ID:"+"\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append("INTERVAL_LEN:"+"\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    // A short is appended through the int overload, so a cleared zone prints as -32768.
    output.append("ZONE:"+"\t\t");
    output.append(getZone());
    output.append("\n");
    output.append("SAMPLE_TIME:"+"\t\t");
    output.append(getSampleTime());
    output.append("\n");
    output.append("SAMPLE_NUM:"+"\t\t");
    output.append(getSampleNum());
    output.append("\n");
    output.append("REC_ID:"+"\t\t");
    output.append(getRecId());
    output.append("\n");
    output.append("NUM_VOLS:"+"\t\t");
    output.append(getNumVols());
    output.append("\n");
    // Doubles are appended with Double.toString formatting, so 1500.0 prints as "1500.0" and very
    // large or small values use exponent form such as "1.0E7".
    output.append("READ_NRM_IO:"+"\t\t");
    output.append(getReadNrmIo());
    output.append("\n");
    output.append("WRITE_NRM_IO:"+"\t\t");
    output.append(getWriteNrmIo());
    output.append("\n");
    output.append("READ_SEQ_IO:"+"\t\t");
    output.append(getReadSeqIo());
    output.append("\n");
    output.append("WRITE_SEQ_IO:"+"\t\t");
    output.append(getWriteSeqIo());
    output.append("\n");
    output.append("READ_NRM_HITS:"+"\t\t");
    output.append(getReadNrmHits());
    output.append("\n");
    output.append("WRITE_NRM_HITS:"+"\t\t");
    output.append(getWriteNrmHits());
    output.append("\n");
    output.append("READ_SEQ_HITS:"+"\t\t");
    output.append(getReadSeqHits());
    output.append("\n");
    output.append("WRITE_SEQ_HITS:"+"\t\t");
    output.append(getWriteSeqHits());
    output.append("\n");
    output.append("READ_KB:"+"\t\t");
    output.append(getReadKb());
    output.append("\n");
    output.append("WRITE_KB:"+"\t\t");
    output.append(getWriteKb());
    output.append("\n");
    output.append("READ_TIME:"+"\t\t");
    output.append(getReadTime());
    output.append("\n");
    output.append("WRITE_TIME:"+"\t\t");
    output.append(getWriteTime());
    output.append("\n");
    output.append("D2C_NRM_TRKS:"+"\t\t");
    output.append(getD2cNrmTrks());
    output.append("\n");
    output.append("D2C_SEQ_TRKS:"+"\t\t");
    output.append(getD2cSeqTrks());
    output.append("\n");
    output.append("C2D_TRKS:"+"\t\t");
    output.append(getC2dTrks());
    output.append("\n");
    output.append("DFW_NRM_IO:"+"\t\t");
    output.append(getDfwNrmIo());
    output.append("\n");
    output.append("DFW_SEQ_IO:"+"\t\t");
    output.append(getDfwSeqIo());
    output.append("\n");
    output.append("DFW_DELAY_IO:"+"\t\t");
    output.append(getDfwDelayIo());
    output.append("\n");
    output.append("RMR_IO:"+"\t\t");
    output.append(getRmrIo());
    output.append("\n");
    output.append("RMR_HITS:"+"\t\t");
    output.append(getRmrHits());
    output.append("\n");
    output.append("QUICK_WRITE_PROM:"+"\t\t");
    output.append(getQuickWriteProm());
    output.append("\n");
    output.append("XRC_XFR_TRKS:"+"\t\t");
    output.append(getXrcXfrTrks());
    output.append("\n");
    output.append("HPF_READ_IO:"+"\t\t");
    output.append(getHpfReadIo());
    output.append("\n");
    // The last column still gets its trailing newline, so the returned text always ends with "\n".
    output.append("HPF_WRITE_IO:"+"\t\t");
    output.append(getHpfWriteIo());
    output.append("\n");
    
    return output.toString();    
  }
  
  /**
   * Resets every field to the minimum value of its type, which marks the row as unset in a way a
   * plain zero cannot.
   */
  public void clear()
  {
    // Integer.MIN_VALUE is -2147483648; the five int ID and length fields above and the REC_ID and
    // NUM_VOLS fields below all use it.
    m_TimeId=Integer.MIN_VALUE;
    m_SnapshotId=Integer.MIN_VALUE;
    m_DevId=Integer.MIN_VALUE;
    m_ElementId=Integer.MIN_VALUE;
    m_IntervalLen=Integer.MIN_VALUE;
    // Short.MIN_VALUE is -32768, used for the three SMALLINT-backed fields.
    m_Zone=Short.MIN_VALUE;
    m_SampleTime=Short.MIN_VALUE;
    m_SampleNum=Short.MIN_VALUE;
    m_RecId=Integer.MIN_VALUE;
    m_NumVols=Integer.MIN_VALUE;
    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number, so
    // a cleared double field is greater than zero and prints as "4.9E-324".
    m_ReadNrmIo=Double.MIN_VALUE;
    m_WriteNrmIo=Double.MIN_VALUE;
    m_ReadSeqIo=Double.MIN_VALUE;
    m_WriteSeqIo=Double.MIN_VALUE;
    m_ReadNrmHits=Double.MIN_VALUE;
    m_WriteNrmHits=Double.MIN_VALUE;
    m_ReadSeqHits=Double.MIN_VALUE;
    m_WriteSeqHits=Double.MIN_VALUE;
    m_ReadKb=Double.MIN_VALUE;
    m_WriteKb=Double.MIN_VALUE;
    m_ReadTime=Double.MIN_VALUE;
    m_WriteTime=Double.MIN_VALUE;
    m_D2cNrmTrks=Double.MIN_VALUE;
    m_D2cSeqTrks=Double.MIN_VALUE;
    m_C2dTrks=Double.MIN_VALUE;
    m_DfwNrmIo=Double.MIN_VALUE;
    m_DfwSeqIo=Double.MIN_VALUE;
    m_DfwDelayIo=Double.MIN_VALUE;
    m_RmrIo=Double.MIN_VALUE;
    m_RmrHits=Double.MIN_VALUE;
    m_QuickWriteProm=Double.MIN_VALUE;
    m_XrcXfrTrks=Double.MIN_VALUE;
    m_HpfReadIo=Double.MIN_VALUE;
    // After this line every one of the 34 fields holds its type's sentinel; the static column map
    // is not touched.
    m_HpfWriteIo=Double.MIN_VALUE;
  }
  
  /**
   * Static, so the table name can be read without an instance; it returns the same TABLE_NM
   * constant stored in every ColumnInfo.
   */
  public static String getTablename()
  {
    return TABLE_NM;  
  }
  
  
  /**
   * Looks the name up in the shared map by exact string. An unknown or differently cased name such
   * as "time_id" returns null, and a null name makes Hashtable.get throw NullPointerException.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // The cast cannot fail because the static block only stores ColumnInfo values.
    return (ColumnInfo) m_colList.get(colName);
  }
  
  /**
   * Gives callers the full column map without exposing the shared one; callers get a raw Hashtable
   * and must cast each value to ColumnInfo themselves.
   */
  public static Hashtable getColumns()
  {
    // Hashtable.clone copies the table but not its keys or values, so adding or removing entries
    // in the copy leaves m_colList intact, while changing a ColumnInfo taken from the copy also
    // changes what getColumnInfo returns.
    return (Hashtable) m_colList.clone();
  }

}
