/*
 * Holds the values of one T_PRF_DSARRAY row in typed fields, and describes the table's columns in
 * a static map from column name to ColumnInfo. The map is filled once, when the class is
 * initialized, so getTablename, getColumnInfo and getColumns work without any instance. Row values
 * go in through the setters and come out through the getters. clear() puts the minimum value of
 * each field's type into every field, and toString() prints every field as one name-and-value
 * line. The fields, map entries, toString lines and clear() assignments all follow the same column
 * order, from TIME_ID to DEV_ID.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows are held through subclasses; these inherit the protected fields and share the
 * single static column map, because a static member exists once for the class, not once per
 * subclass.
 */
public abstract class TPrfDsarrayTable extends DBTable 
{

	/***************************************************************************
    * Table name 
    ***************************************************************************/ 
	protected static final String TABLE_NM = "T_PRF_DSARRAY";

	/***************************************************************************
    * Column information
    ***************************************************************************/ 
	private static Hashtable m_colList = new Hashtable();

	/***************************************************************************
	* Column data holders
	***************************************************************************/ 
	protected int m_TimeId;
	/**
	 * Each field's Java type follows the SQL type recorded for the same column in the static
	 * block: int for INTEGER, long for BIGINT and short for the one SMALLINT column. A new
	 * instance starts with Java's zero default in every field; the MIN_VALUE markers appear only
	 * after clear() runs.
	 */
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected int m_NumVols;
	protected long m_BackReadIo;
	protected long m_BackWriteIo;
	protected long m_BackReadKb;
	protected long m_BackWriteKb;
	protected long m_BackReadTime;
	protected long m_BackWriteTime;
	protected long m_FrntReadNrmIo;
	protected long m_FrntWriteNrmIo;
	protected long m_FrntReadSeqIo;
	protected long m_FrntWriteSeqIo;
	protected long m_FrntReadNrmHits;
	protected long m_FrntWriteNrmHits;
	protected long m_FrntReadSeqHits;
	protected long m_FrntWriteSeqHits;
	protected long m_FrntReadKb;
	protected long m_FrntWriteKb;
	protected long m_FrntReadTime;
	protected long m_FrntWriteTime;
	protected long m_FrntD2cNrm;
	protected long m_FrntD2cSeq;
	protected long m_FrntC2d;
	protected long m_FrntDfwNrmIo;
	protected long m_FrntDfwSeqIo;
	protected long m_FrntDelayIo;
	protected long m_FrntRmr;
	protected long m_FrntRmrHits;
	protected long m_FrntQwp;
	/**
	 * The only short field; its column is registered as Types.SMALLINT, and its getter and setter
	 * also use short.
	 */
	protected short m_MUtilPerc;
	protected long m_FrntXrcXfrTrks;
	protected long m_FrntHpfReadIo;
	protected long m_FrntHpfWriteIo;
	/**
	 * Declared last and also handled last in the static block, toString and clear. Adding a column
	 * means adding a field, a name constant, a map entry, a getter, a setter, a toString line and
	 * a clear assignment, so that all of them stay in step.
	 */
	protected int m_DevId;

	/***************************************************************************
    * DBTable Interface Implementation
    ***************************************************************************/  
 
