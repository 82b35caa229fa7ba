/*
 * Holds one row of the T_PRF_SWITCH_PORT table as typed fields and publishes static metadata
 * describing each of its columns. A static initializer runs once when the class loads and fills a
 * shared Hashtable that maps each column name to a ColumnInfo carrying the table name, column name
 * and java.sql.Types code. getColumnInfo and getColumns only read that map. Instances carry
 * per-row values through plain getters and setters, clear resets every field to its type's minimum
 * value, and toString renders the row as name and value lines. The class is abstract, so rows are
 * created through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so it cannot be instantiated directly; the shown code declares no abstract methods, so
 * any method a subclass must supply would come from DBTable.
 */
public abstract class TPrfSwitchPortTable extends DBTable
{
	/**
	 * Same text as the literal passed to setTableName for every column in the static initializer;
	 * getTablename returns this constant, so changing it alone would not change the table name
	 * recorded in any ColumnInfo.
	 */
	protected static final String TABLE_NM = "T_PRF_SWITCH_PORT";
	/**
	 * Static and shared by every instance and subclass, keyed by column name String with
	 * ColumnInfo values. It is filled only in the static initializer, and after that the shown
	 * code only reads it through get and clone. Being a raw Hashtable, its values must be cast to
	 * ColumnInfo.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * One field per column: int fields back INTEGER columns, long fields back BIGINT and short
	 * fields back SMALLINT, matching the type codes registered below. A new instance starts with
	 * the Java default of zero in every field, not the sentinels that clear assigns.
	 */
	protected int m_TimeId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected int m_OperationalStatus;
	protected long m_SendKb;
	protected long m_RecvKb;
	protected long m_SendPkts;
	protected long m_RecvPkts;
	protected long m_PeakTxRate;
	protected long m_PeakRxRate;
	protected long m_LipCount;
	protected long m_NosCount;
	protected long m_ErrorFrames;
	protected long m_DumpedFrames;
	protected long m_LinkFailures;
	protected long m_LossOfSyncCount;
	protected long m_LossOfSignalCount;
	protected long m_CrcErrors;
	protected long m_PrimitiveSeqPrtErrCnt;
	protected long m_InvalidTransmissionWords;
	protected long m_FramesTooShort;
	protected long m_FramesTooLong;
	protected long m_AddressErrors;
	protected long m_BufferCreditNotPrvd;
	protected long m_BufferCreditNotRcvd;
	protected long m_DelimiterErrors;
	protected long m_EncodingDisparityErrors;
	protected long m_LinkResetsTransmitted;
	protected long m_LinkResetsReceived;
	protected long m_ClassFramesDiscarded;
	protected long m_InvalidOrderedSets;
	protected long m_FbsyFrames;
	protected long m_PbsyFrames;
	protected long m_FrjtFrames;
	protected long m_PrjtFrames;
	protected long m_BbCreditZero;
	/**
	 * Narrow SMALLINT-backed values: a value outside -32768..32767 wraps when cast to short, so
	 * (short) 40000 is stored as -25536.
	 */
	protected short m_MSendBndwPerc;
	protected short m_MRecvBndwPerc;
	/**
	 * DEV_ID is an INTEGER column like the four at the top of the list, not BIGINT like the
	 * counters around it.
	 */
	protected int m_DevId;
	protected long m_ClassSendFramesTo;
	protected long m_ClassRecvFramesTo;
	protected long m_RdyPriority;
	protected long m_StateChanges;
	protected long m_CrcBadEof;
	/**
	 * Backs the M_LINK_QUALITY column even though its accessors are named getLinkQuality and
	 * setLinkQuality without the M prefix; it follows m_CrcBadEof, the same order toString and
	 * clear use.
	 */
	protected short m_LinkQuality;

