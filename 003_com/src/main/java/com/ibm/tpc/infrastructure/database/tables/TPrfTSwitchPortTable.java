/*
 * Holds one row of the T_PRF_T_SWITCH_PORT table as plain fields, one per column, together with
 * static metadata that describes each column. A static initializer runs once, when the class is
 * first loaded, and builds a ColumnInfo for every column name constant. It stores each one in a
 * shared Hashtable keyed by that name, which getColumnInfo and getColumns read. Instance state is
 * only the field values, which the setters write and the getters read back; toString reads them
 * through the getters to print every column. clear() resets every field to the minimum value of
 * its Java type. The class is abstract, so rows exist only as subclass instances.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Being abstract, the class is used only through subclasses, which inherit the protected fields
 * and can read or write them directly without going through the setters.
 */
public abstract class TPrfTSwitchPortTable extends DBTable {
        
	// Table name
	protected static final String TABLE_NM = "T_PRF_T_SWITCH_PORT";
	
	// Column definitions hashtable
	private static Hashtable m_colList = new Hashtable();

   	/**
   	 * Row values keep whatever was last assigned. No code here checks a field against the type
   	 * code registered for its column, and no code ties a field to its column key except the shared
   	 * naming pattern.
   	 */
   	protected int m_TimeId;   	

   	protected int m_SnapshotId;   	

   	protected int m_ElementId;   	

   	protected int m_IntervalLen;   	

   	/**
   	 * Short fields hold -32768 to 32767. Their setters take a short, so a caller holding an int
   	 * must narrow it first, and an out-of-range value wraps during that cast.
   	 */
   	protected short m_Zone;   	

   	protected short m_SampleTime;   	

   	protected short m_SampleNum;   	

   	protected int m_RecId;   	

   	/**
   	 * Traffic and error counters are held as double. toString prints them in Double.toString form,
   	 * so a stored 1024 appears as 1024.0.
   	 */
   	protected double m_SendKb;   	

   	protected double m_RecvKb;   	

   	protected double m_SendPkts;   	

   	protected double m_RecvPkts;   	

   	/**
   	 * The two peak rates are held as long, unlike the neighbouring traffic totals, which are
   	 * double.
   	 */
   	protected long m_PeakTxRate;   	

   	protected long m_PeakRxRate;   	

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
   	 * Like the other short fields, this one is registered in the static block with type code 5.
   	 */
   	protected short m_MSendBndwPerc;   	

   	protected short m_MRecvBndwPerc;   	

   	protected int m_DevId;   	

   	protected double m_ClassSendFramesTo;   	

   	protected double m_ClassRecvFramesTo;   	

   	protected double m_RdyPriority;   	

   	protected double m_StateChanges;   	

   	protected double m_CrcBadEof;   	

   	/**
   	 * Backs the column registered under the key M_LINK_QUALITY. The field and its accessors drop
   	 * the M_ prefix, so metadata lookups for it must use M_LINK_QUALITY, not LINK_QUALITY.
   	 */
   	protected short m_LinkQuality;   	

	// Column name definitions
	public static final String TIME_ID = "TIME_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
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
	/**
	 * Unlike the other constants, this one is not the upper-case form of its field and accessor
	 * names, which use LinkQuality.
	 */
	public static final String M_LINK_QUALITY = "M_LINK_QUALITY";

