package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
TABLE : T_RES_FABRIC2SWITCH
this class can handle the following statements:

select
insert
delete
update
*/


public class Fabric2switch extends TResFabric2switchTable {
	
	/**
		Cursor object used to return results from a query that are too large to put in a vector
	*/
	public static class Fabric2switchCursor extends DBCursor {
    	/**
    	 * This single instance is refilled by every getAttributes call, so a caller holding an
    	 * earlier result sees it overwritten on the next call.
    	 */
    	private Fabric2switch element=new Fabric2switch();
    	private DBConnection con;
    	
    	public Fabric2switchCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
        	super("T_RES_FABRIC2SWITCH",con,htWhereClause,columns);
        	this.con=con;
    	}

    	/**
    		returns an object (not attributes) from the resultset
    	*/
		public Fabric2switch getObject() throws SQLException {
        	Fabric2switch el=null;
        	// DBrs is the cursor's current result set from DBCursor; when it is null there is no
        	// row to map and null is returned instead of an object.
        	if(DBrs!=null){
            	// A fresh instance per call, unlike getAttributes, so the returned object stays
            	// valid after the cursor moves on.
            	el=new Fabric2switch();
            	el.setFields(con,DBrs);
        	}
        	return el;
   	 	}


    	/**
    		sets only element field of the object
    		all other fields are undefined
    		returns null if there is no resultset
    	*/
		public Fabric2switch getAttributes() throws SQLException {
        	// Same null guard as getObject, but the shared element is reused rather than a new
        	// object built.
        	if(DBrs!=null){
            	element.setFields(con,DBrs);
            	return element;
        	}
        	return null;
    	}
    
	};
	
	
   /**
    * returns a Cursor Object. In this object you can retrieve rows from a resultset pointer-style
    * this is helpful for large resultsets that is not transferable via static object access
    * @param con a <code>DBConnection</code> object representing the connection to the database
    * @param htWhereClause Input Parameter. A hashtable where the key represents the column and the value represents
    *  the value it contains, these elements of the hashtable give the search parameters
    * @param columns Input Parameter. A vector containing all the column names
    * @return A <code>Fabric2switchCursor</code> object over the matching rows
    */
	public static Fabric2switchCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
		return new Fabric2switchCursor(con,htWhereClause,columns);
	}

		
		/**
		 * default constructor
		 * - you have to specify the key values by hand
		 */
		public Fabric2switch(){
			// clear() puts every field into its "unset" marker, which the key checks and
			// setNonKeyValues below rely on to tell set values from unset ones.
			clear();
		}

		
		/**
		 * constructor
		 * - input is all column values
		 * @param Fabric2switchId <code>int</code> (optional)
		 * @param FabricWwn <code>String</code> (key, required)
		 * @param SwitchWwn <code>String</code> (key, required)
		 * @param UpdateTimestamp <code>Timestamp</code> (optional)
		 * @param Detectable <code>short</code> (optional)
		 * @param OperationalStatus <code>int</code> (optional)
		 * @param ConsolidatedStatus <code>short</code> (optional)
		 */
		public Fabric2switch(int Fabric2switchId, String FabricWwn, String SwitchWwn, Timestamp UpdateTimestamp, short Detectable, int OperationalStatus, short ConsolidatedStatus) {

		  // Clearing first keeps fields not assigned below in their unset state, so this
		  // constructor leaves no field holding a stale value.
		  clear();
		  m_Fabric2switchId=Fabric2switchId;
		  m_FabricWwn=FabricWwn;
		  m_SwitchWwn=SwitchWwn;
		  m_UpdateTimestamp=UpdateTimestamp;
		  m_Detectable=Detectable;
		  m_OperationalStatus=OperationalStatus;
		  m_ConsolidatedStatus=ConsolidatedStatus;
		}


		/**
		 * internal helper method
		 * assembles a hashtable containing all the elements of the local object that are not key values
		 * @param htColsAndValues Input Parameter. Hashtable containing a mapping from a column, or columns names (can be a alias name)with a value
		 */
		 private void setNonKeyValues(Hashtable	htColsAndValues){
			// Integer.MIN_VALUE and Short.MIN_VALUE act as "not set" markers, so a real column
			// value equal to one of them is never written by this helper.
			if(m_Fabric2switchId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("FABRIC2SWITCH_ID"),String.valueOf(m_Fabric2switchId));
			// The timestamp is compared by reference against the marker, so only the exact marker
			// object counts as unset; an equal but different Timestamp is written.
			if(m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
			// Numeric values are passed as strings, while the timestamp above is passed as a
			// Timestamp object.
			if(m_Detectable!=Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
			if(m_OperationalStatus!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
			if(m_ConsolidatedStatus!=Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
		 }


		/**
		 * method for inserting a Object into the Database. the needed values are taken from the local Object
		 * @param  con a <code>DBConnection</code> the connection to the database
		 * @return boolean true if sucessful
		 */
		 @Override
		public boolean insert(DBConnection con) throws SQLException {
			// htColsAndValues is an inherited field reused by every call, so it is emptied first
			// to drop columns left over from a previous insert or update.
			htColsAndValues.clear();

			// This is a reference comparison against the marker, so it only catches a key left at
			// its cleared value; a different empty or null string passes and is inserted.
			if(m_FabricWwn == DBConstants.INVALID_STRING_VALUE) 
				 throw new SQLException("ERROR: key FABRIC_WWN not found");
		
			  htColsAndValues.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
		
			if(m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) 
				 throw new SQLException("ERROR: key SWITCH_WWN not found");
		
			  htColsAndValues.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn);
		
			// Non-key columns are added after both keys are checked, so a missing key throws
			// before any column is collected.
			setNonKeyValues(htColsAndValues);

		    return DBQueryAssistant.performInsert("T_RES_FABRIC2SWITCH",con, htColsAndValues);
		}

		/**
		 * method for inserting a Object into the Database. the values are taken from htinput
		 * @param  con a <code>DBConnection</code> the connection to the database
		 * @param  htinput a <code>Hashtable</code> containing a mapping from 
		 * 		   each column and its corresponding value
		 * @return <code>boolean</code> True if the statement is successfull
		 */
		 @Override
		public boolean insert(DBConnection con,Hashtable htinput) throws SQLException{
		    // A null connection or map is reported as a generic SQLException rather than a
		    // NullPointerException.
		    if(con!=null && htinput!=null){       		
	             
		// Only presence of both key columns is checked; the map is handed on unchanged and may
		// hold any other columns.
		if(htinput.get(getColumnInfo("FABRIC_WWN"))==null){
		 throw new SQLException(" ERROR: key FABRIC_WWN not found");
		}
	
		if(htinput.get(getColumnInfo("SWITCH_WWN"))==null){
		 throw new SQLException(" ERROR: key SWITCH_WWN not found");
		}
	    		return DBQueryAssistant.performInsert("T_RES_FABRIC2SWITCH",con,htinput);
		    }else{
				throw new SQLException("ERROR invalid input");
		    }
		}


		/**
		 * method for updating the Database. The method does an update of the Database via the primary keys in the local object
		 * @param con a <code>DBConnection</code> object for the connection to the database
		 * @return int number of affected rows
		 */
		@Override
		public int update(DBConnection con) throws SQLException {
			// Both inherited maps are cleared so keys and values from an earlier call on this
			// object cannot leak into the WHERE or SET part.
			htColsAndValues.clear();
			htWhereClause.clear();

			if(m_FabricWwn == DBConstants.INVALID_STRING_VALUE) 
				 throw new SQLException("ERROR: key FABRIC_WWN not found");
		
			  htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
		
			if(m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) 
				 throw new SQLException("ERROR: key SWITCH_WWN not found");
		
			  htWhereClause.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn);
		
			// Only set non-key fields go into the SET part; if none are set, htColsAndValues stays
			// empty and is still passed to performUpdate.
			setNonKeyValues(htColsAndValues);

			// Both keys were added above or an exception was thrown, so this check cannot fire as
			// the code stands.
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH",con,htColsAndValues,htWhereClause);
		}
		
		/**
		 * method for updating the Database. The method does an update of the Database
		 * @param  con a <code>DBConnection</code> object for the connection to the database
		 * @param  htinput <code>Hashtable</code> with values that already have valid Attributenames
		 * @return int number of affected rows
		 */
		 @Override
		public int update(DBConnection con,Hashtable htinput) throws SQLException{
			if(con!=null && htinput!=null ){
		 		// The WHERE clause holds only the two key columns, while htinput itself, keys
		 		// included, is passed as the SET values.
		 		htWhereClause.clear();
		
		if(htinput.get(getColumnInfo("FABRIC_WWN"))==null){
		 throw new SQLException(" ERROR: key FABRIC_WWN not found");
		}
				// The key value is copied from htinput as given, without the String conversion
				// used by the object-based methods.
				htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
		
		if(htinput.get(getColumnInfo("SWITCH_WWN"))==null){
		 throw new SQLException(" ERROR: key SWITCH_WWN not found");
		}
				htWhereClause.put(getColumnInfo("SWITCH_WWN"),htinput.get(getColumnInfo("SWITCH_WWN")));
			
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

					return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH",con,htinput,htWhereClause);
				
			}else{
					throw new SQLException("ERROR invalid input");
				}
		}

		/**
		 * method for deleting from the Database. The method will do a delete according to the primary keys in the local object
		 * @param con <code>DBConnection</code> the connection to the database
		 * @return int number of affected rows
		 */
		@Override
		public int delete(DBConnection con) throws SQLException {
			// Delete uses only the two key columns, so at most the rows matching this fabric and
			// switch pair are removed.
			htWhereClause.clear();
			if(m_FabricWwn == DBConstants.INVALID_STRING_VALUE) 
				 throw new SQLException("ERROR: key FABRIC_WWN not found");
		
			  htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
		
			if(m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) 
				 throw new SQLException("ERROR: key SWITCH_WWN not found");
		
			  htWhereClause.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn);
		
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			  return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH",con,htWhereClause);
		 }

		/**
		 * method for deleting from the Database.
		 * @param con <code>DBConnection</code> the connection to the database
		 * @param htinput Hashtable with values that already have valid Attributenames
		 * @return int number of affected rows
		 */
		 @Override
		public int delete(DBConnection con,Hashtable htinput) throws SQLException{
			if(con!=null && htinput!=null ){
		 		htWhereClause.clear();
		
		if(htinput.get(getColumnInfo("FABRIC_WWN"))==null){
		 throw new SQLException(" ERROR: key FABRIC_WWN not found");
		}
				htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
		
		if(htinput.get(getColumnInfo("SWITCH_WWN"))==null){
		 throw new SQLException(" ERROR: key SWITCH_WWN not found");
		}
				htWhereClause.put(getColumnInfo("SWITCH_WWN"),htinput.get(getColumnInfo("SWITCH_WWN")));
			
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

					return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH",con,htWhereClause);
				
			}else{
					throw new SQLException("ERROR invalid input");
				}
		}

	  /**
		 * method for selecting one line from the Database
		 * the primary key values are specified via the local object elements
		 * @param con <code>DBConnection</code> the connection to the database
		 * @return boolean true if row was found
		 */
		@Override
		public boolean retrieve(DBConnection con) throws SQLException{
			// On success this object's fields are overwritten with the stored row, including the
			// keys just used for lookup.
			htWhereClause.clear();
			 
			if(m_FabricWwn == DBConstants.INVALID_STRING_VALUE) 
				 throw new SQLException("ERROR: key FABRIC_WWN not found");
		
			  htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
		
			if(m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) 
				 throw new SQLException("ERROR: key SWITCH_WWN not found");
		
			  htWhereClause.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn);
		
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
	
			DBResultSet  DBrs=null;
			boolean res=false;
			try{
				  DBrs=DBQueryAssistant.performRetrieve("T_RES_FABRIC2SWITCH",con,htWhereClause,null);
				  // Only the first row is read; the key pair is assumed to match at most one row.
				  if (DBrs.next()){
			          setFields(con,DBrs);
					  res=true;
					}
			  }finally{
				// Closing the statement in finally releases it whether or not a row was found or
				// setFields threw.
				if (DBrs!=null) DBrs.getStatement().close();
				}	
			return res;	
		  }

		/**
		 * method for selecting one line from the Database
		 * the primary key values have to be specified in htinput
		 * @param  con <code>DBConnection</code> the DB connection
		 * @param  htinput <code>Hashtable</code> with values that already have valid Attributenames
		 * @return Fabric2switch for given Keys, or null if no row was found
		*/
		
		static public Fabric2switch retrieve(DBConnection con,Hashtable htinput) throws SQLException{
			if(con!=null && htinput!=null ){  
			// A local map is used because this method is static and cannot reach the inherited
			// htWhereClause.
			Hashtable htWhereClause=new Hashtable();		     		
					Fabric2switch el=null;
		
		if(htinput.get(getColumnInfo("FABRIC_WWN"))==null){
		 throw new SQLException(" ERROR: key FABRIC_WWN not found");
		}
				htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
		
		if(htinput.get(getColumnInfo("SWITCH_WWN"))==null){
		 throw new SQLException(" ERROR: key SWITCH_WWN not found");
		}
				htWhereClause.put(getColumnInfo("SWITCH_WWN"),htinput.get(getColumnInfo("SWITCH_WWN")));
			
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

					DBResultSet  DBrs=null;
					 try{
						DBrs=DBQueryAssistant.performRetrieve("T_RES_FABRIC2SWITCH",con,htWhereClause,null);
							if (DBrs.next()){
							el=new Fabric2switch();
							el.setFields(con,DBrs);
							}
					}finally{
					if (DBrs!=null) DBrs.getStatement().close();
					}	
					// Returns null, not an exception, when no row matches the given keys.
					return el;	
				}else{
					throw new SQLException("ERROR invalid input");
				} 
		  }

		/**
		 * method for updating the Database.
		 * @param  con <code>DBConnection</code> object for the connection to the database
		 * @param  htinput Hashtable with values that already have valid Attributenames
		 * @param  htWhereClause Hashtable with values that already have valid Attributenames
		 * @return int number of affected rows
		*/
		 static public int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException{
		 // No key check is made here, so the caller's WHERE map decides how many rows change; an
		 // empty map is passed on as is.
		 if(con!=null && htinput!=null && htWhereClause!=null){
				return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH",con,htinput,htWhereClause);
			}else{
				throw new SQLException("ERROR invalid input");
				}
		   }

		/**
		 * method for deleting from the Database.
		 * @param con <code>DBConnection</code> the connection to the database
		 * @param htWhereClause Hashtable with values that already have valid Attributenames
		 * @return int number of affected rows
		*/
		 static public int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException{
		 // As with the static update, the WHERE map is used without key checks and may match many
		 // rows.
		 if(con!=null && htWhereClause!=null){
				 return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH",con,htWhereClause);
				}else{
				throw new SQLException("ERROR invalid input");
				}
		  }

	   /**
	    * method for setting all elements in local object to the values from parameter DBrs
	    * the resultset has to be at the right position prior to calling this method
		*/
		 @Override
		protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
			// Column names are read directly, so the result set must contain all seven columns or
			// these getters will fail.
			setFabric2switchId(DBrs.getInt("FABRIC2SWITCH_ID"));
			setFabricWwn(DBrs.getString("FABRIC_WWN"));
			setSwitchWwn(DBrs.getString("SWITCH_WWN"));
       		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
			setDetectable(DBrs.getShort("DETECTABLE"));
			setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
			setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		   }


}
