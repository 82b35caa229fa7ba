/*
 * Maps one row of the T_STORAGE_POOL table to a Java object and back, keyed on the single ID
 * column. Field values are turned into a column-to-value Hashtable and passed to DBQueryAssistant
 * for insert, update, delete and retrieve. Fields holding a type-specific sentinel are left out of
 * that table. Rows read back go through setFields, which refills every field from a DBResultSet;
 * both the single-row retrieve and the nested cursor use it. The instance methods share the
 * inherited htColsAndValues and htWhereClause tables, clearing them at the start of each call, so
 * one object should not be used from several threads at once.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStoragePoolTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds the database operations on top of the inherited T_STORAGE_POOL fields and setters. The
 * instance methods act on this object's own fields, and the static methods act on caller-built
 * Hashtables.
 */
public class StoragePool extends TStoragePoolTable {

	/**
	 * Walks a T_STORAGE_POOL query result row by row, with the query built by the DBCursor
	 * superclass from the where-clause table and column list. It hands back each current row
	 * either as a fresh StoragePool or in one reused instance.
	 */
	public static class StoragePoolCursor extends DBCursor {
		/**
		 * One instance shared by every getAttributes call, so each call overwrites the object that
		 * the previous call returned.
		 */
		private StoragePool element = new StoragePool();
		/**
		 * Kept so that setFields can be given the same connection the cursor was opened on.
		 */
		private DBConnection con;
		
