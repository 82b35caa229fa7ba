/*
 * Holds one row of the T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE view along with that view's column
 * metadata. A static block builds one ColumnInfo per column into a shared map keyed by column
 * name. Each instance keeps one field per column behind plain accessors, and clear resets those
 * fields to sentinel values. The class is abstract, so rows come from its subclasses, which can
 * also write the protected fields directly.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZset2zoneEntConToTapeTable extends DBTable
{
	protected static final String TABLE_NM = "T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE";
	private static Hashtable m_colList = new Hashtable();
	
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
	public static final String ZONE_ID = "ZONE_ID";
	public static final String ZSET_ID = "ZSET_ID";
	
	/**
	 * Runs once at class load. Each type code follows the Java field type: 12 for the String
	 * prefix column and 4 for each of the three int columns.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE");
		colInfo.setName("PREFIX_ID");
		colInfo.setDataType(12);

		m_colList.put("PREFIX_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE");
		colInfo.setName("TAPE_LIBRARY_ID");
		colInfo.setDataType(4);

		m_colList.put("TAPE_LIBRARY_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE");
		colInfo.setName("ZONE_ID");
		colInfo.setDataType(4);

		m_colList.put("ZONE_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);

		m_colList.put("ZSET_ID", colInfo);
	}
	
	protected String m_PrefixId;	
	protected int m_TapeLibraryId;
	protected int m_ZoneId;
	protected int m_ZsetId;
	
	public String getPrefixId()
	{
		return m_PrefixId;
	}
	
	public int getTapeLibraryId()
	{
		return m_TapeLibraryId;
	}
	
	public int getZoneId()
	{
		return m_ZoneId;
	}
	
	public int getZsetId()
	{
		return m_ZsetId;
	}
	
	public void setPrefixId(String PrefixId)
	{
		m_PrefixId = PrefixId;
	}
	public void setTapeLibraryId(int TapeLibraryId)
	{
		m_TapeLibraryId = TapeLibraryId;
	}
	
	public void setZoneId(int ZoneId)
	{
		m_ZoneId = ZoneId;
	}
	public void setZsetId(int ZsetId)
	{
		m_ZsetId = ZsetId;
	}
	
	/**
	 * Prints one NAME:value line per column, with two tabs after each label, so a row prints as
	 * four lines.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append("TAPE_LIBRARY_ID:\t\t");
		output.append(getTapeLibraryId());
		output.append("\n");
		output.append("ZONE_ID:\t\t");
		output.append(getZoneId());
		output.append("\n");
		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Sets the int ids to Integer.MIN_VALUE and the prefix to DBConstants.INVALID_STRING_VALUE as
	 * unset markers, so a cleared id reads -2147483648 rather than 0.
	 */
	public void clear()
	{
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_TapeLibraryId = Integer.MIN_VALUE;
		m_ZoneId = Integer.MIN_VALUE;;
		m_ZsetId = Integer.MIN_VALUE;;
	}
			
	// Retrieve table meta-data;
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Exact-key Hashtable lookup: a name that is not one of the four constants, such as "zone_id"
	 * in lower case, returns null, and a null name throws NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * The clone is shallow, so callers may add or remove keys in the returned map freely, but its
	 * ColumnInfo values are the same shared objects that getColumnInfo hands out.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
