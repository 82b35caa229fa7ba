package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatReqServerInfoTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Class is used for T_STAT_REQ_SERVER_INFO table operations.
 * <pre>
 * Contains following operations.
 *  -- Create object
 *  -- insert
 *  -- update 
 *  -- delete 
 *  -- restore
 * </pre>
 */

public class ReqServerInfo extends TStatReqServerInfoTable  {
    
    /**
     * This DBCursor may be used to retrieve entries for the T_STAT_REQ_SERVER_INFO table. 
     * It may be constructed by passing in an open DBConnection object and an optional set of 
     * hashtable in the form column-name value pairs which may be used in a query.
     */
    public static class ReqServerInfoCursor extends DBCursor {
        
        /**
         * The single instance is reused by getAttributes for every row, so callers that keep the
         * returned reference see it overwritten on the next call.
         */
        private ReqServerInfo element = new ReqServerInfo();
        private DBConnection con;
        
        public ReqServerInfoCursor ( DBConnection con, Hashtable htWhereClause, Vector v_columns) throws SQLException {
            
            super( "T_STAT_REQ_SERVER_INFO", con, htWhereClause, v_columns);
            this.con = con;
        }
        
        /**
         * returns a new ReqServerInfo object, if one exists, or null if the end of the cursor 
         * has been reached.
         */     
        public ReqServerInfo getObject() throws SQLException {
            
            ReqServerInfo el = null;
            
            // A null DBrs is taken as the end of the cursor, so a null return means no row.
            if( DBrs != null) {
                el = new ReqServerInfo();
                el.setFields( con, DBrs);
            }
            return el;
        }
        
