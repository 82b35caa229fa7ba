/*
 * Holds one row of T_VIEW_VSWITCH2FABRIC as a string prefix id, an int switch id and an int fabric
 * id, each with a plain getter and setter. A static map from column name to ColumnInfo is filled
 * once at class load and is read, never changed, by getColumnInfo and getColumns. clear sets every
 * field to a sentinel, and toString builds a tab-separated name/value line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewVswitch2fabricTable extends DBTable 
{
	protected static final String TABLE_NM = "T_VIEW_VSWITCH2FABRIC";
	/**
	 * One map for the whole class, not per instance. Each put in the static block registers a
	 * column under the same constant string that callers pass to getColumnInfo.
	 */
	private static Hashtable m_colList = new Hashtable();
	protected String m_PrefixId;
	protected int m_SwitchId;
	protected int m_FabricId;
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String FABRIC_ID = "FABRIC_ID";
	
    // static initializer
    static 
	{
		ColumnInfo colInfo;
		// PREFIX_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PREFIX_ID);		
		// VARCHAR matches the String field m_PrefixId. The two INTEGER columns below match the int
		// fields.
		colInfo.setDataType(Types.VARCHAR);		
		m_colList.put(PREFIX_ID, colInfo);		
		// SWITCH_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(SWITCH_ID, colInfo);		
		// FABRIC_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(FABRIC_ID, colInfo);		
    }
	
	// getters
	public String getPrefixId()
	{
		return m_PrefixId;
	}
	public int getSwitchId()
	{
		return m_SwitchId;
	}
	public int getFabricId()
	{
		return m_FabricId;
	}
	
	// setters
	public void setPrefixId(String PrefixId)
	{
		m_PrefixId = PrefixId;
	}
	public void setSwitchId(int SwitchId)
	{
		m_SwitchId = SwitchId;
	}
	public void setFabricId(int FabricId)
	{
		m_FabricId = FabricId;
	}

	// converts the object to a string for diagnostics
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(PREFIX_ID + ":\t\t");
		// A null prefix prints as the text "null", while a cleared one prints whatever
		// DBConstants.INVALID_STRING_VALUE holds.
		output.append(getPrefixId());
		output.append("\n");
		output.append(SWITCH_ID + ":\t\t");
		output.append(getSwitchId());
		output.append("\n");
		output.append(FABRIC_ID + ":\t\t");
		output.append(getFabricId());
		output.append("\n");
		return output.toString();
	}

	// clear the fields
	public void clear()
	{
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		// Integer.MIN_VALUE stands for "no value" in the int columns, so a real id of -2147483648
		// cannot be told apart from a cleared field.
		m_SwitchId = Integer.MIN_VALUE;
		m_FabricId = Integer.MIN_VALUE;
	}

	/**
	 * @see DBTable
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}


	public static ColumnInfo getColumnInfo(String colName) 
    {
        return (ColumnInfo) m_colList.get(colName);
    }
	
	public static Hashtable getColumns() 
    {
    	// The copy is shallow: removing a key from it leaves this class's map intact, but changing
    	// a ColumnInfo in it changes the shared entry.
    	return (Hashtable) m_colList.clone();
    }

}
