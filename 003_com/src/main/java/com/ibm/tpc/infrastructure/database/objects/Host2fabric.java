package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewHost2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of the T_VIEW_HOST2FABRIC view. Its column fields come from
 * TViewHost2fabricTable. The view has no primary key columns, so the instance methods that build
 * their own where clause cannot run; use the static update and deletes methods with an explicit
 * where clause instead.
 */
public class Host2fabric extends TViewHost2fabricTable
							  {
    
    /**
     * Cursor over T_VIEW_HOST2FABRIC that turns the current result set row into Host2fabric
     * objects.
     */
    public static class Host2fabricCursor extends DBCursor
    {
        /**
         * One shared instance is refilled by getAttributes on every call, so a caller that keeps
         * rows must use getObject or copy the fields before moving the cursor.
         */
        private Host2fabric element = new Host2fabric();
        private DBConnection con;

        public Host2fabricCursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException
        {
            super("T_VIEW_HOST2FABRIC", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new Host2fabric for the current row, or null when the cursor has no result
         * set. Each call gives a separate object, so earlier results stay unchanged when the
         * cursor moves.
         */
        public Host2fabric getObject() throws SQLException
        {
            Host2fabric el = null;
            if (DBrs != null) {
                el = new Host2fabric();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills and returns the shared element, or returns null when there is no result set. The
         * object returned is the same one on every call and is overwritten by the next call.
         */
        public Host2fabric getAttributes() throws SQLException
        {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Factory for a cursor on this view; the where clause and column list are passed to DBCursor
     * unchanged.
     */
    public static Host2fabricCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException
    {
        return new Host2fabricCursor(con, htWhereClause, columns);
    }

							      							  
								  /**
								   * clear() resets every column field to its unset marker, so a
								   * later insert only writes the columns that were set.
								   */
								  public Host2fabric()
                                                                  {
                                                                      clear();
                                                                  }
								  
								  /**
								   * clear() runs first so that any field this constructor does not
								   * set still holds its unset marker.
								   */
								  public Host2fabric(int HostId, String HostUrl, int FabricId)
                                                                  {
                                                                      clear();
								      m_HostId = HostId;
								      m_HostUrl = HostUrl;
								      m_FabricId = FabricId;
								  }

    /*****************************************************************************
    * setNonKeyValues builds the hashtable of non-key column values from the
    * fields of this object.
    *****************************************************************************/
    private void setNonKeyValues(Hashtable htColsAndValues)
    { 
            // Integer.MIN_VALUE and DBConstants.INVALID_STRING_VALUE mark a field as unset. Unset
            // fields are left out of the map, so insert and update only touch the columns that
            // were given a value. A real column value equal to Integer.MIN_VALUE cannot be written
            // this way.
            if (m_HostId != Integer.MIN_VALUE)
                htColsAndValues.put(this.getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
            if (m_HostUrl != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(this.getColumnInfo("HOST_URL"), m_HostUrl);
            if (m_FabricId != Integer.MIN_VALUE)
                htColsAndValues.put(this.getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
    }

    /*******************************************************************************
    * inserts row into underlying table
    * @param con - open DB connection
    * @returns true for success and false otherwise
    *******************************************************************************/
		          public boolean insert(DBConnection con) throws SQLException
		          {
									// The column map is shared by the instance, so it is cleared
									// to drop values left over from an earlier insert or update.
									htColsAndValues.clear();
                                                                        setNonKeyValues (htColsAndValues);
		          	return DBQueryAssistant.performInsert("T_VIEW_HOST2FABRIC", con, htColsAndValues);
		          }
		          /*******************************************************************************
		          * inserts row into underlying table
		          * @param con - open DB connection
		          * @param htinput - Key column and value pairs
		          * @returns true for success and false otherwise
		          *******************************************************************************/
		          public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
		          {
		              // A null connection or null map is reported as an SQLException rather than
		              // passed on to performInsert.
		              if((con == null)||(htinput == null)) //Check for valid input
		          	  		throw (new SQLException("ERROR invalid input"));
		              else
		              	return DBQueryAssistant.performInsert("T_VIEW_HOST2FABRIC", con, htinput);
		          }
		          /**********************************************************
		          * updates  row in underlying table
		          * @param con - open DB connection
		          * @returns int with number of rows affected
		          **********************************************************/
		          public int update(DBConnection con) throws SQLException
		          {
                    // Both shared maps are cleared first so no entries from an earlier call reach
                    // this update.
                    htColsAndValues.clear();
			  		htWhereClause.clear();
			  
                    // Nothing is added to htWhereClause after it is cleared, so the size check
                    // below always throws for this view and performUpdate is never reached.
                    setNonKeyValues (htColsAndValues);	
		                      
		              //check if we have a unique primary key for the update to perform
		    		  if (htWhereClause.size() == 0)
			  		  throw (new SQLException("Method does not work as no primary keys are specified for this table"));
			  		  return DBQueryAssistant.performUpdate("T_VIEW_HOST2FABRIC",con, htColsAndValues, htWhereClause);
		          }
		          
		          /**********************************************************
		          * updates  row in underlying table
		          * @param con - open DB connection
		          * @param htinput - Key column and value pairs
		          * @returns int with number of rows affected
		          **********************************************************/
		            public int update(DBConnection con, Hashtable htinput) throws SQLException
		            {
			        	if((con == null)||(htinput == null)) //Check for valid input
			        	    throw (new SQLException("ERROR invalid input"));
			        	
			        	// The where clause is cleared and never filled, so this method always
			        	// throws after the null check. Use the static update with an explicit
			        	// where clause.
			        	htWhereClause.clear();
		    	  		//check if we have a unique primary key for the update to perform
		        		if (htWhereClause.size() == 0)
		        			throw (new SQLException("Method does not work as no primary keys are specified for this table")); 
			    		return DBQueryAssistant.performUpdate("T_VIEW_HOST2FABRIC",con, htinput, htWhereClause);
					}

					// DELETION
		          /**********************************************************
		          * deletes  row from  underlying table
		          * @param con - open DB connection
		          * @returns int with number of rows affected
		          **********************************************************/
		          public int delete(DBConnection con) throws SQLException
		          {
			        // The where clause stays empty here, so the check always throws. The static
			        // deletes method takes an explicit where clause.
			        htWhereClause.clear();
			  		//check if we have a unique primary key for the delete to perform
		        	if (htWhereClause.size() == 0)
			  		 throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		    		return DBQueryAssistant.performDelete("T_VIEW_HOST2FABRIC", con, htWhereClause);
		          }

		          /**********************************************************
		          * deletes  row from  underlying table
		          * @param con - open DB connection
		          * @param htinput - Key column and value pairs
		          * @returns int with number of rows affected
		          **********************************************************/
		          public int delete(DBConnection con, Hashtable htinput) throws SQLException
		          {
		  			//Check for valid input
		        	if((con == null)||(htinput == null)){
						throw (new SQLException("ERROR invalid input"));
		        	}
		            
		  			// Same as delete(con): the where clause is never filled, so the method throws
		  			// after the null check; htinput is not used.
		  			htWhereClause.clear();

  		    		//check if we have a unique primary key for the delete to perform
  		    		if (htWhereClause.size() == 0)
  		    			throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		    		return DBQueryAssistant.performDelete("T_VIEW_HOST2FABRIC", con, htWhereClause);
		          }

    /************************************************************* 
    * DB table retrieval method for the table
    * @param con - open DB connection
    * @returns true for success and false otherwise
    ***********************************************************/
		          public boolean retrieve(DBConnection con) throws SQLException
		          {
		  			// The where clause is never filled, so the check below always throws and the
		  			// query that follows is not reached for this view.
		  			htWhereClause.clear();
		  	  		//check if we have a unique primary key for the retrieval to perform
		    		if (htWhereClause.size() == 0)
		    			throw (new SQLException("Method does not work as no primary keys are specified for this table"));
							DBResultSet DBrs = null;
							boolean res = false;
				  			try{		  				
								// Only the first matching row is read into this object; any
								// further rows are ignored.
								DBrs= DBQueryAssistant.performRetrieve("T_VIEW_HOST2FABRIC", con, htWhereClause, null);
								if(DBrs.next()){
                                                                    setFields(con, DBrs);
                                                                    res = true;
                                                                };
				  			}finally{
				  				// The statement is closed in finally so it is released even when
				  				// next() or setFields throws. The check is needed because
				  				// performRetrieve may have thrown before DBrs was assigned.
				  				if (DBrs != null)
				  					DBrs.getStatement().close();
				  			}
							return res;
		          }

    /**********************************************************
    * DB table retrieval method for the table
    * @param con - open DB connection
    * @returns resulting Object. <code> null </code> for no match found
    **********************************************************/
							          public static Host2fabric retrieve(DBConnection con, Hashtable htinput) throws SQLException
							          {
								        if((con == null)||(htinput == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else {
                                                                            // A fresh, empty where clause is built here and
                                                                            // htinput is not copied into it, so the size check
                                                                            // always throws.
                                                                            Hashtable htWhereClause= new Hashtable();
                                                                            Host2fabric  el= null;
                                                                            if (htWhereClause.size() == 0)
                                                                            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
                                                                            DBResultSet DBrs = null;
                                                                            try{
                                                                            DBrs= DBQueryAssistant.performRetrieve("T_VIEW_HOST2FABRIC", con, htWhereClause, null);

                                                                            if(DBrs.next()){
                                                                                el= new  Host2fabric();
                                                                                el.setFields(con, DBrs);
                                                                            };
                                                                        }finally{
                                                                            if (DBrs != null)
                                                                                DBrs.getStatement().close();
                                                                        }
                                                                             // Null means no row matched; otherwise the object
                                                                             // holds the first matching row.
                                                                             return el;

                                                                            }

                                                                            }

    /**********************************************************
    * DB table updation method for the table
    * @param con - open DB connection
    * @returns int.Number of rows updated
    **********************************************************/
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
							          {
								        // Static form for a view without keys: the caller supplies
								        // both the new values and the where clause. All three
								        // arguments must be non-null.
								        if((con == null)||(htinput == null)||(htWhereClause == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else
                                                                            return DBQueryAssistant.performUpdate("T_VIEW_HOST2FABRIC", con, htinput, htWhereClause);

							}
	 /**********************************************************
    * DB table deletion method for the table
    * @param con - open DB connection
    * @returns rows affected
    **********************************************************/
							          public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
							          {
								        // Deletes every row that matches htWhereClause. An empty
								        // but non-null map passes this check and is handed to
								        // performDelete unchanged.
								        if((con == null)||(htWhereClause == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else
                                                                            return DBQueryAssistant.performDelete("T_VIEW_HOST2FABRIC", con, htWhereClause);

							}

		    /**********************************************************************************
		     * sets fields in the object from the DB
		     *    @param con - Db connection object
		     *    @param DBrs - result set object ( from which the fields are to be retreived)
                     *
		     ***********************************************************************************/
							          protected void setFields(DBConnection con , DBResultSet DBrs) throws SQLException
							          { 

						   // Columns are read by name, so the order of the select list does not
						   // matter. A missing column raises SQLException from the result set.
						   setHostId(DBrs.getInt("HOST_ID"));
						   setHostUrl(DBrs.getString("HOST_URL"));
						   setFabricId(DBrs.getInt("FABRIC_ID"));

							          }
}
