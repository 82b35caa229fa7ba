/*
 * Holds one row of the T_RES_STORAGE_VOLUME_METRICS_TEMPORAL table as typed primitive fields,
 * together with static column metadata shared by every instance. A static initializer builds a map
 * from each registered column-name constant to a ColumnInfo that records the table name, the
 * column name and the JDBC type code. Callers look up or copy that metadata through static
 * methods, without needing an instance. Row values move in and out only through plain getters and
 * setters, clear() overwrites the listed fields with type-minimum markers, and toString() prints
 * one labelled line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Description: This class provides methods to access the columns of the T_RES_STORAGE_VOLUME_METRICS_TEMPORAL
 * table in the database.
 */

public abstract class TResStorageVolumeMetricsTemporalTable extends DBTable {
	/**
	 * The one table name, stamped into every ColumnInfo built below and returned by
	 * getTablename(); a new value here changes both places together.
	 */
	protected final static String TABLE_NM = "T_RES_STORAGE_VOLUME_METRICS_TEMPORAL";

	/**
	 * Static, so one map serves all rows and all subclasses; it is filled once during class
	 * initialization and only read afterwards. It is a raw Hashtable, so each lookup must cast its
	 * result back to ColumnInfo.
	 */
	private static Hashtable m_colList;

	// column values
	protected int m_Svid;
    /**
     * Java primitives cannot hold null, so each field starts at 0 on a new object. That 0 is
     * indistinguishable from a stored zero until clear() swaps in the type-minimum marker.
     */
    protected long m_Capacity;
    protected long m_LogicalCapacity;
    protected long m_LogicalFree;
    protected long m_UsedSpace;
	protected long m_RealCapacity;
    protected long m_UnallocatableSpace;
    protected long m_RemainingManagedSpace;
    protected long m_UncompressedUsedCapacity;
    protected long m_AllocatedSpace;
    protected long m_SvcUsedSpace;
    /**
     * Percent values are kept as int to match the INTEGER type code registered for each of them in
     * the static map.
     */
    protected int m_PhysicalAllocationPercent;
    protected int m_UsedSpacePercent;
    protected int m_RealSpacePercent;
    protected int m_UnallocatableSpacePercent;
    protected long m_TierSSDAllocatedCapacity;
    protected long m_TierEnterpriseHDDAllocatedCapacity;
    protected long m_TierNearlineHDDAllocatedCapacity;
    protected int m_TierSSDAllocationPercent;
    protected int m_TierEnterpriseHDDAllocationPercent;
    protected int m_TierNearlineHDDAllocationPercent;
    protected int m_UsedRealSpacePercent;
    protected int m_RealUsedSpacePercent;
    protected long m_AllocatableSpace;
    protected int m_AllocatableSpacePercent;
    protected long m_UnusedSpace;
    protected long m_UnallocatedSpace;
    protected int m_CompressionSavingPercent;
    /**
     * Status columns use short to match their SMALLINT registration. A value wider than 16 bits
     * cannot be stored here without an explicit cast, which would truncate it.
     */
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected short m_AckStatus;
    protected short m_NativeStatus;
	
