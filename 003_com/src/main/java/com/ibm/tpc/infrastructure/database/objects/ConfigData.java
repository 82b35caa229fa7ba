/*
 * Maps rows of the T_RES_CONFIG_DATA table, keyed by the ATTRIBUTE column, to ConfigData objects
 * and back. Instance methods build column-to-value maps from the object's own fields. The
 * overloads that take a Hashtable use the caller's map instead. Both kinds hand the map to
 * DBQueryAssistant for the SQL work. The inherited htColsAndValues and htWhereClause maps are
 * shared by every call on one instance, so each method clears them before filling them. Reading
 * goes the other way through setFields, which retrieve and the nested cursor use to copy one
 * result-set row into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResConfigDataTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/*********************************************************
 *
 * This is a wrapper class for table T_RES_CONFIG_DATA.
 *
 *********************************************************/

public class ConfigData extends TResConfigDataTable
{
	/**
	 * Walks the T_RES_CONFIG_DATA rows selected by the where map, reading the columns listed for
	 * DBCursor; the connection is kept because setFields takes it.
	 */
	public static class ConfigDataCursor extends DBCursor
	{
		private ConfigData element = new ConfigData();
		private DBConnection con;

		public ConfigDataCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException
		{
			super("T_RES_CONFIG_DATA", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh ConfigData from the current row on each call, so returned objects don't
		 * change when the cursor moves on; returns null while the inherited DBrs is null.
		 */
		public ConfigData getObject()
				throws SQLException
		{
			ConfigData el = null;
			if (DBrs != null)
			{
				el = new ConfigData();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Reuses the single element field and overwrites it from the current row, so every call
		 * returns the same object. A reference kept from an earlier row will show the newer row's
		 * values.
		 */
		public ConfigData getAttributes()
				throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
			{
				return null;
			}
		}

	}

	/**
	 * Opens a cursor over rows matching the where map; the map's keys are expected to be
	 * getColumnInfo results, as elsewhere in this class.
	 */
	public static ConfigDataCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
	{
		return new ConfigDataCursor(con, htWhereClause, columns);
	}

	public ConfigData()
	{
		clear();
	}

	/**
	 * clear() runs first so the object starts from its reset state, then the three columns given
	 * here replace it.
	 */
	public ConfigData(String Attribute, String Value, String Context)
	{
		clear();
		m_Attribute = Attribute;
		m_Value = Value;
		m_Context = Context;
	}

	/**
	 * Adds VALUE and CONTEXT only when they differ from DBConstants.INVALID_STRING_VALUE; the test
	 * is by reference, so only that exact object counts as unset. Keys are getColumnInfo results,
	 * not bare column names.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_Value != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VALUE"), m_Value);
		}
		if (m_Context != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CONTEXT"), m_Context);
		}
	}

	/**
	 * ATTRIBUTE is required; the other columns follow only if set, so an object built as ("a",
	 * INVALID_STRING_VALUE, "c") inserts just ATTRIBUTE and CONTEXT.
	 */
	public boolean insert(DBConnection con)
			throws SQLException
	{
		htColsAndValues.clear();

		if (m_Attribute == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key ATTRIBUTE not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("ATTRIBUTE"), m_Attribute);
		}

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_CONFIG_DATA", con, htColsAndValues);
	}

	/**
	 * Ignores this object's fields and inserts the caller's map as given, after checking only that
	 * it holds a value under getColumnInfo("ATTRIBUTE").
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			if (htinput.get(getColumnInfo("ATTRIBUTE")) == null)
			{
				throw new SQLException(" ERROR: key ATTRIBUTE not found");
			}
			else
			{
				return DBQueryAssistant.performInsert("T_RES_CONFIG_DATA", con, htinput);
			}
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Matches rows by this object's ATTRIBUTE and writes only the non-key columns that are set;
	 * returns the count from performUpdate.
	 */
	public int update(DBConnection con)
			throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_Attribute == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key ATTRIBUTE not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ATTRIBUTE"), m_Attribute);
		}

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		else
		{
			return DBQueryAssistant.performUpdate("T_RES_CONFIG_DATA", con, htColsAndValues, htWhereClause);
		}
	}