	/**
	 * Public column-name constants, each equal to the column's database name and to its key in
	 * m_colList, so callers can pass them to getColumnInfo. The static initializer uses matching
	 * string literals instead of these constants, so renaming a column means editing both places.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String SEND_KB = "SEND_KB";
	public static final String RECV_KB = "RECV_KB";
	public static final String SEND_PKTS = "SEND_PKTS";
	public static final String RECV_PKTS = "RECV_PKTS";
	public static final String PEAK_TX_RATE = "PEAK_TX_RATE";
	public static final String PEAK_RX_RATE = "PEAK_RX_RATE";
	public static final String LIP_COUNT = "LIP_COUNT";
	public static final String NOS_COUNT = "NOS_COUNT";
	public static final String ERROR_FRAMES = "ERROR_FRAMES";
	public static final String DUMPED_FRAMES = "DUMPED_FRAMES";
	public static final String LINK_FAILURES = "LINK_FAILURES";
	public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
	public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
	public static final String CRC_ERRORS = "CRC_ERRORS";
	public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
	public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
	public static final String FRAMES_TOO_SHORT = "FRAMES_TOO_SHORT";
	public static final String FRAMES_TOO_LONG = "FRAMES_TOO_LONG";
	public static final String ADDRESS_ERRORS = "ADDRESS_ERRORS";
	public static final String BUFFER_CREDIT_NOT_PRVD = "BUFFER_CREDIT_NOT_PRVD";
	public static final String BUFFER_CREDIT_NOT_RCVD = "BUFFER_CREDIT_NOT_RCVD";
	public static final String DELIMITER_ERRORS = "DELIMITER_ERRORS";
	public static final String ENCODING_DISPARITY_ERRORS = "ENCODING_DISPARITY_ERRORS";
	public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
	public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
	public static final String CLASS_FRAMES_DISCARDED = "CLASS_FRAMES_DISCARDED";
	public static final String INVALID_ORDERED_SETS = "INVALID_ORDERED_SETS";
	public static final String FBSY_FRAMES = "FBSY_FRAMES";
	public static final String PBSY_FRAMES = "PBSY_FRAMES";
	public static final String FRJT_FRAMES = "FRJT_FRAMES";
	public static final String PRJT_FRAMES = "PRJT_FRAMES";
	public static final String BB_CREDIT_ZERO = "BB_CREDIT_ZERO";
	public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
	public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";
	public static final String DEV_ID = "DEV_ID";
	public static final String CLASS_SEND_FRAMES_TO = "CLASS_SEND_FRAMES_TO";
	public static final String CLASS_RECV_FRAMES_TO = "CLASS_RECV_FRAMES_TO";
	public static final String RDY_PRIORITY = "RDY_PRIORITY";
	public static final String STATE_CHANGES = "STATE_CHANGES";
	public static final String CRC_BAD_EOF = "CRC_BAD_EOF";
	public static final String M_LINK_QUALITY = "M_LINK_QUALITY";

	/**
	 * Runs once, when the class is initialised, before any static method or instance can reach
	 * m_colList; JVM class-initialisation locking keeps other threads from seeing a partly filled
	 * map. Each of the 45 columns gets the same block of steps: new ColumnInfo, table name, column
	 * name, type code, put.
	 */
	static
	{
		// Each column needs its own ColumnInfo because the Hashtable stores the reference, not a
		// copy. If one object were reused with its setters called again, every key would point at
		// the same object holding the last column's name and type.
		ColumnInfo colInfo = new ColumnInfo();

		// Every entry repeats the table name so that a ColumnInfo handed out on its own still says
		// which table it belongs to.
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("TIME_ID");
		// Type codes are java.sql.Types constants; INTEGER here matches the int field m_TimeId.
		colInfo.setDataType(java.sql.Types.INTEGER);
		// The key must equal the name set on the entry. getColumnInfo finds a column only by this
		// exact, case-sensitive String, so a lookup for "time_id" returns null.
		m_colList.put("TIME_ID", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("SEND_KB");
		// First BIGINT column; this and the BIGINT columns after it are held in long fields.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("SEND_KB", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("RECV_KB");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("RECV_KB", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("SEND_PKTS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("SEND_PKTS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("RECV_PKTS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("RECV_PKTS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("PEAK_TX_RATE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_TX_RATE", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("PEAK_RX_RATE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_RX_RATE", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("LIP_COUNT");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LIP_COUNT", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("NOS_COUNT");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("NOS_COUNT", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("ERROR_FRAMES");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("ERROR_FRAMES", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("DUMPED_FRAMES");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("DUMPED_FRAMES", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("LINK_FAILURES");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LINK_FAILURES", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("LOSS_OF_SYNC_COUNT");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LOSS_OF_SYNC_COUNT", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("LOSS_OF_SIGNAL_COUNT");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LOSS_OF_SIGNAL_COUNT", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("CRC_ERRORS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CRC_ERRORS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("PRIMITIVE_SEQ_PRT_ERR_CNT");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PRIMITIVE_SEQ_PRT_ERR_CNT", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("INVALID_TRANSMISSION_WORDS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("INVALID_TRANSMISSION_WORDS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("FRAMES_TOO_SHORT");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FRAMES_TOO_SHORT", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("FRAMES_TOO_LONG");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FRAMES_TOO_LONG", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("ADDRESS_ERRORS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("ADDRESS_ERRORS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("BUFFER_CREDIT_NOT_PRVD");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("BUFFER_CREDIT_NOT_PRVD", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("BUFFER_CREDIT_NOT_RCVD");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("BUFFER_CREDIT_NOT_RCVD", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("DELIMITER_ERRORS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("DELIMITER_ERRORS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("ENCODING_DISPARITY_ERRORS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("ENCODING_DISPARITY_ERRORS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("LINK_RESETS_TRANSMITTED");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LINK_RESETS_TRANSMITTED", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("LINK_RESETS_RECEIVED");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LINK_RESETS_RECEIVED", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("CLASS_FRAMES_DISCARDED");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CLASS_FRAMES_DISCARDED", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("INVALID_ORDERED_SETS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("INVALID_ORDERED_SETS", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("FBSY_FRAMES");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FBSY_FRAMES", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("PBSY_FRAMES");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PBSY_FRAMES", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("FRJT_FRAMES");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FRJT_FRAMES", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("PRJT_FRAMES");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PRJT_FRAMES", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("BB_CREDIT_ZERO");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("BB_CREDIT_ZERO", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("M_SEND_BNDW_PERC");
		// SMALLINT is registered for just three columns, this one, M_RECV_BNDW_PERC and
		// M_LINK_QUALITY, which are exactly the three short fields.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("M_SEND_BNDW_PERC", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("M_RECV_BNDW_PERC");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("M_RECV_BNDW_PERC", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("CLASS_SEND_FRAMES_TO");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CLASS_SEND_FRAMES_TO", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("CLASS_RECV_FRAMES_TO");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CLASS_RECV_FRAMES_TO", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("RDY_PRIORITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("RDY_PRIORITY", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("STATE_CHANGES");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("STATE_CHANGES", colInfo);
                // M_LINK_QUALITY is put before CRC_BAD_EOF here, the reverse of the field and
                // toString order. The order of puts has no effect, because a Hashtable keeps no
                // insertion order and lookups go by key.
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("M_LINK_QUALITY");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("M_LINK_QUALITY", colInfo);
                colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH_PORT");
		colInfo.setName("CRC_BAD_EOF");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CRC_BAD_EOF", colInfo);
	}

	/**
	 * Getters return the raw field with no check. After clear they return the MIN_VALUE sentinel
	 * for the field's type, and on a fresh instance with no setter or clear called they return 0.
	 */
	public int getTimeId(){return m_TimeId;} 
	public int getElementId(){return m_ElementId;} 
	public int getIntervalLen(){return m_IntervalLen;} 
	public int getOperationalStatus(){return m_OperationalStatus;} 
	public long getSendKb(){return m_SendKb;} 
	public long getRecvKb(){return m_RecvKb;} 
	public long getSendPkts(){return m_SendPkts;} 
	public long getRecvPkts(){return m_RecvPkts;} 
	public long getPeakTxRate(){return m_PeakTxRate;} 
	public long getPeakRxRate(){return m_PeakRxRate;} 
	public long getLipCount(){return m_LipCount;} 
	public long getNosCount(){return m_NosCount;} 
	public long getErrorFrames(){return m_ErrorFrames;} 
	public long getDumpedFrames(){return m_DumpedFrames;} 
	public long getLinkFailures(){return m_LinkFailures;} 
	public long getLossOfSyncCount(){return m_LossOfSyncCount;} 
	public long getLossOfSignalCount(){return m_LossOfSignalCount;} 
	public long getCrcErrors(){return m_CrcErrors;} 
	public long getPrimitiveSeqPrtErrCnt(){return m_PrimitiveSeqPrtErrCnt;} 
	public long getInvalidTransmissionWords(){return m_InvalidTransmissionWords;} 
	public long getFramesTooShort(){return m_FramesTooShort;} 
	public long getFramesTooLong(){return m_FramesTooLong;} 
	public long getAddressErrors(){return m_AddressErrors;} 
	public long getBufferCreditNotPrvd(){return m_BufferCreditNotPrvd;} 
	public long getBufferCreditNotRcvd(){return m_BufferCreditNotRcvd;} 
	public long getDelimiterErrors(){return m_DelimiterErrors;} 
	public long getEncodingDisparityErrors(){return m_EncodingDisparityErrors;} 
	public long getLinkResetsTransmitted(){return m_LinkResetsTransmitted;} 
	public long getLinkResetsReceived(){return m_LinkResetsReceived;} 
	public long getClassFramesDiscarded(){return m_ClassFramesDiscarded;} 
	public long getInvalidOrderedSets(){return m_InvalidOrderedSets;} 
	public long getFbsyFrames(){return m_FbsyFrames;} 
	public long getPbsyFrames(){return m_PbsyFrames;} 
	public long getFrjtFrames(){return m_FrjtFrames;} 
	public long getPrjtFrames(){return m_PrjtFrames;} 
	public long getBbCreditZero(){return m_BbCreditZero;} 
	public short getMSendBndwPerc(){return m_MSendBndwPerc;} 
	public short getMRecvBndwPerc(){return m_MRecvBndwPerc;} 
	public int getDevId(){return m_DevId;} 
	public long getClassSendFramesTo(){return m_ClassSendFramesTo;} 
	public long getClassRecvFramesTo(){return m_ClassRecvFramesTo;} 
	public long getRdyPriority(){return m_RdyPriority;} 
	public long getStateChanges(){return m_StateChanges;} 
	public long getCrcBadEof(){return m_CrcBadEof;} 
	/**
	 * Returns the value held for the M_LINK_QUALITY column.
	 */
	public short getLinkQuality(){return m_LinkQuality;} 

	/**
	 * Setters store the argument as given, with no range or sentinel check. This class keeps no
	 * flag of its own recording which fields were set, so an unset field shows up only as the
	 * value clear assigned or the default zero.
	 */
	public void setTimeId(int TimeId){m_TimeId = TimeId;} 
	public void setElementId(int ElementId){m_ElementId = ElementId;} 
	public void setIntervalLen(int IntervalLen){m_IntervalLen = IntervalLen;} 
	public void setOperationalStatus(int OperationalStatus){m_OperationalStatus = OperationalStatus;} 
	public void setSendKb(long SendKb){m_SendKb = SendKb;} 
	public void setRecvKb(long RecvKb){m_RecvKb = RecvKb;} 
	public void setSendPkts(long SendPkts){m_SendPkts = SendPkts;} 
	public void setRecvPkts(long RecvPkts){m_RecvPkts = RecvPkts;} 
	public void setPeakTxRate(long PeakTxRate){m_PeakTxRate = PeakTxRate;} 
	public void setPeakRxRate(long PeakRxRate){m_PeakRxRate = PeakRxRate;} 
	public void setLipCount(long LipCount){m_LipCount = LipCount;} 
	public void setNosCount(long NosCount){m_NosCount = NosCount;} 
	public void setErrorFrames(long ErrorFrames){m_ErrorFrames = ErrorFrames;} 
	public void setDumpedFrames(long DumpedFrames){m_DumpedFrames = DumpedFrames;} 
	public void setLinkFailures(long LinkFailures){m_LinkFailures = LinkFailures;} 
	public void setLossOfSyncCount(long LossOfSyncCount){m_LossOfSyncCount = LossOfSyncCount;} 
	public void setLossOfSignalCount(long LossOfSignalCount){m_LossOfSignalCount = LossOfSignalCount;} 
	public void setCrcErrors(long CrcErrors){m_CrcErrors = CrcErrors;} 
	public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt){m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;} 
	public void setInvalidTransmissionWords(long InvalidTransmissionWords){m_InvalidTransmissionWords = InvalidTransmissionWords;} 
	public void setFramesTooShort(long FramesTooShort){m_FramesTooShort = FramesTooShort;} 
	public void setFramesTooLong(long FramesTooLong){m_FramesTooLong = FramesTooLong;} 
	public void setAddressErrors(long AddressErrors){m_AddressErrors = AddressErrors;} 
	public void setBufferCreditNotPrvd(long BufferCreditNotPrvd){m_BufferCreditNotPrvd = BufferCreditNotPrvd;} 
	public void setBufferCreditNotRcvd(long BufferCreditNotRcvd){m_BufferCreditNotRcvd = BufferCreditNotRcvd;} 
	public void setDelimiterErrors(long DelimiterErrors){m_DelimiterErrors = DelimiterErrors;} 
	public void setEncodingDisparityErrors(long EncodingDisparityErrors){m_EncodingDisparityErrors = EncodingDisparityErrors;} 
	public void setLinkResetsTransmitted(long LinkResetsTransmitted){m_LinkResetsTransmitted = LinkResetsTransmitted;} 
	public void setLinkResetsReceived(long LinkResetsReceived){m_LinkResetsReceived = LinkResetsReceived;} 
	public void setClassFramesDiscarded(long ClassFramesDiscarded){m_ClassFramesDiscarded = ClassFramesDiscarded;} 
	public void setInvalidOrderedSets(long InvalidOrderedSets){m_InvalidOrderedSets = InvalidOrderedSets;} 
	public void setFbsyFrames(long FbsyFrames){m_FbsyFrames = FbsyFrames;} 
	public void setPbsyFrames(long PbsyFrames){m_PbsyFrames = PbsyFrames;} 
	public void setFrjtFrames(long FrjtFrames){m_FrjtFrames = FrjtFrames;} 
	public void setPrjtFrames(long PrjtFrames){m_PrjtFrames = PrjtFrames;} 
	public void setBbCreditZero(long BbCreditZero){m_BbCreditZero = BbCreditZero;} 
	/**
	 * The SMALLINT setters take short, and method arguments get no implicit narrowing, so
	 * setMSendBndwPerc(50) does not compile; the caller must write setMSendBndwPerc((short) 50).
	 */
	public void setMSendBndwPerc(short MSendBndwPerc){m_MSendBndwPerc = MSendBndwPerc;} 
	public void setMRecvBndwPerc(short MRecvBndwPerc){m_MRecvBndwPerc = MRecvBndwPerc;} 
	public void setDevId(int DevId){m_DevId = DevId;} 
	public void setClassSendFramesTo(long ClassSendFramesTo){m_ClassSendFramesTo = ClassSendFramesTo;} 
	public void setClassRecvFramesTo(long ClassRecvFramesTo){m_ClassRecvFramesTo = ClassRecvFramesTo;} 
	public void setRdyPriority(long RdyPriority){m_RdyPriority = RdyPriority;} 
	public void setStateChanges(long StateChanges){m_StateChanges = StateChanges;} 
	public void setCrcBadEof(long CrcBadEof){m_CrcBadEof = CrcBadEof;} 
	public void setLinkQuality(short LinkQuality){m_LinkQuality = LinkQuality;} 


