package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSystemNamesSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 DB Object associated with the m_table  T_RES_SYSTEM_NAMES_SNAPSHOT.
 The primary keys are: SNAPSHOT_ID, SYSTEM_NAME
*/
public class SystemNamesSnapshot extends TResSystemNamesSnapshotTable {
// *************************  begin members  *************************//

    /** Name that stands for SYSTEM_NAMES_ID. When set, it is resolved to the id through the Normalizer
        before insert, update, delete and retrieve. **/
    private String m_SystemNamesId_str;
    
    /**
     * Setting a name makes the next insert, update, delete or retrieve replace m_SystemNamesId
     * with the id looked up for this name.
     */
    public void setSystemNames(String systemNames) { m_SystemNamesId_str = systemNames; }
    public String getSystemNames() { return m_SystemNamesId_str; }

// *************************  end members  *************************//    

    /**
     Inner class for creating cursors on the T_RES_SYSTEM_NAMES_SNAPSHOT table.
    */
    public static class SystemNamesSnapshotCursor extends DBCursor {
        /**
         * One object is reused for every row, so each getAttributes call overwrites what an
         * earlier call returned.
         */
        private SystemNamesSnapshot element = new SystemNamesSnapshot();
        /**
         * The connection is kept because setFields needs it for each row and for the name lookup.
         */
        private DBConnection con;
        

        /**
         Auxiliary method to normalize the hashtable containing the where clause.
         
         @param con The connection to the database.
         @param htWhereClause A Hashtable containing the name value pairs to be nested in the where clause.
         @return The normalized Hashtable 
         @throws SQLException In case of failure
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
            // A null where clause is passed on unchanged as null.
            if(htWhereClause == null) return null;
            // replace the system name by its id
            if (htWhereClause.get(TResSystemNamesSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                // The caller's table is changed in place: the name under SYSTEM_NAMES_ID becomes
                // the id as a string. The value must be a String or the cast fails, and passing
                // the same table twice would try to resolve an id string as a name.
                htWhereClause.put(TResSystemNamesSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID"),
                        String.valueOf(Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(TResSystemNamesSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID")))) );
            }
            
            // The same table that was passed in is returned, not a copy.
            return htWhereClause;
        }
        

        /**
         Cursor's constructor: creates a cursor on T_RES_SYSTEM_NAMES_SNAPSHOT.

         @param con The connection to the database.
         @param htWhereClause A Hashtable containing the name value pairs to be nested in the where clause.
         @param columns A Vector containing the columns to be retrieved.
         @throws SQLException if the cursor cannot be created.
         @see DBCursor
         */
        public SystemNamesSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The where clause is normalized before the super call because DBCursor builds the
            // query from it right away.
            super("T_RES_SYSTEM_NAMES_SNAPSHOT", con, normalize(con, htWhereClause), columns);
            // The connection is stored for setFields, which also uses it to look up the system
            // name.
            this.con = con;
        }
        
        
        /**
         Returns a new table object filled from the current row. Otherwise null is returned.

         @return A null object if there is no result set. Else a valid DB object is returned.
         @throws SQLException if any SQLException is thrown or when there are connection problems.
         */
        public SystemNamesSnapshot getObject() throws SQLException {
            // Stays null when there is no result set.
            SystemNamesSnapshot el = null;
            if (DBrs != null) {
                // A fresh object per row, so values returned earlier stay intact.
                el = new SystemNamesSnapshot();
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
      public SystemNamesSnapshot getAttributes() throws SQLException {
            // Returns null without touching element when there is no result set.
            if (DBrs != null) {
                element.setFields(con, DBrs); /** fills element with values in current row **/
                return element;
            } else
                return null;
        }
    }


    /**
     Factory Method to create a cursor of T_RES_SYSTEM_NAMES_SNAPSHOT.
     
     @param con The connection to the database.
     @param htWhereClause A Hashtable containing the name value pairs to be nested in the where clause.
     @param columns A Vector containing the columns to be retrieved.
     @throws SQLException if the cursor cannot be created.
     @return SystemNamesSnapshotCursor associated with T_RES_SYSTEM_NAMES_SNAPSHOT.

    */
    public static SystemNamesSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        // The where clause given here is changed in place by normalize.
        return new SystemNamesSnapshotCursor(con, htWhereClause, columns);
    }



    /**
     Constructor that initializes the DB Object and sets it to pseudo empty.
    */
    public SystemNamesSnapshot() {
        // clear() puts every field into its unset marker, which the key checks and setNonKeyValues
        // test for.
        clear();
    }


