/*
 * Holds the values of one row as a mutable object: 48 typed fields, each with a getter and setter,
 * mirror the 48 column-name constants. A static block fills one shared Hashtable with a ColumnInfo
 * per column, keyed by the same constants and carrying the table name and a java.sql.Types code,
 * so callers can read column metadata by name without an instance. A new object starts with every
 * field at the Java default of zero; clear resets the fields to per-type minimum markers instead.
 * toString reads every field through its getter in column order, so the printed order matches the
 * constant order. The class is abstract and extends DBTable, so rows exist only as subclass
 * instances.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfTDspoolTable extends DBTable
{

	// The database table name
	protected static final java.lang.String TABLE_NM = "T_PRF_T_DSPOOL";

	// /////////////////////////////////////////////////////////////////////////
	// Column names (upper case)
	// /////////////////////////////////////////////////////////////////////////

	public static final java.lang.String TIME_ID = "TIME_ID";
	/**
	 * Like TIME_ID above, each name constant is used in three places: as the ColumnInfo name, as
	 * the key into m_colList, and as the label written by toString. Keys match exactly, so a
	 * lookup must use the upper-case spelling; getColumnInfo("time_id") returns null.
	 */
	public static final java.lang.String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final java.lang.String DEV_ID = "DEV_ID";
	public static final java.lang.String ELEMENT_ID = "ELEMENT_ID";
	public static final java.lang.String INTERVAL_LEN = "INTERVAL_LEN";
	public static final java.lang.String ZONE = "ZONE";
	public static final java.lang.String SAMPLE_TIME = "SAMPLE_TIME";
	public static final java.lang.String SAMPLE_NUM = "SAMPLE_NUM";
	public static final java.lang.String REC_ID = "REC_ID";
	public static final java.lang.String NUM_ARRAYS = "NUM_ARRAYS";
	public static final java.lang.String NUM_VOLS = "NUM_VOLS";
	/**
	 * The constants from here through FRNT_HPF_WRITE_IO are registered as Types.DOUBLE and backed
	 * by double fields. The M_ constants that follow are registered as Types.INTEGER again.
	 */
	public static final java.lang.String BACK_READ_IO = "BACK_READ_IO";
	public static final java.lang.String BACK_WRITE_IO = "BACK_WRITE_IO";
	public static final java.lang.String BACK_READ_KB = "BACK_READ_KB";
	public static final java.lang.String BACK_WRITE_KB = "BACK_WRITE_KB";
	public static final java.lang.String BACK_READ_TIME = "BACK_READ_TIME";
	public static final java.lang.String BACK_WRITE_TIME = "BACK_WRITE_TIME";
	public static final java.lang.String FRNT_READ_NRM_IO = "FRNT_READ_NRM_IO";
	public static final java.lang.String FRNT_WRITE_NRM_IO = "FRNT_WRITE_NRM_IO";
	public static final java.lang.String FRNT_READ_SEQ_IO = "FRNT_READ_SEQ_IO";
	public static final java.lang.String FRNT_WRITE_SEQ_IO = "FRNT_WRITE_SEQ_IO";
	public static final java.lang.String FRNT_READ_NRM_HITS = "FRNT_READ_NRM_HITS";
	public static final java.lang.String FRNT_WRITE_NRM_HITS = "FRNT_WRITE_NRM_HITS";
	public static final java.lang.String FRNT_READ_SEQ_HITS = "FRNT_READ_SEQ_HITS";
	public static final java.lang.String FRNT_WRITE_SEQ_HITS = "FRNT_WRITE_SEQ_HITS";
	public static final java.lang.String FRNT_READ_KB = "FRNT_READ_KB";
	public static final java.lang.String FRNT_WRITE_KB = "FRNT_WRITE_KB";
	public static final java.lang.String FRNT_READ_TIME = "FRNT_READ_TIME";
	public static final java.lang.String FRNT_WRITE_TIME = "FRNT_WRITE_TIME";
	public static final java.lang.String FRNT_D2C_NRM = "FRNT_D2C_NRM";
	public static final java.lang.String FRNT_D2C_SEQ = "FRNT_D2C_SEQ";
	public static final java.lang.String FRNT_C2D = "FRNT_C2D";
	public static final java.lang.String FRNT_DFW_NRM_IO = "FRNT_DFW_NRM_IO";
	public static final java.lang.String FRNT_DFW_SEQ_IO = "FRNT_DFW_SEQ_IO";
	public static final java.lang.String FRNT_DELAY_IO = "FRNT_DELAY_IO";
	public static final java.lang.String FRNT_RMR = "FRNT_RMR";
	public static final java.lang.String FRNT_RMR_HITS = "FRNT_RMR_HITS";
	public static final java.lang.String FRNT_QWP = "FRNT_QWP";
	public static final java.lang.String FRNT_XRC_XFR_TRKS = "FRNT_XRC_XFR_TRKS";
	public static final java.lang.String FRNT_HPF_READ_IO = "FRNT_HPF_READ_IO";
	public static final java.lang.String FRNT_HPF_WRITE_IO = "FRNT_HPF_WRITE_IO";
	public static final java.lang.String M_HA_UTIL = "M_HA_UTIL";
	public static final java.lang.String M_SMP_UTIL = "M_SMP_UTIL";
	public static final java.lang.String M_BUS_UTIL = "M_BUS_UTIL";
	public static final java.lang.String M_DA_UTIL = "M_DA_UTIL";
	public static final java.lang.String M_HDD_UTIL = "M_HDD_UTIL";
	public static final java.lang.String M_SSD_UTIL = "M_SSD_UTIL";
	public static final java.lang.String M_ACTIVITY = "M_ACTIVITY";


	// /////////////////////////////////////////////////////////////////////////
	// Static
	// /////////////////////////////////////////////////////////////////////////

	private static Hashtable m_colList = new Hashtable();

	/**
	 * Runs once, when the class is initialised, before any static method or constructor of this
	 * class can reach m_colList, so getColumnInfo and getColumns see all 48 entries. Each block
	 * repeats the same steps: create a ColumnInfo, set the table name, the column name and the
	 * JDBC type code, then put it under the column constant. A new column needs a constant, a
	 * block here, a field, two accessors, a toString entry and a clear line; the Hashtable keeps
	 * no order, so column order only shows in toString.
	 */
	static 
	{
		// One local is reused for every column, but each block assigns a fresh ColumnInfo before
		// setting it, so no two entries share an object.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// Hashtable.put replaces an earlier entry under the same key, so a repeated constant would
		// leave one entry where two were meant; the 48 keys used here are all distinct.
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
		// ZONE, SAMPLE_TIME, SAMPLE_NUM and NUM_ARRAYS are the four SMALLINT columns. Their fields
		// and accessors use short to match, and clear resets them to Short.MIN_VALUE.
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
		colInfo.setName(NUM_ARRAYS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_ARRAYS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VOLS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_VOLS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_IO);
		// First of the DOUBLE registrations; every BACK_ and FRNT_ column is registered this way
		// and maps to a double field.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BACK_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BACK_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BACK_READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BACK_WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BACK_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BACK_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_NRM_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_READ_NRM_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_NRM_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_WRITE_NRM_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_SEQ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_READ_SEQ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_SEQ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_WRITE_SEQ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_NRM_HITS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_READ_NRM_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_NRM_HITS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_WRITE_NRM_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_SEQ_HITS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_READ_SEQ_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_SEQ_HITS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_WRITE_SEQ_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_D2C_NRM);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_D2C_NRM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_D2C_SEQ);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_D2C_SEQ, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_C2D);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_C2D, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DFW_NRM_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_DFW_NRM_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DFW_SEQ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_DFW_SEQ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DELAY_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_DELAY_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_RMR);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_RMR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_RMR_HITS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_RMR_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_QWP);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_QWP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_XRC_XFR_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_XRC_XFR_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_HPF_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_HPF_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_HPF_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRNT_HPF_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_HA_UTIL);
		// The seven M_ columns are INTEGER, matching the int fields m_MHaUtil through m_MActivity.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_HA_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SMP_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_SMP_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_BUS_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_BUS_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_DA_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_DA_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_HDD_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_HDD_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SSD_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_SSD_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_ACTIVITY);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_ACTIVITY, colInfo);
	}

	// /////////////////////////////////////////////////////////////////////////
	// Members
	// /////////////////////////////////////////////////////////////////////////


	protected int m_TimeId;
	/**
	 * Together with m_TimeId, each field holds one column value, and its Java type follows the
	 * Types code registered for that column: int for INTEGER, short for SMALLINT, double for
	 * DOUBLE. Changing one without the other makes the metadata disagree with what the accessors
	 * carry.
	 */
	protected int m_SnapshotId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * A short field holds only -32768 to 32767, and the setters take short, so a caller with an
	 * int value must cast, and the cast wraps without error; 40000 cast to short becomes -25536.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected int m_RecId;
	protected short m_NumArrays;
	protected int m_NumVols;
	/**
	 * Each BACK_ and FRNT_ value is held as a double, matching its DOUBLE registration; the
	 * accessors neither round nor check for NaN or negative values.
	 */
	protected double m_BackReadIo;
	protected double m_BackWriteIo;
	protected double m_BackReadKb;
	protected double m_BackWriteKb;
	protected double m_BackReadTime;
	protected double m_BackWriteTime;
	protected double m_FrntReadNrmIo;
	protected double m_FrntWriteNrmIo;
	protected double m_FrntReadSeqIo;
	protected double m_FrntWriteSeqIo;
	protected double m_FrntReadNrmHits;
	protected double m_FrntWriteNrmHits;
	protected double m_FrntReadSeqHits;
	protected double m_FrntWriteSeqHits;
	protected double m_FrntReadKb;
	protected double m_FrntWriteKb;
	protected double m_FrntReadTime;
	protected double m_FrntWriteTime;
	protected double m_FrntD2cNrm;
	protected double m_FrntD2cSeq;
	protected double m_FrntC2d;
	protected double m_FrntDfwNrmIo;
	protected double m_FrntDfwSeqIo;
	protected double m_FrntDelayIo;
	protected double m_FrntRmr;
	protected double m_FrntRmrHits;
	protected double m_FrntQwp;
	protected double m_FrntXrcXfrTrks;
	protected double m_FrntHpfReadIo;
	protected double m_FrntHpfWriteIo;
	/**
	 * The M_ fields are int, matching their INTEGER registration, and come last in the field list
	 * just as their constants come last.
	 */
	protected int m_MHaUtil;
	protected int m_MSmpUtil;
	protected int m_MBusUtil;
	protected int m_MDaUtil;
	protected int m_MHddUtil;
	protected int m_MSsdUtil;
	protected int m_MActivity;

	/**
	 * Does no work: every field starts at the Java default of 0 or 0.0, not at the markers clear
	 * writes, so a new object and a cleared one print different values in toString.
	 */
	public TPrfTDspoolTable()
	{
	}

	// /////////////////////////////////////////////////////////////////////////
	// Read Methods - allow the column's data to be accessed
	// /////////////////////////////////////////////////////////////////////////


	public int getTimeId()
	{
		// Every getter and setter in this class is plain field access with no checks or
		// conversion; since all fields are primitives there is no null case, and a getter returns
		// exactly what its setter last stored.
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

	public int getRecId()
	{
		return m_RecId;
	}

	public short getNumArrays()
	{
		return m_NumArrays;
	}

	public int getNumVols()
	{
		return m_NumVols;
	}

	public double getBackReadIo()
	{
		return m_BackReadIo;
	}

	public double getBackWriteIo()
	{
		return m_BackWriteIo;
	}

	public double getBackReadKb()
	{
		return m_BackReadKb;
	}

	public double getBackWriteKb()
	{
		return m_BackWriteKb;
	}

	public double getBackReadTime()
	{
		return m_BackReadTime;
	}

	public double getBackWriteTime()
	{
		return m_BackWriteTime;
	}

	public double getFrntReadNrmIo()
	{
		return m_FrntReadNrmIo;
	}

	public double getFrntWriteNrmIo()
	{
		return m_FrntWriteNrmIo;
	}

	public double getFrntReadSeqIo()
	{
		return m_FrntReadSeqIo;
	}

	public double getFrntWriteSeqIo()
	{
		return m_FrntWriteSeqIo;
	}

	public double getFrntReadNrmHits()
	{
		return m_FrntReadNrmHits;
	}

	public double getFrntWriteNrmHits()
	{
		return m_FrntWriteNrmHits;
	}

	public double getFrntReadSeqHits()
	{
		return m_FrntReadSeqHits;
	}

	public double getFrntWriteSeqHits()
	{
		return m_FrntWriteSeqHits;
	}

	public double getFrntReadKb()
	{
		return m_FrntReadKb;
	}

	public double getFrntWriteKb()
	{
		return m_FrntWriteKb;
	}

	public double getFrntReadTime()
	{
		return m_FrntReadTime;
	}

	public double getFrntWriteTime()
	{
		return m_FrntWriteTime;
	}

	public double getFrntD2cNrm()
	{
		return m_FrntD2cNrm;
	}

	public double getFrntD2cSeq()
	{
		return m_FrntD2cSeq;
	}

	public double getFrntC2d()
	{
		return m_FrntC2d;
	}

	public double getFrntDfwNrmIo()
	{
		return m_FrntDfwNrmIo;
	}

	public double getFrntDfwSeqIo()
	{
		return m_FrntDfwSeqIo;
	}

	public double getFrntDelayIo()
	{
		return m_FrntDelayIo;
	}

	public double getFrntRmr()
	{
		return m_FrntRmr;
	}

	public double getFrntRmrHits()
	{
		return m_FrntRmrHits;
	}

	public double getFrntQwp()
	{
		return m_FrntQwp;
	}

	public double getFrntXrcXfrTrks()
	{
		return m_FrntXrcXfrTrks;
	}

	public double getFrntHpfReadIo()
	{
		return m_FrntHpfReadIo;
	}

	public double getFrntHpfWriteIo()
	{
		return m_FrntHpfWriteIo;
	}

	public int getMHaUtil()
	{
		return m_MHaUtil;
	}

	public int getMSmpUtil()
	{
		return m_MSmpUtil;
	}

	public int getMBusUtil()
	{
		return m_MBusUtil;
	}

	public int getMDaUtil()
	{
		return m_MDaUtil;
	}

	public int getMHddUtil()
	{
		return m_MHddUtil;
	}

	public int getMSsdUtil()
	{
		return m_MSsdUtil;
	}

	public int getMActivity()
	{
		return m_MActivity;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Write Methods - allow the column's data to be modified
	// /////////////////////////////////////////////////////////////////////////


	public void setTimeId(int TimeId)
	{
		// Setters store any value in the field's type without range checks. Passing the same
		// MIN_VALUE that clear writes leaves the field indistinguishable from a cleared one.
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
		// Takes short like its field, so a caller holding an int needs a cast at the call site.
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

	public void setNumArrays(short NumArrays)
	{
		m_NumArrays = NumArrays;
	}

	public void setNumVols(int NumVols)
	{
		m_NumVols = NumVols;
	}

	public void setBackReadIo(double BackReadIo)
	{
		m_BackReadIo = BackReadIo;
	}

	public void setBackWriteIo(double BackWriteIo)
	{
		m_BackWriteIo = BackWriteIo;
	}

	public void setBackReadKb(double BackReadKb)
	{
		m_BackReadKb = BackReadKb;
	}

	public void setBackWriteKb(double BackWriteKb)
	{
		m_BackWriteKb = BackWriteKb;
	}

	public void setBackReadTime(double BackReadTime)
	{
		m_BackReadTime = BackReadTime;
	}

	public void setBackWriteTime(double BackWriteTime)
	{
		m_BackWriteTime = BackWriteTime;
	}

	public void setFrntReadNrmIo(double FrntReadNrmIo)
	{
		m_FrntReadNrmIo = FrntReadNrmIo;
	}

	public void setFrntWriteNrmIo(double FrntWriteNrmIo)
	{
		m_FrntWriteNrmIo = FrntWriteNrmIo;
	}

	public void setFrntReadSeqIo(double FrntReadSeqIo)
	{
		m_FrntReadSeqIo = FrntReadSeqIo;
	}

	public void setFrntWriteSeqIo(double FrntWriteSeqIo)
	{
		m_FrntWriteSeqIo = FrntWriteSeqIo;
	}

	public void setFrntReadNrmHits(double FrntReadNrmHits)
	{
		m_FrntReadNrmHits = FrntReadNrmHits;
	}

	public void setFrntWriteNrmHits(double FrntWriteNrmHits)
	{
		m_FrntWriteNrmHits = FrntWriteNrmHits;
	}

	public void setFrntReadSeqHits(double FrntReadSeqHits)
	{
		m_FrntReadSeqHits = FrntReadSeqHits;
	}

	public void setFrntWriteSeqHits(double FrntWriteSeqHits)
	{
		m_FrntWriteSeqHits = FrntWriteSeqHits;
	}

	public void setFrntReadKb(double FrntReadKb)
	{
		m_FrntReadKb = FrntReadKb;
	}

	public void setFrntWriteKb(double FrntWriteKb)
	{
		m_FrntWriteKb = FrntWriteKb;
	}

	public void setFrntReadTime(double FrntReadTime)
	{
		m_FrntReadTime = FrntReadTime;
	}

	public void setFrntWriteTime(double FrntWriteTime)
	{
		m_FrntWriteTime = FrntWriteTime;
	}

	public void setFrntD2cNrm(double FrntD2cNrm)
	{
		m_FrntD2cNrm = FrntD2cNrm;
	}

	public void setFrntD2cSeq(double FrntD2cSeq)
	{
		m_FrntD2cSeq = FrntD2cSeq;
	}

	public void setFrntC2d(double FrntC2d)
	{
		m_FrntC2d = FrntC2d;
	}

	public void setFrntDfwNrmIo(double FrntDfwNrmIo)
	{
		m_FrntDfwNrmIo = FrntDfwNrmIo;
	}

	public void setFrntDfwSeqIo(double FrntDfwSeqIo)
	{
		m_FrntDfwSeqIo = FrntDfwSeqIo;
	}

	public void setFrntDelayIo(double FrntDelayIo)
	{
		m_FrntDelayIo = FrntDelayIo;
	}

	public void setFrntRmr(double FrntRmr)
	{
		m_FrntRmr = FrntRmr;
	}

	public void setFrntRmrHits(double FrntRmrHits)
	{
		m_FrntRmrHits = FrntRmrHits;
	}

	public void setFrntQwp(double FrntQwp)
	{
		m_FrntQwp = FrntQwp;
	}

	public void setFrntXrcXfrTrks(double FrntXrcXfrTrks)
	{
		m_FrntXrcXfrTrks = FrntXrcXfrTrks;
	}

	public void setFrntHpfReadIo(double FrntHpfReadIo)
	{
		m_FrntHpfReadIo = FrntHpfReadIo;
	}

	public void setFrntHpfWriteIo(double FrntHpfWriteIo)
	{
		m_FrntHpfWriteIo = FrntHpfWriteIo;
	}

	public void setMHaUtil(int MHaUtil)
	{
		m_MHaUtil = MHaUtil;
	}

	public void setMSmpUtil(int MSmpUtil)
	{
		m_MSmpUtil = MSmpUtil;
	}

	public void setMBusUtil(int MBusUtil)
	{
		m_MBusUtil = MBusUtil;
	}

	public void setMDaUtil(int MDaUtil)
	{
		m_MDaUtil = MDaUtil;
	}

	public void setMHddUtil(int MHddUtil)
	{
		m_MHddUtil = MHddUtil;
	}

	public void setMSsdUtil(int MSsdUtil)
	{
		m_MSsdUtil = MSsdUtil;
	}

	public void setMActivity(int MActivity)
	{
		m_MActivity = MActivity;
	}


	public java.lang.String toString()
	{
		// The buffer is local to this call, so nothing else touches it while the text is built; it
		// is turned into a String once at the end.
		StringBuffer output = new StringBuffer();

		// Each column adds one line of the form name, colon, two tabs, value, newline; a TIME_ID
		// of 42 appends "TIME_ID:\t\t42\n". Values come through the public getters, so a subclass
		// that overrides a getter changes what is printed here.
		output.append(TIME_ID + ":\t\t");
		output.append(getTimeId());
		output.append("\n");

		output.append(SNAPSHOT_ID + ":\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append(DEV_ID + ":\t\t");
		output.append(getDevId());
		output.append("\n");

		output.append(ELEMENT_ID + ":\t\t");
		output.append(getElementId());
		output.append("\n");

		output.append(INTERVAL_LEN + ":\t\t");
		output.append(getIntervalLen());
		output.append("\n");

		output.append(ZONE + ":\t\t");
		// StringBuffer has no short overload, so the short widens to int and prints as a plain
		// decimal; a cleared ZONE prints -32768.
		output.append(getZone());
		output.append("\n");

		output.append(SAMPLE_TIME + ":\t\t");
		output.append(getSampleTime());
		output.append("\n");

		output.append(SAMPLE_NUM + ":\t\t");
		output.append(getSampleNum());
		output.append("\n");

		output.append(REC_ID + ":\t\t");
		output.append(getRecId());
		output.append("\n");

		output.append(NUM_ARRAYS + ":\t\t");
		output.append(getNumArrays());
		output.append("\n");

		output.append(NUM_VOLS + ":\t\t");
		output.append(getNumVols());
		output.append("\n");

		output.append(BACK_READ_IO + ":\t\t");
		// Doubles go through the double overload, which formats with Double.toString: 12.5 prints
		// as 12.5, zero as 0.0, and 10000000 as 1.0E7.
		output.append(getBackReadIo());
		output.append("\n");

		output.append(BACK_WRITE_IO + ":\t\t");
		output.append(getBackWriteIo());
		output.append("\n");

		output.append(BACK_READ_KB + ":\t\t");
		output.append(getBackReadKb());
		output.append("\n");

		output.append(BACK_WRITE_KB + ":\t\t");
		output.append(getBackWriteKb());
		output.append("\n");

		output.append(BACK_READ_TIME + ":\t\t");
		output.append(getBackReadTime());
		output.append("\n");

		output.append(BACK_WRITE_TIME + ":\t\t");
		output.append(getBackWriteTime());
		output.append("\n");

		output.append(FRNT_READ_NRM_IO + ":\t\t");
		output.append(getFrntReadNrmIo());
		output.append("\n");

		output.append(FRNT_WRITE_NRM_IO + ":\t\t");
		output.append(getFrntWriteNrmIo());
		output.append("\n");

		output.append(FRNT_READ_SEQ_IO + ":\t\t");
		output.append(getFrntReadSeqIo());
		output.append("\n");

		output.append(FRNT_WRITE_SEQ_IO + ":\t\t");
		output.append(getFrntWriteSeqIo());
		output.append("\n");

		output.append(FRNT_READ_NRM_HITS + ":\t\t");
		output.append(getFrntReadNrmHits());
		output.append("\n");

		output.append(FRNT_WRITE_NRM_HITS + ":\t\t");
		output.append(getFrntWriteNrmHits());
		output.append("\n");

		output.append(FRNT_READ_SEQ_HITS + ":\t\t");
		output.append(getFrntReadSeqHits());
		output.append("\n");

		output.append(FRNT_WRITE_SEQ_HITS + ":\t\t");
		output.append(getFrntWriteSeqHits());
		output.append("\n");

		output.append(FRNT_READ_KB + ":\t\t");
		output.append(getFrntReadKb());
		output.append("\n");

		output.append(FRNT_WRITE_KB + ":\t\t");
		output.append(getFrntWriteKb());
		output.append("\n");

		output.append(FRNT_READ_TIME + ":\t\t");
		output.append(getFrntReadTime());
		output.append("\n");

		output.append(FRNT_WRITE_TIME + ":\t\t");
		output.append(getFrntWriteTime());
		output.append("\n");

		output.append(FRNT_D2C_NRM + ":\t\t");
		output.append(getFrntD2cNrm());
		output.append("\n");

		output.append(FRNT_D2C_SEQ + ":\t\t");
		output.append(getFrntD2cSeq());
		output.append("\n");

		output.append(FRNT_C2D + ":\t\t");
		output.append(getFrntC2d());
		output.append("\n");

		output.append(FRNT_DFW_NRM_IO + ":\t\t");
		output.append(getFrntDfwNrmIo());
		output.append("\n");

		output.append(FRNT_DFW_SEQ_IO + ":\t\t");
		output.append(getFrntDfwSeqIo());
		output.append("\n");

		output.append(FRNT_DELAY_IO + ":\t\t");
		output.append(getFrntDelayIo());
		output.append("\n");

		output.append(FRNT_RMR + ":\t\t");
		output.append(getFrntRmr());
		output.append("\n");

		output.append(FRNT_RMR_HITS + ":\t\t");
		output.append(getFrntRmrHits());
		output.append("\n");

		output.append(FRNT_QWP + ":\t\t");
		output.append(getFrntQwp());
		output.append("\n");

		output.append(FRNT_XRC_XFR_TRKS + ":\t\t");
		output.append(getFrntXrcXfrTrks());
		output.append("\n");

		output.append(FRNT_HPF_READ_IO + ":\t\t");
		output.append(getFrntHpfReadIo());
		output.append("\n");

		output.append(FRNT_HPF_WRITE_IO + ":\t\t");
		output.append(getFrntHpfWriteIo());
		output.append("\n");

		output.append(M_HA_UTIL + ":\t\t");
		// M_ columns are ints, so they print without a decimal point; after clear they show
		// -2147483648.
		output.append(getMHaUtil());
		output.append("\n");

		output.append(M_SMP_UTIL + ":\t\t");
		output.append(getMSmpUtil());
		output.append("\n");

		output.append(M_BUS_UTIL + ":\t\t");
		output.append(getMBusUtil());
		output.append("\n");

		output.append(M_DA_UTIL + ":\t\t");
		output.append(getMDaUtil());
		output.append("\n");

		output.append(M_HDD_UTIL + ":\t\t");
		output.append(getMHddUtil());
		output.append("\n");

		output.append(M_SSD_UTIL + ":\t\t");
		output.append(getMSsdUtil());
		output.append("\n");

		output.append(M_ACTIVITY + ":\t\t");
		output.append(getMActivity());
		output.append("\n");

		// The last column line also ends in a newline, so the text has 48 lines, one per column in
		// declaration order, and always ends with "\n".
		return output.toString();
	}

	/**
	 * Resets every instance field, in column order, to a marker rather than zero:
	 * Integer.MIN_VALUE for int fields, Short.MIN_VALUE for short fields and Double.MIN_VALUE for
	 * double fields. The constructor does not call it, so the markers appear only after a caller
	 * invokes it. The shared column metadata in m_colList is not touched.
	 */
	public void clear ()
	{
			// Integer.MIN_VALUE is -2147483648, the lowest int, so a getter returning it means the
			// field has not been set since clear unless that exact number was stored.
			m_TimeId = Integer.MIN_VALUE;
			m_SnapshotId = Integer.MIN_VALUE;
			m_DevId = Integer.MIN_VALUE;
			m_ElementId = Integer.MIN_VALUE;
			m_IntervalLen = Integer.MIN_VALUE;
			// Short.MIN_VALUE is -32768, the lowest short, so the marker fits the field without a
			// cast.
			m_Zone = Short.MIN_VALUE;
			m_SampleTime = Short.MIN_VALUE;
			m_SampleNum = Short.MIN_VALUE;
			m_RecId = Integer.MIN_VALUE;
			m_NumArrays = Short.MIN_VALUE;
			m_NumVols = Integer.MIN_VALUE;
			m_BackReadIo = Double.MIN_VALUE;
			m_BackWriteIo = Double.MIN_VALUE;
			m_BackReadKb = Double.MIN_VALUE;
			m_BackWriteKb = Double.MIN_VALUE;
			m_BackReadTime = Double.MIN_VALUE;
			m_BackWriteTime = Double.MIN_VALUE;
			m_FrntReadNrmIo = Double.MIN_VALUE;
			m_FrntWriteNrmIo = Double.MIN_VALUE;
			m_FrntReadSeqIo = Double.MIN_VALUE;
			m_FrntWriteSeqIo = Double.MIN_VALUE;
			m_FrntReadNrmHits = Double.MIN_VALUE;
			m_FrntWriteNrmHits = Double.MIN_VALUE;
			m_FrntReadSeqHits = Double.MIN_VALUE;
			m_FrntWriteSeqHits = Double.MIN_VALUE;
			m_FrntReadKb = Double.MIN_VALUE;
			m_FrntWriteKb = Double.MIN_VALUE;
			m_FrntReadTime = Double.MIN_VALUE;
			m_FrntWriteTime = Double.MIN_VALUE;
			m_FrntD2cNrm = Double.MIN_VALUE;
			m_FrntD2cSeq = Double.MIN_VALUE;
			m_FrntC2d = Double.MIN_VALUE;
			m_FrntDfwNrmIo = Double.MIN_VALUE;
			m_FrntDfwSeqIo = Double.MIN_VALUE;
			m_FrntDelayIo = Double.MIN_VALUE;
			m_FrntRmr = Double.MIN_VALUE;
			m_FrntRmrHits = Double.MIN_VALUE;
			m_FrntQwp = Double.MIN_VALUE;
			m_FrntXrcXfrTrks = Double.MIN_VALUE;
			m_FrntHpfReadIo = Double.MIN_VALUE;
			m_FrntHpfWriteIo = Double.MIN_VALUE;
			m_MHaUtil = Integer.MIN_VALUE;
			m_MSmpUtil = Integer.MIN_VALUE;
			m_MBusUtil = Integer.MIN_VALUE;
			m_MDaUtil = Integer.MIN_VALUE;
			m_MHddUtil = Integer.MIN_VALUE;
			m_MSsdUtil = Integer.MIN_VALUE;
			m_MActivity = Integer.MIN_VALUE;
	}

	/**
	 * Static, so the table name is available without an instance; it returns the same constant
	 * that every ColumnInfo in m_colList carries as its table name.
	 */
	public static java.lang.String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Looks up the exact key in the shared map and casts the result; the cast cannot fail because
	 * only ColumnInfo values are stored. An unknown or differently cased name returns null, and a
	 * null name throws NullPointerException because Hashtable rejects null keys. The object
	 * returned is the stored one, so a change made through it is seen by every later caller.
	 */
	public static ColumnInfo getColumnInfo(java.lang.String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a shallow copy: adding or removing entries in the result leaves the shared map
	 * unchanged, but the ColumnInfo objects inside are the same ones getColumnInfo returns. The
	 * iteration order of the copy follows Hashtable hashing, not column order.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
