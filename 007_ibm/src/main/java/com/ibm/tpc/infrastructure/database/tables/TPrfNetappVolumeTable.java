package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Contains Database Table related information 
 */
public abstract class TPrfNetappVolumeTable extends DBTable 
{
	/**
	 * Database Table Name
	 */
	protected static final String TABLE_NM = "T_PRF_NETAPP_VOLUME";
	
	// Column Map
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
	
	/**
	 * Storage vars
	 */
	protected int m_TimeId;
	/**
	 * DEV_ID sits between TIME_ID and ELEMENT_ID here, in the map and in toString, so keep that
	 * order when editing any of them.
	 */
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_TotalIo;
	protected long m_KbytesRead;
	protected long m_KbytesWritten;
	protected long m_KbytesTransferred;
	protected long m_ReadLatency;
	protected long m_WriteLatency;
	/**
	 * Abstract row holder for T_PRF_NETAPP_VOLUME. It adds DEV_ID to the system table's layout but
	 * has no CPU columns. Each field, name constant and map entry must be kept in step.
	 */
	protected long m_TotalLatency;
		
	/**
	 * Column Name Constants
	 */
	
	/** TIME_ID **/
	public static final String TIME_ID = "TIME_ID";
	
	/** DEV_ID **/
	public static final String DEV_ID = "DEV_ID";
	
	/** ELEMENT_ID **/
	public static final String ELEMENT_ID = "ELEMENT_ID";
	
	/** INTERVAL_LEN **/
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	
	/** READ_IO **/
	public static final String READ_IO = "READ_IO";
	
	/** WRITE_IO **/
	public static final String WRITE_IO = "WRITE_IO";
	
	/** TOTAL_IO **/
	public static final String TOTAL_IO = "TOTAL_IO";
	
	/** KBYTES_READ **/
	public static final String KBYTES_READ = "KBYTES_READ";
	
	/** KBYTES_WRITTEN **/
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	
	/** KBYTES_TRANSFERRED **/
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	
	/** READ_LATENCY **/
	public static final String READ_LATENCY = "READ_LATENCY";
	
	/** WRITE_LATENCY **/
	public static final String WRITE_LATENCY = "WRITE_LATENCY";
	
	/** TOTAL_LATENCY **/
	public static final String TOTAL_LATENCY = "TOTAL_LATENCY";
	
	//-------------------
	// Static code block
	//-------------------
	static
	{
		
		// TIME_ID column
		ColumnInfo colInfo = new ColumnInfo();
		// This block runs once, when the class loads, so the map is complete before any static
		// accessor can be called.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// The key must match the ColumnInfo name. A repeated key would replace the earlier entry
		// without warning.
		m_colList.put(TIME_ID, colInfo);
		
		// DEV_ID column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
		
		// ELEMENT_ID column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
		
		// INTERVAL_LEN column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
		
		// READ_IO column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		colInfo.setDataType(Types.BIGINT);
		// From here on the columns are BIGINT, matching the long fields; the four id and interval
		// columns above are INTEGER, matching int.
		m_colList.put(READ_IO, colInfo);
		
		// WRITE_IO column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_IO, colInfo);
		
		// TOTAL_IO column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TOTAL_IO, colInfo);
		
		// KBYTES_READ column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_READ);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_READ, colInfo);
		
		// KBYTES_WRITTEN column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_WRITTEN);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_WRITTEN, colInfo);
		
		// KBYTES_TRANSFERRED column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_TRANSFERRED);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_TRANSFERRED, colInfo);
		
		// READ_LATENCY column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_LATENCY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_LATENCY, colInfo);
		
		// WRITE_LATENCY column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_LATENCY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_LATENCY, colInfo);
		
		// TOTAL_LATENCY column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_LATENCY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TOTAL_LATENCY, colInfo);
		
	}
	
	
	/**
	 * Basic Constructor
	 */
	public TPrfNetappVolumeTable()
	{
		// Nothing is set here. Fields hold 0 until assigned, not the MIN_VALUE marker that clear()
		// uses.
		super();
	}
	
	/**
	 * Get the column named TIME_ID 
	 * @return int
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}
	
	/**
	 * Get the column named DEV_ID 
	 * @return int
	 */
	public int getDevId()
	{
		return m_DevId;
	}
	
	/**
	 * Get the column named ELEMENT_ID 
	 * @return int
	 */
	public int getElementId()
	{
		return m_ElementId;
	}
	
