/*
 * Holds one row of the T_PRF_T_SONAS_POOL table as typed fields, next to a static catalog of its
 * thirteen columns. The catalog is built once when the class is initialised and is shared by every
 * instance, so the static lookups work without an object. An instance is filled through its
 * setters, reset to per-type minimum values by clear(), and printed one column per line by
 * toString(). Because the class is abstract, it can only be instantiated through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPrfTSonasPoolTable extends DBTable {
	protected final static String TABLE_NM = "T_PRF_T_SONAS_POOL";
	/**
	 * Column catalog keyed by column name. It is static, so one map serves every instance and
	 * subclass, and within this class it is written only by the static block below.
	 */
	private static Hashtable <String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
	/**
	 * Each field's Java type follows the SQL type registered for its column: INTEGER maps to int,
	 * SMALLINT to short and BIGINT to long, so a database value fits without narrowing.
	 */
	protected int m_TimeId;
	protected int m_ElementId;
	protected int m_FsId;
	protected int m_NodeId;
	protected int m_IntervalLen;
	protected int m_DevId;
	protected int m_SnapshotId;
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected int m_RecId;
	protected long m_BytesRead;
	protected long m_BytesWrite;
	/**
	 * Each constant's string equals the catalog key for that column, so getColumnInfo(TIME_ID)
	 * finds the TIME_ID entry.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String FS_ID = "FS_ID";
	public static final String NODE_ID = "NODE_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String DEV_ID = "DEV_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";
	public static final String BYTES_READ = "BYTES_READ";
	public static final String BYTES_WRITE = "BYTES_WRITE";
	/**
	 * Registers one ColumnInfo per column, carrying the table name, the column name and a
	 * java.sql.Types code. The map key repeats the column name, and the literals duplicate
	 * TABLE_NM and the constants above rather than referring to them, so a rename has to touch
	 * every copy.
	 */
	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("TIME_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("TIME_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("ELEMENT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("FS_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("FS_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("NODE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("NODE_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("INTERVAL_LEN",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DEV_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("ZONE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ZONE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SAMPLE_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SAMPLE_NUM",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("REC_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REC_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("BYTES_READ");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("BYTES_READ",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_POOL");
		colInfo.setName("BYTES_WRITE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("BYTES_WRITE",colInfo);
	}
	/**
	 * Leaves every field at Java's default of zero. Only clear() sets the MIN_VALUE markers, so a
	 * new object and a cleared one hold different values.
	 */
	public TPrfTSonasPoolTable()
	{

	}
	public int getTimeId() {
		return m_TimeId;
	}
	public int getElementId() {
		return m_ElementId;
	}
	public int getFsId() {
		return m_FsId;
	}
	public int getNodeId() {
		return m_NodeId;
	}
	public int getIntervalLen() {
		return m_IntervalLen;
	}
	public int getDevId() {
		return m_DevId;
	}
	public long getBytesRead() {
		return m_BytesRead;
	}
	public long getBytesWrite() {
		return m_BytesWrite;
	}

	public void setTimeId(int mTimeId) {
		this.m_TimeId = mTimeId;
	}

	public void setElementId(int mElementId) {
		this.m_ElementId = mElementId;
	}

	public void setFsId(int mFsId) {
		this.m_FsId = mFsId;
	}

	public void setNodeId(int mNodeId) {
		this.m_NodeId = mNodeId;
	}

	public void setIntervalLen(int mIntervalLen) {
		this.m_IntervalLen = mIntervalLen;
	}

	public void setDevId(int mDevId) {
		this.m_DevId = mDevId;
	}

	public void setBytesRead(long mBytesRead) {
		this.m_BytesRead = mBytesRead;
	}

	public void setBytesWrite(long mBytesWrite) {
		this.m_BytesWrite = mBytesWrite;
	}
	public int getSnapshotId() {
		return this.m_SnapshotId;
	}

	public short getZone() {
		return this.m_Zone;
	}

	public short getSampleTime() {
		return this.m_SampleTime;
	}

	public short getSampleNum() {
		return this.m_SampleNum;
	}

	public int getRecId() {
		return this.m_RecId;
	}

	public void setSnapshotId(int snapshotId) {
		this.m_SnapshotId = snapshotId;
	}

	public void setZone(short zone) {
		this.m_Zone = zone;
	}

	public void setSampleTime(short sampleTime) {
		this.m_SampleTime = sampleTime;
	}

	public void setSampleNum(short sampleNum) {
		this.m_SampleNum = sampleNum;
	}

	public void setRecId(int recId) {
		this.m_RecId = recId;
	}

	/**
	 * Emits one line per column in catalog order, as the name, two tabs, the value and a newline.
	 * For example, a time id of 42 yields "TIME_ID:\t\t42\n", and short fields print as plain
	 * numbers.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("FS_ID:\t\t");
		output.append(getFsId());
		output.append("\n");
		output.append("NODE_ID:\t\t");
		output.append(getNodeId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("SNAPSHOT_ID:\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");
		output.append("ZONE:\t\t");
		output.append(this.getZone());
		output.append("\n");
		output.append("SAMPLE_TIME:\t\t");
		output.append(this.getSampleTime());
		output.append("\n");
		output.append("SAMPLE_NUM:\t\t");
		output.append(this.getSampleNum());
		output.append("\n");
		output.append("REC_ID:\t\t");
		output.append(this.getRecId());
		output.append("\n");
		output.append("BYTES_READ:\t\t");
		output.append(getBytesRead());
		output.append("\n");
		output.append("BYTES_WRITE:\t\t");
		output.append(getBytesWrite());
		output.append("\n");
		return output.toString();
	}
	/**
	 * Marks every column as unset by storing the minimum of its Java type: -2147483648 for int
	 * fields, -32768 for short fields and Long.MIN_VALUE for the two byte counters. A cleared
	 * field can therefore be told apart from a genuine zero.
	 */
	public void clear()
	{
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_FsId = Integer.MIN_VALUE;
		m_NodeId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_BytesRead = Long.MIN_VALUE;
		m_BytesWrite = Long.MIN_VALUE;
	}
	public static String getTablename() {
		return TABLE_NM;
	}
	/**
	 * Looks up an exact, case-sensitive column name. It returns null for a name that is not
	 * registered, and Hashtable.get throws NullPointerException on a null argument.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	/**
	 * Returns a shallow copy of the catalog. Adding or removing keys in the copy leaves the shared
	 * map intact, but the ColumnInfo objects are the same instances, so changing one changes it
	 * for every caller.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}

}
