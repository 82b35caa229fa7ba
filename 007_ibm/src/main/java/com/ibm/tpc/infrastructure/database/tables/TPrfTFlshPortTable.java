package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * TPrfTFlshPortTable.java
 * 
 * This class describes the database representation of the T_PRF_T_FLSH_PORT
 * database table.
 * 
 */
public abstract class TPrfTFlshPortTable extends DBTable {
    /** Name of the table. */
    protected static final String TABLE_NM = "T_PRF_T_FLSH_PORT";

    /** Column meta-information of the table, keyed by column name. */
    private static Hashtable m_colList = new Hashtable();

    static {
        // This block runs once, when the class is loaded, and fills the shared column map before
        // any static accessor can read it. Each column gets a fresh ColumnInfo object. Reusing a
        // single object would leave every key pointing at the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TIME_ID");
        // The data type code follows the Java type of the matching field. Code 4 goes with the int
        // fields, 5 with the short fields and 8 with the double fields. Keep the code and the
        // field type in step when a column changes.
        colInfo.setDataType(4);
        // The map key must equal the name passed to setName and the matching public name constant.
        // Lookups through getColumnInfo use these strings exactly. Putting a second entry under an
        // existing key would silently replace the first.
        m_colList.put("TIME_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(4);
        m_colList.put("SNAPSHOT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DEV_ID");
        colInfo.setDataType(4);
        m_colList.put("DEV_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(4);
        m_colList.put("ELEMENT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(4);
        m_colList.put("INTERVAL_LEN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ZONE");
        // ZONE, SAMPLE_TIME and SAMPLE_NUM are stored in short fields. Values outside
        // -32768..32767 cannot be held by the setters.
        colInfo.setDataType(5);
        m_colList.put("ZONE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(5);
        m_colList.put("SAMPLE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(5);
        m_colList.put("SAMPLE_NUM", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("REC_ID");
        colInfo.setDataType(4);
        m_colList.put("REC_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SEND_IO");
        colInfo.setDataType(8);
        m_colList.put("SEND_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RECV_IO");
        colInfo.setDataType(8);
        m_colList.put("RECV_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SEND_KB");
        colInfo.setDataType(8);
        m_colList.put("SEND_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RECV_KB");
        colInfo.setDataType(8);
        m_colList.put("RECV_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SEND_TIME");
        colInfo.setDataType(8);
        m_colList.put("SEND_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RECV_TIME");
        colInfo.setDataType(8);
        m_colList.put("RECV_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SEND_TIME_IO");
        colInfo.setDataType(8);
        m_colList.put("SEND_TIME_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RECV_TIME_IO");
        colInfo.setDataType(8);
        m_colList.put("RECV_TIME_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SEND_FRMS");
        colInfo.setDataType(8);
        m_colList.put("SEND_FRMS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RECV_FRMS");
        colInfo.setDataType(8);
        m_colList.put("RECV_FRMS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO_2K");
        // The TOTAL_IO_* columns are short fields, like the two *_BNDW_PERC columns further down.
        // A count above 32767 does not fit the field type.
        colInfo.setDataType(5);
        m_colList.put("TOTAL_IO_2K", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO_4K");
        colInfo.setDataType(5);
        m_colList.put("TOTAL_IO_4K", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO_8K");
        colInfo.setDataType(5);
        m_colList.put("TOTAL_IO_8K", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO_16K");
        colInfo.setDataType(5);
        m_colList.put("TOTAL_IO_16K", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO_32K");
        colInfo.setDataType(5);
        m_colList.put("TOTAL_IO_32K", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO_64K");
        colInfo.setDataType(5);
        m_colList.put("TOTAL_IO_64K", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO_128K");
        colInfo.setDataType(5);
        m_colList.put("TOTAL_IO_128K", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO_LRG");
        colInfo.setDataType(5);
        m_colList.put("TOTAL_IO_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RMW_IO");
        colInfo.setDataType(8);
        m_colList.put("RMW_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LINK_ERRS");
        colInfo.setDataType(8);
        m_colList.put("LINK_ERRS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CRC_ERRS");
        colInfo.setDataType(8);
        m_colList.put("CRC_ERRS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("EXCHG_ERRS");
        colInfo.setDataType(8);
        m_colList.put("EXCHG_ERRS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SEQ_ABT_ERRS");
        colInfo.setDataType(8);
        m_colList.put("SEQ_ABT_ERRS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("M_SEND_BNDW_PERC");
        colInfo.setDataType(5);
        m_colList.put("M_SEND_BNDW_PERC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("M_RECV_BNDW_PERC");
        colInfo.setDataType(5);
        m_colList.put("M_RECV_BNDW_PERC", colInfo);
    }

    /** Name of the table column <code>TIME_ID</code>. */
    public static final String TIME_ID = "TIME_ID";

    /** Name of the table column <code>SNAPSHOT_ID</code>. */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    /** Name of the table column <code>DEV_ID</code>. */
    public static final String DEV_ID = "DEV_ID";

    /** Name of the table column <code>ELEMENT_ID</code>. */
    public static final String ELEMENT_ID = "ELEMENT_ID";

    /** Name of the table column <code>INTERVAL_LEN</code>. */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";

    /** Name of the table column <code>ZONE</code>. */
    public static final String ZONE = "ZONE";

    /** Name of the table column <code>SAMPLE_TIME</code>. */
    public static final String SAMPLE_TIME = "SAMPLE_TIME";

    /** Name of the table column <code>SAMPLE_NUM</code>. */
    public static final String SAMPLE_NUM = "SAMPLE_NUM";

    /** Name of the table column <code>REC_ID</code>. */
    public static final String REC_ID = "REC_ID";

    /** Name of the table column <code>SEND_IO</code>. */
    public static final String SEND_IO = "SEND_IO";

    /** Name of the table column <code>RECV_IO</code>. */
    public static final String RECV_IO = "RECV_IO";

    /** Name of the table column <code>SEND_KB</code>. */
    public static final String SEND_KB = "SEND_KB";

    /** Name of the table column <code>RECV_KB</code>. */
    public static final String RECV_KB = "RECV_KB";

    /** Name of the table column <code>SEND_TIME</code>. */
    public static final String SEND_TIME = "SEND_TIME";

    /** Name of the table column <code>RECV_TIME</code>. */
    public static final String RECV_TIME = "RECV_TIME";

    /** Name of the table column <code>SEND_TIME_IO</code>. */
    public static final String SEND_TIME_IO = "SEND_TIME_IO";

    /** Name of the table column <code>RECV_TIME_IO</code>. */
    public static final String RECV_TIME_IO = "RECV_TIME_IO";

    /** Name of the table column <code>SEND_FRMS</code>. */
    public static final String SEND_FRMS = "SEND_FRMS";

    /** Name of the table column <code>RECV_FRMS</code>. */
    public static final String RECV_FRMS = "RECV_FRMS";

    /** Name of the table column <code>TOTAL_IO_2K</code>. */
    public static final String TOTAL_IO_2K = "TOTAL_IO_2K";

    /** Name of the table column <code>TOTAL_IO_4K</code>. */
    public static final String TOTAL_IO_4K = "TOTAL_IO_4K";

    /** Name of the table column <code>TOTAL_IO_8K</code>. */
    public static final String TOTAL_IO_8K = "TOTAL_IO_8K";

    /** Name of the table column <code>TOTAL_IO_16K</code>. */
    public static final String TOTAL_IO_16K = "TOTAL_IO_16K";

    /** Name of the table column <code>TOTAL_IO_32K</code>. */
    public static final String TOTAL_IO_32K = "TOTAL_IO_32K";

    /** Name of the table column <code>TOTAL_IO_64K</code>. */
    public static final String TOTAL_IO_64K = "TOTAL_IO_64K";

    /** Name of the table column <code>TOTAL_IO_128K</code>. */
    public static final String TOTAL_IO_128K = "TOTAL_IO_128K";

    /** Name of the table column <code>TOTAL_IO_LRG</code>. */
    public static final String TOTAL_IO_LRG = "TOTAL_IO_LRG";

    /** Name of the table column <code>RMW_IO</code>. */
    public static final String RMW_IO = "RMW_IO";

    /** Name of the table column <code>LINK_ERRS</code>. */
    public static final String LINK_ERRS = "LINK_ERRS";

    /** Name of the table column <code>CRC_ERRS</code>. */
    public static final String CRC_ERRS = "CRC_ERRS";

    /** Name of the table column <code>EXCHG_ERRS</code>. */
    public static final String EXCHG_ERRS = "EXCHG_ERRS";

    /** Name of the table column <code>SEQ_ABT_ERRS</code>. */
    public static final String SEQ_ABT_ERRS = "SEQ_ABT_ERRS";

    /** Name of the table column <code>M_SEND_BNDW_PERC</code>. */
    public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";

    /** Name of the table column <code>M_RECV_BNDW_PERC</code>. */
    public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";

    /** Value of table column <code>TIME_ID</code>. */
    protected int m_TimeId;

    /** Value of table column <code>SNAPSHOT_ID</code>. */
    protected int m_SnapshotId;

    /** Value of table column <code>DEV_ID</code>. */
    protected int m_DevId;

    /** Value of table column <code>ELEMENT_ID</code>. */
    protected int m_ElementId;

    /** Value of table column <code>INTERVAL_LEN</code>. */
    protected int m_IntervalLen;

    /** Value of table column <code>ZONE</code>. */
    protected short m_Zone;

    /** Value of table column <code>SAMPLE_TIME</code>. */
    protected short m_SampleTime;

    /** Value of table column <code>SAMPLE_NUM</code>. */
    protected short m_SampleNum;

    /** Value of table column <code>REC_ID</code>. */
    protected int m_RecId;

    /** Value of table column <code>SEND_IO</code>. */
    protected double m_SendIo;

    /** Value of table column <code>RECV_IO</code>. */
    protected double m_RecvIo;

    /** Value of table column <code>SEND_KB</code>. */
    protected double m_SendKb;

    /** Value of table column <code>RECV_KB</code>. */
    protected double m_RecvKb;

    /** Value of table column <code>SEND_TIME</code>. */
    protected double m_SendTime;

    /** Value of table column <code>RECV_TIME</code>. */
    protected double m_RecvTime;

    /** Value of table column <code>SEND_TIME_IO</code>. */
    protected double m_SendTimeIo;

    /** Value of table column <code>RECV_TIME_IO</code>. */
    protected double m_RecvTimeIo;

    /** Value of table column <code>SEND_FRMS</code>. */
    protected double m_SendFrms;

    /** Value of table column <code>RECV_FRMS</code>. */
    protected double m_RecvFrms;

    /** Value of table column <code>TOTAL_IO_2K</code>. */
    protected short m_TotalIo2k;

    /** Value of table column <code>TOTAL_IO_4K</code>. */
    protected short m_TotalIo4k;

    /** Value of table column <code>TOTAL_IO_8K</code>. */
    protected short m_TotalIo8k;

    /** Value of table column <code>TOTAL_IO_16K</code>. */
    protected short m_TotalIo16k;

    /** Value of table column <code>TOTAL_IO_32K</code>. */
    protected short m_TotalIo32k;

    /** Value of table column <code>TOTAL_IO_64K</code>. */
    protected short m_TotalIo64k;

    /** Value of table column <code>TOTAL_IO_128K</code>. */
    protected short m_TotalIo128k;

    /** Value of table column <code>TOTAL_IO_LRG</code>. */
    protected short m_TotalIoLrg;

    /** Value of table column <code>RMW_IO</code>. */
    protected double m_RmwIo;

    /** Value of table column <code>LINK_ERRS</code>. */
    protected double m_LinkErrs;

    /** Value of table column <code>CRC_ERRS</code>. */
    protected double m_CrcErrs;

    /** Value of table column <code>EXCHG_ERRS</code>. */
    protected double m_ExchgErrs;

    /** Value of table column <code>SEQ_ABT_ERRS</code>. */
    protected double m_SeqAbtErrs;

    /** Value of table column <code>M_SEND_BNDW_PERC</code>. */
    protected short m_MSendBndwPerc;

    /** Value of table column <code>M_RECV_BNDW_PERC</code>. */
    protected short m_MRecvBndwPerc;

    /**
     * Get the value of table column <code>TIME_ID</code>.
     * 
     * @return the value of table column <code>TIME_ID</code>
     */
    public int getTimeId() {
        return m_TimeId;
    }

    /**
     * Get the value of table column <code>SNAPSHOT_ID</code>.
     * 
     * @return the value of table column <code>SNAPSHOT_ID</code>
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }

    /**
     * Get the value of table column <code>DEV_ID</code>.
     * 
     * @return the value of table column <code>DEV_ID</code>
     */
    public int getDevId() {
        return m_DevId;
    }

    /**
     * Get the value of table column <code>ELEMENT_ID</code>.
     * 
     * @return the value of table column <code>ELEMENT_ID</code>
     */
    public int getElementId() {
        return m_ElementId;
    }

    /**
     * Get the value of table column <code>INTERVAL_LEN</code>.
     * 
     * @return the value of table column <code>INTERVAL_LEN</code>
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * Get the value of table column <code>ZONE</code>.
     * 
     * @return the value of table column <code>ZONE</code>
     */
    public short getZone() {
        return m_Zone;
    }

    /**
     * Get the value of table column <code>SAMPLE_TIME</code>.
     * 
     * @return the value of table column <code>SAMPLE_TIME</code>
     */
    public short getSampleTime() {
        return m_SampleTime;
    }

    /**
     * Get the value of table column <code>SAMPLE_NUM</code>.
     * 
     * @return the value of table column <code>SAMPLE_NUM</code>
     */
    public short getSampleNum() {
        return m_SampleNum;
    }

    /**
     * Get the value of table column <code>REC_ID</code>.
     * 
     * @return the value of table column <code>REC_ID</code>
     */
    public int getRecId() {
        return m_RecId;
    }

    /**
     * Get the value of table column <code>SEND_IO</code>.
     * 
     * @return the value of table column <code>SEND_IO</code>
     */
    public double getSendIo() {
        return m_SendIo;
    }

    /**
     * Get the value of table column <code>RECV_IO</code>.
     * 
     * @return the value of table column <code>RECV_IO</code>
     */
    public double getRecvIo() {
        return m_RecvIo;
    }

    /**
     * Get the value of table column <code>SEND_KB</code>.
     * 
     * @return the value of table column <code>SEND_KB</code>
     */
    public double getSendKb() {
        return m_SendKb;
    }

    /**
     * Get the value of table column <code>RECV_KB</code>.
     * 
     * @return the value of table column <code>RECV_KB</code>
     */
    public double getRecvKb() {
        return m_RecvKb;
    }

    /**
     * Get the value of table column <code>SEND_TIME</code>.
     * 
     * @return the value of table column <code>SEND_TIME</code>
     */
    public double getSendTime() {
        return m_SendTime;
    }

    /**
     * Get the value of table column <code>RECV_TIME</code>.
     * 
     * @return the value of table column <code>RECV_TIME</code>
     */
    public double getRecvTime() {
        return m_RecvTime;
    }

    /**
     * Get the value of table column <code>SEND_TIME_IO</code>.
     * 
     * @return the value of table column <code>SEND_TIME_IO</code>
     */
    public double getSendTimeIo() {
        return m_SendTimeIo;
    }

    /**
     * Get the value of table column <code>RECV_TIME_IO</code>.
     * 
     * @return the value of table column <code>RECV_TIME_IO</code>
     */
    public double getRecvTimeIo() {
        return m_RecvTimeIo;
    }

    /**
     * Get the value of table column <code>SEND_FRMS</code>.
     * 
     * @return the value of table column <code>SEND_FRMS</code>
     */
    public double getSendFrms() {
        return m_SendFrms;
    }

    /**
     * Get the value of table column <code>RECV_FRMS</code>.
     * 
     * @return the value of table column <code>RECV_FRMS</code>
     */
    public double getRecvFrms() {
        return m_RecvFrms;
    }

    /**
     * Get the value of table column <code>TOTAL_IO_2K</code>.
     * 
     * @return the value of table column <code>TOTAL_IO_2K</code>
     */
    public short getTotalIo2k() {
        return m_TotalIo2k;
    }

    /**
     * Get the value of table column <code>TOTAL_IO_4K</code>.
     * 
     * @return the value of table column <code>TOTAL_IO_4K</code>
     */
    public short getTotalIo4k() {
        return m_TotalIo4k;
    }

    /**
     * Get the value of table column <code>TOTAL_IO_8K</code>.
     * 
     * @return the value of table column <code>TOTAL_IO_8K</code>
     */
    public short getTotalIo8k() {
        return m_TotalIo8k;
    }

    /**
     * Get the value of table column <code>TOTAL_IO_16K</code>.
     * 
     * @return the value of table column <code>TOTAL_IO_16K</code>
     */
    public short getTotalIo16k() {
        return m_TotalIo16k;
    }

    /**
     * Get the value of table column <code>TOTAL_IO_32K</code>.
     * 
     * @return the value of table column <code>TOTAL_IO_32K</code>
     */
    public short getTotalIo32k() {
        return m_TotalIo32k;
    }

    /**
     * Get the value of table column <code>TOTAL_IO_64K</code>.
     * 
     * @return the value of table column <code>TOTAL_IO_64K</code>
     */
    public short getTotalIo64k() {
        return m_TotalIo64k;
    }

    /**
     * Get the value of table column <code>TOTAL_IO_128K</code>.
     * 
     * @return the value of table column <code>TOTAL_IO_128K</code>
     */
    public short getTotalIo128k() {
        return m_TotalIo128k;
    }

    /**
     * Get the value of table column <code>TOTAL_IO_LRG</code>.
     * 
     * @return the value of table column <code>TOTAL_IO_LRG</code>
     */
    public short getTotalIoLrg() {
        return m_TotalIoLrg;
    }

    /**
     * Get the value of table column <code>RMW_IO</code>.
     * 
     * @return the value of table column <code>RMW_IO</code>
     */
    public double getRmwIo() {
        return m_RmwIo;
    }

    /**
     * Get the value of table column <code>LINK_ERRS</code>.
     * 
     * @return the value of table column <code>LINK_ERRS</code>
     */
    public double getLinkErrs() {
        return m_LinkErrs;
    }

    /**
     * Get the value of table column <code>CRC_ERRS</code>.
     * 
     * @return the value of table column <code>CRC_ERRS</code>
     */
    public double getCrcErrs() {
        return m_CrcErrs;
    }

    /**
     * Get the value of table column <code>EXCHG_ERRS</code>.
     * 
     * @return the value of table column <code>EXCHG_ERRS</code>
     */
    public double getExchgErrs() {
        return m_ExchgErrs;
    }

    /**
     * Get the value of table column <code>SEQ_ABT_ERRS</code>.
     * 
     * @return the value of table column <code>SEQ_ABT_ERRS</code>
     */
    public double getSeqAbtErrs() {
        return m_SeqAbtErrs;
    }

    /**
     * Get the value of table column <code>M_SEND_BNDW_PERC</code>.
     * 
     * @return the value of table column <code>M_SEND_BNDW_PERC</code>
     */
    public short getMSendBndwPerc() {
        return m_MSendBndwPerc;
    }

    /**
     * Get the value of table column <code>M_RECV_BNDW_PERC</code>.
     * 
     * @return the value of table column <code>M_RECV_BNDW_PERC</code>
     */
    public short getMRecvBndwPerc() {
        return m_MRecvBndwPerc;
    }

    /**
     * Set the value of table column <code>TIME_ID</code>.
     * 
     * @param TimeId
     *            new value of <code>TIME_ID</code>
     */
    public void setTimeId(int TimeId) {
        m_TimeId = TimeId;
    }

    /**
     * Set the value of table column <code>SNAPSHOT_ID</code>.
     * 
     * @param SnapshotId
     *            new value of <code>SNAPSHOT_ID</code>
     */
    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    /**
     * Set the value of table column <code>DEV_ID</code>.
     * 
     * @param DevId
     *            new value of <code>DEV_ID</code>
     */
    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    /**
     * Set the value of table column <code>ELEMENT_ID</code>.
     * 
     * @param ElementId
     *            new value of <code>ELEMENT_ID</code>
     */
    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    /**
     * Set the value of table column <code>INTERVAL_LEN</code>.
     * 
     * @param IntervalLen
     *            new value of <code>INTERVAL_LEN</code>
     */
    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    /**
     * Set the value of table column <code>ZONE</code>.
     * 
     * @param Zone
     *            new value of <code>ZONE</code>
     */
    public void setZone(short Zone) {
        m_Zone = Zone;
    }

    /**
     * Set the value of table column <code>SAMPLE_TIME</code>.
     * 
     * @param SampleTime
     *            new value of <code>SAMPLE_TIME</code>
     */
    public void setSampleTime(short SampleTime) {
        m_SampleTime = SampleTime;
    }

    /**
     * Set the value of table column <code>SAMPLE_NUM</code>.
     * 
     * @param SampleNum
     *            new value of <code>SAMPLE_NUM</code>
     */
    public void setSampleNum(short SampleNum) {
        m_SampleNum = SampleNum;
    }

    /**
     * Set the value of table column <code>REC_ID</code>.
     * 
     * @param RecId
     *            new value of <code>REC_ID</code>
     */
    public void setRecId(int RecId) {
        m_RecId = RecId;
    }

    /**
     * Set the value of table column <code>SEND_IO</code>.
     * 
     * @param SendIo
     *            new value of <code>SEND_IO</code>
     */
    public void setSendIo(double SendIo) {
        m_SendIo = SendIo;
    }

    /**
     * Set the value of table column <code>RECV_IO</code>.
     * 
     * @param RecvIo
     *            new value of <code>RECV_IO</code>
     */
    public void setRecvIo(double RecvIo) {
        m_RecvIo = RecvIo;
    }

    /**
     * Set the value of table column <code>SEND_KB</code>.
     * 
     * @param SendKb
     *            new value of <code>SEND_KB</code>
     */
    public void setSendKb(double SendKb) {
        m_SendKb = SendKb;
    }

    /**
     * Set the value of table column <code>RECV_KB</code>.
     * 
     * @param RecvKb
     *            new value of <code>RECV_KB</code>
     */
    public void setRecvKb(double RecvKb) {
        m_RecvKb = RecvKb;
    }

    /**
     * Set the value of table column <code>SEND_TIME</code>.
     * 
     * @param SendTime
     *            new value of <code>SEND_TIME</code>
     */
    public void setSendTime(double SendTime) {
        m_SendTime = SendTime;
    }

    /**
     * Set the value of table column <code>RECV_TIME</code>.
     * 
     * @param RecvTime
     *            new value of <code>RECV_TIME</code>
     */
    public void setRecvTime(double RecvTime) {
        m_RecvTime = RecvTime;
    }

    /**
     * Set the value of table column <code>SEND_TIME_IO</code>.
     * 
     * @param SendTimeIo
     *            new value of <code>SEND_TIME_IO</code>
     */
    public void setSendTimeIo(double SendTimeIo) {
        m_SendTimeIo = SendTimeIo;
    }

    /**
     * Set the value of table column <code>RECV_TIME_IO</code>.
     * 
     * @param RecvTimeIo
     *            new value of <code>RECV_TIME_IO</code>
     */
    public void setRecvTimeIo(double RecvTimeIo) {
        m_RecvTimeIo = RecvTimeIo;
    }

    /**
     * Set the value of table column <code>SEND_FRMS</code>.
     * 
     * @param SendFrms
     *            new value of <code>SEND_FRMS</code>
     */
    public void setSendFrms(double SendFrms) {
        m_SendFrms = SendFrms;
    }

    /**
     * Set the value of table column <code>RECV_FRMS</code>.
     * 
     * @param RecvFrms
     *            new value of <code>RECV_FRMS</code>
     */
    public void setRecvFrms(double RecvFrms) {
        m_RecvFrms = RecvFrms;
    }

    /**
     * Set the value of table column <code>TOTAL_IO_2K</code>.
     * 
     * @param TotalIo2k
     *            new value of <code>TOTAL_IO_2K</code>
     */
    public void setTotalIo2k(short TotalIo2k) {
        m_TotalIo2k = TotalIo2k;
    }

    /**
     * Set the value of table column <code>TOTAL_IO_4K</code>.
     * 
     * @param TotalIo4k
     *            new value of <code>TOTAL_IO_4K</code>
     */
    public void setTotalIo4k(short TotalIo4k) {
        m_TotalIo4k = TotalIo4k;
    }

    /**
     * Set the value of table column <code>TOTAL_IO_8K</code>.
     * 
     * @param TotalIo8k
     *            new value of <code>TOTAL_IO_8K</code>
     */
    public void setTotalIo8k(short TotalIo8k) {
        m_TotalIo8k = TotalIo8k;
    }

    /**
     * Set the value of table column <code>TOTAL_IO_16K</code>.
     * 
     * @param TotalIo16k
     *            new value of <code>TOTAL_IO_16K</code>
     */
    public void setTotalIo16k(short TotalIo16k) {
        m_TotalIo16k = TotalIo16k;
    }

    /**
     * Set the value of table column <code>TOTAL_IO_32K</code>.
     * 
     * @param TotalIo32k
     *            new value of <code>TOTAL_IO_32K</code>
     */
    public void setTotalIo32k(short TotalIo32k) {
        m_TotalIo32k = TotalIo32k;
    }

    /**
     * Set the value of table column <code>TOTAL_IO_64K</code>.
     * 
     * @param TotalIo64k
     *            new value of <code>TOTAL_IO_64K</code>
     */
    public void setTotalIo64k(short TotalIo64k) {
        m_TotalIo64k = TotalIo64k;
    }

    /**
     * Set the value of table column <code>TOTAL_IO_128K</code>.
     * 
     * @param TotalIo128k
     *            new value of <code>TOTAL_IO_128K</code>
     */
    public void setTotalIo128k(short TotalIo128k) {
        m_TotalIo128k = TotalIo128k;
    }

    /**
     * Set the value of table column <code>TOTAL_IO_LRG</code>.
     * 
     * @param TotalIoLrg
     *            new value of <code>TOTAL_IO_LRG</code>
     */
    public void setTotalIoLrg(short TotalIoLrg) {
        m_TotalIoLrg = TotalIoLrg;
    }

    /**
     * Set the value of table column <code>RMW_IO</code>.
     * 
     * @param RmwIo
     *            new value of <code>RMW_IO</code>
     */
    public void setRmwIo(double RmwIo) {
        m_RmwIo = RmwIo;
    }

    /**
     * Set the value of table column <code>LINK_ERRS</code>.
     * 
     * @param LinkErrs
     *            new value of <code>LINK_ERRS</code>
     */
    public void setLinkErrs(double LinkErrs) {
        m_LinkErrs = LinkErrs;
    }

    /**
     * Set the value of table column <code>CRC_ERRS</code>.
     * 
     * @param CrcErrs
     *            new value of <code>CRC_ERRS</code>
     */
    public void setCrcErrs(double CrcErrs) {
        m_CrcErrs = CrcErrs;
    }

    /**
     * Set the value of table column <code>EXCHG_ERRS</code>.
     * 
     * @param ExchgErrs
     *            new value of <code>EXCHG_ERRS</code>
     */
    public void setExchgErrs(double ExchgErrs) {
        m_ExchgErrs = ExchgErrs;
    }

    /**
     * Set the value of table column <code>SEQ_ABT_ERRS</code>.
     * 
     * @param SeqAbtErrs
     *            new value of <code>SEQ_ABT_ERRS</code>
     */
    public void setSeqAbtErrs(double SeqAbtErrs) {
        m_SeqAbtErrs = SeqAbtErrs;
    }

    /**
     * Set the value of table column <code>M_SEND_BNDW_PERC</code>.
     * 
     * @param MSendBndwPerc
     *            new value of <code>M_SEND_BNDW_PERC</code>
     */
    public void setMSendBndwPerc(short MSendBndwPerc) {
        m_MSendBndwPerc = MSendBndwPerc;
    }

    /**
     * Set the value of table column <code>M_RECV_BNDW_PERC</code>.
     * 
     * @param MRecvBndwPerc
     *            new value of <code>M_RECV_BNDW_PERC</code>
     */
    public void setMRecvBndwPerc(short MRecvBndwPerc) {
        m_MRecvBndwPerc = MRecvBndwPerc;
    }

    /**
     * Represent the current table data as a String.
     * 
     * @return the current table data as a String
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The output has one line per column, in the same order as the static registration. Each
        // line is the column name, a colon and two tabs, then the value. Doubles print in Java's
        // default form, so a cleared double shows as 4.9E-324.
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
        output.append("SEND_IO:\t\t");
        output.append(getSendIo());
        output.append("\n");
        output.append("RECV_IO:\t\t");
        output.append(getRecvIo());
        output.append("\n");
        output.append("SEND_KB:\t\t");
        output.append(getSendKb());
        output.append("\n");
        output.append("RECV_KB:\t\t");
        output.append(getRecvKb());
        output.append("\n");
        output.append("SEND_TIME:\t\t");
        output.append(getSendTime());
        output.append("\n");
        output.append("RECV_TIME:\t\t");
        output.append(getRecvTime());
        output.append("\n");
        output.append("SEND_TIME_IO:\t\t");
        output.append(getSendTimeIo());
        output.append("\n");
        output.append("RECV_TIME_IO:\t\t");
        output.append(getRecvTimeIo());
        output.append("\n");
        output.append("SEND_FRMS:\t\t");
        output.append(getSendFrms());
        output.append("\n");
        output.append("RECV_FRMS:\t\t");
        output.append(getRecvFrms());
        output.append("\n");
        output.append("TOTAL_IO_2K:\t\t");
        output.append(getTotalIo2k());
        output.append("\n");
        output.append("TOTAL_IO_4K:\t\t");
        output.append(getTotalIo4k());
        output.append("\n");
        output.append("TOTAL_IO_8K:\t\t");
        output.append(getTotalIo8k());
        output.append("\n");
        output.append("TOTAL_IO_16K:\t\t");
        output.append(getTotalIo16k());
        output.append("\n");
        output.append("TOTAL_IO_32K:\t\t");
        output.append(getTotalIo32k());
        output.append("\n");
        output.append("TOTAL_IO_64K:\t\t");
        output.append(getTotalIo64k());
        output.append("\n");
        output.append("TOTAL_IO_128K:\t\t");
        output.append(getTotalIo128k());
        output.append("\n");
        output.append("TOTAL_IO_LRG:\t\t");
        output.append(getTotalIoLrg());
        output.append("\n");
        output.append("RMW_IO:\t\t");
        output.append(getRmwIo());
        output.append("\n");
        output.append("LINK_ERRS:\t\t");
        output.append(getLinkErrs());
        output.append("\n");
        output.append("CRC_ERRS:\t\t");
        output.append(getCrcErrs());
        output.append("\n");
        output.append("EXCHG_ERRS:\t\t");
        output.append(getExchgErrs());
        output.append("\n");
        output.append("SEQ_ABT_ERRS:\t\t");
        output.append(getSeqAbtErrs());
        output.append("\n");
        output.append("M_SEND_BNDW_PERC:\t\t");
        output.append(getMSendBndwPerc());
        output.append("\n");
        output.append("M_RECV_BNDW_PERC:\t\t");
        output.append(getMRecvBndwPerc());
        output.append("\n");
        return output.toString();
    }

    /**
     * Reset all column values of the table to the MIN_VALUE of their type.
     */
    public void clear() {
        // Until clear() runs, every column holds the Java field default of 0 or 0.0. A zero read
        // from a fresh object therefore cannot be told apart from a real zero. Call clear() first
        // where the cleared marker values are relied on.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, not the most negative one. So after
        // clear() every double column holds a value just above zero, while the int and short
        // columns hold their most negative value. Code that tests for the cleared state must
        // compare against each type's own MIN_VALUE constant.
        m_SendIo = Double.MIN_VALUE;
        m_RecvIo = Double.MIN_VALUE;
        m_SendKb = Double.MIN_VALUE;
        m_RecvKb = Double.MIN_VALUE;
        m_SendTime = Double.MIN_VALUE;
        m_RecvTime = Double.MIN_VALUE;
        m_SendTimeIo = Double.MIN_VALUE;
        m_RecvTimeIo = Double.MIN_VALUE;
        m_SendFrms = Double.MIN_VALUE;
        m_RecvFrms = Double.MIN_VALUE;
        m_TotalIo2k = Short.MIN_VALUE;
        m_TotalIo4k = Short.MIN_VALUE;
        m_TotalIo8k = Short.MIN_VALUE;
        m_TotalIo16k = Short.MIN_VALUE;
        m_TotalIo32k = Short.MIN_VALUE;
        m_TotalIo64k = Short.MIN_VALUE;
        m_TotalIo128k = Short.MIN_VALUE;
        m_TotalIoLrg = Short.MIN_VALUE;
        m_RmwIo = Double.MIN_VALUE;
        m_LinkErrs = Double.MIN_VALUE;
        m_CrcErrs = Double.MIN_VALUE;
        m_ExchgErrs = Double.MIN_VALUE;
        m_SeqAbtErrs = Double.MIN_VALUE;
        m_MSendBndwPerc = Short.MIN_VALUE;
        m_MRecvBndwPerc = Short.MIN_VALUE;
    }

    /**
     * Get the name of table T_PRF_T_FLSH_PORT.
     * 
     * @return the name of table T_PRF_T_FLSH_PORT
     */
    public static String getTablename() {
        // This returns the same constant that every ColumnInfo in the map was given as its table
        // name.
        return TABLE_NM;
    }

    /**
     * Get the meta-information for a given column.
     * 
     * @param colName
     *            the column to get meta-information for
     * 
     * @return the meta-information for colName
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Hashtable.get returns null for a name that was never registered, and the lookup is
        // case-sensitive. A null colName throws NullPointerException, because Hashtable accepts no
        // null keys.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Get the metainformation for all columns of table T_PRF_T_FLSH_PORT.
     * 
     * @return metainformation for all columns of table T_PRF_T_FLSH_PORT
     */
    public static Hashtable getColumns() {
        // Hashtable.clone() is a shallow copy. Callers may add or remove entries without touching
        // this class's map. The ColumnInfo objects inside are still the shared ones, so changing
        // one changes it for every later lookup.
        return (Hashtable) m_colList.clone();
    }
}
