/*
 * Holds one row of the T_MDISK table as 35 typed fields, one per column, together with a
 * class-wide registry of column metadata that all instances share. The static initializer fills
 * that registry once, when the class is loaded, with one ColumnInfo per column, keyed by the same
 * strings as the public column-name constants. Callers fill a row through the setters and read it
 * through the getters. clear() resets every field to a per-type sentinel, and toString() renders
 * every column as a labelled line. The static lookups return copies of a registry entry or of the
 * registry map, so callers cannot add or remove entries in the shared table.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract base for a T_MDISK row; it adds no abstract methods of its own, so anything a subclass
 * must supply comes from DBTable.
 */
public abstract class TMdiskTable extends DBTable
{
  /**
   * Same text as the literal returned by getTablename(); every ColumnInfo built in the static
   * block is tagged with this value.
   */
  protected static final String TABLE_NM = "T_MDISK";
  /**
   * Shared by every instance and written only by the static block, so after class loading it is
   * read-only in practice; its keys are case-sensitive column names such as "ID" or "TIER".
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

  /**
   * One field per column, in the same order as the name constants and the registry entries; the
   * Java type of each field decides the data-type code its column gets in the static block.
   */
  protected int m_Id;
  protected int m_SubsystemId;
  protected short m_StorageSystemType;
  protected String m_StorageSystemName;
  protected String m_Pool;
  protected int m_PoolId;
  protected int m_NoOfChildren;
  protected short m_IsVirtual;
  protected String m_Name;
  protected short m_ConsolidatedStatus;
  protected short m_AckStatus;
  protected short m_NativeStatus;
  protected double m_TotalSpace;
  protected double m_AvailableSpace;
  protected int m_Volumes;
  protected int m_Mode;
  protected short m_Class;
  protected String m_RaidLevel;
  protected String m_Tier;
  protected int m_BackendSubsystemId;
  protected String m_BackendStorageSystemName;
  protected short m_BackendStorageSystemType;
  protected int m_BackendVolumeId;
  protected String m_BackendVolume;
  protected int m_BeVolEncryption;
  protected int m_BeVolThinProv;
  protected int m_BackendPoolId;
  protected String m_BackendPool;
  protected int m_NoChildrenBePool;
  protected Timestamp m_UpdateTimestamp;
  protected short m_ActiveQuorum;
  protected double m_PhysicalCapacity;
  protected double m_PhysicalCapacityFree;
  protected short m_IsCompressed;
  protected double m_CompressionSavingPercent;
  /**
   * Each constant's value is exactly the key used for that column in m_colList and the label
   * printed by toString(), so passing one of these constants to getColumnInfo always finds an
   * entry.
   */
  public static final String ID = "ID";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String STORAGE_SYSTEM_TYPE = "STORAGE_SYSTEM_TYPE";
  public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
  public static final String POOL = "POOL";
  public static final String POOL_ID = "POOL_ID";
  public static final String NO_OF_CHILDREN = "NO_OF_CHILDREN";
  public static final String IS_VIRTUAL = "IS_VIRTUAL";
  public static final String NAME = "NAME";
  public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
  public static final String ACK_STATUS = "ACK_STATUS";
  public static final String NATIVE_STATUS = "NATIVE_STATUS";
  public static final String TOTAL_SPACE = "TOTAL_SPACE";
  public static final String AVAILABLE_SPACE = "AVAILABLE_SPACE";
  public static final String VOLUMES = "VOLUMES";
  public static final String MODE = "MODE";
  public static final String CLASS = "CLASS";
  public static final String RAID_LEVEL = "RAID_LEVEL";
  public static final String TIER = "TIER";
  public static final String BACKEND_SUBSYSTEM_ID = "BACKEND_SUBSYSTEM_ID";
  public static final String BACKEND_STORAGE_SYSTEM_NAME = "BACKEND_STORAGE_SYSTEM_NAME";
  public static final String BACKEND_STORAGE_SYSTEM_TYPE = "BACKEND_STORAGE_SYSTEM_TYPE";
  public static final String BACKEND_VOLUME_ID = "BACKEND_VOLUME_ID";
  public static final String BACKEND_VOLUME = "BACKEND_VOLUME";
  public static final String BE_VOL_ENCRYPTION = "BE_VOL_ENCRYPTION";
  public static final String BE_VOL_THIN_PROV = "BE_VOL_THIN_PROV";
  public static final String BACKEND_POOL_ID = "BACKEND_POOL_ID";
  public static final String BACKEND_POOL = "BACKEND_POOL";
  public static final String NO_CHILDREN_BE_POOL = "NO_CHILDREN_BE_POOL";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String ACTIVE_QUORUM = "ACTIVE_QUORUM";
  public static final String PHYSICAL_CAPACITY = "PHYSICAL_CAPACITY";
  public static final String PHYSICAL_CAPACITY_FREE = "PHYSICAL_CAPACITY_FREE";
  public static final String IS_COMPRESSED = "IS_COMPRESSED";
  public static final String COMPRESSION_SAVING_PERCENT = "COMPRESSION_SAVING_PERCENT";

