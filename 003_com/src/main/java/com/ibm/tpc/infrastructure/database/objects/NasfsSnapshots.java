/*
 * Maps rows of the T_RES_NASFS_SNAPSHOTS table to objects and back. Instance methods turn the
 * fields inherited from TResNasfsSnapshotsTable into column/value tables and hand them to
 * DBQueryAssistant to insert, update, delete or retrieve. The Hashtable overloads take
 * caller-built column maps instead. Every key-based operation needs NASFS_SNAPSHOTS_ID and throws
 * SQLException before touching the database when it is missing. Rows read back, whether by
 * retrieve or by the nested cursor, are copied into objects through setFields. The inherited
 * htColsAndValues and htWhereClause tables are reused by every call, so each method clears the
 * ones it uses first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNasfsSnapshotsTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One snapshot row; field storage, the getColumnInfo lookup and the setters come from the
 * superclass.
 */
public class NasfsSnapshots extends TResNasfsSnapshotsTable {
    /**
     * Walks the rows of the snapshot table that match a where-clause table, optionally limited to
     * the given columns; the current row is exposed by the superclass as DBrs.
     */
    public static class NasfsSnapshotsCursor extends DBCursor {
        /**
         * Single object reused by getAttributes, so each call overwrites what earlier calls
         * returned.
         */
        private NasfsSnapshots element = new NasfsSnapshots();
        /**
         * Kept so it can be passed on to setFields for each row.
         */
        private DBConnection con;

        public NasfsSnapshotsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_NASFS_SNAPSHOTS", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object for the current row, so results from different rows stay
         * independent; returns null when no row is positioned.
         */
        public NasfsSnapshots getObject() throws SQLException {
            NasfsSnapshots el = null;
            if (DBrs != null) {
                el = new NasfsSnapshots();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it refills the shared element, but a caller keeping the
         * result will see it change on the next call.
         */
        public NasfsSnapshots getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } // end of if(DBrs!=null)
            else {
                return null;
            }
        }

    }

