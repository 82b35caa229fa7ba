/*
 * Maps rows of table T_RES_MAC_ADDR, keyed by HOST_ID together with MAC_ADDR, to MacAddr objects
 * that also carry a MAC_ADDR_ID and an update timestamp. Inherited fields hold sentinels
 * (Integer.MIN_VALUE, DBConstants invalid string and timestamp values) until set. Instance methods
 * build the inherited htColsAndValues and htWhereClause maps from the fields: the two key columns
 * always go first, with an SQLException if either is unset, and setNonKeyValues then adds the
 * rest. The map-taking variants read the same keys from a caller's Hashtable instead. Rows come
 * back through setFields, either from retrieve or from a MacAddrCursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMacAddrTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

// -----------------------------------------------------------------------------------------------
// MAC addresses
//--------------------------------------------------------------------------------------------------
public class MacAddr extends TResMacAddrTable
{

	/*
	 * Declaration of the cursor object
	 */
	public static class MacAddrCursor extends DBCursor
	{
		/**
		 * Shared instance that getAttributes refills for every row, avoiding one allocation per
		 * row.
		 */
		private MacAddr element = new MacAddr();
		private DBConnection con;

		public MacAddrCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException
		{
			super("T_RES_MAC_ADDR", con, htWhereClause, Columns);
			this.con = con;
		}

		/**
		 * Returns a new MacAddr for the cursor's current row, independent of later rows, or null
		 * when the inherited DBrs is null.
		 */
		public MacAddr getObject() throws SQLException
		{
			MacAddr el = null;
			if (DBrs != null)
			{
				el = new MacAddr();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the same element each call, so an earlier returned reference is
		 * overwritten by the next row; copy it to keep it.
		 */
		public MacAddr getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static MacAddrCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException
	{
		return new MacAddrCursor(con, htWhereClause, Columns);
	}

	/**
	 * clear() sets every field to its unset sentinel, so insert or update fails on the missing
	 * keys until they are set.
	 */
	public MacAddr()
	{
		this.clear();
	}

	public MacAddr(int MacAddrId, int HostId, String MacAddr, Timestamp UpdateTimestamp)
	{
		this.clear();

		m_MacAddrId = MacAddrId;
		m_HostId = HostId;
		m_MacAddr = MacAddr;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Adds only MAC_ADDR_ID and UPDATE_TIMESTAMP, because callers put HOST_ID and MAC_ADDR into
	 * the insert values or the where clause themselves. The timestamp is matched against its
	 * sentinel by reference and stored as a Timestamp object, not as a string.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_MacAddrId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MAC_ADDR_ID"), String.valueOf(m_MacAddrId));
		}

		if (!(m_UpdateTimestamp == DBConstants.INVALID_TIMESTAMP_VALUE))
		{
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}

	/**
	 * Example: HostId 7, MacAddr "m1", MacAddrId unset, timestamp t gives {HOST_ID:"7",
	 * MAC_ADDR:"m1", UPDATE_TIMESTAMP:t}. An unset key throws before anything reaches the
	 * database.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();

		if (m_HostId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HOST_ID not found");
		}
		htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));

		if (m_MacAddr == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key MAC_ADDR not found");
		}
		htColsAndValues.put(getColumnInfo("MAC_ADDR"), m_MacAddr);

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_MAC_ADDR", con, htColsAndValues);
	}

	/**
	 * Only the presence of the two keys is checked; every other entry in the caller's map is
	 * inserted as given.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		if (htinput.get(getColumnInfo("HOST_ID")) == null)
		{
			throw new SQLException(" ERROR: key HOST_ID not found");
		}

		if (htinput.get(getColumnInfo("MAC_ADDR")) == null)
		{
			throw new SQLException(" ERROR: key MAC_ADDR not found");
		}
		return DBQueryAssistant.performInsert("T_RES_MAC_ADDR", con, htinput);
	}


	/**
	 * Keys go to the where map and non-key fields to the values map. For example, HostId 7,
	 * MacAddr "m1" and timestamp t give values {UPDATE_TIMESTAMP:t} and where {HOST_ID:"7",
	 * MAC_ADDR:"m1"}.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_HostId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HOST_ID not found");
		}
		htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));

		if (m_MacAddr == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key MAC_ADDR not found");
		}
		htWhereClause.put(getColumnInfo("MAC_ADDR"), m_MacAddr);

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_MAC_ADDR", con, htColsAndValues, htWhereClause);
	}


	/**
	 * The where clause takes the key values from htinput, and htinput itself, keys included, is
	 * also passed as the values to set, so the key columns are written back with those same
	 * values.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("HOST_ID")) == null)
		{
			throw new SQLException(" ERROR: key HOST_ID not found");
		}
		htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));

		if (htinput.get(getColumnInfo("MAC_ADDR")) == null)
		{
			throw new SQLException(" ERROR: key MAC_ADDR not found");
		}
		htWhereClause.put(getColumnInfo("MAC_ADDR"), htinput.get(getColumnInfo("MAC_ADDR")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_MAC_ADDR", con, htinput, htWhereClause);
	}


	/**
	 * Deletes the rows matching both this object's keys and returns the count from performDelete;
	 * the object's fields are left as they are.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_HostId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HOST_ID not found");
		}
		htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));

		if (m_MacAddr == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key MAC_ADDR not found");
		}
		htWhereClause.put(getColumnInfo("MAC_ADDR"), m_MacAddr);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_MAC_ADDR", con, htWhereClause);
	}


	/**
	 * Only the HOST_ID and MAC_ADDR entries of htinput are used; any other entries are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("HOST_ID")) == null)
		{
			throw new SQLException(" ERROR: key HOST_ID not found");
		}
		htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));

		if (htinput.get(getColumnInfo("MAC_ADDR")) == null)
		{
			throw new SQLException(" ERROR: key MAC_ADDR not found");
		}
		htWhereClause.put(getColumnInfo("MAC_ADDR"), htinput.get(getColumnInfo("MAC_ADDR")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_MAC_ADDR", con, htWhereClause);
	}


	/**
	 * Fills this object from the first matching row and returns true; with no match it returns
	 * false and leaves the fields unchanged.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_HostId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HOST_ID not found");
		}
		htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));

		if (m_MacAddr == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key MAC_ADDR not found");
		}
		htWhereClause.put(getColumnInfo("MAC_ADDR"), m_MacAddr);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_MAC_ADDR", con, htWhereClause, null);
			if (DBrs.next())
			{
				this.setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally releases it on success, on no match and when
			// setFields throws.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}


	/**
	 * Builds its own local where map because a static method cannot use the inherited instance
	 * maps; returns null when no row matches.
	 */
	public static MacAddr retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		MacAddr el = null;

		if (htinput.get(getColumnInfo("HOST_ID")) == null)
		{
			throw new SQLException(" ERROR: key HOST_ID not found");
		}
		htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));

		if (htinput.get(getColumnInfo("MAC_ADDR")) == null)
		{
			throw new SQLException(" ERROR: key MAC_ADDR not found");
		}
		htWhereClause.put(getColumnInfo("MAC_ADDR"), htinput.get(getColumnInfo("MAC_ADDR")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_MAC_ADDR", con, htWhereClause, null);
			if (DBrs.next())
			{
				el = new MacAddr();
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
	 * The where map is supplied by the caller and not checked for keys, so it can change any
	 * number of rows; returns the updated-row count.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_MAC_ADDR", con, htinput, htWhereClause);
	}


	/**
	 * Passes the caller's where map unchanged to performDelete and returns the deleted-row count.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if ((con == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_MAC_ADDR", con, htWhereClause);
	}


	/**
	 * Reads the four columns by name and overwrites every field, key fields included, so the
	 * object then matches the row exactly.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		this.setMacAddrId(DBrs.getInt("MAC_ADDR_ID"));

		this.setHostId(DBrs.getInt("HOST_ID"));

		this.setMacAddr(DBrs.getString("MAC_ADDR"));

		this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	}

}
