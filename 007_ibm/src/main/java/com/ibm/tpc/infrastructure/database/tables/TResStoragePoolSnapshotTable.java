/*
 * Maps one row of the T_RES_STORAGE_POOL_SNAPSHOT table onto an abstract base type that subclasses
 * fill and read. Each column has a protected field, a getter and setter, a public name constant,
 * and a ColumnInfo entry that the static initializer registers with the table name and a
 * java.sql.Types code. The registry is built once, when the class is initialized, and is read
 * through getColumnInfo and getColumns, which return clones so callers cannot add or remove
 * registry entries. clear() sets every field to a sentinel chosen by its Java type. toString()
 * prints one labelled line per column, in the order the fields are declared.
 */
package com.ibm.tpc.infrastructure.database.tables;

/**
 *  
 *  Table T_RES_STORAGE_POOL_SNAPSHOT DB mapping 
 *  
 *
 */
public abstract class TResStoragePoolSnapshotTable extends com.ibm.tpc.infrastructure.database.DBTable {

	/**
	 * Table name stamped into every ColumnInfo in the static block and returned by getTablename().
	 * Subclasses see the same protected constant, so changing this string renames the table for
	 * the registry, for getTablename() and for every subclass at once.
	 */
	protected static final String TABLE_NM = "T_RES_STORAGE_POOL_SNAPSHOT";

	/**
	 * Static registry keyed by upper-case column name and shared by all instances of all
	 * subclasses. In the shown code only the static block writes to it, during class
	 * initialization; after that it is only read. Keys are case-sensitive: "POOL_ID" finds an
	 * entry and "pool_id" does not. Hashtable rejects null keys, so looking up a null name throws
	 * NullPointerException instead of returning null. Hashtable methods are synchronized, so
	 * concurrent reads after initialization need no extra locking.
	 */
	private static java.util.Hashtable<String,com.ibm.tpc.infrastructure.database.ColumnInfo> m_colList =
		new java.util.Hashtable<String,com.ibm.tpc.infrastructure.database.ColumnInfo>();

	/**
	 * One field per column, in the same order as the name constants, the static registrations, the
	 * toString lines and the resets in clear(). Adding a column therefore needs a field, a
	 * constant, a registration, a getter, a setter, a toString line and a clear() line; if one is
	 * missed, the registry and the instance stop matching. The fields are protected, so subclasses
	 * can read and write them directly without going through the accessors.
	 */
	protected int m_SnapshotId;
	protected int m_PoolId;
	protected long m_TotalManagedSpace;
	protected long m_RemainingManagedSpace;
	/**
	 * Columns registered as SMALLINT are held in short fields, which store -32768 to 32767.
	 * Callers holding an int must cast it, for example setPrimordial((short) 1). A cast of an
	 * out-of-range value silently keeps only the low 16 bits.
	 */
	protected short m_Primordial;
	/**
	 * Columns registered as DOUBLE are held in double fields. Unlike the integral fields, their
	 * cleared value Double.MIN_VALUE is a positive number, so a cleared double cannot be found
	 * with a less-than-zero test.
	 */
	protected double m_Capacity;
	protected int m_ExtentSize;
	protected short m_NativeStatus;
	protected int m_NumberOfBackendVolumes;
	protected int m_NumberOfStorageVolumes;
	protected long m_TotalAvailableSpace;
	protected short m_ElementType;
	/**
	 * Columns registered as VARCHAR are held in String fields. Neither the setters nor anything
	 * else here checks length, content or null before a value is stored.
	 */
	protected String m_RaidLevel;
	protected String m_InstanceId;
	protected int m_SubsystemId;
	protected short m_VolGroupType;
	protected int m_Lss;
	protected short m_Config;
	protected int m_DiskGroupId;
	protected short m_Format;
	protected long m_SurfacedLunCap;
	protected long m_UnsurfacedLunCap;
	/**
	 * Columns registered as TIMESTAMP are held as java.sql.Timestamp references. The getter
	 * returns the stored object and the setter keeps the caller's object, so a Timestamp mutated
	 * after it was passed in or handed out also changes this field.
	 */
	protected java.sql.Timestamp m_DiscoveredTime;
	protected java.sql.Timestamp m_LastProbeTime;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	protected java.sql.Timestamp m_UpdateTimestamp;
	protected String m_Name;
	/**
	 * The nine int fields from m_DataRedundancyMin to m_DeltaResDef come in triples whose names
	 * end in Min, Max and Def. No code here checks any ordering among a triple, so any required
	 * relation between them must be kept by the code that fills them.
	 */
	protected int m_DataRedundancyMin;
	protected int m_DataRedundancyMax;
	protected int m_DataRedundancyDef;
	protected int m_PckRedundancyMin;
	protected int m_PckRedundancyMax;
	protected int m_PckRedundancyDef;
	protected int m_DeltaResMin;
	protected int m_DeltaResMax;
	protected int m_DeltaResDef;
	protected String m_DisplayName;
	protected short m_RankGroup;
	protected short m_ClassNameId;
	protected short m_IsSePool;
	protected double m_ConfiguredSpace;
	protected long m_FreeSpace;
	protected short m_IsEncrypted;
	protected short m_IsEncryptable;
	protected String m_EncryptionGroupId;
	protected short m_IsSolidState;
	protected String m_LockBehavior;
	protected long m_RealCapacity;
	protected long m_VirtualCapacity;
	protected long m_UsedCapacity;
	protected int m_WarningLevel;
	protected long m_OverallocationPercentage;
	protected long m_RepositoryCapacity;
	protected long m_UsedRepositoryCap;
	protected int m_TheoreticalIoCapability;
	protected int m_SnapshotToId;
	protected short m_AckStatus;
	protected long m_UnallocatableSpace;
	protected short m_IsCompressionActive;
	protected long m_CompressionVirtualCapacity;
	protected long m_CompressionCompressedCapacity;
	protected long m_CompressionUncompressedCapacity;
	protected int m_PoolTierId;
	protected short m_NumberOfTiers;
	protected String m_DiskTypes;
	protected int m_ParentPoolId;
	protected short m_OwnerType;
	protected String m_OwnerName;
	protected int m_CapWarning;
	protected short m_LimitWarning;
	protected int m_CapCritical;
	protected short m_LimitCritical;
	protected int m_CapZero;
	/**
	 * m_PredQuality, m_RaCount, m_RaSlope and m_RaIntercept are independent stored columns. No
	 * method here computes one from another, so each setter updates only its own field.
	 */
	protected double m_PredQuality;
	protected int m_RaCount;
	protected double m_RaSlope;
	protected double m_RaIntercept;
	protected short m_TechnologyModel;
	protected short m_ManualLicense;
	protected long m_UnreducedCapacity;
	protected double m_CompressionFactor;
	protected short m_IsDatareduction;
	protected double m_DeduplicationFactor;
	protected long m_ReclaimableCapacity;
	protected int m_SiteId;
	protected String m_SiteName;
	/**
	 * m_DriveCompressionSavings (long, BIGINT) and m_DriveCompressionSavingPercent (double,
	 * DOUBLE) are separate columns. This class never derives one from the other, and the same
	 * holds for the two monthly growth fields that follow.
	 */
	protected long m_DriveCompressionSavings;
	protected double m_DriveCompressionSavingPercent;
	protected double m_MonthlyGrowthPct;
	protected long m_MonthlyGrowthGib;
	protected long m_OverheadCapacity;

