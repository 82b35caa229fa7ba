package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TReplnSessionsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class defines each element that belong to Database Table T_REPLN_SESSIONS
 * <p/>
 * Supports following table operations
 * 1. row retrieve
 * 2. insert row
 * 3. update row
 * 4. delete row
 * 5. cursor operation
 * <p/>
 * Provides an easy interface to operate on table T_REPLN_SESSIONS, data validation using constants instead of types
 */

public class Sessions extends TReplnSessionsTable {

    //iterates over the rows matching the where clause
    public static class SessionsCursor extends DBCursor {

        /**
         * A single instance is reused by getAttributes, so each call overwrites the fields
         * returned by the previous call.
         */
        private Sessions element = new Sessions();
        private DBConnection con;

        /**
         * The connection is kept here as well because setFields needs it when each row is read.
         */
        public SessionsCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_REPLN_SESSIONS", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a fresh Sessions for the current row, which the caller may keep after the cursor
         * moves on. Returns null when the cursor has no result set.
         */
        public Sessions getObject() throws SQLException {
            Sessions el = null;
            if(this.DBrs != null) {
                el =  new Sessions();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Fills and returns the shared element instead of allocating a new one. Callers must copy
         * any values they need before the cursor advances.
         */
        public Sessions getAttributes() throws SQLException {
            if(this.DBrs != null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }

    }

    public static SessionsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new SessionsCursor(con, htWhereClause, columns);
    }



    /**
     * clear() puts every field to its "unset" marker, so setNonKeyValues skips columns that were
     * never assigned.
     */
    public Sessions() {
        clear();
    }
    //use this constructor to create an element from the given column values
    public Sessions(int SessionId, short SessionDriver, String SessionName, short Status) {
        clear();
        m_SessionId = SessionId;
        m_SessionDriver = SessionDriver;
        m_SessionName = SessionName;
        m_Status = Status;

    }



    //helper methods
    //NonKey value can be null during update
    //not public
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // -32768 (Short.MIN_VALUE) marks an unset short column. Such columns are left out of the
        // insert or update rather than written.
        if(m_SessionDriver != -32768)
            htColsAndValues.put(getColumnInfo("SESSION_DRIVER"), String.valueOf(m_SessionDriver));
        if(m_SessionName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SESSION_NAME"),m_SessionName);
        if(m_Status != -32768)
            htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));

    }

    //methods to insert update,retrieve elements except bulk operations
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is an inherited field shared by the instance methods, so it is emptied
        // first to drop columns from an earlier call.
        htColsAndValues.clear();

        //Primary keys cannot be null or default values
        if(m_SessionId == Integer.MIN_VALUE)
            throw  new SQLException("ERROR: key SESSION_ID not found");
        // SESSION_ID is the key for this table. Insert refuses to run when it still holds
        // Integer.MIN_VALUE, the unset marker.
        htColsAndValues.put(getColumnInfo("SESSION_ID"), String.valueOf(m_SessionId));

        //NonKey values may have default values as well
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_REPLN_SESSIONS", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        //Primary keys cannot be null or default values
        if(htinput.get(getColumnInfo("SESSION_ID")) == null)
            throw  new SQLException(" ERROR: key SESSION_ID not found");