		public StoragePoolCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			// The table name is fixed here, so this cursor can only read T_STORAGE_POOL rows.
			super("T_STORAGE_POOL", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Returns a new StoragePool for the current row on every call, so earlier results are not
		 * overwritten. It returns null when the superclass holds no result set.
		 */
		public StoragePool getObject () throws SQLException {
			StoragePool el = null;
			// DBrs is the result set inherited from DBCursor. When it is null no object is built,
			// and the caller gets null.
			if (DBrs != null)
			{
				el = new StoragePool();
				el.setFields(con, DBrs);
			}
			return el;

		}
		
		/**
		 * Cheaper than getObject because no object is allocated, but callers must copy any values
		 * they need before they read the next row. After two calls, both references point at the
		 * same object, which holds the second row.
		 */
		public StoragePool getAttributes () throws SQLException {
			if(DBrs != null)
			{
				// Every field is rewritten from the current row, so nothing from the previous row
				// survives in the shared instance.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}


	}
	
	/**
	 * Factory that only forwards to the cursor constructor. A null htWhereClause or column list is
	 * passed on unchanged to DBCursor.
	 */
	public static StoragePoolCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new StoragePoolCursor(con, htWhereClause, columns);
	}

	
	/**
	 * Builds an empty object whose field state is whatever clear() sets. The key and non-key
	 * fields must be set before insert, update, delete or retrieve are called.
	 */
	public StoragePool() {
		clear();
	}

	/**
	 * Takes one argument per column, in the same order that setFields reads them.
	 */
	public StoragePool(
		int Id,
		String UpdateId,
		String DeviceName,
		short AckStatus,
		short ConsolidatedStatus,
		String StorageSystemName,
		int StorageSystemId,
		short StorageSystemOsType,
		String RaidLevel,
		String EasyTier,
		String EasyTierStatus,
		String EasyTierString,
		int ParentPoolId,
		String ParentPoolName,
		String OwnerName,
		double Score,
		int Deviation,
		int NumChildPools,
		int NumVolumes,
		int NumManagedDisks,
		int NumDaysToZeroCapacity,
		int EssLogicalSsOrCu,
		short RankGroup,
		int ExtentSize,
		int Encryption,
		String EncryptionGroup,
		short IsSolidState,
		short IsSePool,
		short IsCompressionActive,
		short IsBackendDataEditable,
		int UserProvidedBackendTypeId,
		String UserProvidedBackendType,
		String UserProvidedBackendTypeOsType,
		int UserProvidedBackendRaidTypeId,
		String UserProvidedBackendRaidType,
		int UserProvidedBackendDiskTypeId,
		String UserProvidedBackendDiskType,
		int UserProvidedNumDisks,
		int IoCapability,
		short PoolTierId,
		short ManualLicense,
		short Primordial,
		long Capacity,
		long AvailableSpace,
		long ReservedSpace,
		long UnreservedSpace,
		long CompressionCompressedCapacity,
		long CompressionUncompressedCapacity,
		long RepositoryCapacity,
		long AvailableRepositorySpace,
		long SvcVolumeUnusedSpace,
		long XivSoftSpace,
		long XivAvailableSoftSpace,
		double VirtualAllocationPercent,
		double PhysicalAllocationPercent,
		double ShortfallPercent,
		double ReservedSpacePercent,
		double CompressionSavingPercent,
		double DeduplicationSavingPercent,
		double DataReductionSavingPercent,
		short VolumeFormat,
		long VolumeVirtualCapacity,
		long VolumeAllocatedSpace,
		long VolumeUnallocatedSpace,
		long VolumeUsedSpace,
		long VolumeUnallocatableSpace,
		long VolumeAssignedSpace,
		long VolumeUnassignedSpace,
		long TierCapacitySsd,
		long TierCapacityEnterpriseHdd,
		long TierCapacityNearlineHdd,
		long TierAvailableCapacitySsd,
		long TierAvailableCapacityEnterpriseHdd,
		long TierAvailableCapacityNearlineHdd,
		String AssociatedCpName,
		int AssociatedCpId,
		String UserProvidedAttribute1,
		String UserProvidedAttribute2,
		String UserProvidedAttribute3,
		Timestamp UpdateTimestamp ) {
		// clear() runs first, and the assignments below then overwrite every field. Passing a
		// sentinel such as Integer.MIN_VALUE, Long.MIN_VALUE or -32768 for a field leaves that
		// column out of later insert and update calls.
		clear();
		
		// Id is the only key column. The instance insert, update, delete and retrieve all throw
		// when it still holds Integer.MIN_VALUE.
		m_Id = Id;
		m_UpdateId = UpdateId;
		m_DeviceName = DeviceName;
		m_AckStatus = AckStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_StorageSystemName = StorageSystemName;
		m_StorageSystemId = StorageSystemId;
		m_StorageSystemOsType = StorageSystemOsType;
		m_RaidLevel = RaidLevel;
		m_EasyTier = EasyTier;
		m_EasyTierStatus = EasyTierStatus;
		m_EasyTierString = EasyTierString;
		m_ParentPoolId = ParentPoolId;
		m_ParentPoolName = ParentPoolName;
		m_OwnerName = OwnerName;
		m_Score = Score;
		m_Deviation = Deviation;
		m_NumChildPools = NumChildPools;
		m_NumVolumes = NumVolumes;
		m_NumManagedDisks = NumManagedDisks;
		m_NumDaysToZeroCapacity = NumDaysToZeroCapacity;
		m_EssLogicalSsOrCu = EssLogicalSsOrCu;
		m_RankGroup = RankGroup;
		m_ExtentSize = ExtentSize;
		m_Encryption = Encryption;
		m_EncryptionGroup = EncryptionGroup;
		m_IsSolidState = IsSolidState;
		m_IsSePool = IsSePool;
		m_IsCompressionActive = IsCompressionActive;
		m_IsBackendDataEditable = IsBackendDataEditable;
		m_UserProvidedBackendTypeId = UserProvidedBackendTypeId;
		m_UserProvidedBackendType = UserProvidedBackendType;
		m_UserProvidedBackendTypeOsType = UserProvidedBackendTypeOsType;
		m_UserProvidedBackendRaidTypeId = UserProvidedBackendRaidTypeId;
		m_UserProvidedBackendRaidType = UserProvidedBackendRaidType;
		m_UserProvidedBackendDiskTypeId = UserProvidedBackendDiskTypeId;
		m_UserProvidedBackendDiskType = UserProvidedBackendDiskType;
		m_UserProvidedNumDisks = UserProvidedNumDisks;
		m_IoCapability = IoCapability;
		m_PoolTierId = PoolTierId;
		m_ManualLicense = ManualLicense;
		m_Primordial = Primordial;
		m_Capacity = Capacity;
		m_AvailableSpace = AvailableSpace;
		m_ReservedSpace = ReservedSpace;
		m_UnreservedSpace = UnreservedSpace;
		m_CompressionCompressedCapacity = CompressionCompressedCapacity;
		m_CompressionUncompressedCapacity = CompressionUncompressedCapacity;
		m_RepositoryCapacity = RepositoryCapacity;
		m_AvailableRepositorySpace = AvailableRepositorySpace;
		m_SvcVolumeUnusedSpace = SvcVolumeUnusedSpace;
		m_XivSoftSpace = XivSoftSpace;
		m_XivAvailableSoftSpace = XivAvailableSoftSpace;
		m_VirtualAllocationPercent = VirtualAllocationPercent;
		m_PhysicalAllocationPercent = PhysicalAllocationPercent;
		m_ShortfallPercent = ShortfallPercent;
		m_ReservedSpacePercent = ReservedSpacePercent;
		m_CompressionSavingPercent = CompressionSavingPercent;
		m_DeduplicationSavingPercent = DeduplicationSavingPercent;
		m_DataReductionSavingPercent = DataReductionSavingPercent;
		m_VolumeFormat = VolumeFormat;
		m_VolumeVirtualCapacity = VolumeVirtualCapacity;
		m_VolumeAllocatedSpace = VolumeAllocatedSpace;
		m_VolumeUnallocatedSpace = VolumeUnallocatedSpace;
		m_VolumeUsedSpace = VolumeUsedSpace;
		m_VolumeUnallocatableSpace = VolumeUnallocatableSpace;
		m_VolumeAssignedSpace = VolumeAssignedSpace;
		m_VolumeUnassignedSpace = VolumeUnassignedSpace;
		m_TierCapacitySsd = TierCapacitySsd;
		m_TierCapacityEnterpriseHdd = TierCapacityEnterpriseHdd;
		m_TierCapacityNearlineHdd = TierCapacityNearlineHdd;
		m_TierAvailableCapacitySsd = TierAvailableCapacitySsd;
		m_TierAvailableCapacityEnterpriseHdd = TierAvailableCapacityEnterpriseHdd;
		m_TierAvailableCapacityNearlineHdd = TierAvailableCapacityNearlineHdd;
		m_AssociatedCpName = AssociatedCpName;
		m_AssociatedCpId = AssociatedCpId;
		m_UserProvidedAttribute1 = UserProvidedAttribute1;
		m_UserProvidedAttribute2 = UserProvidedAttribute2;
		m_UserProvidedAttribute3 = UserProvidedAttribute3;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Adds to the given table every non-key column whose field does not hold its sentinel, using
	 * the column's ColumnInfo as the key. Numeric fields are stored as their String.valueOf text,
	 * while String fields and the timestamp are stored as the objects themselves. Because
	 * Hashtable rejects null values, a String or timestamp field that is null makes put throw
	 * NullPointerException.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// String fields are compared with != to the DBConstants.INVALID_STRING_VALUE reference. A
		// field is skipped only when it holds that exact object.
		if(m_UpdateId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);
		}
		if(m_DeviceName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DEVICE_NAME"), m_DeviceName);
		}
		// -32768 is Short.MIN_VALUE and serves as the unset marker for every short column. For
		// example, m_AckStatus = 3 is put under ACK_STATUS as the text "3", while -32768 adds
		// nothing.
		if(m_AckStatus != -32768) {
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
		if(m_ConsolidatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if(m_StorageSystemName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);
		}
		// Integer.MIN_VALUE marks int columns as unset. For example, m_StorageSystemId = 42
		// becomes the text "42".
		if(m_StorageSystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));
		}
		if(m_StorageSystemOsType != -32768) {
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_OS_TYPE"), String.valueOf(m_StorageSystemOsType));
		}
		if(m_RaidLevel != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("RAID_LEVEL"), m_RaidLevel);
		}
		if(m_EasyTier != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("EASY_TIER"), m_EasyTier);
		}
		if(m_EasyTierStatus != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("EASY_TIER_STATUS"), m_EasyTierStatus);
		}
		if(m_EasyTierString != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("EASY_TIER_STRING"), m_EasyTierString);
		}
		if(m_ParentPoolId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PARENT_POOL_ID"), String.valueOf(m_ParentPoolId));
		}
		if(m_ParentPoolName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PARENT_POOL_NAME"), m_ParentPoolName);
		}
		if(m_OwnerName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("OWNER_NAME"), m_OwnerName);
		}
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number.
		// A score of 0.0 or any negative value therefore differs from it and is still written, as
		// "0.0" for example.
		if(m_Score != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SCORE"), String.valueOf(m_Score));
		}
		if(m_Deviation != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEVIATION"), String.valueOf(m_Deviation));
		}
		if(m_NumChildPools != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_CHILD_POOLS"), String.valueOf(m_NumChildPools));
		}
		if(m_NumVolumes != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_VOLUMES"), String.valueOf(m_NumVolumes));
		}
		if(m_NumManagedDisks != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_MANAGED_DISKS"), String.valueOf(m_NumManagedDisks));
		}
		if(m_NumDaysToZeroCapacity != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_DAYS_TO_ZERO_CAPACITY"), String.valueOf(m_NumDaysToZeroCapacity));
		}
		if(m_EssLogicalSsOrCu != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ESS_LOGICAL_SS_OR_CU"), String.valueOf(m_EssLogicalSsOrCu));
		}
		if(m_RankGroup != -32768) {
			htColsAndValues.put(getColumnInfo("RANK_GROUP"), String.valueOf(m_RankGroup));
		}
		if(m_ExtentSize != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("EXTENT_SIZE"), String.valueOf(m_ExtentSize));
		}
		if(m_Encryption != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ENCRYPTION"), String.valueOf(m_Encryption));
		}
		if(m_EncryptionGroup != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP"), m_EncryptionGroup);
		}
		if(m_IsSolidState != -32768) {
			htColsAndValues.put(getColumnInfo("IS_SOLID_STATE"), String.valueOf(m_IsSolidState));
		}
		if(m_IsSePool != -32768) {
			htColsAndValues.put(getColumnInfo("IS_SE_POOL"), String.valueOf(m_IsSePool));
		}
		if(m_IsCompressionActive != -32768) {
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive));
		}
		if(m_IsBackendDataEditable != -32768) {
			htColsAndValues.put(getColumnInfo("IS_BACKEND_DATA_EDITABLE"), String.valueOf(m_IsBackendDataEditable));
		}
		if(m_UserProvidedBackendTypeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_BACKEND_TYPE_ID"), String.valueOf(m_UserProvidedBackendTypeId));
		}
		if(m_UserProvidedBackendType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_BACKEND_TYPE"), m_UserProvidedBackendType);
		}
		if(m_UserProvidedBackendTypeOsType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_BACKEND_TYPE_OS_TYPE"), m_UserProvidedBackendTypeOsType);
		}
		if(m_UserProvidedBackendRaidTypeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_BACKEND_RAID_TYPE_ID"), String.valueOf(m_UserProvidedBackendRaidTypeId));
		}
		if(m_UserProvidedBackendRaidType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_BACKEND_RAID_TYPE"), m_UserProvidedBackendRaidType);
		}
		if(m_UserProvidedBackendDiskTypeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_BACKEND_DISK_TYPE_ID"), String.valueOf(m_UserProvidedBackendDiskTypeId));
		}
		if(m_UserProvidedBackendDiskType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_BACKEND_DISK_TYPE"), m_UserProvidedBackendDiskType);
		}
		if(m_UserProvidedNumDisks != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_NUM_DISKS"), String.valueOf(m_UserProvidedNumDisks));
		}
		if(m_IoCapability != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_CAPABILITY"), String.valueOf(m_IoCapability));
		}
		if(m_PoolTierId != -32768) {
			htColsAndValues.put(getColumnInfo("POOL_TIER_ID"), String.valueOf(m_PoolTierId));
		}
		if(m_ManualLicense != -32768) {
			htColsAndValues.put(getColumnInfo("MANUAL_LICENSE"), String.valueOf(m_ManualLicense));
		}
		if(m_Primordial != -32768) {
			htColsAndValues.put(getColumnInfo("PRIMORDIAL"), String.valueOf(m_Primordial));
		}
		// Long.MIN_VALUE marks every long capacity and space column as unset. For example, a
		// capacity of 1073741824 is written as "1073741824".
		if(m_Capacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
		}
		if(m_AvailableSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("AVAILABLE_SPACE"), String.valueOf(m_AvailableSpace));
		}
		if(m_ReservedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RESERVED_SPACE"), String.valueOf(m_ReservedSpace));
		}
		if(m_UnreservedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("UNRESERVED_SPACE"), String.valueOf(m_UnreservedSpace));
		}
		if(m_CompressionCompressedCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMPRESSION_COMPRESSED_CAPACITY"), String.valueOf(m_CompressionCompressedCapacity));
		}
		if(m_CompressionUncompressedCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMPRESSION_UNCOMPRESSED_CAPACITY"), String.valueOf(m_CompressionUncompressedCapacity));
		}
		if(m_RepositoryCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REPOSITORY_CAPACITY"), String.valueOf(m_RepositoryCapacity));
		}
		if(m_AvailableRepositorySpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("AVAILABLE_REPOSITORY_SPACE"), String.valueOf(m_AvailableRepositorySpace));
		}
		if(m_SvcVolumeUnusedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SVC_VOLUME_UNUSED_SPACE"), String.valueOf(m_SvcVolumeUnusedSpace));
		}
		if(m_XivSoftSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("XIV_SOFT_SPACE"), String.valueOf(m_XivSoftSpace));
		}
		if(m_XivAvailableSoftSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("XIV_AVAILABLE_SOFT_SPACE"), String.valueOf(m_XivAvailableSoftSpace));
		}
		if(m_VirtualAllocationPercent != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VIRTUAL_ALLOCATION_PERCENT"), String.valueOf(m_VirtualAllocationPercent));
		}
		if(m_PhysicalAllocationPercent != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PHYSICAL_ALLOCATION_PERCENT"), String.valueOf(m_PhysicalAllocationPercent));
		}
		if(m_ShortfallPercent != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SHORTFALL_PERCENT"), String.valueOf(m_ShortfallPercent));
		}
		if(m_ReservedSpacePercent != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RESERVED_SPACE_PERCENT"), String.valueOf(m_ReservedSpacePercent));
		}
		if(m_CompressionSavingPercent != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMPRESSION_SAVING_PERCENT"), String.valueOf(m_CompressionSavingPercent));
		}
		if(m_DeduplicationSavingPercent != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEDUPLICATION_SAVING_PERCENT"), String.valueOf(m_DeduplicationSavingPercent));
		}
		if(m_DataReductionSavingPercent != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DATA_REDUCTION_SAVING_PERCENT"), String.valueOf(m_DataReductionSavingPercent));
		}
		if(m_VolumeFormat != -32768) {
			htColsAndValues.put(getColumnInfo("VOLUME_FORMAT"), String.valueOf(m_VolumeFormat));
		}
		if(m_VolumeVirtualCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOLUME_VIRTUAL_CAPACITY"), String.valueOf(m_VolumeVirtualCapacity));
		}
		if(m_VolumeAllocatedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOLUME_ALLOCATED_SPACE"), String.valueOf(m_VolumeAllocatedSpace));
		}
		if(m_VolumeUnallocatedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOLUME_UNALLOCATED_SPACE"), String.valueOf(m_VolumeUnallocatedSpace));
		}
		if(m_VolumeUsedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOLUME_USED_SPACE"), String.valueOf(m_VolumeUsedSpace));
		}
		if(m_VolumeUnallocatableSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOLUME_UNALLOCATABLE_SPACE"), String.valueOf(m_VolumeUnallocatableSpace));
		}
		if(m_VolumeAssignedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOLUME_ASSIGNED_SPACE"), String.valueOf(m_VolumeAssignedSpace));
		}
		if(m_VolumeUnassignedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOLUME_UNASSIGNED_SPACE"), String.valueOf(m_VolumeUnassignedSpace));
		}
		if(m_TierCapacitySsd != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIER_CAPACITY_SSD"), String.valueOf(m_TierCapacitySsd));
		}
		if(m_TierCapacityEnterpriseHdd != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIER_CAPACITY_ENTERPRISE_HDD"), String.valueOf(m_TierCapacityEnterpriseHdd));
		}
		if(m_TierCapacityNearlineHdd != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIER_CAPACITY_NEARLINE_HDD"), String.valueOf(m_TierCapacityNearlineHdd));
		}
		if(m_TierAvailableCapacitySsd != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIER_AVAILABLE_CAPACITY_SSD"), String.valueOf(m_TierAvailableCapacitySsd));
		}
		if(m_TierAvailableCapacityEnterpriseHdd != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIER_AVAILABLE_CAPACITY_ENTERPRISE_HDD"), String.valueOf(m_TierAvailableCapacityEnterpriseHdd));
		}
		if(m_TierAvailableCapacityNearlineHdd != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIER_AVAILABLE_CAPACITY_NEARLINE_HDD"), String.valueOf(m_TierAvailableCapacityNearlineHdd));
		}
		if(m_AssociatedCpName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ASSOCIATED_CP_NAME"), m_AssociatedCpName);
		}
		if(m_AssociatedCpId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ASSOCIATED_CP_ID"), String.valueOf(m_AssociatedCpId));
		}
		if(m_UserProvidedAttribute1 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_ATTRIBUTE1"), m_UserProvidedAttribute1);
		}
		if(m_UserProvidedAttribute2 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_ATTRIBUTE2"), m_UserProvidedAttribute2);
		}
		if(m_UserProvidedAttribute3 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_ATTRIBUTE3"), m_UserProvidedAttribute3);
		}
		// The timestamp is put as a Timestamp object rather than as text, and it is skipped only
		// when it is the DBConstants.INVALID_TIMESTAMP_VALUE reference.
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}
	
	/**
	 * Builds one row from the fields, with ID plus every non-sentinel column, and inserts it. The
	 * boolean comes straight from DBQueryAssistant.performInsert.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException{
		// The inherited table may still hold columns from an earlier call on this object, so it is
		// emptied first to keep them out of this insert.
		htColsAndValues.clear();
		// Without a key, no row is inserted, and the check runs before any column is collected.
		if (m_Id == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID not found");
		}
		// ID goes in separately because setNonKeyValues never adds it.
		htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STORAGE_POOL", con, htColsAndValues);
	}

	/**
	 * Inserts exactly the caller's column table and ignores this object's fields. The only checks
	 * are a non-null connection and table and an ID entry; the other columns are passed on as
	 * given.
	 */
	@Override
	public boolean insert(DBConnection con,Hashtable<ColumnInfo, Object> htinput)  throws SQLException {	
		if(con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// A missing ID entry and an ID mapped to null both count as absent here, because
		// Hashtable.get returns null for either.
		if (htinput.get(getColumnInfo("ID")) == null) {
			throw new SQLException(" ERROR: key ID not found");
		}
		return DBQueryAssistant.performInsert("T_STORAGE_POOL", con, htinput);
	}

	/**
	 * Writes every non-sentinel field to the row whose ID equals m_Id. A sentinel field leaves its
	 * column unchanged rather than setting it to null.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are cleared so that leftovers from earlier calls cannot widen the SET
		// list or the WHERE clause.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_Id == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID not found");
		}
		// ID goes only into the WHERE clause and not into the SET list, so this method cannot
		// change a row's key.
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		// The SET values are collected after the key check, so a missing key throws before any
		// work is done.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} 

		return DBQueryAssistant.performUpdate("T_STORAGE_POOL", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates the row whose ID equals the ID entry in htinput. Every entry of htinput, including
	 * ID itself, is passed as a SET value, and this object's fields are not used.
	 */
	@Override
	public int update(DBConnection con,Hashtable<ColumnInfo, Object> htinput)throws SQLException {
		if(con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// Only the WHERE table is shared state here. htColsAndValues is left as it is because
		// htinput serves as the SET list.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("ID")) == null) {
			throw new SQLException(" ERROR: key ID not found");
		}
		// The ID value is copied as it is, without String conversion, so it keeps whatever type
		// the caller put in.
		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} 
		// The returned int is whatever performUpdate reports, passed back unchanged.
		return DBQueryAssistant.performUpdate("T_STORAGE_POOL", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes the row whose ID equals m_Id. The fields are not cleared afterwards, so the object
	 * still describes the deleted row.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Clearing first means a key left from an earlier retrieve or update cannot add a second
		// condition.
		htWhereClause.clear();
		if (m_Id == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID not found");
		}
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} 

		return DBQueryAssistant.performDelete("T_STORAGE_POOL", con, htWhereClause);	
	}

	/**
	 * Deletes by the ID entry in htinput. Any other entries in htinput are ignored and do not
	 * narrow the delete.
	 */
	@Override
	public int delete(DBConnection con,Hashtable<ColumnInfo, Object> htinput)throws SQLException {
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("ID")) == null) {
			throw new SQLException(" ERROR: key ID not found");
		}
		// Only ID goes into the WHERE clause. For example, {ID: 7, DEVICE_NAME: "x"} deletes the
		// row with ID 7 whatever its device name is.
		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} 

		return DBQueryAssistant.performDelete("T_STORAGE_POOL", con, htWhereClause);			
	}

	
	/**
	 * Loads the row whose ID equals m_Id into this object and returns true. When no row matches,
	 * it returns false and leaves the fields untouched.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Cleared so that the lookup uses only the current key.
		htWhereClause.clear();
		if (m_Id == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ID not found");
		}
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Stays false unless a row is found, which is how callers tell a missing row from a loaded
		// one.
		boolean res = false;
		DBResultSet DBrs = null;

		try {
			// The null column list is passed for the column selection, and setFields then reads
			// every column by name.
			DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_POOL", con, htWhereClause, null);
			// Only the first row is read. Because ID is the lookup key, a second row is not
			// expected, and it would be ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {

			// The statement behind the result set is closed in finally, so it is released even
			// when setFields throws partway through a row.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}

		}

		return res;
	}
	    /**
	     * Retrieve columns from the database.
	     *
	     * @param htinput The values required to search the database for the object. 
	     *				All primary key values are required. Other values are optional 
	     *
	     * @return In case of no connection or null input throws SQL error otherwise creates a new StoragePool,
	     * populates it with the results from the database and returns it.
	     *
	     * @throws SQLException When there is no connection or null input it throws a new SQLException with
	     * appropiate message. Other SQL errors are also thrown as SQLException
	     **/
	public static StoragePool retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{		
		// Static lookup that returns a new StoragePool for the matching row, or null when none
		// matches. Nothing is read from or written to an existing instance.
		if(con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// A local table is used because a static method has no inherited htWhereClause, which also
		// keeps concurrent calls from sharing it.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>(); 
		StoragePool el = null; 					
		// The ID entry is required, and any other entries in htinput play no part in the lookup.
		if (htinput.get(getColumnInfo("ID")) == null) {
			throw new SQLException(" ERROR: key ID not found");
		}
		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Declared outside try so that the finally block can close its statement.
		DBResultSet DBrs = null; 
		try 
		{			
			DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_POOL", con, htWhereClause, null);
			if (DBrs.next()) 
			{
				// The object is built only after next() succeeds, so a miss returns null rather
				// than an empty object.
				el = new StoragePool(); 
				el.setFields(con, DBrs);
			}
		} 
		finally 
		{
			if (DBrs != null) 
			{
				// Closing the statement here in finally runs on both success and failure, so
				// statements do not pile up on the connection.
				DBrs.getStatement().close();
			}
		}
		return el;
	}   		


    /**
     * Updates a T_STORAGE_POOL table in the Database based on the information given.
     *  
     * @param  con DBConnection object required for JDBC connections.
     * @param  htinput The column values to write.
     * @param htWhereClause Contains the columns that have to be querried to get the desired results   
     * @return In the case of no connection or null input, throws SQLException, otherwise performs an update.
     *
     * @throws SQLException When there is no connection or null input thrown SQLException with
     * appropiate message. Other SQL errors are also thrown as SQLException.
     */
	public static int update(DBConnection con,Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		// Unlike the instance update, this does not require ID in the where clause. Whatever
		// columns htWhereClause names decide the matched rows, so several rows can change in one
		// call.
		if(con == null || htinput == null ||  htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		// All three checks only reject null arguments. The contents of both tables pass through as
		// given.
		return DBQueryAssistant.performUpdate("T_STORAGE_POOL", con, htinput, htWhereClause);
	}

    /**
     * Deletes a T_STORAGE_POOL row from the Database based on the information given.
     *  
     * @param  con DBConnection object required for JDBC connections.
     * @param htWhereClause Contains the columns that have to be querried to get the desired results   
     * @return In the case of no connection or null input, throws SQLException, otherwise performs the delete.
     *
     * @throws SQLException When there is no connection or null input thrown new SQLException with
     * appropiate message. Other SQL errors are also thrown as SQLException.
     */

	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		// No key check is made, so the delete covers every row matching the given columns. For
		// example, {STORAGE_SYSTEM_ID: "5"} deletes all pools of that system.
		if(con == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		}
		// The count returned is performDelete's result, passed back unchanged.
		return DBQueryAssistant.performDelete("T_STORAGE_POOL", con, htWhereClause);		
	}

	/**
	 * Copies every column of the current row into this object through its setters. It assumes DBrs
	 * already points at a row, as it does after next() returns true in retrieve, and it does not
	 * advance the cursor.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{

		// Each column is fetched with the getter that matches its field type: getInt, getShort,
		// getLong, getDouble, getString or getTimestamp. A column name that is missing from the
		// result set makes the getter fail, and the remaining setters are then skipped.
		setId(DBrs.getInt("ID"));
		setUpdateId(DBrs.getString("UPDATE_ID"));
		setDeviceName(DBrs.getString("DEVICE_NAME"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
		setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
		setStorageSystemOsType(DBrs.getShort("STORAGE_SYSTEM_OS_TYPE"));
		setRaidLevel(DBrs.getString("RAID_LEVEL"));
		setEasyTier(DBrs.getString("EASY_TIER"));
		setEasyTierStatus(DBrs.getString("EASY_TIER_STATUS"));
		setEasyTierString(DBrs.getString("EASY_TIER_STRING"));
		setParentPoolId(DBrs.getInt("PARENT_POOL_ID"));
		setParentPoolName(DBrs.getString("PARENT_POOL_NAME"));
		setOwnerName(DBrs.getString("OWNER_NAME"));
		setScore(DBrs.getDouble("SCORE"));
		setDeviation(DBrs.getInt("DEVIATION"));
		setNumChildPools(DBrs.getInt("NUM_CHILD_POOLS"));
		setNumVolumes(DBrs.getInt("NUM_VOLUMES"));
		setNumManagedDisks(DBrs.getInt("NUM_MANAGED_DISKS"));
		setNumDaysToZeroCapacity(DBrs.getInt("NUM_DAYS_TO_ZERO_CAPACITY"));
		setEssLogicalSsOrCu(DBrs.getInt("ESS_LOGICAL_SS_OR_CU"));
		setRankGroup(DBrs.getShort("RANK_GROUP"));
		setExtentSize(DBrs.getInt("EXTENT_SIZE"));
		setEncryption(DBrs.getInt("ENCRYPTION"));
		setEncryptionGroup(DBrs.getString("ENCRYPTION_GROUP"));
		setIsSolidState(DBrs.getShort("IS_SOLID_STATE"));
		setIsSePool(DBrs.getShort("IS_SE_POOL"));
		setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		setIsBackendDataEditable(DBrs.getShort("IS_BACKEND_DATA_EDITABLE"));
		setUserProvidedBackendTypeId(DBrs.getInt("USER_PROVIDED_BACKEND_TYPE_ID"));
		setUserProvidedBackendType(DBrs.getString("USER_PROVIDED_BACKEND_TYPE"));
		setUserProvidedBackendTypeOsType(DBrs.getString("USER_PROVIDED_BACKEND_TYPE_OS_TYPE"));
		setUserProvidedBackendRaidTypeId(DBrs.getInt("USER_PROVIDED_BACKEND_RAID_TYPE_ID"));
		setUserProvidedBackendRaidType(DBrs.getString("USER_PROVIDED_BACKEND_RAID_TYPE"));
		setUserProvidedBackendDiskTypeId(DBrs.getInt("USER_PROVIDED_BACKEND_DISK_TYPE_ID"));
		setUserProvidedBackendDiskType(DBrs.getString("USER_PROVIDED_BACKEND_DISK_TYPE"));
		setUserProvidedNumDisks(DBrs.getInt("USER_PROVIDED_NUM_DISKS"));
		setIoCapability(DBrs.getInt("IO_CAPABILITY"));
		setPoolTierId(DBrs.getShort("POOL_TIER_ID"));
		setManualLicense(DBrs.getShort("MANUAL_LICENSE"));
		setPrimordial(DBrs.getShort("PRIMORDIAL"));
		setCapacity(DBrs.getLong("CAPACITY"));
		setAvailableSpace(DBrs.getLong("AVAILABLE_SPACE"));
		setReservedSpace(DBrs.getLong("RESERVED_SPACE"));
		setUnreservedSpace(DBrs.getLong("UNRESERVED_SPACE"));
		setCompressionCompressedCapacity(DBrs.getLong("COMPRESSION_COMPRESSED_CAPACITY"));
		setCompressionUncompressedCapacity(DBrs.getLong("COMPRESSION_UNCOMPRESSED_CAPACITY"));
		setRepositoryCapacity(DBrs.getLong("REPOSITORY_CAPACITY"));
		setAvailableRepositorySpace(DBrs.getLong("AVAILABLE_REPOSITORY_SPACE"));
		setSvcVolumeUnusedSpace(DBrs.getLong("SVC_VOLUME_UNUSED_SPACE"));
		setXivSoftSpace(DBrs.getLong("XIV_SOFT_SPACE"));
		setXivAvailableSoftSpace(DBrs.getLong("XIV_AVAILABLE_SOFT_SPACE"));
		setVirtualAllocationPercent(DBrs.getDouble("VIRTUAL_ALLOCATION_PERCENT"));
		setPhysicalAllocationPercent(DBrs.getDouble("PHYSICAL_ALLOCATION_PERCENT"));
		setShortfallPercent(DBrs.getDouble("SHORTFALL_PERCENT"));
		setReservedSpacePercent(DBrs.getDouble("RESERVED_SPACE_PERCENT"));
		setCompressionSavingPercent(DBrs.getDouble("COMPRESSION_SAVING_PERCENT"));
		setDeduplicationSavingPercent(DBrs.getDouble("DEDUPLICATION_SAVING_PERCENT"));
		setDataReductionSavingPercent(DBrs.getDouble("DATA_REDUCTION_SAVING_PERCENT"));
		setVolumeFormat(DBrs.getShort("VOLUME_FORMAT"));
		setVolumeVirtualCapacity(DBrs.getLong("VOLUME_VIRTUAL_CAPACITY"));
		setVolumeAllocatedSpace(DBrs.getLong("VOLUME_ALLOCATED_SPACE"));
		setVolumeUnallocatedSpace(DBrs.getLong("VOLUME_UNALLOCATED_SPACE"));
		setVolumeUsedSpace(DBrs.getLong("VOLUME_USED_SPACE"));
		setVolumeUnallocatableSpace(DBrs.getLong("VOLUME_UNALLOCATABLE_SPACE"));
		setVolumeAssignedSpace(DBrs.getLong("VOLUME_ASSIGNED_SPACE"));
		setVolumeUnassignedSpace(DBrs.getLong("VOLUME_UNASSIGNED_SPACE"));
		setTierCapacitySsd(DBrs.getLong("TIER_CAPACITY_SSD"));
		setTierCapacityEnterpriseHdd(DBrs.getLong("TIER_CAPACITY_ENTERPRISE_HDD"));
		setTierCapacityNearlineHdd(DBrs.getLong("TIER_CAPACITY_NEARLINE_HDD"));
		setTierAvailableCapacitySsd(DBrs.getLong("TIER_AVAILABLE_CAPACITY_SSD"));
		setTierAvailableCapacityEnterpriseHdd(DBrs.getLong("TIER_AVAILABLE_CAPACITY_ENTERPRISE_HDD"));
		setTierAvailableCapacityNearlineHdd(DBrs.getLong("TIER_AVAILABLE_CAPACITY_NEARLINE_HDD"));
		setAssociatedCpName(DBrs.getString("ASSOCIATED_CP_NAME"));
		setAssociatedCpId(DBrs.getInt("ASSOCIATED_CP_ID"));
		setUserProvidedAttribute1(DBrs.getString("USER_PROVIDED_ATTRIBUTE1"));
		setUserProvidedAttribute2(DBrs.getString("USER_PROVIDED_ATTRIBUTE2"));
		setUserProvidedAttribute3(DBrs.getString("USER_PROVIDED_ATTRIBUTE3"));
		// The timestamp is read last, so when an earlier getter throws, the fields set before it
		// keep the new row's values and the rest keep their old values.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	}
}
