package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Class that defines the table T_PRF_T_DSVOL in
 * the database.
 */
public abstract class TPrfTDsvolTable extends DBTable
{
	/**
	 * This name is stored in every ColumnInfo built below and is also returned by getTablename().
	 */
	protected static final java.lang.String TABLE_NM = "T_PRF_T_DSVOL";
	/**
	 * This map from column name to ColumnInfo is filled only in the static block and is never
	 * changed afterwards. Hashtable does not accept null keys or values, so every column constant
	 * must be non-null.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_TimeId;
	protected int m_SnapshotId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * The Zone, SampleTime, SampleNum and MVolUtil fields are shorts that back SMALLINT columns,
	 * so each holds only -32768 to 32767. Short.MIN_VALUE is used by clear() to mean unset.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected int m_RecId;
	/**
	 * The double fields from here down back DOUBLE columns. Each one uses Double.MIN_VALUE as its
	 * unset marker after clear().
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
	protected short m_MVolUtil;
	protected int m_DevId;
	
	/**
	 * Each constant is both the database column name and the key into the column map. Adding a
	 * column needs all of these: a field, a constant, an entry in the static block, a getter and
	 * setter, a line in toString, and a reset in clear().
	 */
	public static final java.lang.String TIME_ID = "TIME_ID";
	public static final java.lang.String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final java.lang.String ELEMENT_ID = "ELEMENT_ID";
	public static final java.lang.String INTERVAL_LEN = "INTERVAL_LEN";
	public static final java.lang.String ZONE = "ZONE";
	public static final java.lang.String SAMPLE_TIME = "SAMPLE_TIME";
	public static final java.lang.String SAMPLE_NUM = "SAMPLE_NUM";
	public static final java.lang.String REC_ID = "REC_ID";
	public static final java.lang.String READ_NRM_IO = "READ_NRM_IO";
	public static final java.lang.String WRITE_NRM_IO = "WRITE_NRM_IO";
	public static final java.lang.String READ_SEQ_IO = "READ_SEQ_IO";
	public static final java.lang.String WRITE_SEQ_IO = "WRITE_SEQ_IO";
	public static final java.lang.String READ_NRM_HITS = "READ_NRM_HITS";
	public static final java.lang.String WRITE_NRM_HITS = "WRITE_NRM_HITS";
	public static final java.lang.String READ_SEQ_HITS = "READ_SEQ_HITS";
	public static final java.lang.String WRITE_SEQ_HITS = "WRITE_SEQ_HITS";
	public static final java.lang.String READ_KB = "READ_KB";
	public static final java.lang.String WRITE_KB = "WRITE_KB";
	public static final java.lang.String READ_TIME = "READ_TIME";
	public static final java.lang.String WRITE_TIME = "WRITE_TIME";
	public static final java.lang.String D2C_NRM_TRKS = "D2C_NRM_TRKS";
	public static final java.lang.String D2C_SEQ_TRKS = "D2C_SEQ_TRKS";
	public static final java.lang.String C2D_TRKS = "C2D_TRKS";
	public static final java.lang.String DFW_NRM_IO = "DFW_NRM_IO";
	public static final java.lang.String DFW_SEQ_IO = "DFW_SEQ_IO";
	public static final java.lang.String DFW_DELAY_IO = "DFW_DELAY_IO";
	public static final java.lang.String RMR_IO = "RMR_IO";
	public static final java.lang.String RMR_HITS = "RMR_HITS";
	public static final java.lang.String QUICK_WRITE_PROM = "QUICK_WRITE_PROM";
	public static final java.lang.String XRC_XFR_TRKS = "XRC_XFR_TRKS";
	public static final java.lang.String HPF_READ_IO = "HPF_READ_IO";
	public static final java.lang.String HPF_WRITE_IO = "HPF_WRITE_IO";
	public static final java.lang.String M_VOL_UTIL = "M_VOL_UTIL";
	public static final java.lang.String DEV_ID = "DEV_ID";

