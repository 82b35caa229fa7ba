package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Holds one row of the storage subsystem history table as plain fields, plus a static per-column
 * description used to look up column names and SQL types. It is abstract, so only subclasses are
 * instantiated.
 */
public abstract class TStatStorageSubsystemHistTable extends DBTable {
	
	// ==========================================================
	// Table definitions
	// ==========================================================

	protected static final String TABLE_NM = "T_STAT_STORAGE_SUBSYSTEM_HIST";
	/**
	 * Shared by every instance and filled once, when the class is loaded. It is keyed by column
	 * name and holds one ColumnInfo per column. Hashtable synchronizes each call, so concurrent
	 * lookups through getColumnInfo and getColumns do not corrupt it. Nothing outside the static
	 * block writes to it, so after loading it stays a fixed description of the table.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Each field maps to the column named by the matching constant below. Capacity and space
	 * fields are long, matching BIGINT, so values above the int range are held without loss.
	 */
	protected int m_SubsystemId;
	/**
	 * Holds whatever reference the setter was given. java.sql.Timestamp is mutable, so a caller
	 * that changes its own object later also changes this row.
	 */
	protected java.sql.Timestamp m_StatisticTime;
	protected String m_StatisticType;
	protected long m_AllocatedCapacity;
	protected long m_AvailableCapacity;
	protected long m_UsedCapacity;
	protected long m_BackendStorageCapacity;
	protected long m_ProvidedBackendCapacity;
	protected long m_DiskGroupFreeSpace;
	protected long m_StoragePoolCapacity;
	protected long m_StoragePoolFreeSpace;
	protected long m_StoragePoolRealConfiguredSpace;
	protected long m_StoragePoolRealFreeSpace;
	protected long m_AssignedVolumeCapacity;
	protected long m_OpenVolumeCapacity;
	protected long m_ZosVolumeCapacity;
	protected long m_UsableVolumeCapacity;
	protected long m_SraVolumeCapacity;
	protected long m_DiskCapacity;
	protected long m_PhysicalDiskCapacity;
	protected long m_Overhead;
	protected int m_NumberOfVolumes;
	protected int m_NumberOfDisks;
	protected long m_UsedVolumeSpace;
	protected long m_VolumeSpace;
	protected long m_ProvidedBackendRealCapacity;

	/**
	 * These constants are both the SQL column names and the keys of the column list. Renaming one
	 * changes the name used for lookups.
	 */
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String STATISTIC_TIME = "STATISTIC_TIME";
	public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
	public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
	public static final String AVAILABLE_CAPACITY = "AVAILABLE_CAPACITY";
	public static final String USED_CAPACITY = "USED_CAPACITY";
	public static final String BACKEND_STORAGE_CAPACITY = "BACKEND_STORAGE_CAPACITY";
	public static final String PROVIDED_BACKEND_CAPACITY = "PROVIDED_BACKEND_CAPACITY";
	public static final String DISK_GROUP_FREE_SPACE = "DISK_GROUP_FREE_SPACE";
	public static final String STORAGE_POOL_CAPACITY = "STORAGE_POOL_CAPACITY";
	public static final String STORAGE_POOL_FREE_SPACE = "STORAGE_POOL_FREE_SPACE";
	public static final String STORAGE_POOL_REAL_CONFIGURED_SPACE = "STORAGE_POOL_REAL_CONFIGURED_SPACE";
	public static final String STORAGE_POOL_REAL_FREE_SPACE = "STORAGE_POOL_REAL_FREE_SPACE";
	public static final String ASSIGNED_VOLUME_CAPACITY = "ASSIGNED_VOLUME_CAPACITY";
	public static final String OPEN_VOLUME_CAPACITY = "OPEN_VOLUME_CAPACITY";
	public static final String ZOS_VOLUME_CAPACITY = "ZOS_VOLUME_CAPACITY";
	public static final String USABLE_VOLUME_CAPACITY = "USABLE_VOLUME_CAPACITY";
	public static final String SRA_VOLUME_CAPACITY = "SRA_VOLUME_CAPACITY";
	public static final String DISK_CAPACITY = "DISK_CAPACITY";
	public static final String PHYSICAL_DISK_CAPACITY = "PHYSICAL_DISK_CAPACITY";
	public static final String OVERHEAD = "OVERHEAD";
	public static final String NUMBER_OF_VOLUMES = "NUMBER_OF_VOLUMES";
	public static final String NUMBER_OF_DISKS = "NUMBER_OF_DISKS";
	public static final String USED_VOLUME_SPACE = "USED_VOLUME_SPACE";
	public static final String VOLUME_SPACE = "VOLUME_SPACE";
	public static final String PROVIDED_BACKEND_REAL_CAPACITY = "PROVIDED_BACKEND_REAL_CAPACITY";

