/*
 * Models one row of the T_PRF_SWITCH table as an abstract DBTable subclass, with one typed field
 * per column plus static metadata describing every column. A static initializer fills a class-wide
 * Hashtable with one ColumnInfo per column, keyed by column name. Callers use it through
 * getColumnInfo and getColumns, while row values move in and out through plain getters and
 * setters. clear() resets every field to its type's MIN_VALUE, and toString() dumps every field as
 * one "NAME:<tab><tab>value" line each.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
  * Java representation of the T_PRF_SWITCH table
  *
  */
public abstract class TPrfSwitchTable extends DBTable
{

	/**
	 * Table name returned by getTablename(). Each ColumnInfo built in the static block sets the
	 * same name from its own string literal rather than from this constant, so renaming the table
	 * means changing both places.
	 */
	protected static final String TABLE_NM = "T_PRF_SWITCH";
	/**
	 * Column metadata keyed by column name, shared by every instance and every subclass because it
	 * is static. It is filled once when the class is initialized and is never changed afterwards
	 * by any code in this class. getColumns hands out clones so callers cannot add or remove
	 * entries here.
	 */
	private static Hashtable m_colList = new Hashtable();
    /**
     * Per-row values, one field per column. Each Java type matches the JDBC type registered for
     * that column: int for INTEGER, long for BIGINT and short for SMALLINT. Until clear() runs or
     * a setter is called, Java leaves each field at 0.
     */
    protected	int	m_TimeId ;
    protected	int	m_ElementId ;
    protected	int	m_IntervalLen ;
    /**
     * The long fields hold 64-bit counters and rates whose columns are registered as Types.BIGINT.
     * A value read into one of these therefore keeps its full 64-bit range without narrowing.
     */
    protected	long	m_SendKb ;
    protected	long	m_RecvKb ;
    protected	long	m_SendPkts ;
    protected	long	m_RecvPkts ;
    protected	long	m_PeakTxRate ;
    protected	long	m_PeakRxRate ;
    protected	long	m_LipCount ;
    protected	long	m_NosCount ;
    protected	long	m_ErrorFrames ;
    protected	long	m_DumpedFrames ;
    protected	long	m_LinkFailures ;
    protected	long	m_LossOfSyncCount ;
    protected	long	m_LossOfSignalCount ;
    protected	long	m_CrcErrors ;
    protected	long	m_PrimitiveSeqPrtErrCnt ;
    protected	long	m_InvalidTransmissionWords ;
    protected	long	m_FramesTooShort ;
    protected	long	m_FramesTooLong ;
    protected	long	m_AddressErrors ;
    protected	long	m_BufferCreditNotPrvd ;
    protected	long	m_BufferCreditNotRcvd ;
    protected	long	m_DelimiterErrors ;
    protected	long	m_EncodingDisparityErrors ;
    protected	long	m_LinkResetsTransmitted ;
    protected	long	m_LinkResetsReceived ;
    protected	long	m_ClassFramesDiscarded ;
    protected	long	m_InvalidOrderedSets ;
    protected	long	m_FbsyFrames ;
    protected	long	m_PbsyFrames ;
    protected	long	m_FrjtFrames ;
    protected	long	m_PrjtFrames ;
    protected	long	m_BbCreditZero ;
    /**
     * These three short fields map to SMALLINT columns, so they hold values only from -32768 to
     * 32767. A caller that casts a larger number, for example (short)40000, stores -25536.
     */
    protected	short	m_MSendBndwPerc ;
    protected	short	m_MRecvBndwPerc ;
    protected	long	m_ClassSendFramesTo ;
    protected	long	m_ClassRecvFramesTo ;
    protected	long	m_RdyPriority ;
    protected	long	m_StateChanges ;
    protected	long	m_CrcBadEof ;
    /**
     * Backs the M_LINK_QUALITY column even though the field and its accessors drop the M_ prefix.
     * This differs from the two bandwidth-percentage fields above, which keep the M in their
     * names.
     */
    protected	short	m_LinkQuality ;
	
