/*
 * Holds one row of the T_PRF_SVC_NODE_MDISK table as seventeen primitive fields, five int and
 * twelve long, each with a matching column-name constant, getter and setter. A static block runs
 * once at class load and fills a shared map from each column name to a ColumnInfo carrying the
 * table name, column name and SQL type. Instances only move values through their setters, getters,
 * clear() and toString(). The static methods read the shared map and the table name without
 * needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfSvcNodeMdiskTable extends DBTable
{
	/**
	 * Stamped as the table name on every ColumnInfo in the static block and returned by
	 * getTablename(), so renaming the table means changing only this constant.
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_NODE_MDISK";
	/**
	 * Raw Hashtable keyed by the column-name constants below and shared by every instance. It is
	 * written only by the static block, and getColumns() hands out a clone, so callers cannot add
	 * or remove its entries.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	// Fields in the table
	protected int m_TimeId;
	/**
	 * The int fields line up with the columns registered as Types.INTEGER and the long fields with
	 * those registered as Types.BIGINT; changing a field's Java type should be matched in the
	 * static block.
	 */
	protected int m_ElementId;
	protected int m_MdiskId;
	protected int m_IntervalLen;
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

	// Columns in the table
	public static final String TIME_ID = "TIME_ID";
	/**
	 * Each constant serves both as the key into m_colList and as the name stored in its
	 * ColumnInfo. The toString() labels repeat the same text as literals, so a rename must touch
	 * both places.
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String MDISK_ID = "MDISK_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_E_TIME = "READ_E_TIME";
	public static final String WRITE_E_TIME = "WRITE_E_TIME";
	public static final String READ_Q_TIME = "READ_Q_TIME";
	public static final String WRITE_Q_TIME = "WRITE_Q_TIME";
	public static final String PEAK_READ_E_TIME = "PEAK_READ_E_TIME";
	public static final String PEAK_WRITE_E_TIME = "PEAK_WRITE_E_TIME";
	public static final String PEAK_READ_Q_TIME = "PEAK_READ_Q_TIME";
	public static final String PEAK_WRITE_Q_TIME = "PEAK_WRITE_Q_TIME";
	public static final String DEV_ID = "DEV_ID";

	// Populate the m_colList with the ColumnInfo for each column
	static {
		// One local variable is reused, but a fresh ColumnInfo is built for each column before
		// filling it. Without the new objects, all seventeen keys would share one object holding
		// only the last settings, DEV_ID as INTEGER.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		// INTEGER matches the int field m_TimeId; getColumnInfo() callers receive this type code
		// unchanged.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MDISK_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		// The I/O counts, kilobyte totals and time columns from here through PEAK_WRITE_Q_TIME are
		// all BIGINT, matching their long fields.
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
		colInfo.setName(READ_E_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_E_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_Q_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_Q_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_READ_E_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_READ_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_WRITE_E_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_WRITE_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_READ_Q_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_READ_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_WRITE_Q_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_WRITE_Q_TIME, colInfo);
		
		// DEV_ID comes last but is INTEGER, like the first four columns, matching the int field
		// m_DevId.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
	}

	/************************************************************************************************
	 *	Gets
	 *************************************************************************************************/

	public int getTimeId() {
		return m_TimeId;
	}

	public int getElementId() {
		return m_ElementId;
	}

	public int getMdiskId() {
		return m_MdiskId;
	}

	public int getIntervalLen() {
		return m_IntervalLen;
	}

	public long getReadIo() {
		return m_ReadIo;
	}

	public long getWriteIo() {
		return m_WriteIo;
	}

	public long getReadKb() {
		return m_ReadKb;
	}

	public long getWriteKb() {
		return m_WriteKb;
	}

	public long getReadETime() {
		return m_ReadETime;
	}

	public long getWriteETime() {
		return m_WriteETime;
	}

	public long getReadQTime() {
		return m_ReadQTime;
	}

	public long getWriteQTime() {
		return m_WriteQTime;
	}

	public long getPeakReadETime() {
		return m_PeakReadETime;
	}

	public long getPeakWriteETime() {
		return m_PeakWriteETime;
	}

	public long getPeakReadQTime() {
		return m_PeakReadQTime;
	}

	public long getPeakWriteQTime() {
		return m_PeakWriteQTime;
	}

	public int getDevId() {
		return m_DevId;
	}

	/************************************************************************************************
	 *	Sets
	 *************************************************************************************************/

	public void setTimeId(int TimeId) {
		// Setters store the value with no range check, so passing Integer.MIN_VALUE or
		// Long.MIN_VALUE recreates the state that clear() leaves behind.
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


	/**
	 * Emits one line per column in declaration order: the column name, a colon, two tabs, the
	 * value and a newline. For example, after clear() the first line reads "TIME_ID:" followed by
	 * two tabs and -2147483648, and READ_IO shows -9223372036854775808.
	 */
	@Override
	public String toString() {
		// StringBuffer builds the text incrementally; the result has no trailing text beyond the
		// final DEV_ID newline.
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
		return output.toString();
	}
	

	// Clear the field values
	public void clear() {
		// Primitive fields cannot hold null, so clear() sets each one to its type's minimum value
		// rather than 0. A cleared field then stays distinct from a real zero count, unless a
		// measurement actually equals the minimum value.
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

	}
	
	/**
	 * Static, so the table name can be read without creating an instance of this abstract class.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}
	
	// Return the ColumnInfo for field
	public static ColumnInfo getColumnInfo(String colName) {
		// The lookup is an exact, case-sensitive match on the uppercase constants above, and any
		// other name returns null; a null argument makes Hashtable.get throw NullPointerException.
		// The returned ColumnInfo is the shared object from the map, so changes made to it are
		// seen by every later caller.
		return (ColumnInfo) m_colList.get(colName);
	}
	
	// Return a Hashtable of all of the columns associated with this table
	public static Hashtable getColumns() {
		// Hashtable.clone() copies only the map, so adding or removing entries in the copy leaves
		// m_colList unchanged, while the ColumnInfo values inside are still the shared objects.
		return (Hashtable) m_colList.clone();
	}
	
}
