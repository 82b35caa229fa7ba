package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/** This class represents a T_PRF_T_SMIS_CONTROLLER database table.
 *
 */
abstract public class TPrfTSmisControllerTable extends DBTable {
    /**
     * Used both as the table name stored in every ColumnInfo and as the value returned by
     * getTablename. Renaming the table here updates both places at once.
     */
    protected static final String TABLE_NM = "T_PRF_T_SMIS_CONTROLLER";


    /**
     * Holds one ColumnInfo per column and is shared by every instance and subclass. It is filled
     * once by the static block below and is never written to afterwards in this class. The keys
     * are the column-name constants, so getColumnInfo(TIME_ID) and getColumnInfo("TIME_ID") find
     * the same entry.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * These nine fields form the key and timing part of a row. They are int or short to match the
     * INTEGER and SMALLINT entries registered in the static block.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId;

    /**
     * These counters and times are all double to match the DOUBLE entries in the static block.
     */
    protected double m_TotalIo;
    protected double m_TotalHitIo;
    protected double m_KbytesTransferred;
    protected double m_IoTime;
    protected double m_ReadIo;
    protected double m_ReadHitIo;
    protected double m_ReadIoTime;
    protected double m_ReadHitIoTime;
    protected double m_ReadSeqIo;
    protected double m_ReadSeqHitIo;
    protected double m_KbytesRead;
    protected double m_WriteIo;
    protected double m_WriteHitIo;
    protected double m_WriteIoTime;
    protected double m_WriteHitIoTime;
    protected double m_WriteSeqIo;
    protected double m_WriteSeqHitIo;
    protected double m_KbytesWritten;
    protected double m_IdleTime;
    protected double m_ReadNrmIo;
    protected double m_ReadNrmHitIo;
    protected double m_WriteNrmIo;
    protected double m_WriteNrmHitIo;

    // all possible columns
    public final static String TIME_ID = "TIME_ID";
    public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
    public final static String DEV_ID = "DEV_ID";
    public final static String ELEMENT_ID = "ELEMENT_ID";
    public final static String INTERVAL_LEN = "INTERVAL_LEN";
    public final static String ZONE = "ZONE";
    public final static String SAMPLE_TIME = "SAMPLE_TIME";
    public final static String SAMPLE_NUM = "SAMPLE_NUM";
    public final static String REC_ID = "REC_ID";
    public final static String TOTAL_IO = "TOTAL_IO";
    public final static String TOTAL_HIT_IO = "TOTAL_HIT_IO";
    public final static String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
    public final static String IO_TIME = "IO_TIME";
    public final static String READ_IO = "READ_IO";
    public final static String READ_HIT_IO = "READ_HIT_IO";
    public final static String READ_IO_TIME = "READ_IO_TIME";
    public final static String READ_HIT_IO_TIME = "READ_HIT_IO_TIME";
    public final static String READ_SEQ_IO = "READ_SEQ_IO";
    public final static String READ_SEQ_HIT_IO = "READ_SEQ_HIT_IO";
    public final static String KBYTES_READ = "KBYTES_READ";
    public final static String WRITE_IO = "WRITE_IO";
    public final static String WRITE_HIT_IO = "WRITE_HIT_IO";
    public final static String WRITE_IO_TIME = "WRITE_IO_TIME";
    public final static String WRITE_HIT_IO_TIME = "WRITE_HIT_IO_TIME";
    public final static String WRITE_SEQ_IO = "WRITE_SEQ_IO";
    public final static String WRITE_SEQ_HIT_IO = "WRITE_SEQ_HIT_IO";
    public final static String KBYTES_WRITTEN = "KBYTES_WRITTEN";
    public final static String IDLE_TIME = "IDLE_TIME";
    public final static String READ_NRM_IO = "READ_NRM_IO";
    public final static String READ_NRM_HIT_IO = "READ_NRM_HIT_IO";
    public final static String WRITE_NRM_IO = "WRITE_NRM_IO";
    public final static String WRITE_NRM_HIT_IO = "WRITE_NRM_HIT_IO";
    

