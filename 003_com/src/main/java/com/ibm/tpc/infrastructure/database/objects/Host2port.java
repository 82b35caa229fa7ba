package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewHost2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of the T_VIEW_HOST2PORT view. Its column fields come from
 * TViewHost2portTable. The view has no primary key columns, so the instance methods that build
 * their own where clause cannot run; use the static update and deletes methods instead.
 */
public class Host2port extends TViewHost2portTable
							  {
    
    /**
     * Cursor over T_VIEW_HOST2PORT that turns the current result set row into Host2port objects.
     */
    public static class Host2portCursor extends DBCursor
    {
        /**
         * getAttributes refills and returns this one instance, so its contents change every time
         * the cursor moves.
         */
        private Host2port element = new Host2port();
        private DBConnection con;

        public Host2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException
        {
            super("T_VIEW_HOST2PORT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new Host2port for the current row, or null when there is no result set.
         * Objects returned earlier are not changed later.
         */
        public Host2port getObject() throws SQLException
        {
            Host2port el = null;
            if (DBrs != null) {
                el = new Host2port();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Returns the shared element after refilling it, or null without a result set. Copy the
         * fields if they must outlive the next call.
         */
        public Host2port getAttributes() throws SQLException
        {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Factory for a cursor on this view; the arguments are passed to DBCursor as given.
     */
    public static Host2portCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException
    {
        return new Host2portCursor(con, htWhereClause, columns);
    }

							      							  
								  /**
								   * clear() puts every field in its unset state, so insert skips
								   * columns that were never assigned.
								   */
								  public Host2port()
                                                                  {
                                                                      clear();
                                                                  }
								  
								  /**
								   * clear() runs first so that any field not covered by this
								   * constructor stays unset.
								   */
								  public Host2port(int PortId, int HostId, String HostUrl)
                                                                  {
                                                                      clear();
								      m_PortId = PortId;
								      m_HostId = HostId;
								      m_HostUrl = HostUrl;
								  }

    /*****************************************************************************
    * setNonKeyValues builds the hashtable of non-key column values from the
    * fields of this object.
    *****************************************************************************/
    private void setNonKeyValues(Hashtable htColsAndValues)
    { 
            // Fields still holding Integer.MIN_VALUE or DBConstants.INVALID_STRING_VALUE count as
            // unset and are left out, so only assigned columns are written.
            if (m_PortId != Integer.MIN_VALUE)
                htColsAndValues.put(this.getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
            if (m_HostId != Integer.MIN_VALUE)
                htColsAndValues.put(this.getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
            if (m_HostUrl != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(this.getColumnInfo("HOST_URL"), m_HostUrl);
    }

    /*******************************************************************************
    * inserts row into underlying table
    * @param con - open DB connection
    * @returns true for success and false otherwise
    *******************************************************************************/
		          public boolean insert(DBConnection con) throws SQLException
		          {
									// The instance map is reused across calls, so it is emptied
									// before it is filled.
									htColsAndValues.clear();
                                                                        setNonKeyValues (htColsAndValues);
		          	return DBQueryAssistant.performInsert("T_VIEW_HOST2PORT", con, htColsAndValues);
		          }
		          /*******************************************************************************
		          * inserts row into underlying table
		          * @param con - open DB connection
		          * @param htinput - Key column and value pairs
		          * @returns true for success and false otherwise
		          *******************************************************************************/
		          public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
		          {
		              // Null arguments are turned into an SQLException before anything is sent to
		              // the database.
		              if((con == null)||(htinput == null)) //Check for valid input
		          	  		throw (new SQLException("ERROR invalid input"));
		              else
		              	return DBQueryAssistant.performInsert("T_VIEW_HOST2PORT", con, htinput);
		          }
		          /**********************************************************
		          * updates  row in underlying table
		          * @param con - open DB connection
		          * @returns int with number of rows affected
		          **********************************************************/
		          public int update(DBConnection con) throws SQLException
		          {
                    // Both shared maps are emptied first so stale entries cannot leak into this
                    // update.
                    htColsAndValues.clear();
			  		htWhereClause.clear();
			  
                    // htWhereClause is not filled after clearing, so the size check that follows
                    // always throws for this view.
                    setNonKeyValues (htColsAndValues);	
		                      
		              //check if we have a unique primary key for the update to perform
		    		  if (htWhereClause.size() == 0)
			  		  throw (new SQLException("Method does not work as no primary keys are specified for this table"));
			  		  return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT",con, htColsAndValues, htWhereClause);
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
			        	
			        	// The where clause is emptied and never filled, so this method throws
			        	// after the null check. The static update takes an explicit where clause.
			        	htWhereClause.clear();
		    	  		//check if we have a unique primary key for the update to perform
		        		if (htWhereClause.size() == 0)
		        			throw (new SQLException("Method does not work as no primary keys are specified for this table")); 
			    		return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT",con, htinput, htWhereClause);
					}

					// DELETION
		          /**********************************************************
		          * deletes  row from  underlying table
		          * @param con - open DB connection
		          * @returns int with number of rows affected
		          **********************************************************/
		          public int delete(DBConnection con) throws SQLException
		          {
			        // The empty where clause makes this method always throw. Use the static
			        // deletes for this view.
			        htWhereClause.clear();
			  		//check if we have a unique primary key for the delete to perform
		        	if (htWhereClause.size() == 0)
			  		 throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		    		return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT", con, htWhereClause);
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
		            
		  			// The where clause stays empty and htinput is not used, so this method throws
		  			// once the null check passes.
		  			htWhereClause.clear();

  		    		//check if we have a unique primary key for the delete to perform
  		    		if (htWhereClause.size() == 0)
  		    			throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		    		return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT", con, htWhereClause);
		          }

    /************************************************************* 
    * DB table retrieval method for the table
    * @param con - open DB connection
    * @returns true for success and false otherwise
    ***********************************************************/
		          public boolean retrieve(DBConnection con) throws SQLException
		          {
		  			// With nothing put into the where clause, the check below always throws and
		  			// the retrieve is never reached.
		  			htWhereClause.clear();
		  	  		//check if we have a unique primary key for the retrieval to perform
		    		if (htWhereClause.size() == 0)
		    			throw (new SQLException("Method does not work as no primary keys are specified for this table"));
							DBResultSet DBrs = null;
							boolean res = false;
				  			try{		  				
								// Only the first row returned is loaded into this object.
								DBrs= DBQueryAssistant.performRetrieve("T_VIEW_HOST2PORT", con, htWhereClause, null);
								if(DBrs.next()){
                                                                    setFields(con, DBrs);
                                                                    res = true;
                                                                };
				  			}finally{
				  				// Closing in finally releases the statement on every path. The
				  				// null check covers the case where performRetrieve threw before
				  				// assigning DBrs.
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
							          public static Host2port retrieve(DBConnection con, Hashtable htinput) throws SQLException
							          {
								        if((con == null)||(htinput == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else {
                                                                            // This where clause is new and empty and htinput is
                                                                            // not copied into it, so the check below always
                                                                            // throws.
                                                                            Hashtable htWhereClause= new Hashtable();
                                                                            Host2port  el= null;
                                                                            if (htWhereClause.size() == 0)
                                                                            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
                                                                            DBResultSet DBrs = null;
                                                                            try{
                                                                            DBrs= DBQueryAssistant.performRetrieve("T_VIEW_HOST2PORT", con, htWhereClause, null);

                                                                            if(DBrs.next()){
                                                                                el= new  Host2port();
                                                                                el.setFields(con, DBrs);
                                                                            };
                                                                        }finally{
                                                                            if (DBrs != null)
                                                                                DBrs.getStatement().close();
                                                                        }
                                                                             // Null when no row matched; otherwise the first
                                                                             // matching row.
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
								        // The caller gives both the values and the where clause.
								        // Every argument must be non-null.
								        if((con == null)||(htinput == null)||(htWhereClause == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else
                                                                            return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT", con, htinput, htWhereClause);

							}
	 /**********************************************************
    * DB table deletion method for the table
    * @param con - open DB connection
    * @returns rows affected
    **********************************************************/
							          public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
							          {
								        // Removes all rows matching htWhereClause. An empty,
								        // non-null map is passed on to performDelete unchanged.
								        if((con == null)||(htWhereClause == null)) //Check for valid input
                                                                           throw (new SQLException("ERROR invalid input"));
                                                                        else
                                                                            return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT", con, htWhereClause);

							}

		    /**********************************************************************************
		     * sets fields in the object from the DB
		     *    @param con - Db connection object
		     *    @param DBrs - result set object ( from which the fields are to be retreived)
                     *
		     ***********************************************************************************/
							          protected void setFields(DBConnection con , DBResultSet DBrs) throws SQLException
							          { 

						   // Columns are looked up by name, so they do not depend on the order of
						   // the select list.
						   setPortId(DBrs.getInt("PORT_ID"));
						   setHostId(DBrs.getInt("HOST_ID"));
						   setHostUrl(DBrs.getString("HOST_URL"));

							          }
}
