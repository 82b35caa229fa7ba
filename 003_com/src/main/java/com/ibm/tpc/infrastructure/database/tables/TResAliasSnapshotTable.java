/*
 * Holds one row of the T_RES_ALIAS_SNAPSHOT table in instance fields, and keeps a static map of
 * that table's column metadata that is built once when the class loads. Callers look up one
 * column's SQL type with getColumnInfo, or take a copy of the whole map with getColumns. Row
 * values go in and out through the getters and setters. clear resets every field to a marker
 * value, so an unset field can be told apart from a loaded one. toString prints the fields one per
 * line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResAliasSnapshotTable extends DBTable 
{
protected static final String TABLE_NM = "T_RES_ALIAS_SNAPSHOT";

	/**
	 * Shared by every instance and filled only by the static block below, so a lookup sees the
	 * full map once the class is initialized. It is a raw Hashtable, so values come back as Object
	 * and need a cast.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * Each constant serves both as the key into m_colList and as the column's name in the table.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String ALIAS_ID = "ALIAS_ID";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String ALIAS_NAME = "ALIAS_NAME";
	public static final String DESCRIPTION = "DESCRIPTION";
	// Column metadata, keyed by column name
	static {
        ColumnInfo colInfo = null;
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS_SNAPSHOT");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        // The entry is keyed by the constant rather than by colInfo's name, so the key and the
        // stored name must change together if a column is renamed.
        m_colList.put(SNAPSHOT_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS_SNAPSHOT");
        colInfo.setDataType(Types.INTEGER);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS_SNAPSHOT");
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS_SNAPSHOT");
        colInfo.setName("ALIAS_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ALIAS_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS_SNAPSHOT");
        colInfo.setName("FABRIC_WWN");
        colInfo.setDataType(Types.CHAR);
        m_colList.put(FABRIC_WWN, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS_SNAPSHOT");
        colInfo.setName("ALIAS_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ALIAS_NAME, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS_SNAPSHOT");
        colInfo.setName("DESCRIPTION");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);
	}

/**
 * Until set or cleared, the ints are 0 and the strings are null.
 */
protected int m_SnapshotId;
protected int m_SnapshotToId;
protected int m_AliasId;
protected String m_FabricWwn;
protected String m_AliasName;
protected String m_Description;

public int getSnapshotId() { return m_SnapshotId; }
public int getSnapshotToId() { return m_SnapshotToId; }
public int getAliasId() { return m_AliasId; }
public String getFabricWwn() { return m_FabricWwn; }
public String getAliasName() { return m_AliasName; }
public String getDescription() { return m_Description; }
public void setSnapshotId(int SnapshotId)  {  m_SnapshotId = SnapshotId; }
public void setSnapshotToId(int SnapshotToId)  {  m_SnapshotToId = SnapshotToId; }
public void setAliasId(int AliasId)  {  m_AliasId = AliasId; }
public void setFabricWwn(String FabricWwn)  {  m_FabricWwn = FabricWwn; }
public void setAliasName(String AliasName)  {  m_AliasName = AliasName; }
public void setDescription(String Description)  {  m_Description = Description; }

    /**
     * Builds one "NAME:<tabs>value" line per column in declaration order. A null string prints as
     * null, and an int left by clear prints as -2147483648.
     */
    public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
        output.append("\n");
		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
        output.append("\n");
		output.append("ALIAS_ID:\t\t");
		output.append(getAliasId());
        output.append("\n");
		output.append("FABRIC_WWN:\t\t");
		output.append(getFabricWwn());
        output.append("\n");
		output.append("ALIAS_NAME:\t\t");
		output.append(getAliasName());
        output.append("\n");
		output.append("DESCRIPTION:\t\t");
		output.append(getDescription());
        output.append("\n");
        
		return output.toString();
	} 

	public void clear()
	{
		// Integer.MIN_VALUE is the "no value" marker for the int columns. Strings get DBConstants'
		// marker, so the fields do not fall back to 0 or null.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_AliasId = Integer.MIN_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_AliasName = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() { return TABLE_NM; }

	/**
	 * Returns null for a name that is not in the map, and a null name makes Hashtable throw
	 * NullPointerException. Matching is case-sensitive, so "snapshot_id" finds nothing.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	/**
	 * Returns a shallow copy. Callers can add or remove keys without touching the shared map, but
	 * the ColumnInfo objects are the same ones getColumnInfo hands out.
	 */
	public static Hashtable getColumns() {return (Hashtable)m_colList.clone();}
}
