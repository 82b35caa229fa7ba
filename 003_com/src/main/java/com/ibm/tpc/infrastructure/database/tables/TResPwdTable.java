/*
 * Holds one T_RES_PWD row as a resource id, a user name and a password, with plain getters and
 * setters. A static map, filled once at class load, describes each column by table, name and type
 * code. Static lookups read that map without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResPwdTable extends DBTable
{
    protected static final String TABLE_NM="T_RES_PWD";
    /**
     * One map for the whole class, keyed by the same strings as the public column constants.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_ResourceId;
    protected String m_UserName;
    protected String m_Pwd;
    public static final String RESOURCE_ID="RESOURCE_ID";
    public static final String USER_NAME="USER_NAME";
    public static final String PWD="PWD";
    
    static
    {
        ColumnInfo colInfo;
        
    
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_PWD");
        colInfo.setName("RESOURCE_ID");
        // Type code 4 is given to the int-backed column, and 12 to the two String columns below.
        colInfo.setDataType(4);
        m_colList.put("RESOURCE_ID",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_PWD");
        colInfo.setName("USER_NAME");
        colInfo.setDataType(12);
        m_colList.put("USER_NAME",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_PWD");
        colInfo.setName("PWD");
        colInfo.setDataType(12);
        m_colList.put("PWD",colInfo);

    }
    public int getResourceId()
    {
        return m_ResourceId;
    }
    public String getUserName()
    {
        return m_UserName;
    }
    public String getPwd()
    {
        return m_Pwd;
    }
    public void setResourceId(int ResourceId)
    {
        this.m_ResourceId = ResourceId;
    }
    public void setUserName(String UserName)
    {
        this.m_UserName = UserName;
    }
    public void setPwd(String Pwd)
    {
        this.m_Pwd = Pwd;
    }
    public String toString()
    {
        StringBuffer output=new StringBuffer();
        output.append("RESOURCE_ID:\t\t");
        output.append(getResourceId());
        output.append("\n");
        output.append("USER_NAME:\t\t");
        output.append(getUserName());
        output.append("\n");
        output.append("PWD:\t\t");
        output.append(getPwd());
        output.append("\n");
        return output.toString();
    }
    public void clear()
    {
                // Sentinels rather than zero mark the fields as unset, so after clear() toString
                // shows RESOURCE_ID as -2147483648.
                this.m_ResourceId=Integer.MIN_VALUE;
                this.m_UserName=DBConstants.INVALID_STRING_VALUE;
                this.m_Pwd=DBConstants.INVALID_STRING_VALUE;
    }
    public static String getTablename()
    {
        return "T_RES_PWD";
    }
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the shared entry itself, not a copy. An unknown name gives null, and a null name
        // throws NullPointerException from Hashtable.get.
        return ((ColumnInfo)m_colList.get(colName));
    }
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies only the table, so callers may add or remove keys freely but
        // share the ColumnInfo values with the static map.
        return (Hashtable)m_colList.clone();
    }
}
