package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNsd2redundancyTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 *         This class reflects the database table T_RES_NSD2REDUNDANCY. It defines
 *         the column values for, its primary key, how to retrieve, insert, delete
 *         and update information in the database.
 */
public class Nsd2redundancy extends TResNsd2redundancyTable {

	/** Cursor for Nsd2redundancy elements */
	public static class Nsd2redundancyCursor extends DBCursor {
		private Nsd2redundancy element = new Nsd2redundancy();
		private DBConnection con;

		/**
		 * Constructor for a Nsd2redundancy cursor. The parameters are used to decide what rows get
		 * returned.
		 * @param con - database connection.
		 * @param htWhereClause - where clause for the T_RES_NSD2REDUNDANCY table or null
		 * @param columns - columns to select or null.
		 * @throws SQLException
		 */
		public Nsd2redundancyCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns) throws SQLException {
			super("T_RES_NSD2REDUNDANCY", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Retrieve a Nsd2redundancy object using this method.
		 *
		 * @return the current Nsd2redundancy object or null.
		 * @throws SQLException
		 */
		public Nsd2redundancy getObject() throws SQLException {
			// Returns a fresh object per call, so results can be kept after the cursor advances.
			Nsd2redundancy el = null;
			if (DBrs != null) {
				el = new Nsd2redundancy();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills the cursor's reused element with the current row.
		 *
		 * @return the shared element, or null if there is no result set.
		 */
		public Nsd2redundancy getAttributes() throws SQLException {
			if (DBrs != null) {
				// Unlike getObject(), this overwrites one shared instance on every call, so a
				// caller that keeps the returned reference sees it change when the cursor moves.
				element.setFields(con, DBrs);
				return element;
			} else
				return null;

		}

	}

	/**
	 * Get a Nsd2redundancy cursor using this method.
	 *
	 * @param con -
	 *            database connection.
	 * @param htWhereClause -
	 *            where clause for the T_RES_NSD2REDUNDANCY table or null
	 * @param columns -
	 *            columns to select or null.
	 * @throws SQLException
	 */
	public static Nsd2redundancyCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
			Vector<String> columns) throws SQLException {
		return new Nsd2redundancyCursor(con, htWhereClause, columns);
	}

	/** Constructor for a Nsd2redundancy. */
	public Nsd2redundancy() {
		// clear() resets all fields to their invalid markers so that only values set later are
		// written.
		clear();
	}

	/** Constructor for a Nsd2redundancy with all column values. */
	public Nsd2redundancy(int Nsd2redundancyId, int SubsystemId, int RedundancyId, int LogicalDiskId,
			short ServerNode, short NsdFound, String Device, Timestamp UpdateTimestamp) {
		// clear() runs first so any field not assigned below still holds a defined marker.
		clear();
		m_Nsd2redundancyId = Nsd2redundancyId;
		m_SubsystemId = SubsystemId;
		m_RedundancyId = RedundancyId;
		m_LogicalDiskId = LogicalDiskId;
		m_ServerNode = ServerNode;
		m_NsdFound = NsdFound;
		m_Device = Device;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/** Adds the non-key columns whose values are set (not the invalid marker values). */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// Integer.MIN_VALUE and Short.MIN_VALUE mark a column as unset, so a real value equal to
		// that minimum can never be written through this object.
		if (m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_RedundancyId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
		if (m_LogicalDiskId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
		if (m_ServerNode != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SERVER_NODE"), String.valueOf(m_ServerNode));
		if (m_NsdFound != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NSD_FOUND"), String.valueOf(m_NsdFound));
		// Reference comparison, not equals(): a field counts as unset only when it holds the very
		// marker object that clear() leaves behind, so an equal string read from the database is
		// still written.
		if (m_Device != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DEVICE"), m_Device);
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	}

	/**
	 * Inserts a new Nsd2redundancy row into the database.
	 *
	 * @param con -
	 *            database connection.
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// The key must be set before an insert; a missing key fails here rather than in the
		// database.
		if (m_Nsd2redundancyId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key NSD2REDUNDANCY_ID not found");
		htColsAndValues.put(getColumnInfo("NSD2REDUNDANCY_ID"), String.valueOf(m_Nsd2redundancyId));
		// Unset non-key columns are omitted from the INSERT, so the database applies its own
		// defaults or NULL for them.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_NSD2REDUNDANCY", con, htColsAndValues);
	}

	/**
	 * Inserts a new Nsd2redundancy row into the database.
	 *
	 * @param con - database connection.
	 * @param htinput -
	 *            values to insert in the database
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		else if (htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")) == null)
			throw new SQLException(" ERROR: key NSD2REDUNDANCY_ID not found");
		return DBQueryAssistant.performInsert("T_RES_NSD2REDUNDANCY", con, htinput);
	}

	/**
	 * Updates the row identified by this object's key with its set column values.
	 *
	 * @throws SQLException
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Both shared tables are cleared first, so entries from an earlier call on this object
		// cannot leak into this statement.
		htWhereClause.clear();
		if (m_Nsd2redundancyId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key NSD2REDUNDANCY_ID not found");
		htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), String.valueOf(m_Nsd2redundancyId));
		setNonKeyValues(htColsAndValues);
		// This check cannot fail after the put above; it only matters if the key handling is
		// removed.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Only key columns go into the WHERE clause, so the row is matched by NSD2REDUNDANCY_ID
		// alone. Non-key fields still holding their invalid marker are left out of the SET list
		// and keep their stored values.
		return DBQueryAssistant.performUpdate("T_RES_NSD2REDUNDANCY", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates the row whose key is given in htinput with the values in htinput.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")) == null)
			throw new SQLException(" ERROR: key NSD2REDUNDANCY_ID not found");
		// The key value is passed through as given, not converted with String.valueOf as the
		// field-based overloads do. htinput itself becomes the SET list, so the key column is also
		// set to its own value.
		htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Every entry in htinput is written, including columns the caller did not mean to change
		// only if they put them in; there is no invalid-marker filtering here.
		return DBQueryAssistant.performUpdate("T_RES_NSD2REDUNDANCY", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row identified by this object's key.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_Nsd2redundancyId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key NSD2REDUNDANCY_ID not found");
		htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), String.valueOf(m_Nsd2redundancyId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_NSD2REDUNDANCY", con, htWhereClause);
	}

	/**
	 * Deletes the row whose key is given in htinput.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")) == null)
			throw new SQLException(" ERROR: key NSD2REDUNDANCY_ID not found");
		htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_NSD2REDUNDANCY", con, htWhereClause);
	}

	/**
	 * Loads this object's fields from the row identified by its key.
	 *
	 * @return true if a row was found.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_Nsd2redundancyId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key NSD2REDUNDANCY_ID not found");
		htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), String.valueOf(m_Nsd2redundancyId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NSD2REDUNDANCY", con, htWhereClause, null);
			// Only the first matching row is read; since the WHERE clause is the primary key, at
			// most one is expected.
			if (DBrs.next()) {
				// Fields are overwritten only when a row is found; on a miss this object keeps its
				// previous values and the method returns false.
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when next() or setFields() throws;
			// the result set is reached only through its statement.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Retrieves the row whose key is given in htinput.
	 *
	 * @return the found Nsd2redundancy or null.
	 */
	public static Nsd2redundancy retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		Nsd2redundancy el = null;
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		else if (htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")) == null)
			throw new SQLException(" ERROR: key NSD2REDUNDANCY_ID not found");
		htWhereClause.put(getColumnInfo("NSD2REDUNDANCY_ID"), htinput.get(getColumnInfo("NSD2REDUNDANCY_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NSD2REDUNDANCY", con, htWhereClause, null);
			// When no row matches, el stays null and null is returned instead of an empty object.
			if (DBrs.next()) {
				el = new Nsd2redundancy();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Static form with a caller-built WHERE clause: it may update any number of rows and has no
	 * key check.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_NSD2REDUNDANCY", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row that matches the given WHERE clause. An empty clause is not rejected here.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_NSD2REDUNDANCY", con, htWhereClause);
	}

	/**
	 * This method is used to copy fields from the ResultSet. The resultset specified should
	 * have the same columns as this table.
	 * @param con - database connection
	 * @param DBrs - the resultset
	 * @throws SQLException
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Column names must match the table; the result set passed in must include all eight
		// columns, so a cursor built with a narrowed column list will fail here.
		setNsd2redundancyId(DBrs.getInt("NSD2REDUNDANCY_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
		setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
		setServerNode(DBrs.getShort("SERVER_NODE"));
		setNsdFound(DBrs.getShort("NSD_FOUND"));
		setDevice(DBrs.getString("DEVICE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}

}
