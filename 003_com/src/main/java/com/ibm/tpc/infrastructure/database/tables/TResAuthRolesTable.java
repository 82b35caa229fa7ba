package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Row holder for the T_RES_AUTH_ROLES table; subclasses supply the behaviour inherited from
 * DBTable, and the static members describe the table's columns.
 */
public abstract class TResAuthRolesTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_AUTH_ROLES";
    
    /**
     * Keyed by the column-name constants below and filled once in the static block; shared by
     * every instance.
     */
    private static Hashtable m_colList = new Hashtable();
    
    // column variables
    protected int m_RoleId;
    protected String m_RoleName;
    protected String m_GroupName;
    protected short m_GroupType;
    
    // variables for columns fields
    public static final String ROLE_ID = "ROLE_ID";
    public static final String ROLE_NAME = "ROLE_NAME";
    public static final String GROUP_NAME = "GROUP_NAME";
    public static final String GROUP_TYPE = "GROUP_TYPE";
    
    /**
     * Each column gets its own ColumnInfo object, because all four are stored in the shared map
     * and reusing one object would leave every key pointing at the last settings.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ROLE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ROLE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ROLE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ROLE_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(GROUP_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_TYPE);
        // GROUP_TYPE is mapped as SMALLINT to match the short field, so its values stay within
        // -32768 to 32767.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(GROUP_TYPE, colInfo);
        
    }
    
    // getter & setter 
    public int getRoleId()
    {
        return m_RoleId;
    }
    
    public String getRoleName()
    {
        return m_RoleName;
    }
    
    public String getGroupName()
    {
        return m_GroupName;
    }
    
    public short getGroupType()
    {
        return m_GroupType;
    }
    
    public void setRoleId(int RoleId)
    {
        m_RoleId = RoleId;
    }
    
    public void setRoleName(String RoleName)
    {
        m_RoleName = RoleName;
    }
    
    public void setGroupName(String GroupName)
    {
        m_GroupName = GroupName;
    }
    
    public void setGroupType(short GroupType)
    {
        m_GroupType = GroupType;
    }
    
    /**
     Returns a string describing the attributes of this
     table row.  This can be used for logging.
     */
    public String toString()
    {
        // The output has one "NAME:\t\tvalue" line per column in declaration order; a null string
        // field prints as "null".
        StringBuffer output = new StringBuffer();

        output.append(ROLE_ID);
        output.append(":\t\t");
        output.append(getRoleId());
        output.append("\n");
        output.append(ROLE_NAME);
        output.append(":\t\t");
        output.append(getRoleName());
        output.append("\n");
        output.append(GROUP_NAME);
        output.append(":\t\t");
        output.append(getGroupName());
        output.append("\n");
        output.append(GROUP_TYPE);
        output.append(":\t\t");
        output.append(getGroupType());
        output.append("\n");
        
        return output.toString();
    }
    
    /**
     Clears all values in this table to their initial values.
     This is useful when reusing a table object.
     */
    public void clear()
    {
        // Each field is reset to the lowest value its type can hold, or to the invalid-string
        // constant, so a reused object does not carry values over from the previous row.
        m_RoleId = Integer.MIN_VALUE;
        m_RoleName = DBConstants.INVALID_STRING_VALUE;
        m_GroupName = DBConstants.INVALID_STRING_VALUE;
        // -32768 is Short.MIN_VALUE, the short counterpart of Integer.MIN_VALUE used above.
        m_GroupType = -32768;
    }
    
    /**
     Returns the name of the table.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    /**
     Get the column info of the column represented by the passed in parameter.
     Returns null if an invalid columnName was passed in.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The lookup is case-sensitive on the exact constant text, and a null colName throws from
        // Hashtable rather than returning null.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    /**
     * The copy is shallow: the map itself is new, but the ColumnInfo values are the same shared
     * objects.
     */
    public static Hashtable getColumns()
    {
        // we return a copy so the shared column list cannot be changed by callers.
        return (Hashtable)m_colList.clone();
    }
    
}
