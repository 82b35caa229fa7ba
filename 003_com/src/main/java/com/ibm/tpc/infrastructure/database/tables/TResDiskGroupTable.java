/*
 * Holds one row of T_RES_DISK_GROUP as typed instance fields, and publishes the JDBC type of each
 * of its eighteen columns through static lookups. The static block fills one class-wide Hashtable
 * once, when the class loads. It is keyed by the column-name constants, and getColumnInfo and
 * getColumns read it without altering the map. Instance fields start at Java defaults (0, 0.0,
 * null) and hold the sentinel values only after clear() runs. Setters and getters then move values
 * in and out without checks, and toString prints them in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Column data for T_RES_DISK_GROUP
 */
public abstract class TResDiskGroupTable extends DBTable
{
    // SQL TABLE NAME
    protected final static String TABLE_NM = "T_RES_DISK_GROUP";
    // COLUMN list
    private static Hashtable m_colList = new Hashtable();

    // COLUMN values
    protected int m_DiskGroupId;
    protected String m_Name;
    protected String m_Description;
    protected String m_RaidLevel;
    protected String m_Loop;
    protected String m_Array;
    protected int m_SubsystemId;
    /**
     * Each field's Java type matches the JDBC type registered for its column below: short for
     * SMALLINT, int for INTEGER, double for DOUBLE, String for VARCHAR and Timestamp for
     * TIMESTAMP.
     */
    protected short m_Width;
    protected int m_StorageExtentId;
    protected String m_DeviceAdapter1;
    protected String m_DeviceAdapter2;
    protected int m_DaPairId;
    protected double m_DdmCap;
    protected String m_DdmSpeed;
    protected Timestamp m_UpdateTimestamp;
    protected String m_Tag;
    protected short m_DiskGroupNumber;
    protected short m_CreationClassNameId;

