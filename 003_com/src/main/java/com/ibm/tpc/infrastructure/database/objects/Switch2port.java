package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
* Java object representation of a Switch2port.
* 
* Mapped to T_RES_SWITCH2PORT
*/
public class Switch2port extends TResSwitch2portTable {

	// cursor related methods and data
	public static class Switch2portCursor extends DBCursor {
		/**
		 * Reused by getAttributes for every row, so callers that keep the returned object see it
		 * overwritten on the next call.
		 */
		private Switch2port element = new Switch2port();
		private DBConnection con;
		
		/**
		 * 
		 * @param con - DBConnection
		 * @param htWhereClause - Hashtable
		 * @param columns - Vector
		 * @throws SQLException
		 */
		public Switch2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
			// The table name is fixed here; the where clause and column list pass through
			// unchanged to the base cursor.
			super("T_RES_SWITCH2PORT", con, htWhereClause, columns);
			// Kept for setFields, which takes the connection along with the current row.
			this.con=con;
		}
		
		/**
		 * 
		 * @return <code>Switch2port</code>
		 * @throws SQLException
		 */
		public Switch2port getObject() throws SQLException {
			// Builds a fresh object per call, so rows read earlier stay intact; null means the
			// cursor holds no current row.
			Switch2port el = null;
			if (DBrs!=null) {
				el = new Switch2port();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * 
		 * @return Switch2port
		 * @throws SQLException
		 */
		 public Switch2port getAttributes() throws SQLException{
			// Unlike getObject, this refills and returns the same shared instance each time.
			if (DBrs!=null){
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		 }
	}

	// Getting results
	/**
	 * 
	 * @param con DBConnection
	 * @param htWhereClause Hashtable
	 * @param columns Vector
	 * @return Switch2portCursor
	 * @throws SQLException
	 */
	public static Switch2portCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
		return new Switch2portCursor(con, htWhereClause, columns);
	}


	/**
	 * Default constructor.
	 */
	public Switch2port() {
		// Resets every field to its "unset" marker so insert and update can tell which values were
		// given.
		clear();
	}
	
    /**
     * Sets the key columns SWITCH_WWN and PORT_ID and the other columns in one step; clear runs
     * first so nothing from a previous state lingers.
     */
    public Switch2port(int Switch2portId, 
    		String SwitchWwn,
    		int PortId,
    		int Detectable,
    		Timestamp UpdateTimestamp) {
		clear();
        m_Switch2portId = Switch2portId;
        m_SwitchWwn = SwitchWwn;
        m_PortId = PortId;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
    }

	/**
	 * Adds only columns whose field differs from its unset marker, so an update writes just the
	 * fields that were set. SWITCH2PORT_ID counts as a non-key column here even though it is the
	 * key of the snapshot table.
	 */
	private void setNonKeyValues( Hashtable htColsAndValues){
		if (m_Switch2portId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SWITCH2PORT_ID"), String.valueOf(m_Switch2portId));
		if (m_Detectable!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		// The comparison is by reference, so only the INVALID_TIMESTAMP_VALUE object itself counts
		// as unset, not an equal Timestamp.
		if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	} 


	/**
	 * Inserts Switch2Port object into the database.
	 * 
	 * @param con - DBConnection
	 * @return true if succeeded, false otherwise
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException{
		// The map is an instance field shared by insert and update, so it is emptied first to drop
		// values from an earlier call.
		htColsAndValues.clear();
		
		// Reference comparison: only the INVALID_STRING_VALUE instance itself is treated as
		// missing, and a null WWN passes this check.
		if (m_SwitchWwn==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SWITCH_WWN not found");
		else htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		
		// Integer.MIN_VALUE is the unset marker for int fields, so a real port id of that value
		// cannot be stored.
		if (m_PortId==Integer.MIN_VALUE) throw new SQLException("ERROR: key PORT_ID not found");
		else htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		
		// Keys are placed before the optional columns; a key column missing from the insert never
		// reaches the database.
		setNonKeyValues(htColsAndValues);
		// Call DBQueryAssistant.performInsert
		return DBQueryAssistant.performInsert("T_RES_SWITCH2PORT", con, htColsAndValues);
	}


	/**
	 * Inserts Hashtable object into T_RES_SWITCH2PORT table.
	 * No need to construct an object.
	 * 
	 * @param con - DBConnection
	 * @param htinput - Hashtable
	 * @return - true if succeeded, false otherwise
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		// Only a null connection or a null map is rejected here; other keys in the map are passed
		// through as given.
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		// Need to check and verify the Keys are in the Hash
		if (htinput.get(getColumnInfo("SWITCH_WWN"))==null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
		// Both key columns must be present; any other columns in the map are inserted as they are.
		if (htinput.get(getColumnInfo("PORT_ID"))==null) throw new SQLException(" ERROR: key PORT_ID not found");
		// The map is used as supplied, without copying or filtering.
		return DBQueryAssistant.performInsert("T_RES_SWITCH2PORT", con, htinput);
	}



	/*
	Updates Switch2Port object in the database.
	THE CODE SHOWN BELOW WILL BE THE FOLLOWING

	htColsAndValues.clear();
	htWhereClause.clear();
	<primary_key_column_name> = objectAttribute
	htWhereClause.put(<primary_key_column_name>,<primary_key_value>); THIS IF FOR EACH KEY COLUMN

	AFTER the retreival of the key columns there is additional logic
	which checks whether the keys were set properly. In case they were not
	it throws an exception

	After the above logic
	The new values for non-key columns are set,
	and the Update statement is finally created
	*/
	/**
	 * Updates Switch2Port object in the database.
	 * 
	 * @param con
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @return The number of rows updated.
	 * @exception SQLException
	 *                if there is a database error.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Call DBQueryAssistant.performUpdate
		htColsAndValues.clear();
		// The key columns become the WHERE clause; all other set fields become the SET list.
		htWhereClause.clear();
		// Same reference check as in insert: only the marker instance counts as missing.
		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SWITCH_WWN not found");
		else htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		// String.valueOf keeps the where value in the same text form that insert uses.
		if (m_PortId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PORT_ID not found");
		else htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		// An object where only the keys are set yields an empty SET list, and that empty list is
		// still handed to performUpdate.
		setNonKeyValues(htColsAndValues);
		// Both keys were added above, so this branch cannot be reached from here.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT", con,
					htColsAndValues, htWhereClause);
	}

	/**
	 * Updates an object which is represented by a Hashtable in the database.
	 * In this function user has the ability to pass in any set of hashtable
	 * that is desirable. This interface is generic but note criticality of
	 * keys. The user needs to ensure that all the keys are present.
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @param htinput -
	 *            Hashtable containing the values to be set in the database
	 * @return The number of rows updated.
	 * @exception SQLException
	 *                if there is a database error
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// Call DBQueryAssistant.performUpdate
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		// Only the WHERE map is rebuilt; htinput is sent whole as the SET list, so the key columns
		// are written back onto themselves.
		htWhereClause.clear();
		// Need to check and verify the Keys are in the Hash
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null)
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		else
			htWhereClause
					.put(getColumnInfo("SWITCH_WWN"),
							htinput.get(getColumnInfo("SWITCH_WWN")));
		// Whatever type the caller stored for PORT_ID is passed through unchanged.
		if (htinput.get(getColumnInfo("PORT_ID")) == null)
			throw new SQLException(" ERROR: key PORT_ID not found");
		else
			htWhereClause
					.put(getColumnInfo("PORT_ID"), htinput
							.get(getColumnInfo("PORT_ID")));
		// After the two key checks the map always holds two entries, so this check never triggers.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT", con,
					htinput, htWhereClause);

	}


	/*
	 * Deletes Switch2Port object in the database. THE CODE SHOWN BELOW WILL BE
	 * THE FOLLOWING
	 * 
	 * htWhereClause.clear(); <primary_key_column_name> = objectAttribute
	 * htWhereClause.put(<primary_key_column_name>,<primary_key_value>); THIS IF
	 * FOR EACH KEY COLUMN
	 * 
	 * AFTER the retreival of the key columns there is additional logic which
	 * checks whether the keys were set properly. In case they were not it
	 * throws an exception
	 * 
	 * After the above logic Finally the Delete statement is finally created and
	 * executed
	 */
	/**
	 * Deletes Switch2Port object in the database.
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @return The number of rows deleted.
	 * @exception SQLException
	 *                if there is a database error
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Call DBQueryAssistant.performDelete
		htWhereClause.clear();
		// Delete matches on both key columns, so at most one row is removed for a given key pair.
		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SWITCH_WWN not found");
		else htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		if (m_PortId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PORT_ID not found");
		else htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		// Both keys are always present by this point, so this throw cannot happen here.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT", con,
					htWhereClause);
	}

    
	/**
	 * 
	 * Deletes an object which is represented by a Hashtable from the database. In
	 * this function user has the ability to pass in any set of hashtable that is
	 * desirable. The interface is generic but note criticality of keys. The
	 * user needs to ensure that all the keys are present
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @param htinput -
	 *            Hashtable containing the key values of the record to delete
	 * @return The number of rows deleted.
	 * @exception SQLException
	 *                if there is a database error
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// Call DBQueryAssistant.performDelete
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		// Only the two key columns from htinput are used; any other entries in the map are ignored
		// for the delete.
		htWhereClause.clear();
		// Need to check and verify the Keys are in the Hash
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null)
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		else
			htWhereClause
					.put(getColumnInfo("SWITCH_WWN"),
							htinput.get(getColumnInfo("SWITCH_WWN")));
		if (htinput.get(getColumnInfo("PORT_ID")) == null)
			throw new SQLException(" ERROR: key PORT_ID not found");
		else
			htWhereClause
					.put(getColumnInfo("PORT_ID"), htinput
							.get(getColumnInfo("PORT_ID")));
		// As in the other methods, this point is always reached with two key entries.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT", con,
					htWhereClause);

	}


	/*
	 * Retrieves Switch2Port object from the database.
	 * 
	 * THE CODE SHOWN BELOW WILL BE THE FOLLOWING
	 * 
	 * htWhereClause.clear(); <primary_key_column_name> = objectAttribute
	 * htWhereClause.put(<primary_key_column_name>,<primary_key_value>); THIS IF
	 * FOR EACH KEY COLUMN
	 * 
	 * AFTER the retreival of the key columns there is additional logic which
	 * checks whether the keys were set properly. In case they were not it
	 * throws an exception
	 * 
	 * After the above logic Finally the Retreive statement is finally created
	 * and executed
	 */
	/**
	 * Retrieves Switch2Port object from the database.
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @return true if a record with the same primary key columns already exists
	 *         in the database; false otherwise.
	 * @exception SQLException
	 *                if there is a database error
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Call DBQueryAssistant.performRetrieve
		htWhereClause.clear();
		// The lookup uses only the key columns; other fields set on this object do not filter the
		// query.
		if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SWITCH_WWN not found");
		else htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		if (m_PortId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PORT_ID not found");
		else htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		// If this throws, the method ends before any statement has been opened.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		// Declared outside the try so the finally block can close the statement it belongs to.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// Only the first row is read; the key pair picks out a single record.
			DBrs = DBQueryAssistant.performRetrieve(
					"T_RES_SWITCH2PORT", con, htWhereClause, null);
			// When no row matches, this object keeps the field values it had before the call.
			if (DBrs.next()) {
				// Overwrites all five fields, including the key fields, with the stored values.
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed, not just the result set, whether the read succeeds or
			// throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
	}


	/**
	 * Retrieves a record from the T_RES_SWITCH2PORT table that matches the key
	 * column values passed in and populates a new Java object with it
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @param htinput -
	 *            Contains the database record that needs to be retrieved
	 * @return the retrieved Switch2port, or null if no matching record exists
	 * @exception SQLException
	 *                if there is a database error
	 */
	public static Switch2port retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		// This is a static method, so it builds its own local WHERE map rather than using the
		// instance field.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		// A local map keeps concurrent static callers from sharing state.
		Hashtable htWhereClause = new Hashtable();
		Switch2port el = null;
		// Any columns in htinput other than the two keys are ignored.
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null)
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		else
			htWhereClause
					.put(getColumnInfo("SWITCH_WWN"),
							htinput.get(getColumnInfo("SWITCH_WWN")));
		if (htinput.get(getColumnInfo("PORT_ID")) == null)
			throw new SQLException(" ERROR: key PORT_ID not found");
		else
			htWhereClause
					.put(getColumnInfo("PORT_ID"), htinput
							.get(getColumnInfo("PORT_ID")));

		// Always holds two entries by this point, so this throw does not happen.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve(
					"T_RES_SWITCH2PORT", con, htWhereClause, null);
			// A missing row leaves el null, so callers must check for null rather than expect an
			// exception.
			if (DBrs.next()) {
				el = new Switch2port();
				el.setFields(con, DBrs);
			}
		} finally {
			// Runs even when next or setFields throws, so the statement is always released.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		// null when no record matches the key pair.
		return el;
	}



