/*
 * Holds one row of a per-node performance table as typed fields, plus one column-metadata catalog
 * shared by the whole class. A static initializer fills the catalog once, at class load. It maps
 * each column-name constant to a ColumnInfo carrying the table name and a java.sql.Types code.
 * getColumnInfo and getColumns give callers copies instead of the stored objects. Instances carry
 * row values through paired getters and setters. clear resets every field to its type's minimum
 * value, and toString prints all eighteen columns in declaration order. The class is abstract, so
 * rows are created through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This abstract class represents the core information about some node of a NetApp storage system.
 *
 */
public abstract class TPrfTNetappNodeTable extends DBTable {
    /**
     * Table name stamped into every ColumnInfo built below and returned by getTablename; renaming
     * it changes the table name in every catalog entry.
     */
    protected static final String TABLE_NM = "T_PRF_T_NETAPP_NODE";
    /**
     * Catalog keyed by the column-name constants and shared by all instances and subclasses, since
     * it is static. Being private, it is reached only through getColumnInfo and getColumns.
     * Hashtable synchronizes each single get or put, but not a sequence of calls.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo> ();

    /**
     * Each field's Java type follows the SQL type registered for its column: int for INTEGER,
     * short for SMALLINT and long for BIGINT. A field left unset and never cleared holds Java's
     * default of 0.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * These three SMALLINT-backed fields only hold -32768 to 32767, so a caller with a wider value
     * must narrow it before calling the setter.
     */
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

