/*
 * Maps one row of the T_RES_ZONE2ALIAS_SNAPSHOT table, keyed by the ZONE_ID, ALIAS_ID and
 * SNAPSHOT_ID columns, to an object, and runs insert, update, delete and single-row retrieve
 * against it through DBQueryAssistant. Instance methods read the key and value fields held on the
 * object, turn them into column-to-string tables and reject any key still holding the unset
 * marker. The Hashtable overloads take such a column table from the caller instead. Rows come back
 * into objects only through setFields, which both retrieve forms and the nested cursor use. The
 * instance methods fill the inherited htColsAndValues and htWhereClause tables, so each call
 * overwrites what the previous call left there.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Zone2aliasSnapshot extends TResZone2aliasSnapshotTable
{

    /**
     * Walks a multi-row query over the table: construction passes the table name, filter and
     * column list to DBCursor, and the two accessors turn the current row into an object.
     */
    public static class Zone2aliasSnapshotCursor extends DBCursor
    {

        public Zone2aliasSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_RES_ZONE2ALIAS_SNAPSHOT", con, htWhereClause, columns);
            // The connection is kept here as well because both accessors pass it on to setFields.
            this.con = con;
        }

        /**
         * Builds a fresh object from the current row on every call, so returned objects stay
         * independent of each other; returns null when the cursor holds no result set.
         */
        public Zone2aliasSnapshot getObject() throws SQLException
        {
            Zone2aliasSnapshot el = null;
            if(this.DBrs != null)
            {
                el = new Zone2aliasSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Refills the single object held in element and returns it, so every call returns the same
         * instance and a caller keeping an earlier result sees its fields replaced by the newer
         * row; use getObject when rows must be kept.
         */
        public Zone2aliasSnapshot getAttributes() throws SQLException
        {
            if(this.DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
        
        private Zone2aliasSnapshot element = new Zone2aliasSnapshot();
        private DBConnection con;

    }

    public static Zone2aliasSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new Zone2aliasSnapshotCursor(con, htWhereClause, columns);
    }

    public Zone2aliasSnapshot()
    {
        clear();
    }

    /**
     * Arguments come in the order SnapshotId, SnapshotToId, Zone2aliasId, ZoneId, AliasId, which
     * differs from the ZONE_ID, ALIAS_ID, SNAPSHOT_ID order the key checks use; passing 0x80000000
     * for a key makes a later insert, update, delete or retrieve throw for it.
     */
    public Zone2aliasSnapshot(int SnapshotId, int SnapshotToId, int Zone2aliasId, int ZoneId, int AliasId)
    {
        clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_Zone2aliasId = Zone2aliasId;
        m_ZoneId = ZoneId;
        m_AliasId = AliasId;
    }

    // 0x80000000 (Integer.MIN_VALUE) marks a field that has not been set
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Only non-key columns are added here, and only when set, so an unset column is left out
        // of the values entirely; for example m_SnapshotToId = 7 with m_Zone2aliasId unset yields
        // just SNAPSHOT_TO_ID -> "7".
        if(m_SnapshotToId != 0x80000000)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        if(m_Zone2aliasId != 0x80000000)
            htColsAndValues.put(getColumnInfo("ZONE2ALIAS_ID"), String.valueOf(m_Zone2aliasId));
    }

    /**
     * Keys are checked in the order ZONE_ID, ALIAS_ID, SNAPSHOT_ID and the first one still at
     * 0x80000000 throws; with ZoneId 5 and AliasId unset, ZONE_ID -> "5" has already been put but
     * nothing is inserted. Values are sent as strings built with String.valueOf.
     */
    public boolean insert(DBConnection con)
        throws SQLException
    {
        // Cleared first so columns from an earlier call on this object do not carry over into this
        // insert.
        htColsAndValues.clear();
        if(m_ZoneId == 0x80000000)
            throw new SQLException("ERROR: key ZONE_ID not found");
        else
            htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
        if(m_AliasId == 0x80000000)
            throw new SQLException("ERROR: key ALIAS_ID not found");
        else
            htColsAndValues.put(getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId));
        if(m_SnapshotId == 0x80000000)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        else
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_ZONE2ALIAS_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Inserts the caller's table as it stands after checking only that the three key columns are
     * present; non-key columns and value types are not checked here, and the object's own fields
     * are neither read nor changed.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        if(htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        if(htinput.get(getColumnInfo("ALIAS_ID")) == null)
            throw new SQLException(" ERROR: key ALIAS_ID not found");
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        return DBQueryAssistant.performInsert("T_RES_ZONE2ALIAS_SNAPSHOT", con, htinput);
    }

    /**
     * The keys form the WHERE clause and only the set non-key columns form the new values, so this
     * method never changes a key column.
     */
    public int update(DBConnection con)
        throws SQLException
    {
        // Both shared tables are cleared because setNonKeyValues and the key puts only add
        // entries.
        htColsAndValues.clear();
        htWhereClause.clear();
        if(m_ZoneId == 0x80000000)
            throw new SQLException("ERROR: key ZONE_ID not found");
        else
            htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
        if(m_AliasId == 0x80000000)
            throw new SQLException("ERROR: key ALIAS_ID not found");
        else
            htWhereClause.put(getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId));
        if(m_SnapshotId == 0x80000000)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_RES_ZONE2ALIAS_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * The whole input table, key columns included, is used as the new values, so key columns are
     * written back with the same values they are matched on; the key values go into the WHERE
     * clause as the caller's objects, not converted to strings.
     */
    public int update(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if(con != null && htinput != null)
        {
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("ZONE_ID")) == null)
                throw new SQLException(" ERROR: key ZONE_ID not found");
            else
                htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
            if(htinput.get(getColumnInfo("ALIAS_ID")) == null)
                throw new SQLException(" ERROR: key ALIAS_ID not found");
            else
                htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            else
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            else
                return DBQueryAssistant.performUpdate("T_RES_ZONE2ALIAS_SNAPSHOT", con, htinput, htWhereClause);
        } else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes the rows matching all three key fields of this object; if any key is unset, an
     * SQLException is thrown before anything is sent to the database.
     */
    public int delete(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();
        if(m_ZoneId == 0x80000000)
            throw new SQLException("ERROR: key ZONE_ID not found");
        else
            htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
        if(m_AliasId == 0x80000000)
            throw new SQLException("ERROR: key ALIAS_ID not found");
        else
            htWhereClause.put(getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId));
        if(m_SnapshotId == 0x80000000)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_RES_ZONE2ALIAS_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Builds the WHERE clause from the three key columns of the input only and ignores any other
     * entries in it, unlike update(con, htinput).
     */
    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if(con != null && htinput != null)
        {
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("ZONE_ID")) == null)
                throw new SQLException(" ERROR: key ZONE_ID not found");
            else
                htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
            if(htinput.get(getColumnInfo("ALIAS_ID")) == null)
                throw new SQLException(" ERROR: key ALIAS_ID not found");
            else
                htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            else
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            else
                return DBQueryAssistant.performDelete("T_RES_ZONE2ALIAS_SNAPSHOT", con, htWhereClause);
        } else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Loads the matching row into this object and returns true, or returns false and leaves the
     * fields as they were when no row matches; only the first row returned is read.
     */
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();
        if(m_ZoneId == 0x80000000)
            throw new SQLException("ERROR: key ZONE_ID not found");
        else
            htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
        if(m_AliasId == 0x80000000)
            throw new SQLException("ERROR: key ALIAS_ID not found");
        else
            htWhereClause.put(getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId));
        if(m_SnapshotId == 0x80000000)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2ALIAS_SNAPSHOT", con, htWhereClause, null);
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed even when next() or setFields throws; if performRetrieve
            // itself throws, DBrs is still null and nothing is closed here.
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * This static form uses a local WHERE table, since the inherited instance tables cannot be
     * reached without an object, and returns a new object, or null when no row matches; entries in
     * htinput other than the three keys are ignored.
     */
    public static Zone2aliasSnapshot retrieve(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        Zone2aliasSnapshot el = null;
        if(htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        else
            htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
        if(htinput.get(getColumnInfo("ALIAS_ID")) == null)
            throw new SQLException(" ERROR: key ALIAS_ID not found");
        else
            htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2ALIAS_SNAPSHOT", con, htWhereClause, null);
            if(DBrs.next())
            {
                el = new Zone2aliasSnapshot();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Runs an update with caller-built values and WHERE clause, checking only for null arguments;
     * no key columns are required, so the filter alone decides which rows change.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException
    {
        if(con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performUpdate("T_RES_ZONE2ALIAS_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Deletes with a caller-built WHERE clause, checking only for null arguments; no key columns
     * are required, so the filter alone decides which rows are removed.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
        if(con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performDelete("T_RES_ZONE2ALIAS_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Copies each column of the current row into the matching field through its setter, so every
     * field, keys included, is overwritten from the row; the caller must already have moved DBrs
     * onto a row, as retrieve does with next().
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setZone2aliasId(DBrs.getInt("ZONE2ALIAS_ID"));
        setZoneId(DBrs.getInt("ZONE_ID"));
        setAliasId(DBrs.getInt("ALIAS_ID"));
    }
}