   // initialize the m_colList variable
    
    static {
        // A fresh ColumnInfo is created before each put. Reusing one object would leave every key
        // pointing at the same instance, which would end up holding only the last name and type
        // set.
        ColumnInfo colInfo;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // The SQL type recorded here must match the Java type of the field it maps to: INTEGER for
        // int, SMALLINT for short and DOUBLE for double. Changing a field's type without changing
        // its entry here would make the metadata disagree with the stored value.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);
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
        // SMALLINT pairs with the short fields m_Zone, m_SampleTime and m_SampleNum. Their values
        // must therefore fit from -32768 to 32767.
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

        // Every column from here to the end of the block is DOUBLE, matching the double counters
        // and times declared above.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(TOTAL_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_HIT_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(TOTAL_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_TRANSFERRED);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(KBYTES_TRANSFERRED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IO_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(IO_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_HIT_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_IO_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_HIT_IO_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_HIT_IO_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_SEQ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_SEQ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_SEQ_HIT_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_SEQ_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_READ);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(KBYTES_READ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_HIT_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_IO_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_HIT_IO_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_HIT_IO_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_SEQ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_SEQ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_SEQ_HIT_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_SEQ_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_WRITTEN);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(KBYTES_WRITTEN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IDLE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(IDLE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_NRM_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_NRM_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_NRM_HIT_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_NRM_HIT_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_NRM_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_NRM_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_NRM_HIT_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_NRM_HIT_IO, colInfo);

    }

    
    /**
     * Gets the value of TimeId.
     * @return TimeId
     */
    public int getTimeId() {
        return m_TimeId;
    }

    /**
     * Gets the value of SnapshotId.
     * @return SnapshotId
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }

    /**
     * Gets the value of DevId.
     * @return DevId
     */
    public int getDevId() {
        return m_DevId;
    }

    /**
     * Gets the value of ElementId.
     * @return ElementId
     */
    public int getElementId() {
        return m_ElementId;
    }

    /**
     * Gets the value of IntervalLen.
     * @return IntervalLen
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * Gets the value of Zone.
     * @return Zone
     */
    public short getZone() {
        return m_Zone;
    }

    /**
     * Gets the value of SampleTime.
     * @return SampleTime
     */
    public short getSampleTime() {
        return m_SampleTime;
    }

    /**
     * Gets the value of SampleNum.
     * @return SampleNum
     */
    public short getSampleNum() {
        return m_SampleNum;
    }

    /**
     * Gets the value of RecId.
     * @return RecId
     */
    public int getRecId() {
        return m_RecId;
    }

    /**
     * Gets the value of TotalIo.
     * @return TotalIo
     */
    public double getTotalIo() {
        return m_TotalIo;
    }

    /**
     * Gets the value of TotalHitIo.
     * @return TotalHitIo
     */
    public double getTotalHitIo() {
        return m_TotalHitIo;
    }

    /**
     * Gets the value of KbytesTransferred.
     * @return KbytesTransferred
     */
    public double getKbytesTransferred() {
        return m_KbytesTransferred;
    }

    /**
     * Gets the value of IoTime.
     * @return IoTime
     */
    public double getIoTime() {
        return m_IoTime;
    }

    /**
     * Gets the value of ReadIo.
     * @return ReadIo
     */
    public double getReadIo() {
        return m_ReadIo;
    }

    /**
     * Gets the value of ReadHitIo.
     * @return ReadHitIo
     */
    public double getReadHitIo() {
        return m_ReadHitIo;
    }

    /**
     * Gets the value of ReadIoTime.
     * @return ReadIoTime
     */
    public double getReadIoTime() {
        return m_ReadIoTime;
    }

    /**
     * Gets the value of ReadHitIoTime.
     * @return ReadHitIoTime
     */
    public double getReadHitIoTime() {
        return m_ReadHitIoTime;
    }

    /**
     * Gets the value of ReadSeqIo.
     * @return ReadSeqIo
     */
    public double getReadSeqIo() {
        return m_ReadSeqIo;
    }

