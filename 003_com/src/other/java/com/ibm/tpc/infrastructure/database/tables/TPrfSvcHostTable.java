/*
 * Holds one row of the T_PRF_SVC_HOST table as plain fields and describes that table's columns in
 * a shared static map. A static initializer runs once, when the class is initialised, and fills
 * the map with one ColumnInfo per column, keyed by column name and tagged with the table name and
 * a java.sql.Types code. Instances are filled through the setters, read back through the getters,
 * and can be reset to MIN_VALUE markers with clear() so that unset values stand apart from real
 * zeros. The static lookups, getTablename, getColumnInfo and getColumns, need no instance and only
 * read the map that the initializer built.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so it is only ever used through a subclass instance; every subclass shares the one
 * static column map, since the map belongs to this class and not to each subclass.
 */
public abstract class TPrfSvcHostTable extends DBTable {

	//the static hashtable containing the column definitions.
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Written into every ColumnInfo by the static initializer and returned by getTablename, so
	 * changing it renames the table for both the metadata and the lookup.
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_HOST";
	
	//Class attribute declarations (matched to DB column types)
	protected int m_TimeId;
	/**
	 * The five int fields match the five columns registered as Types.INTEGER; changing a field's
	 * Java type needs the matching setDataType call, getter, setter and clear() line changed as
	 * well.
	 */
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected int m_NumVols;
	/**
	 * The 27 long fields match the 27 columns registered as Types.BIGINT, since a 64-bit long
	 * covers the full range of a BIGINT value.
	 */
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_ReadKb;
	protected long m_WriteKb;
	protected long m_ReadTime;
	protected long m_WriteTime;
	protected long m_PeakReadTime;
	protected long m_PeakWriteTime;
	protected long m_GmWrites;
	protected long m_GmWriteOlaps;
	protected long m_GmWriteTime;
	protected long m_ReadCacheKb;
	protected long m_WriteCacheKb;
	protected long m_ReadTrks;
	protected long m_WriteTrks;
	protected long m_WriteFastTrks;
	protected long m_WriteThruTrks;
	protected long m_WriteFlshTrks;
	protected long m_WriteOflwTrks;
	protected long m_PrestageTrks;
	protected long m_DestageTrks;
	protected long m_ReadHitTrks;
	protected long m_PrestageHitTrks;
	protected long m_DirtyWriteHitTrks;
	protected long m_HostTime;
	protected long m_MNprfIo;
	protected long m_MNprfKb;
	

	//Column name constants
	public static final String TIME_ID = "TIME_ID";
	/**
	 * These constants serve as the keys of the column map and as the names stored in each
	 * ColumnInfo; toString repeats the same text as separate literals, so renaming a constant also
	 * needs its toString label changed.
	 */
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String NUM_VOLS = "NUM_VOLS";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_TIME = "READ_TIME";
	public static final String WRITE_TIME = "WRITE_TIME";
	public static final String PEAK_READ_TIME = "PEAK_READ_TIME";
	public static final String PEAK_WRITE_TIME = "PEAK_WRITE_TIME";
	public static final String GM_WRITES = "GM_WRITES";
	public static final String GM_WRITE_OLAPS = "GM_WRITE_OLAPS";
	public static final String GM_WRITE_TIME = "GM_WRITE_TIME";
	public static final String READ_CACHE_KB = "READ_CACHE_KB";
	public static final String WRITE_CACHE_KB = "WRITE_CACHE_KB";
	public static final String READ_TRKS = "READ_TRKS";
	public static final String WRITE_TRKS = "WRITE_TRKS";
	public static final String WRITE_FAST_TRKS = "WRITE_FAST_TRKS";
	public static final String WRITE_THRU_TRKS = "WRITE_THRU_TRKS";
	public static final String WRITE_FLSH_TRKS = "WRITE_FLSH_TRKS";
	public static final String WRITE_OFLW_TRKS = "WRITE_OFLW_TRKS";
	public static final String PRESTAGE_TRKS = "PRESTAGE_TRKS";
	public static final String DESTAGE_TRKS = "DESTAGE_TRKS";
	public static final String READ_HIT_TRKS = "READ_HIT_TRKS";
	public static final String PRESTAGE_HIT_TRKS = "PRESTAGE_HIT_TRKS";
	public static final String DIRTY_WRITE_HIT_TRKS = "DIRTY_WRITE_HIT_TRKS";
	public static final String HOST_TIME = "HOST_TIME";
	public static final String M_NPRF_IO = "M_NPRF_IO";
	public static final String M_NPRF_KB = "M_NPRF_KB";


