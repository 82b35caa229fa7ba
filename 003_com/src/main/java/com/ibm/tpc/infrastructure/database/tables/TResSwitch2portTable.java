/*
 * Holds one row of T_RES_SWITCH2PORT in five typed fields with plain accessors, and describes
 * those columns through a private static map of ColumnInfo built at class load. It has the same
 * column names and types as TResSwitch2portSnapshotTable without the two snapshot ids, but it
 * keeps its own map, so every ColumnInfo it returns carries this table's name.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResSwitch2portTable extends DBTable
{

	protected static final String TABLE_NM 			= "T_RES_SWITCH2PORT";

	/**
	 * Private to this class. A lookup of SWITCH_WWN here yields a ColumnInfo tagged
	 * T_RES_SWITCH2PORT, while the same key in the snapshot class yields one tagged with that
	 * class's table.
	 */
	private static Hashtable m_colList = new Hashtable(); 

	protected int m_Switch2portId;
	protected String m_SwitchWwn;
	protected int m_PortId;
	protected int m_Detectable;
	protected Timestamp m_UpdateTimestamp;


 	public static final String SWITCH2PORT_ID = "SWITCH2PORT_ID"; 
 	public static final String SWITCH_WWN = "SWITCH_WWN"; 
 	public static final String PORT_ID = "PORT_ID"; 
 	public static final String DETECTABLE = "DETECTABLE"; 
 	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP"; 

    
    static
    { 
		// Registers five columns, each under its own name constant. A column added to the fields
		// also needs an entry here, or getColumnInfo returns null for it.
		ColumnInfo colInfo = null;
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SWITCH2PORT_ID);
    	colInfo.setDataType(Types.INTEGER); 
    	m_colList.put(SWITCH2PORT_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SWITCH_WWN);
    	colInfo.setDataType(Types.CHAR); 
    	m_colList.put(SWITCH_WWN, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_ID);
    	colInfo.setDataType(Types.INTEGER); 
    	m_colList.put(PORT_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(DETECTABLE);
    	colInfo.setDataType(Types.INTEGER); 
    	m_colList.put(DETECTABLE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UPDATE_TIMESTAMP);
    	colInfo.setDataType(Types.TIMESTAMP); 
    	m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }
    

	
	public int getSwitch2portId()
	{
		return m_Switch2portId;
	}

	public String getSwitchWwn()
	{
		return m_SwitchWwn;
	}

	public int getPortId()
	{
		return m_PortId;
	}

	public int getDetectable()
	{
		return m_Detectable;
	}

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

    public void setSwitch2portId(int Switch2portId)
    {
    	m_Switch2portId = Switch2portId;
    }

    public void setSwitchWwn(String SwitchWwn)
    {
    	m_SwitchWwn = SwitchWwn;
    }

    public void setPortId(int PortId)
    {
    	m_PortId = PortId;
    }

    public void setDetectable(int Detectable)
    {
    	m_Detectable = Detectable;
    }

    public void setUpdateTimestamp( Timestamp UpdateTimestamp)
    {
    	m_UpdateTimestamp = UpdateTimestamp;
    }


	/**
	 * Produces five lines in field order. For example, a row whose id is 7 begins
	 * "SWITCH2PORT_ID:\t\t7\n", and an unset WWN prints as null.
	 */
	public String toString()
	{
   		StringBuffer output = new StringBuffer();
   		output.append(SWITCH2PORT_ID + ":\t\t");
   		output.append(getSwitch2portId());
   		output.append("\n");
   		output.append(SWITCH_WWN + ":\t\t");
   		output.append(getSwitchWwn());
   		output.append("\n");
   		output.append(PORT_ID + ":\t\t");
   		output.append(getPortId());
   		output.append("\n");
   		output.append(DETECTABLE + ":\t\t");
   		output.append(getDetectable());
   		output.append("\n");
   		output.append(UPDATE_TIMESTAMP + ":\t\t");
   		output.append(getUpdateTimestamp());
   		output.append("\n");

		return output.toString();
	}


	
	/**
	 * Integer.MIN_VALUE marks each int column as unset. The string and the timestamp take whatever
	 * DBConstants defines as invalid, so a reset row is distinct from a row with zeros.
	 */
	public void clear()
	{
		m_Switch2portId = Integer.MIN_VALUE;
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		m_PortId = Integer.MIN_VALUE;
		m_Detectable = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}	


   public static String getTablename()
   {
    	return TABLE_NM;
   }

	/**
	 * Matches names with String.equals, so the lookup is case-sensitive: "port_id" returns null,
	 * while PORT_ID returns the INTEGER entry.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
	    return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Each call builds a new shallow copy, so changes to the copy's keys stay local to the caller.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
