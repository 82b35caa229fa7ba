package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Table: T_RES_STORAGE_POOL
 */
public abstract class TResStoragePoolTable
   extends DBTable
{
   // TABLE NAME:
   protected final static String TABLE_NM = "T_RES_STORAGE_POOL";

   // data members:
   private static Hashtable m_colList = new Hashtable();
   /**
    * The numeric fields are primitives and cannot hold SQL NULL. The "no value" state is carried
    * by the MIN_VALUE sentinels that clear() sets.
    */
   protected int m_PoolId;
   protected long m_TotalManagedSpace;
   protected long m_RemainingManagedSpace;
   protected short m_Primordial;
   protected double m_Capacity;
   protected int m_ExtentSize;
   protected short m_NativeStatus;
   protected int m_NumberOfBackendVolumes;
   protected int m_NumberOfStorageVolumes;
   protected long m_TotalAvailableSpace;
   protected short m_ElementType;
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
    * The Timestamp fields and the String fields can be null until clear() or a setter gives them a
    * value.
    */
   protected Timestamp m_DiscoveredTime;
   protected Timestamp m_LastProbeTime;
   protected short m_Detectable;
   protected int m_OperationalStatus;
   protected short m_ConsolidatedStatus;
   protected short m_PropagatedStatus;
   protected String m_UserAttrib1;
   protected String m_UserAttrib2;
   protected String m_UserAttrib3;
   protected Timestamp m_UpdateTimestamp;
   protected String m_Name;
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
   protected short m_AckStatus;
   protected long m_UnallocatableSpace;
   protected short m_IsCompressionActive;
   protected long m_CompressionVirtualCapacity;
   protected long m_CompressionCompressedCapacity;
   protected long m_CompressionUncompressedCapacity;
   protected int m_PoolTierId;
   /**
    * The field name differs from its column NUMBER_OF_TIERS and from its getter getNumberOfTiers.
    */
   protected short m_NumTiers;
   protected String m_DiskTypes;
   /**
    * Unlike the other fields, this one starts with a lower-case letter and ends in "ID". Its
    * setter follows that spelling and its getter does not.
    */
   protected int m_parentPoolID;
   protected String m_OwnerType;
   protected String m_OwnerName;

   // COLUMNS:
   public static final String POOL_ID = "POOL_ID";
   /**
    * Each constant's value must stay identical to the key used in the static initializer, because
    * getColumnInfo looks columns up by this string.
    */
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
   /**
    * These constants list OWNER_NAME before OWNER_TYPE, while the fields list OwnerType first.
    * Only the string values are used, so the order does not matter.
    */
   public static final String OWNER_NAME = "OWNER_NAME";
   public static final String OWNER_TYPE = "OWNER_TYPE";

/*******************************************************************************
 * Method name: static
 * 
 * Description: initialize the column info
 * 
 ******************************************************************************/
   static {
      // POOL_ID [int]
      ColumnInfo colInfo = new ColumnInfo();
      // Every entry records the owning table, the column name and a java.sql.Types code. The map
      // key must be the same string as the column name and its public constant, otherwise
      // getColumnInfo finds nothing for that constant.
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "POOL_ID" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      // m_colList is static and is filled only in this initializer, so the column map is shared by
      // every instance and every subclass. A column added to the class needs a field, a constant,
      // an entry here, accessors, a line in toString() and a reset in clear(). Any one left out
      // drops that column silently from whichever path relies on it.
      m_colList.put( "POOL_ID", colInfo );

      // TOTAL_MANAGED_SPACE [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "TOTAL_MANAGED_SPACE" );
      // bigint maps to Types.BIGINT and matches the long field, which keeps values above
      // 2147483647 from being truncated.
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "TOTAL_MANAGED_SPACE", colInfo );

      // REMAINING_MANAGED_SPACE [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "REMAINING_MANAGED_SPACE" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "REMAINING_MANAGED_SPACE", colInfo );

      // PRIMORDIAL [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "PRIMORDIAL" );
      // smallint maps to Types.SMALLINT and matches a short field, whose range is -32768 to 32767.
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "PRIMORDIAL", colInfo );

      // CAPACITY [double]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "CAPACITY" );
      // double maps to Types.DOUBLE and matches the double field m_Capacity.
      colInfo.setDataType( java.sql.Types.DOUBLE );
      m_colList.put( "CAPACITY", colInfo );

      // EXTENT_SIZE [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "EXTENT_SIZE" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "EXTENT_SIZE", colInfo );

      // NATIVE_STATUS [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "NATIVE_STATUS" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "NATIVE_STATUS", colInfo );

      // NUMBER_OF_BACKEND_VOLUMES [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "NUMBER_OF_BACKEND_VOLUMES" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "NUMBER_OF_BACKEND_VOLUMES", colInfo );

      // NUMBER_OF_STORAGE_VOLUMES [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "NUMBER_OF_STORAGE_VOLUMES" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "NUMBER_OF_STORAGE_VOLUMES", colInfo );

      // TOTAL_AVAILABLE_SPACE [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "TOTAL_AVAILABLE_SPACE" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "TOTAL_AVAILABLE_SPACE", colInfo );

      // ELEMENT_TYPE [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "ELEMENT_TYPE" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "ELEMENT_TYPE", colInfo );

      // RAID_LEVEL [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "RAID_LEVEL" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "RAID_LEVEL", colInfo );

      // INSTANCE_ID [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "INSTANCE_ID" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "INSTANCE_ID", colInfo );

      // SUBSYSTEM_ID [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "SUBSYSTEM_ID" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "SUBSYSTEM_ID", colInfo );

      // VOL_GROUP_TYPE [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "VOL_GROUP_TYPE" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "VOL_GROUP_TYPE", colInfo );

      // LSS [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "LSS" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "LSS", colInfo );

      // CONFIG [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "CONFIG" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "CONFIG", colInfo );

      // DISK_GROUP_ID [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DISK_GROUP_ID" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "DISK_GROUP_ID", colInfo );

      // FORMAT [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "FORMAT" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "FORMAT", colInfo );

      // SURFACED_LUN_CAP [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "SURFACED_LUN_CAP" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "SURFACED_LUN_CAP", colInfo );

      // UNSURFACED_LUN_CAP [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "UNSURFACED_LUN_CAP" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "UNSURFACED_LUN_CAP", colInfo );

      // DISCOVERED_TIME [timestamp]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DISCOVERED_TIME" );
      // Timestamp columns map to Types.TIMESTAMP and hold java.sql.Timestamp, which can be null
      // until a value is set.
      colInfo.setDataType( java.sql.Types.TIMESTAMP );
      m_colList.put( "DISCOVERED_TIME", colInfo );

      // LAST_PROBE_TIME [timestamp]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "LAST_PROBE_TIME" );
      colInfo.setDataType( java.sql.Types.TIMESTAMP );
      m_colList.put( "LAST_PROBE_TIME", colInfo );

      // DETECTABLE [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DETECTABLE" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "DETECTABLE", colInfo );

      // OPERATIONAL_STATUS [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "OPERATIONAL_STATUS" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "OPERATIONAL_STATUS", colInfo );

      // CONSOLIDATED_STATUS [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "CONSOLIDATED_STATUS" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "CONSOLIDATED_STATUS", colInfo );

      // PROPAGATED_STATUS [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "PROPAGATED_STATUS" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "PROPAGATED_STATUS", colInfo );

      // USER_ATTRIB1 [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "USER_ATTRIB1" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "USER_ATTRIB1", colInfo );

      // USER_ATTRIB2 [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "USER_ATTRIB2" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "USER_ATTRIB2", colInfo );

      // USER_ATTRIB3 [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "USER_ATTRIB3" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "USER_ATTRIB3", colInfo );

      // UPDATE_TIMESTAMP [timestamp]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "UPDATE_TIMESTAMP" );
      colInfo.setDataType( java.sql.Types.TIMESTAMP );
      m_colList.put( "UPDATE_TIMESTAMP", colInfo );

      // NAME [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "NAME" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "NAME", colInfo );

      // DATA_REDUNDANCY_MIN [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DATA_REDUNDANCY_MIN" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "DATA_REDUNDANCY_MIN", colInfo );

      // DATA_REDUNDANCY_MAX [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DATA_REDUNDANCY_MAX" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "DATA_REDUNDANCY_MAX", colInfo );

      // DATA_REDUNDANCY_DEF [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DATA_REDUNDANCY_DEF" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "DATA_REDUNDANCY_DEF", colInfo );

      // PCK_REDUNDANCY_MIN [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "PCK_REDUNDANCY_MIN" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "PCK_REDUNDANCY_MIN", colInfo );

      // PCK_REDUNDANCY_MAX [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "PCK_REDUNDANCY_MAX" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "PCK_REDUNDANCY_MAX", colInfo );

      // PCK_REDUNDANCY_DEF [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "PCK_REDUNDANCY_DEF" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "PCK_REDUNDANCY_DEF", colInfo );

      // DELTA_RES_MIN [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DELTA_RES_MIN" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "DELTA_RES_MIN", colInfo );

      // DELTA_RES_MAX [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DELTA_RES_MAX" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "DELTA_RES_MAX", colInfo );

      // DELTA_RES_DEF [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DELTA_RES_DEF" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "DELTA_RES_DEF", colInfo );

      // DISPLAY_NAME [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DISPLAY_NAME" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "DISPLAY_NAME", colInfo );

      // RANK_GROUP [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "RANK_GROUP" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "RANK_GROUP", colInfo );

      // CLASS_NAME_ID [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "CLASS_NAME_ID" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "CLASS_NAME_ID", colInfo );

      // IS_SE_POOL [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "IS_SE_POOL" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "IS_SE_POOL", colInfo );

      // CONFIGURED_SPACE [double]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "CONFIGURED_SPACE" );
      colInfo.setDataType( java.sql.Types.DOUBLE );
      m_colList.put( "CONFIGURED_SPACE", colInfo );

      // FREE_SPACE [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "FREE_SPACE" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "FREE_SPACE", colInfo );

      // IS_ENCRYPTED [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "IS_ENCRYPTED" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "IS_ENCRYPTED", colInfo );

      // IS_ENCRYPTABLE [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "IS_ENCRYPTABLE" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "IS_ENCRYPTABLE", colInfo );

      // ENCRYPTION_GROUP_ID [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "ENCRYPTION_GROUP_ID" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "ENCRYPTION_GROUP_ID", colInfo );

      // IS_SOLID_STATE [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "IS_SOLID_STATE" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "IS_SOLID_STATE", colInfo );

      // LOCK_BEHAVIOR [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "LOCK_BEHAVIOR" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "LOCK_BEHAVIOR", colInfo );

      // REAL_CAPACITY [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "REAL_CAPACITY" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "REAL_CAPACITY", colInfo );

      // VIRTUAL_CAPACITY [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "VIRTUAL_CAPACITY" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "VIRTUAL_CAPACITY", colInfo );

      // USED_CAPACITY [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "USED_CAPACITY" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "USED_CAPACITY", colInfo );

      // WARNING_LEVEL [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "WARNING_LEVEL" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "WARNING_LEVEL", colInfo );

      // OVERALLOCATION_PERCENTAGE [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "OVERALLOCATION_PERCENTAGE" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      // OVERALLOCATION_PERCENTAGE is stored as bigint and held in a long, not an int, so the
      // percentage is not limited to the int range.
      m_colList.put( "OVERALLOCATION_PERCENTAGE", colInfo );

      // REPOSITORY_CAPACITY [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "REPOSITORY_CAPACITY" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "REPOSITORY_CAPACITY", colInfo );

      // USED_REPOSITORY_CAP [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "USED_REPOSITORY_CAP" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "USED_REPOSITORY_CAP", colInfo );

      // THEORETICAL_IO_CAPABILITY [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "THEORETICAL_IO_CAPABILITY" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "THEORETICAL_IO_CAPABILITY", colInfo );

      // ACK_STATUS [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "ACK_STATUS" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "ACK_STATUS", colInfo );

      // UNALLOCATABLE_SPACE [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "UNALLOCATABLE_SPACE" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "UNALLOCATABLE_SPACE", colInfo );

      // IS_COMPRESSION_ACTIVE [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "IS_COMPRESSION_ACTIVE" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      m_colList.put( "IS_COMPRESSION_ACTIVE", colInfo );

      // COMPRESSION_VIRTUAL_CAPACITY [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "COMPRESSION_VIRTUAL_CAPACITY" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "COMPRESSION_VIRTUAL_CAPACITY", colInfo );

      // COMPRESSION_COMPRESSED_CAPACITY [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "COMPRESSION_COMPRESSED_CAPACITY" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "COMPRESSION_COMPRESSED_CAPACITY", colInfo );

      // COMPRESSION_UNCOMPRESSED_CAPACITY [bigint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "COMPRESSION_UNCOMPRESSED_CAPACITY" );
      colInfo.setDataType( java.sql.Types.BIGINT );
      m_colList.put( "COMPRESSION_UNCOMPRESSED_CAPACITY", colInfo );

      // POOL_TIER_ID [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "POOL_TIER_ID" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      m_colList.put( "POOL_TIER_ID", colInfo );

      // NUMBER_OF_TIERS [smallint]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "NUMBER_OF_TIERS" );
      colInfo.setDataType( java.sql.Types.SMALLINT );
      // NUMBER_OF_TIERS is smallint, so the field m_NumTiers is a short. A tier count is limited
      // to 32767.
      m_colList.put( "NUMBER_OF_TIERS", colInfo );

      // DISK_TYPES [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "DISK_TYPES" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "DISK_TYPES", colInfo );
      
      // PARENT_POOL_ID [int]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "PARENT_POOL_ID" );
      colInfo.setDataType( java.sql.Types.INTEGER );
      // PARENT_POOL_ID is an int column, read through getParentPoolId.
      m_colList.put( "PARENT_POOL_ID", colInfo );
      
      // OWNER_NAME [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "OWNER_NAME" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      // OWNER_NAME is registered before OWNER_TYPE, while the fields declare OwnerType first. Only
      // the map keys matter, so the order here has no effect on lookups.
      m_colList.put( "OWNER_NAME", colInfo );
      
      // OWNER_TYPE [varchar]
      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( "OWNER_TYPE" );
      colInfo.setDataType( java.sql.Types.VARCHAR );
      m_colList.put( "OWNER_TYPE", colInfo );
   }

