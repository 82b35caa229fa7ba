/*
 * Maps rows of T_RES_OBJECT_DEVICE_SET_SNAPSHOT to Java objects and back, using a two-column key
 * made of SNAPSHOT_ID and OBJECT_DEVICE_SET_ID. The instance methods build column maps from the m_
 * fields, skip fields still holding a MIN_VALUE or DBConstants invalid marker, and hand the maps
 * to DBQueryAssistant. The overloads that take a Hashtable use the caller's map instead. Every
 * read, through retrieve or the nested cursor, fills an object by way of setFields. The instance
 * methods reuse the inherited htColsAndValues and htWhereClause maps and clear them before filling
 * them, so one object should not run two such calls at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectDeviceSetSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectDeviceSetSnapshot extends TResObjectDeviceSetSnapshotTable {

	/**
	 * Walks the table's rows, filtered by the where-clause map and limited to the given columns,
	 * and turns the current row of DBrs into an ObjectDeviceSetSnapshot on request.
	 */
	public static class ObjectDeviceSetSnapshotCursor extends DBCursor {

		/**
		 * Single instance that getAttributes refills for every row, so a reference returned
		 * earlier changes when a later row is read.
		 */
		private ObjectDeviceSetSnapshot element = new ObjectDeviceSetSnapshot();

		/**
		 * Kept so that setFields gets the same connection the cursor was opened with.
		 */
		private DBConnection con;

		public ObjectDeviceSetSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns) throws SQLException {
			super("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object for each call, so the results stay independent across rows; returns
		 * null when DBrs is null.
		 */
		public ObjectDeviceSetSnapshot getObject() throws SQLException {
			ObjectDeviceSetSnapshot el = null;
			if (DBrs != null) {
				el = new ObjectDeviceSetSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the shared element rather than allocating, which is cheaper per row but only
		 * safe if the caller copies or finishes with the previous result first; returns null when
		 * DBrs is null.
		 */
		public ObjectDeviceSetSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory that opens a cursor over this table with the given filter and column list.
	 */
	public static ObjectDeviceSetSnapshotCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new ObjectDeviceSetSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	 * Starts from clear(), so any field not set afterwards holds whatever clear() assigns; the
	 * persistence methods treat the MIN_VALUE and DBConstants invalid values as unset.
	 */
	public ObjectDeviceSetSnapshot() {
		clear();
	}

	/**
	 * Runs clear() first and then assigns all sixteen fields, so passing Integer.MIN_VALUE, for
	 * example as SnapshotToId, still leaves that column out of a later insert or update.
	 */
	public ObjectDeviceSetSnapshot(int SnapshotId, int SnapshotToId, int ObjectDeviceSetId, int ObjectStoragePoolId,
			int ObjectSiteId, String Name, short ConsolidatedStatus, short PropagatedStatus, short AckStatus,
			int OperationalStatus, long AllocatedCapacity, long TotalCapacity, short SlicestorsCount, int SubsystemId,
			Timestamp UpdateTimestamp, int UniqueId) {
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_ObjectDeviceSetId = ObjectDeviceSetId;
		m_ObjectStoragePoolId = ObjectStoragePoolId;
		m_ObjectSiteId = ObjectSiteId;
		m_Name = Name;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
		m_OperationalStatus = OperationalStatus;
		m_AllocatedCapacity = AllocatedCapacity;
		m_TotalCapacity = TotalCapacity;
		m_SlicestorsCount = SlicestorsCount;
		m_SubsystemId = SubsystemId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_UniqueId = UniqueId;
	}

	/**
	 * Adds each non-key column whose field differs from its unset marker. Numbers go in as
	 * strings, for example m_TotalCapacity 2048 becomes "2048", while a Long.MIN_VALUE capacity is
	 * left out entirely. Name and UpdateTimestamp are put as objects and are compared with !=
	 * against the DBConstants markers.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		if (m_SnapshotToId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}
		if (m_ObjectStoragePoolId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OBJECT_STORAGE_POOL_ID"), String.valueOf(m_ObjectStoragePoolId));
		}
		if (m_ObjectSiteId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OBJECT_SITE_ID"), String.valueOf(m_ObjectSiteId));
		}
		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}
		if (m_ConsolidatedStatus != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if (m_PropagatedStatus != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_AckStatus != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
		if (m_OperationalStatus != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		}
		if (m_AllocatedCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
		}
		if (m_TotalCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
		}
		if (m_SlicestorsCount != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SLICESTORS_COUNT"), String.valueOf(m_SlicestorsCount));
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
		if (m_UniqueId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		}
	}

	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// Clears column values left over from an earlier call on this object, so they cannot leak
		// into this insert.
		htColsAndValues.clear();
		// Both key fields must be set; the exception is thrown before any database call is made.
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_ObjectDeviceSetId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_DEVICE_SET_ID not found");
		}
		htColsAndValues.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), String.valueOf(m_ObjectDeviceSetId));

		// Unset non-key fields are simply missing from the map, so the insert names only the
		// columns this object actually holds.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htColsAndValues);
	}

	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Checks only that both key columns are present and then passes the caller's map through
		// unchanged, so every other entry in it becomes an inserted column; a null connection or
		// map raises an exception.
		if ((con != null) && (htinput != null)) {
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			if (htinput.get(getColumnInfo("OBJECT_DEVICE_SET_ID")) == null) {
				throw new SQLException(" ERROR: key OBJECT_DEVICE_SET_ID not found");
			}

			return DBQueryAssistant.performInsert("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	@Override
	public int update(DBConnection con) throws SQLException {
		// Both maps are cleared, because keys go into the where clause and the set values are
		// rebuilt by setNonKeyValues.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_ObjectDeviceSetId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_DEVICE_SET_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), String.valueOf(m_ObjectDeviceSetId));

		// With key 7/3 and only m_Name set, the where clause holds SNAPSHOT_ID "7" and
		// OBJECT_DEVICE_SET_ID "3", and the value map holds only NAME, so key columns are never
		// rewritten.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Copies the two key objects from htinput into the where clause as given, without
		// converting them. htinput itself is the value map, so its key columns are also written
		// back as values.
		if ((con != null) && (htinput != null)) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if (htinput.get(getColumnInfo("OBJECT_DEVICE_SET_ID")) == null) {
				throw new SQLException(" ERROR: key OBJECT_DEVICE_SET_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), htinput.get(getColumnInfo("OBJECT_DEVICE_SET_ID")));
			}
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_ObjectDeviceSetId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_DEVICE_SET_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), String.valueOf(m_ObjectDeviceSetId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Only the two key entries of htinput shape the delete; any other entries in the map have
		// no effect.
		if ((con != null) && (htinput != null)) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if (htinput.get(getColumnInfo("OBJECT_DEVICE_SET_ID")) == null) {
				throw new SQLException(" ERROR: key OBJECT_DEVICE_SET_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), htinput.get(getColumnInfo("OBJECT_DEVICE_SET_ID")));
			}

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_ObjectDeviceSetId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key OBJECT_DEVICE_SET_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), String.valueOf(m_ObjectDeviceSetId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read; with a full key at most one is expected.
			if (DBrs.next()) {
				this.setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static counterpart that takes the key from a map and returns a new object, or null when no
	 * row matches, leaving the caller's objects untouched.
	 */
	public static ObjectDeviceSetSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con != null) && (htinput != null)) {
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			ObjectDeviceSetSnapshot el = null;
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if (htinput.get(getColumnInfo("OBJECT_DEVICE_SET_ID")) == null) {
				throw new SQLException(" ERROR: key OBJECT_DEVICE_SET_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), htinput.get(getColumnInfo("OBJECT_DEVICE_SET_ID")));
			}

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new ObjectDeviceSetSnapshot();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Performs no key checks, so the caller's where clause, even an empty one, is passed straight
	 * to performUpdate.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if ((con != null) && (htinput != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performUpdate("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes by any caller-built where clause without requiring key columns, so a broad clause
	 * removes every row it matches.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if ((con != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performDelete("T_RES_OBJECT_DEVICE_SET_SNAPSHOT", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		this.setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		this.setObjectDeviceSetId(DBrs.getInt("OBJECT_DEVICE_SET_ID"));
		this.setObjectStoragePoolId(DBrs.getInt("OBJECT_STORAGE_POOL_ID"));
		this.setObjectSiteId(DBrs.getInt("OBJECT_SITE_ID"));
		this.setName(DBrs.getString("NAME"));
		this.setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		this.setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		this.setAckStatus(DBrs.getShort("ACK_STATUS"));
		this.setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		this.setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
		this.setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
		this.setSlicestorsCount(DBrs.getShort("SLICESTORS_COUNT"));
		this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		this.setUniqueId(DBrs.getInt("UNIQUE_ID"));
	}
}
