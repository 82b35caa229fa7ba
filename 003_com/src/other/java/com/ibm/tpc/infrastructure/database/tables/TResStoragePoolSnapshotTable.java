/*
 * Holds one row of the T_RES_STORAGE_POOL_SNAPSHOT table as an abstract bean, with one protected
 * field per column and a public getter and setter for each. A static catalogue maps each
 * column-name constant to a ColumnInfo that carries the table name, the column name and a
 * java.sql.Types code. The static initializer builds that catalogue once, and getColumnInfo and
 * getColumns read it; field values belong to each instance. Until a setter or clear writes them,
 * fields hold Java defaults (0 or null). clear resets every field to a per-type sentinel, and
 * toString prints every column through its getter.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Represents the database table T_RES_STORAGE_POOL_SNAPSHOT
 * <p>
 */
public abstract class TResStoragePoolSnapshotTable extends com.ibm.tpc.infrastructure.database.DBTable {

	/**
	 * The one table name used everywhere in this class: each ColumnInfo in the catalogue gets it,
	 * and getTablename returns it. It is a compile-time String constant, so the static block below
	 * can read it whatever the declaration order.
	 */
	protected static final String TABLE_NM = "T_RES_STORAGE_POOL_SNAPSHOT";



	/**
	 * Static, so a single catalogue serves every instance and every subclass. This initializer
	 * must stay above the static block, because Java runs static initializers in textual order. If
	 * it moved below, the map would still be null at the first put, and class initialization would
	 * fail with an exception. Keys are the column-name Strings and values are ColumnInfo objects;
	 * getColumnInfo's cast relies on this. Class initialization finishes before any other thread
	 * can use the class, so readers always see the filled map.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Column
	 * <br>
	 */
	protected int m_SnapshotId;

	/**
	 * Column
	 * <br>
	 */
	protected int m_PoolId;

	/**
	 * Column
	 * <br>
	 */
	protected long m_TotalManagedSpace;

	/**
	 * Column
	 * <br>
	 */
	protected long m_RemainingManagedSpace;

	/**
	 * Column
	 * <br>
	 */
	protected short m_Primordial;

	/**
	 * Column
	 * <br>
	 */
	protected double m_Capacity;

	/**
	 * Column
	 * <br>
	 */
	protected int m_ExtentSize;

	/**
	 * Column
	 * <br>
	 */
	protected short m_NativeStatus;

	/**
	 * Column
	 * <br>
	 */
	protected int m_NumberOfBackendVolumes;

	/**
	 * Column
	 * <br>
	 */
	protected int m_NumberOfStorageVolumes;

	/**
	 * Column
	 * <br>
	 */
	protected long m_TotalAvailableSpace;

	/**
	 * Column
	 * <br>
	 */
	protected short m_ElementType;

	/**
	 * Column
	 * <br>
	 */
	protected String m_RaidLevel;

	/**
	 * Column
	 * <br>
	 */
	protected String m_InstanceId;

	/**
	 * Column
	 * <br>
	 */
	protected int m_SubsystemId;

	/**
	 * Column
	 * <br>
	 */
	protected short m_VolGroupType;

	/**
	 * Column
	 * <br>
	 */
	protected int m_Lss;

	/**
	 * Column
	 * <br>
	 */
	protected short m_Config;

	/**
	 * Column
	 * <br>
	 */
	protected int m_DiskGroupId;

	/**
	 * Column
	 * <br>
	 */
	protected short m_Format;

	/**
	 * Column
	 * <br>
	 */
	protected long m_SurfacedLunCap;

	/**
	 * Column
	 * <br>
	 */
	protected long m_UnsurfacedLunCap;

	/**
	 * Column
	 * <br>
	 */
	protected Timestamp m_DiscoveredTime;

	/**
	 * Column
	 * <br>
	 */
	protected Timestamp m_LastProbeTime;

	/**
	 * Column
	 * <br>
	 */
	protected short m_Detectable;

	/**
	 * Column
	 * <br>
	 */
	protected int m_OperationalStatus;

	/**
	 * Column
	 * <br>
	 */
	protected short m_ConsolidatedStatus;

	/**
	 * Column
	 * <br>
	 */
	protected short m_PropagatedStatus;

	/**
	 * Column
	 * <br>
	 */
	protected String m_UserAttrib1;

	/**
	 * Column
	 * <br>
	 */
	protected String m_UserAttrib2;

	/**
	 * Column
	 * <br>
	 */
	protected String m_UserAttrib3;

	/**
	 * Column
	 * <br>
	 */
	protected Timestamp m_UpdateTimestamp;

	/**
	 * Column
	 * <br>
	 */
	protected String m_Name;

	/**
	 * Column
	 * <br>
	 */
	protected int m_DataRedundancyMin;

	/**
	 * Column
	 * <br>
	 */
	protected int m_DataRedundancyMax;

	/**
	 * Column
	 * <br>
	 */
	protected int m_DataRedundancyDef;

	/**
	 * Column
	 * <br>
	 */
	protected int m_PckRedundancyMin;

	/**
	 * Column
	 * <br>
	 */
	protected int m_PckRedundancyMax;

	/**
	 * Column
	 * <br>
	 */
	protected int m_PckRedundancyDef;

	/**
	 * Column
	 * <br>
	 */
	protected int m_DeltaResMin;

	/**
	 * Column
	 * <br>
	 */
	protected int m_DeltaResMax;

	/**
	 * Column
	 * <br>
	 */
	protected int m_DeltaResDef;

	/**
	 * Column
	 * <br>
	 */
	protected String m_DisplayName;

	/**
	 * Column
	 * <br>
	 */
	protected short m_RankGroup;

	/**
	 * Column
	 * <br>
	 */
	protected short m_ClassNameId;

	/**
	 * Column
	 * <br>
	 */
	protected short m_IsSePool;

	/**
	 * Column
	 * <br>
	 */
	protected double m_ConfiguredSpace;

	/**
	 * Column
	 * <br>
	 */
	protected long m_FreeSpace;

	/**
	 * Column
	 * <br>
	 */
	protected short m_IsEncrypted;

	/**
	 * Column
	 * <br>
	 */
	protected short m_IsEncryptable;

	/**
	 * Column
	 * <br>
	 */
	protected String m_EncryptionGroupId;

	/**
	 * Column
	 * <br>
	 */
	protected short m_IsSolidState;

	/**
	 * Column
	 * <br>
	 */
	protected String m_LockBehavior;

	/**
	 * Column
	 * <br>
	 */
	protected long m_RealCapacity;

	/**
	 * Column
	 * <br>
	 */
	protected long m_VirtualCapacity;

	/**
	 * Column
	 * <br>
	 */
	protected long m_UsedCapacity;

	/**
	 * Column
	 * <br>
	 */
	protected int m_WarningLevel;

	/**
	 * Column
	 * <br>
	 */
	protected long m_OverallocationPercentage;

	/**
	 * Column
	 * <br>
	 */
	protected long m_RepositoryCapacity;

	/**
	 * Column
	 * <br>
	 */
	protected long m_UsedRepositoryCap;

	/**
	 * Column
	 * <br>
	 */
	protected int m_TheoreticalIoCapability;

	/**
	 * Column
	 * <br>
	 */
	protected int m_SnapshotToId;

	/**
	 * Column
	 * <br>
	 */
	protected short m_AckStatus;

	/**
	 * Column
	 * <br>
	 */
	protected long m_UnallocatableSpace;

	/**
	 * Column
	 * <br>
	 */
	protected short m_IsCompressionActive;

	/**
	 * Column
	 * <br>
	 */
	protected long m_CompressionVirtualCapacity;

	/**
	 * Column
	 * <br>
	 */
	protected long m_CompressionCompressedCapacity;

	/**
	 * Column
	 * <br>
	 */
	protected long m_CompressionUncompressedCapacity;

	/**
	 * Column
	 * <br>
	 */
	protected int m_PoolTierId;

	/**
	 * Column
	 * <br>
	 */
	protected String m_DiskTypes;

	/**
	 * Column
	 * <br>
	 */
	protected int m_parentPoolID;

	/**
	 * Column
	 * <br>
	 */
	protected String m_OwnerType;

