/*
 * Holds one row of the T_PRF_T_SVC_PORT table as typed fields. A single map, shared by the whole
 * class rather than kept per row, links each column name to a ColumnInfo that records the table
 * name, the column name and its java.sql.Types code. The static initializer fills that map once,
 * and getColumnInfo and getColumns read it. The public name constants serve both as the map's keys
 * and as the labels printed by toString. Callers fill and read a row through plain setters and
 * getters, and clear resets every field to the minimum-value marker of its Java type.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Each int field pairs with an INTEGER column, each short with SMALLINT and each double with
 * DOUBLE. Adding a column means adding a field, a name constant, a static-block entry, a getter, a
 * setter, a toString line and a clear line by hand, because none of these is derived from the
 * others. The class is abstract, so only instances of subclasses exist.
 */
public abstract class TPrfTSvcPortTable extends DBTable 
{
    /**
     * Returned by getTablename and stored into every ColumnInfo built in the static block. It is
     * protected so subclasses can refer to it directly.
     */
    protected static final String TABLE_NM = "T_PRF_T_SVC_PORT";
    
    /**
     * Static, so one map serves every instance. It must stay above the static block: static
     * initializers run in textual order, and if this line moved below the block, the map would
     * still be null when the block calls put. Keys are the column name constants and values are
     * ColumnInfo objects. As a Hashtable, it rejects null keys and null values.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * One field per column, declared in the same order as the name constants and the static block.
     * No field is initialised here, so a new instance holds Java's default zero in each until a
     * setter or clear runs.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId;
    /**
     * These sixteen doubles come in host, disk, local and remote groups, each group in the order
     * send IO, receive IO, send KB, receive KB. They match the DOUBLE entries registered below.
     */
    protected double m_HostSendIo;
    protected double m_HostRecvIo;
    protected double m_HostSendKb;
    protected double m_HostRecvKb;
    protected double m_DiskSendIo;
    protected double m_DiskRecvIo;
    protected double m_DiskSendKb;
    protected double m_DiskRecvKb;
    protected double m_LoclSendIo;
    protected double m_LoclRecvIo;
    protected double m_LoclSendKb;
    protected double m_LoclRecvKb;
    protected double m_RmotSendIo;
    protected double m_RmotRecvIo;
    protected double m_RmotSendKb;
    protected double m_RmotRecvKb;
    /**
     * Stored as short to match their SMALLINT registration, so any value outside -32768..32767
     * cannot be held.
     */
    protected short m_MSendBndwPerc;
    protected short m_MRecvBndwPerc;
    protected int m_DevId;
    /**
     * The last seven fields are doubles, matching their DOUBLE registrations, even though several
     * names end in count or errors.
     */
    protected double m_LinkFailures;
    protected double m_LossOfSyncCount;
    protected double m_LossOfSignalCount;
    protected double m_CrcErrors;
    protected double m_PrimitiveSeqPrtErrCnt;
    protected double m_InvalidTransmissionWords;
    protected double m_ZeroBbCreditTime;
    

