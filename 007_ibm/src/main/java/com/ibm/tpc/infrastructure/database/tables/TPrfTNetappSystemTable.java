/*
 * Represents one row of the T_PRF_T_NETAPP_SYSTEM performance table as typed fields, plus static
 * metadata that describes each column. A static initializer runs once at class load and fills a
 * shared map from column name to ColumnInfo, which holds the table name, the column name and a
 * java.sql.Types code. Instances are filled through the setters, reset to per-type minimum markers
 * by clear, and read back through the getters, which toString also uses. getColumnInfo and
 * getColumns expose the metadata through clones instead of the stored map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfTNetappSystemTable extends DBTable {

    protected static final String TABLE_NM = "T_PRF_T_NETAPP_SYSTEM";

    /**
     * Shared by every instance and keyed by the column-name constants below; only the static
     * initializer writes to it, so lookups after class load see a fixed set of entries.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * Each Java type matches the SQL type registered for its column: int fields are INTEGER
     * columns, short fields are SMALLINT and long fields are BIGINT.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId; 
    protected long m_ReadIo; 
    protected long m_WriteIo; 
    protected long m_TotalIo; 
    protected long m_KbytesRead; 
    protected long m_KbytesWritten; 
    protected long m_KbytesTransferred; 
    protected long m_ReadLatency; 
    protected long m_WriteLatency; 
    protected long m_TotalLatency; 
    protected long m_CpuUtilization; 
    protected long m_CpuUtilizationBase; 

    /**
     * These strings are both the keys of m_colList and the names stored in each ColumnInfo, so
     * getColumnInfo only finds a column when given exactly one of them, with the same case.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String ZONE = "ZONE";
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    public static final String REC_ID = "REC_ID"; 
    public static final String READ_IO = "READ_IO"; 
    public static final String WRITE_IO = "WRITE_IO"; 
    public static final String TOTAL_IO = "TOTAL_IO"; 
    public static final String KBYTES_READ = "KBYTES_READ"; 
    public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN"; 
    public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED"; 
    public static final String READ_LATENCY = "READ_LATENCY"; 
    public static final String WRITE_LATENCY = "WRITE_LATENCY"; 
    public static final String TOTAL_LATENCY = "TOTAL_LATENCY"; 
    public static final String CPU_UTILIZATION = "CPU_UTILIZATION"; 
    public static final String CPU_UTILIZATION_BASE = "CPU_UTILIZATION_BASE"; 

    static {
        // A new ColumnInfo is built for every column so that no two map entries share an object;
        // the table name literal is the same text as TABLE_NM and must be kept in step with it.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(TIME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);

        // ZONE, SAMPLE_TIME and SAMPLE_NUM are SMALLINT columns held in short fields, so their
        // values must fit in -32768..32767.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(ZONE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ZONE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(SAMPLE_TIME);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SAMPLE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(SAMPLE_NUM);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SAMPLE_NUM, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(REC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(REC_ID, colInfo);

        // From READ_IO onward every column is BIGINT, stored in a long field.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(TOTAL_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(KBYTES_READ);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_READ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(KBYTES_WRITTEN);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_WRITTEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_TRANSFERRED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(READ_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_LATENCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(WRITE_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_LATENCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(TOTAL_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_LATENCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(CPU_UTILIZATION);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CPU_UTILIZATION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_NETAPP_SYSTEM");
        colInfo.setName(CPU_UTILIZATION_BASE);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CPU_UTILIZATION_BASE, colInfo);
    }


    /**
     * Getters return the field as stored, with no conversion; after clear() they return the type's
     * MIN_VALUE, so callers must test for that marker rather than for 0.
     */
    public int getTimeId() {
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


    public long getReadIo() {
        return m_ReadIo;
    }


    public long getWriteIo() {
        return m_WriteIo;
    }


    public long getTotalIo() {
        return m_TotalIo;
    }


    public long getKbytesRead() {
        return m_KbytesRead;
    }


    public long getKbytesWritten() {
        return m_KbytesWritten;
    }


    public long getKbytesTransferred() {
        return m_KbytesTransferred;
    }


    public long getReadLatency() {
        return m_ReadLatency;
    }


    public long getWriteLatency() {
        return m_WriteLatency;
    }


    public long getTotalLatency() {
        return m_TotalLatency;
    }


    public long getCpuUtilization() {
        return m_CpuUtilization;
    }


    public long getCpuUtilizationBase() {
        return m_CpuUtilizationBase;
    }


    /**
     * Setters store the argument without range checks. A caller that narrows a larger number into
     * the short setters gets wrap-around: (short) 40000 stores -25536.
     */
    public void setTimeId(int TimeId) {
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

    public void setReadIo(long ReadIo) {
        m_ReadIo = ReadIo;
    }

    public void setWriteIo(long WriteIo) {
        m_WriteIo = WriteIo;
    }

    public void setTotalIo(long TotalIo) {
        m_TotalIo = TotalIo;
    }

    public void setKbytesRead(long KbytesRead) {
        m_KbytesRead = KbytesRead;
    }

    public void setKbytesWritten(long KbytesWritten) {
        m_KbytesWritten = KbytesWritten;
    }

    public void setKbytesTransferred(long KbytesTransferred) {
        m_KbytesTransferred = KbytesTransferred;
    }

    public void setReadLatency(long ReadLatency) {
        m_ReadLatency = ReadLatency;
    }

    public void setWriteLatency(long WriteLatency) {
        m_WriteLatency = WriteLatency;
    }

    public void setTotalLatency(long TotalLatency) {
        m_TotalLatency = TotalLatency;
    }

    public void setCpuUtilization(long CpuUtilization) {
        m_CpuUtilization = CpuUtilization;
    }

    public void setCpuUtilizationBase(long CpuUtilizationBase) {
        m_CpuUtilizationBase = CpuUtilizationBase;
    }

    /**
     * Builds one "NAME:\t\tvalue\n" line per column, in the fixed order written here rather than
     * the Hashtable's order. For example, a TIME_ID of 5 produces "TIME_ID:\t\t5\n". Fields reset
     * by clear print as raw minimums such as -2147483648.
     */
    public String toString() {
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
        output.append("READ_IO:\t\t");
        output.append(getReadIo());
        output.append("\n");
        output.append("WRITE_IO:\t\t");
        output.append(getWriteIo());
        output.append("\n");
        output.append("TOTAL_IO:\t\t");
        output.append(getTotalIo());
        output.append("\n");
        output.append("KBYTES_READ:\t\t");
        output.append(getKbytesRead());
        output.append("\n");
        output.append("KBYTES_WRITTEN:\t\t");
        output.append(getKbytesWritten());
        output.append("\n");
        output.append("KBYTES_TRANSFERRED:\t\t");
        output.append(getKbytesTransferred());
        output.append("\n");
        output.append("READ_LATENCY:\t\t");
        output.append(getReadLatency());
        output.append("\n");
        output.append("WRITE_LATENCY:\t\t");
        output.append(getWriteLatency());
        output.append("\n");
        output.append("TOTAL_LATENCY:\t\t");
        output.append(getTotalLatency());
        output.append("\n");
        output.append("CPU_UTILIZATION:\t\t");
        output.append(getCpuUtilization());
        output.append("\n");
        output.append("CPU_UTILIZATION_BASE:\t\t");
        output.append(getCpuUtilizationBase());
        output.append("\n");
        return output.toString();
    }

    /**
     * Sets every field to its type's minimum value so that an unset field can be told apart from a
     * real 0 reading, such as zero I/O. A column added to this class also needs its field, its
     * constant, its static map entry, its getter and setter, a toString line and a reset here, or
     * it keeps the previous row's value.
     */
    public void clear() {
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        m_ReadIo = Long.MIN_VALUE;
        m_WriteIo = Long.MIN_VALUE;
        m_TotalIo = Long.MIN_VALUE;
        m_KbytesRead = Long.MIN_VALUE;
        m_KbytesWritten = Long.MIN_VALUE;
        m_KbytesTransferred = Long.MIN_VALUE;
        m_ReadLatency = Long.MIN_VALUE;
        m_WriteLatency = Long.MIN_VALUE;
        m_TotalLatency = Long.MIN_VALUE;
        m_CpuUtilization = Long.MIN_VALUE;
        m_CpuUtilizationBase = Long.MIN_VALUE;
    }

    /**
     * Static, so the table name can be had without an instance; it is the same name recorded in
     * every ColumnInfo entry.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Looks up the name as an exact key: an unknown name returns null, and a null name makes
     * Hashtable.get throw NullPointerException. A found entry is returned as a clone so that edits
     * by the caller do not reach the shared metadata.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        ColumnInfo columnInfo = m_colList.get(colName);
        return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
    }

    /**
     * The unchecked cast is needed because Hashtable.clone returns Object. The clone is a shallow
     * copy: adding or removing entries in the result leaves m_colList untouched, but its
     * ColumnInfo values are the stored objects themselves, unlike the copies getColumnInfo
     * returns, so callers must not modify them.
     */
    @SuppressWarnings("unchecked")
    public static Hashtable<String, ColumnInfo> getColumns() {
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }

}
