/*
 * Maps a row of T_RES_OUTBAND_AGENT onto an object with getters and setters: an INTEGER id plus
 * four VARCHAR columns for host name, IP address, user id and password. A static block fills a
 * per-class map from column name to ColumnInfo once at class load, and getColumnInfo and
 * getColumns only read it. clear marks every field as having no value: Integer.MIN_VALUE for the
 * id and DBConstants.INVALID_STRING_VALUE for the strings.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResOutbandAgentTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_OUTBAND_AGENT";

	 private static Hashtable m_colList = new Hashtable();
 
	protected int m_OutbandAgentId;
	protected String m_HostName;
	protected String m_IpAddress;
	protected String m_UserId;
	/**
	 * Holds whatever text setPassword receives, and getPassword returns it unchanged; toString is
	 * the only method here that withholds it.
	 */
	protected String m_Password;
	
    public static final String OUTBAND_AGENT_ID = "OUTBAND_AGENT_ID";
    public static final String HOST_NAME = "HOST_NAME";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String USER_ID = "USER_ID";
    public static final String PASSWORD = "PASSWORD";
 
    public int getOutbandAgentId() { return m_OutbandAgentId; }
    public String getHostName() { return m_HostName; }
    public String getIpAddress() { return m_IpAddress; }
    public String getUserId() { return m_UserId; }
    public String getPassword() { return m_Password; }

    public void setOutbandAgentId (int OutbandAgentId) { m_OutbandAgentId = OutbandAgentId; }
    public void setHostName (String HostName) { m_HostName = HostName; }
    public void setIpAddress (String IpAddress) { m_IpAddress = IpAddress; }
    public void setUserId (String UserId) { m_UserId = UserId; }
    public void setPassword (String Password) { m_Password = Password; } 

	/**
	 * Registers five columns; every one except OUTBAND_AGENT_ID is VARCHAR, matching the String
	 * fields.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(OUTBAND_AGENT_ID);		
		colInfo.setDataType(Types.INTEGER);
		
		m_colList.put(OUTBAND_AGENT_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(HOST_NAME);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(HOST_NAME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(IP_ADDRESS);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(IP_ADDRESS,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(USER_ID);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(USER_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(PASSWORD);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(PASSWORD,colInfo);
		
	}

    /**
     * Every column is printed; PASSWORD is shown masked rather than as held in m_Password, so the
     * returned text does not carry that value wherever it is logged or shown.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(OUTBAND_AGENT_ID + ":\t\t");
        output.append(getOutbandAgentId());
        output.append("\n");
        output.append(HOST_NAME + ":\t\t");
        output.append(getHostName());
        output.append("\n");
        output.append(IP_ADDRESS + ":\t\t");
        output.append(getIpAddress());
        output.append("\n");
        output.append(USER_ID + ":\t\t");
        output.append(getUserId());
        output.append("\n");
        output.append(PASSWORD + ":\t\t");
        output.append("********");
        output.append("\n");
        return output.toString();
    }
 
 
	/**
	 * After clear, getPassword returns the invalid-string marker rather than null. toString prints
	 * the asterisks either way, so its output cannot show whether a password is set.
	 */
	public void clear()
	{
        m_OutbandAgentId = Integer.MIN_VALUE;
        m_HostName = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_UserId = DBConstants.INVALID_STRING_VALUE;
        m_Password = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}
		
	/**
	 * Exact, case-sensitive lookup that returns null for an unknown name. A null name makes
	 * Hashtable.get throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	public static Hashtable getColumns()
	{
		// A shallow copy, so removing PASSWORD or other entries from the result leaves the static
		// catalogue intact.
		return (Hashtable) m_colList.clone();
	}
}
