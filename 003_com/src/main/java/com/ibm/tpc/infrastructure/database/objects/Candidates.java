/*
 * Maps rows of the T_GROUP2PROFILE_CANDIDATES table (group id, profile type, profile id, candidate
 * group id) to Candidates objects and back. Writes go through DBQueryAssistant with hashtables of
 * column-to-string values built by setNonKeyValues. Reads fill an object from a DBResultSet
 * through setFields, either row by row via CandidatesCursor or as a single first match. The table
 * has no key columns, so the instance update, delete and retrieve methods and the static retrieve
 * always end with an empty where clause and throw. To change or remove rows, callers pass their
 * own where clause to the static update or deletes.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroup2profileCandidatesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row of T_GROUP2PROFILE_CANDIDATES linking a group and a profile to a candidate group.
 */
public class Candidates extends TGroup2profileCandidatesTable {

	/**
	 * Passes the table name, caller's where clause and column list to DBCursor, and keeps the
	 * connection so each row can be decoded with setFields.
	 */
	public static class CandidatesCursor extends DBCursor {

		/**
		 * The single instance that getAttributes refills on every call.
		 */
		private Candidates	element	= new Candidates();
		private DBConnection con;

		public CandidatesCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_GROUP2PROFILE_CANDIDATES", con, htWhereClause, columns);
			this.con=con;
		}

		/**
		 * Builds a new Candidates for each call, so objects taken from earlier rows keep their
		 * values as the cursor moves on; returns null when there is no current result set.
		 */
		public Candidates getObject() throws SQLException {

			Candidates el = null;

			if (DBrs != null) {
				el = new Candidates();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Refills the shared element instead of allocating, so every object returned by this
		 * cursor is the same instance and each call overwrites the last; use getObject when rows
		 * must be kept.
		 */
		public Candidates getAttributes() throws SQLException {

			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}
	}

	public static CandidatesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new CandidatesCursor(con, htWhereClause, columns);
	}

	public Candidates() {
		clear();
	}

	/**
	 * Sets all four columns, so an insert from this object writes every column unless a caller
	 * passes a MIN_VALUE argument.
	 */
	public Candidates(int GroupId, short ProfileType, int ProfileId, int CandidateGroupId) {
		clear();
		this.m_GroupId			= GroupId;
		this.m_ProfileType		= ProfileType;
		this.m_ProfileId		= ProfileId;
		this.m_CandidateGroupId	= CandidateGroupId;

	}

	/**
	 * Skips any field still holding its type's MIN_VALUE and writes the rest as strings; for
	 * example new Candidates(5, (short) 1, 7, Integer.MIN_VALUE) yields three entries, with 5
	 * becoming "5", and leaves CANDIDATE_GROUP_ID out of the statement.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// Set values to put into the database; MIN_VALUE marks an unset field

		if (this.m_GroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(this.m_GroupId));

		if (this.m_ProfileType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROFILE_TYPE"), String.valueOf(this.m_ProfileType));

		if (this.m_ProfileId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROFILE_ID"), String.valueOf(this.m_ProfileId));

		if (this.m_CandidateGroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CANDIDATE_GROUP_ID"), String.valueOf(this.m_CandidateGroupId));

	}

	/**
	 * Clears the shared column map first so values left by an earlier insert or update on this
	 * object are not written again.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_GROUP2PROFILE_CANDIDATES", con, htColsAndValues);
	}

	/**
	 * Hands the caller's map straight to performInsert, so its keys and values must already be in
	 * the form that method expects.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performInsert("T_GROUP2PROFILE_CANDIDATES", con, htinput);
	}

	public int update(DBConnection con) throws SQLException {

		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);

		// The table has no primary keys, so the where clause stays empty
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_GROUP2PROFILE_CANDIDATES", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The input map is checked for null, but the where clause is emptied regardless, so this
	 * always throws after validation.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_GROUP2PROFILE_CANDIDATES", con, htinput, htWhereClause);
	}

	public int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_GROUP2PROFILE_CANDIDATES", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_GROUP2PROFILE_CANDIDATES", con, htWhereClause);
	}

	/**
	 * Would load only the first matching row and close its statement in the finally block even if
	 * reading fails, but the empty where clause makes it throw first.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2PROFILE_CANDIDATES", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	public static Candidates retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// A fresh table is always empty, so the size check below throws on every call.
		Hashtable htWhereClause = new Hashtable();

		Candidates el = null;

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2PROFILE_CANDIDATES", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new Candidates();
				el.setFields(con,DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Unlike the instance update methods, this one takes its where clause from the caller; a null
	 * argument throws before any statement runs.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_GROUP2PROFILE_CANDIDATES", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the caller's where clause; a null connection or clause throws.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_GROUP2PROFILE_CANDIDATES", con, htWhereClause);
	}


	/**
	 * Reads the four columns by name from the current row and stores each one through its setter.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {

		this.setGroupId(DBrs.getInt("GROUP_ID"));
		this.setProfileType(DBrs.getShort("PROFILE_TYPE"));
		this.setProfileId(DBrs.getInt("PROFILE_ID"));
		this.setCandidateGroupId(DBrs.getInt("CANDIDATE_GROUP_ID"));
	}
}
