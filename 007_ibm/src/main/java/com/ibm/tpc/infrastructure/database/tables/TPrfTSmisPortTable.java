/*
 * Represents one row of the T_PRF_T_SMIS_PORT table as typed fields, with a getter and a setter
 * for each column. A static initializer runs once per class load and builds a shared map from each
 * column-name constant to a ColumnInfo holding the table name, the column name and a
 * java.sql.Types code. Static accessors return one entry or a shallow copy of that map. Instances
 * are plain holders filled through setters. clear() resets every field to a sentinel, and
 * toString() prints each column name with its current value in a fixed order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so only subclasses can be instantiated. Every subclass shares the single static column
 * map and table name declared here.
 */
public abstract class TPrfTSmisPortTable extends DBTable {
	
	protected static final String TABLE_NM = "T_PRF_T_SMIS_PORT";
	
	/**
	 * Filled only by the static block below and keyed by the column-name constants. Hashtable
	 * keeps no key order, which is why toString() lists columns in its own hard-coded order rather
	 * than iterating this map.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	/**
	 * Field types follow the SQL types registered below: int for INTEGER, short for SMALLINT and
	 * double for DOUBLE. Until clear() is called, a new instance holds Java's default zeros.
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
	protected double m_TotalIo;
	protected double m_KbytesTransferred;
	protected double m_IoTime;
	protected double m_ReadIo;
	protected double m_ReadIoTime;
	protected double m_KbytesRead;
	protected double m_WriteIo;
	protected double m_WriteIoTime;
	protected double m_KbytesWritten;
	protected double m_IdleTime;

	/**
	 * Each constant serves as both the map key and the name stored in its ColumnInfo, so renaming
	 * one changes how the column is looked up and how it is described.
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
	public static final String TOTAL_IO = "TOTAL_IO";
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	public static final String IO_TIME = "IO_TIME";
	public static final String READ_IO = "READ_IO";
	public static final String READ_IO_TIME = "READ_IO_TIME";
	public static final String KBYTES_READ = "KBYTES_READ";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String WRITE_IO_TIME = "WRITE_IO_TIME";
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	public static final String IDLE_TIME = "IDLE_TIME";
	
	static {
		// Each column gets a fresh ColumnInfo. Reusing a single instance would leave every key
		// pointing at the same object, carrying only the last name and type that were set.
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
		// ZONE, SAMPLE_TIME and SAMPLE_NUM are the only SMALLINT columns, matching the short
		// fields. Values must therefore fit in -32768..32767.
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

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO);
		// Every column from TOTAL_IO onward is registered as DOUBLE, matching the double fields.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(TOTAL_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_TRANSFERRED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(KBYTES_TRANSFERRED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(IO_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_IO_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_READ);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(KBYTES_READ, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_IO_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_WRITTEN);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(KBYTES_WRITTEN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IDLE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(IDLE_TIME, colInfo);

	}

	/**
	 * Getters return the raw field. After clear() they return sentinel minimums rather than zero,
	 * so callers must check for those values to tell that a column was not set.
	 */
	public int getTimeId() {
		return m_TimeId;
	}

