/*
 * Holds one row of the T_PRF_T_SVC_LDISK table as typed fields, next to a static catalog of its
 * twenty-one columns that is built once at class initialisation and shared by all instances. The
 * first nine columns are INTEGER or SMALLINT, the next eight are DOUBLE and the last four are
 * BIGINT. Setters fill an instance, clear() resets it to per-type minimum values and toString()
 * prints it column by column. The static methods expose the table name and the catalog without
 * needing an object.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPrfTSvcLdiskTable extends DBTable {
	protected final static String TABLE_NM = "T_PRF_T_SVC_LDISK";
	/**
	 * Column catalog keyed by exact column name. It is static and private, so only the static
	 * block below writes to it, and every instance reads the same map.
	 */
	private static Hashtable <String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
	/**
	 * Field types mirror the registered SQL types: INTEGER columns are int, SMALLINT columns are
	 * short, DOUBLE columns are double and BIGINT columns are long.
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
	/**
	 * These eight measurements are double to match their DOUBLE registration. The four peak fields
	 * below are long because their columns are BIGINT, so a fractional peak cannot be held.
	 */
	protected double  m_ReadIo;
	protected double  m_WriteIo;
	protected double  m_ReadKb;
	protected double  m_WriteKb;
	protected double  m_ReadETime;
	protected double  m_WriteETime;
	protected double  m_ReadQTime;
	protected double  m_WriteQTime;
	protected long m_PeakReadETime;
	protected long m_PeakWriteETime;
	protected long m_PeakReadQTime;
	protected long m_PeakWriteQTime;
	/**
	 * Each constant's string is also the catalog key, so callers can pass these constants to
	 * getColumnInfo instead of retyping the literal.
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
	/**
	 * Registers the columns in the same order as the fields and as toString's output, each with
	 * the table name, column name and java.sql.Types code. The table and column names are repeated
	 * as literals rather than taken from TABLE_NM and the constants above, so any rename must
	 * change both places.
	 */
	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("TIME_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("TIME_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DEV_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("ELEMENT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("INTERVAL_LEN",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("ZONE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ZONE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SAMPLE_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SAMPLE_NUM",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("REC_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REC_ID",colInfo);
		// From here the registered type switches to DOUBLE, and from PEAK_READ_E_TIME on to
		// BIGINT. A field's Java type and its setter's parameter type have to stay in step with
		// these codes.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("READ_IO");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("READ_IO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("WRITE_IO",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("READ_KB");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("READ_KB",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("WRITE_KB");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("WRITE_KB",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("READ_E_TIME");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("READ_E_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("WRITE_E_TIME");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("WRITE_E_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("READ_Q_TIME");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("READ_Q_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("WRITE_Q_TIME");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("WRITE_Q_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("PEAK_READ_E_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_READ_E_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("PEAK_WRITE_E_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_WRITE_E_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("PEAK_READ_Q_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_READ_Q_TIME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_LDISK");
		colInfo.setName("PEAK_WRITE_Q_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_WRITE_Q_TIME",colInfo);
	}
	/**
	 * Leaves every numeric field at zero. The MIN_VALUE markers appear only after clear() is
	 * called.
	 */
	public TPrfTSvcLdiskTable()
	{

	}
	/**
	 * The getters return the stored value unchanged. After clear() they return the type's
	 * MIN_VALUE constant rather than zero, so a caller sees the marker, not an absent value.
	 */
	public int getTimeId() {
		return m_TimeId;
	}
	public int getSnapshotId() {
		return m_SnapshotId;
	}
	public int getDevId() {
		return m_DevId;
	}
	public int getElementId() {
		return m_ElementId;
	}
	public int getIntervalLen() {
		return m_IntervalLen;
	}
	public short getZone() {
		return m_Zone;
	}
	public short getSampleTime() {
		return m_SampleTime;
	}
	public short getSampleNum() {
		return m_SampleNum;
	}
	public int getRecId() {
		return m_RecId;
	}
	public double getReadIo() {
		return m_ReadIo;
	}
	public double getWriteIo() {
		return m_WriteIo;
	}
	public double getReadKb() {
		return m_ReadKb;
	}
	public double getWriteKb() {
		return m_WriteKb;
	}
	public double getReadETime() {
		return m_ReadETime;
	}
	public double getWriteETime() {
		return m_WriteETime;
	}
	public double getReadQTime() {
		return m_ReadQTime;
	}
	public double getWriteQTime() {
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
	/**
	 * The setters store their argument without checks, so the parameter type alone bounds the
	 * range. For example, setZone accepts only -32768 to 32767 because ZONE is SMALLINT.
	 */
	public void setTimeId(int TimeId) {
		this.m_TimeId = TimeId;
	}
	public void setSnapshotId(int SnapshotId) {
		this.m_SnapshotId = SnapshotId;
	}
	public void setDevId(int DevId) {
		this.m_DevId = DevId;
	}
	public void setElementId(int ElementId) {
		this.m_ElementId = ElementId;
	}
	public void setIntervalLen(int IntervalLen) {
		this.m_IntervalLen = IntervalLen;
	}
	public void setZone(short Zone) {
		this.m_Zone = Zone;
	}
	public void setSampleTime(short SampleTime) {
		this.m_SampleTime = SampleTime;
	}
	public void setSampleNum(short SampleNum) {
		this.m_SampleNum = SampleNum;
	}
	public void setRecId(int RecId) {
		this.m_RecId = RecId;
	}
	public void setReadIo(double ReadIo) {
		this.m_ReadIo = ReadIo;
	}
	public void setWriteIo(double WriteIo) {
		this.m_WriteIo = WriteIo;
	}
	public void setReadKb(double ReadKb) {
		this.m_ReadKb = ReadKb;
	}
	public void setWriteKb(double WriteKb) {
		this.m_WriteKb = WriteKb;
	}
	public void setReadETime(double ReadETime) {
		this.m_ReadETime = ReadETime;
	}
	public void setWriteETime(double WriteETime) {
		this.m_WriteETime = WriteETime;
	}
	public void setReadQTime(double ReadQTime) {
		this.m_ReadQTime = ReadQTime;
	}
	public void setWriteQTime(double WriteQTime) {
		this.m_WriteQTime = WriteQTime;
	}
	public void setPeakReadETime(long PeakReadETime) {
		this.m_PeakReadETime = PeakReadETime;
	}
	public void setPeakWriteETime(long PeakWriteETime) {
		this.m_PeakWriteETime = PeakWriteETime;
	}
	public void setPeakReadQTime(long PeakReadQTime) {
		this.m_PeakReadQTime = PeakReadQTime;
	}
	public void setPeakWriteQTime(long PeakWriteQTime) {
		this.m_PeakWriteQTime = PeakWriteQTime;
	}
	/**
	 * Builds one line per column as the name, two tabs, the value and a newline, in catalog order.
	 * A peak write queue time of 7 gives "PEAK_WRITE_Q_TIME:\t\t7\n". Double fields go through
	 * Double's string form, so 1.5 prints as "1.5" while 10,000,000 prints as "1.0E7", which
	 * matters to anything parsing this text.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("TIME_ID:\t\t");
		output.append(this.getTimeId());
		output.append("\n");
		output.append("SNAPSHOT_ID:\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(this.getDevId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(this.getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(this.getIntervalLen());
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
		output.append("READ_IO:\t\t");
		output.append(this.getReadIo());
		output.append("\n");
		output.append("WRITE_IO:\t\t");
		output.append(this.getWriteIo());
		output.append("\n");
		output.append("READ_KB:\t\t");
		output.append(this.getReadKb());
		output.append("\n");
		output.append("WRITE_KB:\t\t");
		output.append(this.getWriteKb());
		output.append("\n");
		output.append("READ_E_TIME:\t\t");
		output.append(this.getReadETime());
		output.append("\n");
		output.append("WRITE_E_TIME:\t\t");
		output.append(this.getWriteETime());
		output.append("\n");
		output.append("READ_Q_TIME:\t\t");
		output.append(this.getReadQTime());
		output.append("\n");
		output.append("WRITE_Q_TIME:\t\t");
		output.append(this.getWriteQTime());
		output.append("\n");
		output.append("PEAK_READ_E_TIME:\t\t");
		output.append(this.getPeakReadETime());
		output.append("\n");
		output.append("PEAK_WRITE_E_TIME:\t\t");
		output.append(this.getPeakWriteETime());
		output.append("\n");
		output.append("PEAK_READ_Q_TIME:\t\t");
		output.append(this.getPeakReadQTime());
		output.append("\n");
		output.append("PEAK_WRITE_Q_TIME:\t\t");
		output.append(this.getPeakWriteQTime());
		output.append("\n");
		return output.toString();
	}
	/**
	 * Sets each field to its type's MIN_VALUE constant: Integer for the int fields, Short for the
	 * three short fields, Double for the eight measurements and Long for the four peaks. A field
	 * added later needs its own line here, or it keeps its previous value across a clear.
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
		m_ReadIo = Double.MIN_VALUE;
		m_WriteIo = Double.MIN_VALUE;
		m_ReadKb = Double.MIN_VALUE;
		m_WriteKb = Double.MIN_VALUE;
		m_ReadETime = Double.MIN_VALUE;
		m_WriteETime = Double.MIN_VALUE;
		m_ReadQTime = Double.MIN_VALUE;
		m_WriteQTime = Double.MIN_VALUE;
		m_PeakReadETime = Long.MIN_VALUE;
		m_PeakWriteETime = Long.MIN_VALUE;
		m_PeakReadQTime = Long.MIN_VALUE;
		m_PeakWriteQTime = Long.MIN_VALUE;
	}
	/**
	 * Static, so the table name is available without an instance. It returns the same string that
	 * the catalog stores as each column's table name.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}
	/**
	 * Case-sensitive lookup that returns null for any name outside the twenty-one registered
	 * columns. A null argument makes Hashtable.get throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	/**
	 * Returns a shallow copy of the shared catalog as a raw Hashtable. Changes to its key set stay
	 * local, but the ColumnInfo values are the shared instances, so editing one affects every
	 * later lookup.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}

}
