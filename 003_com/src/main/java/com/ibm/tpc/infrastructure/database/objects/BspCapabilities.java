package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmBspCapabilitiesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class BspCapabilities extends TPmmBspCapabilitiesTable {
	public static class BspCapabilitiesCursor extends DBCursor {


		private BspCapabilities  element = new  BspCapabilities();

		private DBConnection con;

		public BspCapabilitiesCursor(
		    DBConnection con,
			Hashtable htWhereClause,
			Vector vColumns) throws SQLException {
			// Construct the result set from the database.

			super("T_PMM_BSP_CAPABILITIES", con, htWhereClause, vColumns);

			// Kept so that setFields receives the same connection that produced the rows.
			this.con = con;
		}
		
		/**
		 * Builds a fresh object per call, so results stay valid as the cursor advances. Returns
		 * null when there is no result set.
		 */
		public BspCapabilities  getObject() throws SQLException {

			// Create an object and copy the attributes into it.		
			BspCapabilities  el = null;
			if (DBrs != null) {
	
				el =  new BspCapabilities ();
				el.setFields(con, DBrs);	
			}
			
			return el;
		}
		
		
		/**
		 * Reuses the single element object for every row, so the returned reference is overwritten
		 * by the next call. Use getObject when a row must outlive the cursor's next move. Returns
		 * null when there is no result set.
		 */
		public BspCapabilities  getAttributes() throws SQLException {

            // If there is an underlying database result set
            // then change the information in the object 
            // to the current row of the database result set
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}
	
	}	

	/** Get a cursor over the BspCapabilities objects in the database.
	The htWhereClause qualifies the query and vColumns selects the columns to fetch.
	*/	

	public static BspCapabilitiesCursor getCursor(
		DBConnection con,
		Hashtable htWhereClause,
		Vector vColumns) throws SQLException {

	 
		return new BspCapabilitiesCursor(con, htWhereClause, vColumns);
	}
	
	/** Construct an empty instance */
	
	public BspCapabilities () {
		
		// Always begin by clearing the object.
		clear();			
	}
	
	
	/**
	 * Every field, keys included, is set from the arguments; passing Integer.MIN_VALUE for a
	 * non-key leaves that column out of inserts and updates.
	 */
	public BspCapabilities(int subsystemId, int elemSupp, int syncMethSupp, int asyncMethSupp, int pollInterval, int cimNamespaceId, int clockTickInterval) {

		// Always begin by clearing the object.
		clear();
		
		// load the values into the bean record
		

		m_SubsystemId = subsystemId;
		m_ElemSupp = elemSupp;
		m_SyncMethSupp = syncMethSupp;
		m_AsyncMethSupp = asyncMethSupp;
		m_PollInterval = pollInterval;
		m_CimNamespaceId = cimNamespaceId;
		m_ClockTickInterval = clockTickInterval;
		
	}
		
	/**
	 * Adds one entry per non-key column whose field is not Integer.MIN_VALUE, which this class
	 * treats as "unset". A column left at that value is omitted, so an update leaves it untouched
	 * and an insert leaves it to the database. Key columns are never added here.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		
		// copy modified non-key values in object
		// into the select columns       	
    
						
		if (m_ElemSupp != Integer.MIN_VALUE) 
			htColsAndValues.put(
				    getColumnInfo("ELEM_SUPP") , // key
						String.valueOf(m_ElemSupp)); // value
							
						
		if (m_SyncMethSupp != Integer.MIN_VALUE) 
			htColsAndValues.put(
				    getColumnInfo("SYNC_METH_SUPP") , // key
						String.valueOf(m_SyncMethSupp)); // value
							
						
		if (m_AsyncMethSupp != Integer.MIN_VALUE) 
			htColsAndValues.put(
				    getColumnInfo("ASYNC_METH_SUPP") , // key
						String.valueOf(m_AsyncMethSupp)); // value
							
						
		if (m_PollInterval != Integer.MIN_VALUE) 
			htColsAndValues.put(
				    getColumnInfo("POLL_INTERVAL") , // key
						String.valueOf(m_PollInterval)); // value
							
						
		if (m_ClockTickInterval != Integer.MIN_VALUE) 
			htColsAndValues.put(
				    getColumnInfo("CLOCK_TICK_INTERVAL") , // key
						String.valueOf(m_ClockTickInterval)); // value
							
			
			
	}   		

	

	public boolean insert(DBConnection con) throws SQLException {		
		// Cleared first because htColsAndValues is an instance field shared with update; values
		// from an earlier call would otherwise be inserted again.
		htColsAndValues.clear();
		
		// check the primary key values and set criteria in select columns 
		
		// if any primary key is missing then throw exception   
		if (m_SubsystemId == Integer.MIN_VALUE )
 			throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");

		// if no error in primary key then set criteria in select columns 
		htColsAndValues.put(
					    getColumnInfo("SUBSYSTEM_ID")  , // key
							String.valueOf(m_SubsystemId)); // value
							
		// if any primary key is missing then throw exception   
		if (m_CimNamespaceId == Integer.MIN_VALUE )
 			throw new SQLException ("ERROR: key CIM_NAMESPACE_ID not found");

		// if no error in primary key then set criteria in select columns 
		htColsAndValues.put(
					    getColumnInfo("CIM_NAMESPACE_ID")  , // key
							String.valueOf(m_CimNamespaceId)); // value
							
	   
			
		// copy modified non-key values in object		
		setNonKeyValues(htColsAndValues);
				
		// Both key columns and every set non-key column go into the one value map for the insert.
		return DBQueryAssistant.performInsert("T_PMM_BSP_CAPABILITIES", con, htColsAndValues);
	}	
	
	// insert passed attributes
	public boolean insert(DBConnection con, Hashtable htinput ) throws SQLException {
		
		    // Only the two key columns are checked; every entry of htinput, keys included, is
		    // inserted as given.
		    if( ( con == null ) || ( htinput == null ) )
				throw new SQLException ("ERROR invalid input");
				         	
			
			// check the primary key values 
			
			// if any primary key is missing then throw exception   
			if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
	 			throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
			// if any primary key is missing then throw exception   
			if ( htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null )
	 			throw new SQLException (" ERROR: key CIM_NAMESPACE_ID not found");
				         
			 		
			return DBQueryAssistant.performInsert("T_PMM_BSP_CAPABILITIES", con, htinput);
		}
		
	
	public int  update(DBConnection con) throws SQLException {
		
		// Both maps are instance fields reused across calls; clearing them keeps stale columns or
		// criteria from an earlier call out of this statement.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// check the primary key values and set criteria in where clause 
		
		// if any primary key is missing then throw exception   
		if (m_SubsystemId == Integer.MIN_VALUE )
 			throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");

		// if no error in primary key then set criteria in where clause 
		htWhereClause.put(
					    getColumnInfo("SUBSYSTEM_ID")  , // key
							String.valueOf(m_SubsystemId)); // value
							
		// if any primary key is missing then throw exception   
		if (m_CimNamespaceId == Integer.MIN_VALUE )
 			throw new SQLException ("ERROR: key CIM_NAMESPACE_ID not found");

		// if no error in primary key then set criteria in where clause 
		htWhereClause.put(
					    getColumnInfo("CIM_NAMESPACE_ID")  , // key
							String.valueOf(m_CimNamespaceId)); // value
							
	   
			
		// copy modified non-key values in object		
		setNonKeyValues(htColsAndValues);
				
		// Both keys were put above or an exception was thrown, so the where clause always holds
		// two entries at this point.
		if (htWhereClause.size() == 0)
	 		throw new SQLException("Method does not work as no primary keys are specified for this table");
		// The key columns only select the row; setNonKeyValues never puts them in the value map,
		// so an update cannot change the keys.
		return DBQueryAssistant.performUpdate("T_PMM_BSP_CAPABILITIES", con, htColsAndValues, htWhereClause);
	}

	// update the table using key values from passed attributes
	public int update(DBConnection con, Hashtable htinput ) throws SQLException {

		    // Checked before the where clause is cleared, so a null argument leaves the shared map
		    // as it was.
		    if( ( con == null ) || ( htinput == null ) )
				throw new SQLException ("ERROR invalid input");
				         	
			
			// check the primary key values and set criteria in where clause 
			htWhereClause.clear();		
			
			// if any primary key is missing then throw exception   
			if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
	 			throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
						    
			htWhereClause.put(
						    getColumnInfo("SUBSYSTEM_ID")  , // key
								htinput.get(getColumnInfo("SUBSYSTEM_ID"))); // value
								
			// if any primary key is missing then throw exception   
			if ( htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null )
	 			throw new SQLException (" ERROR: key CIM_NAMESPACE_ID not found");
						    
			htWhereClause.put(
						    getColumnInfo("CIM_NAMESPACE_ID")  , // key
								htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))); // value
								
				         
			if (htWhereClause.size() == 0)
		 		throw new SQLException("Method does not work as no primary keys are specified for this table");  		
			// The whole htinput map, key columns included, is the set of values written; the key
			// entries copied into the where clause select the row.
			return DBQueryAssistant.performUpdate("T_PMM_BSP_CAPABILITIES", con, htinput, htWhereClause);
		}
						
	/**
	 * Deletes the single row named by the two key fields; either field left at Integer.MIN_VALUE
	 * throws before any statement runs.
	 */
	public int delete(DBConnection con) throws SQLException {
		
		htWhereClause.clear();
					
		// check the primary key values and set criteria in where clause 
		
		// if any primary key is missing then throw exception   
		if (m_SubsystemId == Integer.MIN_VALUE )
 			throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");

		// if no error in primary key then set criteria in where clause 
		htWhereClause.put(
					    getColumnInfo("SUBSYSTEM_ID")  , // key
							String.valueOf(m_SubsystemId)); // value
							
		// if any primary key is missing then throw exception   
		if (m_CimNamespaceId == Integer.MIN_VALUE )
 			throw new SQLException ("ERROR: key CIM_NAMESPACE_ID not found");

		// if no error in primary key then set criteria in where clause 
		htWhereClause.put(
					    getColumnInfo("CIM_NAMESPACE_ID")  , // key
							String.valueOf(m_CimNamespaceId)); // value
							
	         	
			
			
		if (htWhereClause.size() == 0)
	 		throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		return DBQueryAssistant.performDelete("T_PMM_BSP_CAPABILITIES", con, htWhereClause);
	}

// delete the record using key values from the passed attributes
	public int delete(DBConnection con, Hashtable htinput ) throws SQLException {

		    if( ( con == null ) || ( htinput == null ) )
				throw new SQLException ("ERROR invalid input");
				         	
			
			// check the primary key values and set criteria in where clause 
			
			// if any primary key is missing then throw exception   
			htWhereClause.clear();		
			// Only the two key entries are read from htinput; any other entries are ignored by the
			// delete.
			if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
	 			throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
						    
			htWhereClause.put(
						    getColumnInfo("SUBSYSTEM_ID")  , // key
								htinput.get(getColumnInfo("SUBSYSTEM_ID"))); // value
							
			// if any primary key is missing then throw exception   
			if ( htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null )
	 			throw new SQLException (" ERROR: key CIM_NAMESPACE_ID not found");
						    
			htWhereClause.put(
						    getColumnInfo("CIM_NAMESPACE_ID")  , // key
								htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))); // value
							
				         	
			
					         
			if (htWhereClause.size() == 0)
		 		throw new SQLException("Method does not work as no primary keys are specified for this table");  		
			
			return DBQueryAssistant.performDelete("T_PMM_BSP_CAPABILITIES", con, htWhereClause);
			
					           
		}
			    
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();
		
		// check the primary key values and set criteria in where clause  
		
		// if any primary key is missing then throw exception   
		if (m_SubsystemId == Integer.MIN_VALUE )
 			throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");

		// if no error in primary key then set criteria in where clause 
		htWhereClause.put(
					    getColumnInfo("SUBSYSTEM_ID")  , // key
							String.valueOf(m_SubsystemId)); // value
							
		// if any primary key is missing then throw exception   
		if (m_CimNamespaceId == Integer.MIN_VALUE )
 			throw new SQLException ("ERROR: key CIM_NAMESPACE_ID not found");

		// if no error in primary key then set criteria in where clause 
		htWhereClause.put(
					    getColumnInfo("CIM_NAMESPACE_ID")  , // key
							String.valueOf(m_CimNamespaceId)); // value
							
	
		if (htWhereClause.size() == 0)
	 		throw new SQLException("Method does not work as no primary keys are specified for this table");
				
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			
			// No column list is passed, so every column is fetched, which setFields needs because
			// it reads all seven by name.
			DBrs = DBQueryAssistant.performRetrieve("T_PMM_BSP_CAPABILITIES", con, htWhereClause, null);
			
			// Only the first row is read; with both keys in the where clause at most one row is
			// expected.
			if (DBrs.next()) {
				
				setFields(con, DBrs);				
				res = true;
			}

		}
		finally {
			// Closes the statement even when setFields throws. DBrs stays null if performRetrieve
			// throws, hence the check.
			if (DBrs != null) DBrs.getStatement().close();
		}

		// False means no row matched; this object's fields are then left as they were before the
		// call.
		return res;

	}
	
	
	
	
	// retrieve a record using the key values from the passed attributes
	public static BspCapabilities retrieve(DBConnection con, Hashtable htinput ) throws SQLException
	{

		    if( ( con == null ) || ( htinput == null ) )
				throw new SQLException ("ERROR invalid input");
				         	
			
			// check the primary key values and set criteria in where clause 
			Hashtable htWhereClause = new Hashtable(); 		
			// Stays null when no row matches, so callers must check the result.
			BspCapabilities el = null;		
			
			// if any primary key is missing then throw exception   
			if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
	 			throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
						    
			htWhereClause.put(
						    getColumnInfo("SUBSYSTEM_ID")  , // key
								htinput.get(getColumnInfo("SUBSYSTEM_ID"))); // value
								
			// if any primary key is missing then throw exception   
			if ( htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null )
	 			throw new SQLException (" ERROR: key CIM_NAMESPACE_ID not found");
						    
			htWhereClause.put(
						    getColumnInfo("CIM_NAMESPACE_ID")  , // key
								htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))); // value
								
				         
			if (htWhereClause.size() == 0)
		 		throw new SQLException("Method does not work as no primary keys are specified for this table");  		
			
			com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;		
					
			try {			
				DBrs = DBQueryAssistant.performRetrieve("T_PMM_BSP_CAPABILITIES", con, htWhereClause, null);							
				if (DBrs.next()) {			
					el = new  BspCapabilities ();
					el.setFields(con, DBrs);					
				}			
			}
			finally {
				// Closes the statement whether or not a row was found or setFields failed.
				if (DBrs != null) DBrs.getStatement().close();
			}									
			return el;
		}
	

