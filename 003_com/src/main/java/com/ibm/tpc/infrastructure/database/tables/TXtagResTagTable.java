/*
 * Represents the T_XTAG_RES_TAG table, with five numeric columns, as an abstract DBTable. Its
 * static block registers a ColumnInfo for each column in a name-keyed map used for metadata
 * lookups. Each instance holds one row in protected fields, exposes them through getters and
 * setters, prints them in toString and resets them in clear. Every column here is numeric, and one
 * of them is a short.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TXtagResTagTable extends DBTable
{
	protected static final String TABLE_NM = "T_XTAG_RES_TAG";
	private static Hashtable m_colList = new Hashtable();
	
	public static final String RES_TAG_ID = "RES_TAG_ID";
	public static final String RESOURCE_ID = "RESOURCE_ID";
	public static final String RESOURCE_TYPE_ID = "RESOURCE_TYPE_ID";
	public static final String TAG_KEY_ID = "TAG_KEY_ID";
	public static final String TAG_VALUE_ID = "TAG_VALUE_ID";
	
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_XTAG_RES_TAG");
		colInfo.setName("RES_TAG_ID");
		colInfo.setDataType(4);

		m_colList.put("RES_TAG_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_XTAG_RES_TAG");
		colInfo.setName("RESOURCE_ID");
		colInfo.setDataType(4);

		m_colList.put("RESOURCE_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_XTAG_RES_TAG");
		colInfo.setName("RESOURCE_TYPE_ID");
		// RESOURCE_TYPE_ID is the one column given type code 5 rather than 4. This matches its
		// short field, getter and setter, while the other four columns are int.
		colInfo.setDataType(5);

		m_colList.put("RESOURCE_TYPE_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_XTAG_RES_TAG");
		colInfo.setName("TAG_KEY_ID");
		colInfo.setDataType(4);

		m_colList.put("TAG_KEY_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_XTAG_RES_TAG");
		colInfo.setName("TAG_VALUE_ID");
		colInfo.setDataType(4);

		m_colList.put("TAG_VALUE_ID", colInfo);
	}
	
	protected int m_ResTagId;
	protected int m_ResourceId;
	/**
	 * Being a short, this field holds only -32768 to 32767. A caller with an int value must cast
	 * it, and the cast wraps larger values, so 40000 becomes -25536.
	 */
	protected short m_ResourceTypeId;
	protected int m_TagKeyId;
	protected int m_TagValueId;
	
	public int getResTagId()
	{
		return m_ResTagId;
	}
	
	public int getResourceId()
	{
		return m_ResourceId;
	}
	
	public short getResourceTypeId()
	{
		return m_ResourceTypeId;
	}
	
	public int getTagKeyId()
	{
		return m_TagKeyId;
	}
	
	public int getTagValueId()
	{
		return m_TagValueId;
	}
	
	public void setResTagId(int ResTagId)
	{
		m_ResTagId = ResTagId;
	}
	public void setResourceId(int ResourceId)
	{
		m_ResourceId = ResourceId;
	}
	
	public void setResourceTypeId(short ResourceTypeId)
	{
		m_ResourceTypeId = ResourceTypeId;
	}
	public void setTagKeyId(int TagKeyId)
	{
		m_TagKeyId = TagKeyId;
	}
	
	public void setTagValueId(int TagValueId)
	{
		m_TagValueId = TagValueId;
	}
	
	/**
	 * Prints all five columns in declaration order, one NAME:value line each.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("RES_TAG_ID:\t\t");
		output.append(getResTagId());
		output.append("\n");
		output.append("RESOURCE_ID:\t\t");
		output.append(getResourceId());
		output.append("\n");
		output.append("RESOURCE_TYPE_ID:\t\t");
		output.append(getResourceTypeId());
		output.append("\n");
		output.append("TAG_KEY_ID:\t\t");
		output.append(getTagKeyId());
		output.append("\n");
		output.append("TAG_VALUE_ID:\t\t");
		output.append(getTagValueId());
		output.append("\n");

		return output.toString();
	}

	public void clear()
	{
		m_ResTagId = Integer.MIN_VALUE;;
		m_ResourceId = Integer.MIN_VALUE;;
		// The short column takes Short.MIN_VALUE, -32768, as its unset marker, while the int
		// columns take Integer.MIN_VALUE, -2147483648.
		m_ResourceTypeId = Short.MIN_VALUE;;
		m_TagKeyId = Integer.MIN_VALUE;;
		m_TagValueId = Integer.MIN_VALUE;;
	}
			
	// Retrieve table meta-data;
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Returns null for any name that is not one of the five column constants.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * Returns a shallow copy of the five-entry map, so edits to it do not reach the shared map.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
