package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResBlade2PortSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides methods for retrieving application data from database table T_RES_BLADE2PORT_SNAPSHOT.
 */


public class Blade2portSnapshot extends TResBlade2PortSnapshotTable {


	/**
	 * This class represents a cursor into the table
	 */
	public static class Blade2portSnapshotCursor extends DBCursor {
		/**
		 * The single reused instance handed out by getAttributes; each call overwrites its fields,
		 * so holding it across rows keeps only the latest row's values.
		 */
		private Blade2portSnapshot element = new Blade2portSnapshot();		
		/**
		 * Kept because setFields needs the connection again for every row the cursor returns.
		 */
		private DBConnection con;

		/**
		 * Constructor
		 * @param con
		 * @param htWhereClause
		 * @param columns
		 * @throws SQLException
		 */
		public Blade2portSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_BLADE2PORT_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * method returning the object associated with the current record of the cursor
		 */
		public Blade2portSnapshot getObject() throws SQLException {			
			Blade2portSnapshot el = null;			
			// DBrs is the cursor's inherited current result set; null means no row is positioned
			// and null is returned.
			if (DBrs != null) {
				// A new object per row, so the result stays valid after the cursor moves on.
				el = new Blade2portSnapshot();				
				el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * method returning the attributes associated with the current record of the cursor
		 */
		public Blade2portSnapshot getAttributes() throws SQLException {			
			// Fills the shared element instead of allocating; callers must copy values they need
			// to keep.
			if (DBrs != null) {				
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}



	/**
	 * Get the cursor for this table, with N number of where conditions
	 * @param con
	 * @param htWhereClause - Where conditions of the select statement
	 * @param columns - List of columns to select from
	 * @return The cursor
	 */
	public static Blade2portSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		Blade2portSnapshotCursor retColumns = new Blade2portSnapshotCursor(con, htWhereClause, columns);
		return retColumns;
	}


	// constructors
	//-----------------------------------------------------------------------------------

	/**
	 * Constructor
	 */
	public Blade2portSnapshot() {
		clear();
	}


	/**
	 * Constructor
	 * @param SnapshotId
	 * @param Blade2portId
	 * @param SwitchBladeId
	 * @param PortId
	 * @param Detectable
	 * @param UpdateTimestamp
	 * @param SnapshotToId
	 */
	public Blade2portSnapshot(int SnapshotId, int Blade2portId, int SwitchBladeId, int PortId, short Detectable, Timestamp UpdateTimestamp, int SnapshotToId) {
		// clear() first so fields not passed here keep their unset markers and are skipped when
		// building queries.
		clear();
		m_SnapshotId = SnapshotId;
		m_Blade2portId = Blade2portId;
		m_SwitchBladeId = SwitchBladeId;
		m_PortId = PortId;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
		m_SnapshotToId = SnapshotToId;
	}


	// database operations
	//-----------------------------------------------------------------------------------

	/**
	 * This method fills in an internal hash table with the (column name, column value) pairs
	 * of all non-key column/value pairs of this table object. The hash table is used to prepare queries.
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// SNAPSHOT_ID and BLADE2PORT_ID form the key and are handled by the callers, so only the
		// other columns appear here; Integer.MIN_VALUE marks an unset int.
		if (m_SwitchBladeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SWITCH_BLADE_ID"), String.valueOf(m_SwitchBladeId));
		}
		if (m_PortId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		}
		// -32768 is Short.MIN_VALUE, the unset marker for short fields.
		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		// This is a reference comparison against the shared unset constant, so only that exact
		// object is skipped; a timestamp read from the database is written even if equal in value.
		// The Timestamp is stored as is, not converted to a String like the other columns.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
		if (m_SnapshotToId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}
	}


	/**
	 * Insert the object in the database
	 * @param con
	 * @return True if operation succeeded
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Both key fields must be set before insert; a missing key throws before anything is sent
		// to the database.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			// Keys go into the same map as the other columns, because an insert writes all of them
			// together.
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_Blade2portId == Integer.MIN_VALUE) throw new SQLException("ERROR: key BLADE2PORT_ID not found");
			htColsAndValues.put(getColumnInfo("BLADE2PORT_ID"), String.valueOf(m_Blade2portId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_BLADE2PORT_SNAPSHOT", con, htColsAndValues);
	}


	/**
	 * Insert the hashtable's values into the database
	 * @param con
	 * @param htinput
	 * @return True if operation succeeded
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			// Only presence of the key columns is checked; their values and any extra columns are
			// passed through unvalidated.
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			if (htinput.get(getColumnInfo("BLADE2PORT_ID")) == null) throw new SQLException(" ERROR: key BLADE2PORT_ID not found");
			return DBQueryAssistant.performInsert("T_RES_BLADE2PORT_SNAPSHOT", con, htinput);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Update the database from the object's current values
	 * @param con
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records updated
	 * @throws SQLException
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		// Keys go into the where clause, not the column map, so the update never rewrites
		// SNAPSHOT_ID or BLADE2PORT_ID.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_Blade2portId == Integer.MIN_VALUE) throw new SQLException("ERROR: key BLADE2PORT_ID not found");
			htWhereClause.put(getColumnInfo("BLADE2PORT_ID"), String.valueOf(m_Blade2portId));
		setNonKeyValues(htColsAndValues);
		// Both keys were added above or an exception was thrown, so this check cannot fire here.
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}


	/**
	 * Update the database from the hashtable's values
	 * @param con
	 * @param htinput
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records updated
	 * @throws SQLException
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
				// The key values are copied as they are in htinput, with no conversion to String.
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("BLADE2PORT_ID")) == null) throw new SQLException(" ERROR: key BLADE2PORT_ID not found");
				htWhereClause.put(getColumnInfo("BLADE2PORT_ID"), htinput.get(getColumnInfo("BLADE2PORT_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			// htinput, keys included, is used as the SET list, so the key columns are also
			// assigned their current values.
			return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT_SNAPSHOT", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Delete the object from the database
	 * @param con
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records deleted
	 * @throws SQLException
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// A delete needs both keys; without them it throws instead of removing more rows than
		// intended.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_Blade2portId == Integer.MIN_VALUE) throw new SQLException("ERROR: key BLADE2PORT_ID not found");
			htWhereClause.put(getColumnInfo("BLADE2PORT_ID"), String.valueOf(m_Blade2portId));
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_BLADE2PORT_SNAPSHOT", con, htWhereClause);
	}


	/**
	 * Delete the row matching the hashtable's key values from the database
	 * @param con
	 * @param htinput
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records deleted
	 * @throws SQLException
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("BLADE2PORT_ID")) == null) throw new SQLException(" ERROR: key BLADE2PORT_ID not found");
				htWhereClause.put(getColumnInfo("BLADE2PORT_ID"), htinput.get(getColumnInfo("BLADE2PORT_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_BLADE2PORT_SNAPSHOT", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Retrieve the object from the database (primary key values = WHERE clause)
	 * @param con
	 * @return True if operation succeeded
	 * @throws SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// The object's own key fields select the row; on success every field, keys included, is
		// overwritten from the database.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_Blade2portId == Integer.MIN_VALUE) throw new SQLException("ERROR: key BLADE2PORT_ID not found");
			htWhereClause.put(getColumnInfo("BLADE2PORT_ID"), String.valueOf(m_Blade2portId));
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// With both keys in the where clause at most one row is expected; only the first is
			// read.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_BLADE2PORT_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			// Closing the statement releases the result set even when setFields throws.
			if (DBrs != null) DBrs.getStatement().close();
		}
		// False means no row matched; the object's fields are then left unchanged.
		return res;
	}


	/**
	 * Retrieve the object from the database, using the hashtable's primary key values as the WHERE clause
	 * @param con
	 * @param htinput - key=column name, value-associated the value
	 * @return the object, null if not found
	 * @throws SQLException
	 */
	public static Blade2portSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			// A local where clause is used because this static method has no instance field to
			// reuse.
			Hashtable htWhereClause = new Hashtable();
			Blade2portSnapshot el = null;
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htinput.get(getColumnInfo("BLADE2PORT_ID")) == null) throw new SQLException(" ERROR: key BLADE2PORT_ID not found");
				htWhereClause.put(getColumnInfo("BLADE2PORT_ID"), htinput.get(getColumnInfo("BLADE2PORT_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_BLADE2PORT_SNAPSHOT", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Blade2portSnapshot();
					el.setFields(con,DBrs);
				}
			}
			finally {
				if (DBrs != null) DBrs.getStatement().close();
			}
			// Null when no row matched the keys.
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Update the objects in the database, using htWhereClause as the where clause
	 * @param con
	 * @param htinput
	 * @param htWhereClause
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records updated
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// The only update path that allows a caller-chosen where clause, for changing several rows
		// at once.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT_SNAPSHOT", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}





	/**
	 * Delete the objects from the database
	 * @param con
	 * @param htWhereClause
	 * @return 0 means no row was found corresponding to the keys, another number means the number of records deleted
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// The where clause is passed as given; an empty hashtable is not rejected here, so its
		// effect depends on performDelete.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_BLADE2PORT_SNAPSHOT", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * Copy the attributes of the DBResultSet to the object's values
	 * @param con - the SQL connection
	 * @param DBrs - The DBResultSet object containing the columns retrieved
	 * @throws SQLException
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Every column is read by name, so a cursor opened with a columns vector lacking any of
		// them makes this fail.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setBlade2portId(DBrs.getInt("BLADE2PORT_ID"));
		setSwitchBladeId(DBrs.getInt("SWITCH_BLADE_ID"));
		setPortId(DBrs.getInt("PORT_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	}



}
