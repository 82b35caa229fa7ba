package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTNetappSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;

 /**
  * Represents one row in the T_PRF_T_NETAPP_SYSTEM table.
  */ 

public class TPrfTNetappSystem extends TPrfTNetappSystemTable {

	 /**
	   * Cursor class for TPrfTNetappSystem
	   *
	   */

	public static class TPrfTNetappSystemCursor extends DBCursor {


		     private TPrfTNetappSystem element;
		  
		  private DBConnection con;

		  public TPrfTNetappSystemCursor(DBConnection con,
				  java.util.Hashtable<ColumnInfo,Object> htWhereClause,java.util.Vector<String> columns) throws SQLException{
		    // The table name and the given WHERE conditions and column list go to DBCursor, which
		    // runs the query.
		    super("T_PRF_T_NETAPP_SYSTEM",con,htWhereClause,columns);
		    // This single object is reused by getAttributes() for every row.
		    element = new TPrfTNetappSystem();
		    this.con = con;
		  }

		  
		  /**
		   * Returns the DB Object present in the current row of the result set
		   * returned by the query.
		   *
		   * @return TPrfTNetappSystem object.
		   * @throws SQLException
		   */
		    
		  public TPrfTNetappSystem getObject() throws SQLException {
		      TPrfTNetappSystem el = null;
		      // DBrs comes from DBCursor; when it is null there is no current row and null is
		      // returned.
		      if (DBrs != null) {
		    	  // A new object for each call, so rows read earlier stay as they were, unlike
		    	  // getAttributes().
		    	  el = new TPrfTNetappSystem();
		    	  el.setFields(con,DBrs);
		      }
		      return el;
		  }

		  
		    
		  /**
		   * Retrives the attributes of the DB object present in the current row
		   * of the DBresultSet.
		   * @return pointer to reference class object.
		   * @throws SQLException
		   */
		    
