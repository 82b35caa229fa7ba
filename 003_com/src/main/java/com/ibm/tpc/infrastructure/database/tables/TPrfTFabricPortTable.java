/*
 * Abstract row holder for the T_PRF_T_FABRIC_PORT table. Each instance carries one row's fourteen
 * column values in typed fields, read and written through paired getters and setters. A static
 * block runs once at class load and fills a shared map from column name to ColumnInfo, giving each
 * column's SQL type. clear() resets each field to a fixed marker value, and toString() prints one
 * labelled line per column. Static helpers return the table name, one column's metadata, or a copy
 * of the whole map, without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfTFabricPortTable extends DBTable {

    /**
     * The static block writes this same name out again in every ColumnInfo, so renaming the table
     * means changing all of those literals as well as this one.
     */
    protected static final String TABLE_NM = "T_PRF_T_FABRIC_PORT";
    /**
     * Shared by every instance and filled only by the static block. Keys are column-name strings
     * and values are ColumnInfo objects.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TimeId;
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
    protected long m_PeakTxRate;
    protected long m_PeakRxRate;

    /**
     * These constants equal the keys stored in m_colList, so getColumnInfo(ZONE) finds the ZONE
     * entry.
     */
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

    static {
        // Each column gets a new ColumnInfo because the map keeps references. Reusing one object
        // would leave every key pointing at the last column's settings.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("TIME_ID");
        // The SQL types follow the Java field types: int is INTEGER, short is SMALLINT, double is
        // DOUBLE and long is BIGINT.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("ZONE");
        // SMALLINT matches the short fields, so ZONE, SAMPLE_TIME and SAMPLE_NUM hold only -32768
        // to 32767.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ZONE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_NUM", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("SEND_KB");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("SEND_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("RECV_KB");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("RECV_KB", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("SEND_PKTS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("SEND_PKTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("RECV_PKTS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("RECV_PKTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("PEAK_TX_RATE");
        // BIGINT pairs with the long peak-rate fields.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("PEAK_TX_RATE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FABRIC_PORT");
        colInfo.setName("PEAK_RX_RATE");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("PEAK_RX_RATE", colInfo);
    }

    /**
     * Getters return the stored value as it is, so after clear() they return the marker values
     * rather than zero.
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

    public long getPeakTxRate() {
        return m_PeakTxRate;
    }

    public long getPeakRxRate() {
        return m_PeakRxRate;
    }

    /**
     * Setters store their argument with no range or marker checks, so passing a marker value makes
     * the field look cleared.
     */
    public void setTimeId(int TimeId) {
        this.m_TimeId = TimeId;
    }

    public void setSnapshotId(int SnapshotId) {
        this.m_SnapshotId = SnapshotId;
    }

    public void setElementId(int ElementId) {
        this.m_ElementId = ElementId;
    }

    public void setIntervalLen(int IntervalLen) {
        this.m_IntervalLen = IntervalLen;
    }

    public void setZone(short Zone) {
        this.m_Zone = Zone;
    }

    public void setSampleTime(short SampleTime) {
        this.m_SampleTime = SampleTime;
    }

    public void setSampleNum(short SampleNum) {
        this.m_SampleNum = SampleNum;
    }

    public void setRecId(int RecId) {
        this.m_RecId = RecId;
    }

    public void setSendKb(double SendKb) {
        this.m_SendKb = SendKb;
    }

    public void setRecvKb(double RecvKb) {
        this.m_RecvKb = RecvKb;
    }

    public void setSendPkts(double SendPkts) {
        this.m_SendPkts = SendPkts;
    }

    public void setRecvPkts(double RecvPkts) {
        this.m_RecvPkts = RecvPkts;
    }

    public void setPeakTxRate(long PeakTxRate) {
        this.m_PeakTxRate = PeakTxRate;
    }

    public void setPeakRxRate(long PeakRxRate) {
        this.m_PeakRxRate = PeakRxRate;
    }

    /**
     * Each column becomes one line of name, two tabs, value and newline, such as
     * "TIME_ID:\t\t42\n". Values are read through the getters, so a subclass that overrides a
     * getter changes this output.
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

        return output.toString();
    }

    /**
     * Int fields get Integer.MIN_VALUE (-2147483648), short fields get -32768 and long fields get
     * Long.MIN_VALUE, the lowest value of each type.
     */
    public void clear() {
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // -32768 is Short.MIN_VALUE and, as a constant, fits a short without a cast.
        m_Zone = -32768;
        m_SampleTime = -32768;
        m_SampleNum = -32768;
        m_RecId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
        // Code that tests for a cleared double must compare against that exact value, and
        // toString() prints it as 4.9E-324.
        m_SendKb = Double.MIN_VALUE;
        m_RecvKb = Double.MIN_VALUE;
        m_SendPkts = Double.MIN_VALUE;
        m_RecvPkts = Double.MIN_VALUE;
        m_PeakTxRate = Long.MIN_VALUE;
        m_PeakRxRate = Long.MIN_VALUE;

    }

    /**
     * Static, so the table name is available without an instance.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Returns null for a name not in the map, and the lookup is case-sensitive, so "zone" misses
     * while ZONE hits. The result is the shared ColumnInfo object, so changes to it are seen by
     * every later caller.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);

    }

    /**
     * Hashtable.clone() is shallow. Adding or removing keys in the returned copy leaves m_colList
     * unchanged, but both maps share the same ColumnInfo objects.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
