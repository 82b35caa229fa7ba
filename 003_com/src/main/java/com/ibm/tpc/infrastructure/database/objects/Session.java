/*
 * Maps rows of T_PLAN_SESSION, keyed by SESSION_ID, to Session objects and back. Instance methods
 * take the key from m_SessionId and the non-key columns from the computer id, user id and
 * last-modified time, skipping any that still hold their unset sentinel. They then pass the maps
 * to DBQueryAssistant. The Hashtable overloads act on a map the caller has built with
 * getColumnInfo keys. setFields copies a result-set row into an object for both retrieve and the
 * nested cursor. Instance calls share the inherited htColsAndValues and htWhereClause maps and
 * clear them first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanSessionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Session extends TPlanSessionTable {
	/**
	 * Converts rows of a query on T_PLAN_SESSION into objects. getObject returns a fresh Session
	 * per row, while getAttributes refills and returns the same instance each time, so callers
	 * that keep its result see it change. Both return null while DBrs is null.
	 */
	public static class SessionCursor extends DBCursor {
		private Session element = new Session();
		private DBConnection con;
		public SessionCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException
		{
			super( "T_PLAN_SESSION", con, htWhereClause, columns );
			this.con = con;
		}
		public Session getObject()
		throws SQLException
		{
			Session el = null;
			if( DBrs != null )
			{
				el = new Session();
				el.setFields( con, DBrs );
			}
			return el;
		}
		public Session getAttributes()
		throws SQLException
		{
			if( DBrs != null )
			{
				element.setFields( con, DBrs );
				return element;
			}
			return null;
		}
	}
	public static SessionCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	throws SQLException
	{
		return new SessionCursor( con, htWhereClause, columns );
	}



	public Session()
	{
		super();
		// clear() sets the starting field values that the sentinel checks in setNonKeyValues and
		// the key checks compare against.
		clear();
	}

	// Constructor
	public Session( int SessionId, int ComputerId, String UserId, double LastModified )
	{
		clear();

		this.m_SessionId = SessionId;
		this.m_ComputerId = ComputerId;
		this.m_UserId = UserId;
		this.m_LastModified = LastModified;
	}


	private void setNonKeyValues(Hashtable htColsAndValues) {

		// Each column is written only when its field differs from its sentinel: ComputerId from
		// Integer.MIN_VALUE, UserId from DBConstants.INVALID_STRING_VALUE. Numbers become text,
		// for example ComputerId 3 becomes "3".
		if ( this.m_ComputerId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "COMPUTER_ID" ) ,
				String.valueOf(this.m_ComputerId) );
		}
		if ( this.m_UserId != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "USER_ID" ) ,
				this.m_UserId );
		}
		// Double.MIN_VALUE is the smallest positive double, not the most negative, so 0.0 or a
		// negative time still passes this check and is written. For example, 1.5 is stored as
		// "1.5".
		if ( this.m_LastModified != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "LAST_MODIFIED" ) ,
				String.valueOf(this.m_LastModified) );
		}

	}

	@Override
	public boolean insert( DBConnection con )
	throws SQLException
	{
		// Cleared because the map is an inherited field reused by every call; stale columns from
		// an earlier insert or update would otherwise be sent.
		htColsAndValues.clear();

		// KEYS
		if ( this.m_SessionId == Integer.MIN_VALUE )
		{
			// An id still equal to Integer.MIN_VALUE counts as unset, so the call fails before any
			// SQL runs.
			throw new SQLException( "ERROR: key SESSION_ID not found" );
		}
		htColsAndValues.put( getColumnInfo( "SESSION_ID" ) ,
		String.valueOf(this.m_SessionId) );

		setNonKeyValues( htColsAndValues );

		return DBQueryAssistant.performInsert(
			"T_PLAN_SESSION", con, htColsAndValues );
	}

	@Override
	public boolean insert( DBConnection con, Hashtable htinput )
			throws SQLException
		{
			// Checks only that the caller's map has a SESSION_ID entry, then inserts the map as
			// given.
			if ( ( con == null ) || ( htinput == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			// KEYS
			if ( htinput.get( getColumnInfo( "SESSION_ID" ) ) == null )
			{
				throw new SQLException( " ERROR: key " +
					"SESSION_ID" + " not found" );
			}

			return DBQueryAssistant.performInsert(
				"T_PLAN_SESSION",
				con,
				htinput );
		}

		@Override
		public int update( DBConnection con )
		throws SQLException
		{
		// Resets both shared maps, since the SET columns and the WHERE clause are rebuilt on each
		// update.
		htColsAndValues.clear();
		htWhereClause.clear();

		// Primary KEYS
		if ( this.m_SessionId == Integer.MIN_VALUE )
		{
			throw new SQLException( "ERROR: key " +
				"SESSION_ID" + " not found" );
		}
		// The WHERE clause contains just SESSION_ID, for example session 42 gives SESSION_ID =
		// "42", and the key never enters the SET map, so the id itself is not changed.
		htWhereClause.put( getColumnInfo( "SESSION_ID" ),
		String.valueOf(this.m_SessionId) );

		setNonKeyValues( htColsAndValues );

		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException(
				"Method does not work as no primary keys are " +
				"specified for this table" );
		}

		return DBQueryAssistant.performUpdate(
			"T_PLAN_SESSION", con, htColsAndValues, htWhereClause );
	}

	@Override
	public int update(DBConnection con, Hashtable htinput)
			throws SQLException
		{
			// The full caller map, key included, forms the SET list. The WHERE clause copies only
			// its SESSION_ID entry, so the key is set to the value it already has.
			if ( ( con == null ) || ( htinput == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			htWhereClause.clear();

			// Primary KEYS
			if ( htinput.get( getColumnInfo( "SESSION_ID" ) ) == null )
			{
				throw new SQLException( " ERROR: key " +
					"SESSION_ID" + " not found" );
			}
			htWhereClause.put( getColumnInfo( "SESSION_ID" ),
				htinput.get(getColumnInfo("SESSION_ID")) );

			if ( htWhereClause.size() == 0 )
			{
				throw new SQLException(
					"Method does not work as no primary keys are " +
					"specified for this table" );
			}

			return DBQueryAssistant.performUpdate(
				"T_PLAN_SESSION",
				con,
				htinput,
				htWhereClause );
		}

		@Override
		public int delete( DBConnection con )
		throws SQLException
		{
		htWhereClause.clear();

		// Primary KEYS
		if ( this.m_SessionId == Integer.MIN_VALUE )
		{
			throw new SQLException( "ERROR: key " +
				"SESSION_ID" + " not found" );
		}
		htWhereClause.put( getColumnInfo( "SESSION_ID" ),
		String.valueOf(this.m_SessionId) );

		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException(
				"Method does not work as no primary keys are " +
				"specified for this table" );
		}

		return DBQueryAssistant.performDelete(
			"T_PLAN_SESSION", con, htWhereClause );
	}

	@Override
	public int delete( DBConnection con, Hashtable htinput )
			throws SQLException
		{
			// Uses only the SESSION_ID entry of htinput to select the row; other entries are not
			// used.
			if ( ( con == null ) || ( htinput == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			htWhereClause.clear();

			// Primary KEYS
			if ( htinput.get( getColumnInfo( "SESSION_ID" ) ) == null )
			{
				throw new SQLException( " ERROR: key " +
					"SESSION_ID" +
					" not found" );
			}
			htWhereClause.put( getColumnInfo( "SESSION_ID" ),
				htinput.get(getColumnInfo("SESSION_ID")) );

			if ( htWhereClause.size() == 0 )
			{
				throw new SQLException(
					"Method does not work as no primary keys are " +
					"specified for this table" );
			}

			return DBQueryAssistant.performDelete(
				"T_PLAN_SESSION", con, htWhereClause );
		}

		@Override
		public boolean retrieve( DBConnection con )
		throws SQLException
		{
		// Fills this object from the row matching m_SessionId and returns true. It returns false
		// with fields unchanged when nothing matches.
		htWhereClause.clear();

		// Primary KEYS
		if ( this.m_SessionId == Integer.MIN_VALUE )
		{
			throw new SQLException( "ERROR: key " +
				"SESSION_ID" + " not found" );
		}
		htWhereClause.put( getColumnInfo( "SESSION_ID" ),
		String.valueOf(this.m_SessionId) );

		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException(
				"Method does not work as no primary keys are " +
				"specified for this table" );
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs =
				DBQueryAssistant.performRetrieve(
					"T_PLAN_SESSION",
					con,
					htWhereClause,
					null );
			if ( DBrs.next() )
			{
				this.setFields( con, DBrs );
				res = true;
			}
		}
		finally
		{
			if ( DBrs != null )
			{
				// Runs even if reading the row fails, so the statement is closed. It is skipped
				// when performRetrieve threw, leaving DBrs null.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	public static Session retrieve(
			DBConnection con, Hashtable htinput )
			throws SQLException
		{
			// Like the instance retrieve, but returns a new Session, or null if no row matches. A
			// local WHERE map is used because the static method has no access to the inherited
			// one.
			if ( ( con == null ) || ( htinput == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}
			Hashtable htWhereClause = new Hashtable();
			Session el = null;

			// Primary KEYS
			if ( htinput.get( getColumnInfo( "SESSION_ID" ) ) == null )
			{
				throw new SQLException( " ERROR: key " + "SESSION_ID" +
					" not found" );
			}
			htWhereClause.put( getColumnInfo( "SESSION_ID" ),
				htinput.get(getColumnInfo("SESSION_ID")) );

			if ( htWhereClause.size() == 0 )
			{
				throw new SQLException(
					"Method does not work as no primary keys are " +
					"specified for this table" );
			}

			DBResultSet DBrs = null;
			try
			{
				DBrs =
					DBQueryAssistant.performRetrieve(
						"T_PLAN_SESSION",
						con,
						htWhereClause,
						null );
				if ( DBrs.next() )
				{
					el = new Session();
					el.setFields( con, DBrs );
				}
			}
			finally
			{
				if ( DBrs != null )
				{
					DBrs.getStatement().close();
				}
			}
			return el;
		}

		// Updates all rows matching the given WHERE clause.
		public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException
		{
			// Unlike the key-based update, no SESSION_ID check is made; whatever the WHERE map
			// holds selects the rows changed.
			if ( ( con == null ) || ( htinput == null ) ||
				( htWhereClause == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			return DBQueryAssistant.performUpdate(
				"T_PLAN_SESSION", con, htinput, htWhereClause );
		}

		// Deletes all rows matching the given WHERE clause.
		public static int deletes( DBConnection con, Hashtable htWhereClause )
			throws SQLException
		{
			// No key check here either; the WHERE map alone decides which rows are deleted.
			if ( ( con == null ) || ( htWhereClause == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			return DBQueryAssistant.performDelete(
				"T_PLAN_SESSION", con, htWhereClause );
		}

	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
	{
		// Copies the four columns of the current row through the setters; DBrs must already be on
		// a row, as retrieve ensures with next().
		this.setSessionId( DBrs.getInt("SESSION_ID" ));
		this.setComputerId( DBrs.getInt("COMPUTER_ID" ));
		this.setUserId( DBrs.getString("USER_ID" ));
		this.setLastModified( DBrs.getDouble("LAST_MODIFIED" ));
	}


}
