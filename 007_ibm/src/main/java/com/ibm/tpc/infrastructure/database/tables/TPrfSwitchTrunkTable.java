package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row object for the T_PRF_SWITCH_TRUNK table. It has one protected field, one getter and
 * one setter per column. Static lookups describe the columns by name. Adding a column takes a
 * ColumnInfo entry in the static block, a field, a name constant, accessors, a toString line and a
 * reset in clear.
 */
public abstract class TPrfSwitchTrunkTable extends DBTable {
    /**
     * Constant used as the database table name identifier.
     */
    protected static final String TABLE_NM = "T_PRF_SWITCH_TRUNK";

    /**
     * Holds one ColumnInfo per column, keyed by the column name string. It is filled once in the
     * static block below and shared by every instance and subclass. A Hashtable has no defined
     * order, so the order of the put calls is not kept by getColumns.
     */
    private static Hashtable m_colList = new Hashtable();
    static {
        // set up the column names, data types and table name
        // for each column
        ColumnInfo colInfo;

        // Each entry repeats the same three settings: table name, column name and java.sql.Types
        // code. The map key must equal the name passed to setName, because getColumnInfo looks
        // entries up by that name. The Types code must match the Java type of the matching field:
        // INTEGER for int, BIGINT for long and SMALLINT for short.
        colInfo = new ColumnInfo();
        // This literal repeats TABLE_NM. If one is changed, the other must change with it, or
        // getTablename and the ColumnInfo entries will name different tables.
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("TIME_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("DEV_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);

        // From here on the counters use BIGINT. They are held in long fields, and their values are
        // not limited to the int range.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("SEND_KB");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("SEND_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("RECV_KB");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("RECV_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("SEND_PKTS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("SEND_PKTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("RECV_PKTS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("RECV_PKTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("LIP_COUNT");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LIP_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("NOS_COUNT");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("NOS_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("ERROR_FRAMES");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("ERROR_FRAMES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("DUMPED_FRAMES");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("DUMPED_FRAMES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("LINK_FAILURES");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LINK_FAILURES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("LOSS_OF_SYNC_COUNT");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LOSS_OF_SYNC_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("LOSS_OF_SIGNAL_COUNT");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LOSS_OF_SIGNAL_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("CRC_ERRORS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CRC_ERRORS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("PRIMITIVE_SEQ_PRT_ERR_CNT");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("PRIMITIVE_SEQ_PRT_ERR_CNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("INVALID_TRANSMISSION_WORDS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("INVALID_TRANSMISSION_WORDS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("FRAMES_TOO_SHORT");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("FRAMES_TOO_SHORT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("FRAMES_TOO_LONG");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("FRAMES_TOO_LONG", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("ADDRESS_ERRORS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("ADDRESS_ERRORS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("BUFFER_CREDIT_NOT_PRVD");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("BUFFER_CREDIT_NOT_PRVD", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("BUFFER_CREDIT_NOT_RCVD");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("BUFFER_CREDIT_NOT_RCVD", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("DELIMITER_ERRORS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("DELIMITER_ERRORS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("ENCODING_DISPARITY_ERRORS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("ENCODING_DISPARITY_ERRORS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("LINK_RESETS_TRANSMITTED");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LINK_RESETS_TRANSMITTED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("LINK_RESETS_RECEIVED");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("LINK_RESETS_RECEIVED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("CLASS_FRAMES_DISCARDED");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CLASS_FRAMES_DISCARDED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("INVALID_ORDERED_SETS");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("INVALID_ORDERED_SETS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("FBSY_FRAMES");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("FBSY_FRAMES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("PBSY_FRAMES");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("PBSY_FRAMES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("FRJT_FRAMES");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("FRJT_FRAMES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("PRJT_FRAMES");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("PRJT_FRAMES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("BB_CREDIT_ZERO");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("BB_CREDIT_ZERO", colInfo);

        // The two bandwidth percentage columns are SMALLINT, so their fields and accessors use
        // short rather than long.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("M_SEND_BNDW_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("M_SEND_BNDW_PERC", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("M_RECV_BNDW_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("M_RECV_BNDW_PERC", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("CLASS_SEND_FRAMES_TO");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CLASS_SEND_FRAMES_TO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("CLASS_RECV_FRAMES_TO");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CLASS_RECV_FRAMES_TO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("RDY_PRIORITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("RDY_PRIORITY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("STATE_CHANGES");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("STATE_CHANGES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("CRC_BAD_EOF");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("CRC_BAD_EOF", colInfo);

        // M_LINK_QUALITY and NUM_PORTS are also SMALLINT, held in short fields.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("M_LINK_QUALITY");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("M_LINK_QUALITY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SWITCH_TRUNK");
        colInfo.setName("NUM_PORTS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NUM_PORTS", colInfo);

    }