	/***************************************************************************
    * Column names. 
    ***************************************************************************/ 
	public static final String TIME_ID = "TIME_ID";
	/**
	 * Each constant's text is the column name itself and is used twice: as the key in m_colList
	 * and as the label in toString. Changing a constant's value therefore changes both the lookup
	 * key and the printed label.
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String NUM_VOLS = "NUM_VOLS";
	public static final String BACK_READ_IO = "BACK_READ_IO";
	public static final String BACK_WRITE_IO = "BACK_WRITE_IO";
	public static final String BACK_READ_KB = "BACK_READ_KB";
	public static final String BACK_WRITE_KB = "BACK_WRITE_KB";
	public static final String BACK_READ_TIME = "BACK_READ_TIME";
	public static final String BACK_WRITE_TIME = "BACK_WRITE_TIME";
	public static final String FRNT_READ_NRM_IO = "FRNT_READ_NRM_IO";
	public static final String FRNT_WRITE_NRM_IO = "FRNT_WRITE_NRM_IO";
	public static final String FRNT_READ_SEQ_IO = "FRNT_READ_SEQ_IO";
	public static final String FRNT_WRITE_SEQ_IO = "FRNT_WRITE_SEQ_IO";
	public static final String FRNT_READ_NRM_HITS = "FRNT_READ_NRM_HITS";
	public static final String FRNT_WRITE_NRM_HITS = "FRNT_WRITE_NRM_HITS";
	public static final String FRNT_READ_SEQ_HITS = "FRNT_READ_SEQ_HITS";
	public static final String FRNT_WRITE_SEQ_HITS = "FRNT_WRITE_SEQ_HITS";
	public static final String FRNT_READ_KB = "FRNT_READ_KB";
	public static final String FRNT_WRITE_KB = "FRNT_WRITE_KB";
	public static final String FRNT_READ_TIME = "FRNT_READ_TIME";
	public static final String FRNT_WRITE_TIME = "FRNT_WRITE_TIME";
	public static final String FRNT_D2C_NRM = "FRNT_D2C_NRM";
	public static final String FRNT_D2C_SEQ = "FRNT_D2C_SEQ";
	public static final String FRNT_C2D = "FRNT_C2D";
	public static final String FRNT_DFW_NRM_IO = "FRNT_DFW_NRM_IO";
	public static final String FRNT_DFW_SEQ_IO = "FRNT_DFW_SEQ_IO";
	public static final String FRNT_DELAY_IO = "FRNT_DELAY_IO";
	public static final String FRNT_RMR = "FRNT_RMR";
	public static final String FRNT_RMR_HITS = "FRNT_RMR_HITS";
	public static final String FRNT_QWP = "FRNT_QWP";
	public static final String M_UTIL_PERC = "M_UTIL_PERC";
	public static final String FRNT_XRC_XFR_TRKS = "FRNT_XRC_XFR_TRKS";
	public static final String FRNT_HPF_READ_IO = "FRNT_HPF_READ_IO";
	public static final String FRNT_HPF_WRITE_IO = "FRNT_HPF_WRITE_IO";
	public static final String DEV_ID = "DEV_ID";

	/***************************************************************************
    * Column information, keyed by column name
    ***************************************************************************/ 
	static
	{
		// Runs once when the class is initialized, before any of its static methods can be called,
		// so getColumnInfo and getColumns see the full map. Each entry records TABLE_NM as its
		// table, its own column name and a java.sql.Types code.
		ColumnInfo colInfo = new ColumnInfo();
		// Every entry carries TABLE_NM, so a ColumnInfo taken out of the map on its own still
		// names this table.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// Hashtable.put replaces any earlier entry under the same key, so a repeated constant
		// would silently drop the earlier ColumnInfo; the 36 keys used here are all distinct.
		m_colList.put(TIME_ID, colInfo);
		
		// A fresh ColumnInfo is created for each column. Reusing the previous object would leave
		// every key pointing at one instance, and all 36 entries would show the last name and type
		// written.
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
		colInfo.setName(NUM_VOLS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_VOLS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_IO);
		// From BACK_READ_IO onward every column is BIGINT, held in a long field, except
		// M_UTIL_PERC, which is SMALLINT, and DEV_ID, which is INTEGER.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_READ_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_WRITE_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_READ_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_WRITE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_NRM_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_NRM_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_NRM_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_NRM_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_SEQ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_SEQ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_SEQ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_SEQ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_NRM_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_NRM_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_NRM_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_NRM_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_SEQ_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_SEQ_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_SEQ_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_SEQ_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_D2C_NRM);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_D2C_NRM, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_D2C_SEQ);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_D2C_SEQ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_C2D);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_C2D, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DFW_NRM_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_DFW_NRM_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DFW_SEQ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_DFW_SEQ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DELAY_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_DELAY_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_RMR);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_RMR, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_RMR_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_RMR_HITS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_QWP);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_QWP, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_UTIL_PERC);
		// The single SMALLINT entry, matching the short field m_MUtilPerc and its short getter and
		// setter.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_UTIL_PERC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_XRC_XFR_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_XRC_XFR_TRKS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_HPF_READ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_HPF_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_HPF_WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_HPF_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		// DEV_ID is INTEGER, like the first four columns, matching the int field m_DevId.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
	}

