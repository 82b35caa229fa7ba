/*
 * Maps a row of T_RES_OUI, made of two VARCHAR columns OUI and VENDOR, onto an object with a
 * getter and setter for each, following the pattern of the other table classes here. A static
 * block builds a ColumnInfo catalogue once at class load, and the static lookups read it. clear
 * sets both strings to DBConstants.INVALID_STRING_VALUE, and toString prints both columns.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResOuiTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_OUI";

	 /**
	  * Holds exactly two entries keyed OUI and VENDOR. getColumnInfo returns null for any other
	  * name, and getColumns hands out a shallow copy whose ColumnInfo values are still shared.
	  */
	 private static Hashtable m_colList = new Hashtable();
 
	protected String m_Oui;
	protected String m_Vendor;
	
    public static final String OUI = "OUI";
    public static final String VENDOR = "VENDOR";
 
    public String getOui() { return m_Oui; }
    public String getVendor() { return m_Vendor; }

    public void setOui (String Oui) { m_Oui = Oui; }
    public void setVendor (String Vendor) { m_Vendor = Vendor; } 

	static 
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(OUI);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(OUI,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(VENDOR);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(VENDOR,colInfo);
		
	}

    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(OUI + ":\t\t");
        output.append(getOui());
        output.append("\n");
        output.append(VENDOR + ":\t\t");
        output.append(getVendor());
        output.append("\n");
        return output.toString();
    }
 
 
	public void clear()
	{
        m_Oui = DBConstants.INVALID_STRING_VALUE;
        m_Vendor = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}
		
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
