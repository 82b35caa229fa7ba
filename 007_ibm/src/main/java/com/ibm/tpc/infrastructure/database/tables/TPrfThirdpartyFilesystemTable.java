/*
 * Describes the column layout of the T_PRF_THIRDPARTY_FILESYSTEM table and holds one row's values
 * in memory. When the class loads, a static block fills a shared map from column name to
 * ColumnInfo, recording each column's table, name and java.sql.Types code. Static accessors return
 * copies of that map or of single entries. Each instance caches one row in typed fields, read and
 * written through plain getters and setters whose int or double types match the registered column
 * types. clear() resets every field to a sentinel, and toString() prints every column in
 * declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Contains all of the table information for T_PRF_THIRDPARTY_FILESYSTEM
 * 
 */
public abstract class TPrfThirdpartyFilesystemTable extends DBTable  {

	// Database table name
	protected static final String TABLE_NM = "T_PRF_THIRDPARTY_FILESYSTEM";

	/* List of the column names and types of a table */
	static private Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	// Column names of the table
	public static final String TIME_ID = "TIME_ID";
	/**
	 * These constants serve both as keys into the column map and as labels in toString, so
	 * renaming one changes the lookup key and the printed text together.
	 */
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String TOTAL_IO = "TOTAL_IO";
	public static final String KBYTES_READ = "KBYTES_READ";
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	public static final String READ_RESPONSE = "READ_RESPONSE";
	public static final String WRITE_RESPONSE = "WRITE_RESPONSE";
	public static final String TOTAL_RESPONSE = "TOTAL_RESPONSE";
	public static final String READ_TRANSFER = "READ_TRANSFER";
	public static final String WRITE_TRANSFER = "WRITE_TRANSFER";
	public static final String TOTAL_TRANSFER = "TOTAL_TRANSFER";

	static {
		// Runs once at class load. Each column gets its own ColumnInfo because the map stores
		// references; reusing one object for every put would leave all keys pointing at the last
		// column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);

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

		// From READ_IO on, the twelve metric columns are registered as DOUBLE to match the double
		// fields. The four identifier and interval columns above are INTEGER to match the int
		// fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(TOTAL_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_READ);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(KBYTES_READ, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_WRITTEN);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(KBYTES_WRITTEN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_TRANSFERRED);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(KBYTES_TRANSFERRED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_RESPONSE);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_RESPONSE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_RESPONSE);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_RESPONSE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_RESPONSE);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(TOTAL_RESPONSE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TRANSFER);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_TRANSFER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TRANSFER);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_TRANSFER, colInfo);

		// Hashtable.put replaces any earlier entry with the same key. Adding a column therefore
		// needs a constant, a block here, a field, a getter and setter, and matching lines in
		// toString and clear, all kept in step.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_TRANSFER);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(TOTAL_TRANSFER, colInfo);

	}

	/* Cached columns of the table */
	protected int m_TimeId;
	/**
	 * Like m_TimeId above, each field holds Java's default zero after construction. The sentinel
	 * values are written only when clear() runs.
	 */
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected double m_ReadIo;
	protected double m_WriteIo;
	protected double m_TotalIo;
	protected double m_KbytesRead;
	protected double m_KbytesWritten;
	protected double m_KbytesTransferred;
	protected double m_ReadResponse;
	protected double m_WriteResponse;
	protected double m_TotalResponse;
	protected double m_ReadTransfer;
	protected double m_WriteTransfer;
	protected double m_TotalTransfer;

