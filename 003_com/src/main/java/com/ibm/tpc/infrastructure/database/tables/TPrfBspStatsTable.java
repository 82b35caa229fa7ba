/*
 * Describes one row of the T_PRF_BSP_STATS table: per-row values live in instance fields, while
 * column metadata lives in a single static map shared by every instance. A static initializer runs
 * once at class load and registers one ColumnInfo per column, keyed by the same name constants
 * used as labels elsewhere. Callers fill a row through the setters and read it through the
 * getters. toString renders all 24 columns in a fixed order, and clear overwrites every field with
 * its type's minimum value. The static methods getTablename, getColumnInfo and getColumns expose
 * the metadata without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so a row object can only come from a subclass. Every subclass shares the one static
 * column map below, while each instance carries its own field values.
 */
public abstract class TPrfBspStatsTable extends DBTable
{

	// Table name and column values
	protected static final String TABLE_NM = "T_PRF_BSP_STATS";
	/**
	 * Raw Hashtable from column name to ColumnInfo, so values must be cast on the way out. Only
	 * the static initializer fills it, and because it is private, callers reach it only through
	 * getColumnInfo or getColumns.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * The Java type of each field matches the JDBC type registered for its column: int for
	 * INTEGER, short for SMALLINT and long for BIGINT. A new type for a column must change both
	 * the field and its setDataType call.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected short m_CompType;
	protected int m_IntervalLen;
	protected int m_ClockTickInterval;
	protected long m_TotalIops;
	protected long m_KbytesTransferred;
	protected long m_ReadIops;
	protected long m_ReadHitIops;
	protected long m_KbytesRead;
	protected long m_WriteIops;
	protected long m_WriteHitIops;
	protected long m_KbytesWritten;
	protected long m_IoTimeCounter;
	protected long m_IdleTimeCounter;
	protected long m_ReadIoTimeCounter;
	protected long m_WriteIoTimeCounter;
	protected long m_ReadHitIoTimeCounter;
	protected long m_WriteHitIoTimeCounter;
	protected long m_MaintIops;
	protected long m_MaintTimeCounter;
	protected short m_MUtilPerc;
	protected int m_MPoolAct;
	/**
	 * Each constant does three jobs: it is a map key, the name stored in its ColumnInfo, and the
	 * label printed by toString. Lookups are exact and case-sensitive, so getColumnInfo("time_id")
	 * returns null.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String COMP_TYPE = "COMP_TYPE";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String CLOCK_TICK_INTERVAL = "CLOCK_TICK_INTERVAL";
	public static final String TOTAL_IOPS = "TOTAL_IOPS";
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	public static final String READ_IOPS = "READ_IOPS";
	public static final String READ_HIT_IOPS = "READ_HIT_IOPS";
	public static final String KBYTES_READ = "KBYTES_READ";
	public static final String WRITE_IOPS = "WRITE_IOPS";
	public static final String WRITE_HIT_IOPS = "WRITE_HIT_IOPS";
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	public static final String IO_TIME_COUNTER = "IO_TIME_COUNTER";
	public static final String IDLE_TIME_COUNTER = "IDLE_TIME_COUNTER";
	public static final String READ_IO_TIME_COUNTER = "READ_IO_TIME_COUNTER";
	public static final String WRITE_IO_TIME_COUNTER = "WRITE_IO_TIME_COUNTER";
	public static final String READ_HIT_IO_TIME_COUNTER = "READ_HIT_IO_TIME_COUNTER";
	public static final String WRITE_HIT_IO_TIME_COUNTER = "WRITE_HIT_IO_TIME_COUNTER";
	public static final String MAINT_IOPS = "MAINT_IOPS";
	public static final String MAINT_TIME_COUNTER = "MAINT_TIME_COUNTER";
	public static final String M_UTIL_PERC = "M_UTIL_PERC";
	public static final String M_POOL_ACT = "M_POOL_ACT";

	// Static initializer
	static
	{
		// Add the column information to the columns list
		
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);	
		colInfo.setDataType(Types.INTEGER);
		// The map key is the same constant passed to setName, so a key always equals its column's
		// name. Putting a duplicate key would silently replace the earlier entry.
		m_colList.put(TIME_ID, colInfo);	

		// A fresh ColumnInfo is needed for each column because the map stores the reference.
		// Reusing the previous object and only changing its setters would leave every key pointing
		// at one object holding the last column's settings.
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
		colInfo.setName(COMP_TYPE);	
		// COMP_TYPE is the first SMALLINT column, which is why m_CompType is a short rather than
		// an int.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(COMP_TYPE, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLOCK_TICK_INTERVAL);	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CLOCK_TICK_INTERVAL, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IOPS);	
		// From TOTAL_IOPS through MAINT_TIME_COUNTER every column is BIGINT, matching the run of
		// long fields.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TOTAL_IOPS, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_TRANSFERRED);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_TRANSFERRED, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IOPS);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_IOPS, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_IOPS);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_HIT_IOPS, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_READ);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_READ, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IOPS);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_IOPS, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_HIT_IOPS);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_HIT_IOPS, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_WRITTEN);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(KBYTES_WRITTEN, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_TIME_COUNTER);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(IO_TIME_COUNTER, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IDLE_TIME_COUNTER);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(IDLE_TIME_COUNTER, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO_TIME_COUNTER);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_IO_TIME_COUNTER, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO_TIME_COUNTER);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_IO_TIME_COUNTER, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_IO_TIME_COUNTER);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_HIT_IO_TIME_COUNTER, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_HIT_IO_TIME_COUNTER);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_HIT_IO_TIME_COUNTER, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAINT_IOPS);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MAINT_IOPS, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAINT_TIME_COUNTER);	
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MAINT_TIME_COUNTER, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_UTIL_PERC);	
		// M_UTIL_PERC is SMALLINT, matching the short m_MUtilPerc, while the following M_POOL_ACT
		// goes back to INTEGER.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_UTIL_PERC, colInfo);	

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_POOL_ACT);	
		// This is the last of 24 registrations, one for each name constant and each instance
		// field.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_POOL_ACT, colInfo);	

	}

	// Accessor methods for table columns
	public int getTimeId() {return m_TimeId;}
	/**
	 * Getters return the raw field with no check for a cleared state. After clear, getDevId
	 * returns -2147483648, and on a new object that was never cleared or set it returns Java's
	 * default of 0.
	 */
	public int getDevId() {return m_DevId;}
	public int getElementId() {return m_ElementId;}
	public short getCompType() {return m_CompType;}
	public int getIntervalLen() {return m_IntervalLen;}
	public int getClockTickInterval() {return m_ClockTickInterval;}
	public long getTotalIops() {return m_TotalIops;}
	public long getKbytesTransferred() {return m_KbytesTransferred;}
	public long getReadIops() {return m_ReadIops;}
	public long getReadHitIops() {return m_ReadHitIops;}
	public long getKbytesRead() {return m_KbytesRead;}
	public long getWriteIops() {return m_WriteIops;}
	public long getWriteHitIops() {return m_WriteHitIops;}
	public long getKbytesWritten() {return m_KbytesWritten;}
	public long getIoTimeCounter() {return m_IoTimeCounter;}
	public long getIdleTimeCounter() {return m_IdleTimeCounter;}
	public long getReadIoTimeCounter() {return m_ReadIoTimeCounter;}
	public long getWriteIoTimeCounter() {return m_WriteIoTimeCounter;}
	public long getReadHitIoTimeCounter() {return m_ReadHitIoTimeCounter;}
	public long getWriteHitIoTimeCounter() {return m_WriteHitIoTimeCounter;}
	public long getMaintIops() {return m_MaintIops;}
	public long getMaintTimeCounter() {return m_MaintTimeCounter;}
	public short getMUtilPerc() {return m_MUtilPerc;}
	public int getMPoolAct() {return m_MPoolAct;}

