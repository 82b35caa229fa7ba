/*
 * Maps rows of the T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER table to objects whose four fields (OtherId,
 * PrefixId, ZoneId, ZsetId) come from the inherited table class. Writes go through
 * setNonKeyValues, which turns the set fields into a column-to-string map for DBQueryAssistant.
 * Reads go through setFields, which copies one result-set row back into the fields. The inherited
 * maps htColsAndValues and htWhereClause are shared by the instance methods, so each method clears
 * them before use. The nested cursor lets callers step through many rows, while the static methods
 * work from maps the caller supplies.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZset2zoneEntConToOtherTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Zset2zoneEntConToOther extends TViewZset2zoneEntConToOtherTable {

    /**
     * Cursor over the table's rows. DBrs is inherited from DBCursor and holds the current row. The
     * connection is kept here so that each row can be handed to setFields with it.
     */
    public static class Zset2zoneEntConToOtherCursor extends DBCursor {
        private Zset2zoneEntConToOther element = new Zset2zoneEntConToOther();
        private DBConnection con;
        public Zset2zoneEntConToOtherCursor(DBConnection con, Hashtable htWhereClause, 
                                                    Vector columns) throws SQLException {
            super("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, htWhereClause, columns);
            this.con = con;
        }
        /**
         * A new object is built on each call, so the objects returned stay independent of one
         * another. Returns null when DBrs is null.
         */
        public Zset2zoneEntConToOther getObject() throws SQLException {
            Zset2zoneEntConToOther el = null;
            if (DBrs != null) {
                 el = new Zset2zoneEntConToOther();  
                 el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Refills and returns the single element owned by this cursor, so each call overwrites the
         * values an earlier caller received. Copy them before calling again if they must be kept.
         * Returns null when DBrs is null.
         */
        public Zset2zoneEntConToOther getAttributes() throws SQLException {
            if (DBrs != null) { 
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Static factory that does the same as calling the cursor constructor directly.
     */
    public static Zset2zoneEntConToOtherCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
                                                                         throws SQLException{
         return new Zset2zoneEntConToOtherCursor(con, htWhereClause, columns);
    }

    /**
     * clear() resets the inherited fields before anything reads them.
     */
    public Zset2zoneEntConToOther() {
        clear();
    }

    /**
     * clear() runs first, then the four arguments overwrite the fields. Passing Integer.MIN_VALUE
     * for an int argument leaves that column out of a later insert, because setNonKeyValues skips
     * it.
     */
    public Zset2zoneEntConToOther(int OtherId, String PrefixId, int ZoneId, int ZsetId){
        clear();
        m_OtherId = OtherId;
        m_PrefixId = PrefixId;
        m_ZoneId = ZoneId;
        m_ZsetId = ZsetId;
    }

    /**
     * Adds a getColumnInfo key with a string value for each field that does not hold its unset
     * marker. The marker is Integer.MIN_VALUE for ints, and PrefixId is tested with != against
     * DBConstants.INVALID_STRING_VALUE. Example: OtherId 7, ZoneId 3, ZsetId Integer.MIN_VALUE and
     * PrefixId equal to the invalid value give a map with only OTHER_ID to "7" and ZONE_ID to "3".
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_OtherId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OTHER_ID"), 
                                String.valueOf(m_OtherId));
        }                   

        if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PREFIX_ID"), 
                                m_PrefixId);
        }                   

        if (m_ZoneId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ZONE_ID"), 
                                String.valueOf(m_ZoneId));
        }                   

        if (m_ZsetId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ZSET_ID"), 
                                String.valueOf(m_ZsetId));
        }                   

    }

    /**
     * The shared map is cleared first so that columns from an earlier call cannot carry over. Only
     * the fields that are set are then inserted. Returns the boolean from performInsert.
     */
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, 
                                                                htColsAndValues);  
    }

    /**
     * Inserts the caller's map as it is and ignores this object's fields. A null connection or
     * null map raises SQLException before the database is reached.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
         if (con == null || htinput == null) {
             throw new SQLException("ERROR invalid input");
         }
         return DBQueryAssistant.performInsert("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, htinput);
    }

    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for " +
                                                                                   "this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, 
                                              htColsAndValues, htWhereClause);
    }

    public int update(DBConnection con, Hashtable htinput) throws SQLException {
         if (con == null || htinput == null) {
             throw new SQLException("ERROR invalid input");
         }
         htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for " +
                                                                                   "this table");
        }
         return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, 
                                                              htinput, htWhereClause);
    }

    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
       if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for " +
                                                                                   "this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, 
                                                                     htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
         if (con == null || htinput == null) {
             throw new SQLException("ERROR invalid input");
         }
         htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for " +
                                                                                   "this table");
        }
         return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, htWhereClause);
    }

    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", 
                                                               con, htWhereClause, null);
            // Only the first row is used. res stays false when the result set is empty, and the
            // fields are then left unchanged.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;   
            }
        } finally {
             // The statement is closed in finally so that it is released whether next() and
             // setFields succeed or throw.
             if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    public static Zset2zoneEntConToOther retrieve(DBConnection con, Hashtable htinput) throws SQLException {
         if (con == null || htinput == null) {
             throw new SQLException("ERROR invalid input");
         }
         Hashtable htWhereClause = new Hashtable();
         Zset2zoneEntConToOther el = null;
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, 
                                                                                 htWhereClause, null);
            if (DBrs.next()) {
                el = new Zset2zoneEntConToOther();  
                el.setFields(con, DBrs);
            }
        } finally {
             if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * The caller supplies both the column values and the where clause, so no instance state is
     * involved. A null argument raises SQLException before the database is touched. Returns the
     * int from performUpdate.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
         if (con == null || htinput == null || htWhereClause == null) {
             throw new SQLException("ERROR invalid input");
         }
         return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, 
                                                              htinput, htWhereClause);
    }

    /**
     * Deletes by the caller's where clause, with the same null check as update. Returns the int
     * from performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
         if (con == null || htWhereClause == null) {
             throw new SQLException("ERROR invalid input");
         }
         return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER", con, htWhereClause);
    }

    /**
     * Copies OTHER_ID, PREFIX_ID, ZONE_ID and ZSET_ID from the current row into the fields through
     * their setters. retrieve and both cursor methods depend on this, so these column names must
     * match the table.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setOtherId((int)DBrs.getInt("OTHER_ID"));
        setPrefixId((String)DBrs.getString("PREFIX_ID"));
        setZoneId((int)DBrs.getInt("ZONE_ID"));
        setZsetId((int)DBrs.getInt("ZSET_ID"));
    }

}
