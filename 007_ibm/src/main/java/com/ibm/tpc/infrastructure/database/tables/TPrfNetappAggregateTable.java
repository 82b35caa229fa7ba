package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract holder for one row of T_PRF_NETAPP_AGGREGATE. The four id and interval columns are int
 * and the nine counter columns are long. Any new column needs a field, a name constant, a
 * static-block entry, an accessor pair, a toString block and a clear line.
 */
public abstract class TPrfNetappAggregateTable extends DBTable {
	protected static final String TABLE_NM = "T_PRF_NETAPP_AGGREGATE";
	/**
	 * Shared by every instance and filled only once, by the static initializer. Keys are the exact
	 * upper-case column names, and lookups are case-sensitive.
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

	static {
		// Builds one ColumnInfo per column. Each key passed to put must equal the name passed to
		// setName, or getColumnInfo will return an entry whose name differs from the key used to
		// find it. Putting the same key twice keeps only the later entry.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TIME_ID");
		// The INTEGER and BIGINT types set here must match the Java field types. The four ids and
		// INTERVAL_LEN are int, and the counters are long.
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
		// From READ_IO onward every column is BIGINT, which matches the long fields, so large
		// cumulative counts fit without int overflow.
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
	}

	// Getters 
	/** Get the value of the NetappAggregate class TimeId variable.
	 *  @return value of TimeId
	 */
	public int getTimeId() {
		return this.m_TimeId;
	}
	/** Get the value of the NetappAggregate class DevId variable.
	 *  @return value of DevId
	 */
	public int getDevId() {
		return this.m_DevId;
	}
	/** Get the value of the NetappAggregate class ElementId variable.
	 *  @return value of ElementId
	 */
	public int getElementId() {
		return this.m_ElementId;
	}
	/** Get the value of the NetappAggregate class IntervalLen variable.
	 *  @return value of IntervalLen
	 */
	public int getIntervalLen() {
		return this.m_IntervalLen;
	}
	/** Get the value of the NetappAggregate class ReadIo variable.
	 *  @return value of ReadIo
	 */
	public long getReadIo() {
		return this.m_ReadIo;
	}
	/** Get the value of the NetappAggregate class WriteIo variable.
	 *  @return value of WriteIo
	 */
	public long getWriteIo() {
		return this.m_WriteIo;
	}
	/** Get the value of the NetappAggregate class TotalIo variable.
	 *  @return value of TotalIo
	 */
	public long getTotalIo() {
		return this.m_TotalIo;
	}
	/** Get the value of the NetappAggregate class KbytesRead variable.
	 *  @return value of KbytesRead
	 */
	public long getKbytesRead() {
		return this.m_KbytesRead;
	}
	/** Get the value of the NetappAggregate class KbytesWritten variable.
	 *  @return value of KbytesWritten
	 */
	public long getKbytesWritten() {
		return this.m_KbytesWritten;
	}
	/** Get the value of the NetappAggregate class KbytesTransferred variable.
	 *  @return value of KbytesTransferred
	 */
	public long getKbytesTransferred() {
		return this.m_KbytesTransferred;
	}
	/** Get the value of the NetappAggregate class ReadLatency variable.
	 *  @return value of ReadLatency
	 */
	public long getReadLatency() {
		return this.m_ReadLatency;
	}
	/** Get the value of the NetappAggregate class WriteLatency variable.
	 *  @return value of WriteLatency
	 */
	public long getWriteLatency() {
		return this.m_WriteLatency;
	}
	/** Get the value of the NetappAggregate class TotalLatency variable.
	 *  @return value of TotalLatency
	 */
	public long getTotalLatency() {
		return this.m_TotalLatency;
	}