	/**
	 * The whole input map, key included, becomes the set of values to write. For example, input
	 * with ATTRIBUTE "a" and VALUE "x" updates rows where ATTRIBUTE is "a" and writes both
	 * columns.
	 */
	public int update(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("ATTRIBUTE")) == null)
			{
				throw new SQLException(" ERROR: key ATTRIBUTE not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ATTRIBUTE"), htinput.get(getColumnInfo("ATTRIBUTE")));
			}

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			else
			{
				return DBQueryAssistant.performUpdate("T_RES_CONFIG_DATA", con, htinput, htWhereClause);
			}
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes by this object's ATTRIBUTE alone; VALUE and CONTEXT play no part in which rows go.
	 */
	public int delete(DBConnection con)
			throws SQLException
	{
		htWhereClause.clear();

		if (m_Attribute == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key ATTRIBUTE not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ATTRIBUTE"), m_Attribute);
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		else
		{
			return DBQueryAssistant.performDelete("T_RES_CONFIG_DATA", con, htWhereClause);
		}

	}

	/**
	 * Only the ATTRIBUTE entry of the input map enters the where clause; any other entries are
	 * ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("ATTRIBUTE")) == null)
			{
				throw new SQLException(" ERROR: key ATTRIBUTE not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ATTRIBUTE"), htinput.get(getColumnInfo("ATTRIBUTE")));
			}

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			else
			{
				return DBQueryAssistant.performDelete("T_RES_CONFIG_DATA", con, htWhereClause);
			}
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Loads the row whose ATTRIBUTE equals this object's into its own fields and returns true.
	 * Returns false and leaves the fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con)
			throws SQLException
	{
		htWhereClause.clear();
		boolean res = false;
		DBResultSet DBrs = null;

		if (m_Attribute == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key ATTRIBUTE not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ATTRIBUTE"), m_Attribute);
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		else
		{
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_CONFIG_DATA", con, htWhereClause, null);
				// Only the first row is read; the where clause is on ATTRIBUTE alone.
				if (DBrs.next())
				{
					setFields(con, DBrs);
					res = true;
				}
			}
			finally
			{
				// The statement is closed in finally so it is released whether or not reading the
				// row threw.
				if (DBrs != null)
					DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static, so it builds a local where map rather than using the inherited one; returns a new
	 * object, or null when no row matches.
	 */
	public static ConfigData retrieve(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			Hashtable htWhereClause = new Hashtable();
			ConfigData el = null;
			DBResultSet DBrs = null;

			if (htinput.get(getColumnInfo("ATTRIBUTE")) == null)
			{
				throw new SQLException(" ERROR: key ATTRIBUTE not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ATTRIBUTE"), htinput.get(getColumnInfo("ATTRIBUTE")));
			}

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			else
			{
				try
				{

					DBrs = DBQueryAssistant.performRetrieve("T_RES_CONFIG_DATA", con, htWhereClause, null);
					if (DBrs.next())
					{
						el = new ConfigData();
						el.setFields(con, DBrs);
					}
				}
				finally
				{
					if (DBrs != null)
						DBrs.getStatement().close();
				}
			}
			return el;
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * The caller supplies both the values and the where map, and no key check is made, so the
	 * where map alone decides which rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
			throws SQLException
	{
		if ((con != null) && (htinput != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performUpdate("T_RES_CONFIG_DATA", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}

	}

	/**
	 * Deletes whatever rows the caller's where map selects, with no key check.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException
	{
		if ((con != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performDelete("T_RES_CONFIG_DATA", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}

	}

	/**
	 * Copies the three columns of the current row through the setters; called by retrieve and by
	 * both cursor getters.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException
	{
		setAttribute(DBrs.getString("ATTRIBUTE"));
		setValue(DBrs.getString("VALUE"));
		setContext(DBrs.getString("CONTEXT"));
	}
}
