/*
 * Maps rows of table T_PRF_THIRDPARTY_VOLUME to an object holding per-interval I/O counts,
 * kilobyte totals, response, hit and transfer values, and runs insert, update, delete and retrieve
 * through DBQueryAssistant. Instance methods build column/value and where maps from the object's
 * own fields, treating Integer.MIN_VALUE and Double.MIN_VALUE as "not set"; the Hashtable
 * overloads take maps the caller has already built. TIME_ID and ELEMENT_ID serve as the row key,
 * and every single-row operation throws before touching the database if either is missing. Rows
 * coming back from a query are copied in by setFields, which both retrieve and the nested cursor
 * use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfThirdpartyVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfThirdpartyVolume extends TPrfThirdpartyVolumeTable {

    /**
     * Walks a multi-row result over the same table; DBrs comes from DBCursor and is null when
     * there is no current row, in which case both accessors return null.
     */
    static public class TPrfThirdpartyVolumeCursor extends DBCursor {
        private TPrfThirdpartyVolume element = new TPrfThirdpartyVolume();
        /**
         * Kept so each row can be passed with its connection to setFields while the cursor is
         * being read.
         */
        private DBConnection con = null; // keep the connection reference for future access

        public TPrfThirdpartyVolumeCursor(DBConnection con,
                Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
                throws SQLException {
            super("T_PRF_THIRDPARTY_VOLUME", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object per call, so results stay valid after the cursor moves on and can
         * be collected safely.
         */
        public TPrfThirdpartyVolume getObject() throws SQLException {
            TPrfThirdpartyVolume el = null;

            if (DBrs != null) {
                el = new TPrfThirdpartyVolume();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Overwrites and returns the single element created with the cursor, so every call yields
         * the same instance; a caller that keeps rows must copy them before advancing, or all
         * references will show the last row read.
         */
        public TPrfThirdpartyVolume getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            else
                return null;
        }
    }

    /**
     * Opens the cursor straight away; the where map and column list are handed to DBCursor
     * unchanged.
     */
    static public TPrfThirdpartyVolumeCursor getCursor(DBConnection con,
            Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
            throws SQLException {
        return new TPrfThirdpartyVolumeCursor(con, htWhereClause, columns);
    }  

    public TPrfThirdpartyVolume() {
        clear();
    }

    /**
     * Every field is assigned below, so clear() here only matters for any other state it resets;
     * pass Integer.MIN_VALUE or Double.MIN_VALUE for a value that should be left out of inserts
     * and updates.
     */
    public TPrfThirdpartyVolume(int TimeId, int DevId, int ElementId, int IntervalLen,
            double ReadIo, double WriteIo, double TotalIo, double KbytesRead, 
            double KbytesWritten, double KbytesTransferred, double ReadResponse,
            double WriteResponse, double TotalResponse, double ReadHitIo, double WriteHitIo,
            double TotalHitIo, double ReadTransfer, double WriteTransfer, double TotalTransfer) {
        clear();
        this.m_TimeId = TimeId;
        this.m_DevId = DevId;
        this.m_ElementId = ElementId;
        this.m_IntervalLen = IntervalLen;
        this.m_ReadIo = ReadIo;
        this.m_WriteIo = WriteIo;
        this.m_TotalIo = TotalIo;
        this.m_KbytesRead = KbytesRead;
        this.m_KbytesWritten = KbytesWritten;
        this.m_KbytesTransferred = KbytesTransferred;
        this.m_ReadResponse = ReadResponse;
        this.m_WriteResponse = WriteResponse;
        this.m_TotalResponse = TotalResponse;
        this.m_ReadHitIo = ReadHitIo;
        this.m_WriteHitIo = WriteHitIo;
        this.m_TotalHitIo = TotalHitIo;
        this.m_ReadTransfer = ReadTransfer;
        this.m_WriteTransfer = WriteTransfer;
        this.m_TotalTransfer = TotalTransfer;
    }

    /**
     * Adds each non-key column whose field differs from its sentinel, writing the value as a
     * string via String.valueOf. Double.MIN_VALUE is the smallest positive double, not the most
     * negative, so 0.0 and negative values are still written. Example: DevId MIN_VALUE, ReadIo 0.0
     * and WriteIo 3.5 give READ_IO "0.0" and WRITE_IO "3.5" with no DEV_ID entry. Both insert and
     * update rely on this, so a new column needs a line here as well as in setFields.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        if (this.m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(this.m_DevId));
        }
        if (this.m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(this.m_IntervalLen));
        }
        if (this.m_ReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(this.m_ReadIo));
        }
        if (this.m_WriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(this.m_WriteIo));
        }
        if (this.m_TotalIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(this.m_TotalIo));
        }
        if (this.m_KbytesRead != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(this.m_KbytesRead));
        }
        if (this.m_KbytesWritten != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"),
                    String.valueOf(this.m_KbytesWritten));
        }
        if (this.m_KbytesTransferred != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"),
                    String.valueOf(this.m_KbytesTransferred));
        }
        if (this.m_ReadResponse != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_RESPONSE"),
                    String.valueOf(this.m_ReadResponse));
        }
        if (this.m_WriteResponse != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_RESPONSE"),
                    String.valueOf(this.m_WriteResponse));
        }
        if (this.m_TotalResponse != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_RESPONSE"),
                    String.valueOf(this.m_TotalResponse));
        }
        if (this.m_ReadHitIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_HIT_IO"), String.valueOf(this.m_ReadHitIo));
        }
        if (this.m_WriteHitIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"), String.valueOf(this.m_WriteHitIo));
        }
        if (this.m_TotalHitIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"), String.valueOf(this.m_TotalHitIo));
        }
        if (this.m_ReadTransfer != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_TRANSFER"),
                    String.valueOf(this.m_ReadTransfer));
        }
        if (this.m_WriteTransfer != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_TRANSFER"),
                    String.valueOf(this.m_WriteTransfer));
        }
        if (this.m_TotalTransfer != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_TRANSFER"),
                    String.valueOf(this.m_TotalTransfer));
        }
    }

    /**
     * Clears the shared htColsAndValues first so entries left over from an earlier call on this
     * object cannot leak into the new row. Key columns go into the same map as data columns
     * because an insert has no where clause.
     */
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        // set keys
        if (this.m_TimeId == Integer.MIN_VALUE) {
            // not ok, throw exception
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        else
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(this.m_TimeId));
        if (this.m_ElementId == Integer.MIN_VALUE) {
            // not ok, throw exception
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        else
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
        // set non key columns and values
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_VOLUME", con, htColsAndValues);
    }

    /**
     * Only checks that both key columns are present; the map goes to the database as given, values
     * included, and the object's own fields and maps are not used.
     */
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            // not ok, throw exception
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            // not ok, throw exception
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_VOLUME", con, htinput);
    }

    /**
     * Keys go into htWhereClause, and only non-key columns go into the set list, so this never
     * changes TIME_ID or ELEMENT_ID; to move a row to another key, delete it and insert it again.
     * Both shared maps are cleared first because they persist between calls.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        // set keys
        if (this.m_TimeId == Integer.MIN_VALUE) {
            // not ok, throw exception
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(this.m_TimeId));
        if (this.m_ElementId == Integer.MIN_VALUE) {
            // not ok, throw exception
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
        // set non key columns and values
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            // not ok, there are zero primary keys now, throw an exception
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_VOLUME", con, htColsAndValues,
                htWhereClause);
    }

    /**
     * Uses htinput itself as the set list, key columns included, and copies the two key values
     * from it into the where clause, so the keys are set to the values they already match. The
     * object's fields are ignored, and the key values keep the type the caller supplied rather
     * than being turned into strings.
     */
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            // not ok, throw exception
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            // not ok, throw exception
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            // not ok, there are zero primary keys now, throw an exception
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_VOLUME", con, htinput,
                htWhereClause);
    }

    /**
     * Builds the where clause from the two key fields alone; non-key fields play no part in
     * choosing the row.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        // set keys
        if (this.m_TimeId == Integer.MIN_VALUE) {
            // not ok, throw exception
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(this.m_TimeId));
        if (this.m_ElementId == Integer.MIN_VALUE) {
            // not ok, throw exception
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
        if (htWhereClause.size() == 0) {
            // not ok, there are zero primary keys now, throw an exception
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_VOLUME", con, htWhereClause);
    }

    /**
     * Matches only on TIME_ID and ELEMENT_ID from htinput; any other entries in the map are
     * ignored.
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            // not ok, throw exception
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            // not ok, throw exception
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            // not ok, there are zero primary keys now, throw an exception
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_VOLUME", con, htWhereClause);
    }

    /**
     * Loads the row matching this object's keys into its own fields and returns true; with no
     * match it returns false and leaves the fields as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        // set keys
        if (this.m_TimeId == Integer.MIN_VALUE) {
            // not ok, throw exception
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(this.m_TimeId));
        if (this.m_ElementId == Integer.MIN_VALUE) {
            // not ok, throw exception
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
        if (htWhereClause.size() == 0) {
            // not ok, there are zero primary keys now, throw an exception
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;

        // Only the first row is read, and the statement behind the result set is closed in finally
        // even when next or setFields throws. If performRetrieve itself throws, DBrs stays null
        // and there is nothing to close.
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_VOLUME", con,
                    htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Works on a local where map rather than the shared instance one, so it needs no object and
     * leaves no state behind; returns null when no row matches.
     */
    public static TPrfThirdpartyVolume retrieve(DBConnection con,
            Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        TPrfThirdpartyVolume el = null;

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            // not ok, throw exception
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            // not ok, throw exception
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            // not ok, there are zero primary keys now, throw an exception
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_VOLUME", con,
                    htWhereClause, null);
            if (DBrs.next()) {
                el = new TPrfThirdpartyVolume();
                el.setFields(con, DBrs);
            }
        }
        finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Passes both maps through with no key check, so the where clause decides how many rows are
     * changed and the returned count can exceed one.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
            Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_VOLUME", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching the given where map; unlike delete, it does not require the key
     * columns, so a broad map removes many rows at once.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
            throws SQLException {
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_VOLUME", con, htWhereClause);
    }

    /**
     * Copies all nineteen columns by name into the fields through their setters, overwriting
     * anything set before. A retrieved object therefore has every column filled, and a later
     * update(con) writes them all back except those equal to their sentinel.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        this.setTimeId(DBrs.getInt("TIME_ID"));
        this.setDevId(DBrs.getInt("DEV_ID"));
        this.setElementId(DBrs.getInt("ELEMENT_ID"));
        this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        this.setReadIo(DBrs.getDouble("READ_IO"));
        this.setWriteIo(DBrs.getDouble("WRITE_IO"));
        this.setTotalIo(DBrs.getDouble("TOTAL_IO"));
        this.setKbytesRead(DBrs.getDouble("KBYTES_READ"));
        this.setKbytesWritten(DBrs.getDouble("KBYTES_WRITTEN"));
        this.setKbytesTransferred(DBrs.getDouble("KBYTES_TRANSFERRED"));
        this.setReadResponse(DBrs.getDouble("READ_RESPONSE"));
        this.setWriteResponse(DBrs.getDouble("WRITE_RESPONSE"));
        this.setTotalResponse(DBrs.getDouble("TOTAL_RESPONSE"));
        this.setReadHitIo(DBrs.getDouble("READ_HIT_IO"));
        this.setWriteHitIo(DBrs.getDouble("WRITE_HIT_IO"));
        this.setTotalHitIo(DBrs.getDouble("TOTAL_HIT_IO"));
        this.setReadTransfer(DBrs.getDouble("READ_TRANSFER"));
        this.setWriteTransfer(DBrs.getDouble("WRITE_TRANSFER"));
        this.setTotalTransfer(DBrs.getDouble("TOTAL_TRANSFER"));
    }

}