/*******************************************************************************
 * Method name: getPoolId
 * 
 * Description: Get the value for the column POOL_ID
 * 
 * @return int
 ******************************************************************************/
   public int
   getPoolId()
   {
      // Getters return the raw field. After clear() this is the sentinel, and before any set or
      // clear it is the Java default.
      return m_PoolId;
   }

/*******************************************************************************
 * Method name: getTotalManagedSpace
 * 
 * Description: Get the value for the column TOTAL_MANAGED_SPACE
 * 
 * @return long
 ******************************************************************************/
   public long
   getTotalManagedSpace()
   {
      return m_TotalManagedSpace;
   }

/*******************************************************************************
 * Method name: getRemainingManagedSpace
 * 
 * Description: Get the value for the column REMAINING_MANAGED_SPACE
 * 
 * @return long
 ******************************************************************************/
   public long
   getRemainingManagedSpace()
   {
      return m_RemainingManagedSpace;
   }

/*******************************************************************************
 * Method name: getPrimordial
 * 
 * Description: Get the value for the column PRIMORDIAL
 * 
 * @return short
 ******************************************************************************/
   public short
   getPrimordial()
   {
      return m_Primordial;
   }

/*******************************************************************************
 * Method name: getCapacity
 * 
 * Description: Get the value for the column CAPACITY
 * 
 * @return double
 ******************************************************************************/
   public double
   getCapacity()
   {
      return m_Capacity;
   }

/*******************************************************************************
 * Method name: getExtentSize
 * 
 * Description: Get the value for the column EXTENT_SIZE
 * 
 * @return int
 ******************************************************************************/
   public int
   getExtentSize()
   {
      return m_ExtentSize;
   }

/*******************************************************************************
 * Method name: getNativeStatus
 * 
 * Description: Get the value for the column NATIVE_STATUS
 * 
 * @return short
 ******************************************************************************/
   public short
   getNativeStatus()
   {
      return m_NativeStatus;
   }

/*******************************************************************************
 * Method name: getNumberOfBackendVolumes
 * 
 * Description: Get the value for the column NUMBER_OF_BACKEND_VOLUMES
 * 
 * @return int
 ******************************************************************************/
   public int
   getNumberOfBackendVolumes()
   {
      return m_NumberOfBackendVolumes;
   }

/*******************************************************************************
 * Method name: getNumberOfStorageVolumes
 * 
 * Description: Get the value for the column NUMBER_OF_STORAGE_VOLUMES
 * 
 * @return int
 ******************************************************************************/
   public int
   getNumberOfStorageVolumes()
   {
      return m_NumberOfStorageVolumes;
   }

/*******************************************************************************
 * Method name: getTotalAvailableSpace
 * 
 * Description: Get the value for the column TOTAL_AVAILABLE_SPACE
 * 
 * @return long
 ******************************************************************************/
   public long
   getTotalAvailableSpace()
   {
      return m_TotalAvailableSpace;
   }

/*******************************************************************************
 * Method name: getElementType
 * 
 * Description: Get the value for the column ELEMENT_TYPE
 * 
 * @return short
 ******************************************************************************/
   public short
   getElementType()
   {
      return m_ElementType;
   }

/*******************************************************************************
 * Method name: getRaidLevel
 * 
 * Description: Get the value for the column RAID_LEVEL
 * 
 * @return String
 ******************************************************************************/
   public String
   getRaidLevel()
   {
      return m_RaidLevel;
   }

/*******************************************************************************
 * Method name: getInstanceId
 * 
 * Description: Get the value for the column INSTANCE_ID
 * 
 * @return String
 ******************************************************************************/
   public String
   getInstanceId()
   {
      return m_InstanceId;
   }

/*******************************************************************************
 * Method name: getSubsystemId
 * 
 * Description: Get the value for the column SUBSYSTEM_ID
 * 
 * @return int
 ******************************************************************************/
   public int
   getSubsystemId()
   {
      return m_SubsystemId;
   }

