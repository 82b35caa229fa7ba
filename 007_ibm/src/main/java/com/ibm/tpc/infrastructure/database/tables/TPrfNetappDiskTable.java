package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract holder for one row of T_PRF_NETAPP_DISK. It has the same thirteen columns as the
 * aggregate table plus DISK_UTILIZATION and DISK_UTILIZATION_BASE, both long. The two classes keep
 * separate static maps, so each map's ColumnInfo entries name only its own table.
 */
public abstract class TPrfNetappDiskTable extends DBTable {
	protected static final String TABLE_NM = "T_PRF_NETAPP_DISK";
	/**
	 * Shared by every instance and filled only once, by the static initializer. Keys are the exact
	 * upper-case column names, and lookups are case-sensitive. This map is independent of the one
	 * in the aggregate table even where the column names match.
	 */
	private static Hashtable<String, ColumnInfo >  m_colList = new Hashtable<String, ColumnInfo>();
	// instance variables
	/** Table local variable for column TIME ID
	 */
	protected int  m_TimeId ;
	/** Table local variable for column DEV ID
	 */
	protected int  m_DevId ;
	/** Table local variable for column ELEMENT ID
	 */
	protected int  m_ElementId ;
	/** Table local variable for column INTERVAL LEN
	 */
	protected int  m_IntervalLen ;
	/** Table local variable for column READ IO
	 */
	protected long  m_ReadIo ;
	/** Table local variable for column WRITE IO
	 */
	protected long  m_WriteIo ;
	/** Table local variable for column TOTAL IO
	 */
	protected long  m_TotalIo ;
	/** Table local variable for column KBYTES READ
	 */
	protected long  m_KbytesRead ;
	/** Table local variable for column KBYTES WRITTEN
	 */
	protected long  m_KbytesWritten ;
	/** Table local variable for column KBYTES TRANSFERRED
	 */
	protected long  m_KbytesTransferred ;
	/** Table local variable for column READ LATENCY
	 */
	protected long  m_ReadLatency ;
	/** Table local variable for column WRITE LATENCY
	 */
	protected long  m_WriteLatency ;
	/** Table local variable for column TOTAL LATENCY
	 */
	protected long  m_TotalLatency ;
	/** Table local variable for column DISK UTILIZATION
	 */
	protected long  m_DiskUtilization ;
	/** Table local variable for column DISK UTILIZATION BASE
	 */
	protected long  m_DiskUtilizationBase ;
	// Static constants
	/** Table static constants name for column TIME_ID
	 */
	public static final String TIME_ID = "TIME_ID";
	/** Table static constants name for column DEV_ID
	 */
	public static final String DEV_ID = "DEV_ID";
	/** Table static constants name for column ELEMENT_ID
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";
	/** Table static constants name for column INTERVAL_LEN
	 */
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	/** Table static constants name for column READ_IO
	 */
	public static final String READ_IO = "READ_IO";
	/** Table static constants name for column WRITE_IO
	 */
	public static final String WRITE_IO = "WRITE_IO";
	/** Table static constants name for column TOTAL_IO
	 */
	public static final String TOTAL_IO = "TOTAL_IO";
	/** Table static constants name for column KBYTES_READ
	 */
	public static final String KBYTES_READ = "KBYTES_READ";
	/** Table static constants name for column KBYTES_WRITTEN
	 */
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	/** Table static constants name for column KBYTES_TRANSFERRED
	 */
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	/** Table static constants name for column READ_LATENCY
	 */
	public static final String READ_LATENCY = "READ_LATENCY";
	/** Table static constants name for column WRITE_LATENCY
	 */
	public static final String WRITE_LATENCY = "WRITE_LATENCY";
	/** Table static constants name for column TOTAL_LATENCY
	 */
	public static final String TOTAL_LATENCY = "TOTAL_LATENCY";
	/** Table static constants name for column DISK_UTILIZATION
	 */
	public static final String DISK_UTILIZATION = "DISK_UTILIZATION";
	/** Table static constants name for column DISK_UTILIZATION_BASE
	 */
	public static final String DISK_UTILIZATION_BASE = "DISK_UTILIZATION_BASE";

