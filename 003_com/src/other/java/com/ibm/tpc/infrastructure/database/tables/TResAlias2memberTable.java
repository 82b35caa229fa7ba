/*
 * Represents a row of T_RES_ALIAS2MEMBER, which has three integer columns: its own id, an alias id
 * and a zone member id. Column metadata is registered once in a static map keyed by the
 * column-name constants. Row values live in instance fields reached through the accessors. clear
 * sets all three fields to Integer.MIN_VALUE as the "unset" marker.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResAlias2memberTable extends DBTable 
{
protected static final String TABLE_NM = "T_RES_ALIAS2MEMBER";

	/**
	 * One map for the class, filled by the static block and then only read.
	 */
	private static Hashtable m_colList = new Hashtable();
	public static final String ALIAS2MEMBER_ID = "ALIAS2MEMBER_ID";
	public static final String ALIAS_ID = "ALIAS_ID";
	public static final String ZONE_MEMBER_ID = "ZONE_MEMBER_ID";
	// Column metadata, keyed by column name
	static {
        ColumnInfo colInfo = null;
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS2MEMBER");
        colInfo.setName("ALIAS2MEMBER_ID");
        colInfo.setDataType(Types.INTEGER);
        // Each column is stored under its constant, so getColumnInfo(ALIAS2MEMBER_ID) returns this
        // INTEGER entry.
        m_colList.put(ALIAS2MEMBER_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS2MEMBER");
        colInfo.setName("ALIAS_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ALIAS_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS2MEMBER");
        colInfo.setName("ZONE_MEMBER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_MEMBER_ID, colInfo);
	}

protected int m_Alias2memberId;
protected int m_AliasId;
protected int m_ZoneMemberId;

public int getAlias2memberId() { return m_Alias2memberId; }
public int getAliasId() { return m_AliasId; }
public int getZoneMemberId() { return m_ZoneMemberId; }
public void setAlias2memberId(int Alias2memberId)  {  m_Alias2memberId = Alias2memberId; }
public void setAliasId(int AliasId)  {  m_AliasId = AliasId; }
public void setZoneMemberId(int ZoneMemberId)  {  m_ZoneMemberId = ZoneMemberId; }

    /**
     * Prints the three ids one per line with tab separators. A value never set shows 0, and a
     * cleared one shows -2147483648.
     */
    public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("ALIAS2MEMBER_ID:\t\t");
		output.append(getAlias2memberId());
        output.append("\n");
		output.append("ALIAS_ID:\t\t");
		output.append(getAliasId());
        output.append("\n");
		output.append("ZONE_MEMBER_ID:\t\t");
		output.append(getZoneMemberId());
        output.append("\n");
        
		return output.toString();
	} 

	/**
	 * Every field is an int, so no DBConstants string or timestamp marker is needed here.
	 */
	public void clear()
	{
		m_Alias2memberId = Integer.MIN_VALUE;
		m_AliasId = Integer.MIN_VALUE;
		m_ZoneMemberId = Integer.MIN_VALUE;
	}

	public static String getTablename() { return TABLE_NM; }

	/**
	 * Gives null for an unregistered name and throws NullPointerException for a null one.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	/**
	 * The caller receives a separate table holding the same ColumnInfo objects.
	 */
	public static Hashtable getColumns() {return (Hashtable)m_colList.clone();}
}
