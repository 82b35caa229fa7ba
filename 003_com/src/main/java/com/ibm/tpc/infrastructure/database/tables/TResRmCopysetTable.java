package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_RM_COPYSET: one protected member per column, its getter and setter, and
 * the ColumnInfo of each column, keyed by its name.
 */
abstract public class TResRmCopysetTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_RM_COPYSET";
	/**
	 * Filled once by the static block and shared by all instances. getColumnInfo returns the
	 * shared ColumnInfo, not a copy.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	protected int	m_RmCopysetId;
	protected String	m_Name;
	protected int	m_RmSessionId;
	
	public static final String RM_COPYSET_ID="RM_COPYSET_ID";
	public static final String NAME="NAME";
	public static final String RM_SESSION_ID="RM_SESSION_ID";
	
	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RM_COPYSET_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RM_COPYSET_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RM_SESSION_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RM_SESSION_ID, colInfo);
	}
	
	public int 	getRmCopysetId()
	{
			return m_RmCopysetId;
	}
	public String 	getName()
	{
			return m_Name;
	}
	public int 	getRmSessionId()
	{
			return m_RmSessionId;
	}
	public void 	setRmCopysetId(int RmCopysetId)
	{
			m_RmCopysetId = RmCopysetId;
	}
	public void 	setName(String Name)
	{
			m_Name = Name;
	}
	public void 	setRmSessionId(int RmSessionId)
	{
			m_RmSessionId = RmSessionId;
	}
	
	/**
	 * One line per column as name, two tabs, value. An unset name prints as "null".
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(RM_COPYSET_ID+":\t\t");
		output.append(getRmCopysetId());
		output.append("\n");
		output.append(NAME+":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(RM_SESSION_ID+":\t\t");
		output.append(getRmSessionId());
		output.append("\n");
		
		return output.toString();
	}
	
	/**
	 * The sentinels mark the row as unset and differ from the Java defaults 0 and null.
	 */
	public void clear()
	{
			m_RmCopysetId = Integer.MIN_VALUE;
			m_Name = DBConstants.INVALID_STRING_VALUE;
			m_RmSessionId = Integer.MIN_VALUE;
	}
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	@SuppressWarnings("unchecked")
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		// Shallow copy: the map may be changed freely, but its ColumnInfo objects are shared.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
