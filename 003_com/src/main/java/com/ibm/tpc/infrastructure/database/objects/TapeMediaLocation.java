/*
 * Maps rows of the T_RES_TAPE_MEDIA_LOCATION table to objects and runs insert, update, delete and
 * retrieve on it through DBQueryAssistant, using the column and field members of the inherited
 * table class. Instance methods fill the shared htColsAndValues and htWhereClause maps from the
 * fields, with TAG and TAPE_LIBRARY_ID as the row key; a field holding its type's MIN_VALUE or the
 * DBConstants invalid value is treated as unset and left out. Hashtable variants take the caller's
 * maps instead of the fields. Before each operation Normalizer turns a creation class name string
 * into its numeric id, and setFields turns the id back into a name when a row is read. The nested
 * cursor walks multi-row results and builds objects through the same setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaLocationTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance carries one row's values in inherited m_ fields. Every call clears and refills the
 * instance maps htColsAndValues and htWhereClause, so one instance must not run two operations at
 * once.
 */
public class TapeMediaLocation extends TResTapeMediaLocationTable {

	/**
	 * Name form of the creation class. When it is non-null, insert, update, delete and
	 * retrieve(con) each replace m_CreationClassNameId with the id Normalizer looks up for it,
	 * overriding any numeric id already set. setFields fills it from the id read from a row.
	 */
	private String m_CreationClassNameId_str;
	public void setCreationClassName( String el ) {
		m_CreationClassNameId_str = el;
	}

	public String getCreationClassName() {
		return m_CreationClassNameId_str;
	}


	// TapeMediaLocation Cursor Class definition
	public static class TapeMediaLocationCursor extends com.ibm.tpc.infrastructure.database.DBCursor {
		/**
		 * getAttributes reuses this object for every row, so each call overwrites the object that
		 * the previous call returned.
		 */
		private TapeMediaLocation element;
		/**
		 * Kept so that setFields can look up the creation class name for each row.
		 */
		private com.ibm.tpc.infrastructure.database.DBConnection con;

		// Replace a creation class name in the where clause by its id
		private static Hashtable normalize( com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause ) throws SQLException
		{
			// This runs inside the super() call of the constructor, so the filter that reaches
			// DBCursor already holds the id. A null map passes through as null, and the caller's
			// map is changed in place.
			if ( null == htWhereClause )
				return null;

			// The value stored under CREATION_CLASS_NAME_ID must be a String name. For example, a
			// name whose id is 7 is replaced by the string "7"; a non-String value fails the cast.
			if ( htWhereClause.get( TResTapeMediaLocationTable.getColumnInfo("CREATION_CLASS_NAME_ID") ) != null )
             			htWhereClause.put( TResTapeMediaLocationTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf (Normalizer.CreationClassNameGetID( con, (String) htWhereClause.get(TResTapeMediaLocationTable.getColumnInfo("CREATION_CLASS_NAME_ID") )))) ;

	    		return htWhereClause;
		}


		/**
		 * Opens the cursor over T_RES_TAPE_MEDIA_LOCATION with the normalized filter; columns is
		 * passed on unchanged.
		 */
		public TapeMediaLocationCursor( com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
			super( "T_RES_TAPE_MEDIA_LOCATION", con, normalize( con, htWhereClause ), columns );
			element = new TapeMediaLocation();
			this.con = con;
		}


		/**
		 * Returns a new object for the current row, or null when the cursor has no result set.
		 * Objects from different rows stay independent.
		 */
		public TapeMediaLocation getObject() throws SQLException	{
			TapeMediaLocation el = null;
			if (DBrs != null) {
				el = new TapeMediaLocation();
				el.setFields( con, DBrs );
			} // if
			return el;
		} // getObject