    /**
     Constructor for tables containing primary keys.
     Using this constructor is equivalent to using SystemNamesSnapshot() and setting the fields via
     set[columnName] where columnName is any valid column as class attributes.

     @param SnapshotId type int Primary key; insert, update, delete and retrieve fail without it.
     @param SystemNamesId type short 
     @param SystemName type String Primary key; insert, update, delete and retrieve fail without it.

    */
    public SystemNamesSnapshot(
        int SnapshotId, 
        short SystemNamesId, 
        String SystemName
    ) {
        // Reset first so any field not given here keeps its unset marker.
        clear();

        // SnapshotId and SystemName together form the primary key; both must be set before insert,
        // update, delete or retrieve.
        m_SnapshotId = SnapshotId;
            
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
     Insert Method for SystemNamesSnapshot table. Used for inserting entries into a table

     @param con The connection to the database.
     @return True if insert was successful. False otherwise.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Cleared so values from an earlier call are not inserted again.
        htColsAndValues.clear();
        // The name lookup runs before the key checks, so it also runs, and may fail, when a key is
        // missing.
        if(m_SystemNamesId_str != null) {
            //Foreign key is of type SystemNames
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

        // The insert stops while SYSTEM_NAME still holds the unset marker
        // DBConstants.INVALID_STRING_VALUE.
        if(m_SystemName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SYSTEM_NAME not found");
        htColsAndValues.put(getColumnInfo("SYSTEM_NAME"), m_SystemName);

        // Integer.MIN_VALUE marks an unset SNAPSHOT_ID, so 0 and negative ids other than that are
        // accepted.
        if(m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        // Runs after the name lookup so the id found from the name is what gets inserted; -32768
        // leaves the column out.
        setNonKeyValues(htColsAndValues);
        return(DBQueryAssistant.performInsert("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htColsAndValues));        
    }
    


    /**
     Insert Method for SystemNamesSnapshot table. Used for inserting entries into a table

     @param con The connection to the database.
     @param htinput The hashtable containing column names and their values
     @return True if insert was successful. False otherwise.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Both a connection and an input table are required; either one being null throws.
        if((con != null) && (htinput != null)){
            // replace the system name by its id
            if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                // htinput is changed in place; under SYSTEM_NAMES_ID it must hold a name, not an
                // id, and after this call it holds the id.
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(
                    Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))) ) );
            }
            
            // The keys are checked after the lookup, so the lookup may already have changed
            // htinput when one of these checks throws.
            if(htinput.get(getColumnInfo("SYSTEM_NAME")) == null) throw new SQLException(" ERROR: key SYSTEM_NAME not found");            
                
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");            
                return(DBQueryAssistant.performInsert("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htinput));        
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    

    /**
     Update Method for T_RES_SYSTEM_NAMES_SNAPSHOT table. Used for updating entries in a table

     @param con The connection to the database.
     @return Number of updated rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared tables are cleared so nothing from an earlier call leaks into this update.
        htColsAndValues.clear();

        htWhereClause.clear();
        // Resolved before setNonKeyValues so the update writes the id for the current name.
        if(m_SystemNamesId_str != null) {
            //Foreign key is of type SystemNames
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

        if(m_SystemName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SYSTEM_NAME not found");
        // Key columns go only into the where clause and are never changed by this update.
        htWhereClause.put(getColumnInfo("SYSTEM_NAME"), m_SystemName);

        if(m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        // Both keys are required, so the update affects at most the single row with this pair.
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        // SYSTEM_NAMES_ID is the only column that can be set; at -32768 the set list stays empty.
        setNonKeyValues(htColsAndValues);

        /** if no primary keys are associated, then the update is not allowed for safety reasons **/
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return (DBQueryAssistant.performUpdate("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htColsAndValues, htWhereClause));
    }
    
    
    /**
     Update Method for T_RES_SYSTEM_NAMES_SNAPSHOT table. Used for updating specific entries in a table

     @param con The connection to the database.
     @param htinput The hashtable containing column names and their values
     @return Number of updated rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        // Both a connection and an input table are required; either one being null throws.
        if((con != null) && (htinput != null)){
            
            htWhereClause.clear();
            //Resolve foreign keys
            if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                // htinput is changed in place; the name it held is replaced by the id before being
                // written.
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(
                    Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))) ) );
            }

            if(htinput.get(getColumnInfo("SYSTEM_NAME")) == null) throw new SQLException(" ERROR: key SYSTEM_NAME not found");        
            // The keys are copied into the where clause but also stay in htinput, so the update
            // rewrites them with the values they already match.
            htWhereClause.put(getColumnInfo("SYSTEM_NAME"), htinput.get(getColumnInfo("SYSTEM_NAME")));
                
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");        
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
                
            /** if no primary keys are associated, then the update is not allowed for safety reasons **/
            if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
            return (DBQueryAssistant.performUpdate("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htinput, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    

    /**
      Delete Method for T_RES_SYSTEM_NAMES_SNAPSHOT table. Used for removing entries from a table

     @param con The connection to the database.
     @return Number of deleted rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Cleared so only this object's two keys select the row.
        htWhereClause.clear();
        if(m_SystemNamesId_str != null) {
            //Foreign key is of type SystemNames
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

        if(m_SystemName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SYSTEM_NAME not found");
        // Only SNAPSHOT_ID and SYSTEM_NAME choose the row to delete.
        htWhereClause.put(getColumnInfo("SYSTEM_NAME"), m_SystemName);

        if(m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        /** if no primary keys are associated, then the delete is not allowed for safety reasons **/
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return (DBQueryAssistant.performDelete("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htWhereClause));
    }


    /**
      Delete Method for SystemNamesSnapshot table. Used for removing particular entries from a table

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
            //Resolve foreign keys
            if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                // htinput is changed in place even though only the two key columns are used in the
                // delete.
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(
                    Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))) ) );
            }

            if(htinput.get(getColumnInfo("SYSTEM_NAME")) == null) throw new SQLException(" ERROR: key SYSTEM_NAME not found");
            // Other columns in htinput do not restrict the delete.
            htWhereClause.put(getColumnInfo("SYSTEM_NAME"), htinput.get(getColumnInfo("SYSTEM_NAME")));
            
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            
            /** if no primary keys are associated, then the delete is not allowed for safety reasons **/
            if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
            return (DBQueryAssistant.performDelete("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
      Retrieve Method that fills this object from the row matching its primary keys.

     @param con The connection to the database.
     @return True if retrieve was successful. False otherwise.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Cleared so only this object's two keys select the row.
        htWhereClause.clear();
        if(m_SystemNamesId_str != null) {
            //Foreign key is of type SystemNames
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

        if(m_SystemName == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SYSTEM_NAME not found");
        htWhereClause.put(getColumnInfo("SYSTEM_NAME"), m_SystemName);

        if(m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        /** if no primary keys are associated, then the retrieve is not allowed for safety reasons **/
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        /** seek corresponding row and obtain resultset handle **/
        DBResultSet DBrs = null;
        // Stays false when no row matches; this object's fields are then left as they were.
        boolean res = false;

        try {
            // If this call throws, DBrs stays null and the finally block skips the close.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htWhereClause, null);
            if(DBrs.next()) {
                // setFields also looks up the name, so a retrieve can fail after the row was
                // found.
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement is closed on both the success and the exception path.
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }



    /**
      Retrieve Method for SystemNamesSnapshot table. Used for retrieving the entry matching the given primary keys.

     @param con The connection to the database.
     @param htinput The hashtable containing column names and their values
     @return The retrieved object. Returns null if not such an object exists.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
     */
    public static SystemNamesSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        // Both a connection and an input table are required; either one being null throws.
        if((con != null) && (htinput != null)){
            // A local where clause is used because a static method cannot reach the instance
            // tables.
            Hashtable htWhereClause = new Hashtable();
            SystemNamesSnapshot el = null;
            // replace the system name by its id
            if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                // htinput is changed in place; only the two key columns below are used to find the
                // row.
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(
                    Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))) ) );
            }

            
            if(htinput.get(getColumnInfo("SYSTEM_NAME")) == null) throw new SQLException(" ERROR: key SYSTEM_NAME not found");
            htWhereClause.put(getColumnInfo("SYSTEM_NAME"), htinput.get(getColumnInfo("SYSTEM_NAME")));
            
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            
            /** if no primary keys are associated, then the retrieve is not allowed for safety reasons **/
            if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
            
            /** seek corresponding row and obtain resultset handle **/
            DBResultSet DBrs = null;

            // The statement is closed in finally on every path.
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htWhereClause, null);
                if(DBrs.next()) {
                    el = new SystemNamesSnapshot();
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
     Update Method for SystemNamesSnapshot table. Used for updating entries in a table
     The difference to update(DBConnection) is that this static method does not require to create an DBObject
     first.  
     @param con The connection to the database.
     @param htinput The hashtable containing column names and their updated values
     @param htWhereClause The hashtable containing column names and their values which specify the where clause of the update statement
     @return Number of updated rows.
     @throws SQLException In case of invalid input transmitted to the query assistant  or input errors.
    */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // No key check here: the where clause is used as given and may match many rows.
        if((con != null) && (htinput != null) && (htWhereClause != null)){
            // replace the system names by their ids
            if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                // Names are resolved in both tables, so a name may stand under SYSTEM_NAMES_ID
                // both as a new value and as a condition; both tables are changed in place.
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(
                    Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))) ) );
            }
            if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(
                    Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID"))) ) );
            }

            return (DBQueryAssistant.performUpdate("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htinput, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


   /**
     Delete Method for SystemNamesSnapshot table. Used for deleting entries in a table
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
            // replace the system name by its id
            if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                // The caller's table is changed in place; the name is replaced by its id before
                // the delete.
                htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(
                    Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID"))) ) );
            }

            return (DBQueryAssistant.performDelete("T_RES_SYSTEM_NAMES_SNAPSHOT", con, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    

    /**
     * Fills the object's fields from the current row and looks up the system name for SYSTEM_NAMES_ID.
     {@inheritDoc}
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Fields are read by column name, so their order in the select does not matter.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
        // Must come after the SYSTEM_NAMES_ID read because the lookup takes m_SystemNamesId. It
        // also sets the name field, so later insert, update, delete or retrieve calls on this
        // object look up the id again from this name.
        setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));

        setSystemName(DBrs.getString("SYSTEM_NAME"));
    }
}
