/*
 * Models one row of the T_RES_STORAGE_SUBSYSTEM table as 69 typed fields with a getter and setter
 * for each, plus static metadata describing those same 69 columns. A static initializer runs once
 * when the class loads and fills a shared Hashtable that maps each column-name constant to a
 * ColumnInfo. Each ColumnInfo carries the table name, the column name and a java.sql.Types code
 * that matches the Java type of the column's field. clear() puts every field into a sentinel state
 * so an unset column can be told from a real value, and toString prints one labelled line per
 * column. The static lookups getTablename, getColumnInfo and getColumns read the shared map and
 * the table name without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base holding the row state. Every instance and subclass shares the single static column
 * map, m_colList, and the TABLE_NM constant. The map is written only by the static block below and
 * is afterwards only read, through getColumnInfo and getColumns. Because the class is abstract,
 * row objects come only from subclasses. Until a caller runs clear(), the fields hold Java
 * defaults (0, 0.0, null), which look the same as real zero or null column values.
 */
public abstract class TResStorageSubsystemTable extends DBTable
{
   // Table name
   protected static final String TABLE_NM = "T_RES_STORAGE_SUBSYSTEM";

   //column list
   private static Hashtable m_colList = new Hashtable();

   /**
    * Each getter returns its field exactly as stored, with no conversion and no sentinel check.
    * After clear(), a caller therefore receives Integer.MIN_VALUE, Long.MIN_VALUE,
    * Short.MIN_VALUE, Double.MIN_VALUE or a DBConstants invalid value, not an exception. Callers
    * must compare against those sentinels themselves to tell an unset column from a real one.
    */
   public int getSubsystemId() {return m_SubsystemId;}
   public long getAllocatedCapacity() {return m_AllocatedCapacity;}
   public long getAvailableCapacity() {return m_AvailableCapacity;}
   public long getBackendStorageCapacity() {return m_BackendStorageCapacity;}
   /**
    * Vendor and model ids are shorts because their columns are registered as SMALLINT. After
    * clear() they read -32768, and a stored -32768 cannot be distinguished from a cleared one.
    */
   public short getVendorId() {return m_VendorId;}
   public short getModelId() {return m_ModelId;}
   /**
    * String getters can return null, because the setters store null as given. toString prints such
    * a value as the four letters null.
    */
   public String getName() {return m_Name;}
   public short getNameFormat() {return m_NameFormat;}
   public long getCache() {return m_Cache;}
   public long getNvs() {return m_Nvs;}
   public long getDgFreespace() {return m_DgFreespace;}
   public int getNDisks() {return m_NDisks;}
   public int getNLuns() {return m_NLuns;}
   /**
    * Timestamp getters hand back the stored object itself, not a copy. java.sql.Timestamp is
    * mutable, so a caller that calls setTime or setNanos on the result also changes this row.
    */
   public Timestamp getLastProbeTime() {return m_LastProbeTime;}
   public String getProbeStatus() {return m_ProbeStatus;}
   public int getGroupId() {return m_GroupId;}
   public int getProbingHostId() {return m_ProbingHostId;}
   public long getVgCapacity() {return m_VgCapacity;}
   public long getVgFreespace() {return m_VgFreespace;}
   public short getOsType() {return m_OsType;}
   public String getProductStates() {return m_ProductStates;}
   public String getType() {return m_Type;}
   public String getIpAddress() {return m_IpAddress;}
   public String getCodeLevel() {return m_CodeLevel;}
   public String getSerialNumber() {return m_SerialNumber;}
   public int getPhysicalPackageId() {return m_PhysicalPackageId;}
   /**
    * Both values come from DECIMAL columns but are held as double. The exact decimal digits of the
    * column therefore pass through binary floating point on the way in and out.
    */
   public double getLgldiskAssignedCapacity() {return m_LgldiskAssignedCapacity;}
   public double getLunCapacityZos() {return m_LunCapacityZos;}
   public String getDisplayName() {return m_DisplayName;}
   public short getDetectable() {return m_Detectable;}
   public int getOperationalStatus() {return m_OperationalStatus;}
   public short getConsolidatedStatus() {return m_ConsolidatedStatus;}
   public short getPropagatedStatus() {return m_PropagatedStatus;}
   public String getUserAttrib1() {return m_UserAttrib1;}
   public String getUserAttrib2() {return m_UserAttrib2;}
   public String getUserAttrib3() {return m_UserAttrib3;}
   public Timestamp getChangedTimestamp() {return m_ChangedTimestamp;}
   public String getAccessInfo() {return m_AccessInfo;}
   public String getUserProvidedName() {return m_UserProvidedName;}
   public String getUserProvidedLocation() {return m_UserProvidedLocation;}
   public int getCollectionStatus() {return m_CollectionStatus;}
   public Timestamp getUpdateTimestamp() {return m_UpdateTimestamp;}
   public String getTimeZone() {return m_TimeZone;}
   public long getVgRealConfiguredSpace() {return m_VgRealConfiguredSpace;}
   public long getVgRealFreeSpace() {return m_VgRealFreeSpace;}
   public short getSfConfiguration() {return m_SfConfiguration;}
   public short getCredentialStatus() {return m_CredentialStatus;}
   public String getNameAlias() {return m_NameAlias;}
   /**
    * DISK_CAPACITY is a double (DECIMAL) while LUN_CAPACITY beside it is a long (BIGINT).
    * Arithmetic that mixes the two widens the long to double.
    */
   public double getDiskCapacity() {return m_DiskCapacity;}
   public long getLunCapacity() {return m_LunCapacity;}
   public long getProvidedBackendCapacity() {return m_ProvidedBackendCapacity;}
   public long getOverhead() {return m_Overhead;}
   public long getUsableLunCapacity() {return m_UsableLunCapacity;}
   public double getPhysicalDiskCapacity() {return m_PhysicalDiskCapacity;}
   public double getDatamgrVisibleLunCapacity() {return m_DatamgrVisibleLunCapacity;}
   public short getAckStatus() {return m_AckStatus;}
   public long getUnusedBackendCapacity() {return m_UnusedBackendCapacity;}
   public long getUnallocatableSpace() {return m_UnallocatableSpace;}
   public short getIsCompressionActive() {return m_IsCompressionActive;}
   public long getUsedVolumeSpace() {return m_UsedVolumeSpace;}
   public long getVolumeSpace() {return m_VolumeSpace;}
   public String getDisplayProductLabel() {return m_DisplayProductLabel;}
   public String getDisplayMachineType() {return m_DisplayMachineType;}
   public String getDisplayModelNumber() {return m_DisplayModelNumber;}
   public String getTurboPerformance() {return m_TurboPerformance;}
   /**
    * The count of CPUs is an int from an INTEGER column. After clear() it reads -2147483648, never
    * 0.
    */
   public int getNCPUs() {return m_NCPUs;}
   public short getEasyTierMode() {return m_EasyTierMode;}
   public short getEasyTierMonitorMode() {return m_EasyTierMonitorMode;}
   public String getCabType() {return m_CabType;}
   /**
    * Each setter stores its argument unchanged, with no range, null or sentinel check. Passing a
    * MIN_VALUE constant therefore marks the column as unset in the same way clear() does.
    */
   public void setSubsystemId(int SubsystemId) {m_SubsystemId = SubsystemId;}
   public void setAllocatedCapacity(long AllocatedCapacity) {m_AllocatedCapacity = AllocatedCapacity;}
   public void setAvailableCapacity(long AvailableCapacity) {m_AvailableCapacity = AvailableCapacity;}
   public void setBackendStorageCapacity(long BackendStorageCapacity) {m_BackendStorageCapacity = BackendStorageCapacity;}
   public void setVendorId(short VendorId) {m_VendorId = VendorId;}
   public void setModelId(short ModelId) {m_ModelId = ModelId;}
   public void setName(String Name) {m_Name = Name;}
   public void setNameFormat(short NameFormat) {m_NameFormat = NameFormat;}
   public void setCache(long Cache) {m_Cache = Cache;}
   public void setNvs(long Nvs) {m_Nvs = Nvs;}
   public void setDgFreespace(long DgFreespace) {m_DgFreespace = DgFreespace;}
   public void setNDisks(int NDisks) {m_NDisks = NDisks;}
   public void setNLuns(int NLuns) {m_NLuns = NLuns;}
   /**
    * Timestamp setters keep the caller's object rather than copying it. Later changes the caller
    * makes to that Timestamp show up in this row and in its toString output.
    */
   public void setLastProbeTime(Timestamp LastProbeTime) {m_LastProbeTime = LastProbeTime;}
   public void setProbeStatus(String ProbeStatus) {m_ProbeStatus = ProbeStatus;}
   public void setGroupId(int GroupId) {m_GroupId = GroupId;}
   public void setProbingHostId(int ProbingHostId) {m_ProbingHostId = ProbingHostId;}
   public void setVgCapacity(long VgCapacity) {m_VgCapacity = VgCapacity;}
   public void setVgFreespace(long VgFreespace) {m_VgFreespace = VgFreespace;}
   public void setOsType(short OsType) {m_OsType = OsType;}
   public void setProductStates(String ProductStates) {m_ProductStates = ProductStates;}
   public void setType(String Type) {m_Type = Type;}
   public void setIpAddress(String IpAddress) {m_IpAddress = IpAddress;}
   public void setCodeLevel(String CodeLevel) {m_CodeLevel = CodeLevel;}
   public void setSerialNumber(String SerialNumber) {m_SerialNumber = SerialNumber;}
   public void setPhysicalPackageId(int PhysicalPackageId) {m_PhysicalPackageId = PhysicalPackageId;}
   /**
    * Double setters accept any double, including NaN and infinities, since nothing here checks the
    * value before it is stored.
    */
   public void setLgldiskAssignedCapacity(double LgldiskAssignedCapacity) {m_LgldiskAssignedCapacity = LgldiskAssignedCapacity;}
   public void setLunCapacityZos(double LunCapacityZos) {m_LunCapacityZos = LunCapacityZos;}
   public void setDisplayName(String DisplayName) {m_DisplayName = DisplayName;}
   public void setDetectable(short Detectable) {m_Detectable = Detectable;}
   public void setOperationalStatus(int OperationalStatus) {m_OperationalStatus = OperationalStatus;}
   public void setConsolidatedStatus(short ConsolidatedStatus) {m_ConsolidatedStatus = ConsolidatedStatus;}
   public void setPropagatedStatus(short PropagatedStatus) {m_PropagatedStatus = PropagatedStatus;}
   public void setUserAttrib1(String UserAttrib1) {m_UserAttrib1 = UserAttrib1;}
   public void setUserAttrib2(String UserAttrib2) {m_UserAttrib2 = UserAttrib2;}
   public void setUserAttrib3(String UserAttrib3) {m_UserAttrib3 = UserAttrib3;}
   public void setChangedTimestamp(Timestamp ChangedTimestamp) {m_ChangedTimestamp = ChangedTimestamp;}
   public void setAccessInfo(String AccessInfo) {m_AccessInfo = AccessInfo;}
   public void setUserProvidedName(String UserProvidedName) {m_UserProvidedName = UserProvidedName;}
   public void setUserProvidedLocation(String UserProvidedLocation) {m_UserProvidedLocation = UserProvidedLocation;}
   public void setCollectionStatus(int CollectionStatus) {m_CollectionStatus = CollectionStatus;}
   public void setUpdateTimestamp(Timestamp UpdateTimestamp) {m_UpdateTimestamp = UpdateTimestamp;}
   public void setTimeZone(String TimeZone) {m_TimeZone = TimeZone;}
   public void setVgRealConfiguredSpace(long VgRealConfiguredSpace) {m_VgRealConfiguredSpace = VgRealConfiguredSpace;}
   public void setVgRealFreeSpace(long VgRealFreeSpace) {m_VgRealFreeSpace = VgRealFreeSpace;}
   public void setSfConfiguration(short SfConfiguration) {m_SfConfiguration = SfConfiguration;}
   public void setCredentialStatus(short CredentialStatus) {m_CredentialStatus = CredentialStatus;}
   public void setNameAlias(String NameAlias) {m_NameAlias = NameAlias;}
   public void setDiskCapacity(double DiskCapacity) {m_DiskCapacity = DiskCapacity;}
   public void setLunCapacity(long LunCapacity) {m_LunCapacity = LunCapacity;}
   public void setProvidedBackendCapacity(long ProvidedBackendCapacity) {m_ProvidedBackendCapacity = ProvidedBackendCapacity;}
   public void setOverhead(long Overhead) {m_Overhead = Overhead;}
   public void setUsableLunCapacity(long UsableLunCapacity) {m_UsableLunCapacity = UsableLunCapacity;}
   public void setPhysicalDiskCapacity(double PhysicalDiskCapacity) {m_PhysicalDiskCapacity = PhysicalDiskCapacity;}
   public void setDatamgrVisibleLunCapacity(double DatamgrVisibleLunCapacity) {m_DatamgrVisibleLunCapacity = DatamgrVisibleLunCapacity;}
   public void setAckStatus(short AckStatus) {m_AckStatus = AckStatus;}
   public void setUnusedBackendCapacity(long UnusedBackendCapacity) {m_UnusedBackendCapacity = UnusedBackendCapacity;}
   public void setUnallocatableSpace(long UnallocatableSpace) {m_UnallocatableSpace = UnallocatableSpace;}
   public void setIsCompressionActive(short IsCompressionActive) {m_IsCompressionActive = IsCompressionActive;}
   public void setUsedVolumeSpace(long UsedVolumeSpace) {m_UsedVolumeSpace = UsedVolumeSpace;}
   public void setVolumeSpace(long VolumeSpace) {m_VolumeSpace = VolumeSpace;}
   public void setDisplayProductLabel(String DisplayProductLabel) {m_DisplayProductLabel = DisplayProductLabel;}
   public void setDisplayMachineType(String DisplayMachineType) {m_DisplayMachineType = DisplayMachineType;}
   public void setDisplayModelNumber(String DisplayModelNumber) {m_DisplayModelNumber = DisplayModelNumber;}
   /**
    * The NCPUs setter comes before the EasyTier and CabType setters, while TurboPerformance is set
    * last. Member order has no effect, because every lookup goes by name.
    */
   public void setNCPUs(int NCPUs) {m_NCPUs = NCPUs;}
   public void setEasyTierMode(short EasyTierMode) {m_EasyTierMode = EasyTierMode;}
   public void setEasyTierMonitorMode(short EasyTierMonitorMode) {m_EasyTierMonitorMode = EasyTierMonitorMode;}
   public void setCabType(String CabType) {m_CabType = CabType;}
   public void setTurboPerformance(String TurboPerformance) {m_TurboPerformance = TurboPerformance;}

