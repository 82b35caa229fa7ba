package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNapi2deviceTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the RESOURCES T_RES_NAPI2DEVICE in the database.
 *
 */
public class Napi2device extends TResNapi2deviceTable
{

/**
 * A cursor over T_RES_NAPI2DEVICE that turns the current row into an object; it returns null when
 * there is no current result set.
 */
public static class Napi2deviceCursor extends DBCursor {
	private Napi2device element = new Napi2device();
	private DBConnection	con;

	public Napi2deviceCursor(DBConnection con, Hashtable htWhereClause, Vector paginationColumns) throws SQLException {
		super("T_RES_NAPI2DEVICE", con, htWhereClause,paginationColumns);
		this.con = con;
	}
	/**
	 * Each call gives a new object, which is still valid after the cursor advances.
	 */
	public Napi2device getObject() throws SQLException{
		Napi2device el = null;
		if (DBrs != null) {
			el = new Napi2device();
			el.setFields(con,DBrs);
		}
		return el;
	}
	/**
	 * Reuses the single element held by the cursor, so an object returned earlier changes on the
	 * next call.
	 */
	public Napi2device getAttributes() throws SQLException{
		if (DBrs != null) {
			element.setFields(con,DBrs);
			return element;
		}
		return null;
	}
}

public static Napi2deviceCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector paginationColumns) throws SQLException {

	return new Napi2deviceCursor(con, htWhereClause,paginationColumns);
}
			
	public Napi2device()
	{
		clear();
	}
	
	/** 
	* Constructor to set all the values.
	* @param NapiId primary key
	* @param DeviceId primary key
	* @param CapabilityId
	* @param UpdateTimestamp
	*/
	public Napi2device(int NapiId,int DeviceId,int CapabilityId,Timestamp UpdateTimestamp)
	{
		// Clears first so any column not given here keeps its unset marker until it is set.
		clear();
		// initialize the primary keys
		m_NapiId = NapiId;
		m_DeviceId = DeviceId;
	
		// initialize non-key properties
		m_CapabilityId = CapabilityId;
		m_UpdateTimestamp = UpdateTimestamp;
	}
	
		// Private methods
	private void setNonKeyValues(	Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE means unset, and such a column is left out of the insert or update.
		if (m_CapabilityId != Integer.MIN_VALUE)
	    {
	    	htColsAndValues.put(getColumnInfo("CAPABILITY_ID"), String.valueOf(m_CapabilityId));
	    }
			// A reference check against DBConstants.INVALID_TIMESTAMP_VALUE; a null timestamp is a
			// different reference and is still put in the map.
			if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	    {
	    	htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	    }
	}
	
	// Public methods
	
	/**
	 * Inserts all attributes
	 *
	 * @param con
	 * @return 
	 * @throws java.sql.SQLException
	 */
	public boolean insert (DBConnection con) throws SQLException
	{
		// clear our values
		htColsAndValues.clear();
		// prepare the values to be inserted since there are primary keys
		if (m_NapiId == Integer.MIN_VALUE)
		{
	    	// Both key columns are required, and the method throws before anything is sent to the
	    	// database.
	    	throw new SQLException("ERROR: key NAPI_ID not found");
		}
		htColsAndValues.put(getColumnInfo("NAPI_ID"), String.valueOf(m_NapiId));
		if (m_DeviceId == Integer.MIN_VALUE)
		{
	    	throw new SQLException("ERROR: key DEVICE_ID not found");
		}
		htColsAndValues.put(getColumnInfo("DEVICE_ID"), String.valueOf(m_DeviceId));
		// Non-key columns go in after the keys; unset ones are skipped, so an insert can hold just
		// the two keys.
		setNonKeyValues(htColsAndValues);
		// do the insert and return whether we successfully inserted anything
		return DBQueryAssistant.performInsert("T_RES_NAPI2DEVICE", con, htColsAndValues);
	}
	
	/**
	 * Inserts all attributes from hashtable of inputs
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
		// check primary keys
		if (htinput.get(getColumnInfo("NAPI_ID")) == null)
		{
			// Only presence is checked; the key values and the other columns in the map go in
			// unchanged.
			throw new SQLException(" ERROR: key NAPI_ID not found");
		}
		if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
		{
			throw new SQLException(" ERROR: key DEVICE_ID not found");
		}
		return DBQueryAssistant.performInsert("T_RES_NAPI2DEVICE",con, htinput);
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
		htWhereClause.clear();
		// prepare the values to be updated since there are primary keys
		if (m_NapiId == Integer.MIN_VALUE)
		{
	    	throw new SQLException("ERROR: key NAPI_ID not found");
		}
		// The keys go only into the where clause, so this update never changes NAPI_ID or
		// DEVICE_ID through the column map.
		htWhereClause.put(getColumnInfo("NAPI_ID"), String.valueOf(m_NapiId));
		if (m_DeviceId == Integer.MIN_VALUE)
		{
	    	throw new SQLException("ERROR: key DEVICE_ID not found");
		}
		htWhereClause.put(getColumnInfo("DEVICE_ID"), String.valueOf(m_DeviceId));
		// If no non-key column is set the column map stays empty; this method does not check for
		// that.
		setNonKeyValues(htColsAndValues);
		// Both keys were added above, so this check cannot fail here.
		if(htWhereClause.size()==0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_NAPI2DEVICE", con, htColsAndValues, htWhereClause);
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
		htWhereClause.clear();
		// check primary keys
		if (htinput.get(getColumnInfo("NAPI_ID")) == null)
		{
			throw new SQLException(" ERROR: key NAPI_ID not found");
		}
		else 
		{
			// The raw value from the input map is used as given, without conversion to a String.
			htWhereClause.put(getColumnInfo("NAPI_ID"), htinput.get(getColumnInfo("NAPI_ID")));
		}
		if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
		{
			throw new SQLException(" ERROR: key DEVICE_ID not found");
		}
		else 
		{
			htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
		}
		if(htWhereClause.size()==0)
		{
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		// The whole input map, keys included, is sent as the new values, so the key columns are
		// written back with the same values they are matched on.
		return DBQueryAssistant.performUpdate("T_RES_NAPI2DEVICE", con, htinput, htWhereClause);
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
	// prepare the values to be deleted since there are primary keys
		if (m_NapiId == Integer.MIN_VALUE)
		{
	    	throw new SQLException("ERROR: key NAPI_ID not found");
		}
		// Keys are added one at a time, so the first missing key throws before anything is
		// deleted.
		htWhereClause.put(getColumnInfo("NAPI_ID"), String.valueOf(m_NapiId));
		if (m_DeviceId == Integer.MIN_VALUE)
		{
	    	throw new SQLException("ERROR: key DEVICE_ID not found");
		}
		htWhereClause.put(getColumnInfo("DEVICE_ID"), String.valueOf(m_DeviceId));
		if(htWhereClause.size()==0)
		{
			// throw an exception
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_NAPI2DEVICE", con, htWhereClause);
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
	// prepare the values to be deleted since there are primary keys
		// check primary keys
		if (htinput.get(getColumnInfo("NAPI_ID")) == null)
		{
			throw new SQLException(" ERROR: key NAPI_ID not found");
		}
		else 
		{
			htWhereClause.put(getColumnInfo("NAPI_ID"), htinput.get(getColumnInfo("NAPI_ID")));
		}
		if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
		{
			throw new SQLException(" ERROR: key DEVICE_ID not found");
		}
		else 
		{
			htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
		}
		if(htWhereClause.size()==0)
		{
			// throw an exception
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		// Only the key columns from the input are used to choose the row; any other entries in the
		// map are ignored.
		return DBQueryAssistant.performDelete("T_RES_NAPI2DEVICE", con, htWhereClause);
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
		// construct our where clause from the primary keys in this table
		if (m_NapiId == Integer.MIN_VALUE)
		{
	    	throw new SQLException("ERROR: key NAPI_ID not found");
		}
		// Retrieve needs both keys; the row found through them replaces every member through
		// setFields.
		htWhereClause.put(getColumnInfo("NAPI_ID"), String.valueOf(m_NapiId));
		if (m_DeviceId == Integer.MIN_VALUE)
		{
	    	throw new SQLException("ERROR: key DEVICE_ID not found");
		}
		htWhereClause.put(getColumnInfo("DEVICE_ID"), String.valueOf(m_DeviceId));
		if(htWhereClause.size()==0)
		{
			// throw an exception
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NAPI2DEVICE", con, htWhereClause, null);
			// advance to the first element in the results
			if ( DBrs.next())
			{
				// set our values from the result set
		    	setFields(con, DBrs);
		    	// Stays false when no row matches, and the members then keep the values they had
		    	// before.
		    	res = true;
			}
		}
		finally {
				if (DBrs != null) {
						// The statement is closed in finally whether or not a row was found.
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
	 * @return Napi2device
	 * @throws java.sql.SQLException
	 */ 
	public static Napi2device retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		// A local where clause is used, so this static retrieve touches no instance state.
		Hashtable htWhereClause = new Hashtable();
		Napi2device el = null;
		// check primary keys
		if (htinput.get(getColumnInfo("NAPI_ID")) == null)
		{
			throw new SQLException(" ERROR: key NAPI_ID not found");
		}
		else 
		{
			htWhereClause.put(getColumnInfo("NAPI_ID"), htinput.get(getColumnInfo("NAPI_ID")));
		}
		if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
		{
			throw new SQLException(" ERROR: key DEVICE_ID not found");
		}
		else 
		{
			htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
		}
		if(htWhereClause.size()==0)
		{
			// throw an exception
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NAPI2DEVICE", con, htWhereClause, null);
			// advance to the first element in the results
			if ( DBrs.next())
			{
				// set our values from the result set
				el = new Napi2device();
				el.setFields(con, DBrs);
			}
		}
		finally {
				if (DBrs != null) {
						DBrs.getStatement().close();						
				}
		}
		
		// Returns null when no row matches the keys.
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
		// The caller's where clause is used as given; an empty map is not rejected here.
		return DBQueryAssistant.performUpdate("T_RES_NAPI2DEVICE", con, htinput, htWhereClause);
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
		// No key check is made, so this deletes every row matching the filter, which can be more
		// than one row.
		return DBQueryAssistant.performDelete("T_RES_NAPI2DEVICE", con, htWhereClause);
	}
	

	// sets all members from the result set
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException
	{
		// The names must match the table columns; a NULL in an int column comes back through
		// getInt as DBResultSet defines it.
		setNapiId(DBrs.getInt("NAPI_ID"));
		setDeviceId(DBrs.getInt("DEVICE_ID"));
		setCapabilityId(DBrs.getInt("CAPABILITY_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
	}
