package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * <p>
 * Title: TPrfTSmisSystemTable.java
 * </p>
 * <p>
 * Description: Abstract class for the database table T_PRF_T_SMIS_SYSTEM. It extends DBTable
 * class, and holds the column values and column information of the table.
 * </p>
 */
public abstract class TPrfTSmisSystemTable extends DBTable {

    // Database table name
    protected static final String             TABLE_NM       = "T_PRF_T_SMIS_SYSTEM";

    // List contains information of columns
    private static Hashtable<String, ColumnInfo> m_colList      = new Hashtable<String, ColumnInfo>();

    // Attributes loaded from database table's columns.
    // * All the variables should be named the same as table columns.
    protected int                           m_TimeId;
    protected int                           m_SnapshotId;
    protected int                           m_ElementId;
    protected int                           m_IntervalLen;
    protected short                         m_Zone;
    protected short                         m_SampleTime;
    protected short                         m_SampleNum;
    protected int                           m_RecId;
    /**
     * Every double field is cleared to Double.MIN_VALUE, the smallest positive double (4.9E-324),
     * not the most negative one. An unloaded value therefore compares greater than zero, and a
     * test such as "value < 0" will not spot it.
     */
    protected double                        m_TotalIo;
    protected double                        m_TotalHitIo;
    protected double                        m_KbytesTransferred;
    protected double                        m_IoTime;
    protected double                        m_ReadIo;
    protected double                        m_ReadHitIo;
    protected double                        m_ReadIoTime;
    protected double                        m_ReadHitIoTime;
    protected double                        m_ReadSeqIo;
    protected double                        m_ReadSeqHitIo;
    protected double                        m_KbytesRead;
    protected double                        m_WriteIo;
    protected double                        m_WriteHitIo;
    protected double                        m_WriteIoTime;
    protected double                        m_WriteHitIoTime;
    protected double                        m_WriteSeqIo;
    protected double                        m_WriteSeqHitIo;
    protected double                        m_KbytesWritten;
    protected double                        m_ReadNrmIo;
    protected double                        m_ReadNrmHitIo;
    protected double                        m_WriteNrmIo;
    protected double                        m_WriteNrmHitIo;

    // List contains names of columns
    public static final String TIME_ID = "TIME_ID";
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String ZONE = "ZONE";
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    public static final String REC_ID = "REC_ID";
    public static final String TOTAL_IO = "TOTAL_IO";
    public static final String TOTAL_HIT_IO = "TOTAL_HIT_IO";
    public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
    public static final String IO_TIME = "IO_TIME";
    public static final String READ_IO = "READ_IO";
    public static final String READ_HIT_IO = "READ_HIT_IO";
    public static final String READ_IO_TIME = "READ_IO_TIME";
    public static final String READ_HIT_IO_TIME = "READ_HIT_IO_TIME";
    public static final String READ_SEQ_IO = "READ_SEQ_IO";
    public static final String READ_SEQ_HIT_IO = "READ_SEQ_HIT_IO";
    public static final String KBYTES_READ = "KBYTES_READ";
    public static final String WRITE_IO = "WRITE_IO";
    public static final String WRITE_HIT_IO = "WRITE_HIT_IO";
    public static final String WRITE_IO_TIME = "WRITE_IO_TIME";
    public static final String WRITE_HIT_IO_TIME = "WRITE_HIT_IO_TIME";
    public static final String WRITE_SEQ_IO = "WRITE_SEQ_IO";
    public static final String WRITE_SEQ_HIT_IO = "WRITE_SEQ_HIT_IO";
    public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
    public static final String READ_NRM_IO = "READ_NRM_IO";
    public static final String READ_NRM_HIT_IO = "READ_NRM_HIT_IO";
    public static final String WRITE_NRM_IO = "WRITE_NRM_IO";
    public static final String WRITE_NRM_HIT_IO = "WRITE_NRM_HIT_IO";

