/*
 * Holds one row of T_RES_CIMKEY_ZONE2ALIAS as five typed fields and publishes the table's column
 * metadata through static methods. A static initializer fills one class-wide Hashtable with a
 * ColumnInfo per column, keyed by the column name, and getColumnInfo and getColumns read from that
 * map. The instance side only stores values: setters write fields, getters return them, clear()
 * resets each field to its type's minimum value, and toString prints all five as labelled lines.
 * The class is abstract and extends DBTable, so rows are used through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 *<p>
 * This class represents the database table "t_res_cimkey_zone2alias"
 * and implements the necessary methods to operate the entity.
 * </p>
 *
 */

public abstract class TResCimkeyZone2aliasTable extends DBTable
{
    // Table name
    protected static final String TABLE_NM =
        "T_RES_CIMKEY_ZONE2ALIAS";
        
    // Hashtable to keep column info
    private static Hashtable m_colList = new Hashtable();
    
    // Member variables (table entity)
    protected int    m_CimkeyZone2aliasId;
    /**
     * Four int ID columns plus a short class-name ID; after clear() each holds its type's
     * MIN_VALUE rather than a real ID.
     */
    protected int    m_CimNamespaceId;
    protected int    m_CimkeyZoneId;
    protected int    m_CimkeyAliasId;
    protected short  m_CreationClassNameId;
    
    // Column name constants
    public static final String CIMKEY_ZONE2ALIAS_ID = "CIMKEY_ZONE2ALIAS_ID";
    /**
     * These strings must equal the keys used in the static block, because getColumnInfo matches
     * the exact string; passing CIM_NAMESPACE_ID finds the entry added by the second block.
     */
    public static final String CIM_NAMESPACE_ID =      "CIM_NAMESPACE_ID";
    public static final String CIMKEY_ZONE_ID =        "CIMKEY_ZONE_ID";
    public static final String CIMKEY_ALIAS_ID =       "CIMKEY_ALIAS_ID";
    public static final String CREATION_CLASS_NAME_ID =    "CREATION_CLASS_NAME_ID";
    
    // Static code block to initialize column info
    static
    {
        // Each column gets a new ColumnInfo; reusing one object would leave every map entry
        // pointing at the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2ALIAS");
        colInfo.setName("CIMKEY_ZONE2ALIAS_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIMKEY_ZONE2ALIAS_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2ALIAS");
        colInfo.setName("CIM_NAMESPACE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIM_NAMESPACE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2ALIAS");
        colInfo.setName("CIMKEY_ZONE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIMKEY_ZONE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2ALIAS");
        colInfo.setName("CIMKEY_ALIAS_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CIMKEY_ALIAS_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_ZONE2ALIAS");
        colInfo.setName("CREATION_CLASS_NAME_ID");
        // SMALLINT matches the short field m_CreationClassNameId, while the other four columns are
        // INTEGER to match their int fields.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

    }
    
    // Accessors
    public int getCimkeyZone2aliasId()       {return m_CimkeyZone2aliasId;}
    public int getCimNamespaceId()    {return m_CimNamespaceId;}
    public int getCimkeyZoneId()      {return m_CimkeyZoneId;}
    public int getCimkeyAliasId()     {return m_CimkeyAliasId;}
    public short getCreationClassNameId() {return m_CreationClassNameId;}
    
    // Mutators
    public void setCimkeyZone2aliasId(int CimkeyZone2aliasId)       {m_CimkeyZone2aliasId = CimkeyZone2aliasId;}
    public void setCimNamespaceId(int CimNamespaceId)    {m_CimNamespaceId = CimNamespaceId;}
    public void setCimkeyZoneId(int CimkeyZoneId)      {m_CimkeyZoneId = CimkeyZoneId;}
    public void setCimkeyAliasId(int CimkeyAliasId)     {m_CimkeyAliasId = CimkeyAliasId;}
    public void setCreationClassNameId(short CreationClassNameId) {m_CreationClassNameId = CreationClassNameId;}
    
    // Standard methods
    public String toString()
    {
        // Writes one line per column in field order as name, two tabs, value, newline; after
        // clear() the first line reads CIMKEY_ZONE2ALIAS_ID, two tabs, -2147483648.
        StringBuffer output = new StringBuffer();
        
        output.append("CIMKEY_ZONE2ALIAS_ID:\t\t");
        output.append(getCimkeyZone2aliasId());
        output.append("\n");
        output.append("CIM_NAMESPACE_ID:\t\t");
        output.append(getCimNamespaceId());
        output.append("\n");
        output.append("CIMKEY_ZONE_ID:\t\t");
        output.append(getCimkeyZoneId());
        output.append("\n");
        output.append("CIMKEY_ALIAS_ID:\t\t");
        output.append(getCimkeyAliasId());
        output.append("\n");
        output.append("CREATION_CLASS_NAME_ID:\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");
        
        return output.toString();
    }
    
    
    public void clear()
    {
        // Clear member variables to default values
        m_CimkeyZone2aliasId = Integer.MIN_VALUE;
        // Integer.MIN_VALUE (-2147483648) and Short.MIN_VALUE (-32768) are the unset markers for
        // the numeric columns.
        m_CimNamespaceId = Integer.MIN_VALUE;
        m_CimkeyZoneId = Integer.MIN_VALUE;
        m_CimkeyAliasId = Integer.MIN_VALUE;
        m_CreationClassNameId = Short.MIN_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for a name that is not a key, such as a lower-case spelling; a null colName
        // throws NullPointerException, because Hashtable rejects null keys.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        // Returns a shallow copy: callers may add or remove entries without touching the shared
        // map, but the ColumnInfo values are the same instances, so changing one changes it for
        // every caller.
        return (Hashtable)m_colList.clone();
    }
}
