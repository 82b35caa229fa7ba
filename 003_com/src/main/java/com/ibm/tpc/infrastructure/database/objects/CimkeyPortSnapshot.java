package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_CIMKEY_PORT_SNAPSHOT. It also holds the two class names as strings, next to
 * their numeric ids, so they can be normalized on write.
 */
public class CimkeyPortSnapshot extends TResCimkeyPortSnapshotTable{

	//================= Member Fields =================//

	private String m_SystemCreationClassNameId_str;
	private String m_CreationClassNameId_str;

	//=================================================//

	//================= Setter/Getter fields =================//

	public void setSystemCreationClassName(String el) {
		m_SystemCreationClassNameId_str = el;
	}
	public String getSystemCreationClassName() {
		return m_SystemCreationClassNameId_str;
	}
	public void setCreationClassName(String el) {
		m_CreationClassNameId_str = el;
	}
	public String getCreationClassName() {
		return m_CreationClassNameId_str;
	}

	//=========================================================

	/**
	Provides the ability to iterate over the records in the 
	T_RES_CIMKEY_PORT_SNAPSHOT table, allowing the user the 
	ability to specify the attributes that are required.

	For all possible attribute values refer
	to the {@link com.ibm.tpc.infrastructure.database.objects.CimkeyPortSnapshot} class.
	*/
	public static class CimkeyPortSnapshotCursor extends DBCursor
	{
		private CimkeyPortSnapshot element;
		private DBConnection con;

		/**
		Helper method to perform essentially normalization of the given arguments
		*/

