/*
 * Holds one row of the T_RES_STORAGE_POOL table as typed Java fields and describes that table's 96
 * columns for the rest of the database layer. Each column has a String constant with the column
 * name, a protected field, and a plain getter and setter. A static block builds a class-wide map
 * from column name to ColumnInfo before any instance exists. Callers reach that map only through
 * getColumnInfo and getColumns. clear() resets every field to an invalid marker. toString() prints
 * each column as a name/value line. Both walk the columns in the same order as the constants, so a
 * new column must be added in all of these places.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so rows are created only through concrete subclasses. Those subclasses inherit the
 * protected fields and can read or write them directly, bypassing the setters.
 */
public abstract class TResStoragePoolTable extends DBTable {
	/**
	 * Physical table name. Each ColumnInfo in the static block gets it, and getTablename returns
	 * it, so renaming the table only needs this one string changed.
	 */
	protected static final String TABLE_NM = "T_RES_STORAGE_POOL";
	/**
	 * Shared by every instance and every subclass: one entry per column, keyed by the exact
	 * upper-case column name. It must be declared above the static block. Static initializers run
	 * in source order, so moving this declaration below the block would leave the map null when
	 * the block's first put runs, and class loading would fail.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	/**
	 * Columns declared as SQL INTEGER. After clear(), each of these holds Integer.MIN_VALUE
	 * (-2147483648). Before clear() runs, they keep Java's default of 0.
	 */
	protected int m_PoolId, m_ExtentSize, m_NumberOfBackendVolumes, m_NumberOfStorageVolumes, m_SubsystemId, m_Lss, m_DiskGroupId, m_OperationalStatus, m_DataRedundancyMin, m_DataRedundancyMax, m_DataRedundancyDef, m_PckRedundancyMin, m_PckRedundancyMax, m_PckRedundancyDef, m_DeltaResMin, m_DeltaResMax, m_DeltaResDef, m_WarningLevel, m_TheoreticalIoCapability, m_PoolTierId, m_ParentPoolId, m_CapWarning, m_CapCritical, m_CapZero, m_RaCount, m_SiteId;
	/**
	 * Columns declared as SQL BIGINT, mostly capacities and space amounts. After clear(), each
	 * holds Long.MIN_VALUE. Until clear() runs, the default 0 cannot be told apart from a real
	 * zero capacity.
	 */
	protected long m_TotalManagedSpace, m_RemainingManagedSpace, m_TotalAvailableSpace, m_SurfacedLunCap, m_UnsurfacedLunCap, m_FreeSpace, m_RealCapacity, m_VirtualCapacity, m_UsedCapacity, m_OverallocationPercentage, m_RepositoryCapacity, m_UsedRepositoryCap, m_UnallocatableSpace, m_CompressionVirtualCapacity, m_CompressionCompressedCapacity, m_CompressionUncompressedCapacity, m_UnreducedCapacity, m_ReclaimableCapacity, m_DriveCompressionSavings, m_MonthlyGrowthGib, m_OverheadCapacity;
	/**
	 * Columns declared as SQL SMALLINT, including the Is* flags, which are kept as short rather
	 * than boolean. After clear(), each holds Short.MIN_VALUE (-32768). Any value that fits in 16
	 * bits can be stored; nothing here limits the flags to 0 or 1.
	 */
	protected short m_Primordial, m_NativeStatus, m_ElementType, m_VolGroupType, m_Config, m_Format, m_Detectable, m_ConsolidatedStatus, m_PropagatedStatus, m_ClassNameId, m_IsSePool, m_IsEncrypted, m_IsEncryptable, m_IsSolidState, m_AckStatus, m_IsCompressionActive, m_NumberOfTiers, m_OwnerType, m_LimitWarning, m_LimitCritical, m_TechnologyModel, m_ManualLicense, m_IsDatareduction;
	/**
	 * Also a SMALLINT column, declared on its own line but handled exactly like the other short
	 * fields in clear(), toString() and the static block.
	 */
	protected short m_RankGroup;
	/**
	 * Columns declared as SQL DOUBLE. clear() sets these to Double.MIN_VALUE, which is the
	 * smallest positive double (about 4.9E-324), not a negative number. A test for the cleared
	 * state must compare against that exact value; a check such as "less than zero" will not find
	 * it.
	 */
	protected double m_Capacity, m_ConfiguredSpace, m_PredQuality, m_RaSlope, m_RaIntercept, m_CompressionFactor, m_DeduplicationFactor, m_DriveCompressionSavingPercent, m_MonthlyGrowthPct;
	/**
	 * Columns declared as VARCHAR. clear() sets each to DBConstants.INVALID_STRING_VALUE. Before
	 * clear() runs, they are null, and toString() prints a null field as the text "null".
	 */
	protected String m_RaidLevel, m_InstanceId, m_UserAttrib1, m_UserAttrib2, m_UserAttrib3, m_Name, m_DisplayName, m_EncryptionGroupId, m_LockBehavior, m_DiskTypes, m_OwnerName, m_DatasourceId, m_SiteName;
	/**
	 * Columns declared as TIMESTAMP. clear() sets each to the single
	 * DBConstants.INVALID_TIMESTAMP_VALUE object, so after clear() all three fields point at that
	 * same instance.
	 */
	protected Timestamp m_DiscoveredTime, m_LastProbeTime, m_UpdateTimestamp;
	/**
	 * Column-name constants. Each string equals its constant's name and is the key used in
	 * m_colList, so getColumnInfo(POOL_ID) finds the entry that the static block stored under the
	 * same constant.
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
	/**
	 * The constants follow the table's column order, not alphabetical order. toString() and
	 * clear() list the columns in the same sequence, which makes a missing column easy to spot
	 * when comparing them.
	 */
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
	public static final String DATASOURCE_ID = "DATASOURCE_ID";
	public static final String IS_DATAREDUCTION = "IS_DATAREDUCTION";
	public static final String DEDUPLICATION_FACTOR = "DEDUPLICATION_FACTOR";
	public static final String RECLAIMABLE_CAPACITY = "RECLAIMABLE_CAPACITY";
	public static final String SITE_ID = "SITE_ID";
	public static final String SITE_NAME = "SITE_NAME";
	public static final String DRIVE_COMPRESSION_SAVINGS = "DRIVE_COMPRESSION_SAVINGS";
	public static final String DRIVE_COMPRESSION_SAVING_PERCENT = "DRIVE_COMPRESSION_SAVING_PERCENT";
	public static final String MONTHLY_GROWTH_PCT = "MONTHLY_GROWTH_PCT";
	public static final String MONTHLY_GROWTH_GIB = "MONTHLY_GROWTH_GIB";
	/**
	 * Last of the 96 column constants. A new column needs a constant here plus a field, getter,
	 * setter, toString() line, clear() line and static-block entry, or it will be missing from one
	 * of these views.
	 */
	public static final String OVERHEAD_CAPACITY = "OVERHEAD_CAPACITY";
	
