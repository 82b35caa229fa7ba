/*
 * Holds one row of the T_RAID_ARRAY table in memory, with one protected field per column, a getter
 * and setter for each, and a public String constant giving each column's name. A static
 * initializer runs once, when the class is first loaded, and fills a shared Hashtable that maps
 * each column-name constant to a ColumnInfo recording the table name, the column name and a
 * java.sql.Types code. The getColumnInfo and getColumns methods read that shared map and return
 * clones, never the stored objects themselves. clear() puts every field into a sentinel "no value"
 * state, and toString() prints all 31 columns in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so only subclasses are ever instantiated; this class supplies the row fields, the
 * column metadata and the formatting that those subclasses inherit.
 */
public abstract class TRaidArrayTable extends DBTable
{

    /**
     * Table name copied into every ColumnInfo built by the static initializer and returned by
     * getTablename().
     */
    protected static final String TABLE_NM = "T_RAID_ARRAY";

    /**
     * Shared by all instances and keyed by the column-name constants below, so lookups must use
     * those exact strings: Hashtable keys are case-sensitive, and "id" would not find the ID
     * entry. It is filled once during class initialization and is only read afterwards, through
     * the cloning accessors at the end of the class.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * Per-row column values. Each field's Java type matches the java.sql.Types code registered for
     * its column: INTEGER to int, SMALLINT to short, VARCHAR to String, DOUBLE to double, BIGINT
     * to long and TIMESTAMP to java.sql.Timestamp.
     */
    protected int m_Id;
    protected String m_UpdateId;
    protected String m_DeviceName;
    protected short m_ConsolidatedStatus;
    protected short m_AckStatus;
    protected int m_MdiskId;
    protected int m_ControllerId;
    protected String m_ControllerName;
    protected int m_StorageSystemId;
    protected String m_StorageSystemName;
    protected short m_StorageSystemOsType;
    protected String m_PoolName;
    protected int m_PoolId;
    protected int m_PoolNumChildPools;
    protected String m_RaidLevel;
    protected String m_RaidState;
    protected int m_RankGroup;
    protected String m_RankId;
    protected int m_Format;
    protected short m_Width;
    protected int m_DeviceAdapterPairId;
    protected String m_Tier;
    protected String m_ArraySite;
    protected String m_EncryptionGroupId;
    /**
     * Held as a short rather than a boolean because the IS_SOLID_STATE column is registered as
     * SMALLINT.
     */
    protected short m_IsSolidState;
    protected double m_TotalSpace;
    protected double m_DdmCapacity;
    protected String m_DdmSpeed;
    protected short m_DdmClass;
    /**
     * The only long field, because FLASH_MODULE_CAPACITY is the only column registered as BIGINT.
     */
    protected long m_FlashModuleCapacity;
    protected java.sql.Timestamp m_UpdateTimestamp;

    /**
     * Leaves every field at its Java default rather than at the clear() sentinels, so a new
     * instance reports getId() == 0 and getDeviceName() == null until clear() or the setters are
     * called. Code that tests for "unset" by comparing against the sentinels must call clear()
     * first.
     */
    public TRaidArrayTable()
    {
    }

    /**
     * Getters return the field as it stands, with no conversion. After clear(), the numeric ones
     * return their type's MIN_VALUE sentinel; for example, getId() returns -2147483648.
     */
    public int getId()
    {
        return m_Id;
    }

    public String getUpdateId()
    {
        return m_UpdateId;
    }

    public String getDeviceName()
    {
        return m_DeviceName;
    }

    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    public short getAckStatus()
    {
        return m_AckStatus;
    }

    public int getMdiskId()
    {
        return m_MdiskId;
    }

    public int getControllerId()
    {
        return m_ControllerId;
    }

    public String getControllerName()
    {
        return m_ControllerName;
    }

    public int getStorageSystemId()
    {
        return m_StorageSystemId;
    }

    public String getStorageSystemName()
    {
        return m_StorageSystemName;
    }

    public short getStorageSystemOsType()
    {
        return m_StorageSystemOsType;
    }

    public String getPoolName()
    {
        return m_PoolName;
    }

    public int getPoolId()
    {
        return m_PoolId;
    }

    public int getPoolNumChildPools()
    {
        return m_PoolNumChildPools;
    }

    public String getRaidLevel()
    {
        return m_RaidLevel;
    }

    public String getRaidState()
    {
        return m_RaidState;
    }

