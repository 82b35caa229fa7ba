package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanRecommendTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This Class maps rows of the database table T_PLAN_RECOMMEND.
 */
public class Recommend extends TPlanRecommendTable {
	/**
	 * This Class implements DBCursor for this database table
	 */

	public static class RecommendCursor extends DBCursor {
		/**
		 * Reused by getAttributes for every row, so callers that keep the returned object across
		 * rows see it overwritten on the next call.
		 */
		private Recommend element;

		private DBConnection con;

		/**
		 * This Constructor instantiates a new object of its type after setting
		 * the columns required for this query
		 */
		public RecommendCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			// The table name is fixed here, so this cursor only ever reads T_PLAN_RECOMMEND rows.
			super("T_PLAN_RECOMMEND", con, htWhereClause, columns);
			element = new Recommend();
			this.con = con;
		}

		/**
		 * This Method maps the DBResultSet to Entity objects
		 */
		public Recommend getObject() throws SQLException {
			// Returns null rather than an empty Recommend when there is no current result set.
			Recommend el = null;
			if (DBrs != null) {
				el = new Recommend();
				// A fresh object is filled on each call, so results can be kept after the cursor
				// moves on.
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * This Method maps the DBResultSet onto a reused Recommend element.
		 * Useful for fetching values without creating new objects.
		 */
		public Recommend getAttributes() throws SQLException {
			// Returns the same shared element each time; copy its values before the next row if
			// they must be kept.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * Get a Cursor Object representing Recommend
	 * 
	 */
	public static RecommendCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new RecommendCursor(con, htWhereClause, columns);
	}

	/**
	 * This constructor sets the Recommend fields to their null values
	 */

	public Recommend() {
		super();
		// clear() sets every field to its sentinel, Integer.MIN_VALUE for ints and -32768 for
		// shorts, which later methods read as "not set".
		clear();
	}

	public Recommend(int RecommendId, short RecommendType,
			int GenerationJobRunNumber, short PredictExecStatus) {
		super();
		this.clear();
		// Passing Integer.MIN_VALUE or -32768 here makes that field count as unset, so it is left
		// out of inserts and updates.
		m_RecommendId = RecommendId;
		m_RecommendType = RecommendType;
		m_GenerationJobRunNumber = GenerationJobRunNumber;
		m_PredictExecStatus = PredictExecStatus;

	}

	/**
	 * Utility method to set the non-key values for update and insert.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// -32768 is Short.MIN_VALUE, used as the unset marker; a real value of -32768 can never be
		// written through this method.
		if (m_RecommendType != -32768) {
			htColsAndValues.put(
					getColumnInfo("RECOMMEND_TYPE"), String
							.valueOf(m_RecommendType));
		}
		// Integer.MIN_VALUE marks an unset int, so that value is never written.
		if (m_GenerationJobRunNumber != Integer.MIN_VALUE) {
			htColsAndValues.put(
					getColumnInfo("GENERATION_JOB_RUN_NUMBER"),
					String.valueOf(m_GenerationJobRunNumber));
		}
		if (m_PredictExecStatus != -32768) {
			htColsAndValues.put(
					getColumnInfo("PREDICT_EXEC_STATUS"), String
							.valueOf(m_PredictExecStatus));
		}
	}

	/**
	 * This method inserts a new row representing this object in the database
	 * table T_PLAN_RECOMMEND
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The shared column map is cleared first so values from an earlier call on this object are
		// not inserted again.
		htColsAndValues.clear();

		if (m_RecommendId != Integer.MIN_VALUE) {

			htColsAndValues.put(getColumnInfo("RECOMMEND_ID"),
					String.valueOf(m_RecommendId));
		} else {
			throw new SQLException("ERROR: key RECOMMEND_ID not found");
		}

		// Only fields that differ from their sentinel reach the insert, so unset columns take the
		// database default.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PLAN_RECOMMEND", con,
				htColsAndValues);
	}

	/**
	 * This method inserts a new row representing this object in the database
	 * table T_PLAN_RECOMMEND using information specified in the
	 * Hashtable htinput
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// Only the key column is checked; other entries in htinput go to the insert as given.
		if (htinput.get(getColumnInfo("RECOMMEND_ID")) == null) {
			throw new SQLException(" ERROR: key RECOMMEND_ID not found");
		}

		return DBQueryAssistant.performInsert("T_PLAN_RECOMMEND", con,
				htinput);
	}

	/**
	 * This method updates a row representing this object in the database table
	 * T_PLAN_RECOMMEND
	 */
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared so an earlier call's columns or conditions cannot leak into
		// this update.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_RecommendId != Integer.MIN_VALUE) {

			htWhereClause.put(getColumnInfo("RECOMMEND_ID"),
					String.valueOf(m_RecommendId));
		} else {
			throw new SQLException("ERROR: key RECOMMEND_ID not found");
		}

		// If every non-key field is unset, the column map is empty when passed to performUpdate.
		setNonKeyValues(htColsAndValues);
		// The key branch above always adds one entry or throws, so this check cannot fail here.
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PLAN_RECOMMEND", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * This method updates a row representing this object in the database table
	 * T_PLAN_RECOMMEND using information specified in the Hashtable
	 * htinput
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();

		// The key is read from htinput and also stays in it, so it appears in both the set columns
		// and the WHERE clause.
		if (htinput.get(getColumnInfo("RECOMMEND_ID")) == null) {
			throw new SQLException(" ERROR: key RECOMMEND_ID not found");
		}

		htWhereClause.put(getColumnInfo("RECOMMEND_ID"),
				htinput
						.get(getColumnInfo("RECOMMEND_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		// The whole htinput, key included, is passed as the set of columns to update.
		return DBQueryAssistant.performUpdate("T_PLAN_RECOMMEND", con,
				htinput, htWhereClause);
	}

	/**
	 * This method deletes a row representing this object in the database table
	 * T_PLAN_RECOMMEND
	 */
	public int delete(DBConnection con) throws SQLException {
		// Only the key column forms the WHERE clause, so at most the one matching row is deleted.
		htWhereClause.clear();

		if (m_RecommendId != Integer.MIN_VALUE) {

			htWhereClause.put(getColumnInfo("RECOMMEND_ID"),
					String.valueOf(m_RecommendId));
		} else {
			throw new SQLException("ERROR: key RECOMMEND_ID not found");
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PLAN_RECOMMEND", con, htWhereClause);
	}

	/**
	 * This method deletes rows representing this object in the database table
	 * T_PLAN_RECOMMEND using information specified in the Hashtable
	 * htinput
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();

		// Other entries in htinput are ignored; only RECOMMEND_ID limits the delete.
		if (htinput.get(getColumnInfo("RECOMMEND_ID")) == null) {
			throw new SQLException(" ERROR: key RECOMMEND_ID not found");
		}

		htWhereClause.put(getColumnInfo("RECOMMEND_ID"),
				htinput
						.get(getColumnInfo("RECOMMEND_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PLAN_RECOMMEND", con, htWhereClause);
	}

	/**
	 * This method retrieves a row representing this object from the database
	 * table T_PLAN_RECOMMEND
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_RecommendId != Integer.MIN_VALUE) {

			htWhereClause.put(getColumnInfo("RECOMMEND_ID"),
					String.valueOf(m_RecommendId));
		} else {
			throw new SQLException("ERROR: key RECOMMEND_ID not found");
		}

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// A null column list is passed, and setFields below reads all four columns by name.
			DBrs = DBQueryAssistant.performRetrieve("T_PLAN_RECOMMEND", con,
					htWhereClause, null);
			// Only the first row is read; with RECOMMEND_ID as key there should be at most one.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement also releases its result set, and runs even when setFields
			// throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		// False means no row matched; the fields of this object are then left as they were.
		return res;
	}

	/**
	 * This method retrieves rows representing this object from the database
	 * table T_PLAN_RECOMMEND using information specified in the
	 * Hashtable htinput
	 */
	public static Recommend retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		// A local map is used because this static method cannot reach the instance htWhereClause.
		Hashtable htWhereClause = new Hashtable();
		Recommend el = null;

		if (htinput.get(getColumnInfo("RECOMMEND_ID")) == null) {
			throw new SQLException(" ERROR: key RECOMMEND_ID not found");
		}

		htWhereClause.put(getColumnInfo("RECOMMEND_ID"),
				htinput
						.get(getColumnInfo("RECOMMEND_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PLAN_RECOMMEND", con,
					htWhereClause, null);
			if (DBrs.next()) {
				el = new Recommend();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		// Null means no row matched the given key.
		return el;
	}

	/**
	 * This method updates rows representing this object in the database table
	 * T_PLAN_RECOMMEND using information specified in the Hashtable
	 * htinput.Values specified are used in the WHERE CLAUSE htWhereClause
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		// The WHERE map is passed through as given; an empty one is not rejected here.
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_PLAN_RECOMMEND", con,
				htinput, htWhereClause);

	}

	/**
	 * This method deletes rows representing this object in the database table
	 * T_PLAN_RECOMMEND based on the condition specified in the Hashtable
	 * htWhereClause
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		// Every row matching htWhereClause is deleted; no key column is required.
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_PLAN_RECOMMEND", con, htWhereClause);
	}

	/**
	 * This method retrieve the values from the DBResultSet and sets the fields
	 * of this object
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {

		// Every column is set from the row, so a retrieve overwrites all fields of this object,
		// including the key.
		setRecommendId(DBrs.getInt("RECOMMEND_ID"));

		setRecommendType(DBrs.getShort("RECOMMEND_TYPE"));

		setGenerationJobRunNumber(DBrs.getInt("GENERATION_JOB_RUN_NUMBER"));

		setPredictExecStatus(DBrs.getShort("PREDICT_EXEC_STATUS"));


	}
}
