package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* Java object representation of a Switch2portAttributeSnapshot.
* 
* Mapped to T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT
*/
public class Switch2portAttributeSnapshot extends TResSwitch2portAttributeSnapshotTable {

	// cursor related methods and data
	public static class Switch2portAttributeSnapshotCursor extends DBCursor {
		/**
		 * This shared instance is refilled on every getAttributes call, so earlier results change
		 * when the next row is read.
		 */
		private Switch2portAttributeSnapshot element = new Switch2portAttributeSnapshot();
		private DBConnection con;
		
		/**
		 * 
		 * @param con - DBConnection
		 * @param htWhereClause - Hashtable
		 * @param columns - Vector
		 * @throws SQLException
		 */
		public Switch2portAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
			// The table name is fixed; the where clause and column list go to the base cursor
			// unchanged.
			super("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
			// Kept so setFields has a connection to go with the current row.
			this.con=con;
		}
		
		/**
		 * 
		 * @return <code>Switch2portAttributeSnapshot</code>
		 * @throws SQLException
		 */
		public Switch2portAttributeSnapshot getObject() throws SQLException {
			// A new object per call, so each row keeps its own values; null when there is no
			// current row.
			Switch2portAttributeSnapshot el = null;
			if (DBrs!=null) {
				el = new Switch2portAttributeSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * 
		 * @return Switch2portAttributeSnapshot
		 * @throws SQLException
		 */
		 public Switch2portAttributeSnapshot getAttributes() throws SQLException{
			// Returns the same shared element every time instead of a new object.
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
	 * @return Switch2portAttributeSnapshotCursor
	 * @throws SQLException
	 */
	public static Switch2portAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
		return new Switch2portAttributeSnapshotCursor(con, htWhereClause, columns);
	}


	/**
	 * Default constructor.
	 */
	public Switch2portAttributeSnapshot() {
		// Puts every field into its unset state so insert and update can skip values that were
		// never given.
		clear();
	}
	/**
	 * Only the key SWITCH2PORT_ID and DETECTABLE exist in this table; DETECTABLE is a short here,
	 * while in Switch2port it is an int.
	 */
	public Switch2portAttributeSnapshot(int Switch2portId,
			short Detectable)
	{
		clear();
		m_Switch2portId = Switch2portId;
        m_Detectable = Detectable;
	}
	
	/**
	 * -32768 is Short.MIN_VALUE, which serves as the unset marker for the short DETECTABLE field.
	 */
	private void setNonKeyValues( Hashtable htColsAndValues){
		// For example, DETECTABLE = 1 is written as "1", while -32768 is left out of the column
		// map.
		if (m_Detectable!=-32768) htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		
	} 


	/**
	 * Inserts Switch2portAttributeSnapshot object into the database.
	 * 
	 * @param con - DBConnection
	 * @return true if succeeded, false otherwise
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException{
		// The shared instance map is emptied so values from an earlier insert or update do not
		// carry over.
		htColsAndValues.clear();
		
		// SWITCH2PORT_ID is the only key of this table, so inserting requires it.
		if (m_Switch2portId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SWITCH2PORT_ID not found");
		else htColsAndValues.put(getColumnInfo("SWITCH2PORT_ID"), String.valueOf(m_Switch2portId));
		
		// With DETECTABLE unset, the insert writes only the key column.
		setNonKeyValues(htColsAndValues);
		// Call DBQueryAssistant.performInsert
		return DBQueryAssistant.performInsert("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
	}


	/**
	 * Inserts Hashtable object into T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT table.
	 * No need to construct an object.
	 * 
	 * @param con - DBConnection
	 * @param htinput - Hashtable
	 * @return - true if succeeded, false otherwise
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		// Only a null connection or map is rejected; other entries are passed on as given.
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		// Need to check and verify the Keys are in the Hash
		if (htinput.get(getColumnInfo("SWITCH2PORT_ID"))==null) throw new SQLException(" ERROR: key SWITCH2PORT_ID not found");
		// The map is inserted as supplied, so any extra columns in it go into the insert.
		return DBQueryAssistant.performInsert("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con, htinput);
	}



	/*
	Updates Switch2portAttributeSnapshot object in the database.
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
	 * Updates Switch2portAttributeSnapshot object in the database.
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
		// The key alone forms the WHERE clause; DETECTABLE is the only column that can be in the
		// SET list.
		htWhereClause.clear();
		// Integer.MIN_VALUE means the id is unset, so that value cannot be used as a real id.
		if (m_Switch2portId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SWITCH2PORT_ID not found");
		else htWhereClause.put(getColumnInfo("SWITCH2PORT_ID"), String.valueOf(m_Switch2portId));
		// If DETECTABLE is unset, the SET list stays empty and is still passed on.
		setNonKeyValues(htColsAndValues);
		// The key was just added, so this throw cannot happen on this path.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con,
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
		// Only the WHERE map is rebuilt; htinput, key included, becomes the SET list.
		htWhereClause.clear();
		// Need to check and verify the Keys are in the Hash
		if (htinput.get(getColumnInfo("SWITCH2PORT_ID")) == null)
			throw new SQLException(" ERROR: key SWITCH2PORT_ID not found");
		else
			htWhereClause
					.put(getColumnInfo("SWITCH2PORT_ID"),
							htinput.get(getColumnInfo("SWITCH2PORT_ID")));
		// Always holds the key by this point, so this check never fires.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con,
					htinput, htWhereClause);

	}


	/*
	 * Deletes Switch2portAttributeSnapshot object in the database. THE CODE
	 * SHOWN BELOW WILL BE THE FOLLOWING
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
	 * Deletes Switch2portAttributeSnapshot object in the database.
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
		// Deletes by SWITCH2PORT_ID only, so at most the row for that id is removed.
		if (m_Switch2portId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SWITCH2PORT_ID not found");
		else htWhereClause.put(getColumnInfo("SWITCH2PORT_ID"), String.valueOf(m_Switch2portId));
		// The key is always present here, so this throw cannot happen.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con,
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
		// Only SWITCH2PORT_ID is taken from htinput; other entries in the map do not narrow the
		// delete.
		htWhereClause.clear();
		// Need to check and verify the Keys are in the Hash
		if (htinput.get(getColumnInfo("SWITCH2PORT_ID")) == null)
			throw new SQLException(" ERROR: key SWITCH2PORT_ID not found");
		else
			htWhereClause
					.put(getColumnInfo("SWITCH2PORT_ID"),
							htinput.get(getColumnInfo("SWITCH2PORT_ID")));
		// Always holds one entry here, so this throw does not happen.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con,
					htWhereClause);

	}


	/*
	 * Retrieves Switch2portAttributeSnapshot object from the database.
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
	 * Retrieves Switch2portAttributeSnapshot object from the database.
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
		// The query filters only on SWITCH2PORT_ID, whatever DETECTABLE is set to.
		if (m_Switch2portId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SWITCH2PORT_ID not found");
		else htWhereClause.put(getColumnInfo("SWITCH2PORT_ID"), String.valueOf(m_Switch2portId));
		// Cannot be empty at this point, since a missing key has already thrown.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		// Declared outside the try so the finally block can close the statement.
		DBResultSet DBrs = null;
		boolean res = false;
		// Only the first row is read; the key identifies at most one record.
		try {
			DBrs = DBQueryAssistant.performRetrieve(
					"T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
			// When no row matches, the current field values are left as they were.
			if (DBrs.next()) {
				// Replaces both fields, including the key, with the stored values.
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed even when reading the row throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		// true only when a row was found and loaded into this object.
		return res;
	}


	/**
	 * Retrieves a record from the T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT table
	 * that matches the key column values passed in and populates a new Java
	 * object with it
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @param htinput -
	 *            Contains the database record that needs to be retrieved
	 * @return the retrieved Switch2portAttributeSnapshot, or null if no
	 *         matching record exists
	 * @exception SQLException
	 *                if there is a database error
	 */
	public static Switch2portAttributeSnapshot retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		// The method is static, so it uses a local where map rather than the instance field.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		// Local to this call, so concurrent static callers share no state.
		Hashtable htWhereClause = new Hashtable();
		Switch2portAttributeSnapshot el = null;
		// Any columns in htinput other than SWITCH2PORT_ID are ignored.
		if (htinput.get(getColumnInfo("SWITCH2PORT_ID")) == null)
			throw new SQLException(" ERROR: key SWITCH2PORT_ID not found");
		else
			htWhereClause
					.put(getColumnInfo("SWITCH2PORT_ID"),
							htinput.get(getColumnInfo("SWITCH2PORT_ID")));
		// Always holds the key by now, so this throw is never reached.
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		// Declared outside the try so the finally block can close the statement.
		DBResultSet DBrs = null;

		// The statement is released even when next or setFields throws.
		try {
			DBrs = DBQueryAssistant.performRetrieve(
					"T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
			// With no matching row el stays null, and null is what the caller gets.
			if (DBrs.next()) {
				// A new object, so the caller owns the result and no shared state is touched.
				el = new Switch2portAttributeSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			// Closes the statement behind the result set, not just the result set itself.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		// null when no record has that SWITCH2PORT_ID.
		return el;
	}



	/**
	 * Bulk update of multiple T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT records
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
		// There is no key check, so an empty where map is passed straight on to performUpdate.
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		// Every row that matches htWhereClause gets the values in htinput.
		return DBQueryAssistant.performUpdate("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con,htinput, htWhereClause);
	}


	/**
	 * Bulk delete of multiple T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT records
	 * 
	 * @param con -
	 *            The database connection object to be used to create and
	 *            execute SQL statements.
	 * @param htWhereClause - contains the where conditions for delete
	 * @return The number of rows deleted.
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// An empty where map passes this check and goes on to performDelete.
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		// Removes all rows that match htWhereClause, which may be many.
		return DBQueryAssistant.performDelete("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT", con,htWhereClause);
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
		// The column names must match those used by getColumnInfo and by the cursor, or the read
		// fails.
		setSwitch2portId(DBrs.getInt("SWITCH2PORT_ID")); 
		// Read with getShort to fit the short field; a stored NULL comes back as 0, not as the
		// -32768 unset marker, so a later update writes it again.
		setDetectable(DBrs.getShort("DETECTABLE")); 
		
	}



}
