/*
 * Holds one row of T_RES_CIMKEY_PORT in memory as nine typed fields with paired getters and
 * setters and a public column-name constant for each. A class-wide map, built once at class load,
 * gives each column's table, name and JDBC type. A row is filled through the setters or reset by
 * clear, read back through the getters and printed by toString. The static methods expose the
 * table name and metadata without an instance. The same nine columns, in the same order and with
 * the same types, reappear in T_RES_CIMKEY_PORT_SNAPSHOT, which adds two snapshot ids.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResCimkeyPortTable extends DBTable
{
	/**
	 * Returned by getTablename; the static block repeats this literal for each column, so both
	 * must change together.
	 */
	protected static final String TABLE_NM = "T_RES_CIMKEY_PORT";
	/**
	 * Keyed by the same strings as the public column constants; only the static block writes it,
	 * and all instances share it.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * Fields keep Java defaults, 0 or null, until set; clear replaces them with MIN_VALUE or
	 * DBConstants markers.
	 */
	protected int m_CimkeyPortId; 
	protected int m_PortId; 
	protected int m_CimNamespaceId; 
	protected short m_SystemCreationClassNameId; 
	protected short m_SystemNamesId; 
	protected short m_CreationClassNameId; 
	protected String m_DeviceId; 
	protected short m_Active; 
	protected Timestamp m_UpdateTimestamp; 
	/**
	 * Registers the nine columns once at class load: ints as INTEGER, shorts as SMALLINT,
	 * DEVICE_ID as VARCHAR and UPDATE_TIMESTAMP as TIMESTAMP. A new column needs both a field and
	 * an entry here for getColumnInfo to find it.
	 */
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("CIMKEY_PORT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("CIMKEY_PORT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("PORT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PORT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("CIM_NAMESPACE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("CIM_NAMESPACE_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("SYSTEM_CREATION_CLASS_NAME_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SYSTEM_CREATION_CLASS_NAME_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("SYSTEM_NAMES_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SYSTEM_NAMES_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("CREATION_CLASS_NAME_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CREATION_CLASS_NAME_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("DEVICE_ID");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("DEVICE_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("ACTIVE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ACTIVE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP",colInfo);
	}
	public static final String CIMKEY_PORT_ID = "CIMKEY_PORT_ID"; 
	public int getCimkeyPortId()
	{
		return m_CimkeyPortId;
	}
 
	public static final String PORT_ID = "PORT_ID"; 
	public int getPortId()
	{
		return m_PortId;
	}
 
	public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID"; 
	public int getCimNamespaceId()
	{
		return m_CimNamespaceId;
	}
 
	public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID"; 
	public short getSystemCreationClassNameId()
	{
		return m_SystemCreationClassNameId;
	}
 
	public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID"; 
	public short getSystemNamesId()
	{
		return m_SystemNamesId;
	}
 
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID"; 
	public short getCreationClassNameId()
	{
		return m_CreationClassNameId;
	}
 
	public static final String DEVICE_ID = "DEVICE_ID"; 
	public String getDeviceId()
	{
		return m_DeviceId;
	}
 
	public static final String ACTIVE = "ACTIVE"; 
	public short getActive()
	{
		return m_Active;
	}
 
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP"; 
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}
 
	public void setCimkeyPortId(int CimkeyPortId)
	{
		m_CimkeyPortId = CimkeyPortId;
	}
 
	public void setPortId(int PortId)
	{
		m_PortId = PortId;
	}
 
	public void setCimNamespaceId(int CimNamespaceId)
	{
		m_CimNamespaceId = CimNamespaceId;
	}
 
	public void setSystemCreationClassNameId(short SystemCreationClassNameId)
	{
		m_SystemCreationClassNameId = SystemCreationClassNameId;
	}
 
	public void setSystemNamesId(short SystemNamesId)
	{
		m_SystemNamesId = SystemNamesId;
	}
 
	public void setCreationClassNameId(short CreationClassNameId)
	{
		m_CreationClassNameId = CreationClassNameId;
	}
 
	public void setDeviceId(String DeviceId)
	{
		m_DeviceId = DeviceId;
	}
 
	public void setActive(short Active)
	{
		m_Active = Active;
	}
 
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}
 
	@Override
	public String toString()
	{
		// Emits, per column in field order, the name, a colon, two tabs, the value and a newline;
		// after clear the first line reads CIMKEY_PORT_ID: then two tabs then -2147483648.
		StringBuffer output = new StringBuffer();
		output.append("CIMKEY_PORT_ID:" + '\t' + '\t');
		output.append(getCimkeyPortId());
		output.append("\n");
		output.append("PORT_ID:" + '\t' + '\t');
		output.append(getPortId());
		output.append("\n");
		output.append("CIM_NAMESPACE_ID:" + '\t' + '\t');
		output.append(getCimNamespaceId());
		output.append("\n");
		output.append("SYSTEM_CREATION_CLASS_NAME_ID:" + '\t' + '\t');
		output.append(getSystemCreationClassNameId());
		output.append("\n");
		output.append("SYSTEM_NAMES_ID:" + '\t' + '\t');
		output.append(getSystemNamesId());
		output.append("\n");
		output.append("CREATION_CLASS_NAME_ID:" + '\t' + '\t');
		output.append(getCreationClassNameId());
		output.append("\n");
		output.append("DEVICE_ID:" + '\t' + '\t');
		output.append(getDeviceId());
		output.append("\n");
		output.append("ACTIVE:" + '\t' + '\t');
		output.append(getActive());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:" + '\t' + '\t');
		output.append(getUpdateTimestamp());
		output.append("\n");
		return output.toString();
	}
 
	/**
	 * Numeric fields get their type's MIN_VALUE rather than 0, so a real id of 0 stays distinct
	 * from a reset one; the String and Timestamp fields take the DBConstants invalid values.
	 */
	public void clear()
	{
		m_CimkeyPortId = Integer.MIN_VALUE; 
		m_PortId = Integer.MIN_VALUE; 
		m_CimNamespaceId = Integer.MIN_VALUE; 
		m_SystemCreationClassNameId = Short.MIN_VALUE; 
		m_SystemNamesId = Short.MIN_VALUE; 
		m_CreationClassNameId = Short.MIN_VALUE; 
		m_DeviceId = DBConstants.INVALID_STRING_VALUE; 
		m_Active = Short.MIN_VALUE; 
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE; 
	}
	public static String getTablename()
	{
		return TABLE_NM;
	}
	/**
	 * Returns the shared ColumnInfo for an exact column name, or null for an unknown name; a null
	 * name throws NullPointerException from Hashtable.get.
	 */
	public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName)
	{
		return (com.ibm.tpc.infrastructure.database.ColumnInfo)m_colList.get(colName);
	}
	/**
	 * Shallow clone: the returned map can be changed freely, but its ColumnInfo values are the
	 * class's own objects, so editing one alters it for every caller.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}

}
