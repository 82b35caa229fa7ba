/*
 * Holds one row of T_RES_CIMKEY_ZONE_MEMBER and publishes the metadata of its six columns. A
 * static initializer registers a ColumnInfo for each column, with its table name and JDBC type
 * code, in one Hashtable shared by the whole class. getColumnInfo and getColumns serve that map to
 * callers, while instances carry the row values through getters and setters. Unlike the
 * numeric-only tables, this row also has two String columns; clear() resets them to
 * DBConstants.INVALID_STRING_VALUE and resets the numeric columns to MIN_VALUE.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 *<p>
 * This class represents the database table "t_res_cimkey_zone_member"
 * and implements the necessary methods to operate the entity.
 * </p>
 *
 */

public abstract class TResCimkeyZoneMemberTable extends DBTable
{
    // Table name
    protected static final String TABLE_NM =
        "T_RES_CIMKEY_ZONE_MEMBER";
        
    // Hashtable to keep column info
    private static Hashtable m_colList = new Hashtable();
    
    // Member variables (table entity)
    protected int    m_CimkeyZoneMemberId;
    /**
     * Three int IDs, two String columns and a short class-name ID; the String fields can be null
     * if a setter is given null.
     */
    protected int    m_CimNamespaceId;
    protected int    m_ZoneMemberId;
    /**
     * Registered as CHAR, so values read back from the database may be padded to the column width.
     */
    protected String m_FabricWwn;
    /**
     * Registered as VARCHAR, unlike FABRIC_WWN, so its length follows the stored value.
     */
    protected String m_InstanceId;
    protected short  m_CreationClassNameId;
    
    // Column name constants
    public static final String CIMKEY_ZONE_MEMBER_ID = "CIMKEY_ZONE_MEMBER_ID";
    public static final String CIM_NAMESPACE_ID =      "CIM_NAMESPACE_ID";
    public static final String ZONE_MEMBER_ID =        "ZONE_MEMBER_ID";
    /**
     * The constant names of this block double as the Hashtable keys, so renaming a constant
     * without renaming its key breaks getColumnInfo lookups.
     */
    public static final String FABRIC_WWN =            "FABRIC_WWN";
    public static final String INSTANCE_ID =           "INSTANCE_ID";
    public static final String CREATION_CLASS_NAME_ID =    "CREATION_CLASS_NAME_ID";
    
    // Static code block to initialize column info
    static
    {
        // One new ColumnInfo per column keeps each map entry independent of the others.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE_MEMBER");
        colInfo.setName("CIMKEY_ZONE_MEMBER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIMKEY_ZONE_MEMBER_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE_MEMBER");
        colInfo.setName("CIM_NAMESPACE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIM_NAMESPACE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE_MEMBER");
        colInfo.setName("ZONE_MEMBER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ZONE_MEMBER_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE_MEMBER");
        colInfo.setName("FABRIC_WWN");
        // Types.CHAR tells callers to treat FABRIC_WWN as a fixed-length character column.
        colInfo.setDataType(Types.CHAR);
        m_colList.put("FABRIC_WWN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE_MEMBER");
        colInfo.setName("INSTANCE_ID");
        // Types.VARCHAR marks INSTANCE_ID as variable-length text.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("INSTANCE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE_MEMBER");
        colInfo.setName("CREATION_CLASS_NAME_ID");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

    }
    
    // Accessors
    public int getCimkeyZoneMemberId()       {return m_CimkeyZoneMemberId;}
    public int getCimNamespaceId()    {return m_CimNamespaceId;}
    public int getZoneMemberId()      {return m_ZoneMemberId;}
    /**
     * Returns whatever was last set, including null or the clear() marker, without any check.
     */
    public String getFabricWwn() {return m_FabricWwn;}
    public String getInstanceId() {return m_InstanceId;}
    public short getCreationClassNameId() {return m_CreationClassNameId;}
    
    // Mutators
    public void setCimkeyZoneMemberId(int CimkeyZoneMemberId)       {m_CimkeyZoneMemberId = CimkeyZoneMemberId;}
    public void setCimNamespaceId(int CimNamespaceId)    {m_CimNamespaceId = CimNamespaceId;}
    public void setZoneMemberId(int ZoneMemberId)      {m_ZoneMemberId = ZoneMemberId;}
    /**
     * Stores the reference as given and does not validate the format or length.
     */
    public void setFabricWwn(String FabricWwn) {m_FabricWwn = FabricWwn;}
    public void setInstanceId(String InstanceId) {m_InstanceId = InstanceId;}
    public void setCreationClassNameId(short CreationClassNameId) {m_CreationClassNameId = CreationClassNameId;}
    
    // Standard methods
    public String toString()
    {
        // Prints each column as name, two tabs, value, newline; a null String field prints as the
        // word null, and a cleared string field prints whatever DBConstants.INVALID_STRING_VALUE
        // holds.
        StringBuffer output = new StringBuffer();
        
        output.append("CIMKEY_ZONE_MEMBER_ID:\t\t");
        output.append(getCimkeyZoneMemberId());
        output.append("\n");
        output.append("CIM_NAMESPACE_ID:\t\t");
        output.append(getCimNamespaceId());
        output.append("\n");
        output.append("ZONE_MEMBER_ID:\t\t");
        output.append(getZoneMemberId());
        output.append("\n");
        output.append("FABRIC_WWN:\t\t");
        output.append(getFabricWwn());
        output.append("\n");
        output.append("INSTANCE_ID:\t\t");
        output.append(getInstanceId());
        output.append("\n");
        output.append("CREATION_CLASS_NAME_ID:\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");
        
        return output.toString();
    }
    
    
    public void clear()
    {
        // Clear member variables to default values
        m_CimkeyZoneMemberId = Integer.MIN_VALUE;
        m_CimNamespaceId = Integer.MIN_VALUE;
        m_ZoneMemberId = Integer.MIN_VALUE;
        // Both String columns take the shared invalid marker from DBConstants rather than null, so
        // a cleared row can be told apart from one whose strings were set to null.
        m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
        m_InstanceId = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE (-32768) is the unset marker for the SMALLINT column.
        m_CreationClassNameId = Short.MIN_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null when colName is not one of the six keys; a null colName throws
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        // A shallow copy: the map itself is new, but the six ColumnInfo objects are shared with
        // the static map.
        return (Hashtable)m_colList.clone();
    }
}