	/**
	 * Public column-name constants for callers that build queries or look up ColumnInfo. Each
	 * string equals both its constant's name and the key used in the static block, so
	 * getColumnInfo(POOL_ID) finds the entry registered as "POOL_ID". The static block repeats
	 * these names as literals instead of using the constants, so editing a name on only one side
	 * makes lookups through the constant return null.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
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
	public static final String DISCOVERED_TIME = "DISCOVERED_TIME";
	public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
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
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
	public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
	public static final String COMPRESSION_VIRTUAL_CAPACITY = "COMPRESSION_VIRTUAL_CAPACITY";
	public static final String COMPRESSION_COMPRESSED_CAPACITY = "COMPRESSION_COMPRESSED_CAPACITY";
	public static final String COMPRESSION_UNCOMPRESSED_CAPACITY = "COMPRESSION_UNCOMPRESSED_CAPACITY";
	public static final String POOL_TIER_ID = "POOL_TIER_ID";
	public static final String NUMBER_OF_TIERS = "NUMBER_OF_TIERS";
	public static final String DISK_TYPES = "DISK_TYPES";
	public static final String PARENT_POOL_ID = "PARENT_POOL_ID";
	public static final String OWNER_TYPE = "OWNER_TYPE";
	public static final String OWNER_NAME = "OWNER_NAME";
	public static final String CAP_WARNING = "CAP_WARNING";
	public static final String LIMIT_WARNING = "LIMIT_WARNING";
	public static final String CAP_CRITICAL = "CAP_CRITICAL";
	public static final String LIMIT_CRITICAL = "LIMIT_CRITICAL";
	public static final String CAP_ZERO = "CAP_ZERO";
	public static final String PRED_QUALITY = "PRED_QUALITY";
	public static final String RA_COUNT = "RA_COUNT";
	public static final String RA_SLOPE = "RA_SLOPE";
	public static final String RA_INTERCEPT = "RA_INTERCEPT";
	public static final String TECHNOLOGY_MODEL = "TECHNOLOGY_MODEL";
	public static final String MANUAL_LICENSE = "MANUAL_LICENSE";
	public static final String UNREDUCED_CAPACITY = "UNREDUCED_CAPACITY";
	public static final String COMPRESSION_FACTOR = "COMPRESSION_FACTOR";
	public static final String IS_DATAREDUCTION = "IS_DATAREDUCTION";
	public static final String DEDUPLICATION_FACTOR = "DEDUPLICATION_FACTOR";
	public static final String RECLAIMABLE_CAPACITY = "RECLAIMABLE_CAPACITY";
	public static final String SITE_ID = "SITE_ID";
	public static final String SITE_NAME = "SITE_NAME";
	public static final String DRIVE_COMPRESSION_SAVINGS = "DRIVE_COMPRESSION_SAVINGS";
	public static final String DRIVE_COMPRESSION_SAVING_PERCENT = "DRIVE_COMPRESSION_SAVING_PERCENT";
	public static final String MONTHLY_GROWTH_PCT = "MONTHLY_GROWTH_PCT";
	public static final String MONTHLY_GROWTH_GIB = "MONTHLY_GROWTH_GIB";
	public static final String OVERHEAD_CAPACITY = "OVERHEAD_CAPACITY";


	static {
		// Runs once, when the class is initialized and before any static method here can be
		// called, so the registry is complete before getColumnInfo or getColumns reads it. The
		// single colInfo variable is reused for every column, but each put stores a freshly
		// created object.
		com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = null;

		// A new ColumnInfo is needed for every column. Reusing the previous instance would make
		// every key point at one shared object that ends up holding only the last column's name
		// and type.
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		// Each entry carries TABLE_NM, so a ColumnInfo taken from the map, or a clone of one,
		// still records which table its column belongs to.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_ID");
		// Throughout this block the java.sql.Types code follows the field's Java type: int fields
		// get INTEGER, long fields BIGINT, short fields SMALLINT, double fields DOUBLE, String
		// fields VARCHAR and Timestamp fields TIMESTAMP. A new registration should keep that
		// pairing so its registered type agrees with its field.
		colInfo.setDataType(java.sql.Types.INTEGER);
		// Hashtable.put replaces any earlier value stored under the same key. A column name
		// registered twice would silently drop the first ColumnInfo instead of failing at class
		// initialization.
		m_colList.put("SNAPSHOT_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("POOL_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("POOL_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TOTAL_MANAGED_SPACE");
		// BIGINT pairs with the long field m_TotalManagedSpace, which holds values up to
		// 9223372036854775807, well beyond the 2147483647 limit of an INTEGER column.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("TOTAL_MANAGED_SPACE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMAINING_MANAGED_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("REMAINING_MANAGED_SPACE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PRIMORDIAL");
		// SMALLINT pairs with the short field m_Primordial; like every short column here, its
		// cleared value is Short.MIN_VALUE, -32768.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PRIMORDIAL", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAPACITY");
		// DOUBLE pairs with the double field m_Capacity. It is one of the few sized columns here
		// not held as long, so arithmetic mixing it with the BIGINT fields is done in double.
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("EXTENT_SIZE");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("EXTENT_SIZE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NATIVE_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("NATIVE_STATUS", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NUMBER_OF_BACKEND_VOLUMES");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("NUMBER_OF_BACKEND_VOLUMES", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NUMBER_OF_STORAGE_VOLUMES");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("NUMBER_OF_STORAGE_VOLUMES", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TOTAL_AVAILABLE_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("TOTAL_AVAILABLE_SPACE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ELEMENT_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ELEMENT_TYPE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RAID_LEVEL");
		// VARCHAR pairs with the String field m_RaidLevel, whose cleared value is
		// DBConstants.INVALID_STRING_VALUE, not null.
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("RAID_LEVEL", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INSTANCE_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("INSTANCE_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SUBSYSTEM_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("VOL_GROUP_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("VOL_GROUP_TYPE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LSS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("LSS", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONFIG");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CONFIG", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISK_GROUP_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DISK_GROUP_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FORMAT");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("FORMAT", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SURFACED_LUN_CAP");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("SURFACED_LUN_CAP", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UNSURFACED_LUN_CAP");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("UNSURFACED_LUN_CAP", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISCOVERED_TIME");
		// TIMESTAMP pairs with the Timestamp field m_DiscoveredTime; the other two TIMESTAMP
		// columns, LAST_PROBE_TIME and UPDATE_TIMESTAMP, follow the same pattern.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("DISCOVERED_TIME", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LAST_PROBE_TIME");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("LAST_PROBE_TIME", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB1");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB1", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB2");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB2", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB3");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB3", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("NAME", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DATA_REDUNDANCY_MIN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DATA_REDUNDANCY_MIN", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DATA_REDUNDANCY_MAX");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DATA_REDUNDANCY_MAX", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DATA_REDUNDANCY_DEF");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DATA_REDUNDANCY_DEF", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PCK_REDUNDANCY_MIN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PCK_REDUNDANCY_MIN", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PCK_REDUNDANCY_MAX");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PCK_REDUNDANCY_MAX", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PCK_REDUNDANCY_DEF");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PCK_REDUNDANCY_DEF", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DELTA_RES_MIN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DELTA_RES_MIN", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DELTA_RES_MAX");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DELTA_RES_MAX", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DELTA_RES_DEF");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DELTA_RES_DEF", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_NAME", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RANK_GROUP");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("RANK_GROUP", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLASS_NAME_ID");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CLASS_NAME_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IS_SE_POOL");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_SE_POOL", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONFIGURED_SPACE");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("CONFIGURED_SPACE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FREE_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("FREE_SPACE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IS_ENCRYPTED");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_ENCRYPTED", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IS_ENCRYPTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_ENCRYPTABLE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ENCRYPTION_GROUP_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ENCRYPTION_GROUP_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IS_SOLID_STATE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_SOLID_STATE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LOCK_BEHAVIOR");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("LOCK_BEHAVIOR", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REAL_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("REAL_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("VIRTUAL_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("VIRTUAL_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USED_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("USED_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WARNING_LEVEL");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("WARNING_LEVEL", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OVERALLOCATION_PERCENTAGE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("OVERALLOCATION_PERCENTAGE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REPOSITORY_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("REPOSITORY_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USED_REPOSITORY_CAP");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("USED_REPOSITORY_CAP", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("THEORETICAL_IO_CAPABILITY");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("THEORETICAL_IO_CAPABILITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UNALLOCATABLE_SPACE");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("UNALLOCATABLE_SPACE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IS_COMPRESSION_ACTIVE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_COMPRESSION_ACTIVE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("COMPRESSION_VIRTUAL_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("COMPRESSION_VIRTUAL_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("COMPRESSION_COMPRESSED_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("COMPRESSION_COMPRESSED_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("COMPRESSION_UNCOMPRESSED_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("COMPRESSION_UNCOMPRESSED_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("POOL_TIER_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("POOL_TIER_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NUMBER_OF_TIERS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("NUMBER_OF_TIERS", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISK_TYPES");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISK_TYPES", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PARENT_POOL_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("PARENT_POOL_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OWNER_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("OWNER_TYPE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OWNER_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("OWNER_NAME", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAP_WARNING");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("CAP_WARNING", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LIMIT_WARNING");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("LIMIT_WARNING", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAP_CRITICAL");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("CAP_CRITICAL", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LIMIT_CRITICAL");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("LIMIT_CRITICAL", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAP_ZERO");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("CAP_ZERO", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PRED_QUALITY");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("PRED_QUALITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RA_COUNT");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("RA_COUNT", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RA_SLOPE");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("RA_SLOPE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RA_INTERCEPT");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("RA_INTERCEPT", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TECHNOLOGY_MODEL");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("TECHNOLOGY_MODEL", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MANUAL_LICENSE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("MANUAL_LICENSE", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UNREDUCED_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("UNREDUCED_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("COMPRESSION_FACTOR");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("COMPRESSION_FACTOR", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("IS_DATAREDUCTION");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_DATAREDUCTION", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEDUPLICATION_FACTOR");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("DEDUPLICATION_FACTOR", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RECLAIMABLE_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("RECLAIMABLE_CAPACITY", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SITE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SITE_ID", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SITE_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("SITE_NAME", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DRIVE_COMPRESSION_SAVINGS");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("DRIVE_COMPRESSION_SAVINGS", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DRIVE_COMPRESSION_SAVING_PERCENT");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("DRIVE_COMPRESSION_SAVING_PERCENT", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MONTHLY_GROWTH_PCT");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("MONTHLY_GROWTH_PCT", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MONTHLY_GROWTH_GIB");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("MONTHLY_GROWTH_GIB", colInfo);
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OVERHEAD_CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		// OVERHEAD_CAPACITY is the last registration and matches the last field, constant, getter,
		// setter, toString line and clear() reset. A column added after it needs an entry in each
		// of those places.
		m_colList.put("OVERHEAD_CAPACITY", colInfo);
		

	}

	/**
	 * @return the m_SnapshotId
	 */
	public int getSnapshotId() {
		// Getters return their field exactly as stored, with no conversion or check. After
		// clear(), an int getter such as this one returns Integer.MIN_VALUE, -2147483648, rather
		// than zero, so callers must compare against that sentinel to detect a cleared value.
		return m_SnapshotId;
	}

