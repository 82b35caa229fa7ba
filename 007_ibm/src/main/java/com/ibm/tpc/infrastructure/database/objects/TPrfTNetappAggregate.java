package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTNetappAggregateTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents a row of the T_PRF_T_NETAPP_AGGREGATE table in the database
 * and the methods to insert, update, delete and retrieve it.
 */
public class TPrfTNetappAggregate extends TPrfTNetappAggregateTable {
	
	/**
	 * DBCursor for TPrfTNetappAggregate
	 */
	public static class TPrfTNetappAggregateCursor extends DBCursor 
	{
		/**
		 * This single instance is reused by getAttributes for every row, so a caller that keeps
		 * the returned object sees its fields change when the cursor moves.
		 */
		private TPrfTNetappAggregate element = new TPrfTNetappAggregate();
		private DBConnection con;
		
		/**
		 * Constructor for TPrfTNetappAggregateCursor
		 */
  		public TPrfTNetappAggregateCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
            throws SQLException
        {
            // The table name is passed to the base cursor, which runs the query from the WHERE map
            // and column list it is given.
            super("T_PRF_T_NETAPP_AGGREGATE", con, htWhereClause, columns);
            this.con = con;
            
        }
  		
  		/**
  		 * Creates and returns a new {@link TPrfTNetappAggregate} object
  		 * filled from the cursor's current row.
  		 *
  		 * @return The new created object or null if the cursor has no result set.
  		 *
  		 * @exception java.sql.SQLException
  		 */
  		public TPrfTNetappAggregate getObject() throws SQLException
  		{
  			// A fresh object per row, so callers may keep references across rows. getAttributes
  			// avoids that allocation.
  			TPrfTNetappAggregate el = null;

            // DBrs is the base cursor's result set; null means no result set is open, and null is
            // returned instead of an object.
            if ( DBrs != null ) {
                el = new TPrfTNetappAggregate();
                el.setFields( con, DBrs );
            }
            return el;
  		}
  		
  		/**
  		 * Sets the attributes of the cursor's current row on the same object
  		 * that was created together with the cursor rather than
  		 * create new TPrfTNetappAggregate objects.  The advantage being
  		 * less garbage collection required.
  		 *
  		 * @return The object with the attributes or null if the cursor has no result set.
  		 *
  		 * @exception java.sql.SQLException
  		 */
  		public TPrfTNetappAggregate getAttributes() throws SQLException
  		{
  			if ( DBrs != null ) {
  				element.setFields(con, DBrs );
  				return element;
  			}
  			return null;
  		}
  	}