/*******************************************************************************
 * Method name: getVolGroupType
 * 
 * Description: Get the value for the column VOL_GROUP_TYPE
 * 
 * @return short
 ******************************************************************************/
   public short
   getVolGroupType()
   {
      return m_VolGroupType;
   }

/*******************************************************************************
 * Method name: getLss
 * 
 * Description: Get the value for the column LSS
 * 
 * @return int
 ******************************************************************************/
   public int
   getLss()
   {
      return m_Lss;
   }

/*******************************************************************************
 * Method name: getConfig
 * 
 * Description: Get the value for the column CONFIG
 * 
 * @return short
 ******************************************************************************/
   public short
   getConfig()
   {
      return m_Config;
   }

/*******************************************************************************
 * Method name: getDiskGroupId
 * 
 * Description: Get the value for the column DISK_GROUP_ID
 * 
 * @return int
 ******************************************************************************/
   public int
   getDiskGroupId()
   {
      return m_DiskGroupId;
   }

/*******************************************************************************
 * Method name: getFormat
 * 
 * Description: Get the value for the column FORMAT
 * 
 * @return short
 ******************************************************************************/
   public short
   getFormat()
   {
      return m_Format;
   }

/*******************************************************************************
 * Method name: getSurfacedLunCap
 * 
 * Description: Get the value for the column SURFACED_LUN_CAP
 * 
 * @return long
 ******************************************************************************/
   public long
   getSurfacedLunCap()
   {
      return m_SurfacedLunCap;
   }

/*******************************************************************************
 * Method name: getUnsurfacedLunCap
 * 
 * Description: Get the value for the column UNSURFACED_LUN_CAP
 * 
 * @return long
 ******************************************************************************/
   public long
   getUnsurfacedLunCap()
   {
      return m_UnsurfacedLunCap;
   }

/*******************************************************************************
 * Method name: getDiscoveredTime
 * 
 * Description: Get the value for the column DISCOVERED_TIME
 * 
 * @return Timestamp
 ******************************************************************************/
   public Timestamp
   getDiscoveredTime()
   {
      // This returns the stored Timestamp reference itself, so a caller that changes it changes
      // this row's value.
      return m_DiscoveredTime;
   }

/*******************************************************************************
 * Method name: getLastProbeTime
 * 
 * Description: Get the value for the column LAST_PROBE_TIME
 * 
 * @return Timestamp
 ******************************************************************************/
   public Timestamp
   getLastProbeTime()
   {
      return m_LastProbeTime;
   }

/*******************************************************************************
 * Method name: getDetectable
 * 
 * Description: Get the value for the column DETECTABLE
 * 
 * @return short
 ******************************************************************************/
   public short
   getDetectable()
   {
      return m_Detectable;
   }

/*******************************************************************************
 * Method name: getOperationalStatus
 * 
 * Description: Get the value for the column OPERATIONAL_STATUS
 * 
 * @return int
 ******************************************************************************/
   public int
   getOperationalStatus()
   {
      return m_OperationalStatus;
   }

/*******************************************************************************
 * Method name: getConsolidatedStatus
 * 
 * Description: Get the value for the column CONSOLIDATED_STATUS
 * 
 * @return short
 ******************************************************************************/
   public short
   getConsolidatedStatus()
   {
      return m_ConsolidatedStatus;
   }

/*******************************************************************************
 * Method name: getPropagatedStatus
 * 
 * Description: Get the value for the column PROPAGATED_STATUS
 * 
 * @return short
 ******************************************************************************/
   public short
   getPropagatedStatus()
   {
      return m_PropagatedStatus;
   }

/*******************************************************************************
 * Method name: getUserAttrib1
 * 
 * Description: Get the value for the column USER_ATTRIB1
 * 
 * @return String
 ******************************************************************************/
   public String
   getUserAttrib1()
   {
      return m_UserAttrib1;
   }

/*******************************************************************************
 * Method name: getUserAttrib2
 * 
 * Description: Get the value for the column USER_ATTRIB2
 * 
 * @return String
 ******************************************************************************/
   public String
   getUserAttrib2()
   {
      return m_UserAttrib2;
   }

/*******************************************************************************
 * Method name: getUserAttrib3
 * 
 * Description: Get the value for the column USER_ATTRIB3
 * 
 * @return String
 ******************************************************************************/
   public String
   getUserAttrib3()
   {
      return m_UserAttrib3;
   }

/*******************************************************************************
 * Method name: getUpdateTimestamp
 * 
 * Description: Get the value for the column UPDATE_TIMESTAMP
 * 
 * @return Timestamp
 ******************************************************************************/
   public Timestamp
   getUpdateTimestamp()
   {
      return m_UpdateTimestamp;
   }

/*******************************************************************************
 * Method name: getName
 * 
 * Description: Get the value for the column NAME
 * 
 * @return String
 ******************************************************************************/
   public String
   getName()
   {
      return m_Name;
   }

/*******************************************************************************
 * Method name: getDataRedundancyMin
 * 
 * Description: Get the value for the column DATA_REDUNDANCY_MIN
 * 
 * @return int
 ******************************************************************************/
   public int
   getDataRedundancyMin()
   {
      return m_DataRedundancyMin;
   }

/*******************************************************************************
 * Method name: getDataRedundancyMax
 * 
 * Description: Get the value for the column DATA_REDUNDANCY_MAX
 * 
 * @return int
 ******************************************************************************/
   public int
   getDataRedundancyMax()
   {
      return m_DataRedundancyMax;
   }

/*******************************************************************************
 * Method name: getDataRedundancyDef
 * 
 * Description: Get the value for the column DATA_REDUNDANCY_DEF
 * 
 * @return int
 ******************************************************************************/
   public int
   getDataRedundancyDef()
   {
      return m_DataRedundancyDef;
   }

/*******************************************************************************
 * Method name: getPckRedundancyMin
 * 
 * Description: Get the value for the column PCK_REDUNDANCY_MIN
 * 
 * @return int
 ******************************************************************************/
   public int
   getPckRedundancyMin()
   {
      return m_PckRedundancyMin;
   }

/*******************************************************************************
 * Method name: getPckRedundancyMax
 * 
 * Description: Get the value for the column PCK_REDUNDANCY_MAX
 * 
 * @return int
 ******************************************************************************/
   public int
   getPckRedundancyMax()
   {
      return m_PckRedundancyMax;
   }

/*******************************************************************************
 * Method name: getPckRedundancyDef
 * 
 * Description: Get the value for the column PCK_REDUNDANCY_DEF
 * 
 * @return int
 ******************************************************************************/
   public int
   getPckRedundancyDef()
   {
      return m_PckRedundancyDef;
   }

/*******************************************************************************
 * Method name: getDeltaResMin
 * 
 * Description: Get the value for the column DELTA_RES_MIN
 * 
 * @return int
 ******************************************************************************/
   public int
   getDeltaResMin()
   {
      return m_DeltaResMin;
   }

/*******************************************************************************
 * Method name: getDeltaResMax
 * 
 * Description: Get the value for the column DELTA_RES_MAX
 * 
 * @return int
 ******************************************************************************/
   public int
   getDeltaResMax()
   {
      return m_DeltaResMax;
   }

/*******************************************************************************
 * Method name: getDeltaResDef
 * 
 * Description: Get the value for the column DELTA_RES_DEF
 * 
 * @return int
 ******************************************************************************/
   public int
   getDeltaResDef()
   {
      return m_DeltaResDef;
   }

/*******************************************************************************
 * Method name: getDisplayName
 * 
 * Description: Get the value for the column DISPLAY_NAME
 * 
 * @return String
 ******************************************************************************/
   public String
   getDisplayName()
   {
      return m_DisplayName;
   }

/*******************************************************************************
 * Method name: getRankGroup
 * 
 * Description: Get the value for the column RANK_GROUP
 * 
 * @return short
 ******************************************************************************/
   public short
   getRankGroup()
   {
      return m_RankGroup;
   }

/*******************************************************************************
 * Method name: getClassNameId
 * 
 * Description: Get the value for the column CLASS_NAME_ID
 * 
 * @return short
 ******************************************************************************/
   public short
   getClassNameId()
   {
      return m_ClassNameId;
   }

/*******************************************************************************
 * Method name: getIsSePool
 * 
 * Description: Get the value for the column IS_SE_POOL
 * 
 * @return short
 ******************************************************************************/
   public short
   getIsSePool()
   {
      return m_IsSePool;
   }

/*******************************************************************************
 * Method name: getConfiguredSpace
 * 
 * Description: Get the value for the column CONFIGURED_SPACE
 * 
 * @return double
 ******************************************************************************/
   public double
   getConfiguredSpace()
   {
      return m_ConfiguredSpace;
   }

/*******************************************************************************
 * Method name: getFreeSpace
 * 
 * Description: Get the value for the column FREE_SPACE
 * 
 * @return long
 ******************************************************************************/
   public long
   getFreeSpace()
   {
      return m_FreeSpace;
   }

/*******************************************************************************
 * Method name: getIsEncrypted
 * 
 * Description: Get the value for the column IS_ENCRYPTED
 * 
 * @return short
 ******************************************************************************/
   public short
   getIsEncrypted()
   {
      return m_IsEncrypted;
   }

