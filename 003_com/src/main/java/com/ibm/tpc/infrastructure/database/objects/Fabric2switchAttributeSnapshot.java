package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
TABLE : T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT
this class can handle the following statements:

select
insert
delete
update
*/


public class Fabric2switchAttributeSnapshot extends TResFabric2switchAttributeSnapshotTable {
	
	/**
		Cursor object used to return results from a query that are too large to put in a vector
	*/
	public static class Fabric2switchAttributeSnapshotCursor extends DBCursor {
    	/**
    	 * Shared instance: each getAttributes call refills and returns this same object, so
    	 * earlier results are overwritten.
    	 */
    	private Fabric2switchAttributeSnapshot element=new Fabric2switchAttributeSnapshot();
    	private DBConnection con;
    	
    	public Fabric2switchAttributeSnapshotCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
        	super("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause,columns);
        	this.con=con;
    	}

    	/**
    		returns an object (not attributes) from the resultset
    	*/
		public Fabric2switchAttributeSnapshot getObject() throws SQLException {
        	Fabric2switchAttributeSnapshot el=null;
        	// A null DBrs from DBCursor means no current row, and null is returned.
        	if(DBrs!=null){
            	// A new object per call keeps the returned value independent of later cursor
            	// moves.
            	el=new Fabric2switchAttributeSnapshot();
            	el.setFields(con,DBrs);
        	}
        	return el;
   	 	}


    	/**
    		sets only element field of the object
    		all other fields are undefined
    		returns null if there is no resultset
    	*/
		public Fabric2switchAttributeSnapshot getAttributes() throws SQLException {
        	// Reuses the shared element instead of allocating, unlike getObject.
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
    * @return A <code>Fabric2switchAttributeSnapshotCursor</code> object over the matching rows
    */
	public static Fabric2switchAttributeSnapshotCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
		return new Fabric2switchAttributeSnapshotCursor(con,htWhereClause,columns);
	}

		
		/**
		 * default constructor
		 * - you have to specify the key values by hand
		 */
		public Fabric2switchAttributeSnapshot(){
			// clear() sets the unset markers that the key check and setNonKeyValues compare
			// against.
			clear();
		}

		
		/**
		 * constructor
		 * - input is all column values
		 * @param Fabric2switchId <code>int</code> (key, required)
		 * @param Detectable <code>short</code> (optional)
		 */
		public Fabric2switchAttributeSnapshot(int Fabric2switchId, short Detectable) {

		  // Clearing first leaves any field not assigned here in its unset state.
		  clear();
		  m_Fabric2switchId=Fabric2switchId;
		  m_Detectable=Detectable;
		}


