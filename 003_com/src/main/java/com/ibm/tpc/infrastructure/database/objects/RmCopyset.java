/*
 * Maps rows of T_RES_RM_COPYSET to objects and back. RM_SESSION_ID and NAME form the key that
 * every single-row insert, update, delete and retrieve requires, and RM_COPYSET_ID is the only
 * other column written. Instance methods turn the m_ fields into column-to-value tables and pass
 * them to DBQueryAssistant, skipping an int equal to Integer.MIN_VALUE or a string identical to
 * DBConstants.INVALID_STRING_VALUE. The Hashtable overloads check a table built by the caller
 * instead. Rows come back through setFields, from retrieve or from the nested cursor, and calls on
 * one instance reuse its inherited htColsAndValues and htWhereClause tables.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRmCopysetTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * This class represents the Base class for the Table T_RES_RM_COPYSET
 */
public class RmCopyset extends TResRmCopysetTable {


    /**
     * Iterates a multi-row query over the table; it keeps con because every row it converts goes
     * through setFields, which takes the connection.
     */
    public static class RmCopysetCursor extends DBCursor  {
        private RmCopyset element = new RmCopyset();
        private DBConnection con;

        public RmCopysetCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_RM_COPYSET", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new RmCopyset per call, independent of earlier rows, or null when no result
         * set is open.
         */
        public RmCopyset getObject() throws SQLException {
            RmCopyset el = null;
            if (DBrs != null) {
                el = new RmCopyset();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Reuses one element for every row, so each call overwrites what the previous call
         * returned; use getObject when several rows must be held at once.
         */
        public RmCopyset getAttributes()  throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }    // class RmCopysetCursor

    public static RmCopysetCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new RmCopysetCursor(con, htWhereClause, columns);
    }


    public RmCopyset() {
        clear();
    }

    /**
     * The arguments come in the order copyset id, name, session id, which differs from the order
     * the keyed methods check them in (session id, then name).
     */
    public RmCopyset(int RmCopysetId, String Name, int RmSessionId) {

        this.clear();
        this.m_RmCopysetId = RmCopysetId;
        this.m_Name = Name;
        this.m_RmSessionId = RmSessionId;
    }


    /**
     * RM_COPYSET_ID is the single non-key column and is left out when unset, so update(con) with
     * only the keys set sends an empty value table.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        if(m_RmCopysetId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RM_COPYSET_ID"),String.valueOf(m_RmCopysetId));
        }
    }



    /**
     * With session 4 and name "cs1" set and the copyset id unset, the insert carries only
     * RM_SESSION_ID "4" and NAME "cs1"; a missing key throws before any database call.
     */
    public boolean insert(DBConnection con) throws SQLException {

        htColsAndValues.clear();

        if(m_RmSessionId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RM_SESSION_ID"),String.valueOf(m_RmSessionId));
        } else {
            throw new SQLException("ERROR: key RM_SESSION_ID not found");
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"),m_Name);
        } else {
            throw new SQLException("ERROR: key NAME not found");
        }

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_RM_COPYSET", con, htColsAndValues);
    }