    // Initialize column list
    static {
        // This runs once, when the class is initialized, so every subclass shares one column
        // table. A column is described here and nowhere else, so a new field also needs a block
        // here or getColumnInfo will return null for it.
        ColumnInfo colInfo;
        
        // The map key and the name given to setName are written separately and must stay equal, or
        // a lookup by name finds an entry that reports a different name.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TIME_ID");
        // Integer columns are declared as Types.INTEGER to match the int fields, SMALLINT columns
        // match the short fields, and DOUBLE columns match the double fields. Changing a type here
        // without changing the field's Java type makes the two disagree.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIME_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);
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
        colInfo.setName("ZONE");
        // ZONE, SAMPLE_TIME and SAMPLE_NUM are SMALLINT and held as short, so their values must
        // fit in -32768..32767.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ZONE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_NUM", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("TOTAL_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_HIT_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("TOTAL_HIT_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KBYTES_TRANSFERRED");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("KBYTES_TRANSFERRED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("IO_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_HIT_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_HIT_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_IO_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_IO_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_HIT_IO_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_HIT_IO_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_SEQ_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_SEQ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_SEQ_HIT_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_SEQ_HIT_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KBYTES_READ");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("KBYTES_READ", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_HIT_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_HIT_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_IO_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_IO_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_HIT_IO_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_HIT_IO_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_SEQ_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_SEQ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_SEQ_HIT_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_SEQ_HIT_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KBYTES_WRITTEN");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("KBYTES_WRITTEN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_NRM_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_NRM_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_NRM_HIT_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_NRM_HIT_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_NRM_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_NRM_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_NRM_HIT_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_NRM_HIT_IO", colInfo);
    }

    // get functions

    /**
     * Get value of TIME_ID
     * 
     * @return value if loaded, Integer.MIN_VALUE otherwise
     */
    public int getTimeId() {
        // Returns zero if neither a setter nor clear() has run on this object.
        return m_TimeId;
    }

    /**
     * Get value of SNAPSHOT_ID
     * 
     * @return value if loaded, Integer.MIN_VALUE otherwise
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }

    /**
     * Get value of ELEMENT_ID
     * 
     * @return value if loaded, Integer.MIN_VALUE otherwise
     */
    public int getElementId() {
        return m_ElementId;
    }

    /**
     * Get value of INTERVAL_LEN
     * 
     * @return value if loaded, Integer.MIN_VALUE otherwise
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * Get value of ZONE
     * 
     * @return value if loaded, Short.MIN_VALUE otherwise
     */
    public short getZone() {
        // After clear() this returns -32768, which is Short.MIN_VALUE, so that value cannot also
        // be used as a real zone.
        return m_Zone;
    }

    /**
     * Get value of SAMPLE_TIME
     * 
     * @return value if loaded, Short.MIN_VALUE otherwise
     */
    public short getSampleTime() {
        return m_SampleTime;
    }

    /**
     * Get value of SAMPLE_NUM
     * 
     * @return value if loaded, Short.MIN_VALUE otherwise
     */
    public short getSampleNum() {
        return m_SampleNum;
    }

    /**
     * Get value of REC_ID
     * 
     * @return value if loaded, Integer.MIN_VALUE otherwise
     */
    public int getRecId() {
        return m_RecId;
    }

