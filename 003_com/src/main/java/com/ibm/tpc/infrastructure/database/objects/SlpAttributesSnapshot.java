package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSlpAttributesSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SlpAttributesSnapshot object class. 
 * Extends the corresponding {@link com.ibm.tpc.infrastructure.database.tables.TResSlpAttributesSnapshotTable table} class. 
 * Adds select, update, delete and insert methods.
 * 
 */

public class SlpAttributesSnapshot extends TResSlpAttributesSnapshotTable{
	
	/** 
	 * Updates T_RES_SLP_ATTRIBUTES_SNAPSHOT rows.
	 * @param con 	    an open {@link com.ibm.tpc.infrastructure.database.DBConnection DB connection}
	 * @param htColsAndValues 	 Hashtable that contains the columns to update and their new values
	 * @param htWhereClause 	 Hashtable that contains the column values the rows to update must match
	 * @return the result of the update
	 * @exception SQLException if any input is null or a database access error occurs while executing the SQL update.
	 */
	public static int update(DBConnection con, Hashtable htColsAndValues, Hashtable htWhereClause ) throws SQLException {
		
		// All three arguments are checked here, so a null input fails with an SQLException before
		// any SQL is built or sent.
		if((con == null) || (htColsAndValues == null) || (htWhereClause == null)) throw (new SQLException("ERROR invalid input")); 

		// The where clause is passed as given, so an empty Hashtable imposes no row filter from
		// this class.
		return DBQueryAssistant.performUpdate("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}
	 
	
	/** 
	 * Deletes T_RES_SLP_ATTRIBUTES_SNAPSHOT rows.
	 * @param con 	    an open {@link com.ibm.tpc.infrastructure.database.DBConnection DB connection}
	 * @param htWhereClause 	 Hashtable that contains the column values the rows to delete must match
	 * @return the result of the delete
	 * @exception SQLException if any input is null or a database access error occurs while executing the SQL delete. 
	 * 
	 */ 
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// A null connection or where clause is rejected here instead of reaching the query helper.
		if((con == null) || (htWhereClause == null) ) throw (new SQLException("ERROR invalid input"));

		// No key check is made here, so the match columns come entirely from the caller's
		// Hashtable.
		return DBQueryAssistant.performDelete("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htWhereClause);
	}   


	/** 
	 * Opens a cursor over the T_RES_SLP_ATTRIBUTES_SNAPSHOT rows that match <code>htWhereClause</code>.
	 * Use {@link SlpAttributesSnapshotCursor#getObject getObject} 
	 * or {@link SlpAttributesSnapshotCursor#getAttributes getAttributes}
	 * to get the returned rows.
	 * Note that <code>getAttributes()</code> always returns the same object. 
	 * @param con an open {@link com.ibm.tpc.infrastructure.database.DBConnection DB connection}
	 * @param htWhereClause    Hashtable that contains the column values the rows must match
	 * @param columns		   the columns to return
	 * @return 		   A cursor object to be used to loop and return the rows.
	 * @exception SQLException if any database access error occurs while executing the SQL select.
	 */
	public static SlpAttributesSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// The cursor runs its select when it is built, so any SQLException from the query surfaces
		// here.
		return new SlpAttributesSnapshotCursor(con, htWhereClause, columns);
	}  
	

  /**
   * SlpAttributesSnapshot Cursor
   */
  public static class SlpAttributesSnapshotCursor extends DBCursor
  {
	/**
	 * One instance is reused for every row read through getAttributes, so a caller that keeps it
	 * sees it change on the next call.
	 */
	private SlpAttributesSnapshot element = new SlpAttributesSnapshot();
	  /**
	   * The connection is kept because setFields needs it each time a row is copied out.
	   */
	  private DBConnection con; //save for getObject()
		
    public SlpAttributesSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
      // The table name is fixed here, so this cursor can only read T_RES_SLP_ATTRIBUTES_SNAPSHOT.
      super("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htWhereClause, columns);
	  	 this.con = con;
    };

	/**
	* Returns the current rowset attributes in an newly allocated object.
	* @return SlpAttributesSnapshot  object containing the current rowset attributes, or null if there is no result set.
	* @exception SQLException if reading the row fails.
	*/
	public SlpAttributesSnapshot getObject() throws SQLException {
	    SlpAttributesSnapshot el = null;
	    // A null result set gives a null return, so callers must check for null before using the
	    // object.
	    if(DBrs != null) {
	    	// A new object is made for each call, so results can be kept after the cursor moves
	    	// on.
	    	el = new SlpAttributesSnapshot();
	    	el.setFields(con, DBrs);
	    }

   	return el;
	}
		
	/**
	* Returns the current rowset attributes.
	* @return SlpAttributesSnapshot  object containing the current rowset attributes, or null if there is no result set. 
	* Note: the returned object is always the same object (contains different data).
	* @exception SQLException if reading the row fails.
	*/
	public SlpAttributesSnapshot getAttributes() throws SQLException {
	    
      // The shared element is overwritten in place, so values from the previous row are lost.
      if(DBrs != null) {	
	      element.setFields(con, DBrs);
	   	  return element;
	   	} else {
	   	  return null;
		}
	}

			
  } //end cursor
	
	

	public SlpAttributesSnapshot()
		{
			// clear() sets each field to its "not set" marker, so an empty object adds no columns
			// in setNonKeyValues.
			clear();
		}
		
	
	public SlpAttributesSnapshot(
	
			int SnapshotId,
			String AttributeName,
			String Value,
			int RegCimomId)
	{
		// clear() runs first, so any field not assigned below keeps its "not set" marker.
		clear(); 
		
		m_SnapshotId = SnapshotId;
		m_AttributeName = AttributeName;
		m_Value = Value;
		m_RegCimomId = RegCimomId;
	}

	// Sets htColsAndValues for update/insert methods
	//
	private void setNonKeyValues(Hashtable htColsAndValues) {		
	
	// Integer.MIN_VALUE marks an unset int, so a real value of Integer.MIN_VALUE can never be
	// written.
	if (m_SnapshotId != Integer.MIN_VALUE) {
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		}
	// This is a reference comparison, so only the INVALID_STRING_VALUE constant object itself is
	// skipped; an equal string from elsewhere is still written.
	if (m_AttributeName != DBConstants.INVALID_STRING_VALUE) {
		htColsAndValues.put(getColumnInfo("ATTRIBUTE_NAME"), m_AttributeName); 
		}
	if (m_Value != DBConstants.INVALID_STRING_VALUE) {
		htColsAndValues.put(getColumnInfo("VALUE"), m_Value); 
		}
	// Int values are stored as decimal text; for example 42 becomes "42".
	if (m_RegCimomId != Integer.MIN_VALUE) {
		htColsAndValues.put(getColumnInfo("REG_CIMOM_ID"), String.valueOf(m_RegCimomId)); 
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
		
		// The shared map is cleared first so that columns from an earlier call are not inserted
		// again.
		htColsAndValues.clear();
		// This table has no key column, so every set field, including SNAPSHOT_ID, comes from
		// setNonKeyValues.
		setNonKeyValues(htColsAndValues);
		
		res = DBQueryAssistant.performInsert("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htColsAndValues);       
		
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
			
		// The input map is passed through unchanged, with no column check.
		if((con == null) || (htinput == null) ) throw (new SQLException("ERROR invalid input"));
		boolean res;
		res = DBQueryAssistant.performInsert("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htinput);
		
		return res;
	}

	
	/** 
	 *  See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#update DBStorageObject.update}
	 * @param con       an open database connection
	 * @return          the result of the update
	 * @exception       SQLException always, as this table has no primary keys
	 */
	public int update(DBConnection con) throws SQLException {
	
		htColsAndValues.clear();
		// Nothing is ever added to the where clause here, so the size check below always throws
		// before any update is sent.
		htWhereClause.clear();
		
		setNonKeyValues(htColsAndValues);
		
		int res = 0;
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		res = DBQueryAssistant.performUpdate("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htColsAndValues, htWhereClause);

		return res;
	}

	/** 
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#update DBStorageObject.update}
	 * @param con  	    an open database connection
	 * @param htinput    input params in Hashtable
	 * @return          the result of the update
	 * @exception       SQLException always, as this table has no primary keys
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
	
		if((con == null) || (htinput == null) ) throw (new SQLException("ERROR invalid input"));
		
		int res = 0;
		
		// The where clause stays empty, so the next line always throws and htinput is never used.
		htWhereClause.clear();
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		res = DBQueryAssistant.performUpdate("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htinput, htWhereClause);
			
		return res;
	}
	
	/** 
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#delete DBStorageObject.delete}
	 * @param con      an open database connection
	 * @return         the result of the delete
	 * @exception      SQLException always, as this table has no primary keys
	 */
	public int delete(DBConnection con) throws SQLException {
		// The where clause stays empty, so this method always throws before any delete is sent.
		htWhereClause.clear();
			
		int res = 0;
	
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		res = DBQueryAssistant.performDelete("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htWhereClause);
		
		return res;
	}
	
		/** 
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#delete DBStorageObject.delete}
	 * @param con        an open database connection
	 * @param htinput    input params in Hashtable
	 * @return           the result of the delete 
	 * @exception        SQLException always, as this table has no primary keys 
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		
		if((con == null) || (htinput == null) ) throw (new SQLException("ERROR invalid input"));
		
		int res = 0;
		
		// The where clause stays empty, so the next line always throws.
		htWhereClause.clear();
		
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		res = DBQueryAssistant.performDelete("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htWhereClause);
			
		return res;
	}
	
		/**
	 * See {@link com.ibm.tpc.infrastructure.database.DBStorageObject#retrieve DBStorageObject.retrieve}
	 * @param con    -- an open database connection
	 * @return          true if a row was found
	 * @exception           SQLException always, as this table has no primary keys
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
	
		// The where clause stays empty, so this method always throws and the select below is never
		// reached.
		htWhereClause.clear();
	
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htWhereClause, null);
		
			if (DBrs.next()){
				setFields(con, DBrs);
				res = true;
			}
		}
		finally{
		  // Closing the statement also releases its result set; this is skipped when the retrieve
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
	 * @exception           SQLException always, as this table has no primary keys
	 */
	public static SlpAttributesSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		
		if((con == null) || (htinput == null) ) throw (new SQLException("ERROR invalid input"));
		
		SlpAttributesSnapshot el = null;
		
		// A fresh local map is used, so the check below always sees size zero and throws.
		Hashtable htWhereClause = new Hashtable();
		
		
		if(htWhereClause.size() == 0) throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		
		DBResultSet DBrs = null;
		
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SLP_ATTRIBUTES_SNAPSHOT", con, htWhereClause, null);
		
			if (DBrs.next()){
				el = new SlpAttributesSnapshot();		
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
		// The column names must match the table columns exactly, or reading the row fails with an
		// SQLException.
		setAttributeName (DBrs.getString("ATTRIBUTE_NAME"));
		setValue (DBrs.getString("VALUE"));
		setRegCimomId (DBrs.getInt("REG_CIMOM_ID"));

	}
	


}
