/*
 * Holds one row of the T_RES_STORAGE_EXTENT table in memory as typed protected fields, together
 * with a static registry that describes each column's table, name and SQL type. The registry is a
 * Hashtable keyed by the column-name constants. It is filled once when the class is initialized
 * and afterwards is only read, through getColumnInfo for a single column or getColumns for a copy
 * of all entries. Instances are plain value holders: setters store values, getters return them,
 * clear() resets every field to a sentinel and toString() prints all columns in a fixed order.
 * Because the class is abstract, rows are created through a subclass of it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Database Table Class for T_RES_STORAGE_EXTENT table
 */
public abstract class TResStorageExtentTable extends DBTable
{
  /* Actual table Name */
  protected static final String TABLE_NM = "T_RES_STORAGE_EXTENT";

  /* Hashtable to hold column information */
  private static Hashtable m_colList = new Hashtable();

  /* Java class variables to hold column values */
  protected int m_StorageExtentId;
  /**
   * Each field's Java type follows the SQL type registered for its column in the static block: int
   * for INTEGER, double for DOUBLE, String for VARCHAR, short for SMALLINT and Timestamp for
   * TIMESTAMP. Changing a column's type therefore means editing the field, its getter and setter,
   * its clear() sentinel and its ColumnInfo entry together.
   */
  protected int m_NumExtents;
  protected int m_ExtentType;
  protected int m_PoolId;
  /**
   * Capacity and free space are doubles with no unit recorded anywhere in this class; the getters
   * and setters pass values through unchanged, and nothing here ties free space to total capacity.
   */
  protected double m_TotalCapacity;
  protected double m_FreeSpace;
  protected int m_VolsInStorageExtent;
  protected String m_Name;
  protected String m_ElementName;
  protected String m_OtherName;
  protected String m_RankId;
  protected String m_Config;
  protected int m_VolGroupId;
  protected String m_GroupId;
  protected String m_DeviceId;
  /**
   * These three ids are short, matching SMALLINT, unlike the int ids around them, so they hold
   * only -32768 to 32767. A caller narrowing an int into the setter wraps silently: for example
   * (short) 40000 becomes -25536, and that value is then stored without error.
   */
  protected short m_CreationClassNameId;
  protected short m_SystemCreationClassNameId;
  protected short m_SystemNamesId;
  protected int m_SubsystemId;
  protected int m_BlockSize;
  /**
   * Block counts are doubles rather than longs, so they stay exact only up to 2^53
   * (9007199254740992); above that, neighbouring counts can share one double value.
   */
  protected double m_NumOfBlocks;
  protected double m_ConsumableBlocks;
  protected int m_OperationalStatus;
  protected short m_NativeStatus;
  protected int m_Mode;
  protected String m_DisplayName;
  /**
   * Timestamp is mutable, and both the getter and the setter pass the same reference through
   * without copying. A caller that later calls setTime or setNanos on its object therefore changes
   * this row's value as well.
   */
  protected Timestamp m_UpdateTimestamp;
  protected int m_BackendControllerId;
  protected String m_SerialNumber;
  protected String m_ArrayIds;
  protected int m_Redundancy;
  protected short m_IsVirtual;
  protected String m_EncryptionGroupId;
  protected String m_SlotLocation;
  protected String m_NodeId;
  protected String m_NodeName;
  protected String m_RaidLevel;
  protected String m_RaidStatus;
  protected int m_FastWriteState;
  protected int m_StripSize;
  protected short m_WriteVerify;
  protected int m_SpareGoal;
  protected int m_SpareProtectionMin;
  protected int m_Balanced;
  protected short m_ConsolidatedStatus;
  protected short m_PropagatedStatus;
  protected short m_AckStatus;

