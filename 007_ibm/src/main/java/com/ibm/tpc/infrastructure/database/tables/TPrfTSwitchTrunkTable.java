package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * <p>Title: TPrfTSwitchTrunkTable</p>
 * <p>Description: Table object for table T_PRF_T_SWITCH_TRUNK</p>
 */
public abstract class TPrfTSwitchTrunkTable extends DBTable
{
	/**
	 * The name of the table mapped by this class
	 */
	protected final static String TABLE_NM = "T_PRF_T_SWITCH_TRUNK";

	/**
	 * The list of all columns this table has.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * The field types follow the SQL types registered in the static block. Columns registered as
	 * INTEGER are held in int fields, SMALLINT columns in short fields, and DOUBLE columns in
	 * double fields.
	 */
	protected int m_TimeId;
	protected int m_SnapshotId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * Short fields hold values from -32768 to 32767. A setter taking a larger int needs an
	 * explicit cast at the call site, which wraps the value rather than rejecting it.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected int m_RecId;
	/**
	 * The counter columns are held as doubles, so whole counts above 2^53 (9007199254740992) can
	 * no longer be represented exactly.
	 */
	protected double m_SendKb;
	protected double m_RecvKb;
	protected double m_SendPkts;
	protected double m_RecvPkts;
	protected double m_LipCount;
	protected double m_NosCount;
	protected double m_ErrorFrames;
	protected double m_DumpedFrames;
	protected double m_LinkFailures;
	protected double m_LossOfSyncCount;
	protected double m_LossOfSignalCount;
	protected double m_CrcErrors;
	protected double m_PrimitiveSeqPrtErrCnt;
	protected double m_InvalidTransmissionWords;
	protected double m_FramesTooShort;
	protected double m_FramesTooLong;
	protected double m_AddressErrors;
	protected double m_BufferCreditNotPrvd;
	protected double m_BufferCreditNotRcvd;
	protected double m_DelimiterErrors;
	protected double m_EncodingDisparityErrors;
	protected double m_LinkResetsTransmitted;
	protected double m_LinkResetsReceived;
	protected double m_ClassFramesDiscarded;
	protected double m_InvalidOrderedSets;
	protected double m_FbsyFrames;
	protected double m_PbsyFrames;
	protected double m_FrjtFrames;
	protected double m_PrjtFrames;
	protected double m_BbCreditZero;
	/**
	 * These are short fields, registered as SMALLINT, unlike the double counters around them.
	 */
	protected short m_MSendBndwPerc;
	protected short m_MRecvBndwPerc;
	protected double m_ClassSendFramesTo;
	protected double m_ClassRecvFramesTo;
	protected double m_RdyPriority;
	protected double m_StateChanges;
	protected double m_CrcBadEof;
	protected short m_MLinkQuality;
	protected short m_NumPorts;

	public static final String TIME_ID = "TIME_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";
	public static final String SEND_KB = "SEND_KB";
	public static final String RECV_KB = "RECV_KB";
	public static final String SEND_PKTS = "SEND_PKTS";
	public static final String RECV_PKTS = "RECV_PKTS";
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
	public static final String CLASS_SEND_FRAMES_TO = "CLASS_SEND_FRAMES_TO";
	public static final String CLASS_RECV_FRAMES_TO = "CLASS_RECV_FRAMES_TO";
	public static final String RDY_PRIORITY = "RDY_PRIORITY";
	public static final String STATE_CHANGES = "STATE_CHANGES";
	public static final String CRC_BAD_EOF = "CRC_BAD_EOF";
	public static final String M_LINK_QUALITY = "M_LINK_QUALITY";
	public static final String NUM_PORTS = "NUM_PORTS";

