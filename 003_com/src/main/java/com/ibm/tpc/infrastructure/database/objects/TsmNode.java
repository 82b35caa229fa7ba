package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmNodeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Mapping of a TSM node/client
 */
public class TsmNode extends TResTsmNodeTable {

	/**
	 * Provide additional functionality on top of the base cursor implementation
	 *
	 */
	public static class TsmNodeCursor extends DBCursor {
		/**
		 * This one instance is refilled on every getAttributes call, so a reference kept from an
		 * earlier row shows the values of the current row afterwards.
		 */
		private TsmNode element = new TsmNode();
		private DBConnection con = null;
		
		/**
		 * Constructor to create a TsmNodeCursor object based on the parameters
		 * 
		 * @param con Database Connection
		 * @param htWhereClause Hashtable containing the where clause used to retrieve values if any, where this cursor is associated with
		 * @param columns Vector with the column names of the resulting objects and to be retrieved by this cursor
		 * @throws SQLException exception if errors occur in this call
		 */
		public TsmNodeCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
			// The table name must match the one used by insert, update, delete and retrieve below,
			// or the cursor reads a different table than the one this class writes.
			super( "T_RES_TSM_NODE", con, htWhereClause, columns );
			this.con = con;
		}
		
		/**
	     * Builds a new TsmNode from the row this cursor currently points to
	     *
	     * @return a new TsmNode for the current row, or null when there is no result set
		 * @throws SQLException SQL Exception object
	     */
		public TsmNode getObject() throws SQLException {
			TsmNode el = null;
			if (DBrs != null) {
				el = new TsmNode();
				// Unlike getAttributes, each call returns a new TsmNode, so results from different
				// rows can be kept side by side.
				el.setFields(con, DBrs);
			}
			
			return el;		
		}
		