	/**
	 * Runs once, at class initialisation, before any static method of this class can run, so
	 * getColumnInfo and getColumns always see all 32 columns; nothing in this class adds or
	 * removes entries after this block.
	 */
	static
	{
		// Reused as a holder only; each column gets a freshly built ColumnInfo before the put, so
		// no two map entries share one object.
		ColumnInfo colInfo;
		
		//Add each column to the hashtable of columns.
		colInfo = new ColumnInfo();
		// Each entry follows the same four steps: new object, table name, column name, SQL type,
		// then put under the same name used for setName, so a lookup key and the stored name
		// always agree.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		// Types.INTEGER here lines up with the int field m_TimeId; the first five columns all take
		// this type.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);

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

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VOLS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_VOLS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		// From this column to the last, every column is registered as Types.BIGINT, matching the
		// long fields.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_READ_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITES);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITE_OLAPS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITE_OLAPS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_CACHE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_CACHE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_CACHE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_CACHE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FAST_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FAST_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_THRU_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_THRU_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FLSH_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FLSH_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_OFLW_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_OFLW_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESTAGE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DESTAGE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DIRTY_WRITE_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DIRTY_WRITE_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(HOST_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_NPRF_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(M_NPRF_IO, colInfo);

		// Last of the 32 entries; a column added to the table needs a block like this one, plus a
		// field, a constant, accessors, a toString line and a clear() line.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_NPRF_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(M_NPRF_KB, colInfo);

	}

