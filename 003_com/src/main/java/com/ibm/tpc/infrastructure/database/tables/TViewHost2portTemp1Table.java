package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Wrapper Class for Table t_view_host2port_temp1:
 * Data access/ setter methods.
**/
public abstract class TViewHost2portTemp1Table extends DBTable
{
    /**
    * Class variable for table name
    */
    protected static final String TABLE_NM = "T_VIEW_HOST2PORT_TEMP1";
    /**
    * Class variable for columns.
    */
    private static Hashtable m_colList = new Hashtable();

    static {
    // Same three columns as T_VIEW_HOST2PORT in a different order. Because Hashtable keeps no
    // order, the registration order does not matter.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT_TEMP1");
    colInfo.setName("HOST_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    // The key constants are compile-time strings, so their later declaration does not leave them
    // unset when this runs.
    m_colList.put(TViewHost2portTemp1Table.HOST_ID, colInfo); 
    // Each column gets a fresh ColumnInfo so that the entries do not alias one another.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT_TEMP1");
    colInfo.setName("HOST_URL");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewHost2portTemp1Table.HOST_URL, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT_TEMP1");
    colInfo.setName("PORT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewHost2portTemp1Table.PORT_ID, colInfo); 
    }

    /**
    * Attributes for DB Columns
    */
    protected int m_HostId;
    protected String m_HostUrl;
    protected int m_PortId;
    /**
    * Public constants for column names
    */
    public static final String HOST_ID = "HOST_ID";
    public static final String HOST_URL = "HOST_URL";
    public static final String PORT_ID = "PORT_ID";
    
    /**
    * Data access/ setter methods for elements in the table.
    */
    public int getHostId() { return m_HostId; } 
    public String getHostUrl() { return m_HostUrl; } 
    public int getPortId() { return m_PortId; } 
    
    public void setHostId(int HostId) { m_HostId = HostId; }
    public void setHostUrl(String HostUrl) 
    { m_HostUrl = HostUrl; } 
    public void setPortId(int PortId) { m_PortId = PortId; }

    /**
    * Overriding toString() to return all the values for the data fields.
    * @return All the values for the data fields.
    */
    @Override
    public String toString() 
    {
        // Prints in declaration order. A cleared id shows -2147483648 and an unset URL shows null.
        StringBuffer output = new StringBuffer();
        
        output.append(TViewHost2portTemp1Table.HOST_ID + ":\t\t");
        output.append(getHostId());
        output.append("\n");
        output.append(TViewHost2portTemp1Table.HOST_URL + ":\t\t");
        output.append(getHostUrl());
        output.append("\n");
        output.append(TViewHost2portTemp1Table.PORT_ID + ":\t\t");
        output.append(getPortId());
        output.append("\n");

        return output.toString();
    }

    /**
     * The MIN_VALUE and string sentinels mark cleared fields, so they can be told apart from a
     * real 0 or an empty value.
     */
    public void clear()
    {
        m_HostId = Integer.MIN_VALUE;
        m_HostUrl = DBConstants.INVALID_STRING_VALUE;
        m_PortId = Integer.MIN_VALUE;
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
        // Returns null for any name that is not HOST_ID, HOST_URL or PORT_ID.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Return a copy of the list of columns and their
     * corresponding properties.
     */
    public static Hashtable getColumns()
    {
        // Shallow copy: the map is new, but the ColumnInfo values are shared with this class.
        return (Hashtable)m_colList.clone();
    }
}
