package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTpcGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class for table T_RES_TPC_GROUP. 
 */
@SuppressWarnings("unchecked")
public class TpcGroup extends TResTpcGroupTable {

    /**
     * Returns cursor for values in table T_RES_TPC_GROUP
     * @param con
     * @param htWhereClause
     * @return TpcGroupCursor
     * @throws SQLException
     */
    public static TpcGroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException {
        // The returned cursor reads T_RES_TPC_GROUP through the given connection, which must stay
        // open while rows are read.
        return new TpcGroupCursor(con,htWhereClause, Columns);
    }

    /**
     * TpcGroupCursor class for table T_RES_TPC_GROUP
     */
    public static class TpcGroupCursor extends DBCursor {
        /**
         * This single instance is refilled for every row by getAttributes, so any reference kept
         * from an earlier row changes as the cursor moves on.
         */
        private TpcGroup element = new TpcGroup();
        private DBConnection con = null;
        
        
        public TpcGroupCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException {
            super("T_RES_TPC_GROUP", con, htWhereClause, Columns);
            this.con = con;
        }
        
        /**
         * Returns a new object holding the values of the current row in table T_RES_TPC_GROUP
         * Recommended to use the cheaper getAttributes method instead
         * @throws SQLException 
         */
        public TpcGroup getObject() throws SQLException {
            TpcGroup el = null;
            // Returns null instead of throwing when DBrs is null, that is, when no row is
            // positioned.
            if (DBrs != null) {
                el = new TpcGroup();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Returns the values of the current row in table T_RES_TPC_GROUP
         * Reuses one object, so has better memory management than the getObject method
         */
        public TpcGroup getAttributes() throws SQLException {
            if (DBrs != null){
                // The fields are overwritten in place; use getObject when rows must be kept apart
                // from each other.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    

    /**
     * Default Constructor	
     */
    public TpcGroup() {

        clear();

    }

    /**
     * Constructor for initialising values
     * @param TpcGroupId 
     * @param GroupName 
     * @param Realm 
     */
    public TpcGroup(int TpcGroupId, String GroupName, String Realm) {

        // clear() runs first so that the values given here replace the unset markers it writes.
        clear();
        m_TpcGroupId = TpcGroupId;
        m_GroupName = GroupName;
        m_Realm = Realm;

    }

    
    /**
     * Writes group name and realm each only if it is set, so an update of one leaves the stored
     * value of the other unchanged.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
      
        // Reference comparison with the marker: a name or realm set to null or to an equal but
        // distinct string is still written.
        if (m_GroupName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("GROUP_NAME"), m_GroupName);
        }
    
        if (m_Realm != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("REALM"), m_Realm);
        }
    
    }
    
    /**
     * Method defined to perform the insert for a particular table. It builds a hash table 
     * that contains column names as keys and new values as values for each key. It then calls the generic 
     * Database Layer insert method to perform actual insert.
     * @param con A valid Database Connection
     * @return boolean True (success) (false) failure
     */

    public boolean insert(DBConnection con) throws SQLException {
        // The shared column table is emptied first so values from an earlier call on this object
        // are not inserted.
        htColsAndValues.clear();
     
        // check if unique key is set
        if(m_TpcGroupId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TPC_GROUP_ID not found");
        }
        htColsAndValues.put(getColumnInfo("TPC_GROUP_ID"), String.valueOf(m_TpcGroupId));
        
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_TPC_GROUP", con, htColsAndValues);

      
    }

    /**
     * Inserts using the base class method to perform the insert for an arbitrary set of values for a particular table. 
     * This base class method is also reused by the objects that extend it.
     * 
     * @param con A valid database connection
     * @param htinput Contains the complete set of values to be inserted for the instance. Column names are in the keys.
     * @return boolean True (success) (false) failure
     * @throws SQLException In case of invalid input/(or errors in performing the operation)
     */
    
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        if ( htinput.get(getColumnInfo("TPC_GROUP_ID")) == null) {
            throw new SQLException(" ERROR: key TPC_GROUP_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_TPC_GROUP", con, htinput);

    }

    /**
     * The update method performs an update on the row corresponding to the class instance and on the set
     * of columns specified by the base class. The where clause includes only the primary keys. 
     *
     * @param con A valid database connection
     * @return int Number of rows that were updated.
     * @throws SQLException In case of invalid input/(or errors in performing the operation)
     */

    public int update(DBConnection con) throws SQLException {
        
        htColsAndValues.clear();
        // Both shared tables are cleared; leftover conditions could otherwise narrow or widen the
        // rows updated.
        htWhereClause.clear();
        // check if unique key is set
        if(m_TpcGroupId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TPC_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_GROUP_ID"), String.valueOf(m_TpcGroupId));

       
        setNonKeyValues(htColsAndValues);
        // Cannot be zero after the key is put in above; the check only applies if the key handling
        // changes.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_TPC_GROUP", con, htColsAndValues, htWhereClause);

    }

    /**
     * The method performs an update on the row identified by the primary key in htinput and also takes in the columns/values for performing the update. 
     * This base class method is also to be reused by classes that extend this class.
     * @param con A valid database connection
     * @param htinput Contains the column/values being used for the update. Column names are in the keys.
     * @return int Number of rows which were updated.
     * @throws SQLException In case of invalid input/(or errors in performing the operation)
     */

    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // This method writes the instance's shared where table, replacing any condition left
        // there.
        htWhereClause.clear();
        // check if unique key is set
        if ( htinput.get(getColumnInfo("TPC_GROUP_ID")) == null) {
            throw new SQLException(" ERROR: key TPC_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_GROUP_ID"), htinput.get(getColumnInfo("TPC_GROUP_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // All of htinput becomes the set of values, including the key column it is matched on.
        return DBQueryAssistant.performUpdate("T_RES_TPC_GROUP", con, htinput, htWhereClause);

    }


    /**
     * Generic Database Layer delete method related to this class instance. It builds a where clause from the primary key and then calls the generic DB Layer delete method to perform actual delete.
     *
     *@param con A valid database connection
     *@return int Number of rows which were deleted
    */

    public int delete(DBConnection con) throws SQLException {
        // Cleared first so this delete cannot inherit conditions from an earlier call on the same
        // object.
        htWhereClause.clear();
        
        // check if unique key is set
        if(m_TpcGroupId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TPC_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_GROUP_ID"), String.valueOf(m_TpcGroupId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TPC_GROUP", con, htWhereClause);

    }

        /**
     * Method performs a delete on the table T_RES_TPC_GROUP for the primary key given in htinput. This base class method is to be reused by objects that extend this class.
     * @param con A valid Database Connection
     * @param htinput A hashtable containing column names - values; only the primary key is used for the where clause of the delete
     * @return int Denotes the number of rows which were deleted for the delete
     * @exception SQLException In case of invalid input/(or errors in performing the operation)
     */

    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        // check if unique key is set
        if ( htinput.get(getColumnInfo("TPC_GROUP_ID")) == null) {
            throw new SQLException(" ERROR: key TPC_GROUP_ID not found");
        }
        // Only the key from htinput is used in the where clause; its other columns are ignored.
        htWhereClause.put(getColumnInfo("TPC_GROUP_ID"), htinput.get(getColumnInfo("TPC_GROUP_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TPC_GROUP", con, htWhereClause);
    }

    /**
     * Base class method to retrieve data for the instance of the class, provided the unique key is set. 
     * The result is set into the class's variables.
     * @param con A valid database connection
     * @return boolean (true) if unique key is found and details loaded into variables, (false) if no such entry exists
     * @exception SQLException If database errors occur or if a unique key is not set
     */
    public boolean retrieve(DBConnection con) throws SQLException {

        // If no row matches, the fields keep their current values and false is returned.
        htWhereClause.clear();
        // check if unique key is set
        if(m_TpcGroupId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TPC_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_GROUP_ID"), String.valueOf(m_TpcGroupId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_RES_TPC_GROUP", con, htWhereClause, null);

            // Only the first row is read, as the key is expected to be unique.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // Closed in finally so the statement is released even if setFields throws.
                DBrs.getStatement().close();
            }
        }
        return res;
    }
    
    /**
     * Base class method to retrieve data for any instance provided necessary values (unique key + column/value pair) are provided
     * @param con A valid database connection
     * @return retrieved element
     * @exception SQLException If database errors occur or if a unique key is not set
     */
    public static TpcGroup retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // A local table, since a static method cannot use the instance fields.
        Hashtable htWhereClause = new Hashtable();
        TpcGroup el = null;

        if ( htinput.get(getColumnInfo("TPC_GROUP_ID")) == null) {
            throw new SQLException(" ERROR: key TPC_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_GROUP_ID"), htinput.get(getColumnInfo("TPC_GROUP_ID")));


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_RES_TPC_GROUP", con, htWhereClause, null);

            if (DBrs.next()) {
                el = new TpcGroup();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }


    // static methods
    /**
     * Method to perform an update on table T_RES_TPC_GROUP using the specified where clause/column-value pairs.
     * @param con A valid Database Connection
     * @param htinput Table column names - new values
     * @param htWhereClause Defines the where clause for the update
     * @return int Return the number of rows which were updated.
     * @exception SQLException In case of invalid input/(or errors in performing the operation)
     */

    public static int update(
    DBConnection con,
    Hashtable htinput,
    Hashtable htWhereClause)
    throws SQLException {
        // The where clause is used unchanged and may match many rows; an empty one is left to
        // performUpdate.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_TPC_GROUP", con, htinput, htWhereClause);
    }

    /**
     * Method performs a delete on the table T_RES_TPC_GROUP using the specified where clause. 
     * @param con A valid Database Connection
     * @param htWhereClause The where clause for the delete
     * @return int Denotes the number of rows which were deleted for the delete
     * @exception SQLException In case of invalid input/(or errors in performing the operation)
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException	{
        // No key check: htWhereClause is passed straight to performDelete, so it decides which
        // rows are removed.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        } 
        return DBQueryAssistant.performDelete("T_RES_TPC_GROUP", con, htWhereClause);
    }



    /**
     * Fills the fields from the current row of the result set.
     */

    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        
        // Each column of the current row is copied through its setter; group name and realm are
        // taken as strings.
        setTpcGroupId(DBrs.getInt("TPC_GROUP_ID"));
        setGroupName(DBrs.getString("GROUP_NAME"));
        setRealm(DBrs.getString("REALM"));
    
        

    }


}