/*******************************************************************************
 * Method name: getIsEncryptable
 * 
 * Description: Get the value for the column IS_ENCRYPTABLE
 * 
 * @return short
 ******************************************************************************/
   public short
   getIsEncryptable()
   {
      return m_IsEncryptable;
   }

/*******************************************************************************
 * Method name: getEncryptionGroupId
 * 
 * Description: Get the value for the column ENCRYPTION_GROUP_ID
 * 
 * @return String
 ******************************************************************************/
   public String
   getEncryptionGroupId()
   {
      return m_EncryptionGroupId;
   }

/*******************************************************************************
 * Method name: getIsSolidState
 * 
 * Description: Get the value for the column IS_SOLID_STATE
 * 
 * @return short
 ******************************************************************************/
   public short
   getIsSolidState()
   {
      return m_IsSolidState;
   }

/*******************************************************************************
 * Method name: getLockBehavior
 * 
 * Description: Get the value for the column LOCK_BEHAVIOR
 * 
 * @return String
 ******************************************************************************/
   public String
   getLockBehavior()
   {
      return m_LockBehavior;
   }

/*******************************************************************************
 * Method name: getRealCapacity
 * 
 * Description: Get the value for the column REAL_CAPACITY
 * 
 * @return long
 ******************************************************************************/
   public long
   getRealCapacity()
   {
      return m_RealCapacity;
   }

/*******************************************************************************
 * Method name: getVirtualCapacity
 * 
 * Description: Get the value for the column VIRTUAL_CAPACITY
 * 
 * @return long
 ******************************************************************************/
   public long
   getVirtualCapacity()
   {
      return m_VirtualCapacity;
   }

/*******************************************************************************
 * Method name: getUsedCapacity
 * 
 * Description: Get the value for the column USED_CAPACITY
 * 
 * @return long
 ******************************************************************************/
   public long
   getUsedCapacity()
   {
      return m_UsedCapacity;
   }

/*******************************************************************************
 * Method name: getWarningLevel
 * 
 * Description: Get the value for the column WARNING_LEVEL
 * 
 * @return int
 ******************************************************************************/
   public int
   getWarningLevel()
   {
      return m_WarningLevel;
   }

/*******************************************************************************
 * Method name: getOverallocationPercentage
 * 
 * Description: Get the value for the column OVERALLOCATION_PERCENTAGE
 * 
 * @return long
 ******************************************************************************/
   public long
   getOverallocationPercentage()
   {
      return m_OverallocationPercentage;
   }

/*******************************************************************************
 * Method name: getRepositoryCapacity
 * 
 * Description: Get the value for the column REPOSITORY_CAPACITY
 * 
 * @return long
 ******************************************************************************/
   public long
   getRepositoryCapacity()
   {
      return m_RepositoryCapacity;
   }

/*******************************************************************************
 * Method name: getUsedRepositoryCap
 * 
 * Description: Get the value for the column USED_REPOSITORY_CAP
 * 
 * @return long
 ******************************************************************************/
   public long
   getUsedRepositoryCap()
   {
      return m_UsedRepositoryCap;
   }

/*******************************************************************************
 * Method name: getTheoreticalIoCapability
 * 
 * Description: Get the value for the column THEORETICAL_IO_CAPABILITY
 * 
 * @return int
 ******************************************************************************/
   public int
   getTheoreticalIoCapability()
   {
      return m_TheoreticalIoCapability;
   }

/*******************************************************************************
 * Method name: getAckStatus
 * 
 * Description: Get the value for the column ACK_STATUS
 * 
 * @return short
 ******************************************************************************/
   public short
   getAckStatus()
   {
      return m_AckStatus;
   }

/*******************************************************************************
 * Method name: getUnallocatableSpace
 * 
 * Description: Get the value for the column UNALLOCATABLE_SPACE
 * 
 * @return long
 ******************************************************************************/
   public long
   getUnallocatableSpace()
   {
      return m_UnallocatableSpace;
   }

/*******************************************************************************
 * Method name: getIsCompressionActive
 * 
 * Description: Get the value for the column IS_COMPRESSION_ACTIVE
 * 
 * @return short
 ******************************************************************************/
   public short
   getIsCompressionActive()
   {
      return m_IsCompressionActive;
   }

/*******************************************************************************
 * Method name: getCompressionVirtualCapacity
 * 
 * Description: Get the value for the column COMPRESSION_VIRTUAL_CAPACITY
 * 
 * @return long
 ******************************************************************************/
   public long
   getCompressionVirtualCapacity()
   {
      return m_CompressionVirtualCapacity;
   }

/*******************************************************************************
 * Method name: getCompressionCompressedCapacity
 * 
 * Description: Get the value for the column COMPRESSION_COMPRESSED_CAPACITY
 * 
 * @return long
 ******************************************************************************/
   public long
   getCompressionCompressedCapacity()
   {
      return m_CompressionCompressedCapacity;
   }

/*******************************************************************************
 * Method name: getCompressionUncompressedCapacity
 * 
 * Description: Get the value for the column
 * COMPRESSION_UNCOMPRESSED_CAPACITY
 * 
 * @return long
 ******************************************************************************/
   public long
   getCompressionUncompressedCapacity()
   {
      return m_CompressionUncompressedCapacity;
   }

/*******************************************************************************
 * Method name: getPoolTierId
 * 
 * Description: Get the value for the column POOL_TIER_ID
 * 
 * @return int
 ******************************************************************************/
   public int
   getPoolTierId()
   {
      return m_PoolTierId;
   }

/*******************************************************************************
 * Method name: getNumberOfTiers
 * 
 * Description: Get the value for the column NUMBER_OF_TIERS
 * 
 * @return short
 ******************************************************************************/
   public short
   getNumberOfTiers()
   {
      // This returns m_NumTiers; there is no m_NumberOfTiers field.
      return m_NumTiers;
   }

/*******************************************************************************
 * Method name: getDiskTypes
 * 
 * Description: Get the value for the column DISK_TYPES
 * 
 * @return String
 ******************************************************************************/
   public String
   getDiskTypes()
   {
      return m_DiskTypes;
   }
   
/*******************************************************************************
 * Method name: getParentPoolId
 * 
 * Description: Get the value for the column PARENT_POOL_ID
 * 
 * @return int
 ******************************************************************************/
   public int 
   getParentPoolId(){
	   // The field name uses "ID" in capitals, and the matching setter is setParentPoolID.
	   return m_parentPoolID;
   }
   
   
   /*******************************************************************************
    * Method name: getOwnerName
    * 
    * Description: Get the value for the column OWNER_NAME
    * 
    * @return String
    ******************************************************************************/
   public String getOwnerName(){
	   return m_OwnerName;
   }
   
   /*******************************************************************************
    * Method name: getOwnerType
    * 
    * Description: Get the value for the column OWNER_TYPE
    * 
    * @return String
    ******************************************************************************/
   public String getOwnerType(){
	   return m_OwnerType;
   }

/*******************************************************************************
 * Method name: setPoolId
 * 
 * Description: set the value of the column POOL_ID
 * 
 ******************************************************************************/
   public void
   setPoolId( int PoolId )
   {
      // Setters store the value exactly as given, with no range check. A caller can store a
      // sentinel such as Integer.MIN_VALUE, and it will then look the same as a cleared field.
      m_PoolId = PoolId;
   }

/*******************************************************************************
 * Method name: setTotalManagedSpace
 * 
 * Description: set the value of the column TOTAL_MANAGED_SPACE
 * 
 ******************************************************************************/
   public void
   setTotalManagedSpace( long TotalManagedSpace )
   {
      m_TotalManagedSpace = TotalManagedSpace;
   }

/*******************************************************************************
 * Method name: setRemainingManagedSpace
 * 
 * Description: set the value of the column REMAINING_MANAGED_SPACE
 * 
 ******************************************************************************/
   public void
   setRemainingManagedSpace( long RemainingManagedSpace )
   {
      m_RemainingManagedSpace = RemainingManagedSpace;
   }

/*******************************************************************************
 * Method name: setPrimordial
 * 
 * Description: set the value of the column PRIMORDIAL
 * 
 ******************************************************************************/
   public void
   setPrimordial( short Primordial )
   {
      m_Primordial = Primordial;
   }

/*******************************************************************************
 * Method name: setCapacity
 * 
 * Description: set the value of the column CAPACITY
 * 
 ******************************************************************************/
   public void
   setCapacity( double Capacity )
   {
      m_Capacity = Capacity;
   }

/*******************************************************************************
 * Method name: setExtentSize
 * 
 * Description: set the value of the column EXTENT_SIZE
 * 
 ******************************************************************************/
   public void
   setExtentSize( int ExtentSize )
   {
      m_ExtentSize = ExtentSize;
   }

/*******************************************************************************
 * Method name: setNativeStatus
 * 
 * Description: set the value of the column NATIVE_STATUS
 * 
 ******************************************************************************/
   public void
   setNativeStatus( short NativeStatus )
   {
      m_NativeStatus = NativeStatus;
   }

/*******************************************************************************
 * Method name: setNumberOfBackendVolumes
 * 
 * Description: set the value of the column NUMBER_OF_BACKEND_VOLUMES
 * 
 ******************************************************************************/
   public void
   setNumberOfBackendVolumes( int NumberOfBackendVolumes )
   {
      m_NumberOfBackendVolumes = NumberOfBackendVolumes;
   }

