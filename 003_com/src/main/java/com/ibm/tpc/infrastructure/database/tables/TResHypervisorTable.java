package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class holds one row of T_RES_HYPERVISOR in memory, along with a shared static description
 * of its columns.
 */
public abstract class TResHypervisorTable extends DBTable
{
	/** Column Variables */
	protected String m_Uuid;
	/**
	 * The int, long and short fields start at 0 until clear() or a setter runs; 0 is not the
	 * "unset" marker that clear() uses.
	 */
	protected int m_HypervisorId;
	protected int m_VmwareDataSourceId;
	protected int m_LastVmwDataSourceId;
	protected long m_KernelMemory;
	protected String m_Name;
	protected long m_ScMemory;
	protected String m_SoftwareApiVersion;
	protected String m_SoftwareFullName;
	/**
	 * Stored as SMALLINT, so valid values lie between -32768 and 32767; Short.MIN_VALUE is
	 * reserved by clear() as the unset marker.
	 */
	protected short m_Detectable;
	protected Timestamp m_UpdateTimestamp;

	/** Table name */
	protected static final String TABLE_NM = "T_RES_HYPERVISOR";

	/** List of this table's columns */
	private static Hashtable m_colList = new Hashtable();

	/** Column names */
	public static final String UUID = "UUID";
	public static final String HYPERVISOR_ID = "HYPERVISOR_ID";
	public static final String VMWARE_DATA_SOURCE_ID = "VMWARE_DATA_SOURCE_ID";
	public static final String LAST_VMW_DATA_SOURCE_ID = "LAST_VMW_DATA_SOURCE_ID";
	public static final String KERNEL_MEMORY = "KERNEL_MEMORY";
	public static final String NAME = "NAME";
	public static final String SC_MEMORY = "SC_MEMORY";
	public static final String SOFTWARE_API_VERSION = "SOFTWARE_API_VERSION";
	public static final String SOFTWARE_FULL_NAME = "SOFTWARE_FULL_NAME";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/** Static initializer */
	static
	{
		// Each column's data type is a java.sql.Types code: 12 is VARCHAR, 4 is INTEGER, -5 is
		// BIGINT, 5 is SMALLINT and 93 is TIMESTAMP. These must match the Java field types, for
		// example BIGINT for the long memory fields and SMALLINT for the short DETECTABLE.
		ColumnInfo colInfo = null;
		colInfo = new ColumnInfo();
		// The table name is repeated as a literal here instead of TABLE_NM; both must be changed
		// together if the table is renamed.
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("UUID");
		colInfo.setDataType(12);
		// Keys are the public column-name constants, so a column added to this block also needs a
		// matching constant, field, getter, setter, clear() line and toString() entry.
		m_colList.put(UUID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("HYPERVISOR_ID");
		colInfo.setDataType(4);
		m_colList.put(HYPERVISOR_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("VMWARE_DATA_SOURCE_ID");
		colInfo.setDataType(4);
		m_colList.put(VMWARE_DATA_SOURCE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("LAST_VMW_DATA_SOURCE_ID");
		colInfo.setDataType(4);
		m_colList.put(LAST_VMW_DATA_SOURCE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("KERNEL_MEMORY");
		colInfo.setDataType(-5);
		m_colList.put(KERNEL_MEMORY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("NAME");
		colInfo.setDataType(12);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("SC_MEMORY");
		colInfo.setDataType(-5);
		m_colList.put(SC_MEMORY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("SOFTWARE_API_VERSION");
		colInfo.setDataType(12);
		m_colList.put(SOFTWARE_API_VERSION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("SOFTWARE_FULL_NAME");
		colInfo.setDataType(12);
		m_colList.put(SOFTWARE_FULL_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(5);
		m_colList.put(DETECTABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_HYPERVISOR");
		colInfo.setName("UPDATE_TIMESTAMP");
		// TIMESTAMP pairs with the java.sql.Timestamp field UPDATE_TIMESTAMP.
		colInfo.setDataType(93);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}


	/**
	 * Getter for column UUID
	 * @return	The value for this table's current row.
	 */
	public String getUuid() { return m_Uuid; }

	/**
	 * Getter for column HYPERVISOR_ID
	 * @return	The value for this table's current row.
	 */
	public int getHypervisorId() { return m_HypervisorId; }

	/**
	 * Getter for column VMWARE_DATA_SOURCE_ID
	 * @return	The value for this table's current row.
	 */
	public int getVmwareDataSourceId() { return m_VmwareDataSourceId; }

	/**
	 * Getter for column LAST_VMW_DATA_SOURCE_ID
	 * @return	The value for this table's current row.
	 */
	public int getLastVmwDataSourceId() { return m_LastVmwDataSourceId; }

	/**
	 * Getter for column KERNEL_MEMORY
	 * @return	The value for this table's current row.
	 */
	public long getKernelMemory() { return m_KernelMemory; }

	/**
	 * Getter for column NAME
	 * @return	The value for this table's current row.
	 */
	public String getName() { return m_Name; }

	/**
	 * Getter for column SC_MEMORY
	 * @return	The value for this table's current row.
	 */
	public long getScMemory() { return m_ScMemory; }

	/**
	 * Getter for column SOFTWARE_API_VERSION
	 * @return	The value for this table's current row.
	 */
	public String getSoftwareApiVersion() { return m_SoftwareApiVersion; }

	/**
	 * Getter for column SOFTWARE_FULL_NAME
	 * @return	The value for this table's current row.
	 */
	public String getSoftwareFullName() { return m_SoftwareFullName; }

	/**
	 * Getter for column DETECTABLE
	 * @return	The value for this table's current row.
	 */
	public short getDetectable() { return m_Detectable; }

	/**
	 * Getter for column UPDATE_TIMESTAMP
	 * @return	The value for this table's current row.
	 */
	public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }

	/**
	 * Setter for column UUID
	 * @param Uuid	The new Uuid
	 */
	public void setUuid (String Uuid)
	{
		m_Uuid = Uuid;
	}

	/**
	 * Setter for column HYPERVISOR_ID
	 * @param HypervisorId	The new HypervisorId
	 */
	public void setHypervisorId (int HypervisorId)
	{
		m_HypervisorId = HypervisorId;
	}

	/**
	 * Setter for column VMWARE_DATA_SOURCE_ID
	 * @param VmwareDataSourceId	The new VmwareDataSourceId
	 */
	public void setVmwareDataSourceId (int VmwareDataSourceId)
	{
		m_VmwareDataSourceId = VmwareDataSourceId;
	}

	/**
	 * Setter for column LAST_VMW_DATA_SOURCE_ID
	 * @param LastVmwDataSourceId	The new LastVmwDataSourceId
	 */
	public void setLastVmwDataSourceId (int LastVmwDataSourceId)
	{
		m_LastVmwDataSourceId = LastVmwDataSourceId;
	}

	/**
	 * Setter for column KERNEL_MEMORY
	 * @param KernelMemory	The new KernelMemory
	 */
	public void setKernelMemory (long KernelMemory)
	{
		m_KernelMemory = KernelMemory;
	}

	/**
	 * Setter for column NAME
	 * @param Name	The new Name
	 */
	public void setName (String Name)
	{
		m_Name = Name;
	}

	/**
	 * Setter for column SC_MEMORY
	 * @param ScMemory	The new ScMemory
	 */
	public void setScMemory (long ScMemory)
	{
		m_ScMemory = ScMemory;
	}

	/**
	 * Setter for column SOFTWARE_API_VERSION
	 * @param SoftwareApiVersion	The new SoftwareApiVersion
	 */
	public void setSoftwareApiVersion (String SoftwareApiVersion)
	{
		m_SoftwareApiVersion = SoftwareApiVersion;
	}

	/**
	 * Setter for column SOFTWARE_FULL_NAME
	 * @param SoftwareFullName	The new SoftwareFullName
	 */
	public void setSoftwareFullName (String SoftwareFullName)
	{
		m_SoftwareFullName = SoftwareFullName;
	}

	/**
	 * Setter for column DETECTABLE
	 * @param Detectable	The new Detectable
	 */
	public void setDetectable (short Detectable)
	{
		m_Detectable = Detectable;
	}

	/**
	 * Setter for column UPDATE_TIMESTAMP
	 * @param UpdateTimestamp	The new UpdateTimestamp
	 */
	public void setUpdateTimestamp (Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * This method formats all data held by this structure into
	 * a human-readable format
	 * @return	The formatted data
	 */
	public String toString ()
	{
		// Each line has the form "NAME:\t\tvalue". Null strings appear as "null", and after
		// clear() numeric fields show their sentinels, for example -2147483648 for an int column.
		StringBuffer   output = new StringBuffer();
		output.append("UUID" + ":\t\t");
		output.append(this.getUuid());
		output.append("\n");
		output.append("HYPERVISOR_ID" + ":\t\t");
		output.append(this.getHypervisorId());
		output.append("\n");
		output.append("VMWARE_DATA_SOURCE_ID" + ":\t\t");
		output.append(this.getVmwareDataSourceId());
		output.append("\n");
		output.append("LAST_VMW_DATA_SOURCE_ID" + ":\t\t");
		output.append(this.getLastVmwDataSourceId());
		output.append("\n");
		output.append("KERNEL_MEMORY" + ":\t\t");
		output.append(this.getKernelMemory());
		output.append("\n");
		output.append("NAME" + ":\t\t");
		output.append(this.getName());
		output.append("\n");
		output.append("SC_MEMORY" + ":\t\t");
		output.append(this.getScMemory());
		output.append("\n");
		output.append("SOFTWARE_API_VERSION" + ":\t\t");
		output.append(this.getSoftwareApiVersion());
		output.append("\n");
		output.append("SOFTWARE_FULL_NAME" + ":\t\t");
		output.append(this.getSoftwareFullName());
		output.append("\n");
		output.append("DETECTABLE" + ":\t\t");
		// The short is appended as its numeric text, for example -32768 after clear().
		output.append(this.getDetectable());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP" + ":\t\t");
		output.append(this.getUpdateTimestamp());
		output.append("\n");
		return output.toString();
	}

	/**
	 * This method clears the data in this node
	 */
	public void clear()
	{
		// String and timestamp columns are reset to shared DBConstants markers rather than null,
		// so an equality test against those constants detects a cleared field.
		m_Uuid = DBConstants.INVALID_STRING_VALUE;
		// Numeric columns cannot hold null, so clear() marks each one as unset with its type's
		// minimum value; code reading a row should treat Integer.MIN_VALUE, Long.MIN_VALUE and
		// Short.MIN_VALUE as "no value" rather than real data.
		m_HypervisorId = Integer.MIN_VALUE;
		m_VmwareDataSourceId = Integer.MIN_VALUE;
		m_LastVmwDataSourceId = Integer.MIN_VALUE;
		m_KernelMemory = Long.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_ScMemory = Long.MIN_VALUE;
		m_SoftwareApiVersion = DBConstants.INVALID_STRING_VALUE;
		m_SoftwareFullName = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * Get this table's table-name
	 * @return this table's table-name
	 */
	public static String getTablename()
	{
		// This is the same name used in each ColumnInfo entry in the static block.
		return TABLE_NM;
	}

	/**
	 * Returns definition information about a column in this table
	 * @param colName	The name of the column
	 * @return information about the column
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Hashtable.get returns null for a name that is not a column of this table, and throws
		// NullPointerException when colName is null. Lookups use the upper-case column constants
		// as keys.
		return (ColumnInfo) m_colList.get(colName);
	}


	/**
	 * Returns all of the columns in this table
	 * @return all of the columns in this table
	 */
	public static Hashtable getColumns()
	{
		// The clone is shallow: callers may add or remove entries without affecting this table's
		// list, but the ColumnInfo objects are shared, so changing one changes it for every
		// caller.
		return (Hashtable) m_colList.clone();
	}

} // end class