	/** This method initializes the static column list
    */
	static {

		// Each block builds a new ColumnInfo, because the map stores the reference it is given.
		// Reusing one instance for every column would leave every key pointing at the last column
		// set. The map key must be the same constant passed to setName, so that a lookup by name
		// returns that column's own description.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		// The JDBC types set here must agree with the Java field types: INTEGER with int, BIGINT
		// with long, TIMESTAMP with java.sql.Timestamp, CHAR with String.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TIME);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(STATISTIC_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TYPE);
		// CHAR is a fixed-length SQL type, so values read back may carry trailing padding. Compare
		// statistic type strings with that in mind.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(STATISTIC_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOCATED_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(ALLOCATED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAILABLE_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(AVAILABLE_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(USED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACKEND_STORAGE_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(BACKEND_STORAGE_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROVIDED_BACKEND_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(PROVIDED_BACKEND_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_GROUP_FREE_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(DISK_GROUP_FREE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_POOL_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(STORAGE_POOL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_POOL_FREE_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(STORAGE_POOL_FREE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_POOL_REAL_CONFIGURED_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(STORAGE_POOL_REAL_CONFIGURED_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_POOL_REAL_FREE_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(STORAGE_POOL_REAL_FREE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ASSIGNED_VOLUME_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(ASSIGNED_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPEN_VOLUME_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(OPEN_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZOS_VOLUME_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(ZOS_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USABLE_VOLUME_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(USABLE_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SRA_VOLUME_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SRA_VOLUME_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(DISK_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_DISK_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(PHYSICAL_DISK_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OVERHEAD);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(OVERHEAD, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_VOLUMES);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUMBER_OF_VOLUMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_DISKS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUMBER_OF_DISKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_VOLUME_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(USED_VOLUME_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(VOLUME_SPACE, colInfo);

		// A column added to the table needs all of these: a constant, a field, a block here, a
		// getter and setter, a line in toString and a marker in clear. Missing any one leaves that
		// column out of lookups, output or reset.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROVIDED_BACKEND_REAL_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(PROVIDED_BACKEND_REAL_CAPACITY, colInfo);

	}





	// ==========================================================
	// Class methods
	// ==========================================================

	/** This method retrieves the value of the SubsystemId attribute of this Table.
 	 * @return int corresponding to the database data
	 */
	public int getSubsystemId() {
		return m_SubsystemId;
	}

	/** This method retrieves the value of the StatisticTime attribute of this Table.
 	 * @return Timestamp corresponding to the database data
	 */
	public java.sql.Timestamp getStatisticTime() {
		return m_StatisticTime;
	}

	/** This method retrieves the value of the StatisticType attribute of this Table.
 	 * @return String corresponding to the database data
	 */
	public String getStatisticType() {
		return m_StatisticType;
	}

