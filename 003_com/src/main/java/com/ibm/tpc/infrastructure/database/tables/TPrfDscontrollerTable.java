package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Columns for the T_PRF_DSCONTROLLER table.
 */
public abstract class TPrfDscontrollerTable extends DBTable {

	/**
	 * getTablename returns this constant, and the same name is repeated in every ColumnInfo entry.
	 */
	protected static final String TABLE_NM = "T_PRF_DSCONTROLLER";

	/**
	 * This is shared by every instance and filled once by the static initializer before any other
	 * static method can run. It is a Hashtable, so concurrent reads through getColumnInfo need no
	 * extra locking.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_TimeId;

	protected int m_ElementId;

	protected int m_IntervalLen;

	protected short m_NumArrays;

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

	protected short m_MAvgHoldTime;

	protected short m_MUtilPerc;

	protected long m_FrntXrcXfrTrks;

	protected long m_FrntHpfReadIo;

	protected long m_FrntHpfWriteIo;

	protected int  m_DevId;

	/**
	 * Constant for the the TIME_ID field in this table.
	 */
	public static final String TIME_ID = "TIME_ID";

	/**
	 * Constant for the the ELEMENT_ID field in this table.
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";

	/**
	 * Constant for the the INTERVAL_LEN field in this table.
	 */
	public static final String INTERVAL_LEN = "INTERVAL_LEN";

	/**
	 * Constant for the the NUM_ARRAYS field in this table.
	 */
	public static final String NUM_ARRAYS = "NUM_ARRAYS";

	/**
	 * Constant for the the NUM_VOLS field in this table.
	 */
	public static final String NUM_VOLS = "NUM_VOLS";

	/**
	 * Constant for the the BACK_READ_IO field in this table.
	 */
	public static final String BACK_READ_IO = "BACK_READ_IO";

	/**
	 * Constant for the the BACK_WRITE_IO field in this table.
	 */
	public static final String BACK_WRITE_IO = "BACK_WRITE_IO";

	/**
	 * Constant for the the BACK_READ_KB field in this table.
	 */
	public static final String BACK_READ_KB = "BACK_READ_KB";

	/**
	 * Constant for the the BACK_WRITE_KB field in this table.
	 */
	public static final String BACK_WRITE_KB = "BACK_WRITE_KB";

	/**
	 * Constant for the the BACK_READ_TIME field in this table.
	 */
	public static final String BACK_READ_TIME = "BACK_READ_TIME";

	/**
	 * Constant for the the BACK_WRITE_TIME field in this table.
	 */
	public static final String BACK_WRITE_TIME = "BACK_WRITE_TIME";

	/**
	 * Constant for the the FRNT_READ_NRM_IO field in this table.
	 */
	public static final String FRNT_READ_NRM_IO = "FRNT_READ_NRM_IO";

	/**
	 * Constant for the the FRNT_WRITE_NRM_IO field in this table.
	 */
	public static final String FRNT_WRITE_NRM_IO = "FRNT_WRITE_NRM_IO";

	/**
	 * Constant for the the FRNT_READ_SEQ_IO field in this table.
	 */
	public static final String FRNT_READ_SEQ_IO = "FRNT_READ_SEQ_IO";

	/**
	 * Constant for the the FRNT_WRITE_SEQ_IO field in this table.
	 */
	public static final String FRNT_WRITE_SEQ_IO = "FRNT_WRITE_SEQ_IO";

	/**
	 * Constant for the the FRNT_READ_NRM_HITS field in this table.
	 */
	public static final String FRNT_READ_NRM_HITS = "FRNT_READ_NRM_HITS";

	/**
	 * Constant for the the FRNT_WRITE_NRM_HITS field in this table.
	 */
	public static final String FRNT_WRITE_NRM_HITS = "FRNT_WRITE_NRM_HITS";

	/**
	 * Constant for the the FRNT_READ_SEQ_HITS field in this table.
	 */
	public static final String FRNT_READ_SEQ_HITS = "FRNT_READ_SEQ_HITS";

	/**
	 * Constant for the the FRNT_WRITE_SEQ_HITS field in this table.
	 */
	public static final String FRNT_WRITE_SEQ_HITS = "FRNT_WRITE_SEQ_HITS";

	/**
	 * Constant for the the FRNT_READ_KB field in this table.
	 */
	public static final String FRNT_READ_KB = "FRNT_READ_KB";

	/**
	 * Constant for the the FRNT_WRITE_KB field in this table.
	 */
	public static final String FRNT_WRITE_KB = "FRNT_WRITE_KB";

