/*
 * Maps one row of the T_RES_COPY_PAIR table to a Java object and runs inserts, updates, deletes
 * and reads on it through DBQueryAssistant. Instance methods take their values from the m_ fields
 * inherited from TResCopyPairTable. In those fields, Integer.MIN_VALUE, Short.MIN_VALUE and the
 * DBConstants invalid values mark a field as unset, and setNonKeyValues turns the set fields into
 * a column-to-value table. Overloads that take a Hashtable instead send the caller's column map as
 * it is and check only that COPY_PAIR_ID is present. Reads go through setFields, which copies a
 * result-set row into the fields, either for one key or row by row with the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCopyPairTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every instance method that builds a query clears and refills the inherited htColsAndValues and
 * htWhereClause. One object's tables are therefore shared between its calls, and two calls running
 * on the same object at once would mix their entries.
 */
public class CopyPair extends TResCopyPairTable {

	/* Cursor class */
	public static class CopyPairCursor extends DBCursor {

		/**
		 * One reusable target object: getAttributes refills and returns this same instance for
		 * every row, so a caller that keeps the returned reference sees it change on the next
		 * call.
		 */
		private CopyPair element = new CopyPair();
		/**
		 * Kept so that setFields can be given the connection along with each row.
		 */
		private DBConnection con;

		public CopyPairCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns) throws SQLException {
			// DBrs, the current row read by the methods below, comes from DBCursor, which receives
			// the table name, filter and column list here.
			super("T_RES_COPY_PAIR", con, htWhereClause, columns);
			this.con = con;
		}