	/**
	 * Builds one ColumnInfo per column when the class loads. The map is static, so it is shared by
	 * every instance and every subclass. The SQL type given here has to match the Java type of the
	 * matching field: INTEGER goes with int, SMALLINT with short, and DOUBLE with double. If the
	 * two disagree, a caller that reads or binds values by this metadata will convert to the wrong
	 * width. Each entry is keyed by the same string passed to setName, so a lookup by column name
	 * finds its own entry.
	 */
	static
	{
		// The local variable is reused, but a new ColumnInfo is created for every column. Reusing
		// one object would leave every key pointing to the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ZONE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REC_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REC_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_NRM_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_NRM_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_NRM_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_NRM_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_SEQ_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_SEQ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_SEQ_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_SEQ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_NRM_HITS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_NRM_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_NRM_HITS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_NRM_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_SEQ_HITS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_SEQ_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_SEQ_HITS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_SEQ_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(D2C_NRM_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(D2C_NRM_TRKS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(D2C_SEQ_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(D2C_SEQ_TRKS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(C2D_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(C2D_TRKS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DFW_NRM_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DFW_NRM_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DFW_SEQ_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DFW_SEQ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DFW_DELAY_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DFW_DELAY_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RMR_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(RMR_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RMR_HITS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(RMR_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(QUICK_WRITE_PROM);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(QUICK_WRITE_PROM, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(XRC_XFR_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(XRC_XFR_TRKS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HPF_READ_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(HPF_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HPF_WRITE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(HPF_WRITE_IO, colInfo);
		
		// M_VOL_UTIL is one of only four SMALLINT columns, and it sits among DOUBLE columns, so
		// its field is a short rather than a double.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_VOL_UTIL);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(M_VOL_UTIL, colInfo);
		
		// DEV_ID is the last column. Its INTEGER type matches the int field m_DevId.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
		
	}
	
	/**
	 * Get method for property TimeId
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}
	
	/**
	 * Get method for property SnapshotId
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}
	
	/**
	 * Get method for property ElementId
	 */
	public int getElementId()
	{
		return m_ElementId;
	}
	
