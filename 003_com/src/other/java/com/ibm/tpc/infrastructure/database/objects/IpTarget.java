/*
 * Maps rows of T_RES_IP_TARGET to objects and back, with IP_ADDRESS alone naming a row. The
 * instance methods fill the inherited htColsAndValues and htWhereClause maps from the fields and
 * pass them to DBQueryAssistant. They throw SQLException while IP_ADDRESS still holds
 * DBConstants.INVALID_STRING_VALUE. The Hashtable overloads check a caller's map for IP_ADDRESS
 * instead. setFields copies four columns of a result row into the fields and serves both retrieve
 * and the nested cursor, which walks the rows of a filtered query.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIpTargetTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class IpTarget extends TResIpTargetTable 
{
	/**
	 * Cursor over the T_RES_IP_TARGET rows matching htWhereClause; the current row lives in the
	 * base's DBrs.
	 */
	public static class IpTargetCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so it holds whichever row was read last.
		 */
		private IpTarget element = new IpTarget();
		private DBConnection con;

		public IpTargetCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException
		{
			super("T_RES_IP_TARGET", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a fresh object per row, or null when the base has no result set.
		 */
		public IpTarget getObject() throws SQLException
		{
			IpTarget el = null;
			
			if (DBrs != null)
			{
				el = new IpTarget();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Returns the same shared element each call, so a caller must copy it before advancing if
		 * it needs the old row.
		 */
		public IpTarget getAttributes() throws SQLException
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

	public static IpTargetCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
	{
		return new IpTargetCursor(con, htWhereClause, columns);
	}

	public IpTarget()
	{
		clear();
	}

	/**
	 * IpAddress must be given here, or set later, for the key checks in insert, update, delete and
	 * retrieve to pass.
	 */
	public IpTarget(String HostName, String IpAddress, String UserId, String Password, String ReadCommunityName, String RwCommunityName)
	{
		clear();
		m_HostName = HostName;
		m_IpAddress = IpAddress;
		m_ReadCommunityName = ReadCommunityName;
		m_RwCommunityName = RwCommunityName;
	}

	/**
	 * HOST_NAME, READ_COMMUNITY_NAME and RW_COMMUNITY_NAME are added only when set, so an update
	 * changes only the columns the caller filled in. Each check compares with == against the
	 * DBConstants marker object.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// check fields for Null values
		
		if (m_HostName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HOST_NAME"), m_HostName);
		}
		if (m_ReadCommunityName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_COMMUNITY_NAME"), m_ReadCommunityName);
		}
		if (m_RwCommunityName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RW_COMMUNITY_NAME"), m_RwCommunityName);
		}
	}

	/**
	 * Puts IP_ADDRESS and the set non-key columns into the cleared shared map, then inserts them
	 * as one row.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// delete any old data
		htColsAndValues.clear();

		// check fields for Null values
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE) 
		{
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_IP_TARGET", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map unchanged once IP_ADDRESS is present, keyed as getColumnInfo
	 * returns it.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null)){
			throw new SQLException("ERROR invalid input");
		}
		// check fields for Null values
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) 
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		return DBQueryAssistant.performInsert("T_RES_IP_TARGET", con, htinput);
	}

	/**
	 * IP_ADDRESS goes only into the where clause, so this method never changes a row's address;
	 * with no non-key field set, the set list stays empty.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		// check fields for Null values
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);

		setNonKeyValues(htColsAndValues);

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_IP_TARGET", con, htColsAndValues, htWhereClause);
	}

	/**
	 * htinput, IP_ADDRESS included, is the set list, and its IP_ADDRESS also forms the where
	 * clause.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null)){
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		// check fields for Null values
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) 
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		else
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_IP_TARGET", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row whose IP_ADDRESS equals this object's field.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		// check fields for Null values
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_IP_TARGET", con, htWhereClause);
	}

	/**
	 * Only the IP_ADDRESS entry of htinput reaches the delete; any other entries are ignored.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null)){
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		// check fields for Null values
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) 
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		else
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_IP_TARGET", con, htWhereClause);
	}

	/**
	 * Fills this object from the first row with its IP_ADDRESS and returns true, or returns false
	 * with the fields untouched when none matches.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		// check fields for Null values
		if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key IP_ADDRESS not found");
		}
		htWhereClause.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IP_TARGET", con, htWhereClause, null);			
			if (DBrs.next()) 
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed in finally so it is released even if reading the row throws.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static lookup by the IP_ADDRESS in htinput that uses a local where map, since no instance
	 * exists; it returns a new object, or null when no row matches.
	 */
	public static IpTarget retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null)){
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		IpTarget el = null;
		// check fields for Null values
		if (htinput.get(getColumnInfo("IP_ADDRESS")) == null) 
			throw new SQLException(" ERROR: key IP_ADDRESS not found");
		else
			htWhereClause.put(getColumnInfo("IP_ADDRESS"), htinput.get(getColumnInfo("IP_ADDRESS")));

		// if there are no key(where) clauses in this execution throw
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_IP_TARGET", con, htWhereClause, null);		
			if (DBrs.next()) 
			{
				el = new IpTarget();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Runs the caller's set and where maps without key checks, so the where map alone picks the
	 * rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if((con == null) || (htinput == null) || (htWhereClause == null)){
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_IP_TARGET", con, htinput, htWhereClause);
	}

	/**
	 * Deletes whatever rows the caller's where map matches; no IP_ADDRESS entry is required.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if((con == null) || (htWhereClause == null)){
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_IP_TARGET", con, htWhereClause);
	}

	/**
	 * Expects DBrs on a valid row and reads each of the four columns by name.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// set all the instance variables from the current row
		setHostName(DBrs.getString("HOST_NAME"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setReadCommunityName(DBrs.getString("READ_COMMUNITY_NAME"));
		setRwCommunityName(DBrs.getString("RW_COMMUNITY_NAME"));
	}


}
