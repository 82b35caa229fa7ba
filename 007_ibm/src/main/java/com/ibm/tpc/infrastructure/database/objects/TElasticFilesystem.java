package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTElasticFilesystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains all DB constants and db get/set methods for table
 * TElasticFilesystem.
 */
public class TElasticFilesystem extends TPrfTElasticFilesystemTable {

    /**
     * static inner TElasticFilesystemCursor class used to implement cursor
     * model.
     *
     */
    public static class TElasticFilesystemCursor extends DBCursor {
        /**
         * Reused for every getAttributes call, so each call overwrites the object returned by the
         * previous one.
         */
        private TElasticFilesystem element = new TElasticFilesystem();
        private DBConnection con;

        /**
         * Constructor for TElasticFilesystemCursor class
         *
         * @param con
         *                DBConnection to be used for Cursor creation
         * @param htWhereClause
         *                htWhereClause Hashtable containing columnInfo and
         *                values of where clause
         * @param orderByCols
         *                StringVector containing column names passed to the
         *                cursor
         * @exception SQLException
         *                    Thrown for any SQL exceptions
         */
        public TElasticFilesystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> orderByCols)
                throws SQLException {
            // The where clause and column order are handed to DBCursor as given; this class adds
            // no key checks for cursors.
            super("T_PRF_T_ELASTIC_FILESYSTEM", con, htWhereClause, orderByCols);
            // Kept so setFields can be given the same connection the cursor was opened on.
            this.con = con;
        }

        /**
         * Used to get the actual object the cursor is pointing to.
         *
         * @return TElasticFilesystem retrieved
         * @exception SQLException
         *                    Thrown for any SQL exceptions
         */
        public TElasticFilesystem getObject() throws SQLException {
            // A fresh object is built per call, so callers may keep results across rows; null
            // means the cursor has no result set.
            TElasticFilesystem cur = null;
            if (DBrs != null) {
                cur = new TElasticFilesystem();
                cur.setFields(con, DBrs);
            }
            return cur;
        }

