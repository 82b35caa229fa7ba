/*
 * Holds one row of the T_ADM_EXTERNAL_TOOL table as four typed fields, with a class-wide map that
 * describes each column's name, table and SQL type. The static block fills that map once, when the
 * class loads, so getColumnInfo and getColumns work without an instance. A new instance holds Java
 * defaults (0 and null) until clear sets the invalid markers or the setters store real values;
 * toString prints the current values in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

abstract public class TAdmExternalToolTable extends DBTable {
    protected final static String TABLE_NM =
        "T_ADM_EXTERNAL_TOOL";

    /**
     * Shared by every instance and keyed by the column-name constants below. Only the static block
     * writes to it; the static getters read it.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected int m_ToolId;
    protected String m_UrlOrPath;
    protected String m_DisplayName;
    protected String m_Description;
    

    public final static String TOOL_ID = 
        "TOOL_ID";
    public final static String URL_OR_PATH = 
        "URL_OR_PATH";
    public final static String DISPLAY_NAME = 
        "DISPLAY_NAME";
    public final static String DESCRIPTION = 
        "DESCRIPTION";
    


    static {
        // Each column gets a fresh ColumnInfo, because reusing one object would leave every key
        // pointing at the last column's settings. The key and the stored name are the same
        // constant, so getColumnInfo(TOOL_ID) returns the entry typed Types.INTEGER.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TOOL_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(URL_OR_PATH);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(URL_OR_PATH, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);
                
    }

    /**
     * Get ToolId
     * 
     * @return int
     */
    public int getToolId() {
        return m_ToolId;
    }

    /**
     * Get UrlOrPath
     * 
     * @return String
     */
    public String getUrlOrPath() {
        return m_UrlOrPath;
    }

    /**
     * Get DisplayName
     * 
     * @return String
     */
    public String getDisplayName() {
        return m_DisplayName;
    }

    /**
     * Get Description
     * 
     * @return String
     */
    public String getDescription() {
        return m_Description;
    }

    /**
     * Set ToolId
     * 
     * @param ToolId ToolId
     */
    public void setToolId(int ToolId) {
        m_ToolId = ToolId;
    }

    /**
     * Set UrlOrPath
     * 
     * @param UrlOrPath UrlOrPath
     */
    public void setUrlOrPath(String UrlOrPath) {
        m_UrlOrPath = UrlOrPath;
    }

    /**
     * Set DisplayName
     * 
     * @param DisplayName DisplayName
     */
    public void setDisplayName(String DisplayName) {
        m_DisplayName = DisplayName;
    }

    /**
     * Set Description
     * 
     * @param Description Description
     */
    public void setDescription(String Description) {
        m_Description = Description;
    }

    /**
     * Each column name with its value, one per line.
     */
    public String toString() {
        // A null string field is printed as the text null; a cleared one prints whatever
        // DBConstants.INVALID_STRING_VALUE holds.
        StringBuffer output = new StringBuffer();
        output.append(TOOL_ID + ":\t\t");
        output.append(getToolId());
        output.append("\n");
        output.append(URL_OR_PATH + ":\t\t");
        output.append(getUrlOrPath());
        output.append("\n");
        output.append(DISPLAY_NAME + ":\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append(DESCRIPTION + ":\t\t");
        output.append(getDescription());
        output.append("\n");
        
        return output.toString();
    }

    /**
     * Clear the value of all fields.
     */
    public void clear() {
        // Integer.MIN_VALUE (-2147483648) marks the id as unset, unlike the default 0 a new
        // instance holds before clear runs.
        m_ToolId = Integer.MIN_VALUE;
        m_UrlOrPath = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        
    }

    /**
     * Get the name of the table this is based on.
     * 
     * @return String
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Get a column description
     * 
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Hashtable.get returns null for a name not in the map and throws NullPointerException for
        // a null name.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get a hashtable of all the columns
     * 
     * @return Hashtable
     */
    public static Hashtable getColumns() {
        // Callers can add or remove keys without touching the shared map, but the ColumnInfo
        // objects are shared, so editing one changes it for everyone.
        return (Hashtable)m_colList.clone();
    }

}
