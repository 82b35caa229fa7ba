/*
 * Maps rows of T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM, pairing a PREFIX_ID string with SUBSYSTEM_ID and
 * ZSET_ID integers, to objects through DBQueryAssistant. The nested cursor and both retrieve
 * methods turn a result-set row into fields with setFields. insert and instance update turn fields
 * back into columns with setNonKeyValues, which skips values still at their unset marker. Because
 * no key columns are placed in any where clause, the instance update, delete and retrieve methods
 * throw. Only insert, the cursor, the static update and deletes reach the database.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZsetEntConToSubsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ZsetEntConToSubsystem extends TViewZsetEntConToSubsystemTable{

	/**
	 * Cursor over rows matching a where clause; it keeps its own reference to the connection
	 * because setFields takes it as an argument.
	 */
	public static class ZsetEntConToSubsystemCursor extends DBCursor
	{
		/**
		 * Returned by getAttributes and refilled on every call, so it must not be held across
		 * rows.
		 */
		private ZsetEntConToSubsystem element=new ZsetEntConToSubsystem();
		private DBConnection con;
			public ZsetEntConToSubsystemCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
				super("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM",con,htWhereClause,columns);
				this.con=con;
			}
			/**
			 * Returns a new object for each row, or null when the inherited result set DBrs is
			 * null.
			 */
			public ZsetEntConToSubsystem getObject() throws SQLException {
				ZsetEntConToSubsystem el=null;
				if((DBrs!=null))
				{
					el=new ZsetEntConToSubsystem();
					el.setFields(con,DBrs);
				}
				return el;
			}
			public ZsetEntConToSubsystem getAttributes() throws SQLException {
				if((DBrs!=null))
				{
					element.setFields(con,DBrs);
					return element;
				}
				return null;
			}
		}

	public static ZsetEntConToSubsystemCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return (new ZsetEntConToSubsystemCursor(con, htWhereClause, columns));
	}

	public ZsetEntConToSubsystem()
	{
		clear();
	}

	/**
	 * Calls clear() first, then sets all three columns, so nothing from the cleared state survives
	 * in these fields.
	 */
	public ZsetEntConToSubsystem(String PrefixId, int SubsystemId, int ZsetId)
	{
		clear();
		this.m_PrefixId = PrefixId;
		this.m_SubsystemId = SubsystemId;
		this.m_ZsetId = ZsetId;
	}

	/**
	 * Builds the column-to-value map for insert and update. An int still at Integer.MIN_VALUE, or
	 * a PREFIX_ID that is the same object as INVALID_STRING_VALUE, is omitted. For example,
	 * SUBSYSTEM_ID 3, ZSET_ID 10 and an unset prefix give two entries, "3" and "10".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if(m_PrefixId!=DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PREFIX_ID"),m_PrefixId);
		}
		if(m_SubsystemId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		}
		if(m_ZsetId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId));
		}
	}

	public boolean insert(DBConnection con) throws SQLException
	{
		// Clearing first matters because htColsAndValues lives on the object and would otherwise
		// keep columns from an earlier call.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htColsAndValues);
	}

	/**
	 * Sends the caller's map straight to performInsert; this object's fields are not consulted.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htinput);
	}

	/**
	 * The values are collected, but the where clause is cleared and never given a key column, so
	 * this always throws.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size ()== 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The null check runs first; after it, the empty where clause makes this throw every time.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htinput, htWhereClause);
	}

	/**
	 * Always throws, because the where clause is empty at the check; use deletes to remove rows.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(htWhereClause.size ()== 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htWhereClause);
	}

	/**
	 * Like delete(con) it throws, and htinput is checked for null but otherwise unused.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htWhereClause);
	}

	/**
	 * The empty where clause makes this throw before querying. If a query did run, only the first
	 * row would be used, and the finally block would close the statement even when no row matched.
	 */
	public boolean retrieve(DBConnection con) throws SQLException 
	{
		htWhereClause.clear();
		if(htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		boolean res=false;
		try
		{
			DBrs=DBQueryAssistant.performRetrieve("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htWhereClause, null);
			if(DBrs.next())
			{
				setFields(con,DBrs);
				res=true;
			}
		}
		finally
		{
			if(DBrs!=null)
			{
				DBrs.getStatement().close();
			}
		}
		return(res);
	}

	/**
	 * Builds a fresh empty where clause without reading htinput, so it always throws after the
	 * null check.
	 */
	public static ZsetEntConToSubsystem retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause=new Hashtable();
		ZsetEntConToSubsystem el=null;
		if(htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		try
		{
			DBrs=DBQueryAssistant.performRetrieve("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htWhereClause, null);
			if(DBrs.next())
			{
				el=new ZsetEntConToSubsystem();
				el.setFields(con,DBrs);
			}
		}
		finally
		{
			if(DBrs!=null)
			{
				DBrs.getStatement().close();
			}
		}
		return(el);
	}
	/**
	 * Updates with caller-supplied values and where clause; both maps and the connection must be
	 * non-null.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con==null||htinput==null||htWhereClause==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htinput, htWhereClause);
	}
	/**
	 * Removes the rows selected by htWhereClause and returns the int from performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con==null||htWhereClause==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM", con, htWhereClause);
	}

	/**
	 * Reads PREFIX_ID, SUBSYSTEM_ID and ZSET_ID by column name; a renamed column must change both
	 * here and in setNonKeyValues.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	{
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setZsetId(DBrs.getInt("ZSET_ID"));
	}
}
