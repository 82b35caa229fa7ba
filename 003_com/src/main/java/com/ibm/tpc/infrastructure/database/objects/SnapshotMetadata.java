package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SnapshotMetadata object class. 
 * Extends the corresponding {@link com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable table} class. 
 * Adds select, update, delete and insert methods.
 * 
 */

public class SnapshotMetadata extends TResSnapshotMetadataTable{
	
	/** 
	 * Updates T_RES_SNAPSHOT_METADATA rows.
	 * @param con 	    an open {@link com.ibm.tpc.infrastructure.database.DBConnection DB connection}
	 * @param htColsAndValues 	 Hashtable that contains the columns to update and their new values
	 * @param htWhereClause 	 Hashtable that contains the column values the rows to update must match
	 * @return the result of the update
	 * @exception SQLException if any input is null or a database access error occurs while executing the SQL update.
	 */
	public static int update(DBConnection con, Hashtable htColsAndValues, Hashtable htWhereClause ) throws SQLException {
		
		// All three arguments are checked here, so a null input fails before any SQL is built or
		// sent.
		if((con == null) || (htColsAndValues == null) || (htWhereClause == null)) throw (new SQLException("ERROR invalid input")); 

		// No key check is made here, so an empty where clause imposes no row filter from this
		// class.
		return DBQueryAssistant.performUpdate("T_RES_SNAPSHOT_METADATA", con, htColsAndValues, htWhereClause);
	}
	 
	
	/** 
	 * Deletes T_RES_SNAPSHOT_METADATA rows.
	 * @param con 	    an open {@link com.ibm.tpc.infrastructure.database.DBConnection DB connection}
	 * @param htWhereClause 	 Hashtable that contains the column values the rows to delete must match
	 * @return the result of the delete
	 * @exception SQLException if any input is null or a database access error occurs while executing the SQL delete. 
	 * 
	 */ 
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// A null connection or where clause is rejected before the query helper is called.
		if((con == null) || (htWhereClause == null) ) throw (new SQLException("ERROR invalid input"));

