package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTpcFunctionGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class for table T_RES_TPC_FUNCTION_GROUP. 
 */
@SuppressWarnings("unchecked")
public class TpcFunctionGroup extends TResTpcFunctionGroupTable {

    /**
     * Returns cursor for values in table T_RES_TPC_FUNCTION_GROUP
     * @param con
     * @param htWhereClause
     * @return TpcFunctionGroupCursor
     * @throws SQLException
     */
    public static TpcFunctionGroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException {
        // The cursor is bound to the given connection, which must stay open while rows are read; a
        // null or empty where clause and column list are passed to DBCursor unchanged.
        return new TpcFunctionGroupCursor(con,htWhereClause, Columns);
    }

    /**
     * TpcFunctionGroupCursor class for table T_RES_TPC_FUNCTION_GROUP
     */
    public static class TpcFunctionGroupCursor extends DBCursor {
        /**
         * One shared instance, refilled by getAttributes for every row, so a reference kept from
         * an earlier row shows the values of the current row.
         */
        private TpcFunctionGroup element = new TpcFunctionGroup();
        private DBConnection con = null;
        
        
        public TpcFunctionGroupCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException {
            super("T_RES_TPC_FUNCTION_GROUP", con, htWhereClause, Columns);
            // The connection is kept because setFields takes it for each row read.
            this.con = con;
        }
        
