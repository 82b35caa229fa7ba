/*
 * Maps rows of table T_RUN_JOBS to RunJobs objects and back, keyed on the single column
 * JOB_RUN_NUMBER. Instance methods turn the object's fields into column-to-string maps and pass
 * them to DBQueryAssistant with a where map holding only the key. Any field still at its type's
 * MIN_VALUE, or at the invalid-string marker, is skipped. The Hashtable overloads take maps the
 * caller built instead of reading fields. Reads go the other way through setFields, either from a
 * one-row retrieve or from a RunJobsCursor on a result set. The inherited htColsAndValues and
 * htWhereClause maps are cleared and refilled by each instance method that uses them, so calls on
 * one object share that state.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class RunJobs extends TRunJobsTable {

	/**
	 * Wraps a DBCursor over T_RUN_JOBS, filtered by htWhereClause and limited to columns; the
	 * inherited DBrs holds the current row, and both getters return null while DBrs is null.
	 */
	public static class RunJobsCursor extends DBCursor {
		/**
		 * getAttributes reuses this one object on every call, so the object it returned is
		 * overwritten by the next call; any field that setFields does not read keeps its earlier
		 * value.
		 */
		private RunJobs element = new RunJobs();
		private DBConnection con = null;

		public RunJobsCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_RUN_JOBS", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new RunJobs on each call, so each result stays valid after the cursor moves on.
		 */
		public RunJobs getObject() throws SQLException {
			RunJobs el = null;
			if (DBrs != null) {
				el = new RunJobs();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public RunJobs getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	public static RunJobsCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new RunJobsCursor(con, htWhereClause, columns);
	}

	public RunJobs() {
		this.clear();
	}

	/**
	 * Passing an argument as its type's MIN_VALUE, or a string as
	 * DBConstants.INVALID_STRING_VALUE, marks that column unset, so insert and update leave it
	 * out; JobRunNumber must be set for either to run.
	 */
	public RunJobs(double TimeStamp,
			int ScheduleId,
			int SidRunNumber,
			int ComputerId,
			int JobRunNumber,
			int SubmitStatus,
			int ReturnCode,
			int ProcessId,
			double StartTime,
			double FinishTime,
			String LogFileName,
			double SubmitMillis,
			int DeviceServerRunId,
			short ResourceType,
			String User,
			int DeviceId) {

		this.clear();
		this.m_TimeStamp = TimeStamp;
		this.m_ScheduleId = ScheduleId;
		this.m_SidRunNumber = SidRunNumber;
		this.m_ComputerId = ComputerId;
		this.m_JobRunNumber = JobRunNumber;
		this.m_SubmitStatus = SubmitStatus;
		this.m_ReturnCode = ReturnCode;
		this.m_ProcessId = ProcessId;
		this.m_StartTime = StartTime;
		this.m_FinishTime = FinishTime;
		this.m_LogFileName = LogFileName;
		this.m_SubmitMillis = SubmitMillis;
		this.m_DeviceServerRunId = DeviceServerRunId;
		this.m_ResourceType = ResourceType;
		this.m_User = User;
		this.m_DeviceId = DeviceId;

	}

	/**
	 * Adds each set column except the key JOB_RUN_NUMBER, so update never changes the key.
	 * Example: with ReturnCode 0 and StartTime 12.5 set and all other fields at their markers, the
	 * map gets only RETURN_CODE "0" and START_TIME "12.5". Double.MIN_VALUE is the smallest
	 * positive double, so a time of 0.0 still counts as set.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_TimeStamp != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIME_STAMP"), String
					.valueOf(m_TimeStamp));

		if (m_ScheduleId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String
					.valueOf(m_ScheduleId));

		if (m_SidRunNumber != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SID_RUN_NUMBER"), String
					.valueOf(m_SidRunNumber));

		if (m_ComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String
					.valueOf(m_ComputerId));

		if (m_SubmitStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBMIT_STATUS"), String
					.valueOf(m_SubmitStatus));

		if (m_ReturnCode != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RETURN_CODE"), String
					.valueOf(m_ReturnCode));

		if (m_ProcessId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROCESS_ID"), String
					.valueOf(m_ProcessId));

		if (m_StartTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_TIME"), String
					.valueOf(m_StartTime));

		if (m_FinishTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FINISH_TIME"), String
					.valueOf(m_FinishTime));

		// The != compares references, so only the DBConstants.INVALID_STRING_VALUE object itself
		// counts as unset; a null field reaches Hashtable.put, which throws NullPointerException.
		if (m_LogFileName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LOG_FILE_NAME"),
					m_LogFileName);

		if (m_SubmitMillis != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBMIT_MILLIS"), String
					.valueOf(m_SubmitMillis));

		if (m_DeviceServerRunId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEVICE_SERVER_RUN_ID"),
					String.valueOf(m_DeviceServerRunId));

		if (m_ResourceType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"), String
					.valueOf(m_ResourceType));

		// String.valueOf turns a null user into the text "null" instead of throwing, unlike
		// LOG_FILE_NAME above.
		if (m_User != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER"), String.valueOf(m_User));

		if (m_DeviceId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEVICE_ID"), String
					.valueOf(m_DeviceId));

	}

	/**
	 * Throws SQLException before any database call when the key is unset; otherwise inserts the
	 * key plus every set field and returns performInsert's result.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();

		if (m_JobRunNumber != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("JOB_RUN_NUMBER"), String
					.valueOf(m_JobRunNumber));
		else
			throw new SQLException("ERROR: key JOB_RUN_NUMBER not found");

		this.setNonKeyValues(htColsAndValues);

		return (DBQueryAssistant.performInsert("T_RUN_JOBS", con,
				htColsAndValues));
	}

	/**
	 * Inserts htinput exactly as given and reads none of this object's fields; the only check is
	 * that the key column is present.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {

			if (htinput.get(getColumnInfo("JOB_RUN_NUMBER")) == null) {
				throw new SQLException(" ERROR: key JOB_RUN_NUMBER not found");
			}

			return (DBQueryAssistant.performInsert("T_RUN_JOBS", con, htinput));
		}

		// Reached when con or htinput is null.
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Example: an object with JobRunNumber 7 and only ReturnCode 3 set gives the where map
	 * JOB_RUN_NUMBER "7" and the set map RETURN_CODE "3"; the method returns performUpdate's row
	 * count.
	 */
	public int update(DBConnection con) throws SQLException {
		this.htColsAndValues.clear();
		this.htWhereClause.clear();

		if (m_JobRunNumber != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("JOB_RUN_NUMBER"), String
					.valueOf(m_JobRunNumber));
		else
			throw new SQLException("ERROR: key JOB_RUN_NUMBER not found");

		this.setNonKeyValues(htColsAndValues);

		if (this.htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
				.performUpdate("T_RUN_JOBS", con, htColsAndValues,
						htWhereClause));
	}

	/**
	 * The whole htinput, key column included, becomes the set list, and only its key value forms
	 * the where map, so the key is written back with its own value.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			this.htWhereClause.clear();

			if (htinput.get(getColumnInfo("JOB_RUN_NUMBER")) == null) {
				throw new SQLException(" ERROR: key JOB_RUN_NUMBER not found");
			}

			htWhereClause.put(getColumnInfo("JOB_RUN_NUMBER"), htinput
					.get(getColumnInfo("JOB_RUN_NUMBER")));

			if (this.htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");

			return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performUpdate("T_RUN_JOBS", con, htinput, htWhereClause));
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Deletes by this object's key alone; other fields play no part.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_JobRunNumber != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("JOB_RUN_NUMBER"), String
					.valueOf(m_JobRunNumber));
		else
			throw new SQLException("ERROR: key JOB_RUN_NUMBER not found");

		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
				.performDelete("T_RUN_JOBS", con, htWhereClause));

	}

	/**
	 * Only htinput's key entry is used; any other entries are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("JOB_RUN_NUMBER")) == null) {
				throw new SQLException(" ERROR: key JOB_RUN_NUMBER not found");
			}

			htWhereClause.put(getColumnInfo("JOB_RUN_NUMBER"), htinput
					.get(getColumnInfo("JOB_RUN_NUMBER")));

			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");

			return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performDelete("T_RUN_JOBS", con, htWhereClause));
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Returns true after loading the matching row into this object; with no match it returns false
	 * and leaves the fields unchanged. Only the first row is read.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		this.htWhereClause.clear();
		if (m_JobRunNumber != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("JOB_RUN_NUMBER"), String
					.valueOf(m_JobRunNumber));
		else
			throw new SQLException("ERROR: key JOB_RUN_NUMBER not found");

		if (this.htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performRetrieve("T_RUN_JOBS", con, htWhereClause, null));
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The null check covers performRetrieve throwing before DBrs is assigned; the
			// statement is closed whether setFields succeeds or throws.
			if (null != DBrs) {
				DBrs.getStatement().close();
			}
		}
		return (res);
	}

	/**
	 * Builds its own where map and touches no shared instance state; returns a new RunJobs, or
	 * null when no row matches.
	 */
	public static RunJobs retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con != null && htinput != null) {

			Hashtable htWhereClause = new Hashtable();
			RunJobs el = null;
			if (htinput.get(getColumnInfo("JOB_RUN_NUMBER")) == null) {
				throw new SQLException(" ERROR: key JOB_RUN_NUMBER not found");
			}

			htWhereClause.put(getColumnInfo("JOB_RUN_NUMBER"),
					htinput.get(getColumnInfo("JOB_RUN_NUMBER")));

			if (htWhereClause.size() == 0)
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;
			try {
				DBrs = (com.ibm.tpc.infrastructure.database.DBQueryAssistant
						.performRetrieve("T_RUN_JOBS", con, htWhereClause,
								null));
				if (DBrs.next()) {
					el = new RunJobs();
					el.setFields(con, DBrs);

				}
			} finally {
				if (null != DBrs) {
					DBrs.getStatement().close();
				}
			}
			return el;
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * No key is required: the caller's htWhereClause is the whole filter, so one call can change
	 * many rows; returns performUpdate's count.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if (con != null && htinput != null && htWhereClause != null) {
			return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performUpdate("T_RUN_JOBS", con, htinput, htWhereClause));
		}

		throw new SQLException("ERROR invalid input");

	}

	/**
	 * As with the static update, the caller's map is the whole filter and no key is checked.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if (con != null && htWhereClause != null) {

			return (com.ibm.tpc.infrastructure.database.DBQueryAssistant
					.performDelete("T_RUN_JOBS", con, htWhereClause));
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Reads the current row into this object, DEVICE_ID included. USER is not
	 * read, so update() leaves that column out; unquoted, USER is a reserved word in the SQL.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		// Reads columns by name from the row DBrs is already on; retrieve calls next() first. USER
		// is not among the columns read.
		this.setTimeStamp(DBrs.getDouble("TIME_STAMP"));
		this.setScheduleId(DBrs.getInt("SCHEDULE_ID"));
		this.setSidRunNumber(DBrs.getInt("SID_RUN_NUMBER"));
		this.setComputerId(DBrs.getInt("COMPUTER_ID"));
		this.setJobRunNumber(DBrs.getInt("JOB_RUN_NUMBER"));
		this.setSubmitStatus(DBrs.getInt("SUBMIT_STATUS"));
		this.setReturnCode(DBrs.getInt("RETURN_CODE"));
		this.setProcessId(DBrs.getInt("PROCESS_ID"));
		this.setStartTime(DBrs.getDouble("START_TIME"));
		this.setFinishTime(DBrs.getDouble("FINISH_TIME"));
		this.setLogFileName(DBrs.getString("LOG_FILE_NAME"));
		this.setSubmitMillis(DBrs.getDouble("SUBMIT_MILLIS"));
		this.setDeviceServerRunId(DBrs.getInt("DEVICE_SERVER_RUN_ID"));
		this.setResourceType(DBrs.getShort("RESOURCE_TYPE"));
		this.m_DeviceId = DBrs.getInt("DEVICE_ID");
	}
}
