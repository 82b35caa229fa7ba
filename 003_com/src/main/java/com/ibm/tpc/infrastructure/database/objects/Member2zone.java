/*
 * Maps rows of the T_VIEW_MEMBER2ZONE view, which pairs ZONE_MEMBER_ID with ZONE_ID, to objects in
 * the same shape as the table classes. With no key columns, both ids are handled as non-key
 * values: insert writes whichever are set, and setFields reads both back. Rows reach the database
 * with a filter only through the cursor and through the static update and deletes, which take the
 * caller's where map. Insert sends its column map with no filter.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewMember2zoneTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Member2zone extends TViewMember2zoneTable
{
	/**
	 * Cursor over the view; getObject gives a new Member2zone per call, while getAttributes
	 * refills and returns one shared element.
	 */
	static public class Member2zoneCursor extends DBCursor
	{
		/**
		 * Shared by every getAttributes call, so its contents change with each row.
		 */
		private Member2zone element = new Member2zone();
		private DBConnection con;

		public Member2zoneCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		    throws SQLException
		{
			super("T_VIEW_MEMBER2ZONE", con, htWhereClause, columns);
			this.con = con;
		}

		public Member2zone getObject() throws SQLException
		{
			Member2zone el = null;
			if (DBrs != null)
			{
				el = new Member2zone();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public Member2zone getAttributes() throws SQLException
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
	 * The only read path here that can filter rows, since neither retrieve method gets past its
	 * where-map check.
	 */
	static public Member2zoneCursor getCursor(DBConnection con, Hashtable htWhereClause,
	    Vector columns) throws SQLException
	{
		return new Member2zoneCursor(con, htWhereClause, columns);
	}

	public Member2zone()
	{
		clear();
	}

	/**
	 * Integer.MIN_VALUE for either id marks it unset, so insert leaves that column out.
	 */
	public Member2zone(int ZoneMemberId, int ZoneId)
	{
		clear();
		m_ZoneMemberId = ZoneMemberId;
		m_ZoneId = ZoneId;
	}

	/**
	 * Both id columns count as non-key here. A value at Integer.MIN_VALUE is skipped; others are
	 * stored as decimal strings, so ZoneId 42 becomes "42".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_ZoneMemberId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
		}
		if (m_ZoneId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
		}
	}

	/**
	 * If neither id is set, performInsert receives an empty map.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_MEMBER2ZONE", con, htColsAndValues);
	}

	/**
	 * No column check is made on htinput; it goes to performInsert as given.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			return DBQueryAssistant.performInsert("T_VIEW_MEMBER2ZONE", con, htinput);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	// The view has no primary key, so the keyed operations below always fail.
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
			    "Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_MEMBER2ZONE", con, htColsAndValues,
		    htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
			{
				throw new SQLException(
				    "Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_VIEW_MEMBER2ZONE", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
			    "Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_MEMBER2ZONE", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
			{
				throw new SQLException(
				    "Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_VIEW_MEMBER2ZONE", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
			    "Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_MEMBER2ZONE", con, htWhereClause, null);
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
	 * The where map is created empty and nothing is added to it. Every call with non-null
	 * arguments therefore throws the no-primary-key SQLException, while a null argument throws the
	 * invalid-input one instead.
	 */
	public static Member2zone retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			Hashtable htWhereClause = new Hashtable();
			Member2zone el = null;
			if (htWhereClause.size() == 0)
			{
				throw new SQLException(
				    "Method does not work as no primary keys are specified for this table");
			}

			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_MEMBER2ZONE", con, htWhereClause, null);
				if (DBrs.next())
				{
					el = new Member2zone();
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
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Takes the caller's where map, so unlike update(con) it reaches performUpdate; both maps must
	 * be non-null.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
	    throws SQLException
	{
		if ((con != null) && (htinput != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performUpdate("T_VIEW_MEMBER2ZONE", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes whatever rows the caller's where map matches, checking only for nulls.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if ((con != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performDelete("T_VIEW_MEMBER2ZONE", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Copies both ids from the current row; the cursor getters and the retrieve methods call it.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setZoneMemberId(DBrs.getInt("ZONE_MEMBER_ID"));
		setZoneId(DBrs.getInt("ZONE_ID"));
	}
}