   /**
    * Row state, one field per column. The Java type follows the Types code that the static block
    * registers for the column: int for INTEGER, long for BIGINT, short for SMALLINT, double for
    * DECIMAL, String for VARCHAR and CHAR, and Timestamp for TIMESTAMP. The fields are protected,
    * so subclasses can read and write them directly without going through the setters.
    */
   protected int m_SubsystemId;
   protected long m_AllocatedCapacity;
   protected long m_AvailableCapacity;
   protected long m_BackendStorageCapacity;
   /**
    * SMALLINT-backed fields use short. Their cleared sentinel is Short.MIN_VALUE, -32768.
    */
   protected short m_VendorId;
   protected short m_ModelId;
   /**
    * String fields cleared by clear() hold the DBConstants.INVALID_STRING_VALUE reference, so
    * every cleared row points at that same string.
    */
   protected String m_Name;
   protected short m_NameFormat;
   protected long m_Cache;
   protected long m_Nvs;
   protected long m_DgFreespace;
   protected int m_NDisks;
   protected int m_NLuns;
   /**
    * TIMESTAMP-backed fields. clear() sets them all to the single
    * DBConstants.INVALID_TIMESTAMP_VALUE object.
    */
   protected Timestamp m_LastProbeTime;
   /**
    * PROBE_STATUS is registered as CHAR, the only column in this table with that type. Every other
    * text column is VARCHAR.
    */
   protected String m_ProbeStatus;
   protected int m_GroupId;
   protected int m_ProbingHostId;
   protected long m_VgCapacity;
   protected long m_VgFreespace;
   protected short m_OsType;
   protected String m_ProductStates;
   protected String m_Type;
   protected String m_IpAddress;
   protected String m_CodeLevel;
   protected String m_SerialNumber;
   protected int m_PhysicalPackageId;
   /**
    * DECIMAL-backed fields use double. Their cleared sentinel is Double.MIN_VALUE, which is the
    * smallest positive double (about 4.9E-324), not a negative number.
    */
   protected double m_LgldiskAssignedCapacity;
   protected double m_LunCapacityZos;
   protected String m_DisplayName;
   protected short m_Detectable;
   protected int m_OperationalStatus;
   protected short m_ConsolidatedStatus;
   protected short m_PropagatedStatus;
   protected String m_UserAttrib1;
   protected String m_UserAttrib2;
   protected String m_UserAttrib3;
   protected Timestamp m_ChangedTimestamp;
   protected String m_AccessInfo;
   protected String m_UserProvidedName;
   protected String m_UserProvidedLocation;
   protected int m_CollectionStatus;
   protected Timestamp m_UpdateTimestamp;
   protected String m_TimeZone;
   protected long m_VgRealConfiguredSpace;
   protected long m_VgRealFreeSpace;
   protected short m_SfConfiguration;
   protected short m_CredentialStatus;
   protected String m_NameAlias;
   protected double m_DiskCapacity;
   protected long m_LunCapacity;
   protected long m_ProvidedBackendCapacity;
   protected long m_Overhead;
   protected long m_UsableLunCapacity;
   protected double m_PhysicalDiskCapacity;
   protected double m_DatamgrVisibleLunCapacity;
   protected short m_AckStatus;
   protected long m_UnusedBackendCapacity;
   protected long m_UnallocatableSpace;
   protected short m_IsCompressionActive;
   protected long m_UsedVolumeSpace;
   protected long m_VolumeSpace;
   protected String m_DisplayProductLabel;
   protected String m_DisplayMachineType;
   protected String m_DisplayModelNumber;
   /**
    * TURBO_PERFORMANCE comes before N_CPUS among the fields, yet it is printed and registered
    * last. Those orders are independent of each other.
    */
   protected String m_TurboPerformance;
   protected int m_NCPUs;
   protected short m_EasyTierMode;
   protected short m_EasyTierMonitorMode;
   protected String m_CabType;


