package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResServerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This Class provides mapping to the table T_RES_SERVER 
 */
public class Server extends TResServerTable
{
	/**
	 * This is a cursor abstraction over the DB cursor class for T_RES_SERVER.
	 * This can be used to fetch sets of records, as opposed to using the retrieve
	 * method which is used to fetch only one record at a time. <br>
	 * <b>WARNING</b> leaking opened <code>ServerCursor</code> objects consumes database resources, 
	 * do call <code>close()</code> on them after use.
	 *   
	 */
	public static class ServerCursor extends DBCursor
    {
        /**
         * Reused by every getAttributes call, so each call overwrites the fields that an earlier
         * call returned.
         */
        private Server element = new Server();
        /**
         * Kept here because setFields takes the connection as well as the result set.
         */
        private DBConnection con;
        /**
         * Constructs the cursor
         * @param con  [IN] DBConnection object
         * @param htWhereClause [IN] WHERE clause [optional]
         * @param columns [IN] Names of the columns to be returned as part of the resultset [optional]
         * @throws SQLException Thrown when DB error is encountered.
         */
        public ServerCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name is fixed here; the where clause and column list go to DBCursor
            // unchanged and may be null.
            super("T_RES_SERVER", con, htWhereClause, columns);
            this.con=con;
        }
                
