/*
 * Maps rows of the T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT table, keyed by PHY_PE_ID, to objects and back.
 * Instance methods build column-to-value maps from the object's fields and pass them to
 * DBQueryAssistant for insert, update, delete and retrieve, while the Hashtable overloads and
 * static methods take maps the caller has built. Fields holding Integer.MIN_VALUE, Short.MIN_VALUE
 * or DBConstants.INVALID_STRING_VALUE count as unset. Instance calls reuse the inherited
 * htColsAndValues and htWhereClause maps, so calls on one instance overwrite each other's maps.
 * The nested cursor walks the same table and turns its current row into objects through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhyPeAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class PhyPeAttributeSnapshot
 */
public class PhyPeAttributeSnapshot extends TResPhyPeAttributeSnapshotTable {

    /**
     * Cursor over T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT, filtered by the given where clause and limited
     * to the given columns; its current row is read from the inherited DBrs.
     */
    public static class PhyPeAttributeSnapshotCursor extends DBCursor {

        /**
         * Single instance that getAttributes refills on every call.
         */
        private PhyPeAttributeSnapshot element = new PhyPeAttributeSnapshot();
        /**
         * Kept so that it can be passed on to setFields when a row is converted.
         */
        private DBConnection con;

        public PhyPeAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause,
                                    Vector columns) throws SQLException {
            super("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }

        /* get Object that was created (and not an array) */
        public PhyPeAttributeSnapshot getObject() throws SQLException {
            // Builds a new object on each call, so objects taken from earlier rows stay unchanged;
            // returns null when there is no result set.
            PhyPeAttributeSnapshot el = null;
            if (DBrs != null) {
                el = new PhyPeAttributeSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        public PhyPeAttributeSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                // Overwrites the shared element, so a reference kept from an earlier call will
                // show the newest row.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    public static PhyPeAttributeSnapshotCursor getCursor(DBConnection con,
                                                 Hashtable htWhereClause,
                                                 Vector columns)
            throws SQLException {
        // Only builds the cursor; each object is read from the cursor's current row.
        return new PhyPeAttributeSnapshotCursor(con, htWhereClause, columns);
    }

    ///////////////////////////////////////////////    Methods    //////////////////////////////////////////////////

    /**
     * Method PhyPeAttributeSnapshot Constructor
     */
    public PhyPeAttributeSnapshot() {
        // Puts every field into its cleared state before any values are assigned.
        clear();
    }

    public PhyPeAttributeSnapshot(int PhyPeId, short Detectable, String FirmwareRevision) {
        // Clearing first means any field that is not assigned below keeps its cleared value.
        clear();
        m_PhyPeId = PhyPeId;
        m_Detectable = Detectable;
        m_FirmwareRevision = FirmwareRevision;
    }

    /**
     * Method setNonKeyValues
     *
     * @param htColsAndValues
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Only columns whose fields differ from their unset markers are written, so an update
        // changes just those columns. The string is compared with the constant by identity, not by
        // content.
        if (m_Detectable != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        if (m_FirmwareRevision != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("FIRMWARE_REVISION"), m_FirmwareRevision);
    }

    /**
     * Method insert
     *
     * @param con
     * @return boolean
     * @throws SQLException
     */
    public boolean insert(DBConnection con) throws SQLException {
        // Drops entries left over from an earlier call on this instance.
        htColsAndValues.clear();
        // make sure only valid keys are entered
        if (m_PhyPeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key PHY_PE_ID not found");
        // The key is stored as text, for example PHY_PE_ID 42 becomes "42".
        htColsAndValues.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Uses the caller's map unchanged. Its keys must be the objects returned by getColumnInfo,
     * because a PHY_PE_ID entry is looked up that way, and only that key's presence is checked.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if ((null == con) || (null == htinput))
            throw new SQLException("ERROR invalid input");
        // make sure only valid keys are entered
        if (htinput.get(getColumnInfo("PHY_PE_ID")) == null)
            throw new SQLException(" ERROR: key PHY_PE_ID not found");
        return DBQueryAssistant.performInsert("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htinput);
    }

    /**
     * Method update
     *
     * @param con
     * @return int
     * @throws SQLException
     */
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are cleared so no columns or conditions from an earlier call leak into
        // this statement.
        htColsAndValues.clear();
        htWhereClause.clear();
        // make sure only valid keys are entered
        if (m_PhyPeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key PHY_PE_ID not found");
        // The key goes only into the where clause, and setNonKeyValues below adds just the other
        // columns to the SET list.
        htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * The whole input map, including its PHY_PE_ID entry, is passed as the column values, and only
     * that key is copied into the where clause.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((null == con) || (null == htinput))
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        // make sure only valid keys are entered
        if (htinput.get(getColumnInfo("PHY_PE_ID")) == null)
            throw new SQLException(" ERROR: key PHY_PE_ID not found");
        htWhereClause.put(getColumnInfo("PHY_PE_ID"), htinput.get(getColumnInfo("PHY_PE_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Method delete
     *
     * @param con
     * @return int
     * @throws SQLException
     */
    public int delete(DBConnection con) throws SQLException {
        // Deletes at most the rows whose PHY_PE_ID matches this object's key, and the result is
        // the count reported by performDelete.
        htWhereClause.clear();
        // make sure only valid keys are entered
        if (m_PhyPeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key PHY_PE_ID not found");
        htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((null == con) || (null == htinput))
            throw new SQLException("ERROR invalid input");
        // Only PHY_PE_ID from the input is used, and any other entries in htinput are ignored.
        htWhereClause.clear();
        // make sure only valid keys are entered
        if (htinput.get(getColumnInfo("PHY_PE_ID")) == null)
            throw new SQLException(" ERROR: key PHY_PE_ID not found");
        htWhereClause.put(getColumnInfo("PHY_PE_ID"), htinput.get(getColumnInfo("PHY_PE_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Method retrieve
     *
     *
     * @param con
     * @return boolean
     * @throws SQLException
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        // Loads this object from the row matching its key, returns true when a row was found, and
        // leaves the fields untouched when none is.
        htWhereClause.clear();
        // make sure only valid keys are entered
        if (m_PhyPeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key PHY_PE_ID not found");
        htWhereClause.put(getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
            // Only the first row is read, and the key is expected to match at most one row.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it even when setFields throws. If
            // performRetrieve itself throws, DBrs is still null and nothing is closed.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Uses a local where-clause map instead of instance state, and returns null when no row
     * matches.
     */
    public static PhyPeAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((null == con) || (null == htinput))
            throw new SQLException("ERROR invalid input");
        // Created locally because a static method has no access to the inherited instance maps.
        Hashtable htWhereClause = new Hashtable();
        PhyPeAttributeSnapshot el = null;
        // make sure only valid keys are entered
        if (htinput.get(getColumnInfo("PHY_PE_ID")) == null)
            throw new SQLException(" ERROR: key PHY_PE_ID not found");
        htWhereClause.put(getColumnInfo("PHY_PE_ID"), htinput.get(getColumnInfo("PHY_PE_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new PhyPeAttributeSnapshot();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Method update
     *
     * @param htinput
     * @param con
     * @param htWhereClause
     * @throws SQLException
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // Does no key check: the caller's where clause decides which rows are changed, and htinput
        // supplies the SET columns.
        if ((null == con) || (null == htinput) || (null == htWhereClause))
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Method deletes
     *
     * @param con
     * @param htWhereClause
     * @throws SQLException
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Deletes every row matching the caller's where clause, with no key check, so a broad
        // clause can remove many rows.
        if ((null == con) || (null == htWhereClause))
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Copies the three columns from the current row by name into the fields through their setters;
     * the row must contain all three columns.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setPhyPeId(DBrs.getInt("PHY_PE_ID"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setFirmwareRevision(DBrs.getString("FIRMWARE_REVISION"));
    }

}