    // string literal for column names
    public final static String SVID = "SVID"; //$NON-NLS-1$
    /**
     * Each constant does three jobs: it is the key in m_colList, the name set on the ColumnInfo,
     * and a lookup argument for getColumnInfo(). The labels in toString() are typed separately as
     * literals, so renaming a constant does not change the printed output.
     */
    public final static String CAPACITY = "CAPACITY"; //$NON-NLS-1$
    public final static String LOGICAL_CAPACITY = "LOGICAL_CAPACITY"; //$NON-NLS-1$
    public final static String LOGICAL_FREE = "LOGICAL_FREE"; //$NON-NLS-1$
    public final static String USED_SPACE = "USED_SPACE"; //$NON-NLS-1$
    public final static String REAL_CAPACITY = "REAL_CAPACITY"; //$NON-NLS-1$
    public final static String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE"; //$NON-NLS-1$
    public final static String REMAINING_MANAGED_SPACE = "REMAINING_MANAGED_SPACE"; //$NON-NLS-1$
    public final static String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY"; //$NON-NLS-1$
    public final static String ALLOCATED_SPACE = "ALLOCATED_SPACE"; //$NON-NLS-1$
    public final static String SVC_USED_SPACE = "SVC_USED_SPACE"; //$NON-NLS-1$
    public final static String PHYSICAL_ALLOCATION_PERCENT = "PHYSICAL_ALLOCATION_PERCENT"; //$NON-NLS-1$
    public final static String USED_SPACE_PERCENT = "USED_SPACE_PERCENT"; //$NON-NLS-1$
    public final static String REAL_SPACE_PERCENT = "REAL_SPACE_PERCENT"; //$NON-NLS-1$
    public final static String UNALLOCATABLE_SPACE_PERCENT = "UNALLOCATABLE_SPACE_PERCENT"; //$NON-NLS-1$
    public final static String TIER_SSD_ALLOCATED_CAPACITY = "TIER_SSD_ALLOCATED_CAPACITY"; //$NON-NLS-1$
    public final static String TIER_ENTERPRISE_HDD_ALLOCATED_CAPACITY = "TIER_ENTERPRISE_HDD_ALLOCATED_CAPACITY"; //$NON-NLS-1$
    public final static String TIER_NEARLINE_HDD_ALLOCATED_CAPACITY = "TIER_NEARLINE_HDD_ALLOCATED_CAPACITY"; //$NON-NLS-1$
    public final static String TIER_SSD_ALLOCATION_PERCENT = "TIER_SSD_ALLOCATION_PERCENT"; //$NON-NLS-1$
    public final static String TIER_ENTERPRISE_HDD_ALLOCATION_PERCENT = "TIER_ENTERPRISE_HDD_ALLOCATION_PERCENT"; //$NON-NLS-1$
    public final static String TIER_NEARLINE_HDD_ALLOCATION_PERCENT = "TIER_NEARLINE_HDD_ALLOCATION_PERCENT"; //$NON-NLS-1$
    public final static String USED_REAL_SPACE_PERCENT = "USED_REAL_SPACE_PERCENT"; //$NON-NLS-1$
    public final static String REAL_USED_SPACE_PERCENT = "REAL_USED_SPACE_PERCENT"; //$NON-NLS-1$
    public final static String ALLOCATABLE_SPACE = "ALLOCATABLE_SPACE"; //$NON-NLS-1$
    public final static String ALLOCATABLE_SPACE_PERCENT = "ALLOCATABLE_SPACE_PERCENT"; //$NON-NLS-1$
    public final static String UNUSED_SPACE = "UNUSED_SPACE"; //$NON-NLS-1$
    public final static String UNALLOCATED_SPACE = "UNALLOCATED_SPACE"; //$NON-NLS-1$
    public final static String COMPRESSION_SAVING_PERCENT ="COMPRESSION_SAVING_PERCENT"; //$NON-NLS-1$ 
    public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS"; //$NON-NLS-1$
    public final static String PROPAGATED_STATUS = "PROPAGATED_STATUS"; //$NON-NLS-1$
    public final static String ACK_STATUS = "ACK_STATUS"; //$NON-NLS-1$
    public final static String NATIVE_STATUS = "NATIVE_STATUS"; //$NON-NLS-1$

