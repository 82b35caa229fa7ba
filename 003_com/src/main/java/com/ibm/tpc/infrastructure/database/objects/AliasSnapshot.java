package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAliasSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The AliasSnapshot Object class.
 * This class has default constructor and Constructor with 
 * all column values. Database manipulation methods are also included.
 * There are also static methods which provide more API for database
 * manipulation
 */


public class AliasSnapshot extends TResAliasSnapshotTable
{
	
	/**
	 * Cursor over T_RES_ALIAS_SNAPSHOT rows matching htWhereClause, limited to the given columns.
	 * Rows are read through getObject for a fresh copy or getAttributes for a shared one.
	 */
	public static class AliasSnapshotCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so a reference kept from an earlier call shows
		 * the values of whatever row was read last.
		 */
		private AliasSnapshot element = new AliasSnapshot();
		private DBConnection con;
		
		public AliasSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_ALIAS_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new AliasSnapshot filled from the current row, or null when the cursor has no
		 * result set. Callers may keep the result safely across later rows.
		 */
		public AliasSnapshot getObject() throws SQLException
		{
			AliasSnapshot el = null;
			if(DBrs != null)
			{
				el = new AliasSnapshot();
				// setFields reads every column by name, so a cursor built with a column list that
				// leaves out any of the six columns is expected to fail here.
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Refills and returns the single shared element instead of allocating one per row. Copy
		 * the values before advancing if they must outlive the next call.
		 */
		public AliasSnapshot getAttributes() throws SQLException
		{
			if(DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
		
	}
	
	/**
	 * Convenience factory for the cursor above; it passes the same arguments unchanged.
	 */
	public static AliasSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new AliasSnapshotCursor(con, htWhereClause, columns);
	}
	
	/**
	 * This is the default constructor.
	 */
	public AliasSnapshot()
	{
		// clear resets the fields to their unset markers, which insert, update, delete and
		// retrieve use to tell set fields from unset ones.
		clear();
	}
	
	/**
	 * This is AliasSnapshot constructor with keys. 
	 * It sets all column values, including the primary keys
	 * needed for insert, update, delete and retrieve.
	 */
	public AliasSnapshot(int SnapshotId, int SnapshotToId, int AliasId, String FabricWwn, String AliasName, String Description)
	{
		// Starts from the cleared state so fields not passed here still hold their markers, then
		// overwrites all six.
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_AliasId = AliasId;
		m_FabricWwn = FabricWwn;
		m_AliasName = AliasName;
		m_Description = Description;
		
	}
	

	//this method serves as a help method to setup the 
	//non-primary key values into the hashtable
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE and DBConstants.INVALID_STRING_VALUE mark a field as unset, and unset
		// fields are left out of the column map. The string test uses != and so compares
		// references, which means only that exact marker instance counts as unset, not an equal
		// string.
		if (m_SnapshotToId != Integer.MIN_VALUE) {htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));}
		if (m_AliasId != Integer.MIN_VALUE) {htColsAndValues.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId));}
		if (m_Description != DBConstants.INVALID_STRING_VALUE) {htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);}
		
	
	}
	
	/**
	 * Insert the current object with all primary keys
	 * included. This method will <i>only</i> work if all
	 * values do not clash with existing database values.
	 * @param con     Connection with pool 
	 * @return     'true' if successful insertion, otherwise 'false'
	 */
	@Override
	public boolean insert(DBConnection con) throws java.sql.SQLException
	{
		// htColsAndValues is an instance field reused by every call, so it is emptied first to
		// drop values left from an earlier operation.
		htColsAndValues.clear();

		//both primary and non-key values needs to be setup into hashtable for insert
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) throw new java.sql.SQLException("ERROR: key FABRIC_WWN not found");
		htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		if (m_AliasName == DBConstants.INVALID_STRING_VALUE) throw new java.sql.SQLException("ERROR: key ALIAS_NAME not found");
		htColsAndValues.put(getColumnInfo("ALIAS_NAME"), m_AliasName);
		if (m_SnapshotId == Integer.MIN_VALUE) throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		// Non-key columns are added after the keys, and only those that are set.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_ALIAS_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Insert the object specified by user. This method will 
	 * <i>only</i> work if htinput contains all primary keys.
	 * @param con      The connection obtained from the pool
	 * @param htinput        Hashtable containing the values for insertion
	 * @return     true if the insertion is successful, otherwise false
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		// Unlike insert(con), this checks that the key columns are present, not which values they
		// hold. Non-key columns are passed through as given.
		if(con == null || htinput == null) throw new java.sql.SQLException("ERROR invalid input");
		
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new java.sql.SQLException(" ERROR: key FABRIC_WWN not found");
		if (htinput.get(getColumnInfo("ALIAS_NAME")) == null) throw new java.sql.SQLException(" ERROR: key ALIAS_NAME not found");
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		
		return DBQueryAssistant.performInsert("T_RES_ALIAS_SNAPSHOT", con, htinput);
	}



	/**
	 * Update the current object with all primary keys
	 * included. This method will <i>only</i> work if updates
	 * to existing database values specified by this object (hence
	 * by the primary keys).
	 * @param con     Connection with pool 
	 * @return     The number of effected rows
	 */
	@Override
	public int update(DBConnection con) throws java.sql.SQLException
	{
		// Both shared maps are cleared because the keys go into the where clause and the non-key
		// columns become the SET list.
		htColsAndValues.clear();
		htWhereClause.clear();

		//setup primary key into the hashtable 
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) throw new java.sql.SQLException("ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		if (m_AliasName == DBConstants.INVALID_STRING_VALUE) throw new java.sql.SQLException("ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"), m_AliasName);
		if (m_SnapshotId == Integer.MIN_VALUE) throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		
		//setup non-primary key into hashtable for updating
		setNonKeyValues(htColsAndValues);

		//if there are no valid primary keys specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}

		//else, perform operation
		return DBQueryAssistant.performUpdate("T_RES_ALIAS_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}


	/**
	 * Update an object with applying changes specfied in htinput,
 	 *<i>(Warning: this method will update the row based on primary keys
         * included in htinput)</i> 
	 * @param con      The connection obtained from the pool
	 * @param htinput        Hashtable containing the new values for the update
	 * @return     The number of rows effected.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{

		if(con == null || htinput == null) throw new java.sql.SQLException("ERROR invalid input");
		// Only the where clause is built. The whole htinput, key columns included, is passed as
		// the new values, so the keys are written back with their own values.
		htWhereClause.clear();

		//setup where clause with primary keys specified in the htinput value
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new java.sql.SQLException(" ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
		if (htinput.get(getColumnInfo("ALIAS_NAME")) == null) throw new java.sql.SQLException(" ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"),htinput.get(getColumnInfo("ALIAS_NAME")));
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		//if there are no primary key specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}

		//else, perform operation
		return DBQueryAssistant.performUpdate("T_RES_ALIAS_SNAPSHOT", con, htinput, htWhereClause);
	}


	/**
	 * Delete the current object with all primary keys
	 * included. This method will <i>only</i> work if deletes
	 * to existing database values specified by this object (hence
	 * by the primary keys only).
	 * @param con     Connection with pool 
	 * @return     The number of effected rows
	 */
	@Override
	public int delete(DBConnection con) throws java.sql.SQLException
	{
		// Deletes only the row matching all three keys, which must be set on this object.
		htWhereClause.clear();

		//setup primary key into the hashtable 
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) throw new java.sql.SQLException("ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		if (m_AliasName == DBConstants.INVALID_STRING_VALUE) throw new java.sql.SQLException("ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"), m_AliasName);
		if (m_SnapshotId == Integer.MIN_VALUE) throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		
		//if there are no valid primary keys specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}

		//else, perform operation
		return DBQueryAssistant.performDelete("T_RES_ALIAS_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Delete an object according to the primary keys 
	 * specified in htinput<i>(Warning: this method will delete by corresponding
	 * primary keys in the DB)</i>
	 * @param con     The connection obtained from the pool
	 * @param htinput      The Hashtable used for deletion
	 * @return     The number of rows effected by the delete
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if(con == null || htinput == null) throw new java.sql.SQLException("ERROR invalid input");
		// Only the three key columns of htinput decide which row is deleted; its other entries are
		// ignored.
		htWhereClause.clear();

		//setup where clause with primary keys specified in the htinput value
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new java.sql.SQLException(" ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
		if (htinput.get(getColumnInfo("ALIAS_NAME")) == null) throw new java.sql.SQLException(" ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"),htinput.get(getColumnInfo("ALIAS_NAME")));
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		//if there are no primary key specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}


		//else, perform operation
		return DBQueryAssistant.performDelete("T_RES_ALIAS_SNAPSHOT", con, htWhereClause);
	}


	/**
	 * Retrieve the current object with only primary keys
	 * included. This method will <i>only</i> retrieves 
	 * values assoicated with the primary keys in this object
	 * @param con     Connection with pool 
	 * @return     'true' if a matching row was found, 'false' otherwise
	 */
	@Override
	public boolean retrieve(DBConnection con) throws java.sql.SQLException
	{

		// The where clause uses only the three key columns. Any other field set on this object
		// plays no part in the match.
		htWhereClause.clear();

		//setup primary key into the hashtable 
		if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) throw new java.sql.SQLException("ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		if (m_AliasName == DBConstants.INVALID_STRING_VALUE) throw new java.sql.SQLException("ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"), m_AliasName);
		if (m_SnapshotId == Integer.MIN_VALUE) throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

		//if there are no valid primary keys specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}
		
		//else, perform operation
		DBResultSet DBrs = null;
		boolean res = false;	
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is used. With all keys given, at most one row is
			// expected.
			if(DBrs.next())
			{
				// Overwrites every field of this object, including fields the caller set before
				// the call.
				setFields(con, DBrs);
				res = true;
			}
		
		}
		finally
		{
			// Closing the statement in finally releases the result set, even when next or
			// setFields throws.
			if(DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Retrieve an object based on the primary 
	 * keys in the htinput.
	 * @param con     The connection obtained from the pool
	 * @param htinput      The Hashtable used for retrieval
	 * @return This is the AliasSnapshot object retrieved, or null if none matched 
	 */
	public static AliasSnapshot retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{

		if(con == null || htinput == null) throw new java.sql.SQLException("ERROR invalid input");
		
		Hashtable htWhereClause = new Hashtable();
		AliasSnapshot el = null;

		//setup where clause with primary keys specified in the htinput value
		if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new java.sql.SQLException(" ERROR: key FABRIC_WWN not found");
		htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
		if (htinput.get(getColumnInfo("ALIAS_NAME")) == null) throw new java.sql.SQLException(" ERROR: key ALIAS_NAME not found");
		htWhereClause.put(getColumnInfo("ALIAS_NAME"),htinput.get(getColumnInfo("ALIAS_NAME")));
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		//if there are no valid primary keys specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}

		DBResultSet DBrs = null;
		try
		{
			//else, perform operation

			DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next())
			{
				el = new AliasSnapshot();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if(DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}


	/**
	 * Generic method for table updates
	 * @param con     Database connection
	 * @param htinput      Hashtable containing the arguments
	 * used to configure the update.  The keys are strings and value
	 * @param htWhereClause      Selection specifier
	 * @return the number of rows effected
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
	{
		if(con == null || htinput == null || htWhereClause == null) throw new java.sql.SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_ALIAS_SNAPSHOT", con, htinput, htWhereClause);
	}


	/**
	 * Generic method for table deletion
	 * @param con     Database connection
	 * @param htWhereClause      Selection specifier
	 * @return The number of effected rows
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
	{

		if(con == null || htWhereClause == null) throw new java.sql.SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_ALIAS_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Column names are read one by one, so the result set must contain all six columns.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setAliasId(DBrs.getInt("ALIAS_ID"));
		setFabricWwn(DBrs.getString("FABRIC_WWN"));
		setAliasName(DBrs.getString("ALIAS_NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));
	
	}

	



}
