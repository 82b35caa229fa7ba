/*
 * Describes the four-column credentials table and carries one row of it. A static block registers
 * each column's table name, column name and JDBC type in a shared map, and instance fields with
 * getters and setters hold the row's values. Callers look up column metadata through the static
 * methods, using the public name constants as keys. clear() resets a row to sentinel values, and
 * toString() prints it one column per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResRegisteredEmCredentialsTable extends DBTable {
	
	protected static final String TABLE_NM = "T_RES_REGISTERED_EM_CREDENTIALS"; 
	
	/**
	 * Keyed by column name; filled once in the static block and only read after that, by
	 * getColumnInfo and getColumns.
	 */
	private static Hashtable m_colList;

	static {
		// The static block runs during class initialisation, so the map is complete before any
		// static lookup method can be called.
		m_colList = new Hashtable();
		ColumnInfo colInfo;
		
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM_CREDENTIALS");
		colInfo.setName("EM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("EM_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM_CREDENTIALS");
		colInfo.setName("USER_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM_CREDENTIALS");
		colInfo.setName("EM_USER_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("EM_USER_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_REGISTERED_EM_CREDENTIALS");
		colInfo.setName("EM_PASSWORD");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("EM_PASSWORD",colInfo);
		
			
	}
	protected int m_EmId ;
	protected java.lang.String m_UserId ;
	protected java.lang.String m_EmUserId ;
	protected java.lang.String m_EmPassword ;
	
	
	public static final String EM_ID = "EM_ID";
	public static final String USER_ID = "USER_ID";
	public static final String EM_USER_ID = "EM_USER_ID";
	public static final String EM_PASSWORD = "EM_PASSWORD";
	
	public TResRegisteredEmCredentialsTable() {}

	
	public int getEmId() {
		return m_EmId;
	}
	public java.lang.String getUserId() {
		return m_UserId;
	}
	public java.lang.String getEmUserId() {
		return m_EmUserId;
	}
	public java.lang.String getEmPassword() {
		return m_EmPassword;
	}
	public void setEmId(int EmId) {
		m_EmId = EmId;
	}
	public void setUserId(java.lang.String UserId) {
		m_UserId = UserId;
	}
	public void setEmUserId(java.lang.String EmUserId) {
		m_EmUserId = EmUserId;
	}
	public void setEmPassword(java.lang.String EmPassword) {
		m_EmPassword = EmPassword;
	}
	
	public String toString() {
		StringBuffer output = new StringBuffer();
		
				output.append("EM_ID:\t\t");
				output.append(getEmId());
				output.append("\n");
						
				output.append("USER_ID:\t\t");
				output.append(getUserId());
				output.append("\n");
						
				output.append("EM_USER_ID:\t\t");
				output.append(getEmUserId());
				output.append("\n");
						
				output.append("EM_PASSWORD:\t\t");
				output.append(getEmPassword());
				output.append("\n");
						
			
		return output.toString();
	}
	
	/**
	 * Resets every field to a sentinel rather than to zero or null, so a cleared row can be told
	 * apart from one holding real values: the int id becomes Integer.MIN_VALUE and each string
	 * becomes DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear() {
		m_EmId = Integer.MIN_VALUE; 	
		m_UserId = DBConstants.INVALID_STRING_VALUE; 	
		m_EmUserId = DBConstants.INVALID_STRING_VALUE; 	
		m_EmPassword = DBConstants.INVALID_STRING_VALUE; 	
		
	}
	
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Returns null for a name the static block did not register; a null name makes Hashtable.get
	 * throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * The clone is shallow, so callers may add or remove entries without touching the shared map,
	 * but the ColumnInfo objects inside are the same instances.
	 */
	public static java.util.Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}
}
