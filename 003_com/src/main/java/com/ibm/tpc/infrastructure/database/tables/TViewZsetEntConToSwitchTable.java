/*
 * Describes the T_VIEW_ZSET_ENT_CON_TO_SWITCH view for the database layer. Static methods expose
 * the view name and the ColumnInfo for each column from a map built once at class load. Instances
 * hold one row of prefix, switch and zset values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZsetEntConToSwitchTable extends DBTable
{
	protected static final String TABLE_NM = "T_VIEW_ZSET_ENT_CON_TO_SWITCH";
	private static Hashtable m_colList = new Hashtable();
	
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String ZSET_ID = "ZSET_ID";
	
	/**
	 * Type code 12 is given to the String prefix column and 4 to the two int columns.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_SWITCH");
		colInfo.setName("PREFIX_ID");
		colInfo.setDataType(12);

		m_colList.put("PREFIX_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_SWITCH");
		colInfo.setName("SWITCH_ID");
		colInfo.setDataType(4);

		m_colList.put("SWITCH_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_SWITCH");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);

		m_colList.put("ZSET_ID", colInfo);
	}
	
	protected String m_PrefixId;	
	protected int m_SwitchId;
	protected int m_ZsetId;
	
	public String getPrefixId()
	{
		return m_PrefixId;
	}
	
	public int getSwitchId()
	{
		return m_SwitchId;
	}
	
	public int getZsetId()
	{
		return m_ZsetId;
	}
	
	public void setPrefixId(String PrefixId)
	{
		m_PrefixId = PrefixId;
	}
	public void setSwitchId(int SwitchId)
	{
		m_SwitchId = SwitchId;
	}
	
	public void setZsetId(int ZsetId)
	{
		m_ZsetId = ZsetId;
	}
	
	/**
	 * A row prints as three lines; with a switch id of 7, the middle line is SWITCH_ID: followed
	 * by two tabs and 7.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append("SWITCH_ID:\t\t");
		output.append(getSwitchId());
		output.append("\n");
		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Marks all three columns unset with sentinels rather than 0 or null, so code that compares
	 * against Integer.MIN_VALUE or DBConstants.INVALID_STRING_VALUE can detect a cleared row.
	 */
	public void clear()
	{
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_SwitchId = Integer.MIN_VALUE;;
		m_ZsetId = Integer.MIN_VALUE;;
	}
			
	// Retrieve table meta-data;
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Keys are case-sensitive column names as in SWITCH_ID; any other spelling, for example
	 * "Switch_Id", yields null.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}
	
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
