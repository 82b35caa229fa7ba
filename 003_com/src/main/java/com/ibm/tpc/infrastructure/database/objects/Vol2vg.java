package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVol2vgTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * mapping table to relate volumes <--> volume_groups. 
 * SVID and VGID are unique identifiers for both tables VOLUME and VG
 */

public class Vol2vg extends TResVol2vgTable
{

	public static class Vol2vgCursor extends DBCursor
	{

		/**
		 * Single instance reused by getAttributes for every row, so each call overwrites the
		 * values returned by the previous call; callers that keep rows must use getObject instead.
		 */
		private Vol2vg element = new Vol2vg( );
		private DBConnection con = null;

		public Vol2vgCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException
		{
			super("T_RES_VOL2VG", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new Vol2vg from the current row, so the result stays valid after the cursor
		 * moves; returns null when there is no result set.
		 */
		public Vol2vg getObject( ) throws SQLException
		{
			Vol2vg el = null;
			if (DBrs != null)
			{
				el = new Vol2vg( );
				el.setFields(con, DBrs);
			}
			return el;
		}

		public Vol2vg getAttributes( ) throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * @param con - valid database connection
	 * @param htWhereClause - Hashtable containing column values used in the where clause
	 * @param columns - columns to select
	 * @return cursor over the selected rows
	 * @throws SQLException on error
	 */
	public static Vol2vgCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
	{
		return new Vol2vgCursor(con, htWhereClause, columns);
	}

	/**
	 * Creates a Vol2vg with all fields cleared.
	 */
	public Vol2vg( )
	{
		clear( );
	}

	/**
	 * Creates a Vol2vg with the given column values.
	 * @param UpdateTimestamp - timestamp of the last update of this object's fields
	 */
	public Vol2vg(int Vol2vgId, int Svid, int Vgid, Timestamp UpdateTimestamp)
	{
		clear( );
		m_Vol2vgId = Vol2vgId;
		m_Svid = Svid;
		m_Vgid = Vgid;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Method setNonKeyValues.
	 * @param htColsAndValues - Hashtable receiving the non key columns and values
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Add only the non key values that are set
		if (m_Vol2vgId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL2VG_ID"), String.valueOf(m_Vol2vgId));

		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

	}

	// -------------------------------------------------------------------
	// DB Methods
	// -------------------------------------------------------------------

	/**
	 * insert: insert this Vol2vg into T_RES_VOL2VG
	 * @param con - sql connection
	 * @return true on insert
	 * @throws SQLException if a key is not set or on error
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared map is cleared first so values left by an earlier call on this object are not
		// written again.
		htColsAndValues.clear( );

		// Check that the required columns are set
		if (m_Svid == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SVID not found");
		htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

		if (m_Vgid == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VGID not found");
		htColsAndValues.put(getColumnInfo("VGID"), String.valueOf(m_Vgid));

		// Key columns go in first and then any set non key columns, VOL2VG_ID and
		// UPDATE_TIMESTAMP, are added.
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_RES_VOL2VG", con, htColsAndValues));
	}

	/**
	 * insert: 
	 * @param con - valid DB connection
	 * @param htInput - Hashtable containing column names and values
	 * @return true on insert
	 * @throws SQLException 
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Both keys are only checked for presence; the map is passed through unchanged to the
		// insert.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// Check for all primary key columns
		if (htinput.get(getColumnInfo("SVID")) == null)
			throw new SQLException(" ERROR: key SVID not found");

		if (htinput.get(getColumnInfo("VGID")) == null)
			throw new SQLException(" ERROR: key VGID not found");

		return (DBQueryAssistant.performInsert("T_RES_VOL2VG", con, htinput));
	}

	/**
	 *	 update: update a Vol2vg in T_RES_VOL2VG.
	 * @param Con - Input DBConnection
	 * @return number of rows update.
	 * @throws SQLException if a primary key is not set or on error.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear( );
		htWhereClause.clear( );

		// set primary key or keys
		if (m_Svid == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SVID not found");
		htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

		if (m_Vgid == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VGID not found");
		htWhereClause.put(getColumnInfo("VGID"), String.valueOf(m_Vgid));

		// SVID and VGID only go into the where clause, so a mapping cannot be moved to another
		// volume or group through this method.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return (DBQueryAssistant.performUpdate("T_RES_VOL2VG", con, htColsAndValues, htWhereClause));
	}

	/**
	 * update: update a Vol2vg in T_RES_VOL2VG.
	 * @param Con - Input DBConnection
	 * @param htInput - Hash Table containing column names and values, including the primary keys
	 * @return updated rows
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear( );
		if (htinput.get(getColumnInfo("SVID")) == null)
			throw new SQLException(" ERROR: key SVID not found");
		htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));

		if (htinput.get(getColumnInfo("VGID")) == null)
			throw new SQLException(" ERROR: key VGID not found");
		htWhereClause.put(getColumnInfo("VGID"), htinput.get(getColumnInfo("VGID")));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// The whole input map, keys included, is used as the set list, so SVID and VGID are also
		// written with the same values they are matched on.
		return (DBQueryAssistant.performUpdate("T_RES_VOL2VG", con, htinput, htWhereClause));
	}

	/**
	 * delete: delete a Vol2vg from T_RES_VOL2VG
	 * @param Con - valid DB connection
	 * @return number of deleted rows
	 * @throws SQLException if a primary key is not set or on error
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear( );

		// set primary key or keys
		if (m_Svid == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SVID not found");
		htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

		if (m_Vgid == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VGID not found");
		htWhereClause.put(getColumnInfo("VGID"), String.valueOf(m_Vgid));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return (DBQueryAssistant.performDelete("T_RES_VOL2VG", con, htWhereClause));
	}

	/**
	 * delete: delete a Vol2vg from T_RES_VOL2VG
	 * @param Con - valid DB connection
	 * @param htinput - Hashtable containing the primary key values
	 * @return number of deleted rows
	 * @throws SQLException if connection or input is null or a primary key is missing
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear( );
		if (htinput.get(getColumnInfo("SVID")) == null)
			throw new SQLException(" ERROR: key SVID not found");
		htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));

		if (htinput.get(getColumnInfo("VGID")) == null)
			throw new SQLException(" ERROR: key VGID not found");
		htWhereClause.put(getColumnInfo("VGID"), htinput.get(getColumnInfo("VGID")));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_RES_VOL2VG", con, htWhereClause));
	}

	/**
	 * retrieve: retrieve  column values from T_RES_VOL2VG given DBConnection and primary key values
	 * @param con - sql connection
	 * @return true if a row was found and its values were set on this object
	 * @throws SQLException on error
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear( );
		// set primary key or keys
		if (m_Svid == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SVID not found");
		htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

		if (m_Vgid == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VGID not found");
		htWhereClause.put(getColumnInfo("VGID"), String.valueOf(m_Vgid));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			// Only the first matching row is read; the pair SVID and VGID is expected to match at
			// most one row.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VOL2VG", con, htWhereClause, null);
			if (DBrs.next( ))
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement also releases the result set, and the finally block runs even
			// when next or setFields throws.
			if (DBrs != null)
				DBrs.getStatement( ).close( );
		}
		return (res);

	}

	/**
	 * retrieve: retrieve column values from T_RES_VOL2VG given DBConnection and primary key values
	 * @param con - sql connection
	 * @param htinput - primary key values to retrieve data
	 * @return the found Vol2vg, or null if no row matches
	 * @throws SQLException on error
	 */
	public static Vol2vg retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A local map is used because this method is static and has no instance where clause to
		// share.
		Hashtable htWhereClause = new Hashtable<>( );
		Vol2vg el = null;

		// need to pullout the value for each key column and throw exec if missing
		if (htinput.get(getColumnInfo("SVID")) == null)
			throw new SQLException(" ERROR: key SVID not found");
		htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));

		if (htinput.get(getColumnInfo("VGID")) == null)
			throw new SQLException(" ERROR: key VGID not found");
		htWhereClause.put(getColumnInfo("VGID"), htinput.get(getColumnInfo("VGID")));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VOL2VG", con, htWhereClause, null);
			if (DBrs.next( ))
			{
				el = new Vol2vg( );
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement( ).close( );
		}
		return el;
	}

