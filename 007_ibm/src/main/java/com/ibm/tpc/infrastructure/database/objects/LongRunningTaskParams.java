package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TLongRunningTaskParamsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of T_LONG_RUNNING_TASK_PARAMS, keyed by the pair TASK_ID and PARAM_KEY.
 * A member that still holds its invalid marker counts as unset: key methods throw on it, and it is
 * left out of inserts and updates.
 */
public class LongRunningTaskParams extends TLongRunningTaskParamsTable {


	/*Contains data for the T_LONG_RUNNING_TASK_PARAMS table*/


	
    public static class LongRunningTaskParamsCursor extends DBCursor {
	    /**
	     * One instance reused by getAttributes for every row, so each call overwrites what the
	     * previous call returned.
	     */
	    private LongRunningTaskParams element = new LongRunningTaskParams();
	    private DBConnection con;
		
	    /**
	     * The cursor keeps its own connection, because setFields needs one for every row it maps.
	     */
	    public LongRunningTaskParamsCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
	    	super("T_LONG_RUNNING_TASK_PARAMS", con, htWhereClause, columns);
	    	this.con = con;
	    }

	    // getObject and getAttributes
	    public LongRunningTaskParams getObject() throws SQLException {
	    	LongRunningTaskParams el = null;

	        if (DBrs != null) {
	            el = new LongRunningTaskParams();
	            el.setFields(con, DBrs);
	        }

	        return el;
	    }

