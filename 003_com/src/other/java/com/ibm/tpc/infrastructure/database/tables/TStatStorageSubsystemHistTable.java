package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Statistic data used for model T_STAT_STORAGE_SUBSYSTEM_HIST
 */
abstract public class TStatStorageSubsystemHistTable extends DBTable {

	/**
	 * Name of table
	 */
	protected final static String TABLE_NM = "T_STAT_STORAGE_SUBSYSTEM_HIST";

	/**
	 * Storage for all column names for this table
	 */
	private static Hashtable m_colList =  new Hashtable();

	/**
	 * SUBSYSTEM_ID
	 */
	protected int m_SubsystemId;

	/**
	 * STATISTIC_TIME
	 */
	protected Timestamp m_StatisticTime;

	/**
	 * STATISTIC_TYPE
	 */
	protected String m_StatisticType;

	/**
	 * ALLOCATED_CAPACITY
	 */
	protected long m_AllocatedCapacity;

	/**
	 * AVAILABLE_CAPACITY
	 */
	protected long m_AvailableCapacity;

	/**
	 * USED_CAPACITY
	 */
	protected long m_UsedCapacity;

	/**
	 * BACKEND_STORAGE_CAPACITY
	 */
	protected long m_BackendStorageCapacity;

	/**
	 * PROVIDED_BACKEND_CAPACITY
	 */
	protected long m_ProvidedBackendCapacity;

	/**
	 * DISK_GROUP_FREE_SPACE
	 */
	protected long m_DiskGroupFreeSpace;

	/**
	 * STORAGE_POOL_CAPACITY
	 */
	protected long m_StoragePoolCapacity;

	/**
	 * STORAGE_POOL_FREE_SPACE
	 */
	protected long m_StoragePoolFreeSpace;

	/**
	 * STORAGE_POOL_REAL_CONFIGURED_SPACE
	 */
	protected long m_StoragePoolRealConfiguredSpace;

	/**
	 * STORAGE_POOL_REAL_FREE_SPACE
	 */
	protected long m_StoragePoolRealFreeSpace;

	/**
	 * ASSIGNED_VOLUME_CAPACITY
	 */
	protected long m_AssignedVolumeCapacity;

	/**
	 * OPEN_VOLUME_CAPACITY
	 */
	protected long m_OpenVolumeCapacity;

	/**
	 * ZOS_VOLUME_CAPACITY
	 */
	protected long m_ZosVolumeCapacity;

	/**
	 * USABLE_VOLUME_CAPACITY
	 */
	protected long m_UsableVolumeCapacity;

	/**
	 * SRA_VOLUME_CAPACITY
	 */
	protected long m_SraVolumeCapacity;
	
	/**
	 * DISK_CAPACITY
	 */
	protected long m_DiskCapacity;
	
	/**
	 * PHYSICAL_DISK_CAPACITY
	 */
	protected long m_PhysicalDiskCapacity;
	
	/**
	 * OVERHEAD
	 */
	protected long m_Overhead;
	
	/**
	 * NUMBER_OF_VOLUMES
	 */
	protected int m_NumberOfVolumes;
	
	/**
	 * NUMBER_OF_DISKS
	 */
	protected int m_NumberOfDisks;

