package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareDataSourceTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class VmwareDataSource extends TResVmwareDataSourceTable {


/**
 * Cursor over T_RES_VMWARE_DATA_SOURCE rows; behaves like the other cursors in this package.
 */
static public class VmwareDataSourceCursor extends DBCursor
{
	/**
	 * Shared instance returned by every getAttributes() call and overwritten on each one.
	 */
	private VmwareDataSource element = new VmwareDataSource();
	private DBConnection con;

	/**
	 * Constructor of a new cursor
	 * @param outputColumnInfos vector of columnInfo that should be returned.
    */
	public VmwareDataSourceCursor( DBConnection con, Hashtable htWhereClause, Vector outputColumnInfos ) throws SQLException {
		super( "T_RES_VMWARE_DATA_SOURCE", con, htWhereClause, outputColumnInfos );
		this.con = con;
	}

	/**
	 * New object per call; null when the cursor holds no result set.
	 */
	public VmwareDataSource getObject() throws SQLException {
		VmwareDataSource el = null;
		if( DBrs != null ) {
			el = new VmwareDataSource();
			el.setFields( con, DBrs );
		}
		return el;
    }

	/**
	 * Returns the shared element, whose values change when the cursor moves; use getObject() to
	 * keep a row.
	 */
	public VmwareDataSource getAttributes() throws SQLException {
		if( DBrs != null ) {
			element.setFields( con, DBrs );
			return element;
		}
		return null;
	}

}


public static VmwareDataSourceCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector outputColumnInfos ) throws SQLException {
	return new VmwareDataSourceCursor( con, htWhereClause, outputColumnInfos );
}
/**
 * Constructor of a new object
 */
public VmwareDataSource() {
	super();
	this.clear();
}

/**
 * HOST is the key column; it must be set (not the invalid string) before insert, update, delete or
 * retrieve on this object.
 */
public VmwareDataSource( int VmwareDataSourceId, String Host, short Protocol, String UserName, String Password, String Label, String Description, short Type, String SoftwareApiVersion, String SoftwareFullName, String SoftwareVersion, short ConnectionStatus, Timestamp UpdateTimestamp, int Port) {
    super();
    this.clear();
	m_VmwareDataSourceId = VmwareDataSourceId;
	m_Host = Host;
	m_Protocol = Protocol;
	m_UserName = UserName;
	m_Password = Password;
	m_Label = Label;
	m_Description = Description;
	m_Type = Type;
	m_SoftwareApiVersion = SoftwareApiVersion;
	m_SoftwareFullName = SoftwareFullName;
	m_SoftwareVersion = SoftwareVersion;
	m_ConnectionStatus = ConnectionStatus;
	m_UpdateTimestamp = UpdateTimestamp;
	m_Port = Port;
}

/**
 * Writes every non-key column whose field differs from its unset value; HOST is added separately
 * by the callers. VMWARE_DATA_SOURCE_ID is treated as an ordinary column here. The string and
 * timestamp tests compare references with the DBConstants invalid values.
 */
private void setNonKeyValues( Hashtable htColsAndValues ) {
	if( m_VmwareDataSourceId != Integer.MIN_VALUE ) {
		htColsAndValues.put( getColumnInfo( "VMWARE_DATA_SOURCE_ID" ), String.valueOf(m_VmwareDataSourceId) );
	}
	if( m_Protocol != Short.MIN_VALUE ) {
		htColsAndValues.put( getColumnInfo( "PROTOCOL" ), String.valueOf(m_Protocol) );
	}
	if( m_UserName != DBConstants.INVALID_STRING_VALUE ) {
		htColsAndValues.put( getColumnInfo( "USER_NAME" ), m_UserName );
	}
	if( m_Password != DBConstants.INVALID_STRING_VALUE ) {
		htColsAndValues.put( getColumnInfo( "PASSWORD" ), m_Password );
	}
	if( m_Label != DBConstants.INVALID_STRING_VALUE ) {
		htColsAndValues.put( getColumnInfo( "LABEL" ), m_Label );
	}
	if( m_Description != DBConstants.INVALID_STRING_VALUE ) {
		htColsAndValues.put( getColumnInfo( "DESCRIPTION" ), m_Description );
	}
	if( m_Type != Short.MIN_VALUE ) {
		htColsAndValues.put( getColumnInfo( "TYPE" ), String.valueOf(m_Type) );
	}
	if( m_SoftwareApiVersion != DBConstants.INVALID_STRING_VALUE ) {
		htColsAndValues.put( getColumnInfo( "SOFTWARE_API_VERSION" ), m_SoftwareApiVersion );
	}
	if( m_SoftwareFullName != DBConstants.INVALID_STRING_VALUE ) {
		htColsAndValues.put( getColumnInfo( "SOFTWARE_FULL_NAME" ), m_SoftwareFullName );
	}
	if( m_SoftwareVersion != DBConstants.INVALID_STRING_VALUE ) {
		htColsAndValues.put( getColumnInfo( "SOFTWARE_VERSION" ), m_SoftwareVersion );
	}
	if( m_ConnectionStatus != Short.MIN_VALUE ) {
		htColsAndValues.put( getColumnInfo( "CONNECTION_STATUS" ), String.valueOf(m_ConnectionStatus) );
	}
	// UPDATE_TIMESTAMP is put as the Timestamp object itself, whereas numeric columns are put as
	// strings from String.valueOf.
	if( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE ) {
		htColsAndValues.put( getColumnInfo( "UPDATE_TIMESTAMP" ), m_UpdateTimestamp );
	}
	if( m_Port != Integer.MIN_VALUE ) {
		htColsAndValues.put( getColumnInfo( "PORT" ), String.valueOf(m_Port) );
	}
}


