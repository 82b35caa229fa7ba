/*
 * Maps rows of the T_STAT_STORAGE_SUBSYSTEM_HIST table to objects and runs insert, update, delete
 * and retrieve on that table through DBQueryAssistant. A row is keyed by three columns,
 * SUBSYSTEM_ID, STATISTIC_TIME and STATISTIC_TYPE, and every key-based instance method throws
 * SQLException before touching the database if any of the three still holds its sentinel. Non-key
 * fields left at Integer.MIN_VALUE or Long.MIN_VALUE are skipped on insert and update, so a partly
 * filled object writes only the columns it holds. Instance methods reuse the htColsAndValues and
 * htWhereClause tables held by the object, clearing them first, so one object must not run two of
 * these calls at the same time. Rows read back pass through setFields, which the nested cursor
 * also uses for scans over many rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatStorageSubsystemHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for one statistic sample; the m_ fields, getColumnInfo and the setters used in
 * setFields are not declared here, and this class adds the table operations on top of them.
 */
public class StorageSubsystemHist extends TStatStorageSubsystemHistTable {

    /**
     * Walks the rows matched by a where clause and turns the current row into a
     * StorageSubsystemHist, using the result set DBrs that DBCursor advances.
     */
    public static class StorageSubsystemHistCursor extends DBCursor {

        /**
         * Single instance that getAttributes refills for each row, so callers of getAttributes
         * must copy what they need before the cursor moves on.
         */
        private StorageSubsystemHist element = new StorageSubsystemHist();
        /**
         * Kept so that setFields, which takes a connection, can be called for each row the cursor
         * reads.
         */
        private DBConnection con;

