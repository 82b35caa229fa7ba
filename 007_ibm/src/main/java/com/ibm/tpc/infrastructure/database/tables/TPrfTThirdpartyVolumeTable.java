/*
 * Holds one row of the T_PRF_T_THIRDPARTY_VOLUME table and the column metadata that describes it.
 * A static block fills a shared map from column name to ColumnInfo, giving each column its JDBC
 * type. Instance fields hold one row's values behind plain getters and setters. clear() fills them
 * with MIN_VALUE sentinels, and toString() prints them. The static accessors hand out copies of
 * the metadata rather than the shared map itself.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so callers work with a concrete subclass. This class supplies the column metadata and
 * the per-row field storage that such a subclass inherits.
 */
public abstract class TPrfTThirdpartyVolumeTable extends DBTable {
	/**
	 * The same table name is also written literally in the static block and in getTablename(), so
	 * renaming the table means changing all three places together.
	 */
	protected static final String TABLE_NM = "T_PRF_T_THIRDPARTY_VOLUME";

	/**
	 * Shared by every instance and filled only by the static block below. It is keyed by the exact
	 * upper-case column name, and String keys in a Hashtable match case-sensitively.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	static {
		// Builds 23 entries, one per column, and each entry records the table name, the column
		// name and a java.sql.Types code. The map key and the name set on the ColumnInfo are the
		// same string in every entry.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("TIME_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID",colInfo);
		// A fresh ColumnInfo is created before each put. Reusing the previous object would make
		// every key point at one instance, which would end up holding only the last column's name
		// and type.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DEV_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ELEMENT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INTERVAL_LEN",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		// ZONE, SAMPLE_TIME and SAMPLE_NUM are typed SMALLINT, matching the short fields m_Zone,
		// m_SampleTime and m_SampleNum.
		colInfo.setName("ZONE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ZONE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_NUM",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		// From READ_IO onward every column is typed DOUBLE and backed by a double field.
		colInfo.setName("READ_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_IO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_IO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("TOTAL_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("TOTAL_IO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("KBYTES_READ");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("KBYTES_READ",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("KBYTES_WRITTEN");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("KBYTES_WRITTEN",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("KBYTES_TRANSFERRED");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("KBYTES_TRANSFERRED",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("READ_RESPONSE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_RESPONSE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("WRITE_RESPONSE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_RESPONSE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("TOTAL_RESPONSE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("TOTAL_RESPONSE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("READ_HIT_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_HIT_IO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("WRITE_HIT_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_HIT_IO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("TOTAL_HIT_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("TOTAL_HIT_IO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("READ_TRANSFER");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_TRANSFER",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("WRITE_TRANSFER");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_TRANSFER",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_THIRDPARTY_VOLUME");
		colInfo.setName("TOTAL_TRANSFER");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("TOTAL_TRANSFER",colInfo);
	}

	/**
	 * One field per column, in the same order as the static block. Each Java type follows the
	 * declared JDBC type: INTEGER maps to int, SMALLINT to short and DOUBLE to double. Because the
	 * fields are primitives they can never be null, and a new instance holds 0 in each field until
	 * clear() or a setter runs.
	 */
	protected int m_TimeId;
	protected int m_SnapshotId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected double m_ReadIo;
	protected double m_WriteIo;
	protected double m_TotalIo;
	protected double m_KbytesRead;
	protected double m_KbytesWritten;
	protected double m_KbytesTransferred;
	protected double m_ReadResponse;
	protected double m_WriteResponse;
	protected double m_TotalResponse;
	protected double m_ReadHitIo;
	protected double m_WriteHitIo;
	protected double m_TotalHitIo;
	protected double m_ReadTransfer;
	protected double m_WriteTransfer;
	protected double m_TotalTransfer;
	/**
	 * These constants equal the map keys exactly. Passing them to getColumnInfo avoids the null
	 * result that a misspelled or lower-case name produces.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String TOTAL_IO = "TOTAL_IO";
	public static final String KBYTES_READ = "KBYTES_READ";
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	public static final String READ_RESPONSE = "READ_RESPONSE";
	public static final String WRITE_RESPONSE = "WRITE_RESPONSE";
	public static final String TOTAL_RESPONSE = "TOTAL_RESPONSE";
	public static final String READ_HIT_IO = "READ_HIT_IO";
	public static final String WRITE_HIT_IO = "WRITE_HIT_IO";
	public static final String TOTAL_HIT_IO = "TOTAL_HIT_IO";
	public static final String READ_TRANSFER = "READ_TRANSFER";
	public static final String WRITE_TRANSFER = "WRITE_TRANSFER";
	public static final String TOTAL_TRANSFER = "TOTAL_TRANSFER";

	/**
	 * Returns the stored value unchanged. After clear() that value is a sentinel, for example
	 * -2147483648 for the int columns, rather than a real measurement.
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

	/**
	 * The short getters return short, so callers doing arithmetic on them get int promotion.
	 */
	public short getZone() {
		return m_Zone;
	}

