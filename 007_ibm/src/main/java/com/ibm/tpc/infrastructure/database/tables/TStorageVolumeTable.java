/*
 * Holds one row of the T_STORAGE_VOLUME table as typed member fields, and keeps a static catalogue
 * of ColumnInfo records giving each column's table name, column name and type code. The static
 * initializer fills that catalogue once, when the class loads, and the static lookups hand out
 * copies of it: getColumnInfo clones the single entry it returns, while getColumns clones only the
 * map, so that map's values are the same ColumnInfo objects held in the catalogue. Row values move
 * in and out only through the plain getters and setters. clear() resets every field to a sentinel,
 * and toString() prints every column as a labelled line in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 *
 * Database Table class for DB Table T_STORAGE_VOLUME
 * 
 */
public abstract class TStorageVolumeTable extends DBTable {
	
	/**
	 * Table Name
	 */
	protected static final String TABLE_NM = "T_STORAGE_VOLUME"; 
	
	/**
	 * Catalogue of column metadata, keyed by the exact upper-case column name, which is the same
	 * string as the matching public constant below. It is static, so all instances share one map,
	 * and private, so outside code reaches it only through getColumnInfo and getColumns. It is
	 * filled in the static initializer before any instance or static method can run. Lookups are
	 * case-sensitive String matches, so "name" does not find the "NAME" entry. Hashtable rejects
	 * null keys and values, so every entry must have a non-null name and a non-null ColumnInfo.
	 */
	private static Hashtable< String, ColumnInfo > m_colList = new Hashtable<String, ColumnInfo >();
	
	/**
	 * Column datatype for ID
	 */
	protected  int m_Id;
	
	/**
	 * Column datatype for PRIMARY_VOLUME_ID
	 */
	protected  int m_PrimaryVolumeId;
	
	/**
	 * Column datatype for UPDATE_ID
	 */
	protected  String m_UpdateId;
	
	/**
	 * Column datatype for NAME
	 */
	protected  String m_Name;
	
	/**
	 * Column datatype for CONSOLIDATED_STATUS
	 */
	protected  short m_ConsolidatedStatus;
	
	/**
	 * Column datatype for ACK_STATUS
	 */
	protected  short m_AckStatus;
	
	/**
	 * Column datatype for IS_ASSIGNED
	 */
	protected  short m_IsAssigned;
	
	/**
	 * Column datatype for IS_COMPRESSED
	 */
	protected  short m_IsCompressed;
	
	/**
	 * Column datatype for IS_RESERVED
	 */
	protected  short m_IsReserved;
	
	/**
	 * Column datatype for IS_COMPLIANT
	 */
	protected  short m_IsCompliant;
	
	/**
	 * Column datatype for IS_FORMATTED
	 */
	protected  short m_IsFormatted;
	
	/**
	 * Column datatype for IS_AUTOEXPAND
	 */
	protected  short m_IsAutoexpand;
	
	/**
	 * Column datatype for IS_PRIMARY
	 */
	protected  short m_IsPrimary;
	
	/**
	 * Column datatype for IS_COPY_SYNC
	 */
	protected  short m_IsCopySync;
	
	/**
	 * Column datatype for IS_META
	 */
	protected  short m_IsMeta;
	
	/**
	 * Column datatype for IS_PRIVATE
	 */
	protected  short m_IsPrivate;
	
	/**
	 * Column datatype for ENCRYPTION
	 */
	protected  short m_Encryption;
	
	/**
	 * Column datatype for RAID_LEVEL
	 */
	protected  short m_RaidLevel;
	
	/**
	 * Column datatype for THIN_PROVISIONED
	 */
	protected  short m_ThinProvisioned;
	
	/**
	 * Column datatype for FORMAT
	 */
	protected  short m_Format;
	
	/**
	 * Column datatype for VDISK_TYPE
	 */
	protected  short m_VdiskType;
	
	/**
	 * Column datatype for DEVICE_ID
	 */
	protected  String m_DeviceId;
	
	/**
	 * Column datatype for VOLUME_NUMBER
	 */
	protected  int m_VolumeNumber;
	
	/**
	 * Column datatype for LOGICAL_SS_OR_CONTROL_UNIT
	 */
	protected  int m_LogicalSsOrControlUnit;
	
	/**
	 * Column datatype for STORAGE_SYSTEM_ID
	 */
	protected  int m_StorageSystemId;
	
	/**
	 * Column datatype for STORAGE_SYSTEM_OS_TYPE
	 */
	protected  short m_StorageSystemOsType;
	
	/**
	 * Column datatype for STORAGE_SYSTEM_NAME
	 */
	protected  String m_StorageSystemName;
	
	/**
	 * Column datatype for POOL_ID
	 */
	protected  int m_PoolId;
	
	/**
	 * Column datatype for POOL_NAME
	 */
	protected  String m_PoolName;
	
	/**
	 * Column datatype for POOL_NUM_CHILD_POOLS
	 */
	protected  int m_PoolNumChildPools;
	
	/**
	 * Column datatype for FILE_POOL_NAME
	 */
	protected  String m_FilePoolName;
	
	/**
	 * Column datatype for FILE_POOL_ID
	 */
	protected  int m_FilePoolId;
	
	/**
	 * Column datatype for CHILD_POOL_ID
	 */
	protected  int m_ChildPoolId;
	
	/**
	 * Column datatype for CHILD_POOL_NAME
	 */
	protected  String m_ChildPoolName;
	
	/**
	 * Column datatype for NUM_HOSTS
	 */
	protected  int m_NumHosts;
	
	/**
	 * Column datatype for CONNECTED_DEVICE_ID
	 */
	protected  int m_ConnectedDeviceId;
	
	/**
	 * Column datatype for CONNECTED_DEVICE_NAME
	 */
	protected  String m_ConnectedDeviceName;
	
	/**
	 * Column datatype for CONNECTED_DEVICE_OS_TYPE
	 */
	protected  short m_ConnectedDeviceOsType;
	
	/**
	 * Column datatype for CONNECTED_DEVICE_IS_VM
	 */
	protected  short m_ConnectedDeviceIsVm;
	
	/**
	 * Column datatype for CONNECTED_DEVICE_IS_CLUSTER
	 */
	protected  short m_ConnectedDeviceIsCluster;
	
	/**
	 * Column datatype for ASSIGNED_NODE_ID
	 */
	protected  int m_AssignedNodeId;
	
	/**
	 * Column datatype for ASSIGNED_NODE_NAME
	 */
	protected  String m_AssignedNodeName;
	
	/**
	 * Column datatype for ASSIGNED_IO_GROUP_ID
	 */
	protected  int m_AssignedIoGroupId;
	
	/**
	 * Column datatype for ASSIGNED_IO_GROUP_NAME
	 */
	protected  String m_AssignedIoGroupName;
	
	/**
	 * Column datatype for VIRTUALIZER_NAME
	 */
	protected  String m_VirtualizerName;
	
	/**
	 * Column datatype for VIRTUALIZER_ID
	 */
	protected  int m_VirtualizerId;
	
	/**
	 * Column datatype for VIRTUALIZER_TYPE
	 */
	protected  short m_VirtualizerType;
	
	/**
	 * Column datatype for VIRTUALIZER_DISK_NAME
	 */
	protected  String m_VirtualizerDiskName;
	
	/**
	 * Column datatype for VIRTUALIZER_DISK_ID
	 */
	protected  int m_VirtualizerDiskId;
	
	/**
	 * Column datatype for FAST_WRITE_STATE
	 */
	protected  int m_FastWriteState;
	
	/**
	 * Column datatype for NUM_MIRROR_COPIES
	 */
	protected  int m_NumMirrorCopies;
	
	/**
	 * Column datatype for FLASH_COPY_RELATIONSHIP
	 */
	protected  short m_FlashCopyRelationship;
	
	/**
	 * Column datatype for REMOTE_COPY_RELATIONSHIP
	 */
	protected  short m_RemoteCopyRelationship;
	
	/**
	 * Column datatype for BLOCK_SIZE
	 */
	protected  long m_BlockSize;
	
	/**
	 * Column datatype for GRAIN_SIZE
	 */
	protected  int m_GrainSize;
	
	/**
	 * Column datatype for WARNING_LEVEL
	 */
	protected  int m_WarningLevel;
	
	/**
	 * Column datatype for NAME_FORMAT
	 */
	protected  short m_NameFormat;
	
	/**
	 * Column datatype for VPD_PAGE83_DATA
	 */
	protected  String m_VpdPage83Data;
	
	/**
	 * Column datatype for NUM_SONAS_NSD
	 */
	protected  int m_NumSonasNsd;
	
	/**
	 * Column datatype for LOGICAL_DISK_ID
	 */
	protected  int m_LogicalDiskId;
	
	/**
	 * Column datatype for COPY_ID
	 */
	protected  short m_CopyId;
	
	/**
	 * Column datatype for SYNC
	 */
	protected  short m_Sync;
	
	/**
	 * Column datatype for SYNC_RATE
	 */
	protected  short m_SyncRate;
	
	/**
	 * Column datatype for IS_MIRROR_IN_SYNC
	 */
	protected  int m_IsMirrorInSync;
	
	/**
	 * Column datatype for EASY_TIER
	 */
	protected  String m_EasyTier;
	
	/**
	 * Column datatype for EASY_TIER_STATUS
	 */
	protected  String m_EasyTierStatus;
	
	/**
	 * Column datatype for USER_ATTRIB1
	 */
	protected  String m_UserAttrib1;
	
	/**
	 * Column datatype for USER_ATTRIB2
	 */
	protected  String m_UserAttrib2;
	
	/**
	 * Column datatype for USER_ATTRIB3
	 */
	protected  String m_UserAttrib3;
	
	/**
	 * Column datatype for CAPACITY
	 */
	protected  long m_Capacity;
	
	/**
	 * Column datatype for USED_SPACE
	 */
	protected  long m_UsedSpace;
	
	/**
	 * Column datatype for SVC_UNUSED_SPACE
	 */
	protected  long m_SvcUnusedSpace;
	
	/**
	 * Column datatype for UNCOMPRESSED_USED_SPACE
	 */
	protected  long m_UncompressedUsedSpace;
	
	/**
	 * Column datatype for ALLOCATED_SPACE
	 */
	protected  long m_AllocatedSpace;
	
	/**
	 * Column datatype for UNALLOCATED_SPACE
	 */
	protected  long m_UnallocatedSpace;
	
	/**
	 * Column datatype for UNALLOCATABLE_SPACE
	 */
	protected  long m_UnallocatableSpace;
	
	/**
	 * Column datatype for UNREDUCED_SPACE
	 */
	protected  long m_UnreducedSpace;
	
	/**
	 * Column datatype for SSD_ALLOCATED_SPACE
	 */
	protected  long m_SsdAllocatedSpace;
	
	/**
	 * Column datatype for ENTERPRISE_HDD_ALLOCATED_SPACE
	 */
	protected  long m_EnterpriseHddAllocatedSpace;
	
	/**
	 * Column datatype for NEARLINE_HDD_ALLOCATED_SPACE
	 */
	protected  long m_NearlineHddAllocatedSpace;
	
	/**
	 * Column datatype for PHYSICAL_ALLOCATION_PERCENT
	 */
	protected  double m_PhysicalAllocationPercent;
	
	/**
	 * Column datatype for USED_ALLOCATED_SPACE_PERCENT
	 */
	protected  double m_UsedAllocatedSpacePercent;
	
	/**
	 * Column datatype for COMPRESSION_SAVING_PERCENT
	 */
	protected  double m_CompressionSavingPercent;
	
	/**
	 * Column datatype for ALLOCATABLE_SPACE_PERCENT
	 */
	protected  double m_AllocatableSpacePercent;
	
	/**
	 * Column datatype for SHORTFALL_PERCENT
	 */
	protected  double m_ShortfallPercent;
	
	/**
	 * Column datatype for VIRTUAL_ALLOCATION_PERCENT
	 */
	protected  double m_VirtualAllocationPercent;
	
	/**
	 * Column datatype for SSD_ALLOCATED_SPACE_PERCENT
	 */
	protected  double m_SsdAllocatedSpacePercent;
	
	/**
	 * Column datatype for ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT
	 */
	protected  double m_EnterpriseHddAllocatedSpacePercent;
	
	/**
	 * Column datatype for NEARLINE_HDD_ALLOCATED_SPACE_PERCENT
	 */
	protected  double m_NearlineHddAllocatedSpacePercent;
	
