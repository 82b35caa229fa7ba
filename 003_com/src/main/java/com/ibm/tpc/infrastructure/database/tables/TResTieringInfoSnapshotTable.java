/*
 * Models one row of the T_RES_TIERING_INFO_SNAPSHOT table as an abstract record. A class-wide map,
 * built once when the class loads, holds the name, table and JDBC type of each column. Each
 * instance carries one row's values in protected fields that plain getters and setters read and
 * write. Callers find a column through the public name constants, which equal the map keys, or
 * take a copy of the whole map. clear() puts a "no value" marker in every field, and toString()
 * prints each column name with its current value, one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTieringInfoSnapshotTable extends DBTable
{
    /**
     * Holds the same text that the static block stores as each column's table name; getTablename()
     * returns it.
     */
    protected final static String TABLE_NM = "T_RES_TIERING_INFO_SNAPSHOT";

    /**
     * Shared by every instance and by the static lookups, keyed by column name and filled only in
     * the static block below. The map itself is never returned; getColumns() hands out a copy
     * instead.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * One field per column, and each Java type follows the JDBC type registered for that column:
     * INTEGER is held as int, BIGINT as long, VARCHAR as String and TIMESTAMP as
     * java.sql.Timestamp.
     */
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_TieringInfoId;
    protected int m_EntityId;
    protected int m_SubsystemId;
    protected String m_EasyTier;
    protected String m_EasyTierStatus;
    protected String m_Tier;
    protected int m_TierMdiskCount;
    protected long m_TierCapacity;
    protected long m_TierFreeCapacity;
    protected Timestamp m_UpdateTimestamp;

    /**
     * Each constant's text equals a key put into m_colList, so getColumnInfo(SNAPSHOT_ID) finds
     * its entry. The static block uses string literals rather than these constants, so renaming a
     * constant means changing the matching literal as well, or the lookup returns null.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String TIERING_INFO_ID = "TIERING_INFO_ID";
    public static final String ENTITY_ID = "ENTITY_ID";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String EASY_TIER = "EASY_TIER";
    public static final String EASY_TIER_STATUS = "EASY_TIER_STATUS";
    public static final String TIER = "TIER";
    public static final String TIER_MDISK_COUNT = "TIER_MDISK_COUNT";
    public static final String TIER_CAPACITY = "TIER_CAPACITY";
    public static final String TIER_FREE_CAPACITY = "TIER_FREE_CAPACITY";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Runs once when the class is loaded, so every column is registered before any static lookup
     * can run. Hashtable.put replaces an earlier entry, so a key put twice keeps only the later
     * ColumnInfo.
     */
    static
    {
        ColumnInfo colInfo = null;

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setDataType(Types.INTEGER);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_TO_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("TIERING_INFO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIERING_INFO_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("ENTITY_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ENTITY_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("SUBSYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SUBSYSTEM_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("EASY_TIER");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("EASY_TIER", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("EASY_TIER_STATUS");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("EASY_TIER_STATUS", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("TIER");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("TIER", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("TIER_MDISK_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIER_MDISK_COUNT", colInfo);
        
        // The capacity columns are registered as BIGINT so that they match the long fields that
        // carry them.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("TIER_CAPACITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("TIER_CAPACITY", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("TIER_FREE_CAPACITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("TIER_FREE_CAPACITY", colInfo);

        // Registered as TIMESTAMP to pair with the java.sql.Timestamp field m_UpdateTimestamp.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO_SNAPSHOT");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
    }

    /**
     * Each getter returns its field as last set or cleared. After clear(), with no setter called
     * since, this one reads Integer.MIN_VALUE.
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    public int getTieringInfoId()
    {
        return m_TieringInfoId;
    }

    public int getEntityId()
    {
        return m_EntityId;
    }

    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    public String getEasyTier()
    {
        return m_EasyTier;
    }

    public String getEasyTierStatus()
    {
        return m_EasyTierStatus;
    }

    public String getTier()
    {
        return m_Tier;
    }

    public int getTierMdiskCount()
    {
        return m_TierMdiskCount;
    }

    public long getTierCapacity()
    {
        return m_TierCapacity;
    }

    public long getTierFreeCapacity()
    {
        return m_TierFreeCapacity;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    /**
     * Setters store the argument as given, with no range or null check, so a null string or
     * timestamp is kept as null.
     */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    public void setTieringInfoId(int TieringInfoId)
    {
        m_TieringInfoId = TieringInfoId;
    }

    public void setEntityId(int EntityId)
    {
        m_EntityId = EntityId;
    }

    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    public void setEasyTier(String EasyTier)
    {
        m_EasyTier = EasyTier;
    }

    public void setEasyTierStatus(String EasyTierStatus)
    {
        m_EasyTierStatus = EasyTierStatus;
    }

    public void setTier(String Tier)
    {
        m_Tier = Tier;
    }

    public void setTierMdiskCount(int TierMdiskCount)
    {
        m_TierMdiskCount = TierMdiskCount;
    }

    public void setTierCapacity(long TierCapacity)
    {
        m_TierCapacity = TierCapacity;
    }

    public void setTierFreeCapacity(long TierFreeCapacity)
    {
        m_TierFreeCapacity = TierFreeCapacity;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Builds one line per column, in column order: the name, two tabs, the value, then a newline.
     * After clear() the first line is "SNAPSHOT_ID:\t\t-2147483648", and a null string or
     * timestamp field prints as the word null.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();

        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("TIERING_INFO_ID:\t\t");
        output.append(getTieringInfoId());
        output.append("\n");
        output.append("ENTITY_ID:\t\t");
        output.append(getEntityId());
        output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append("EASY_TIER:\t\t");
        output.append(getEasyTier());
        output.append("\n");
        output.append("EASY_TIER_STATUS:\t\t");
        output.append(getEasyTierStatus());
        output.append("\n");
        output.append("TIER:\t\t");
        output.append(getTier());
        output.append("\n");
        output.append("TIER_MDISK_COUNT:\t\t");
        output.append(getTierMdiskCount());
        output.append("\n");
        output.append("TIER_CAPACITY:\t\t");
        output.append(getTierCapacity());
        output.append("\n");
        output.append("TIER_FREE_CAPACITY:\t\t");
        output.append(getTierFreeCapacity());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
     * Marks every field as holding no value. Ints become Integer.MIN_VALUE, longs become
     * Long.MIN_VALUE, and the strings and the timestamp take the DBConstants markers. Until
     * clear() runs, the fields hold the Java defaults of 0 and null, which differ from these
     * markers.
     */
    public void clear()
    {
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_TieringInfoId = Integer.MIN_VALUE;
        m_EntityId = Integer.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_EasyTier = DBConstants.INVALID_STRING_VALUE;
        m_EasyTierStatus = DBConstants.INVALID_STRING_VALUE;
        m_Tier = DBConstants.INVALID_STRING_VALUE;
        m_TierMdiskCount = Integer.MIN_VALUE;
        m_TierCapacity = Long.MIN_VALUE;
        m_TierFreeCapacity = Long.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Static, so it answers without an instance.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks up the shared ColumnInfo by exact, case-sensitive column name and returns null for a
     * name that was never registered. Hashtable throws NullPointerException on a null name. Any
     * change made to the returned object is seen by every later caller.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Hashtable.clone() copies the table but not the objects in it. Callers may add or remove keys
     * without touching the static map, but the ColumnInfo values they get are still the shared
     * instances.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