    public int getRankGroup()
    {
        return m_RankGroup;
    }

    public String getRankId()
    {
        return m_RankId;
    }

    public int getFormat()
    {
        return m_Format;
    }

    public short getWidth()
    {
        return m_Width;
    }

    public int getDeviceAdapterPairId()
    {
        return m_DeviceAdapterPairId;
    }

    public String getTier()
    {
        return m_Tier;
    }

    public String getArraySite()
    {
        return m_ArraySite;
    }

    public String getEncryptionGroupId()
    {
        return m_EncryptionGroupId;
    }

    public short getIsSolidState()
    {
        return m_IsSolidState;
    }

    public double getTotalSpace()
    {
        return m_TotalSpace;
    }

    public double getDdmCapacity()
    {
        return m_DdmCapacity;
    }

    public String getDdmSpeed()
    {
        return m_DdmSpeed;
    }

    public short getDdmClass()
    {
        return m_DdmClass;
    }

    public long getFlashModuleCapacity()
    {
        return m_FlashModuleCapacity;
    }

    public java.sql.Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }


    /**
     * Setters store the argument as given, with no range or null check. Narrow types must be cast
     * by the caller: an int of 40000 passed to setWidth as (short) 40000 wraps to -25536.
     */
    public void setId(int Id)
    {
        m_Id = Id;
    }

    public void setUpdateId(String UpdateId)
    {
        m_UpdateId = UpdateId;
    }

    public void setDeviceName(String DeviceName)
    {
        m_DeviceName = DeviceName;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setAckStatus(short AckStatus)
    {
        m_AckStatus = AckStatus;
    }

    public void setMdiskId(int MdiskId)
    {
        m_MdiskId = MdiskId;
    }

    public void setControllerId(int ControllerId)
    {
        m_ControllerId = ControllerId;
    }

    public void setControllerName(String ControllerName)
    {
        m_ControllerName = ControllerName;
    }

    public void setStorageSystemId(int StorageSystemId)
    {
        m_StorageSystemId = StorageSystemId;
    }

    public void setStorageSystemName(String StorageSystemName)
    {
        m_StorageSystemName = StorageSystemName;
    }

    public void setStorageSystemOsType(short StorageSystemOsType)
    {
        m_StorageSystemOsType = StorageSystemOsType;
    }

    public void setPoolName(String PoolName)
    {
        m_PoolName = PoolName;
    }

    public void setPoolId(int PoolId)
    {
        m_PoolId = PoolId;
    }

    public void setPoolNumChildPools(int PoolNumChildPools)
    {
        m_PoolNumChildPools = PoolNumChildPools;
    }

    public void setRaidLevel(String RaidLevel)
    {
        m_RaidLevel = RaidLevel;
    }

    public void setRaidState(String RaidState)
    {
        m_RaidState = RaidState;
    }

    public void setRankGroup(int RankGroup)
    {
        m_RankGroup = RankGroup;
    }

    public void setRankId(String RankId)
    {
        m_RankId = RankId;
    }

    public void setFormat(int Format)
    {
        m_Format = Format;
    }

    public void setWidth(short Width)
    {
        m_Width = Width;
    }

    public void setDeviceAdapterPairId(int DeviceAdapterPairId)
    {
        m_DeviceAdapterPairId = DeviceAdapterPairId;
    }

    public void setTier(String Tier)
    {
        m_Tier = Tier;
    }

    public void setArraySite(String ArraySite)
    {
        m_ArraySite = ArraySite;
    }

    public void setEncryptionGroupId(String EncryptionGroupId)
    {
        m_EncryptionGroupId = EncryptionGroupId;
    }

    public void setIsSolidState(short IsSolidState)
    {
        m_IsSolidState = IsSolidState;
    }

    public void setTotalSpace(double TotalSpace)
    {
        m_TotalSpace = TotalSpace;
    }

    public void setDdmCapacity(double DdmCapacity)
    {
        m_DdmCapacity = DdmCapacity;
    }

    public void setDdmSpeed(String DdmSpeed)
    {
        m_DdmSpeed = DdmSpeed;
    }

    public void setDdmClass(short DdmClass)
    {
        m_DdmClass = DdmClass;
    }

    public void setFlashModuleCapacity(long FlashModuleCapacity)
    {
        m_FlashModuleCapacity = FlashModuleCapacity;
    }

    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }


    /**
     * Column-name constants. Each one serves both as the key into m_colList and as the name stored
     * in its ColumnInfo, so renaming a constant's value changes both the lookup key and the
     * recorded column name.
     */
    public static final String ID =
        "ID";

    public static final String UPDATE_ID =
        "UPDATE_ID";

    public static final String DEVICE_NAME =
        "DEVICE_NAME";

    public static final String CONSOLIDATED_STATUS =
        "CONSOLIDATED_STATUS";

    public static final String ACK_STATUS =
        "ACK_STATUS";

    public static final String MDISK_ID =
        "MDISK_ID";

    public static final String CONTROLLER_ID =
        "CONTROLLER_ID";

    public static final String CONTROLLER_NAME =
        "CONTROLLER_NAME";

    public static final String STORAGE_SYSTEM_ID =
        "STORAGE_SYSTEM_ID";

    public static final String STORAGE_SYSTEM_NAME =
        "STORAGE_SYSTEM_NAME";

    public static final String STORAGE_SYSTEM_OS_TYPE =
        "STORAGE_SYSTEM_OS_TYPE";

    public static final String POOL_NAME =
        "POOL_NAME";

    public static final String POOL_ID =
        "POOL_ID";

    public static final String POOL_NUM_CHILD_POOLS =
        "POOL_NUM_CHILD_POOLS";

    public static final String RAID_LEVEL =
        "RAID_LEVEL";

    public static final String RAID_STATE =
        "RAID_STATE";

    public static final String RANK_GROUP =
        "RANK_GROUP";

    public static final String RANK_ID =
        "RANK_ID";

    public static final String FORMAT =
        "FORMAT";

    public static final String WIDTH =
        "WIDTH";

    public static final String DEVICE_ADAPTER_PAIR_ID =
        "DEVICE_ADAPTER_PAIR_ID";

    public static final String TIER =
        "TIER";

    public static final String ARRAY_SITE =
        "ARRAY_SITE";

    public static final String ENCRYPTION_GROUP_ID =
        "ENCRYPTION_GROUP_ID";

    public static final String IS_SOLID_STATE =
        "IS_SOLID_STATE";

    public static final String TOTAL_SPACE =
        "TOTAL_SPACE";

    public static final String DDM_CAPACITY =
        "DDM_CAPACITY";

    public static final String DDM_SPEED =
        "DDM_SPEED";

    public static final String DDM_CLASS =
        "DDM_CLASS";

    public static final String FLASH_MODULE_CAPACITY =
        "FLASH_MODULE_CAPACITY";

    public static final String UPDATE_TIMESTAMP =
        "UPDATE_TIMESTAMP";

    /**
     * Runs once, during class initialization, before any static method can run. Every later reader
     * of m_colList therefore sees the map fully populated.
     */
    static
    {

        // Each block follows the same pattern: a fresh ColumnInfo, the table name, the column
        // name, the JDBC type code, then a put under the same constant. A new object per column is
        // needed because each put stores the reference itself; reusing one object would leave
        // every key pointing at the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(UPDATE_ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DEVICE_NAME, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        // SMALLINT here is paired with the short field m_ConsolidatedStatus. Changing one side
        // without the other would break the type correspondence the getters rely on.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDISK_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(MDISK_ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONTROLLER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CONTROLLER_ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONTROLLER_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(CONTROLLER_NAME, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(STORAGE_SYSTEM_ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(STORAGE_SYSTEM_NAME, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_OS_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(STORAGE_SYSTEM_OS_TYPE, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(POOL_NAME, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(POOL_ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_NUM_CHILD_POOLS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        // Registered as INTEGER even though it is a count, matching the int field
        // m_PoolNumChildPools.
        m_colList.put(POOL_NUM_CHILD_POOLS, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_LEVEL);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(RAID_LEVEL, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_STATE);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(RAID_STATE, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_GROUP);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANK_GROUP, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(RANK_ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FORMAT);
        // FORMAT is numeric (INTEGER), unlike the VARCHAR columns RAID_LEVEL and RAID_STATE around
        // it.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(FORMAT, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WIDTH);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(WIDTH, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ADAPTER_PAIR_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEVICE_ADAPTER_PAIR_ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIER);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(TIER, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ARRAY_SITE);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(ARRAY_SITE, colInfo);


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
        colInfo.setName(TOTAL_SPACE);
        // TOTAL_SPACE and DDM_CAPACITY are the only DOUBLE columns; they map to the double fields
        // m_TotalSpace and m_DdmCapacity.
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(TOTAL_SPACE, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DDM_CAPACITY);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DDM_CAPACITY, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DDM_SPEED);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DDM_SPEED, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DDM_CLASS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DDM_CLASS, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLASH_MODULE_CAPACITY);
        // BIGINT pairs with the long field m_FlashModuleCapacity; an INTEGER code here would not
        // cover the field's range.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(FLASH_MODULE_CAPACITY, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // TIMESTAMP, the last entry, pairs with m_UpdateTimestamp, so the map ends up holding 31
        // entries, one per field.
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }


    /**
     * Produces one line per column, in the same order as the field declarations, so the output can
     * be compared line by line with the column list.
     */
    @Override
    public String toString()
    {
        // A single StringBuffer collects all 93 appends, three per column, before one final
        // toString() call.
        StringBuffer output = new StringBuffer();

        // Each line has the form "NAME:" followed by two tabs, the value and a newline. For
        // example, an id of 42 gives "ID:\t\t42\n", and after clear() it gives
        // "ID:\t\t-2147483648\n".
        output.append("ID:\t\t");
        output.append(getId());
        output.append("\n");

        output.append("UPDATE_ID:\t\t");
        // StringBuffer.append(String) writes the text "null" for a null reference, so a String
        // field never set on a fresh instance prints as null rather than throwing.
        output.append(getUpdateId());
        output.append("\n");

        output.append("DEVICE_NAME:\t\t");
        output.append(getDeviceName());
        output.append("\n");

        output.append("CONSOLIDATED_STATUS:\t\t");
        // A short value is printed as a decimal number. After clear(), this line reads
        // "CONSOLIDATED_STATUS:\t\t-32768".
        output.append(getConsolidatedStatus());
        output.append("\n");

        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");

        output.append("MDISK_ID:\t\t");
        output.append(getMdiskId());
        output.append("\n");

        output.append("CONTROLLER_ID:\t\t");
        output.append(getControllerId());
        output.append("\n");

        output.append("CONTROLLER_NAME:\t\t");
        output.append(getControllerName());
        output.append("\n");

        output.append("STORAGE_SYSTEM_ID:\t\t");
        output.append(getStorageSystemId());
        output.append("\n");

        output.append("STORAGE_SYSTEM_NAME:\t\t");
        output.append(getStorageSystemName());
        output.append("\n");

        output.append("STORAGE_SYSTEM_OS_TYPE:\t\t");
        output.append(getStorageSystemOsType());
        output.append("\n");

        output.append("POOL_NAME:\t\t");
        output.append(getPoolName());
        output.append("\n");

        output.append("POOL_ID:\t\t");
        output.append(getPoolId());
        output.append("\n");

        output.append("POOL_NUM_CHILD_POOLS:\t\t");
        output.append(getPoolNumChildPools());
        output.append("\n");

        output.append("RAID_LEVEL:\t\t");
        output.append(getRaidLevel());
        output.append("\n");

        output.append("RAID_STATE:\t\t");
        output.append(getRaidState());
        output.append("\n");

        output.append("RANK_GROUP:\t\t");
        output.append(getRankGroup());
        output.append("\n");

        output.append("RANK_ID:\t\t");
        output.append(getRankId());
        output.append("\n");

        output.append("FORMAT:\t\t");
        output.append(getFormat());
        output.append("\n");

        output.append("WIDTH:\t\t");
        output.append(getWidth());
        output.append("\n");

        output.append("DEVICE_ADAPTER_PAIR_ID:\t\t");
        output.append(getDeviceAdapterPairId());
        output.append("\n");

        output.append("TIER:\t\t");
        output.append(getTier());
        output.append("\n");

        output.append("ARRAY_SITE:\t\t");
        output.append(getArraySite());
        output.append("\n");

        output.append("ENCRYPTION_GROUP_ID:\t\t");
        output.append(getEncryptionGroupId());
        output.append("\n");

        output.append("IS_SOLID_STATE:\t\t");
        output.append(getIsSolidState());
        output.append("\n");

        output.append("TOTAL_SPACE:\t\t");
        // Double values are printed through Double.toString, so a whole number such as 100 appears
        // as 100.0.
        output.append(getTotalSpace());
        output.append("\n");

        output.append("DDM_CAPACITY:\t\t");
        output.append(getDdmCapacity());
        output.append("\n");

        output.append("DDM_SPEED:\t\t");
        output.append(getDdmSpeed());
        output.append("\n");

        output.append("DDM_CLASS:\t\t");
        output.append(getDdmClass());
        output.append("\n");

        output.append("FLASH_MODULE_CAPACITY:\t\t");
        output.append(getFlashModuleCapacity());
        output.append("\n");

        output.append("UPDATE_TIMESTAMP:\t\t");
        // The Timestamp goes through append(Object), which prints its toString() form, or "null"
        // when the field is unset on a new instance.
        output.append(getUpdateTimestamp());
        output.append("\n");

        // The result always ends with a newline, because the final column's line also appends
        // "\n".
        return output.toString();
    }

    /**
     * Resets the instance to a "no value" state rather than to zeros, so that a real value of 0
     * can be told apart from "not set". Numeric fields get their type's MIN_VALUE, and String and
     * Timestamp fields get the DBConstants invalid markers.
     */
    public void clear()
    {
        // Integer.MIN_VALUE, -2147483648, is the marker for the int columns; a caller that stores
        // this value through a setter cannot tell it apart from a cleared field.
        m_Id = Integer.MIN_VALUE;
        // Every String column gets the same DBConstants.INVALID_STRING_VALUE reference, so a check
        // against that constant works on all of them alike.
        m_UpdateId = DBConstants.INVALID_STRING_VALUE;
        m_DeviceName = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE, -32768, is the marker for each SMALLINT-backed field.
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_MdiskId = Integer.MIN_VALUE;
        m_ControllerId = Integer.MIN_VALUE;
        m_ControllerName = DBConstants.INVALID_STRING_VALUE;
        m_StorageSystemId = Integer.MIN_VALUE;
        m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
        m_StorageSystemOsType = Short.MIN_VALUE;
        m_PoolName = DBConstants.INVALID_STRING_VALUE;
        m_PoolId = Integer.MIN_VALUE;
        m_PoolNumChildPools = Integer.MIN_VALUE;
        m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
        m_RaidState = DBConstants.INVALID_STRING_VALUE;
        m_RankGroup = Integer.MIN_VALUE;
        m_RankId = DBConstants.INVALID_STRING_VALUE;
        m_Format = Integer.MIN_VALUE;
        m_Width = Short.MIN_VALUE;
        m_DeviceAdapterPairId = Integer.MIN_VALUE;
        m_Tier = DBConstants.INVALID_STRING_VALUE;
        m_ArraySite = DBConstants.INVALID_STRING_VALUE;
        m_EncryptionGroupId = DBConstants.INVALID_STRING_VALUE;
        m_IsSolidState = Short.MIN_VALUE;
        // The two double fields are reset to Double.MIN_VALUE, the Java constant for the smallest
        // positive double.
        m_TotalSpace = Double.MIN_VALUE;
        m_DdmCapacity = Double.MIN_VALUE;
        m_DdmSpeed = DBConstants.INVALID_STRING_VALUE;
        m_DdmClass = Short.MIN_VALUE;
        // Long.MIN_VALUE marks the single BIGINT-backed field.
        m_FlashModuleCapacity = Long.MIN_VALUE;
        // The timestamp uses a dedicated DBConstants marker, not null, so it shows as that
        // marker's value after clear() but as null on a fresh instance.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }


    /**
     * Static, so callers can obtain the table name without an instance; it returns the same
     * TABLE_NM value that every ColumnInfo carries.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }


    /**
     * Looks up the column metadata by exact column-name constant. An unknown name yields null.
     * Hashtable.get throws NullPointerException for a null key, so a null colName fails here
     * rather than returning null.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        ColumnInfo columnInfo = m_colList.get(colName);
        // Returns the result of clone() instead of the stored entry, so a caller that gets
        // metadata for ID receives a different object from the one kept in the shared map.
        return (columnInfo != null) ? (ColumnInfo) columnInfo.clone() : null;
    }

    /**
     * Returns a new Hashtable with the same 31 keys. Hashtable.clone is shallow, so adding or
     * removing keys in the result leaves m_colList untouched, but the ColumnInfo values are the
     * same objects that are in the shared map.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Changing a ColumnInfo obtained through this table would also change what getColumnInfo
        // later clones. To make per-column changes, take a copy from getColumnInfo instead.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }

}