   // Column Name List

   public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";

   /**
    * Each constant's value is exactly its own column name. The same string serves as the key into
    * m_colList and as the label printed by toString, so changing one value changes both the lookup
    * key and the printed label.
    */
   public final static String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";

   public final static String AVAILABLE_CAPACITY = "AVAILABLE_CAPACITY";

   public final static String BACKEND_STORAGE_CAPACITY = "BACKEND_STORAGE_CAPACITY";

   public final static String VENDOR_ID = "VENDOR_ID";

   public final static String MODEL_ID = "MODEL_ID";

   public final static String NAME = "NAME";

   public final static String NAME_FORMAT = "NAME_FORMAT";

   public final static String CACHE = "CACHE";

   public final static String NVS = "NVS";

   public final static String DG_FREESPACE = "DG_FREESPACE";

   public final static String N_DISKS = "N_DISKS";

   public final static String N_LUNS = "N_LUNS";

   public final static String LAST_PROBE_TIME = "LAST_PROBE_TIME";

   public final static String PROBE_STATUS = "PROBE_STATUS";

   public final static String GROUP_ID = "GROUP_ID";

   public final static String PROBING_HOST_ID = "PROBING_HOST_ID";

   public final static String VG_CAPACITY = "VG_CAPACITY";

   public final static String VG_FREESPACE = "VG_FREESPACE";

