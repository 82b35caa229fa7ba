package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZone2memberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ViewZone2member extends TViewZone2memberTable {


/**
 * Cursor over T_VIEW_ZONE2MEMBER rows; the where clause and output columns go straight to
 * DBCursor, which holds the current result set in DBrs.
 */
static public class ViewZone2memberCursor extends DBCursor
{
	/**
	 * A single instance reused by getAttributes(), so every object it returns is the same one and
	 * is overwritten by the next call.
	 */
	private ViewZone2member element = new ViewZone2member();
	private DBConnection con;

	/**
	 * Constructor of a new cursor
	 * @param outputColumnInfos vector of columnInfo that should be returned.
    */
	public ViewZone2memberCursor( DBConnection con, Hashtable htWhereClause, Vector outputColumnInfos ) throws SQLException {
		super( "T_VIEW_ZONE2MEMBER", con, htWhereClause, outputColumnInfos );
		this.con = con;
	}

	/**
	 * Returns a fresh object per call, so results can be kept across rows; returns null when the
	 * cursor has no result set.
	 */
	public ViewZone2member getObject() throws SQLException {
		ViewZone2member el = null;
		if( DBrs != null ) {
			el = new ViewZone2member();
			el.setFields( con, DBrs );
		}
		return el;
    }

	/**
	 * Cheaper than getObject() but hands back the shared element; copy it before moving the cursor
	 * if the values must survive.
	 */
	public ViewZone2member getAttributes() throws SQLException {
		if( DBrs != null ) {
			element.setFields( con, DBrs );
			return element;
		}
		return null;
	}

}


/**
 * The where clause keys are column infos mapped to values, in the same form as the other
 * hashtables of this class.
 */
public static ViewZone2memberCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector outputColumnInfos ) throws SQLException {
	return new ViewZone2memberCursor( con, htWhereClause, outputColumnInfos );
}
/**
 * Constructor of a new object
 */
public ViewZone2member() {
	super();
	// clear() sets every field to its unset value (Integer.MIN_VALUE or the DBConstants invalid
	// value), which setNonKeyValues relies on to skip columns.
	this.clear();
}

/**
 * Fields left out of this constructor keep the unset values from clear().
 */
public ViewZone2member( int FabricId, int ZoneId, String PrefixId, int EntityId) {
    super();
    this.clear();
	m_FabricId = FabricId;
	m_ZoneId = ZoneId;
	m_PrefixId = PrefixId;
	m_EntityId = EntityId;
}

/**
 * A field equal to its unset value is left out, so the database default or current value applies;
 * an int field that really holds Integer.MIN_VALUE cannot be written. The string test compares
 * references with DBConstants.INVALID_STRING_VALUE, so only that exact instance counts as unset.
 */
private void setNonKeyValues( Hashtable htColsAndValues ) {
	if( m_FabricId != Integer.MIN_VALUE ) {
		htColsAndValues.put( getColumnInfo( "FABRIC_ID" ), String.valueOf(m_FabricId) );
	}
	if( m_ZoneId != Integer.MIN_VALUE ) {
		htColsAndValues.put( getColumnInfo( "ZONE_ID" ), String.valueOf(m_ZoneId) );
	}
	if( m_PrefixId != DBConstants.INVALID_STRING_VALUE ) {
		htColsAndValues.put( getColumnInfo( "PREFIX_ID" ), m_PrefixId );
	}
	if( m_EntityId != Integer.MIN_VALUE ) {
		htColsAndValues.put( getColumnInfo( "ENTITY_ID" ), String.valueOf(m_EntityId) );
	}
}


/**
 * Insert this object into the database
 * @return boolean true if insert was successful
 */
public boolean insert( DBConnection con ) throws SQLException {

	// Clear existing information
	htColsAndValues.clear();

	// This table has no key columns, so all four columns come from setNonKeyValues and any unset
	// one is omitted from the insert.
	setNonKeyValues( htColsAndValues );

	return DBQueryAssistant.performInsert( "T_VIEW_ZONE2MEMBER", con, htColsAndValues );

}

/**
 * Inserts a new table row into the database, does not change the primary keys.
 * No information is filled into the properties of "this". The column names and the values of
 * the columns are contained in htinput. See DBQueryAssistant.performInsert().
 * @return boolean true if insert was successful
 */
public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException {

	if( ( con == null ) || ( htinput == null ) ) throw new SQLException( "ERROR invalid input" );

	return DBQueryAssistant.performInsert( "T_VIEW_ZONE2MEMBER", con, htinput );

}

/**
 * Updates all object's attributes which are out of the primary key fields
 * no parameters
 */
public int update( DBConnection con ) throws SQLException {

	// Clear existing information
	htColsAndValues.clear();
	// No key column is ever added after this clear, so the where clause stays empty and the size
	// check below always throws before any update runs.
	htWhereClause.clear();

	setNonKeyValues( htColsAndValues );

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performUpdate( "T_VIEW_ZONE2MEMBER", con, htColsAndValues, htWhereClause );

}