	/**
	 * This runs once, when the class is initialised. It registers one ColumnInfo for every column,
	 * keyed by that column's name. The JDBC type set for each entry must match the Java type of
	 * the field that holds the column. INTEGER maps to int, SMALLINT maps to short, and DOUBLE
	 * maps to double. A column added to the table needs an entry here as well as a field, a
	 * getter, a setter and a line in toString().
	 */
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		// The table name is written out as a literal here rather than taken from TABLE_NM. If the
		// table is renamed, every one of these literals must change together with TABLE_NM.
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// Each entry is stored under the same constant that was passed to setName. getColumnInfo
		// therefore finds the entry by the column name. If the same key were put twice, the later
		// entry would replace the earlier one.
		m_colList.put(TIME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(ZONE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(REC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REC_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(SEND_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(RECV_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(SEND_PKTS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(SEND_PKTS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(RECV_PKTS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(RECV_PKTS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(LIP_COUNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LIP_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(NOS_COUNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(NOS_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(ERROR_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(ERROR_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(DUMPED_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DUMPED_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(LINK_FAILURES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LINK_FAILURES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(LOSS_OF_SYNC_COUNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(LOSS_OF_SIGNAL_COUNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(CRC_ERRORS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CRC_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(INVALID_TRANSMISSION_WORDS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(FRAMES_TOO_SHORT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRAMES_TOO_SHORT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(FRAMES_TOO_LONG);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRAMES_TOO_LONG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(ADDRESS_ERRORS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(ADDRESS_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(BUFFER_CREDIT_NOT_PRVD);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BUFFER_CREDIT_NOT_PRVD, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(BUFFER_CREDIT_NOT_RCVD);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BUFFER_CREDIT_NOT_RCVD, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(DELIMITER_ERRORS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DELIMITER_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(ENCODING_DISPARITY_ERRORS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(ENCODING_DISPARITY_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(LINK_RESETS_TRANSMITTED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LINK_RESETS_TRANSMITTED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(LINK_RESETS_RECEIVED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LINK_RESETS_RECEIVED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(CLASS_FRAMES_DISCARDED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CLASS_FRAMES_DISCARDED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(INVALID_ORDERED_SETS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(INVALID_ORDERED_SETS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(FBSY_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FBSY_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(PBSY_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PBSY_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(FRJT_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRJT_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(PRJT_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PRJT_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(BB_CREDIT_ZERO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BB_CREDIT_ZERO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(M_SEND_BNDW_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_SEND_BNDW_PERC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(M_RECV_BNDW_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_RECV_BNDW_PERC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(CLASS_SEND_FRAMES_TO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CLASS_SEND_FRAMES_TO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(CLASS_RECV_FRAMES_TO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CLASS_RECV_FRAMES_TO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(RDY_PRIORITY);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(RDY_PRIORITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(STATE_CHANGES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(STATE_CHANGES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(CRC_BAD_EOF);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CRC_BAD_EOF, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(M_LINK_QUALITY);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_LINK_QUALITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SWITCH_TRUNK");
		colInfo.setName(NUM_PORTS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_PORTS, colInfo);

	}

	/**
	 * Getter for property TimeId.
	 * @return Value of property TimeId.
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}

	/**
	 * Getter for property SnapshotId.
	 * @return Value of property SnapshotId.
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	/**
	 * Getter for property DevId.
	 * @return Value of property DevId.
	 */
	public int getDevId()
	{
		return m_DevId;
	}

	/**
	 * Getter for property ElementId.
	 * @return Value of property ElementId.
	 */
	public int getElementId()
	{
		return m_ElementId;
	}

	/**
	 * Getter for property IntervalLen.
	 * @return Value of property IntervalLen.
	 */
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}

	/**
	 * Getter for property Zone.
	 * @return Value of property Zone.
	 */
	public short getZone()
	{
		return m_Zone;
	}

	/**
	 * Getter for property SampleTime.
	 * @return Value of property SampleTime.
	 */
	public short getSampleTime()
	{
		return m_SampleTime;
	}

	/**
	 * Getter for property SampleNum.
	 * @return Value of property SampleNum.
	 */
	public short getSampleNum()
	{
		return m_SampleNum;
	}

	/**
	 * Getter for property RecId.
	 * @return Value of property RecId.
	 */
	public int getRecId()
	{
		return m_RecId;
	}

	/**
	 * Getter for property SendKb.
	 * @return Value of property SendKb.
	 */
	public double getSendKb()
	{
		return m_SendKb;
	}

	/**
	 * Getter for property RecvKb.
	 * @return Value of property RecvKb.
	 */
	public double getRecvKb()
	{
		return m_RecvKb;
	}

	/**
	 * Getter for property SendPkts.
	 * @return Value of property SendPkts.
	 */
	public double getSendPkts()
	{
		return m_SendPkts;
	}

	/**
	 * Getter for property RecvPkts.
	 * @return Value of property RecvPkts.
	 */
	public double getRecvPkts()
	{
		return m_RecvPkts;
	}

	/**
	 * Getter for property LipCount.
	 * @return Value of property LipCount.
	 */
	public double getLipCount()
	{
		return m_LipCount;
	}

	/**
	 * Getter for property NosCount.
	 * @return Value of property NosCount.
	 */
	public double getNosCount()
	{
		return m_NosCount;
	}

	/**
	 * Getter for property ErrorFrames.
	 * @return Value of property ErrorFrames.
	 */
	public double getErrorFrames()
	{
		return m_ErrorFrames;
	}

	/**
	 * Getter for property DumpedFrames.
	 * @return Value of property DumpedFrames.
	 */
	public double getDumpedFrames()
	{
		return m_DumpedFrames;
	}

	/**
	 * Getter for property LinkFailures.
	 * @return Value of property LinkFailures.
	 */
	public double getLinkFailures()
	{
		return m_LinkFailures;
	}

	/**
	 * Getter for property LossOfSyncCount.
	 * @return Value of property LossOfSyncCount.
	 */
	public double getLossOfSyncCount()
	{
		return m_LossOfSyncCount;
	}

	/**
	 * Getter for property LossOfSignalCount.
	 * @return Value of property LossOfSignalCount.
	 */
	public double getLossOfSignalCount()
	{
		return m_LossOfSignalCount;
	}

	/**
	 * Getter for property CrcErrors.
	 * @return Value of property CrcErrors.
	 */
	public double getCrcErrors()
	{
		return m_CrcErrors;
	}

	/**
	 * Getter for property PrimitiveSeqPrtErrCnt.
	 * @return Value of property PrimitiveSeqPrtErrCnt.
	 */
	public double getPrimitiveSeqPrtErrCnt()
	{
		return m_PrimitiveSeqPrtErrCnt;
	}

	/**
	 * Getter for property InvalidTransmissionWords.
	 * @return Value of property InvalidTransmissionWords.
	 */
	public double getInvalidTransmissionWords()
	{
		return m_InvalidTransmissionWords;
	}

	/**
	 * Getter for property FramesTooShort.
	 * @return Value of property FramesTooShort.
	 */
	public double getFramesTooShort()
	{
		return m_FramesTooShort;
	}

	/**
	 * Getter for property FramesTooLong.
	 * @return Value of property FramesTooLong.
	 */
	public double getFramesTooLong()
	{
		return m_FramesTooLong;
	}

	/**
	 * Getter for property AddressErrors.
	 * @return Value of property AddressErrors.
	 */
	public double getAddressErrors()
	{
		return m_AddressErrors;
	}

	/**
	 * Getter for property BufferCreditNotPrvd.
	 * @return Value of property BufferCreditNotPrvd.
	 */
	public double getBufferCreditNotPrvd()
	{
		return m_BufferCreditNotPrvd;
	}

	/**
	 * Getter for property BufferCreditNotRcvd.
	 * @return Value of property BufferCreditNotRcvd.
	 */
	public double getBufferCreditNotRcvd()
	{
		return m_BufferCreditNotRcvd;
	}

	/**
	 * Getter for property DelimiterErrors.
	 * @return Value of property DelimiterErrors.
	 */
	public double getDelimiterErrors()
	{
		return m_DelimiterErrors;
	}

	/**
	 * Getter for property EncodingDisparityErrors.
	 * @return Value of property EncodingDisparityErrors.
	 */
	public double getEncodingDisparityErrors()
	{
		return m_EncodingDisparityErrors;
	}

	/**
	 * Getter for property LinkResetsTransmitted.
	 * @return Value of property LinkResetsTransmitted.
	 */
	public double getLinkResetsTransmitted()
	{
		return m_LinkResetsTransmitted;
	}

	/**
	 * Getter for property LinkResetsReceived.
	 * @return Value of property LinkResetsReceived.
	 */
	public double getLinkResetsReceived()
	{
		return m_LinkResetsReceived;
	}

	/**
	 * Getter for property ClassFramesDiscarded.
	 * @return Value of property ClassFramesDiscarded.
	 */
	public double getClassFramesDiscarded()
	{
		return m_ClassFramesDiscarded;
	}

	/**
	 * Getter for property InvalidOrderedSets.
	 * @return Value of property InvalidOrderedSets.
	 */
	public double getInvalidOrderedSets()
	{
		return m_InvalidOrderedSets;
	}

	/**
	 * Getter for property FbsyFrames.
	 * @return Value of property FbsyFrames.
	 */
	public double getFbsyFrames()
	{
		return m_FbsyFrames;
	}

	/**
	 * Getter for property PbsyFrames.
	 * @return Value of property PbsyFrames.
	 */
	public double getPbsyFrames()
	{
		return m_PbsyFrames;
	}

	/**
	 * Getter for property FrjtFrames.
	 * @return Value of property FrjtFrames.
	 */
	public double getFrjtFrames()
	{
		return m_FrjtFrames;
	}

	/**
	 * Getter for property PrjtFrames.
	 * @return Value of property PrjtFrames.
	 */
	public double getPrjtFrames()
	{
		return m_PrjtFrames;
	}

	/**
	 * Getter for property BbCreditZero.
	 * @return Value of property BbCreditZero.
	 */
	public double getBbCreditZero()
	{
		return m_BbCreditZero;
	}

	/**
	 * Getter for property MSendBndwPerc.
	 * @return Value of property MSendBndwPerc.
	 */
	public short getMSendBndwPerc()
	{
		return m_MSendBndwPerc;
	}

	/**
	 * Getter for property MRecvBndwPerc.
	 * @return Value of property MRecvBndwPerc.
	 */
	public short getMRecvBndwPerc()
	{
		return m_MRecvBndwPerc;
	}

	/**
	 * Getter for property ClassSendFramesTo.
	 * @return Value of property ClassSendFramesTo.
	 */
	public double getClassSendFramesTo()
	{
		return m_ClassSendFramesTo;
	}

	/**
	 * Getter for property ClassRecvFramesTo.
	 * @return Value of property ClassRecvFramesTo.
	 */
	public double getClassRecvFramesTo()
	{
		return m_ClassRecvFramesTo;
	}

	/**
	 * Getter for property RdyPriority.
	 * @return Value of property RdyPriority.
	 */
	public double getRdyPriority()
	{
		return m_RdyPriority;
	}

	/**
	 * Getter for property StateChanges.
	 * @return Value of property StateChanges.
	 */
	public double getStateChanges()
	{
		return m_StateChanges;
	}

	/**
	 * Getter for property CrcBadEof.
	 * @return Value of property CrcBadEof.
	 */
	public double getCrcBadEof()
	{
		return m_CrcBadEof;
	}

	/**
	 * Getter for property MLinkQuality.
	 * @return Value of property MLinkQuality.
	 */
	public short getMLinkQuality()
	{
		return m_MLinkQuality;
	}

	/**
	 * Getter for property NumPorts.
	 * @return Value of property NumPorts.
	 */
	public short getNumPorts()
	{
		return m_NumPorts;
	}

	/**
	 * Setter for property TimeId.
	 * @param TimeId New value of property TimeId.
	 */
	public void setTimeId(int TimeId)
	{
		m_TimeId = TimeId;
	}

	/**
	 * Setter for property SnapshotId.
	 * @param SnapshotId New value of property SnapshotId.
	 */
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}

	/**
	 * Setter for property DevId.
	 * @param DevId New value of property DevId.
	 */
	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}

	/**
	 * Setter for property ElementId.
	 * @param ElementId New value of property ElementId.
	 */
	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}

	/**
	 * Setter for property IntervalLen.
	 * @param IntervalLen New value of property IntervalLen.
	 */
	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}

	/**
	 * Setter for property Zone.
	 * @param Zone New value of property Zone.
	 */
	public void setZone(short Zone)
	{
		m_Zone = Zone;
	}

	/**
	 * Setter for property SampleTime.
	 * @param SampleTime New value of property SampleTime.
	 */
	public void setSampleTime(short SampleTime)
	{
		m_SampleTime = SampleTime;
	}

	/**
	 * Setter for property SampleNum.
	 * @param SampleNum New value of property SampleNum.
	 */
	public void setSampleNum(short SampleNum)
	{
		m_SampleNum = SampleNum;
	}

	/**
	 * Setter for property RecId.
	 * @param RecId New value of property RecId.
	 */
	public void setRecId(int RecId)
	{
		m_RecId = RecId;
	}

	/**
	 * Setter for property SendKb.
	 * @param SendKb New value of property SendKb.
	 */
	public void setSendKb(double SendKb)
	{
		m_SendKb = SendKb;
	}

	/**
	 * Setter for property RecvKb.
	 * @param RecvKb New value of property RecvKb.
	 */
	public void setRecvKb(double RecvKb)
	{
		m_RecvKb = RecvKb;
	}

	/**
	 * Setter for property SendPkts.
	 * @param SendPkts New value of property SendPkts.
	 */
	public void setSendPkts(double SendPkts)
	{
		m_SendPkts = SendPkts;
	}

	/**
	 * Setter for property RecvPkts.
	 * @param RecvPkts New value of property RecvPkts.
	 */
	public void setRecvPkts(double RecvPkts)
	{
		m_RecvPkts = RecvPkts;
	}

	/**
	 * Setter for property LipCount.
	 * @param LipCount New value of property LipCount.
	 */
	public void setLipCount(double LipCount)
	{
		m_LipCount = LipCount;
	}

	/**
	 * Setter for property NosCount.
	 * @param NosCount New value of property NosCount.
	 */
	public void setNosCount(double NosCount)
	{
		m_NosCount = NosCount;
	}

	/**
	 * Setter for property ErrorFrames.
	 * @param ErrorFrames New value of property ErrorFrames.
	 */
	public void setErrorFrames(double ErrorFrames)
	{
		m_ErrorFrames = ErrorFrames;
	}

	/**
	 * Setter for property DumpedFrames.
	 * @param DumpedFrames New value of property DumpedFrames.
	 */
	public void setDumpedFrames(double DumpedFrames)
	{
		m_DumpedFrames = DumpedFrames;
	}

	/**
	 * Setter for property LinkFailures.
	 * @param LinkFailures New value of property LinkFailures.
	 */
	public void setLinkFailures(double LinkFailures)
	{
		m_LinkFailures = LinkFailures;
	}

	/**
	 * Setter for property LossOfSyncCount.
	 * @param LossOfSyncCount New value of property LossOfSyncCount.
	 */
	public void setLossOfSyncCount(double LossOfSyncCount)
	{
		m_LossOfSyncCount = LossOfSyncCount;
	}

	/**
	 * Setter for property LossOfSignalCount.
	 * @param LossOfSignalCount New value of property LossOfSignalCount.
	 */
	public void setLossOfSignalCount(double LossOfSignalCount)
	{
		m_LossOfSignalCount = LossOfSignalCount;
	}

	/**
	 * Setter for property CrcErrors.
	 * @param CrcErrors New value of property CrcErrors.
	 */
	public void setCrcErrors(double CrcErrors)
	{
		m_CrcErrors = CrcErrors;
	}

	/**
	 * Setter for property PrimitiveSeqPrtErrCnt.
	 * @param PrimitiveSeqPrtErrCnt New value of property PrimitiveSeqPrtErrCnt.
	 */
	public void setPrimitiveSeqPrtErrCnt(double PrimitiveSeqPrtErrCnt)
	{
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
	}

	/**
	 * Setter for property InvalidTransmissionWords.
	 * @param InvalidTransmissionWords New value of property InvalidTransmissionWords.
	 */
	public void setInvalidTransmissionWords(double InvalidTransmissionWords)
	{
		m_InvalidTransmissionWords = InvalidTransmissionWords;
	}

	/**
	 * Setter for property FramesTooShort.
	 * @param FramesTooShort New value of property FramesTooShort.
	 */
	public void setFramesTooShort(double FramesTooShort)
	{
		m_FramesTooShort = FramesTooShort;
	}

	/**
	 * Setter for property FramesTooLong.
	 * @param FramesTooLong New value of property FramesTooLong.
	 */
	public void setFramesTooLong(double FramesTooLong)
	{
		m_FramesTooLong = FramesTooLong;
	}

	/**
	 * Setter for property AddressErrors.
	 * @param AddressErrors New value of property AddressErrors.
	 */
	public void setAddressErrors(double AddressErrors)
	{
		m_AddressErrors = AddressErrors;
	}

	/**
	 * Setter for property BufferCreditNotPrvd.
	 * @param BufferCreditNotPrvd New value of property BufferCreditNotPrvd.
	 */
	public void setBufferCreditNotPrvd(double BufferCreditNotPrvd)
	{
		m_BufferCreditNotPrvd = BufferCreditNotPrvd;
	}

	/**
	 * Setter for property BufferCreditNotRcvd.
	 * @param BufferCreditNotRcvd New value of property BufferCreditNotRcvd.
	 */
	public void setBufferCreditNotRcvd(double BufferCreditNotRcvd)
	{
		m_BufferCreditNotRcvd = BufferCreditNotRcvd;
	}

	/**
	 * Setter for property DelimiterErrors.
	 * @param DelimiterErrors New value of property DelimiterErrors.
	 */
	public void setDelimiterErrors(double DelimiterErrors)
	{
		m_DelimiterErrors = DelimiterErrors;
	}

	/**
	 * Setter for property EncodingDisparityErrors.
	 * @param EncodingDisparityErrors New value of property EncodingDisparityErrors.
	 */
	public void setEncodingDisparityErrors(double EncodingDisparityErrors)
	{
		m_EncodingDisparityErrors = EncodingDisparityErrors;
	}

	/**
	 * Setter for property LinkResetsTransmitted.
	 * @param LinkResetsTransmitted New value of property LinkResetsTransmitted.
	 */
	public void setLinkResetsTransmitted(double LinkResetsTransmitted)
	{
		m_LinkResetsTransmitted = LinkResetsTransmitted;
	}

	/**
	 * Setter for property LinkResetsReceived.
	 * @param LinkResetsReceived New value of property LinkResetsReceived.
	 */
	public void setLinkResetsReceived(double LinkResetsReceived)
	{
		m_LinkResetsReceived = LinkResetsReceived;
	}

	/**
	 * Setter for property ClassFramesDiscarded.
	 * @param ClassFramesDiscarded New value of property ClassFramesDiscarded.
	 */
	public void setClassFramesDiscarded(double ClassFramesDiscarded)
	{
		m_ClassFramesDiscarded = ClassFramesDiscarded;
	}

	/**
	 * Setter for property InvalidOrderedSets.
	 * @param InvalidOrderedSets New value of property InvalidOrderedSets.
	 */
	public void setInvalidOrderedSets(double InvalidOrderedSets)
	{
		m_InvalidOrderedSets = InvalidOrderedSets;
	}

	/**
	 * Setter for property FbsyFrames.
	 * @param FbsyFrames New value of property FbsyFrames.
	 */
	public void setFbsyFrames(double FbsyFrames)
	{
		m_FbsyFrames = FbsyFrames;
	}

	/**
	 * Setter for property PbsyFrames.
	 * @param PbsyFrames New value of property PbsyFrames.
	 */
	public void setPbsyFrames(double PbsyFrames)
	{
		m_PbsyFrames = PbsyFrames;
	}

	/**
	 * Setter for property FrjtFrames.
	 * @param FrjtFrames New value of property FrjtFrames.
	 */
	public void setFrjtFrames(double FrjtFrames)
	{
		m_FrjtFrames = FrjtFrames;
	}

	/**
	 * Setter for property PrjtFrames.
	 * @param PrjtFrames New value of property PrjtFrames.
	 */
	public void setPrjtFrames(double PrjtFrames)
	{
		m_PrjtFrames = PrjtFrames;
	}

	/**
	 * Setter for property BbCreditZero.
	 * @param BbCreditZero New value of property BbCreditZero.
	 */
	public void setBbCreditZero(double BbCreditZero)
	{
		m_BbCreditZero = BbCreditZero;
	}

	/**
	 * Setter for property MSendBndwPerc.
	 * @param MSendBndwPerc New value of property MSendBndwPerc.
	 */
	public void setMSendBndwPerc(short MSendBndwPerc)
	{
		m_MSendBndwPerc = MSendBndwPerc;
	}

	/**
	 * Setter for property MRecvBndwPerc.
	 * @param MRecvBndwPerc New value of property MRecvBndwPerc.
	 */
	public void setMRecvBndwPerc(short MRecvBndwPerc)
	{
		m_MRecvBndwPerc = MRecvBndwPerc;
	}

	/**
	 * Setter for property ClassSendFramesTo.
	 * @param ClassSendFramesTo New value of property ClassSendFramesTo.
	 */
	public void setClassSendFramesTo(double ClassSendFramesTo)
	{
		m_ClassSendFramesTo = ClassSendFramesTo;
	}

	/**
	 * Setter for property ClassRecvFramesTo.
	 * @param ClassRecvFramesTo New value of property ClassRecvFramesTo.
	 */
	public void setClassRecvFramesTo(double ClassRecvFramesTo)
	{
		m_ClassRecvFramesTo = ClassRecvFramesTo;
	}

	/**
	 * Setter for property RdyPriority.
	 * @param RdyPriority New value of property RdyPriority.
	 */
	public void setRdyPriority(double RdyPriority)
	{
		m_RdyPriority = RdyPriority;
	}

	/**
	 * Setter for property StateChanges.
	 * @param StateChanges New value of property StateChanges.
	 */
	public void setStateChanges(double StateChanges)
	{
		m_StateChanges = StateChanges;
	}

	/**
	 * Setter for property CrcBadEof.
	 * @param CrcBadEof New value of property CrcBadEof.
	 */
	public void setCrcBadEof(double CrcBadEof)
	{
		m_CrcBadEof = CrcBadEof;
	}

	/**
	 * Setter for property MLinkQuality.
	 * @param MLinkQuality New value of property MLinkQuality.
	 */
	public void setMLinkQuality(short MLinkQuality)
	{
		m_MLinkQuality = MLinkQuality;
	}

	/**
	 * Setter for property NumPorts.
	 * @param NumPorts New value of property NumPorts.
	 */
	public void setNumPorts(short NumPorts)
	{
		m_NumPorts = NumPorts;
	}

	/**
	 * This method returns string format
	 * @return String format.
	 */
   public String toString()
   {
		// Every column is written as one line, in the same order as the columns are registered.
		// Each line is the column name, two tabs, the value, then a newline. Values are printed
		// with Java's default number formatting. A cleared int prints as -2147483648, a cleared
		// short as -32768, and a cleared double as 4.9E-324.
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
		output.append("M_LINK_QUALITY:\t\t");
		output.append(getMLinkQuality());
		output.append("\n");
		output.append("NUM_PORTS:\t\t");
		output.append(getNumPorts());
		output.append("\n");

		// The result always ends with a newline, because a newline follows every column, including
		// the last one.
		return output.toString();
	}

	/**
	 * This method resets the values in the object.
	 */
	public void clear()
	{
		// Each field is set to the minimum of its Java type so that a cleared field can be told
		// apart from a real zero. Before clear() is first called, every field holds the Java
		// default of 0, so a fresh instance does not show this cleared state.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Short fields are cleared to Short.MIN_VALUE, which is -32768, and int fields to
		// Integer.MIN_VALUE, which is -2147483648.
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
		// The double columns are therefore cleared to a tiny positive value, unlike the int and
		// short columns, which get their most negative value. Code that tests for the cleared
		// state must compare against this exact value, because a check such as "less than zero"
		// never matches these fields.
		m_SendKb = Double.MIN_VALUE;
		m_RecvKb = Double.MIN_VALUE;
		m_SendPkts = Double.MIN_VALUE;
		m_RecvPkts = Double.MIN_VALUE;
		m_LipCount = Double.MIN_VALUE;
		m_NosCount = Double.MIN_VALUE;
		m_ErrorFrames = Double.MIN_VALUE;
		m_DumpedFrames = Double.MIN_VALUE;
		m_LinkFailures = Double.MIN_VALUE;
		m_LossOfSyncCount = Double.MIN_VALUE;
		m_LossOfSignalCount = Double.MIN_VALUE;
		m_CrcErrors = Double.MIN_VALUE;
		m_PrimitiveSeqPrtErrCnt = Double.MIN_VALUE;
		m_InvalidTransmissionWords = Double.MIN_VALUE;
		m_FramesTooShort = Double.MIN_VALUE;
		m_FramesTooLong = Double.MIN_VALUE;
		m_AddressErrors = Double.MIN_VALUE;
		m_BufferCreditNotPrvd = Double.MIN_VALUE;
		m_BufferCreditNotRcvd = Double.MIN_VALUE;
		m_DelimiterErrors = Double.MIN_VALUE;
		m_EncodingDisparityErrors = Double.MIN_VALUE;
		m_LinkResetsTransmitted = Double.MIN_VALUE;
		m_LinkResetsReceived = Double.MIN_VALUE;
		m_ClassFramesDiscarded = Double.MIN_VALUE;
		m_InvalidOrderedSets = Double.MIN_VALUE;
		m_FbsyFrames = Double.MIN_VALUE;
		m_PbsyFrames = Double.MIN_VALUE;
		m_FrjtFrames = Double.MIN_VALUE;
		m_PrjtFrames = Double.MIN_VALUE;
		m_BbCreditZero = Double.MIN_VALUE;
		m_MSendBndwPerc = Short.MIN_VALUE;
		m_MRecvBndwPerc = Short.MIN_VALUE;
		m_ClassSendFramesTo = Double.MIN_VALUE;
		m_ClassRecvFramesTo = Double.MIN_VALUE;
		m_RdyPriority = Double.MIN_VALUE;
		m_StateChanges = Double.MIN_VALUE;
		m_CrcBadEof = Double.MIN_VALUE;
		m_MLinkQuality = Short.MIN_VALUE;
		m_NumPorts = Short.MIN_VALUE;
	}

   /**
	* This method returns the table name of the DB TABLE
	*/
	public static String getTablename()
	{
		// This returns the same name as the table name stored in every ColumnInfo in the column
		// map.
		return TABLE_NM;
	}
    
   /**
	* This method returns the Column Info
	*/
   public static ColumnInfo getColumnInfo(String colName)
   {
		// The lookup key is the exact column name, such as "TIME_ID", and it is case-sensitive. An
		// unknown name returns null. A null name throws a NullPointerException, because Hashtable
		// does not accept null keys.
		return (ColumnInfo)m_colList.get(colName);
   }

   /**
    * This method returns the column list
    */
   public static Hashtable getColumns()
   {
      // The clone is shallow. Callers may add or remove entries in the copy without changing the
      // shared map. The ColumnInfo objects inside are still the shared instances, so changing one
      // of them changes it for every user of this class.
      return (Hashtable)m_colList.clone();
   }


}