  /* Java class Strings to hold column names */
  public static final String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
  /**
   * Each constant serves three roles at once: it is the key into m_colList, the name stored in
   * that key's ColumnInfo, and the label toString prints. Lookups by name must use these exact
   * upper-case strings.
   */
  public static final String NUM_EXTENTS = "NUM_EXTENTS";
  public static final String EXTENT_TYPE = "EXTENT_TYPE";
  public static final String POOL_ID = "POOL_ID";
  public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
  public static final String FREE_SPACE = "FREE_SPACE";
  public static final String VOLS_IN_STORAGE_EXTENT = "VOLS_IN_STORAGE_EXTENT";
  public static final String NAME = "NAME";
  public static final String ELEMENT_NAME = "ELEMENT_NAME";
  public static final String OTHER_NAME = "OTHER_NAME";
  public static final String RANK_ID = "RANK_ID";
  public static final String CONFIG = "CONFIG";
  public static final String VOL_GROUP_ID = "VOL_GROUP_ID";
  public static final String GROUP_ID = "GROUP_ID";
  public static final String DEVICE_ID = "DEVICE_ID";
  public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
  public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";
  public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String BLOCK_SIZE = "BLOCK_SIZE";
  public static final String NUM_OF_BLOCKS = "NUM_OF_BLOCKS";
  public static final String CONSUMABLE_BLOCKS = "CONSUMABLE_BLOCKS";
  public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
  public static final String NATIVE_STATUS = "NATIVE_STATUS";
  public static final String MODE = "MODE";
  public static final String DISPLAY_NAME = "DISPLAY_NAME";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String BACKEND_CONTROLLER_ID = "BACKEND_CONTROLLER_ID";
  public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
  public static final String ARRAY_IDS = "ARRAY_IDS";
  public static final String REDUNDANCY = "REDUNDANCY";
  public static final String IS_VIRTUAL = "IS_VIRTUAL";
  public static final String ENCRYPTION_GROUP_ID = "ENCRYPTION_GROUP_ID";
  public static final String SLOT_LOCATION = "SLOT_LOCATION";
  public static final String NODE_ID = "NODE_ID";
  public static final String NODE_NAME = "NODE_NAME";
  public static final String RAID_LEVEL = "RAID_LEVEL";
  public static final String RAID_STATUS = "RAID_STATUS";
  public static final String FAST_WRITE_STATE = "FAST_WRITE_STATE";
  public static final String STRIP_SIZE = "STRIP_SIZE";
  public static final String WRITE_VERIFY = "WRITE_VERIFY";
  public static final String SPARE_GOAL = "SPARE_GOAL";
  public static final String SPARE_PROTECTION_MIN = "SPARE_PROTECTION_MIN";
  public static final String BALANCED = "BALANCED";
  public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
  public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
  public static final String ACK_STATUS = "ACK_STATUS";