		return DBQueryAssistant.performDelete("T_RES_SNAPSHOT_METADATA", con, htWhereClause);
	}   


	/** 
	 * Opens a cursor over the T_RES_SNAPSHOT_METADATA rows that match <code>htWhereClause</code>.
	 * Use {@link SnapshotMetadataCursor#getObject getObject} 
	 * or {@link SnapshotMetadataCursor#getAttributes getAttributes}
	 * to get the returned rows.
	 * Note that <code>getAttributes()</code> always returns the same object. 
	 * @param con an open {@link com.ibm.tpc.infrastructure.database.DBConnection DB connection}
	 * @param htWhereClause    Hashtable that contains the column values the rows must match
	 * @param columns		   the columns to return
	 * @return 		   A cursor object to be used to loop and return the rows.
	 * @exception SQLException if any database access error occurs while executing the SQL select.
	 */
	public static SnapshotMetadataCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// The cursor runs its select when it is built, so any SQLException from the query surfaces
		// here.
		return new SnapshotMetadataCursor(con, htWhereClause, columns);
	}  
	

  /**
   * SnapshotMetadata Cursor
   */
  public static class SnapshotMetadataCursor extends DBCursor
  {
	/**
	 * One instance is reused for every row read through getAttributes, so a caller that keeps it
	 * sees it change on the next call.
	 */
	private SnapshotMetadata element = new SnapshotMetadata();
	  /**
	   * The connection is kept because setFields needs it each time a row is copied out.
	   */
	  private DBConnection con; //save for getObject()
		
    public SnapshotMetadataCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
      super("T_RES_SNAPSHOT_METADATA", con, htWhereClause, columns);
	  	 this.con = con;
    };

	/**
	* Returns the current rowset attributes in an newly allocated object.
	* @return SnapshotMetadata  object containing the current rowset attributes, or null if there is no result set.
	* @exception SQLException if reading the row fails.
	*/
	public SnapshotMetadata getObject() throws SQLException {
	    SnapshotMetadata el = null;
	    // A null result set gives a null return, so callers must check for null.
	    if(DBrs != null) {
	    	// A new object is made for each call, so it stays valid after the cursor advances.
	    	el = new SnapshotMetadata();
	    	el.setFields(con, DBrs);
	    }

   	return el;
	}
		
	/**
	* Returns the current rowset attributes.
	* @return SnapshotMetadata  object containing the current rowset attributes, or null if there is no result set. 
	* Note: the returned object is always the same object (contains different data).
	* @exception SQLException if reading the row fails.
	*/
	public SnapshotMetadata getAttributes() throws SQLException {
	    
      if(DBrs != null) {	
	      // The shared element is overwritten in place, so values from the previous row are lost.
	      element.setFields(con, DBrs);
	   	  return element;
	   	} else {
	   	  return null;
		}
	}

			
  } //end cursor
	
	

	public SnapshotMetadata()
		{
			// clear() sets each field to its "not set" marker, so no column is written until a
			// field is assigned.
			clear();
		}
		
	
	public SnapshotMetadata(
	
			int SnapshotId,
			Timestamp SnapshotTime,
			int SystemId,
			short SystemType,
			short SnapshotConsistent,
			short SnapshotType,
			Timestamp SnapshotEndTime,
			String Description,
			String Name)
	{
		// clear() runs first, so any field not assigned below keeps its "not set" marker.
		clear(); 
		
	 	// Key columns
		m_SnapshotId = SnapshotId;
		
		// Other columns
		m_SnapshotTime = SnapshotTime;
		m_SystemId = SystemId;
		m_SystemType = SystemType;
		m_SnapshotConsistent = SnapshotConsistent;
		m_SnapshotType = SnapshotType;
		m_SnapshotEndTime = SnapshotEndTime;
		m_Description = Description;
		m_Name = Name;
	}

	// Sets htColsAndValues for update/insert methods
	//
	private void setNonKeyValues(Hashtable htColsAndValues) {		
	
	// Timestamps go into the map as objects, while the numeric columns are turned into text.
	if (m_SnapshotTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
		htColsAndValues.put(getColumnInfo("SNAPSHOT_TIME"), m_SnapshotTime); 
		}
	if (m_SystemId != Integer.MIN_VALUE) {
		htColsAndValues.put(getColumnInfo("SYSTEM_ID"), String.valueOf(m_SystemId)); 
		}
	// -32768 is Short.MIN_VALUE and marks an unset short, so a real value of -32768 can never be
	// written.
	if (m_SystemType != -32768) {
		htColsAndValues.put(getColumnInfo("SYSTEM_TYPE"), String.valueOf(m_SystemType)); 
		}
	if (m_SnapshotConsistent != -32768) {
		htColsAndValues.put(getColumnInfo("SNAPSHOT_CONSISTENT"), String.valueOf(m_SnapshotConsistent)); 
		}
	if (m_SnapshotType != -32768) {
		htColsAndValues.put(getColumnInfo("SNAPSHOT_TYPE"), String.valueOf(m_SnapshotType)); 
		}
	if (m_SnapshotEndTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
		htColsAndValues.put(getColumnInfo("SNAPSHOT_END_TIME"), m_SnapshotEndTime); 
		}
	// This is a reference comparison, so only the INVALID_STRING_VALUE constant object itself is
	// skipped.
	if (m_Description != DBConstants.INVALID_STRING_VALUE) {
		htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description); 
		}
	if (m_Name != DBConstants.INVALID_STRING_VALUE) {
		htColsAndValues.put(getColumnInfo("NAME"), m_Name); 
		}
		
	
	}
		

	/** 
	 *  See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#insert DBStorageObject.insert}
	 * @param con            an open database connection
	 * @return               the result of the insert
	 * @exception            SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException  {
		boolean res;
		
		htColsAndValues.clear();
		// SNAPSHOT_ID is the key and must be set; an unset key fails here before any SQL is sent.
		if (m_SnapshotId == Integer.MIN_VALUE) throw (new SQLException("ERROR: key SNAPSHOT_ID not found"));
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		// The key is added first and setNonKeyValues never writes SNAPSHOT_ID, so it appears once.
		setNonKeyValues(htColsAndValues);
		
		res = DBQueryAssistant.performInsert("T_RES_SNAPSHOT_METADATA", con, htColsAndValues);       
		
		return res;
	}

	/** 
	 *  See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#insert DBStorageObject.insert}
	 * @param con 			 an open database connection
	 * @param htinput          the columns and values to insert
	 * @return  the result of the insert
	 * @exception            SQLException 
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
			
		if((con == null) || (htinput == null) ) throw (new SQLException("ERROR invalid input"));
		boolean res;
		// check key
		if((htinput.get(getColumnInfo("SNAPSHOT_ID"))) == null) throw (new SQLException(" ERROR: key SNAPSHOT_ID not found"));
		// Only the key is checked; the other columns in htinput are inserted as given.
		res = DBQueryAssistant.performInsert("T_RES_SNAPSHOT_METADATA", con, htinput);
		
		return res;
	}

	
	/** 
	 *  See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#update DBStorageObject.update}
	 * @param con       an open database connection
	 * @return          the result of the update
	 * @exception       SQLException
	 */
	public int update(DBConnection con) throws SQLException {
	
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// The update is limited to one key value, so it affects at most the rows with this
		// SNAPSHOT_ID.
		if (m_SnapshotId == Integer.MIN_VALUE) throw (new SQLException("ERROR: key SNAPSHOT_ID not found"));
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
		// Unset fields are left out, so columns holding their markers keep their stored database
		// values.
		setNonKeyValues(htColsAndValues);
		
		int res = 0;
		
		// The key was just added, so this check cannot fail here.
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		res = DBQueryAssistant.performUpdate("T_RES_SNAPSHOT_METADATA", con, htColsAndValues, htWhereClause);

		return res;
	}

	/** 
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#update DBStorageObject.update}
	 * @param con  	    an open database connection
	 * @param htinput    input params in Hashtable
	 * @return          the result of the update
	 * @exception       SQLException
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
	
		if((con == null) || (htinput == null) ) throw (new SQLException("ERROR invalid input"));
		
		int res = 0;
		
		htWhereClause.clear();
		
		if((htinput.get(getColumnInfo("SNAPSHOT_ID"))) == null) throw (new SQLException(" ERROR: key SNAPSHOT_ID not found"));
    	// The key value is taken as given, so its type depends on the caller.
    	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		// htinput still holds SNAPSHOT_ID, so the key column is also in the SET list, with the
		// value it is matched on.
		res = DBQueryAssistant.performUpdate("T_RES_SNAPSHOT_METADATA", con, htinput, htWhereClause);
			
		return res;
	}
	
	/** 
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#delete DBStorageObject.delete}
	 * @param con      an open database connection
	 * @return         the result of the delete
	 * @exception      SQLException
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
			
		int res = 0;
	
		
		// Without a key this throws, so a delete can never run with an empty where clause.
		if (m_SnapshotId == Integer.MIN_VALUE) throw (new SQLException("ERROR: key SNAPSHOT_ID not found"));
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		res = DBQueryAssistant.performDelete("T_RES_SNAPSHOT_METADATA", con, htWhereClause);
		
		return res;
	}
	
		/** 
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#delete DBStorageObject.delete}
	 * @param con        an open database connection
	 * @param htinput    input params in Hashtable
	 * @return           the result of the delete 
	 * @exception        SQLException 
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		
		if((con == null) || (htinput == null) ) throw (new SQLException("ERROR invalid input"));
		
		int res = 0;
		
		htWhereClause.clear();
		
		if((htinput.get(getColumnInfo("SNAPSHOT_ID"))) == null) throw (new SQLException(" ERROR: key SNAPSHOT_ID not found"));
    	// Only SNAPSHOT_ID from htinput is used; any other entries are ignored.
    	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		res = DBQueryAssistant.performDelete("T_RES_SNAPSHOT_METADATA", con, htWhereClause);
			
		return res;
	}
	
		/**
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#retrieve DBStorageObject.retrieve}
	 * @param con    -- an open database connection
	 * @return          true if a row was found
	 * @exception           SQLException if retrieve failed
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
	
		htWhereClause.clear();
	
		
		if (m_SnapshotId == Integer.MIN_VALUE) throw (new SQLException("ERROR: key SNAPSHOT_ID not found"));
		// The lookup is by key alone, and only the first matching row is read.
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SNAPSHOT_METADATA", con, htWhereClause, null);
		
			if (DBrs.next()){
				// Fields are filled only when a row is found; otherwise the object keeps its
				// earlier values and false is returned.
				setFields(con, DBrs);
				res = true;
			}
		}
		finally{
		  // Closing the statement releases the result set; this is skipped when the retrieve
		  // itself failed and DBrs stayed null.
		  if(DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#retrieve DBStorageObject.retrieve}
	 * @param con           an open database connection
	 * @param htinput       input params in Hashtable
	 * @return              the retrieved object, or null if no row was found
	 * @exception           SQLException if retrieve failed
	 */
	public static SnapshotMetadata retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		
		if((con == null) || (htinput == null) ) throw (new SQLException("ERROR invalid input"));
		
		SnapshotMetadata el = null;
		
		// A local map is used because this static method cannot use the instance where-clause map.
		Hashtable htWhereClause = new Hashtable();
		
		if((htinput.get(getColumnInfo("SNAPSHOT_ID"))) == null) throw (new SQLException(" ERROR: key SNAPSHOT_ID not found"));
    	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		DBResultSet DBrs = null;
		
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SNAPSHOT_METADATA", con, htWhereClause, null);
		
			if (DBrs.next()){
				// A new object is made only when a row is found, so a missing row returns null and
				// not an empty object.
				el = new SnapshotMetadata();		
				el.setFields(con, DBrs);
			}
		}
		finally{
		  if(DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}


	/** 
	 * method to set the fields when retrieving from DB
	 * @param con  an open database connection
	 * @param DBrs the ResultSet that retrieved the DB
	 * @exception SQLException if retrieve failed
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{		
		
		// Fields
		//
		setSnapshotId (DBrs.getInt("SNAPSHOT_ID"));
		// A NULL timestamp column is passed on as the value getTimestamp returns for it.
		setSnapshotTime (DBrs.getTimestamp("SNAPSHOT_TIME"));
		setSystemId (DBrs.getInt("SYSTEM_ID"));
		// The short columns are read with getShort to match the short fields set by the
		// constructor.
		setSystemType (DBrs.getShort("SYSTEM_TYPE"));
		setSnapshotConsistent (DBrs.getShort("SNAPSHOT_CONSISTENT"));
		setSnapshotType (DBrs.getShort("SNAPSHOT_TYPE"));
		setSnapshotEndTime (DBrs.getTimestamp("SNAPSHOT_END_TIME"));
		setDescription (DBrs.getString("DESCRIPTION"));
		setName (DBrs.getString("NAME"));

	}
	


}
