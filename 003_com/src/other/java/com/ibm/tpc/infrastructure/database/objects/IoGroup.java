/*
 * Maps one row of the T_RES_IO_GROUP table to an object and moves it to and from the database
 * through DBQueryAssistant. Rows are keyed by GROUP_ID together with SUBSYSTEM_ID. Instance
 * methods take those keys from the member fields, while the Hashtable overloads and static methods
 * take column-to-value pairs the caller builds with getColumnInfo. Reads fill an object through
 * setFields, either from a cursor over many rows or from a single keyed retrieve. Writes rebuild
 * the inherited htColsAndValues and htWhereClause tables on each call and skip any field still
 * holding its sentinel: MIN_VALUE for int and long, -32768 for short, INVALID_STRING_VALUE for
 * strings.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents a row in the T_RES_IO_GROUP table of the database.
 */
public class IoGroup extends TResIoGroupTable {
	/**
	 * Wraps a DBCursor over T_RES_IO_GROUP, filtered by a where-clause table and a column list,
	 * and turns the current row into an IoGroup.
	 */
	public static class IoGroupCursor extends DBCursor {
		/**
		 * Single instance reused by getAttributes, so every call overwrites its fields with the
		 * current row.
		 */
		private IoGroup element = new IoGroup();

		/**
		 * Kept so setFields can be given the connection the cursor was opened on.
		 */
		private DBConnection con;

		public IoGroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_IO_GROUP", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a fresh IoGroup on each call, so a result stays unchanged after the cursor
		 * moves. Returns null when the inherited DBrs result set is null.
		 */
		public IoGroup getObject() throws SQLException {
			IoGroup el = null;
			if (DBrs != null) {
				el = new IoGroup();
				el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Allocates nothing, unlike getObject, but returns the shared element, so a caller holding
		 * it across rows sees it change on the next call.
		 */
		public IoGroup getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			} else
				return null;
		}

	}