        /**
		 * Returns the current object pointed by the cursor as a new instance of the object.
		 * @return The current object or <code>null</code> when there is no result set.
		 * @throws SQLException
		 */
        public Server getObject() throws SQLException
        {
            Server el = null;
            // DBrs is the cursor's current result set from DBCursor; without one there is no row
            // to map, so null is returned.
            if (DBrs!=null)
            {
                // A fresh instance per call, so the caller may keep it after the cursor moves on
                // or is closed.
                el = new Server();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
		 * Returns a reference to the current object pointed by the cursor. 
		 * The reference is the same throughout calls to the method. 
		 * @return The current object or <code>null</code> when there is no result set.
		 * @throws SQLException
		 */
        public Server getAttributes() throws SQLException
        {
            // Unlike getObject, no new object is made; a caller that must keep a row copies it
            // before the next call.
            if (DBrs!=null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
	
	/**
	 * The caller owns the returned cursor and has to close it, or its database resources stay
	 * open.
	 */
	public static ServerCursor getCursor(
			DBConnection con,
			Hashtable htWhereClause, 
			Vector columns) 
		throws SQLException
	{
		return new ServerCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Constructor : Allocates a new Server object and 
	 * sets the private variables to default values
	 */
	public Server ()
	{
		super();
		// Resets every field to its "not set" marker, so an unset SERVER_ID makes insert, update,
		// delete and retrieve throw.
		clear();
	}
	
	/**
	 * Constructor : Allocates a new Server object and 
	 * sets the primary key values and the non primary key values to the input values
	 */
	public Server(
			final int ServerId,
			final String ServerName,
			final double ServerToken,
			final int ComputerId,
			final int PortNumber,
			final int ServerType,
			final String Password
	)
	{
		super();
		// Called before the assignments so that any field not listed below still holds its "not
		// set" marker.
		clear();
		m_ServerId = ServerId;
		m_ServerName = ServerName;
		m_ServerToken = ServerToken;
		m_ComputerId = ComputerId;
		m_PortNumber = PortNumber;
		m_ServerType = ServerType;
		m_Password = Password;
		
	}
       
        
	/**
	 * sets the values in the hashtable. Used only within this class
	 */
	private void setNonKeyValues(final Hashtable htColsAndValues)
	{
	
		// SERVER_ID is left out on purpose: callers add it themselves, as a value in insert or as
		// the where clause in update. A non-key column goes in only if it differs from its marker,
		// and strings are compared by reference.
		if (m_ServerName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERVER_NAME"), m_ServerName);
		
		// Double.MIN_VALUE is the marker here, so a token equal to it is never written.
		if (m_ServerToken != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SERVER_TOKEN"), String.valueOf(m_ServerToken));
		
		if (m_ComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		
		if (m_PortNumber != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_NUMBER"), String.valueOf(m_PortNumber));
		
		if (m_ServerType != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SERVER_TYPE"), String.valueOf(m_ServerType));
		
		if (m_Password != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PASSWORD"), m_Password);
		
	}
	
	
	/**
	 * It inserts the fields of this object into a record of the table.
	 * Assumes the key values are having valid, non default values.
	 * Returns <code>true</code> upon successful insert and <code>false</code> upon failure.
	 * @param [in] DBConnection con 
	 * @return [out] Returns <code>true</code> upon successful insert and <code>false</code> upon failure.
	 * @throws SQLException
	 */
	public boolean insert (DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// The key has to be set before any SQL is built; Integer.MIN_VALUE means it was never
		// given.
		if (m_ServerId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SERVER_ID not found");
		// The key goes in before the non-key columns, so the insert always has SERVER_ID.
		htColsAndValues.put(getColumnInfo("SERVER_ID"), String.valueOf(m_ServerId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_SERVER", con, htColsAndValues);
	}
	
	
	/**
	 * It inserts the columns and values in the hashtable htinput into a record of the table.
	 * Assumes the key values are a part of the hashtable htinput.
	 * Returns <code>true</code> upon successful insert and <code>false</code> upon failure.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htinput 
	 * @return [out] Returns <code>true</code> upon successful insert and <code>false</code> upon failure.
	 * @throws SQLException
	 */	
	public boolean insert (final DBConnection con, final Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
				throw new SQLException("ERROR invalid input");
		// The lookup uses the same getColumnInfo key that the other methods put in, so a map keyed
		// by a plain column name string is not found here.
		if ((htinput.get(getColumnInfo("SERVER_ID"))) == null)
				throw new SQLException(" ERROR: key SERVER_ID not found");
		return DBQueryAssistant.performInsert("T_RES_SERVER", con, htinput);
	}
	
	
	/**
	 * It updates the record for the primary key in this object with its non key fields.
	 * Returns the number of rows affected.
	 * @param [in] DBConnection con 
	 * @return [out]  Returns the number of rows affected.
	 * @throws SQLException
	 */		
	public int update(final DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// Both shared tables are cleared so that no column or condition from an earlier call on
		// this object is carried over.
		htWhereClause.clear();
		if (m_ServerId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key SERVER_ID not found");
		else {
		// The key becomes the only condition, so at most the row with this SERVER_ID changes.
		htWhereClause.put(getColumnInfo("SERVER_ID"), String.valueOf(m_ServerId));
		// The key column is not among the values set, so SERVER_ID itself is never changed here.
		setNonKeyValues (htColsAndValues);
		}
        // The key was added above, so this check cannot fail here.
        if ( htWhereClause.size() == 0)
            throw new SQLException( "Method does not work as no primary keys are specified "
            		+ "for this table");

		return DBQueryAssistant.performUpdate("T_RES_SERVER", con, htColsAndValues, htWhereClause);
	}
	
	
	/**
	 * It updates the record for the primary key in the hashtable htinput with the
	 * columns specified in it. 
	 * Returns the number of rows affected.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htinput
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */		
	public int update (final DBConnection con, final Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// The shared where clause of this object is used, even though the values come from
		// htinput.
		htWhereClause.clear();

		if ((htinput.get(getColumnInfo("SERVER_ID"))) == null)
				throw new SQLException(" ERROR: key SERVER_ID not found");
		// The key value is copied unchanged from htinput. htinput is passed in whole as the set
		// list, so SERVER_ID is also set to its own value.
		htWhereClause.put(getColumnInfo("SERVER_ID"), htinput.get(getColumnInfo("SERVER_ID")));

		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");

		return DBQueryAssistant.performUpdate("T_RES_SERVER", con, htinput, htWhereClause);
	}
	
	
	/**
	 * It deletes the record for the corresponding primary key in the proxy data member. 
	 * Returns the number of rows affected. 
	 * @param [in] DBConnection con 
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */		
	public int delete(final DBConnection con) throws SQLException 
	{
		htWhereClause.clear();
		// An unset key throws here instead of running a delete with no condition, which could
		// remove every row.
		if (m_ServerId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key SERVER_ID not found");
		else {
		htWhereClause.put(getColumnInfo("SERVER_ID"), String.valueOf(m_ServerId));
		}
		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");

		return DBQueryAssistant.performDelete("T_RES_SERVER", con, htWhereClause);
	}
	
	
	/**
	 * It deletes the record for primary key specified as input. 
	 * Returns the number of rows affected.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htinput
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */		
	public int delete(final DBConnection con, final Hashtable htinput) throws SQLException 
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if ((htinput.get(getColumnInfo("SERVER_ID"))) == null)
				throw new SQLException(" ERROR: key SERVER_ID not found");
		// Only SERVER_ID is used as a condition; any other entries in htinput are ignored.
		htWhereClause.put(getColumnInfo("SERVER_ID"), htinput.get(getColumnInfo("SERVER_ID")));

		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");

		return DBQueryAssistant.performDelete("T_RES_SERVER", con, htWhereClause);
	}
	
	
	/**
	 * Retrieves the record for the primary key into the fields of the proxy object.
	 * Returns <code>true</code> when a record was found and <code>false</code> otherwise.
	 * @param [in] DBConnection con
	 * @return [out] Returns <code>true</code> when a record was found and <code>false</code> otherwise.
	 * @throws SQLException
	 */	
	public boolean retrieve(final DBConnection con) throws SQLException 
	{
		htWhereClause.clear();
		// The key has to be set first; the fields are only overwritten if a row is found.
		if (m_ServerId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key SERVER_ID not found");
		else {
		htWhereClause.put(getColumnInfo("SERVER_ID"), String.valueOf(m_ServerId));
		}
		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SERVER", con, htWhereClause, null);
			// Only the first row is read; SERVER_ID is the key, so there is at most one.
			if (DBrs.next())
			{
				setFields (con, DBrs);
				// When no row matches, the fields keep their earlier values and the method returns
				// false.
				res = true;
			}
		}
		finally
		{
			// Closing the statement also frees the result set; DBrs is null only if
			// performRetrieve threw.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
	}
	
	
	/**
	 * Retrieves the record for the primary key in the hashtable htinput.
	 * @param [in] DBConnection con
	 * @param [in] Hashtable htinput
	 * @return [out] Returns Server
	 * @throws SQLException
	 */	
	public static Server retrieve(DBConnection con, Hashtable htinput) throws SQLException 
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A local where clause, so this static method never touches the shared tables of any
		// instance.
		Hashtable htWhereClause = new Hashtable ();
		Server el = null;
		if ((htinput.get(getColumnInfo("SERVER_ID"))) == null)
				throw new SQLException(" ERROR: key SERVER_ID not found");
		// Only SERVER_ID from htinput is used; other entries do not narrow the lookup.
		htWhereClause.put(getColumnInfo("SERVER_ID"), htinput.get(getColumnInfo("SERVER_ID")));

		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SERVER", con, htWhereClause, null);
			if (DBrs.next())
			{
				el = new Server();
				el.setFields (con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		// null means no row matched the key.
		return el;
	}
	
	
	/**
	 * It updates the record(s) for the columns specified in the hashtable htinput 
	 * satisfying the conditions in the hashtable htWhereClause.
	 * Returns the number of rows affected.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htinput
	 * @param [in] Hashtable htWhereClause
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */	
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException 
	{
		// The where clause comes straight from the caller and is only checked for null, so the key
		// is not required here.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_SERVER", con, htinput, htWhereClause);
	}
	
	
	/**
	 * It deletes the record(s) satisfying the conditions in the hashtable htWhereClause.
	 * Returns the number of rows affected.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htWhereClause
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */	
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
	{
		// The where clause is only checked for null. An empty table is passed on to performDelete
		// as it is.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_SERVER", con, htWhereClause);
	}
	
	
	/**
	 * sets the fields to values present in the resultset. Used only within this class
	 */
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException 
	{
						
		// Reads every column by name, so the result set has to contain them all. A cursor opened
		// with a narrower column list can fail here.
		setServerId(DBrs.getInt("SERVER_ID"));
		setServerName(DBrs.getString("SERVER_NAME"));
		setServerToken(DBrs.getDouble("SERVER_TOKEN"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setPortNumber(DBrs.getInt("PORT_NUMBER"));
		setServerType(DBrs.getInt("SERVER_TYPE"));
		setPassword(DBrs.getString("PASSWORD"));
	}
}