    /**
     * Get value of TOTAL_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getTotalIo() {
        // After clear() this returns Double.MIN_VALUE (4.9E-324), which is positive. A caller
        // checking whether the value was loaded must compare with Double.MIN_VALUE itself, not
        // with zero or a negative bound.
        return m_TotalIo;
    }

    /**
     * Get value of TOTAL_HIT_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getTotalHitIo() {
        return m_TotalHitIo;
    }

    /**
     * Get value of KBYTES_TRANSFERRED
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getKbytesTransferred() {
        return m_KbytesTransferred;
    }

    /**
     * Get value of IO_TIME
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getIoTime() {
        return m_IoTime;
    }

    /**
     * Get value of READ_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getReadIo() {
        return m_ReadIo;
    }

    /**
     * Get value of READ_HIT_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getReadHitIo() {
        return m_ReadHitIo;
    }

    /**
     * Get value of READ_IO_TIME
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getReadIoTime() {
        return m_ReadIoTime;
    }

    /**
     * Get value of READ_HIT_IO_TIME
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getReadHitIoTime() {
        return m_ReadHitIoTime;
    }

    /**
     * Get value of READ_SEQ_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getReadSeqIo() {
        return m_ReadSeqIo;
    }

    /**
     * Get value of READ_SEQ_HIT_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getReadSeqHitIo() {
        return m_ReadSeqHitIo;
    }

    /**
     * Get value of KBYTES_READ
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getKbytesRead() {
        return m_KbytesRead;
    }

    /**
     * Get value of WRITE_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getWriteIo() {
        return m_WriteIo;
    }

    /**
     * Get value of WRITE_HIT_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getWriteHitIo() {
        return m_WriteHitIo;
    }

    /**
     * Get value of WRITE_IO_TIME
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getWriteIoTime() {
        return m_WriteIoTime;
    }

    /**
     * Get value of WRITE_HIT_IO_TIME
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getWriteHitIoTime() {
        return m_WriteHitIoTime;
    }

    /**
     * Get value of WRITE_SEQ_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getWriteSeqIo() {
        return m_WriteSeqIo;
    }

    /**
     * Get value of WRITE_SEQ_HIT_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getWriteSeqHitIo() {
        return m_WriteSeqHitIo;
    }

    /**
     * Get value of KBYTES_WRITTEN
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getKbytesWritten() {
        return m_KbytesWritten;
    }

    /**
     * Get value of READ_NRM_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getReadNrmIo() {
        return m_ReadNrmIo;
    }

    /**
     * Get value of READ_NRM_HIT_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getReadNrmHitIo() {
        return m_ReadNrmHitIo;
    }

    /**
     * Get value of WRITE_NRM_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getWriteNrmIo() {
        return m_WriteNrmIo;
    }

    /**
     * Get value of WRITE_NRM_HIT_IO
     * 
     * @return value if loaded, Double.MIN_VALUE otherwise
     */
    public double getWriteNrmHitIo() {
        return m_WriteNrmHitIo;
    }

    // Set functions

    /**
     * Set value of TIME_ID
     * 
     * @param TimeId
     *                int
     */
    public void setTimeId(int TimeId) {
        // No range check is done, so passing Integer.MIN_VALUE makes the column look unloaded to
        // any code that tests for the sentinel.
        this.m_TimeId = TimeId;
    }

    /**
     * Set value of SNAPSHOT_ID
     * 
     * @param SnapshotId
     *                int
     */
    public void setSnapshotId(int SnapshotId) {
        this.m_SnapshotId = SnapshotId;
    }

    /**
     * Set value of ELEMENT_ID
     * 
     * @param ElementId
     *                int
     */
    public void setElementId(int ElementId) {
        this.m_ElementId = ElementId;
    }

    /**
     * Set value of INTERVAL_LEN
     * 
     * @param IntervalLen
     *                int
     */
    public void setIntervalLen(int IntervalLen) {
        this.m_IntervalLen = IntervalLen;
    }

    /**
     * Set value of ZONE
     * 
     * @param Zone
     *                short
     */
    public void setZone(short Zone) {
        // Passing -32768 is accepted but cannot be told apart from the cleared state.
        this.m_Zone = Zone;
    }

    /**
     * Set value of SAMPLE_TIME
     * 
     * @param SampleTime
     *                short
     */
    public void setSampleTime(short SampleTime) {
        this.m_SampleTime = SampleTime;
    }

    /**
     * Set value of SAMPLE_NUM
     * 
     * @param SampleNum
     *                short
     */
    public void setSampleNum(short SampleNum) {
        this.m_SampleNum = SampleNum;
    }

    /**
     * Set value of REC_ID
     * 
     * @param RecId
     *                int
     */
    public void setRecId(int RecId) {
        this.m_RecId = RecId;
    }