    /**
     * Gets the value of ReadSeqHitIo.
     * @return ReadSeqHitIo
     */
    public double getReadSeqHitIo() {
        return m_ReadSeqHitIo;
    }

    /**
     * Gets the value of KbytesRead.
     * @return KbytesRead
     */
    public double getKbytesRead() {
        return m_KbytesRead;
    }

    /**
     * Gets the value of WriteIo.
     * @return WriteIo
     */
    public double getWriteIo() {
        return m_WriteIo;
    }

    /**
     * Gets the value of WriteHitIo.
     * @return WriteHitIo
     */
    public double getWriteHitIo() {
        return m_WriteHitIo;
    }

    /**
     * Gets the value of WriteIoTime.
     * @return WriteIoTime
     */
    public double getWriteIoTime() {
        return m_WriteIoTime;
    }

    /**
     * Gets the value of WriteHitIoTime.
     * @return WriteHitIoTime
     */
    public double getWriteHitIoTime() {
        return m_WriteHitIoTime;
    }

    /**
     * Gets the value of WriteSeqIo.
     * @return WriteSeqIo
     */
    public double getWriteSeqIo() {
        return m_WriteSeqIo;
    }

    /**
     * Gets the value of WriteSeqHitIo.
     * @return WriteSeqHitIo
     */
    public double getWriteSeqHitIo() {
        return m_WriteSeqHitIo;
    }

    /**
     * Gets the value of KbytesWritten.
     * @return KbytesWritten
     */
    public double getKbytesWritten() {
        return m_KbytesWritten;
    }

    /**
     * Gets the value of IdleTime.
     * @return IdleTime
     */
    public double getIdleTime() {
        return m_IdleTime;
    }

    /**
     * Gets the value of ReadNrmIo.
     * @return ReadNrmIo
     */
    public double getReadNrmIo() {
        return m_ReadNrmIo;
    }

    /**
     * Gets the value of ReadNrmHitIo.
     * @return ReadNrmHitIo
     */
    public double getReadNrmHitIo() {
        return m_ReadNrmHitIo;
    }

    /**
     * Gets the value of WriteNrmIo.
     * @return WriteNrmIo
     */
    public double getWriteNrmIo() {
        return m_WriteNrmIo;
    }

    /**
     * Gets the value of WriteNrmHitIo.
     * @return WriteNrmHitIo
     */
    public double getWriteNrmHitIo() {
        return m_WriteNrmHitIo;
    }


    /**
     * Sets the value of TimeId.
     * @param TimeId - the value to set.
     */
    public void setTimeId(int TimeId) {
        m_TimeId = TimeId;
    }

    /**
     * Sets the value of SnapshotId.
     * @param SnapshotId - the value to set.
     */
    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    /**
     * Sets the value of DevId.
     * @param DevId - the value to set.
     */
    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    /**
     * Sets the value of ElementId.
     * @param ElementId - the value to set.
     */
    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    /**
     * Sets the value of IntervalLen.
     * @param IntervalLen - the value to set.
     */
    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    /**
     * Sets the value of Zone.
     * @param Zone - the value to set.
     */
    public void setZone(short Zone) {
        m_Zone = Zone;
    }

    /**
     * Sets the value of SampleTime.
     * @param SampleTime - the value to set.
     */
    public void setSampleTime(short SampleTime) {
        m_SampleTime = SampleTime;
    }

    /**
     * Sets the value of SampleNum.
     * @param SampleNum - the value to set.
     */
    public void setSampleNum(short SampleNum) {
        m_SampleNum = SampleNum;
    }

    /**
     * Sets the value of RecId.
     * @param RecId - the value to set.
     */
    public void setRecId(int RecId) {
        m_RecId = RecId;
    }

    /**
     * Sets the value of TotalIo.
     * @param TotalIo - the value to set.
     */
    public void setTotalIo(double TotalIo) {
        m_TotalIo = TotalIo;
    }

    /**
     * Sets the value of TotalHitIo.
     * @param TotalHitIo - the value to set.
     */
    public void setTotalHitIo(double TotalHitIo) {
        m_TotalHitIo = TotalHitIo;
    }

