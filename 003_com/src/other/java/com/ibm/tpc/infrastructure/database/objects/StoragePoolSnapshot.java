/*
 * Maps rows of T_RES_STORAGE_POOL_SNAPSHOT to objects and runs insert, update, delete and retrieve
 * through DBQueryAssistant, using either the object's own fields or caller-supplied
 * column-to-value tables. A row is identified by four key columns: SUBSYSTEM_ID, INSTANCE_ID,
 * SNAPSHOT_ID and CLASS_NAME_ID. The instance methods refuse to run while any key field still
 * holds its type's sentinel, and they leave non-key fields at a sentinel out of the column set. A
 * class name given as text is turned into its numeric CLASS_NAME_ID through Normalizer before a
 * statement is built, and setFields does the reverse when a row is read. The nested cursor walks a
 * filtered result set and returns its rows as objects.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * On top of the inherited column fields it adds only a text class name, and it overrides the CRUD
 * methods and setFields for this table.
 */
public class StoragePoolSnapshot extends TResStoragePoolSnapshotTable {

    /**
     * Holds the class name as text. When it is non-null, insert(con), update(con), delete(con) and
     * retrieve(con) resolve it through Normalizer and overwrite m_ClassNameId before building
     * keys, so it takes precedence over an id set directly; setFields fills it from the stored id
     * after each read.
     */
    private String m_ClassNameId_str;

    /**
     * A name set here only takes effect on the next instance insert, update, delete or retrieve,
     * when it is turned into m_ClassNameId; setting null leaves m_ClassNameId to be used as it
     * stands.
     */
    public void setClassName(String el) {
        m_ClassNameId_str = el;
    }

    /**
     * Returns the raw text last set here or filled by setFields; no lookup happens in this getter.
     */
    public String getClassName() {
        return m_ClassNameId_str;
    }

    /**
     * Cursor over T_RES_STORAGE_POOL_SNAPSHOT rows matching a where-clause table; a class name in
     * that table is already turned into its id before DBCursor builds the query.
     */
    public static class StoragePoolSnapshotCursor extends DBCursor {
        /**
         * The single object that getAttributes refills on every call, so a caller holding its
         * reference sees it change as the cursor moves.
         */
        private StoragePoolSnapshot element = null;
        /**
         * Kept so that setFields can look up class names on the same connection the cursor
         * queries.
         */
        private DBConnection con = null;

        // replace a class name given for CLASS_NAME_ID with its numeric id
        private static Hashtable normalize (DBConnection con, Hashtable htWhereClause) throws SQLException {
            // A null filter passes straight through to DBCursor as null.
            if ( htWhereClause== null) {
                return null;
            }

            // The caller's table is changed in place, and the value must be a String or the cast
            // throws ClassCastException. If the lookup returned 7, for example, the entry would
            // become the string "7".
            if (htWhereClause.get(TResStoragePoolSnapshotTable.getColumnInfo("CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResStoragePoolSnapshotTable.getColumnInfo("CLASS_NAME_ID"), String.valueOf(
                                    Normalizer.ClassNameGetID(  con, (String)htWhereClause.get(
                                                                TResStoragePoolSnapshotTable.getColumnInfo("CLASS_NAME_ID")))));
            }
            // Returns the same table it was given, now holding the id, so the constructor can pass
            // the result straight to super.
            return htWhereClause;
        }

        /**
         * The filter table passed in is changed in place when it holds a class name text; columns
         * is handed to DBCursor unchanged.
         */
        public StoragePoolSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // normalize has to run inside the super call, because super must be the first
            // statement; without it a class name text would reach the query unchanged.
            super( "T_RES_STORAGE_POOL_SNAPSHOT", con, normalize(con, htWhereClause),columns);
            // element is created once here and then refilled by each getAttributes call.
            element = new StoragePoolSnapshot ();
            this.con = con;
        }

        /**
         * Builds a fresh object on each call, so results stay valid across cursor moves, unlike
         * getAttributes. Returns null when DBrs is null.
         */
        public StoragePoolSnapshot   getObject () throws SQLException{
            StoragePoolSnapshot  el = null;
            // DBrs is the result set inherited from DBCursor; it is read at its current position
            // and is not advanced here.
            if (this.DBrs != null) {
                el= new StoragePoolSnapshot();
                el.setFields(con,this.DBrs);
            }
            return el;
        }