	/** This method retrieves the value of the AllocatedCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getAllocatedCapacity() {
		return m_AllocatedCapacity;
	}

	/** This method retrieves the value of the AvailableCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getAvailableCapacity() {
		return m_AvailableCapacity;
	}

	/** This method retrieves the value of the UsedCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getUsedCapacity() {
		return m_UsedCapacity;
	}

	/** This method retrieves the value of the BackendStorageCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getBackendStorageCapacity() {
		return m_BackendStorageCapacity;
	}

	/** This method retrieves the value of the ProvidedBackendCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getProvidedBackendCapacity() {
		return m_ProvidedBackendCapacity;
	}

	/** This method retrieves the value of the DiskGroupFreeSpace attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getDiskGroupFreeSpace() {
		return m_DiskGroupFreeSpace;
	}

	/** This method retrieves the value of the StoragePoolCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getStoragePoolCapacity() {
		return m_StoragePoolCapacity;
	}

	/** This method retrieves the value of the StoragePoolFreeSpace attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getStoragePoolFreeSpace() {
		return m_StoragePoolFreeSpace;
	}

	/** This method retrieves the value of the StoragePoolRealConfiguredSpace attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getStoragePoolRealConfiguredSpace() {
		return m_StoragePoolRealConfiguredSpace;
	}

	/** This method retrieves the value of the StoragePoolRealFreeSpace attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getStoragePoolRealFreeSpace() {
		return m_StoragePoolRealFreeSpace;
	}

	/** This method retrieves the value of the AssignedVolumeCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getAssignedVolumeCapacity() {
		return m_AssignedVolumeCapacity;
	}

	/** This method retrieves the value of the OpenVolumeCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getOpenVolumeCapacity() {
		return m_OpenVolumeCapacity;
	}

	/** This method retrieves the value of the ZosVolumeCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getZosVolumeCapacity() {
		return m_ZosVolumeCapacity;
	}

	/** This method retrieves the value of the UsableVolumeCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getUsableVolumeCapacity() {
		return m_UsableVolumeCapacity;
	}

	/** This method retrieves the value of the SraVolumeCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getSraVolumeCapacity() {
		return m_SraVolumeCapacity;
	}

	/** This method retrieves the value of the DiskCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getDiskCapacity() {
		return m_DiskCapacity;
	}

	/** This method retrieves the value of the PhysicalDiskCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getPhysicalDiskCapacity() {
		return m_PhysicalDiskCapacity;
	}

	/** This method retrieves the value of the Overhead attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getOverhead() {
		return m_Overhead;
	}

	/** This method retrieves the value of the NumberOfVolumes attribute of this Table.
 	 * @return int corresponding to the database data
	 */
	public int getNumberOfVolumes() {
		return m_NumberOfVolumes;
	}

	/** This method retrieves the value of the NumberOfDisks attribute of this Table.
 	 * @return int corresponding to the database data
	 */
	public int getNumberOfDisks() {
		return m_NumberOfDisks;
	}

	/** This method retrieves the value of the UsedVolumeSpace attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getUsedVolumeSpace() {
		return m_UsedVolumeSpace;
	}

	/** This method retrieves the value of the VolumeSpace attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getVolumeSpace() {
		return m_VolumeSpace;
	}

	/** This method retrieves the value of the ProvidedBackendRealCapacity attribute of this Table.
 	 * @return long corresponding to the database data
	 */
	public long getProvidedBackendRealCapacity() {
		return m_ProvidedBackendRealCapacity;
	}

	/** This method sets the value of the SubsystemId attribute of this Table.
 	 * @param SubsystemId the new int value for the database data
	 */
	public void setSubsystemId(int SubsystemId) {
		// The setters store values as given, with no range or null checks. A negative or marker
		// value passed in is kept and later printed or written as it is.
		m_SubsystemId = SubsystemId;
	}

	/** This method sets the value of the StatisticTime attribute of this Table.
 	 * @param StatisticTime the new Timestamp value for the database data
	 */
	public void setStatisticTime(java.sql.Timestamp StatisticTime) {
		m_StatisticTime = StatisticTime;
	}

	/** This method sets the value of the StatisticType attribute of this Table.
 	 * @param StatisticType the new String value for the database data
	 */
	public void setStatisticType(String StatisticType) {
		m_StatisticType = StatisticType;
	}

	/** This method sets the value of the AllocatedCapacity attribute of this Table.
 	 * @param AllocatedCapacity the new long value for the database data
	 */
	public void setAllocatedCapacity(long AllocatedCapacity) {
		m_AllocatedCapacity = AllocatedCapacity;
	}

	/** This method sets the value of the AvailableCapacity attribute of this Table.
 	 * @param AvailableCapacity the new long value for the database data
	 */
	public void setAvailableCapacity(long AvailableCapacity) {
		m_AvailableCapacity = AvailableCapacity;
	}

	/** This method sets the value of the UsedCapacity attribute of this Table.
 	 * @param UsedCapacity the new long value for the database data
	 */
	public void setUsedCapacity(long UsedCapacity) {
		m_UsedCapacity = UsedCapacity;
	}

