/*
 * Models one row of the T_RES_TIERING_INFO table as an abstract record. A static map, filled once
 * at class load, describes each column by name, table and JDBC type. Instance fields carry one
 * row's values behind plain getters and setters. The columns are those of
 * TResTieringInfoSnapshotTable without its two snapshot ids, and the lookup, copy, clear and print
 * behaviour works the same way here.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTieringInfoTable extends DBTable
{
    /**
     * Holds the same text that the static block gives each ColumnInfo as its table name.
     */
    protected final static String TABLE_NM = "T_RES_TIERING_INFO";

    /**
     * Class-wide and keyed by column name. Only the static block writes to it; callers reach it
     * through getColumnInfo or a copy from getColumns.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * One field per column, typed to the column's JDBC type: int for INTEGER, long for BIGINT,
     * String for VARCHAR and Timestamp for TIMESTAMP.
     */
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
     * Each value equals the key used in m_colList, so these constants can be passed straight to
     * getColumnInfo. The static block repeats the text as literals, so both must change together.
     */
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
     * Runs once at class load, so every column is present before the first lookup. A repeated key
     * would replace the earlier entry.
     */
    static
    {
        ColumnInfo colInfo = null;

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("TIERING_INFO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIERING_INFO_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("ENTITY_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ENTITY_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("SUBSYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SUBSYSTEM_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("EASY_TIER");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("EASY_TIER", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("EASY_TIER_STATUS");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("EASY_TIER_STATUS", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("TIER");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("TIER", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("TIER_MDISK_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIER_MDISK_COUNT", colInfo);
        
        // Capacities are BIGINT because the fields holding them are long.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("TIER_CAPACITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("TIER_CAPACITY", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("TIER_FREE_CAPACITY");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("TIER_FREE_CAPACITY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_INFO");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
    }

    /**
     * Getters hand back the stored value. An int field reads Integer.MIN_VALUE after clear() until
     * a setter runs.
     */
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
     * Setters assign without validation, so negatives and nulls are stored as given.
     */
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
     * Prints the columns in declaration order as name, two tabs, value and newline. After clear(),
     * for example, the first line is "TIERING_INFO_ID:\t\t-2147483648", and null strings print as
     * null.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();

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
     * Resets each field to its type's no-value marker: MIN_VALUE for int and long, and the
     * DBConstants markers for strings and the timestamp. Before this runs, the fields hold 0 and
     * null instead.
     */
    public void clear()
    {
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
     * Static accessor for the table name, usable without an instance.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns the shared ColumnInfo for the exact column name, or null if it is unknown. A null
     * name makes Hashtable throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a shallow copy: keys can be changed without affecting the static map, but the
     * ColumnInfo objects are the same shared ones.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