	/**
	 * Only builds the cursor; the where-clause and column vector go unchanged to DBCursor.
	 */
	public static IoGroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new IoGroupCursor(con, htWhereClause, columns);
	}

	/**
	 * Runs the inherited clear() so a new object starts from that reset state before setters or
	 * retrieve fill it.
	 */
	public IoGroup() {
		clear();
	}

	/**
	 * Assigns all sixteen columns, both keys included, after clear(), so the object can go
	 * straight to insert or update without further setters.
	 */
	public IoGroup(int IoGroupId, String GroupId, String Name, int SubsystemId, long MirroringTotalMemory, long MirroringFreeMemory, long FlashCopyTotalMemory, long FlashCopyFreeMemory, long RemoteCopyTotalMemory, long RemoteCopyFreeMemory, long RaidTotalMemory, long RaidFreeMemory, String Maintenance, short IsCompressionActive, short HostCount, short IsCompressionSupported ) {
		clear();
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
		m_IsCompressionActive = IsCompressionActive;
		m_HostCount = HostCount;
		m_IsCompressionSupported = IsCompressionSupported;
	}

	/**
	 * set the value for all the non-key attributes to the helper hashtable
	 * called by the insert and update methods
	 */
	private void setNonKeyValues(java.util.Hashtable htColsAndValues) {
		// Each column is added only when its field differs from its sentinel. For example, with
		// m_HostCount 4 and m_Name never set, the table gets HOST_COUNT -> "4" and no NAME entry,
		// so NAME is left out of the write. Numbers are stored as their String.valueOf text.
		// IO_GROUP_ID is added here too, while GROUP_ID and SUBSYSTEM_ID are left to the callers.
		if ( m_IoGroupId != Integer.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
		}
		if ( m_Name != DBConstants.INVALID_STRING_VALUE ) {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}
		if ( m_MirroringTotalMemory != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("MIRRORING_TOTAL_MEMORY"), String.valueOf(m_MirroringTotalMemory));
		}
		if ( m_MirroringFreeMemory != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("MIRRORING_FREE_MEMORY"), String.valueOf(m_MirroringFreeMemory));
		}
		if ( m_FlashCopyTotalMemory != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("FLASH_COPY_TOTAL_MEMORY"), String.valueOf(m_FlashCopyTotalMemory));
		}
		if ( m_FlashCopyFreeMemory != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("FLASH_COPY_FREE_MEMORY"), String.valueOf(m_FlashCopyFreeMemory));
		}
		if ( m_RemoteCopyTotalMemory != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("REMOTE_COPY_TOTAL_MEMORY"), String.valueOf(m_RemoteCopyTotalMemory));
		}
		if ( m_RemoteCopyFreeMemory != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("REMOTE_COPY_FREE_MEMORY"), String.valueOf(m_RemoteCopyFreeMemory));
		}
		if ( m_RaidTotalMemory != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("RAID_TOTAL_MEMORY"), String.valueOf(m_RaidTotalMemory));
		}
		if ( m_RaidFreeMemory != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("RAID_FREE_MEMORY"), String.valueOf(m_RaidFreeMemory));
		}
		if ( m_Maintenance != DBConstants.INVALID_STRING_VALUE ) {
			htColsAndValues.put(getColumnInfo("MAINTENANCE"), m_Maintenance);
		}
		// -32768 is Short.MIN_VALUE, the unset marker for the short fields.
		if ( m_IsCompressionActive != -32768 ) {
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive));
		}
		if ( m_HostCount != -32768 ) {
			htColsAndValues.put(getColumnInfo("HOST_COUNT"), String.valueOf(m_HostCount));
		}
		if ( m_IsCompressionSupported != -32768 ) {
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_SUPPORTED"), String.valueOf(m_IsCompressionSupported));
		}
	}

	/**
	 * inserts a record in the T_RES_IO_GROUP table.
	 *
	 * The following members need to be set before invoking this method:
	 *	 m_GroupId
	 *	 m_SubsystemId
	 *
	 * @return	 true, if the operation was successful.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an inherited table reused by every write, so entries left from an
		// earlier insert or update are removed first.
		htColsAndValues.clear();

		// A missing key stops the insert before any database call. Both key fields must have been
		// set by the full constructor, a setter, or an earlier load through setFields.
		if ( m_GroupId == DBConstants.INVALID_STRING_VALUE ) {
			throw new java.sql.SQLException("ERROR: key GROUP_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}

		if ( m_SubsystemId == Integer.MIN_VALUE ) {
			throw new java.sql.SQLException("ERROR: key SUBSYSTEM_ID not found");
		} else {
			// For example, an m_SubsystemId of 12 becomes "12", the same string form used for the
			// other numeric columns.
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		// Adds the non-key columns after the keys; neither key is among them, so no key entry is
		// overwritten.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_IO_GROUP", con, htColsAndValues);
	}

	/**
	 * similar to insert(), but uses the "hashtable with column names and values" supplied by the user.
	 * the keys GROUP_ID and SUBSYSTEM_ID must be present in the hashtable
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// Unlike insert(con), this ignores the member fields. It only checks that both keys are
		// present, and every other entry goes unchanged to performInsert.
		if ( con == null || htinput == null )
			throw new java.sql.SQLException("ERROR invalid input");
		if ( htinput.get(getColumnInfo("GROUP_ID")) == null )
			throw new java.sql.SQLException(" ERROR: key GROUP_ID not found");
		if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		return DBQueryAssistant.performInsert("T_RES_IO_GROUP", con, htinput);
	}

	/**
	 * Updates the current row in the table. The key values are set using the methods associated with the members.
	 *
	 * The following keys need to be set before invoking this method:
	 *	 m_GroupId
	 *	 m_SubsystemId
	 *
	 * @return	 # of updated rows.
	 */
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are cleared because update fills the where-clause from the keys and
		// the values from the non-key fields.
		htColsAndValues.clear();
		htWhereClause.clear();

		if ( m_GroupId == DBConstants.INVALID_STRING_VALUE ) {
			throw new java.sql.SQLException("ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}

		if ( m_SubsystemId == Integer.MIN_VALUE ) {
			throw new java.sql.SQLException("ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		// Key columns are absent from the value set, so the row's keys stay as they are. Non-key
		// fields that are still unset are left out and not sent.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_IO_GROUP", con, htColsAndValues, htWhereClause);
	}

	/**
	 * updates the table row-data based in input hashtable.
	 * the input table must have an entry for each required primary key
	 * and any input value
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// Uses this instance's htWhereClause but none of its member fields.
		if ( con == null || htinput == null )
			throw new java.sql.SQLException("ERROR invalid input");
		htWhereClause.clear();

		// Key values are copied from htinput into the where-clause as given, with no conversion.
		if ( htinput.get(getColumnInfo("GROUP_ID")) == null )
			throw new java.sql.SQLException(" ERROR: key GROUP_ID not found");
		else
			htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));

		if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException ("Method does not work as no primary keys are specified for this table");
		// htinput itself, keys included, is passed as the column values, so every entry in it is
		// sent with the update.
		return DBQueryAssistant.performUpdate("T_RES_IO_GROUP", con, htinput, htWhereClause);
	}

	/** 
	 * Deletes rows of the table based on the ones already set by the methods associated with the members.
	 *
	 * The following keys need to be set before invoking this method:
	 *	 m_GroupId
	 *	 m_SubsystemId
	 *
	 * @return	 # of deleted rows.
	 */
	public int delete(DBConnection con) throws SQLException {
		// Only the where-clause is built, since delete needs no values table.
		htWhereClause.clear();

		if ( m_GroupId == DBConstants.INVALID_STRING_VALUE ) {
			throw new java.sql.SQLException("ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}

		if ( m_SubsystemId == Integer.MIN_VALUE ) {
			throw new java.sql.SQLException("ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException ("Method does not work as no primary keys are specified for this table");
		// Removes the rows that match both GROUP_ID and SUBSYSTEM_ID.
		return DBQueryAssistant.performDelete("T_RES_IO_GROUP", con, htWhereClause);
	}

	/**
	 * Works like delete(con), but the keys come from htinput; any non-key entries in htinput are
	 * ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ( con == null || htinput == null )
			throw new java.sql.SQLException("ERROR invalid input");
		htWhereClause.clear();

		if ( htinput.get(getColumnInfo("GROUP_ID")) == null )
			throw new java.sql.SQLException(" ERROR: key GROUP_ID not found");
		else
			htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));

		if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_IO_GROUP", con, htWhereClause);
	}

	/** 
	 * Retrieves a record from the db based on the input data.
	 * returns true if a record is found, else returns false
	 *
	 * The following keys need to be set before invoking this method:
	 *	 m_GroupId
	 *	 m_SubsystemId
	 *
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		// Stays false when no row matches, and the member fields then keep their previous values.
		boolean res = false;
		htWhereClause.clear();

		if ( m_GroupId == DBConstants.INVALID_STRING_VALUE ) {
			throw new java.sql.SQLException("ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
		}

		if ( m_SubsystemId == Integer.MIN_VALUE ) {
			throw new java.sql.SQLException("ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException ("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IO_GROUP", con, htWhereClause, null);
			// Only the first row is read; with both key columns fixed, a single row is expected.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			// Closing the statement in finally releases it even when next or setFields throws. The
			// null check covers performRetrieve throwing before DBrs is assigned.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * similar to retrieve(), but uses the "hashtable with column names and values" supplied by the user and returns a record if found, else null
	 */
	public static IoGroup retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		// Static, so it builds a local where-clause and touches no instance's shared tables.
		if ( con == null || htinput == null )
			throw new java.sql.SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		IoGroup el = null;

		if ( htinput.get( getColumnInfo("GROUP_ID")) == null ) {
			throw new java.sql.SQLException(" ERROR: key GROUP_ID not found");
		} else {
			htWhereClause.put( getColumnInfo("GROUP_ID"), htinput.get( getColumnInfo("GROUP_ID")));
		}
		if ( htinput.get( getColumnInfo("SUBSYSTEM_ID")) == null ) {
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		} else {
			htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), htinput.get( getColumnInfo("SUBSYSTEM_ID")));
		}

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException ("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IO_GROUP", con, htWhereClause, null);
			if (DBrs.next()) {
				// An object is created only on a match; otherwise the method returns null.
				el = new IoGroup();
				el.setFields(con,DBrs);
			}
		}
		finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * No key check is made: the caller's where-clause alone selects the rows to change, and
	 * htinput supplies the values.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if ( con == null || htinput == null || htWhereClause == null )
			throw new java.sql.SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_IO_GROUP", con, htinput, htWhereClause);
	}

	/**
	 * As with the static update, the rows are chosen only by the caller's table, and no key
	 * presence is checked.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if ( con == null || htWhereClause == null )
			throw new java.sql.SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_IO_GROUP", con, htWhereClause);
	}

	/**
	 * Reads every column by name from the current row and stores it through its setter. Both
	 * cursor methods and both retrieve forms use this, so a new column must be added here to be
	 * loaded.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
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
		setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		setHostCount(DBrs.getShort("HOST_COUNT"));
		setIsCompressionSupported(DBrs.getShort("IS_COMPRESSION_SUPPORTED"));
	}

} // end of class
