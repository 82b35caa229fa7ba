/*
 * Holds one row of T_RES_DEVICE_AGENT_SNAPSHOT as a mutable bean, plus a class-wide map of column
 * metadata used to build SQL. The static block runs once at class load and registers nine
 * ColumnInfo entries, each carrying the table name, the column name and a java.sql.Types code,
 * keyed by the public column constants. The static lookups read that map or return a shallow copy
 * of it. Instance values pass through the setters and getters, are reset to sentinels by clear(),
 * and are printed by toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

//--------------------------------------------------------------------
//--- Class representing the T_RES_DEVICE_AGENT_SNAPSHOT table.
//---
//--------------------------------------------------------------------
//---
//--- Purpose:
//---
//---   This class defines the format of the database records in the
//---   T_RES_DEVICE_AGENT_SNAPSHOT table.
//---
//--------------------------------------------------------------------
public abstract class TResDeviceAgentSnapshotTable extends DBTable
{
	/**
	 * Written into each ColumnInfo below and returned by getTablename(); a derived class that
	 * refers to TABLE_NM sees this value.
	 */
	protected static final String TABLE_NM = "T_RES_DEVICE_AGENT_SNAPSHOT";     // Table name 

	// Static list of ColumnInfo objects.  This is used during database
   	//	SQL construction.  The list will be populated at class load time
   	//	by the static section of the TResDeviceAgentSnapshotTable.
   	private static Hashtable m_colList = new Hashtable();

	// Fields in this class is defined as 'protected' so that any derived
	//	classes can access the values but access by other classes should
	//	be done through the getXXX and setXXX access methods.
	protected int m_SnapshotId;
	protected int m_DeletionSsId;
	protected int m_SnapshotToId;
	protected int m_DeviceAgentId;
	protected int m_Port;
	protected int m_PolicyDomainId;
	/**
	 * Pairs with STATUS_LAST_CHANGED, which is registered as TIMESTAMP; clear() resets it to the
	 * invalid timestamp value from DBConstants.
	 */
	protected Timestamp m_StatusLastChanged;
	protected String m_Status;
	protected String m_Version;
	protected int m_HostId;

	// Publicly exposed names of the columns in the T_RES_DEVICE_AGENT_SNAPSHOT
	//	table.
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String DEVICE_AGENT_ID = "DEVICE_AGENT_ID";
	public static final String PORT = "PORT";
	public static final String POLICY_DOMAIN_ID = "POLICY_DOMAIN_ID";
	public static final String STATUS_LAST_CHANGED = "STATUS_LAST_CHANGED";
	public static final String STATUS = "STATUS";
	public static final String VERSION = "VERSION";
	public static final String HOST_ID = "HOST_ID";

	// Static initialization block used to populate the ColumnInfo list
  	//	'm_colList' which is used during SQL construction.
	static
	{
		// Each column gets its own new ColumnInfo. Without the new before each block, every key
		// would share one object holding only the last values set.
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
		colInfo.setName(DEVICE_AGENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEVICE_AGENT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PORT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_DOMAIN_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(POLICY_DOMAIN_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS_LAST_CHANGED);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(STATUS_LAST_CHANGED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		// STATUS is registered as CHAR, while VERSION below is VARCHAR, so code that builds SQL
		// from getDataType() handles the two columns differently.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VERSION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VERSION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(HOST_ID, colInfo);

	}

	/**
	 * Getters return the stored value as is. After clear(), an int getter such as getPort()
	 * returns -2147483648 rather than 0.
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	public int getDeletionSsId()
	{
		return m_DeletionSsId;
	}

	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}

	public int getDeviceAgentId()
	{
		return m_DeviceAgentId;
	}

	public int getPort()
	{
		return m_Port;
	}

	public int getPolicyDomainId()
	{
		return m_PolicyDomainId;
	}

	public Timestamp getStatusLastChanged()
	{
		return m_StatusLastChanged;
	}

	public String getStatus()
	{
		return m_Status;
	}

	public String getVersion()
	{
		return m_Version;
	}

	public int getHostId()
	{
		return m_HostId;
	}

	/**
	 * No validation is done here; any int, including the MIN_VALUE sentinel, is stored as given.
	 */
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}

	public void setDeletionSsId(int DeletionSsId)
	{
		m_DeletionSsId = DeletionSsId;
	}

	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}

	public void setDeviceAgentId(int DeviceAgentId)
	{
		m_DeviceAgentId = DeviceAgentId;
	}

	public void setPort(int Port)
	{
		m_Port = Port;
	}

	public void setPolicyDomainId(int PolicyDomainId)
	{
		m_PolicyDomainId = PolicyDomainId;
	}

	public void setStatusLastChanged(Timestamp StatusLastChanged)
	{
		m_StatusLastChanged = StatusLastChanged;
	}

	public void setStatus(String Status)
	{
		m_Status = Status;
	}

	public void setVersion(String Version)
	{
		m_Version = Version;
	}

	public void setHostId(int HostId)
	{
		m_HostId = HostId;
	}

	@Override
	public String toString()
	{
		// Prints the nine registered columns, one per line, as NAME, two tabs, value, newline, in
		// the order the static block registers them. A null Timestamp or String appears as the
		// text null.
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");

		output.append("DEVICE_AGENT_ID:\t\t");
		output.append(getDeviceAgentId());
		output.append("\n");

		output.append("PORT:\t\t");
		output.append(getPort());
		output.append("\n");

		output.append("POLICY_DOMAIN_ID:\t\t");
		output.append(getPolicyDomainId());
		output.append("\n");

		output.append("STATUS_LAST_CHANGED:\t\t");
		output.append(getStatusLastChanged());
		output.append("\n");

		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");

		output.append("VERSION:\t\t");
		output.append(getVersion());
		output.append("\n");

		output.append("HOST_ID:\t\t");
		output.append(getHostId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Sets the int fields to Integer.MIN_VALUE and the timestamp and strings to the invalid values
	 * from DBConstants. This class has no constructor that calls it, so a fresh object keeps 0 and
	 * null until clear() runs.
	 */
	public void clear()
	{
		m_SnapshotId = Integer.MIN_VALUE;
		m_DeletionSsId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_DeviceAgentId = Integer.MIN_VALUE;
		m_Port = Integer.MIN_VALUE;
		m_PolicyDomainId = Integer.MIN_VALUE;
		m_StatusLastChanged = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Status = DBConstants.INVALID_STRING_VALUE;
		m_Version = DBConstants.INVALID_STRING_VALUE;
		m_HostId = Integer.MIN_VALUE;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns the shared ColumnInfo instance, or null for a name that is not a registered
		// column, such as one spelled in lower case.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	public static Hashtable getColumns()
	{
		// Shallow copy: callers may add or remove keys freely without touching m_colList, but
		// changing a ColumnInfo inside the copy changes the one the static map holds.
		return (Hashtable)m_colList.clone();		
	}
}