  	/**
  	 * Creates a DBCursor for TPrfTNetappAggregate.
  	 *
  	 * @param con 
  	 *             DBConnection
  	 * @param htWhereClause 
  	 *             null OR constraints for the query 
  	 * @param columns 
  	 *             null OR columns to be retrieved
  	 *  
  	 * @exception java.sql.SQLException
  	 */
	public static TPrfTNetappAggregateCursor getCursor(DBConnection con, 
      Hashtable<ColumnInfo, Object> htWhereClause,
      Vector<String> columns)
    	throws SQLException
	{
		return new TPrfTNetappAggregateCursor(con, htWhereClause, columns);
	}
	
	
	/**
	 * clear() resets the fields to their unset markers, so only fields set afterwards are written
	 * by insert or update.
	 */
	public TPrfTNetappAggregate() {
		super();
		clear();
	}
	
	
	public TPrfTNetappAggregate( 
	int			p_TimeId			,	
	int			p_SnapshotId			,
	int			p_DevId			,
	int			p_ElementId			,
	int			p_IntervalLen		,
	short			p_Zone			,
	short			p_SampleTime			,
	short			p_SampleNum			,
	int			p_RecId			,
	long			p_ReadIo			,
	long			p_WriteIo			,
	long			p_TotalIo			,
	long			p_KbytesRead			,
	long			p_KbytesWritten			,
	long			p_KbytesTransferred			,
	long			p_ReadLatency			,
	long			p_WriteLatency			,
	long			p_TotalLatency			
) {
		super();
		// clear() runs first, then every column is assigned, so no field keeps its unset marker
		// unless the caller passes MIN_VALUE itself.
		clear();
		 m_TimeId	=	 p_TimeId		;
		 m_SnapshotId	=	 p_SnapshotId		;
		 m_DevId	=	 p_DevId		;
		 m_ElementId	=	 p_ElementId		;
		 m_IntervalLen	=	 p_IntervalLen		;
		 m_Zone	=	 p_Zone		;
		 m_SampleTime	=	 p_SampleTime		;
		 m_SampleNum	=	 p_SampleNum		;
		 m_RecId	=	 p_RecId		;
		 m_ReadIo	=	 p_ReadIo		;
		 m_WriteIo	=	 p_WriteIo		;
		 m_TotalIo	=	 p_TotalIo		;
		 m_KbytesRead	=	 p_KbytesRead		;
		 m_KbytesWritten	=	 p_KbytesWritten		;
		 m_KbytesTransferred	=	 p_KbytesTransferred		;
		 m_ReadLatency	=	 p_ReadLatency		;
		 m_WriteLatency	=	 p_WriteLatency		;
		 m_TotalLatency	=	 p_TotalLatency		;
	} //end of constructor(all columns)
	
	
	// Adds every non-key column whose value is set
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		if(m_SnapshotId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_DevId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if(m_SampleTime != Short.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		if(m_SampleNum != Short.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		if(m_RecId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if(m_ReadIo != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		if(m_WriteIo != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		if(m_TotalIo != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
		if(m_KbytesRead != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
		if(m_KbytesWritten != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
		if(m_KbytesTransferred != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
		if(m_ReadLatency != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("READ_LATENCY"), String.valueOf(m_ReadLatency));
		if(m_WriteLatency != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_LATENCY"), String.valueOf(m_WriteLatency));
		if(m_TotalLatency != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"), String.valueOf(m_TotalLatency));
	}

	
	//Inserts current row into the table
	public boolean insert(DBConnection con) throws SQLException{
		// The column map is a shared instance field, so it is cleared before use; otherwise values
		// from an earlier insert or update on this object would be written too.
		htColsAndValues.clear();
				
		// TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN are the key columns. Each must be set, or the
		// insert throws before anything is sent to the database.
		if(m_TimeId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else 
			throw new SQLException("ERROR: key TIME_ID not found");

		if(m_ElementId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else 
			throw new SQLException("ERROR: key ELEMENT_ID not found");

		if(m_Zone != Short.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		else 
			throw new SQLException("ERROR: key ZONE not found");

		if(m_IntervalLen != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		else 
			throw new SQLException("ERROR: key INTERVAL_LEN not found");

		// Only non-key columns are added here; the four key columns were already placed in the map
		// above.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_AGGREGATE",con,htColsAndValues); 
	}

	/**
	 * Inserts the row into the db using the hashtable provided. The hashtable
	 * key is ColumnInfo with an associated value.
	 * 
	 * All primary key columns must be present in the hashtable; every
	 * column in the hashtable is inserted.
	 * 
	 * @param con
	 * 		DBConnection
	 * @param htinput
	 * 		Hashtable key=ColumnInfo, value = value associated with
	 * 		the column.
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}

		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}

		return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_AGGREGATE", con, htinput);
	}

	/**
	 * Updates all data fields as specified in the object with the current values
	 * using the primary key attributes as specified in the object's primary key fields.
	 * Throws a SQLException if the key attributes are not set.
	 * 
	 * @param con
	 * 		DBConnection
	 * @return int
	 * 		The number of rows that were changed, normally 1.
	 */
	public int update(DBConnection con) throws SQLException{
		// Both shared maps are cleared because update fills the SET values and the WHERE
		// constraint from scratch on every call.
		htColsAndValues.clear();
		htWhereClause.clear();

		// Key columns go only into the WHERE clause and never into the SET list, so this method
		// can't change a row's key.
		if(m_TimeId != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else 
			throw new SQLException("ERROR: key TIME_ID not found");

		if(m_ElementId != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else 
			throw new SQLException("ERROR: key ELEMENT_ID not found");

		if(m_Zone != Short.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		else 
			throw new SQLException("ERROR: key ZONE not found");

		if(m_IntervalLen != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		else 
			throw new SQLException("ERROR: key INTERVAL_LEN not found");

		// Non-key columns left at MIN_VALUE are skipped, so they keep their stored values rather
		// than being overwritten.
		setNonKeyValues(htColsAndValues);
		// Never true once the four key checks above pass, since each one adds an entry or throws.
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_AGGREGATE",con,htColsAndValues,htWhereClause);

	} //end of update(con)


	/**
	 * Updates all the data fields as specified in the Hashtable.  The Hashtable
	 * keys are ColumnInfo objects with an associated value. 
	 *
	 * @param con
	 * 		DBConnection
	 * @param htinput
	 * 		Hashtable of ColumnInfo objects and values.
	 *        <br>
	 * 		Hashtable key=ColumnInfo, value = value associated with
	 * 		the column.
	 * @return int
	 * 		The number of rows that were changed, normally 1.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// The key values are copied into the WHERE clause, but htinput still goes in whole as the
		// SET list, so the key columns are also set to the same values they are matched on.
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		else htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
		else htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
		// Never true once the four key checks above pass.
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Every entry in htinput is written, including non-key columns that hold values the caller
		// did not mean to change.
		return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_AGGREGATE",con,htinput,htWhereClause);

	} //end of update(con,htinput)


	/**
	 * Deletes all attributes in the object from the table
	 * using the primary key attributes as specified in the object's primary key fields.
	 * Throws a SQLException if the key attributes are not set.
	 *
	 * @param con
	 * 		DBConnection
	 * @return int
	 * 		The number of rows that were deleted, normally 1.
	 */
	public int delete(DBConnection con) throws SQLException{
		// Only key columns reach the WHERE clause, so a call with all four keys set deletes at
		// most the rows matching that full key.
		htWhereClause.clear();

		if(m_TimeId != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else 
			throw new SQLException("ERROR: key TIME_ID not found");

		if(m_ElementId != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else 
			throw new SQLException("ERROR: key ELEMENT_ID not found");

		if(m_Zone != Short.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		else 
			throw new SQLException("ERROR: key ZONE not found");

		if(m_IntervalLen != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		else 
			throw new SQLException("ERROR: key INTERVAL_LEN not found");

		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_AGGREGATE",con,htWhereClause);

	} //end of delete(con)


	/**
	 * Deletes the rows whose primary key columns match the key values
	 * in the Hashtable.  The Hashtable
	 * keys are ColumnInfo objects with an associated value. 
	 *
	 * @param con
	 * 		DBConnection
	 * @param htinput
	 * 		Hashtable of ColumnInfo objects and values.
	 *        <br>
	 * 		Hashtable key=ColumnInfo, value = value associated with
	 * 		the column.
	 * @return int
	 * 		The number of rows that were deleted, normally 1.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{

		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}

		// Non-key entries in htinput are ignored; only the four key columns make up the WHERE
		// clause.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		else htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
		else htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_AGGREGATE",con,htWhereClause);

	} //end of delete(con,htinput)


    /**
     * This method requires the primary keys attributes to be set.  All other
     * non-key attributes do not need to be set.
     * If all the keys fields values are set then the row will be retrieved and 
     * the objects fields will be populated with the retrieved values.  In
     * all cases it will return true if a row with all attributes matching the
     * keys attributes exist.  False will be returned otherwise.
     * 
     * @param con
     *        DBConnection
     * @return boolean
     *        True = if database has a row that match the key attributes 
     *        False = if a matching row is not found in the database
     * @throws java.sql.SQLException
     */
	public boolean retrieve (DBConnection con) throws SQLException{

		htWhereClause.clear();

		if(m_TimeId != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else 
			throw new SQLException("ERROR: key TIME_ID not found");

		if(m_ElementId != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else 
			throw new SQLException("ERROR: key ELEMENT_ID not found");

		if(m_Zone != Short.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		else 
			throw new SQLException("ERROR: key ZONE not found");

		if(m_IntervalLen != Integer.MIN_VALUE) 
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		else 
			throw new SQLException("ERROR: key INTERVAL_LEN not found");

		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// res stays false when no row matches, and in that case this object's fields are left as
		// they were.
		boolean res = false;
		DBResultSet DBrs = null;
		try
		{
			// Passing null for the column list retrieves all columns, which setFields needs
			// because it reads every column by name.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_AGGREGATE",con,htWhereClause,null);

			// Only the first matching row is read; the full key is expected to match at most one
			// row.
			if ( DBrs.next() ) 
			{
				setFields( con, DBrs );
				res = true;
			}

		}
		finally
		{
			// Closing the statement in finally releases it even when next() or setFields throws.
			// The null check covers performRetrieve throwing before DBrs is assigned.
			if ( DBrs != null )
				DBrs.getStatement().close();
		}
		return res;
	}
	

    /**
     * return a TPrfTNetappAggregate object if the row exists in the table else null
     * @param con
     * 		  DBConnection
     * @param htinput
     * 		  Hashtable with key set to the column info with the corresponding value
     * @return Object TPrfTNetappAggregate object applies to the row data in the table
     * @throws java.sql.SQLException
     */
    static public TPrfTNetappAggregate retrieve (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{

		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}

		// A local map is used because this method is static and has no instance WHERE map to
		// reuse; non-key entries in htinput don't narrow the query.
		Hashtable<ColumnInfo, Object> htWhereClause  = new Hashtable<ColumnInfo, Object>();
		TPrfTNetappAggregate el = null;

		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("ZONE")) == null) {
			throw new SQLException(" ERROR: key ZONE not found");
		}
		else htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
		else htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

    	DBResultSet DBrs = null;
    	try
    	{
   			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_AGGREGATE",con,htWhereClause,null);
    		if (DBrs.next()) {
  				el = new TPrfTNetappAggregate();
				el.setFields(con,DBrs);
			}
		}
		finally
		{
			if ( DBrs != null )
				DBrs.getStatement().close();
		}
		// Null means no row matched the key values.
		return el;
	}
	

    /**
     * Performs the updates of the specified Columns( in htinput) on the Table which
     * satisfy the Where Clause specified in htWhereClause Hashtable.
     * Returns the Number of Rows Updated
     * @param con
     *			DBconnection
     * @param htinput
     * 			Hashtable with key set to the column info with the corresponding value
     * @param htWhereClause
     * 			Constraint for the update
     * @return int 
     * 			Number of rows updated
     * @throws java.sql.SQLException
     */
    static public int update(DBConnection con, 
        Hashtable<ColumnInfo, Object> htinput, 
        Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        
		// Unlike the instance update methods, no key columns are required, so one call may update
		// any number of rows matching htWhereClause.
		if(con == null || htinput == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		}

        return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_AGGREGATE",con,htinput, htWhereClause);
    
    }


    /**
     * Deletes the rows from the Table which satisfies the specified htWhereClause
     * @param con
     * 		DBConnection
     * @throws java.sql.SQLException
     */
    static public int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
        
		// An empty, non-null htWhereClause passes this check and is handed straight to
		// performDelete.
		if(con == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		}

        return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_AGGREGATE",con,htWhereClause);
    }
 
 
	/**
	 * Given the DBrs set the fields locally on this object.
	 * Typically this will be called when retrieving a row from the database via a select.
	 * 
	 * @param con
	 * 			DBConnection
	 * @param DBrs
	 * 			DBResultSet with pointer on a position to retrieve from
	 * @throws java.sql.SQLException
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
		 // Reads each column by name from the current row, so the result set must include all
		 // these columns. Setting the fields here marks them as set for later insert or update
		 // calls.
		 setTimeId	(DBrs.getInt("TIME_ID")		                );	
		 setSnapshotId	(DBrs.getInt("SNAPSHOT_ID")		                );	
		 setDevId	(DBrs.getInt("DEV_ID")		                );	
		 setElementId	(DBrs.getInt("ELEMENT_ID")		                );	
		 setIntervalLen	(DBrs.getInt("INTERVAL_LEN")		                );	
		 setZone	(DBrs.getShort("ZONE")		                );	
		 setSampleTime	(DBrs.getShort("SAMPLE_TIME")		                );	
		 setSampleNum	(DBrs.getShort("SAMPLE_NUM")		                );	
		 setRecId	(DBrs.getInt("REC_ID")		                );	
		 setReadIo	(DBrs.getLong("READ_IO")		                );	
		 setWriteIo	(DBrs.getLong("WRITE_IO")		                );	
		 setTotalIo	(DBrs.getLong("TOTAL_IO")		                );	
		 setKbytesRead	(DBrs.getLong("KBYTES_READ")		                );	
		 setKbytesWritten	(DBrs.getLong("KBYTES_WRITTEN")		                );	
		 setKbytesTransferred	(DBrs.getLong("KBYTES_TRANSFERRED")		                );	
		 setReadLatency	(DBrs.getLong("READ_LATENCY")		                );	
		 setWriteLatency	(DBrs.getLong("WRITE_LATENCY")		                );	
		 setTotalLatency	(DBrs.getLong("TOTAL_LATENCY")		                );	
	 }

}