    /**
     * Field types follow the SQL types in m_colList: int for INTEGER, long for BIGINT and short
     * for SMALLINT.
     */
    protected int m_TimeId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected long m_SendKb;
    protected long m_RecvKb;
    protected long m_SendPkts;
    protected long m_RecvPkts;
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
    protected short m_MSendBndwPerc;
    protected short m_MRecvBndwPerc;
    protected long m_ClassSendFramesTo;
    protected long m_ClassRecvFramesTo;
    protected long m_RdyPriority;
    protected long m_StateChanges;
    protected long m_CrcBadEof;
    protected short m_MLinkQuality;
    protected short m_NumPorts;
    /**
     * Constant representing the time identifier.
     */
    public static final String TIME_ID = "TIME_ID";
    /**
     * Constant representing the identifier of the device.
     */
    public static final String DEV_ID = "DEV_ID";
    /**
     * Constant representing the identifier of the element.
     */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    /**
     * Constant representing the interval length of this sample.
     */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    /**
     * Constant representing the number of kilobytes sent.
     */
    public static final String SEND_KB = "SEND_KB";
    /**
     * Constant representing the number of kilobytes received.
     */
    public static final String RECV_KB = "RECV_KB";
    /**
     * Constant representing the number of packets sent.
     */
    public static final String SEND_PKTS = "SEND_PKTS";
    /**
     * Constant representing the number of packets received.
     */
    public static final String RECV_PKTS = "RECV_PKTS";
    /**
     * Constant representing the number of LIP (Loop Initialization Primitive)
     * sequences seen.
     */
    public static final String LIP_COUNT = "LIP_COUNT";
    /**
     * Constant representing the NOS count.
     */
    public static final String NOS_COUNT = "NOS_COUNT";
    /**
     * Constant representing the number of error frames.
     */
    public static final String ERROR_FRAMES = "ERROR_FRAMES";
    /**
     * Constant representing the number of frames dumped.
     */
    public static final String DUMPED_FRAMES = "DUMPED_FRAMES";
    /**
     * Constant representing the count of link failures.
     */
    public static final String LINK_FAILURES = "LINK_FAILURES";
    /**
     * Constant representing the count of loss of synchronization occurrences.
     */
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
    /**
     * Constant representing the count of loss of signal occurrences.
     */
    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
    /**
     * Constant representing the number of CRC errors.
     */
    public static final String CRC_ERRORS = "CRC_ERRORS";
    /**
     * Constant representing the number of Primitive Sequence protocol errors.
     */
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    /**
     * Constant representing the number of invalid transmission words.
     */
    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
    /**
     * Constant representing the number of frames too short.
     */
    public static final String FRAMES_TOO_SHORT = "FRAMES_TOO_SHORT";
    /**
     * Constant representing the number of frames too long.
     */
    public static final String FRAMES_TOO_LONG = "FRAMES_TOO_LONG";
    /**
     * Constant representing the number of address errors.
     */
    public static final String ADDRESS_ERRORS = "ADDRESS_ERRORS";
    /**
     * Constant representing the count of buffer credits not provided.
     */
    public static final String BUFFER_CREDIT_NOT_PRVD = "BUFFER_CREDIT_NOT_PRVD";
    /**
     * Constant representing the count of buffer credits not received.
     */
    public static final String BUFFER_CREDIT_NOT_RCVD = "BUFFER_CREDIT_NOT_RCVD";
    /**
     * Constant representing the number of delimiter errors.
     */
    public static final String DELIMITER_ERRORS = "DELIMITER_ERRORS";
    /**
     * Constant representing the number of encoding/disparity errors.
     */
    public static final String ENCODING_DISPARITY_ERRORS = "ENCODING_DISPARITY_ERRORS";
    /**
     * Constant representing the number of link resets transmitted.
     */
    public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
    /**
     * Constant representing the number of link resets received.
     */
    public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
    /**
     * Constant representing the number of class frames discarded.
     */
    public static final String CLASS_FRAMES_DISCARDED = "CLASS_FRAMES_DISCARDED";
    /**
     * Constant representing the number of Invalid Ordered Sets.
     */
    public static final String INVALID_ORDERED_SETS = "INVALID_ORDERED_SETS";
    /**
     * Constant representing the number of F_BSY (fabric busy) frames.
     */
    public static final String FBSY_FRAMES = "FBSY_FRAMES";
    /**
     * Constant representing the number of P_BSY (port busy) frames.
     */
    public static final String PBSY_FRAMES = "PBSY_FRAMES";
    /**
     * Constant representing the number of F_RJT (fabric reject) frames.
     */
    public static final String FRJT_FRAMES = "FRJT_FRAMES";
    /**
     * Constant representing the number of P_RJT (port reject) frames.
     */
    public static final String PRJT_FRAMES = "PRJT_FRAMES";
    /**
     * Constant representing the count of Buffer-to-Buffer credit zero
     * occurrences.
     */
    public static final String BB_CREDIT_ZERO = "BB_CREDIT_ZERO";
    /**
     * Constant representing the send bandwidth percentage.
     */
    public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
    /**
     * Constant representing the receive bandwidth percentage.
     */
    public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";
    /**
     * Constant representing the number of class send frame timeouts.
     */
    public static final String CLASS_SEND_FRAMES_TO = "CLASS_SEND_FRAMES_TO";
    /**
     * Constant representing the number of class receive frame timeouts.
     */
    public static final String CLASS_RECV_FRAMES_TO = "CLASS_RECV_FRAMES_TO";
    /**
     * Constant representing the R_RDY priority count.
     */
    public static final String RDY_PRIORITY = "RDY_PRIORITY";
    /**
     * Constant representing the number of state changes.
     */
    public static final String STATE_CHANGES = "STATE_CHANGES";
    /**
     * Constant representing the number of CRC bad End-of-Frame occurrences.
     */
    public static final String CRC_BAD_EOF = "CRC_BAD_EOF";
    /**
     * Constant representing the link quality.
     */
    public static final String M_LINK_QUALITY = "M_LINK_QUALITY";
    /**
     * Constant representing the number of ports.
     */
    public static final String NUM_PORTS = "NUM_PORTS";