		  public TPrfTNetappSystem getAttributes() throws SQLException {
		      if (DBrs != null)
		      {
		    	  // Overwrites and returns the one element object made in the constructor, so
		    	  // every call hands back the same instance; a caller that keeps it across rows
		    	  // sees it change. Use getObject() to get a separate object per row.
		    	  element.setFields(con,DBrs);
		    	  return element;
		      }
		      return null;
		  }
		}

	    
	  /**
	   * Retrives the cursor for the required query.
	   *
	   * @param con DBConnection object.
	   * @param htWhereClause  WHERE conditions for the query.
	   * @param columns  The columns to retrive.
	   * @return DBCursor.
	   * @throws SQLException
	   */
	  public static TPrfTNetappSystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause,java.util.Vector<String> columns) throws SQLException{
		  // The caller owns the cursor and must close it through DBCursor.
		  return new TPrfTNetappSystemCursor(con,htWhereClause,columns);
	  }
	 
	  /**
	 * Instantiates a TPrfTNetappSystem.
	 */
	public TPrfTNetappSystem()
	{
		// Sets every field to its default, so a fresh object has no keys set and insert, update,
		// delete or retrieve will throw until the keys are filled in.
		clear(); // Set all values to default, when object constructed
		  
	}
	
	  /**
	 * Instantiates a TPrfTNetappSystem.
	 *
			 * @param TimeId  primary key of this TPrfTNetappSystem.
			 * @param SnapshotId  column value of this TPrfTNetappSystem.
			 * @param ElementId  primary key of this TPrfTNetappSystem.
			 * @param IntervalLen  primary key of this TPrfTNetappSystem.
			 * @param Zone  primary key of this TPrfTNetappSystem.
			 * @param SampleTime  column value of this TPrfTNetappSystem.
			 * @param SampleNum  column value of this TPrfTNetappSystem.
			 * @param RecId  column value of this TPrfTNetappSystem.
			 * @param ReadIo  column value of this TPrfTNetappSystem.
			 * @param WriteIo  column value of this TPrfTNetappSystem.
			 * @param TotalIo  column value of this TPrfTNetappSystem.
			 * @param KbytesRead  column value of this TPrfTNetappSystem.
			 * @param KbytesWritten  column value of this TPrfTNetappSystem.
			 * @param KbytesTransferred  column value of this TPrfTNetappSystem.
			 * @param ReadLatency  column value of this TPrfTNetappSystem.
			 * @param WriteLatency  column value of this TPrfTNetappSystem.
			 * @param TotalLatency  column value of this TPrfTNetappSystem.
			 * @param CpuUtilization  column value of this TPrfTNetappSystem.
			 * @param CpuUtilizationBase  column value of this TPrfTNetappSystem.
			 */
	
	public TPrfTNetappSystem(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, long ReadIo, long WriteIo, long TotalIo, long KbytesRead, long KbytesWritten, long KbytesTransferred, long ReadLatency, long WriteLatency, long TotalLatency, long CpuUtilization, long CpuUtilizationBase)
	{
	    // Runs first so any field the setters below do not assign still starts from its default.
	    clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_TotalIo = TotalIo;
		m_KbytesRead = KbytesRead;
		m_KbytesWritten = KbytesWritten;
		m_KbytesTransferred = KbytesTransferred;
		m_ReadLatency = ReadLatency;
		m_WriteLatency = WriteLatency;
		m_TotalLatency = TotalLatency;
		m_CpuUtilization = CpuUtilization;
		m_CpuUtilizationBase = CpuUtilizationBase;
	}
	

	 /**
	   * Puts the set non key attributes of this object into the given table.
	   *
	   * @param htColsAndValues columns and values to fill.
	   */
	  private void setNonKeyValues(java.util.Hashtable<ColumnInfo,Object> htColsAndValues)
	  {

   					// Integer.MIN_VALUE, Short.MIN_VALUE and Long.MIN_VALUE mark a field as unset;
   					// unset fields are left out of the table, so an insert or update does not
   					// write them. A real value equal to the type's minimum can therefore never be
   					// written through this object.
   					if (m_SnapshotId != Integer.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId)); 
					}
					if (m_SampleTime != Short.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime)); 
					}
					if (m_SampleNum != Short.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum)); 
					}
					if (m_RecId != Integer.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId)); 
					}
					if (m_ReadIo != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo)); 
					}
					if (m_WriteIo != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo)); 
					}
					if (m_TotalIo != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("TOTAL_IO"),String.valueOf(m_TotalIo)); 
					}
					if (m_KbytesRead != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("KBYTES_READ"),String.valueOf(m_KbytesRead)); 
					}
					if (m_KbytesWritten != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"),String.valueOf(m_KbytesWritten)); 
					}
					if (m_KbytesTransferred != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"),String.valueOf(m_KbytesTransferred)); 
					}
					if (m_ReadLatency != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("READ_LATENCY"),String.valueOf(m_ReadLatency)); 
					}
					if (m_WriteLatency != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("WRITE_LATENCY"),String.valueOf(m_WriteLatency)); 
					}
					if (m_TotalLatency != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"),String.valueOf(m_TotalLatency)); 
					}
					if (m_CpuUtilization != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("CPU_UTILIZATION"),String.valueOf(m_CpuUtilization)); 
					}
					if (m_CpuUtilizationBase != Long.MIN_VALUE) { //non key fields
						htColsAndValues.put(getColumnInfo("CPU_UTILIZATION_BASE"),String.valueOf(m_CpuUtilizationBase)); 
					}
  	  }

	/**
	   * Inserts a new row in the table with the values of this Object.
	   *
	   * @param con DBConnection.
	   * @return  true if insert is successful.
	   * @throws SQLException
	   */

	@Override
	public boolean insert(DBConnection con) throws SQLException

	{

		// htColsAndValues is a field shared by every call on this object, so it is cleared first
		// to drop columns left from an earlier insert or update.
		htColsAndValues.clear();

					// TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN are the key columns; each must be
					// set or the insert throws before anything is sent. Keys are checked in this
					// order, so the first unset one names the error.
					if (m_TimeId != Integer.MIN_VALUE) 
	  					htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
					else
					    throw new SQLException("ERROR: key "+"TIME_ID"+" not found");
					if (m_ElementId != Integer.MIN_VALUE) 
	  					htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
					else
					    throw new SQLException("ERROR: key "+"ELEMENT_ID"+" not found");
					if (m_Zone != Short.MIN_VALUE) 
	  					htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
					else
					    throw new SQLException("ERROR: key "+"ZONE"+" not found");
					if (m_IntervalLen != Integer.MIN_VALUE) 
	  					htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
					else
					    throw new SQLException("ERROR: key "+"INTERVAL_LEN"+" not found");
		// Non-key columns go in after the keys; unset ones are simply omitted from the insert.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_SYSTEM",con,htColsAndValues);
}	

	/**
	   * Inserts a new row in the table TPrfTNetappSystem with the values passed as arguments.
	   *
	   * @param con DBConnection.
	   * @param htinput contains values for the fields to be inserted.
	   * @return  true if insert is successful.
	   * @throws SQLException
	   */

	@Override
	public boolean insert(DBConnection con, java.util.Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		
		if (con != null && htinput != null) {
			// The four key columns must be present in htinput; the values are not checked beyond
			// being non-null, and htinput is passed on exactly as given.
			if (htinput.get(getColumnInfo("TIME_ID")) == null ) 
			    throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) 
			    throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if (htinput.get(getColumnInfo("ZONE")) == null ) 
			    throw new SQLException(" ERROR: key ZONE not found");
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) 
			    throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}else
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_SYSTEM",con,htinput);
	}

	/**
	   * Updates  the row whose  attribute values are same as the values of this TPrfTNetappSystem attributes.
	   *
	   * @param con DBConnection.
	   * @return number of rows affected.
	   * @throws SQLException
	   */

	@Override
	public int update(DBConnection con) throws SQLException


	{

		// Both shared tables are cleared so columns or conditions from an earlier call cannot leak
		// into this update.
		htColsAndValues.clear();	
		htWhereClause.clear();		

					if (m_TimeId != Integer.MIN_VALUE) { 
	  					htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
					}
					else
					    throw new SQLException("ERROR: key "+"TIME_ID"+" not found");
					if (m_ElementId != Integer.MIN_VALUE) { 
	  					htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
					}
					else
					    throw new SQLException("ERROR: key "+"ELEMENT_ID"+" not found");
					if (m_Zone != Short.MIN_VALUE) { 
	  					htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
					}
					else
					    throw new SQLException("ERROR: key "+"ZONE"+" not found");
					if (m_IntervalLen != Integer.MIN_VALUE) { 
	  					htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
					}
					else
					    throw new SQLException("ERROR: key "+"INTERVAL_LEN"+" not found");
		// Only set non-key fields become the SET list; the keys stay in the WHERE conditions, so
		// this never changes a key column.
		setNonKeyValues(htColsAndValues);
    	// Cannot be true here, since every missing key has already thrown; the four keys always
    	// fill the table.
    	if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	   	return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_SYSTEM",con,htColsAndValues,htWhereClause);
	}	
	

	
	/**
	   * Updates  the row whose  attribute values are same as the values of the arguments.
	   *
	   * @param con DBConnection.
	   * @param htinput  values of attributes used to update the rows.
	   * @return number of rows affected.
	   * @throws SQLException
	   */

	@Override
	public int update(DBConnection con, java.util.Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null ) 
			    throw new SQLException(" ERROR: key TIME_ID not found");			
			// The key values are copied into the WHERE conditions, but htinput itself, keys
			// included, is used as the SET list, so the keys are also written back with the same
			// values.
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));			
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) 
			    throw new SQLException(" ERROR: key ELEMENT_ID not found");			
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));			
			if (htinput.get(getColumnInfo("ZONE")) == null ) 
			    throw new SQLException(" ERROR: key ZONE not found");			
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));			
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) 
			    throw new SQLException(" ERROR: key INTERVAL_LEN not found");			
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));			
	    	if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		   	// Returns the affected row count; 0 means no row matched the four keys.
		   	return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_SYSTEM",con,htinput,htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	
	/**
	   * Deletes  the row whose  attribute values are same as the values of this TPrfTNetappSystem attributes.
	   *
	   * @param con DBConnection.
	   * @return number of rows affected.
	   * @throws SQLException
	   */

	@Override
	public int delete(DBConnection con) throws SQLException

	{
		// Only the WHERE table is needed for a delete; it is cleared so conditions from earlier
		// calls are not reused.
		htWhereClause.clear();

					if (m_TimeId != Integer.MIN_VALUE) {
  					htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
					}
					else
					    throw new SQLException("ERROR: key "+"TIME_ID"+" not found");
					if (m_ElementId != Integer.MIN_VALUE) {
  					htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
					}
					else
					    throw new SQLException("ERROR: key "+"ELEMENT_ID"+" not found");
					if (m_Zone != Short.MIN_VALUE) {
  					htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
					}
					else
					    throw new SQLException("ERROR: key "+"ZONE"+" not found");
					if (m_IntervalLen != Integer.MIN_VALUE) {
  					htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
					}
					else
					    throw new SQLException("ERROR: key "+"INTERVAL_LEN"+" not found");
    	if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// With all four keys in the WHERE conditions this deletes at most the rows matching that
		// full key.
		return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_SYSTEM",con,htWhereClause);
	}

	
	/**
	   * Deletes  the row whose  attribute values are same as the values of the arguments.
	   *
	   * @param con DBConnection.
	   * @param htinput values of attributes used to delete the rows.
	   * @return number of rows affected.
	   * @throws SQLException
	   */

	@Override
	public int delete(DBConnection con, java.util.Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null ) 
	 		    throw new SQLException(" ERROR: key TIME_ID not found");
			// Only the key columns are copied into the WHERE conditions; any other columns in
			// htinput are ignored by the delete.
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));			
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) 
	 		    throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));			
			if (htinput.get(getColumnInfo("ZONE")) == null ) 
	 		    throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));			
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) 
	 		    throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
	
			return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_SYSTEM",con,htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	   * Retrives only one row of the table TPrfTNetappSystem whose attribute values are same as those of this TPrfTNetappSystem object,
	   * and sets those attributes for this TPrfTNetappSystem object.
	   *
	   * @param con DBConnection.
	   * @return  true if a row exists.
	   * @throws SQLException
	   */

	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Only the four key fields pick the row; the other fields of this object play no part and
		// are overwritten when a row is found.
		htWhereClause.clear();
		
					if (m_TimeId != Integer.MIN_VALUE) {
  					htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
					}
					else
					    throw new SQLException("ERROR: key "+"TIME_ID"+" not found");
					if (m_ElementId != Integer.MIN_VALUE) {
  					htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
					}
					else
					    throw new SQLException("ERROR: key "+"ELEMENT_ID"+" not found");
					if (m_Zone != Short.MIN_VALUE) {
  					htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
					}
					else
					    throw new SQLException("ERROR: key "+"ZONE"+" not found");
					if (m_IntervalLen != Integer.MIN_VALUE) {
  					htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
					}
					else
					    throw new SQLException("ERROR: key "+"INTERVAL_LEN"+" not found");
    	if (htWhereClause.size() == 0)
    		throw new SQLException("Method does not work as no primary keys are specified for this table");
    	    	
    	
		DBResultSet DBrs = null;
		boolean res = false;
		try{
			// The null argument passes no column list to performRetrieve, and setFields then reads
			// every column from the result.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_SYSTEM",con,htWhereClause,null);
            // Only the first row is used; any further matching rows are ignored. When no row
            // matches, this object keeps its current values and false is returned.
            if(DBrs.next())
            {
	     	    setFields(con, DBrs);
                res = true;
            }
        }finally{
        	// The statement behind the result set is closed even when next() or setFields throws.
        	// If performRetrieve itself throws, DBrs is still null and nothing is closed.
        	if (DBrs != null)
        		DBrs.getStatement().close();
        }
    	return res;
    }

	/**
	   * Retrives one row of the table TPrfTNetappSystem based on the values passed as arguments 
	   * and returns the corresponding TPrfTNetappSystem object.
	   *
	   * @param con DBConnection.
	   * @param htinput contains values for the fields to be retrived.
	   * @return  the matching TPrfTNetappSystem, or null if no row exists.
	   * @throws SQLException
	   */
	
		public static TPrfTNetappSystem retrieve(DBConnection con, java.util.Hashtable<ColumnInfo,Object> htinput) throws SQLException
		{
			
			// A local table is used because this method is static and has no shared htWhereClause
			// field.
			java.util.Hashtable<ColumnInfo,Object> htWhereClause = new java.util.Hashtable<ColumnInfo,Object>();
			TPrfTNetappSystem el = null;
			if (con != null && htinput != null) {
				if (htinput.get(getColumnInfo("TIME_ID")) == null ) 
				    throw new SQLException(" ERROR: key TIME_ID not found");
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

				if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) 
				    throw new SQLException(" ERROR: key ELEMENT_ID not found");
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

				if (htinput.get(getColumnInfo("ZONE")) == null ) 
				    throw new SQLException(" ERROR: key ZONE not found");
				htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));

				if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) 
				    throw new SQLException(" ERROR: key INTERVAL_LEN not found");
				htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));

				
				
		    	if (htWhereClause.size() == 0)
					throw new SQLException("Method does not work as no primary keys are specified for this table");
			
				
				DBResultSet DBrs = null;
				
				try{
					DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_NETAPP_SYSTEM",con,htWhereClause,null);
					
		            if(DBrs.next())
		     	    {
		     			 // The object is made only when a row exists, so null means no match, not
		     			 // an error.
		     			 el = new TPrfTNetappSystem();
		     			 el.setFields(con, DBrs);
		     	    }
		        }finally{
		        	if (DBrs != null)
		        		DBrs.getStatement().close();
		        }
				return el;
			}
			else
				throw new SQLException("ERROR invalid input");

		}


	/**
	   * Updates the rows matching the given WHERE conditions with the given values.
	   *
	   * @param con DBConnection.
	   * @param htinput  values of attributes used to update the rows.
	   * @param htWhereClause  WHERE conditions for the update.
	   * @return number of rows affected.
	   * @throws SQLException
	   */

	public static int update(DBConnection con, java.util.Hashtable<ColumnInfo,Object> htinput, java.util.Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
	{
		if (con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_PRF_T_NETAPP_SYSTEM",con,htinput,htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}


	/**
	   * Deletes the rows matching the given WHERE conditions.
	   *
	   * @param con DBConnection.
	   * @param htWhereClause  WHERE conditions for the delete.
	   * @return number of rows affected.
	   * @throws SQLException
	   */

	public static int deletes(DBConnection con, java.util.Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
	{
		if (con != null && htWhereClause != null)
			return DBQueryAssistant.performDelete("T_PRF_T_NETAPP_SYSTEM",con,htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

	
	/**
	   * Set fields of this TPrfTNetappSystem object based on input DBConnection and DBResultSet.
	   * @param con DBConnection.
	   * @param DBrs DBResultSet.
	   */
	  	@Override
  	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {


	   					// Every column is copied through the setters, so after this call no field
	   					// holds its unset marker unless the column itself held that value. What a
	   					// SQL NULL becomes depends on DBResultSet.getInt, getShort and getLong.
	   					this.setTimeId(DBrs.getInt("TIME_ID"));
					    this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
					    this.setElementId(DBrs.getInt("ELEMENT_ID"));
					    this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
					    this.setZone(DBrs.getShort("ZONE"));
					    this.setSampleTime(DBrs.getShort("SAMPLE_TIME"));
					    this.setSampleNum(DBrs.getShort("SAMPLE_NUM"));
					    this.setRecId(DBrs.getInt("REC_ID"));
					    this.setReadIo(DBrs.getLong("READ_IO"));
					    this.setWriteIo(DBrs.getLong("WRITE_IO"));
					    this.setTotalIo(DBrs.getLong("TOTAL_IO"));
					    this.setKbytesRead(DBrs.getLong("KBYTES_READ"));
					    this.setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
					    this.setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
					    this.setReadLatency(DBrs.getLong("READ_LATENCY"));
					    this.setWriteLatency(DBrs.getLong("WRITE_LATENCY"));
					    this.setTotalLatency(DBrs.getLong("TOTAL_LATENCY"));
					    this.setCpuUtilization(DBrs.getLong("CPU_UTILIZATION"));
					    this.setCpuUtilizationBase(DBrs.getLong("CPU_UTILIZATION_BASE"));
	  	}	
}