        public StorageSubsystemHistCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
                throws java.sql.SQLException {
            // The table name, where clause and column list go unchanged to DBCursor, which builds
            // and runs the query.
            super("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object for the current row on every call, so returned objects stay valid
         * after the cursor advances; returns null when there is no result set.
         */
        public StorageSubsystemHist getObject() throws SQLException {
            StorageSubsystemHist el = null;
            if (DBrs != null) {
                el = new StorageSubsystemHist();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it overwrites the shared element instead of allocating,
         * but every call returns the same object, so a value kept from an earlier row is changed
         * by the next call.
         */
        public StorageSubsystemHist getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }

            return null;
        }
    }

    /**
     * Factory that only forwards to the cursor constructor; the query runs when the cursor is
     * built, so SQLException can come from here.
     */
    public static StorageSubsystemHistCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws java.sql.SQLException {

        return new StorageSubsystemHistCursor(con, htWhereClause, columns);
    }

    /**
     * Calls clear() so a new object starts in the state the superclass defines before any setter
     * is used.
     */
    public StorageSubsystemHist() {
        super();
        clear();
    }

    /**
     * Fills all 23 columns at once; passing Long.MIN_VALUE or Integer.MIN_VALUE for a non-key
     * argument leaves that column out of later inserts and updates, and passing the sentinel for a
     * key makes insert, update, delete and retrieve throw.
     */
    public StorageSubsystemHist(int SubsystemId, Timestamp StatisticTime, String StatisticType, long AllocatedCapacity,
            long AvailableCapacity, long UsedCapacity, long BackendStorageCapacity, long ProvidedBackendCapacity,
            long DiskGroupFreeSpace, long StoragePoolCapacity, long StoragePoolFreeSpace,
            long StoragePoolRealConfiguredSpace, long StoragePoolRealFreeSpace, long AssignedVolumeCapacity,
            long OpenVolumeCapacity, long ZosVolumeCapacity, long UsableVolumeCapacity, long SraVolumeCapacity,
            long DiskCapacity, long PhysicalDiskCapacity, long Overhead, int NumberOfVolumes, int NumberOfDisks) {
        super();

        clear();

        this.m_SubsystemId = SubsystemId;
        this.m_StatisticTime = StatisticTime;
        this.m_StatisticType = StatisticType;
        this.m_AllocatedCapacity = AllocatedCapacity;
        this.m_AvailableCapacity = AvailableCapacity;
        this.m_UsedCapacity = UsedCapacity;
        this.m_BackendStorageCapacity = BackendStorageCapacity;
        this.m_ProvidedBackendCapacity = ProvidedBackendCapacity;
        this.m_DiskGroupFreeSpace = DiskGroupFreeSpace;
        this.m_StoragePoolCapacity = StoragePoolCapacity;
        this.m_StoragePoolFreeSpace = StoragePoolFreeSpace;
        this.m_StoragePoolRealConfiguredSpace = StoragePoolRealConfiguredSpace;
        this.m_StoragePoolRealFreeSpace = StoragePoolRealFreeSpace;
        this.m_AssignedVolumeCapacity = AssignedVolumeCapacity;
        this.m_OpenVolumeCapacity = OpenVolumeCapacity;
        this.m_ZosVolumeCapacity = ZosVolumeCapacity;
        this.m_UsableVolumeCapacity = UsableVolumeCapacity;
        this.m_SraVolumeCapacity = SraVolumeCapacity;
        this.m_DiskCapacity = DiskCapacity;
        this.m_PhysicalDiskCapacity = PhysicalDiskCapacity;
        this.m_Overhead = Overhead;
        this.m_NumberOfVolumes = NumberOfVolumes;
        this.m_NumberOfDisks = NumberOfDisks;
    }

    /**
     * Adds one entry per non-key field that is not at its sentinel, keyed by getColumnInfo of the
     * column name and holding the value as a decimal string. For example, with m_UsedCapacity =
     * 500 and every other non-key field at MIN_VALUE, the table gains only USED_CAPACITY -> "500".
     * Key columns are never added here; callers handle them.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        if (m_AllocatedCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
        }

        if (m_AvailableCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("AVAILABLE_CAPACITY"), String.valueOf(m_AvailableCapacity));
        }

        if (m_UsedCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("USED_CAPACITY"), String.valueOf(m_UsedCapacity));
        }

        if (m_BackendStorageCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_CAPACITY"), String.valueOf(m_BackendStorageCapacity));
        }

        if (m_ProvidedBackendCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("PROVIDED_BACKEND_CAPACITY"), String.valueOf(m_ProvidedBackendCapacity));
        }

        if (m_DiskGroupFreeSpace != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("DISK_GROUP_FREE_SPACE"), String.valueOf(m_DiskGroupFreeSpace));
        }

        if (m_StoragePoolCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("STORAGE_POOL_CAPACITY"), String.valueOf(m_StoragePoolCapacity));
        }

        if (m_StoragePoolFreeSpace != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("STORAGE_POOL_FREE_SPACE"), String.valueOf(m_StoragePoolFreeSpace));
        }

        if (m_StoragePoolRealConfiguredSpace != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("STORAGE_POOL_REAL_CONFIGURED_SPACE"),
                    String.valueOf(m_StoragePoolRealConfiguredSpace));
        }

        if (m_StoragePoolRealFreeSpace != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("STORAGE_POOL_REAL_FREE_SPACE"),
                    String.valueOf(m_StoragePoolRealFreeSpace));
        }

        if (m_AssignedVolumeCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("ASSIGNED_VOLUME_CAPACITY"), String.valueOf(m_AssignedVolumeCapacity));
        }

        if (m_OpenVolumeCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("OPEN_VOLUME_CAPACITY"), String.valueOf(m_OpenVolumeCapacity));
        }

        if (m_ZosVolumeCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("ZOS_VOLUME_CAPACITY"), String.valueOf(m_ZosVolumeCapacity));
        }

        if (m_UsableVolumeCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("USABLE_VOLUME_CAPACITY"), String.valueOf(m_UsableVolumeCapacity));
        }

        if (m_SraVolumeCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("SRA_VOLUME_CAPACITY"), String.valueOf(m_SraVolumeCapacity));
        }

        if (m_DiskCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("DISK_CAPACITY"), String.valueOf(m_DiskCapacity));
        }

        if (m_PhysicalDiskCapacity != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("PHYSICAL_DISK_CAPACITY"), String.valueOf(m_PhysicalDiskCapacity));
        }

        if (m_Overhead != Long.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
        }

        // The two count columns are int fields, so their unset marker is Integer.MIN_VALUE rather
        // than Long.MIN_VALUE.
        if (m_NumberOfVolumes != Integer.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("NUMBER_OF_VOLUMES"), String.valueOf(m_NumberOfVolumes));
        }

        if (m_NumberOfDisks != Integer.MIN_VALUE) {

            htColsAndValues.put(getColumnInfo("NUMBER_OF_DISKS"), String.valueOf(m_NumberOfDisks));
        }

    }

    /**
     * Inserts this object as one row: the three keys are required and go in first, then only the
     * non-key fields that are set. For SubsystemId 7, a valid time, type "X" and only
     * m_DiskCapacity set, four columns are written. Returns whatever performInsert reports.
     */
    public boolean insert(DBConnection con) throws SQLException {

        // Emptied first because the table is an object field; without this, columns from an
        // earlier insert or update on the same object would be written again.
        htColsAndValues.clear();

        // A SUBSYSTEM_ID of Integer.MIN_VALUE means unset and stops the insert before any database
        // call.
        if ((this.m_SubsystemId != Integer.MIN_VALUE)) {

            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        } else {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }

        // Timestamp and String keys are compared with != against the DBConstants objects, which
        // tests identity: only the exact sentinel object counts as missing, while an equal but
        // separate object passes.
        if ((this.m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE)) {

            // Unlike the numeric columns, the timestamp and type are stored as objects, not
            // converted to strings.
            htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

        } else {
            throw new SQLException("ERROR: key STATISTIC_TIME not found");
        }

        if ((this.m_StatisticType != DBConstants.INVALID_STRING_VALUE)) {

            htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

        } else {
            throw new SQLException("ERROR: key STATISTIC_TYPE not found");
        }

        // Non-key columns are added after the keys pass their checks, so a missing key throws
        // without filling the rest of the table.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htColsAndValues);
    }

    /**
     * Inserts the given column table as it stands, with no sentinel filtering and no use of this
     * object's fields; it only checks that all three key columns have entries, looked up by
     * getColumnInfo. A null connection or table throws before any lookup.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        if (con != null && htinput != null) {

            if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            }

            if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
                throw new SQLException(" ERROR: key STATISTIC_TIME not found");
            }

            if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
                throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
            }

            return DBQueryAssistant.performInsert("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htinput);

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Updates the row matched by this object's three keys, setting only the non-key fields that
     * are not at their sentinel. Returns the count from performUpdate, presumably the number of
     * rows changed.
     */
    public int update(DBConnection con) throws SQLException {

        htColsAndValues.clear();
        // Both shared tables are emptied so that neither values nor conditions from an earlier
        // call reach this statement.
        htWhereClause.clear();

        if ((this.m_SubsystemId != Integer.MIN_VALUE)) {

            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        } else {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }

        if ((this.m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE)) {

            htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

        } else {
            throw new SQLException("ERROR: key STATISTIC_TIME not found");
        }

        if ((this.m_StatisticType != DBConstants.INVALID_STRING_VALUE)) {

            htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

        } else {
            throw new SQLException("ERROR: key STATISTIC_TYPE not found");
        }

        // Keys go only into the where clause, so this method never changes a row's key columns; an
        // object with every non-key field unset passes an empty set table to performUpdate.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {

            throw new SQLException("Method does not work as no primary keys are" + " specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htColsAndValues, htWhereClause);
    }

    /**
     * Uses the caller's table as the values to set and copies its three key entries into this
     * object's where clause, so the key columns are also written back with the same values they
     * match on.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if (con != null && htinput != null) {
            // This overwrites the object's own where table, so a call here changes state that the
            // field-based methods also use.
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            }
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

            if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
                throw new SQLException(" ERROR: key STATISTIC_TIME not found");
            }
            htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));

            if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
                throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
            }
            htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));

            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are" + " specified for this table");
            }

            // htinput is passed whole as the set values, including any columns beyond the keys,
            // exactly as the caller supplied them.
            return DBQueryAssistant.performUpdate("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htinput, htWhereClause);

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes the single row whose three keys match this object's fields; any key at its sentinel
     * throws before the delete runs.
     */
    public int delete(DBConnection con) throws SQLException {

        htWhereClause.clear();

        if ((this.m_SubsystemId != Integer.MIN_VALUE)) {

            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        } else {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }

        if ((this.m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE)) {

            htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

        } else {
            throw new SQLException("ERROR: key STATISTIC_TIME not found");
        }

        if ((this.m_StatisticType != DBConstants.INVALID_STRING_VALUE)) {

            htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

        } else {
            throw new SQLException("ERROR: key STATISTIC_TYPE not found");
        }

        if (htWhereClause.size() == 0) {

            throw new SQLException("Method does not work as no primary keys are" + " specified for this table");
        }

        return DBQueryAssistant.performDelete("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause);
    }

    /**
     * Deletes by the three key entries taken from the caller's table; other entries in htinput are
     * ignored, since only the built where clause reaches performDelete.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if (con != null && htinput != null) {

            htWhereClause.clear();

            if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            }
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

            if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
                throw new SQLException(" ERROR: key STATISTIC_TIME not found");
            }
            htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));

            if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
                throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
            }
            htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));

            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are" + " specified for this table");
            }

            return DBQueryAssistant.performDelete("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause);

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Loads the row matching this object's keys into this object's fields and returns true, or
     * returns false and leaves the fields as they were when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException {

        htWhereClause.clear();

        if ((this.m_SubsystemId != Integer.MIN_VALUE)) {

            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        } else {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }

        if ((this.m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE)) {

            htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

        } else {
            throw new SQLException("ERROR: key STATISTIC_TIME not found");
        }

        if ((this.m_StatisticType != DBConstants.INVALID_STRING_VALUE)) {

            htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

        } else {
            throw new SQLException("ERROR: key STATISTIC_TYPE not found");
        }

        if (htWhereClause.size() == 0) {

            throw new SQLException("Method does not work as no primary keys are" + " specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause, null);

            // Only the first row is read; because all three key columns are in the where clause,
            // more than one row is not expected.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it whether setFields succeeds or throws;
            // DBrs is still null here when performRetrieve itself threw, so nothing is closed
            // then.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return res;
    }

    /**
     * Static form of retrieve that takes keys from the caller's table and returns a new object, or
     * null when no row matches; extra entries in htinput are not used in the query.
     */
    public static StorageSubsystemHist retrieve(DBConnection con, Hashtable htinput) throws SQLException {

        if (con != null && htinput != null) {
            // A local where table is built because a static method has no object whose shared
            // table it could use, so this call leaves no state behind.
            Hashtable htWhereClause = new Hashtable();
            StorageSubsystemHist el = null;
            if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            }
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

            if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
                throw new SQLException(" ERROR: key STATISTIC_TIME not found");
            }
            htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));

            if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
                throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
            }
            htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));

            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause, null);

                if (DBrs.next()) {
                    el = new StorageSubsystemHist();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }

            return el;

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Passes both tables straight to performUpdate without checking for key columns, so the caller
     * decides which rows the where clause covers, possibly many.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

        if (con != null && htinput != null && htWhereClause != null) {

            return DBQueryAssistant.performUpdate("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htinput, htWhereClause);

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes every row matched by the caller's where clause with no key checks; only null
     * arguments are rejected.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

        if (con != null && htWhereClause != null) {

            return DBQueryAssistant.performDelete("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause);

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Copies each column of the current row into this object through its setter, keys first; the
     * caller must have moved DBrs onto a row first, as retrieve and the cursor do. The connection
     * argument is not used in this body.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

        this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        this.setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
        this.setStatisticType(DBrs.getString("STATISTIC_TYPE"));
        this.setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
        this.setAvailableCapacity(DBrs.getLong("AVAILABLE_CAPACITY"));
        this.setUsedCapacity(DBrs.getLong("USED_CAPACITY"));
        this.setBackendStorageCapacity(DBrs.getLong("BACKEND_STORAGE_CAPACITY"));
        this.setProvidedBackendCapacity(DBrs.getLong("PROVIDED_BACKEND_CAPACITY"));
        this.setDiskGroupFreeSpace(DBrs.getLong("DISK_GROUP_FREE_SPACE"));
        this.setStoragePoolCapacity(DBrs.getLong("STORAGE_POOL_CAPACITY"));
        this.setStoragePoolFreeSpace(DBrs.getLong("STORAGE_POOL_FREE_SPACE"));
        this.setStoragePoolRealConfiguredSpace(DBrs.getLong("STORAGE_POOL_REAL_CONFIGURED_SPACE"));
        this.setStoragePoolRealFreeSpace(DBrs.getLong("STORAGE_POOL_REAL_FREE_SPACE"));
        this.setAssignedVolumeCapacity(DBrs.getLong("ASSIGNED_VOLUME_CAPACITY"));
        this.setOpenVolumeCapacity(DBrs.getLong("OPEN_VOLUME_CAPACITY"));
        this.setZosVolumeCapacity(DBrs.getLong("ZOS_VOLUME_CAPACITY"));
        this.setUsableVolumeCapacity(DBrs.getLong("USABLE_VOLUME_CAPACITY"));
        this.setSraVolumeCapacity(DBrs.getLong("SRA_VOLUME_CAPACITY"));
        this.setDiskCapacity(DBrs.getLong("DISK_CAPACITY"));
        this.setPhysicalDiskCapacity(DBrs.getLong("PHYSICAL_DISK_CAPACITY"));
        this.setOverhead(DBrs.getLong("OVERHEAD"));
        this.setNumberOfVolumes(DBrs.getInt("NUMBER_OF_VOLUMES"));
        this.setNumberOfDisks(DBrs.getInt("NUMBER_OF_DISKS"));
    }

}
