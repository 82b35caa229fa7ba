package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResWcacheClientTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_WCACHE_CLIENT. WCACHE_CLIENT_ID is the only key column, so every keyed
 * insert, update, delete and retrieve needs it set first.
 */
public class WcacheClient extends TResWcacheClientTable {

	//constructor
	public WcacheClient() {
		// clear() puts every field back to its unset marker so the write methods can tell which
		// columns were actually given.
		clear();
	}

	//constructor with the values passed as arguments
	public WcacheClient(int WCacheClientId, int WCacheSourceId, int ClientClusterId, int SubsystemId, short AccessMode, short IsCached, String ClientClusterName, String ClientClusterGuid, short Detectable, Timestamp UpdateTimestamp) {
		// Start from the unset markers before assigning, so fields inherited from the table class
		// but not listed here stay marked unset.
		clear();
		m_WCacheClientId = WCacheClientId;
		m_WCacheSourceId = WCacheSourceId;
		m_ClientClusterId = ClientClusterId;
		m_SubsystemId = SubsystemId;
		m_AccessMode = AccessMode;
		m_IsCached = IsCached;
		m_ClientClusterName = ClientClusterName;
		m_ClientClusterGuid = ClientClusterGuid;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	//private method to populate the HashTable with non-key values
	private void setNonKeyValues (Hashtable htColsAndValues) {
		if (m_WCacheSourceId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WCACHE_CLIENT_ID"), String.valueOf(m_WCacheClientId));
		}
		// A column is added only when its field differs from the unset marker. The markers are
		// Integer.MIN_VALUE for ints, -32768 for shorts, and the DBConstants values for the string
		// and timestamp. An omitted column is left out of the insert, and an update leaves it
		// unchanged in the row.
		if (m_WCacheSourceId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WCACHE_SOURCE_ID"), String.valueOf(m_WCacheSourceId));
		}
		if (m_ClientClusterId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CLIENT_CLUSTER_ID"), String.valueOf(m_ClientClusterId));
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		// -32768 is Short.MIN_VALUE, so a real column value of -32768 is taken as unset and is
		// never written through this path.
		if (m_AccessMode != -32768) {
			htColsAndValues.put(getColumnInfo("ACCESS_MODE"), String.valueOf(m_AccessMode));
		}
		if (m_IsCached != -32768) {
			htColsAndValues.put(getColumnInfo("IS_CACHED"), String.valueOf(m_IsCached));
		}
		if (m_ClientClusterName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CLIENT_CLUSTER_NAME"), m_ClientClusterName);
		}
		if (m_ClientClusterGuid != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CLIENT_CLUSTER_GUID"), m_ClientClusterGuid);
		}
		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}

	}

	//insert method the object
	//Derby equivalent for this method is 
	//			insert into T_RES_WCACHE_CLIENT values
	//          (m_WCacheClientId, m_WCacheSourceId, m_SubsystemId, m_ClientClusterId, m_AccessMode, m_IsCached, m_ClientClusterName, m_ClientClusterGuid, m_Detectable, m_UpdateTimestamp) 
	@Override
	public boolean insert (DBConnection con) throws SQLException {

		//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
		htColsAndValues.clear();

		//check if primary key value(s) are provided and then populate it in the hashtable
		if (m_WCacheClientId != Integer.MIN_VALUE) {
			// The key goes into the same table as the other columns, because an insert writes the
			// key as an ordinary value.
			htColsAndValues.put(getColumnInfo("WCACHE_CLIENT_ID"), String.valueOf(m_WCacheClientId));
		}
		else {
			// Thrown before any SQL runs, so a missing key never reaches the database.
			throw new SQLException("ERROR: key WCACHE_CLIENT_ID not found");
		}

		//populte non-key values in the hashtable
		setNonKeyValues(htColsAndValues);

		//perform the table insertion
		return DBQueryAssistant.performInsert("T_RES_WCACHE_CLIENT", con, htColsAndValues);

	}

	//insert method the object
	//Derby equivalent for this method is 
	//			insert into T_RES_WCACHE_CLIENT values
	//          (m_WCacheClientId, m_WCacheSourceId, m_SubsystemId, m_ClientClusterId, m_AccessMode, m_IsCached, m_ClientClusterName, m_ClientClusterGuid, m_Detectable, m_UpdateTimestamp) 
	@Override
	public boolean insert (DBConnection con, Hashtable htinput) throws SQLException {

		//check the inputs are valid 
		if ((con != null) && (htinput != null) ) {

			// Only the key's presence is checked. Every other entry in htinput is inserted as
			// given. Entries must be keyed by getColumnInfo objects, not bare column names, or the
			// lookup misses.
			if (htinput.get(getColumnInfo("WCACHE_CLIENT_ID")) == null) {
				throw new SQLException(" ERROR: key WCACHE_CLIENT_ID not found");
			}

			//perform the table insertion
			return DBQueryAssistant.performInsert("T_RES_WCACHE_CLIENT", con, htinput) ;
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}

	//update method the object
	//Derby equivalent of this method is 
	//			update T_RES_WCACHE_CLIENT set
	//          m_WCacheSourceId = ..., m_SubsystemId = ..., m_ClientClusterId = ..., m_AccessMode = ..., m_IsCached = ..., m_ClientClusterName = ..., m_ClientClusterGuid = ..., m_Detectable = ..., m_UpdateTimestamp = ...
	//          where m_WCacheClientId = ... 	
	@Override
	public int update (DBConnection con) throws SQLException {

		//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
		htColsAndValues.clear();
		// Both shared tables are reset. A leftover entry from an earlier call would add a stray
		// SET column or WHERE condition.
		htWhereClause.clear();

		//check if primary key value(s) are provided and then populate it in the hashtable
		if (m_WCacheClientId != Integer.MIN_VALUE) {
			// The key goes only into the WHERE table, so this update never changes the key itself.
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), String.valueOf(m_WCacheClientId));
		}
		else {
			throw new SQLException("ERROR: key WCACHE_CLIENT_ID not found");
		}

		//populate non-key values in the  hashtable
		setNonKeyValues(htColsAndValues);

		//check if atleast primary key is provided to avoid update of complete table by mistake
		if (htWhereClause.size() == 0) {
			// With the key step above, this is reached only if that step stops adding an entry. It
			// keeps an update with no condition from running.
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}			

		//perform the update operation
		return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT", con, htColsAndValues, htWhereClause);			

	}


