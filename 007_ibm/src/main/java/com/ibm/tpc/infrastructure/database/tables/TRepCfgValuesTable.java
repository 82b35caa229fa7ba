/*
 * Describes one row of the T_REP_CFG_VALUES table, with the same layout as the per-tier variant
 * but without a tier column. A class-level map holds metadata for the REPORT_ID and METRIC_ID
 * integer columns and the CFG_VALUE VARCHAR column. Instance fields carry a single row's values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TRepCfgValuesTable extends DBTable 
{
	protected static final String TABLE_NM = "T_REP_CFG_VALUES";
	/**
	 * This map is private to this class, so its three entries stay separate from other tables'
	 * maps even when column names match.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();


	//Table TableColumns
	public static final String REPORT_ID = "REPORT_ID";
	public static final String METRIC_ID = "METRIC_ID";
	public static final String CFG_VALUE = "CFG_VALUE";


static 
{
	ColumnInfo colInfo = null;
	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(REPORT_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(REPORT_ID, colInfo);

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

/**
 * Until a setter or clear runs, the ints read 0 and the string reads null, which are the Java
 * field defaults.
 */
protected int m_ReportId;
protected int m_MetricId;
protected String m_CfgValue;


public int getReportId()
	{
		return m_ReportId;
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

public void setMetricId(int MetricId)
	{
		this.m_MetricId = MetricId;
	}

public void setCfgValue(String CfgValue)
	{
		this.m_CfgValue = CfgValue;
	}

/**
 * Output follows declaration order, REPORT_ID then METRIC_ID then CFG_VALUE, with each line ending
 * in a newline.
 */
public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(REPORT_ID + ":\t\t");
		output.append(getReportId());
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
	// After this call, getters return Integer.MIN_VALUE for both ids and
	// DBConstants.INVALID_STRING_VALUE for the config value.
	m_ReportId=Integer.MIN_VALUE;
	m_MetricId=Integer.MIN_VALUE;
	m_CfgValue=DBConstants.INVALID_STRING_VALUE;

}
public static String getTablename() {
	return TABLE_NM;
}

public static ColumnInfo getColumnInfo(String colName) {
	return m_colList.get(colName);
}
public static Hashtable<String, ColumnInfo> getColumns() {
	// Hashtable iteration order in the copy is not tied to the order in which the static block
	// inserted the columns.
	return (Hashtable<String, ColumnInfo>) m_colList.clone();
}

}