	/**
	 * Constant for the the FRNT_READ_TIME field in this table.
	 */
	public static final String FRNT_READ_TIME = "FRNT_READ_TIME";

	/**
	 * Constant for the the FRNT_WRITE_TIME field in this table.
	 */
	public static final String FRNT_WRITE_TIME = "FRNT_WRITE_TIME";

	/**
	 * Constant for the the FRNT_D2C_NRM field in this table.
	 */
	public static final String FRNT_D2C_NRM = "FRNT_D2C_NRM";

	/**
	 * Constant for the the FRNT_D2C_SEQ field in this table.
	 */
	public static final String FRNT_D2C_SEQ = "FRNT_D2C_SEQ";

	/**
	 * Constant for the the FRNT_C2D field in this table.
	 */
	public static final String FRNT_C2D = "FRNT_C2D";

	/**
	 * Constant for the the FRNT_DFW_NRM_IO field in this table.
	 */
	public static final String FRNT_DFW_NRM_IO = "FRNT_DFW_NRM_IO";

	/**
	 * Constant for the the FRNT_DFW_SEQ_IO field in this table.
	 */
	public static final String FRNT_DFW_SEQ_IO = "FRNT_DFW_SEQ_IO";

	/**
	 * Constant for the the FRNT_DELAY_IO field in this table.
	 */
	public static final String FRNT_DELAY_IO = "FRNT_DELAY_IO";

	/**
	 * Constant for the the FRNT_RMR field in this table.
	 */
	public static final String FRNT_RMR = "FRNT_RMR";

	/**
	 * Constant for the the FRNT_RMR_HITS field in this table.
	 */
	public static final String FRNT_RMR_HITS = "FRNT_RMR_HITS";

	/**
	 * Constant for the the FRNT_QWP field in this table.
	 */
	public static final String FRNT_QWP = "FRNT_QWP";

	/**
	 * Constant for the the M_AVG_HOLD_TIME field in this table.
	 */
	public static final String M_AVG_HOLD_TIME = "M_AVG_HOLD_TIME";

	/**
	 * Constant for the the M_UTIL_PERC field in this table.
	 */
	public static final String M_UTIL_PERC = "M_UTIL_PERC";

	/**
	 * Constant for the the FRNT_XRC_XFR_TRKS field in this table.
	 */
	public static final String FRNT_XRC_XFR_TRKS = "FRNT_XRC_XFR_TRKS";

	/**
	 * Constant for the the FRNT_HPF_READ_IO field in this table.
	 */
	public static final String FRNT_HPF_READ_IO = "FRNT_HPF_READ_IO";

	/**
	 * Constant for the the FRNT_HPF_WRITE_IO field in this table.
	 */
	public static final String FRNT_HPF_WRITE_IO = "FRNT_HPF_WRITE_IO";


	/**
	 * Constant for the the DEV_ID field in this table.
	 */
	public static final String DEV_ID = "DEV_ID";

	static {

		// add each column to the list
		ColumnInfo colInfo;

		// The map key, the name given to setName and the public constant must all be the same
		// string, because getColumnInfo looks columns up by exact, case-sensitive match.
		colInfo = new ColumnInfo();
		// This literal has to stay equal to TABLE_NM. It is written out in every entry rather than
		// taken from the constant, so renaming the table means editing all of these lines.
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("TIME_ID");
		// Each JDBC type must match the width of its Java field: INTEGER goes with int, SMALLINT
		// with short and BIGINT with long. A mismatch would let a stored value overflow the field
		// it is read into.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("NUM_ARRAYS");
		// NUM_ARRAYS is SMALLINT, so its field and setter take a short. Callers holding an int
		// must cast, and anything above 32767 wraps.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("NUM_ARRAYS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("NUM_VOLS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("NUM_VOLS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("BACK_READ_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BACK_READ_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("BACK_WRITE_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BACK_WRITE_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("BACK_READ_KB");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BACK_READ_KB", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("BACK_WRITE_KB");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BACK_WRITE_KB", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("BACK_READ_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BACK_READ_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("BACK_WRITE_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BACK_WRITE_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_READ_NRM_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_READ_NRM_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_WRITE_NRM_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_WRITE_NRM_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_READ_SEQ_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_READ_SEQ_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_WRITE_SEQ_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_WRITE_SEQ_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_READ_NRM_HITS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_READ_NRM_HITS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_WRITE_NRM_HITS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_WRITE_NRM_HITS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_READ_SEQ_HITS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_READ_SEQ_HITS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_WRITE_SEQ_HITS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_WRITE_SEQ_HITS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_READ_KB");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_READ_KB", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_WRITE_KB");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_WRITE_KB", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_READ_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_READ_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_WRITE_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_WRITE_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_D2C_NRM");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_D2C_NRM", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_D2C_SEQ");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_D2C_SEQ", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_C2D");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_C2D", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_DFW_NRM_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_DFW_NRM_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_DFW_SEQ_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_DFW_SEQ_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_DELAY_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_DELAY_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_RMR");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_RMR", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_RMR_HITS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_RMR_HITS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_QWP");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_QWP", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("M_AVG_HOLD_TIME");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("M_AVG_HOLD_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("M_UTIL_PERC");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("M_UTIL_PERC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_XRC_XFR_TRKS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_XRC_XFR_TRKS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_HPF_READ_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_HPF_READ_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("FRNT_HPF_WRITE_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRNT_HPF_WRITE_IO", colInfo);

		// DEV_ID is registered last, matching its place after the other fields and in toString.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSCONTROLLER");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);

	}

