/*
 * Maps rows of table T_PLAN_RUN_SCOPE to RunScope objects, keyed on the pair SCHEDULE_ID and
 * RUN_ID, with SCOPE_TYPE and SCOPE_VALUE as the only other columns. Instance methods build string
 * maps from fields that are not at their unset markers and pass them to DBQueryAssistant with a
 * two-column where map. The Hashtable overloads take maps the caller built, and setFields and
 * RunScopeCursor carry rows back into objects. Both key columns must be present before insert,
 * update, delete or retrieve by key; the static update and deletes accept any where map. The
 * inherited htColsAndValues and htWhereClause are cleared and refilled by each instance method.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanRunScopeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class RunScope extends TPlanRunScopeTable {

	/**
	 * Cursor over T_PLAN_RUN_SCOPE; the inherited DBrs holds the current row, and both getters
	 * return null while it is null.
	 */
	public static class RunScopeCursor extends DBCursor {
		/**
		 * getAttributes refills and returns this same object on each call, so callers that keep a
		 * result must copy it before moving the cursor.
		 */
		private RunScope element = new RunScope();
		private DBConnection con = null;

		public RunScopeCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_PLAN_RUN_SCOPE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a fresh object per row, unlike getAttributes.
		 */
		public RunScope getObject() throws SQLException {
			RunScope el = null;
			if (DBrs != null) {
				el = new RunScope();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public RunScope getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	public static RunScopeCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new RunScopeCursor(con, htWhereClause, columns);
	}

	public RunScope() {
		this.clear();
	}

	/**
	 * Integer.MIN_VALUE for a key, -32768 for ScopeType, or DBConstants.INVALID_STRING_VALUE for
	 * ScopeValue marks that field unset: insert and update refuse an unset key and leave out an
	 * unset non-key column.
	 */
	public RunScope(int ScheduleId, int RunId, short ScopeType,
			String ScopeValue) {

		this.clear();
		this.m_ScheduleId = ScheduleId;
		this.m_RunId = RunId;
		this.m_ScopeType = ScopeType;
		this.m_ScopeValue = ScopeValue;

	}

	/**
	 * -32768 equals Short.MIN_VALUE, the unset marker for the short field. Example: ScopeType 2
	 * with ScopeValue at its marker yields just SCOPE_TYPE "2"; with both at their markers the map
	 * stays empty.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_ScopeType != -32768)
			htColsAndValues.put(getColumnInfo("SCOPE_TYPE"), String
					.valueOf(m_ScopeType));

		// The != compares references, so only the marker object counts as unset; a null value
		// makes Hashtable.put throw NullPointerException.
		if (m_ScopeValue != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SCOPE_VALUE"), m_ScopeValue);

	}

	/**
	 * SCHEDULE_ID is checked before RUN_ID, so an object missing both reports SCHEDULE_ID.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();

		if (m_ScheduleId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String
					.valueOf(m_ScheduleId));
		else
			throw new SQLException("ERROR: key SCHEDULE_ID not found");

		if (m_RunId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RUN_ID"), String
					.valueOf(m_RunId));
		else
			throw new SQLException("ERROR: key RUN_ID not found");

		this.setNonKeyValues(htColsAndValues);

		return (DBQueryAssistant.performInsert("T_PLAN_RUN_SCOPE", con,
				htColsAndValues));
	}

	/**
	 * Checks that both key columns are in htinput, then inserts the map as given without reading
	 * this object's fields.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {

			if (htinput.get(getColumnInfo("SCHEDULE_ID")) == null) {
				throw new SQLException(" ERROR: key SCHEDULE_ID not found");
			}

			if (htinput.get(getColumnInfo("RUN_ID")) == null) {
				throw new SQLException(" ERROR: key RUN_ID not found");
			}

			return (DBQueryAssistant.performInsert("T_PLAN_RUN_SCOPE", con,
					htinput));
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Example: ScheduleId 4, RunId 9 and ScopeValue "x" give the where map SCHEDULE_ID "4", RUN_ID
	 * "9" and the set map SCOPE_VALUE "x"; the keys themselves are never in the set list.
	 */
	public int update(DBConnection con) throws SQLException {
		this.htColsAndValues.clear();
		this.htWhereClause.clear();

		if (m_ScheduleId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String
					.valueOf(m_ScheduleId));
		else
			throw new SQLException("ERROR: key SCHEDULE_ID not found");

		if (m_RunId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("RUN_ID"), String
					.valueOf(m_RunId));
		else
			throw new SQLException("ERROR: key RUN_ID not found");

		this.setNonKeyValues(htColsAndValues);

		if (this.htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
				.performUpdate("T_PLAN_RUN_SCOPE", con, htColsAndValues,
						htWhereClause));
	}

	/**
	 * Both key entries are copied from htinput into the where map, while htinput itself, keys
	 * included, is the set list.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			this.htWhereClause.clear();

			if (htinput.get(getColumnInfo("SCHEDULE_ID")) == null) {
				throw new SQLException(" ERROR: key SCHEDULE_ID not found");
			}

			htWhereClause.put(getColumnInfo("SCHEDULE_ID"), htinput
					.get(getColumnInfo("SCHEDULE_ID")));

			if (htinput.get(getColumnInfo("RUN_ID")) == null) {
				throw new SQLException(" ERROR: key RUN_ID not found");
			}

			htWhereClause.put(getColumnInfo("RUN_ID"), htinput
					.get(getColumnInfo("RUN_ID")));

			if (this.htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");

			return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performUpdate("T_PLAN_RUN_SCOPE", con, htinput,
							htWhereClause));
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Only the two key fields decide which row is deleted.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_ScheduleId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String
					.valueOf(m_ScheduleId));
		else
			throw new SQLException("ERROR: key SCHEDULE_ID not found");

		if (m_RunId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("RUN_ID"), String
					.valueOf(m_RunId));
		else
			throw new SQLException("ERROR: key RUN_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
				.performDelete("T_PLAN_RUN_SCOPE", con, htWhereClause));

	}

	/**
	 * Only htinput's two key entries are used; other entries are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("SCHEDULE_ID")) == null) {
				throw new SQLException(" ERROR: key SCHEDULE_ID not found");
			}

			htWhereClause.put(getColumnInfo("SCHEDULE_ID"), htinput
					.get(getColumnInfo("SCHEDULE_ID")));

			if (htinput.get(getColumnInfo("RUN_ID")) == null) {
				throw new SQLException(" ERROR: key RUN_ID not found");
			}

			htWhereClause.put(getColumnInfo("RUN_ID"), htinput
					.get(getColumnInfo("RUN_ID")));

			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");

			return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performDelete("T_PLAN_RUN_SCOPE", con, htWhereClause));
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * This statement is closed after use, as in RunJobs.retrieve.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		this.htWhereClause.clear();
		if (m_ScheduleId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String
					.valueOf(m_ScheduleId));
		else
			throw new SQLException("ERROR: key SCHEDULE_ID not found");

		if (m_RunId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("RUN_ID"), String
					.valueOf(m_RunId));
		else
			throw new SQLException("ERROR: key RUN_ID not found");

		if (this.htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		// performRetrieve runs before the try, so if it throws there is nothing to close; once it
		// returns, the finally closes the result set on every path, including the early return of
		// true.
		DBResultSet DBrs = (com.ibm.tpc.infrastructure.database.DBQueryAssistant
				.performRetrieve("T_PLAN_RUN_SCOPE", con, htWhereClause, null));
		try {
			// Only the first matching row is read.
			if (DBrs.next()) {
				setFields(con, DBrs);
				return (true);
			}

			return (false);
		} finally {
			DBrs.close();
		}
	}

	/**
	 * Uses a local where map, so it leaves instance state alone; returns a new RunScope, or null
	 * when no row matches.
	 */
	public static RunScope retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {

			Hashtable htWhereClause = new Hashtable();

			if (htinput.get(getColumnInfo("SCHEDULE_ID")) == null) {
				throw new SQLException(" ERROR: key SCHEDULE_ID not found");
			}

			htWhereClause.put(getColumnInfo("SCHEDULE_ID"),
					htinput.get(getColumnInfo("SCHEDULE_ID")));

			if (htinput.get(getColumnInfo("RUN_ID")) == null) {
				throw new SQLException(" ERROR: key RUN_ID not found");
			}

			htWhereClause.put(getColumnInfo("RUN_ID"),
					htinput.get(getColumnInfo("RUN_ID")));

			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performRetrieve("T_PLAN_RUN_SCOPE", con, htWhereClause,
							null));
			try {
				if (DBrs.next()) {
					RunScope el = new RunScope();
					el.setFields(con, DBrs);

					return el;
				}

				return null;
			} finally {
				// Runs after the return value has been chosen, so the result set is closed whether
				// a row was found or not.
				DBrs.close();
			}
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * No key check: the caller's where map is passed straight through, so one call may change many
	 * rows.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null) {
			return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performUpdate("T_PLAN_RUN_SCOPE", con, htinput,
							htWhereClause));
		}

		throw new SQLException("ERROR invalid input");

	}

	/**
	 * The caller's where map is the whole filter; no key columns are required.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if (con != null && htWhereClause != null) {

			return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performDelete("T_PLAN_RUN_SCOPE", con, htWhereClause));
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Fills all four fields through setters from the row DBrs is already on; the caller must have
	 * moved it there with next().
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		this.setScheduleId(DBrs.getInt("SCHEDULE_ID"));
		this.setRunId(DBrs.getInt("RUN_ID"));
		this.setScopeType(DBrs.getShort("SCOPE_TYPE"));
		this.setScopeValue(DBrs.getString("SCOPE_VALUE"));
	}
}
