/*
 * Carries a row of T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT: an int SWITCH_BLADE_ID, an int
 * OPERATIONAL_STATUS and a short DETECTABLE. Column names and JDBC types sit in a private static
 * map built once at class load. The accessors, clear() and toString() work only on the instance
 * fields.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResSwitchBladeAttributeSnapshotTable extends DBTable
{

	protected static final String TABLE_NM 			= "T_RES_SWITCH_BLADE_ATTRIBUTE_SNAPSHOT";

	/**
	 * Holds three entries once the static block has run; getColumns() hands out copies of it.
	 */
	private static Hashtable m_colList = new Hashtable(); 

	protected int m_SwitchBladeId;
	protected int m_OperationalStatus;
	protected short m_Detectable;


 	public static final String SWITCH_BLADE_ID = "SWITCH_BLADE_ID"; 
 	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS"; 
 	public static final String DETECTABLE = "DETECTABLE"; 

    
    static
    { 
		ColumnInfo colInfo = null;
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SWITCH_BLADE_ID);
    	colInfo.setDataType(Types.INTEGER); 
    	m_colList.put(SWITCH_BLADE_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(OPERATIONAL_STATUS);
    	colInfo.setDataType(Types.INTEGER); 
    	m_colList.put(OPERATIONAL_STATUS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(DETECTABLE);
    	colInfo.setDataType(Types.SMALLINT); 
    	m_colList.put(DETECTABLE, colInfo);
    }
    

	
	public int getSwitchBladeId()
	{
		return m_SwitchBladeId;
	}

	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}

	public short getDetectable()
	{
		return m_Detectable;
	}

    public void setSwitchBladeId(int SwitchBladeId)
    {
    	m_SwitchBladeId = SwitchBladeId;
    }

    public void setOperationalStatus(int OperationalStatus)
    {
    	m_OperationalStatus = OperationalStatus;
    }

    public void setDetectable(short Detectable)
    {
    	m_Detectable = Detectable;
    }


	/**
	 * Produces three lines in field order. With id 12, status 2 and detectable 1 the result is
	 * "SWITCH_BLADE_ID:\t\t12\nOPERATIONAL_STATUS:\t\t2\nDETECTABLE:\t\t1\n".
	 */
	public String toString()
	{
   		StringBuffer output = new StringBuffer();
   		output.append(SWITCH_BLADE_ID + ":\t\t");
   		output.append(getSwitchBladeId());
   		output.append("\n");
   		output.append(OPERATIONAL_STATUS + ":\t\t");
   		output.append(getOperationalStatus());
   		output.append("\n");
   		output.append(DETECTABLE + ":\t\t");
   		output.append(getDetectable());
   		output.append("\n");

		return output.toString();
	}


	
	/**
	 * Every field is numeric, so each resets to the minimum of its type: Integer.MIN_VALUE for the
	 * two ints and -32768 (Short.MIN_VALUE) for DETECTABLE. No DBConstants marker is needed.
	 */
	public void clear()
	{
		m_SwitchBladeId = Integer.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_Detectable = -32768;
	}	


   public static String getTablename()
   {
    	return TABLE_NM;
   }

	public static ColumnInfo getColumnInfo(String colName)
	{
	    // Returns null for any name other than the three constants, including names used by the
	    // other switch tables, such as SWITCH_WWN.
	    return (ColumnInfo)m_colList.get(colName);
	}
	
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