	static {
		// Runs once, when the class is initialized, so the map is complete before any static
		// accessor can return.
		m_colList = new Hashtable();
		// The single local variable is reassigned in each block. Each block must start with new
		// ColumnInfo(); reusing one object would leave every key pointing at the same instance,
		// holding only the last name and type set.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SVID);
		// INTEGER matches the int field m_Svid. The Java type of each field and the Types code
		// registered here must be changed together.
		colInfo.setDataType(Types.INTEGER);
		// Hashtable.put replaces any earlier entry with an equal key. A repeated constant would
		// therefore silently overwrite the earlier entry instead of adding a second column.
		m_colList.put(SVID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		// BIGINT is paired with a long field, and the same pairing is used for every space and
		// capacity column that follows.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOGICAL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_FREE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOGICAL_FREE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(USED_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(REAL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNALLOCATABLE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNALLOCATABLE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOCATED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ALLOCATED_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SVC_USED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SVC_USED_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_ALLOCATION_PERCENT);
		// INTEGER pairs with the int percent fields. For example, storing 85 in
		// m_PhysicalAllocationPercent needs only 32 bits.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PHYSICAL_ALLOCATION_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_SPACE_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(USED_SPACE_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_SPACE_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REAL_SPACE_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNALLOCATABLE_SPACE_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UNALLOCATABLE_SPACE_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_SSD_ALLOCATED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_SSD_ALLOCATED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_ENTERPRISE_HDD_ALLOCATED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_ENTERPRISE_HDD_ALLOCATED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_NEARLINE_HDD_ALLOCATED_CAPACITY);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(TIER_NEARLINE_HDD_ALLOCATED_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_SSD_ALLOCATION_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIER_SSD_ALLOCATION_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_ENTERPRISE_HDD_ALLOCATION_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIER_ENTERPRISE_HDD_ALLOCATION_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_NEARLINE_HDD_ALLOCATION_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIER_NEARLINE_HDD_ALLOCATION_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_REAL_SPACE_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(USED_REAL_SPACE_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REAL_USED_SPACE_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REAL_USED_SPACE_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOCATABLE_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ALLOCATABLE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOCATABLE_SPACE_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ALLOCATABLE_SPACE_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNUSED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNUSED_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNALLOCATED_SPACE);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UNALLOCATED_SPACE, colInfo);

		// Same pattern as the other percent columns: an INTEGER type for an int field.
		colInfo = new ColumnInfo();		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPRESSION_SAVING_PERCENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COMPRESSION_SAVING_PERCENT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		// SMALLINT matches the short status fields. The four status columns registered from here
		// on all use this type.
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

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NATIVE_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NATIVE_STATUS, colInfo);
	}

    
	// get methods for the column values
	public int getSvid() {
		// None of the getters check or convert anything. They return 0 if the field was never set,
		// or the type minimum (for example -2147483648 for an int) after clear().
		return m_Svid;
	}

	public long getCapacity() {
		return m_Capacity;
	}

	public long getLogicalCapacity() {
		return m_LogicalCapacity;
	}

	public long getLogicalFree() {
		return m_LogicalFree;
	}

	public long getUsedSpace() {
		return m_UsedSpace;
	}

	public long getRealCapacity() {
		return m_RealCapacity;
	}

	public long getUnallocatableSpace() {
		return m_UnallocatableSpace;
	}

	public long getRemainingManagedSpace() {
		return m_RemainingManagedSpace;
	}

	/**
	 * Returns the stored long unchanged; any scaling or unit is up to whoever called the setter.
	 */
	public long getUncompressedUsedCapacity() {
		return m_UncompressedUsedCapacity;
	}

	public long getAllocatedSpace() {
		return m_AllocatedSpace;
	}

	public long getSvcUsedSpace() {
		return m_SvcUsedSpace;
	}

	public int getPhysicalAllocationPercent() {
		return m_PhysicalAllocationPercent;
	}

	public int getUsedSpacePercent() {
		return m_UsedSpacePercent;
	}

	public int getRealSpacePercent() {
		return m_RealSpacePercent;
	}

	public int getUnallocatableSpacePercent() {
		return m_UnallocatableSpacePercent;
	}

	public long getTierSSDAllocatedCapacity() {
		return m_TierSSDAllocatedCapacity;
	}

