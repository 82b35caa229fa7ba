package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZone2memberEntConToTapeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * DBObject class for T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE
 */
public class Zone2memberEntConToTape extends TViewZone2memberEntConToTapeTable {

    /**
     * Cursor that controls access to the T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE table.
     */
    public static class Zone2memberEntConToTapeCursor extends DBCursor {
        /**
         * One instance shared by every getAttributes call, so each call overwrites the fields
         * returned by the previous one; callers that keep rows must copy them or use getObject.
         */
        private Zone2memberEntConToTape element = new Zone2memberEntConToTape();

        /**
         * Kept because setFields takes the connection.
         */
        private DBConnection con;

        /**
         * Creates a Cursor on the table.
         * 
         * @param con DB connection use for access database
         * @param htWhereClause WHERE clause expressed with a Hashtable. Each
         *            element of the hashtable consist of a ColumnInfo, value pair.
         * @param columns columns passed on to the cursor.
         */
        public Zone2memberEntConToTapeCursor(DBConnection con, Hashtable htWhereClause,
                                 Vector columns) throws SQLException {
            super("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Get an object of the cursor.
         * 
         * @return A new object Zone2memberEntConToTape containing data for the current row of
         *         the cursor. Returns null if there is no data.
         */
        public Zone2memberEntConToTape getObject() throws SQLException {
            // Returns null rather than throwing when the cursor holds no result set, so callers
            // must check for null.
            Zone2memberEntConToTape el = null;
            if (this.DBrs != null) {
                // A fresh instance per call, so rows fetched earlier are not overwritten by later
                // ones.
                el = new Zone2memberEntConToTape();
                el.setFields(this.con, this.DBrs);
            }
            return el;
        }

        /**
         * Gets the current object of the cursor, reusing the same instance.
         * 
         * @return A object Zone2memberEntConToTape containing data for the current row of
         *         the cursor. Returns null if there is no data.
         */
        public Zone2memberEntConToTape getAttributes() throws SQLException {
            // Same null rule as getObject, but the returned object is the shared element and
            // changes on the next call.
            if (this.DBrs != null) {
                element.setFields(this.con, this.DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * This method creates a Zone2memberEntConToTapeCursor object.
     * 
     * @param con DB connection use for access database
     * @param htWhereClause WHERE clause expressed with a Hashtable.
     * @param columns columns passed on to the cursor.
     */
    public static Zone2memberEntConToTapeCursor getCursor(DBConnection con, Hashtable htWhereClause,
                                             Vector columns) throws SQLException {
        return new Zone2memberEntConToTapeCursor(con, htWhereClause, columns);
    }

    /**
     * Public contructor. Initializes the values of the data members.
     */
    public Zone2memberEntConToTape() {
        // clear() is expected to set every field to its invalid marker, so setNonKeyValues skips
        // columns that were never assigned.
        clear();
    }

    /**
     * Constructor specifying the values of all columns.
     */
    public Zone2memberEntConToTape(String TapePrefixId, int TapeLibraryId, int ZoneId, String PrefixId, int EntityId) {
        // Reset first so any field not set below also holds its invalid marker.
        clear();
        m_TapePrefixId = TapePrefixId;
        m_TapeLibraryId = TapeLibraryId;
        m_ZoneId = ZoneId;
        m_PrefixId = PrefixId;
        m_EntityId = EntityId;
    }

    /**
     * Sets values of the non key columns for an operation.
     * 
     * @param htColsAndValues where the column values will be inserted.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Strings are compared by reference against DBConstants.INVALID_STRING_VALUE, so only that
        // exact instance counts as unset.
        if (this.m_TapePrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("TAPE_PREFIX_ID"), this.m_TapePrefixId);
        // Integer.MIN_VALUE marks an unset int column, so that value itself can never be stored
        // through this object.
        if (this.m_TapeLibraryId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(this.m_TapeLibraryId));
        if (this.m_ZoneId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(this.m_ZoneId));
        if (this.m_PrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PREFIX_ID"), this.m_PrefixId);
        if (this.m_EntityId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ENTITY_ID"), String.valueOf(this.m_EntityId));
    }

    /**
     * Performs an SQL insert in the table with the current data. Only the
     * columns holding valid values are included.
     * 
     * @param con DB connection use for access database
     * @return true if the insert was successful.
     */
    public boolean insert(DBConnection con) throws SQLException {
        // The hashtable is an inherited field reused across calls, so it is emptied first to drop
        // values from an earlier operation.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htColsAndValues);
    }

    /**
     * Performs an SQL insert in the table using values specified in a hash table
     * where every value is identified by a (DBTableColumn, Value) pair.
     * 
     * @param con DB connection use for access database
     * @return true if the insert was successful.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Null input is reported as an SQLException, so callers handle one exception type.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htinput);
    }

    /**
     * Not supported: the table has no primary keys, so this always throws.
     *
     * @param con DB connection use for access database
     * @return the number of records affected by the update
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        // The table has no key columns and nothing refills this map, so the check below always
        // throws.
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htColsAndValues, htWhereClause);
    }

    /**
     * Not supported: the table has no primary keys, so this always throws.
     *
     * @param con DB connection use for access database
     * @param htinput to be used for update
     * @return the number of records affected by the update
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Cleared and never refilled, so the size check always throws after the null check.
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htinput, htWhereClause);
    }

    /**
     * Not supported: the table has no primary keys, so this always throws.
     * 
     * @param con DB connection use for access database
     * @return the number of records affected by the delete.
     */
    public int delete(DBConnection con) throws SQLException {
        // The where clause always stays empty, so this always throws; an empty where clause would
        // otherwise match every row.
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htWhereClause);
    }

    /**
     * Not supported: the table has no primary keys, so this always throws.
     * 
     * @param con DB connection use for access database
     * @return the number of records affected by the delete.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // htinput is only checked for null and never added to the where clause.
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htWhereClause);
    }

    /**
     * Not supported: the table has no primary keys, so this always throws.
     * 
     * @param con DB connection use for access database
     * @return true if a element corresponding to the primary keys is found.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        // Always empty here, so the method throws before any query runs.
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htWhereClause, null);
            if (DBrs.next()) {
                this.setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement is expected to release the result set too; done in finally so
            // it also runs when setFields throws.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Not supported: the table has no primary keys, so this always throws
     * once the input has been checked.
     * 
     * @param con DB connection use for access database
     * @param htinput with the WHERE clause.
     * @return the data as an object component of Zone2memberEntConToTape class
     *         or null if none is found.
     */
    public static Zone2memberEntConToTape retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // A local map unrelated to htinput, so it is always empty and the method always throws
        // once the input has passed the null check.
        Hashtable htWhereClause = new Hashtable();
        Zone2memberEntConToTape el = null;
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new Zone2memberEntConToTape();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Updates all records in the table that meet the condition specified in
     * the where clause with the values given in the input.
     *
     * @param con DB connection use to access database.
     * @param htinput Hashtable with all the values to update.
     * @param htWhereClause Hashtable with the WHERE clause.
     * @return number of rows updated
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // All three tables must be non-null; an empty htWhereClause is passed on unchanged.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htinput, htWhereClause);
    }

    /**
     * Deletes all records from the table that meet the condition specified in
     * the where clause.
     *
     * @param con DB connection used to access database.
     * @param htWhereClause Hashtable with the WHERE clause.
     * @return number of rows deleted
     */

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

        // Only null is rejected; an empty where clause is passed on as given.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE", con, htWhereClause);
    }

    /**
     * Set the member variables from the data contained in the current row of
     * DBResultSet.
     *
     * @param con DB connection used to access database.
     * @param DBrs DBResultSet where retrieved the data
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // The column names must match the view's columns; DBResultSet decides what a SQL NULL
        // becomes.
        setTapePrefixId(DBrs.getString("TAPE_PREFIX_ID"));
        setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
        setZoneId(DBrs.getInt("ZONE_ID"));
        setPrefixId(DBrs.getString("PREFIX_ID"));
        setEntityId(DBrs.getInt("ENTITY_ID"));
    }


}
