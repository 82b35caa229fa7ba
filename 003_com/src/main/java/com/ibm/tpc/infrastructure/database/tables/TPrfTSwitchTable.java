package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The database mapping code for the T_PRF_T_SWITCH table.
 */
public abstract class TPrfTSwitchTable extends DBTable
	{
    /**
     * This constant contains the database table name.
     */
	protected final static String TABLE_NM = "T_PRF_T_SWITCH";

	/**
	 * Cached column data, keyed by column name.
	 */
    private static Hashtable m_colList = new Hashtable();

    // Column values
    //-------------------------------------------------------------------------

    protected int m_TimeId;
    /**
     * Each int, short, long and double field below matches the JDBC type registered for its column
     * in the static block. CRC_BAD_EOF is the exception, where the field is double and the column
     * is BIGINT.
     */
    protected int m_SnapshotId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId;
    protected double m_SendKb;
    protected double m_RecvKb;
    protected double m_SendPkts;
    protected double m_RecvPkts;
    /**
     * The peak rates are long fields, matching their BIGINT columns.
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
     * Short fields use -32768 as the unset marker once clear() has run.
     */
    protected short m_MSendBndwPerc;
    protected short m_MRecvBndwPerc;
    protected double m_ClassSendFramesTo;
    protected double m_ClassRecvFramesTo;
    protected double m_RdyPriority;
    protected double m_StateChanges;
    protected double m_CrcBadEof;
    /**
     * This field backs the M_LINK_QUALITY column.
     */
    protected short m_LinkQuality;

    // Column names
    //-------------------------------------------------------------------------

    /**
     * This constant contains the name of the TIME_ID database column.
     */
    public final static String TIME_ID = "TIME_ID";

    /**
     * This constant contains the name of the SNAPSHOT_ID database column.
     */
    public final static String SNAPSHOT_ID = "SNAPSHOT_ID";

    /**
     * This constant contains the name of the ELEMENT_ID database column.
     */
    public final static String ELEMENT_ID = "ELEMENT_ID";

    /**
     * This constant contains the name of the INTERVAL_LEN database column.
     */
    public final static String INTERVAL_LEN = "INTERVAL_LEN";

    /**
     * This constant contains the name of the ZONE database column.
     */
    public final static String ZONE = "ZONE";

    /**
     * This constant contains the name of the SAMPLE_TIME database column.
     */
    public final static String SAMPLE_TIME = "SAMPLE_TIME";

    /**
     * This constant contains the name of the SAMPLE_NUM database column.
     */
    public final static String SAMPLE_NUM = "SAMPLE_NUM";

    /**
     * This constant contains the name of the REC_ID database column.
     */
    public final static String REC_ID = "REC_ID";

    /**
     * This constant contains the name of the SEND_KB database column.
     */
    public final static String SEND_KB = "SEND_KB";

    /**
     * This constant contains the name of the RECV_KB database column.
     */
    public final static String RECV_KB = "RECV_KB";

    /**
     * This constant contains the name of the SEND_PKTS database column.
     */
    public final static String SEND_PKTS = "SEND_PKTS";

    /**
     * This constant contains the name of the RECV_PKTS database column.
     */
    public final static String RECV_PKTS = "RECV_PKTS";

    /**
     * This constant contains the name of the PEAK_TX_RATE database column.
     */
    public final static String PEAK_TX_RATE = "PEAK_TX_RATE";

    /**
     * This constant contains the name of the PEAK_RX_RATE database column.
     */
    public final static String PEAK_RX_RATE = "PEAK_RX_RATE";

    /**
     * This constant contains the name of the LIP_COUNT database column.
     */
    public final static String LIP_COUNT = "LIP_COUNT";

    /**
     * This constant contains the name of the NOS_COUNT database column.
     */
    public final static String NOS_COUNT = "NOS_COUNT";

    /**
     * This constant contains the name of the ERROR_FRAMES database column.
     */
    public final static String ERROR_FRAMES = "ERROR_FRAMES";

    /**
     * This constant contains the name of the DUMPED_FRAMES database column.
     */
    public final static String DUMPED_FRAMES = "DUMPED_FRAMES";

    /**
     * This constant contains the name of the LINK_FAILURES database column.
     */
    public final static String LINK_FAILURES = "LINK_FAILURES";

    /**
     * This constant contains the name of the LOSS_OF_SYNC_COUNT database column.
     */
    public final static String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";

    /**
     * This constant contains the name of the LOSS_OF_SIGNAL_COUNT database column.
     */
    public final static String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";

    /**
     * This constant contains the name of the CRC_ERRORS database column.
     */
    public final static String CRC_ERRORS = "CRC_ERRORS";

    /**
     * This constant contains the name of the PRIMITIVE_SEQ_PRT_ERR_CNT database column.
     */
    public final static String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";

    /**
     * This constant contains the name of the INVALID_TRANSMISSION_WORDS database column.
     */
    public final static String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";

    /**
     * This constant contains the name of the FRAMES_TOO_SHORT database column.
     */
    public final static String FRAMES_TOO_SHORT = "FRAMES_TOO_SHORT";

    /**
     * This constant contains the name of the FRAMES_TOO_LONG database column.
     */
    public final static String FRAMES_TOO_LONG = "FRAMES_TOO_LONG";

    /**
     * This constant contains the name of the ADDRESS_ERRORS database column.
     */
    public final static String ADDRESS_ERRORS = "ADDRESS_ERRORS";

    /**
     * This constant contains the name of the BUFFER_CREDIT_NOT_PRVD database column.
     */
    public final static String BUFFER_CREDIT_NOT_PRVD = "BUFFER_CREDIT_NOT_PRVD";

    /**
     * This constant contains the name of the BUFFER_CREDIT_NOT_RCVD database column.
     */
    public final static String BUFFER_CREDIT_NOT_RCVD = "BUFFER_CREDIT_NOT_RCVD";

    /**
     * This constant contains the name of the DELIMITER_ERRORS database column.
     */
    public final static String DELIMITER_ERRORS = "DELIMITER_ERRORS";

    /**
     * This constant contains the name of the ENCODING_DISPARITY_ERRORS database column.
     */
    public final static String ENCODING_DISPARITY_ERRORS = "ENCODING_DISPARITY_ERRORS";

    /**
     * This constant contains the name of the LINK_RESETS_TRANSMITTED database column.
     */
    public final static String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";

    /**
     * This constant contains the name of the LINK_RESETS_RECEIVED database column.
     */
    public final static String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";

    /**
     * This constant contains the name of the CLASS_FRAMES_DISCARDED database column.
     */
    public final static String CLASS_FRAMES_DISCARDED = "CLASS_FRAMES_DISCARDED";

    /**
     * This constant contains the name of the INVALID_ORDERED_SETS database column.
     */
    public final static String INVALID_ORDERED_SETS = "INVALID_ORDERED_SETS";

    /**
     * This constant contains the name of the FBSY_FRAMES database column.
     */
    public final static String FBSY_FRAMES = "FBSY_FRAMES";

    /**
     * This constant contains the name of the PBSY_FRAMES database column.
     */
    public final static String PBSY_FRAMES = "PBSY_FRAMES";

    /**
     * This constant contains the name of the FRJT_FRAMES database column.
     */
    public final static String FRJT_FRAMES = "FRJT_FRAMES";

    /**
     * This constant contains the name of the PRJT_FRAMES database column.
     */
    public final static String PRJT_FRAMES = "PRJT_FRAMES";

    /**
     * This constant contains the name of the BB_CREDIT_ZERO database column.
     */
    public final static String BB_CREDIT_ZERO = "BB_CREDIT_ZERO";

    /**
     * This constant contains the name of the M_SEND_BNDW_PERC database column.
     */
    public final static String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";

    /**
     * This constant contains the name of the M_RECV_BNDW_PERC database column.
     */
    public final static String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";

    /**
     * This constant contains the name of the CLASS_SEND_FRAMES_TO database column.
     */
    public final static String CLASS_SEND_FRAMES_TO = "CLASS_SEND_FRAMES_TO";

    /**
     * This constant contains the name of the CLASS_RECV_FRAMES_TO database column.
     */
    public final static String CLASS_RECV_FRAMES_TO = "CLASS_RECV_FRAMES_TO";

    /**
     * This constant contains the name of the RDY_PRIORITY database column.
     */
    public final static String RDY_PRIORITY = "RDY_PRIORITY";

    /**
     * This constant contains the name of the STATE_CHANGES database column.
     */
    public final static String STATE_CHANGES = "STATE_CHANGES";

    /**
     * This constant contains the name of the CRC_BAD_EOF database column.
     */
    public final static String CRC_BAD_EOF = "CRC_BAD_EOF";

    /**
     * This constant contains the name of the M_LINK_QUALITY database column.
     */
    public final static String M_LINK_QUALITY = "M_LINK_QUALITY";

    // Initialize the column data.
    static
    {
    	// This runs once, when the class loads, and fills the shared column map that every
    	// instance and subclass reads. Each column gets its own new ColumnInfo object, so one
    	// entry can be changed without affecting another. The map key is always the column-name
    	// constant, so lookups must use the exact uppercase name.
    	ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);
		// Reassigning colInfo before each setup is required: reusing the old object would make
		// several keys point at one ColumnInfo, holding whichever values were set last.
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
		// The SMALLINT columns here line up with the short fields, and INTEGER columns line up
		// with the int fields.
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
		colInfo.setName(SEND_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(SEND_KB, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(RECV_KB, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_PKTS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(SEND_PKTS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_PKTS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(RECV_PKTS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_TX_RATE);
		// The BIGINT columns line up with the long peak-rate fields.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(PEAK_TX_RATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_RX_RATE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(PEAK_RX_RATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LIP_COUNT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LIP_COUNT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NOS_COUNT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(NOS_COUNT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ERROR_FRAMES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(ERROR_FRAMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DUMPED_FRAMES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DUMPED_FRAMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_FAILURES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LINK_FAILURES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOSS_OF_SYNC_COUNT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOSS_OF_SIGNAL_COUNT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CRC_ERRORS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(CRC_ERRORS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INVALID_TRANSMISSION_WORDS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRAMES_TOO_SHORT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(FRAMES_TOO_SHORT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRAMES_TOO_LONG);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(FRAMES_TOO_LONG, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ADDRESS_ERRORS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(ADDRESS_ERRORS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BUFFER_CREDIT_NOT_PRVD);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(BUFFER_CREDIT_NOT_PRVD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BUFFER_CREDIT_NOT_RCVD);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(BUFFER_CREDIT_NOT_RCVD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELIMITER_ERRORS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DELIMITER_ERRORS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENCODING_DISPARITY_ERRORS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(ENCODING_DISPARITY_ERRORS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_RESETS_TRANSMITTED);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LINK_RESETS_TRANSMITTED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_RESETS_RECEIVED);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LINK_RESETS_RECEIVED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLASS_FRAMES_DISCARDED);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(CLASS_FRAMES_DISCARDED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INVALID_ORDERED_SETS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(INVALID_ORDERED_SETS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FBSY_FRAMES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(FBSY_FRAMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PBSY_FRAMES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PBSY_FRAMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRJT_FRAMES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(FRJT_FRAMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRJT_FRAMES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PRJT_FRAMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BB_CREDIT_ZERO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(BB_CREDIT_ZERO, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SEND_BNDW_PERC);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(M_SEND_BNDW_PERC, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_RECV_BNDW_PERC);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(M_RECV_BNDW_PERC, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLASS_SEND_FRAMES_TO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(CLASS_SEND_FRAMES_TO, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLASS_RECV_FRAMES_TO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(CLASS_RECV_FRAMES_TO, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RDY_PRIORITY);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(RDY_PRIORITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATE_CHANGES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(STATE_CHANGES, colInfo);
		// Hashtable keeps no order, so putting M_LINK_QUALITY ahead of CRC_BAD_EOF makes no
		// difference to lookups or iteration.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_LINK_QUALITY);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(M_LINK_QUALITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CRC_BAD_EOF);
		// CRC_BAD_EOF is registered as BIGINT, while its field and accessors use double.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(CRC_BAD_EOF, colInfo);
    }

    // Accessor methods.
    //-------------------------------------------------------------------------

    /**
     * This method is used to get the current value from the TIME_ID column.
     * 
     * @return The column value, or Integer.MIN_VALUE if no value is set.
     */
    public int getTimeId()
    {
        // This returns the raw field with no check. A caller must compare the result with
        // Integer.MIN_VALUE itself to tell an unset column apart.
        return m_TimeId;
    }

    /**
     * This method is used to get the current value from the SNAPSHOT_ID column.
     * 
     * @return The column value, or Integer.MIN_VALUE if no value is set.
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    /**
     * This method is used to get the current value from the ELEMENT_ID column.
     * 
     * @return The column value, or Integer.MIN_VALUE if no value is set.
     */
    public int getElementId()
    {
        return m_ElementId;
    }

    /**
     * This method is used to get the current value from the INTERVAL_LEN column.
     * 
     * @return The column value, or Integer.MIN_VALUE if no value is set.
     */
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }

    /**
     * This method is used to get the current value from the ZONE column.
     * 
     * @return The column value, or Short.MIN_VALUE if no value is set.
     */
    public short getZone()
    {
        // A result of -32768 means unset only after clear() has run. Before that, an unset field
        // reads 0.
        return m_Zone;
    }

    /**
     * This method is used to get the current value from the SAMPLE_TIME column.
     * 
     * @return The column value, or Short.MIN_VALUE if no value is set.
     */
    public short getSampleTime()
    {
        return m_SampleTime;
    }

    /**
     * This method is used to get the current value from the SAMPLE_NUM column.
     * 
     * @return The column value, or Short.MIN_VALUE if no value is set.
     */
    public short getSampleNum()
    {
        return m_SampleNum;
    }

    /**
     * This method is used to get the current value from the REC_ID column.
     * 
     * @return The column value, or Integer.MIN_VALUE if no value is set.
     */
    public int getRecId()
    {
        return m_RecId;
    }

    /**
     * This method is used to get the current value from the SEND_KB column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getSendKb()
    {
        // An unset value is Double.MIN_VALUE, which is about 4.9E-324 and positive. Adding it into
        // a sum gives a nearly zero result rather than an obvious error.
        return m_SendKb;
    }

    /**
     * This method is used to get the current value from the RECV_KB column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getRecvKb()
    {
        return m_RecvKb;
    }

    /**
     * This method is used to get the current value from the SEND_PKTS column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getSendPkts()
    {
        return m_SendPkts;
    }

    /**
     * This method is used to get the current value from the RECV_PKTS column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getRecvPkts()
    {
        return m_RecvPkts;
    }

    /**
     * This method is used to get the current value from the PEAK_TX_RATE column.
     * 
     * @return The column value, or Long.MIN_VALUE if no value is set.
     */
    public long getPeakTxRate()
    {
        // An unset value is Long.MIN_VALUE. Subtracting from it or negating it overflows silently
        // in Java.
        return m_PeakTxRate;
    }

    /**
     * This method is used to get the current value from the PEAK_RX_RATE column.
     * 
     * @return The column value, or Long.MIN_VALUE if no value is set.
     */
    public long getPeakRxRate()
    {
        return m_PeakRxRate;
    }

    /**
     * This method is used to get the current value from the LIP_COUNT column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getLipCount()
    {
        return m_LipCount;
    }

    /**
     * This method is used to get the current value from the NOS_COUNT column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getNosCount()
    {
        return m_NosCount;
    }

    /**
     * This method is used to get the current value from the ERROR_FRAMES column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getErrorFrames()
    {
        return m_ErrorFrames;
    }

    /**
     * This method is used to get the current value from the DUMPED_FRAMES column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getDumpedFrames()
    {
        return m_DumpedFrames;
    }

    /**
     * This method is used to get the current value from the LINK_FAILURES column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getLinkFailures()
    {
        return m_LinkFailures;
    }

    /**
     * This method is used to get the current value from the LOSS_OF_SYNC_COUNT column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getLossOfSyncCount()
    {
        return m_LossOfSyncCount;
    }

    /**
     * This method is used to get the current value from the LOSS_OF_SIGNAL_COUNT column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getLossOfSignalCount()
    {
        return m_LossOfSignalCount;
    }

    /**
     * This method is used to get the current value from the CRC_ERRORS column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getCrcErrors()
    {
        return m_CrcErrors;
    }

    /**
     * This method is used to get the current value from the PRIMITIVE_SEQ_PRT_ERR_CNT column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getPrimitiveSeqPrtErrCnt()
    {
        return m_PrimitiveSeqPrtErrCnt;
    }

    /**
     * This method is used to get the current value from the INVALID_TRANSMISSION_WORDS column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getInvalidTransmissionWords()
    {
        return m_InvalidTransmissionWords;
    }

    /**
     * This method is used to get the current value from the FRAMES_TOO_SHORT column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getFramesTooShort()
    {
        return m_FramesTooShort;
    }

    /**
     * This method is used to get the current value from the FRAMES_TOO_LONG column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getFramesTooLong()
    {
        return m_FramesTooLong;
    }

    /**
     * This method is used to get the current value from the ADDRESS_ERRORS column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getAddressErrors()
    {
        return m_AddressErrors;
    }

    /**
     * This method is used to get the current value from the BUFFER_CREDIT_NOT_PRVD column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getBufferCreditNotPrvd()
    {
        return m_BufferCreditNotPrvd;
    }

    /**
     * This method is used to get the current value from the BUFFER_CREDIT_NOT_RCVD column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getBufferCreditNotRcvd()
    {
        return m_BufferCreditNotRcvd;
    }

    /**
     * This method is used to get the current value from the DELIMITER_ERRORS column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getDelimiterErrors()
    {
        return m_DelimiterErrors;
    }

    /**
     * This method is used to get the current value from the ENCODING_DISPARITY_ERRORS column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getEncodingDisparityErrors()
    {
        return m_EncodingDisparityErrors;
    }

    /**
     * This method is used to get the current value from the LINK_RESETS_TRANSMITTED column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getLinkResetsTransmitted()
    {
        return m_LinkResetsTransmitted;
    }

    /**
     * This method is used to get the current value from the LINK_RESETS_RECEIVED column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getLinkResetsReceived()
    {
        return m_LinkResetsReceived;
    }

    /**
     * This method is used to get the current value from the CLASS_FRAMES_DISCARDED column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getClassFramesDiscarded()
    {
        return m_ClassFramesDiscarded;
    }

    /**
     * This method is used to get the current value from the INVALID_ORDERED_SETS column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getInvalidOrderedSets()
    {
        return m_InvalidOrderedSets;
    }

    /**
     * This method is used to get the current value from the FBSY_FRAMES column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getFbsyFrames()
    {
        return m_FbsyFrames;
    }

    /**
     * This method is used to get the current value from the PBSY_FRAMES column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getPbsyFrames()
    {
        return m_PbsyFrames;
    }

    /**
     * This method is used to get the current value from the FRJT_FRAMES column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getFrjtFrames()
    {
        return m_FrjtFrames;
    }

    /**
     * This method is used to get the current value from the PRJT_FRAMES column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getPrjtFrames()
    {
        return m_PrjtFrames;
    }

    /**
     * This method is used to get the current value from the BB_CREDIT_ZERO column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getBbCreditZero()
    {
        return m_BbCreditZero;
    }

    /**
     * This method is used to get the current value from the M_SEND_BNDW_PERC column.
     * 
     * @return The column value, or Short.MIN_VALUE if no value is set.
     */
    public short getMSendBndwPerc()
    {
        return m_MSendBndwPerc;
    }

    /**
     * This method is used to get the current value from the M_RECV_BNDW_PERC column.
     * 
     * @return The column value, or Short.MIN_VALUE if no value is set.
     */
    public short getMRecvBndwPerc()
    {
        return m_MRecvBndwPerc;
    }

    /**
     * This method is used to get the current value from the CLASS_SEND_FRAMES_TO column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getClassSendFramesTo()
    {
        return m_ClassSendFramesTo;
    }

    /**
     * This method is used to get the current value from the CLASS_RECV_FRAMES_TO column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getClassRecvFramesTo()
    {
        return m_ClassRecvFramesTo;
    }

    /**
     * This method is used to get the current value from the RDY_PRIORITY column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getRdyPriority()
    {
        return m_RdyPriority;
    }

    /**
     * This method is used to get the current value from the STATE_CHANGES column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getStateChanges()
    {
        return m_StateChanges;
    }

    /**
     * This method is used to get the current value from the CRC_BAD_EOF column.
     * 
     * @return The column value, or Double.MIN_VALUE if no value is set.
     */
    public double getCrcBadEof()
    {
        // Although CRC_BAD_EOF is mapped as BIGINT, the value here is a double, so it carries the
        // double unset marker.
        return m_CrcBadEof;
    }

    /**
     * This method is used to get the current value from the M_LINK_QUALITY column.
     * 
     * @return The column value, or Short.MIN_VALUE if no value is set.
     */
    public short getLinkQuality()
    {
        // This reads the column M_LINK_QUALITY; the name drops the M prefix that getMSendBndwPerc
        // keeps.
        return m_LinkQuality;
    }

    /**
     * This method is used to set the column value for the TIME_ID column.
     * 
     * @param TimeId
     *            The column value.
     */
    public void setTimeId(final int TimeId)
    {
        // There is no range check or unset handling here. Passing Integer.MIN_VALUE makes the
        // column read as unset again.
        m_TimeId = TimeId;
    }

    /**
     * This method is used to set the column value for the SNAPSHOT_ID column.
     * 
     * @param SnapshotId
     *            The column value.
     */
    public void setSnapshotId(final int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    /**
     * This method is used to set the column value for the ELEMENT_ID column.
     * 
     * @param ElementId
     *            The column value.
     */
    public void setElementId(final int ElementId)
    {
        m_ElementId = ElementId;
    }

    /**
     * This method is used to set the column value for the INTERVAL_LEN column.
     * 
     * @param IntervalLen
     *            The column value.
     */
    public void setIntervalLen(final int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }

    /**
     * This method is used to set the column value for the ZONE column.
     * 
     * @param Zone
     *            The column value.
     */
    public void setZone(final short Zone)
    {
        // Passing -32768 makes the ZONE column read as unset.
        m_Zone = Zone;
    }

    /**
     * This method is used to set the column value for the SAMPLE_TIME column.
     * 
     * @param SampleTime
     *            The column value.
     */
    public void setSampleTime(final short SampleTime)
    {
        m_SampleTime = SampleTime;
    }

    /**
     * This method is used to set the column value for the SAMPLE_NUM column.
     * 
     * @param SampleNum
     *            The column value.
     */
    public void setSampleNum(final short SampleNum)
    {
        m_SampleNum = SampleNum;
    }

    /**
     * This method is used to set the column value for the REC_ID column.
     * 
     * @param RecId
     *            The column value.
     */
    public void setRecId(final int RecId)
    {
        m_RecId = RecId;
    }

    /**
     * This method is used to set the column value for the SEND_KB column.
     * 
     * @param SendKb
     *            The column value.
     */
    public void setSendKb(final double SendKb)
    {
        // Any double is accepted, including NaN and negative values. Passing Double.MIN_VALUE
        // makes the column read as unset.
        m_SendKb = SendKb;
    }

    /**
     * This method is used to set the column value for the RECV_KB column.
     * 
     * @param RecvKb
     *            The column value.
     */
    public void setRecvKb(final double RecvKb)
    {
        m_RecvKb = RecvKb;
    }

    /**
     * This method is used to set the column value for the SEND_PKTS column.
     * 
     * @param SendPkts
     *            The column value.
     */
    public void setSendPkts(final double SendPkts)
    {
        m_SendPkts = SendPkts;
    }

    /**
     * This method is used to set the column value for the RECV_PKTS column.
     * 
     * @param RecvPkts
     *            The column value.
     */
    public void setRecvPkts(final double RecvPkts)
    {
        m_RecvPkts = RecvPkts;
    }

    /**
     * This method is used to set the column value for the PEAK_TX_RATE column.
     * 
     * @param PeakTxRate
     *            The column value.
     */
    public void setPeakTxRate(final long PeakTxRate)
    {
        // Passing Long.MIN_VALUE makes the column read as unset.
        m_PeakTxRate = PeakTxRate;
    }

    /**
     * This method is used to set the column value for the PEAK_RX_RATE column.
     * 
     * @param PeakRxRate
     *            The column value.
     */
    public void setPeakRxRate(final long PeakRxRate)
    {
        m_PeakRxRate = PeakRxRate;
    }

    /**
     * This method is used to set the column value for the LIP_COUNT column.
     * 
     * @param LipCount
     *            The column value.
     */
    public void setLipCount(final double LipCount)
    {
        m_LipCount = LipCount;
    }

    /**
     * This method is used to set the column value for the NOS_COUNT column.
     * 
     * @param NosCount
     *            The column value.
     */
    public void setNosCount(final double NosCount)
    {
        m_NosCount = NosCount;
    }

    /**
     * This method is used to set the column value for the ERROR_FRAMES column.
     * 
     * @param ErrorFrames
     *            The column value.
     */
    public void setErrorFrames(final double ErrorFrames)
    {
        m_ErrorFrames = ErrorFrames;
    }

    /**
     * This method is used to set the column value for the DUMPED_FRAMES column.
     * 
     * @param DumpedFrames
     *            The column value.
     */
    public void setDumpedFrames(final double DumpedFrames)
    {
        m_DumpedFrames = DumpedFrames;
    }

    /**
     * This method is used to set the column value for the LINK_FAILURES column.
     * 
     * @param LinkFailures
     *            The column value.
     */
    public void setLinkFailures(final double LinkFailures)
    {
        m_LinkFailures = LinkFailures;
    }

    /**
     * This method is used to set the column value for the LOSS_OF_SYNC_COUNT column.
     * 
     * @param LossOfSyncCount
     *            The column value.
     */
    public void setLossOfSyncCount(final double LossOfSyncCount)
    {
        m_LossOfSyncCount = LossOfSyncCount;
    }

    /**
     * This method is used to set the column value for the LOSS_OF_SIGNAL_COUNT column.
     * 
     * @param LossOfSignalCount
     *            The column value.
     */
    public void setLossOfSignalCount(final double LossOfSignalCount)
    {
        m_LossOfSignalCount = LossOfSignalCount;
    }

    /**
     * This method is used to set the column value for the CRC_ERRORS column.
     * 
     * @param CrcErrors
     *            The column value.
     */
    public void setCrcErrors(final double CrcErrors)
    {
        m_CrcErrors = CrcErrors;
    }

    /**
     * This method is used to set the column value for the PRIMITIVE_SEQ_PRT_ERR_CNT column.
     * 
     * @param PrimitiveSeqPrtErrCnt
     *            The column value.
     */
    public void setPrimitiveSeqPrtErrCnt(final double PrimitiveSeqPrtErrCnt)
    {
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }

    /**
     * This method is used to set the column value for the INVALID_TRANSMISSION_WORDS column.
     * 
     * @param InvalidTransmissionWords
     *            The column value.
     */
    public void setInvalidTransmissionWords(final double InvalidTransmissionWords)
    {
        m_InvalidTransmissionWords = InvalidTransmissionWords;
    }

    /**
     * This method is used to set the column value for the FRAMES_TOO_SHORT column.
     * 
     * @param FramesTooShort
     *            The column value.
     */
    public void setFramesTooShort(final double FramesTooShort)
    {
        m_FramesTooShort = FramesTooShort;
    }

    /**
     * This method is used to set the column value for the FRAMES_TOO_LONG column.
     * 
     * @param FramesTooLong
     *            The column value.
     */
    public void setFramesTooLong(final double FramesTooLong)
    {
        m_FramesTooLong = FramesTooLong;
    }

    /**
     * This method is used to set the column value for the ADDRESS_ERRORS column.
     * 
     * @param AddressErrors
     *            The column value.
     */
    public void setAddressErrors(final double AddressErrors)
    {
        m_AddressErrors = AddressErrors;
    }

    /**
     * This method is used to set the column value for the BUFFER_CREDIT_NOT_PRVD column.
     * 
     * @param BufferCreditNotPrvd
     *            The column value.
     */
    public void setBufferCreditNotPrvd(final double BufferCreditNotPrvd)
    {
        m_BufferCreditNotPrvd = BufferCreditNotPrvd;
    }

    /**
     * This method is used to set the column value for the BUFFER_CREDIT_NOT_RCVD column.
     * 
     * @param BufferCreditNotRcvd
     *            The column value.
     */
    public void setBufferCreditNotRcvd(final double BufferCreditNotRcvd)
    {
        m_BufferCreditNotRcvd = BufferCreditNotRcvd;
    }

    /**
     * This method is used to set the column value for the DELIMITER_ERRORS column.
     * 
     * @param DelimiterErrors
     *            The column value.
     */
    public void setDelimiterErrors(final double DelimiterErrors)
    {
        m_DelimiterErrors = DelimiterErrors;
    }

    /**
     * This method is used to set the column value for the ENCODING_DISPARITY_ERRORS column.
     * 
     * @param EncodingDisparityErrors
     *            The column value.
     */
    public void setEncodingDisparityErrors(final double EncodingDisparityErrors)
    {
        m_EncodingDisparityErrors = EncodingDisparityErrors;
    }

    /**
     * This method is used to set the column value for the LINK_RESETS_TRANSMITTED column.
     * 
     * @param LinkResetsTransmitted
     *            The column value.
     */
    public void setLinkResetsTransmitted(final double LinkResetsTransmitted)
    {
        m_LinkResetsTransmitted = LinkResetsTransmitted;
    }

    /**
     * This method is used to set the column value for the LINK_RESETS_RECEIVED column.
     * 
     * @param LinkResetsReceived
     *            The column value.
     */
    public void setLinkResetsReceived(final double LinkResetsReceived)
    {
        m_LinkResetsReceived = LinkResetsReceived;
    }

    /**
     * This method is used to set the column value for the CLASS_FRAMES_DISCARDED column.
     * 
     * @param ClassFramesDiscarded
     *            The column value.
     */
    public void setClassFramesDiscarded(final double ClassFramesDiscarded)
    {
        m_ClassFramesDiscarded = ClassFramesDiscarded;
    }

    /**
     * This method is used to set the column value for the INVALID_ORDERED_SETS column.
     * 
     * @param InvalidOrderedSets
     *            The column value.
     */
    public void setInvalidOrderedSets(final double InvalidOrderedSets)
    {
        m_InvalidOrderedSets = InvalidOrderedSets;
    }

    /**
     * This method is used to set the column value for the FBSY_FRAMES column.
     * 
     * @param FbsyFrames
     *            The column value.
     */
    public void setFbsyFrames(final double FbsyFrames)
    {
        m_FbsyFrames = FbsyFrames;
    }

    /**
     * This method is used to set the column value for the PBSY_FRAMES column.
     * 
     * @param PbsyFrames
     *            The column value.
     */
    public void setPbsyFrames(final double PbsyFrames)
    {
        m_PbsyFrames = PbsyFrames;
    }

    /**
     * This method is used to set the column value for the FRJT_FRAMES column.
     * 
     * @param FrjtFrames
     *            The column value.
     */
    public void setFrjtFrames(final double FrjtFrames)
    {
        m_FrjtFrames = FrjtFrames;
    }

    /**
     * This method is used to set the column value for the PRJT_FRAMES column.
     * 
     * @param PrjtFrames
     *            The column value.
     */
    public void setPrjtFrames(final double PrjtFrames)
    {
        m_PrjtFrames = PrjtFrames;
    }

    /**
     * This method is used to set the column value for the BB_CREDIT_ZERO column.
     * 
     * @param BbCreditZero
     *            The column value.
     */
    public void setBbCreditZero(final double BbCreditZero)
    {
        m_BbCreditZero = BbCreditZero;
    }

    /**
     * This method is used to set the column value for the M_SEND_BNDW_PERC column.
     * 
     * @param MSendBndwPerc
     *            The column value.
     */
    public void setMSendBndwPerc(final short MSendBndwPerc)
    {
        m_MSendBndwPerc = MSendBndwPerc;
    }

    /**
     * This method is used to set the column value for the M_RECV_BNDW_PERC column.
     * 
     * @param MRecvBndwPerc
     *            The column value.
     */
    public void setMRecvBndwPerc(final short MRecvBndwPerc)
    {
        m_MRecvBndwPerc = MRecvBndwPerc;
    }

    /**
     * This method is used to set the column value for the CLASS_SEND_FRAMES_TO column.
     * 
     * @param ClassSendFramesTo
     *            The column value.
     */
    public void setClassSendFramesTo(final double ClassSendFramesTo)
    {
        m_ClassSendFramesTo = ClassSendFramesTo;
    }

    /**
     * This method is used to set the column value for the CLASS_RECV_FRAMES_TO column.
     * 
     * @param ClassRecvFramesTo
     *            The column value.
     */
    public void setClassRecvFramesTo(final double ClassRecvFramesTo)
    {
        m_ClassRecvFramesTo = ClassRecvFramesTo;
    }

    /**
     * This method is used to set the column value for the RDY_PRIORITY column.
     * 
     * @param RdyPriority
     *            The column value.
     */
    public void setRdyPriority(final double RdyPriority)
    {
        m_RdyPriority = RdyPriority;
    }

    /**
     * This method is used to set the column value for the STATE_CHANGES column.
     * 
     * @param StateChanges
     *            The column value.
     */
    public void setStateChanges(final double StateChanges)
    {
        m_StateChanges = StateChanges;
    }

    /**
     * This method is used to set the column value for the CRC_BAD_EOF column.
     * 
     * @param CrcBadEof
     *            The column value.
     */
    public void setCrcBadEof(final double CrcBadEof)
    {
        // Values are stored as double, so whole numbers above 2^53 lose precision, even though the
        // column is mapped as BIGINT.
        m_CrcBadEof = CrcBadEof;
    }

    /**
     * This method is used to set the column value for the M_LINK_QUALITY column.
     * 
     * @param LinkQuality
     *            The column value.
     */
    public void setLinkQuality(final short LinkQuality)
    {
        // This writes the field behind the M_LINK_QUALITY column.
        m_LinkQuality = LinkQuality;
    }

    // Common table methods.
    //-------------------------------------------------------------------------

    /**
     * This method is used to generate a text version of the original object.
     * 
     * @return The text output.
     */
    public String toString()
    {
        // Each line takes the form "NAME:<tab><tab>value". Unset columns print their marker value,
        // for example -2147483648 for int columns, -32768 for short columns and 4.9E-324 for
        // double columns, not a blank.
        StringBuffer output = new StringBuffer();

        output.append("TIME_ID:\t\t");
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
        // CRC_BAD_EOF is printed ahead of M_LINK_QUALITY, following the field order rather than
        // the order of the static block.
        output.append("CRC_BAD_EOF:\t\t");
        output.append(getCrcBadEof());
        output.append("\n");
        // The label uses the column name M_LINK_QUALITY, even though the getter is named
        // getLinkQuality.
        output.append("M_LINK_QUALITY:\t\t");
        output.append(getLinkQuality());
        output.append("\n");

        return output.toString();
    }

    /**
     * This method is used to reset all column fields in the object. The fields will
     * be reset back to a default unset value.
     */
    public void clear()
    {
        // Every column field is set to its type's minimum value here, which the getters then
        // report as "no value set". Until clear() runs, the fields hold Java's default of zero,
        // and zero cannot be told apart from a real reading of zero.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // -32768 equals Short.MIN_VALUE, the unset marker for short columns.
        m_Zone = -32768;
        m_SampleTime = -32768;
        m_SampleNum = -32768;
        m_RecId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, not a negative number. An unset double
        // column must be detected by equality with Double.MIN_VALUE, because a check such as "less
        // than zero" will not catch it.
        m_SendKb = Double.MIN_VALUE;
        m_RecvKb = Double.MIN_VALUE;
        m_SendPkts = Double.MIN_VALUE;
        m_RecvPkts = Double.MIN_VALUE;
        // Long.MIN_VALUE marks the BIGINT-mapped peak rate columns as unset.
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
        // The percentage columns use the same short marker, -32768, so it sits outside any real
        // percentage range.
        m_MSendBndwPerc = -32768;
        m_MRecvBndwPerc = -32768;
        m_ClassSendFramesTo = Double.MIN_VALUE;
        m_ClassRecvFramesTo = Double.MIN_VALUE;
        m_RdyPriority = Double.MIN_VALUE;
        m_StateChanges = Double.MIN_VALUE;
        m_CrcBadEof = Double.MIN_VALUE;
        // The field is m_LinkQuality, but its column name is M_LINK_QUALITY.
        m_LinkQuality = -32768;
    }

    /**
     * This method is used to obtain the name of the table associated with the class.
     * 
     * @return The table name.
     */
    public static String getTablename()
    {
        // This is static and returns the same constant that every ColumnInfo in the map was given
        // as its table name.
        return TABLE_NM;
    }

    /**
     * This method is used to retrieve information about the specified column. If no
     * column data should be found then a null reference will be returned.
     * 
     * @param colName
     *            The column to focus on.
     * @return The column information.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // This returns the shared ColumnInfo held in the static map, not a copy, so changing it
        // affects every later caller. An unknown name, including one in the wrong case, gives
        // null. A null colName makes Hashtable.get throw NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * This method is used to return a collection of all columns. The key for each
     * hashtable entry is the column name, in all uppercase characters, and the value
     * is the <code>ColumnInfo</code> object for the column.
     * 
     * @return The collection of columns.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow: callers may add or remove keys without touching the class
        // map, but the ColumnInfo values are still the shared instances.
        return (Hashtable) m_colList.clone();
    }
} // TPrfTSwitchTable