	public long getTierEnterpriseHDDAllocatedCapacity() {
		return m_TierEnterpriseHDDAllocatedCapacity;
	}

	public long getTierNearlineHDDAllocatedCapacity() {
		return m_TierNearlineHDDAllocatedCapacity;
	}

	public int getTierSSDAllocationPercent() {
		return m_TierSSDAllocationPercent;
	}

	public int getTierEnterpriseHDDAllocationPercent() {
		return m_TierEnterpriseHDDAllocationPercent;
	}

	public int getTierNearlineHDDAllocationPercent() {
		return m_TierNearlineHDDAllocationPercent;
	}

	public int getUsedRealSpacePercent() {
		return m_UsedRealSpacePercent;
	}

	public int getRealUsedSpacePercent() {
		return m_RealUsedSpacePercent;
	}

	public long getAllocatableSpace() {
		return m_AllocatableSpace;
	}

	public int getAllocatableSpacePercent() {
		return m_AllocatableSpacePercent;
	}

	public long getUnusedSpace() {
		return m_UnusedSpace;
	}

	public long getUnallocatedSpace() {
		return m_UnallocatedSpace;
	}
	
	/**
	 * Same contract as the other int getters: the raw stored value, with no range applied.
	 */
	public int getCompressionSavingPercent(){
		return m_CompressionSavingPercent;
	}
	
	/**
	 * Returns the stored short unchanged; this class gives the value no meaning.
	 */
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	public short getAckStatus() {
		return m_AckStatus;
	}

	public short getNativeStatus() {
		return m_NativeStatus;
	}

	// set methods for the column values
	public void setSvid(int Svid) {
		// The setters assign without validation. A percent setter accepts 150 or -1 as readily as
		// 50, and a space setter accepts negative numbers.
		m_Svid = Svid;
	}

	public void setCapacity(long Capacity) {
		m_Capacity = Capacity;
	}

	public void setLogicalCapacity(long LogicalCapacity) {
		m_LogicalCapacity = LogicalCapacity;
	}

	public void setLogicalFree(long LogicalFree) {
		m_LogicalFree = LogicalFree;
	}

	public void setUsedSpace(long UsedSpace) {
		m_UsedSpace = UsedSpace;
	}

	/**
	 * Only sets this field in memory. Its placement among the setters has no effect on anything
	 * else in the class.
	 */
	public void setRemainingManagedSpace(long RemainingManagedSpace) {
		m_RemainingManagedSpace = RemainingManagedSpace;
	}

	public void setRealCapacity(long RealCapacity) {
		m_RealCapacity = RealCapacity;
	}

	public void setUnallocatableSpace(long UnallocatableSpace) {
		m_UnallocatableSpace = UnallocatableSpace;
	}

	public void setUncompressedUsedCapacity(long UncompressedUsedCapacity) {
		m_UncompressedUsedCapacity = UncompressedUsedCapacity;
	}

	public void setAllocatedSpace(long AllocatedSpace) {
		m_AllocatedSpace = AllocatedSpace;
	}

	public void setSvcUsedSpace(long SvcUsedSpace) {
		m_SvcUsedSpace = SvcUsedSpace;
	}

	public void setPhysicalAllocationPercent(int PhysicalAllocationPercent) {
		m_PhysicalAllocationPercent = PhysicalAllocationPercent;
	}

	public void setUsedSpacePercent(int UsedSpacePercent) {
		m_UsedSpacePercent = UsedSpacePercent;
	}

	public void setRealSpacePercent(int RealSpacePercent) {
		m_RealSpacePercent = RealSpacePercent;
	}

	public void setUnallocatableSpacePercent(int UnallocatableSpacePercent) {
		m_UnallocatableSpacePercent = UnallocatableSpacePercent;
	}

	public void setTierSSDAllocatedCapacity(long TierSSDAllocatedCapacity) {
		m_TierSSDAllocatedCapacity = TierSSDAllocatedCapacity;
	}