/**
 * Insert this object into the database
 * @return boolean true if insert was successful
 */
public boolean insert( DBConnection con ) throws SQLException {

	// Clear existing information
	htColsAndValues.clear();

	// The key must be present; the exception is thrown before any statement is built, leaving
	// htColsAndValues holding only the cleared state.
	if( m_Host == DBConstants.INVALID_STRING_VALUE ) throw new SQLException( "ERROR: key HOST not found" );
	htColsAndValues.put( getColumnInfo( "HOST" ), m_Host );

	setNonKeyValues( htColsAndValues );

	return DBQueryAssistant.performInsert( "T_RES_VMWARE_DATA_SOURCE", con, htColsAndValues );

}

/**
 * Inserts a new table row into the database, does not change the primary keys.
 * No information is filled into the properties of "this". The column names and the values of
 * the columns are contained in htinput. See DBQueryAssistant.performInsert().
 * @return boolean true if insert was successful
 */
public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException {

	if( ( con == null ) || ( htinput == null ) ) throw new SQLException( "ERROR invalid input" );

	// Only the key column is required in htinput; every other entry is passed to performInsert as
	// given.
	if( htinput.get( getColumnInfo( "HOST" ) ) == null ) throw new SQLException( " ERROR: key HOST not found" );

	return DBQueryAssistant.performInsert( "T_RES_VMWARE_DATA_SOURCE", con, htinput );

}

/**
 * Updates all object's attributes which are out of the primary key fields
 * no parameters
 */
public int update( DBConnection con ) throws SQLException {

	// Clear existing information
	htColsAndValues.clear();
	htWhereClause.clear();

	// HOST goes into the where clause only, so update(con) never changes the key of a row.
	if( m_Host == DBConstants.INVALID_STRING_VALUE ) throw new SQLException( "ERROR: key HOST not found" );
	htWhereClause.put( getColumnInfo( "HOST" ), m_Host );

	setNonKeyValues( htColsAndValues );

	// The size is always 1 here because HOST was just put, so this check cannot fire for this
	// table.
	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performUpdate( "T_RES_VMWARE_DATA_SOURCE", con, htColsAndValues, htWhereClause );

}

/**
 * Update table attributes columns which are out of the primary key fields,
 * columns are identified by their name. See DBQueryAssistant.performUpdate()
 */
public int update( DBConnection con, Hashtable htinput ) throws SQLException {

	//  Check for database connection and given columns
	if( (con == null ) || ( htinput == null ) ) throw new SQLException( "ERROR invalid input" );

	htWhereClause.clear();

	// htinput both selects the row by HOST and supplies the new values, so HOST is also written
	// back with the same value.
	if( htinput.get( getColumnInfo( "HOST" ) ) == null ) throw new SQLException( " ERROR: key HOST not found" );
	htWhereClause.put( getColumnInfo( "HOST" ), htinput.get( getColumnInfo( "HOST" ) ) );

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performUpdate( "T_RES_VMWARE_DATA_SOURCE", con, htinput, htWhereClause );

}

/**
 * deletes row specified by the current primary key fields in the
 * instance object
 */
public int delete( DBConnection con ) throws SQLException {

	htWhereClause.clear();
	// The row is selected by HOST alone; any other field of this object is ignored.
	if( m_Host == DBConstants.INVALID_STRING_VALUE ) throw new SQLException( "ERROR: key HOST not found" );
	htWhereClause.put( getColumnInfo( "HOST" ), m_Host );

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performDelete( "T_RES_VMWARE_DATA_SOURCE", con, htWhereClause );

}

/**
 * Deletes a row specified by the current primary key fields in the
 * htinput passed by the function. See DBQueryAssistant.performDelete().
 */