	/**
	 * Get the column named INTERVAL_LEN 
	 * @return int
	 */
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}
	
	/**
	 * Get the column named READ_IO 
	 * @return long
	 */
	public long getReadIo()
	{
		return m_ReadIo;
	}
	
	/**
	 * Get the column named WRITE_IO 
	 * @return long
	 */
	public long getWriteIo()
	{
		return m_WriteIo;
	}
	
	/**
	 * Get the column named TOTAL_IO 
	 * @return long
	 */
	public long getTotalIo()
	{
		return m_TotalIo;
	}
	
	/**
	 * Get the column named KBYTES_READ 
	 * @return long
	 */
	public long getKbytesRead()
	{
		return m_KbytesRead;
	}
	
	/**
	 * Get the column named KBYTES_WRITTEN 
	 * @return long
	 */
	public long getKbytesWritten()
	{
		return m_KbytesWritten;
	}
	
	/**
	 * Get the column named KBYTES_TRANSFERRED 
	 * @return long
	 */
	public long getKbytesTransferred()
	{
		return m_KbytesTransferred;
	}
	
	/**
	 * Get the column named READ_LATENCY 
	 * @return long
	 */
	public long getReadLatency()
	{
		return m_ReadLatency;
	}
	
	/**
	 * Get the column named WRITE_LATENCY 
	 * @return long
	 */
	public long getWriteLatency()
	{
		return m_WriteLatency;
	}
	
	/**
	 * Get the column named TOTAL_LATENCY 
	 * @return long
	 */
	public long getTotalLatency()
	{
		return m_TotalLatency;
	}
	
	/**
	 * Set the column named TIME_ID 
	 * @param TimeId to set
	 */
	public void setTimeId(int TimeId)
	{
		m_TimeId = TimeId;
	}
	
	/**
	 * Set the column named DEV_ID 
	 * @param DevId to set
	 */
	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}
	
	/**
	 * Set the column named ELEMENT_ID 
	 * @param ElementId to set
	 */
	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}
	
	/**
	 * Set the column named INTERVAL_LEN 
	 * @param IntervalLen to set
	 */
	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}
	
	/**
	 * Set the column named READ_IO 
	 * @param ReadIo to set
	 */
	public void setReadIo(long ReadIo)
	{
		m_ReadIo = ReadIo;
	}
	
	/**
	 * Set the column named WRITE_IO 
	 * @param WriteIo to set
	 */
	public void setWriteIo(long WriteIo)
	{
		m_WriteIo = WriteIo;
	}
	
	/**
	 * Set the column named TOTAL_IO 
	 * @param TotalIo to set
	 */
	public void setTotalIo(long TotalIo)
	{
		m_TotalIo = TotalIo;
	}
	
	/**
	 * Set the column named KBYTES_READ 
	 * @param KbytesRead to set
	 */
	public void setKbytesRead(long KbytesRead)
	{
		m_KbytesRead = KbytesRead;
	}
	
	/**
	 * Set the column named KBYTES_WRITTEN 
	 * @param KbytesWritten to set
	 */
	public void setKbytesWritten(long KbytesWritten)
	{
		m_KbytesWritten = KbytesWritten;
	}
	
	/**
	 * Set the column named KBYTES_TRANSFERRED 
	 * @param KbytesTransferred to set
	 */
	public void setKbytesTransferred(long KbytesTransferred)
	{
		m_KbytesTransferred = KbytesTransferred;
	}
	
	/**
	 * Set the column named READ_LATENCY 
	 * @param ReadLatency to set
	 */
	public void setReadLatency(long ReadLatency)
	{
		m_ReadLatency = ReadLatency;
	}
	
	/**
	 * Set the column named WRITE_LATENCY 
	 * @param WriteLatency to set
	 */
	public void setWriteLatency(long WriteLatency)
	{
		m_WriteLatency = WriteLatency;
	}
	
	/**
	 * Set the column named TOTAL_LATENCY 
	 * @param TotalLatency to set
	 */
	public void setTotalLatency(long TotalLatency)
	{
		m_TotalLatency = TotalLatency;
	}
	
	/**
	 * For diagnostic use
	 */
	@Override
	public String toString()
	{
		// Lines follow the column order of the static block. Cleared fields print their MIN_VALUE
		// marker, for example -2147483648 for an int.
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
		
		output.append(READ_LATENCY + ":\t\t");
		output.append(getReadLatency());
		output.append("\n");
		
		output.append(WRITE_LATENCY + ":\t\t");
		output.append(getWriteLatency());
		output.append("\n");
		
		output.append(TOTAL_LATENCY + ":\t\t");
		output.append(getTotalLatency());
		output.append("\n");
		
		return output.toString();
	}
	
	/**
	 * Clear all data members
	 */
	public void clear()
	{
		// MIN_VALUE marks a field as cleared, so it is distinct from a real reading of 0. Any
		// arithmetic on these counters must exclude the marker, or one cleared field pushes the
		// result hugely negative.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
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
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.DBTable#getTablename()
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Retrieves the columns
	 * @return A copy of the column map, keyed by column name
	 */
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		// This is a shallow copy. Callers may add or remove keys without effect here, but the
		// ColumnInfo objects inside are shared with this class and with every other caller.
		return (Hashtable<String,ColumnInfo>)m_colList.clone(); 
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.DBTable#getColumnInfo(java.lang.String)
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// A null colName makes Hashtable.get throw NullPointerException. A name that is not
		// registered yields null.
		ColumnInfo columnInfo =  m_colList.get(colName);
		// The returned ColumnInfo is a separate copy, so changes to it never reach the shared map.
		// getColumns does not give that protection for its values.
		return (columnInfo == null) ? null : (ColumnInfo)columnInfo.clone();
	}

	
}