    /**
     * Sets the value of KbytesTransferred.
     * @param KbytesTransferred - the value to set.
     */
    public void setKbytesTransferred(double KbytesTransferred) {
        m_KbytesTransferred = KbytesTransferred;
    }

    /**
     * Sets the value of IoTime.
     * @param IoTime - the value to set.
     */
    public void setIoTime(double IoTime) {
        m_IoTime = IoTime;
    }

    /**
     * Sets the value of ReadIo.
     * @param ReadIo - the value to set.
     */
    public void setReadIo(double ReadIo) {
        m_ReadIo = ReadIo;
    }

    /**
     * Sets the value of ReadHitIo.
     * @param ReadHitIo - the value to set.
     */
    public void setReadHitIo(double ReadHitIo) {
        m_ReadHitIo = ReadHitIo;
    }

    /**
     * Sets the value of ReadIoTime.
     * @param ReadIoTime - the value to set.
     */
    public void setReadIoTime(double ReadIoTime) {
        m_ReadIoTime = ReadIoTime;
    }

    /**
     * Sets the value of ReadHitIoTime.
     * @param ReadHitIoTime - the value to set.
     */
    public void setReadHitIoTime(double ReadHitIoTime) {
        m_ReadHitIoTime = ReadHitIoTime;
    }

    /**
     * Sets the value of ReadSeqIo.
     * @param ReadSeqIo - the value to set.
     */
    public void setReadSeqIo(double ReadSeqIo) {
        m_ReadSeqIo = ReadSeqIo;
    }

    /**
     * Sets the value of ReadSeqHitIo.
     * @param ReadSeqHitIo - the value to set.
     */
    public void setReadSeqHitIo(double ReadSeqHitIo) {
        m_ReadSeqHitIo = ReadSeqHitIo;
    }

    /**
     * Sets the value of KbytesRead.
     * @param KbytesRead - the value to set.
     */
    public void setKbytesRead(double KbytesRead) {
        m_KbytesRead = KbytesRead;
    }

    /**
     * Sets the value of WriteIo.
     * @param WriteIo - the value to set.
     */
    public void setWriteIo(double WriteIo) {
        m_WriteIo = WriteIo;
    }

    /**
     * Sets the value of WriteHitIo.
     * @param WriteHitIo - the value to set.
     */
    public void setWriteHitIo(double WriteHitIo) {
        m_WriteHitIo = WriteHitIo;
    }

    /**
     * Sets the value of WriteIoTime.
     * @param WriteIoTime - the value to set.
     */
    public void setWriteIoTime(double WriteIoTime) {
        m_WriteIoTime = WriteIoTime;
    }

    /**
     * Sets the value of WriteHitIoTime.
     * @param WriteHitIoTime - the value to set.
     */
    public void setWriteHitIoTime(double WriteHitIoTime) {
        m_WriteHitIoTime = WriteHitIoTime;
    }

    /**
     * Sets the value of WriteSeqIo.
     * @param WriteSeqIo - the value to set.
     */
    public void setWriteSeqIo(double WriteSeqIo) {
        m_WriteSeqIo = WriteSeqIo;
    }

    /**
     * Sets the value of WriteSeqHitIo.
     * @param WriteSeqHitIo - the value to set.
     */
    public void setWriteSeqHitIo(double WriteSeqHitIo) {
        m_WriteSeqHitIo = WriteSeqHitIo;
    }

    /**
     * Sets the value of KbytesWritten.
     * @param KbytesWritten - the value to set.
     */
    public void setKbytesWritten(double KbytesWritten) {
        m_KbytesWritten = KbytesWritten;
    }

    /**
     * Sets the value of IdleTime.
     * @param IdleTime - the value to set.
     */
    public void setIdleTime(double IdleTime) {
        m_IdleTime = IdleTime;
    }

    /**
     * Sets the value of ReadNrmIo.
     * @param ReadNrmIo - the value to set.
     */
    public void setReadNrmIo(double ReadNrmIo) {
        m_ReadNrmIo = ReadNrmIo;
    }