	/**
	 * @return the m_PoolId
	 */
	public int getPoolId() {
		return m_PoolId;
	}

	/**
	 * @return the m_TotalManagedSpace
	 */
	public long getTotalManagedSpace() {
		// After clear() this returns Long.MIN_VALUE, -9223372036854775808. Arithmetic on an
		// unchecked sentinel overflows silently: Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, so
		// callers adding or subtracting space values should rule out the sentinel first.
		return m_TotalManagedSpace;
	}

	/**
	 * @return the m_RemainingManagedSpace
	 */
	public long getRemainingManagedSpace() {
		return m_RemainingManagedSpace;
	}

	/**
	 * @return the m_Primordial
	 */
	public short getPrimordial() {
		// Returns Short.MIN_VALUE, -32768, after clear(). The short widens to int unchanged when
		// used in int arithmetic or passed to StringBuffer.append.
		return m_Primordial;
	}

	/**
	 * @return the m_Capacity
	 */
	public double getCapacity() {
		// After clear() this returns Double.MIN_VALUE, about 4.9E-324, which is positive. Only an
		// exact comparison with Double.MIN_VALUE identifies the cleared state; a sign test does
		// not.
		return m_Capacity;
	}

	/**
	 * @return the m_ExtentSize
	 */
	public int getExtentSize() {
		return m_ExtentSize;
	}

	/**
	 * @return the m_NativeStatus
	 */
	public short getNativeStatus() {
		return m_NativeStatus;
	}

	/**
	 * @return the m_NumberOfBackendVolumes
	 */
	public int getNumberOfBackendVolumes() {
		return m_NumberOfBackendVolumes;
	}

	/**
	 * @return the m_NumberOfStorageVolumes
	 */
	public int getNumberOfStorageVolumes() {
		return m_NumberOfStorageVolumes;
	}

	/**
	 * @return the m_TotalAvailableSpace
	 */
	public long getTotalAvailableSpace() {
		return m_TotalAvailableSpace;
	}

	/**
	 * @return the m_ElementType
	 */
	public short getElementType() {
		return m_ElementType;
	}

	/**
	 * @return the m_RaidLevel
	 */
	public String getRaidLevel() {
		// Returns whatever reference the field holds: after clear() it is
		// DBConstants.INVALID_STRING_VALUE, and if nothing has assigned it, it may still be null.
		// Callers should compare against the DBConstants value rather than a literal, so a change
		// to that constant carries through.
		return m_RaidLevel;
	}

	/**
	 * @return the m_InstanceId
	 */
	public String getInstanceId() {
		return m_InstanceId;
	}

	/**
	 * @return the m_SubsystemId
	 */
	public int getSubsystemId() {
		return m_SubsystemId;
	}

	/**
	 * @return the m_VolGroupType
	 */
	public short getVolGroupType() {
		return m_VolGroupType;
	}

	/**
	 * @return the m_Lss
	 */
	public int getLss() {
		return m_Lss;
	}

	/**
	 * @return the m_Config
	 */
	public short getConfig() {
		return m_Config;
	}

	/**
	 * @return the m_DiskGroupId
	 */
	public int getDiskGroupId() {
		return m_DiskGroupId;
	}

	/**
	 * @return the m_Format
	 */
	public short getFormat() {
		return m_Format;
	}

	/**
	 * @return the m_SurfacedLunCap
	 */
	public long getSurfacedLunCap() {
		return m_SurfacedLunCap;
	}

	/**
	 * @return the m_UnsurfacedLunCap
	 */
	public long getUnsurfacedLunCap() {
		return m_UnsurfacedLunCap;
	}

	/**
	 * @return the m_DiscoveredTime
	 */
	public java.sql.Timestamp getDiscoveredTime() {
		// Returns the stored Timestamp object, not a copy. After clear() that is the reference
		// held in DBConstants.INVALID_TIMESTAMP_VALUE, so mutating the returned object would
		// change what every cleared instance refers to.
		return m_DiscoveredTime;
	}

	/**
	 * @return the m_LastProbeTime
	 */
	public java.sql.Timestamp getLastProbeTime() {
		return m_LastProbeTime;
	}

	/**
	 * @return the m_Detectable
	 */
	public short getDetectable() {
		return m_Detectable;
	}

	/**
	 * @return the m_OperationalStatus
	 */
	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	/**
	 * @return the m_ConsolidatedStatus
	 */
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	/**
	 * @return the m_PropagatedStatus
	 */
	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	/**
	 * @return the m_UserAttrib1
	 */
	public String getUserAttrib1() {
		return m_UserAttrib1;
	}

	/**
	 * @return the m_UserAttrib2
	 */
	public String getUserAttrib2() {
		return m_UserAttrib2;
	}

	/**
	 * @return the m_UserAttrib3
	 */
	public String getUserAttrib3() {
		return m_UserAttrib3;
	}

	/**
	 * @return the m_UpdateTimestamp
	 */
	public java.sql.Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	/**
	 * @return the m_Name
	 */
	public String getName() {
		return m_Name;
	}

	/**
	 * @return the m_DataRedundancyMin
	 */
	public int getDataRedundancyMin() {
		return m_DataRedundancyMin;
	}

	/**
	 * @return the m_DataRedundancyMax
	 */
	public int getDataRedundancyMax() {
		return m_DataRedundancyMax;
	}

	/**
	 * @return the m_DataRedundancyDef
	 */
	public int getDataRedundancyDef() {
		return m_DataRedundancyDef;
	}

	/**
	 * @return the m_PckRedundancyMin
	 */
	public int getPckRedundancyMin() {
		return m_PckRedundancyMin;
	}

	/**
	 * @return the m_PckRedundancyMax
	 */
	public int getPckRedundancyMax() {
		return m_PckRedundancyMax;
	}

	/**
	 * @return the m_PckRedundancyDef
	 */
	public int getPckRedundancyDef() {
		return m_PckRedundancyDef;
	}

	/**
	 * @return the m_DeltaResMin
	 */
	public int getDeltaResMin() {
		return m_DeltaResMin;
	}

	/**
	 * @return the m_DeltaResMax
	 */
	public int getDeltaResMax() {
		return m_DeltaResMax;
	}

	/**
	 * @return the m_DeltaResDef
	 */
	public int getDeltaResDef() {
		return m_DeltaResDef;
	}

	/**
	 * @return the m_DisplayName
	 */
	public String getDisplayName() {
		return m_DisplayName;
	}

	/**
	 * @return the m_RankGroup
	 */
	public short getRankGroup() {
		return m_RankGroup;
	}

	/**
	 * @return the m_ClassNameId
	 */
	public short getClassNameId() {
		return m_ClassNameId;
	}

	/**
	 * @return the m_IsSePool
	 */
	public short getIsSePool() {
		return m_IsSePool;
	}

	/**
	 * @return the m_ConfiguredSpace
	 */
	public double getConfiguredSpace() {
		// Returns the stored double unchanged. After clear() it is Double.MIN_VALUE, which is
		// positive and so passes any "greater than zero" check a caller might use to mean "set".
		return m_ConfiguredSpace;
	}

	/**
	 * @return the m_FreeSpace
	 */
	public long getFreeSpace() {
		return m_FreeSpace;
	}

	/**
	 * @return the m_IsEncrypted
	 */
	public short getIsEncrypted() {
		return m_IsEncrypted;
	}

	/**
	 * @return the m_IsEncryptable
	 */
	public short getIsEncryptable() {
		return m_IsEncryptable;
	}

	/**
	 * @return the m_EncryptionGroupId
	 */
	public String getEncryptionGroupId() {
		return m_EncryptionGroupId;
	}

	/**
	 * @return the m_IsSolidState
	 */
	public short getIsSolidState() {
		return m_IsSolidState;
	}