	/**
	 * Get method for property IntervalLen
	 */
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}
	
	/**
	 * Get method for property Zone
	 */
	public short getZone()
	{
		return m_Zone;
	}
	
	/**
	 * Get method for property SampleTime
	 */
	public short getSampleTime()
	{
		return m_SampleTime;
	}
	
	/**
	 * Get method for property SampleNum
	 */
	public short getSampleNum()
	{
		return m_SampleNum;
	}
	
	/**
	 * Get method for property RecId
	 */
	public int getRecId()
	{
		return m_RecId;
	}
	
	/**
	 * Get method for property ReadNrmIo
	 */
	public double getReadNrmIo()
	{
		return m_ReadNrmIo;
	}
	
	/**
	 * Get method for property WriteNrmIo
	 */
	public double getWriteNrmIo()
	{
		return m_WriteNrmIo;
	}
	
	/**
	 * Get method for property ReadSeqIo
	 */
	public double getReadSeqIo()
	{
		return m_ReadSeqIo;
	}
	
	/**
	 * Get method for property WriteSeqIo
	 */
	public double getWriteSeqIo()
	{
		return m_WriteSeqIo;
	}
	
	/**
	 * Get method for property ReadNrmHits
	 */
	public double getReadNrmHits()
	{
		return m_ReadNrmHits;
	}
	
	/**
	 * Get method for property WriteNrmHits
	 */
	public double getWriteNrmHits()
	{
		return m_WriteNrmHits;
	}
	
	/**
	 * Get method for property ReadSeqHits
	 */
	public double getReadSeqHits()
	{
		return m_ReadSeqHits;
	}
	
	/**
	 * Get method for property WriteSeqHits
	 */
	public double getWriteSeqHits()
	{
		return m_WriteSeqHits;
	}
	
	/**
	 * Get method for property ReadKb
	 */
	public double getReadKb()
	{
		return m_ReadKb;
	}
	
	/**
	 * Get method for property WriteKb
	 */
	public double getWriteKb()
	{
		return m_WriteKb;
	}
	
	/**
	 * Get method for property ReadTime
	 */
	public double getReadTime()
	{
		return m_ReadTime;
	}
	
	/**
	 * Get method for property WriteTime
	 */
	public double getWriteTime()
	{
		return m_WriteTime;
	}
	
	/**
	 * Get method for property D2cNrmTrks
	 */
	public double getD2cNrmTrks()
	{
		return m_D2cNrmTrks;
	}
	
	/**
	 * Get method for property D2cSeqTrks
	 */
	public double getD2cSeqTrks()
	{
		return m_D2cSeqTrks;
	}
	
	/**
	 * Get method for property C2dTrks
	 */
	public double getC2dTrks()
	{
		return m_C2dTrks;
	}
	
	/**
	 * Get method for property DfwNrmIo
	 */
	public double getDfwNrmIo()
	{
		return m_DfwNrmIo;
	}
	
	/**
	 * Get method for property DfwSeqIo
	 */
	public double getDfwSeqIo()
	{
		return m_DfwSeqIo;
	}
	
	/**
	 * Get method for property DfwDelayIo
	 */
	public double getDfwDelayIo()
	{
		return m_DfwDelayIo;
	}
	
	/**
	 * Get method for property RmrIo
	 */
	public double getRmrIo()
	{
		return m_RmrIo;
	}
	
	/**
	 * Get method for property RmrHits
	 */
	public double getRmrHits()
	{
		return m_RmrHits;
	}
	
	/**
	 * Get method for property QuickWriteProm
	 */
	public double getQuickWriteProm()
	{
		return m_QuickWriteProm;
	}
	
	/**
	 * Get method for property XrcXfrTrks
	 */
	public double getXrcXfrTrks()
	{
		return m_XrcXfrTrks;
	}
	
	/**
	 * Get method for property HpfReadIo
	 */
	public double getHpfReadIo()
	{
		return m_HpfReadIo;
	}
	
	/**
	 * Get method for property HpfWriteIo
	 */
	public double getHpfWriteIo()
	{
		return m_HpfWriteIo;
	}
	
	/**
	 * Get method for property MVolUtil
	 */
	public short getMVolUtil()
	{
		return m_MVolUtil;
	}
	
	/**
	 * Get method for property DevId
	 */
	public int getDevId()
	{
		return m_DevId;
	}
	
	/**
	 * Set method for property TimeId
	 */
	public void setTimeId(int TimeId)
	{
		m_TimeId = TimeId;
	}
	
	/**
	 * Set method for property SnapshotId
	 */
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}
	
	/**
	 * Set method for property ElementId
	 */
	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}
	
	/**
	 * Set method for property IntervalLen
	 */
	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}
	
	/**
	 * Set method for property Zone
	 */
	public void setZone(short Zone)
	{
		// A value outside the short range must be narrowed by the caller before it is passed in.
		// Java's narrowing cast wraps around rather than clamping: for example, (short) 40000
		// becomes -25536.
		m_Zone = Zone;
	}
	
	/**
	 * Set method for property SampleTime
	 */
	public void setSampleTime(short SampleTime)
	{
		m_SampleTime = SampleTime;
	}
	
	/**
	 * Set method for property SampleNum
	 */
	public void setSampleNum(short SampleNum)
	{
		m_SampleNum = SampleNum;
	}
	
	/**
	 * Set method for property RecId
	 */
	public void setRecId(int RecId)
	{
		m_RecId = RecId;
	}
	
	/**
	 * Set method for property ReadNrmIo
	 */
	public void setReadNrmIo(double ReadNrmIo)
	{
		m_ReadNrmIo = ReadNrmIo;
	}
	
	/**
	 * Set method for property WriteNrmIo
	 */
	public void setWriteNrmIo(double WriteNrmIo)
	{
		m_WriteNrmIo = WriteNrmIo;
	}
	
	/**
	 * Set method for property ReadSeqIo
	 */
	public void setReadSeqIo(double ReadSeqIo)
	{
		m_ReadSeqIo = ReadSeqIo;
	}
	
	/**
	 * Set method for property WriteSeqIo
	 */
	public void setWriteSeqIo(double WriteSeqIo)
	{
		m_WriteSeqIo = WriteSeqIo;
	}
	
	/**
	 * Set method for property ReadNrmHits
	 */
	public void setReadNrmHits(double ReadNrmHits)
	{
		m_ReadNrmHits = ReadNrmHits;
	}
	
	/**
	 * Set method for property WriteNrmHits
	 */
	public void setWriteNrmHits(double WriteNrmHits)
	{
		m_WriteNrmHits = WriteNrmHits;
	}
	
	/**
	 * Set method for property ReadSeqHits
	 */
	public void setReadSeqHits(double ReadSeqHits)
	{
		m_ReadSeqHits = ReadSeqHits;
	}
	
	/**
	 * Set method for property WriteSeqHits
	 */
	public void setWriteSeqHits(double WriteSeqHits)
	{
		m_WriteSeqHits = WriteSeqHits;
	}
	
	/**
	 * Set method for property ReadKb
	 */
	public void setReadKb(double ReadKb)
	{
		m_ReadKb = ReadKb;
	}
	
	/**
	 * Set method for property WriteKb
	 */
	public void setWriteKb(double WriteKb)
	{
		m_WriteKb = WriteKb;
	}
	
	/**
	 * Set method for property ReadTime
	 */
	public void setReadTime(double ReadTime)
	{
		m_ReadTime = ReadTime;
	}
	
	/**
	 * Set method for property WriteTime
	 */
	public void setWriteTime(double WriteTime)
	{
		m_WriteTime = WriteTime;
	}
	
	/**
	 * Set method for property D2cNrmTrks
	 */
	public void setD2cNrmTrks(double D2cNrmTrks)
	{
		m_D2cNrmTrks = D2cNrmTrks;
	}
	
	/**
	 * Set method for property D2cSeqTrks
	 */
	public void setD2cSeqTrks(double D2cSeqTrks)
	{
		m_D2cSeqTrks = D2cSeqTrks;
	}
	
	/**
	 * Set method for property C2dTrks
	 */
	public void setC2dTrks(double C2dTrks)
	{
		m_C2dTrks = C2dTrks;
	}
	
	/**
	 * Set method for property DfwNrmIo
	 */
	public void setDfwNrmIo(double DfwNrmIo)
	{
		m_DfwNrmIo = DfwNrmIo;
	}
	
	/**
	 * Set method for property DfwSeqIo
	 */
	public void setDfwSeqIo(double DfwSeqIo)
	{
		m_DfwSeqIo = DfwSeqIo;
	}
	
	/**
	 * Set method for property DfwDelayIo
	 */
	public void setDfwDelayIo(double DfwDelayIo)
	{
		m_DfwDelayIo = DfwDelayIo;
	}
	
	/**
	 * Set method for property RmrIo
	 */
	public void setRmrIo(double RmrIo)
	{
		m_RmrIo = RmrIo;
	}
	
	/**
	 * Set method for property RmrHits
	 */
	public void setRmrHits(double RmrHits)
	{
		m_RmrHits = RmrHits;
	}
	
	/**
	 * Set method for property QuickWriteProm
	 */
	public void setQuickWriteProm(double QuickWriteProm)
	{
		m_QuickWriteProm = QuickWriteProm;
	}
	
	/**
	 * Set method for property XrcXfrTrks
	 */
	public void setXrcXfrTrks(double XrcXfrTrks)
	{
		m_XrcXfrTrks = XrcXfrTrks;
	}
	
	/**
	 * Set method for property HpfReadIo
	 */
	public void setHpfReadIo(double HpfReadIo)
	{
		m_HpfReadIo = HpfReadIo;
	}
	
	/**
	 * Set method for property HpfWriteIo
	 */
	public void setHpfWriteIo(double HpfWriteIo)
	{
		m_HpfWriteIo = HpfWriteIo;
	}
	
	/**
	 * Set method for property MVolUtil
	 */
	public void setMVolUtil(short MVolUtil)
	{
		m_MVolUtil = MVolUtil;
	}
	
	/**
	 * Set method for property DevId
	 */
	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}
	
	/**
	 * The text lists every column in declaration order, one "NAME:" plus two tabs plus value per
	 * line, with a trailing newline after the last entry. After clear() an int field prints as
	 * -2147483648, a short as -32768 and a double as 4.9E-324, so cleared values can be told apart
	 * from real zeros in this output. Any new column has to be added here as well, or it will be
	 * silently missing from the dump.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(TIME_ID + ":" + "\t\t" + getTimeId());
		output.append("\n");
		output.append(SNAPSHOT_ID + ":" + "\t\t" + getSnapshotId());
		output.append("\n");
		output.append(ELEMENT_ID + ":" + "\t\t" + getElementId());
		output.append("\n");
		output.append(INTERVAL_LEN + ":" + "\t\t" + getIntervalLen());
		output.append("\n");
		output.append(ZONE + ":" + "\t\t" + getZone());
		output.append("\n");
		output.append(SAMPLE_TIME + ":" + "\t\t" + getSampleTime());
		output.append("\n");
		output.append(SAMPLE_NUM + ":" + "\t\t" + getSampleNum());
		output.append("\n");
		output.append(REC_ID + ":" + "\t\t" + getRecId());
		output.append("\n");
		output.append(READ_NRM_IO + ":" + "\t\t" + getReadNrmIo());
		output.append("\n");
		output.append(WRITE_NRM_IO + ":" + "\t\t" + getWriteNrmIo());
		output.append("\n");
		output.append(READ_SEQ_IO + ":" + "\t\t" + getReadSeqIo());
		output.append("\n");
		output.append(WRITE_SEQ_IO + ":" + "\t\t" + getWriteSeqIo());
		output.append("\n");
		output.append(READ_NRM_HITS + ":" + "\t\t" + getReadNrmHits());
		output.append("\n");
		output.append(WRITE_NRM_HITS + ":" + "\t\t" + getWriteNrmHits());
		output.append("\n");
		output.append(READ_SEQ_HITS + ":" + "\t\t" + getReadSeqHits());
		output.append("\n");
		output.append(WRITE_SEQ_HITS + ":" + "\t\t" + getWriteSeqHits());
		output.append("\n");
		output.append(READ_KB + ":" + "\t\t" + getReadKb());
		output.append("\n");
		output.append(WRITE_KB + ":" + "\t\t" + getWriteKb());
		output.append("\n");
		output.append(READ_TIME + ":" + "\t\t" + getReadTime());
		output.append("\n");
		output.append(WRITE_TIME + ":" + "\t\t" + getWriteTime());
		output.append("\n");
		output.append(D2C_NRM_TRKS + ":" + "\t\t" + getD2cNrmTrks());
		output.append("\n");
		output.append(D2C_SEQ_TRKS + ":" + "\t\t" + getD2cSeqTrks());
		output.append("\n");
		output.append(C2D_TRKS + ":" + "\t\t" + getC2dTrks());
		output.append("\n");
		output.append(DFW_NRM_IO + ":" + "\t\t" + getDfwNrmIo());
		output.append("\n");
		output.append(DFW_SEQ_IO + ":" + "\t\t" + getDfwSeqIo());
		output.append("\n");
		output.append(DFW_DELAY_IO + ":" + "\t\t" + getDfwDelayIo());
		output.append("\n");
		output.append(RMR_IO + ":" + "\t\t" + getRmrIo());
		output.append("\n");
		output.append(RMR_HITS + ":" + "\t\t" + getRmrHits());
		output.append("\n");
		output.append(QUICK_WRITE_PROM + ":" + "\t\t" + getQuickWriteProm());
		output.append("\n");
		output.append(XRC_XFR_TRKS + ":" + "\t\t" + getXrcXfrTrks());
		output.append("\n");
		output.append(HPF_READ_IO + ":" + "\t\t" + getHpfReadIo());
		output.append("\n");
		output.append(HPF_WRITE_IO + ":" + "\t\t" + getHpfWriteIo());
		output.append("\n");
		output.append(M_VOL_UTIL + ":" + "\t\t" + getMVolUtil());
		output.append("\n");
		output.append(DEV_ID + ":" + "\t\t" + getDevId());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets all of the data members in the object, so the object can be reused.
	 */
	public void clear()
	{
		// Every field gets its type's MIN_VALUE as a "not set" marker. For int and short this is
		// the most negative value, but Double.MIN_VALUE is the smallest positive double
		// (4.9E-324), not a negative number. So a cleared double field compares greater than 0.0
		// and less than any real positive counter. Code that checks for an unset double must
		// compare against Double.MIN_VALUE itself, not test for a negative value. Before the first
		// call to clear(), all fields hold Java's default of 0, not these markers.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_ReadNrmIo = Double.MIN_VALUE;
		m_WriteNrmIo = Double.MIN_VALUE;
		m_ReadSeqIo = Double.MIN_VALUE;
		m_WriteSeqIo = Double.MIN_VALUE;
		m_ReadNrmHits = Double.MIN_VALUE;
		m_WriteNrmHits = Double.MIN_VALUE;
		m_ReadSeqHits = Double.MIN_VALUE;
		m_WriteSeqHits = Double.MIN_VALUE;
		m_ReadKb = Double.MIN_VALUE;
		m_WriteKb = Double.MIN_VALUE;
		m_ReadTime = Double.MIN_VALUE;
		m_WriteTime = Double.MIN_VALUE;
		m_D2cNrmTrks = Double.MIN_VALUE;
		m_D2cSeqTrks = Double.MIN_VALUE;
		m_C2dTrks = Double.MIN_VALUE;
		m_DfwNrmIo = Double.MIN_VALUE;
		m_DfwSeqIo = Double.MIN_VALUE;
		m_DfwDelayIo = Double.MIN_VALUE;
		m_RmrIo = Double.MIN_VALUE;
		m_RmrHits = Double.MIN_VALUE;
		m_QuickWriteProm = Double.MIN_VALUE;
		m_XrcXfrTrks = Double.MIN_VALUE;
		m_HpfReadIo = Double.MIN_VALUE;
		m_HpfWriteIo = Double.MIN_VALUE;
		m_MVolUtil = Short.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
	}
	
	/**
	 * Returns the table name.
	 * @return table name
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns the column information for a specific column in the table.
	 * @param colName name of the column information to retrieve
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// This returns null for a name that is not a column of this table. The lookup is
		// case-sensitive, so the name must be spelled exactly as the upper-case constants are.
		return ((ColumnInfo) m_colList.get(colName));
	}

	/**
	 * Returns a hashtable containing the ColumnInfo information for all of the columns in the table.
	 * @return table column information
	 */
	public static Hashtable getColumns()
	{
		// The clone is a shallow copy. A caller can add or remove entries without affecting the
		// shared map, but the ColumnInfo objects inside are the same instances, so changing one of
		// them changes it for every user.
		return ((Hashtable) m_colList.clone());
	}

}