	// Mutator methods for table columns
	public void setTimeId(int TimeId) {m_TimeId = TimeId;}
	/**
	 * Setters store the value without range checks. The short setters need an explicit cast from
	 * an int literal, as in setCompType((short) 3).
	 */
	public void setDevId(int DevId) {m_DevId = DevId;}
	public void setElementId(int ElementId) {m_ElementId = ElementId;}
	public void setCompType(short CompType) {m_CompType = CompType;}
	public void setIntervalLen(int IntervalLen) {m_IntervalLen = IntervalLen;}
	public void setClockTickInterval(int ClockTickInterval) {m_ClockTickInterval = ClockTickInterval;}
	public void setTotalIops(long TotalIops) {m_TotalIops = TotalIops;}
	public void setKbytesTransferred(long KbytesTransferred) {m_KbytesTransferred = KbytesTransferred;}
	public void setReadIops(long ReadIops) {m_ReadIops = ReadIops;}
	public void setReadHitIops(long ReadHitIops) {m_ReadHitIops = ReadHitIops;}
	public void setKbytesRead(long KbytesRead) {m_KbytesRead = KbytesRead;}
	public void setWriteIops(long WriteIops) {m_WriteIops = WriteIops;}
	public void setWriteHitIops(long WriteHitIops) {m_WriteHitIops = WriteHitIops;}
	public void setKbytesWritten(long KbytesWritten) {m_KbytesWritten = KbytesWritten;}
	public void setIoTimeCounter(long IoTimeCounter) {m_IoTimeCounter = IoTimeCounter;}
	public void setIdleTimeCounter(long IdleTimeCounter) {m_IdleTimeCounter = IdleTimeCounter;}
	public void setReadIoTimeCounter(long ReadIoTimeCounter) {m_ReadIoTimeCounter = ReadIoTimeCounter;}
	public void setWriteIoTimeCounter(long WriteIoTimeCounter) {m_WriteIoTimeCounter = WriteIoTimeCounter;}
	public void setReadHitIoTimeCounter(long ReadHitIoTimeCounter) {m_ReadHitIoTimeCounter = ReadHitIoTimeCounter;}
	public void setWriteHitIoTimeCounter(long WriteHitIoTimeCounter) {m_WriteHitIoTimeCounter = WriteHitIoTimeCounter;}
	public void setMaintIops(long MaintIops) {m_MaintIops = MaintIops;}
	public void setMaintTimeCounter(long MaintTimeCounter) {m_MaintTimeCounter = MaintTimeCounter;}
	public void setMUtilPerc(short MUtilPerc) {m_MUtilPerc = MUtilPerc;}
	public void setMPoolAct(int MPoolAct) {m_MPoolAct = MPoolAct;}

