/*
 * Holds one row of T_RES_CIMKEY_ZONE2MEMBER, which pairs a zone ID with a zone member ID inside a
 * namespace, and exposes the table's column metadata. A static initializer puts one ColumnInfo per
 * column into a class-wide Hashtable keyed by column name. The static lookups read that shared
 * map, while each instance keeps its own five fields through plain getters and setters. clear()
 * moves every field to a MIN_VALUE marker, and toString dumps the row for logging or debugging.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 *<p>
 * This class represents the database table "t_res_cimkey_zone2member"
 * and implements the necessary methods to operate the entity.
 * </p>
 *
 */

public abstract class TResCimkeyZone2memberTable extends DBTable
{
    // Table name
    protected static final String TABLE_NM =
        "T_RES_CIMKEY_ZONE2MEMBER";
        
    // Hashtable to keep column info
    private static Hashtable m_colList = new Hashtable();
    
    // Member variables (table entity)
    protected int    m_CimkeyZone2memberId;
    /**
     * The three int columns after the row ID refer to other rows by their IDs;
     * m_CreationClassNameId is short because its column is SMALLINT.
     */
    protected int    m_CimNamespaceId;
    protected int    m_CimkeyZoneId;
    protected int    m_CimkeyZoneMemberId;
    protected short  m_CreationClassNameId;
    
    // Column name constants
    public static final String CIMKEY_ZONE2MEMBER_ID =     "CIMKEY_ZONE2MEMBER_ID";
    public static final String CIM_NAMESPACE_ID =          "CIM_NAMESPACE_ID";
    public static final String CIMKEY_ZONE_ID =            "CIMKEY_ZONE_ID";
    /**
     * CIMKEY_ZONE_MEMBER_ID here has the same spelling as the primary key column of
     * T_RES_CIMKEY_ZONE_MEMBER, so the same constant string names the column in both tables.
     */
    public static final String CIMKEY_ZONE_MEMBER_ID =     "CIMKEY_ZONE_MEMBER_ID";
    public static final String CREATION_CLASS_NAME_ID =    "CREATION_CLASS_NAME_ID";
    
    // Static code block to initialize column info
    static
    {
        // The static initializer runs once when the class loads, after m_colList is created,
        // because static initializers run in textual order.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2MEMBER");
        colInfo.setName("CIMKEY_ZONE2MEMBER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIMKEY_ZONE2MEMBER_ID", colInfo);

        // colInfo is reassigned to a new object before each column; mutating the previous one
        // would change the entry already stored in the map.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2MEMBER");
        colInfo.setName("CIM_NAMESPACE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIM_NAMESPACE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2MEMBER");
        colInfo.setName("CIMKEY_ZONE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIMKEY_ZONE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2MEMBER");
        colInfo.setName("CIMKEY_ZONE_MEMBER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIMKEY_ZONE_MEMBER_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2MEMBER");
        colInfo.setName("CREATION_CLASS_NAME_ID");
        // Only this column is SMALLINT; the type code tells users of ColumnInfo how to bind or
        // read it as a short.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

    }
    
    // Accessors
    public int getCimkeyZone2memberId()       {return m_CimkeyZone2memberId;}
    public int getCimNamespaceId()    {return m_CimNamespaceId;}
    public int getCimkeyZoneId()      {return m_CimkeyZoneId;}
    public int getCimkeyZoneMemberId() {return m_CimkeyZoneMemberId;}
    public short getCreationClassNameId() {return m_CreationClassNameId;}
    
    // Mutators
    public void setCimkeyZone2memberId(int CimkeyZone2memberId)       {m_CimkeyZone2memberId = CimkeyZone2memberId;}
    public void setCimNamespaceId(int CimNamespaceId)    {m_CimNamespaceId = CimNamespaceId;}
    public void setCimkeyZoneId(int CimkeyZoneId)      {m_CimkeyZoneId = CimkeyZoneId;}
    public void setCimkeyZoneMemberId(int CimkeyZoneMemberId) {m_CimkeyZoneMemberId = CimkeyZoneMemberId;}
    public void setCreationClassNameId(short CreationClassNameId) {m_CreationClassNameId = CreationClassNameId;}
    
    // Standard methods
    public String toString()
    {
        // Appends five name, two tabs, value lines; a short field prints as its decimal value, so
        // a cleared row shows -32768 for CREATION_CLASS_NAME_ID.
        StringBuffer output = new StringBuffer();
        
        output.append("CIMKEY_ZONE2MEMBER_ID:\t\t");
        output.append(getCimkeyZone2memberId());
        output.append("\n");
        output.append("CIM_NAMESPACE_ID:\t\t");
        output.append(getCimNamespaceId());
        output.append("\n");
        output.append("CIMKEY_ZONE_ID:\t\t");
        output.append(getCimkeyZoneId());
        output.append("\n");
        output.append("CIMKEY_ZONE_MEMBER_ID:\t\t");
        output.append(getCimkeyZoneMemberId());
        output.append("\n");
        output.append("CREATION_CLASS_NAME_ID:\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");
        
        return output.toString();
    }
    
    
    public void clear()
    {
        // Clear member variables to default values
        m_CimkeyZone2memberId = Integer.MIN_VALUE;
        // Every int column gets Integer.MIN_VALUE, so a cleared row prints -2147483648 in each ID
        // line.
        m_CimNamespaceId = Integer.MIN_VALUE;
        m_CimkeyZoneId = Integer.MIN_VALUE;
        m_CimkeyZoneMemberId = Integer.MIN_VALUE;
        m_CreationClassNameId = Short.MIN_VALUE;
    }
    
    public static String getTablename()
    {
        // TABLE_NM is upper case, matching the table names stored in each ColumnInfo.
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Looks up by exact key; an unknown name returns null, and a null name throws
        // NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        // The clone is shallow, so the returned map can be altered freely, but its ColumnInfo
        // objects are shared with every other caller.
        return (Hashtable)m_colList.clone();
    }
}