    /**
     * Sets the value of ReadNrmHitIo.
     * @param ReadNrmHitIo - the value to set.
     */
    public void setReadNrmHitIo(double ReadNrmHitIo) {
        m_ReadNrmHitIo = ReadNrmHitIo;
    }

    /**
     * Sets the value of WriteNrmIo.
     * @param WriteNrmIo - the value to set.
     */
    public void setWriteNrmIo(double WriteNrmIo) {
        m_WriteNrmIo = WriteNrmIo;
    }

    /**
     * Sets the value of WriteNrmHitIo.
     * @param WriteNrmHitIo - the value to set.
     */
    public void setWriteNrmHitIo(double WriteNrmHitIo) {
        m_WriteNrmHitIo = WriteNrmHitIo;
    }


	/**
	 * Writes one line per column in declaration order, each as the column name, a colon, two tabs,
	 * the value and a newline. After clear() the ZONE line reads "ZONE:\t\t-32768\n", and a
	 * cleared double prints as "4.9E-324". The short values are appended as plain numbers.
	 */
	public String toString() {
		// StringBuffer is synchronized. Nothing here is shared between threads, so StringBuilder
		// would produce the same text.
		StringBuffer output = new StringBuffer();

		output.append("TIME_ID:\t\t");
		output.append(this.getTimeId());
		output.append("\n");

		output.append("SNAPSHOT_ID:\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");

		output.append("DEV_ID:\t\t");
		output.append(this.getDevId());
		output.append("\n");

		output.append("ELEMENT_ID:\t\t");
		output.append(this.getElementId());
		output.append("\n");

		output.append("INTERVAL_LEN:\t\t");
		output.append(this.getIntervalLen());
		output.append("\n");

		output.append("ZONE:\t\t");
		output.append(this.getZone());
		output.append("\n");

		output.append("SAMPLE_TIME:\t\t");
		output.append(this.getSampleTime());
		output.append("\n");

		output.append("SAMPLE_NUM:\t\t");
		output.append(this.getSampleNum());
		output.append("\n");

		output.append("REC_ID:\t\t");
		output.append(this.getRecId());
		output.append("\n");

		output.append("TOTAL_IO:\t\t");
		output.append(this.getTotalIo());
		output.append("\n");

		output.append("TOTAL_HIT_IO:\t\t");
		output.append(this.getTotalHitIo());
		output.append("\n");

		output.append("KBYTES_TRANSFERRED:\t\t");
		output.append(this.getKbytesTransferred());
		output.append("\n");

		output.append("IO_TIME:\t\t");
		output.append(this.getIoTime());
		output.append("\n");

		output.append("READ_IO:\t\t");
		output.append(this.getReadIo());
		output.append("\n");

		output.append("READ_HIT_IO:\t\t");
		output.append(this.getReadHitIo());
		output.append("\n");

		output.append("READ_IO_TIME:\t\t");
		output.append(this.getReadIoTime());
		output.append("\n");

		output.append("READ_HIT_IO_TIME:\t\t");
		output.append(this.getReadHitIoTime());
		output.append("\n");

		output.append("READ_SEQ_IO:\t\t");
		output.append(this.getReadSeqIo());
		output.append("\n");

		output.append("READ_SEQ_HIT_IO:\t\t");
		output.append(this.getReadSeqHitIo());
		output.append("\n");

		output.append("KBYTES_READ:\t\t");
		output.append(this.getKbytesRead());
		output.append("\n");

		output.append("WRITE_IO:\t\t");
		output.append(this.getWriteIo());
		output.append("\n");

		output.append("WRITE_HIT_IO:\t\t");
		output.append(this.getWriteHitIo());
		output.append("\n");

		output.append("WRITE_IO_TIME:\t\t");
		output.append(this.getWriteIoTime());
		output.append("\n");

		output.append("WRITE_HIT_IO_TIME:\t\t");
		output.append(this.getWriteHitIoTime());
		output.append("\n");

		output.append("WRITE_SEQ_IO:\t\t");
		output.append(this.getWriteSeqIo());
		output.append("\n");

		output.append("WRITE_SEQ_HIT_IO:\t\t");
		output.append(this.getWriteSeqHitIo());
		output.append("\n");

		output.append("KBYTES_WRITTEN:\t\t");
		output.append(this.getKbytesWritten());
		output.append("\n");

		output.append("IDLE_TIME:\t\t");
		output.append(this.getIdleTime());
		output.append("\n");

		output.append("READ_NRM_IO:\t\t");
		output.append(this.getReadNrmIo());
		output.append("\n");

		output.append("READ_NRM_HIT_IO:\t\t");
		output.append(this.getReadNrmHitIo());
		output.append("\n");

		output.append("WRITE_NRM_IO:\t\t");
		output.append(this.getWriteNrmIo());
		output.append("\n");

		output.append("WRITE_NRM_HIT_IO:\t\t");
		output.append(this.getWriteNrmHitIo());
		output.append("\n");

		return output.toString();
	}
	
