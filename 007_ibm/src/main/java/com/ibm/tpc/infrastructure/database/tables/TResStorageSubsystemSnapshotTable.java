package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_STORAGE_SUBSYSTEM_SNAPSHOT. It keeps one protected field per
 * column, plain accessors, and a static map from column name to column metadata that is shared by
 * all instances. Fields are not reset on construction; call clear() to put them into the "no
 * value" state.
 */
abstract public class TResStorageSubsystemSnapshotTable extends DBTable
{

  /**
   * The table name is stamped into every ColumnInfo and returned by getTablename.
   */
  protected static final String TABLE_NM = "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
  /**
   * A static map shared by every instance and filled only by the static block. Hashtable
   * synchronizes each call, and the public getters hand out copies, so readers never change it.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

  /**
   * Primary Key
   */
  protected int m_SnapshotId;

  /**
   * The subsystem that this snapshot row describes.
   */
  protected int m_SubsystemId;

  /**
   * The allocated capacity in bytes
   */
  protected long m_AllocatedCapacity;

  /**
   * The available capacity in bytes
   */
  protected long m_AvailableCapacity;

  /**
   * The capacity in bytes of backend storage used by all volumes in the subsystem.
   */
  protected long m_BackendStorageCapacity;

  /**
   * Vendor ID
   */
  protected short m_VendorId;

  /**
   * Model ID
   */
  protected short m_ModelId;

  /**
   * Name of the storage subsystem
   */
  protected String m_Name;

  /**
   * Name format
   */
  protected short m_NameFormat;

  /**
   * Cache size
   */
  protected long m_Cache;

  /**
   * NVS size
   */
  protected long m_Nvs;

  /**
   * Disk group freespace
   */
  protected long m_DgFreespace;

  /**
   * Number of disks in subsystem
   */
  protected int m_NDisks;

  /**
   * Number of volumes in subsystem
   */
  protected int m_NLuns;

  /**
   * Probe time
   */
  protected Timestamp m_LastProbeTime;

  /**
   * Probe status
   */
  protected String m_ProbeStatus;

  /**
   * Group Id
   */
  protected int m_GroupId;

  /**
   * Probing host id
   */
  protected int m_ProbingHostId;

  /**
   * Vg Capacity
   */
  protected long m_VgCapacity;

  /**
   * Vg Freespace
   */
  protected long m_VgFreespace;

  /**
   * Operating system type
   */
  protected short m_OsType;

  /**
   * Product states vector
   */
  protected String m_ProductStates;

  /**
   * Subsystem type
   */
  protected String m_Type;

  /**
   * IP address
   */
  protected String m_IpAddress;

  /**
   * code level
   */
  protected String m_CodeLevel;

  /**
   * The serial number
   */
  protected String m_SerialNumber;

  /**
   * Stored in an INTEGER column.
   */
  protected int m_PhysicalPackageId;

  /**
   * The system capacity assigned to logical volumes
   */
  protected double m_LgldiskAssignedCapacity;

  /**
   * The amount of logical capacity used by z/OS logical devices
   */
  protected double m_LunCapacityZos;

  /**
   * The display name which will be shown in GUI/CLI.
   */
  protected String m_DisplayName;

  /**
   * Detectable flag
   */
  protected short m_Detectable;

  /**
   * Operational Status. Refer OperationalStatus object
   */
  protected int m_OperationalStatus;

  /**
   * Consolidated status
   */
  protected short m_ConsolidatedStatus;

  /**
   * Propagated status
   */
  protected short m_PropagatedStatus;

  /**
   * User free field
   */
  protected String m_UserAttrib1;

  /**
   * User free field
   */
  protected String m_UserAttrib2;

  /**
   * User free field
   */
  protected String m_UserAttrib3;

  /**
   * Identifies the last time the record has changed.
   */
  protected Timestamp m_ChangedTimestamp;

  /**
   * Access information used by the data manager
   */
  protected String m_AccessInfo;

  /**
   * The name provided by the user
   */
  protected String m_UserProvidedName;

  /**
   * The location specified by the user
   */
  protected String m_UserProvidedLocation;

  /**
   * Collection status
   */
  protected int m_CollectionStatus;

  /**
   * Identifies the last time the record has been updated.
   */
  protected Timestamp m_UpdateTimestamp;

  /**
   * The time zone
   */
  protected String m_TimeZone;

  /**
   * Vg Real Configured Space.
   */
  protected long m_VgRealConfiguredSpace;

  /**
   * Vg Real freeSpace.
   */
  protected long m_VgRealFreeSpace;

  /**
   * Space Efficiency configuration.
   */
  protected short m_SfConfiguration;

  /**
   * Credential status.
   */
  protected short m_CredentialStatus;

  /**
   * Subsystem Name Alias.
   */
  protected String m_NameAlias;

  /**
   * Disk capacity.
   */
  protected double m_DiskCapacity;

  /**
   * Lun capacity.
   */
  protected long m_LunCapacity;

  /**
   * Provided backend capacity.
   */
  protected long m_ProvidedBackendCapacity;

  /**
   * Overhead.
   */
  protected long m_Overhead;

  /**
   * Usable Lun capacity.
   */
  protected long m_UsableLunCapacity;

  /**
   * Physical Disk capacity.
   */
  protected double m_PhysicalDiskCapacity;

  /**
   * Datamgr visible Lun capacity.
   */
  protected double m_DatamgrVisibleLunCapacity;

  /**
   * Snapshot to id.
   */
  protected int m_SnapshotToId;

  /**
   * ACK status.
   */
  protected short m_AckStatus;

  /**
   * Unallocatable space.
   */
  protected long m_UnallocatableSpace;

  /**
   * IS compression active.
   */
  protected short m_IsCompressionActive;

  /**
   * Used Volume space.
   */
  protected long m_UsedVolumeSpace;

  /**
   * Volume space.
   */
  protected long m_VolumeSpace;

  /**
   * Display product label.
   */
  protected String m_DisplayProductLabel;

  /**
   * Display machine type.
   */
  protected String m_DisplayMachineType;

  /**
   * Display Model Number.
   */
  protected String m_DisplayModelNumber;

  /**
   * Number of CPUs.
   */
  protected int m_NCpus;

  /**
   * EasyTier mode.
   */
  protected short m_EasyTierMode;

  /**
   * EasyTier monitor mode.
   */
  protected short m_EasyTierMonitorMode;

  /**
   * Cab Type.
   */
  protected String m_CabType;

  /**
   * Turbo Performance.
   */
  protected String m_TurboPerformance;

  /**
   * Num unprotected volumes.
   */
  protected int m_NumUnprotectedVolumes;

  /**
   * Num protected volumes.
   */
  protected int m_NumProtectedVolumes;

  /**
   * Num mirrored volumes.
   */
  protected int m_NumMirroredVolumes;

  /**
   * Provided backend real capacity.
   */
  protected long m_ProvidedBackendRealCapacity;

  /**
   * Notification level for capacity warning.
   */
  protected int m_CapWarning;

  /**
   * Reporting limit for capacity warning notification.
   */
  protected short m_LimitWarning;

  /**
   * Notification level for critical capacity.
   */
  protected int m_CapCritical;

  /**
   * Reporting limit for critical capacity notification.
   */
  protected short m_LimitCritical;

  /**
   * Timeout for Zero data notification.
   */
  protected int m_CapZero;

  /**
   * Prediction quality.
   */
  protected double m_PredQuality;

  /**
   * Regression count.
   */
  protected int m_RaCount;

  /**
   * Regression slope.
   */
  protected double m_RaSlope;

  /**
   * Regression y intercept.
   */
  protected double m_RaIntercept;

  /**
   * License Model
   */
  protected short m_LicenseModel;

  /**
   * Enclosure count
   */
  protected short m_EnclosureCount;

  /**
   * Count of user defined license.
   */
  protected short m_UserDefinedLicense;

  /**
   * Deduplication factor
   */
  protected double m_DeduplicationFactor;

  /**
   * Compression factor
   */
  protected double m_CompressionFactor;

  /**
   * Efficiency Capacity Total
   */
  protected long m_EffCapacityTotal;

  /**
   * Efficiency Capacity Allocated
   */
  protected long m_EffCapacityAlloc;

  /**
   * Unreduced capacity
   */
  protected long m_UnreducedCapacity;

  /**
   * Allow collect logs
   */
  protected short m_AllowCollectLogs;

  /**
   * Thin provisioning savings
   */
  protected long m_ThinProvisioningSavings;

  /**
   * Compression savings
   */
  protected long m_CompressionSavings;

  /**
   * Deduplication savings
   */
  protected long m_DeduplicationSavings;

  /**
   * Data reduction savings
   */
  protected long m_DataReductionSavings;
  
  /**
   * Drive Compression savings
   */
  protected long m_DriveCompressionSavings;
  
  /**
   * Drive Compression savings (%)
   */
  protected double m_DriveCompressionSavingPercent;

  /**
   * Monthly growth (%)
   */
  protected double m_MonthlyGrowthPct;

  /**
   * Monthly growth (GiB)
   */
  protected long m_MonthlyGrowthGib;

  /**
   * Overhead capacity
   */
  protected long m_OverheadCapacity;