    /**
     * Set value of TOTAL_IO
     * 
     * @param TotalIo
     *                double
     */
    public void setTotalIo(double TotalIo) {
        // Passing Double.MIN_VALUE is accepted but cannot be told apart from the cleared state.
        this.m_TotalIo = TotalIo;
    }

    /**
     * Set value of TOTAL_HIT_IO
     * 
     * @param TotalHitIo
     *                double
     */
    public void setTotalHitIo(double TotalHitIo) {
        this.m_TotalHitIo = TotalHitIo;
    }

    /**
     * Set value of KBYTES_TRANSFERRED
     * 
     * @param KbytesTransferred
     *                double
     */
    public void setKbytesTransferred(double KbytesTransferred) {
        this.m_KbytesTransferred = KbytesTransferred;
    }

    /**
     * Set value of IO_TIME
     * 
     * @param IoTime
     *                double
     */
    public void setIoTime(double IoTime) {
        this.m_IoTime = IoTime;
    }

    /**
     * Set value of READ_IO
     * 
     * @param ReadIo
     *                double
     */
    public void setReadIo(double ReadIo) {
        this.m_ReadIo = ReadIo;
    }

    /**
     * Set value of READ_HIT_IO
     * 
     * @param ReadHitIo
     *                double
     */
    public void setReadHitIo(double ReadHitIo) {
        this.m_ReadHitIo = ReadHitIo;
    }

    /**
     * Set value of READ_IO_TIME
     * 
     * @param ReadIoTime
     *                double
     */
    public void setReadIoTime(double ReadIoTime) {
        this.m_ReadIoTime = ReadIoTime;
    }

    /**
     * Set value of READ_HIT_IO_TIME
     * 
     * @param ReadHitIoTime
     *                double
     */
    public void setReadHitIoTime(double ReadHitIoTime) {
        this.m_ReadHitIoTime = ReadHitIoTime;
    }

    /**
     * Set value of READ_SEQ_IO
     * 
     * @param ReadSeqIo
     *                double
     */
    public void setReadSeqIo(double ReadSeqIo) {
        this.m_ReadSeqIo = ReadSeqIo;
    }

    /**
     * Set value of READ_SEQ_HIT_IO
     * 
     * @param ReadSeqHitIo
     *                double
     */
    public void setReadSeqHitIo(double ReadSeqHitIo) {
        this.m_ReadSeqHitIo = ReadSeqHitIo;
    }

    /**
     * Set value of KBYTES_READ
     * 
     * @param KbytesRead
     *                double
     */
    public void setKbytesRead(double KbytesRead) {
        this.m_KbytesRead = KbytesRead;
    }

    /**
     * Set value of WRITE_IO
     * 
     * @param WriteIo
     *                double
     */
    public void setWriteIo(double WriteIo) {
        this.m_WriteIo = WriteIo;
    }

    /**
     * Set value of WRITE_HIT_IO
     * 
     * @param WriteHitIo
     *                double
     */
    public void setWriteHitIo(double WriteHitIo) {
        this.m_WriteHitIo = WriteHitIo;
    }

    /**
     * Set value of WRITE_IO_TIME
     * 
     * @param WriteIoTime
     *                double
     */
    public void setWriteIoTime(double WriteIoTime) {
        this.m_WriteIoTime = WriteIoTime;
    }

    /**
     * Set value of WRITE_HIT_IO_TIME
     * 
     * @param WriteHitIoTime
     *                double
     */
    public void setWriteHitIoTime(double WriteHitIoTime) {
        this.m_WriteHitIoTime = WriteHitIoTime;
    }

    /**
     * Set value of WRITE_SEQ_IO
     * 
     * @param WriteSeqIo
     *                double
     */
    public void setWriteSeqIo(double WriteSeqIo) {
        this.m_WriteSeqIo = WriteSeqIo;
    }

    /**
     * Set value of WRITE_SEQ_HIT_IO
     * 
     * @param WriteSeqHitIo
     *                double
     */
    public void setWriteSeqHitIo(double WriteSeqHitIo) {
        this.m_WriteSeqHitIo = WriteSeqHitIo;
    }

