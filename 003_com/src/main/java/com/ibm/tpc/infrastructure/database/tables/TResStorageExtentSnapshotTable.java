/*
 * Holds one row of the T_RES_STORAGE_EXTENT_SNAPSHOT table in memory as typed fields. It also
 * keeps a class-wide map from each column name to a ColumnInfo that records the table name, the
 * column name and a java.sql.Types code. The static initializer fills that map once when the class
 * loads, so every instance and every static lookup reads the same entries. Callers fill a row
 * through the setters, read it through the getters, and can reset it with clear, which writes a
 * fixed sentinel into each field. getColumnInfo and getColumns expose the metadata, and toString
 * dumps every field in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so a concrete subclass is needed to get a row object. The static members
 * getTablename, getColumnInfo and getColumns work without any instance because they touch only
 * class-level state.
 */
public abstract class TResStorageExtentSnapshotTable extends DBTable
{
    /**
     * Table name stamped into each ColumnInfo by the static initializer and returned by
     * getTablename, so changing it changes both.
     */
    protected static final String TABLE_NM = "T_RES_STORAGE_EXTENT_SNAPSHOT";

    /**
     * Shared by all instances and filled only in the static block. It is a raw Hashtable, so keys
     * are column-name strings and values must be cast back to ColumnInfo, as getColumnInfo does.
     * Hashtable methods are synchronized, so concurrent lookups after class loading need no extra
     * locking.
     */
    private static Hashtable m_colList =  new Hashtable() ;

    /**
     * Each field mirrors one column, and its Java type matches the Types code registered for it:
     * int for INTEGER, double for DOUBLE, short for SMALLINT, String for VARCHAR and Timestamp for
     * TIMESTAMP. Until clear runs, numeric fields hold Java's default 0 and reference fields hold
     * null rather than the sentinels clear writes, so a fresh object and a cleared one differ.
     */
    protected int m_SnapshotId;
    protected int m_StorageExtentId;
    protected int m_NumExtents;
    protected int m_ExtentType;
    protected int m_PoolId;
    /**
     * Capacity and block-count fields are doubles, matching DOUBLE in the metadata. Values beyond
     * int range fit, with floating-point rounding once whole numbers pass 2^53.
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
     * These short fields back SMALLINT columns. The setters take a short, so an int argument needs
     * an explicit cast, e.g. setCreationClassNameId((short) 5).
     */
    protected short m_CreationClassNameId;
    protected short m_SystemCreationClassNameId;
    protected short m_SystemNamesId;
    protected int m_SubsystemId;
    protected int m_BlockSize;
    protected double m_NumOfBlocks;
    protected double m_ConsumableBlocks;
    protected int m_OperationalStatus;
    protected short m_NativeStatus;
    protected int m_Mode;
    protected String m_DisplayName;
    /**
     * Holds a reference to a mutable java.sql.Timestamp. The setter and getter pass the same
     * object through, so changing it outside changes this row too.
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
    protected int m_SnapshotToId;
    protected short m_PropagatedStatus;
    protected short m_ConsolidatedStatus;
    protected short m_AckStatus;

    // column names
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    /**
     * Each constant's value equals the literal key the static block uses.
     * getColumnInfo(SNAPSHOT_ID) finds its entry only because the two spellings agree, so a rename
     * must change both places.
     */
    public static final String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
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
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String ACK_STATUS = "ACK_STATUS";

    // column metadata keyed by column name

