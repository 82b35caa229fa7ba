/*
 * Pairs column metadata for the T_VIEW_ZSET_ENT_CON_TO_HOST view with a row holder that has one
 * field per column. The metadata is built once into a static map keyed by column name. Callers
 * look columns up by the public name constants, fill rows through the setters and reset them with
 * clear.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZsetEntConToHostTable extends DBTable
{
	protected static final String TABLE_NM = "T_VIEW_ZSET_ENT_CON_TO_HOST";
	/**
	 * Shared by all instances and written only by the static block below. Its keys are the same
	 * strings as PREFIX_ID, HOST_ID and ZSET_ID, so those constants can be passed straight to
	 * getColumnInfo.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String HOST_ID = "HOST_ID";
	public static final String ZSET_ID = "ZSET_ID";
	
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_HOST");
		colInfo.setName("PREFIX_ID");
		// Type code 12 goes with the String prefix column and 4 with the two int id columns.
		colInfo.setDataType(12);

		m_colList.put("PREFIX_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_HOST");
		colInfo.setName("HOST_ID");
		colInfo.setDataType(4);

		m_colList.put("HOST_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_HOST");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);

		m_colList.put("ZSET_ID", colInfo);
	}
	
	protected String m_PrefixId;	
	protected int m_HostId;
	protected int m_ZsetId;
	
	public String getPrefixId()
	{
		return m_PrefixId;
	}
	
	public int getHostId()
	{
		return m_HostId;
	}
	
	public int getZsetId()
	{
		return m_ZsetId;
	}
	
	public void setPrefixId(String PrefixId)
	{
		m_PrefixId = PrefixId;
	}
	public void setHostId(int HostId)
	{
		m_HostId = HostId;
	}
	
	public void setZsetId(int ZsetId)
	{
		m_ZsetId = ZsetId;
	}
	
	/**
	 * A prefix that was never set prints as null, and ids reset by clear print as -2147483648.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append("HOST_ID:\t\t");
		output.append(getHostId());
		output.append("\n");
		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		return output.toString();
	}

	public void clear()
	{
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_HostId = Integer.MIN_VALUE;;
		m_ZsetId = Integer.MIN_VALUE;;
	}
			
	// Retrieve table meta-data;
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * Returns a copy, so adding or removing keys in it leaves later getColumnInfo lookups
	 * unchanged.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
