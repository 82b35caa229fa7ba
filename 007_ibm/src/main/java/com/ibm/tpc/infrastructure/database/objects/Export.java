package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExportTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * This class represents the T_RES_EXPORT table. It
 * is intended to provide easy retrieval of data from this table.
 */
public class Export extends TResExportTable {
    /**
     * This static class is a cursor that returns objects of type Export
     */
    public static class ExportCursor extends DBCursor {

        /**
         * Shared instance that getAttributes() refills on every row; use getObject() to keep a
         * row.
         */
        private Export element = new Export();
        /**
         * The connection the cursor was opened with, passed on to setFields.
         */
        private DBConnection con;

        /**
         * Constructor. Note this does not perform any DB action.
         * 
         * @param con
         *            DBConnection should not be NULL
         * @param htWhereClause
         *            Specifies the columns and their values
         * @param columns
         *            specifies (optionaly) an array of columns
         * @exception SQLException
         *                if the arguments passed are incorrect
         */
        public ExportCursor(DBConnection con,
                            Hashtable<ColumnInfo, Object> htWhereClause,
                            Vector<String> columns) throws SQLException {
        
            super("T_RES_EXPORT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Get an instance of the cusor object. This method should be executed
         * just once in a next() loop.
         * 
         * @return Export instance of the object to which this cursor
         * 			points
         * @throws SQLException
         */
        public Export getObject() throws SQLException {
            Export el = null;
            // Null until the base cursor holds a result set.
            if (DBrs != null) {
                // A new object each time, safe to keep after next() moves on.
                el = new Export();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Get the cursor's shared object filled with the current row. This
         * method should be executed in a next() loop; the same instance is
         * reused for every row.
         * 
         * @return Export instance of the object to which this cursor
         * 			points
         * @throws SQLException
         */
        public Export getAttributes() throws SQLException {
            // Returns the same element each time; earlier references change when the cursor
            // advances.
            if (DBrs != null) {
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
     * @return ExportCursor a Export or NULL object reference
     * @exception SQLException
     *                if the there is a Database error
     */
    public static ExportCursor getCursor(
        DBConnection con,
        Hashtable<ColumnInfo, Object> htWhereClause,
        Vector<String> columns)
        throws SQLException {
        // Builds the cursor only; no rows are read until it is iterated.
        return new ExportCursor(con, htWhereClause, columns);
    }

    /**
     * Default constructor used when constructing objects which wont use insert,
     * delete, update, retrieve as it does not perform initialization of any data
     */
    public Export() {
        // Sets every field to its unset marker so that setNonKeyValues and the key checks can tell
        // it was not set.
        clear();
    }

    /**
     * Constructor that constructs a object and sets all its fields.
     * 
     * @param ExportId int
     * @param ComputerId int
     * @param FilesystemId int
     * @param State short
     * @param Detectable short
     * @param DiscoveredTime Timestamp
     * @param UpdateTimestamp Timestamp
     * @param Path String
     * @param ExportName String
     * @param DatasourceId String
     */
    public Export( int ExportId,
        int ComputerId,
        int FilesystemId,
        short State,
        short Detectable,
        Timestamp DiscoveredTime,
        Timestamp UpdateTimestamp,
        String Path,
        String ExportName,
        String DatasourceId) {
        // Runs before the assignments, so fields not listed here keep their unset markers.
        clear();
            m_ExportId = ExportId;
            m_ComputerId = ComputerId;
            m_FilesystemId = FilesystemId;	
            m_State = State;	
            m_Detectable = Detectable;	
            m_DiscoveredTime = DiscoveredTime;	
            m_UpdateTimestamp = UpdateTimestamp;	
            m_Path = Path;	
            m_ExportName = ExportName;	
            m_DatasourceId = DatasourceId;
    }

    /**
     * This method is used to store the non-key values into the Hashtable used in
     * update and insert methods
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

        // Each MIN_VALUE or INVALID_* value marks "not set", and such columns are left out, so
        // insert lets the database default them and update leaves them as they are.
        if (m_ComputerId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"),
				 String.valueOf(m_ComputerId));


        if (m_FilesystemId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"),
				 String.valueOf(m_FilesystemId));


        // Short.MIN_VALUE is the unset marker for short fields, so a real value of -32768 can
        // never be written.
        if (m_State != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("STATE"),
				 String.valueOf(m_State));


        if (m_Detectable != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DETECTABLE"),
				 String.valueOf(m_Detectable));

        // A reference comparison against the shared marker; a null timestamp still gets past this
        // and reaches put, which on a Hashtable throws NullPointerException.
        if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put( getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);

        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

        // Also a reference comparison, so any string other than the marker instance, even an equal
        // one, is written.
        if (m_Path != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PATH"),
				 m_Path);

        if (m_ExportName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("EXPORT_NAME"),
				 m_ExportName);

        if (m_DatasourceId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DATASOURCE_ID"),
				 m_DatasourceId);
        
    }

    /**
     * Inserts this object as a new row into the table, using the in-memory
     * fields that are set.
     * 
     * @exception SQLException
     *                if the primary keys are incorrectly set.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Reused field, emptied so that columns from an earlier insert or update are not carried
        // over.
        htColsAndValues.clear();
        if (m_ExportId == Integer.MIN_VALUE)
            throw new SQLException(
                "ERROR: key EXPORT_ID not found");
        // The key goes into the values, not a where clause, because insert writes it as a column
        // of the new row.
        htColsAndValues.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert(
            "T_RES_EXPORT",
            con,
            htColsAndValues);
    }

    /**
     * Use this method to insert a new object into the database. This method
     * automatically inserts a new row into the database table using this
     * column-name value pair specified in htInput. htInput must contain a
     * value for the primary key EXPORT_ID. Note: 1. Make
     * sure the columns specified in htInput correspond directly to db columns 2.
     * specify any one of String, Integer, Float, etc as appropriate. The Values
     * of the Hashtable must correspond to the datatype specified in the
     * constructor.
     * 
     * @param con
     *            DBConnection which is not NULL
     * @param htInput
     *            Hashtable as specified above, should not be NULL
     * @return boolean indicating if the insert was successful or otherwise
     * @exception SQLException
     *                if the htInput has invalid constraints
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htInput)
        throws SQLException {
        if ( con != null && htInput != null){
            // Only the key is checked; the other columns in htInput are passed to performInsert as
            // they are.
            if (htInput.get(getColumnInfo("EXPORT_ID")) == null)
                throw new SQLException(" ERROR: key EXPORT_ID not found");
            return DBQueryAssistant.performInsert("T_RES_EXPORT", con, htInput);
        } else {
           throw new SQLException("ERROR invalid input");
        } 
    }

    /**
     * Use this method to update the values in this object into the database.
     * This method updates the row with this object's EXPORT_ID using the values
     * in the in-memory fields that are set.
     * 
     * @param con
     *            DBConnection which is not NULL
     * @return integer indicating number of rows updated in the db
     * @exception SQLException
     */
    @Override
    public int update(DBConnection con) throws  SQLException {
        // Both reused tables are cleared, since update fills one with values and the other with
        // the key.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_ExportId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key EXPORT_ID not found");
        htWhereClause.put(getColumnInfo("EXPORT_ID"),String.valueOf(m_ExportId));


        // EXPORT_ID is not among the non-key values, so the key itself is never rewritten.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate(
            "T_RES_EXPORT",
            con,
            htColsAndValues,
            htWhereClause);
    }

    /**
     * Use this method to update the database. Updates the row whose EXPORT_ID
     * is given in htInput with the column-value pairs in htInput.
     * 
     * @param con
     *            DBConnection which is not NULL
     * @param htInput
     *            Hashtable holding the values the DB should
     *            be updated with and not NULL
     * @return integer indicating number of rows updated in the db
     * @exception SQLException
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htInput)
        throws  SQLException {
        if ( con != null && htInput != null){
            htWhereClause.clear();
            if (htInput.get(getColumnInfo("EXPORT_ID")) == null)
                throw new SQLException(" ERROR: key EXPORT_ID not found");
            // htInput is passed whole as the values, so its EXPORT_ID is also written in the SET
            // part, with the same value as in the where clause.
            htWhereClause.put(getColumnInfo("EXPORT_ID"), htInput.get(getColumnInfo("EXPORT_ID")));


            if (htWhereClause.size() == 0)
                throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performUpdate(
                "T_RES_EXPORT", con, htInput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        } 
    }

    /**
     * Use this method to delete the in-memory object from the databse. Simply
     * deletes the row which has the value of EXPORT_ID as specified for
     * this object. Use this method if you had previously done a insert/retrive
     * or if you create from a query cursor
     * 
     * @param con
     *            DBConnection should not be NULL
     * @return an integer indicating the number of rows updated in the db
     * @exception SQLException
     *                if the method is used and the object is not initialized
     *                properly
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        // Without a set key a where clause could match all rows, so the method throws instead.
        if (m_ExportId == Integer.MIN_VALUE)
            throw new SQLException(
                "ERROR: key EXPORT_ID not found");

        htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_EXPORT", con, htWhereClause);
    }

    /**
     * Use this method to delete from the database. Simply deletes the row which
     * has the value of EXPORT_ID as specified in htInput.
     * 
     * @param con
     *            DBConnection should not be NULL
     * @param htInput
     *            Hashtable indicating the WHERE class of the delete statement
     * @return an integer indicating the number of rows updated in the db
     * @exception SQLException
     *                if the input is NULL or lacks the key
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htInput)
        throws SQLException {
        if (con != null && htInput != null) {
            htWhereClause.clear();
            if (htInput.get(getColumnInfo("EXPORT_ID")) == null)
                throw new SQLException(" ERROR: key EXPORT_ID not found");
            // Only EXPORT_ID limits the delete; other entries in htInput are ignored.
            htWhereClause.put(getColumnInfo("EXPORT_ID"), htInput.get(getColumnInfo("EXPORT_ID")));


            if (htWhereClause.size() == 0)
                throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performDelete(
                "T_RES_EXPORT", con,
                htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Use this method to retrieve a specified row from the databse. Simply
     * retrieves the row which has the value of EXPORT_ID as specified
     * (and is set) for this object.
     * 
     * @param con
     *            DBConnection shoud not be NULL
     * @return boolean indicating if the data was successfully retrieved
     * @exception SQLException
     *                if the method is used and the object is not initialized
     *                properly
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Cleared so that keys from an earlier call on this object do not leak into the query.
        htWhereClause.clear();
        if (m_ExportId == Integer.MIN_VALUE)
            throw new SQLException(
                "ERROR: key EXPORT_ID not found");
        htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));


        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // A null column list fetches every column, which setFields requires.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT",
                                                     con,
                                                     htWhereClause, null);
            // A missing row returns false and leaves the fields as they were before the call.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // Closed in finally so the statement is freed even when setFields throws.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Use this method to retrieve data that matches the specified key values.
     * This method will fail (throw an exception) if the hashtable does not
     * contain the primary key EXPORT_ID.
     * 
     * @param con
     *            DBConnection shoud not be NULL
     * @param htInput
     *            Hashvtable that specifies the where clause of the query.
     * @return Object of type Export matching the key, or NULL
     * @exception SQLException
     *                if the input is NULL or lacks the key
     * 
     */
    public static Export retrieve(
        DBConnection con,
        Hashtable<ColumnInfo, Object> htInput)
        throws SQLException {
        if ( con != null && htInput != null){
            // A local map, because the static method has no instance htWhereClause.
            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
            Export el = null;

            if (htInput.get(getColumnInfo("EXPORT_ID")) == null)
                throw new SQLException(" ERROR: key EXPORT_ID not found");
            htWhereClause.put(getColumnInfo("EXPORT_ID"), htInput.get(getColumnInfo("EXPORT_ID")));


            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT",
                                                         con,
                                                         htWhereClause,null);
                // Only the first matching row is read; no match returns null.
                if (DBrs.next()) {
                    el = new Export();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) {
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
     * @param con
     *            DBConnection which is not NULL
     * @param htInput
     *            Hashtable holding the values the DB should
     *            be updated with and not NULL
     * @param htWhereClause
     *            Hashtable with the where criteria and not NULL
     * @return integer indicating number of rows updated in the db
     * @exception SQLException
     */
    public static int update(
        DBConnection con,
        Hashtable<ColumnInfo, Object> htInput,
        Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException {
        // The where clause is not checked for keys; an empty table updates whatever performUpdate
        // matches with no conditions.
        if ( con != null && htInput != null && htWhereClause != null){
            return DBQueryAssistant.performUpdate(
                "T_RES_EXPORT",
                con,
                htInput,
                htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes all rows matching htWhereClause.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException {
        // Deletes every matching row with no key check; an empty where clause can delete every
        // row.
        if ( con != null && htWhereClause != null){
            return DBQueryAssistant.performDelete("T_RES_EXPORT", con,
                                                                          htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * This method does a resultset one to one member variable assignment using
     * getXXX functions
     * 
     * @param dbcon
     *            DBConnection
     * @param DBrs
     *            DBResultSet
     * @throws SQLException
     */
    @Override
    protected void setFields(DBConnection dbcon, DBResultSet DBrs)
        throws SQLException {
            setExportId(DBrs.getInt("EXPORT_ID"));
            setComputerId(DBrs.getInt("COMPUTER_ID"));
            setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
            // STATE and DETECTABLE are read as short to match the field types and the
            // Short.MIN_VALUE unset check.
            setState(DBrs.getShort("STATE"));
            setDetectable(DBrs.getShort("DETECTABLE"));
            // A SQL NULL timestamp typically comes back as Java null rather than the unset marker,
            // which setNonKeyValues then fails to put.
            setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
            setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
            setPath(DBrs.getString("PATH"));
            setExportName(DBrs.getString("EXPORT_NAME"));
            setDatasourceId(DBrs.getString("DATASOURCE_ID"));
        
    }
}