	static {
		// Create a metadata definition for each column
		ColumnInfo colInfo = new ColumnInfo();
		// Each block below builds a fresh ColumnInfo, so no two columns share an instance. Each
		// stores its ColumnInfo under the same string it passed to setName. The block repeats the
		// literal strings instead of using the constants above, so renaming a column means
		// changing both places.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TIME_ID");
		// The type code is handed to ColumnInfo unchanged, and this class never reads it back.
		// Code 4 is used for the int fields, 5 for the short ones, 8 for the double counters and
		// -5 for the long peak rates.
		colInfo.setDataType(4);
		// Hashtable.put replaces an earlier entry under the same key, so a repeated name would
		// keep only the last ColumnInfo. Each name in this block appears once.
		m_colList.put("TIME_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(4);
		m_colList.put("SNAPSHOT_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(4);
		m_colList.put("ELEMENT_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(4);
		m_colList.put("INTERVAL_LEN",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ZONE");
		colInfo.setDataType(5);
		m_colList.put("ZONE",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(5);
		m_colList.put("SAMPLE_TIME",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(5);
		m_colList.put("SAMPLE_NUM",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REC_ID");
		colInfo.setDataType(4);
		m_colList.put("REC_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SEND_KB");
		colInfo.setDataType(8);
		m_colList.put("SEND_KB",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RECV_KB");
		colInfo.setDataType(8);
		m_colList.put("RECV_KB",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SEND_PKTS");
		colInfo.setDataType(8);
		m_colList.put("SEND_PKTS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RECV_PKTS");
		colInfo.setDataType(8);
		m_colList.put("RECV_PKTS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PEAK_TX_RATE");
		// Peak rate columns get type code -5, matching their long fields rather than the 8 used
		// for the double totals above.
		colInfo.setDataType(-5);
		m_colList.put("PEAK_TX_RATE",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PEAK_RX_RATE");
		colInfo.setDataType(-5);
		m_colList.put("PEAK_RX_RATE",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LIP_COUNT");
		colInfo.setDataType(8);
		m_colList.put("LIP_COUNT",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NOS_COUNT");
		colInfo.setDataType(8);
		m_colList.put("NOS_COUNT",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ERROR_FRAMES");
		colInfo.setDataType(8);
		m_colList.put("ERROR_FRAMES",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DUMPED_FRAMES");
		colInfo.setDataType(8);
		m_colList.put("DUMPED_FRAMES",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LINK_FAILURES");
		colInfo.setDataType(8);
		m_colList.put("LINK_FAILURES",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LOSS_OF_SYNC_COUNT");
		colInfo.setDataType(8);
		m_colList.put("LOSS_OF_SYNC_COUNT",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LOSS_OF_SIGNAL_COUNT");
		colInfo.setDataType(8);
		m_colList.put("LOSS_OF_SIGNAL_COUNT",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CRC_ERRORS");
		colInfo.setDataType(8);
		m_colList.put("CRC_ERRORS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PRIMITIVE_SEQ_PRT_ERR_CNT");
		colInfo.setDataType(8);
		m_colList.put("PRIMITIVE_SEQ_PRT_ERR_CNT",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INVALID_TRANSMISSION_WORDS");
		colInfo.setDataType(8);
		m_colList.put("INVALID_TRANSMISSION_WORDS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FRAMES_TOO_SHORT");
		colInfo.setDataType(8);
		m_colList.put("FRAMES_TOO_SHORT",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FRAMES_TOO_LONG");
		colInfo.setDataType(8);
		m_colList.put("FRAMES_TOO_LONG",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ADDRESS_ERRORS");
		colInfo.setDataType(8);
		m_colList.put("ADDRESS_ERRORS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("BUFFER_CREDIT_NOT_PRVD");
		colInfo.setDataType(8);
		m_colList.put("BUFFER_CREDIT_NOT_PRVD",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("BUFFER_CREDIT_NOT_RCVD");
		colInfo.setDataType(8);
		m_colList.put("BUFFER_CREDIT_NOT_RCVD",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DELIMITER_ERRORS");
		colInfo.setDataType(8);
		m_colList.put("DELIMITER_ERRORS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ENCODING_DISPARITY_ERRORS");
		colInfo.setDataType(8);
		m_colList.put("ENCODING_DISPARITY_ERRORS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LINK_RESETS_TRANSMITTED");
		colInfo.setDataType(8);
		m_colList.put("LINK_RESETS_TRANSMITTED",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LINK_RESETS_RECEIVED");
		colInfo.setDataType(8);
		m_colList.put("LINK_RESETS_RECEIVED",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLASS_FRAMES_DISCARDED");
		colInfo.setDataType(8);
		m_colList.put("CLASS_FRAMES_DISCARDED",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INVALID_ORDERED_SETS");
		colInfo.setDataType(8);
		m_colList.put("INVALID_ORDERED_SETS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FBSY_FRAMES");
		colInfo.setDataType(8);
		m_colList.put("FBSY_FRAMES",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PBSY_FRAMES");
		colInfo.setDataType(8);
		m_colList.put("PBSY_FRAMES",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FRJT_FRAMES");
		colInfo.setDataType(8);
		m_colList.put("FRJT_FRAMES",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PRJT_FRAMES");
		colInfo.setDataType(8);
		m_colList.put("PRJT_FRAMES",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("BB_CREDIT_ZERO");
		colInfo.setDataType(8);
		m_colList.put("BB_CREDIT_ZERO",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("M_SEND_BNDW_PERC");
		// M_SEND_BNDW_PERC and M_RECV_BNDW_PERC are registered with code 5, the same as their
		// short fields.
		colInfo.setDataType(5);
		m_colList.put("M_SEND_BNDW_PERC",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("M_RECV_BNDW_PERC");
		colInfo.setDataType(5);
		m_colList.put("M_RECV_BNDW_PERC",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEV_ID");
		colInfo.setDataType(4);
		m_colList.put("DEV_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLASS_SEND_FRAMES_TO");
		colInfo.setDataType(8);
		m_colList.put("CLASS_SEND_FRAMES_TO",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLASS_RECV_FRAMES_TO");
		colInfo.setDataType(8);
		m_colList.put("CLASS_RECV_FRAMES_TO",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RDY_PRIORITY");
		colInfo.setDataType(8);
		m_colList.put("RDY_PRIORITY",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("STATE_CHANGES");
		colInfo.setDataType(8);
		m_colList.put("STATE_CHANGES",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// M_LINK_QUALITY is registered before CRC_BAD_EOF, the reverse of the field and constant
		// order. Hashtable keeps no insertion order, so this changes nothing for getColumnInfo or
		// getColumns.
		colInfo.setName("M_LINK_QUALITY");
		colInfo.setDataType(5);
		m_colList.put("M_LINK_QUALITY",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CRC_BAD_EOF");
		colInfo.setDataType(-5);
		m_colList.put("CRC_BAD_EOF",colInfo);

	}


	/**
	 * Getter methods. Use this method
	 * to access the value of the column.
	 */
	public int getTimeId() {
		// Getters return the raw field, including the MIN_VALUE markers left by clear(), so
		// callers must test for those themselves. They are public and not final, so a subclass
		// override also changes what toString prints.
		return m_TimeId;
	}

	public int getSnapshotId() {
		return m_SnapshotId;
	}

	public int getElementId() {
		return m_ElementId;
	}

	public int getIntervalLen() {
		return m_IntervalLen;
	}

	/**
	 * After clear() this returns Short.MIN_VALUE, -32768. The same holds for every short getter.
	 */
	public short getZone() {
		return m_Zone;
	}

	public short getSampleTime() {
		return m_SampleTime;
	}

	public short getSampleNum() {
		return m_SampleNum;
	}

	public int getRecId() {
		return m_RecId;
	}

	/**
	 * After clear() this returns Double.MIN_VALUE, the smallest positive double, about 4.9E-324. A
	 * cleared double field therefore compares greater than zero and equal to Double.MIN_VALUE. The
	 * same holds for every double getter.
	 */
	public double getSendKb() {
		return m_SendKb;
	}

	public double getRecvKb() {
		return m_RecvKb;
	}

	public double getSendPkts() {
		return m_SendPkts;
	}

	public double getRecvPkts() {
		return m_RecvPkts;
	}

	/**
	 * After clear() this returns Long.MIN_VALUE, -9223372036854775808.
	 */
	public long getPeakTxRate() {
		return m_PeakTxRate;
	}

	public long getPeakRxRate() {
		return m_PeakRxRate;
	}

	public double getLipCount() {
		return m_LipCount;
	}

	public double getNosCount() {
		return m_NosCount;
	}

	public double getErrorFrames() {
		return m_ErrorFrames;
	}

	public double getDumpedFrames() {
		return m_DumpedFrames;
	}

	public double getLinkFailures() {
		return m_LinkFailures;
	}

	public double getLossOfSyncCount() {
		return m_LossOfSyncCount;
	}

	public double getLossOfSignalCount() {
		return m_LossOfSignalCount;
	}

	public double getCrcErrors() {
		return m_CrcErrors;
	}

	public double getPrimitiveSeqPrtErrCnt() {
		return m_PrimitiveSeqPrtErrCnt;
	}

	public double getInvalidTransmissionWords() {
		return m_InvalidTransmissionWords;
	}

	public double getFramesTooShort() {
		return m_FramesTooShort;
	}

	public double getFramesTooLong() {
		return m_FramesTooLong;
	}

	public double getAddressErrors() {
		return m_AddressErrors;
	}

	public double getBufferCreditNotPrvd() {
		return m_BufferCreditNotPrvd;
	}

	public double getBufferCreditNotRcvd() {
		return m_BufferCreditNotRcvd;
	}

	public double getDelimiterErrors() {
		return m_DelimiterErrors;
	}

	public double getEncodingDisparityErrors() {
		return m_EncodingDisparityErrors;
	}

	public double getLinkResetsTransmitted() {
		return m_LinkResetsTransmitted;
	}

	public double getLinkResetsReceived() {
		return m_LinkResetsReceived;
	}

	public double getClassFramesDiscarded() {
		return m_ClassFramesDiscarded;
	}

	public double getInvalidOrderedSets() {
		return m_InvalidOrderedSets;
	}

	public double getFbsyFrames() {
		return m_FbsyFrames;
	}

	public double getPbsyFrames() {
		return m_PbsyFrames;
	}

	public double getFrjtFrames() {
		return m_FrjtFrames;
	}

	public double getPrjtFrames() {
		return m_PrjtFrames;
	}

	public double getBbCreditZero() {
		return m_BbCreditZero;
	}

	public short getMSendBndwPerc() {
		return m_MSendBndwPerc;
	}

	public short getMRecvBndwPerc() {
		return m_MRecvBndwPerc;
	}

	/**
	 * Plain int, like the identifiers at the top. After clear() it returns -2147483648.
	 */
	public int getDevId() {
		return m_DevId;
	}

	public double getClassSendFramesTo() {
		return m_ClassSendFramesTo;
	}

	public double getClassRecvFramesTo() {
		return m_ClassRecvFramesTo;
	}

	public double getRdyPriority() {
		return m_RdyPriority;
	}

	public double getStateChanges() {
		return m_StateChanges;
	}

	public double getCrcBadEof() {
		return m_CrcBadEof;
	}

	/**
	 * Reads the value kept for the M_LINK_QUALITY column. toString prints it under that label.
	 */
	public short getLinkQuality() {
		return m_LinkQuality;
	}


	/**
	 * Setter methods. Use this method
	 * to set the value of this class's data.
	 *
	 */
	public void setTimeId(int TimeId) {
		// Setters store the argument as given, with no range or marker check. Setting a field to
		// its type's MIN_VALUE makes it indistinguishable from a cleared one.
		m_TimeId = TimeId;
	}

	public void setSnapshotId(int SnapshotId) {
		m_SnapshotId = SnapshotId;
	}

	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}

	/**
	 * Takes a short, so an int such as 40000 needs an explicit cast, which wraps it to 40000 -
	 * 65536 = -25536.
	 */
	public void setZone(short Zone) {
		m_Zone = Zone;
	}

	public void setSampleTime(short SampleTime) {
		m_SampleTime = SampleTime;
	}

	public void setSampleNum(short SampleNum) {
		m_SampleNum = SampleNum;
	}

	public void setRecId(int RecId) {
		m_RecId = RecId;
	}

	/**
	 * Any double is accepted, including negative values and NaN. No limit ties it to the column's
	 * registered type.
	 */
	public void setSendKb(double SendKb) {
		m_SendKb = SendKb;
	}

	public void setRecvKb(double RecvKb) {
		m_RecvKb = RecvKb;
	}

	public void setSendPkts(double SendPkts) {
		m_SendPkts = SendPkts;
	}

	public void setRecvPkts(double RecvPkts) {
		m_RecvPkts = RecvPkts;
	}

	/**
	 * Takes a long, so int arguments widen without loss.
	 */
	public void setPeakTxRate(long PeakTxRate) {
		m_PeakTxRate = PeakTxRate;
	}

	public void setPeakRxRate(long PeakRxRate) {
		m_PeakRxRate = PeakRxRate;
	}

	public void setLipCount(double LipCount) {
		m_LipCount = LipCount;
	}

	public void setNosCount(double NosCount) {
		m_NosCount = NosCount;
	}

	public void setErrorFrames(double ErrorFrames) {
		m_ErrorFrames = ErrorFrames;
	}

	public void setDumpedFrames(double DumpedFrames) {
		m_DumpedFrames = DumpedFrames;
	}

	public void setLinkFailures(double LinkFailures) {
		m_LinkFailures = LinkFailures;
	}

	public void setLossOfSyncCount(double LossOfSyncCount) {
		m_LossOfSyncCount = LossOfSyncCount;
	}

	public void setLossOfSignalCount(double LossOfSignalCount) {
		m_LossOfSignalCount = LossOfSignalCount;
	}

	public void setCrcErrors(double CrcErrors) {
		m_CrcErrors = CrcErrors;
	}

	public void setPrimitiveSeqPrtErrCnt(double PrimitiveSeqPrtErrCnt) {
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
	}

	public void setInvalidTransmissionWords(double InvalidTransmissionWords) {
		m_InvalidTransmissionWords = InvalidTransmissionWords;
	}

	public void setFramesTooShort(double FramesTooShort) {
		m_FramesTooShort = FramesTooShort;
	}

	public void setFramesTooLong(double FramesTooLong) {
		m_FramesTooLong = FramesTooLong;
	}

	public void setAddressErrors(double AddressErrors) {
		m_AddressErrors = AddressErrors;
	}

	public void setBufferCreditNotPrvd(double BufferCreditNotPrvd) {
		m_BufferCreditNotPrvd = BufferCreditNotPrvd;
	}

	public void setBufferCreditNotRcvd(double BufferCreditNotRcvd) {
		m_BufferCreditNotRcvd = BufferCreditNotRcvd;
	}

	public void setDelimiterErrors(double DelimiterErrors) {
		m_DelimiterErrors = DelimiterErrors;
	}

	public void setEncodingDisparityErrors(double EncodingDisparityErrors) {
		m_EncodingDisparityErrors = EncodingDisparityErrors;
	}

	public void setLinkResetsTransmitted(double LinkResetsTransmitted) {
		m_LinkResetsTransmitted = LinkResetsTransmitted;
	}

	public void setLinkResetsReceived(double LinkResetsReceived) {
		m_LinkResetsReceived = LinkResetsReceived;
	}

	public void setClassFramesDiscarded(double ClassFramesDiscarded) {
		m_ClassFramesDiscarded = ClassFramesDiscarded;
	}

	public void setInvalidOrderedSets(double InvalidOrderedSets) {
		m_InvalidOrderedSets = InvalidOrderedSets;
	}

	public void setFbsyFrames(double FbsyFrames) {
		m_FbsyFrames = FbsyFrames;
	}

	public void setPbsyFrames(double PbsyFrames) {
		m_PbsyFrames = PbsyFrames;
	}

	public void setFrjtFrames(double FrjtFrames) {
		m_FrjtFrames = FrjtFrames;
	}

	public void setPrjtFrames(double PrjtFrames) {
		m_PrjtFrames = PrjtFrames;
	}

	public void setBbCreditZero(double BbCreditZero) {
		m_BbCreditZero = BbCreditZero;
	}

	/**
	 * Accepts any short. No bounds are enforced here, despite the column name.
	 */
	public void setMSendBndwPerc(short MSendBndwPerc) {
		m_MSendBndwPerc = MSendBndwPerc;
	}

	public void setMRecvBndwPerc(short MRecvBndwPerc) {
		m_MRecvBndwPerc = MRecvBndwPerc;
	}

	public void setDevId(int DevId) {
		m_DevId = DevId;
	}

	public void setClassSendFramesTo(double ClassSendFramesTo) {
		m_ClassSendFramesTo = ClassSendFramesTo;
	}

	public void setClassRecvFramesTo(double ClassRecvFramesTo) {
		m_ClassRecvFramesTo = ClassRecvFramesTo;
	}

	public void setRdyPriority(double RdyPriority) {
		m_RdyPriority = RdyPriority;
	}

	public void setStateChanges(double StateChanges) {
		m_StateChanges = StateChanges;
	}

	public void setCrcBadEof(double CrcBadEof) {
		m_CrcBadEof = CrcBadEof;
	}

	/**
	 * Writes the value that toString and getLinkQuality report for the M_LINK_QUALITY column.
	 */
	public void setLinkQuality(short LinkQuality) {
		m_LinkQuality = LinkQuality;
	}



	/**
	 * Generates output listing all fields in the object.
	 *
	 * @return the output string
	 */
	public String toString() {
		// Write out value for each column of this table
		StringBuffer output = new StringBuffer();

		// Each column adds one line of the form NAME, a colon, two tabs, the value and a newline,
		// in field declaration order. On a cleared row, for example, the first line is
		// TIME_ID:\t\t-2147483648.
		output.append("TIME_ID:\t\t");
		// Values come through the getters, not the fields, so an overriding getter in a subclass
		// decides what is printed.
		output.append(getTimeId());
		output.append("\n");

		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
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
		// A cleared double prints as 4.9E-324 and a set one in Double.toString form, for example
		// 2048.0.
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
		// A cleared long prints as -9223372036854775808.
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

		// Printed under the column name M_LINK_QUALITY, although the value is read through
		// getLinkQuality.
		output.append("M_LINK_QUALITY:\t\t");
		output.append(getLinkQuality());
		output.append("\n");


		// The text ends with a newline after the last column. The StringBuffer is local, so each
		// call builds a new string and nothing is cached between calls.
		return output.toString();
	}


	/**
	 * Clear out all of data values
	 */
	public void clear() {
		// Each field is set to the minimum value of its Java type: -2147483648 for int, -32768 for
		// short and -9223372036854775808 for long. Only instance fields change; the static column
		// table is left as it is.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
		// one. Cleared double fields therefore sit just above zero, while the integer fields go to
		// their most negative value.
		m_SendKb = Double.MIN_VALUE;
		m_RecvKb = Double.MIN_VALUE;
		m_SendPkts = Double.MIN_VALUE;
		m_RecvPkts = Double.MIN_VALUE;
		// The long peak rates use Long.MIN_VALUE, consistent with the int and short fields.
		m_PeakTxRate = Long.MIN_VALUE;
		m_PeakRxRate = Long.MIN_VALUE;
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
		m_DevId = Integer.MIN_VALUE;
		m_ClassSendFramesTo = Double.MIN_VALUE;
		m_ClassRecvFramesTo = Double.MIN_VALUE;
		m_RdyPriority = Double.MIN_VALUE;
		m_StateChanges = Double.MIN_VALUE;
		// Last field reset; every field declared above is assigned here.
		m_CrcBadEof = Double.MIN_VALUE;
		m_LinkQuality = Short.MIN_VALUE;


	}

	/**
	* Get name of table.
	* @return - Name of table
	*
	*/
	public static String getTablename() {
		// Static, so it needs no instance. TABLE_NM is static, so every subclass gets the same
		// name.
		return TABLE_NM;
	}

	/**
	 * Retrieve the metadata for a specific column in this table
	 *
	 * @param  colName the name of the column
	 * @return metadata	 return object ColumnInfo for the given column name
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Looks the name up in the shared table. Keys are case-sensitive upper-case column names,
		// so a lower-case or unknown name returns null, and a null name makes Hashtable throw
		// NullPointerException. The returned ColumnInfo is the shared instance, so changing it
		// affects every later caller.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a shallow copy of the column table. Adding or removing entries in the result leaves
	 * the shared table alone, but the ColumnInfo values inside are the same objects the static
	 * table holds.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone copies only the table structure, not its keys or values, and runs under
		// the table's lock because Hashtable methods are synchronized.
		return (Hashtable) m_colList.clone();
	}
}
