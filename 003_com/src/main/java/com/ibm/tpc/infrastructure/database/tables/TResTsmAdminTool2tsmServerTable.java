package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Link table row for T_RES_TSM_ADMIN_TOOL2TSM_SERVER; it has only two integer key columns and no
 * string fields, so it does not need DBConstants.
 */
public abstract class TResTsmAdminTool2tsmServerTable extends DBTable
{
    
    // ----------------------------------------------------------------------------------
    // --- Protected static member variables
    // ----------------------------------------------------------------------------------
    protected static final String TABLE_NM = "T_RES_TSM_ADMIN_TOOL2TSM_SERVER";
    
    /**
     * Raw Hashtable, so getColumnInfo casts on the way out; only ColumnInfo values are ever put
     * in.
     */
    private static Hashtable     m_colList = new Hashtable();
    
    // ----------------------------------------------------------------------------------
    // --- Database columns encoded as object members.
    // ----------------------------------------------------------------------------------
    protected int    m_TsmServerId;
    protected int    m_TsmAdminToolId;
    
    // ----------------------------------------------------------------------------------
    // --- Column names for database table.
    // ----------------------------------------------------------------------------------
    public static final String TSM_SERVER_ID = "TSM_SERVER_ID";
    public static final String TSM_ADMIN_TOOL_ID = "TSM_ADMIN_TOOL_ID";
    
    // ----------------------------------------------------------------------------------
    // --- Static Constructor block to initialize the member variables
    // ----------------------------------------------------------------------------------
    static
    {
        
        // Both columns are INTEGER ids. A row pairs one server id with one admin tool id.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_SERVER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TSM_SERVER_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_ADMIN_TOOL_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TSM_ADMIN_TOOL_ID, colInfo);
        
    }
    
    // ----------------------------------------------------------------------------------
    // --- GET Methods.
    // ----------------------------------------------------------------------------------
    
    /**
     * Get the value of the database column.
     * 
     * @return int The value of the column.
     */
    public int getTsmServerId()
    {
        return (m_TsmServerId);
    }
    
    /**
     * Get the value of the database column.
     * 
     * @return int The value of the column.
     */
    public int getTsmAdminToolId()
    {
        return (m_TsmAdminToolId);
    }

    // ----------------------------------------------------------------------------------
    // --- SET methods, one for each database column
    // ----------------------------------------------------------------------------------
    
    /**
     * Set the value of the column.
     * 
     * @param TsmServerId A value to set for the column.
     */
    public void setTsmServerId(int TsmServerId)
    {
        m_TsmServerId = TsmServerId;
    }
    
    /**
     * Set the value of the column.
     * 
     * @param TsmAdminToolId A value to set for the column.
     */
    public void setTsmAdminToolId(int TsmAdminToolId)
    {
        m_TsmAdminToolId = TsmAdminToolId;
    }
    
    // ----------------------------------------------------------------------------------
    // --- Inquiry type functions
    // ----------------------------------------------------------------------------------
    
    /**
     * Print the content of the row.
     * 
     * @return String Contents of the row.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        
        output.append("TSM_SERVER_ID:\t\t");
        output.append(getTsmServerId());
        output.append("\n");
        
        output.append("TSM_ADMIN_TOOL_ID:\t\t");
        output.append(getTsmAdminToolId());
        output.append("\n");
        
        return (output.toString());
    }
    
    /**
     * Clears the data of the object.
     */
    public void clear()
    {
        // Both ids are reset to Integer.MIN_VALUE, which marks them as unset rather than as real
        // id 0.
        m_TsmServerId      = Integer.MIN_VALUE;
        m_TsmAdminToolId       = Integer.MIN_VALUE;
    }
    
    // ----------------------------------------------------------------------------------
    // --- Table related information
    // ----------------------------------------------------------------------------------
    
    /**
     * Get the table name in upper case characters.
     * 
     * @return String name of the table.
     */
    public static String getTablename()
    {
        return (TABLE_NM);
    }
    
    /**
     * Get the column info for the given column.
     * 
     * @param colName name of the column.
     * @return ColumnInfo returns the column information.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The cast is needed because the map is raw; it returns null for a column name that is not
        // registered.
        return (ColumnInfo)(m_colList.get(colName));
    }
    
    /**
     * Get the list of columns and their info.
     * 
     * @return Hashtable returns the columns info indexed by name.
     */
    public static Hashtable getColumns()
    {
        // The caller gets its own shallow copy, so edits to it leave the shared column list
        // intact; the ColumnInfo entries are not copied.
        return ((Hashtable)(m_colList.clone()));
    }
    
}
