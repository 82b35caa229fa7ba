/*
 * Describes one database table, T_PRF_SVC_NODE_MDISK, and holds one row of its values in memory. A
 * static initializer runs once when the class loads and fills a shared map with a ColumnInfo for
 * each of the nineteen columns. The static lookups read that map, so they work without any
 * instance. Each instance keeps one field per column, with plain getters and setters, a clear()
 * that resets every field to a marker value, and a toString() that prints the fields as labelled
 * lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * DB-table T_PRF_SVC_NODE_MDISK.
 */

 public abstract class TPrfSvcNodeMdiskTable 
	extends DBTable
{
	
	/** Table name */
  	protected static final String TABLE_NM = "T_PRF_SVC_NODE_MDISK";
  	
  	/* Column attributes for this table, keyed by column name */
 	private static Hashtable m_colList = new Hashtable();
 	
 	static {
		// Each column gets a new ColumnInfo object, even though the same variable is reused. This
		// keeps every map entry separate. Each entry is keyed by the same string that is passed to
		// setName, so a lookup by column name finds its own entry.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TIME_ID");
		// Columns given data type 4 are the ones backed by int fields below. Columns given -5 are
		// backed by long fields, so a new column's type code should match the Java type of its
		// field.
		colInfo.setDataType(4);
		m_colList.put("TIME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(4);
		m_colList.put("ELEMENT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MDISK_ID");
		colInfo.setDataType(4);
		m_colList.put("MDISK_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(4);
		m_colList.put("INTERVAL_LEN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_IO");
		// The count and time columns from here through PEAK_WRITE_Q_TIME all use type -5, matching
		// their long fields m_ReadIo through m_PeakWriteQTime.
		colInfo.setDataType(-5);
		m_colList.put("READ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(-5);
		m_colList.put("WRITE_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_KB");
		colInfo.setDataType(-5);
		m_colList.put("READ_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_KB");
		colInfo.setDataType(-5);
		m_colList.put("WRITE_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_E_TIME");
		colInfo.setDataType(-5);
		m_colList.put("READ_E_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_E_TIME");
		colInfo.setDataType(-5);
		m_colList.put("WRITE_E_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_Q_TIME");
		colInfo.setDataType(-5);
		m_colList.put("READ_Q_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_Q_TIME");
		colInfo.setDataType(-5);
		m_colList.put("WRITE_Q_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PEAK_READ_E_TIME");
		colInfo.setDataType(-5);
		m_colList.put("PEAK_READ_E_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PEAK_WRITE_E_TIME");
		colInfo.setDataType(-5);
		m_colList.put("PEAK_WRITE_E_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PEAK_READ_Q_TIME");
		colInfo.setDataType(-5);
		m_colList.put("PEAK_READ_Q_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PEAK_WRITE_Q_TIME");
		colInfo.setDataType(-5);
		m_colList.put("PEAK_WRITE_Q_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEV_ID");
		// DEV_ID, TARGET_IO and INFLIGHT_IO switch back to type 4, matching their int fields.
		colInfo.setDataType(4);
		m_colList.put("DEV_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TARGET_IO");
		colInfo.setDataType(4);
		m_colList.put("TARGET_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INFLIGHT_IO");
		colInfo.setDataType(4);
		m_colList.put("INFLIGHT_IO", colInfo);
  	}

	// ColumnVariables
	protected int m_TimeId;
	protected int m_ElementId;
	protected int m_MdiskId;
	protected int m_IntervalLen;
	/**
	 * From here to m_PeakWriteQTime the fields are long, the same set that the static map
	 * registers with type -5. The remaining int fields match type 4.
	 */
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_ReadKb;
	protected long m_WriteKb;
	protected long m_ReadETime;
	protected long m_WriteETime;
	protected long m_ReadQTime;
	protected long m_WriteQTime;
	protected long m_PeakReadETime;
	protected long m_PeakWriteETime;
	protected long m_PeakReadQTime;
	protected long m_PeakWriteQTime;
	protected int m_DevId;
	protected int m_TargetIo;
	protected int m_InflightIo;

	// Column Name names
	public static final String TIME_ID 		= "TIME_ID";
	/**
	 * Each constant has the same text as a key in m_colList. Passing one to getColumnInfo
	 * therefore finds its entry, and misspelled literals cannot creep in.
	 */
	public static final String ELEMENT_ID 		= "ELEMENT_ID";
	public static final String MDISK_ID 		= "MDISK_ID";
	public static final String INTERVAL_LEN 		= "INTERVAL_LEN";
	public static final String READ_IO 		= "READ_IO";
	public static final String WRITE_IO 		= "WRITE_IO";
	public static final String READ_KB 		= "READ_KB";
	public static final String WRITE_KB 		= "WRITE_KB";
	public static final String READ_E_TIME 		= "READ_E_TIME";
	public static final String WRITE_E_TIME 		= "WRITE_E_TIME";
	public static final String READ_Q_TIME 		= "READ_Q_TIME";
	public static final String WRITE_Q_TIME 		= "WRITE_Q_TIME";
	public static final String PEAK_READ_E_TIME 		= "PEAK_READ_E_TIME";
	public static final String PEAK_WRITE_E_TIME 		= "PEAK_WRITE_E_TIME";
	public static final String PEAK_READ_Q_TIME 		= "PEAK_READ_Q_TIME";
	public static final String PEAK_WRITE_Q_TIME 		= "PEAK_WRITE_Q_TIME";
	public static final String DEV_ID 		= "DEV_ID";
	public static final String TARGET_IO 		= "TARGET_IO";
	public static final String INFLIGHT_IO 		= "INFLIGHT_IO";
	
	/**
	 * Get column values from this object
	 */
  	public int getTimeId(){
     // Each getter returns its field as stored. A freshly built object reads 0 by Java default.
     // After clear() it reads Integer.MIN_VALUE or Long.MIN_VALUE.
     return m_TimeId;
  	}
  	  
  	public int getElementId(){
     return m_ElementId;
  	}
  	  
  	public int getMdiskId(){
     return m_MdiskId;
  	}
  	  
  	public int getIntervalLen(){
     return m_IntervalLen;
  	}
  	  
  	public long getReadIo(){
     return m_ReadIo;
  	}
  	  
  	public long getWriteIo(){
     return m_WriteIo;
  	}
  	  
  	public long getReadKb(){
     return m_ReadKb;
  	}
  	  
  	public long getWriteKb(){
     return m_WriteKb;
  	}
  	  
  	public long getReadETime(){
     return m_ReadETime;
  	}
  	  
  	public long getWriteETime(){
     return m_WriteETime;
  	}
  	  
  	public long getReadQTime(){
     return m_ReadQTime;
  	}
  	  
  	public long getWriteQTime(){
     return m_WriteQTime;
  	}
  	  
  	public long getPeakReadETime(){
     return m_PeakReadETime;
  	}
  	  
  	public long getPeakWriteETime(){
     return m_PeakWriteETime;
  	}
  	  
  	public long getPeakReadQTime(){
     return m_PeakReadQTime;
  	}
  	  
  	public long getPeakWriteQTime(){
     return m_PeakWriteQTime;
  	}
  	  
  	public int getDevId(){
     return m_DevId;
  	}
  	  
  	public int getTargetIo(){
     return m_TargetIo;
  	}
  	  
  	public int getInflightIo(){
     return m_InflightIo;
  	}
  	  
	/**
	 * Set column values for this object
	 */
  	
  	public void setTimeId(int TimeId) {
     // Setters store the argument without checks. Passing Integer.MIN_VALUE or Long.MIN_VALUE
     // gives a value that cannot be told apart from the marker that clear() writes.
     m_TimeId = TimeId;
  	} 
  	
  	public void setElementId(int ElementId) {
     m_ElementId = ElementId;
  	} 
  	
  	public void setMdiskId(int MdiskId) {
     m_MdiskId = MdiskId;
  	} 
  	
  	public void setIntervalLen(int IntervalLen) {
     m_IntervalLen = IntervalLen;
  	} 
  	
  	public void setReadIo(long ReadIo) {
     m_ReadIo = ReadIo;
  	} 
  	
  	public void setWriteIo(long WriteIo) {
     m_WriteIo = WriteIo;
  	} 
  	
  	public void setReadKb(long ReadKb) {
     m_ReadKb = ReadKb;
  	} 
  	
  	public void setWriteKb(long WriteKb) {
     m_WriteKb = WriteKb;
  	} 
  	
  	public void setReadETime(long ReadETime) {
     m_ReadETime = ReadETime;
  	} 
  	
  	public void setWriteETime(long WriteETime) {
     m_WriteETime = WriteETime;
  	} 
  	
  	public void setReadQTime(long ReadQTime) {
     m_ReadQTime = ReadQTime;
  	} 
  	
  	public void setWriteQTime(long WriteQTime) {
     m_WriteQTime = WriteQTime;
  	} 
  	
  	public void setPeakReadETime(long PeakReadETime) {
     m_PeakReadETime = PeakReadETime;
  	} 
  	
  	public void setPeakWriteETime(long PeakWriteETime) {
     m_PeakWriteETime = PeakWriteETime;
  	} 
  	
  	public void setPeakReadQTime(long PeakReadQTime) {
     m_PeakReadQTime = PeakReadQTime;
  	} 
  	
  	public void setPeakWriteQTime(long PeakWriteQTime) {
     m_PeakWriteQTime = PeakWriteQTime;
  	} 
  	
  	public void setDevId(int DevId) {
     m_DevId = DevId;
  	} 
  	
  	public void setTargetIo(int TargetIo) {
     m_TargetIo = TargetIo;
  	} 
  	
  	public void setInflightIo(int InflightIo) {
     m_InflightIo = InflightIo;
  	} 
	
	// String formatter
 	/**
 	 * Returns a String with the contents of this
 	 */
	@Override
	public String toString() {
  	// Each column adds one line: its name, a colon, two tabs, the value and a newline. For
  	// example, with m_TimeId = 42 the first line is "TIME_ID:\t\t42\n". After clear() it would be
  	// "TIME_ID:\t\t-2147483648\n".
  	StringBuffer output = new StringBuffer();
  	output.append("TIME_ID:\t\t");
  	output.append(getTimeId());
  	output.append("\n");
  	output.append("ELEMENT_ID:\t\t");
  	output.append(getElementId());
  	output.append("\n");
  	output.append("MDISK_ID:\t\t");
  	output.append(getMdiskId());
  	output.append("\n");
  	output.append("INTERVAL_LEN:\t\t");
  	output.append(getIntervalLen());
  	output.append("\n");
  	output.append("READ_IO:\t\t");
  	output.append(getReadIo());
  	output.append("\n");
  	output.append("WRITE_IO:\t\t");
  	output.append(getWriteIo());
  	output.append("\n");
  	output.append("READ_KB:\t\t");
  	output.append(getReadKb());
  	output.append("\n");
  	output.append("WRITE_KB:\t\t");
  	output.append(getWriteKb());
  	output.append("\n");
  	output.append("READ_E_TIME:\t\t");
  	output.append(getReadETime());
  	output.append("\n");
  	output.append("WRITE_E_TIME:\t\t");
  	output.append(getWriteETime());
  	output.append("\n");
  	output.append("READ_Q_TIME:\t\t");
  	output.append(getReadQTime());
  	output.append("\n");
  	output.append("WRITE_Q_TIME:\t\t");
  	output.append(getWriteQTime());
  	output.append("\n");
  	// The PEAK_ labels are longer but still get exactly two tabs, so their values may land at a
  	// different tab stop than the shorter labels.
  	output.append("PEAK_READ_E_TIME:\t\t");
  	output.append(getPeakReadETime());
  	output.append("\n");
  	output.append("PEAK_WRITE_E_TIME:\t\t");
  	output.append(getPeakWriteETime());
  	output.append("\n");
  	output.append("PEAK_READ_Q_TIME:\t\t");
  	output.append(getPeakReadQTime());
  	output.append("\n");
  	output.append("PEAK_WRITE_Q_TIME:\t\t");
  	output.append(getPeakWriteQTime());
  	output.append("\n");
  	output.append("DEV_ID:\t\t");
  	output.append(getDevId());
  	output.append("\n");
  	output.append("TARGET_IO:\t\t");
  	output.append(getTargetIo());
  	output.append("\n");
  	output.append("INFLIGHT_IO:\t\t");
  	output.append(getInflightIo());
  	output.append("\n");
		  // The result has nineteen lines in the column order above, and the last line also ends
		  // with a newline.
		  return output.toString();
	}
	
	/**
	 * Set Objects contents to their defaults
	 */
	public void clear() {
   	// MIN_VALUE of each field's type marks a field as reset. This differs from a new object, whose
   	// fields start at 0, so code that tests for the marker must call clear() first. clear()
   	// touches only the instance fields, never the static column map.
   	m_TimeId = Integer.MIN_VALUE;
   	m_ElementId = Integer.MIN_VALUE;
   	m_MdiskId = Integer.MIN_VALUE;
   	m_IntervalLen = Integer.MIN_VALUE;
   	m_ReadIo = Long.MIN_VALUE;
   	m_WriteIo = Long.MIN_VALUE;
   	m_ReadKb = Long.MIN_VALUE;
   	m_WriteKb = Long.MIN_VALUE;
   	m_ReadETime = Long.MIN_VALUE;
   	m_WriteETime = Long.MIN_VALUE;
   	m_ReadQTime = Long.MIN_VALUE;
   	m_WriteQTime = Long.MIN_VALUE;
   	m_PeakReadETime = Long.MIN_VALUE;
   	m_PeakWriteETime = Long.MIN_VALUE;
   	m_PeakReadQTime = Long.MIN_VALUE;
   	m_PeakWriteQTime = Long.MIN_VALUE;
   	m_DevId = Integer.MIN_VALUE;
   	m_TargetIo = Integer.MIN_VALUE;
   	m_InflightIo = Integer.MIN_VALUE;
		}

	// getTablename, getColumns, and getColumnInfo
	static public String getTablename() {
		// Static, so callers can get the table name without creating an instance of this abstract
		// class.
		return TABLE_NM;
	}
	
	static public ColumnInfo getColumnInfo(String colName) {
		// Hashtable.get matches keys exactly and is case-sensitive. An unknown name such as
		// "time_id" returns null. A null colName throws NullPointerException, because Hashtable
		// does not accept null keys.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	static public Hashtable getColumns() {
		// Hashtable.clone makes a shallow copy. Callers may add or remove entries in the returned
		// table without changing m_colList. However, the ColumnInfo values are the same objects
		// held in the shared map, so calling their setters changes what getColumnInfo returns
		// afterwards.
		Hashtable tbl = (Hashtable)TPrfSvcNodeMdiskTable.m_colList.clone();
		return tbl;
	}

}