	/**
	 * @return the m_LockBehavior
	 */
	public String getLockBehavior() {
		return m_LockBehavior;
	}

	/**
	 * @return the m_RealCapacity
	 */
	public long getRealCapacity() {
		return m_RealCapacity;
	}

	/**
	 * @return the m_VirtualCapacity
	 */
	public long getVirtualCapacity() {
		return m_VirtualCapacity;
	}

	/**
	 * @return the m_UsedCapacity
	 */
	public long getUsedCapacity() {
		return m_UsedCapacity;
	}

	/**
	 * @return the m_WarningLevel
	 */
	public int getWarningLevel() {
		return m_WarningLevel;
	}

	/**
	 * @return the m_OverallocationPercentage
	 */
	public long getOverallocationPercentage() {
		// The value is a long registered as BIGINT and returned as stored; this class applies no
		// range or unit conversion to it.
		return m_OverallocationPercentage;
	}

	/**
	 * @return the m_RepositoryCapacity
	 */
	public long getRepositoryCapacity() {
		return m_RepositoryCapacity;
	}

	/**
	 * @return the m_UsedRepositoryCap
	 */
	public long getUsedRepositoryCap() {
		return m_UsedRepositoryCap;
	}

	/**
	 * @return the m_TheoreticalIoCapability
	 */
	public int getTheoreticalIoCapability() {
		return m_TheoreticalIoCapability;
	}

	/**
	 * @return the m_SnapshotToId
	 */
	public int getSnapshotToId() {
		return m_SnapshotToId;
	}

	/**
	 * @return the m_AckStatus
	 */
	public short getAckStatus() {
		return m_AckStatus;
	}

	/**
	 * @return the m_UnallocatableSpace
	 */
	public long getUnallocatableSpace() {
		return m_UnallocatableSpace;
	}

	/**
	 * @return the m_IsCompressionActive
	 */
	public short getIsCompressionActive() {
		return m_IsCompressionActive;
	}

	/**
	 * @return the m_CompressionVirtualCapacity
	 */
	public long getCompressionVirtualCapacity() {
		return m_CompressionVirtualCapacity;
	}

	/**
	 * @return the m_CompressionCompressedCapacity
	 */
	public long getCompressionCompressedCapacity() {
		return m_CompressionCompressedCapacity;
	}

	/**
	 * @return the m_CompressionUncompressedCapacity
	 */
	public long getCompressionUncompressedCapacity() {
		return m_CompressionUncompressedCapacity;
	}

	/**
	 * @return the m_PoolTierId
	 */
	public int getPoolTierId() {
		return m_PoolTierId;
	}

	/**
	 * @return the m_NumberOfTiers
	 */
	public short getNumberOfTiers() {
		return m_NumberOfTiers;
	}

	/**
	 * @return the m_DiskTypes
	 */
	public String getDiskTypes() {
		// Returns the stored String reference without trimming or splitting it; any structure
		// inside the text is left to callers.
		return m_DiskTypes;
	}

	/**
	 * @return the m_ParentPoolId
	 */
	public int getParentPoolId() {
		return m_ParentPoolId;
	}

	/**
	 * @return the m_OwnerType
	 */
	public short getOwnerType() {
		return m_OwnerType;
	}

	/**
	 * @return the m_OwnerName
	 */
	public String getOwnerName() {
		return m_OwnerName;
	}

	/**
	 * @return the m_CapWarning
	 */
	public int getCapWarning() {
		return m_CapWarning;
	}

	/**
	 * @return the m_LimitWarning
	 */
	public short getLimitWarning() {
		return m_LimitWarning;
	}

	/**
	 * @return the m_CapCritical
	 */
	public int getCapCritical() {
		return m_CapCritical;
	}

	/**
	 * @return the m_LimitCritical
	 */
	public short getLimitCritical() {
		return m_LimitCritical;
	}

	/**
	 * @return the m_CapZero
	 */
	public int getCapZero() {
		return m_CapZero;
	}

	/**
	 * @return the m_PredQuality
	 */
	public double getPredQuality() {
		return m_PredQuality;
	}

	/**
	 * @return the m_RaCount
	 */
	public int getRaCount() {
		return m_RaCount;
	}

	/**
	 * @return the m_RaSlope
	 */
	public double getRaSlope() {
		return m_RaSlope;
	}

	/**
	 * @return the m_RaIntercept
	 */
	public double getRaIntercept() {
		return m_RaIntercept;
	}

	/**
	 * @return the m_TechnologyModel
	 */
	public short getTechnologyModel() {
		return m_TechnologyModel;
	}

	/**
	 * @return the m_ManualLicense
	 */
	public short getManualLicense() {
		return m_ManualLicense;
	}

	/**
	 * @return the m_UnreducedCapacity
	 */
	public long getUnreducedCapacity() {
		return m_UnreducedCapacity;
	}

	/**
	 * @return the m_CompressionFactor
	 */
	public double getCompressionFactor() {
		return m_CompressionFactor;
	}

	/**
	 * @return the m_IsDatareduction
	 */
	public short getIsDatareduction() {
		return m_IsDatareduction;
	}

	/**
	 * @return the m_DeduplicationFactor
	 */
	public double getDeduplicationFactor() {
		return m_DeduplicationFactor;
	}

	/**
	 * @return the m_ReclaimableCapacity
	 */
	public long getReclaimableCapacity() {
		return m_ReclaimableCapacity;
	}

	/**
	 * @return the m_SiteId
	 */
	public int getSiteId() {
		return m_SiteId;
	}

	/**
	 * @return the m_SiteName
	 */
	public String getSiteName() {
		return m_SiteName;
	}

	/**
	 * @return the m_DriveCompressionSavings
	 */
	public long getDriveCompressionSavings() {
		return m_DriveCompressionSavings;
	}

	/**
	 * @return the m_DriveCompressionSavingPercent
	 */
	public double getDriveCompressionSavingPercent() {
		return m_DriveCompressionSavingPercent;
	}

	/**
	 * @return the m_MonthlyGrowthPct
	 */
	public double getMonthlyGrowthPct() {
		return m_MonthlyGrowthPct;
	}

	/**
	 * @return the m_MonthlyGrowthGib
	 */
	public long getMonthlyGrowthGib() {
		return m_MonthlyGrowthGib;
	}

	/**
	 * @return the m_OverheadCapacity
	 */
	public long getOverheadCapacity() {
		return m_OverheadCapacity;
	}

	/**
	 * @param SnapshotId the SnapshotId to set
	 */
	public void setSnapshotId(int SnapshotId) {
		// Setters assign the argument directly, with no range, null or consistency checks. None of
		// them touch the static ColumnInfo registry, so changing a value never changes the
		// column's registered type or name.
		this.m_SnapshotId = SnapshotId;
	}

	/**
	 * @param PoolId the PoolId to set
	 */
	public void setPoolId(int PoolId) {
		this.m_PoolId = PoolId;
	}

	/**
	 * @param TotalManagedSpace the TotalManagedSpace to set
	 */
	public void setTotalManagedSpace(long TotalManagedSpace) {
		// Any long is accepted. An int argument widens implicitly, so setTotalManagedSpace(1024)
		// stores 1024L.
		this.m_TotalManagedSpace = TotalManagedSpace;
	}

	/**
	 * @param RemainingManagedSpace the RemainingManagedSpace to set
	 */
	public void setRemainingManagedSpace(long RemainingManagedSpace) {
		this.m_RemainingManagedSpace = RemainingManagedSpace;
	}

	/**
	 * @param Primordial the Primordial to set
	 */
	public void setPrimordial(short Primordial) {
		// Because the parameter is short, an int must be cast, and the cast drops the upper bits:
		// (short) 40000 stores -25536, because 40000 - 65536 = -25536.
		this.m_Primordial = Primordial;
	}

	/**
	 * @param Capacity the Capacity to set
	 */
	public void setCapacity(double Capacity) {
		// Any double is accepted, including NaN and the infinities; toString later prints them as
		// NaN and Infinity.
		this.m_Capacity = Capacity;
	}

	/**
	 * @param ExtentSize the ExtentSize to set
	 */
	public void setExtentSize(int ExtentSize) {
		this.m_ExtentSize = ExtentSize;
	}

	/**
	 * @param NativeStatus the NativeStatus to set
	 */
	public void setNativeStatus(short NativeStatus) {
		this.m_NativeStatus = NativeStatus;
	}

	/**
	 * @param NumberOfBackendVolumes the NumberOfBackendVolumes to set
	 */
	public void setNumberOfBackendVolumes(int NumberOfBackendVolumes) {
		this.m_NumberOfBackendVolumes = NumberOfBackendVolumes;
	}

	/**
	 * @param NumberOfStorageVolumes the NumberOfStorageVolumes to set
	 */
	public void setNumberOfStorageVolumes(int NumberOfStorageVolumes) {
		this.m_NumberOfStorageVolumes = NumberOfStorageVolumes;
	}