	/**
	 * Column
	 * <br>
	 */
	protected String m_OwnerName;


	/**
	 * Each constant's value is the same as its own name and serves three roles: the name stored in
	 * its ColumnInfo, its key in m_colList, and its label in toString. Changing a value changes
	 * all three together. Code that looks a column up with a literal string instead of the
	 * constant would then get null from getColumnInfo.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	/**
	 * Like SNAPSHOT_ID, this is an int column catalogued as Types.INTEGER. Such keys are plain
	 * values here; no method in this class checks them against another table.
	 */
	public static final String POOL_ID = "POOL_ID";
	public static final String TOTAL_MANAGED_SPACE = "TOTAL_MANAGED_SPACE";
	public static final String REMAINING_MANAGED_SPACE = "REMAINING_MANAGED_SPACE";
	public static final String PRIMORDIAL = "PRIMORDIAL";
	public static final String CAPACITY = "CAPACITY";
	public static final String EXTENT_SIZE = "EXTENT_SIZE";
	public static final String NATIVE_STATUS = "NATIVE_STATUS";
	public static final String NUMBER_OF_BACKEND_VOLUMES = "NUMBER_OF_BACKEND_VOLUMES";
	public static final String NUMBER_OF_STORAGE_VOLUMES = "NUMBER_OF_STORAGE_VOLUMES";
	public static final String TOTAL_AVAILABLE_SPACE = "TOTAL_AVAILABLE_SPACE";
	public static final String ELEMENT_TYPE = "ELEMENT_TYPE";
	public static final String RAID_LEVEL = "RAID_LEVEL";
	public static final String INSTANCE_ID = "INSTANCE_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String VOL_GROUP_TYPE = "VOL_GROUP_TYPE";
	public static final String LSS = "LSS";
	public static final String CONFIG = "CONFIG";
	public static final String DISK_GROUP_ID = "DISK_GROUP_ID";
	public static final String FORMAT = "FORMAT";
	public static final String SURFACED_LUN_CAP = "SURFACED_LUN_CAP";
	public static final String UNSURFACED_LUN_CAP = "UNSURFACED_LUN_CAP";
	/**
	 * DISCOVERED_TIME, LAST_PROBE_TIME and UPDATE_TIMESTAMP are the only Timestamp columns. They
	 * are also the only columns whose cleared state comes from
	 * DBConstants.INVALID_TIMESTAMP_VALUE.
	 */
	public static final String DISCOVERED_TIME = "DISCOVERED_TIME";
	public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	/**
	 * The three USER_ATTRIB columns are Strings catalogued as VARCHAR. Apart from their names and
	 * their positions in every list, they are handled identically.
	 */
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	/**
	 * NAME is a column of the row, read with getName. It is not the table name, which getTablename
	 * returns.
	 */
	public static final String NAME = "NAME";
	public static final String DATA_REDUNDANCY_MIN = "DATA_REDUNDANCY_MIN";
	public static final String DATA_REDUNDANCY_MAX = "DATA_REDUNDANCY_MAX";
	public static final String DATA_REDUNDANCY_DEF = "DATA_REDUNDANCY_DEF";
	public static final String PCK_REDUNDANCY_MIN = "PCK_REDUNDANCY_MIN";
	public static final String PCK_REDUNDANCY_MAX = "PCK_REDUNDANCY_MAX";
	public static final String PCK_REDUNDANCY_DEF = "PCK_REDUNDANCY_DEF";
	public static final String DELTA_RES_MIN = "DELTA_RES_MIN";
	public static final String DELTA_RES_MAX = "DELTA_RES_MAX";
	public static final String DELTA_RES_DEF = "DELTA_RES_DEF";
	/**
	 * DISPLAY_NAME is a separate VARCHAR column from NAME. The two are stored, cleared and printed
	 * independently, and no method here derives one from the other.
	 */
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String RANK_GROUP = "RANK_GROUP";
	public static final String CLASS_NAME_ID = "CLASS_NAME_ID";
	public static final String IS_SE_POOL = "IS_SE_POOL";
	public static final String CONFIGURED_SPACE = "CONFIGURED_SPACE";
	public static final String FREE_SPACE = "FREE_SPACE";
	public static final String IS_ENCRYPTED = "IS_ENCRYPTED";
	public static final String IS_ENCRYPTABLE = "IS_ENCRYPTABLE";
	public static final String ENCRYPTION_GROUP_ID = "ENCRYPTION_GROUP_ID";
	public static final String IS_SOLID_STATE = "IS_SOLID_STATE";
	public static final String LOCK_BEHAVIOR = "LOCK_BEHAVIOR";
	public static final String REAL_CAPACITY = "REAL_CAPACITY";
	public static final String VIRTUAL_CAPACITY = "VIRTUAL_CAPACITY";
	public static final String USED_CAPACITY = "USED_CAPACITY";
	public static final String WARNING_LEVEL = "WARNING_LEVEL";
	public static final String OVERALLOCATION_PERCENTAGE = "OVERALLOCATION_PERCENTAGE";
	public static final String REPOSITORY_CAPACITY = "REPOSITORY_CAPACITY";
	public static final String USED_REPOSITORY_CAP = "USED_REPOSITORY_CAP";
	public static final String THEORETICAL_IO_CAPABILITY = "THEORETICAL_IO_CAPABILITY";
	/**
	 * SNAPSHOT_TO_ID is an ordinary int column like SNAPSHOT_ID. The class does nothing to relate
	 * the two values.
	 */
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
	public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
	public static final String COMPRESSION_VIRTUAL_CAPACITY = "COMPRESSION_VIRTUAL_CAPACITY";
	public static final String COMPRESSION_COMPRESSED_CAPACITY = "COMPRESSION_COMPRESSED_CAPACITY";
	public static final String COMPRESSION_UNCOMPRESSED_CAPACITY = "COMPRESSION_UNCOMPRESSED_CAPACITY";
	public static final String POOL_TIER_ID = "POOL_TIER_ID";
	public static final String DISK_TYPES = "DISK_TYPES";
	/**
	 * This column's field is m_parentPoolID, its getter is getParentPoolId and its setter is
	 * setParentPoolID. The capitalisation differs between them, so anyone searching by name must
	 * allow for all three spellings.
	 */
	public static final String PARENT_POOL_ID = "PARENT_POOL_ID";
	/**
	 * OWNER_NAME comes before OWNER_TYPE here, in the catalogue, in clear and in toString, while
	 * the fields and setters list OWNER_TYPE first. The order has no effect on lookups, because a
	 * Hashtable keeps no insertion order.
	 */
	public static final String OWNER_NAME = "OWNER_NAME";
	public static final String OWNER_TYPE = "OWNER_TYPE";