public int delete( DBConnection con, Hashtable htinput ) throws SQLException {

	if( ( con == null ) || ( htinput == null ) ) throw new SQLException( "ERROR invalid input" );

	htWhereClause.clear();

	// Only the HOST entry of htinput is used to select the row; other entries are ignored.
	if( htinput.get( getColumnInfo( "HOST" ) ) == null ) throw new SQLException( " ERROR: key HOST not found" );
	htWhereClause.put( getColumnInfo( "HOST" ), htinput.get( getColumnInfo( "HOST" ) ) );

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performDelete( "T_RES_VMWARE_DATA_SOURCE", con, htWhereClause );

}

/**
 * retrieves single row specified by the current primary key fields in the
 * instance object
 * Important: The output is always a complete record. You can not use the output column
 * parameter of the DBQueryAssistant in this function. For parameter description see
 * DBQueryAssistant.performRetrieve()
 */
public boolean retrieve( DBConnection con ) throws SQLException {

	htWhereClause.clear();
	// On success every field of this object is overwritten from the row; on no match the fields
	// stay unchanged and false is returned.
	if( m_Host == DBConstants.INVALID_STRING_VALUE ) throw new SQLException( "ERROR: key HOST not found" );
	htWhereClause.put( getColumnInfo( "HOST" ), m_Host );

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	DBResultSet DBrs = null;
	boolean res = false;
	try {
		DBrs = DBQueryAssistant.performRetrieve( "T_RES_VMWARE_DATA_SOURCE", con, htWhereClause, null );

		/* Cursor next() returns false if no more rows available */
		if( DBrs.next() ) {
			setFields( con, DBrs );
			res = true;
		}
	} finally {
		// The statement is closed in finally so it is released whether or not a row matched or
		// setFields threw.
		if( DBrs != null ) DBrs.getStatement().close();
	}
	return res;
}

/**
 * retrieves a single row specified by the primary key/value fields passed
 * by the hash table for columns and values. See DBQueryAssistant.performRetrieve().
 */
static public VmwareDataSource retrieve( DBConnection con, Hashtable htinput ) throws SQLException {

	if( ( con == null ) || ( htinput == null ) ) throw new SQLException( "ERROR invalid input" );

	// Local where clause, as this method is static; only HOST from htinput is copied into it.
	Hashtable htWhereClause = new Hashtable();
	VmwareDataSource el = null;

	if( htinput.get( getColumnInfo( "HOST" ) ) == null ) throw new SQLException( " ERROR: key HOST not found" );
	htWhereClause.put( getColumnInfo( "HOST" ), htinput.get( getColumnInfo( "HOST" ) ) );

	if( htWhereClause.size() == 0 ) throw new SQLException( "Method does not work as no primary keys are specified for this table" );

	DBResultSet DBrs = null;
	try {
		DBrs = DBQueryAssistant.performRetrieve( "T_RES_VMWARE_DATA_SOURCE", con, htWhereClause, null );

		/* Cursor next() returns false if no more rows available */
		if( DBrs.next() ) {
			// A new object is created only when a row matches; otherwise null is returned.
			el = new VmwareDataSource();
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

	// The caller's where clause is used as given, so several rows can be updated at once.
	if( ( con == null ) || ( htinput == null ) || ( htWhereClause == null )) throw new SQLException( "ERROR invalid input" );
	return DBQueryAssistant.performUpdate( "T_RES_VMWARE_DATA_SOURCE", con, htinput, htWhereClause );

}

/**
 * deletes rows specified by htWhereClause, which is a
 * hash table where the keys are the names of the columns and the values
 * the corresponding values of the columns.
 */
static public int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException {

	// Removes every row matching htWhereClause, not just one.
	if( ( con == null ) || ( htWhereClause == null )) throw new SQLException( "ERROR invalid input" );
	return DBQueryAssistant.performDelete( "T_RES_VMWARE_DATA_SOURCE", con, htWhereClause );

}

/**
 * sets the member variables of the class with the values of the table coumn of the resultset
 */
protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException {

 	setVmwareDataSourceId( DBrs.getInt( "VMWARE_DATA_SOURCE_ID" ) );
 	setHost( DBrs.getString( "HOST" ) );
 	setProtocol( DBrs.getShort( "PROTOCOL" ) );
 	setUserName( DBrs.getString( "USER_NAME" ) );
 	setPassword( DBrs.getString( "PASSWORD" ) );
 	setLabel( DBrs.getString( "LABEL" ) );
 	setDescription( DBrs.getString( "DESCRIPTION" ) );
 	setType( DBrs.getShort( "TYPE" ) );
 	setSoftwareApiVersion( DBrs.getString( "SOFTWARE_API_VERSION" ) );
 	setSoftwareFullName( DBrs.getString( "SOFTWARE_FULL_NAME" ) );
 	setSoftwareVersion( DBrs.getString( "SOFTWARE_VERSION" ) );
 	setConnectionStatus( DBrs.getShort( "CONNECTION_STATUS" ) );
 	setUpdateTimestamp( DBrs.getTimestamp( "UPDATE_TIMESTAMP" ) );
 	setPort( DBrs.getInt( "PORT" ) );
}

}