	static {
		// Builds one ColumnInfo per column, all tagged with T_PRF_NETAPP_DISK. Each key passed to
		// put must equal the name passed to setName. Putting a duplicate key keeps only the later
		// entry. Adding a column here without a matching field, accessors, toString block and
		// clear line leaves the row and its metadata out of step.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TIME_ID");
		// The four id and interval columns are INTEGER to match their int fields. Changing one
		// here without changing the field type breaks that pairing.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEV_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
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
		colInfo.setName("READ_IO");
		// From READ_IO onward every column is BIGINT, matching the long fields.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TOTAL_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("TOTAL_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("KBYTES_READ");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("KBYTES_READ", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("KBYTES_WRITTEN");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("KBYTES_WRITTEN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("KBYTES_TRANSFERRED");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("KBYTES_TRANSFERRED", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_LATENCY");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_LATENCY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_LATENCY");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_LATENCY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TOTAL_LATENCY");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("TOTAL_LATENCY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISK_UTILIZATION");
		// Both utilization columns are declared BIGINT and are held as long. They stay whole
		// numbers in this class, and nothing here divides one by the other.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("DISK_UTILIZATION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISK_UTILIZATION_BASE");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("DISK_UTILIZATION_BASE", colInfo);
	}

	// Getters 
	/** Get the value of the NetappDisk class TimeId variable.
	 *  @return value of TimeId
	 */
	public int getTimeId() {
		return this.m_TimeId;
	}
	/** Get the value of the NetappDisk class DevId variable.
	 *  @return value of DevId
	 */
	public int getDevId() {
		return this.m_DevId;
	}
	/** Get the value of the NetappDisk class ElementId variable.
	 *  @return value of ElementId
	 */
	public int getElementId() {
		return this.m_ElementId;
	}
	/** Get the value of the NetappDisk class IntervalLen variable.
	 *  @return value of IntervalLen
	 */
	public int getIntervalLen() {
		return this.m_IntervalLen;
	}
	/** Get the value of the NetappDisk class ReadIo variable.
	 *  @return value of ReadIo
	 */
	public long getReadIo() {
		return this.m_ReadIo;
	}
	/** Get the value of the NetappDisk class WriteIo variable.
	 *  @return value of WriteIo
	 */
	public long getWriteIo() {
		return this.m_WriteIo;
	}
	/** Get the value of the NetappDisk class TotalIo variable.
	 *  @return value of TotalIo
	 */
	public long getTotalIo() {
		return this.m_TotalIo;
	}
	/** Get the value of the NetappDisk class KbytesRead variable.
	 *  @return value of KbytesRead
	 */
	public long getKbytesRead() {
		return this.m_KbytesRead;
	}
	/** Get the value of the NetappDisk class KbytesWritten variable.
	 *  @return value of KbytesWritten
	 */
	public long getKbytesWritten() {
		return this.m_KbytesWritten;
	}
	/** Get the value of the NetappDisk class KbytesTransferred variable.
	 *  @return value of KbytesTransferred
	 */
	public long getKbytesTransferred() {
		return this.m_KbytesTransferred;
	}
	/** Get the value of the NetappDisk class ReadLatency variable.
	 *  @return value of ReadLatency
	 */
	public long getReadLatency() {
		return this.m_ReadLatency;
	}
	/** Get the value of the NetappDisk class WriteLatency variable.
	 *  @return value of WriteLatency
	 */
	public long getWriteLatency() {
		return this.m_WriteLatency;
	}
	/** Get the value of the NetappDisk class TotalLatency variable.
	 *  @return value of TotalLatency
	 */
	public long getTotalLatency() {
		return this.m_TotalLatency;
	}
	/** Get the value of the NetappDisk class DiskUtilization variable.
	 *  @return value of DiskUtilization
	 */
	public long getDiskUtilization() {
		return this.m_DiskUtilization;
	}
	/** Get the value of the NetappDisk class DiskUtilizationBase variable.
	 *  @return value of DiskUtilizationBase
	 */
	public long getDiskUtilizationBase() {
		return this.m_DiskUtilizationBase;
	}

