package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSystemNamesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 DB Object associated with the m_table  T_RES_SYSTEM_NAMES.
 The primary key is: SYSTEM_NAME
*/
public class SystemNames extends TResSystemNamesTable {

    /**
     Inner class for creating cursors on the T_RES_SYSTEM_NAMES table.
    */
    public static class SystemNamesCursor extends DBCursor {
        /**
         * One object is reused for every row, so each getAttributes call overwrites what an
         * earlier call returned; callers that keep rows must copy them or use getObject.
         */
        private SystemNames element = new SystemNames();
        private DBConnection con;

        /**
         Cursor's constructor: creates a cursor on T_RES_SYSTEM_NAMES.

         @param con The connection to the database.
         @param htWhereClause A Hashtable containing the name value pairs to be nested in the where clause.
         @param columns A Vector containing the columns to be retrieved.
         @throws SQLException if the cursor cannot be created.
         @see DBCursor
         */
        public SystemNamesCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The where clause and column list go unchanged to DBCursor, which builds the query on
            // T_RES_SYSTEM_NAMES.
            super("T_RES_SYSTEM_NAMES", con, htWhereClause, columns);
            // The connection is kept because setFields needs it for every row read later.
            this.con = con;
        }

        /**
         Returns a new table object filled from the current row. Otherwise null is returned.

         @return A null object if there is no result set. Else a valid DB object is returned.
         @throws SQLException if any SQLException is thrown or when there are connection problems.
         */
        public SystemNames getObject() throws SQLException {
            // Stays null when there is no result set, so callers must check for null before use.
            SystemNames el = null;
            if (DBrs != null) {
                // A fresh object per call, so values returned earlier are not touched by later
                // rows.
                el = new SystemNames();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         Fills the cursor's reused table object from the current row and returns it.
         Otherwise null is returned.

         @return A null object if there is no result set. Else the reused DB object is returned.
         @throws SQLException if any SQLException is thrown or when there are connection problems.
         */
        public SystemNames getAttributes() throws SQLException {
            // Returns null without touching element when there is no result set, so element keeps
            // the last row read.
            if (DBrs != null) {
                element.setFields(con, DBrs); /** fills element with values in current row **/
                return element;
            } else
                return null;
        }
    }


    /**
     Factory Method to create a cursor of T_RES_SYSTEM_NAMES.
     
     @param con The connection to the database.
     @param htWhereClause A Hashtable containing the name value pairs to be nested in the where clause.
     @param columns A Vector containing the columns to be retrieved.
     @throws SQLException if the cursor cannot be created.
     @return SystemNamesCursor associated with T_RES_SYSTEM_NAMES.

    */
    public static SystemNamesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        // Same as calling the SystemNamesCursor constructor directly; the caller owns the cursor
        // and its result set.
        return new SystemNamesCursor(con, htWhereClause, columns);
    }


    /**
     Constructor that initializes the DB Object and sets it to pseudo empty.
    */
    public SystemNames() {
        // clear() puts every field into its unset marker, which the key checks and setNonKeyValues
        // test for.
        clear();
    }


    /**
     Constructor for tables containing primary keys.
     Using this constructor is equivalent to using SystemNames() and setting the fields via
     set[columnName] where columnName is any valid column as class attributes.

     @param SystemNamesId type short 
     @param SystemName type String Primary key; insert, update, delete and retrieve fail without it.

    */
    public SystemNames(
        short SystemNamesId, 
        String SystemName
    ) {
        // Reset first so any field not given here keeps its unset marker rather than a default
        // zero.
        clear();

        m_SystemNamesId = SystemNamesId;
            
        m_SystemName = SystemName;
    }