    static
    {
        // Each block below repeats the same steps: create a ColumnInfo, set the table name, set
        // the column name, set the Types code, and put it under the column name. A fresh
        // ColumnInfo per column is needed because put stores the reference; reusing one object
        // would leave every key pointing at the last column's settings.
        ColumnInfo colInfo= null ;
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("STORAGE_EXTENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("STORAGE_EXTENT_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NUM_EXTENTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("NUM_EXTENTS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("EXTENT_TYPE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("EXTENT_TYPE", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("POOL_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("POOL_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TOTAL_CAPACITY");
        // DOUBLE here, as for FREE_SPACE, NUM_OF_BLOCKS and CONSUMABLE_BLOCKS, pairs with a double
        // field and getter.
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("TOTAL_CAPACITY", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FREE_SPACE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("FREE_SPACE", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOLS_IN_STORAGE_EXTENT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("VOLS_IN_STORAGE_EXTENT", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAME", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ELEMENT_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("ELEMENT_NAME", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OTHER_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("OTHER_NAME", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RANK_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("RANK_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONFIG");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("CONFIG", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_GROUP_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("VOL_GROUP_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("GROUP_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("GROUP_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DEVICE_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DEVICE_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CREATION_CLASS_NAME_ID");
        // SMALLINT entries pair with short fields, whose reset value in clear is -32768.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SYSTEM_CREATION_CLASS_NAME_ID");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SYSTEM_CREATION_CLASS_NAME_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SYSTEM_NAMES_ID");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SYSTEM_NAMES_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SUBSYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SUBSYSTEM_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("BLOCK_SIZE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("BLOCK_SIZE", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NUM_OF_BLOCKS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("NUM_OF_BLOCKS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONSUMABLE_BLOCKS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("CONSUMABLE_BLOCKS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OPERATIONAL_STATUS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OPERATIONAL_STATUS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NATIVE_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NATIVE_STATUS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("MODE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("MODE", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISPLAY_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DISPLAY_NAME", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("UPDATE_TIMESTAMP");
        // The only TIMESTAMP column. clear resets its field to DBConstants.INVALID_TIMESTAMP_VALUE
        // rather than to a numeric sentinel.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("BACKEND_CONTROLLER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("BACKEND_CONTROLLER_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SERIAL_NUMBER");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("SERIAL_NUMBER", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ARRAY_IDS");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("ARRAY_IDS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("REDUNDANCY");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REDUNDANCY", colInfo);
        // unnamed entry, never added to the column list
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IS_VIRTUAL");
        colInfo.setDataType(Types.SMALLINT);
        // IS_VIRTUAL is stored as SMALLINT and held in a short, so the code here accepts any short
        // value for it, not just two states.
        m_colList.put("IS_VIRTUAL", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ENCRYPTION_GROUP_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("ENCRYPTION_GROUP_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SLOT_LOCATION");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("SLOT_LOCATION", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NODE_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NODE_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NODE_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NODE_NAME", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RAID_LEVEL");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("RAID_LEVEL", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RAID_STATUS");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("RAID_STATUS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FAST_WRITE_STATE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FAST_WRITE_STATE", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("STRIP_SIZE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("STRIP_SIZE", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_VERIFY");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("WRITE_VERIFY", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SPARE_GOAL");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SPARE_GOAL", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SPARE_PROTECTION_MIN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SPARE_PROTECTION_MIN", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("BALANCED");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("BALANCED", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_TO_ID", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROPAGATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PROPAGATED_STATUS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONSOLIDATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CONSOLIDATED_STATUS", colInfo);
        colInfo = new ColumnInfo() ;
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACK_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        // Last entry. After the static block ends, the code here never writes to the map again,
        // since getColumns hands out a clone rather than the map itself.
        m_colList.put("ACK_STATUS", colInfo);
     }

    // getters
    public int getSnapshotId()
    {
        // Getters return the stored field with no check. After clear, a caller sees the sentinel
        // (Integer.MIN_VALUE for this one); before any set or clear, it sees 0 or null.
        return m_SnapshotId;
    }

    public int getStorageExtentId()
    {
        return m_StorageExtentId;
    }

    public int getNumExtents()
    {
        return m_NumExtents;
    }

    public int getExtentType()
    {
        return m_ExtentType;
    }

    public int getPoolId()
    {
        return m_PoolId;
    }

    public double getTotalCapacity()
    {
        // Returns the double exactly as stored; no unit conversion happens here.
        return m_TotalCapacity;
    }

    public double getFreeSpace()
    {
        return m_FreeSpace;
    }

    public int getVolsInStorageExtent()
    {
        return m_VolsInStorageExtent;
    }

    public String getName()
    {
        // String getters can return null on a fresh object, since nothing assigns the field until
        // its setter or clear runs.
        return m_Name;
    }

    public String getElementName()
    {
        return m_ElementName;
    }

    public String getOtherName()
    {
        return m_OtherName;
    }

    public String getRankId()
    {
        return m_RankId;
    }

    public String getConfig()
    {
        return m_Config;
    }

    public int getVolGroupId()
    {
        return m_VolGroupId;
    }

    public String getGroupId()
    {
        return m_GroupId;
    }

    public String getDeviceId()
    {
        return m_DeviceId;
    }

    public short getCreationClassNameId()
    {
        // A short return widens to int in arithmetic, and the reset value -32768 stays -32768
        // after widening.
        return m_CreationClassNameId;
    }

    public short getSystemCreationClassNameId()
    {
        return m_SystemCreationClassNameId;
    }

    public short getSystemNamesId()
    {
        return m_SystemNamesId;
    }

    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    public int getBlockSize()
    {
        return m_BlockSize;
    }

    public double getNumOfBlocks()
    {
        return m_NumOfBlocks;
    }

    public double getConsumableBlocks()
    {
        return m_ConsumableBlocks;
    }

    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }

    public short getNativeStatus()
    {
        return m_NativeStatus;
    }

    public int getMode()
    {
        return m_Mode;
    }

    public String getDisplayName()
    {
        return m_DisplayName;
    }

    public Timestamp getUpdateTimestamp()
    {
        // Returns the held Timestamp reference itself, not a copy.
        return m_UpdateTimestamp;
    }

    public int getBackendControllerId()
    {
        return m_BackendControllerId;
    }

    public String getSerialNumber()
    {
        return m_SerialNumber;
    }

    public String getArrayIds()
    {
        return m_ArrayIds;
    }

    public int getRedundancy()
    {
        return m_Redundancy;
    }

    public short getIsVirtual()
    {
        return m_IsVirtual;
    }

    public String getEncryptionGroupId()
    {
        return m_EncryptionGroupId;
    }

    public String getSlotLocation()
    {
        return m_SlotLocation;
    }

    public String getNodeId()
    {
        return m_NodeId;
    }

    public String getNodeName()
    {
        return m_NodeName;
    }

    public String getRaidLevel()
    {
        return m_RaidLevel;
    }

    public String getRaidStatus()
    {
        return m_RaidStatus;
    }

    public int getFastWriteState()
    {
        return m_FastWriteState;
    }

    public int getStripSize()
    {
        return m_StripSize;
    }

    public short getWriteVerify()
    {
        return m_WriteVerify;
    }

    public int getSpareGoal()
    {
        return m_SpareGoal;
    }

    public int getSpareProtectionMin()
    {
        return m_SpareProtectionMin;
    }

    public int getBalanced()
    {
        return m_Balanced;
    }

    public int getSnapshotToId()
    {
        // Read as a plain int like SNAPSHOT_ID; nothing here links the two values.
        return m_SnapshotToId;
    }

    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    public short getAckStatus()
    {
        // Last getter. A new column needs a field, a getter, a setter, a static-block entry, a
        // toString line and a clear line, kept in the same order.
        return m_AckStatus;
    }

    // setters
    public void setSnapshotId(int SnapshotId)
    {
        // Setters assign straight into the field with no range or null check. They never touch
        // m_colList, so the metadata never reflects row contents.
        m_SnapshotId = SnapshotId;
    }

    public void setStorageExtentId(int StorageExtentId)
    {
        m_StorageExtentId = StorageExtentId;
    }

    public void setNumExtents(int NumExtents)
    {
        m_NumExtents = NumExtents;
    }

    public void setExtentType(int ExtentType)
    {
        m_ExtentType = ExtentType;
    }

    public void setPoolId(int PoolId)
    {
        m_PoolId = PoolId;
    }

    public void setTotalCapacity(double TotalCapacity)
    {
        m_TotalCapacity = TotalCapacity;
    }

    public void setFreeSpace(double FreeSpace)
    {
        m_FreeSpace = FreeSpace;
    }

    public void setVolsInStorageExtent(int VolsInStorageExtent)
    {
        m_VolsInStorageExtent = VolsInStorageExtent;
    }

    public void setName(String Name)
    {
        // null is accepted and stored; toString then prints the text null for this column.
        m_Name = Name;
    }

    public void setElementName(String ElementName)
    {
        m_ElementName = ElementName;
    }

    public void setOtherName(String OtherName)
    {
        m_OtherName = OtherName;
    }

    public void setRankId(String RankId)
    {
        m_RankId = RankId;
    }

    public void setConfig(String Config)
    {
        m_Config = Config;
    }

    public void setVolGroupId(int VolGroupId)
    {
        m_VolGroupId = VolGroupId;
    }

    public void setGroupId(String GroupId)
    {
        m_GroupId = GroupId;
    }

    public void setDeviceId(String DeviceId)
    {
        m_DeviceId = DeviceId;
    }

    public void setCreationClassNameId(short CreationClassNameId)
    {
        // Accepts any short, including -32768, which is also what clear writes. A stored -32768
        // therefore cannot be told apart from a cleared field by value alone; the same holds for
        // Integer.MIN_VALUE in the int fields.
        m_CreationClassNameId = CreationClassNameId;
    }

    public void setSystemCreationClassNameId(short SystemCreationClassNameId)
    {
        m_SystemCreationClassNameId = SystemCreationClassNameId;
    }

    public void setSystemNamesId(short SystemNamesId)
    {
        m_SystemNamesId = SystemNamesId;
    }

    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    public void setBlockSize(int BlockSize)
    {
        m_BlockSize = BlockSize;
    }

    public void setNumOfBlocks(double NumOfBlocks)
    {
        m_NumOfBlocks = NumOfBlocks;
    }

    public void setConsumableBlocks(double ConsumableBlocks)
    {
        m_ConsumableBlocks = ConsumableBlocks;
    }

    public void setOperationalStatus(int OperationalStatus)
    {
        m_OperationalStatus = OperationalStatus;
    }

    public void setNativeStatus(short NativeStatus)
    {
        m_NativeStatus = NativeStatus;
    }

    public void setMode(int Mode)
    {
        m_Mode = Mode;
    }

    public void setDisplayName(String DisplayName)
    {
        m_DisplayName = DisplayName;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        // Stores the caller's Timestamp object itself, so later changes the caller makes to it
        // appear in this row.
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setBackendControllerId(int BackendControllerId)
    {
        m_BackendControllerId = BackendControllerId;
    }

    public void setSerialNumber(String SerialNumber)
    {
        m_SerialNumber = SerialNumber;
    }

    public void setArrayIds(String ArrayIds)
    {
        m_ArrayIds = ArrayIds;
    }

    public void setRedundancy(int Redundancy)
    {
        m_Redundancy = Redundancy;
    }

    public void setIsVirtual(short IsVirtual)
    {
        // No check limits the value; whatever short is passed is kept and later printed by
        // toString.
        m_IsVirtual = IsVirtual;
    }

    public void setEncryptionGroupId(String EncryptionGroupId)
    {
        m_EncryptionGroupId = EncryptionGroupId;
    }

    public void setSlotLocation(String SlotLocation)
    {
        m_SlotLocation = SlotLocation;
    }

    public void setNodeId(String NodeId)
    {
        m_NodeId = NodeId;
    }

    public void setNodeName(String NodeName)
    {
        m_NodeName = NodeName;
    }

    public void setRaidLevel(String RaidLevel)
    {
        m_RaidLevel = RaidLevel;
    }

    public void setRaidStatus(String RaidStatus)
    {
        m_RaidStatus = RaidStatus;
    }

    public void setFastWriteState(int FastWriteState)
    {
        m_FastWriteState = FastWriteState;
    }

    public void setStripSize(int StripSize)
    {
        m_StripSize = StripSize;
    }

    public void setWriteVerify(short WriteVerify)
    {
        m_WriteVerify = WriteVerify;
    }

    public void setSpareGoal(int SpareGoal)
    {
        m_SpareGoal = SpareGoal;
    }

    public void setSpareProtectionMin(int SpareProtectionMin)
    {
        m_SpareProtectionMin = SpareProtectionMin;
    }

    public void setBalanced(int Balanced)
    {
        m_Balanced = Balanced;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
        // Stored independently of m_SnapshotId; no ordering between the two is enforced here.
        m_SnapshotToId = SnapshotToId;
    }

    public void setPropagatedStatus(short PropagatedStatus)
    {
        m_PropagatedStatus = PropagatedStatus;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setAckStatus(short AckStatus)
    {
        // Last setter; like the others, it returns nothing and cannot fail.
        m_AckStatus = AckStatus;
    }

    /**
     * Builds one line per column in declaration order: label, two tabs, value, newline. For
     * example, a row with SNAPSHOT_ID 7 starts with "SNAPSHOT_ID:\t\t7\n". Values are read through
     * the public getters, so a subclass that overrides a getter changes what is printed.
     */
    public String toString()
    {
        // The buffer grows as needed. Nothing is appended after the final newline, so the result
        // always ends with "\n".
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("STORAGE_EXTENT_ID:\t\t");
        output.append(getStorageExtentId());
        output.append("\n");
        output.append("NUM_EXTENTS:\t\t");
        output.append(getNumExtents());
        output.append("\n");
        output.append("EXTENT_TYPE:\t\t");
        output.append(getExtentType());
        output.append("\n");
        output.append("POOL_ID:\t\t");
        output.append(getPoolId());
        output.append("\n");
        output.append("TOTAL_CAPACITY:\t\t");
        // Doubles print via Double.toString, so large values use exponent form; 12500000000.0
        // prints as 1.25E10.
        output.append(getTotalCapacity());
        output.append("\n");
        output.append("FREE_SPACE:\t\t");
        output.append(getFreeSpace());
        output.append("\n");
        output.append("VOLS_IN_STORAGE_EXTENT:\t\t");
        output.append(getVolsInStorageExtent());
        output.append("\n");
        output.append("NAME:\t\t");
        // StringBuffer appends a null String as the text null, so an unset name prints instead of
        // throwing.
        output.append(getName());
        output.append("\n");
        output.append("ELEMENT_NAME:\t\t");
        output.append(getElementName());
        output.append("\n");
        output.append("OTHER_NAME:\t\t");
        output.append(getOtherName());
        output.append("\n");
        output.append("RANK_ID:\t\t");
        output.append(getRankId());
        output.append("\n");
        output.append("CONFIG:\t\t");
        output.append(getConfig());
        output.append("\n");
        output.append("VOL_GROUP_ID:\t\t");
        output.append(getVolGroupId());
        output.append("\n");
        output.append("GROUP_ID:\t\t");
        output.append(getGroupId());
        output.append("\n");
        output.append("DEVICE_ID:\t\t");
        output.append(getDeviceId());
        output.append("\n");
        output.append("CREATION_CLASS_NAME_ID:\t\t");
        // A short is appended through append(int), printing for instance -32768 for a cleared
        // field.
        output.append(getCreationClassNameId());
        output.append("\n");
        output.append("SYSTEM_CREATION_CLASS_NAME_ID:\t\t");
        output.append(getSystemCreationClassNameId());
        output.append("\n");
        output.append("SYSTEM_NAMES_ID:\t\t");
        output.append(getSystemNamesId());
        output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append("BLOCK_SIZE:\t\t");
        output.append(getBlockSize());
        output.append("\n");
        output.append("NUM_OF_BLOCKS:\t\t");
        output.append(getNumOfBlocks());
        output.append("\n");
        output.append("CONSUMABLE_BLOCKS:\t\t");
        output.append(getConsumableBlocks());
        output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append("NATIVE_STATUS:\t\t");
        output.append(getNativeStatus());
        output.append("\n");
        output.append("MODE:\t\t");
        output.append(getMode());
        output.append("\n");
        output.append("DISPLAY_NAME:\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        // The Timestamp is appended through its own toString, and a null reference prints as null.
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append("BACKEND_CONTROLLER_ID:\t\t");
        output.append(getBackendControllerId());
        output.append("\n");
        output.append("SERIAL_NUMBER:\t\t");
        output.append(getSerialNumber());
        output.append("\n");
        output.append("ARRAY_IDS:\t\t");
        output.append(getArrayIds());
        output.append("\n");
        output.append("REDUNDANCY:\t\t");
        output.append(getRedundancy());
        output.append("\n");
        output.append("IS_VIRTUAL:\t\t");
        output.append(getIsVirtual());
        output.append("\n");
        output.append("ENCRYPTION_GROUP_ID:\t\t");
        output.append(getEncryptionGroupId());
        output.append("\n");
        output.append("SLOT_LOCATION:\t\t");
        output.append(getSlotLocation());
        output.append("\n");
        output.append("NODE_ID:\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append("NODE_NAME:\t\t");
        output.append(getNodeName());
        output.append("\n");
        output.append("RAID_LEVEL:\t\t");
        output.append(getRaidLevel());
        output.append("\n");
        output.append("RAID_STATUS:\t\t");
        output.append(getRaidStatus());
        output.append("\n");
        output.append("FAST_WRITE_STATE:\t\t");
        output.append(getFastWriteState());
        output.append("\n");
        output.append("STRIP_SIZE:\t\t");
        output.append(getStripSize());
        output.append("\n");
        output.append("WRITE_VERIFY:\t\t");
        output.append(getWriteVerify());
        output.append("\n");
        output.append("SPARE_GOAL:\t\t");
        output.append(getSpareGoal());
        output.append("\n");
        output.append("SPARE_PROTECTION_MIN:\t\t");
        output.append(getSpareProtectionMin());
        output.append("\n");
        output.append("BALANCED:\t\t");
        output.append(getBalanced());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append("CONSOLIDATED_STATUS:\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");
        // Builds a new String on each call; the buffer is not kept between calls.
        return output.toString() ;
    }

    // clear method to reset all values
    public void clear()
    {
        // Writes a sentinel into every field rather than 0 or null: Integer.MIN_VALUE for int,
        // Double.MIN_VALUE for double, -32768 for short, and the DBConstants invalid values for
        // String and Timestamp. The class itself never calls this, so a caller must call clear to
        // get these values.
        m_SnapshotId = Integer.MIN_VALUE;
        m_StorageExtentId = Integer.MIN_VALUE;
        m_NumExtents = Integer.MIN_VALUE;
        m_ExtentType = Integer.MIN_VALUE;
        m_PoolId = Integer.MIN_VALUE;
        m_TotalCapacity = Double.MIN_VALUE;
        m_FreeSpace = Double.MIN_VALUE;
        m_VolsInStorageExtent = Integer.MIN_VALUE;
        // Every String column gets the same DBConstants.INVALID_STRING_VALUE, so the String fields
        // are all reset to one shared value.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_ElementName = DBConstants.INVALID_STRING_VALUE;
        m_OtherName = DBConstants.INVALID_STRING_VALUE;
        m_RankId = DBConstants.INVALID_STRING_VALUE;
        m_Config = DBConstants.INVALID_STRING_VALUE;
        m_VolGroupId = Integer.MIN_VALUE;
        m_GroupId = DBConstants.INVALID_STRING_VALUE;
        m_DeviceId = DBConstants.INVALID_STRING_VALUE;
        // -32768 is Short.MIN_VALUE. The int literal needs no cast because it is a constant within
        // short range.
        m_CreationClassNameId = -32768;
        m_SystemCreationClassNameId = -32768;
        m_SystemNamesId = -32768;
        m_SubsystemId = Integer.MIN_VALUE;
        m_BlockSize = Integer.MIN_VALUE;
        m_NumOfBlocks = Double.MIN_VALUE;
        m_ConsumableBlocks = Double.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_NativeStatus = -32768;
        m_Mode = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        // The only reference field reset to a non-String constant. Reads after clear return that
        // constant's object.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_BackendControllerId = Integer.MIN_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_ArrayIds = DBConstants.INVALID_STRING_VALUE;
        m_Redundancy = Integer.MIN_VALUE;
        m_IsVirtual = -32768;
        m_EncryptionGroupId = DBConstants.INVALID_STRING_VALUE;
        m_SlotLocation = DBConstants.INVALID_STRING_VALUE;
        m_NodeId = DBConstants.INVALID_STRING_VALUE;
        m_NodeName = DBConstants.INVALID_STRING_VALUE;
        m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
        m_RaidStatus = DBConstants.INVALID_STRING_VALUE;
        m_FastWriteState = Integer.MIN_VALUE;
        m_StripSize = Integer.MIN_VALUE;
        m_WriteVerify = -32768;
        m_SpareGoal = Integer.MIN_VALUE;
        m_SpareProtectionMin = Integer.MIN_VALUE;
        m_Balanced = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_PropagatedStatus = -32768;
        m_ConsolidatedStatus = -32768;
        // Last reset. A column added without a line here would keep its old value across clear.
        m_AckStatus = -32768;

    }

    /**
     * Static, returning the same TABLE_NM stamped into each ColumnInfo.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks up by exact, case-sensitive column name. An unknown name returns null, and a null name
     * makes Hashtable.get throw NullPointerException. The ColumnInfo returned is the shared object
     * itself, so changes made through its setters are seen by every later caller.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * The raw Hashtable return type means callers must cast keys to String and values to
     * ColumnInfo.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the key-to-value table but not the ColumnInfo objects. Callers
        // can add or remove keys in their copy without touching m_colList, yet the ColumnInfo
        // values are still shared. Iteration follows hash order, not the order of column
        // declaration.
        return (Hashtable)m_colList.clone() ;
    }
}
