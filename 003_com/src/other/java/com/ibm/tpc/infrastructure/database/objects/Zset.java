package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Zset 
extends TResZsetTable {
	
	/**
	 * A forward-only cursor over T_RES_ZSET that can return each row as a Zset.
	 */
	public static class ZsetCursor extends DBCursor {
		private Zset element = new Zset();
		private DBConnection con;

		public ZsetCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_ZSET", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new Zset for each call, so returned objects stay independent of each other.
		 * Returns null when there is no current result set.
		 */
		public Zset getObject() throws SQLException {
			Zset el = null;
			if (DBrs != null) {
				el = new Zset();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns one shared Zset. Each call overwrites the values of the object
		 * returned by the previous call.
		 */
		public Zset getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null; 
		}
	}
	
	/**
	 * clear() puts every field into its unset sentinel, so insert and the key checks can tell
	 * which values were supplied.
	 */
	public Zset() {
		clear();
	}

	/**
	 * clear() runs first so that any field not set here keeps its sentinel value.
	 */
	public Zset(int ZsetId, String FabricWwn, short Active,	String Description, String ZsetName) {
		clear();
		this.m_ZsetId = ZsetId;
		this.m_FabricWwn = FabricWwn;
		this.m_Active = Active;
		this.m_Description = Description;
		this.m_ZsetName = ZsetName;
	}

	// Sets all the optional fields to their values...
	private void setNonKeyValues(Hashtable htColsAndValues) {
		
		// Integer.MIN_VALUE marks ZSET_ID as unset, so an id of exactly that value is never
		// written.
		if (m_ZsetId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));
		
		// The string is compared by reference, so only the sentinel object itself counts as unset.
		// Any other string, including an equal one, is written.
		if (m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);

	}

	/**
	Inserts a row into the <code>T_RES_ZSET</code> table.
	The table name is <code>T_RES_ZSET</code>
	@param con DBConnection object
	@throws SQLException If there is a  problem with the input parameters or problem performing the insert.
	@return <code>true</code> if the row was inserted successfully.
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// This map is reused by every operation, so it is cleared first to drop columns left over
		// from an earlier call.
		htColsAndValues.clear();
		
		// Primary key FabricWwn
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) 
			throw new SQLException ("ERROR: key FABRIC_WWN not found");
		else
			htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		
		// Primary key ZsetName
		if (m_ZsetName == DBConstants.INVALID_STRING_VALUE) 
			throw new SQLException ("ERROR: key ZSET_NAME not found");
		else
			htColsAndValues.put(getColumnInfo("ZSET_NAME"), m_ZsetName);
		
		//Primary key Active
		if (m_Active == -32768)
			throw new SQLException ("ERROR: key ACTIVE not found");
		else 
			htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		setNonKeyValues(htColsAndValues);
		// The values are passed as strings. ACTIVE and ZSET_ID are converted with String.valueOf,
		// for example 1 becomes "1".
		return DBQueryAssistant.performInsert("T_RES_ZSET", con, htColsAndValues);
	}

	/**
	Inserts a row into the <code>T_RES_ZSET</code> table.
	The table name is <code>T_RES_ZSET</code>
	@param con DBConnection object
	@param htinput Hashtable of column name and value pairs
	@throws SQLException If there is a  problem with the input parameters or problem performing the insert.
	@return <code>true</code> if the row was inserted successfully.
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
	
		// Primary key FabricWwn
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null)
			throw new SQLException(" ERROR: key FABRIC_WWN not found");
		
		// Primary key ZsetName
		if (htinput.get(getColumnInfo("ZSET_NAME")) == null)
			throw new SQLException(" ERROR: key ZSET_NAME not found");
	
		//Primary key Active
		if (htinput.get(getColumnInfo("ACTIVE")) == null)
			throw new SQLException(" ERROR: key ACTIVE not found");

		// Only the presence of the three key columns is checked. Every other entry in htinput is
		// inserted as given.
		return DBQueryAssistant.performInsert("T_RES_ZSET", con, htinput);

	}

	/**
	Updates a row in the <code>T_RES_ZSET</code> table.
	The table name is <code>T_RES_ZSET</code>
	@param con DBConnection object
	@return number of rows updated
	@throws SQLException If there is a  problem with the input parameters or problem performing the update.
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	@Override
	public int update(DBConnection con) throws SQLException {
		
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// Primary key FabricWwn
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) 
			throw new SQLException ("ERROR: key FABRIC_WWN not found");
		else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		
		// Primary key ZsetName
		if (m_ZsetName == DBConstants.INVALID_STRING_VALUE) 
			throw new SQLException ("ERROR: key ZSET_NAME not found");
		else
			htWhereClause.put(getColumnInfo("ZSET_NAME"), m_ZsetName);
		
		//Primary key Active
		if (m_Active == -32768)
			throw new SQLException ("ERROR: key ACTIVE not found");
		else 
			htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		// Only ZSET_ID and DESCRIPTION go into the SET list. The three key columns are used just
		// to find the row, so this update cannot change FABRIC_WWN, ZSET_NAME or ACTIVE.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0 ) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_RES_ZSET", con, htColsAndValues, htWhereClause);
	}

	/**
	Updates a row in the <code>T_RES_ZSET</code> table.
	The table name is <code>T_RES_ZSET</code>
	@param con DBConnection object
	@param htinput Hashtable of column name and value pairs
	@return number of rows updated
	@throws SQLException If there is a  problem with the input parameters or problem performing the update.
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	@Override
	public int update(DBConnection con, java.util.Hashtable  htinput) throws SQLException{ 
		
		if (con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		
		// Primary key FabricWwn
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null)
			throw new SQLException(" ERROR: key FABRIC_WWN not found");
		else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
		
		// Primary key ZsetName
		if (htinput.get(getColumnInfo("ZSET_NAME")) == null)
			throw new SQLException(" ERROR: key ZSET_NAME not found");
		else
			htWhereClause.put(getColumnInfo("ZSET_NAME"), htinput.get(getColumnInfo("ZSET_NAME")));
		
		//Primary key Active
		if (htinput.get(getColumnInfo("ACTIVE")) == null)
			throw new SQLException(" ERROR: key ACTIVE not found");
		else
			htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));

		if (htWhereClause.size() == 0 ) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		
		// The whole htinput map, key columns included, is passed as the SET values. The key
		// columns are therefore written back with the same values they are matched on.
		return DBQueryAssistant.performUpdate("T_RES_ZSET", con, htinput, htWhereClause);
	}

	/**
	Deletes a row from the <code>T_RES_ZSET</code> table.
	The table name is <code>T_RES_ZSET</code>
	@param con DBConnection object
	@return number of rows deleted
	@throws SQLException If there is a  problem with the input parameters or problem performing the delete.
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		// Primary key FabricWwn
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) 
			throw new SQLException ("ERROR: key FABRIC_WWN not found");
		else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		
		// Primary key ZsetName
		if (m_ZsetName == DBConstants.INVALID_STRING_VALUE) 
			throw new SQLException ("ERROR: key ZSET_NAME not found");
		else
			htWhereClause.put(getColumnInfo("ZSET_NAME"), m_ZsetName);
		
		//Primary key Active
		if (m_Active == -32768)
			throw new SQLException ("ERROR: key ACTIVE not found");
		else 
			htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		// Three keys were just added, so the map holds at least three entries when this point is
		// reached. This check only matters if the key handling above is changed.
		if (htWhereClause.size() == 0 ) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}

		try{
			String zoneSetName = (String)htWhereClause.get(getColumnInfo("ZSET_NAME"));
			String fabricWWN = (String)htWhereClause.get(getColumnInfo("FABRIC_WWN"));
			String active = (String)htWhereClause.get(getColumnInfo("ACTIVE"));
			// The dependent zone set entries are removed before the row itself, using the same
			// three key values as the WHERE clause. Any Throwable from this step is caught and
			// ignored, so the row delete below still runs even if this cleanup fails.
			FabricDbAccess.removeDeletedCimkeyZoneSet(con,zoneSetName, fabricWWN,active);
		}catch(Throwable th){

		}

		return DBQueryAssistant.performDelete("T_RES_ZSET", con, htWhereClause);
	}

	/**
	Deletes a row from the <code>T_RES_ZSET</code> table.
	The table name is <code>T_RES_ZSET</code>
	@param con DBConnection object
	@param htinput Hashtable of column name and value pairs
	@throws SQLException If there is a  problem with the input parameters or problem performing the delete.
	@return number of rows deleted
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	@Override
	public int delete(DBConnection con, Hashtable htinput ) throws SQLException{
		
		if (con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// Primary key FabricWwn
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null)
			throw new SQLException (" ERROR: key FABRIC_WWN not found");
		else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
		
		// Primary key ZsetName
		if (htinput.get(getColumnInfo("ZSET_NAME")) == null)
			throw new SQLException (" ERROR: key ZSET_NAME not found");
		else
			htWhereClause.put(getColumnInfo("ZSET_NAME"), htinput.get(getColumnInfo("ZSET_NAME")));
		
		//Primary key Active
		if (htinput.get(getColumnInfo("ACTIVE")) == null)
			throw new SQLException (" ERROR: key ACTIVE not found");
		else
			htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));

		if (htWhereClause.size() == 0 ) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		try{
			String zoneSetName = (String)htWhereClause.get(getColumnInfo("ZSET_NAME"));
			String fabricWWN = (String)htWhereClause.get(getColumnInfo("FABRIC_WWN"));
			String active = (String)htWhereClause.get(getColumnInfo("ACTIVE"));
			// The same cleanup is done as in delete(con). ACTIVE is passed as whatever object the
			// caller put in htinput, so a non-String value fails the cast and the cleanup is
			// skipped.
			FabricDbAccess.removeDeletedCimkeyZoneSet(con,zoneSetName, fabricWWN,active);
		}catch(Throwable th){

		}
		return DBQueryAssistant.performDelete("T_RES_ZSET", con, htWhereClause);
	}

	/**
	Retrieves a row from the <code>T_RES_ZSET</code> table.
	The table name is <code>T_RES_ZSET</code>
	Sets all the valid values in the bean
	@param con DBConnection object
	@return <code>true</code> if the row was retrieved successfully.
	@throws SQLException If there is a  problem with the input parameters or problem performing the retrieve.
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
   		
		htWhereClause.clear();
		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		boolean res = false;
		
		// Primary key FabricWwn
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) 
			throw new SQLException ("ERROR: key FABRIC_WWN not found");
		else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		
		// Primary key ZsetName
		if (m_ZsetName == DBConstants.INVALID_STRING_VALUE) 
			throw new SQLException ("ERROR: key ZSET_NAME not found");
		else
			htWhereClause.put(getColumnInfo("ZSET_NAME"), m_ZsetName);
		
		//Primary key Active
		if (m_Active == -32768)
			throw new SQLException ("ERROR: key ACTIVE not found");
		else 
			htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		if (htWhereClause.size() == 0) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}

		try { 
			DBrs= DBQueryAssistant.performRetrieve("T_RES_ZSET", con, htWhereClause, null); 
			// Only the first matching row is loaded. If no row matches, the fields keep their
			// earlier values and false is returned.
			if (DBrs.next()) {
				setFields (con,DBrs);
				res=true;
			}
		} 
		finally { 
			// The statement is closed even when next() or setFields throws. DBrs is still null if
			// performRetrieve itself failed.
			if (DBrs != null) DBrs.getStatement().close();  
		}
		return res;
	}

	/**
	Retrieves a row from the <code>T_RES_ZSET</code> table.
	The table name is <code>T_RES_ZSET</code>
	Sets all the valid values in the bean
	@param con DBConnection object
	@param htinput Hashtable of column name and value pairs
	@return newly created bean with fields retrevied from the database
	@throws SQLException If there is a  problem with the input parameters or problem performing the retrieve.
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	public static Zset retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		
		if (con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		
		// A local map is used because this method is static and cannot touch the shared instance
		// map.
		java.util.Hashtable htWhereClause = new java.util.Hashtable();
		Zset el = null;
		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		
		// Primary key FabricWwn
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null)
			throw new SQLException (" ERROR: key FABRIC_WWN not found");
		else
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
		
		// Primary key ZsetName
		if (htinput.get(getColumnInfo("ZSET_NAME")) == null)
			throw new SQLException (" ERROR: key ZSET_NAME not found");
		else
			htWhereClause.put(getColumnInfo("ZSET_NAME"), htinput.get(getColumnInfo("ZSET_NAME")));
		
		//Primary key Active
		if (htinput.get(getColumnInfo("ACTIVE")) == null)
			throw new SQLException (" ERROR: key ACTIVE not found");
		else
			htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));

		if (htWhereClause.size() == 0) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}

		try { 
			DBrs=DBQueryAssistant.performRetrieve ("T_RES_ZSET", con, htWhereClause, null); 
			// Returns null when no row matches the keys.
			if (DBrs.next() ) {
				el = new Zset ();
				el.setFields (con,DBrs);
			}
		} 
		finally { 
			if (DBrs != null) DBrs.getStatement().close();  
		}
		return el;
	} 

	/** 
	Update rows of the <code>T_RES_ZSET</code> table using a con.
	@param con DBConnection object
	@param htinputvalues Hashtable of ColumnName and Value pairs
	@param htWhereVals A Where clause where values are specified for the columns.
	@throws SQLException	
	@return int
	@see java.util.Hashtable
	@see com.ibm.tpc.infrastructure.database.DBConnection	
	*/
	public static int update(DBConnection con, Hashtable htinputvalues, Hashtable htWhereVals) throws SQLException{
		if (con==null || htinputvalues==null || htWhereVals==null)
			throw new SQLException("ERROR invalid input");
	   	// The caller's maps are passed through unchanged, and no key columns are required in the
	   	// WHERE map.
	   	return DBQueryAssistant.performUpdate("T_RES_ZSET", con, htinputvalues, htWhereVals);
	}
	
	/** 
	Delete any row from the table using a con.
	@param con DBConnection object
	@param htWhereVals A Where clause where values are specified for the columns.
	@throws SQLException	
	@return int
	@see java.util.Hashtable
	@see com.ibm.tpc.infrastructure.database.DBConnection	
	*/
	public static int deletes(DBConnection con, Hashtable htWhereVals) throws SQLException{
		if (con==null || htWhereVals==null)
			throw new SQLException("ERROR invalid input");
    		// No key columns are required here, so the WHERE map may match many rows, or all rows
    		// if it is empty.
    		try{
    			String zoneSetName = (String)htWhereVals.get(getColumnInfo("ZSET_NAME"));
    			String fabricWWN = (String)htWhereVals.get(getColumnInfo("FABRIC_WWN"));
    			String active = (String)htWhereVals.get(getColumnInfo("ACTIVE"));
    			// The key values are read straight from the caller's WHERE map and cast to String.
    			// A missing key gives null, and a value of another type throws ClassCastException,
    			// which the catch below absorbs. The delete still runs either way.
    			FabricDbAccess.removeDeletedCimkeyZoneSet(con,zoneSetName, fabricWWN,active);
    		}catch(Throwable th){
    			
    		}
    		return DBQueryAssistant.performDelete("T_RES_ZSET", con,htWhereVals);
	}

	/**
	Gets all the fields from the input result set and sets them in the object
	@param con DBConnection object
	@param DBrs A DBResultSet object positioned on the desired row in the result set.
	@throws SQLException
	@see com.ibm.tpc.infrastructure.database.DBConnection
	@see com.ibm.tpc.infrastructure.database.DBResultSet
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		// Every column, including the three keys, is overwritten from the current row.
		setZsetId(DBrs.getInt("ZSET_ID"));
		
		// Primary key is "FabricWwn"
		setFabricWwn(DBrs.getString("FABRIC_WWN"));
		
		// Primary key is "Active"
		setActive(DBrs.getShort("ACTIVE"));

		setDescription(DBrs.getString("DESCRIPTION"));
		
		// Primary key is "ZsetName"
		setZsetName(DBrs.getString("ZSET_NAME"));
	}

	/**
	Gets a Table Cursor which can be used to retrieve multiple rows.
	The cursor scrolls forward.
	The table name is <code>T_RES_ZSET</code>
	@param con DBConnection object
	@param htWhereClause A Hashtable of column and value pairs to be used to select rows
	@param v A Vector of column names (String) to be used in the SELECT clause.
	@return
	A table cursor which can be used to retrieve multiple rows.
	@throws SQLException If there is a  problem with the input parameters or problem performing the retrieve.
	@see com.ibm.tpc.infrastructure.database.DBConnection
	*/
	public static ZsetCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector v) throws SQLException {
		// The WHERE map and column vector are handed to DBCursor as given.
		return new ZsetCursor(con, htWhereClause, v);
	}
}