        /**
         * Refills the one shared element instead of allocating, so the returned reference is
         * overwritten by the next call. Returns null when DBrs is null.
         */
        public StoragePoolSnapshot getAttributes() throws SQLException {
            if (this.DBrs != null) {
                element.setFields(con,this.DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Same as calling the cursor constructor, so the filter is normalized and may be changed in
     * place.
     */
    public static StoragePoolSnapshotCursor  getCursor  (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new StoragePoolSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * clear() runs after super(), so every field starts at whatever clear() assigns. The write
     * paths below leave out any field still equal to its type's sentinel.
     */
    public StoragePoolSnapshot( ) {
        super ();
        clear();
    }


  /**
   * Fills every column field in one call. m_ClassNameId_str is not set here, so the short
   * ClassNameId given is used as is unless setClassName is called later. Passing a sentinel for a
   * non-key field keeps that field out of inserts and updates.
   */
  public StoragePoolSnapshot( int SnapshotId,
      int PoolId,
      long TotalManagedSpace,
      long RemainingManagedSpace,
      short Primordial,
      double Capacity,
      int ExtentSize,
      short NativeStatus,
      int NumberOfBackendVolumes,
      int NumberOfStorageVolumes,
      long TotalAvailableSpace,
      short ElementType,
      String RaidLevel,
      String InstanceId,
      int SubsystemId,
      short VolGroupType,
      int Lss,
      short Config,
      int DiskGroupId,
      short Format,
      long SurfacedLunCap,
      long UnsurfacedLunCap,
      Timestamp DiscoveredTime,
      Timestamp LastProbeTime,
      short Detectable,
      int OperationalStatus,
      short ConsolidatedStatus,
      short PropagatedStatus,
      String UserAttrib1,
      String UserAttrib2,
      String UserAttrib3,
      Timestamp UpdateTimestamp,
      String Name,
      int DataRedundancyMin,
      int DataRedundancyMax,
      int DataRedundancyDef,
      int PckRedundancyMin,
      int PckRedundancyMax,
      int PckRedundancyDef,
      int DeltaResMin,
      int DeltaResMax,
      int DeltaResDef,
      String DisplayName,
      short RankGroup,
      short ClassNameId,
      short IsSePool,
      double ConfiguredSpace,
      long FreeSpace,
      short IsEncrypted,
      short IsEncryptable,
      String EncryptionGroupId,
      short IsSolidState,
      String LockBehavior,
      long RealCapacity,
      long VirtualCapacity,
      long UsedCapacity,
      int WarningLevel,
      long OverallocationPercentage,
      long RepositoryCapacity,
      long UsedRepositoryCap,
      int TheoreticalIoCapability,
      int SnapshotToId,
      short AckStatus,
      long UnallocatableSpace,
      short IsCompressionActive,
      long CompressionVirtualCapacity,
      long CompressionCompressedCapacity,
      long CompressionUncompressedCapacity,
      int PoolTierId,
      int ParentPoolId,
      String OwnerType,
      String OwnerName
  ) {
      super();
      // clear() comes first and the assignments follow, so each listed field ends with its
      // argument value whatever clear() set.
      clear();
      this.m_SnapshotId = SnapshotId;
      this.m_PoolId = PoolId;
      this.m_TotalManagedSpace = TotalManagedSpace;
      this.m_RemainingManagedSpace = RemainingManagedSpace;
      this.m_Primordial = Primordial;
      this.m_Capacity = Capacity;
      this.m_ExtentSize = ExtentSize;
      this.m_NativeStatus = NativeStatus;
      this.m_NumberOfBackendVolumes = NumberOfBackendVolumes;
      this.m_NumberOfStorageVolumes = NumberOfStorageVolumes;
      this.m_TotalAvailableSpace = TotalAvailableSpace;
      this.m_ElementType = ElementType;
      this.m_RaidLevel = RaidLevel;
      this.m_InstanceId = InstanceId;
      this.m_SubsystemId = SubsystemId;
      this.m_VolGroupType = VolGroupType;
      this.m_Lss = Lss;
      this.m_Config = Config;
      this.m_DiskGroupId = DiskGroupId;
      this.m_Format = Format;
      this.m_SurfacedLunCap = SurfacedLunCap;
      this.m_UnsurfacedLunCap = UnsurfacedLunCap;
      this.m_DiscoveredTime = DiscoveredTime;
      this.m_LastProbeTime = LastProbeTime;
      this.m_Detectable = Detectable;
      this.m_OperationalStatus = OperationalStatus;
      this.m_ConsolidatedStatus = ConsolidatedStatus;
      this.m_PropagatedStatus = PropagatedStatus;
      this.m_UserAttrib1 = UserAttrib1;
      this.m_UserAttrib2 = UserAttrib2;
      this.m_UserAttrib3 = UserAttrib3;
      this.m_UpdateTimestamp = UpdateTimestamp;
      this.m_Name = Name;
      this.m_DataRedundancyMin = DataRedundancyMin;
      this.m_DataRedundancyMax = DataRedundancyMax;
      this.m_DataRedundancyDef = DataRedundancyDef;
      this.m_PckRedundancyMin = PckRedundancyMin;
      this.m_PckRedundancyMax = PckRedundancyMax;
      this.m_PckRedundancyDef = PckRedundancyDef;
      this.m_DeltaResMin = DeltaResMin;
      this.m_DeltaResMax = DeltaResMax;
      this.m_DeltaResDef = DeltaResDef;
      this.m_DisplayName = DisplayName;
      this.m_RankGroup = RankGroup;
      this.m_ClassNameId = ClassNameId;
      this.m_IsSePool = IsSePool;
      this.m_ConfiguredSpace = ConfiguredSpace;
      this.m_FreeSpace = FreeSpace;
      this.m_IsEncrypted = IsEncrypted;
      this.m_IsEncryptable = IsEncryptable;
      this.m_EncryptionGroupId = EncryptionGroupId;
      this.m_IsSolidState = IsSolidState;
      this.m_LockBehavior = LockBehavior;
      this.m_RealCapacity = RealCapacity;
      this.m_VirtualCapacity = VirtualCapacity;
      this.m_UsedCapacity = UsedCapacity;
      this.m_WarningLevel = WarningLevel;
      this.m_OverallocationPercentage = OverallocationPercentage;
      this.m_RepositoryCapacity = RepositoryCapacity;
      this.m_UsedRepositoryCap = UsedRepositoryCap;
      this.m_TheoreticalIoCapability = TheoreticalIoCapability;
      this.m_SnapshotToId = SnapshotToId;
      this.m_AckStatus = AckStatus;
      this.m_UnallocatableSpace = UnallocatableSpace;
      this.m_IsCompressionActive = IsCompressionActive;
      this.m_CompressionVirtualCapacity = CompressionVirtualCapacity;
      this.m_CompressionCompressedCapacity = CompressionCompressedCapacity;
      this.m_CompressionUncompressedCapacity = CompressionUncompressedCapacity;
      this.m_PoolTierId = PoolTierId;
      // The field is spelled m_parentPoolID; setFields fills it through setParentPoolID.
      this.m_parentPoolID = ParentPoolId;
      this.m_OwnerType = OwnerType;
      this.m_OwnerName = OwnerName;
  }

    /**
     * Adds to the given table each non-key field that differs from its sentinel: numbers as their
     * String.valueOf text, strings and timestamps as they are. The four key columns and
     * m_ClassNameId_str are never added here; callers put the keys in first. For example, m_PoolId
     * = 12 adds POOL_ID -> "12", while m_PoolId = Integer.MIN_VALUE adds nothing and leaves that
     * column out of the statement.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if(m_PoolId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("POOL_ID"),String.valueOf(m_PoolId));
        }

        if(m_TotalManagedSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_MANAGED_SPACE"),String.valueOf(m_TotalManagedSpace));
        }

        if(m_RemainingManagedSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REMAINING_MANAGED_SPACE"),String.valueOf(m_RemainingManagedSpace));
        }

        if(m_Primordial != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRIMORDIAL"),String.valueOf(m_Primordial));
        }

        // Double fields are skipped when equal to Double.MIN_VALUE; a capacity of 1.5 is added as
        // "1.5".
        if(m_Capacity != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CAPACITY"),String.valueOf(m_Capacity));
        }

        if(m_ExtentSize != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("EXTENT_SIZE"),String.valueOf(m_ExtentSize));
        }

        if(m_NativeStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NATIVE_STATUS"),String.valueOf(m_NativeStatus));
        }

        if(m_NumberOfBackendVolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUMBER_OF_BACKEND_VOLUMES"),String.valueOf(m_NumberOfBackendVolumes));
        }

        if(m_NumberOfStorageVolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUMBER_OF_STORAGE_VOLUMES"),String.valueOf(m_NumberOfStorageVolumes));
        }

        if(m_TotalAvailableSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_AVAILABLE_SPACE"),String.valueOf(m_TotalAvailableSpace));
        }

        if(m_ElementType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ELEMENT_TYPE"),String.valueOf(m_ElementType));
        }

        // String fields are skipped when != yields false against DBConstants.INVALID_STRING_VALUE,
        // and they are stored without conversion.
        if(m_RaidLevel != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("RAID_LEVEL"),m_RaidLevel);
        }

        if(m_VolGroupType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOL_GROUP_TYPE"),String.valueOf(m_VolGroupType));
        }

        if(m_Lss != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LSS"),String.valueOf(m_Lss));
        }

        if(m_Config != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONFIG"),String.valueOf(m_Config));
        }

        if(m_DiskGroupId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_GROUP_ID"),String.valueOf(m_DiskGroupId));
        }

        if(m_Format != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FORMAT"),String.valueOf(m_Format));
        }

        if(m_SurfacedLunCap != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SURFACED_LUN_CAP"),String.valueOf(m_SurfacedLunCap));
        }

        if(m_UnsurfacedLunCap != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UNSURFACED_LUN_CAP"),String.valueOf(m_UnsurfacedLunCap));
        }

        // Timestamps go in as Timestamp objects, leaving their formatting to DBQueryAssistant.
        if(m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE  ) {
            htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"),m_DiscoveredTime);
        }

        if(m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE  ) {
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"),m_LastProbeTime);
        }

        if(m_Detectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
        }

        if(m_OperationalStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
        }

        if(m_ConsolidatedStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
        }

        if(m_PropagatedStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
        }

        if(m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"),m_UserAttrib1);
        }

        if(m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"),m_UserAttrib2);
        }

        if(m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"),m_UserAttrib3);
        }

        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE  ) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("NAME"),m_Name);
        }

        if(m_DataRedundancyMin != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_MIN"),String.valueOf(m_DataRedundancyMin));
        }

        if(m_DataRedundancyMax != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_MAX"),String.valueOf(m_DataRedundancyMax));
        }

        if(m_DataRedundancyDef != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_DEF"),String.valueOf(m_DataRedundancyDef));
        }

        if(m_PckRedundancyMin != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_MIN"),String.valueOf(m_PckRedundancyMin));
        }

        if(m_PckRedundancyMax != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_MAX"),String.valueOf(m_PckRedundancyMax));
        }

        if(m_PckRedundancyDef != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_DEF"),String.valueOf(m_PckRedundancyDef));
        }

        if(m_DeltaResMin != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DELTA_RES_MIN"),String.valueOf(m_DeltaResMin));
        }

        if(m_DeltaResMax != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DELTA_RES_MAX"),String.valueOf(m_DeltaResMax));
        }

        if(m_DeltaResDef != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DELTA_RES_DEF"),String.valueOf(m_DeltaResDef));
        }

        if(m_DisplayName != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
        }

        if(m_RankGroup != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANK_GROUP"),String.valueOf(m_RankGroup));
        }

        if(m_IsSePool != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_SE_POOL"),String.valueOf(m_IsSePool));
        }

        if(m_ConfiguredSpace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONFIGURED_SPACE"),String.valueOf(m_ConfiguredSpace));
        }

        if(m_FreeSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FREE_SPACE"),String.valueOf(m_FreeSpace));
        }

        if(m_IsEncrypted != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"),String.valueOf(m_IsEncrypted));
        }

        if(m_IsEncryptable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"),String.valueOf(m_IsEncryptable));
        }

        if(m_EncryptionGroupId != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP_ID"),m_EncryptionGroupId);
        }

        if(m_IsSolidState != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_SOLID_STATE"),String.valueOf(m_IsSolidState));
        }

        if(m_LockBehavior != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("LOCK_BEHAVIOR"),m_LockBehavior);
        }

        if(m_RealCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REAL_CAPACITY"),String.valueOf(m_RealCapacity));
        }

        if(m_VirtualCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VIRTUAL_CAPACITY"),String.valueOf(m_VirtualCapacity));
        }

        if(m_UsedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USED_CAPACITY"),String.valueOf(m_UsedCapacity));
        }

        if(m_WarningLevel != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WARNING_LEVEL"),String.valueOf(m_WarningLevel));
        }

        if(m_OverallocationPercentage != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OVERALLOCATION_PERCENTAGE"),String.valueOf(m_OverallocationPercentage));
        }

        if(m_RepositoryCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REPOSITORY_CAPACITY"),String.valueOf(m_RepositoryCapacity));
        }

        if(m_UsedRepositoryCap != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USED_REPOSITORY_CAP"),String.valueOf(m_UsedRepositoryCap));
        }

        if(m_TheoreticalIoCapability != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("THEORETICAL_IO_CAPABILITY"),String.valueOf(m_TheoreticalIoCapability));
        }

        if(m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
        }

        if(m_AckStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
        }

        if(m_UnallocatableSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"),String.valueOf(m_UnallocatableSpace));
        }

        if(m_IsCompressionActive != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"),String.valueOf(m_IsCompressionActive));
        }

        if(m_CompressionVirtualCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPRESSION_VIRTUAL_CAPACITY"),String.valueOf(m_CompressionVirtualCapacity));
        }

        if(m_CompressionCompressedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPRESSION_COMPRESSED_CAPACITY"),String.valueOf(m_CompressionCompressedCapacity));
        }

        if(m_CompressionUncompressedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPRESSION_UNCOMPRESSED_CAPACITY"),String.valueOf(m_CompressionUncompressedCapacity));
        }

        // The column keys for these last four fields come from StoragePool.getColumnInfo.
        if(m_PoolTierId != Integer.MIN_VALUE) {
            htColsAndValues.put(StoragePool.getColumnInfo("POOL_TIER_ID"),String.valueOf(m_PoolTierId));
        }

        if(m_parentPoolID != Integer.MIN_VALUE) {
            htColsAndValues.put(StoragePool.getColumnInfo("PARENT_POOL_ID"),String.valueOf(m_parentPoolID));
        }

        if(m_OwnerType != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(StoragePool.getColumnInfo("OWNER_TYPE"),String.valueOf(m_OwnerType));
        }

        if(m_OwnerName != DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(StoragePool.getColumnInfo("OWNER_NAME"),String.valueOf(m_OwnerName));
        }

    }

    @Override
    public boolean insert( DBConnection con )
        throws SQLException
    {
        // Reuses the inherited htColsAndValues table, so it is cleared first to keep columns from
        // an earlier call on this object out of this insert.
        Hashtable htColsAndValues = this.htColsAndValues;
        htColsAndValues.clear();
        // The text class name is resolved before the key check below, so an object that only had
        // setClassName called still passes that check.
        if( this.m_ClassNameId_str != null ) {
            m_ClassNameId = Normalizer.ClassNameGetID(con,m_ClassNameId_str);
        }

        // Keys are checked in the order SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID, CLASS_NAME_ID, and
        // the first one still at its sentinel aborts with SQLException before any database write.
        if(m_SubsystemId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        // Numeric keys are written as their String.valueOf text; for example, m_SubsystemId = 42
        // puts "42".
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));

        if(m_InstanceId == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key INSTANCE_ID not found");
        }
        htColsAndValues.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);

        if(m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

        if(m_ClassNameId == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key CLASS_NAME_ID not found");
        }
        htColsAndValues.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(m_ClassNameId));

        // Non-key fields are added after the keys. setNonKeyValues never writes key columns, so
        // the key entries are not overwritten.
        setNonKeyValues(htColsAndValues);

        // Returns performInsert's boolean result unchanged.
        return DBQueryAssistant.performInsert("T_RES_STORAGE_POOL_SNAPSHOT", con,  htColsAndValues);
    }

    /**
     * Uses the caller's table as the column set and modifies it: a CLASS_NAME_ID text value is
     * replaced by its id as a String. Unlike insert(con), keys are only checked for presence, not
     * compared with sentinels.
     */
    @Override
    public boolean insert( DBConnection con, Hashtable htinput )
        throws SQLException
    {
        if ( (con == null) || (htinput == null)) {
            throw new SQLException ("ERROR invalid input");
        }

        // This runs before the presence checks, so a missing CLASS_NAME_ID stays missing and is
        // caught by the check below.
        if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(
                            Normalizer.ClassNameGetID(  con, (String)htinput.get(
                                                        getColumnInfo("CLASS_NAME_ID")))));
        }


        // Only presence is checked; any non-null value, of any type, is passed on to
        // performInsert.
        if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
             throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }

        if(htinput.get(getColumnInfo("INSTANCE_ID")) == null) {
             throw new SQLException(" ERROR: key INSTANCE_ID not found");
        }

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
             throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }

        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null) {
             throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_STORAGE_POOL_SNAPSHOT", con,  htinput);
    }