	/**
	 * String constant for column SUBSYSTEM_ID
	 */
	public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	/**
	 * String constant for column STATISTIC_TIME
	 */
	public final static String STATISTIC_TIME = "STATISTIC_TIME";
	/**
	 * String constant for column STATISTIC_TYPE
	 */
	public final static String STATISTIC_TYPE = "STATISTIC_TYPE";
	/**
	 * String constant for column ALLOCATED_CAPACITY
	 */
	public final static String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
	/**
	 * String constant for column AVAILABLE_CAPACITY
	 */
	public final static String AVAILABLE_CAPACITY = "AVAILABLE_CAPACITY";
	/**
	 * String constant for column USED_CAPACITY
	 */
	public final static String USED_CAPACITY = "USED_CAPACITY";
	/**
	 * String constant for column BACKEND_STORAGE_CAPACITY
	 */
	public final static String BACKEND_STORAGE_CAPACITY = "BACKEND_STORAGE_CAPACITY";
	/**
	 * String constant for column PROVIDED_BACKEND_CAPACITY
	 */
	public final static String PROVIDED_BACKEND_CAPACITY = "PROVIDED_BACKEND_CAPACITY";
	/**
	 * String constant for column DISK_GROUP_FREE_SPACE
	 */
	public final static String DISK_GROUP_FREE_SPACE = "DISK_GROUP_FREE_SPACE";
	/**
	 * String constant for column STORAGE_POOL_CAPACITY
	 */
	public final static String STORAGE_POOL_CAPACITY = "STORAGE_POOL_CAPACITY";
	/**
	 * String constant for column STORAGE_POOL_FREE_SPACE
	 */
	public final static String STORAGE_POOL_FREE_SPACE = "STORAGE_POOL_FREE_SPACE";
	/**
	 * String constant for column STORAGE_POOL_REAL_CONFIGURED_SPACE
	 */
	public final static String STORAGE_POOL_REAL_CONFIGURED_SPACE = "STORAGE_POOL_REAL_CONFIGURED_SPACE";
	/**
	 * String constant for column STORAGE_POOL_REAL_FREE_SPACE
	 */
	public final static String STORAGE_POOL_REAL_FREE_SPACE = "STORAGE_POOL_REAL_FREE_SPACE";
	/**
	 * String constant for column ASSIGNED_VOLUME_CAPACITY
	 */
	public final static String ASSIGNED_VOLUME_CAPACITY = "ASSIGNED_VOLUME_CAPACITY";
	/**
	 * String constant for column OPEN_VOLUME_CAPACITY
	 */
	public final static String OPEN_VOLUME_CAPACITY = "OPEN_VOLUME_CAPACITY";
	/**
	 * String constant for column ZOS_VOLUME_CAPACITY
	 */
	public final static String ZOS_VOLUME_CAPACITY = "ZOS_VOLUME_CAPACITY";
	/**
	 * String constant for column USABLE_VOLUME_CAPACITY
	 */
	public final static String USABLE_VOLUME_CAPACITY = "USABLE_VOLUME_CAPACITY";
	/**
	 * String constant for column SRA_VOLUME_CAPACITY
	 */
	public final static String SRA_VOLUME_CAPACITY = "SRA_VOLUME_CAPACITY";
	/**
	 * String constant for column DISK_CAPACITY
	 */
	public final static String DISK_CAPACITY = "DISK_CAPACITY";
	/**
	 * String constant for column PHYSICAL_DISK_CAPACITY
	 */
	public final static String PHYSICAL_DISK_CAPACITY = "PHYSICAL_DISK_CAPACITY";
	/**
	 * String constant for column OVERHEAD
	 */
	public final static String OVERHEAD = "OVERHEAD";
	/**
	 * String constant for column NUMBER_OF_VOLUMES
	 */
	public final static String NUMBER_OF_VOLUMES = "NUMBER_OF_VOLUMES";
	/**
	 * String constant for column NUMBER_OF_DISKS
	 */
	public final static String NUMBER_OF_DISKS = "NUMBER_OF_DISKS";

