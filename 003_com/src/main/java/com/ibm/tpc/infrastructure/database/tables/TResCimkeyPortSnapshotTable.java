/*
 * Holds one row of T_RES_CIMKEY_PORT_SNAPSHOT in memory as eleven typed fields, each with a
 * getter, a setter and a public column-name constant. A class-wide map, built once at class load,
 * records each column's table, name and JDBC type. Callers fill a row through the setters or reset
 * it with clear, read it through the getters and print it with toString. The static methods give
 * the table name and column metadata without an instance. The columns repeat T_RES_CIMKEY_PORT's
 * nine and add SNAPSHOT_ID and SNAPSHOT_TO_ID in front.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResCimkeyPortSnapshotTable extends DBTable
{
	/**
	 * Returned by getTablename; the static block spells the same literal out for every column, so
	 * a rename has to change both places.
	 */
	protected static final String TABLE_NM = "T_RES_CIMKEY_PORT_SNAPSHOT";
	/**
	 * Keyed by the exact strings held in the public column constants below, so
	 * getColumnInfo(PORT_ID) finds its entry; only the static block writes it, and every instance
	 * and subclass shares it.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * Row fields hold Java defaults, 0 or null, until a setter or clear runs.
	 */
	protected int m_SnapshotId; 
	protected int m_SnapshotToId; 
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
	 * Runs once when the class loads and registers columns in field order with their
	 * java.sql.Types code: int ids as INTEGER, short fields as SMALLINT, DEVICE_ID as VARCHAR and
	 * UPDATE_TIMESTAMP as TIMESTAMP, matching each field's Java type.
	 */
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("CIMKEY_PORT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("CIMKEY_PORT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("PORT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PORT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("CIM_NAMESPACE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("CIM_NAMESPACE_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("SYSTEM_CREATION_CLASS_NAME_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SYSTEM_CREATION_CLASS_NAME_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("SYSTEM_NAMES_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SYSTEM_NAMES_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("CREATION_CLASS_NAME_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CREATION_CLASS_NAME_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("DEVICE_ID");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("DEVICE_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("ACTIVE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ACTIVE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CIMKEY_PORT_SNAPSHOT");
		colInfo.setDataType(Types.INTEGER);
	}
	/**
	 * Each constant equals its column's key in the metadata map and its label in toString.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID"; 
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}
 
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID"; 
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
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
 
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}
 
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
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
 
	/**
	 * Builds one line per column in field order: the column name, a colon, two tabs, the getter's
	 * value and a newline. A PORT_ID of 7 gives PORT_ID: then two tabs then 7. A cleared int
	 * prints -2147483648, and a null DEVICE_ID prints as null, because StringBuffer appends a null
	 * String that way.
	 */
	@Override
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:" + '\t' + '\t');
		output.append(getSnapshotId());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:" + '\t' + '\t');
		output.append(getSnapshotToId());
		output.append("\n");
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
	 * Sets int fields to Integer.MIN_VALUE (-2147483648) and short fields to Short.MIN_VALUE
	 * (-32768), so a cleared id differs from a real 0. The String and Timestamp fields take the
	 * DBConstants invalid values.
	 */
	public void clear()
	{
		m_SnapshotId = Integer.MIN_VALUE; 
		m_SnapshotToId = Integer.MIN_VALUE; 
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
	 * Looks a column up by its exact name, such as SNAPSHOT_ID. An unknown name yields null, and a
	 * null name makes Hashtable.get throw NullPointerException. The ColumnInfo returned is the
	 * shared entry, so edits to it reach later callers.
	 */
	public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName)
	{
		return (com.ibm.tpc.infrastructure.database.ColumnInfo)m_colList.get(colName);
	}
	/**
	 * Returns a shallow copy: callers may add or remove entries without touching the class's map,
	 * but the ColumnInfo values are the same objects.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}

}
