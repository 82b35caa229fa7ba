/*
 * Maps rows of the T_STAT_JOB table, keyed by JOB_TYPE with a SUBMIT_COUNT value, to Job objects,
 * and runs insert, update, delete and lookup against the table through DBQueryAssistant. The
 * instance methods build column-to-value maps from the m_JobType and m_SubmitCount fields. The
 * Hashtable overloads and the static methods instead take maps the caller builds, keyed by
 * getColumnInfo results. JobCursor walks a filtered result set and turns the current row into a
 * Job through setFields, which both retrieve forms also use. The instance methods reuse the
 * inherited htColsAndValues and htWhereClause maps, so each one clears them first, and concurrent
 * calls on one Job would share them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.tables.TStatJobTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Job extends TStatJobTable
{
	/**
	 * Iterates T_STAT_JOB rows that match htWhereClause, limited to the given columns, through the
	 * inherited DBrs result set; the connection is kept so it can be handed to setFields for each
	 * row.
	 */
	public static class JobCursor extends com.ibm.tpc.infrastructure.database.DBCursor
	{
		/**
		 * A single Job reused by getAttributes, so each call overwrites the values the previous
		 * call returned.
		 */
		private Job element = new Job();
		private com.ibm.tpc.infrastructure.database.DBConnection con;

		public JobCursor(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_STAT_JOB", con, htWhereClause, columns);
			this.con = con;

		}

		/**
		 * Builds a fresh Job from the current row, so objects taken from earlier rows stay intact;
		 * returns null when there is no result set.
		 */
		public Job getObject() throws SQLException
		{
			Job el = null;
			if (DBrs != null)
			{
				el = new Job();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Allocates nothing, but returns the same instance every time; copy its values before
		 * moving to the next row if they must be kept.
		 */
		public Job getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * Factory that passes the where clause and column list to DBCursor unchanged.
	 */
	public static JobCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new JobCursor(con, htWhereClause, columns);
	}

	public Job()
	{
		clear();
	}

	/**
	 * Example: new Job(3, 10).insert(con) writes JOB_TYPE "3" and SUBMIT_COUNT "10".
	 */
	public Job(int JobType, long SubmitCount)
	{
		clear();
		m_JobType = JobType;
		m_SubmitCount = SubmitCount;
	}

	/**
	 * Long.MIN_VALUE in m_SubmitCount is treated as unset, so SUBMIT_COUNT is left out of the map
	 * and that column is not written; values are stored as strings.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_SubmitCount != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SUBMIT_COUNT"), String.valueOf(m_SubmitCount));
		}
	}

	@Override
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
	{
		// The inherited map is cleared so columns from an earlier call on this object are not sent
		// again.
		htColsAndValues.clear();

		// Check whether all the Keys exists or not

		if (m_JobType != Integer.MIN_VALUE)
		{
			// JOB_TYPE is required; Integer.MIN_VALUE counts as unset and makes the insert throw
			// SQLException before anything is sent.
			htColsAndValues.put(getColumnInfo("JOB_TYPE"), String.valueOf(m_JobType));
		}
		else
		{
			throw new SQLException("ERROR: key JOB_TYPE not found");
		}

		setNonKeyValues(htColsAndValues);

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_STAT_JOB", con, htColsAndValues);

	}

	/**
	 * Inserts the caller's map as given and checks only that JOB_TYPE is present; the keys must be
	 * the getColumnInfo objects for this lookup to find it.
	 */
	@Override
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws SQLException
	{

		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		if (htinput.get(getColumnInfo("JOB_TYPE")) == null)
		{
			throw new SQLException(" ERROR: key JOB_TYPE not found");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_STAT_JOB", con, htinput);
	}

	/**
	 * Updates the row whose JOB_TYPE equals m_JobType, setting SUBMIT_COUNT only when it is not
	 * Long.MIN_VALUE, and returns the count from performUpdate.
	 */
	@Override
	public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_JobType != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("JOB_TYPE"), String.valueOf(m_JobType));
		}
		else
		{
			throw new SQLException("ERROR: key JOB_TYPE not found");
		}

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_STAT_JOB", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The JOB_TYPE value taken from htinput becomes the where clause, and htinput itself, key
	 * included, is passed as the values to write, so the key column is also assigned its own
	 * value.
	 */
	@Override
	public int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws SQLException
	{

		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("JOB_TYPE")) == null)
		{
			throw new SQLException(" ERROR: key JOB_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_STAT_JOB", con, htinput, htWhereClause);

	}

	/**
	 * Deletes by m_JobType alone; SUBMIT_COUNT plays no part.
	 */
	@Override
	public int delete(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
	{

		htWhereClause.clear();

		if (m_JobType != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("JOB_TYPE"), String.valueOf(m_JobType));
		}
		else
		{
			throw new SQLException("ERROR: key JOB_TYPE not found");
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_STAT_JOB", con, htWhereClause);

	}

	@Override
	public int delete(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws SQLException
	{

		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("JOB_TYPE")) == null)
		{
			throw new SQLException(" ERROR: key JOB_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_STAT_JOB", con, htWhereClause);
	}

	/**
	 * Loads the fields of this object from the first matching row; returns false and leaves the
	 * fields untouched when no row matches.
	 */
	@Override
	public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_JobType != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("JOB_TYPE"), String.valueOf(m_JobType));
		}
		else
		{
			throw new SQLException("ERROR: key JOB_TYPE not found");
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_STAT_JOB", con, htWhereClause,
				null);

			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}

		}
		finally
		{
			// Closing the statement in finally releases it even when next() or setFields throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;

	}

	/**
	 * Builds its own where clause instead of using the shared instance maps, and returns a new
	 * Job, or null when no row has that JOB_TYPE.
	 */
	public static Job retrieve(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		Job el = null;

		if (htinput.get(getColumnInfo("JOB_TYPE")) == null)
		{
			throw new SQLException(" ERROR: key JOB_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		try
		{
			DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_STAT_JOB", con, htWhereClause,
				null);
			if (DBrs.next())
			{
				el = new Job();
				el.setFields(con, DBrs);
			}

		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;

	}

	/**
	 * No key check is made here, so the caller's where clause alone decides which rows are
	 * updated.
	 */
	public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput, Hashtable htWhereClause)
			throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_STAT_JOB", con, htinput,
				htWhereClause);
	}

	/**
	 * Rows are chosen solely by the caller's where clause, as in the static update.
	 */
	public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause)
			throws SQLException
	{
		if ((con == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_STAT_JOB", con, htWhereClause);
	}

	/**
	 * Reads columns by name; both retrieve forms and the cursor call this, so a new column must be
	 * added here before it can be loaded.
	 */
	@Override
	protected void setFields(com.ibm.tpc.infrastructure.database.DBConnection con, com.ibm.tpc.infrastructure.database.DBResultSet DBrs)
			throws SQLException
	{
		setJobType(DBrs.getInt("JOB_TYPE"));
		setSubmitCount(DBrs.getLong("SUBMIT_COUNT"));
	}
}
