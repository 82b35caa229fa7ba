package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Wrapper Class for Table t_view_group2res:
 * Data access/ setter methods.
**/
public abstract class TViewGroup2resTable extends DBTable
{
    /**
    * Class variable for table name
    */
    protected static final String TABLE_NM = "T_VIEW_GROUP2RES";
    /**
    * Class variable for columns.
    */
    private static Hashtable m_colList = new Hashtable();

    static {
    // RES_TYPE is registered as SMALLINT to match the short field m_ResType. Both must change
    // together or the declared type will not match the value held.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_GROUP2RES");
    colInfo.setName("RESOURCE_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    // The key constants appear below but are compile-time constants, so they hold their values
    // when this static block runs.
    m_colList.put(TViewGroup2resTable.RESOURCE_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_GROUP2RES");
    colInfo.setName("GROUP_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewGroup2resTable.GROUP_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_GROUP2RES");
    colInfo.setName("RES_TYPE");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(TViewGroup2resTable.RES_TYPE, colInfo); 
    }

    /**
    * Attributes for DB Columns
    */
    protected int m_ResourceId;
    protected int m_GroupId;
    /**
     * A short field, unlike the int id fields, so clear() uses Short.MIN_VALUE rather than
     * Integer.MIN_VALUE as its sentinel.
     */
    protected short m_ResType;
    /**
    * Public constants for column names
    */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String RES_TYPE = "RES_TYPE";
    
    /**
    * Data access/ setter methods for elements in the table.
    */
    public int getResourceId() { return m_ResourceId; } 
    public int getGroupId() { return m_GroupId; } 
    public short getResType() { return m_ResType; } 
    
    public void setResourceId(int ResourceId) { m_ResourceId = ResourceId; }
    public void setGroupId(int GroupId) { m_GroupId = GroupId; }
    public void setResType(short ResType) { m_ResType = ResType; }

    /**
    * Overriding toString() to return all the values for the data fields.
    * @return All the values for the data fields.
    */
    @Override
    public String toString() 
    {
        StringBuffer output = new StringBuffer();
        
        output.append(TViewGroup2resTable.RESOURCE_ID + ":\t\t");
        output.append(getResourceId());
        output.append("\n");
        output.append(TViewGroup2resTable.GROUP_ID + ":\t\t");
        output.append(getGroupId());
        output.append("\n");
        output.append(TViewGroup2resTable.RES_TYPE + ":\t\t");
        output.append(getResType());
        output.append("\n");

        return output.toString();
    }

    /**
     * Every column here is numeric, so only MIN_VALUE sentinels are used. Cleared ids read
     * -2147483648 and a cleared RES_TYPE reads -32768.
     */
    public void clear()
    {
        m_ResourceId = Integer.MIN_VALUE;
        m_GroupId = Integer.MIN_VALUE;
        m_ResType = Short.MIN_VALUE;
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
        // Returns null for any name that is not RESOURCE_ID, GROUP_ID or RES_TYPE.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Return a copy of the list of columns and their
     * corresponding properties.
     */
    public static Hashtable getColumns()
    {
        // The clone copies only the map; the ColumnInfo entries are still shared with this class.
        return (Hashtable)m_colList.clone();
    }
}
