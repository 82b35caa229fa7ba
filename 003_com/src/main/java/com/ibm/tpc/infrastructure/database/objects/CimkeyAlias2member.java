/*
 * Maps rows of T_RES_CIMKEY_ALIAS2MEMBER to objects and runs insert, update, delete and retrieve
 * against that table, with CIMKEY_ALIAS_ID plus CIMKEY_ZONE_MEMBER_ID as the row key. Instance
 * methods turn the object's fields into column-to-string maps kept in the inherited
 * htColsAndValues and htWhereClause, clearing them first, so one object must not run two of these
 * calls at once. The Hashtable variants take such maps from the caller instead. Wherever a
 * creation class name appears, Normalizer turns it into its numeric id before any SQL is built,
 * and setFields turns the id back into a name after a read. The nested cursor walks query results
 * and builds objects through the same setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyAlias2memberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CimkeyAlias2member extends TResCimkeyAlias2memberTable {
    /**
     * Readable creation class name. When it is non-null, insert, update, delete and retrieve
     * convert it to the numeric id and overwrite m_CreationClassNameId, so it takes precedence
     * over an id set directly; setFields fills it from the id after each read.
     */
    private String m_CreationClassNameId_str;

    public void setCreationClassName(String el) {
        m_CreationClassNameId_str = el;
    }

    public String getCreationClassName() {
        return m_CreationClassNameId_str;
    }

    /**
     * Cursor to this table
     * many functions on table can work on iterator object obtained by using this cursor
     */
    public static class CimkeyAlias2memberCursor extends DBCursor {
        /**
         * One object reused by getAttributes, so every call returns this same instance with its
         * fields overwritten.
         */
        private CimkeyAlias2member element = new CimkeyAlias2member();
        private DBConnection con;

        /**
         * Rewrites the caller's where map in place: a CREATION_CLASS_NAME_ID entry given as a
         * class name is replaced by the string form of its numeric id, because the table stores
         * the id. A null map is passed through as null.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
            if (htWhereClause == null)
                return null;
            if (htWhereClause.get(TResCimkeyAlias2memberTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResCimkeyAlias2memberTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String
                        .valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyAlias2memberTable
                                .getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }

            return htWhereClause;
        }

        public CimkeyAlias2memberCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
                throws SQLException
        {
            // Normalization runs inside the super call, since Java allows no statement before it;
            // the where map is already in id form when DBCursor receives it.
            super("T_RES_CIMKEY_ALIAS2MEMBER", con, normalize(con, htWhereClause), columns);
            this.con = con;
        }

        /**
         * Builds a new object from the current row on each call, so returned objects stay
         * independent; returns null when there is no result set.
         */
        public CimkeyAlias2member getObject() throws SQLException {
            CimkeyAlias2member el = null;
            if (DBrs != null) {
                el = new CimkeyAlias2member();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject but returns the shared element, whose contents change on the next
         * call; copy the values if they must outlive the current row.
         */
        public CimkeyAlias2member getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static CimkeyAlias2memberCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException
    {
        return new CimkeyAlias2memberCursor(con, htWhereClause, columns);
    }

    public CimkeyAlias2member() {
        clear();
    }

    /**
     * clear() runs first so that any field not covered by these parameters starts from its cleared
     * state. The creation class name string is not set here, so the id passed in is what gets
     * written.
     */
    public CimkeyAlias2member(int CimkeyAlias2memberId, int CimNamespaceId, int CimkeyAliasId,
            int CimkeyZoneMemberId, short CreationClassNameId)
    {
        clear();
        this.m_CimkeyAlias2memberId = CimkeyAlias2memberId;
        this.m_CimNamespaceId = CimNamespaceId;
        this.m_CimkeyAliasId = CimkeyAliasId;
        this.m_CimkeyZoneMemberId = CimkeyZoneMemberId;
        this.m_CreationClassNameId = CreationClassNameId;

    }

    // MIN_VALUE marks a field that has not been set
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Only fields that were set are written. For example, with CimNamespaceId unset and
        // CimkeyAlias2memberId = 5, the map gets CIMKEY_ALIAS2MEMBER_ID "5" and no
        // CIM_NAMESPACE_ID entry, leaving that column to the database.
        if (m_CimkeyAlias2memberId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CIMKEY_ALIAS2MEMBER_ID"), String
                    .valueOf(m_CimkeyAlias2memberId));
        }

        if (m_CimNamespaceId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        }

        // The creation class id is a short, so its unset marker is Short.MIN_VALUE rather than
        // Integer.MIN_VALUE.
        if (m_CreationClassNameId != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String
                    .valueOf(m_CreationClassNameId));
        }

    }

    @Override
    public boolean insert(DBConnection con) throws SQLException {

        htColsAndValues.clear();
        // The name is resolved before the maps are filled, so setNonKeyValues below writes the id
        // that matches the current name.
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        // Fill primary keys
        if (m_CimkeyAliasId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(m_CimkeyAliasId));
        } else {
            throw (new SQLException("ERROR: key CIMKEY_ALIAS_ID not found"));
        }

        if (m_CimkeyZoneMemberId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String
                    .valueOf(m_CimkeyZoneMemberId));
        } else {
            throw (new SQLException("ERROR: key CIMKEY_ZONE_MEMBER_ID not found"));
        }

        // The key columns were added just above and setNonKeyValues does not touch them. With
        // alias id 7 and zone member id 12, the insert gets CIMKEY_ALIAS_ID "7",
        // CIMKEY_ZONE_MEMBER_ID "12" and whatever set fields remain.
        setNonKeyValues(htColsAndValues);

        boolean res = DBQueryAssistant.performInsert("T_RES_CIMKEY_ALIAS2MEMBER", con, htColsAndValues);

        return res;
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw (new SQLException("ERROR invalid input"));
        }

        // The caller's map is changed in place: after this call it holds the numeric id under
        // CREATION_CLASS_NAME_ID, not the name that was passed in.
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer
                    .CreationClassNameGetID(con, (String) htinput
                            .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        // Both key columns must be present; every other column is optional and is written exactly
        // as the map holds it.
        if (htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")) == null) {
            throw (new SQLException(" ERROR: key CIMKEY_ALIAS_ID not found"));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")) == null) {
            throw (new SQLException(" ERROR: key CIMKEY_ZONE_MEMBER_ID not found"));
        }

        boolean res = DBQueryAssistant.performInsert("T_RES_CIMKEY_ALIAS2MEMBER", con, htinput);

        return res;
    }

    @Override
    public int update(DBConnection con) throws SQLException {

        // Both shared maps are emptied so that nothing from an earlier call on this object reaches
        // the SET or WHERE part.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        // populate the key values
        if (m_CimkeyAliasId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(m_CimkeyAliasId));
        } else {
            throw (new SQLException("ERROR: key CIMKEY_ALIAS_ID not found"));
        }

        if (m_CimkeyZoneMemberId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String
                    .valueOf(m_CimkeyZoneMemberId));
        } else {
            throw (new SQLException("ERROR: key CIMKEY_ZONE_MEMBER_ID not found"));
        }

        // SET values never include the two key columns, so this call cannot change a row's key; it
        // only matches on it.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {
            throw (new SQLException(
                    "Method does not work as no primary keys are specified for this table"));
        }

        // Returns the row count reported by performUpdate; 0 means no row had this key pair.
        int res = DBQueryAssistant.performUpdate("T_RES_CIMKEY_ALIAS2MEMBER", con, htColsAndValues,
                htWhereClause);

        return res;
    }

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) {
            throw (new SQLException("ERROR invalid input"));
        }

        // Only the where map is cleared; the caller's htinput is used as the SET map as given, key
        // columns included, so the keys are set to their own values.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer
                    .CreationClassNameGetID(con, (String) htinput
                            .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")) == null) {
            throw (new SQLException(" ERROR: key CIMKEY_ALIAS_ID not found"));
        } else {
            // The key value is copied as the caller supplied it, with no conversion, so it must
            // already be in the form the column expects.
            htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), htinput.get(getColumnInfo(
                    "CIMKEY_ALIAS_ID")));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")) == null) {
            throw (new SQLException(" ERROR: key CIMKEY_ZONE_MEMBER_ID not found"));
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), htinput.get(getColumnInfo(
                    "CIMKEY_ZONE_MEMBER_ID")));
        }

        if (htWhereClause.size() == 0) {
            throw (new SQLException(
                    "Method does not work as no primary keys are specified for this table"));
        }

        int res = DBQueryAssistant.performUpdate("T_RES_CIMKEY_ALIAS2MEMBER", con, htinput,
                htWhereClause);

        return res;
    }

    @Override
    public int delete(DBConnection con) throws SQLException {

        htWhereClause.clear();

        // The name is converted here as in the other instance methods, but only the two key
        // columns below decide which row is deleted.
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        if (m_CimkeyAliasId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(m_CimkeyAliasId));
        } else {
            throw (new SQLException("ERROR: key CIMKEY_ALIAS_ID not found"));
        }

        if (m_CimkeyZoneMemberId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String
                    .valueOf(m_CimkeyZoneMemberId));
        } else {
            throw (new SQLException("ERROR: key CIMKEY_ZONE_MEMBER_ID not found"));
        }

        if (htWhereClause.size() == 0) {
            throw (new SQLException(
                    "Method does not work as no primary keys are specified for this table"));
        }

        // Deletes at most the rows with this exact key pair and returns the count.
        int res = DBQueryAssistant.performDelete("T_RES_CIMKEY_ALIAS2MEMBER", con, htWhereClause);

        return res;
    }
    
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) {
            throw (new SQLException("ERROR invalid input"));
        }

        // Other entries in htinput are ignored for matching; only the two key columns go into the
        // WHERE part.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer
                    .CreationClassNameGetID(con, (String) htinput
                            .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")) == null) {
            throw (new SQLException(" ERROR: key CIMKEY_ALIAS_ID not found"));
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), htinput.get(getColumnInfo(
                    "CIMKEY_ALIAS_ID")));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")) == null) {
            throw (new SQLException(" ERROR: key CIMKEY_ZONE_MEMBER_ID not found"));
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), htinput.get(getColumnInfo(
                    "CIMKEY_ZONE_MEMBER_ID")));
        }

        if (htWhereClause.size() == 0) {
            throw (new SQLException(
                    "Method does not work as no primary keys are specified for this table"));
        }

        int res = DBQueryAssistant.performDelete("T_RES_CIMKEY_ALIAS2MEMBER", con, htWhereClause);

        return res;
    }

    /**
     * Loads the row with this object's key pair into its own fields. Returns false and leaves the
     * fields as they were when no row matches.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {

        htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        // Logic for WhereClause
        if (m_CimkeyAliasId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(m_CimkeyAliasId));
        } else {
            throw (new SQLException("ERROR: key CIMKEY_ALIAS_ID not found"));
        }

        if (m_CimkeyZoneMemberId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String
                    .valueOf(m_CimkeyZoneMemberId));
        } else {
            throw (new SQLException("ERROR: key CIMKEY_ZONE_MEMBER_ID not found"));
        }

        if (htWhereClause.size() == 0) {
            throw (new SQLException(
                    "Method does not work as no primary keys are specified for this table"));
        }

        DBResultSet DBrs = null;

        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ALIAS2MEMBER", con, htWhereClause, null);
            // Only the first row is read; with the full key given, at most one row is expected.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }

        } finally {
            // Closing the statement in finally releases it even when next or setFields throws.
            // DBrs stays null only if performRetrieve itself threw.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static lookup by key pair taken from a map; returns a new object for the first matching row,
     * or null when none matches.
     */
    public static CimkeyAlias2member retrieve(DBConnection con, Hashtable htinput)
            throws SQLException
    {

        if (con == null || htinput == null) {
            throw (new SQLException("ERROR invalid input"));
        }

        // A local map is used because a static method has no inherited htWhereClause to reuse.
        Hashtable htWhereClause = new Hashtable();

        CimkeyAlias2member el = null;

        // CREATION_CLASS_NAME_ID is rewritten in the caller's map even though only the key columns
        // are used to match below.
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer
                    .CreationClassNameGetID(con, (String) htinput
                            .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")) == null) {
            throw (new SQLException(" ERROR: key CIMKEY_ALIAS_ID not found"));
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), htinput.get(getColumnInfo(
                    "CIMKEY_ALIAS_ID")));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")) == null) {
            throw (new SQLException(" ERROR: key CIMKEY_ZONE_MEMBER_ID not found"));
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), htinput.get(getColumnInfo(
                    "CIMKEY_ZONE_MEMBER_ID")));
        }

        if (htWhereClause.size() == 0) {
            throw (new SQLException(
                    "Method does not work as no primary keys are specified for this table"));
        }

        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ALIAS2MEMBER", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new CimkeyAlias2member();
                el.setFields(con, DBrs);
            }

        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }

        return el;
    }

    /**
     * Bulk update with caller-chosen SET and WHERE maps. No key columns are required, so the where
     * map alone decides which rows change.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
            throws SQLException
    {

        if (con == null || htinput == null || htWhereClause == null) {
            throw (new SQLException("ERROR invalid input"));
        }

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer
                    .CreationClassNameGetID(con, (String) htinput
                            .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        // The where map is normalized separately because a class name may appear as a filter as
        // well as a new value.
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer
                    .CreationClassNameGetID(con, (String) htWhereClause
                            .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        int res = DBQueryAssistant.performUpdate("T_RES_CIMKEY_ALIAS2MEMBER", con, htinput, htWhereClause);

        return res;
    }

    /**
     * Deletes every row matching the caller's where map, with no key columns required; a class
     * name filter is turned into its id first.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

        if (con == null || htWhereClause == null) {
            throw (new SQLException("ERROR invalid input"));
        }

        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer
                    .CreationClassNameGetID(con, (String) htWhereClause
                            .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        // Returns the number of rows deleted as reported by performDelete.
        int res = DBQueryAssistant.performDelete("T_RES_CIMKEY_ALIAS2MEMBER", con, htWhereClause);

        return res;
    }

    /**
     * Copies one result row into this object by column name. Integer columns are read with getInt
     * and the creation class id with getShort, matching the field types.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setCimkeyAlias2memberId(DBrs.getInt("CIMKEY_ALIAS2MEMBER_ID"));
        setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
        setCimkeyAliasId(DBrs.getInt("CIMKEY_ALIAS_ID"));
        setCimkeyZoneMemberId(DBrs.getInt("CIMKEY_ZONE_MEMBER_ID"));
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // Must come after setCreationClassNameId, because it reads m_CreationClassNameId to look
        // up the name. This keeps the name and id in step, so a later write on this object
        // converts the same name back to the same id.
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
    }
}
