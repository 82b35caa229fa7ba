/*
 * Maps the T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM view onto a Java row object. Column metadata lives in
 * one static map filled at class load. The instance fields m_PrefixId, m_SubsystemId and m_ZsetId
 * mirror the view's three columns and are read and written through the accessors or by subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZsetEntConToSubsystemTable extends DBTable
{
	protected static final String TABLE_NM = "T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM";
	private static Hashtable m_colList = new Hashtable();
	
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String ZSET_ID = "ZSET_ID";
	
	/**
	 * Each ColumnInfo repeats the view name held in TABLE_NM; type code 12 pairs with the String
	 * field and 4 with the int fields. Renaming a column means changing the constant, the setName
	 * call and the put key together, or lookups by the constant return null.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM");
		colInfo.setName("PREFIX_ID");
		colInfo.setDataType(12);

		m_colList.put("PREFIX_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM");
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(4);

		m_colList.put("SUBSYSTEM_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);

		m_colList.put("ZSET_ID", colInfo);
	}
	
	protected String m_PrefixId;	
	protected int m_SubsystemId;
	protected int m_ZsetId;
	
	public String getPrefixId()
	{
		return m_PrefixId;
	}
	
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}
	
	public int getZsetId()
	{
		return m_ZsetId;
	}
	
	public void setPrefixId(String PrefixId)
	{
		m_PrefixId = PrefixId;
	}
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}
	
	public void setZsetId(int ZsetId)
	{
		m_ZsetId = ZsetId;
	}
	
	/**
	 * Labels and values are appended in column order, each label followed by two tabs and each
	 * value by a newline.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * After this call both int ids read Integer.MIN_VALUE, -2147483648, and the prefix reads
	 * DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear()
	{
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;;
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
	 * A shallow copy: entries can be removed from the result without affecting this class, but the
	 * ColumnInfo objects inside are still shared.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
