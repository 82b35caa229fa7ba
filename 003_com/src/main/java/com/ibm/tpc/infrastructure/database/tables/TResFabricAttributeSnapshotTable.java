/*
 * Keeps one row of T_RES_FABRIC_ATTRIBUTE_SNAPSHOT in memory: a fabric WWN plus active, detectable
 * and operational-status values. Each has a column constant, a getter and a setter. A static block
 * registers the four columns in a class-wide map that the static lookups read. clear() marks every
 * field unset, and toString() lists the fields in registration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResFabricAttributeSnapshotTable extends DBTable
{
	protected final static String TABLE_NM = "T_RES_FABRIC_ATTRIBUTE_SNAPSHOT";
	private static Hashtable m_colList = new Hashtable();
	protected String m_FabricWwn;
	protected short m_Active;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String ACTIVE = "ACTIVE";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	
	static {
		// Registers the four columns in order, with the same type codes the other tables give
		// equal Java types. ACTIVE and DETECTABLE are shorts and get 5, the int status gets 4, and
		// the String WWN gets 1.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_WWN);
		colInfo.setDataType(1);
		m_colList.put(FABRIC_WWN,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACTIVE);
		colInfo.setDataType(5);
		m_colList.put(ACTIVE,colInfo);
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
	 * Gets Active
	 * @return short
	 */
	public short getActive()
	{
		return m_Active;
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
	 * Sets FabricWwn
	 * @param FabricWwn - String
	 */
	public void setFabricWwn(String FabricWwn)
	{
		m_FabricWwn = FabricWwn;
	}
	/**
	 * Sets Active
	 * @param Active - short
	 */
	public void setActive(short Active)
	{
		m_Active = Active;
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
	 * Produces four tab-separated lines, for example "ACTIVE:\t\t1\n". A null WWN prints as null,
	 * and cleared fields print their sentinels, such as -32768.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(FABRIC_WWN);
		output.append(":\t\t");
		output.append(getFabricWwn());
		output.append("\n");
		output.append(ACTIVE);
		output.append(":\t\t");
		output.append(getActive());
		output.append("\n");
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		return(output.toString());
	}
    
	/**
	 * ACTIVE and DETECTABLE become -32768 and the status becomes Integer.MIN_VALUE, so that 0
	 * remains an ordinary stored value. The WWN takes DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear()
	{
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_Active = -32768;
		m_Detectable = -32768;
		m_OperationalStatus = Integer.MIN_VALUE;
	}

   public static String getTablename()
   {
   	return TABLE_NM;
   }

   public static ColumnInfo getColumnInfo(String colName) 
   { 
   	return (ColumnInfo)m_colList.get(colName); 
   }
   
   /**
    * Shallow copy of the four-entry registry. Callers can change the copy's keys, but edits to a
    * ColumnInfo inside affect all users.
    */
   public static Hashtable getColumns() { return (Hashtable)m_colList.clone(); }

}
