/*
 * Models one row of the T_PRF_T_NETAPP_DISK table as an abstract DBTable subclass: one mutable
 * field per column, plus a static column catalogue built once when the class is loaded. The static
 * initializer fills the catalogue with a ColumnInfo for each of the 20 columns, keyed by the
 * public column-name constants. Callers read the catalogue only through copies. Instance state is
 * reached only through plain getters and setters, clear() resets every field to its type's minimum
 * value, and toString() lists every column in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Database structure of Table <code>T_PRF_T_NETAPP_DISK</code>.
 * <br><br>
 * Performance data for the disks in NetApp systems.
 */
public abstract class TPrfTNetappDiskTable extends DBTable
{
	/**
	 * Table name shared by the catalogue entries and getTablename(); each ColumnInfo built below
	 * records it as its table.
	 */
	protected static final String TABLE_NM = "T_PRF_T_NETAPP_DISK";
	/**
	 * Static, so one catalogue is shared by every instance and subclass; it is written only inside
	 * the static initializer and afterwards handed out only as a copy or as cloned entries.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
	/**
	 * Instance fields mirror the columns one to one, with Java types chosen to match the
	 * catalogue's SQL types: INTEGER columns are int, SMALLINT columns (ZONE, SAMPLE_TIME,
	 * SAMPLE_NUM) are short, and BIGINT columns are long. A new instance holds 0 in every field
	 * until clear() or a setter changes it.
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
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_TotalIo;
	protected long m_KbytesRead;
	protected long m_KbytesWritten;
	protected long m_KbytesTransferred;
	protected long m_ReadLatency;
	protected long m_WriteLatency;
	protected long m_TotalLatency;
	protected long m_DiskUtilization;
	protected long m_DiskUtilizationBase;
	/**
	 * Each constant is the exact column name, used both as the catalogue key and as the label in
	 * toString(), so renaming one changes lookups and printed output together.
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
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String TOTAL_IO = "TOTAL_IO";
	public static final String KBYTES_READ = "KBYTES_READ";
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	public static final String READ_LATENCY = "READ_LATENCY";
	public static final String WRITE_LATENCY = "WRITE_LATENCY";
	public static final String TOTAL_LATENCY = "TOTAL_LATENCY";
	public static final String DISK_UTILIZATION = "DISK_UTILIZATION";
	public static final String DISK_UTILIZATION_BASE = "DISK_UTILIZATION_BASE";

	/**
	 * Runs once at class loading and registers 20 columns: six INTEGER, three SMALLINT and eleven
	 * BIGINT. A column added to the class needs a block here as well, or getColumnInfo returns
	 * null for it.
	 */
	static
	{
		// A fresh ColumnInfo is created for every column; reusing one object would leave every key
		// pointing at the last column's settings.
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

		// From here the three SMALLINT columns follow, matching the short fields; a value wider
		// than 16 bits must be narrowed by the caller before the setter accepts it.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE);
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

		// The remaining columns, all counters, latencies and utilization figures, are BIGINT,
		// matching the long fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TOTAL_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_READ);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_READ, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_WRITTEN);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_WRITTEN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_TRANSFERRED);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_TRANSFERRED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_LATENCY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_LATENCY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_LATENCY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_LATENCY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_LATENCY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TOTAL_LATENCY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_UTILIZATION);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DISK_UTILIZATION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_UTILIZATION_BASE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DISK_UTILIZATION_BASE, colInfo);

	}