    /**
     * Each constant is both the catalog key and the name stored in its ColumnInfo, so editing one
     * changes the lookup key as well as the reported column name.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String DEV_ID = "DEV_ID";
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

    static {
        // One local variable is reused across all eighteen blocks. Each block must begin with a
        // fresh ColumnInfo; otherwise every key would point at one object, overwritten with the
        // last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE);
        // ZONE, SAMPLE_TIME and SAMPLE_NUM are the only SMALLINT columns, matching their short
        // fields.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ZONE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMPLE_TIME);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SAMPLE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMPLE_NUM);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SAMPLE_NUM, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(REC_ID, colInfo);

        // READ_IO and every column after it except none are registered as BIGINT, matching the
        // long counters and latencies.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_READ);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_READ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_WRITTEN);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_WRITTEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_TRANSFERRED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_LATENCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_LATENCY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_LATENCY, colInfo);
    }

    /**
     *  ID of the time period of the performance data (denormalized).
     *
     */
    public int getTimeId() {
        // Getters return the stored value as is. After clear, this returns Integer.MIN_VALUE
        // (-2147483648) rather than 0.
        return m_TimeId;
    }
    /**
     *  ID of the snapshot associated with this performance data.
     *
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }
    /**
     *  Device ID of the storage system owning this entity (denormalized).
     *
     */
    public int getDevId() {
        return m_DevId;
    }
    /**
     *  For a performance data record that is associated with a specific node (T_PRF_T_NETAPP_NODE), this field
     * is the ELEMENT_ID of that object. 
     *
     */
    public int getElementId() {
        // Holds the ELEMENT_ID of the node row the performance record belongs to, per the Javadoc
        // above.
        return m_ElementId;
    }
    /**
     *  The time interval in which the data was sampled.
     *
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }
    /**
     *  Time zone
     *
     */
    public short getZone() {
        return m_Zone;
    }
    /**
     *  timestamp
     *
     */
    public short getSampleTime() {
        // Returns a short, so the stored sample time is limited to the SMALLINT range.
        return m_SampleTime;
    }
    /**
     *  Sample number.
     *
     */
    public short getSampleNum() {
        return m_SampleNum;
    }
    /**
     *  Index of the record.
     *
     */
    public int getRecId() {
        return m_RecId;
    }
    /**
     *  The number of read operations
     *
     */
    public long getReadIo() {
        return m_ReadIo;
    }
    /**
     *  The number of write operations
     *
     */
    public long getWriteIo() {
        return m_WriteIo;
    }
    /**
     *  The total number of operations
     *
     */
    public long getTotalIo() {
        // The total is stored independently of the read and write counts. Nothing here computes it
        // or checks it against READ_IO plus WRITE_IO.
        return m_TotalIo;
    }
    /**
     *  Kilobytes of data read
     *
     */
    public long getKbytesRead() {
        return m_KbytesRead;
    }
    /**
     *  Kilobytes of data written
     *
     */
    public long getKbytesWritten() {
        return m_KbytesWritten;
    }
    /**
     *  Kilobytes of data transferred
     *
     */
    public long getKbytesTransferred() {
        return m_KbytesTransferred;
    }
    /**
     *  Read latency
     *
     */
    public long getReadLatency() {
        return m_ReadLatency;
    }
    /**
     *  Write latency
     *
     */
    public long getWriteLatency() {
        return m_WriteLatency;
    }
    /**
     *  Total latency
     *
     */
    public long getTotalLatency() {
        // Like the other long getters, this returns Long.MIN_VALUE (-9223372036854775808) after
        // clear until a value is set.
        return m_TotalLatency;
    }
    /**
     *  ID of the time period of the performance data (denormalized).
     *
     */
    public void setTimeId(int TimeId) {
        // Setters assign without any range or consistency check, so any value, including a
        // MIN_VALUE sentinel, is stored unchanged.
        m_TimeId = TimeId;
    }
    /**
     *  ID of the snapshot associated with this performance data.
     *
     */
    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }
    /**
     *  Device ID of the storage system owning this entity (denormalized).
     *
     */
    public void setDevId(int DevId) {
        m_DevId = DevId;
    }
    /**
     *  For a performance data record that is associated with a specific node (T_PRF_T_NETAPP_NODE), this field
     * is the ELEMENT_ID of that object. 
     *
     */
    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }
    /**
     *  The time interval in which the data was sampled.
     *
     */
    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }
    /**
     *  Time zone
     *
     */
    public void setZone(short Zone) {
        // Takes a short, so an int zone value must be cast by the caller; the cast keeps only the
        // low 16 bits.
        m_Zone = Zone;
    }
    /**
     *  timestamp
     *
     */
    public void setSampleTime(short SampleTime) {
        m_SampleTime = SampleTime;
    }
    /**
     *  Sample number.
     *
     */
    public void setSampleNum(short SampleNum) {
        m_SampleNum = SampleNum;
    }
    /**
     *  Index of the record.
     *
     */
    public void setRecId(int RecId) {
        m_RecId = RecId;
    }
    /**
     *  The number of read operations
     *
     */
    public void setReadIo(long ReadIo) {
        m_ReadIo = ReadIo;
    }
    /**
     *  The number of write operations
     *
     */
    public void setWriteIo(long WriteIo) {
        m_WriteIo = WriteIo;
    }
    /**
     *  The total number of operations
     *
     */
    public void setTotalIo(long TotalIo) {
        // Setting TOTAL_IO does not touch READ_IO or WRITE_IO, and setting those does not update
        // this total.
        m_TotalIo = TotalIo;
    }
    /**
     *  Kilobytes of data read
     *
     */
    public void setKbytesRead(long KbytesRead) {
        m_KbytesRead = KbytesRead;
    }
    /**
     *  Kilobytes of data written
     *
     */
    public void setKbytesWritten(long KbytesWritten) {
        m_KbytesWritten = KbytesWritten;
    }
    /**
     *  Kilobytes of data transferred
     *
     */
    public void setKbytesTransferred(long KbytesTransferred) {
        // KBYTES_TRANSFERRED is set separately from KBYTES_READ and KBYTES_WRITTEN; no sum is
        // derived.
        m_KbytesTransferred = KbytesTransferred;
    }
    /**
     *  Read latency
     *
     */
    public void setReadLatency(long ReadLatency) {
        m_ReadLatency = ReadLatency;
    }
    /**
     *  Write latency
     *
     */
    public void setWriteLatency(long WriteLatency) {
        m_WriteLatency = WriteLatency;
    }
    /**
     *  Total latency
     *
     */
    public void setTotalLatency(long TotalLatency) {
        m_TotalLatency = TotalLatency;
    }

    /**
     * Returns the column values as text, one column per line.
     */
    @Override
    public String toString() {
        // Builds one line per column in the form name, two tabs, value, newline; for example, a
        // time id of 42 yields "TIME_ID:\t\t42\n". The result ends with a newline, and cleared
        // fields print their minimum value, such as -32768 for ZONE.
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
        // Appending a short goes through the int overload of StringBuffer.append, so the value
        // prints as a plain decimal number.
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

        // Column order here matches the order of the field and constant declarations; keep them
        // aligned when adding a column.
        return( output.toString() );
    }

    /**
     * Resets every field to its type's minimum value instead of 0, so a cleared field reads
     * differently from one explicitly set to 0. Integer fields become -2147483648, short fields
     * -32768 and long fields -9223372036854775808. The static catalog is left untouched.
     */
    public void clear() {
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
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
    }

    /**
     * Static, so it returns the same name for every instance and subclass without needing an
     * object.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo( final String colName )
    {
        // Lookup uses the exact, case-sensitive column name. An unknown name gives null, while a
        // null name makes Hashtable.get throw NullPointerException.
        ColumnInfo columnInfo = m_colList.get( colName );
        // Returns a clone of the stored entry rather than the entry itself, and null when the name
        // is not in the catalog.
        return (columnInfo != null) ? (ColumnInfo) columnInfo.clone() : null;
    }

    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone is shallow: callers get a new map, so adding or removing keys leaves the
        // catalog alone. The ColumnInfo values are the same objects the catalog holds, though, so
        // changing one through the copy changes it for every later lookup. The cast is needed
        // because clone returns Object.
        return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }

}
