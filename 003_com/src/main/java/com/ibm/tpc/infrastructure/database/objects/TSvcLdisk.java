package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcLdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Table Name : T_PRF_T_SVC_LDISK
 */

public class TSvcLdisk extends TPrfTSvcLdiskTable {

    /**
     * @see com.ibm.tpc.infrastructure.database.DBCursor
     */

    public static class TSvcLdiskCursor extends DBCursor {
        /**
         * A single reused instance backs getAttributes. Each call overwrites its fields, so
         * callers that keep the reference see it change as the cursor moves.
         */
        private TSvcLdisk element = new TSvcLdisk();
        private DBConnection con;

        /**
         * Constructor of the class TSvcLdiskCursor.
         */

        public TSvcLdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name is fixed here. htWhereClause and columns are handed to DBCursor,
            // which builds the query from them.
            super("T_PRF_T_SVC_LDISK", con, htWhereClause, columns);
            // The connection is kept because setFields receives it for every row that is read.
            this.con = con;
        }

        /**
         * Returns a new TSvcLdisk object corresponding to the current cursor position.
         * 
         * @return the TSvcLdisk object, or null if there is no result set.
         */

        public TSvcLdisk getObject() throws SQLException {
            TSvcLdisk el = null;
            // DBrs is the result set inherited from DBCursor. It is null when there is no result
            // set, and then no object is built.
            if (DBrs != null) {
                // A new object is created for each call, so results can be kept independently of
                // the cursor's later position.
                el = new TSvcLdisk();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Returns the object corresponding to the current cursor position. This Object is always the same.
         * 
         * @return the TSvcLdisk object, or null if there is no result set.
         */

        public TSvcLdisk getAttributes() throws SQLException {
            // This call reuses element instead of creating a new object, which avoids allocating
            // once per row. The returned reference is the same on every call.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Returns a cursor to the table.
     * 
     * @param con
     *            A valid database connection object
     * @param htWhereClause
     *            contains all the columns and values of the table necessary for the WHERE clause
     * @param columns
     *            optional, contains the columns to be selected
     * @return the Cursor for the table T_PRF_T_SVC_LDISK
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */
    public static TSvcLdiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TSvcLdiskCursor(con, htWhereClause, columns);
    }

    /**
     * The constructor. No arguments provided.
     */
    public TSvcLdisk() {
        // clear() runs so that every field starts from the state the superclass defines before any
        // value is assigned.
        clear();
    }

    /**
     * Constructor with arguments
     */

    public TSvcLdisk(int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, double ReadIo,
                     double WriteIo, double ReadKb, double WriteKb, double ReadETime, double WriteETime, double ReadQTime, double WriteQTime, long PeakReadETime,
                     long PeakWriteETime, long PeakReadQTime, long PeakWriteQTime) {
        // clear() runs first, and then every field is overwritten by an argument. Passing a type's
        // MIN_VALUE for a field marks that field as unset for insert and update.
        clear();

        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_ReadKb = ReadKb;
        m_WriteKb = WriteKb;
        m_ReadETime = ReadETime;
        m_WriteETime = WriteETime;
        m_ReadQTime = ReadQTime;
        m_WriteQTime = WriteQTime;
        m_PeakReadETime = PeakReadETime;
        m_PeakWriteETime = PeakWriteETime;
        m_PeakReadQTime = PeakReadQTime;
        m_PeakWriteQTime = PeakWriteQTime;
    }

    /**
     * private method which sets the value of the non key fields in the Hashtable passed as the input
     * 
     * @param htColsAndValues
     *            contains all the columns and their values which must be inserted or updated
     */

    private void setNonKeyValues(Hashtable htColsAndValues) {
        // A field equal to its type's MIN_VALUE is treated as unset and left out of the map, so
        // the column is not written at all. The map only ever receives columns whose values differ
        // from that sentinel.
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }

        if (m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }

        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }

        // SAMPLE_TIME and SAMPLE_NUM are shorts and use Short.MIN_VALUE as their sentinel. Values
        // are sent as decimal strings, for example 15 becomes "15".
        if (m_SampleTime != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
        }

        if (m_SampleNum != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
        }

        if (m_RecId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        }

        // For the double columns the sentinel is Double.MIN_VALUE, the smallest positive double,
        // not the most negative one. A measured value of exactly that number is skipped, while
        // negative values and zero are still written.
        if (m_ReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        }

        if (m_WriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        }

        if (m_ReadKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
        }

        if (m_WriteKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
        }

        if (m_ReadETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_E_TIME"), String.valueOf(m_ReadETime));
        }

        if (m_WriteETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_E_TIME"), String.valueOf(m_WriteETime));
        }

        if (m_ReadQTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_Q_TIME"), String.valueOf(m_ReadQTime));
        }

        if (m_WriteQTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_Q_TIME"), String.valueOf(m_WriteQTime));
        }

        // The peak columns are longs, so their sentinel is Long.MIN_VALUE. Every other long value,
        // including zero, is written.
        if (m_PeakReadETime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PEAK_READ_E_TIME"), String.valueOf(m_PeakReadETime));
        }

        if (m_PeakWriteETime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PEAK_WRITE_E_TIME"), String.valueOf(m_PeakWriteETime));
        }

        if (m_PeakReadQTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PEAK_READ_Q_TIME"), String.valueOf(m_PeakReadQTime));
        }

        if (m_PeakWriteQTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PEAK_WRITE_Q_TIME"), String.valueOf(m_PeakWriteQTime));
        }

    }

