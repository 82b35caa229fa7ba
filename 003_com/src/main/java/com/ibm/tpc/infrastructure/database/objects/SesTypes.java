/*
 * Maps rows of T_RES_REPLN_SES_TYPES, keyed by REPLN_SES_TYPE_ID, to SesTypes objects and back.
 * The instance methods build the key from the object's id field and the other columns from its
 * name and description, then pass the column maps to DBQueryAssistant to insert, update, delete or
 * select. The Hashtable overloads instead take a map that the caller has keyed by getColumnInfo
 * column objects. Reads go through setFields, which copies one result-set row into an object, and
 * the nested cursor uses the same path for each row. The instance methods share the inherited
 * htColsAndValues and htWhereClause maps, so each one clears them before filling them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TReplnSesTypesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SesTypes extends TReplnSesTypesTable {
	/**
	 * Turns the rows of a query on this table, read through the inherited DBrs result set, into
	 * objects. getObject builds a new SesTypes on each call, while getAttributes refills one
	 * reused instance, so an object it returned is overwritten by the next call. Both return null
	 * while DBrs is null.
	 */
	public static class SesTypesCursor extends DBCursor {
		private SesTypes element = new SesTypes();
		private DBConnection con;
		public SesTypesCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException
		{
			super( "T_RES_REPLN_SES_TYPES", con, htWhereClause, columns );
			// Kept because setFields takes the connection when a row is converted.
			this.con = con;
		}
		public SesTypes getObject()
		throws SQLException
		{
			SesTypes el = null;
			if( DBrs != null )
			{
				el = new SesTypes();
				el.setFields( con, DBrs );
			}
			return el;
		}
		public SesTypes getAttributes()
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
	public static SesTypesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	throws SQLException
	{
		return new SesTypesCursor( con, htWhereClause, columns );
	}



	public SesTypes()
	{
		super();
		// Calls clear() so a new object starts from the values that the key and sentinel checks
		// below compare against.
		clear();
	}

	// Constructor
	public SesTypes( int ReplnSesTypeId, String ReplnSesName, String ReplnSesDesc )
	{
		clear();

		this.m_ReplnSesTypeId = ReplnSesTypeId;
		this.m_ReplnSesName = ReplnSesName;
		this.m_ReplnSesDesc = ReplnSesDesc;
	}


	/**
	 * Adds name and description only when they differ from DBConstants.INVALID_STRING_VALUE, so an
	 * unset column is left out of the INSERT or UPDATE instead of being written. For example, with
	 * name "X" and description unset, only the REPLN_SES_NAME entry is added.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		if ( this.m_ReplnSesName != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "REPLN_SES_NAME" ) ,
				this.m_ReplnSesName );
		}
		if ( this.m_ReplnSesDesc != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "REPLN_SES_DESC" ) ,
				this.m_ReplnSesDesc );
		}

	}

	@Override
	public boolean insert( DBConnection con )
	throws SQLException
	{
		// Cleared first because the map is an inherited field shared across calls, and entries
		// left by an earlier insert or update would otherwise be written again.
		htColsAndValues.clear();

		// KEYS
		if ( this.m_ReplnSesTypeId == Integer.MIN_VALUE )
		{
			throw new SQLException( "ERROR: key REPLN_SES_TYPE_ID not found" );
		}
		// The id goes in as decimal text, for example 12 becomes "12", like the other values in
		// the map.
		htColsAndValues.put( getColumnInfo( "REPLN_SES_TYPE_ID" ) ,
		String.valueOf(this.m_ReplnSesTypeId) );

		setNonKeyValues( htColsAndValues );

		return DBQueryAssistant.performInsert(
			"T_RES_REPLN_SES_TYPES", con, htColsAndValues );
	}

	@Override
	public boolean insert( DBConnection con, Hashtable htinput )
			throws SQLException
		{
			// Passes the caller's map to the INSERT unchanged. The only checks are for null
			// arguments and for a REPLN_SES_TYPE_ID entry under getColumnInfo's key; other columns
			// are not checked.
			if ( ( con == null ) || ( htinput == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			// KEYS
			if ( htinput.get( getColumnInfo( "REPLN_SES_TYPE_ID" ) ) == null )
			{
				throw new SQLException( " ERROR: key " +
					"REPLN_SES_TYPE_ID" + " not found" );
			}

			return DBQueryAssistant.performInsert(
				"T_RES_REPLN_SES_TYPES",
				con,
				htinput );
		}

		@Override
		public int update( DBConnection con )
		throws SQLException
		{
		// Both maps are reset because this update fills the SET map and the WHERE map.
		htColsAndValues.clear();
		htWhereClause.clear();

		// Primary KEYS
		if ( this.m_ReplnSesTypeId == Integer.MIN_VALUE )
		{
			throw new SQLException( "ERROR: key " +
				"REPLN_SES_TYPE_ID" + " not found" );
		}
		// The WHERE clause holds only the id, for example id 7 gives REPLN_SES_TYPE_ID = "7", so
		// only rows with that id change.
		htWhereClause.put( getColumnInfo( "REPLN_SES_TYPE_ID" ),
		String.valueOf(this.m_ReplnSesTypeId) );

		// The key is not added to the SET map, so this update never changes the id.
		setNonKeyValues( htColsAndValues );

		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException(
				"Method does not work as no primary keys are " +
				"specified for this table" );
		}

		return DBQueryAssistant.performUpdate(
			"T_RES_REPLN_SES_TYPES", con, htColsAndValues, htWhereClause );
	}

	@Override
	public int update(DBConnection con, Hashtable htinput)
			throws SQLException
		{
			// The caller's whole map, key included, becomes the SET list. The WHERE clause is
			// rebuilt from just its key entry, so the key is written back with the same value.
			if ( ( con == null ) || ( htinput == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			htWhereClause.clear();

			// Primary KEYS
			if ( htinput.get( getColumnInfo( "REPLN_SES_TYPE_ID" ) ) == null )
			{
				throw new SQLException( " ERROR: key " +
					"REPLN_SES_TYPE_ID" + " not found" );
			}
			htWhereClause.put( getColumnInfo( "REPLN_SES_TYPE_ID" ),
				htinput.get(getColumnInfo("REPLN_SES_TYPE_ID")) );

			if ( htWhereClause.size() == 0 )
			{
				throw new SQLException(
					"Method does not work as no primary keys are " +
					"specified for this table" );
			}

			return DBQueryAssistant.performUpdate(
				"T_RES_REPLN_SES_TYPES",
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
		if ( this.m_ReplnSesTypeId == Integer.MIN_VALUE )
		{
			throw new SQLException( "ERROR: key " +
				"REPLN_SES_TYPE_ID" + " not found" );
		}
		htWhereClause.put( getColumnInfo( "REPLN_SES_TYPE_ID" ),
		String.valueOf(this.m_ReplnSesTypeId) );

		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException(
				"Method does not work as no primary keys are " +
				"specified for this table" );
		}

		return DBQueryAssistant.performDelete(
			"T_RES_REPLN_SES_TYPES", con, htWhereClause );
	}

	@Override
	public int delete( DBConnection con, Hashtable htinput )
			throws SQLException
		{
			// Only the key entry of htinput reaches the DELETE; any other entries are ignored.
			if ( ( con == null ) || ( htinput == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			htWhereClause.clear();

			// Primary KEYS
			if ( htinput.get( getColumnInfo( "REPLN_SES_TYPE_ID" ) ) == null )
			{
				throw new SQLException( " ERROR: key " +
					"REPLN_SES_TYPE_ID" +
					" not found" );
			}
			htWhereClause.put( getColumnInfo( "REPLN_SES_TYPE_ID" ),
				htinput.get(getColumnInfo("REPLN_SES_TYPE_ID")) );

			if ( htWhereClause.size() == 0 )
			{
				throw new SQLException(
					"Method does not work as no primary keys are " +
					"specified for this table" );
			}

			return DBQueryAssistant.performDelete(
				"T_RES_REPLN_SES_TYPES", con, htWhereClause );
		}

		@Override
		public boolean retrieve( DBConnection con )
		throws SQLException
		{
		// Loads this object from the row whose id matches m_ReplnSesTypeId. Returns false, leaving
		// the fields as they were, when no row matches.
		htWhereClause.clear();

		// Primary KEYS
		if ( this.m_ReplnSesTypeId == Integer.MIN_VALUE )
		{
			throw new SQLException( "ERROR: key " +
				"REPLN_SES_TYPE_ID" + " not found" );
		}
		htWhereClause.put( getColumnInfo( "REPLN_SES_TYPE_ID" ),
		String.valueOf(this.m_ReplnSesTypeId) );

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
					"T_RES_REPLN_SES_TYPES",
					con,
					htWhereClause,
					null );
			// Only the first row is read; on an empty result setFields is never called.
			if ( DBrs.next() )
			{
				this.setFields( con, DBrs );
				res = true;
			}
		}
		finally
		{
			// Closes the statement behind the result set even when next() or setFields throws. If
			// performRetrieve itself threw, DBrs is still null and nothing is closed.
			if ( DBrs != null )
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	public static SesTypes retrieve(
			DBConnection con, Hashtable htinput )
			throws SQLException
		{
			// Works like the instance retrieve but returns a new SesTypes, or null when no row
			// matches. It builds a local WHERE map because a static method cannot reach the
			// inherited instance map.
			if ( ( con == null ) || ( htinput == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}
			Hashtable htWhereClause = new Hashtable();
			SesTypes el = null;

			// Primary KEYS
			if ( htinput.get( getColumnInfo( "REPLN_SES_TYPE_ID" ) ) == null )
			{
				throw new SQLException( " ERROR: key " + "REPLN_SES_TYPE_ID" +
					" not found" );
			}
			htWhereClause.put( getColumnInfo( "REPLN_SES_TYPE_ID" ),
				htinput.get(getColumnInfo("REPLN_SES_TYPE_ID")) );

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
						"T_RES_REPLN_SES_TYPES",
						con,
						htWhereClause,
						null );
				if ( DBrs.next() )
				{
					el = new SesTypes();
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
			// No key check is made here, so the caller's WHERE map alone decides which rows
			// change.
			if ( ( con == null ) || ( htinput == null ) ||
				( htWhereClause == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			return DBQueryAssistant.performUpdate(
				"T_RES_REPLN_SES_TYPES", con, htinput, htWhereClause );
		}

		// Deletes all rows matching the given WHERE clause.
		public static int deletes( DBConnection con, Hashtable htWhereClause )
			throws SQLException
		{
			// As with the static update, no key is required and the given map alone selects the
			// rows removed.
			if ( ( con == null ) || ( htWhereClause == null ) )
			{
				throw new SQLException( "ERROR invalid input" );
			}

			return DBQueryAssistant.performDelete(
				"T_RES_REPLN_SES_TYPES", con, htWhereClause );
		}

	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
	{
		// Reads the three columns by name from the current row, so the caller must first put DBrs
		// on a row, as retrieve does with next().
		this.setReplnSesTypeId( DBrs.getInt("REPLN_SES_TYPE_ID" ));
		this.setReplnSesName( DBrs.getString("REPLN_SES_NAME" ));
		this.setReplnSesDesc( DBrs.getString("REPLN_SES_DESC" ));
	}


}
