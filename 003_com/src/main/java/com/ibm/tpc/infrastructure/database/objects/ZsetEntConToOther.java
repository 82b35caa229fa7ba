/*
 * Maps rows of T_VIEW_ZSET_ENT_CON_TO_OTHER, an OTHER_ID and ZSET_ID integer pair with a PREFIX_ID
 * string, between the database and objects using DBQueryAssistant. Reads flow through setFields,
 * which both the cursor and the retrieve methods call. Writes flow through setNonKeyValues, which
 * builds the column map for insert and instance update. The instance update, delete and retrieve
 * methods need key columns in their where clause, and since none are ever added they throw.
 * Changes to existing rows therefore go through the static update and deletes with an explicit
 * where clause.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZsetEntConToOtherTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ZsetEntConToOther extends TViewZsetEntConToOtherTable{

	/**
	 * Iterates the rows selected by a where clause and column list, handing each row out as a
	 * ZsetEntConToOther.
	 */
	public static class ZsetEntConToOtherCursor extends DBCursor
	{
		/**
		 * Shared by every getAttributes call, which refills it in place, so an earlier returned
		 * reference shows the latest row.
		 */
		private ZsetEntConToOther element=new ZsetEntConToOther();
		private DBConnection con;
			public ZsetEntConToOtherCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
				super("T_VIEW_ZSET_ENT_CON_TO_OTHER",con,htWhereClause,columns);
				this.con=con;
			}
			/**
			 * Allocates a new object per row, so results can be kept; returns null if the
			 * inherited DBrs has not been set.
			 */
			public ZsetEntConToOther getObject() throws SQLException {
				ZsetEntConToOther el=null;
				if((DBrs!=null))
				{
					el=new ZsetEntConToOther();
					el.setFields(con,DBrs);
				}
				return el;
			}
			public ZsetEntConToOther getAttributes() throws SQLException {
				if((DBrs!=null))
				{
					element.setFields(con,DBrs);
					return element;
				}
				return null;
			}
		}

	public static ZsetEntConToOtherCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return (new ZsetEntConToOtherCursor(con, htWhereClause, columns));
	}

	/**
	 * clear() puts all fields into their cleared state before any setter or query fills them.
	 */
	public ZsetEntConToOther()
	{
		clear();
	}

	public ZsetEntConToOther(int OtherId, String PrefixId, int ZsetId)
	{
		clear();
		this.m_OtherId = OtherId;
		this.m_PrefixId = PrefixId;
		this.m_ZsetId = ZsetId;
	}

	/**
	 * Only set fields reach the map. An int still equal to Integer.MIN_VALUE is skipped, as is a
	 * PREFIX_ID that is the very INVALID_STRING_VALUE object. So OTHER_ID 7 with the other two
	 * fields unset yields one entry, mapped to "7".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if(m_OtherId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OTHER_ID"),String.valueOf(m_OtherId));
		}
		if(m_PrefixId!=DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PREFIX_ID"),m_PrefixId);
		}
		if(m_ZsetId!=Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId));
		}
	}

	public boolean insert(DBConnection con) throws SQLException
	{
		// The column map is inherited state, so it is cleared first to keep values from a previous
		// call out of this insert.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htColsAndValues);
	}

	/**
	 * Writes the caller's column map directly and ignores this object's fields, after rejecting a
	 * null connection or map.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htinput);
	}

	/**
	 * No key column is put into the cleared where clause, so the size check always fails and this
	 * method throws before calling performUpdate.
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
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Throws after the null check for the same reason: the where clause is emptied and never
	 * filled.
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
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htinput, htWhereClause);
	}

	/**
	 * The where clause is always empty here, so this throws; deletes is the method that removes
	 * rows.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(htWhereClause.size ()== 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htWhereClause);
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
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htWhereClause);
	}

	/**
	 * Throws before any query, since no key column fills the where clause. The finally block
	 * closes the result set's statement on both the found and not-found paths, and skips it when
	 * DBrs was never assigned.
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
			DBrs=DBQueryAssistant.performRetrieve("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htWhereClause, null);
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
	 * The where clause is a new empty map and htinput is not read, so past the null check this
	 * always throws.
	 */
	public static ZsetEntConToOther retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
		throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause=new Hashtable();
		ZsetEntConToOther el=null;
		if(htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		try
		{
			DBrs=DBQueryAssistant.performRetrieve("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htWhereClause, null);
			if(DBrs.next())
			{
				el=new ZsetEntConToOther();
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
	 * Updates the rows picked by the caller's where clause with the values in htinput and returns
	 * performUpdate's int.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con==null||htinput==null||htWhereClause==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htinput, htWhereClause);
	}
	/**
	 * Rejects only null arguments; the contents of htWhereClause alone decide which rows are
	 * removed.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con==null||htWhereClause==null)
		throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_OTHER", con, htWhereClause);
	}

	/**
	 * Copies OTHER_ID, PREFIX_ID and ZSET_ID from the current row by name; every retrieve and
	 * cursor path relies on these three reads.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	{
		setOtherId(DBrs.getInt("OTHER_ID"));
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setZsetId(DBrs.getInt("ZSET_ID"));
	}
}
