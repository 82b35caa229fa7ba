/*
 * Holds one row of T_RES_CIMKEY_ZONE and publishes the metadata of its five columns. The static
 * initializer fills a class-wide Hashtable with one ColumnInfo per column, giving table name,
 * column name and JDBC type, and the static getters read from it. Instances store one row's values
 * in protected fields that subclasses can reach directly or through the getters and setters.
 * clear() resets each field to an invalid marker, and toString prints the row one column per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 *<p>
 * This class represents the database table "t_res_cimkey_zone"
 * and implements the necessary methods to operate the entity.
 * </p>
 *
 */

public abstract class TResCimkeyZoneTable extends DBTable
{
    // Table name
    protected static final String TABLE_NM =
        "T_RES_CIMKEY_ZONE";
        
    // Hashtable to keep column info
    private static Hashtable m_colList = new Hashtable();
    
    // Member variables (table entity)
    protected int    m_CimkeyZoneId;
    /**
     * m_CimkeyZoneId is the row's own ID; m_ZoneId and m_CimNamespaceId are int columns, and the
     * ZONE_ID column is also the only one here without a CIMKEY prefix.
     */
    protected int    m_CimNamespaceId;
    protected int    m_ZoneId;
    /**
     * The single text column, registered as VARCHAR; it may hold null if a setter is given null.
     */
    protected String m_InstanceId;
    protected short  m_CreationClassNameId;
    
    // Column name constants
    public static final String CIMKEY_ZONE_ID =            "CIMKEY_ZONE_ID";
    public static final String CIM_NAMESPACE_ID =          "CIM_NAMESPACE_ID";
    /**
     * Keys in m_colList are these exact strings, so lookups are case-sensitive; zone_id would
     * return null.
     */
    public static final String ZONE_ID =                   "ZONE_ID";
    public static final String INSTANCE_ID =               "INSTANCE_ID";
    public static final String CREATION_CLASS_NAME_ID =    "CREATION_CLASS_NAME_ID";
    
    // Static code block to initialize column info
    static
    {
        // Each column is built as a new ColumnInfo and stored under its name, so the five entries
        // never share an object.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE");
        colInfo.setName("CIMKEY_ZONE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIMKEY_ZONE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE");
        colInfo.setName("CIM_NAMESPACE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIM_NAMESPACE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE");
        colInfo.setName("ZONE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ZONE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE");
        colInfo.setName("INSTANCE_ID");
        // VARCHAR for the String field; the other four columns are INTEGER or SMALLINT to match
        // the int and short fields.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("INSTANCE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE");
        colInfo.setName("CREATION_CLASS_NAME_ID");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

    }
    
    // Accessors
    public int getCimkeyZoneId()       {return m_CimkeyZoneId;}
    public int getCimNamespaceId()    {return m_CimNamespaceId;}
    public int getZoneId()      {return m_ZoneId;}
    public String getInstanceId() {return m_InstanceId;}
    public short getCreationClassNameId() {return m_CreationClassNameId;}
    
    // Mutators
    public void setCimkeyZoneId(int CimkeyZoneId)       {m_CimkeyZoneId = CimkeyZoneId;}
    public void setCimNamespaceId(int CimNamespaceId)    {m_CimNamespaceId = CimNamespaceId;}
    public void setZoneId(int ZoneId)      {m_ZoneId = ZoneId;}
    public void setInstanceId(String InstanceId) {m_InstanceId = InstanceId;}
    public void setCreationClassNameId(short CreationClassNameId) {m_CreationClassNameId = CreationClassNameId;}
    
    // Standard methods
    public String toString()
    {
        // Writes the five columns in declaration order, one name, two tabs, value, newline line
        // each; a null INSTANCE_ID prints as null.
        StringBuffer output = new StringBuffer();
        
        output.append("CIMKEY_ZONE_ID:\t\t");
        output.append(getCimkeyZoneId());
        output.append("\n");
        output.append("CIM_NAMESPACE_ID:\t\t");
        output.append(getCimNamespaceId());
        output.append("\n");
        output.append("ZONE_ID:\t\t");
        output.append(getZoneId());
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
        m_CimkeyZoneId = Integer.MIN_VALUE;
        // Integer.MIN_VALUE (-2147483648) marks each int column as unset after clear().
        m_CimNamespaceId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;
        // The string marker comes from DBConstants, so it matches the reset value used for string
        // columns in the other table classes shown here.
        m_InstanceId = DBConstants.INVALID_STRING_VALUE;
        m_CreationClassNameId = Short.MIN_VALUE;
    }
    
    public static String getTablename()
    {
        // Static, so the table name is available without creating a row.
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // An unknown or misspelled column name gives null; a null name throws NullPointerException
        // from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        // The copy is shallow: adding or removing keys leaves the shared map intact, but changing
        // a returned ColumnInfo changes it for all callers.
        return (Hashtable)m_colList.clone();
    }
}