	/**
	 * Column datatype for NUM_BLOCKS
	 */
	protected  long m_NumBlocks;
	
	/**
	 * Column datatype for NUM_CONSUMABLE_BLOCKS
	 */
	protected  long m_NumConsumableBlocks;
	
	/**
	 * Column datatype for SERVICE_CLASS_ID
	 */
	protected  int m_ServiceClassId;
	
	/**
	 * Column datatype for SERVICE_CLASS_NAME
	 */
	protected  String m_ServiceClassName;
	
	/**
	 * Column datatype for CAPACITY_POOL_ID
	 */
	protected  int m_CapacityPoolId;
	
	/**
	 * Column datatype for CAPACITY_POOL_NAME
	 */
	protected  String m_CapacityPoolName;
	
	/**
	 * Column datatype for TICKET_ID
	 */
	protected  int m_TicketId;
	
	/**
	 * Column datatype for UPDATE_TIMESTAMP
	 */
	protected  Timestamp m_UpdateTimestamp;
	
	/**
	 * Column datatype for DETAILED_STATUS
	 */
	protected  short m_DetailedStatus;
	
	/**
	 * Column datatype for SSD_RI_ALLOCATED_SPACE
	 */
	protected  long m_SsdRiAllocatedSpace;
	
	/**
	 * Column datatype for SSD_RI_ALLOCATED_SPACE_PERCENT
	 */
	protected  double m_SsdRiAllocatedSpacePercent;
	
	/**
	 * Column datatype for STORAGE_VIRTUAL_MACHINE_ID
	 */
	protected  int m_StorageVirtualMachineId;
	
	/**
	 * Column datatype for STORAGE_VIRTUAL_MACHINE_NAME
	 */
	protected  String m_StorageVirtualMachineName;
	
	/**
	 * Column datatype for IS_DATAREDUCTION
	 */
	protected  short m_IsDataReduction;
	
	/**
	 * Table Column Constant for ID
	 */
	public static final String ID = "ID";
	
	/**
	 * Table Column Constant for PRIMARY_VOLUME_ID
	 */
	public static final String PRIMARY_VOLUME_ID = "PRIMARY_VOLUME_ID";
	
	/**
	 * Table Column Constant for UPDATE_ID
	 */
	public static final String UPDATE_ID = "UPDATE_ID";
	
	/**
	 * Table Column Constant for NAME
	 */
	public static final String NAME = "NAME";
	
	/**
	 * Table Column Constant for CONSOLIDATED_STATUS
	 */
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	
	/**
	 * Table Column Constant for ACK_STATUS
	 */
	public static final String ACK_STATUS = "ACK_STATUS";
	
	/**
	 * Table Column Constant for IS_ASSIGNED
	 */
	public static final String IS_ASSIGNED = "IS_ASSIGNED";
	
	/**
	 * Table Column Constant for IS_COMPRESSED
	 */
	public static final String IS_COMPRESSED = "IS_COMPRESSED";
	
	/**
	 * Table Column Constant for IS_RESERVED
	 */
	public static final String IS_RESERVED = "IS_RESERVED";
	
	/**
	 * Table Column Constant for IS_COMPLIANT
	 */
	public static final String IS_COMPLIANT = "IS_COMPLIANT";
	
	/**
	 * Table Column Constant for IS_FORMATTED
	 */
	public static final String IS_FORMATTED = "IS_FORMATTED";
	
	/**
	 * Table Column Constant for IS_AUTOEXPAND
	 */
	public static final String IS_AUTOEXPAND = "IS_AUTOEXPAND";
	
	/**
	 * Table Column Constant for IS_PRIMARY
	 */
	public static final String IS_PRIMARY = "IS_PRIMARY";
	
	/**
	 * Table Column Constant for IS_COPY_SYNC
	 */
	public static final String IS_COPY_SYNC = "IS_COPY_SYNC";
	
	/**
	 * Table Column Constant for IS_META
	 */
	public static final String IS_META = "IS_META";
	
	/**
	 * Table Column Constant for IS_PRIVATE
	 */
	public static final String IS_PRIVATE = "IS_PRIVATE";
	
	/**
	 * Table Column Constant for ENCRYPTION
	 */
	public static final String ENCRYPTION = "ENCRYPTION";
	
	/**
	 * Table Column Constant for RAID_LEVEL
	 */
	public static final String RAID_LEVEL = "RAID_LEVEL";
	
	/**
	 * Table Column Constant for THIN_PROVISIONED
	 */
	public static final String THIN_PROVISIONED = "THIN_PROVISIONED";
	
	/**
	 * Table Column Constant for FORMAT
	 */
	public static final String FORMAT = "FORMAT";
	
	/**
	 * Table Column Constant for VDISK_TYPE
	 */
	public static final String VDISK_TYPE = "VDISK_TYPE";
	
	/**
	 * Table Column Constant for DEVICE_ID
	 */
	public static final String DEVICE_ID = "DEVICE_ID";
	
	/**
	 * Table Column Constant for VOLUME_NUMBER
	 */
	public static final String VOLUME_NUMBER = "VOLUME_NUMBER";
	
	/**
	 * Table Column Constant for LOGICAL_SS_OR_CONTROL_UNIT
	 */
	public static final String LOGICAL_SS_OR_CONTROL_UNIT = "LOGICAL_SS_OR_CONTROL_UNIT";
	
	/**
	 * Table Column Constant for STORAGE_SYSTEM_ID
	 */
	public static final String STORAGE_SYSTEM_ID = "STORAGE_SYSTEM_ID";
	
	/**
	 * Table Column Constant for STORAGE_SYSTEM_OS_TYPE
	 */
	public static final String STORAGE_SYSTEM_OS_TYPE = "STORAGE_SYSTEM_OS_TYPE";
	
	/**
	 * Table Column Constant for STORAGE_SYSTEM_NAME
	 */
	public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
	
	/**
	 * Table Column Constant for POOL_ID
	 */
	public static final String POOL_ID = "POOL_ID";
	
	/**
	 * Table Column Constant for POOL_NAME
	 */
	public static final String POOL_NAME = "POOL_NAME";
	
	/**
	 * Table Column Constant for POOL_NUM_CHILD_POOLS
	 */
	public static final String POOL_NUM_CHILD_POOLS = "POOL_NUM_CHILD_POOLS";
	
	/**
	 * Table Column Constant for FILE_POOL_NAME
	 */
	public static final String FILE_POOL_NAME = "FILE_POOL_NAME";
	
	/**
	 * Table Column Constant for FILE_POOL_ID
	 */
	public static final String FILE_POOL_ID = "FILE_POOL_ID";
	
	/**
	 * Table Column Constant for CHILD_POOL_ID
	 */
	public static final String CHILD_POOL_ID = "CHILD_POOL_ID";
	
	/**
	 * Table Column Constant for CHILD_POOL_NAME
	 */
	public static final String CHILD_POOL_NAME = "CHILD_POOL_NAME";
	
	/**
	 * Table Column Constant for NUM_HOSTS
	 */
	public static final String NUM_HOSTS = "NUM_HOSTS";
	
	/**
	 * Table Column Constant for CONNECTED_DEVICE_ID
	 */
	public static final String CONNECTED_DEVICE_ID = "CONNECTED_DEVICE_ID";
	
	/**
	 * Table Column Constant for CONNECTED_DEVICE_NAME
	 */
	public static final String CONNECTED_DEVICE_NAME = "CONNECTED_DEVICE_NAME";
	
	/**
	 * Table Column Constant for CONNECTED_DEVICE_OS_TYPE
	 */
	public static final String CONNECTED_DEVICE_OS_TYPE = "CONNECTED_DEVICE_OS_TYPE";
	
	/**
	 * Table Column Constant for CONNECTED_DEVICE_IS_VM
	 */
	public static final String CONNECTED_DEVICE_IS_VM = "CONNECTED_DEVICE_IS_VM";
	
	/**
	 * Table Column Constant for CONNECTED_DEVICE_IS_CLUSTER
	 */
	public static final String CONNECTED_DEVICE_IS_CLUSTER = "CONNECTED_DEVICE_IS_CLUSTER";
	
	/**
	 * Table Column Constant for ASSIGNED_NODE_ID
	 */
	public static final String ASSIGNED_NODE_ID = "ASSIGNED_NODE_ID";
	
	/**
	 * Table Column Constant for ASSIGNED_NODE_NAME
	 */
	public static final String ASSIGNED_NODE_NAME = "ASSIGNED_NODE_NAME";
	
	/**
	 * Table Column Constant for ASSIGNED_IO_GROUP_ID
	 */
	public static final String ASSIGNED_IO_GROUP_ID = "ASSIGNED_IO_GROUP_ID";
	
	/**
	 * Table Column Constant for ASSIGNED_IO_GROUP_NAME
	 */
	public static final String ASSIGNED_IO_GROUP_NAME = "ASSIGNED_IO_GROUP_NAME";
	
	/**
	 * Table Column Constant for VIRTUALIZER_NAME
	 */
	public static final String VIRTUALIZER_NAME = "VIRTUALIZER_NAME";
	
	/**
	 * Table Column Constant for VIRTUALIZER_ID
	 */
	public static final String VIRTUALIZER_ID = "VIRTUALIZER_ID";
	
	/**
	 * Table Column Constant for VIRTUALIZER_TYPE
	 */
	public static final String VIRTUALIZER_TYPE = "VIRTUALIZER_TYPE";
	
	/**
	 * Table Column Constant for VIRTUALIZER_DISK_NAME
	 */
	public static final String VIRTUALIZER_DISK_NAME = "VIRTUALIZER_DISK_NAME";
	
	/**
	 * Table Column Constant for VIRTUALIZER_DISK_ID
	 */
	public static final String VIRTUALIZER_DISK_ID = "VIRTUALIZER_DISK_ID";
	
	/**
	 * Table Column Constant for FAST_WRITE_STATE
	 */
	public static final String FAST_WRITE_STATE = "FAST_WRITE_STATE";
	
	/**
	 * Table Column Constant for NUM_MIRROR_COPIES
	 */
	public static final String NUM_MIRROR_COPIES = "NUM_MIRROR_COPIES";
	
	/**
	 * Table Column Constant for FLASH_COPY_RELATIONSHIP
	 */
	public static final String FLASH_COPY_RELATIONSHIP = "FLASH_COPY_RELATIONSHIP";
	
	/**
	 * Table Column Constant for REMOTE_COPY_RELATIONSHIP
	 */
	public static final String REMOTE_COPY_RELATIONSHIP = "REMOTE_COPY_RELATIONSHIP";
	
	/**
	 * Table Column Constant for BLOCK_SIZE
	 */
	public static final String BLOCK_SIZE = "BLOCK_SIZE";
	
	/**
	 * Table Column Constant for GRAIN_SIZE
	 */
	public static final String GRAIN_SIZE = "GRAIN_SIZE";
	
	/**
	 * Table Column Constant for WARNING_LEVEL
	 */
	public static final String WARNING_LEVEL = "WARNING_LEVEL";
	
	/**
	 * Table Column Constant for NAME_FORMAT
	 */
	public static final String NAME_FORMAT = "NAME_FORMAT";
	
	/**
	 * Table Column Constant for VPD_PAGE83_DATA
	 */
	public static final String VPD_PAGE83_DATA = "VPD_PAGE83_DATA";
	
	/**
	 * Table Column Constant for NUM_SONAS_NSD
	 */
	public static final String NUM_SONAS_NSD = "NUM_SONAS_NSD";
	
	/**
	 * Table Column Constant for LOGICAL_DISK_ID
	 */
	public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
	
	/**
	 * Table Column Constant for COPY_ID
	 */
	public static final String COPY_ID = "COPY_ID";
	
	/**
	 * Table Column Constant for SYNC
	 */
	public static final String SYNC = "SYNC";
	
	/**
	 * Table Column Constant for SYNC_RATE
	 */
	public static final String SYNC_RATE = "SYNC_RATE";
	
	/**
	 * Table Column Constant for IS_MIRROR_IN_SYNC
	 */
	public static final String IS_MIRROR_IN_SYNC = "IS_MIRROR_IN_SYNC";
	
	/**
	 * Table Column Constant for EASY_TIER
	 */
	public static final String EASY_TIER = "EASY_TIER";
	
	/**
	 * Table Column Constant for EASY_TIER_STATUS
	 */
	public static final String EASY_TIER_STATUS = "EASY_TIER_STATUS";
	
