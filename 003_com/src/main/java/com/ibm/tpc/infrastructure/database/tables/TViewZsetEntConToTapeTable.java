/*
 * Carries rows of the T_VIEW_ZSET_ENT_CON_TO_TAPE view, whose columns are a prefix string and two
 * int ids, together with static metadata for those columns. The metadata map is filled once by the
 * static block and read through getColumnInfo and getColumns. Row values move in and out through
 * the setters and getters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZsetEntConToTapeTable extends DBTable
{
	protected static final String TABLE_NM = "T_VIEW_ZSET_ENT_CON_TO_TAPE";
	/**
	 * Static and private, so every instance and subclass shares this one map, and only the static
	 * block below adds entries to it.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
	public static final String ZSET_ID = "ZSET_ID";
	
	/**
	 * Type 12 is given to PREFIX_ID, the one String column, and 4 to the two int columns.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_TAPE");
		colInfo.setName("PREFIX_ID");
		colInfo.setDataType(12);

		m_colList.put("PREFIX_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_TAPE");
		colInfo.setName("TAPE_LIBRARY_ID");
		colInfo.setDataType(4);

		m_colList.put("TAPE_LIBRARY_ID", colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_VIEW_ZSET_ENT_CON_TO_TAPE");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);

		m_colList.put("ZSET_ID", colInfo);
	}
	
	protected String m_PrefixId;	
	protected int m_TapeLibraryId;
	protected int m_ZsetId;
	
	public String getPrefixId()
	{
		return m_PrefixId;
	}
	
	public int getTapeLibraryId()
	{
		return m_TapeLibraryId;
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
	
	public void setZsetId(int ZsetId)
	{
		m_ZsetId = ZsetId;
	}
	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append("TAPE_LIBRARY_ID:\t\t");
		output.append(getTapeLibraryId());
		output.append("\n");
		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Cleared ids read -2147483648, and the prefix reads DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear()
	{
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_TapeLibraryId = Integer.MIN_VALUE;;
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
	 * The copy keeps callers from altering the shared map, but the ColumnInfo values themselves
	 * are not copied.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
