package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStatDirTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Contains the class to interface with the database table.
 */
public class StatDir extends TResStatDirTable
{
	/**
	* StatDirCursor is a DBCursor of StatDir objects.
	*/

	public static class StatDirCursor extends DBCursor
	{
		/**
		 * Shared instance that getAttributes refills for each row, so earlier returned values are
		 * overwritten.
		 */
		private StatDir element = new StatDir();
		private DBConnection con;

		public StatDirCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_STAT_DIR", con, htWhereClause, columns);
			this.con = con;
		}

		public StatDir getObject() throws SQLException
		{
			StatDir el = null;

			// Null DBrs means no current row, in which case null is returned.
			if (DBrs != null)
			{
				// Each call builds a new object, so it survives cursor movement.
				el = new StatDir();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Hands back the shared element; callers must copy values they need after the cursor
		 * advances.
		 */
		public StatDir getAttributes() throws SQLException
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
	* get the cursor for the database table name.
	* @param con the DBConnection to use.
	* @param htWhereClause the where clause.
	* @param columns the columns.
	* @return a DBCursor for the database table.
	*/
	public static StatDirCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new StatDirCursor(con, htWhereClause, columns);
	}


	/**
	 * Constructor
	 */
	public StatDir()
	{
		// Puts every field at its invalid marker so unassigned columns are left out of inserts.
		clear();
	}


	/**
	 * Constructor
	 */
	public StatDir(int DirectoryId, int ResDirectoryId, int DirGroupId)
	{
		// Called first so the three assignments below are the only values that differ from the
		// markers.
		clear();

		m_DirectoryId = DirectoryId;
		m_ResDirectoryId = ResDirectoryId;
		m_DirGroupId = DirGroupId;
	}


	/**
	 * The function used for setting the variable values.
	 * Every field that does not hold its invalid marker value is put into the hashtable.
	 * @param htColsAndValues this hashtable will receive the values and their associated column names.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE marks an unset id; a column holding that exact value can never be
		// written.
		if (m_DirectoryId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIRECTORY_ID"), String.valueOf(m_DirectoryId));

		if (m_ResDirectoryId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RES_DIRECTORY_ID"), String.valueOf(m_ResDirectoryId));

		if (m_DirGroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIR_GROUP_ID"), String.valueOf(m_DirGroupId));
	}


	/**
	 * Inserts StatDir database object in database.  This function inserts the currently assigned
	 * values in this database object into the StatDir database table.
	 * @param con the DBConnection to use.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The member hashtable is cleared so columns from an earlier call cannot leak into this
		// insert.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_STAT_DIR", con, htColsAndValues);
	}


	/**
	 * Inserts a row into the StatDir database table with the column values given in the argument htinput.
	 * @param con the DBConnection to use.
	 * @param htinput the Hashtable that indicates column values to insert
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Only null is rejected; an empty hashtable goes straight to performInsert.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performInsert("T_RES_STAT_DIR", con, htinput);
	}


	/**
	 * Updates StatDir database object in database.  No primary keys are specified
	 * for this table, so this always throws an SQLException.
	 * @param con the DBConnection to use.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// The where clause is never filled because the table has no keys, so the check below
		// always throws.
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);


		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_STAT_DIR", con, htColsAndValues, htWhereClause);
	}


	/**
	 * Updates StatDir database object in database.  No primary keys are specified
	 * for this table, so valid input always ends in an SQLException.
	 * @param con the DBConnection to use.
	 * @param htinput the Hashtable that indicates the column values to update
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// htinput is not used to build the where clause, so it stays empty and the method always
		// throws.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_STAT_DIR", con, htinput, htWhereClause);
	}


	/**
	 * Deletes StatDir database object from the database.  No primary keys are specified
	 * for this table, so this always throws an SQLException.
	 * @param con the DBConnection to use.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// With the where clause left empty, the check below always throws and no delete is issued.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_STAT_DIR", con, htWhereClause);
	}


	/**
	 * Deletes StatDir database object from the database.  No primary keys are specified
	 * for this table, so valid input always ends in an SQLException.
	 * @param con the DBConnection to use.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// htinput is ignored for the where clause; non-null input always reaches the exception.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_STAT_DIR", con, htWhereClause);
	}


	/**
	 * Retrieves StatDir database object from the database.  No primary keys are specified
	 * for this table, so this always throws an SQLException.
	 * @param con the DBConnection to use.
	 * @return boolean value specifying whether or not retrieve was successful.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Nothing is added after clearing, so this method always throws before querying.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STAT_DIR", con, htWhereClause, null);

			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed in finally so it is released even if reading the row fails.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
	}


	/**
	 * Retrieves StatDir database object from the database.  No primary keys are specified
	 * for this table, so valid input always ends in an SQLException.
	 * @param con the DBConnection to use.
	 * @param htinput the Hashtable putting constraints on the column values to retrieve
	 * @return db the corresponding StatDir database object.
	 */
	public static StatDir retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A fresh empty table that never receives htinput, so the size check always throws.
		Hashtable htWhereClause = new Hashtable();
		StatDir el = null;

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STAT_DIR", con, htWhereClause, null);

			if (DBrs.next())
			{
				el = new StatDir();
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
	 * Static method for updates.
	 * Updates StatDir database object in database.  This function updates only the
	 * corresponding seleted data given the where clause and the stuff we want to update with, both have to be defined.
	 * It is a static function and hence do not want any member variables in the object.
	 * @param con the DBConnection to use.
	 * @param htinput the column/Value hashtable.
	 * @param htWhereClause the where clause
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Null arguments are rejected; an empty where clause is passed through unchanged.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_STAT_DIR", con, htinput, htWhereClause);
	}


	/**
	 * Static method for deletes.
	 * Deletes the rows of the StatDir database table that satisfy the given where clause.
	 * It is a static function and hence do not want any member variables in the object.
	 * @param con the DBConnection to use.
	 * @param htWhereClause the where clause
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// An empty where clause is not rejected here and goes straight to performDelete.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_STAT_DIR", con, htWhereClause);
	}


	/**
	 * The function to set the fields based on the DBResultSet object passed as a parameter
	 * to this method
	 * @param con the DBConnection to use.
	 * @param DBrs the DBResultSet object that contains values to set.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Each column is read by name and must be present in the selected result set.
		setDirectoryId(DBrs.getInt("DIRECTORY_ID"));
		setResDirectoryId(DBrs.getInt("RES_DIRECTORY_ID"));
		setDirGroupId(DBrs.getInt("DIR_GROUP_ID"));
	}
}