	/**
	 * The getters return the fields as stored, with no conversion or check. After clear(), a
	 * getter returns the invalid marker rather than throwing, so callers must compare against that
	 * marker themselves to detect an unset value.
	 */
	public int getPoolId(){
		return m_PoolId;
	}
	
	public long getTotalManagedSpace(){
		return m_TotalManagedSpace;
	}
	
	public long getRemainingManagedSpace(){
		return m_RemainingManagedSpace;
	}
	
	public short getPrimordial(){
		return m_Primordial;
	}
	
	/**
	 * Returns a double, matching the DOUBLE column, while most other capacity getters return long.
	 * After clear(), this returns Double.MIN_VALUE, which is positive, so it cannot be used as a
	 * negative sentinel.
	 */
	public double getCapacity(){
		return m_Capacity;
	}
	
	public int getExtentSize(){
		return m_ExtentSize;
	}
	
	public short getNativeStatus(){
		return m_NativeStatus;
	}
	
	public int getNumberOfBackendVolumes(){
		return m_NumberOfBackendVolumes;
	}
	
	public int getNumberOfStorageVolumes(){
		return m_NumberOfStorageVolumes;
	}
	
	public long getTotalAvailableSpace(){
		return m_TotalAvailableSpace;
	}
	
	public short getElementType(){
		return m_ElementType;
	}
	
	/**
	 * Returns null if neither the setter nor clear() has run. After clear(), it returns
	 * DBConstants.INVALID_STRING_VALUE instead.
	 */
	public String getRaidLevel(){
		return m_RaidLevel;
	}
	
	public String getInstanceId(){
		return m_InstanceId;
	}
	
	public int getSubsystemId(){
		return m_SubsystemId;
	}
	
	public short getVolGroupType(){
		return m_VolGroupType;
	}
	
	public int getLss(){
		return m_Lss;
	}
	
	public short getConfig(){
		return m_Config;
	}
	
	public int getDiskGroupId(){
		return m_DiskGroupId;
	}
	
	public short getFormat(){
		return m_Format;
	}
	
	public long getSurfacedLunCap(){
		return m_SurfacedLunCap;
	}
	
	public long getUnsurfacedLunCap(){
		return m_UnsurfacedLunCap;
	}
	
	/**
	 * Returns the stored Timestamp reference itself. Timestamp is mutable, so calling setTime or
	 * setNanos on the result changes this row's value. After clear(), it may also change the
	 * shared invalid marker.
	 */
	public Timestamp getDiscoveredTime(){
		return m_DiscoveredTime;
	}
	
	public Timestamp getLastProbeTime(){
		return m_LastProbeTime;
	}
	
	public short getDetectable(){
		return m_Detectable;
	}
	
	/**
	 * Returns an int for an INTEGER column. The neighbouring status getters return short for their
	 * SMALLINT columns, so the Java type differs between the status fields.
	 */
	public int getOperationalStatus(){
		return m_OperationalStatus;
	}
	
	public short getConsolidatedStatus(){
		return m_ConsolidatedStatus;
	}
	
	public short getPropagatedStatus(){
		return m_PropagatedStatus;
	}
	
	public String getUserAttrib1(){
		return m_UserAttrib1;
	}
	
	public String getUserAttrib2(){
		return m_UserAttrib2;
	}
	
	public String getUserAttrib3(){
		return m_UserAttrib3;
	}
	
	public Timestamp getUpdateTimestamp(){
		return m_UpdateTimestamp;
	}
	
	public String getName(){
		return m_Name;
	}
	
	public int getDataRedundancyMin(){
		return m_DataRedundancyMin;
	}
	
	public int getDataRedundancyMax(){
		return m_DataRedundancyMax;
	}
	
	public int getDataRedundancyDef(){
		return m_DataRedundancyDef;
	}
	
	public int getPckRedundancyMin(){
		return m_PckRedundancyMin;
	}
	
	public int getPckRedundancyMax(){
		return m_PckRedundancyMax;
	}
	
	public int getPckRedundancyDef(){
		return m_PckRedundancyDef;
	}
	
	public int getDeltaResMin(){
		return m_DeltaResMin;
	}
	
	public int getDeltaResMax(){
		return m_DeltaResMax;
	}
	
	public int getDeltaResDef(){
		return m_DeltaResDef;
	}
	
	public String getDisplayName(){
		return m_DisplayName;
	}
	
	/**
	 * Reads the short field declared on its own line. It behaves like every other SMALLINT getter.
	 */
	public short getRankGroup(){
		return m_RankGroup;
	}
	
	public short getClassNameId(){
		return m_ClassNameId;
	}
	
	/**
	 * The Is* getters return the raw short held in the column. Any non-zero value, including
	 * Short.MIN_VALUE after clear(), is passed through unchanged; the value is never turned into a
	 * boolean.
	 */
	public short getIsSePool(){
		return m_IsSePool;
	}
	
	public double getConfiguredSpace(){
		return m_ConfiguredSpace;
	}
	
	public long getFreeSpace(){
		return m_FreeSpace;
	}
	
	public short getIsEncrypted(){
		return m_IsEncrypted;
	}
	
	public short getIsEncryptable(){
		return m_IsEncryptable;
	}
	
	public String getEncryptionGroupId(){
		return m_EncryptionGroupId;
	}
	
	public short getIsSolidState(){
		return m_IsSolidState;
	}
	
	public String getLockBehavior(){
		return m_LockBehavior;
	}
	
	public long getRealCapacity(){
		return m_RealCapacity;
	}
	
	public long getVirtualCapacity(){
		return m_VirtualCapacity;
	}
	
	public long getUsedCapacity(){
		return m_UsedCapacity;
	}
	
	public int getWarningLevel(){
		return m_WarningLevel;
	}
	
	/**
	 * Returns a long for a BIGINT column, so a fractional percentage cannot be represented here.
	 */
	public long getOverallocationPercentage(){
		return m_OverallocationPercentage;
	}
	
	public long getRepositoryCapacity(){
		return m_RepositoryCapacity;
	}
	
	public long getUsedRepositoryCap(){
		return m_UsedRepositoryCap;
	}
	
	public int getTheoreticalIoCapability(){
		return m_TheoreticalIoCapability;
	}
	
	public short getAckStatus(){
		return m_AckStatus;
	}
	
	public long getUnallocatableSpace(){
		return m_UnallocatableSpace;
	}
	
	public short getIsCompressionActive(){
		return m_IsCompressionActive;
	}
	
	public long getCompressionVirtualCapacity(){
		return m_CompressionVirtualCapacity;
	}
	
	public long getCompressionCompressedCapacity(){
		return m_CompressionCompressedCapacity;
	}
	
	public long getCompressionUncompressedCapacity(){
		return m_CompressionUncompressedCapacity;
	}
	
	public int getPoolTierId(){
		return m_PoolTierId;
	}
	
	public short getNumberOfTiers(){
		return m_NumberOfTiers;
	}
	
	public String getDiskTypes(){
		return m_DiskTypes;
	}
	
