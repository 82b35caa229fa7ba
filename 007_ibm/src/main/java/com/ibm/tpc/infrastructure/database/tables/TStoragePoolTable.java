/*
 * Holds one row of the T_STORAGE_POOL table as 80 typed protected fields. Each field has a public
 * column-name constant, a getter and a setter, and the class also keeps one class-wide map of
 * column metadata. The static initializer fills m_colList with a ColumnInfo per column, giving the
 * table name, the column name and a java.sql.Types code that follows the field's Java type;
 * getColumnInfo and getColumns hand that metadata out through clones. clear() moves every field
 * into a per-type sentinel so unset values can be told apart, and toString prints all fields as
 * name and value lines in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * DB Table Abstract Java Class for T_STORAGE_POOL table.
 */
public abstract class TStoragePoolTable extends DBTable
{
    /**
     * Table name written into every ColumnInfo in the static initializer and returned by
     * getTablename. It is a compile-time constant, so it already holds its value when the static
     * block runs, and changing it renames the table for all 80 column entries at once.
     */
    protected static final String TABLE_NM = "T_STORAGE_POOL";
    
    /**
     * Column metadata keyed by the column-name constants, shared by every instance and filled once
     * by the static block at the end of the class. This declaration has to stay above that block,
     * because static initializers run in textual order and the block puts into this map. Hashtable
     * accepts no null key or value, and it keeps no insertion order.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * The ID column, mapped to Types.INTEGER. A freshly built instance holds 0 here, while clear()
     * sets Integer.MIN_VALUE (-2147483648), so a caller that checks for the cleared state only
     * sees it after clear() has run.
     */
    protected int m_Id;
    /**
     * Like every String field in this class, this maps to Types.VARCHAR, and clear() resets it to
     * DBConstants.INVALID_STRING_VALUE instead of null. Before any clear() or setter call it holds
     * null, and toString then prints the text null.
     */
    protected String m_UpdateId;
    protected String m_DeviceName;
    /**
     * This is the first of the short fields. Each short maps to Types.SMALLINT, and clear() resets
     * it to Short.MIN_VALUE (-32768). The Java type and the SQL type share the range -32768 to
     * 32767, so a value loaded from the column fits without narrowing.
     */
    protected short m_AckStatus;
    protected short m_ConsolidatedStatus;
    protected String m_StorageSystemName;
    /**
     * Stored apart from m_StorageSystemName. No shown code keeps the id and the name in step, so
     * callers that change one must set the other themselves.
     */
    protected int m_StorageSystemId;
    protected short m_StorageSystemOsType;
    protected String m_RaidLevel;
    protected String m_EasyTier;
    protected String m_EasyTierStatus;
    protected String m_EasyTierString;
    /**
     * The parent pool id and name are two independent fields, like the storage system pair above.
     * A cleared id is Integer.MIN_VALUE, which is never a count or an index, so code that reads it
     * without a check gets a large negative number.
     */
    protected int m_ParentPoolId;
    protected String m_ParentPoolName;
    protected String m_OwnerName;
    /**
     * DOUBLE column. clear() sets Double.MIN_VALUE, the smallest positive double (about 4.9E-324),
     * not a negative number, so a test for the cleared state must compare with that exact constant
     * rather than check the sign.
     */
    protected double m_Score;
    protected int m_Deviation;
    protected int m_NumChildPools;
    protected int m_NumVolumes;
    protected int m_NumManagedDisks;
    /**
     * Like the other int counters here, this INTEGER column is cleared to Integer.MIN_VALUE.
     * Arithmetic on that sentinel wraps: Integer.MIN_VALUE - 1 gives 2147483647, so a derived
     * figure taken from a cleared counter turns into a large positive number.
     */
    protected int m_NumDaysToZeroCapacity;
    protected int m_EssLogicalSsOrCu;
    protected short m_RankGroup;
    protected int m_ExtentSize;
    protected int m_Encryption;
    protected String m_EncryptionGroup;
    /**
     * This and the three Is fields after it are shorts stored as SMALLINT. The code gives them no
     * boolean meaning and checks no range, so any short is kept, including the Short.MIN_VALUE
     * that clear() writes.
     */
    protected short m_IsSolidState;
    protected short m_IsSePool;
    protected short m_IsCompressionActive;
    protected short m_IsBackendDataEditable;
    /**
     * The user-provided backend fields pair int ids with String names: type, raid type and disk
     * type. Each pair is set independently, and only their Java types decide the INTEGER or
     * VARCHAR code in the column map.
     */
    protected int m_UserProvidedBackendTypeId;
    protected String m_UserProvidedBackendType;
    protected String m_UserProvidedBackendTypeOsType;
    protected int m_UserProvidedBackendRaidTypeId;
    protected String m_UserProvidedBackendRaidType;
    protected int m_UserProvidedBackendDiskTypeId;
    protected String m_UserProvidedBackendDiskType;
    protected int m_UserProvidedNumDisks;
    protected int m_IoCapability;
    protected short m_PoolTierId;
    protected short m_ManualLicense;
    protected short m_Primordial;
    /**
     * This opens the block of long space figures, all mapped to Types.BIGINT and cleared to
     * Long.MIN_VALUE. Combining cleared values overflows silently; for example, Long.MIN_VALUE +
     * Long.MIN_VALUE wraps to 0, and 0 - Long.MIN_VALUE stays Long.MIN_VALUE.
     */
    protected long m_Capacity;
    protected long m_AvailableSpace;
    protected long m_ReservedSpace;
    protected long m_UnreservedSpace;
    protected long m_CompressionCompressedCapacity;
    protected long m_CompressionUncompressedCapacity;
    protected long m_RepositoryCapacity;
    protected long m_AvailableRepositorySpace;
    protected long m_SvcVolumeUnusedSpace;
    protected long m_XivSoftSpace;
    protected long m_XivAvailableSoftSpace;
    /**
     * This opens the percent doubles, all DOUBLE columns cleared to Double.MIN_VALUE. The code
     * applies no scale and no bound, so whether a value means 0-100 or 0-1 is not fixed here; it
     * is stored and printed as given.
     */
    protected double m_VirtualAllocationPercent;
    protected double m_PhysicalAllocationPercent;
    protected double m_ShortfallPercent;
    protected double m_ReservedSpacePercent;
    protected double m_CompressionSavingPercent;
    protected double m_DeduplicationSavingPercent;
    protected double m_DataReductionSavingPercent;
    protected short m_VolumeFormat;
    /**
     * These volume space figures are longs like the pool capacities above. Nothing here derives
     * one from another, so for example the allocated and unallocated space need not add up to the
     * virtual capacity unless the caller makes them.
     */
    protected long m_VolumeVirtualCapacity;
    protected long m_VolumeAllocatedSpace;
    protected long m_VolumeUnallocatedSpace;
    protected long m_VolumeUsedSpace;
    protected long m_VolumeUnallocatableSpace;
    protected long m_VolumeAssignedSpace;
    protected long m_VolumeUnassignedSpace;
    /**
     * The six tier capacity fields are plain BIGINT longs. Each tier keeps its total and its
     * available value separately, and no shown code checks that the available value stays at or
     * below the total.
     */
    protected long m_TierCapacitySsd;
    protected long m_TierCapacityEnterpriseHdd;
    protected long m_TierCapacityNearlineHdd;
    protected long m_TierAvailableCapacitySsd;
    protected long m_TierAvailableCapacityEnterpriseHdd;
    protected long m_TierAvailableCapacityNearlineHdd;
    protected String m_AssociatedCpName;
    protected int m_AssociatedCpId;
    protected String m_UserProvidedAttribute1;
    protected String m_UserProvidedAttribute2;
    protected String m_UserProvidedAttribute3;
    /**
     * This is the only Timestamp field, mapped to Types.TIMESTAMP. clear() stores the reference
     * held in DBConstants.INVALID_TIMESTAMP_VALUE, so after a clear the getter returns that same
     * reference and not null.
     */
    protected Timestamp m_UpdateTimestamp;

