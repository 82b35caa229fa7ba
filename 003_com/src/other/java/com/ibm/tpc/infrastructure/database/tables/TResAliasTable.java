/*
 * Models a row of T_RES_ALIAS: an integer alias id, a CHAR fabric WWN, and VARCHAR name and
 * description columns. Column descriptors are created in a static block when the class initializes
 * and shared by all instances through getColumnInfo and getColumns. The four row values are kept
 * in per-instance fields. clear replaces them with marker values, so code can tell which ones were
 * never loaded.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResAliasTable extends DBTable 
{
protected static final String TABLE_NM = "T_RES_ALIAS";

	/**
	 * Filled once by the static block. Every later access only reads it or clones it.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * The four constants are the lookup keys and also the names recorded in the ColumnInfo
	 * entries.
	 */
	public static final String ALIAS_ID = "ALIAS_ID";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String ALIAS_NAME = "ALIAS_NAME";
	public static final String DESCRIPTION = "DESCRIPTION";
	// Column metadata, keyed by column name
	static {
        ColumnInfo colInfo = null;
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS");
        colInfo.setName("ALIAS_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ALIAS_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS");
        colInfo.setName("FABRIC_WWN");
        // FABRIC_WWN is fixed-length CHAR, while ALIAS_NAME and DESCRIPTION below are VARCHAR.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(FABRIC_WWN, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS");
        colInfo.setName("ALIAS_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ALIAS_NAME, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ALIAS");
        colInfo.setName("DESCRIPTION");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);
	}

/**
 * Per-row state. The id starts at 0 and the strings start at null until a setter or clear runs.
 */
protected int m_AliasId;
protected String m_FabricWwn;
protected String m_AliasName;
protected String m_Description;

public int getAliasId() { return m_AliasId; }
public String getFabricWwn() { return m_FabricWwn; }
public String getAliasName() { return m_AliasName; }
public String getDescription() { return m_Description; }
public void setAliasId(int AliasId)  {  m_AliasId = AliasId; }
public void setFabricWwn(String FabricWwn)  {  m_FabricWwn = FabricWwn; }
public void setAliasName(String AliasName)  {  m_AliasName = AliasName; }
public void setDescription(String Description)  {  m_Description = Description; }

    /**
     * Lists the four columns with two-tab separators, one per line. A null string is printed as
     * null.
     */
    public String toString()
	{
		StringBuffer output = new StringBuffer();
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

	/**
	 * ALIAS_ID gets Integer.MIN_VALUE and the three strings get DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear()
	{
		m_AliasId = Integer.MIN_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_AliasName = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() { return TABLE_NM; }

	/**
	 * An exact, case-sensitive key match. A missing name yields null and a null name throws
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	/**
	 * A shallow clone: the map's structure is private to the caller, but its ColumnInfo values are
	 * shared.
	 */
	public static Hashtable getColumns() {return (Hashtable)m_colList.clone();}
}