	public int getParentPoolId(){
		return m_ParentPoolId;
	}
	
	public short getOwnerType(){
		return m_OwnerType;
	}
	
	public String getOwnerName(){
		return m_OwnerName;
	}
	
	public int getCapWarning(){
		return m_CapWarning;
	}
	
	public short getLimitWarning(){
		return m_LimitWarning;
	}
	
	public int getCapCritical(){
		return m_CapCritical;
	}
	
	public short getLimitCritical(){
		return m_LimitCritical;
	}
	
	public int getCapZero(){
		return m_CapZero;
	}
	
	/**
	 * The prediction getters return the DOUBLE columns as stored. After clear(), they return
	 * Double.MIN_VALUE and not zero.
	 */
	public double getPredQuality(){
		return m_PredQuality;
	}
	
	public int getRaCount(){
		return m_RaCount;
	}
	
	public double getRaSlope(){
		return m_RaSlope;
	}
	
	public double getRaIntercept(){
		return m_RaIntercept;
	}
	
	public short getTechnologyModel(){
		return m_TechnologyModel;
	}
	
	public short getManualLicense(){
		return m_ManualLicense;
	}
	
	public long getUnreducedCapacity(){
		return m_UnreducedCapacity;
	}
	
	/**
	 * After clear(), returns Double.MIN_VALUE, so a "factor has been set" check must not rely on
	 * the value being non-positive.
	 */
	public double getCompressionFactor(){
		return m_CompressionFactor;
	}
	
	public String getDatasourceId(){
		return m_DatasourceId;
	}
	
	public short getIsDatareduction(){
		return m_IsDatareduction;
	}
	
	public double getDeduplicationFactor(){
		return m_DeduplicationFactor;
	}
	
	public long getReclaimableCapacity(){
		return m_ReclaimableCapacity;
	}
	
	public int getSiteId(){
		return m_SiteId;
	}
	
	public String getSiteName(){
		return m_SiteName;
	}
	
	public long getDriveCompressionSavings(){
		return m_DriveCompressionSavings;
	}
	
	public double getDriveCompressionSavingPercent(){
		return m_DriveCompressionSavingPercent;
	}
	
	public double getMonthlyGrowthPct(){
		return m_MonthlyGrowthPct;
	}
	
	public long getMonthlyGrowthGib(){
		return m_MonthlyGrowthGib;
	}
	
	/**
	 * Last getter. It reads the BIGINT column that ends the column order.
	 */
	public long getOverheadCapacity(){
		return m_OverheadCapacity;
	}
	
	/**
	 * The setters store the argument as given, with no range or null checks. Passing a MIN_VALUE
	 * or INVALID_* marker makes the field look cleared to any code that tests for those markers.
	 */
	public void setPoolId( int PoolId ){
		this.m_PoolId = PoolId;
	}
	
	public void setTotalManagedSpace( long TotalManagedSpace ){
		this.m_TotalManagedSpace = TotalManagedSpace;
	}
	
	public void setRemainingManagedSpace( long RemainingManagedSpace ){
		this.m_RemainingManagedSpace = RemainingManagedSpace;
	}
	
	public void setPrimordial( short Primordial ){
		this.m_Primordial = Primordial;
	}
	
	/**
	 * Accepts any double, including NaN and infinities. toString() would print them as "NaN" or
	 * "Infinity".
	 */
	public void setCapacity( double Capacity ){
		this.m_Capacity = Capacity;
	}
	
	public void setExtentSize( int ExtentSize ){
		this.m_ExtentSize = ExtentSize;
	}
	
	public void setNativeStatus( short NativeStatus ){
		this.m_NativeStatus = NativeStatus;
	}
	
	public void setNumberOfBackendVolumes( int NumberOfBackendVolumes ){
		this.m_NumberOfBackendVolumes = NumberOfBackendVolumes;
	}
	
	public void setNumberOfStorageVolumes( int NumberOfStorageVolumes ){
		this.m_NumberOfStorageVolumes = NumberOfStorageVolumes;
	}
	
	public void setTotalAvailableSpace( long TotalAvailableSpace ){
		this.m_TotalAvailableSpace = TotalAvailableSpace;
	}
	
	public void setElementType( short ElementType ){
		this.m_ElementType = ElementType;
	}
	
	/**
	 * Stores null as well as any string. Nothing here checks the value against a VARCHAR length
	 * limit.
	 */
	public void setRaidLevel( String RaidLevel ){
		this.m_RaidLevel = RaidLevel;
	}
	
	public void setInstanceId( String InstanceId ){
		this.m_InstanceId = InstanceId;
	}
	
	public void setSubsystemId( int SubsystemId ){
		this.m_SubsystemId = SubsystemId;
	}
	
	public void setVolGroupType( short VolGroupType ){
		this.m_VolGroupType = VolGroupType;
	}
	
	public void setLss( int Lss ){
		this.m_Lss = Lss;
	}
	
	public void setConfig( short Config ){
		this.m_Config = Config;
	}
	
	public void setDiskGroupId( int DiskGroupId ){
		this.m_DiskGroupId = DiskGroupId;
	}
	
	public void setFormat( short Format ){
		this.m_Format = Format;
	}
	
	public void setSurfacedLunCap( long SurfacedLunCap ){
		this.m_SurfacedLunCap = SurfacedLunCap;
	}
	
	public void setUnsurfacedLunCap( long UnsurfacedLunCap ){
		this.m_UnsurfacedLunCap = UnsurfacedLunCap;
	}
	
	/**
	 * Keeps the caller's Timestamp reference, not a copy. Later changes the caller makes to that
	 * object show up in this row.
	 */
	public void setDiscoveredTime( Timestamp DiscoveredTime ){
		this.m_DiscoveredTime = DiscoveredTime;
	}
	
	public void setLastProbeTime( Timestamp LastProbeTime ){
		this.m_LastProbeTime = LastProbeTime;
	}
	
	public void setDetectable( short Detectable ){
		this.m_Detectable = Detectable;
	}
	
	public void setOperationalStatus( int OperationalStatus ){
		this.m_OperationalStatus = OperationalStatus;
	}
	
	public void setConsolidatedStatus( short ConsolidatedStatus ){
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}
	
	public void setPropagatedStatus( short PropagatedStatus ){
		this.m_PropagatedStatus = PropagatedStatus;
	}
	
	public void setUserAttrib1( String UserAttrib1 ){
		this.m_UserAttrib1 = UserAttrib1;
	}
	
	public void setUserAttrib2( String UserAttrib2 ){
		this.m_UserAttrib2 = UserAttrib2;
	}
	
	public void setUserAttrib3( String UserAttrib3 ){
		this.m_UserAttrib3 = UserAttrib3;
	}
	
	public void setUpdateTimestamp( Timestamp UpdateTimestamp ){
		this.m_UpdateTimestamp = UpdateTimestamp;
	}
	
	/**
	 * Stores the name with no trimming or validation. A null here is printed as "null" by
	 * toString().
	 */
	public void setName( String Name ){
		this.m_Name = Name;
	}
	