	/**
	 * The getters return the stored field unchanged, with no conversion. After clear() they return
	 * the type minimum, for example Integer.MIN_VALUE from getTimeId().
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}

	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	public int getDevId()
	{
		return m_DevId;
	}

	public int getElementId()
	{
		return m_ElementId;
	}

	public int getIntervalLen()
	{
		return m_IntervalLen;
	}

	public short getZone()
	{
		return m_Zone;
	}

	public short getSampleTime()
	{
		return m_SampleTime;
	}

	public short getSampleNum()
	{
		return m_SampleNum;
	}

	public int getRecId()
	{
		return m_RecId;
	}

	public long getReadIo()
	{
		return m_ReadIo;
	}

	public long getWriteIo()
	{
		return m_WriteIo;
	}

	public long getTotalIo()
	{
		return m_TotalIo;
	}

	public long getKbytesRead()
	{
		return m_KbytesRead;
	}

	public long getKbytesWritten()
	{
		return m_KbytesWritten;
	}

	public long getKbytesTransferred()
	{
		return m_KbytesTransferred;
	}

	public long getReadLatency()
	{
		return m_ReadLatency;
	}

	public long getWriteLatency()
	{
		return m_WriteLatency;
	}

	public long getTotalLatency()
	{
		return m_TotalLatency;
	}

	public long getDiskUtilization()
	{
		return m_DiskUtilization;
	}

	public long getDiskUtilizationBase()
	{
		return m_DiskUtilizationBase;
	}

	/**
	 * The setters store their argument as given, with no range check or cross-field check. Nothing
	 * here ties, for example, TOTAL_IO to READ_IO plus WRITE_IO.
	 */
	public void setTimeId(int TimeId)
	{
		m_TimeId = TimeId;
	}

	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}

	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}

	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}

	/**
	 * Takes a short, so an int argument needs an explicit cast. For example, (short) 40000 wraps
	 * to -25536 before it is stored.
	 */
	public void setZone(short Zone)
	{
		m_Zone = Zone;
	}

	public void setSampleTime(short SampleTime)
	{
		m_SampleTime = SampleTime;
	}

	public void setSampleNum(short SampleNum)
	{
		m_SampleNum = SampleNum;
	}

	public void setRecId(int RecId)
	{
		m_RecId = RecId;
	}

	public void setReadIo(long ReadIo)
	{
		m_ReadIo = ReadIo;
	}

	public void setWriteIo(long WriteIo)
	{
		m_WriteIo = WriteIo;
	}

	public void setTotalIo(long TotalIo)
	{
		m_TotalIo = TotalIo;
	}

	public void setKbytesRead(long KbytesRead)
	{
		m_KbytesRead = KbytesRead;
	}

	public void setKbytesWritten(long KbytesWritten)
	{
		m_KbytesWritten = KbytesWritten;
	}

	public void setKbytesTransferred(long KbytesTransferred)
	{
		m_KbytesTransferred = KbytesTransferred;
	}

	public void setReadLatency(long ReadLatency)
	{
		m_ReadLatency = ReadLatency;
	}

	public void setWriteLatency(long WriteLatency)
	{
		m_WriteLatency = WriteLatency;
	}

	public void setTotalLatency(long TotalLatency)
	{
		m_TotalLatency = TotalLatency;
	}

	public void setDiskUtilization(long DiskUtilization)
	{
		m_DiskUtilization = DiskUtilization;
	}

	public void setDiskUtilizationBase(long DiskUtilizationBase)
	{
		m_DiskUtilizationBase = DiskUtilizationBase;
	}

	/**
	 * Builds one line per column in declaration order, each line being the name, a colon, two
	 * tabs, the value and a newline. For example, a TIME_ID of 5 gives "TIME_ID:\t\t5\n". The
	 * values are read through the getters, so a subclass that overrides a getter changes what is
	 * printed here.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append(TIME_ID);
		output.append(":");
		output.append("\t\t");
		output.append(getTimeId());
		output.append("\n");

		output.append(SNAPSHOT_ID);
		output.append(":");
		output.append("\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append(DEV_ID);
		output.append(":");
		output.append("\t\t");
		output.append(getDevId());
		output.append("\n");

		output.append(ELEMENT_ID);
		output.append(":");
		output.append("\t\t");
		output.append(getElementId());
		output.append("\n");

		output.append(INTERVAL_LEN);
		output.append(":");
		output.append("\t\t");
		output.append(getIntervalLen());
		output.append("\n");

		output.append(ZONE);
		output.append(":");
		output.append("\t\t");
		output.append(getZone());
		output.append("\n");

		output.append(SAMPLE_TIME);
		output.append(":");
		output.append("\t\t");
		output.append(getSampleTime());
		output.append("\n");

		output.append(SAMPLE_NUM);
		output.append(":");
		output.append("\t\t");
		output.append(getSampleNum());
		output.append("\n");

		output.append(REC_ID);
		output.append(":");
		output.append("\t\t");
		output.append(getRecId());
		output.append("\n");

		output.append(READ_IO);
		output.append(":");
		output.append("\t\t");
		output.append(getReadIo());
		output.append("\n");

		output.append(WRITE_IO);
		output.append(":");
		output.append("\t\t");
		output.append(getWriteIo());
		output.append("\n");

		output.append(TOTAL_IO);
		output.append(":");
		output.append("\t\t");
		output.append(getTotalIo());
		output.append("\n");

		output.append(KBYTES_READ);
		output.append(":");
		output.append("\t\t");
		output.append(getKbytesRead());
		output.append("\n");

		output.append(KBYTES_WRITTEN);
		output.append(":");
		output.append("\t\t");
		output.append(getKbytesWritten());
		output.append("\n");

		output.append(KBYTES_TRANSFERRED);
		output.append(":");
		output.append("\t\t");
		output.append(getKbytesTransferred());
		output.append("\n");

		output.append(READ_LATENCY);
		output.append(":");
		output.append("\t\t");
		output.append(getReadLatency());
		output.append("\n");

		output.append(WRITE_LATENCY);
		output.append(":");
		output.append("\t\t");
		output.append(getWriteLatency());
		output.append("\n");

		output.append(TOTAL_LATENCY);
		output.append(":");
		output.append("\t\t");
		output.append(getTotalLatency());
		output.append("\n");

		output.append(DISK_UTILIZATION);
		output.append(":");
		output.append("\t\t");
		output.append(getDiskUtilization());
		output.append("\n");

		output.append(DISK_UTILIZATION_BASE);
		output.append(":");
		output.append("\t\t");
		output.append(getDiskUtilizationBase());
		output.append("\n");

		// The result always ends with a newline, since every one of the 20 entries appends one.
		return output.toString();
	}

	/**
	 * Sets every field to the minimum value of its own type, which tells a cleared field apart
	 * from a real zero. After clear(), toString() prints -2147483648 for int columns, -32768 for
	 * short columns and -9223372036854775808 for long columns.
	 */
	public void clear()
	{
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_ReadIo = Long.MIN_VALUE;
		m_WriteIo = Long.MIN_VALUE;
		m_TotalIo = Long.MIN_VALUE;
		m_KbytesRead = Long.MIN_VALUE;
		m_KbytesWritten = Long.MIN_VALUE;
		m_KbytesTransferred = Long.MIN_VALUE;
		m_ReadLatency = Long.MIN_VALUE;
		m_WriteLatency = Long.MIN_VALUE;
		m_TotalLatency = Long.MIN_VALUE;
		m_DiskUtilization = Long.MIN_VALUE;
		m_DiskUtilizationBase = Long.MIN_VALUE;

	}

	/**
	 * Static, so the name is available without an instance; it returns the same constant the
	 * catalogue entries carry.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Looks up the column by its exact, case-sensitive name, such as READ_IO, and returns a clone
	 * of the stored entry, so changes the caller makes to the result do not reach the shared
	 * catalogue.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Hashtable rejects null keys, so a null colName throws NullPointerException here instead
		// of returning null.
		ColumnInfo columnInfo = m_colList.get(colName);
		// An unknown name, such as "read_io" in lower case, finds no entry and yields null, so
		// callers must check the result.
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}

	/**
	 * Returns a new Hashtable holding all 20 name-to-ColumnInfo pairs. Adding or removing keys in
	 * it leaves the catalogue unchanged.
	 */
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Hashtable.clone copies only the table structure, so the ColumnInfo values in the copy
		// are the same objects held by the catalogue. Changes made to them are seen by later
		// callers of both getColumns and getColumnInfo.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
