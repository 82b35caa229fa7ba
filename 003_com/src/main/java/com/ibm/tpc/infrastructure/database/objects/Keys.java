/*
 * Maps rows of the T_KEYS table, which holds a single LICENSE_KEY column and no key column, to
 * Keys objects. It follows the same pattern as the other table objects: instance methods build
 * maps from m_LicenseKey, the Hashtable overloads and static methods take caller-built maps, and
 * KeysCursor turns rows into objects through setFields. No column is ever put into the where
 * clause, so every instance update, delete and retrieve, and the static retrieve, throws
 * SQLException. Only the insert overloads and the static update and deletes reach
 * DBQueryAssistant.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.tables.TKeysTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Keys extends TKeysTable
{
	/**
	 * Iterates T_KEYS rows through the inherited DBrs, building each Keys object from the current
	 * row with setFields.
	 */
	public static class KeysCursor extends com.ibm.tpc.infrastructure.database.DBCursor
	{
		/**
		 * A single instance reused by getAttributes and overwritten on every call.
		 */
		private Keys element = new Keys();
		private com.ibm.tpc.infrastructure.database.DBConnection con;

		public KeysCursor(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_KEYS", con, htWhereClause, columns);
			this.con = con;

		}

		/**
		 * Returns a new Keys for the current row, or null when there is no result set.
		 */
		public Keys getObject() throws SQLException
		{
			Keys el = null;
			if (DBrs != null)
			{
				el = new Keys();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public Keys getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	public static KeysCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new KeysCursor(con, htWhereClause, columns);
	}

	public Keys()
	{
		clear();
	}

	public Keys(String LicenseKey)
	{
		clear();
		m_LicenseKey = LicenseKey;
	}

	/**
	 * LICENSE_KEY is added unless the field holds the DBConstants.INVALID_STRING_VALUE sentinel,
	 * which is compared with != rather than equals.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_LicenseKey != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LICENSE_KEY"), m_LicenseKey);
		}
	}

	/**
	 * Writes only LICENSE_KEY; if the field holds the sentinel, the map sent to performInsert is
	 * empty.
	 */
	@Override
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
	{
		htColsAndValues.clear();

		setNonKeyValues(htColsAndValues);
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_KEYS", con, htColsAndValues);

	}

	/**
	 * The table has no key, so no key check is made and the map is inserted unchanged after the
	 * null check.
	 */
	@Override
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws SQLException
	{

		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_KEYS", con, htinput);
	}

	@Override
	public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);

		// T_KEYS has no primary key, so the where clause stays empty and this throws
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_KEYS", con, htColsAndValues, htWhereClause);
	}

	/**
	 * After the null check this always throws, because the where clause is cleared and never
	 * filled, so performUpdate is never reached.
	 */
	@Override
	public int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws SQLException
	{

		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_KEYS", con, htinput, htWhereClause);

	}

	/**
	 * Always throws for the same reason; use the static deletes with an explicit where clause to
	 * remove rows.
	 */
	@Override
	public int delete(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
	{

		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_KEYS", con, htWhereClause);

	}

	/**
	 * Throws once the inputs pass the null check; htinput is never read.
	 */
	@Override
	public int delete(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws SQLException
	{

		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_KEYS", con, htWhereClause);
	}

	/**
	 * Always throws, so no row is loaded and the fields keep their values.
	 */
	@Override
	public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_KEYS", con, htWhereClause,
				null);

			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}

		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;

	}

	/**
	 * The newly created where clause is always empty, so this throws after the null check and
	 * never returns a Keys.
	 */
	public static Keys retrieve(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		Keys el = null;

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		try
		{
			DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_KEYS", con, htWhereClause,
				null);
			if (DBrs.next())
			{
				el = new Keys();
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
	 * Together with deletes, the only way to change or remove T_KEYS rows; the caller's where
	 * clause picks them.
	 */
	public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput, Hashtable htWhereClause)
			throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_KEYS", con, htinput,
				htWhereClause);
	}

	public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause)
			throws SQLException
	{
		if ((con == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_KEYS", con, htWhereClause);
	}

	/**
	 * Only LICENSE_KEY is read from the row.
	 */
	@Override
	protected void setFields(com.ibm.tpc.infrastructure.database.DBConnection con, com.ibm.tpc.infrastructure.database.DBResultSet DBrs)
			throws SQLException
	{
		setLicenseKey(DBrs.getString("LICENSE_KEY"));

	}
}
