/*
 * Maps rows of the T_CB_SETTINGS table to CbSettings objects, whose fields and setters come from
 * TCbSettingsTable. Writes go through setNonKeyValues, which turns the fields into a
 * column-to-value Hashtable for DBQueryAssistant. Reads go the other way: setFields copies a
 * DBResultSet row into the fields, either through retrieve or through the nested cursor. The
 * inherited htColsAndValues and htWhereClause tables are shared per instance and cleared at the
 * start of each call that uses them. No key columns are ever added to a where clause here, so the
 * key-based update, delete and retrieve methods end in an SQLException, and the static update and
 * deletes with an explicit where clause are the working write path.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TCbSettingsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CbSettings extends TCbSettingsTable
{
	/**
	 * Walks a selection of T_CB_SETTINGS through DBCursor, filtered by the where Hashtable and
	 * limited by the columns Vector, and turns the current row into CbSettings objects.
	 */
	public static class CbSettingsCursor extends DBCursor 
	{
		/**
		 * Single instance reused by getAttributes; each call overwrites it with the current row.
		 */
		private CbSettings element = new CbSettings();
		/**
		 * Kept so that setFields receives the same connection the cursor was opened on.
		 */
		private DBConnection con;
		
		public CbSettingsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
			{super("T_CB_SETTINGS", con, htWhereClause, columns);
			this.con=con;}
		
		/**
		 * Builds a fresh CbSettings for each call, so the result keeps its values after the cursor
		 * moves on; returns null while DBrs is null.
		 */
		public CbSettings getObject() throws SQLException
		{
		    CbSettings el=null;
		    if (DBrs != null) 
		    {
			el = new CbSettings();
			el.setFields(con, DBrs);
		    }
		    return el;
		}
		
		/**
		 * Creates no object, but always hands back the shared element, so a reference kept from an
		 * earlier row shows the latest row's values once this is called again.
		 */
		public CbSettings getAttributes() throws SQLException
		{
		    if (DBrs != null) 
		    {
			element.setFields(con, DBrs);
			return element;
		    }
		    return null;
		}
	}
	
	public static CbSettingsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{ 
		return new CbSettingsCursor(con, htWhereClause, columns); 
	}

	public CbSettings(){clear();}
	
	/**
	 * Passing Integer.MIN_VALUE, Double.MIN_VALUE or DBConstants.INVALID_STRING_VALUE for an
	 * argument marks that column as unset, so insert leaves it out.
	 */
	public CbSettings(int ReportType,
					String OsuserReport,
					int OsuserProfile,
					double OsuserCost,
					int OsuserUnit,
					String OscompReport,
					double OscompCost,
					int OscompUnit,
					String DbuserReport,
					int DbuserProfile,
					double DbuserCost,
					int DbuserUnit,
					String DbtbspReport,
					double DbtbspCost,
					int DbtbspUnit)
	{
	    clear();
	    m_ReportType = ReportType;
	    m_OsuserReport = OsuserReport;
	    m_OsuserProfile = OsuserProfile;
	    m_OsuserCost = OsuserCost;
	    m_OsuserUnit = OsuserUnit;
	    m_OscompReport = OscompReport;
	    m_OscompCost = OscompCost;
	    m_OscompUnit = OscompUnit;
	    m_DbuserReport = DbuserReport;
	    m_DbuserProfile = DbuserProfile;
	    m_DbuserCost = DbuserCost;
	    m_DbuserUnit = DbuserUnit;
	    m_DbtbspReport = DbtbspReport;
	    m_DbtbspCost = DbtbspCost;
	    m_DbtbspUnit = DbtbspUnit;
	}
	
	/**
	 * Builds the column map for insert and update: a field is added only when it differs from its
	 * sentinel. Keys come from getColumnInfo and numbers are stored as String.valueOf text, so
	 * m_ReportType = 3 puts "3" under the REPORT_TYPE column info.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_ReportType != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REPORT_TYPE"), String.valueOf(m_ReportType)); 
		// Strings are compared by reference, so only the constant object itself counts as unset;
		// an equal but separate string is written, and a null one reaches Hashtable.put, which
		// throws NullPointerException.
		if (m_OsuserReport != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("OSUSER_REPORT"), m_OsuserReport); 
		if (m_OsuserProfile != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OSUSER_PROFILE"), String.valueOf(m_OsuserProfile)); 
		// Double.MIN_VALUE is the smallest positive double, so a cost of 0.0 or a negative cost is
		// still written.
		if (m_OsuserCost != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OSUSER_COST"), String.valueOf(m_OsuserCost)); 
		if (m_OsuserUnit != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OSUSER_UNIT"), String.valueOf(m_OsuserUnit)); 
		if (m_OscompReport != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("OSCOMP_REPORT"), m_OscompReport); 
		if (m_OscompCost != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OSCOMP_COST"), String.valueOf(m_OscompCost)); 
		if (m_OscompUnit != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OSCOMP_UNIT"), String.valueOf(m_OscompUnit)); 
		if (m_DbuserReport != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DBUSER_REPORT"), m_DbuserReport); 
		if (m_DbuserProfile != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DBUSER_PROFILE"), String.valueOf(m_DbuserProfile)); 
		if (m_DbuserCost != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DBUSER_COST"), String.valueOf(m_DbuserCost)); 
		if (m_DbuserUnit != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DBUSER_UNIT"), String.valueOf(m_DbuserUnit)); 
		if (m_DbtbspReport != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DBTBSP_REPORT"), m_DbtbspReport); 
		if (m_DbtbspCost != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DBTBSP_COST"), String.valueOf(m_DbtbspCost)); 
		if (m_DbtbspUnit != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DBTBSP_UNIT"), String.valueOf(m_DbtbspUnit)); 

	}
	
	/**
	 * Clearing first drops columns left over from an earlier insert or update on this object; if
	 * every field holds its sentinel, performInsert gets an empty map.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{	    
	    htColsAndValues.clear();
	    setNonKeyValues(htColsAndValues);
	    return DBQueryAssistant.performInsert("T_CB_SETTINGS", con, htColsAndValues);
	}
	
	/**
	 * Writes the caller's map as given and ignores this object's fields; a null connection or map
	 * fails before any database call.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if(con == null || htinput == null) 
		throw new SQLException("ERROR invalid input");
	    return DBQueryAssistant.performInsert("T_CB_SETTINGS", con, htinput);
	}
	
	/**
	 * The where clause is emptied and nothing adds to it, so the size check throws the
	 * SQLException before performUpdate is reached.
	 */
	public int update(DBConnection con) throws SQLException 
	{
	    htColsAndValues.clear();
	    htWhereClause.clear();
	    setNonKeyValues(htColsAndValues);
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performUpdate("T_CB_SETTINGS", con, htColsAndValues, htWhereClause);
	}
	
	public int update(DBConnection con, Hashtable htinput) throws SQLException 
	{
	    if(con == null || htinput == null) 
		throw new SQLException("ERROR invalid input");
	    htWhereClause.clear();
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performUpdate("T_CB_SETTINGS", con, htinput, htWhereClause);
	}
	
	/**
	 * With the clause left empty, the check throws before performDelete, so no whole-table delete
	 * can happen through this method; deletes takes an explicit clause instead.
	 */
	public int delete(DBConnection con) throws SQLException
	{ 
	    htWhereClause.clear();
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performDelete("T_CB_SETTINGS", con, htWhereClause);
	}
	
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if(con == null || htinput == null) 
		throw new SQLException("ERROR invalid input");
	    htWhereClause.clear();
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performDelete("T_CB_SETTINGS", con, htWhereClause);
	}
	
	/**
	 * After the key check, only the first matching row is copied into this object and true is
	 * returned; false leaves the fields as they were.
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
		DBrs=DBQueryAssistant.performRetrieve("T_CB_SETTINGS", con, htWhereClause, null);
		if(DBrs.next())
		{
		    setFields(con, DBrs);
		    res = true;
		}
	    }
	    finally
	    {
		// Runs on success and on exception; if performRetrieve itself throws, DBrs is still null
		// and nothing is closed.
		if (DBrs != null) 
		    DBrs.getStatement().close();
	    }
	    return res;
	}
	
	/**
	 * Static form that returns a new CbSettings, or null when no row matches; it builds its own
	 * empty where Hashtable, so the same key check applies.
	 */
	public static CbSettings retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if (con == null || htinput == null) 
		throw new SQLException("ERROR invalid input");
	    Hashtable htWhereClause = new Hashtable();  
	    CbSettings el=null;
	    if (htWhereClause.size() == 0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	    DBResultSet DBrs=null;
	    try
	    {
		DBrs=DBQueryAssistant.performRetrieve("T_CB_SETTINGS", con, htWhereClause, null);
		if(DBrs.next()) 
		{
		    el = new CbSettings();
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
	 * Working update path: the caller supplies both the new values and the where clause, which go
	 * straight to performUpdate; returns the count it reports.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
	    if(con == null || htinput == null || htWhereClause == null) 
		throw new SQLException("ERROR invalid input");
	    return DBQueryAssistant.performUpdate("T_CB_SETTINGS", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes every row matching the caller's clause; an empty but non-null Hashtable passes the
	 * null check and is handed to performDelete as is.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{ 
	    if(con == null || htWhereClause == null) 
		throw new SQLException("ERROR invalid input");
	    return DBQueryAssistant.performDelete("T_CB_SETTINGS", con, htWhereClause);
	}
	
	/**
	 * Reads all fifteen columns by name through the inherited setters, whatever columns a cursor
	 * selected; both cursor methods and both retrieve methods rely on it.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
	    	setReportType(DBrs.getInt("REPORT_TYPE"));
	    	setOsuserReport(DBrs.getString("OSUSER_REPORT"));
	    	setOsuserProfile(DBrs.getInt("OSUSER_PROFILE"));
	    	setOsuserCost(DBrs.getDouble("OSUSER_COST"));
	    	setOsuserUnit(DBrs.getInt("OSUSER_UNIT"));
	    	setOscompReport(DBrs.getString("OSCOMP_REPORT"));
	    	setOscompCost(DBrs.getDouble("OSCOMP_COST"));
	    	setOscompUnit(DBrs.getInt("OSCOMP_UNIT"));
	    	setDbuserReport(DBrs.getString("DBUSER_REPORT"));
	    	setDbuserProfile(DBrs.getInt("DBUSER_PROFILE"));
	    	setDbuserCost(DBrs.getDouble("DBUSER_COST"));
	    	setDbuserUnit(DBrs.getInt("DBUSER_UNIT"));
	    	setDbtbspReport(DBrs.getString("DBTBSP_REPORT"));
	    	setDbtbspCost(DBrs.getDouble("DBTBSP_COST"));
	    	setDbtbspUnit(DBrs.getInt("DBTBSP_UNIT"));
	}
}
