/*
 * Describes the seven columns of T_VIEW_ENTITY_TO_PORT and holds the values of one row. A static
 * Hashtable, shared by all instances and filled once when the class is initialized, maps each
 * column-name constant to a ColumnInfo carrying the table name, column name and java.sql.Types
 * code. Instances store one value per column in protected fields. The fields are read and written
 * through the accessors, dumped by toString and reset to marker values by clear.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Wrapper Class for Table t_view_entity_to_port:
 * Data access/ setter methods.
**/
public abstract class TViewEntityToPortTable extends DBTable
{
    /**
    * Class variable for table name
    */
    protected static final String TABLE_NM = "T_VIEW_ENTITY_TO_PORT";
    /**
    * Class variable for columns.
    */
    private static Hashtable m_colList = new Hashtable();

    static {
    // The column-name constants are compile-time constants and are inlined, so this block can use
    // them as keys even though they are declared further down.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY_TO_PORT");
    colInfo.setName("TYPE");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewEntityToPortTable.TYPE, colInfo); 
    // Each column gets a new ColumnInfo; reusing one object would leave every map entry pointing
    // at the settings of the last column.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY_TO_PORT");
    colInfo.setName("PORT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewEntityToPortTable.PORT_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY_TO_PORT");
    colInfo.setName("PREFIX_ID");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewEntityToPortTable.PREFIX_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY_TO_PORT");
    colInfo.setName("ENTITY_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewEntityToPortTable.ENTITY_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY_TO_PORT");
    colInfo.setName("DISPLAY_NAME");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewEntityToPortTable.DISPLAY_NAME, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY_TO_PORT");
    colInfo.setName("ZONE_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewEntityToPortTable.ZONE_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY_TO_PORT");
    colInfo.setName("PORT_DISPLAY_NAME");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewEntityToPortTable.PORT_DISPLAY_NAME, colInfo); 
    }

    /**
    * Attributes for DB Columns
    */
    protected String m_Type;
    /**
     * The int fields are primitives and cannot hold null, so clear marks them with
     * Integer.MIN_VALUE instead.
     */
    protected int m_PortId;
    protected String m_PrefixId;
    protected int m_EntityId;
    protected String m_DisplayName;
    protected int m_ZoneId;
    protected String m_PortDisplayName;
    /**
    * Public constants for column names
    */
    public static final String TYPE = "TYPE";
    /**
     * These strings are both the keys of m_colList and the labels in toString, so each must match
     * the name given to setName in the static block.
     */
    public static final String PORT_ID = "PORT_ID";
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String ENTITY_ID = "ENTITY_ID";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String ZONE_ID = "ZONE_ID";
    public static final String PORT_DISPLAY_NAME = "PORT_DISPLAY_NAME";
    
    /**
    * Data access/ setter methods for elements in the table.
    */
    public String getType() { return m_Type; } 
    public int getPortId() { return m_PortId; } 
    public String getPrefixId() { return m_PrefixId; } 
    public int getEntityId() { return m_EntityId; } 
    public String getDisplayName() { return m_DisplayName; } 
    public int getZoneId() { return m_ZoneId; } 
    public String getPortDisplayName() { return m_PortDisplayName; } 
    
    /**
     * The setters store whatever they receive without checks; null strings and sentinel ints are
     * accepted as they are.
     */
    public void setType(String Type) { m_Type = Type; } 
    public void setPortId(int PortId) { m_PortId = PortId; }
    public void setPrefixId(String PrefixId) 
    { m_PrefixId = PrefixId; } 
    public void setEntityId(int EntityId) { m_EntityId = EntityId; }
    public void setDisplayName(String DisplayName) 
    { m_DisplayName = DisplayName; } 
    public void setZoneId(int ZoneId) { m_ZoneId = ZoneId; }
    public void setPortDisplayName(String PortDisplayName) 
    { m_PortDisplayName = PortDisplayName; } 

    /**
    * Overriding toString() to return all the values for the data fields.
    * @return All the values for the data fields.
    */
    @Override
    public String toString() 
    {
        // Writes one line per column in declaration order, as name, two tabs, value and newline;
        // for example, a port id of 5 gives "PORT_ID:\t\t5\n", and a null string prints as "null".
        StringBuffer output = new StringBuffer();
        
        output.append(TViewEntityToPortTable.TYPE + ":\t\t");
        output.append(getType());
        output.append("\n");
        output.append(TViewEntityToPortTable.PORT_ID + ":\t\t");
        output.append(getPortId());
        output.append("\n");
        output.append(TViewEntityToPortTable.PREFIX_ID + ":\t\t");
        output.append(getPrefixId());
        output.append("\n");
        output.append(TViewEntityToPortTable.ENTITY_ID + ":\t\t");
        output.append(getEntityId());
        output.append("\n");
        output.append(TViewEntityToPortTable.DISPLAY_NAME + ":\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append(TViewEntityToPortTable.ZONE_ID + ":\t\t");
        output.append(getZoneId());
        output.append("\n");
        output.append(TViewEntityToPortTable.PORT_DISPLAY_NAME + ":\t\t");
        output.append(getPortDisplayName());
        output.append("\n");

        return output.toString();
    }

    /**
     * Marks every field as unset; after this call, toString shows -2147483648 for PORT_ID,
     * ENTITY_ID and ZONE_ID.
     */
    public void clear()
    {
        m_Type = DBConstants.INVALID_STRING_VALUE;
        m_PortId = Integer.MIN_VALUE;
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_EntityId = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_ZoneId = Integer.MIN_VALUE;
        m_PortDisplayName = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * Get the table name.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Get a specific ColumnInfo object from the Hashtable that has the column
     * information.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The lookup is exact and case-sensitive, so "port_id" returns null, as does any unknown
        // name; a null colName makes Hashtable throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Return a copy of the list of columns and their
     * corresponding properties.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow, so callers may add or remove entries freely, but the
        // ColumnInfo objects are shared with the static map and changes to them affect every
        // caller. The iteration order of the copy does not follow the order used in the static
        // block.
        return (Hashtable)m_colList.clone();
    }
}
