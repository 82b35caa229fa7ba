/*
 * Maps rows of T_RES_SNMP_TRAP_OID, each holding SNMP_TRAP_ID, OBJECT_ID and VALUE, to SnmpTrapOid
 * objects. setNonKeyValues turns set fields into a column map for insert, and setFields copies a
 * result row back into fields for the cursor and retrieve methods. No key column is added to any
 * where clause, so the instance update, delete and both retrieve methods always throw
 * SQLException. Existing rows are changed here only through the static update and deletes with a
 * caller-built where clause, and read through getCursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSnmpTrapOidTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SnmpTrapOid extends TResSnmpTrapOidTable
{
	/**
	 * Walks matching rows through DBCursor and converts the current one into a SnmpTrapOid.
	 */
	public static class SnmpTrapOidCursor extends DBCursor
	{
		/**
		 * Shared by every getAttributes call, so each call overwrites the object returned by the
		 * previous one.
		 */
		private SnmpTrapOid element = new SnmpTrapOid();
		private DBConnection con = null;
		
		public SnmpTrapOidCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException 
		{
			super("T_RES_SNMP_TRAP_OID", con, htWhereClause, Columns);
			this.con = con;
		}
		
		/**
		 * Builds a new object per row that survives cursor movement; null when no result set is
		 * open.
		 */
		public SnmpTrapOid getObject() throws SQLException
		{
			SnmpTrapOid el = null;
			if (DBrs != null)
			{
				el = new SnmpTrapOid();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		public SnmpTrapOid getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	static public SnmpTrapOid.SnmpTrapOidCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException
	{
		return new SnmpTrapOid.SnmpTrapOidCursor(con, htWhereClause, Columns);
	}

	public SnmpTrapOid()
	{
		this.clear();
	}

	public SnmpTrapOid( int SnmpTrapId, String ObjectId, String Value)
	{
		this.clear();
		m_SnmpTrapId = SnmpTrapId;
		m_ObjectId = ObjectId;
		m_Value = Value;
	}

	/**
	 * All three columns go through here, each skipped while at its unset marker. For example, new
	 * SnmpTrapOid(7, "a", "b") yields three entries, while an id of Integer.MIN_VALUE drops
	 * SNMP_TRAP_ID and leaves OBJECT_ID and VALUE.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if( m_SnmpTrapId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNMP_TRAP_ID"), String.valueOf(m_SnmpTrapId));

		if( m_ObjectId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("OBJECT_ID"), m_ObjectId);

		if( m_Value != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("VALUE"), m_Value);
	}

	/**
	 * No field is required, so an object with every field unset sends an empty map to
	 * performInsert.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{ 
		htColsAndValues.clear(); 

		setNonKeyValues(htColsAndValues); 

		return DBQueryAssistant.performInsert("T_RES_SNMP_TRAP_OID", con, htColsAndValues); 
	}

	/**
	 * Inserts htinput unchanged; this object's fields are ignored.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		

		return DBQueryAssistant.performInsert("T_RES_SNMP_TRAP_OID", con, htinput); 
	}

	/**
	 * The SET map is built, but the where clause stays empty, so the call throws before reaching
	 * the database.
	 */
	public int update(DBConnection con) throws SQLException
	{ 
		htColsAndValues.clear();
		htWhereClause.clear();
		
		setNonKeyValues(htColsAndValues); 

		// WhereClause - KEYS only

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_SNMP_TRAP_OID", con, htColsAndValues, htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// WhereClause - KEYS only

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_SNMP_TRAP_OID", con, htinput, htWhereClause);
	}


	public int delete(DBConnection con) throws SQLException
	{ 
		htWhereClause.clear();

		// WhereClause - KEYS only
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_SNMP_TRAP_OID", con, htWhereClause);
	}
	

	/**
	 * Beyond the null check htinput is unused, since the empty where clause makes the call throw.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();

		// WhereClause - KEYS only
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_SNMP_TRAP_OID", con, htWhereClause);
	}


	/**
	 * Throws before any query because no key fills the where clause; the finally block still
	 * guards the statement if a query runs.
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
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SNMP_TRAP_OID", con, htWhereClause, null);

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
	 * Static form using a local where clause, which stays empty, so it throws just like the
	 * instance retrieve.
	 */
	public static SnmpTrapOid retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		SnmpTrapOid el = null;
		DBResultSet DBrs = null;
		// WhereClause - KEYS only

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SNMP_TRAP_OID", con, htWhereClause, null);

			if (DBrs.next())
			{
				el = new SnmpTrapOid();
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
	 * Sends both maps unchanged, so the caller's where clause alone decides which rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_SNMP_TRAP_OID", con, htinput, htWhereClause);
	}

	/**
	 * Removes every row matching htWhereClause; only null arguments are refused.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_SNMP_TRAP_OID", con, htWhereClause);
	}

	/**
	 * Reads the three columns by name from the row the result set is positioned on.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSnmpTrapId(DBrs.getInt("SNMP_TRAP_ID"));
		setObjectId(DBrs.getString("OBJECT_ID"));
		setValue(DBrs.getString("VALUE"));
	}
}
