package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewDeadEndPortsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the T_VIEW_DEAD_END_PORTS table. The table has no primary key columns here, so
 * only insert and the static update and deletes can reach the database; every instance-keyed
 * update, delete and retrieve throws.
 */
public class DeadEndPorts extends TViewDeadEndPortsTable {

      /**
       * Cursor over T_VIEW_DEAD_END_PORTS rows that turns the current row into a DeadEndPorts.
       */
      public static class DeadEndPortsCursor extends DBCursor {

        /**
         * One reused instance for getAttributes, so each call overwrites what the previous call
         * returned.
         */
        private DeadEndPorts element = new DeadEndPorts();
        private DBConnection con;
        
        public DeadEndPortsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_VIEW_DEAD_END_PORTS", con, htWhereClause, columns);
            this.con=con;
        }
        
        public DeadEndPorts getObject() throws SQLException {
        	DeadEndPorts el = null;
            // DBrs is null when the cursor has no current row, and then null is returned.
            if (DBrs != null) {
                el = new DeadEndPorts();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Returns the shared element filled from the current row; callers that keep results across
         * rows must use getObject instead.
         */
        public DeadEndPorts getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static DeadEndPortsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new DeadEndPortsCursor(con, htWhereClause, columns);
    }

    /**
     * public DeadEndPorts
     * Creates a new dbObject of type DeadEndPorts
     */
    public DeadEndPorts() {
        // Resets every field to its unset marker so that setNonKeyValues skips anything not
        // assigned.
        clear();
    }

    /**
     * public DeadEndPorts
     * Creates a new dbObject of type DeadEndPorts
     */
    public DeadEndPorts(String PortWwn, int SubsystemId, String HostUrl, String FabricWwn, String SubsystemType, String SubsystemDisplayName) {
        clear();
        m_PortWwn = PortWwn;
        m_SubsystemId = SubsystemId;
        m_HostUrl = HostUrl;
        m_FabricWwn = FabricWwn;
        m_SubsystemType = SubsystemType;
        m_SubsystemDisplayName = SubsystemDisplayName;
    }

    /**
     * private void setNonKeyValues
     * For internal use only
     * Sets the values from all non-key member variables to the Hashtable passed as input
     */
    private void setNonKeyValues (Hashtable htColsAndValues) {
        // Reference comparison is deliberate: only the exact INVALID_STRING_VALUE instance marks
        // "unset", so an equal string built elsewhere is still written.
        if (m_PortWwn != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_WWN"), m_PortWwn);
        }
        // Integer.MIN_VALUE is the unset marker for int columns, so a real SUBSYSTEM_ID of that
        // value can never be written.
        if (m_SubsystemId != Integer.MIN_VALUE) {
            // Numbers are stored as strings, so every value in the hashtable is a String.
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        }
        if (m_HostUrl != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("HOST_URL"), m_HostUrl);
        }
        if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
        }
        if (m_SubsystemType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_TYPE"), m_SubsystemType);
        }
        if (m_SubsystemDisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_DISPLAY_NAME"), m_SubsystemDisplayName);
        }
    }

    /**
     * public boolean insert
     * Inserts the current contents of this object into the table using a Hashtable.
     */
    public boolean insert(DBConnection con) throws SQLException {
        // The hashtable is an inherited member that is reused, so it is cleared first to drop
        // columns left over from an earlier call.
        htColsAndValues.clear();
        //fill up the hashtable with just the values to be inserted
        setNonKeyValues(htColsAndValues);

        // With no key columns, only the fields that are set are inserted; if none are set, the map
        // passed on is empty.
        return DBQueryAssistant.performInsert("T_VIEW_DEAD_END_PORTS", con, htColsAndValues);
    }

    /**
     * public boolean insert
     * Inserts the contents of the input hashtable into the table.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // The input map goes to the insert unchecked; no required column is enforced.
        if ((con == null) || (htinput == null)) {
            throw new SQLException ("ERROR invalid input");
        }

        return DBQueryAssistant.performInsert("T_VIEW_DEAD_END_PORTS", con, htinput);
    }

    /**
     * public int update
     * Always throws, as no primary keys are specified for this table.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        // Nothing adds to the where clause after this clear, so the size check below always
        // throws.
        htWhereClause.clear();

        // The values are collected but never used, because the method throws before the update.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_DEAD_END_PORTS", con, htColsAndValues, htWhereClause);
    }

    /**
     * public int update
     * Always throws for valid input, as no primary keys are specified for this table.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException ("ERROR invalid input");
        }
        // The clear leaves the where clause empty, so with valid input this method always ends in
        // the exception below.
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_DEAD_END_PORTS", con, htinput, htWhereClause);
    }

    /**
     * public int delete
     * Always throws, as no primary keys are specified for this table.
     */
    public int delete(DBConnection con) throws SQLException {
        // With no key columns, the where clause stays empty, so deletion by instance is refused
        // rather than letting an empty where clause reach performDelete.
        htWhereClause.clear();

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_DEAD_END_PORTS", con, htWhereClause);
    }

    /**
     * public int delete
     * Always throws for valid input, as no primary keys are specified for this table.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        // Null input is reported before the check for missing keys, so callers see the input error
        // first.
        if ((con == null) || (htinput == null)) {
            throw new SQLException ("ERROR invalid input");
        }
        htWhereClause.clear();


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_DEAD_END_PORTS", con, htWhereClause);
    }

    /**
     * public boolean retrieve
     * Always throws, as no primary keys are specified for this table.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        // Always throws. The query and cleanup below are never reached for this table.
        htWhereClause.clear();

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_DEAD_END_PORTS", con, htWhereClause, null);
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

    /**
     * public static DeadEndPorts retrieve
     * Always throws for valid input, as no primary keys are specified for this table.
     */
    public static DeadEndPorts retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException ("ERROR invalid input");
        }
        // A fresh local map, separate from the inherited member, so this static method does not
        // touch instance state. It stays empty, so the method always throws.
        Hashtable htWhereClause = new Hashtable();
        DeadEndPorts el = null;

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_DEAD_END_PORTS", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new DeadEndPorts();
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
     * public static int update
     * Updates the rows matching the input where clause with the values of the input hashtable.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // Only null is rejected. An empty where clause is passed on to performUpdate unchecked.
        if ((con == null) || (htinput == null) || (htWhereClause == null )) {
            throw new SQLException ("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_VIEW_DEAD_END_PORTS", con, htinput, htWhereClause);
    }

    /**
     * public static int deletes
     * Remove all rows specified in the hashtable.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Only null is rejected. What an empty map does is up to performDelete, so check it before
        // passing one in.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException ("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_VIEW_DEAD_END_PORTS", con, htWhereClause);
    }

    /**
     * protected void setFields
     * Populate a DeadEndPorts with the values from a ResultSet
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Column names must match the view exactly, or the result set lookup fails.
        setPortWwn( DBrs.getString("PORT_WWN"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setHostUrl( DBrs.getString("HOST_URL"));
        setFabricWwn( DBrs.getString("FABRIC_WWN"));
        setSubsystemType( DBrs.getString("SUBSYSTEM_TYPE"));
        setSubsystemDisplayName( DBrs.getString("SUBSYSTEM_DISPLAY_NAME"));

    }

}
