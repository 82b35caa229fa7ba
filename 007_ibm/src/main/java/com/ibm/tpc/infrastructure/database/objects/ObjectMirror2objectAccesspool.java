package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectMirror2objectAccesspoolTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectMirror2objectAccesspool extends TResObjectMirror2objectAccesspoolTable {

	public static class ObjectMirror2objectAccesspoolCursor extends DBCursor {
		/**
		 * Reused by getAttributes for every row to avoid creating an object per row.
		 */
		private ObjectMirror2objectAccesspool element = new ObjectMirror2objectAccesspool();
		private DBConnection con = null;

		public ObjectMirror2objectAccesspoolCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns) throws SQLException {
			super("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Unlike getAttributes, each call returns a new instance, so the results can be kept after
		 * the cursor moves on.
		 */
		public ObjectMirror2objectAccesspool getObject() throws SQLException {
			ObjectMirror2objectAccesspool el = null;
			if( DBrs != null ) {
				el = new ObjectMirror2objectAccesspool();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Sets the fields of the reused element from the current result set row
		 * @return the reused element, or null if there is no result set
		 * @throws SQLException
		 */
		public ObjectMirror2objectAccesspool getAttributes() throws SQLException {
			// The same element instance is overwritten on every call, so a caller that keeps the
			// result across rows sees only the latest row.
			if( DBrs != null ) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Opens a cursor on the table
	 * @param con
	 * @param htWhereClause
	 * @param columns
	 * @return the cursor
	 * @throws SQLException
	 */
	public static ObjectMirror2objectAccesspoolCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		// The cursor holds an open statement; the caller is responsible for closing it.
		ObjectMirror2objectAccesspoolCursor cs = new ObjectMirror2objectAccesspoolCursor(con, htWhereClause, columns);
		return cs;
	}

	/**
	 * Creates an instance of this class with default values
	 */
	public ObjectMirror2objectAccesspool() {
		// clear() sets the fields to their unset markers, which the key checks and setNonKeyValues
		// rely on.
		clear();
	}

	/**
	 * Creates an instance of this class with initial values
	 * @param ObjectMirror2objectAccesspoolId
	 * @param ObjectMirrorId
	 * @param ObjectAccesspoolId
	 * @param SubsystemId
	 * @param UpdateTimestamp
	 */
	public ObjectMirror2objectAccesspool(int ObjectMirror2objectAccesspoolId, int ObjectMirrorId, int ObjectAccesspoolId, int SubsystemId, Timestamp UpdateTimestamp) {
		// clear() runs first so any field not taken from the arguments keeps its unset marker.
		clear();
		this.m_ObjectMirror2objectAccesspoolId = ObjectMirror2objectAccesspoolId;
		this.m_ObjectMirrorId = ObjectMirrorId;
		this.m_ObjectAccesspoolId = ObjectAccesspoolId;
		this.m_SubsystemId = SubsystemId;
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * sets the class variables to the object
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// Integer.MIN_VALUE marks an unset int field, so only fields that were given a value
		// become columns; the row id is written here when set, even though it is not part of the
		// key.
		if (m_ObjectMirror2objectAccesspoolId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OBJECT_MIRROR2OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectMirror2objectAccesspoolId));
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		// This is a reference comparison, so only the exact INVALID_TIMESTAMP_VALUE instance
		// counts as unset; an equal but separate Timestamp is still written.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}

	/**
	 * Inserts the object into the database using the object ObjectMirror2objectAccesspool
	 * @param con
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is a shared instance field, so it is cleared first to drop columns left
		// over from an earlier insert or update on this object.
		htColsAndValues.clear();
		// OBJECT_MIRROR_ID and OBJECT_ACCESSPOOL_ID together identify the row, so both must be set
		// before any statement is built; either one still at Integer.MIN_VALUE aborts with an
		// SQLException.
		if (m_ObjectMirrorId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_MIRROR_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("OBJECT_MIRROR_ID"), String.valueOf(m_ObjectMirrorId));
		}
		if (m_ObjectAccesspoolId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_ACCESSPOOL_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectAccesspoolId));
		}
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htColsAndValues);
	}

	/**
	 * Inserts the object into the database using the Hashtables
	 * @param con
	 * @param htinput
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// Rejects null arguments up front with an SQLException rather than letting a later call
		// fail.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// Checking whether all required primary keys values are present.
		if (htinput.get(getColumnInfo("OBJECT_MIRROR_ID")) == null) {
			throw new SQLException(" ERROR: key OBJECT_MIRROR_ID not found");
		}
		if (htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")) == null) {
			throw new SQLException(" ERROR: key OBJECT_ACCESSPOOL_ID not found");
		}

		return DBQueryAssistant.performInsert("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htinput);
	}

	/**
	 * Update on table specified by the ObjectMirror2objectAccesspool
	 * @param con
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared because they keep entries from the previous operation on
		// this object.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_ObjectMirrorId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_MIRROR_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_MIRROR_ID"), String.valueOf(m_ObjectMirrorId));
		}
		if (m_ObjectAccesspoolId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_ACCESSPOOL_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectAccesspoolId));
		}

		// Key columns go only into the where clause, so they are never changed by this update;
		// only the row id, SUBSYSTEM_ID and UPDATE_TIMESTAMP are set, and only when they are set
		// on this object.
		setNonKeyValues(htColsAndValues);

		// Both key checks above either throw or add an entry, so the where clause always holds two
		// entries at this point and this check never fires.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htColsAndValues, htWhereClause);

	}

	/**
	 * Update on table specified by the input Hashtable
	 * @param con
	 * @param htinput
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// htWhereClause is an instance field and is reused here even though the values come from
		// htinput.
		htWhereClause.clear();
		// Checking whether all required primary keys values are present.
		if (htinput.get(getColumnInfo("OBJECT_MIRROR_ID")) == null) {
			throw new SQLException(" ERROR: key OBJECT_MIRROR_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_MIRROR_ID"), htinput.get(getColumnInfo("OBJECT_MIRROR_ID")));
		}
		if (htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")) == null) {
			throw new SQLException(" ERROR: key OBJECT_ACCESSPOOL_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The whole htinput is passed as the SET list, so the two key columns are also written
		// back with the same values they are matched on.
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htinput, htWhereClause);

	}

	/**
	 * Delete on table specified by the ObjectMirror2objectAccesspool
	 * @param con
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_ObjectMirrorId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_MIRROR_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_MIRROR_ID"), String.valueOf(m_ObjectMirrorId));
		}
		if (m_ObjectAccesspoolId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_ACCESSPOOL_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectAccesspoolId));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htWhereClause);
	}

	/**
	 * Delete on table specified by the input Hashtable
	 * @param con
	 * @param htinput
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// Only the two key values from htinput are used to match; any other entries in htinput are
		// ignored.
		htWhereClause.clear();
		// Checking whether all required primary keys values are present.
		if (htinput.get(getColumnInfo("OBJECT_MIRROR_ID")) == null) {
			throw new SQLException(" ERROR: key OBJECT_MIRROR_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_MIRROR_ID"), htinput.get(getColumnInfo("OBJECT_MIRROR_ID")));
		}
		if (htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")) == null) {
			throw new SQLException(" ERROR: key OBJECT_ACCESSPOOL_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htWhereClause);

	}

	/**
	 * Retrieves the object from the database using the specified object ObjectMirror2objectAccesspool
	 * @param con
	 * @throws SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {

		// Lookup is by the composite key only, so at most the first matching row is loaded into
		// this object.
		htWhereClause.clear();

		if (m_ObjectMirrorId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_MIRROR_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_MIRROR_ID"), String.valueOf(m_ObjectMirrorId));
		}
		if (m_ObjectAccesspoolId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_ACCESSPOOL_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectAccesspoolId));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htWhereClause, null);
			// When no row matches, the fields of this object are left unchanged and false is
			// returned.
			if (DBrs.next()) {
				this.setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				// Closing the statement in finally frees the cursor even when setFields throws.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Retrieves the object from the database using the specified Hashtables
	 * @param con
	 * @param htinput
	 * @throws SQLException
	 */
	public static ObjectMirror2objectAccesspool retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// A local map is used because this static method has no instance fields to reuse.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		ObjectMirror2objectAccesspool el = null;

		// Checking whether all required primary keys values are present.
		if (htinput.get(getColumnInfo("OBJECT_MIRROR_ID")) == null) {
			throw new SQLException(" ERROR: key OBJECT_MIRROR_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_MIRROR_ID"), htinput.get(getColumnInfo("OBJECT_MIRROR_ID")));
		}
		if (htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")) == null) {
			throw new SQLException(" ERROR: key OBJECT_ACCESSPOOL_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")));
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new ObjectMirror2objectAccesspool();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		// Returns null when no row matches the key.
		return el;
	}

	/**
	 * Updates the table using the Hashtables of attributes and whereclause
	 * @param con
	 * @param htinput
	 * @param htWhereClause
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		// No key check is made here: the where clause is used exactly as given, so an empty map
		// may match every row.
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htinput, htWhereClause);
	}

	/**
	 * Delete on table specified by the Hashtable of whereclause
	 * @param con
	 * @param htWhereClause
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		// As with the static update, the where clause is not checked, so an empty map may delete
		// every row of the table.
		return DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR2OBJECT_ACCESSPOOL", con, htWhereClause);
	}

	/**
	 * using the result set to set the attributes
	 * @param con
	 * @param DBrs
	 * @throws SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Assign the value from DBrs to each attribut
		this.setObjectMirror2objectAccesspoolId(DBrs.getInt("OBJECT_MIRROR2OBJECT_ACCESSPOOL_ID"));
		// Every column is read from the row, so each field takes the stored value rather than
		// keeping its unset marker.
		this.setObjectMirrorId(DBrs.getInt("OBJECT_MIRROR_ID"));
		this.setObjectAccesspoolId(DBrs.getInt("OBJECT_ACCESSPOOL_ID"));
		this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
}