		public CopyPair getObject() throws SQLException {

			CopyPair el = null;

			// When DBrs is null there is no row to read and null is returned; otherwise each call
			// builds a fresh CopyPair, so returned objects stay independent of later rows.
			if (DBrs != null) {
				el = new CopyPair();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public CopyPair getAttributes() throws SQLException {

			// Unlike getObject, no new object is made: for rows A then B, both calls return the
			// same element, which holds B's values after the second call.
			if (DBrs != null) {
				element.setFields(con, DBrs); // set fields
												// without probing
												// database
												// (optimization)
				return element;
			}
			return null;
		}
	}

	/* Get cursor method */
	public static CopyPairCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
			throws SQLException {
		// Only a shorthand for the cursor constructor; the query is set up there.
		return new CopyPairCursor(con, htWhereClause, columns);
	}

	/* Empty Constructor */
	public CopyPair() {
		// The starting field values come from the inherited clear(); setNonKeyValues treats only
		// the sentinel values as unset.
		clear();
	}

	/* Full Constructor */
	public CopyPair(int CopyPairId, int SourceSvid, int TargetSvid,
			String SourceCopyId, String TargetCopyId, short CopyType,
			Timestamp UpdateTimestamp, short Detectable, int SourceSubsystemId,
			String SourceSubsystemSerialNumber, int TargetSubsystemId,
			String TargetSubsystemSerialNumber, String CgName, String CgNumber,
			String CgTargetName, String Name, short Status, short CgStatus,
			Timestamp LastSyncTime, short CopySubType, int CyclePeriodSeconds,
			int SourceSvmId, int TargetSvmId, String SourceSvmName,
			String TargetSvmName) {
		// clear() runs first even though every field is then assigned, so each argument overrides
		// it. Passing Integer.MIN_VALUE, Short.MIN_VALUE or a DBConstants invalid value keeps that
		// column out of later inserts and updates, and a CopyPairId of Integer.MIN_VALUE makes
		// insert, update, delete and retrieve throw.
		clear();
		m_CopyPairId = CopyPairId;
		m_SourceSvid = SourceSvid;
		m_TargetSvid = TargetSvid;
		m_SourceCopyId = SourceCopyId;
		m_TargetCopyId = TargetCopyId;
		m_CopyType = CopyType;
		m_UpdateTimestamp = UpdateTimestamp;
		m_Detectable = Detectable;
		m_SourceSubsystemId = SourceSubsystemId;
		m_SourceSubsystemSerialNumber = SourceSubsystemSerialNumber;
		m_TargetSubsystemId = TargetSubsystemId;
		m_TargetSubsystemSerialNumber = TargetSubsystemSerialNumber;
		m_CgName = CgName;
		m_CgNumber = CgNumber;
		m_CgTargetName = CgTargetName;
		m_Name = Name;
		m_Status = Status;
		m_CgStatus = CgStatus;
		m_LastSyncTime = LastSyncTime;
		m_CopySubType = CopySubType;
		m_CyclePeriodSeconds = CyclePeriodSeconds;
		m_SourceSvmId = SourceSvmId;
		m_TargetSvmId = TargetSvmId;
		m_SourceSvmName = SourceSvmName;
		m_TargetSvmName = TargetSvmName;
	}

	/**
	 * Puts the set non-key column values into the given hashtable.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		// Each numeric column is added as its decimal string, so an m_SourceSvid of 42 is stored
		// as "42". A field equal to Integer.MIN_VALUE is skipped, which leaves that column out of
		// the map passed to performInsert or performUpdate.
		if (m_SourceSvid != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SOURCE_SVID"),
					String.valueOf(m_SourceSvid));
		if (m_TargetSvid != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TARGET_SVID"),
					String.valueOf(m_TargetSvid));
		// Strings and timestamps are compared with !=, which is reference identity, so a field
		// counts as unset only while it holds the very DBConstants object; an equal-looking string
		// built elsewhere is still added.
		if (m_SourceCopyId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SOURCE_COPY_ID"), m_SourceCopyId);
		if (m_TargetCopyId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TARGET_COPY_ID"), m_TargetCopyId);
		if (m_CopyType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COPY_TYPE"),
					String.valueOf(m_CopyType));
		// Timestamps go into the map as Timestamp objects rather than strings, unlike the numeric
		// columns.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
					m_UpdateTimestamp);
		if (m_Detectable != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DETECTABLE"),
					String.valueOf(m_Detectable));
		if (m_SourceSubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SOURCE_SUBSYSTEM_ID"),
					String.valueOf(m_SourceSubsystemId));
		if (m_SourceSubsystemSerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(
					getColumnInfo("SOURCE_SUBSYSTEM_SERIAL_NUMBER"),
					m_SourceSubsystemSerialNumber);
		if (m_TargetSubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TARGET_SUBSYSTEM_ID"),
					String.valueOf(m_TargetSubsystemId));
		if (m_TargetSubsystemSerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(
					getColumnInfo("TARGET_SUBSYSTEM_SERIAL_NUMBER"),
					m_TargetSubsystemSerialNumber);
		if (m_CgName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CG_NAME"), m_CgName);
		if (m_CgNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CG_NUMBER"), m_CgNumber);
		if (m_CgTargetName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CG_TARGET_NAME"), m_CgTargetName);
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if (m_Status != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("STATUS"),
					String.valueOf(m_Status));
		if (m_CgStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CG_STATUS"),
					String.valueOf(m_CgStatus));
		if (m_LastSyncTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_SYNC_TIME"), m_LastSyncTime);
		if (m_CopySubType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COPY_SUB_TYPE"),
					String.valueOf(m_CopySubType));
		if (m_CyclePeriodSeconds != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CYCLE_PERIOD_SECONDS"),
					String.valueOf(m_CyclePeriodSeconds));
		if (m_SourceSvmId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SOURCE_SVM_ID"),
					String.valueOf(m_SourceSvmId));
		if (m_TargetSvmId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TARGET_SVM_ID"),
					String.valueOf(m_TargetSvmId));
		if (m_SourceSvmName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SOURCE_SVM_NAME"),
					m_SourceSvmName);
		if (m_TargetSvmName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TARGET_SVM_NAME"),
					m_TargetSvmName);
	}

	public boolean insert(DBConnection con) throws SQLException {

		// The map is an inherited field reused across calls, so it is emptied first to drop
		// columns left from a previous insert or update.
		htColsAndValues.clear(); // Clear class member hashtables

		// The key must be set on the object; with COPY_PAIR_ID still Integer.MIN_VALUE the insert
		// is refused before the database is touched.
		if (m_CopyPairId == Integer.MIN_VALUE) // check key
			throw new SQLException("ERROR: key COPY_PAIR_ID not found");

		htColsAndValues.put(getColumnInfo("COPY_PAIR_ID"),
				String.valueOf(m_CopyPairId));

		setNonKeyValues(htColsAndValues);

		// Returns whatever performInsert reports; the map holds only the key and the set non-key
		// columns.
		return DBQueryAssistant.performInsert("T_RES_COPY_PAIR", con,
				htColsAndValues);
	}

	public boolean insert(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) // check args
			throw new SQLException("ERROR invalid input");

		// Only the key's presence is checked; the caller's map is sent unchanged, and neither the
		// object's own fields nor htColsAndValues are used.
		if (htinput.get(getColumnInfo("COPY_PAIR_ID")) == null) // check
																// key
			throw new SQLException(" ERROR: key COPY_PAIR_ID not found");

		return DBQueryAssistant.performInsert("T_RES_COPY_PAIR", con, htinput);
	}

	public int update(DBConnection con) throws SQLException {

		htColsAndValues.clear(); // Clear class member hashtables
		// htWhereClause is also shared instance state; clearing it keeps a key from an earlier
		// call out of this WHERE.
		htWhereClause.clear();

		if (m_CopyPairId == Integer.MIN_VALUE) // check key
			throw new SQLException("ERROR: key COPY_PAIR_ID not found");

		// The key goes only into the WHERE table, not into the SET values, so this overload never
		// changes the row's COPY_PAIR_ID itself.
		htWhereClause.put(getColumnInfo("COPY_PAIR_ID"),
				String.valueOf(m_CopyPairId));

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		// Returns performUpdate's count; an object with only the key set sends an empty SET map.
		return DBQueryAssistant.performUpdate("T_RES_COPY_PAIR", con,
				htColsAndValues, htWhereClause);
	}

	public int update(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) // check args
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("COPY_PAIR_ID")) == null) // check
																// key
			throw new SQLException(" ERROR: key COPY_PAIR_ID not found");

		// The key value is copied from htinput as given. Because htinput, still holding
		// COPY_PAIR_ID, is also the SET map, the key column is written with its own value.
		htWhereClause.put(getColumnInfo("COPY_PAIR_ID"),
				htinput.get(getColumnInfo("COPY_PAIR_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant
				.performUpdate("T_RES_COPY_PAIR", con, htinput, htWhereClause);
	}

	public int delete(DBConnection con) throws SQLException {

		// Delete needs only the key, so htColsAndValues is left untouched.
		htWhereClause.clear();

		if (m_CopyPairId == Integer.MIN_VALUE) // check key
			throw new SQLException("ERROR: key COPY_PAIR_ID not found");

		htWhereClause.put(getColumnInfo("COPY_PAIR_ID"),
				String.valueOf(m_CopyPairId));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_COPY_PAIR", con,
				htWhereClause);
	}

	public int delete(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) // check args
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("COPY_PAIR_ID")) == null) // check
																// key
			throw new SQLException(" ERROR: key COPY_PAIR_ID not found");

		// Any other entries in htinput are ignored; only COPY_PAIR_ID selects the row to delete.
		htWhereClause.put(getColumnInfo("COPY_PAIR_ID"),
				htinput.get(getColumnInfo("COPY_PAIR_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_COPY_PAIR", con,
				htWhereClause);
	}

	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();

		if (m_CopyPairId == Integer.MIN_VALUE) // check key
			throw new SQLException("ERROR: key COPY_PAIR_ID not found");

		htWhereClause.put(getColumnInfo("COPY_PAIR_ID"),
				String.valueOf(m_CopyPairId));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		try {
			// If performRetrieve throws, DBrs stays null and the finally block has nothing to
			// close.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_COPY_PAIR", con,
					htWhereClause, null);

			// Only the first matching row is read; with no match the fields keep their prior
			// values and false is returned.
			if (DBrs.next()) {

				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				// Closing the statement in finally releases it whether the row was read, was
				// absent or setFields threw.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	public static CopyPair retrieve(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) // check args
			throw new SQLException("ERROR invalid input");

		// A local WHERE table is used because this static method has no instance whose shared
		// tables it could reuse.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		CopyPair el = null;

		if (htinput.get(getColumnInfo("COPY_PAIR_ID")) == null) // check
																// key
			throw new SQLException(" ERROR: key COPY_PAIR_ID not found");

		htWhereClause.put(getColumnInfo("COPY_PAIR_ID"),
				htinput.get(getColumnInfo("COPY_PAIR_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_COPY_PAIR", con,
					htWhereClause, null);
			// A new object is made only when a row matches, so a null result means no row has that
			// key.
			if (DBrs.next()) {
				el = new CopyPair();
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
	 * No key check here: the caller's WHERE table goes straight to performUpdate, so it may select
	 * any number of rows.
	 */
	public static int update(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_COPY_PAIR", con, htinput,
				htWhereClause);
	}

