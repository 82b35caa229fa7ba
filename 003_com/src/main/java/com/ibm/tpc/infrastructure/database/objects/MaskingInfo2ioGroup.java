/*
 * Maps rows of the T_RES_MASKING_INFO2IO_GROUP table, keyed on IO_GROUP_ID, MASKING_INFO_ID and
 * SUBSYSTEM_ID, to objects that also carry UPDATE_TIMESTAMP. Instance methods build their column
 * maps from the inherited m_ fields and reuse the inherited htColsAndValues and htWhereClause
 * tables, clearing them first. The Hashtable overloads and static methods take caller-built maps
 * instead and pass them to DBQueryAssistant. Reads funnel through setFields, which both the
 * retrieve methods and the nested cursor use to fill an object from the current result row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfo2ioGroupTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class MaskingInfo2ioGroup extends TResMaskingInfo2ioGroupTable {
	/**
	 * Cursor over the table's rows for a caller-supplied where clause and column list; each
	 * accessor reads whatever row the inherited DBrs currently points at.
	 */
	public static class MaskingInfo2ioGroupCursor extends DBCursor {
		/**
		 * Reused holder for getAttributes, so every call to that method returns this same
		 * instance.
		 */
		private MaskingInfo2ioGroup element = new MaskingInfo2ioGroup();
		private DBConnection con;

		public MaskingInfo2ioGroupCursor(DBConnection con,
				Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_MASKING_INFO2IO_GROUP", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object per call, so results kept from earlier rows stay unchanged;
		 * returns null when there is no result set.
		 */
		public MaskingInfo2ioGroup getObject() throws SQLException {
			MaskingInfo2ioGroup el = null;
			if (DBrs != null) {
				el = new MaskingInfo2ioGroup();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Overwrites the shared element in place, which avoids an allocation per row but means a
		 * reference kept from an earlier call now shows the latest row.
		 */
		public MaskingInfo2ioGroup getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	// DBCursor object for going row by row
	public static MaskingInfo2ioGroupCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return (new MaskingInfo2ioGroupCursor(con, htWhereClause, columns));
	}

	// Default Constructor
	public MaskingInfo2ioGroup() {
		// An object built this way holds no keys until they are set or loaded, so key-based
		// methods need those fields assigned first.
		clear();
	}

	// Convenience Constructor
	public MaskingInfo2ioGroup(int IoGroupId, int MaskingInfoId,
			int SubsystemId, Timestamp UpdateTimestamp) {
		// Runs before the assignments, so the four passed values are what the object ends up with.
		clear();
		m_IoGroupId = IoGroupId;
		m_MaskingInfoId = MaskingInfoId;
		m_SubsystemId = SubsystemId;
		m_UpdateTimestamp = UpdateTimestamp;

	}

	/**
	 * Only UPDATE_TIMESTAMP is a non-key column; it is added only when it differs from
	 * DBConstants.INVALID_TIMESTAMP_VALUE, so an unset timestamp is left out of the insert or
	 * update.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
					m_UpdateTimestamp);
		}
	}

	// Method to insert data
	public boolean insert(DBConnection con) throws SQLException {
		// Cleared because the map is an inherited field shared with other calls; stale entries
		// would otherwise leak into this insert.
		htColsAndValues.clear();

		// Integer.MIN_VALUE marks an unset key; each of the three keys must be set or the insert
		// is refused before any database call. Values are stored as strings, e.g. 5 becomes "5".
		if (m_IoGroupId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String
					.valueOf(m_IoGroupId));
		} else {
			throw new SQLException("ERROR: key IO_GROUP_ID not found");
		}

		if (m_MaskingInfoId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MASKING_INFO_ID"), String
					.valueOf(m_MaskingInfoId));
		} else {
			throw new SQLException("ERROR: key MASKING_INFO_ID not found");
		}

		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String
					.valueOf(m_SubsystemId));
		} else {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_MASKING_INFO2IO_GROUP", con, htColsAndValues);
	}

	// Method with parameters filled in by the caller
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		// Checks that the three key columns are present, using the same getColumnInfo keys the
		// caller must have used, then inserts the caller's map unchanged.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		else {
			if (htinput.get(getColumnInfo("IO_GROUP_ID")) != null) {
			} else {
				throw new SQLException(" ERROR: key IO_GROUP_ID not found");
			}
			if (htinput.get(getColumnInfo("MASKING_INFO_ID")) != null) {
			} else {
				throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			}
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) != null) {
			} else {
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			}

			return DBQueryAssistant.performInsert("T_RES_MASKING_INFO2IO_GROUP", con, htinput);
		}

	} // End of insert method by overload

	// Method to update data

	public int update(DBConnection con) throws SQLException {
		// Both shared maps are reset: key columns go into the where clause and only the timestamp
		// goes into the set list.
		htColsAndValues.clear();
		htWhereClause.clear();
		int result = 0;

		// Example: keys 5, 7 and 2 give a where clause of IO_GROUP_ID="5", MASKING_INFO_ID="7",
		// SUBSYSTEM_ID="2", so at most the single row with that key is targeted.
		if (m_IoGroupId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("IO_GROUP_ID"), String
					.valueOf(m_IoGroupId));
		} else {
			throw new SQLException("ERROR: key IO_GROUP_ID not found");
		}

		if (m_MaskingInfoId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String
					.valueOf(m_MaskingInfoId));
		} else {
			throw new SQLException("ERROR: key MASKING_INFO_ID not found");
		}

		if (m_SubsystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String
					.valueOf(m_SubsystemId));
		} else {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}

		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() != 0) {
			result = DBQueryAssistant.performUpdate("T_RES_MASKING_INFO2IO_GROUP", con,
					htColsAndValues, htWhereClause);
		} else {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return result;
	}

	// Method with parameters filled in by the caller
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		int result = 0;

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		else {
			// Copies the three keys from the input into the where clause; the whole input map,
			// keys included, is then used as the set list.
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("IO_GROUP_ID")) != null) {
				htWhereClause.put(getColumnInfo("IO_GROUP_ID"), htinput
						.get(getColumnInfo("IO_GROUP_ID")));
			} else {
				throw new SQLException(" ERROR: key IO_GROUP_ID not found");
			}
			if (htinput.get(getColumnInfo("MASKING_INFO_ID")) != null) {
				htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput
						.get(getColumnInfo("MASKING_INFO_ID")));
			} else {
				throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			}
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) != null) {
				htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput
						.get(getColumnInfo("SUBSYSTEM_ID")));
			} else {
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			}

			if (htWhereClause.size() != 0) {
				result = DBQueryAssistant.performUpdate("T_RES_MASKING_INFO2IO_GROUP", con,
						htinput, htWhereClause);
			} else {
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			}
		}
		return result;
	}

	// Method to delete record - which exactly matches this object based on
	// Primary Keys
	public int delete(DBConnection con) throws SQLException {
		// Targets exactly the row whose three keys match this object; any unset key throws before
		// the delete runs.
		htWhereClause.clear();
		int result = 0;

		if (m_IoGroupId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("IO_GROUP_ID"), String
					.valueOf(m_IoGroupId));
		} else {
			throw new SQLException("ERROR: key IO_GROUP_ID not found");
		}

		if (m_MaskingInfoId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String
					.valueOf(m_MaskingInfoId));
		} else {
			throw new SQLException("ERROR: key MASKING_INFO_ID not found");
		}

		if (m_SubsystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String
					.valueOf(m_SubsystemId));
		} else {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}

		if (htWhereClause.size() != 0) {
			result = DBQueryAssistant.performDelete("T_RES_MASKING_INFO2IO_GROUP", con,
					htWhereClause);
		} else {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return result;
	}

	// Method with parameters filled in by the caller
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// Same as delete(con) but takes the key values from the caller's map, keeping them in
		// whatever form the caller stored them.
		int result = 0;
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		else {
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("IO_GROUP_ID")) != null) {
				htWhereClause.put(getColumnInfo("IO_GROUP_ID"), htinput
						.get(getColumnInfo("IO_GROUP_ID")));
			} else {
				throw new SQLException(" ERROR: key IO_GROUP_ID not found");
			}
			if (htinput.get(getColumnInfo("MASKING_INFO_ID")) != null) {
				htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput
						.get(getColumnInfo("MASKING_INFO_ID")));
			} else {
				throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			}
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) != null) {
				htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput
						.get(getColumnInfo("SUBSYSTEM_ID")));
			} else {
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			}

			if (htWhereClause.size() != 0) {
				result = DBQueryAssistant.performDelete("T_RES_MASKING_INFO2IO_GROUP", con,
						htWhereClause);
			} else {
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			}
		}

		return result;
	}

	// This method takes the fields values of the current object and retrieves
	// the value from the database and sets the fields
	public boolean retrieve(DBConnection con) throws SQLException {
		// Stays false unless a matching row is found, so callers can tell a missing row from a
		// loaded one.
		boolean res = false;
		DBResultSet DBrs = null;
		htWhereClause.clear();

		if (m_IoGroupId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("IO_GROUP_ID"), String
					.valueOf(m_IoGroupId));
		} else {
			throw new SQLException("ERROR: key IO_GROUP_ID not found");
		}

		if (m_MaskingInfoId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String
					.valueOf(m_MaskingInfoId));
		} else {
			throw new SQLException("ERROR: key MASKING_INFO_ID not found");
		}

		if (m_SubsystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String
					.valueOf(m_SubsystemId));
		} else {
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}

		if (htWhereClause.size() != 0) {

			// The finally block closes the Statement through the result set even if reading the
			// row throws; if performRetrieve itself throws, DBrs is still null and nothing is
			// closed.
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_MASKING_INFO2IO_GROUP", con,
						htWhereClause, null);
				// should have only one since PK restraint
				if (DBrs.next()) {
					// Overwrites this object's fields, including the keys, with the stored row's
					// values.
					setFields(con, DBrs);
					res = true;
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close(); // close Statement via
													// ResultSet
				}

			}
		} else {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		// Returns false if no object exists in the database matching this
		// object's primary keys.
		return res;
	}

	// This method Hashtable that stores all the fields and retrieves an object
	// from the database and sets value for the object
	public static MaskingInfo2ioGroup retrieve(DBConnection con,
			Hashtable htinput) throws SQLException {

		// Static, so it builds its own local where clause rather than using the inherited instance
		// map.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		else {
			Hashtable htWhereClause = new Hashtable();
			MaskingInfo2ioGroup el = null;
			DBResultSet DBrs = null;

			if (htinput.get(getColumnInfo("IO_GROUP_ID")) != null) {
				htWhereClause.put(getColumnInfo("IO_GROUP_ID"), htinput
						.get(getColumnInfo("IO_GROUP_ID")));
			} else {
				throw new SQLException(" ERROR: key IO_GROUP_ID not found");
			}
			if (htinput.get(getColumnInfo("MASKING_INFO_ID")) != null) {
				htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput
						.get(getColumnInfo("MASKING_INFO_ID")));
			} else {
				throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			}
			if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) != null) {
				htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput
						.get(getColumnInfo("SUBSYSTEM_ID")));
			} else {
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			}

			// Returns a new object for the matching row, or null when none exists, closing the
			// Statement in either case.
			if (htWhereClause.size() != 0) {
				try {
					DBrs = DBQueryAssistant.performRetrieve("T_RES_MASKING_INFO2IO_GROUP", con,
							htWhereClause, null);
					// should have only one since PK restraint
					if (DBrs.next()) {
						el = new MaskingInfo2ioGroup();
						el.setFields(con, DBrs);
					}
				} finally {
					if (DBrs != null) {
						DBrs.getStatement().close(); // close Statement via
														// ResultSet
					}
				}
			} else {
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			}

			return el;
		}

	}

	/**
	 * Passes both maps through without checking for key columns, so the where clause alone decides
	 * which rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		int result = 0;
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");

		} else {
			result = DBQueryAssistant.performUpdate("T_RES_MASKING_INFO2IO_GROUP", con, htinput,
					htWhereClause);
		}
		return result;
	}

	// To delete the records
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		// Deletes every row matching the caller's where clause; unlike delete, no key columns are
		// required.
		int result = 0;
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");

		} else {
			result = DBQueryAssistant.performDelete("T_RES_MASKING_INFO2IO_GROUP", con,
					htWhereClause);
		}
		return result;
	}

	// each table uses this routine to now set class fields
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {

		// Reads columns by name, so the result set must include all four columns; a retrieve with
		// a narrower column list would fail here.
		setIoGroupId(DBrs.getInt("IO_GROUP_ID"));
		setMaskingInfoId(DBrs.getInt("MASKING_INFO_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
}