		/**
		 * Fills the cursor's reused TsmNode with the attributes of the current row.
		 * @return Will return null when there is no valid TsmNode
		 */
		public TsmNode getAttributes() throws SQLException {
			// A null DBrs means no result set is open, and null is returned instead of a partly
			// filled element.
			if( DBrs != null ) {
				element.setFields(con, DBrs);
				return element;
			}
			
			return null;
		}
	}
	
	/**
	 * Returns the cursor object associated with this table object
	 * @param con Database Connection
	 * @param htWhereClause Hashtable containing the where clause used to retrieve values if any, where this cursor is associated with
	 * @param columns Vector with the column names of the resulting objects and to be retrieved by this cursor
	 * @throws SQLException exception thrown in case of error
	 * @return DBCursor object unless error occurs
	 */
	public static TsmNodeCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
		return new TsmNodeCursor( con, htWhereClause, columns );
	}
	
	/**
	 * Creates a dummy object that can be used to get the default initializations for the values
	 */
	public TsmNode() {
		// clear() sets every field to its unset sentinel, which is what makes setNonKeyValues and
		// the key checks skip fields never assigned.
		clear();
	}
	
	/**
	 * Creates a TsmNode object initialized with the given values
	 *
	 * @param TsmNodeId Value for the TSM_NODE_ID attribute in the database
	 * @param TsmServerId Value for the TSM_SERVER_ID attribute in the database
	 * @param ComputerId Value for the COMPUTER_ID attribute in the database
	 * @param NodeName Value for the NODE_NAME attribute in the database
	 * @param Guid Value for the GUID attribute in the database
	 * @param PlatformName Value for the PLATFORM_NAME attribute in the database
	 * @param DomainName Value for the DOMAIN_NAME attribute in the database
	 * @param Contact Value for the CONTACT attribute in the database
	 * @param Locked Value for the LOCKED attribute in the database
	 * @param LastaccTime Value for the LASTACC_TIME attribute in the database
	 * @param ClientVersion Value for the CLIENT_VERSION attribute in the database
	 * @param ClientRelease Value for the CLIENT_RELEASE attribute in the database
	 * @param ClientLevel Value for the CLIENT_LEVEL attribute in the database
	 * @param ClientSublevel Value for the CLIENT_SUBLEVEL attribute in the database
	 * @param Url Value for the URL attribute in the database
	 * @param TcpAddress Value for the TCP_ADDRESS attribute in the database
	 * @param EmailAddress Value for the EMAIL_ADDRESS attribute in the database
	 * @param Detectable Value for the DETECTABLE attribute in the database
	 * @param UpdateTimestamp Value for the UPDATE_TIMESTAMP attribute in the database
	 */
	public TsmNode( int TsmNodeId, int TsmServerId, int ComputerId, String NodeName, String Guid, String PlatformName, String DomainName, String Contact, String Locked, Timestamp LastaccTime, short ClientVersion, short ClientRelease, short ClientLevel, short ClientSublevel, String Url, String TcpAddress, String EmailAddress, short Detectable, Timestamp UpdateTimestamp ){
		// Fields are reset first so the object starts from the same state as the empty constructor
		// before every value is overwritten.
		clear();
		m_TsmNodeId = TsmNodeId;
		m_TsmServerId = TsmServerId;
		m_ComputerId = ComputerId;
		m_NodeName = NodeName;
		m_Guid = Guid;
		m_PlatformName = PlatformName;
		m_DomainName = DomainName;
		m_Contact = Contact;
		m_Locked = Locked;
		m_LastaccTime = LastaccTime;
		m_ClientVersion = ClientVersion;
		m_ClientRelease = ClientRelease;
		m_ClientLevel = ClientLevel;
		m_ClientSublevel = ClientSublevel;
		m_Url = Url;
		m_TcpAddress = TcpAddress;
		m_EmailAddress = EmailAddress;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
	}
		
	/**
	 * utility function - fills a Hashtable with the non-key values, used by methods like insert or update
	 * @param htColsAndValues The Hashtable that will be used to perform the operation
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		
		// Integer.MIN_VALUE marks an int field as unset, so only fields given a value reach the
		// column map; a real value equal to Integer.MIN_VALUE is dropped the same way.
		// TSM_SERVER_ID and NODE_NAME are absent here because the callers add them as keys.
		if (m_TsmNodeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TSM_NODE_ID"), String.valueOf(m_TsmNodeId));
		}
		if (m_ComputerId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		}
		// Strings and timestamps are compared by reference to the sentinel constant, so only the
		// sentinel object itself counts as unset; an equal but distinct string is still written.
		if (m_Guid != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("GUID"), m_Guid);
		}
		if (m_PlatformName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PLATFORM_NAME"), m_PlatformName);
		}
		if (m_DomainName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DOMAIN_NAME"), m_DomainName);
		}
		if (m_Contact != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CONTACT"), m_Contact);
		}
		if (m_Locked != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("LOCKED"), m_Locked);
		}
		if (m_LastaccTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("LASTACC_TIME"), m_LastaccTime);
		}
		// -32768 is Short.MIN_VALUE and plays the same unset role for the short columns as
		// Integer.MIN_VALUE does for the int columns.
		if (m_ClientVersion != -32768) {
			htColsAndValues.put(getColumnInfo("CLIENT_VERSION"), String.valueOf(m_ClientVersion));
		}
		if (m_ClientRelease != -32768) {
			htColsAndValues.put(getColumnInfo("CLIENT_RELEASE"), String.valueOf(m_ClientRelease));
		}
		if (m_ClientLevel != -32768) {
			htColsAndValues.put(getColumnInfo("CLIENT_LEVEL"), String.valueOf(m_ClientLevel));
		}
		if (m_ClientSublevel != -32768) {
			htColsAndValues.put(getColumnInfo("CLIENT_SUBLEVEL"), String.valueOf(m_ClientSublevel));
		}
		if (m_Url != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("URL"), m_Url);
		}
		if (m_TcpAddress != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TCP_ADDRESS"), m_TcpAddress);
		}
		if (m_EmailAddress != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("EMAIL_ADDRESS"), m_EmailAddress);
		}
		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
		
	}
	
	/**
	 * method insert - inserts the object into the T_RES_TSM_NODE table in the database using the values that have been explicitly set
	 *
	 * @param con used for database connections
	 * @return true if the operation was successful
	 * @throws SQLException when no valid primary key has been set, or if the insert violates integrity constraints like unique, not null
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The shared map is cleared so values from an earlier operation on this object are not
		// reused in this insert.
		htColsAndValues.clear();
		
		// NODE_NAME and TSM_SERVER_ID together form the key; a row without either is refused
		// before any database call.
		if (m_NodeName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NODE_NAME not found");
		}
		htColsAndValues.put(getColumnInfo("NODE_NAME"), m_NodeName);
		if (m_TsmServerId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TSM_SERVER_ID not found");
		}
		htColsAndValues.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
		
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_RES_TSM_NODE", con, htColsAndValues);
	}
	
	/**
	 * method insert - inserts the object into the T_RES_TSM_NODE table in the database using the values from the Hashtable htinput
	 *
	 * @param con used for database connections
	 * @param htinput is a Hashtable which has (Column, value) entries for all non-null values for columns of the table with the primary keys
	 * @return true if the operation was successful
	 * @throws SQLException when no valid primary key has been specified in the Hashtable, or if the insert violates integrity constraints like unique, not null
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// Unlike insert(con), this variant never touches the object's own fields; only htinput is
		// checked and sent.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		
		// Only the presence of the two key columns is checked; their values are passed on as
		// given.
		if (htinput.get(getColumnInfo("NODE_NAME")) == null) {
			throw new SQLException(" ERROR: key NODE_NAME not found");
		}
		if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) {
			throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
		}
		
		// perform the actual insert
		return DBQueryAssistant.performInsert("T_RES_TSM_NODE", con, htinput);			
	}
	
	/**
	 * method update - updates the Object in the T_RES_TSM_NODE table using the keys that have been explicitly set as the where clause
	 *
	 *
	 * @param con used for database connections
	 * @return number of rows affected by the update
	 * @throws SQLException when no valid primary key has been set, or if the update violates integrity constraints like unique, not null
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both maps are shared instance state, so both are cleared before being rebuilt for this
		// update.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_NodeName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NODE_NAME not found");
		}
		htWhereClause.put(getColumnInfo("NODE_NAME"), m_NodeName);
		if (m_TsmServerId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
		
		// Only the non-key columns go into the SET map, so this update never changes NODE_NAME or
		// TSM_SERVER_ID; changing a key needs the static update with an explicit where clause.
		setNonKeyValues(htColsAndValues);
		// Both keys were put in just above, so this size check cannot fail here; it is kept for
		// tables where keys may be missing.
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_TSM_NODE", con, htColsAndValues, htWhereClause);
	}

	/**
	 * method update - updates the Object in the T_RES_TSM_NODE table in the database using the key values from the Hashtable htinput as the where clause.
	 *
	 * @param con used for database connections
	 * @param htinput (Column, value) entries that are primary keys of the table
	 * @return number of rows affected by the update
	 * @throws SQLException when no valid primary key has been specified in the Hashtable, or if the update violates integrity constraints like unique, not null
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null) ) {
			throw new SQLException("ERROR invalid input");
		}
		// Only the where clause is rebuilt; htColsAndValues is left as it was because htinput
		// supplies the SET values.
		htWhereClause.clear();

		
		if (htinput.get(getColumnInfo("NODE_NAME")) == null) {
			throw new SQLException(" ERROR: key NODE_NAME not found");
		}
		htWhereClause.put(getColumnInfo("NODE_NAME"), htinput.get(getColumnInfo("NODE_NAME")));
		if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) {
			throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
		
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// perform the actual update
		return DBQueryAssistant.performUpdate("T_RES_TSM_NODE", con, htinput, htWhereClause);			
	}

	/**
	 * method delete - deletes object from T_RES_TSM_NODE table corresponding to the keys that have been explicitly set as the where clause
	 *
	 * @param con used for database connections
	 * @return number of rows affected by the delete
	 * @throws SQLException when no valid primary key has been set
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// The where clause holds exactly the two key columns, so at most the one matching row is
		// removed.
		htWhereClause.clear();

		if (m_NodeName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NODE_NAME not found");
		}
		htWhereClause.put(getColumnInfo("NODE_NAME"), m_NodeName);
		if (m_TsmServerId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_TSM_NODE", con, htWhereClause);		
	}
	
	
	/**
	 * method delete - deletes objects from T_RES_TSM_NODE table corresponding to the key values given in the Hashtable htinput

	 * @param con used for database connections
	 * @param htinput (Column, value) entries that are primary keys of the table
	 * @return number of rows affected by the delete
	 * @throws SQLException when no valid primary key has been specified in the Hashtable
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		// Any extra entries in htinput are ignored; only the two key columns build the where
		// clause.
		htWhereClause.clear();

		
		if (htinput.get(getColumnInfo("NODE_NAME")) == null) {
			throw new SQLException(" ERROR: key NODE_NAME not found");
		}		
		htWhereClause.put(getColumnInfo("NODE_NAME"), htinput.get(getColumnInfo("NODE_NAME")));
		if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) {
			throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
		}		
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
		
		if(htWhereClause.size() == 0) {	
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_TSM_NODE", con, htWhereClause);		
	}
	

	/**
	 * method retrieve - retrieves object from the T_RES_TSM_NODE table based on the keys that have been explicitly set as the where clause
	 *
	 * @param con used for database connections
	 * @return true if the retrieve was successful
	 * @throws SQLException when no valid primary key has been set
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_NodeName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NODE_NAME not found");
		}
		htWhereClause.put(getColumnInfo("NODE_NAME"), m_NodeName);
		if (m_TsmServerId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
		if(htWhereClause.size() == 0) {		
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		}
		
		// This local DBrs shadows nothing in this class and is closed through its statement in the
		// finally block, even when setFields throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_NODE", con, htWhereClause, null);
			// Only the first matching row is read; with both keys set there should be at most one.
			// If none matches, the fields keep their current values and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Make sure to close things properly
			if (DBrs != null) {
				// The statement behind the result set is closed rather than the result set alone,
				// which releases both.
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * method retrieve - retrieves the details of the object that satisfy the where clause given in the Hashtable.
	 * return an object if the retrieve was successful. otherwise returns null
	 * @param con Database connection
	 * @param htinput A Hashtable containing (Column,value) pairs that are the primary keys of the table
	 * @throws SQLException exception in case of an error
	 *
	 * @return will return the retrieved object unless there was an error.
	 */
	public static TsmNode retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		// Do some input parameter checking
		if ((con == null) ||(htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		
	
		// A local map is used because this static method has no instance and so no shared
		// htWhereClause.
		Hashtable htWhereClause = new Hashtable();
		TsmNode el = null;
		
		if (htinput.get(getColumnInfo("NODE_NAME")) == null) {
			throw new SQLException(" ERROR: key NODE_NAME not found");
		}
		htWhereClause.put(getColumnInfo("NODE_NAME"), htinput.get(getColumnInfo("NODE_NAME")));
		if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) {
			throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_NODE", con, htWhereClause, null);
			// null is returned when no row matches, so callers must check the result before use.
			if (DBrs.next()) {
				el = new TsmNode();
				el.setFields(con, DBrs);	
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
		
	}
	

	/**
     * Method updates entries in T_RES_TSM_NODE corresponding to the where clause given in the Hashtable htWhereClause, using values from htinput
	 *
	 * @param con used for database connections
	 * @param htinput is a Hashtable which has (Column, value) entries for all non-null values for columns of the table with the primary keys
	 * @param htWhereClause is a Hashtable which has (Column, value) entries for all Conditions
	 * @return number of rows affected by the update
	 * @throws SQLException when the input is invalid, or if the update violates integrity constraints like unique, not null
     */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// No key check is done; the caller's where clause is used as is, so an empty htWhereClause
		// may match every row.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}
		
		// perform the actual update
		return DBQueryAssistant.performUpdate("T_RES_TSM_NODE", con, htinput, htWhereClause);			
	}

	/**
     * Method deletes entries in T_RES_TSM_NODE corresponding to the where clause given in the Hashtable htWhereClause
	 * @param con Database connection
	 * @param htWhereClause is a Hashtable which has (Column, value) entries for all Conditions
	 * @return number of rows affected by the delete
	 * @throws SQLException exception in case of an error
     */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// As with the static update, an empty where clause is passed on unchecked and may remove
		// every row of the table.
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}
		
		// perform the actual delete
		return DBQueryAssistant.performDelete("T_RES_TSM_NODE", con, htWhereClause);			
	}
	
	
	/**
	 * Every column is read by name, so the result set must include all nineteen columns; a cursor
	 * opened with a narrower column list fails here.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		// Values read from SQL NULL columns come back as 0, null or the driver default, not as the
		// unset sentinels, so a retrieved object may write those values back on update.
		setTsmNodeId( DBrs.getInt( "TSM_NODE_ID" ) );
		
		setTsmServerId( DBrs.getInt( "TSM_SERVER_ID" ) );
		
		setComputerId( DBrs.getInt( "COMPUTER_ID" ) );
		
		setNodeName( DBrs.getString( "NODE_NAME" ) );
		
		setGuid( DBrs.getString( "GUID" ) );
		
		setPlatformName( DBrs.getString( "PLATFORM_NAME" ) );
		
		setDomainName( DBrs.getString( "DOMAIN_NAME" ) );
		
		setContact( DBrs.getString( "CONTACT" ) );
		
		setLocked( DBrs.getString( "LOCKED" ) );
		
		setLastaccTime( DBrs.getTimestamp( "LASTACC_TIME" ) );
		
		setClientVersion( DBrs.getShort( "CLIENT_VERSION" ) );
		
		setClientRelease( DBrs.getShort( "CLIENT_RELEASE" ) );
		
		setClientLevel( DBrs.getShort( "CLIENT_LEVEL" ) );
		
		setClientSublevel( DBrs.getShort( "CLIENT_SUBLEVEL" ) );
		
		setUrl( DBrs.getString( "URL" ) );
		
		setTcpAddress( DBrs.getString( "TCP_ADDRESS" ) );
		
		setEmailAddress( DBrs.getString( "EMAIL_ADDRESS" ) );
		
		setDetectable( DBrs.getShort( "DETECTABLE" ) );
		
		setUpdateTimestamp( DBrs.getTimestamp( "UPDATE_TIMESTAMP" ) );
		
	}
	
}