	public void setDataRedundancyMin( int DataRedundancyMin ){
		this.m_DataRedundancyMin = DataRedundancyMin;
	}
	
	public void setDataRedundancyMax( int DataRedundancyMax ){
		this.m_DataRedundancyMax = DataRedundancyMax;
	}
	
	public void setDataRedundancyDef( int DataRedundancyDef ){
		this.m_DataRedundancyDef = DataRedundancyDef;
	}
	
	public void setPckRedundancyMin( int PckRedundancyMin ){
		this.m_PckRedundancyMin = PckRedundancyMin;
	}
	
	public void setPckRedundancyMax( int PckRedundancyMax ){
		this.m_PckRedundancyMax = PckRedundancyMax;
	}
	
	public void setPckRedundancyDef( int PckRedundancyDef ){
		this.m_PckRedundancyDef = PckRedundancyDef;
	}
	
	public void setDeltaResMin( int DeltaResMin ){
		this.m_DeltaResMin = DeltaResMin;
	}
	
	public void setDeltaResMax( int DeltaResMax ){
		this.m_DeltaResMax = DeltaResMax;
	}
	
	public void setDeltaResDef( int DeltaResDef ){
		this.m_DeltaResDef = DeltaResDef;
	}
	
	public void setDisplayName( String DisplayName ){
		this.m_DisplayName = DisplayName;
	}
	
	/**
	 * Takes a short, so a caller holding an int must cast it. Values outside -32768..32767 wrap
	 * during that cast, before they reach this setter.
	 */
	public void setRankGroup( short RankGroup ){
		this.m_RankGroup = RankGroup;
	}
	
	public void setClassNameId( short ClassNameId ){
		this.m_ClassNameId = ClassNameId;
	}
	
	public void setIsSePool( short IsSePool ){
		this.m_IsSePool = IsSePool;
	}
	
	public void setConfiguredSpace( double ConfiguredSpace ){
		this.m_ConfiguredSpace = ConfiguredSpace;
	}
	
	public void setFreeSpace( long FreeSpace ){
		this.m_FreeSpace = FreeSpace;
	}
	
	public void setIsEncrypted( short IsEncrypted ){
		this.m_IsEncrypted = IsEncrypted;
	}
	
	public void setIsEncryptable( short IsEncryptable ){
		this.m_IsEncryptable = IsEncryptable;
	}
	
	public void setEncryptionGroupId( String EncryptionGroupId ){
		this.m_EncryptionGroupId = EncryptionGroupId;
	}
	
	public void setIsSolidState( short IsSolidState ){
		this.m_IsSolidState = IsSolidState;
	}
	
	public void setLockBehavior( String LockBehavior ){
		this.m_LockBehavior = LockBehavior;
	}
	
	public void setRealCapacity( long RealCapacity ){
		this.m_RealCapacity = RealCapacity;
	}
	
	public void setVirtualCapacity( long VirtualCapacity ){
		this.m_VirtualCapacity = VirtualCapacity;
	}
	
	public void setUsedCapacity( long UsedCapacity ){
		this.m_UsedCapacity = UsedCapacity;
	}
	
	public void setWarningLevel( int WarningLevel ){
		this.m_WarningLevel = WarningLevel;
	}
	
	/**
	 * Takes a long to match the BIGINT column. An int argument widens with no loss.
	 */
	public void setOverallocationPercentage( long OverallocationPercentage ){
		this.m_OverallocationPercentage = OverallocationPercentage;
	}
	
	public void setRepositoryCapacity( long RepositoryCapacity ){
		this.m_RepositoryCapacity = RepositoryCapacity;
	}
	
	public void setUsedRepositoryCap( long UsedRepositoryCap ){
		this.m_UsedRepositoryCap = UsedRepositoryCap;
	}
	
	public void setTheoreticalIoCapability( int TheoreticalIoCapability ){
		this.m_TheoreticalIoCapability = TheoreticalIoCapability;
	}
	
	public void setAckStatus( short AckStatus ){
		this.m_AckStatus = AckStatus;
	}
	
	public void setUnallocatableSpace( long UnallocatableSpace ){
		this.m_UnallocatableSpace = UnallocatableSpace;
	}
	
	public void setIsCompressionActive( short IsCompressionActive ){
		this.m_IsCompressionActive = IsCompressionActive;
	}
	
	public void setCompressionVirtualCapacity( long CompressionVirtualCapacity ){
		this.m_CompressionVirtualCapacity = CompressionVirtualCapacity;
	}
	
	public void setCompressionCompressedCapacity( long CompressionCompressedCapacity ){
		this.m_CompressionCompressedCapacity = CompressionCompressedCapacity;
	}
	
	public void setCompressionUncompressedCapacity( long CompressionUncompressedCapacity ){
		this.m_CompressionUncompressedCapacity = CompressionUncompressedCapacity;
	}
	
	public void setPoolTierId( int PoolTierId ){
		this.m_PoolTierId = PoolTierId;
	}
	
	public void setNumberOfTiers( short NumberOfTiers ){
		this.m_NumberOfTiers = NumberOfTiers;
	}
	
	public void setDiskTypes( String DiskTypes ){
		this.m_DiskTypes = DiskTypes;
	}
	
	public void setParentPoolId( int ParentPoolId ){
		this.m_ParentPoolId = ParentPoolId;
	}
	
	public void setOwnerType( short OwnerType ){
		this.m_OwnerType = OwnerType;
	}
	
	public void setOwnerName( String OwnerName ){
		this.m_OwnerName = OwnerName;
	}
	
	public void setCapWarning( int CapWarning ){
		this.m_CapWarning = CapWarning;
	}
	
	public void setLimitWarning( short LimitWarning ){
		this.m_LimitWarning = LimitWarning;
	}
	
	public void setCapCritical( int CapCritical ){
		this.m_CapCritical = CapCritical;
	}
	
	public void setLimitCritical( short LimitCritical ){
		this.m_LimitCritical = LimitCritical;
	}
	
	public void setCapZero( int CapZero ){
		this.m_CapZero = CapZero;
	}
	
	public void setPredQuality( double PredQuality ){
		this.m_PredQuality = PredQuality;
	}
	
	public void setRaCount( int RaCount ){
		this.m_RaCount = RaCount;
	}
	
	public void setRaSlope( double RaSlope ){
		this.m_RaSlope = RaSlope;
	}
	
	public void setRaIntercept( double RaIntercept ){
		this.m_RaIntercept = RaIntercept;
	}
	
	public void setTechnologyModel( short TechnologyModel ){
		this.m_TechnologyModel = TechnologyModel;
	}
	
	public void setManualLicense( short ManualLicense ){
		this.m_ManualLicense = ManualLicense;
	}
	
	public void setUnreducedCapacity( long UnreducedCapacity ){
		this.m_UnreducedCapacity = UnreducedCapacity;
	}
	
	/**
	 * Stores the factor as given. No ratio is computed here from the compressed and uncompressed
	 * capacity fields.
	 */
	public void setCompressionFactor( double CompressionFactor ){
		this.m_CompressionFactor = CompressionFactor;
	}
	
