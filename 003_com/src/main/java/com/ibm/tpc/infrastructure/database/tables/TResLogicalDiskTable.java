/*
 * Describes one row of the T_RES_LOGICAL_DISK table in two parts. A static registry maps each of
 * the 28 column names to a ColumnInfo holding the table name, the column name and a java.sql.Types
 * code. Instance fields hold one row's values behind plain getters and setters. The registry is
 * built once when the class loads and is shared by every instance and subclass; callers look up
 * one column by name or take a copy of the whole map. clear() resets every field to a per-type
 * sentinel, and toString() prints the fields in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base that carries the column metadata and row state; concrete subclasses supply
 * whatever DBTable requires beyond what is declared here.
 */
public abstract class TResLogicalDiskTable extends DBTable
{

	/**
	 * Physical table name, stamped into every ColumnInfo in the registry and returned by
	 * getTablename().
	 */
	protected static final String TABLE_NM = "T_RES_LOGICAL_DISK";
	/**
	 * Registry shared by all instances, filled only in the static initializer below, with each key
	 * equal to the name stored in its ColumnInfo. Nothing here removes entries, so after class
	 * loading it always holds exactly the 28 columns.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * One field per column constant below, with Java types following the JDBC types registered in
	 * the static block: INTEGER as int, SMALLINT as short, DECIMAL as double, CHAR and VARCHAR as
	 * String, TIMESTAMP as Timestamp. They are protected so that subclasses can fill them directly
	 * when reading a row.
	 */
	protected int m_LogicalDiskId;
	protected int m_ParentLogdiskId;
	protected String m_LogicalDiskType;
	protected double m_Capacity;
	protected short m_MirrorCount;
	protected String m_IsSwap;
	protected short m_UseCount;
	protected int m_SnapSourceId;
	protected String m_IsVcmdb;
	protected String m_ReplicationMode;
	protected String m_NotExposed;
	protected double m_Overhead;
	protected int m_VolgroupId;
	protected String m_LunIdentity;
	protected int m_Ssraidl;
	protected short m_StorageType;
	protected Timestamp m_UpdateTimestamp;
	protected int m_HypervisorId;
	protected short m_ConsolidatedStatus;
	protected short m_OperationalStatus;
	protected short m_Detectable;
	protected double m_PhysicalSize;
	protected double m_AvailableSize;
	protected String m_Uid;
	protected String m_Name;
	protected String m_Comment;

	protected short m_PropagatedStatus;

	protected short m_AckStatus;

    /**
     * Column name constants serve both as the names stored in ColumnInfo and as the lookup keys
     * for getColumnInfo(); a caller passing any other spelling gets null back.
     */
    public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";

    public static final String PARENT_LOGDISK_ID = "PARENT_LOGDISK_ID";

    public static final String LOGICAL_DISK_TYPE = "LOGICAL_DISK_TYPE";

    public static final String CAPACITY = "CAPACITY";

    public static final String MIRROR_COUNT = "MIRROR_COUNT";

    public static final String IS_SWAP = "IS_SWAP";

    public static final String USE_COUNT = "USE_COUNT";

    public static final String SNAP_SOURCE_ID = "SNAP_SOURCE_ID";

    public static final String IS_VCMDB = "IS_VCMDB";

    public static final String REPLICATION_MODE = "REPLICATION_MODE";

    public static final String NOT_EXPOSED = "NOT_EXPOSED";

    public static final String OVERHEAD = "OVERHEAD";

    public static final String VOLGROUP_ID = "VOLGROUP_ID";

    public static final String LUN_IDENTITY = "LUN_IDENTITY";

    public static final String SSRAIDL = "SSRAIDL";

    public static final String STORAGE_TYPE = "STORAGE_TYPE";

    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    public static final String DETECTABLE = "DETECTABLE";

    public static final String PHYSICAL_SIZE = "PHYSICAL_SIZE";

    public static final String AVAILABLE_SIZE = "AVAILABLE_SIZE";

    public static final String UID = "UID";

    public static final String NAME = "NAME";