  /* Static initializer block to set up the columns that are in the table */
  static {
    // One local variable is reused, but every block assigns it a new ColumnInfo before setting
    // anything. If the previous object were reused instead, all keys would point at one instance
    // carrying the last name and type written.
    ColumnInfo colInfo;

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(STORAGE_EXTENT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    // The key passed to put is the same constant given to setName, which keeps each entry findable
    // under its own column name; a mismatch would file it under another column.
    m_colList.put(STORAGE_EXTENT_ID, colInfo);

    // Hashtable keeps no insertion order, so the order of these blocks has no effect on how the
    // entries from getColumns() iterate; only toString() prints columns in a fixed sequence.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NUM_EXTENTS);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(NUM_EXTENTS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(EXTENT_TYPE);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(EXTENT_TYPE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(POOL_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(POOL_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TOTAL_CAPACITY);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(TOTAL_CAPACITY, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(FREE_SPACE);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(FREE_SPACE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VOLS_IN_STORAGE_EXTENT);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(VOLS_IN_STORAGE_EXTENT, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(NAME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ELEMENT_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(ELEMENT_NAME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OTHER_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(OTHER_NAME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(RANK_ID);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(RANK_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CONFIG);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(CONFIG, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VOL_GROUP_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(VOL_GROUP_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(GROUP_ID);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(GROUP_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEVICE_ID);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(DEVICE_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CREATION_CLASS_NAME_ID);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SYSTEM_NAMES_ID);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(SYSTEM_NAMES_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SUBSYSTEM_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SUBSYSTEM_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BLOCK_SIZE);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(BLOCK_SIZE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NUM_OF_BLOCKS);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(NUM_OF_BLOCKS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CONSUMABLE_BLOCKS);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(CONSUMABLE_BLOCKS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OPERATIONAL_STATUS);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(OPERATIONAL_STATUS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NATIVE_STATUS);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(NATIVE_STATUS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(MODE);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(MODE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISPLAY_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(DISPLAY_NAME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    // UPDATE_TIMESTAMP is the only TIMESTAMP column and pairs with the single Timestamp field;
    // every other non-string column is a numeric type.
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BACKEND_CONTROLLER_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(BACKEND_CONTROLLER_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SERIAL_NUMBER);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(SERIAL_NUMBER, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ARRAY_IDS);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(ARRAY_IDS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(REDUNDANCY);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(REDUNDANCY, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(IS_VIRTUAL);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(IS_VIRTUAL, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ENCRYPTION_GROUP_ID);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(ENCRYPTION_GROUP_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SLOT_LOCATION);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(SLOT_LOCATION, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NODE_ID);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(NODE_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NODE_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(NODE_NAME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(RAID_LEVEL);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(RAID_LEVEL, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(RAID_STATUS);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(RAID_STATUS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(FAST_WRITE_STATE);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(FAST_WRITE_STATE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(STRIP_SIZE);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(STRIP_SIZE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_VERIFY);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(WRITE_VERIFY, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SPARE_GOAL);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SPARE_GOAL, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SPARE_PROTECTION_MIN);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SPARE_PROTECTION_MIN, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BALANCED);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(BALANCED, colInfo);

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
    colInfo.setName(ACK_STATUS);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    // Putting an existing key again would replace the earlier ColumnInfo instead of adding one, so
    // each constant must appear in exactly one block. The 47 keys here are all distinct, one per
    // field.
    m_colList.put(ACK_STATUS, colInfo);

  }
  // end of static block

  /* Getter methods */
  public int getStorageExtentId() { return m_StorageExtentId; }
  /**
   * Getters return the stored field as is, including the sentinels written by clear(). A caller
   * cannot tell a cleared int from a real Integer.MIN_VALUE and must compare with the sentinel to
   * detect an unset column.
   */
  public int getNumExtents() { return m_NumExtents; }
  public int getExtentType() { return m_ExtentType; }
  public int getPoolId() { return m_PoolId; }
  public double getTotalCapacity() { return m_TotalCapacity; }
  public double getFreeSpace() { return m_FreeSpace; }
  public int getVolsInStorageExtent() { return m_VolsInStorageExtent; }
  public String getName() { return m_Name; }
  public String getElementName() { return m_ElementName; }
  public String getOtherName() { return m_OtherName; }
  public String getRankId() { return m_RankId; }
  public String getConfig() { return m_Config; }
  public int getVolGroupId() { return m_VolGroupId; }
  public String getGroupId() { return m_GroupId; }
  public String getDeviceId() { return m_DeviceId; }
  /**
   * Returned as short; widening it to int on the caller's side keeps the sign, so a cleared value
   * still reads -32768.
   */
  public short getCreationClassNameId() { return m_CreationClassNameId; }
  public short getSystemCreationClassNameId() { return m_SystemCreationClassNameId; }
  public short getSystemNamesId() { return m_SystemNamesId; }
  public int getSubsystemId() { return m_SubsystemId; }
  public int getBlockSize() { return m_BlockSize; }
  /**
   * A caller that casts this to long truncates toward zero, so the cleared value 4.9E-324 becomes
   * 0 and looks like a real, empty count.
   */
  public double getNumOfBlocks() { return m_NumOfBlocks; }
  public double getConsumableBlocks() { return m_ConsumableBlocks; }
  public int getOperationalStatus() { return m_OperationalStatus; }
  public short getNativeStatus() { return m_NativeStatus; }
  public int getMode() { return m_Mode; }
  public String getDisplayName() { return m_DisplayName; }
  /**
   * Returns the stored reference itself, which is null if a caller set null.
   */
  public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }
  public int getBackendControllerId() { return m_BackendControllerId; }
  public String getSerialNumber() { return m_SerialNumber; }
  public String getArrayIds() { return m_ArrayIds; }
  public int getRedundancy() { return m_Redundancy; }
  public short getIsVirtual() { return m_IsVirtual; }
  public String getEncryptionGroupId() { return m_EncryptionGroupId; }
  public String getSlotLocation() { return m_SlotLocation; }
  public String getNodeId() { return m_NodeId; }
  public String getNodeName() { return m_NodeName; }
  public String getRaidLevel() { return m_RaidLevel; }
  public String getRaidStatus() { return m_RaidStatus; }
  public int getFastWriteState() { return m_FastWriteState; }
  public int getStripSize() { return m_StripSize; }
  public short getWriteVerify() { return m_WriteVerify; }
  public int getSpareGoal() { return m_SpareGoal; }
  public int getSpareProtectionMin() { return m_SpareProtectionMin; }
  public int getBalanced() { return m_Balanced; }
  public short getConsolidatedStatus() { return m_ConsolidatedStatus; }
  public short getPropagatedStatus() { return m_PropagatedStatus; }
  public short getAckStatus() { return m_AckStatus; }

  /* Setter methods */
  public void setStorageExtentId(int StorageExtentId) { m_StorageExtentId = StorageExtentId; }
  /**
   * Setters assign the argument with no range, null or consistency check. A null String or
   * Timestamp is kept as null, and toString then prints the text null for it.
   */
  public void setNumExtents(int NumExtents) { m_NumExtents = NumExtents; }
  public void setExtentType(int ExtentType) { m_ExtentType = ExtentType; }
  public void setPoolId(int PoolId) { m_PoolId = PoolId; }
  public void setTotalCapacity(double TotalCapacity) { m_TotalCapacity = TotalCapacity; }
  /**
   * Free space is stored independently of total capacity. For example, setting 500.0 here after a
   * total of 400.0 keeps both values exactly as given.
   */
  public void setFreeSpace(double FreeSpace) { m_FreeSpace = FreeSpace; }
  public void setVolsInStorageExtent(int VolsInStorageExtent) { m_VolsInStorageExtent = VolsInStorageExtent; }
  public void setName(String Name) { m_Name = Name; }
  public void setElementName(String ElementName) { m_ElementName = ElementName; }
  public void setOtherName(String OtherName) { m_OtherName = OtherName; }
  public void setRankId(String RankId) { m_RankId = RankId; }
  public void setConfig(String Config) { m_Config = Config; }
  public void setVolGroupId(int VolGroupId) { m_VolGroupId = VolGroupId; }
  public void setGroupId(String GroupId) { m_GroupId = GroupId; }
  public void setDeviceId(String DeviceId) { m_DeviceId = DeviceId; }
  /**
   * Takes a short, so an int argument needs an explicit cast at the call site, which is where the
   * silent wrap described at the field happens.
   */
  public void setCreationClassNameId(short CreationClassNameId) { m_CreationClassNameId = CreationClassNameId; }
  public void setSystemCreationClassNameId(short SystemCreationClassNameId) { m_SystemCreationClassNameId = SystemCreationClassNameId; }
  public void setSystemNamesId(short SystemNamesId) { m_SystemNamesId = SystemNamesId; }
  public void setSubsystemId(int SubsystemId) { m_SubsystemId = SubsystemId; }
  public void setBlockSize(int BlockSize) { m_BlockSize = BlockSize; }
  public void setNumOfBlocks(double NumOfBlocks) { m_NumOfBlocks = NumOfBlocks; }
  public void setConsumableBlocks(double ConsumableBlocks) { m_ConsumableBlocks = ConsumableBlocks; }
  public void setOperationalStatus(int OperationalStatus) { m_OperationalStatus = OperationalStatus; }
  public void setNativeStatus(short NativeStatus) { m_NativeStatus = NativeStatus; }
  public void setMode(int Mode) { m_Mode = Mode; }
  public void setDisplayName(String DisplayName) { m_DisplayName = DisplayName; }
  /**
   * Keeps the caller's object rather than a copy, so later mutation of that object shows up in
   * this row.
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp) { m_UpdateTimestamp = UpdateTimestamp; }
  public void setBackendControllerId(int BackendControllerId) { m_BackendControllerId = BackendControllerId; }
  public void setSerialNumber(String SerialNumber) { m_SerialNumber = SerialNumber; }
  public void setArrayIds(String ArrayIds) { m_ArrayIds = ArrayIds; }
  public void setRedundancy(int Redundancy) { m_Redundancy = Redundancy; }
  public void setIsVirtual(short IsVirtual) { m_IsVirtual = IsVirtual; }
  public void setEncryptionGroupId(String EncryptionGroupId) { m_EncryptionGroupId = EncryptionGroupId; }
  public void setSlotLocation(String SlotLocation) { m_SlotLocation = SlotLocation; }
  public void setNodeId(String NodeId) { m_NodeId = NodeId; }
  public void setNodeName(String NodeName) { m_NodeName = NodeName; }
  public void setRaidLevel(String RaidLevel) { m_RaidLevel = RaidLevel; }
  public void setRaidStatus(String RaidStatus) { m_RaidStatus = RaidStatus; }
  public void setFastWriteState(int FastWriteState) { m_FastWriteState = FastWriteState; }
  public void setStripSize(int StripSize) { m_StripSize = StripSize; }
  public void setWriteVerify(short WriteVerify) { m_WriteVerify = WriteVerify; }
  public void setSpareGoal(int SpareGoal) { m_SpareGoal = SpareGoal; }
  public void setSpareProtectionMin(int SpareProtectionMin) { m_SpareProtectionMin = SpareProtectionMin; }
  public void setBalanced(int Balanced) { m_Balanced = Balanced; }
  public void setConsolidatedStatus(short ConsolidatedStatus) { m_ConsolidatedStatus = ConsolidatedStatus; }
  public void setPropagatedStatus(short PropagatedStatus) { m_PropagatedStatus = PropagatedStatus; }
  public void setAckStatus(short AckStatus) { m_AckStatus = AckStatus; }

  /**
   * Builds one line per column, in the order the fields are declared. Each line is the column
   * constant, a colon, two tab characters, the value from the matching getter and a newline, so a
   * pool id of 7 yields POOL_ID, a colon, two tabs, then 7. Because it reads through the getters
   * rather than the fields, a subclass that overrides a getter also changes what is printed here.
   */
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    output.append(STORAGE_EXTENT_ID); output.append(":\t\t"); output.append(getStorageExtentId()); output.append("\n");
    output.append(NUM_EXTENTS); output.append(":\t\t"); output.append(getNumExtents()); output.append("\n");
    output.append(EXTENT_TYPE); output.append(":\t\t"); output.append(getExtentType()); output.append("\n");
    output.append(POOL_ID); output.append(":\t\t"); output.append(getPoolId()); output.append("\n");
    // Doubles print through Double.toString, so a cleared value shows as 4.9E-324. Any value of
    // 10^7 or more appears in exponent form, for example 1.0E12 rather than 1000000000000.
    output.append(TOTAL_CAPACITY); output.append(":\t\t"); output.append(getTotalCapacity()); output.append("\n");
    output.append(FREE_SPACE); output.append(":\t\t"); output.append(getFreeSpace()); output.append("\n");
    output.append(VOLS_IN_STORAGE_EXTENT); output.append(":\t\t"); output.append(getVolsInStorageExtent()); output.append("\n");
    // StringBuffer appends a null String as the four letters null, so unset names print without
    // throwing.
    output.append(NAME); output.append(":\t\t"); output.append(getName()); output.append("\n");
    output.append(ELEMENT_NAME); output.append(":\t\t"); output.append(getElementName()); output.append("\n");
    output.append(OTHER_NAME); output.append(":\t\t"); output.append(getOtherName()); output.append("\n");
    output.append(RANK_ID); output.append(":\t\t"); output.append(getRankId()); output.append("\n");
    output.append(CONFIG); output.append(":\t\t"); output.append(getConfig()); output.append("\n");
    output.append(VOL_GROUP_ID); output.append(":\t\t"); output.append(getVolGroupId()); output.append("\n");
    output.append(GROUP_ID); output.append(":\t\t"); output.append(getGroupId()); output.append("\n");
    output.append(DEVICE_ID); output.append(":\t\t"); output.append(getDeviceId()); output.append("\n");
    // The short widens to int for append, so a cleared SMALLINT column prints as -32768.
    output.append(CREATION_CLASS_NAME_ID); output.append(":\t\t"); output.append(getCreationClassNameId()); output.append("\n");
    output.append(SYSTEM_CREATION_CLASS_NAME_ID); output.append(":\t\t"); output.append(getSystemCreationClassNameId()); output.append("\n");
    output.append(SYSTEM_NAMES_ID); output.append(":\t\t"); output.append(getSystemNamesId()); output.append("\n");
    output.append(SUBSYSTEM_ID); output.append(":\t\t"); output.append(getSubsystemId()); output.append("\n");
    output.append(BLOCK_SIZE); output.append(":\t\t"); output.append(getBlockSize()); output.append("\n");
    output.append(NUM_OF_BLOCKS); output.append(":\t\t"); output.append(getNumOfBlocks()); output.append("\n");
    output.append(CONSUMABLE_BLOCKS); output.append(":\t\t"); output.append(getConsumableBlocks()); output.append("\n");
    output.append(OPERATIONAL_STATUS); output.append(":\t\t"); output.append(getOperationalStatus()); output.append("\n");
    output.append(NATIVE_STATUS); output.append(":\t\t"); output.append(getNativeStatus()); output.append("\n");
    output.append(MODE); output.append(":\t\t"); output.append(getMode()); output.append("\n");
    output.append(DISPLAY_NAME); output.append(":\t\t"); output.append(getDisplayName()); output.append("\n");
    // The Timestamp goes through append(Object), which uses String.valueOf. Null prints as null,
    // and a real value prints in Timestamp.toString form with a fractional-seconds part.
    output.append(UPDATE_TIMESTAMP); output.append(":\t\t"); output.append(getUpdateTimestamp()); output.append("\n");
    output.append(BACKEND_CONTROLLER_ID); output.append(":\t\t"); output.append(getBackendControllerId()); output.append("\n");
    output.append(SERIAL_NUMBER); output.append(":\t\t"); output.append(getSerialNumber()); output.append("\n");
    output.append(ARRAY_IDS); output.append(":\t\t"); output.append(getArrayIds()); output.append("\n");
    output.append(REDUNDANCY); output.append(":\t\t"); output.append(getRedundancy()); output.append("\n");
    output.append(IS_VIRTUAL); output.append(":\t\t"); output.append(getIsVirtual()); output.append("\n");
    output.append(ENCRYPTION_GROUP_ID); output.append(":\t\t"); output.append(getEncryptionGroupId()); output.append("\n");
    output.append(SLOT_LOCATION); output.append(":\t\t"); output.append(getSlotLocation()); output.append("\n");
    output.append(NODE_ID); output.append(":\t\t"); output.append(getNodeId()); output.append("\n");
    output.append(NODE_NAME); output.append(":\t\t"); output.append(getNodeName()); output.append("\n");
    output.append(RAID_LEVEL); output.append(":\t\t"); output.append(getRaidLevel()); output.append("\n");
    output.append(RAID_STATUS); output.append(":\t\t"); output.append(getRaidStatus()); output.append("\n");
    output.append(FAST_WRITE_STATE); output.append(":\t\t"); output.append(getFastWriteState()); output.append("\n");
    output.append(STRIP_SIZE); output.append(":\t\t"); output.append(getStripSize()); output.append("\n");
    output.append(WRITE_VERIFY); output.append(":\t\t"); output.append(getWriteVerify()); output.append("\n");
    output.append(SPARE_GOAL); output.append(":\t\t"); output.append(getSpareGoal()); output.append("\n");
    output.append(SPARE_PROTECTION_MIN); output.append(":\t\t"); output.append(getSpareProtectionMin()); output.append("\n");
    output.append(BALANCED); output.append(":\t\t"); output.append(getBalanced()); output.append("\n");
    output.append(CONSOLIDATED_STATUS); output.append(":\t\t"); output.append(getConsolidatedStatus()); output.append("\n");
    output.append(PROPAGATED_STATUS); output.append(":\t\t"); output.append(getPropagatedStatus()); output.append("\n");
    output.append(ACK_STATUS); output.append(":\t\t"); output.append(getAckStatus()); output.append("\n");
    return output.toString();
  }

  /* Method to clear member fields */
  public void clear()
  {
    // Replaces all 47 fields with a sentinel rather than zero or null. Ints become
    // Integer.MIN_VALUE (-2147483648), shorts become Short.MIN_VALUE (-32768), doubles become
    // Double.MIN_VALUE, and strings and the timestamp become the DBConstants invalid values. A
    // real zero, such as an empty volume count, therefore stays distinct from a column that was
    // never set after clear().
    m_StorageExtentId = Integer.MIN_VALUE;
    m_NumExtents = Integer.MIN_VALUE;
    m_ExtentType = Integer.MIN_VALUE;
    m_PoolId = Integer.MIN_VALUE;
    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one,
    // so a cleared double compares greater than zero. Code detecting the cleared state must test
    // equality with Double.MIN_VALUE rather than look for a negative number.
    m_TotalCapacity = Double.MIN_VALUE;
    m_FreeSpace = Double.MIN_VALUE;
    m_VolsInStorageExtent = Integer.MIN_VALUE;
    // Because setters also accept null, a string field can hold this sentinel, null, or a real
    // value, and code checking for unset strings has to allow for both of the first two.
    m_Name = DBConstants.INVALID_STRING_VALUE;
    m_ElementName = DBConstants.INVALID_STRING_VALUE;
    m_OtherName = DBConstants.INVALID_STRING_VALUE;
    m_RankId = DBConstants.INVALID_STRING_VALUE;
    m_Config = DBConstants.INVALID_STRING_VALUE;
    m_VolGroupId = Integer.MIN_VALUE;
    m_GroupId = DBConstants.INVALID_STRING_VALUE;
    m_DeviceId = DBConstants.INVALID_STRING_VALUE;
    m_CreationClassNameId = Short.MIN_VALUE;
    m_SystemCreationClassNameId = Short.MIN_VALUE;
    m_SystemNamesId = Short.MIN_VALUE;
    m_SubsystemId = Integer.MIN_VALUE;
    m_BlockSize = Integer.MIN_VALUE;
    m_NumOfBlocks = Double.MIN_VALUE;
    m_ConsumableBlocks = Double.MIN_VALUE;
    m_OperationalStatus = Integer.MIN_VALUE;
    m_NativeStatus = Short.MIN_VALUE;
    m_Mode = Integer.MIN_VALUE;
    m_DisplayName = DBConstants.INVALID_STRING_VALUE;
    // Compare a cleared timestamp against DBConstants.INVALID_TIMESTAMP_VALUE itself, since
    // setUpdateTimestamp may also have stored null.
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_BackendControllerId = Integer.MIN_VALUE;
    m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
    m_ArrayIds = DBConstants.INVALID_STRING_VALUE;
    m_Redundancy = Integer.MIN_VALUE;
    m_IsVirtual = Short.MIN_VALUE;
    m_EncryptionGroupId = DBConstants.INVALID_STRING_VALUE;
    m_SlotLocation = DBConstants.INVALID_STRING_VALUE;
    m_NodeId = DBConstants.INVALID_STRING_VALUE;
    m_NodeName = DBConstants.INVALID_STRING_VALUE;
    m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
    m_RaidStatus = DBConstants.INVALID_STRING_VALUE;
    m_FastWriteState = Integer.MIN_VALUE;
    m_StripSize = Integer.MIN_VALUE;
    m_WriteVerify = Short.MIN_VALUE;
    m_SpareGoal = Integer.MIN_VALUE;
    m_SpareProtectionMin = Integer.MIN_VALUE;
    m_Balanced = Integer.MIN_VALUE;
    m_ConsolidatedStatus = Short.MIN_VALUE;
    m_PropagatedStatus = Short.MIN_VALUE;
    m_AckStatus = Short.MIN_VALUE;
  }

  /*
   * Helper methods to get the table name and columns
   */
  public static String getTablename()
  {
    // Static, so callers can read the table name without a row; it is the same constant the static
    // block wrote into every ColumnInfo.
    return TABLE_NM;
  }
  /**
   * Looks a column up by its exact, case-sensitive name. getColumnInfo(POOL_ID) gives the INTEGER
   * entry built above, while "pool_id" or any unknown name gives null, and a null name makes
   * Hashtable throw NullPointerException. The result is the registry's own ColumnInfo, not a copy,
   * so changes made to it are seen by every later lookup and by copies from getColumns().
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return (ColumnInfo) m_colList.get(colName);
  }
  /**
   * Hashtable.clone() makes a shallow copy. Callers may add or remove keys in the returned table
   * without touching m_colList, but the ColumnInfo values are the same objects, so editing one
   * alters the shared registry. The copy iterates in hash order, not in the order the static block
   * added entries.
   */
  public static Hashtable getColumns()
  {
    return (Hashtable)m_colList.clone();
  }

}
