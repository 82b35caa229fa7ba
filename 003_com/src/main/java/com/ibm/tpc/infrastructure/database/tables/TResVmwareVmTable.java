/*
 * Holds one row of the T_RES_VMWARE_VM table as seventeen typed fields, alongside static metadata
 * for each column. The abstract class extends DBTable: its fields can be filled through the
 * setters and read through the getters, clear() resets every field to a sentinel, and toString()
 * renders all columns in declaration order. A static Hashtable maps each column-name constant to a
 * ColumnInfo carrying the table name, column name and java.sql.Types code. The map is built once
 * when the class initializes, shared by all instances, and read through getColumnInfo() and
 * getColumns().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResVmwareVmTable extends DBTable 
{
	/**
	 * Table name stamped into every ColumnInfo built below and returned by getTablename(); as a
	 * compile-time constant it already has its value when the static block runs.
	 */
	protected static final String TABLE_NM = "T_RES_VMWARE_VM";

	/**
	 * Shared column metadata keyed by the column-name constants. It is declared above the static
	 * block, so the textual order of static initialization makes it non-null before the block puts
	 * entries into it. Hashtable methods are synchronized, so concurrent lookups do not corrupt
	 * it.
	 */
	private static Hashtable  m_colList = new Hashtable();
	
	/**
	 * One field per column, with the Java type following the SQL type registered below: int for
	 * INTEGER, short for SMALLINT, long for BIGINT, String for VARCHAR and Timestamp for
	 * TIMESTAMP.
	 */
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
	protected Timestamp m_UpdateTimestamp;
	protected String m_UniqueVmId;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected short m_AckStatus;
	
	/**
	 * Column names serve both as keys into m_colList and as labels in toString(); lookups match
	 * exactly, so getColumnInfo("vm_id") returns null while getColumnInfo(VM_ID) finds the entry.
	 */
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
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String ACK_STATUS = "ACK_STATUS";
	
	/**
	 * Getters return the field as stored with no conversion, so getVmId() after clear() returns
	 * Integer.MIN_VALUE.
	 */
	public int getVmId(){ 
			return m_VmId;
	}
	public String getVmName(){ 
			return m_VmName;
	}
	public String getConfig(){ 
			return m_Config;
	}
	public String getUuid(){ 
			return m_Uuid;
	}
	public String getTargetedOs(){ 
			return m_TargetedOs;
	}
	public short getNoOfCpus(){ 
			return m_NoOfCpus;
	}
	public long getTotalMemory(){ 
			return m_TotalMemory;
	}
	public int getHypervisorId(){ 
			return m_HypervisorId;
	}
	public int getLastHypervisorId(){ 
			return m_LastHypervisorId;
	}
	public int getHostId(){ 
			return m_HostId;
	}
	public short getOperationalStatus(){ 
			return m_OperationalStatus;
	}
	public short getDetectable(){ 
			return m_Detectable;
	}
	public Timestamp getUpdateTimestamp(){ 
			return m_UpdateTimestamp;
	}
	public String getUniqueVmId(){ 
			return m_UniqueVmId;
	}
	public short getConsolidatedStatus(){ 
			return m_ConsolidatedStatus;
	}
	public short getPropagatedStatus(){ 
			return m_PropagatedStatus;
	}
	public short getAckStatus(){ 
			return m_AckStatus;
	}
	/**
	 * Setters store the argument without validation; a null String or Timestamp is accepted and
	 * later prints as null in toString().
	 */
	public void setVmId(int VmId){ 
		m_VmId = VmId;
	}
	public void setVmName(String VmName){ 
		m_VmName = VmName;
	}
	public void setConfig(String Config){ 
		m_Config = Config;
	}
	public void setUuid(String Uuid){ 
		m_Uuid = Uuid;
	}
	public void setTargetedOs(String TargetedOs){ 
		m_TargetedOs = TargetedOs;
	}
	public void setNoOfCpus(short NoOfCpus){ 
		m_NoOfCpus = NoOfCpus;
	}
	public void setTotalMemory(long TotalMemory){ 
		m_TotalMemory = TotalMemory;
	}
	public void setHypervisorId(int HypervisorId){ 
		m_HypervisorId = HypervisorId;
	}
	public void setLastHypervisorId(int LastHypervisorId){ 
		m_LastHypervisorId = LastHypervisorId;
	}
	public void setHostId(int HostId){ 
		m_HostId = HostId;
	}
	public void setOperationalStatus(short OperationalStatus){ 
		m_OperationalStatus = OperationalStatus;
	}
	public void setDetectable(short Detectable){ 
		m_Detectable = Detectable;
	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp){ 
		m_UpdateTimestamp = UpdateTimestamp;
	}
	public void setUniqueVmId(String UniqueVmId){ 
		m_UniqueVmId = UniqueVmId;
	}
	public void setConsolidatedStatus(short ConsolidatedStatus){ 
		m_ConsolidatedStatus = ConsolidatedStatus;
	}
	public void setPropagatedStatus(short PropagatedStatus){ 
		m_PropagatedStatus = PropagatedStatus;
	}
	public void setAckStatus(short AckStatus){ 
		m_AckStatus = AckStatus;
	}
	/**
	 * Builds one line per column in declaration order: the name, two tab characters, the value and
	 * a newline. It reads through the getters, so a subclass that overrides a getter changes the
	 * printed value. After clear(), the first line shows VM_ID, two tabs and -2147483648.
	 */
	public String toString()
	{
	   	StringBuffer output = new StringBuffer();
	   	
	   		output.append("VM_ID:\t\t");
	   		output.append(getVmId());
	   		output.append("\n");
	   		output.append("VM_NAME:\t\t");
	   		output.append(getVmName());
	   		output.append("\n");
	   		output.append("CONFIG:\t\t");
	   		output.append(getConfig());
	   		output.append("\n");
	   		output.append("UUID:\t\t");
	   		output.append(getUuid());
	   		output.append("\n");
	   		output.append("TARGETED_OS:\t\t");
	   		output.append(getTargetedOs());
	   		output.append("\n");
	   		output.append("NO_OF_CPUS:\t\t");
	   		output.append(getNoOfCpus());
	   		output.append("\n");
	   		output.append("TOTAL_MEMORY:\t\t");
	   		output.append(getTotalMemory());
	   		output.append("\n");
	   		output.append("HYPERVISOR_ID:\t\t");
	   		output.append(getHypervisorId());
	   		output.append("\n");
	   		output.append("LAST_HYPERVISOR_ID:\t\t");
	   		output.append(getLastHypervisorId());
	   		output.append("\n");
	   		output.append("HOST_ID:\t\t");
	   		output.append(getHostId());
	   		output.append("\n");
	   		output.append("OPERATIONAL_STATUS:\t\t");
	   		output.append(getOperationalStatus());
	   		output.append("\n");
	   		output.append("DETECTABLE:\t\t");
	   		output.append(getDetectable());
	   		output.append("\n");
	   		output.append("UPDATE_TIMESTAMP:\t\t");
	   		output.append(getUpdateTimestamp());
	   		output.append("\n");
	   		output.append("UNIQUE_VM_ID:\t\t");
	   		output.append(getUniqueVmId());
	   		output.append("\n");
	   		output.append("CONSOLIDATED_STATUS:\t\t");
	   		output.append(getConsolidatedStatus());
	   		output.append("\n");
	   		output.append("PROPAGATED_STATUS:\t\t");
	   		output.append(getPropagatedStatus());
	   		output.append("\n");
	   		output.append("ACK_STATUS:\t\t");
	   		output.append(getAckStatus());
	   		output.append("\n");

	   	return output.toString();
	}
	/**
	 * Resets each field to a sentinel: the minimum value of its primitive type for numeric
	 * columns, and DBConstants values for the String and Timestamp columns. As a result, a reset
	 * numeric field never reads as a real zero.
	 */
	public void clear()
	{
		m_VmId = java.lang.Integer.MIN_VALUE;
		m_VmName = DBConstants.INVALID_STRING_VALUE;
		m_Config = DBConstants.INVALID_STRING_VALUE;
		m_Uuid = DBConstants.INVALID_STRING_VALUE;
		m_TargetedOs = DBConstants.INVALID_STRING_VALUE;
		m_NoOfCpus = java.lang.Short.MIN_VALUE;
		// Long.MIN_VALUE is -9223372036854775808, which matches the BIGINT width that TOTAL_MEMORY
		// is registered with.
		m_TotalMemory = java.lang.Long.MIN_VALUE;
		m_HypervisorId = java.lang.Integer.MIN_VALUE;
		m_LastHypervisorId = java.lang.Integer.MIN_VALUE;
		m_HostId = java.lang.Integer.MIN_VALUE;
		m_OperationalStatus = java.lang.Short.MIN_VALUE;
		m_Detectable = java.lang.Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UniqueVmId = DBConstants.INVALID_STRING_VALUE;
		m_ConsolidatedStatus = java.lang.Short.MIN_VALUE;
		m_PropagatedStatus = java.lang.Short.MIN_VALUE;
		m_AckStatus = java.lang.Short.MIN_VALUE;
	}
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Looks up one column's metadata by exact name. An unknown name yields null, and a null name
	 * throws NullPointerException because Hashtable rejects null keys. The returned ColumnInfo is
	 * the shared instance, so changing it changes what every later caller sees.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	/**
	 * Returns a shallow copy: callers may add or remove entries without touching the shared map,
	 * but the ColumnInfo values inside are the same objects m_colList holds.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
	/**
	 * Runs once at class initialization and registers all seventeen columns with the same four
	 * steps. A new column needs its field, constant, getter, setter, toString lines, clear() line
	 * and a registration here, or getColumnInfo() returns null for it.
	 */
	static
	{
					// A fresh ColumnInfo is created for each column before its put, because
					// reusing one object would leave every key pointing at the last column's
					// settings.
					ColumnInfo colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(VM_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(VM_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(VM_NAME);
					colInfo.setDataType(Types.VARCHAR);
					m_colList.put(VM_NAME, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(CONFIG);
					colInfo.setDataType(Types.VARCHAR);
					m_colList.put(CONFIG, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(UUID);
					colInfo.setDataType(Types.VARCHAR);
					m_colList.put(UUID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(TARGETED_OS);
					colInfo.setDataType(Types.VARCHAR);
					m_colList.put(TARGETED_OS, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(NO_OF_CPUS);
					colInfo.setDataType(Types.SMALLINT);
					m_colList.put(NO_OF_CPUS, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(TOTAL_MEMORY);
					colInfo.setDataType(Types.BIGINT);
					m_colList.put(TOTAL_MEMORY, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(HYPERVISOR_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(HYPERVISOR_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(LAST_HYPERVISOR_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(LAST_HYPERVISOR_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(HOST_ID);
					colInfo.setDataType(Types.INTEGER);
					m_colList.put(HOST_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(OPERATIONAL_STATUS);
					colInfo.setDataType(Types.SMALLINT);
					m_colList.put(OPERATIONAL_STATUS, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(DETECTABLE);
					colInfo.setDataType(Types.SMALLINT);
					m_colList.put(DETECTABLE, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(UPDATE_TIMESTAMP);
					colInfo.setDataType(Types.TIMESTAMP);
					m_colList.put(UPDATE_TIMESTAMP, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(UNIQUE_VM_ID);
					colInfo.setDataType(Types.VARCHAR);
					m_colList.put(UNIQUE_VM_ID, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(CONSOLIDATED_STATUS);
					colInfo.setDataType(Types.SMALLINT);
					m_colList.put(CONSOLIDATED_STATUS, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(PROPAGATED_STATUS);
					colInfo.setDataType(Types.SMALLINT);
					m_colList.put(PROPAGATED_STATUS, colInfo);
					colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(ACK_STATUS);
					colInfo.setDataType(Types.SMALLINT);
					m_colList.put(ACK_STATUS, colInfo);
	}
}
