package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Wrapper Class for Table t_view_host2port_temp2:
 * Data access/ setter methods.
**/
public abstract class TViewHost2portTemp2Table extends DBTable
{
    /**
    * Class variable for table name
    */
    protected static final String TABLE_NM = "T_VIEW_HOST2PORT_TEMP2";
    /**
    * Class variable for columns.
    */
    private static Hashtable m_colList = new Hashtable();

    static {
    // Same columns as the TEMP1 table in yet another order; Hashtable lookups do not depend on
    // insertion order.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT_TEMP2");
    colInfo.setName("PORT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    // The key constants are compile-time strings declared below, and are already set when this
    // static block runs.
    m_colList.put(TViewHost2portTemp2Table.PORT_ID, colInfo); 
    // A new ColumnInfo for each column keeps the three map entries distinct.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT_TEMP2");
    colInfo.setName("HOST_URL");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewHost2portTemp2Table.HOST_URL, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT_TEMP2");
    colInfo.setName("HOST_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewHost2portTemp2Table.HOST_ID, colInfo); 
    }

    /**
    * Attributes for DB Columns
    */
    protected int m_PortId;
    protected String m_HostUrl;
    protected int m_HostId;
    /**
    * Public constants for column names
    */
    public static final String PORT_ID = "PORT_ID";
    public static final String HOST_URL = "HOST_URL";
    public static final String HOST_ID = "HOST_ID";
    
    /**
    * Data access/ setter methods for elements in the table.
    */
    public int getPortId() { return m_PortId; } 
    public String getHostUrl() { return m_HostUrl; } 
    public int getHostId() { return m_HostId; } 
    
    public void setPortId(int PortId) { m_PortId = PortId; }
    public void setHostUrl(String HostUrl) 
    { m_HostUrl = HostUrl; } 
    public void setHostId(int HostId) { m_HostId = HostId; }

    /**
    * Overriding toString() to return all the values for the data fields.
    * @return All the values for the data fields.
    */
    @Override
    public String toString() 
    {
        // Output follows declaration order, with one "NAME:\t\tvalue" line for each column.
        StringBuffer output = new StringBuffer();
        
        output.append(TViewHost2portTemp2Table.PORT_ID + ":\t\t");
        output.append(getPortId());
        output.append("\n");
        output.append(TViewHost2portTemp2Table.HOST_URL + ":\t\t");
        output.append(getHostUrl());
        output.append("\n");
        output.append(TViewHost2portTemp2Table.HOST_ID + ":\t\t");
        output.append(getHostId());
        output.append("\n");

        return output.toString();
    }

    /**
     * Cleared ids become Integer.MIN_VALUE and a cleared URL becomes
     * DBConstants.INVALID_STRING_VALUE, never 0 or null.
     */
    public void clear()
    {
        m_PortId = Integer.MIN_VALUE;
        m_HostUrl = DBConstants.INVALID_STRING_VALUE;
        m_HostId = Integer.MIN_VALUE;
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
        // Returns null for any name that is not PORT_ID, HOST_URL or HOST_ID.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Return a copy of the list of columns and their
     * corresponding properties.
     */
    public static Hashtable getColumns()
    {
        // Shallow copy: the ColumnInfo objects are still shared with the class-wide map.
        return (Hashtable)m_colList.clone();
    }
}
