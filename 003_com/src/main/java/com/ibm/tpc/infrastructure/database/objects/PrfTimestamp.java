/*
 * Maps rows of the T_PRF_TIMESTAMP table to objects and runs insert, update, delete and select
 * against it through DBQueryAssistant, keyed by the single column TIME_ID. Instance methods build
 * column-to-value tables from the object's own fields, skipping any field still holding its unset
 * marker, while the Hashtable overloads take a caller-built table instead. The inherited
 * htColsAndValues and htWhereClause tables are shared by all instance calls, so each method clears
 * them first; two calls running at once on one instance would use the same tables. The nested
 * cursor and both retrieve methods fill objects from result rows through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_TIMESTAMP; an int field equal to Integer.MIN_VALUE or a short field equal
 * to -32768 means the column is left out of inserts and updates.
 */
public class PrfTimestamp extends TPrfTimestampTable {

	/**
	 * Opens a cursor over T_PRF_TIMESTAMP filtered by the given where table and limited to the
	 * given columns.
	 */
	public static PrfTimestampCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new PrfTimestampCursor(con, htWhereClause, columns);
	}

	/**
	 * Walks the rows of a query on T_PRF_TIMESTAMP, turning the current row held in the inherited
	 * DBrs into a PrfTimestamp.
	 */
	public static class PrfTimestampCursor extends DBCursor {

		private DBConnection con;

		/**
		 * One instance reused by every getAttributes call, so each call overwrites the object
		 * returned by the one before.
		 */
		private PrfTimestamp element = new PrfTimestamp();

		public PrfTimestampCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_PRF_TIMESTAMP", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object per call, so results stay valid after the cursor moves on; returns
		 * null when DBrs is null.
		 */
		public PrfTimestamp getObject() throws SQLException {
			PrfTimestamp el = null;
			if (DBrs != null) {
				el = new PrfTimestamp();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Unlike getObject, refills the shared element, so a caller that keeps the result sees it
		 * change on the next call.
		 */
		public PrfTimestamp getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}

	}

	/**
	 * Leaves every field in whatever state clear() sets.
	 */
	public PrfTimestamp() {
		clear();
	}

	/**
	 * Sets all twenty columns, TIME_ID included, after clear(), so passing an unset marker for a
	 * field keeps it out of later writes.
	 */
	public PrfTimestamp(int TimeId, int PassId, int StartDateUtc,
			int StartTimeUtc, int IntervalLen, short Incomplete,
			short SummType, short DevType, short CompType, int SnapshotId,
			int DevId, int StartDateDev, int StartTimeDev, int StartDateSrv,
			int StartTimeSrv, short TzOffsetDev, short TzOffsetSrv,
			int NumElements, int NumExceptions, Timestamp PrfTimestamp1) {
		clear();
		this.m_TimeId = TimeId;
		this.m_PassId = PassId;
		this.m_StartDateUtc = StartDateUtc;
		this.m_StartTimeUtc = StartTimeUtc;
		this.m_IntervalLen = IntervalLen;
		this.m_Incomplete = Incomplete;
		this.m_SummType = SummType;
		this.m_DevType = DevType;
		this.m_CompType = CompType;
		this.m_SnapshotId = SnapshotId;
		this.m_DevId = DevId;
		this.m_StartDateDev = StartDateDev;
		this.m_StartTimeDev = StartTimeDev;
		this.m_StartDateSrv = StartDateSrv;
		this.m_StartTimeSrv = StartTimeSrv;
		this.m_TzOffsetDev = TzOffsetDev;
		this.m_TzOffsetSrv = TzOffsetSrv;
		this.m_NumElements = NumElements;
		this.m_NumExceptions = NumExceptions;
		this.m_PrfTimestamp = PrfTimestamp1;
	}

	/**
	 * Adds each non-key column whose field is set, as the string form of the number; PRF_TIMESTAMP
	 * is added as the Timestamp object itself. For example PASS_ID 7 becomes the entry "7", while
	 * INCOMPLETE at -32768 is skipped, so the statement leaves that column alone.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		if (m_PassId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PASS_ID"), String
					.valueOf(m_PassId));
		if (m_StartDateUtc != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_DATE_UTC"), String
					.valueOf(m_StartDateUtc));
		if (m_StartTimeUtc != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_TIME_UTC"), String
					.valueOf(m_StartTimeUtc));
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String
					.valueOf(m_IntervalLen));
		// Short columns use -32768, the smallest short, as their unset marker instead of
		// Integer.MIN_VALUE.
		if (m_Incomplete != -32768)
			htColsAndValues.put(getColumnInfo("INCOMPLETE"), String
					.valueOf(m_Incomplete));
		if (m_SummType != -32768)
			htColsAndValues.put(getColumnInfo("SUMM_TYPE"), String
					.valueOf(m_SummType));
		if (m_DevType != -32768)
			htColsAndValues.put(getColumnInfo("DEV_TYPE"), String
					.valueOf(m_DevType));
		if (m_CompType != -32768)
			htColsAndValues.put(getColumnInfo("COMP_TYPE"), String
					.valueOf(m_CompType));
		if (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String
					.valueOf(m_SnapshotId));
		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues
					.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (m_StartDateDev != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_DATE_DEV"), String
					.valueOf(m_StartDateDev));
		if (m_StartTimeDev != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_TIME_DEV"), String
					.valueOf(m_StartTimeDev));
		if (m_StartDateSrv != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_DATE_SRV"), String
					.valueOf(m_StartDateSrv));
		if (m_StartTimeSrv != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_TIME_SRV"), String
					.valueOf(m_StartTimeSrv));
		if (m_TzOffsetDev != -32768)
			htColsAndValues.put(getColumnInfo("TZ_OFFSET_DEV"), String
					.valueOf(m_TzOffsetDev));
		if (m_TzOffsetSrv != -32768)
			htColsAndValues.put(getColumnInfo("TZ_OFFSET_SRV"), String
					.valueOf(m_TzOffsetSrv));
		if (m_NumElements != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_ELEMENTS"), String
					.valueOf(m_NumElements));
		if (m_NumExceptions != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_EXCEPTIONS"), String
					.valueOf(m_NumExceptions));
		// Compares by reference, so the timestamp is skipped only when it is the very
		// DBConstants.INVALID_TIMESTAMP_VALUE object.
		if (m_PrfTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("PRF_TIMESTAMP"),
					m_PrfTimestamp);

		return;
	}

	/**
	 * Writes a new row from this object's fields; TIME_ID must be set or an SQLException is thrown
	 * before anything is sent.
	 */
	public boolean insert(DBConnection con) throws SQLException {

		// Clearing drops values left over from an earlier call on this instance.
		htColsAndValues.clear();
		//T_PRF_TIMESTAMP pk has only one item : TIME_ID
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		} else
			htColsAndValues.put(getColumnInfo("TIME_ID"), String
					.valueOf(m_TimeId));
		// The key goes in first so the values table always carries TIME_ID alongside whichever
		// non-key columns are set.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_TIMESTAMP", con,
				htColsAndValues);
	}

	/**
	 * Inserts the caller's table as given; only the presence of the TIME_ID entry is checked,
	 * under the key that getColumnInfo returns.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		//T_PRF_TIMESTAMP pk has only one item : TIME_ID
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {//no pks found
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		return DBQueryAssistant.performInsert("T_PRF_TIMESTAMP", con, htinput);
	}

	/**
	 * Updates the row whose TIME_ID matches this object. With TIME_ID 42, the where table is
	 * {TIME_ID: "42"} and the set values are every other set field, so TIME_ID itself is never
	 * rewritten.
	 */
	public int update(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		htWhereClause.clear();
		//T_PRF_TIMESTAMP pk has only one item : TIME_ID
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		} else
			htWhereClause.put(getColumnInfo("TIME_ID"), String
					.valueOf(m_TimeId));
		// Only non-key fields fill the set values, keeping the key out of the SET part.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_TIMESTAMP", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * Uses htinput both for the set values and, through its TIME_ID entry, for the where clause,
	 * so the key column is also written with its own value.
	 */
	public int update(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// Only the where table is cleared; the set values come from htinput, not htColsAndValues.
		htWhereClause.clear();
		//T_PRF_TIMESTAMP pk has only one item : TIME_ID
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {//no pks found
			throw new SQLException(" ERROR: key TIME_ID not found");
		} else
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput
					.get(getColumnInfo("TIME_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_TIMESTAMP", con, htinput,
				htWhereClause);
	}

	/**
	 * Deletes the single row whose TIME_ID equals this object's field; the returned int is passed
	 * back from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();
		//T_PRF_TIMESTAMP pk has only one item : TIME_ID
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		} else
			htWhereClause.put(getColumnInfo("TIME_ID"), String
					.valueOf(m_TimeId));
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_TIMESTAMP", con,
				htWhereClause);
	}

	/**
	 * Same as delete(con) but takes TIME_ID from htinput; every other entry in htinput is ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();
		//T_PRF_TIMESTAMP pk has only one item : TIME_ID
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {//no pks found
			throw new SQLException(" ERROR: key TIME_ID not found");
		} else
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput
					.get(getColumnInfo("TIME_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_TIMESTAMP", con,
				htWhereClause);
	}

	/**
	 * Loads this object from the row matching its TIME_ID and returns true, or returns false and
	 * leaves the fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		//T_PRF_TIMESTAMP pk has only one item : TIME_ID
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		} else
			htWhereClause.put(getColumnInfo("TIME_ID"), String
					.valueOf(m_TimeId));
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_TIMESTAMP", con,
					htWhereClause, null);
			// Only the first row is read; with TIME_ID as the key at most one is expected.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally frees it whether the row is read or an exception is
			// thrown; if performRetrieve itself throws, DBrs stays null and nothing is closed.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static lookup by the TIME_ID entry in htinput; returns a new object, or null when no row
	 * matches.
	 */
	public static PrfTimestamp retrieve(DBConnection con,
			Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// A local where table is needed because a static method has no instance table to use.
		Hashtable htWhereClause = new Hashtable();
		PrfTimestamp el = null;
		//T_PRF_TIMESTAMP pk has only one item : TIME_ID
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {//no pks found
			throw new SQLException(" ERROR: key TIME_ID not found");
		} else
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput
					.get(getColumnInfo("TIME_ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_TIMESTAMP", con,
					htWhereClause, null);
			if (DBrs.next()) {
				el = new PrfTimestamp();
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
	 * Passes both tables straight to performUpdate with no key check, so the where table alone
	 * decides which rows change.
	 */
	public static int update(DBConnection con,
			Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_TIMESTAMP", con, htinput,
				htWhereClause);
	}

	/**
	 * Deletes every row matching the caller's where table, with no key check; only null arguments
	 * are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_TIMESTAMP", con,
				htWhereClause);
	}

	/**
	 * Copies every column of the current row into the fields through their setters, reading each
	 * column by name.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setPassId(DBrs.getInt("PASS_ID"));
		setStartDateUtc(DBrs.getInt("START_DATE_UTC"));
		setStartTimeUtc(DBrs.getInt("START_TIME_UTC"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setIncomplete(DBrs.getShort("INCOMPLETE"));
		setSummType(DBrs.getShort("SUMM_TYPE"));
		setDevType(DBrs.getShort("DEV_TYPE"));
		setCompType(DBrs.getShort("COMP_TYPE"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setStartDateDev(DBrs.getInt("START_DATE_DEV"));
		setStartTimeDev(DBrs.getInt("START_TIME_DEV"));
		setStartDateSrv(DBrs.getInt("START_DATE_SRV"));
		setStartTimeSrv(DBrs.getInt("START_TIME_SRV"));
		setTzOffsetDev(DBrs.getShort("TZ_OFFSET_DEV"));
		setTzOffsetSrv(DBrs.getShort("TZ_OFFSET_SRV"));
		setNumElements(DBrs.getInt("NUM_ELEMENTS"));
		setNumExceptions(DBrs.getInt("NUM_EXCEPTIONS"));
		setPrfTimestamp(DBrs.getTimestamp("PRF_TIMESTAMP"));

	}
}