	/**
	 * Resets every field to its type's MIN_VALUE constant rather than to zero. The int and short
	 * fields become the most negative value they can hold, for example -2147483648 for m_TimeId
	 * and -32768 for m_Zone. Double.MIN_VALUE is different: it is the smallest positive double,
	 * about 4.9E-324, so a cleared double field is slightly greater than zero, not negative. Code
	 * that tests whether a double was cleared must compare against Double.MIN_VALUE itself, not
	 * check for a value below zero. A newly built instance keeps Java's default of zero in every
	 * field until clear() is called.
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
		// From here on the sentinel is a positive number close to zero, unlike the negative int
		// and short sentinels above.
		m_TotalIo = Double.MIN_VALUE;
		m_TotalHitIo = Double.MIN_VALUE;
		m_KbytesTransferred = Double.MIN_VALUE;
		m_IoTime = Double.MIN_VALUE;
		m_ReadIo = Double.MIN_VALUE;
		m_ReadHitIo = Double.MIN_VALUE;
		m_ReadIoTime = Double.MIN_VALUE;
		m_ReadHitIoTime = Double.MIN_VALUE;
		m_ReadSeqIo = Double.MIN_VALUE;
		m_ReadSeqHitIo = Double.MIN_VALUE;
		m_KbytesRead = Double.MIN_VALUE;
		m_WriteIo = Double.MIN_VALUE;
		m_WriteHitIo = Double.MIN_VALUE;
		m_WriteIoTime = Double.MIN_VALUE;
		m_WriteHitIoTime = Double.MIN_VALUE;
		m_WriteSeqIo = Double.MIN_VALUE;
		m_WriteSeqHitIo = Double.MIN_VALUE;
		m_KbytesWritten = Double.MIN_VALUE;
		m_IdleTime = Double.MIN_VALUE;
		m_ReadNrmIo = Double.MIN_VALUE;
		m_ReadNrmHitIo = Double.MIN_VALUE;
		m_WriteNrmIo = Double.MIN_VALUE;
		m_WriteNrmHitIo = Double.MIN_VALUE;
    }

    /** Returns the tableName variable.
	 *
	 * @return String
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

    /** Returns the ColumnInfo structure for colName.
	 *
	 * @return ColumnInfo
	 */
    public static ColumnInfo getColumnInfo(String colName) {
	   // Returns null for a name that is not one of the column constants. Lookup is exact and
	   // case-sensitive, so "time_id" finds nothing. Hashtable does not accept a null key, so a
	   // null colName throws NullPointerException.
	   return m_colList.get(colName);
	}
	
    /** Returns the m_colList variable.
	 * @return Hashtable
	 */
    public static Hashtable<String, ColumnInfo> getColumns() {
	   // Hashtable.clone is a shallow copy. Callers may add or remove keys in the returned table
	   // without changing m_colList, but the ColumnInfo objects are shared. Changing a returned
	   // ColumnInfo changes what getColumnInfo hands to every other caller. The cast is unchecked
	   // because clone() is declared to return Object.
	   return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}

}
