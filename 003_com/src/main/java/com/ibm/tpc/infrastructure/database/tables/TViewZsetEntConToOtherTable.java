/*
 * Models the T_VIEW_ZSET_ENT_CON_TO_OTHER view. A static block records each of its three columns
 * in a name-keyed map, and each instance holds one row as fields. The row has getters and setters,
 * a clear that marks the fields unset and a multi-line toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZsetEntConToOtherTable extends DBTable
{
	protected static final String TABLE_NM = "T_VIEW_ZSET_ENT_CON_TO_OTHER";
	private static Hashtable m_colList = new Hashtable();
	
	public static final String OTHER_ID = "OTHER_ID";
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String ZSET_ID = "ZSET_ID";
	
	/**
	 * Entries are put in alphabetical order, but a Hashtable keeps no order, so callers iterating
	 * the map from getColumns cannot rely on any order. Type code 12 matches the String field and
	 * 4 the int fields.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_OTHER");
		colInfo.setName("OTHER_ID");
		colInfo.setDataType(4);

		m_colList.put("OTHER_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_OTHER");
		colInfo.setName("PREFIX_ID");
		colInfo.setDataType(12);

		m_colList.put("PREFIX_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_OTHER");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);

		m_colList.put("ZSET_ID", colInfo);
	}
	
	protected int m_OtherId;
	protected String m_PrefixId;	
	protected int m_ZsetId;
	
	public int getOtherId()
	{
		return m_OtherId;
	}
	
	public String getPrefixId()
	{
		return m_PrefixId;
	}
	
	public int getZsetId()
	{
		return m_ZsetId;
	}
	
	public void setOtherId(int OtherId)
	{
		m_OtherId = OtherId;
	}
	public void setPrefixId(String PrefixId)
	{
		m_PrefixId = PrefixId;
	}
	
	public void setZsetId(int ZsetId)
	{
		m_ZsetId = ZsetId;
	}
	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("OTHER_ID:\t\t");
		output.append(getOtherId());
		output.append("\n");
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resetting the ids to Integer.MIN_VALUE rather than 0 lets a real id of 0 be told apart from
	 * a cleared one.
	 */
	public void clear()
	{
		m_OtherId = Integer.MIN_VALUE;;
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_ZsetId = Integer.MIN_VALUE;;
	}
			
	// Retrieve table meta-data;
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Gives null for any name other than the three constants, and a null argument throws
	 * NullPointerException from Hashtable.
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
