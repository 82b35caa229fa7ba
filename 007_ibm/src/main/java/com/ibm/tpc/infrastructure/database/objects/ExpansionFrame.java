package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExpansionFrameTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * This class represents the T_RES_EXPANSION_FRAME table. It
 * is intended to provide easy retrieval of data from this table.
 */
public class ExpansionFrame extends TResExpansionFrameTable {
    /**
     * This static class is a cursor that returns objects of type ExpansionFrame.
     */
    public static class ExpansionFrameCursor extends DBCursor{

        /**
         * One instance shared by every getAttributes() call, so its fields are overwritten on each
         * row; callers that keep rows must use getObject() instead.
         */
        private ExpansionFrame element = new ExpansionFrame();
        private DBConnection con;

        /**
         * Constructor. Note this does not perform any DB action.
         * 
         * @param con DBConnection should not be NULL
         * @param htWhereClause Specifies the columns and their values
         * @param columns specifies (optionaly) an array of columns
         * @exception SQLException if the arguments passed are incorrect
         */
        public ExpansionFrameCursor(DBConnection con,
                                Hashtable<ColumnInfo, Object> htWhereClause,
                                Vector<String> columns) throws SQLException{
        
            // The table name is fixed here; the where clause and column list pass through
            // unchanged to the base cursor.
            super("T_RES_EXPANSION_FRAME", con, htWhereClause, columns);
            // Kept so setFields can be given the same connection the cursor was opened with.
            this.con = con;
        }