	/** This method sets the value of the BackendStorageCapacity attribute of this Table.
 	 * @param BackendStorageCapacity the new long value for the database data
	 */
	public void setBackendStorageCapacity(long BackendStorageCapacity) {
		m_BackendStorageCapacity = BackendStorageCapacity;
	}

	/** This method sets the value of the ProvidedBackendCapacity attribute of this Table.
 	 * @param ProvidedBackendCapacity the new long value for the database data
	 */
	public void setProvidedBackendCapacity(long ProvidedBackendCapacity) {
		m_ProvidedBackendCapacity = ProvidedBackendCapacity;
	}

	/** This method sets the value of the DiskGroupFreeSpace attribute of this Table.
 	 * @param DiskGroupFreeSpace the new long value for the database data
	 */
	public void setDiskGroupFreeSpace(long DiskGroupFreeSpace) {
		m_DiskGroupFreeSpace = DiskGroupFreeSpace;
	}

	/** This method sets the value of the StoragePoolCapacity attribute of this Table.
 	 * @param StoragePoolCapacity the new long value for the database data
	 */
	public void setStoragePoolCapacity(long StoragePoolCapacity) {
		m_StoragePoolCapacity = StoragePoolCapacity;
	}

	/** This method sets the value of the StoragePoolFreeSpace attribute of this Table.
 	 * @param StoragePoolFreeSpace the new long value for the database data
	 */
	public void setStoragePoolFreeSpace(long StoragePoolFreeSpace) {
		m_StoragePoolFreeSpace = StoragePoolFreeSpace;
	}

	/** This method sets the value of the StoragePoolRealConfiguredSpace attribute of this Table.
 	 * @param StoragePoolRealConfiguredSpace the new long value for the database data
	 */
	public void setStoragePoolRealConfiguredSpace(long StoragePoolRealConfiguredSpace) {
		m_StoragePoolRealConfiguredSpace = StoragePoolRealConfiguredSpace;
	}

	/** This method sets the value of the StoragePoolRealFreeSpace attribute of this Table.
 	 * @param StoragePoolRealFreeSpace the new long value for the database data
	 */
	public void setStoragePoolRealFreeSpace(long StoragePoolRealFreeSpace) {
		m_StoragePoolRealFreeSpace = StoragePoolRealFreeSpace;
	}

	/** This method sets the value of the AssignedVolumeCapacity attribute of this Table.
 	 * @param AssignedVolumeCapacity the new long value for the database data
	 */
	public void setAssignedVolumeCapacity(long AssignedVolumeCapacity) {
		m_AssignedVolumeCapacity = AssignedVolumeCapacity;
	}

	/** This method sets the value of the OpenVolumeCapacity attribute of this Table.
 	 * @param OpenVolumeCapacity the new long value for the database data
	 */
	public void setOpenVolumeCapacity(long OpenVolumeCapacity) {
		m_OpenVolumeCapacity = OpenVolumeCapacity;
	}

	/** This method sets the value of the ZosVolumeCapacity attribute of this Table.
 	 * @param ZosVolumeCapacity the new long value for the database data
	 */
	public void setZosVolumeCapacity(long ZosVolumeCapacity) {
		m_ZosVolumeCapacity = ZosVolumeCapacity;
	}

	/** This method sets the value of the UsableVolumeCapacity attribute of this Table.
 	 * @param UsableVolumeCapacity the new long value for the database data
	 */
	public void setUsableVolumeCapacity(long UsableVolumeCapacity) {
		m_UsableVolumeCapacity = UsableVolumeCapacity;
	}

	/** This method sets the value of the SraVolumeCapacity attribute of this Table.
 	 * @param SraVolumeCapacity the new long value for the database data
	 */
	public void setSraVolumeCapacity(long SraVolumeCapacity) {
		m_SraVolumeCapacity = SraVolumeCapacity;
	}

	/** This method sets the value of the DiskCapacity attribute of this Table.
 	 * @param DiskCapacity the new long value for the database data
	 */
	public void setDiskCapacity(long DiskCapacity) {
		m_DiskCapacity = DiskCapacity;
	}

	/** This method sets the value of the PhysicalDiskCapacity attribute of this Table.
 	 * @param PhysicalDiskCapacity the new long value for the database data
	 */
	public void setPhysicalDiskCapacity(long PhysicalDiskCapacity) {
		m_PhysicalDiskCapacity = PhysicalDiskCapacity;
	}

