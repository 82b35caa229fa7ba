/*
 * Describes one row of the T_REP_BY_TIERS_CFG_VALUES table. A static map records each column's
 * name, owning table and java.sql.Types code, while instance fields hold one row's values for
 * three integer columns and one string column. Static methods expose the table name and the column
 * metadata without needing an instance. Setters, getters, clear and toString act only on the row
 * fields.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TRepByTiersCfgValuesTable extends DBTable 
{
	protected static final String TABLE_NM = "T_REP_BY_TIERS_CFG_VALUES";
	/**
	 * Keyed by the column-name constants below and filled by the static initializer when the class
	 * loads, so the static lookups see all four entries from their first call.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();


	//Table TableColumns
	public static final String REPORT_ID = "REPORT_ID";
	public static final String TIER_ID = "TIER_ID";
	public static final String METRIC_ID = "METRIC_ID";
	public static final String CFG_VALUE = "CFG_VALUE";


static 
{
	// Each block builds a fresh ColumnInfo, so no two map entries share an object.
	ColumnInfo colInfo = null;
	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(REPORT_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(REPORT_ID, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(TIER_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(TIER_ID, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(METRIC_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(METRIC_ID, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CFG_VALUE);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(CFG_VALUE, colInfo);

}

protected int m_ReportId;
protected int m_TierId;
protected int m_MetricId;
protected String m_CfgValue;


public int getReportId()
	{
		return m_ReportId;
	}
	
public int getTierId()
	{
		return m_TierId;
	}
	
public int getMetricId()
	{
		return m_MetricId;
	}
	
public String getCfgValue()
	{
		return m_CfgValue;
	}
	
public void setReportId(int ReportId)
	{
		this.m_ReportId = ReportId;
	}

public void setTierId(int TierId)
	{
		this.m_TierId = TierId;
	}

public void setMetricId(int MetricId)
	{
		this.m_MetricId = MetricId;
	}

public void setCfgValue(String CfgValue)
	{
		this.m_CfgValue = CfgValue;
	}

/**
 * Writes one "NAME:\t\tvalue" line per column in declaration order; for example, a report id of 5
 * gives a first line of REPORT_ID, two tabs, then 5, and a null config value prints as "null".
 */
public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(REPORT_ID + ":\t\t");
		output.append(getReportId());
		output.append("\n");
		output.append(TIER_ID + ":\t\t");
		output.append(getTierId());
		output.append("\n");
		output.append(METRIC_ID + ":\t\t");
		output.append(getMetricId());
		output.append("\n");
		output.append(CFG_VALUE + ":\t\t");
		output.append(getCfgValue());
		output.append("\n");
		return output.toString();
	}

public void clear()
{
	// Resets fields to markers rather than to zero or null: int columns get Integer.MIN_VALUE and
	// the string column gets DBConstants.INVALID_STRING_VALUE.
	m_ReportId=Integer.MIN_VALUE;
	m_TierId=Integer.MIN_VALUE;
	m_MetricId=Integer.MIN_VALUE;
	m_CfgValue=DBConstants.INVALID_STRING_VALUE;

}
public static String getTablename() {
	return TABLE_NM;
}

public static ColumnInfo getColumnInfo(String colName) {
	// Returns null for a name outside the four constants; a null name makes Hashtable throw
	// NullPointerException.
	return m_colList.get(colName);
}
public static Hashtable<String, ColumnInfo> getColumns() {
	// Returns a shallow copy, so callers can add or remove entries without touching the shared
	// map, but the ColumnInfo values are the same instances.
	return (Hashtable<String, ColumnInfo>) m_colList.clone();
}

}
