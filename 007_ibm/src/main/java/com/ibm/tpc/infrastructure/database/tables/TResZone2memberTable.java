/*
 * Holds one row of the T_RES_ZONE2MEMBER table, made of three int columns, plus a static Hashtable
 * built at class load that maps each column name to its ColumnInfo. Setters fill a row, clear
 * resets it and toString prints one labelled line per column. getColumns copies the catalogue, so
 * the shared map stays as the static block built it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

abstract public class TResZone2memberTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_ZONE2MEMBER";
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	protected int	m_Zone2memberId;
	protected int	m_ZoneMemberId;
	protected int	m_ZoneId;
	
	
	public static final String ZONE2MEMBER_ID="ZONE2MEMBER_ID";
	public static final String ZONE_MEMBER_ID="ZONE_MEMBER_ID";
	/**
	 * The same ZONE_ID string also appears in other table classes, but this catalogue is separate,
	 * and its ColumnInfo carries T_RES_ZONE2MEMBER as its table name.
	 */
	public static final String ZONE_ID="ZONE_ID";
	
	/**
	 * Runs once at class initialisation; all three columns are registered as Types.INTEGER, each
	 * with its own ColumnInfo object.
	 */
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE2MEMBER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE2MEMBER_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_MEMBER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE_MEMBER_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE_ID, colInfo);
	}
	
	public int 	getZone2memberId()
	{
			return m_Zone2memberId;
	}
	public int 	getZoneMemberId()
	{
			return m_ZoneMemberId;
	}
	public int 	getZoneId()
	{
			return m_ZoneId;
	}
	public void 	setZone2memberId(int Zone2memberId)
	{
			m_Zone2memberId = Zone2memberId;
	}
	public void 	setZoneMemberId(int ZoneMemberId)
	{
			m_ZoneMemberId = ZoneMemberId;
	}
	public void 	setZoneId(int ZoneId)
	{
			m_ZoneId = ZoneId;
	}
	
	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(ZONE2MEMBER_ID+":\t\t");
		output.append(getZone2memberId());
		output.append("\n");
		output.append(ZONE_MEMBER_ID+":\t\t");
		output.append(getZoneMemberId());
		output.append("\n");
		output.append(ZONE_ID+":\t\t");
		output.append(getZoneId());
		output.append("\n");
		
		return output.toString();
	}
	/**
	 * After clear every id reads as -2147483648, Integer.MIN_VALUE, rather than 0.
	 */
	public void clear()
	{
			m_Zone2memberId = Integer.MIN_VALUE;
			m_ZoneMemberId = Integer.MIN_VALUE;
			m_ZoneId = Integer.MIN_VALUE;
	}
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	/**
	 * An unknown or null name gives null or NullPointerException respectively, as Hashtable.get
	 * does.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	/**
	 * Shallow clone: the caller's map can change freely, but the ColumnInfo objects inside are
	 * shared with the catalogue.
	 */
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