	/** This method sets the value of the Overhead attribute of this Table.
 	 * @param Overhead the new long value for the database data
	 */
	public void setOverhead(long Overhead) {
		m_Overhead = Overhead;
	}

	/** This method sets the value of the NumberOfVolumes attribute of this Table.
 	 * @param NumberOfVolumes the new int value for the database data
	 */
	public void setNumberOfVolumes(int NumberOfVolumes) {
		m_NumberOfVolumes = NumberOfVolumes;
	}

	/** This method sets the value of the NumberOfDisks attribute of this Table.
 	 * @param NumberOfDisks the new int value for the database data
	 */
	public void setNumberOfDisks(int NumberOfDisks) {
		m_NumberOfDisks = NumberOfDisks;
	}

	/** This method sets the value of the UsedVolumeSpace attribute of this Table.
 	 * @param usedVolumeSpace the new long value for the database data
	 */
	public void setUsedVolumeSpace(long usedVolumeSpace) {
		// Unlike the other setters, this one and setVolumeSpace take lower-case parameter names.
		// The behaviour is the same.
		m_UsedVolumeSpace = usedVolumeSpace;
	}

	/** This method sets the value of the VolumeSpace attribute of this Table.
 	 * @param volumeSpace the new long value for the database data
	 */
	public void setVolumeSpace(long volumeSpace) {
		m_VolumeSpace = volumeSpace;
	}

	/** This method sets the value of the ProvidedBackendRealCapacity attribute of this Table.
 	 * @param ProvidedBackendRealCapacity the new long value for the database data
	 */
	public void setProvidedBackendRealCapacity(long ProvidedBackendRealCapacity) {
		m_ProvidedBackendRealCapacity = ProvidedBackendRealCapacity;
	}

	/** This method returns a String representation of this object.
 	 * @return String listing each column name with its value
	 */
	public String toString()
	{
			// Fields are written in the same order as the column definitions, one
			// "NAME:<tab><tab>value" line each, with a newline after every line including the
			// last. For a cleared object the long fields print as -9223372036854775808 and the int
			// fields as -2147483648, since the markers are written as they are.
			StringBuffer output = new StringBuffer();

			output.append(SUBSYSTEM_ID + ":\t\t");
			output.append( getSubsystemId() );
			output.append( "\n" );
			output.append(STATISTIC_TIME + ":\t\t");
			// StringBuffer.append writes the text "null" for a null timestamp or type, so this
			// method does not throw on an object whose fields were never set.
			output.append( getStatisticTime() );
			output.append( "\n" );
			output.append(STATISTIC_TYPE + ":\t\t");
			output.append( getStatisticType() );
			output.append( "\n" );
			output.append(ALLOCATED_CAPACITY + ":\t\t");
			output.append( getAllocatedCapacity() );
			output.append( "\n" );
			output.append(AVAILABLE_CAPACITY + ":\t\t");
			output.append( getAvailableCapacity() );
			output.append( "\n" );
			output.append(USED_CAPACITY + ":\t\t");
			output.append( getUsedCapacity() );
			output.append( "\n" );
			output.append(BACKEND_STORAGE_CAPACITY + ":\t\t");
			output.append( getBackendStorageCapacity() );
			output.append( "\n" );
			output.append(PROVIDED_BACKEND_CAPACITY + ":\t\t");
			output.append( getProvidedBackendCapacity() );
			output.append( "\n" );
			output.append(DISK_GROUP_FREE_SPACE + ":\t\t");
			output.append( getDiskGroupFreeSpace() );
			output.append( "\n" );
			output.append(STORAGE_POOL_CAPACITY + ":\t\t");
			output.append( getStoragePoolCapacity() );
			output.append( "\n" );
			output.append(STORAGE_POOL_FREE_SPACE + ":\t\t");
			output.append( getStoragePoolFreeSpace() );
			output.append( "\n" );
			output.append(STORAGE_POOL_REAL_CONFIGURED_SPACE + ":\t\t");
			output.append( getStoragePoolRealConfiguredSpace() );
			output.append( "\n" );
			output.append(STORAGE_POOL_REAL_FREE_SPACE + ":\t\t");
			output.append( getStoragePoolRealFreeSpace() );
			output.append( "\n" );
			output.append(ASSIGNED_VOLUME_CAPACITY + ":\t\t");
			output.append( getAssignedVolumeCapacity() );
			output.append( "\n" );
			output.append(OPEN_VOLUME_CAPACITY + ":\t\t");
			output.append( getOpenVolumeCapacity() );
			output.append( "\n" );
			output.append(ZOS_VOLUME_CAPACITY + ":\t\t");
			output.append( getZosVolumeCapacity() );
			output.append( "\n" );
			output.append(USABLE_VOLUME_CAPACITY + ":\t\t");
			output.append( getUsableVolumeCapacity() );
			output.append( "\n" );
			output.append(SRA_VOLUME_CAPACITY + ":\t\t");
			output.append( getSraVolumeCapacity() );
			output.append( "\n" );
			output.append(DISK_CAPACITY + ":\t\t");
			output.append( getDiskCapacity() );
			output.append( "\n" );
			output.append(PHYSICAL_DISK_CAPACITY + ":\t\t");
			output.append( getPhysicalDiskCapacity() );
			output.append( "\n" );
			output.append(OVERHEAD + ":\t\t");
			output.append( getOverhead() );
			output.append( "\n" );
			output.append(NUMBER_OF_VOLUMES + ":\t\t");
			output.append( getNumberOfVolumes() );
			output.append( "\n" );
			output.append(NUMBER_OF_DISKS + ":\t\t");
			output.append( getNumberOfDisks() );
			output.append( "\n" );
			output.append(USED_VOLUME_SPACE + ":\t\t");
			output.append( getUsedVolumeSpace() );
			output.append( "\n" );
			output.append(VOLUME_SPACE + ":\t\t");
			output.append( getVolumeSpace() );
			output.append( "\n" );
			output.append(PROVIDED_BACKEND_REAL_CAPACITY + ":\t\t");
			output.append( getProvidedBackendRealCapacity() );
			output.append( "\n" );

		return output.toString();
	}