   public final static String OS_TYPE = "OS_TYPE";

   public final static String PRODUCT_STATES = "PRODUCT_STATES";

   /**
    * TYPE, NAME and CACHE are plain words used as column names. They are passed through unquoted
    * as the ColumnInfo name and key.
    */
   public final static String TYPE = "TYPE";

   public final static String IP_ADDRESS = "IP_ADDRESS";

   public final static String CODE_LEVEL = "CODE_LEVEL";

   public final static String SERIAL_NUMBER = "SERIAL_NUMBER";

   public final static String PHYSICAL_PACKAGE_ID = "PHYSICAL_PACKAGE_ID";

   public final static String LGLDISK_ASSIGNED_CAPACITY = "LGLDISK_ASSIGNED_CAPACITY";

   public final static String LUN_CAPACITY_ZOS = "LUN_CAPACITY_ZOS";

   public final static String DISPLAY_NAME = "DISPLAY_NAME";

   public final static String DETECTABLE = "DETECTABLE";

   public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

   public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

   public final static String PROPAGATED_STATUS = "PROPAGATED_STATUS";

   public final static String USER_ATTRIB1 = "USER_ATTRIB1";

   public final static String USER_ATTRIB2 = "USER_ATTRIB2";

   public final static String USER_ATTRIB3 = "USER_ATTRIB3";

   public final static String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";

   public final static String ACCESS_INFO = "ACCESS_INFO";

   public final static String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";

   public final static String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";

   public final static String COLLECTION_STATUS = "COLLECTION_STATUS";

   public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

   public final static String TIME_ZONE = "TIME_ZONE";

