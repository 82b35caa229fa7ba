package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Row holder for T_RES_TPC_GROUP; one instance carries one row's values, while the column metadata
 * is shared by every instance through static state.
 */
public abstract class TResTpcGroupTable extends DBTable
{    
    
    //----------------------------------------------------------------------------------
    //--- Protected static member variables
    //----------------------------------------------------------------------------------
    protected static final String TABLE_NM = "T_RES_TPC_GROUP";    
    
    /**
     * Filled once in the static block and keyed by the exact upper-case column name; Hashtable is
     * synchronized, so concurrent lookups need no extra locking.
     */
    private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
    
    
    //----------------------------------------------------------------------------------
    //--- Database columns encoded as object members.
    //----------------------------------------------------------------------------------
    protected int m_TpcGroupId;
    protected String m_GroupName;
    protected String m_Realm;

    
    //----------------------------------------------------------------------------------
    //--- Column names for database table.
    //----------------------------------------------------------------------------------
    public static final String TPC_GROUP_ID = "TPC_GROUP_ID";
    public static final String GROUP_NAME = "GROUP_NAME";
    public static final String REALM = "REALM";
        

    //----------------------------------------------------------------------------------
    //--- Static Constructor block to initialize the member variables
    //----------------------------------------------------------------------------------
    static
    {
        
        // Each column gets its own ColumnInfo object; reusing one instance would make every map
        // entry alias the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TPC_GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TPC_GROUP_ID, colInfo);
               
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(GROUP_NAME, colInfo);
               
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REALM);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(REALM, colInfo);
    }
    
    
    //----------------------------------------------------------------------------------
    //--- GET Methods.
    //----------------------------------------------------------------------------------
    
    /**
     * Get the value of the database column.
     * @return     int    The value of the column.
     */
    public int getTpcGroupId()
    {
        // Holds Integer.MIN_VALUE after clear(), so callers can tell an unset id from a real one,
        // including 0.
        return (m_TpcGroupId);
    }
    
    /**
     * Get the value of the database column.
     * @return     String    The value of the column.
     */
    public String getGroupName()
    {
        return (m_GroupName);
    }
    
    /**
     * Get the value of the database column.
     * @return     String    The value of the column.
     */
    public String getRealm()
    {
        return (m_Realm);
    }
    

    //----------------------------------------------------------------------------------
    //--- SET methods, one for each database column
    //----------------------------------------------------------------------------------
    
    /**
     * Set the value of the column.
     * @param  tpcGroupId    A value to set for the column.
     */
    public void setTpcGroupId(int tpcGroupId)
    {
        m_TpcGroupId = tpcGroupId;
    }


    /**
     * Set the value of the column.
     * @param  groupName    A value to set for the column.
     */
    public void setGroupName(String groupName)
    {
        m_GroupName = groupName;
    }


    /**
     * Set the value of the column.
     * @param  realm    A value to set for the column.
     */
    public void setRealm(String realm)
    {
        m_Realm = realm;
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
        // Output is one "NAME:<tabs>value" line per column; a null string field prints as "null".
        StringBuffer output = new StringBuffer();
        
        output.append("TPC_GROUP_ID:\t\t");
        output.append(getTpcGroupId());
        output.append("\n");

        output.append("GROUP_NAME:\t\t");
        output.append(getGroupName());
        output.append("\n");

        output.append("REALM:\t\t");
        output.append(getRealm());
        output.append("\n");

        
        return(output.toString());
    }
    
    /**
     * Clears the data of the object.
     */
    public void clear()
    {
        // Integer.MIN_VALUE and INVALID_STRING_VALUE mark "no value"; zero or null would be
        // ambiguous with real column data.
        m_TpcGroupId = Integer.MIN_VALUE;
        m_GroupName = DBConstants.INVALID_STRING_VALUE;
        m_Realm = DBConstants.INVALID_STRING_VALUE;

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
        // Lookup is case sensitive and returns null for an unknown column name rather than
        // throwing.
        return m_colList.get(colName);
    }

    /**
     * Get the list of columns and their info.
     * @return Hashtable   returns the columns info indexed by name.
     */
    public static Hashtable<String,ColumnInfo> getColumns()
    {
        // Returns a shallow clone so callers can add or remove entries without changing the shared
        // map; the ColumnInfo objects inside are still shared and must not be modified.
        return ((Hashtable)(m_colList.clone()));
    }
    
}
