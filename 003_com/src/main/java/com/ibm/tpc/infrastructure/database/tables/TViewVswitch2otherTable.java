/*
 * Holds one row of T_VIEW_VSWITCH2OTHER in eight fields. Three describe the other end: an int id,
 * a string prefix id and an int port id. Then come an int switch port id, an int port2port id, a
 * short detectable flag, a string switch prefix id and an int switch id. At class load the static
 * block registers a ColumnInfo for each column name in a private map, tagging each with the table
 * name and the java.sql.Types code that matches its field. Accessors copy values without checks.
 * clear writes a sentinel into every field. toString prints the fields in declaration order
 * through the getters. getColumnInfo and getColumns give read access to the shared column map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewVswitch2otherTable extends DBTable 
{
	protected static final String TABLE_NM = "T_VIEW_VSWITCH2OTHER";
	/**
	 * Filled only by the static block below. Every instance and both static lookups read the same
	 * map.
	 */
	private static Hashtable m_colList = new Hashtable();
	protected int m_OtherId;
	protected String m_OtherPrefixId;
	protected int m_OtherPortId;
	protected int m_SwitchPortId;
	protected int m_Port2portId;
	/**
	 * A short to match the SMALLINT registered for DETECTABLE. Values outside -32768..32767 cannot
	 * be held.
	 */
	protected short m_Detectable;
	protected String m_SwitchPrefixId;
	protected int m_SwitchId;
	public static final String OTHER_ID = "OTHER_ID";
	public static final String OTHER_PREFIX_ID = "OTHER_PREFIX_ID";
	public static final String OTHER_PORT_ID = "OTHER_PORT_ID";
	public static final String SWITCH_PORT_ID = "SWITCH_PORT_ID";
	public static final String PORT2PORT_ID = "PORT2PORT_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String SWITCH_PREFIX_ID = "SWITCH_PREFIX_ID";
	public static final String SWITCH_ID = "SWITCH_ID";
	
    // static initializer
    static 
	{
		ColumnInfo colInfo;
		// OTHER_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OTHER_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(OTHER_ID, colInfo);		
		// OTHER_PREFIX_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OTHER_PREFIX_ID);		
		colInfo.setDataType(Types.VARCHAR);		
		// The two VARCHAR columns, OTHER_PREFIX_ID and SWITCH_PREFIX_ID, are the ones backed by
		// String fields. Every other column is an int except DETECTABLE.
		m_colList.put(OTHER_PREFIX_ID, colInfo);		
		// OTHER_PORT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OTHER_PORT_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(OTHER_PORT_ID, colInfo);		
		// SWITCH_PORT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_PORT_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(SWITCH_PORT_ID, colInfo);		
		// PORT2PORT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT2PORT_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(PORT2PORT_ID, colInfo);		
		// DETECTABLE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);		
		colInfo.setDataType(Types.SMALLINT);		
		m_colList.put(DETECTABLE, colInfo);		
		// SWITCH_PREFIX_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_PREFIX_ID);		
		colInfo.setDataType(Types.VARCHAR);		
		m_colList.put(SWITCH_PREFIX_ID, colInfo);		
		// SWITCH_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(SWITCH_ID, colInfo);		
    }
	
	// getters
	public int getOtherId()
	{
		return m_OtherId;
	}
	public String getOtherPrefixId()
	{
		return m_OtherPrefixId;
	}
	public int getOtherPortId()
	{
		return m_OtherPortId;
	}
	public int getSwitchPortId()
	{
		return m_SwitchPortId;
	}
	public int getPort2portId()
	{
		return m_Port2portId;
	}
	public short getDetectable()
	{
		return m_Detectable;
	}
	public String getSwitchPrefixId()
	{
		return m_SwitchPrefixId;
	}
	public int getSwitchId()
	{
		return m_SwitchId;
	}
	
	// setters
	public void setOtherId(int OtherId)
	{
		m_OtherId = OtherId;
	}
	public void setOtherPrefixId(String OtherPrefixId)
	{
		m_OtherPrefixId = OtherPrefixId;
	}
	public void setOtherPortId(int OtherPortId)
	{
		m_OtherPortId = OtherPortId;
	}
	public void setSwitchPortId(int SwitchPortId)
	{
		m_SwitchPortId = SwitchPortId;
	}
	public void setPort2portId(int Port2portId)
	{
		m_Port2portId = Port2portId;
	}
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	public void setSwitchPrefixId(String SwitchPrefixId)
	{
		m_SwitchPrefixId = SwitchPrefixId;
	}
	public void setSwitchId(int SwitchId)
	{
		m_SwitchId = SwitchId;
	}

	// converts the object to a string for diagnostics
	public String toString()
	{
		// The printed order follows the field declarations, not the column keys. Hashtable
		// iteration order is unrelated, so this method does not go through m_colList.
		StringBuffer output = new StringBuffer();
		output.append(OTHER_ID + ":\t\t");
		output.append(getOtherId());
		output.append("\n");
		output.append(OTHER_PREFIX_ID + ":\t\t");
		output.append(getOtherPrefixId());
		output.append("\n");
		output.append(OTHER_PORT_ID + ":\t\t");
		output.append(getOtherPortId());
		output.append("\n");
		output.append(SWITCH_PORT_ID + ":\t\t");
		output.append(getSwitchPortId());
		output.append("\n");
		output.append(PORT2PORT_ID + ":\t\t");
		output.append(getPort2portId());
		output.append("\n");
		output.append(DETECTABLE + ":\t\t");
		// After clear this prints -32768, and each int column prints -2147483648.
		output.append(getDetectable());
		output.append("\n");
		output.append(SWITCH_PREFIX_ID + ":\t\t");
		output.append(getSwitchPrefixId());
		output.append("\n");
		output.append(SWITCH_ID + ":\t\t");
		output.append(getSwitchId());
		output.append("\n");
		return output.toString();
	}

	// clear the fields
	public void clear()
	{
		// Sentinels stand in for "no value": Integer.MIN_VALUE for ints, Short.MIN_VALUE for the
		// short and DBConstants.INVALID_STRING_VALUE for strings. A genuine value equal to a
		// sentinel looks cleared.
		m_OtherId = Integer.MIN_VALUE;
		m_OtherPrefixId = DBConstants.INVALID_STRING_VALUE;
		m_OtherPortId = Integer.MIN_VALUE;
		m_SwitchPortId = Integer.MIN_VALUE;
		m_Port2portId = Integer.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_SwitchPrefixId = DBConstants.INVALID_STRING_VALUE;
		m_SwitchId = Integer.MIN_VALUE;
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
        // Returns null for a name that was never registered. Passing null throws
        // NullPointerException from Hashtable.get.
        return (ColumnInfo) m_colList.get(colName);
    }
	
	public static Hashtable getColumns() 
    {
    	// A shallow copy. Removing or adding keys in it does not touch m_colList, but the
    	// ColumnInfo values are the class's own objects.
    	return (Hashtable) m_colList.clone();
    }

}
