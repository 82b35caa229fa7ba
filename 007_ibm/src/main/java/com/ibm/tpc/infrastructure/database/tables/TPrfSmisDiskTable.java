/*
 * Holds one row of the T_PRF_SMIS_DISK table as typed instance fields and describes that table's
 * columns through a static map built once when the class loads. Each row value lives in a
 * protected field and is read and written only through plain getters and setters, with no checks
 * in between. clear() resets every field to the smallest value of its Java type, and toString()
 * prints every field in declaration order. The static methods give the table name, look up one
 * column's metadata by name, or hand out a copy of the whole column map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows are only created through subclasses; the row fields belong to each instance,
 * while the column map is static and shared by every instance and subclass.
 */
public abstract class TPrfSmisDiskTable extends DBTable {
	/**
	 * Stamped as the table name on every ColumnInfo in the static block and returned unchanged by
	 * getTablename().
	 */
	protected static final String TABLE_NM="T_PRF_SMIS_DISK";

	/**
	 * Filled exactly once by the static initializer below, with 30 entries keyed by column name;
	 * getColumns() hands out a shallow clone, so callers can add or remove keys in their copy
	 * without touching this map, but the ColumnInfo values themselves are the same objects.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Each field matches the column of the same name, and its Java type follows the SQL type in
	 * the map: int for INTEGER, long for BIGINT, short for SMALLINT; until a setter or clear()
	 * runs, fields hold the Java default of 0.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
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
	protected long m_IdleTime;
	protected long m_MaintOp;
	protected long m_MaintTime;
	/**
	 * The only short field, matching the one SMALLINT column, so it can hold only -32768 to 32767.
	 */
	protected short m_MDiskUtil;
	protected long m_ReadNrmIo;
	protected long m_ReadNrmHitIo;
	protected long m_WriteNrmIo;
	protected long m_WriteNrmHitIo;

	/**
	 * These strings are the same as the keys put into m_colList, so getColumnInfo(TIME_ID) finds
	 * its entry; the static block uses literals rather than these constants, so changing a
	 * constant alone would break that lookup.
	 */
	public final static String TIME_ID = "TIME_ID";
	public final static String DEV_ID = "DEV_ID";
	public final static String ELEMENT_ID = "ELEMENT_ID";
	public final static String INTERVAL_LEN = "INTERVAL_LEN";
	public final static String TOTAL_IO = "TOTAL_IO";
	public final static String TOTAL_HIT_IO = "TOTAL_HIT_IO";
	public final static String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	public final static String IO_TIME = "IO_TIME";
	public final static String READ_IO = "READ_IO";
	public final static String READ_HIT_IO = "READ_HIT_IO";
	public final static String READ_IO_TIME = "READ_IO_TIME";
	public final static String READ_HIT_IO_TIME = "READ_HIT_IO_TIME";
	public final static String READ_SEQ_IO = "READ_SEQ_IO";
	public final static String READ_SEQ_HIT_IO = "READ_SEQ_HIT_IO";
	public final static String KBYTES_READ = "KBYTES_READ";
	public final static String WRITE_IO = "WRITE_IO";
	public final static String WRITE_HIT_IO = "WRITE_HIT_IO";
	public final static String WRITE_IO_TIME = "WRITE_IO_TIME";
	public final static String WRITE_HIT_IO_TIME = "WRITE_HIT_IO_TIME";
	public final static String WRITE_SEQ_IO = "WRITE_SEQ_IO";
	public final static String WRITE_SEQ_HIT_IO = "WRITE_SEQ_HIT_IO";
	public final static String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	public final static String IDLE_TIME = "IDLE_TIME";
	public final static String MAINT_OP = "MAINT_OP";
	public final static String MAINT_TIME = "MAINT_TIME";
	public final static String M_DISK_UTIL = "M_DISK_UTIL";
	public final static String READ_NRM_IO = "READ_NRM_IO";
	public final static String READ_NRM_HIT_IO = "READ_NRM_HIT_IO";
	public final static String WRITE_NRM_IO = "WRITE_NRM_IO";
	public final static String WRITE_NRM_HIT_IO = "WRITE_NRM_HIT_IO";

