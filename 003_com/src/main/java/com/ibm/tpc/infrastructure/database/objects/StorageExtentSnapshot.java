/*
 * Maps one row of the T_RES_STORAGE_EXTENT_SNAPSHOT table to a Java object and runs insert,
 * update, delete and retrieve against it through DBQueryAssistant, either from the object's
 * inherited m_ fields or from caller-built Hashtables keyed by getColumnInfo results. Three
 * columns hold short IDs that stand for name strings, and every path first turns any name text for
 * them into its ID through Normalizer using the same connection. The key columns DEVICE_ID,
 * SUBSYSTEM_ID and SNAPSHOT_ID must be present before any single-row operation; the static mass
 * update and deletes do not check for them. Instance methods reuse the inherited htColsAndValues
 * and htWhereClause tables and clear them at the start of each call. Rows read back go through
 * setFields, which also turns the stored IDs back into names; the nested cursor uses setFields to
 * walk many rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class corresponds to database table T_RES_STORAGE_EXTENT_SNAPSHOT.
 */
public class StorageExtentSnapshot extends TResStorageExtentSnapshotTable {

    // 3 columns with native types that must be normalized
    private String m_CreationClassNameId_str;

    /**
     * Name text for the SYSTEM_CREATION_CLASS_NAME_ID column; while it is null, no lookup runs and
     * the short ID field is written as it stands.
     */
    private String m_SystemCreationClassNameId_str;

    /**
     * Name text for the SYSTEM_NAMES_ID column, handled the same way as the two fields above it.
     */
    private String m_SystemNamesId_str;

    /**
     * Stores only the text; the short ID is computed from it at the start of insert, update,
     * delete or retrieve, so setting a name has no effect on the ID until one of those runs.
     */
    public void setCreationClassName(String el) {
        m_CreationClassNameId_str = el;
    }

    /**
     * Returns what was last set, or the name that setFields looked up for the ID of a fetched row;
     * it does no lookup of its own.
     */
    public String getCreationClassName() {
        return m_CreationClassNameId_str;
    }

    /**
     * Same contract as setCreationClassName, for the SYSTEM_CREATION_CLASS_NAME_ID column.
     */
    public void setSystemCreationClassName(String el) {
        m_SystemCreationClassNameId_str = el;
    }

    public String getSystemCreationClassName() {
        return m_SystemCreationClassNameId_str;
    }

    /**
     * Same contract as setCreationClassName, for the SYSTEM_NAMES_ID column.
     */
    public void setSystemNames(String el) {
        m_SystemNamesId_str = el;
    }

    public String getSystemNames() {
        return m_SystemNamesId_str;
    }

    /**
     * This class corresponds to cursors for database table T_RES_STORAGE_EXTENT_SNAPSHOT.
     */
    public static class StorageExtentSnapshotCursor extends DBCursor {
        /**
         * One instance shared by every getAttributes call, so each call overwrites the object that
         * the previous call returned.
         */
        private StorageExtentSnapshot element = new StorageExtentSnapshot();

        /**
         * Kept so that setFields can run the Normalizer name lookups on the same connection that
         * opened the cursor.
         */
        private DBConnection con;

        /**
         * Static because it runs inside the super(...) argument list, before the instance or its
         * con field exists. It replaces each name string in the filter with the text of its ID;
         * for example, a CREATION_CLASS_NAME_ID entry holding a name whose ID is 12 becomes "12".
         * The caller's table is changed in place.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {

            // normalize table columns with native types
            if (htWhereClause == null)
                return null;

            // The value is cast to String, so the caller must put a name here, not a number; any
            // other type throws ClassCastException.
            if (htWhereClause.get(TResStorageExtentSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResStorageExtentSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResStorageExtentSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htWhereClause.get(TResStorageExtentSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResStorageExtentSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htWhereClause.get(TResStorageExtentSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            if (htWhereClause.get(TResStorageExtentSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                htWhereClause.put(TResStorageExtentSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID"),
                        String.valueOf(Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(TResStorageExtentSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID")))));
            }

            // Returns the same table that was passed in, now holding ID text in place of names, or
            // null when null was given.
            return htWhereClause;
        }

        /**
         * Normalizes the filter first, then hands the table name, connection, filter and column
         * list to DBCursor, which builds the query.
         */
        public StorageExtentSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_STORAGE_EXTENT_SNAPSHOT", con, normalize(con, htWhereClause), columns);
            // Assigned only after super returns, which is why normalize takes the connection as a
            // parameter and does not read this field.
            this.con = con;
        }