        /**
         * Returns a new object holding the values of the current row in table T_RES_TPC_FUNCTION_GROUP
         * Recommended to use the cheaper getAttributes method instead
         * @throws SQLException 
         */
        public TpcFunctionGroup getObject() throws SQLException {
            TpcFunctionGroup el = null;
            // DBrs is null when no row is positioned; callers then get null rather than an
            // exception.
            if (DBrs != null) {
                el = new TpcFunctionGroup();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Returns the values of the current row in table T_RES_TPC_FUNCTION_GROUP
         * Reuses one object, so has better memory management than the getObject method
         */
        public TpcFunctionGroup getAttributes() throws SQLException {
            if (DBrs != null){
                // Overwrites the shared element in place, so callers that need to keep a row must
                // copy it or use getObject instead.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    

    /**
     * Default Constructor	
     */
    public TpcFunctionGroup() {

        // clear() sets the fields to their unset markers, so a key left unset is refused by
        // insert, update, delete and retrieve.
        clear();

    }

    /**
     * Constructor for initialising values
     * @param TpcFunctionGroupId 
     * @param TpcFunctionGroupName 
     */
    public TpcFunctionGroup(int TpcFunctionGroupId, String TpcFunctionGroupName) {

        clear();
        m_TpcFunctionGroupId = TpcFunctionGroupId;
        m_TpcFunctionGroupName = TpcFunctionGroupName;

    }

    
    /**
     * Only the name column is added here; the key is added separately, to the values for insert
     * and to the where clause for update.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
      
        // Reference comparison with the unset marker: only the marker instance itself is skipped,
        // so a name set to an equal but distinct string, or to null, is still written.
        if (m_TpcFunctionGroupName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TPC_FUNCTION_GROUP_NAME"), m_TpcFunctionGroupName);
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
        // The column table is shared by every call on this instance, so it is emptied first to
        // keep values from a previous operation out of this insert.
        htColsAndValues.clear();
     
        // check if unique key is set
        if(m_TpcFunctionGroupId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TPC_FUNCTION_GROUP_ID not found");
        }
        htColsAndValues.put(getColumnInfo("TPC_FUNCTION_GROUP_ID"), String.valueOf(m_TpcFunctionGroupId));
        
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_TPC_FUNCTION_GROUP", con, htColsAndValues);

      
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

        // Unlike insert(con), htinput is passed through as given: every column it holds is
        // inserted, and only the presence of the key is checked.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        if ( htinput.get(getColumnInfo("TPC_FUNCTION_GROUP_ID")) == null) {
            throw new SQLException(" ERROR: key TPC_FUNCTION_GROUP_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_TPC_FUNCTION_GROUP", con, htinput);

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
        
        // Both shared tables are emptied so that neither columns nor conditions from an earlier
        // call end up in this update.
        htColsAndValues.clear();
        htWhereClause.clear();
        // check if unique key is set
        if(m_TpcFunctionGroupId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TPC_FUNCTION_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_FUNCTION_GROUP_ID"), String.valueOf(m_TpcFunctionGroupId));

       
        // If the name is unset, no columns are set; the outcome of an update with no columns is
        // left to performUpdate.
        setNonKeyValues(htColsAndValues);
        // The id was put in just above, so the size cannot be zero at this point.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_TPC_FUNCTION_GROUP", con, htColsAndValues, htWhereClause);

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
        // The where clause goes into the instance's shared table, so this method also replaces any
        // condition left by an earlier call on the same object.
        htWhereClause.clear();
        // check if unique key is set
        if ( htinput.get(getColumnInfo("TPC_FUNCTION_GROUP_ID")) == null) {
            throw new SQLException(" ERROR: key TPC_FUNCTION_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_FUNCTION_GROUP_ID"), htinput.get(getColumnInfo("TPC_FUNCTION_GROUP_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // htinput is passed whole as the values to set, so its key column is also written back
        // with the same value it is matched on.
        return DBQueryAssistant.performUpdate("T_RES_TPC_FUNCTION_GROUP", con, htinput, htWhereClause);

    }


    /**
     * Generic Database Layer delete method related to this class instance. It builds a where clause from the primary key and then calls the generic DB Layer delete method to perform actual delete.
     *
     *@param con A valid database connection
     *@return int Number of rows which were deleted
    */

    public int delete(DBConnection con) throws SQLException {
        // Cleared first so a delete never carries conditions from an earlier update or retrieve,
        // which could widen or narrow the rows removed.
        htWhereClause.clear();
        
        // check if unique key is set
        if(m_TpcFunctionGroupId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TPC_FUNCTION_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_FUNCTION_GROUP_ID"), String.valueOf(m_TpcFunctionGroupId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TPC_FUNCTION_GROUP", con, htWhereClause);

    }

        /**
     * Method performs a delete on the table T_RES_TPC_FUNCTION_GROUP for the primary key given in htinput. This base class method is to be reused by objects that extend this class.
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
        if ( htinput.get(getColumnInfo("TPC_FUNCTION_GROUP_ID")) == null) {
            throw new SQLException(" ERROR: key TPC_FUNCTION_GROUP_ID not found");
        }
        // Only the key is copied from htinput; any other columns it holds play no part in the
        // delete.
        htWhereClause.put(getColumnInfo("TPC_FUNCTION_GROUP_ID"), htinput.get(getColumnInfo("TPC_FUNCTION_GROUP_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TPC_FUNCTION_GROUP", con, htWhereClause);
    }

    /**
     * Base class method to retrieve data for the instance of the class, provided the unique key is set. 
     * The result is set into the class's variables.
     * @param con A valid database connection
     * @return boolean (true) if unique key is found and details loaded into variables, (false) if no such entry exists
     * @exception SQLException If database errors occur or if a unique key is not set
     */
    public boolean retrieve(DBConnection con) throws SQLException {

        // retrieve overwrites this object's fields only when a row is found; when none matches,
        // the fields keep their earlier values and false is returned.
        htWhereClause.clear();
        // check if unique key is set
        if(m_TpcFunctionGroupId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TPC_FUNCTION_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_FUNCTION_GROUP_ID"), String.valueOf(m_TpcFunctionGroupId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_RES_TPC_FUNCTION_GROUP", con, htWhereClause, null);

            // Only the first row is read; the key is meant to be unique, so at most one row is
            // expected.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // The statement is closed in finally so it is released even when setFields throws;
                // DBrs is null here only if performRetrieve itself failed.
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
    public static TpcFunctionGroup retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // A local where clause is used because this method is static and has no instance tables.
        Hashtable htWhereClause = new Hashtable();
        TpcFunctionGroup el = null;

        if ( htinput.get(getColumnInfo("TPC_FUNCTION_GROUP_ID")) == null) {
            throw new SQLException(" ERROR: key TPC_FUNCTION_GROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_FUNCTION_GROUP_ID"), htinput.get(getColumnInfo("TPC_FUNCTION_GROUP_ID")));


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_RES_TPC_FUNCTION_GROUP", con, htWhereClause, null);

            if (DBrs.next()) {
                el = new TpcFunctionGroup();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        // null means no row matched the given key.
        return el;
    }


    // static methods
    /**
     * Method to perform an update on table T_RES_TPC_FUNCTION_GROUP using the specified where clause/column-value pairs.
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
        // No key check is made: the where clause is used exactly as given, so it may match many
        // rows or, if it is empty, possibly all of them, depending on performUpdate.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_TPC_FUNCTION_GROUP", con, htinput, htWhereClause);
    }

    /**
     * Method performs a delete on the table T_RES_TPC_FUNCTION_GROUP using the specified where clause. 
     * @param con A valid Database Connection
     * @param htWhereClause The where clause for the delete
     * @return int Denotes the number of rows which were deleted for the delete
     * @exception SQLException In case of invalid input/(or errors in performing the operation)
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException	{
        // Like the static update, there is no key check; an empty where clause is passed straight
        // to performDelete.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        } 
        return DBQueryAssistant.performDelete("T_RES_TPC_FUNCTION_GROUP", con, htWhereClause);
    }



    /**
     * Fills the fields from the current row of the result set.
     */

    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        
        // The column values are copied through the setters in the order they appear in the row.
        setTpcFunctionGroupId(DBrs.getInt("TPC_FUNCTION_GROUP_ID"));
        setTpcFunctionGroupName(DBrs.getString("TPC_FUNCTION_GROUP_NAME"));
    
        

    }


}