	public void setDatasourceId( String DatasourceId ){
		this.m_DatasourceId = DatasourceId;
	}
	
	public void setIsDatareduction( short IsDatareduction ){
		this.m_IsDatareduction = IsDatareduction;
	}
	
	public void setDeduplicationFactor( double DeduplicationFactor ){
		this.m_DeduplicationFactor = DeduplicationFactor;
	}
	
	public void setReclaimableCapacity( long ReclaimableCapacity ){
		this.m_ReclaimableCapacity = ReclaimableCapacity;
	}
	
	public void setSiteId( int SiteId ){
		this.m_SiteId = SiteId;
	}
	
	public void setSiteName( String SiteName ){
		this.m_SiteName = SiteName;
	}
	
	public void setDriveCompressionSavings( long DriveCompressionSavings ){
		this.m_DriveCompressionSavings = DriveCompressionSavings;
	}
	
	public void setDriveCompressionSavingPercent( double DriveCompressionSavingPercent ){
		this.m_DriveCompressionSavingPercent = DriveCompressionSavingPercent;
	}
	
	public void setMonthlyGrowthPct( double MonthlyGrowthPct ){
		this.m_MonthlyGrowthPct = MonthlyGrowthPct;
	}
	
	public void setMonthlyGrowthGib( long MonthlyGrowthGib ){
		this.m_MonthlyGrowthGib = MonthlyGrowthGib;
	}
	
	/**
	 * Last setter. It writes the field for the final column in the column order.
	 */
	public void setOverheadCapacity( long OverheadCapacity ){
		this.m_OverheadCapacity = OverheadCapacity;
	}
	
