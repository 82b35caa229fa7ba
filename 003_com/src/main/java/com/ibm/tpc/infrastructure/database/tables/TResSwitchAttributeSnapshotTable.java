/*
 * Represents a row of T_RES_SWITCH_ATTRIBUTE_SNAPSHOT with four fields, static ColumnInfo metadata
 * filled at class load, and a reset to sentinels through clear(). Values come in through the
 * setters and go out through the getters and toString(). JDBC types are read from the static map,
 * not from the fields.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResSwitchAttributeSnapshotTable extends DBTable
{

	protected static final String TABLE_NM 			= "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT";

	private static Hashtable m_colList = new Hashtable(); 

	protected String m_SwitchWwn;
	protected String m_Version;
	/**
	 * Kept as a short to match the SMALLINT type registered for this column, unlike the int
	 * DETECTABLE in TResSwitch2portTable.
	 */
	protected short m_Detectable;
	protected int m_OperationalStatus;


 	public static final String SWITCH_WWN = "SWITCH_WWN"; 
 	public static final String VERSION = "VERSION"; 
 	public static final String DETECTABLE = "DETECTABLE"; 
 	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS"; 

    
    static
    { 
		// Four entries: VERSION is registered as VARCHAR and SWITCH_WWN as CHAR, while the two
		// numeric columns are SMALLINT and INTEGER.
		ColumnInfo colInfo = null;
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SWITCH_WWN);
    	colInfo.setDataType(Types.CHAR); 
    	m_colList.put(SWITCH_WWN, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VERSION);
    	colInfo.setDataType(Types.VARCHAR); 
    	m_colList.put(VERSION, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(DETECTABLE);
    	colInfo.setDataType(Types.SMALLINT); 
    	m_colList.put(DETECTABLE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(OPERATIONAL_STATUS);
    	colInfo.setDataType(Types.INTEGER); 
    	m_colList.put(OPERATIONAL_STATUS, colInfo);
    }
    

	
	public String getSwitchWwn()
	{
		return m_SwitchWwn;
	}

	public String getVersion()
	{
		return m_Version;
	}

	public short getDetectable()
	{
		return m_Detectable;
	}

	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}

    public void setSwitchWwn(String SwitchWwn)
    {
    	m_SwitchWwn = SwitchWwn;
    }

    public void setVersion(String Version)
    {
    	m_Version = Version;
    }

    public void setDetectable(short Detectable)
    {
    	m_Detectable = Detectable;
    }

    public void setOperationalStatus(int OperationalStatus)
    {
    	m_OperationalStatus = OperationalStatus;
    }


	/**
	 * The short DETECTABLE prints as a number, so after clear() that line reads
	 * "DETECTABLE:\t\t-32768".
	 */
	public String toString()
	{
   		StringBuffer output = new StringBuffer();
   		output.append(SWITCH_WWN + ":\t\t");
   		output.append(getSwitchWwn());
   		output.append("\n");
   		output.append(VERSION + ":\t\t");
   		output.append(getVersion());
   		output.append("\n");
   		output.append(DETECTABLE + ":\t\t");
   		output.append(getDetectable());
   		output.append("\n");
   		output.append(OPERATIONAL_STATUS + ":\t\t");
   		output.append(getOperationalStatus());
   		output.append("\n");

		return output.toString();
	}


	
	/**
	 * -32768 is Short.MIN_VALUE, the short counterpart of the Integer.MIN_VALUE used for
	 * OPERATIONAL_STATUS. Both strings, VERSION included, take DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear()
	{
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		m_Version = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = -32768;
		m_OperationalStatus = Integer.MIN_VALUE;
	}	


   public static String getTablename()
   {
    	return TABLE_NM;
   }

	/**
	 * Returns null for an unknown name. Each call for a known name hands back the same ColumnInfo
	 * object.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
	    return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Shallow copy: the keys can be edited freely, but the values are shared with the class map.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