    /**
     * Exact column names, case-sensitive. Each one is the key for getColumnInfo and the label in
     * toString, so renaming a constant changes both the lookup key and the printed output. As
     * compile-time constants, they are usable in the static block regardless of where they are
     * declared.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String ZONE = "ZONE";
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    public static final String REC_ID = "REC_ID";
    public static final String HOST_SEND_IO = "HOST_SEND_IO";
    public static final String HOST_RECV_IO = "HOST_RECV_IO";
    public static final String HOST_SEND_KB = "HOST_SEND_KB";
    public static final String HOST_RECV_KB = "HOST_RECV_KB";
    public static final String DISK_SEND_IO = "DISK_SEND_IO";
    public static final String DISK_RECV_IO = "DISK_RECV_IO";
    public static final String DISK_SEND_KB = "DISK_SEND_KB";
    public static final String DISK_RECV_KB = "DISK_RECV_KB";
    public static final String LOCL_SEND_IO = "LOCL_SEND_IO";
    public static final String LOCL_RECV_IO = "LOCL_RECV_IO";
    public static final String LOCL_SEND_KB = "LOCL_SEND_KB";
    public static final String LOCL_RECV_KB = "LOCL_RECV_KB";
    public static final String RMOT_SEND_IO = "RMOT_SEND_IO";
    public static final String RMOT_RECV_IO = "RMOT_RECV_IO";
    public static final String RMOT_SEND_KB = "RMOT_SEND_KB";
    public static final String RMOT_RECV_KB = "RMOT_RECV_KB";
    public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
    public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";
    public static final String DEV_ID = "DEV_ID";
    public static final String LINK_FAILURES = "LINK_FAILURES";
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
    public static final String CRC_ERRORS = "CRC_ERRORS";
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
    public static final String ZERO_BB_CREDIT_TIME = "ZERO_BB_CREDIT_TIME";

    /**
     * Runs once, when the class is initialised, and registers all 34 columns. A fresh ColumnInfo
     * is created before each put because the map stores the object itself. Reusing one object
     * would make every key point to the same instance, and each entry would then report the last
     * name and type set.
     */
    static 
    {
        // Every entry follows the same three steps: set the table name, set the column name, set
        // the type code, then put under the same name constant that was passed to setName.
        ColumnInfo colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);
        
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
        // ZONE, SAMPLE_TIME and SAMPLE_NUM are registered as SMALLINT to match their short fields.
        // Nothing here checks that a registered type agrees with the field type, so the two must
        // be kept in step by hand.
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
        // REC_ID is INTEGER like the first four columns. The int-typed columns are TIME_ID,
        // SNAPSHOT_ID, ELEMENT_ID, INTERVAL_LEN, REC_ID and DEV_ID.
        m_colList.put(REC_ID, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_SEND_IO);
        // From here through RMOT_RECV_KB, sixteen DOUBLE columns are registered in the same group
        // order as their fields.
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(HOST_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(HOST_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_SEND_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(HOST_SEND_KB, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_RECV_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(HOST_RECV_KB, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_SEND_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DISK_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DISK_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_SEND_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DISK_SEND_KB, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_RECV_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DISK_RECV_KB, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOCL_SEND_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LOCL_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOCL_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LOCL_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOCL_SEND_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LOCL_SEND_KB, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOCL_RECV_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LOCL_RECV_KB, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RMOT_SEND_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(RMOT_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RMOT_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(RMOT_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RMOT_SEND_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(RMOT_SEND_KB, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RMOT_RECV_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(RMOT_RECV_KB, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_SEND_BNDW_PERC);
        // M_SEND_BNDW_PERC and M_RECV_BNDW_PERC are the only other SMALLINT columns besides the
        // three registered above.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(M_SEND_BNDW_PERC, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_RECV_BNDW_PERC);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(M_RECV_BNDW_PERC, colInfo);
        
        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        // DEV_ID is an INTEGER column placed between the two SMALLINT columns and the final seven
        // DOUBLE columns.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);
        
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
        colInfo.setName(ZERO_BB_CREDIT_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        // This is the final put, so the map now holds 34 entries, one per field.
        m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);
    }

    /**
     * Getters return the stored field unchanged. On a fresh instance they return zero, and after
     * clear they return the type's minimum-value marker. A caller therefore cannot tell an unset
     * column from a stored zero without knowing whether clear ran.
     */
    public int getTimeId()
    {
        return m_TimeId;
    }

    public int getSnapshotId()
    {
        return m_SnapshotId;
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
     * Returns the short exactly as setZone stored it. Any wrap-around from an earlier cast to
     * short is not undone here.
     */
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

    public double getHostSendIo()
    {
        return m_HostSendIo;
    }

    public double getHostRecvIo()
    {
        return m_HostRecvIo;
    }

    public double getHostSendKb()
    {
        return m_HostSendKb;
    }

    public double getHostRecvKb()
    {
        return m_HostRecvKb;
    }

    public double getDiskSendIo()
    {
        return m_DiskSendIo;
    }

    public double getDiskRecvIo()
    {
        return m_DiskRecvIo;
    }

    public double getDiskSendKb()
    {
        return m_DiskSendKb;
    }

    public double getDiskRecvKb()
    {
        return m_DiskRecvKb;
    }

    public double getLoclSendIo()
    {
        return m_LoclSendIo;
    }

    public double getLoclRecvIo()
    {
        return m_LoclRecvIo;
    }

    public double getLoclSendKb()
    {
        return m_LoclSendKb;
    }

    public double getLoclRecvKb()
    {
        return m_LoclRecvKb;
    }

    public double getRmotSendIo()
    {
        return m_RmotSendIo;
    }

    public double getRmotRecvIo()
    {
        return m_RmotRecvIo;
    }

    public double getRmotSendKb()
    {
        return m_RmotSendKb;
    }

    public double getRmotRecvKb()
    {
        return m_RmotRecvKb;
    }

    /**
     * Returns a short, so any value passed to the matching setter is bounded by the short range;
     * nothing in this class limits it to 0..100.
     */
    public short getMSendBndwPerc()
    {
        return m_MSendBndwPerc;
    }

    public short getMRecvBndwPerc()
    {
        return m_MRecvBndwPerc;
    }

    public int getDevId()
    {
        return m_DevId;
    }

    public double getLinkFailures()
    {
        return m_LinkFailures;
    }

    public double getLossOfSyncCount()
    {
        return m_LossOfSyncCount;
    }

    public double getLossOfSignalCount()
    {
        return m_LossOfSignalCount;
    }

    public double getCrcErrors()
    {
        return m_CrcErrors;
    }

    public double getPrimitiveSeqPrtErrCnt()
    {
        return m_PrimitiveSeqPrtErrCnt;
    }

    public double getInvalidTransmissionWords()
    {
        return m_InvalidTransmissionWords;
    }

    public double getZeroBbCreditTime()
    {
        return m_ZeroBbCreditTime;
    }

    /**
     * Setters store their argument with no validation or range check, and they leave the shared
     * column map untouched. Row values never affect the per-class metadata.
     */
    public void setTimeId(int TimeId)
    {
        m_TimeId = TimeId;
    }

    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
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
     * Takes a short, so a caller holding an int must cast it. For example, (short)40000 becomes
     * -25536, because only the low 16 bits are kept (40000 - 65536).
     */
    public void setZone(short Zone)
    {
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

    public void setHostSendIo(double HostSendIo)
    {
        m_HostSendIo = HostSendIo;
    }

    public void setHostRecvIo(double HostRecvIo)
    {
        m_HostRecvIo = HostRecvIo;
    }

    public void setHostSendKb(double HostSendKb)
    {
        m_HostSendKb = HostSendKb;
    }

    public void setHostRecvKb(double HostRecvKb)
    {
        m_HostRecvKb = HostRecvKb;
    }

    public void setDiskSendIo(double DiskSendIo)
    {
        m_DiskSendIo = DiskSendIo;
    }

    public void setDiskRecvIo(double DiskRecvIo)
    {
        m_DiskRecvIo = DiskRecvIo;
    }

    public void setDiskSendKb(double DiskSendKb)
    {
        m_DiskSendKb = DiskSendKb;
    }

    public void setDiskRecvKb(double DiskRecvKb)
    {
        m_DiskRecvKb = DiskRecvKb;
    }

    public void setLoclSendIo(double LoclSendIo)
    {
        m_LoclSendIo = LoclSendIo;
    }

    public void setLoclRecvIo(double LoclRecvIo)
    {
        m_LoclRecvIo = LoclRecvIo;
    }

    public void setLoclSendKb(double LoclSendKb)
    {
        m_LoclSendKb = LoclSendKb;
    }

    public void setLoclRecvKb(double LoclRecvKb)
    {
        m_LoclRecvKb = LoclRecvKb;
    }

    public void setRmotSendIo(double RmotSendIo)
    {
        m_RmotSendIo = RmotSendIo;
    }

    public void setRmotRecvIo(double RmotRecvIo)
    {
        m_RmotRecvIo = RmotRecvIo;
    }

    public void setRmotSendKb(double RmotSendKb)
    {
        m_RmotSendKb = RmotSendKb;
    }

    public void setRmotRecvKb(double RmotRecvKb)
    {
        m_RmotRecvKb = RmotRecvKb;
    }

    /**
     * Takes a short, so the cast rule noted at setZone applies here. Values outside 0..100 are
     * stored as given.
     */
    public void setMSendBndwPerc(short MSendBndwPerc)
    {
        m_MSendBndwPerc = MSendBndwPerc;
    }

    public void setMRecvBndwPerc(short MRecvBndwPerc)
    {
        m_MRecvBndwPerc = MRecvBndwPerc;
    }

    public void setDevId(int DevId)
    {
        m_DevId = DevId;
    }

    /**
     * The seven remaining setters take doubles, so integer counts passed in are widened without
     * loss for magnitudes up to 2^53.
     */
    public void setLinkFailures(double LinkFailures)
    {
        m_LinkFailures = LinkFailures;
    }

    public void setLossOfSyncCount(double LossOfSyncCount)
    {
        m_LossOfSyncCount = LossOfSyncCount;
    }

    public void setLossOfSignalCount(double LossOfSignalCount)
    {
        m_LossOfSignalCount = LossOfSignalCount;
    }

    public void setCrcErrors(double CrcErrors)
    {
        m_CrcErrors = CrcErrors;
    }

    public void setPrimitiveSeqPrtErrCnt(double PrimitiveSeqPrtErrCnt)
    {
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }

    public void setInvalidTransmissionWords(double InvalidTransmissionWords)
    {
        m_InvalidTransmissionWords = InvalidTransmissionWords;
    }

    public void setZeroBbCreditTime(double ZeroBbCreditTime)
    {
        m_ZeroBbCreditTime = ZeroBbCreditTime;
    }

    /**
     * Builds one line per column, in declaration order: the NAME, a colon, two tabs, the value and
     * a newline. Values are read through the getters, so a subclass override of a getter changes
     * what is printed. For example, TIME_ID holding 42 yields TIME_ID:\t\t42 followed by a
     * newline.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        
        output.append(TIME_ID + ":\t\t");
        output.append(getTimeId());          
        output.append("\n");                         
        output.append(SNAPSHOT_ID + ":\t\t");
        output.append(getSnapshotId());          
        output.append("\n");                         
        output.append(ELEMENT_ID + ":\t\t");
        output.append(getElementId());          
        output.append("\n");                         
        output.append(INTERVAL_LEN + ":\t\t");
        output.append(getIntervalLen());          
        output.append("\n");                         
        output.append(ZONE + ":\t\t");
        // A short is widened and printed as a decimal integer, so a cleared ZONE prints -32768.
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
        output.append(HOST_SEND_IO + ":\t\t");
        // A double prints in Double.toString form, so 1.5 prints as 1.5, 1.0E7 prints in
        // scientific notation, and a cleared value prints as 4.9E-324.
        output.append(getHostSendIo());          
        output.append("\n");                         
        output.append(HOST_RECV_IO + ":\t\t");
        output.append(getHostRecvIo());          
        output.append("\n");                         
        output.append(HOST_SEND_KB + ":\t\t");
        output.append(getHostSendKb());          
        output.append("\n");                         
        output.append(HOST_RECV_KB + ":\t\t");
        output.append(getHostRecvKb());          
        output.append("\n");                         
        output.append(DISK_SEND_IO + ":\t\t");
        output.append(getDiskSendIo());          
        output.append("\n");                         
        output.append(DISK_RECV_IO + ":\t\t");
        output.append(getDiskRecvIo());          
        output.append("\n");                         
        output.append(DISK_SEND_KB + ":\t\t");
        output.append(getDiskSendKb());          
        output.append("\n");                         
        output.append(DISK_RECV_KB + ":\t\t");
        output.append(getDiskRecvKb());          
        output.append("\n");                         
        output.append(LOCL_SEND_IO + ":\t\t");
        output.append(getLoclSendIo());          
        output.append("\n");                         
        output.append(LOCL_RECV_IO + ":\t\t");
        output.append(getLoclRecvIo());          
        output.append("\n");                         
        output.append(LOCL_SEND_KB + ":\t\t");
        output.append(getLoclSendKb());          
        output.append("\n");                         
        output.append(LOCL_RECV_KB + ":\t\t");
        output.append(getLoclRecvKb());          
        output.append("\n");                         
        output.append(RMOT_SEND_IO + ":\t\t");
        output.append(getRmotSendIo());          
        output.append("\n");                         
        output.append(RMOT_RECV_IO + ":\t\t");
        output.append(getRmotRecvIo());          
        output.append("\n");                         
        output.append(RMOT_SEND_KB + ":\t\t");
        output.append(getRmotSendKb());          
        output.append("\n");                         
        output.append(RMOT_RECV_KB + ":\t\t");
        output.append(getRmotRecvKb());          
        output.append("\n");                         
        output.append(M_SEND_BNDW_PERC + ":\t\t");
        output.append(getMSendBndwPerc());          
        output.append("\n");                         
        output.append(M_RECV_BNDW_PERC + ":\t\t");
        output.append(getMRecvBndwPerc());          
        output.append("\n");                         
        output.append(DEV_ID + ":\t\t");
        output.append(getDevId());          
        output.append("\n");                         
        output.append(LINK_FAILURES + ":\t\t");
        output.append(getLinkFailures());          
        output.append("\n");                         
        output.append(LOSS_OF_SYNC_COUNT + ":\t\t");
        output.append(getLossOfSyncCount());          
        output.append("\n");                         
        output.append(LOSS_OF_SIGNAL_COUNT + ":\t\t");
        output.append(getLossOfSignalCount());          
        output.append("\n");                         
        output.append(CRC_ERRORS + ":\t\t");
        output.append(getCrcErrors());          
        output.append("\n");                         
        output.append(PRIMITIVE_SEQ_PRT_ERR_CNT + ":\t\t");
        output.append(getPrimitiveSeqPrtErrCnt());          
        output.append("\n");                         
        output.append(INVALID_TRANSMISSION_WORDS + ":\t\t");
        output.append(getInvalidTransmissionWords());          
        output.append("\n");                         
        output.append(ZERO_BB_CREDIT_TIME + ":\t\t");
        output.append(getZeroBbCreditTime());          
        output.append("\n");                         
        // The result ends with a newline after the last column, ZERO_BB_CREDIT_TIME, and holds 34
        // lines in total.
        return output.toString();
    }
    
    /**
     * Resets every column field to a marker instead of zero. Ints become Integer.MIN_VALUE
     * (-2147483648) and shorts become Short.MIN_VALUE (-32768). Nothing in this class calls clear,
     * so a caller must invoke it to get these markers. It does not touch the shared column map.
     */
    public void clear()
    {
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. A cleared double is therefore greater than zero, and it can be recognised only by
        // equality with that constant.
        m_HostSendIo = Double.MIN_VALUE;
        m_HostRecvIo = Double.MIN_VALUE;
        m_HostSendKb = Double.MIN_VALUE;
        m_HostRecvKb = Double.MIN_VALUE;
        m_DiskSendIo = Double.MIN_VALUE;
        m_DiskRecvIo = Double.MIN_VALUE;
        m_DiskSendKb = Double.MIN_VALUE;
        m_DiskRecvKb = Double.MIN_VALUE;
        m_LoclSendIo = Double.MIN_VALUE;
        m_LoclRecvIo = Double.MIN_VALUE;
        m_LoclSendKb = Double.MIN_VALUE;
        m_LoclRecvKb = Double.MIN_VALUE;
        m_RmotSendIo = Double.MIN_VALUE;
        m_RmotRecvIo = Double.MIN_VALUE;
        m_RmotSendKb = Double.MIN_VALUE;
        m_RmotRecvKb = Double.MIN_VALUE;
        // Both short-typed percentage fields get -32768, which lies outside any 0..100 range and
        // so stands apart from real values.
        m_MSendBndwPerc = Short.MIN_VALUE;
        m_MRecvBndwPerc = Short.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_LinkFailures = Double.MIN_VALUE;
        m_LossOfSyncCount = Double.MIN_VALUE;
        m_LossOfSignalCount = Double.MIN_VALUE;
        m_CrcErrors = Double.MIN_VALUE;
        m_PrimitiveSeqPrtErrCnt = Double.MIN_VALUE;
        m_InvalidTransmissionWords = Double.MIN_VALUE;
        m_ZeroBbCreditTime = Double.MIN_VALUE;
    }
    
    /**
     * Static, so it can be used without an instance. It returns the same table name that the
     * static block stored in every ColumnInfo.
     */
    public static String getTablename()
    {
        return(TABLE_NM);
    }
    
    /**
     * Looks up a column by its exact, case-sensitive name. An unknown name yields null, and a null
     * name throws NullPointerException because Hashtable does not accept null keys. The ColumnInfo
     * returned is the shared instance held in the static map, so changing it changes the metadata
     * seen by every later caller.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return((ColumnInfo) m_colList.get(colName));
    }
    
    /**
     * Returns a shallow copy. Callers may add or remove entries without affecting the class map,
     * but the ColumnInfo values are the same objects that the map holds, so mutating one alters
     * the shared metadata. Each call allocates a new table of 34 entries, and the raw type leaves
     * the caller to cast keys to String and values to ColumnInfo.
     */
    public static Hashtable getColumns()
    {
        return((Hashtable) m_colList.clone());
    }
}