	// Setters
	/** Set the value of the NetappAggregate class TimeId variable.
	 *  @param TimeId new value to assign to the variable TimeId
	 */
	public void setTimeId(int TimeId) {
		this.m_TimeId = TimeId;
	}
	/** Set the value of the NetappAggregate class DevId variable.
	 *  @param DevId new value to assign to the variable DevId
	 */
	public void setDevId(int DevId) {
		this.m_DevId = DevId;
	}
	/** Set the value of the NetappAggregate class ElementId variable.
	 *  @param ElementId new value to assign to the variable ElementId
	 */
	public void setElementId(int ElementId) {
		this.m_ElementId = ElementId;
	}
	/** Set the value of the NetappAggregate class IntervalLen variable.
	 *  @param IntervalLen new value to assign to the variable IntervalLen
	 */
	public void setIntervalLen(int IntervalLen) {
		this.m_IntervalLen = IntervalLen;
	}
	/** Set the value of the NetappAggregate class ReadIo variable.
	 *  @param ReadIo new value to assign to the variable ReadIo
	 */
	public void setReadIo(long ReadIo) {
		this.m_ReadIo = ReadIo;
	}
	/** Set the value of the NetappAggregate class WriteIo variable.
	 *  @param WriteIo new value to assign to the variable WriteIo
	 */
	public void setWriteIo(long WriteIo) {
		this.m_WriteIo = WriteIo;
	}
	/** Set the value of the NetappAggregate class TotalIo variable.
	 *  @param TotalIo new value to assign to the variable TotalIo
	 */
	public void setTotalIo(long TotalIo) {
		this.m_TotalIo = TotalIo;
	}
	/** Set the value of the NetappAggregate class KbytesRead variable.
	 *  @param KbytesRead new value to assign to the variable KbytesRead
	 */
	public void setKbytesRead(long KbytesRead) {
		this.m_KbytesRead = KbytesRead;
	}
	/** Set the value of the NetappAggregate class KbytesWritten variable.
	 *  @param KbytesWritten new value to assign to the variable KbytesWritten
	 */
	public void setKbytesWritten(long KbytesWritten) {
		this.m_KbytesWritten = KbytesWritten;
	}
	/** Set the value of the NetappAggregate class KbytesTransferred variable.
	 *  @param KbytesTransferred new value to assign to the variable KbytesTransferred
	 */
	public void setKbytesTransferred(long KbytesTransferred) {
		this.m_KbytesTransferred = KbytesTransferred;
	}
	/** Set the value of the NetappAggregate class ReadLatency variable.
	 *  @param ReadLatency new value to assign to the variable ReadLatency
	 */
	public void setReadLatency(long ReadLatency) {
		this.m_ReadLatency = ReadLatency;
	}
	/** Set the value of the NetappAggregate class WriteLatency variable.
	 *  @param WriteLatency new value to assign to the variable WriteLatency
	 */
	public void setWriteLatency(long WriteLatency) {
		this.m_WriteLatency = WriteLatency;
	}
	/** Set the value of the NetappAggregate class TotalLatency variable.
	 *  @param TotalLatency new value to assign to the variable TotalLatency
	 */
	public void setTotalLatency(long TotalLatency) {
		this.m_TotalLatency = TotalLatency;
	}

	/** Prints out the values of each of the attributes in this class to a String.
	 *  statement in readable format.
	 * @see   java.lang.Object.toString()
	 */
	public String toString() {
		// Fixed output order follows the declaration order. Each column gives one line of name,
		// colon, two tabs and value, for example "TIME_ID:\t\t5\n". After clear, an int column
		// prints -2147483648 and a long column prints -9223372036854775808.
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
		// The text ends with a trailing newline, because every column line, including the last,
		// appends "\n".
		return output.toString();
	}
	/** clear all parameters defiend on Table*/
	public void clear(){
		// Resets every column to its type's MIN_VALUE rather than 0, so that a real zero count
		// stays distinct from "not set". A freshly built instance holds 0 in every field until
		// clear is called, because Java zero-initializes fields.
		this.m_TimeId  = Integer.MIN_VALUE;
		this.m_DevId  = Integer.MIN_VALUE;
		this.m_ElementId  = Integer.MIN_VALUE;
		this.m_IntervalLen  = Integer.MIN_VALUE;
		// The long columns use Long.MIN_VALUE. Integer.MIN_VALUE widened to long would be a
		// different sentinel from the one these fields use.
		this.m_ReadIo  = Long.MIN_VALUE;
		this.m_WriteIo  = Long.MIN_VALUE;
		this.m_TotalIo  = Long.MIN_VALUE;
		this.m_KbytesRead  = Long.MIN_VALUE;
		this.m_KbytesWritten  = Long.MIN_VALUE;
		this.m_KbytesTransferred  = Long.MIN_VALUE;
		this.m_ReadLatency  = Long.MIN_VALUE;
		this.m_WriteLatency  = Long.MIN_VALUE;
		this.m_TotalLatency  = Long.MIN_VALUE;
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
		// Hashtable.clone is shallow. The caller can add or remove entries without affecting
		// m_colList, but the ColumnInfo values are the same objects the static map holds, so
		// changing them changes what every later lookup sees. The cast is unchecked, because clone
		// returns Object.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