	/**
	 * update: update Vol2vg in T_RES_VOL2VG.
	 * @param con - valid DB connection
	 * @param htinput - Hashtable containing column names and new values
	 * @param htWhereClause - Hashtable containing column names to use in the where clause
	 * @return number of updated rows
	 * @throws SQLException on null connection or htinput or htWhereClause
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// No key check is made, so the caller decides which mappings change; an empty where clause
		// is passed on as given.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return (DBQueryAssistant.performUpdate("T_RES_VOL2VG", con, htinput, htWhereClause));

	}

	/**
	 * deletes: Delete Vol2vg from table
	 * @param con - valid DB connection
	 * @param htWhereClause - Hashtable containing column values using to where clause
	 * @return number of rows deleted
	 * @throws SQLException on error
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// The where clause is passed on without a key check, so a single SVID or VGID can delete
		// every mapping that holds it.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return (DBQueryAssistant.performDelete("T_RES_VOL2VG", con, htWhereClause));
	}

	// -------------------------------------------------------------------
	// Protected Methods
	// -------------------------------------------------------------------

	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Every column is copied from the current row, so a SELECT that omits one of these columns
		// makes setFields fail.
		setVol2vgId(DBrs.getInt("VOL2VG_ID"));
		setSvid(DBrs.getInt("SVID"));
		setVgid(DBrs.getInt("VGID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}

}