/**
 * No key columns are required here; the caller's where clause is passed through unchanged and may
 * match many rows.
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		
		if( ( con == null ) || ( htinput == null ) || (htWhereClause == null) )
			throw new SQLException ("ERROR invalid input");
		         	
		
		return DBQueryAssistant.performUpdate("T_PMM_BSP_CAPABILITIES", con, htinput, htWhereClause);	
	}	
	
/**
 * Like the static update, no key check is made, so every row matching htWhereClause is deleted.
 */
public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		
		if( ( con == null ) || (htWhereClause == null) )
			throw new SQLException ("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PMM_BSP_CAPABILITIES", con, htWhereClause);	
	}	

/**
 * Copies one result-set row into this object through the setters. All seven columns must be
 * present in the row, because each is read by name.
 */
protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

 		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
 		setElemSupp(DBrs.getInt("ELEM_SUPP"));
 		setSyncMethSupp(DBrs.getInt("SYNC_METH_SUPP"));
 		setAsyncMethSupp(DBrs.getInt("ASYNC_METH_SUPP"));
 		setPollInterval(DBrs.getInt("POLL_INTERVAL"));
 		setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
 		setClockTickInterval(DBrs.getInt("CLOCK_TICK_INTERVAL"));
   		
 	}
  	
 
}