		/**
		 * internal helper method
		 * assembles a hashtable containing all the elements of the local object that are not key values
		 * @param htColsAndValues Input Parameter. Hashtable containing a mapping from a column, or columns names (can be a alias name)with a value
		 */
		 private void setNonKeyValues(Hashtable	htColsAndValues){
			// Short.MIN_VALUE marks an unset DETECTABLE, so that exact value is never written to
			// the table.
			if(m_Detectable!=Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		 }


		/**
		 * method for inserting a Object into the Database. the needed values are taken from the local Object
		 * @param  con a <code>DBConnection</code> the connection to the database
		 * @return boolean true if sucessful
		 */
		 @Override
		public boolean insert(DBConnection con) throws SQLException {
			// The inherited map is emptied so columns from a previous call on this object are not
			// inserted again.
			htColsAndValues.clear();

			// FABRIC2SWITCH_ID is the only key; Integer.MIN_VALUE means it was never set, so a
			// real id equal to that value is rejected.
			if(m_Fabric2switchId == Integer.MIN_VALUE) 
				 throw new SQLException("ERROR: key FABRIC2SWITCH_ID not found");
		
			  // The id is sent as its decimal string, e.g. 42 becomes "42".
			  htColsAndValues.put(getColumnInfo("FABRIC2SWITCH_ID"),String.valueOf(m_Fabric2switchId));
		
			setNonKeyValues(htColsAndValues);

		    return DBQueryAssistant.performInsert("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con, htColsAndValues);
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
		    if(con!=null && htinput!=null){       		
	             
		// Only the key column's presence is checked; all other entries of htinput are inserted as
		// given.
		if(htinput.get(getColumnInfo("FABRIC2SWITCH_ID"))==null){
		 throw new SQLException(" ERROR: key FABRIC2SWITCH_ID not found");
		}
	    		return DBQueryAssistant.performInsert("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htinput);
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
			htColsAndValues.clear();
			// Both inherited maps are reset so the WHERE part holds only the id from this call.
			htWhereClause.clear();

			if(m_Fabric2switchId == Integer.MIN_VALUE) 
				 throw new SQLException("ERROR: key FABRIC2SWITCH_ID not found");
		
			  htWhereClause.put(getColumnInfo("FABRIC2SWITCH_ID"),String.valueOf(m_Fabric2switchId));
		
			// If DETECTABLE is unset, the SET map stays empty and is still passed on.
			setNonKeyValues(htColsAndValues);

			// The id was added above or an exception was thrown, so this check cannot fire as the
			// code stands.
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htColsAndValues,htWhereClause);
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
		 		// The WHERE part holds only the id, while the whole htinput, id included, becomes
		 		// the SET values.
		 		htWhereClause.clear();
		
		if(htinput.get(getColumnInfo("FABRIC2SWITCH_ID"))==null){
		 throw new SQLException(" ERROR: key FABRIC2SWITCH_ID not found");
		}
				htWhereClause.put(getColumnInfo("FABRIC2SWITCH_ID"),htinput.get(getColumnInfo("FABRIC2SWITCH_ID")));
			
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

					return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htinput,htWhereClause);
				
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
			// Delete matches on the id alone.
			htWhereClause.clear();
			if(m_Fabric2switchId == Integer.MIN_VALUE) 
				 throw new SQLException("ERROR: key FABRIC2SWITCH_ID not found");
		
			  htWhereClause.put(getColumnInfo("FABRIC2SWITCH_ID"),String.valueOf(m_Fabric2switchId));
		
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			  return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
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
		
		if(htinput.get(getColumnInfo("FABRIC2SWITCH_ID"))==null){
		 throw new SQLException(" ERROR: key FABRIC2SWITCH_ID not found");
		}
				htWhereClause.put(getColumnInfo("FABRIC2SWITCH_ID"),htinput.get(getColumnInfo("FABRIC2SWITCH_ID")));
			
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

					return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
				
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
			// When a row is found, DETECTABLE and the id are overwritten from the database.
			htWhereClause.clear();
			 
			if(m_Fabric2switchId == Integer.MIN_VALUE) 
				 throw new SQLException("ERROR: key FABRIC2SWITCH_ID not found");
		
			  htWhereClause.put(getColumnInfo("FABRIC2SWITCH_ID"),String.valueOf(m_Fabric2switchId));
		
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
	
			DBResultSet  DBrs=null;
			boolean res=false;
			try{
				  DBrs=DBQueryAssistant.performRetrieve("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause,null);
				  // Only the first matching row is read.
				  if (DBrs.next()){
			          setFields(con,DBrs);
					  res=true;
					}
			  }finally{
				// The statement is closed in finally whether a row was found or setFields threw.
				if (DBrs!=null) DBrs.getStatement().close();
				}	
			return res;	
		  }

		/**
		 * method for selecting one line from the Database
		 * the primary key values have to be specified in htinput
		 * @param  con <code>DBConnection</code> the DB connection
		 * @param  htinput <code>Hashtable</code> with values that already have valid Attributenames
		 * @return Fabric2switchAttributeSnapshot for given Keys, or null if no row was found
		*/
		
		static public Fabric2switchAttributeSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException{
			if(con!=null && htinput!=null ){  
			// Local map because this static method has no access to the inherited field.
			Hashtable htWhereClause=new Hashtable();		     		
					Fabric2switchAttributeSnapshot el=null;
		
		if(htinput.get(getColumnInfo("FABRIC2SWITCH_ID"))==null){
		 throw new SQLException(" ERROR: key FABRIC2SWITCH_ID not found");
		}
				htWhereClause.put(getColumnInfo("FABRIC2SWITCH_ID"),htinput.get(getColumnInfo("FABRIC2SWITCH_ID")));
			
			if(htWhereClause.size()==0){
				 throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

					DBResultSet  DBrs=null;
					 try{
						DBrs=DBQueryAssistant.performRetrieve("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause,null);
							if (DBrs.next()){
							el=new Fabric2switchAttributeSnapshot();
							el.setFields(con,DBrs);
							}
					}finally{
					if (DBrs!=null) DBrs.getStatement().close();
					}	
					// Null means no row matched the given id.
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
		 // No key check: the caller's WHERE map is used as given and may touch many rows.
		 if(con!=null && htinput!=null && htWhereClause!=null){
				return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htinput,htWhereClause);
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
		 // The WHERE map is passed as given; its entries decide which rows are removed.
		 if(con!=null && htWhereClause!=null){
				 return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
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
			// The result set must contain both columns, and must already be on the wanted row.
			setFabric2switchId(DBrs.getInt("FABRIC2SWITCH_ID"));
			setDetectable(DBrs.getShort("DETECTABLE"));
		   }


}
