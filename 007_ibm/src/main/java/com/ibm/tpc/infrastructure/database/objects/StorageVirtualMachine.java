package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStorageVirtualMachineTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Persistence object for the T_STORAGE_VIRTUAL_MACHINE table.
 */
public class StorageVirtualMachine extends TStorageVirtualMachineTable {
	/**
	 * <h3>This class represents the DBCursor for StorageVirtualMachine
	 * Table.</h3>
	 *
	 */
	public static class StorageVirtualMachineCursor extends DBCursor {
		// Reused and returned by getAttributes so that no new object is
		// allocated for every row.
		private StorageVirtualMachine element = new StorageVirtualMachine();
		/**
		 * Kept so that setFields receives the same connection the cursor was opened with.
		 */
		private DBConnection con;

		/**
		 * <p>
		 * Constructor of DBCursor for StorageVirtualMachine.
		 * </p>
		 *
		 * @param con - SQL connection
		 * @param htWhereClause - where parameters hashtable
		 * @param columns - columns return list
		 * @throws SQLException - SQLException
		 *
		 */
		public StorageVirtualMachineCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException {
			super("T_STORAGE_VIRTUAL_MACHINE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * <p>
		 * Get current pointed element as a new object.
		 * </p>
		 *
		 */
		public StorageVirtualMachine getObject() throws SQLException {
			// Returns null when the cursor holds no result set; otherwise each call builds a fresh
			// object that later calls leave untouched.
			StorageVirtualMachine el = null;
			if (DBrs != null) {
				el = new StorageVirtualMachine();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * <p>
		 * Get current pointed element in the reused object.
		 * </p>
		 *
		 */
		public StorageVirtualMachine getAttributes() throws SQLException {
			// The returned object is the same instance for every row and is overwritten on the
			// next call, so a caller that keeps rows must copy them or use getObject instead.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * <p>
	 * get persistence-capable iterator of StorageVirtualMachine entity
	 * </p>
	 *
	 * @param con - SQL connection
	 * @param htWhereClause - where parameters hashtable
	 * @param columns - columns return list
	 *
	 * @return persistence-capable iterator
	 *
	 * @throws SQLException - throw sql exceptions.
	 */
	public static StorageVirtualMachineCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
			throws SQLException {
		return new StorageVirtualMachineCursor(con, htWhereClause, columns);
	}

	/**
	 * <p>
	 * Basic Constructor
	 * </p>
	 */
	public StorageVirtualMachine() {
		// Resets the object through clear() so that it starts in a known state before any field is
		// set.
		clear();
	}

	/**
	 * <p>
	 * Constructors
	 * </p>
	 *
	 */
	public StorageVirtualMachine(int Id, String UpdateId,
			short ConsolidatedStatus, short PropagatedStatus, short AckStatus,
			String Name, int StorageSystemId, String StorageSystemName,
			short OsType, short Type, short Subtype, short AllowedProtocolsMask,
			String SnapshotPolicy, short VolumeType, String Ipspace) {
		// clear() runs first so that inherited state is reset before the given values are
		// assigned.
		clear();
		m_Id = Id;
		m_UpdateId = UpdateId;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
		m_Name = Name;
		m_StorageSystemId = StorageSystemId;
		m_StorageSystemName = StorageSystemName;
		m_OsType = OsType;
		m_Type = Type;
		m_Subtype = Subtype;
		m_AllowedProtocolsMask = AllowedProtocolsMask;
		m_SnapshotPolicy = SnapshotPolicy;
		m_VolumeType = VolumeType;
		m_Ipspace = Ipspace;
	}
	/**
	 * Copies every non-key field that holds a value into htColsAndValues, stringifying numbers
	 * with String.valueOf. A field still at its sentinel (Short.MIN_VALUE, Integer.MIN_VALUE or
	 * DBConstants.INVALID_STRING_VALUE) is left out, so an update never overwrites that column and
	 * an insert omits it.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// Strings are compared by reference, so only the DBConstants.INVALID_STRING_VALUE instance
		// itself marks the column as unset; any other String, even one with equal content, is
		// written.
		if (m_UpdateId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_ID"),
					m_UpdateId);
		}
		if (m_ConsolidatedStatus != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),
					String.valueOf(m_ConsolidatedStatus));
		}
		if (m_PropagatedStatus != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),
					String.valueOf(m_PropagatedStatus));
		}
		if (m_AckStatus != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ACK_STATUS"),
					String.valueOf(m_AckStatus));
		}
		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"),
					m_Name);
		}
		if (m_StorageSystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"),
					String.valueOf(m_StorageSystemId));
		}
		if (m_StorageSystemName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"),
					m_StorageSystemName);
		}
		if (m_OsType != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OS_TYPE"),
					String.valueOf(m_OsType));
		}
		if (m_Type != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TYPE"),
					String.valueOf(m_Type));
		}
		if (m_Subtype != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBTYPE"),
					String.valueOf(m_Subtype));
		}
		if (m_AllowedProtocolsMask != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ALLOWED_PROTOCOLS_MASK"),
					String.valueOf(m_AllowedProtocolsMask));
		}
		if (m_SnapshotPolicy != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_POLICY"),
					m_SnapshotPolicy);
		}
		if (m_VolumeType != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOLUME_TYPE"),
					String.valueOf(m_VolumeType));
		}
		if (m_Ipspace != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("IPSPACE"),
					m_Ipspace);
		}
	}

	/**
	 * <p>Insert new record in StorageVirtualMachine Table as per attribute's
	 * value.</p>
	 *
	 * @param con - SQL connection
	 * @return true if records successfully inserted.
	 * @throws SQLException - missing key or exception in inserting a
	 * Tuple.
	 *
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an instance field shared with update, so it is emptied first to keep
		// values from an earlier call out of this insert.
		htColsAndValues.clear();
		// Integer.MIN_VALUE is the unset marker for the key, so an object without an ID is
		// rejected before any SQL is run.
		if (m_Id == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID not found");
		}
		htColsAndValues.put(getColumnInfo("ID"),
				String.valueOf(m_Id));

		// Only fields that have been set are added, so omitted columns take the table's defaults.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_STORAGE_VIRTUAL_MACHINE",
				con, htColsAndValues);
	}

	/**
	 * <p>Insert new record in StorageVirtualMachine Table as per input
	 * values.
	 * </p>
	 *
	 * @param con	- SQL connection
	 * @param htinput - column names and their values
	 * @return true if successfully inserted
	 * @throws SQLException - exception in inserting a table
	 *
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {
		// A null connection or null input map ends in the same exception as bad input rather than
		// in a NullPointerException.
		if (con != null && htinput != null) {
			if (htinput.get(getColumnInfo("ID")) == null) {
				throw new SQLException(" ERROR: key ID not found");
			}

			// htinput is passed through as is, so every column it contains is inserted, not only
			// the key.
			return DBQueryAssistant.performInsert("T_STORAGE_VIRTUAL_MACHINE",
					con, htinput);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * <p>Update a record in StorageVirtualMachine Table as per attribute's
	 * value of conditions
	 * </p>
	 *
	 * @param con
	 * @return 1 or 0 for row updated
	 * @throws SQLException
	 *
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared so that neither columns nor conditions from an earlier call
		// leak into this update.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_Id == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID not found");
		}
		// ID goes only into the WHERE clause and is never among the columns being set, so this
		// method cannot change a row's key.
		htWhereClause.put(getColumnInfo("ID"),
				String.valueOf(m_Id));

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_STORAGE_VIRTUAL_MACHINE",
				con, htColsAndValues, htWhereClause);
	}

	/**
	 * <p>Update a record in StorageVirtualMachine Table as per input hashtable
	 * values
	 * </p>
	 *
	 * @param con
	 * @param htinput
	 * @return 1 or 0 for row updated
	 * @throws SQLException
	 *
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			// The ID from htinput becomes the WHERE condition, while htinput as a whole, ID
			// included, is also used as the column values to set.
			if (htinput.get(getColumnInfo("ID")) == null) {
				throw new SQLException(" ERROR: key ID not found");
			}
			htWhereClause.put(getColumnInfo("ID"),
					htinput.get(getColumnInfo("ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			// Returns the row count reported for the update; 0 means no row had this ID.
			return DBQueryAssistant.performUpdate("T_STORAGE_VIRTUAL_MACHINE",
					con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * <p>Delete a record from StorageVirtualMachine Table as per
	 * attribute's value of conditions
	 * </p>
	 *
	 * @param con
	 * @return 1 or 0 for row deleted
	 * @throws SQLException
	 *
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Only the ID from this object decides which row is deleted; the other fields play no
		// part.
		htWhereClause.clear();

		if (m_Id == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID not found");
		}
		htWhereClause.put(getColumnInfo("ID"),
				String.valueOf(m_Id));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_STORAGE_VIRTUAL_MACHINE",
				con, htWhereClause);
	}

	/**
	 * <p>Delete a record from StorageVirtualMachine Table as per input
	 * hash table conditions
	 * </p>
	 *
	 * @param con
	 * @param htinput
	 * @return 1 or 0 for row deleted
	 * @throws SQLException
	 *
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("ID")) == null) {
				throw new SQLException(" ERROR: key ID not found");
			}
			// Only the ID entry of htinput is used as the delete condition; any other entries are
			// ignored.
			htWhereClause.put(getColumnInfo("ID"),
					htinput.get(getColumnInfo("ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_STORAGE_VIRTUAL_MACHINE",
					con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * <p>Select a record from StorageVirtualMachine Table as per
	 * attribute's value of conditions.
	 * </p>
	 *
	 * @param con
	 * @return true if record found
	 * @throws SQLException
	 *
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_Id == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID not found");
		}
		htWhereClause.put(getColumnInfo("ID"),
				String.valueOf(m_Id));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// Retrieves every column for the row matching the ID; if a row is found, all fields of
			// this object are overwritten.
			DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_VIRTUAL_MACHINE", con,
					htWhereClause, null);
			// Only the first row is read; with ID as the key, at most one is expected.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed in finally so it is released on both the found and not-found
			// paths and when setFields throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * <p>Select a record from StorageVirtualMachine Table as per input
	 * hash table conditions.
	 * </p>
	 *
	 * @param con
	 * @param htinput
	 * @return StorageVirtualMachine, or null if no record found
	 * @throws SQLException
	 *
	 */
	public static StorageVirtualMachine retrieve(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {
		if (con != null && htinput != null) {
			// A local map is used here because a static method has no instance htWhereClause to
			// reuse.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			StorageVirtualMachine el = null;
			if (htinput.get(getColumnInfo("ID")) == null) {
				throw new SQLException(" ERROR: key ID not found");
			}
			htWhereClause.put(getColumnInfo("ID"),
					htinput.get(getColumnInfo("ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_VIRTUAL_MACHINE", con,
						htWhereClause, null);
				if (DBrs.next()) {
					el = new StorageVirtualMachine();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			// Returns null when no row matches the given ID.
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * <p>Update records in StorageVirtualMachine Table as per input
	 * hash table conditions
	 * </p>
	 *
	 * @param con            - connection instance
	 * @param htinput        - column names and their new values
	 * @param htWhereClause  - where clause to update
	 * @return number of rows updated
	 * @throws SQLException
	 *
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		// Passes both maps through unchanged with no key check, so the rows affected depend
		// entirely on what htWhereClause contains.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_STORAGE_VIRTUAL_MACHINE",
					con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * <p>Delete records from StorageVirtualMachine Table as per input
	 * hash table conditions
	 * </p>
	 *
	 * @param con - connection instance
	 * @param htWhereClause - where clause to delete
	 * @return number of rows deleted
	 * @throws SQLException
	 *
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
			throws SQLException {
		// Unlike delete(con, htinput), the conditions are not limited to ID, so any number of rows
		// may be removed.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_STORAGE_VIRTUAL_MACHINE",
					con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}


	/**
	 * <p>
	 * Set the value for StorageVirtualMachine record from a result set to
	 * result bean(StorageVirtualMachine)
	 * </p>
	 *
	 *
	 * @param con
	 * @param DBrs
	 * @throws SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Each column is copied into its field through the setter; every column read here must be
		// present in the result set, so a cursor built with a reduced column list has to include
		// all of them.
		this.setId(DBrs.getInt("ID"));
		this.setUpdateId(DBrs.getString("UPDATE_ID"));
		this.setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		this.setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		this.setAckStatus(DBrs.getShort("ACK_STATUS"));
		this.setName(DBrs.getString("NAME"));
		this.setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
		this.setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
		this.setOsType(DBrs.getShort("OS_TYPE"));
		this.setType(DBrs.getShort("TYPE"));
		this.setSubtype(DBrs.getShort("SUBTYPE"));
		this.setAllowedProtocolsMask(DBrs.getShort("ALLOWED_PROTOCOLS_MASK"));
		this.setSnapshotPolicy(DBrs.getString("SNAPSHOT_POLICY"));
		this.setVolumeType(DBrs.getShort("VOLUME_TYPE"));
		this.setIpspace(DBrs.getString("IPSPACE"));
	}


}