        /**
         * returns a ReqServerInfo object for the current entry in the db, 
         * if one exists, or null if the end of the cursor has been reached.
         */     
        public ReqServerInfo getAttributes() throws SQLException {
            
            if( DBrs != null) {
                // Overwrites the shared element in place; copy its values before advancing if they
                // must outlive this row.
                element.setFields( con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    /**
     * Returns a cursor of table attributes
     * @param con DBConnection 
     * @param htWhereClause attributes to search for
     * @param columns Fields to be retrieved
     */
    public static ReqServerInfoCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return (new ReqServerInfoCursor( con, htWhereClause, columns));
    }
    
    
    /**
     * The No argument constructor
     */
    public ReqServerInfo( ) {
        super();
        // clear() is expected to set fields to their MIN_VALUE markers, which the key checks treat
        // as unset.
        clear();
    }
    
    /**
     * The Constructor for Keys.
     * @param DataRequested 
     * @param SubmitCount  
     */
    public ReqServerInfo( int DataRequested, long  SubmitCount  ) {
        super();
        clear();
        m_DataRequested = DataRequested;
        m_SubmitCount = SubmitCount;
    }
    
    /**
     * private function used to set the non-key elements on insert or update
     */
    private void setNonKeyValues( Hashtable htColsAndValues ) {
        // Long.MIN_VALUE marks an unset count, so it is left out and not written.
        if (m_SubmitCount != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "SUBMIT_COUNT"),  String.valueOf( m_SubmitCount));
    }
    
    
    /**
     * Insert the current object into the database.
     * 
     * @param con DBConnection connection to database.
     * @exception SQLException if any error occurs or if any key elements 
     * are missing
     */
    
    public boolean insert(DBConnection con) throws SQLException {
        
        htColsAndValues.clear();
        
        // DATA_REQUESTED is the only key; Integer.MIN_VALUE means it was never set, so the insert
        // fails before any SQL runs.
        if ( m_DataRequested == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key DATA_REQUESTED not found");
        else
            htColsAndValues.put( getColumnInfo( "DATA_REQUESTED"),  String.valueOf( m_DataRequested));
        
        setNonKeyValues (htColsAndValues);
        
        return ( DBQueryAssistant.performInsert( "T_STAT_REQ_SERVER_INFO", con, htColsAndValues));
        
    }
    
    /**
     * Inserts the current object to the database with values in input hashtable.
     * 
     * @param con DBConnection connection to database.
     * @param htinput Hashtable key=column name and value=value of the 
     * attributes to insert
     * @exception SQLException if any error occurs or if any key elements 
     * are missing
     */
    
    public boolean insert(  DBConnection con, Hashtable htinput) throws SQLException {
        
        
        if(con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        
        // Only the key is checked; any other entries in htinput are inserted as given.
        if ( htinput.get( getColumnInfo( "DATA_REQUESTED")) == null)
            throw new SQLException(" ERROR: key DATA_REQUESTED not found");
        
        
        
        
        return(  DBQueryAssistant.performInsert( "T_STAT_REQ_SERVER_INFO",con,htinput));
    }
    
    
    /**
     * Update current db object based on non key values.
     * 
     * @param con DBConnection to database.
     * @exception SQLException if any error occurs or if any key elements 
     * are missing.
     */
    public int update( DBConnection con) throws SQLException {
        
        // Both shared maps are cleared so an earlier call cannot leak columns or conditions into
        // this one.
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if ( m_DataRequested == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key DATA_REQUESTED not found");
        else
            htWhereClause.put(getColumnInfo( "DATA_REQUESTED"), String.valueOf( m_DataRequested));
        
        // If the count is unset the column map stays empty and the update has nothing to set.
        setNonKeyValues (htColsAndValues);
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return ( DBQueryAssistant.performUpdate( "T_STAT_REQ_SERVER_INFO", con, htColsAndValues, htWhereClause));
        
    }
    
    /**
     * updates the current object based on  input hashtable
     *
     * @param con DBConnection
     * @param htinput Hashtable key=column name and value=value of attributes 
     * to be updated.
     * @exception SQLException if any error occurs
     */
    public int update( DBConnection con,Hashtable htinput) throws SQLException {
        
        if(con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        htWhereClause.clear();
        
        if ( htinput.get( getColumnInfo( "DATA_REQUESTED")) == null)
            throw new SQLException(" ERROR: key DATA_REQUESTED not found");
        else
            htWhereClause.put( getColumnInfo( "DATA_REQUESTED"), htinput.get( getColumnInfo( "DATA_REQUESTED")));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        // htinput is the SET list as well, so DATA_REQUESTED is written back with its own value.
        return( DBQueryAssistant.performUpdate( "T_STAT_REQ_SERVER_INFO", con, htinput, htWhereClause));
    }
    
    /**
     * Delete the current object from the db based on key values.
     *
     * @param con DBConnection
     * @exception SQLException if any error occurs or if any key elements 
     * are missing
     */
    public int delete( DBConnection con) throws SQLException {
        
        htWhereClause.clear();
        
        if ( m_DataRequested == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key DATA_REQUESTED not found");
        else
            htWhereClause.put( getColumnInfo( "DATA_REQUESTED"),  String.valueOf( m_DataRequested));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        // The condition is the key alone, so at most the one row with that DATA_REQUESTED is
        // removed.
        return( DBQueryAssistant.performDelete( "T_STAT_REQ_SERVER_INFO", con, htWhereClause));
        
    }
    
    
    /**
     * delete the current object based on  input hashtable
     *
     * @param con DBConnection
     * @param htinput Hashtable key=column name and value=value of attributes 
     * to be deleted.
     * @exception SQLException if any error occurs
     */
    
    public int delete( DBConnection con, Hashtable htinput) throws SQLException {
        
        
        if(con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        
        htWhereClause.clear();
        if ( htinput.get( getColumnInfo( "DATA_REQUESTED")) == null)
            throw new SQLException(" ERROR: key DATA_REQUESTED not found");
        else
            htWhereClause.put( getColumnInfo( "DATA_REQUESTED"), htinput.get( getColumnInfo( "DATA_REQUESTED")));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        return( DBQueryAssistant.performDelete( "T_STAT_REQ_SERVER_INFO", con, htWhereClause));
    }
    
    /**
     * Retrieve/Restore the current db object based on the object key values.
     * 
     * @param con DBConnection to database.
     * @exception SQLException if any error occurs or if any key elements 
     * are missing.
     */
    public boolean retrieve( DBConnection con) throws SQLException {
        
        htWhereClause.clear();
        
        if ( m_DataRequested == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key DATA_REQUESTED not found");
        else
            htWhereClause.put( getColumnInfo( "DATA_REQUESTED"),  String.valueOf( m_DataRequested));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        DBResultSet DBrs = null;
        boolean res = false;
        
        try {
            DBrs =  DBQueryAssistant.performRetrieve( "T_STAT_REQ_SERVER_INFO", con,htWhereClause,null);
            
            // Only the first matching row is read.
            if( DBrs.next())  {
                setFields( con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally frees it even when setFields throws.
            if( DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }
    
    
    /**
     * Retrieves attributes of the object based on input hashtable 
     *
     * @param con DBConnection
     * @param htinput Hashtable key=column name and value=value of attributes to search for.
     * @exception SQLException if any error occurs
     */
    public static ReqServerInfo retrieve( DBConnection con, Hashtable htinput) throws SQLException {
        
        
        if(con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        // A local map is needed since a static method cannot use the instance where map.
        Hashtable htWhereClause = new Hashtable();
        
        ReqServerInfo el = null;
        
        if ( htinput.get( getColumnInfo( "DATA_REQUESTED")) == null)
            throw new SQLException(" ERROR: key DATA_REQUESTED not found");
        else
            htWhereClause.put( getColumnInfo( "DATA_REQUESTED"), htinput.get( getColumnInfo( "DATA_REQUESTED")));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        DBResultSet DBrs = null;
        
        try {
            
            DBrs =  DBQueryAssistant.performRetrieve( "T_STAT_REQ_SERVER_INFO",con,htWhereClause,null);
            
            if( DBrs.next()) {
                el = new ReqServerInfo();
                el.setFields( con, DBrs);
            }
        } finally {
            if( DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }
    
    
    
    
    /**
     * Update the  records based on input Hashtables
     *
     * @param con DBConnection
     * @param htinput Hashtable key=column name and value=value of the attributes 
     * to be updated.
     * @param htWhereClause Hashtable key=column name and value=value of attributes to search for.
     * @exception SQLException if any error occurs
     */
    
    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        
        // No key check is made here, so an empty where map may reach every row, depending on
        // performUpdate.
        if(con == null || htinput == null || htWhereClause == null)
            throw new SQLException ("ERROR invalid input");
        
        return( DBQueryAssistant.performUpdate( "T_STAT_REQ_SERVER_INFO",con,htinput,htWhereClause));
    }
    
    
    /**
     * Delete the  records based on input Hashtable
     *
     * @param con DBConnection
     * @param htWhereClause Hashtable key=column name and value=value of 
     * attributes to search for.
     * @exception SQLException if any error occurs
     */
    
    public static int deletes( DBConnection con,Hashtable htWhereClause) throws SQLException {
        
        
        // An empty where map passes this check and is handed to performDelete as is.
        if(con == null || htWhereClause == null)
            throw new SQLException ("ERROR invalid input");
        
        return(  DBQueryAssistant.performDelete( "T_STAT_REQ_SERVER_INFO",con,htWhereClause));
    }
    
    
    /**
     * Sets the attributes from the DBResultSet to the ReqServerInfo object 
     * @param con DBConnection
     * @param DBrs DBResultSet
     */
    protected void setFields( DBConnection con, DBResultSet DBrs) throws SQLException{
        
        setDataRequested( DBrs.getInt("DATA_REQUESTED"));
        setSubmitCount( DBrs.getLong("SUBMIT_COUNT"));
    }
    
}
