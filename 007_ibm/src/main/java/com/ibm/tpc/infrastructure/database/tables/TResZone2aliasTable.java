/*
 * Holds one row of the T_RES_ZONE2ALIAS table, made of three int columns, plus a static Hashtable
 * built at class load that maps each column name to its ColumnInfo. Instances are filled by the
 * setters, reset by clear and dumped by toString. getColumns returns a shallow copy, so callers
 * cannot add or remove entries in the shared catalogue.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

abstract public class TResZone2aliasTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_ZONE2ALIAS";
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	protected int	m_Zone2aliasId;
	protected int	m_ZoneId;
	protected int	m_AliasId;
	
	
	public static final String ZONE2ALIAS_ID="ZONE2ALIAS_ID";
	public static final String ZONE_ID="ZONE_ID";
	public static final String ALIAS_ID="ALIAS_ID";
	
	/**
	 * All three columns are registered as Types.INTEGER, matching the int fields. Each one gets
	 * its own ColumnInfo object.
	 */
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE2ALIAS_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE2ALIAS_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALIAS_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ALIAS_ID, colInfo);
	}
	
	public int 	getZone2aliasId()
	{
			return m_Zone2aliasId;
	}
	public int 	getZoneId()
	{
			return m_ZoneId;
	}
	public int 	getAliasId()
	{
			return m_AliasId;
	}
	public void 	setZone2aliasId(int Zone2aliasId)
	{
			m_Zone2aliasId = Zone2aliasId;
	}
	public void 	setZoneId(int ZoneId)
	{
			m_ZoneId = ZoneId;
	}
	public void 	setAliasId(int AliasId)
	{
			m_AliasId = AliasId;
	}
	
	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(ZONE2ALIAS_ID+":\t\t");
		output.append(getZone2aliasId());
		output.append("\n");
		output.append(ZONE_ID+":\t\t");
		output.append(getZoneId());
		output.append("\n");
		output.append(ALIAS_ID+":\t\t");
		output.append(getAliasId());
		output.append("\n");
		
		return output.toString();
	}
	/**
	 * Cleared ids read as Integer.MIN_VALUE, which is -2147483648, so a cleared row differs from
	 * one whose ids are 0.
	 */
	public void clear()
	{
			m_Zone2aliasId = Integer.MIN_VALUE;
			m_ZoneId = Integer.MIN_VALUE;
			m_AliasId = Integer.MIN_VALUE;
	}
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	/**
	 * Returns null for any name other than the three constants, and throws NullPointerException
	 * for a null name.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
