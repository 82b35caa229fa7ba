package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Wrapper Class for Table t_view_entity2port:
 * Data access/ setter methods.
**/
public abstract class TViewEntity2portTable extends DBTable
{
    /**
    * Class variable for table name
    */
    protected static final String TABLE_NM = "T_VIEW_ENTITY2PORT";
    /**
    * Class variable for columns.
    */
    private static Hashtable m_colList = new Hashtable();

    static {
    // Each entry is keyed by the public column-name constant, so getColumnInfo only finds a column
    // when the caller passes exactly that string; any other spelling or case returns null.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY2PORT");
    colInfo.setName("TYPE");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    // The static block reads TYPE and the other constants declared further down; this works
    // because they are compile-time constant strings that are inlined, not fields assigned later.
    m_colList.put(TViewEntity2portTable.TYPE, colInfo); 
    // A fresh ColumnInfo is made for every column, because reusing one object would leave all keys
    // pointing at the last column's settings.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY2PORT");
    colInfo.setName("PORT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewEntity2portTable.PORT_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY2PORT");
    colInfo.setName("PREFIX_ID");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewEntity2portTable.PREFIX_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_ENTITY2PORT");
    colInfo.setName("ENTITY_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewEntity2portTable.ENTITY_ID, colInfo); 
    }

    /**
    * Attributes for DB Columns
    */
    protected String m_Type;
    protected int m_PortId;
    protected String m_PrefixId;
    protected int m_EntityId;
    /**
    * Public constants for column names
    */
    public static final String TYPE = "TYPE";
    public static final String PORT_ID = "PORT_ID";
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String ENTITY_ID = "ENTITY_ID";
    
    /**
    * Data access/ setter methods for elements in the table.
    */
    public String getType() { return m_Type; } 
    public int getPortId() { return m_PortId; } 
    public String getPrefixId() { return m_PrefixId; } 
    public int getEntityId() { return m_EntityId; } 
    
    public void setType(String Type) { m_Type = Type; } 
    public void setPortId(int PortId) { m_PortId = PortId; }
    public void setPrefixId(String PrefixId) 
    { m_PrefixId = PrefixId; } 
    public void setEntityId(int EntityId) { m_EntityId = EntityId; }

    /**
    * Overriding toString() to return all the values for the data fields.
    * @return All the values for the data fields.
    */
    @Override
    public String toString() 
    {
        // Fields that were never set print as null for strings and 0 for ints, while cleared
        // fields print the sentinel values set in clear().
        StringBuffer output = new StringBuffer();
        
        output.append(TViewEntity2portTable.TYPE + ":\t\t");
        output.append(getType());
        output.append("\n");
        output.append(TViewEntity2portTable.PORT_ID + ":\t\t");
        output.append(getPortId());
        output.append("\n");
        output.append(TViewEntity2portTable.PREFIX_ID + ":\t\t");
        output.append(getPrefixId());
        output.append("\n");
        output.append(TViewEntity2portTable.ENTITY_ID + ":\t\t");
        output.append(getEntityId());
        output.append("\n");

        return output.toString();
    }

    /**
     * Sets every field to a sentinel value rather than null or 0, so an unset column can be told
     * apart from a real zero id. Integer.MIN_VALUE marks an unset int.
     */
    public void clear()
    {
        m_Type = DBConstants.INVALID_STRING_VALUE;
        m_PortId = Integer.MIN_VALUE;
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_EntityId = Integer.MIN_VALUE;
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
        // Returns null for a name that is not one of the four column constants.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Return a copy of the list of columns and their
     * corresponding properties.
     */
    public static Hashtable getColumns()
    {
        // A shallow clone: callers can add or remove keys without affecting the shared map, but
        // the ColumnInfo values are the same objects as the ones held here.
        return (Hashtable)m_colList.clone();
    }
}