/*******************************************************************************
 * Method name: setNumberOfStorageVolumes
 * 
 * Description: set the value of the column NUMBER_OF_STORAGE_VOLUMES
 * 
 ******************************************************************************/
   public void
   setNumberOfStorageVolumes( int NumberOfStorageVolumes )
   {
      m_NumberOfStorageVolumes = NumberOfStorageVolumes;
   }

/*******************************************************************************
 * Method name: setTotalAvailableSpace
 * 
 * Description: set the value of the column TOTAL_AVAILABLE_SPACE
 * 
 ******************************************************************************/
   public void
   setTotalAvailableSpace( long TotalAvailableSpace )
   {
      m_TotalAvailableSpace = TotalAvailableSpace;
   }

/*******************************************************************************
 * Method name: setElementType
 * 
 * Description: set the value of the column ELEMENT_TYPE
 * 
 ******************************************************************************/
   public void
   setElementType( short ElementType )
   {
      m_ElementType = ElementType;
   }

/*******************************************************************************
 * Method name: setRaidLevel
 * 
 * Description: set the value of the column RAID_LEVEL
 * 
 ******************************************************************************/
   public void
   setRaidLevel( String RaidLevel )
   {
      // String setters accept null. toString then prints "null", which is different from the
      // DBConstants invalid value that clear() stores.
      m_RaidLevel = RaidLevel;
   }

/*******************************************************************************
 * Method name: setInstanceId
 * 
 * Description: set the value of the column INSTANCE_ID
 * 
 ******************************************************************************/
   public void
   setInstanceId( String InstanceId )
   {
      m_InstanceId = InstanceId;
   }

/*******************************************************************************
 * Method name: setSubsystemId
 * 
 * Description: set the value of the column SUBSYSTEM_ID
 * 
 ******************************************************************************/
   public void
   setSubsystemId( int SubsystemId )
   {
      m_SubsystemId = SubsystemId;
   }

/*******************************************************************************
 * Method name: setVolGroupType
 * 
 * Description: set the value of the column VOL_GROUP_TYPE
 * 
 ******************************************************************************/
   public void
   setVolGroupType( short VolGroupType )
   {
      m_VolGroupType = VolGroupType;
   }

/*******************************************************************************
 * Method name: setLss
 * 
 * Description: set the value of the column LSS
 * 
 ******************************************************************************/
   public void
   setLss( int Lss )
   {
      m_Lss = Lss;
   }

/*******************************************************************************
 * Method name: setConfig
 * 
 * Description: set the value of the column CONFIG
 * 
 ******************************************************************************/
   public void
   setConfig( short Config )
   {
      m_Config = Config;
   }

/*******************************************************************************
 * Method name: setDiskGroupId
 * 
 * Description: set the value of the column DISK_GROUP_ID
 * 
 ******************************************************************************/
   public void
   setDiskGroupId( int DiskGroupId )
   {
      m_DiskGroupId = DiskGroupId;
   }

/*******************************************************************************
 * Method name: setFormat
 * 
 * Description: set the value of the column FORMAT
 * 
 ******************************************************************************/
   public void
   setFormat( short Format )
   {
      m_Format = Format;
   }

/*******************************************************************************
 * Method name: setSurfacedLunCap
 * 
 * Description: set the value of the column SURFACED_LUN_CAP
 * 
 ******************************************************************************/
   public void
   setSurfacedLunCap( long SurfacedLunCap )
   {
      m_SurfacedLunCap = SurfacedLunCap;
   }

/*******************************************************************************
 * Method name: setUnsurfacedLunCap
 * 
 * Description: set the value of the column UNSURFACED_LUN_CAP
 * 
 ******************************************************************************/
   public void
   setUnsurfacedLunCap( long UnsurfacedLunCap )
   {
      m_UnsurfacedLunCap = UnsurfacedLunCap;
   }

/*******************************************************************************
 * Method name: setDiscoveredTime
 * 
 * Description: set the value of the column DISCOVERED_TIME
 * 
 ******************************************************************************/
   public void
   setDiscoveredTime( Timestamp DiscoveredTime )
   {
      // The Timestamp reference is kept as is, not copied. Changing the passed object later also
      // changes this field.
      m_DiscoveredTime = DiscoveredTime;
   }

/*******************************************************************************
 * Method name: setLastProbeTime
 * 
 * Description: set the value of the column LAST_PROBE_TIME
 * 
 ******************************************************************************/
   public void
   setLastProbeTime( Timestamp LastProbeTime )
   {
      m_LastProbeTime = LastProbeTime;
   }

/*******************************************************************************
 * Method name: setDetectable
 * 
 * Description: set the value of the column DETECTABLE
 * 
 ******************************************************************************/
   public void
   setDetectable( short Detectable )
   {
      m_Detectable = Detectable;
   }

/*******************************************************************************
 * Method name: setOperationalStatus
 * 
 * Description: set the value of the column OPERATIONAL_STATUS
 * 
 ******************************************************************************/
   public void
   setOperationalStatus( int OperationalStatus )
   {
      m_OperationalStatus = OperationalStatus;
   }

/*******************************************************************************
 * Method name: setConsolidatedStatus
 * 
 * Description: set the value of the column CONSOLIDATED_STATUS
 * 
 ******************************************************************************/
   public void
   setConsolidatedStatus( short ConsolidatedStatus )
   {
      m_ConsolidatedStatus = ConsolidatedStatus;
   }

/*******************************************************************************
 * Method name: setPropagatedStatus
 * 
 * Description: set the value of the column PROPAGATED_STATUS
 * 
 ******************************************************************************/
   public void
   setPropagatedStatus( short PropagatedStatus )
   {
      m_PropagatedStatus = PropagatedStatus;
   }

/*******************************************************************************
 * Method name: setUserAttrib1
 * 
 * Description: set the value of the column USER_ATTRIB1
 * 
 ******************************************************************************/
   public void
   setUserAttrib1( String UserAttrib1 )
   {
      m_UserAttrib1 = UserAttrib1;
   }

/*******************************************************************************
 * Method name: setUserAttrib2
 * 
 * Description: set the value of the column USER_ATTRIB2
 * 
 ******************************************************************************/
   public void
   setUserAttrib2( String UserAttrib2 )
   {
      m_UserAttrib2 = UserAttrib2;
   }

/*******************************************************************************
 * Method name: setUserAttrib3
 * 
 * Description: set the value of the column USER_ATTRIB3
 * 
 ******************************************************************************/
   public void
   setUserAttrib3( String UserAttrib3 )
   {
      m_UserAttrib3 = UserAttrib3;
   }

/*******************************************************************************
 * Method name: setUpdateTimestamp
 * 
 * Description: set the value of the column UPDATE_TIMESTAMP
 * 
 ******************************************************************************/
   public void
   setUpdateTimestamp( Timestamp UpdateTimestamp )
   {
      m_UpdateTimestamp = UpdateTimestamp;
   }

/*******************************************************************************
 * Method name: setName
 * 
 * Description: set the value of the column NAME
 * 
 ******************************************************************************/
   public void
   setName( String Name )
   {
      m_Name = Name;
   }

/*******************************************************************************
 * Method name: setDataRedundancyMin
 * 
 * Description: set the value of the column DATA_REDUNDANCY_MIN
 * 
 ******************************************************************************/
   public void
   setDataRedundancyMin( int DataRedundancyMin )
   {
      m_DataRedundancyMin = DataRedundancyMin;
   }

/*******************************************************************************
 * Method name: setDataRedundancyMax
 * 
 * Description: set the value of the column DATA_REDUNDANCY_MAX
 * 
 ******************************************************************************/
   public void
   setDataRedundancyMax( int DataRedundancyMax )
   {
      m_DataRedundancyMax = DataRedundancyMax;
   }

/*******************************************************************************
 * Method name: setDataRedundancyDef
 * 
 * Description: set the value of the column DATA_REDUNDANCY_DEF
 * 
 ******************************************************************************/
   public void
   setDataRedundancyDef( int DataRedundancyDef )
   {
      m_DataRedundancyDef = DataRedundancyDef;
   }

/*******************************************************************************
 * Method name: setPckRedundancyMin
 * 
 * Description: set the value of the column PCK_REDUNDANCY_MIN
 * 
 ******************************************************************************/
   public void
   setPckRedundancyMin( int PckRedundancyMin )
   {
      m_PckRedundancyMin = PckRedundancyMin;
   }

/*******************************************************************************
 * Method name: setPckRedundancyMax
 * 
 * Description: set the value of the column PCK_REDUNDANCY_MAX
 * 
 ******************************************************************************/
   public void
   setPckRedundancyMax( int PckRedundancyMax )
   {
      m_PckRedundancyMax = PckRedundancyMax;
   }

/*******************************************************************************
 * Method name: setPckRedundancyDef
 * 
 * Description: set the value of the column PCK_REDUNDANCY_DEF
 * 
 ******************************************************************************/
   public void
   setPckRedundancyDef( int PckRedundancyDef )
   {
      m_PckRedundancyDef = PckRedundancyDef;
   }

/*******************************************************************************
 * Method name: setDeltaResMin
 * 
 * Description: set the value of the column DELTA_RES_MIN
 * 
 ******************************************************************************/
   public void
   setDeltaResMin( int DeltaResMin )
   {
      m_DeltaResMin = DeltaResMin;
   }

