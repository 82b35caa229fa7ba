package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatReqGuiSelectionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Class is used for T_STAT_REQ_GUI_SELECTION table operations.
 * <pre>
 * Contains following operations.
 *  -- Create object
 *  -- insert
 *  -- update 
 *  -- delete 
 *  -- restore
 * </pre>
 */

public class ReqGuiSelection extends TStatReqGuiSelectionTable  {
    
    /**
     * This DBCursor may be used to retrieve entries for the T_STAT_REQ_GUI_SELECTION table. 
     * It may be constructed by passing in an open DBConnection object and an optional set of 
     * hashtable in the form column-name value pairs which may be used in a query.
     */
    public static class ReqGuiSelectionCursor extends DBCursor {
        
        /**
         * The single instance is reused by getAttributes for every row, so callers that keep the
         * returned reference see it overwritten on the next call.
         */
        private ReqGuiSelection element = new ReqGuiSelection();
        private DBConnection con;
        
        public ReqGuiSelectionCursor ( DBConnection con, Hashtable htWhereClause, Vector v_columns) throws SQLException {
            
            // The table name is fixed here, so this cursor only ever reads
            // T_STAT_REQ_GUI_SELECTION.
            super( "T_STAT_REQ_GUI_SELECTION", con, htWhereClause, v_columns);
            this.con = con;
        }
        
        /**
         * returns a new ReqGuiSelection object, if one exists, or null if the end of the cursor 
         * has been reached.
         */     
        public ReqGuiSelection getObject() throws SQLException {
            
            ReqGuiSelection el = null;
            
            // A null DBrs is taken as the end of the cursor, so a null return means no row and not
            // a failed read.
            if( DBrs != null) {
                // A fresh object per call, unlike getAttributes, so the result can be kept after
                // the cursor moves on.
                el = new ReqGuiSelection();
                el.setFields( con, DBrs);
            }
            return el;
        }
        
        /**
         * returns a ReqGuiSelection object for the current entry in the db, 
         * if one exists, or null if the end of the cursor has been reached.
         */     
        public ReqGuiSelection getAttributes() throws SQLException {
            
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
    public static ReqGuiSelectionCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return (new ReqGuiSelectionCursor( con, htWhereClause, columns));
    }
    
    
    /**
     * The No argument constructor
     */
    public ReqGuiSelection( ) {
        super();
        // clear() is expected to set every field to its MIN_VALUE marker, which the key checks
        // below treat as unset.
        clear();
    }
    
    /**
     * The Constructor for Keys.
     * @param ObjectType 
     * @param ReportType 
     * @param QuotaType 
     * @param QuotaMembers 
     * @param SubmitCount  
     */
    public ReqGuiSelection( int ObjectType, int ReportType, int QuotaType, int QuotaMembers, long  SubmitCount  ) {
        super();
        // Clearing first leaves any column not passed here at its unset marker before the keys are
        // assigned.
        clear();
        m_ObjectType = ObjectType;
        m_ReportType = ReportType;
        m_QuotaType = QuotaType;
        m_QuotaMembers = QuotaMembers;
        m_SubmitCount = SubmitCount;
    }
    