	public void setTierEnterpriseHDDAllocatedCapacity(long TierEnterpriseHDDAllocatedCapacity) {
		m_TierEnterpriseHDDAllocatedCapacity = TierEnterpriseHDDAllocatedCapacity;
	}

	public void setTierNearlineHDDAllocatedCapacity(long TierNearlineHDDAllocatedCapacity) {
		m_TierNearlineHDDAllocatedCapacity = TierNearlineHDDAllocatedCapacity;
	}

	public void setTierSSDAllocationPercent(int TierSSDAllocationPercent) {
		m_TierSSDAllocationPercent = TierSSDAllocationPercent;
	}

	public void setTierEnterpriseHDDAllocationPercent(int TierEnterpriseHDDAllocationPercent) {
		m_TierEnterpriseHDDAllocationPercent = TierEnterpriseHDDAllocationPercent;
	}

	public void setTierNearlineHDDAllocationPercent(int TierNearlineHDDAllocationPercent) {
		m_TierNearlineHDDAllocationPercent = TierNearlineHDDAllocationPercent;
	}

	public void setUsedRealSpacePercent(int UsedRealSpacePercent) {
		m_UsedRealSpacePercent = UsedRealSpacePercent;
	}

	public void setRealUsedSpacePercent(int RealUsedSpacePercent) {
		m_RealUsedSpacePercent = RealUsedSpacePercent;
	}

	public void setAllocatableSpace(long AllocatableSpace) {
		m_AllocatableSpace = AllocatableSpace;
	}

	public void setAllocatableSpacePercent(int AllocatableSpacePercent) {
		m_AllocatableSpacePercent = AllocatableSpacePercent;
	}

	public void setUnusedSpace(long UnusedSpace) {
		m_UnusedSpace = UnusedSpace;
	}

	public void setUnallocatedSpace(long UnallocatedSpace) {
		m_UnallocatedSpace = UnallocatedSpace;
	}
	