	/** This method sets all fields of this objects to values marking
	* null and invalid data.
	*/
	public void clear()
	{
		// Every numeric field gets its type's MIN_VALUE, so a cleared row can be told apart from a
		// row whose real value is zero. A freshly built object holds 0 and null until this runs,
		// and those defaults cannot be told apart from real data. Code that reads these fields
		// should compare against Integer.MIN_VALUE or Long.MIN_VALUE before treating a value as a
		// measurement.
		m_SubsystemId = Integer.MIN_VALUE;
		// The timestamp and string fields use the shared DBConstants markers rather than null, so
		// code that tests for "no value" must compare against these markers, not only against
		// null.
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
		// The two count fields are int, matching their INTEGER column type, so their marker is
		// Integer.MIN_VALUE, not Long.MIN_VALUE. If a column's type changes, its field, getter,
		// setter, marker here and the ColumnInfo data type must all change together.
		m_NumberOfVolumes = Integer.MIN_VALUE;
		m_NumberOfDisks = Integer.MIN_VALUE;
		m_UsedVolumeSpace = Long.MIN_VALUE;
		m_VolumeSpace = Long.MIN_VALUE;
		m_ProvidedBackendRealCapacity = Long.MIN_VALUE;
	}

	
	/**
	 * This method returns the tablename for this object
	 * 
	 * @return String representing DB table name
	 */
	public static String getTablename() {
		// Static, so the table name is available without an instance, for example when building
		// SQL before any row exists.
		return TABLE_NM;
	}

	/**
	 * This method returns the ColumnInfo for the given column
	 * 
	 * @param colName name of the column to look up
	 * @return ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null for a name that is not a column of this table, and Hashtable.get throws
		// NullPointerException for a null name. Keys are the exact upper-case constants defined
		// above, and matching is case-sensitive.
		return (ColumnInfo) m_colList.get(colName);
	}

	/** This method returns a clone of the column list for the obj.
	 * @return Hashtable of ColumnInfo objects keyed by name. Contains
	 * entries for each table field
	 */
	public static Hashtable getColumns()
	{
	   // Hashtable.clone copies the table but not its entries. Callers may add or remove keys in
	   // the returned table without touching the shared list, but the ColumnInfo objects inside
	   // are the same instances that getColumnInfo returns. Changing one of them changes it for
	   // every caller.
	   return (Hashtable) m_colList.clone();
	}

}