   public final static String VG_REAL_CONFIGURED_SPACE = "VG_REAL_CONFIGURED_SPACE";

   public final static String VG_REAL_FREE_SPACE = "VG_REAL_FREE_SPACE";

   public final static String SF_CONFIGURATION = "SF_CONFIGURATION";

   public final static String CREDENTIAL_STATUS = "CREDENTIAL_STATUS";

   public final static String NAME_ALIAS = "NAME_ALIAS";

   public final static String DISK_CAPACITY = "DISK_CAPACITY";

   public final static String LUN_CAPACITY = "LUN_CAPACITY";

   public final static String PROVIDED_BACKEND_CAPACITY = "PROVIDED_BACKEND_CAPACITY";

   public final static String OVERHEAD = "OVERHEAD";

   public final static String USABLE_LUN_CAPACITY = "USABLE_LUN_CAPACITY";

   public final static String PHYSICAL_DISK_CAPACITY = "PHYSICAL_DISK_CAPACITY";

   public final static String DATAMGR_VISIBLE_LUN_CAPACITY = "DATAMGR_VISIBLE_LUN_CAPACITY";

   public final static String ACK_STATUS = "ACK_STATUS";

   public final static String UNUSED_BACKEND_CAPACITY = "UNUSED_BACKEND_CAPACITY";

   public final static String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";

   public final static String IS_COMPRESSION_ACTIVE = "IS_COMPRESSION_ACTIVE";

   public final static String USED_VOLUME_SPACE = "USED_VOLUME_SPACE";

   public final static String VOLUME_SPACE = "VOLUME_SPACE";

   public final static String DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL";

   public final static String DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE";

   public final static String DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER";

   /**
    * This constant appears before N_CPUS and CAB_TYPE here, but the static block and toString
    * handle TURBO_PERFORMANCE after CAB_TYPE.
    */
   public final static String TURBO_PERFORMANCE = "TURBO_PERFORMANCE";

   public final static String N_CPUS = "N_CPUS";

   public final static String EASY_TIER_MODE = "EASY_TIER_MODE";

   public final static String EASY_TIER_MONITOR_MODE = "EASY_TIER_MONITOR_MODE";

   public final static String CAB_TYPE = "CAB_TYPE";