	/**
	 * Builds one line per column in field order: the column name, a colon, two tabs, the value and
	 * a newline. For a row with TIME_ID 7, the first line is "TIME_ID:\t\t7\n". Values are read
	 * through the public getters, so a subclass that overrides a getter also changes what is
	 * printed here.
	 */
	@Override
	public String toString()
	{
		// The buffer is local to this call and never shared, so each call builds and returns a new
		// String.
		StringBuffer output = new StringBuffer();
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("SEND_KB:\t\t");
		output.append(getSendKb());
		output.append("\n");
		output.append("RECV_KB:\t\t");
		output.append(getRecvKb());
		output.append("\n");
		output.append("SEND_PKTS:\t\t");
		output.append(getSendPkts());
		output.append("\n");
		output.append("RECV_PKTS:\t\t");
		output.append(getRecvPkts());
		output.append("\n");
		output.append("PEAK_TX_RATE:\t\t");
		output.append(getPeakTxRate());
		output.append("\n");
		output.append("PEAK_RX_RATE:\t\t");
		output.append(getPeakRxRate());
		output.append("\n");
		output.append("LIP_COUNT:\t\t");
		output.append(getLipCount());
		output.append("\n");
		output.append("NOS_COUNT:\t\t");
		output.append(getNosCount());
		output.append("\n");
		output.append("ERROR_FRAMES:\t\t");
		output.append(getErrorFrames());
		output.append("\n");
		output.append("DUMPED_FRAMES:\t\t");
		output.append(getDumpedFrames());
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
		output.append("FRAMES_TOO_SHORT:\t\t");
		output.append(getFramesTooShort());
		output.append("\n");
		output.append("FRAMES_TOO_LONG:\t\t");
		output.append(getFramesTooLong());
		output.append("\n");
		output.append("ADDRESS_ERRORS:\t\t");
		output.append(getAddressErrors());
		output.append("\n");
		output.append("BUFFER_CREDIT_NOT_PRVD:\t\t");
		output.append(getBufferCreditNotPrvd());
		output.append("\n");
		output.append("BUFFER_CREDIT_NOT_RCVD:\t\t");
		output.append(getBufferCreditNotRcvd());
		output.append("\n");
		output.append("DELIMITER_ERRORS:\t\t");
		output.append(getDelimiterErrors());
		output.append("\n");
		output.append("ENCODING_DISPARITY_ERRORS:\t\t");
		output.append(getEncodingDisparityErrors());
		output.append("\n");
		output.append("LINK_RESETS_TRANSMITTED:\t\t");
		output.append(getLinkResetsTransmitted());
		output.append("\n");
		output.append("LINK_RESETS_RECEIVED:\t\t");
		output.append(getLinkResetsReceived());
		output.append("\n");
		output.append("CLASS_FRAMES_DISCARDED:\t\t");
		output.append(getClassFramesDiscarded());
		output.append("\n");
		output.append("INVALID_ORDERED_SETS:\t\t");
		output.append(getInvalidOrderedSets());
		output.append("\n");
		output.append("FBSY_FRAMES:\t\t");
		output.append(getFbsyFrames());
		output.append("\n");
		output.append("PBSY_FRAMES:\t\t");
		output.append(getPbsyFrames());
		output.append("\n");
		output.append("FRJT_FRAMES:\t\t");
		output.append(getFrjtFrames());
		output.append("\n");
		output.append("PRJT_FRAMES:\t\t");
		output.append(getPrjtFrames());
		output.append("\n");
		output.append("BB_CREDIT_ZERO:\t\t");
		output.append(getBbCreditZero());
		output.append("\n");
		output.append("M_SEND_BNDW_PERC:\t\t");
		output.append(getMSendBndwPerc());
		output.append("\n");
		output.append("M_RECV_BNDW_PERC:\t\t");
		output.append(getMRecvBndwPerc());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("CLASS_SEND_FRAMES_TO:\t\t");
		output.append(getClassSendFramesTo());
		output.append("\n");
		output.append("CLASS_RECV_FRAMES_TO:\t\t");
		output.append(getClassRecvFramesTo());
		output.append("\n");
		output.append("RDY_PRIORITY:\t\t");
		output.append(getRdyPriority());
		output.append("\n");
		output.append("STATE_CHANGES:\t\t");
		output.append(getStateChanges());
		output.append("\n");
		output.append("CRC_BAD_EOF:\t\t");
		output.append(getCrcBadEof());
		output.append("\n");
		// The label is the column name M_LINK_QUALITY, not the accessor name LinkQuality.
		output.append("M_LINK_QUALITY:\t\t");
		output.append(getLinkQuality());
		output.append("\n");
		// After clear the printed numbers are the sentinels rather than blanks, for example
		// -2147483648 for TIME_ID and -9223372036854775808 for SEND_KB.
		return output.toString();
	}