	/**
	 * @param TotalAvailableSpace the TotalAvailableSpace to set
	 */
	public void setTotalAvailableSpace(long TotalAvailableSpace) {
		this.m_TotalAvailableSpace = TotalAvailableSpace;
	}

	/**
	 * @param ElementType the ElementType to set
	 */
	public void setElementType(short ElementType) {
		this.m_ElementType = ElementType;
	}

	/**
	 * @param RaidLevel the RaidLevel to set
	 */
	public void setRaidLevel(String RaidLevel) {
		// Stores the reference as given. Passing null leaves the field null rather than the
		// INVALID_STRING_VALUE sentinel that clear() uses, and toString then prints the word null.
		this.m_RaidLevel = RaidLevel;
	}

	/**
	 * @param InstanceId the InstanceId to set
	 */
	public void setInstanceId(String InstanceId) {
		this.m_InstanceId = InstanceId;
	}

	/**
	 * @param SubsystemId the SubsystemId to set
	 */
	public void setSubsystemId(int SubsystemId) {
		this.m_SubsystemId = SubsystemId;
	}

	/**
	 * @param VolGroupType the VolGroupType to set
	 */
	public void setVolGroupType(short VolGroupType) {
		this.m_VolGroupType = VolGroupType;
	}

	/**
	 * @param Lss the Lss to set
	 */
	public void setLss(int Lss) {
		this.m_Lss = Lss;
	}

	/**
	 * @param Config the Config to set
	 */
	public void setConfig(short Config) {
		this.m_Config = Config;
	}

	/**
	 * @param DiskGroupId the DiskGroupId to set
	 */
	public void setDiskGroupId(int DiskGroupId) {
		this.m_DiskGroupId = DiskGroupId;
	}

	/**
	 * @param Format the Format to set
	 */
	public void setFormat(short Format) {
		this.m_Format = Format;
	}

	/**
	 * @param SurfacedLunCap the SurfacedLunCap to set
	 */
	public void setSurfacedLunCap(long SurfacedLunCap) {
		this.m_SurfacedLunCap = SurfacedLunCap;
	}

	/**
	 * @param UnsurfacedLunCap the UnsurfacedLunCap to set
	 */
	public void setUnsurfacedLunCap(long UnsurfacedLunCap) {
		this.m_UnsurfacedLunCap = UnsurfacedLunCap;
	}

	/**
	 * @param DiscoveredTime the DiscoveredTime to set
	 */
	public void setDiscoveredTime(java.sql.Timestamp DiscoveredTime) {
		// Keeps the caller's Timestamp object rather than a copy, so changes the caller later
		// makes to that object show up in this field.
		this.m_DiscoveredTime = DiscoveredTime;
	}

	/**
	 * @param LastProbeTime the LastProbeTime to set
	 */
	public void setLastProbeTime(java.sql.Timestamp LastProbeTime) {
		this.m_LastProbeTime = LastProbeTime;
	}

	/**
	 * @param Detectable the Detectable to set
	 */
	public void setDetectable(short Detectable) {
		this.m_Detectable = Detectable;
	}

	/**
	 * @param OperationalStatus the OperationalStatus to set
	 */
	public void setOperationalStatus(int OperationalStatus) {
		// Takes an int because OPERATIONAL_STATUS is registered as INTEGER. CONSOLIDATED_STATUS
		// and PROPAGATED_STATUS are SMALLINT, and their setters take short and need a cast for int
		// values.
		this.m_OperationalStatus = OperationalStatus;
	}

	/**
	 * @param ConsolidatedStatus the ConsolidatedStatus to set
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus) {
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}

	/**
	 * @param PropagatedStatus the PropagatedStatus to set
	 */
	public void setPropagatedStatus(short PropagatedStatus) {
		this.m_PropagatedStatus = PropagatedStatus;
	}

	/**
	 * @param UserAttrib1 the UserAttrib1 to set
	 */
	public void setUserAttrib1(String UserAttrib1) {
		this.m_UserAttrib1 = UserAttrib1;
	}

	/**
	 * @param UserAttrib2 the UserAttrib2 to set
	 */
	public void setUserAttrib2(String UserAttrib2) {
		this.m_UserAttrib2 = UserAttrib2;
	}

	/**
	 * @param UserAttrib3 the UserAttrib3 to set
	 */
	public void setUserAttrib3(String UserAttrib3) {
		this.m_UserAttrib3 = UserAttrib3;
	}

	/**
	 * @param UpdateTimestamp the UpdateTimestamp to set
	 */
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * @param Name the Name to set
	 */
	public void setName(String Name) {
		this.m_Name = Name;
	}

	/**
	 * @param DataRedundancyMin the DataRedundancyMin to set
	 */
	public void setDataRedundancyMin(int DataRedundancyMin) {
		this.m_DataRedundancyMin = DataRedundancyMin;
	}

	/**
	 * @param DataRedundancyMax the DataRedundancyMax to set
	 */
	public void setDataRedundancyMax(int DataRedundancyMax) {
		this.m_DataRedundancyMax = DataRedundancyMax;
	}

	/**
	 * @param DataRedundancyDef the DataRedundancyDef to set
	 */
	public void setDataRedundancyDef(int DataRedundancyDef) {
		this.m_DataRedundancyDef = DataRedundancyDef;
	}

	/**
	 * @param PckRedundancyMin the PckRedundancyMin to set
	 */
	public void setPckRedundancyMin(int PckRedundancyMin) {
		this.m_PckRedundancyMin = PckRedundancyMin;
	}

	/**
	 * @param PckRedundancyMax the PckRedundancyMax to set
	 */
	public void setPckRedundancyMax(int PckRedundancyMax) {
		this.m_PckRedundancyMax = PckRedundancyMax;
	}

	/**
	 * @param PckRedundancyDef the PckRedundancyDef to set
	 */
	public void setPckRedundancyDef(int PckRedundancyDef) {
		this.m_PckRedundancyDef = PckRedundancyDef;
	}

	/**
	 * @param DeltaResMin the DeltaResMin to set
	 */
	public void setDeltaResMin(int DeltaResMin) {
		this.m_DeltaResMin = DeltaResMin;
	}

	/**
	 * @param DeltaResMax the DeltaResMax to set
	 */
	public void setDeltaResMax(int DeltaResMax) {
		this.m_DeltaResMax = DeltaResMax;
	}

	/**
	 * @param DeltaResDef the DeltaResDef to set
	 */
	public void setDeltaResDef(int DeltaResDef) {
		this.m_DeltaResDef = DeltaResDef;
	}

	/**
	 * @param DisplayName the DisplayName to set
	 */
	public void setDisplayName(String DisplayName) {
		this.m_DisplayName = DisplayName;
	}

	/**
	 * @param RankGroup the RankGroup to set
	 */
	public void setRankGroup(short RankGroup) {
		this.m_RankGroup = RankGroup;
	}

	/**
	 * @param ClassNameId the ClassNameId to set
	 */
	public void setClassNameId(short ClassNameId) {
		this.m_ClassNameId = ClassNameId;
	}

	/**
	 * @param IsSePool the IsSePool to set
	 */
	public void setIsSePool(short IsSePool) {
		this.m_IsSePool = IsSePool;
	}

	/**
	 * @param ConfiguredSpace the ConfiguredSpace to set
	 */
	public void setConfiguredSpace(double ConfiguredSpace) {
		this.m_ConfiguredSpace = ConfiguredSpace;
	}

	/**
	 * @param FreeSpace the FreeSpace to set
	 */
	public void setFreeSpace(long FreeSpace) {
		this.m_FreeSpace = FreeSpace;
	}

	/**
	 * @param IsEncrypted the IsEncrypted to set
	 */
	public void setIsEncrypted(short IsEncrypted) {
		this.m_IsEncrypted = IsEncrypted;
	}

	/**
	 * @param IsEncryptable the IsEncryptable to set
	 */
	public void setIsEncryptable(short IsEncryptable) {
		this.m_IsEncryptable = IsEncryptable;
	}

	/**
	 * @param EncryptionGroupId the EncryptionGroupId to set
	 */
	public void setEncryptionGroupId(String EncryptionGroupId) {
		this.m_EncryptionGroupId = EncryptionGroupId;
	}

	/**
	 * @param IsSolidState the IsSolidState to set
	 */
	public void setIsSolidState(short IsSolidState) {
		this.m_IsSolidState = IsSolidState;
	}

	/**
	 * @param LockBehavior the LockBehavior to set
	 */
	public void setLockBehavior(String LockBehavior) {
		this.m_LockBehavior = LockBehavior;
	}

	/**
	 * @param RealCapacity the RealCapacity to set
	 */
	public void setRealCapacity(long RealCapacity) {
		this.m_RealCapacity = RealCapacity;
	}