/*******************************************************************************
 * Method name: setDeltaResMax
 * 
 * Description: set the value of the column DELTA_RES_MAX
 * 
 ******************************************************************************/
   public void
   setDeltaResMax( int DeltaResMax )
   {
      m_DeltaResMax = DeltaResMax;
   }

/*******************************************************************************
 * Method name: setDeltaResDef
 * 
 * Description: set the value of the column DELTA_RES_DEF
 * 
 ******************************************************************************/
   public void
   setDeltaResDef( int DeltaResDef )
   {
      m_DeltaResDef = DeltaResDef;
   }

/*******************************************************************************
 * Method name: setDisplayName
 * 
 * Description: set the value of the column DISPLAY_NAME
 * 
 ******************************************************************************/
   public void
   setDisplayName( String DisplayName )
   {
      m_DisplayName = DisplayName;
   }

/*******************************************************************************
 * Method name: setRankGroup
 * 
 * Description: set the value of the column RANK_GROUP
 * 
 ******************************************************************************/
   public void
   setRankGroup( short RankGroup )
   {
      m_RankGroup = RankGroup;
   }

/*******************************************************************************
 * Method name: setClassNameId
 * 
 * Description: set the value of the column CLASS_NAME_ID
 * 
 ******************************************************************************/
   public void
   setClassNameId( short ClassNameId )
   {
      m_ClassNameId = ClassNameId;
   }

/*******************************************************************************
 * Method name: setIsSePool
 * 
 * Description: set the value of the column IS_SE_POOL
 * 
 ******************************************************************************/
   public void
   setIsSePool( short IsSePool )
   {
      m_IsSePool = IsSePool;
   }

/*******************************************************************************
 * Method name: setConfiguredSpace
 * 
 * Description: set the value of the column CONFIGURED_SPACE
 * 
 ******************************************************************************/
   public void
   setConfiguredSpace( double ConfiguredSpace )
   {
      m_ConfiguredSpace = ConfiguredSpace;
   }

/*******************************************************************************
 * Method name: setFreeSpace
 * 
 * Description: set the value of the column FREE_SPACE
 * 
 ******************************************************************************/
   public void
   setFreeSpace( long FreeSpace )
   {
      m_FreeSpace = FreeSpace;
   }

/*******************************************************************************
 * Method name: setIsEncrypted
 * 
 * Description: set the value of the column IS_ENCRYPTED
 * 
 ******************************************************************************/
   public void
   setIsEncrypted( short IsEncrypted )
   {
      m_IsEncrypted = IsEncrypted;
   }

/*******************************************************************************
 * Method name: setIsEncryptable
 * 
 * Description: set the value of the column IS_ENCRYPTABLE
 * 
 ******************************************************************************/
   public void
   setIsEncryptable( short IsEncryptable )
   {
      m_IsEncryptable = IsEncryptable;
   }

/*******************************************************************************
 * Method name: setEncryptionGroupId
 * 
 * Description: set the value of the column ENCRYPTION_GROUP_ID
 * 
 ******************************************************************************/
   public void
   setEncryptionGroupId( String EncryptionGroupId )
   {
      m_EncryptionGroupId = EncryptionGroupId;
   }

/*******************************************************************************
 * Method name: setIsSolidState
 * 
 * Description: set the value of the column IS_SOLID_STATE
 * 
 ******************************************************************************/
   public void
   setIsSolidState( short IsSolidState )
   {
      m_IsSolidState = IsSolidState;
   }

/*******************************************************************************
 * Method name: setLockBehavior
 * 
 * Description: set the value of the column LOCK_BEHAVIOR
 * 
 ******************************************************************************/
   public void
   setLockBehavior( String LockBehavior )
   {
      m_LockBehavior = LockBehavior;
   }

/*******************************************************************************
 * Method name: setRealCapacity
 * 
 * Description: set the value of the column REAL_CAPACITY
 * 
 ******************************************************************************/
   public void
   setRealCapacity( long RealCapacity )
   {
      m_RealCapacity = RealCapacity;
   }

/*******************************************************************************
 * Method name: setVirtualCapacity
 * 
 * Description: set the value of the column VIRTUAL_CAPACITY
 * 
 ******************************************************************************/
   public void
   setVirtualCapacity( long VirtualCapacity )
   {
      m_VirtualCapacity = VirtualCapacity;
   }

/*******************************************************************************
 * Method name: setUsedCapacity
 * 
 * Description: set the value of the column USED_CAPACITY
 * 
 ******************************************************************************/
   public void
   setUsedCapacity( long UsedCapacity )
   {
      m_UsedCapacity = UsedCapacity;
   }

/*******************************************************************************
 * Method name: setWarningLevel
 * 
 * Description: set the value of the column WARNING_LEVEL
 * 
 ******************************************************************************/
   public void
   setWarningLevel( int WarningLevel )
   {
      m_WarningLevel = WarningLevel;
   }

/*******************************************************************************
 * Method name: setOverallocationPercentage
 * 
 * Description: set the value of the column OVERALLOCATION_PERCENTAGE
 * 
 ******************************************************************************/
   public void
   setOverallocationPercentage( long OverallocationPercentage )
   {
      m_OverallocationPercentage = OverallocationPercentage;
   }

/*******************************************************************************
 * Method name: setRepositoryCapacity
 * 
 * Description: set the value of the column REPOSITORY_CAPACITY
 * 
 ******************************************************************************/
   public void
   setRepositoryCapacity( long RepositoryCapacity )
   {
      m_RepositoryCapacity = RepositoryCapacity;
   }

/*******************************************************************************
 * Method name: setUsedRepositoryCap
 * 
 * Description: set the value of the column USED_REPOSITORY_CAP
 * 
 ******************************************************************************/
   public void
   setUsedRepositoryCap( long UsedRepositoryCap )
   {
      m_UsedRepositoryCap = UsedRepositoryCap;
   }

/*******************************************************************************
 * Method name: setTheoreticalIoCapability
 * 
 * Description: set the value of the column THEORETICAL_IO_CAPABILITY
 * 
 ******************************************************************************/
   public void
   setTheoreticalIoCapability( int TheoreticalIoCapability )
   {
      m_TheoreticalIoCapability = TheoreticalIoCapability;
   }

/*******************************************************************************
 * Method name: setAckStatus
 * 
 * Description: set the value of the column ACK_STATUS
 * 
 ******************************************************************************/
   public void
   setAckStatus( short AckStatus )
   {
      m_AckStatus = AckStatus;
   }

/*******************************************************************************
 * Method name: setUnallocatableSpace
 * 
 * Description: set the value of the column UNALLOCATABLE_SPACE
 * 
 ******************************************************************************/
   public void
   setUnallocatableSpace( long UnallocatableSpace )
   {
      m_UnallocatableSpace = UnallocatableSpace;
   }

/*******************************************************************************
 * Method name: setIsCompressionActive
 * 
 * Description: set the value of the column IS_COMPRESSION_ACTIVE
 * 
 ******************************************************************************/
   public void
   setIsCompressionActive( short IsCompressionActive )
   {
      m_IsCompressionActive = IsCompressionActive;
   }

/*******************************************************************************
 * Method name: setCompressionVirtualCapacity
 * 
 * Description: set the value of the column COMPRESSION_VIRTUAL_CAPACITY
 * 
 ******************************************************************************/
   public void
   setCompressionVirtualCapacity( long CompressionVirtualCapacity )
   {
      m_CompressionVirtualCapacity = CompressionVirtualCapacity;
   }

/*******************************************************************************
 * Method name: setCompressionCompressedCapacity
 * 
 * Description: set the value of the column COMPRESSION_COMPRESSED_CAPACITY
 * 
 ******************************************************************************/
   public void
   setCompressionCompressedCapacity( long CompressionCompressedCapacity )
   {
      m_CompressionCompressedCapacity = CompressionCompressedCapacity;
   }

/*******************************************************************************
 * Method name: setCompressionUncompressedCapacity
 * 
 * Description: set the value of the column
 * COMPRESSION_UNCOMPRESSED_CAPACITY
 * 
 ******************************************************************************/
   public void
   setCompressionUncompressedCapacity( long CompressionUncompressedCapacity )
   {
      m_CompressionUncompressedCapacity = CompressionUncompressedCapacity;
   }

/*******************************************************************************
 * Method name: setPoolTierId
 * 
 * Description: set the value of the column POOL_TIER_ID
 * 
 ******************************************************************************/
   public void
   setPoolTierId( int PoolTierId )
   {
      m_PoolTierId = PoolTierId;
   }

/*******************************************************************************
 * Method name: setNumTiers
 * 
 * Description: set the value of the column NUMBER_OF_TIERS
 * 
 ******************************************************************************/
   public void
   setNumTiers( short NumTiers )
   {
      // This is the only writer of m_NumTiers apart from clear(). Values are limited to the short
      // range of the smallint column.
      m_NumTiers = NumTiers;
   }