    /**
     * Method getTimeId.
     * 
     * Returns the value of the column TIME_ID.
     * 
     * @return int
     */
    public int getTimeId() {

        return this.m_TimeId;

    }

    /**
     * Method getDevId.
     * 
     * Returns the value of the column DEV_ID.
     * 
     * @return int
     */
    public int getDevId() {

        return this.m_DevId;

    }

    /**
     * Method getElementId.
     * 
     * Returns the value of the column ELEMENT_ID.
     * 
     * @return int
     */
    public int getElementId() {

        return this.m_ElementId;

    }

    /**
     * Method getIntervalLen.
     * 
     * Returns the value of the column INTERVAL_LEN.
     * 
     * @return int
     */
    public int getIntervalLen() {

        return this.m_IntervalLen;

    }

    /**
     * Method getSendKb.
     * 
     * Returns the value of the column SEND_KB.
     * 
     * @return long
     */
    public long getSendKb() {

        return this.m_SendKb;

    }

    /**
     * Method getRecvKb.
     * 
     * Returns the value of the column RECV_KB.
     * 
     * @return long
     */
    public long getRecvKb() {

        return this.m_RecvKb;

    }

    /**
     * Method getSendPkts.
     * 
     * Returns the value of the column SEND_PKTS.
     * 
     * @return long
     */
    public long getSendPkts() {

        return this.m_SendPkts;

    }

    /**
     * Method getRecvPkts.
     * 
     * Returns the value of the column RECV_PKTS.
     * 
     * @return long
     */
    public long getRecvPkts() {

        return this.m_RecvPkts;

    }

    /**
     * Method getLipCount.
     * 
     * Returns the value of the column LIP_COUNT.
     * 
     * @return long
     */
    public long getLipCount() {

        return this.m_LipCount;

    }

    /**
     * Method getNosCount.
     * 
     * Returns the value of the column NOS_COUNT.
     * 
     * @return long
     */
    public long getNosCount() {

        return this.m_NosCount;

    }

    /**
     * Method getErrorFrames.
     * 
     * Returns the value of the column ERROR_FRAMES.
     * 
     * @return long
     */
    public long getErrorFrames() {

        return this.m_ErrorFrames;

    }

    /**
     * Method getDumpedFrames.
     * 
     * Returns the value of the column DUMPED_FRAMES.
     * 
     * @return long
     */
    public long getDumpedFrames() {

        return this.m_DumpedFrames;

    }

    /**
     * Method getLinkFailures.
     * 
     * Returns the value of the column LINK_FAILURES.
     * 
     * @return long
     */
    public long getLinkFailures() {

        return this.m_LinkFailures;

    }