    /**
     * Insert a TSvcLdisk corresponding to the current primary keys and non-key attributes in the database. It is necessary to set the
     * primary keys and the corresponding attribute values using the setter methods, before making a call to this method.
     * 
     * @param con
     *            A valid database connection object
     * @return true if the tuple is inserted, else false
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */

    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The shared column map is reset first so that values from an earlier insert, update or
        // delete on this object are not carried into this statement.
        htColsAndValues.clear();

        // TIME_ID, ZONE and ELEMENT_ID together form the key. Each one is checked before it is
        // added, so a missing key ends the call with an SQLException before any database work is
        // done.
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }

        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        // ZONE is a short key, so its unset marker is Short.MIN_VALUE, not Integer.MIN_VALUE.
        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }

        htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }

        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // Non-key columns are added after the keys into the same map, so one insert carries the
        // key and every set measurement.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_PRF_T_SVC_LDISK", con, htColsAndValues);

    }

    /**
     * Inserts a TSvcLdisk corresponding to the current table, using the specified values of primary keys and non-key attributes passed in
     * the Hashtable. The names of the attribute(column) must be used as the keys ,in the Hashtable
     * 
     * @param con
     *            A valid database connection object
     * @param htinput
     *            contains all the columns,primary keys and their values which must be used to insert the row(tuple) of the database table.
     * @return true if the tuple is inserted, else false
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // The caller's map is passed on unchanged. The only checks here are that the three key
        // columns are present and not null; any other columns in the map go straight into the
        // insert.
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // Presence is tested with a null lookup in the map, so a key column mapped to any non-null
        // value, including an empty string, passes the check.
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }

        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }

        return DBQueryAssistant.performInsert("T_PRF_T_SVC_LDISK", con, htinput);

    }

    /**
     * Update the TSvcLdisk corresponding to the current primary keys and non-key attributes in the database. It is necessary to set the non
     * key attributes(columns) and the primary keys which must be used in the WHERE clause before making this call
     * 
     * @param con
     *            A valid database connection object.
     * @return number of rows updated
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */

    @Override
    public int update(DBConnection con) throws SQLException {

        // Both maps are cleared because the key values go into the WHERE map and the non-key
        // values into the SET map. Leftovers in either map would widen or narrow the rows that get
        // updated.
        htColsAndValues.clear();

        htWhereClause.clear();

        // The same three key checks as in insert apply here. The key values end up in the WHERE
        // map and never in the SET map.
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }

        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }

        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }

        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // Only the non-key columns are placed in the SET map, so this method never changes the key
        // of a row. If no non-key field is set, the SET map is empty and the result depends on
        // DBQueryAssistant.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_LDISK", con, htColsAndValues, htWhereClause);

    }

    /**
     * Updates the TSvcLdisk corresponding to the current table, using the specified values of the columns(non-key attributes) and primary keys.
     * The names of the attribute(column) must be used as the keys ,in the Hashtable
     * 
     * @param con
     *            A valid database connection object
     * @param htinput
     *            contains all the column names,values and the primary keys whose values will be used in the WHERE clause
     * @return number of rows updated
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // Only the WHERE map is rebuilt from htinput. htinput itself is used as the SET map, which
        // means the key columns are also assigned their own current values.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }

        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }

        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }

        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The key values are copied from htinput as objects, not converted to strings. Their type
        // is whatever the caller put into the map.
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_LDISK", con, htinput, htWhereClause);

    }

    /**
     * Deletes the TSvcLdisk corresponding to the current primary keys,from the table
     * 
     * @param con
     *            A valid database connection object.
     * @return the number of rows deleted.
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */

    @Override
    public int delete(DBConnection con) throws SQLException {
        // The WHERE map is built only from the three key fields, so at most the one row with
        // matching keys is deleted. Non-key fields have no effect on which row is removed.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }

        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }

        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }

        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_PRF_T_SVC_LDISK", con, htWhereClause);

    }

    /**
     * Deletes the TSvcLdisk corresponding to the primary keys passed in the Hashtable from the table
     * 
     * @param con
     *            A valid database connection object.
     * @param htinput
     *            contains the primary key columns and their values which the WHERE clause must contain.
     * @return the number of rows deleted.
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */

    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }

        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }

        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }

        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_PRF_T_SVC_LDISK", con, htWhereClause);

    }

    /**
     * Retrieve the TSvcLdisk object corresponding to the current primary key values, This basically loads all non-key attributes of the
     * object corresponding to the current key values
     * 
     * @param con
     *            A valid database connection object.
     * @return true if the row is fetched successfully, else false
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }

        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }

        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }

        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // This local DBrs hides the cursor field of the same name. It lives only for this call and
        // is closed through its statement in the finally block.
        DBResultSet DBrs = null;

        boolean res = false;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_LDISK", con, htWhereClause, null);

            // Only the first matching row is loaded. If no row matches, the object's fields are
            // left as they were and false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }

        finally {
            // The statement is closed even if next() or setFields throws. When performRetrieve
            // itself throws, DBrs is still null and nothing is closed here.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return res;

    }

    /**
     * Retrieves a single TSvcLdisk corresponding to the primary keys passed in from the table
     * 
     * @param con
     *            A valid database connection object.
     * @param htinput
     *            contains the primary keys of the table and their values which are to be used in the WHERE clause.
     * @return the TSvcLdisk object corresponding to the primary keys, or null if no row is found
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */

    public static TSvcLdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // A new local map is used because this method is static and cannot touch the instance's
        // htWhereClause. This also means concurrent calls do not share state.
        Hashtable htWhereClause = new Hashtable();

        TSvcLdisk el = null;

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }

        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }

        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }

        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_LDISK", con, htWhereClause, null);

            // Returns null when no row matches the keys. A new object is created only when a row
            // exists.
            if (DBrs.next()) {
                el = new TSvcLdisk();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return el;

    }

    /**
     * Update the TSvcLdisk table with the column values passed in htinput ,Hashtable and restricts the rows of the table using search
     * criteria specified by rows in htWhereClause
     * 
     * @param con
     *            A valid database connection object
     * @param htinput
     *            contains all the columns and their values which must be updated
     * @param htWhereClause
     *            contains all the columns and values used in the WHERE clause
     * @return the number of rows updated
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // The WHERE map is passed through without checks. An empty map therefore reaches
        // DBQueryAssistant with no restriction added here.
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_LDISK", con, htinput, htWhereClause);
    }

    /**
     * Delete from the TSvcLdisk table the rows restricted by the search criteria specified in htWhereClause ,Hashtable
     * 
     * @param con
     *            A valid database connection object
     * @param htWhereClause
     *            contains all the columns and values used in the WHERE clause
     * @return the number of rows deleted
     * @exception SQLException
     *                an sql exception encapsulating the rdbms specific exception
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // As in the static update, the caller's criteria are used exactly as given. The name
        // deletes sets this method apart from the instance delete, which always requires all three
        // keys.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_PRF_T_SVC_LDISK", con, htWhereClause);
    }

    /**
     * Set the object fields with value from the ResultSet for the current row
     * 
     * @param con
     *            A valid database connection object
     * @param DBrs
     *            The DBResultSet from where the values will be fetched
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Every column of the row is copied through the setters, keys included. The object
        // afterwards reflects the stored row completely.
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setZone(DBrs.getShort("ZONE"));
        setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        setRecId(DBrs.getInt("REC_ID"));
        setReadIo(DBrs.getDouble("READ_IO"));
        setWriteIo(DBrs.getDouble("WRITE_IO"));
        setReadKb(DBrs.getDouble("READ_KB"));
        setWriteKb(DBrs.getDouble("WRITE_KB"));
        setReadETime(DBrs.getDouble("READ_E_TIME"));
        setWriteETime(DBrs.getDouble("WRITE_E_TIME"));
        setReadQTime(DBrs.getDouble("READ_Q_TIME"));
        setWriteQTime(DBrs.getDouble("WRITE_Q_TIME"));
        setPeakReadETime(DBrs.getLong("PEAK_READ_E_TIME"));
        setPeakWriteETime(DBrs.getLong("PEAK_WRITE_E_TIME"));
        setPeakReadQTime(DBrs.getLong("PEAK_READ_Q_TIME"));
        setPeakWriteQTime(DBrs.getLong("PEAK_WRITE_Q_TIME"));

    }

}
