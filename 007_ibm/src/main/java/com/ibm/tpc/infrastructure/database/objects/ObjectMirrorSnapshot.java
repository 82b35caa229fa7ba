/*
 * Maps one row of T_RES_OBJECT_MIRROR_SNAPSHOT, keyed by SUBSYSTEM_ID and UNIQUE_ID, onto an
 * object and sends insert, update, delete and retrieve calls for it through DBQueryAssistant. The
 * instance methods build their column maps from the object's fields, treating Integer.MIN_VALUE,
 * -32768, DBConstants.INVALID_STRING_VALUE and DBConstants.INVALID_TIMESTAMP_VALUE as "not set".
 * The overloads that take a Hashtable use the caller's column map instead. setFields copies the
 * current result-set row back into the fields, and the nested cursor uses it to walk many rows.
 * Instance methods clear and refill the inherited htColsAndValues and htWhereClause maps, so one
 * object must not serve two calls at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectMirrorSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_OBJECT_MIRROR_SNAPSHOT; its column fields and the shared htColsAndValues
 * and htWhereClause maps come from TResObjectMirrorSnapshotTable.
 */
public class ObjectMirrorSnapshot extends TResObjectMirrorSnapshotTable {
	/**
	 * cursor classs for T_RES_OBJECT_MIRROR_SNAPSHOT
	 */
	public static class ObjectMirrorSnapshotCursor extends DBCursor {
		/**
		 * A single instance that getAttributes refills for every row, so an object it returns is
		 * overwritten when the cursor moves on.
		 */
		private ObjectMirrorSnapshot element = new ObjectMirrorSnapshot();
		/**
		 * Kept so that setFields gets the same connection the cursor was opened with.
		 */
		private DBConnection con;