    /**
     * Method getLossOfSyncCount.
     * 
     * Returns the value of the column LOSS_OF_SYNC_COUNT.
     * 
     * @return long
     */
    public long getLossOfSyncCount() {

        return this.m_LossOfSyncCount;

    }

    /**
     * Method getLossOfSignalCount.
     * 
     * Returns the value of the column LOSS_OF_SIGNAL_COUNT.
     * 
     * @return long
     */
    public long getLossOfSignalCount() {

        return this.m_LossOfSignalCount;

    }

    /**
     * Method getCrcErrors.
     * 
     * Returns the value of the column CRC_ERRORS.
     * 
     * @return long
     */
    public long getCrcErrors() {

        return this.m_CrcErrors;

    }

    /**
     * Method getPrimitiveSeqPrtErrCnt.
     * 
     * Returns the value of the column PRIMITIVE_SEQ_PRT_ERR_CNT.
     * 
     * @return long
     */
    public long getPrimitiveSeqPrtErrCnt() {

        return this.m_PrimitiveSeqPrtErrCnt;

    }

    /**
     * Method getInvalidTransmissionWords.
     * 
     * Returns the value of the column INVALID_TRANSMISSION_WORDS.
     * 
     * @return long
     */
    public long getInvalidTransmissionWords() {

        return this.m_InvalidTransmissionWords;

    }

    /**
     * Method getFramesTooShort.
     * 
     * Returns the value of the column FRAMES_TOO_SHORT.
     * 
     * @return long
     */
    public long getFramesTooShort() {

        return this.m_FramesTooShort;

    }

    /**
     * Method getFramesTooLong.
     * 
     * Returns the value of the column FRAMES_TOO_LONG.
     * 
     * @return long
     */
    public long getFramesTooLong() {

        return this.m_FramesTooLong;

    }

    /**
     * Method getAddressErrors.
     * 
     * Returns the value of the column ADDRESS_ERRORS.
     * 
     * @return long
     */
    public long getAddressErrors() {

        return this.m_AddressErrors;

    }

    /**
     * Method getBufferCreditNotPrvd.
     * 
     * Returns the value of the column BUFFER_CREDIT_NOT_PRVD.
     * 
     * @return long
     */
    public long getBufferCreditNotPrvd() {

        return this.m_BufferCreditNotPrvd;

    }

    /**
     * Method getBufferCreditNotRcvd.
     * 
     * Returns the value of the column BUFFER_CREDIT_NOT_RCVD.
     * 
     * @return long
     */
    public long getBufferCreditNotRcvd() {

        return this.m_BufferCreditNotRcvd;

    }

    /**
     * Method getDelimiterErrors.
     * 
     * Returns the value of the column DELIMITER_ERRORS.
     * 
     * @return long
     */
    public long getDelimiterErrors() {

        return this.m_DelimiterErrors;

    }

    /**
     * Method getEncodingDisparityErrors.
     * 
     * Returns the value of the column ENCODING_DISPARITY_ERRORS.
     * 
     * @return long
     */
    public long getEncodingDisparityErrors() {

        return this.m_EncodingDisparityErrors;

    }

    /**
     * Method getLinkResetsTransmitted.
     * 
     * Returns the value of the column LINK_RESETS_TRANSMITTED.
     * 
     * @return long
     */
    public long getLinkResetsTransmitted() {

        return this.m_LinkResetsTransmitted;

    }

    /**
     * Method getLinkResetsReceived.
     * 
     * Returns the value of the column LINK_RESETS_RECEIVED.
     * 
     * @return long
     */
    public long getLinkResetsReceived() {

        return this.m_LinkResetsReceived;

    }

    /**
     * Method getClassFramesDiscarded.
     * 
     * Returns the value of the column CLASS_FRAMES_DISCARDED.
     * 
     * @return long
     */
    public long getClassFramesDiscarded() {

        return this.m_ClassFramesDiscarded;

    }

    /**
     * Method getInvalidOrderedSets.
     * 
     * Returns the value of the column INVALID_ORDERED_SETS.
     * 
     * @return long
     */
    public long getInvalidOrderedSets() {

        return this.m_InvalidOrderedSets;

    }

    /**
     * Method getFbsyFrames.
     * 
     * Returns the value of the column FBSY_FRAMES.
     * 
     * @return long
     */
    public long getFbsyFrames() {

        return this.m_FbsyFrames;

    }

    /**
     * Method getPbsyFrames.
     * 
     * Returns the value of the column PBSY_FRAMES.
     * 
     * @return long
     */
    public long getPbsyFrames() {

        return this.m_PbsyFrames;

    }