	/**
	 * Get method for the TIME_ID field.
	 * @return int value of TIME_ID
	 */
	public int getTimeId() {
		return m_TimeId;
	}

	/**
	 * Get method for the ELEMENT_ID field.
	 * @return int value of ELEMENT_ID
	 */
	public int getElementId() {
		return m_ElementId;
	}

	/**
	 * Get method for the INTERVAL_LEN field.
	 * @return int value of INTERVAL_LEN
	 */
	public int getIntervalLen() {
		return m_IntervalLen;
	}

	/**
	 * Get method for the NUM_ARRAYS field.
	 * @return short value of NUM_ARRAYS
	 */
	public short getNumArrays() {
		return m_NumArrays;
	}

	/**
	 * Get method for the NUM_VOLS field.
	 * @return int value of NUM_VOLS
	 */
	public int getNumVols() {
		return m_NumVols;
	}

	/**
	 * Get method for the BACK_READ_IO field.
	 * @return long value of BACK_READ_IO
	 */
	public long getBackReadIo() {
		return m_BackReadIo;
	}

	/**
	 * Get method for the BACK_WRITE_IO field.
	 * @return long value of BACK_WRITE_IO
	 */
	public long getBackWriteIo() {
		return m_BackWriteIo;
	}

	/**
	 * Get method for the BACK_READ_KB field.
	 * @return long value of BACK_READ_KB
	 */
	public long getBackReadKb() {
		return m_BackReadKb;
	}

	/**
	 * Get method for the BACK_WRITE_KB field.
	 * @return long value of BACK_WRITE_KB
	 */
	public long getBackWriteKb() {
		return m_BackWriteKb;
	}

	/**
	 * Get method for the BACK_READ_TIME field.
	 * @return long value of BACK_READ_TIME
	 */
	public long getBackReadTime() {
		return m_BackReadTime;
	}

	/**
	 * Get method for the BACK_WRITE_TIME field.
	 * @return long value of BACK_WRITE_TIME
	 */
	public long getBackWriteTime() {
		return m_BackWriteTime;
	}

	/**
	 * Get method for the FRNT_READ_NRM_IO field.
	 * @return long value of FRNT_READ_NRM_IO
	 */
	public long getFrntReadNrmIo() {
		return m_FrntReadNrmIo;
	}

	/**
	 * Get method for the FRNT_WRITE_NRM_IO field.
	 * @return long value of FRNT_WRITE_NRM_IO
	 */
	public long getFrntWriteNrmIo() {
		return m_FrntWriteNrmIo;
	}

	/**
	 * Get method for the FRNT_READ_SEQ_IO field.
	 * @return long value of FRNT_READ_SEQ_IO
	 */
	public long getFrntReadSeqIo() {
		return m_FrntReadSeqIo;
	}

	/**
	 * Get method for the FRNT_WRITE_SEQ_IO field.
	 * @return long value of FRNT_WRITE_SEQ_IO
	 */
	public long getFrntWriteSeqIo() {
		return m_FrntWriteSeqIo;
	}

	/**
	 * Get method for the FRNT_READ_NRM_HITS field.
	 * @return long value of FRNT_READ_NRM_HITS
	 */
	public long getFrntReadNrmHits() {
		return m_FrntReadNrmHits;
	}

	/**
	 * Get method for the FRNT_WRITE_NRM_HITS field.
	 * @return long value of FRNT_WRITE_NRM_HITS
	 */
	public long getFrntWriteNrmHits() {
		return m_FrntWriteNrmHits;
	}