	/**
	 * Resets every field to the smallest value of its own type: Integer.MIN_VALUE for int fields,
	 * Long.MIN_VALUE for long and Short.MIN_VALUE for short. Zero is not used, so a cleared field
	 * stays distinguishable from a real zero count read from the table.
	 */
	public void clear()
	{ 
		// Each assignment uses the minimum of the field's own type. Integer.MIN_VALUE is
		// -2147483648, and assigning Long.MIN_VALUE to an int field would not compile.
		m_TimeId = Integer.MIN_VALUE; 
		m_ElementId = Integer.MIN_VALUE; 
		m_IntervalLen = Integer.MIN_VALUE; 
		m_OperationalStatus = Integer.MIN_VALUE; 
		m_SendKb = Long.MIN_VALUE; 
		m_RecvKb = Long.MIN_VALUE; 
		m_SendPkts = Long.MIN_VALUE; 
		m_RecvPkts = Long.MIN_VALUE; 
		m_PeakTxRate = Long.MIN_VALUE; 
		m_PeakRxRate = Long.MIN_VALUE; 
		m_LipCount = Long.MIN_VALUE; 
		m_NosCount = Long.MIN_VALUE; 
		m_ErrorFrames = Long.MIN_VALUE; 
		m_DumpedFrames = Long.MIN_VALUE; 
		m_LinkFailures = Long.MIN_VALUE; 
		m_LossOfSyncCount = Long.MIN_VALUE; 
		m_LossOfSignalCount = Long.MIN_VALUE; 
		m_CrcErrors = Long.MIN_VALUE; 
		m_PrimitiveSeqPrtErrCnt = Long.MIN_VALUE; 
		m_InvalidTransmissionWords = Long.MIN_VALUE; 
		m_FramesTooShort = Long.MIN_VALUE; 
		m_FramesTooLong = Long.MIN_VALUE; 
		m_AddressErrors = Long.MIN_VALUE; 
		m_BufferCreditNotPrvd = Long.MIN_VALUE; 
		m_BufferCreditNotRcvd = Long.MIN_VALUE; 
		m_DelimiterErrors = Long.MIN_VALUE; 
		m_EncodingDisparityErrors = Long.MIN_VALUE; 
		m_LinkResetsTransmitted = Long.MIN_VALUE; 
		m_LinkResetsReceived = Long.MIN_VALUE; 
		m_ClassFramesDiscarded = Long.MIN_VALUE; 
		m_InvalidOrderedSets = Long.MIN_VALUE; 
		m_FbsyFrames = Long.MIN_VALUE; 
		m_PbsyFrames = Long.MIN_VALUE; 
		m_FrjtFrames = Long.MIN_VALUE; 
		m_PrjtFrames = Long.MIN_VALUE; 
		m_BbCreditZero = Long.MIN_VALUE; 
		// Short.MIN_VALUE is -32768, which still fits the short fields that back these SMALLINT
		// columns.
		m_MSendBndwPerc = Short.MIN_VALUE; 
		m_MRecvBndwPerc = Short.MIN_VALUE; 
		m_DevId = Integer.MIN_VALUE; 
		m_ClassSendFramesTo = Long.MIN_VALUE; 
		m_ClassRecvFramesTo = Long.MIN_VALUE; 
		m_RdyPriority = Long.MIN_VALUE; 
		m_StateChanges = Long.MIN_VALUE; 
		m_CrcBadEof = Long.MIN_VALUE; 
		// A field added for a new column needs a matching line here; otherwise clear leaves that
		// field's previous value in place when a row object is reused.
		m_LinkQuality = Short.MIN_VALUE; 
	}

	/**
	 * Returns the table name.
	 * 
	 * @return The table name
	 */
	public static String getTablename()
	{
		// Static, so no instance is needed; the constant returned is the same text stored as the
		// table name in every ColumnInfo of the map.
		return TABLE_NM;
	}

	/**
	 * Returns the column  information for the specified column.
	 * 
	 * @param colName The column name
	 * 
	 * @return The column information. If colName isn't part of the table,
	 * null will be returned
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Looks up the shared map by exact name. An unknown name gives null, and casting null
		// succeeds, while a null colName makes Hashtable.get throw NullPointerException. The
		// returned ColumnInfo is the object stored in the static map, so calling its setters
		// changes it for every later caller.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns the clone of columns' information
	 * 
	 * @return The clone of columns ColumnInfo in a Hashtable.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone copies the table but not its values. The caller can add or remove keys
		// without touching m_colList, but the ColumnInfo objects inside are still shared with it.
		// The result is raw, so its values must be cast to ColumnInfo.
		return (Hashtable)m_colList.clone();
	}
}