    /**
     * Method getFrjtFrames.
     * 
     * Returns the value of the column FRJT_FRAMES.
     * 
     * @return long
     */
    public long getFrjtFrames() {

        return this.m_FrjtFrames;

    }

    /**
     * Method getPrjtFrames.
     * 
     * Returns the value of the column PRJT_FRAMES.
     * 
     * @return long
     */
    public long getPrjtFrames() {

        return this.m_PrjtFrames;

    }

    /**
     * Method getBbCreditZero.
     * 
     * Returns the value of the column BB_CREDIT_ZERO.
     * 
     * @return long
     */
    public long getBbCreditZero() {

        return this.m_BbCreditZero;

    }

    /**
     * Method getMSendBndwPerc.
     * 
     * Returns the value of the column M_SEND_BNDW_PERC.
     * 
     * @return short
     */
    public short getMSendBndwPerc() {

        return this.m_MSendBndwPerc;

    }

    /**
     * Method getMRecvBndwPerc.
     * 
     * Returns the value of the column M_RECV_BNDW_PERC.
     * 
     * @return short
     */
    public short getMRecvBndwPerc() {

        return this.m_MRecvBndwPerc;

    }

    /**
     * Method getClassSendFramesTo.
     * 
     * Returns the value of the column CLASS_SEND_FRAMES_TO.
     * 
     * @return long
     */
    public long getClassSendFramesTo() {

        return this.m_ClassSendFramesTo;

    }

    /**
     * Method getClassRecvFramesTo.
     * 
     * Returns the value of the column CLASS_RECV_FRAMES_TO.
     * 
     * @return long
     */
    public long getClassRecvFramesTo() {

        return this.m_ClassRecvFramesTo;

    }

    /**
     * Method getRdyPriority.
     * 
     * Returns the value of the column RDY_PRIORITY.
     * 
     * @return long
     */
    public long getRdyPriority() {

        return this.m_RdyPriority;

    }

    /**
     * Method getStateChanges.
     * 
     * Returns the value of the column STATE_CHANGES.
     * 
     * @return long
     */
    public long getStateChanges() {

        return this.m_StateChanges;

    }

    /**
     * Method getCrcBadEof.
     * 
     * Returns the value of the column CRC_BAD_EOF.
     * 
     * @return long
     */
    public long getCrcBadEof() {

        return this.m_CrcBadEof;

    }

    /**
     * Method getMLinkQuality.
     * 
     * Returns the value of the column M_LINK_QUALITY.
     * 
     * @return short
     */
    public short getMLinkQuality() {

        return this.m_MLinkQuality;

    }

    /**
     * Method getNumPorts.
     * 
     * Returns the value of the column NUM_PORTS.
     * 
     * @return short
     */
    public short getNumPorts() {

        return this.m_NumPorts;

    }

    /**
     * Method setTimeId.
     * 
     * Sets the value of the column TIME_ID.
     * 
     * @param TimeId int
     */
    public void setTimeId(int TimeId) {

        this.m_TimeId = TimeId;

    }

    /**
     * Method setDevId.
     * 
     * Sets the value of the column DEV_ID.
     * 
     * @param DevId int
     */
    public void setDevId(int DevId) {

        this.m_DevId = DevId;

    }

    /**
     * Method setElementId.
     * 
     * Sets the value of the column ELEMENT_ID.
     * 
     * @param ElementId int
     */
    public void setElementId(int ElementId) {

        this.m_ElementId = ElementId;

    }

    /**
     * Method setIntervalLen.
     * 
     * Sets the value of the column INTERVAL_LEN.
     * 
     * @param IntervalLen int
     */
    public void setIntervalLen(int IntervalLen) {

        this.m_IntervalLen = IntervalLen;

    }

    /**
     * Method setSendKb.
     * 
     * Sets the value of the column SEND_KB.
     * 
     * @param SendKb long
     */
    public void setSendKb(long SendKb) {

        this.m_SendKb = SendKb;

    }

    /**
     * Method setRecvKb.
     * 
     * Sets the value of the column RECV_KB.
     * 
     * @param RecvKb long
     */
    public void setRecvKb(long RecvKb) {

        this.m_RecvKb = RecvKb;

    }

    /**
     * Method setSendPkts.
     * 
     * Sets the value of the column SEND_PKTS.
     * 
     * @param SendPkts long
     */
    public void setSendPkts(long SendPkts) {

        this.m_SendPkts = SendPkts;

    }

    /**
     * Method setRecvPkts.
     * 
     * Sets the value of the column RECV_PKTS.
     * 
     * @param RecvPkts long
     */
    public void setRecvPkts(long RecvPkts) {

        this.m_RecvPkts = RecvPkts;

    }

