/*
 * Describes the T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT table and holds one row of it. A static block
 * runs once when the class loads and fills a shared map from each of the ten column names to a
 * ColumnInfo carrying the table name and its java.sql.Types code; the static getters read only
 * that map. Each instance keeps one value per column in a protected field, read and written by
 * plain accessors, reset to sentinel values by clear() and printed by toString(). The public name
 * constants repeat the map keys, so callers can look up metadata without retyping column names.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResVmwareVmAttributeSnapshotTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT";
	/**
	 * Shared by all instances and written only by the static block below; keys are the exact
	 * upper-case column names, so lookups are case-sensitive.
	 */
	private static Hashtable m_colList = new Hashtable();

	static
	{
		// The variable is reassigned to a new ColumnInfo before every put, so each map entry is
		// its own object. The SQL type set here matches the Java type of the field for that column
		// (INTEGER to int, SMALLINT to short, BIGINT to long, VARCHAR to String); change both
		// together.
		ColumnInfo colInfo = new ColumnInfo();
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
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("OPERATIONAL_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);

	}
	/**
	 * Same strings as the map keys, so getColumnInfo(VM_ID) finds the entry built above.
	 */
	public static final String VM_ID = "VM_ID";

	public static final String VM_NAME = "VM_NAME";

	public static final String CONFIG = "CONFIG";

	public static final String UUID = "UUID";

	public static final String NO_OF_CPUS = "NO_OF_CPUS";

	public static final String TOTAL_MEMORY = "TOTAL_MEMORY";

	public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

	public static final String LAST_HYPERVISOR_ID = "LAST_HYPERVISOR_ID";

	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

	public static final String DETECTABLE = "DETECTABLE";

	protected int m_VmId;

	protected String m_VmName;

	protected String m_Config;

	protected String m_Uuid;

	protected short m_NoOfCpus;

	protected long m_TotalMemory;

	protected int m_HypervisorId;

	protected int m_LastHypervisorId;

	protected short m_OperationalStatus;

	protected short m_Detectable;
	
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
	
	public short getOperationalStatus()
	{
		return m_OperationalStatus;
	}
	
	public short getDetectable()
	{
		return m_Detectable;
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
	
	public void setOperationalStatus(short OperationalStatus)
	{
		m_OperationalStatus = OperationalStatus;
	}
	
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	
	/**
	 * Writes one line per column in the same order as the static block: the name, a colon, two
	 * tabs, the value and a newline, e.g. VM_ID 42 gives "VM_ID:\t\t42\n". A null string field
	 * prints as null, and a cleared int field prints -2147483648.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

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
		output.append("OPERATIONAL_STATUS:		");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("DETECTABLE:		");
		output.append(getDetectable());
		output.append("\n");

		return output.toString();
	}
	/**
	 * Resets every column to a sentinel rather than zero: numeric fields take the minimum of their
	 * type (NO_OF_CPUS becomes -32768) and strings take DBConstants.INVALID_STRING_VALUE, so a
	 * stored 0 can be told apart from a reset field.
	 */
	public void clear()
	{
		m_VmId = Integer.MIN_VALUE;
		m_VmName = DBConstants.INVALID_STRING_VALUE;
		m_Config = DBConstants.INVALID_STRING_VALUE;
		m_Uuid = DBConstants.INVALID_STRING_VALUE;
		m_NoOfCpus = Short.MIN_VALUE;
		m_TotalMemory = Long.MIN_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
		m_LastHypervisorId = Integer.MIN_VALUE;
		m_OperationalStatus = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
	}
	public static String getTablename() 
	{
		return TABLE_NM;
	}

	/**
	 * Returns the shared ColumnInfo for an exact column name, or null if the name was never
	 * registered; a null name makes Hashtable throw NullPointerException. The object returned is
	 * the map's own, so changing it affects every later lookup.
	 */
	public static ColumnInfo getColumnInfo(String colName) 
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Returns a shallow copy of the map: callers may add or remove entries without touching the
	 * shared map, but the ColumnInfo values are the same objects.
	 */
	public static Hashtable getColumns() 
	{
		return (Hashtable) m_colList.clone();
	}
}
