package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResWcacheClientAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT. WCACHE_CLIENT_ID is the only key, and the
 * other columns are WCACHE_SOURCE_ID and DETECTABLE.
 */
public class WcacheClientAttributeSnapshot extends TResWcacheClientAttributeSnapshotTable {

	//constructor
	public WcacheClientAttributeSnapshot() {
		// clear() sets all fields to unset markers so the write methods can skip columns that were
		// not given.
		clear();
	}

	//constructor with the values passed as arguments
	public WcacheClientAttributeSnapshot(int WCacheClientId, int WCacheSourceId, short Detectable) {
		// Fields not listed as arguments keep the unset markers set by clear().
		clear();
		m_WCacheClientId = WCacheClientId;
		m_WCacheSourceId = WCacheSourceId;
		m_Detectable = Detectable;
	}

	//private method to populate the HashTable with non-key values
	private void setNonKeyValues (Hashtable htColsAndValues) {
		// The source id is written only when it is not Integer.MIN_VALUE. Otherwise an insert
		// omits it and an update leaves it unchanged.
		if (m_WCacheSourceId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WCACHE_SOURCE_ID"), String.valueOf(m_WCacheSourceId));
		}
		// -32768 is Short.MIN_VALUE and marks DETECTABLE as unset, so a stored value of -32768
		// cannot be written through here.
		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}

	}

	//insert method the object
	//Derby equivalent for this method is 
	//			insert into T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT values
	//          (m_WCacheClientId, m_WCacheSourceId, m_Detectable) 
	@Override
	public boolean insert (DBConnection con) throws SQLException {

		//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
		htColsAndValues.clear();

		//check if primary key value(s) are provided and then populate it in the hashtable
		if (m_WCacheClientId != Integer.MIN_VALUE) {
			// For insert, the key sits beside the other column values in the same table.
			htColsAndValues.put(getColumnInfo("WCACHE_CLIENT_ID"), String.valueOf(m_WCacheClientId));
		}
		else {
			throw new SQLException("ERROR: key WCACHE_CLIENT_ID not found");
		}

		//populte non-key values in the hashtable
		setNonKeyValues(htColsAndValues);

		//perform the table insertion
		return DBQueryAssistant.performInsert("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);

	}

	//insert method the object
	//Derby equivalent for this method is 
	//			insert into T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT values
	//          (m_WCacheClientId, m_WCacheSourceId, m_Detectable) 
	@Override
	public boolean insert (DBConnection con, Hashtable htinput) throws SQLException {

		//check the inputs are valid 
		if ((con != null) && (htinput != null) ) {

			// Only the key's presence is checked. All other htinput entries are inserted as they
			// are, keyed by getColumnInfo objects.
			if (htinput.get(getColumnInfo("WCACHE_CLIENT_ID")) == null) {
				throw new SQLException(" ERROR: key WCACHE_CLIENT_ID not found");
			}

			//perform the table insertion
			return DBQueryAssistant.performInsert("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htinput) ;
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}

	//update method the object
	//Derby equivalent of this method is 
	//			update T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT set
	//          m_WCacheSourceId = ..., m_Detectable = ...
	//          where m_WCacheClientId = ... 	
	@Override
	public int update (DBConnection con) throws SQLException {

		//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
		htColsAndValues.clear();
		// Both shared tables are cleared so values from an earlier call cannot leak into this SET
		// list or WHERE clause.
		htWhereClause.clear();

		//check if primary key value(s) are provided and then populate it in the hashtable
		if (m_WCacheClientId != Integer.MIN_VALUE) {
			// The key is used only as the condition and is never part of the SET list, so it
			// cannot change here.
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), String.valueOf(m_WCacheClientId));
		}
		else {
			throw new SQLException("ERROR: key WCACHE_CLIENT_ID not found");
		}

		//populate non-key values in the  hashtable
		setNonKeyValues(htColsAndValues);

		//check if atleast primary key is provided to avoid update of complete table by mistake
		if (htWhereClause.size() == 0) {
			// Reached only if the key step above stops adding an entry. It blocks an update with
			// no condition.
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}			

		//perform the update operation
		return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);			

	}


	//update method the object
	//Derby equivalent of this method is 
	//			update T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT set
	//          m_WCacheSourceId = ..., m_Detectable = ...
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
			// The key is also left in htinput, so the update writes it back unchanged while
			// matching on it.
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), htinput.get(getColumnInfo("WCACHE_CLIENT_ID")));

			//check if atleast primary key is provided to avoid update of complete table by mistake
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}			

			//perform the update operation
			return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);			
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}

	//delete method the object
	//Derby equivalent this method is
	//          delete from T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT
	//          where m_WCacheClientId = ...
	@Override
	public int delete (DBConnection con) throws SQLException {

		//in case the hashtable is not cleared. This can happen as the hashtable is a common object reference that is passed to the database methods
		htWhereClause.clear();

		//check if primary key value(s) are provided and then populate it in the hashtable
		if (m_WCacheClientId != Integer.MIN_VALUE) {
			// Delete matches on the key only, so at most one keyed row is removed.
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
		return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);			

	}

	//delete method the object
	//Derby equivalent this method is
	//          delete from T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT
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
			// Only the key is copied into the WHERE table. Other entries in htinput do not narrow
			// the delete.
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), htinput.get(getColumnInfo("WCACHE_CLIENT_ID")));

			//check if atleast primary key is provided to avoid deletion of complete table by mistake
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}			

			//perform the delete operation
			return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);			

		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}

	//retrieve method for the object
	//Derby equivalent this method is
	//          select * from T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT where WCACHE_CLIENT_ID = ..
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
		// Stays false when no row matches, and the fields are then left as they were.
		boolean res = false;

		try {
			//perform a retrieve on the table to return an associated data set
			DBrs = DBQueryAssistant.performRetrieve("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);

			//set the values retrieved to the object 
			if (DBrs.next()) {
				// Only the first matching row is loaded into this object.
				setFields(con, DBrs);
				res = true;
			}

		}
		finally {
			if (DBrs != null) {
				// Closing the statement releases its result set too. It happens in finally, so
				// errors in setFields do not leave it open.
				DBrs.getStatement().close();
			}
		}

		return res;
	}


	//retrieve method for the object
	//Derby equivalent this method is
	//          select * from T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT where WCACHE_CLIENT_ID = ..
	public static WcacheClientAttributeSnapshot retrieve (DBConnection con, Hashtable htinput) throws SQLException {

		//check the inputs are valid 
		if ((con != null) && (htinput != null) ) {

			//local where clause for this lookup
			Hashtable htWhereClause = new Hashtable();

			// Stays null when no row matches, so callers must check the result.
			WcacheClientAttributeSnapshot el = null;	

			//check if primary key value(s) are provided and then populate it in the hashtable
			if (htinput.get(getColumnInfo("WCACHE_CLIENT_ID")) == null) {
				throw new SQLException(" ERROR: key WCACHE_CLIENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("WCACHE_CLIENT_ID"), htinput.get(getColumnInfo("WCACHE_CLIENT_ID")));

			//check if atleast primary key is provided
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}			

			//retrieve the record from the table
			DBResultSet DBrs = null;

			try {
				//perform a retrieve on the table to return an associated data set
				DBrs = DBQueryAssistant.performRetrieve("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);

				//set the values retrieved to the object 
				if (DBrs.next()) {
					el = new WcacheClientAttributeSnapshot();		            	
					el.setFields(con, DBrs);
				}

			}
			finally {
				if (DBrs != null) {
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
	//          Update T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT set 
	//          m_WCacheClientId = ..., m_WCacheSourceId = ..., m_Detectable = ...
	//          where ...
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause)  throws SQLException {

		// No key is required. Whatever the WHERE table holds decides which rows are changed.
		if ((con != null) && (htinput != null) && (htWhereClause != null)) {
			//perform the update operation
			return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}   

	//delete data in the database table for this object with the values passed
	//Derby equivalent this method is
	//          delete from T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT 
	//          where ...
	public static int deletes (DBConnection con, Hashtable htWhereClause)  throws SQLException {

		// The WHERE table is passed on unchecked, so the caller controls how many rows are
		// deleted.
		if ((con != null) && (htWhereClause != null)) {
			//perform the delete operation
			return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		}
		else {
			throw new SQLException("ERROR invalid input");
		}

	}   

	//set the fields of the object
	@Override
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException {
		// Columns are read by name, so result set column order does not matter.
		setWCacheClientId(DBrs.getInt("WCACHE_CLIENT_ID"));
		setWCacheSourceId(DBrs.getInt("WCACHE_SOURCE_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
	}   

	//cursor for paging in the table
	public static class WcacheClientAttributeSnapshotCursor extends DBCursor {

		/**
		 * getAttributes reuses this single instance, so each call overwrites the row seen before.
		 */
		private WcacheClientAttributeSnapshot element = new WcacheClientAttributeSnapshot();
		private DBConnection con;

		public WcacheClientAttributeSnapshotCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super ("T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}


		/**
		 * Returns a new object per call, which stays valid after the cursor advances. It returns
		 * null when no result set is held.
		 */
		public WcacheClientAttributeSnapshot getObject() throws SQLException {
			WcacheClientAttributeSnapshot el = null;

			if (DBrs != null) {
				el = new WcacheClientAttributeSnapshot();		            	
				el.setFields(con, DBrs);
			}

			return el;
		}
		
		public WcacheClientAttributeSnapshot getAttributes() throws SQLException {

			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}


	}

	//method to get a cursor object
	public static WcacheClientAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// The query runs when the cursor is built, using the given WHERE table and column list.
		return new WcacheClientAttributeSnapshotCursor(con, htWhereClause, columns);
	}


}