    /**
     * Method setLipCount.
     * 
     * Sets the value of the column LIP_COUNT.
     * 
     * @param LipCount long
     */
    public void setLipCount(long LipCount) {

        this.m_LipCount = LipCount;

    }

    /**
     * Method setNosCount.
     * 
     * Sets the value of the column NOS_COUNT.
     * 
     * @param NosCount long
     */
    public void setNosCount(long NosCount) {

        this.m_NosCount = NosCount;

    }

    /**
     * Method setErrorFrames.
     * 
     * Sets the value of the column ERROR_FRAMES.
     * 
     * @param ErrorFrames long
     */
    public void setErrorFrames(long ErrorFrames) {

        this.m_ErrorFrames = ErrorFrames;

    }

    /**
     * Method setDumpedFrames.
     * 
     * Sets the value of the column DUMPED_FRAMES.
     * 
     * @param DumpedFrames long
     */
    public void setDumpedFrames(long DumpedFrames) {

        this.m_DumpedFrames = DumpedFrames;

    }

    /**
     * Method setLinkFailures.
     * 
     * Sets the value of the column LINK_FAILURES.
     * 
     * @param LinkFailures long
     */
    public void setLinkFailures(long LinkFailures) {

        this.m_LinkFailures = LinkFailures;

    }

    /**
     * Method setLossOfSyncCount.
     * 
     * Sets the value of the column LOSS_OF_SYNC_COUNT.
     * 
     * @param LossOfSyncCount long
     */
    public void setLossOfSyncCount(long LossOfSyncCount) {

        this.m_LossOfSyncCount = LossOfSyncCount;

    }

    /**
     * Method setLossOfSignalCount.
     * 
     * Sets the value of the column LOSS_OF_SIGNAL_COUNT.
     * 
     * @param LossOfSignalCount long
     */
    public void setLossOfSignalCount(long LossOfSignalCount) {

        this.m_LossOfSignalCount = LossOfSignalCount;

    }

    /**
     * Method setCrcErrors.
     * 
     * Sets the value of the column CRC_ERRORS.
     * 
     * @param CrcErrors long
     */
    public void setCrcErrors(long CrcErrors) {

        this.m_CrcErrors = CrcErrors;

    }