	/**
	 * Get method for the FRNT_READ_SEQ_HITS field.
	 * @return long value of FRNT_READ_SEQ_HITS
	 */
	public long getFrntReadSeqHits() {
		return m_FrntReadSeqHits;
	}

	/**
	 * Get method for the FRNT_WRITE_SEQ_HITS field.
	 * @return long value of FRNT_WRITE_SEQ_HITS
	 */
	public long getFrntWriteSeqHits() {
		return m_FrntWriteSeqHits;
	}

	/**
	 * Get method for the FRNT_READ_KB field.
	 * @return long value of FRNT_READ_KB
	 */
	public long getFrntReadKb() {
		return m_FrntReadKb;
	}

	/**
	 * Get method for the FRNT_WRITE_KB field.
	 * @return long value of FRNT_WRITE_KB
	 */
	public long getFrntWriteKb() {
		return m_FrntWriteKb;
	}

	/**
	 * Get method for the FRNT_READ_TIME field.
	 * @return long value of FRNT_READ_TIME
	 */
	public long getFrntReadTime() {
		return m_FrntReadTime;
	}

	/**
	 * Get method for the FRNT_WRITE_TIME field.
	 * @return long value of FRNT_WRITE_TIME
	 */
	public long getFrntWriteTime() {
		return m_FrntWriteTime;
	}

	/**
	 * Get method for the FRNT_D2C_NRM field.
	 * @return long value of FRNT_D2C_NRM
	 */
	public long getFrntD2cNrm() {
		return m_FrntD2cNrm;
	}

	/**
	 * Get method for the FRNT_D2C_SEQ field.
	 * @return long value of FRNT_D2C_SEQ
	 */
	public long getFrntD2cSeq() {
		return m_FrntD2cSeq;
	}

	/**
	 * Get method for the FRNT_C2D field.
	 * @return long value of FRNT_C2D
	 */
	public long getFrntC2d() {
		return m_FrntC2d;
	}

	/**
	 * Get method for the FRNT_DFW_NRM_IO field.
	 * @return long value of FRNT_DFW_NRM_IO
	 */
	public long getFrntDfwNrmIo() {
		return m_FrntDfwNrmIo;
	}

	/**
	 * Get method for the FRNT_DFW_SEQ_IO field.
	 * @return long value of FRNT_DFW_SEQ_IO
	 */
	public long getFrntDfwSeqIo() {
		return m_FrntDfwSeqIo;
	}

	/**
	 * Get method for the FRNT_DELAY_IO field.
	 * @return long value of FRNT_DELAY_IO
	 */
	public long getFrntDelayIo() {
		return m_FrntDelayIo;
	}

	/**
	 * Get method for the FRNT_RMR field.
	 * @return long value of FRNT_RMR
	 */
	public long getFrntRmr() {
		return m_FrntRmr;
	}

	/**
	 * Get method for the FRNT_RMR_HITS field.
	 * @return long value of FRNT_RMR_HITS
	 */
	public long getFrntRmrHits() {
		return m_FrntRmrHits;
	}

	/**
	 * Get method for the FRNT_QWP field.
	 * @return long value of FRNT_QWP
	 */
	public long getFrntQwp() {
		return m_FrntQwp;
	}

	/**
	 * Get method for the M_AVG_HOLD_TIME field.
	 * @return short value of M_AVG_HOLD_TIME
	 */
	public short getMAvgHoldTime() {
		return m_MAvgHoldTime;
	}

	/**
	 * Get method for the M_UTIL_PERC field.
	 * @return short value of M_UTIL_PERC
	 */
	public short getMUtilPerc() {
		return m_MUtilPerc;
	}

	/**
	 * Get method for the FRNT_XRC_XFR_TRKS field.
	 * @return long value of FRNT_XRC_XFR_TRKS
	 */
	public long getFrntXrcXfrTrks() {
		return m_FrntXrcXfrTrks;
	}

	/**
	 * Get method for the FRNT_HPF_READ_IO field.
	 * @return long value of FRNT_HPF_READ_IO
	 */
	public long getFrntHpfReadIo() {
		return m_FrntHpfReadIo;
	}

	/**
	 * Get method for the FRNT_HPF_WRITE_IO field.
	 * @return long value of FRNT_HPF_WRITE_IO
	 */
	public long getFrntHpfWriteIo() {
		return m_FrntHpfWriteIo;
	}

	/**
	 * Get method for the DEV_ID field.
	 * @return int value of DEV_ID
	 */
	public int getDevId() {
		return m_DevId;
	}