	//Getter methods
	public int getTimeId()
	{
		// Getters return the raw field; on an instance that was never set or cleared this is
		// Java's default 0, while after clear() it is Integer.MIN_VALUE or Long.MIN_VALUE.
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


	public int getNumVols()
	{
		return m_NumVols;
	}


	public long getReadIo()
	{
		return m_ReadIo;
	}


	public long getWriteIo()
	{
		return m_WriteIo;
	}


	public long getReadKb()
	{
		return m_ReadKb;
	}


	public long getWriteKb()
	{
		return m_WriteKb;
	}


	public long getReadTime()
	{
		return m_ReadTime;
	}


	public long getWriteTime()
	{
		return m_WriteTime;
	}


	public long getPeakReadTime()
	{
		return m_PeakReadTime;
	}


	public long getPeakWriteTime()
	{
		return m_PeakWriteTime;
	}


	public long getGmWrites()
	{
		return m_GmWrites;
	}


	public long getGmWriteOlaps()
	{
		return m_GmWriteOlaps;
	}


	public long getGmWriteTime()
	{
		return m_GmWriteTime;
	}


	public long getReadCacheKb()
	{
		return m_ReadCacheKb;
	}


	public long getWriteCacheKb()
	{
		return m_WriteCacheKb;
	}


	public long getReadTrks()
	{
		return m_ReadTrks;
	}


	public long getWriteTrks()
	{
		return m_WriteTrks;
	}


	public long getWriteFastTrks()
	{
		return m_WriteFastTrks;
	}


	public long getWriteThruTrks()
	{
		return m_WriteThruTrks;
	}


	public long getWriteFlshTrks()
	{
		return m_WriteFlshTrks;
	}


	public long getWriteOflwTrks()
	{
		return m_WriteOflwTrks;
	}


	public long getPrestageTrks()
	{
		return m_PrestageTrks;
	}


	public long getDestageTrks()
	{
		return m_DestageTrks;
	}


	public long getReadHitTrks()
	{
		return m_ReadHitTrks;
	}


	public long getPrestageHitTrks()
	{
		return m_PrestageHitTrks;
	}


	public long getDirtyWriteHitTrks()
	{
		return m_DirtyWriteHitTrks;
	}


	public long getHostTime()
	{
		return m_HostTime;
	}


	public long getMNprfIo()
	{
		return m_MNprfIo;
	}


	public long getMNprfKb()
	{
		return m_MNprfKb;
	}


	//Setter methods
	public void setTimeId(int TimeId)
	{
		// Setters store the value without checks, so any int or long is accepted; passing the
		// MIN_VALUE sentinel makes the field look exactly like a cleared one.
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


	public void setNumVols(int NumVols)
	{
		m_NumVols = NumVols;
	}


	public void setReadIo(long ReadIo)
	{
		m_ReadIo = ReadIo;
	}


	public void setWriteIo(long WriteIo)
	{
		m_WriteIo = WriteIo;
	}


	public void setReadKb(long ReadKb)
	{
		m_ReadKb = ReadKb;
	}


	public void setWriteKb(long WriteKb)
	{
		m_WriteKb = WriteKb;
	}


	public void setReadTime(long ReadTime)
	{
		m_ReadTime = ReadTime;
	}


	public void setWriteTime(long WriteTime)
	{
		m_WriteTime = WriteTime;
	}


	public void setPeakReadTime(long PeakReadTime)
	{
		m_PeakReadTime = PeakReadTime;
	}


	public void setPeakWriteTime(long PeakWriteTime)
	{
		m_PeakWriteTime = PeakWriteTime;
	}


	public void setGmWrites(long GmWrites)
	{
		m_GmWrites = GmWrites;
	}


	public void setGmWriteOlaps(long GmWriteOlaps)
	{
		m_GmWriteOlaps = GmWriteOlaps;
	}


	public void setGmWriteTime(long GmWriteTime)
	{
		m_GmWriteTime = GmWriteTime;
	}


	public void setReadCacheKb(long ReadCacheKb)
	{
		m_ReadCacheKb = ReadCacheKb;
	}


	public void setWriteCacheKb(long WriteCacheKb)
	{
		m_WriteCacheKb = WriteCacheKb;
	}


	public void setReadTrks(long ReadTrks)
	{
		m_ReadTrks = ReadTrks;
	}


	public void setWriteTrks(long WriteTrks)
	{
		m_WriteTrks = WriteTrks;
	}


	public void setWriteFastTrks(long WriteFastTrks)
	{
		m_WriteFastTrks = WriteFastTrks;
	}


	public void setWriteThruTrks(long WriteThruTrks)
	{
		m_WriteThruTrks = WriteThruTrks;
	}


	public void setWriteFlshTrks(long WriteFlshTrks)
	{
		m_WriteFlshTrks = WriteFlshTrks;
	}


	public void setWriteOflwTrks(long WriteOflwTrks)
	{
		m_WriteOflwTrks = WriteOflwTrks;
	}


	public void setPrestageTrks(long PrestageTrks)
	{
		m_PrestageTrks = PrestageTrks;
	}


	public void setDestageTrks(long DestageTrks)
	{
		m_DestageTrks = DestageTrks;
	}


	public void setReadHitTrks(long ReadHitTrks)
	{
		m_ReadHitTrks = ReadHitTrks;
	}


	public void setPrestageHitTrks(long PrestageHitTrks)
	{
		m_PrestageHitTrks = PrestageHitTrks;
	}


	public void setDirtyWriteHitTrks(long DirtyWriteHitTrks)
	{
		m_DirtyWriteHitTrks = DirtyWriteHitTrks;
	}


	public void setHostTime(long HostTime)
	{
		m_HostTime = HostTime;
	}


	public void setMNprfIo(long MNprfIo)
	{
		m_MNprfIo = MNprfIo;
	}


	public void setMNprfKb(long MNprfKb)
	{
		m_MNprfKb = MNprfKb;
	}

/**
 * Builds one line per column in declaration order, reading each value through its getter, so a
 * subclass that overrides a getter changes what is printed.
 */
public String toString()
	{
		// StringBuffer collects all 32 lines before a single toString() call turns them into the
		// result.
		StringBuffer output = new StringBuffer();

		// Each line is label, colon, two tabs, value, newline; with m_TimeId set to 42 this step
		// yields "TIME_ID:\t\t42\n".
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");

		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");

		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");

		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");

		output.append("NUM_VOLS:\t\t");
		output.append(getNumVols());
		output.append("\n");

		// Long values print in full decimal with their sign, so after clear() this line reads
		// "READ_IO:\t\t-9223372036854775808".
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

		output.append("READ_TIME:\t\t");
		output.append(getReadTime());
		output.append("\n");

		output.append("WRITE_TIME:\t\t");
		output.append(getWriteTime());
		output.append("\n");

		output.append("PEAK_READ_TIME:\t\t");
		output.append(getPeakReadTime());
		output.append("\n");

		output.append("PEAK_WRITE_TIME:\t\t");
		output.append(getPeakWriteTime());
		output.append("\n");

		output.append("GM_WRITES:\t\t");
		output.append(getGmWrites());
		output.append("\n");

		output.append("GM_WRITE_OLAPS:\t\t");
		output.append(getGmWriteOlaps());
		output.append("\n");

		output.append("GM_WRITE_TIME:\t\t");
		output.append(getGmWriteTime());
		output.append("\n");

		output.append("READ_CACHE_KB:\t\t");
		output.append(getReadCacheKb());
		output.append("\n");

		output.append("WRITE_CACHE_KB:\t\t");
		output.append(getWriteCacheKb());
		output.append("\n");

		output.append("READ_TRKS:\t\t");
		output.append(getReadTrks());
		output.append("\n");

		output.append("WRITE_TRKS:\t\t");
		output.append(getWriteTrks());
		output.append("\n");

		output.append("WRITE_FAST_TRKS:\t\t");
		output.append(getWriteFastTrks());
		output.append("\n");

		output.append("WRITE_THRU_TRKS:\t\t");
		output.append(getWriteThruTrks());
		output.append("\n");

		output.append("WRITE_FLSH_TRKS:\t\t");
		output.append(getWriteFlshTrks());
		output.append("\n");

		output.append("WRITE_OFLW_TRKS:\t\t");
		output.append(getWriteOflwTrks());
		output.append("\n");

		output.append("PRESTAGE_TRKS:\t\t");
		output.append(getPrestageTrks());
		output.append("\n");

		output.append("DESTAGE_TRKS:\t\t");
		output.append(getDestageTrks());
		output.append("\n");

		output.append("READ_HIT_TRKS:\t\t");
		output.append(getReadHitTrks());
		output.append("\n");

		output.append("PRESTAGE_HIT_TRKS:\t\t");
		output.append(getPrestageHitTrks());
		output.append("\n");

		output.append("DIRTY_WRITE_HIT_TRKS:\t\t");
		output.append(getDirtyWriteHitTrks());
		output.append("\n");

		output.append("HOST_TIME:\t\t");
		output.append(getHostTime());
		output.append("\n");

		output.append("M_NPRF_IO:\t\t");
		output.append(getMNprfIo());
		output.append("\n");

		// The final line also ends with "\n", so the returned string holds exactly 32
		// newline-terminated lines and ends with a newline.
		output.append("M_NPRF_KB:\t\t");
		output.append(getMNprfKb());
		output.append("\n");


		return output.toString();
	}

	/**************************************************************************
	 *
	 * Sets all of the class attributes to their MIN_VALUE sentinel values
	 * 
	 **************************************************************************/
	public void clear()
	{
		// A cleared int prints in toString as -2147483648, a value no real count or id is likely
		// to hold, which lets callers tell a field that was reset apart from one set to 0.
		m_TimeId = Integer.MIN_VALUE;

		m_DevId = Integer.MIN_VALUE;

		m_ElementId = Integer.MIN_VALUE;

		m_IntervalLen = Integer.MIN_VALUE;

		m_NumVols = Integer.MIN_VALUE;

		// The long fields use Long.MIN_VALUE instead, so each sentinel is the smallest value of
		// its own field type rather than one shared number.
		m_ReadIo = Long.MIN_VALUE;

		m_WriteIo = Long.MIN_VALUE;

		m_ReadKb = Long.MIN_VALUE;

		m_WriteKb = Long.MIN_VALUE;

		m_ReadTime = Long.MIN_VALUE;

		m_WriteTime = Long.MIN_VALUE;

		m_PeakReadTime = Long.MIN_VALUE;

		m_PeakWriteTime = Long.MIN_VALUE;

		m_GmWrites = Long.MIN_VALUE;

		m_GmWriteOlaps = Long.MIN_VALUE;

		m_GmWriteTime = Long.MIN_VALUE;

		m_ReadCacheKb = Long.MIN_VALUE;

		m_WriteCacheKb = Long.MIN_VALUE;

		m_ReadTrks = Long.MIN_VALUE;

		m_WriteTrks = Long.MIN_VALUE;

		m_WriteFastTrks = Long.MIN_VALUE;

		m_WriteThruTrks = Long.MIN_VALUE;

		m_WriteFlshTrks = Long.MIN_VALUE;

		m_WriteOflwTrks = Long.MIN_VALUE;

		m_PrestageTrks = Long.MIN_VALUE;

		m_DestageTrks = Long.MIN_VALUE;

		m_ReadHitTrks = Long.MIN_VALUE;

		m_PrestageHitTrks = Long.MIN_VALUE;

		m_DirtyWriteHitTrks = Long.MIN_VALUE;

		m_HostTime = Long.MIN_VALUE;

		m_MNprfIo = Long.MIN_VALUE;

		// Every one of the 32 fields is reset here; a field left out of clear() would keep its
		// previous row's value when the instance is reused.
		m_MNprfKb = Long.MIN_VALUE;


	}

	
	/**
	 * Static, so callers can get the table name without creating an instance of a subclass.
	 */
	public static String getTablename(){
		return TABLE_NM;
	}
	
	/**************************************************************************
	 *
	 * Gets the ColumnInfo object associated with a column name
	 * 
	 **************************************************************************/
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns the ColumnInfo object held in the static map itself, not a copy, so changes made
		// to it are seen by every later caller; getColumns clones only the Hashtable, so its
		// entries are these same objects. An unknown name yields null, and a null name makes
		// Hashtable.get throw NullPointerException.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**************************************************************************
	 *
	 * Returns a Hashtable of the table's columns
	 * 
	 **************************************************************************/
	public static Hashtable getColumns()
	{
		//cloned to prevent modification of base data
		return (Hashtable) m_colList.clone();
	}	
}
