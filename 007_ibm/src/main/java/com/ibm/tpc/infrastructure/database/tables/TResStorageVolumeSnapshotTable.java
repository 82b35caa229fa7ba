/*
 * Holds one row of the T_RES_STORAGE_VOLUME_SNAPSHOT table as 81 typed fields, each with a getter
 * and a setter. It also keeps a class-wide map from each column-name constant to a ColumnInfo that
 * records the table name, the column name and a numeric data-type code. The static block fills
 * that map once, when the class is initialized, and every instance shares it; getColumnInfo hands
 * out a clone of one entry and getColumns a shallow copy of the whole table. clear() resets every
 * field to a per-type marker value, and toString prints every column as a name, tab, value line in
 * declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract although it declares no abstract method, so only a concrete subclass can be
 * instantiated. The row fields are protected, so that subclass can read and write them directly
 * without going through the setters.
 */
public abstract class TResStorageVolumeSnapshotTable extends DBTable {

	/**
	 * Stamped into every ColumnInfo by the static block and returned by getTablename. Changing it
	 * changes the table name recorded on all 81 map entries when the class is initialized.
	 */
	protected static final String TABLE_NM = "T_RES_STORAGE_VOLUME_SNAPSHOT";

	/**
	 * One map for the whole class, not one per row, keyed by the column-name constants below. It
	 * must be declared above the static block: static initializers run in textual order, and the
	 * block's put calls need the table to exist already. Hashtable methods are synchronized and
	 * reject null keys and null values with a NullPointerException.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Each field mirrors one column, and its Java type matches the code the static block records
	 * for that column: int fields get 4, long fields -5, short fields 5, the float 7, the double
	 * 8, the Timestamp 93, and String fields 12 or 1. The fields have no initializer, so until
	 * clear() or a setter runs they hold Java defaults, 0 or null, which are ordinary values and
	 * not the markers clear() writes.
	 */
	protected int m_SnapshotId;
	protected int m_Svid;
	protected long m_Capacity;
	protected short m_PackageRedundancy;
	protected short m_DataRedundancy;
	/**
	 * The only float field, registered with code 7. clear() sets it to Float.MIN_VALUE, which is
	 * the smallest positive float, so its cleared marker is a tiny positive number and not a
	 * negative one.
	 */
	protected float m_SizeAllocated;
	protected long m_BlockSize;
	protected long m_ConsumableBlocks;
	protected short m_NativeStatus;
	protected long m_NumberOfBlocks;
	protected long m_Throttle;
	protected short m_VdiskType;
	/**
	 * The first String field, registered with code 12 like most String columns.
	 */
	protected java.lang.String m_Name;
	protected short m_NameFormat;
	protected int m_SubsystemId;
	protected int m_PoolId;
	/**
	 * One of six String columns registered with code 1 instead of 12. The others are IS_SWAP,
	 * IS_VCMDB, REPLICATION_MODE, NOT_EXPOSED and LUN_IDENTITY. Every other String column uses 12.
	 */
	protected java.lang.String m_LogicalDiskType;
	protected short m_MirrorCount;
	/**
	 * A String despite its Is prefix, unlike the short-typed flags such as m_IsAssigned or
	 * m_IsEncrypted. Callers compare its text and not a number.
	 */
	protected java.lang.String m_IsSwap;
	protected short m_UseCount;
	protected int m_SnapSourceId;
	protected java.lang.String m_IsVcmdb;
	protected java.lang.String m_ReplicationMode;
	protected java.lang.String m_NotExposed;
	protected long m_Overhead;
	protected java.lang.String m_LunIdentity;
	protected int m_Lss;
	protected java.lang.String m_SerialNumber;
	protected java.lang.String m_DisplayName;
	protected int m_Vcid;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected java.lang.String m_UserAttrib1;
	protected java.lang.String m_UserAttrib2;
	protected java.lang.String m_UserAttrib3;
	/**
	 * The only Timestamp field, registered with code 93. java.sql.Timestamp is mutable and the
	 * getter returns this reference itself, so a caller who changes the returned object changes
	 * this row.
	 */
	protected java.sql.Timestamp m_UpdateTimestamp;
	protected short m_UnderlyingRedundancy;
	protected int m_DeltaReservation;
	protected int m_IoGroupId;
	protected short m_Redundancy;
	protected long m_LogicalCapacity;
	protected long m_LogicalFree;
	protected short m_Format;
	protected short m_IsAssigned;
	protected java.lang.String m_FlashCopyId;
	protected java.lang.String m_FlashCopyName;
	protected java.lang.String m_MetroMirrorId;
	protected java.lang.String m_MetroMirrorName;
	protected int m_FastWriteState;
	protected java.lang.String m_PreferredNode;
	protected java.lang.String m_UniqueId;
	protected int m_MdiskId;
	protected short m_IsFormatted;
	protected java.lang.String m_ElementName;
	protected short m_NoSinglePtFailure;
	protected short m_VolumeNumber;
	protected short m_CopyRelationship;
	protected java.lang.String m_VpdPage83Data;
	protected java.lang.String m_VolumeId;
	protected short m_IsSeVolume;
	protected long m_UsedSpace;
	protected short m_IsEncrypted;
	/**
	 * Only the field carries the deprecation. Its getter, its setter, the IS_ENCRYPTABLE constant
	 * and its map entry do not, so the column is still registered, still reset to -32768 by
	 * clear() and still printed by toString like any other column.
	 */
	@Deprecated
	protected short m_IsEncryptable;
	protected int m_GrainSize;
	protected short m_WarningLevel;
	protected short m_IsAutoexpand;
	protected short m_Reserved;
	protected int m_SnapshotToId;
	protected short m_IsCompressed;
	protected short m_PropagatedStatus;
	protected short m_AckStatus;
	protected long m_RealCapacity;
	protected long m_UnallocatableSpace;
	protected long m_UncompressedUsedCapacity;
	protected short m_RcRelationship;
	protected int m_ChildPoolId;
	protected long m_UnreducedCapacity;
	/**
	 * The only double field, registered with code 8. clear() sets it to Double.MIN_VALUE, the
	 * smallest positive double.
	 */
	protected double m_CompressionFactor;
	protected short m_IsMeta;
	protected short m_IsDataReduction;