        /**
         * Function to be used internally. Retrieves the cursor's attributes
         * into the cursor's reused element.
         *
         * @return element with attributes set; or null.
         * @exception SQLException
         *                    standard error reporting
         */
        public TElasticFilesystem getAttributes() throws SQLException {
            // Unlike getObject, no new object is made: callers holding a previous result will see
            // it change. Copy the values first if they must be kept.
            if (DBrs != null) {
                // Set Table Column Values by retrieving them from
                // ResultSet
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * This method creates a TElasticFilesystemCursor object by reading the
     * resultset and returns it
     *
     * @param con
     *                DBConnection to be used for reading the
     *                TElasticFilesystem table
     * @param htWhereClause
     *                htWhereClause Hashtable containing columnInfo and values
     *                of where clause
     * @param orderByCols
     *                StringVector containing column names passed to the
     *                cursor
     * @return TElasticFilesystemCursor TElasticFilesystemCursor object
     * @exception SQLException
     *                    for database errors
     */

    public static TElasticFilesystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> orderByCols)
            throws SQLException {
        // Opens the cursor at once, so SQL errors surface here rather than on the first read.
        return (new TElasticFilesystemCursor(con, htWhereClause, orderByCols));
    }

    /**
     * Constructor for TElasticFilesystem
     */
    public TElasticFilesystem() {
        super();
        // Fields not covered by the caller start from whatever clear() sets, which the key checks
        // below compare against the MIN_VALUE markers.
        clear();
    }

    /**
     * Constructor for TElasticFilesystem
     *
     */
    public TElasticFilesystem(int TimeId, int SnapshotId, int DevId,
            int ElementId, int IntervalLen, short Zone, short SampleTime,
            short SampleNum, int RecId, double BytesRead, double BytesWrite,
            double ReadIo, double WriteIo, double WaitRdTimeSec,
            double WaitWrTimeSec, double MaxBytesRead, double MaxBytesWrite,
            double MaxReadIoRate, double MaxWriteIoRate, double MaxReadRespTime,
            double MaxWriteRespTime) {
        super();
        // clear() runs first and every field is then overwritten, so nothing from clear() survives
        // this constructor.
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
        m_BytesRead = BytesRead;
        m_BytesWrite = BytesWrite;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_WaitRdTimeSec = WaitRdTimeSec;
        m_WaitWrTimeSec = WaitWrTimeSec;
        m_MaxBytesRead = MaxBytesRead;
        m_MaxBytesWrite = MaxBytesWrite;
        m_MaxReadIoRate = MaxReadIoRate;
        m_MaxWriteIoRate = MaxWriteIoRate;
        m_MaxReadRespTime = MaxReadRespTime;
        m_MaxWriteRespTime = MaxWriteRespTime;
    }

    /**
     * Adds every non-key column whose field differs from its type's MIN_VALUE marker; marked
     * fields are left out of the statement entirely. Values go in as strings, for example 1.5
     * becomes "1.5" and 12345678.0 becomes "1.2345678E7". The key columns TIME_ID, ZONE and
     * ELEMENT_ID are never added here; callers handle them.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
                    String.valueOf(m_SnapshotId));
        }
        if (m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"),
                    String.valueOf(m_DevId));
        }
        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),
                    String.valueOf(m_IntervalLen));
        }
        if (m_SampleTime != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),
                    String.valueOf(m_SampleTime));
        }
        if (m_SampleNum != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),
                    String.valueOf(m_SampleNum));
        }
        if (m_RecId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REC_ID"),
                    String.valueOf(m_RecId));
        }
        // For doubles the marker is Double.MIN_VALUE, the smallest positive double, so only a
        // field holding exactly that value is skipped; zero and negative values are written.
        if (m_BytesRead != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("BYTES_READ"),
                    String.valueOf(m_BytesRead));
        }
        if (m_BytesWrite != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("BYTES_WRITE"),
                    String.valueOf(m_BytesWrite));
        }
        if (m_ReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_IO"),
                    String.valueOf(m_ReadIo));
        }
        if (m_WriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_IO"),
                    String.valueOf(m_WriteIo));
        }
        if (m_WaitRdTimeSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WAIT_RD_TIME_SEC"),
                    String.valueOf(m_WaitRdTimeSec));
        }
        if (m_WaitWrTimeSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WAIT_WR_TIME_SEC"),
                    String.valueOf(m_WaitWrTimeSec));
        }
        if (m_MaxBytesRead != Double.MIN_VALUE) {
            // The field named MaxBytesRead is stored in column MAX_READ_DATA_RATE, and
            // MaxBytesWrite in MAX_WRITE_DATA_RATE below.
            htColsAndValues.put(getColumnInfo("MAX_READ_DATA_RATE"),
                    String.valueOf(m_MaxBytesRead));
        }
        if (m_MaxBytesWrite != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_WRITE_DATA_RATE"),
                    String.valueOf(m_MaxBytesWrite));
        }
        if (m_MaxReadIoRate != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_READ_IO_RATE"),
                    String.valueOf(m_MaxReadIoRate));
        }
        if (m_MaxWriteIoRate != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_WRITE_IO_RATE"),
                    String.valueOf(m_MaxWriteIoRate));
        }
        if (m_MaxReadRespTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_READ_RESPONSE_TIME"),
                    String.valueOf(m_MaxReadRespTime));
        }
        if (m_MaxWriteRespTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_WRITE_RESPONSE_TIME"),
                    String.valueOf(m_MaxWriteRespTime));
        }

    }

    /**
     * Inserts this row to database. Insert into table TElasticFilesystem.
     *
     * @param con
     *                DBConnection to be used for inserting into
     *                TElasticFilesystem table
     * @return boolean true if insert was successful
     * @exception SQLException
     *                    for database errors
     */

    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is shared instance state, so it is emptied first to keep values from an
        // earlier call out of this insert. Two threads using one instance would overwrite each
        // other's entries.
        htColsAndValues.clear();
        // TIME_ID, ZONE and ELEMENT_ID together form the key; all three must be set, and the first
        // one missing, in this order, is the one reported.
        if (m_TimeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TIME_ID"),
                    String.valueOf(m_TimeId));
        } else {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        if (m_Zone != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ZONE"),
                    String.valueOf(m_Zone));
        } else {
            throw new SQLException("ERROR: key ZONE not found");
        }
        if (m_ElementId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
                    String.valueOf(m_ElementId));
        } else {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        // Non-key columns are added only after all keys pass, so a missing key throws before
        // anything else is built.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_T_ELASTIC_FILESYSTEM", con, htColsAndValues);
    }

    /**
     * Check constraints and invoke the db get method for inserting into table
     * TElasticFilesystem.
     *
     * @param con
     *                DBConnection to be used for inserting into
     *                TElasticFilesystem table
     * @param htinput
     *                Hashtable with values of TElasticFilesystem table
     * @return boolean true if insert was successful
     * @exception SQLException
     *                    SQLException on failure.
     */

    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        boolean res = false;
        // A null connection or input table is rejected with an SQLException rather than passed on.
        if ((con != null) && (htinput != null)) {
            // Only the presence of the three key columns is checked; the rest of htinput is
            // inserted as given, with no MIN_VALUE filtering.
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            if (htinput.get(getColumnInfo("ZONE")) == null) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            res = DBQueryAssistant
                    .performInsert("T_PRF_T_ELASTIC_FILESYSTEM", con, htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
        return res;
    }

    /**
     * Updates this row to database. Update table TElasticFilesystem.
     *
     * @param con
     *                DBConnection to be used for updating TElasticFilesystem
     *                table
     * @return int Number of rows updated
     * @exception SQLException
     *                    for database errors
     */

    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared tables are emptied so that neither values nor conditions from an earlier
        // call reach this update.
        htColsAndValues.clear();
        htWhereClause.clear();
        // The keys go only into the where clause, so this method cannot change a row's key
        // columns.
        if (m_TimeId != Integer.MIN_VALUE) {
            htWhereClause
                    .put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        } else {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        if (m_Zone != Short.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        } else {
            throw new SQLException("ERROR: key ZONE not found");
        }
        if (m_ElementId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    String.valueOf(m_ElementId));
        } else {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        // Only non-marker fields are written; columns whose fields still hold MIN_VALUE keep their
        // stored values.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() != 0) {
            return DBQueryAssistant.performUpdate("T_PRF_T_ELASTIC_FILESYSTEM", con,
                    htColsAndValues, htWhereClause);
        } else {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }
    }

    /**
     * Check constraints and invoke the db get method for updating table
     * TElasticFilesystem.
     *
     * @param con
     *                DBConnection to be used for updating TElasticFilesystem
     *                table
     * @param htinput
     *                Hashtable with values of TElasticFilesystem table
     * @return int Number of rows updated
     * @exception SQLException
     *                    SQLException on failure.
     */

    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        int res = -1;
        if ((con != null) && (htinput != null)) {
            // The where clause is built from the key values in htinput, but the whole of htinput,
            // keys included, is passed as the values to set.
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("TIME_ID"),
                        htinput.get(getColumnInfo("TIME_ID")));
            }
            if (htinput.get(getColumnInfo("ZONE")) == null) {
                throw new SQLException(" ERROR: key ZONE not found");
            } else {
                htWhereClause.put(getColumnInfo("ZONE"),
                        htinput.get(getColumnInfo("ZONE")));
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                        htinput.get(getColumnInfo("ELEMENT_ID")));
            }
            if (htWhereClause.size() != 0) {
                res = DBQueryAssistant.performUpdate(
                        "T_PRF_T_ELASTIC_FILESYSTEM", con, htinput, htWhereClause);
            } else {
                throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");
            }
        } else {
            throw new SQLException("ERROR invalid input");
        }
        return res;
    }

    /**
     * Deletes this row from database. Delete from table TElasticFilesystem.
     *
     * @param con
     *                DBConnection to be used for deleting TElasticFilesystem
     *                table
     * @return int Number of rows deleted
     * @exception SQLException
     *                    for database errors
     */

    @Override
    public int delete(DBConnection con) throws SQLException {
        // Deletes only the single row matching all three key fields of this object.
        int res = -1;
        htWhereClause.clear();
        if (m_TimeId != Integer.MIN_VALUE) {
            htWhereClause
                    .put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        } else {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        if (m_Zone != Short.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        } else {
            throw new SQLException("ERROR: key ZONE not found");
        }
        if (m_ElementId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    String.valueOf(m_ElementId));
        } else {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        if (htWhereClause.size() != 0) {
            res = DBQueryAssistant.performDelete("T_PRF_T_ELASTIC_FILESYSTEM", con, htWhereClause);
        } else {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }
        return res;
    }

    /**
     * Check constraints and invoke the db get method for deleting table
     * TElasticFilesystem.
     *
     * @param con
     *                DBConnection to be used for deleting TElasticFilesystem
     *                table
     * @param htinput
     *                Hashtable with values of TElasticFilesystem table
     * @return int Number of rows deleted
     * @exception SQLException
     *                    SQLException on failure.
     */

    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        int res = -1;
        if ((con != null) && (htinput != null)) {
            // Keys are copied from htinput as objects, without string conversion, unlike the
            // instance-based delete.
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("TIME_ID"),
                        htinput.get(getColumnInfo("TIME_ID")));
            }
            if (htinput.get(getColumnInfo("ZONE")) == null) {
                throw new SQLException(" ERROR: key ZONE not found");
            } else {
                htWhereClause.put(getColumnInfo("ZONE"),
                        htinput.get(getColumnInfo("ZONE")));
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                        htinput.get(getColumnInfo("ELEMENT_ID")));
            }
            if (htWhereClause.size() != 0) {
                res = DBQueryAssistant.performDelete("T_PRF_T_ELASTIC_FILESYSTEM",
                        con, htWhereClause);
            } else {
                throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");
            }
        } else {
            throw new SQLException("ERROR invalid input");
        }
        return res;
    }

    /**
     * Retrieve the TElasticFilesystem entry corresponding to this row. Select
     * from database table TElasticFilesystem.
     *
     * @param con
     *                DBConnection to be used for retrieving from
     *                TElasticFilesystem table which contains
     *                TElasticFilesystem Object
     * @return boolean true if a row was found and its values were set
     * @exception SQLException
     *                    for database errors
     */

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        boolean res = false;
        // Looks up by the three key fields only and, when a row is found, overwrites every field
        // of this object with it.
        htWhereClause.clear();
        if (m_TimeId != Integer.MIN_VALUE) {
            htWhereClause
                    .put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        } else {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        if (m_Zone != Short.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        } else {
            throw new SQLException("ERROR: key ZONE not found");
        }
        if (m_ElementId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    String.valueOf(m_ElementId));
        } else {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        if (htWhereClause.size() != 0) {
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_ELASTIC_FILESYSTEM", con,
                        htWhereClause, null);
                // Only the first row is read; if none matches, this object is left unchanged and
                // false is returned.
                if (DBrs.next()) {
                    setFields(con, DBrs);
                    res = true;
                }
            } finally {
                // The statement is closed in finally so it is released even when next() or
                // setFields throws.
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
        } else {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }
        return res;
    }

    /**
     * Check constraints and invoke the db get method for retrieving
     * TElasticFilesystem object.
     *
     * @param con
     *                DBConnection to be used for retrieving from
     *                TElasticFilesystem table which contains
     *                TElasticFilesystem Object
     * @param htinput
     *                Hashtable with values of TElasticFilesystem object
     * @return TElasticFilesystem The object fetched from db
     * @exception SQLException
     *                    SQLException on failure.
     */

    public static TElasticFilesystem retrieve(DBConnection con,
            Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        TElasticFilesystem cur = null;
        if ((con != null) && (htinput != null)) {
            // A local where table is used because this static method has no instance fields to
            // reuse.
            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("TIME_ID"),
                        htinput.get(getColumnInfo("TIME_ID")));
            }
            if (htinput.get(getColumnInfo("ZONE")) == null) {
                throw new SQLException(" ERROR: key ZONE not found");
            } else {
                htWhereClause.put(getColumnInfo("ZONE"),
                        htinput.get(getColumnInfo("ZONE")));
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                        htinput.get(getColumnInfo("ELEMENT_ID")));
            }
            if (htWhereClause.size() != 0) {
                DBResultSet DBrs = null;
                try {
                    DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_ELASTIC_FILESYSTEM", con,
                            htWhereClause, null);
                    // Returns null when no row matches, rather than throwing.
                    if (DBrs.next()) {
                        cur = new TElasticFilesystem();
                        cur.setFields(con, DBrs);
                    }
                } finally {
                    if (DBrs != null) {
                        DBrs.getStatement().close();
                    }
                }
            } else {
                throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");
            }
        } else {
            throw new SQLException("ERROR invalid input");
        }
        return cur;
    }

    /**
     * Invoke the db get method for updating the TElasticFilesystem table.
     *
     * @param con
     *                DBConnection to be used for updating TElasticFilesystem
     *                table
     * @param htinput
     *                data to be updated
     * @param htWhereClause
     *                Hashtable containing where clause
     * @return count of rows updated in database
     * @exception SQLException
     *                    SQLException on failure
     */

    public static int update(DBConnection con,
            Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause)
            throws SQLException {
        // Only nulls are rejected: no key columns are required, so the where clause alone decides
        // how many rows change.
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate(
                "T_PRF_T_ELASTIC_FILESYSTEM", con, htinput, htWhereClause);
    }

    /**
     * Invoke the db get method for deleting the TElasticFilesystem table.
     *
     * @param con
     *                DBConnection to be used for deleting TElasticFilesystem
     *                table
     * @param htWhereClause
     *                Hashtable containing where clause
     * @return count of rows deleted from database
     * @exception SQLException
     *                    SQLException on failure
     */

    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
            throws SQLException {
        // As with the static update, the where clause is not checked for key columns, so it may
        // match many rows.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant
                .performDelete("T_PRF_T_ELASTIC_FILESYSTEM", con, htWhereClause);
    }

    /**
     * Method for putting the result set items into the corresponding variables
     * of this class.
     *
     * @param con
     *                DBConnection to be used for setting from
     *                TElasticFilesystem table which contains
     *                TElasticFilesystem object
     * @param rs
     *                ResultSet from db
     * @exception SQLException
     *                    for database errors
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet rs)
            throws SQLException {
        // Every column is read unconditionally, so the result set must contain all of them or the
        // read fails.
        setTimeId(rs.getInt("TIME_ID"));
        setSnapshotId(rs.getInt("SNAPSHOT_ID"));
        setDevId(rs.getInt("DEV_ID"));
        setElementId(rs.getInt("ELEMENT_ID"));
        setIntervalLen(rs.getInt("INTERVAL_LEN"));
        setZone(rs.getShort("ZONE"));
        setSampleTime(rs.getShort("SAMPLE_TIME"));
        setSampleNum(rs.getShort("SAMPLE_NUM"));
        setRecId(rs.getInt("REC_ID"));
        setBytesRead(rs.getDouble("BYTES_READ"));
        setBytesWrite(rs.getDouble("BYTES_WRITE"));
        setReadIo(rs.getDouble("READ_IO"));
        setWriteIo(rs.getDouble("WRITE_IO"));
        setWaitRdTimeSec(rs.getDouble("WAIT_RD_TIME_SEC"));
        setWaitWrTimeSec(rs.getDouble("WAIT_WR_TIME_SEC"));
        setMaxBytesRead(rs.getDouble("MAX_READ_DATA_RATE"));
        setMaxBytesWrite(rs.getDouble("MAX_WRITE_DATA_RATE"));
        setMaxReadIoRate(rs.getDouble("MAX_READ_IO_RATE"));
        setMaxWriteIoRate(rs.getDouble("MAX_WRITE_IO_RATE"));
        setMaxReadRespTime(rs.getDouble("MAX_READ_RESPONSE_TIME"));
        setMaxWriteRespTime(rs.getDouble("MAX_WRITE_RESPONSE_TIME"));
    }
}