	/**
	 * Builds one line per column, in the same order as the constants. Each line has the column
	 * name, a colon, two tabs and the getter's value. Because it calls the getters, a subclass
	 * that overrides a getter changes what is printed.
	 */
	public String toString(){
		// StringBuffer is synchronized. Only this method's local variable uses it, so a
		// StringBuilder would produce the same text.
		StringBuffer output = new StringBuffer();
		
		// For example, with pool id 42 this line becomes "POOL_ID:\t\t42\n". After clear(), it
		// becomes "POOL_ID:\t\t-2147483648\n".
		output.append("POOL_ID:\t\t");
		output.append( getPoolId() );
		output.append("\n");
		output.append("TOTAL_MANAGED_SPACE:\t\t");
		output.append( getTotalManagedSpace() );
		output.append("\n");
		output.append("REMAINING_MANAGED_SPACE:\t\t");
		output.append( getRemainingManagedSpace() );
		output.append("\n");
		output.append("PRIMORDIAL:\t\t");
		// StringBuffer has no append(short), so the short widens to int and prints as a plain
		// number. For example, Short.MIN_VALUE prints as -32768.
		output.append( getPrimordial() );
		output.append("\n");
		output.append("CAPACITY:\t\t");
		// A double prints in Java's default form. After clear(), that is "4.9E-324", and a value
		// such as 1.5E12 prints in scientific notation rather than in full.
		output.append( getCapacity() );
		output.append("\n");
		output.append("EXTENT_SIZE:\t\t");
		output.append( getExtentSize() );
		output.append("\n");
		output.append("NATIVE_STATUS:\t\t");
		output.append( getNativeStatus() );
		output.append("\n");
		output.append("NUMBER_OF_BACKEND_VOLUMES:\t\t");
		output.append( getNumberOfBackendVolumes() );
		output.append("\n");
		output.append("NUMBER_OF_STORAGE_VOLUMES:\t\t");
		output.append( getNumberOfStorageVolumes() );
		output.append("\n");
		output.append("TOTAL_AVAILABLE_SPACE:\t\t");
		output.append( getTotalAvailableSpace() );
		output.append("\n");
		output.append("ELEMENT_TYPE:\t\t");
		output.append( getElementType() );
		output.append("\n");
		output.append("RAID_LEVEL:\t\t");
		// A null string prints as the four letters "null", so the printout cannot tell a null
		// field from a field holding that text.
		output.append( getRaidLevel() );
		output.append("\n");
		output.append("INSTANCE_ID:\t\t");
		output.append( getInstanceId() );
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append( getSubsystemId() );
		output.append("\n");
		output.append("VOL_GROUP_TYPE:\t\t");
		output.append( getVolGroupType() );
		output.append("\n");
		output.append("LSS:\t\t");
		output.append( getLss() );
		output.append("\n");
		output.append("CONFIG:\t\t");
		output.append( getConfig() );
		output.append("\n");
		output.append("DISK_GROUP_ID:\t\t");
		output.append( getDiskGroupId() );
		output.append("\n");
		output.append("FORMAT:\t\t");
		output.append( getFormat() );
		output.append("\n");
		output.append("SURFACED_LUN_CAP:\t\t");
		output.append( getSurfacedLunCap() );
		output.append("\n");
		output.append("UNSURFACED_LUN_CAP:\t\t");
		output.append( getUnsurfacedLunCap() );
		output.append("\n");
		output.append("DISCOVERED_TIME:\t\t");
		// The Timestamp is printed with its toString() form, or "null" if the field was never set.
		output.append( getDiscoveredTime() );
		output.append("\n");
		output.append("LAST_PROBE_TIME:\t\t");
		output.append( getLastProbeTime() );
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append( getDetectable() );
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append( getOperationalStatus() );
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t");
		output.append( getConsolidatedStatus() );
		output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t");
		output.append( getPropagatedStatus() );
		output.append("\n");
		output.append("USER_ATTRIB1:\t\t");
		output.append( getUserAttrib1() );
		output.append("\n");
		output.append("USER_ATTRIB2:\t\t");
		output.append( getUserAttrib2() );
		output.append("\n");
		output.append("USER_ATTRIB3:\t\t");
		output.append( getUserAttrib3() );
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append( getUpdateTimestamp() );
		output.append("\n");
		output.append("NAME:\t\t");
		output.append( getName() );
		output.append("\n");
		output.append("DATA_REDUNDANCY_MIN:\t\t");
		output.append( getDataRedundancyMin() );
		output.append("\n");
		output.append("DATA_REDUNDANCY_MAX:\t\t");
		output.append( getDataRedundancyMax() );
		output.append("\n");
		output.append("DATA_REDUNDANCY_DEF:\t\t");
		output.append( getDataRedundancyDef() );
		output.append("\n");
		output.append("PCK_REDUNDANCY_MIN:\t\t");
		output.append( getPckRedundancyMin() );
		output.append("\n");
		output.append("PCK_REDUNDANCY_MAX:\t\t");
		output.append( getPckRedundancyMax() );
		output.append("\n");
		output.append("PCK_REDUNDANCY_DEF:\t\t");
		output.append( getPckRedundancyDef() );
		output.append("\n");
		output.append("DELTA_RES_MIN:\t\t");
		output.append( getDeltaResMin() );
		output.append("\n");
		output.append("DELTA_RES_MAX:\t\t");
		output.append( getDeltaResMax() );
		output.append("\n");
		output.append("DELTA_RES_DEF:\t\t");
		output.append( getDeltaResDef() );
		output.append("\n");
		output.append("DISPLAY_NAME:\t\t");
		output.append( getDisplayName() );
		output.append("\n");
		output.append("RANK_GROUP:\t\t");
		output.append( getRankGroup() );
		output.append("\n");
		output.append("CLASS_NAME_ID:\t\t");
		output.append( getClassNameId() );
		output.append("\n");
		output.append("IS_SE_POOL:\t\t");
		output.append( getIsSePool() );
		output.append("\n");
		output.append("CONFIGURED_SPACE:\t\t");
		output.append( getConfiguredSpace() );
		output.append("\n");
		output.append("FREE_SPACE:\t\t");
		output.append( getFreeSpace() );
		output.append("\n");
		output.append("IS_ENCRYPTED:\t\t");
		output.append( getIsEncrypted() );
		output.append("\n");
		output.append("IS_ENCRYPTABLE:\t\t");
		output.append( getIsEncryptable() );
		output.append("\n");
		output.append("ENCRYPTION_GROUP_ID:\t\t");
		output.append( getEncryptionGroupId() );
		output.append("\n");
		output.append("IS_SOLID_STATE:\t\t");
		output.append( getIsSolidState() );
		output.append("\n");
		output.append("LOCK_BEHAVIOR:\t\t");
		output.append( getLockBehavior() );
		output.append("\n");
		output.append("REAL_CAPACITY:\t\t");
		output.append( getRealCapacity() );
		output.append("\n");
		output.append("VIRTUAL_CAPACITY:\t\t");
		output.append( getVirtualCapacity() );
		output.append("\n");
		output.append("USED_CAPACITY:\t\t");
		output.append( getUsedCapacity() );
		output.append("\n");
		output.append("WARNING_LEVEL:\t\t");
		output.append( getWarningLevel() );
		output.append("\n");
		output.append("OVERALLOCATION_PERCENTAGE:\t\t");
		output.append( getOverallocationPercentage() );
		output.append("\n");
		output.append("REPOSITORY_CAPACITY:\t\t");
		output.append( getRepositoryCapacity() );
		output.append("\n");
		output.append("USED_REPOSITORY_CAP:\t\t");
		output.append( getUsedRepositoryCap() );
		output.append("\n");
		output.append("THEORETICAL_IO_CAPABILITY:\t\t");
		output.append( getTheoreticalIoCapability() );
		output.append("\n");
		output.append("ACK_STATUS:\t\t");
		output.append( getAckStatus() );
		output.append("\n");
		output.append("UNALLOCATABLE_SPACE:\t\t");
		output.append( getUnallocatableSpace() );
		output.append("\n");
		output.append("IS_COMPRESSION_ACTIVE:\t\t");
		output.append( getIsCompressionActive() );
		output.append("\n");
		output.append("COMPRESSION_VIRTUAL_CAPACITY:\t\t");
		output.append( getCompressionVirtualCapacity() );
		output.append("\n");
		output.append("COMPRESSION_COMPRESSED_CAPACITY:\t\t");
		output.append( getCompressionCompressedCapacity() );
		output.append("\n");
		output.append("COMPRESSION_UNCOMPRESSED_CAPACITY:\t\t");
		output.append( getCompressionUncompressedCapacity() );
		output.append("\n");
		output.append("POOL_TIER_ID:\t\t");
		output.append( getPoolTierId() );
		output.append("\n");
		output.append("NUMBER_OF_TIERS:\t\t");
		output.append( getNumberOfTiers() );
		output.append("\n");
		output.append("DISK_TYPES:\t\t");
		output.append( getDiskTypes() );
		output.append("\n");
		output.append("PARENT_POOL_ID:\t\t");
		output.append( getParentPoolId() );
		output.append("\n");
		output.append("OWNER_TYPE:\t\t");
		output.append( getOwnerType() );
		output.append("\n");
		output.append("OWNER_NAME:\t\t");
		output.append( getOwnerName() );
		output.append("\n");
		output.append("CAP_WARNING:\t\t");
		output.append( getCapWarning() );
		output.append("\n");
		output.append("LIMIT_WARNING:\t\t");
		output.append( getLimitWarning() );
		output.append("\n");
		output.append("CAP_CRITICAL:\t\t");
		output.append( getCapCritical() );
		output.append("\n");
		output.append("LIMIT_CRITICAL:\t\t");
		output.append( getLimitCritical() );
		output.append("\n");
		output.append("CAP_ZERO:\t\t");
		output.append( getCapZero() );
		output.append("\n");
		output.append("PRED_QUALITY:\t\t");
		output.append( getPredQuality() );
		output.append("\n");
		output.append("RA_COUNT:\t\t");
		output.append( getRaCount() );
		output.append("\n");
		output.append("RA_SLOPE:\t\t");
		output.append( getRaSlope() );
		output.append("\n");
		output.append("RA_INTERCEPT:\t\t");
		output.append( getRaIntercept() );
		output.append("\n");
		output.append("TECHNOLOGY_MODEL:\t\t");
		output.append( getTechnologyModel() );
		output.append("\n");
		output.append("MANUAL_LICENSE:\t\t");
		output.append( getManualLicense() );
		output.append("\n");
		output.append("UNREDUCED_CAPACITY:\t\t");
		output.append( getUnreducedCapacity() );
		output.append("\n");
		output.append("COMPRESSION_FACTOR:\t\t");
		output.append( getCompressionFactor() );
		output.append("\n");
		output.append("DATASOURCE_ID:\t\t");
		output.append( getDatasourceId() );
		output.append("\n");
		output.append("IS_DATAREDUCTION:\t\t");
		output.append( getIsDatareduction() );
		output.append("\n");
		output.append("DEDUPLICATION_FACTOR:\t\t");
		output.append( getDeduplicationFactor() );
		output.append("\n");
		output.append("RECLAIMABLE_CAPACITY:\t\t");
		output.append( getReclaimableCapacity() );
		output.append("\n");
		output.append("SITE_ID:\t\t");
		output.append( getSiteId() );
		output.append("\n");
		output.append("SITE_NAME:\t\t");
		output.append( getSiteName() );
		output.append("\n");
		output.append("DRIVE_COMPRESSION_SAVINGS:\t\t");
		output.append( getDriveCompressionSavings() );
		output.append("\n");
		output.append("DRIVE_COMPRESSION_SAVING_PERCENT:\t\t");
		output.append( getDriveCompressionSavingPercent() );
		output.append("\n");
		output.append("MONTHLY_GROWTH_PCT:\t\t");
		output.append( getMonthlyGrowthPct() );
		output.append("\n");
		output.append("MONTHLY_GROWTH_GIB:\t\t");
		output.append( getMonthlyGrowthGib() );
		output.append("\n");
		output.append("OVERHEAD_CAPACITY:\t\t");
		output.append( getOverheadCapacity() );
		output.append("\n");
		
		// Returns the whole multi-line text, which ends with a trailing newline after the last
		// column.
		return output.toString();
	}
	