	/**
	 * These constants serve as the keys of m_colList and as the labels toString prints. Each one
	 * holds exactly the text of its own identifier. Renaming one changes both the key
	 * getColumnInfo expects and the text in the dump.
	 */
	public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
	public final static String SVID = "SVID";
	public final static String CAPACITY = "CAPACITY";
	public final static String PACKAGE_REDUNDANCY = "PACKAGE_REDUNDANCY";
	public final static String DATA_REDUNDANCY = "DATA_REDUNDANCY";
	public final static String SIZE_ALLOCATED = "SIZE_ALLOCATED";
	public final static String BLOCK_SIZE = "BLOCK_SIZE";
	public final static String CONSUMABLE_BLOCKS = "CONSUMABLE_BLOCKS";
	public final static String NATIVE_STATUS = "NATIVE_STATUS";
	public final static String NUMBER_OF_BLOCKS = "NUMBER_OF_BLOCKS";
	public final static String THROTTLE = "THROTTLE";
	public final static String VDISK_TYPE = "VDISK_TYPE";
	public final static String NAME = "NAME";
	public final static String NAME_FORMAT = "NAME_FORMAT";
	public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public final static String POOL_ID = "POOL_ID";
	public final static String LOGICAL_DISK_TYPE = "LOGICAL_DISK_TYPE";
	public final static String MIRROR_COUNT = "MIRROR_COUNT";
	public final static String IS_SWAP = "IS_SWAP";
	public final static String USE_COUNT = "USE_COUNT";
	public final static String SNAP_SOURCE_ID = "SNAP_SOURCE_ID";
	public final static String IS_VCMDB = "IS_VCMDB";
	public final static String REPLICATION_MODE = "REPLICATION_MODE";
	public final static String NOT_EXPOSED = "NOT_EXPOSED";
	public final static String OVERHEAD = "OVERHEAD";
	public final static String LUN_IDENTITY = "LUN_IDENTITY";
	public final static String LSS = "LSS";
	public final static String SERIAL_NUMBER = "SERIAL_NUMBER";
	public final static String DISPLAY_NAME = "DISPLAY_NAME";
	public final static String VCID = "VCID";
	public final static String DETECTABLE = "DETECTABLE";
	public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public final static String USER_ATTRIB1 = "USER_ATTRIB1";
	public final static String USER_ATTRIB2 = "USER_ATTRIB2";
	public final static String USER_ATTRIB3 = "USER_ATTRIB3";
	public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public final static String UNDERLYING_REDUNDANCY = "UNDERLYING_REDUNDANCY";
	public final static String DELTA_RESERVATION = "DELTA_RESERVATION";
	public final static String IO_GROUP_ID = "IO_GROUP_ID";
	public final static String REDUNDANCY = "REDUNDANCY";
	public final static String LOGICAL_CAPACITY = "LOGICAL_CAPACITY";
	public final static String LOGICAL_FREE = "LOGICAL_FREE";
	public final static String FORMAT = "FORMAT";
	public final static String IS_ASSIGNED = "IS_ASSIGNED";
	public final static String FLASH_COPY_ID = "FLASH_COPY_ID";
	public final static String FLASH_COPY_NAME = "FLASH_COPY_NAME";
	public final static String METRO_MIRROR_ID = "METRO_MIRROR_ID";
	public final static String METRO_MIRROR_NAME = "METRO_MIRROR_NAME";
	public final static String FAST_WRITE_STATE = "FAST_WRITE_STATE";
	public final static String PREFERRED_NODE = "PREFERRED_NODE";
	public final static String UNIQUE_ID = "UNIQUE_ID";
	public final static String MDISK_ID = "MDISK_ID";
	public final static String IS_FORMATTED = "IS_FORMATTED";
	public final static String ELEMENT_NAME = "ELEMENT_NAME";
	public final static String NO_SINGLE_PT_FAILURE = "NO_SINGLE_PT_FAILURE";
	public final static String VOLUME_NUMBER = "VOLUME_NUMBER";
	public final static String COPY_RELATIONSHIP = "COPY_RELATIONSHIP";
	public final static String VPD_PAGE83_DATA = "VPD_PAGE83_DATA";
	public final static String VOLUME_ID = "VOLUME_ID";
	public final static String IS_SE_VOLUME = "IS_SE_VOLUME";
	public final static String USED_SPACE = "USED_SPACE";
	public final static String IS_ENCRYPTED = "IS_ENCRYPTED";
	/**
	 * Still a live key: the static block registers it, so getColumnInfo(IS_ENCRYPTABLE) finds an
	 * entry even though the matching field is deprecated.
	 */
	public final static String IS_ENCRYPTABLE = "IS_ENCRYPTABLE";
	public final static String GRAIN_SIZE = "GRAIN_SIZE";
	public final static String WARNING_LEVEL = "WARNING_LEVEL";
	public final static String IS_AUTOEXPAND = "IS_AUTOEXPAND";
	public final static String RESERVED = "RESERVED";
	public final static String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public final static String IS_COMPRESSED = "IS_COMPRESSED";
	public final static String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public final static String ACK_STATUS = "ACK_STATUS";
	public final static String REAL_CAPACITY = "REAL_CAPACITY";
	public final static String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
	public final static String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY";
	public final static String RC_RELATIONSHIP = "RC_RELATIONSHIP";
	public final static String CHILD_POOL_ID = "CHILD_POOL_ID";
	public final static String UNREDUCED_CAPACITY = "UNREDUCED_CAPACITY";
	public final static String COMPRESSION_FACTOR = "COMPRESSION_FACTOR";
	public final static String IS_META = "IS_META";
	/**
	 * Neither the constant name nor its value has an underscore between DATA and REDUCTION, while
	 * the accessors are named getIsDataReduction and setIsDataReduction. Lookups should use the
	 * constant rather than a hand-typed string: "IS_DATA_REDUCTION" finds nothing.
	 */
	public final static String IS_DATAREDUCTION = "IS_DATAREDUCTION";

