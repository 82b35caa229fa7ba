/*
 * Holds one row of the T_STAT_GROUP_HIST table as typed fields, plus a static catalogue of
 * ColumnInfo entries for its eight columns. The catalogue is built once by the static initializer,
 * keyed by the same strings as the public name constants, and read through getColumnInfo and
 * getColumns without needing an instance. A concrete subclass provides the row object. Values pass
 * through the setters and getters, clear resets them to sentinels, and toString prints them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so rows are created through a subclass, which can reach the protected row fields
 * directly.
 */
public abstract class TStatGroupHistTable extends DBTable {

	protected final static String TABLE_NM = "T_STAT_GROUP_HIST";

	/**
	 * One map shared across all instances and subclasses, from column name to ColumnInfo; only the
	 * static initializer puts entries into it.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_GroupId;

	protected int m_FilesystemId;

	protected int m_StatisticId;

	protected String m_StatisticType;

	protected Timestamp m_StatisticTime;

	/**
	 * SMALLINT column held as a Java short.
	 */
	protected short m_AccumCount;

	/**
	 * DECIMAL column held as a double, as is TOTAL_SIZE.
	 */
	protected double m_FileCount;

	protected double m_TotalSize;

	public static final String GROUP_ID = "GROUP_ID";

	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";

	public static final String STATISTIC_ID = "STATISTIC_ID";

	public static final String STATISTIC_TYPE = "STATISTIC_TYPE";

	public static final String STATISTIC_TIME = "STATISTIC_TIME";

	public static final String ACCUM_COUNT = "ACCUM_COUNT";

	public static final String FILE_COUNT = "FILE_COUNT";

	public static final String TOTAL_SIZE = "TOTAL_SIZE";

	static {
		// A new ColumnInfo is created for every column, because a single reused object would make
		// all keys share the last column's settings. The key passed to put matches the name given
		// to setName and the public constant, so lookups by constant succeed.
		ColumnInfo colInfo = null;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_GROUP_HIST");
		colInfo.setName("GROUP_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("GROUP_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_GROUP_HIST");
		colInfo.setName("FILESYSTEM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("FILESYSTEM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_GROUP_HIST");
		colInfo.setName("STATISTIC_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("STATISTIC_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_GROUP_HIST");
		colInfo.setName("STATISTIC_TYPE");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("STATISTIC_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_GROUP_HIST");
		colInfo.setName("STATISTIC_TIME");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("STATISTIC_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_GROUP_HIST");
		colInfo.setName("ACCUM_COUNT");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACCUM_COUNT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_GROUP_HIST");
		colInfo.setName("FILE_COUNT");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("FILE_COUNT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_GROUP_HIST");
		colInfo.setName("TOTAL_SIZE");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("TOTAL_SIZE", colInfo);

	}

	public int getGroupId() {
		return m_GroupId;
	}

	public int getFilesystemId() {
		return m_FilesystemId;
	}

	public int getStatisticId() {
		return m_StatisticId;
	}

	public String getStatisticType() {
		return m_StatisticType;
	}

	public Timestamp getStatisticTime() {
		return m_StatisticTime;
	}

	public short getAccumCount() {
		return m_AccumCount;
	}

	public double getFileCount() {
		return m_FileCount;
	}

	public double getTotalSize() {
		return m_TotalSize;
	}

	public void setGroupId(int GroupId) {
		this.m_GroupId = GroupId;
	}

	public void setFilesystemId(int FilesystemId) {
		this.m_FilesystemId = FilesystemId;
	}

	public void setStatisticId(int StatisticId) {
		this.m_StatisticId = StatisticId;
	}

	public void setStatisticType(String StatisticType) {
		this.m_StatisticType = StatisticType;
	}

	public void setStatisticTime(Timestamp StatisticTime) {
		this.m_StatisticTime = StatisticTime;
	}

	public void setAccumCount(short AccumCount) {
		this.m_AccumCount = AccumCount;
	}

	public void setFileCount(double FileCount) {
		this.m_FileCount = FileCount;
	}

	public void setTotalSize(double TotalSize) {
		this.m_TotalSize = TotalSize;
	}

	/**
	 * Emits one "LABEL:" line per column, with two tabs before the value and a trailing newline,
	 * in the field order shown rather than Hashtable order. Null string or timestamp values print
	 * as null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("GROUP_ID:\t\t");
		output.append(this.getGroupId());
		output.append("\n");
		output.append("FILESYSTEM_ID:\t\t");
		output.append(this.getFilesystemId());
		output.append("\n");
		output.append("STATISTIC_ID:\t\t");
		output.append(this.getStatisticId());
		output.append("\n");
		output.append("STATISTIC_TYPE:\t\t");
		output.append(this.getStatisticType());
		output.append("\n");
		output.append("STATISTIC_TIME:\t\t");
		output.append(this.getStatisticTime());
		output.append("\n");
		output.append("ACCUM_COUNT:\t\t");
		output.append(this.getAccumCount());
		output.append("\n");
		output.append("FILE_COUNT:\t\t");
		output.append(this.getFileCount());
		output.append("\n");
		output.append("TOTAL_SIZE:\t\t");
		output.append(this.getTotalSize());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Puts every field into a sentinel state instead of zero. The ids take Integer.MIN_VALUE,
	 * ACCUM_COUNT takes -32768 (Short.MIN_VALUE), the two doubles take Double.MIN_VALUE, and the
	 * type and time take the DBConstants invalid values.
	 */
	public void clear() {
		m_GroupId = Integer.MIN_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		m_StatisticId = Integer.MIN_VALUE;
		m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_AccumCount = -32768;
		m_FileCount = Double.MIN_VALUE;
		m_TotalSize = Double.MIN_VALUE;
	}

	/**
	 * Static, so the table name is available without an instance.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Yields null for any name outside the eight registered columns, with case-sensitive matching.
	 * A null argument makes Hashtable.get throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * The clone is shallow, so adding or removing entries in it leaves the shared catalogue
	 * unchanged. The ColumnInfo objects inside are shared, though, so editing one affects every
	 * caller.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
