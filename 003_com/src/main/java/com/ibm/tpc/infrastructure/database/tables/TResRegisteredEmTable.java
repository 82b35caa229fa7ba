/*
 * Maps the nine-column registered-EM table and carries one row of it. The static block builds a
 * shared map from each column name to a ColumnInfo giving table, column and JDBC type, and the
 * public string constants repeat those names so callers can use them as lookup keys. Instance
 * fields mirror the columns with matching Java types: SMALLINT columns use short, INTEGER columns
 * int, and the TIMESTAMP column a java.sql.Timestamp. clear() fills a row with sentinels, and
 * toString() renders it as text.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResRegisteredEmTable extends DBTable {
	
	protected static final String TABLE_NM = "T_RES_REGISTERED_EM"; 
	
	/**
	 * Filled once during class initialisation and afterwards only read; its keys equal the string
	 * constants declared below.
	 */
	private static Hashtable m_colList;

	static {
		m_colList = new Hashtable();
		ColumnInfo colInfo;
		
		// A new ColumnInfo is created for every column; reusing one object would leave every key
		// pointing at the last column's settings.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("EM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("EM_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("EM_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("EM_TYPE",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("URL");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("URL",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_NAME",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("DESCRIPTION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DESCRIPTION",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("VERSION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("VERSION",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("STATUS",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("STATUS_TIMESTAMP");
		// STATUS_TIMESTAMP is the only TIMESTAMP column here, and it pairs with the
		// java.sql.Timestamp field m_StatusTimestamp.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("STATUS_TIMESTAMP",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM");
		colInfo.setName("REG_CIMOM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REG_CIMOM_ID",colInfo);
		
			
	}
	protected int m_EmId ;
	/**
	 * Held as short because EM_TYPE is registered as SMALLINT; m_Status follows the same rule.
	 */
	protected short m_EmType ;
	protected java.lang.String m_Url ;
	protected java.lang.String m_DisplayName ;
	protected java.lang.String m_Description ;
	protected java.lang.String m_Version ;
	protected short m_Status ;
	protected java.sql.Timestamp m_StatusTimestamp ;
	protected int m_RegCimomId ;
	
	
	public static final String EM_ID = "EM_ID";
	public static final String EM_TYPE = "EM_TYPE";
	public static final String URL = "URL";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String VERSION = "VERSION";
	public static final String STATUS = "STATUS";
	public static final String STATUS_TIMESTAMP = "STATUS_TIMESTAMP";
	public static final String REG_CIMOM_ID = "REG_CIMOM_ID";
	
	public TResRegisteredEmTable() {}

	
	public int getEmId() {
		return m_EmId;
	}
	public short getEmType() {
		return m_EmType;
	}
	public java.lang.String getUrl() {
		return m_Url;
	}
	public java.lang.String getDisplayName() {
		return m_DisplayName;
	}
	public java.lang.String getDescription() {
		return m_Description;
	}
	public java.lang.String getVersion() {
		return m_Version;
	}
	public short getStatus() {
		return m_Status;
	}
	public java.sql.Timestamp getStatusTimestamp() {
		return m_StatusTimestamp;
	}
	public int getRegCimomId() {
		return m_RegCimomId;
	}
	public void setEmId(int EmId) {
		m_EmId = EmId;
	}
	public void setEmType(short EmType) {
		m_EmType = EmType;
	}
	public void setUrl(java.lang.String Url) {
		m_Url = Url;
	}
	public void setDisplayName(java.lang.String DisplayName) {
		m_DisplayName = DisplayName;
	}
	public void setDescription(java.lang.String Description) {
		m_Description = Description;
	}
	public void setVersion(java.lang.String Version) {
		m_Version = Version;
	}
	public void setStatus(short Status) {
		m_Status = Status;
	}
	public void setStatusTimestamp(java.sql.Timestamp StatusTimestamp) {
		m_StatusTimestamp = StatusTimestamp;
	}
	public void setRegCimomId(int RegCimomId) {
		m_RegCimomId = RegCimomId;
	}
	
	/**
	 * Each column prints as its name, two tabs, its value and a newline, so an EM_TYPE of 3 yields
	 * the line EM_TYPE:\t\t3. Shorts print as decimal, and a null string or timestamp prints as
	 * the text null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		
				output.append("EM_ID:\t\t");
				output.append(getEmId());
				output.append("\n");
						
				output.append("EM_TYPE:\t\t");
				output.append(getEmType());
				output.append("\n");
						
				output.append("URL:\t\t");
				output.append(getUrl());
				output.append("\n");
						
				output.append("DISPLAY_NAME:\t\t");
				output.append(getDisplayName());
				output.append("\n");
						
				output.append("DESCRIPTION:\t\t");
				output.append(getDescription());
				output.append("\n");
						
				output.append("VERSION:\t\t");
				output.append(getVersion());
				output.append("\n");
						
				output.append("STATUS:\t\t");
				output.append(getStatus());
				output.append("\n");
						
				output.append("STATUS_TIMESTAMP:\t\t");
				output.append(getStatusTimestamp());
				output.append("\n");
						
				output.append("REG_CIMOM_ID:\t\t");
				output.append(getRegCimomId());
				output.append("\n");
						
			
		return output.toString();
	}
	
	/**
	 * Uses the minimum of each numeric type as an unset marker: Integer.MIN_VALUE for the ints and
	 * -32768, which equals Short.MIN_VALUE, for the two short fields. Strings and the timestamp
	 * take the DBConstants invalid values instead of null.
	 */
	public void clear() {
		m_EmId = Integer.MIN_VALUE; 	
		m_EmType = -32768; 	
		m_Url = DBConstants.INVALID_STRING_VALUE; 	
		m_DisplayName = DBConstants.INVALID_STRING_VALUE; 	
		m_Description = DBConstants.INVALID_STRING_VALUE; 	
		m_Version = DBConstants.INVALID_STRING_VALUE; 	
		m_Status = -32768; 	
		m_StatusTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE; 	
		m_RegCimomId = Integer.MIN_VALUE; 	
		
	}
	
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Looks up by exact, case-sensitive column name; for example getColumnInfo(URL) returns the
	 * VARCHAR entry, and an unregistered name yields null.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * Returns a shallow copy, so callers can change the set of entries without altering the shared
	 * map; the ColumnInfo values themselves are not copied.
	 */
	public static java.util.Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}
}