	/**
	 * Table Column Constant for USER_ATTRIB1
	 */
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	
	/**
	 * Table Column Constant for USER_ATTRIB2
	 */
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	
	/**
	 * Table Column Constant for USER_ATTRIB3
	 */
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	
	/**
	 * Table Column Constant for CAPACITY
	 */
	public static final String CAPACITY = "CAPACITY";
	
	/**
	 * Table Column Constant for USED_SPACE
	 */
	public static final String USED_SPACE = "USED_SPACE";
	
	/**
	 * Table Column Constant for SVC_UNUSED_SPACE
	 */
	public static final String SVC_UNUSED_SPACE = "SVC_UNUSED_SPACE";
	
	/**
	 * Table Column Constant for UNCOMPRESSED_USED_SPACE
	 */
	public static final String UNCOMPRESSED_USED_SPACE = "UNCOMPRESSED_USED_SPACE";
	
	/**
	 * Table Column Constant for ALLOCATED_SPACE
	 */
	public static final String ALLOCATED_SPACE = "ALLOCATED_SPACE";
	
	/**
	 * Table Column Constant for UNALLOCATED_SPACE
	 */
	public static final String UNALLOCATED_SPACE = "UNALLOCATED_SPACE";
	
	/**
	 * Table Column Constant for UNALLOCATABLE_SPACE
	 */
	public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
	
	/**
	 * Table Column Constant for UNREDUCED_SPACE
	 */
	public static final String UNREDUCED_SPACE = "UNREDUCED_SPACE";
	
	/**
	 * Table Column Constant for SSD_ALLOCATED_SPACE
	 */
	public static final String SSD_ALLOCATED_SPACE = "SSD_ALLOCATED_SPACE";
	
	/**
	 * Table Column Constant for ENTERPRISE_HDD_ALLOCATED_SPACE
	 */
	public static final String ENTERPRISE_HDD_ALLOCATED_SPACE = "ENTERPRISE_HDD_ALLOCATED_SPACE";
	
	/**
	 * Table Column Constant for NEARLINE_HDD_ALLOCATED_SPACE
	 */
	public static final String NEARLINE_HDD_ALLOCATED_SPACE = "NEARLINE_HDD_ALLOCATED_SPACE";
	
	/**
	 * Table Column Constant for PHYSICAL_ALLOCATION_PERCENT
	 */
	public static final String PHYSICAL_ALLOCATION_PERCENT = "PHYSICAL_ALLOCATION_PERCENT";
	
	/**
	 * Table Column Constant for USED_ALLOCATED_SPACE_PERCENT
	 */
	public static final String USED_ALLOCATED_SPACE_PERCENT = "USED_ALLOCATED_SPACE_PERCENT";
	
	/**
	 * Table Column Constant for COMPRESSION_SAVING_PERCENT
	 */
	public static final String COMPRESSION_SAVING_PERCENT = "COMPRESSION_SAVING_PERCENT";
	
	/**
	 * Table Column Constant for ALLOCATABLE_SPACE_PERCENT
	 */
	public static final String ALLOCATABLE_SPACE_PERCENT = "ALLOCATABLE_SPACE_PERCENT";
	
	/**
	 * Table Column Constant for SHORTFALL_PERCENT
	 */
	public static final String SHORTFALL_PERCENT = "SHORTFALL_PERCENT";
	
	/**
	 * Table Column Constant for VIRTUAL_ALLOCATION_PERCENT
	 */
	public static final String VIRTUAL_ALLOCATION_PERCENT = "VIRTUAL_ALLOCATION_PERCENT";
	
	/**
	 * Table Column Constant for SSD_ALLOCATED_SPACE_PERCENT
	 */
	public static final String SSD_ALLOCATED_SPACE_PERCENT = "SSD_ALLOCATED_SPACE_PERCENT";
	
	/**
	 * Table Column Constant for ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT
	 */
	public static final String ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT = "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT";
	
	/**
	 * Table Column Constant for NEARLINE_HDD_ALLOCATED_SPACE_PERCENT
	 */
	public static final String NEARLINE_HDD_ALLOCATED_SPACE_PERCENT = "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT";
	
	/**
	 * Table Column Constant for NUM_BLOCKS
	 */
	public static final String NUM_BLOCKS = "NUM_BLOCKS";
	
	/**
	 * Table Column Constant for NUM_CONSUMABLE_BLOCKS
	 */
	public static final String NUM_CONSUMABLE_BLOCKS = "NUM_CONSUMABLE_BLOCKS";
	
	/**
	 * Table Column Constant for SERVICE_CLASS_ID
	 */
	public static final String SERVICE_CLASS_ID = "SERVICE_CLASS_ID";
	
	/**
	 * Table Column Constant for SERVICE_CLASS_NAME
	 */
	public static final String SERVICE_CLASS_NAME = "SERVICE_CLASS_NAME";
	
	/**
	 * Table Column Constant for CAPACITY_POOL_ID
	 */
	public static final String CAPACITY_POOL_ID = "CAPACITY_POOL_ID";
	
	/**
	 * Table Column Constant for CAPACITY_POOL_NAME
	 */
	public static final String CAPACITY_POOL_NAME = "CAPACITY_POOL_NAME";
	
	/**
	 * Table Column Constant for TICKET_ID
	 */
	public static final String TICKET_ID = "TICKET_ID";
	
	/**
	 * Table Column Constant for UPDATE_TIMESTAMP
	 */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	/**
	 * Table Column Constant for DETAILED_STATUS
	 */
	public static final String DETAILED_STATUS = "DETAILED_STATUS";
	
	/**
	 * Table Column Constant for SSD_RI_ALLOCATED_SPACE
	 */
	public static final String SSD_RI_ALLOCATED_SPACE = "SSD_RI_ALLOCATED_SPACE";
	
	/**
	 * Table Column Constant for SSD_RI_ALLOCATED_SPACE_PERCENT
	 */
	public static final String SSD_RI_ALLOCATED_SPACE_PERCENT = "SSD_RI_ALLOCATED_SPACE_PERCENT";
	
	/**
	 * Table Column Constant for STORAGE_VIRTUAL_MACHINE_ID
	 */
	public static final String STORAGE_VIRTUAL_MACHINE_ID = "STORAGE_VIRTUAL_MACHINE_ID";
	
	/**
	 * Table Column Constant for STORAGE_VIRTUAL_MACHINE_NAME
	 */
	public static final String STORAGE_VIRTUAL_MACHINE_NAME = "STORAGE_VIRTUAL_MACHINE_NAME";
	
	/**
	 * Table Column Constant for IS_DATAREDUCTION
	 */
	public static final String IS_DATAREDUCTION = "IS_DATAREDUCTION";
	
