package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Row holder for T_RES_TPC_ROLE; column metadata is static and shared, and field values belong to
 * each instance.
 */
public abstract class TResTpcRoleTable extends DBTable
{    
    
    //----------------------------------------------------------------------------------
    //--- Protected static member variables
    //----------------------------------------------------------------------------------
    protected static final String TABLE_NM = "T_RES_TPC_ROLE";    
    
    /**
     * Filled once during class initialization and keyed by upper-case column name; later reads go
     * through getColumnInfo or a clone from getColumns.
     */
    private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
    
    
    //----------------------------------------------------------------------------------
    //--- Database columns encoded as object members.
    //----------------------------------------------------------------------------------
    protected int m_TpcRoleId;
    protected String m_RoleName;
    /**
     * Stored as a plain int, so a mask may use all 32 bits, the sign bit included.
     */
    protected int m_RoleCheckerBitMask;

    
    //----------------------------------------------------------------------------------
    //--- Column names for database table.
    //----------------------------------------------------------------------------------
    public static final String TPC_ROLE_ID = "TPC_ROLE_ID";
    public static final String ROLE_NAME = "ROLE_NAME";
    public static final String ROLE_CHECKER_BITMASK = "ROLE_CHECKER_BITMASK";
        

    //----------------------------------------------------------------------------------
    //--- Static Constructor block to initialize the member variables
    //----------------------------------------------------------------------------------
    static
    {
        
        // A new ColumnInfo is created per column so that entries do not share state.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TPC_ROLE_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TPC_ROLE_ID, colInfo);
               
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ROLE_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(ROLE_NAME, colInfo);
               
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        // The bitmask column is typed INTEGER, which matches the int field; a wider SQL type would
        // not fit without a change to the field.
        colInfo.setName(ROLE_CHECKER_BITMASK);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ROLE_CHECKER_BITMASK, colInfo);
    }
    
    
    //----------------------------------------------------------------------------------
    //--- GET Methods.
    //----------------------------------------------------------------------------------
    
    /**
     * Get the value of the database column.
     * @return     int    The value of the column.
     */
    public int getTpcRoleId()
    {
        return (m_TpcRoleId);
    }
    
    /**
     * Get the value of the database column.
     * @return     String    The value of the column.
     */
    public String getRoleName()
    {
        return (m_RoleName);
    }
    
    /**
     * Get the value of the database column.
     * @return     int    The value of the column.
     */
    public int getRoleCheckerBitMask()
    {
        return (m_RoleCheckerBitMask);
    }
    

    //----------------------------------------------------------------------------------
    //--- SET methods, one for each database column
    //----------------------------------------------------------------------------------
    
    /**
     * Set the value of the column.
     * @param  tpcRoleId    A value to set for the column.
     */
    public void setTpcRoleId(int tpcRoleId)
    {
        m_TpcRoleId = tpcRoleId;
    }


    /**
     * Set the value of the column.
     * @param  roleName    A value to set for the column.
     */
    public void setRoleName(String roleName)
    {
        m_RoleName = roleName;
    }


    /**
     * Set the value of the column.
     * @param  roleCheckerBitMask    A value to set for the column.
     */
    public void setRoleCheckerBitMask(int roleCheckerBitMask)
    {
        m_RoleCheckerBitMask = roleCheckerBitMask;
    }

    
    //----------------------------------------------------------------------------------
    //--- Inquiry type functions
    //----------------------------------------------------------------------------------
    
    /**
     * Print the content of the row.
     * @return String    Contents of the row.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        
        output.append("TPC_ROLE_ID:\t\t");
        output.append(getTpcRoleId());
        output.append("\n");

        output.append("ROLE_NAME:\t\t");
        output.append(getRoleName());
        output.append("\n");

        output.append("ROLE_CHECKER_BITMASK:\t\t");
        output.append(getRoleCheckerBitMask());
        output.append("\n");

        
        return(output.toString());
    }
    
    /**
     * Clears the data of the object.
     */
    public void clear()
    {
        m_TpcRoleId = Integer.MIN_VALUE;
        m_RoleName = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE serves as the unset marker here as well. It is the bit pattern with
        // only the top bit set, so it cannot be told apart from a real mask that uses only that
        // bit.
        m_RoleCheckerBitMask = Integer.MIN_VALUE;

    }
    
    
    //----------------------------------------------------------------------------------
    //--- Table related information
    //----------------------------------------------------------------------------------
    
    /**
     * Get the table name in upper case characters.
     * @return String   name of the table.
     */
    public static String getTablename()
    {
        return (TABLE_NM);
    }

    /**
     * Get the column info for the given column.
     * @param colName   name of the column.
     * @return ColumnInfo   returns the column information.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for a name that is not one of the three column constants; matching is exact
        // and case sensitive.
        return m_colList.get(colName);
    }

    /**
     * Get the list of columns and their info.
     * @return Hashtable   returns the columns info indexed by name.
     */
    public static Hashtable<String,ColumnInfo> getColumns()
    {
        // Returns a shallow copy: changing the map is harmless, but the shared ColumnInfo entries
        // must not be modified.
        return ((Hashtable)(m_colList.clone()));
    }
    
}