/*******************************************************************************
 * Method name: setDiskTypes
 * 
 * Description: set the value of the column DISK_TYPES
 * 
 ******************************************************************************/
   public void
   setDiskTypes( String DiskTypes )
   {
      m_DiskTypes = DiskTypes;
   }
   
   /*******************************************************************************
    * Method name: setParentPoolID
    * 
    * Description: set the value of the column PARENT_POOL_ID
    * 
    ******************************************************************************/
   public void setParentPoolID(int ParentPoolID){
	   // This is the setter for the value returned by getParentPoolId. Note the different
	   // capitalisation of the two names.
	   m_parentPoolID = ParentPoolID;
   }
   
   /*******************************************************************************
    * Method name: setOwnerType
    * 
    * Description: set the value of the column OWNER_TYPE
    * 
    * @return void
    ******************************************************************************/
   public void setOwnerType(String OwnerType){
	   // OWNER_TYPE and OWNER_NAME are plain strings with no check on their values.
	   m_OwnerType = OwnerType;
   }
   
   /*******************************************************************************
    * Method name: setOwnerName
    * 
    * Description: set the value of the column OWNER_NAME
    * 
    * @return void
    ******************************************************************************/
   public void setOwnerName(String OwnerName){
	   m_OwnerName = OwnerName;
   }
   
/*******************************************************************************
 * Method name: toString
 * 
 * Description: Get the table information as string for print out
 * 
 * @return String
 ******************************************************************************/
   public String
   toString()
   {
      // Each column prints as its name, two tabs, the value and a newline, in the same order as
      // the static map entries. A null String or Timestamp field prints as the text "null". A
      // cleared numeric field prints its sentinel, for example -2147483648 for an int column.
      StringBuffer output = new StringBuffer();
      output.append( "POOL_ID:" + "\t\t" );
      output.append( getPoolId() );
      output.append( "\n" );

      output.append( "TOTAL_MANAGED_SPACE:" + "\t\t" );
      output.append( getTotalManagedSpace() );
      output.append( "\n" );

      output.append( "REMAINING_MANAGED_SPACE:" + "\t\t" );
      output.append( getRemainingManagedSpace() );
      output.append( "\n" );

      output.append( "PRIMORDIAL:" + "\t\t" );
      output.append( getPrimordial() );
      output.append( "\n" );

      output.append( "CAPACITY:" + "\t\t" );
      output.append( getCapacity() );
      output.append( "\n" );

      output.append( "EXTENT_SIZE:" + "\t\t" );
      output.append( getExtentSize() );
      output.append( "\n" );

      output.append( "NATIVE_STATUS:" + "\t\t" );
      output.append( getNativeStatus() );
      output.append( "\n" );

      output.append( "NUMBER_OF_BACKEND_VOLUMES:" + "\t\t" );
      output.append( getNumberOfBackendVolumes() );
      output.append( "\n" );

      output.append( "NUMBER_OF_STORAGE_VOLUMES:" + "\t\t" );
      output.append( getNumberOfStorageVolumes() );
      output.append( "\n" );

      output.append( "TOTAL_AVAILABLE_SPACE:" + "\t\t" );
      output.append( getTotalAvailableSpace() );
      output.append( "\n" );

      output.append( "ELEMENT_TYPE:" + "\t\t" );
      output.append( getElementType() );
      output.append( "\n" );

      output.append( "RAID_LEVEL:" + "\t\t" );
      output.append( getRaidLevel() );
      output.append( "\n" );

      output.append( "INSTANCE_ID:" + "\t\t" );
      output.append( getInstanceId() );
      output.append( "\n" );

      output.append( "SUBSYSTEM_ID:" + "\t\t" );
      output.append( getSubsystemId() );
      output.append( "\n" );

      output.append( "VOL_GROUP_TYPE:" + "\t\t" );
      output.append( getVolGroupType() );
      output.append( "\n" );

      output.append( "LSS:" + "\t\t" );
      output.append( getLss() );
      output.append( "\n" );

      output.append( "CONFIG:" + "\t\t" );
      output.append( getConfig() );
      output.append( "\n" );

      output.append( "DISK_GROUP_ID:" + "\t\t" );
      output.append( getDiskGroupId() );
      output.append( "\n" );

      output.append( "FORMAT:" + "\t\t" );
      output.append( getFormat() );
      output.append( "\n" );

      output.append( "SURFACED_LUN_CAP:" + "\t\t" );
      output.append( getSurfacedLunCap() );
      output.append( "\n" );

      output.append( "UNSURFACED_LUN_CAP:" + "\t\t" );
      output.append( getUnsurfacedLunCap() );
      output.append( "\n" );

      output.append( "DISCOVERED_TIME:" + "\t\t" );
      output.append( getDiscoveredTime() );
      output.append( "\n" );

      output.append( "LAST_PROBE_TIME:" + "\t\t" );
      output.append( getLastProbeTime() );
      output.append( "\n" );

      output.append( "DETECTABLE:" + "\t\t" );
      output.append( getDetectable() );
      output.append( "\n" );

      output.append( "OPERATIONAL_STATUS:" + "\t\t" );
      output.append( getOperationalStatus() );
      output.append( "\n" );

      output.append( "CONSOLIDATED_STATUS:" + "\t\t" );
      output.append( getConsolidatedStatus() );
      output.append( "\n" );

      output.append( "PROPAGATED_STATUS:" + "\t\t" );
      output.append( getPropagatedStatus() );
      output.append( "\n" );

      output.append( "USER_ATTRIB1:" + "\t\t" );
      output.append( getUserAttrib1() );
      output.append( "\n" );

      output.append( "USER_ATTRIB2:" + "\t\t" );
      output.append( getUserAttrib2() );
      output.append( "\n" );

      output.append( "USER_ATTRIB3:" + "\t\t" );
      output.append( getUserAttrib3() );
      output.append( "\n" );

      output.append( "UPDATE_TIMESTAMP:" + "\t\t" );
      output.append( getUpdateTimestamp() );
      output.append( "\n" );

      output.append( "NAME:" + "\t\t" );
      output.append( getName() );
      output.append( "\n" );

      output.append( "DATA_REDUNDANCY_MIN:" + "\t\t" );
      output.append( getDataRedundancyMin() );
      output.append( "\n" );

      output.append( "DATA_REDUNDANCY_MAX:" + "\t\t" );
      output.append( getDataRedundancyMax() );
      output.append( "\n" );

      output.append( "DATA_REDUNDANCY_DEF:" + "\t\t" );
      output.append( getDataRedundancyDef() );
      output.append( "\n" );

      output.append( "PCK_REDUNDANCY_MIN:" + "\t\t" );
      output.append( getPckRedundancyMin() );
      output.append( "\n" );

      output.append( "PCK_REDUNDANCY_MAX:" + "\t\t" );
      output.append( getPckRedundancyMax() );
      output.append( "\n" );

      output.append( "PCK_REDUNDANCY_DEF:" + "\t\t" );
      output.append( getPckRedundancyDef() );
      output.append( "\n" );

      output.append( "DELTA_RES_MIN:" + "\t\t" );
      output.append( getDeltaResMin() );
      output.append( "\n" );

      output.append( "DELTA_RES_MAX:" + "\t\t" );
      output.append( getDeltaResMax() );
      output.append( "\n" );

      output.append( "DELTA_RES_DEF:" + "\t\t" );
      output.append( getDeltaResDef() );
      output.append( "\n" );

      output.append( "DISPLAY_NAME:" + "\t\t" );
      output.append( getDisplayName() );
      output.append( "\n" );

      output.append( "RANK_GROUP:" + "\t\t" );
      output.append( getRankGroup() );
      output.append( "\n" );

      output.append( "CLASS_NAME_ID:" + "\t\t" );
      output.append( getClassNameId() );
      output.append( "\n" );

      output.append( "IS_SE_POOL:" + "\t\t" );
      output.append( getIsSePool() );
      output.append( "\n" );

      output.append( "CONFIGURED_SPACE:" + "\t\t" );
      output.append( getConfiguredSpace() );
      output.append( "\n" );

      output.append( "FREE_SPACE:" + "\t\t" );
      output.append( getFreeSpace() );
      output.append( "\n" );

      output.append( "IS_ENCRYPTED:" + "\t\t" );
      output.append( getIsEncrypted() );
      output.append( "\n" );

      output.append( "IS_ENCRYPTABLE:" + "\t\t" );
      output.append( getIsEncryptable() );
      output.append( "\n" );

      output.append( "ENCRYPTION_GROUP_ID:" + "\t\t" );
      output.append( getEncryptionGroupId() );
      output.append( "\n" );

      output.append( "IS_SOLID_STATE:" + "\t\t" );
      output.append( getIsSolidState() );
      output.append( "\n" );

      output.append( "LOCK_BEHAVIOR:" + "\t\t" );
      output.append( getLockBehavior() );
      output.append( "\n" );

      output.append( "REAL_CAPACITY:" + "\t\t" );
      output.append( getRealCapacity() );
      output.append( "\n" );

      output.append( "VIRTUAL_CAPACITY:" + "\t\t" );
      output.append( getVirtualCapacity() );
      output.append( "\n" );

      output.append( "USED_CAPACITY:" + "\t\t" );
      output.append( getUsedCapacity() );
      output.append( "\n" );

      output.append( "WARNING_LEVEL:" + "\t\t" );
      output.append( getWarningLevel() );
      output.append( "\n" );

      output.append( "OVERALLOCATION_PERCENTAGE:" + "\t\t" );
      output.append( getOverallocationPercentage() );
      output.append( "\n" );

      output.append( "REPOSITORY_CAPACITY:" + "\t\t" );
      output.append( getRepositoryCapacity() );
      output.append( "\n" );

      output.append( "USED_REPOSITORY_CAP:" + "\t\t" );
      output.append( getUsedRepositoryCap() );
      output.append( "\n" );

      output.append( "THEORETICAL_IO_CAPABILITY:" + "\t\t" );
      output.append( getTheoreticalIoCapability() );
      output.append( "\n" );

      output.append( "ACK_STATUS:" + "\t\t" );
      output.append( getAckStatus() );
      output.append( "\n" );

      output.append( "UNALLOCATABLE_SPACE:" + "\t\t" );
      output.append( getUnallocatableSpace() );
      output.append( "\n" );

      output.append( "IS_COMPRESSION_ACTIVE:" + "\t\t" );
      output.append( getIsCompressionActive() );
      output.append( "\n" );

      output.append( "COMPRESSION_VIRTUAL_CAPACITY:" + "\t\t" );
      output.append( getCompressionVirtualCapacity() );
      output.append( "\n" );

      output.append( "COMPRESSION_COMPRESSED_CAPACITY:" + "\t\t" );
      output.append( getCompressionCompressedCapacity() );
      output.append( "\n" );

      output.append( "COMPRESSION_UNCOMPRESSED_CAPACITY:" + "\t\t" );
      output.append( getCompressionUncompressedCapacity() );
      output.append( "\n" );

      output.append( "POOL_TIER_ID:" + "\t\t" );
      output.append( getPoolTierId() );
      output.append( "\n" );

      output.append( "NUMBER_OF_TIERS:" + "\t\t" );
      // This line prints m_NumTiers, reached through getNumberOfTiers.
      output.append( getNumberOfTiers() );
      output.append( "\n" );
      
      output.append( "DISK_TYPES:" + "\t\t" );
      output.append( getDiskTypes() );
      output.append( "\n" );

      output.append( "PARENT_POOL_ID:" + "\t\t" );
      output.append( getParentPoolId() );
      output.append( "\n" );
      
      output.append( "OWNER_NAME:" + "\t\t" );
      output.append( getOwnerName() );
      output.append( "\n" );
      
      output.append( "OWNER_TYPE:" + "\t\t" );
      output.append( getOwnerType() );
      output.append( "\n" );
      // The result is built once per call. StringBuffer is synchronized, but the fields themselves
      // are read without any lock.
      return output.toString();
   }

