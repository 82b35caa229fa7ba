/*
 * Maps rows of the T_SNMP_COMMUNITY table to SnmpCommunity objects and back, using the column
 * fields and getColumnInfo inherited from TSnmpCommunityTable. Writes go through setNonKeyValues,
 * which turns every set field into a column-to-value Hashtable for DBQueryAssistant. Reads go
 * through setFields, which copies the current DBResultSet row into the fields. No key column is
 * ever put into the where clause, so the instance update, delete and both retrieve methods always
 * throw SQLException. Existing rows are therefore changed here only through the static update and
 * deletes, and read through getCursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSnmpCommunityTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SnmpCommunity extends TSnmpCommunityTable
{
	/**
	 * Walks the rows matching the where clause, limited to the given columns; stepping is left to
	 * DBCursor, and this class only turns the current row into a SnmpCommunity.
	 */
	public static class SnmpCommunityCursor extends DBCursor
	{
		/**
		 * One reusable instance that getAttributes overwrites on each call, so an object returned
		 * earlier changes when the cursor moves on and is read again.
		 */
		private SnmpCommunity element = new SnmpCommunity();
		/**
		 * Kept so setFields receives the same connection the cursor was opened with.
		 */
		private DBConnection con = null;
		
		public SnmpCommunityCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException 
		{
			super("T_SNMP_COMMUNITY", con, htWhereClause, Columns);
			this.con = con;
		}
		
		/**
		 * Allocates a new SnmpCommunity per call, so results can be kept across rows; returns null
		 * when the cursor holds no result set.
		 */
		public SnmpCommunity getObject() throws SQLException
		{
			SnmpCommunity el = null;
			if (DBrs != null)
			{
				el = new SnmpCommunity();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		public SnmpCommunity getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	static public SnmpCommunity.SnmpCommunityCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException
	{
		return new SnmpCommunity.SnmpCommunityCursor(con, htWhereClause, Columns);
	}

	public SnmpCommunity()
	{
		this.clear();
	}

	public SnmpCommunity( int CommunityId, String snmpCommunity)
	{
		this.clear();
		m_CommunityId = CommunityId;
		m_SnmpCommunity = snmpCommunity;
	}

	/**
	 * Skips fields still at their unset marker: Integer.MIN_VALUE for the id and the
	 * DBConstants.INVALID_STRING_VALUE reference for the string. For example, new SnmpCommunity(5,
	 * "public") yields COMMUNITY_ID → "5" and SNMP_COMMUNITY → "public", while an id of
	 * Integer.MIN_VALUE leaves only the second entry.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if( m_CommunityId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMMUNITY_ID"), String.valueOf(m_CommunityId));

		if( m_SnmpCommunity != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SNMP_COMMUNITY"), m_SnmpCommunity);
	}

	public boolean insert(DBConnection con) throws SQLException
	{ 
		// The column map is an inherited field shared by the instance methods, so it is emptied
		// first to keep values from an earlier call out of this insert.
		htColsAndValues.clear(); 

		setNonKeyValues(htColsAndValues); 

		return DBQueryAssistant.performInsert("T_SNMP_COMMUNITY", con, htColsAndValues); 
	}

	/**
	 * Inserts htinput as given, keyed by getColumnInfo results; this object's fields are not used.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performInsert("T_SNMP_COMMUNITY", con, htinput); 
	}

	/**
	 * Because no key is added below, the where clause stays empty and the call throws, so the map
	 * built by setNonKeyValues is never sent.
	 */
	public int update(DBConnection con) throws SQLException
	{ 
		htColsAndValues.clear();
		htWhereClause.clear();
		
		setNonKeyValues(htColsAndValues); 

		// WhereClause - KEYS only

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_SNMP_COMMUNITY", con, htColsAndValues, htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// WhereClause - KEYS only

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_SNMP_COMMUNITY", con, htinput, htWhereClause);
	}


	public int delete(DBConnection con) throws SQLException
	{ 
		htWhereClause.clear();

		// WhereClause - KEYS only
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_SNMP_COMMUNITY", con, htWhereClause);
	}
	

	/**
	 * Only null arguments are checked; htinput is not used further because the empty where clause
	 * makes the call throw.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();

		// WhereClause - KEYS only
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_SNMP_COMMUNITY", con, htWhereClause);
	}


	/**
	 * With no key in the where clause this throws before any query, leaving this object's fields
	 * untouched.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		DBResultSet DBrs = null;
		htWhereClause.clear();
		// WhereClause - KEYS only

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_SNMP_COMMUNITY", con, htWhereClause, null);

			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement here releases it even when next() or setFields throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;

	}

	/**
	 * Static, so it uses a local where clause instead of the inherited field; like the instance
	 * form it throws because nothing is put into it.
	 */
	public static SnmpCommunity retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		SnmpCommunity el = null;
		DBResultSet DBrs = null;
		// WhereClause - KEYS only

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_SNMP_COMMUNITY", con, htWhereClause, null);

			if (DBrs.next())
			{
				el = new SnmpCommunity();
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
	 * Both maps go straight to DBQueryAssistant, so the caller decides which rows change; an empty
	 * where clause is not rejected here.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_SNMP_COMMUNITY", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching htWhereClause; only null arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_SNMP_COMMUNITY", con, htWhereClause);
	}

	/**
	 * Reads columns by name from the current row, so the result set must already be positioned on
	 * a row, as after next() returns true.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setCommunityId(DBrs.getInt("COMMUNITY_ID"));
		setSnmpCommunity(DBrs.getString("SNMP_COMMUNITY"));
	}

}
