/*
 * Holds one row of the T_PRF_SMIS_SYSTEM table as typed fields: three int columns (time id,
 * element id, interval length) and twenty-two long counters. A static initializer runs once at
 * class load and builds a shared map from column name to ColumnInfo. Each entry records the table
 * name and a java.sql.Types code: INTEGER for the int columns and BIGINT for the long ones. Static
 * lookups return one entry by name or a copy of the whole map. Instance state is filled through
 * setters, reset to type-minimum sentinels by clear(), and rendered as name/value text by
 * toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPrfSmisSystemTable extends DBTable
{
	/**
	 * Table name stamped on every ColumnInfo in the static block and returned unchanged by
	 * getTablename().
	 */
	protected static final String TABLE_NM = "T_PRF_SMIS_SYSTEM";
	/**
	 * Shared by every instance and subclass because it is static, and filled only by the static
	 * block below. Keys are the exact column-name constants, so a lookup is case-sensitive:
	 * "time_id" finds nothing and yields null.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	// Data fields
	protected int m_TimeId;
	/**
	 * Until a setter or clear() runs, each field holds Java's default 0, not the MIN_VALUE
	 * sentinel that clear() writes. A fresh instance and a cleared one therefore read differently.
	 */
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * From here on every counter is a long and maps to a BIGINT column, so values beyond the int
	 * range fit. The three fields above are int and map to INTEGER.
	 */
	protected long m_TotalIo;
	protected long m_TotalHitIo;
	protected long m_KbytesTransferred;
	protected long m_IoTime;
	protected long m_ReadIo;
	protected long m_ReadHitIo;
	protected long m_ReadIoTime;
	protected long m_ReadHitIoTime;
	protected long m_ReadSeqIo;
	protected long m_ReadSeqHitIo;
	protected long m_KbytesRead;
	protected long m_WriteIo;
	protected long m_WriteHitIo;
	protected long m_WriteIoTime;
	protected long m_WriteHitIoTime;
	protected long m_WriteSeqIo;
	protected long m_WriteSeqHitIo;
	protected long m_KbytesWritten;
	protected long m_ReadNrmIo;
	protected long m_ReadNrmHitIo;
	protected long m_WriteNrmIo;
	protected long m_WriteNrmHitIo;

	// Constants for colName parameter
	public static final String TIME_ID = "TIME_ID";
	/**
	 * Each constant is both the key into m_colList and the label printed by toString(). Changing
	 * one string changes the lookup key and the output text together, and breaks callers that pass
	 * the old name.
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String TOTAL_IO = "TOTAL_IO";
	public static final String TOTAL_HIT_IO = "TOTAL_HIT_IO";
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	public static final String IO_TIME = "IO_TIME";
	public static final String READ_IO = "READ_IO";
	public static final String READ_HIT_IO = "READ_HIT_IO";
	public static final String READ_IO_TIME = "READ_IO_TIME";
	public static final String READ_HIT_IO_TIME = "READ_HIT_IO_TIME";
	public static final String READ_SEQ_IO = "READ_SEQ_IO";
	public static final String READ_SEQ_HIT_IO = "READ_SEQ_HIT_IO";
	public static final String KBYTES_READ = "KBYTES_READ";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String WRITE_HIT_IO = "WRITE_HIT_IO";
	public static final String WRITE_IO_TIME = "WRITE_IO_TIME";
	public static final String WRITE_HIT_IO_TIME = "WRITE_HIT_IO_TIME";
	public static final String WRITE_SEQ_IO = "WRITE_SEQ_IO";
	public static final String WRITE_SEQ_HIT_IO = "WRITE_SEQ_HIT_IO";
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	public static final String READ_NRM_IO = "READ_NRM_IO";
	public static final String READ_NRM_HIT_IO = "READ_NRM_HIT_IO";
	public static final String WRITE_NRM_IO = "WRITE_NRM_IO";
	public static final String WRITE_NRM_HIT_IO = "WRITE_NRM_HIT_IO";


	// Setup column list
	static
	{
		// A new ColumnInfo is made for every column. Reusing one object would leave all 25 map
		// entries pointing at the same instance, holding the last column's values. Traced: after
		// this block, getColumnInfo(TOTAL_IO) gives table T_PRF_SMIS_SYSTEM, name TOTAL_IO, type
		// BIGINT.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		// The three int-backed columns are registered as INTEGER, matching the int fields and int
		// getters.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TIME_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ELEMENT_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(INTERVAL_LEN,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO);
		// This is the first BIGINT column. Every later entry uses BIGINT, in step with its long
		// field.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(TOTAL_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_HIT_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(TOTAL_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_TRANSFERRED);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(KBYTES_TRANSFERRED,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(READ_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(READ_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(READ_IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_IO_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(READ_HIT_IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_SEQ_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(READ_SEQ_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_SEQ_HIT_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(READ_SEQ_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_READ);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(KBYTES_READ,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(WRITE_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_HIT_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(WRITE_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(WRITE_IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_HIT_IO_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(WRITE_HIT_IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_SEQ_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(WRITE_SEQ_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_SEQ_HIT_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(WRITE_SEQ_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_WRITTEN);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(KBYTES_WRITTEN,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_NRM_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(READ_NRM_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_NRM_HIT_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(READ_NRM_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_NRM_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(WRITE_NRM_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_NRM_HIT_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		// A column added to the class needs an entry here, a constant, a field, accessors, a
		// toString line and a clear() line. Otherwise getColumnInfo returns null for it.
		m_colList.put(WRITE_NRM_HIT_IO,colInfo);
	}

	// Accessors
	public int getTimeId()
	{
		// Returns the field as stored, with no check. After clear() it is Integer.MIN_VALUE, and
		// comparing with that sentinel is the only way to tell an unset value from a real one.
		return m_TimeId;
	}

	public int getElementId()
	{
		return m_ElementId;
	}

	public int getIntervalLen()
	{
		return m_IntervalLen;
	}

	public long getTotalIo()
	{
		// Long getters work the same way: after clear() they return Long.MIN_VALUE rather than 0.
		return m_TotalIo;
	}

	public long getTotalHitIo()
	{
		return m_TotalHitIo;
	}

	public long getKbytesTransferred()
	{
		return m_KbytesTransferred;
	}

	public long getIoTime()
	{
		return m_IoTime;
	}

	public long getReadIo()
	{
		return m_ReadIo;
	}

	public long getReadHitIo()
	{
		return m_ReadHitIo;
	}

	public long getReadIoTime()
	{
		return m_ReadIoTime;
	}

	public long getReadHitIoTime()
	{
		return m_ReadHitIoTime;
	}

	public long getReadSeqIo()
	{
		return m_ReadSeqIo;
	}

	public long getReadSeqHitIo()
	{
		return m_ReadSeqHitIo;
	}

	public long getKbytesRead()
	{
		return m_KbytesRead;
	}

	public long getWriteIo()
	{
		return m_WriteIo;
	}

	public long getWriteHitIo()
	{
		return m_WriteHitIo;
	}

	public long getWriteIoTime()
	{
		return m_WriteIoTime;
	}

	public long getWriteHitIoTime()
	{
		return m_WriteHitIoTime;
	}

	public long getWriteSeqIo()
	{
		return m_WriteSeqIo;
	}

	public long getWriteSeqHitIo()
	{
		return m_WriteSeqHitIo;
	}

	public long getKbytesWritten()
	{
		return m_KbytesWritten;
	}

	public long getReadNrmIo()
	{
		return m_ReadNrmIo;
	}

	public long getReadNrmHitIo()
	{
		return m_ReadNrmHitIo;
	}

	public long getWriteNrmIo()
	{
		return m_WriteNrmIo;
	}

	public long getWriteNrmHitIo()
	{
		return m_WriteNrmHitIo;
	}


	// Mutators
	public void setTimeId(int TimeId)
	{
		// Setters store the argument with no range or consistency check, so negative values are
		// accepted. Passing Integer.MIN_VALUE or Long.MIN_VALUE makes the field look cleared.
		m_TimeId = TimeId;
	}

	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}

	public void setTotalIo(long TotalIo)
	{
		// Nothing here ties the totals to the read and write parts. For example, TOTAL_IO is not
		// required to equal READ_IO plus WRITE_IO, and TOTAL_HIT_IO may exceed TOTAL_IO.
		m_TotalIo = TotalIo;
	}

	public void setTotalHitIo(long TotalHitIo)
	{
		m_TotalHitIo = TotalHitIo;
	}

	public void setKbytesTransferred(long KbytesTransferred)
	{
		m_KbytesTransferred = KbytesTransferred;
	}

	public void setIoTime(long IoTime)
	{
		m_IoTime = IoTime;
	}

	public void setReadIo(long ReadIo)
	{
		m_ReadIo = ReadIo;
	}

	public void setReadHitIo(long ReadHitIo)
	{
		m_ReadHitIo = ReadHitIo;
	}

	public void setReadIoTime(long ReadIoTime)
	{
		m_ReadIoTime = ReadIoTime;
	}

	public void setReadHitIoTime(long ReadHitIoTime)
	{
		m_ReadHitIoTime = ReadHitIoTime;
	}

	public void setReadSeqIo(long ReadSeqIo)
	{
		m_ReadSeqIo = ReadSeqIo;
	}

	public void setReadSeqHitIo(long ReadSeqHitIo)
	{
		m_ReadSeqHitIo = ReadSeqHitIo;
	}

	public void setKbytesRead(long KbytesRead)
	{
		m_KbytesRead = KbytesRead;
	}

	public void setWriteIo(long WriteIo)
	{
		m_WriteIo = WriteIo;
	}

	public void setWriteHitIo(long WriteHitIo)
	{
		m_WriteHitIo = WriteHitIo;
	}

	public void setWriteIoTime(long WriteIoTime)
	{
		m_WriteIoTime = WriteIoTime;
	}

	public void setWriteHitIoTime(long WriteHitIoTime)
	{
		m_WriteHitIoTime = WriteHitIoTime;
	}

	public void setWriteSeqIo(long WriteSeqIo)
	{
		m_WriteSeqIo = WriteSeqIo;
	}

	public void setWriteSeqHitIo(long WriteSeqHitIo)
	{
		m_WriteSeqHitIo = WriteSeqHitIo;
	}

	public void setKbytesWritten(long KbytesWritten)
	{
		m_KbytesWritten = KbytesWritten;
	}

	public void setReadNrmIo(long ReadNrmIo)
	{
		m_ReadNrmIo = ReadNrmIo;
	}

	public void setReadNrmHitIo(long ReadNrmHitIo)
	{
		m_ReadNrmHitIo = ReadNrmHitIo;
	}

	public void setWriteNrmIo(long WriteNrmIo)
	{
		m_WriteNrmIo = WriteNrmIo;
	}

	public void setWriteNrmHitIo(long WriteNrmHitIo)
	{
		m_WriteNrmHitIo = WriteNrmHitIo;
	}


	/**
	 * Builds one line per column in the same order as the constants, each as NAME, colon, two
	 * tabs, value, newline, with a newline after the last line too. Traced: time id 5 gives
	 * "TIME_ID:\t\t5\n". Values print as raw numbers, so a cleared field shows -2147483648 or
	 * -9223372036854775808.
	 */
	@Override
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append(TIME_ID+":\t\t");
		// Reads through the getters rather than the fields, so a subclass that overrides a getter
		// changes what is printed here as well.
		output.append(getTimeId());
		output.append("\n");
		output.append(ELEMENT_ID+":\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append(INTERVAL_LEN+":\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append(TOTAL_IO+":\t\t");
		output.append(getTotalIo());
		output.append("\n");
		output.append(TOTAL_HIT_IO+":\t\t");
		output.append(getTotalHitIo());
		output.append("\n");
		output.append(KBYTES_TRANSFERRED+":\t\t");
		output.append(getKbytesTransferred());
		output.append("\n");
		output.append(IO_TIME+":\t\t");
		output.append(getIoTime());
		output.append("\n");
		output.append(READ_IO+":\t\t");
		output.append(getReadIo());
		output.append("\n");
		output.append(READ_HIT_IO+":\t\t");
		output.append(getReadHitIo());
		output.append("\n");
		output.append(READ_IO_TIME+":\t\t");
		output.append(getReadIoTime());
		output.append("\n");
		output.append(READ_HIT_IO_TIME+":\t\t");
		output.append(getReadHitIoTime());
		output.append("\n");
		output.append(READ_SEQ_IO+":\t\t");
		output.append(getReadSeqIo());
		output.append("\n");
		output.append(READ_SEQ_HIT_IO+":\t\t");
		output.append(getReadSeqHitIo());
		output.append("\n");
		output.append(KBYTES_READ+":\t\t");
		output.append(getKbytesRead());
		output.append("\n");
		output.append(WRITE_IO+":\t\t");
		output.append(getWriteIo());
		output.append("\n");
		output.append(WRITE_HIT_IO+":\t\t");
		output.append(getWriteHitIo());
		output.append("\n");
		output.append(WRITE_IO_TIME+":\t\t");
		output.append(getWriteIoTime());
		output.append("\n");
		output.append(WRITE_HIT_IO_TIME+":\t\t");
		output.append(getWriteHitIoTime());
		output.append("\n");
		output.append(WRITE_SEQ_IO+":\t\t");
		output.append(getWriteSeqIo());
		output.append("\n");
		output.append(WRITE_SEQ_HIT_IO+":\t\t");
		output.append(getWriteSeqHitIo());
		output.append("\n");
		output.append(KBYTES_WRITTEN+":\t\t");
		output.append(getKbytesWritten());
		output.append("\n");
		output.append(READ_NRM_IO+":\t\t");
		output.append(getReadNrmIo());
		output.append("\n");
		output.append(READ_NRM_HIT_IO+":\t\t");
		output.append(getReadNrmHitIo());
		output.append("\n");
		output.append(WRITE_NRM_IO+":\t\t");
		output.append(getWriteNrmIo());
		output.append("\n");
		output.append(WRITE_NRM_HIT_IO+":\t\t");
		output.append(getWriteNrmHitIo());
		output.append("\n");

		// The result has 25 lines with no header and no table name.
		return output.toString();
	}

	/**
	 * Resets every one of the 25 fields to the minimum value of its type rather than to zero. This
	 * leaves 0 free to stand for a real measured count or time. Calling it on a fresh instance
	 * replaces the default zeros with the sentinels.
	 */
	public void clear()
	{
		// The int fields take Integer.MIN_VALUE.
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// The long fields take Long.MIN_VALUE. A new field left out of this list would keep its
		// previous value after clear().
		m_TotalIo = Long.MIN_VALUE;
		m_TotalHitIo = Long.MIN_VALUE;
		m_KbytesTransferred = Long.MIN_VALUE;
		m_IoTime = Long.MIN_VALUE;
		m_ReadIo = Long.MIN_VALUE;
		m_ReadHitIo = Long.MIN_VALUE;
		m_ReadIoTime = Long.MIN_VALUE;
		m_ReadHitIoTime = Long.MIN_VALUE;
		m_ReadSeqIo = Long.MIN_VALUE;
		m_ReadSeqHitIo = Long.MIN_VALUE;
		m_KbytesRead = Long.MIN_VALUE;
		m_WriteIo = Long.MIN_VALUE;
		m_WriteHitIo = Long.MIN_VALUE;
		m_WriteIoTime = Long.MIN_VALUE;
		m_WriteHitIoTime = Long.MIN_VALUE;
		m_WriteSeqIo = Long.MIN_VALUE;
		m_WriteSeqHitIo = Long.MIN_VALUE;
		m_KbytesWritten = Long.MIN_VALUE;
		m_ReadNrmIo = Long.MIN_VALUE;
		m_ReadNrmHitIo = Long.MIN_VALUE;
		m_WriteNrmIo = Long.MIN_VALUE;
		m_WriteNrmHitIo = Long.MIN_VALUE;
	}

	/**
	 * Static, so it returns the same name for every instance and subclass.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}


	/**
	 * Returns the shared ColumnInfo itself, not a copy, so changes made to it are seen by every
	 * later lookup. Unknown names return null. A null name throws NullPointerException, because
	 * Hashtable rejects null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}

	/**
	 * The clone is shallow. Adding or removing keys in the returned map leaves m_colList
	 * untouched, but the ColumnInfo values are the same shared objects. The cast is unchecked
	 * because clone() returns Object.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		// Use clone, so that caller is not allowed access to internal variable
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}

}