	/**
	 * Runs once, at class initialization, and registers one ColumnInfo per column in the same
	 * order as the fields. Each entry repeats the same steps: create a new ColumnInfo, set the
	 * table name, set the column name, set the type code, then put it under the column-name
	 * constant. A fresh object per column matters, because reusing one would leave every key
	 * pointing at a single instance that holds the last column's settings. Hashtable.put replaces
	 * the value for an equal key, so a duplicated constant would silently drop the earlier entry.
	 */
	static
	{
		// Only a cursor. Each assignment below points it at a new object, and the earlier objects
		// stay reachable through the map.
		ColumnInfo colInfo;
		// SNAPSHOT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		// Code 4 is used for every int column. SNAPSHOT_ID is the first of 15 such columns.
		colInfo.setDataType(4);
		m_colList.put(SNAPSHOT_ID, colInfo);
		// SVID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SVID);
		colInfo.setDataType(4);
		m_colList.put(SVID, colInfo);
		// CAPACITY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		// Code -5, the only negative code here, is given to every long column, from CAPACITY
		// through UNREDUCED_CAPACITY.
		colInfo.setDataType(-5);
		m_colList.put(CAPACITY, colInfo);
		// PACKAGE_REDUNDANCY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PACKAGE_REDUNDANCY);
		// Code 5 marks a short column. Every short field is registered with it, including the
		// flag-like ones such as IS_ASSIGNED and IS_META.
		colInfo.setDataType(5);
		m_colList.put(PACKAGE_REDUNDANCY, colInfo);
		// DATA_REDUNDANCY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_REDUNDANCY);
		colInfo.setDataType(5);
		m_colList.put(DATA_REDUNDANCY, colInfo);
		// SIZE_ALLOCATED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SIZE_ALLOCATED);
		// Code 7 appears only here and matches the float field m_SizeAllocated.
		colInfo.setDataType(7);
		m_colList.put(SIZE_ALLOCATED, colInfo);
		// BLOCK_SIZE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BLOCK_SIZE);
		colInfo.setDataType(-5);
		m_colList.put(BLOCK_SIZE, colInfo);
		// CONSUMABLE_BLOCKS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSUMABLE_BLOCKS);
		colInfo.setDataType(-5);
		m_colList.put(CONSUMABLE_BLOCKS, colInfo);
		// NATIVE_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NATIVE_STATUS);
		colInfo.setDataType(5);
		m_colList.put(NATIVE_STATUS, colInfo);
		// NUMBER_OF_BLOCKS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_BLOCKS);
		colInfo.setDataType(-5);
		m_colList.put(NUMBER_OF_BLOCKS, colInfo);
		// THROTTLE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(THROTTLE);
		colInfo.setDataType(-5);
		m_colList.put(THROTTLE, colInfo);
		// VDISK_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDISK_TYPE);
		colInfo.setDataType(5);
		m_colList.put(VDISK_TYPE, colInfo);
		// NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		// Code 12 is the usual code for String columns. Only the six columns noted at
		// m_LogicalDiskType use 1 instead.
		colInfo.setDataType(12);
		m_colList.put(NAME, colInfo);
		// NAME_FORMAT
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME_FORMAT);
		colInfo.setDataType(5);
		m_colList.put(NAME_FORMAT, colInfo);
		// SUBSYSTEM_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(4);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		// POOL_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		colInfo.setDataType(4);
		m_colList.put(POOL_ID, colInfo);
		// LOGICAL_DISK_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_DISK_TYPE);
		// Code 1, shared by this column and five other String columns, is what getColumnInfo
		// reports for them instead of 12.
		colInfo.setDataType(1);
		m_colList.put(LOGICAL_DISK_TYPE, colInfo);
		// MIRROR_COUNT
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIRROR_COUNT);
		colInfo.setDataType(5);
		m_colList.put(MIRROR_COUNT, colInfo);
		// IS_SWAP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SWAP);
		colInfo.setDataType(1);
		m_colList.put(IS_SWAP, colInfo);
		// USE_COUNT
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USE_COUNT);
		colInfo.setDataType(5);
		m_colList.put(USE_COUNT, colInfo);
		// SNAP_SOURCE_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAP_SOURCE_ID);
		colInfo.setDataType(4);
		m_colList.put(SNAP_SOURCE_ID, colInfo);
		// IS_VCMDB
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_VCMDB);
		colInfo.setDataType(1);
		m_colList.put(IS_VCMDB, colInfo);
		// REPLICATION_MODE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPLICATION_MODE);
		colInfo.setDataType(1);
		m_colList.put(REPLICATION_MODE, colInfo);
		// NOT_EXPOSED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NOT_EXPOSED);
		colInfo.setDataType(1);
		m_colList.put(NOT_EXPOSED, colInfo);
		// OVERHEAD
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OVERHEAD);
		colInfo.setDataType(-5);
		m_colList.put(OVERHEAD, colInfo);
		// LUN_IDENTITY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LUN_IDENTITY);
		colInfo.setDataType(1);
		m_colList.put(LUN_IDENTITY, colInfo);
		// LSS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LSS);
		colInfo.setDataType(4);
		m_colList.put(LSS, colInfo);
		// SERIAL_NUMBER
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(12);
		m_colList.put(SERIAL_NUMBER, colInfo);
		// DISPLAY_NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(12);
		m_colList.put(DISPLAY_NAME, colInfo);
		// VCID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VCID);
		colInfo.setDataType(4);
		m_colList.put(VCID, colInfo);
		// DETECTABLE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(5);
		m_colList.put(DETECTABLE, colInfo);
		// OPERATIONAL_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(4);
		m_colList.put(OPERATIONAL_STATUS, colInfo);
		// CONSOLIDATED_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(5);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		// USER_ATTRIB1
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(12);
		m_colList.put(USER_ATTRIB1, colInfo);
		// USER_ATTRIB2
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(12);
		m_colList.put(USER_ATTRIB2, colInfo);
		// USER_ATTRIB3
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(12);
		m_colList.put(USER_ATTRIB3, colInfo);
		// UPDATE_TIMESTAMP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// Code 93 appears only here and matches the Timestamp field.
		colInfo.setDataType(93);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		// UNDERLYING_REDUNDANCY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNDERLYING_REDUNDANCY);
		colInfo.setDataType(5);
		m_colList.put(UNDERLYING_REDUNDANCY, colInfo);
		// DELTA_RESERVATION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELTA_RESERVATION);
		colInfo.setDataType(4);
		m_colList.put(DELTA_RESERVATION, colInfo);
		// IO_GROUP_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_GROUP_ID);
		colInfo.setDataType(4);
		m_colList.put(IO_GROUP_ID, colInfo);
		// REDUNDANCY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REDUNDANCY);
		colInfo.setDataType(5);
		m_colList.put(REDUNDANCY, colInfo);
		// LOGICAL_CAPACITY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_CAPACITY);
		colInfo.setDataType(-5);
		m_colList.put(LOGICAL_CAPACITY, colInfo);
		// LOGICAL_FREE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_FREE);
		colInfo.setDataType(-5);
		m_colList.put(LOGICAL_FREE, colInfo);
		// FORMAT
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FORMAT);
		colInfo.setDataType(5);
		m_colList.put(FORMAT, colInfo);
		// IS_ASSIGNED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ASSIGNED);
		colInfo.setDataType(5);
		m_colList.put(IS_ASSIGNED, colInfo);
		// FLASH_COPY_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FLASH_COPY_ID);
		colInfo.setDataType(12);
		m_colList.put(FLASH_COPY_ID, colInfo);
		// FLASH_COPY_NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FLASH_COPY_NAME);
		colInfo.setDataType(12);
		m_colList.put(FLASH_COPY_NAME, colInfo);
		// METRO_MIRROR_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(METRO_MIRROR_ID);
		colInfo.setDataType(12);
		m_colList.put(METRO_MIRROR_ID, colInfo);
		// METRO_MIRROR_NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(METRO_MIRROR_NAME);
		colInfo.setDataType(12);
		m_colList.put(METRO_MIRROR_NAME, colInfo);
		// FAST_WRITE_STATE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FAST_WRITE_STATE);
		colInfo.setDataType(4);
		m_colList.put(FAST_WRITE_STATE, colInfo);
		// PREFERRED_NODE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PREFERRED_NODE);
		colInfo.setDataType(12);
		m_colList.put(PREFERRED_NODE, colInfo);
		// UNIQUE_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNIQUE_ID);
		colInfo.setDataType(12);
		m_colList.put(UNIQUE_ID, colInfo);
		// MDISK_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDISK_ID);
		colInfo.setDataType(4);
		m_colList.put(MDISK_ID, colInfo);
		// IS_FORMATTED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_FORMATTED);
		colInfo.setDataType(5);
		m_colList.put(IS_FORMATTED, colInfo);
		// ELEMENT_NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_NAME);
		colInfo.setDataType(12);
		m_colList.put(ELEMENT_NAME, colInfo);
		// NO_SINGLE_PT_FAILURE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NO_SINGLE_PT_FAILURE);
		colInfo.setDataType(5);
		m_colList.put(NO_SINGLE_PT_FAILURE, colInfo);
		// VOLUME_NUMBER
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_NUMBER);
		colInfo.setDataType(5);
		m_colList.put(VOLUME_NUMBER, colInfo);
		// COPY_RELATIONSHIP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COPY_RELATIONSHIP);
		colInfo.setDataType(5);
		m_colList.put(COPY_RELATIONSHIP, colInfo);
		// VPD_PAGE83_DATA
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VPD_PAGE83_DATA);
		colInfo.setDataType(12);
		m_colList.put(VPD_PAGE83_DATA, colInfo);
		// VOLUME_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ID);
		colInfo.setDataType(12);
		m_colList.put(VOLUME_ID, colInfo);
		// IS_SE_VOLUME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SE_VOLUME);
		colInfo.setDataType(5);
		m_colList.put(IS_SE_VOLUME, colInfo);
		// USED_SPACE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_SPACE);
		colInfo.setDataType(-5);
		m_colList.put(USED_SPACE, colInfo);
		// IS_ENCRYPTED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ENCRYPTED);
		colInfo.setDataType(5);
		m_colList.put(IS_ENCRYPTED, colInfo);
		// IS_ENCRYPTABLE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ENCRYPTABLE);
		// Registered like any other short column, even though the field it mirrors is deprecated.
		colInfo.setDataType(5);
		m_colList.put(IS_ENCRYPTABLE, colInfo);
		// GRAIN_SIZE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GRAIN_SIZE);
		colInfo.setDataType(4);
		m_colList.put(GRAIN_SIZE, colInfo);
		// WARNING_LEVEL
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WARNING_LEVEL);
		colInfo.setDataType(5);
		m_colList.put(WARNING_LEVEL, colInfo);
		// IS_AUTOEXPAND
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_AUTOEXPAND);
		colInfo.setDataType(5);
		m_colList.put(IS_AUTOEXPAND, colInfo);
		// RESERVED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RESERVED);
		colInfo.setDataType(5);
		m_colList.put(RESERVED, colInfo);
		// SNAPSHOT_TO_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(4);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
		// IS_COMPRESSED
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_COMPRESSED);
		colInfo.setDataType(5);
		m_colList.put(IS_COMPRESSED, colInfo);
		// PROPAGATED_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(5);
		m_colList.put(PROPAGATED_STATUS, colInfo);
		// ACK_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(5);
		m_colList.put(ACK_STATUS, colInfo);
		// REAL_CAPACITY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_CAPACITY);
		colInfo.setDataType(-5);
		m_colList.put(REAL_CAPACITY, colInfo);
		// UNALLOCATABLE_SPACE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNALLOCATABLE_SPACE);
		colInfo.setDataType(-5);
		m_colList.put(UNALLOCATABLE_SPACE, colInfo);
		// UNCOMPRESSED_USED_CAPACITY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
		colInfo.setDataType(-5);
		m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);
		// RC_RELATIONSHIP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RC_RELATIONSHIP);
		colInfo.setDataType(5);
		m_colList.put(RC_RELATIONSHIP, colInfo);
		// CHILD_POOL_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CHILD_POOL_ID);
		colInfo.setDataType(4);
		m_colList.put(CHILD_POOL_ID, colInfo);
		// UNREDUCED_CAPACITY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNREDUCED_CAPACITY);
		colInfo.setDataType(-5);
		m_colList.put(UNREDUCED_CAPACITY, colInfo);
		// COMPRESSION_FACTOR
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_FACTOR);
		// Code 8 appears only here and matches the double field m_CompressionFactor.
		colInfo.setDataType(8);
		m_colList.put(COMPRESSION_FACTOR, colInfo);
		// IS_META
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_META);
		colInfo.setDataType(5);
		m_colList.put(IS_META, colInfo);
		// IS_DATAREDUCTION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_DATAREDUCTION);
		colInfo.setDataType(5);
		// The last registration. After it the map holds 81 entries, one for each constant declared
		// above. For example, getColumnInfo("IS_DATAREDUCTION") finds this entry, while
		// getColumnInfo("is_datareduction") returns null because Hashtable keys match exactly,
		// including case.
		m_colList.put(IS_DATAREDUCTION, colInfo);
	}

	/**
	 * Getters return the field exactly as stored and never test for the marker values clear()
	 * writes. After clear() this returns Integer.MIN_VALUE, -2147483648, rather than failing, so
	 * callers must check for the marker themselves.
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}

	public int getSvid() {
		return m_Svid;
	}

	public long getCapacity() {
		return m_Capacity;
	}

	public short getPackageRedundancy() {
		return m_PackageRedundancy;
	}

	public short getDataRedundancy() {
		return m_DataRedundancy;
	}

	/**
	 * After clear() this returns Float.MIN_VALUE, about 1.4E-45. The value is positive, so a test
	 * such as value < 0 will not detect a cleared row; compare against Float.MIN_VALUE itself.
	 */
	public float getSizeAllocated() {
		return m_SizeAllocated;
	}

	public long getBlockSize() {
		return m_BlockSize;
	}

	public long getConsumableBlocks() {
		return m_ConsumableBlocks;
	}

	public short getNativeStatus() {
		return m_NativeStatus;
	}

	public long getNumberOfBlocks() {
		return m_NumberOfBlocks;
	}

	public long getThrottle() {
		return m_Throttle;
	}

	public short getVdiskType() {
		return m_VdiskType;
	}

	/**
	 * Returns null if the field was never set and DBConstants.INVALID_STRING_VALUE after clear().
	 * Callers should be ready for both before treating the result as real text.
	 */
	public java.lang.String getName() {
		return m_Name;
	}

	public short getNameFormat() {
		return m_NameFormat;
	}

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public int getPoolId() {
		return m_PoolId;
	}

	public java.lang.String getLogicalDiskType() {
		return m_LogicalDiskType;
	}

	public short getMirrorCount() {
		return m_MirrorCount;
	}

	public java.lang.String getIsSwap() {
		return m_IsSwap;
	}

	public short getUseCount() {
		return m_UseCount;
	}

	public int getSnapSourceId() {
		return m_SnapSourceId;
	}

	public java.lang.String getIsVcmdb() {
		return m_IsVcmdb;
	}

	public java.lang.String getReplicationMode() {
		return m_ReplicationMode;
	}

	public java.lang.String getNotExposed() {
		return m_NotExposed;
	}

	public long getOverhead() {
		return m_Overhead;
	}

	public java.lang.String getLunIdentity() {
		return m_LunIdentity;
	}

	public int getLss() {
		return m_Lss;
	}

	public java.lang.String getSerialNumber() {
		return m_SerialNumber;
	}

	public java.lang.String getDisplayName() {
		return m_DisplayName;
	}

	public int getVcid() {
		return m_Vcid;
	}

	public short getDetectable() {
		return m_Detectable;
	}

	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	public java.lang.String getUserAttrib1() {
		return m_UserAttrib1;
	}

	public java.lang.String getUserAttrib2() {
		return m_UserAttrib2;
	}

	public java.lang.String getUserAttrib3() {
		return m_UserAttrib3;
	}

	/**
	 * Hands out the stored Timestamp object itself, so calling setTime or setNanos on the result
	 * alters this row's value as well.
	 */
	public java.sql.Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	public short getUnderlyingRedundancy() {
		return m_UnderlyingRedundancy;
	}

	public int getDeltaReservation() {
		return m_DeltaReservation;
	}

	public int getIoGroupId() {
		return m_IoGroupId;
	}

	public short getRedundancy() {
		return m_Redundancy;
	}

	public long getLogicalCapacity() {
		return m_LogicalCapacity;
	}

	public long getLogicalFree() {
		return m_LogicalFree;
	}

	public short getFormat() {
		return m_Format;
	}

	public short getIsAssigned() {
		return m_IsAssigned;
	}

	public java.lang.String getFlashCopyId() {
		return m_FlashCopyId;
	}

	public java.lang.String getFlashCopyName() {
		return m_FlashCopyName;
	}

	public java.lang.String getMetroMirrorId() {
		return m_MetroMirrorId;
	}

	public java.lang.String getMetroMirrorName() {
		return m_MetroMirrorName;
	}

	public int getFastWriteState() {
		return m_FastWriteState;
	}

	public java.lang.String getPreferredNode() {
		return m_PreferredNode;
	}

	public java.lang.String getUniqueId() {
		return m_UniqueId;
	}

	public int getMdiskId() {
		return m_MdiskId;
	}

	public short getIsFormatted() {
		return m_IsFormatted;
	}

	public java.lang.String getElementName() {
		return m_ElementName;
	}

	public short getNoSinglePtFailure() {
		return m_NoSinglePtFailure;
	}

	public short getVolumeNumber() {
		return m_VolumeNumber;
	}

	public short getCopyRelationship() {
		return m_CopyRelationship;
	}

	public java.lang.String getVpdPage83Data() {
		return m_VpdPage83Data;
	}

	public java.lang.String getVolumeId() {
		return m_VolumeId;
	}

	public short getIsSeVolume() {
		return m_IsSeVolume;
	}

	public long getUsedSpace() {
		return m_UsedSpace;
	}

	public short getIsEncrypted() {
		return m_IsEncrypted;
	}

	/**
	 * Works normally even though the field is deprecated. After clear() it returns -32768.
	 */
	public short getIsEncryptable() {
		return m_IsEncryptable;
	}

	public int getGrainSize() {
		return m_GrainSize;
	}

	public short getWarningLevel() {
		return m_WarningLevel;
	}

	public short getIsAutoexpand() {
		return m_IsAutoexpand;
	}

	public short getReserved() {
		return m_Reserved;
	}

	public int getSnapshotToId() {
		return m_SnapshotToId;
	}

	public short getIsCompressed() {
		return m_IsCompressed;
	}

	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	public short getAckStatus() {
		return m_AckStatus;
	}

	public long getRealCapacity() {
		return m_RealCapacity;
	}

	public long getUnallocatableSpace() {
		return m_UnallocatableSpace;
	}

	public long getUncompressedUsedCapacity() {
		return m_UncompressedUsedCapacity;
	}

	public short getRcRelationship() {
		return m_RcRelationship;
	}

	public int getChildPoolId() {
		return m_ChildPoolId;
	}

	public long getUnreducedCapacity() {
		return m_UnreducedCapacity;
	}

	/**
	 * After clear() this returns Double.MIN_VALUE, which is positive and very close to zero, so a
	 * cleared value can look like a real, very small factor unless it is compared exactly.
	 */
	public double getCompressionFactor() {
		return m_CompressionFactor;
	}

	public short getIsMeta() {
		return m_IsMeta;
	}

	/**
	 * The last getter. Its name spells DataReduction while the matching constant is
	 * IS_DATAREDUCTION.
	 */
	public short getIsDataReduction() {
		return m_IsDataReduction;
	}

	/**
	 * Setters store the argument with no range check, no null check and no guard against the
	 * marker values. For example, setSnapshotId(Integer.MIN_VALUE) makes a deliberately set value
	 * indistinguishable from a cleared one.
	 */
	public void setSnapshotId(int SnapshotId) {
		m_SnapshotId = SnapshotId;
	}

	public void setSvid(int Svid) {
		m_Svid = Svid;
	}

	public void setCapacity(long Capacity) {
		m_Capacity = Capacity;
	}

	public void setPackageRedundancy(short PackageRedundancy) {
		m_PackageRedundancy = PackageRedundancy;
	}

	public void setDataRedundancy(short DataRedundancy) {
		m_DataRedundancy = DataRedundancy;
	}

	public void setSizeAllocated(float SizeAllocated) {
		m_SizeAllocated = SizeAllocated;
	}

	public void setBlockSize(long BlockSize) {
		m_BlockSize = BlockSize;
	}

	public void setConsumableBlocks(long ConsumableBlocks) {
		m_ConsumableBlocks = ConsumableBlocks;
	}

	public void setNativeStatus(short NativeStatus) {
		m_NativeStatus = NativeStatus;
	}

	public void setNumberOfBlocks(long NumberOfBlocks) {
		m_NumberOfBlocks = NumberOfBlocks;
	}

	public void setThrottle(long Throttle) {
		m_Throttle = Throttle;
	}

	public void setVdiskType(short VdiskType) {
		m_VdiskType = VdiskType;
	}

	/**
	 * Keeps the caller's reference and accepts null. A null name later appears in toString as the
	 * four letters null.
	 */
	public void setName(java.lang.String Name) {
		m_Name = Name;
	}

	public void setNameFormat(short NameFormat) {
		m_NameFormat = NameFormat;
	}

	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}

	public void setPoolId(int PoolId) {
		m_PoolId = PoolId;
	}

	public void setLogicalDiskType(java.lang.String LogicalDiskType) {
		m_LogicalDiskType = LogicalDiskType;
	}

	public void setMirrorCount(short MirrorCount) {
		m_MirrorCount = MirrorCount;
	}

	public void setIsSwap(java.lang.String IsSwap) {
		m_IsSwap = IsSwap;
	}

	public void setUseCount(short UseCount) {
		m_UseCount = UseCount;
	}

	public void setSnapSourceId(int SnapSourceId) {
		m_SnapSourceId = SnapSourceId;
	}

	public void setIsVcmdb(java.lang.String IsVcmdb) {
		m_IsVcmdb = IsVcmdb;
	}

	public void setReplicationMode(java.lang.String ReplicationMode) {
		m_ReplicationMode = ReplicationMode;
	}

	public void setNotExposed(java.lang.String NotExposed) {
		m_NotExposed = NotExposed;
	}

	public void setOverhead(long Overhead) {
		m_Overhead = Overhead;
	}

	public void setLunIdentity(java.lang.String LunIdentity) {
		m_LunIdentity = LunIdentity;
	}

	public void setLss(int Lss) {
		m_Lss = Lss;
	}

	public void setSerialNumber(java.lang.String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	public void setDisplayName(java.lang.String DisplayName) {
		m_DisplayName = DisplayName;
	}

	public void setVcid(int Vcid) {
		m_Vcid = Vcid;
	}

	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}

	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	public void setUserAttrib1(java.lang.String UserAttrib1) {
		m_UserAttrib1 = UserAttrib1;
	}

	public void setUserAttrib2(java.lang.String UserAttrib2) {
		m_UserAttrib2 = UserAttrib2;
	}

	public void setUserAttrib3(java.lang.String UserAttrib3) {
		m_UserAttrib3 = UserAttrib3;
	}

	/**
	 * Stores the caller's Timestamp object rather than a copy made here. If the caller changes
	 * that object afterwards, the change shows up in this row.
	 */
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setUnderlyingRedundancy(short UnderlyingRedundancy) {
		m_UnderlyingRedundancy = UnderlyingRedundancy;
	}

	public void setDeltaReservation(int DeltaReservation) {
		m_DeltaReservation = DeltaReservation;
	}

	public void setIoGroupId(int IoGroupId) {
		m_IoGroupId = IoGroupId;
	}

	public void setRedundancy(short Redundancy) {
		m_Redundancy = Redundancy;
	}

	public void setLogicalCapacity(long LogicalCapacity) {
		m_LogicalCapacity = LogicalCapacity;
	}

	public void setLogicalFree(long LogicalFree) {
		m_LogicalFree = LogicalFree;
	}

	public void setFormat(short Format) {
		m_Format = Format;
	}

	public void setIsAssigned(short IsAssigned) {
		m_IsAssigned = IsAssigned;
	}

	public void setFlashCopyId(java.lang.String FlashCopyId) {
		m_FlashCopyId = FlashCopyId;
	}

	public void setFlashCopyName(java.lang.String FlashCopyName) {
		m_FlashCopyName = FlashCopyName;
	}

	public void setMetroMirrorId(java.lang.String MetroMirrorId) {
		m_MetroMirrorId = MetroMirrorId;
	}

	public void setMetroMirrorName(java.lang.String MetroMirrorName) {
		m_MetroMirrorName = MetroMirrorName;
	}

	public void setFastWriteState(int FastWriteState) {
		m_FastWriteState = FastWriteState;
	}

	public void setPreferredNode(java.lang.String PreferredNode) {
		m_PreferredNode = PreferredNode;
	}

	public void setUniqueId(java.lang.String UniqueId) {
		m_UniqueId = UniqueId;
	}

	public void setMdiskId(int MdiskId) {
		m_MdiskId = MdiskId;
	}

	public void setIsFormatted(short IsFormatted) {
		m_IsFormatted = IsFormatted;
	}

	public void setElementName(java.lang.String ElementName) {
		m_ElementName = ElementName;
	}

	public void setNoSinglePtFailure(short NoSinglePtFailure) {
		m_NoSinglePtFailure = NoSinglePtFailure;
	}

	public void setVolumeNumber(short VolumeNumber) {
		m_VolumeNumber = VolumeNumber;
	}

	public void setCopyRelationship(short CopyRelationship) {
		m_CopyRelationship = CopyRelationship;
	}

	public void setVpdPage83Data(java.lang.String VpdPage83Data) {
		m_VpdPage83Data = VpdPage83Data;
	}

	public void setVolumeId(java.lang.String VolumeId) {
		m_VolumeId = VolumeId;
	}

	public void setIsSeVolume(short IsSeVolume) {
		m_IsSeVolume = IsSeVolume;
	}

	public void setUsedSpace(long UsedSpace) {
		m_UsedSpace = UsedSpace;
	}

	public void setIsEncrypted(short IsEncrypted) {
		m_IsEncrypted = IsEncrypted;
	}

	/**
	 * Still accepts and stores a value, with no warning, even though the field it writes is
	 * deprecated.
	 */
	public void setIsEncryptable(short IsEncryptable) {
		m_IsEncryptable = IsEncryptable;
	}

	public void setGrainSize(int GrainSize) {
		m_GrainSize = GrainSize;
	}

	public void setWarningLevel(short WarningLevel) {
		m_WarningLevel = WarningLevel;
	}

	public void setIsAutoexpand(short IsAutoexpand) {
		m_IsAutoexpand = IsAutoexpand;
	}

	public void setReserved(short Reserved) {
		m_Reserved = Reserved;
	}

	public void setSnapshotToId(int SnapshotToId) {
		m_SnapshotToId = SnapshotToId;
	}

	public void setIsCompressed(short IsCompressed) {
		m_IsCompressed = IsCompressed;
	}

	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}

	public void setAckStatus(short AckStatus) {
		m_AckStatus = AckStatus;
	}

	public void setRealCapacity(long RealCapacity) {
		m_RealCapacity = RealCapacity;
	}

	public void setUnallocatableSpace(long UnallocatableSpace) {
		m_UnallocatableSpace = UnallocatableSpace;
	}

	public void setUncompressedUsedCapacity(long UncompressedUsedCapacity) {
		m_UncompressedUsedCapacity = UncompressedUsedCapacity;
	}

	public void setRcRelationship(short RcRelationship) {
		m_RcRelationship = RcRelationship;
	}

	public void setChildPoolId(int ChildPoolId) {
		m_ChildPoolId = ChildPoolId;
	}

	public void setUnreducedCapacity(long UnreducedCapacity) {
		m_UnreducedCapacity = UnreducedCapacity;
	}

	public void setCompressionFactor(double CompressionFactor) {
		m_CompressionFactor = CompressionFactor;
	}

	public void setIsMeta(short IsMeta) {
		m_IsMeta = IsMeta;
	}

	/**
	 * The last setter. It writes the column registered under IS_DATAREDUCTION.
	 */
	public void setIsDataReduction(short IsDataReduction) {
		m_IsDataReduction = IsDataReduction;
	}

	/**
	 * Builds a text dump with one line per column, in field order: the column constant, a colon,
	 * two tabs, the value and a newline. Values are read through the getters, so a subclass that
	 * overrides a getter changes the dump too. For example, after clear() the first line reads
	 * SNAPSHOT_ID, a colon, two tabs, then -2147483648.
	 */
	@Override
	public String toString() {
		// A local buffer that never leaves this method, so the locking StringBuffer does on each
		// append buys nothing but costs nothing for correctness.
		StringBuffer output = new StringBuffer();

		output.append(SNAPSHOT_ID);
		output.append(":\t\t");
		// StringBuffer.append(int) writes the plain decimal form, so a cleared int column prints
		// as -2147483648.
		output.append(getSnapshotId());
		output.append("\n");
		output.append(SVID);
		output.append(":\t\t");
		output.append(getSvid());
		output.append("\n");
		output.append(CAPACITY);
		output.append(":\t\t");
		output.append(getCapacity());
		output.append("\n");
		output.append(PACKAGE_REDUNDANCY);
		output.append(":\t\t");
		output.append(getPackageRedundancy());
		output.append("\n");
		output.append(DATA_REDUNDANCY);
		output.append(":\t\t");
		output.append(getDataRedundancy());
		output.append("\n");
		output.append(SIZE_ALLOCATED);
		output.append(":\t\t");
		// A float is written in Float.toString form, so a cleared value prints as 1.4E-45 and a
		// large one may switch to exponent notation.
		output.append(getSizeAllocated());
		output.append("\n");
		output.append(BLOCK_SIZE);
		output.append(":\t\t");
		output.append(getBlockSize());
		output.append("\n");
		output.append(CONSUMABLE_BLOCKS);
		output.append(":\t\t");
		output.append(getConsumableBlocks());
		output.append("\n");
		output.append(NATIVE_STATUS);
		output.append(":\t\t");
		output.append(getNativeStatus());
		output.append("\n");
		output.append(NUMBER_OF_BLOCKS);
		output.append(":\t\t");
		output.append(getNumberOfBlocks());
		output.append("\n");
		output.append(THROTTLE);
		output.append(":\t\t");
		output.append(getThrottle());
		output.append("\n");
		output.append(VDISK_TYPE);
		output.append(":\t\t");
		output.append(getVdiskType());
		output.append("\n");
		output.append(NAME);
		output.append(":\t\t");
		// A null String is written as the text null, not skipped, so the line for an unset name
		// still appears.
		output.append(getName());
		output.append("\n");
		output.append(NAME_FORMAT);
		output.append(":\t\t");
		output.append(getNameFormat());
		output.append("\n");
		output.append(SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append(POOL_ID);
		output.append(":\t\t");
		output.append(getPoolId());
		output.append("\n");
		output.append(LOGICAL_DISK_TYPE);
		output.append(":\t\t");
		output.append(getLogicalDiskType());
		output.append("\n");
		output.append(MIRROR_COUNT);
		output.append(":\t\t");
		output.append(getMirrorCount());
		output.append("\n");
		output.append(IS_SWAP);
		output.append(":\t\t");
		output.append(getIsSwap());
		output.append("\n");
		output.append(USE_COUNT);
		output.append(":\t\t");
		output.append(getUseCount());
		output.append("\n");
		output.append(SNAP_SOURCE_ID);
		output.append(":\t\t");
		output.append(getSnapSourceId());
		output.append("\n");
		output.append(IS_VCMDB);
		output.append(":\t\t");
		output.append(getIsVcmdb());
		output.append("\n");
		output.append(REPLICATION_MODE);
		output.append(":\t\t");
		output.append(getReplicationMode());
		output.append("\n");
		output.append(NOT_EXPOSED);
		output.append(":\t\t");
		output.append(getNotExposed());
		output.append("\n");
		output.append(OVERHEAD);
		output.append(":\t\t");
		output.append(getOverhead());
		output.append("\n");
		output.append(LUN_IDENTITY);
		output.append(":\t\t");
		output.append(getLunIdentity());
		output.append("\n");
		output.append(LSS);
		output.append(":\t\t");
		output.append(getLss());
		output.append("\n");
		output.append(SERIAL_NUMBER);
		output.append(":\t\t");
		output.append(getSerialNumber());
		output.append("\n");
		output.append(DISPLAY_NAME);
		output.append(":\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append(VCID);
		output.append(":\t\t");
		output.append(getVcid());
		output.append("\n");
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append(USER_ATTRIB1);
		output.append(":\t\t");
		output.append(getUserAttrib1());
		output.append("\n");
		output.append(USER_ATTRIB2);
		output.append(":\t\t");
		output.append(getUserAttrib2());
		output.append("\n");
		output.append(USER_ATTRIB3);
		output.append(":\t\t");
		output.append(getUserAttrib3());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		// The Timestamp goes through String.valueOf: a null reference prints null, and any other
		// value prints in Timestamp.toString form with date, time and fractional seconds.
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(UNDERLYING_REDUNDANCY);
		output.append(":\t\t");
		output.append(getUnderlyingRedundancy());
		output.append("\n");
		output.append(DELTA_RESERVATION);
		output.append(":\t\t");
		output.append(getDeltaReservation());
		output.append("\n");
		output.append(IO_GROUP_ID);
		output.append(":\t\t");
		output.append(getIoGroupId());
		output.append("\n");
		output.append(REDUNDANCY);
		output.append(":\t\t");
		output.append(getRedundancy());
		output.append("\n");
		output.append(LOGICAL_CAPACITY);
		output.append(":\t\t");
		output.append(getLogicalCapacity());
		output.append("\n");
		output.append(LOGICAL_FREE);
		output.append(":\t\t");
		output.append(getLogicalFree());
		output.append("\n");
		output.append(FORMAT);
		output.append(":\t\t");
		output.append(getFormat());
		output.append("\n");
		output.append(IS_ASSIGNED);
		output.append(":\t\t");
		output.append(getIsAssigned());
		output.append("\n");
		output.append(FLASH_COPY_ID);
		output.append(":\t\t");
		output.append(getFlashCopyId());
		output.append("\n");
		output.append(FLASH_COPY_NAME);
		output.append(":\t\t");
		output.append(getFlashCopyName());
		output.append("\n");
		output.append(METRO_MIRROR_ID);
		output.append(":\t\t");
		output.append(getMetroMirrorId());
		output.append("\n");
		output.append(METRO_MIRROR_NAME);
		output.append(":\t\t");
		output.append(getMetroMirrorName());
		output.append("\n");
		output.append(FAST_WRITE_STATE);
		output.append(":\t\t");
		output.append(getFastWriteState());
		output.append("\n");
		output.append(PREFERRED_NODE);
		output.append(":\t\t");
		output.append(getPreferredNode());
		output.append("\n");
		output.append(UNIQUE_ID);
		output.append(":\t\t");
		output.append(getUniqueId());
		output.append("\n");
		output.append(MDISK_ID);
		output.append(":\t\t");
		output.append(getMdiskId());
		output.append("\n");
		output.append(IS_FORMATTED);
		output.append(":\t\t");
		output.append(getIsFormatted());
		output.append("\n");
		output.append(ELEMENT_NAME);
		output.append(":\t\t");
		output.append(getElementName());
		output.append("\n");
		output.append(NO_SINGLE_PT_FAILURE);
		output.append(":\t\t");
		output.append(getNoSinglePtFailure());
		output.append("\n");
		output.append(VOLUME_NUMBER);
		output.append(":\t\t");
		output.append(getVolumeNumber());
		output.append("\n");
		output.append(COPY_RELATIONSHIP);
		output.append(":\t\t");
		output.append(getCopyRelationship());
		output.append("\n");
		output.append(VPD_PAGE83_DATA);
		output.append(":\t\t");
		output.append(getVpdPage83Data());
		output.append("\n");
		output.append(VOLUME_ID);
		output.append(":\t\t");
		output.append(getVolumeId());
		output.append("\n");
		output.append(IS_SE_VOLUME);
		output.append(":\t\t");
		output.append(getIsSeVolume());
		output.append("\n");
		output.append(USED_SPACE);
		output.append(":\t\t");
		output.append(getUsedSpace());
		output.append("\n");
		output.append(IS_ENCRYPTED);
		output.append(":\t\t");
		output.append(getIsEncrypted());
		output.append("\n");
		output.append(IS_ENCRYPTABLE);
		output.append(":\t\t");
		// The deprecated column is still listed, so removing it from the dump would change the
		// number of lines readers of this text see.
		output.append(getIsEncryptable());
		output.append("\n");
		output.append(GRAIN_SIZE);
		output.append(":\t\t");
		output.append(getGrainSize());
		output.append("\n");
		output.append(WARNING_LEVEL);
		output.append(":\t\t");
		output.append(getWarningLevel());
		output.append("\n");
		output.append(IS_AUTOEXPAND);
		output.append(":\t\t");
		output.append(getIsAutoexpand());
		output.append("\n");
		output.append(RESERVED);
		output.append(":\t\t");
		output.append(getReserved());
		output.append("\n");
		output.append(SNAPSHOT_TO_ID);
		output.append(":\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append(IS_COMPRESSED);
		output.append(":\t\t");
		output.append(getIsCompressed());
		output.append("\n");
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append(REAL_CAPACITY);
		output.append(":\t\t");
		output.append(getRealCapacity());
		output.append("\n");
		output.append(UNALLOCATABLE_SPACE);
		output.append(":\t\t");
		output.append(getUnallocatableSpace());
		output.append("\n");
		output.append(UNCOMPRESSED_USED_CAPACITY);
		output.append(":\t\t");
		output.append(getUncompressedUsedCapacity());
		output.append("\n");
		output.append(RC_RELATIONSHIP);
		output.append(":\t\t");
		output.append(getRcRelationship());
		output.append("\n");
		output.append(CHILD_POOL_ID);
		output.append(":\t\t");
		output.append(getChildPoolId());
		output.append("\n");
		output.append(UNREDUCED_CAPACITY);
		output.append(":\t\t");
		output.append(getUnreducedCapacity());
		output.append("\n");
		output.append(COMPRESSION_FACTOR);
		output.append(":\t\t");
		// A double is written in Double.toString form, so a cleared value prints as 4.9E-324.
		output.append(getCompressionFactor());
		output.append("\n");
		output.append(IS_META);
		output.append(":\t\t");
		output.append(getIsMeta());
		output.append("\n");
		output.append(IS_DATAREDUCTION);
		output.append(":\t\t");
		output.append(getIsDataReduction());
		// A newline follows the last column too, so the returned text always ends with a line
		// break and holds 81 lines.
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets all 81 fields to per-type markers: Integer.MIN_VALUE for ints, Long.MIN_VALUE for
	 * longs, -32768 for shorts, DBConstants.INVALID_STRING_VALUE for Strings,
	 * DBConstants.INVALID_TIMESTAMP_VALUE for the Timestamp, and Float.MIN_VALUE or
	 * Double.MIN_VALUE for the two floating fields. A field added later needs its own line here,
	 * or it keeps its previous value across clear().
	 */
	public void clear() {
		m_SnapshotId = Integer.MIN_VALUE;
		m_Svid = Integer.MIN_VALUE;
		m_Capacity = Long.MIN_VALUE;
		// -32768 equals Short.MIN_VALUE. It is a constant int expression within short range, so
		// Java lets it be assigned to a short field without a cast.
		m_PackageRedundancy = -32768;
		m_DataRedundancy = -32768;
		// Float.MIN_VALUE is the smallest positive float, not the most negative one. Code that
		// checks for a cleared value must compare with Float.MIN_VALUE exactly.
		m_SizeAllocated = Float.MIN_VALUE;
		m_BlockSize = Long.MIN_VALUE;
		m_ConsumableBlocks = Long.MIN_VALUE;
		m_NativeStatus = -32768;
		m_NumberOfBlocks = Long.MIN_VALUE;
		m_Throttle = Long.MIN_VALUE;
		m_VdiskType = -32768;
		// Every cleared String field ends up holding the same DBConstants.INVALID_STRING_VALUE
		// reference, so one constant stands for unset in all 29 String columns.
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_NameFormat = -32768;
		m_SubsystemId = Integer.MIN_VALUE;
		m_PoolId = Integer.MIN_VALUE;
		m_LogicalDiskType = DBConstants.INVALID_STRING_VALUE;
		m_MirrorCount = -32768;
		m_IsSwap = DBConstants.INVALID_STRING_VALUE;
		m_UseCount = -32768;
		m_SnapSourceId = Integer.MIN_VALUE;
		m_IsVcmdb = DBConstants.INVALID_STRING_VALUE;
		m_ReplicationMode = DBConstants.INVALID_STRING_VALUE;
		m_NotExposed = DBConstants.INVALID_STRING_VALUE;
		m_Overhead = Long.MIN_VALUE;
		m_LunIdentity = DBConstants.INVALID_STRING_VALUE;
		m_Lss = Integer.MIN_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_Vcid = Integer.MIN_VALUE;
		m_Detectable = -32768;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = -32768;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		// The shared DBConstants timestamp object is stored here, and the getter hands out that
		// same object. Calling a mutator such as setTime on it after clear() would change the
		// marker for every row that uses it.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UnderlyingRedundancy = -32768;
		m_DeltaReservation = Integer.MIN_VALUE;
		m_IoGroupId = Integer.MIN_VALUE;
		m_Redundancy = -32768;
		m_LogicalCapacity = Long.MIN_VALUE;
		m_LogicalFree = Long.MIN_VALUE;
		m_Format = -32768;
		m_IsAssigned = -32768;
		m_FlashCopyId = DBConstants.INVALID_STRING_VALUE;
		m_FlashCopyName = DBConstants.INVALID_STRING_VALUE;
		m_MetroMirrorId = DBConstants.INVALID_STRING_VALUE;
		m_MetroMirrorName = DBConstants.INVALID_STRING_VALUE;
		m_FastWriteState = Integer.MIN_VALUE;
		m_PreferredNode = DBConstants.INVALID_STRING_VALUE;
		m_UniqueId = DBConstants.INVALID_STRING_VALUE;
		m_MdiskId = Integer.MIN_VALUE;
		m_IsFormatted = -32768;
		m_ElementName = DBConstants.INVALID_STRING_VALUE;
		m_NoSinglePtFailure = -32768;
		m_VolumeNumber = -32768;
		m_CopyRelationship = -32768;
		m_VpdPage83Data = DBConstants.INVALID_STRING_VALUE;
		m_VolumeId = DBConstants.INVALID_STRING_VALUE;
		m_IsSeVolume = -32768;
		m_UsedSpace = Long.MIN_VALUE;
		m_IsEncrypted = -32768;
		// The deprecated field is reset like the rest, so clear() leaves no column with a stale
		// value.
		m_IsEncryptable = -32768;
		m_GrainSize = Integer.MIN_VALUE;
		m_WarningLevel = -32768;
		m_IsAutoexpand = -32768;
		m_Reserved = -32768;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_IsCompressed = -32768;
		m_PropagatedStatus = -32768;
		m_AckStatus = -32768;
		m_RealCapacity = Long.MIN_VALUE;
		m_UnallocatableSpace = Long.MIN_VALUE;
		m_UncompressedUsedCapacity = Long.MIN_VALUE;
		m_RcRelationship = -32768;
		m_ChildPoolId = Integer.MIN_VALUE;
		m_UnreducedCapacity = Long.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, and not a negative
		// number.
		m_CompressionFactor = Double.MIN_VALUE;
		m_IsMeta = -32768;
		// The last reset. Its order matches the field declarations, which makes a missing column
		// easy to spot by comparing the two lists.
		m_IsDataReduction = -32768;
	}

	/**
	 * Static, so callers can get the table name without a row instance. It always returns
	 * TABLE_NM.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up the column name by exact, case-sensitive match. An unknown name returns null, and a
	 * null name makes Hashtable.get throw a NullPointerException. A found entry is returned
	 * through its own clone() and cast back to ColumnInfo, so how deep that copy goes depends on
	 * ColumnInfo.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		ColumnInfo columnInfo = m_colList.get(colName);

		// The null check has to come before clone(), because calling clone() on a missing entry
		// would throw instead of returning null.
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}
	
	/**
	 * Hashtable.clone makes a shallow copy: a new table holding the same ColumnInfo objects.
	 * Adding or removing keys on the result leaves m_colList alone. Changing a ColumnInfo taken
	 * from it, however, edits the shared entry, which later getColumnInfo calls will clone. The
	 * cast back to the generic type is unchecked.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