	/**
	 * Public column-name constants. Each string equals the key used for that column in m_colList,
	 * so getColumnInfo(TIME_ID) finds the entry. The field, constant and metadata entry for a
	 * column must stay in step when a column is added or renamed.
	 */
	public 	static final String TIME_ID = "TIME_ID";
	public 	static final String ELEMENT_ID = "ELEMENT_ID";
	public 	static final String INTERVAL_LEN = "INTERVAL_LEN";
	public 	static final String SEND_KB = "SEND_KB";
	public 	static final String RECV_KB = "RECV_KB";
	public 	static final String SEND_PKTS = "SEND_PKTS";
	public 	static final String RECV_PKTS = "RECV_PKTS";
	public 	static final String PEAK_TX_RATE = "PEAK_TX_RATE";
	public 	static final String PEAK_RX_RATE = "PEAK_RX_RATE";
	public 	static final String LIP_COUNT = "LIP_COUNT";
	public 	static final String NOS_COUNT = "NOS_COUNT";
	public 	static final String ERROR_FRAMES = "ERROR_FRAMES";
	public 	static final String DUMPED_FRAMES = "DUMPED_FRAMES";
	public 	static final String LINK_FAILURES = "LINK_FAILURES";
	public 	static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
	public 	static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
	public 	static final String CRC_ERRORS = "CRC_ERRORS";
	public 	static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
	public 	static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
	public 	static final String FRAMES_TOO_SHORT = "FRAMES_TOO_SHORT";
	public 	static final String FRAMES_TOO_LONG = "FRAMES_TOO_LONG";
	public 	static final String ADDRESS_ERRORS = "ADDRESS_ERRORS";
	public 	static final String BUFFER_CREDIT_NOT_PRVD = "BUFFER_CREDIT_NOT_PRVD";
	public 	static final String BUFFER_CREDIT_NOT_RCVD = "BUFFER_CREDIT_NOT_RCVD";
	public 	static final String DELIMITER_ERRORS = "DELIMITER_ERRORS";
	public 	static final String ENCODING_DISPARITY_ERRORS = "ENCODING_DISPARITY_ERRORS";
	public 	static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
	public 	static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
	public 	static final String CLASS_FRAMES_DISCARDED = "CLASS_FRAMES_DISCARDED";
	public 	static final String INVALID_ORDERED_SETS = "INVALID_ORDERED_SETS";
	public 	static final String FBSY_FRAMES = "FBSY_FRAMES";
	public 	static final String PBSY_FRAMES = "PBSY_FRAMES";
	public 	static final String FRJT_FRAMES = "FRJT_FRAMES";
	public 	static final String PRJT_FRAMES = "PRJT_FRAMES";
	public 	static final String BB_CREDIT_ZERO = "BB_CREDIT_ZERO";
	/**
	 * These two constants and M_LINK_QUALITY keep an M_ prefix in the column name. Lookups must
	 * use the exact string, prefix included.
	 */
	public 	static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
	public 	static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";
	public 	static final String CLASS_SEND_FRAMES_TO = "CLASS_SEND_FRAMES_TO";
	public 	static final String CLASS_RECV_FRAMES_TO = "CLASS_RECV_FRAMES_TO";
	public 	static final String RDY_PRIORITY = "RDY_PRIORITY";
	public 	static final String STATE_CHANGES = "STATE_CHANGES";
	public 	static final String CRC_BAD_EOF = "CRC_BAD_EOF";
	public 	static final String M_LINK_QUALITY = "M_LINK_QUALITY";
    