	/**
	 * As in the static update, the WHERE table is passed through without requiring COPY_PAIR_ID.
	 */
	public static int deletes(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_COPY_PAIR", con,
				htWhereClause);
	}

	// Helper methods
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {

		// Set Object fields
		setCopyPairId(DBrs.getInt("COPY_PAIR_ID"));
		// Every column, the key included, is read by name from the current row and stored through
		// the setters. The caller must already have moved the result set onto a row, as retrieve
		// does with next().
		setSourceSvid(DBrs.getInt("SOURCE_SVID"));
		setTargetSvid(DBrs.getInt("TARGET_SVID"));
		setSourceCopyId(DBrs.getString("SOURCE_COPY_ID"));
		setTargetCopyId(DBrs.getString("TARGET_COPY_ID"));
		setCopyType(DBrs.getShort("COPY_TYPE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setSourceSubsystemId(DBrs.getInt("SOURCE_SUBSYSTEM_ID"));
		setSourceSubsystemSerialNumber(DBrs
				.getString("SOURCE_SUBSYSTEM_SERIAL_NUMBER"));
		setTargetSubsystemId(DBrs.getInt("TARGET_SUBSYSTEM_ID"));
		setTargetSubsystemSerialNumber(DBrs
				.getString("TARGET_SUBSYSTEM_SERIAL_NUMBER"));
		setCgName(DBrs.getString("CG_NAME"));
		setCgNumber(DBrs.getString("CG_NUMBER"));
		setCgTargetName(DBrs.getString("CG_TARGET_NAME"));
		setName(DBrs.getString("NAME"));
		setStatus(DBrs.getShort("STATUS"));
		setCgStatus(DBrs.getShort("CG_STATUS"));
		setLastSyncTime(DBrs.getTimestamp("LAST_SYNC_TIME"));
		setCopySubType(DBrs.getShort("COPY_SUB_TYPE"));
		setCyclePeriodSeconds(DBrs.getInt("CYCLE_PERIOD_SECONDS"));
		setSourceSvmId(DBrs.getInt("SOURCE_SVM_ID"));
		setTargetSvmId(DBrs.getInt("TARGET_SVM_ID"));
		setSourceSvmName(DBrs.getString("SOURCE_SVM_NAME"));
		setTargetSvmName(DBrs.getString("TARGET_SVM_NAME"));

	}
}