	/**
	 * Stores any int unchanged; there is no clamp to a 0 to 100 range.
	 */
	public void setCompressionSavingPercent(int CompressionSavingPercent) {			
		m_CompressionSavingPercent = CompressionSavingPercent;
	}

	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}

	public void setNativeStatus(short NativeStatus) {
		m_NativeStatus = NativeStatus;
	}

	/**
	 * Like every setter here, it does not touch the static column map; metadata and row values are
	 * kept apart.
	 */
	public void setAckStatus(short AckStatus) {
		m_AckStatus = AckStatus;
	}


	/**
	 * Overrides Object.toString so that logging a row lists its values instead of the default
	 * object identity.
	 */
	@Override
	public String toString() {
		// The buffer is local to each call, so concurrent toString() calls on different rows never
		// share it.
		StringBuffer output = new StringBuffer();
		 
		// Each column adds "NAME:\t\tvalue\n". For example, with m_Svid set to 42 the first line
		// is "SVID:\t\t42\n". The value goes through the getter, so a subclass that overrides a
		// getter changes what is printed.
		output.append("SVID:\t\t"); //$NON-NLS-1$
		output.append(getSvid());
		output.append("\n"); //$NON-NLS-1$

		output.append("CAPACITY:\t\t"); //$NON-NLS-1$
		output.append(getCapacity());
		output.append("\n"); //$NON-NLS-1$

		output.append("LOGICAL_CAPACITY:\t\t"); //$NON-NLS-1$
		output.append(getLogicalCapacity());
		output.append("\n"); //$NON-NLS-1$

		output.append("LOGICAL_FREE:\t\t"); //$NON-NLS-1$
		output.append(getLogicalFree());
		output.append("\n"); //$NON-NLS-1$

		output.append("USED_SPACE:\t\t"); //$NON-NLS-1$
		output.append(getUsedSpace());
		output.append("\n"); //$NON-NLS-1$

		// Lines appear in the order of these append calls, which is not the order of the field
		// declarations. They also do not follow the Hashtable, whose iteration order is
		// unspecified.
		output.append("REMAINING_MANAGED_SPACE:\t\t"); //$NON-NLS-1$
		output.append(getRemainingManagedSpace());
		output.append("\n"); //$NON-NLS-1$

		output.append("REAL_CAPACITY:\t\t"); //$NON-NLS-1$
		output.append(getRealCapacity());
		output.append("\n"); //$NON-NLS-1$

		output.append("UNALLOCATABLE_SPACE:\t\t"); //$NON-NLS-1$
		output.append(getUnallocatableSpace());
		output.append("\n"); //$NON-NLS-1$

		output.append("UNCOMPRESSED_USED_CAPACITY:\t\t"); //$NON-NLS-1$
		output.append(getUncompressedUsedCapacity());
		output.append("\n"); //$NON-NLS-1$

		output.append("ALLOCATED_SPACE:\t\t"); //$NON-NLS-1$
		output.append(getAllocatedSpace());
		output.append("\n"); //$NON-NLS-1$

		output.append("SVC_USED_SPACE:\t\t"); //$NON-NLS-1$
		output.append(getSvcUsedSpace());
		output.append("\n"); //$NON-NLS-1$

		output.append("PHYSICAL_ALLOCATION_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getPhysicalAllocationPercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("USED_SPACE_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getUsedSpacePercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("REAL_SPACE_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getRealSpacePercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("UNALLOCATABLE_SPACE_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getUnallocatableSpacePercent());
		output.append("\n"); //$NON-NLS-1$

		// Longs print in full decimal. After clear() this line shows -9223372036854775808 instead
		// of a blank.
		output.append("TIER_SSD_ALLOCATED_CAPACITY:\t\t"); //$NON-NLS-1$
		output.append(getTierSSDAllocatedCapacity());
		output.append("\n"); //$NON-NLS-1$

		output.append("TIER_ENTERPRISE_HDD_ALLOCATED_CAPACITY:\t\t"); //$NON-NLS-1$
		output.append(getTierEnterpriseHDDAllocatedCapacity());
		output.append("\n"); //$NON-NLS-1$

		output.append("TIER_NEARLINE_HDD_ALLOCATED_CAPACITY:\t\t"); //$NON-NLS-1$
		output.append(getTierNearlineHDDAllocatedCapacity());
		output.append("\n"); //$NON-NLS-1$

		output.append("TIER_SSD_ALLOCATION_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getTierSSDAllocationPercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("TIER_ENTERPRISE_HDD_ALLOCATION_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getTierEnterpriseHDDAllocationPercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("TIER_NEARLINE_HDD_ALLOCATION_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getTierNearlineHDDAllocationPercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("USED_REAL_SPACE_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getUsedRealSpacePercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("REAL_USED_SPACE_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getRealUsedSpacePercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("ALLOCATABLE_SPACE:\t\t"); //$NON-NLS-1$
		output.append(getAllocatableSpace());
		output.append("\n"); //$NON-NLS-1$

		output.append("ALLOCATABLE_SPACE_PERCENT:\t\t"); //$NON-NLS-1$
		output.append(getAllocatableSpacePercent());
		output.append("\n"); //$NON-NLS-1$

		output.append("UNUSED_SPACE:\t\t"); //$NON-NLS-1$
		output.append(getUnusedSpace());
		output.append("\n"); //$NON-NLS-1$

		output.append("UNALLOCATED_SPACE:\t\t"); //$NON-NLS-1$
		output.append(getUnallocatedSpace());
		output.append("\n"); //$NON-NLS-1$
		
		output.append( "COMPRESSION_SAVING_PERCENT:\t\t" ); //$NON-NLS-1$
		output.append(getCompressionSavingPercent());
		output.append("\n"); //$NON-NLS-1$

		// Shorts also print as decimal numbers. A cleared status shows -32768.
		output.append("CONSOLIDATED_STATUS:\t\t"); //$NON-NLS-1$
		output.append(getConsolidatedStatus());
		output.append("\n"); //$NON-NLS-1$

		output.append("PROPAGATED_STATUS:\t\t"); //$NON-NLS-1$
		output.append(getPropagatedStatus());
		output.append("\n"); //$NON-NLS-1$

		output.append("ACK_STATUS:\t\t"); //$NON-NLS-1$
		output.append(getAckStatus());
		output.append("\n"); //$NON-NLS-1$

		output.append("NATIVE_STATUS:\t\t"); //$NON-NLS-1$
		output.append(getNativeStatus());
		output.append("\n"); //$NON-NLS-1$

		// The result ends with a newline after the last column, so several rows can be
		// concatenated without adding separators.
		return output.toString();
	}
	
	/**
	 * Writes the minimum value of each listed field's type. These markers are far outside any real
	 * count or percent, so a reset field can be told apart from a genuine 0, which primitives
	 * cannot mark with null.
	 */
	public void clear() {
		// Example: after this line getSvid() returns -2147483648. Code that sums or averages
		// fields must skip such markers, or one cleared row will push the total hugely negative.
		m_Svid = Integer.MIN_VALUE;
		m_Capacity = Long.MIN_VALUE;
		m_LogicalCapacity = Long.MIN_VALUE;
		m_LogicalFree = Long.MIN_VALUE;
		m_UsedSpace = Long.MIN_VALUE;
		m_RealCapacity = Long.MIN_VALUE;
		m_UnallocatableSpace = Long.MIN_VALUE;
		m_UncompressedUsedCapacity = Long.MIN_VALUE;
		m_AllocatedSpace = Long.MIN_VALUE;
		m_SvcUsedSpace = Long.MIN_VALUE;
		m_PhysicalAllocationPercent = Integer.MIN_VALUE;
		m_UsedSpacePercent = Integer.MIN_VALUE;
		m_RealSpacePercent = Integer.MIN_VALUE;
		m_UnallocatableSpacePercent = Integer.MIN_VALUE;
		m_TierSSDAllocatedCapacity = Long.MIN_VALUE;
		m_TierEnterpriseHDDAllocatedCapacity = Long.MIN_VALUE;
		m_TierNearlineHDDAllocatedCapacity = Long.MIN_VALUE;
		m_TierSSDAllocationPercent = Integer.MIN_VALUE;
		m_TierEnterpriseHDDAllocationPercent = Integer.MIN_VALUE;
		m_TierNearlineHDDAllocationPercent = Integer.MIN_VALUE;
		m_UsedRealSpacePercent = Integer.MIN_VALUE;
		m_RealUsedSpacePercent = Integer.MIN_VALUE;
		m_AllocatableSpace = Long.MIN_VALUE;
		m_AllocatableSpacePercent = Integer.MIN_VALUE;
		m_UnusedSpace = Long.MIN_VALUE;
		m_UnallocatedSpace = Long.MIN_VALUE;
		m_CompressionSavingPercent = Integer.MIN_VALUE;
		// Short.MIN_VALUE is -32768, the same marker idea applied to the 16-bit status fields.
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_NativeStatus = Short.MIN_VALUE;
	}
	
	/**
	 * Static, so the table name is available without a row object and matches the name recorded in
	 * each ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Lookup uses the exact, case-sensitive key. "svid" misses while SVID hits, and any
	 * unregistered name returns null. A null argument makes Hashtable.get throw
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// The cast is needed because the map is raw. It cannot fail, since only ColumnInfo values
		// are ever put into it.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns a new Hashtable, so a caller that adds or removes entries leaves the shared map
	 * unchanged for later calls.
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone is shallow: the copy holds the same ColumnInfo objects. Calling a setter
		// on one of them still changes the metadata seen by every later lookup.
		return (Hashtable)m_colList.clone();
	}

}
