/*
 * Holds one row of T_RES_ZSET2ZONE_SNAPSHOT, whose five columns are all INTEGER: SNAPSHOT_ID,
 * SNAPSHOT_TO_ID, ZSET2ZONE_ID, ZONE_ID and ZSET_ID. A static block fills a class-wide registry of
 * ColumnInfo entries keyed by column name, and the static getters read from it. Instances carry
 * the row values through plain getters and setters. toString prints them, and clear sets each one
 * to Integer.MIN_VALUE. DBConstants is not needed here because the table has no string columns.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZset2zoneSnapshotTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_ZSET2ZONE_SNAPSHOT";

    /**
     * Static registry shared by every instance, holding five entries after class initialization
     * and only read afterwards.
     */
    private static Hashtable m_colList = new Hashtable();
    
    
    /**
     * All five values are ints, matching their INTEGER registrations. They are 0 until clear is
     * called, and Integer.MIN_VALUE after it.
     */
    protected int	m_SnapshotId;
    protected int	m_SnapshotToId;
    protected int	m_Zset2zoneId;
    protected int	m_ZoneId;
    protected int	m_ZsetId;

    /**
     * SNAPSHOT_ID, SNAPSHOT_TO_ID and ZONE_ID use the same strings as in the zone snapshot table.
     * Each class keeps its own private registry, though, so a lookup here returns the ColumnInfo
     * whose table name is T_RES_ZSET2ZONE_SNAPSHOT.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String ZSET2ZONE_ID = "ZSET2ZONE_ID";
    public static final String ZONE_ID = "ZONE_ID";
    public static final String ZSET_ID = "ZSET_ID";


    /**
     * Runs once at class initialization. Each named block creates a fresh ColumnInfo, sets the
     * table, name and Types.INTEGER, and stores it under that name; the five named puts define
     * every key getColumnInfo can find.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(SNAPSHOT_ID, colInfo); 

        // unnamed entry, never added to the column list
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);    
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(SNAPSHOT_TO_ID, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZSET2ZONE_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(ZSET2ZONE_ID, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(ZONE_ID, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZSET_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(ZSET_ID, colInfo); 

    }



    /**
     * Returns the SNAPSHOT_ID value.
     * 
     * @return SNAPSHOT_ID
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    /**
     * Returns the SNAPSHOT_TO_ID value.
     * 
     * @return SNAPSHOT_TO_ID
     */
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    /**
     * Returns the ZSET2ZONE_ID value.
     * 
     * @return ZSET2ZONE_ID
     */
    public int getZset2zoneId()
    {
        return m_Zset2zoneId;
    }

    /**
     * Returns the ZONE_ID value.
     * 
     * @return ZONE_ID
     */
    public int getZoneId()
    {
        return m_ZoneId;
    }

    /**
     * Returns the ZSET_ID value.
     * 
     * @return ZSET_ID
     */
    public int getZsetId()
    {
        return m_ZsetId;
    }

    /**
     * Sets the SNAPSHOT_ID field.
     * 
     * @param SnapshotId
     */
    public void setSnapshotId(int SnapshotId)
    {
        this.m_SnapshotId = SnapshotId;
    }

    /**
     * Sets the SNAPSHOT_TO_ID field.
     * 
     * @param SnapshotToId
     */
    public void setSnapshotToId(int SnapshotToId)
    {
        this.m_SnapshotToId = SnapshotToId;
    }

    /**
     * Sets the ZSET2ZONE_ID field.
     * 
     * @param Zset2zoneId
     */
    public void setZset2zoneId(int Zset2zoneId)
    {
        this.m_Zset2zoneId = Zset2zoneId;
    }

    /**
     * Sets the ZONE_ID field.
     * 
     * @param ZoneId
     */
    public void setZoneId(int ZoneId)
    {
        this.m_ZoneId = ZoneId;
    }

    /**
     * Sets the ZSET_ID field.
     * 
     * @param ZsetId
     */
    public void setZsetId(int ZsetId)
    {
        this.m_ZsetId = ZsetId;
    }

    /**
     * Prints the five values in field order, one label, two tabs and the number per line. For a
     * cleared row, each line ends in -2147483648.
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

        output.append("ZSET2ZONE_ID:\t\t");
        output.append(getZset2zoneId());
        output.append("\n");

        output.append("ZONE_ID:\t\t");
        output.append(getZoneId());
        output.append("\n");

        output.append("ZSET_ID:\t\t");
        output.append(getZsetId());
        output.append("\n");


        return(output.toString());
    }
    
    /**
     * Sentinel reset: every column is an int, so each gets Integer.MIN_VALUE rather than 0. A zero
     * id therefore stays distinguishable from a cleared one.
     */
    public void clear()
    {
       m_SnapshotId = Integer.MIN_VALUE;
       m_SnapshotToId = Integer.MIN_VALUE;
       m_Zset2zoneId = Integer.MIN_VALUE;
       m_ZoneId = Integer.MIN_VALUE;
       m_ZsetId = Integer.MIN_VALUE;

    }
    
    public static String getTablename() {
        return TABLE_NM;
    }
    
    /**
     * Case-sensitive lookup. An unknown column name gives null, and a null name throws
     * NullPointerException from Hashtable.get.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return ((ColumnInfo) m_colList.get(colName));
    }
    
    /**
     * Shallow clone: callers may change the returned map's keys freely, but the ColumnInfo objects
     * are shared with the registry.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
