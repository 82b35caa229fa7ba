/*
 * Describes the eleven-column registered-collector table and carries one row of it. A static block
 * registers each column's table, name and JDBC type in a shared map, which static methods expose
 * either by name or as a copy; the public constants hold the same names and serve as keys.
 * Instance fields, one per column, hold a row through plain getters and setters, with SMALLINT
 * columns as short, BIGINT columns as long and INTEGER columns as int. clear() marks every field
 * unset with a sentinel, and toString() renders the row one column per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResRegisteredCollectorTable extends DBTable {
	
	protected static final String TABLE_NM = "T_RES_REGISTERED_COLLECTOR"; 
	
	/**
	 * Shared by every instance; built once during class initialisation and then only read.
	 */
	private static Hashtable m_colList;

	static {
		m_colList = new Hashtable();
		// One variable is reused, but a new ColumnInfo is created before each column so every map
		// entry keeps its own settings.
		ColumnInfo colInfo;
		
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("COLLECTOR_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("COLLECTOR_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("IDENTIFICATION_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("IDENTIFICATION_NAME",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("IS_EMBEDDED");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("IS_EMBEDDED",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("HOST_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("HOST_NAME",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("IP_ADDRESS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("IP_ADDRESS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("MAC_ADDRESS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("MAC_ADDRESS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("BUILD_VERSION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("BUILD_VERSION",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("TIME_ZONE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("TIME_ZONE",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("LAST_START_TIME");
		// LAST_START_TIME and LAST_CONTACT are BIGINT, so the matching fields are long rather than
		// int or a timestamp type.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LAST_START_TIME",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("LAST_CONTACT");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("LAST_CONTACT",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_COLLECTOR");
		colInfo.setName("HEALTH");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("HEALTH",colInfo);
		
			
	}
	protected int m_CollectorId ;
	protected java.lang.String m_IdentificationName ;
	/**
	 * IS_EMBEDDED is registered as SMALLINT, so this flag is held as a short rather than a
	 * boolean.
	 */
	protected short m_IsEmbedded ;
	protected java.lang.String m_HostName ;
	protected java.lang.String m_IpAddress ;
	protected java.lang.String m_MacAddress ;
	protected java.lang.String m_BuildVersion ;
	protected java.lang.String m_TimeZone ;
	/**
	 * These two fields hold the raw long values of the BIGINT columns; nothing in this class
	 * converts them to dates.
	 */
	protected long m_LastStartTime ;
	protected long m_LastContact ;
	protected short m_Health ;
	
	
	public static final String COLLECTOR_ID = "COLLECTOR_ID";
	public static final String IDENTIFICATION_NAME = "IDENTIFICATION_NAME";
	public static final String IS_EMBEDDED = "IS_EMBEDDED";
	public static final String HOST_NAME = "HOST_NAME";
	public static final String IP_ADDRESS = "IP_ADDRESS";
	public static final String MAC_ADDRESS = "MAC_ADDRESS";
	public static final String BUILD_VERSION = "BUILD_VERSION";
	public static final String TIME_ZONE = "TIME_ZONE";
	public static final String LAST_START_TIME = "LAST_START_TIME";
	public static final String LAST_CONTACT = "LAST_CONTACT";
	public static final String HEALTH = "HEALTH";
	
	public TResRegisteredCollectorTable() {}

	
	public int getCollectorId() {
		return m_CollectorId;
	}
	public java.lang.String getIdentificationName() {
		return m_IdentificationName;
	}
	public short getIsEmbedded() {
		return m_IsEmbedded;
	}
	public java.lang.String getHostName() {
		return m_HostName;
	}
	public java.lang.String getIpAddress() {
		return m_IpAddress;
	}
	public java.lang.String getMacAddress() {
		return m_MacAddress;
	}
	public java.lang.String getBuildVersion() {
		return m_BuildVersion;
	}
	public java.lang.String getTimeZone() {
		return m_TimeZone;
	}
	public long getLastStartTime() {
		return m_LastStartTime;
	}
	public long getLastContact() {
		return m_LastContact;
	}
	public short getHealth() {
		return m_Health;
	}
	public void setCollectorId(int CollectorId) {
		m_CollectorId = CollectorId;
	}
	public void setIdentificationName(java.lang.String IdentificationName) {
		m_IdentificationName = IdentificationName;
	}
	public void setIsEmbedded(short IsEmbedded) {
		m_IsEmbedded = IsEmbedded;
	}
	public void setHostName(java.lang.String HostName) {
		m_HostName = HostName;
	}
	public void setIpAddress(java.lang.String IpAddress) {
		m_IpAddress = IpAddress;
	}
	public void setMacAddress(java.lang.String MacAddress) {
		m_MacAddress = MacAddress;
	}
	public void setBuildVersion(java.lang.String BuildVersion) {
		m_BuildVersion = BuildVersion;
	}
	public void setTimeZone(java.lang.String TimeZone) {
		m_TimeZone = TimeZone;
	}
	public void setLastStartTime(long LastStartTime) {
		m_LastStartTime = LastStartTime;
	}
	public void setLastContact(long LastContact) {
		m_LastContact = LastContact;
	}
	public void setHealth(short Health) {
		m_Health = Health;
	}
	
	/**
	 * Writes a label, two tabs, the value and a newline for each column in declaration order, so a
	 * LAST_CONTACT of 0 becomes LAST_CONTACT:\t\t0; null strings print as the text null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		
				output.append("COLLECTOR_ID:\t\t");
				output.append(getCollectorId());
				output.append("\n");
						
				output.append("IDENTIFICATION_NAME:\t\t");
				output.append(getIdentificationName());
				output.append("\n");
						
				output.append("IS_EMBEDDED:\t\t");
				output.append(getIsEmbedded());
				output.append("\n");
						
				output.append("HOST_NAME:\t\t");
				output.append(getHostName());
				output.append("\n");
						
				output.append("IP_ADDRESS:\t\t");
				output.append(getIpAddress());
				output.append("\n");
						
				output.append("MAC_ADDRESS:\t\t");
				output.append(getMacAddress());
				output.append("\n");
						
				output.append("BUILD_VERSION:\t\t");
				output.append(getBuildVersion());
				output.append("\n");
						
				output.append("TIME_ZONE:\t\t");
				output.append(getTimeZone());
				output.append("\n");
						
				output.append("LAST_START_TIME:\t\t");
				output.append(getLastStartTime());
				output.append("\n");
						
				output.append("LAST_CONTACT:\t\t");
				output.append(getLastContact());
				output.append("\n");
						
				output.append("HEALTH:\t\t");
				output.append(getHealth());
				output.append("\n");
						
			
		return output.toString();
	}
	
	/**
	 * Every field gets the lowest value of its type or a DBConstants invalid string. -32768 is
	 * Short.MIN_VALUE for the two short fields, and Long.MIN_VALUE marks the two times, so zero
	 * stays available as a real value.
	 */
	public void clear() {
		m_CollectorId = Integer.MIN_VALUE; 	
		m_IdentificationName = DBConstants.INVALID_STRING_VALUE; 	
		m_IsEmbedded = -32768; 	
		m_HostName = DBConstants.INVALID_STRING_VALUE; 	
		m_IpAddress = DBConstants.INVALID_STRING_VALUE; 	
		m_MacAddress = DBConstants.INVALID_STRING_VALUE; 	
		m_BuildVersion = DBConstants.INVALID_STRING_VALUE; 	
		m_TimeZone = DBConstants.INVALID_STRING_VALUE; 	
		m_LastStartTime = Long.MIN_VALUE; 	
		m_LastContact = Long.MIN_VALUE; 	
		m_Health = -32768; 	
		
	}
	
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Returns null when the name was not registered, for example a lower-case collector_id,
	 * because Hashtable keys compare case-sensitively; a null argument throws
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * Shallow clone of the shared map: adding or removing keys in the copy leaves the class's map
	 * intact. Both maps hold the same ColumnInfo objects, so changing one of them also changes
	 * what getColumnInfo returns.
	 */
	public static java.util.Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}
}