    /**
     * Static factory so callers can open a cursor without creating a snapshot object first.
     */
    public static NasfsSnapshotsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
        return new NasfsSnapshotsCursor(con, htWhereClause, columns);
    }

    /**
     * Starts from the superclass's cleared state rather than Java defaults, because a default such
     * as 0 is not one of the sentinels setNonKeyValues skips.
     */
    public NasfsSnapshots() {
        clear();
    }

    /**
     * Passing a sentinel such as Integer.MIN_VALUE for a field keeps that column out of later
     * inserts and updates.
     */
    public NasfsSnapshots(int NasfsSnapshotsId, String Name, int FilesystemId, int NasFilesetId, long UsedSpace,
            long UsedData, long UsedMetadata, Timestamp CreationTime, short Valid, int SubsystemId,
            Timestamp UpdateTimestamp)

    {
        clear();
        m_NasfsSnapshotsId = NasfsSnapshotsId;
        m_Name = Name;
        m_FilesystemId = FilesystemId;
        m_NasFilesetId = NasFilesetId;
        m_UsedSpace = UsedSpace;
        m_UsedData = UsedData;
        m_UsedMetadata = UsedMetadata;
        m_CreationTime = CreationTime;
        m_Valid = Valid;
        m_SubsystemId = SubsystemId;
        m_UpdateTimestamp = UpdateTimestamp;

    }

    /**
     * Adds each non-key column whose field differs from its "unset" sentinel; numbers are stored
     * as strings via String.valueOf, the name and timestamps as objects. For example, m_UsedSpace
     * = 1024 puts "1024" under USED_SPACE, while Long.MIN_VALUE leaves the column out, so an
     * update keeps the stored value.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // The string and timestamp checks compare references, so only the constant object itself
        // marks these fields as unset.
        if (m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        if (m_FilesystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        }
        if (m_NasFilesetId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
        }
        if (m_UsedSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
        }
        if (m_UsedData != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USED_DATA"), String.valueOf(m_UsedData));
        }
        if (m_UsedMetadata != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USED_METADATA"), String.valueOf(m_UsedMetadata));
        }
        if (m_CreationTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("CREATION_TIME"), m_CreationTime);
        }
        // -32768 is Short.MIN_VALUE, the short counterpart of the other numeric sentinels.
        if (m_Valid != -32768) {
            htColsAndValues.put(getColumnInfo("VALID"), String.valueOf(m_Valid));
        }
        if (m_SubsystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }

    }

    /**
     * Writes this object as a new row; the key must be set, and only non-sentinel columns are
     * sent.
     */
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        if (m_NasfsSnapshotsId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NASFS_SNAPSHOTS_ID"), String.valueOf(m_NasfsSnapshotsId));
        } else
            throw new SQLException("ERROR: key NASFS_SNAPSHOTS_ID not found");
        // Added after the key so a missing key fails before any other work.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_NASFS_SNAPSHOTS", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map unchanged; only the key column's presence is checked, and no
     * sentinel filtering applies.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (!(con != null) || !(htinput != null))
            throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("NASFS_SNAPSHOTS_ID")) == null)
            throw new SQLException(" ERROR: key NASFS_SNAPSHOTS_ID not found");
        return DBQueryAssistant.performInsert("T_RES_NASFS_SNAPSHOTS", con, htinput);
    }

    /**
     * The key goes only into the where clause, never into the set list, so an update cannot change
     * it; returns the row count from performUpdate.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_NasfsSnapshotsId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("NASFS_SNAPSHOTS_ID"), String.valueOf(m_NasfsSnapshotsId));
        } else
            throw new SQLException("ERROR: key NASFS_SNAPSHOTS_ID not found");
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_RES_NASFS_SNAPSHOTS", con, htColsAndValues, htWhereClause);
    }

    /**
     * htinput is both the set list and the source of the key, so the key column is also written
     * back with its own value.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (!(con != null) || !(htinput != null))
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("NASFS_SNAPSHOTS_ID")) == null)
            throw new SQLException(" ERROR: key NASFS_SNAPSHOTS_ID not found");
        else
            htWhereClause.put(getColumnInfo("NASFS_SNAPSHOTS_ID"), htinput.get(getColumnInfo("NASFS_SNAPSHOTS_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_RES_NASFS_SNAPSHOTS", con, htinput, htWhereClause);
    }

    /**
     * Deletes the row whose key equals this object's NASFS_SNAPSHOTS_ID and returns the count from
     * performDelete.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_NasfsSnapshotsId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("NASFS_SNAPSHOTS_ID"), String.valueOf(m_NasfsSnapshotsId));
        } else
            throw new SQLException("ERROR: key NASFS_SNAPSHOTS_ID not found");
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_RES_NASFS_SNAPSHOTS", con, htWhereClause);
    }

    /**
     * Only the key entry of htinput is used; any other columns in the map are ignored.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (!(con != null) || !(htinput != null))
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("NASFS_SNAPSHOTS_ID")) == null)
            throw new SQLException(" ERROR: key NASFS_SNAPSHOTS_ID not found");
        else
            htWhereClause.put(getColumnInfo("NASFS_SNAPSHOTS_ID"), htinput.get(getColumnInfo("NASFS_SNAPSHOTS_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_RES_NASFS_SNAPSHOTS", con, htWhereClause);
    }

    /**
     * Loads the first matching row into this object and returns true; with no match it returns
     * false and leaves the fields as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_NasfsSnapshotsId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("NASFS_SNAPSHOTS_ID"), String.valueOf(m_NasfsSnapshotsId));
        } else
            throw new SQLException("ERROR: key NASFS_SNAPSHOTS_ID not found");
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_NASFS_SNAPSHOTS", con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it even when setFields throws.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static lookup by key: returns a new object for the matching row, or null when none matches.
     */
    public static NasfsSnapshots retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (!(con != null) || !(htinput != null))
            throw new SQLException("ERROR invalid input");
        // A local table is needed because a static method cannot use the inherited instance where
        // clause.
        Hashtable htWhereClause = new Hashtable();
        NasfsSnapshots el = null;
        if (htinput.get(getColumnInfo("NASFS_SNAPSHOTS_ID")) == null)
            throw new SQLException(" ERROR: key NASFS_SNAPSHOTS_ID not found");
        else
            htWhereClause.put(getColumnInfo("NASFS_SNAPSHOTS_ID"), htinput.get(getColumnInfo("NASFS_SNAPSHOTS_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_NASFS_SNAPSHOTS", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new NasfsSnapshots();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Uses the caller's where clause as given, with no key check, so it may change many rows;
     * returns the affected count.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (!(con != null) || !(htinput != null) || !(htWhereClause != null))
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_NASFS_SNAPSHOTS", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching the caller's where clause, with no key check, and returns how
     * many were removed.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (!(con != null) || !(htWhereClause != null))
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_NASFS_SNAPSHOTS", con, htWhereClause);
    }

    /**
     * Copies every column of the current row, key included, into the fields through the setters.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setNasfsSnapshotsId(DBrs.getInt("NASFS_SNAPSHOTS_ID"));
        setName(DBrs.getString("NAME"));
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setNasFilesetId(DBrs.getInt("NAS_FILESET_ID"));
        setUsedSpace(DBrs.getLong("USED_SPACE"));
        setUsedData(DBrs.getLong("USED_DATA"));
        setUsedMetadata(DBrs.getLong("USED_METADATA"));
        setCreationTime(DBrs.getTimestamp("CREATION_TIME"));
        setValid(DBrs.getShort("VALID"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

    }

}