	/**
	 * This method will return a string representation of the
	 * data in this object
	 *
	 * @return A string representation
	 */
	public String toString()
	{
		// Builds one line per column in declaration order, in the form name, colon, two tabs,
		// value, newline. For a TIME_ID of 5 the first line is "TIME_ID:\t\t5\n".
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
		output.append(COMP_TYPE + ":\t\t");
		// A short widens to int for StringBuffer.append, so it prints as a plain decimal; after
		// clear this line shows -32768.
		output.append(getCompType());
		output.append("\n");
		output.append(INTERVAL_LEN + ":\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append(CLOCK_TICK_INTERVAL + ":\t\t");
		output.append(getClockTickInterval());
		output.append("\n");
		output.append(TOTAL_IOPS + ":\t\t");
		output.append(getTotalIops());
		output.append("\n");
		output.append(KBYTES_TRANSFERRED + ":\t\t");
		output.append(getKbytesTransferred());
		output.append("\n");
		output.append(READ_IOPS + ":\t\t");
		output.append(getReadIops());
		output.append("\n");
		output.append(READ_HIT_IOPS + ":\t\t");
		output.append(getReadHitIops());
		output.append("\n");
		output.append(KBYTES_READ + ":\t\t");
		output.append(getKbytesRead());
		output.append("\n");
		output.append(WRITE_IOPS + ":\t\t");
		output.append(getWriteIops());
		output.append("\n");
		output.append(WRITE_HIT_IOPS + ":\t\t");
		output.append(getWriteHitIops());
		output.append("\n");
		output.append(KBYTES_WRITTEN + ":\t\t");
		output.append(getKbytesWritten());
		output.append("\n");
		output.append(IO_TIME_COUNTER + ":\t\t");
		output.append(getIoTimeCounter());
		output.append("\n");
		output.append(IDLE_TIME_COUNTER + ":\t\t");
		output.append(getIdleTimeCounter());
		output.append("\n");
		output.append(READ_IO_TIME_COUNTER + ":\t\t");
		output.append(getReadIoTimeCounter());
		output.append("\n");
		output.append(WRITE_IO_TIME_COUNTER + ":\t\t");
		output.append(getWriteIoTimeCounter());
		output.append("\n");
		output.append(READ_HIT_IO_TIME_COUNTER + ":\t\t");
		output.append(getReadHitIoTimeCounter());
		output.append("\n");
		output.append(WRITE_HIT_IO_TIME_COUNTER + ":\t\t");
		output.append(getWriteHitIoTimeCounter());
		output.append("\n");
		output.append(MAINT_IOPS + ":\t\t");
		output.append(getMaintIops());
		output.append("\n");
		output.append(MAINT_TIME_COUNTER + ":\t\t");
		output.append(getMaintTimeCounter());
		output.append("\n");
		output.append(M_UTIL_PERC + ":\t\t");
		output.append(getMUtilPerc());
		output.append("\n");
		output.append(M_POOL_ACT + ":\t\t");
		output.append(getMPoolAct());
		output.append("\n");



		// The result holds 24 lines and ends with a newline, so callers joining several rows need
		// no separator of their own.
		return output.toString();
	}

	/**
	 * This method will clear all of the data in this object and reset
	 * all values to their defaults.
	 */
	public void clear() { 
		// Each field gets its type's minimum value rather than Java's default of 0: -2147483648
		// for int, -32768 for short and -9223372036854775808 for long. Only instance fields
		// change; the static column map is untouched.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		// Short.MIN_VALUE is used here because m_CompType is a short; Integer.MIN_VALUE would not
		// fit without a cast.
		m_CompType = Short.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_ClockTickInterval = Integer.MIN_VALUE;
		m_TotalIops = Long.MIN_VALUE;
		m_KbytesTransferred = Long.MIN_VALUE;
		m_ReadIops = Long.MIN_VALUE;
		m_ReadHitIops = Long.MIN_VALUE;
		m_KbytesRead = Long.MIN_VALUE;
		m_WriteIops = Long.MIN_VALUE;
		m_WriteHitIops = Long.MIN_VALUE;
		m_KbytesWritten = Long.MIN_VALUE;
		m_IoTimeCounter = Long.MIN_VALUE;
		m_IdleTimeCounter = Long.MIN_VALUE;
		m_ReadIoTimeCounter = Long.MIN_VALUE;
		m_WriteIoTimeCounter = Long.MIN_VALUE;
		m_ReadHitIoTimeCounter = Long.MIN_VALUE;
		m_WriteHitIoTimeCounter = Long.MIN_VALUE;
		m_MaintIops = Long.MIN_VALUE;
		m_MaintTimeCounter = Long.MIN_VALUE;
		m_MUtilPerc = Short.MIN_VALUE;
		m_MPoolAct = Integer.MIN_VALUE;
	}

	/**
	 * This method will return the tablename
	 *
	 * @return The tablename.
	 */
	public static String getTablename()
	{
		// Static, so the name is available without building a row object, and it is the same
		// constant stored in each ColumnInfo.
		return TABLE_NM;
	}

	/**
	 * This method will return a column information object
	 * representing the column named in the input parameter.
	 *
	 * @return The information for the column desired.  If
	 *         the column wasn't found, null will be returned.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for any name not registered, including names that differ only in case. On a
		// hit it returns the very ColumnInfo held in the static map, so calling its setters
		// changes what every later lookup sees.
		return ((ColumnInfo)m_colList.get(colName));
	}

	/**
	 * This method will return a hashtable with all columns in this table
	 * as the keys and associated with each key will be the column information
	 * object.
	 *
	 * The returned hashtable is a clone so modification to it won't disturb
	 * the static information.
	 *
	 * @return The hashtable of columns and their column info
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone copies only the table structure, so adding or removing keys in the copy
		// leaves the static map intact. The ColumnInfo values are still the same shared objects,
		// so changing one through the copy also changes it in the static map.
		return ((Hashtable)m_colList.clone());
	}

}