    /** The field name of <code>m_Id</code> member */
    public static final String ID = "ID";
    /** The field name of <code>m_UpdateId</code> member */
    public static final String UPDATE_ID = "UPDATE_ID";
    /** The field name of <code>m_DeviceName</code> member */
    public static final String DEVICE_NAME = "DEVICE_NAME";
    /** The field name of <code>m_AckStatus</code> member */
    public static final String ACK_STATUS = "ACK_STATUS";
    /** The field name of <code>m_ConsolidatedStatus</code> member */
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    /** The field name of <code>m_StorageSystemName</code> member */
    public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
    /** The field name of <code>m_StorageSystemId</code> member */
    public static final String STORAGE_SYSTEM_ID = "STORAGE_SYSTEM_ID";
    /** The field name of <code>m_StorageSystemOsType</code> member */
    public static final String STORAGE_SYSTEM_OS_TYPE = "STORAGE_SYSTEM_OS_TYPE";
    /** The field name of <code>m_RaidLevel</code> member */
    public static final String RAID_LEVEL = "RAID_LEVEL";
    /** The field name of <code>m_EasyTier</code> member */
    public static final String EASY_TIER = "EASY_TIER";
    /** The field name of <code>m_EasyTierStatus</code> member */
    public static final String EASY_TIER_STATUS = "EASY_TIER_STATUS";
    /** The field name of <code>m_EasyTierString</code> member */
    public static final String EASY_TIER_STRING = "EASY_TIER_STRING";
    /** The field name of <code>m_ParentPoolId</code> member */
    public static final String PARENT_POOL_ID = "PARENT_POOL_ID";
    /** The field name of <code>m_ParentPoolName</code> member */
    public static final String PARENT_POOL_NAME = "PARENT_POOL_NAME";
    /** The field name of <code>m_OwnerName</code> member */
    public static final String OWNER_NAME = "OWNER_NAME";
    /** The field name of <code>m_Score</code> member */
    public static final String SCORE = "SCORE";
    /** The field name of <code>m_Deviation</code> member */
    public static final String DEVIATION = "DEVIATION";
    /** The field name of <code>m_NumChildPools</code> member */
    public static final String NUM_CHILD_POOLS = "NUM_CHILD_POOLS";
    /** The field name of <code>m_NumVolumes</code> member */
    public static final String NUM_VOLUMES = "NUM_VOLUMES";
    /** The field name of <code>m_NumManagedDisks</code> member */
    public static final String NUM_MANAGED_DISKS = "NUM_MANAGED_DISKS";
    /** The field name of <code>m_NumDaysToZeroCapacity</code> member */
    public static final String NUM_DAYS_TO_ZERO_CAPACITY = "NUM_DAYS_TO_ZERO_CAPACITY";
    /** The field name of <code>m_EssLogicalSsOrCu</code> member */
    public static final String ESS_LOGICAL_SS_OR_CU = "ESS_LOGICAL_SS_OR_CU";
    /** The field name of <code>m_RankGroup</code> member */
    public static final String RANK_GROUP = "RANK_GROUP";
    /** The field name of <code>m_ExtentSize</code> member */
    public static final String EXTENT_SIZE = "EXTENT_SIZE";
    /** The field name of <code>m_Encryption</code> member */
    public static final String ENCRYPTION = "ENCRYPTION";
    /** The field name of <code>m_EncryptionGroup</code> member */
    public static final String ENCRYPTION_GROUP = "ENCRYPTION_GROUP";
    /** The field name of <code>m_IsSolidState</code> member */
    public static final String IS_SOLID_STATE = "IS_SOLID_STATE";
    /** The field name of <code>m_IsSePool</code> member */
    public static final String IS_SE_POOL = "IS_SE_POOL";
    /** The field name of <code>m_IsCompressionActive</code> member */
    public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
    /** The field name of <code>m_IsBackendDataEditable</code> member */
    public static final String IS_BACKEND_DATA_EDITABLE = "IS_BACKEND_DATA_EDITABLE";
    /** The field name of <code>m_UserProvidedBackendTypeId</code> member */
    public static final String USER_PROVIDED_BACKEND_TYPE_ID = "USER_PROVIDED_BACKEND_TYPE_ID";
    /** The field name of <code>m_UserProvidedBackendType</code> member */
    public static final String USER_PROVIDED_BACKEND_TYPE = "USER_PROVIDED_BACKEND_TYPE";
    /** The field name of <code>m_UserProvidedBackendTypeOsType</code> member */
    public static final String USER_PROVIDED_BACKEND_TYPE_OS_TYPE = "USER_PROVIDED_BACKEND_TYPE_OS_TYPE";
    /** The field name of <code>m_UserProvidedBackendRaidTypeId</code> member */
    public static final String USER_PROVIDED_BACKEND_RAID_TYPE_ID = "USER_PROVIDED_BACKEND_RAID_TYPE_ID";
    /** The field name of <code>m_UserProvidedBackendRaidType</code> member */
    public static final String USER_PROVIDED_BACKEND_RAID_TYPE = "USER_PROVIDED_BACKEND_RAID_TYPE";
    /** The field name of <code>m_UserProvidedBackendDiskTypeId</code> member */
    public static final String USER_PROVIDED_BACKEND_DISK_TYPE_ID = "USER_PROVIDED_BACKEND_DISK_TYPE_ID";
    /** The field name of <code>m_UserProvidedBackendDiskType</code> member */
    public static final String USER_PROVIDED_BACKEND_DISK_TYPE = "USER_PROVIDED_BACKEND_DISK_TYPE";
    /** The field name of <code>m_UserProvidedNumDisks</code> member */
    public static final String USER_PROVIDED_NUM_DISKS = "USER_PROVIDED_NUM_DISKS";
    /** The field name of <code>m_IoCapability</code> member */
    public static final String IO_CAPABILITY = "IO_CAPABILITY";
    /** The field name of <code>m_PoolTierId</code> member */
    public static final String POOL_TIER_ID = "POOL_TIER_ID";
    /** The field name of <code>m_ManualLicense</code> member */
    public static final String MANUAL_LICENSE = "MANUAL_LICENSE";
    /** The field name of <code>m_Primordial</code> member */
    public static final String PRIMORDIAL = "PRIMORDIAL";
    /** The field name of <code>m_Capacity</code> member */
    public static final String CAPACITY = "CAPACITY";
    /** The field name of <code>m_AvailableSpace</code> member */
    public static final String AVAILABLE_SPACE = "AVAILABLE_SPACE";
    /** The field name of <code>m_ReservedSpace</code> member */
    public static final String RESERVED_SPACE = "RESERVED_SPACE";
    /** The field name of <code>m_UnreservedSpace</code> member */
    public static final String UNRESERVED_SPACE = "UNRESERVED_SPACE";
    /** The field name of <code>m_CompressionCompressedCapacity</code> member */
    public static final String COMPRESSION_COMPRESSED_CAPACITY = "COMPRESSION_COMPRESSED_CAPACITY";
    /** The field name of <code>m_CompressionUncompressedCapacity</code> member */
    public static final String COMPRESSION_UNCOMPRESSED_CAPACITY = "COMPRESSION_UNCOMPRESSED_CAPACITY";
    /** The field name of <code>m_RepositoryCapacity</code> member */
    public static final String REPOSITORY_CAPACITY = "REPOSITORY_CAPACITY";
    /** The field name of <code>m_AvailableRepositorySpace</code> member */
    public static final String AVAILABLE_REPOSITORY_SPACE = "AVAILABLE_REPOSITORY_SPACE";
    /** The field name of <code>m_SvcVolumeUnusedSpace</code> member */
    public static final String SVC_VOLUME_UNUSED_SPACE = "SVC_VOLUME_UNUSED_SPACE";
    /** The field name of <code>m_XivSoftSpace</code> member */
    public static final String XIV_SOFT_SPACE = "XIV_SOFT_SPACE";
    /** The field name of <code>m_XivAvailableSoftSpace</code> member */
    public static final String XIV_AVAILABLE_SOFT_SPACE = "XIV_AVAILABLE_SOFT_SPACE";
    /** The field name of <code>m_VirtualAllocationPercent</code> member */
    public static final String VIRTUAL_ALLOCATION_PERCENT = "VIRTUAL_ALLOCATION_PERCENT";
    /** The field name of <code>m_PhysicalAllocationPercent</code> member */
    public static final String PHYSICAL_ALLOCATION_PERCENT = "PHYSICAL_ALLOCATION_PERCENT";
    /** The field name of <code>m_ShortfallPercent</code> member */
    public static final String SHORTFALL_PERCENT = "SHORTFALL_PERCENT";
    /** The field name of <code>m_ReservedSpacePercent</code> member */
    public static final String RESERVED_SPACE_PERCENT = "RESERVED_SPACE_PERCENT";
    /** The field name of <code>m_CompressionSavingPercent</code> member */
    public static final String COMPRESSION_SAVING_PERCENT = "COMPRESSION_SAVING_PERCENT";
    /** The field name of <code>m_DeduplicationSavingPercent</code> member */
    public static final String DEDUPLICATION_SAVING_PERCENT = "DEDUPLICATION_SAVING_PERCENT";
    /** The field name of <code>m_DataReductionSavingPercent</code> member */
    public static final String DATA_REDUCTION_SAVING_PERCENT = "DATA_REDUCTION_SAVING_PERCENT";
    /** The field name of <code>m_VolumeFormat</code> member */
    public static final String VOLUME_FORMAT = "VOLUME_FORMAT";
    /** The field name of <code>m_VolumeVirtualCapacity</code> member */
    public static final String VOLUME_VIRTUAL_CAPACITY = "VOLUME_VIRTUAL_CAPACITY";
    /** The field name of <code>m_VolumeAllocatedSpace</code> member */
    public static final String VOLUME_ALLOCATED_SPACE = "VOLUME_ALLOCATED_SPACE";
    /** The field name of <code>m_VolumeUnallocatedSpace</code> member */
    public static final String VOLUME_UNALLOCATED_SPACE = "VOLUME_UNALLOCATED_SPACE";
    /** The field name of <code>m_VolumeUsedSpace</code> member */
    public static final String VOLUME_USED_SPACE = "VOLUME_USED_SPACE";
    /** The field name of <code>m_VolumeUnallocatableSpace</code> member */
    public static final String VOLUME_UNALLOCATABLE_SPACE = "VOLUME_UNALLOCATABLE_SPACE";
    /** The field name of <code>m_VolumeAssignedSpace</code> member */
    public static final String VOLUME_ASSIGNED_SPACE = "VOLUME_ASSIGNED_SPACE";
    /** The field name of <code>m_VolumeUnassignedSpace</code> member */
    public static final String VOLUME_UNASSIGNED_SPACE = "VOLUME_UNASSIGNED_SPACE";
    /** The field name of <code>m_TierCapacitySsd</code> member */
    public static final String TIER_CAPACITY_SSD = "TIER_CAPACITY_SSD";
    /** The field name of <code>m_TierCapacityEnterpriseHdd</code> member */
    public static final String TIER_CAPACITY_ENTERPRISE_HDD = "TIER_CAPACITY_ENTERPRISE_HDD";
    /** The field name of <code>m_TierCapacityNearlineHdd</code> member */
    public static final String TIER_CAPACITY_NEARLINE_HDD = "TIER_CAPACITY_NEARLINE_HDD";
    /** The field name of <code>m_TierAvailableCapacitySsd</code> member */
    public static final String TIER_AVAILABLE_CAPACITY_SSD = "TIER_AVAILABLE_CAPACITY_SSD";
    /** The field name of <code>m_TierAvailableCapacityEnterpriseHdd</code> member */
    public static final String TIER_AVAILABLE_CAPACITY_ENTERPRISE_HDD = "TIER_AVAILABLE_CAPACITY_ENTERPRISE_HDD";
    /** The field name of <code>m_TierAvailableCapacityNearlineHdd</code> member */
    public static final String TIER_AVAILABLE_CAPACITY_NEARLINE_HDD = "TIER_AVAILABLE_CAPACITY_NEARLINE_HDD";
    /** The field name of <code>m_AssociatedCpName</code> member */
    public static final String ASSOCIATED_CP_NAME = "ASSOCIATED_CP_NAME";
    /** The field name of <code>m_AssociatedCpId</code> member */
    public static final String ASSOCIATED_CP_ID = "ASSOCIATED_CP_ID";
    /** The field name of <code>m_UserProvidedAttribute1</code> member */
    public static final String USER_PROVIDED_ATTRIBUTE1 = "USER_PROVIDED_ATTRIBUTE1";
    /** The field name of <code>m_UserProvidedAttribute2</code> member */
    public static final String USER_PROVIDED_ATTRIBUTE2 = "USER_PROVIDED_ATTRIBUTE2";
    /** The field name of <code>m_UserProvidedAttribute3</code> member */
    public static final String USER_PROVIDED_ATTRIBUTE3 = "USER_PROVIDED_ATTRIBUTE3";
    /** The field name of <code>m_UpdateTimestamp</code> member */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Does no initialization, so the fields keep Java defaults (0, 0.0 or null) and not the
     * sentinels written by clear(). Code that tests a field against Integer.MIN_VALUE or
     * DBConstants.INVALID_STRING_VALUE needs clear() to have run on the instance first.
     */
    public TStoragePoolTable()
    {
    }

