/*
 * Holds one row of the T_STAT_STORAGE_POOL_HIST table as mutable fields, and builds a per-class
 * catalog of that table's columns. A static initializer runs once at class load and fills a shared
 * Hashtable with one ColumnInfo per column, keyed by the column-name constants. The static lookups
 * getColumnInfo and getColumns read that catalog without needing an instance. Instance fields are
 * read and written through plain accessors, reset to sentinel values by clear, and printed by
 * toString. The class is abstract, so rows exist only as instances of subclasses of it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.DBConstants;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatStoragePoolHistTable extends com.ibm.tpc.infrastructure.database.DBTable
{
	/**
	 * Table name stamped into every ColumnInfo built in the static block and returned by
	 * getTablename.
	 */
	protected static final String TABLE_NM = "T_STAT_STORAGE_POOL_HIST";

	/**
	 * Column catalog shared by every instance, filled once during class initialisation and keyed
	 * by column name. Values come back as Object from this raw Hashtable, so readers must cast
	 * them, as getColumnInfo does. Hashtable rejects null keys, so a null lookup throws
	 * NullPointerException.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * One field per column: int for INTEGER columns, long for BIGINT, Timestamp for TIMESTAMP and
	 * String for CHAR, matching the types registered in the static block.
	 */
	protected int m_PoolId;
	protected Timestamp m_StatisticTime;
	protected String m_StatisticType;
	protected long m_Capacity;
	protected long m_FreeSpace;
	protected long m_UsedCapacity;
	protected long m_ConfiguredSpace;
	protected long m_RepositoryCapacity;
	protected long m_RepositoryUsedCapacity;
	protected long m_RealCapacity;
	protected long m_VirtualCapacity;
	protected long m_AssignedCapacity;
	protected long m_UnassignedCapacity;
	protected long m_OverallocationPct;
	protected int m_NumberOfBackendVolumes;
	protected int m_NumberOfVolumes;
	protected int m_SubsystemId;
	
	/**
	 * Column names, used as keys into m_colList. toString writes its labels as separate literals,
	 * so renaming a constant here does not change the printed labels.
	 */
	public static final String POOL_ID = "POOL_ID";
	public static final String STATISTIC_TIME = "STATISTIC_TIME";
	public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
	public static final String CAPACITY = "CAPACITY";
	public static final String FREE_SPACE = "FREE_SPACE";
	public static final String USED_CAPACITY = "USED_CAPACITY";
	public static final String CONFIGURED_SPACE = "CONFIGURED_SPACE";
	public static final String REPOSITORY_CAPACITY = "REPOSITORY_CAPACITY";
	public static final String REPOSITORY_USED_CAPACITY = "REPOSITORY_USED_CAPACITY";
	public static final String REAL_CAPACITY = "REAL_CAPACITY";
	public static final String VIRTUAL_CAPACITY = "VIRTUAL_CAPACITY";
	public static final String ASSIGNED_CAPACITY = "ASSIGNED_CAPACITY";
	public static final String UNASSIGNED_CAPACITY = "UNASSIGNED_CAPACITY";
	public static final String OVERALLOCATION_PCT = "OVERALLOCATION_PCT";
	public static final String NUMBER_OF_BACKEND_VOLUMES = "NUMBER_OF_BACKEND_VOLUMES";
	public static final String NUMBER_OF_VOLUMES = "NUMBER_OF_VOLUMES";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	
	/**
	 * Builds all 17 column entries. Each entry needs its own new ColumnInfo; reusing one object
	 * would leave every key pointing at the same instance with the last name and type set. Putting
	 * a name twice would overwrite the earlier entry. Example: afterwards,
	 * getColumnInfo("CAPACITY") returns an entry with table T_STAT_STORAGE_POOL_HIST and type
	 * Types.BIGINT.
	 */
	static
	{
		com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = null;
		
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(POOL_ID,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(STATISTIC_TIME,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TYPE);
		// STATISTIC_TYPE is the only CHAR column, and it is held in the String field
		// m_StatisticType.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(STATISTIC_TYPE,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CAPACITY,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FREE_SPACE,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(USED_CAPACITY,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONFIGURED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CONFIGURED_SPACE,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPOSITORY_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REPOSITORY_CAPACITY,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPOSITORY_USED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REPOSITORY_USED_CAPACITY,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REAL_CAPACITY,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VIRTUAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VIRTUAL_CAPACITY,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ASSIGNED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ASSIGNED_CAPACITY,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNASSIGNED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNASSIGNED_CAPACITY,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OVERALLOCATION_PCT);
		// OVERALLOCATION_PCT is registered as BIGINT to match its long field.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(OVERALLOCATION_PCT,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_BACKEND_VOLUMES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUMBER_OF_BACKEND_VOLUMES,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_VOLUMES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUMBER_OF_VOLUMES,colInfo);
		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID,colInfo);
	}

	/**
	 * Getters return the stored field as is, with no sentinel check. After clear, getPoolId
	 * returns Integer.MIN_VALUE (-2147483648), and callers must treat that value as unset.
	 */
	public int getPoolId()
	{
		return m_PoolId;
	}
	
	/**
	 * Returns the stored Timestamp reference itself. Timestamp is mutable, so a caller that
	 * changes it also changes this row's value.
	 */
	public java.sql.Timestamp getStatisticTime()
	{
		return m_StatisticTime;
	}
	
	public String getStatisticType()
	{
		return m_StatisticType;
	}
	
	public long getCapacity()
	{
		return m_Capacity;
	}
	
	public long getFreeSpace()
	{
		return m_FreeSpace;
	}
	
	public long getUsedCapacity()
	{
		return m_UsedCapacity;
	}
	
	public long getConfiguredSpace()
	{
		return m_ConfiguredSpace;
	}
	
	public long getRepositoryCapacity()
	{
		return m_RepositoryCapacity;
	}
	
	public long getRepositoryUsedCapacity()
	{
		return m_RepositoryUsedCapacity;
	}
	
	public long getRealCapacity()
	{
		return m_RealCapacity;
	}
	
	public long getVirtualCapacity()
	{
		return m_VirtualCapacity;
	}
	
	public long getAssignedCapacity()
	{
		return m_AssignedCapacity;
	}
	
	public long getUnassignedCapacity()
	{
		return m_UnassignedCapacity;
	}
	
	public long getOverallocationPct()
	{
		return m_OverallocationPct;
	}
	
	public int getNumberOfBackendVolumes()
	{
		return m_NumberOfBackendVolumes;
	}
	
	public int getNumberOfVolumes()
	{
		return m_NumberOfVolumes;
	}
	
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}
	
	/**
	 * Setters store the value without validation. Setting Integer.MIN_VALUE or Long.MIN_VALUE
	 * cannot be told apart from a field that clear has reset.
	 */
	public void setPoolId(int PoolId)
	{
		m_PoolId = PoolId;
	}
	
	/**
	 * Keeps the caller's Timestamp reference rather than a copy, so later changes by the caller
	 * show through getStatisticTime.
	 */
	public void setStatisticTime(java.sql.Timestamp StatisticTime)
	{
		m_StatisticTime = StatisticTime;
	}
	
	public void setStatisticType(String StatisticType)
	{
		m_StatisticType = StatisticType;
	}
	
	public void setCapacity(long Capacity)
	{
		m_Capacity = Capacity;
	}
	
	public void setFreeSpace(long FreeSpace)
	{
		m_FreeSpace = FreeSpace;
	}
	
	public void setUsedCapacity(long UsedCapacity)
	{
		m_UsedCapacity = UsedCapacity;
	}
	
	public void setConfiguredSpace(long ConfiguredSpace)
	{
		m_ConfiguredSpace = ConfiguredSpace;
	}
	
	public void setRepositoryCapacity(long RepositoryCapacity)
	{
		m_RepositoryCapacity = RepositoryCapacity;
	}
	
	public void setRepositoryUsedCapacity(long RepositoryUsedCapacity)
	{
		m_RepositoryUsedCapacity = RepositoryUsedCapacity;
	}
	
	public void setRealCapacity(long RealCapacity)
	{
		m_RealCapacity = RealCapacity;
	}
	
	public void setVirtualCapacity(long VirtualCapacity)
	{
		m_VirtualCapacity = VirtualCapacity;
	}
	
	public void setAssignedCapacity(long AssignedCapacity)
	{
		m_AssignedCapacity = AssignedCapacity;
	}
	
	public void setUnassignedCapacity(long UnassignedCapacity)
	{
		m_UnassignedCapacity = UnassignedCapacity;
	}
	
	public void setOverallocationPct(long OverallocationPct)
	{
		m_OverallocationPct = OverallocationPct;
	}
	
	public void setNumberOfBackendVolumes(int NumberOfBackendVolumes)
	{
		m_NumberOfBackendVolumes = NumberOfBackendVolumes;
	}
	
	public void setNumberOfVolumes(int NumberOfVolumes)
	{
		m_NumberOfVolumes = NumberOfVolumes;
	}
	
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}

	/**
	 * Writes one line per column as "NAME:\t\tvalue\n", in the same order as the static block.
	 * Example: pool id 7 produces "POOL_ID:\t\t7" as the first line. A null timestamp or type
	 * prints as "null". Cleared longs print as -9223372036854775808.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("POOL_ID:\t\t");
		output.append(getPoolId());
		output.append("\n");
		output.append("STATISTIC_TIME:\t\t");
		output.append(getStatisticTime());
		output.append("\n");
		output.append("STATISTIC_TYPE:\t\t");
		output.append(getStatisticType());
		output.append("\n");
		output.append("CAPACITY:\t\t");
		output.append(getCapacity());
		output.append("\n");
		output.append("FREE_SPACE:\t\t");
		output.append(getFreeSpace());
		output.append("\n");
		output.append("USED_CAPACITY:\t\t");
		output.append(getUsedCapacity());
		output.append("\n");
		output.append("CONFIGURED_SPACE:\t\t");
		output.append(getConfiguredSpace());
		output.append("\n");
		output.append("REPOSITORY_CAPACITY:\t\t");
		output.append(getRepositoryCapacity());
		output.append("\n");
		output.append("REPOSITORY_USED_CAPACITY:\t\t");
		output.append(getRepositoryUsedCapacity());
		output.append("\n");
		output.append("REAL_CAPACITY:\t\t");
		output.append(getRealCapacity());
		output.append("\n");
		output.append("VIRTUAL_CAPACITY:\t\t");
		output.append(getVirtualCapacity());
		output.append("\n");
		output.append("ASSIGNED_CAPACITY:\t\t");
		output.append(getAssignedCapacity());
		output.append("\n");
		output.append("UNASSIGNED_CAPACITY:\t\t");
		output.append(getUnassignedCapacity());
		output.append("\n");
		output.append("OVERALLOCATION_PCT:\t\t");
		output.append(getOverallocationPct());
		output.append("\n");
		output.append("NUMBER_OF_BACKEND_VOLUMES:\t\t");
		output.append(getNumberOfBackendVolumes());
		output.append("\n");
		output.append("NUMBER_OF_VOLUMES:\t\t");
		output.append(getNumberOfVolumes());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		
		return output.toString();
	}
	
	/**
	 * Resets every field to its "invalid" marker. Numeric fields take the minimum value of their
	 * type, and the timestamp and string take the DBConstants invalid markers. This lets a real
	 * zero capacity or id stay distinct from a reset field. If you add a column, reset it here
	 * too, or a reused instance will keep the previous row's value.
	 */
	public void clear() 
	{
		m_PoolId = Integer.MIN_VALUE;
		m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		m_Capacity = Long.MIN_VALUE;
		m_FreeSpace = Long.MIN_VALUE;
		m_UsedCapacity = Long.MIN_VALUE;
		m_ConfiguredSpace = Long.MIN_VALUE;
		m_RepositoryCapacity = Long.MIN_VALUE;
		m_RepositoryUsedCapacity = Long.MIN_VALUE;
		m_RealCapacity = Long.MIN_VALUE;
		m_VirtualCapacity = Long.MIN_VALUE;
		m_AssignedCapacity = Long.MIN_VALUE;
		m_UnassignedCapacity = Long.MIN_VALUE;
		m_OverallocationPct = Long.MIN_VALUE;
		m_NumberOfBackendVolumes = Integer.MIN_VALUE;
		m_NumberOfVolumes = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
	}
	
	/**
	 * Static, so the table name is available without creating a row instance.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	/**
	 * Returns the shared ColumnInfo held in the catalog, not a copy, so changes made through it
	 * are seen by every later caller. An unknown column name returns null.
	 */
	public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName)
	{
		return (com.ibm.tpc.infrastructure.database.ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Hashtable.clone is shallow: callers may add or remove keys in the returned table without
	 * touching m_colList. The ColumnInfo values inside it are still the shared instances.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
}
