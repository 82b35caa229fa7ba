/*
 * Keeps one row of T_RES_FABRIC2SWITCH in memory: seven protected fields, each with a column-name
 * constant, a getter and a setter. When the class loads, a static block fills a private map from
 * each column name to its ColumnInfo. getColumnInfo() and getColumns() read that map. clear()
 * returns the fields to unset sentinels, and toString() dumps them in the same order the columns
 * are registered.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResFabric2switchTable extends DBTable
{
	protected final static String TABLE_NM = "T_RES_FABRIC2SWITCH";
	/**
	 * Class-wide registry of this table's columns, separate from the snapshot table's map even
	 * where the column names are the same.
	 */
	private static Hashtable m_colList = new Hashtable();
	protected int m_Fabric2switchId;
	protected String m_FabricWwn;
	protected String m_SwitchWwn;
	protected Timestamp m_UpdateTimestamp;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	/**
	 * These names double as registry keys and as toString() labels; the same six non-id names also
	 * appear in the snapshot table.
	 */
	public static final String FABRIC2SWITCH_ID = "FABRIC2SWITCH_ID";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String SWITCH_WWN = "SWITCH_WWN";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	
	static {
		// Builds one ColumnInfo per column and stores it under its constant. The type codes follow
		// the field's Java type: 4 for int, 5 for short, 1 for String and 93 for Timestamp.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC2SWITCH_ID);
		colInfo.setDataType(4);
		m_colList.put(FABRIC2SWITCH_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_WWN);
		colInfo.setDataType(1);
		m_colList.put(FABRIC_WWN,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		colInfo.setDataType(1);
		m_colList.put(SWITCH_WWN,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(93);
		m_colList.put(UPDATE_TIMESTAMP,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(5);
		m_colList.put(DETECTABLE,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(4);
		m_colList.put(OPERATIONAL_STATUS,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(5);
		m_colList.put(CONSOLIDATED_STATUS,colInfo);
		
	}
	/**
	 * Gets Fabric2switchId
	 * @return int
	 */
	public int getFabric2switchId()
	{
		return m_Fabric2switchId;
	}
	/**
	 * Gets FabricWwn
	 * @return String
	 */
	public String getFabricWwn()
	{
		return m_FabricWwn;
	}
	/**
	 * Gets SwitchWwn
	 * @return String
	 */
	public String getSwitchWwn()
	{
		return m_SwitchWwn;
	}
	/**
	 * Gets UpdateTimestamp
	 * @return Timestamp
	 */
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}
	/**
	 * Gets Detectable
	 * @return short
	 */
	public short getDetectable()
	{
		return m_Detectable;
	}
	/**
	 * Gets OperationalStatus
	 * @return int
	 */
	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}
	/**
	 * Gets ConsolidatedStatus
	 * @return short
	 */
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}
	/**
	 * Sets Fabric2switchId
	 * @param Fabric2switchId - int
	 */
	public void setFabric2switchId(int Fabric2switchId)
	{
		m_Fabric2switchId = Fabric2switchId;
	}
	/**
	 * Sets FabricWwn
	 * @param FabricWwn - String
	 */
	public void setFabricWwn(String FabricWwn)
	{
		m_FabricWwn = FabricWwn;
	}
	/**
	 * Sets SwitchWwn
	 * @param SwitchWwn - String
	 */
	public void setSwitchWwn(String SwitchWwn)
	{
		m_SwitchWwn = SwitchWwn;
	}
	/**
	 * Sets UpdateTimestamp
	 * @param UpdateTimestamp - Timestamp
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}
	/**
	 * Sets Detectable
	 * @param Detectable - short
	 */
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	/**
	 * Sets OperationalStatus
	 * @param OperationalStatus - int
	 */
	public void setOperationalStatus(int OperationalStatus)
	{
		m_OperationalStatus = OperationalStatus;
	}
	/**
	 * Sets ConsolidatedStatus
	 * @param ConsolidatedStatus - short
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	/**
	 * One "NAME:\t\tvalue\n" line per column. For example, an OPERATIONAL_STATUS of 2 appears as
	 * "OPERATIONAL_STATUS:\t\t2". Null references print as null, and cleared fields print their
	 * sentinels.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(FABRIC2SWITCH_ID);
		output.append(":\t\t");
		output.append(getFabric2switchId());
		output.append("\n");
		output.append(FABRIC_WWN);
		output.append(":\t\t");
		output.append(getFabricWwn());
		output.append("\n");
		output.append(SWITCH_WWN);
		output.append(":\t\t");
		output.append(getSwitchWwn());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		return(output.toString());
	}
    
	/**
	 * Int fields become Integer.MIN_VALUE and short fields become -32768. The WWNs and timestamp
	 * take the DBConstants invalid values. Code that checks whether a column was set should
	 * compare against these values, because 0 and empty are not used as markers here.
	 */
	public void clear()
	{
		m_Fabric2switchId = Integer.MIN_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = -32768;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = -32768;
	}

   public static String getTablename()
   {
   	return TABLE_NM;
   }

   /**
    * Looks up the shared ColumnInfo by exact column constant. It returns null for names this table
    * does not register, such as SNAPSHOT_ID.
    */
   public static ColumnInfo getColumnInfo(String colName) 
   { 
   	return (ColumnInfo)m_colList.get(colName); 
   }
   
   /**
    * Returns a shallow copy: the map itself can be changed freely, but the ColumnInfo values are
    * the same objects the registry holds.
    */
   public static Hashtable getColumns() { return (Hashtable)m_colList.clone(); }

}
