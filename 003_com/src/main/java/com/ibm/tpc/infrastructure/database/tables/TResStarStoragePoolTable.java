/*
 * Models one row of T_RES_STAR_STORAGE_POOL and the static column metadata for that table. When
 * the class is initialized, a static block records each column's name and SQL type in a shared
 * map, which getColumnInfo and getColumns read. Instances carry a single row through getters and
 * setters, clear() puts every field back to a type-specific minimum sentinel, and toString()
 * renders the fields in column order. All columns are integers except IS_EDITABLE, which is a
 * small integer held in a short.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResStarStoragePoolTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_STAR_STORAGE_POOL";
    /**
     * Maps each column-name constant to its ColumnInfo and is shared by all instances. Only the
     * static block below adds entries, and callers of getColumns() get a copy instead of this map.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected int m_PoolId;

    protected int m_BackendType;

    protected int m_BackendRaidType;

    protected int m_BackendDiskType;

    protected int m_BackendDiskCount;

    /**
     * Holds the SMALLINT column, so it is a short rather than an int, and clear() resets it with
     * Short.MIN_VALUE (-32768) instead of Integer.MIN_VALUE.
     */
    protected short m_IsEditable;

    public static final String POOL_ID = "POOL_ID";

    public static final String BACKEND_TYPE = "BACKEND_TYPE";

    public static final String BACKEND_RAID_TYPE = "BACKEND_RAID_TYPE";

    public static final String BACKEND_DISK_TYPE = "BACKEND_DISK_TYPE";

    public static final String BACKEND_DISK_COUNT = "BACKEND_DISK_COUNT";

    public static final String IS_EDITABLE = "IS_EDITABLE";


    /**
     * Registers the six columns once, at class initialization, before any static lookup can run.
     * Each entry is keyed by the same constant passed to setName, so lookup by the public constant
     * finds it. The Types code chosen here must match the Java type of the matching field: INTEGER
     * goes with int and SMALLINT with short.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(POOL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKEND_TYPE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BACKEND_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKEND_RAID_TYPE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BACKEND_RAID_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKEND_DISK_TYPE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BACKEND_DISK_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKEND_DISK_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BACKEND_DISK_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_EDITABLE);
        // SMALLINT pairs with the short field m_IsEditable. Changing one without the other breaks
        // that pairing.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_EDITABLE, colInfo);

    }


    /**
     * getPoolId
     * 
     * @return
     */
    public int getPoolId()
    {
        return m_PoolId;
    }


    /**
     * getBackendType
     * 
     * @return
     */
    public int getBackendType()
    {
        return m_BackendType;
    }


    /**
     * getBackendRaidType
     * 
     * @return
     */
    public int getBackendRaidType()
    {
        return m_BackendRaidType;
    }


    /**
     * getBackendDiskType
     * 
     * @return
     */
    public int getBackendDiskType()
    {
        return m_BackendDiskType;
    }


    /**
     * getBackendDiskCount
     * 
     * @return
     */
    public int getBackendDiskCount()
    {
        return m_BackendDiskCount;
    }


    /**
     * getIsEditable
     * 
     * @return
     */
    public short getIsEditable()
    {
        return m_IsEditable;
    }


    /**
     * setPoolId
     * 
     * @param PoolId
     */
    public void setPoolId(int PoolId)
    {
        m_PoolId = PoolId;
    }


    /**
     * setBackendType
     * 
     * @param BackendType
     */
    public void setBackendType(int BackendType)
    {
        m_BackendType = BackendType;
    }


    /**
     * setBackendRaidType
     * 
     * @param BackendRaidType
     */
    public void setBackendRaidType(int BackendRaidType)
    {
        m_BackendRaidType = BackendRaidType;
    }


    /**
     * setBackendDiskType
     * 
     * @param BackendDiskType
     */
    public void setBackendDiskType(int BackendDiskType)
    {
        m_BackendDiskType = BackendDiskType;
    }


    /**
     * setBackendDiskCount
     * 
     * @param BackendDiskCount
     */
    public void setBackendDiskCount(int BackendDiskCount)
    {
        m_BackendDiskCount = BackendDiskCount;
    }


    /**
     * setIsEditable
     * 
     * @param IsEditable
     */
    public void setIsEditable(short IsEditable)
    {
        m_IsEditable = IsEditable;
    }


    /**
     * toString
     * 
     * @return
     */
    public String toString()
    {
        // Builds the text as name, two tabs, value and newline for each column in declaration
        // order. The short is appended as a plain number, so a pool with id 12 and IS_EDITABLE 1
        // yields lines "POOL_ID:\t\t12\n" and "IS_EDITABLE:\t\t1\n".
        StringBuffer output = new StringBuffer();
        output.append("POOL_ID:\t\t");
        output.append(getPoolId());
        output.append("\n");
        output.append("BACKEND_TYPE:\t\t");
        output.append(getBackendType());
        output.append("\n");
        output.append("BACKEND_RAID_TYPE:\t\t");
        output.append(getBackendRaidType());
        output.append("\n");
        output.append("BACKEND_DISK_TYPE:\t\t");
        output.append(getBackendDiskType());
        output.append("\n");
        output.append("BACKEND_DISK_COUNT:\t\t");
        output.append(getBackendDiskCount());
        output.append("\n");
        output.append("IS_EDITABLE:\t\t");
        output.append(getIsEditable());
        output.append("\n");
        return output.toString();
    }


    /**
     * resets the instance data to default values
     * 
     */
    public void clear()
    {
        // The int columns get Integer.MIN_VALUE (-2147483648) as their "unset" marker. After
        // clear(), getBackendDiskCount() returns that value, not 0, so a sum or count over cleared
        // rows must skip it.
        m_PoolId = Integer.MIN_VALUE;
        m_BackendType = Integer.MIN_VALUE;
        m_BackendRaidType = Integer.MIN_VALUE;
        m_BackendDiskType = Integer.MIN_VALUE;
        m_BackendDiskCount = Integer.MIN_VALUE;
        // Uses Short.MIN_VALUE because the field is a short and Integer.MIN_VALUE would not fit
        // without a cast.
        m_IsEditable = Short.MIN_VALUE;
    }


    /**
     * getTablename return the table name
     * 
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }


    /**
     * getColumnInfo return the column data
     * 
     * @param colName
     * @return
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for a name not registered in the static block. A null colName makes
        // Hashtable throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }


    /**
     * get a copy of the column data of this table, keyed by column name.
     * 
     * @return
     */
    public static Hashtable getColumns()
    {
        // The clone is shallow. The caller may add or remove keys freely, but it shares the
        // ColumnInfo objects with the static map, so mutating one affects every later lookup.
        return (Hashtable)m_colList.clone();
    }

}