	// Get methods for each column of the table
	public int getTimeId() {
		// Getters return the stored value with no check. A cleared int column comes back as
		// Integer.MIN_VALUE (-2147483648), and callers must test for that value themselves.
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
	public double getReadTransfer() {
		return m_ReadTransfer;
	}
	public double getWriteTransfer() {
		return m_WriteTransfer;
	}
	public double getTotalTransfer() {
		return m_TotalTransfer;
	}

	/* Set methods for each column of the table */
	public void setTimeId(int TimeId) {
		// Setters store the value without validation. Passing Integer.MIN_VALUE makes the field
		// indistinguishable from one reset by clear().
		this.m_TimeId = TimeId;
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
	public void setReadTransfer(double ReadTransfer) {
		this.m_ReadTransfer = ReadTransfer;
	}
	public void setWriteTransfer(double WriteTransfer) {
		this.m_WriteTransfer = WriteTransfer;
	}
	public void setTotalTransfer(double TotalTransfer) {
		this.m_TotalTransfer = TotalTransfer;
	}

	/* Print all fields of the table */
	public String toString() {
		// Builds one line per column in the form "NAME:\t\tvalue\n". With a time id of 5, the
		// first line is "TIME_ID:\t\t5". Cleared ints print as -2147483648 and cleared doubles as
		// 4.9E-324.
		StringBuffer output = new StringBuffer();
		output.append(TIME_ID + ":\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append(DEV_ID + ":\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append(ELEMENT_ID + ":\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append(INTERVAL_LEN + ":\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append(READ_IO + ":\t\t");
		output.append(getReadIo());
		output.append("\n");
		output.append(WRITE_IO + ":\t\t");
		output.append(getWriteIo());
		output.append("\n");
		output.append(TOTAL_IO + ":\t\t");
		output.append(getTotalIo());
		output.append("\n");
		output.append(KBYTES_READ + ":\t\t");
		output.append(getKbytesRead());
		output.append("\n");
		output.append(KBYTES_WRITTEN + ":\t\t");
		output.append(getKbytesWritten());
		output.append("\n");
		output.append(KBYTES_TRANSFERRED + ":\t\t");
		output.append(getKbytesTransferred());
		output.append("\n");
		output.append(READ_RESPONSE + ":\t\t");
		output.append(getReadResponse());
		output.append("\n");
		output.append(WRITE_RESPONSE + ":\t\t");
		output.append(getWriteResponse());
		output.append("\n");
		output.append(TOTAL_RESPONSE + ":\t\t");
		output.append(getTotalResponse());
		output.append("\n");
		output.append(READ_TRANSFER + ":\t\t");
		output.append(getReadTransfer());
		output.append("\n");
		output.append(WRITE_TRANSFER + ":\t\t");
		output.append(getWriteTransfer());
		output.append("\n");
		output.append(TOTAL_TRANSFER + ":\t\t");
		output.append(getTotalTransfer());
		// The last line also ends in a newline, so the output always finishes with "\n".
		output.append("\n");
		return output.toString();
	}

	/* Make all variables in here not set */
	public void clear() {
		// Integer.MIN_VALUE marks each int column as not set, which lets it be told apart from a
		// real zero.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double (4.9E-324), not a negative number. A
		// cleared double is therefore greater than 0.0, and a not-set test must compare against
		// that exact constant.
		m_ReadIo = Double.MIN_VALUE;
		m_WriteIo = Double.MIN_VALUE;
		m_TotalIo = Double.MIN_VALUE;
		m_KbytesRead = Double.MIN_VALUE;
		m_KbytesWritten = Double.MIN_VALUE;
		m_KbytesTransferred = Double.MIN_VALUE;
		m_ReadResponse = Double.MIN_VALUE;
		m_WriteResponse = Double.MIN_VALUE;
		m_TotalResponse = Double.MIN_VALUE;
		m_ReadTransfer = Double.MIN_VALUE;
		m_WriteTransfer = Double.MIN_VALUE;
		m_TotalTransfer = Double.MIN_VALUE;
	}

	/**
	 * Static, so the table name is available without an instance of the abstract class. It returns
	 * the same value as TABLE_NM.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is case-sensitive, so "time_id" finds nothing and yields null. Hashtable.get
		// throws NullPointerException for a null name.
		ColumnInfo columnInfo = m_colList.get(colName);
		// The entry is cloned so a caller that changes the returned ColumnInfo cannot alter the
		// shared registration.
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}

	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone is shallow. Callers may add or remove keys in the copy freely, but the
		// ColumnInfo values are the same objects held in the shared map. Changing one through this
		// copy changes what getColumnInfo later returns.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}

}