        return DBQueryAssistant.performInsert("T_REPLN_SESSIONS", con, htinput);
    }


    @Override
    public int update(DBConnection con) throws SQLException {
        // Both inherited maps are cleared so that keys or values from a previous operation cannot
        // leak into this WHERE clause.
        htColsAndValues.clear();
        htWhereClause.clear();

        //Primary keys cannot be null or default values
        if(m_SessionId == Integer.MIN_VALUE)
            throw   new SQLException("ERROR: key SESSION_ID not found");
        // The key goes only into the WHERE clause. SESSION_ID itself is never part of the SET
        // values.
        htWhereClause.put(getColumnInfo("SESSION_ID"), String.valueOf(m_SessionId));

        setNonKeyValues(htColsAndValues);

        //the check is mandatory as it will prevent from the entire table being updated
        //when accidently all the keys are set to defaults/null
        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_REPLN_SESSIONS", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if((con == null) || (htinput == null))
            throw  new SQLException("ERROR invalid input");
        // Unlike update(con), htinput is passed through whole as the SET values, so it includes
        // SESSION_ID as well.
        htWhereClause.clear();
        //Primary keys cannot be null or default values
        if(htinput.get(getColumnInfo("SESSION_ID")) == null)
            throw new SQLException(" ERROR: key SESSION_ID not found");
        htWhereClause.put(getColumnInfo("SESSION_ID"), htinput.get(getColumnInfo("SESSION_ID")));

        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_REPLN_SESSIONS", con, htinput, htWhereClause);
    }

    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        //Primary keys cannot be null or default values
        if(m_SessionId == Integer.MIN_VALUE)
            throw  new SQLException("ERROR: key SESSION_ID not found");
        htWhereClause.put(getColumnInfo("SESSION_ID"), String.valueOf(m_SessionId));

        //the check is mandatory as it will prevent from the entire table being deleted
        //when accidently all the keys are set to defaults/null
        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_REPLN_SESSIONS", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if((con == null) || (htinput == null))
            throw  new SQLException("ERROR invalid input");
        htWhereClause.clear();
        //Primary keys cannot be null or default values
        if(htinput.get(getColumnInfo("SESSION_ID")) == null)
            throw new SQLException(" ERROR: key SESSION_ID not found");
        htWhereClause.put(getColumnInfo("SESSION_ID"), htinput.get(getColumnInfo("SESSION_ID")));

        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_REPLN_SESSIONS", con, htWhereClause);
    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // retrieve reloads this object in place from the row whose SESSION_ID matches. Fields
        // change only when a row is found.
        htWhereClause.clear();

        //Primary keys cannot be null or default values
        if(m_SessionId == Integer.MIN_VALUE)
            throw  new SQLException("ERROR: key SESSION_ID not found");
        htWhereClause.put(getColumnInfo("SESSION_ID"), String.valueOf(m_SessionId));

        //the check is mandatory as it will prevent from the entire table being retrieved
        //when accidently all the keys are set to defaults/null
        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        // The finally block closes the statement behind the result set even when setFields throws,
        // so statements are not leaked.
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_REPLN_SESSIONS", con, htWhereClause, null);
            if(DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static lookup that returns a new Sessions, or null when no row matches the given SESSION_ID.
     */
    public static Sessions retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if((con == null) || (htinput == null))
            throw  new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        Sessions el = null;

        //Primary keys cannot be null or default values
        if(htinput.get(getColumnInfo("SESSION_ID")) == null)
            throw new SQLException(" ERROR: key SESSION_ID not found");
        htWhereClause.put(getColumnInfo("SESSION_ID"), htinput.get(getColumnInfo("SESSION_ID")));

        //the check is mandatory as it will prevent from the entire table being retrieved
        //when accidently all the keys are set to defaults/null
        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_REPLN_SESSIONS", con, htWhereClause, null);
            if(DBrs.next()) {
                el =  new Sessions();
                el.setFields(con, DBrs);
            }
        }
        finally {
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }



    /**
     * No key check is made here. The caller's htWhereClause decides which rows change, and an
     * empty map is passed straight on.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if((con == null) || (htinput == null) || (htWhereClause == null))
            throw  new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_REPLN_SESSIONS", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching htWhereClause. Nothing here guards against an empty map.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if((con == null) || (htWhereClause == null))
            throw  new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_REPLN_SESSIONS", con, htWhereClause);
    }


    //not public
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // The order of the setters matches the column list and has no other effect. Each value is
        // read by column name.
        setSessionId(DBrs.getInt("SESSION_ID"));
        setSessionDriver(DBrs.getShort("SESSION_DRIVER"));
        setSessionName(DBrs.getString("SESSION_NAME"));
        setStatus((DBrs.getShort("STATUS")));

    }
}
