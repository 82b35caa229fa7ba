package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Wrapper Class for Table t_view_host2port:
 * Data access/ setter methods.
**/
public abstract class TViewHost2portTable extends DBTable
{
    /**
    * Class variable for table name
    */
    protected static final String TABLE_NM = "T_VIEW_HOST2PORT";
    /**
    * Class variable for columns.
    */
    private static Hashtable m_colList = new Hashtable();

    static {
    // Columns are keyed by their public name constants, which are inlined compile-time strings and
    // so are ready before this block runs. The order here has no effect on the order of a
    // Hashtable.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT");
    colInfo.setName("PORT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewHost2portTable.PORT_ID, colInfo); 
    // Reassigning colInfo to a new object keeps each map entry separate; without it, every entry
    // would point to the same ColumnInfo.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT");
    colInfo.setName("HOST_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewHost2portTable.HOST_ID, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2PORT");
    colInfo.setName("HOST_URL");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewHost2portTable.HOST_URL, colInfo); 
    }

    /**
    * Attributes for DB Columns
    */
    protected int m_PortId;
    protected int m_HostId;
    protected String m_HostUrl;
    /**
    * Public constants for column names
    */
    public static final String PORT_ID = "PORT_ID";
    public static final String HOST_ID = "HOST_ID";
    public static final String HOST_URL = "HOST_URL";
    
    /**
    * Data access/ setter methods for elements in the table.
    */
    public int getPortId() { return m_PortId; } 
    public int getHostId() { return m_HostId; } 
    public String getHostUrl() { return m_HostUrl; } 
    
    public void setPortId(int PortId) { m_PortId = PortId; }
    public void setHostId(int HostId) { m_HostId = HostId; }
    public void setHostUrl(String HostUrl) 
    { m_HostUrl = HostUrl; } 

    /**
    * Overriding toString() to return all the values for the data fields.
    * @return All the values for the data fields.
    */
    @Override
    public String toString() 
    {
        // Fields are printed in declaration order. An unset URL shows null and a cleared id shows
        // -2147483648.
        StringBuffer output = new StringBuffer();
        
        output.append(TViewHost2portTable.PORT_ID + ":\t\t");
        output.append(getPortId());
        output.append("\n");
        output.append(TViewHost2portTable.HOST_ID + ":\t\t");
        output.append(getHostId());
        output.append("\n");
        output.append(TViewHost2portTable.HOST_URL + ":\t\t");
        output.append(getHostUrl());
        output.append("\n");

        return output.toString();
    }

    /**
     * Uses sentinels rather than 0 or null, so a cleared row is not mistaken for one with real
     * zero ids.
     */
    public void clear()
    {
        m_PortId = Integer.MIN_VALUE;
        m_HostId = Integer.MIN_VALUE;
        m_HostUrl = DBConstants.INVALID_STRING_VALUE;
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
        // Returns null for any name that is not PORT_ID, HOST_ID or HOST_URL.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Return a copy of the list of columns and their
     * corresponding properties.
     */
    public static Hashtable getColumns()
    {
        // Callers can change the returned map freely, but the ColumnInfo objects in it are the
        // shared ones.
        return (Hashtable)m_colList.clone();
    }
}
