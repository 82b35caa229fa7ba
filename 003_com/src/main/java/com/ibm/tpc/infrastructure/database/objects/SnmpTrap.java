/*
 * Maps rows of T_RES_SNMP_TRAP to SnmpTrap objects identified by SNMP_TRAP_ID. Each instance write
 * or read first puts the key into the insert map or the inherited htWhereClause, throwing
 * SQLException when the field is unset or htinput lacks it. setNonKeyValues then supplies the
 * other set columns and DBQueryAssistant runs the statement. Reads copy the first matching row
 * into fields through setFields, and the nested cursor does the same for each row it visits. The
 * static update and deletes skip the key check and take any caller-built where clause.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSnmpTrapTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SnmpTrap extends TResSnmpTrapTable
{
	/**
	 * Walks the rows matching the where clause through DBCursor and turns the current row into a
	 * SnmpTrap.
	 */
	public static class SnmpTrapCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes on every call, so a previously returned object is overwritten
		 * when the next row is read.
		 */
		private SnmpTrap element = new SnmpTrap();
		/**
		 * Held so setFields gets the connection the cursor was opened with.
		 */
		private DBConnection con = null;
		
		public SnmpTrapCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException 
		{
			super("T_RES_SNMP_TRAP", con, htWhereClause, Columns);
			this.con = con;
		}
		
		/**
		 * Returns a fresh SnmpTrap per row that stays valid after the cursor moves; null when no
		 * result set is open.
		 */
		public SnmpTrap getObject() throws SQLException
		{
			SnmpTrap el = null;
			if (DBrs != null)
			{
				el = new SnmpTrap();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Avoids allocation but hands back the shared element, so callers must copy values before
		 * reading the next row.
		 */
		public SnmpTrap getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	static public SnmpTrap.SnmpTrapCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException
	{
		return new SnmpTrap.SnmpTrapCursor(con, htWhereClause, Columns);
	}

	public SnmpTrap()
	{
		this.clear();
	}

	public SnmpTrap( int SnmpTrapId, short SpecificTrap, short GenericTrap, String EnterpriseTrap)
	{
		this.clear();
		m_SnmpTrapId = SnmpTrapId;
		m_SpecificTrap = SpecificTrap;
		m_GenericTrap = GenericTrap;
		m_EnterpriseTrap = EnterpriseTrap;
	}

	/**
	 * Short.MIN_VALUE (-32768) marks an unset trap code, and the DBConstants.INVALID_STRING_VALUE
	 * reference an unset enterprise string. For example, new SnmpTrap(7, (short)3, (short)-32768,
	 * "x") adds SPECIFIC_TRAP → "3" and ENTERPRISE_TRAP → "x" and skips GENERIC_TRAP. SNMP_TRAP_ID
	 * is left to each caller, which puts it in the insert map or the where clause.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if( m_SpecificTrap != -32768)
			htColsAndValues.put(getColumnInfo("SPECIFIC_TRAP"), String.valueOf(m_SpecificTrap));

		if( m_GenericTrap != -32768)
			htColsAndValues.put(getColumnInfo("GENERIC_TRAP"), String.valueOf(m_GenericTrap));

		if( m_EnterpriseTrap != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ENTERPRISE_TRAP"), m_EnterpriseTrap);
	}

	public boolean insert(DBConnection con) throws SQLException
	{ 
		// Cleared because the map is an inherited field shared with update; the key is added
		// before setNonKeyValues so an unset id throws before any work.
		htColsAndValues.clear(); 
		// this is a key value as well
		if( m_SnmpTrapId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNMP_TRAP_ID"), String.valueOf(m_SnmpTrapId));
		else
		{
			throw new SQLException("ERROR: key SNMP_TRAP_ID not found");
		}

		setNonKeyValues(htColsAndValues); 

		return DBQueryAssistant.performInsert("T_RES_SNMP_TRAP", con, htColsAndValues); 
	}

	/**
	 * Requires only that htinput has an entry under the SNMP_TRAP_ID column; the map is otherwise
	 * inserted as given.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		if(htinput.get(getColumnInfo("SNMP_TRAP_ID")) == null)
			throw new SQLException(" ERROR: key SNMP_TRAP_ID not found");

		return DBQueryAssistant.performInsert("T_RES_SNMP_TRAP", con, htinput); 
	}

	/**
	 * The key goes only into the where clause and the other set fields into the SET map, so the
	 * key itself is never rewritten. For example, id 7 with SPECIFIC_TRAP 4 changes only rows
	 * whose SNMP_TRAP_ID is "7".
	 */
	public int update(DBConnection con) throws SQLException
	{ 
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// WhereClause - KEYS only
		
		if( m_SnmpTrapId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNMP_TRAP_ID"), String.valueOf(m_SnmpTrapId));
		else
		{
			throw new SQLException("ERROR: key SNMP_TRAP_ID not found");
		}

		setNonKeyValues(htColsAndValues); 


		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_SNMP_TRAP", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The whole htinput, key included, becomes the SET map, while the key value copied from it
	 * forms the where clause, so the key column is set to the value it already has.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// Cleared because the where clause is an inherited field reused by every instance method.
		htWhereClause.clear();

		// WhereClause - KEYS only
		
		if(htinput.get(getColumnInfo("SNMP_TRAP_ID")) == null)
			throw new SQLException(" ERROR: key SNMP_TRAP_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNMP_TRAP_ID"), htinput.get(getColumnInfo("SNMP_TRAP_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_SNMP_TRAP", con, htinput, htWhereClause);
	}


	/**
	 * Matches on this object's SNMP_TRAP_ID alone; its other fields play no part in choosing rows.
	 */
	public int delete(DBConnection con) throws SQLException
	{ 
		htWhereClause.clear();

		// WhereClause - KEYS only
		
		if( m_SnmpTrapId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNMP_TRAP_ID"), String.valueOf(m_SnmpTrapId));
		else
		{
			throw new SQLException("ERROR: key SNMP_TRAP_ID not found");
		}
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_SNMP_TRAP", con, htWhereClause);
	}
	

	/**
	 * Only the SNMP_TRAP_ID entry of htinput selects rows; other entries do not narrow the delete.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{ 
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();

		// WhereClause - KEYS only
		
		if(htinput.get(getColumnInfo("SNMP_TRAP_ID")) == null)
			throw new SQLException(" ERROR: key SNMP_TRAP_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNMP_TRAP_ID"), htinput.get(getColumnInfo("SNMP_TRAP_ID")));
			
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_SNMP_TRAP", con, htWhereClause);
	}


	/**
	 * When a row with this id exists, overwrites the fields from the first such row and returns
	 * true; otherwise returns false with the fields unchanged.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		DBResultSet DBrs = null;
		htWhereClause.clear();
		// WhereClause - KEYS only
		
		if( m_SnmpTrapId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNMP_TRAP_ID"), String.valueOf(m_SnmpTrapId));
		else
		{
			throw new SQLException("ERROR: key SNMP_TRAP_ID not found");
		}

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SNMP_TRAP", con, htWhereClause, null);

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
	 * Static form, so it builds a local where clause from htinput's key and returns a new SnmpTrap
	 * for the first match, or null when none matches.
	 */
	public static SnmpTrap retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		SnmpTrap el = null;
		DBResultSet DBrs = null;
		// WhereClause - KEYS only
		
		if(htinput.get(getColumnInfo("SNMP_TRAP_ID")) == null)
			throw new SQLException(" ERROR: key SNMP_TRAP_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNMP_TRAP_ID"), htinput.get(getColumnInfo("SNMP_TRAP_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SNMP_TRAP", con, htWhereClause, null);

			if (DBrs.next())
			{
				el = new SnmpTrap();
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
	 * Passes both maps straight through, so the caller controls the matched rows without the key
	 * check the instance update applies.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_SNMP_TRAP", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the given where clause; only null arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_SNMP_TRAP", con, htWhereClause);
	}

	/**
	 * The result set must already sit on a row; the two trap codes are read as short to match
	 * their fields.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSnmpTrapId(DBrs.getInt("SNMP_TRAP_ID"));
		setSpecificTrap(DBrs.getShort("SPECIFIC_TRAP"));
		setGenericTrap(DBrs.getShort("GENERIC_TRAP"));
		setEnterpriseTrap(DBrs.getString("ENTERPRISE_TRAP"));
	}

}
