package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * <p>Description: <br>
 * Provide the class to encapsulate the 'T_PRF_T_NETAPP_PORT' table.
 * </p>
 * <p>Business logic: <br>
 * Provide the functionalities to handle the 'T_PRF_T_NETAPP_PORT' table.
 * </p>
 * <p>Corresponding table: <br>
 * <b>Name</b>: T_PRF_T_NETAPP_PORT <br>
 * <b>Description</b>: port perf data <br>
 * </p>
 *
 */
public abstract class TPrfTNetappPortTable extends DBTable
{


	//Attributes
	protected static final String TABLE_NM = "T_PRF_T_NETAPP_PORT";
	/**
	 * One field per column, in the same order as the name constants and the static block. Any new
	 * column needs a field, a constant, a map entry, accessors, a toString line and a clear()
	 * line.
	 */
	protected int m_TimeId;
	protected int m_SnapshotId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected short m_Zone;
	/**
	 * SAMPLE_TIME is a short, like ZONE and SAMPLE_NUM, so it is limited to the SMALLINT range.
	 */
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected int m_RecId;
	/**
	 * The counters are independent fields. Nothing here keeps TOTAL_IO equal to READ_IO plus
	 * WRITE_IO, or KBYTES_TRANSFERRED equal to read plus written. The setters store whatever they
	 * are given.
	 */
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_TotalIo;
	protected long m_KbytesRead;
	protected long m_KbytesWritten;
	protected long m_KbytesTransferred;
	protected long m_ReadLatency;
	protected long m_WriteLatency;
	protected long m_TotalLatency;
	//Column names
	final public static String TIME_ID  = "TIME_ID";
	final public static String SNAPSHOT_ID  = "SNAPSHOT_ID";
	final public static String DEV_ID  = "DEV_ID";
	final public static String ELEMENT_ID  = "ELEMENT_ID";
	final public static String INTERVAL_LEN  = "INTERVAL_LEN";
	final public static String ZONE  = "ZONE";
	final public static String SAMPLE_TIME  = "SAMPLE_TIME";
	final public static String SAMPLE_NUM  = "SAMPLE_NUM";
	final public static String REC_ID  = "REC_ID";
	final public static String READ_IO  = "READ_IO";
	final public static String WRITE_IO  = "WRITE_IO";
	final public static String TOTAL_IO  = "TOTAL_IO";
	final public static String KBYTES_READ  = "KBYTES_READ";
	final public static String KBYTES_WRITTEN  = "KBYTES_WRITTEN";
	final public static String KBYTES_TRANSFERRED  = "KBYTES_TRANSFERRED";
	final public static String READ_LATENCY  = "READ_LATENCY";
	final public static String WRITE_LATENCY  = "WRITE_LATENCY";
	final public static String TOTAL_LATENCY  = "TOTAL_LATENCY";

