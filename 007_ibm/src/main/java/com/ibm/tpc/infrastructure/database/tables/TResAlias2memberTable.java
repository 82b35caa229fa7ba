/*
 * Describes one row of the T_RES_ALIAS2MEMBER table, whose three columns are all integers: its own
 * id, an alias id and a zone member id. Column metadata is built once into a static map for lookup
 * by name. Instance fields hold one row's values and are changed through setters or reset through
 * clear.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResAlias2memberTable extends DBTable 
{
	protected static final String TABLE_NM = "T_RES_ALIAS2MEMBER";
	/**
	 * Filled with exactly three entries by the static block; nothing else in this class adds to or
	 * removes from it.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();


	//Table TableColumns
	public static final String ALIAS2MEMBER_ID = "ALIAS2MEMBER_ID";
	public static final String ALIAS_ID = "ALIAS_ID";
	public static final String ZONE_MEMBER_ID = "ZONE_MEMBER_ID";


static 
{
	ColumnInfo colInfo = null;
	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ALIAS2MEMBER_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(ALIAS2MEMBER_ID, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ALIAS_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(ALIAS_ID, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ZONE_MEMBER_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(ZONE_MEMBER_ID, colInfo);

}

/**
 * Without a setter call or clear, all three read 0 by Java default rather than the
 * Integer.MIN_VALUE marker.
 */
protected int m_Alias2memberId;
protected int m_AliasId;
protected int m_ZoneMemberId;


public int getAlias2memberId()
	{
		return m_Alias2memberId;
	}
	
public int getAliasId()
	{
		return m_AliasId;
	}
	
public int getZoneMemberId()
	{
		return m_ZoneMemberId;
	}
	
public void setAlias2memberId(int Alias2memberId)
	{
		this.m_Alias2memberId = Alias2memberId;
	}

public void setAliasId(int AliasId)
	{
		this.m_AliasId = AliasId;
	}

public void setZoneMemberId(int ZoneMemberId)
	{
		this.m_ZoneMemberId = ZoneMemberId;
	}

/**
 * Example: ids 7, 3 and 12 print as three lines, ALIAS2MEMBER_ID then ALIAS_ID then
 * ZONE_MEMBER_ID, each followed by two tabs and its number.
 */
public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(ALIAS2MEMBER_ID + ":\t\t");
		output.append(getAlias2memberId());
		output.append("\n");
		output.append(ALIAS_ID + ":\t\t");
		output.append(getAliasId());
		output.append("\n");
		output.append(ZONE_MEMBER_ID + ":\t\t");
		output.append(getZoneMemberId());
		output.append("\n");
		return output.toString();
	}

public void clear()
{
	// With every column an int, clear needs no string marker and sets each field to
	// Integer.MIN_VALUE.
	m_Alias2memberId=Integer.MIN_VALUE;
	m_AliasId=Integer.MIN_VALUE;
	m_ZoneMemberId=Integer.MIN_VALUE;

}
public static String getTablename() {
	return TABLE_NM;
}

public static ColumnInfo getColumnInfo(String colName) {
	return m_colList.get(colName);
}
public static Hashtable<String, ColumnInfo> getColumns() {
	// The cast is unchecked because Hashtable.clone returns Object; the copy is shallow and shares
	// the ColumnInfo instances.
	return (Hashtable<String, ColumnInfo>) m_colList.clone();
}

}