    /**
     * Builds the where clause from the four key fields and the SET list from every non-key field
     * not at its sentinel, so this method never changes key columns. Returns performUpdate's int
     * result.
     */
    @Override
    public int update ( DBConnection con)
        throws SQLException
    {
        Hashtable htColsAndValues = this.htColsAndValues;
        Hashtable htWhereClause = this.htWhereClause;
        // Both inherited tables are cleared so that entries from an earlier call on this object
        // don't leak into this statement.
        htColsAndValues.clear();
        htWhereClause.clear();


        // Resolving here lets a text class name set since the last read decide which row is
        // matched.
        if( this.m_ClassNameId_str != null ) {
            m_ClassNameId = Normalizer.ClassNameGetID(con,m_ClassNameId_str);
        }

        if(m_SubsystemId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));

        if(m_InstanceId == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key INSTANCE_ID not found");
        }
        htWhereClause.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);

        if(m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

        if(m_ClassNameId == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key CLASS_NAME_ID not found");
        }
        // By this point m_ClassNameId already holds the resolved id if a class name text was set.
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(m_ClassNameId));

        // If every non-key field is at its sentinel, the SET table passed on is empty.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL_SNAPSHOT", con,  htColsAndValues, htWhereClause);
    }

    /**
     * The caller's table serves both as the SET list and as the source of the where clause, so the
     * four key columns appear in both and are set to the same values they are matched on. The
     * CLASS_NAME_ID text is replaced by its id in the caller's table first, so both uses see the
     * id.
     */
    @Override
    public int update( DBConnection con, Hashtable htinput )
        throws SQLException
    {
        if ( (con == null) || (htinput == null)) {
            throw new SQLException ("ERROR invalid input");
        }
        // The values come from htinput, but the table reused is this object's inherited where
        // clause, so it is cleared first.
        Hashtable htWhereClause = this.htWhereClause;
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(
                            Normalizer.ClassNameGetID(  con, (String)htinput.get(
                                                        getColumnInfo("CLASS_NAME_ID")))));
        }


        if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
             throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        // The value object is copied from htinput as is, without String conversion.
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));

        if(htinput.get(getColumnInfo("INSTANCE_ID")) == null) {
             throw new SQLException(" ERROR: key INSTANCE_ID not found");
        }
        htWhereClause.put(getColumnInfo("INSTANCE_ID"),htinput.get(getColumnInfo("INSTANCE_ID")));

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
             throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null) {
             throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        }
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),htinput.get(getColumnInfo("CLASS_NAME_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL_SNAPSHOT", con,  htinput, htWhereClause);
    }

    /**
     * Deletes the row matched by the four key fields; non-key fields play no part. Returns
     * performDelete's int result.
     */
    @Override
    public int delete ( DBConnection con)
        throws SQLException
    {
        Hashtable htWhereClause = this.htWhereClause;
        htWhereClause.clear();

        // A text class name set on this object decides the CLASS_NAME_ID used in the match.
        if( this.m_ClassNameId_str != null ) {
            m_ClassNameId = Normalizer.ClassNameGetID(con,m_ClassNameId_str);
        }

        if(m_SubsystemId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));

        if(m_InstanceId == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key INSTANCE_ID not found");
        }
        htWhereClause.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);

        if(m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

        if(m_ClassNameId == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key CLASS_NAME_ID not found");
        }
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(m_ClassNameId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL_SNAPSHOT", con,  htWhereClause);
    }

    /**
     * Only the four key columns are copied into the where clause, so other entries in htinput do
     * not affect the match. A CLASS_NAME_ID text in htinput is still replaced in place.
     */
    @Override
    public int delete( DBConnection con, Hashtable htinput )
        throws SQLException
    {
        if ( (con == null) || (htinput == null)) {
            throw new SQLException ("ERROR invalid input");
        }
        Hashtable htWhereClause = this.htWhereClause;
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(
                            Normalizer.ClassNameGetID(  con, (String)htinput.get(
                                                        getColumnInfo("CLASS_NAME_ID")))));
        }


        if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
             throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));

        if(htinput.get(getColumnInfo("INSTANCE_ID")) == null) {
             throw new SQLException(" ERROR: key INSTANCE_ID not found");
        }
        htWhereClause.put(getColumnInfo("INSTANCE_ID"),htinput.get(getColumnInfo("INSTANCE_ID")));

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
             throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null) {
             throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        }
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),htinput.get(getColumnInfo("CLASS_NAME_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL_SNAPSHOT", con,  htWhereClause);
    }

    /**
     * Loads this object from the row matching its four keys. If a row is found it returns true and
     * overwrites every mapped field through setFields; otherwise it returns false and leaves the
     * fields untouched.
     */
    @Override
    public boolean retrieve ( DBConnection con)
        throws SQLException
    {
        Hashtable htWhereClause = this.htWhereClause;
        htWhereClause.clear();

        if( this.m_ClassNameId_str != null ) {
            m_ClassNameId = Normalizer.ClassNameGetID(con,m_ClassNameId_str);
        }

        if(m_SubsystemId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));

        if(m_InstanceId == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key INSTANCE_ID not found");
        }
        htWhereClause.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);

        if(m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

        if(m_ClassNameId == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key CLASS_NAME_ID not found");
        }
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(m_ClassNameId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Declared outside the try so that the finally block can close its statement; it stays
        // null if performRetrieve throws, and then nothing is closed.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_POOL_SNAPSHOT", con,  htWhereClause, null);
            // Only the first row is read, because the keys are expected to pick out one row.
            if (DBrs.next()) {
                this.setFields(con,DBrs);
                res = true;
            }
        } finally {
            // Closing the statement behind the result set releases it whether a row was found or
            // setFields threw.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static lookup that returns a new object for the matching row, or null when no row matches.
     * It builds its own where-clause table and needs no instance, but the caller's htinput may
     * still be changed by the class-name replacement.
     */
    public static StoragePoolSnapshot retrieve( DBConnection con, Hashtable htinput )
        throws SQLException
    {
        if ( (con == null) || (htinput == null)) {
            throw new SQLException ("ERROR invalid input");
        }

        // A local table is needed because a static method has no inherited htWhereClause.
        Hashtable htWhereClause = new Hashtable();
        StoragePoolSnapshot el = null;

        if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(
                            Normalizer.ClassNameGetID(  con, (String)htinput.get(
                                                        getColumnInfo("CLASS_NAME_ID")))));
        }


        if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
             throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));

        if(htinput.get(getColumnInfo("INSTANCE_ID")) == null) {
             throw new SQLException(" ERROR: key INSTANCE_ID not found");
        }
        htWhereClause.put(getColumnInfo("INSTANCE_ID"),htinput.get(getColumnInfo("INSTANCE_ID")));

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
             throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null) {
             throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        }
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),htinput.get(getColumnInfo("CLASS_NAME_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_POOL_SNAPSHOT", con,  htWhereClause, null);
            // As in retrieve(con), only the first row is used.
            if (DBrs.next()) {
                el = new StoragePoolSnapshot();
                el.setFields(con,DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        // A null result means no row matched the four keys.
        return el;
    }

    /**
     * Updates every row matching an arbitrary where clause without checking for key columns, so an
     * entry for any column can serve as the filter. Both tables are changed in place when they
     * carry a CLASS_NAME_ID text. Returns performUpdate's int result.
     */
    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException
    {
        if ( (con == null) || (htinput == null) || (htWhereClause==null)) {
            throw new SQLException ("ERROR invalid input");
        }

        if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(
                            Normalizer.ClassNameGetID(  con, (String)htinput.get(
                                                        getColumnInfo("CLASS_NAME_ID")))));
        }

        // The filter's class name is normalized separately, so a text name works in either table.
        if (htWhereClause.get(getColumnInfo("CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(
                                Normalizer.ClassNameGetID(  con, (String)htWhereClause.get(
                                                            getColumnInfo("CLASS_NAME_ID")))));
        }

        return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL_SNAPSHOT", con,  htinput, htWhereClause);
    }

    /**
     * Deletes every row matching the given where clause without requiring any key column, so a
     * filter on a single column such as SUBSYSTEM_ID can remove many rows. Returns performDelete's
     * int result.
     */
    public static int deletes( DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
        if ( (con == null) || (htWhereClause==null)) {
            throw new SQLException ("ERROR invalid input");
        }

        if (htWhereClause.get(getColumnInfo("CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(
                                Normalizer.ClassNameGetID(  con, (String)htWhereClause.get(
                                                            getColumnInfo("CLASS_NAME_ID")))));
        }

        return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL_SNAPSHOT", con,  htWhereClause);
    }

    /**
     * Copies each column of the current row into its field through the matching setter, reading by
     * column name, so the column order in the result set does not matter. retrieve and the cursor
     * call it once a row is positioned; it reads from DBrs but does not advance it.
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setPoolId(DBrs.getInt("POOL_ID"));
    setTotalManagedSpace(DBrs.getLong("TOTAL_MANAGED_SPACE"));
    setRemainingManagedSpace(DBrs.getLong("REMAINING_MANAGED_SPACE"));
    setPrimordial(DBrs.getShort("PRIMORDIAL"));
    setCapacity(DBrs.getDouble("CAPACITY"));
    setExtentSize(DBrs.getInt("EXTENT_SIZE"));
    setNativeStatus(DBrs.getShort("NATIVE_STATUS"));
    setNumberOfBackendVolumes(DBrs.getInt("NUMBER_OF_BACKEND_VOLUMES"));
    setNumberOfStorageVolumes(DBrs.getInt("NUMBER_OF_STORAGE_VOLUMES"));
    setTotalAvailableSpace(DBrs.getLong("TOTAL_AVAILABLE_SPACE"));
    setElementType(DBrs.getShort("ELEMENT_TYPE"));
    setRaidLevel(DBrs.getString("RAID_LEVEL"));
    setInstanceId(DBrs.getString("INSTANCE_ID"));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setVolGroupType(DBrs.getShort("VOL_GROUP_TYPE"));
    setLss(DBrs.getInt("LSS"));
    setConfig(DBrs.getShort("CONFIG"));
    setDiskGroupId(DBrs.getInt("DISK_GROUP_ID"));
    setFormat(DBrs.getShort("FORMAT"));
    setSurfacedLunCap(DBrs.getLong("SURFACED_LUN_CAP"));
    setUnsurfacedLunCap(DBrs.getLong("UNSURFACED_LUN_CAP"));
    setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
    setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
    setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
    setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
    setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setName(DBrs.getString("NAME"));
    setDataRedundancyMin(DBrs.getInt("DATA_REDUNDANCY_MIN"));
    setDataRedundancyMax(DBrs.getInt("DATA_REDUNDANCY_MAX"));
    setDataRedundancyDef(DBrs.getInt("DATA_REDUNDANCY_DEF"));
    setPckRedundancyMin(DBrs.getInt("PCK_REDUNDANCY_MIN"));
    setPckRedundancyMax(DBrs.getInt("PCK_REDUNDANCY_MAX"));
    setPckRedundancyDef(DBrs.getInt("PCK_REDUNDANCY_DEF"));
    setDeltaResMin(DBrs.getInt("DELTA_RES_MIN"));
    setDeltaResMax(DBrs.getInt("DELTA_RES_MAX"));
    setDeltaResDef(DBrs.getInt("DELTA_RES_DEF"));
    setDisplayName(DBrs.getString("DISPLAY_NAME"));
    setRankGroup(DBrs.getShort("RANK_GROUP"));
    // This must come before the next line, which reads m_ClassNameId for the name lookup and
    // relies on this setter having stored the id there.
    setClassNameId(DBrs.getShort("CLASS_NAME_ID"));
    // Filling m_ClassNameId_str means a later instance insert, update, delete or retrieve resolves
    // this name back to an id and uses that id instead of m_ClassNameId.
    setClassName(Normalizer.ClassNameGetName(con,this.m_ClassNameId));
    setIsSePool(DBrs.getShort("IS_SE_POOL"));
    setConfiguredSpace(DBrs.getDouble("CONFIGURED_SPACE"));
    setFreeSpace(DBrs.getLong("FREE_SPACE"));
    setIsEncrypted(DBrs.getShort("IS_ENCRYPTED"));
    setIsEncryptable(DBrs.getShort("IS_ENCRYPTABLE"));
    setEncryptionGroupId(DBrs.getString("ENCRYPTION_GROUP_ID"));
    setIsSolidState(DBrs.getShort("IS_SOLID_STATE"));
    setLockBehavior(DBrs.getString("LOCK_BEHAVIOR"));
    setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
    setVirtualCapacity(DBrs.getLong("VIRTUAL_CAPACITY"));
    setUsedCapacity(DBrs.getLong("USED_CAPACITY"));
    setWarningLevel(DBrs.getInt("WARNING_LEVEL"));
    setOverallocationPercentage(DBrs.getLong("OVERALLOCATION_PERCENTAGE"));
    setRepositoryCapacity(DBrs.getLong("REPOSITORY_CAPACITY"));
    setUsedRepositoryCap(DBrs.getLong("USED_REPOSITORY_CAP"));
    setTheoreticalIoCapability(DBrs.getInt("THEORETICAL_IO_CAPABILITY"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
    setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
    setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
    setCompressionVirtualCapacity(DBrs.getLong("COMPRESSION_VIRTUAL_CAPACITY"));
    setCompressionCompressedCapacity(DBrs.getLong("COMPRESSION_COMPRESSED_CAPACITY"));
    setCompressionUncompressedCapacity(DBrs.getLong("COMPRESSION_UNCOMPRESSED_CAPACITY"));
    setPoolTierId(DBrs.getInt("POOL_TIER_ID"));
    setParentPoolID(DBrs.getInt("PARENT_POOL_ID"));
    setOwnerType(DBrs.getString("OWNER_TYPE"));
    setOwnerName(DBrs.getString("OWNER_NAME"));
    }

}