	/**
	 * Hashtable used to store the columns in this table.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	/**
	 * Runs once when the class loads and fills m_colList with one ColumnInfo per column. Each key
	 * must equal the matching name constant, because getColumnInfo looks up by that string. A
	 * repeated key would silently replace the earlier entry.
	 */
	static
	{
		// A new ColumnInfo is created before each put. Reusing one object would leave every key
		// pointing at the last column's settings.
		ColumnInfo colInfo = null;

		colInfo = new ColumnInfo();
		// This repeats the literal in TABLE_NM, so a rename of the table must change both.
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("TIME_ID");
		// The SQL type follows the Java field type: INTEGER holds int, SMALLINT holds short and
		// BIGINT holds long. Changing one side without the other breaks that pairing.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("ZONE");
		// SMALLINT maps to the short field m_Zone, which holds -32768 to 32767. Callers must
		// narrow wider values to short before calling setZone.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ZONE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SAMPLE_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SAMPLE_NUM", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("REC_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REC_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("READ_IO");
		// The I/O, kilobyte and latency counters are BIGINT with long fields, so values beyond the
		// int range are kept.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("READ_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("WRITE_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("TOTAL_IO");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("TOTAL_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("KBYTES_READ");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("KBYTES_READ", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("KBYTES_WRITTEN");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("KBYTES_WRITTEN", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("KBYTES_TRANSFERRED");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("KBYTES_TRANSFERRED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("READ_LATENCY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("READ_LATENCY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("WRITE_LATENCY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("WRITE_LATENCY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_NETAPP_PORT");
		colInfo.setName("TOTAL_LATENCY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("TOTAL_LATENCY", colInfo);

	}

	/**
	 * Get the value from the table attribute TIME_ID.
	 * @return int
	 */
	public int getTimeId()
	{
		// After clear() this returns Integer.MIN_VALUE until a setter is called. Check for that
		// marker before treating the value as real data.
		return m_TimeId;
	}
	
	/**
	 * Get the value from the table attribute SNAPSHOT_ID.
	 * @return int
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}
	
	/**
	 * Get the value from the table attribute DEV_ID.
	 * @return int
	 */
	public int getDevId()
	{
		return m_DevId;
	}
	
	/**
	 * Get the value from the table attribute ELEMENT_ID.
	 * @return int
	 */
	public int getElementId()
	{
		return m_ElementId;
	}
	
	/**
	 * Get the value from the table attribute INTERVAL_LEN.
	 * @return int
	 */
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}
	
	/**
	 * Get the value from the table attribute ZONE.
	 * @return short
	 */
	public short getZone()
	{
		return m_Zone;
	}
	
	/**
	 * Get the value from the table attribute SAMPLE_TIME.
	 * @return short
	 */
	public short getSampleTime()
	{
		return m_SampleTime;
	}
	
	/**
	 * Get the value from the table attribute SAMPLE_NUM.
	 * @return short
	 */
	public short getSampleNum()
	{
		return m_SampleNum;
	}
	
	/**
	 * Get the value from the table attribute REC_ID.
	 * @return int
	 */
	public int getRecId()
	{
		return m_RecId;
	}
	
	/**
	 * Get the value from the table attribute READ_IO.
	 * @return long
	 */
	public long getReadIo()
	{
		// After clear() this returns Long.MIN_VALUE until setReadIo is called. The other long
		// getters behave the same way.
		return m_ReadIo;
	}
	
	/**
	 * Get the value from the table attribute WRITE_IO.
	 * @return long
	 */
	public long getWriteIo()
	{
		return m_WriteIo;
	}
	
	/**
	 * Get the value from the table attribute TOTAL_IO.
	 * @return long
	 */
	public long getTotalIo()
	{
		return m_TotalIo;
	}
	
	/**
	 * Get the value from the table attribute KBYTES_READ.
	 * @return long
	 */
	public long getKbytesRead()
	{
		return m_KbytesRead;
	}
	
	/**
	 * Get the value from the table attribute KBYTES_WRITTEN.
	 * @return long
	 */
	public long getKbytesWritten()
	{
		return m_KbytesWritten;
	}
	
	/**
	 * Get the value from the table attribute KBYTES_TRANSFERRED.
	 * @return long
	 */
	public long getKbytesTransferred()
	{
		return m_KbytesTransferred;
	}
	
	/**
	 * Get the value from the table attribute READ_LATENCY.
	 * @return long
	 */
	public long getReadLatency()
	{
		return m_ReadLatency;
	}
	
	/**
	 * Get the value from the table attribute WRITE_LATENCY.
	 * @return long
	 */
	public long getWriteLatency()
	{
		return m_WriteLatency;
	}
	
	/**
	 * Get the value from the table attribute TOTAL_LATENCY.
	 * @return long
	 */
	public long getTotalLatency()
	{
		return m_TotalLatency;
	}
	

	/**
	 * Set the value to the table attribute TIME_ID.
	 * @param TimeId
	 */
	public void setTimeId(int TimeId)
	{
		// No range check is done, so any int, including the MIN_VALUE unset marker, is stored as
		// given.
		this.m_TimeId = TimeId;
	}
	
