/*
 * Maps rows of the T_CHART_SETTINGS table to ChartSettings objects, using the fields and setters
 * of TChartSettingsTable. Inserts build a column-to-value Hashtable from the fields that are set
 * and pass it to DBQueryAssistant. Reads fill an object from a DBResultSet row through setFields,
 * reached from retrieve or from the nested cursor. The table has no key columns, so the instance
 * update, delete and retrieve calls throw after their key check, and callers change or remove rows
 * through the static update and deletes with their own where clause.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TChartSettingsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ChartSettings extends TChartSettingsTable
{
	/**
	 * Cursor over T_CHART_SETTINGS rows that match the where Hashtable, reading only the columns
	 * in the Vector, and exposing the current row as a ChartSettings.
	 */
	public static class ChartSettingsCursor extends DBCursor 
	{
		/**
		 * Reused by getAttributes, so every call overwrites the same object.
		 */
		private ChartSettings element = new ChartSettings();
		private DBConnection con;
		
		public ChartSettingsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
			{super("T_CHART_SETTINGS", con, htWhereClause, columns);
			this.con=con;}
		
		/**
		 * Allocates a new ChartSettings per row, which is safe to keep after the cursor advances;
		 * returns null when DBrs is null.
		 */
		public ChartSettings getObject() throws SQLException
		{
		    ChartSettings el=null;
		    if (DBrs != null) 
		    {
			el = new ChartSettings();
			el.setFields(con, DBrs);
		    }
		    return el;
		}
		
		/**
		 * Returns the shared element; copy what you need before moving to the next row, because
		 * the next call refills it.
		 */
		public ChartSettings getAttributes() throws SQLException
		{
		    if (DBrs != null) 
		    {
			element.setFields(con, DBrs);
			return element;
		    }
		    return null;
		}
	}
	
	public static ChartSettingsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{ 
		return new ChartSettingsCursor(con, htWhereClause, columns); 
	}

	public ChartSettings(){clear();}
	
	/**
	 * Fields left at a sentinel (Integer.MIN_VALUE, -32768 for shorts,
	 * DBConstants.INVALID_STRING_VALUE) are skipped by insert.
	 */
	public ChartSettings(int ReportId,
					int ReportSubtype,
					int ChartId,
					int ChartSubtype,
					int BatchId,
					short ChartType,
					int MaxCharts,
					int MaxSeries,
					String TrendData,
					String HoverText,
					short XAxis,
					String Creator,
					String Title)
	{
	    clear();
	    m_ReportId = ReportId;
	    m_ReportSubtype = ReportSubtype;
	    m_ChartId = ChartId;
	    m_ChartSubtype = ChartSubtype;
	    m_BatchId = BatchId;
	    m_ChartType = ChartType;
	    m_MaxCharts = MaxCharts;
	    m_MaxSeries = MaxSeries;
	    m_TrendData = TrendData;
	    m_HoverText = HoverText;
	    m_XAxis = XAxis;
	    m_Creator = Creator;
	    m_Title = Title;
	}
	
	/**
	 * Adds a column only when its field differs from the sentinel for its type. Shorts use -32768,
	 * which is Short.MIN_VALUE, so m_ChartType = 2 is written as "2" under the CHART_TYPE column
	 * info.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_ReportId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId)); 
		if (m_ReportSubtype != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REPORT_SUBTYPE"), String.valueOf(m_ReportSubtype)); 
		if (m_ChartId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CHART_ID"), String.valueOf(m_ChartId)); 
		if (m_ChartSubtype != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CHART_SUBTYPE"), String.valueOf(m_ChartSubtype)); 
		if (m_BatchId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BATCH_ID"), String.valueOf(m_BatchId)); 
		if (m_ChartType != -32768)
			htColsAndValues.put(getColumnInfo("CHART_TYPE"), String.valueOf(m_ChartType)); 
		if (m_MaxCharts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAX_CHARTS"), String.valueOf(m_MaxCharts)); 
		if (m_MaxSeries != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAX_SERIES"), String.valueOf(m_MaxSeries)); 
		// Reference comparison: only the DBConstants object itself means unset, and a null string
		// makes Hashtable.put throw NullPointerException.
		if (m_TrendData != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TREND_DATA"), m_TrendData); 
		if (m_HoverText != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("HOVER_TEXT"), m_HoverText); 
		if (m_XAxis != -32768)
			htColsAndValues.put(getColumnInfo("X_AXIS"), String.valueOf(m_XAxis)); 
		if (m_Creator != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator); 
		if (m_Title != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TITLE"), m_Title); 

	}
	
	/**
	 * Clears the shared map so that no column from a previous call on this object leaks into the
	 * insert.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{	    
	    htColsAndValues.clear();
	    setNonKeyValues(htColsAndValues);
	    return DBQueryAssistant.performInsert("T_CHART_SETTINGS", con, htColsAndValues);
	}
	
	/**
	 * Sends the caller's map unchanged and ignores this object's fields.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if(con == null || htinput == null) 
		throw new SQLException("ERROR invalid input");
	    return DBQueryAssistant.performInsert("T_CHART_SETTINGS", con, htinput);
	}
	
	/**
	 * The values are gathered, but the where clause stays empty, so the SQLException is thrown
	 * before performUpdate.
	 */
	public int update(DBConnection con) throws SQLException 
	{
	    htColsAndValues.clear();
	    htWhereClause.clear();
	    setNonKeyValues(htColsAndValues);
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performUpdate("T_CHART_SETTINGS", con, htColsAndValues, htWhereClause);
	}
	
	public int update(DBConnection con, Hashtable htinput) throws SQLException 
	{
	    if(con == null || htinput == null) 
		throw new SQLException("ERROR invalid input");
	    htWhereClause.clear();
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performUpdate("T_CHART_SETTINGS", con, htinput, htWhereClause);
	}
	
	/**
	 * The empty-clause check stops this before performDelete, which keeps it from matching every
	 * row.
	 */
	public int delete(DBConnection con) throws SQLException
	{ 
	    htWhereClause.clear();
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performDelete("T_CHART_SETTINGS", con, htWhereClause);
	}
	
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if(con == null || htinput == null) 
		throw new SQLException("ERROR invalid input");
	    htWhereClause.clear();
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performDelete("T_CHART_SETTINGS", con, htWhereClause);
	}
	
	/**
	 * Past the key check, copies only the first row returned and reports whether there was one.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
	    htWhereClause.clear();  
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    DBResultSet DBrs=null;
	    boolean res = false;
	    try
	    {
		DBrs=DBQueryAssistant.performRetrieve("T_CHART_SETTINGS", con, htWhereClause, null);
		if(DBrs.next())
		{
		    setFields(con, DBrs);
		    res = true;
		}
	    }
	    finally
	    {
		// Closes the statement behind the result whether the read succeeded or threw.
		if (DBrs != null) 
		    DBrs.getStatement().close();
	    }
	    return res;
	}
	
	/**
	 * Builds a fresh empty where Hashtable, so the key check throws here as well; otherwise it
	 * would return a new object or null.
	 */
	public static ChartSettings retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if (con == null || htinput == null) 
		throw new SQLException("ERROR invalid input");
	    Hashtable htWhereClause = new Hashtable();  
	    ChartSettings el=null;
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    DBResultSet DBrs=null;
	    try
	    {
		DBrs=DBQueryAssistant.performRetrieve("T_CHART_SETTINGS", con, htWhereClause, null);
		if(DBrs.next()) 
		{
		    el = new ChartSettings();
		    el.setFields(con, DBrs);
		}
	    }
	    finally
	    {
		if (DBrs != null) 
		    DBrs.getStatement().close();
	    }
	    return el;
	}
	
	/**
	 * Both maps come from the caller and are passed straight to performUpdate, whose count is
	 * returned.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
	    if(con == null || htinput == null || htWhereClause == null) 
		throw new SQLException("ERROR invalid input");
	    return DBQueryAssistant.performUpdate("T_CHART_SETTINGS", con, htinput, htWhereClause);
	}
	
	/**
	 * Any non-null clause is accepted, including an empty one, and removes whatever performDelete
	 * matches.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{ 
	    if(con == null || htWhereClause == null) 
		throw new SQLException("ERROR invalid input");
	    return DBQueryAssistant.performDelete("T_CHART_SETTINGS", con, htWhereClause);
	}
	
	/**
	 * Reads the thirteen columns by name, using getShort for CHART_TYPE and X_AXIS to match their
	 * short fields.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
	    	setReportId(DBrs.getInt("REPORT_ID"));
	    	setReportSubtype(DBrs.getInt("REPORT_SUBTYPE"));
	    	setChartId(DBrs.getInt("CHART_ID"));
	    	setChartSubtype(DBrs.getInt("CHART_SUBTYPE"));
	    	setBatchId(DBrs.getInt("BATCH_ID"));
	    	setChartType(DBrs.getShort("CHART_TYPE"));
	    	setMaxCharts(DBrs.getInt("MAX_CHARTS"));
	    	setMaxSeries(DBrs.getInt("MAX_SERIES"));
	    	setTrendData(DBrs.getString("TREND_DATA"));
	    	setHoverText(DBrs.getString("HOVER_TEXT"));
	    	setXAxis(DBrs.getShort("X_AXIS"));
	    	setCreator(DBrs.getString("CREATOR"));
	    	setTitle(DBrs.getString("TITLE"));
	}
}