    // COLUMN Names
    public static final String DISK_GROUP_ID = "DISK_GROUP_ID";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String RAID_LEVEL = "RAID_LEVEL";
    public static final String LOOP = "LOOP";
    public static final String ARRAY = "ARRAY";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String WIDTH = "WIDTH";
    public static final String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
    public static final String DEVICE_ADAPTER1 = "DEVICE_ADAPTER1";
    public static final String DEVICE_ADAPTER2 = "DEVICE_ADAPTER2";
    public static final String DA_PAIR_ID = "DA_PAIR_ID";
    public static final String DDM_CAP = "DDM_CAP";
    public static final String DDM_SPEED = "DDM_SPEED";
    /**
     * These constants serve as the Hashtable keys, the ColumnInfo names and the toString labels,
     * so renaming one changes all three places together.
     */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String TAG = "TAG";
    public static final String DISK_GROUP_NUMBER = "DISK_GROUP_NUMBER";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    // Static code for initializing
    // m_colList
    static
    {
        // The map stores a reference to each ColumnInfo, so every column needs its own instance.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        // The key and the name set on the ColumnInfo are the same constant, so
        // getColumnInfo(DISK_GROUP_ID) returns exactly this entry. A second put under the same key
        // would silently replace it.
        m_colList.put(DISK_GROUP_ID, colInfo);

        // A fresh ColumnInfo is needed here. If the previous object were reused, the setName and
        // setDataType calls would overwrite it, and every key would end up pointing at the last
        // column's settings.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_LEVEL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(RAID_LEVEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOOP);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(LOOP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ARRAY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ARRAY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WIDTH);
        // java.sql.Types.SMALLINT is the same constant as the imported Types.SMALLINT. It matches
        // the short field m_Width.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(WIDTH, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_EXTENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STORAGE_EXTENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ADAPTER1);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DEVICE_ADAPTER1, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ADAPTER2);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DEVICE_ADAPTER2, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DA_PAIR_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DA_PAIR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DDM_CAP);
        // DDM_CAP is registered as DOUBLE to match the double field m_DdmCap.
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DDM_CAP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DDM_SPEED);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DDM_SPEED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // TIMESTAMP matches the java.sql.Timestamp field m_UpdateTimestamp.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TAG, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_GROUP_NUMBER);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DISK_GROUP_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

    }

    // Public Methods

    // GETTER
    public int getDiskGroupId()
    {
        // Returns the raw stored value. This is 0 if neither a setter nor clear() has run, and
        // Integer.MIN_VALUE right after clear().
        return m_DiskGroupId;
    }

    public String getName()
    {
        return m_Name;
    }

    public String getDescription()
    {
        return m_Description;
    }

    public String getRaidLevel()
    {
        return m_RaidLevel;
    }

    public String getLoop()
    {
        return m_Loop;
    }

    public String getArray()
    {
        return m_Array;
    }

    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    public short getWidth()
    {
        return m_Width;
    }

    public int getStorageExtentId()
    {
        return m_StorageExtentId;
    }

    public String getDeviceAdapter1()
    {
        return m_DeviceAdapter1;
    }

    public String getDeviceAdapter2()
    {
        return m_DeviceAdapter2;
    }

    public int getDaPairId()
    {
        return m_DaPairId;
    }

    public double getDdmCap()
    {
        return m_DdmCap;
    }

    public String getDdmSpeed()
    {
        return m_DdmSpeed;
    }

    public Timestamp getUpdateTimestamp()
    {
        // Returns the stored Timestamp reference, not a copy, so changing the returned object
        // changes this row's value too.
        return m_UpdateTimestamp;
    }

    public String getTag()
    {
        return m_Tag;
    }

    public short getDiskGroupNumber()
    {
        return m_DiskGroupNumber;
    }

    public short getCreationClassNameId()
    {
        return m_CreationClassNameId;
    }

    // SETTER
    public void setDiskGroupId(int DiskGroupId)
    {
        // Setters store the argument as given, with no range, null or sentinel check.
        m_DiskGroupId = DiskGroupId;
    }

    public void setName(String Name)
    {
        m_Name = Name;
    }

    public void setDescription(String Description)
    {
        m_Description = Description;
    }

    public void setRaidLevel(String RaidLevel)
    {
        m_RaidLevel = RaidLevel;
    }

    public void setLoop(String Loop)
    {
        m_Loop = Loop;
    }

    public void setArray(String Array)
    {
        m_Array = Array;
    }

    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    public void setWidth(short Width)
    {
        m_Width = Width;
    }

    public void setStorageExtentId(int StorageExtentId)
    {
        m_StorageExtentId = StorageExtentId;
    }

    public void setDeviceAdapter1(String DeviceAdapter1)
    {
        m_DeviceAdapter1 = DeviceAdapter1;
    }

    public void setDeviceAdapter2(String DeviceAdapter2)
    {
        m_DeviceAdapter2 = DeviceAdapter2;
    }

    public void setDaPairId(int DaPairId)
    {
        m_DaPairId = DaPairId;
    }

    public void setDdmCap(double DdmCap)
    {
        m_DdmCap = DdmCap;
    }

    public void setDdmSpeed(String DdmSpeed)
    {
        m_DdmSpeed = DdmSpeed;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        // Keeps the caller's Timestamp object itself, so later changes the caller makes to it show
        // up in this row.
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setTag(String Tag)
    {
        m_Tag = Tag;
    }

    public void setDiskGroupNumber(short DiskGroupNumber)
    {
        m_DiskGroupNumber = DiskGroupNumber;
    }

    public void setCreationClassNameId(short CreationClassNameId)
    {
        m_CreationClassNameId = CreationClassNameId;
    }

    // toString
    @Override
    public String toString()
    {
        // Builds one "NAME:\t\tvalue\n" line per column in declaration order. For example, a disk
        // group id of 12 gives "DISK_GROUP_ID:\t\t12\n", and a null String field prints as "null".
        StringBuffer output = new StringBuffer();
        output.append(DISK_GROUP_ID).append(":\t\t").append(getDiskGroupId())
                .append("\n");
        output.append(NAME).append(":\t\t").append(getName()).append("\n");
        output.append(DESCRIPTION).append(":\t\t").append(getDescription())
                .append("\n");
        output.append(RAID_LEVEL).append(":\t\t").append(getRaidLevel())
                .append("\n");
        output.append(LOOP).append(":\t\t").append(getLoop()).append("\n");
        output.append(ARRAY).append(":\t\t").append(getArray()).append("\n");
        output.append(SUBSYSTEM_ID).append(":\t\t").append(getSubsystemId())
                .append("\n");
        output.append(WIDTH).append(":\t\t").append(getWidth()).append("\n");
        output.append(STORAGE_EXTENT_ID).append(":\t\t")
                .append(getStorageExtentId()).append("\n");
        output.append(DEVICE_ADAPTER1).append(":\t\t")
                .append(getDeviceAdapter1()).append("\n");
        output.append(DEVICE_ADAPTER2).append(":\t\t")
                .append(getDeviceAdapter2()).append("\n");
        output.append(DA_PAIR_ID).append(":\t\t").append(getDaPairId())
                .append("\n");
        output.append(DDM_CAP).append(":\t\t").append(getDdmCap()).append("\n");
        output.append(DDM_SPEED).append(":\t\t").append(getDdmSpeed())
                .append("\n");
        // The Timestamp is appended through its own toString, or as "null" when unset.
        output.append(UPDATE_TIMESTAMP).append(":\t\t")
                .append(getUpdateTimestamp()).append("\n");
        output.append(TAG).append(":\t\t").append(getTag()).append("\n");
        output.append(DISK_GROUP_NUMBER).append(":\t\t")
                .append(getDiskGroupNumber()).append("\n");
        output.append(CREATION_CLASS_NAME_ID).append(":\t\t")
                .append(getCreationClassNameId()).append("\n");
        // Sentinel values are printed as they are, so a cleared row shows -2147483648 for its int
        // columns.
        return output.toString();
    }

    // Clear
    public void clear()
    {
        // Resets every column to a per-type marker: Integer.MIN_VALUE for int columns,
        // Short.MIN_VALUE for short columns, and the DBConstants invalid values for String and
        // Timestamp columns.
        m_DiskGroupId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        m_RaidLevel = DBConstants.INVALID_STRING_VALUE;
        m_Loop = DBConstants.INVALID_STRING_VALUE;
        m_Array = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_Width = Short.MIN_VALUE;
        m_StorageExtentId = Integer.MIN_VALUE;
        m_DeviceAdapter1 = DBConstants.INVALID_STRING_VALUE;
        m_DeviceAdapter2 = DBConstants.INVALID_STRING_VALUE;
        m_DaPairId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, not a negative number. Code checking
        // for this marker has to compare against Double.MIN_VALUE exactly.
        m_DdmCap = Double.MIN_VALUE;
        m_DdmSpeed = DBConstants.INVALID_STRING_VALUE;
        // The timestamp marker comes from DBConstants, so a cleared row's timestamp is that shared
        // value and not null.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Tag = DBConstants.INVALID_STRING_VALUE;
        m_DiskGroupNumber = Short.MIN_VALUE;
        m_CreationClassNameId = Short.MIN_VALUE;
    }

    /**
     * The table name
     */
    public static String getTablename()
    {
        // The same TABLE_NM is written into every ColumnInfo in the static block.
        return TABLE_NM;
    }

    /**
     * The column info by name
     * 
     * @param colName column name
     * @return the column info
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Hashtable.get returns null for a name that is not one of the eighteen constants, and a
        // null colName throws NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * The column info list
     * 
     * @return the hashtable of column list
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow. Adding or removing keys in the copy leaves the shared map
        // intact, but the ColumnInfo values are the same objects, so changing one affects later
        // lookups. Iteration order is not column order.
        return (Hashtable) m_colList.clone();
    }

}
