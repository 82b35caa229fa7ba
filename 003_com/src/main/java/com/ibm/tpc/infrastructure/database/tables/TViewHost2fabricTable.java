package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Wrapper Class for Table t_view_host2fabric:
 * Data access/ setter methods.
**/
public abstract class TViewHost2fabricTable extends DBTable
{
    /**
    * Class variable for table name
    */
    protected static final String TABLE_NM = "T_VIEW_HOST2FABRIC";
    /**
    * Class variable for columns.
    */
    private static Hashtable m_colList = new Hashtable();

    static {
    // Three columns are registered, each keyed by its public constant. The constants are
    // compile-time strings, so it does not matter that they are declared later in the file.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2FABRIC");
    colInfo.setName("HOST_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewHost2fabricTable.HOST_ID, colInfo); 
    // A new ColumnInfo is created for each column so that the map entries stay independent of one
    // another.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2FABRIC");
    colInfo.setName("HOST_URL");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TViewHost2fabricTable.HOST_URL, colInfo); 
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_VIEW_HOST2FABRIC");
    colInfo.setName("FABRIC_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TViewHost2fabricTable.FABRIC_ID, colInfo); 
    }

    /**
    * Attributes for DB Columns
    */
    protected int m_HostId;
    protected String m_HostUrl;
    protected int m_FabricId;
    /**
    * Public constants for column names
    */
    public static final String HOST_ID = "HOST_ID";
    public static final String HOST_URL = "HOST_URL";
    public static final String FABRIC_ID = "FABRIC_ID";
    
    /**
    * Data access/ setter methods for elements in the table.
    */
    public int getHostId() { return m_HostId; } 
    public String getHostUrl() { return m_HostUrl; } 
    public int getFabricId() { return m_FabricId; } 
    
    public void setHostId(int HostId) { m_HostId = HostId; }
    public void setHostUrl(String HostUrl) 
    { m_HostUrl = HostUrl; } 
    public void setFabricId(int FabricId) { m_FabricId = FabricId; }

    /**
    * Overriding toString() to return all the values for the data fields.
    * @return All the values for the data fields.
    */
    @Override
    public String toString() 
    {
        // An unset HOST_URL prints null and a cleared id prints -2147483648.
        StringBuffer output = new StringBuffer();
        
        output.append(TViewHost2fabricTable.HOST_ID + ":\t\t");
        output.append(getHostId());
        output.append("\n");
        output.append(TViewHost2fabricTable.HOST_URL + ":\t\t");
        output.append(getHostUrl());
        output.append("\n");
        output.append(TViewHost2fabricTable.FABRIC_ID + ":\t\t");
        output.append(getFabricId());
        output.append("\n");

        return output.toString();
    }

    /**
     * Integer.MIN_VALUE marks the unset ids, and the string sentinel marks an unset HOST_URL, so
     * these can be told apart from real values.
     */
    public void clear()
    {
        m_HostId = Integer.MIN_VALUE;
        m_HostUrl = DBConstants.INVALID_STRING_VALUE;
        m_FabricId = Integer.MIN_VALUE;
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
        // Returns null for any name that is not HOST_ID, HOST_URL or FABRIC_ID.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Return a copy of the list of columns and their
     * corresponding properties.
     */
    public static Hashtable getColumns()
    {
        // A shallow copy: the map itself is new, but the ColumnInfo values are shared with this
        // class.
        return (Hashtable)m_colList.clone();
    }
}
