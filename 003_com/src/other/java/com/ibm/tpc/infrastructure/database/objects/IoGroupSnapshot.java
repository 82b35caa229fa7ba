/*
 * Maps rows of the T_RES_IO_GROUP_SNAPSHOT table to objects and back, with GROUP_ID, SUBSYSTEM_ID
 * and SNAPSHOT_ID as the key columns. Instance methods build their column and where maps from the
 * object's fields, treating each type's MIN_VALUE, or DBConstants.INVALID_STRING_VALUE, as a
 * column with no value. The keyed overloads that take a Hashtable instead use the caller's
 * column-to-value map and check only that the three keys are present. Each insert, update, delete
 * and retrieve ends in a DBQueryAssistant call, and rows read back are copied into fields by
 * setFields. The nested cursor walks a query's result rows and hands each one out as an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds one row's values in the m_ fields inherited from the table class. The work maps
 * htColsAndValues and htWhereClause are also inherited instance state, cleared and refilled by the
 * instance methods, so calls on one object share and overwrite those maps.
 */
public class IoGroupSnapshot extends TResIoGroupSnapshotTable {

	/**
	 * Opens a cursor over the table rows matching htWhereClause, reading the given columns; all
	 * three arguments go straight to the cursor constructor.
	 */
	public static IoGroupSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new IoGroupSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	 * @see com.ibm.tpc.infrastructure.database.DBCursor class
	 * 
	 * This class caches an object instance and could be useful if you iterate through a list of objects returned by a query. 
	 * the getObject method will return an object that will hold all the returned object's attributes 
	 * the getAttributes method will refresh the object instance
	 */
	public static class IoGroupSnapshotCursor extends DBCursor {
		/**
		 * Reused by getAttributes for every row, so each call overwrites the object returned by
		 * the previous one.
		 */
		private IoGroupSnapshot element = new IoGroupSnapshot();
		/**
		 * Kept so that setFields, which takes the connection along with the row, can be called for
		 * each row.
		 */
		private DBConnection con;