        /**
         * Get an instance of the cusor object. This method should be executed
         * just once in a next() loop.
         * 
         * @return ExpansionFrame instance of the object to which this cursor
         * 			points
         * @throws SQLException
         */
        public ExpansionFrame getObject() throws SQLException {
            ExpansionFrame el = null;
            // DBrs stays null until the base cursor has a result set, and then null is returned
            // rather than an empty object.
            if( DBrs != null){
                // A fresh instance per call, so earlier results stay unchanged when the cursor
                // advances.
                el = new ExpansionFrame();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Get the cursor's shared object filled with the current row. This
         * method should be executed in a next() loop; the same instance is
         * reused for every row.
         * 
         * @return ExpansionFrame instance of the object to which this cursor
         * 			points
         * @throws SQLException
         */
        public ExpansionFrame getAttributes() throws SQLException {
            // Unlike getObject(), this returns the shared element, so a reference held from an
            // earlier row now shows the current row.
            if( DBrs != null){
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    /**
     * Get a query cursor for all instances of objects of this type. If columns
     * is NULL or empty all columns are retrieved.
     * 
     * @return ExpansionFrameCursor a ExpansionFrame or NULL object reference
     * @exception SQLException if the there is a Database error
     */
    public static ExpansionFrameCursor getCursor(DBConnection con,
                                             Hashtable<ColumnInfo, Object> htWhereClause,
                                             Vector<String> columns) throws SQLException {
        // Opening the cursor does no database work; rows are read only as the caller steps through
        // it.
        return new ExpansionFrameCursor(con, htWhereClause, columns);
    }

    /**
     * Default constructor used when constructing objects which wont use insert,
     * delete, update, retrieve as it does not perform initialization of any data
     */
    public ExpansionFrame() {
        // clear() sets every field to its "unset" marker, which the key checks in delete and
        // retrieve depend on.
        clear();
    }

    /**
     * This method is used to store the non-key values into the given Hashtable.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        // Integer.MIN_VALUE marks an unset id, so an unset id is left out of the table rather than
        // written as that number.
        if (m_ExpansionFrameId != Integer.MIN_VALUE)
            htColsAndValues.put(
                getColumnInfo("ID"),
                String.valueOf(m_ExpansionFrameId));
    }

    /**
     * Inserting is not supported for this table.
     * 
     * @return always false
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Always reports failure without touching the database; callers must check the result
        // instead of expecting an exception.
        return false;
    }

    /**
     * Inserting is not supported for this table.
     * 
     * @param con DBConnection
     * @param htInput Hashtable of column-value pairs, ignored
     * @return always false
     */
    @Override
    public boolean insert(DBConnection con,
                          Hashtable<ColumnInfo, Object> htInput)
        throws SQLException {
        return false;
        
    }

    /**
     * Updating is not supported for this table.
     * 
     * @param con DBConnection
     * @return always 0
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Zero rows updated, with no database call, whatever the object holds.
        return 0;
    }

    /**
     * Updating is not supported for this table.
     * 
     * @param con DBConnection
     * @param htInput Hashtable of column-value pairs, ignored
     * @return always 0
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htInput)
        throws SQLException {
        return 0;
    }

    /**
     * Use this method to delete the in-memory object from the databse. Simply
     * deletes the row which has the values of SERIAL, SSID as specified for
     * this object. Use this method if you had previously done a insert/retrive
     * or if you create from a query cursor
     * 
     * @param con DBConnection should not be NULL
     * @return an integer indicating the number of rows updated in the db
     * @exception SQLException if the method is used and the object is not
     *                initialized properly
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // htWhereClause is an object field reused by delete and retrieve, so it is emptied first
        // to drop keys left from an earlier call.
        htWhereClause.clear();
        // The comparison is by reference, so it catches only a field still holding the marker from
        // clear(), not an equal string read from the database.
        if (m_Serial == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key Serial not found");
        htWhereClause.put(getColumnInfo("SERIAL"), m_Serial);

        // Both SERIAL and SSID are needed so that only the single row with this composite key is
        // deleted.
        if (m_SSID == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SSID not found");
        htWhereClause.put(getColumnInfo("SSID"), m_SSID);

        // Cannot be true after the two puts above; it remains as the generic guard shared with the
        // other table classes.
        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete(
            "T_RES_EXPANSION_FRAME",
            con,
            htWhereClause);
    }

    /**
     * Use this method to delete from the database. Simply deletes the row which
     * has the values of SERIAL, SSID as specified in htInput.
     * 
     * @param con DBConnection should not be NULL
     * @param htInput Hashtable indicating the WHERE class of the delete
     *            statement
     * @return an integer indicating the number of rows updated in the db
     * @exception SQLException if the input is NULL or lacks a key
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htInput)
        throws SQLException {
        // Both the connection and the input are checked before the shared where clause is cleared.
        if ((con != null) && (htInput != null)) {
            htWhereClause.clear();
            // A missing key is rejected instead of being dropped, because a where clause with only
            // one key could delete several rows.
            if (htInput.get(getColumnInfo("SERIAL")) == null)
                throw new SQLException(" ERROR: key Serial not found");
            // Only the key columns are copied; any other entries in htInput do not narrow the
            // delete.
            htWhereClause.put(getColumnInfo("SERIAL"), htInput.get(getColumnInfo("SERIAL")));

            if (htInput.get(getColumnInfo("SSID")) == null)
                throw new SQLException(" ERROR: key SSID not found");
            htWhereClause.put(getColumnInfo("SSID"), htInput.get(getColumnInfo("SSID")));

            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performDelete(
                "T_RES_EXPANSION_FRAME",
                con,
                htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Use this method to retrieve a specified row from the databse. Simply
     * retrieves the row which has the values of SERIAL, SSID as specified
     * (and is set) for this object.
     * 
     * @param con DBConnection shoud not be NULL
     * @return boolean indicating if the data was successfully retrieved
     * @exception SQLException if the method is used and the object is not
     *                initialized properly
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Reused field, cleared so that keys from an earlier delete or retrieve do not narrow this
        // query.
        htWhereClause.clear();
        if (m_Serial == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key Serial not found");
        htWhereClause.put(getColumnInfo("SERIAL"), m_Serial);

        if (m_SSID == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SSID not found");
        htWhereClause.put(getColumnInfo("SSID"), m_SSID);

        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // A null column list fetches all columns, which setFields needs because it reads each
            // one by name.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPANSION_FRAME",
                                                    con, htWhereClause, null );                                                    
            // Only the first row is used; a missing row leaves the object unchanged and returns
            // false.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // The statement is closed on both success and exception to avoid leaking it;
                // closing it also closes this result set.
                DBrs.getStatement().close();
            }
        }

        return res;
    }

    /**
     * Use this method to retrieve data that matches the specified key values.
     * This method will fail (throw an exception) if the hashtable does not
     * contain the primary keys SERIAL and SSID.
     * 
     * @param con DBConnection shoud not be NULL
     * @param htInput Hashvtable that specifies the where clause of the query.
     * @return Object of type ExpansionFrame matching the keys, or NULL
     * @exception SQLException if the input is NULL or lacks a key
     * 
     */
    public static ExpansionFrame retrieve(DBConnection con,
                                      Hashtable<ColumnInfo, Object> htInput)
        throws SQLException {
        if ((con != null) && (htInput != null)) {
            // A local map, because this static method cannot use the instance htWhereClause.
            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
            ExpansionFrame el = null;
            
            // Both composite key parts must be present or the method throws; a null result means
            // only that no row matched.
            if (htInput.get(getColumnInfo("SERIAL")) == null)
                throw new SQLException(" ERROR: key Serial not found");
            htWhereClause.put(getColumnInfo("SERIAL"), htInput.get(getColumnInfo("SERIAL")));

            if (htInput.get(getColumnInfo("SSID")) == null)
                throw new SQLException(" ERROR: key SSID not found");
            htWhereClause.put(getColumnInfo("SSID"), htInput.get(getColumnInfo("SSID")));

            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPANSION_FRAME",
                                                             con,
                                                             htWhereClause, null);
  
                // At most one row is read; with no match null is returned, not an exception.
                if (DBrs.next()) {
                    el = new ExpansionFrame();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) {
                   // Closed even when next() or setFields throws.
                   DBrs.getStatement().close();
                }
            }

            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Use this method to update the database. Updates the rows matching
     * htWhereClause with the column-value pairs in htInput.
     * 
     * @param con DBConnection which is not NULL
     * @param htInput Hashtable holding the values the DB
     *            should be updated with and not NULL
     * @param htWhereClause Hashtable with the where criteria and not NULL
     * @return integer indicating number of rows updated in the db
     * @exception SQLException
     */
    public static int update( DBConnection con, Hashtable<ColumnInfo, Object> htInput,
                                   Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException {
        // The where clause goes through unchecked, so an empty table here updates whatever
        // performUpdate matches with no conditions.
        if ((con != null) && (htInput != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performUpdate("T_RES_EXPANSION_FRAME",
                                                       con, htInput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes all rows matching htWhereClause.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException {
        // No key check here: every row matching htWhereClause is deleted, and with an empty table
        // that can be every row.
        if ((con != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performDelete("T_RES_EXPANSION_FRAME",
                                                           con,
                                                           htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * This method does a resultset one to one member variable
     * assignment using getXXX functions
     * 
     * @param dbcon DBConnection
     * @param DBrs DBResultSet
     * @throws SQLException
     */
    @Override
    protected void setFields(DBConnection dbcon, DBResultSet DBrs)
        throws SQLException {
        // A column missing from the result set makes the getter throw, so cursors opened with a
        // partial column list should not use setFields.
        setExpansionFrameId(DBrs.getInt("ID"));
        setSerial(DBrs.getString("SERIAL"));
        setModel(DBrs.getString("MODEL"));
        setSSID(DBrs.getInt("SSID"));
        setType(DBrs.getString("TYPE"));
    }
}