		private static Hashtable normalize(DBConnection con,Hashtable htWhereClause) throws SQLException{

			// A null where clause is passed on as null, leaving DBCursor to decide what an
			// unfiltered cursor means.
			if(htWhereClause==null){
				return null;
			}
					
			// Callers pass class names as strings under the id columns; they are replaced in place
			// with the normalized id, so the caller's hashtable is changed.
			if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))!= null){
				htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
			}
			if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!= null){
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
				
			return htWhereClause;
		}

		/**
	    Creates a cursor with the specified columns and specified where clause
        attribute values that meet they where clause requirements. 
		All non specified attribute values
		will be null.

        Note that getAttributes will return the same object, only the values of this object
        will change, for each call to getAttributes()

		@param 	con 		A database connection
		@param 	htWhereClause 	The record attributes needed for the select statement
		@param 	columns 	The column names to be retrieved from the database
		*/
		public CimkeyPortSnapshotCursor(	DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
				// normalize runs before the superclass builds the query, so the where clause
				// already holds numeric ids when DBCursor sees it.
				super("T_RES_CIMKEY_PORT_SNAPSHOT", con, normalize(con,htWhereClause), columns);
				this.element = new CimkeyPortSnapshot();
				this.con=con;
		}

		/**
			returns CimkeyPortSnapshot object or null
		*/
		public CimkeyPortSnapshot getObject() throws SQLException{
			CimkeyPortSnapshot el = null;
			if (DBrs != null) {
				// A new object per call, unlike getAttributes(), so returned rows stay independent
				// of later cursor movement.
				el = new CimkeyPortSnapshot();
				el.setFields(con,DBrs);
			}
			return el;
		}

        /**
	        returns CimkeyPortSnapshot object with attribute values assigned or null.  

            Note: all calls to getAttributes() will return the same object

        */
        public CimkeyPortSnapshot getAttributes() throws SQLException{
			if (DBrs != null) {
				// Overwrites the single shared element in place, so a caller that keeps the
				// returned reference sees its values change on the next call; use getObject() to
				// keep a row.
				element.setFields(con,DBrs);
			} else {
                return null;
            }
			return element;
		}

	}

	/**
	See the description for the CimkeyPortSnapshotCursor class.

	@param con connection to the database
	@param htWhereClause the record attributes needed for the select statement
	@param columns the column names to retrieve from the database
	*/
	public static CimkeyPortSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
		return new CimkeyPortSnapshotCursor(con, htWhereClause, columns);
	}

	//=================================================//
	/**
	 Constructor.  Sets correct values for all fields.
	*/

	public CimkeyPortSnapshot() {
		// clear() sets every field to its unset marker, so fields not given later are left out by
		// setNonKeyValues.
		clear();
	}

	/**
	Constructor.  It is recommended that other constructors
	are used to create a new instance of this object.  This is
	necessary to ensure that field values are valid.

	@param SnapshotId the value of the SnapshotId attribute which is key.
	@param CimkeyPortId the value of the CimkeyPortId attribute.
	@param PortId the value of the PortId attribute which is key.
	@param CimNamespaceId the value of the CimNamespaceId attribute which is key.
	@param SystemCreationClassNameId the value of the SystemCreationClassNameId attribute.
	@param SystemNamesId the value of the SystemNamesId attribute.
	@param CreationClassNameId the value of the CreationClassNameId attribute.
	@param DeviceId the value of the DeviceId attribute.
	@param Active the value of the Active attribute.
	@param UpdateTimestamp the value of the UpdateTimestamp attribute.
	@param SnapshotToId the value of the SnapshotToId attribute.
	*/
	public CimkeyPortSnapshot(
	int SnapshotId,
	int CimkeyPortId,
	int PortId,
	int CimNamespaceId,
	short SystemCreationClassNameId,
	short SystemNamesId,
	short CreationClassNameId,
	String DeviceId,
	short Active,
	Timestamp UpdateTimestamp,
	int SnapshotToId)
	{
		// Reset first so any field not assigned below keeps its unset marker.
		clear();
		m_SnapshotId=SnapshotId;
		m_CimkeyPortId=CimkeyPortId;
		m_PortId=PortId;
		m_CimNamespaceId=CimNamespaceId;
		m_SystemCreationClassNameId=SystemCreationClassNameId;
		m_SystemNamesId=SystemNamesId;
		m_CreationClassNameId=CreationClassNameId;
		m_DeviceId=DeviceId;
		m_Active=Active;
		m_UpdateTimestamp=UpdateTimestamp;
		m_SnapshotToId=SnapshotToId;
	}

	//=================================================//

	/**
	 Puts the valid non-key column values of this object into the given hashtable
	@param htColsAndValues hashtable receiving the column and value pairs
	*/
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
		// MIN_VALUE and the DBConstants invalid values mark unset fields; only set fields are
		// written, so unset columns are left out of the insert or update instead of being written
		// as those marker values.
		if (m_CimkeyPortId!=Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CIMKEY_PORT_ID"),String.valueOf(m_CimkeyPortId));
		}
		if (m_SystemCreationClassNameId!=Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(m_SystemCreationClassNameId));
		}
		if (m_SystemNamesId!=Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(m_SystemNamesId));
		}
		if (m_CreationClassNameId!=Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(m_CreationClassNameId));
		}
		// Compared by reference, so only the exact DBConstants.INVALID_STRING_VALUE instance is
		// skipped; an equal string built elsewhere is still written.
		if (m_DeviceId!=DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DEVICE_ID"),m_DeviceId);
		}
		if (m_Active!=Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
		}
		if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		}
		if (m_SnapshotToId!=Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
		}
    }
	//=================================================//

	/**
	Inserts all record attributes for this object into a database.

	@exception SQLException thrown by database on a SQL error
	*/
	public boolean insert(DBConnection con) throws SQLException
	{
        // The shared hashtables are reused across calls, so stale entries from an earlier
        // operation must be cleared first.
        htColsAndValues.clear();

		// The string name, when set, takes precedence and overwrites any numeric id already in the
		// object.
		if(m_SystemCreationClassNameId_str != null)
		{
        	m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		}

		if(m_CreationClassNameId_str != null)
		{
        	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}

		// PORT_ID, CIM_NAMESPACE_ID and SNAPSHOT_ID form the key; Integer.MIN_VALUE marks an unset
		// int, so a missing key fails before any SQL is issued.
		if (m_PortId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key PORT_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		}

		if (m_CimNamespaceId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		}

		if (m_SnapshotId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}

        // Non-key columns are added after the keys, so the same hashtable carries the whole row to
        // performInsert.
        setNonKeyValues(htColsAndValues);

		return (DBQueryAssistant.performInsert("T_RES_CIMKEY_PORT_SNAPSHOT", con, htColsAndValues));
	}

	/**
	Inserts into a database the attributes values which are not null.

	@exception SQLException thrown by database on a SQL error
	@param htinput a hashtable containing the column names and the column values.
	*/
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}

		// need to do normalization on attributes
		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		}
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		// Only presence is checked here; key values are passed on as given.
		if (htinput.get(getColumnInfo("PORT_ID"))== null) {
			throw new SQLException(" ERROR: key PORT_ID not found");
		}

		if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))== null) {
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		}

		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))== null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}

		return (DBQueryAssistant.performInsert("T_RES_CIMKEY_PORT_SNAPSHOT", con, htinput));
	}

	/**
	Updates all values for this object in a database; the key attributes
	in this object are used for the where clause.

	@exception SQLException thrown by database on a SQL error
	*/
	public int update(DBConnection con) throws SQLException
	{
        htColsAndValues.clear();
        htWhereClause.clear();

		if(m_SystemCreationClassNameId_str != null)
		{
        	m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		}

		if(m_CreationClassNameId_str != null)
		{
        	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		if (m_PortId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key PORT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		}

		if (m_CimNamespaceId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		}

		if (m_SnapshotId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}

        // Keys go only into the where clause and never into the SET list, so update cannot change
        // a row's key.
        setNonKeyValues(htColsAndValues);

		// Cannot be reached after the three key checks above, since each either throws or adds an
		// entry.
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return(DBQueryAssistant.performUpdate("T_RES_CIMKEY_PORT_SNAPSHOT", con, htColsAndValues,htWhereClause));
	}

	/**
	Updates a subset of values in a database
	@exception SQLException thrown by database on a SQL error
	@param htinput hashtable contaning the values to be updated.
	*/
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		// need to do normalization on attributes
		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		}
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("PORT_ID"))== null) {
			throw new SQLException(" ERROR: key PORT_ID not found");
		}
		// htinput still holds the key columns, so they also appear in the SET list with their
		// current values.
		htWhereClause.put(getColumnInfo("PORT_ID"),  htinput.get(getColumnInfo("PORT_ID")));
		if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))== null) {
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		}
		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),  htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))== null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return (DBQueryAssistant.performUpdate("T_RES_CIMKEY_PORT_SNAPSHOT", con, htinput,htWhereClause));
	}

	/**
	Deletes values for this object from a database; the key attributes
	in this object are used for the where clause.

	@exception SQLException thrown by database on a SQL error
	*/
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if(m_SystemCreationClassNameId_str != null)
		{
        	m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		}

		if(m_CreationClassNameId_str != null)
		{
        	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		if (m_PortId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key PORT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		}

		if (m_CimNamespaceId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		}

		if (m_SnapshotId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}

		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return(DBQueryAssistant.performDelete("T_RES_CIMKEY_PORT_SNAPSHOT", con, htWhereClause));
	}

	/**
	Delete values for this object from a database.
	@exception SQLException thrown by database on a SQL error
	@param htinput a hashtable containing primary keys and the column values.
	*/
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		// need to do normalization on attributes
		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		}
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("PORT_ID"))== null) {
			throw new SQLException(" ERROR: key PORT_ID not found");
		}
			htWhereClause.put(getColumnInfo("PORT_ID"),  htinput.get(getColumnInfo("PORT_ID")));
		if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))== null) {
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		}
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),  htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))== null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return (DBQueryAssistant.performDelete("T_RES_CIMKEY_PORT_SNAPSHOT", con, htWhereClause));
	}

	/**
	Retrieve the attributes values based on keys and set this object
	@exception SQLException thrown by database on a SQL error
	*/
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if(m_SystemCreationClassNameId_str != null)
		{
        	m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		}

		if(m_CreationClassNameId_str != null)
		{
        	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		if (m_PortId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key PORT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		}

		if (m_CimNamespaceId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		}

		if (m_SnapshotId==Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}

		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// This local DBrs hides any inherited field of the same name; only this result set is
		// closed below.
		DBResultSet DBrs = null;
		boolean res = false;
		try {

			DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_PORT_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is used; with all key columns given, at most one is
			// expected.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				// Closing the statement in finally frees it even when next() or setFields throws.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	Retrieve the attributes values based on keys from a hashtable.
	@exception SQLException thrown by database on a SQL error
	@param htinput a hashtable containing primary keys and the column values.
	*/
	public static CimkeyPortSnapshot retrieve(
		DBConnection con,
		Hashtable htinput) throws SQLException {

		if (con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}

		// A fresh where clause, since this static method has no instance hashtable to reuse.
		Hashtable htWhereClause = new Hashtable();

		CimkeyPortSnapshot el = null;

		// need to do normalization on attributes
		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		}
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("PORT_ID"))== null) {
			throw new SQLException(" ERROR: key PORT_ID not found");
		}
			htWhereClause.put(getColumnInfo("PORT_ID"),  htinput.get(getColumnInfo("PORT_ID")));
		if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))== null) {
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		}
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),  htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))== null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_PORT_SNAPSHOT", con, htWhereClause, null);

			// Returns null when no row matches, rather than an empty object.
			if (DBrs.next()) {
				el = new CimkeyPortSnapshot();
				el.setFields(con, DBrs);
			}

		} finally {
			if (DBrs != null){
				DBrs.getStatement().close();
			}
		}

		return el;
	}

	/**
	updates a table in an database based on a htinput and htWhereClause hashtable.
	@param con connection to the database server
	@param htinput hashtable containing the columns and values which are to be updated.
	@param htWhereClause hashtable containing the columns and values used to build the where clause.
	@return number of rows updated
	@exception SQLException
	*/
	public static int update(
		DBConnection con,
		Hashtable htinput,
		Hashtable htWhereClause)
		throws SQLException {

		if (con == null || htinput == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		}

		// need to do normalization on attributes
		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		}
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
		// Class names in the where clause are normalized too, so callers may filter by name just
		// as they update by name.
		if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		}
		if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		// No key columns are required here, so an empty where clause may reach many rows,
		// depending on performUpdate.
		return (DBQueryAssistant.performUpdate("T_RES_CIMKEY_PORT_SNAPSHOT", con, htinput, htWhereClause));
	}

	/**
	deletes record from the CimkeyPortSnapshot table
	@param con connection to the database server
	@param htWhereClause hashtable containing the columns and values used to build the where clause.
	@return number of rows in the table which were deleted
	@throws SQLException
	*/
	public static int deletes(
		DBConnection con,
		Hashtable htWhereClause)
		throws SQLException {

		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		// need to do normalization on attributes
		if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		}
		if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		// No key check: every row matching htWhereClause is deleted, which can be more than one
		// row.
		return (DBQueryAssistant.performDelete("T_RES_CIMKEY_PORT_SNAPSHOT",con,htWhereClause));
	}

	/**
	Used to set the column values for this object. Needed to do null column value handling. 
	
	@param con connection to the database
	@param DBrs the database result set
	*/

	protected void setFields(
			DBConnection con,
			DBResultSet DBrs) throws SQLException{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setCimkeyPortId(DBrs.getInt("CIMKEY_PORT_ID"));
		setPortId(DBrs.getInt("PORT_ID"));
		setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
		setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
		// The name is looked up from m_SystemCreationClassNameId, so the id must be set from the
		// row first; swapping these two lines would look up the previous row's id.
		setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con,m_SystemCreationClassNameId));
		setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		// Same order rule as above: CREATION_CLASS_NAME_ID must be read into m_CreationClassNameId
		// before its name is looked up.
		setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
		setDeviceId(DBrs.getString("DEVICE_ID"));
		setActive(DBrs.getShort("ACTIVE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	}
}
