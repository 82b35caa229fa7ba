/*
 * Describes the T_RES_VMWARE_VM_SNAPSHOT table and carries one row of it between Java code and the
 * database layer. When the class loads, a static block registers nineteen columns in a shared map,
 * each as a ColumnInfo with the table name and a java.sql.Types code; getTablename, getColumnInfo
 * and getColumns answer from that map without needing an instance. Each instance holds one value
 * per column in a protected field whose Java type follows the registered SQL type, set and read
 * through plain accessors. clear() puts every field back to a sentinel value, and toString()
 * renders all fields as a name and value list for logs or debugging.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResVmwareVmSnapshotTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_VMWARE_VM_SNAPSHOT";
	/**
	 * Filled once by the static block and never changed afterwards by the code shown; every
	 * instance and every static lookup reads the same map.
	 */
	private static Hashtable m_colList = new Hashtable();

	static
	{
		// Every registered column follows the same steps: new ColumnInfo, table name, column name,
		// SQL type, then put under the column name. A column added here also needs a name
		// constant, a field, accessors, a toString line and a clear() reset to stay consistent.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(java.sql.Types.INTEGER);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("VM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("VM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("VM_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("VM_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONFIG");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("CONFIG", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UUID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("UUID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TARGETED_OS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("TARGETED_OS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NO_OF_CPUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("NO_OF_CPUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TOTAL_MEMORY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("TOTAL_MEMORY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("HYPERVISOR_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("HYPERVISOR_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LAST_HYPERVISOR_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("LAST_HYPERVISOR_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("HOST_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("HOST_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("OPERATIONAL_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);

		// The only TIMESTAMP column; its field is a java.sql.Timestamp and clear() resets it with
		// DBConstants.INVALID_TIMESTAMP_VALUE rather than a numeric minimum.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UNIQUE_VM_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("UNIQUE_VM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);

	}
	/**
	 * Each constant equals its map key exactly, so passing it to getColumnInfo returns the
	 * matching ColumnInfo; a typed name that differs in case finds nothing.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	public static final String VM_ID = "VM_ID";

	public static final String VM_NAME = "VM_NAME";

	public static final String CONFIG = "CONFIG";

	public static final String UUID = "UUID";

	public static final String TARGETED_OS = "TARGETED_OS";

	public static final String NO_OF_CPUS = "NO_OF_CPUS";

	public static final String TOTAL_MEMORY = "TOTAL_MEMORY";

	public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

	public static final String LAST_HYPERVISOR_ID = "LAST_HYPERVISOR_ID";

	public static final String HOST_ID = "HOST_ID";

	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

	public static final String DETECTABLE = "DETECTABLE";

	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	public static final String UNIQUE_VM_ID = "UNIQUE_VM_ID";

	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

	public static final String ACK_STATUS = "ACK_STATUS";

	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

	/**
	 * Numeric fields use the narrowest Java type that holds the registered SQL type: SMALLINT
	 * columns are short (range -32768 to 32767), INTEGER columns int and TOTAL_MEMORY, a BIGINT,
	 * long.
	 */
	protected int m_SnapshotId;

	protected int m_VmId;

	protected String m_VmName;

	protected String m_Config;

	protected String m_Uuid;

	protected String m_TargetedOs;

	protected short m_NoOfCpus;

	protected long m_TotalMemory;

	protected int m_HypervisorId;

	protected int m_LastHypervisorId;

	protected int m_HostId;

	protected short m_OperationalStatus;

	protected short m_Detectable;

	/**
	 * Holds a reference to a mutable Timestamp; the getter and setter pass that same object, so a
	 * caller who changes it changes this row too.
	 */
	protected java.sql.Timestamp m_UpdateTimestamp;

	protected String m_UniqueVmId;

	protected int m_SnapshotToId;

	protected short m_AckStatus;

	protected short m_ConsolidatedStatus;

	protected short m_PropagatedStatus;
	
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}
	
	public int getVmId()
	{
		return m_VmId;
	}
	
	public String getVmName()
	{
		return m_VmName;
	}
	
	public String getConfig()
	{
		return m_Config;
	}
	
	public String getUuid()
	{
		return m_Uuid;
	}
	
	public String getTargetedOs()
	{
		return m_TargetedOs;
	}
	
	public short getNoOfCpus()
	{
		return m_NoOfCpus;
	}
	
	public long getTotalMemory()
	{
		return m_TotalMemory;
	}
	
	public int getHypervisorId()
	{
		return m_HypervisorId;
	}
	
	public int getLastHypervisorId()
	{
		return m_LastHypervisorId;
	}
	
	public int getHostId()
	{
		return m_HostId;
	}
	
	public short getOperationalStatus()
	{
		return m_OperationalStatus;
	}
	
	public short getDetectable()
	{
		return m_Detectable;
	}
	
	public java.sql.Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}
	
	public String getUniqueVmId()
	{
		return m_UniqueVmId;
	}
	
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}
	
	public short getAckStatus()
	{
		return m_AckStatus;
	}
	
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}
	
	public short getPropagatedStatus()
	{
		return m_PropagatedStatus;
	}
	
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}
	
	public void setVmId(int VmId)
	{
		m_VmId = VmId;
	}
	
	public void setVmName(String VmName)
	{
		m_VmName = VmName;
	}
	
	public void setConfig(String Config)
	{
		m_Config = Config;
	}
	
	public void setUuid(String Uuid)
	{
		m_Uuid = Uuid;
	}
	
	public void setTargetedOs(String TargetedOs)
	{
		m_TargetedOs = TargetedOs;
	}
	
	public void setNoOfCpus(short NoOfCpus)
	{
		m_NoOfCpus = NoOfCpus;
	}
	
	public void setTotalMemory(long TotalMemory)
	{
		m_TotalMemory = TotalMemory;
	}
	
	public void setHypervisorId(int HypervisorId)
	{
		m_HypervisorId = HypervisorId;
	}
	
	public void setLastHypervisorId(int LastHypervisorId)
	{
		m_LastHypervisorId = LastHypervisorId;
	}
	
	public void setHostId(int HostId)
	{
		m_HostId = HostId;
	}
	
	public void setOperationalStatus(short OperationalStatus)
	{
		m_OperationalStatus = OperationalStatus;
	}
	
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}
	
	public void setUniqueVmId(String UniqueVmId)
	{
		m_UniqueVmId = UniqueVmId;
	}
	
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}
	
	public void setAckStatus(short AckStatus)
	{
		m_AckStatus = AckStatus;
	}
	
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		m_ConsolidatedStatus = ConsolidatedStatus;
	}
	
	public void setPropagatedStatus(short PropagatedStatus)
	{
		m_PropagatedStatus = PropagatedStatus;
	}
	
	/**
	 * Builds one line per column in registration order, each as the name, a colon, two tabs, the
	 * value and a newline. With SNAPSHOT_ID 7 the first line is "SNAPSHOT_ID:\t\t7\n". Null
	 * strings or a null timestamp print as null; a timestamp otherwise prints through
	 * Timestamp.toString.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append("SNAPSHOT_ID:		");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("VM_ID:		");
		output.append(getVmId());
		output.append("\n");
		output.append("VM_NAME:		");
		output.append(getVmName());
		output.append("\n");
		output.append("CONFIG:		");
		output.append(getConfig());
		output.append("\n");
		output.append("UUID:		");
		output.append(getUuid());
		output.append("\n");
		output.append("TARGETED_OS:		");
		output.append(getTargetedOs());
		output.append("\n");
		output.append("NO_OF_CPUS:		");
		output.append(getNoOfCpus());
		output.append("\n");
		output.append("TOTAL_MEMORY:		");
		output.append(getTotalMemory());
		output.append("\n");
		output.append("HYPERVISOR_ID:		");
		output.append(getHypervisorId());
		output.append("\n");
		output.append("LAST_HYPERVISOR_ID:		");
		output.append(getLastHypervisorId());
		output.append("\n");
		output.append("HOST_ID:		");
		output.append(getHostId());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:		");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("DETECTABLE:		");
		output.append(getDetectable());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:		");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("UNIQUE_VM_ID:		");
		output.append(getUniqueVmId());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:		");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append("ACK_STATUS:		");
		output.append(getAckStatus());
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:		");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append("PROPAGATED_STATUS:		");
		output.append(getPropagatedStatus());
		output.append("\n");

		return output.toString();
	}
	/**
	 * Sets every field to a marker that a real row would not normally hold: int columns to
	 * -2147483648, short columns to -32768, TOTAL_MEMORY to Long.MIN_VALUE, strings to
	 * DBConstants.INVALID_STRING_VALUE and the timestamp to DBConstants.INVALID_TIMESTAMP_VALUE.
	 * Code that checks for an unset value must compare against these sentinels, not against 0 or
	 * null.
	 */
	public void clear()
	{
		m_SnapshotId = Integer.MIN_VALUE;
		m_VmId = Integer.MIN_VALUE;
		m_VmName = DBConstants.INVALID_STRING_VALUE;
		m_Config = DBConstants.INVALID_STRING_VALUE;
		m_Uuid = DBConstants.INVALID_STRING_VALUE;
		m_TargetedOs = DBConstants.INVALID_STRING_VALUE;
		m_NoOfCpus = Short.MIN_VALUE;
		m_TotalMemory = Long.MIN_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
		m_LastHypervisorId = Integer.MIN_VALUE;
		m_HostId = Integer.MIN_VALUE;
		m_OperationalStatus = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UniqueVmId = DBConstants.INVALID_STRING_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
	}
	/**
	 * Static, so the table name is available without creating a row object; it is the same
	 * constant stored in every ColumnInfo.
	 */
	public static String getTablename() 
	{
		return TABLE_NM;
	}

	/**
	 * Looks up the shared entry by exact column name; an unknown name returns null, and a null
	 * name makes Hashtable throw NullPointerException. The ColumnInfo returned is not a copy, so
	 * changing it alters what all later callers see.
	 */
	public static ColumnInfo getColumnInfo(String colName) 
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Hashtable.clone copies the table but not its values: callers can add or remove keys freely,
	 * while the ColumnInfo objects stay shared with the static map.
	 */
	public static Hashtable getColumns() 
	{
		return (Hashtable) m_colList.clone();
	}
}
