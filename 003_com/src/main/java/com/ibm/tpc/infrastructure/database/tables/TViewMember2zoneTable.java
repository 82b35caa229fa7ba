/*
 * Holds one row of the two-column T_VIEW_MEMBER2ZONE view, ZONE_MEMBER_ID and ZONE_ID, both
 * INTEGER. A static map built at class load describes each column. Instances carry the two values
 * through their getters and setters, and clear returns both values to a sentinel.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewMember2zoneTable extends DBTable
{
    protected static final String TABLE_NM = "T_VIEW_MEMBER2ZONE";
    private static Hashtable m_colList = new Hashtable();
    protected int m_ZoneMemberId;
    protected int m_ZoneId;
    public static final String ZONE_MEMBER_ID = "ZONE_MEMBER_ID";
    public static final String ZONE_ID = "ZONE_ID";
    
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_MEMBER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_MEMBER_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);
    }
    
    public int getZoneMemberId()
    {
        return m_ZoneMemberId;
    }

    public int getZoneId()
    {
        return m_ZoneId;
    }

    public void setZoneMemberId(int ZoneMemberId )
    {
        m_ZoneMemberId = ZoneMemberId;
    }

    public void setZoneId(int ZoneId )
    {
        m_ZoneId = ZoneId;
    }

    public String toString()
    {
        // Prints both ids as decimal numbers, so a cleared object shows -2147483648 for each.
        StringBuffer output = new StringBuffer();
        output.append("ZONE_MEMBER_ID:\t\t");
        output.append(getZoneMemberId());
        output.append("\n");
        output.append("ZONE_ID:\t\t");
        output.append(getZoneId());
        output.append("\n");
        return output.toString();
    }
    
    public void clear()
    {
        // Integer.MIN_VALUE marks an unset id rather than 0, which could be a real key.
        m_ZoneMemberId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Lookups are case-sensitive: "zone_id" returns null, only "ZONE_ID" matches.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
    
}