	// Setters
	/** Set the value of the NetappDisk class TimeId variable.
	 *  @param TimeId new value to assign to the variable TimeId
	 */
	public void setTimeId(int TimeId) {
		this.m_TimeId = TimeId;
	}
	/** Set the value of the NetappDisk class DevId variable.
	 *  @param DevId new value to assign to the variable DevId
	 */
	public void setDevId(int DevId) {
		this.m_DevId = DevId;
	}
	/** Set the value of the NetappDisk class ElementId variable.
	 *  @param ElementId new value to assign to the variable ElementId
	 */
	public void setElementId(int ElementId) {
		this.m_ElementId = ElementId;
	}
	/** Set the value of the NetappDisk class IntervalLen variable.
	 *  @param IntervalLen new value to assign to the variable IntervalLen
	 */
	public void setIntervalLen(int IntervalLen) {
		this.m_IntervalLen = IntervalLen;
	}
	/** Set the value of the NetappDisk class ReadIo variable.
	 *  @param ReadIo new value to assign to the variable ReadIo
	 */
	public void setReadIo(long ReadIo) {
		this.m_ReadIo = ReadIo;
	}
	/** Set the value of the NetappDisk class WriteIo variable.
	 *  @param WriteIo new value to assign to the variable WriteIo
	 */
	public void setWriteIo(long WriteIo) {
		this.m_WriteIo = WriteIo;
	}
	/** Set the value of the NetappDisk class TotalIo variable.
	 *  @param TotalIo new value to assign to the variable TotalIo
	 */
	public void setTotalIo(long TotalIo) {
		this.m_TotalIo = TotalIo;
	}
	/** Set the value of the NetappDisk class KbytesRead variable.
	 *  @param KbytesRead new value to assign to the variable KbytesRead
	 */
	public void setKbytesRead(long KbytesRead) {
		this.m_KbytesRead = KbytesRead;
	}
	/** Set the value of the NetappDisk class KbytesWritten variable.
	 *  @param KbytesWritten new value to assign to the variable KbytesWritten
	 */
	public void setKbytesWritten(long KbytesWritten) {
		this.m_KbytesWritten = KbytesWritten;
	}
	/** Set the value of the NetappDisk class KbytesTransferred variable.
	 *  @param KbytesTransferred new value to assign to the variable KbytesTransferred
	 */
	public void setKbytesTransferred(long KbytesTransferred) {
		this.m_KbytesTransferred = KbytesTransferred;
	}
	/** Set the value of the NetappDisk class ReadLatency variable.
	 *  @param ReadLatency new value to assign to the variable ReadLatency
	 */
	public void setReadLatency(long ReadLatency) {
		this.m_ReadLatency = ReadLatency;
	}
	/** Set the value of the NetappDisk class WriteLatency variable.
	 *  @param WriteLatency new value to assign to the variable WriteLatency
	 */
	public void setWriteLatency(long WriteLatency) {
		this.m_WriteLatency = WriteLatency;
	}
	/** Set the value of the NetappDisk class TotalLatency variable.
	 *  @param TotalLatency new value to assign to the variable TotalLatency
	 */
	public void setTotalLatency(long TotalLatency) {
		this.m_TotalLatency = TotalLatency;
	}
	/** Set the value of the NetappDisk class DiskUtilization variable.
	 *  @param DiskUtilization new value to assign to the variable DiskUtilization
	 */
	public void setDiskUtilization(long DiskUtilization) {
		this.m_DiskUtilization = DiskUtilization;
	}
	/** Set the value of the NetappDisk class DiskUtilizationBase variable.
	 *  @param DiskUtilizationBase new value to assign to the variable DiskUtilizationBase
	 */
	public void setDiskUtilizationBase(long DiskUtilizationBase) {
		this.m_DiskUtilizationBase = DiskUtilizationBase;
	}