    static {
	   	// Runs once at class initialization and registers every column before any instance or
	   	// static method can use m_colList. The single colInfo variable is reassigned for each
	   	// column, so each put stores a distinct object.
	   	ColumnInfo colInfo;
		// Each column follows the same four steps: create a ColumnInfo, set the table name, set
		// the column name, set the java.sql.Types code, then store it under the column name. A new
		// column must follow this pattern, and its key must match its public constant.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("TIME_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ELEMENT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INTERVAL_LEN",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("SEND_KB");
		// From here on, the counter columns are registered as BIGINT to match their long fields.
		// Any mismatch between this type code and the field's Java type would describe the column
		// differently from how the row stores it.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("SEND_KB",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("RECV_KB");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("RECV_KB",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("SEND_PKTS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("SEND_PKTS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("RECV_PKTS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("RECV_PKTS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("PEAK_TX_RATE");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("PEAK_TX_RATE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("PEAK_RX_RATE");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("PEAK_RX_RATE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("LIP_COUNT");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("LIP_COUNT",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("NOS_COUNT");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("NOS_COUNT",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("ERROR_FRAMES");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("ERROR_FRAMES",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("DUMPED_FRAMES");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("DUMPED_FRAMES",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("LINK_FAILURES");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("LINK_FAILURES",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("LOSS_OF_SYNC_COUNT");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("LOSS_OF_SYNC_COUNT",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("LOSS_OF_SIGNAL_COUNT");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("LOSS_OF_SIGNAL_COUNT",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("CRC_ERRORS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("CRC_ERRORS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("PRIMITIVE_SEQ_PRT_ERR_CNT");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("PRIMITIVE_SEQ_PRT_ERR_CNT",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("INVALID_TRANSMISSION_WORDS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("INVALID_TRANSMISSION_WORDS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("FRAMES_TOO_SHORT");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRAMES_TOO_SHORT",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("FRAMES_TOO_LONG");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRAMES_TOO_LONG",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("ADDRESS_ERRORS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("ADDRESS_ERRORS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("BUFFER_CREDIT_NOT_PRVD");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BUFFER_CREDIT_NOT_PRVD",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("BUFFER_CREDIT_NOT_RCVD");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BUFFER_CREDIT_NOT_RCVD",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("DELIMITER_ERRORS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("DELIMITER_ERRORS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("ENCODING_DISPARITY_ERRORS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("ENCODING_DISPARITY_ERRORS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("LINK_RESETS_TRANSMITTED");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("LINK_RESETS_TRANSMITTED",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("LINK_RESETS_RECEIVED");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("LINK_RESETS_RECEIVED",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("CLASS_FRAMES_DISCARDED");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("CLASS_FRAMES_DISCARDED",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("INVALID_ORDERED_SETS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("INVALID_ORDERED_SETS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("FBSY_FRAMES");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FBSY_FRAMES",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("PBSY_FRAMES");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("PBSY_FRAMES",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("FRJT_FRAMES");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("FRJT_FRAMES",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("PRJT_FRAMES");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("PRJT_FRAMES",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("BB_CREDIT_ZERO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("BB_CREDIT_ZERO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("M_SEND_BNDW_PERC");
		// The two bandwidth-percentage columns are registered as SMALLINT, matching their short
		// fields.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("M_SEND_BNDW_PERC",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("M_RECV_BNDW_PERC");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("M_RECV_BNDW_PERC",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("CLASS_SEND_FRAMES_TO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("CLASS_SEND_FRAMES_TO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("CLASS_RECV_FRAMES_TO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("CLASS_RECV_FRAMES_TO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("RDY_PRIORITY");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("RDY_PRIORITY",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("STATE_CHANGES");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("STATE_CHANGES",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		// M_LINK_QUALITY is inserted before CRC_BAD_EOF here, while the fields and toString list
		// them the other way round. Hashtable keeps no insertion order, so this ordering has no
		// effect on lookups or on getColumns.
		colInfo.setName("M_LINK_QUALITY");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("M_LINK_QUALITY",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SWITCH");
		colInfo.setName("CRC_BAD_EOF");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("CRC_BAD_EOF",colInfo);
    }
   
    /**
     * Each getter returns its field as stored, with no conversion. After clear() the getters
     * return the MIN_VALUE of the field's type, for example -2147483648 for the int getters.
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
     * Long getters return the BIGINT counters. After clear() they return Long.MIN_VALUE,
     * -9223372036854775808, rather than 0.
     */
    public long getSendKb()
    {
       return m_SendKb;
    }

    public long getRecvKb()
    {
       return m_RecvKb;
    }

    public long getSendPkts()
    {
       return m_SendPkts;
    }

    public long getRecvPkts()
    {
       return m_RecvPkts;
    }

    public long getPeakTxRate()
    {
       return m_PeakTxRate;
    }

    public long getPeakRxRate()
    {
       return m_PeakRxRate;
    }

    public long getLipCount()
    {
       return m_LipCount;
    }

    public long getNosCount()
    {
       return m_NosCount;
    }

    public long getErrorFrames()
    {
       return m_ErrorFrames;
    }

    public long getDumpedFrames()
    {
       return m_DumpedFrames;
    }

    public long getLinkFailures()
    {
       return m_LinkFailures;
    }

    public long getLossOfSyncCount()
    {
       return m_LossOfSyncCount;
    }

    public long getLossOfSignalCount()
    {
       return m_LossOfSignalCount;
    }

    public long getCrcErrors()
    {
       return m_CrcErrors;
    }

    public long getPrimitiveSeqPrtErrCnt()
    {
       return m_PrimitiveSeqPrtErrCnt;
    }

    public long getInvalidTransmissionWords()
    {
       return m_InvalidTransmissionWords;
    }

    public long getFramesTooShort()
    {
       return m_FramesTooShort;
    }

    public long getFramesTooLong()
    {
       return m_FramesTooLong;
    }

    public long getAddressErrors()
    {
       return m_AddressErrors;
    }

    public long getBufferCreditNotPrvd()
    {
       return m_BufferCreditNotPrvd;
    }

    public long getBufferCreditNotRcvd()
    {
       return m_BufferCreditNotRcvd;
    }

    public long getDelimiterErrors()
    {
       return m_DelimiterErrors;
    }

    public long getEncodingDisparityErrors()
    {
       return m_EncodingDisparityErrors;
    }

    public long getLinkResetsTransmitted()
    {
       return m_LinkResetsTransmitted;
    }

    public long getLinkResetsReceived()
    {
       return m_LinkResetsReceived;
    }

    public long getClassFramesDiscarded()
    {
       return m_ClassFramesDiscarded;
    }

    public long getInvalidOrderedSets()
    {
       return m_InvalidOrderedSets;
    }

    public long getFbsyFrames()
    {
       return m_FbsyFrames;
    }

    public long getPbsyFrames()
    {
       return m_PbsyFrames;
    }

    public long getFrjtFrames()
    {
       return m_FrjtFrames;
    }

    public long getPrjtFrames()
    {
       return m_PrjtFrames;
    }

    public long getBbCreditZero()
    {
       return m_BbCreditZero;
    }

    /**
     * Returns the SMALLINT send-bandwidth percentage as a short. The setter does no range check,
     * so this may hold any short value, including negatives.
     */
    public short getMSendBndwPerc()
    {
       return m_MSendBndwPerc;
    }

    public short getMRecvBndwPerc()
    {
       return m_MRecvBndwPerc;
    }

    public long getClassSendFramesTo()
    {
       return m_ClassSendFramesTo;
    }

    public long getClassRecvFramesTo()
    {
       return m_ClassRecvFramesTo;
    }

    public long getRdyPriority()
    {
       return m_RdyPriority;
    }

    public long getStateChanges()
    {
       return m_StateChanges;
    }

    public long getCrcBadEof()
    {
       return m_CrcBadEof;
    }

    /**
     * Returns the value for the M_LINK_QUALITY column. After clear() this is Short.MIN_VALUE,
     * -32768.
     */
    public short getLinkQuality()
    {
       return m_LinkQuality;
    }

    /**
     * Each setter stores its argument directly, with no validation. Storing the type's MIN_VALUE
     * makes the field indistinguishable from one reset by clear().
     */
    public void setTimeId(int TimeId)
    {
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

    /**
     * Long setters accept the full 64-bit range. No narrowing happens inside this class; any
     * truncation would occur in the caller before the call.
     */
    public void setSendKb(long SendKb)
    {
       m_SendKb = SendKb;
    }

    public void setRecvKb(long RecvKb)
    {
       m_RecvKb = RecvKb;
    }

    public void setSendPkts(long SendPkts)
    {
       m_SendPkts = SendPkts;
    }

    public void setRecvPkts(long RecvPkts)
    {
       m_RecvPkts = RecvPkts;
    }

    public void setPeakTxRate(long PeakTxRate)
    {
       m_PeakTxRate = PeakTxRate;
    }

    public void setPeakRxRate(long PeakRxRate)
    {
       m_PeakRxRate = PeakRxRate;
    }

    public void setLipCount(long LipCount)
    {
       m_LipCount = LipCount;
    }

    public void setNosCount(long NosCount)
    {
       m_NosCount = NosCount;
    }

    public void setErrorFrames(long ErrorFrames)
    {
       m_ErrorFrames = ErrorFrames;
    }

    public void setDumpedFrames(long DumpedFrames)
    {
       m_DumpedFrames = DumpedFrames;
    }

    public void setLinkFailures(long LinkFailures)
    {
       m_LinkFailures = LinkFailures;
    }

    public void setLossOfSyncCount(long LossOfSyncCount)
    {
       m_LossOfSyncCount = LossOfSyncCount;
    }

    public void setLossOfSignalCount(long LossOfSignalCount)
    {
       m_LossOfSignalCount = LossOfSignalCount;
    }

    public void setCrcErrors(long CrcErrors)
    {
       m_CrcErrors = CrcErrors;
    }

    public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt)
    {
       m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }

    public void setInvalidTransmissionWords(long InvalidTransmissionWords)
    {
       m_InvalidTransmissionWords = InvalidTransmissionWords;
    }

    public void setFramesTooShort(long FramesTooShort)
    {
       m_FramesTooShort = FramesTooShort;
    }

    public void setFramesTooLong(long FramesTooLong)
    {
       m_FramesTooLong = FramesTooLong;
    }

    public void setAddressErrors(long AddressErrors)
    {
       m_AddressErrors = AddressErrors;
    }

    public void setBufferCreditNotPrvd(long BufferCreditNotPrvd)
    {
       m_BufferCreditNotPrvd = BufferCreditNotPrvd;
    }

    public void setBufferCreditNotRcvd(long BufferCreditNotRcvd)
    {
       m_BufferCreditNotRcvd = BufferCreditNotRcvd;
    }

    public void setDelimiterErrors(long DelimiterErrors)
    {
       m_DelimiterErrors = DelimiterErrors;
    }

    public void setEncodingDisparityErrors(long EncodingDisparityErrors)
    {
       m_EncodingDisparityErrors = EncodingDisparityErrors;
    }

    public void setLinkResetsTransmitted(long LinkResetsTransmitted)
    {
       m_LinkResetsTransmitted = LinkResetsTransmitted;
    }

    public void setLinkResetsReceived(long LinkResetsReceived)
    {
       m_LinkResetsReceived = LinkResetsReceived;
    }

    public void setClassFramesDiscarded(long ClassFramesDiscarded)
    {
       m_ClassFramesDiscarded = ClassFramesDiscarded;
    }

    public void setInvalidOrderedSets(long InvalidOrderedSets)
    {
       m_InvalidOrderedSets = InvalidOrderedSets;
    }

    public void setFbsyFrames(long FbsyFrames)
    {
       m_FbsyFrames = FbsyFrames;
    }

    public void setPbsyFrames(long PbsyFrames)
    {
       m_PbsyFrames = PbsyFrames;
    }

    public void setFrjtFrames(long FrjtFrames)
    {
       m_FrjtFrames = FrjtFrames;
    }

    public void setPrjtFrames(long PrjtFrames)
    {
       m_PrjtFrames = PrjtFrames;
    }

    public void setBbCreditZero(long BbCreditZero)
    {
       m_BbCreditZero = BbCreditZero;
    }

    /**
     * Takes a short, so callers holding an int percentage must cast it. Values outside
     * -32768..32767 wrap during that cast, before they ever reach this setter.
     */
    public void setMSendBndwPerc(short MSendBndwPerc)
    {
       m_MSendBndwPerc = MSendBndwPerc;
    }

    public void setMRecvBndwPerc(short MRecvBndwPerc)
    {
       m_MRecvBndwPerc = MRecvBndwPerc;
    }

    public void setClassSendFramesTo(long ClassSendFramesTo)
    {
       m_ClassSendFramesTo = ClassSendFramesTo;
    }

    public void setClassRecvFramesTo(long ClassRecvFramesTo)
    {
       m_ClassRecvFramesTo = ClassRecvFramesTo;
    }

    public void setRdyPriority(long RdyPriority)
    {
       m_RdyPriority = RdyPriority;
    }

    public void setStateChanges(long StateChanges)
    {
       m_StateChanges = StateChanges;
    }

    public void setCrcBadEof(long CrcBadEof)
    {
       m_CrcBadEof = CrcBadEof;
    }

    /**
     * Stores the value shown in toString under the M_LINK_QUALITY label.
     */
    public void setLinkQuality(short LinkQuality)
    {
       m_LinkQuality = LinkQuality;
    }
	/**
	  * Override super class to do a complete output of the 
	  * object's data members
	  * 
	  * @return	String representation of this object
	  */
	@Override
	public String toString()
	{
		// Builds one line per column by appending label, value and newline in sequence.
		// StringBuffer is the synchronized builder, and since the buffer is local it is not shared
		// between calls.
		StringBuffer output = new StringBuffer();
		// Each entry is the column name, a colon, two tab characters, the value and "\n". For
		// example, a time id of 5 produces "TIME_ID:\t\t5\n".
		output.append("TIME_ID:\t\t");
		// Values come from the getters rather than the fields. A subclass that overrides a getter
		// therefore changes what this method prints.
		output.append(getTimeId());
        output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
        output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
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
		// Short values print as plain decimals. A cleared field prints as -32768, and a cleared
		// long field prints as -9223372036854775808.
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
		// Here CRC_BAD_EOF is printed before M_LINK_QUALITY, following the field declaration order
		// rather than the order of the static block.
		output.append("CRC_BAD_EOF:\t\t");
		output.append(getCrcBadEof());
        output.append("\n");
		output.append("M_LINK_QUALITY:\t\t");
		output.append(getLinkQuality());
        output.append("\n");
		// The returned text ends with a newline after the last column.
		return output.toString();
	}

	/**
	  * clear all data members in this object
	  */
	public void clear()
	{	 
		// Sets each field to the smallest value of its type instead of 0. Because of this, a reset
		// field can be told apart from a genuine zero count by comparing against MIN_VALUE. Only
		// instance fields are touched; the static column metadata is left alone.
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Every long counter is reset to Long.MIN_VALUE.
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
		// The short fields use Short.MIN_VALUE, so the sentinel depends on each field's declared
		// type. A field whose type changes must have its reset value here changed too.
		m_MSendBndwPerc = Short.MIN_VALUE;
		m_MRecvBndwPerc = Short.MIN_VALUE;
		m_ClassSendFramesTo = Long.MIN_VALUE;
		m_ClassRecvFramesTo = Long.MIN_VALUE;
		m_RdyPriority = Long.MIN_VALUE;
		m_StateChanges = Long.MIN_VALUE;
		m_CrcBadEof = Long.MIN_VALUE;
		// Resetting m_LinkQuality completes the reset of every instance field declared in this
		// class.
		m_LinkQuality = Short.MIN_VALUE;
	} 
	
	/**
	  * Get the name corresponding to this database table
	  * @return	The table name 
	  */
	public static String getTablename() {
		// Static method, so it can be called without an instance. It returns the same constant for
		// every subclass.
		return TABLE_NM;
	}
    
    /**
     * Return a ColumnInfo object for a column in this table
     * 
     * @param colName Name of the column
     * @return ColumnInfo object describing the column, null if invalid column
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Direct Hashtable lookup by exact, case-sensitive column name. An unknown name such as
        // "time_id" returns null, and a null argument makes Hashtable.get throw a
        // NullPointerException. The returned ColumnInfo is the shared object stored in m_colList,
        // not a copy.
        return (ColumnInfo)m_colList.get(colName); 
    }
    /**
	  * Return a Hashtable containing all the columns in this table
    * 
	  * @return Hashtable containing ColumnInfo objects
	  */
	public static Hashtable getColumns()
	{
		// Hashtable.clone makes a shallow copy. Callers can add or remove entries in the returned
		// table without affecting m_colList, but the ColumnInfo values are the same objects.
		// Calling setters on those values therefore changes the metadata seen by every later
		// getColumnInfo call.
		return (Hashtable)m_colList.clone(); 
	}

}