    /**
     * Method setPrimitiveSeqPrtErrCnt.
     * 
     * Sets the value of the column PRIMITIVE_SEQ_PRT_ERR_CNT.
     * 
     * @param PrimitiveSeqPrtErrCnt long
     */
    public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt) {

        this.m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;

    }

    /**
     * Method setInvalidTransmissionWords.
     * 
     * Sets the value of the column INVALID_TRANSMISSION_WORDS.
     * 
     * @param InvalidTransmissionWords long
     */
    public void setInvalidTransmissionWords(long InvalidTransmissionWords) {

        this.m_InvalidTransmissionWords = InvalidTransmissionWords;

    }

    /**
     * Method setFramesTooShort.
     * 
     * Sets the value of the column FRAMES_TOO_SHORT.
     * 
     * @param FramesTooShort long
     */
    public void setFramesTooShort(long FramesTooShort) {

        this.m_FramesTooShort = FramesTooShort;

    }

    /**
     * Method setFramesTooLong.
     * 
     * Sets the value of the column FRAMES_TOO_LONG.
     * 
     * @param FramesTooLong long
     */
    public void setFramesTooLong(long FramesTooLong) {

        this.m_FramesTooLong = FramesTooLong;

    }

    /**
     * Method setAddressErrors.
     * 
     * Sets the value of the column ADDRESS_ERRORS.
     * 
     * @param AddressErrors long
     */
    public void setAddressErrors(long AddressErrors) {

        this.m_AddressErrors = AddressErrors;

    }

    /**
     * Method setBufferCreditNotPrvd.
     * 
     * Sets the value of the column BUFFER_CREDIT_NOT_PRVD.
     * 
     * @param BufferCreditNotPrvd long
     */
    public void setBufferCreditNotPrvd(long BufferCreditNotPrvd) {

        this.m_BufferCreditNotPrvd = BufferCreditNotPrvd;

    }

    /**
     * Method setBufferCreditNotRcvd.
     * 
     * Sets the value of the column BUFFER_CREDIT_NOT_RCVD.
     * 
     * @param BufferCreditNotRcvd long
     */
    public void setBufferCreditNotRcvd(long BufferCreditNotRcvd) {

        this.m_BufferCreditNotRcvd = BufferCreditNotRcvd;

    }

    /**
     * Method setDelimiterErrors.
     * 
     * Sets the value of the column DELIMITER_ERRORS.
     * 
     * @param DelimiterErrors long
     */
    public void setDelimiterErrors(long DelimiterErrors) {

        this.m_DelimiterErrors = DelimiterErrors;

    }

    /**
     * Method setEncodingDisparityErrors.
     * 
     * Sets the value of the column ENCODING_DISPARITY_ERRORS.
     * 
     * @param EncodingDisparityErrors long
     */
    public void setEncodingDisparityErrors(long EncodingDisparityErrors) {

        this.m_EncodingDisparityErrors = EncodingDisparityErrors;

    }

    /**
     * Method setLinkResetsTransmitted.
     * 
     * Sets the value of the column LINK_RESETS_TRANSMITTED.
     * 
     * @param LinkResetsTransmitted long
     */
    public void setLinkResetsTransmitted(long LinkResetsTransmitted) {

        this.m_LinkResetsTransmitted = LinkResetsTransmitted;

    }

    /**
     * Method setLinkResetsReceived.
     * 
     * Sets the value of the column LINK_RESETS_RECEIVED.
     * 
     * @param LinkResetsReceived long
     */
    public void setLinkResetsReceived(long LinkResetsReceived) {

        this.m_LinkResetsReceived = LinkResetsReceived;

    }

    /**
     * Method setClassFramesDiscarded.
     * 
     * Sets the value of the column CLASS_FRAMES_DISCARDED.
     * 
     * @param ClassFramesDiscarded long
     */
    public void setClassFramesDiscarded(long ClassFramesDiscarded) {

        this.m_ClassFramesDiscarded = ClassFramesDiscarded;

    }

    /**
     * Method setInvalidOrderedSets.
     * 
     * Sets the value of the column INVALID_ORDERED_SETS.
     * 
     * @param InvalidOrderedSets long
     */
    public void setInvalidOrderedSets(long InvalidOrderedSets) {

        this.m_InvalidOrderedSets = InvalidOrderedSets;

    }

    /**
     * Method setFbsyFrames.
     * 
     * Sets the value of the column FBSY_FRAMES.
     * 
     * @param FbsyFrames long
     */
    public void setFbsyFrames(long FbsyFrames) {

        this.m_FbsyFrames = FbsyFrames;

    }

    /**
     * Method setPbsyFrames.
     * 
     * Sets the value of the column PBSY_FRAMES.
     * 
     * @param PbsyFrames long
     */
    public void setPbsyFrames(long PbsyFrames) {

        this.m_PbsyFrames = PbsyFrames;

    }

    /**
     * Method setFrjtFrames.
     * 
     * Sets the value of the column FRJT_FRAMES.
     * 
     * @param FrjtFrames long
     */
    public void setFrjtFrames(long FrjtFrames) {

        this.m_FrjtFrames = FrjtFrames;

    }

    /**
     * Method setPrjtFrames.
     * 
     * Sets the value of the column PRJT_FRAMES.
     * 
     * @param PrjtFrames long
     */
    public void setPrjtFrames(long PrjtFrames) {

        this.m_PrjtFrames = PrjtFrames;

    }

    /**
     * Method setBbCreditZero.
     * 
     * Sets the value of the column BB_CREDIT_ZERO.
     * 
     * @param BbCreditZero long
     */
    public void setBbCreditZero(long BbCreditZero) {

        this.m_BbCreditZero = BbCreditZero;

    }

    /**
     * Method setMSendBndwPerc.
     * 
     * Sets the value of the column M_SEND_BNDW_PERC.
     * 
     * @param MSendBndwPerc short
     */
    public void setMSendBndwPerc(short MSendBndwPerc) {

        // No range check is made. Any short value, including a negative one or one above 100, is
        // stored as given.
        this.m_MSendBndwPerc = MSendBndwPerc;

    }

    /**
     * Method setMRecvBndwPerc.
     * 
     * Sets the value of the column M_RECV_BNDW_PERC.
     * 
     * @param MRecvBndwPerc short
     */
    public void setMRecvBndwPerc(short MRecvBndwPerc) {

        this.m_MRecvBndwPerc = MRecvBndwPerc;

    }

    /**
     * Method setClassSendFramesTo.
     * 
     * Sets the value of the column CLASS_SEND_FRAMES_TO.
     * 
     * @param ClassSendFramesTo long
     */
    public void setClassSendFramesTo(long ClassSendFramesTo) {

        this.m_ClassSendFramesTo = ClassSendFramesTo;

    }

    /**
     * Method setClassRecvFramesTo.
     * 
     * Sets the value of the column CLASS_RECV_FRAMES_TO.
     * 
     * @param ClassRecvFramesTo long
     */
    public void setClassRecvFramesTo(long ClassRecvFramesTo) {

        this.m_ClassRecvFramesTo = ClassRecvFramesTo;

    }

    /**
     * Method setRdyPriority.
     * 
     * Sets the value of the column RDY_PRIORITY.
     * 
     * @param RdyPriority long
     */
    public void setRdyPriority(long RdyPriority) {

        this.m_RdyPriority = RdyPriority;

    }

    /**
     * Method setStateChanges.
     * 
     * Sets the value of the column STATE_CHANGES.
     * 
     * @param StateChanges long
     */
    public void setStateChanges(long StateChanges) {

        this.m_StateChanges = StateChanges;

    }

    /**
     * Method setCrcBadEof.
     * 
     * Sets the value of the column CRC_BAD_EOF.
     * 
     * @param CrcBadEof long
     */
    public void setCrcBadEof(long CrcBadEof) {

        this.m_CrcBadEof = CrcBadEof;

    }

    /**
     * Method setMLinkQuality.
     * 
     * Sets the value of the column M_LINK_QUALITY.
     * 
     * @param MLinkQuality short
     */
    public void setMLinkQuality(short MLinkQuality) {

        this.m_MLinkQuality = MLinkQuality;

    }

    /**
     * Method setNumPorts.
     * 
     * Sets the value of the column NUM_PORTS.
     * 
     * @param NumPorts short
     */
    public void setNumPorts(short NumPorts) {

        this.m_NumPorts = NumPorts;

    }

    /**
     * Returns a string representation of this object.
     * 
     * @return String
     */
    @Override
    public String toString() {

        // Writes one "NAME:<tab><tab>value" line per column, in the same order as the fields are
        // declared. The output ends with a newline.
        StringBuffer output = new StringBuffer();

        output.append("TIME_ID:\t\t");
        // Values are appended as plain numbers. After clear, a column shows its type's minimum
        // value, such as -9223372036854775808 for a long column, rather than a blank.
        output.append(getTimeId());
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

        return output.toString();

    }

    /**
     * Resets every column field to the smallest value of its Java type: Integer.MIN_VALUE,
     * Long.MIN_VALUE or Short.MIN_VALUE. A newly constructed object is not in this state; its
     * fields hold Java's default of 0 until clear is called. Code that reads this row cannot tell
     * a zero counter from an unset one unless clear was called first.
     */
    public void clear() {

        // The four identifier and interval columns are int fields, so they are reset with
        // Integer.MIN_VALUE (-2147483648).
        m_TimeId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // The counter columns are BIGINT in the column table and long fields here, so they are
        // reset with Long.MIN_VALUE.
        m_SendKb = Long.MIN_VALUE;
        m_RecvKb = Long.MIN_VALUE;
        m_SendPkts = Long.MIN_VALUE;
        m_RecvPkts = Long.MIN_VALUE;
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
        // The percentage, link quality and port count columns are SMALLINT and short fields, so
        // they are reset with Short.MIN_VALUE (-32768).
        m_MSendBndwPerc = Short.MIN_VALUE;
        m_MRecvBndwPerc = Short.MIN_VALUE;
        m_ClassSendFramesTo = Long.MIN_VALUE;
        m_ClassRecvFramesTo = Long.MIN_VALUE;
        m_RdyPriority = Long.MIN_VALUE;
        m_StateChanges = Long.MIN_VALUE;
        m_CrcBadEof = Long.MIN_VALUE;
        m_MLinkQuality = Short.MIN_VALUE;
        m_NumPorts = Short.MIN_VALUE;

    }

    /**
     * Returns the tablename represented by this dbtable object.
     * 
     * @return String
     */
    public static String getTablename() {

        // Static, so it returns the same name for every instance and needs no object.
        return TABLE_NM;

    }

    /**
     * Returns the column information for the given column name.
     * 
     * @param colName
     *            String
     * 
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(final String colName) {

        // Returns null when colName is not one of the keys put into m_colList in the static block.
        // Keys are the upper-case column names, and lookup is case-sensitive. Hashtable.get throws
        // NullPointerException when colName is null.
        ColumnInfo colInfo = (ColumnInfo) m_colList.get(colName);
        return colInfo;

    }

    /**
     * Returns columns represented by this object.
     * 
     * @return Hashtable
     */
    public static Hashtable getColumns() {

        // return a clone so that callers can't modify the internal
        // column table itself
        return (Hashtable) m_colList.clone();

    }

}