	/**
	 * Puts every one of the 96 fields into an "unset" state using a marker per type: MIN_VALUE for
	 * int, long and short, Double.MIN_VALUE for double, and the DBConstants invalid values for
	 * String and Timestamp. Calling it twice has the same effect as calling it once. Code that
	 * skips clear() sees 0 and null instead of these markers.
	 */
	public void clear() {
		// Integer.MIN_VALUE is outside the range of ids that are normally assigned, so a getter
		// returning it means the id was never loaded or set.
		this.m_PoolId = Integer.MIN_VALUE;
		this.m_TotalManagedSpace = Long.MIN_VALUE;
		this.m_RemainingManagedSpace = Long.MIN_VALUE;
		this.m_Primordial = Short.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. So this
		// field reads as a tiny positive capacity after clear(), unlike the long capacity fields,
		// which become negative.
		this.m_Capacity = Double.MIN_VALUE;
		this.m_ExtentSize = Integer.MIN_VALUE;
		this.m_NativeStatus = Short.MIN_VALUE;
		this.m_NumberOfBackendVolumes = Integer.MIN_VALUE;
		this.m_NumberOfStorageVolumes = Integer.MIN_VALUE;
		this.m_TotalAvailableSpace = Long.MIN_VALUE;
		this.m_ElementType = Short.MIN_VALUE;
		// The String fields all receive the same DBConstants value, so an equality check against
		// that constant detects a cleared string field.
		this.m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
		this.m_InstanceId = DBConstants.INVALID_STRING_VALUE;
		this.m_SubsystemId = Integer.MIN_VALUE;
		this.m_VolGroupType = Short.MIN_VALUE;
		this.m_Lss = Integer.MIN_VALUE;
		this.m_Config = Short.MIN_VALUE;
		this.m_DiskGroupId = Integer.MIN_VALUE;
		this.m_Format = Short.MIN_VALUE;
		this.m_SurfacedLunCap = Long.MIN_VALUE;
		this.m_UnsurfacedLunCap = Long.MIN_VALUE;
		// All three Timestamp fields end up sharing this single object. Changing it through any
		// getter affects the others and any other row cleared the same way.
		this.m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		this.m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		this.m_Detectable = Short.MIN_VALUE;
		this.m_OperationalStatus = Integer.MIN_VALUE;
		this.m_ConsolidatedStatus = Short.MIN_VALUE;
		this.m_PropagatedStatus = Short.MIN_VALUE;
		this.m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		this.m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		this.m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		this.m_Name = DBConstants.INVALID_STRING_VALUE;
		this.m_DataRedundancyMin = Integer.MIN_VALUE;
		this.m_DataRedundancyMax = Integer.MIN_VALUE;
		this.m_DataRedundancyDef = Integer.MIN_VALUE;
		this.m_PckRedundancyMin = Integer.MIN_VALUE;
		this.m_PckRedundancyMax = Integer.MIN_VALUE;
		this.m_PckRedundancyDef = Integer.MIN_VALUE;
		this.m_DeltaResMin = Integer.MIN_VALUE;
		this.m_DeltaResMax = Integer.MIN_VALUE;
		this.m_DeltaResDef = Integer.MIN_VALUE;
		this.m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		this.m_RankGroup = Short.MIN_VALUE;
		this.m_ClassNameId = Short.MIN_VALUE;
		this.m_IsSePool = Short.MIN_VALUE;
		// Like the other double fields, it is reset to the positive Double.MIN_VALUE.
		this.m_ConfiguredSpace = Double.MIN_VALUE;
		this.m_FreeSpace = Long.MIN_VALUE;
		this.m_IsEncrypted = Short.MIN_VALUE;
		this.m_IsEncryptable = Short.MIN_VALUE;
		this.m_EncryptionGroupId = DBConstants.INVALID_STRING_VALUE;
		this.m_IsSolidState = Short.MIN_VALUE;
		this.m_LockBehavior = DBConstants.INVALID_STRING_VALUE;
		this.m_RealCapacity = Long.MIN_VALUE;
		this.m_VirtualCapacity = Long.MIN_VALUE;
		this.m_UsedCapacity = Long.MIN_VALUE;
		this.m_WarningLevel = Integer.MIN_VALUE;
		this.m_OverallocationPercentage = Long.MIN_VALUE;
		this.m_RepositoryCapacity = Long.MIN_VALUE;
		this.m_UsedRepositoryCap = Long.MIN_VALUE;
		this.m_TheoreticalIoCapability = Integer.MIN_VALUE;
		this.m_AckStatus = Short.MIN_VALUE;
		this.m_UnallocatableSpace = Long.MIN_VALUE;
		this.m_IsCompressionActive = Short.MIN_VALUE;
		this.m_CompressionVirtualCapacity = Long.MIN_VALUE;
		this.m_CompressionCompressedCapacity = Long.MIN_VALUE;
		this.m_CompressionUncompressedCapacity = Long.MIN_VALUE;
		this.m_PoolTierId = Integer.MIN_VALUE;
		this.m_NumberOfTiers = Short.MIN_VALUE;
		this.m_DiskTypes = DBConstants.INVALID_STRING_VALUE;
		this.m_ParentPoolId = Integer.MIN_VALUE;
		this.m_OwnerType = Short.MIN_VALUE;
		this.m_OwnerName = DBConstants.INVALID_STRING_VALUE;
		this.m_CapWarning = Integer.MIN_VALUE;
		this.m_LimitWarning = Short.MIN_VALUE;
		this.m_CapCritical = Integer.MIN_VALUE;
		this.m_LimitCritical = Short.MIN_VALUE;
		this.m_CapZero = Integer.MIN_VALUE;
		this.m_PredQuality = Double.MIN_VALUE;
		this.m_RaCount = Integer.MIN_VALUE;
		this.m_RaSlope = Double.MIN_VALUE;
		this.m_RaIntercept = Double.MIN_VALUE;
		this.m_TechnologyModel = Short.MIN_VALUE;
		this.m_ManualLicense = Short.MIN_VALUE;
		this.m_UnreducedCapacity = Long.MIN_VALUE;
		this.m_CompressionFactor = Double.MIN_VALUE;
		this.m_DatasourceId = DBConstants.INVALID_STRING_VALUE;
		this.m_IsDatareduction = Short.MIN_VALUE;
		this.m_DeduplicationFactor = Double.MIN_VALUE;
		this.m_ReclaimableCapacity = Long.MIN_VALUE;
		this.m_SiteId = Integer.MIN_VALUE;
		this.m_SiteName = DBConstants.INVALID_STRING_VALUE;
		this.m_DriveCompressionSavings = Long.MIN_VALUE;
		this.m_DriveCompressionSavingPercent = Double.MIN_VALUE;
		this.m_MonthlyGrowthPct = Double.MIN_VALUE;
		this.m_MonthlyGrowthGib = Long.MIN_VALUE;
		// Last reset. If a new field is added, it must also be reset here, or it keeps its
		// previous value across clear() calls.
		this.m_OverheadCapacity = Long.MIN_VALUE;
	}
	