	/**
	 * This block runs once, when the class is loaded, before any subclass instance exists. It
	 * fills the list shared by every bean of this table, so getColumnInfo and getColumns always
	 * see all 23 columns. Each key must match the name passed to setName, and each JDBC type must
	 * fit the Java field: INTEGER for int, BIGINT for long, TIMESTAMP for Timestamp and CHAR for
	 * String.
	 */
	static
	{
		// static 'constructor' to populate m_colList
		ColumnInfo colInfo = new ColumnInfo();
		// The table name is stored on each ColumnInfo so that a column can be traced back to its
		// table when it is passed around alone.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		// SUBSYSTEM_ID is INTEGER to match the int field. Widening the field to long would need
		// BIGINT here as well.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		// A fresh ColumnInfo is created for each column. If the previous object were reused, every
		// map entry would point to one object carrying the last name and type set on it.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(STATISTIC_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TYPE);
		// CHAR is a fixed-width SQL type, so a value read back may carry trailing padding that the
		// String field keeps as is.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(STATISTIC_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOCATED_CAPACITY);
		// Every capacity and space column is BIGINT because the matching fields are long. An int
		// field would overflow past 2147483647.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ALLOCATED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAILABLE_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(AVAILABLE_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(USED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACKEND_STORAGE_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACKEND_STORAGE_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROVIDED_BACKEND_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PROVIDED_BACKEND_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_GROUP_FREE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DISK_GROUP_FREE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_POOL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(STORAGE_POOL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_POOL_FREE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(STORAGE_POOL_FREE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_POOL_REAL_CONFIGURED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(STORAGE_POOL_REAL_CONFIGURED_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_POOL_REAL_FREE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(STORAGE_POOL_REAL_FREE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ASSIGNED_VOLUME_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ASSIGNED_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPEN_VOLUME_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(OPEN_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZOS_VOLUME_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ZOS_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USABLE_VOLUME_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(USABLE_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SRA_VOLUME_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SRA_VOLUME_CAPACITY, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DISK_CAPACITY, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_DISK_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PHYSICAL_DISK_CAPACITY, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OVERHEAD);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(OVERHEAD, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_VOLUMES);
		// Both count columns, NUMBER_OF_VOLUMES and NUMBER_OF_DISKS, are INTEGER to match their
		// int fields, unlike the capacities.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUMBER_OF_VOLUMES, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_DISKS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUMBER_OF_DISKS, colInfo);
	}