	/**
	 * Set the value to the table attribute SNAPSHOT_ID.
	 * @param SnapshotId
	 */
	public void setSnapshotId(int SnapshotId)
	{
		this.m_SnapshotId = SnapshotId;
	}
	
	/**
	 * Set the value to the table attribute DEV_ID.
	 * @param DevId
	 */
	public void setDevId(int DevId)
	{
		this.m_DevId = DevId;
	}
	
	/**
	 * Set the value to the table attribute ELEMENT_ID.
	 * @param ElementId
	 */
	public void setElementId(int ElementId)
	{
		this.m_ElementId = ElementId;
	}
	
	/**
	 * Set the value to the table attribute INTERVAL_LEN.
	 * @param IntervalLen
	 */
	public void setIntervalLen(int IntervalLen)
	{
		this.m_IntervalLen = IntervalLen;
	}
	/**
	 * Set the value to the table attribute ZONE.
	 * @param Zone
	 */
	public void setZone(short Zone)
	{
		// Takes a short so that the value always fits the SMALLINT column. Widening to int would
		// bypass that limit.
		this.m_Zone = Zone;
	}
	
	/**
	 * Set the value to the table attribute SAMPLE_TIME.
	 * @param SampleTime
	 */
	public void setSampleTime(short SampleTime)
	{
		this.m_SampleTime = SampleTime;
	}
	
	/**
	 * Set the value to the table attribute SAMPLE_NUM.
	 * @param SampleNum
	 */
	public void setSampleNum(short SampleNum)
	{
		this.m_SampleNum = SampleNum;
	}
	
	/**
	 * Set the value to the table attribute REC_ID.
	 * @param RecId
	 */
	public void setRecId(int RecId)
	{
		this.m_RecId = RecId;
	}
	
	/**
	 * Set the value to the table attribute READ_IO.
	 * @param ReadIo
	 */
	public void setReadIo(long ReadIo)
	{
		// Negative values are not rejected, so a counter can be set to the unset marker or any
		// other negative number.
		this.m_ReadIo = ReadIo;
	}
	
	/**
	 * Set the value to the table attribute WRITE_IO.
	 * @param WriteIo
	 */
	public void setWriteIo(long WriteIo)
	{
		this.m_WriteIo = WriteIo;
	}
	
	/**
	 * Set the value to the table attribute TOTAL_IO.
	 * @param TotalIo
	 */
	public void setTotalIo(long TotalIo)
	{
		this.m_TotalIo = TotalIo;
	}
	
	/**
	 * Set the value to the table attribute KBYTES_READ.
	 * @param KbytesRead
	 */
	public void setKbytesRead(long KbytesRead)
	{
		this.m_KbytesRead = KbytesRead;
	}
	
	/**
	 * Set the value to the table attribute KBYTES_WRITTEN.
	 * @param KbytesWritten
	 */
	public void setKbytesWritten(long KbytesWritten)
	{
		this.m_KbytesWritten = KbytesWritten;
	}
	
	/**
	 * Set the value to the table attribute KBYTES_TRANSFERRED.
	 * @param KbytesTransferred
	 */
	public void setKbytesTransferred(long KbytesTransferred)
	{
		this.m_KbytesTransferred = KbytesTransferred;
	}
	
	/**
	 * Set the value to the table attribute READ_LATENCY.
	 * @param ReadLatency
	 */
	public void setReadLatency(long ReadLatency)
	{
		this.m_ReadLatency = ReadLatency;
	}
	
	/**
	 * Set the value to the table attribute WRITE_LATENCY.
	 * @param WriteLatency
	 */
	public void setWriteLatency(long WriteLatency)
	{
		this.m_WriteLatency = WriteLatency;
	}
	
	/**
	 * Set the value to the table attribute TOTAL_LATENCY.
	 * @param TotalLatency
	 */
	public void setTotalLatency(long TotalLatency)
	{
		this.m_TotalLatency = TotalLatency;
	}
	