/**
 * Update table attributes columns which are out of the primary key fields,
 * columns are identified by their name. See DBQueryAssistant.performUpdate()
 */
public int update( DBConnection con, Hashtable htinput ) throws SQLException {

	//  Check for database connection and given columns
	if( (con == null ) || ( htinput == null ) ) throw new SQLException( "ERROR invalid input" );

	// As in update(con), nothing is put into the where clause, so this method always ends in the
	// exception below.
	htWhereClause.clear();

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performUpdate( "T_VIEW_ZONE2MEMBER", con, htinput, htWhereClause );

}

/**
 * deletes row specified by the current primary key fields in the
 * instance object
 */
public int delete( DBConnection con ) throws SQLException {

	// No key columns exist for this table, so the where clause stays empty and this always throws;
	// use deletes() with an explicit where clause instead.
	htWhereClause.clear();
	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performDelete( "T_VIEW_ZONE2MEMBER", con, htWhereClause );

}

/**
 * Deletes a row specified by the current primary key fields in the
 * htinput passed by the function. See DBQueryAssistant.performDelete().
 */
public int delete( DBConnection con, Hashtable htinput ) throws SQLException {

	if( ( con == null ) || ( htinput == null ) ) throw new SQLException( "ERROR invalid input" );

	// htinput is only checked for null; the where clause is left empty, so this always throws
	// below.
	htWhereClause.clear();

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performDelete( "T_VIEW_ZONE2MEMBER", con, htWhereClause );

}

/**
 * retrieves single row specified by the current primary key fields in the
 * instance object
 * Important: The output is always a complete record. You can not use the output column
 * parameter of the DBQueryAssistant in this function. For parameter description see
 * DBQueryAssistant.performRetrieve()
 */
public boolean retrieve( DBConnection con ) throws SQLException {

	// The where clause stays empty here, so this always throws; rows of this table are read
	// through getCursor() instead.
	htWhereClause.clear();
	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	DBResultSet DBrs = null;
	boolean res = false;
	try {
		DBrs = DBQueryAssistant.performRetrieve( "T_VIEW_ZONE2MEMBER", con, htWhereClause, null );

		/* Cursor next() returns false if no more rows available */
		if( DBrs.next() ) {
			setFields( con, DBrs );
			res = true;
		}
	} finally {
		// Closing the statement in finally releases it even when setFields throws; only the first
		// matching row is read.
		if( DBrs != null ) DBrs.getStatement().close();
	}
	return res;
}

/**
 * retrieves a single row specified by the primary key/value fields passed
 * by the hash table for columns and values. See DBQueryAssistant.performRetrieve().
 */
static public ViewZone2member retrieve( DBConnection con, Hashtable htinput ) throws SQLException {

	if( ( con == null ) || ( htinput == null ) ) throw new SQLException( "ERROR invalid input" );

	// A new local table rather than the instance field, as this method is static; it stays empty,
	// so the check below always throws.
	Hashtable htWhereClause = new Hashtable();
	ViewZone2member el = null;

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	DBResultSet DBrs = null;
	try {
		DBrs = DBQueryAssistant.performRetrieve( "T_VIEW_ZONE2MEMBER", con, htWhereClause, null );

		/* Cursor next() returns false if no more rows available */
		if( DBrs.next() ) {
			el = new ViewZone2member();
			el.setFields( con, DBrs );
		}
	} finally {
		if( DBrs != null ) DBrs.getStatement().close();
	}
	return el;
}


/**
 * Update table columns specified by htinput, htWhereClause is a hash table where the keys are
 * the names of the columns have to be set and the values the column values.
 */
static public int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException {

	// Unlike the instance update methods, the caller supplies the where clause, so this works for
	// a table without keys.
	if( ( con == null ) || ( htinput == null ) || ( htWhereClause == null )) throw new SQLException( "ERROR invalid input" );
	return DBQueryAssistant.performUpdate( "T_VIEW_ZONE2MEMBER", con, htinput, htWhereClause );

}

/**
 * deletes rows specified by htWhereClause, which is a
 * hash table where the keys are the names of the columns and the values
 * the corresponding values of the columns.
 */
static public int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException {

	// Every row matching htWhereClause is removed; an empty table given here is passed on to
	// performDelete unchanged.
	if( ( con == null ) || ( htWhereClause == null )) throw new SQLException( "ERROR invalid input" );
	return DBQueryAssistant.performDelete( "T_VIEW_ZONE2MEMBER", con, htWhereClause );

}

/**
 * sets the member variables of the class with the values of the table coumn of the resultset
 */
protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException {

 	setFabricId( DBrs.getInt( "FABRIC_ID" ) );
 	setZoneId( DBrs.getInt( "ZONE_ID" ) );
 	setPrefixId( DBrs.getString( "PREFIX_ID" ) );
 	setEntityId( DBrs.getInt( "ENTITY_ID" ) );
}

}
