/*
 * Maps rows of the T_NAS_FILESYSTEM table to objects and back, keyed only on the ID column. The
 * instance methods build SQL from the object's own fields. setNonKeyValues turns every field that
 * does not hold its unset sentinel into a column entry, and insert, update, delete and retrieve
 * pass those entries plus the ID to DBQueryAssistant. Parallel overloads take a caller-built
 * column map instead, and static methods cover lookups and updates or deletes with any where
 * clause. Rows read back, through retrieve or the cursor, are copied into objects by setFields.
 * The column and where maps are inherited instance state that each method clears before filling,
 * so calls on one object must not run at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TNasFilesystemTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds the SQL paths on top of the inherited column fields and setters; the only key is the int
 * column ID.
 */
public class NasFilesystem extends TNasFilesystemTable {

    // **************************************************************
    // Cursor object,allocated only when requested by the user
    // **************************************************************
    public static class NasFilesystemCursor extends DBCursor {
        /**
         * Reused by getAttributes: every call overwrites this one instance, so a result kept from
         * an earlier call changes when getAttributes is called again on a later row.
         */
        private NasFilesystem element  = new NasFilesystem();
        /**
         * Kept so that getObject and getAttributes can hand the connection to setFields.
         */
        private DBConnection  con;

        public NasFilesystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
                Vector<String> columns) throws SQLException {
            // Building and running the query is left to DBCursor; the table name, where map and
            // column list are passed on unchanged.
            super("T_NAS_FILESYSTEM", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object from the current row on each call, so results can be kept after
         * the cursor moves on; it reads the row without advancing.
         */
        public NasFilesystem getObject() throws java.sql.SQLException {
            NasFilesystem el = null;
            // DBrs is the superclass's result set; when it is null there is no row to read and
            // null is returned.
            if (DBrs != null) {
                el = new NasFilesystem();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Same null rule as getObject, but it refills the shared element instead of allocating, so
         * the caller must copy any values it wants to keep before the next call.
         */
        public NasFilesystem getAttributes() throws java.sql.SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    // **************************************************************
    // Table level static method to allocate cursor
    // this is the interface for the customer to get cursor object and
    // use its methods for navigation.
    // **************************************************************
    public static NasFilesystemCursor getCursor(DBConnection con,
            Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws java.sql.SQLException {
        // Only wraps the constructor; any SQLException raised while opening the query reaches the
        // caller.
        return new NasFilesystemCursor(con, htWhereClause, columns);
    }

    // **************************************************************
    // Constructor without any column information
    // **************************************************************
    public NasFilesystem() {
        // Fields start as clear() leaves them; setNonKeyValues later writes only those fields that
        // differ from their unset sentinels, so a caller sets just the columns it wants.
        clear();
    }

    // *******************************************************************
    // Constructor with values for all columns, including the key
    // *******************************************************************
    public NasFilesystem(int Id, String UpdateId, String DeviceName, String MountPoint, short RemoteMount,
            int RemoteSsId, String RemoteSsName, int RemoteFilesystemId, String RemoteFilesystemName,
            int StorageSystemId, String StorageSystemName, short StorageSystemOsType, int ComputerId,
            short FilesystemType, int NumSnapshots, int SnapshotId, String SnapshotName, int NumPools, int PoolId,
            String PoolName, int PoolNumChildPools, int NumNsds, int NsdId, String NsdName, int NumFilesets,
            int FilesetId, String FilesetName, int NumQuotas, int QuotaId, String QuotaName, int QuotaType,
            int NumNodesMounting, int NodeId, String NodeName, long PhysicalSize, long TotalCapacity, long UsedSpace,
            long FreeSpace, long SnapshotSpace, double UsedSpacePercent, double FreeSpacePercent,
            double UsedInodesPercent, double FreeInodesPercent, long NumMaxInodes, long NumUsedInodes,
            long NumFreeInodes, int AssociatedCpId, String AssociatedCpName, String UserAttrib1, String UserAttrib2,
            String UserAttrib3, Timestamp DiscoveredTime, Timestamp UpdateTimestamp) {

        // clear() runs first so inherited state is reset before the arguments are stored as given.
        // Passing a sentinel such as Integer.MIN_VALUE marks that column as unset for later
        // writes, and Id = Integer.MIN_VALUE makes insert, update, delete and retrieve throw.
        clear();
        m_Id                  = Id;
        m_UpdateId            = UpdateId;
        m_DeviceName          = DeviceName;
        m_MountPoint          = MountPoint;
        m_RemoteMount         = RemoteMount;
        m_RemoteSsId          = RemoteSsId;
        m_RemoteSsName        = RemoteSsName;
        m_RemoteFilesystemId  = RemoteFilesystemId;
        m_RemoteFilesystemName = RemoteFilesystemName;
        m_StorageSystemId     = StorageSystemId;
        m_StorageSystemName   = StorageSystemName;
        m_StorageSystemOsType = StorageSystemOsType;
        m_ComputerId          = ComputerId;
        m_FilesystemType      = FilesystemType;
        m_NumSnapshots        = NumSnapshots;
        m_SnapshotId          = SnapshotId;
        m_SnapshotName        = SnapshotName;
        m_NumPools            = NumPools;
        m_PoolId              = PoolId;
        m_PoolName            = PoolName;
        m_PoolNumChildPools   = PoolNumChildPools;
        m_NumNsds             = NumNsds;
        m_NsdId               = NsdId;
        m_NsdName             = NsdName;
        m_NumFilesets         = NumFilesets;
        m_FilesetId           = FilesetId;
        m_FilesetName         = FilesetName;
        m_NumQuotas           = NumQuotas;
        m_QuotaId             = QuotaId;
        m_QuotaName           = QuotaName;
        m_QuotaType           = QuotaType;
        m_NumNodesMounting    = NumNodesMounting;
        m_NodeId              = NodeId;
        m_NodeName            = NodeName;
        m_PhysicalSize        = PhysicalSize;
        m_TotalCapacity       = TotalCapacity;
        m_UsedSpace           = UsedSpace;
        m_FreeSpace           = FreeSpace;
        m_SnapshotSpace       = SnapshotSpace;
        m_UsedSpacePercent    = UsedSpacePercent;
        m_FreeSpacePercent    = FreeSpacePercent;
        m_UsedInodesPercent   = UsedInodesPercent;
        m_FreeInodesPercent   = FreeInodesPercent;
        m_NumMaxInodes        = NumMaxInodes;
        m_NumUsedInodes       = NumUsedInodes;
        m_NumFreeInodes       = NumFreeInodes;
        m_AssociatedCpId      = AssociatedCpId;
        m_AssociatedCpName    = AssociatedCpName;
        m_UserAttrib1         = UserAttrib1;
        m_UserAttrib2         = UserAttrib2;
        m_UserAttrib3         = UserAttrib3;
        m_DiscoveredTime      = DiscoveredTime;
        m_UpdateTimestamp     = UpdateTimestamp;
    }

    // **************************************************************
    // Private routine to initialize only non-key attributes
    // **************************************************************
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

        // Set Non-Key values for the Table

        if (m_UpdateId != DBConstants.INVALID_STRING_VALUE) {
            // Puts one entry into the given map for each non-key column whose field is not its
            // unset sentinel. The sentinels are INVALID_STRING_VALUE for strings,
            // INVALID_TIMESTAMP_VALUE for timestamps and the MIN_VALUE of the type for numbers.
            // Numbers go in as strings from String.valueOf; strings and timestamps go in
            // unchanged. Example: m_NumPools = 4 adds NUM_POOLS -> "4". m_NumPools =
            // Integer.MIN_VALUE adds nothing, so an update leaves that column as it stands in the
            // table.
            htColsAndValues.put(this.getColumnInfo("UPDATE_ID"), m_UpdateId);
        }
        if (m_DeviceName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("DEVICE_NAME"), m_DeviceName);
        }
        if (m_MountPoint != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("MOUNT_POINT"), m_MountPoint);
        }
        // -32768 is Short.MIN_VALUE, the unset marker for the short columns REMOTE_MOUNT,
        // STORAGE_SYSTEM_OS_TYPE and FILESYSTEM_TYPE.
        if (m_RemoteMount != -32768) {
            htColsAndValues.put(this.getColumnInfo("REMOTE_MOUNT"), String.valueOf(m_RemoteMount));
        }
        // Int columns use Integer.MIN_VALUE, so a stored value of exactly that number cannot be
        // written through this path.
        if (m_RemoteSsId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("REMOTE_SS_ID"), String.valueOf(m_RemoteSsId));
        }
        if (m_RemoteSsName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("REMOTE_SS_NAME"), m_RemoteSsName);
        }
        if (m_RemoteFilesystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("REMOTE_FILESYSTEM_ID"), String.valueOf(m_RemoteFilesystemId));
        }
        if (m_RemoteFilesystemName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("REMOTE_FILESYSTEM_NAME"), m_RemoteFilesystemName);
        }
        if (m_StorageSystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));
        }
        if (m_StorageSystemName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);
        }
        if (m_StorageSystemOsType != -32768) {
            htColsAndValues.put(this.getColumnInfo("STORAGE_SYSTEM_OS_TYPE"), String.valueOf(m_StorageSystemOsType));
        }
        if (m_ComputerId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
        }
        if (m_FilesystemType != -32768) {
            htColsAndValues.put(this.getColumnInfo("FILESYSTEM_TYPE"), String.valueOf(m_FilesystemType));
        }
        if (m_NumSnapshots != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_SNAPSHOTS"), String.valueOf(m_NumSnapshots));
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }
        if (m_SnapshotName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("SNAPSHOT_NAME"), m_SnapshotName);
        }
        if (m_NumPools != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_POOLS"), String.valueOf(m_NumPools));
        }
        if (m_PoolId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        }
        if (m_PoolName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("POOL_NAME"), m_PoolName);
        }
        if (m_PoolNumChildPools != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("POOL_NUM_CHILD_POOLS"), String.valueOf(m_PoolNumChildPools));
        }
        if (m_NumNsds != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_NSDS"), String.valueOf(m_NumNsds));
        }
        if (m_NsdId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NSD_ID"), String.valueOf(m_NsdId));
        }
        if (m_NsdName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NSD_NAME"), m_NsdName);
        }
        if (m_NumFilesets != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_FILESETS"), String.valueOf(m_NumFilesets));
        }
        if (m_FilesetId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("FILESET_ID"), String.valueOf(m_FilesetId));
        }
        if (m_FilesetName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("FILESET_NAME"), m_FilesetName);
        }
        if (m_NumQuotas != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_QUOTAS"), String.valueOf(m_NumQuotas));
        }
        if (m_QuotaId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("QUOTA_ID"), String.valueOf(m_QuotaId));
        }
        if (m_QuotaName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("QUOTA_NAME"), m_QuotaName);
        }
        if (m_QuotaType != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("QUOTA_TYPE"), String.valueOf(m_QuotaType));
        }
        if (m_NumNodesMounting != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_NODES_MOUNTING"), String.valueOf(m_NumNodesMounting));
        }
        if (m_NodeId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
        }
        if (m_NodeName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NODE_NAME"), m_NodeName);
        }
        // The long size and inode columns use Long.MIN_VALUE as their marker; 0 is a real value
        // and is written.
        if (m_PhysicalSize != Long.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("PHYSICAL_SIZE"), String.valueOf(m_PhysicalSize));
        }
        if (m_TotalCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
        }
        if (m_UsedSpace != Long.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
        }
        if (m_FreeSpace != Long.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
        }
        if (m_SnapshotSpace != Long.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("SNAPSHOT_SPACE"), String.valueOf(m_SnapshotSpace));
        }
        // The percent columns use Double.MIN_VALUE as the unset marker; any other value, 0.0
        // included, is written as its String.valueOf form, e.g. 42.5 becomes "42.5".
        if (m_UsedSpacePercent != Double.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("USED_SPACE_PERCENT"), String.valueOf(m_UsedSpacePercent));
        }
        if (m_FreeSpacePercent != Double.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("FREE_SPACE_PERCENT"), String.valueOf(m_FreeSpacePercent));
        }
        if (m_UsedInodesPercent != Double.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("USED_INODES_PERCENT"), String.valueOf(m_UsedInodesPercent));
        }
        if (m_FreeInodesPercent != Double.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("FREE_INODES_PERCENT"), String.valueOf(m_FreeInodesPercent));
        }
        if (m_NumMaxInodes != Long.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_MAX_INODES"), String.valueOf(m_NumMaxInodes));
        }
        if (m_NumUsedInodes != Long.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_USED_INODES"), String.valueOf(m_NumUsedInodes));
        }
        if (m_NumFreeInodes != Long.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("NUM_FREE_INODES"), String.valueOf(m_NumFreeInodes));
        }
        if (m_AssociatedCpId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("ASSOCIATED_CP_ID"), String.valueOf(m_AssociatedCpId));
        }
        if (m_AssociatedCpName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("ASSOCIATED_CP_NAME"), m_AssociatedCpName);
        }
        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        }
        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        }
        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        }
        // Timestamps go into the map as Timestamp objects, not as strings like the numeric
        // columns.
        if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(this.getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(this.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
    }

    // *************************************************
    // 1. DATABASE INSERT RELATED METHODS
    // *************************************************

    // insert method to insert a row with the current column values
    @Override
    public boolean insert(DBConnection con) throws java.sql.SQLException {

        // htColsAndValues is shared instance state; clearing it first keeps columns from an
        // earlier call out of this INSERT.
        htColsAndValues.clear();

        // An object whose ID was never set (still Integer.MIN_VALUE) is rejected before any SQL is
        // built.
        if (m_Id == Integer.MIN_VALUE) {
            throw new java.sql.SQLException("ERROR: key ID not found");
        } else {
            // For an insert the key goes into the same map as the data, because the new row must
            // carry its ID as a column value.
            htColsAndValues.put(this.getColumnInfo("ID"), String.valueOf(m_Id));
        }

        // Non-key columns are added after the key, so the row gets ID plus every set field; unset
        // columns are left out of the INSERT.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_NAS_FILESYSTEM", con, htColsAndValues);

    }

    // insert method to insert a row with the given column values in the input
    // parameters (htinput)
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {

        // Uses the caller's map as the full column list and ignores this object's fields. Only the
        // presence of an ID entry is checked. A null connection or map is reported as invalid
        // input.
        if ((con != null) && (htinput != null)) {
            if (htinput.get(this.getColumnInfo("ID")) == null) {
                throw new java.sql.SQLException(" ERROR: key ID not found");
            }
            return DBQueryAssistant.performInsert("T_NAS_FILESYSTEM", con, htinput);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
    }

    // *************************************************
    // 2. DATABASE UPDATE RELATED METHODS
    // *************************************************
    @Override
    public int update(DBConnection con) throws java.sql.SQLException {

        // Both shared maps are cleared. The where map then gets the ID and the column map the
        // non-key values, so ID is matched but never assigned by this update.
        htColsAndValues.clear();
        htWhereClause.clear();

        // The same sentinel check as insert: without a set ID there is no row to target.
        if (m_Id == Integer.MIN_VALUE) {
            throw new java.sql.SQLException("ERROR: key ID not found");
        } else {
            htWhereClause.put(this.getColumnInfo("ID"), String.valueOf(m_Id));
        }

        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            // Passes on performUpdate's int result to the caller.
            return DBQueryAssistant.performUpdate("T_NAS_FILESYSTEM", con, htColsAndValues, htWhereClause);
        }
    }

    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {

        if ((con != null) && (htinput != null)) {

            // Only the shared where map is cleared; htColsAndValues is not used, because the
            // caller's map serves as the SET list.
            htWhereClause.clear();
            if (htinput.get(this.getColumnInfo("ID")) == null) {
                throw new java.sql.SQLException(" ERROR: key ID not found");
            } else {
                // The ID value is copied from htinput as is, with no conversion to a string. The
                // ID entry also stays in htinput, so the SET list assigns ID the same value it is
                // matched on.
                htWhereClause.put(this.getColumnInfo("ID"), htinput.get(this.getColumnInfo("ID")));
            }

            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            } else {
                return DBQueryAssistant.performUpdate("T_NAS_FILESYSTEM", con, htinput, htWhereClause);
            }
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
    }

    // *************************************************
    // 3. DATABASE DELETE RELATED METHODS
    // *************************************************
    @Override
    public int delete(DBConnection con) throws java.sql.SQLException {
        // Only the where map is needed; fields other than ID have no effect on which row is
        // deleted.
        htWhereClause.clear();

        if (m_Id == Integer.MIN_VALUE) {
            throw new java.sql.SQLException("ERROR: key ID not found");
        } else {
            // The key is turned into a string the same way insert and update do it, so all three
            // match the row by the same text value.
            htWhereClause.put(this.getColumnInfo("ID"), String.valueOf(m_Id));
        }

        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            return DBQueryAssistant.performDelete("T_NAS_FILESYSTEM", con, htWhereClause);
        }
    }

    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {

        if ((con != null) && (htinput != null)) {

            // Reads only ID from htinput; any other entries are ignored and do not narrow or widen
            // the delete.
            htWhereClause.clear();
            if (htinput.get(this.getColumnInfo("ID")) == null) {
                throw new java.sql.SQLException(" ERROR: key ID not found");
            } else {
                htWhereClause.put(this.getColumnInfo("ID"), htinput.get(this.getColumnInfo("ID")));
            }

            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            } else {
                return DBQueryAssistant.performDelete("T_NAS_FILESYSTEM", con, htWhereClause);
            }
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
    }

    // *************************************************
    // 4. DATABASE RETRIEVE RELATED METHODS
    // *************************************************

    @Override
    public boolean retrieve(DBConnection con) throws java.sql.SQLException {
        // Looks the row up by this object's ID and, when a row is found, overwrites every field
        // from it.
        htWhereClause.clear();
        if (m_Id == Integer.MIN_VALUE) {
            throw new java.sql.SQLException("ERROR: key ID not found");
        } else {
            htWhereClause.put(this.getColumnInfo("ID"), String.valueOf(m_Id));
        }
        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            DBResultSet DBrs = null;
            boolean     res  = false;
            try {
                // If performRetrieve throws, DBrs stays null, so the finally block skips the close
                // and the exception propagates.
                DBrs = DBQueryAssistant.performRetrieve("T_NAS_FILESYSTEM", con, htWhereClause, null);
                // Only the first row is read. When there is none, res stays false and this
                // object's fields keep their old values.
                if (DBrs.next()) {
                    setFields(con, DBrs);
                    res = true;
                }
            } finally {
                if (DBrs != null) {
                    DBrs.getStatement().close(); // this will also close the associated result set
                }
            }
            return res;
        }
    }

    /**
     * Static counterpart that takes the ID from htinput and returns a new object instead of
     * filling an existing one. It uses a local where map because there is no instance to hold the
     * shared one.
     */
    public static NasFilesystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {

        if ((con != null) && (htinput != null)) {
            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<>();
            NasFilesystem               el           = null;

            // getColumnInfo is called statically here; apart from ID, the entries in htinput are
            // ignored and do not filter the lookup.
            if (htinput.get(NasFilesystem.getColumnInfo("ID")) == null) {
                throw new java.sql.SQLException(" ERROR: key ID not found");
            } else {
                htWhereClause.put(NasFilesystem.getColumnInfo("ID"), htinput.get(NasFilesystem.getColumnInfo("ID")));
            }

            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            } else {
                DBResultSet DBrs = null;
                try {
                    DBrs = DBQueryAssistant.performRetrieve("T_NAS_FILESYSTEM", con, htWhereClause, null);
                    if (DBrs.next()) {
                        // An object is created only once a row is found, so a null return means no
                        // match rather than an empty object.
                        el = new NasFilesystem();
                        el.setFields(con, DBrs);
                    }
                } finally {
                    if (DBrs != null) {
                        DBrs.getStatement().close(); // this will also close the associated result set
                    }
                }
                // The statement has already been closed in finally, but el holds its own copied
                // values and stays usable.
                return el;
            }
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
    }

    /**
     * Unlike the instance update overloads, no key is required: any rows the caller's where map
     * matches are updated with htinput's columns.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
            Hashtable<ColumnInfo, Object> htWhereClause) throws java.sql.SQLException {
        if ((con != null) && (htinput != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performUpdate("T_NAS_FILESYSTEM", con, htinput, htWhereClause);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
    }

    /**
     * Same rule for deletes: the where map is used exactly as given, with no ID check, and may
     * match more than one row.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws java.sql.SQLException {
        if ((con != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performDelete("T_NAS_FILESYSTEM", con, htWhereClause);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
    }

    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException {
        // Copies every column of the current row into the object through the setters, reading each
        // value by column name, so the order here does not matter. The caller must first position
        // the result set on a row, as retrieve does with next().
        setId(DBrs.getInt("ID"));
        setUpdateId(DBrs.getString("UPDATE_ID"));
        setDeviceName(DBrs.getString("DEVICE_NAME"));
        setMountPoint(DBrs.getString("MOUNT_POINT"));
        setRemoteMount(DBrs.getShort("REMOTE_MOUNT"));
        setRemoteSsId(DBrs.getInt("REMOTE_SS_ID"));
        setRemoteSsName(DBrs.getString("REMOTE_SS_NAME"));
        setRemoteFilesystemId(DBrs.getInt("REMOTE_FILESYSTEM_ID"));
        setRemoteFilesystemName(DBrs.getString("REMOTE_FILESYSTEM_NAME"));
        setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
        setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
        setStorageSystemOsType(DBrs.getShort("STORAGE_SYSTEM_OS_TYPE"));
        setComputerId(DBrs.getInt("COMPUTER_ID"));
        setFilesystemType(DBrs.getShort("FILESYSTEM_TYPE"));
        setNumSnapshots(DBrs.getInt("NUM_SNAPSHOTS"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotName(DBrs.getString("SNAPSHOT_NAME"));
        setNumPools(DBrs.getInt("NUM_POOLS"));
        setPoolId(DBrs.getInt("POOL_ID"));
        setPoolName(DBrs.getString("POOL_NAME"));
        setPoolNumChildPools(DBrs.getInt("POOL_NUM_CHILD_POOLS"));
        setNumNsds(DBrs.getInt("NUM_NSDS"));
        setNsdId(DBrs.getInt("NSD_ID"));
        setNsdName(DBrs.getString("NSD_NAME"));
        setNumFilesets(DBrs.getInt("NUM_FILESETS"));
        setFilesetId(DBrs.getInt("FILESET_ID"));
        setFilesetName(DBrs.getString("FILESET_NAME"));
        setNumQuotas(DBrs.getInt("NUM_QUOTAS"));
        setQuotaId(DBrs.getInt("QUOTA_ID"));
        setQuotaName(DBrs.getString("QUOTA_NAME"));
        setQuotaType(DBrs.getInt("QUOTA_TYPE"));
        setNumNodesMounting(DBrs.getInt("NUM_NODES_MOUNTING"));
        setNodeId(DBrs.getInt("NODE_ID"));
        setNodeName(DBrs.getString("NODE_NAME"));
        setPhysicalSize(DBrs.getLong("PHYSICAL_SIZE"));
        setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
        setUsedSpace(DBrs.getLong("USED_SPACE"));
        setFreeSpace(DBrs.getLong("FREE_SPACE"));
        setSnapshotSpace(DBrs.getLong("SNAPSHOT_SPACE"));
        setUsedSpacePercent(DBrs.getDouble("USED_SPACE_PERCENT"));
        setFreeSpacePercent(DBrs.getDouble("FREE_SPACE_PERCENT"));
        setUsedInodesPercent(DBrs.getDouble("USED_INODES_PERCENT"));
        // The two string pieces join at compile time into the column name FREE_INODES_PERCENT.
        setFreeInodesPercent(DBrs.getDouble("FREE_INODES_PERC" +
                "ENT"));
        setNumMaxInodes(DBrs.getLong("NUM_MAX_INODES"));
        setNumUsedInodes(DBrs.getLong("NUM_USED_INODES"));
        setNumFreeInodes(DBrs.getLong("NUM_FREE_INODES"));
        setAssociatedCpId(DBrs.getInt("ASSOCIATED_CP_ID"));
        setAssociatedCpName(DBrs.getString("ASSOCIATED_CP_NAME"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        // The two time columns are read as Timestamp objects, the same type setNonKeyValues puts
        // back into the column map.
        setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
