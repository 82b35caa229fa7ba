package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_RM_DOMAIN: one protected member per column, its getter and setter, and
 * the ColumnInfo of each column, keyed by its name.
 */
abstract public class TResRmDomainTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_RM_DOMAIN";
	/**
	 * Filled once by the static block and shared by all instances. The ColumnInfo objects handed
	 * out by getColumnInfo are the shared ones.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	protected int	m_RmDomainId;
	protected String	m_Name;
	protected String	m_Description;
	/**
	 * A short, to match the SMALLINT type given to HEALTH_STATUS below.
	 */
	protected short	m_HealthStatus;
	
	public static final String RM_DOMAIN_ID="RM_DOMAIN_ID";
	public static final String NAME="NAME";
	public static final String DESCRIPTION="DESCRIPTION";
	public static final String HEALTH_STATUS="HEALTH_STATUS";
	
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
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HEALTH_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(HEALTH_STATUS, colInfo);
	}
	
	public int 	getRmDomainId()
	{
			return m_RmDomainId;
	}
	public String 	getName()
	{
			return m_Name;
	}
	public String 	getDescription()
	{
			return m_Description;
	}
	public short 	getHealthStatus()
	{
			return m_HealthStatus;
	}
	public void 	setRmDomainId(int RmDomainId)
	{
			m_RmDomainId = RmDomainId;
	}
	public void 	setName(String Name)
	{
			m_Name = Name;
	}
	public void 	setDescription(String Description)
	{
			m_Description = Description;
	}
	public void 	setHealthStatus(short HealthStatus)
	{
			m_HealthStatus = HealthStatus;
	}
	
	/**
	 * One line per column as name, two tabs, value. Unset strings print as "null".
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
		output.append(DESCRIPTION+":\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append(HEALTH_STATUS+":\t\t");
		output.append(getHealthStatus());
		output.append("\n");
		
		return output.toString();
	}
	
	/**
	 * Each type gets its own sentinel, including DBConstants.INVALID_SHORT_VALUE for the SMALLINT
	 * health status. A cleared row therefore never holds the Java defaults 0 and null.
	 */
	public void clear()
	{
			m_RmDomainId = Integer.MIN_VALUE;
			m_Name = DBConstants.INVALID_STRING_VALUE;
			m_Description = DBConstants.INVALID_STRING_VALUE;
			m_HealthStatus = DBConstants.INVALID_SHORT_VALUE;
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
		// Shallow copy: the entries may be changed, but the ColumnInfo objects are shared.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
