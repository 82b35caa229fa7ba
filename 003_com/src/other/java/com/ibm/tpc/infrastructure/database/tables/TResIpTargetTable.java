package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TResIpTargetTable.java
 *
 * Base class for T_RES_IP_TARGET table.
 *
 */

abstract public class TResIpTargetTable
    extends DBTable
{
    /** Table name constant. */
    protected static final String TABLE_NM = "T_RES_IP_TARGET";

    /* Columns list. */
    private static Hashtable m_colList = new Hashtable();

    /** Host name. */
    protected String m_HostName;
    /** IP address. */
    protected String m_IpAddress;
    /** User ID. */
    protected String m_UserId;
    /** Password. */
    protected String m_Password;
    /** READ_COMMUNITY_NAME. */
    protected String m_ReadCommunityName;
    /** RW_COMMUNITY_NAME. */
    protected String m_RwCommunityName;
    
    
    /* Public list of column names. */
    
    /** Host name. */
    public static final String HOST_NAME = "HOST_NAME";
    /** IP address. */
    public static final String IP_ADDRESS = "IP_ADDRESS";
    /** User ID. */
    public static final String USER_ID = "USER_ID";
    /** Password. */
    public static final String PASSWORD = "PASSWORD";
    /** READ_COMMUNITY_NAME. */
    public static final String READ_COMMUNITY_NAME = "READ_COMMUNITY_NAME";
    /** RW_COMMUNITY_NAME. */
    public static final String RW_COMMUNITY_NAME = "RW_COMMUNITY_NAME";
    
    
    /** 
     * Static initialization 
     */
    static 
    { 
		// The static block runs once at class load. All six columns of this table are VARCHAR,
		// matching their String fields.
		ColumnInfo colInfo;
		
		/* HOST_NAME column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_NAME);
		colInfo.setDataType(Types.VARCHAR);
		// Hashtable rejects null keys and values, and a repeated key replaces the earlier entry.
		// The column constants must therefore be non-null and distinct.
		m_colList.put(HOST_NAME, colInfo);
		
		/* IP_ADDRESS column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(IP_ADDRESS, colInfo);
		
		/* USER_ID column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ID, colInfo);
		
		/* PASSWORD column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(PASSWORD);
		colInfo.setDataType(Types.VARCHAR);
		// The stored ColumnInfo for PASSWORD carries only its table, name and type, like every
		// other column here.
		m_colList.put(PASSWORD, colInfo);
		
		/* READ_COMMUNITY_NAME column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_COMMUNITY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(READ_COMMUNITY_NAME, colInfo);
		
		/* RW_COMMUNITY_NAME column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(RW_COMMUNITY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(RW_COMMUNITY_NAME, colInfo);
		
	}
    
    
    /** Host name.
	  *
     * @return Returns the HostName.
     */
    
    public String getHostName()
    {
        return m_HostName;
    }
    /** IP address.
	  *
     * @return Returns the IpAddress.
     */
    
    public String getIpAddress()
    {
        return m_IpAddress;
    }
    /** User ID.
	  *
     * @return Returns the UserId.
     */
    
    public String getUserId()
    {
        return m_UserId;
    }
    /** Password.
	  *
     * @return Returns the Password.
     */
    
    public String getPassword()
    {
        return m_Password;
    }
    /** READ_COMMUNITY_NAME.
	  *
     * @return Returns the ReadCommunityName.
     */
    
    public String getReadCommunityName()
    {
        return m_ReadCommunityName;
    }
    /** RW_COMMUNITY_NAME.
	  *
     * @return Returns the RwCommunityName.
     */
    
    public String getRwCommunityName()
    {
        return m_RwCommunityName;
    }
    /** Host name.
	  *
     * @param HostName The hostName to set.
     */
    public void setHostName(String HostName)
    {
        m_HostName = HostName;
    }
    /** IP address.
	  *
     * @param IpAddress The ipAddress to set.
     */
    public void setIpAddress(String IpAddress)
    {
        m_IpAddress = IpAddress;
    }
    /** User ID.
	  *
     * @param UserId The userId to set.
     */
    public void setUserId(String UserId)
    {
        m_UserId = UserId;
    }
    /** Password.
	  *
     * @param Password The password to set.
     */
    public void setPassword(String Password)
    {
        m_Password = Password;
    }
    /** READ_COMMUNITY_NAME.
	  *
     * @param ReadCommunityName The readCommunityName to set.
     */
    public void setReadCommunityName(String ReadCommunityName)
    {
        m_ReadCommunityName = ReadCommunityName;
    }
    /** RW_COMMUNITY_NAME.
	  *
     * @param RwCommunityName The rwCommunityName to set.
     */
    public void setRwCommunityName(String RwCommunityName)
    {
        m_RwCommunityName = RwCommunityName;
    }

	/**
	 * Dump all column values to a string.
	 *
	 * @return String The string containing all columns and their values.
	 */
	
	@Override
	public String toString()
	{
		// Each column is written on its own line as "NAME:<tab><tab>value", in field order,
		// with the password and community name values masked. Any other null field prints as "null".
		StringBuffer output = new StringBuffer();

		/* HostName column. */
		output.append(TResIpTargetTable.HOST_NAME);
		output.append(":\t\t");
		output.append(getHostName());
		output.append("\n");

		/* IpAddress column. */
		output.append(TResIpTargetTable.IP_ADDRESS);
		output.append(":\t\t");
		output.append(getIpAddress());
		output.append("\n");

		/* UserId column. */
		output.append(TResIpTargetTable.USER_ID);
		output.append(":\t\t");
		output.append(getUserId());
		output.append("\n");

		/* Password column. */
		output.append(TResIpTargetTable.PASSWORD);
		output.append(":\t\t");
		output.append("********");
		output.append("\n");

		/* ReadCommunityName column. */
		output.append(TResIpTargetTable.READ_COMMUNITY_NAME);
		output.append(":\t\t");
		output.append("********");
		output.append("\n");

		/* RwCommunityName column. */
		output.append(TResIpTargetTable.RW_COMMUNITY_NAME);
		output.append(":\t\t");
		output.append("********");
		output.append("\n");

		return output.toString();
	}

	/** 
	 * Reset all fields to their invalid marker values.
	 */
	
	public void clear()
	{
		// Every field is reset to DBConstants.INVALID_STRING_VALUE rather than null. "Not set"
		// checks must compare against that constant, and a new column needs its own line here.
		m_HostName = DBConstants.INVALID_STRING_VALUE;
		m_IpAddress = DBConstants.INVALID_STRING_VALUE;
		m_UserId = DBConstants.INVALID_STRING_VALUE;
		m_Password = DBConstants.INVALID_STRING_VALUE;
		m_ReadCommunityName = DBConstants.INVALID_STRING_VALUE;
		m_RwCommunityName = DBConstants.INVALID_STRING_VALUE;
	}
	
	
	/**
	 * Get table name.
	 *
	 * @return String The table name.
	 */
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Get column info object instance.
	 *
	 * @param colName The referenced column's name.
	 * @return ColumnInfo The referenced column info record.
	 */
	
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The result is null for a name not registered in the static block. A null name makes
		// Hashtable.get throw NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Get columns list.
	 *
	 * @return Hashtable The columns list.
	 */
	
	public static Hashtable getColumns()
	{
		// The returned map is a shallow copy. Changes to it do not reach this table's list, but
		// its ColumnInfo values are the shared instances.
		return (Hashtable)m_colList.clone();
	}
}
