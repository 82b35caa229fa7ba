/*
 * Models one row of the T_RES_SWITCH2PORT_SNAPSHOT table as an abstract DBTable subclass, with
 * seven typed fields, a getter and a setter for each, and static column metadata. A static block
 * fills a class-wide map from column name to ColumnInfo once, at class load, and the static
 * lookups only read that map. clear() puts sentinel values in every field, and toString() renders
 * the fields in declaration order, one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResSwitch2portSnapshotTable extends DBTable
{

	protected static final String TABLE_NM 			= "T_RES_SWITCH2PORT_SNAPSHOT";

	/**
	 * One map shared by every instance, keyed by the column-name constants below; the static block
	 * is its only writer, and it adds seven entries.
	 */
	private static Hashtable m_colList = new Hashtable(); 

	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_Switch2portId;
	protected String m_SwitchWwn;
	protected int m_PortId;
	protected int m_Detectable;
	protected Timestamp m_UpdateTimestamp;


 	public static final String SNAPSHOT_ID = "SNAPSHOT_ID"; 
 	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID"; 
 	public static final String SWITCH2PORT_ID = "SWITCH2PORT_ID"; 
 	public static final String SWITCH_WWN = "SWITCH_WWN"; 
 	public static final String PORT_ID = "PORT_ID"; 
 	public static final String DETECTABLE = "DETECTABLE"; 
 	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP"; 

    
    static
    { 
		// Runs once when the class is loaded, before any static lookup can answer. Each entry sets
		// the table name, column name and JDBC type and is stored under its own name constant, so
		// getColumnInfo(PORT_ID) yields an entry typed Types.INTEGER.
		ColumnInfo colInfo = null;
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SNAPSHOT_ID);
    	colInfo.setDataType(Types.INTEGER); 
    	m_colList.put(SNAPSHOT_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SNAPSHOT_TO_ID);
    	colInfo.setDataType(Types.INTEGER); 
    	m_colList.put(SNAPSHOT_TO_ID, colInfo);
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
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setDataType(Types.INTEGER);
    }
    

	
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	public int getSnapshotToId()
	{
		return m_SnapshotToId;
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

    public void setSnapshotId(int SnapshotId)
    {
    	m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
    	m_SnapshotToId = SnapshotToId;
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
	 * Writes one "NAME:\t\tvalue" line per column. The getters are called, so a subclass override
	 * changes the text, and a null WWN or timestamp prints as the word null.
	 */
	public String toString()
	{
   		StringBuffer output = new StringBuffer();
   		output.append(SNAPSHOT_ID + ":\t\t");
   		output.append(getSnapshotId());
   		output.append("\n");
   		output.append(SNAPSHOT_TO_ID + ":\t\t");
   		output.append(getSnapshotToId());
   		output.append("\n");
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
	 * After this runs, each int column reads -2147483648 (Integer.MIN_VALUE), which sets it apart
	 * from a stored 0. The WWN and the timestamp take the invalid markers from DBConstants instead
	 * of null.
	 */
	public void clear()
	{
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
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
	 * Returns the stored ColumnInfo object itself, or null for a name that is not one of the seven
	 * constants. Hashtable throws NullPointerException for a null name.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
	    return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Hashtable.clone() is shallow. Keys added to or removed from the copy leave the class map
	 * unchanged, but its ColumnInfo values are the same objects that getColumnInfo returns.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