	static {
		// One local variable is reused for every column, but each block assigns a fresh ColumnInfo
		// before configuring it. If one instance were put under several keys, they would all share
		// whatever name and type were written last.
		ColumnInfo colInfo = null;

		// Every block follows the same steps: a new ColumnInfo, the table name, the column name,
		// then a Types code. The entry is stored under the same constant used as its name, so a
		// key always equals its ColumnInfo's name.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		// The Types code follows the Java field type. int fields such as m_SnapshotId map to
		// INTEGER, long to BIGINT, short to SMALLINT, double to DOUBLE, String to VARCHAR and
		// Timestamp to TIMESTAMP.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			SNAPSHOT_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			POOL_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_MANAGED_SPACE);
		// The field is long and the code is BIGINT. So a value such as 5368709120, above int's
		// maximum of 2147483647, fits this column without wrapping.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			TOTAL_MANAGED_SPACE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMAINING_MANAGED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			REMAINING_MANAGED_SPACE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRIMORDIAL);
		// short fields map to SMALLINT. PRIMORDIAL and the IS_ columns are all short, so they hold
		// numbers from -32768 to 32767 rather than Java booleans.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			PRIMORDIAL, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		// Only CAPACITY and CONFIGURED_SPACE are double and catalogued as DOUBLE. Every other
		// capacity or space column is long and BIGINT.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(
			CAPACITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXTENT_SIZE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			EXTENT_SIZE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NATIVE_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			NATIVE_STATUS, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_BACKEND_VOLUMES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			NUMBER_OF_BACKEND_VOLUMES, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_STORAGE_VOLUMES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			NUMBER_OF_STORAGE_VOLUMES, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_AVAILABLE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			TOTAL_AVAILABLE_SPACE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			ELEMENT_TYPE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_LEVEL);
		// The first VARCHAR entry. No length or nullability is set on the ColumnInfo in any block,
		// only the table name, column name and type code.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			RAID_LEVEL, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INSTANCE_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			INSTANCE_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			SUBSYSTEM_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_GROUP_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			VOL_GROUP_TYPE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LSS);
		// LSS is catalogued as INTEGER to match the int field m_Lss. The catalogue type and the
		// field type must change together, or the ColumnInfo would describe a different type than
		// the field holds.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			LSS, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONFIG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			CONFIG, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_GROUP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			DISK_GROUP_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FORMAT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			FORMAT, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SURFACED_LUN_CAP);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			SURFACED_LUN_CAP, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNSURFACED_LUN_CAP);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			UNSURFACED_LUN_CAP, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		// TIMESTAMP entries pair with java.sql.Timestamp fields. Like every other block, this one
		// sets only the type code.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(
			DISCOVERED_TIME, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_PROBE_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(
			LAST_PROBE_TIME, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			DETECTABLE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			OPERATIONAL_STATUS, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			CONSOLIDATED_STATUS, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			PROPAGATED_STATUS, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			USER_ATTRIB1, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			USER_ATTRIB2, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			USER_ATTRIB3, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// UPDATE_TIMESTAMP is catalogued like the other two TIMESTAMP columns. Nothing in this
		// class fills it automatically; it changes only through setUpdateTimestamp or clear.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(
			UPDATE_TIMESTAMP, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			NAME, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_REDUNDANCY_MIN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			DATA_REDUNDANCY_MIN, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_REDUNDANCY_MAX);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			DATA_REDUNDANCY_MAX, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_REDUNDANCY_DEF);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			DATA_REDUNDANCY_DEF, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PCK_REDUNDANCY_MIN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			PCK_REDUNDANCY_MIN, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PCK_REDUNDANCY_MAX);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			PCK_REDUNDANCY_MAX, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PCK_REDUNDANCY_DEF);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			PCK_REDUNDANCY_DEF, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELTA_RES_MIN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			DELTA_RES_MIN, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELTA_RES_MAX);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			DELTA_RES_MAX, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELTA_RES_DEF);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			DELTA_RES_DEF, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			DISPLAY_NAME, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RANK_GROUP);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			RANK_GROUP, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			CLASS_NAME_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(Types.INTEGER);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// The catalogue goes on from IS_SE_POOL in the same order as the constants, through
		// OWNER_TYPE.
		colInfo.setName(IS_SE_POOL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			IS_SE_POOL, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONFIGURED_SPACE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(
			CONFIGURED_SPACE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			FREE_SPACE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ENCRYPTED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			IS_ENCRYPTED, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ENCRYPTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			IS_ENCRYPTABLE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENCRYPTION_GROUP_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			ENCRYPTION_GROUP_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SOLID_STATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			IS_SOLID_STATE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCK_BEHAVIOR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			LOCK_BEHAVIOR, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			REAL_CAPACITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VIRTUAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			VIRTUAL_CAPACITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			USED_CAPACITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WARNING_LEVEL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			WARNING_LEVEL, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OVERALLOCATION_PERCENTAGE);
		// Although its name says percentage, this column is long and BIGINT, so it holds whole
		// numbers only. A value of 150.5 could not be kept here.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			OVERALLOCATION_PERCENTAGE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPOSITORY_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			REPOSITORY_CAPACITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_REPOSITORY_CAP);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			USED_REPOSITORY_CAP, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(THEORETICAL_IO_CAPABILITY);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			THEORETICAL_IO_CAPABILITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			SNAPSHOT_TO_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			ACK_STATUS, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNALLOCATABLE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			UNALLOCATABLE_SPACE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_COMPRESSION_ACTIVE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(
			IS_COMPRESSION_ACTIVE, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_VIRTUAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			COMPRESSION_VIRTUAL_CAPACITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_COMPRESSED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			COMPRESSION_COMPRESSED_CAPACITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_UNCOMPRESSED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(
			COMPRESSION_UNCOMPRESSED_CAPACITY, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_TIER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			POOL_TIER_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_TYPES);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			DISK_TYPES, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(
			PARENT_POOL_ID, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OWNER_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(
			OWNER_NAME, colInfo
		);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OWNER_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		// OWNER_TYPE is the last entry. m_colList is private, and no method in this class writes
		// to it after this block, so the set of columns stays fixed once the class is initialized.
		m_colList.put(
			OWNER_TYPE, colInfo
		);

	}

	/**
	 * Returns the value of SnapshotId.
	 *
	 * <br>
	 */
	public int getSnapshotId() {
		// Returns the raw field. That is Java's default 0 for a new object, Integer.MIN_VALUE
		// after clear, or whatever setSnapshotId last stored. Nothing here tells a real value from
		// the sentinel, so callers must compare against Integer.MIN_VALUE themselves.
		return m_SnapshotId;
	}



	/**
	 * Returns the value of PoolId.
	 *
	 * <br>
	 */
	public int getPoolId() {
		return m_PoolId;
	}



	/**
	 * Returns the value of TotalManagedSpace.
	 *
	 * <br>
	 */
	public long getTotalManagedSpace() {
		// For a cleared object this returns Long.MIN_VALUE (-9223372036854775808). Callers that
		// add or subtract space values must screen for it first, or the arithmetic wraps; for
		// example, Long.MIN_VALUE - 1 becomes Long.MAX_VALUE.
		return m_TotalManagedSpace;
	}



	/**
	 * Returns the value of RemainingManagedSpace.
	 *
	 * <br>
	 */
	public long getRemainingManagedSpace() {
		return m_RemainingManagedSpace;
	}



	/**
	 * Returns the value of Primordial.
	 *
	 * <br>
	 */
	public short getPrimordial() {
		// A cleared object returns Short.MIN_VALUE (-32768), and a new one returns 0. Code that
		// treats this as a yes/no value must not confuse the cleared state with a stored zero.
		return m_Primordial;
	}



	/**
	 * Returns the value of Capacity.
	 *
	 * <br>
	 */
	public double getCapacity() {
		// Returns Double.MIN_VALUE after clear, 0.0 for a new object, or the value set. Testing
		// for the cleared state means comparing against Double.MIN_VALUE exactly.
		return m_Capacity;
	}



	/**
	 * Returns the value of ExtentSize.
	 *
	 * <br>
	 */
	public int getExtentSize() {
		return m_ExtentSize;
	}



	/**
	 * Returns the value of NativeStatus.
	 *
	 * <br>
	 */
	public short getNativeStatus() {
		return m_NativeStatus;
	}



	/**
	 * Returns the value of NumberOfBackendVolumes.
	 *
	 * <br>
	 */
	public int getNumberOfBackendVolumes() {
		return m_NumberOfBackendVolumes;
	}



	/**
	 * Returns the value of NumberOfStorageVolumes.
	 *
	 * <br>
	 */
	public int getNumberOfStorageVolumes() {
		return m_NumberOfStorageVolumes;
	}



	/**
	 * Returns the value of TotalAvailableSpace.
	 *
	 * <br>
	 */
	public long getTotalAvailableSpace() {
		return m_TotalAvailableSpace;
	}



	/**
	 * Returns the value of ElementType.
	 *
	 * <br>
	 */
	public short getElementType() {
		return m_ElementType;
	}



	/**
	 * Returns the value of RaidLevel.
	 *
	 * <br>
	 */
	public String getRaidLevel() {
		// Returns the stored String reference: null for a new object,
		// DBConstants.INVALID_STRING_VALUE after clear, otherwise the argument last passed to
		// setRaidLevel.
		return m_RaidLevel;
	}



	/**
	 * Returns the value of InstanceId.
	 *
	 * <br>
	 */
	public String getInstanceId() {
		return m_InstanceId;
	}



	/**
	 * Returns the value of SubsystemId.
	 *
	 * <br>
	 */
	public int getSubsystemId() {
		return m_SubsystemId;
	}



	/**
	 * Returns the value of VolGroupType.
	 *
	 * <br>
	 */
	public short getVolGroupType() {
		return m_VolGroupType;
	}



	/**
	 * Returns the value of Lss.
	 *
	 * <br>
	 */
	public int getLss() {
		return m_Lss;
	}



	/**
	 * Returns the value of Config.
	 *
	 * <br>
	 */
	public short getConfig() {
		return m_Config;
	}



	/**
	 * Returns the value of DiskGroupId.
	 *
	 * <br>
	 */
	public int getDiskGroupId() {
		return m_DiskGroupId;
	}



	/**
	 * Returns the value of Format.
	 *
	 * <br>
	 */
	public short getFormat() {
		return m_Format;
	}



	/**
	 * Returns the value of SurfacedLunCap.
	 *
	 * <br>
	 */
	public long getSurfacedLunCap() {
		return m_SurfacedLunCap;
	}



	/**
	 * Returns the value of UnsurfacedLunCap.
	 *
	 * <br>
	 */
	public long getUnsurfacedLunCap() {
		return m_UnsurfacedLunCap;
	}



	/**
	 * Returns the value of DiscoveredTime.
	 *
	 * <br>
	 */
	public Timestamp getDiscoveredTime() {
		// Returns the same Timestamp object that was stored, not a copy. Timestamp is mutable, so
		// calling setTime on the result changes this row's value as well.
		return m_DiscoveredTime;
	}



	/**
	 * Returns the value of LastProbeTime.
	 *
	 * <br>
	 */
	public Timestamp getLastProbeTime() {
		return m_LastProbeTime;
	}



	/**
	 * Returns the value of Detectable.
	 *
	 * <br>
	 */
	public short getDetectable() {
		return m_Detectable;
	}



	/**
	 * Returns the value of OperationalStatus.
	 *
	 * <br>
	 */
	public int getOperationalStatus() {
		return m_OperationalStatus;
	}



	/**
	 * Returns the value of ConsolidatedStatus.
	 *
	 * <br>
	 */
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}



	/**
	 * Returns the value of PropagatedStatus.
	 *
	 * <br>
	 */
	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}



	/**
	 * Returns the value of UserAttrib1.
	 *
	 * <br>
	 */
	public String getUserAttrib1() {
		return m_UserAttrib1;
	}



	/**
	 * Returns the value of UserAttrib2.
	 *
	 * <br>
	 */
	public String getUserAttrib2() {
		return m_UserAttrib2;
	}



	/**
	 * Returns the value of UserAttrib3.
	 *
	 * <br>
	 */
	public String getUserAttrib3() {
		return m_UserAttrib3;
	}



	/**
	 * Returns the value of UpdateTimestamp.
	 *
	 * <br>
	 */
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}



	/**
	 * Returns the value of Name.
	 *
	 * <br>
	 */
	public String getName() {
		// Returns the NAME column of the row. The table name comes from the static getTablename
		// instead.
		return m_Name;
	}



	/**
	 * Returns the value of DataRedundancyMin.
	 *
	 * <br>
	 */
	public int getDataRedundancyMin() {
		return m_DataRedundancyMin;
	}



	/**
	 * Returns the value of DataRedundancyMax.
	 *
	 * <br>
	 */
	public int getDataRedundancyMax() {
		return m_DataRedundancyMax;
	}



	/**
	 * Returns the value of DataRedundancyDef.
	 *
	 * <br>
	 */
	public int getDataRedundancyDef() {
		return m_DataRedundancyDef;
	}



	/**
	 * Returns the value of PckRedundancyMin.
	 *
	 * <br>
	 */
	public int getPckRedundancyMin() {
		return m_PckRedundancyMin;
	}



	/**
	 * Returns the value of PckRedundancyMax.
	 *
	 * <br>
	 */
	public int getPckRedundancyMax() {
		return m_PckRedundancyMax;
	}



	/**
	 * Returns the value of PckRedundancyDef.
	 *
	 * <br>
	 */
	public int getPckRedundancyDef() {
		return m_PckRedundancyDef;
	}



	/**
	 * Returns the value of DeltaResMin.
	 *
	 * <br>
	 */
	public int getDeltaResMin() {
		return m_DeltaResMin;
	}



	/**
	 * Returns the value of DeltaResMax.
	 *
	 * <br>
	 */
	public int getDeltaResMax() {
		return m_DeltaResMax;
	}



	/**
	 * Returns the value of DeltaResDef.
	 *
	 * <br>
	 */
	public int getDeltaResDef() {
		return m_DeltaResDef;
	}



	/**
	 * Returns the value of DisplayName.
	 *
	 * <br>
	 */
	public String getDisplayName() {
		return m_DisplayName;
	}



	/**
	 * Returns the value of RankGroup.
	 *
	 * <br>
	 */
	public short getRankGroup() {
		return m_RankGroup;
	}



	/**
	 * Returns the value of ClassNameId.
	 *
	 * <br>
	 */
	public short getClassNameId() {
		return m_ClassNameId;
	}



	/**
	 * Returns the value of IsSePool.
	 *
	 * <br>
	 */
	public short getIsSePool() {
		// Like the other IS_ getters, this returns a short rather than a boolean. Callers decide
		// what nonzero means, and after clear the value is -32768.
		return m_IsSePool;
	}



	/**
	 * Returns the value of ConfiguredSpace.
	 *
	 * <br>
	 */
	public double getConfiguredSpace() {
		return m_ConfiguredSpace;
	}



	/**
	 * Returns the value of FreeSpace.
	 *
	 * <br>
	 */
	public long getFreeSpace() {
		return m_FreeSpace;
	}



	/**
	 * Returns the value of IsEncrypted.
	 *
	 * <br>
	 */
	public short getIsEncrypted() {
		return m_IsEncrypted;
	}



	/**
	 * Returns the value of IsEncryptable.
	 *
	 * <br>
	 */
	public short getIsEncryptable() {
		return m_IsEncryptable;
	}



	/**
	 * Returns the value of EncryptionGroupId.
	 *
	 * <br>
	 */
	public String getEncryptionGroupId() {
		return m_EncryptionGroupId;
	}



	/**
	 * Returns the value of IsSolidState.
	 *
	 * <br>
	 */
	public short getIsSolidState() {
		return m_IsSolidState;
	}



	/**
	 * Returns the value of LockBehavior.
	 *
	 * <br>
	 */
	public String getLockBehavior() {
		return m_LockBehavior;
	}



	/**
	 * Returns the value of RealCapacity.
	 *
	 * <br>
	 */
	public long getRealCapacity() {
		return m_RealCapacity;
	}



	/**
	 * Returns the value of VirtualCapacity.
	 *
	 * <br>
	 */
	public long getVirtualCapacity() {
		return m_VirtualCapacity;
	}



	/**
	 * Returns the value of UsedCapacity.
	 *
	 * <br>
	 */
	public long getUsedCapacity() {
		return m_UsedCapacity;
	}



	/**
	 * Returns the value of WarningLevel.
	 *
	 * <br>
	 */
	public int getWarningLevel() {
		return m_WarningLevel;
	}



	/**
	 * Returns the value of OverallocationPercentage.
	 *
	 * <br>
	 */
	public long getOverallocationPercentage() {
		// Returns the long column value unchanged. No scaling to or from a fraction happens in
		// this class.
		return m_OverallocationPercentage;
	}



	/**
	 * Returns the value of RepositoryCapacity.
	 *
	 * <br>
	 */
	public long getRepositoryCapacity() {
		return m_RepositoryCapacity;
	}



	/**
	 * Returns the value of UsedRepositoryCap.
	 *
	 * <br>
	 */
	public long getUsedRepositoryCap() {
		return m_UsedRepositoryCap;
	}



	/**
	 * Returns the value of TheoreticalIoCapability.
	 *
	 * <br>
	 */
	public int getTheoreticalIoCapability() {
		return m_TheoreticalIoCapability;
	}



	/**
	 * Returns the value of SnapshotToId.
	 *
	 * <br>
	 */
	public int getSnapshotToId() {
		return m_SnapshotToId;
	}



	/**
	 * Returns the value of AckStatus.
	 *
	 * <br>
	 */
	public short getAckStatus() {
		return m_AckStatus;
	}



	/**
	 * Returns the value of UnallocatableSpace.
	 *
	 * <br>
	 */
	public long getUnallocatableSpace() {
		return m_UnallocatableSpace;
	}



	/**
	 * Returns the value of IsCompressionActive.
	 *
	 * <br>
	 */
	public short getIsCompressionActive() {
		return m_IsCompressionActive;
	}



	/**
	 * Returns the value of CompressionVirtualCapacity.
	 *
	 * <br>
	 */
	public long getCompressionVirtualCapacity() {
		return m_CompressionVirtualCapacity;
	}



	/**
	 * Returns the value of CompressionCompressedCapacity.
	 *
	 * <br>
	 */
	public long getCompressionCompressedCapacity() {
		return m_CompressionCompressedCapacity;
	}



	/**
	 * Returns the value of CompressionUncompressedCapacity.
	 *
	 * <br>
	 */
	public long getCompressionUncompressedCapacity() {
		return m_CompressionUncompressedCapacity;
	}



	/**
	 * Returns the value of PoolTierId.
	 *
	 * <br>
	 */
	public int getPoolTierId() {
		return m_PoolTierId;
	}



	/**
	 * Returns the value of DiskTypes.
	 *
	 * <br>
	 */
	public String getDiskTypes() {
		return m_DiskTypes;
	}



	/**
	 * Returns the value of ParentPoolId.
	 *
	 * <br>
	 */
	public int getParentPoolId() {
		// Reads m_parentPoolID, the one field with a lowercase prefix after m_. toString prints
		// this value under PARENT_POOL_ID.
		return m_parentPoolID;
	}



	/**
	 * Returns the value of OwnerName.
	 *
	 * <br>
	 */
	public String getOwnerName() {
		// Returns the OWNER_NAME column. It is independent of getOwnerType; the class never checks
		// that the two are consistent.
		return m_OwnerName;
	}



	/**
	 * Returns the value of OwnerType.
	 *
	 * <br>
	 */
	public String getOwnerType() {
		// The last getter. toString calls it to produce the final line of its output.
		return m_OwnerType;
	}



	/**
	 * Sets the value of SnapshotId.
	 *
	 */
	public void setSnapshotId(int SnapshotId) {
		// Stores the value as given, with no range or duplicate check. Passing Integer.MIN_VALUE
		// here leaves the field in exactly the state clear produces.
		m_SnapshotId=SnapshotId;
	}



	/**
	 * Sets the value of PoolId.
	 *
	 */
	public void setPoolId(int PoolId) {
		m_PoolId=PoolId;
	}



	/**
	 * Sets the value of TotalManagedSpace.
	 *
	 */
	public void setTotalManagedSpace(long TotalManagedSpace) {
		// Takes a long, so an int argument widens implicitly. A negative value is kept as is,
		// since nothing checks the range.
		m_TotalManagedSpace=TotalManagedSpace;
	}



	/**
	 * Sets the value of RemainingManagedSpace.
	 *
	 */
	public void setRemainingManagedSpace(long RemainingManagedSpace) {
		m_RemainingManagedSpace=RemainingManagedSpace;
	}



	/**
	 * Sets the value of Primordial.
	 *
	 */
	public void setPrimordial(short Primordial) {
		m_Primordial=Primordial;
	}



	/**
	 * Sets the value of Capacity.
	 *
	 */
	public void setCapacity(double Capacity) {
		// Any double is accepted, including NaN and infinities. toString would print these as NaN
		// or Infinity.
		m_Capacity=Capacity;
	}



	/**
	 * Sets the value of ExtentSize.
	 *
	 */
	public void setExtentSize(int ExtentSize) {
		m_ExtentSize=ExtentSize;
	}



	/**
	 * Sets the value of NativeStatus.
	 *
	 */
	public void setNativeStatus(short NativeStatus) {
		m_NativeStatus=NativeStatus;
	}



	/**
	 * Sets the value of NumberOfBackendVolumes.
	 *
	 */
	public void setNumberOfBackendVolumes(int NumberOfBackendVolumes) {
		m_NumberOfBackendVolumes=NumberOfBackendVolumes;
	}



	/**
	 * Sets the value of NumberOfStorageVolumes.
	 *
	 */
	public void setNumberOfStorageVolumes(int NumberOfStorageVolumes) {
		m_NumberOfStorageVolumes=NumberOfStorageVolumes;
	}



	/**
	 * Sets the value of TotalAvailableSpace.
	 *
	 */
	public void setTotalAvailableSpace(long TotalAvailableSpace) {
		m_TotalAvailableSpace=TotalAvailableSpace;
	}



	/**
	 * Sets the value of ElementType.
	 *
	 */
	public void setElementType(short ElementType) {
		m_ElementType=ElementType;
	}



	/**
	 * Sets the value of RaidLevel.
	 *
	 */
	public void setRaidLevel(String RaidLevel) {
		// Keeps the caller's reference, and a null argument is stored as null. toString then
		// prints null for this column, which differs from the marker clear leaves.
		m_RaidLevel=RaidLevel;
	}



	/**
	 * Sets the value of InstanceId.
	 *
	 */
	public void setInstanceId(String InstanceId) {
		m_InstanceId=InstanceId;
	}



	/**
	 * Sets the value of SubsystemId.
	 *
	 */
	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId=SubsystemId;
	}



	/**
	 * Sets the value of VolGroupType.
	 *
	 */
	public void setVolGroupType(short VolGroupType) {
		m_VolGroupType=VolGroupType;
	}



	/**
	 * Sets the value of Lss.
	 *
	 */
	public void setLss(int Lss) {
		m_Lss=Lss;
	}



	/**
	 * Sets the value of Config.
	 *
	 */
	public void setConfig(short Config) {
		m_Config=Config;
	}



	/**
	 * Sets the value of DiskGroupId.
	 *
	 */
	public void setDiskGroupId(int DiskGroupId) {
		m_DiskGroupId=DiskGroupId;
	}



	/**
	 * Sets the value of Format.
	 *
	 */
	public void setFormat(short Format) {
		m_Format=Format;
	}



	/**
	 * Sets the value of SurfacedLunCap.
	 *
	 */
	public void setSurfacedLunCap(long SurfacedLunCap) {
		m_SurfacedLunCap=SurfacedLunCap;
	}



	/**
	 * Sets the value of UnsurfacedLunCap.
	 *
	 */
	public void setUnsurfacedLunCap(long UnsurfacedLunCap) {
		m_UnsurfacedLunCap=UnsurfacedLunCap;
	}



	/**
	 * Sets the value of DiscoveredTime.
	 *
	 */
	public void setDiscoveredTime(Timestamp DiscoveredTime) {
		// Keeps the caller's Timestamp object. If the caller changes that object afterwards, the
		// change shows through getDiscoveredTime and toString.
		m_DiscoveredTime=DiscoveredTime;
	}



	/**
	 * Sets the value of LastProbeTime.
	 *
	 */
	public void setLastProbeTime(Timestamp LastProbeTime) {
		m_LastProbeTime=LastProbeTime;
	}



	/**
	 * Sets the value of Detectable.
	 *
	 */
	public void setDetectable(short Detectable) {
		m_Detectable=Detectable;
	}



	/**
	 * Sets the value of OperationalStatus.
	 *
	 */
	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus=OperationalStatus;
	}



	/**
	 * Sets the value of ConsolidatedStatus.
	 *
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus=ConsolidatedStatus;
	}



	/**
	 * Sets the value of PropagatedStatus.
	 *
	 */
	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus=PropagatedStatus;
	}



	/**
	 * Sets the value of UserAttrib1.
	 *
	 */
	public void setUserAttrib1(String UserAttrib1) {
		m_UserAttrib1=UserAttrib1;
	}



	/**
	 * Sets the value of UserAttrib2.
	 *
	 */
	public void setUserAttrib2(String UserAttrib2) {
		m_UserAttrib2=UserAttrib2;
	}



	/**
	 * Sets the value of UserAttrib3.
	 *
	 */
	public void setUserAttrib3(String UserAttrib3) {
		m_UserAttrib3=UserAttrib3;
	}



	/**
	 * Sets the value of UpdateTimestamp.
	 *
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp=UpdateTimestamp;
	}



	/**
	 * Sets the value of Name.
	 *
	 */
	public void setName(String Name) {
		// Sets the row's NAME column only. The table name is a static constant and cannot be
		// changed through this class.
		m_Name=Name;
	}



	/**
	 * Sets the value of DataRedundancyMin.
	 *
	 */
	public void setDataRedundancyMin(int DataRedundancyMin) {
		m_DataRedundancyMin=DataRedundancyMin;
	}



	/**
	 * Sets the value of DataRedundancyMax.
	 *
	 */
	public void setDataRedundancyMax(int DataRedundancyMax) {
		m_DataRedundancyMax=DataRedundancyMax;
	}



	/**
	 * Sets the value of DataRedundancyDef.
	 *
	 */
	public void setDataRedundancyDef(int DataRedundancyDef) {
		m_DataRedundancyDef=DataRedundancyDef;
	}



	/**
	 * Sets the value of PckRedundancyMin.
	 *
	 */
	public void setPckRedundancyMin(int PckRedundancyMin) {
		m_PckRedundancyMin=PckRedundancyMin;
	}



	/**
	 * Sets the value of PckRedundancyMax.
	 *
	 */
	public void setPckRedundancyMax(int PckRedundancyMax) {
		m_PckRedundancyMax=PckRedundancyMax;
	}



	/**
	 * Sets the value of PckRedundancyDef.
	 *
	 */
	public void setPckRedundancyDef(int PckRedundancyDef) {
		m_PckRedundancyDef=PckRedundancyDef;
	}



	/**
	 * Sets the value of DeltaResMin.
	 *
	 */
	public void setDeltaResMin(int DeltaResMin) {
		m_DeltaResMin=DeltaResMin;
	}



	/**
	 * Sets the value of DeltaResMax.
	 *
	 */
	public void setDeltaResMax(int DeltaResMax) {
		m_DeltaResMax=DeltaResMax;
	}



	/**
	 * Sets the value of DeltaResDef.
	 *
	 */
	public void setDeltaResDef(int DeltaResDef) {
		m_DeltaResDef=DeltaResDef;
	}



	/**
	 * Sets the value of DisplayName.
	 *
	 */
	public void setDisplayName(String DisplayName) {
		m_DisplayName=DisplayName;
	}



	/**
	 * Sets the value of RankGroup.
	 *
	 */
	public void setRankGroup(short RankGroup) {
		m_RankGroup=RankGroup;
	}



	/**
	 * Sets the value of ClassNameId.
	 *
	 */
	public void setClassNameId(short ClassNameId) {
		m_ClassNameId=ClassNameId;
	}



	/**
	 * Sets the value of IsSePool.
	 *
	 */
	public void setIsSePool(short IsSePool) {
		m_IsSePool=IsSePool;
	}



	/**
	 * Sets the value of ConfiguredSpace.
	 *
	 */
	public void setConfiguredSpace(double ConfiguredSpace) {
		// The second of only two double setters. Like setCapacity, it applies no rounding or unit
		// conversion.
		m_ConfiguredSpace=ConfiguredSpace;
	}



	/**
	 * Sets the value of FreeSpace.
	 *
	 */
	public void setFreeSpace(long FreeSpace) {
		m_FreeSpace=FreeSpace;
	}



	/**
	 * Sets the value of IsEncrypted.
	 *
	 */
	public void setIsEncrypted(short IsEncrypted) {
		m_IsEncrypted=IsEncrypted;
	}



	/**
	 * Sets the value of IsEncryptable.
	 *
	 */
	public void setIsEncryptable(short IsEncryptable) {
		m_IsEncryptable=IsEncryptable;
	}



	/**
	 * Sets the value of EncryptionGroupId.
	 *
	 */
	public void setEncryptionGroupId(String EncryptionGroupId) {
		m_EncryptionGroupId=EncryptionGroupId;
	}



	/**
	 * Sets the value of IsSolidState.
	 *
	 */
	public void setIsSolidState(short IsSolidState) {
		m_IsSolidState=IsSolidState;
	}



	/**
	 * Sets the value of LockBehavior.
	 *
	 */
	public void setLockBehavior(String LockBehavior) {
		m_LockBehavior=LockBehavior;
	}



	/**
	 * Sets the value of RealCapacity.
	 *
	 */
	public void setRealCapacity(long RealCapacity) {
		m_RealCapacity=RealCapacity;
	}



	/**
	 * Sets the value of VirtualCapacity.
	 *
	 */
	public void setVirtualCapacity(long VirtualCapacity) {
		m_VirtualCapacity=VirtualCapacity;
	}



	/**
	 * Sets the value of UsedCapacity.
	 *
	 */
	public void setUsedCapacity(long UsedCapacity) {
		m_UsedCapacity=UsedCapacity;
	}



	/**
	 * Sets the value of WarningLevel.
	 *
	 */
	public void setWarningLevel(int WarningLevel) {
		m_WarningLevel=WarningLevel;
	}



	/**
	 * Sets the value of OverallocationPercentage.
	 *
	 */
	public void setOverallocationPercentage(long OverallocationPercentage) {
		m_OverallocationPercentage=OverallocationPercentage;
	}



	/**
	 * Sets the value of RepositoryCapacity.
	 *
	 */
	public void setRepositoryCapacity(long RepositoryCapacity) {
		m_RepositoryCapacity=RepositoryCapacity;
	}



	/**
	 * Sets the value of UsedRepositoryCap.
	 *
	 */
	public void setUsedRepositoryCap(long UsedRepositoryCap) {
		m_UsedRepositoryCap=UsedRepositoryCap;
	}



	/**
	 * Sets the value of TheoreticalIoCapability.
	 *
	 */
	public void setTheoreticalIoCapability(int TheoreticalIoCapability) {
		m_TheoreticalIoCapability=TheoreticalIoCapability;
	}



	/**
	 * Sets the value of SnapshotToId.
	 *
	 */
	public void setSnapshotToId(int SnapshotToId) {
		m_SnapshotToId=SnapshotToId;
	}



	/**
	 * Sets the value of AckStatus.
	 *
	 */
	public void setAckStatus(short AckStatus) {
		m_AckStatus=AckStatus;
	}



	/**
	 * Sets the value of UnallocatableSpace.
	 *
	 */
	public void setUnallocatableSpace(long UnallocatableSpace) {
		m_UnallocatableSpace=UnallocatableSpace;
	}



	/**
	 * Sets the value of IsCompressionActive.
	 *
	 */
	public void setIsCompressionActive(short IsCompressionActive) {
		m_IsCompressionActive=IsCompressionActive;
	}



	/**
	 * Sets the value of CompressionVirtualCapacity.
	 *
	 */
	public void setCompressionVirtualCapacity(long CompressionVirtualCapacity) {
		m_CompressionVirtualCapacity=CompressionVirtualCapacity;
	}



	/**
	 * Sets the value of CompressionCompressedCapacity.
	 *
	 */
	public void setCompressionCompressedCapacity(long CompressionCompressedCapacity) {
		m_CompressionCompressedCapacity=CompressionCompressedCapacity;
	}



	/**
	 * Sets the value of CompressionUncompressedCapacity.
	 *
	 */
	public void setCompressionUncompressedCapacity(long CompressionUncompressedCapacity) {
		m_CompressionUncompressedCapacity=CompressionUncompressedCapacity;
	}



	/**
	 * Sets the value of PoolTierId.
	 *
	 */
	public void setPoolTierId(int PoolTierId) {
		m_PoolTierId=PoolTierId;
	}



	/**
	 * Sets the value of DiskTypes.
	 *
	 */
	public void setDiskTypes(String DiskTypes) {
		m_DiskTypes=DiskTypes;
	}



	/**
	 * Sets the value of ParentPoolId.
	 *
	 */
	public void setParentPoolID(int ParentPoolID) {
		// The parameter and method name end in ID, while the getter ends in Id. Both read and
		// write m_parentPoolID.
		m_parentPoolID=ParentPoolID;
	}



	/**
	 * Sets the value of OwnerType.
	 *
	 */
	public void setOwnerType(String OwnerType) {
		// The setters list OWNER_TYPE before OWNER_NAME, the reverse of the constants. The order
		// has no effect, since each setter writes only its own field.
		m_OwnerType=OwnerType;
	}



	/**
	 * Sets the value of OwnerName.
	 *
	 */
	public void setOwnerName(String OwnerName) {
		// The last setter. Like the others, it accepts null and stores the reference directly.
		m_OwnerName=OwnerName;
	}




	/**
	 * Builds a multi-line dump with one line per column, in the same order as the constants. Each
	 * line is the column name, a colon, two tabs, the getter's value and a newline; for example, a
	 * pool id of 42 gives POOL_ID:\t\t42. The values come through the public getters, so a
	 * subclass that overrides a getter changes the dump too.
	 */
	@Override
	public String toString() {
		// A local buffer that no other thread sees, so StringBuffer's synchronization has no
		// effect on the result.
		StringBuffer output = new StringBuffer();

		output.append(SNAPSHOT_ID);
		output.append(":\t\t");
		// int values append in decimal. After clear this line reads SNAPSHOT_ID:\t\t-2147483648.
		output.append(getSnapshotId());
		output.append("\n");
		output.append(POOL_ID);
		output.append(":\t\t");
		output.append(getPoolId());
		output.append("\n");
		output.append(TOTAL_MANAGED_SPACE);
		output.append(":\t\t");
		// After clear, long columns print -9223372036854775808, so a dump shows plainly which
		// fields were never set after the reset.
		output.append(getTotalManagedSpace());
		output.append("\n");
		output.append(REMAINING_MANAGED_SPACE);
		output.append(":\t\t");
		output.append(getRemainingManagedSpace());
		output.append("\n");
		output.append(PRIMORDIAL);
		output.append(":\t\t");
		// The short widens to int for append. A cleared value prints as -32768, and a new object's
		// value prints as 0.
		output.append(getPrimordial());
		output.append("\n");
		output.append(CAPACITY);
		output.append(":\t\t");
		// append(double) uses Double.toString, so large capacities appear in exponent form; for
		// example, 15000000000.0 prints as 1.5E10.
		output.append(getCapacity());
		output.append("\n");
		output.append(EXTENT_SIZE);
		output.append(":\t\t");
		output.append(getExtentSize());
		output.append("\n");
		output.append(NATIVE_STATUS);
		output.append(":\t\t");
		output.append(getNativeStatus());
		output.append("\n");
		output.append(NUMBER_OF_BACKEND_VOLUMES);
		output.append(":\t\t");
		output.append(getNumberOfBackendVolumes());
		output.append("\n");
		output.append(NUMBER_OF_STORAGE_VOLUMES);
		output.append(":\t\t");
		output.append(getNumberOfStorageVolumes());
		output.append("\n");
		output.append(TOTAL_AVAILABLE_SPACE);
		output.append(":\t\t");
		output.append(getTotalAvailableSpace());
		output.append("\n");
		output.append(ELEMENT_TYPE);
		output.append(":\t\t");
		output.append(getElementType());
		output.append("\n");
		output.append(RAID_LEVEL);
		output.append(":\t\t");
		// A null String appends as the four characters null, so an unset RAID level prints
		// RAID_LEVEL:\t\tnull instead of throwing.
		output.append(getRaidLevel());
		output.append("\n");
		output.append(INSTANCE_ID);
		output.append(":\t\t");
		output.append(getInstanceId());
		output.append("\n");
		output.append(SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append(VOL_GROUP_TYPE);
		output.append(":\t\t");
		output.append(getVolGroupType());
		output.append("\n");
		output.append(LSS);
		output.append(":\t\t");
		output.append(getLss());
		output.append("\n");
		output.append(CONFIG);
		output.append(":\t\t");
		output.append(getConfig());
		output.append("\n");
		output.append(DISK_GROUP_ID);
		output.append(":\t\t");
		output.append(getDiskGroupId());
		output.append("\n");
		output.append(FORMAT);
		output.append(":\t\t");
		output.append(getFormat());
		output.append("\n");
		output.append(SURFACED_LUN_CAP);
		output.append(":\t\t");
		output.append(getSurfacedLunCap());
		output.append("\n");
		output.append(UNSURFACED_LUN_CAP);
		output.append(":\t\t");
		output.append(getUnsurfacedLunCap());
		output.append("\n");
		output.append(DISCOVERED_TIME);
		output.append(":\t\t");
		// Timestamp goes through append(Object), which prints Timestamp.toString in the yyyy-mm-dd
		// hh:mm:ss.fffffffff form, or null when unset.
		output.append(getDiscoveredTime());
		output.append("\n");
		output.append(LAST_PROBE_TIME);
		output.append(":\t\t");
		output.append(getLastProbeTime());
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
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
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
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(NAME);
		output.append(":\t\t");
		// The NAME line shows the row's name column, not the table name.
		output.append(getName());
		output.append("\n");
		output.append(DATA_REDUNDANCY_MIN);
		output.append(":\t\t");
		output.append(getDataRedundancyMin());
		output.append("\n");
		output.append(DATA_REDUNDANCY_MAX);
		output.append(":\t\t");
		output.append(getDataRedundancyMax());
		output.append("\n");
		output.append(DATA_REDUNDANCY_DEF);
		output.append(":\t\t");
		output.append(getDataRedundancyDef());
		output.append("\n");
		output.append(PCK_REDUNDANCY_MIN);
		output.append(":\t\t");
		output.append(getPckRedundancyMin());
		output.append("\n");
		output.append(PCK_REDUNDANCY_MAX);
		output.append(":\t\t");
		output.append(getPckRedundancyMax());
		output.append("\n");
		output.append(PCK_REDUNDANCY_DEF);
		output.append(":\t\t");
		output.append(getPckRedundancyDef());
		output.append("\n");
		output.append(DELTA_RES_MIN);
		output.append(":\t\t");
		output.append(getDeltaResMin());
		output.append("\n");
		output.append(DELTA_RES_MAX);
		output.append(":\t\t");
		output.append(getDeltaResMax());
		output.append("\n");
		output.append(DELTA_RES_DEF);
		output.append(":\t\t");
		output.append(getDeltaResDef());
		output.append("\n");
		output.append(DISPLAY_NAME);
		output.append(":\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append(RANK_GROUP);
		output.append(":\t\t");
		output.append(getRankGroup());
		output.append("\n");
		output.append(CLASS_NAME_ID);
		output.append(":\t\t");
		output.append(getClassNameId());
		output.append("\n");
		output.append(IS_SE_POOL);
		output.append(":\t\t");
		output.append(getIsSePool());
		output.append("\n");
		output.append(CONFIGURED_SPACE);
		output.append(":\t\t");
		output.append(getConfiguredSpace());
		output.append("\n");
		output.append(FREE_SPACE);
		output.append(":\t\t");
		output.append(getFreeSpace());
		output.append("\n");
		output.append(IS_ENCRYPTED);
		output.append(":\t\t");
		output.append(getIsEncrypted());
		output.append("\n");
		output.append(IS_ENCRYPTABLE);
		output.append(":\t\t");
		output.append(getIsEncryptable());
		output.append("\n");
		output.append(ENCRYPTION_GROUP_ID);
		output.append(":\t\t");
		output.append(getEncryptionGroupId());
		output.append("\n");
		output.append(IS_SOLID_STATE);
		output.append(":\t\t");
		output.append(getIsSolidState());
		output.append("\n");
		output.append(LOCK_BEHAVIOR);
		output.append(":\t\t");
		output.append(getLockBehavior());
		output.append("\n");
		output.append(REAL_CAPACITY);
		output.append(":\t\t");
		output.append(getRealCapacity());
		output.append("\n");
		output.append(VIRTUAL_CAPACITY);
		output.append(":\t\t");
		output.append(getVirtualCapacity());
		output.append("\n");
		output.append(USED_CAPACITY);
		output.append(":\t\t");
		output.append(getUsedCapacity());
		output.append("\n");
		output.append(WARNING_LEVEL);
		output.append(":\t\t");
		output.append(getWarningLevel());
		output.append("\n");
		output.append(OVERALLOCATION_PERCENTAGE);
		output.append(":\t\t");
		output.append(getOverallocationPercentage());
		output.append("\n");
		output.append(REPOSITORY_CAPACITY);
		output.append(":\t\t");
		output.append(getRepositoryCapacity());
		output.append("\n");
		output.append(USED_REPOSITORY_CAP);
		output.append(":\t\t");
		output.append(getUsedRepositoryCap());
		output.append("\n");
		output.append(THEORETICAL_IO_CAPABILITY);
		output.append(":\t\t");
		output.append(getTheoreticalIoCapability());
		output.append("\n");
		output.append(SNAPSHOT_TO_ID);
		output.append(":\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append(UNALLOCATABLE_SPACE);
		output.append(":\t\t");
		output.append(getUnallocatableSpace());
		output.append("\n");
		output.append(IS_COMPRESSION_ACTIVE);
		output.append(":\t\t");
		output.append(getIsCompressionActive());
		output.append("\n");
		output.append(COMPRESSION_VIRTUAL_CAPACITY);
		output.append(":\t\t");
		output.append(getCompressionVirtualCapacity());
		output.append("\n");
		output.append(COMPRESSION_COMPRESSED_CAPACITY);
		output.append(":\t\t");
		output.append(getCompressionCompressedCapacity());
		output.append("\n");
		output.append(COMPRESSION_UNCOMPRESSED_CAPACITY);
		output.append(":\t\t");
		output.append(getCompressionUncompressedCapacity());
		output.append("\n");
		output.append(POOL_TIER_ID);
		output.append(":\t\t");
		output.append(getPoolTierId());
		output.append("\n");
		output.append(DISK_TYPES);
		output.append(":\t\t");
		output.append(getDiskTypes());
		output.append("\n");
		output.append(PARENT_POOL_ID);
		output.append(":\t\t");
		// The label is PARENT_POOL_ID while the value comes from m_parentPoolID through
		// getParentPoolId. The label comes from the shared constant.
		output.append(getParentPoolId());
		output.append("\n");
		output.append(OWNER_NAME);
		output.append(":\t\t");
		output.append(getOwnerName());
		output.append("\n");
		output.append(OWNER_TYPE);
		output.append(":\t\t");
		output.append(getOwnerType());
		// Every line, including the last, ends with a newline. Dumps of several rows joined
		// together therefore stay one column per line.
		output.append("\n");

		// Returns a fresh String on each call. The buffer is discarded, so repeated calls rebuild
		// the whole dump each time.
		return output.toString();
	}

	/**
	 * Sets all Object values to invalid.
	 * <br>
	 */
	public void clear() {
		// Primitive fields cannot hold null, so each numeric column gets its type's MIN_VALUE as
		// the marker for no value. For this int that is -2147483648. The marker is also a legal
		// int, so a real value equal to it cannot be told apart.
		m_SnapshotId = Integer.MIN_VALUE;
		m_PoolId = Integer.MIN_VALUE;
		// long columns take Long.MIN_VALUE, the most negative long. Any arithmetic on a cleared
		// value can overflow without warning.
		m_TotalManagedSpace = Long.MIN_VALUE;
		m_RemainingManagedSpace = Long.MIN_VALUE;
		// short columns take Short.MIN_VALUE, -32768, which differs from the 0 a newly constructed
		// object holds.
		m_Primordial = Short.MIN_VALUE;
		// double columns take Double.MIN_VALUE. Code checking for the cleared state must compare
		// against that constant exactly, not test for a negative value.
		m_Capacity = Double.MIN_VALUE;
		m_ExtentSize = Integer.MIN_VALUE;
		m_NativeStatus = Short.MIN_VALUE;
		m_NumberOfBackendVolumes = Integer.MIN_VALUE;
		m_NumberOfStorageVolumes = Integer.MIN_VALUE;
		m_TotalAvailableSpace = Long.MIN_VALUE;
		m_ElementType = Short.MIN_VALUE;
		// String columns take DBConstants.INVALID_STRING_VALUE, whose value is defined outside
		// this class. Checks for the cleared state should compare against that constant.
		m_RaidLevel = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_InstanceId = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_VolGroupType = Short.MIN_VALUE;
		m_Lss = Integer.MIN_VALUE;
		m_Config = Short.MIN_VALUE;
		m_DiskGroupId = Integer.MIN_VALUE;
		m_Format = Short.MIN_VALUE;
		m_SurfacedLunCap = Long.MIN_VALUE;
		m_UnsurfacedLunCap = Long.MIN_VALUE;
		// Timestamp columns take DBConstants.INVALID_TIMESTAMP_VALUE. All three Timestamp columns
		// are given that same reference, so mutating one would affect the others.
		m_DiscoveredTime = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
		m_LastProbeTime = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_UserAttrib1 = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Name = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_DataRedundancyMin = Integer.MIN_VALUE;
		m_DataRedundancyMax = Integer.MIN_VALUE;
		m_DataRedundancyDef = Integer.MIN_VALUE;
		m_PckRedundancyMin = Integer.MIN_VALUE;
		m_PckRedundancyMax = Integer.MIN_VALUE;
		m_PckRedundancyDef = Integer.MIN_VALUE;
		m_DeltaResMin = Integer.MIN_VALUE;
		m_DeltaResMax = Integer.MIN_VALUE;
		m_DeltaResDef = Integer.MIN_VALUE;
		m_DisplayName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_RankGroup = Short.MIN_VALUE;
		m_ClassNameId = Short.MIN_VALUE;
		m_IsSePool = Short.MIN_VALUE;
		// The second double column, reset the same way as m_Capacity.
		m_ConfiguredSpace = Double.MIN_VALUE;
		m_FreeSpace = Long.MIN_VALUE;
		m_IsEncrypted = Short.MIN_VALUE;
		m_IsEncryptable = Short.MIN_VALUE;
		m_EncryptionGroupId = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_IsSolidState = Short.MIN_VALUE;
		m_LockBehavior = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_RealCapacity = Long.MIN_VALUE;
		m_VirtualCapacity = Long.MIN_VALUE;
		m_UsedCapacity = Long.MIN_VALUE;
		m_WarningLevel = Integer.MIN_VALUE;
		m_OverallocationPercentage = Long.MIN_VALUE;
		m_RepositoryCapacity = Long.MIN_VALUE;
		m_UsedRepositoryCap = Long.MIN_VALUE;
		m_TheoreticalIoCapability = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_UnallocatableSpace = Long.MIN_VALUE;
		m_IsCompressionActive = Short.MIN_VALUE;
		m_CompressionVirtualCapacity = Long.MIN_VALUE;
		m_CompressionCompressedCapacity = Long.MIN_VALUE;
		m_CompressionUncompressedCapacity = Long.MIN_VALUE;
		m_PoolTierId = Integer.MIN_VALUE;
		m_DiskTypes = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		// The field with the lowercase prefix is reset to Integer.MIN_VALUE like the other int
		// columns.
		m_parentPoolID = Integer.MIN_VALUE;
		m_OwnerName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		// The last reset. The assignments are independent of each other, so their order does not
		// matter.
		m_OwnerType = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Returns the name of this Table.
	 * <br>
	 * @return Table name.
	 */
	public static String getTablename() {
		// Static, so callers can name the table without an instance. The value is the same one
		// every ColumnInfo in the catalogue carries.
		return TABLE_NM;
	}


	/**
	 * Looks up by exact, case-sensitive column name; for example, getColumnInfo(POOL_ID) returns
	 * the entry with Types.INTEGER. An unknown name returns null, and a null name makes Hashtable
	 * throw NullPointerException. The ColumnInfo returned is the shared catalogue object, so
	 * changing it affects every later lookup.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// The cast always succeeds, because the static block stores only ColumnInfo values.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns a copy of the table, so callers can add or remove entries without touching the
	 * catalogue. Hashtable.clone is shallow, though, so the ColumnInfo objects inside are still
	 * the ones held in m_colList.
	 */
	public static Hashtable getColumns() {
		// A full copy is made on every call. Looking up a single column is cheaper through
		// getColumnInfo.
		return (Hashtable)m_colList.clone();
	}

}
