/*
 * Describes one row of table T_PRF_DSPORT as an abstract base built on DBTable. It holds a static
 * per-class catalogue of ColumnInfo objects built once at class initialisation, public String
 * constants naming each column, and one protected instance field per column with plain getters and
 * setters. The catalogue and the instance fields are independent: the static methods at the end
 * read only the catalogue, while toString and clear touch only the instance fields. Every column
 * is numeric. Those registered as Types.SMALLINT are held in short fields and the rest, registered
 * as Types.INTEGER, in int fields. clear() puts every field at its type's MIN_VALUE as an empty
 * marker, and toString prints every field in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Table definition for class T_PRF_DSPORT
 */


public abstract class TPrfDsportTable extends DBTable {

    /**
     * Protected so subclasses can use the name directly. The static block stamps this value into
     * every ColumnInfo and getTablename returns it, so changing it here renames the table for both
     * at once.
     */
    protected static final String TABLE_NM = "T_PRF_DSPORT";

    /**
     * Static, so one table is shared by every instance and every subclass. It is keyed by the
     * exact column-name string, and each value is a ColumnInfo. Java runs static initialisers in
     * textual order, so this table already exists when the block below fills it. The Hashtable is
     * raw: values come back as Object, which is why getColumnInfo must cast, and anything other
     * than a ColumnInfo stored here would fail there with ClassCastException. Outside code reaches
     * it only through getColumnInfo, which returns shared entries, and getColumns, which returns a
     * copy of the table.
     */
    private static Hashtable m_colList = new Hashtable();
    static {
        // A single local variable is reused for every column. Each block below assigns a fresh
        // ColumnInfo to it before setting anything on it.
        ColumnInfo colInfo = null;

        // A new object is needed for each column. If this line were dropped from a later block,
        // that block would overwrite the previous column's object, and the earlier key would then
        // report the later column's name and type.
        colInfo = new ColumnInfo();
        // Every entry gets the same table name from TABLE_NM, so a ColumnInfo obtained from this
        // catalogue carries its owning table as well as its column name.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TIME_ID");
        // Types.INTEGER is the JDBC code for an integer column and matches the int field m_TimeId.
        // The code is stored as a plain int, and nothing here checks it against the Java type of
        // the field.
        colInfo.setDataType(Types.INTEGER);
        // The key is the same literal passed to setName, and it equals the public constant of the
        // same name, so getColumnInfo(TIME_ID) finds this entry. Hashtable.put replaces any
        // earlier value under an equal key, so a repeated name would silently keep only the last
        // definition.
        m_colList.put("TIME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DEV_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FB_SEND_IO");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FB_SEND_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FB_RECV_IO");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FB_RECV_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FB_SEND_KB");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FB_SEND_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FB_RECV_KB");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FB_RECV_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FB_SEND_TIME");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FB_SEND_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FB_RECV_TIME");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FB_RECV_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CKD_SEND_IO");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CKD_SEND_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CKD_RECV_IO");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CKD_RECV_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CKD_SEND_KB");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CKD_SEND_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CKD_RECV_KB");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CKD_RECV_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CKD_SEND_TIME");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CKD_SEND_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CKD_RECV_TIME");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CKD_RECV_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PPRC_SEND_IO");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PPRC_SEND_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PPRC_RECV_IO");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PPRC_RECV_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PPRC_SEND_KB");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PPRC_SEND_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PPRC_RECV_KB");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PPRC_RECV_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PPRC_SEND_TIME");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PPRC_SEND_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PPRC_RECV_TIME");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PPRC_RECV_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("M_SEND_UTIL_PERC");
        // The four M_ columns starting here, and CPU_UTIL_PERC further down, are the only ones
        // registered as Types.SMALLINT. This matches their short fields and short accessors. A
        // type change here has to be mirrored in the field, the getter and setter, the marker used
        // in clear(), and any caller that casts to short.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("M_SEND_UTIL_PERC", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("M_RECV_UTIL_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("M_RECV_UTIL_PERC", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("M_SEND_BNDW_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("M_SEND_BNDW_PERC", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("M_RECV_BNDW_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("M_RECV_BNDW_PERC", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ERROR_FRAMES");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ERROR_FRAMES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LINK_FAILURES");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LINK_FAILURES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LOSS_OF_SYNC_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LOSS_OF_SYNC_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LOSS_OF_SIGNAL_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LOSS_OF_SIGNAL_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CRC_ERRORS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CRC_ERRORS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PRIMITIVE_SEQ_PRT_ERR_CNT");
        colInfo.setDataType(Types.INTEGER);
        // Key, setName argument and public constant must stay spelled identically. A mismatch
        // between the key and setName would leave getColumnInfo returning an object whose name
        // differs from the one used to find it.
        m_colList.put("PRIMITIVE_SEQ_PRT_ERR_CNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LINK_RESETS_TRANSMITTED");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LINK_RESETS_TRANSMITTED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LINK_RESETS_RECEIVED");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LINK_RESETS_RECEIVED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OUT_OF_ORDER_DATA_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OUT_OF_ORDER_DATA_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OUT_OF_ORDER_ACK_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OUT_OF_ORDER_ACK_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DUPLICATE_FRAME_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DUPLICATE_FRAME_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("INVALID_RELATIVE_OFFSETS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INVALID_RELATIVE_OFFSETS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SEQ_TIMEOUT_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SEQ_TIMEOUT_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("INVALID_TRANSMISSION_WORDS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INVALID_TRANSMISSION_WORDS", colInfo);

        // Another SMALLINT entry placed among INTEGER ones. Its field m_CpuUtilPerc is likewise a
        // short, so values above 32767 cannot be held.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CPU_UTIL_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CPU_UTIL_PERC", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ABORT_CNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ABORT_CNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("EXCHG_HIGH");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("EXCHG_HIGH", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("EXCHG_BUSY");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("EXCHG_BUSY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("EXCHG_OVERRUN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("EXCHG_OVERRUN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ZBC_SEND_TIME");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ZBC_SEND_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ZBC_RECV_TIME");
        colInfo.setDataType(Types.INTEGER);
        // This is the last entry. Adding a column means adding a new block here, a new constant, a
        // field, a getter and setter, a label group in toString and an assignment in clear(),
        // because nothing ties these lists together at run time.
        m_colList.put("ZBC_RECV_TIME", colInfo);

    }

    /**
     * Compile-time constants whose values equal the keys in m_colList, so callers can pass them to
     * getColumnInfo instead of typing the literal. They carry no type information themselves.
     * Their values are inlined into code that uses them, so renaming one requires recompiling its
     * callers.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String FB_SEND_IO = "FB_SEND_IO";
    public static final String FB_RECV_IO = "FB_RECV_IO";
    public static final String FB_SEND_KB = "FB_SEND_KB";
    public static final String FB_RECV_KB = "FB_RECV_KB";
    public static final String FB_SEND_TIME = "FB_SEND_TIME";

    public static final String FB_RECV_TIME = "FB_RECV_TIME";
    public static final String CKD_SEND_IO = "CKD_SEND_IO";
    public static final String CKD_RECV_IO = "CKD_RECV_IO";
    public static final String CKD_SEND_KB = "CKD_SEND_KB";
    public static final String CKD_RECV_KB = "CKD_RECV_KB";
    public static final String CKD_SEND_TIME = "CKD_SEND_TIME";
    public static final String CKD_RECV_TIME = "CKD_RECV_TIME";
    public static final String PPRC_SEND_IO = "PPRC_SEND_IO";
    public static final String PPRC_RECV_IO = "PPRC_RECV_IO";
    public static final String PPRC_SEND_KB = "PPRC_SEND_KB";

    public static final String PPRC_RECV_KB = "PPRC_RECV_KB";
    public static final String PPRC_SEND_TIME = "PPRC_SEND_TIME";
    public static final String PPRC_RECV_TIME = "PPRC_RECV_TIME";
    public static final String M_SEND_UTIL_PERC = "M_SEND_UTIL_PERC";
    public static final String M_RECV_UTIL_PERC = "M_RECV_UTIL_PERC";
    public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
    public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";
    public static final String ERROR_FRAMES = "ERROR_FRAMES";
    public static final String LINK_FAILURES = "LINK_FAILURES";
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";

    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
    public static final String CRC_ERRORS = "CRC_ERRORS";
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
    public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
    public static final String OUT_OF_ORDER_DATA_COUNT = "OUT_OF_ORDER_DATA_COUNT";
    public static final String OUT_OF_ORDER_ACK_COUNT = "OUT_OF_ORDER_ACK_COUNT";
    public static final String DUPLICATE_FRAME_COUNT = "DUPLICATE_FRAME_COUNT";
    public static final String INVALID_RELATIVE_OFFSETS = "INVALID_RELATIVE_OFFSETS";
    public static final String SEQ_TIMEOUT_COUNT = "SEQ_TIMEOUT_COUNT";

    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
    public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";
    public static final String ABORT_CNT = "ABORT_CNT";
    public static final String EXCHG_HIGH = "EXCHG_HIGH";
    public static final String EXCHG_BUSY = "EXCHG_BUSY";
    public static final String EXCHG_OVERRUN = "EXCHG_OVERRUN";
    public static final String ZBC_SEND_TIME = "ZBC_SEND_TIME";
    public static final String ZBC_RECV_TIME = "ZBC_RECV_TIME";

    //
    // Column definitions -- name,type
    // 
    protected int m_TimeId;
    /**
     * Together with m_TimeId just above, there is one field per registered column, in the same
     * order as the catalogue. Java's own default for these fields is zero, which is also a valid
     * count, so the MIN_VALUE marker is present only once clear() has run. The setters and clear()
     * are the only code here that change them.
     */
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected int m_FbSendIo;
    protected int m_FbRecvIo;
    protected int m_FbSendKb;
    protected int m_FbRecvKb;
    protected int m_FbSendTime;
    protected int m_FbRecvTime;
    protected int m_CkdSendIo;
    protected int m_CkdRecvIo;
    protected int m_CkdSendKb;
    protected int m_CkdRecvKb;
    protected int m_CkdSendTime;
    protected int m_CkdRecvTime;
    protected int m_PprcSendIo;
    protected int m_PprcRecvIo;
    protected int m_PprcSendKb;
    protected int m_PprcRecvKb;
    protected int m_PprcSendTime;
    protected int m_PprcRecvTime;
    /**
     * These four are short because their columns are SMALLINT. Their empty marker is therefore
     * Short.MIN_VALUE, -32768, rather than Integer.MIN_VALUE.
     */
    protected short m_MSendUtilPerc;
    protected short m_MRecvUtilPerc;
    protected short m_MSendBndwPerc;
    protected short m_MRecvBndwPerc;
    protected int m_ErrorFrames;
    protected int m_LinkFailures;
    protected int m_LossOfSyncCount;
    protected int m_LossOfSignalCount;
    protected int m_CrcErrors;
    protected int m_PrimitiveSeqPrtErrCnt;
    protected int m_LinkResetsTransmitted;
    protected int m_LinkResetsReceived;
    protected int m_OutOfOrderDataCount;
    protected int m_OutOfOrderAckCount;
    protected int m_DuplicateFrameCount;
    protected int m_InvalidRelativeOffsets;
    protected int m_SeqTimeoutCount;
    protected int m_InvalidTransmissionWords;
    /**
     * Short for the same reason as the M_ fields, but it sits between int fields, so bulk edits
     * that assume every field is an int must skip it.
     */
    protected short m_CpuUtilPerc;
    protected int m_AbortCnt;
    protected int m_ExchgHigh;
    protected int m_ExchgBusy;
    protected int m_ExchgOverrun;
    protected int m_ZbcSendTime;
    protected int m_ZbcRecvTime;

    //
    // Data Getters
    //
    public int getTimeId() {
        // Each getter returns its field unchanged, including the MIN_VALUE marker after clear().
        // Callers must test for that marker themselves, because no getter tells an unset column
        // apart from a stored value. toString reads through these getters rather than the fields,
        // so a subclass override of a getter also changes the printed text.
        return m_TimeId;
    }

    public int getDevId() {
        return m_DevId;
    }

    public int getElementId() {
        return m_ElementId;
    }

    public int getIntervalLen() {
        return m_IntervalLen;
    }

    public int getFbSendIo() {
        return m_FbSendIo;
    }

    public int getFbRecvIo() {
        return m_FbRecvIo;
    }

    public int getFbSendKb() {
        return m_FbSendKb;
    }

    public int getFbRecvKb() {
        return m_FbRecvKb;
    }

    public int getFbSendTime() {
        return m_FbSendTime;
    }

    public int getFbRecvTime() {
        return m_FbRecvTime;
    }

    public int getCkdSendIo() {
        return m_CkdSendIo;
    }

    public int getCkdRecvIo() {
        return m_CkdRecvIo;
    }

    public int getCkdSendKb() {
        return m_CkdSendKb;
    }

    public int getCkdRecvKb() {
        return m_CkdRecvKb;
    }

    public int getCkdSendTime() {
        return m_CkdSendTime;
    }

    public int getCkdRecvTime() {
        return m_CkdRecvTime;
    }

    public int getPprcSendIo() {
        return m_PprcSendIo;
    }

    public int getPprcRecvIo() {
        return m_PprcRecvIo;
    }

    public int getPprcSendKb() {
        return m_PprcSendKb;
    }

    public int getPprcRecvKb() {
        return m_PprcRecvKb;
    }

    public int getPprcSendTime() {
        return m_PprcSendTime;
    }

    public int getPprcRecvTime() {
        return m_PprcRecvTime;
    }

    /**
     * Returns a short. A caller doing arithmetic gets an int by Java's promotion rules, and the
     * cleared value compares as -32768, not as Integer.MIN_VALUE, so a single marker test cannot
     * cover both field kinds.
     */
    public short getMSendUtilPerc() {
        return m_MSendUtilPerc;
    }

    public short getMRecvUtilPerc() {
        return m_MRecvUtilPerc;
    }

    public short getMSendBndwPerc() {
        return m_MSendBndwPerc;
    }

    public short getMRecvBndwPerc() {
        return m_MRecvBndwPerc;
    }

    public int getErrorFrames() {
        return m_ErrorFrames;
    }

    public int getLinkFailures() {
        return m_LinkFailures;
    }

    public int getLossOfSyncCount() {
        return m_LossOfSyncCount;
    }

    public int getLossOfSignalCount() {
        return m_LossOfSignalCount;
    }

    public int getCrcErrors() {
        return m_CrcErrors;
    }

    public int getPrimitiveSeqPrtErrCnt() {
        return m_PrimitiveSeqPrtErrCnt;
    }

    public int getLinkResetsTransmitted() {
        return m_LinkResetsTransmitted;
    }

    public int getLinkResetsReceived() {
        return m_LinkResetsReceived;
    }

    public int getOutOfOrderDataCount() {
        return m_OutOfOrderDataCount;
    }

    public int getOutOfOrderAckCount() {
        return m_OutOfOrderAckCount;
    }

    public int getDuplicateFrameCount() {
        return m_DuplicateFrameCount;
    }

    public int getInvalidRelativeOffsets() {
        return m_InvalidRelativeOffsets;
    }

    public int getSeqTimeoutCount() {
        return m_SeqTimeoutCount;
    }

    public int getInvalidTransmissionWords() {
        return m_InvalidTransmissionWords;
    }

    public short getCpuUtilPerc() {
        return m_CpuUtilPerc;
    }

    public int getAbortCnt() {
        return m_AbortCnt;
    }

    public int getExchgHigh() {
        return m_ExchgHigh;
    }

    public int getExchgBusy() {
        return m_ExchgBusy;
    }

    public int getExchgOverrun() {
        return m_ExchgOverrun;
    }

    public int getZbcSendTime() {
        return m_ZbcSendTime;
    }

    public int getZbcRecvTime() {
        return m_ZbcRecvTime;
    }

    //
    // Data Setters
    //
    public void setTimeId(int TimeId) {
        // Setters store the argument as given, with no range check. Writing Integer.MIN_VALUE here
        // therefore makes the field look cleared. The ColumnInfo catalogue is neither consulted
        // nor updated.
        m_TimeId = TimeId;
    }

    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    public void setFbSendIo(int FbSendIo) {
        m_FbSendIo = FbSendIo;
    }

    public void setFbRecvIo(int FbRecvIo) {
        m_FbRecvIo = FbRecvIo;
    }

    public void setFbSendKb(int FbSendKb) {
        m_FbSendKb = FbSendKb;
    }

    public void setFbRecvKb(int FbRecvKb) {
        m_FbRecvKb = FbRecvKb;
    }

    public void setFbSendTime(int FbSendTime) {
        m_FbSendTime = FbSendTime;
    }

    public void setFbRecvTime(int FbRecvTime) {
        m_FbRecvTime = FbRecvTime;
    }

    public void setCkdSendIo(int CkdSendIo) {
        m_CkdSendIo = CkdSendIo;
    }

    public void setCkdRecvIo(int CkdRecvIo) {
        m_CkdRecvIo = CkdRecvIo;
    }

    public void setCkdSendKb(int CkdSendKb) {
        m_CkdSendKb = CkdSendKb;
    }

    public void setCkdRecvKb(int CkdRecvKb) {
        m_CkdRecvKb = CkdRecvKb;
    }

    public void setCkdSendTime(int CkdSendTime) {
        m_CkdSendTime = CkdSendTime;
    }

    public void setCkdRecvTime(int CkdRecvTime) {
        m_CkdRecvTime = CkdRecvTime;
    }

    public void setPprcSendIo(int PprcSendIo) {
        m_PprcSendIo = PprcSendIo;
    }

    public void setPprcRecvIo(int PprcRecvIo) {
        m_PprcRecvIo = PprcRecvIo;
    }

    public void setPprcSendKb(int PprcSendKb) {
        m_PprcSendKb = PprcSendKb;
    }

    public void setPprcRecvKb(int PprcRecvKb) {
        m_PprcRecvKb = PprcRecvKb;
    }

    public void setPprcSendTime(int PprcSendTime) {
        m_PprcSendTime = PprcSendTime;
    }

    public void setPprcRecvTime(int PprcRecvTime) {
        m_PprcRecvTime = PprcRecvTime;
    }

    /**
     * Takes a short, so an int value needs an explicit cast at the call, as in
     * setMSendUtilPerc((short) 40). Casting 40000 would wrap it to -25536 without any error being
     * raised.
     */
    public void setMSendUtilPerc(short MSendUtilPerc) {
        m_MSendUtilPerc = MSendUtilPerc;
    }

    public void setMRecvUtilPerc(short MRecvUtilPerc) {
        m_MRecvUtilPerc = MRecvUtilPerc;
    }

    public void setMSendBndwPerc(short MSendBndwPerc) {
        m_MSendBndwPerc = MSendBndwPerc;
    }

    public void setMRecvBndwPerc(short MRecvBndwPerc) {
        m_MRecvBndwPerc = MRecvBndwPerc;
    }

    public void setErrorFrames(int ErrorFrames) {
        m_ErrorFrames = ErrorFrames;
    }

    public void setLinkFailures(int LinkFailures) {
        m_LinkFailures = LinkFailures;
    }

    public void setLossOfSyncCount(int LossOfSyncCount) {
        m_LossOfSyncCount = LossOfSyncCount;
    }

    public void setLossOfSignalCount(int LossOfSignalCount) {
        m_LossOfSignalCount = LossOfSignalCount;
    }

    public void setCrcErrors(int CrcErrors) {
        m_CrcErrors = CrcErrors;
    }

    public void setPrimitiveSeqPrtErrCnt(int PrimitiveSeqPrtErrCnt) {
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }

    public void setLinkResetsTransmitted(int LinkResetsTransmitted) {
        m_LinkResetsTransmitted = LinkResetsTransmitted;
    }

    public void setLinkResetsReceived(int LinkResetsReceived) {
        m_LinkResetsReceived = LinkResetsReceived;
    }

    public void setOutOfOrderDataCount(int OutOfOrderDataCount) {
        m_OutOfOrderDataCount = OutOfOrderDataCount;
    }

    public void setOutOfOrderAckCount(int OutOfOrderAckCount) {
        m_OutOfOrderAckCount = OutOfOrderAckCount;
    }

    public void setDuplicateFrameCount(int DuplicateFrameCount) {
        m_DuplicateFrameCount = DuplicateFrameCount;
    }

    public void setInvalidRelativeOffsets(int InvalidRelativeOffsets) {
        m_InvalidRelativeOffsets = InvalidRelativeOffsets;
    }

    public void setSeqTimeoutCount(int SeqTimeoutCount) {
        m_SeqTimeoutCount = SeqTimeoutCount;
    }

    public void setInvalidTransmissionWords(int InvalidTransmissionWords) {
        m_InvalidTransmissionWords = InvalidTransmissionWords;
    }

    /**
     * Follows the same short contract as the M_ setters: setCpuUtilPerc((short) 75) stores 75, and
     * nothing keeps the value within any percentage range.
     */
    public void setCpuUtilPerc(short CpuUtilPerc) {
        m_CpuUtilPerc = CpuUtilPerc;
    }

    public void setAbortCnt(int AbortCnt) {
        m_AbortCnt = AbortCnt;
    }

    public void setExchgHigh(int ExchgHigh) {
        m_ExchgHigh = ExchgHigh;
    }

    public void setExchgBusy(int ExchgBusy) {
        m_ExchgBusy = ExchgBusy;
    }

    public void setExchgOverrun(int ExchgOverrun) {
        m_ExchgOverrun = ExchgOverrun;
    }

    public void setZbcSendTime(int ZbcSendTime) {
        m_ZbcSendTime = ZbcSendTime;
    }

    public void setZbcRecvTime(int ZbcRecvTime) {
        m_ZbcRecvTime = ZbcRecvTime;
    }

    //
    // Format a printable single row record
    // 
    public String toString() {

        // The StringBuffer gathers the whole text, and the final toString call turns it into one
        // String, instead of creating a new String on each append.
        StringBuffer output = new StringBuffer();

        // Each column yields its name, a colon, two tabs, the value and a newline; for example,
        // TIME_ID holding 12 prints as "TIME_ID:\t\t12\n". The labels are literals, not the
        // constants above, so renaming a column requires changing both.
        output.append("TIME_ID:\t\t");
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
        output.append("FB_SEND_IO:\t\t");
        output.append(getFbSendIo());
        output.append("\n");
        output.append("FB_RECV_IO:\t\t");
        output.append(getFbRecvIo());
        output.append("\n");
        output.append("FB_SEND_KB:\t\t");
        output.append(getFbSendKb());
        output.append("\n");
        output.append("FB_RECV_KB:\t\t");
        output.append(getFbRecvKb());
        output.append("\n");
        output.append("FB_SEND_TIME:\t\t");
        output.append(getFbSendTime());
        output.append("\n");
        output.append("FB_RECV_TIME:\t\t");
        output.append(getFbRecvTime());
        output.append("\n");
        output.append("CKD_SEND_IO:\t\t");
        output.append(getCkdSendIo());
        output.append("\n");
        output.append("CKD_RECV_IO:\t\t");
        output.append(getCkdRecvIo());
        output.append("\n");
        output.append("CKD_SEND_KB:\t\t");
        output.append(getCkdSendKb());
        output.append("\n");
        output.append("CKD_RECV_KB:\t\t");
        output.append(getCkdRecvKb());
        output.append("\n");
        output.append("CKD_SEND_TIME:\t\t");
        output.append(getCkdSendTime());
        output.append("\n");
        output.append("CKD_RECV_TIME:\t\t");
        output.append(getCkdRecvTime());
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
        // Short values print as plain decimals, so a cleared M_ field shows as -32768, while
        // cleared int fields show as -2147483648.
        output.append("M_SEND_UTIL_PERC:\t\t");
        output.append(getMSendUtilPerc());
        output.append("\n");
        output.append("M_RECV_UTIL_PERC:\t\t");
        output.append(getMRecvUtilPerc());
        output.append("\n");
        output.append("M_SEND_BNDW_PERC:\t\t");
        output.append(getMSendBndwPerc());
        output.append("\n");
        output.append("M_RECV_BNDW_PERC:\t\t");
        output.append(getMRecvBndwPerc());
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
        output.append("INVALID_TRANSMISSION_WORDS:\t\t");
        output.append(getInvalidTransmissionWords());
        output.append("\n");
        output.append("CPU_UTIL_PERC:\t\t");
        output.append(getCpuUtilPerc());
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

        // The result always ends in a newline because the last column also appends one, and it
        // always contains every column whether or not it was set.
        return output.toString();
    }

    //
    // Clear all data (init 'empty' DBTable obj)
    // 
    public void clear() {
        // clear() writes a marker into every field rather than zero, because zero is a legal
        // count. int fields get Integer.MIN_VALUE (-2147483648) and short fields get
        // Short.MIN_VALUE (-32768). The static catalogue in m_colList is left untouched, so
        // clearing one instance affects no other.
        m_TimeId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_FbSendIo = Integer.MIN_VALUE;
        m_FbRecvIo = Integer.MIN_VALUE;
        m_FbSendKb = Integer.MIN_VALUE;
        m_FbRecvKb = Integer.MIN_VALUE;
        m_FbSendTime = Integer.MIN_VALUE;
        m_FbRecvTime = Integer.MIN_VALUE;
        m_CkdSendIo = Integer.MIN_VALUE;
        m_CkdRecvIo = Integer.MIN_VALUE;
        m_CkdSendKb = Integer.MIN_VALUE;
        m_CkdRecvKb = Integer.MIN_VALUE;
        m_CkdSendTime = Integer.MIN_VALUE;
        m_CkdRecvTime = Integer.MIN_VALUE;
        m_PprcSendIo = Integer.MIN_VALUE;
        m_PprcRecvIo = Integer.MIN_VALUE;
        m_PprcSendKb = Integer.MIN_VALUE;
        m_PprcRecvKb = Integer.MIN_VALUE;
        m_PprcSendTime = Integer.MIN_VALUE;
        m_PprcRecvTime = Integer.MIN_VALUE;
        // Short fields need Short.MIN_VALUE. Integer.MIN_VALUE does not fit in a short and would
        // not compile without a cast, and such a cast would keep only the low 16 bits, yielding 0,
        // which is the very value the marker must avoid.
        m_MSendUtilPerc = Short.MIN_VALUE;
        m_MRecvUtilPerc = Short.MIN_VALUE;
        m_MSendBndwPerc = Short.MIN_VALUE;
        m_MRecvBndwPerc = Short.MIN_VALUE;
        m_ErrorFrames = Integer.MIN_VALUE;
        m_LinkFailures = Integer.MIN_VALUE;
        m_LossOfSyncCount = Integer.MIN_VALUE;
        m_LossOfSignalCount = Integer.MIN_VALUE;
        m_CrcErrors = Integer.MIN_VALUE;
        m_PrimitiveSeqPrtErrCnt = Integer.MIN_VALUE;
        m_LinkResetsTransmitted = Integer.MIN_VALUE;
        m_LinkResetsReceived = Integer.MIN_VALUE;
        m_OutOfOrderDataCount = Integer.MIN_VALUE;
        m_OutOfOrderAckCount = Integer.MIN_VALUE;
        m_DuplicateFrameCount = Integer.MIN_VALUE;
        m_InvalidRelativeOffsets = Integer.MIN_VALUE;
        m_SeqTimeoutCount = Integer.MIN_VALUE;
        m_InvalidTransmissionWords = Integer.MIN_VALUE;
        // CPU_UTIL_PERC is also short, so it gets Short.MIN_VALUE even though its neighbours get
        // Integer.MIN_VALUE.
        m_CpuUtilPerc = Short.MIN_VALUE;
        m_AbortCnt = Integer.MIN_VALUE;
        m_ExchgHigh = Integer.MIN_VALUE;
        m_ExchgBusy = Integer.MIN_VALUE;
        m_ExchgOverrun = Integer.MIN_VALUE;
        m_ZbcSendTime = Integer.MIN_VALUE;
        m_ZbcRecvTime = Integer.MIN_VALUE;

    }

    /**
     * Returns the table name for the <code>DBTable</code>.
     * 
     * @return table name
     *  
     */
    public static String getTablename() {
        // Static, so it can be called without an instance. It returns the same constant that was
        // stamped into each ColumnInfo's table name.
        return TABLE_NM;
    }

    /**
     * Returns the <code>ColumnInfo</code> for a column in the table by its
     * name.
     * 
     * @param colName
     *            Column name
     * @return column info
     *  
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Looks up by exact, case-sensitive key, so an unknown name such as "time_id" returns
        // null, and a null name makes Hashtable throw NullPointerException. The returned
        // ColumnInfo is the shared catalogue object, so changes made through it are seen by every
        // later caller in the process.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a <code>Hashtable</code> containing <code>ColumnInfo</code>s
     * for all the columns in the table.
     * 
     * @return columns for the table
     *  
     */
    public static Hashtable getColumns() {
        // Hashtable.clone copies the key-to-value mapping but not the ColumnInfo objects. Adding
        // or removing keys in the result therefore leaves m_colList intact, while editing an entry
        // changes the shared catalogue. Hashtable iteration does not follow insertion order, so
        // the returned table does not list columns in declaration order.
        return (Hashtable) m_colList.clone();
    }
}
