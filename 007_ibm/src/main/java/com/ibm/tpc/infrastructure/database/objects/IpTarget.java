package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIpTargetTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * IpTarget holds the information needed to contact a host via its IP
 * address, including the SNMP credentials and protocols.
 * This Object will have the following primary key:
 * 
 * <table border="0" width="90%">
 *	<tr><td> IP_ADDRESS </td></tr>
 * <ul>
 * <li> the IP address of the host </li>
 * </ul>
 *	</table>
 */
public class IpTarget extends TResIpTargetTable
{

	/**
	* A cursor object for iterating over IpTarget.
	*/
	public static class IpTargetCursor extends DBCursor
	{

		/**
		 * Reusable object filled by getAttributes().
		 */
		private IpTarget element = new IpTarget();

		/**
		 * Kept because setFields takes the connection, and DBCursor's constructor is not shown to
		 * keep it for this class.
		 */
		private DBConnection con;

		/**
		 * This is <Code>IpTargetCursor</code>  constructor.
		 * 
		 * @param con <Code>DBConnection</Code>
		 * @param htWhereClause contains key,value
		 * @param columns 
		 * @throws SQLException
		 */
		public IpTargetCursor( DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns )
			throws SQLException
		{
			// The table name here must match the one used by the CRUD methods below, or the cursor
			// reads a different table than the rows written.
			super( "T_RES_IP_TARGET", con, htWhereClause, columns );
			this.con = con;
		}

		/**
		 * This method gets the object from the current row of the cursor,
		 * otherwise the object will be null.
		 * 
		 * @return IpTarget object
		 * @throws SQLException
		 */
		public IpTarget getObject()
			throws SQLException
		{
			// Stays null when the cursor has no current result set, so callers must check for
			// null.
			IpTarget el = null;

			// A new IpTarget is built on every call, so each returned object stays valid after the
			// cursor moves on.
			if (DBrs != null) {
				el = new IpTarget();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * <p>
		 * <b>NOTE:</b>Unlike getObject(), this method does not create a
		 * new object on each call; the values of the current row are set
		 * on the 'same object' each time.
		 * </p>
		 * 
		 * @return Reusable IpTarget object
		 * @throws SQLException
		 */
		public IpTarget getAttributes()
			throws SQLException
		{
			// Each call overwrites the fields of the one shared element. A caller that keeps the
			// returned reference sees later rows' values, so it must copy what it needs before
			// reading the next row.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				// Returns null rather than the shared element, so stale values from an earlier row
				// are never handed out.
				return null;
			}
		}
	}; // end of IpTargetCursor class

	/**
	 * returns the cursor of IpTarget
	 * 
	 * @param con <Code>DBConnection</Code>
	 * @param htWhereClause contains key,value
	 * @param columns columns to be returned
	 * @return IpTargetCursor
	 * @throws SQLException
	 */
	public static IpTargetCursor getCursor( DBConnection con,
		Hashtable<ColumnInfo, Object> htWhereClause,
		Vector<String> columns )
		throws SQLException
	{
		return new IpTargetCursor( con, htWhereClause, columns );
	}

	/**
	 * Default IpTarget constructor.
	 */
	public IpTarget()
	{

		// clear() puts every field back to its "unset" sentinel, so a new object writes no columns
		// until setters or retrieve fill them.
		clear();
	}

	/**
	 * constructor with all columns details
	 * 
	 * @param HostName parameter should be of databasetype.NVARCHAR
	 * @param IpAddress parameter should be of databasetype.VARCHAR
	 * @param UserId parameter should be of databasetype.NVARCHAR
	 * @param Password parameter should be of databasetype.NVARCHAR
	 * @param ReadCommunityName parameter should be of databasetype.VARCHAR
	 * @param RwCommunityName parameter should be of databasetype.VARCHAR
	 * @param AuthProto parameter should be of databasetype.SMALLINT
	 * @param PrivProto parameter should be of databasetype.SMALLINT
	 * @param PrivPassword parameter should be of databasetype.VARCHAR
	 * @param SnmpVersion parameter should be of databasetype.INTEGER
	 */
	public IpTarget( String HostName, String IpAddress, String UserId,
		String Password, String ReadCommunityName, String RwCommunityName,
		short AuthProto, short PrivProto, String PrivPassword, int SnmpVersion )
	{
		// Clears first so any field not assigned below still holds its sentinel.
		clear();
		m_HostName = HostName;
		m_IpAddress = IpAddress;
		m_UserId = UserId;
		m_Password = Password;
		m_ReadCommunityName = ReadCommunityName;
		m_RwCommunityName = RwCommunityName;
		m_AuthProto = AuthProto;
		m_PrivProto = PrivProto;
		m_PrivPassword = PrivPassword;
		m_SnmpVersion = SnmpVersion;
	}