		public IoGroupSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object from the cursor's current row, so results stay valid after the
		 * cursor moves on; returns null when the inherited result set DBrs is null.
		 */
		public IoGroupSnapshot getObject() throws SQLException {
			IoGroupSnapshot el = null;
			if (DBrs != null) {
				el = new IoGroupSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refreshes the single cached element from the current row and returns it, which avoids
		 * one allocation per row, but a caller that keeps the result sees it change on the next
		 * call. Returns null when DBrs is null.
		 */
		public IoGroupSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * Default constructor
	 */
	public IoGroupSnapshot() {
		clear();

	}

	/**
	 * Constructor - maps the parameters to their corresponding fields in the table.
	 */
	public IoGroupSnapshot(int SnapshotId, int IoGroupId, String GroupId, String Name, int SubsystemId, long MirroringTotalMemory, long MirroringFreeMemory, long FlashCopyTotalMemory, long FlashCopyFreeMemory, long RemoteCopyTotalMemory, long RemoteCopyFreeMemory, long RaidTotalMemory, long RaidFreeMemory, String Maintenance, int SnapshotToId, short IsCompressionActive, short HostCount, short IsCompressionSupported) {
		// clear() runs first and then every field is assigned from the parameters, so passing a
		// marker such as Integer.MIN_VALUE for SnapshotId leaves that column unset, and a later
		// insert, update, delete or retrieve then throws for that key.
		clear();
		m_SnapshotId = SnapshotId;
		m_IoGroupId = IoGroupId;
		m_GroupId = GroupId;
		m_Name = Name;
		m_SubsystemId = SubsystemId;
		m_MirroringTotalMemory = MirroringTotalMemory;
		m_MirroringFreeMemory = MirroringFreeMemory;
		m_FlashCopyTotalMemory = FlashCopyTotalMemory;
		m_FlashCopyFreeMemory = FlashCopyFreeMemory;
		m_RemoteCopyTotalMemory = RemoteCopyTotalMemory;
		m_RemoteCopyFreeMemory = RemoteCopyFreeMemory;
		m_RaidTotalMemory = RaidTotalMemory;
		m_RaidFreeMemory = RaidFreeMemory;
		m_Maintenance = Maintenance;
		m_SnapshotToId = SnapshotToId;
		m_IsCompressionActive = IsCompressionActive;
		m_HostCount = HostCount;
		m_IsCompressionSupported = IsCompressionSupported;

	}

	/*******************************************************************************
	 * Puts every non-key column that holds a valid value into htColsAndValues.
	 * 
	 *******************************************************************************/
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Each column goes in only when its field differs from the unset marker of its type, and
		// numbers are stored as decimal strings: m_RaidTotalMemory of 4096 becomes "4096" under
		// RAID_TOTAL_MEMORY, while Long.MIN_VALUE leaves that column out of the map. The three key
		// columns are not handled here; each caller adds them to the map it needs.
		if (m_IoGroupId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
		}
		// String columns are put into the map as they are, with no conversion.
		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}
		if (m_MirroringTotalMemory != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIRRORING_TOTAL_MEMORY"), String.valueOf(m_MirroringTotalMemory));
		}
		if (m_MirroringFreeMemory != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIRRORING_FREE_MEMORY"), String.valueOf(m_MirroringFreeMemory));
		}
		if (m_FlashCopyTotalMemory != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FLASH_COPY_TOTAL_MEMORY"), String.valueOf(m_FlashCopyTotalMemory));
		}
		if (m_FlashCopyFreeMemory != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FLASH_COPY_FREE_MEMORY"), String.valueOf(m_FlashCopyFreeMemory));
		}
		if (m_RemoteCopyTotalMemory != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REMOTE_COPY_TOTAL_MEMORY"), String.valueOf(m_RemoteCopyTotalMemory));
		}
		if (m_RemoteCopyFreeMemory != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REMOTE_COPY_FREE_MEMORY"), String.valueOf(m_RemoteCopyFreeMemory));
		}
		if (m_RaidTotalMemory != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RAID_TOTAL_MEMORY"), String.valueOf(m_RaidTotalMemory));
		}
		if (m_RaidFreeMemory != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RAID_FREE_MEMORY"), String.valueOf(m_RaidFreeMemory));
		}
		if (m_Maintenance != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("MAINTENANCE"), m_Maintenance);
		}
		if (m_SnapshotToId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}
		// The short columns follow the same rule, with Short.MIN_VALUE meaning no value.
		if (m_IsCompressionActive != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive));
		}
		if (m_HostCount != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HOST_COUNT"), String.valueOf(m_HostCount));
		}
		if (m_IsCompressionSupported != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_SUPPORTED"), String.valueOf(m_IsCompressionSupported));
		}
	}



	/*******************************************************************************
	 * @param con
	 * @return boolean
	 * @throws SQLException
	 * 
	 *******************************************************************************/
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// Only htColsAndValues is rebuilt, because an insert needs no where clause; clearing it
		// first drops columns left over from an earlier call on this object.
		htColsAndValues.clear();
		// Keys are checked in the order GROUP_ID, SUBSYSTEM_ID, SNAPSHOT_ID. The first unset one
		// throws before anything reaches the database, leaving the map partly filled.
		if (m_GroupId == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key GROUP_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}
		if (m_SubsystemId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		// Non-key columns are added after the keys. With SnapshotId 7, SubsystemId 3, a group id
		// and only Name set, the insert carries SNAPSHOT_ID "7", SUBSYSTEM_ID "3", GROUP_ID and
		// NAME.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_IO_GROUP_SNAPSHOT", con, htColsAndValues);
	}

	/*******************************************************************************
	 * @param con
	 * @param htinput - table column name as key, value as value
	 * @return boolean
	 * @throws SQLException
	 * 
	 *******************************************************************************/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// The caller's map is passed to the insert as it is. Only the presence of the three key
		// columns is checked, so the other columns and the form of their values are up to the
		// caller. Lookups use getColumnInfo results as keys, so htinput must be keyed the same
		// way.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("GROUP_ID")) == null) {
			throw new SQLException(" ERROR: key GROUP_ID not found");
		}
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		return DBQueryAssistant.performInsert("T_RES_IO_GROUP_SNAPSHOT", con, htinput);
	}

	/*******************************************************************************
	 * @param con
	 * @return update count
	 * @throws SQLException
	 * 
	 *******************************************************************************/
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both work maps are cleared. The keys go only into htWhereClause, so the SET list from
		// setNonKeyValues never rewrites a key column, and unset non-key fields leave their
		// columns unchanged.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_GroupId == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}
		if (m_SubsystemId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_IO_GROUP_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/*******************************************************************************
	 * @param con
	 * @param htinput - table column name as key, value as value
	 * @return update count
	 * @throws SQLException
	 * 
	 *******************************************************************************/
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// htinput serves as the whole SET list, key columns included, while its three key values
		// are also copied into the where clause, so each key column is set to the value it is
		// matched on.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// Only htWhereClause is reset here; htColsAndValues is not used by this overload.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("GROUP_ID")) == null) {
			throw new SQLException(" ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));
		}
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		}
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_IO_GROUP_SNAPSHOT", con, htinput, htWhereClause);
	}

	/*******************************************************************************
	 * @param con
	 * @return delete count
	 * @throws SQLException
	 * 
	 *******************************************************************************/
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Only a where clause is needed. All three keys must be set, so only rows matching the
		// full key are deleted.
		htWhereClause.clear();
		if (m_GroupId == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}
		if (m_SubsystemId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause);
	}

	/*******************************************************************************
	 * @param con
	 * @param htinput - table column name as key, value as value
	 * @return delete count
	 * @throws SQLException
	 * 
	 *******************************************************************************/
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// Only the three key entries of htinput are used; any other columns in it have no effect
		// on the delete.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("GROUP_ID")) == null) {
			throw new SQLException(" ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));
		}
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		}
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause);
	}

	/*******************************************************************************
	 * @param con
	 * @return true if object exists else false
	 * @throws SQLException
	 * 
	 *******************************************************************************/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Fills the where clause from the key fields in the same way as update and delete, then
		// reads the matching row back into this object.
		htWhereClause.clear();
		if (m_GroupId == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}
		if (m_SubsystemId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		boolean res = false;
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is read. With no match the fields stay as they were and
			// false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed in finally even when setFields throws. If performRetrieve
			// itself throws, DBrs is still null and nothing is closed.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/*******************************************************************************
	 * @param con
	 * @param htinput - table column name as key, value as value
	 * @return the matching object, or null if none exists
	 * @throws SQLException
	 * 
	 *******************************************************************************/
	public static IoGroupSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		// Being static, this builds its own local where map instead of using the inherited
		// htWhereClause, and returns a new object, or null when no row matches.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		IoGroupSnapshot el = null;
		if (htinput.get(getColumnInfo("GROUP_ID")) == null) {
			throw new SQLException(" ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));
		}
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		}
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is turned into an object.
			if (DBrs.next()) {
				el = new IoGroupSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Passes the caller's SET and where maps through with only null checks and no key checks, so
	 * which rows change depends entirely on the caller's where map.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_IO_GROUP_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * Like the static update, this passes the caller's where map through with only null checks, so
	 * rows can be removed by any set of columns, not only by the full key.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_RES_IO_GROUP_SNAPSHOT", con, htWhereClause);
	}

	/*******************************************************************************
	 * Copies the current row of DBrs into this object's fields.
	 * 
	 *******************************************************************************/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Reads each column of the current row by name, in the same order as the constructor's
		// parameters, and stores it through the setters. Both retrieve methods and the cursor's
		// getObject and getAttributes rely on this to fill an object, so a column added to the
		// table needs a line here as well as a check in setNonKeyValues.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setIoGroupId(DBrs.getInt("IO_GROUP_ID"));
		setGroupId(DBrs.getString("GROUP_ID"));
		setName(DBrs.getString("NAME"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setMirroringTotalMemory(DBrs.getLong("MIRRORING_TOTAL_MEMORY"));
		setMirroringFreeMemory(DBrs.getLong("MIRRORING_FREE_MEMORY"));
		setFlashCopyTotalMemory(DBrs.getLong("FLASH_COPY_TOTAL_MEMORY"));
		setFlashCopyFreeMemory(DBrs.getLong("FLASH_COPY_FREE_MEMORY"));
		setRemoteCopyTotalMemory(DBrs.getLong("REMOTE_COPY_TOTAL_MEMORY"));
		setRemoteCopyFreeMemory(DBrs.getLong("REMOTE_COPY_FREE_MEMORY"));
		setRaidTotalMemory(DBrs.getLong("RAID_TOTAL_MEMORY"));
		setRaidFreeMemory(DBrs.getLong("RAID_FREE_MEMORY"));
		setMaintenance(DBrs.getString("MAINTENANCE"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		setHostCount(DBrs.getShort("HOST_COUNT"));
		setIsCompressionSupported(DBrs.getShort("IS_COMPRESSION_SUPPORTED"));

	}
}