	/**
	 * Set method for the TIME_ID field.
	 * @param TimeId When this row was collected.
	 */
	public void setTimeId(int TimeId) {
		// No validation is done in any setter. Passing the type's MIN_VALUE is indistinguishable
		// from clearing the field.
		m_TimeId = TimeId;
	}

	/**
	 * Set method for the ELEMENT_ID field.
	 * @param ElementId Element table reference
	 */
	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}

	/**
	 * Set method for the INTERVAL_LEN field.
	 * @param IntervalLen The number of seconds this row covers.
	 */
	public void setIntervalLen(int IntervalLen) {
		// The value is in seconds. A row with TIME_ID t and INTERVAL_LEN 900 covers 15 minutes of
		// samples, and rates per second come from dividing the counters by this value.
		m_IntervalLen = IntervalLen;
	}

	/**
	 * Set method for the NUM_ARRAYS field.
	 * @param NumArrays Captures the total number of arrays that belong to this controller for the given timeId.
	 */
	public void setNumArrays(short NumArrays) {
		// This count is per controller for the given TIME_ID, not a running total across rows.
		m_NumArrays = NumArrays;
	}

	/**
	 * Set method for the NUM_VOLS field.
	 * @param NumVols Captures the total number of vols that belong to this controller for the given timeId.
	 */
	public void setNumVols(int NumVols) {
		m_NumVols = NumVols;
	}

	/**
	 * Set method for the BACK_READ_IO field.
	 * @param BackReadIo Back end read operations
	 */
	public void setBackReadIo(long BackReadIo) {
		m_BackReadIo = BackReadIo;
	}

	/**
	 * Set method for the BACK_WRITE_IO field.
	 * @param BackWriteIo Back end write operations
	 */
	public void setBackWriteIo(long BackWriteIo) {
		m_BackWriteIo = BackWriteIo;
	}

	/**
	 * Set method for the BACK_READ_KB field.
	 * @param BackReadKb Back end read transfers in Kbytes
	 */
	public void setBackReadKb(long BackReadKb) {
		// The value is in kilobytes, matching the setter's unit. Converting it to bytes multiplies
		// by 1024 and stays within long for any realistic interval.
		m_BackReadKb = BackReadKb;
	}

	/**
	 * Set method for the BACK_WRITE_KB field.
	 * @param BackWriteKb Back end write transfers in Kbytes
	 */
	public void setBackWriteKb(long BackWriteKb) {
		m_BackWriteKb = BackWriteKb;
	}

	/**
	 * Set method for the BACK_READ_TIME field.
	 * @param BackReadTime Time in msecs for back end read operations
	 */
	public void setBackReadTime(long BackReadTime) {
		// The value is in milliseconds and is a total for the interval, not a per-operation
		// average. For example, 5000 ms over 1000 back-end reads is 5 ms per read.
		m_BackReadTime = BackReadTime;
	}

	/**
	 * Set method for the BACK_WRITE_TIME field.
	 * @param BackWriteTime Time in msecs for back end write operations
	 */
	public void setBackWriteTime(long BackWriteTime) {
		m_BackWriteTime = BackWriteTime;
	}

	/**
	 * Set method for the FRNT_READ_NRM_IO field.
	 * @param FrntReadNrmIo Random read operatione
	 */
	public void setFrntReadNrmIo(long FrntReadNrmIo) {
		m_FrntReadNrmIo = FrntReadNrmIo;
	}

	/**
	 * Set method for the FRNT_WRITE_NRM_IO field.
	 * @param FrntWriteNrmIo Random write operation
	 */
	public void setFrntWriteNrmIo(long FrntWriteNrmIo) {
		m_FrntWriteNrmIo = FrntWriteNrmIo;
	}

	/**
	 * Set method for the FRNT_READ_SEQ_IO field.
	 * @param FrntReadSeqIo Sequential read operatione
	 */
	public void setFrntReadSeqIo(long FrntReadSeqIo) {
		m_FrntReadSeqIo = FrntReadSeqIo;
	}

	/**
	 * Set method for the FRNT_WRITE_SEQ_IO field.
	 * @param FrntWriteSeqIo Sequential write operations
	 */
	public void setFrntWriteSeqIo(long FrntWriteSeqIo) {
		m_FrntWriteSeqIo = FrntWriteSeqIo;
	}

	/**
	 * Set method for the FRNT_READ_NRM_HITS field.
	 * @param FrntReadNrmHits Random read cache hits
	 */
	public void setFrntReadNrmHits(long FrntReadNrmHits) {
		m_FrntReadNrmHits = FrntReadNrmHits;
	}

	/**
	 * Set method for the FRNT_WRITE_NRM_HITS field.
	 * @param FrntWriteNrmHits Random write hits
	 */
	public void setFrntWriteNrmHits(long FrntWriteNrmHits) {
		m_FrntWriteNrmHits = FrntWriteNrmHits;
	}

	/**
	 * Set method for the FRNT_READ_SEQ_HITS field.
	 * @param FrntReadSeqHits Sequential read cache hits
	 */
	public void setFrntReadSeqHits(long FrntReadSeqHits) {
		m_FrntReadSeqHits = FrntReadSeqHits;
	}

	/**
	 * Set method for the FRNT_WRITE_SEQ_HITS field.
	 * @param FrntWriteSeqHits Sequential write hits
	 */
	public void setFrntWriteSeqHits(long FrntWriteSeqHits) {
		m_FrntWriteSeqHits = FrntWriteSeqHits;
	}

	/**
	 * Set method for the FRNT_READ_KB field.
	 * @param FrntReadKb Front end read transfer Kbytes
	 */
	public void setFrntReadKb(long FrntReadKb) {
		m_FrntReadKb = FrntReadKb;
	}

	/**
	 * Set method for the FRNT_WRITE_KB field.
	 * @param FrntWriteKb Front end write transfer Kbytes
	 */
	public void setFrntWriteKb(long FrntWriteKb) {
		m_FrntWriteKb = FrntWriteKb;
	}

	/**
	 * Set method for the FRNT_READ_TIME field.
	 * @param FrntReadTime Front end read operations transfer time (mSec)
	 */
	public void setFrntReadTime(long FrntReadTime) {
		// This is also a total in milliseconds. Dividing it by the front-end read operation counts
		// gives the average response time.
		m_FrntReadTime = FrntReadTime;
	}

	/**
	 * Set method for the FRNT_WRITE_TIME field.
	 * @param FrntWriteTime Front end write operations transfer time (mSec)
	 */
	public void setFrntWriteTime(long FrntWriteTime) {
		m_FrntWriteTime = FrntWriteTime;
	}

	/**
	 * Set method for the FRNT_D2C_NRM field.
	 * @param FrntD2cNrm Random transfers on host
	 */
	public void setFrntD2cNrm(long FrntD2cNrm) {
		m_FrntD2cNrm = FrntD2cNrm;
	}

	/**
	 * Set method for the FRNT_D2C_SEQ field.
	 * @param FrntD2cSeq Sequential transfer on host
	 */
	public void setFrntD2cSeq(long FrntD2cSeq) {
		m_FrntD2cSeq = FrntD2cSeq;
	}

	/**
	 * Set method for the FRNT_C2D field.
	 * @param FrntC2d Transfer on controller
	 */
	public void setFrntC2d(long FrntC2d) {
		m_FrntC2d = FrntC2d;
	}

	/**
	 * Set method for the FRNT_DFW_NRM_IO field.
	 * @param FrntDfwNrmIo Random dfw's
	 */
	public void setFrntDfwNrmIo(long FrntDfwNrmIo) {
		m_FrntDfwNrmIo = FrntDfwNrmIo;
	}

	/**
	 * Set method for the FRNT_DFW_SEQ_IO field.
	 * @param FrntDfwSeqIo Sequential dfw's
	 */
	public void setFrntDfwSeqIo(long FrntDfwSeqIo) {
		m_FrntDfwSeqIo = FrntDfwSeqIo;
	}

	/**
	 * Set method for the FRNT_DELAY_IO field.
	 * @param FrntDelayIo Delayed Dfw

	 */
	public void setFrntDelayIo(long FrntDelayIo) {
		m_FrntDelayIo = FrntDelayIo;
	}

	/**
	 * Set method for the FRNT_RMR field.
	 * @param FrntRmr Read Miss Response
	 */
	public void setFrntRmr(long FrntRmr) {
		m_FrntRmr = FrntRmr;
	}

	/**
	 * Set method for the FRNT_RMR_HITS field.
	 * @param FrntRmrHits Read Miss Response hits
	 */
	public void setFrntRmrHits(long FrntRmrHits) {
		m_FrntRmrHits = FrntRmrHits;
	}

	/**
	 * Set method for the FRNT_QWP field.
	 * @param FrntQwp Quick-write pending (delayed DFW's due to bad track table or NVS queue full).
	 */
	public void setFrntQwp(long FrntQwp) {
		m_FrntQwp = FrntQwp;
	}

	/**
	 * Set method for the M_AVG_HOLD_TIME field.
	 * @param MAvgHoldTime Average cache track hold time (msec)
	 */
	public void setMAvgHoldTime(short MAvgHoldTime) {
		// This is the only timing column stored as SMALLINT, so it holds at most 32767 ms.
		m_MAvgHoldTime = MAvgHoldTime;
	}

	/**
	 * Set method for the M_UTIL_PERC field.
	 * @param MUtilPerc Utilization percentage
	 */
	public void setMUtilPerc(short MUtilPerc) {
		// Stored as SMALLINT. Nothing here limits the value to 0–100, so range checks belong to
		// the caller.
		m_MUtilPerc = MUtilPerc;
	}

	/**
	 * Set method for the FRNT_XRC_XFR_TRKS field.
	 * @param FrntXrcXfrTrks Transferred XRC tracks
	 */
	public void setFrntXrcXfrTrks(long FrntXrcXfrTrks) {
		m_FrntXrcXfrTrks = FrntXrcXfrTrks;
	}

	/**
	 * Set method for the FRNT_HPF_READ_IO field.
	 * @param FrntHpfReadIo Read High Performance operations
	 */
	public void setFrntHpfReadIo(long FrntHpfReadIo) {
		m_FrntHpfReadIo = FrntHpfReadIo;
	}

	/**
	 * Set method for the FRNT_HPF_WRITE_IO field.
	 * @param FrntHpfWriteIo Write High Performance operations
	 */
	public void setFrntHpfWriteIo(long FrntHpfWriteIo) {
		m_FrntHpfWriteIo = FrntHpfWriteIo;
	}

	/**
	 * Set method for the DEV_ID field.
	 * @param DevId device id
	 */
	public void setDevId(int DevId) {
		m_DevId = DevId;
	}

	/**
	 * Returns the data as a String object.
	 * @return String value of the object
	 */
	public String toString() {

		// Fields are printed in declaration order, one "NAME:" label, tabs and the value per line.
		// A field added to the class must be added here by hand, or it will be missing from dumps.
		StringBuffer output = new StringBuffer();
		output.append("TIME_ID:\t\t");
		// The getters are read directly, with no check for the null markers, so a cleared field
		// shows as its type's minimum value.
		output.append(getTimeId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("NUM_ARRAYS:\t\t");
		output.append(getNumArrays());
		output.append("\n");
		output.append("NUM_VOLS:\t\t");
		output.append(getNumVols());
		output.append("\n");
		output.append("BACK_READ_IO:\t\t");
		output.append(getBackReadIo());
		output.append("\n");
		output.append("BACK_WRITE_IO:\t\t");
		output.append(getBackWriteIo());
		output.append("\n");
		output.append("BACK_READ_KB:\t\t");
		output.append(getBackReadKb());
		output.append("\n");
		output.append("BACK_WRITE_KB:\t\t");
		output.append(getBackWriteKb());
		output.append("\n");
		output.append("BACK_READ_TIME:\t\t");
		output.append(getBackReadTime());
		output.append("\n");
		output.append("BACK_WRITE_TIME:\t\t");
		output.append(getBackWriteTime());
		output.append("\n");
		output.append("FRNT_READ_NRM_IO:\t\t");
		output.append(getFrntReadNrmIo());
		output.append("\n");
		output.append("FRNT_WRITE_NRM_IO:\t\t");
		output.append(getFrntWriteNrmIo());
		output.append("\n");
		output.append("FRNT_READ_SEQ_IO:\t\t");
		output.append(getFrntReadSeqIo());
		output.append("\n");
		output.append("FRNT_WRITE_SEQ_IO:\t\t");
		output.append(getFrntWriteSeqIo());
		output.append("\n");
		output.append("FRNT_READ_NRM_HITS:\t\t");
		output.append(getFrntReadNrmHits());
		output.append("\n");
		output.append("FRNT_WRITE_NRM_HITS:\t\t");
		output.append(getFrntWriteNrmHits());
		output.append("\n");
		output.append("FRNT_READ_SEQ_HITS:\t\t");
		output.append(getFrntReadSeqHits());
		output.append("\n");
		output.append("FRNT_WRITE_SEQ_HITS:\t\t");
		output.append(getFrntWriteSeqHits());
		output.append("\n");
		output.append("FRNT_READ_KB:\t\t");
		output.append(getFrntReadKb());
		output.append("\n");
		output.append("FRNT_WRITE_KB:\t\t");
		output.append(getFrntWriteKb());
		output.append("\n");
		output.append("FRNT_READ_TIME:\t\t");
		output.append(getFrntReadTime());
		output.append("\n");
		output.append("FRNT_WRITE_TIME:\t\t");
		output.append(getFrntWriteTime());
		output.append("\n");
		output.append("FRNT_D2C_NRM:\t\t");
		output.append(getFrntD2cNrm());
		output.append("\n");
		output.append("FRNT_D2C_SEQ:\t\t");
		output.append(getFrntD2cSeq());
		output.append("\n");
		output.append("FRNT_C2D:\t\t");
		output.append(getFrntC2d());
		output.append("\n");
		output.append("FRNT_DFW_NRM_IO:\t\t");
		output.append(getFrntDfwNrmIo());
		output.append("\n");
		output.append("FRNT_DFW_SEQ_IO:\t\t");
		output.append(getFrntDfwSeqIo());
		output.append("\n");
		output.append("FRNT_DELAY_IO:\t\t");
		output.append(getFrntDelayIo());
		output.append("\n");
		output.append("FRNT_RMR:\t\t");
		output.append(getFrntRmr());
		output.append("\n");
		output.append("FRNT_RMR_HITS:\t\t");
		output.append(getFrntRmrHits());
		output.append("\n");
		output.append("FRNT_QWP:\t\t");
		output.append(getFrntQwp());
		output.append("\n");
		output.append("M_AVG_HOLD_TIME:\t\t");
		output.append(getMAvgHoldTime());
		output.append("\n");
		output.append("M_UTIL_PERC:\t\t");
		output.append(getMUtilPerc());
		output.append("\n");
		output.append("FRNT_XRC_XFR_TRKS:\t\t");
		output.append(getFrntXrcXfrTrks());
		output.append("\n");
		output.append("FRNT_HPF_READ_IO:\t\t");
		output.append(getFrntHpfReadIo());
		output.append("\n");
		output.append("FRNT_HPF_WRITE_IO:\t\t");
		output.append(getFrntHpfWriteIo());
		output.append("\n");
		// The output ends with a newline after DEV_ID, so concatenated dumps of several rows stay
		// one field per line.
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Clears the data in the object. Each field is set to the
	 * minimum value of its type, which stands for a null value.
	 */
	public void clear() {

		// Each field is set to the MIN_VALUE of its own Java type. Persistence and display code
		// can only tell "no value" from a real reading if the marker matches the field width, so a
		// field that changes type must change its marker here too.
		m_TimeId = Integer.MIN_VALUE;

		m_ElementId = Integer.MIN_VALUE;

		m_IntervalLen = Integer.MIN_VALUE;

		// Short.MIN_VALUE is -32768. That value is therefore reserved as null, and a real
		// NUM_ARRAYS reading cannot be below -32767.
		m_NumArrays = Short.MIN_VALUE;

		m_NumVols = Integer.MIN_VALUE;

		// Long.MIN_VALUE is -9223372036854775808, and toString prints that number for any cleared
		// counter. A row dump showing it means "not set", not a real negative counter.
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

		// The two SMALLINT columns use the Short marker, so the usable range for hold time and
		// utilization ends at 32767.
		m_MAvgHoldTime = Short.MIN_VALUE;

		m_MUtilPerc = Short.MIN_VALUE;

		m_FrntXrcXfrTrks = Long.MIN_VALUE;

		m_FrntHpfReadIo = Long.MIN_VALUE;

		m_FrntHpfWriteIo = Long.MIN_VALUE;

		m_DevId = Integer.MIN_VALUE;

	}

	/**
	 * Gets the name of the database table that the implementing object
	 * extends. 
	 *
	 * @return the table name
	 */
	public static String getTablename () {
		// This method is static, so a subclass can only hide it, not override it. Calls made
		// through a subclass type still return this table's name unless that subclass declares its
		// own.
		return TABLE_NM;
	}

	/**
	 * Returns the ColumnInfo object that corresponds to the specified column name.
	 *
	 * @param colName the column identifier
	 * @return ColumnInfo object for the requested column
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// This returns null for a name that is not registered, including a name with different
		// case. A null colName makes Hashtable.get throw NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Gets a list of the columns for this table and their information.
	 *
	 * @return Hashtable of the ColumnInfo objects
	 */
	public static Hashtable getColumns() {
		// The clone is shallow. Adding or removing entries in the copy leaves the shared map
		// untouched, but the ColumnInfo objects inside are the same instances, so changing one
		// changes it for every caller.
		return (Hashtable)m_colList.clone();
	}

}