	/***************************************************************************
    * getter methods 
    ***************************************************************************/ 
	public int getTimeId()
	{
		// Getters return the stored field with no conversion. After clear() they return their
		// type's MIN_VALUE; getTimeId, for example, then gives Integer.MIN_VALUE, -2147483648.
		return m_TimeId;
	}
	public int getElementId()
	{
		return m_ElementId;
	}
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}
	public int getNumVols()
	{
		return m_NumVols;
	}
	public long getBackReadIo()
	{
		return m_BackReadIo;
	}
	public long getBackWriteIo()
	{
		return m_BackWriteIo;
	}
	public long getBackReadKb()
	{
		return m_BackReadKb;
	}
	public long getBackWriteKb()
	{
		return m_BackWriteKb;
	}
	public long getBackReadTime()
	{
		return m_BackReadTime;
	}
	public long getBackWriteTime()
	{
		return m_BackWriteTime;
	}
	public long getFrntReadNrmIo()
	{
		return m_FrntReadNrmIo;
	}
	public long getFrntWriteNrmIo()
	{
		return m_FrntWriteNrmIo;
	}
	public long getFrntReadSeqIo()
	{
		return m_FrntReadSeqIo;
	}
	public long getFrntWriteSeqIo()
	{
		return m_FrntWriteSeqIo;
	}
	public long getFrntReadNrmHits()
	{
		return m_FrntReadNrmHits;
	}
	public long getFrntWriteNrmHits()
	{
		return m_FrntWriteNrmHits;
	}
	public long getFrntReadSeqHits()
	{
		return m_FrntReadSeqHits;
	}
	public long getFrntWriteSeqHits()
	{
		return m_FrntWriteSeqHits;
	}
	public long getFrntReadKb()
	{
		return m_FrntReadKb;
	}
	public long getFrntWriteKb()
	{
		return m_FrntWriteKb;
	}
	public long getFrntReadTime()
	{
		return m_FrntReadTime;
	}
	public long getFrntWriteTime()
	{
		return m_FrntWriteTime;
	}
	public long getFrntD2cNrm()
	{
		return m_FrntD2cNrm;
	}
	public long getFrntD2cSeq()
	{
		return m_FrntD2cSeq;
	}
	public long getFrntC2d()
	{
		return m_FrntC2d;
	}
	public long getFrntDfwNrmIo()
	{
		return m_FrntDfwNrmIo;
	}
	public long getFrntDfwSeqIo()
	{
		return m_FrntDfwSeqIo;
	}
	public long getFrntDelayIo()
	{
		return m_FrntDelayIo;
	}
	public long getFrntRmr()
	{
		return m_FrntRmr;
	}
	public long getFrntRmrHits()
	{
		return m_FrntRmrHits;
	}
	public long getFrntQwp()
	{
		return m_FrntQwp;
	}
	/**
	 * Returns a short; after clear() this is Short.MIN_VALUE, -32768.
	 */
	public short getMUtilPerc()
	{
		return m_MUtilPerc;
	}
	public long getFrntXrcXfrTrks()
	{
		return m_FrntXrcXfrTrks;
	}
	public long getFrntHpfReadIo()
	{
		return m_FrntHpfReadIo;
	}
	public long getFrntHpfWriteIo()
	{
		return m_FrntHpfWriteIo;
	}
	public int getDevId()
	{
		return m_DevId;
	}

	/***************************************************************************
    * setter methods 
    ***************************************************************************/ 
	public void setTimeId(int TimeId)
	{
		// Setters store the argument unchanged, with no range or sign check. Any value is
		// accepted, including the MIN_VALUE that clear() uses as its reset marker.
		m_TimeId = TimeId;
	}
	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}
	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}
	public void setNumVols(int NumVols)
	{
		m_NumVols = NumVols;
	}
	public void setBackReadIo(long BackReadIo)
	{
		m_BackReadIo = BackReadIo;
	}
	public void setBackWriteIo(long BackWriteIo)
	{
		m_BackWriteIo = BackWriteIo;
	}
	public void setBackReadKb(long BackReadKb)
	{
		m_BackReadKb = BackReadKb;
	}
	public void setBackWriteKb(long BackWriteKb)
	{
		m_BackWriteKb = BackWriteKb;
	}
	public void setBackReadTime(long BackReadTime)
	{
		m_BackReadTime = BackReadTime;
	}
	public void setBackWriteTime(long BackWriteTime)
	{
		m_BackWriteTime = BackWriteTime;
	}
	public void setFrntReadNrmIo(long FrntReadNrmIo)
	{
		m_FrntReadNrmIo = FrntReadNrmIo;
	}
	public void setFrntWriteNrmIo(long FrntWriteNrmIo)
	{
		m_FrntWriteNrmIo = FrntWriteNrmIo;
	}
	public void setFrntReadSeqIo(long FrntReadSeqIo)
	{
		m_FrntReadSeqIo = FrntReadSeqIo;
	}
	public void setFrntWriteSeqIo(long FrntWriteSeqIo)
	{
		m_FrntWriteSeqIo = FrntWriteSeqIo;
	}
	public void setFrntReadNrmHits(long FrntReadNrmHits)
	{
		m_FrntReadNrmHits = FrntReadNrmHits;
	}
	public void setFrntWriteNrmHits(long FrntWriteNrmHits)
	{
		m_FrntWriteNrmHits = FrntWriteNrmHits;
	}
	public void setFrntReadSeqHits(long FrntReadSeqHits)
	{
		m_FrntReadSeqHits = FrntReadSeqHits;
	}
	public void setFrntWriteSeqHits(long FrntWriteSeqHits)
	{
		m_FrntWriteSeqHits = FrntWriteSeqHits;
	}
	public void setFrntReadKb(long FrntReadKb)
	{
		m_FrntReadKb = FrntReadKb;
	}
	public void setFrntWriteKb(long FrntWriteKb)
	{
		m_FrntWriteKb = FrntWriteKb;
	}
	public void setFrntReadTime(long FrntReadTime)
	{
		m_FrntReadTime = FrntReadTime;
	}
	public void setFrntWriteTime(long FrntWriteTime)
	{
		m_FrntWriteTime = FrntWriteTime;
	}
	public void setFrntD2cNrm(long FrntD2cNrm)
	{
		m_FrntD2cNrm = FrntD2cNrm;
	}
	public void setFrntD2cSeq(long FrntD2cSeq)
	{
		m_FrntD2cSeq = FrntD2cSeq;
	}
	public void setFrntC2d(long FrntC2d)
	{
		m_FrntC2d = FrntC2d;
	}
	public void setFrntDfwNrmIo(long FrntDfwNrmIo)
	{
		m_FrntDfwNrmIo = FrntDfwNrmIo;
	}
	public void setFrntDfwSeqIo(long FrntDfwSeqIo)
	{
		m_FrntDfwSeqIo = FrntDfwSeqIo;
	}
	public void setFrntDelayIo(long FrntDelayIo)
	{
		m_FrntDelayIo = FrntDelayIo;
	}
	public void setFrntRmr(long FrntRmr)
	{
		m_FrntRmr = FrntRmr;
	}
	public void setFrntRmrHits(long FrntRmrHits)
	{
		m_FrntRmrHits = FrntRmrHits;
	}
	public void setFrntQwp(long FrntQwp)
	{
		m_FrntQwp = FrntQwp;
	}
	/**
	 * Takes a short, so a caller holding an int must narrow it first; a cast such as (short)40000
	 * wraps to -25536 before the value reaches this field.
	 */
	public void setMUtilPerc(short MUtilPerc)
	{
		m_MUtilPerc = MUtilPerc;
	}
	public void setFrntXrcXfrTrks(long FrntXrcXfrTrks)
	{
		m_FrntXrcXfrTrks = FrntXrcXfrTrks;
	}
	public void setFrntHpfReadIo(long FrntHpfReadIo)
	{
		m_FrntHpfReadIo = FrntHpfReadIo;
	}
	public void setFrntHpfWriteIo(long FrntHpfWriteIo)
	{
		m_FrntHpfWriteIo = FrntHpfWriteIo;
	}
	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}

    /***************************************************************************
    * Returns a string representation of this object's properties  
    ***************************************************************************/ 
    public String toString ()
    {
    	// Builds the text through the getters, one line per column: the column name, a colon, two
    	// tabs, the value and a newline. For example, a row with TIME_ID 42 begins with the line
    	// TIME_ID:, two tabs, then 42. After clear() the same line shows -2147483648. The buffer
    	// is local, so each call builds its own string.
    	StringBuffer output = new StringBuffer();
    	// The label is the column constant, so the output shows database column names, not Java
    	// field names.
    	output.append(TIME_ID + ":\t\t" );
        output.append(getTimeId());
        output.append("\n");
    	output.append(ELEMENT_ID + ":\t\t" );
        output.append(getElementId());
        output.append("\n");
    	output.append(INTERVAL_LEN + ":\t\t" );
        output.append(getIntervalLen());
        output.append("\n");
    	output.append(NUM_VOLS + ":\t\t" );
        output.append(getNumVols());
        output.append("\n");
    	output.append(BACK_READ_IO + ":\t\t" );
        output.append(getBackReadIo());
        output.append("\n");
    	output.append(BACK_WRITE_IO + ":\t\t" );
        output.append(getBackWriteIo());
        output.append("\n");
    	output.append(BACK_READ_KB + ":\t\t" );
        output.append(getBackReadKb());
        output.append("\n");
    	output.append(BACK_WRITE_KB + ":\t\t" );
        output.append(getBackWriteKb());
        output.append("\n");
    	output.append(BACK_READ_TIME + ":\t\t" );
        output.append(getBackReadTime());
        output.append("\n");
    	output.append(BACK_WRITE_TIME + ":\t\t" );
        output.append(getBackWriteTime());
        output.append("\n");
    	output.append(FRNT_READ_NRM_IO + ":\t\t" );
        output.append(getFrntReadNrmIo());
        output.append("\n");
    	output.append(FRNT_WRITE_NRM_IO + ":\t\t" );
        output.append(getFrntWriteNrmIo());
        output.append("\n");
    	output.append(FRNT_READ_SEQ_IO + ":\t\t" );
        output.append(getFrntReadSeqIo());
        output.append("\n");
    	output.append(FRNT_WRITE_SEQ_IO + ":\t\t" );
        output.append(getFrntWriteSeqIo());
        output.append("\n");
    	output.append(FRNT_READ_NRM_HITS + ":\t\t" );
        output.append(getFrntReadNrmHits());
        output.append("\n");
    	output.append(FRNT_WRITE_NRM_HITS + ":\t\t" );
        output.append(getFrntWriteNrmHits());
        output.append("\n");
    	output.append(FRNT_READ_SEQ_HITS + ":\t\t" );
        output.append(getFrntReadSeqHits());
        output.append("\n");
    	output.append(FRNT_WRITE_SEQ_HITS + ":\t\t" );
        output.append(getFrntWriteSeqHits());
        output.append("\n");
    	output.append(FRNT_READ_KB + ":\t\t" );
        output.append(getFrntReadKb());
        output.append("\n");
    	output.append(FRNT_WRITE_KB + ":\t\t" );
        output.append(getFrntWriteKb());
        output.append("\n");
    	output.append(FRNT_READ_TIME + ":\t\t" );
        output.append(getFrntReadTime());
        output.append("\n");
    	output.append(FRNT_WRITE_TIME + ":\t\t" );
        output.append(getFrntWriteTime());
        output.append("\n");
    	output.append(FRNT_D2C_NRM + ":\t\t" );
        output.append(getFrntD2cNrm());
        output.append("\n");
    	output.append(FRNT_D2C_SEQ + ":\t\t" );
        output.append(getFrntD2cSeq());
        output.append("\n");
    	output.append(FRNT_C2D + ":\t\t" );
        output.append(getFrntC2d());
        output.append("\n");
    	output.append(FRNT_DFW_NRM_IO + ":\t\t" );
        output.append(getFrntDfwNrmIo());
        output.append("\n");
    	output.append(FRNT_DFW_SEQ_IO + ":\t\t" );
        output.append(getFrntDfwSeqIo());
        output.append("\n");
    	output.append(FRNT_DELAY_IO + ":\t\t" );
        output.append(getFrntDelayIo());
        output.append("\n");
    	output.append(FRNT_RMR + ":\t\t" );
        output.append(getFrntRmr());
        output.append("\n");
    	output.append(FRNT_RMR_HITS + ":\t\t" );
        output.append(getFrntRmrHits());
        output.append("\n");
    	output.append(FRNT_QWP + ":\t\t" );
        output.append(getFrntQwp());
        output.append("\n");
    	output.append(M_UTIL_PERC + ":\t\t" );
        // The short from getMUtilPerc widens to int for StringBuffer.append, because append has no
        // short overload; it prints as a plain signed number.
        output.append(getMUtilPerc());
        output.append("\n");
    	output.append(FRNT_XRC_XFR_TRKS + ":\t\t" );
        output.append(getFrntXrcXfrTrks());
        output.append("\n");
    	output.append(FRNT_HPF_READ_IO + ":\t\t" );
        output.append(getFrntHpfReadIo());
        output.append("\n");
    	output.append(FRNT_HPF_WRITE_IO + ":\t\t" );
        output.append(getFrntHpfWriteIo());
        output.append("\n");
    	output.append(DEV_ID + ":\t\t" );
        output.append(getDevId());
        output.append("\n");
        // The result ends with a newline after DEV_ID, so several rows printed one after another
        // still give one column per line.
        return output.toString();
    }
    
    /***************************************************************************
    * Clears class members 
    ***************************************************************************/ 
    public void clear()
    {
    	// Sets every field to the smallest value of its type rather than to zero, so a real count
    	// of 0 can be told apart from a field that was reset. It covers all 36 fields in
    	// declaration order; a field missed here would keep its value from the previous row.
    	m_TimeId = Integer.MIN_VALUE;
    	m_ElementId = Integer.MIN_VALUE;
    	m_IntervalLen = Integer.MIN_VALUE;
    	m_NumVols = Integer.MIN_VALUE;
    	m_BackReadIo = Long.MIN_VALUE;
    	m_BackWriteIo = Long.MIN_VALUE;
    	m_BackReadKb = Long.MIN_VALUE;
    	m_BackWriteKb = Long.MIN_VALUE;
    	m_BackReadTime = Long.MIN_VALUE;
    	m_BackWriteTime = Long.MIN_VALUE;
    	m_FrntReadNrmIo = Long.MIN_VALUE;
    	m_FrntWriteNrmIo = Long.MIN_VALUE;
    	m_FrntReadSeqIo = Long.MIN_VALUE;
    	m_FrntWriteSeqIo = Long.MIN_VALUE;
    	m_FrntReadNrmHits = Long.MIN_VALUE;
    	m_FrntWriteNrmHits = Long.MIN_VALUE;
    	m_FrntReadSeqHits = Long.MIN_VALUE;
    	m_FrntWriteSeqHits = Long.MIN_VALUE;
    	m_FrntReadKb = Long.MIN_VALUE;
    	m_FrntWriteKb = Long.MIN_VALUE;
    	m_FrntReadTime = Long.MIN_VALUE;
    	m_FrntWriteTime = Long.MIN_VALUE;
    	m_FrntD2cNrm = Long.MIN_VALUE;
    	m_FrntD2cSeq = Long.MIN_VALUE;
    	m_FrntC2d = Long.MIN_VALUE;
    	m_FrntDfwNrmIo = Long.MIN_VALUE;
    	m_FrntDfwSeqIo = Long.MIN_VALUE;
    	m_FrntDelayIo = Long.MIN_VALUE;
    	m_FrntRmr = Long.MIN_VALUE;
    	m_FrntRmrHits = Long.MIN_VALUE;
    	m_FrntQwp = Long.MIN_VALUE;
    	// Uses Short.MIN_VALUE because this field is a short; Integer.MIN_VALUE would not fit
    	// without a narrowing cast.
    	m_MUtilPerc = Short.MIN_VALUE;
    	m_FrntXrcXfrTrks = Long.MIN_VALUE;
    	m_FrntHpfReadIo = Long.MIN_VALUE;
    	m_FrntHpfWriteIo = Long.MIN_VALUE;
    	m_DevId = Integer.MIN_VALUE;
    }
    
    /***************************************************************************
    * Return the table name
    ***************************************************************************/
	public static String getTablename()
	{
    	// Static, so the table name is available without an instance; it is the same TABLE_NM that
    	// each ColumnInfo in the map carries.
    	return TABLE_NM;
	}

    /***************************************************************************
    * Return ColumnInfo for a column name
    ***************************************************************************/
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Looks up an exact, case-sensitive column name. getColumnInfo("DEV_ID") gives the entry
		// with table T_PRF_DSARRAY, name DEV_ID and type Types.INTEGER. getColumnInfo("dev_id"),
		// or any other unknown name, gives null. A null name makes Hashtable.get throw
		// NullPointerException. The returned object is the one held in m_colList, so changing it
		// changes what every later caller sees.
		return (ColumnInfo)m_colList.get(colName);
	}
	
    /***************************************************************************
    * Return a copy of the ColumnInfo map for this table
    ***************************************************************************/
	public static Hashtable getColumns()
	{
		// Hashtable.clone makes a shallow copy. Callers can add or remove entries in the result
		// without touching m_colList, but the ColumnInfo values are the same objects that the
		// shared map holds. Each call builds a new 36-entry copy.
		return (Hashtable)m_colList.clone();
	}
}
