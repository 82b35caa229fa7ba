/*
 * Holds one row of T_VIEW_VSWITCH2HOST in eight fields. There are two string prefix ids, for the
 * host and for the switch. There are five int ids: host, host port, switch, port2port and switch
 * port. There is also one short detectable flag. The static block runs once at class load and
 * registers a ColumnInfo for each column under its name constant. Each ColumnInfo records the
 * table name and a java.sql.Types code that matches the Java field type: VARCHAR for String,
 * INTEGER for int and SMALLINT for short. Getters and setters only move values in and out, with no
 * checks. clear resets all eight fields to type-specific sentinels. toString lists the fields
 * through their getters in declaration order, so a subclass that overrides a getter also changes
 * the printed value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewVswitch2hostTable extends DBTable 
{
	protected static final String TABLE_NM = "T_VIEW_VSWITCH2HOST";
	/**
	 * Private and static, so the column set is fixed for the class and shared by every row object.
	 * Outside code reaches it only through getColumnInfo or through the copy from getColumns.
	 */
	private static Hashtable m_colList = new Hashtable();
	protected String m_HostPrefixId;
	protected int m_HostId;
	protected int m_HostPortId;
	protected String m_SwitchPrefixId;
	protected int m_SwitchId;
	protected int m_Port2portId;
	/**
	 * Stored as short to line up with the SMALLINT type registered for DETECTABLE. A value set
	 * from a wider int must be cast, and anything outside -32768..32767 wraps.
	 */
	protected short m_Detectable;
	protected int m_SwitchPortId;
	public static final String HOST_PREFIX_ID = "HOST_PREFIX_ID";
	public static final String HOST_ID = "HOST_ID";
	public static final String HOST_PORT_ID = "HOST_PORT_ID";
	public static final String SWITCH_PREFIX_ID = "SWITCH_PREFIX_ID";
	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String PORT2PORT_ID = "PORT2PORT_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String SWITCH_PORT_ID = "SWITCH_PORT_ID";
	
    // static initializer
    static 
	{
		ColumnInfo colInfo;
		// HOST_PREFIX_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_PREFIX_ID);		
		colInfo.setDataType(Types.VARCHAR);		
		m_colList.put(HOST_PREFIX_ID, colInfo);		
		// HOST_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(HOST_ID, colInfo);		
		// HOST_PORT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_PORT_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(HOST_PORT_ID, colInfo);		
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
		// SMALLINT is the only non-INTEGER, non-VARCHAR type in this table, and it pairs with the
		// short field m_Detectable.
		colInfo.setDataType(Types.SMALLINT);		
		m_colList.put(DETECTABLE, colInfo);		
		// SWITCH_PORT_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_PORT_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(SWITCH_PORT_ID, colInfo);		
    }
	
	// getters
	public String getHostPrefixId()
	{
		return m_HostPrefixId;
	}
	public int getHostId()
	{
		return m_HostId;
	}
	public int getHostPortId()
	{
		return m_HostPortId;
	}
	public String getSwitchPrefixId()
	{
		return m_SwitchPrefixId;
	}
	public int getSwitchId()
	{
		return m_SwitchId;
	}
	public int getPort2portId()
	{
		return m_Port2portId;
	}
	public short getDetectable()
	{
		return m_Detectable;
	}
	public int getSwitchPortId()
	{
		return m_SwitchPortId;
	}
	
	// setters
	public void setHostPrefixId(String HostPrefixId)
	{
		m_HostPrefixId = HostPrefixId;
	}
	public void setHostId(int HostId)
	{
		m_HostId = HostId;
	}
	public void setHostPortId(int HostPortId)
	{
		m_HostPortId = HostPortId;
	}
	public void setSwitchPrefixId(String SwitchPrefixId)
	{
		m_SwitchPrefixId = SwitchPrefixId;
	}
	public void setSwitchId(int SwitchId)
	{
		m_SwitchId = SwitchId;
	}
	public void setPort2portId(int Port2portId)
	{
		m_Port2portId = Port2portId;
	}
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	public void setSwitchPortId(int SwitchPortId)
	{
		m_SwitchPortId = SwitchPortId;
	}

	// converts the object to a string for diagnostics
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		// Each column gives one line of the form name, colon, two tabs, value, newline. For
		// example, a host id of 7 prints as "HOST_ID:\t\t7\n".
		output.append(HOST_PREFIX_ID + ":\t\t");
		output.append(getHostPrefixId());
		output.append("\n");
		output.append(HOST_ID + ":\t\t");
		output.append(getHostId());
		output.append("\n");
		output.append(HOST_PORT_ID + ":\t\t");
		output.append(getHostPortId());
		output.append("\n");
		output.append(SWITCH_PREFIX_ID + ":\t\t");
		output.append(getSwitchPrefixId());
		output.append("\n");
		output.append(SWITCH_ID + ":\t\t");
		output.append(getSwitchId());
		output.append("\n");
		output.append(PORT2PORT_ID + ":\t\t");
		output.append(getPort2portId());
		output.append("\n");
		output.append(DETECTABLE + ":\t\t");
		// A cleared detectable prints as -32768, the Short.MIN_VALUE sentinel.
		output.append(getDetectable());
		output.append("\n");
		output.append(SWITCH_PORT_ID + ":\t\t");
		output.append(getSwitchPortId());
		output.append("\n");
		return output.toString();
	}

	// clear the fields
	public void clear()
	{
		// Both string prefix fields get the same invalid-string constant. Callers cannot tell a
		// cleared host prefix from a cleared switch prefix by value alone.
		m_HostPrefixId = DBConstants.INVALID_STRING_VALUE;
		m_HostId = Integer.MIN_VALUE;
		m_HostPortId = Integer.MIN_VALUE;
		m_SwitchPrefixId = DBConstants.INVALID_STRING_VALUE;
		m_SwitchId = Integer.MIN_VALUE;
		m_Port2portId = Integer.MIN_VALUE;
		// Short.MIN_VALUE rather than Integer.MIN_VALUE, because the field is a short.
		m_Detectable = Short.MIN_VALUE;
		m_SwitchPortId = Integer.MIN_VALUE;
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
        // Lookup is exact on the name constant. An unregistered or differently cased name gives
        // null, and a null name throws NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }
	
	public static Hashtable getColumns() 
    {
    	// The clone lets callers edit the key set freely. The ColumnInfo objects inside are still
    	// shared with this class.
    	return (Hashtable) m_colList.clone();
    }

}
