/*
 * Describes one row of the T_RES_ALIAS table: an integer alias id plus four string columns for
 * fabric WWN, alias name, description and switch WWN. The static initializer registers each
 * column's name, table and SQL type in a class-level map. The static methods read from that map,
 * and the instance methods read and write one row's fields.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResAliasTable extends DBTable 
{
	protected static final String TABLE_NM = "T_RES_ALIAS";
	/**
	 * Holds one ColumnInfo per constant below, five in all, keyed by the same string used as the
	 * column name.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();


	//Table TableColumns
	public static final String ALIAS_ID = "ALIAS_ID";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String ALIAS_NAME = "ALIAS_NAME";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String SWITCH_WWN = "SWITCH_WWN";


static 
{
	ColumnInfo colInfo = null;
	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ALIAS_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(ALIAS_ID, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(FABRIC_WWN);
	// FABRIC_WWN is registered as CHAR, while the other string columns, SWITCH_WWN included, are
	// VARCHAR, so the two WWN columns carry different type codes.
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(FABRIC_WWN, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ALIAS_NAME);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(ALIAS_NAME, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DESCRIPTION);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(DESCRIPTION, colInfo);

	colInfo = new  ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(SWITCH_WWN);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(SWITCH_WWN, colInfo);

}

/**
 * The four String fields start as null and accept null through their setters; no length or format
 * check is made on the WWN values.
 */
protected int m_AliasId;
protected String m_FabricWwn;
protected String m_AliasName;
protected String m_Description;
protected String m_SwitchWwn;


public int getAliasId()
	{
		return m_AliasId;
	}
	
public String getFabricWwn()
	{
		return m_FabricWwn;
	}
	
public String getAliasName()
	{
		return m_AliasName;
	}
	
public String getDescription()
	{
		return m_Description;
	}
	
public String getSwitchWwn()
	{
		return m_SwitchWwn;
	}
	
public void setAliasId(int AliasId)
	{
		this.m_AliasId = AliasId;
	}

public void setFabricWwn(String FabricWwn)
	{
		this.m_FabricWwn = FabricWwn;
	}

public void setAliasName(String AliasName)
	{
		this.m_AliasName = AliasName;
	}

public void setDescription(String Description)
	{
		this.m_Description = Description;
	}

public void setSwitchWwn(String SwitchWwn)
	{
		this.m_SwitchWwn = SwitchWwn;
	}

/**
 * Builds five lines in declaration order; any string field that is null appears as the text "null"
 * because StringBuffer.append(String) writes it that way.
 */
public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(ALIAS_ID + ":\t\t");
		output.append(getAliasId());
		output.append("\n");
		output.append(FABRIC_WWN + ":\t\t");
		output.append(getFabricWwn());
		output.append("\n");
		output.append(ALIAS_NAME + ":\t\t");
		output.append(getAliasName());
		output.append("\n");
		output.append(DESCRIPTION + ":\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append(SWITCH_WWN + ":\t\t");
		output.append(getSwitchWwn());
		output.append("\n");
		return output.toString();
	}

public void clear()
{
	// The int id gets Integer.MIN_VALUE, and each of the four string fields gets
	// DBConstants.INVALID_STRING_VALUE, so code that checks for a cleared row must compare against
	// these markers, not null.
	m_AliasId=Integer.MIN_VALUE;
	m_FabricWwn=DBConstants.INVALID_STRING_VALUE;
	m_AliasName=DBConstants.INVALID_STRING_VALUE;
	m_Description=DBConstants.INVALID_STRING_VALUE;
	m_SwitchWwn=DBConstants.INVALID_STRING_VALUE;

}
public static String getTablename() {
	return TABLE_NM;
}

public static ColumnInfo getColumnInfo(String colName) {
	// Looks up by exact, case-sensitive name, so "alias_id" returns null while ALIAS_ID finds the
	// entry.
	return m_colList.get(colName);
}
public static Hashtable<String, ColumnInfo> getColumns() {
	// Each call makes a new shallow copy, and changes to the returned table never reach the static
	// map.
	return (Hashtable<String, ColumnInfo>) m_colList.clone();
}

}
