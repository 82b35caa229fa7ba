package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTableAttributeSnapshot;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>This class represents the object view of the database table
 * T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT.
 * It contains methods that should be used to perform basic database
 * operations using this object view, such as insertion, update,
 * removal, and retrieval of database objects.</p>
 * 
 */
public class LogicalDiskAttributeSnapshot extends TResLogicalDiskTableAttributeSnapshot {

    /**
     * Cursor over T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT that maps each row onto a
     * LogicalDiskAttributeSnapshot.
     */
    public static class LogicalDiskAttributeSnapshotCursor extends DBCursor {

        /**
         * This instance is filled in place by getAttributes on each call.
         */
        private LogicalDiskAttributeSnapshot element = new LogicalDiskAttributeSnapshot();
        private DBConnection con;

        /**
         * Constructor method.
         * 
         * @param con An established DBConnection to the database.
         * @param htWhereClause A Hashtable of conditions which will be evaluated
         *        by the cursor.
         * @param columns A vector of the columns to be returned.  A null
         *        value will cause all columns to be returned.
         * @exception SQLException if a database error occurs
         */
        public LogicalDiskAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
            // The connection is kept because setFields needs it for every row.
            this.con = con;
        }

        /**
         * Returns null when the cursor has no result set, and a fresh object holding the current
         * row otherwise.
         */
        public LogicalDiskAttributeSnapshot getObject() throws SQLException {
            LogicalDiskAttributeSnapshot el = null;
            if (DBrs != null) {
                // A new instance is built per call, so returned objects stay valid after the
                // cursor moves on.
                el = new LogicalDiskAttributeSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        public LogicalDiskAttributeSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                // This reuses one shared instance, so each call overwrites the object returned by
                // the previous call. Callers that keep rows across iterations must use getObject
                // instead.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Return cursor.
     */
    public static LogicalDiskAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new LogicalDiskAttributeSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * Default constructor initializes all private variables
     */
    public LogicalDiskAttributeSnapshot() {
        // clear sets the fields to their unset markers, so later operations can tell which values
        // were assigned.
        clear();
    }

    /**
     * Constructor method initializes all fields
     * @param LogicalDiskId
     * @param Detectable
     * @param OperationalStatus
     */
    public LogicalDiskAttributeSnapshot(int LogicalDiskId, short Detectable, int OperationalStatus) {
        // Fields not passed here keep the unset markers that clear assigns.
        clear();
        m_LogicalDiskId = LogicalDiskId;
        m_Detectable = Detectable;
        m_OperationalStatus = OperationalStatus;
    }

    /**
     *  Helper method to set the non key values for a hashtable
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // MIN_VALUE marks a field as unset, so a non-key column is left out of the insert or
        // update when it was never assigned. A real value equal to Short.MIN_VALUE or
        // Integer.MIN_VALUE can therefore never be written through these paths.
        if (m_Detectable != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        if (m_OperationalStatus != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    }

    /**
     * Insert a new object that is initialized with values into the database
     * @param con
     * @return boolean result set to false if not successful
     * @exception SQLException if error occurs
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The hashtable is an inherited instance field reused by every operation, so it must be
        // emptied first or columns from an earlier call would leak into this insert.
        htColsAndValues.clear(); //start with an empty hashtable

        // Load up all required fields which may need to be set manually
        if (m_LogicalDiskId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
        // The key is always sent. Non-key columns are sent only when they were set.
        htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));

        //Add the non key values
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Insert a new object specified by the hashtable into the database
     * @param con
     * @param htinput Hashtable of values to insert.
     * @return boolean result set to false if not successful
     * @exception SQLException if error occurs
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // The caller's hashtable goes to the insert unchanged, so only the key is checked. Other
        // columns are whatever the caller put in it.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // Check if required key's are defined in hashtable of input
        if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
            throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");

        return DBQueryAssistant.performInsert("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htinput);
    }

    /**
     * Update the values of this object in the database.  Values are set
     * based on super class fields that are referenced.  Only values
     * that have been set in the class attributes are updated.
     * @param con
     * @return number of rows updated
     * @exception SQLException if error occurs
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both inherited hashtables are cleared, because a previous update or delete on this
        // object may have left entries in them.
        htColsAndValues.clear(); //start with an empty hashtable
        htWhereClause.clear();

        // Add keys to the Where Clause
        if (m_LogicalDiskId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
        // The update is keyed only on LOGICAL_DISK_ID, so at most the row for this disk is
        // affected.
        htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));

        //Load up the values
        setNonKeyValues(htColsAndValues);

        // After the key check above this size is always 1, so this branch only guards against the
        // key step being removed.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Update selected values specified by htinput.
     * @param con
     * @param htinput Hashtable containing the columns and values to be set.
     * @return number of rows updated
     * @exception SQLException if error occurs
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // Only the where clause is rebuilt here. The caller's hashtable is passed as the SET list,
        // including the key column itself.
        htWhereClause.clear(); //start with an empty hashtable

        // Check if required key's are defined in hashtable of input
        if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
            throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
        // The key value is copied exactly as the caller supplied it, with no conversion to a
        // string.
        htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * This method performs a delete based on the value of the primary keys
     * contained in this object.
     * @param con
     * @return number of rows deleted
     * @exception SQLException if error occurs
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // A delete needs a key in this object. Without one it throws instead of deleting
        // unrestricted rows.
        htWhereClause.clear(); //start with an empty hashtable

        // Add keys to the Where Clause
        if (m_LogicalDiskId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
        htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    /**
     * This method performs a delete based on input primary key values
     * contained in input hashtable.
     * @param con
     * @param htinput Hashtable containing the primary key values.
     * @return number of rows deleted
     * @exception SQLException if error occurs
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear(); //start with an empty hashtable

        // Check if required key's are defined in hashtable of input
        if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
            throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
        // Only the key entry from htinput is used. Other entries in it are ignored for the delete.
        htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Retrieve the values for the object in the database.  Values are set and retrieved
     * based on the table's primary keys.  If a valid object is found, the retrieved
     * values set the values of this class attributes, and true is returned.  If no valid
     * object is found with the keys in this class object, false is returned and the attributes are not modified.
     * @param con
     * @return true if found, false otherwise
     * @exception SQLException if error occurs
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear(); //start with an empty hashtable

        // The key must be set before a lookup. Otherwise this object's fields are left untouched
        // and an exception is raised.
        if (m_LogicalDiskId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
        htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);

            // Only the first row is read. If none matches, res stays false and the fields keep
            // their previous values.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it even when next or setFields throws. The
            // null check covers a failure inside performRetrieve.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * This method performs a retrieve operation to the database based
     * on the caller provided table column values.
     * If a valid object is found, the retrieved values used by this
     * object's get methods, and the object is returned to the caller.
     * If no valid object is found with the input keys in this object, a null is returned.
     * @param con connection to the database.
     * @param htinput Hashtable with the column name and values to query for.
     * @return object matching values passed in or null if none found.
     * @exception SQLException if error occurs
     */
    public static LogicalDiskAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // A local where clause is used because this static method has no instance hashtable.
        Hashtable htWhereClause = new Hashtable();
        LogicalDiskAttributeSnapshot el = null;

        // Load up the required key values for the retrieve
        if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
            throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
        htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
            // Returns null when no row matches the key.
            if (DBrs.next()) {
                el = new LogicalDiskAttributeSnapshot();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * This method performs a update operation.
     * @param con
     * @param htinput Hashtable of values to set in the database.
     * @param htWhereClause the conditions to perform the update.
     * @return number of rows updated
     * @exception SQLException if error occurs
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // There is no key check here, so htWhereClause may select any number of rows. The return
        // value gives the count updated.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        String tableName = "T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT";
        return DBQueryAssistant.performUpdate(tableName, con, htinput, htWhereClause);
    }

    /**
     * This method performs a delete operation based on the caller
     * provided condition.
     * @param con
     * @param htWhereClause the conditions to perform the delete.
     * @return number of rows deleted
     * @exception SQLException if error occurs
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // There is no key requirement here, so an empty where clause is passed through to
        // performDelete as given.
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        String tableName = "T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT";
        return DBQueryAssistant.performDelete(tableName, con, htWhereClause);
    }

    /**
     * Populate the fields from selected values from a DBResultSet.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Values are copied through the setters rather than straight into the fields, in the order
        // the table columns are named.
        this.setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
        this.setDetectable(DBrs.getShort("DETECTABLE"));
        this.setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    }
}