  /**
   * Each constant is both the database column name and the key in m_colList. Renaming one changes
   * the SQL column it refers to.
   */
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
  public static final String AVAILABLE_CAPACITY = "AVAILABLE_CAPACITY";
  public static final String BACKEND_STORAGE_CAPACITY = "BACKEND_STORAGE_CAPACITY";
  public static final String VENDOR_ID = "VENDOR_ID";
  public static final String MODEL_ID = "MODEL_ID";
  public static final String NAME = "NAME";
  public static final String NAME_FORMAT = "NAME_FORMAT";
  public static final String CACHE = "CACHE";
  public static final String NVS = "NVS";
  public static final String DG_FREESPACE = "DG_FREESPACE";
  public static final String N_DISKS = "N_DISKS";
  public static final String N_LUNS = "N_LUNS";
  public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
  public static final String PROBE_STATUS = "PROBE_STATUS";
  public static final String GROUP_ID = "GROUP_ID";
  public static final String PROBING_HOST_ID = "PROBING_HOST_ID";
  public static final String VG_CAPACITY = "VG_CAPACITY";
  public static final String VG_FREESPACE = "VG_FREESPACE";
  public static final String OS_TYPE = "OS_TYPE";
  public static final String PRODUCT_STATES = "PRODUCT_STATES";
  public static final String TYPE = "TYPE";
  public static final String IP_ADDRESS = "IP_ADDRESS";
  public static final String CODE_LEVEL = "CODE_LEVEL";
  public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
  public static final String PHYSICAL_PACKAGE_ID = "PHYSICAL_PACKAGE_ID";
  public static final String LGLDISK_ASSIGNED_CAPACITY = "LGLDISK_ASSIGNED_CAPACITY";
  public static final String LUN_CAPACITY_ZOS = "LUN_CAPACITY_ZOS";
  public static final String DISPLAY_NAME = "DISPLAY_NAME";
  public static final String DETECTABLE = "DETECTABLE";
  public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
  public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
  public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
  public static final String USER_ATTRIB1 = "USER_ATTRIB1";
  public static final String USER_ATTRIB2 = "USER_ATTRIB2";
  public static final String USER_ATTRIB3 = "USER_ATTRIB3";
  public static final String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
  public static final String ACCESS_INFO = "ACCESS_INFO";
  public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
  public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
  public static final String COLLECTION_STATUS = "COLLECTION_STATUS";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String TIME_ZONE = "TIME_ZONE";
  public static final String VG_REAL_CONFIGURED_SPACE = "VG_REAL_CONFIGURED_SPACE";
  public static final String VG_REAL_FREE_SPACE = "VG_REAL_FREE_SPACE";
  public static final String SF_CONFIGURATION = "SF_CONFIGURATION";
  public static final String CREDENTIAL_STATUS = "CREDENTIAL_STATUS";
  public static final String NAME_ALIAS = "NAME_ALIAS";
  public static final String DISK_CAPACITY = "DISK_CAPACITY";
  public static final String LUN_CAPACITY = "LUN_CAPACITY";
  public static final String PROVIDED_BACKEND_CAPACITY = "PROVIDED_BACKEND_CAPACITY";
  public static final String OVERHEAD = "OVERHEAD";
  public static final String USABLE_LUN_CAPACITY = "USABLE_LUN_CAPACITY";
  public static final String PHYSICAL_DISK_CAPACITY = "PHYSICAL_DISK_CAPACITY";
  public static final String DATAMGR_VISIBLE_LUN_CAPACITY = "DATAMGR_VISIBLE_LUN_CAPACITY";
  public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
  public static final String ACK_STATUS = "ACK_STATUS";
  public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
  public static final String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";
  public static final String USED_VOLUME_SPACE = "USED_VOLUME_SPACE";
  public static final String VOLUME_SPACE = "VOLUME_SPACE";
  public static final String DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL";
  public static final String DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE";
  public static final String DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER";
  public static final String N_CPUS = "N_CPUS";
  public static final String EASY_TIER_MODE = "EASY_TIER_MODE";
  public static final String EASY_TIER_MONITOR_MODE = "EASY_TIER_MONITOR_MODE";
  public static final String CAB_TYPE = "CAB_TYPE";
  public static final String TURBO_PERFORMANCE = "TURBO_PERFORMANCE";
  public static final String NUM_UNPROTECTED_VOLUMES = "NUM_UNPROTECTED_VOLUMES";
  public static final String NUM_PROTECTED_VOLUMES = "NUM_PROTECTED_VOLUMES";
  public static final String NUM_MIRRORED_VOLUMES = "NUM_MIRRORED_VOLUMES";
  public static final String PROVIDED_BACKEND_REAL_CAPACITY = "PROVIDED_BACKEND_REAL_CAPACITY";
  public static final String CAP_WARNING = "CAP_WARNING";
  public static final String LIMIT_WARNING = "LIMIT_WARNING";
  public static final String CAP_CRITICAL = "CAP_CRITICAL";
  public static final String LIMIT_CRITICAL = "LIMIT_CRITICAL";
  public static final String CAP_ZERO = "CAP_ZERO";
  public static final String PRED_QUALITY = "PRED_QUALITY";
  public static final String RA_COUNT = "RA_COUNT";
  public static final String RA_SLOPE = "RA_SLOPE";
  public static final String RA_INTERCEPT = "RA_INTERCEPT";
  public static final String LICENSE_MODEL = "LICENSE_MODEL";
  public static final String ENCLOSURE_COUNT = "ENCLOSURE_COUNT";
  public static final String USER_DEFINED_LICENSE = "USER_DEFINED_LICENSE";
  public static final String DEDUPLICATION_FACTOR = "DEDUPLICATION_FACTOR";
  public static final String COMPRESSION_FACTOR = "COMPRESSION_FACTOR";
  public static final String EFF_CAPACITY_TOTAL = "EFF_CAPACITY_TOTAL";
  public static final String EFF_CAPACITY_ALLOC = "EFF_CAPACITY_ALLOC";
  public static final String UNREDUCED_CAPACITY = "UNREDUCED_CAPACITY";
  public static final String ALLOW_COLLECT_LOGS = "ALLOW_COLLECT_LOGS";
  public static final String THIN_PROVISIONING_SAVINGS = "THIN_PROVISIONING_SAVINGS";
  public static final String COMPRESSION_SAVINGS = "COMPRESSION_SAVINGS";
  public static final String DEDUPLICATION_SAVINGS = "DEDUPLICATION_SAVINGS";
  public static final String DATA_REDUCTION_SAVINGS = "DATA_REDUCTION_SAVINGS";
  public static final String DRIVE_COMPRESSION_SAVINGS = "DRIVE_COMPRESSION_SAVINGS";
  public static final String DRIVE_COMPRESSION_SAVING_PERCENT = "DRIVE_COMPRESSION_SAVING_PERCENT";
  public static final String MONTHLY_GROWTH_PCT = "MONTHLY_GROWTH_PCT";
  public static final String MONTHLY_GROWTH_GIB = "MONTHLY_GROWTH_GIB";
  public static final String OVERHEAD_CAPACITY = "OVERHEAD_CAPACITY";

