/*
 * Holds one row of the T_PRF_XIV_PORT table: four int identifier and length fields, six long
 * counters and two short fields, each with a plain getter and setter. A class-wide Hashtable,
 * built once by the static initializer when the class loads, maps each column-name constant to a
 * ColumnInfo. Each ColumnInfo records the table name, the column name and the SQL type, INTEGER,
 * BIGINT or SMALLINT, matching the Java field type. getColumnInfo and getColumns expose that map.
 * clear resets each field to its type's minimum, and toString prints one labelled line per column
 * in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Database table object of [T_PRF_XIV_PORT] <p>
 *
 *
 *	<b>Description: </b>
 *	Table to hold performance statistics for XIV ports<br>
 *
 *  
 */
 public abstract class TPrfXivPortTable extends DBTable{
	/**
	 * Returned by getTablename and written into every ColumnInfo, so both report the same table.
	 */
	protected static final String TABLE_NM = "T_PRF_XIV_PORT";
	/**
	 * Shared by every instance and filled only by the static block further down. It works only
	 * because this initializer runs first, since static initializers run in textual order.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * These int fields map to INTEGER columns; a new object starts at 0 and clear sets them to
	 * Integer.MIN_VALUE.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * These long counters map to BIGINT columns and are cleared to Long.MIN_VALUE.
	 */
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_ReadKb;
	protected long m_WriteKb;
	protected long m_ReadTime;
	protected long m_WriteTime;
	/**
	 * The two short fields map to SMALLINT columns, so they hold only -32768 to 32767.
	 */
	protected short m_MSendBndwPerc;
	protected short m_MRecvBndwPerc;
	
	/**
	 * Each constant is both the column name stored in its ColumnInfo and the key in m_colList, so
	 * getColumnInfo(M_SEND_BNDW_PERC) finds the SMALLINT entry.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_TIME = "READ_TIME";
	public static final String WRITE_TIME = "WRITE_TIME";
	public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
	public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";

    /**
     * getTimeId
     * @return value of TimeId
     */
	public int getTimeId() {
		return m_TimeId;
	}

    /**
     * getDevId
     * @return value of DevId
     */
	public int getDevId() {
		return m_DevId;
	}

    /**
     * getElementId
     * @return value of ElementId
     */
	public int getElementId() {
		return m_ElementId;
	}

    /**
     * getIntervalLen
     * @return value of IntervalLen
     */
	public int getIntervalLen() {
		return m_IntervalLen;
	}

    /**
     * getReadIo
     * @return value of ReadIo
     */
	public long getReadIo() {
		return m_ReadIo;
	}

    /**
     * getWriteIo
     * @return value of WriteIo
     */
	public long getWriteIo() {
		return m_WriteIo;
	}

    /**
     * getReadKb
     * @return value of ReadKb
     */
	public long getReadKb() {
		return m_ReadKb;
	}

    /**
     * getWriteKb
     * @return value of WriteKb
     */
	public long getWriteKb() {
		return m_WriteKb;
	}

    /**
     * getReadTime
     * @return value of ReadTime
     */
	public long getReadTime() {
		return m_ReadTime;
	}

    /**
     * getWriteTime
     * @return value of WriteTime
     */
	public long getWriteTime() {
		return m_WriteTime;
	}

    /**
     * getMSendBndwPerc
     * @return value of MSendBndwPerc
     */
	public short getMSendBndwPerc() {
		return m_MSendBndwPerc;
	}

    /**
     * getMRecvBndwPerc
     * @return value of MRecvBndwPerc
     */
	public short getMRecvBndwPerc() {
		return m_MRecvBndwPerc;
	}

    /**
     * setTimeId
     * @param TimeId to set
     */
	public void setTimeId(int TimeId) {
		this.m_TimeId = TimeId;
	}

    /**
     * setDevId
     * @param DevId to set
     */
	public void setDevId(int DevId) {
		this.m_DevId = DevId;
	}

    /**
     * setElementId
     * @param ElementId to set
     */
	public void setElementId(int ElementId) {
		this.m_ElementId = ElementId;
	}

    /**
     * setIntervalLen
     * @param IntervalLen to set
     */
	public void setIntervalLen(int IntervalLen) {
		this.m_IntervalLen = IntervalLen;
	}

    /**
     * setReadIo
     * @param ReadIo to set
     */
	public void setReadIo(long ReadIo) {
		this.m_ReadIo = ReadIo;
	}

    /**
     * setWriteIo
     * @param WriteIo to set
     */
	public void setWriteIo(long WriteIo) {
		this.m_WriteIo = WriteIo;
	}

    /**
     * setReadKb
     * @param ReadKb to set
     */
	public void setReadKb(long ReadKb) {
		this.m_ReadKb = ReadKb;
	}

    /**
     * setWriteKb
     * @param WriteKb to set
     */
	public void setWriteKb(long WriteKb) {
		this.m_WriteKb = WriteKb;
	}

    /**
     * setReadTime
     * @param ReadTime to set
     */
	public void setReadTime(long ReadTime) {
		this.m_ReadTime = ReadTime;
	}

    /**
     * setWriteTime
     * @param WriteTime to set
     */
	public void setWriteTime(long WriteTime) {
		this.m_WriteTime = WriteTime;
	}

    /**
     * setMSendBndwPerc
     * @param MSendBndwPerc to set
     */
	public void setMSendBndwPerc(short MSendBndwPerc) {
		// Takes a short, so a caller holding an int must cast it. Values outside the short range
		// wrap on that cast; for example, (short) 40000 becomes -25536.
		this.m_MSendBndwPerc = MSendBndwPerc;
	}

    /**
     * setMRecvBndwPerc
     * @param MRecvBndwPerc to set
     */
	public void setMRecvBndwPerc(short MRecvBndwPerc) {
		this.m_MRecvBndwPerc = MRecvBndwPerc;
	}

	/**
	 * Resets the whole row in place so one object can be reused for the next row.
	 */
	public void clear() {
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_ReadIo = Long.MIN_VALUE;
		m_WriteIo = Long.MIN_VALUE;
		m_ReadKb = Long.MIN_VALUE;
		m_WriteKb = Long.MIN_VALUE;
		m_ReadTime = Long.MIN_VALUE;
		m_WriteTime = Long.MIN_VALUE;
		// Short.MIN_VALUE is -32768, a different sentinel from the int and long fields. A test for
		// a cleared short field must compare against Short.MIN_VALUE.
		m_MSendBndwPerc = Short.MIN_VALUE;
		m_MRecvBndwPerc = Short.MIN_VALUE;
	}

	public static String getTablename(){
		return TABLE_NM;
	}

	/**
	 * Exact, case-sensitive Hashtable lookup. It returns null for an unregistered name and throws
	 * NullPointerException when colName is null.
	 */
	public static ColumnInfo getColumnInfo(String colName){
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Shallow copy: the key set can be changed freely, but the ColumnInfo objects are shared with
	 * m_colList and with every other caller.
	 */
	public static Hashtable getColumns(){
		return (Hashtable)m_colList.clone();
	}

	/**
	 * Produces twelve lines in declaration order, each as label, two tabs, value, newline. A port
	 * row with DEV_ID 3 contributes "DEV_ID:\t\t3\n".
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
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
				// A short is appended through the int overload and prints as a plain number, so a
				// cleared field shows -32768.
				output.append("M_SEND_BNDW_PERC:\t\t");
				output.append(getMSendBndwPerc());
				output.append("\n");
				output.append("M_RECV_BNDW_PERC:\t\t");
				output.append(getMRecvBndwPerc());
				output.append("\n");

		return output.toString();
	}

	static{
		// Runs once at class initialisation and registers all twelve columns before any static
		// accessor can return, so the map is complete whenever it is read.
		ColumnInfo colInfo = null;
				colInfo = new ColumnInfo();
				colInfo.setTableName(TABLE_NM);
				colInfo.setName(TIME_ID);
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
				colInfo.setName(M_SEND_BNDW_PERC);
				// The SMALLINT type here matches the short fields. Changing either field's Java
				// type requires changing this type and the clear sentinel together.
				colInfo.setDataType(Types.SMALLINT);
				m_colList.put(M_SEND_BNDW_PERC, colInfo);
				colInfo = new ColumnInfo();
				colInfo.setTableName(TABLE_NM);
				colInfo.setName(M_RECV_BNDW_PERC);
				colInfo.setDataType(Types.SMALLINT);
				m_colList.put(M_RECV_BNDW_PERC, colInfo);
	}

 }
