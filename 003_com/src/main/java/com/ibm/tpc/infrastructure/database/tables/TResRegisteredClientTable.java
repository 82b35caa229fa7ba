package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_REGISTERED_CLIENT: one protected member per column, its getter and setter, and
 * the ColumnInfo of each column, keyed by its name.
 */
abstract public class TResRegisteredClientTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_REGISTERED_CLIENT";
	/**
	 * Separate from the other tables' maps, so PROTOCOL here describes only
	 * T_RES_REGISTERED_CLIENT.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	protected String	m_ClientIp;
	/**
	 * The only int member. clear() marks it unset with Integer.MIN_VALUE, while before clear() it
	 * is 0.
	 */
	protected int	m_ClientPort;
	protected String	m_Identifier;
	protected String	m_Protocol;
	protected String	m_AlertLevel;
	protected Timestamp	m_LastSend;
	protected Timestamp	m_UpdateTimestamp;
	
	public static final String CLIENT_IP="CLIENT_IP";
	public static final String CLIENT_PORT="CLIENT_PORT";
	public static final String IDENTIFIER="IDENTIFIER";
	public static final String PROTOCOL="PROTOCOL";
	public static final String ALERT_LEVEL="ALERT_LEVEL";
	public static final String LAST_SEND="LAST_SEND";
	public static final String UPDATE_TIMESTAMP="UPDATE_TIMESTAMP";
	
	/**
	 * Data types from java.sql.Types follow the members: VARCHAR for String, INTEGER for the port,
	 * TIMESTAMP for LAST_SEND and UPDATE_TIMESTAMP. Each column also needs a constant, accessors
	 * and lines in toString and clear.
	 */
	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLIENT_IP);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CLIENT_IP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLIENT_PORT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CLIENT_PORT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IDENTIFIER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(IDENTIFIER, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROTOCOL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PROTOCOL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALERT_LEVEL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ALERT_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_SEND);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_SEND, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}
	
	public String 	getClientIp()
	{
			return m_ClientIp;
	}
	public int 	getClientPort()
	{
			return m_ClientPort;
	}
	public String 	getIdentifier()
	{
			return m_Identifier;
	}
	public String 	getProtocol()
	{
			return m_Protocol;
	}
	public String 	getAlertLevel()
	{
			return m_AlertLevel;
	}
	public Timestamp 	getLastSend()
	{
			return m_LastSend;
	}
	public Timestamp 	getUpdateTimestamp()
	{
			return m_UpdateTimestamp;
	}
	public void 	setClientIp(String ClientIp)
	{
			m_ClientIp = ClientIp;
	}
	public void 	setClientPort(int ClientPort)
	{
			m_ClientPort = ClientPort;
	}
	public void 	setIdentifier(String Identifier)
	{
			m_Identifier = Identifier;
	}
	public void 	setProtocol(String Protocol)
	{
			m_Protocol = Protocol;
	}
	public void 	setAlertLevel(String AlertLevel)
	{
			m_AlertLevel = AlertLevel;
	}
	public void 	setLastSend(Timestamp LastSend)
	{
			m_LastSend = LastSend;
	}
	public void 	setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
			m_UpdateTimestamp = UpdateTimestamp;
	}
	
	/**
	 * Seven lines, one per column, as "CLIENT_PORT:\t\t8080" and a newline; null members print as
	 * "null".
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(CLIENT_IP+":\t\t");
		output.append(getClientIp());
		output.append("\n");
		output.append(CLIENT_PORT+":\t\t");
		output.append(getClientPort());
		output.append("\n");
		output.append(IDENTIFIER+":\t\t");
		output.append(getIdentifier());
		output.append("\n");
		output.append(PROTOCOL+":\t\t");
		output.append(getProtocol());
		output.append("\n");
		output.append(ALERT_LEVEL+":\t\t");
		output.append(getAlertLevel());
		output.append("\n");
		output.append(LAST_SEND+":\t\t");
		output.append(getLastSend());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP+":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		
		return output.toString();
	}
	
	/**
	 * Marks every column unset; the timestamps get DBConstants.INVALID_TIMESTAMP_VALUE.
	 */
	public void clear()
	{
			m_ClientIp = DBConstants.INVALID_STRING_VALUE;
			m_ClientPort = Integer.MIN_VALUE;
			m_Identifier = DBConstants.INVALID_STRING_VALUE;
			m_Protocol = DBConstants.INVALID_STRING_VALUE;
			m_AlertLevel = DBConstants.INVALID_STRING_VALUE;
			m_LastSend = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	/**
	 * Exact name lookup: returns null for an unknown column and throws NullPointerException for a
	 * null name.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	@SuppressWarnings("unchecked")
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		// Shallow copy: the returned map can change freely, but its ColumnInfo objects are the
		// table's own.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