	/**
	 * @param VirtualCapacity the VirtualCapacity to set
	 */
	public void setVirtualCapacity(long VirtualCapacity) {
		this.m_VirtualCapacity = VirtualCapacity;
	}

	/**
	 * @param UsedCapacity the UsedCapacity to set
	 */
	public void setUsedCapacity(long UsedCapacity) {
		this.m_UsedCapacity = UsedCapacity;
	}

	/**
	 * @param WarningLevel the WarningLevel to set
	 */
	public void setWarningLevel(int WarningLevel) {
		this.m_WarningLevel = WarningLevel;
	}

	/**
	 * @param OverallocationPercentage the OverallocationPercentage to set
	 */
	public void setOverallocationPercentage(long OverallocationPercentage) {
		this.m_OverallocationPercentage = OverallocationPercentage;
	}

	/**
	 * @param RepositoryCapacity the RepositoryCapacity to set
	 */
	public void setRepositoryCapacity(long RepositoryCapacity) {
		this.m_RepositoryCapacity = RepositoryCapacity;
	}

	/**
	 * @param UsedRepositoryCap the UsedRepositoryCap to set
	 */
	public void setUsedRepositoryCap(long UsedRepositoryCap) {
		this.m_UsedRepositoryCap = UsedRepositoryCap;
	}

	/**
	 * @param TheoreticalIoCapability the TheoreticalIoCapability to set
	 */
	public void setTheoreticalIoCapability(int TheoreticalIoCapability) {
		this.m_TheoreticalIoCapability = TheoreticalIoCapability;
	}

	/**
	 * @param SnapshotToId the SnapshotToId to set
	 */
	public void setSnapshotToId(int SnapshotToId) {
		// Stores the int as given. Like every setter here it does not check the value against
		// m_SnapshotId or any other field.
		this.m_SnapshotToId = SnapshotToId;
	}

	/**
	 * @param AckStatus the AckStatus to set
	 */
	public void setAckStatus(short AckStatus) {
		this.m_AckStatus = AckStatus;
	}

	/**
	 * @param UnallocatableSpace the UnallocatableSpace to set
	 */
	public void setUnallocatableSpace(long UnallocatableSpace) {
		this.m_UnallocatableSpace = UnallocatableSpace;
	}

	/**
	 * @param IsCompressionActive the IsCompressionActive to set
	 */
	public void setIsCompressionActive(short IsCompressionActive) {
		this.m_IsCompressionActive = IsCompressionActive;
	}

	/**
	 * @param CompressionVirtualCapacity the CompressionVirtualCapacity to set
	 */
	public void setCompressionVirtualCapacity(long CompressionVirtualCapacity) {
		this.m_CompressionVirtualCapacity = CompressionVirtualCapacity;
	}

	/**
	 * @param CompressionCompressedCapacity the CompressionCompressedCapacity to set
	 */
	public void setCompressionCompressedCapacity(long CompressionCompressedCapacity) {
		this.m_CompressionCompressedCapacity = CompressionCompressedCapacity;
	}

	/**
	 * @param CompressionUncompressedCapacity the CompressionUncompressedCapacity to set
	 */
	public void setCompressionUncompressedCapacity(long CompressionUncompressedCapacity) {
		this.m_CompressionUncompressedCapacity = CompressionUncompressedCapacity;
	}

	/**
	 * @param PoolTierId the PoolTierId to set
	 */
	public void setPoolTierId(int PoolTierId) {
		this.m_PoolTierId = PoolTierId;
	}

	/**
	 * @param NumberOfTiers the NumberOfTiers to set
	 */
	public void setNumberOfTiers(short NumberOfTiers) {
		this.m_NumberOfTiers = NumberOfTiers;
	}

	/**
	 * @param DiskTypes the DiskTypes to set
	 */
	public void setDiskTypes(String DiskTypes) {
		this.m_DiskTypes = DiskTypes;
	}

	/**
	 * @param ParentPoolId the ParentPoolId to set
	 */
	public void setParentPoolId(int ParentPoolId) {
		this.m_ParentPoolId = ParentPoolId;
	}

	/**
	 * @param OwnerType the OwnerType to set
	 */
	public void setOwnerType(short OwnerType) {
		this.m_OwnerType = OwnerType;
	}

	/**
	 * @param OwnerName the OwnerName to set
	 */
	public void setOwnerName(String OwnerName) {
		this.m_OwnerName = OwnerName;
	}

	/**
	 * @param CapWarning the CapWarning to set
	 */
	public void setCapWarning(int CapWarning) {
		this.m_CapWarning = CapWarning;
	}

	/**
	 * @param LimitWarning the LimitWarning to set
	 */
	public void setLimitWarning(short LimitWarning) {
		this.m_LimitWarning = LimitWarning;
	}

	/**
	 * @param CapCritical the CapCritical to set
	 */
	public void setCapCritical(int CapCritical) {
		this.m_CapCritical = CapCritical;
	}

	/**
	 * @param LimitCritical the LimitCritical to set
	 */
	public void setLimitCritical(short LimitCritical) {
		this.m_LimitCritical = LimitCritical;
	}

	/**
	 * @param CapZero the CapZero to set
	 */
	public void setCapZero(int CapZero) {
		this.m_CapZero = CapZero;
	}

	/**
	 * @param PredQuality the PredQuality to set
	 */
	public void setPredQuality(double PredQuality) {
		this.m_PredQuality = PredQuality;
	}

	/**
	 * @param RaCount the RaCount to set
	 */
	public void setRaCount(int RaCount) {
		this.m_RaCount = RaCount;
	}

	/**
	 * @param RaSlope the RaSlope to set
	 */
	public void setRaSlope(double RaSlope) {
		this.m_RaSlope = RaSlope;
	}

	/**
	 * @param RaIntercept the RaIntercept to set
	 */
	public void setRaIntercept(double RaIntercept) {
		this.m_RaIntercept = RaIntercept;
	}

	/**
	 * @param TechnologyModel the TechnologyModel to set
	 */
	public void setTechnologyModel(short TechnologyModel) {
		this.m_TechnologyModel = TechnologyModel;
	}

	/**
	 * @param ManualLicense the ManualLicense to set
	 */
	public void setManualLicense(short ManualLicense) {
		this.m_ManualLicense = ManualLicense;
	}

	/**
	 * @param UnreducedCapacity the UnreducedCapacity to set
	 */
	public void setUnreducedCapacity(long UnreducedCapacity) {
		this.m_UnreducedCapacity = UnreducedCapacity;
	}

	/**
	 * @param CompressionFactor the CompressionFactor to set
	 */
	public void setCompressionFactor(double CompressionFactor) {
		this.m_CompressionFactor = CompressionFactor;
	}

	/**
	 * @param IsDatareduction the IsDatareduction to set
	 */
	public void setIsDatareduction(short IsDatareduction) {
		this.m_IsDatareduction = IsDatareduction;
	}

	/**
	 * @param DeduplicationFactor the DeduplicationFactor to set
	 */
	public void setDeduplicationFactor(double DeduplicationFactor) {
		this.m_DeduplicationFactor = DeduplicationFactor;
	}

	/**
	 * @param ReclaimableCapacity the ReclaimableCapacity to set
	 */
	public void setReclaimableCapacity(long ReclaimableCapacity) {
		this.m_ReclaimableCapacity = ReclaimableCapacity;
	}

	/**
	 * @param SiteId the SiteId to set
	 */
	public void setSiteId(int SiteId) {
		this.m_SiteId = SiteId;
	}

	/**
	 * @param SiteName the SiteName to set
	 */
	public void setSiteName(String SiteName) {
		this.m_SiteName = SiteName;
	}

	/**
	 * @param DriveCompressionSavings the DriveCompressionSavings to set
	 */
	public void setDriveCompressionSavings(long DriveCompressionSavings) {
		this.m_DriveCompressionSavings = DriveCompressionSavings;
	}

	/**
	 * @param DriveCompressionSavingPercent the DriveCompressionSavingPercent to set
	 */
	public void setDriveCompressionSavingPercent(double DriveCompressionSavingPercent) {
		this.m_DriveCompressionSavingPercent = DriveCompressionSavingPercent;
	}

	/**
	 * @param MonthlyGrowthPct the MonthlyGrowthPct to set
	 */
	public void setMonthlyGrowthPct(double MonthlyGrowthPct) {
		this.m_MonthlyGrowthPct = MonthlyGrowthPct;
	}

	/**
	 * @param MonthlyGrowthGib the MonthlyGrowthGib to set
	 */
	public void setMonthlyGrowthGib(long MonthlyGrowthGib) {
		this.m_MonthlyGrowthGib = MonthlyGrowthGib;
	}

	/**
	 * @param OverheadCapacity the OverheadCapacity to set
	 */
	public void setOverheadCapacity(long OverheadCapacity) {
		this.m_OverheadCapacity = OverheadCapacity;
	}

