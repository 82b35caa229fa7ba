/*
 * Holds one row of the T_PRF_FABRIC_PORT table as typed instance fields, alongside column metadata
 * that is built once when the class loads. The static block records each column's name and JDBC
 * type: INTEGER for TIME_ID, ELEMENT_ID and INTERVAL_LEN, and BIGINT for the six counters. These
 * entries are keyed by the same string constants that toString prints. Getters and setters read
 * and write the fields directly, with no validation. The column lookups are static, so every
 * instance and subclass shares one map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfFabricPortTable extends DBTable
{
	protected static final String TABLE_NM = "T_PRF_FABRIC_PORT";
	/**
	 * Maps each column-name constant to its ColumnInfo; it is filled only by the static block and
	 * is never changed afterwards, so lookups see a fixed set of nine columns.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_TimeId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected long m_SendKb;
	protected long m_RecvKb;
	protected long m_SendPkts;
	protected long m_RecvPkts;
	protected long m_PeakTxRate;
	protected long m_PeakRxRate;
	
	public static final String TIME_ID = "TIME_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String SEND_KB = "SEND_KB";
	public static final String RECV_KB = "RECV_KB";
	public static final String SEND_PKTS = "SEND_PKTS";
	public static final String RECV_PKTS = "RECV_PKTS";
	public static final String PEAK_TX_RATE = "PEAK_TX_RATE";
	public static final String PEAK_RX_RATE = "PEAK_RX_RATE";
	
	static
	{
		// A new ColumnInfo is created before each put; reusing one object would leave all nine
		// keys pointing at a single entry that holds the last settings, PEAK_RX_RATE with BIGINT.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIME_ID, colInfo); 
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
		colInfo.setName(SEND_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SEND_KB, colInfo); 
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RECV_KB, colInfo); 
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_PKTS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SEND_PKTS, colInfo); 
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_PKTS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RECV_PKTS, colInfo); 
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_TX_RATE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_TX_RATE, colInfo); 
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_RX_RATE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_RX_RATE, colInfo); 
	}

	/**
	 * Fields begin at Java's default of 0, not at the MIN_VALUE markers; call clear to get those.
	 */
	public TPrfFabricPortTable()
	{
	}

	public int getTimeId() {
		return m_TimeId;
	}
	public int getElementId() {
		return m_ElementId;
	}
	public int getIntervalLen() {
		return m_IntervalLen;
	}
	public long  getSendKb() {
		return m_SendKb;
	}
	public long  getRecvKb() {
		return m_RecvKb;
	}
	public long  getSendPkts() {
		return m_SendPkts;
	}
	public long  getRecvPkts() {
		return m_RecvPkts;
	}
	public long  getPeakTxRate() {
		return m_PeakTxRate;
	}
	public long  getPeakRxRate() {
		return m_PeakRxRate;
	}
	public void setTimeId(int TimeId) {
		m_TimeId = TimeId;
	}
	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}
	public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}
	public void setSendKb(long SendKb) {
		m_SendKb = SendKb;
	}
	public void setRecvKb(long RecvKb) {
		m_RecvKb = RecvKb;
	}
	public void setSendPkts(long SendPkts) {
		m_SendPkts = SendPkts;
	}
	public void setRecvPkts(long RecvPkts) {
		m_RecvPkts = RecvPkts;
	}
	public void setPeakTxRate(long PeakTxRate) {
		m_PeakTxRate = PeakTxRate;
	}
	public void setPeakRxRate(long PeakRxRate) {
		m_PeakRxRate = PeakRxRate;
	}

	public String toString()
	{
		// Writes one "NAME:\t\tvalue\n" line per column in declaration order, so a TIME_ID of 42
		// appears as "TIME_ID:\t\t42" followed by a newline; a cleared int field prints as
		// -2147483648.
		StringBuffer output = new StringBuffer();
		output.append(TIME_ID + ":\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append(ELEMENT_ID + ":\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append(INTERVAL_LEN + ":\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append(SEND_KB + ":\t\t");
		output.append(getSendKb());
		output.append("\n");
		output.append(RECV_KB + ":\t\t");
		output.append(getRecvKb());
		output.append("\n");
		output.append(SEND_PKTS + ":\t\t");
		output.append(getSendPkts());
		output.append("\n");
		output.append(RECV_PKTS + ":\t\t");
		output.append(getRecvPkts());
		output.append("\n");
		output.append(PEAK_TX_RATE + ":\t\t");
		output.append(getPeakTxRate());
		output.append("\n");
		output.append(PEAK_RX_RATE + ":\t\t");
		output.append(getPeakRxRate());
		output.append("\n");
		return output.toString();
	}
	
	/**
	 * Sets every field to the lowest value of its type, which differs from the 0 a fresh object
	 * holds and from ordinary counts, so a cleared value can be recognised.
	 */
	public void clear()
	{
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_SendKb = Long.MIN_VALUE;
		m_RecvKb = Long.MIN_VALUE;
		m_SendPkts = Long.MIN_VALUE;
		m_RecvPkts = Long.MIN_VALUE;
		m_PeakTxRate = Long.MIN_VALUE;
		m_PeakRxRate = Long.MIN_VALUE;
	}

	public static String getTablename() {
        return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for any name not registered by the static block; Hashtable keys match
		// exactly, so "time_id" finds nothing.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow: callers may add or remove keys without touching the shared
		// map, but the ColumnInfo values are the same objects, so changing one changes it for
		// everyone.
		return (Hashtable)m_colList.clone();
	}
}
