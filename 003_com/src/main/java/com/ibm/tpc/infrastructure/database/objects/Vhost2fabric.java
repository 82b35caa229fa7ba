/*
 * Maps rows of the T_VIEW_VHOST2FABRIC table, whose columns are a prefix and two integer ids, to
 * Vhost2fabric objects and writes them back through DBQueryAssistant. Rows come in through
 * setFields, either from a Vhost2fabricCursor or from a single-row retrieve. Writes either gather
 * the set fields into the shared inherited htColsAndValues map or pass a caller-built map straight
 * to DBQueryAssistant. The static update and deletes take their where clause from the caller.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVhost2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vhost2fabric extends TViewVhost2fabricTable {
    /**
     * Cursor over the T_VIEW_VHOST2FABRIC rows that match the where map, in the given order. It
     * reads the current row from the inherited DBrs.
     */
    public static class Vhost2fabricCursor extends DBCursor {
        /**
         * Shared instance that getAttributes refills for each row.
         */
        private Vhost2fabric element = new Vhost2fabric ();
        private DBConnection con;

        public Vhost2fabricCursor(DBConnection con, Hashtable htWhereClause, Vector orderByColumns) throws SQLException {
            super("T_VIEW_VHOST2FABRIC", con, htWhereClause, orderByColumns);
            this.con = con;
        }

        /**
         * Returns a separate Vhost2fabric for each call, or null when no result set is held.
         */
        public Vhost2fabric getObject() throws SQLException {
            Vhost2fabric el = null;
            if (DBrs != null) {
                el = new Vhost2fabric ();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Returns the same object each time with its fields replaced, so earlier references show
         * the newest row.
         */
        public Vhost2fabric getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Opens the cursor at once with the given filter and ordering.
     */
    public static Vhost2fabricCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector orderByColumns) throws SQLException {
        return new Vhost2fabricCursor(con, htWhereClause, orderByColumns);
    }

    public Vhost2fabric() {
        super();
        clear();
    }

    /**
     * Resets through clear() and then sets the prefix and both ids, ready for insert.
     */
    public Vhost2fabric(String PrefixId, 
                 int HostId, 
                 int FabricId) {
        clear();
        m_PrefixId = PrefixId;
        m_HostId = HostId;
        m_FabricId = FabricId;
    }

    /**
     * Adds a column entry only for a field that does not hold its sentinel. For example, HostId 7
     * with FabricId Integer.MIN_VALUE puts HOST_ID "7" in the map and leaves FABRIC_ID out.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
        }
        if (m_HostId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
        }
        if (m_FabricId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
        }
    }

    public boolean insert(DBConnection con) throws SQLException {
        // Empties the reused inherited map so only this object's current columns are inserted.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_VHOST2FABRIC", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given, without looking at this object's fields.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_VIEW_VHOST2FABRIC", con, htinput);
    }

    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2FABRIC", con, htColsAndValues, htWhereClause);
    }

    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2FABRIC", con, htinput, htWhereClause);
    }

    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_VHOST2FABRIC", con, htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_VHOST2FABRIC", con, htWhereClause);
    }

    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        // The finally block closes the statement even if reading the row fails.
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VHOST2FABRIC", con, htWhereClause, null);
            // Only the first row is used, and res reports whether one was found.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    public static Vhost2fabric retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        Vhost2fabric el = null;
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VHOST2FABRIC", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new Vhost2fabric ();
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
     * The caller supplies both the new values and the row condition. The result is the count from
     * performUpdate.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2FABRIC", con, htinput, htWhereClause);
    }

    /**
     * Removes all rows matching the caller's where map and returns the count from performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_VIEW_VHOST2FABRIC", con, htWhereClause);
    }

    /**
     * Reads PREFIX_ID as a string and both ids with getInt. The cursor and the retrieve methods
     * share it.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setPrefixId(DBrs.getString("PREFIX_ID"));
        setHostId(DBrs.getInt("HOST_ID"));
        setFabricId(DBrs.getInt("FABRIC_ID"));
    }
}