    // SETTERS & GETTERS
    public int getId() { return m_Id; }
    /**
     * The getters, starting with getId just above, return the stored fields unchanged, with no
     * conversion and no check for sentinels. After clear(), getUpdateId() yields
     * DBConstants.INVALID_STRING_VALUE; before any clear() or setter call it yields null.
     */
    public String getUpdateId() { return m_UpdateId; }
    public String getDeviceName() { return m_DeviceName; }
    public short getAckStatus() { return m_AckStatus; }
    public short getConsolidatedStatus() { return m_ConsolidatedStatus; }
    public String getStorageSystemName() { return m_StorageSystemName; }
    /**
     * Returns the int exactly as stored. After clear() it is Integer.MIN_VALUE, so a caller that
     * uses it to look up a storage system must check for that value first.
     */
    public int getStorageSystemId() { return m_StorageSystemId; }
    public short getStorageSystemOsType() { return m_StorageSystemOsType; }
    public String getRaidLevel() { return m_RaidLevel; }
    public String getEasyTier() { return m_EasyTier; }
    public String getEasyTierStatus() { return m_EasyTierStatus; }
    public String getEasyTierString() { return m_EasyTierString; }
    public int getParentPoolId() { return m_ParentPoolId; }
    public String getParentPoolName() { return m_ParentPoolName; }
    public String getOwnerName() { return m_OwnerName; }
    /**
     * Returns the raw double. A cleared score is Double.MIN_VALUE and prints as 4.9E-324, which
     * differs from 0.0 but looks close to zero in most displays.
     */
    public double getScore() { return m_Score; }
    public int getDeviation() { return m_Deviation; }
    public int getNumChildPools() { return m_NumChildPools; }
    public int getNumVolumes() { return m_NumVolumes; }
    public int getNumManagedDisks() { return m_NumManagedDisks; }
    public int getNumDaysToZeroCapacity() { return m_NumDaysToZeroCapacity; }
    public int getEssLogicalSsOrCu() { return m_EssLogicalSsOrCu; }
    public short getRankGroup() { return m_RankGroup; }
    public int getExtentSize() { return m_ExtentSize; }
    public int getEncryption() { return m_Encryption; }
    public String getEncryptionGroup() { return m_EncryptionGroup; }
    /**
     * These flag getters return the short as stored. The code does not reduce it to 0 or 1, so
     * callers get whatever value was set, or -32768 after clear().
     */
    public short getIsSolidState() { return m_IsSolidState; }
    public short getIsSePool() { return m_IsSePool; }
    public short getIsCompressionActive() { return m_IsCompressionActive; }
    public short getIsBackendDataEditable() { return m_IsBackendDataEditable; }
    public int getUserProvidedBackendTypeId() { return m_UserProvidedBackendTypeId; }
    public String getUserProvidedBackendType() { return m_UserProvidedBackendType; }
    public String getUserProvidedBackendTypeOsType() { return m_UserProvidedBackendTypeOsType; }
    public int getUserProvidedBackendRaidTypeId() { return m_UserProvidedBackendRaidTypeId; }
    public String getUserProvidedBackendRaidType() { return m_UserProvidedBackendRaidType; }
    public int getUserProvidedBackendDiskTypeId() { return m_UserProvidedBackendDiskTypeId; }
    public String getUserProvidedBackendDiskType() { return m_UserProvidedBackendDiskType; }
    public int getUserProvidedNumDisks() { return m_UserProvidedNumDisks; }
    public int getIoCapability() { return m_IoCapability; }
    public short getPoolTierId() { return m_PoolTierId; }
    public short getManualLicense() { return m_ManualLicense; }
    public short getPrimordial() { return m_Primordial; }
    /**
     * The capacity getters return separate stored longs. None is computed from the others, so for
     * example the available space is not capacity minus reserved space unless a setter caller
     * stored it that way.
     */
    public long getCapacity() { return m_Capacity; }
    public long getAvailableSpace() { return m_AvailableSpace; }
    public long getReservedSpace() { return m_ReservedSpace; }
    public long getUnreservedSpace() { return m_UnreservedSpace; }
    public long getCompressionCompressedCapacity() { return m_CompressionCompressedCapacity; }
    public long getCompressionUncompressedCapacity() { return m_CompressionUncompressedCapacity; }
    public long getRepositoryCapacity() { return m_RepositoryCapacity; }
    public long getAvailableRepositorySpace() { return m_AvailableRepositorySpace; }
    public long getSvcVolumeUnusedSpace() { return m_SvcVolumeUnusedSpace; }
    public long getXivSoftSpace() { return m_XivSoftSpace; }
    public long getXivAvailableSoftSpace() { return m_XivAvailableSoftSpace; }
    /**
     * The percent getters return the stored doubles with no scaling or rounding. A cleared percent
     * is Double.MIN_VALUE, the same sentinel used for the score.
     */
    public double getVirtualAllocationPercent() { return m_VirtualAllocationPercent; }
    public double getPhysicalAllocationPercent() { return m_PhysicalAllocationPercent; }
    public double getShortfallPercent() { return m_ShortfallPercent; }
    public double getReservedSpacePercent() { return m_ReservedSpacePercent; }
    public double getCompressionSavingPercent() { return m_CompressionSavingPercent; }
    public double getDeduplicationSavingPercent() { return m_DeduplicationSavingPercent; }
    public double getDataReductionSavingPercent() { return m_DataReductionSavingPercent; }
    public short getVolumeFormat() { return m_VolumeFormat; }
    public long getVolumeVirtualCapacity() { return m_VolumeVirtualCapacity; }
    public long getVolumeAllocatedSpace() { return m_VolumeAllocatedSpace; }
    public long getVolumeUnallocatedSpace() { return m_VolumeUnallocatedSpace; }
    public long getVolumeUsedSpace() { return m_VolumeUsedSpace; }
    public long getVolumeUnallocatableSpace() { return m_VolumeUnallocatableSpace; }
    public long getVolumeAssignedSpace() { return m_VolumeAssignedSpace; }
    public long getVolumeUnassignedSpace() { return m_VolumeUnassignedSpace; }
    /**
     * The tier capacity getters return the six stored longs independently. A caller that adds the
     * totals of several tiers must skip Long.MIN_VALUE entries, or the sum wraps around.
     */
    public long getTierCapacitySsd() { return m_TierCapacitySsd; }
    public long getTierCapacityEnterpriseHdd() { return m_TierCapacityEnterpriseHdd; }
    public long getTierCapacityNearlineHdd() { return m_TierCapacityNearlineHdd; }
    public long getTierAvailableCapacitySsd() { return m_TierAvailableCapacitySsd; }
    public long getTierAvailableCapacityEnterpriseHdd() { return m_TierAvailableCapacityEnterpriseHdd; }
    public long getTierAvailableCapacityNearlineHdd() { return m_TierAvailableCapacityNearlineHdd; }
    public String getAssociatedCpName() { return m_AssociatedCpName; }
    public int getAssociatedCpId() { return m_AssociatedCpId; }
    public String getUserProvidedAttribute1() { return m_UserProvidedAttribute1; }
    public String getUserProvidedAttribute2() { return m_UserProvidedAttribute2; }
    public String getUserProvidedAttribute3() { return m_UserProvidedAttribute3; }
    /**
     * Returns the stored Timestamp reference itself, not a copy. A caller that calls setTime or
     * setNanos on the result changes this object's value too.
     */
    public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }

    /**
     * The setters, starting with setId, assign the argument straight to its field, with no range,
     * null or consistency check. Any value is accepted, including one equal to a clear() sentinel,
     * and that value is afterwards indistinguishable from a cleared field.
     */
    public void setId(int Id) { m_Id = Id; }
    /**
     * Accepts null. A null UpdateId is then printed by toString as the text null and differs from
     * the DBConstants.INVALID_STRING_VALUE that clear() would set.
     */
    public void setUpdateId(String UpdateId) { m_UpdateId = UpdateId; }
    public void setDeviceName(String DeviceName) { m_DeviceName = DeviceName; }
    public void setAckStatus(short AckStatus) { m_AckStatus = AckStatus; }
    public void setConsolidatedStatus(short ConsolidatedStatus) { m_ConsolidatedStatus = ConsolidatedStatus; }
    public void setStorageSystemName(String StorageSystemName) { m_StorageSystemName = StorageSystemName; }
    public void setStorageSystemId(int StorageSystemId) { m_StorageSystemId = StorageSystemId; }
    public void setStorageSystemOsType(short StorageSystemOsType) { m_StorageSystemOsType = StorageSystemOsType; }
    public void setRaidLevel(String RaidLevel) { m_RaidLevel = RaidLevel; }
    public void setEasyTier(String EasyTier) { m_EasyTier = EasyTier; }
    public void setEasyTierStatus(String EasyTierStatus) { m_EasyTierStatus = EasyTierStatus; }
    public void setEasyTierString(String EasyTierString) { m_EasyTierString = EasyTierString; }
    public void setParentPoolId(int ParentPoolId) { m_ParentPoolId = ParentPoolId; }
    public void setParentPoolName(String ParentPoolName) { m_ParentPoolName = ParentPoolName; }
    public void setOwnerName(String OwnerName) { m_OwnerName = OwnerName; }
    /**
     * Stores any double, including NaN or an infinity. toString prints those as NaN or Infinity.
     */
    public void setScore(double Score) { m_Score = Score; }
    public void setDeviation(int Deviation) { m_Deviation = Deviation; }
    public void setNumChildPools(int NumChildPools) { m_NumChildPools = NumChildPools; }
    public void setNumVolumes(int NumVolumes) { m_NumVolumes = NumVolumes; }
    public void setNumManagedDisks(int NumManagedDisks) { m_NumManagedDisks = NumManagedDisks; }
    public void setNumDaysToZeroCapacity(int NumDaysToZeroCapacity) { m_NumDaysToZeroCapacity = NumDaysToZeroCapacity; }
    public void setEssLogicalSsOrCu(int EssLogicalSsOrCu) { m_EssLogicalSsOrCu = EssLogicalSsOrCu; }
    public void setRankGroup(short RankGroup) { m_RankGroup = RankGroup; }
    public void setExtentSize(int ExtentSize) { m_ExtentSize = ExtentSize; }
    public void setEncryption(int Encryption) { m_Encryption = Encryption; }
    public void setEncryptionGroup(String EncryptionGroup) { m_EncryptionGroup = EncryptionGroup; }
    /**
     * Stores the short as given. Passing 1 or 0 is a convention of the callers, not a rule kept
     * here.
     */
    public void setIsSolidState(short IsSolidState) { m_IsSolidState = IsSolidState; }
    public void setIsSePool(short IsSePool) { m_IsSePool = IsSePool; }
    public void setIsCompressionActive(short IsCompressionActive) { m_IsCompressionActive = IsCompressionActive; }
    public void setIsBackendDataEditable(short IsBackendDataEditable) { m_IsBackendDataEditable = IsBackendDataEditable; }
    public void setUserProvidedBackendTypeId(int UserProvidedBackendTypeId) { m_UserProvidedBackendTypeId = UserProvidedBackendTypeId; }
    public void setUserProvidedBackendType(String UserProvidedBackendType) { m_UserProvidedBackendType = UserProvidedBackendType; }
    public void setUserProvidedBackendTypeOsType(String UserProvidedBackendTypeOsType) { m_UserProvidedBackendTypeOsType = UserProvidedBackendTypeOsType; }
    public void setUserProvidedBackendRaidTypeId(int UserProvidedBackendRaidTypeId) { m_UserProvidedBackendRaidTypeId = UserProvidedBackendRaidTypeId; }
    public void setUserProvidedBackendRaidType(String UserProvidedBackendRaidType) { m_UserProvidedBackendRaidType = UserProvidedBackendRaidType; }
    public void setUserProvidedBackendDiskTypeId(int UserProvidedBackendDiskTypeId) { m_UserProvidedBackendDiskTypeId = UserProvidedBackendDiskTypeId; }
    public void setUserProvidedBackendDiskType(String UserProvidedBackendDiskType) { m_UserProvidedBackendDiskType = UserProvidedBackendDiskType; }
    public void setUserProvidedNumDisks(int UserProvidedNumDisks) { m_UserProvidedNumDisks = UserProvidedNumDisks; }
    public void setIoCapability(int IoCapability) { m_IoCapability = IoCapability; }
    public void setPoolTierId(short PoolTierId) { m_PoolTierId = PoolTierId; }
    public void setManualLicense(short ManualLicense) { m_ManualLicense = ManualLicense; }
    public void setPrimordial(short Primordial) { m_Primordial = Primordial; }
    /**
     * Sets only m_Capacity. The available, reserved and unreserved space fields keep their earlier
     * values, so a caller that changes the capacity must update those separately if they are meant
     * to agree.
     */
    public void setCapacity(long Capacity) { m_Capacity = Capacity; }
    public void setAvailableSpace(long AvailableSpace) { m_AvailableSpace = AvailableSpace; }
    public void setReservedSpace(long ReservedSpace) { m_ReservedSpace = ReservedSpace; }
    public void setUnreservedSpace(long UnreservedSpace) { m_UnreservedSpace = UnreservedSpace; }
    public void setCompressionCompressedCapacity(long CompressionCompressedCapacity) { m_CompressionCompressedCapacity = CompressionCompressedCapacity; }
    public void setCompressionUncompressedCapacity(long CompressionUncompressedCapacity) { m_CompressionUncompressedCapacity = CompressionUncompressedCapacity; }
    public void setRepositoryCapacity(long RepositoryCapacity) { m_RepositoryCapacity = RepositoryCapacity; }
    public void setAvailableRepositorySpace(long AvailableRepositorySpace) { m_AvailableRepositorySpace = AvailableRepositorySpace; }
    public void setSvcVolumeUnusedSpace(long SvcVolumeUnusedSpace) { m_SvcVolumeUnusedSpace = SvcVolumeUnusedSpace; }
    public void setXivSoftSpace(long XivSoftSpace) { m_XivSoftSpace = XivSoftSpace; }
    public void setXivAvailableSoftSpace(long XivAvailableSoftSpace) { m_XivAvailableSoftSpace = XivAvailableSoftSpace; }
    /**
     * Percent setters store the double without clamping. A value such as 150.0 or -5.0 is kept and
     * printed as is.
     */
    public void setVirtualAllocationPercent(double VirtualAllocationPercent) { m_VirtualAllocationPercent = VirtualAllocationPercent; }
    public void setPhysicalAllocationPercent(double PhysicalAllocationPercent) { m_PhysicalAllocationPercent = PhysicalAllocationPercent; }
    public void setShortfallPercent(double ShortfallPercent) { m_ShortfallPercent = ShortfallPercent; }
    public void setReservedSpacePercent(double ReservedSpacePercent) { m_ReservedSpacePercent = ReservedSpacePercent; }
    public void setCompressionSavingPercent(double CompressionSavingPercent) { m_CompressionSavingPercent = CompressionSavingPercent; }
    public void setDeduplicationSavingPercent(double DeduplicationSavingPercent) { m_DeduplicationSavingPercent = DeduplicationSavingPercent; }
    public void setDataReductionSavingPercent(double DataReductionSavingPercent) { m_DataReductionSavingPercent = DataReductionSavingPercent; }
    public void setVolumeFormat(short VolumeFormat) { m_VolumeFormat = VolumeFormat; }
    public void setVolumeVirtualCapacity(long VolumeVirtualCapacity) { m_VolumeVirtualCapacity = VolumeVirtualCapacity; }
    public void setVolumeAllocatedSpace(long VolumeAllocatedSpace) { m_VolumeAllocatedSpace = VolumeAllocatedSpace; }
    public void setVolumeUnallocatedSpace(long VolumeUnallocatedSpace) { m_VolumeUnallocatedSpace = VolumeUnallocatedSpace; }
    public void setVolumeUsedSpace(long VolumeUsedSpace) { m_VolumeUsedSpace = VolumeUsedSpace; }
    public void setVolumeUnallocatableSpace(long VolumeUnallocatableSpace) { m_VolumeUnallocatableSpace = VolumeUnallocatableSpace; }
    public void setVolumeAssignedSpace(long VolumeAssignedSpace) { m_VolumeAssignedSpace = VolumeAssignedSpace; }
    public void setVolumeUnassignedSpace(long VolumeUnassignedSpace) { m_VolumeUnassignedSpace = VolumeUnassignedSpace; }
    /**
     * Sets the total for one tier only. The matching available-capacity field is left unchanged.
     */
    public void setTierCapacitySsd(long TierCapacitySsd) { m_TierCapacitySsd = TierCapacitySsd; }
    public void setTierCapacityEnterpriseHdd(long TierCapacityEnterpriseHdd) { m_TierCapacityEnterpriseHdd = TierCapacityEnterpriseHdd; }
    public void setTierCapacityNearlineHdd(long TierCapacityNearlineHdd) { m_TierCapacityNearlineHdd = TierCapacityNearlineHdd; }
    public void setTierAvailableCapacitySsd(long TierAvailableCapacitySsd) { m_TierAvailableCapacitySsd = TierAvailableCapacitySsd; }
    public void setTierAvailableCapacityEnterpriseHdd(long TierAvailableCapacityEnterpriseHdd) { m_TierAvailableCapacityEnterpriseHdd = TierAvailableCapacityEnterpriseHdd; }
    public void setTierAvailableCapacityNearlineHdd(long TierAvailableCapacityNearlineHdd) { m_TierAvailableCapacityNearlineHdd = TierAvailableCapacityNearlineHdd; }
    public void setAssociatedCpName(String AssociatedCpName) { m_AssociatedCpName = AssociatedCpName; }
    public void setAssociatedCpId(int AssociatedCpId) { m_AssociatedCpId = AssociatedCpId; }
    public void setUserProvidedAttribute1(String UserProvidedAttribute1) { m_UserProvidedAttribute1 = UserProvidedAttribute1; }
    public void setUserProvidedAttribute2(String UserProvidedAttribute2) { m_UserProvidedAttribute2 = UserProvidedAttribute2; }
    public void setUserProvidedAttribute3(String UserProvidedAttribute3) { m_UserProvidedAttribute3 = UserProvidedAttribute3; }
    /**
     * Stores the caller's reference. Later changes the caller makes to that Timestamp object show
     * up through getUpdateTimestamp and in toString.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) { m_UpdateTimestamp = UpdateTimestamp; }

    @Override
    public String toString() {
        // Collects one line per column, 80 in all, in field declaration order. Each line is the
        // column constant, a colon, two tab characters, the getter's value and a newline; for
        // example, an ID of 42 gives ID:, two tabs, 42, then a line break.
        StringBuffer output = new StringBuffer();        
        // String concatenation turns each getter result into text. Primitives print in decimal,
        // and a null String or Timestamp prints as null instead of throwing.
        output.append( ID + ":\t\t" + getId() );
        output.append("\n");
        output.append( UPDATE_ID + ":\t\t" + getUpdateId() );
        output.append("\n");
        output.append( DEVICE_NAME + ":\t\t" + getDeviceName() );
        output.append("\n");
        // Short values print in plain decimal, so a cleared ACK_STATUS line shows -32768.
        output.append( ACK_STATUS + ":\t\t" + getAckStatus() );
        output.append("\n");
        output.append( CONSOLIDATED_STATUS + ":\t\t" + getConsolidatedStatus() );
        output.append("\n");
        output.append( STORAGE_SYSTEM_NAME + ":\t\t" + getStorageSystemName() );
        output.append("\n");
        output.append( STORAGE_SYSTEM_ID + ":\t\t" + getStorageSystemId() );
        output.append("\n");
        output.append( STORAGE_SYSTEM_OS_TYPE + ":\t\t" + getStorageSystemOsType() );
        output.append("\n");
        output.append( RAID_LEVEL + ":\t\t" + getRaidLevel() );
        output.append("\n");
        output.append( EASY_TIER + ":\t\t" + getEasyTier() );
        output.append("\n");
        output.append( EASY_TIER_STATUS + ":\t\t" + getEasyTierStatus() );
        output.append("\n");
        output.append( EASY_TIER_STRING + ":\t\t" + getEasyTierString() );
        output.append("\n");
        output.append( PARENT_POOL_ID + ":\t\t" + getParentPoolId() );
        output.append("\n");
        output.append( PARENT_POOL_NAME + ":\t\t" + getParentPoolName() );
        output.append("\n");
        output.append( OWNER_NAME + ":\t\t" + getOwnerName() );
        output.append("\n");
        // The double is printed through Double.toString, so a cleared score shows 4.9E-324 and
        // large values switch to E notation. For example, 12345678.0 prints as 1.2345678E7.
        output.append( SCORE + ":\t\t" + getScore() );
        output.append("\n");
        output.append( DEVIATION + ":\t\t" + getDeviation() );
        output.append("\n");
        output.append( NUM_CHILD_POOLS + ":\t\t" + getNumChildPools() );
        output.append("\n");
        output.append( NUM_VOLUMES + ":\t\t" + getNumVolumes() );
        output.append("\n");
        output.append( NUM_MANAGED_DISKS + ":\t\t" + getNumManagedDisks() );
        output.append("\n");
        output.append( NUM_DAYS_TO_ZERO_CAPACITY + ":\t\t" + getNumDaysToZeroCapacity() );
        output.append("\n");
        output.append( ESS_LOGICAL_SS_OR_CU + ":\t\t" + getEssLogicalSsOrCu() );
        output.append("\n");
        output.append( RANK_GROUP + ":\t\t" + getRankGroup() );
        output.append("\n");
        output.append( EXTENT_SIZE + ":\t\t" + getExtentSize() );
        output.append("\n");
        output.append( ENCRYPTION + ":\t\t" + getEncryption() );
        output.append("\n");
        output.append( ENCRYPTION_GROUP + ":\t\t" + getEncryptionGroup() );
        output.append("\n");
        output.append( IS_SOLID_STATE + ":\t\t" + getIsSolidState() );
        output.append("\n");
        output.append( IS_SE_POOL + ":\t\t" + getIsSePool() );
        output.append("\n");
        output.append( IS_COMPRESSION_ACTIVE + ":\t\t" + getIsCompressionActive() );
        output.append("\n");
        output.append( IS_BACKEND_DATA_EDITABLE + ":\t\t" + getIsBackendDataEditable() );
        output.append("\n");
        output.append( USER_PROVIDED_BACKEND_TYPE_ID + ":\t\t" + getUserProvidedBackendTypeId() );
        output.append("\n");
        output.append( USER_PROVIDED_BACKEND_TYPE + ":\t\t" + getUserProvidedBackendType() );
        output.append("\n");
        output.append( USER_PROVIDED_BACKEND_TYPE_OS_TYPE + ":\t\t" + getUserProvidedBackendTypeOsType() );
        output.append("\n");
        output.append( USER_PROVIDED_BACKEND_RAID_TYPE_ID + ":\t\t" + getUserProvidedBackendRaidTypeId() );
        output.append("\n");
        output.append( USER_PROVIDED_BACKEND_RAID_TYPE + ":\t\t" + getUserProvidedBackendRaidType() );
        output.append("\n");
        output.append( USER_PROVIDED_BACKEND_DISK_TYPE_ID + ":\t\t" + getUserProvidedBackendDiskTypeId() );
        output.append("\n");
        output.append( USER_PROVIDED_BACKEND_DISK_TYPE + ":\t\t" + getUserProvidedBackendDiskType() );
        output.append("\n");
        output.append( USER_PROVIDED_NUM_DISKS + ":\t\t" + getUserProvidedNumDisks() );
        output.append("\n");
        output.append( IO_CAPABILITY + ":\t\t" + getIoCapability() );
        output.append("\n");
        output.append( POOL_TIER_ID + ":\t\t" + getPoolTierId() );
        output.append("\n");
        output.append( MANUAL_LICENSE + ":\t\t" + getManualLicense() );
        output.append("\n");
        output.append( PRIMORDIAL + ":\t\t" + getPrimordial() );
        output.append("\n");
        // A cleared long prints as -9223372036854775808. Values are printed exactly as stored,
        // with no unit conversion.
        output.append( CAPACITY + ":\t\t" + getCapacity() );
        output.append("\n");
        output.append( AVAILABLE_SPACE + ":\t\t" + getAvailableSpace() );
        output.append("\n");
        output.append( RESERVED_SPACE + ":\t\t" + getReservedSpace() );
        output.append("\n");
        output.append( UNRESERVED_SPACE + ":\t\t" + getUnreservedSpace() );
        output.append("\n");
        output.append( COMPRESSION_COMPRESSED_CAPACITY + ":\t\t" + getCompressionCompressedCapacity() );
        output.append("\n");
        output.append( COMPRESSION_UNCOMPRESSED_CAPACITY + ":\t\t" + getCompressionUncompressedCapacity() );
        output.append("\n");
        output.append( REPOSITORY_CAPACITY + ":\t\t" + getRepositoryCapacity() );
        output.append("\n");
        output.append( AVAILABLE_REPOSITORY_SPACE + ":\t\t" + getAvailableRepositorySpace() );
        output.append("\n");
        output.append( SVC_VOLUME_UNUSED_SPACE + ":\t\t" + getSvcVolumeUnusedSpace() );
        output.append("\n");
        output.append( XIV_SOFT_SPACE + ":\t\t" + getXivSoftSpace() );
        output.append("\n");
        output.append( XIV_AVAILABLE_SOFT_SPACE + ":\t\t" + getXivAvailableSoftSpace() );
        output.append("\n");
        output.append( VIRTUAL_ALLOCATION_PERCENT + ":\t\t" + getVirtualAllocationPercent() );
        output.append("\n");
        output.append( PHYSICAL_ALLOCATION_PERCENT + ":\t\t" + getPhysicalAllocationPercent() );
        output.append("\n");
        output.append( SHORTFALL_PERCENT + ":\t\t" + getShortfallPercent() );
        output.append("\n");
        output.append( RESERVED_SPACE_PERCENT + ":\t\t" + getReservedSpacePercent() );
        output.append("\n");
        output.append( COMPRESSION_SAVING_PERCENT + ":\t\t" + getCompressionSavingPercent() );
        output.append("\n");
        output.append( DEDUPLICATION_SAVING_PERCENT + ":\t\t" + getDeduplicationSavingPercent() );
        output.append("\n");
        output.append( DATA_REDUCTION_SAVING_PERCENT + ":\t\t" + getDataReductionSavingPercent() );
        output.append("\n");
        output.append( VOLUME_FORMAT + ":\t\t" + getVolumeFormat() );
        output.append("\n");
        output.append( VOLUME_VIRTUAL_CAPACITY + ":\t\t" + getVolumeVirtualCapacity() );
        output.append("\n");
        output.append( VOLUME_ALLOCATED_SPACE + ":\t\t" + getVolumeAllocatedSpace() );
        output.append("\n");
        output.append( VOLUME_UNALLOCATED_SPACE + ":\t\t" + getVolumeUnallocatedSpace() );
        output.append("\n");
        output.append( VOLUME_USED_SPACE + ":\t\t" + getVolumeUsedSpace() );
        output.append("\n");
        output.append( VOLUME_UNALLOCATABLE_SPACE + ":\t\t" + getVolumeUnallocatableSpace() );
        output.append("\n");
        output.append( VOLUME_ASSIGNED_SPACE + ":\t\t" + getVolumeAssignedSpace() );
        output.append("\n");
        output.append( VOLUME_UNASSIGNED_SPACE + ":\t\t" + getVolumeUnassignedSpace() );
        output.append("\n");
        output.append( TIER_CAPACITY_SSD + ":\t\t" + getTierCapacitySsd() );
        output.append("\n");
        output.append( TIER_CAPACITY_ENTERPRISE_HDD + ":\t\t" + getTierCapacityEnterpriseHdd() );
        output.append("\n");
        output.append( TIER_CAPACITY_NEARLINE_HDD + ":\t\t" + getTierCapacityNearlineHdd() );
        output.append("\n");
        output.append( TIER_AVAILABLE_CAPACITY_SSD + ":\t\t" + getTierAvailableCapacitySsd() );
        output.append("\n");
        output.append( TIER_AVAILABLE_CAPACITY_ENTERPRISE_HDD + ":\t\t" + getTierAvailableCapacityEnterpriseHdd() );
        output.append("\n");
        output.append( TIER_AVAILABLE_CAPACITY_NEARLINE_HDD + ":\t\t" + getTierAvailableCapacityNearlineHdd() );
        output.append("\n");
        output.append( ASSOCIATED_CP_NAME + ":\t\t" + getAssociatedCpName() );
        output.append("\n");
        output.append( ASSOCIATED_CP_ID + ":\t\t" + getAssociatedCpId() );
        output.append("\n");
        output.append( USER_PROVIDED_ATTRIBUTE1 + ":\t\t" + getUserProvidedAttribute1() );
        output.append("\n");
        output.append( USER_PROVIDED_ATTRIBUTE2 + ":\t\t" + getUserProvidedAttribute2() );
        output.append("\n");
        output.append( USER_PROVIDED_ATTRIBUTE3 + ":\t\t" + getUserProvidedAttribute3() );
        output.append("\n");
        // A non-null Timestamp prints in JDBC escape format, yyyy-mm-dd hh:mm:ss.fffffffff; a null
        // one prints null.
        output.append( UPDATE_TIMESTAMP + ":\t\t" + getUpdateTimestamp() );
        output.append("\n");
        // Every line, including the last, ends with a newline, so joining the output of several
        // rows needs no extra separator.
        return output.toString();
    }


    /**
     * Writes one sentinel per field, chosen by Java type: ints get Integer.MIN_VALUE, shorts
     * Short.MIN_VALUE, longs Long.MIN_VALUE, doubles Double.MIN_VALUE, Strings
     * DBConstants.INVALID_STRING_VALUE and the Timestamp DBConstants.INVALID_TIMESTAMP_VALUE. A
     * field added to the class needs a line here too, or it keeps its previous value across
     * clear().
     */
    public void clear() {
        m_Id = Integer.MIN_VALUE;
        // Every String field receives the same DBConstants value, so after clear() all of them
        // hold equal text, and toString shows that text for each of them.
        m_UpdateId = DBConstants.INVALID_STRING_VALUE;
        m_DeviceName = DBConstants.INVALID_STRING_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
        m_StorageSystemId = Integer.MIN_VALUE;
        m_StorageSystemOsType = Short.MIN_VALUE;
        m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
        m_EasyTier = DBConstants.INVALID_STRING_VALUE;
        m_EasyTierStatus = DBConstants.INVALID_STRING_VALUE;
        m_EasyTierString = DBConstants.INVALID_STRING_VALUE;
        m_ParentPoolId = Integer.MIN_VALUE;
        m_ParentPoolName = DBConstants.INVALID_STRING_VALUE;
        m_OwnerName = DBConstants.INVALID_STRING_VALUE;
        // Double.MIN_VALUE is positive, so a cleared double compares greater than 0.0. Checks such
        // as score > 0 treat a cleared score as set.
        m_Score = Double.MIN_VALUE;
        m_Deviation = Integer.MIN_VALUE;
        m_NumChildPools = Integer.MIN_VALUE;
        m_NumVolumes = Integer.MIN_VALUE;
        m_NumManagedDisks = Integer.MIN_VALUE;
        m_NumDaysToZeroCapacity = Integer.MIN_VALUE;
        m_EssLogicalSsOrCu = Integer.MIN_VALUE;
        m_RankGroup = Short.MIN_VALUE;
        m_ExtentSize = Integer.MIN_VALUE;
        m_Encryption = Integer.MIN_VALUE;
        m_EncryptionGroup = DBConstants.INVALID_STRING_VALUE;
        m_IsSolidState = Short.MIN_VALUE;
        m_IsSePool = Short.MIN_VALUE;
        m_IsCompressionActive = Short.MIN_VALUE;
        m_IsBackendDataEditable = Short.MIN_VALUE;
        m_UserProvidedBackendTypeId = Integer.MIN_VALUE;
        m_UserProvidedBackendType = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedBackendTypeOsType = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedBackendRaidTypeId = Integer.MIN_VALUE;
        m_UserProvidedBackendRaidType = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedBackendDiskTypeId = Integer.MIN_VALUE;
        m_UserProvidedBackendDiskType = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedNumDisks = Integer.MIN_VALUE;
        m_IoCapability = Integer.MIN_VALUE;
        m_PoolTierId = Short.MIN_VALUE;
        m_ManualLicense = Short.MIN_VALUE;
        m_Primordial = Short.MIN_VALUE;
        // The long sentinel starts here and applies to every space and capacity field down to the
        // tier figures.
        m_Capacity = Long.MIN_VALUE;
        m_AvailableSpace = Long.MIN_VALUE;
        m_ReservedSpace = Long.MIN_VALUE;
        m_UnreservedSpace = Long.MIN_VALUE;
        m_CompressionCompressedCapacity = Long.MIN_VALUE;
        m_CompressionUncompressedCapacity = Long.MIN_VALUE;
        m_RepositoryCapacity = Long.MIN_VALUE;
        m_AvailableRepositorySpace = Long.MIN_VALUE;
        m_SvcVolumeUnusedSpace = Long.MIN_VALUE;
        m_XivSoftSpace = Long.MIN_VALUE;
        m_XivAvailableSoftSpace = Long.MIN_VALUE;
        m_VirtualAllocationPercent = Double.MIN_VALUE;
        m_PhysicalAllocationPercent = Double.MIN_VALUE;
        m_ShortfallPercent = Double.MIN_VALUE;
        m_ReservedSpacePercent = Double.MIN_VALUE;
        m_CompressionSavingPercent = Double.MIN_VALUE;
        m_DeduplicationSavingPercent = Double.MIN_VALUE;
        m_DataReductionSavingPercent = Double.MIN_VALUE;
        m_VolumeFormat = Short.MIN_VALUE;
        m_VolumeVirtualCapacity = Long.MIN_VALUE;
        m_VolumeAllocatedSpace = Long.MIN_VALUE;
        m_VolumeUnallocatedSpace = Long.MIN_VALUE;
        m_VolumeUsedSpace = Long.MIN_VALUE;
        m_VolumeUnallocatableSpace = Long.MIN_VALUE;
        m_VolumeAssignedSpace = Long.MIN_VALUE;
        m_VolumeUnassignedSpace = Long.MIN_VALUE;
        m_TierCapacitySsd = Long.MIN_VALUE;
        m_TierCapacityEnterpriseHdd = Long.MIN_VALUE;
        m_TierCapacityNearlineHdd = Long.MIN_VALUE;
        m_TierAvailableCapacitySsd = Long.MIN_VALUE;
        m_TierAvailableCapacityEnterpriseHdd = Long.MIN_VALUE;
        m_TierAvailableCapacityNearlineHdd = Long.MIN_VALUE;
        m_AssociatedCpName = DBConstants.INVALID_STRING_VALUE;
        m_AssociatedCpId = Integer.MIN_VALUE;
        m_UserProvidedAttribute1 = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedAttribute2 = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedAttribute3 = DBConstants.INVALID_STRING_VALUE;
        // The Timestamp is reset to the DBConstants reference, not to null. After clear(), no
        // field of this class is null unless a DBConstants value is itself null.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }    
    
	/**
	 * Returns TABLE_NM. Being static, it cannot be overridden; a subclass that declares its own
	 * getTablename only hides this one, and the call then resolves by the class name used.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Looks the name up in m_colList by exact, case-sensitive match on the column constants. An
	 * unknown name returns null, and a null name makes Hashtable.get throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		ColumnInfo info = m_colList.get(colName);
		// Hands back the result of ColumnInfo.clone() instead of the stored entry, and casts it
		// because clone is typed to return Object.
		return (info != null) ? (ColumnInfo) info.clone() : null;
	}	
	
	/**
	 * Hashtable.clone copies the table structure but not the keys or values. Adding or removing
	 * entries in the returned map leaves m_colList unchanged, while its ColumnInfo values are the
	 * same objects as the ones stored in m_colList. The cast is unchecked, because clone returns
	 * Object.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
    } 
	
	static {
		// Runs once when the class is initialized, so the map is already filled by the time any
		// static method here reads it. It puts 80 entries, one per column constant, in declaration
		// order; Hashtable keeps no order, so getColumns does not reflect that sequence.
		ColumnInfo colInfo;
		// A new ColumnInfo is made for each column. Reusing one object would make every entry the
		// same instance, and all 80 would then report the last values set, UPDATE_TIMESTAMP and
		// Types.TIMESTAMP.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID);
		colInfo.setDataType(Types.INTEGER);
		// The map key is the same constant that was passed to setName. If only one of the two were
		// changed, the entry would be found under a key that differs from the name it reports.
		m_colList.put(ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_ID);
		// String fields use Types.VARCHAR. The type code follows the Java field type throughout
		// this block: int to INTEGER, short to SMALLINT, long to BIGINT, double to DOUBLE, String
		// to VARCHAR and Timestamp to TIMESTAMP.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(UPDATE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DEVICE_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		// This is the first SMALLINT entry, matching the short field m_AckStatus. Changing a
		// field's Java type means changing its type code here to match.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(STORAGE_SYSTEM_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(STORAGE_SYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_OS_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(STORAGE_SYSTEM_OS_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_LEVEL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(RAID_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EASY_TIER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(EASY_TIER, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EASY_TIER_STATUS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(EASY_TIER_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EASY_TIER_STRING);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(EASY_TIER_STRING, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PARENT_POOL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_POOL_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PARENT_POOL_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OWNER_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(OWNER_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCORE);
		// SCORE is the first DOUBLE column. The percent columns further down use the same code,
		// matching their double fields.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(SCORE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVIATION);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEVIATION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_CHILD_POOLS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_CHILD_POOLS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VOLUMES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_VOLUMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_MANAGED_DISKS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_MANAGED_DISKS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_DAYS_TO_ZERO_CAPACITY);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_DAYS_TO_ZERO_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ESS_LOGICAL_SS_OR_CU);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ESS_LOGICAL_SS_OR_CU, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RANK_GROUP);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(RANK_GROUP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXTENT_SIZE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(EXTENT_SIZE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENCRYPTION);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ENCRYPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENCRYPTION_GROUP);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ENCRYPTION_GROUP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SOLID_STATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_SOLID_STATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SE_POOL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_SE_POOL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_COMPRESSION_ACTIVE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_BACKEND_DATA_EDITABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_BACKEND_DATA_EDITABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_BACKEND_TYPE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(USER_PROVIDED_BACKEND_TYPE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_BACKEND_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_BACKEND_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_BACKEND_TYPE_OS_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_BACKEND_TYPE_OS_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_BACKEND_RAID_TYPE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(USER_PROVIDED_BACKEND_RAID_TYPE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_BACKEND_RAID_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_BACKEND_RAID_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_BACKEND_DISK_TYPE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(USER_PROVIDED_BACKEND_DISK_TYPE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_BACKEND_DISK_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_BACKEND_DISK_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_NUM_DISKS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(USER_PROVIDED_NUM_DISKS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_CAPABILITY);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(IO_CAPABILITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_TIER_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(POOL_TIER_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MANUAL_LICENSE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MANUAL_LICENSE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRIMORDIAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PRIMORDIAL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		// CAPACITY starts the run of BIGINT columns that match the long space fields. The run
		// continues through the tier capacities, interrupted only by the DOUBLE percents and the
		// SMALLINT VOLUME_FORMAT.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAILABLE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(AVAILABLE_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RESERVED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RESERVED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNRESERVED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNRESERVED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_COMPRESSED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(COMPRESSION_COMPRESSED_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_UNCOMPRESSED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(COMPRESSION_UNCOMPRESSED_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPOSITORY_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REPOSITORY_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAILABLE_REPOSITORY_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(AVAILABLE_REPOSITORY_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SVC_VOLUME_UNUSED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SVC_VOLUME_UNUSED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(XIV_SOFT_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(XIV_SOFT_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(XIV_AVAILABLE_SOFT_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(XIV_AVAILABLE_SOFT_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VIRTUAL_ALLOCATION_PERCENT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VIRTUAL_ALLOCATION_PERCENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_ALLOCATION_PERCENT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PHYSICAL_ALLOCATION_PERCENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SHORTFALL_PERCENT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(SHORTFALL_PERCENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RESERVED_SPACE_PERCENT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(RESERVED_SPACE_PERCENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_SAVING_PERCENT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMPRESSION_SAVING_PERCENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEDUPLICATION_SAVING_PERCENT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DEDUPLICATION_SAVING_PERCENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_REDUCTION_SAVING_PERCENT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DATA_REDUCTION_SAVING_PERCENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_FORMAT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VOLUME_FORMAT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_VIRTUAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VOLUME_VIRTUAL_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ALLOCATED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VOLUME_ALLOCATED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_UNALLOCATED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VOLUME_UNALLOCATED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_USED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VOLUME_USED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_UNALLOCATABLE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VOLUME_UNALLOCATABLE_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ASSIGNED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VOLUME_ASSIGNED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_UNASSIGNED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VOLUME_UNASSIGNED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_CAPACITY_SSD);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_CAPACITY_SSD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_CAPACITY_ENTERPRISE_HDD);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_CAPACITY_ENTERPRISE_HDD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_CAPACITY_NEARLINE_HDD);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_CAPACITY_NEARLINE_HDD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_AVAILABLE_CAPACITY_SSD);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_AVAILABLE_CAPACITY_SSD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_AVAILABLE_CAPACITY_ENTERPRISE_HDD);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_AVAILABLE_CAPACITY_ENTERPRISE_HDD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_AVAILABLE_CAPACITY_NEARLINE_HDD);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_AVAILABLE_CAPACITY_NEARLINE_HDD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ASSOCIATED_CP_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ASSOCIATED_CP_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ASSOCIATED_CP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ASSOCIATED_CP_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_ATTRIBUTE1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_ATTRIBUTE1, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_ATTRIBUTE2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_ATTRIBUTE2, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_PROVIDED_ATTRIBUTE3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_PROVIDED_ATTRIBUTE3, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// UPDATE_TIMESTAMP is the only column with Types.TIMESTAMP, and it is the last entry
		// added.
		colInfo.setDataType(Types.TIMESTAMP);
		// Hashtable.put replaces any earlier entry with the same key. If a column constant were
		// registered twice, the later ColumnInfo would win and the map would still hold a single
		// entry for that name.
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}	    
}