	/**
	 * Column info initializer
	 */
	static {
                               // Each column is registered with the same five steps: create a new
                               // ColumnInfo, set the table name, set the column name, set the type
                               // code, then put it in the map under the column name. A fresh
                               // ColumnInfo is needed for every column because the map keeps the
                               // object reference it is given. If one object were reused and only
                               // re-filled, every key would point at that one object and would end
                               // up showing the last column's name and type. The block registers
                               // 103 columns, one per field declared above.
                               ColumnInfo colInfo = new ColumnInfo();
                // This literal equals TABLE_NM, but it is written out again rather than taken from
                // the constant. If the table name ever changes, this literal and every repeat of
                // it below must change together with TABLE_NM, or the catalogue will describe a
                // table that getTablename() does not return.
                colInfo.setTableName("T_STORAGE_VOLUME");
                // The name stored inside the ColumnInfo and the key used in the put two lines down
                // are the same string. getColumnInfo finds an entry only by its key, so a mismatch
                // between the two would give callers an entry whose own name differs from the one
                // they looked up.
                colInfo.setName("ID");
                // The type codes set in this block follow the Java type of the matching field. 4
                // goes with the int fields such as m_Id, 12 with String, 5 with short, -5 with
                // long, 8 with double, and 93 with the single Timestamp field. For example, ID
                // gets 4 here and m_Id is declared int. A new column should be given the code that
                // matches its field's type under this same pairing.
                colInfo.setDataType(4);
                // Hashtable.put overwrites any earlier value stored under the same key and gives
                // no error. Registering a name twice in this block would leave only the later
                // ColumnInfo in the catalogue.
                m_colList.put("ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("PRIMARY_VOLUME_ID");
                colInfo.setDataType(4);
                // PRIMARY_VOLUME_ID uses code 4, the same as ID, and its field is also an int.
                m_colList.put("PRIMARY_VOLUME_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("UPDATE_ID");
                // UPDATE_ID is the first text column. It gets 12, the code paired with the String
                // fields, and its field m_UpdateId is a String.
                colInfo.setDataType(12);
                m_colList.put("UPDATE_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NAME");
                colInfo.setDataType(12);
                m_colList.put("NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CONSOLIDATED_STATUS");
                // CONSOLIDATED_STATUS opens the run of short columns, which all use code 5. That
                // run runs through VDISK_TYPE and covers the status values and the IS_ flags.
                // Their fields are declared short, so values read into them must fit from -32768
                // to 32767.
                colInfo.setDataType(5);
                m_colList.put("CONSOLIDATED_STATUS", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ACK_STATUS");
                colInfo.setDataType(5);
                m_colList.put("ACK_STATUS", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_ASSIGNED");
                colInfo.setDataType(5);
                // IS_ASSIGNED is one of the flag columns stored as a short with code 5, not as a
                // boolean. The shown code sets no rule on which short values count as true.
                m_colList.put("IS_ASSIGNED", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_COMPRESSED");
                colInfo.setDataType(5);
                m_colList.put("IS_COMPRESSED", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_RESERVED");
                colInfo.setDataType(5);
                m_colList.put("IS_RESERVED", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_COMPLIANT");
                colInfo.setDataType(5);
                m_colList.put("IS_COMPLIANT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_FORMATTED");
                colInfo.setDataType(5);
                m_colList.put("IS_FORMATTED", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_AUTOEXPAND");
                colInfo.setDataType(5);
                m_colList.put("IS_AUTOEXPAND", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_PRIMARY");
                colInfo.setDataType(5);
                m_colList.put("IS_PRIMARY", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_COPY_SYNC");
                colInfo.setDataType(5);
                m_colList.put("IS_COPY_SYNC", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_META");
                colInfo.setDataType(5);
                m_colList.put("IS_META", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_PRIVATE");
                colInfo.setDataType(5);
                m_colList.put("IS_PRIVATE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ENCRYPTION");
                colInfo.setDataType(5);
                // ENCRYPTION and RAID_LEVEL use code 5 like the IS_ flags. Their fields are shorts
                // holding a numeric code, not text.
                m_colList.put("ENCRYPTION", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("RAID_LEVEL");
                colInfo.setDataType(5);
                m_colList.put("RAID_LEVEL", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("THIN_PROVISIONED");
                colInfo.setDataType(5);
                m_colList.put("THIN_PROVISIONED", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("FORMAT");
                colInfo.setDataType(5);
                m_colList.put("FORMAT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VDISK_TYPE");
                colInfo.setDataType(5);
                m_colList.put("VDISK_TYPE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("DEVICE_ID");
                // DEVICE_ID gets 12 and is held as a String. Most other columns ending in _ID are
                // int columns with code 4, so code that treats every _ID column as a number must
                // handle this one separately.
                colInfo.setDataType(12);
                m_colList.put("DEVICE_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VOLUME_NUMBER");
                // VOLUME_NUMBER and LOGICAL_SS_OR_CONTROL_UNIT are int columns with code 4,
                // matching m_VolumeNumber and m_LogicalSsOrControlUnit.
                colInfo.setDataType(4);
                m_colList.put("VOLUME_NUMBER", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("LOGICAL_SS_OR_CONTROL_UNIT");
                colInfo.setDataType(4);
                m_colList.put("LOGICAL_SS_OR_CONTROL_UNIT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("STORAGE_SYSTEM_ID");
                colInfo.setDataType(4);
                m_colList.put("STORAGE_SYSTEM_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("STORAGE_SYSTEM_OS_TYPE");
                // STORAGE_SYSTEM_OS_TYPE is a short column with code 5. Its neighbours
                // STORAGE_SYSTEM_ID and STORAGE_SYSTEM_NAME use 4 and 12.
                colInfo.setDataType(5);
                m_colList.put("STORAGE_SYSTEM_OS_TYPE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("STORAGE_SYSTEM_NAME");
                colInfo.setDataType(12);
                m_colList.put("STORAGE_SYSTEM_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("POOL_ID");
                // The pool columns alternate between int ids and counts with code 4 and String
                // names with code 12. The order of registration has no effect on lookup by name.
                colInfo.setDataType(4);
                m_colList.put("POOL_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("POOL_NAME");
                colInfo.setDataType(12);
                m_colList.put("POOL_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("POOL_NUM_CHILD_POOLS");
                colInfo.setDataType(4);
                m_colList.put("POOL_NUM_CHILD_POOLS", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("FILE_POOL_NAME");
                colInfo.setDataType(12);
                m_colList.put("FILE_POOL_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("FILE_POOL_ID");
                colInfo.setDataType(4);
                m_colList.put("FILE_POOL_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CHILD_POOL_ID");
                colInfo.setDataType(4);
                m_colList.put("CHILD_POOL_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CHILD_POOL_NAME");
                colInfo.setDataType(12);
                m_colList.put("CHILD_POOL_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NUM_HOSTS");
                // NUM_HOSTS is a count held as an int with code 4, the same code the id columns
                // use.
                colInfo.setDataType(4);
                m_colList.put("NUM_HOSTS", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CONNECTED_DEVICE_ID");
                colInfo.setDataType(4);
                m_colList.put("CONNECTED_DEVICE_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CONNECTED_DEVICE_NAME");
                colInfo.setDataType(12);
                m_colList.put("CONNECTED_DEVICE_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CONNECTED_DEVICE_OS_TYPE");
                // The three CONNECTED_DEVICE_ type and flag columns are shorts with code 5.
                // CONNECTED_DEVICE_ID and CONNECTED_DEVICE_NAME above use 4 and 12.
                colInfo.setDataType(5);
                m_colList.put("CONNECTED_DEVICE_OS_TYPE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CONNECTED_DEVICE_IS_VM");
                colInfo.setDataType(5);
                m_colList.put("CONNECTED_DEVICE_IS_VM", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CONNECTED_DEVICE_IS_CLUSTER");
                colInfo.setDataType(5);
                m_colList.put("CONNECTED_DEVICE_IS_CLUSTER", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ASSIGNED_NODE_ID");
                colInfo.setDataType(4);
                m_colList.put("ASSIGNED_NODE_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ASSIGNED_NODE_NAME");
                colInfo.setDataType(12);
                m_colList.put("ASSIGNED_NODE_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ASSIGNED_IO_GROUP_ID");
                colInfo.setDataType(4);
                m_colList.put("ASSIGNED_IO_GROUP_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ASSIGNED_IO_GROUP_NAME");
                colInfo.setDataType(12);
                m_colList.put("ASSIGNED_IO_GROUP_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VIRTUALIZER_NAME");
                colInfo.setDataType(12);
                m_colList.put("VIRTUALIZER_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VIRTUALIZER_ID");
                colInfo.setDataType(4);
                m_colList.put("VIRTUALIZER_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VIRTUALIZER_TYPE");
                // VIRTUALIZER_TYPE is a short with code 5. It is registered between the int
                // VIRTUALIZER_ID and the String VIRTUALIZER_DISK_NAME.
                colInfo.setDataType(5);
                m_colList.put("VIRTUALIZER_TYPE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VIRTUALIZER_DISK_NAME");
                colInfo.setDataType(12);
                m_colList.put("VIRTUALIZER_DISK_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VIRTUALIZER_DISK_ID");
                colInfo.setDataType(4);
                m_colList.put("VIRTUALIZER_DISK_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("FAST_WRITE_STATE");
                // FAST_WRITE_STATE uses code 4 and its field is an int, although many other state
                // and status columns in this block are shorts with code 5.
                colInfo.setDataType(4);
                m_colList.put("FAST_WRITE_STATE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NUM_MIRROR_COPIES");
                colInfo.setDataType(4);
                m_colList.put("NUM_MIRROR_COPIES", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("FLASH_COPY_RELATIONSHIP");
                // FLASH_COPY_RELATIONSHIP and REMOTE_COPY_RELATIONSHIP are shorts with code 5,
                // matching their short fields.
                colInfo.setDataType(5);
                m_colList.put("FLASH_COPY_RELATIONSHIP", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("REMOTE_COPY_RELATIONSHIP");
                colInfo.setDataType(5);
                m_colList.put("REMOTE_COPY_RELATIONSHIP", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("BLOCK_SIZE");
                // BLOCK_SIZE is the first column with code -5, the code paired with the long
                // fields. m_BlockSize is declared long, while GRAIN_SIZE just below is an int with
                // code 4.
                colInfo.setDataType(-5);
                m_colList.put("BLOCK_SIZE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("GRAIN_SIZE");
                colInfo.setDataType(4);
                m_colList.put("GRAIN_SIZE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("WARNING_LEVEL");
                colInfo.setDataType(4);
                m_colList.put("WARNING_LEVEL", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NAME_FORMAT");
                colInfo.setDataType(5);
                m_colList.put("NAME_FORMAT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VPD_PAGE83_DATA");
                // VPD_PAGE83_DATA is held as a String with code 12. The catalogue records no
                // length or encoding for it.
                colInfo.setDataType(12);
                m_colList.put("VPD_PAGE83_DATA", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NUM_SONAS_NSD");
                colInfo.setDataType(4);
                m_colList.put("NUM_SONAS_NSD", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("LOGICAL_DISK_ID");
                colInfo.setDataType(4);
                m_colList.put("LOGICAL_DISK_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("COPY_ID");
                // COPY_ID is registered as a short with code 5. Most other id columns are int
                // columns with code 4, so its values range only from -32768 to 32767.
                colInfo.setDataType(5);
                m_colList.put("COPY_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SYNC");
                colInfo.setDataType(5);
                m_colList.put("SYNC", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SYNC_RATE");
                colInfo.setDataType(5);
                m_colList.put("SYNC_RATE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_MIRROR_IN_SYNC");
                // IS_MIRROR_IN_SYNC uses code 4 and an int field, unlike every other IS_ column,
                // which uses code 5 and a short field. Code that handles the IS_ columns as one
                // group must read and write this one as an int.
                colInfo.setDataType(4);
                m_colList.put("IS_MIRROR_IN_SYNC", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("EASY_TIER");
                colInfo.setDataType(12);
                m_colList.put("EASY_TIER", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("EASY_TIER_STATUS");
                colInfo.setDataType(12);
                m_colList.put("EASY_TIER_STATUS", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("USER_ATTRIB1");
                // The three USER_ATTRIB columns are plain String columns with code 12. Nothing in
                // this class limits what they hold.
                colInfo.setDataType(12);
                m_colList.put("USER_ATTRIB1", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("USER_ATTRIB2");
                colInfo.setDataType(12);
                m_colList.put("USER_ATTRIB2", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("USER_ATTRIB3");
                colInfo.setDataType(12);
                m_colList.put("USER_ATTRIB3", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CAPACITY");
                // CAPACITY begins the run of space columns that use code -5 and long fields. That
                // run ends at NEARLINE_HDD_ALLOCATED_SPACE.
                colInfo.setDataType(-5);
                m_colList.put("CAPACITY", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("USED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("USED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SVC_UNUSED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("SVC_UNUSED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("UNCOMPRESSED_USED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("UNCOMPRESSED_USED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ALLOCATED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("ALLOCATED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("UNALLOCATED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("UNALLOCATED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("UNALLOCATABLE_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("UNALLOCATABLE_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("UNREDUCED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("UNREDUCED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SSD_ALLOCATED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("SSD_ALLOCATED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ENTERPRISE_HDD_ALLOCATED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("ENTERPRISE_HDD_ALLOCATED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NEARLINE_HDD_ALLOCATED_SPACE");
                colInfo.setDataType(-5);
                m_colList.put("NEARLINE_HDD_ALLOCATED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("PHYSICAL_ALLOCATION_PERCENT");
                // PHYSICAL_ALLOCATION_PERCENT begins the run of percentage columns that use code 8
                // and double fields. That run ends at NEARLINE_HDD_ALLOCATED_SPACE_PERCENT.
                colInfo.setDataType(8);
                m_colList.put("PHYSICAL_ALLOCATION_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("USED_ALLOCATED_SPACE_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("USED_ALLOCATED_SPACE_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("COMPRESSION_SAVING_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("COMPRESSION_SAVING_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ALLOCATABLE_SPACE_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("ALLOCATABLE_SPACE_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SHORTFALL_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("SHORTFALL_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("VIRTUAL_ALLOCATION_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("VIRTUAL_ALLOCATION_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SSD_ALLOCATED_SPACE_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("SSD_ALLOCATED_SPACE_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NEARLINE_HDD_ALLOCATED_SPACE_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("NEARLINE_HDD_ALLOCATED_SPACE_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NUM_BLOCKS");
                // NUM_BLOCKS and NUM_CONSUMABLE_BLOCKS are counts, but they use code -5 and long
                // fields, unlike NUM_HOSTS and NUM_MIRROR_COPIES, which are int columns.
                colInfo.setDataType(-5);
                m_colList.put("NUM_BLOCKS", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("NUM_CONSUMABLE_BLOCKS");
                colInfo.setDataType(-5);
                m_colList.put("NUM_CONSUMABLE_BLOCKS", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SERVICE_CLASS_ID");
                colInfo.setDataType(4);
                m_colList.put("SERVICE_CLASS_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SERVICE_CLASS_NAME");
                colInfo.setDataType(12);
                m_colList.put("SERVICE_CLASS_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CAPACITY_POOL_ID");
                colInfo.setDataType(4);
                m_colList.put("CAPACITY_POOL_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("CAPACITY_POOL_NAME");
                colInfo.setDataType(12);
                m_colList.put("CAPACITY_POOL_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("TICKET_ID");
                // TICKET_ID is an int column with code 4, like the other numeric ids.
                colInfo.setDataType(4);
                m_colList.put("TICKET_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("UPDATE_TIMESTAMP");
                // UPDATE_TIMESTAMP is the only column with code 93, matching the only Timestamp
                // field, m_UpdateTimestamp.
                colInfo.setDataType(93);
                m_colList.put("UPDATE_TIMESTAMP", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("DETAILED_STATUS");
                colInfo.setDataType(5);
                m_colList.put("DETAILED_STATUS", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SSD_RI_ALLOCATED_SPACE");
                // SSD_RI_ALLOCATED_SPACE and its percentage are registered after DETAILED_STATUS
                // and not beside the other SSD columns. Their codes, -5 and 8, still follow the
                // long and double pairing.
                colInfo.setDataType(-5);
                m_colList.put("SSD_RI_ALLOCATED_SPACE", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("SSD_RI_ALLOCATED_SPACE_PERCENT");
                colInfo.setDataType(8);
                m_colList.put("SSD_RI_ALLOCATED_SPACE_PERCENT", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("STORAGE_VIRTUAL_MACHINE_ID");
                colInfo.setDataType(4);
                m_colList.put("STORAGE_VIRTUAL_MACHINE_ID", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("STORAGE_VIRTUAL_MACHINE_NAME");
                colInfo.setDataType(12);
                m_colList.put("STORAGE_VIRTUAL_MACHINE_NAME", colInfo);
                                colInfo = new ColumnInfo();
                colInfo.setTableName("T_STORAGE_VOLUME");
                colInfo.setName("IS_DATAREDUCTION");
                colInfo.setDataType(5);
                // This is the last registration. A new column needs all of the following kept in
                // step: a field, a public name constant, an entry here, a getter and a setter, a
                // line in toString() and a reset in clear(). The class has nothing that checks
                // these stay consistent.
                m_colList.put("IS_DATAREDUCTION", colInfo);
                        
	}
	
	/**
     * get column value of ID
     * @return int
     */
    public int getId() {
        // Returns the stored int as it is. Before any setter or clear() has run, the field holds
        // Java's default of 0. After clear() it holds Integer.MIN_VALUE (-2147483648), which
        // callers can compare against to tell an unset id from a real one.
        return m_Id;
    }

    /**
     * Returns the stored int. The same unset rule applies as for getId: 0 before any assignment,
     * and Integer.MIN_VALUE after clear().
     */
    public int getPrimaryVolumeId() {
        return m_PrimaryVolumeId;
    }

    /**
     * The returned String can be null if nothing has assigned it. After clear() it is
     * DBConstants.INVALID_STRING_VALUE, so the unset check for String columns is a comparison with
     * that constant, plus a null check for instances that were never cleared.
     */
    public String getUpdateId() {
        return m_UpdateId;
    }

    /**
     * Returns the stored reference. This getter does no trimming and no null check, the same as
     * every other String getter in the class.
     */
    public String getName() {
        return m_Name;
    }

    /**
     * Returns the short code as stored. After clear() it is Short.MIN_VALUE (-32768), so a check
     * such as value > 0 treats a cleared row the same as a stored zero or negative code.
     */
    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus;
    }

    public short getAckStatus() {
        return m_AckStatus;
    }

    /**
     * The flag getters return the raw short and not a boolean. Callers decide which values mean
     * set. After clear() the value is Short.MIN_VALUE, which is neither 0 nor 1.
     */
    public short getIsAssigned() {
        return m_IsAssigned;
    }

    public short getIsCompressed() {
        return m_IsCompressed;
    }

    public short getIsReserved() {
        return m_IsReserved;
    }

    public short getIsCompliant() {
        return m_IsCompliant;
    }

    public short getIsFormatted() {
        return m_IsFormatted;
    }

    public short getIsAutoexpand() {
        return m_IsAutoexpand;
    }

    public short getIsPrimary() {
        return m_IsPrimary;
    }

    public short getIsCopySync() {
        return m_IsCopySync;
    }

    public short getIsMeta() {
        return m_IsMeta;
    }

    public short getIsPrivate() {
        return m_IsPrivate;
    }

    /**
     * Returns the stored short code. The meaning of its values is not defined anywhere in this
     * class.
     */
    public short getEncryption() {
        return m_Encryption;
    }

    public short getRaidLevel() {
        return m_RaidLevel;
    }

    public short getThinProvisioned() {
        return m_ThinProvisioned;
    }

    public short getFormat() {
        return m_Format;
    }

    public short getVdiskType() {
        return m_VdiskType;
    }

    /**
     * Unlike most other id getters, this returns a String, matching the code 12 registered for
     * DEVICE_ID.
     */
    public String getDeviceId() {
        return m_DeviceId;
    }

    /**
     * Returns the int as stored. Integer.MIN_VALUE marks the value left by clear().
     */
    public int getVolumeNumber() {
        return m_VolumeNumber;
    }

    public int getLogicalSsOrControlUnit() {
        return m_LogicalSsOrControlUnit;
    }

    public int getStorageSystemId() {
        return m_StorageSystemId;
    }

    /**
     * Returns the short code as stored. Short.MIN_VALUE marks the value left by clear().
     */
    public short getStorageSystemOsType() {
        return m_StorageSystemOsType;
    }

    public String getStorageSystemName() {
        return m_StorageSystemName;
    }

    public int getPoolId() {
        return m_PoolId;
    }

    public String getPoolName() {
        return m_PoolName;
    }

    /**
     * Returns the stored count. After clear() this is Integer.MIN_VALUE, not 0, so a sum over rows
     * must skip cleared values or the total is thrown off by about -2.1 billion per cleared row.
     */
    public int getPoolNumChildPools() {
        return m_PoolNumChildPools;
    }

    public String getFilePoolName() {
        return m_FilePoolName;
    }

    public int getFilePoolId() {
        return m_FilePoolId;
    }

    public int getChildPoolId() {
        return m_ChildPoolId;
    }

    public String getChildPoolName() {
        return m_ChildPoolName;
    }

    /**
     * Returns the stored host count. The same caution about Integer.MIN_VALUE after clear()
     * applies to any totals built from it.
     */
    public int getNumHosts() {
        return m_NumHosts;
    }

    public int getConnectedDeviceId() {
        return m_ConnectedDeviceId;
    }

    public String getConnectedDeviceName() {
        return m_ConnectedDeviceName;
    }

    public short getConnectedDeviceOsType() {
        return m_ConnectedDeviceOsType;
    }

    /**
     * Returns the raw short flag. The same rule as the other flag getters applies after clear().
     */
    public short getConnectedDeviceIsVm() {
        return m_ConnectedDeviceIsVm;
    }

    public short getConnectedDeviceIsCluster() {
        return m_ConnectedDeviceIsCluster;
    }

    public int getAssignedNodeId() {
        return m_AssignedNodeId;
    }

    public String getAssignedNodeName() {
        return m_AssignedNodeName;
    }

    public int getAssignedIoGroupId() {
        return m_AssignedIoGroupId;
    }

    public String getAssignedIoGroupName() {
        return m_AssignedIoGroupName;
    }

    public String getVirtualizerName() {
        return m_VirtualizerName;
    }

    public int getVirtualizerId() {
        return m_VirtualizerId;
    }

    public short getVirtualizerType() {
        return m_VirtualizerType;
    }

    public String getVirtualizerDiskName() {
        return m_VirtualizerDiskName;
    }

    public int getVirtualizerDiskId() {
        return m_VirtualizerDiskId;
    }

    /**
     * Returns an int, even though many other state-like columns are shorts.
     */
    public int getFastWriteState() {
        return m_FastWriteState;
    }

    public int getNumMirrorCopies() {
        return m_NumMirrorCopies;
    }

    public short getFlashCopyRelationship() {
        return m_FlashCopyRelationship;
    }

    public short getRemoteCopyRelationship() {
        return m_RemoteCopyRelationship;
    }

    /**
     * Returns the long as stored. After clear() it is Long.MIN_VALUE, so arithmetic such as
     * getBlockSize() * getNumBlocks() on a cleared row gives a meaningless, overflowed product and
     * no exception.
     */
    public long getBlockSize() {
        return m_BlockSize;
    }

    /**
     * Returns an int, unlike getBlockSize, which returns a long.
     */
    public int getGrainSize() {
        return m_GrainSize;
    }

    public int getWarningLevel() {
        return m_WarningLevel;
    }

    public short getNameFormat() {
        return m_NameFormat;
    }

    /**
     * Returns the text as stored. This class does not parse it or check its format.
     */
    public String getVpdPage83Data() {
        return m_VpdPage83Data;
    }

    public int getNumSonasNsd() {
        return m_NumSonasNsd;
    }

    public int getLogicalDiskId() {
        return m_LogicalDiskId;
    }

    /**
     * Returns a short, so ids in this column are limited to the range -32768 to 32767.
     */
    public short getCopyId() {
        return m_CopyId;
    }

    public short getSync() {
        return m_Sync;
    }

    public short getSyncRate() {
        return m_SyncRate;
    }

    /**
     * Returns an int where the other IS_ getters return a short. Comparing it with a short flag
     * value still works, because the short is widened to int.
     */
    public int getIsMirrorInSync() {
        return m_IsMirrorInSync;
    }

    public String getEasyTier() {
        return m_EasyTier;
    }

    public String getEasyTierStatus() {
        return m_EasyTierStatus;
    }

    public String getUserAttrib1() {
        return m_UserAttrib1;
    }

    public String getUserAttrib2() {
        return m_UserAttrib2;
    }

    public String getUserAttrib3() {
        return m_UserAttrib3;
    }

    /**
     * Returns the long as stored. Long.MIN_VALUE marks the value left by clear(), and the space
     * getters below follow the same rule.
     */
    public long getCapacity() {
        return m_Capacity;
    }

    public long getUsedSpace() {
        return m_UsedSpace;
    }

    public long getSvcUnusedSpace() {
        return m_SvcUnusedSpace;
    }

    public long getUncompressedUsedSpace() {
        return m_UncompressedUsedSpace;
    }

    public long getAllocatedSpace() {
        return m_AllocatedSpace;
    }

    public long getUnallocatedSpace() {
        return m_UnallocatedSpace;
    }

    public long getUnallocatableSpace() {
        return m_UnallocatableSpace;
    }

    /**
     * Returns the stored long. No relation to capacity or used space is computed or enforced here.
     */
    public long getUnreducedSpace() {
        return m_UnreducedSpace;
    }

    public long getSsdAllocatedSpace() {
        return m_SsdAllocatedSpace;
    }

    public long getEnterpriseHddAllocatedSpace() {
        return m_EnterpriseHddAllocatedSpace;
    }

    public long getNearlineHddAllocatedSpace() {
        return m_NearlineHddAllocatedSpace;
    }

    /**
     * Returns the stored double. After clear() the value is Double.MIN_VALUE, which is the
     * smallest positive double (about 4.9E-324) and not a negative number. So a test such as value
     * < 0 does not detect a cleared row; compare with == Double.MIN_VALUE instead.
     */
    public double getPhysicalAllocationPercent() {
        return m_PhysicalAllocationPercent;
    }

    public double getUsedAllocatedSpacePercent() {
        return m_UsedAllocatedSpacePercent;
    }

    /**
     * Returns the stored double as it is, with no rounding or clamping to 0..100. The same
     * Double.MIN_VALUE rule for cleared rows applies.
     */
    public double getCompressionSavingPercent() {
        return m_CompressionSavingPercent;
    }

    public double getAllocatableSpacePercent() {
        return m_AllocatableSpacePercent;
    }

    public double getShortfallPercent() {
        return m_ShortfallPercent;
    }

    public double getVirtualAllocationPercent() {
        return m_VirtualAllocationPercent;
    }

    public double getSsdAllocatedSpacePercent() {
        return m_SsdAllocatedSpacePercent;
    }

    public double getEnterpriseHddAllocatedSpacePercent() {
        return m_EnterpriseHddAllocatedSpacePercent;
    }

    public double getNearlineHddAllocatedSpacePercent() {
        return m_NearlineHddAllocatedSpacePercent;
    }

    /**
     * Returns the long block count. Long.MIN_VALUE marks the value left by clear().
     */
    public long getNumBlocks() {
        return m_NumBlocks;
    }

    public long getNumConsumableBlocks() {
        return m_NumConsumableBlocks;
    }

    /**
     * Returns the int id, and the paired name comes from getServiceClassName. The class does not
     * check that the two agree.
     */
    public int getServiceClassId() {
        return m_ServiceClassId;
    }

    public String getServiceClassName() {
        return m_ServiceClassName;
    }

    public int getCapacityPoolId() {
        return m_CapacityPoolId;
    }

    public String getCapacityPoolName() {
        return m_CapacityPoolName;
    }

    /**
     * Returns the int as stored. Integer.MIN_VALUE marks the value left by clear().
     */
    public int getTicketId() {
        return m_TicketId;
    }

    /**
     * Returns the stored Timestamp object itself, not a copy. Timestamp is mutable, so calling
     * setTime on the returned object changes this row's value too. After clear() it is
     * DBConstants.INVALID_TIMESTAMP_VALUE, and before that it is null.
     */
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    /**
     * Returns the short code as stored. Short.MIN_VALUE marks the value left by clear().
     */
    public short getDetailedStatus() {
        return m_DetailedStatus;
    }

    public long getSsdRiAllocatedSpace() {
        return m_SsdRiAllocatedSpace;
    }

    /**
     * Returns the stored double. The same Double.MIN_VALUE rule as for the other percentages
     * applies.
     */
    public double getSsdRiAllocatedSpacePercent() {
        return m_SsdRiAllocatedSpacePercent;
    }

    public int getStorageVirtualMachineId() {
        return m_StorageVirtualMachineId;
    }

    /**
     * Returns the stored String, which may be null or DBConstants.INVALID_STRING_VALUE when unset.
     */
    public String getStorageVirtualMachineName() {
        return m_StorageVirtualMachineName;
    }

    /**
     * Returns the short flag. Its column name is IS_DATAREDUCTION, while the method is spelled
     * getIsDataReduction, so code that builds accessor names from column names must not assume one
     * naming rule.
     */
    public short getIsDataReduction() {
        return m_IsDataReduction;
    }

    /**
     * A plain assignment with no range check and no change tracking. Any int is accepted,
     * including Integer.MIN_VALUE, which makes the field look as if clear() had reset it. The
     * setters depend on nothing else, so they can be called in any order.
     */
    public void setId(int Id) {
        this.m_Id = Id;
    }

    /**
     * Stores the int as given, with no check that it refers to another row.
     */
    public void setPrimaryVolumeId(int PrimaryVolumeId) {
        this.m_PrimaryVolumeId = PrimaryVolumeId;
    }

    /**
     * Stores the reference as given. null is accepted and later printed by toString() as "null".
     */
    public void setUpdateId(String UpdateId) {
        this.m_UpdateId = UpdateId;
    }

    /**
     * Stores the name unchanged. There is no length check against the column, so an oversized
     * value is caught only by whatever writes it to the database.
     */
    public void setName(String Name) {
        this.m_Name = Name;
    }

    /**
     * The parameter is a short, so a caller holding an int must cast. Values outside the range
     * wrap instead of failing: (short) 40000 stores -25536, because 40000 - 65536 = -25536.
     */
    public void setConsolidatedStatus(short ConsolidatedStatus) {
        this.m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setAckStatus(short AckStatus) {
        this.m_AckStatus = AckStatus;
    }

    /**
     * Any short is accepted as the flag value. Nothing limits it to 0 or 1.
     */
    public void setIsAssigned(short IsAssigned) {
        this.m_IsAssigned = IsAssigned;
    }

    public void setIsCompressed(short IsCompressed) {
        this.m_IsCompressed = IsCompressed;
    }

    public void setIsReserved(short IsReserved) {
        this.m_IsReserved = IsReserved;
    }

    public void setIsCompliant(short IsCompliant) {
        this.m_IsCompliant = IsCompliant;
    }

    public void setIsFormatted(short IsFormatted) {
        this.m_IsFormatted = IsFormatted;
    }

    public void setIsAutoexpand(short IsAutoexpand) {
        this.m_IsAutoexpand = IsAutoexpand;
    }

    public void setIsPrimary(short IsPrimary) {
        this.m_IsPrimary = IsPrimary;
    }

    public void setIsCopySync(short IsCopySync) {
        this.m_IsCopySync = IsCopySync;
    }

    public void setIsMeta(short IsMeta) {
        this.m_IsMeta = IsMeta;
    }

    public void setIsPrivate(short IsPrivate) {
        this.m_IsPrivate = IsPrivate;
    }

    /**
     * Stores the short code as given, with no check that it is a known value.
     */
    public void setEncryption(short Encryption) {
        this.m_Encryption = Encryption;
    }

    public void setRaidLevel(short RaidLevel) {
        this.m_RaidLevel = RaidLevel;
    }

    public void setThinProvisioned(short ThinProvisioned) {
        this.m_ThinProvisioned = ThinProvisioned;
    }

    public void setFormat(short Format) {
        this.m_Format = Format;
    }

    public void setVdiskType(short VdiskType) {
        this.m_VdiskType = VdiskType;
    }

    /**
     * Takes a String, matching the column's code 12. Numeric device ids must be converted to text
     * by the caller.
     */
    public void setDeviceId(String DeviceId) {
        this.m_DeviceId = DeviceId;
    }

    public void setVolumeNumber(int VolumeNumber) {
        this.m_VolumeNumber = VolumeNumber;
    }

    public void setLogicalSsOrControlUnit(int LogicalSsOrControlUnit) {
        this.m_LogicalSsOrControlUnit = LogicalSsOrControlUnit;
    }

    public void setStorageSystemId(int StorageSystemId) {
        this.m_StorageSystemId = StorageSystemId;
    }

    /**
     * Stores the short code as given. The same wrap-around on a narrowing cast applies as for the
     * other short setters.
     */
    public void setStorageSystemOsType(short StorageSystemOsType) {
        this.m_StorageSystemOsType = StorageSystemOsType;
    }

    public void setStorageSystemName(String StorageSystemName) {
        this.m_StorageSystemName = StorageSystemName;
    }

    public void setPoolId(int PoolId) {
        this.m_PoolId = PoolId;
    }

    public void setPoolName(String PoolName) {
        this.m_PoolName = PoolName;
    }

    /**
     * Stores the count as given. Negative values are not rejected.
     */
    public void setPoolNumChildPools(int PoolNumChildPools) {
        this.m_PoolNumChildPools = PoolNumChildPools;
    }

    public void setFilePoolName(String FilePoolName) {
        this.m_FilePoolName = FilePoolName;
    }

    public void setFilePoolId(int FilePoolId) {
        this.m_FilePoolId = FilePoolId;
    }

    public void setChildPoolId(int ChildPoolId) {
        this.m_ChildPoolId = ChildPoolId;
    }

    public void setChildPoolName(String ChildPoolName) {
        this.m_ChildPoolName = ChildPoolName;
    }

    /**
     * Stores the count unchanged. The class does not check it against any list of hosts.
     */
    public void setNumHosts(int NumHosts) {
        this.m_NumHosts = NumHosts;
    }

    public void setConnectedDeviceId(int ConnectedDeviceId) {
        this.m_ConnectedDeviceId = ConnectedDeviceId;
    }

    public void setConnectedDeviceName(String ConnectedDeviceName) {
        this.m_ConnectedDeviceName = ConnectedDeviceName;
    }

    public void setConnectedDeviceOsType(short ConnectedDeviceOsType) {
        this.m_ConnectedDeviceOsType = ConnectedDeviceOsType;
    }

    /**
     * Stores the short flag as given. Any short value is accepted.
     */
    public void setConnectedDeviceIsVm(short ConnectedDeviceIsVm) {
        this.m_ConnectedDeviceIsVm = ConnectedDeviceIsVm;
    }

    public void setConnectedDeviceIsCluster(short ConnectedDeviceIsCluster) {
        this.m_ConnectedDeviceIsCluster = ConnectedDeviceIsCluster;
    }

    public void setAssignedNodeId(int AssignedNodeId) {
        this.m_AssignedNodeId = AssignedNodeId;
    }

    public void setAssignedNodeName(String AssignedNodeName) {
        this.m_AssignedNodeName = AssignedNodeName;
    }

    public void setAssignedIoGroupId(int AssignedIoGroupId) {
        this.m_AssignedIoGroupId = AssignedIoGroupId;
    }

    public void setAssignedIoGroupName(String AssignedIoGroupName) {
        this.m_AssignedIoGroupName = AssignedIoGroupName;
    }

    public void setVirtualizerName(String VirtualizerName) {
        this.m_VirtualizerName = VirtualizerName;
    }

    public void setVirtualizerId(int VirtualizerId) {
        this.m_VirtualizerId = VirtualizerId;
    }

    public void setVirtualizerType(short VirtualizerType) {
        this.m_VirtualizerType = VirtualizerType;
    }

    public void setVirtualizerDiskName(String VirtualizerDiskName) {
        this.m_VirtualizerDiskName = VirtualizerDiskName;
    }

    public void setVirtualizerDiskId(int VirtualizerDiskId) {
        this.m_VirtualizerDiskId = VirtualizerDiskId;
    }

    /**
     * Takes an int, matching the int field and code 4.
     */
    public void setFastWriteState(int FastWriteState) {
        this.m_FastWriteState = FastWriteState;
    }

    public void setNumMirrorCopies(int NumMirrorCopies) {
        this.m_NumMirrorCopies = NumMirrorCopies;
    }

    public void setFlashCopyRelationship(short FlashCopyRelationship) {
        this.m_FlashCopyRelationship = FlashCopyRelationship;
    }

    public void setRemoteCopyRelationship(short RemoteCopyRelationship) {
        this.m_RemoteCopyRelationship = RemoteCopyRelationship;
    }

    /**
     * Takes a long, matching code -5. An int argument widens to long without loss.
     */
    public void setBlockSize(long BlockSize) {
        this.m_BlockSize = BlockSize;
    }

    public void setGrainSize(int GrainSize) {
        this.m_GrainSize = GrainSize;
    }

    public void setWarningLevel(int WarningLevel) {
        this.m_WarningLevel = WarningLevel;
    }

    public void setNameFormat(short NameFormat) {
        this.m_NameFormat = NameFormat;
    }

    public void setVpdPage83Data(String VpdPage83Data) {
        this.m_VpdPage83Data = VpdPage83Data;
    }

    public void setNumSonasNsd(int NumSonasNsd) {
        this.m_NumSonasNsd = NumSonasNsd;
    }

    public void setLogicalDiskId(int LogicalDiskId) {
        this.m_LogicalDiskId = LogicalDiskId;
    }

    /**
     * The short parameter means ids above 32767 must be narrowed by the caller and wrap. For
     * example, 32768 becomes -32768, which is also the sentinel clear() uses.
     */
    public void setCopyId(short CopyId) {
        this.m_CopyId = CopyId;
    }

    public void setSync(short Sync) {
        this.m_Sync = Sync;
    }

    public void setSyncRate(short SyncRate) {
        this.m_SyncRate = SyncRate;
    }

    /**
     * Takes an int, so a short flag value passed here widens without loss.
     */
    public void setIsMirrorInSync(int IsMirrorInSync) {
        this.m_IsMirrorInSync = IsMirrorInSync;
    }

    public void setEasyTier(String EasyTier) {
        this.m_EasyTier = EasyTier;
    }

    public void setEasyTierStatus(String EasyTierStatus) {
        this.m_EasyTierStatus = EasyTierStatus;
    }

    public void setUserAttrib1(String UserAttrib1) {
        this.m_UserAttrib1 = UserAttrib1;
    }

    public void setUserAttrib2(String UserAttrib2) {
        this.m_UserAttrib2 = UserAttrib2;
    }

    public void setUserAttrib3(String UserAttrib3) {
        this.m_UserAttrib3 = UserAttrib3;
    }

    /**
     * Stores the long unchanged. There is no check that used or allocated space stays at or below
     * capacity.
     */
    public void setCapacity(long Capacity) {
        this.m_Capacity = Capacity;
    }

    public void setUsedSpace(long UsedSpace) {
        this.m_UsedSpace = UsedSpace;
    }

    public void setSvcUnusedSpace(long SvcUnusedSpace) {
        this.m_SvcUnusedSpace = SvcUnusedSpace;
    }

    public void setUncompressedUsedSpace(long UncompressedUsedSpace) {
        this.m_UncompressedUsedSpace = UncompressedUsedSpace;
    }

    public void setAllocatedSpace(long AllocatedSpace) {
        this.m_AllocatedSpace = AllocatedSpace;
    }

    public void setUnallocatedSpace(long UnallocatedSpace) {
        this.m_UnallocatedSpace = UnallocatedSpace;
    }

    public void setUnallocatableSpace(long UnallocatableSpace) {
        this.m_UnallocatableSpace = UnallocatableSpace;
    }

    public void setUnreducedSpace(long UnreducedSpace) {
        this.m_UnreducedSpace = UnreducedSpace;
    }

    public void setSsdAllocatedSpace(long SsdAllocatedSpace) {
        this.m_SsdAllocatedSpace = SsdAllocatedSpace;
    }

    public void setEnterpriseHddAllocatedSpace(long EnterpriseHddAllocatedSpace) {
        this.m_EnterpriseHddAllocatedSpace = EnterpriseHddAllocatedSpace;
    }

    public void setNearlineHddAllocatedSpace(long NearlineHddAllocatedSpace) {
        this.m_NearlineHddAllocatedSpace = NearlineHddAllocatedSpace;
    }

    /**
     * Stores the double unchanged. NaN, infinities and values outside 0..100 are all accepted.
     */
    public void setPhysicalAllocationPercent(double PhysicalAllocationPercent) {
        this.m_PhysicalAllocationPercent = PhysicalAllocationPercent;
    }

    public void setUsedAllocatedSpacePercent(double UsedAllocatedSpacePercent) {
        this.m_UsedAllocatedSpacePercent = UsedAllocatedSpacePercent;
    }

    public void setCompressionSavingPercent(double CompressionSavingPercent) {
        this.m_CompressionSavingPercent = CompressionSavingPercent;
    }

    public void setAllocatableSpacePercent(double AllocatableSpacePercent) {
        this.m_AllocatableSpacePercent = AllocatableSpacePercent;
    }

    public void setShortfallPercent(double ShortfallPercent) {
        this.m_ShortfallPercent = ShortfallPercent;
    }

    public void setVirtualAllocationPercent(double VirtualAllocationPercent) {
        this.m_VirtualAllocationPercent = VirtualAllocationPercent;
    }

    public void setSsdAllocatedSpacePercent(double SsdAllocatedSpacePercent) {
        this.m_SsdAllocatedSpacePercent = SsdAllocatedSpacePercent;
    }

    public void setEnterpriseHddAllocatedSpacePercent(double EnterpriseHddAllocatedSpacePercent) {
        this.m_EnterpriseHddAllocatedSpacePercent = EnterpriseHddAllocatedSpacePercent;
    }

    public void setNearlineHddAllocatedSpacePercent(double NearlineHddAllocatedSpacePercent) {
        this.m_NearlineHddAllocatedSpacePercent = NearlineHddAllocatedSpacePercent;
    }

    public void setNumBlocks(long NumBlocks) {
        this.m_NumBlocks = NumBlocks;
    }

    public void setNumConsumableBlocks(long NumConsumableBlocks) {
        this.m_NumConsumableBlocks = NumConsumableBlocks;
    }

    public void setServiceClassId(int ServiceClassId) {
        this.m_ServiceClassId = ServiceClassId;
    }

    public void setServiceClassName(String ServiceClassName) {
        this.m_ServiceClassName = ServiceClassName;
    }

    public void setCapacityPoolId(int CapacityPoolId) {
        this.m_CapacityPoolId = CapacityPoolId;
    }

    public void setCapacityPoolName(String CapacityPoolName) {
        this.m_CapacityPoolName = CapacityPoolName;
    }

    /**
     * Stores the int as given. Integer.MIN_VALUE marks the value left by clear().
     */
    public void setTicketId(int TicketId) {
        this.m_TicketId = TicketId;
    }

    /**
     * Keeps the caller's Timestamp object itself. Later changes the caller makes to that object
     * show up in this row.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setDetailedStatus(short DetailedStatus) {
        this.m_DetailedStatus = DetailedStatus;
    }

    public void setSsdRiAllocatedSpace(long SsdRiAllocatedSpace) {
        this.m_SsdRiAllocatedSpace = SsdRiAllocatedSpace;
    }

    /**
     * Stores the double as given, with no range check.
     */
    public void setSsdRiAllocatedSpacePercent(double SsdRiAllocatedSpacePercent) {
        this.m_SsdRiAllocatedSpacePercent = SsdRiAllocatedSpacePercent;
    }

    public void setStorageVirtualMachineId(int StorageVirtualMachineId) {
        this.m_StorageVirtualMachineId = StorageVirtualMachineId;
    }

    public void setStorageVirtualMachineName(String StorageVirtualMachineName) {
        this.m_StorageVirtualMachineName = StorageVirtualMachineName;
    }

    /**
     * This is the last setter. Like the others it returns nothing and performs no validation.
     */
    public void setIsDataReduction(short IsDataReduction) {
        this.m_IsDataReduction = IsDataReduction;
    }

	/**
	 *  To String Function
	 */
	public String toString() {
            
            // StringBuffer is the synchronized builder. Nothing here shares it between threads,
            // because it lives only for this call.
            StringBuffer output = new StringBuffer();
            
            // Each column becomes one line: the column name, a colon, two tabs, the value, then a
            // newline. For example, an id of 42 prints as "ID:\t\t42\n". The labels are literals,
            // not the public constants, so a renamed constant does not change this output.
            output.append("ID:\t\t");
            // Short, int, long and double values print in their decimal form. After clear(), this
            // line shows -2147483648 for the id.
            output.append(getId());
            output.append("\n");
            output.append("PRIMARY_VOLUME_ID:\t\t");
            output.append(getPrimaryVolumeId());
            output.append("\n");
            output.append("UPDATE_ID:\t\t");
            // StringBuffer.append prints a null String as the four letters "null", so a never-set
            // String column prints as "UPDATE_ID:\t\tnull". After clear() it prints the
            // DBConstants invalid value instead.
            output.append(getUpdateId());
            output.append("\n");
            output.append("NAME:\t\t");
            output.append(getName());
            output.append("\n");
            output.append("CONSOLIDATED_STATUS:\t\t");
            // Short values print as plain numbers. A cleared status prints as -32768.
            output.append(getConsolidatedStatus());
            output.append("\n");
            output.append("ACK_STATUS:\t\t");
            output.append(getAckStatus());
            output.append("\n");
            output.append("IS_ASSIGNED:\t\t");
            output.append(getIsAssigned());
            output.append("\n");
            output.append("IS_COMPRESSED:\t\t");
            output.append(getIsCompressed());
            output.append("\n");
            output.append("IS_RESERVED:\t\t");
            output.append(getIsReserved());
            output.append("\n");
            output.append("IS_COMPLIANT:\t\t");
            output.append(getIsCompliant());
            output.append("\n");
            output.append("IS_FORMATTED:\t\t");
            output.append(getIsFormatted());
            output.append("\n");
            output.append("IS_AUTOEXPAND:\t\t");
            output.append(getIsAutoexpand());
            output.append("\n");
            output.append("IS_PRIMARY:\t\t");
            output.append(getIsPrimary());
            output.append("\n");
            output.append("IS_COPY_SYNC:\t\t");
            output.append(getIsCopySync());
            output.append("\n");
            output.append("IS_META:\t\t");
            output.append(getIsMeta());
            output.append("\n");
            output.append("IS_PRIVATE:\t\t");
            output.append(getIsPrivate());
            output.append("\n");
            output.append("ENCRYPTION:\t\t");
            output.append(getEncryption());
            output.append("\n");
            output.append("RAID_LEVEL:\t\t");
            output.append(getRaidLevel());
            output.append("\n");
            output.append("THIN_PROVISIONED:\t\t");
            output.append(getThinProvisioned());
            output.append("\n");
            output.append("FORMAT:\t\t");
            output.append(getFormat());
            output.append("\n");
            output.append("VDISK_TYPE:\t\t");
            output.append(getVdiskType());
            output.append("\n");
            output.append("DEVICE_ID:\t\t");
            output.append(getDeviceId());
            output.append("\n");
            output.append("VOLUME_NUMBER:\t\t");
            output.append(getVolumeNumber());
            output.append("\n");
            output.append("LOGICAL_SS_OR_CONTROL_UNIT:\t\t");
            output.append(getLogicalSsOrControlUnit());
            output.append("\n");
            output.append("STORAGE_SYSTEM_ID:\t\t");
            output.append(getStorageSystemId());
            output.append("\n");
            output.append("STORAGE_SYSTEM_OS_TYPE:\t\t");
            output.append(getStorageSystemOsType());
            output.append("\n");
            output.append("STORAGE_SYSTEM_NAME:\t\t");
            output.append(getStorageSystemName());
            output.append("\n");
            output.append("POOL_ID:\t\t");
            output.append(getPoolId());
            output.append("\n");
            output.append("POOL_NAME:\t\t");
            output.append(getPoolName());
            output.append("\n");
            output.append("POOL_NUM_CHILD_POOLS:\t\t");
            output.append(getPoolNumChildPools());
            output.append("\n");
            output.append("FILE_POOL_NAME:\t\t");
            output.append(getFilePoolName());
            output.append("\n");
            output.append("FILE_POOL_ID:\t\t");
            output.append(getFilePoolId());
            output.append("\n");
            output.append("CHILD_POOL_ID:\t\t");
            output.append(getChildPoolId());
            output.append("\n");
            output.append("CHILD_POOL_NAME:\t\t");
            output.append(getChildPoolName());
            output.append("\n");
            output.append("NUM_HOSTS:\t\t");
            output.append(getNumHosts());
            output.append("\n");
            output.append("CONNECTED_DEVICE_ID:\t\t");
            output.append(getConnectedDeviceId());
            output.append("\n");
            output.append("CONNECTED_DEVICE_NAME:\t\t");
            output.append(getConnectedDeviceName());
            output.append("\n");
            output.append("CONNECTED_DEVICE_OS_TYPE:\t\t");
            output.append(getConnectedDeviceOsType());
            output.append("\n");
            output.append("CONNECTED_DEVICE_IS_VM:\t\t");
            output.append(getConnectedDeviceIsVm());
            output.append("\n");
            output.append("CONNECTED_DEVICE_IS_CLUSTER:\t\t");
            output.append(getConnectedDeviceIsCluster());
            output.append("\n");
            output.append("ASSIGNED_NODE_ID:\t\t");
            output.append(getAssignedNodeId());
            output.append("\n");
            output.append("ASSIGNED_NODE_NAME:\t\t");
            output.append(getAssignedNodeName());
            output.append("\n");
            output.append("ASSIGNED_IO_GROUP_ID:\t\t");
            output.append(getAssignedIoGroupId());
            output.append("\n");
            output.append("ASSIGNED_IO_GROUP_NAME:\t\t");
            output.append(getAssignedIoGroupName());
            output.append("\n");
            output.append("VIRTUALIZER_NAME:\t\t");
            output.append(getVirtualizerName());
            output.append("\n");
            output.append("VIRTUALIZER_ID:\t\t");
            output.append(getVirtualizerId());
            output.append("\n");
            output.append("VIRTUALIZER_TYPE:\t\t");
            output.append(getVirtualizerType());
            output.append("\n");
            output.append("VIRTUALIZER_DISK_NAME:\t\t");
            output.append(getVirtualizerDiskName());
            output.append("\n");
            output.append("VIRTUALIZER_DISK_ID:\t\t");
            output.append(getVirtualizerDiskId());
            output.append("\n");
            output.append("FAST_WRITE_STATE:\t\t");
            output.append(getFastWriteState());
            output.append("\n");
            output.append("NUM_MIRROR_COPIES:\t\t");
            output.append(getNumMirrorCopies());
            output.append("\n");
            output.append("FLASH_COPY_RELATIONSHIP:\t\t");
            output.append(getFlashCopyRelationship());
            output.append("\n");
            output.append("REMOTE_COPY_RELATIONSHIP:\t\t");
            output.append(getRemoteCopyRelationship());
            output.append("\n");
            output.append("BLOCK_SIZE:\t\t");
            // The long value prints as digits. A cleared block size prints as
            // -9223372036854775808.
            output.append(getBlockSize());
            output.append("\n");
            output.append("GRAIN_SIZE:\t\t");
            output.append(getGrainSize());
            output.append("\n");
            output.append("WARNING_LEVEL:\t\t");
            output.append(getWarningLevel());
            output.append("\n");
            output.append("NAME_FORMAT:\t\t");
            output.append(getNameFormat());
            output.append("\n");
            output.append("VPD_PAGE83_DATA:\t\t");
            output.append(getVpdPage83Data());
            output.append("\n");
            output.append("NUM_SONAS_NSD:\t\t");
            output.append(getNumSonasNsd());
            output.append("\n");
            output.append("LOGICAL_DISK_ID:\t\t");
            output.append(getLogicalDiskId());
            output.append("\n");
            output.append("COPY_ID:\t\t");
            output.append(getCopyId());
            output.append("\n");
            output.append("SYNC:\t\t");
            output.append(getSync());
            output.append("\n");
            output.append("SYNC_RATE:\t\t");
            output.append(getSyncRate());
            output.append("\n");
            output.append("IS_MIRROR_IN_SYNC:\t\t");
            output.append(getIsMirrorInSync());
            output.append("\n");
            output.append("EASY_TIER:\t\t");
            output.append(getEasyTier());
            output.append("\n");
            output.append("EASY_TIER_STATUS:\t\t");
            output.append(getEasyTierStatus());
            output.append("\n");
            output.append("USER_ATTRIB1:\t\t");
            output.append(getUserAttrib1());
            output.append("\n");
            output.append("USER_ATTRIB2:\t\t");
            output.append(getUserAttrib2());
            output.append("\n");
            output.append("USER_ATTRIB3:\t\t");
            output.append(getUserAttrib3());
            output.append("\n");
            output.append("CAPACITY:\t\t");
            output.append(getCapacity());
            output.append("\n");
            output.append("USED_SPACE:\t\t");
            output.append(getUsedSpace());
            output.append("\n");
            output.append("SVC_UNUSED_SPACE:\t\t");
            output.append(getSvcUnusedSpace());
            output.append("\n");
            output.append("UNCOMPRESSED_USED_SPACE:\t\t");
            output.append(getUncompressedUsedSpace());
            output.append("\n");
            output.append("ALLOCATED_SPACE:\t\t");
            output.append(getAllocatedSpace());
            output.append("\n");
            output.append("UNALLOCATED_SPACE:\t\t");
            output.append(getUnallocatedSpace());
            output.append("\n");
            output.append("UNALLOCATABLE_SPACE:\t\t");
            output.append(getUnallocatableSpace());
            output.append("\n");
            output.append("UNREDUCED_SPACE:\t\t");
            output.append(getUnreducedSpace());
            output.append("\n");
            output.append("SSD_ALLOCATED_SPACE:\t\t");
            output.append(getSsdAllocatedSpace());
            output.append("\n");
            output.append("ENTERPRISE_HDD_ALLOCATED_SPACE:\t\t");
            output.append(getEnterpriseHddAllocatedSpace());
            output.append("\n");
            output.append("NEARLINE_HDD_ALLOCATED_SPACE:\t\t");
            output.append(getNearlineHddAllocatedSpace());
            output.append("\n");
            output.append("PHYSICAL_ALLOCATION_PERCENT:\t\t");
            // Double values print in Java's default form, so a cleared percentage prints as
            // 4.9E-324, not as a negative number.
            output.append(getPhysicalAllocationPercent());
            output.append("\n");
            output.append("USED_ALLOCATED_SPACE_PERCENT:\t\t");
            output.append(getUsedAllocatedSpacePercent());
            output.append("\n");
            output.append("COMPRESSION_SAVING_PERCENT:\t\t");
            output.append(getCompressionSavingPercent());
            output.append("\n");
            output.append("ALLOCATABLE_SPACE_PERCENT:\t\t");
            output.append(getAllocatableSpacePercent());
            output.append("\n");
            output.append("SHORTFALL_PERCENT:\t\t");
            output.append(getShortfallPercent());
            output.append("\n");
            output.append("VIRTUAL_ALLOCATION_PERCENT:\t\t");
            output.append(getVirtualAllocationPercent());
            output.append("\n");
            output.append("SSD_ALLOCATED_SPACE_PERCENT:\t\t");
            output.append(getSsdAllocatedSpacePercent());
            output.append("\n");
            output.append("ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT:\t\t");
            output.append(getEnterpriseHddAllocatedSpacePercent());
            output.append("\n");
            output.append("NEARLINE_HDD_ALLOCATED_SPACE_PERCENT:\t\t");
            output.append(getNearlineHddAllocatedSpacePercent());
            output.append("\n");
            output.append("NUM_BLOCKS:\t\t");
            output.append(getNumBlocks());
            output.append("\n");
            output.append("NUM_CONSUMABLE_BLOCKS:\t\t");
            output.append(getNumConsumableBlocks());
            output.append("\n");
            output.append("SERVICE_CLASS_ID:\t\t");
            output.append(getServiceClassId());
            output.append("\n");
            output.append("SERVICE_CLASS_NAME:\t\t");
            output.append(getServiceClassName());
            output.append("\n");
            output.append("CAPACITY_POOL_ID:\t\t");
            output.append(getCapacityPoolId());
            output.append("\n");
            output.append("CAPACITY_POOL_NAME:\t\t");
            output.append(getCapacityPoolName());
            output.append("\n");
            output.append("TICKET_ID:\t\t");
            output.append(getTicketId());
            output.append("\n");
            output.append("UPDATE_TIMESTAMP:\t\t");
            // The Timestamp is printed through its own toString. If it is null, append prints
            // "null".
            output.append(getUpdateTimestamp());
            output.append("\n");
            output.append("DETAILED_STATUS:\t\t");
            output.append(getDetailedStatus());
            output.append("\n");
            output.append("SSD_RI_ALLOCATED_SPACE:\t\t");
            output.append(getSsdRiAllocatedSpace());
            output.append("\n");
            output.append("SSD_RI_ALLOCATED_SPACE_PERCENT:\t\t");
            output.append(getSsdRiAllocatedSpacePercent());
            output.append("\n");
            output.append("STORAGE_VIRTUAL_MACHINE_ID:\t\t");
            output.append(getStorageVirtualMachineId());
            output.append("\n");
            output.append("STORAGE_VIRTUAL_MACHINE_NAME:\t\t");
            output.append(getStorageVirtualMachineName());
            output.append("\n");
            output.append("IS_DATAREDUCTION:\t\t");
            output.append(getIsDataReduction());
            // The final line also ends in a newline, so the returned text ends with "\n".
            output.append("\n");

        // The lines follow field declaration order, not the Hashtable order of the column
        // catalogue.
        return output.toString();
	}

	/**
	 * Intialize member variables to default value
	 */
	public void clear() {

		// Every int field is reset to Integer.MIN_VALUE and not to 0, so a real stored 0 can be
		// told apart from a cleared value. clear() is not called from any code shown here, so
		// until it runs the fields keep Java's defaults of 0 and null.
		m_Id = Integer.MIN_VALUE;
		m_PrimaryVolumeId = Integer.MIN_VALUE;
		// String fields get DBConstants.INVALID_STRING_VALUE instead of null. Code that checks for
		// unset text must compare against this constant.
		m_UpdateId = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		// Short fields get Short.MIN_VALUE (-32768), which is also what a cast such as (short)
		// 32768 stores through the setters.
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_IsAssigned = Short.MIN_VALUE;
		m_IsCompressed = Short.MIN_VALUE;
		m_IsReserved = Short.MIN_VALUE;
		m_IsCompliant = Short.MIN_VALUE;
		m_IsFormatted = Short.MIN_VALUE;
		m_IsAutoexpand = Short.MIN_VALUE;
		m_IsPrimary = Short.MIN_VALUE;
		m_IsCopySync = Short.MIN_VALUE;
		m_IsMeta = Short.MIN_VALUE;
		m_IsPrivate = Short.MIN_VALUE;
		m_Encryption = Short.MIN_VALUE;
		m_RaidLevel = Short.MIN_VALUE;
		m_ThinProvisioned = Short.MIN_VALUE;
		m_Format = Short.MIN_VALUE;
		m_VdiskType = Short.MIN_VALUE;
		// DEVICE_ID is a String, so it is reset to the invalid string value and not to
		// Integer.MIN_VALUE like the numeric ids around it.
		m_DeviceId = DBConstants.INVALID_STRING_VALUE;
		m_VolumeNumber = Integer.MIN_VALUE;
		m_LogicalSsOrControlUnit = Integer.MIN_VALUE;
		m_StorageSystemId = Integer.MIN_VALUE;
		m_StorageSystemOsType = Short.MIN_VALUE;
		m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
		m_PoolId = Integer.MIN_VALUE;
		m_PoolName = DBConstants.INVALID_STRING_VALUE;
		m_PoolNumChildPools = Integer.MIN_VALUE;
		m_FilePoolName = DBConstants.INVALID_STRING_VALUE;
		m_FilePoolId = Integer.MIN_VALUE;
		m_ChildPoolId = Integer.MIN_VALUE;
		m_ChildPoolName = DBConstants.INVALID_STRING_VALUE;
		m_NumHosts = Integer.MIN_VALUE;
		m_ConnectedDeviceId = Integer.MIN_VALUE;
		m_ConnectedDeviceName = DBConstants.INVALID_STRING_VALUE;
		m_ConnectedDeviceOsType = Short.MIN_VALUE;
		m_ConnectedDeviceIsVm = Short.MIN_VALUE;
		m_ConnectedDeviceIsCluster = Short.MIN_VALUE;
		m_AssignedNodeId = Integer.MIN_VALUE;
		m_AssignedNodeName = DBConstants.INVALID_STRING_VALUE;
		m_AssignedIoGroupId = Integer.MIN_VALUE;
		m_AssignedIoGroupName = DBConstants.INVALID_STRING_VALUE;
		m_VirtualizerName = DBConstants.INVALID_STRING_VALUE;
		m_VirtualizerId = Integer.MIN_VALUE;
		m_VirtualizerType = Short.MIN_VALUE;
		m_VirtualizerDiskName = DBConstants.INVALID_STRING_VALUE;
		m_VirtualizerDiskId = Integer.MIN_VALUE;
		m_FastWriteState = Integer.MIN_VALUE;
		m_NumMirrorCopies = Integer.MIN_VALUE;
		m_FlashCopyRelationship = Short.MIN_VALUE;
		m_RemoteCopyRelationship = Short.MIN_VALUE;
		// Long fields get Long.MIN_VALUE, the most negative long.
		m_BlockSize = Long.MIN_VALUE;
		m_GrainSize = Integer.MIN_VALUE;
		m_WarningLevel = Integer.MIN_VALUE;
		m_NameFormat = Short.MIN_VALUE;
		m_VpdPage83Data = DBConstants.INVALID_STRING_VALUE;
		m_NumSonasNsd = Integer.MIN_VALUE;
		m_LogicalDiskId = Integer.MIN_VALUE;
		m_CopyId = Short.MIN_VALUE;
		m_Sync = Short.MIN_VALUE;
		m_SyncRate = Short.MIN_VALUE;
		// IS_MIRROR_IN_SYNC is an int, so it gets Integer.MIN_VALUE, while the other IS_ flags get
		// Short.MIN_VALUE.
		m_IsMirrorInSync = Integer.MIN_VALUE;
		m_EasyTier = DBConstants.INVALID_STRING_VALUE;
		m_EasyTierStatus = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_Capacity = Long.MIN_VALUE;
		m_UsedSpace = Long.MIN_VALUE;
		m_SvcUnusedSpace = Long.MIN_VALUE;
		m_UncompressedUsedSpace = Long.MIN_VALUE;
		m_AllocatedSpace = Long.MIN_VALUE;
		m_UnallocatedSpace = Long.MIN_VALUE;
		m_UnallocatableSpace = Long.MIN_VALUE;
		m_UnreducedSpace = Long.MIN_VALUE;
		m_SsdAllocatedSpace = Long.MIN_VALUE;
		m_EnterpriseHddAllocatedSpace = Long.MIN_VALUE;
		m_NearlineHddAllocatedSpace = Long.MIN_VALUE;
		// Double fields get Double.MIN_VALUE, the smallest positive double, not the most negative
		// one. So this sentinel is greater than 0, unlike the MIN_VALUE sentinels used for the
		// int, short and long fields.
		m_PhysicalAllocationPercent = Double.MIN_VALUE;
		m_UsedAllocatedSpacePercent = Double.MIN_VALUE;
		m_CompressionSavingPercent = Double.MIN_VALUE;
		m_AllocatableSpacePercent = Double.MIN_VALUE;
		m_ShortfallPercent = Double.MIN_VALUE;
		m_VirtualAllocationPercent = Double.MIN_VALUE;
		m_SsdAllocatedSpacePercent = Double.MIN_VALUE;
		m_EnterpriseHddAllocatedSpacePercent = Double.MIN_VALUE;
		m_NearlineHddAllocatedSpacePercent = Double.MIN_VALUE;
		m_NumBlocks = Long.MIN_VALUE;
		m_NumConsumableBlocks = Long.MIN_VALUE;
		m_ServiceClassId = Integer.MIN_VALUE;
		m_ServiceClassName = DBConstants.INVALID_STRING_VALUE;
		m_CapacityPoolId = Integer.MIN_VALUE;
		m_CapacityPoolName = DBConstants.INVALID_STRING_VALUE;
		m_TicketId = Integer.MIN_VALUE;
		// The timestamp gets DBConstants.INVALID_TIMESTAMP_VALUE. This assigns that shared object
		// itself, so every cleared row refers to the same Timestamp instance.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_DetailedStatus = Short.MIN_VALUE;
		m_SsdRiAllocatedSpace = Long.MIN_VALUE;
		m_SsdRiAllocatedSpacePercent = Double.MIN_VALUE;
		m_StorageVirtualMachineId = Integer.MIN_VALUE;
		m_StorageVirtualMachineName = DBConstants.INVALID_STRING_VALUE;
		// This is the last reset. A field added to the class but left out of this method would
		// keep its previous value after clear().
		m_IsDataReduction = Short.MIN_VALUE;
	}
	
	/**
	 * Get the table name
	 * @return String
	 */
	public static String getTablename() {
		// Static, so the table name is available without an instance. It returns the same constant
		// that the catalogue entries repeat as a literal.
		return TABLE_NM;
	}
	
	/**
	 * Returns metadata for one column, or null when the name is not registered. Matching is exact
	 * and case-sensitive. A null argument makes Hashtable.get throw NullPointerException instead
	 * of returning null.
	 */
	public static ColumnInfo getColumnInfo( String colName ) {
		ColumnInfo columnInfo = m_colList.get( colName );
		// The stored entry is cloned before it is returned, so callers do not get the catalogue's
		// own instance. A missing name returns null without cloning.
		return (columnInfo != null ) ? (ColumnInfo) columnInfo.clone() : null;
	}
	
	/**
	 * Gives callers their own map, so adding or removing keys in it leaves the shared catalogue
	 * unchanged. The iteration order is Hashtable's own and does not follow the order of
	 * registration.
	 */
	public static Hashtable< String, ColumnInfo > getColumns() {
		// Hashtable.clone copies only the table, so the values are the catalogue's own ColumnInfo
		// objects. Changing one through this map changes what getColumnInfo later clones. The cast
		// is needed because clone is declared to return Object.
		return (Hashtable< String, ColumnInfo >) m_colList.clone();
	}
	
}
