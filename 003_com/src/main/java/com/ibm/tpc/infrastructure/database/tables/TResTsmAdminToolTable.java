package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Row holder for T_RES_TSM_ADMIN_TOOL; TSM_ADMIN_TOOL_ID is the same column name used by the link
 * table.
 */
public abstract class TResTsmAdminToolTable extends DBTable
{
    
    // ----------------------------------------------------------------------------------
    // --- Protected static member variables
    // ----------------------------------------------------------------------------------
    protected static final String TABLE_NM = "T_RES_TSM_ADMIN_TOOL";
    
    /**
     * Raw Hashtable filled once at class load and keyed by column name; values are always
     * ColumnInfo.
     */
    private static Hashtable     m_colList = new Hashtable();
    
    // ----------------------------------------------------------------------------------
    // --- Database columns encoded as object members.
    // ----------------------------------------------------------------------------------
    protected int    m_TsmAdminToolId;
    protected String    m_Name;
    protected String    m_Url;
    
    // ----------------------------------------------------------------------------------
    // --- Column names for database table.
    // ----------------------------------------------------------------------------------
    public static final String TSM_ADMIN_TOOL_ID = "TSM_ADMIN_TOOL_ID";
    public static final String NAME = "NAME";
    public static final String URL = "URL";
    
    // ----------------------------------------------------------------------------------
    // --- Static Constructor block to initialize the member variables
    // ----------------------------------------------------------------------------------
    static
    {
        
        // A separate ColumnInfo is created per column so that no two entries share one object.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_ADMIN_TOOL_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TSM_ADMIN_TOOL_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(URL);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(URL, colInfo);
    }
    
    // ----------------------------------------------------------------------------------
    // --- GET Methods.
    // ----------------------------------------------------------------------------------
    
    /**
     * Get the value of the database column.
     * 
     * @return int The value of the column.
     */
    public int getTsmAdminToolId()
    {
        return (m_TsmAdminToolId);
    }
    
    /**
     * Get the value of the database column.
     * 
     * @return String The value of the column.
     */
    public String getName()
    {
        // Returns INVALID_STRING_VALUE after clear(), not null; null appears only if setName was
        // given null.
        return (m_Name);
    }

    /**
     * Get the value of the database column.
     * 
     * @return String The value of the column.
     */
    public String getUrl()
    {
        return (m_Url);
    }
    
    // ----------------------------------------------------------------------------------
    // --- SET methods, one for each database column
    // ----------------------------------------------------------------------------------
    
    /**
     * Set the value of the column.
     * 
     * @param TsmAdminToolId A value to set for the column.
     */
    public void setTsmAdminToolId(int TsmAdminToolId)
    {
        m_TsmAdminToolId = TsmAdminToolId;
    }
    
    /**
     * Set the value of the column.
     * 
     * @param Name A value to set for the column.
     */
    public void setName(String Name)
    {
        m_Name = Name;
    }

    /**
     * Set the value of the column.
     * 
     * @param Url A value to set for the column.
     */
    public void setUrl(String Url)
    {
        m_Url = Url;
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
        
        output.append("TSM_ADMIN_TOOL_ID:\t\t");
        output.append(getTsmAdminToolId());
        output.append("\n");
        
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        
        output.append("URL:\t\t");
        output.append(getUrl());
        output.append("\n");
        
        return (output.toString());
    }
    
    /**
     * Clears the data of the object.
     */
    public void clear()
    {
        // Uses the same unset markers as the other table classes: MIN_VALUE for the id and
        // INVALID_STRING_VALUE for the strings.
        m_TsmAdminToolId      = Integer.MIN_VALUE;
        m_Name      = DBConstants.INVALID_STRING_VALUE;
        m_Url       = DBConstants.INVALID_STRING_VALUE;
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
        // Returns null for unknown names; the cast is required because the map is raw.
        return (ColumnInfo)(m_colList.get(colName));
    }
    
    /**
     * Get the list of columns and their info.
     * 
     * @return Hashtable returns the columns info indexed by name.
     */
    public static Hashtable getColumns()
    {
        // Shallow clone: the map structure is private to the caller, but the ColumnInfo objects
        // are shared.
        return ((Hashtable)(m_colList.clone()));
    }
    
}
