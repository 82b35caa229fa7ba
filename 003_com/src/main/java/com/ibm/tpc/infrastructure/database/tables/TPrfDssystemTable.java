/*
 * Describes one row of the T_PRF_DSSYSTEM table as an abstract bean: seventy protected fields hold
 * the row's column values, and a matching public constant names each column. A static initializer
 * runs once when the class is loaded and fills a shared Hashtable with a ColumnInfo (table name,
 * column name, numeric type code) for every column. That map is only exposed through getColumnInfo
 * and a cloned map from getColumns. Per-instance state is read and written through plain getters
 * and setters, printed as tab-separated "NAME:\t\tvalue" lines by toString, and reset by clear.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Declared abstract, so rows are built through subclasses that inherit the protected fields. No
 * constructor is shown, so a new instance starts with every field at the Java default of 0, not
 * the minimum values that clear() writes; call clear() first if code tells unset columns apart
 * from zero.
 */
public abstract class TPrfDssystemTable extends DBTable
{
	/**
	 * Holds the same text as the literal table name passed to setTableName in the static block and
	 * returned by getTablename; those places repeat the literal instead of reading this field, so
	 * renaming the table means editing all of them.
	 */
	protected static final String TABLE_NM = "T_PRF_DSSYSTEM";
	/**
	 * Static and shared by every instance and subclass, filled only by the static initializer
	 * below and never changed by the shown code afterwards. Keys are column-name strings and
	 * values are ColumnInfo objects; it is a raw Hashtable, so callers cast on the way out as
	 * getColumnInfo does.
	 */
	private static Hashtable  m_colList =  new Hashtable();
	
	/**
	 * Column values for the current row; each field's Java type matches the type code given to its
	 * column in the static block (int fields get 4, short fields 5, long fields -5), so changing a
	 * field's type should be mirrored there.
	 */
	protected int m_TimeId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * These two counts are short, so setters take short arguments and callers passing an int must
	 * cast, which silently keeps only the low 16 bits (for example 40000 becomes -25536).
	 */
	protected short m_NumPorts;
	protected short m_NumArrays;
	protected int m_NumVols;
	/**
	 * The run of long fields from here through m_FrntQwp (and the three after the two shorts) are
	 * all given type code -5 in the static block; values are stored exactly as set, with no unit
	 * conversion or range check.
	 */
	protected long m_PortSendIo;
	protected long m_PortRecvIo;
	protected long m_PortSendKb;
	protected long m_PortRecvKb;
	protected long m_PortSendTime;
	protected long m_PortRecvTime;
	protected long m_PprcSendIo;
	protected long m_PprcRecvIo;
	protected long m_PprcSendKb;
	protected long m_PprcRecvKb;
	protected long m_PprcSendTime;
	protected long m_PprcRecvTime;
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
	 * Two short columns placed inside the long block; the static block switches back to type code
	 * 5 for exactly these two, then returns to -5 for the three long fields that follow.
	 */
	protected short m_MAvgHoldTime;
	protected short m_MUtilPerc;
	protected long m_FrntXrcXfrTrks;
	protected long m_FrntHpfReadIo;
	protected long m_FrntHpfWriteIo;
	/**
	 * The remaining fields through m_ZbcRecvTime are all int and all use type code 4 in the static
	 * block, including the two ZBC time fields even though the earlier time fields are long.
	 */
	protected int m_ErrorFrames;
	protected int m_LinkFailures;
	protected int m_LossOfSyncCount;
	protected int m_LossOfSignalCount;
	protected int m_CrcErrors;
	protected int m_PrimitiveSeqPrtErrCnt;
	protected int m_InvalidTransmissionWords;
	protected int m_LinkResetsTransmitted;
	protected int m_LinkResetsReceived;
	protected int m_OutOfOrderDataCount;
	protected int m_OutOfOrderAckCount;
	protected int m_DuplicateFrameCount;
	protected int m_InvalidRelativeOffsets;
	protected int m_SeqTimeoutCount;
	protected int m_AbortCnt;
	protected int m_ExchgHigh;
	protected int m_ExchgBusy;
	protected int m_ExchgOverrun;
	protected int m_ZbcSendTime;
	protected int m_ZbcRecvTime;

