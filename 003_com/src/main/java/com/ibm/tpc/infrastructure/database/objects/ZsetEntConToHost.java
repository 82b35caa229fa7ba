/*
 * Maps rows of T_VIEW_ZSET_ENT_CON_TO_HOST, each a PREFIX_ID string with HOST_ID and ZSET_ID
 * integers, to objects and back through DBQueryAssistant. setFields copies one result-set row into
 * the inherited fields, and both the cursor and the retrieve methods depend on it. setNonKeyValues
 * goes the other way, turning set fields into a column-to-value map for insert and instance
 * update. No key column is ever added to a where clause, so the instance update, delete and
 * retrieve methods throw, and existing rows are changed only through the static update and
 * deletes, which take a caller-built clause.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZsetEntConToHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ZsetEntConToHost extends TViewZsetEntConToHostTable{

	/**
	 * Walks the rows matched by a where clause, passing the column list to DBCursor, and keeps the
	 * connection so each row can be turned into an object.
	 */
	public static class ZsetEntConToHostCursor extends DBCursor
	{
		/**
		 * One instance reused by getAttributes: each call overwrites it, so a caller must copy
		 * values it needs before reading the next row.
		 */
		private ZsetEntConToHost element=new ZsetEntConToHost();
		private DBConnection con;
			public ZsetEntConToHostCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
				super("T_VIEW_ZSET_ENT_CON_TO_HOST",con,htWhereClause,columns);
				this.con=con;
			}
			/**
			 * Builds a fresh object for the current row, so it stays valid after the cursor moves;
			 * returns null when the inherited result set DBrs is null.
			 */
			public ZsetEntConToHost getObject() throws SQLException {
				ZsetEntConToHost el=null;
				if((DBrs!=null))
				{
					el=new ZsetEntConToHost();
					el.setFields(con,DBrs);
				}
				return el;
			}
			public ZsetEntConToHost getAttributes() throws SQLException {
				if((DBrs!=null))
				{
					element.setFields(con,DBrs);
					return element;
				}
				return null;
			}
		}

	public static ZsetEntConToHostCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return (new ZsetEntConToHostCursor(con, htWhereClause, columns));
	}

	public ZsetEntConToHost()
	{
		clear();
	}

	public ZsetEntConToHost(String PrefixId, int HostId, int ZsetId)
	{
		clear();
		this.m_PrefixId = PrefixId;
		this.m_HostId = HostId;
		this.m_ZsetId = ZsetId;
	}

	/**
	 * Fields still holding their unset marker are left out, so a statement names only the columns
	 * that were set. The unset markers are Integer.MIN_VALUE, and INVALID_STRING_VALUE compared by
	 * reference rather than by text. Integers are sent as decimal strings, for example HOST_ID 42
	 * becomes "42".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if(m_PrefixId!=DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PREFIX_ID"),m_PrefixId);
		}
		if(m_HostId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
		}
		if(m_ZsetId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId));
		}
	}

	public boolean insert(DBConnection con) throws SQLException
	{
		// The map is shared object state, so it is cleared to keep columns from an earlier call
		// out of this insert.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as given and ignores this object's fields; a null connection or map
	 * is rejected before any database call.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htinput);
	}

	/**
	 * Values are gathered but the where clause gets no key column, so it is empty at the check and
	 * this method always throws.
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
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htColsAndValues, htWhereClause);
	}

	/**
	 * After the null check, the where clause is cleared and nothing is added to it, so this always
	 * throws as well.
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
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htinput, htWhereClause);
	}

	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(htWhereClause.size ()== 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htWhereClause);
	}

	/**
	 * Always throws before querying, because the where clause is empty at the check. The finally
	 * block closes the statement behind the result set; if performRetrieve itself throws, DBrs is
	 * still null and nothing is closed.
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
			DBrs=DBQueryAssistant.performRetrieve("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htWhereClause, null);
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
	 * Starts from a new, empty where clause and never reads htinput, so after the null check it
	 * always throws.
	 */
	public static ZsetEntConToHost retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause=new Hashtable();
		ZsetEntConToHost el=null;
		if(htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		try
		{
			DBrs=DBQueryAssistant.performRetrieve("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htWhereClause, null);
			if(DBrs.next())
			{
				el=new ZsetEntConToHost();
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
	 * Working update path: htinput gives the new values and htWhereClause selects the rows, and
	 * the int from performUpdate is returned as is.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con==null||htinput==null||htWhereClause==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htinput, htWhereClause);
	}
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con==null||htWhereClause==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_HOST", con, htWhereClause);
	}

	/**
	 * Reads the three columns by name from the current row, so a column added to this table must
	 * be handled here and in setNonKeyValues.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	{
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setHostId(DBrs.getInt("HOST_ID"));
		setZsetId(DBrs.getInt("ZSET_ID"));
	}
}
