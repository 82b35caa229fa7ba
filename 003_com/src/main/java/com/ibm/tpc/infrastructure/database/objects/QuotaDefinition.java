/*
 * Maps rows of T_QUOTA_DEFINITION, keyed by the CREATOR and NAME columns, to QuotaDefinition
 * objects and writes them back through DBQueryAssistant. The instance methods first check that
 * both key fields are set. They then place the keys in the inherited htWhereClause, or in
 * htColsAndValues for insert, and add every other field not at its unset marker through
 * setNonKeyValues. The static methods and the Hashtable overloads work on maps built by the caller
 * and keyed by getColumnInfo results, checking for the two keys where the operation needs them.
 * Rows are read through retrieve or QuotaDefinitionCursor, and both fill objects with setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TQuotaDefinitionTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class QuotaDefinition extends TQuotaDefinitionTable {
	/**
	 * Cursor over T_QUOTA_DEFINITION rows. It passes the table name, filter and column list to
	 * DBCursor and converts the current row, DBrs, into QuotaDefinition objects.
	 */
	public static class QuotaDefinitionCursor extends DBCursor {

		/**
		 * attribute data
		 */
		private QuotaDefinition element = new QuotaDefinition();

		/**
		 * Stored because setFields takes the connection along with the row.
		 */
		private DBConnection con;

		public QuotaDefinitionCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_QUOTA_DEFINITION", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Allocates a fresh object on each call, unlike getAttributes, so results can be kept
		 * after the cursor moves. Returns null when no result set is present.
		 */
		public QuotaDefinition getObject() throws SQLException {
			QuotaDefinition el = null;
			if (DBrs != null) {
				el = new QuotaDefinition();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * getAttributes
		 *
		 * returns a previously fetched element, effective only as long as you did not call next()
		 *
		 * @return stored QuotaDefinition or null
		 * @throws SQLException
		 */
		public QuotaDefinition getAttributes() throws SQLException {
			// Overwrites the single shared element with the current row, so every returned
			// reference is the same object.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}

	}
	;

	public static QuotaDefinitionCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
		return new QuotaDefinitionCursor(con, htWhereClause, columns);
	}

	public QuotaDefinition() {
		// Runs clear() so that fields never set keep the values clear() assigns. Fields that still
		// hold their markers are then left out of inserts and updates.
		clear();
	}

	public QuotaDefinition(int QuotaId, String Creator, String Name, String Description, double LastModified,
			String LastModUser, short QuotaType, String UserQuota, int AlertId, int StatisticId, int FilerId,
			double SpaceLimit, double HardDiskLimit, double SoftDiskLimit, double HardFilesLimit, double SoftFilesLimit,
			double UsedDisk, double UsedFiles, double GracetimeDisk, double GracetimeFiles, double InDoubt,
			short Detectable, Timestamp UpdateTimestamp) {
		// Assigns all 23 columns after clear(). Any argument equal to its type's unset marker
		// (Integer.MIN_VALUE, Short.MIN_VALUE, Double.MIN_VALUE or the DBConstants invalid values)
		// is later skipped by setNonKeyValues, just as if it had never been given.
		clear();
		m_QuotaId = QuotaId;
		m_Creator = Creator;
		m_Name = Name;
		m_Description = Description;
		m_LastModified = LastModified;
		m_LastModUser = LastModUser;
		m_QuotaType = QuotaType;
		m_UserQuota = UserQuota;
		m_AlertId = AlertId;
		m_StatisticId = StatisticId;
		m_FilerId = FilerId;
		m_SpaceLimit = SpaceLimit;
		m_HardDiskLimit = HardDiskLimit;
		m_SoftDiskLimit = SoftDiskLimit;
		m_HardFilesLimit = HardFilesLimit;
		m_SoftFilesLimit = SoftFilesLimit;
		m_UsedDisk = UsedDisk;
		m_UsedFiles = UsedFiles;
		m_GracetimeDisk = GracetimeDisk;
		m_GracetimeFiles = GracetimeFiles;
		m_InDoubt = InDoubt;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Adds each non-key column whose field differs from its unset marker, and leaves out CREATOR
	 * and NAME so the caller can decide whether they go into the values or the where clause.
	 * Numbers become strings through String.valueOf, so SpaceLimit 1024.0 is stored as "1024.0",
	 * while the timestamp is stored as a Timestamp object. QUOTA_ID is handled here as an ordinary
	 * column.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_QuotaId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("QUOTA_ID"), String.valueOf(m_QuotaId));
		}
		if (m_Description != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		}
		// Double.MIN_VALUE is the smallest positive double, so a field holding 0.0 or a negative
		// number is still written.
		if (m_LastModified != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LAST_MODIFIED"), String.valueOf(m_LastModified));
		}
		if (m_LastModUser != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("LAST_MOD_USER"), m_LastModUser);
		}
		if (m_QuotaType != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("QUOTA_TYPE"), String.valueOf(m_QuotaType));
		}
		if (m_UserQuota != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_QUOTA"), m_UserQuota);
		}
		if (m_AlertId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ALERT_ID"), String.valueOf(m_AlertId));
		}
		if (m_StatisticId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
		}
		if (m_FilerId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FILER_ID"), String.valueOf(m_FilerId));
		}
		if (m_SpaceLimit != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SPACE_LIMIT"), String.valueOf(m_SpaceLimit));
		}
		if (m_HardDiskLimit != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HARD_DISK_LIMIT"), String.valueOf(m_HardDiskLimit));
		}
		if (m_SoftDiskLimit != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SOFT_DISK_LIMIT"), String.valueOf(m_SoftDiskLimit));
		}
		if (m_HardFilesLimit != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HARD_FILES_LIMIT"), String.valueOf(m_HardFilesLimit));
		}
		if (m_SoftFilesLimit != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SOFT_FILES_LIMIT"), String.valueOf(m_SoftFilesLimit));
		}
		if (m_UsedDisk != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USED_DISK"), String.valueOf(m_UsedDisk));
		}
		if (m_UsedFiles != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USED_FILES"), String.valueOf(m_UsedFiles));
		}
		if (m_GracetimeDisk != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("GRACETIME_DISK"), String.valueOf(m_GracetimeDisk));
		}
		if (m_GracetimeFiles != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("GRACETIME_FILES"), String.valueOf(m_GracetimeFiles));
		}
		if (m_InDoubt != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IN_DOUBT"), String.valueOf(m_InDoubt));
		}
		if (m_Detectable != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		// Compared by reference, so only the exact INVALID_TIMESTAMP_VALUE object is treated as
		// unset.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}

	/**
	 * Puts both key columns into the inserted values rather than a where clause. A key still at
	 * INVALID_STRING_VALUE throws before anything is written.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key CREATOR not found");
		} else {
			htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator);
		}
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		} else {
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}
		// Runs after the keys are added, so one map carries the key and non-key columns together
		// into performInsert.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_QUOTA_DEFINITION", con, htColsAndValues);
	}

	/**
	 * Only checks that CREATOR and NAME entries are present. The whole map, including any extra
	 * columns, is then inserted as given.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			if (htinput.get(getColumnInfo("CREATOR")) == null) {
				throw new SQLException(" ERROR: key CREATOR not found");
			}
			if (htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			return DBQueryAssistant.performInsert("T_QUOTA_DEFINITION", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * The keys form the where clause and the other set fields form the values, so this call never
	 * changes CREATOR or NAME.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key CREATOR not found");
		} else {
			htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);
		}
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		} else {
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_QUOTA_DEFINITION", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Takes the two key entries of htinput as the filter but passes the whole of htinput as the
	 * values. The keys are therefore also written back with the same values they were matched on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("CREATOR")) == null) {
				throw new SQLException(" ERROR: key CREATOR not found");
			}
			htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));
			if (htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_QUOTA_DEFINITION", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the rows matching this object's CREATOR and NAME. All other fields are ignored.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key CREATOR not found");
		} else {
			htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);
		}
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		} else {
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_QUOTA_DEFINITION", con, htWhereClause);
	}

	/**
	 * Uses only the CREATOR and NAME entries of htinput, and only as the filter. Any other entries
	 * in the map have no effect.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("CREATOR")) == null) {
				throw new SQLException(" ERROR: key CREATOR not found");
			}
			htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));
			if (htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_QUOTA_DEFINITION", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Looks up by the two key fields. If a row is found, every field of this object is overwritten
	 * from it and the method returns true. With no match the fields stay unchanged and it returns
	 * false. Only the first row returned is read.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key CREATOR not found");
		} else {
			htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);
		}
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		} else {
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_QUOTA_DEFINITION", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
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
	 * Static lookup from a map that must hold CREATOR and NAME. Returns a new object for the first
	 * matching row, or null when none matches, and ignores any other entries in htinput.
	 */
	public static QuotaDefinition retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			// A local map, so this static path never touches any instance's shared where clause.
			Hashtable htWhereClause = new Hashtable();
			QuotaDefinition el = null;
			if (htinput.get(getColumnInfo("CREATOR")) == null) {
				throw new SQLException(" ERROR: key CREATOR not found");
			}
			htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));
			if (htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;

			try {
				DBrs = DBQueryAssistant.performRetrieve("T_QUOTA_DEFINITION", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new QuotaDefinition();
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
	 * No key checks, unlike update(con, htinput). The caller's filter goes to performUpdate
	 * unchanged, so one call can affect many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_QUOTA_DEFINITION", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes with only the caller's filter and checks for no keys, so the rows removed are
	 * whatever that filter matches.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_QUOTA_DEFINITION", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Reads all 23 columns from the current row in the same order as the full constructor and
	 * assigns them through the setters. This replaces every field, including the keys.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setQuotaId(DBrs.getInt("QUOTA_ID"));
		setCreator(DBrs.getString("CREATOR"));
		setName(DBrs.getString("NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setLastModified(DBrs.getDouble("LAST_MODIFIED"));
		setLastModUser(DBrs.getString("LAST_MOD_USER"));
		setQuotaType(DBrs.getShort("QUOTA_TYPE"));
		setUserQuota(DBrs.getString("USER_QUOTA"));
		setAlertId(DBrs.getInt("ALERT_ID"));
		setStatisticId(DBrs.getInt("STATISTIC_ID"));
		setFilerId(DBrs.getInt("FILER_ID"));
		setSpaceLimit(DBrs.getDouble("SPACE_LIMIT"));
		setHardDiskLimit(DBrs.getDouble("HARD_DISK_LIMIT"));
		setSoftDiskLimit(DBrs.getDouble("SOFT_DISK_LIMIT"));
		setHardFilesLimit(DBrs.getDouble("HARD_FILES_LIMIT"));
		setSoftFilesLimit(DBrs.getDouble("SOFT_FILES_LIMIT"));
		setUsedDisk(DBrs.getDouble("USED_DISK"));
		setUsedFiles(DBrs.getDouble("USED_FILES"));
		setGracetimeDisk(DBrs.getDouble("GRACETIME_DISK"));
		setGracetimeFiles(DBrs.getDouble("GRACETIME_FILES"));
		setInDoubt(DBrs.getDouble("IN_DOUBT"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	}

} // class