	/*
	 * method to support member variable SUBSYSTEM_ID
	 */
	public int getSubsystemId() {
		// This returns the raw field. After clear() it gives Integer.MIN_VALUE, not 0.
		return m_SubsystemId;
	}
	/*
	 * method to support member variable STATISTIC_TIME
	 */
	public Timestamp getStatisticTime() {
		// This returns the stored Timestamp object itself. Because Timestamp is mutable, a caller
		// that changes it also changes this bean.
		return m_StatisticTime;
	}
	/*
	 * method to support member variable STATISTIC_TYPE
	 */
	public String getStatisticType() {
		return m_StatisticType;
	}
	/*
	 * method to support member variable ALLOCATED_CAPACITY
	 */
	public long getAllocatedCapacity() {
		// After clear() this returns Long.MIN_VALUE. Callers summing capacities should skip the
		// sentinel first, or the total goes hugely negative.
		return m_AllocatedCapacity;
	}
	/*
	 * method to support member variable AVAILABLE_CAPACITY
	 */
	public long getAvailableCapacity() {
		return m_AvailableCapacity;
	}
	/*
	 * method to support member variable USED_CAPACITY
	 */
	public long getUsedCapacity() {
		return m_UsedCapacity;
	}
	/*
	 * method to support member variable BACKEND_STORAGE_CAPACITY
	 */
	public long getBackendStorageCapacity() {
		return m_BackendStorageCapacity;
	}
	/*
	 * method to support member variable PROVIDED_BACKEND_CAPACITY
	 */
	public long getProvidedBackendCapacity() {
		return m_ProvidedBackendCapacity;
	}
	/*
	 * method to support member variable DISK_GROUP_FREE_SPACE
	 */
	public long getDiskGroupFreeSpace() {
		return m_DiskGroupFreeSpace;
	}
	/*
	 * method to support member variable STORAGE_POOL_CAPACITY
	 */
	public long getStoragePoolCapacity() {
		return m_StoragePoolCapacity;
	}
	/*
	 * method to support member variable STORAGE_POOL_FREE_SPACE
	 */
	public long getStoragePoolFreeSpace() {
		return m_StoragePoolFreeSpace;
	}
	/*
	 * method to support member variable STORAGE_POOL_REAL_CONFIGURED_SPACE
	 */
	public long getStoragePoolRealConfiguredSpace() {
		return m_StoragePoolRealConfiguredSpace;
	}
	/*
	 * method to support member variable STORAGE_POOL_REAL_FREE_SPACE
	 */
	public long getStoragePoolRealFreeSpace() {
		return m_StoragePoolRealFreeSpace;
	}
	/*
	 * method to support member variable ASSIGNED_VOLUME_CAPACITY
	 */
	public long getAssignedVolumeCapacity() {
		return m_AssignedVolumeCapacity;
	}
	/*
	 * method to support member variable OPEN_VOLUME_CAPACITY
	 */
	public long getOpenVolumeCapacity() {
		return m_OpenVolumeCapacity;
	}
	/*
	 * method to support member variable ZOS_VOLUME_CAPACITY
	 */
	public long getZosVolumeCapacity() {
		return m_ZosVolumeCapacity;
	}
	/*
	 * method to support member variable USABLE_VOLUME_CAPACITY
	 */
	public long getUsableVolumeCapacity() {
		return m_UsableVolumeCapacity;
	}
	/*
	 * method to support member variable SRA_VOLUME_CAPACITY
	 */
	public long getSraVolumeCapacity() {
		return m_SraVolumeCapacity;
	}
	/*
	 * method to support member variable DISK_CAPACITY
	 */
	public long getDiskCapacity() {
		return m_DiskCapacity;
	}
	/*
	 * method to support member variable PHYSICAL_DISK_CAPACITY
	 */
	public long getPhysicalDiskCapacity() {
		return m_PhysicalDiskCapacity;
	}
	/*
	 * method to support member variable OVERHEAD
	 */
	public long getOverhead() {
		return m_Overhead;
	}
	/*
	 * method to support member variable NUMBER_OF_VOLUMES
	 */
	public int getNumberOfVolumes() {
		return m_NumberOfVolumes;
	}
	/*
	 * method to support member variable NUMBER_OF_DISKS
	 */
	public int getNumberOfDisks() {
		return m_NumberOfDisks;
	}
	/*
	 * method to support member variable SUBSYSTEM_ID
	 */
	public void setSubsystemId(int SubsystemId) {
		// The value is stored as given. Integer.MIN_VALUE is indistinguishable from the unset
		// marker that clear() uses.
		this.m_SubsystemId = SubsystemId;
	}
	/*
	 * method to support member variable STATISTIC_TIME
	 */
	public void setStatisticTime(Timestamp StatisticTime) {
		// This keeps the caller's Timestamp reference without copying it, so later changes to that
		// object show up in this bean.
		this.m_StatisticTime = StatisticTime;
	}
	/*
	 * method to support member variable STATISTIC_TYPE
	 */
	public void setStatisticType(String StatisticType) {
		// No check is made on length or content. Whatever is stored here must fit the CHAR column
		// when it is written.
		this.m_StatisticType = StatisticType;
	}
	/*
	 * method to support member variable ALLOCATED_CAPACITY
	 */
	public void setAllocatedCapacity(long AllocatedCapacity) {
		// No range or sign check is made, so a negative capacity is kept as is. Only
		// Long.MIN_VALUE counts as unset.
		this.m_AllocatedCapacity = AllocatedCapacity;
	}
	/*
	 * method to support member variable AVAILABLE_CAPACITY
	 */
	public void setAvailableCapacity(long AvailableCapacity) {
		this.m_AvailableCapacity = AvailableCapacity;
	}
	/*
	 * method to support member variable USED_CAPACITY
	 */
	public void setUsedCapacity(long UsedCapacity) {
		this.m_UsedCapacity = UsedCapacity;
	}
	/*
	 * method to support member variable BACKEND_STORAGE_CAPACITY
	 */
	public void setBackendStorageCapacity(long BackendStorageCapacity) {
		this.m_BackendStorageCapacity = BackendStorageCapacity;
	}
	/*
	 * method to support member variable PROVIDED_BACKEND_CAPACITY
	 */
	public void setProvidedBackendCapacity(long ProvidedBackendCapacity) {
		this.m_ProvidedBackendCapacity = ProvidedBackendCapacity;
	}
	/*
	 * method to support member variable DISK_GROUP_FREE_SPACE
	 */
	public void setDiskGroupFreeSpace(long DiskGroupFreeSpace) {
		this.m_DiskGroupFreeSpace = DiskGroupFreeSpace;
	}
	/*
	 * method to support member variable STORAGE_POOL_CAPACITY
	 */
	public void setStoragePoolCapacity(long StoragePoolCapacity) {
		this.m_StoragePoolCapacity = StoragePoolCapacity;
	}
	/*
	 * method to support member variable STORAGE_POOL_FREE_SPACE
	 */
	public void setStoragePoolFreeSpace(long StoragePoolFreeSpace) {
		this.m_StoragePoolFreeSpace = StoragePoolFreeSpace;
	}
	/*
	 * method to support member variable STORAGE_POOL_REAL_CONFIGURED_SPACE
	 */
	public void setStoragePoolRealConfiguredSpace(long StoragePoolRealConfiguredSpace) {
		this.m_StoragePoolRealConfiguredSpace = StoragePoolRealConfiguredSpace;
	}
	/*
	 * method to support member variable STORAGE_POOL_REAL_FREE_SPACE
	 */
	public void setStoragePoolRealFreeSpace(long StoragePoolRealFreeSpace) {
		this.m_StoragePoolRealFreeSpace = StoragePoolRealFreeSpace;
	}
	/*
	 * method to support member variable ASSIGNED_VOLUME_CAPACITY
	 */
	public void setAssignedVolumeCapacity(long AssignedVolumeCapacity) {
		this.m_AssignedVolumeCapacity = AssignedVolumeCapacity;
	}
	/*
	 * method to support member variable OPEN_VOLUME_CAPACITY
	 */
	public void setOpenVolumeCapacity(long OpenVolumeCapacity) {
		this.m_OpenVolumeCapacity = OpenVolumeCapacity;
	}
	/*
	 * method to support member variable ZOS_VOLUME_CAPACITY
	 */
	public void setZosVolumeCapacity(long ZosVolumeCapacity) {
		this.m_ZosVolumeCapacity = ZosVolumeCapacity;
	}
	/*
	 * method to support member variable USABLE_VOLUME_CAPACITY
	 */
	public void setUsableVolumeCapacity(long UsableVolumeCapacity) {
		this.m_UsableVolumeCapacity = UsableVolumeCapacity;
	}
	/*
	 * method to support member variable SRA_VOLUME_CAPACITY
	 */
	public void setSraVolumeCapacity(long SraVolumeCapacity) {
		this.m_SraVolumeCapacity = SraVolumeCapacity;
	}
	/*
	 * method to support member variable DISK_CAPACITY
	 */
	public void setDiskCapacity(long DiskCapacity) {
		this.m_DiskCapacity = DiskCapacity;
	}
	/*
	 * method to support member variable PHYSICAL_DISK_CAPACITY
	 */
	public void setPhysicalDiskCapacity(long PhysicalDiskCapacity) {
		this.m_PhysicalDiskCapacity = PhysicalDiskCapacity;
	}
	/*
	 * method to support member variable OVERHEAD
	 */
	public void setOverhead(long Overhead) {
		this.m_Overhead = Overhead;
	}
	/*
	 * method to support member variable NUMBER_OF_VOLUMES
	 */
	public void setNumberOfVolumes(int NumberOfVolumes) {
		// Counts are ints. A value of Integer.MIN_VALUE reads as unset, like the other cleared
		// fields.
		this.m_NumberOfVolumes = NumberOfVolumes;
	}
	/*
	 * method to support member variable NUMBER_OF_DISKS
	 */
	public void setNumberOfDisks(int NumberOfDisks) {
		this.m_NumberOfDisks = NumberOfDisks;
	}
	/*
	 * method to display contents of bean
	 */
	@Override
	public String toString() {

		// Each line is the column name, two tabs and the value, followed by a newline. Unset
		// values print as the raw sentinels. For example, after clear() ALLOCATED_CAPACITY prints
		// -9223372036854775808 and NUMBER_OF_DISKS prints -2147483648.
		StringBuffer m_Output = new StringBuffer();

	// Columns are printed in the same order as they are declared and registered. A new column must
	// be added here, in clear(), in the static block and as a field with its getter and setter, or
	// it will be left out of that path.
	m_Output.append("SUBSYSTEM_ID:\t\t");
	m_Output.append(getSubsystemId());
	m_Output.append("\n");
	m_Output.append("STATISTIC_TIME:\t\t");
	// A null Timestamp appends the text "null" instead of throwing, so a bean that was never
	// filled can still be printed.
	m_Output.append(getStatisticTime());
	m_Output.append("\n");
	m_Output.append("STATISTIC_TYPE:\t\t");
	m_Output.append(getStatisticType());
	m_Output.append("\n");
	m_Output.append("ALLOCATED_CAPACITY:\t\t");
	m_Output.append(getAllocatedCapacity());
	m_Output.append("\n");
	m_Output.append("AVAILABLE_CAPACITY:\t\t");
	m_Output.append(getAvailableCapacity());
	m_Output.append("\n");
	m_Output.append("USED_CAPACITY:\t\t");
	m_Output.append(getUsedCapacity());
	m_Output.append("\n");
	m_Output.append("BACKEND_STORAGE_CAPACITY:\t\t");
	m_Output.append(getBackendStorageCapacity());
	m_Output.append("\n");
	m_Output.append("PROVIDED_BACKEND_CAPACITY:\t\t");
	m_Output.append(getProvidedBackendCapacity());
	m_Output.append("\n");
	m_Output.append("DISK_GROUP_FREE_SPACE:\t\t");
	m_Output.append(getDiskGroupFreeSpace());
	m_Output.append("\n");
	m_Output.append("STORAGE_POOL_CAPACITY:\t\t");
	m_Output.append(getStoragePoolCapacity());
	m_Output.append("\n");
	m_Output.append("STORAGE_POOL_FREE_SPACE:\t\t");
	m_Output.append(getStoragePoolFreeSpace());
	m_Output.append("\n");
	m_Output.append("STORAGE_POOL_REAL_CONFIGURED_SPACE:\t\t");
	m_Output.append(getStoragePoolRealConfiguredSpace());
	m_Output.append("\n");
	m_Output.append("STORAGE_POOL_REAL_FREE_SPACE:\t\t");
	m_Output.append(getStoragePoolRealFreeSpace());
	m_Output.append("\n");
	m_Output.append("ASSIGNED_VOLUME_CAPACITY:\t\t");
	m_Output.append(getAssignedVolumeCapacity());
	m_Output.append("\n");
	m_Output.append("OPEN_VOLUME_CAPACITY:\t\t");
	m_Output.append(getOpenVolumeCapacity());
	m_Output.append("\n");
	m_Output.append("ZOS_VOLUME_CAPACITY:\t\t");
	m_Output.append(getZosVolumeCapacity());
	m_Output.append("\n");
	m_Output.append("USABLE_VOLUME_CAPACITY:\t\t");
	m_Output.append(getUsableVolumeCapacity());
	m_Output.append("\n");
	m_Output.append("SRA_VOLUME_CAPACITY:\t\t");
	m_Output.append(getSraVolumeCapacity());
	m_Output.append("\n");
	m_Output.append("DISK_CAPACITY:\t\t");
	m_Output.append(getDiskCapacity());
	m_Output.append("\n");
	m_Output.append("PHYSICAL_DISK_CAPACITY:\t\t");
	m_Output.append(getPhysicalDiskCapacity());
	m_Output.append("\n");
	m_Output.append("OVERHEAD:\t\t");
	m_Output.append(getOverhead());
	m_Output.append("\n");
	m_Output.append("NUMBER_OF_VOLUMES:\t\t");
	m_Output.append(getNumberOfVolumes());
	m_Output.append("\n");
	m_Output.append("NUMBER_OF_DISKS:\t\t");
	m_Output.append(getNumberOfDisks());
	m_Output.append("\n");
		// A new String is built on every call, so frequent logging of many beans costs one buffer
		// per call.
		return m_Output.toString();
	}