	public short getSampleTime() {
		return m_SampleTime;
	}

	public short getSampleNum() {
		return m_SampleNum;
	}

	/**
	 * The double getters return the stored value as is, including the Double.MIN_VALUE sentinel
	 * left by clear().
	 */
	public double getReadIo() {
		return m_ReadIo;
	}

	public double getWriteIo() {
		return m_WriteIo;
	}

	public double getTotalIo() {
		return m_TotalIo;
	}

	public double getKbytesRead() {
		return m_KbytesRead;
	}

	public double getKbytesWritten() {
		return m_KbytesWritten;
	}

	public double getKbytesTransferred() {
		return m_KbytesTransferred;
	}

	public double getReadResponse() {
		return m_ReadResponse;
	}

	public double getWriteResponse() {
		return m_WriteResponse;
	}

	public double getTotalResponse() {
		return m_TotalResponse;
	}

	public double getReadHitIo() {
		return m_ReadHitIo;
	}

	public double getWriteHitIo() {
		return m_WriteHitIo;
	}

	public double getTotalHitIo() {
		return m_TotalHitIo;
	}

	public double getReadTransfer() {
		return m_ReadTransfer;
	}

	public double getWriteTransfer() {
		return m_WriteTransfer;
	}

	public double getTotalTransfer() {
		return m_TotalTransfer;
	}

	/**
	 * Stores the value with no range or consistency check. Nothing here ties the totals to their
	 * read and write parts, so TOTAL_IO is not derived from READ_IO plus WRITE_IO.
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
	 * Takes a short, so an int value needs an explicit cast at the call site, and a cast of 40000
	 * wraps to -25536.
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

	/**
	 * The double setters store the argument directly, so NaN or negative values are kept as given.
	 */
	public void setReadIo(double ReadIo) {
		this.m_ReadIo = ReadIo;
	}

	public void setWriteIo(double WriteIo) {
		this.m_WriteIo = WriteIo;
	}

	public void setTotalIo(double TotalIo) {
		this.m_TotalIo = TotalIo;
	}

	public void setKbytesRead(double KbytesRead) {
		this.m_KbytesRead = KbytesRead;
	}

	public void setKbytesWritten(double KbytesWritten) {
		this.m_KbytesWritten = KbytesWritten;
	}

	public void setKbytesTransferred(double KbytesTransferred) {
		this.m_KbytesTransferred = KbytesTransferred;
	}

	public void setReadResponse(double ReadResponse) {
		this.m_ReadResponse = ReadResponse;
	}

	public void setWriteResponse(double WriteResponse) {
		this.m_WriteResponse = WriteResponse;
	}

	public void setTotalResponse(double TotalResponse) {
		this.m_TotalResponse = TotalResponse;
	}

	public void setReadHitIo(double ReadHitIo) {
		this.m_ReadHitIo = ReadHitIo;
	}

	public void setWriteHitIo(double WriteHitIo) {
		this.m_WriteHitIo = WriteHitIo;
	}

	public void setTotalHitIo(double TotalHitIo) {
		this.m_TotalHitIo = TotalHitIo;
	}