	/**
	 * Bulk update of multiple T_RES_SWITCH2PORT records
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @param htinput -
	 *            Contains the values to be updated
	 * @param htWhereClause - contains the where conditions for update
	 * @return The number of rows updated.
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// There is no key check, so an empty where map is passed on to performUpdate without
		// complaint and its effect rests on that method.
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		// htinput supplies the SET columns and htWhereClause the conditions; either may name any
		// column.
		return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT", con,htinput, htWhereClause);
	}


	/**
	 * Bulk delete of multiple T_RES_SWITCH2PORT records
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @param htWhereClause - contains the where conditions for delete
	 * @return The number of rows deleted.
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// As with the bulk update, nothing stops an empty where map from being passed on.
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		// Removes every row that matches htWhereClause, which may be many.
		return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT", con,htWhereClause);
	}


	/**
	 * Set the fields in this object.
	 * 
	 * @param con
	 *            The database connection object to be used to create and 
	 *            execute SQL statements.
	 * @param DBrs
	 *            The result set to pull values out of.
	 * @throws SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException {
		// The column names have to match those used by getColumnInfo and the cursor's column list,
		// or reading them fails.
		setSwitch2portId(DBrs.getInt("SWITCH2PORT_ID")); 
		setSwitchWwn(DBrs.getString("SWITCH_WWN")); 
		setPortId(DBrs.getInt("PORT_ID")); 
		setDetectable(DBrs.getInt("DETECTABLE")); 
		// A stored NULL becomes a null Timestamp here, which is not the unset marker, so a later
		// update will write UPDATE_TIMESTAMP out again.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}



}