	public int getSnapshotId() {
		return m_SnapshotId;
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

	public double getTotalIo() {
		return m_TotalIo;
	}

	public double getKbytesTransferred() {
		return m_KbytesTransferred;
	}

	public double getIoTime() {
		return m_IoTime;
	}

	public double getReadIo() {
		return m_ReadIo;
	}

	public double getReadIoTime() {
		return m_ReadIoTime;
	}

	public double getKbytesRead() {
		return m_KbytesRead;
	}

	public double getWriteIo() {
		return m_WriteIo;
	}

	public double getWriteIoTime() {
		return m_WriteIoTime;
	}

	public double getKbytesWritten() {
		return m_KbytesWritten;
	}

	public double getIdleTime() {
		return m_IdleTime;
	}
	

	
	/**
	 * Setters store the value as given, with no range or consistency check against the other
	 * fields.
	 */
	public void setTimeId(int TimeId) {
		this.m_TimeId = TimeId;
	}

	public void setSnapshotId(int SnapshotId) {
		this.m_SnapshotId = SnapshotId;
	}

	public void setDevId(int DevId) {
		this.m_DevId = DevId;
	}

	public void setElementId(int ElementId) {
		this.m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen) {
		this.m_IntervalLen = IntervalLen;
	}

	/**
	 * Takes a short, so a caller holding an int must cast, and values outside the short range wrap
	 * silently.
	 */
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

	public void setTotalIo(double TotalIo) {
		this.m_TotalIo = TotalIo;
	}

	public void setKbytesTransferred(double KbytesTransferred) {
		this.m_KbytesTransferred = KbytesTransferred;
	}

	public void setIoTime(double IoTime) {
		this.m_IoTime = IoTime;
	}

	public void setReadIo(double ReadIo) {
		this.m_ReadIo = ReadIo;
	}

	public void setReadIoTime(double ReadIoTime) {
		this.m_ReadIoTime = ReadIoTime;
	}

	public void setKbytesRead(double KbytesRead) {
		this.m_KbytesRead = KbytesRead;
	}

	public void setWriteIo(double WriteIo) {
		this.m_WriteIo = WriteIo;
	}

	public void setWriteIoTime(double WriteIoTime) {
		this.m_WriteIoTime = WriteIoTime;
	}

	public void setKbytesWritten(double KbytesWritten) {
		this.m_KbytesWritten = KbytesWritten;
	}

	public void setIdleTime(double IdleTime) {
		this.m_IdleTime = IdleTime;
	}

	@Override
	public String toString() {
		// Builds one line per column in the form NAME, a colon, two tabs, the value, then a
		// newline. For example, TIME_ID 42 yields "TIME_ID:\t\t42\n". Sentinel values print
		// literally, so a cleared TIME_ID shows -2147483648.
		StringBuffer output = new StringBuffer();

		output.append(TIME_ID);
		output.append(":\t\t");
		output.append(this.getTimeId());
		output.append("\n");

		output.append(SNAPSHOT_ID);
		output.append(":\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");

		output.append(DEV_ID);
		output.append(":\t\t");
		output.append(this.getDevId());
		output.append("\n");

		output.append(ELEMENT_ID);
		output.append(":\t\t");
		output.append(this.getElementId());
		output.append("\n");

		output.append(INTERVAL_LEN);
		output.append(":\t\t");
		output.append(this.getIntervalLen());
		output.append("\n");

		output.append(ZONE);
		output.append(":\t\t");
		output.append(this.getZone());
		output.append("\n");

		output.append(SAMPLE_TIME);
		output.append(":\t\t");
		output.append(this.getSampleTime());
		output.append("\n");

		output.append(SAMPLE_NUM);
		output.append(":\t\t");
		output.append(this.getSampleNum());
		output.append("\n");

		output.append(REC_ID);
		output.append(":\t\t");
		output.append(this.getRecId());
		output.append("\n");

		output.append(TOTAL_IO);
		output.append(":\t\t");
		output.append(this.getTotalIo());
		output.append("\n");

		output.append(KBYTES_TRANSFERRED);
		output.append(":\t\t");
		output.append(this.getKbytesTransferred());
		output.append("\n");

		output.append(IO_TIME);
		output.append(":\t\t");
		output.append(this.getIoTime());
		output.append("\n");

		output.append(READ_IO);
		output.append(":\t\t");
		output.append(this.getReadIo());
		output.append("\n");

		output.append(READ_IO_TIME);
		output.append(":\t\t");
		output.append(this.getReadIoTime());
		output.append("\n");

		output.append(KBYTES_READ);
		output.append(":\t\t");
		output.append(this.getKbytesRead());
		output.append("\n");

		output.append(WRITE_IO);
		output.append(":\t\t");
		output.append(this.getWriteIo());
		output.append("\n");

		output.append(WRITE_IO_TIME);
		output.append(":\t\t");
		output.append(this.getWriteIoTime());
		output.append("\n");

		output.append(KBYTES_WRITTEN);
		output.append(":\t\t");
		output.append(this.getKbytesWritten());
		output.append("\n");

		output.append(IDLE_TIME);
		output.append(":\t\t");
		output.append(this.getIdleTime());
		output.append("\n");

		return output.toString();
	}			
	
	/**
	 * Marks every column as unset with its type's MIN_VALUE constant. Ints become -2147483648,
	 * shorts become -32768, and doubles become Double.MIN_VALUE.
	 */
	public void clear() {

		m_TimeId  = Integer.MIN_VALUE;
		m_SnapshotId  = Integer.MIN_VALUE;
		m_DevId  = Integer.MIN_VALUE;
		m_ElementId  = Integer.MIN_VALUE;
		m_IntervalLen  = Integer.MIN_VALUE;
		m_Zone  = Short.MIN_VALUE;
		m_SampleTime  = Short.MIN_VALUE;
		m_SampleNum  = Short.MIN_VALUE;
		m_RecId  = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, 4.9E-324, not a negative number. A
		// cleared double therefore compares greater than zero, and an unset check must test for
		// equality with Double.MIN_VALUE.
		m_TotalIo  = Double.MIN_VALUE;
		m_KbytesTransferred  = Double.MIN_VALUE;
		m_IoTime  = Double.MIN_VALUE;
		m_ReadIo  = Double.MIN_VALUE;
		m_ReadIoTime  = Double.MIN_VALUE;
		m_KbytesRead  = Double.MIN_VALUE;
		m_WriteIo  = Double.MIN_VALUE;
		m_WriteIoTime  = Double.MIN_VALUE;
		m_KbytesWritten  = Double.MIN_VALUE;
		m_IdleTime  = Double.MIN_VALUE;

	}

	/**
	 * Static, so callers can get the table name without an instance. It returns the same constant
	 * that every ColumnInfo in the map carries.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Returns null for any name that is not one of the constants above. Matching is exact and
	 * case-sensitive, and, as with any Hashtable, a null name throws NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return m_colList.get(colName);
	}

	/**
	 * Hashtable.clone() returns Object, hence the unchecked cast. The copy is shallow: adding or
	 * removing keys in the result leaves the shared map untouched, but changing a ColumnInfo
	 * inside it changes the entry that every caller and subclass sees.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}	
	
}
