package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Row holder for T_RES_TPC_USER; it has the same layout as the group table, with USER_NAME in
 * place of GROUP_NAME.
 */
public abstract class TResTpcUserTable extends DBTable
{

    //----------------------------------------------------------------------------------
    //--- Protected static member variables
    //----------------------------------------------------------------------------------
    protected static final String TABLE_NM = "T_RES_TPC_USER";

    /**
     * Static and shared by all instances. It is filled in the static block before any accessor can
     * run, so lookups never see a partial map.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    // ----------------------------------------------------------------------------------
    // --- Database columns encoded as object members.
    // ----------------------------------------------------------------------------------
    protected int m_TpcUserId;
    protected String m_UserName;
    protected String m_Realm;

    // ----------------------------------------------------------------------------------
    // --- Column names for database table.
    // ----------------------------------------------------------------------------------
    public static final String TPC_USER_ID = "TPC_USER_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String REALM = "REALM";

    // ----------------------------------------------------------------------------------
    // --- Static Constructor block to initialize the member variables
    // ----------------------------------------------------------------------------------
    static
    {

        // Each column gets a fresh ColumnInfo; sharing one instance would leave every entry
        // describing REALM.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TPC_USER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TPC_USER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(USER_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REALM);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(REALM, colInfo);
    }

    // ----------------------------------------------------------------------------------
    // --- GET Methods.
    // ----------------------------------------------------------------------------------

    /**
     * Get the value of the database column.
     * 
     * @return int The value of the column.
     */
    public int getTpcUserId()
    {
        return (m_TpcUserId);
    }

    /**
     * Get the value of the database column.
     * 
     * @return String The value of the column.
     */
    public String getUserName()
    {
        return (m_UserName);
    }

    /**
     * Get the value of the database column.
     * 
     * @return String The value of the column.
     */
    public String getRealm()
    {
        return (m_Realm);
    }

    // ----------------------------------------------------------------------------------
    // --- SET methods, one for each database column
    // ----------------------------------------------------------------------------------

    /**
     * Set the value of the column.
     * 
     * @param tpcUserId A value to set for the column.
     */
    public void setTpcUserId(int tpcUserId)
    {
        m_TpcUserId = tpcUserId;
    }

    /**
     * Set the value of the column.
     * 
     * @param userName A value to set for the column.
     */
    public void setUserName(String userName)
    {
        m_UserName = userName;
    }

    /**
     * Set the value of the column.
     * 
     * @param realm A value to set for the column.
     */
    public void setRealm(String realm)
    {
        m_Realm = realm;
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

        output.append("TPC_USER_ID:\t\t");
        output.append(getTpcUserId());
        output.append("\n");

        output.append("USER_NAME:\t\t");
        output.append(getUserName());
        output.append("\n");

        output.append("REALM:\t\t");
        output.append(getRealm());
        output.append("\n");

        return (output.toString());
    }

    /**
     * Clears the data of the object.
     */
    public void clear()
    {
        // MIN_VALUE marks "unset" so that a real id of 0 stays distinguishable; callers should
        // check for it before using the id as a key.
        m_TpcUserId = Integer.MIN_VALUE;
        m_UserName = DBConstants.INVALID_STRING_VALUE;
        m_Realm = DBConstants.INVALID_STRING_VALUE;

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
        // Returns null when the name is not a known column.
        return (ColumnInfo)(m_colList.get(colName));
    }

    /**
     * Get the list of columns and their info.
     * 
     * @return Hashtable returns the columns info indexed by name.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // A shallow clone protects the map's key set; the ColumnInfo values remain shared
        // instances.
        return ((Hashtable)(m_colList.clone()));
    }

}