	/**
	 * Each constant's value is the exact key used in m_colList and the label printed by toString,
	 * so getColumnInfo(TIME_ID) finds the TIME_ID entry; the static block uses string literals
	 * rather than these constants, so both must change together.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String NUM_PORTS = "NUM_PORTS";
	public static final String NUM_ARRAYS = "NUM_ARRAYS";
	public static final String NUM_VOLS = "NUM_VOLS";
	public static final String PORT_SEND_IO = "PORT_SEND_IO";
	public static final String PORT_RECV_IO = "PORT_RECV_IO";
	public static final String PORT_SEND_KB = "PORT_SEND_KB";
	public static final String PORT_RECV_KB = "PORT_RECV_KB";
	public static final String PORT_SEND_TIME = "PORT_SEND_TIME";
	public static final String PORT_RECV_TIME = "PORT_RECV_TIME";
	public static final String PPRC_SEND_IO = "PPRC_SEND_IO";
	public static final String PPRC_RECV_IO = "PPRC_RECV_IO";
	public static final String PPRC_SEND_KB = "PPRC_SEND_KB";
	public static final String PPRC_RECV_KB = "PPRC_RECV_KB";
	public static final String PPRC_SEND_TIME = "PPRC_SEND_TIME";
	public static final String PPRC_RECV_TIME = "PPRC_RECV_TIME";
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
	public static final String M_AVG_HOLD_TIME = "M_AVG_HOLD_TIME";
	public static final String M_UTIL_PERC = "M_UTIL_PERC";
	public static final String FRNT_XRC_XFR_TRKS = "FRNT_XRC_XFR_TRKS";
	public static final String FRNT_HPF_READ_IO = "FRNT_HPF_READ_IO";
	public static final String FRNT_HPF_WRITE_IO = "FRNT_HPF_WRITE_IO";
	public static final String ERROR_FRAMES = "ERROR_FRAMES";
	public static final String LINK_FAILURES = "LINK_FAILURES";
	public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
	public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
	public static final String CRC_ERRORS = "CRC_ERRORS";
	public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
	public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
	public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
	public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
	public static final String OUT_OF_ORDER_DATA_COUNT = "OUT_OF_ORDER_DATA_COUNT";
	public static final String OUT_OF_ORDER_ACK_COUNT = "OUT_OF_ORDER_ACK_COUNT";
	public static final String DUPLICATE_FRAME_COUNT = "DUPLICATE_FRAME_COUNT";
	public static final String INVALID_RELATIVE_OFFSETS = "INVALID_RELATIVE_OFFSETS";
	public static final String SEQ_TIMEOUT_COUNT = "SEQ_TIMEOUT_COUNT";
	public static final String ABORT_CNT = "ABORT_CNT";
	public static final String EXCHG_HIGH = "EXCHG_HIGH";
	public static final String EXCHG_BUSY = "EXCHG_BUSY";
	public static final String EXCHG_OVERRUN = "EXCHG_OVERRUN";
	public static final String ZBC_SEND_TIME = "ZBC_SEND_TIME";
	public static final String ZBC_RECV_TIME = "ZBC_RECV_TIME";

 	/**
 	 * Runs once, when the class is initialized and before any static method or instance can use
 	 * the map. It repeats one pattern per column: new ColumnInfo, set table name, set column name,
 	 * set type code, then put under the same name; because each key is distinct no entry
 	 * overwrites another, giving seventy entries.
 	 */
 	static
	{
		// A single local reference reused for each column; a fresh ColumnInfo is allocated before
		// every put, so each map entry holds its own object rather than sharing one that later
		// lines would overwrite.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("TIME_ID");
		// Type code 4 is given to every column whose field is int, for example TIME_ID, ELEMENT_ID
		// and INTERVAL_LEN here.
		colInfo.setDataType(4);
		m_colList.put("TIME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(4);
		m_colList.put("ELEMENT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(4);
		m_colList.put("INTERVAL_LEN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("NUM_PORTS");
		// Type code 5 marks the short-backed columns; only NUM_PORTS, NUM_ARRAYS, M_AVG_HOLD_TIME
		// and M_UTIL_PERC use it.
		colInfo.setDataType(5);
		m_colList.put("NUM_PORTS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("NUM_ARRAYS");
		colInfo.setDataType(5);
		m_colList.put("NUM_ARRAYS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("NUM_VOLS");
		colInfo.setDataType(4);
		// NUM_VOLS is int-backed, so it returns to code 4 even though it sits between short
		// columns and long counters.
		m_colList.put("NUM_VOLS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PORT_SEND_IO");
		// From PORT_SEND_IO onward the long-backed columns use code -5; this continues through
		// FRNT_QWP.
		colInfo.setDataType(-5);
		m_colList.put("PORT_SEND_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PORT_RECV_IO");
		colInfo.setDataType(-5);
		m_colList.put("PORT_RECV_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PORT_SEND_KB");
		colInfo.setDataType(-5);
		m_colList.put("PORT_SEND_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PORT_RECV_KB");
		colInfo.setDataType(-5);
		m_colList.put("PORT_RECV_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PORT_SEND_TIME");
		colInfo.setDataType(-5);
		m_colList.put("PORT_SEND_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PORT_RECV_TIME");
		colInfo.setDataType(-5);
		m_colList.put("PORT_RECV_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PPRC_SEND_IO");
		colInfo.setDataType(-5);
		m_colList.put("PPRC_SEND_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PPRC_RECV_IO");
		colInfo.setDataType(-5);
		m_colList.put("PPRC_RECV_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PPRC_SEND_KB");
		colInfo.setDataType(-5);
		m_colList.put("PPRC_SEND_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PPRC_RECV_KB");
		colInfo.setDataType(-5);
		m_colList.put("PPRC_RECV_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PPRC_SEND_TIME");
		colInfo.setDataType(-5);
		m_colList.put("PPRC_SEND_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PPRC_RECV_TIME");
		colInfo.setDataType(-5);
		m_colList.put("PPRC_RECV_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("BACK_READ_IO");
		colInfo.setDataType(-5);
		m_colList.put("BACK_READ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("BACK_WRITE_IO");
		colInfo.setDataType(-5);
		m_colList.put("BACK_WRITE_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("BACK_READ_KB");
		colInfo.setDataType(-5);
		m_colList.put("BACK_READ_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("BACK_WRITE_KB");
		colInfo.setDataType(-5);
		m_colList.put("BACK_WRITE_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("BACK_READ_TIME");
		colInfo.setDataType(-5);
		m_colList.put("BACK_READ_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("BACK_WRITE_TIME");
		colInfo.setDataType(-5);
		m_colList.put("BACK_WRITE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_READ_NRM_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_READ_NRM_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_WRITE_NRM_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_WRITE_NRM_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_READ_SEQ_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_READ_SEQ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_WRITE_SEQ_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_WRITE_SEQ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_READ_NRM_HITS");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_READ_NRM_HITS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_WRITE_NRM_HITS");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_WRITE_NRM_HITS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_READ_SEQ_HITS");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_READ_SEQ_HITS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_WRITE_SEQ_HITS");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_WRITE_SEQ_HITS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_READ_KB");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_READ_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_WRITE_KB");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_WRITE_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_READ_TIME");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_READ_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_WRITE_TIME");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_WRITE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_D2C_NRM");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_D2C_NRM", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_D2C_SEQ");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_D2C_SEQ", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_C2D");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_C2D", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_DFW_NRM_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_DFW_NRM_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_DFW_SEQ_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_DFW_SEQ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_DELAY_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_DELAY_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_RMR");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_RMR", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_RMR_HITS");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_RMR_HITS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_QWP");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_QWP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("M_AVG_HOLD_TIME");
		// The block switches to code 5 here and for M_UTIL_PERC, matching the two short fields
		// m_MAvgHoldTime and m_MUtilPerc.
		colInfo.setDataType(5);
		m_colList.put("M_AVG_HOLD_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("M_UTIL_PERC");
		colInfo.setDataType(5);
		m_colList.put("M_UTIL_PERC", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_XRC_XFR_TRKS");
		// Back to code -5 for the three long fields FRNT_XRC_XFR_TRKS, FRNT_HPF_READ_IO and
		// FRNT_HPF_WRITE_IO.
		colInfo.setDataType(-5);
		m_colList.put("FRNT_XRC_XFR_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_HPF_READ_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_HPF_READ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("FRNT_HPF_WRITE_IO");
		colInfo.setDataType(-5);
		m_colList.put("FRNT_HPF_WRITE_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("ERROR_FRAMES");
		// From ERROR_FRAMES to the end every column is int-backed and uses code 4.
		colInfo.setDataType(4);
		m_colList.put("ERROR_FRAMES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("LINK_FAILURES");
		colInfo.setDataType(4);
		m_colList.put("LINK_FAILURES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("LOSS_OF_SYNC_COUNT");
		colInfo.setDataType(4);
		m_colList.put("LOSS_OF_SYNC_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("LOSS_OF_SIGNAL_COUNT");
		colInfo.setDataType(4);
		m_colList.put("LOSS_OF_SIGNAL_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("CRC_ERRORS");
		colInfo.setDataType(4);
		m_colList.put("CRC_ERRORS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("PRIMITIVE_SEQ_PRT_ERR_CNT");
		colInfo.setDataType(4);
		m_colList.put("PRIMITIVE_SEQ_PRT_ERR_CNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("INVALID_TRANSMISSION_WORDS");
		colInfo.setDataType(4);
		m_colList.put("INVALID_TRANSMISSION_WORDS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("LINK_RESETS_TRANSMITTED");
		colInfo.setDataType(4);
		m_colList.put("LINK_RESETS_TRANSMITTED", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("LINK_RESETS_RECEIVED");
		colInfo.setDataType(4);
		m_colList.put("LINK_RESETS_RECEIVED", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("OUT_OF_ORDER_DATA_COUNT");
		colInfo.setDataType(4);
		m_colList.put("OUT_OF_ORDER_DATA_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("OUT_OF_ORDER_ACK_COUNT");
		colInfo.setDataType(4);
		m_colList.put("OUT_OF_ORDER_ACK_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("DUPLICATE_FRAME_COUNT");
		colInfo.setDataType(4);
		m_colList.put("DUPLICATE_FRAME_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("INVALID_RELATIVE_OFFSETS");
		colInfo.setDataType(4);
		m_colList.put("INVALID_RELATIVE_OFFSETS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("SEQ_TIMEOUT_COUNT");
		colInfo.setDataType(4);
		m_colList.put("SEQ_TIMEOUT_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("ABORT_CNT");
		colInfo.setDataType(4);
		m_colList.put("ABORT_CNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("EXCHG_HIGH");
		colInfo.setDataType(4);
		m_colList.put("EXCHG_HIGH", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("EXCHG_BUSY");
		colInfo.setDataType(4);
		m_colList.put("EXCHG_BUSY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("EXCHG_OVERRUN");
		colInfo.setDataType(4);
		m_colList.put("EXCHG_OVERRUN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("ZBC_SEND_TIME");
		colInfo.setDataType(4);
		m_colList.put("ZBC_SEND_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_DSSYSTEM");
		colInfo.setName("ZBC_RECV_TIME");
		colInfo.setDataType(4);
		// Last entry; after this put the map holds all seventy columns, one per constant declared
		// above, and nothing else is added later.
		m_colList.put("ZBC_RECV_TIME", colInfo);
	}


	/**
	 * Getters return the stored field directly with no conversion; after clear() they return the
	 * type minimum (for example getTimeId() returns -2147483648), and on a never-cleared,
	 * never-set instance they return 0.
	 */
	public int getTimeId()
		{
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
	/**
	 * Returned as short; arithmetic on the result promotes to int, so summing two large port
	 * counts cannot overflow inside the short range.
	 */
	public short getNumPorts()
		{
			return m_NumPorts;
		}
	public short getNumArrays()
		{
			return m_NumArrays;
		}
	public int getNumVols()
		{
			return m_NumVols;
		}
	/**
	 * Long getters from here through getFrntHpfWriteIo return the 64-bit counters unchanged; a
	 * cleared value is Long.MIN_VALUE (-9223372036854775808), which breaks sums unless filtered
	 * first.
	 */
	public long getPortSendIo()
		{
			return m_PortSendIo;
		}
	public long getPortRecvIo()
		{
			return m_PortRecvIo;
		}
	public long getPortSendKb()
		{
			return m_PortSendKb;
		}
	public long getPortRecvKb()
		{
			return m_PortRecvKb;
		}
	public long getPortSendTime()
		{
			return m_PortSendTime;
		}
	public long getPortRecvTime()
		{
			return m_PortRecvTime;
		}
	public long getPprcSendIo()
		{
			return m_PprcSendIo;
		}
	public long getPprcRecvIo()
		{
			return m_PprcRecvIo;
		}
	public long getPprcSendKb()
		{
			return m_PprcSendKb;
		}
	public long getPprcRecvKb()
		{
			return m_PprcRecvKb;
		}
	public long getPprcSendTime()
		{
			return m_PprcSendTime;
		}
	public long getPprcRecvTime()
		{
			return m_PprcRecvTime;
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
	 * These two getters return short, unlike the long getters around them, matching the field
	 * types declared above.
	 */
	public short getMAvgHoldTime()
		{
			return m_MAvgHoldTime;
		}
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
	/**
	 * Int getters for the remaining columns; as with the others, a cleared field reads as
	 * Integer.MIN_VALUE.
	 */
	public int getErrorFrames()
		{
			return m_ErrorFrames;
		}
	public int getLinkFailures()
		{
			return m_LinkFailures;
		}
	public int getLossOfSyncCount()
		{
			return m_LossOfSyncCount;
		}
	public int getLossOfSignalCount()
		{
			return m_LossOfSignalCount;
		}
	public int getCrcErrors()
		{
			return m_CrcErrors;
		}
	public int getPrimitiveSeqPrtErrCnt()
		{
			return m_PrimitiveSeqPrtErrCnt;
		}
	public int getInvalidTransmissionWords()
		{
			return m_InvalidTransmissionWords;
		}
	public int getLinkResetsTransmitted()
		{
			return m_LinkResetsTransmitted;
		}
	public int getLinkResetsReceived()
		{
			return m_LinkResetsReceived;
		}
	public int getOutOfOrderDataCount()
		{
			return m_OutOfOrderDataCount;
		}
	public int getOutOfOrderAckCount()
		{
			return m_OutOfOrderAckCount;
		}
	public int getDuplicateFrameCount()
		{
			return m_DuplicateFrameCount;
		}
	public int getInvalidRelativeOffsets()
		{
			return m_InvalidRelativeOffsets;
		}
	public int getSeqTimeoutCount()
		{
			return m_SeqTimeoutCount;
		}
	public int getAbortCnt()
		{
			return m_AbortCnt;
		}
	public int getExchgHigh()
		{
			return m_ExchgHigh;
		}
	public int getExchgBusy()
		{
			return m_ExchgBusy;
		}
	public int getExchgOverrun()
		{
			return m_ExchgOverrun;
		}
	public int getZbcSendTime()
		{
			return m_ZbcSendTime;
		}
	public int getZbcRecvTime()
		{
			return m_ZbcRecvTime;
		}
	/**
	 * Setters store the argument as given, with no validation, range check or change tracking; a
	 * later setter call simply replaces the earlier value.
	 */
	public void setTimeId(int TimeId)
	{
		this.m_TimeId = TimeId;
	}
	public void setElementId(int ElementId)
	{
		this.m_ElementId = ElementId;
	}
	public void setIntervalLen(int IntervalLen)
	{
		this.m_IntervalLen = IntervalLen;
	}
	/**
	 * Short parameters mean int-valued sources must be narrowed by the caller; the setter cannot
	 * detect a value that lost bits in that cast.
	 */
	public void setNumPorts(short NumPorts)
	{
		this.m_NumPorts = NumPorts;
	}
	public void setNumArrays(short NumArrays)
	{
		this.m_NumArrays = NumArrays;
	}
	public void setNumVols(int NumVols)
	{
		this.m_NumVols = NumVols;
	}
	/**
	 * Long setters accept the full 64-bit range, including negative values and the Long.MIN_VALUE
	 * that clear() writes.
	 */
	public void setPortSendIo(long PortSendIo)
	{
		this.m_PortSendIo = PortSendIo;
	}
	public void setPortRecvIo(long PortRecvIo)
	{
		this.m_PortRecvIo = PortRecvIo;
	}
	public void setPortSendKb(long PortSendKb)
	{
		this.m_PortSendKb = PortSendKb;
	}
	public void setPortRecvKb(long PortRecvKb)
	{
		this.m_PortRecvKb = PortRecvKb;
	}
	public void setPortSendTime(long PortSendTime)
	{
		this.m_PortSendTime = PortSendTime;
	}
	public void setPortRecvTime(long PortRecvTime)
	{
		this.m_PortRecvTime = PortRecvTime;
	}
	public void setPprcSendIo(long PprcSendIo)
	{
		this.m_PprcSendIo = PprcSendIo;
	}
	public void setPprcRecvIo(long PprcRecvIo)
	{
		this.m_PprcRecvIo = PprcRecvIo;
	}
	public void setPprcSendKb(long PprcSendKb)
	{
		this.m_PprcSendKb = PprcSendKb;
	}
	public void setPprcRecvKb(long PprcRecvKb)
	{
		this.m_PprcRecvKb = PprcRecvKb;
	}
	public void setPprcSendTime(long PprcSendTime)
	{
		this.m_PprcSendTime = PprcSendTime;
	}
	public void setPprcRecvTime(long PprcRecvTime)
	{
		this.m_PprcRecvTime = PprcRecvTime;
	}
	public void setBackReadIo(long BackReadIo)
	{
		this.m_BackReadIo = BackReadIo;
	}
	public void setBackWriteIo(long BackWriteIo)
	{
		this.m_BackWriteIo = BackWriteIo;
	}
	public void setBackReadKb(long BackReadKb)
	{
		this.m_BackReadKb = BackReadKb;
	}
	public void setBackWriteKb(long BackWriteKb)
	{
		this.m_BackWriteKb = BackWriteKb;
	}
	public void setBackReadTime(long BackReadTime)
	{
		this.m_BackReadTime = BackReadTime;
	}
	public void setBackWriteTime(long BackWriteTime)
	{
		this.m_BackWriteTime = BackWriteTime;
	}
	public void setFrntReadNrmIo(long FrntReadNrmIo)
	{
		this.m_FrntReadNrmIo = FrntReadNrmIo;
	}
	public void setFrntWriteNrmIo(long FrntWriteNrmIo)
	{
		this.m_FrntWriteNrmIo = FrntWriteNrmIo;
	}
	public void setFrntReadSeqIo(long FrntReadSeqIo)
	{
		this.m_FrntReadSeqIo = FrntReadSeqIo;
	}
	public void setFrntWriteSeqIo(long FrntWriteSeqIo)
	{
		this.m_FrntWriteSeqIo = FrntWriteSeqIo;
	}
	public void setFrntReadNrmHits(long FrntReadNrmHits)
	{
		this.m_FrntReadNrmHits = FrntReadNrmHits;
	}
	public void setFrntWriteNrmHits(long FrntWriteNrmHits)
	{
		this.m_FrntWriteNrmHits = FrntWriteNrmHits;
	}
	public void setFrntReadSeqHits(long FrntReadSeqHits)
	{
		this.m_FrntReadSeqHits = FrntReadSeqHits;
	}
	public void setFrntWriteSeqHits(long FrntWriteSeqHits)
	{
		this.m_FrntWriteSeqHits = FrntWriteSeqHits;
	}
	public void setFrntReadKb(long FrntReadKb)
	{
		this.m_FrntReadKb = FrntReadKb;
	}
	public void setFrntWriteKb(long FrntWriteKb)
	{
		this.m_FrntWriteKb = FrntWriteKb;
	}
	public void setFrntReadTime(long FrntReadTime)
	{
		this.m_FrntReadTime = FrntReadTime;
	}
	public void setFrntWriteTime(long FrntWriteTime)
	{
		this.m_FrntWriteTime = FrntWriteTime;
	}
	public void setFrntD2cNrm(long FrntD2cNrm)
	{
		this.m_FrntD2cNrm = FrntD2cNrm;
	}
	public void setFrntD2cSeq(long FrntD2cSeq)
	{
		this.m_FrntD2cSeq = FrntD2cSeq;
	}
	public void setFrntC2d(long FrntC2d)
	{
		this.m_FrntC2d = FrntC2d;
	}
	public void setFrntDfwNrmIo(long FrntDfwNrmIo)
	{
		this.m_FrntDfwNrmIo = FrntDfwNrmIo;
	}
	public void setFrntDfwSeqIo(long FrntDfwSeqIo)
	{
		this.m_FrntDfwSeqIo = FrntDfwSeqIo;
	}
	public void setFrntDelayIo(long FrntDelayIo)
	{
		this.m_FrntDelayIo = FrntDelayIo;
	}
	public void setFrntRmr(long FrntRmr)
	{
		this.m_FrntRmr = FrntRmr;
	}
	public void setFrntRmrHits(long FrntRmrHits)
	{
		this.m_FrntRmrHits = FrntRmrHits;
	}
	public void setFrntQwp(long FrntQwp)
	{
		this.m_FrntQwp = FrntQwp;
	}
	/**
	 * Both take short, so a percentage or hold time above 32767 cannot be represented here.
	 */
	public void setMAvgHoldTime(short MAvgHoldTime)
	{
		this.m_MAvgHoldTime = MAvgHoldTime;
	}
	public void setMUtilPerc(short MUtilPerc)
	{
		this.m_MUtilPerc = MUtilPerc;
	}
	public void setFrntXrcXfrTrks(long FrntXrcXfrTrks)
	{
		this.m_FrntXrcXfrTrks = FrntXrcXfrTrks;
	}
	public void setFrntHpfReadIo(long FrntHpfReadIo)
	{
		this.m_FrntHpfReadIo = FrntHpfReadIo;
	}
	public void setFrntHpfWriteIo(long FrntHpfWriteIo)
	{
		this.m_FrntHpfWriteIo = FrntHpfWriteIo;
	}
	/**
	 * Int setters for the remaining columns; nothing stops negative values, although most names
	 * here describe counts.
	 */
	public void setErrorFrames(int ErrorFrames)
	{
		this.m_ErrorFrames = ErrorFrames;
	}
	public void setLinkFailures(int LinkFailures)
	{
		this.m_LinkFailures = LinkFailures;
	}
	public void setLossOfSyncCount(int LossOfSyncCount)
	{
		this.m_LossOfSyncCount = LossOfSyncCount;
	}
	public void setLossOfSignalCount(int LossOfSignalCount)
	{
		this.m_LossOfSignalCount = LossOfSignalCount;
	}
	public void setCrcErrors(int CrcErrors)
	{
		this.m_CrcErrors = CrcErrors;
	}
	public void setPrimitiveSeqPrtErrCnt(int PrimitiveSeqPrtErrCnt)
	{
		this.m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
	}
	public void setInvalidTransmissionWords(int InvalidTransmissionWords)
	{
		this.m_InvalidTransmissionWords = InvalidTransmissionWords;
	}
	public void setLinkResetsTransmitted(int LinkResetsTransmitted)
	{
		this.m_LinkResetsTransmitted = LinkResetsTransmitted;
	}
	public void setLinkResetsReceived(int LinkResetsReceived)
	{
		this.m_LinkResetsReceived = LinkResetsReceived;
	}
	public void setOutOfOrderDataCount(int OutOfOrderDataCount)
	{
		this.m_OutOfOrderDataCount = OutOfOrderDataCount;
	}
	public void setOutOfOrderAckCount(int OutOfOrderAckCount)
	{
		this.m_OutOfOrderAckCount = OutOfOrderAckCount;
	}
	public void setDuplicateFrameCount(int DuplicateFrameCount)
	{
		this.m_DuplicateFrameCount = DuplicateFrameCount;
	}
	public void setInvalidRelativeOffsets(int InvalidRelativeOffsets)
	{
		this.m_InvalidRelativeOffsets = InvalidRelativeOffsets;
	}
	public void setSeqTimeoutCount(int SeqTimeoutCount)
	{
		this.m_SeqTimeoutCount = SeqTimeoutCount;
	}
	public void setAbortCnt(int AbortCnt)
	{
		this.m_AbortCnt = AbortCnt;
	}
	public void setExchgHigh(int ExchgHigh)
	{
		this.m_ExchgHigh = ExchgHigh;
	}
	public void setExchgBusy(int ExchgBusy)
	{
		this.m_ExchgBusy = ExchgBusy;
	}
	public void setExchgOverrun(int ExchgOverrun)
	{
		this.m_ExchgOverrun = ExchgOverrun;
	}
	public void setZbcSendTime(int ZbcSendTime)
	{
		this.m_ZbcSendTime = ZbcSendTime;
	}
	public void setZbcRecvTime(int ZbcRecvTime)
	{
		this.m_ZbcRecvTime = ZbcRecvTime;
	}

	/**
	 * Builds one line per column, in the same order as the fields, each as the column name, a
	 * colon, two tab characters, the getter's value and a newline. For example, a fresh instance
	 * starts "TIME_ID:\t\t0\n", while after clear() it starts "TIME_ID:\t\t-2147483648\n"; the
	 * output ends with a trailing newline after ZBC_RECV_TIME.
	 */
	public String toString()
	{
		// A single buffer collects all seventy lines and is turned into a String once at the end.
		StringBuffer output = new StringBuffer();
		// Labels are literals equal to the column constants, not references to them, so renaming a
		// constant does not change this text.
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("NUM_PORTS:\t\t");
		// A short getter is appended through the int overload after widening, so it prints as a
		// plain decimal like -32768 rather than as a character.
		output.append(getNumPorts());
		output.append("\n");
		output.append("NUM_ARRAYS:\t\t");
		output.append(getNumArrays());
		output.append("\n");
		output.append("NUM_VOLS:\t\t");
		output.append(getNumVols());
		output.append("\n");
		output.append("PORT_SEND_IO:\t\t");
		output.append(getPortSendIo());
		output.append("\n");
		output.append("PORT_RECV_IO:\t\t");
		output.append(getPortRecvIo());
		output.append("\n");
		output.append("PORT_SEND_KB:\t\t");
		output.append(getPortSendKb());
		output.append("\n");
		output.append("PORT_RECV_KB:\t\t");
		output.append(getPortRecvKb());
		output.append("\n");
		output.append("PORT_SEND_TIME:\t\t");
		output.append(getPortSendTime());
		output.append("\n");
		output.append("PORT_RECV_TIME:\t\t");
		output.append(getPortRecvTime());
		output.append("\n");
		output.append("PPRC_SEND_IO:\t\t");
		output.append(getPprcSendIo());
		output.append("\n");
		output.append("PPRC_RECV_IO:\t\t");
		output.append(getPprcRecvIo());
		output.append("\n");
		output.append("PPRC_SEND_KB:\t\t");
		output.append(getPprcSendKb());
		output.append("\n");
		output.append("PPRC_RECV_KB:\t\t");
		output.append(getPprcRecvKb());
		output.append("\n");
		output.append("PPRC_SEND_TIME:\t\t");
		output.append(getPprcSendTime());
		output.append("\n");
		output.append("PPRC_RECV_TIME:\t\t");
		output.append(getPprcRecvTime());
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
		output.append("ERROR_FRAMES:\t\t");
		output.append(getErrorFrames());
		output.append("\n");
		output.append("LINK_FAILURES:\t\t");
		output.append(getLinkFailures());
		output.append("\n");
		output.append("LOSS_OF_SYNC_COUNT:\t\t");
		output.append(getLossOfSyncCount());
		output.append("\n");
		output.append("LOSS_OF_SIGNAL_COUNT:\t\t");
		output.append(getLossOfSignalCount());
		output.append("\n");
		output.append("CRC_ERRORS:\t\t");
		output.append(getCrcErrors());
		output.append("\n");
		output.append("PRIMITIVE_SEQ_PRT_ERR_CNT:\t\t");
		output.append(getPrimitiveSeqPrtErrCnt());
		output.append("\n");
		output.append("INVALID_TRANSMISSION_WORDS:\t\t");
		output.append(getInvalidTransmissionWords());
		output.append("\n");
		output.append("LINK_RESETS_TRANSMITTED:\t\t");
		output.append(getLinkResetsTransmitted());
		output.append("\n");
		output.append("LINK_RESETS_RECEIVED:\t\t");
		output.append(getLinkResetsReceived());
		output.append("\n");
		output.append("OUT_OF_ORDER_DATA_COUNT:\t\t");
		output.append(getOutOfOrderDataCount());
		output.append("\n");
		output.append("OUT_OF_ORDER_ACK_COUNT:\t\t");
		output.append(getOutOfOrderAckCount());
		output.append("\n");
		output.append("DUPLICATE_FRAME_COUNT:\t\t");
		output.append(getDuplicateFrameCount());
		output.append("\n");
		output.append("INVALID_RELATIVE_OFFSETS:\t\t");
		output.append(getInvalidRelativeOffsets());
		output.append("\n");
		output.append("SEQ_TIMEOUT_COUNT:\t\t");
		output.append(getSeqTimeoutCount());
		output.append("\n");
		output.append("ABORT_CNT:\t\t");
		output.append(getAbortCnt());
		output.append("\n");
		output.append("EXCHG_HIGH:\t\t");
		output.append(getExchgHigh());
		output.append("\n");
		output.append("EXCHG_BUSY:\t\t");
		output.append(getExchgBusy());
		output.append("\n");
		output.append("EXCHG_OVERRUN:\t\t");
		output.append(getExchgOverrun());
		output.append("\n");
		output.append("ZBC_SEND_TIME:\t\t");
		output.append(getZbcSendTime());
		output.append("\n");
		output.append("ZBC_RECV_TIME:\t\t");
		output.append(getZbcRecvTime());
		output.append("\n");

		// Values come through the getters, so a subclass that overrides a getter changes what is
		// printed here.
		return output.toString();
	}

	// Resets every column to the minimum value of its type.
	public void clear()
	{
		// 0x80000000 is Integer.MIN_VALUE, the value every int field gets here, for example
		// m_TimeId reads back as -2147483648.
		m_TimeId = 0x80000000;
		m_ElementId = 0x80000000;
		m_IntervalLen = 0x80000000;
		// -32768 is Short.MIN_VALUE; the four short fields all receive it, here and again for
		// m_MAvgHoldTime and m_MUtilPerc.
		m_NumPorts = -32768;
		m_NumArrays = -32768;
		m_NumVols = 0x80000000;
		// 0x8000000000000000L is Long.MIN_VALUE; every long field from m_PortSendIo through
		// m_FrntHpfWriteIo is set to it.
		m_PortSendIo = 0x8000000000000000L;
		m_PortRecvIo = 0x8000000000000000L;
		m_PortSendKb = 0x8000000000000000L;
		m_PortRecvKb = 0x8000000000000000L;
		m_PortSendTime = 0x8000000000000000L;
		m_PortRecvTime = 0x8000000000000000L;
		m_PprcSendIo = 0x8000000000000000L;
		m_PprcRecvIo = 0x8000000000000000L;
		m_PprcSendKb = 0x8000000000000000L;
		m_PprcRecvKb = 0x8000000000000000L;
		m_PprcSendTime = 0x8000000000000000L;
		m_PprcRecvTime = 0x8000000000000000L;
		m_BackReadIo = 0x8000000000000000L;
		m_BackWriteIo = 0x8000000000000000L;
		m_BackReadKb = 0x8000000000000000L;
		m_BackWriteKb = 0x8000000000000000L;
		m_BackReadTime = 0x8000000000000000L;
		m_BackWriteTime = 0x8000000000000000L;
		m_FrntReadNrmIo = 0x8000000000000000L;
		m_FrntWriteNrmIo = 0x8000000000000000L;
		m_FrntReadSeqIo = 0x8000000000000000L;
		m_FrntWriteSeqIo = 0x8000000000000000L;
		m_FrntReadNrmHits = 0x8000000000000000L;
		m_FrntWriteNrmHits = 0x8000000000000000L;
		m_FrntReadSeqHits = 0x8000000000000000L;
		m_FrntWriteSeqHits = 0x8000000000000000L;
		m_FrntReadKb = 0x8000000000000000L;
		m_FrntWriteKb = 0x8000000000000000L;
		m_FrntReadTime = 0x8000000000000000L;
		m_FrntWriteTime = 0x8000000000000000L;
		m_FrntD2cNrm = 0x8000000000000000L;
		m_FrntD2cSeq = 0x8000000000000000L;
		m_FrntC2d = 0x8000000000000000L;
		m_FrntDfwNrmIo = 0x8000000000000000L;
		m_FrntDfwSeqIo = 0x8000000000000000L;
		m_FrntDelayIo = 0x8000000000000000L;
		m_FrntRmr = 0x8000000000000000L;
		m_FrntRmrHits = 0x8000000000000000L;
		m_FrntQwp = 0x8000000000000000L;
		// Short fields inside the long run, so they get -32768 instead of the long minimum.
		m_MAvgHoldTime = -32768;
		m_MUtilPerc = -32768;
		m_FrntXrcXfrTrks = 0x8000000000000000L;
		m_FrntHpfReadIo = 0x8000000000000000L;
		m_FrntHpfWriteIo = 0x8000000000000000L;
		// The int fields from m_ErrorFrames to m_ZbcRecvTime all return to Integer.MIN_VALUE,
		// completing all seventy fields; m_colList is static and is not touched.
		m_ErrorFrames = 0x80000000;
		m_LinkFailures = 0x80000000;
		m_LossOfSyncCount = 0x80000000;
		m_LossOfSignalCount = 0x80000000;
		m_CrcErrors = 0x80000000;
		m_PrimitiveSeqPrtErrCnt = 0x80000000;
		m_InvalidTransmissionWords = 0x80000000;
		m_LinkResetsTransmitted = 0x80000000;
		m_LinkResetsReceived = 0x80000000;
		m_OutOfOrderDataCount = 0x80000000;
		m_OutOfOrderAckCount = 0x80000000;
		m_DuplicateFrameCount = 0x80000000;
		m_InvalidRelativeOffsets = 0x80000000;
		m_SeqTimeoutCount = 0x80000000;
		m_AbortCnt = 0x80000000;
		m_ExchgHigh = 0x80000000;
		m_ExchgBusy = 0x80000000;
		m_ExchgOverrun = 0x80000000;
		m_ZbcSendTime = 0x80000000;
		m_ZbcRecvTime = 0x80000000;
	}

	/**
	 * Static, so it can be called without an instance; it returns the literal directly rather than
	 * TABLE_NM, though both hold the same text.
	 */
	public static String getTablename()
	{
		return "T_PRF_DSSYSTEM";
	}

	/**
	 * Looks a column up by its exact, case-sensitive name, such as NUM_PORTS; an unknown name like
	 * "num_ports" gets null back, and a null argument makes Hashtable.get throw
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The map is raw, so the stored Object is cast back to ColumnInfo; only ColumnInfo values
		// are ever put, so the cast always matches.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Gives callers their own map so they can add or remove entries without altering the shared
	 * table used by getColumnInfo.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow: the new map holds the same ColumnInfo objects, so changing
		// one through a returned entry also changes what getColumnInfo returns for every caller.
		return (Hashtable) m_colList.clone();
	}
}