	/**
	 * Return the column values of this T_PRF_T_NETAPP_PORT row in the string (multiple-lines) format.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Columns are written in declaration order with a label, two tabs and the value on each
		// line, for example "DEV_ID:\t\t42\n". The order does not depend on m_colList, which as a
		// Hashtable keeps no order.
		StringBuffer output = new StringBuffer();
		output.append("TIME_ID:");output.append("\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("SNAPSHOT_ID:");output.append("\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("DEV_ID:");output.append("\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("ELEMENT_ID:");output.append("\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:");output.append("\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("ZONE:");output.append("\t\t");
		output.append(getZone());
		output.append("\n");
		output.append("SAMPLE_TIME:");output.append("\t\t");
		output.append(getSampleTime());
		output.append("\n");
		output.append("SAMPLE_NUM:");output.append("\t\t");
		output.append(getSampleNum());
		output.append("\n");
		output.append("REC_ID:");output.append("\t\t");
		output.append(getRecId());
		output.append("\n");
		output.append("READ_IO:");output.append("\t\t");
		output.append(getReadIo());
		output.append("\n");
		output.append("WRITE_IO:");output.append("\t\t");
		output.append(getWriteIo());
		output.append("\n");
		output.append("TOTAL_IO:");output.append("\t\t");
		output.append(getTotalIo());
		output.append("\n");
		output.append("KBYTES_READ:");output.append("\t\t");
		output.append(getKbytesRead());
		output.append("\n");
		output.append("KBYTES_WRITTEN:");output.append("\t\t");
		output.append(getKbytesWritten());
		output.append("\n");
		output.append("KBYTES_TRANSFERRED:");output.append("\t\t");
		output.append(getKbytesTransferred());
		output.append("\n");
		output.append("READ_LATENCY:");output.append("\t\t");
		output.append(getReadLatency());
		output.append("\n");
		output.append("WRITE_LATENCY:");output.append("\t\t");
		output.append(getWriteLatency());
		output.append("\n");
		output.append("TOTAL_LATENCY:");output.append("\t\t");
		output.append(getTotalLatency());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Reset all column attributes to the MIN_VALUE of their type, so that
	 * the object can be reused.
	 */
	public void clear()
	{
		// Primitive fields cannot hold null, so MIN_VALUE of each type marks a column as unset. A
		// fresh instance is different: its fields start at Java's default of 0, not MIN_VALUE, so
		// only call clear() when the unset marker is wanted.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// The three SMALLINT columns use Short.MIN_VALUE (-32768), not Integer.MIN_VALUE. The
		// marker must fit the field's own type.
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		// BIGINT columns use Long.MIN_VALUE. After clear(), toString() prints -9223372036854775808
		// for these rather than a blank.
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
	 * Get the name of the table.
	 * @return the table name
	 */
	public static String getTablename()
	{
		// Static, so the name is available without an instance. It returns the same value as the
		// table name stored in every ColumnInfo.
		return TABLE_NM;
	}

	/**
	 * Get ColumnInfo by the specified column name.
	 * @param colName
	 * @return if the column exists, return a copy of its ColumnInfo. Otherwise return null.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Keys are the exact, case-sensitive column names, so "dev_id" finds nothing and yields
		// null. Hashtable.get throws NullPointerException on a null colName rather than returning
		// null.
		ColumnInfo columnInfo = m_colList.get(colName);
		// A clone is returned so that a caller changing the result cannot alter the shared static
		// entry seen by every other caller.
		return (columnInfo != null) ? (ColumnInfo)columnInfo.clone() : null;
	}

	/**
	 * Creates and returns a copy of table structures.
	 * @return the colList
	 */
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		// Hashtable.clone copies only the table, so adding or removing keys in the result leaves
		// m_colList untouched. The ColumnInfo values inside are the same objects as in m_colList,
		// so changing one of them changes the shared definition.
		return (Hashtable<String,ColumnInfo>)m_colList.clone();
	}
}