	/** Prints out the values of each of the attributes in this class to a String.
	 *  statement in readable format.
	 * @see   java.lang.Object.toString()
	 */
	public String toString() {
		// Fixed output order follows the declaration order, and the two utilization columns come
		// last. Each column gives one line of name, colon, two tabs and value, for example
		// "DISK_UTILIZATION:\t\t40\n". After clear, the long columns print -9223372036854775808.
		StringBuffer output = new StringBuffer();
		// Columnd TIME_ID
		output.append(TIME_ID);
		output.append(":\t\t");
		output.append(this.getTimeId());
		output.append("\n");
		// Columnd DEV_ID
		output.append(DEV_ID);
		output.append(":\t\t");
		output.append(this.getDevId());
		output.append("\n");
		// Columnd ELEMENT_ID
		output.append(ELEMENT_ID);
		output.append(":\t\t");
		output.append(this.getElementId());
		output.append("\n");
		// Columnd INTERVAL_LEN
		output.append(INTERVAL_LEN);
		output.append(":\t\t");
		output.append(this.getIntervalLen());
		output.append("\n");
		// Columnd READ_IO
		output.append(READ_IO);
		output.append(":\t\t");
		output.append(this.getReadIo());
		output.append("\n");
		// Columnd WRITE_IO
		output.append(WRITE_IO);
		output.append(":\t\t");
		output.append(this.getWriteIo());
		output.append("\n");
		// Columnd TOTAL_IO
		output.append(TOTAL_IO);
		output.append(":\t\t");
		output.append(this.getTotalIo());
		output.append("\n");
		// Columnd KBYTES_READ
		output.append(KBYTES_READ);
		output.append(":\t\t");
		output.append(this.getKbytesRead());
		output.append("\n");
		// Columnd KBYTES_WRITTEN
		output.append(KBYTES_WRITTEN);
		output.append(":\t\t");
		output.append(this.getKbytesWritten());
		output.append("\n");
		// Columnd KBYTES_TRANSFERRED
		output.append(KBYTES_TRANSFERRED);
		output.append(":\t\t");
		output.append(this.getKbytesTransferred());
		output.append("\n");
		// Columnd READ_LATENCY
		output.append(READ_LATENCY);
		output.append(":\t\t");
		output.append(this.getReadLatency());
		output.append("\n");
		// Columnd WRITE_LATENCY
		output.append(WRITE_LATENCY);
		output.append(":\t\t");
		output.append(this.getWriteLatency());
		output.append("\n");
		// Columnd TOTAL_LATENCY
		output.append(TOTAL_LATENCY);
		output.append(":\t\t");
		output.append(this.getTotalLatency());
		output.append("\n");
		// Columnd DISK_UTILIZATION
		output.append(DISK_UTILIZATION);
		output.append(":\t\t");
		output.append(this.getDiskUtilization());
		output.append("\n");
		// Columnd DISK_UTILIZATION_BASE
		output.append(DISK_UTILIZATION_BASE);
		output.append(":\t\t");
		output.append(this.getDiskUtilizationBase());
		output.append("\n");
		// The text ends with a trailing newline, because every column line, including the last,
		// appends "\n".
		return output.toString();
	}
	/** clear all parameters defiend on Table*/
	public void clear(){
		// Resets every column to its type's MIN_VALUE rather than 0, so that a real zero reading
		// stays distinct from "not set". A freshly built instance holds 0 in every field until
		// clear is called, because Java zero-initializes fields.
		this.m_TimeId  = Integer.MIN_VALUE;
		this.m_DevId  = Integer.MIN_VALUE;
		this.m_ElementId  = Integer.MIN_VALUE;
		this.m_IntervalLen  = Integer.MIN_VALUE;
		// Long columns, including both utilization fields, get Long.MIN_VALUE, not a widened
		// Integer.MIN_VALUE.
		this.m_ReadIo  = Long.MIN_VALUE;
		this.m_WriteIo  = Long.MIN_VALUE;
		this.m_TotalIo  = Long.MIN_VALUE;
		this.m_KbytesRead  = Long.MIN_VALUE;
		this.m_KbytesWritten  = Long.MIN_VALUE;
		this.m_KbytesTransferred  = Long.MIN_VALUE;
		this.m_ReadLatency  = Long.MIN_VALUE;
		this.m_WriteLatency  = Long.MIN_VALUE;
		this.m_TotalLatency  = Long.MIN_VALUE;
		// Both utilization fields are reset as well. Leaving one out would carry the previous
		// row's value into a reused instance.
		this.m_DiskUtilization  = Long.MIN_VALUE;
		this.m_DiskUtilizationBase  = Long.MIN_VALUE;
	}
	//get table name
	public static String getTablename(){
		return TABLE_NM;
	}
	/** Get the columnInfo by specify the property name*/
	public static ColumnInfo getColumnInfo(String colName){
		ColumnInfo columnInfo = m_colList.get(colName);
		if(columnInfo != null){
			// Hands out the result of clone() instead of the stored entry, so changes a caller
			// makes go to the returned object and not to the shared map entry.
			return (ColumnInfo)columnInfo.clone();
		}
		return null;
	}
	/** Get the collection of ColumnInfo
	 */
	public static Hashtable<String, ColumnInfo >  getColumns(){
		// Hashtable.clone is shallow. Adding or removing entries in the result leaves m_colList
		// unchanged, but the ColumnInfo values are the shared objects themselves, so changing them
		// alters later lookups for all callers. The cast is unchecked, because clone returns
		// Object.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