	// column metadata, keyed by column name
	static
	{
		// TIME_ID
		ColumnInfo colInfo = new ColumnInfo();
		// A new ColumnInfo is built for each column before this call; reusing one object would
		// make every key point to the same instance, holding only the last column's values.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TIME_ID");
		// INTEGER here lines up with the int field m_TimeId; the first four columns are all
		// INTEGER.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);
		// DEV_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEV_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
		// ELEMENT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);
		// INTERVAL_LEN
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);
		// TOTAL_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TOTAL_IO");
		// From TOTAL_IO on, the counters and times are BIGINT to match their long fields.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("TOTAL_IO", colInfo);
		// TOTAL_HIT_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TOTAL_HIT_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("TOTAL_HIT_IO", colInfo);
		// KBYTES_TRANSFERRED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("KBYTES_TRANSFERRED");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("KBYTES_TRANSFERRED", colInfo);
		// IO_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IO_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("IO_TIME", colInfo);
		// READ_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_IO", colInfo);
		// READ_HIT_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_HIT_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_HIT_IO", colInfo);
		// READ_IO_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_IO_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_IO_TIME", colInfo);
		// READ_HIT_IO_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_HIT_IO_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_HIT_IO_TIME", colInfo);
		// READ_SEQ_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_SEQ_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_SEQ_IO", colInfo);
		// READ_SEQ_HIT_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_SEQ_HIT_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_SEQ_HIT_IO", colInfo);
		// KBYTES_READ
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("KBYTES_READ");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("KBYTES_READ", colInfo);
		// WRITE_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_IO", colInfo);
		// WRITE_HIT_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_HIT_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_HIT_IO", colInfo);
		// WRITE_IO_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_IO_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_IO_TIME", colInfo);
		// WRITE_HIT_IO_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_HIT_IO_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_HIT_IO_TIME", colInfo);
		// WRITE_SEQ_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_SEQ_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_SEQ_IO", colInfo);
		// WRITE_SEQ_HIT_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_SEQ_HIT_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_SEQ_HIT_IO", colInfo);
		// KBYTES_WRITTEN
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("KBYTES_WRITTEN");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("KBYTES_WRITTEN", colInfo);
		// IDLE_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IDLE_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("IDLE_TIME", colInfo);
		// MAINT_OP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MAINT_OP");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("MAINT_OP", colInfo);
		// MAINT_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MAINT_TIME");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("MAINT_TIME", colInfo);
		// M_DISK_UTIL
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("M_DISK_UTIL");
		// The one SMALLINT column, matching the short field m_MDiskUtil.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("M_DISK_UTIL", colInfo);
		// READ_NRM_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_NRM_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_NRM_IO", colInfo);
		// READ_NRM_HIT_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_NRM_HIT_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_NRM_HIT_IO", colInfo);
		// WRITE_NRM_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_NRM_IO");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_NRM_IO", colInfo);
		// WRITE_NRM_HIT_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_NRM_HIT_IO");
		colInfo.setDataType(Types.BIGINT);
		// Last of the 30 puts; Hashtable iteration does not follow insertion order, so walking
		// getColumns() will not list columns in this order.
		m_colList.put("WRITE_NRM_HIT_IO", colInfo);
	}

	//getter functions
	public int getTimeId()
	{
		// Returns the raw field; after clear() this is Integer.MIN_VALUE, which marks a field not
		// set since the reset.
		return m_TimeId;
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
	
	public long getTotalIo()
	{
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
	
	public long getIdleTime()
	{
		return m_IdleTime;
	}
	
	public long getMaintOp()
	{
		return m_MaintOp;
	}
	
	public long getMaintTime()
	{
		return m_MaintTime;
	}
	
	public short getMDiskUtil()
	{
		return m_MDiskUtil;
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
	
	//setter functions
	public void setTimeId(int TimeId)
	{
		// No range check is done; passing Integer.MIN_VALUE leaves the field indistinguishable
		// from a cleared one.
		m_TimeId = TimeId;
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
	
	public void setTotalIo(long TotalIo)
	{
		// Like every long setter here, stores the value as given; Long.MIN_VALUE is the same value
		// clear() writes.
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
	
	public void setIdleTime(long IdleTime)
	{
		m_IdleTime = IdleTime;
	}
	
	public void setMaintOp(long MaintOp)
	{
		m_MaintOp = MaintOp;
	}
	
	public void setMaintTime(long MaintTime)
	{
		m_MaintTime = MaintTime;
	}
	
	public void setMDiskUtil(short MDiskUtil)
	{
		// Takes a short, so a caller narrowing an int first loses the high bits: (short)40000
		// stores -25536.
		m_MDiskUtil = MDiskUtil;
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
	 * @return information on this table in a human readable format.
	 */
    @Override
    public String toString() 
    {
		// Builds one line per field as the name, two tabs, the value and a newline; for example a
		// TIME_ID of 5 gives "TIME_ID:\t\t5\n", and a cleared int field prints -2147483648.
		StringBuffer output = new StringBuffer();
		
		// TIME_ID
		output.append("TIME_ID:\t\t");
		// Values are read through the getters rather than the fields, so a subclass that overrides
		// a getter changes what is printed here.
		output.append(getTimeId());
		output.append("\n");
		// DEV_ID
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		// ELEMENT_ID
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		// INTERVAL_LEN
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		// TOTAL_IO
		output.append("TOTAL_IO:\t\t");
		output.append(getTotalIo());
		output.append("\n");
		// TOTAL_HIT_IO
		output.append("TOTAL_HIT_IO:\t\t");
		output.append(getTotalHitIo());
		output.append("\n");
		// KBYTES_TRANSFERRED
		output.append("KBYTES_TRANSFERRED:\t\t");
		output.append(getKbytesTransferred());
		output.append("\n");
		// IO_TIME
		output.append("IO_TIME:\t\t");
		output.append(getIoTime());
		output.append("\n");
		// READ_IO
		output.append("READ_IO:\t\t");
		output.append(getReadIo());
		output.append("\n");
		// READ_HIT_IO
		output.append("READ_HIT_IO:\t\t");
		output.append(getReadHitIo());
		output.append("\n");
		// READ_IO_TIME
		output.append("READ_IO_TIME:\t\t");
		output.append(getReadIoTime());
		output.append("\n");
		// READ_HIT_IO_TIME
		output.append("READ_HIT_IO_TIME:\t\t");
		output.append(getReadHitIoTime());
		output.append("\n");
		// READ_SEQ_IO
		output.append("READ_SEQ_IO:\t\t");
		output.append(getReadSeqIo());
		output.append("\n");
		// READ_SEQ_HIT_IO
		output.append("READ_SEQ_HIT_IO:\t\t");
		output.append(getReadSeqHitIo());
		output.append("\n");
		// KBYTES_READ
		output.append("KBYTES_READ:\t\t");
		output.append(getKbytesRead());
		output.append("\n");
		// WRITE_IO
		output.append("WRITE_IO:\t\t");
		output.append(getWriteIo());
		output.append("\n");
		// WRITE_HIT_IO
		output.append("WRITE_HIT_IO:\t\t");
		output.append(getWriteHitIo());
		output.append("\n");
		// WRITE_IO_TIME
		output.append("WRITE_IO_TIME:\t\t");
		output.append(getWriteIoTime());
		output.append("\n");
		// WRITE_HIT_IO_TIME
		output.append("WRITE_HIT_IO_TIME:\t\t");
		output.append(getWriteHitIoTime());
		output.append("\n");
		// WRITE_SEQ_IO
		output.append("WRITE_SEQ_IO:\t\t");
		output.append(getWriteSeqIo());
		output.append("\n");
		// WRITE_SEQ_HIT_IO
		output.append("WRITE_SEQ_HIT_IO:\t\t");
		output.append(getWriteSeqHitIo());
		output.append("\n");
		// KBYTES_WRITTEN
		output.append("KBYTES_WRITTEN:\t\t");
		output.append(getKbytesWritten());
		output.append("\n");
		// IDLE_TIME
		output.append("IDLE_TIME:\t\t");
		output.append(getIdleTime());
		output.append("\n");
		// MAINT_OP
		output.append("MAINT_OP:\t\t");
		output.append(getMaintOp());
		output.append("\n");
		// MAINT_TIME
		output.append("MAINT_TIME:\t\t");
		output.append(getMaintTime());
		output.append("\n");
		// M_DISK_UTIL
		output.append("M_DISK_UTIL:\t\t");
		// StringBuffer has no append(short), so the short widens to int and prints as a plain
		// number, e.g. -32768 after clear().
		output.append(getMDiskUtil());
		output.append("\n");
		// READ_NRM_IO
		output.append("READ_NRM_IO:\t\t");
		output.append(getReadNrmIo());
		output.append("\n");
		// READ_NRM_HIT_IO
		output.append("READ_NRM_HIT_IO:\t\t");
		output.append(getReadNrmHitIo());
		output.append("\n");
		// WRITE_NRM_IO
		output.append("WRITE_NRM_IO:\t\t");
		output.append(getWriteNrmIo());
		output.append("\n");
		// WRITE_NRM_HIT_IO
		output.append("WRITE_NRM_HIT_IO:\t\t");
		output.append(getWriteNrmHitIo());
		output.append("\n");
		
		// The result always has exactly 30 lines, one per field, in declaration order, each ending
		// in a newline.
		return output.toString();
    }	

    /**
     * Writes the minimum value of each field's type rather than 0, so a real zero reading stays
     * distinct from a cleared field; only instance state changes, and the static column map is
     * left alone.
     */
    public void clear()
    {
		// The four int fields become -2147483648.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// The long fields become -9223372036854775808.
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
		m_IdleTime = Long.MIN_VALUE;
		m_MaintOp = Long.MIN_VALUE;
		m_MaintTime = Long.MIN_VALUE;
		// The only short field gets Short.MIN_VALUE, -32768, to match its own type's minimum.
		m_MDiskUtil = Short.MIN_VALUE;
		m_ReadNrmIo = Long.MIN_VALUE;
		m_ReadNrmHitIo = Long.MIN_VALUE;
		m_WriteNrmIo = Long.MIN_VALUE;
		m_WriteNrmHitIo = Long.MIN_VALUE;
    }

	/***
	 * Returns the table name this object represents.
	 */
	public static String getTablename()
	{
		// Same constant that fills every ColumnInfo's table name, so the two always agree.
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
		// Lookup is exact and case-sensitive, so "time_id" returns null; a null name throws
		// NullPointerException from Hashtable.get; a hit returns the shared ColumnInfo, not a
		// copy.
		return m_colList.get(colName);
	}

	/***
	 * Returns a list of columns in this table. The key is the column name and the
	 * value is ColumnInfo.
	 * @return  a list of columns in this table. The key is the column name and the
	 * value is ColumnInfo.
	 */
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Hashtable.clone() returns Object, hence the unchecked cast; the copy has its own keys
		// but shares each ColumnInfo with m_colList, so changing a value's properties is seen by
		// all callers.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
}