  /**
   * Builds the column map once, when the class is loaded. Each entry records the table name, the
   * column name and the java.sql.Types code used to bind or read that column. Each key is the same
   * constant that is passed to setName, which keeps getColumnInfo(name).getName() equal to name. A
   * new column needs its name constant, a field, an accessor pair, a toString line, a clear() line
   * and an entry here.
   */
  static
  {
    // A new ColumnInfo is created for every column, because each map entry must be its own object.
    // Reusing one instance would leave every key pointing at the last column set.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(SNAPSHOT_ID);
    colInfo.setDataType(Types.INTEGER);
    // The put comes last, after the ColumnInfo is fully filled in, so no entry is ever stored
    // half-built.
    m_colList.put(SNAPSHOT_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(SUBSYSTEM_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(SUBSYSTEM_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(ALLOCATED_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(ALLOCATED_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(AVAILABLE_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVAILABLE_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(BACKEND_STORAGE_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(BACKEND_STORAGE_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(VENDOR_ID);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(VENDOR_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(MODEL_ID);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(MODEL_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(NAME);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(NAME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(NAME_FORMAT);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(NAME_FORMAT, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CACHE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(CACHE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(NVS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(NVS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DG_FREESPACE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(DG_FREESPACE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(N_DISKS);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(N_DISKS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(N_LUNS);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(N_LUNS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(LAST_PROBE_TIME);
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put(LAST_PROBE_TIME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PROBE_STATUS);
    // PROBE_STATUS is declared CHAR, not VARCHAR, and its value is held in a String field.
    colInfo.setDataType(Types.CHAR);
    m_colList.put(PROBE_STATUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(GROUP_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(GROUP_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PROBING_HOST_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(PROBING_HOST_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(VG_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(VG_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(VG_FREESPACE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(VG_FREESPACE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(OS_TYPE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(OS_TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PRODUCT_STATES);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(PRODUCT_STATES, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(TYPE);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(IP_ADDRESS);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(IP_ADDRESS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CODE_LEVEL);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(CODE_LEVEL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(SERIAL_NUMBER);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(SERIAL_NUMBER, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PHYSICAL_PACKAGE_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(PHYSICAL_PACKAGE_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(LGLDISK_ASSIGNED_CAPACITY);
    // DECIMAL columns are held in double fields, so values with more digits than a double can hold
    // lose precision in Java.
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put(LGLDISK_ASSIGNED_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(LUN_CAPACITY_ZOS);
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put(LUN_CAPACITY_ZOS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DISPLAY_NAME);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(DISPLAY_NAME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DETECTABLE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(DETECTABLE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(OPERATIONAL_STATUS);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(OPERATIONAL_STATUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CONSOLIDATED_STATUS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(CONSOLIDATED_STATUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PROPAGATED_STATUS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PROPAGATED_STATUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(USER_ATTRIB1);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(USER_ATTRIB1, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(USER_ATTRIB2);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(USER_ATTRIB2, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(USER_ATTRIB3);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(USER_ATTRIB3, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CHANGED_TIMESTAMP);
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put(CHANGED_TIMESTAMP, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(ACCESS_INFO);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(ACCESS_INFO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(USER_PROVIDED_NAME);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(USER_PROVIDED_NAME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(USER_PROVIDED_LOCATION);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(USER_PROVIDED_LOCATION, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(COLLECTION_STATUS);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(COLLECTION_STATUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(TIME_ZONE);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(TIME_ZONE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(VG_REAL_CONFIGURED_SPACE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(VG_REAL_CONFIGURED_SPACE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(VG_REAL_FREE_SPACE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(VG_REAL_FREE_SPACE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(SF_CONFIGURATION);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(SF_CONFIGURATION, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CREDENTIAL_STATUS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(CREDENTIAL_STATUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(NAME_ALIAS);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(NAME_ALIAS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DISK_CAPACITY);
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put(DISK_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(LUN_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(LUN_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PROVIDED_BACKEND_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PROVIDED_BACKEND_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(OVERHEAD);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(OVERHEAD, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(USABLE_LUN_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(USABLE_LUN_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PHYSICAL_DISK_CAPACITY);
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put(PHYSICAL_DISK_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DATAMGR_VISIBLE_LUN_CAPACITY);
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put(DATAMGR_VISIBLE_LUN_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(SNAPSHOT_TO_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(SNAPSHOT_TO_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(ACK_STATUS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(ACK_STATUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(UNALLOCATABLE_SPACE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(UNALLOCATABLE_SPACE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(IS_COMPRESSION_ACTIVE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(USED_VOLUME_SPACE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(USED_VOLUME_SPACE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(VOLUME_SPACE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(VOLUME_SPACE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DISPLAY_PRODUCT_LABEL);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(DISPLAY_PRODUCT_LABEL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DISPLAY_MACHINE_TYPE);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(DISPLAY_MACHINE_TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DISPLAY_MODEL_NUMBER);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(DISPLAY_MODEL_NUMBER, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(N_CPUS);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(N_CPUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(EASY_TIER_MODE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(EASY_TIER_MODE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(EASY_TIER_MONITOR_MODE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(EASY_TIER_MONITOR_MODE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CAB_TYPE);
    // CAB_TYPE and TURBO_PERFORMANCE are CHAR columns held as Strings. CHAR values read back from
    // the table may carry trailing blanks.
    colInfo.setDataType(Types.CHAR);
    m_colList.put(CAB_TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(TURBO_PERFORMANCE);
    colInfo.setDataType(Types.CHAR);
    m_colList.put(TURBO_PERFORMANCE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(NUM_UNPROTECTED_VOLUMES);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(NUM_UNPROTECTED_VOLUMES, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(NUM_PROTECTED_VOLUMES);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(NUM_PROTECTED_VOLUMES, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(NUM_MIRRORED_VOLUMES);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(NUM_MIRRORED_VOLUMES, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PROVIDED_BACKEND_REAL_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PROVIDED_BACKEND_REAL_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CAP_WARNING);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(CAP_WARNING, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(LIMIT_WARNING);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(LIMIT_WARNING, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CAP_CRITICAL);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(CAP_CRITICAL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(LIMIT_CRITICAL);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(LIMIT_CRITICAL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(CAP_ZERO);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(CAP_ZERO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(PRED_QUALITY);
    // These regression and prediction columns are declared as DOUBLE, unlike the DECIMAL capacity
    // columns above.
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PRED_QUALITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(RA_COUNT);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(RA_COUNT, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(RA_SLOPE);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(RA_SLOPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(RA_INTERCEPT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(RA_INTERCEPT, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(LICENSE_MODEL);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(LICENSE_MODEL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(ENCLOSURE_COUNT);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(ENCLOSURE_COUNT, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(USER_DEFINED_LICENSE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(USER_DEFINED_LICENSE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DEDUPLICATION_FACTOR);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(DEDUPLICATION_FACTOR, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(COMPRESSION_FACTOR);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(COMPRESSION_FACTOR, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(EFF_CAPACITY_TOTAL);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(EFF_CAPACITY_TOTAL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(EFF_CAPACITY_ALLOC);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(EFF_CAPACITY_ALLOC, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(UNREDUCED_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(UNREDUCED_CAPACITY, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(ALLOW_COLLECT_LOGS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(ALLOW_COLLECT_LOGS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(THIN_PROVISIONING_SAVINGS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(THIN_PROVISIONING_SAVINGS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(COMPRESSION_SAVINGS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(COMPRESSION_SAVINGS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DEDUPLICATION_SAVINGS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(DEDUPLICATION_SAVINGS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DATA_REDUCTION_SAVINGS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(DATA_REDUCTION_SAVINGS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DRIVE_COMPRESSION_SAVINGS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(DRIVE_COMPRESSION_SAVINGS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(DRIVE_COMPRESSION_SAVING_PERCENT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(DRIVE_COMPRESSION_SAVING_PERCENT, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(MONTHLY_GROWTH_PCT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(MONTHLY_GROWTH_PCT, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(MONTHLY_GROWTH_GIB);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(MONTHLY_GROWTH_GIB, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TResStorageSubsystemSnapshotTable.TABLE_NM);
    colInfo.setName(OVERHEAD_CAPACITY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(OVERHEAD_CAPACITY, colInfo);

  }

  /*****************************************************************************************
   * Get the contents of SnapshotId
   * 
   * @return the SnapshotId
   ******************************************************************************************/
  public int getSnapshotId()
  {
    return m_SnapshotId;
  }

  /*****************************************************************************************
   * Get the contents of SubsystemId
   * 
   * @return the SubsystemId
   ******************************************************************************************/
  public int getSubsystemId()
  {
    return m_SubsystemId;
  }

  /*****************************************************************************************
   * Get the contents of AllocatedCapacity
   * 
   * @return the AllocatedCapacity
   ******************************************************************************************/
  public long getAllocatedCapacity()
  {
    return m_AllocatedCapacity;
  }

  /*****************************************************************************************
   * Get the contents of AvailableCapacity
   * 
   * @return the AvailableCapacity
   ******************************************************************************************/
  public long getAvailableCapacity()
  {
    return m_AvailableCapacity;
  }

  /*****************************************************************************************
   * Get the contents of BackendStorageCapacity
   * 
   * @return the BackendStorageCapacity
   ******************************************************************************************/
  public long getBackendStorageCapacity()
  {
    return m_BackendStorageCapacity;
  }

  /*****************************************************************************************
   * Get the contents of VendorId
   * 
   * @return the VendorId
   ******************************************************************************************/
  public short getVendorId()
  {
    return m_VendorId;
  }

  /*****************************************************************************************
   * Get the contents of ModelId
   * 
   * @return the ModelId
   ******************************************************************************************/
  public short getModelId()
  {
    return m_ModelId;
  }

  /*****************************************************************************************
   * Get the contents of Name
   * 
   * @return the Name
   ******************************************************************************************/
  public String getName()
  {
    return m_Name;
  }

  /*****************************************************************************************
   * Get the contents of NameFormat
   * 
   * @return the NameFormat
   ******************************************************************************************/
  public short getNameFormat()
  {
    return m_NameFormat;
  }

  /*****************************************************************************************
   * Get the contents of Cache
   * 
   * @return the Cache
   ******************************************************************************************/
  public long getCache()
  {
    return m_Cache;
  }

  /*****************************************************************************************
   * Get the contents of Nvs
   * 
   * @return the Nvs
   ******************************************************************************************/
  public long getNvs()
  {
    return m_Nvs;
  }

  /*****************************************************************************************
   * Get the contents of DgFreespace
   * 
   * @return the DgFreespace
   ******************************************************************************************/
  public long getDgFreespace()
  {
    return m_DgFreespace;
  }

  /*****************************************************************************************
   * Get the contents of NDisks
   * 
   * @return the NDisks
   ******************************************************************************************/
  public int getNDisks()
  {
    return m_NDisks;
  }

  /*****************************************************************************************
   * Get the contents of NLuns
   * 
   * @return the NLuns
   ******************************************************************************************/
  public int getNLuns()
  {
    return m_NLuns;
  }

  /*****************************************************************************************
   * Get the contents of LastProbeTime
   * 
   * @return the LastProbeTime
   ******************************************************************************************/
  public Timestamp getLastProbeTime()
  {
    return m_LastProbeTime;
  }

  /*****************************************************************************************
   * Get the contents of ProbeStatus
   * 
   * @return the ProbeStatus
   ******************************************************************************************/
  public String getProbeStatus()
  {
    return m_ProbeStatus;
  }

  /*****************************************************************************************
   * Get the contents of GroupId
   * 
   * @return the GroupId
   ******************************************************************************************/
  public int getGroupId()
  {
    return m_GroupId;
  }

  /*****************************************************************************************
   * Get the contents of ProbingHostId
   * 
   * @return the ProbingHostId
   ******************************************************************************************/
  public int getProbingHostId()
  {
    return m_ProbingHostId;
  }

  /*****************************************************************************************
   * Get the contents of VgCapacity
   * 
   * @return the VgCapacity
   ******************************************************************************************/
  public long getVgCapacity()
  {
    return m_VgCapacity;
  }

  /*****************************************************************************************
   * Get the contents of VgFreespace
   * 
   * @return the VgFreespace
   ******************************************************************************************/
  public long getVgFreespace()
  {
    return m_VgFreespace;
  }

  /*****************************************************************************************
   * Get the contents of OsType
   * 
   * @return the OsType
   ******************************************************************************************/
  public short getOsType()
  {
    return m_OsType;
  }

  /*****************************************************************************************
   * Get the contents of ProductStates
   * 
   * @return the ProductStates
   ******************************************************************************************/
  public String getProductStates()
  {
    return m_ProductStates;
  }

  /*****************************************************************************************
   * Get the contents of Type
   * 
   * @return the Type
   ******************************************************************************************/
  public String getType()
  {
    return m_Type;
  }

  /*****************************************************************************************
   * Get the contents of IpAddress
   * 
   * @return the IpAddress
   ******************************************************************************************/
  public String getIpAddress()
  {
    return m_IpAddress;
  }

  /*****************************************************************************************
   * Get the contents of CodeLevel
   * 
   * @return the CodeLevel
   ******************************************************************************************/
  public String getCodeLevel()
  {
    return m_CodeLevel;
  }

  /*****************************************************************************************
   * Get the contents of SerialNumber
   * 
   * @return the SerialNumber
   ******************************************************************************************/
  public String getSerialNumber()
  {
    return m_SerialNumber;
  }

  /*****************************************************************************************
   * Get the contents of PhysicalPackageId
   * 
   * @return the PhysicalPackageId
   ******************************************************************************************/
  public int getPhysicalPackageId()
  {
    return m_PhysicalPackageId;
  }

  /*****************************************************************************************
   * Get the contents of LgldiskAssignedCapacity
   * 
   * @return the LgldiskAssignedCapacity
   ******************************************************************************************/
  public double getLgldiskAssignedCapacity()
  {
    return m_LgldiskAssignedCapacity;
  }

  /*****************************************************************************************
   * Get the contents of LunCapacityZos
   * 
   * @return the LunCapacityZos
   ******************************************************************************************/
  public double getLunCapacityZos()
  {
    return m_LunCapacityZos;
  }

  /*****************************************************************************************
   * Get the contents of DisplayName
   * 
   * @return the DisplayName
   ******************************************************************************************/
  public String getDisplayName()
  {
    return m_DisplayName;
  }

  /*****************************************************************************************
   * Get the contents of Detectable
   * 
   * @return the Detectable
   ******************************************************************************************/
  public short getDetectable()
  {
    return m_Detectable;
  }

  /*****************************************************************************************
   * Get the contents of OperationalStatus
   * 
   * @return the OperationalStatus
   ******************************************************************************************/
  public int getOperationalStatus()
  {
    return m_OperationalStatus;
  }

  /*****************************************************************************************
   * Get the contents of ConsolidatedStatus
   * 
   * @return the ConsolidatedStatus
   ******************************************************************************************/
  public short getConsolidatedStatus()
  {
    return m_ConsolidatedStatus;
  }

  /*****************************************************************************************
   * Get the contents of PropagatedStatus
   * 
   * @return the PropagatedStatus
   ******************************************************************************************/
  public short getPropagatedStatus()
  {
    return m_PropagatedStatus;
  }

  /*****************************************************************************************
   * Get the contents of UserAttrib1
   * 
   * @return the UserAttrib1
   ******************************************************************************************/
  public String getUserAttrib1()
  {
    return m_UserAttrib1;
  }

  /*****************************************************************************************
   * Get the contents of UserAttrib2
   * 
   * @return the UserAttrib2
   ******************************************************************************************/
  public String getUserAttrib2()
  {
    return m_UserAttrib2;
  }

  /*****************************************************************************************
   * Get the contents of UserAttrib3
   * 
   * @return the UserAttrib3
   ******************************************************************************************/
  public String getUserAttrib3()
  {
    return m_UserAttrib3;
  }

  /*****************************************************************************************
   * Get the contents of ChangedTimestamp
   * 
   * @return the ChangedTimestamp
   ******************************************************************************************/
  public Timestamp getChangedTimestamp()
  {
    return m_ChangedTimestamp;
  }

  /*****************************************************************************************
   * Get the contents of AccessInfo
   * 
   * @return the AccessInfo
   ******************************************************************************************/
  public String getAccessInfo()
  {
    return m_AccessInfo;
  }

  /*****************************************************************************************
   * Get the contents of UserProvidedName
   * 
   * @return the UserProvidedName
   ******************************************************************************************/
  public String getUserProvidedName()
  {
    return m_UserProvidedName;
  }

  /*****************************************************************************************
   * Get the contents of UserProvidedLocation
   * 
   * @return the UserProvidedLocation
   ******************************************************************************************/
  public String getUserProvidedLocation()
  {
    return m_UserProvidedLocation;
  }

  /*****************************************************************************************
   * Get the contents of CollectionStatus
   * 
   * @return the CollectionStatus
   ******************************************************************************************/
  public int getCollectionStatus()
  {
    return m_CollectionStatus;
  }

  /*****************************************************************************************
   * Get the contents of UpdateTimestamp
   * 
   * @return the UpdateTimestamp
   ******************************************************************************************/
  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }

  /*****************************************************************************************
   * Get the contents of TimeZone
   * 
   * @return the TimeZone
   ******************************************************************************************/
  public String getTimeZone()
  {
    return m_TimeZone;
  }

  /*****************************************************************************************
   * Get the contents of VgRealConfiguredSpace
   * 
   * @return the VgRealConfiguredSpace
   ******************************************************************************************/
  public long getVgRealConfiguredSpace()
  {
    return m_VgRealConfiguredSpace;
  }

  /*****************************************************************************************
   * Get the contents of VgRealFreeSpace
   * 
   * @return the VgRealFreeSpace
   ******************************************************************************************/
  public long getVgRealFreeSpace()
  {
    return m_VgRealFreeSpace;
  }

  /*****************************************************************************************
   * Get the contents of SfConfiguration
   * 
   * @return the SfConfiguration
   ******************************************************************************************/
  public short getSfConfiguration()
  {
    return m_SfConfiguration;
  }

  /*****************************************************************************************
   * Get the contents of CredentialStatus
   * 
   * @return the CredentialStatus
   ******************************************************************************************/
  public short getCredentialStatus()
  {
    return m_CredentialStatus;
  }

  /*****************************************************************************************
   * Get the contents of NameAlias
   * 
   * @return the NameAlias
   ******************************************************************************************/
  public String getNameAlias()
  {
    return m_NameAlias;
  }

  /*****************************************************************************************
   * Get the contents of DiskCapacity
   * 
   * @return the DiskCapacity
   ******************************************************************************************/
  public double getDiskCapacity()
  {
    return m_DiskCapacity;
  }

  /*****************************************************************************************
   * Get the contents of LunCapacity
   * 
   * @return the LunCapacity
   ******************************************************************************************/
  public long getLunCapacity()
  {
    return m_LunCapacity;
  }

  /*****************************************************************************************
   * Get the contents of ProvidedBackendCapacity
   * 
   * @return the ProvidedBackendCapacity
   ******************************************************************************************/
  public long getProvidedBackendCapacity()
  {
    return m_ProvidedBackendCapacity;
  }

  /*****************************************************************************************
   * Get the contents of Overhead
   * 
   * @return the Overhead
   ******************************************************************************************/
  public long getOverhead()
  {
    return m_Overhead;
  }

  /*****************************************************************************************
   * Get the contents of UsableLunCapacity
   * 
   * @return the UsableLunCapacity
   ******************************************************************************************/
  public long getUsableLunCapacity()
  {
    return m_UsableLunCapacity;
  }

  /*****************************************************************************************
   * Get the contents of PhysicalDiskCapacity
   * 
   * @return the PhysicalDiskCapacity
   ******************************************************************************************/
  public double getPhysicalDiskCapacity()
  {
    return m_PhysicalDiskCapacity;
  }

  /*****************************************************************************************
   * Get the contents of DatamgrVisibleLunCapacity
   * 
   * @return the DatamgrVisibleLunCapacity
   ******************************************************************************************/
  public double getDatamgrVisibleLunCapacity()
  {
    return m_DatamgrVisibleLunCapacity;
  }

  /*****************************************************************************************
   * Get the contents of SnapshotToId
   * 
   * @return the SnapshotToId
   ******************************************************************************************/
  public int getSnapshotToId()
  {
    return m_SnapshotToId;
  }

  /*****************************************************************************************
   * Get the contents of AckStatus
   * 
   * @return the AckStatus
   ******************************************************************************************/
  public short getAckStatus()
  {
    return m_AckStatus;
  }

  /*****************************************************************************************
   * Get the contents of UnallocatableSpace
   * 
   * @return the UnallocatableSpace
   ******************************************************************************************/
  public long getUnallocatableSpace()
  {
    return m_UnallocatableSpace;
  }

  /*****************************************************************************************
   * Get the contents of IsCompressionActive
   * 
   * @return the IsCompressionActive
   ******************************************************************************************/
  public short getIsCompressionActive()
  {
    return m_IsCompressionActive;
  }

  /*****************************************************************************************
   * Get the contents of UsedVolumeSpace
   * 
   * @return the UsedVolumeSpace
   ******************************************************************************************/
  public long getUsedVolumeSpace()
  {
    return m_UsedVolumeSpace;
  }

  /*****************************************************************************************
   * Get the contents of VolumeSpace
   * 
   * @return the VolumeSpace
   ******************************************************************************************/
  public long getVolumeSpace()
  {
    return m_VolumeSpace;
  }

  /*****************************************************************************************
   * Get the contents of DisplayProductLabel
   * 
   * @return the DisplayProductLabel
   ******************************************************************************************/
  public String getDisplayProductLabel()
  {
    return m_DisplayProductLabel;
  }

  /*****************************************************************************************
   * Get the contents of DisplayMachineType
   * 
   * @return the DisplayMachineType
   ******************************************************************************************/
  public String getDisplayMachineType()
  {
    return m_DisplayMachineType;
  }

  /*****************************************************************************************
   * Get the contents of DisplayModelNumber
   * 
   * @return the DisplayModelNumber
   ******************************************************************************************/
  public String getDisplayModelNumber()
  {
    return m_DisplayModelNumber;
  }

  /*****************************************************************************************
   * Get the contents of NCpus
   * 
   * @return the NCpus
   ******************************************************************************************/
  public int getNCpus()
  {
    return m_NCpus;
  }

  /*****************************************************************************************
   * Get the contents of EasyTierMode
   * 
   * @return the EasyTierMode
   ******************************************************************************************/
  public short getEasyTierMode()
  {
    return m_EasyTierMode;
  }

  /*****************************************************************************************
   * Get the contents of EasyTierMonitorMode
   * 
   * @return the EasyTierMonitorMode
   ******************************************************************************************/
  public short getEasyTierMonitorMode()
  {
    return m_EasyTierMonitorMode;
  }

  /*****************************************************************************************
   * Get the contents of CabType
   * 
   * @return the CabType
   ******************************************************************************************/
  public String getCabType()
  {
    return m_CabType;
  }

  /*****************************************************************************************
   * Get the contents of TurboPerformance
   * 
   * @return the TurboPerformance
   ******************************************************************************************/
  public String getTurboPerformance()
  {
    return m_TurboPerformance;
  }

  /*****************************************************************************************
   * Get the contents of NumUnprotectedVolumes
   * 
   * @return the NumUnprotectedVolumes
   ******************************************************************************************/
  public int getNumUnprotectedVolumes()
  {
    return m_NumUnprotectedVolumes;
  }

  /*****************************************************************************************
   * Get the contents of NumProtectedVolumes
   * 
   * @return the NumProtectedVolumes
   ******************************************************************************************/
  public int getNumProtectedVolumes()
  {
    return m_NumProtectedVolumes;
  }

  /*****************************************************************************************
   * Get the contents of NumMirroredVolumes
   * 
   * @return the NumMirroredVolumes
   ******************************************************************************************/
  public int getNumMirroredVolumes()
  {
    return m_NumMirroredVolumes;
  }

  /*****************************************************************************************
   * Get the contents of ProvidedBackendRealCapacity
   * 
   * @return the ProvidedBackendRealCapacity
   ******************************************************************************************/
  public long getProvidedBackendRealCapacity()
  {
    return m_ProvidedBackendRealCapacity;
  }

  /*****************************************************************************************
   * Get the contents of CapWarning
   * 
   * @return the CapWarning
   ******************************************************************************************/
  public int getCapWarning()
  {
    return m_CapWarning;
  }

  /*****************************************************************************************
   * Get the contents of LimitWarning
   * 
   * @return the LimitWarning
   ******************************************************************************************/
  public short getLimitWarning()
  {
    return m_LimitWarning;
  }

  /*****************************************************************************************
   * Get the contents of CapCritical
   * 
   * @return the CapCritical
   ******************************************************************************************/
  public int getCapCritical()
  {
    return m_CapCritical;
  }

  /*****************************************************************************************
   * Get the contents of LimitCritical
   * 
   * @return the LimitCritical
   ******************************************************************************************/
  public short getLimitCritical()
  {
    return m_LimitCritical;
  }

  /*****************************************************************************************
   * Get the contents of CapZero
   * 
   * @return the CapZero
   ******************************************************************************************/
  public int getCapZero()
  {
    return m_CapZero;
  }

  /*****************************************************************************************
   * Get the contents of PredQuality
   * 
   * @return the PredQuality
   ******************************************************************************************/
  public double getPredQuality()
  {
    return m_PredQuality;
  }

  /*****************************************************************************************
   * Get the contents of RaCount
   * 
   * @return the RaCount
   ******************************************************************************************/
  public int getRaCount()
  {
    return m_RaCount;
  }

  /*****************************************************************************************
   * Get the contents of RaSlope
   * 
   * @return the RaSlope
   ******************************************************************************************/
  public double getRaSlope()
  {
    return m_RaSlope;
  }

  /*****************************************************************************************
   * Get the contents of RaIntercept
   * 
   * @return the RaIntercept
   ******************************************************************************************/
  public double getRaIntercept()
  {
    return m_RaIntercept;
  }

  /*****************************************************************************************
   * Get the contents of LicenseModel
   * 
   * @return the LicenseModel
   ******************************************************************************************/
  public short getLicenseModel()
  {
    return m_LicenseModel;
  }

  /*****************************************************************************************
   * Get the contents of EnclosureCount
   * 
   * @return the EnclosureCount
   ******************************************************************************************/
  public short getEnclosureCount()
  {
    return m_EnclosureCount;
  }

  /*****************************************************************************************
   * Get the contents of UserDefinedLicense
   * 
   * @return the UserDefinedLicense
   ******************************************************************************************/
  public short getUserDefinedLicense()
  {
    return m_UserDefinedLicense;
  }

  /*****************************************************************************************
   * Get the contents of DeduplicationFactor
   * 
   * @return the DeduplicationFactor
   ******************************************************************************************/
  public double getDeduplicationFactor()
  {
    return m_DeduplicationFactor;
  }

  /*****************************************************************************************
   * Get the contents of CompressionFactor
   * 
   * @return the CompressionFactor
   ******************************************************************************************/
  public double getCompressionFactor()
  {
    return m_CompressionFactor;
  }

  /*****************************************************************************************
   * Get the contents of EffCapacityTotal
   * 
   * @return the EffCapacityTotal
   ******************************************************************************************/
  public long getEffCapacityTotal()
  {
    return m_EffCapacityTotal;
  }

  /*****************************************************************************************
   * Get the contents of EffCapacityAlloc
   * 
   * @return the EffCapacityAlloc
   ******************************************************************************************/
  public long getEffCapacityAlloc()
  {
    return m_EffCapacityAlloc;
  }

  /*****************************************************************************************
   * Get the contents of UnreducedCapacity
   * 
   * @return the UnreducedCapacity
   ******************************************************************************************/
  public long getUnreducedCapacity()
  {
    return m_UnreducedCapacity;
  }

  /*****************************************************************************************
   * Get the contents of AllowCollectLogs
   * 
   * @return the AllowCollectLogs
   ******************************************************************************************/
  public short getAllowCollectLogs()
  {
    return m_AllowCollectLogs;
  }

  /*****************************************************************************************
   * Get the contents of ThinProvisioningSavings
   * 
   * @return the ThinProvisioningSavings
   ******************************************************************************************/
  public long getThinProvisioningSavings()
  {
    return m_ThinProvisioningSavings;
  }

  /*****************************************************************************************
   * Get the contents of CompressionSavings
   * 
   * @return the CompressionSavings
   ******************************************************************************************/
  public long getCompressionSavings()
  {
    return m_CompressionSavings;
  }

  /*****************************************************************************************
   * Get the contents of DeduplicationSavings
   * 
   * @return the DeduplicationSavings
   ******************************************************************************************/
  public long getDeduplicationSavings()
  {
    return m_DeduplicationSavings;
  }

  /*****************************************************************************************
   * Get the contents of DataReductionSavings
   * 
   * @return the DataReductionSavings
   ******************************************************************************************/
  public long getDataReductionSavings()
  {
    return m_DataReductionSavings;
  }
  
  /*****************************************************************************************
   * Get the contents of DriveCompressionSavings
   * 
   * @return the DriveCompressionSavings
   ******************************************************************************************/
  public long getDriveCompressionSavings()
  {
    return m_DriveCompressionSavings;
  }

  /*****************************************************************************************
   * Get the contents of DriveCompressionSavingPercent
   * 
   * @return the DriveCompressionSavingPercent
   ******************************************************************************************/
  public double getDriveCompressionSavingPercent()
  {
    return m_DriveCompressionSavingPercent;
  }

  /*****************************************************************************************
   * Get the contents of MonthlyGrowthPct
   * 
   * @return the MonthlyGrowthPct
   ******************************************************************************************/
  public double getMonthlyGrowthPct()
  {
    return m_MonthlyGrowthPct;
  }

  /*****************************************************************************************
   * Get the contents of MonthlyGrowthGib
   * 
   * @return the MonthlyGrowthGib
   ******************************************************************************************/
  public long getMonthlyGrowthGib()
  {
    return m_MonthlyGrowthGib;
  }

  /*****************************************************************************************
   * Get the contents of OverheadCapacity
   * 
   * @return the OverheadCapacity
   ******************************************************************************************/
  public long getOverheadCapacity()
  {
    return m_OverheadCapacity;
  }


  /*****************************************************************************************
   * Assign the given value to the m_SnapshotId
   * 
   * @param SnapshotId
   *          the SnapshotId to set
   ******************************************************************************************/
  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }

  /*****************************************************************************************
   * Assign the given value to the m_SubsystemId
   * 
   * @param SubsystemId
   *          the SubsystemId to set
   ******************************************************************************************/
  public void setSubsystemId(int SubsystemId)
  {
    m_SubsystemId = SubsystemId;
  }

  /*****************************************************************************************
   * Assign the given value to the m_AllocatedCapacity
   * 
   * @param AllocatedCapacity
   *          the AllocatedCapacity to set
   ******************************************************************************************/
  public void setAllocatedCapacity(long AllocatedCapacity)
  {
    m_AllocatedCapacity = AllocatedCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_AvailableCapacity
   * 
   * @param AvailableCapacity
   *          the AvailableCapacity to set
   ******************************************************************************************/
  public void setAvailableCapacity(long AvailableCapacity)
  {
    m_AvailableCapacity = AvailableCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_BackendStorageCapacity
   * 
   * @param BackendStorageCapacity
   *          the BackendStorageCapacity to set
   ******************************************************************************************/
  public void setBackendStorageCapacity(long BackendStorageCapacity)
  {
    m_BackendStorageCapacity = BackendStorageCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_VendorId
   * 
   * @param VendorId
   *          the VendorId to set
   ******************************************************************************************/
  public void setVendorId(short VendorId)
  {
    m_VendorId = VendorId;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ModelId
   * 
   * @param ModelId
   *          the ModelId to set
   ******************************************************************************************/
  public void setModelId(short ModelId)
  {
    m_ModelId = ModelId;
  }

  /*****************************************************************************************
   * Assign the given value to the m_Name
   * 
   * @param Name
   *          the Name to set
   ******************************************************************************************/
  public void setName(String Name)
  {
    m_Name = Name;
  }

  /*****************************************************************************************
   * Assign the given value to the m_NameFormat
   * 
   * @param NameFormat
   *          the NameFormat to set
   ******************************************************************************************/
  public void setNameFormat(short NameFormat)
  {
    m_NameFormat = NameFormat;
  }

  /*****************************************************************************************
   * Assign the given value to the m_Cache
   * 
   * @param Cache
   *          the Cache to set
   ******************************************************************************************/
  public void setCache(long Cache)
  {
    m_Cache = Cache;
  }

  /*****************************************************************************************
   * Assign the given value to the m_Nvs
   * 
   * @param Nvs
   *          the Nvs to set
   ******************************************************************************************/
  public void setNvs(long Nvs)
  {
    m_Nvs = Nvs;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DgFreespace
   * 
   * @param DgFreespace
   *          the DgFreespace to set
   ******************************************************************************************/
  public void setDgFreespace(long DgFreespace)
  {
    m_DgFreespace = DgFreespace;
  }

  /*****************************************************************************************
   * Assign the given value to the m_NDisks
   * 
   * @param NDisks
   *          the NDisks to set
   ******************************************************************************************/
  public void setNDisks(int NDisks)
  {
    m_NDisks = NDisks;
  }

  /*****************************************************************************************
   * Assign the given value to the m_NLuns
   * 
   * @param NLuns
   *          the NLuns to set
   ******************************************************************************************/
  public void setNLuns(int NLuns)
  {
    m_NLuns = NLuns;
  }

  /*****************************************************************************************
   * Assign the given value to the m_LastProbeTime
   * 
   * @param LastProbeTime
   *          the LastProbeTime to set
   ******************************************************************************************/
  public void setLastProbeTime(Timestamp LastProbeTime)
  {
    m_LastProbeTime = LastProbeTime;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ProbeStatus
   * 
   * @param ProbeStatus
   *          the ProbeStatus to set
   ******************************************************************************************/
  public void setProbeStatus(String ProbeStatus)
  {
    m_ProbeStatus = ProbeStatus;
  }

  /*****************************************************************************************
   * Assign the given value to the m_GroupId
   * 
   * @param GroupId
   *          the GroupId to set
   ******************************************************************************************/
  public void setGroupId(int GroupId)
  {
    m_GroupId = GroupId;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ProbingHostId
   * 
   * @param ProbingHostId
   *          the ProbingHostId to set
   ******************************************************************************************/
  public void setProbingHostId(int ProbingHostId)
  {
    m_ProbingHostId = ProbingHostId;
  }

  /*****************************************************************************************
   * Assign the given value to the m_VgCapacity
   * 
   * @param VgCapacity
   *          the VgCapacity to set
   ******************************************************************************************/
  public void setVgCapacity(long VgCapacity)
  {
    m_VgCapacity = VgCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_VgFreespace
   * 
   * @param VgFreespace
   *          the VgFreespace to set
   ******************************************************************************************/
  public void setVgFreespace(long VgFreespace)
  {
    m_VgFreespace = VgFreespace;
  }

  /*****************************************************************************************
   * Assign the given value to the m_OsType
   * 
   * @param OsType
   *          the OsType to set
   ******************************************************************************************/
  public void setOsType(short OsType)
  {
    m_OsType = OsType;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ProductStates
   * 
   * @param ProductStates
   *          the ProductStates to set
   ******************************************************************************************/
  public void setProductStates(String ProductStates)
  {
    m_ProductStates = ProductStates;
  }

  /*****************************************************************************************
   * Assign the given value to the m_Type
   * 
   * @param Type
   *          the Type to set
   ******************************************************************************************/
  public void setType(String Type)
  {
    m_Type = Type;
  }

  /*****************************************************************************************
   * Assign the given value to the m_IpAddress
   * 
   * @param IpAddress
   *          the IpAddress to set
   ******************************************************************************************/
  public void setIpAddress(String IpAddress)
  {
    m_IpAddress = IpAddress;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CodeLevel
   * 
   * @param CodeLevel
   *          the CodeLevel to set
   ******************************************************************************************/
  public void setCodeLevel(String CodeLevel)
  {
    m_CodeLevel = CodeLevel;
  }

  /*****************************************************************************************
   * Assign the given value to the m_SerialNumber
   * 
   * @param SerialNumber
   *          the SerialNumber to set
   ******************************************************************************************/
  public void setSerialNumber(String SerialNumber)
  {
    m_SerialNumber = SerialNumber;
  }

  /*****************************************************************************************
   * Assign the given value to the m_PhysicalPackageId
   * 
   * @param PhysicalPackageId
   *          the PhysicalPackageId to set
   ******************************************************************************************/
  public void setPhysicalPackageId(int PhysicalPackageId)
  {
    m_PhysicalPackageId = PhysicalPackageId;
  }

  /*****************************************************************************************
   * Assign the given value to the m_LgldiskAssignedCapacity
   * 
   * @param LgldiskAssignedCapacity
   *          the LgldiskAssignedCapacity to set
   ******************************************************************************************/
  public void setLgldiskAssignedCapacity(double LgldiskAssignedCapacity)
  {
    m_LgldiskAssignedCapacity = LgldiskAssignedCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_LunCapacityZos
   * 
   * @param LunCapacityZos
   *          the LunCapacityZos to set
   ******************************************************************************************/
  public void setLunCapacityZos(double LunCapacityZos)
  {
    m_LunCapacityZos = LunCapacityZos;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DisplayName
   * 
   * @param DisplayName
   *          the DisplayName to set
   ******************************************************************************************/
  public void setDisplayName(String DisplayName)
  {
    m_DisplayName = DisplayName;
  }

  /*****************************************************************************************
   * Assign the given value to the m_Detectable
   * 
   * @param Detectable
   *          the Detectable to set
   ******************************************************************************************/
  public void setDetectable(short Detectable)
  {
    m_Detectable = Detectable;
  }

  /*****************************************************************************************
   * Assign the given value to the m_OperationalStatus
   * 
   * @param OperationalStatus
   *          the OperationalStatus to set
   ******************************************************************************************/
  public void setOperationalStatus(int OperationalStatus)
  {
    m_OperationalStatus = OperationalStatus;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ConsolidatedStatus
   * 
   * @param ConsolidatedStatus
   *          the ConsolidatedStatus to set
   ******************************************************************************************/
  public void setConsolidatedStatus(short ConsolidatedStatus)
  {
    m_ConsolidatedStatus = ConsolidatedStatus;
  }

  /*****************************************************************************************
   * Assign the given value to the m_PropagatedStatus
   * 
   * @param PropagatedStatus
   *          the PropagatedStatus to set
   ******************************************************************************************/
  public void setPropagatedStatus(short PropagatedStatus)
  {
    m_PropagatedStatus = PropagatedStatus;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UserAttrib1
   * 
   * @param UserAttrib1
   *          the UserAttrib1 to set
   ******************************************************************************************/
  public void setUserAttrib1(String UserAttrib1)
  {
    m_UserAttrib1 = UserAttrib1;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UserAttrib2
   * 
   * @param UserAttrib2
   *          the UserAttrib2 to set
   ******************************************************************************************/
  public void setUserAttrib2(String UserAttrib2)
  {
    m_UserAttrib2 = UserAttrib2;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UserAttrib3
   * 
   * @param UserAttrib3
   *          the UserAttrib3 to set
   ******************************************************************************************/
  public void setUserAttrib3(String UserAttrib3)
  {
    m_UserAttrib3 = UserAttrib3;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ChangedTimestamp
   * 
   * @param ChangedTimestamp
   *          the ChangedTimestamp to set
   ******************************************************************************************/
  public void setChangedTimestamp(Timestamp ChangedTimestamp)
  {
    m_ChangedTimestamp = ChangedTimestamp;
  }

  /*****************************************************************************************
   * Assign the given value to the m_AccessInfo
   * 
   * @param AccessInfo
   *          the AccessInfo to set
   ******************************************************************************************/
  public void setAccessInfo(String AccessInfo)
  {
    m_AccessInfo = AccessInfo;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UserProvidedName
   * 
   * @param UserProvidedName
   *          the UserProvidedName to set
   ******************************************************************************************/
  public void setUserProvidedName(String UserProvidedName)
  {
    m_UserProvidedName = UserProvidedName;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UserProvidedLocation
   * 
   * @param UserProvidedLocation
   *          the UserProvidedLocation to set
   ******************************************************************************************/
  public void setUserProvidedLocation(String UserProvidedLocation)
  {
    m_UserProvidedLocation = UserProvidedLocation;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CollectionStatus
   * 
   * @param CollectionStatus
   *          the CollectionStatus to set
   ******************************************************************************************/
  public void setCollectionStatus(int CollectionStatus)
  {
    m_CollectionStatus = CollectionStatus;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UpdateTimestamp
   * 
   * @param UpdateTimestamp
   *          the UpdateTimestamp to set
   ******************************************************************************************/
  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }

  /*****************************************************************************************
   * Assign the given value to the m_TimeZone
   * 
   * @param TimeZone
   *          the TimeZone to set
   ******************************************************************************************/
  public void setTimeZone(String TimeZone)
  {
    m_TimeZone = TimeZone;
  }

  /*****************************************************************************************
   * Assign the given value to the m_VgRealConfiguredSpace
   * 
   * @param VgRealConfiguredSpace
   *          the VgRealConfiguredSpace to set
   ******************************************************************************************/
  public void setVgRealConfiguredSpace(long VgRealConfiguredSpace)
  {
    m_VgRealConfiguredSpace = VgRealConfiguredSpace;
  }

  /*****************************************************************************************
   * Assign the given value to the m_VgRealFreeSpace
   * 
   * @param VgRealFreeSpace
   *          the VgRealFreeSpace to set
   ******************************************************************************************/
  public void setVgRealFreeSpace(long VgRealFreeSpace)
  {
    m_VgRealFreeSpace = VgRealFreeSpace;
  }

  /*****************************************************************************************
   * Assign the given value to the m_SfConfiguration
   * 
   * @param SfConfiguration
   *          the SfConfiguration to set
   ******************************************************************************************/
  public void setSfConfiguration(short SfConfiguration)
  {
    m_SfConfiguration = SfConfiguration;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CredentialStatus
   * 
   * @param CredentialStatus
   *          the CredentialStatus to set
   ******************************************************************************************/
  public void setCredentialStatus(short CredentialStatus)
  {
    m_CredentialStatus = CredentialStatus;
  }

  /*****************************************************************************************
   * Assign the given value to the m_NameAlias
   * 
   * @param NameAlias
   *          the NameAlias to set
   ******************************************************************************************/
  public void setNameAlias(String NameAlias)
  {
    m_NameAlias = NameAlias;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DiskCapacity
   * 
   * @param DiskCapacity
   *          the DiskCapacity to set
   ******************************************************************************************/
  public void setDiskCapacity(double DiskCapacity)
  {
    m_DiskCapacity = DiskCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_LunCapacity
   * 
   * @param LunCapacity
   *          the LunCapacity to set
   ******************************************************************************************/
  public void setLunCapacity(long LunCapacity)
  {
    m_LunCapacity = LunCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ProvidedBackendCapacity
   * 
   * @param ProvidedBackendCapacity
   *          the ProvidedBackendCapacity to set
   ******************************************************************************************/
  public void setProvidedBackendCapacity(long ProvidedBackendCapacity)
  {
    m_ProvidedBackendCapacity = ProvidedBackendCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_Overhead
   * 
   * @param Overhead
   *          the Overhead to set
   ******************************************************************************************/
  public void setOverhead(long Overhead)
  {
    m_Overhead = Overhead;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UsableLunCapacity
   * 
   * @param UsableLunCapacity
   *          the UsableLunCapacity to set
   ******************************************************************************************/
  public void setUsableLunCapacity(long UsableLunCapacity)
  {
    m_UsableLunCapacity = UsableLunCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_PhysicalDiskCapacity
   * 
   * @param PhysicalDiskCapacity
   *          the PhysicalDiskCapacity to set
   ******************************************************************************************/
  public void setPhysicalDiskCapacity(double PhysicalDiskCapacity)
  {
    m_PhysicalDiskCapacity = PhysicalDiskCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DatamgrVisibleLunCapacity
   * 
   * @param DatamgrVisibleLunCapacity
   *          the DatamgrVisibleLunCapacity to set
   ******************************************************************************************/
  public void setDatamgrVisibleLunCapacity(double DatamgrVisibleLunCapacity)
  {
    m_DatamgrVisibleLunCapacity = DatamgrVisibleLunCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_SnapshotToId
   * 
   * @param SnapshotToId
   *          the SnapshotToId to set
   ******************************************************************************************/
  public void setSnapshotToId(int SnapshotToId)
  {
    m_SnapshotToId = SnapshotToId;
  }

  /*****************************************************************************************
   * Assign the given value to the m_AckStatus
   * 
   * @param AckStatus
   *          the AckStatus to set
   ******************************************************************************************/
  public void setAckStatus(short AckStatus)
  {
    m_AckStatus = AckStatus;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UnallocatableSpace
   * 
   * @param UnallocatableSpace
   *          the UnallocatableSpace to set
   ******************************************************************************************/
  public void setUnallocatableSpace(long UnallocatableSpace)
  {
    m_UnallocatableSpace = UnallocatableSpace;
  }

  /*****************************************************************************************
   * Assign the given value to the m_IsCompressionActive
   * 
   * @param IsCompressionActive
   *          the IsCompressionActive to set
   ******************************************************************************************/
  public void setIsCompressionActive(short IsCompressionActive)
  {
    m_IsCompressionActive = IsCompressionActive;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UsedVolumeSpace
   * 
   * @param UsedVolumeSpace
   *          the UsedVolumeSpace to set
   ******************************************************************************************/
  public void setUsedVolumeSpace(long UsedVolumeSpace)
  {
    m_UsedVolumeSpace = UsedVolumeSpace;
  }

  /*****************************************************************************************
   * Assign the given value to the m_VolumeSpace
   * 
   * @param VolumeSpace
   *          the VolumeSpace to set
   ******************************************************************************************/
  public void setVolumeSpace(long VolumeSpace)
  {
    m_VolumeSpace = VolumeSpace;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DisplayProductLabel
   * 
   * @param DisplayProductLabel
   *          the DisplayProductLabel to set
   ******************************************************************************************/
  public void setDisplayProductLabel(String DisplayProductLabel)
  {
    m_DisplayProductLabel = DisplayProductLabel;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DisplayMachineType
   * 
   * @param DisplayMachineType
   *          the DisplayMachineType to set
   ******************************************************************************************/
  public void setDisplayMachineType(String DisplayMachineType)
  {
    m_DisplayMachineType = DisplayMachineType;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DisplayModelNumber
   * 
   * @param DisplayModelNumber
   *          the DisplayModelNumber to set
   ******************************************************************************************/
  public void setDisplayModelNumber(String DisplayModelNumber)
  {
    m_DisplayModelNumber = DisplayModelNumber;
  }

  /*****************************************************************************************
   * Assign the given value to the m_NCpus
   * 
   * @param NCpus
   *          the NCpus to set
   ******************************************************************************************/
  public void setNCpus(int NCpus)
  {
    m_NCpus = NCpus;
  }

  /*****************************************************************************************
   * Assign the given value to the m_EasyTierMode
   * 
   * @param EasyTierMode
   *          the EasyTierMode to set
   ******************************************************************************************/
  public void setEasyTierMode(short EasyTierMode)
  {
    m_EasyTierMode = EasyTierMode;
  }

  /*****************************************************************************************
   * Assign the given value to the m_EasyTierMonitorMode
   * 
   * @param EasyTierMonitorMode
   *          the EasyTierMonitorMode to set
   ******************************************************************************************/
  public void setEasyTierMonitorMode(short EasyTierMonitorMode)
  {
    m_EasyTierMonitorMode = EasyTierMonitorMode;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CabType
   * 
   * @param CabType
   *          the CabType to set
   ******************************************************************************************/
  public void setCabType(String CabType)
  {
    m_CabType = CabType;
  }

  /*****************************************************************************************
   * Assign the given value to the m_TurboPerformance
   * 
   * @param TurboPerformance
   *          the TurboPerformance to set
   ******************************************************************************************/
  public void setTurboPerformance(String TurboPerformance)
  {
    m_TurboPerformance = TurboPerformance;
  }

  /*****************************************************************************************
   * Assign the given value to the m_NumUnprotectedVolumes
   * 
   * @param NumUnprotectedVolumes
   *          the NumUnprotectedVolumes to set
   ******************************************************************************************/
  public void setNumUnprotectedVolumes(int NumUnprotectedVolumes)
  {
    m_NumUnprotectedVolumes = NumUnprotectedVolumes;
  }

  /*****************************************************************************************
   * Assign the given value to the m_NumProtectedVolumes
   * 
   * @param NumProtectedVolumes
   *          the NumProtectedVolumes to set
   ******************************************************************************************/
  public void setNumProtectedVolumes(int NumProtectedVolumes)
  {
    m_NumProtectedVolumes = NumProtectedVolumes;
  }

  /*****************************************************************************************
   * Assign the given value to the m_NumMirroredVolumes
   * 
   * @param NumMirroredVolumes
   *          the NumMirroredVolumes to set
   ******************************************************************************************/
  public void setNumMirroredVolumes(int NumMirroredVolumes)
  {
    m_NumMirroredVolumes = NumMirroredVolumes;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ProvidedBackendRealCapacity
   * 
   * @param ProvidedBackendRealCapacity
   *          the ProvidedBackendRealCapacity to set
   ******************************************************************************************/
  public void setProvidedBackendRealCapacity(long ProvidedBackendRealCapacity)
  {
    m_ProvidedBackendRealCapacity = ProvidedBackendRealCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CapWarning
   * 
   * @param CapWarning
   *          the CapWarning to set
   ******************************************************************************************/
  public void setCapWarning(int CapWarning)
  {
    m_CapWarning = CapWarning;
  }

  /*****************************************************************************************
   * Assign the given value to the m_LimitWarning
   * 
   * @param LimitWarning
   *          the LimitWarning to set
   ******************************************************************************************/
  public void setLimitWarning(short LimitWarning)
  {
    m_LimitWarning = LimitWarning;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CapCritical
   * 
   * @param CapCritical
   *          the CapCritical to set
   ******************************************************************************************/
  public void setCapCritical(int CapCritical)
  {
    m_CapCritical = CapCritical;
  }

  /*****************************************************************************************
   * Assign the given value to the m_LimitCritical
   * 
   * @param LimitCritical
   *          the LimitCritical to set
   ******************************************************************************************/
  public void setLimitCritical(short LimitCritical)
  {
    m_LimitCritical = LimitCritical;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CapZero
   * 
   * @param CapZero
   *          the CapZero to set
   ******************************************************************************************/
  public void setCapZero(int CapZero)
  {
    m_CapZero = CapZero;
  }

  /*****************************************************************************************
   * Assign the given value to the m_PredQuality
   * 
   * @param PredQuality
   *          the PredQuality to set
   ******************************************************************************************/
  public void setPredQuality(double PredQuality)
  {
    m_PredQuality = PredQuality;
  }

  /*****************************************************************************************
   * Assign the given value to the m_RaCount
   * 
   * @param RaCount
   *          the RaCount to set
   ******************************************************************************************/
  public void setRaCount(int RaCount)
  {
    m_RaCount = RaCount;
  }

  /*****************************************************************************************
   * Assign the given value to the m_RaSlope
   * 
   * @param RaSlope
   *          the RaSlope to set
   ******************************************************************************************/
  public void setRaSlope(double RaSlope)
  {
    m_RaSlope = RaSlope;
  }

  /*****************************************************************************************
   * Assign the given value to the m_RaIntercept
   * 
   * @param RaIntercept
   *          the RaIntercept to set
   ******************************************************************************************/
  public void setRaIntercept(double RaIntercept)
  {
    m_RaIntercept = RaIntercept;
  }

  /*****************************************************************************************
   * Assign the given value to the m_LicenseModel
   * 
   * @param LicenseModel
   *          the LicenseModel to set
   ******************************************************************************************/
  public void setLicenseModel(short LicenseModel)
  {
    m_LicenseModel = LicenseModel;
  }

  /*****************************************************************************************
   * Assign the given value to the m_EnclosureCount
   * 
   * @param EnclosureCount
   *          the EnclosureCount to set
   ******************************************************************************************/
  public void setEnclosureCount(short EnclosureCount)
  {
    m_EnclosureCount = EnclosureCount;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UserDefinedLicense
   * 
   * @param UserDefinedLicense
   *          the UserDefinedLicense to set
   ******************************************************************************************/
  public void setUserDefinedLicense(short UserDefinedLicense)
  {
    m_UserDefinedLicense = UserDefinedLicense;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DeduplicationFactor
   * 
   * @param DeduplicationFactor
   *          the DeduplicationFactor to set
   ******************************************************************************************/
  public void setDeduplicationFactor(double DeduplicationFactor)
  {
    m_DeduplicationFactor = DeduplicationFactor;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CompressionFactor
   * 
   * @param CompressionFactor
   *          the CompressionFactor to set
   ******************************************************************************************/
  public void setCompressionFactor(double CompressionFactor)
  {
    m_CompressionFactor = CompressionFactor;
  }

  /*****************************************************************************************
   * Assign the given value to the m_EffCapacityTotal
   * 
   * @param EffCapacityTotal
   *          the EffCapacityTotal to set
   ******************************************************************************************/
  public void setEffCapacityTotal(long EffCapacityTotal)
  {
    m_EffCapacityTotal = EffCapacityTotal;
  }

  /*****************************************************************************************
   * Assign the given value to the m_EffCapacityAlloc
   * 
   * @param EffCapacityAlloc
   *          the EffCapacityAlloc to set
   ******************************************************************************************/
  public void setEffCapacityAlloc(long EffCapacityAlloc)
  {
    m_EffCapacityAlloc = EffCapacityAlloc;
  }

  /*****************************************************************************************
   * Assign the given value to the m_UnreducedCapacity
   * 
   * @param UnreducedCapacity
   *          the UnreducedCapacity to set
   ******************************************************************************************/
  public void setUnreducedCapacity(long UnreducedCapacity)
  {
    m_UnreducedCapacity = UnreducedCapacity;
  }

  /*****************************************************************************************
   * Assign the given value to the m_AllowCollectLogs
   * 
   * @param AllowCollectLogs
   *          the AllowCollectLogs to set
   ******************************************************************************************/
  public void setAllowCollectLogs(short AllowCollectLogs)
  {
    m_AllowCollectLogs = AllowCollectLogs;
  }

  /*****************************************************************************************
   * Assign the given value to the m_ThinProvisioningSavings
   * 
   * @param ThinProvisioningSavings
   *          the ThinProvisioningSavings to set
   ******************************************************************************************/
  public void setThinProvisioningSavings(long ThinProvisioningSavings)
  {
    m_ThinProvisioningSavings = ThinProvisioningSavings;
  }

  /*****************************************************************************************
   * Assign the given value to the m_CompressionSavings
   * 
   * @param CompressionSavings
   *          the CompressionSavings to set
   ******************************************************************************************/
  public void setCompressionSavings(long CompressionSavings)
  {
    m_CompressionSavings = CompressionSavings;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DeduplicationSavings
   * 
   * @param DeduplicationSavings
   *          the DeduplicationSavings to set
   ******************************************************************************************/
  public void setDeduplicationSavings(long DeduplicationSavings)
  {
    m_DeduplicationSavings = DeduplicationSavings;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DataReductionSavings
   * 
   * @param DataReductionSavings
   *          the DataReductionSavings to set
   ******************************************************************************************/
  public void setDataReductionSavings(long DataReductionSavings)
  {
    m_DataReductionSavings = DataReductionSavings;
  }
  
  /*****************************************************************************************
   * Assign the given value to the m_DriveCompressionSavings
   * 
   * @param DriveCompressionSavings
   *          the DriveCompressionSavings to set
   ******************************************************************************************/
  public void setDriveCompressionSavings(long DriveCompressionSavings)
  {
    m_DriveCompressionSavings = DriveCompressionSavings;
  }

  /*****************************************************************************************
   * Assign the given value to the m_DriveCompressionSavingPercent
   * 
   * @param DriveCompressionSavingPercent
   *          the DriveCompressionSavingPercent to set
   ******************************************************************************************/
  public void setDriveCompressionSavingPercent(double DriveCompressionSavingPercent)
  {
    m_DriveCompressionSavingPercent = DriveCompressionSavingPercent;
  }

  /*****************************************************************************************
   * Assign the given value to the m_MonthlyGrowthPct
   * 
   * @param MonthlyGrowthPct
   *          the MonthlyGrowthPct to set
   ******************************************************************************************/
  public void setMonthlyGrowthPct(double MonthlyGrowthPct)
  {
    m_MonthlyGrowthPct = MonthlyGrowthPct;
  }

  /*****************************************************************************************
   * Assign the given value to the m_MonthlyGrowthGib
   * 
   * @param MonthlyGrowthGib
   *          the MonthlyGrowthGib to set
   ******************************************************************************************/
  public void setMonthlyGrowthGib(long MonthlyGrowthGib)
  {
    m_MonthlyGrowthGib = MonthlyGrowthGib;
  }

  /*****************************************************************************************
   * Assign the given value to the m_OverheadCapacity
   * 
   * @param OverheadCapacity
   *          the OverheadCapacity to set
   ******************************************************************************************/
  public void setOverheadCapacity(long OverheadCapacity)
  {
    m_OverheadCapacity = OverheadCapacity;
  }


  /*****************************************************************************************
   * Get the contents of the table as a string. All of the fields, and their values are listed
   * with an end of line character after each one.
   * 
   * @return String containing the row fields and values
   ******************************************************************************************/
  @Override
  public String toString()
  {
    // Writes one "NAME:\t\tvalue\n" line per column, in declaration order. Unset fields print
    // their clear() markers, for example -2147483648 for an unset int. Null Strings or timestamps
    // print as "null".
    StringBuffer output = new StringBuffer();
    output.append(SNAPSHOT_ID + ":\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append(SUBSYSTEM_ID + ":\t\t");
    output.append(getSubsystemId());
    output.append("\n");
    output.append(ALLOCATED_CAPACITY + ":\t\t");
    output.append(getAllocatedCapacity());
    output.append("\n");
    output.append(AVAILABLE_CAPACITY + ":\t\t");
    output.append(getAvailableCapacity());
    output.append("\n");
    output.append(BACKEND_STORAGE_CAPACITY + ":\t\t");
    output.append(getBackendStorageCapacity());
    output.append("\n");
    output.append(VENDOR_ID + ":\t\t");
    output.append(getVendorId());
    output.append("\n");
    output.append(MODEL_ID + ":\t\t");
    output.append(getModelId());
    output.append("\n");
    output.append(NAME + ":\t\t");
    output.append(getName());
    output.append("\n");
    output.append(NAME_FORMAT + ":\t\t");
    output.append(getNameFormat());
    output.append("\n");
    output.append(CACHE + ":\t\t");
    output.append(getCache());
    output.append("\n");
    output.append(NVS + ":\t\t");
    output.append(getNvs());
    output.append("\n");
    output.append(DG_FREESPACE + ":\t\t");
    output.append(getDgFreespace());
    output.append("\n");
    output.append(N_DISKS + ":\t\t");
    output.append(getNDisks());
    output.append("\n");
    output.append(N_LUNS + ":\t\t");
    output.append(getNLuns());
    output.append("\n");
    output.append(LAST_PROBE_TIME + ":\t\t");
    output.append(getLastProbeTime());
    output.append("\n");
    output.append(PROBE_STATUS + ":\t\t");
    output.append(getProbeStatus());
    output.append("\n");
    output.append(GROUP_ID + ":\t\t");
    output.append(getGroupId());
    output.append("\n");
    output.append(PROBING_HOST_ID + ":\t\t");
    output.append(getProbingHostId());
    output.append("\n");
    output.append(VG_CAPACITY + ":\t\t");
    output.append(getVgCapacity());
    output.append("\n");
    output.append(VG_FREESPACE + ":\t\t");
    output.append(getVgFreespace());
    output.append("\n");
    output.append(OS_TYPE + ":\t\t");
    output.append(getOsType());
    output.append("\n");
    output.append(PRODUCT_STATES + ":\t\t");
    output.append(getProductStates());
    output.append("\n");
    output.append(TYPE + ":\t\t");
    output.append(getType());
    output.append("\n");
    output.append(IP_ADDRESS + ":\t\t");
    output.append(getIpAddress());
    output.append("\n");
    output.append(CODE_LEVEL + ":\t\t");
    output.append(getCodeLevel());
    output.append("\n");
    output.append(SERIAL_NUMBER + ":\t\t");
    output.append(getSerialNumber());
    output.append("\n");
    output.append(PHYSICAL_PACKAGE_ID + ":\t\t");
    output.append(getPhysicalPackageId());
    output.append("\n");
    output.append(LGLDISK_ASSIGNED_CAPACITY + ":\t\t");
    output.append(getLgldiskAssignedCapacity());
    output.append("\n");
    output.append(LUN_CAPACITY_ZOS + ":\t\t");
    output.append(getLunCapacityZos());
    output.append("\n");
    output.append(DISPLAY_NAME + ":\t\t");
    output.append(getDisplayName());
    output.append("\n");
    output.append(DETECTABLE + ":\t\t");
    output.append(getDetectable());
    output.append("\n");
    output.append(OPERATIONAL_STATUS + ":\t\t");
    output.append(getOperationalStatus());
    output.append("\n");
    output.append(CONSOLIDATED_STATUS + ":\t\t");
    output.append(getConsolidatedStatus());
    output.append("\n");
    output.append(PROPAGATED_STATUS + ":\t\t");
    output.append(getPropagatedStatus());
    output.append("\n");
    output.append(USER_ATTRIB1 + ":\t\t");
    output.append(getUserAttrib1());
    output.append("\n");
    output.append(USER_ATTRIB2 + ":\t\t");
    output.append(getUserAttrib2());
    output.append("\n");
    output.append(USER_ATTRIB3 + ":\t\t");
    output.append(getUserAttrib3());
    output.append("\n");
    output.append(CHANGED_TIMESTAMP + ":\t\t");
    output.append(getChangedTimestamp());
    output.append("\n");
    output.append(ACCESS_INFO + ":\t\t");
    output.append(getAccessInfo());
    output.append("\n");
    output.append(USER_PROVIDED_NAME + ":\t\t");
    output.append(getUserProvidedName());
    output.append("\n");
    output.append(USER_PROVIDED_LOCATION + ":\t\t");
    output.append(getUserProvidedLocation());
    output.append("\n");
    output.append(COLLECTION_STATUS + ":\t\t");
    output.append(getCollectionStatus());
    output.append("\n");
    output.append(UPDATE_TIMESTAMP + ":\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    output.append(TIME_ZONE + ":\t\t");
    output.append(getTimeZone());
    output.append("\n");
    output.append(VG_REAL_CONFIGURED_SPACE + ":\t\t");
    output.append(getVgRealConfiguredSpace());
    output.append("\n");
    output.append(VG_REAL_FREE_SPACE + ":\t\t");
    output.append(getVgRealFreeSpace());
    output.append("\n");
    output.append(SF_CONFIGURATION + ":\t\t");
    output.append(getSfConfiguration());
    output.append("\n");
    output.append(CREDENTIAL_STATUS + ":\t\t");
    output.append(getCredentialStatus());
    output.append("\n");
    output.append(NAME_ALIAS + ":\t\t");
    output.append(getNameAlias());
    output.append("\n");
    output.append(DISK_CAPACITY + ":\t\t");
    output.append(getDiskCapacity());
    output.append("\n");
    output.append(LUN_CAPACITY + ":\t\t");
    output.append(getLunCapacity());
    output.append("\n");
    output.append(PROVIDED_BACKEND_CAPACITY + ":\t\t");
    output.append(getProvidedBackendCapacity());
    output.append("\n");
    output.append(OVERHEAD + ":\t\t");
    output.append(getOverhead());
    output.append("\n");
    output.append(USABLE_LUN_CAPACITY + ":\t\t");
    output.append(getUsableLunCapacity());
    output.append("\n");
    output.append(PHYSICAL_DISK_CAPACITY + ":\t\t");
    output.append(getPhysicalDiskCapacity());
    output.append("\n");
    output.append(DATAMGR_VISIBLE_LUN_CAPACITY + ":\t\t");
    output.append(getDatamgrVisibleLunCapacity());
    output.append("\n");
    output.append(SNAPSHOT_TO_ID + ":\t\t");
    output.append(getSnapshotToId());
    output.append("\n");
    output.append(ACK_STATUS + ":\t\t");
    output.append(getAckStatus());
    output.append("\n");
    output.append(UNALLOCATABLE_SPACE + ":\t\t");
    output.append(getUnallocatableSpace());
    output.append("\n");
    output.append(IS_COMPRESSION_ACTIVE + ":\t\t");
    output.append(getIsCompressionActive());
    output.append("\n");
    output.append(USED_VOLUME_SPACE + ":\t\t");
    output.append(getUsedVolumeSpace());
    output.append("\n");
    output.append(VOLUME_SPACE + ":\t\t");
    output.append(getVolumeSpace());
    output.append("\n");
    output.append(DISPLAY_PRODUCT_LABEL + ":\t\t");
    output.append(getDisplayProductLabel());
    output.append("\n");
    output.append(DISPLAY_MACHINE_TYPE + ":\t\t");
    output.append(getDisplayMachineType());
    output.append("\n");
    output.append(DISPLAY_MODEL_NUMBER + ":\t\t");
    output.append(getDisplayModelNumber());
    output.append("\n");
    output.append(N_CPUS + ":\t\t");
    output.append(getNCpus());
    output.append("\n");
    output.append(EASY_TIER_MODE + ":\t\t");
    output.append(getEasyTierMode());
    output.append("\n");
    output.append(EASY_TIER_MONITOR_MODE + ":\t\t");
    output.append(getEasyTierMonitorMode());
    output.append("\n");
    output.append(CAB_TYPE + ":\t\t");
    output.append(getCabType());
    output.append("\n");
    output.append(TURBO_PERFORMANCE + ":\t\t");
    output.append(getTurboPerformance());
    output.append("\n");
    output.append(NUM_UNPROTECTED_VOLUMES + ":\t\t");
    output.append(getNumUnprotectedVolumes());
    output.append("\n");
    output.append(NUM_PROTECTED_VOLUMES + ":\t\t");
    output.append(getNumProtectedVolumes());
    output.append("\n");
    output.append(NUM_MIRRORED_VOLUMES + ":\t\t");
    output.append(getNumMirroredVolumes());
    output.append("\n");
    output.append(PROVIDED_BACKEND_REAL_CAPACITY + ":\t\t");
    output.append(getProvidedBackendRealCapacity());
    output.append("\n");
    output.append(CAP_WARNING + ":\t\t");
    output.append(getCapWarning());
    output.append("\n");
    output.append(LIMIT_WARNING + ":\t\t");
    output.append(getLimitWarning());
    output.append("\n");
    output.append(CAP_CRITICAL + ":\t\t");
    output.append(getCapCritical());
    output.append("\n");
    output.append(LIMIT_CRITICAL + ":\t\t");
    output.append(getLimitCritical());
    output.append("\n");
    output.append(CAP_ZERO + ":\t\t");
    output.append(getCapZero());
    output.append("\n");
    output.append(PRED_QUALITY + ":\t\t");
    output.append(getPredQuality());
    output.append("\n");
    output.append(RA_COUNT + ":\t\t");
    output.append(getRaCount());
    output.append("\n");
    output.append(RA_SLOPE + ":\t\t");
    output.append(getRaSlope());
    output.append("\n");
    output.append(RA_INTERCEPT + ":\t\t");
    output.append(getRaIntercept());
    output.append("\n");
    output.append(LICENSE_MODEL + ":\t\t");
    output.append(getLicenseModel());
    output.append("\n");
    output.append(ENCLOSURE_COUNT + ":\t\t");
    output.append(getEnclosureCount());
    output.append("\n");
    output.append(USER_DEFINED_LICENSE + ":\t\t");
    output.append(getUserDefinedLicense());
    output.append("\n");
    output.append(DEDUPLICATION_FACTOR + ":\t\t");
    output.append(getDeduplicationFactor());
    output.append("\n");
    output.append(COMPRESSION_FACTOR + ":\t\t");
    output.append(getCompressionFactor());
    output.append("\n");
    output.append(EFF_CAPACITY_TOTAL + ":\t\t");
    output.append(getEffCapacityTotal());
    output.append("\n");
    output.append(EFF_CAPACITY_ALLOC + ":\t\t");
    output.append(getEffCapacityAlloc());
    output.append("\n");
    output.append(UNREDUCED_CAPACITY + ":\t\t");
    output.append(getUnreducedCapacity());
    output.append("\n");
    output.append(ALLOW_COLLECT_LOGS + ":\t\t");
    output.append(getAllowCollectLogs());
    output.append("\n");
    output.append(THIN_PROVISIONING_SAVINGS + ":\t\t");
    output.append(getThinProvisioningSavings());
    output.append("\n");
    output.append(COMPRESSION_SAVINGS + ":\t\t");
    output.append(getCompressionSavings());
    output.append("\n");
    output.append(DEDUPLICATION_SAVINGS + ":\t\t");
    output.append(getDeduplicationSavings());
    output.append("\n");
    output.append(DATA_REDUCTION_SAVINGS + ":\t\t");
    output.append(getDataReductionSavings());
    output.append("\n");
    output.append(DRIVE_COMPRESSION_SAVINGS + ":\t\t");
    output.append(getDriveCompressionSavings());
    output.append("\n");
    output.append(DRIVE_COMPRESSION_SAVING_PERCENT + ":\t\t");
    output.append(getDriveCompressionSavingPercent());
    output.append("\n");
    output.append(MONTHLY_GROWTH_PCT + ":\t\t");
    output.append(getMonthlyGrowthPct());
    output.append("\n");
    output.append(MONTHLY_GROWTH_GIB + ":\t\t");
    output.append(getMonthlyGrowthGib());
    output.append("\n");
    output.append(OVERHEAD_CAPACITY + ":\t\t");
    output.append(getOverheadCapacity());
    output.append("\n");
    return output.toString();
  }

  /**
   * Static, so the table name is available without an instance.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Looks up one column's metadata by its column-name constant, such as SNAPSHOT_ID. An unknown
   * name returns null. A match returns a clone, so a caller that edits the result leaves the
   * shared static map unchanged.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // The map is keyed by the exact column-name string, so lookups are case-sensitive. For
    // example, "snapshot_id" returns null.
    ColumnInfo retVal = m_colList.get(colName);
    return retVal == null ? null : (ColumnInfo) retVal.clone();
  }

  /**
   * Returns a copy of the column map, so callers can add or remove entries without changing the
   * class-wide map. Hashtable.clone is shallow, so the ColumnInfo values are still the shared
   * instances. To edit one entry, take a private copy from getColumnInfo.
   */
  public static Hashtable<String, ColumnInfo> getColumns()
  {
    // The cast is unchecked because Hashtable.clone is declared to return Object.
    return (Hashtable<String, ColumnInfo>) m_colList.clone();
  }

  /**
   * Resets every field to its "no value" marker so a reused row object keeps nothing from the last
   * row. Integer, long and short fields get their type's MIN_VALUE. String and timestamp fields
   * get the DBConstants invalid markers. Code that reads a field after clear() has to test for
   * these markers and not treat them as real numbers. When a field is added, it needs a reset line
   * here too, or it will keep its old value across clears.
   */
  public void clear()
  {


    // Integer.MIN_VALUE marks an unset key, so a real snapshot id must never take this value.
    m_SnapshotId = Integer.MIN_VALUE;

    m_SubsystemId = Integer.MIN_VALUE;

    m_AllocatedCapacity = Long.MIN_VALUE;

    m_AvailableCapacity = Long.MIN_VALUE;

    m_BackendStorageCapacity = Long.MIN_VALUE;

    m_VendorId = Short.MIN_VALUE;

    m_ModelId = Short.MIN_VALUE;

    // Strings are reset to the shared DBConstants marker, not to null, so callers compare against
    // that constant.
    m_Name = DBConstants.INVALID_STRING_VALUE;

    m_NameFormat = Short.MIN_VALUE;

    m_Cache = Long.MIN_VALUE;

    m_Nvs = Long.MIN_VALUE;

    m_DgFreespace = Long.MIN_VALUE;

    m_NDisks = Integer.MIN_VALUE;

    m_NLuns = Integer.MIN_VALUE;

    // Timestamps use the shared DBConstants marker so an unset probe time can be told apart from a
    // real one.
    m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;

    m_ProbeStatus = DBConstants.INVALID_STRING_VALUE;

    m_GroupId = Integer.MIN_VALUE;

    m_ProbingHostId = Integer.MIN_VALUE;

    m_VgCapacity = Long.MIN_VALUE;

    m_VgFreespace = Long.MIN_VALUE;

    m_OsType = Short.MIN_VALUE;

    m_ProductStates = DBConstants.INVALID_STRING_VALUE;

    m_Type = DBConstants.INVALID_STRING_VALUE;

    m_IpAddress = DBConstants.INVALID_STRING_VALUE;

    m_CodeLevel = DBConstants.INVALID_STRING_VALUE;

    m_SerialNumber = DBConstants.INVALID_STRING_VALUE;

    m_PhysicalPackageId = Integer.MIN_VALUE;

    // Fields of type double that map to DECIMAL or DOUBLE columns are reset to Double.MIN_VALUE,
    // matching the other double fields below.
    m_LgldiskAssignedCapacity = Double.MIN_VALUE;

    m_LunCapacityZos = Double.MIN_VALUE;

    m_DisplayName = DBConstants.INVALID_STRING_VALUE;

    m_Detectable = Short.MIN_VALUE;

    m_OperationalStatus = Integer.MIN_VALUE;

    m_ConsolidatedStatus = Short.MIN_VALUE;

    m_PropagatedStatus = Short.MIN_VALUE;

    m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;

    m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;

    m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;

    m_ChangedTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    m_AccessInfo = DBConstants.INVALID_STRING_VALUE;

    m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;

    m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;

    m_CollectionStatus = Integer.MIN_VALUE;

    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    m_TimeZone = DBConstants.INVALID_STRING_VALUE;

    m_VgRealConfiguredSpace = Long.MIN_VALUE;

    m_VgRealFreeSpace = Long.MIN_VALUE;

    m_SfConfiguration = Short.MIN_VALUE;

    m_CredentialStatus = Short.MIN_VALUE;

    m_NameAlias = DBConstants.INVALID_STRING_VALUE;

    m_DiskCapacity = Double.MIN_VALUE;

    m_LunCapacity = Long.MIN_VALUE;

    m_ProvidedBackendCapacity = Long.MIN_VALUE;

    m_Overhead = Long.MIN_VALUE;

    m_UsableLunCapacity = Long.MIN_VALUE;

    m_PhysicalDiskCapacity = Double.MIN_VALUE;

    m_DatamgrVisibleLunCapacity = Double.MIN_VALUE;

    m_SnapshotToId = Integer.MIN_VALUE;

    m_AckStatus = Short.MIN_VALUE;

    m_UnallocatableSpace = Long.MIN_VALUE;

    m_IsCompressionActive = Short.MIN_VALUE;

    m_UsedVolumeSpace = Long.MIN_VALUE;

    m_VolumeSpace = Long.MIN_VALUE;

    m_DisplayProductLabel = DBConstants.INVALID_STRING_VALUE;

    m_DisplayMachineType = DBConstants.INVALID_STRING_VALUE;

    m_DisplayModelNumber = DBConstants.INVALID_STRING_VALUE;

    m_NCpus = Integer.MIN_VALUE;

    m_EasyTierMode = Short.MIN_VALUE;

    m_EasyTierMonitorMode = Short.MIN_VALUE;

    m_CabType = DBConstants.INVALID_STRING_VALUE;

    m_TurboPerformance = DBConstants.INVALID_STRING_VALUE;

    m_NumUnprotectedVolumes = Integer.MIN_VALUE;

    m_NumProtectedVolumes = Integer.MIN_VALUE;

    m_NumMirroredVolumes = Integer.MIN_VALUE;

    m_ProvidedBackendRealCapacity = Long.MIN_VALUE;

    m_CapWarning = Integer.MIN_VALUE;

    m_LimitWarning = Short.MIN_VALUE;

    m_CapCritical = Integer.MIN_VALUE;

    m_LimitCritical = Short.MIN_VALUE;

    m_CapZero = Integer.MIN_VALUE;

    m_PredQuality = Double.MIN_VALUE;

    m_RaCount = Integer.MIN_VALUE;

    m_RaSlope = Double.MIN_VALUE;

    m_RaIntercept = Double.MIN_VALUE;

    m_LicenseModel = Short.MIN_VALUE;

    m_EnclosureCount = Short.MIN_VALUE;

    m_UserDefinedLicense = Short.MIN_VALUE;

    m_DeduplicationFactor = Double.MIN_VALUE;

    m_CompressionFactor = Double.MIN_VALUE;

    m_EffCapacityTotal = Long.MIN_VALUE;

    m_EffCapacityAlloc = Long.MIN_VALUE;

    m_UnreducedCapacity = Long.MIN_VALUE;

    m_AllowCollectLogs = Short.MIN_VALUE;

    m_ThinProvisioningSavings = Long.MIN_VALUE;

    m_CompressionSavings = Long.MIN_VALUE;

    m_DeduplicationSavings = Long.MIN_VALUE;

    m_DataReductionSavings = Long.MIN_VALUE;

      // The last few resets are indented differently from the rest, but they belong to the same
      // reset sequence.
      m_DriveCompressionSavings = Long.MIN_VALUE;

      m_DriveCompressionSavingPercent = Double.MIN_VALUE;


      m_MonthlyGrowthPct = Double.MIN_VALUE;

      m_MonthlyGrowthGib = Long.MIN_VALUE;

      m_OverheadCapacity = Long.MIN_VALUE;
  }

}