	//update method the object
	//Derby equivalent of this method is 
	//			update T_RES_WCACHE_CLIENT set
	//          m_WCacheSourceId = ..., m_SubsystemId = ..., m_ClientClusterId = ..., m_AccessMode = ..., m_IsCached = ..., m_ClientClusterName = ..., m_ClientClusterGuid = ..., m_Detectable = ..., m_UpdateTimestamp = ...
	//          where m_WCacheClientId = ... 	
	@Override
	public int update (DBConnection con, Hashtable htinput) throws SQLException {

		//check the inputs are valid 
		if ((con != null) && (htinput != null) ) {

			//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
			htWhereClause.clear();

			//check if primary key value(s) are provided and then populate it in the hashtable
			if (htinput.get(getColumnInfo("WCACHE_CLIENT_ID")) == null) {
				throw new SQLException(" ERROR: key WCACHE_CLIENT_ID not found");
			}
			// The key value is copied into the WHERE table but also stays in htinput, so it is
			// written back in the SET list with the same value.
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), htinput.get(getColumnInfo("WCACHE_CLIENT_ID")));

			//check if atleast primary key is provided to avoid update of complete table by mistake
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}			

			//perform the update operation
			return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT", con, htinput, htWhereClause);			
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}

	//delete method the object
	//Derby equivalent this method is
	//          delete from T_RES_WCACHE_CLIENT
	//          where m_WCacheClientId = ...
	@Override
	public int delete (DBConnection con) throws SQLException {

		//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
		htWhereClause.clear();

		//check if primary key value(s) are provided and then populate it in the hashtable
		if (m_WCacheClientId != Integer.MIN_VALUE) {
			// Delete matches on the key alone, so at most the row with this key is removed.
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), String.valueOf(m_WCacheClientId));
		}
		else {
			throw new SQLException("ERROR: key WCACHE_CLIENT_ID not found");
		}

		//check if atleast primary key is provided to avoid deletion of complete table by mistake
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}			

		//perform the delete operation
		return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT", con, htWhereClause);			

	}

	//delete method the object
	//Derby equivalent this method is
	//          delete from T_RES_WCACHE_CLIENT
	//          where m_WCacheClientId = ...
	@Override
	public int delete (DBConnection con, Hashtable htinput) throws SQLException {

		//check the inputs are valid 
		if ((con != null) && (htinput != null) ) {

			//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
			htWhereClause.clear();

			//check if primary key value(s) are provided and then populate it in the hashtable
			if (htinput.get(getColumnInfo("WCACHE_CLIENT_ID")) == null) {
				throw new SQLException(" ERROR: key WCACHE_CLIENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), htinput.get(getColumnInfo("WCACHE_CLIENT_ID")));

			//check if atleast primary key is provided to avoid deletion of complete table by mistake
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}			

			//perform the delete operation
			return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT", con, htWhereClause);			

		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}

	//retrieve method for the object
	//Derby equivalent this method is
	//          select * from T_RES_WCACHE_CLIENT where WCACHE_CLIENT_ID = ..
	@Override
	public boolean retrieve (DBConnection con) throws SQLException {

		//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
		htWhereClause.clear();

		//check if primary key value(s) are provided and then populate it in the hashtable
		if (m_WCacheClientId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), String.valueOf(m_WCacheClientId));
		}
		else {
			throw new SQLException("ERROR: key WCACHE_CLIENT_ID not found");
		}

		//check if atleast primary key is provided
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}			

		//retrieve the record from the table
		DBResultSet DBrs = null;
		// Stays false when no row matches. In that case the fields keep whatever values they held
		// before the call.
		boolean res = false;

		try {
			//perform a retrieve on the table to return an associated data set
			DBrs = DBQueryAssistant.performRetrieve("T_RES_WCACHE_CLIENT", con, htWhereClause, null);

			//set the values retrieved to the object 
			if (DBrs.next()) {
				// Only the first row is read. The key match means there should be at most one.
				setFields(con, DBrs);
				res = true;
			}

		}
		finally {
			if (DBrs != null) {
				// Closing the statement also closes its result set under JDBC rules. The finally
				// block does this even if setFields throws.
				DBrs.getStatement().close();
			}
		}

		return res;
	}


	//retrieve method for the object
	//Derby equivalent this method is
	//          select * from T_RES_WCACHE_CLIENT where WCACHE_CLIENT_ID = ..
	public static WcacheClient retrieve (DBConnection con, Hashtable htinput) throws SQLException {

		//check the inputs are valid 
		if ((con != null) && (htinput != null) ) {

			//local where clause for this lookup
			Hashtable htWhereClause = new Hashtable();

			// null is returned when no row matches, so callers must check for it.
			WcacheClient el = null;	

			//check if primary key value(s) are provided and then populate it in the hashtable
			if (htinput.get(getColumnInfo("WCACHE_CLIENT_ID")) == null) {
				throw new SQLException(" ERROR: key WCACHE_CLIENT_ID not found");
			}
			// A static method cannot use the instance tables, so it builds its own WHERE table.
			// The shared tables are left untouched.
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), htinput.get(getColumnInfo("WCACHE_CLIENT_ID")));

			//check if atleast primary key is provided
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}			

			//retrieve the record from the table
			DBResultSet DBrs = null;

			try {
				//perform a retrieve on the table to return an associated data set
				DBrs = DBQueryAssistant.performRetrieve("T_RES_WCACHE_CLIENT", con, htWhereClause, null);

				//set the values retrieved to the object 
				if (DBrs.next()) {
					// A new object is filled only when a row exists. It is never a half-filled
					// instance.
					el = new WcacheClient();		            	
					el.setFields(con, DBrs);
				}

			}
			finally {
				if (DBrs != null) {
					// Runs even when setFields fails, so the statement is not left open.
					DBrs.getStatement().close();
				}
			}

			return el;
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}

	//update data in the database table for this object with the values passed
	//Derby equivalent this method is
	//          Update T_RES_WCACHE_CLIENT set 
	//          m_WCacheClientId = ..., m_WCacheSourceId = ..., m_SubsystemId = ..., m_ClientClusterId = ..., m_AccessMode = ..., m_IsCached = ..., m_ClientClusterName = ..., m_ClientClusterGuid = ..., m_Detectable = ..., m_UpdateTimestamp = ...
	//          where ...
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause)  throws SQLException {

		// No key is required here. The WHERE table is passed on as given, so its contents alone
		// decide which rows change.
		if ((con != null) && (htinput != null) && (htWhereClause != null)) {
			//perform the update operation
			return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT", con, htinput, htWhereClause);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}   

	//delete data in the database table for this object with the values passed
	//Derby equivalent this method is
	//          delete from T_RES_WCACHE_CLIENT 
	//          where ...
	public static int deletes (DBConnection con, Hashtable htWhereClause)  throws SQLException {

		// Like the static update, this does not check the WHERE table for a key. The caller
		// decides how many rows match.
		if ((con != null) && (htWhereClause != null)) {
			//perform the delete operation
			return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT", con, htWhereClause);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}   

	//set the fields of the object
	@Override
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException {
		// Columns are read by name, so their order in the result set does not matter.
		setWCacheClientId(DBrs.getInt("WCACHE_CLIENT_ID"));
		setWCacheSourceId(DBrs.getInt("WCACHE_SOURCE_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setClientClusterId(DBrs.getInt("CLIENT_CLUSTER_ID"));
		setAccessMode(DBrs.getShort("ACCESS_MODE"));
		setIsCached(DBrs.getShort("IS_CACHED"));
		setClientClusterName(DBrs.getString("CLIENT_CLUSTER_NAME"));
		setClientClusterGuid(DBrs.getString("CLIENT_CLUSTER_GUID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}   

	//cursor for paging in the table
	public static class WcacheClientCursor extends DBCursor {

		/**
		 * getAttributes refills this one instance on every call. A reference kept from an earlier
		 * row is overwritten by the next one.
		 */
		private WcacheClient element = new WcacheClient();
		private DBConnection con;

		public WcacheClientCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super ("T_RES_WCACHE_CLIENT", con, htWhereClause, columns);
			// The connection is kept so setFields can be given it for each row.
			this.con = con;
		}


		public WcacheClient getObject() throws SQLException {
			WcacheClient el = null;

			if (DBrs != null) {
				// getObject builds a new instance per call, so the returned object may be kept
				// after the cursor moves on.
				el = new WcacheClient();		            	
				el.setFields(con, DBrs);
			}

			return el;
		}
		
		public WcacheClient getAttributes() throws SQLException {

			// Returns null when the cursor holds no result set.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}


	}

	//method to get a cursor object
	public static WcacheClientCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// Creating the cursor runs the query at once. Its where and columns arguments go straight
		// to DBCursor.
		return new WcacheClientCursor(con, htWhereClause, columns);
	}


}