    /**
     Sets initial object values contained in the htColsAndValues data structure. Non primary key values are set as hashpairs here.
     @param htColsAndValues The Hashtable in which name value pairs are nested and which is used as input to perform[Insert|Update].
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // -32768 marks an unset id
        if(m_SystemNamesId != -32768) htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
    }


    /**
     Insert Method for SystemNames table. Used for inserting entries into a table

     @param con The connection to the database.
     @return True if insert was successful. False otherwise.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The shared table is cleared so values from an earlier call on this object are not
        // inserted again.
        htColsAndValues.clear();

        // SYSTEM_NAME is the primary key, so the insert stops here while it still holds the unset
        // marker DBConstants.INVALID_STRING_VALUE.
        if(m_SystemName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SYSTEM_NAME not found");
        htColsAndValues.put(getColumnInfo("SYSTEM_NAME"), m_SystemName);

        // SYSTEM_NAMES_ID is added only when it is not -32768; otherwise the column is left out of
        // the insert.
        setNonKeyValues(htColsAndValues);
        return(DBQueryAssistant.performInsert("T_RES_SYSTEM_NAMES", con, htColsAndValues));        
    }
    


    /**
     Insert Method for SystemNames table. Used for inserting entries into a table

     @param con The connection to the database.
     @param htinput The hashtable containing column names and their values
     @return True if insert was successful. False otherwise.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Both a connection and an input table are required; either one being null throws instead
        // of reaching the query assistant.
        if((con != null) && (htinput != null)){
            // Only the key is checked; all other columns in htinput are passed through as given.
            if(htinput.get(getColumnInfo("SYSTEM_NAME")) == null) throw new SQLException(" ERROR: key SYSTEM_NAME not found");

            return(DBQueryAssistant.performInsert("T_RES_SYSTEM_NAMES", con, htinput));        
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    

    /**
     Update Method for T_RES_SYSTEM_NAMES table. Used for updating entries in a table

     @param con The connection to the database.
     @return Number of updated rows.

     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared tables are cleared so no column or condition from an earlier call leaks into
        // this update.
        htColsAndValues.clear();

        htWhereClause.clear();
        if(m_SystemName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SYSTEM_NAME not found");
        // The key goes only into the where clause, so this update never changes SYSTEM_NAME
        // itself.
        htWhereClause.put(getColumnInfo("SYSTEM_NAME"), m_SystemName);
        // With SYSTEM_NAMES_ID still at -32768 the set list stays empty.
        setNonKeyValues(htColsAndValues);

        /** if no primary keys are associated, then the update is not allowed for safety reasons **/
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        // Returns the row count; with a single-column primary key this is 0 or 1.
        return (DBQueryAssistant.performUpdate("T_RES_SYSTEM_NAMES", con, htColsAndValues, htWhereClause));
    }
    
    
    /**
     Update Method for T_RES_SYSTEM_NAMES table. Used for updating specific entries in a table

     @param con The connection to the database.
     @param htinput The hashtable containing column names and their values
     @return Number of updated rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        // Both a connection and an input table are required; either one being null throws.
        if((con != null) && (htinput != null)){
            
            // The instance where clause is shared across calls and must be emptied first.
            htWhereClause.clear();

            if(htinput.get(getColumnInfo("SYSTEM_NAME")) == null) throw new SQLException(" ERROR: key SYSTEM_NAME not found");        
            // The key is copied into the where clause but also stays in htinput, so the update
            // sets SYSTEM_NAME to the value it already matched.
            htWhereClause.put(getColumnInfo("SYSTEM_NAME"), htinput.get(getColumnInfo("SYSTEM_NAME")));
                
            /** if no primary keys are associated, then the update is not allowed for safety reasons **/
            if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
            return (DBQueryAssistant.performUpdate("T_RES_SYSTEM_NAMES", con, htinput, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    

    /**
      Delete Method for T_RES_SYSTEM_NAMES table. Used for removing entries from a table

     @param con The connection to the database.
     @return Number of deleted rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Cleared so conditions from an earlier call on this object cannot narrow or change the
        // delete.
        htWhereClause.clear();

        if(m_SystemName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SYSTEM_NAME not found");
        // Only the key is used to pick the row; the other fields of this object do not matter for
        // the delete.
        htWhereClause.put(getColumnInfo("SYSTEM_NAME"), m_SystemName);

        /** if no primary keys are associated, then the delete is not allowed for safety reasons **/
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return (DBQueryAssistant.performDelete("T_RES_SYSTEM_NAMES", con, htWhereClause));
    }


    /**
      Delete Method for SystemNames table. Used for removing particular entries from a table

     @param con The connection to the database.
     @param htinput The hashtable containing column names and their values
     @return Number of deleted rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        // Both a connection and an input table are required; either one being null throws.
        if((con != null) && (htinput != null)){
            htWhereClause.clear();

            if(htinput.get(getColumnInfo("SYSTEM_NAME")) == null) throw new SQLException(" ERROR: key SYSTEM_NAME not found");
            // Only SYSTEM_NAME from htinput is used; other columns in htinput do not restrict the
            // delete.
            htWhereClause.put(getColumnInfo("SYSTEM_NAME"), htinput.get(getColumnInfo("SYSTEM_NAME")));
            
            /** if no primary keys are associated, then the delete is not allowed for safety reasons **/
            if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
            return (DBQueryAssistant.performDelete("T_RES_SYSTEM_NAMES", con, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
      Retrieve Method that fills this object from the row matching its primary key.

     @param con The connection to the database.
     @return True if retrieve was successful. False otherwise.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Cleared so only this object's key selects the row.
        htWhereClause.clear();

        if(m_SystemName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SYSTEM_NAME not found");
        htWhereClause.put(getColumnInfo("SYSTEM_NAME"), m_SystemName);

        /** if no primary keys are associated, then the retrieve is not allowed for safety reasons **/
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        /** seek corresponding row and obtain resultset handle **/
        DBResultSet DBrs = null;
        // Stays false when no row matches; this object's fields are then left as they were.
        boolean res = false;

        try {
            // If this call throws, DBrs stays null and the finally block skips the close.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SYSTEM_NAMES", con, htWhereClause, null);
            if(DBrs.next()) {
                // Only the first matching row is read; SYSTEM_NAME is the key, so at most one can
                // match.
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement is closed on both the success and the exception path, which also
            // releases the result set.
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }



    /**
      Retrieve Method for SystemNames table. Used for retrieving the entry matching the given primary key.

     @param con The connection to the database.
     @param htinput The hashtable containing column names and their values
     @return The retrieved object. Returns null if not such an object exists.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
     */
    public static SystemNames retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        // Both a connection and an input table are required; either one being null throws.
        if((con != null) && (htinput != null)){
            // A local where clause is used because a static method cannot reach the instance
            // tables.
            Hashtable htWhereClause = new Hashtable();
            // Remains null when no row matches, which is how callers tell "not found" apart from
            // an error.
            SystemNames el = null;
            
            // Only SYSTEM_NAME from htinput is used to find the row.
            if(htinput.get(getColumnInfo("SYSTEM_NAME")) == null) throw new SQLException(" ERROR: key SYSTEM_NAME not found");
            htWhereClause.put(getColumnInfo("SYSTEM_NAME"), htinput.get(getColumnInfo("SYSTEM_NAME")));

            /** if no primary keys are associated, then the retrieve is not allowed for safety reasons **/
            if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
            
            /** seek corresponding row and obtain resultset handle **/
            DBResultSet DBrs = null;

            // The statement is closed in finally on every path, whether a row was found or not.
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_SYSTEM_NAMES", con, htWhereClause, null);
                if(DBrs.next()) {
                    el = new SystemNames();
                    el.setFields(con, DBrs);
                }
            } finally {
                if(DBrs != null)
                    DBrs.getStatement().close();
            }
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


   /**
     Update Method for SystemNames table. Used for updating entries in a table
     The difference to update(DBConnection) is that this static method does not require to create an DBObject
     first.  
     @param con The connection to the database.
     @param htinput The hashtable containing column names and their updated values
     @param htWhereClause The hashtable containing column names and their values which specify the where clause of the update statement
     @return Number of updated rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // No key check here: the where clause is used as given, so it may match any number of
        // rows.
        if((con != null) && (htinput != null) && (htWhereClause != null)){
            return (DBQueryAssistant.performUpdate("T_RES_SYSTEM_NAMES", con, htinput, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


   /**
     Delete Method for SystemNames table. Used for deleting entries in a table
     The difference to delete(DBConnection) is that this static method does not require to create an DBObject
     first.  
     @param con The connection to the database.
     @param htWhereClause The hashtable containing column names and their values which specify the where clause of the delete statement
     @return Number of deleted rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // No key check here: every row matching htWhereClause is deleted.
        if((con != null) && (htWhereClause != null)){
            return (DBQueryAssistant.performDelete("T_RES_SYSTEM_NAMES", con, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Fills the object's fields from the current row.
     {@inheritDoc}
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {         
        // Fields are read by column name, so the order of the reads does not depend on the order
        // of the selected columns.
        setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
        setSystemName(DBrs.getString("SYSTEM_NAME"));
    }
}
