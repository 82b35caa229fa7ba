package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewHost2portTemp1Table;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of the T_VIEW_HOST2PORT_TEMP1 view. Its column fields come from
 * TViewHost2portTemp1Table. The view has no primary key columns, so only the static update and
 * deletes methods, which take an explicit where clause, can change rows.
 */
public class Host2portTemp1 extends TViewHost2portTemp1Table
							  {
    
    /**
     * Cursor over T_VIEW_HOST2PORT_TEMP1 that maps the current result set row to Host2portTemp1
     * objects.
     */
    public static class Host2portTemp1Cursor extends DBCursor
    {
        /**
         * Reused by getAttributes on every call, so a kept reference changes when the cursor moves
         * on.
         */
        private Host2portTemp1 element = new Host2portTemp1();
        private DBConnection con;

        public Host2portTemp1Cursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException
        {
            super("T_VIEW_HOST2PORT_TEMP1", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new object per call, or null when there is no result set. Use this when rows
         * must be kept.
         */
        public Host2portTemp1 getObject() throws SQLException
        {
            Host2portTemp1 el = null;
            if (DBrs != null) {
                el = new Host2portTemp1();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills and returns the shared element, or returns null. The same object comes back each
         * time.
         */
        public Host2portTemp1 getAttributes() throws SQLException
        {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Factory for a cursor on this view; the arguments are passed to DBCursor unchanged.
     */
    public static Host2portTemp1Cursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException
    {
        return new Host2portTemp1Cursor(con, htWhereClause, columns);
    }

							      							  
								  /**
								   * clear() leaves every field unset so that insert only writes
								   * assigned columns.
								   */
								  public Host2portTemp1()
                                                                  {
                                                                      clear();
                                                                  }
								  
								  /**
								   * Fields are cleared first, then the three columns are assigned.
								   */
								  public Host2portTemp1(int HostId, String HostUrl, int PortId)
                                                                  {
                                                                      clear();
								      m_HostId = HostId;
								      m_HostUrl = HostUrl;
								      m_PortId = PortId;
								  }

    /*****************************************************************************
    * setNonKeyValues builds the hashtable of non-key column values from the
    * fields of this object.
    *****************************************************************************/
    private void setNonKeyValues(Hashtable htColsAndValues)
    { 
            // Integer.MIN_VALUE and DBConstants.INVALID_STRING_VALUE mean unset, and such fields
            // are not put in the map. A stored value of Integer.MIN_VALUE therefore cannot be
            // written through insert.
            if (m_HostId != Integer.MIN_VALUE)
                htColsAndValues.put(this.getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
            if (m_HostUrl != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(this.getColumnInfo("HOST_URL"), m_HostUrl);
            if (m_PortId != Integer.MIN_VALUE)
                htColsAndValues.put(this.getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
    }

    /*******************************************************************************
    * inserts row into underlying table
    * @param con - open DB connection
    * @returns true for success and false otherwise
    *******************************************************************************/
		          public boolean insert(DBConnection con) throws SQLException
		          {
									// The shared map is cleared so no values from an earlier call
									// are inserted.
									htColsAndValues.clear();
                                                                        setNonKeyValues (htColsAndValues);
		          	return DBQueryAssistant.performInsert("T_VIEW_HOST2PORT_TEMP1", con, htColsAndValues);
		          }
		          /*******************************************************************************
		          * inserts row into underlying table
		          * @param con - open DB connection
		          * @param htinput - Key column and value pairs
		          * @returns true for success and false otherwise
		          *******************************************************************************/
		          public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
		          {
		              // Null arguments become an SQLException here instead of failing inside
		              // performInsert.
		              if((con == null)||(htinput == null)) //Check for valid input
		          	  		throw (new SQLException("ERROR invalid input"));
		              else
		              	return DBQueryAssistant.performInsert("T_VIEW_HOST2PORT_TEMP1", con, htinput);
		          }
		          /**********************************************************
		          * updates  row in underlying table
		          * @param con - open DB connection
		          * @returns int with number of rows affected
		          **********************************************************/
		          public int update(DBConnection con) throws SQLException
		          {
                    // Both reused maps are reset before the update is built.
                    htColsAndValues.clear();
			  		htWhereClause.clear();
			  
                    // The where clause is not filled after it is cleared, so the size check below
                    // always throws.
                    setNonKeyValues (htColsAndValues);	
		                      
		              //check if we have a unique primary key for the update to perform
		    		  if (htWhereClause.size() == 0)
			  		  throw (new SQLException("Method does not work as no primary keys are specified for this table"));
			  		  return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT_TEMP1",con, htColsAndValues, htWhereClause);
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
			        	
			        	// The where clause is cleared and left empty, so this method throws after
			        	// the null check.
			        	htWhereClause.clear();
		    	  		//check if we have a unique primary key for the update to perform
		        		if (htWhereClause.size() == 0)
		        			throw (new SQLException("Method does not work as no primary keys are specified for this table")); 
			    		return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT_TEMP1",con, htinput, htWhereClause);
					}

					// DELETION
		          /**********************************************************
		          * deletes  row from  underlying table
		          * @param con - open DB connection
		          * @returns int with number of rows affected
		          **********************************************************/
		          public int delete(DBConnection con) throws SQLException
		          {
			        // The where clause is never filled here, so delete always throws. Use the
			        // static deletes.
			        htWhereClause.clear();
			  		//check if we have a unique primary key for the delete to perform
		        	if (htWhereClause.size() == 0)
			  		 throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		    		return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT_TEMP1", con, htWhereClause);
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
		            
		  			// htinput is not used and the where clause stays empty, so this method throws
		  			// after the null check.
		  			htWhereClause.clear();

  		    		//check if we have a unique primary key for the delete to perform
  		    		if (htWhereClause.size() == 0)
  		    			throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		    		return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT_TEMP1", con, htWhereClause);
		          }

    /************************************************************* 
    * DB table retrieval method for the table
    * @param con - open DB connection
    * @returns true for success and false otherwise
    ***********************************************************/
		          public boolean retrieve(DBConnection con) throws SQLException
		          {
		  			// The where clause is left empty, so the check below always throws before any
		  			// query runs.
		  			htWhereClause.clear();
		  	  		//check if we have a unique primary key for the retrieval to perform
		    		if (htWhereClause.size() == 0)
		    			throw (new SQLException("Method does not work as no primary keys are specified for this table"));
							DBResultSet DBrs = null;
							boolean res = false;
				  			try{		  				
								// Only the first row is loaded; any further matches are ignored.
								DBrs= DBQueryAssistant.performRetrieve("T_VIEW_HOST2PORT_TEMP1", con, htWhereClause, null);
								if(DBrs.next()){
                                                                    setFields(con, DBrs);
                                                                    res = true;
                                                                };
				  			}finally{
				  				// The finally block closes the statement on every path. DBrs is
				  				// null if performRetrieve threw before returning.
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
							          public static Host2portTemp1 retrieve(DBConnection con, Hashtable htinput) throws SQLException
							          {
								        if((con == null)||(htinput == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else {
                                                                            // A new empty where clause is built and htinput is
                                                                            // not copied into it, so the size check always
                                                                            // throws.
                                                                            Hashtable htWhereClause= new Hashtable();
                                                                            Host2portTemp1  el= null;
                                                                            if (htWhereClause.size() == 0)
                                                                            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
                                                                            DBResultSet DBrs = null;
                                                                            try{
                                                                            DBrs= DBQueryAssistant.performRetrieve("T_VIEW_HOST2PORT_TEMP1", con, htWhereClause, null);

                                                                            if(DBrs.next()){
                                                                                el= new  Host2portTemp1();
                                                                                el.setFields(con, DBrs);
                                                                            };
                                                                        }finally{
                                                                            if (DBrs != null)
                                                                                DBrs.getStatement().close();
                                                                        }
                                                                             // Null means no row matched; otherwise the result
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
								        // Explicit values and where clause for a view without
								        // keys. All three arguments must be non-null.
								        if((con == null)||(htinput == null)||(htWhereClause == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else
                                                                            return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT_TEMP1", con, htinput, htWhereClause);

							}
	 /**********************************************************
    * DB table deletion method for the table
    * @param con - open DB connection
    * @returns rows affected
    **********************************************************/
							          public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
							          {
								        // An empty, non-null where clause passes this check and is
								        // handed to performDelete as it is.
								        if((con == null)||(htWhereClause == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else
                                                                            return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT_TEMP1", con, htWhereClause);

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
						   // matter.
						   setHostId(DBrs.getInt("HOST_ID"));
						   setHostUrl(DBrs.getString("HOST_URL"));
						   setPortId(DBrs.getInt("PORT_ID"));

							          }
}
