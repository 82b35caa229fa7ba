/*
 * Holds one T_RES_RC_SEVERITY row, an int severity code and a String description, behind getters
 * and setters. A static map built once at class load gives each column's table, name and type code
 * to static lookups that need no instance. clear() resets both fields to sentinel values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResRcSeverityTable extends DBTable
{
    protected static final String TABLE_NM="T_RES_RC_SEVERITY";
    /**
     * Shared by all instances; its keys match the SEVERITY_CODE and DESCRIPTION constants.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_SeverityCode;
    protected String m_Description;
    public static final String SEVERITY_CODE="SEVERITY_CODE";
    public static final String DESCRIPTION="DESCRIPTION";
    
    static
    {
        ColumnInfo colInfo;
        
    
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RC_SEVERITY");
        colInfo.setName("SEVERITY_CODE");
        colInfo.setDataType(4);
        m_colList.put("SEVERITY_CODE",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RC_SEVERITY");
        colInfo.setName("DESCRIPTION");
        colInfo.setDataType(12);
        m_colList.put("DESCRIPTION",colInfo);

    }
    public int getSeverityCode()
    {
        return m_SeverityCode;
    }
    public String getDescription()
    {
        return m_Description;
    }
    public void setSeverityCode(int SeverityCode)
    {
        this.m_SeverityCode = SeverityCode;
    }
    public void setDescription(String Description)
    {
        this.m_Description = Description;
    }
    public String toString()
    {
        // Writes one line per column: the label, two tabs, the value and a newline. For example,
        // code 3 gives SEVERITY_CODE, a colon, two tabs and 3; a null description prints as the
        // text null.
        StringBuffer output=new StringBuffer();
        output.append("SEVERITY_CODE:\t\t");
        output.append(getSeverityCode());
        output.append("\n");
        output.append("DESCRIPTION:\t\t");
        output.append(getDescription());
        output.append("\n");
        return output.toString();
    }
    public void clear()
    {
                this.m_SeverityCode=Integer.MIN_VALUE;
                this.m_Description=DBConstants.INVALID_STRING_VALUE;
    }
    public static String getTablename()
    {
        return "T_RES_RC_SEVERITY";
    }
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the shared ColumnInfo, or null for a name that is not in the map.
        return ((ColumnInfo)m_colList.get(colName));
    }
    public static Hashtable getColumns()
    {
        // Shallow copy: the caller's table is its own, but the ColumnInfo entries are not.
        return (Hashtable)m_colList.clone();
    }
}