	/**
	 * Puts every non-key column whose value is set into the given table.
	 */
	private void setNonKeyValues( Hashtable<ColumnInfo, Object> htColsAndValues )
	{

		// A field counts as set only when it is not the same reference as
		// DBConstants.INVALID_STRING_VALUE. Only set fields become columns, so unset columns are
		// left out of the INSERT or UPDATE instead of being written as empty.
		if ( m_HostName != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "HOST_NAME" ), m_HostName );
		}
		if ( m_UserId != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "USER_ID" ), m_UserId );
		}
		if ( m_Password != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "PASSWORD" ), m_Password );
		}
		if ( m_ReadCommunityName != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "READ_COMMUNITY_NAME" ),
				m_ReadCommunityName );
		}
		if ( m_RwCommunityName != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "RW_COMMUNITY_NAME" ),
				m_RwCommunityName );
		}
		// -32768 is Short.MIN_VALUE, used as the "unset" marker for SMALLINT columns. A real value
		// of -32768 can therefore never be written through this path.
		if ( m_AuthProto != -32768 )
		{
			// Numeric values are passed as their decimal string, for example AuthProto 3 becomes
			// "3".
			htColsAndValues.put( getColumnInfo( "AUTH_PROTO" ),
				String.valueOf( m_AuthProto ) );
		}
		if ( m_PrivProto != -32768 )
		{
			htColsAndValues.put( getColumnInfo( "PRIV_PROTO" ),
				String.valueOf( m_PrivProto ) );
		}
		if ( m_PrivPassword != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "PRIV_PASSWORD" ),
				m_PrivPassword );
		}
		// Integer.MIN_VALUE marks SNMP_VERSION as unset, in the same way -32768 does for the short
		// fields.
		if ( m_SnmpVersion != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "SNMP_VERSION" ),
				String.valueOf( m_SnmpVersion ) );
		}
	}

	/**
	 * Saves IpTarget with its primary key and set values to the database.
	 * If the key is missing, an exception is thrown.
	 * 
	 * @param con database connection object
	 * @return boolean - returns true if the insert success
	 * @throws SQLException
	 * @see #insert(DBConnection, Hashtable)
	 * @see #update(DBConnection)
	 * @see #delete(DBConnection)
	 * @see #retrieve(DBConnection)
	 */
	@Override
	public boolean insert( DBConnection con )
		throws SQLException
	{
		// htColsAndValues is an instance field reused across calls. Without this clear, columns
		// from an earlier insert or update on the same object would be sent again.
		htColsAndValues.clear();

		// The key is checked before any other column is gathered, so a missing IP_ADDRESS fails
		// before anything reaches the database.
		if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "IP_ADDRESS" ), m_IpAddress );
		}
		else
		{
			throw new SQLException( "ERROR: key IP_ADDRESS not found" );
		}

		// Non-key columns go into the same table as the key, so the INSERT carries the key plus
		// every set field.
		setNonKeyValues( htColsAndValues );
		return DBQueryAssistant.performInsert( "T_RES_IP_TARGET", con,
			htColsAndValues );
	}

	/** 
	 * Inserts the given column values; the primary key must be among them.
	 * 
	 * @param con DBConnection object
	 * @param htinput Hashtable of column name as key,column values as value
	 * @return boolean - returns true if insert is successful
	 * @throws SQLException
	 * @see #insert(DBConnection)
	 */
	@Override
	public boolean insert( DBConnection con,
		Hashtable<ColumnInfo, Object> htinput )
		throws SQLException
	{

		// Null arguments are reported as SQLException, matching the other failure paths, rather
		// than as a NullPointerException.
		if (con == null || htinput == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		// The key must be a non-null value in htinput. An absent entry and an entry mapped to null
		// are treated the same.
		if ( htinput.get( getColumnInfo( "IP_ADDRESS" ) ) == null )
		{
			throw new SQLException( " ERROR: key IP_ADDRESS not found" );
		}

		return DBQueryAssistant.performInsert( "T_RES_IP_TARGET", con, htinput );
	}

	/**  
	 * This update method updates the IpTarget data with all set attributes.
	 * The primary key is added to the WHERE clause.
	 * If no data is found to update, it returns 0.
	 * If the key is missing, an exception is thrown.
	 * 
	 * @param con database connection object
	 * @return int - returns the number of rows updated
	 * @throws SQLException
	 * @see #update(DBConnection, Hashtable)
	 * @see #insert(DBConnection)
	 * @see #delete(DBConnection)
	 * @see #retrieve(DBConnection)
	 */
	@Override
	public int update( DBConnection con )
		throws SQLException
	{
		// Both shared tables are cleared so that SET and WHERE carry only this call's values.
		htColsAndValues.clear();
		htWhereClause.clear();

		if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE )
		{
			// The key goes only into the WHERE clause, so this method never changes IP_ADDRESS.
			htWhereClause.put( getColumnInfo( "IP_ADDRESS" ), m_IpAddress );
		}
		else
		{
			throw new SQLException( "ERROR: key IP_ADDRESS not found" );
		}

		// If no non-key field is set, htColsAndValues stays empty, and the outcome depends on
		// performUpdate.
		setNonKeyValues( htColsAndValues );

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate( "T_RES_IP_TARGET", con,
			htColsAndValues, htWhereClause );
	}

	/** 
	 * Updates the row whose primary key is taken from the given column
	 * values with those values.
	 * 
	 * @param con DBConnection object
	 * @param htinput htinput consists of columnname as key and column value as values
	 * @return int - returns number of rows updated
	 * @throws SQLException
	 * @see #update(DBConnection)
	 */
	@Override
	public int update( DBConnection con,
		Hashtable<ColumnInfo, Object> htinput )
		throws SQLException
	{

		if (con == null || htinput == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		// The shared where table is cleared before use, because it keeps entries from earlier
		// calls on this object.
		htWhereClause.clear();
		if ( htinput.get( getColumnInfo( "IP_ADDRESS" ) ) == null )
		{
			throw new SQLException( " ERROR: key IP_ADDRESS not found" );
		}

		// htinput itself is passed as the SET list, so IP_ADDRESS appears in both SET and WHERE
		// and is written back with the same value.
		htWhereClause.put( getColumnInfo( "IP_ADDRESS" ),
			htinput.get( getColumnInfo( "IP_ADDRESS" ) ) );

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate( "T_RES_IP_TARGET", con, htinput,
			htWhereClause );
	}

	/**
	 * Deletes the IpTarget row with this object's primary key.
	 *	 <br> If that row is available in the DB then it is deleted and the number of rows deleted is returned.
	 *	<br> If not available then return 0 (NO ROWS affected).
	 * 
	 * @param con database connection object
	 * @return int - returns number of rows deleted
	 * @throws SQLException
	 * @see #delete(DBConnection, Hashtable)
	 * @see #insert(DBConnection)
	 * @see #update(DBConnection)
	 * @see #retrieve(DBConnection)
	 */
	@Override
	public int delete( DBConnection con )
		throws SQLException
	{
		// Only the key is placed in the where clause, so at most the row with this IP address is
		// deleted.
		htWhereClause.clear();

		if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE )
		{
			htWhereClause.put( getColumnInfo( "IP_ADDRESS" ), m_IpAddress );
		}
		else
		{
			throw new SQLException( "ERROR: key IP_ADDRESS not found" );
		}
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}
		return DBQueryAssistant
				.performDelete( "T_RES_IP_TARGET", con, htWhereClause );

	}

	/** 
	 * Deletes the row whose primary key is taken from the given column values.
	 * 
	 * @param con DBConnection object
	 * @param htinput htinput consists of columnname as key and column value as values
	 * @return int - returns the number of rows deleted
	 * @throws SQLException
	 * @see #delete(DBConnection)
	 */
	@Override
	public int delete( DBConnection con,
		Hashtable<ColumnInfo, Object> htinput )
		throws SQLException
	{

		if (con == null || htinput == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		htWhereClause.clear();
		// The key comes from htinput, not from this object's fields, so m_IpAddress plays no part
		// in this delete.
		if ( htinput.get( getColumnInfo( "IP_ADDRESS" ) ) == null )
		{
			throw new SQLException( " ERROR: key IP_ADDRESS not found" );
		}

		htWhereClause.put( getColumnInfo( "IP_ADDRESS" ),
			htinput.get( getColumnInfo( "IP_ADDRESS" ) ) );

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}
		return DBQueryAssistant
				.performDelete( "T_RES_IP_TARGET", con, htWhereClause );

	}

	/**
	 * This is to retrieve the IpTarget row with the primary key;
	 * the query is executed with the primary key as where clause.
	 * If the record is available then the attributes are set with its values.
	 * If the key is missing, an exception is thrown.
	 * 
	 * @param con database connection object
	 * @return boolean - returns true if a row was found
	 * @throws SQLException
	 * @see #retrieve(DBConnection, Hashtable)
	 * @see #insert(DBConnection)
	 * @see #delete(DBConnection)
	 * @see #update(DBConnection)
	 */
	@Override
	public boolean retrieve( DBConnection con )
		throws SQLException
	{

		// Only the key is used as the filter, so fields set on the object beyond IP_ADDRESS do not
		// narrow the lookup.
		htWhereClause.clear();

		if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE )
		{
			htWhereClause.put( getColumnInfo( "IP_ADDRESS" ), m_IpAddress );
		}
		else
		{
			throw new SQLException( "ERROR: key IP_ADDRESS not found" );
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;

		try
		{
			// A null column list is passed for the selected columns; setFields then reads every
			// column by name, so all of them must be present in the result.
			DBrs = DBQueryAssistant.performRetrieve( "T_RES_IP_TARGET", con,
				htWhereClause, null );
			// Only the first row is read; the key should make it the only row.
			if (DBrs.next())
			{
				// Fields are overwritten only when a row is found. Otherwise the object keeps its
				// current values and the method returns false.
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally releases it even when next() or setFields throws.
			if (DBrs != null)
			{
			    DBrs.getStatement().close();
			}
		}
		return res;
	}

	/** 
	 * Retrieves the row whose primary key is taken from the given column values.
	 * 
	 * @param con DBConnection object
	 * @param htinput Hashtable of column name as key,column values as value
	 * @return IpTarget object, or null if no row was found
	 * @throws SQLException
	 * @see #retrieve(DBConnection)
	 */
	public static IpTarget retrieve(DBConnection con,
		Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{

		if (con == null || htinput == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		// A local where table is used because this static method has no instance tables to reuse.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		IpTarget el = null;

		if ( htinput.get( getColumnInfo( "IP_ADDRESS" ) ) == null )
		{
			throw new SQLException( " ERROR: key IP_ADDRESS not found" );
		}

		htWhereClause.put( getColumnInfo( "IP_ADDRESS" ),
			htinput.get( getColumnInfo( "IP_ADDRESS" ) ) );

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve( "T_RES_IP_TARGET", con,
				htWhereClause, null );
			// Returns null when no row matches, instead of an empty object.
			if (DBrs.next())
			{
				el = new IpTarget();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
			{
			    DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * This method calls the performUpdate method which updates the IpTarget 
	 * data with the column values given in the hashtable. The where clause
	 * must be specified.
	 * 
	 * @param con DBConnection object
	 * @param htinput Hashtable containing columns name as key and values as values that has to be updated
	 * @param htWhereClause  where Hashtable containing columns name as key and its corresponding values
	 * @return int - returns the updated number of rows on input database table
	 * @throws SQLException
	 */
	public static int update(DBConnection con,
		Hashtable<ColumnInfo, Object> htinput,
		Hashtable<ColumnInfo, Object> htWhereClause)
		throws SQLException
	{

		// No key check is made here: htWhereClause is passed as given, so it decides which rows
		// change.
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		return DBQueryAssistant.performUpdate( "T_RES_IP_TARGET", con, htinput,
			htWhereClause );

	}

	/** Deletes the data from table 
	 * matching the given where clause and returns the number of rows deleted,
	 * or 0 if none matched.
	 * 
	 * @param con database connection object.
	 * @param htWhereClause  where Hashtable containing columns name as key and its corresponding values
	 * @return int - returns the number of rows deleted in the corresponding table
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con,
		Hashtable<ColumnInfo, Object> htWhereClause)
		throws SQLException
	{
		// The where clause is passed unchecked, so every row it matches is deleted, not just one
		// keyed row.
		if (con == null || htWhereClause == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		return DBQueryAssistant
				.performDelete( "T_RES_IP_TARGET", con, htWhereClause );

	}

	/**
	 * Sets all attributes from the current row of the result set.
	 */
	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs )
		throws SQLException
	{
		// Every column is read by name, so the query behind DBrs must select all ten columns.
		setHostName( DBrs.getString("HOST_NAME") );
		setIpAddress( DBrs.getString("IP_ADDRESS") );
		setUserId( DBrs.getString("USER_ID") );
		setPassword( DBrs.getString("PASSWORD") );
		setReadCommunityName( DBrs.getString("READ_COMMUNITY_NAME") );
		setRwCommunityName( DBrs.getString("RW_COMMUNITY_NAME") );
		// AUTH_PROTO, PRIV_PROTO and SNMP_VERSION are read as numbers, in line with the SMALLINT
		// and INTEGER types listed for the constructor.
		setAuthProto( DBrs.getShort("AUTH_PROTO") );
		setPrivProto( DBrs.getShort("PRIV_PROTO") );
		setPrivPassword( DBrs.getString("PRIV_PASSWORD") );
		setSnmpVersion( DBrs.getInt("SNMP_VERSION") );
	}

	
}  // end of  class IpTarget