    /**
     * Set value of KBYTES_WRITTEN
     * 
     * @param KbytesWritten
     *                double
     */
    public void setKbytesWritten(double KbytesWritten) {
        this.m_KbytesWritten = KbytesWritten;
    }

    /**
     * Set value of READ_NRM_IO
     * 
     * @param ReadNrmIo
     *                double
     */
    public void setReadNrmIo(double ReadNrmIo) {
        this.m_ReadNrmIo = ReadNrmIo;
    }

    /**
     * Set value of READ_NRM_HIT_IO
     * 
     * @param ReadNrmHitIo
     *                double
     */
    public void setReadNrmHitIo(double ReadNrmHitIo) {
        this.m_ReadNrmHitIo = ReadNrmHitIo;
    }

    /**
     * Set value of WRITE_NRM_IO
     * 
     * @param WriteNrmIo
     *                double
     */
    public void setWriteNrmIo(double WriteNrmIo) {
        this.m_WriteNrmIo = WriteNrmIo;
    }

    /**
     * Set value of WRITE_NRM_HIT_IO
     * 
     * @param WriteNrmHitIo
     *                double
     */
    public void setWriteNrmHitIo(double WriteNrmHitIo) {
        this.m_WriteNrmHitIo = WriteNrmHitIo;
    }

    /**
     * Get the string representation of attributes in TPrfTSmisSystemTable
     * 
     * @return A string containing string representation of attributes loaded from database. Every
     *         column takes a line.
     */
    @Override
    public String toString() {
        // Lines follow the field declaration order, one "NAME:" line per column, each ending with
        // a newline. Unloaded columns print their raw sentinel, for example -2147483648, -32768 or
        // 4.9E-324, and fields never cleared print 0 or 0.0.
        StringBuffer output = new StringBuffer();
        output.append("TIME_ID:\t\t").append(getTimeId()).append("\n");
        output.append("SNAPSHOT_ID:\t\t").append(getSnapshotId()).append("\n");
        output.append("ELEMENT_ID:\t\t").append(getElementId()).append("\n");
        output.append("INTERVAL_LEN:\t\t").append(getIntervalLen()).append("\n");
        output.append("ZONE:\t\t").append(getZone()).append("\n");
        output.append("SAMPLE_TIME:\t\t").append(getSampleTime()).append("\n");
        output.append("SAMPLE_NUM:\t\t").append(getSampleNum()).append("\n");
        output.append("REC_ID:\t\t").append(getRecId()).append("\n");
        output.append("TOTAL_IO:\t\t").append(getTotalIo()).append("\n");
        output.append("TOTAL_HIT_IO:\t\t").append(getTotalHitIo()).append("\n");
        // Every label uses two tabs whatever its length, so long names such as KBYTES_TRANSFERRED
        // push their values out of line with the others.
        output.append("KBYTES_TRANSFERRED:\t\t").append(getKbytesTransferred()).append("\n");
        output.append("IO_TIME:\t\t").append(getIoTime()).append("\n");
        output.append("READ_IO:\t\t").append(getReadIo()).append("\n");
        output.append("READ_HIT_IO:\t\t").append(getReadHitIo()).append("\n");
        output.append("READ_IO_TIME:\t\t").append(getReadIoTime()).append("\n");
        output.append("READ_HIT_IO_TIME:\t\t").append(getReadHitIoTime()).append("\n");
        output.append("READ_SEQ_IO:\t\t").append(getReadSeqIo()).append("\n");
        output.append("READ_SEQ_HIT_IO:\t\t").append(getReadSeqHitIo()).append("\n");
        output.append("KBYTES_READ:\t\t").append(getKbytesRead()).append("\n");
        output.append("WRITE_IO:\t\t").append(getWriteIo()).append("\n");
        output.append("WRITE_HIT_IO:\t\t").append(getWriteHitIo()).append("\n");
        output.append("WRITE_IO_TIME:\t\t").append(getWriteIoTime()).append("\n");
        output.append("WRITE_HIT_IO_TIME:\t\t").append(getWriteHitIoTime()).append("\n");
        output.append("WRITE_SEQ_IO:\t\t").append(getWriteSeqIo()).append("\n");
        output.append("WRITE_SEQ_HIT_IO:\t\t").append(getWriteSeqHitIo()).append("\n");
        output.append("KBYTES_WRITTEN:\t\t").append(getKbytesWritten()).append("\n");
        output.append("READ_NRM_IO:\t\t").append(getReadNrmIo()).append("\n");
        output.append("READ_NRM_HIT_IO:\t\t").append(getReadNrmHitIo()).append("\n");
        output.append("WRITE_NRM_IO:\t\t").append(getWriteNrmIo()).append("\n");
        output.append("WRITE_NRM_HIT_IO:\t\t").append(getWriteNrmHitIo()).append("\n");

        return output.toString();
    }