	/**
	 * Builds a text dump with one line per column, in declaration order: the upper-case column
	 * name, a colon, two tabs, the value and a newline. Values are read through the getters, so a
	 * subclass that overrides a getter changes what is printed here.
	 */
	public String toString() {
		// The buffer is local to this call and grows as needed; no state is kept between calls, so
		// each call rebuilds the whole dump.
		StringBuffer output = new StringBuffer();
		// With a snapshot id of 42 this appends SNAPSHOT_ID:, two tabs, 42 and a newline. After
		// clear() it prints -2147483648 in place of 42.
		output.append("SNAPSHOT_ID:\t\t"); output.append(getSnapshotId()); output.append("\n");
		output.append("POOL_ID:\t\t"); output.append(getPoolId()); output.append("\n");
		output.append("TOTAL_MANAGED_SPACE:\t\t"); output.append(getTotalManagedSpace()); output.append("\n");
		output.append("REMAINING_MANAGED_SPACE:\t\t"); output.append(getRemainingManagedSpace()); output.append("\n");
		// StringBuffer has no append(short), so the short widens to int and prints as a plain
		// number such as 1, or -32768 once cleared.
		output.append("PRIMORDIAL:\t\t"); output.append(getPrimordial()); output.append("\n");
		// Doubles are formatted by Double.toString: 1500.0 prints as 1500.0, values of ten million
		// or more use exponent form such as 1.5E9, and a cleared field prints 4.9E-324.
		output.append("CAPACITY:\t\t"); output.append(getCapacity()); output.append("\n");
		output.append("EXTENT_SIZE:\t\t"); output.append(getExtentSize()); output.append("\n");
		output.append("NATIVE_STATUS:\t\t"); output.append(getNativeStatus()); output.append("\n");
		output.append("NUMBER_OF_BACKEND_VOLUMES:\t\t"); output.append(getNumberOfBackendVolumes()); output.append("\n");
		output.append("NUMBER_OF_STORAGE_VOLUMES:\t\t"); output.append(getNumberOfStorageVolumes()); output.append("\n");
		output.append("TOTAL_AVAILABLE_SPACE:\t\t"); output.append(getTotalAvailableSpace()); output.append("\n");
		output.append("ELEMENT_TYPE:\t\t"); output.append(getElementType()); output.append("\n");
		// A null String is appended as the four letters null, so the dump never throws for an
		// unset text field.
		output.append("RAID_LEVEL:\t\t"); output.append(getRaidLevel()); output.append("\n");
		output.append("INSTANCE_ID:\t\t"); output.append(getInstanceId()); output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t"); output.append(getSubsystemId()); output.append("\n");
		output.append("VOL_GROUP_TYPE:\t\t"); output.append(getVolGroupType()); output.append("\n");
		output.append("LSS:\t\t"); output.append(getLss()); output.append("\n");
		output.append("CONFIG:\t\t"); output.append(getConfig()); output.append("\n");
		output.append("DISK_GROUP_ID:\t\t"); output.append(getDiskGroupId()); output.append("\n");
		output.append("FORMAT:\t\t"); output.append(getFormat()); output.append("\n");
		output.append("SURFACED_LUN_CAP:\t\t"); output.append(getSurfacedLunCap()); output.append("\n");
		output.append("UNSURFACED_LUN_CAP:\t\t"); output.append(getUnsurfacedLunCap()); output.append("\n");
		// A Timestamp is appended through its toString, which gives year-month-day, then the time
		// with fractional seconds. A null reference prints as null.
		output.append("DISCOVERED_TIME:\t\t"); output.append(getDiscoveredTime()); output.append("\n");
		output.append("LAST_PROBE_TIME:\t\t"); output.append(getLastProbeTime()); output.append("\n");
		output.append("DETECTABLE:\t\t"); output.append(getDetectable()); output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t"); output.append(getOperationalStatus()); output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t"); output.append(getConsolidatedStatus()); output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t"); output.append(getPropagatedStatus()); output.append("\n");
		output.append("USER_ATTRIB1:\t\t"); output.append(getUserAttrib1()); output.append("\n");
		output.append("USER_ATTRIB2:\t\t"); output.append(getUserAttrib2()); output.append("\n");
		output.append("USER_ATTRIB3:\t\t"); output.append(getUserAttrib3()); output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t"); output.append(getUpdateTimestamp()); output.append("\n");
		output.append("NAME:\t\t"); output.append(getName()); output.append("\n");
		output.append("DATA_REDUNDANCY_MIN:\t\t"); output.append(getDataRedundancyMin()); output.append("\n");
		output.append("DATA_REDUNDANCY_MAX:\t\t"); output.append(getDataRedundancyMax()); output.append("\n");
		output.append("DATA_REDUNDANCY_DEF:\t\t"); output.append(getDataRedundancyDef()); output.append("\n");
		output.append("PCK_REDUNDANCY_MIN:\t\t"); output.append(getPckRedundancyMin()); output.append("\n");
		output.append("PCK_REDUNDANCY_MAX:\t\t"); output.append(getPckRedundancyMax()); output.append("\n");
		output.append("PCK_REDUNDANCY_DEF:\t\t"); output.append(getPckRedundancyDef()); output.append("\n");
		output.append("DELTA_RES_MIN:\t\t"); output.append(getDeltaResMin()); output.append("\n");
		output.append("DELTA_RES_MAX:\t\t"); output.append(getDeltaResMax()); output.append("\n");
		output.append("DELTA_RES_DEF:\t\t"); output.append(getDeltaResDef()); output.append("\n");
		output.append("DISPLAY_NAME:\t\t"); output.append(getDisplayName()); output.append("\n");
		output.append("RANK_GROUP:\t\t"); output.append(getRankGroup()); output.append("\n");
		output.append("CLASS_NAME_ID:\t\t"); output.append(getClassNameId()); output.append("\n");
		output.append("IS_SE_POOL:\t\t"); output.append(getIsSePool()); output.append("\n");
		output.append("CONFIGURED_SPACE:\t\t"); output.append(getConfiguredSpace()); output.append("\n");
		output.append("FREE_SPACE:\t\t"); output.append(getFreeSpace()); output.append("\n");
		output.append("IS_ENCRYPTED:\t\t"); output.append(getIsEncrypted()); output.append("\n");
		output.append("IS_ENCRYPTABLE:\t\t"); output.append(getIsEncryptable()); output.append("\n");
		output.append("ENCRYPTION_GROUP_ID:\t\t"); output.append(getEncryptionGroupId()); output.append("\n");
		output.append("IS_SOLID_STATE:\t\t"); output.append(getIsSolidState()); output.append("\n");
		output.append("LOCK_BEHAVIOR:\t\t"); output.append(getLockBehavior()); output.append("\n");
		output.append("REAL_CAPACITY:\t\t"); output.append(getRealCapacity()); output.append("\n");
		output.append("VIRTUAL_CAPACITY:\t\t"); output.append(getVirtualCapacity()); output.append("\n");
		output.append("USED_CAPACITY:\t\t"); output.append(getUsedCapacity()); output.append("\n");
		output.append("WARNING_LEVEL:\t\t"); output.append(getWarningLevel()); output.append("\n");
		// Longs print in full decimal without grouping; a cleared field prints
		// -9223372036854775808.
		output.append("OVERALLOCATION_PERCENTAGE:\t\t"); output.append(getOverallocationPercentage()); output.append("\n");
		output.append("REPOSITORY_CAPACITY:\t\t"); output.append(getRepositoryCapacity()); output.append("\n");
		output.append("USED_REPOSITORY_CAP:\t\t"); output.append(getUsedRepositoryCap()); output.append("\n");
		output.append("THEORETICAL_IO_CAPABILITY:\t\t"); output.append(getTheoreticalIoCapability()); output.append("\n");
		output.append("SNAPSHOT_TO_ID:\t\t"); output.append(getSnapshotToId()); output.append("\n");
		output.append("ACK_STATUS:\t\t"); output.append(getAckStatus()); output.append("\n");
		output.append("UNALLOCATABLE_SPACE:\t\t"); output.append(getUnallocatableSpace()); output.append("\n");
		output.append("IS_COMPRESSION_ACTIVE:\t\t"); output.append(getIsCompressionActive()); output.append("\n");
		output.append("COMPRESSION_VIRTUAL_CAPACITY:\t\t"); output.append(getCompressionVirtualCapacity()); output.append("\n");
		output.append("COMPRESSION_COMPRESSED_CAPACITY:\t\t"); output.append(getCompressionCompressedCapacity()); output.append("\n");
		output.append("COMPRESSION_UNCOMPRESSED_CAPACITY:\t\t"); output.append(getCompressionUncompressedCapacity()); output.append("\n");
		output.append("POOL_TIER_ID:\t\t"); output.append(getPoolTierId()); output.append("\n");
		output.append("NUMBER_OF_TIERS:\t\t"); output.append(getNumberOfTiers()); output.append("\n");
		output.append("DISK_TYPES:\t\t"); output.append(getDiskTypes()); output.append("\n");
		output.append("PARENT_POOL_ID:\t\t"); output.append(getParentPoolId()); output.append("\n");
		output.append("OWNER_TYPE:\t\t"); output.append(getOwnerType()); output.append("\n");
		output.append("OWNER_NAME:\t\t"); output.append(getOwnerName()); output.append("\n");
		output.append("CAP_WARNING:\t\t"); output.append(getCapWarning()); output.append("\n");
		output.append("LIMIT_WARNING:\t\t"); output.append(getLimitWarning()); output.append("\n");
		output.append("CAP_CRITICAL:\t\t"); output.append(getCapCritical()); output.append("\n");
		output.append("LIMIT_CRITICAL:\t\t"); output.append(getLimitCritical()); output.append("\n");
		output.append("CAP_ZERO:\t\t"); output.append(getCapZero()); output.append("\n");
		output.append("PRED_QUALITY:\t\t"); output.append(getPredQuality()); output.append("\n");
		output.append("RA_COUNT:\t\t"); output.append(getRaCount()); output.append("\n");
		output.append("RA_SLOPE:\t\t"); output.append(getRaSlope()); output.append("\n");
		output.append("RA_INTERCEPT:\t\t"); output.append(getRaIntercept()); output.append("\n");
		output.append("TECHNOLOGY_MODEL:\t\t"); output.append(getTechnologyModel()); output.append("\n");
		output.append("MANUAL_LICENSE:\t\t"); output.append(getManualLicense()); output.append("\n");
		output.append("UNREDUCED_CAPACITY:\t\t"); output.append(getUnreducedCapacity()); output.append("\n");
		output.append("COMPRESSION_FACTOR:\t\t"); output.append(getCompressionFactor()); output.append("\n");
		output.append("IS_DATAREDUCTION:\t\t"); output.append(getIsDatareduction()); output.append("\n");
		output.append("DEDUPLICATION_FACTOR:\t\t"); output.append(getDeduplicationFactor()); output.append("\n");
		output.append("RECLAIMABLE_CAPACITY:\t\t"); output.append(getReclaimableCapacity()); output.append("\n");
		output.append("SITE_ID:\t\t"); output.append(getSiteId()); output.append("\n");
		output.append("SITE_NAME:\t\t"); output.append(getSiteName()); output.append("\n");
		output.append("DRIVE_COMPRESSION_SAVINGS:\t\t"); output.append(getDriveCompressionSavings()); output.append("\n");
		output.append("DRIVE_COMPRESSION_SAVING_PERCENT:\t\t"); output.append(getDriveCompressionSavingPercent()); output.append("\n");
		output.append("MONTHLY_GROWTH_PCT:\t\t"); output.append(getMonthlyGrowthPct()); output.append("\n");
		output.append("MONTHLY_GROWTH_GIB:\t\t"); output.append(getMonthlyGrowthGib()); output.append("\n");
		// The last of three appends per column. A column added to the class needs its own line
		// here, or it is silently left out of the dump.
		output.append("OVERHEAD_CAPACITY:\t\t"); output.append(getOverheadCapacity()); output.append("\n");

