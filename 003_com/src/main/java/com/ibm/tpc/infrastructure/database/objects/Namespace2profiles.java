package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewNamespace2profilesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the VIEW T_VIEW_NAMESPACE2PROFILES in the database.
 *
 */
public class Namespace2profiles extends TViewNamespace2profilesTable
{

/**
 * A cursor over the view that builds objects from the current row; it returns null when there is
 * no current result set.
 */
public static class Namespace2profilesCursor extends DBCursor {
	private Namespace2profiles element = new Namespace2profiles();
	private DBConnection	con;

	public Namespace2profilesCursor(DBConnection con, Hashtable htWhereClause, Vector paginationColumns) throws SQLException {
		super("T_VIEW_NAMESPACE2PROFILES", con, htWhereClause,paginationColumns);
		this.con = con;
	}
	/**
	 * Builds a new object for each call, so callers may keep what it returns after the cursor
	 * moves on.
	 */
	public Namespace2profiles getObject() throws SQLException{
		Namespace2profiles el = null;
		if (DBrs != null) {
			el = new Namespace2profiles();
			el.setFields(con,DBrs);
		}
		return el;
	}
	/**
	 * Fills and returns the one element held by the cursor, so every call overwrites what earlier
	 * calls returned; copy it before advancing if it must be kept.
	 */
	public Namespace2profiles getAttributes() throws SQLException{
		if (DBrs != null) {
			element.setFields(con,DBrs);
			return element;
		}
		return null;
	}
}

public static Namespace2profilesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector paginationColumns) throws SQLException {

	return new Namespace2profilesCursor(con, htWhereClause,paginationColumns);
}
			
	public Namespace2profiles()
	{
		clear();
	}
	
	/** 
	* Constructor to set all the values.
	* @param NamespaceId
	* @param CimomId
	* @param Namespace
	* @param SmisVersion
	* @param SmisProfiles
	* @param SmisSubProfiles
	*/
	public Namespace2profiles(int NamespaceId,int CimomId,String Namespace,String SmisVersion,String SmisProfiles,String SmisSubProfiles)
	{
		// clear() runs first so any member not set below keeps its unset marker.
		clear();
		m_NamespaceId = NamespaceId;
		m_CimomId = CimomId;
		m_Namespace = Namespace;
	
		m_SmisVersion = SmisVersion;
		m_SmisProfiles = SmisProfiles;
		m_SmisSubProfiles = SmisSubProfiles;
	}
	
		// Private methods
	private void setNonKeyValues(	Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE marks an int member as unset; such columns are left out of the map
		// instead of being written with that value.
		if (m_NamespaceId != Integer.MIN_VALUE)
	    {
	    	htColsAndValues.put(getColumnInfo("NAMESPACE_ID"), String.valueOf(m_NamespaceId));
	    }
			if (m_CimomId != Integer.MIN_VALUE)
	    {
	    	htColsAndValues.put(getColumnInfo("CIMOM_ID"), String.valueOf(m_CimomId));
	    }
			// This is a reference comparison against DBConstants.INVALID_STRING_VALUE, so only
			// that exact instance counts as unset; an equal string from elsewhere is still
			// written.
			if (m_Namespace != DBConstants.INVALID_STRING_VALUE)
	    {
	    	htColsAndValues.put(getColumnInfo("NAMESPACE"), m_Namespace);
	    }
			if (m_SmisVersion != DBConstants.INVALID_STRING_VALUE)
	    {
	    	htColsAndValues.put(getColumnInfo("SMIS_VERSION"), m_SmisVersion);
	    }
			if (m_SmisProfiles != DBConstants.INVALID_STRING_VALUE)
	    {
	    	htColsAndValues.put(getColumnInfo("SMIS_PROFILES"), m_SmisProfiles);
	    }
			if (m_SmisSubProfiles != DBConstants.INVALID_STRING_VALUE)
	    {
	    	htColsAndValues.put(getColumnInfo("SMIS_SUB_PROFILES"), m_SmisSubProfiles);
	    }
	}
	
	// Public methods
	
	/**
	 * Inserts all non-primary key attributes
	 *
	 * @param con
	 * @return 
	 * @throws java.sql.SQLException
	 */
	public boolean insert (DBConnection con) throws SQLException
	{
		// clear our values
		htColsAndValues.clear();
		// prepare the values to be inserted since there are no primary keys
		setNonKeyValues(htColsAndValues);
		// do the insert and return whether we successfully inserted anything
		return DBQueryAssistant.performInsert("T_VIEW_NAMESPACE2PROFILES", con, htColsAndValues);
	}
	
	/**
	 * Inserts all non-primary key attributes from hashtable of inputs
	 *
	 * @param con
	 * @param htinput
	 * @return 
	 * @throws java.sql.SQLException
	 */ 
	public boolean insert (DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		// The caller's map is passed straight through, with no check on which columns it holds.
		return DBQueryAssistant.performInsert("T_VIEW_NAMESPACE2PROFILES",con, htinput);
	}
	
	/**
	 * Update the item that matches this objects primary key with the non-primary
	 * keys that have been set.
	 *
	 * @param con
	 * @return 
	 * @throws java.sql.SQLException
	 */
	public int update (DBConnection con) throws SQLException
	{
		// clear our values
		htColsAndValues.clear();
		// Clearing leaves the where clause empty, so the size check below always throws and this
		// method can never reach the update for this view.
		htWhereClause.clear();
		// prepare the values to be updated since there are no primary keys
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_NAMESPACE2PROFILES", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * Update the item that matches the primary keys from hashtable input by other values from input
	 *
	 * @param con
	 * @param htinput
	 * @return 
	 * @throws java.sql.SQLException
	 */
	public int update (DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		// The where clause is cleared and nothing is added to it afterwards, so this overload
		// always throws after the null check.
		htWhereClause.clear();
		
		if(htWhereClause.size()==0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_NAMESPACE2PROFILES", con, htinput, htWhereClause);
	}
	
	/**
	 * Delete this item.
	 *
	 * @param con
	 * @return 
	 * @throws java.sql.SQLException
	 *
	 */
	public int delete (DBConnection con) throws SQLException
	{
	// clear our values
		htWhereClause.clear();
	// prepare the values to be deleted since there are no primary keys

		if(htWhereClause.size()==0)
		{
			// throw an exception
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_NAMESPACE2PROFILES", con, htWhereClause);
	}
	
	/**
	 * Delete the item that matches the primary keys from hashtable input
	 *
	 * @param con
	 * @param htinput
	 * @return 
	 * @throws java.sql.SQLException
	 *
	 */
	public int delete (DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		// clear our where clause
		htWhereClause.clear();
	// prepare the values to be deleted since there are no primary keys
		if(htWhereClause.size()==0)
		{
			// throw an exception
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_NAMESPACE2PROFILES", con, htWhereClause);
	}
		
	/**
	 * Get this item from the database.
	 *
	 * @param con
	 * @return boolean
	 * @throws java.sql.SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// clear our values
		htWhereClause.clear();
		// No key column is added after the clear, so retrieve always throws before any query runs
		// and the fields are left unchanged.
		if(htWhereClause.size()==0)
		{
			// throw an exception
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			// Only the first row is read even when the where clause matches several.
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_NAMESPACE2PROFILES", con, htWhereClause, null);
			// advance to the first element in the results
			if ( DBrs.next())
			{
				// set our values from the result set
		    	setFields(con, DBrs);
		    	res = true;
			}
		}
		finally {
				if (DBrs != null) {
						// Closing the statement in finally releases it both when no row matches
						// and when setFields throws.
						DBrs.getStatement().close();						
				}
		}
	
		return res;
	}
	
	/**
	 * Get the item that matches the primary keys from hashtable input
	 *
	 * @param con
	 * @param htinput
	 * @return Namespace2profiles
	 * @throws java.sql.SQLException
	 */ 
	public static Namespace2profiles retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		Namespace2profiles el = null;
		
		// This table is new and never filled, so the static retrieve always throws once the input
		// has passed the null check.
		if(htWhereClause.size()==0)
		{
			// throw an exception
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_NAMESPACE2PROFILES", con, htWhereClause, null);
			// advance to the first element in the results
			if ( DBrs.next())
			{
				// set our values from the result set
				el = new Namespace2profiles();
				el.setFields(con, DBrs);
			}
		}
		finally {
				if (DBrs != null) {
						DBrs.getStatement().close();						
				}
		}
		
		return el;
	}
	
	
	/**
	 * Update items with primary keys matching input with the non-primary
	 * keys from input.
	 *
	 * @param con
	 * @param htinput
	 * @param htWhereClause
	 * @return 
	 * @throws java.sql.SQLException
	 */
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null){
			throw new SQLException ("ERROR invalid input");
		}	
		// Unlike the instance overloads, this form takes the where clause from the caller and so
		// works without key columns; an empty map is passed on unchecked.
		return DBQueryAssistant.performUpdate("T_VIEW_NAMESPACE2PROFILES", con, htinput, htWhereClause);
	}
	
	/**
	 * Delete items according to filter criteria inputted to the function
	 *
	 * @param con
	 * @param htWhereClause
	 * @return 
	 * @throws java.sql.SQLException
	 *
	 */
	public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htWhereClause == null){
			throw new SQLException ("ERROR invalid input");
		}	
		// An empty filter map is passed straight on; what it deletes is up to performDelete.
		return DBQueryAssistant.performDelete("T_VIEW_NAMESPACE2PROFILES", con, htWhereClause);
	}
	

	// sets all members from the result set
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException
	{
		// The column names must match the view; DBResultSet decides what a NULL column yields.
		setNamespaceId(DBrs.getInt("NAMESPACE_ID"));
		setCimomId(DBrs.getInt("CIMOM_ID"));
		setNamespace(DBrs.getString("NAMESPACE"));
		setSmisVersion(DBrs.getString("SMIS_VERSION"));
		setSmisProfiles(DBrs.getString("SMIS_PROFILES"));
		setSmisSubProfiles(DBrs.getString("SMIS_SUB_PROFILES"));
	}
	}