        /**
         * Builds a new object for the current row, so the caller can keep it after the cursor
         * moves on; returns null when DBrs is null.
         */
        public StorageExtentSnapshot getObject() throws SQLException {
            StorageExtentSnapshot el = null;
            if (DBrs != null) {
                el = new StorageExtentSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills the one shared element from the current row and returns it; callers that keep
         * rows across moves should use getObject instead.
         */
        public StorageExtentSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Shortcut to the cursor constructor; the caller's filter table is normalized in place.
     */
    public static StorageExtentSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
        return new StorageExtentSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * Empty constructor.
     */
    public StorageExtentSnapshot() {
        // Puts every inherited field into its start state, so a new object written straight away
        // contributes only what its setters changed.
        clear();
    }

    /**
     * Constructor to create a Storage Extent snapshot object.
     */
    public StorageExtentSnapshot(int SnapshotId, int StorageExtentId, int NumExtents, int ExtentType, int PoolId,

    double TotalCapacity, double FreeSpace, int VolsInStorageExtent,

    String Name, String ElementName, String OtherName, String RankId,

    String Config, int VolGroupId, String GroupId, String DeviceId,

    short CreationClassNameId, short SystemCreationClassNameId, short SystemNamesId, int SubsystemId,

    int BlockSize, double NumOfBlocks, double ConsumableBlocks, int OperationalStatus, short NativeStatus,

    int Mode, String DisplayName, Timestamp UpdateTimestamp, int BackendControllerId,

    String SerialNumber, String ArrayIds, int Redundancy, short IsVirtual,

    String EncryptionGroupId, String SlotLocation, String NodeId, String NodeName,

    String RaidLevel, String RaidStatus, int FastWriteState, int StripSize,

    short WriteVerify, int SpareGoal, int SpareProtectionMin, int Balanced,

    int SnapshotToId, short PropagatedStatus, short ConsolidatedStatus, short AckStatus)

    {
        // Run before the assignments so that any inherited field not listed here still starts from
        // the cleared state.
        clear();
        m_SnapshotId = SnapshotId;
        m_StorageExtentId = StorageExtentId;
        m_NumExtents = NumExtents;
        m_ExtentType = ExtentType;
        m_PoolId = PoolId;
        m_TotalCapacity = TotalCapacity;
        m_FreeSpace = FreeSpace;
        m_VolsInStorageExtent = VolsInStorageExtent;
        m_Name = Name;
        m_ElementName = ElementName;
        m_OtherName = OtherName;
        m_RankId = RankId;
        m_Config = Config;
        m_VolGroupId = VolGroupId;
        m_GroupId = GroupId;
        m_DeviceId = DeviceId;
        m_CreationClassNameId = CreationClassNameId;
        m_SystemCreationClassNameId = SystemCreationClassNameId;
        m_SystemNamesId = SystemNamesId;
        m_SubsystemId = SubsystemId;
        m_BlockSize = BlockSize;
        m_NumOfBlocks = NumOfBlocks;
        m_ConsumableBlocks = ConsumableBlocks;
        m_OperationalStatus = OperationalStatus;
        m_NativeStatus = NativeStatus;
        m_Mode = Mode;
        m_DisplayName = DisplayName;
        m_UpdateTimestamp = UpdateTimestamp;
        m_BackendControllerId = BackendControllerId;
        m_SerialNumber = SerialNumber;
        m_ArrayIds = ArrayIds;
        m_Redundancy = Redundancy;
        m_IsVirtual = IsVirtual;
        m_EncryptionGroupId = EncryptionGroupId;
        m_SlotLocation = SlotLocation;
        m_NodeId = NodeId;
        m_NodeName = NodeName;
        m_RaidLevel = RaidLevel;
        m_RaidStatus = RaidStatus;
        m_FastWriteState = FastWriteState;
        m_StripSize = StripSize;
        m_WriteVerify = WriteVerify;
        m_SpareGoal = SpareGoal;
        m_SpareProtectionMin = SpareProtectionMin;
        m_Balanced = Balanced;
        m_SnapshotToId = SnapshotToId;
        m_PropagatedStatus = PropagatedStatus;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_AckStatus = AckStatus;

    }

    /**
     * Copies every column except the three key columns into the given table, skipping any field
     * that still holds its sentinel. For example, m_PoolId of 7 adds "7" under the POOL_ID column,
     * while Integer.MIN_VALUE leaves POOL_ID out, so an update does not touch it. Numbers are
     * turned into text; the timestamp is stored as a Timestamp object.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // Int columns use Integer.MIN_VALUE as the not-set marker, so that value itself can never
        // be written through this path.
        if (m_StorageExtentId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
        }
        if (m_NumExtents != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_EXTENTS"), String.valueOf(m_NumExtents));
        }
        if (m_ExtentType != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("EXTENT_TYPE"), String.valueOf(m_ExtentType));
        }
        if (m_PoolId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        }
        // Double columns are compared with Double.MIN_VALUE as their not-set marker.
        if (m_TotalCapacity != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
        }
        if (m_FreeSpace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
        }
        if (m_VolsInStorageExtent != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLS_IN_STORAGE_EXTENT"), String.valueOf(m_VolsInStorageExtent));
        }
        // The != here compares references, so a string is left out only when it is the
        // DBConstants.INVALID_STRING_VALUE object itself; an equal string built elsewhere would
        // still be written.
        if (m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        if (m_ElementName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
        }
        if (m_OtherName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("OTHER_NAME"), m_OtherName);
        }
        if (m_RankId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RANK_ID"), m_RankId);
        }
        if (m_Config != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CONFIG"), m_Config);
        }
        if (m_VolGroupId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOL_GROUP_ID"), String.valueOf(m_VolGroupId));
        }
        if (m_GroupId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("GROUP_ID"), m_GroupId);
        }
        // Short columns use -32768, the smallest short, as the not-set marker. This ID comes from
        // the name lookup in the calling method when a name string was set.
        if (m_CreationClassNameId != -32768) {
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        }
        if (m_SystemCreationClassNameId != -32768) {
            htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(m_SystemCreationClassNameId));
        }
        if (m_SystemNamesId != -32768) {
            htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
        }
        if (m_BlockSize != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));
        }
        if (m_NumOfBlocks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_OF_BLOCKS"), String.valueOf(m_NumOfBlocks));
        }
        if (m_ConsumableBlocks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONSUMABLE_BLOCKS"), String.valueOf(m_ConsumableBlocks));
        }
        if (m_OperationalStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        }
        if (m_NativeStatus != -32768) {
            htColsAndValues.put(getColumnInfo("NATIVE_STATUS"), String.valueOf(m_NativeStatus));
        }
        if (m_Mode != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MODE"), String.valueOf(m_Mode));
        }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        }
        // The timestamp is left out when the field is the DBConstants.INVALID_TIMESTAMP_VALUE
        // object, again by reference.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_BackendControllerId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("BACKEND_CONTROLLER_ID"), String.valueOf(m_BackendControllerId));
        }
        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        }
        if (m_ArrayIds != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ARRAY_IDS"), m_ArrayIds);
        }
        if (m_Redundancy != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REDUNDANCY"), String.valueOf(m_Redundancy));
        }
        if (m_IsVirtual != -32768) {
            htColsAndValues.put(getColumnInfo("IS_VIRTUAL"), String.valueOf(m_IsVirtual));
        }
        if (m_EncryptionGroupId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP_ID"), m_EncryptionGroupId);
        }
        if (m_SlotLocation != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SLOT_LOCATION"), m_SlotLocation);
        }
        if (m_NodeId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NODE_ID"), m_NodeId);
        }
        if (m_NodeName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NODE_NAME"), m_NodeName);
        }
        if (m_RaidLevel != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RAID_LEVEL"), m_RaidLevel);
        }
        if (m_RaidStatus != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RAID_STATUS"), m_RaidStatus);
        }
        if (m_FastWriteState != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FAST_WRITE_STATE"), String.valueOf(m_FastWriteState));
        }
        if (m_StripSize != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STRIP_SIZE"), String.valueOf(m_StripSize));
        }
        if (m_WriteVerify != -32768) {
            htColsAndValues.put(getColumnInfo("WRITE_VERIFY"), String.valueOf(m_WriteVerify));
        }
        if (m_SpareGoal != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SPARE_GOAL"), String.valueOf(m_SpareGoal));
        }
        if (m_SpareProtectionMin != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SPARE_PROTECTION_MIN"), String.valueOf(m_SpareProtectionMin));
        }
        if (m_Balanced != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("BALANCED"), String.valueOf(m_Balanced));
        }
        if (m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
        if (m_PropagatedStatus != -32768) {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        }
        if (m_ConsolidatedStatus != -32768) {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        }
        if (m_AckStatus != -32768) {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        }

    }

    /**
     * Performs an insert operation. This method attempts to insert the values
     * specified by the corresponding getters and setters in this class. The
     * primary key columns of these table need to be specified accordingly
     * 
     * @return true on success, false otherwise
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Cleared so that nothing from an earlier call on this object is inserted again.
        htColsAndValues.clear();

        // Normalize Entry
        if (m_CreationClassNameId_str != null) {
            // Name lookups come before the column copy, because setNonKeyValues reads the short ID
            // fields set here.
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        if (m_SystemCreationClassNameId_str != null) {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

        // Each key column must be set; otherwise the insert stops with SQLException before
        // anything reaches the database.
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key DEVICE_ID not found");
        htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

        if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        // Adds the non-key columns after the keys; the two sets of columns do not overlap, so
        // neither overwrites the other.
        setNonKeyValues(htColsAndValues);

        // The inherited table, now holding the three keys plus every set column, is handed to
        // DBQueryAssistant, whose result is returned.
        return DBQueryAssistant.performInsert("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Performs an insert operation.
     * 
     * @return true on success, false otherwise
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        // Both arguments are required; a null one raises SQLException, not NullPointerException.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // Normalize Insert
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            // Replaces the name string the caller placed here with the text of its ID, changing
            // the caller's table in place. Passing the same table again would look up the ID text
            // as if it were a name, so each call needs freshly filled input.
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String
                    .valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        // Only the presence of each key column is checked; its value is passed through as given.
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }

        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }

        // The whole caller table, keys included, becomes the inserted column set.
        return DBQueryAssistant.performInsert("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htinput);
    }

    /**
     * Performs an update operation. This method attempts to update the values
     * specified by the corresponding getters and setters in this class. The
     * primary key columns of these tables need to be specified accordingly
     * 
     * @return int representing the number of rows affected by the update
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both reused tables are emptied, since this call fills the set clause and the WHERE
        // clause from scratch.
        htColsAndValues.clear();
        htWhereClause.clear();

        // Normalize Update

        if (m_CreationClassNameId_str != null) {
            // Refreshes the ID fields from any set names before setNonKeyValues copies them into
            // the set clause.
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        if (m_SystemCreationClassNameId_str != null) {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key DEVICE_ID not found");
        // Key columns go only into the WHERE clause, so this method can never change a row's key.
        htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

        if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        // Non-key fields still at their sentinel are left out, so only the columns set on this
        // object are updated.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Returns the row count from DBQueryAssistant; 0 means no row matched the three keys.
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Performs an update operation.
     * 
     * @return int representing the number of rows affected by the update
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the WHERE table is reset here; htColsAndValues is not used by this variant.
        htWhereClause.clear();

        // Normalize Update
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            // Name-to-ID replacement on the caller's table, as in the Hashtable insert; the same
            // one-use rule applies.
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String
                    .valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        } else {
            // The key value is copied into the WHERE clause but stays in htinput as well, so the
            // update also sets each key column to the value it is matched on.
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
        }

        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        }

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        }

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Updates the row matched by the three keys with every entry of htinput.
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Performs a delete operation. This method attempts to delete the
     * row whose primary key is provided by the corresponding fields in this object
     * 
     * @return int representing the number of rows affected by the deletion
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Only the WHERE clause is needed for a delete, so htColsAndValues is left alone.
        htWhereClause.clear();

        // Normalize Delete
        if (m_CreationClassNameId_str != null) {
            // Refreshes the ID fields from their names; only the three key columns below enter the
            // WHERE clause.
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        if (m_SystemCreationClassNameId_str != null) {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

        // A missing key raises SQLException, so a delete never runs with fewer than the three
        // keys.
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key DEVICE_ID not found");
        htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

        if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Returns the number of rows removed, 0 when nothing matched.
        return DBQueryAssistant.performDelete("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Performs a delete operation.
     * 
     * @return int representing the number of rows affected by the deletion
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // The inherited WHERE table is reset and refilled from the caller's key entries.
        htWhereClause.clear();

        // Normalize Delete
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String
                    .valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        } else {
            // Only the three key columns are copied, so any other entries in htinput do not narrow
            // the delete.
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
        }

        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        }

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        }

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Deletes by the three key values from htinput; its other columns are ignored.
        return DBQueryAssistant.performDelete("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Retrieves a row from the corresponding table. This method uses the row's
     * primary key as specified by the corresponding fields in this object
     * 
     * @return true on success, false otherwise
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Reset so that the lookup uses exactly the three keys of this object.
        htWhereClause.clear();

        // Normalize Retrieve

        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        if (m_SystemCreationClassNameId_str != null) {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key DEVICE_ID not found");
        htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

        if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Declared outside the try so that the finally block can close whatever statement was
        // opened.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // The null column list is passed through to DBQueryAssistant unchanged.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htWhereClause, null);

            // Only the first row is read; when there is none, the object's fields stay as they
            // were and false is returned.
            if (DBrs.next()) {
                // Overwrites this object's fields, including the three name strings, with the
                // fetched row.
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closes the statement behind the result set even when reading the row throws; the
            // check covers a failed performRetrieve that left DBrs null.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        // True only when a row was found and loaded into this object.
        return res;
    }

    /**
     * Retrieves a row from the corresponding table.
     * 
     * @return StorageExtentSnapshot object corresponding to the request
     */
    public static StorageExtentSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // A local table, because a static method has no instance WHERE clause to reuse.
        Hashtable htWhereClause = new Hashtable();
        StorageExtentSnapshot el = null;

        // Normalize Retrieve
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String
                    .valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
        }

        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        }

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        }

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        try {
            // Only the three key entries of htinput are used to match the row; the name
            // replacement above changes htinput but not this filter.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htWhereClause, null);

            if (DBrs.next()) {
                el = new StorageExtentSnapshot();
                // A fresh object receives the row, so the result is independent of any other
                // instance.
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        // Null when no row matched; otherwise the loaded object.
        return el;
    }

    /**
     * Performs a mass update operation.
     * 
     * @return int representing the number of rows affected by the update
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

        // All three inputs are required, and the two tables are changed in place.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }

        // Normalize InputData
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            // Name text in the set values is replaced by ID text, as in the single-row variants.
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String
                    .valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        // Normalize WhereClause
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            // The filter gets the same name-to-ID replacement, so callers can filter by name; for
            // example, a SYSTEM_NAMES_ID entry whose name has ID 5 becomes "5".
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }

        if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        // No key check is made, so every row matching the given filter is updated; the return
        // value is the row count from DBQueryAssistant.
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Deletes rows from the corresponding table.
     * 
     * @return int representing the number of rows affected by the deletion
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

        // Both arguments are required; the filter table is changed in place.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }

        // Normalize Input data
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }

        if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        // Removes every row matching the normalized filter, with no key check, and returns the
        // count DBQueryAssistant reports.
        return DBQueryAssistant.performDelete("T_RES_STORAGE_EXTENT_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Sets the object's fields. This method is called after a successful
     * retrieval.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Fills every column field from the current row, reading each by column name; the caller
        // must have moved the result set onto a row first.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setStorageExtentId(DBrs.getInt("STORAGE_EXTENT_ID"));
        setNumExtents(DBrs.getInt("NUM_EXTENTS"));
        setExtentType(DBrs.getInt("EXTENT_TYPE"));
        setPoolId(DBrs.getInt("POOL_ID"));

        setTotalCapacity(DBrs.getDouble("TOTAL_CAPACITY"));
        setFreeSpace(DBrs.getDouble("FREE_SPACE"));
        setVolsInStorageExtent(DBrs.getInt("VOLS_IN_STORAGE_EXTENT"));

        setName(DBrs.getString("NAME"));
        setElementName(DBrs.getString("ELEMENT_NAME"));
        setOtherName(DBrs.getString("OTHER_NAME"));
        setRankId(DBrs.getString("RANK_ID"));
        setConfig(DBrs.getString("CONFIG"));
        setVolGroupId(DBrs.getInt("VOL_GROUP_ID"));
        setGroupId(DBrs.getString("GROUP_ID"));
        setDeviceId(DBrs.getString("DEVICE_ID"));

        // The name lookup on the next line reads m_CreationClassNameId, so it must follow this
        // line, which loads the ID from the row.
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // Turns the stored ID back into its name, so a fetched object can be written again with
        // the name kept in step with its ID.
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));

        setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
        setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con, m_SystemCreationClassNameId));
        setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
        // Same ID-then-name order as the two pairs above, for SYSTEM_NAMES_ID.
        setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));

        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));

        setBlockSize(DBrs.getInt("BLOCK_SIZE"));
        setNumOfBlocks(DBrs.getDouble("NUM_OF_BLOCKS"));
        setConsumableBlocks(DBrs.getDouble("CONSUMABLE_BLOCKS"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));

        setNativeStatus(DBrs.getShort("NATIVE_STATUS"));
        setMode(DBrs.getInt("MODE"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        // The timestamp is copied as the result set returns it, with no sentinel check.
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setBackendControllerId(DBrs.getInt("BACKEND_CONTROLLER_ID"));

        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        setArrayIds(DBrs.getString("ARRAY_IDS"));
        setRedundancy(DBrs.getInt("REDUNDANCY"));
        setIsVirtual(DBrs.getShort("IS_VIRTUAL"));

        setEncryptionGroupId(DBrs.getString("ENCRYPTION_GROUP_ID"));
        setSlotLocation(DBrs.getString("SLOT_LOCATION"));
        setNodeId(DBrs.getString("NODE_ID"));
        setNodeName(DBrs.getString("NODE_NAME"));

        setRaidLevel(DBrs.getString("RAID_LEVEL"));
        setRaidStatus(DBrs.getString("RAID_STATUS"));
        setFastWriteState(DBrs.getInt("FAST_WRITE_STATE"));
        setStripSize(DBrs.getInt("STRIP_SIZE"));

        setWriteVerify(DBrs.getShort("WRITE_VERIFY"));
        setSpareGoal(DBrs.getInt("SPARE_GOAL"));
        setSpareProtectionMin(DBrs.getInt("SPARE_PROTECTION_MIN"));
        setBalanced(DBrs.getInt("BALANCED"));

        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));

        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        // The last of the status columns, which the result set returns as shorts.
        setAckStatus(DBrs.getShort("ACK_STATUS"));
    }

}