		/**
		 * Avoids creating a new object per row by refilling the single element, so copy any values
		 * needed before moving to the next row.
		 */
		public TapeMediaLocation getAttributes() throws SQLException	{
			if (DBrs != null) {
				element.setFields( con, DBrs );
				return element;
			} // if
			return null;
		} // getAttributes
	} // TapeMediaLocationCursor class definition

	/**
	 * Static entry point. The caller's where clause map is normalized in place, as in the cursor
	 * constructor.
	 */
	public static TapeMediaLocationCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause, Vector columns )
		throws SQLException {
		return new TapeMediaLocationCursor( con, htWhereClause, columns );
	}


	public TapeMediaLocation() {
		clear();
	}


	/**
	 * Assigns every column field but leaves the creation class name string untouched. insert
	 * therefore uses the numeric CreationClassNameId unless setCreationClassName is called later.
	 */
	public TapeMediaLocation(
			int LocationId,
			String Tag,
			short CreationClassNameId,
			short LocationType,
			String LocationCoordinates,
			int MediaCapacity,
			int TapeLibraryId,
			Timestamp UpdateTimestamp, 
			short Mediatypessupported ) {
		clear();

		this.m_LocationId = LocationId;
		this.m_Tag = Tag;
		this.m_CreationClassNameId = CreationClassNameId;
		this.m_LocationType = LocationType;
		this.m_LocationCoordinates = LocationCoordinates;
		this.m_MediaCapacity = MediaCapacity;
		this.m_TapeLibraryId = TapeLibraryId;
		this.m_UpdateTimestamp = UpdateTimestamp;
		this.m_Mediatypessupported = Mediatypessupported;

	}

	/**
	 * Adds each non-key column whose field differs from its unset marker, converting numbers to
	 * strings. TAG and TAPE_LIBRARY_ID are left to the callers, which put them among the values
	 * for insert or into the where clause for update. A location id of Integer.MIN_VALUE is
	 * therefore never written.
	 */
	private void setNonKeyValues( Hashtable htColsAndValues ) {
		if (m_LocationId != java.lang.Integer.MIN_VALUE)
			htColsAndValues.put( getColumnInfo("LOCATION_ID"), String.valueOf(m_LocationId ));
		if (m_CreationClassNameId != java.lang.Short.MIN_VALUE)
			htColsAndValues.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId ));
		if (m_LocationType != java.lang.Short.MIN_VALUE)
			htColsAndValues.put( getColumnInfo("LOCATION_TYPE"), String.valueOf(m_LocationType ));
		// The string and timestamp markers are compared by reference, so only the exact constant
		// object counts as unset.
		if (m_LocationCoordinates != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put( getColumnInfo("LOCATION_COORDINATES"), m_LocationCoordinates );
		if (m_MediaCapacity != java.lang.Integer.MIN_VALUE)
			htColsAndValues.put( getColumnInfo("MEDIA_CAPACITY"), String.valueOf(m_MediaCapacity ));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp );
		if (m_Mediatypessupported != java.lang.Short.MIN_VALUE)
			htColsAndValues.put( getColumnInfo("MEDIATYPESSUPPORTED"), String.valueOf(m_Mediatypessupported ));
	}	// TapeMediaLocation.setNonKeyValues()


	/**
	 * Clears the shared value map first so that entries from an earlier call do not leak into this
	 * insert. The name lookup runs before the key checks, so it reaches the database even when a
	 * key is missing and an exception follows.
	 */
	public boolean insert( com.ibm.tpc.infrastructure.database.DBConnection con ) throws SQLException 	{
		htColsAndValues.clear();

		if ( null != m_CreationClassNameId_str )
			m_CreationClassNameId = Normalizer.CreationClassNameGetID( con, m_CreationClassNameId_str );

		if ( m_Tag == DBConstants.INVALID_STRING_VALUE ) {
			throw new SQLException( "ERROR: key TAG not found" );
		}
		htColsAndValues.put( getColumnInfo("TAG"), m_Tag );
		if ( m_TapeLibraryId == java.lang.Integer.MIN_VALUE ) {
			throw new SQLException( "ERROR: key TAPE_LIBRARY_ID not found" );
		}
		htColsAndValues.put( getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId ));

		setNonKeyValues( htColsAndValues );

		return DBQueryAssistant.performInsert( "T_RES_TAPE_MEDIA_LOCATION", con, htColsAndValues );
	}	// TapeMediaLocation.insert()


	/**
	 * Uses the caller's map directly as the column values and rewrites its CREATION_CLASS_NAME_ID
	 * entry in place. Only the presence of the two key entries is checked, not their form.
	 */
	public boolean insert( com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput ) throws SQLException 	{
		if ( null == con || null == htinput)
			throw new SQLException( "ERROR invalid input" );

		if ( htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID") ) != null )
      			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf( Normalizer.CreationClassNameGetID( con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID") )))) ;
		if ( htinput.get( getColumnInfo("TAG") ) == null ) {
 			throw new SQLException( " ERROR: key TAG not found" );
		}
		if ( htinput.get( getColumnInfo("TAPE_LIBRARY_ID") ) == null ) {
 			throw new SQLException( " ERROR: key TAPE_LIBRARY_ID not found" );
		}
    		return DBQueryAssistant.performInsert( "T_RES_TAPE_MEDIA_LOCATION", con, htinput );
	}	// TapeMediaLocation.insert()


	/**
	 * Key fields go only into the where clause and non-key fields only into the values, so this
	 * method cannot change the key of an existing row. Unset non-key fields are simply not among
	 * the values.
	 */
	public int update( com.ibm.tpc.infrastructure.database.DBConnection con ) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if ( null != m_CreationClassNameId_str )
			m_CreationClassNameId = Normalizer.CreationClassNameGetID( con, m_CreationClassNameId_str );

		if ( m_Tag == DBConstants.INVALID_STRING_VALUE ) {
			throw new SQLException( "ERROR: key TAG not found" );
		}
		htWhereClause.put( getColumnInfo("TAG"), m_Tag );

		if ( m_TapeLibraryId == java.lang.Integer.MIN_VALUE ) {
			throw new SQLException( "ERROR: key TAPE_LIBRARY_ID not found" );
		}
		htWhereClause.put( getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId ));

		setNonKeyValues( htColsAndValues );

		if ( htWhereClause.size() == 0  )
			throw new SQLException( "Method does not work as no primary keys are specified for this table"  );
		return DBQueryAssistant.performUpdate( "T_RES_TAPE_MEDIA_LOCATION", con, htColsAndValues, htWhereClause );
	}	// TapeMediaLocation.update()


	/**
	 * The whole htinput map, key entries included, is passed as the values. TAG and
	 * TAPE_LIBRARY_ID are also copied from it into the instance where clause, as given, without
	 * string conversion.
	 */
	public int update( com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput ) throws SQLException {
		if ( null == con || null == htinput)
			throw new SQLException( "ERROR invalid input" );

		htWhereClause.clear();

		if ( htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID") ) != null )
     			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf( Normalizer.CreationClassNameGetID( con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID") )))) ;
		if ( htinput.get( getColumnInfo("TAG") ) == null ) {
 			throw new SQLException( " ERROR: key TAG not found" );
		}
		htWhereClause.put( getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")) );
		if ( htinput.get( getColumnInfo("TAPE_LIBRARY_ID") ) == null ) {
 			throw new SQLException( " ERROR: key TAPE_LIBRARY_ID not found" );
		}
		htWhereClause.put( getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) );
		if ( htWhereClause.size() == 0  )
			throw new SQLException( "Method does not work as no primary keys are specified for this table"  );
		return DBQueryAssistant.performUpdate( "T_RES_TAPE_MEDIA_LOCATION", con, htinput, htWhereClause );
	}	// TapeMediaLocation.update()


	/**
	 * Needs only the two key fields. The creation class name lookup still runs first, although the
	 * id it yields is not part of the where clause.
	 */
	public int delete( com.ibm.tpc.infrastructure.database.DBConnection con ) throws SQLException {
		htWhereClause.clear();

		if ( null != m_CreationClassNameId_str )
			m_CreationClassNameId = Normalizer.CreationClassNameGetID( con, m_CreationClassNameId_str );

		if ( m_Tag == DBConstants.INVALID_STRING_VALUE ) {
			throw new SQLException( "ERROR: key TAG not found" );
		}
		htWhereClause.put( getColumnInfo("TAG"), m_Tag );
		if ( m_TapeLibraryId == java.lang.Integer.MIN_VALUE ) {
			throw new SQLException( "ERROR: key TAPE_LIBRARY_ID not found" );
		}
		htWhereClause.put( getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId ));

		if ( htWhereClause.size() == 0  )
			throw new SQLException( "Method does not work as no primary keys are specified for this table"  );
		return DBQueryAssistant.performDelete( "T_RES_TAPE_MEDIA_LOCATION", con, htWhereClause );
	}	// TapeMediaLocation.delete()


	/**
	 * Only TAG and TAPE_LIBRARY_ID from htinput form the filter. The other entries, including the
	 * normalized creation class id, play no part in the delete.
	 */
	public int delete( com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput ) throws SQLException {
		if ( null == con || null == htinput)
			throw new SQLException( "ERROR invalid input" );

		htWhereClause.clear();

		if ( htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID") ) != null )
      			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf( Normalizer.CreationClassNameGetID( con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID") )))) ;
		if ( htinput.get( getColumnInfo("TAG") ) == null ) {
 			throw new SQLException( " ERROR: key TAG not found" );
		}
		htWhereClause.put( getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")) );
		if ( htinput.get( getColumnInfo("TAPE_LIBRARY_ID") ) == null ) {
 			throw new SQLException( " ERROR: key TAPE_LIBRARY_ID not found" );
		}
		htWhereClause.put( getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) );

		if ( htWhereClause.size() == 0  )
			throw new SQLException( "Method does not work as no primary keys are specified for this table"  );

		return DBQueryAssistant.performDelete( "T_RES_TAPE_MEDIA_LOCATION", con, htWhereClause );
	}	// TapeMediaLocation.delete()


	/**
	 * Fills this object from the first row that matches the key and returns true. When nothing
	 * matches it returns false and leaves the fields unchanged.
	 */
	public boolean retrieve( com.ibm.tpc.infrastructure.database.DBConnection con ) throws SQLException {
		htWhereClause.clear();

		if ( null != m_CreationClassNameId_str )
			m_CreationClassNameId = Normalizer.CreationClassNameGetID( con, m_CreationClassNameId_str );

		if ( m_Tag == DBConstants.INVALID_STRING_VALUE ) {
			throw new SQLException( "ERROR: key TAG not found" );
		}
		htWhereClause.put( getColumnInfo("TAG"), m_Tag );
		if ( m_TapeLibraryId == java.lang.Integer.MIN_VALUE ) {
			throw new SQLException( "ERROR: key TAPE_LIBRARY_ID not found" );
		}
		htWhereClause.put( getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId ));

		if ( htWhereClause.size() == 0  )
			throw new SQLException( "Method does not work as no primary keys are specified for this table"  );
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve( "T_RES_TAPE_MEDIA_LOCATION", con, htWhereClause, null );
			if ( DBrs.next() ) {
				this.setFields( con, DBrs );
				res = true;
			}
		} finally {
			// The statement behind the result set is closed even when reading the row fails. If
			// performRetrieve itself throws, DBrs stays null and nothing is closed here.
			if ( DBrs != null )
				DBrs.getStatement().close();
		}
		return res;
	}	// TapeMediaLocation.retrieve()

/**
 * Static form: builds a local where clause from the map's key entries and returns a new object for
 * the first match, or null when no row matches.
 */
public static TapeMediaLocation retrieve( com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput ) throws SQLException {
		if ( null == con || null == htinput)
			throw new SQLException( "ERROR invalid input" );

		Hashtable htWhereClause = new Hashtable();
		DBResultSet DBrs = null;
		TapeMediaLocation el = null;

		if ( htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID") ) != null )
      			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf( Normalizer.CreationClassNameGetID( con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID") )))) ;
		if ( htinput.get( getColumnInfo("TAG") ) == null ) {
 			throw new SQLException( " ERROR: key TAG not found" );
		}
		htWhereClause.put( getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")) );
		if ( htinput.get( getColumnInfo("TAPE_LIBRARY_ID") ) == null ) {
 			throw new SQLException( " ERROR: key TAPE_LIBRARY_ID not found" );
		}
		htWhereClause.put( getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) );

		if ( htWhereClause.size() == 0  )
			throw new SQLException( "Method does not work as no primary keys are specified for this table"  );

		try {
			DBrs = DBQueryAssistant.performRetrieve( "T_RES_TAPE_MEDIA_LOCATION", con, htWhereClause, null );
			if ( DBrs.next() ) {
				el = new TapeMediaLocation();
				el.setFields( con, DBrs );
			}
		} finally {
			if ( DBrs != null )
				DBrs.getStatement().close();
		}

		return el;
	}	// TapeMediaLocation.retrieve()


	/**
	 * Unlike the instance update, no key columns are required. The caller's where clause is used
	 * as given and may match many rows; the creation class name in both maps is replaced by its
	 * id.
	 */
	public static int update( com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException {
		if ( null == con || null == htinput || null == htWhereClause)
			throw new SQLException( "ERROR invalid input" );

		if ( htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID") ) != null )
 			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf( Normalizer.CreationClassNameGetID( con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID") )))) ;

		if ( htWhereClause.get( getColumnInfo("CREATION_CLASS_NAME_ID") ) != null )
 			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf( Normalizer.CreationClassNameGetID( con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID") )))) ;

      return DBQueryAssistant.performUpdate( "T_RES_TAPE_MEDIA_LOCATION", con, htinput, htWhereClause );
	}	// TapeMediaLocation.update()


	/**
	 * Deletes every row matching the caller's filter, with no check that key columns are present.
	 */
	public static int deletes( com.ibm.tpc.infrastructure.database.DBConnection con,  Hashtable htWhereClause ) throws SQLException {
		if ( null == con || null == htWhereClause)
			throw new SQLException( "ERROR invalid input" );

		if ( htWhereClause.get( getColumnInfo("CREATION_CLASS_NAME_ID") ) != null )
      			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf( Normalizer.CreationClassNameGetID( con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID") )))) ;

		return DBQueryAssistant.performDelete( "T_RES_TAPE_MEDIA_LOCATION", con, htWhereClause );
	}	// TapeMediaLocation.delete()


	/**
	 * Order matters here: the name lookup reads m_CreationClassNameId, so the line before it must
	 * set the id first. Both retrieve methods and the cursor call this for the current row of
	 * DBrs.
	 */
	protected void setFields( com.ibm.tpc.infrastructure.database.DBConnection con, DBResultSet DBrs ) throws SQLException {
		setLocationId(DBrs.getInt("LOCATION_ID" ));
		setTag(DBrs.getString("TAG" ));
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID" ));
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId ));
		setLocationType(DBrs.getShort("LOCATION_TYPE" ));
		setLocationCoordinates(DBrs.getString("LOCATION_COORDINATES" ));
		setMediaCapacity(DBrs.getInt("MEDIA_CAPACITY" ));
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID" ));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP" ));
		setMediatypessupported(DBrs.getShort("MEDIATYPESSUPPORTED" ));
	} // TapeMediaLocation.setFields()
} // TapeMediaLocation class definition