	static{
		// Runs once, when the class is loaded. It fills m_colList with one entry per column before
		// any getter or static method can read the map.
		ColumnInfo colInfo;
		// A fresh ColumnInfo is created for each column. Reusing one object would make every map
		// entry point at the same instance, which would end up holding only the last column's name
		// and type.
		colInfo = new ColumnInfo();
		// Each entry records its owning table, so a ColumnInfo taken out of the map still
		// identifies T_RES_STORAGE_POOL.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		// The java.sql.Types code follows the Java field type for every column: int to INTEGER,
		// long to BIGINT, short to SMALLINT, double to DOUBLE, String to VARCHAR, and Timestamp to
		// TIMESTAMP.
		colInfo.setDataType(java.sql.Types.INTEGER);
		// The map key is the same constant as the column name. A second put with the same key
		// would silently replace the earlier entry, so each column appears only once.
		m_colList.put(POOL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_MANAGED_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(TOTAL_MANAGED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMAINING_MANAGED_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(REMAINING_MANAGED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRIMORDIAL);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PRIMORDIAL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXTENT_SIZE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(EXTENT_SIZE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NATIVE_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(NATIVE_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_BACKEND_VOLUMES);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUMBER_OF_BACKEND_VOLUMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_STORAGE_VOLUMES);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUMBER_OF_STORAGE_VOLUMES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_AVAILABLE_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(TOTAL_AVAILABLE_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ELEMENT_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_LEVEL);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(RAID_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INSTANCE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(INSTANCE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_GROUP_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VOL_GROUP_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LSS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(LSS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONFIG);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONFIG, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_GROUP_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DISK_GROUP_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FORMAT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(FORMAT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SURFACED_LUN_CAP);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SURFACED_LUN_CAP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNSURFACED_LUN_CAP);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(UNSURFACED_LUN_CAP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		// The Timestamp-backed columns are registered with Types.TIMESTAMP, matching their
		// java.sql.Timestamp fields.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(DISCOVERED_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_PROBE_TIME);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(LAST_PROBE_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_REDUNDANCY_MIN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DATA_REDUNDANCY_MIN, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_REDUNDANCY_MAX);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DATA_REDUNDANCY_MAX, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_REDUNDANCY_DEF);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DATA_REDUNDANCY_DEF, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PCK_REDUNDANCY_MIN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PCK_REDUNDANCY_MIN, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PCK_REDUNDANCY_MAX);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PCK_REDUNDANCY_MAX, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PCK_REDUNDANCY_DEF);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PCK_REDUNDANCY_DEF, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELTA_RES_MIN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DELTA_RES_MIN, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELTA_RES_MAX);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DELTA_RES_MAX, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELTA_RES_DEF);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DELTA_RES_DEF, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RANK_GROUP);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(RANK_GROUP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLASS_NAME_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CLASS_NAME_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SE_POOL);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_SE_POOL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONFIGURED_SPACE);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(CONFIGURED_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(FREE_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ENCRYPTED);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_ENCRYPTED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_ENCRYPTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_ENCRYPTABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENCRYPTION_GROUP_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ENCRYPTION_GROUP_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SOLID_STATE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_SOLID_STATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCK_BEHAVIOR);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(LOCK_BEHAVIOR, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(REAL_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VIRTUAL_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(VIRTUAL_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(USED_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WARNING_LEVEL);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(WARNING_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OVERALLOCATION_PERCENTAGE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(OVERALLOCATION_PERCENTAGE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPOSITORY_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(REPOSITORY_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_REPOSITORY_CAP);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(USED_REPOSITORY_CAP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(THEORETICAL_IO_CAPABILITY);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(THEORETICAL_IO_CAPABILITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNALLOCATABLE_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(UNALLOCATABLE_SPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_COMPRESSION_ACTIVE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_VIRTUAL_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(COMPRESSION_VIRTUAL_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_COMPRESSED_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(COMPRESSION_COMPRESSED_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_UNCOMPRESSED_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(COMPRESSION_UNCOMPRESSED_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_TIER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(POOL_TIER_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_TIERS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(NUMBER_OF_TIERS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_TYPES);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DISK_TYPES, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_POOL_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PARENT_POOL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OWNER_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(OWNER_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OWNER_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(OWNER_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAP_WARNING);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(CAP_WARNING, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LIMIT_WARNING);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(LIMIT_WARNING, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAP_CRITICAL);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(CAP_CRITICAL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LIMIT_CRITICAL);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(LIMIT_CRITICAL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAP_ZERO);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(CAP_ZERO, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRED_QUALITY);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PRED_QUALITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RA_COUNT);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(RA_COUNT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RA_SLOPE);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(RA_SLOPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RA_INTERCEPT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(RA_INTERCEPT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TECHNOLOGY_MODEL);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(TECHNOLOGY_MODEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MANUAL_LICENSE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(MANUAL_LICENSE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNREDUCED_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(UNREDUCED_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_FACTOR);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(COMPRESSION_FACTOR, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATASOURCE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DATASOURCE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_DATAREDUCTION);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_DATAREDUCTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEDUPLICATION_FACTOR);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DEDUPLICATION_FACTOR, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECLAIMABLE_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(RECLAIMABLE_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SITE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SITE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SITE_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SITE_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DRIVE_COMPRESSION_SAVINGS);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(DRIVE_COMPRESSION_SAVINGS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DRIVE_COMPRESSION_SAVING_PERCENT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DRIVE_COMPRESSION_SAVING_PERCENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MONTHLY_GROWTH_PCT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(MONTHLY_GROWTH_PCT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MONTHLY_GROWTH_GIB);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(MONTHLY_GROWTH_GIB, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OVERHEAD_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		// Last registration. The map now holds 96 entries, one for each column constant.
		m_colList.put(OVERHEAD_CAPACITY, colInfo);
	}
	
	/**
	 * Static accessor for the table name. It needs no instance and returns the same constant used
	 * in every ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Looks up a column by its exact name. Hashtable keys are case-sensitive, so "pool_id" finds
	 * nothing. An unknown name returns null. A null name throws NullPointerException, because
	 * Hashtable does not accept null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		ColumnInfo columnInfo = m_colList.get(colName);
		// Hands back the result of clone() on the stored entry, cast to ColumnInfo, rather than
		// the map's own reference. A missing name skips clone() and yields null.
		return columnInfo != null ? (ColumnInfo)columnInfo.clone() : null;
	}

	/**
	 * Returns a copy of the whole column map, so a caller can add or remove keys without changing
	 * the shared map.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone() is a shallow copy. The returned map has its own structure, but its
		// keys and ColumnInfo values are the same objects held in m_colList. The cast is unchecked
		// because clone() is declared to return Object.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
