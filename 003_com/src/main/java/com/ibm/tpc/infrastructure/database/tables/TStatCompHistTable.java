/*
 * Holds one row of T_STAT_COMP_HIST as typed fields and keeps a static catalogue of its six
 * columns, built once when the class is initialized and keyed by the public name constants. Row
 * values pass through plain getters and setters with no checks, toString lists them one column per
 * line, and clear() puts every field back to a per-type marker. getColumnInfo and getColumns read
 * only the shared catalogue, so they need no instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TStatCompHistTable extends DBTable {
	protected static final String TABLE_NM = "T_STAT_COMP_HIST";
	private static Hashtable m_colList = new Hashtable();
	protected int m_ComputerId;
	protected String m_StatisticType;
	/**
	 * Both monitor-window fields are Timestamps, and their columns are registered with code 93.
	 */
	protected Timestamp m_MonitorStart;
	protected Timestamp m_MonitorEnd;
	protected int m_PowerCycles;
	protected int m_DownTime;
	public static final String COMPUTER_ID = "COMPUTER_ID";
	public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
	public static final String MONITOR_START = "MONITOR_START";
	public static final String MONITOR_END = "MONITOR_END";
	public static final String POWER_CYCLES = "POWER_CYCLES";
	public static final String DOWN_TIME = "DOWN_TIME";

	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_COMP_HIST");
		colInfo.setName("COMPUTER_ID");
		colInfo.setDataType(4);
		m_colList.put("COMPUTER_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_COMP_HIST");
		colInfo.setName("STATISTIC_TYPE");
		// STATISTIC_TYPE is a String field registered with code 1, unlike the code 12 used for
		// most text columns in the other tables here.
		colInfo.setDataType(1);
		m_colList.put("STATISTIC_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_COMP_HIST");
		colInfo.setName("MONITOR_START");
		colInfo.setDataType(93);
		m_colList.put("MONITOR_START", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_COMP_HIST");
		colInfo.setName("MONITOR_END");
		colInfo.setDataType(93);
		m_colList.put("MONITOR_END", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_COMP_HIST");
		colInfo.setName("POWER_CYCLES");
		colInfo.setDataType(4);
		m_colList.put("POWER_CYCLES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_COMP_HIST");
		colInfo.setName("DOWN_TIME");
		colInfo.setDataType(4);
		m_colList.put("DOWN_TIME", colInfo);
	}

	public int getComputerId() {
		return m_ComputerId;
	}

	public String getStatisticType() {
		return m_StatisticType;
	}

	public Timestamp getMonitorStart() {
		return m_MonitorStart;
	}

	public Timestamp getMonitorEnd() {
		return m_MonitorEnd;
	}

	public int getPowerCycles() {
		return m_PowerCycles;
	}

	public int getDownTime() {
		return m_DownTime;
	}

	public void setComputerId( int ComputerId ) {
		m_ComputerId = ComputerId;
	}

	public void setStatisticType( String StatisticType ) {
		m_StatisticType = StatisticType;
	}

	/**
	 * The setter keeps the caller's Timestamp object rather than a copy, and Timestamp is mutable,
	 * so changing that object afterwards also changes this row.
	 */
	public void setMonitorStart( Timestamp MonitorStart ) {
		m_MonitorStart = MonitorStart;
	}

	public void setMonitorEnd( Timestamp MonitorEnd ) {
		m_MonitorEnd = MonitorEnd;
	}

	public void setPowerCycles( int PowerCycles ) {
		m_PowerCycles = PowerCycles;
	}

	public void setDownTime( int DownTime ) {
		m_DownTime = DownTime;
	}

	/**
	 * Each column becomes its name, a colon, two tabs, the value and a newline. A null Timestamp
	 * prints as null, and any other prints in Timestamp.toString's yyyy-mm-dd hh:mm:ss.fffffffff
	 * form.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append( "COMPUTER_ID:\t\t" );
		output.append( getComputerId() );
		output.append( "\n" );
		output.append( "STATISTIC_TYPE:\t\t" );
		output.append( getStatisticType() );
		output.append( "\n" );
		output.append( "MONITOR_START:\t\t" );
		output.append( getMonitorStart() );
		output.append( "\n" );
		output.append( "MONITOR_END:\t\t" );
		output.append( getMonitorEnd() );
		output.append( "\n" );
		output.append( "POWER_CYCLES:\t\t" );
		output.append( getPowerCycles() );
		output.append( "\n" );
		output.append( "DOWN_TIME:\t\t" );
		output.append( getDownTime() );
		output.append( "\n" );
		return output.toString();
	}

	/**
	 * Timestamps are reset to the DBConstants.INVALID_TIMESTAMP_VALUE reference, so every cleared
	 * row holds that same Timestamp instance, while int fields go to Integer.MIN_VALUE.
	 */
	public void clear() {
		m_ComputerId = Integer.MIN_VALUE;
		m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		m_MonitorStart = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_MonitorEnd = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_PowerCycles = Integer.MIN_VALUE;
		m_DownTime = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo( String colName ) {
		return ( ColumnInfo ) m_colList.get( colName );
	}

	/**
	 * Returns a shallow clone, so the caller may change the map freely while the ColumnInfo
	 * entries inside stay shared.
	 */
	public static Hashtable getColumns() {
		return ( Hashtable ) m_colList.clone();
	}

}