   /**
    * Runs once, when the JVM initializes this class and before any static method returns data. It
    * registers one ColumnInfo for each of the 69 columns, so getColumnInfo and getColumns always
    * see a fully built map. Nothing else writes to m_colList after this block.
    */
   static
   {

      // Starting with null only declares the variable. It is reassigned before each use.
      ColumnInfo colInfo = null;


      // A fresh ColumnInfo is created for every column. If one object were reused, all 69 keys
      // would point at the same instance and report the last column's name and type.
      colInfo = new ColumnInfo();
      // Every entry records TABLE_NM, so code holding only a ColumnInfo can still tell which table
      // the column belongs to.
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SUBSYSTEM_ID);
      // INTEGER matches the int field m_SubsystemId. The other INTEGER columns below likewise map
      // to int fields.
      colInfo.setDataType(Types.INTEGER);
      // Each key equals the name just set on the ColumnInfo. If the same key were put again, the
      // later put would replace the earlier entry and leave fewer than 69 entries.
      m_colList.put(SUBSYSTEM_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ALLOCATED_CAPACITY);
      // BIGINT columns map to long fields. Their cleared sentinel is -9223372036854775808.
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(ALLOCATED_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(AVAILABLE_CAPACITY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(AVAILABLE_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(BACKEND_STORAGE_CAPACITY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(BACKEND_STORAGE_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VENDOR_ID);
      // SMALLINT columns map to short fields.
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(VENDOR_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MODEL_ID);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(MODEL_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAME);
      // VARCHAR columns map to String fields.
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(NAME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAME_FORMAT);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(NAME_FORMAT, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CACHE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(CACHE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NVS);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(NVS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DG_FREESPACE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(DG_FREESPACE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(N_DISKS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(N_DISKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(N_LUNS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(N_LUNS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LAST_PROBE_TIME);
      // TIMESTAMP columns map to java.sql.Timestamp fields.
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(LAST_PROBE_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PROBE_STATUS);
      // The one CHAR column. It still maps to a String field, just like the VARCHAR columns.
      colInfo.setDataType(Types.CHAR);
      m_colList.put(PROBE_STATUS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(GROUP_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(GROUP_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PROBING_HOST_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(PROBING_HOST_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VG_CAPACITY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(VG_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VG_FREESPACE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(VG_FREESPACE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(OS_TYPE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(OS_TYPE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PRODUCT_STATES);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(PRODUCT_STATES, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TYPE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(TYPE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(IP_ADDRESS);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(IP_ADDRESS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CODE_LEVEL);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(CODE_LEVEL, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SERIAL_NUMBER);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(SERIAL_NUMBER, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PHYSICAL_PACKAGE_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(PHYSICAL_PACKAGE_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LGLDISK_ASSIGNED_CAPACITY);
      // DECIMAL columns map to double fields. The registered type stays DECIMAL even though the
      // Java value is binary floating point.
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(LGLDISK_ASSIGNED_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LUN_CAPACITY_ZOS);
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(LUN_CAPACITY_ZOS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DISPLAY_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(DISPLAY_NAME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DETECTABLE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(DETECTABLE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(OPERATIONAL_STATUS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(OPERATIONAL_STATUS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CONSOLIDATED_STATUS);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(CONSOLIDATED_STATUS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PROPAGATED_STATUS);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(PROPAGATED_STATUS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USER_ATTRIB1);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(USER_ATTRIB1, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USER_ATTRIB2);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(USER_ATTRIB2, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USER_ATTRIB3);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(USER_ATTRIB3, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CHANGED_TIMESTAMP);
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(CHANGED_TIMESTAMP, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ACCESS_INFO);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(ACCESS_INFO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USER_PROVIDED_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(USER_PROVIDED_NAME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USER_PROVIDED_LOCATION);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(USER_PROVIDED_LOCATION, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(COLLECTION_STATUS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(COLLECTION_STATUS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(UPDATE_TIMESTAMP);
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(UPDATE_TIMESTAMP, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TIME_ZONE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(TIME_ZONE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VG_REAL_CONFIGURED_SPACE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(VG_REAL_CONFIGURED_SPACE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VG_REAL_FREE_SPACE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(VG_REAL_FREE_SPACE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SF_CONFIGURATION);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(SF_CONFIGURATION, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CREDENTIAL_STATUS);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(CREDENTIAL_STATUS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAME_ALIAS);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(NAME_ALIAS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DISK_CAPACITY);
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(DISK_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LUN_CAPACITY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(LUN_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PROVIDED_BACKEND_CAPACITY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(PROVIDED_BACKEND_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(OVERHEAD);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(OVERHEAD, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USABLE_LUN_CAPACITY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(USABLE_LUN_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PHYSICAL_DISK_CAPACITY);
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(PHYSICAL_DISK_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DATAMGR_VISIBLE_LUN_CAPACITY);
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put(DATAMGR_VISIBLE_LUN_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ACK_STATUS);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(ACK_STATUS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(UNUSED_BACKEND_CAPACITY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(UNUSED_BACKEND_CAPACITY, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(UNALLOCATABLE_SPACE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(UNALLOCATABLE_SPACE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(IS_COMPRESSION_ACTIVE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(IS_COMPRESSION_ACTIVE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USED_VOLUME_SPACE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(USED_VOLUME_SPACE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VOLUME_SPACE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(VOLUME_SPACE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DISPLAY_PRODUCT_LABEL);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(DISPLAY_PRODUCT_LABEL, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DISPLAY_MACHINE_TYPE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(DISPLAY_MACHINE_TYPE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DISPLAY_MODEL_NUMBER);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(DISPLAY_MODEL_NUMBER, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(N_CPUS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(N_CPUS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(EASY_TIER_MODE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(EASY_TIER_MODE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(EASY_TIER_MONITOR_MODE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(EASY_TIER_MONITOR_MODE, colInfo);

      // CAB_TYPE is registered before TURBO_PERFORMANCE. Hashtable keeps no insertion order, so
      // enumerating getColumns() does not follow this sequence either way.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CAB_TYPE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(CAB_TYPE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TURBO_PERFORMANCE);
      colInfo.setDataType(Types.VARCHAR);
      // This is the 69th and last registration. It matches the 69 fields, 69 name constants, 69
      // toString entries and 69 clear() assignments.
      m_colList.put(TURBO_PERFORMANCE, colInfo);

   };

   //Build string of out put by column
   public String toString()
   {
      // StringBuffer appends are synchronized. The buffer is local to this call and is never
      // shared.
      StringBuffer output = new StringBuffer();
      // Each column produces "NAME:\t\tvalue\n". For example, a subsystem id of 42 yields
      // SUBSYSTEM_ID, a colon, two tabs, 42 and a newline.
      output.append( SUBSYSTEM_ID + ":\t\t");
      output.append(getSubsystemId());
      output.append("\n");
      output.append( ALLOCATED_CAPACITY + ":\t\t");
      output.append(getAllocatedCapacity());
      output.append("\n");
      output.append( AVAILABLE_CAPACITY + ":\t\t");
      output.append(getAvailableCapacity());
      output.append("\n");
      output.append( BACKEND_STORAGE_CAPACITY + ":\t\t");
      output.append(getBackendStorageCapacity());
      output.append("\n");
      output.append( VENDOR_ID + ":\t\t");
      // A short is appended through the int overload and prints as a plain number. After clear()
      // it shows -32768.
      output.append(getVendorId());
      output.append("\n");
      output.append( MODEL_ID + ":\t\t");
      output.append(getModelId());
      output.append("\n");
      output.append( NAME + ":\t\t");
      // A null String appends as the text null, while a cleared String prints whatever
      // DBConstants.INVALID_STRING_VALUE holds. The two are therefore visible as different
      // outputs.
      output.append(getName());
      output.append("\n");
      output.append( NAME_FORMAT + ":\t\t");
      output.append(getNameFormat());
      output.append("\n");
      output.append( CACHE + ":\t\t");
      output.append(getCache());
      output.append("\n");
      output.append( NVS + ":\t\t");
      output.append(getNvs());
      output.append("\n");
      output.append( DG_FREESPACE + ":\t\t");
      output.append(getDgFreespace());
      output.append("\n");
      output.append( N_DISKS + ":\t\t");
      output.append(getNDisks());
      output.append("\n");
      output.append( N_LUNS + ":\t\t");
      output.append(getNLuns());
      output.append("\n");
      output.append( LAST_PROBE_TIME + ":\t\t");
      // Timestamps print through Timestamp.toString in its yyyy-mm-dd hh:mm:ss.fffffffff form, or
      // as null when the field is null.
      output.append(getLastProbeTime());
      output.append("\n");
      output.append( PROBE_STATUS + ":\t\t");
      output.append(getProbeStatus());
      output.append("\n");
      output.append( GROUP_ID + ":\t\t");
      output.append(getGroupId());
      output.append("\n");
      output.append( PROBING_HOST_ID + ":\t\t");
      output.append(getProbingHostId());
      output.append("\n");
      output.append( VG_CAPACITY + ":\t\t");
      output.append(getVgCapacity());
      output.append("\n");
      output.append( VG_FREESPACE + ":\t\t");
      output.append(getVgFreespace());
      output.append("\n");
      output.append( OS_TYPE + ":\t\t");
      output.append(getOsType());
      output.append("\n");
      output.append( PRODUCT_STATES + ":\t\t");
      output.append(getProductStates());
      output.append("\n");
      output.append( TYPE + ":\t\t");
      output.append(getType());
      output.append("\n");
      output.append( IP_ADDRESS + ":\t\t");
      output.append(getIpAddress());
      output.append("\n");
      output.append( CODE_LEVEL + ":\t\t");
      output.append(getCodeLevel());
      output.append("\n");
      output.append( SERIAL_NUMBER + ":\t\t");
      output.append(getSerialNumber());
      output.append("\n");
      output.append( PHYSICAL_PACKAGE_ID + ":\t\t");
      output.append(getPhysicalPackageId());
      output.append("\n");
      output.append( LGLDISK_ASSIGNED_CAPACITY + ":\t\t");
      // Doubles print through Double.toString. A cleared DECIMAL column shows 4.9E-324.
      output.append(getLgldiskAssignedCapacity());
      output.append("\n");
      output.append( LUN_CAPACITY_ZOS + ":\t\t");
      output.append(getLunCapacityZos());
      output.append("\n");
      output.append( DISPLAY_NAME + ":\t\t");
      output.append(getDisplayName());
      output.append("\n");
      output.append( DETECTABLE + ":\t\t");
      output.append(getDetectable());
      output.append("\n");
      output.append( OPERATIONAL_STATUS + ":\t\t");
      output.append(getOperationalStatus());
      output.append("\n");
      output.append( CONSOLIDATED_STATUS + ":\t\t");
      output.append(getConsolidatedStatus());
      output.append("\n");
      output.append( PROPAGATED_STATUS + ":\t\t");
      output.append(getPropagatedStatus());
      output.append("\n");
      output.append( USER_ATTRIB1 + ":\t\t");
      output.append(getUserAttrib1());
      output.append("\n");
      output.append( USER_ATTRIB2 + ":\t\t");
      output.append(getUserAttrib2());
      output.append("\n");
      output.append( USER_ATTRIB3 + ":\t\t");
      output.append(getUserAttrib3());
      output.append("\n");
      output.append( CHANGED_TIMESTAMP + ":\t\t");
      output.append(getChangedTimestamp());
      output.append("\n");
      output.append( ACCESS_INFO + ":\t\t");
      output.append(getAccessInfo());
      output.append("\n");
      output.append( USER_PROVIDED_NAME + ":\t\t");
      output.append(getUserProvidedName());
      output.append("\n");
      output.append( USER_PROVIDED_LOCATION + ":\t\t");
      output.append(getUserProvidedLocation());
      output.append("\n");
      output.append( COLLECTION_STATUS + ":\t\t");
      output.append(getCollectionStatus());
      output.append("\n");
      output.append( UPDATE_TIMESTAMP + ":\t\t");
      output.append(getUpdateTimestamp());
      output.append("\n");
      output.append( TIME_ZONE + ":\t\t");
      output.append(getTimeZone());
      output.append("\n");
      output.append( VG_REAL_CONFIGURED_SPACE + ":\t\t");
      output.append(getVgRealConfiguredSpace());
      output.append("\n");
      output.append( VG_REAL_FREE_SPACE + ":\t\t");
      output.append(getVgRealFreeSpace());
      output.append("\n");
      output.append( SF_CONFIGURATION + ":\t\t");
      output.append(getSfConfiguration());
      output.append("\n");
      output.append( CREDENTIAL_STATUS + ":\t\t");
      output.append(getCredentialStatus());
      output.append("\n");
      output.append( NAME_ALIAS + ":\t\t");
      output.append(getNameAlias());
      output.append("\n");
      output.append( DISK_CAPACITY + ":\t\t");
      output.append(getDiskCapacity());
      output.append("\n");
      output.append( LUN_CAPACITY + ":\t\t");
      output.append(getLunCapacity());
      output.append("\n");
      output.append( PROVIDED_BACKEND_CAPACITY + ":\t\t");
      output.append(getProvidedBackendCapacity());
      output.append("\n");
      output.append( OVERHEAD + ":\t\t");
      output.append(getOverhead());
      output.append("\n");
      output.append( USABLE_LUN_CAPACITY + ":\t\t");
      output.append(getUsableLunCapacity());
      output.append("\n");
      output.append( PHYSICAL_DISK_CAPACITY + ":\t\t");
      output.append(getPhysicalDiskCapacity());
      output.append("\n");
      output.append( DATAMGR_VISIBLE_LUN_CAPACITY + ":\t\t");
      output.append(getDatamgrVisibleLunCapacity());
      output.append("\n");
      output.append( ACK_STATUS + ":\t\t");
      output.append(getAckStatus());
      output.append("\n");
      output.append( UNUSED_BACKEND_CAPACITY + ":\t\t");
      output.append(getUnusedBackendCapacity());
      output.append("\n");
      output.append( UNALLOCATABLE_SPACE + ":\t\t");
      output.append(getUnallocatableSpace());
      output.append("\n");
      output.append( IS_COMPRESSION_ACTIVE + ":\t\t");
      output.append(getIsCompressionActive());
      output.append("\n");
      output.append( USED_VOLUME_SPACE + ":\t\t");
      output.append(getUsedVolumeSpace());
      output.append("\n");
      output.append( VOLUME_SPACE + ":\t\t");
      output.append(getVolumeSpace());
      output.append("\n");
      output.append( DISPLAY_PRODUCT_LABEL + ":\t\t");
      output.append(getDisplayProductLabel());
      output.append("\n");
      output.append( DISPLAY_MACHINE_TYPE + ":\t\t");
      output.append(getDisplayMachineType());
      output.append("\n");
      output.append( DISPLAY_MODEL_NUMBER + ":\t\t");
      output.append(getDisplayModelNumber());
      output.append("\n");
      output.append( N_CPUS + ":\t\t");
      // After clear(), an int column such as N_CPUS prints -2147483648.
      output.append(getNCPUs());
      output.append("\n");
      output.append( EASY_TIER_MODE + ":\t\t");
      output.append(getEasyTierMode());
      output.append("\n");
      output.append( EASY_TIER_MONITOR_MODE + ":\t\t");
      output.append(getEasyTierMonitorMode());
      output.append("\n");
      output.append( CAB_TYPE + ":\t\t");
      output.append(getCabType());
      output.append("\n");
      // TURBO_PERFORMANCE is printed last, following CAB_TYPE, the same order the static block
      // uses.
      output.append( TURBO_PERFORMANCE + ":\t\t");
      output.append(getTurboPerformance());
      output.append("\n");
      // The result always ends with a newline, because every column's entry does.
      return output.toString();
   }

   /**
    * Resets all 69 fields to their "no value" sentinels. The sentinels are the type's MIN_VALUE
    * for numbers and the DBConstants invalid value for Strings and Timestamps. Nothing else here
    * initializes the fields this way, so a caller that needs to tell unset columns from zero must
    * call clear() first. The column map and TABLE_NM are static and are not touched.
    */
   public void clear()
   {
      // Integer.MIN_VALUE is -2147483648, which is the value an INTEGER column reads as once
      // cleared.
      m_SubsystemId = Integer.MIN_VALUE;
      // Long.MIN_VALUE is -9223372036854775808, the cleared value for every BIGINT column.
      m_AllocatedCapacity = Long.MIN_VALUE;
      m_AvailableCapacity = Long.MIN_VALUE;
      m_BackendStorageCapacity = Long.MIN_VALUE;
      m_VendorId = Short.MIN_VALUE;
      m_ModelId = Short.MIN_VALUE;
      // All cleared String fields share the one DBConstants reference, so a reference comparison
      // against that constant identifies a cleared value.
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_NameFormat = Short.MIN_VALUE;
      m_Cache = Long.MIN_VALUE;
      m_Nvs = Long.MIN_VALUE;
      m_DgFreespace = Long.MIN_VALUE;
      m_NDisks = Integer.MIN_VALUE;
      m_NLuns = Integer.MIN_VALUE;
      // Cleared Timestamp fields all point at the single DBConstants.INVALID_TIMESTAMP_VALUE
      // object. Mutating that object through any row's getter would alter it for every cleared
      // row.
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
      // Double.MIN_VALUE is positive, about 4.9E-324. A test such as value < 0 will not detect a
      // cleared DECIMAL column; only an equality check against Double.MIN_VALUE does.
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
      m_AckStatus = Short.MIN_VALUE;
      m_UnusedBackendCapacity = Long.MIN_VALUE;
      m_UnallocatableSpace = Long.MIN_VALUE;
      m_IsCompressionActive = Short.MIN_VALUE;
      m_UsedVolumeSpace = Long.MIN_VALUE;
      m_VolumeSpace = Long.MIN_VALUE;
      m_DisplayProductLabel = DBConstants.INVALID_STRING_VALUE;
      m_DisplayMachineType = DBConstants.INVALID_STRING_VALUE;
      m_DisplayModelNumber = DBConstants.INVALID_STRING_VALUE;
      m_NCPUs = Integer.MIN_VALUE;
      m_EasyTierMode = Short.MIN_VALUE;
      m_EasyTierMonitorMode = Short.MIN_VALUE;
      m_CabType = DBConstants.INVALID_STRING_VALUE;
      m_TurboPerformance = DBConstants.INVALID_STRING_VALUE;
   }

   /**
    * Static, so callers can get T_RES_STORAGE_SUBSYSTEM without an instance.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }
   /**
    * Looks up the ColumnInfo registered under the exact, case-sensitive column name. It returns
    * null for a name that was never registered, and Hashtable.get throws NullPointerException if
    * colName is null. The object returned is the shared map entry itself, so changing it changes
    * the metadata every caller sees.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      return (ColumnInfo)m_colList.get(colName);
   }
   /**
    * Returns a shallow clone of the column map. The caller may add or remove keys without
    * affecting m_colList, but the ColumnInfo values are the same shared objects that getColumnInfo
    * returns.
    */
   public static Hashtable getColumns()
   {
      // The raw Hashtable.clone returns Object, hence the cast. Keys are the 69 column-name
      // constants and values are ColumnInfo, though the raw type does not enforce this.
      return (Hashtable) m_colList.clone();
   }
}
