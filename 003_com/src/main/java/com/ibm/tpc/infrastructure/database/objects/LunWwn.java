/*
 * Maps rows of table T_RES_LUN_WWN to LunWwn objects holding a computer id, a LUN id, a numeric
 * WWN, a string WWN and a host, and writes those fields back. Inherited fields mark "unset" with
 * sentinels (Integer.MIN_VALUE, Long.MIN_VALUE, DBConstants.INVALID_STRING_VALUE). setNonKeyValues
 * copies only the set fields into the inherited htColsAndValues map, keyed by getColumnInfo of the
 * column name, and that map feeds DBQueryAssistant. Reads arrive through retrieve or a
 * LunWwnCursor and all end in setFields. The static update and deletes pass caller-built maps
 * through after null checks.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLunWwnTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

// -----------------------------------------------------------------------------------------------
// LUN WWN
//--------------------------------------------------------------------------------------------------
public class LunWwn extends TResLunWwnTable
{

	/*
	 * Declaration of the cursor object
	 */
	public static class LunWwnCursor extends DBCursor
	{
		/**
		 * Single instance that getAttributes refills for every row, so the cursor allocates no new
		 * objects while it scans.
		 */
		private LunWwn element = new LunWwn();
		private DBConnection con;

		/**
		 * The connection is kept so setFields can be handed the same connection the cursor reads
		 * from.
		 */
		public LunWwnCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException
		{
			super("T_RES_LUN_WWN", con, htWhereClause, Columns);
			this.con = con;
		}

		/**
		 * Builds a fresh LunWwn from the cursor's current row (the inherited DBrs), so each
		 * returned object stays independent of later rows; returns null when there is no result
		 * set.
		 */
		public LunWwn getObject() throws SQLException
		{
			LunWwn el = null;
			if (DBrs != null)
			{
				el = new LunWwn();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the shared element, so a reference kept from an earlier call changes
		 * on the next call; callers must copy fields they want to keep.
		 */
		public LunWwn getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static LunWwnCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException
	{
		return new LunWwnCursor(con, htWhereClause, Columns);
	}

	/**
	 * clear() puts every field at its unset sentinel, so a new object contributes no columns until
	 * setters or setFields run.
	 */
	public LunWwn()
	{
		this.clear();
	}

	public LunWwn(int ComputerId, int LunId, long Wwn, String Swwn, String Host)
	{
		this.clear();

		m_ComputerId = ComputerId;
		m_LunId = LunId;
		m_Wwn = Wwn;
		m_Swwn = Swwn;
		m_Host = Host;
	}

	/**
	 * Example: ComputerId 5, LunId unset, Wwn 123, Swwn "a", Host unset gives the map
	 * {COMPUTER_ID:"5", WWN:"123", SWWN:"a"}. Numbers go in as strings, and the string sentinel is
	 * matched by reference with !=.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_ComputerId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		}

		if (m_LunId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LUN_ID"), String.valueOf(m_LunId));
		}

		if (m_Wwn != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WWN"), String.valueOf(m_Wwn));
		}

		if (m_Swwn != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SWWN"), m_Swwn);
		}

		if (m_Host != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HOST"), m_Host);
		}
	}

	/**
	 * The shared map is cleared first so columns from an earlier call cannot leak into this
	 * insert; no field is required here.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_LUN_WWN", con, htColsAndValues);
	}

	/**
	 * The caller's map goes to performInsert unchanged, so its keys must be the getColumnInfo
	 * values of the columns.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performInsert("T_RES_LUN_WWN", con, htinput);
	}

	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_LUN_WWN", con, htColsAndValues, htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException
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
		return DBQueryAssistant.performUpdate("T_RES_LUN_WWN", con, htinput, htWhereClause);
	}


	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_LUN_WWN", con, htWhereClause);
	}


	public int delete(DBConnection con, Hashtable htinput) throws SQLException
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
		return DBQueryAssistant.performDelete("T_RES_LUN_WWN", con, htWhereClause);
	}


	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_LUN_WWN", con, htWhereClause, null);
			if (DBrs.next())
			{
				this.setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally frees it whether a row was found, none was, or
			// setFields threw; if performRetrieve itself threw, DBrs is still null and nothing is
			// closed.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}


	public static LunWwn retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		LunWwn el = null;

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_LUN_WWN", con, htWhereClause, null);
			if (DBrs.next())
			{
				el = new LunWwn();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}


	/**
	 * No key check here: the caller's where map alone decides which rows change, and the row count
	 * from performUpdate is returned.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_LUN_WWN", con, htinput, htWhereClause);
	}


	/**
	 * The caller's where map is handed to performDelete unchanged, and the deleted-row count is
	 * returned.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if ((con == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_LUN_WWN", con, htWhereClause);
	}


	/**
	 * Reads each column by name and overwrites all five fields, so no value from an earlier row
	 * survives; used by both cursor methods and both retrieve methods.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		this.setComputerId(DBrs.getInt("COMPUTER_ID"));

		this.setLunId(DBrs.getInt("LUN_ID"));

		this.setWwn(DBrs.getLong("WWN"));

		this.setSwwn(DBrs.getString("SWWN"));

		this.setHost(DBrs.getString("HOST"));

	}

}
