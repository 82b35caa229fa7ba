package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_RM_COPY_RULE: one protected member per column, its getter and setter, and
 * the ColumnInfo of each column, keyed by its name.
 */
abstract public class TResRmCopyRuleTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_RM_COPY_RULE";
	/**
	 * Built once by the static block and shared by every instance. getColumnInfo hands out the
	 * shared ColumnInfo itself, so changing it changes it for every caller.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	protected int	m_RmDomainId;
	protected String	m_Name;
	protected int	m_RmCopyRuleId;
	protected String	m_ShortName;
	protected String	m_Type;
	
	public static final String RM_DOMAIN_ID="RM_DOMAIN_ID";
	public static final String NAME="NAME";
	public static final String RM_COPY_RULE_ID="RM_COPY_RULE_ID";
	public static final String SHORT_NAME="SHORT_NAME";
	public static final String TYPE="TYPE";
	
	/**
	 * The keys are the column name constants. A column left out here makes getColumnInfo return
	 * null for that name.
	 */
	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RM_DOMAIN_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RM_DOMAIN_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RM_COPY_RULE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RM_COPY_RULE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SHORT_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SHORT_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TYPE, colInfo);
	}
	
	public int 	getRmDomainId()
	{
			return m_RmDomainId;
	}
	public String 	getName()
	{
			return m_Name;
	}
	public int 	getRmCopyRuleId()
	{
			return m_RmCopyRuleId;
	}
	public String 	getShortName()
	{
			return m_ShortName;
	}
	public String 	getType()
	{
			return m_Type;
	}
	public void 	setRmDomainId(int RmDomainId)
	{
			m_RmDomainId = RmDomainId;
	}
	public void 	setName(String Name)
	{
			m_Name = Name;
	}
	public void 	setRmCopyRuleId(int RmCopyRuleId)
	{
			m_RmCopyRuleId = RmCopyRuleId;
	}
	public void 	setShortName(String ShortName)
	{
			m_ShortName = ShortName;
	}
	public void 	setType(String Type)
	{
			m_Type = Type;
	}
	
	/**
	 * Each line is the column name, two tabs and the value. A String member that was never set
	 * prints as "null".
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(RM_DOMAIN_ID+":\t\t");
		output.append(getRmDomainId());
		output.append("\n");
		output.append(NAME+":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(RM_COPY_RULE_ID+":\t\t");
		output.append(getRmCopyRuleId());
		output.append("\n");
		output.append(SHORT_NAME+":\t\t");
		output.append(getShortName());
		output.append("\n");
		output.append(TYPE+":\t\t");
		output.append(getType());
		output.append("\n");
		
		return output.toString();
	}
	
	/**
	 * Marks every column unset with sentinels: Integer.MIN_VALUE for ints and
	 * DBConstants.INVALID_STRING_VALUE for strings. These differ from the Java defaults 0 and
	 * null, so a cleared row is not the same as a fresh one.
	 */
	public void clear()
	{
			m_RmDomainId = Integer.MIN_VALUE;
			m_Name = DBConstants.INVALID_STRING_VALUE;
			m_RmCopyRuleId = Integer.MIN_VALUE;
			m_ShortName = DBConstants.INVALID_STRING_VALUE;
			m_Type = DBConstants.INVALID_STRING_VALUE;
	}
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	@SuppressWarnings("unchecked")
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		// Hashtable.clone is shallow. Callers may add or remove entries, but the ColumnInfo
		// objects are still the shared ones.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