    /**
     * Clear database table attributes. Initialize the variables to '-32768', Integer.MIN_VALUE or
     * Double.MIN_VALUE.
     */
    public void clear() {
        // Every column field must be reset here. A field left out keeps its previous row's value
        // after clear(), and the object would then mix data from two rows.
        this.m_TimeId = Integer.MIN_VALUE;
        this.m_SnapshotId = Integer.MIN_VALUE;
        this.m_ElementId = Integer.MIN_VALUE;
        this.m_IntervalLen = Integer.MIN_VALUE;
        // -32768 is the same value as Short.MIN_VALUE, so the short getters' documented sentinel
        // holds.
        this.m_Zone = -32768;
        this.m_SampleTime = -32768;
        this.m_SampleNum = -32768;
        this.m_RecId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is positive, so the double fields use a different sentinel convention
        // from the int and short fields, which use the most negative value of their type.
        this.m_TotalIo = Double.MIN_VALUE;
        this.m_TotalHitIo = Double.MIN_VALUE;
        this.m_KbytesTransferred = Double.MIN_VALUE;
        this.m_IoTime = Double.MIN_VALUE;
        this.m_ReadIo = Double.MIN_VALUE;
        this.m_ReadHitIo = Double.MIN_VALUE;
        this.m_ReadIoTime = Double.MIN_VALUE;
        this.m_ReadHitIoTime = Double.MIN_VALUE;
        this.m_ReadSeqIo = Double.MIN_VALUE;
        this.m_ReadSeqHitIo = Double.MIN_VALUE;
        this.m_KbytesRead = Double.MIN_VALUE;
        this.m_WriteIo = Double.MIN_VALUE;
        this.m_WriteHitIo = Double.MIN_VALUE;
        this.m_WriteIoTime = Double.MIN_VALUE;
        this.m_WriteHitIoTime = Double.MIN_VALUE;
        this.m_WriteSeqIo = Double.MIN_VALUE;
        this.m_WriteSeqHitIo = Double.MIN_VALUE;
        this.m_KbytesWritten = Double.MIN_VALUE;
        this.m_ReadNrmIo = Double.MIN_VALUE;
        this.m_ReadNrmHitIo = Double.MIN_VALUE;
        this.m_WriteNrmIo = Double.MIN_VALUE;
        this.m_WriteNrmHitIo = Double.MIN_VALUE;
    }

    /**
     * Get database table name
     * 
     * @return Database table name
     */
    public static String getTablename() {
        // Returns the same constant used as the table name in every ColumnInfo built by the static
        // block.
        return TABLE_NM;
    }

    /**
     * Retrieve specified column's information.
     * 
     * @param colName
     *                Column name
     * @return Information of indicated column.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for a name that is not a column of this table. Hashtable also throws
        // NullPointerException when colName is null. The ColumnInfo returned is the shared
        // instance, so changing it changes the description for every user of this class.
        return m_colList.get(colName);
    }

    /**
     * Get the columns of this table.
     * 
     * @return A copy of the column information, keyed by column name.
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        // Hashtable.clone is shallow, so callers may add or remove entries freely, but the
        // ColumnInfo objects inside are still the shared ones and edits to them are visible
        // through getColumnInfo. The unchecked cast is needed because clone() is declared to
        // return Object.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