    public static final String COMMENT = "COMMENT";

	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String ACK_STATUS = "ACK_STATUS";


	/**
	 * Runs once, the first time the class is initialized, before any static lookup can see the
	 * map. Adding a column means adding a constant, a field, a block here, an accessor pair and
	 * lines in toString() and clear().
	 */
	static
	{
		// Each column gets a new ColumnInfo; reusing one object across the puts would leave every
		// key pointing at the same instance, so all columns would report the last name and type
		// set.
		ColumnInfo colInfo = null;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_DISK_ID);
		colInfo.setDataType(Types.INTEGER);
		// Hashtable.put replaces any earlier value for the same key, so a duplicated constant
		// would silently keep only the later block's metadata.
		m_colList.put(LOGICAL_DISK_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_LOGDISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PARENT_LOGDISK_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_DISK_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(LOGICAL_DISK_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		// CAPACITY, OVERHEAD, PHYSICAL_SIZE and AVAILABLE_SIZE are registered as DECIMAL but held
		// in double fields, so values pass through binary floating point on their way in and out.
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIRROR_COUNT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MIRROR_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_SWAP);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(IS_SWAP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USE_COUNT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(USE_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAP_SOURCE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAP_SOURCE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_VCMDB);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(IS_VCMDB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPLICATION_MODE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(REPLICATION_MODE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NOT_EXPOSED);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(NOT_EXPOSED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OVERHEAD);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(OVERHEAD, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLGROUP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VOLGROUP_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LUN_IDENTITY);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(LUN_IDENTITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SSRAIDL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SSRAIDL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(STORAGE_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HYPERVISOR_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(HYPERVISOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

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
		colInfo.setName(PHYSICAL_SIZE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(PHYSICAL_SIZE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAILABLE_SIZE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(AVAILABLE_SIZE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(UID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMMENT);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(COMMENT, colInfo);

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

	/**
	 * Getters return the stored value as is, including any sentinel left by clear(), so a caller
	 * cannot tell a cleared field from a real value without comparing against those sentinels.
	 */
	public int getLogicalDiskId() {return m_LogicalDiskId;}
	
	public int getParentLogdiskId() {return m_ParentLogdiskId;}
	
	public String getLogicalDiskType() {return m_LogicalDiskType;}
	
	public double getCapacity() {return m_Capacity;}
	
	public short getMirrorCount() {return m_MirrorCount;}
	
	public String getIsSwap() {return m_IsSwap;}
	
	public short getUseCount() {return m_UseCount;}
	
	public int getSnapSourceId() {return m_SnapSourceId;}
	
	public String getIsVcmdb() {return m_IsVcmdb;}
	
	public String getReplicationMode() {return m_ReplicationMode;}
	
	public String getNotExposed() {return m_NotExposed;}
	
	public double getOverhead() {return m_Overhead;}
	
	public int getVolgroupId() {return m_VolgroupId;}
	
	public String getLunIdentity() {return m_LunIdentity;}
	
	public int getSsraidl() {return m_Ssraidl;}
	
	public short getStorageType() {return m_StorageType;}
	
	public Timestamp getUpdateTimestamp() {return m_UpdateTimestamp;}
	
	public int getHypervisorId() {return m_HypervisorId;}
	
	public short getConsolidatedStatus() {return m_ConsolidatedStatus;}
	
	public short getOperationalStatus() {return m_OperationalStatus;}
	
	public short getDetectable() {return m_Detectable;}
	
	public double getPhysicalSize() {return m_PhysicalSize;}
	
	public double getAvailableSize() {return m_AvailableSize;}
	
	public String getUid() {return m_Uid;}
	
	public String getName() {return m_Name;}
	
	public String getComment() {return m_Comment;}
	
	public short getPropagatedStatus() {return m_PropagatedStatus;}
	
	public short getAckStatus() {return m_AckStatus;}
	
	/**
	 * Setters store whatever they are given with no range or null check; for example,
	 * setMirrorCount((short) -5) is kept as -5.
	 */
	public void setLogicalDiskId(int LogicalDiskId) {m_LogicalDiskId = LogicalDiskId;}
	
	public void setParentLogdiskId(int ParentLogdiskId) {m_ParentLogdiskId = ParentLogdiskId;}
	
	public void setLogicalDiskType(String LogicalDiskType) {m_LogicalDiskType = LogicalDiskType;}
	
	public void setCapacity(double Capacity) {m_Capacity = Capacity;}
	
	public void setMirrorCount(short MirrorCount) {m_MirrorCount = MirrorCount;}
	
	public void setIsSwap(String IsSwap) {m_IsSwap = IsSwap;}
	
	public void setUseCount(short UseCount) {m_UseCount = UseCount;}
	
	public void setSnapSourceId(int SnapSourceId) {m_SnapSourceId = SnapSourceId;}
	
	public void setIsVcmdb(String IsVcmdb) {m_IsVcmdb = IsVcmdb;}
	
	public void setReplicationMode(String ReplicationMode) {m_ReplicationMode = ReplicationMode;}
	
	public void setNotExposed(String NotExposed) {m_NotExposed = NotExposed;}
	
	public void setOverhead(double Overhead) {m_Overhead = Overhead;}
	
	public void setVolgroupId(int VolgroupId) {m_VolgroupId = VolgroupId;}
	
	public void setLunIdentity(String LunIdentity) {m_LunIdentity = LunIdentity;}
	
	public void setSsraidl(int Ssraidl) {m_Ssraidl = Ssraidl;}
	
	public void setStorageType(short StorageType) {m_StorageType = StorageType;}
	
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {m_UpdateTimestamp = UpdateTimestamp;}
	
	public void setHypervisorId(int HypervisorId) {m_HypervisorId = HypervisorId;}
	
	public void setConsolidatedStatus(short ConsolidatedStatus) {m_ConsolidatedStatus = ConsolidatedStatus;}
	
	public void setOperationalStatus(short OperationalStatus) {m_OperationalStatus = OperationalStatus;}
	
	public void setDetectable(short Detectable) {m_Detectable = Detectable;}
	
	public void setPhysicalSize(double PhysicalSize) {m_PhysicalSize = PhysicalSize;}
	
	public void setAvailableSize(double AvailableSize) {m_AvailableSize = AvailableSize;}
	
	public void setUid(String Uid) {m_Uid = Uid;}
	
	public void setName(String Name) {m_Name = Name;}
	
	public void setComment(String Comment) {m_Comment = Comment;}
	
	public void setPropagatedStatus(short PropagatedStatus) {m_PropagatedStatus = PropagatedStatus;}
	
	public void setAckStatus(short AckStatus) {m_AckStatus = AckStatus;}
	


	/**
	 * Builds one line per column in registry declaration order, each as the column name, a colon,
	 * two tabs, the value and a newline. For example, a row with id 7 and capacity 1024 starts
	 * "LOGICAL_DISK_ID:\t\t7\nPARENT_LOGDISK_ID:\t\t..." and later has "CAPACITY:\t\t1024.0\n",
	 * because doubles print through Double.toString.
	 */
	public String toString()
	{
		// StringBuffer.append writes the text "null" for a null String or Timestamp, so unset
		// reference fields show as null rather than throwing.
		StringBuffer output = new StringBuffer();
		output.append("LOGICAL_DISK_ID:\t\t");
		output.append(getLogicalDiskId());
		output.append("\n");
		output.append("PARENT_LOGDISK_ID:\t\t");
		output.append(getParentLogdiskId());
		output.append("\n");
		output.append("LOGICAL_DISK_TYPE:\t\t");
		output.append(getLogicalDiskType());
		output.append("\n");
		output.append("CAPACITY:\t\t");
		output.append(getCapacity());
		output.append("\n");
		output.append("MIRROR_COUNT:\t\t");
		output.append(getMirrorCount());
		output.append("\n");
		output.append("IS_SWAP:\t\t");
		output.append(getIsSwap());
		output.append("\n");
		output.append("USE_COUNT:\t\t");
		output.append(getUseCount());
		output.append("\n");
		output.append("SNAP_SOURCE_ID:\t\t");
		output.append(getSnapSourceId());
		output.append("\n");
		output.append("IS_VCMDB:\t\t");
		output.append(getIsVcmdb());
		output.append("\n");
		output.append("REPLICATION_MODE:\t\t");
		output.append(getReplicationMode());
		output.append("\n");
		output.append("NOT_EXPOSED:\t\t");
		output.append(getNotExposed());
		output.append("\n");
		output.append("OVERHEAD:\t\t");
		output.append(getOverhead());
		output.append("\n");
		output.append("VOLGROUP_ID:\t\t");
		output.append(getVolgroupId());
		output.append("\n");
		output.append("LUN_IDENTITY:\t\t");
		output.append(getLunIdentity());
		output.append("\n");
		output.append("SSRAIDL:\t\t");
		output.append(getSsraidl());
		output.append("\n");
		output.append("STORAGE_TYPE:\t\t");
		output.append(getStorageType());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		// After clear(), this prints whatever DBConstants.INVALID_TIMESTAMP_VALUE renders as, not
		// an empty field.
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("HYPERVISOR_ID:\t\t");
		output.append(getHypervisorId());
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("PHYSICAL_SIZE:\t\t");
		output.append(getPhysicalSize());
		output.append("\n");
		output.append("AVAILABLE_SIZE:\t\t");
		output.append(getAvailableSize());
		output.append("\n");
		output.append("UID:\t\t");
		output.append(getUid());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("COMMENT:\t\t");
		output.append(getComment());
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
	 * Marks every field as not set using one sentinel per type: MIN_VALUE for int and short,
	 * Double.MIN_VALUE for double, and the DBConstants invalid values for String and Timestamp.
	 * This class itself sets no sentinels at construction, so the fields start at Java defaults (0
	 * and null) until clear() is called.
	 */
	public void clear()
	{
		// Integer.MIN_VALUE, -2147483648, is used for every int column, so a real id of that value
		// could not be told apart from a cleared one.
		m_LogicalDiskId = Integer.MIN_VALUE;
		m_ParentLogdiskId = Integer.MIN_VALUE;
		m_LogicalDiskType = DBConstants.INVALID_STRING_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number.
		// A cleared size therefore compares greater than 0.0, and code that tests for the cleared
		// state must compare against this exact constant.
		m_Capacity = Double.MIN_VALUE;
		// Short.MIN_VALUE, -32768, is the sentinel for every short column, including the status
		// and count fields.
		m_MirrorCount = Short.MIN_VALUE;
		m_IsSwap = DBConstants.INVALID_STRING_VALUE;
		m_UseCount = Short.MIN_VALUE;
		m_SnapSourceId = Integer.MIN_VALUE;
		m_IsVcmdb = DBConstants.INVALID_STRING_VALUE;
		m_ReplicationMode = DBConstants.INVALID_STRING_VALUE;
		m_NotExposed = DBConstants.INVALID_STRING_VALUE;
		m_Overhead = Double.MIN_VALUE;
		m_VolgroupId = Integer.MIN_VALUE;
		m_LunIdentity = DBConstants.INVALID_STRING_VALUE;
		m_Ssraidl = Integer.MIN_VALUE;
		m_StorageType = Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_OperationalStatus = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_PhysicalSize = Double.MIN_VALUE;
		m_AvailableSize = Double.MIN_VALUE;
		m_Uid = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Comment = DBConstants.INVALID_STRING_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
	}

	/**
	 * Static accessor for the table name, usable without an instance, for example when building
	 * SQL.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks a column up by exact, case-sensitive name and returns null when it is not registered;
	 * Hashtable.get throws NullPointerException for a null name. The returned ColumnInfo is the
	 * registry's own object, so changing it changes what every later caller sees.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Get a shallow copy of the list of columns for this table.
	 * @return a copy of the hashtable containing ColumnInfo values for all the columns in this table
	 */
	public static Hashtable getColumns() {
		// The copied map is a new Hashtable, so adding or removing keys in it leaves the registry
		// intact, but its ColumnInfo values are the registry's own instances.
		return (Hashtable)m_colList.clone();
	}
}