  /**
   * Runs once per class load and builds a fresh ColumnInfo for each of the 35 columns; a new
   * object per column is required because each instance is stored in the map, and reusing one
   * would leave every key pointing at the last column's settings.
   */
  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("ID");
    // The data-type code follows the Java type of the matching field throughout this block: 4 for
    // int fields, 5 for short fields, 12 for String fields, 8 for double fields and 93 for the
    // Timestamp field; a new column must follow the same pairing.
    colInfo.setDataType(4);
    m_colList.put("ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SUBSYSTEM_ID");
    colInfo.setDataType(4);
    m_colList.put("SUBSYSTEM_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("STORAGE_SYSTEM_TYPE");
    colInfo.setDataType(5);
    m_colList.put("STORAGE_SYSTEM_TYPE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("STORAGE_SYSTEM_NAME");
    colInfo.setDataType(12);
    m_colList.put("STORAGE_SYSTEM_NAME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("POOL");
    colInfo.setDataType(12);
    m_colList.put("POOL", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("POOL_ID");
    colInfo.setDataType(4);
    m_colList.put("POOL_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("NO_OF_CHILDREN");
    colInfo.setDataType(4);
    m_colList.put("NO_OF_CHILDREN", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("IS_VIRTUAL");
    colInfo.setDataType(5);
    m_colList.put("IS_VIRTUAL", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("NAME");
    colInfo.setDataType(12);
    m_colList.put("NAME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CONSOLIDATED_STATUS");
    colInfo.setDataType(5);
    m_colList.put("CONSOLIDATED_STATUS", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("ACK_STATUS");
    colInfo.setDataType(5);
    m_colList.put("ACK_STATUS", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("NATIVE_STATUS");
    colInfo.setDataType(5);
    m_colList.put("NATIVE_STATUS", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TOTAL_SPACE");
    colInfo.setDataType(8);
    m_colList.put("TOTAL_SPACE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("AVAILABLE_SPACE");
    colInfo.setDataType(8);
    m_colList.put("AVAILABLE_SPACE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("VOLUMES");
    colInfo.setDataType(4);
    m_colList.put("VOLUMES", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MODE");
    colInfo.setDataType(4);
    m_colList.put("MODE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CLASS");
    colInfo.setDataType(5);
    m_colList.put("CLASS", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("RAID_LEVEL");
    colInfo.setDataType(12);
    m_colList.put("RAID_LEVEL", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TIER");
    colInfo.setDataType(12);
    m_colList.put("TIER", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BACKEND_SUBSYSTEM_ID");
    colInfo.setDataType(4);
    m_colList.put("BACKEND_SUBSYSTEM_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BACKEND_STORAGE_SYSTEM_NAME");
    colInfo.setDataType(12);
    m_colList.put("BACKEND_STORAGE_SYSTEM_NAME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BACKEND_STORAGE_SYSTEM_TYPE");
    colInfo.setDataType(5);
    m_colList.put("BACKEND_STORAGE_SYSTEM_TYPE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BACKEND_VOLUME_ID");
    colInfo.setDataType(4);
    m_colList.put("BACKEND_VOLUME_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BACKEND_VOLUME");
    colInfo.setDataType(12);
    m_colList.put("BACKEND_VOLUME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BE_VOL_ENCRYPTION");
    colInfo.setDataType(4);
    m_colList.put("BE_VOL_ENCRYPTION", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BE_VOL_THIN_PROV");
    colInfo.setDataType(4);
    m_colList.put("BE_VOL_THIN_PROV", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BACKEND_POOL_ID");
    colInfo.setDataType(4);
    m_colList.put("BACKEND_POOL_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BACKEND_POOL");
    colInfo.setDataType(12);
    m_colList.put("BACKEND_POOL", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("NO_CHILDREN_BE_POOL");
    colInfo.setDataType(4);
    m_colList.put("NO_CHILDREN_BE_POOL", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("UPDATE_TIMESTAMP");
    // UPDATE_TIMESTAMP is the only column with code 93, matching the single Timestamp field
    // m_UpdateTimestamp.
    colInfo.setDataType(93);
    m_colList.put("UPDATE_TIMESTAMP", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("ACTIVE_QUORUM");
    colInfo.setDataType(5);
    m_colList.put("ACTIVE_QUORUM", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("PHYSICAL_CAPACITY");
    colInfo.setDataType(8);
    m_colList.put("PHYSICAL_CAPACITY", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("PHYSICAL_CAPACITY_FREE");
    colInfo.setDataType(8);
    m_colList.put("PHYSICAL_CAPACITY_FREE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("IS_COMPRESSED");
    colInfo.setDataType(5);
    m_colList.put("IS_COMPRESSED", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("COMPRESSION_SAVING_PERCENT");
    colInfo.setDataType(8);
    // Last of the 35 entries; adding a column means adding a field, a name constant, an entry
    // here, a getter, a setter, a line in toString() and a reset in clear(), or these parts fall
    // out of step.
    m_colList.put("COMPRESSION_SAVING_PERCENT", colInfo);
  }

  /**
   * The getters return the stored field unchanged, so after clear() they return the sentinel
   * values rather than null or zero, for example Integer.MIN_VALUE from getId().
   */
  public int getId()
  {
    return this.m_Id;
  }

  public int getSubsystemId() {
    return this.m_SubsystemId;
  }

  public short getStorageSystemType() {
    return this.m_StorageSystemType;
  }

  public String getStorageSystemName() {
    return this.m_StorageSystemName;
  }

  public String getPool() {
    return this.m_Pool;
  }

  public int getPoolId() {
    return this.m_PoolId;
  }

  public int getNoOfChildren() {
    return this.m_NoOfChildren;
  }

  public short getIsVirtual() {
    return this.m_IsVirtual;
  }

  public String getName() {
    return this.m_Name;
  }

  public short getConsolidatedStatus() {
    return this.m_ConsolidatedStatus;
  }

  public short getAckStatus() {
    return this.m_AckStatus;
  }

  public short getNativeStatus() {
    return this.m_NativeStatus;
  }

  public double getTotalSpace() {
    return this.m_TotalSpace;
  }

  public double getAvailableSpace() {
    return this.m_AvailableSpace;
  }

  public int getVolumes() {
    return this.m_Volumes;
  }

  public int getMode() {
    return this.m_Mode;
  }

  /**
   * Reads the CLASS column. Object.getClass() is final, so a no-argument getter with that name
   * cannot be declared; the setter can still be called setClass because it takes a parameter.
   */
  public short getClassType() {
    return this.m_Class;
  }

  public String getRaidLevel() {
    return this.m_RaidLevel;
  }

  public String getTier() {
    return this.m_Tier;
  }

  public int getBackendSubsystemId() {
    return this.m_BackendSubsystemId;
  }

  public String getBackendStorageSystemName() {
    return this.m_BackendStorageSystemName;
  }

  public short getBackendStorageSystemType() {
    return this.m_BackendStorageSystemType;
  }

  public int getBackendVolumeId() {
    return this.m_BackendVolumeId;
  }

  public String getBackendVolume() {
    return this.m_BackendVolume;
  }

  public int getBeVolEncryption() {
    return this.m_BeVolEncryption;
  }

  public int getBeVolThinProv() {
    return this.m_BeVolThinProv;
  }

  public int getBackendPoolId() {
    return this.m_BackendPoolId;
  }

  public String getBackendPool() {
    return this.m_BackendPool;
  }

  public int getNoChildrenBePool() {
    return this.m_NoChildrenBePool;
  }

  /**
   * Returns the stored Timestamp object itself, so a caller that mutates it changes this row's
   * value too.
   */
  public Timestamp getUpdateTimestamp() {
    return this.m_UpdateTimestamp;
  }

  public short getActiveQuorum() {
    return this.m_ActiveQuorum;
  }

  public double getPhysicalCapacity() {
    return this.m_PhysicalCapacity;
  }

  public double getPhysicalCapacityFree() {
    return this.m_PhysicalCapacityFree;
  }

  public short getIsCompressed() {
    return this.m_IsCompressed;
  }

  public double getCompressionSavingPercent() {
    return this.m_CompressionSavingPercent;
  }

  /**
   * The setters assign without any check, so they accept negative counts, null strings or sentinel
   * values, and they do nothing to mark the row as changed.
   */
  public void setId(int Id)
  {
    this.m_Id = Id;
  }

  public void setSubsystemId(int SubsystemId) {
    this.m_SubsystemId = SubsystemId;
  }

  public void setStorageSystemType(short StorageSystemType) {
    this.m_StorageSystemType = StorageSystemType;
  }

  public void setStorageSystemName(String StorageSystemName) {
    this.m_StorageSystemName = StorageSystemName;
  }

  public void setPool(String Pool) {
    this.m_Pool = Pool;
  }

  public void setPoolId(int PoolId) {
    this.m_PoolId = PoolId;
  }

  public void setNoOfChildren(int NoOfChildren) {
    this.m_NoOfChildren = NoOfChildren;
  }

  public void setIsVirtual(short IsVirtual) {
    this.m_IsVirtual = IsVirtual;
  }

  public void setName(String Name) {
    this.m_Name = Name;
  }

  public void setConsolidatedStatus(short ConsolidatedStatus) {
    this.m_ConsolidatedStatus = ConsolidatedStatus;
  }

  public void setAckStatus(short AckStatus) {
    this.m_AckStatus = AckStatus;
  }

  public void setNativeStatus(short NativeStatus) {
    this.m_NativeStatus = NativeStatus;
  }

  public void setTotalSpace(double TotalSpace) {
    this.m_TotalSpace = TotalSpace;
  }

  public void setAvailableSpace(double AvailableSpace) {
    this.m_AvailableSpace = AvailableSpace;
  }

  public void setVolumes(int Volumes) {
    this.m_Volumes = Volumes;
  }

  public void setMode(int Mode) {
    this.m_Mode = Mode;
  }

  /**
   * Writes the same m_Class field that getClassType() reads.
   */
  public void setClass(short Class) {
    this.m_Class = Class;
  }

  public void setRaidLevel(String RaidLevel) {
    this.m_RaidLevel = RaidLevel;
  }

  public void setTier(String Tier) {
    this.m_Tier = Tier;
  }

  public void setBackendSubsystemId(int BackendSubsystemId) {
    this.m_BackendSubsystemId = BackendSubsystemId;
  }

  public void setBackendStorageSystemName(String BackendStorageSystemName) {
    this.m_BackendStorageSystemName = BackendStorageSystemName;
  }

  public void setBackendStorageSystemType(short BackendStorageSystemType) {
    this.m_BackendStorageSystemType = BackendStorageSystemType;
  }

  public void setBackendVolumeId(int BackendVolumeId) {
    this.m_BackendVolumeId = BackendVolumeId;
  }

  public void setBackendVolume(String BackendVolume) {
    this.m_BackendVolume = BackendVolume;
  }

  public void setBeVolEncryption(int BeVolEncryption) {
    this.m_BeVolEncryption = BeVolEncryption;
  }

  public void setBeVolThinProv(int BeVolThinProv) {
    this.m_BeVolThinProv = BeVolThinProv;
  }

  public void setBackendPoolId(int BackendPoolId) {
    this.m_BackendPoolId = BackendPoolId;
  }

  public void setBackendPool(String BackendPool) {
    this.m_BackendPool = BackendPool;
  }

  public void setNoChildrenBePool(int NoChildrenBePool) {
    this.m_NoChildrenBePool = NoChildrenBePool;
  }

  /**
   * Keeps the caller's Timestamp reference rather than a copy; later changes to that object are
   * visible through getUpdateTimestamp().
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
    this.m_UpdateTimestamp = UpdateTimestamp;
  }

  public void setActiveQuorum(short ActiveQuorum) {
    this.m_ActiveQuorum = ActiveQuorum;
  }

  public void setPhysicalCapacity(double PhysicalCapacity) {
    this.m_PhysicalCapacity = PhysicalCapacity;
  }

  public void setPhysicalCapacityFree(double PhysicalCapacityFree) {
    this.m_PhysicalCapacityFree = PhysicalCapacityFree;
  }

  public void setIsCompressed(short IsCompressed) {
    this.m_IsCompressed = IsCompressed;
  }

  public void setCompressionSavingPercent(double CompressionSavingPercent) {
    this.m_CompressionSavingPercent = CompressionSavingPercent;
  }

  /**
   * Produces one line per column in field order, each as the column name, two tabs, the value and
   * a newline. For example, an id of 7 gives "ID:\t\t7\n". A null String field prints as the text
   * "null", and a double left by clear() prints as 4.9E-324.
   */
  public String toString() {
    // StringBuffer is synchronized, which costs a little but does not change the output; the
    // buffer never escapes this method.
    StringBuffer output = new StringBuffer();
    output.append("ID:\t\t");
    output.append(getId());
    output.append("\n");
    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");
    output.append("STORAGE_SYSTEM_TYPE:\t\t");
    output.append(getStorageSystemType());
    output.append("\n");
    output.append("STORAGE_SYSTEM_NAME:\t\t");
    output.append(getStorageSystemName());
    output.append("\n");
    output.append("POOL:\t\t");
    output.append(getPool());
    output.append("\n");
    output.append("POOL_ID:\t\t");
    output.append(getPoolId());
    output.append("\n");
    output.append("NO_OF_CHILDREN:\t\t");
    output.append(getNoOfChildren());
    output.append("\n");
    output.append("IS_VIRTUAL:\t\t");
    output.append(getIsVirtual());
    output.append("\n");
    output.append("NAME:\t\t");
    output.append(getName());
    output.append("\n");
    output.append("CONSOLIDATED_STATUS:\t\t");
    output.append(getConsolidatedStatus());
    output.append("\n");
    output.append("ACK_STATUS:\t\t");
    output.append(getAckStatus());
    output.append("\n");
    output.append("NATIVE_STATUS:\t\t");
    output.append(getNativeStatus());
    output.append("\n");
    output.append("TOTAL_SPACE:\t\t");
    output.append(getTotalSpace());
    output.append("\n");
    output.append("AVAILABLE_SPACE:\t\t");
    output.append(getAvailableSpace());
    output.append("\n");
    output.append("VOLUMES:\t\t");
    output.append(getVolumes());
    output.append("\n");
    output.append("MODE:\t\t");
    output.append(getMode());
    output.append("\n");
    output.append("CLASS:\t\t");
    // Uses getClassType() because CLASS has no getter named after the column.
    output.append(getClassType());
    output.append("\n");
    output.append("RAID_LEVEL:\t\t");
    output.append(getRaidLevel());
    output.append("\n");
    output.append("TIER:\t\t");
    output.append(getTier());
    output.append("\n");
    output.append("BACKEND_SUBSYSTEM_ID:\t\t");
    output.append(getBackendSubsystemId());
    output.append("\n");
    output.append("BACKEND_STORAGE_SYSTEM_NAME:\t\t");
    output.append(getBackendStorageSystemName());
    output.append("\n");
    output.append("BACKEND_STORAGE_SYSTEM_TYPE:\t\t");
    output.append(getBackendStorageSystemType());
    output.append("\n");
    output.append("BACKEND_VOLUME_ID:\t\t");
    output.append(getBackendVolumeId());
    output.append("\n");
    output.append("BACKEND_VOLUME:\t\t");
    output.append(getBackendVolume());
    output.append("\n");
    output.append("BE_VOL_ENCRYPTION:\t\t");
    output.append(getBeVolEncryption());
    output.append("\n");
    output.append("BE_VOL_THIN_PROV:\t\t");
    output.append(getBeVolThinProv());
    output.append("\n");
    output.append("BACKEND_POOL_ID:\t\t");
    output.append(getBackendPoolId());
    output.append("\n");
    output.append("BACKEND_POOL:\t\t");
    output.append(getBackendPool());
    output.append("\n");
    output.append("NO_CHILDREN_BE_POOL:\t\t");
    output.append(getNoChildrenBePool());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    // A null timestamp appends the text "null"; a non-null one appends its own toString() form.
    output.append(getUpdateTimestamp());
    output.append("\n");
    output.append("ACTIVE_QUORUM:\t\t");
    output.append(getActiveQuorum());
    output.append("\n");
    output.append("PHYSICAL_CAPACITY:\t\t");
    output.append(getPhysicalCapacity());
    output.append("\n");
    output.append("PHYSICAL_CAPACITY_FREE:\t\t");
    output.append(getPhysicalCapacityFree());
    output.append("\n");
    output.append("IS_COMPRESSED:\t\t");
    output.append(getIsCompressed());
    output.append("\n");
    output.append("COMPRESSION_SAVING_PERCENT:\t\t");
    output.append(getCompressionSavingPercent());
    output.append("\n");
    // The result always ends with a newline, because the last column's line ends with one, like
    // every other.
    return output.toString();
  }

  /**
   * Marks every column as unset by giving each field a sentinel for its type. int fields get
   * Integer.MIN_VALUE, short fields get -32768 (the same value as Short.MIN_VALUE), String fields
   * get DBConstants.INVALID_STRING_VALUE, the Timestamp gets DBConstants.INVALID_TIMESTAMP_VALUE,
   * and double fields get Double.MIN_VALUE. Code that checks for an unset value must compare with
   * these exact constants.
   */
  public void clear() {
    this.m_Id = Integer.MIN_VALUE;
    this.m_SubsystemId = Integer.MIN_VALUE;
    // -32768 is the lowest value a short can hold, so it lies below any status or flag code that
    // is stored as a non-negative short.
    this.m_StorageSystemType = -32768;
    // String columns share one sentinel constant from DBConstants rather than null, so a cleared
    // name is told apart from a missing one by comparing with that constant.
    this.m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
    this.m_Pool = DBConstants.INVALID_STRING_VALUE;
    this.m_PoolId = Integer.MIN_VALUE;
    this.m_NoOfChildren = Integer.MIN_VALUE;
    this.m_IsVirtual = -32768;
    this.m_Name = DBConstants.INVALID_STRING_VALUE;
    this.m_ConsolidatedStatus = -32768;
    this.m_AckStatus = -32768;
    this.m_NativeStatus = -32768;
    // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
    // one. A cleared space or capacity field is therefore a tiny positive number, and a check such
    // as value < 0 will not flag it as unset.
    this.m_TotalSpace = Double.MIN_VALUE;
    this.m_AvailableSpace = Double.MIN_VALUE;
    this.m_Volumes = Integer.MIN_VALUE;
    this.m_Mode = Integer.MIN_VALUE;
    this.m_Class = -32768;
    this.m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
    this.m_Tier = DBConstants.INVALID_STRING_VALUE;
    this.m_BackendSubsystemId = Integer.MIN_VALUE;
    this.m_BackendStorageSystemName = DBConstants.INVALID_STRING_VALUE;
    this.m_BackendStorageSystemType = -32768;
    this.m_BackendVolumeId = Integer.MIN_VALUE;
    this.m_BackendVolume = DBConstants.INVALID_STRING_VALUE;
    this.m_BeVolEncryption = Integer.MIN_VALUE;
    this.m_BeVolThinProv = Integer.MIN_VALUE;
    this.m_BackendPoolId = Integer.MIN_VALUE;
    this.m_BackendPool = DBConstants.INVALID_STRING_VALUE;
    this.m_NoChildrenBePool = Integer.MIN_VALUE;
    // The timestamp sentinel comes from DBConstants like the string one, so any check on it
    // depends on that shared constant.
    this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    this.m_ActiveQuorum = -32768;
    this.m_PhysicalCapacity = Double.MIN_VALUE;
    this.m_PhysicalCapacityFree = Double.MIN_VALUE;
    this.m_IsCompressed = -32768;
    // Every one of the 35 fields is reset here, so a row reused after clear() carries no values
    // left from the previous row.
    this.m_CompressionSavingPercent = Double.MIN_VALUE;
  }

  /**
   * Static, so it can be called without a row instance; returns the same text as TABLE_NM.
   */
  public static String getTablename()
  {
    return "T_MDISK";
  }

  /**
   * Looks the name up exactly as given, with no case folding, so "id" finds nothing while "ID"
   * finds the entry. An unknown name returns null, and a null name makes Hashtable.get throw a
   * NullPointerException.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    ColumnInfo columnInfo = m_colList.get(colName);
    // Hands back a clone rather than the stored entry, so a caller who edits the result does not
    // change the shared registry that other rows and lookups rely on.
    return columnInfo != null ? (ColumnInfo)columnInfo.clone() : null;
  }

  /**
   * Returns a new Hashtable holding the same 35 entries, so callers can add or remove keys without
   * affecting the registry.
   */
  public static Hashtable<String, ColumnInfo> getColumns()
  {
    // Hashtable.clone copies only the map, not the ColumnInfo objects, so calling a setter on a
    // value taken from this copy changes the shared entry as well; use getColumnInfo for a private
    // copy of a single entry.
    return (Hashtable)m_colList.clone();
  }
}