/*******************************************************************************
 * Method name: clear
 * 
 * Description: Clears all values in this object
 ******************************************************************************/
   public void
   clear()
   {
      // Every field is reset to a sentinel rather than to 0 or null, so a cleared row can be told
      // apart from one that really holds zero. Integer columns get Integer.MIN_VALUE
      // (-2147483648), bigint columns Long.MIN_VALUE, smallint columns Short.MIN_VALUE (-32768),
      // and text and timestamp columns get the DBConstants invalid values. Until clear() runs, the
      // fields hold the Java defaults (0, 0.0 and null) instead.
      m_PoolId = Integer.MIN_VALUE;
      m_TotalManagedSpace = Long.MIN_VALUE;
      m_RemainingManagedSpace = Long.MIN_VALUE;
      m_Primordial = Short.MIN_VALUE;
      // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
      // one. The cleared CAPACITY is therefore a tiny positive number, unlike the negative
      // sentinels used for the integer types. Code that looks for a cleared value must compare
      // against Double.MIN_VALUE itself, not test for a value below zero.
      m_Capacity = Double.MIN_VALUE;
      m_ExtentSize = Integer.MIN_VALUE;
      m_NativeStatus = Short.MIN_VALUE;
      m_NumberOfBackendVolumes = Integer.MIN_VALUE;
      m_NumberOfStorageVolumes = Integer.MIN_VALUE;
      m_TotalAvailableSpace = Long.MIN_VALUE;
      m_ElementType = Short.MIN_VALUE;
      m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
      m_InstanceId = DBConstants.INVALID_STRING_VALUE;
      m_SubsystemId = Integer.MIN_VALUE;
      m_VolGroupType = Short.MIN_VALUE;
      m_Lss = Integer.MIN_VALUE;
      m_Config = Short.MIN_VALUE;
      m_DiskGroupId = Integer.MIN_VALUE;
      m_Format = Short.MIN_VALUE;
      m_SurfacedLunCap = Long.MIN_VALUE;
      m_UnsurfacedLunCap = Long.MIN_VALUE;
      m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_Detectable = Short.MIN_VALUE;
      m_OperationalStatus = Integer.MIN_VALUE;
      m_ConsolidatedStatus = Short.MIN_VALUE;
      m_PropagatedStatus = Short.MIN_VALUE;
      m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
      m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
      m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
      m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_DataRedundancyMin = Integer.MIN_VALUE;
      m_DataRedundancyMax = Integer.MIN_VALUE;
      m_DataRedundancyDef = Integer.MIN_VALUE;
      m_PckRedundancyMin = Integer.MIN_VALUE;
      m_PckRedundancyMax = Integer.MIN_VALUE;
      m_PckRedundancyDef = Integer.MIN_VALUE;
      m_DeltaResMin = Integer.MIN_VALUE;
      m_DeltaResMax = Integer.MIN_VALUE;
      m_DeltaResDef = Integer.MIN_VALUE;
      m_DisplayName = DBConstants.INVALID_STRING_VALUE;
      m_RankGroup = Short.MIN_VALUE;
      m_ClassNameId = Short.MIN_VALUE;
      m_IsSePool = Short.MIN_VALUE;
      // CONFIGURED_SPACE is a double column, so it gets the same tiny positive Double.MIN_VALUE
      // sentinel as CAPACITY.
      m_ConfiguredSpace = Double.MIN_VALUE;
      m_FreeSpace = Long.MIN_VALUE;
      m_IsEncrypted = Short.MIN_VALUE;
      m_IsEncryptable = Short.MIN_VALUE;
      m_EncryptionGroupId = DBConstants.INVALID_STRING_VALUE;
      m_IsSolidState = Short.MIN_VALUE;
      m_LockBehavior = DBConstants.INVALID_STRING_VALUE;
      m_RealCapacity = Long.MIN_VALUE;
      m_VirtualCapacity = Long.MIN_VALUE;
      m_UsedCapacity = Long.MIN_VALUE;
      m_WarningLevel = Integer.MIN_VALUE;
      m_OverallocationPercentage = Long.MIN_VALUE;
      m_RepositoryCapacity = Long.MIN_VALUE;
      m_UsedRepositoryCap = Long.MIN_VALUE;
      m_TheoreticalIoCapability = Integer.MIN_VALUE;
      m_AckStatus = Short.MIN_VALUE;
      m_UnallocatableSpace = Long.MIN_VALUE;
      m_IsCompressionActive = Short.MIN_VALUE;
      m_CompressionVirtualCapacity = Long.MIN_VALUE;
      m_CompressionCompressedCapacity = Long.MIN_VALUE;
      m_CompressionUncompressedCapacity = Long.MIN_VALUE;
      m_PoolTierId = Integer.MIN_VALUE;
      // The field for NUMBER_OF_TIERS is m_NumTiers. Its setter is setNumTiers, but its getter is
      // getNumberOfTiers, so a search by either name finds only half of the pair.
      m_NumTiers = Short.MIN_VALUE;
      m_DiskTypes = DBConstants.INVALID_STRING_VALUE;
      // PARENT_POOL_ID is held in m_parentPoolID. It is written through setParentPoolID and read
      // through getParentPoolId.
      m_parentPoolID = Integer.MIN_VALUE;
      m_OwnerName = DBConstants.INVALID_STRING_VALUE;
      m_OwnerType = DBConstants.INVALID_STRING_VALUE;
   }

/*******************************************************************************
 * Method name: getTablename
 * 
 * Description: return the table name
 * 
 * @return String
 ******************************************************************************/
   static public String
   getTablename()
   {
      // TABLE_NM is also the table name stored in every ColumnInfo built by the static
      // initializer.
      return TABLE_NM;
   }

/*******************************************************************************
 * Method name: getColumnInfo
 * 
 * Description: return a ColumnInfo object by the given column name
 * 
 * @param colName
 * @return ColumnInfo
 ******************************************************************************/
   static public ColumnInfo
   getColumnInfo( String colName )
   {
      // The lookup is an exact, case-sensitive match on the column-name key. An unknown or
      // differently cased name returns null, and a null name throws NullPointerException because
      // Hashtable rejects null keys.
      return (ColumnInfo) m_colList.get( colName );
   }

/*******************************************************************************
 * Method name: getColumns
 * 
 * Description: get a cloned hashtable of columns info
 * 
 * @return Hashtable
 ******************************************************************************/
   static public Hashtable
   getColumns()
   {
      // Hashtable.clone is shallow. Callers can add or remove keys in the copy without touching
      // the shared table, but the ColumnInfo values inside are the same objects held in m_colList.
      // Changing one of them changes it for every later caller.
      return (Hashtable) m_colList.clone();
   }

}