	public void setReadTransfer(double ReadTransfer) {
		this.m_ReadTransfer = ReadTransfer;
	}

	public void setWriteTransfer(double WriteTransfer) {
		this.m_WriteTransfer = WriteTransfer;
	}

	public void setTotalTransfer(double TotalTransfer) {
		this.m_TotalTransfer = TotalTransfer;
	}

	@Override
	public String toString() {
		// Builds one line per column, in declaration order, in the form NAME, colon, two tabs,
		// value, newline, giving 23 lines in total. For a cleared row the first line reads
		// TIME_ID: followed by two tabs and -2147483648, and READ_IO shows 4.9E-324.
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
		output.append("READ_RESPONSE:\t\t");
		output.append(getReadResponse());
		output.append("\n");
		output.append("WRITE_RESPONSE:\t\t");
		output.append(getWriteResponse());
		output.append("\n");
		output.append("TOTAL_RESPONSE:\t\t");
		output.append(getTotalResponse());
		output.append("\n");
		output.append("READ_HIT_IO:\t\t");
		output.append(getReadHitIo());
		output.append("\n");
		output.append("WRITE_HIT_IO:\t\t");
		output.append(getWriteHitIo());
		output.append("\n");
		output.append("TOTAL_HIT_IO:\t\t");
		output.append(getTotalHitIo());
		output.append("\n");
		output.append("READ_TRANSFER:\t\t");
		output.append(getReadTransfer());
		output.append("\n");
		output.append("WRITE_TRANSFER:\t\t");
		output.append(getWriteTransfer());
		output.append("\n");
		output.append("TOTAL_TRANSFER:\t\t");
		output.append(getTotalTransfer());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets every field to a per-type sentinel instead of zero, so a zero read from the database
	 * stays distinguishable from "not set". The int and short fields become their most negative
	 * values. Double.MIN_VALUE, however, is the smallest positive double, 4.9E-324, so a cleared
	 * double is greater than zero. A test like value < 0 therefore does not detect it, and an
	 * equality check against Double.MIN_VALUE does.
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
		m_ReadIo = Double.MIN_VALUE;
		m_WriteIo = Double.MIN_VALUE;
		m_TotalIo = Double.MIN_VALUE;
		m_KbytesRead = Double.MIN_VALUE;
		m_KbytesWritten = Double.MIN_VALUE;
		m_KbytesTransferred = Double.MIN_VALUE;
		m_ReadResponse = Double.MIN_VALUE;
		m_WriteResponse = Double.MIN_VALUE;
		m_TotalResponse = Double.MIN_VALUE;
		m_ReadHitIo = Double.MIN_VALUE;
		m_WriteHitIo = Double.MIN_VALUE;
		m_TotalHitIo = Double.MIN_VALUE;
		m_ReadTransfer = Double.MIN_VALUE;
		m_WriteTransfer = Double.MIN_VALUE;
		m_TotalTransfer = Double.MIN_VALUE;
	}

	/**
	 * Static, so callers can get the table name without an instance. It returns the same literal
	 * as TABLE_NM.
	 */
	public static String getTablename() {
		return "T_PRF_T_THIRDPARTY_VOLUME";
	}

	/**
	 * Looks up the shared entry by exact name. An unknown or differently cased name, such as
	 * "zone", returns null without any clone attempt. A known name such as "ZONE" returns the
	 * result of that entry's clone(), rather than the stored object itself, which carries
	 * Types.SMALLINT.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		ColumnInfo columnInfo = m_colList.get(colName);
		if(columnInfo != null) {
			// The cast is needed because clone() is used here as returning Object.
			columnInfo = (ColumnInfo)columnInfo.clone();
		}

		return(columnInfo);
	}

	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone() makes a shallow copy. Adding or removing keys in the returned table
		// leaves the shared map untouched, but the ColumnInfo values are the same objects.
		// Changing one of them therefore changes what later getColumnInfo calls clone from. The
		// cast is unchecked because clone() returns Object.
		return((Hashtable<String, ColumnInfo>)m_colList.clone());
	}
}