		public ObjectMirrorSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns)
				throws SQLException {
			super("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object from the current row on each call, so callers may keep the
		 * results. It returns null when the inherited result set DBrs is null.
		 */
		public ObjectMirrorSnapshot getObject() throws SQLException {
			ObjectMirrorSnapshot el = null;
			if (DBrs != null) {
				el = new ObjectMirrorSnapshot();
				el.setFields(con, DBrs);
			}
			return (el);
		}

		/**
		 * Fills the shared element instead of allocating a new object. Copy the values you need
		 * before reading the next row.
		 */
		public ObjectMirrorSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return (element);
			}
			return (null);
		}
	} // end of table object mirror snapshot cursor

	/**
	 * puts together a cursor on the table
	 */
	static public ObjectMirrorSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
			Vector<String> columns)
			throws SQLException {
		// The where-clause map and the column list go unchanged to the DBCursor constructor along
		// with the table name.
		return (new ObjectMirrorSnapshotCursor(con, htWhereClause, columns));
	}

	/**
	 * Empty object, used by the cursor and by retrieve before setFields fills it. insert, update,
	 * delete and retrieve throw while either key field still equals Integer.MIN_VALUE.
	 */
	public ObjectMirrorSnapshot() {
		clear();
	}

	/**
	 * Assigns every column field straight from the arguments without checks. Passing a sentinel
	 * such as Integer.MIN_VALUE leaves that column out of later inserts and updates, and for a key
	 * it makes those calls throw.
	 */
	public ObjectMirrorSnapshot(int SnapshotId, int SnapshotToId, int ObjectMirrorId, int UniqueId, String Name,
			String DisplayName, String Description, short ConsolidatedStatus, short PropagatedStatus, short AckStatus,
			int OperationalStatus, short ReadThreshold, short WriteThreshold, int SourceVaultId, String SourceVaultName,
			int SourceSiteId, String SourceSiteName, int SourceStoragePoolId, String SourceStoragePoolName,
			int TargetVaultId, String TargetVaultName, int TargetSiteId, String TargetSiteName,
			int TargetStoragePoolId,
			String TargetStoragePoolName, short AccesserCount, int AccesserId, String AccesserName,
			int SubsystemId, Timestamp UpdateTimestamp) {
		// clear() runs first, before the arguments overwrite each field.
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_ObjectMirrorId = ObjectMirrorId;
		m_UniqueId = UniqueId;
		m_Name = Name;
		m_DisplayName = DisplayName;
		m_Description = Description;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
		m_OperationalStatus = OperationalStatus;
		m_ReadThreshold = ReadThreshold;
		m_WriteThreshold = WriteThreshold;
		m_SourceVaultId = SourceVaultId;
		m_SourceVaultName = SourceVaultName;
		m_SourceSiteId = SourceSiteId;
		m_SourceSiteName = SourceSiteName;
		m_SourceStoragePoolId = SourceStoragePoolId;
		m_SourceStoragePoolName = SourceStoragePoolName;
		m_TargetVaultId = TargetVaultId;
		m_TargetVaultName = TargetVaultName;
		m_TargetSiteId = TargetSiteId;
		m_TargetSiteName = TargetSiteName;
		m_TargetStoragePoolId = TargetStoragePoolId;
		m_TargetStoragePoolName = TargetStoragePoolName;
		m_AccesserCount = AccesserCount;
		m_AccesserId = AccesserId;
		m_AccesserName = AccesserName;
		m_SubsystemId = SubsystemId;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Puts every set non-key column into the given map. Numbers are turned into strings and
	 * strings go in as they are. The two keys are left out because the callers handle them, so
	 * update never changes a key.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// Integer fields use Integer.MIN_VALUE as "unset". For example, m_SnapshotId = 12 adds
		// SNAPSHOT_ID -> "12", and Integer.MIN_VALUE adds nothing.
		if (m_SnapshotId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		if (m_SnapshotToId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}
		if (m_ObjectMirrorId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OBJECT_MIRROR_ID"), String.valueOf(m_ObjectMirrorId));
		}
		// String fields are skipped while they equal DBConstants.INVALID_STRING_VALUE.
		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		}
		if (m_Description != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		}
		// Short fields use -32768, the smallest short, as "unset".
		if (m_ConsolidatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if (m_PropagatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_AckStatus != -32768) {
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
		if (m_OperationalStatus != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		}
		if (m_ReadThreshold != -32768) {
			htColsAndValues.put(getColumnInfo("READ_THRESHOLD"), String.valueOf(m_ReadThreshold));
		}
		if (m_WriteThreshold != -32768) {
			htColsAndValues.put(getColumnInfo("WRITE_THRESHOLD"), String.valueOf(m_WriteThreshold));
		}
		if (m_SourceVaultId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SOURCE_VAULT_ID"), String.valueOf(m_SourceVaultId));
		}
		if (m_SourceVaultName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SOURCE_VAULT_NAME"), m_SourceVaultName);
		}
		if (m_SourceSiteId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SOURCE_SITE_ID"), String.valueOf(m_SourceSiteId));
		}
		if (m_SourceSiteName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SOURCE_SITE_NAME"), m_SourceSiteName);
		}
		if (m_SourceStoragePoolId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SOURCE_STORAGE_POOL_ID"), String.valueOf(m_SourceStoragePoolId));
		}
		if (m_SourceStoragePoolName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SOURCE_STORAGE_POOL_NAME"), m_SourceStoragePoolName);
		}
		if (m_TargetVaultId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TARGET_VAULT_ID"), String.valueOf(m_TargetVaultId));
		}
		if (m_TargetVaultName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TARGET_VAULT_NAME"), m_TargetVaultName);
		}
		if (m_TargetSiteId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TARGET_SITE_ID"), String.valueOf(m_TargetSiteId));
		}
		if (m_TargetSiteName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TARGET_SITE_NAME"), m_TargetSiteName);
		}
		if (m_TargetStoragePoolId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TARGET_STORAGE_POOL_ID"), String.valueOf(m_TargetStoragePoolId));
		}
		if (m_TargetStoragePoolName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TARGET_STORAGE_POOL_NAME"), m_TargetStoragePoolName);
		}
		if (m_AccesserCount != -32768) {
			htColsAndValues.put(getColumnInfo("ACCESSER_COUNT"), String.valueOf(m_AccesserCount));
		}
		if (m_AccesserId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ACCESSER_ID"), String.valueOf(m_AccesserId));
		}
		if (m_AccesserName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ACCESSER_NAME"), m_AccesserName);
		}
		// The timestamp goes into the map as a Timestamp object, not as a string.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}

	/**
	 * inserts all the set fields as a row in table
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// remove all the elements in the htColsAndValues
		htColsAndValues.clear();
		// The keys are checked first, so a missing key throws before any SQL runs.
		if (m_SubsystemId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		// Example: SubsystemId 5, UniqueId 7 and Name "x", with every other field unset, give the
		// map {SUBSYSTEM_ID:"5", UNIQUE_ID:"7", NAME:"x"}.
		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_UniqueId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key UNIQUE_ID not found");
		}
		htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		// Non-key columns are added after the keys into the same map that was cleared above.
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htColsAndValues));
	}

	/**
	 * inserts selected elements in table
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// The caller's map supplies every column, keys included. It is passed on unchanged, and
		// htColsAndValues is not used.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		// check if htinput has primary keys
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) {
			throw new SQLException(" ERROR: key UNIQUE_ID not found");
		}
		// Only the presence of the two keys is checked; the other entries and their value types go
		// through as given.
		return (DBQueryAssistant.performInsert("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htinput));
	}

	/**
	 * updates all the set fields of the row identified by the key fields
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// clear all the elements of htColsAndValues
		htColsAndValues.clear();
		// Both shared maps are cleared first, so nothing left over from an earlier call leaks into
		// the SET or WHERE part.
		htWhereClause.clear();
		if (m_SubsystemId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_UniqueId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key UNIQUE_ID not found");
		}
		htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		// The keys go only into the where clause, and the set values come from the non-key fields.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns the count from performUpdate, presumably the number of rows changed.
		return (DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htColsAndValues, htWhereClause));
	}

	/**
	 * updates specified elements in table
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		// Only the where clause is rebuilt here; htinput itself becomes the set of values.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) {
			throw new SQLException(" ERROR: key UNIQUE_ID not found");
		}
		htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Because htinput still holds both keys, they are also sent as set values, equal to the
		// where-clause values.
		return (DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htinput, htWhereClause));
	}

	/**
	 * deletes the row identified by the key fields
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Deletes by key alone; non-key fields do not affect which row is removed.
		htWhereClause.clear();
		if (m_SubsystemId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_UniqueId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key UNIQUE_ID not found");
		}
		htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The where clause holds exactly SUBSYSTEM_ID and UNIQUE_ID, both as strings.
		return (DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htWhereClause));
	}

	/**
	 * deletes specified elements in table
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		// Only the two key entries of htinput are used; any other columns it holds are ignored.
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) {
			throw new SQLException(" ERROR: key UNIQUE_ID not found");
		}
		htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The key values go to performDelete as they were stored in htinput, without conversion.
		return (DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htWhereClause));
	}

	/**
	 * retrieves the row identified by the key fields into this object
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_SubsystemId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_UniqueId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key UNIQUE_ID not found");
		}
		htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The statement behind the result set is closed in finally even if next or setFields
		// throws. If performRetrieve itself throws, DBrs stays null and nothing is closed.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is read. With no match the method returns false, and
			// this object's fields are not changed.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return (res);
	}

	/**
	 * retrieves the selected elements from table
	 */
	static public ObjectMirrorSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		// Uses a local where clause instead of the inherited map, so this static method touches no
		// shared object state.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		ObjectMirrorSnapshot el = null;
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) {
			throw new SQLException(" ERROR: key UNIQUE_ID not found");
		}
		htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htWhereClause, null);
			// Returns null when no row matches; otherwise a new object filled from the first row.
			if (DBrs.next()) {
				el = new ObjectMirrorSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return (el);
	}

	static public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause)
			throws SQLException {
		// Unlike the instance update, this one needs no key columns: the caller's where clause
		// alone decides which rows are updated.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}
		// Both maps go through unchanged, and the return value is the count from performUpdate.
		return (DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htinput, htWhereClause));
	}

	static public int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}
		// Deletes whatever rows the caller's where clause matches, with no check for keys.
		return (DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR_SNAPSHOT", con, htWhereClause));
	}

	/**
	 * sets all the fields from the current row of the result set.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Reads every column by name from the row the result set is on, so the caller must have
		// called next() first. Keys are read too, so a filled object can go straight to update or
		// delete.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setObjectMirrorId(DBrs.getInt("OBJECT_MIRROR_ID"));
		setUniqueId(DBrs.getInt("UNIQUE_ID"));
		setName(DBrs.getString("NAME"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setReadThreshold(DBrs.getShort("READ_THRESHOLD"));
		setWriteThreshold(DBrs.getShort("WRITE_THRESHOLD"));
		setSourceVaultId(DBrs.getInt("SOURCE_VAULT_ID"));
		setSourceVaultName(DBrs.getString("SOURCE_VAULT_NAME"));
		setSourceSiteId(DBrs.getInt("SOURCE_SITE_ID"));
		setSourceSiteName(DBrs.getString("SOURCE_SITE_NAME"));
		setSourceStoragePoolId(DBrs.getInt("SOURCE_STORAGE_POOL_ID"));
		setSourceStoragePoolName(DBrs.getString("SOURCE_STORAGE_POOL_NAME"));
		setTargetVaultId(DBrs.getInt("TARGET_VAULT_ID"));
		setTargetVaultName(DBrs.getString("TARGET_VAULT_NAME"));
		setTargetSiteId(DBrs.getInt("TARGET_SITE_ID"));
		setTargetSiteName(DBrs.getString("TARGET_SITE_NAME"));
		setTargetStoragePoolId(DBrs.getInt("TARGET_STORAGE_POOL_ID"));
		setTargetStoragePoolName(DBrs.getString("TARGET_STORAGE_POOL_NAME"));
		setAccesserCount(DBrs.getShort("ACCESSER_COUNT"));
		setAccesserId(DBrs.getInt("ACCESSER_ID"));
		setAccesserName(DBrs.getString("ACCESSER_NAME"));
		// Filling SUBSYSTEM_ID here is what gives cursor and retrieve results the second key the
		// instance CRUD methods need.
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
}