    /**
     * Uses htinput unchanged as the column set; its entries must be keyed by the objects
     * getColumnInfo returns, or the key checks will not find them.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        if(htinput.get(getColumnInfo("RM_SESSION_ID")) == null) {
            throw new SQLException(" ERROR: key RM_SESSION_ID not found");
        }
        if(htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
        }
        return DBQueryAssistant.performInsert("T_RES_RM_COPYSET", con, htinput);
    }



    /**
     * Matches on session and name and can change only RM_COPYSET_ID; moving a copyset to another
     * session or renaming it needs the static update.
     */
    public int update(DBConnection con) throws SQLException {

        htColsAndValues.clear();
        htWhereClause.clear();

        if(m_RmSessionId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("RM_SESSION_ID"), String.valueOf(m_RmSessionId));
        }else {
            throw new SQLException("ERROR: key RM_SESSION_ID not found");
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("NAME"),m_Name);
        }else {
            throw new SQLException("ERROR: key NAME not found");
        }

        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_RM_COPYSET", con, htColsAndValues, htWhereClause);
    }

    /**
     * Every entry of htinput, including the two keys, becomes a value to set, while the keys are
     * also copied into the where clause, so the key columns are rewritten with their matched
     * values.
     */
    public int update(DBConnection con , Hashtable htinput) throws SQLException {

        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("RM_SESSION_ID")) != null) {
            htWhereClause.put(getColumnInfo("RM_SESSION_ID"), htinput.get(getColumnInfo("RM_SESSION_ID")));
        } else {
            throw new SQLException(" ERROR: key RM_SESSION_ID not found");
        }
        if(htinput.get(getColumnInfo("NAME")) != null) {
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        } else {
            throw new SQLException(" ERROR: key NAME not found");
        }
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_RM_COPYSET", con, htinput, htWhereClause);
    }


    /**
     * Only the session id and name decide which row goes; RM_COPYSET_ID is not consulted.
     */
    public int delete(DBConnection con) throws SQLException {

        htWhereClause.clear();

        if(m_RmSessionId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("RM_SESSION_ID"), String.valueOf(m_RmSessionId));
        }else {
            throw new SQLException("ERROR: key RM_SESSION_ID not found");
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("NAME"),m_Name);
        }else {
            throw new SQLException("ERROR: key NAME not found");
        }

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_RM_COPYSET", con, htWhereClause);
    }

    /**
     * Takes the key pair from htinput and ignores its other entries.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("RM_SESSION_ID")) != null) {
            htWhereClause.put(getColumnInfo("RM_SESSION_ID"), htinput.get(getColumnInfo("RM_SESSION_ID")));
        } else {
            throw new SQLException(" ERROR: key RM_SESSION_ID not found");
        }
        if(htinput.get(getColumnInfo("NAME")) != null) {
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        } else {
            throw new SQLException(" ERROR: key NAME not found");
        }
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_RM_COPYSET", con, htWhereClause);
    }


    /**
     * Returns true and overwrites this object's fields from the first matching row, or returns
     * false and leaves them untouched when nothing matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if(m_RmSessionId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("RM_SESSION_ID"), String.valueOf(m_RmSessionId));
        }else {
            throw new SQLException("ERROR: key RM_SESSION_ID not found");
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("NAME"),m_Name);
        }else {
            throw new SQLException("ERROR: key NAME not found");
        }

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_RM_COPYSET", con, htWhereClause, null); // (first) row available
            if (DBrs.next()) { // we assume that this first row is the last one
                setFields(con, DBrs);
                res = true;
            }
        } finally {
                // Runs even when setFields throws, so the statement behind the result set is
                // released; it is skipped only when performRetrieve failed before assigning DBrs.
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
        }
        return res;
    }

    /**
     * Static counterpart that needs no instance; it keeps its where clause local and answers a
     * missing row with null.
     */
    public static RmCopyset retrieve (DBConnection con, Hashtable htinput) throws SQLException {

        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        Hashtable htWhereClause = new Hashtable();
        RmCopyset el = null;
        if(htinput.get(getColumnInfo("RM_SESSION_ID")) != null) {
            htWhereClause.put(getColumnInfo("RM_SESSION_ID"),
            htinput.get(getColumnInfo("RM_SESSION_ID")));
        } else {
            throw new SQLException(" ERROR: key RM_SESSION_ID not found");
        }
        if(htinput.get(getColumnInfo("NAME")) != null) {
            htWhereClause.put(getColumnInfo("NAME"),
            htinput.get(getColumnInfo("NAME")));
        } else {
            throw new SQLException(" ERROR: key NAME not found");
        }
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_RM_COPYSET", con, htWhereClause, null); // (first) row available
            if (DBrs.next()) { // we assume that this first row is the last one
                el = new RmCopyset();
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
     * Performs no key validation, so the caller's where clause alone decides how many rows change;
     * the count is returned.
     */
    public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

        if(con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_RM_COPYSET", con, htinput, htWhereClause);
    }



    /**
     * Removes every row matching htWhereClause, with no key columns required, and returns the
     * count.
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException {

        if(con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_RM_COPYSET", con, htWhereClause);
    }

    /**
     * Copies all three columns from the current row into this object, replacing the key fields as
     * well.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setRmCopysetId( DBrs.getInt("RM_COPYSET_ID"));
        setName( DBrs.getString("NAME"));
        setRmSessionId( DBrs.getInt("RM_SESSION_ID"));
    }

}