	    /**
	     * Fills and returns the shared element instead of a new object. A caller that keeps it
	     * across rows sees only the last row mapped.
	     */
	    public LongRunningTaskParams getAttributes() throws SQLException {
	        if (DBrs != null) {
	            element.setFields(con, DBrs);

	            return element;
	        }

	        return null;
	    }
	}

    /**
     * Get a cursor that iterates over a query result
     * 
     * @param con - DB Connection object
     * @param htWhereClause - A Hashtable object containing the column names and their values
     * @param columns - A vector with the column names which will be retrieved.
     * @return
     * LongRunningTaskParamsCursor object.
     * @throws SQLException
     */
    public static LongRunningTaskParamsCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
    	// Both hashtables are passed to the cursor as given. An empty where clause means no filter
    	// is added here.
    	return new LongRunningTaskParamsCursor(con, htWhereClause, columns);
    }

	/**
	 * Constructor.
	 */
	public LongRunningTaskParams() {
        // clear() sets every member to its invalid marker, so a new object counts as "all columns
        // unset" until a setter or setFields runs.
        clear();
	}
	

	/**
	 * Constructor.
	 *
	 * @param	TaskId the TASK_ID field (key)
	 * @param	ParamKey the PARAM_KEY field (key)
	 * @param	Value the VALUE field
	 */
	public LongRunningTaskParams(String TaskId, String ParamKey, String Value) {
        // Clear first so that any member not passed in keeps its invalid marker.
        clear();
		m_TaskId               = TaskId;
		m_ParamKey             = ParamKey;
		m_Value                = Value;
		
	}
	

	

	

	
	/**
	 * set the non Key values into a HashTable
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
		
		
		// The test is by reference, so only the marker object itself is skipped. A string that
		// merely has equal content is still written.
		if(m_Value != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("VALUE"), m_Value);
		}
		
	}
	/**
	* Insert a record in the database. <br><br>
	* 
	* 
	*
	*
	* @param   con DB connection
	* @return  True if the insert succeeded, false otherwise
	* @throws  SQLException if any SQL error or invalid values in the class members occur
	*/
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an inherited shared member. It is cleared so that values from an
		// earlier call on this object do not leak into this insert.
		htColsAndValues.clear();

         // Both key columns are required. With either one unset, nothing is sent to the database.
         if(m_TaskId==DBConstants.INVALID_STRING_VALUE){
         	throw new SQLException("ERROR: key TASK_ID not found");
         } 
         else{
             htColsAndValues.put(getColumnInfo("TASK_ID"), m_TaskId);;
         }

         if(m_ParamKey==DBConstants.INVALID_STRING_VALUE){
         	throw new SQLException("ERROR: key PARAM_KEY not found");
         } 
         else{
             htColsAndValues.put(getColumnInfo("PARAM_KEY"), m_ParamKey);;
         }


         // Set non-key members
         setNonKeyValues(htColsAndValues);

		// Only the keys and the non-key members that are set go into the row. Columns left out get
		// whatever the database supplies for them.
		return DBQueryAssistant.performInsert("T_LONG_RUNNING_TASK_PARAMS", con, htColsAndValues);
	}

	/**
	 * Insert a record in the database.  
	 * In order to insert the record all the primary key fields must have values in the HashTable <br><br>
	 * <b>Note:</b>
	 * <li> If the htinput param contains a column which does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 * <br><br/>
	 *
	 * @param   con DB Connection
	 * @param   htinput the input parameters. These are the fields/value pairs to be inserted.
	 *			All the Primary key fields columns must be defined.
	 * @return  True if the insert succeeded, false otherwise
	 * @throws  SQLException if any SQL error occurs
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// Only the key columns are checked here; any other entries in htinput go to the insert
		// unchanged.
		if (con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");

		// Checks each primary key
		if(htinput.get(getColumnInfo("TASK_ID")) == null )
			throw new SQLException(" ERROR: key TASK_ID not found");
		// Both key columns must be present. A missing key is reported before anything is sent to
		// the database.
		if(htinput.get(getColumnInfo("PARAM_KEY")) == null )
			throw new SQLException(" ERROR: key PARAM_KEY not found");

		return DBQueryAssistant.performInsert("T_LONG_RUNNING_TASK_PARAMS", con, htinput);
	}
	


	/**
	 * Update the record having the same key as this LongRunningTaskParams object with its non-key values.
	 * <b>Key values must be set</b>.
	 * <br><br>
     * Notes: <li> Non-key members holding the invalid marker value are not included in the update.
	 *
	 * @param con DBConnection object
	 * @return the number of updated records
	 * @throws SQLException if a database error occurs or the key is not set
	 */
	public int update(DBConnection con) throws SQLException {
		
		// Both inherited maps are cleared, so this call uses only the current member values.
		htColsAndValues.clear();
		htWhereClause.clear();

         // Without both key parts the where clause would match more rows than the one this object
         // stands for, so the update is refused.
         if(m_TaskId==DBConstants.INVALID_STRING_VALUE){
         	throw new SQLException("ERROR: key TASK_ID not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("TASK_ID"), m_TaskId);
         }

         if(m_ParamKey==DBConstants.INVALID_STRING_VALUE){
         	throw new SQLException("ERROR: key PARAM_KEY not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("PARAM_KEY"), m_ParamKey);
         }


         // Set non-key members
         setNonKeyValues(htColsAndValues);

        // The two checks above always put two entries in the map, so this guard cannot fire here.
        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Invoke the perform update method
        return DBQueryAssistant.performUpdate("T_LONG_RUNNING_TASK_PARAMS", con, htColsAndValues, htWhereClause);
        
	}

	/**
	 * Update records in the database. Only column fields set in htinput will be updated
	 * <b>Note:</b>
	 * <li> If the <i>htinput</i> hashtable contains a column which does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con DBConnection
	 * @param   htinput the input parameters. These are the fields/value pairs to be updated.
	 * @return  the number of updated records
	 * @throws  SQLException if any SQL error occurs
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// htinput serves as both the SET values and the source of the where clause.
		if (con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");

		// The inherited where map is reused, so it is cleared before the keys are copied in.
		htWhereClause.clear();

		// Checks each primary key
		if(htinput.get(getColumnInfo("TASK_ID")) == null )
			throw new SQLException(" ERROR: key TASK_ID not found");
		// The key columns stay in htinput as well, so they are also written back as SET values,
		// each with its own value.
		htWhereClause.put(getColumnInfo("TASK_ID"), htinput.get(getColumnInfo("TASK_ID")));
		if(htinput.get(getColumnInfo("PARAM_KEY")) == null )
			throw new SQLException(" ERROR: key PARAM_KEY not found");
		htWhereClause.put(getColumnInfo("PARAM_KEY"), htinput.get(getColumnInfo("PARAM_KEY")));

        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

		// The where clause holds only the two keys, so at most the row with that key pair is
		// changed.
		return DBQueryAssistant.performUpdate("T_LONG_RUNNING_TASK_PARAMS", con, htinput, htWhereClause);
	}

	/**
	 * Delete the record having the same key as this LongRunningTaskParams object.
	 * <br><br>
     * Note: <li> Method does not work if no primary keys are specified for 
     *            a table in the database.
     *       <li> The primary key of the table must be set in this object.
	 *
	 * @param con DBConnection object
	 * @return <code>1</code> if one record was deleted, otherwise <code>0</code>
	 * @throws SQLException if a database error occurs or the key is not set
	 */
	public int delete(DBConnection con) throws SQLException {

		// Only the where map is needed; htColsAndValues is left as it was.
		htWhereClause.clear();

         // Both key parts are required, so this object can never delete more than its own row.
         if(m_TaskId==DBConstants.INVALID_STRING_VALUE){
         	throw new SQLException("ERROR: key TASK_ID not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("TASK_ID"), m_TaskId);
         }

         if(m_ParamKey==DBConstants.INVALID_STRING_VALUE){
         	throw new SQLException("ERROR: key PARAM_KEY not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("PARAM_KEY"), m_ParamKey);
         }


        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Returns the count reported by DBQueryAssistant. With a full key this is 0 or 1.
        return DBQueryAssistant.performDelete("T_LONG_RUNNING_TASK_PARAMS", con, htWhereClause);
	}

	/**
	 * Delete a record in the database.
	 * The record(s) matching the primary key values given in htinput are deleted.
	 *
	 * <br><br>
	 * <b>Note:</b>
	 * <li> If the <i>htinput</i> hashtable contains a column which does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con DB Connection
	 * @param   htinput
	 * @return  the number of items deleted
	 * @throws  SQLException if any SQL error occurs
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// Only the two key columns of htinput go into the where clause; its other entries are
		// ignored.
		if (con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// Checks each primary key
		if(htinput.get(getColumnInfo("TASK_ID")) == null )
			throw new SQLException(" ERROR: key TASK_ID not found");
		htWhereClause.put(getColumnInfo("TASK_ID"), htinput.get(getColumnInfo("TASK_ID")));
		// Both key parts are required. A partial key would turn this into a delete of many rows,
		// so it is refused.
		if(htinput.get(getColumnInfo("PARAM_KEY")) == null )
			throw new SQLException(" ERROR: key PARAM_KEY not found");
		htWhereClause.put(getColumnInfo("PARAM_KEY"), htinput.get(getColumnInfo("PARAM_KEY")));

        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_LONG_RUNNING_TASK_PARAMS", con, htWhereClause);
	}

	/**
	 * Fills the object with an entry from the T_LONG_RUNNING_TASK_PARAMS table having the same key as this LongRunningTaskParams object.
	 * <br><br>
     * Note: <li> The primary key of the table must be set in this object.
     *       <li> The first DB record that matches the search criteria is retrieved.
     *       <li> Method does not work if no primary keys are specified for a table in the database.
	 *
	 * @param con DBConnection object
	 * @return <code>true</code> if one record was retrieved, otherwise <code>false</code>
	 * @throws SQLException if a database error occurs or the key is not set
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		
		// The where clause is built from the member keys, which setFields may then overwrite with
		// the stored values.
		htWhereClause.clear();

         if(m_TaskId==DBConstants.INVALID_STRING_VALUE){
         	throw new SQLException("ERROR: key TASK_ID not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("TASK_ID"), m_TaskId);
         }

         if(m_ParamKey==DBConstants.INVALID_STRING_VALUE){
         	throw new SQLException("ERROR: key PARAM_KEY not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("PARAM_KEY"), m_ParamKey);
         }


        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        boolean res = false;

        // Invoke the perform retrieve method
        try {
          // No column list is given, so all columns are fetched, which setFields needs.
          DBrs = DBQueryAssistant.performRetrieve("T_LONG_RUNNING_TASK_PARAMS", con, htWhereClause, null);

          // Only the first row is read. When no row matches, the object keeps its current values
          // and false is returned.
          if (DBrs.next()) {
              setFields(con, DBrs);

              res = true;
          }
        }
        finally {
          // Closing the statement in finally frees the cursor even if setFields throws. DBrs stays
          // null if the query itself failed.
          if (DBrs != null)
              DBrs.getStatement().close();
        }

        return res;
	}
	
	/**
	 * retrieve a record from T_LONG_RUNNING_TASK_PARAMS table, given key fields passed in the hashtable <br><br>
	 * <b>Note:</b>
	 * <li> If the <i>htinput</i> hashtable contains a column which does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con
	 * @param   htinput the input parameters. These are the fields/value pairs used as the search criteria.
	 *			All the Primary key fields columns must be defined.
	 * @return  an LongRunningTaskParams object containing the record having the primary key passed as input
	 * @throws  SQLException if any SQL error occurs
	 */
	public static LongRunningTaskParams retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// Static form: it does not touch this object's shared maps, and it builds its own where
		// clause below.
		if (con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");

		// A local map keeps concurrent static calls from sharing state.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		LongRunningTaskParams el = null;

		// Checks each primary key
		if(htinput.get(getColumnInfo("TASK_ID")) == null )
			throw new SQLException(" ERROR: key TASK_ID not found");
		htWhereClause.put(getColumnInfo("TASK_ID"), htinput.get(getColumnInfo("TASK_ID")));
		if(htinput.get(getColumnInfo("PARAM_KEY")) == null )
			throw new SQLException(" ERROR: key PARAM_KEY not found");
		htWhereClause.put(getColumnInfo("PARAM_KEY"), htinput.get(getColumnInfo("PARAM_KEY")));

        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        try {
          DBrs = DBQueryAssistant.performRetrieve("T_LONG_RUNNING_TASK_PARAMS", con, htWhereClause, null);

          if (DBrs.next()) {
        	  // A new object is created only on a match, so the caller gets null when no row has
        	  // this key.
        	  el = new LongRunningTaskParams();
        	  el.setFields(con, DBrs);
          }
        }
        finally {
          if (DBrs != null)
              DBrs.getStatement().close();
        }

        return el;
	}

	
	/**
	 * update records from T_LONG_RUNNING_TASK_PARAMS table, given the values passed in the hashtable that will be updated and using a whereclause.
	 * This is a "static" method, so no LongRunningTaskParams instance is needed. <br><br>
	 * <b>Note:</b>
	 * <li> If the <i>htinput</i> or <i>htWhereClause</i> hashtable contains a column which
	 *      does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con DBConnection
	 * @param   htinput the input parameters. These are the fields/value pairs to be updated.
	 * @param   htWhereClause the where clause parameters. These are the fields/value pairs to be used in the where clause.
	 * @return  number of updated records
	 * @throws  SQLException if any SQL error occurs
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		// No key check here: the where clause is used as given, so an empty one can update every
		// row in the table.
		if (con == null || htinput == null || htWhereClause == null) 
			throw new SQLException("ERROR invalid input");


		return DBQueryAssistant.performUpdate("T_LONG_RUNNING_TASK_PARAMS", con, htinput, htWhereClause);
		
	}

	
	/**
	 * delete records from T_LONG_RUNNING_TASK_PARAMS table, given the values passed in the hashtable using a whereclause.
	 * This is a "static" method, so no LongRunningTaskParams instance is needed. <br><br>
	 * <b>Note:</b>
	 * <li> If the <i>htWhereClause</i> hashtable contains a column which
	 *      does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con DBConnection
	 * @param   htWhereClause the where clause parameters. These are the fields/value pairs to be used in the where clause.
	 * @return  number of deleted records 
	 * @throws  SQLException if any SQL error occurs
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		// No key check: an empty where clause can delete every row in the table.
		if (con == null || htWhereClause == null) 
			throw new SQLException("ERROR invalid input");


		return DBQueryAssistant.performDelete("T_LONG_RUNNING_TASK_PARAMS", con, htWhereClause);
		
	}

	/**
	 * Sets all the class members from  the DBResultSet columns
	 *
	 * @param con
	 * @param	DBrs the DBResultSet containing the new values
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		 // Every member is overwritten from the row. What a NULL column turns into is decided by
		 // DBResultSet and the setters.
		 setTaskId(DBrs.getString("TASK_ID"));
		 setParamKey(DBrs.getString("PARAM_KEY"));
		 setValue(DBrs.getString("VALUE"));
	}


}