	/**
	 * Clear the bean
	 */
	public void clear() {
	// Integer.MIN_VALUE and Long.MIN_VALUE mark a column as unset, because primitive fields cannot
	// hold null and zero is a real reading such as an empty pool. A bean that was never cleared
	// still holds Java defaults, 0 and null, so those look like real values until clear() is
	// called. Any check for "not set" has to compare against these same sentinels, and setting a
	// real value equal to MIN_VALUE reads back as unset.
	m_SubsystemId = Integer.MIN_VALUE;
	// The Timestamp and String columns use the shared invalid markers from DBConstants rather than
	// null, so they are reset the same way as the numeric columns. Compare against those
	// constants, not null, after a clear.
	m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	m_StatisticType = DBConstants.INVALID_STRING_VALUE;
	m_AllocatedCapacity = Long.MIN_VALUE;
	m_AvailableCapacity = Long.MIN_VALUE;
	m_UsedCapacity = Long.MIN_VALUE;
	m_BackendStorageCapacity = Long.MIN_VALUE;
	m_ProvidedBackendCapacity = Long.MIN_VALUE;
	m_DiskGroupFreeSpace = Long.MIN_VALUE;
	m_StoragePoolCapacity = Long.MIN_VALUE;
	m_StoragePoolFreeSpace = Long.MIN_VALUE;
	m_StoragePoolRealConfiguredSpace = Long.MIN_VALUE;
	m_StoragePoolRealFreeSpace = Long.MIN_VALUE;
	m_AssignedVolumeCapacity = Long.MIN_VALUE;
	m_OpenVolumeCapacity = Long.MIN_VALUE;
	m_ZosVolumeCapacity = Long.MIN_VALUE;
	m_UsableVolumeCapacity = Long.MIN_VALUE;
	m_SraVolumeCapacity = Long.MIN_VALUE;
	m_DiskCapacity = Long.MIN_VALUE;
	m_PhysicalDiskCapacity = Long.MIN_VALUE;
	m_Overhead = Long.MIN_VALUE;
	m_NumberOfVolumes = Integer.MIN_VALUE;
	m_NumberOfDisks = Integer.MIN_VALUE;
	}

	/*
	 * Returns the name of the table
	 */
	public static String getTablename() {
		// This is static, so the name is available without an instance, for example when building
		// SQL before any bean is filled.
		return TABLE_NM;
	}


	/**
	 * This method will return informaion relating to the column that is 
	 * selected
	 * @param colName  Contains the name of the column of interest
	 * @return  ColumnInfo object or null if nothing found
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is by the exact, case-sensitive column constant, and an unknown name returns
		// null. A null colName throws NullPointerException, because Hashtable rejects null keys.
		return (ColumnInfo)m_colList.get(colName);
	}


	public static Hashtable getColumns() {
		// Hashtable.clone is shallow, so a caller may add or remove keys in the returned table
		// without touching the class-wide list. The ColumnInfo values are still the same objects
		// held by m_colList, so calling a setter on one changes what every later getColumnInfo
		// call returns.
		return (Hashtable)m_colList.clone();
	}
} // end of TStatStorageSubsystemHistTable.java