    /**
     * private function used to set the non-key elements on insert or update
     */
    private void setNonKeyValues( Hashtable htColsAndValues ) {
        // Long.MIN_VALUE marks an unset count, so it is left out of the column map and the
        // database keeps or defaults the stored value.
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
        
        // The column map is a shared instance field, so leftovers from an earlier call must go
        // before building the insert.
        htColsAndValues.clear();
        
        // Integer.MIN_VALUE is the unset marker for a key; all four keys must be set or the insert
        // fails before any SQL runs.
        if ( m_ObjectType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key OBJECT_TYPE not found");
        else
            htColsAndValues.put( getColumnInfo( "OBJECT_TYPE"),  String.valueOf( m_ObjectType));
        if ( m_ReportType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key REPORT_TYPE not found");
        else
            htColsAndValues.put( getColumnInfo( "REPORT_TYPE"),  String.valueOf( m_ReportType));
        if ( m_QuotaType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key QUOTA_TYPE not found");
        else
            htColsAndValues.put( getColumnInfo( "QUOTA_TYPE"),  String.valueOf( m_QuotaType));
        if ( m_QuotaMembers == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key QUOTA_MEMBERS not found");
        else
            htColsAndValues.put( getColumnInfo( "QUOTA_MEMBERS"),  String.valueOf( m_QuotaMembers));
        
        // Only the count is added after the keys; if it is unset the row is inserted with the keys
        // alone.
        setNonKeyValues (htColsAndValues);
        
        return ( DBQueryAssistant.performInsert( "T_STAT_REQ_GUI_SELECTION", con, htColsAndValues));
        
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
        
        
        // Unlike insert(con), this form takes its values only from htinput and ignores the
        // object's own fields.
        if(con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        
        // Keys are looked up by the column info object, so htinput must be keyed the same way
        // getColumnInfo returns, not by plain name strings.
        if ( htinput.get( getColumnInfo( "OBJECT_TYPE")) == null)
            throw new SQLException(" ERROR: key OBJECT_TYPE not found");
        if ( htinput.get( getColumnInfo( "REPORT_TYPE")) == null)
            throw new SQLException(" ERROR: key REPORT_TYPE not found");
        if ( htinput.get( getColumnInfo( "QUOTA_TYPE")) == null)
            throw new SQLException(" ERROR: key QUOTA_TYPE not found");
        if ( htinput.get( getColumnInfo( "QUOTA_MEMBERS")) == null)
            throw new SQLException(" ERROR: key QUOTA_MEMBERS not found");
        
        
        
        
        return(  DBQueryAssistant.performInsert( "T_STAT_REQ_GUI_SELECTION",con,htinput));
    }
    
    
    /**
     * Update current db object based on non key values.
     * 
     * @param con DBConnection to database.
     * @exception SQLException if any error occurs or if any key elements 
     * are missing.
     */
    public int update( DBConnection con) throws SQLException {
        
        // Both shared maps are cleared so an earlier call cannot add stray columns or conditions
        // to this update.
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if ( m_ObjectType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key OBJECT_TYPE not found");
        else
            htWhereClause.put(getColumnInfo( "OBJECT_TYPE"), String.valueOf( m_ObjectType));
        if ( m_ReportType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key REPORT_TYPE not found");
        else
            htWhereClause.put(getColumnInfo( "REPORT_TYPE"), String.valueOf( m_ReportType));
        if ( m_QuotaType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key QUOTA_TYPE not found");
        else
            htWhereClause.put(getColumnInfo( "QUOTA_TYPE"), String.valueOf( m_QuotaType));
        if ( m_QuotaMembers == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key QUOTA_MEMBERS not found");
        else
            htWhereClause.put(getColumnInfo( "QUOTA_MEMBERS"), String.valueOf( m_QuotaMembers));
        
        // If the count is unset the column map stays empty and the update has nothing to set.
        setNonKeyValues (htColsAndValues);
        
        // All four keys either throw or are added above, so this only fires if those checks are
        // changed.
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return ( DBQueryAssistant.performUpdate( "T_STAT_REQ_GUI_SELECTION", con, htColsAndValues, htWhereClause));
        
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
        
        // htinput is passed whole as the SET list, so the key columns are also written back with
        // their own values.
        htWhereClause.clear();
        
        if ( htinput.get( getColumnInfo( "OBJECT_TYPE")) == null)
            throw new SQLException(" ERROR: key OBJECT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "OBJECT_TYPE"), htinput.get( getColumnInfo( "OBJECT_TYPE")));
        if ( htinput.get( getColumnInfo( "REPORT_TYPE")) == null)
            throw new SQLException(" ERROR: key REPORT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "REPORT_TYPE"), htinput.get( getColumnInfo( "REPORT_TYPE")));
        if ( htinput.get( getColumnInfo( "QUOTA_TYPE")) == null)
            throw new SQLException(" ERROR: key QUOTA_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_TYPE"), htinput.get( getColumnInfo( "QUOTA_TYPE")));
        if ( htinput.get( getColumnInfo( "QUOTA_MEMBERS")) == null)
            throw new SQLException(" ERROR: key QUOTA_MEMBERS not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_MEMBERS"), htinput.get( getColumnInfo( "QUOTA_MEMBERS")));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        return( DBQueryAssistant.performUpdate( "T_STAT_REQ_GUI_SELECTION", con, htinput, htWhereClause));
    }
    
    /**
     * Delete the current object from the db based on key values.
     *
     * @param con DBConnection
     * @exception SQLException if any error occurs or if any key elements 
     * are missing
     */
    public int delete( DBConnection con) throws SQLException {
        
        // The where map is shared with update and retrieve, so it is rebuilt from scratch on each
        // call.
        htWhereClause.clear();
        
        if ( m_ObjectType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key OBJECT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "OBJECT_TYPE"),  String.valueOf( m_ObjectType));
        if ( m_ReportType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key REPORT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "REPORT_TYPE"),  String.valueOf( m_ReportType));
        if ( m_QuotaType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key QUOTA_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_TYPE"),  String.valueOf( m_QuotaType));
        if ( m_QuotaMembers == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key QUOTA_MEMBERS not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_MEMBERS"),  String.valueOf( m_QuotaMembers));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        // All four keys are in the condition, so at most the one matching row is removed.
        return( DBQueryAssistant.performDelete( "T_STAT_REQ_GUI_SELECTION", con, htWhereClause));
        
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
        if ( htinput.get( getColumnInfo( "OBJECT_TYPE")) == null)
            throw new SQLException(" ERROR: key OBJECT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "OBJECT_TYPE"), htinput.get( getColumnInfo( "OBJECT_TYPE")));
        if ( htinput.get( getColumnInfo( "REPORT_TYPE")) == null)
            throw new SQLException(" ERROR: key REPORT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "REPORT_TYPE"), htinput.get( getColumnInfo( "REPORT_TYPE")));
        if ( htinput.get( getColumnInfo( "QUOTA_TYPE")) == null)
            throw new SQLException(" ERROR: key QUOTA_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_TYPE"), htinput.get( getColumnInfo( "QUOTA_TYPE")));
        if ( htinput.get( getColumnInfo( "QUOTA_MEMBERS")) == null)
            throw new SQLException(" ERROR: key QUOTA_MEMBERS not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_MEMBERS"), htinput.get( getColumnInfo( "QUOTA_MEMBERS")));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        // Only the key columns of htinput are used; any other entries are ignored for the delete.
        return( DBQueryAssistant.performDelete( "T_STAT_REQ_GUI_SELECTION", con, htWhereClause));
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
        
        if ( m_ObjectType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key OBJECT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "OBJECT_TYPE"),  String.valueOf( m_ObjectType));
        if ( m_ReportType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key REPORT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "REPORT_TYPE"),  String.valueOf( m_ReportType));
        if ( m_QuotaType == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key QUOTA_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_TYPE"),  String.valueOf( m_QuotaType));
        if ( m_QuotaMembers == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key QUOTA_MEMBERS not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_MEMBERS"),  String.valueOf( m_QuotaMembers));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        // This local shadows the cursor field name but is unrelated; it lives only for this
        // lookup.
        DBResultSet DBrs = null;
        boolean res = false;
        
        try {
            DBrs =  DBQueryAssistant.performRetrieve( "T_STAT_REQ_GUI_SELECTION", con,htWhereClause,null);
            
            // Only the first matching row is read; with a full key there should be at most one.
            if( DBrs.next())  {
                setFields( con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally frees it even when setFields throws.
            if( DBrs != null)
                DBrs.getStatement().close();
        }
        // False means no row matched and the fields keep their earlier values.
        return res;
    }
    
    
    /**
     * Retrieves attributes of the object based on input hashtable 
     *
     * @param con DBConnection
     * @param htinput Hashtable key=column name and value=value of attributes to search for.
     * @exception SQLException if any error occurs
     */
    public static ReqGuiSelection retrieve( DBConnection con, Hashtable htinput) throws SQLException {
        
        
        if(con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        // A local map is needed since a static method cannot use the instance where map.
        Hashtable htWhereClause = new Hashtable();
        
        ReqGuiSelection el = null;
        
        if ( htinput.get( getColumnInfo( "OBJECT_TYPE")) == null)
            throw new SQLException(" ERROR: key OBJECT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "OBJECT_TYPE"), htinput.get( getColumnInfo( "OBJECT_TYPE")));
        if ( htinput.get( getColumnInfo( "REPORT_TYPE")) == null)
            throw new SQLException(" ERROR: key REPORT_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "REPORT_TYPE"), htinput.get( getColumnInfo( "REPORT_TYPE")));
        if ( htinput.get( getColumnInfo( "QUOTA_TYPE")) == null)
            throw new SQLException(" ERROR: key QUOTA_TYPE not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_TYPE"), htinput.get( getColumnInfo( "QUOTA_TYPE")));
        if ( htinput.get( getColumnInfo( "QUOTA_MEMBERS")) == null)
            throw new SQLException(" ERROR: key QUOTA_MEMBERS not found");
        else
            htWhereClause.put( getColumnInfo( "QUOTA_MEMBERS"), htinput.get( getColumnInfo( "QUOTA_MEMBERS")));
        
        if ( htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        
        DBResultSet DBrs = null;
        
        try {
            
            DBrs =  DBQueryAssistant.performRetrieve( "T_STAT_REQ_GUI_SELECTION",con,htWhereClause,null);
            
            if( DBrs.next()) {
                el = new ReqGuiSelection();
                el.setFields( con, DBrs);
            }
        } finally {
            if( DBrs != null)
                DBrs.getStatement().close();
        }
        // Null means no row matched the given keys.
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
        
        return( DBQueryAssistant.performUpdate( "T_STAT_REQ_GUI_SELECTION",con,htinput,htWhereClause));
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
        
        return(  DBQueryAssistant.performDelete( "T_STAT_REQ_GUI_SELECTION",con,htWhereClause));
    }
    
    
    /**
     * Sets the attributes from the DBResultSet to the ReqGuiSelection object 
     * @param con DBConnection
     * @param DBrs DBResultSet
     */
    protected void setFields( DBConnection con, DBResultSet DBrs) throws SQLException{
        
        // Column names are read directly, so a cursor built with a column list lacking any of
        // these will fail here.
        setObjectType( DBrs.getInt("OBJECT_TYPE"));
        setReportType( DBrs.getInt("REPORT_TYPE"));
        setQuotaType( DBrs.getInt("QUOTA_TYPE"));
        setQuotaMembers( DBrs.getInt("QUOTA_MEMBERS"));
        setSubmitCount( DBrs.getLong("SUBMIT_COUNT"));
    }
    
}