		// Returns a new String built from the buffer. Because nothing is cached, a caller logging
		// many rows pays the full per-column appending cost for each row.
		return output.toString();
	}

	/**
	 * Clears out all the data members of this instance
	 */
	public void clear() {
		// Resets each field to a sentinel chosen by its type: Integer.MIN_VALUE, Long.MIN_VALUE
		// and Short.MIN_VALUE for integral fields, Double.MIN_VALUE for doubles, and
		// DBConstants.INVALID_STRING_VALUE or INVALID_TIMESTAMP_VALUE for text and time fields.
		// Only instance fields change; TABLE_NM and the static registry are untouched, so clearing
		// one instance never affects another.
		m_SnapshotId = Integer.MIN_VALUE;
		m_PoolId = Integer.MIN_VALUE;
		m_TotalManagedSpace = Long.MIN_VALUE;
		m_RemainingManagedSpace = Long.MIN_VALUE;
		m_Primordial = Short.MIN_VALUE;
		// Doubles are reset to Double.MIN_VALUE, the smallest positive double, not a negative
		// number. Code that tests for the cleared state must compare against this exact constant,
		// as with m_ConfiguredSpace, m_PredQuality and the other double fields below.
		m_Capacity = Double.MIN_VALUE;
		m_ExtentSize = Integer.MIN_VALUE;
		m_NativeStatus = Short.MIN_VALUE;
		m_NumberOfBackendVolumes = Integer.MIN_VALUE;
		m_NumberOfStorageVolumes = Integer.MIN_VALUE;
		m_TotalAvailableSpace = Long.MIN_VALUE;
		m_ElementType = Short.MIN_VALUE;
		// String fields get the shared DBConstants.INVALID_STRING_VALUE reference rather than
		// null, so after clear() a getter returns that constant and toString prints its text.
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
		// Timestamp fields get the shared DBConstants.INVALID_TIMESTAMP_VALUE reference, so every
		// cleared instance points at the same object.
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
		m_NumberOfTiers = Short.MIN_VALUE;
		m_DiskTypes = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_ParentPoolId = Integer.MIN_VALUE;
		m_OwnerType = Short.MIN_VALUE;
		m_OwnerName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_CapWarning = Integer.MIN_VALUE;
		m_LimitWarning = Short.MIN_VALUE;
		m_CapCritical = Integer.MIN_VALUE;
		m_LimitCritical = Short.MIN_VALUE;
		m_CapZero = Integer.MIN_VALUE;
		m_PredQuality = Double.MIN_VALUE;
		m_RaCount = Integer.MIN_VALUE;
		m_RaSlope = Double.MIN_VALUE;
		m_RaIntercept = Double.MIN_VALUE;
		m_TechnologyModel = Short.MIN_VALUE;
		m_ManualLicense = Short.MIN_VALUE;
		m_UnreducedCapacity = Long.MIN_VALUE;
		m_CompressionFactor = Double.MIN_VALUE;
		m_IsDatareduction = Short.MIN_VALUE;
		m_DeduplicationFactor = Double.MIN_VALUE;
		m_ReclaimableCapacity = Long.MIN_VALUE;
		m_SiteId = Integer.MIN_VALUE;
		m_SiteName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_DriveCompressionSavings = Long.MIN_VALUE;
		m_DriveCompressionSavingPercent = Double.MIN_VALUE;
		m_MonthlyGrowthPct = Double.MIN_VALUE;
		m_MonthlyGrowthGib = Long.MIN_VALUE;
		// The last reset, which must stay in step with the field list. A field added without a
		// line here keeps its old value across clear(), so a reused instance would carry that
		// value from its previous row into the next one.
		m_OverheadCapacity = Long.MIN_VALUE;

	}

	/**
	 * Returns the table name this class represents
	 * @return String
	 */
	public static String getTablename() {
		// Static, so callers can get the table name without an instance. It returns the same
		// TABLE_NM string stored in every registered ColumnInfo.
		return TABLE_NM;
	}

	/**
	 * Returns a copy of the ColumnInfo for the given column, or null if the column is unknown
	 * @return com.ibm.tpc.infrastructure.database.ColumnInfo
	 */
	public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName) {
		// Looks up by exact, case-sensitive column name, best passed as one of the constants
		// above. An unregistered name gives null here, while a null name makes Hashtable.get throw
		// NullPointerException before the null check below runs.
		Object columnInfo = m_colList.get(colName);
		// A found entry is passed through ColumnInfo.clone and cast back, so the caller receives
		// whatever that clone produces rather than the registry's own object. A missing entry
		// returns null instead of throwing, so callers must check the result before use.
		return columnInfo!=null?(com.ibm.tpc.infrastructure.database.ColumnInfo)((com.ibm.tpc.infrastructure.database.ColumnInfo)columnInfo).clone():null;
	}

	/**
	 * Hashtable.clone copies the table structure but not its keys or values. Adding or removing
	 * entries in the result leaves the registry unchanged, but the ColumnInfo objects inside are
	 * the registry's own. A caller that calls setDataType on one of them changes it for every
	 * later lookup, including the copies getColumnInfo makes; use getColumnInfo for a per-column
	 * copy.
	 */
	public static java.util.Hashtable<String,com.ibm.tpc.infrastructure.database.ColumnInfo> getColumns() {
		// The cast is unchecked because Hashtable.clone is declared to return Object. It cannot
		// fail at run time, since the clone of m_colList is itself a Hashtable with the same key
		// and value types.
		return (java.util.Hashtable<String,com.ibm.tpc.infrastructure.database.ColumnInfo>)m_colList.clone();
	}

}
