/*
 * Holds one row of the T_NAS_FILESYSTEM table as plain Java fields, along with a static registry
 * that records each column's table, name and JDBC type. The static initializer fills that registry
 * once, when the class is loaded, keyed by the public column-name constants. getColumnInfo and
 * getColumns give callers copies of the registry and never the map itself. Each column has a
 * matching protected field whose getter and setter store and return values unchanged. clear()
 * resets every field to a type-specific marker, and toString prints every field as a tab-separated
 * name/value line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract subclass of DBTable that declares no abstract methods of its own, so any obligations a
 * concrete subclass has come from DBTable; this class contributes only state, metadata and the
 * shared helpers below.
 */
public abstract class TNasFilesystemTable extends DBTable {

	/**
	 * Table name stamped into every ColumnInfo built in the static block and returned by
	 * getTablename(); being protected, it is also directly readable by subclasses and by classes
	 * in this package.
	 */
	protected static final String TABLE_NM = "T_NAS_FILESYSTEM";
	/**
	 * Shared by all instances of the class. This initializer runs before the static block because
	 * static initializers execute in textual order, and the block relies on the map already
	 * existing. Keys are the column-name constants and values are the metadata objects.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * There is one protected field per column, declared in the same order as the constants and the
	 * registry entries. Java int, short, long, double, String and Timestamp fields correspond to
	 * INTEGER, SMALLINT, BIGINT, DOUBLE, VARCHAR and TIMESTAMP columns. The declarations have no
	 * initializers, so the sentinel values are set by clear(), not here.
	 */
	protected int m_Id;
	protected String m_UpdateId;
	protected String m_DeviceName;
	protected String m_MountPoint;
	/**
	 * Kept as a short to match the SMALLINT type registered for REMOTE_MOUNT; this class attaches
	 * no meaning to its values and only carries them.
	 */
	protected short m_RemoteMount;
	protected int m_RemoteSsId;
	protected String m_RemoteSsName;
	protected int m_RemoteFilesystemId;
	protected String m_RemoteFilesystemName;
	protected int m_StorageSystemId;
	protected String m_StorageSystemName;
	protected short m_StorageSystemOsType;
	protected int m_ComputerId;
	protected short m_FilesystemType;
	/**
	 * Each count field sits next to a single id/name pair for the same kind (snapshot, pool, NSD,
	 * fileset, quota, node). The row holds exactly one such pair per kind, never a collection,
	 * whatever the count says.
	 */
	protected int m_NumSnapshots;
	protected int m_SnapshotId;
	protected String m_SnapshotName;
	protected int m_NumPools;
	protected int m_PoolId;
	protected String m_PoolName;
	protected int m_PoolNumChildPools;
	protected int m_NumNsds;
	protected int m_NsdId;
	protected String m_NsdName;
	protected int m_NumFilesets;
	protected int m_FilesetId;
	protected String m_FilesetName;
	protected int m_NumQuotas;
	protected int m_QuotaId;
	protected String m_QuotaName;
	protected int m_QuotaType;
	protected int m_NumNodesMounting;
	protected int m_NodeId;
	protected String m_NodeName;
	/**
	 * Sizes are long to match BIGINT, so values above Integer.MAX_VALUE (2,147,483,647) fit
	 * without overflow; no unit is fixed anywhere in this class.
	 */
	protected long m_PhysicalSize;
	protected long m_TotalCapacity;
	protected long m_UsedSpace;
	protected long m_FreeSpace;
	protected long m_SnapshotSpace;
	/**
	 * Percentages are stored exactly as given. Nothing here derives them from the space or inode
	 * counts, so keeping them consistent with those counts is the caller's job.
	 */
	protected double m_UsedSpacePercent;
	protected double m_FreeSpacePercent;
	protected double m_UsedInodesPercent;
	protected double m_FreeInodesPercent;
	protected long m_NumMaxInodes;
	protected long m_NumUsedInodes;
	protected long m_NumFreeInodes;
	protected int m_AssociatedCpId;
	protected String m_AssociatedCpName;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	/**
	 * Timestamp fields hold object references, so they start as null until a setter or clear()
	 * assigns them.
	 */
	protected Timestamp m_DiscoveredTime;
	protected Timestamp m_UpdateTimestamp;

	/**
	 * Public column names used as the registry keys; each string equals its constant's identifier.
	 * toString writes the same text as literal labels rather than through these constants, so
	 * renaming a column means editing both places, and callers of getColumnInfo must pass the new
	 * key.
	 */
	public static final String ID = "ID";
	public static final String UPDATE_ID = "UPDATE_ID";
	public static final String DEVICE_NAME = "DEVICE_NAME";
	public static final String MOUNT_POINT = "MOUNT_POINT";
	public static final String REMOTE_MOUNT = "REMOTE_MOUNT";
	public static final String REMOTE_SS_ID = "REMOTE_SS_ID";
	public static final String REMOTE_SS_NAME = "REMOTE_SS_NAME";
	public static final String REMOTE_FILESYSTEM_ID = "REMOTE_FILESYSTEM_ID";
	public static final String REMOTE_FILESYSTEM_NAME = "REMOTE_FILESYSTEM_NAME";
	public static final String STORAGE_SYSTEM_ID = "STORAGE_SYSTEM_ID";
	public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
	public static final String STORAGE_SYSTEM_OS_TYPE = "STORAGE_SYSTEM_OS_TYPE";
	public static final String COMPUTER_ID = "COMPUTER_ID";
	public static final String FILESYSTEM_TYPE = "FILESYSTEM_TYPE";
	public static final String NUM_SNAPSHOTS = "NUM_SNAPSHOTS";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SNAPSHOT_NAME = "SNAPSHOT_NAME";
	public static final String NUM_POOLS = "NUM_POOLS";
	public static final String POOL_ID = "POOL_ID";
	public static final String POOL_NAME = "POOL_NAME";
	public static final String POOL_NUM_CHILD_POOLS = "POOL_NUM_CHILD_POOLS";
	public static final String NUM_NSDS = "NUM_NSDS";
	public static final String NSD_ID = "NSD_ID";
	public static final String NSD_NAME = "NSD_NAME";
	public static final String NUM_FILESETS = "NUM_FILESETS";
	public static final String FILESET_ID = "FILESET_ID";
	public static final String FILESET_NAME = "FILESET_NAME";
	public static final String NUM_QUOTAS = "NUM_QUOTAS";
	public static final String QUOTA_ID = "QUOTA_ID";
	public static final String QUOTA_NAME = "QUOTA_NAME";
	public static final String QUOTA_TYPE = "QUOTA_TYPE";
	public static final String NUM_NODES_MOUNTING = "NUM_NODES_MOUNTING";
	public static final String NODE_ID = "NODE_ID";
	public static final String NODE_NAME = "NODE_NAME";
	public static final String PHYSICAL_SIZE = "PHYSICAL_SIZE";
	public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
	public static final String USED_SPACE = "USED_SPACE";
	public static final String FREE_SPACE = "FREE_SPACE";
	public static final String SNAPSHOT_SPACE = "SNAPSHOT_SPACE";
	public static final String USED_SPACE_PERCENT = "USED_SPACE_PERCENT";
	public static final String FREE_SPACE_PERCENT = "FREE_SPACE_PERCENT";
	public static final String USED_INODES_PERCENT = "USED_INODES_PERCENT";
	public static final String FREE_INODES_PERCENT = "FREE_INODES_PERCENT";
	public static final String NUM_MAX_INODES = "NUM_MAX_INODES";
	public static final String NUM_USED_INODES = "NUM_USED_INODES";
	public static final String NUM_FREE_INODES = "NUM_FREE_INODES";
	public static final String ASSOCIATED_CP_ID = "ASSOCIATED_CP_ID";
	public static final String ASSOCIATED_CP_NAME = "ASSOCIATED_CP_NAME";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String DISCOVERED_TIME = "DISCOVERED_TIME";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	static {
		// Each block builds a fresh ColumnInfo, sets its table, name and java.sql.Types code, and
		// stores it under the column name. A new object per column is required because put keeps
		// the reference; reusing one instance would leave every key pointing at the last column's
		// settings.
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		// Using the same constant for setName and for the map key keeps the stored name equal to
		// the key. If the two ever differed, getColumnInfo would return metadata that names
		// another column.
		m_colList.put(ID, colInfo);

		// Registration order has no effect on lookups. A new column can go anywhere in this block,
		// as long as a matching field, getter, setter, toString line and clear() assignment are
		// added with it.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(UPDATE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DEVICE_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MOUNT_POINT);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(MOUNT_POINT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_MOUNT);
		// short fields register as SMALLINT; REMOTE_MOUNT, STORAGE_SYSTEM_OS_TYPE and
		// FILESYSTEM_TYPE are the only three.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(REMOTE_MOUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_SS_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REMOTE_SS_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_SS_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(REMOTE_SS_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_FILESYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REMOTE_FILESYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_FILESYSTEM_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(REMOTE_FILESYSTEM_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(STORAGE_SYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(STORAGE_SYSTEM_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_OS_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(STORAGE_SYSTEM_OS_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESYSTEM_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(FILESYSTEM_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_SNAPSHOTS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUM_SNAPSHOTS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SNAPSHOT_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_POOLS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUM_POOLS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(POOL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(POOL_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_NUM_CHILD_POOLS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(POOL_NUM_CHILD_POOLS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_NSDS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUM_NSDS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NSD_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NSD_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NSD_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NSD_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_FILESETS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUM_FILESETS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESET_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(FILESET_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESET_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(FILESET_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_QUOTAS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUM_QUOTAS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(QUOTA_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(QUOTA_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(QUOTA_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(QUOTA_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(QUOTA_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		// QUOTA_TYPE registers as INTEGER rather than SMALLINT, in line with its int field
		// m_QuotaType, unlike the three short type codes above.
		m_colList.put(QUOTA_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_NODES_MOUNTING);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUM_NODES_MOUNTING, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NODE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NODE_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_SIZE);
		// long size and inode fields register as BIGINT. The data type recorded here is the only
		// type information the registry exposes, so it has to change together with the Java field
		// type.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(PHYSICAL_SIZE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(TOTAL_CAPACITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(USED_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(FREE_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_SPACE);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SNAPSHOT_SPACE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_SPACE_PERCENT);
		// double percentage fields register as DOUBLE; there are four: used and free space, and
		// used and free inodes.
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(USED_SPACE_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_SPACE_PERCENT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(FREE_SPACE_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_INODES_PERCENT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(USED_INODES_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_INODES_PERCENT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(FREE_INODES_PERCENT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_MAX_INODES);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(NUM_MAX_INODES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_USED_INODES);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(NUM_USED_INODES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_FREE_INODES);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(NUM_FREE_INODES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ASSOCIATED_CP_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ASSOCIATED_CP_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ASSOCIATED_CP_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ASSOCIATED_CP_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		// Timestamp fields register as TIMESTAMP. These two are the last entries, giving 53
		// columns in all, one per field and one per constant.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(DISCOVERED_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		// Hashtable keeps no insertion order, so iterating over the map from getColumns() will not
		// reproduce this registration sequence.
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

	}

	/**
	 * Getters return the field as is, with no check for the clear() markers, so a caller may
	 * receive Integer.MIN_VALUE or the invalid-string constant and must test for it itself.
	 */
	public int getId() {
		return m_Id;
	}
	/**
	 * String getters can return null if a setter was given null, or the DBConstants invalid string
	 * after clear(); callers need to handle both cases.
	 */
	public String getUpdateId() {
		return m_UpdateId;
	}
	public String getDeviceName() {
		return m_DeviceName;
	}
	public String getMountPoint() {
		return m_MountPoint;
	}
	public short getRemoteMount() {
		return m_RemoteMount;
	}
	public int getRemoteSsId() {
		return m_RemoteSsId;
	}
	public String getRemoteSsName() {
		return m_RemoteSsName;
	}
	public int getRemoteFilesystemId() {
		return m_RemoteFilesystemId;
	}
	public String getRemoteFilesystemName() {
		return m_RemoteFilesystemName;
	}
	public int getStorageSystemId() {
		return m_StorageSystemId;
	}
	public String getStorageSystemName() {
		return m_StorageSystemName;
	}
	public short getStorageSystemOsType() {
		return m_StorageSystemOsType;
	}
	public int getComputerId() {
		return m_ComputerId;
	}
	public short getFilesystemType() {
		return m_FilesystemType;
	}
	/**
	 * Counts and ids share the int type and the Integer.MIN_VALUE marker after clear(), so that
	 * value here stands for a cleared field rather than a real count.
	 */
	public int getNumSnapshots() {
		return m_NumSnapshots;
	}
	public int getSnapshotId() {
		return m_SnapshotId;
	}
	public String getSnapshotName() {
		return m_SnapshotName;
	}
	public int getNumPools() {
		return m_NumPools;
	}
	public int getPoolId() {
		return m_PoolId;
	}
	public String getPoolName() {
		return m_PoolName;
	}
	public int getPoolNumChildPools() {
		return m_PoolNumChildPools;
	}
	public int getNumNsds() {
		return m_NumNsds;
	}
	public int getNsdId() {
		return m_NsdId;
	}
	public String getNsdName() {
		return m_NsdName;
	}
	public int getNumFilesets() {
		return m_NumFilesets;
	}
	public int getFilesetId() {
		return m_FilesetId;
	}
	public String getFilesetName() {
		return m_FilesetName;
	}
	public int getNumQuotas() {
		return m_NumQuotas;
	}
	public int getQuotaId() {
		return m_QuotaId;
	}
	public String getQuotaName() {
		return m_QuotaName;
	}
	public int getQuotaType() {
		return m_QuotaType;
	}
	public int getNumNodesMounting() {
		return m_NumNodesMounting;
	}
	public int getNodeId() {
		return m_NodeId;
	}
	public String getNodeName() {
		return m_NodeName;
	}
	public long getPhysicalSize() {
		return m_PhysicalSize;
	}
	public long getTotalCapacity() {
		return m_TotalCapacity;
	}
	public long getUsedSpace() {
		return m_UsedSpace;
	}
	public long getFreeSpace() {
		return m_FreeSpace;
	}
	public long getSnapshotSpace() {
		return m_SnapshotSpace;
	}
	/**
	 * After clear() this returns Double.MIN_VALUE, which is the smallest positive double (about
	 * 4.9E-324), not a negative number. A sign test therefore cannot detect a cleared percentage;
	 * compare with == against Double.MIN_VALUE instead.
	 */
	public double getUsedSpacePercent() {
		return m_UsedSpacePercent;
	}
	public double getFreeSpacePercent() {
		return m_FreeSpacePercent;
	}
	public double getUsedInodesPercent() {
		return m_UsedInodesPercent;
	}
	public double getFreeInodesPercent() {
		return m_FreeInodesPercent;
	}
	/**
	 * The three inode counts are independent fields; this class never checks used plus free
	 * against the maximum.
	 */
	public long getNumMaxInodes() {
		return m_NumMaxInodes;
	}
	public long getNumUsedInodes() {
		return m_NumUsedInodes;
	}
	public long getNumFreeInodes() {
		return m_NumFreeInodes;
	}
	public int getAssociatedCpId() {
		return m_AssociatedCpId;
	}
	public String getAssociatedCpName() {
		return m_AssociatedCpName;
	}
	public String getUserAttrib1() {
		return m_UserAttrib1;
	}
	public String getUserAttrib2() {
		return m_UserAttrib2;
	}
	public String getUserAttrib3() {
		return m_UserAttrib3;
	}
	/**
	 * Returns the stored reference itself. Timestamp is mutable, so a caller that modifies the
	 * returned object changes this row's value too.
	 */
	public Timestamp getDiscoveredTime() {
		return m_DiscoveredTime;
	}
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}
	/**
	 * Setters assign without validation, range checks or any change tracking; any value is
	 * accepted, including the clear() markers.
	 */
	public void setId(int Id) {
		m_Id = Id;
	}
	/**
	 * Null is accepted here and later appears as the text null in toString.
	 */
	public void setUpdateId(String UpdateId) {
		m_UpdateId = UpdateId;
	}
	public void setDeviceName(String DeviceName) {
		m_DeviceName = DeviceName;
	}
	public void setMountPoint(String MountPoint) {
		m_MountPoint = MountPoint;
	}
	/**
	 * Takes a short, so an int argument needs an explicit cast at the call site, for example
	 * setRemoteMount((short) 1).
	 */
	public void setRemoteMount(short RemoteMount) {
		m_RemoteMount = RemoteMount;
	}
	public void setRemoteSsId(int RemoteSsId) {
		m_RemoteSsId = RemoteSsId;
	}
	public void setRemoteSsName(String RemoteSsName) {
		m_RemoteSsName = RemoteSsName;
	}
	public void setRemoteFilesystemId(int RemoteFilesystemId) {
		m_RemoteFilesystemId = RemoteFilesystemId;
	}
	public void setRemoteFilesystemName(String RemoteFilesystemName) {
		m_RemoteFilesystemName = RemoteFilesystemName;
	}
	public void setStorageSystemId(int StorageSystemId) {
		m_StorageSystemId = StorageSystemId;
	}
	public void setStorageSystemName(String StorageSystemName) {
		m_StorageSystemName = StorageSystemName;
	}
	public void setStorageSystemOsType(short StorageSystemOsType) {
		m_StorageSystemOsType = StorageSystemOsType;
	}
	public void setComputerId(int ComputerId) {
		m_ComputerId = ComputerId;
	}
	public void setFilesystemType(short FilesystemType) {
		m_FilesystemType = FilesystemType;
	}
	public void setNumSnapshots(int NumSnapshots) {
		m_NumSnapshots = NumSnapshots;
	}
	public void setSnapshotId(int SnapshotId) {
		m_SnapshotId = SnapshotId;
	}
	public void setSnapshotName(String SnapshotName) {
		m_SnapshotName = SnapshotName;
	}
	public void setNumPools(int NumPools) {
		m_NumPools = NumPools;
	}
	public void setPoolId(int PoolId) {
		m_PoolId = PoolId;
	}
	public void setPoolName(String PoolName) {
		m_PoolName = PoolName;
	}
	public void setPoolNumChildPools(int PoolNumChildPools) {
		m_PoolNumChildPools = PoolNumChildPools;
	}
	public void setNumNsds(int NumNsds) {
		m_NumNsds = NumNsds;
	}
	public void setNsdId(int NsdId) {
		m_NsdId = NsdId;
	}
	public void setNsdName(String NsdName) {
		m_NsdName = NsdName;
	}
	public void setNumFilesets(int NumFilesets) {
		m_NumFilesets = NumFilesets;
	}
	public void setFilesetId(int FilesetId) {
		m_FilesetId = FilesetId;
	}
	public void setFilesetName(String FilesetName) {
		m_FilesetName = FilesetName;
	}
	public void setNumQuotas(int NumQuotas) {
		m_NumQuotas = NumQuotas;
	}
	public void setQuotaId(int QuotaId) {
		m_QuotaId = QuotaId;
	}
	public void setQuotaName(String QuotaName) {
		m_QuotaName = QuotaName;
	}
	/**
	 * Takes an int, unlike the short type-code setters, matching the INTEGER column registered for
	 * QUOTA_TYPE.
	 */
	public void setQuotaType(int QuotaType) {
		m_QuotaType = QuotaType;
	}
	public void setNumNodesMounting(int NumNodesMounting) {
		m_NumNodesMounting = NumNodesMounting;
	}
	public void setNodeId(int NodeId) {
		m_NodeId = NodeId;
	}
	public void setNodeName(String NodeName) {
		m_NodeName = NodeName;
	}
	/**
	 * long setters accept an int argument through widening, so setPhysicalSize(1024) compiles
	 * without a cast.
	 */
	public void setPhysicalSize(long PhysicalSize) {
		m_PhysicalSize = PhysicalSize;
	}
	public void setTotalCapacity(long TotalCapacity) {
		m_TotalCapacity = TotalCapacity;
	}
	public void setUsedSpace(long UsedSpace) {
		m_UsedSpace = UsedSpace;
	}
	public void setFreeSpace(long FreeSpace) {
		m_FreeSpace = FreeSpace;
	}
	public void setSnapshotSpace(long SnapshotSpace) {
		m_SnapshotSpace = SnapshotSpace;
	}
	/**
	 * Any double is stored as passed, including values outside 0 to 100 or NaN; nothing in this
	 * class clamps percentages.
	 */
	public void setUsedSpacePercent(double UsedSpacePercent) {
		m_UsedSpacePercent = UsedSpacePercent;
	}
	public void setFreeSpacePercent(double FreeSpacePercent) {
		m_FreeSpacePercent = FreeSpacePercent;
	}
	public void setUsedInodesPercent(double UsedInodesPercent) {
		m_UsedInodesPercent = UsedInodesPercent;
	}
	public void setFreeInodesPercent(double FreeInodesPercent) {
		m_FreeInodesPercent = FreeInodesPercent;
	}
	public void setNumMaxInodes(long NumMaxInodes) {
		m_NumMaxInodes = NumMaxInodes;
	}
	public void setNumUsedInodes(long NumUsedInodes) {
		m_NumUsedInodes = NumUsedInodes;
	}
	public void setNumFreeInodes(long NumFreeInodes) {
		m_NumFreeInodes = NumFreeInodes;
	}
	public void setAssociatedCpId(int AssociatedCpId) {
		m_AssociatedCpId = AssociatedCpId;
	}
	public void setAssociatedCpName(String AssociatedCpName) {
		m_AssociatedCpName = AssociatedCpName;
	}
	public void setUserAttrib1(String UserAttrib1) {
		m_UserAttrib1 = UserAttrib1;
	}
	public void setUserAttrib2(String UserAttrib2) {
		m_UserAttrib2 = UserAttrib2;
	}
	public void setUserAttrib3(String UserAttrib3) {
		m_UserAttrib3 = UserAttrib3;
	}
	/**
	 * Keeps the caller's Timestamp object rather than a copy, so later changes the caller makes to
	 * that object show through getDiscoveredTime().
	 */
	public void setDiscoveredTime(Timestamp DiscoveredTime) {
		m_DiscoveredTime = DiscoveredTime;
	}
	/**
	 * Nothing in this class sets the update timestamp automatically; it changes only through this
	 * setter or clear().
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * This method returns all the attributes for this table.
	 * 
	 * @return string containing all attributes in this table
	 */
	@Override
	public String toString() {
		// Builds one line per column, in field order: the label, a colon, two tabs, the value and
		// a newline. For example, with m_Id = 7 the first line is ID:, two tabs, then 7.
		StringBuffer output = new StringBuffer();

		output.append("ID:\t\t");
		// Values are read through the public getters rather than the fields, so a subclass that
		// overrides a getter changes what is printed here.
		output.append(getId());
		output.append("\n");
		output.append("UPDATE_ID:\t\t");
		// StringBuffer.append writes the text null for a null String or Timestamp instead of
		// throwing, so a partly filled row still prints.
		output.append(getUpdateId());
		output.append("\n");
		output.append("DEVICE_NAME:\t\t");
		output.append(getDeviceName());
		output.append("\n");
		output.append("MOUNT_POINT:\t\t");
		output.append(getMountPoint());
		output.append("\n");
		output.append("REMOTE_MOUNT:\t\t");
		// StringBuffer has no short overload, so the value goes through append(int); a cleared
		// field prints as -32768.
		output.append(getRemoteMount());
		output.append("\n");
		output.append("REMOTE_SS_ID:\t\t");
		output.append(getRemoteSsId());
		output.append("\n");
		output.append("REMOTE_SS_NAME:\t\t");
		output.append(getRemoteSsName());
		output.append("\n");
		output.append("REMOTE_FILESYSTEM_ID:\t\t");
		output.append(getRemoteFilesystemId());
		output.append("\n");
		output.append("REMOTE_FILESYSTEM_NAME:\t\t");
		output.append(getRemoteFilesystemName());
		output.append("\n");
		output.append("STORAGE_SYSTEM_ID:\t\t");
		output.append(getStorageSystemId());
		output.append("\n");
		output.append("STORAGE_SYSTEM_NAME:\t\t");
		output.append(getStorageSystemName());
		output.append("\n");
		output.append("STORAGE_SYSTEM_OS_TYPE:\t\t");
		output.append(getStorageSystemOsType());
		output.append("\n");
		output.append("COMPUTER_ID:\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append("FILESYSTEM_TYPE:\t\t");
		output.append(getFilesystemType());
		output.append("\n");
		output.append("NUM_SNAPSHOTS:\t\t");
		output.append(getNumSnapshots());
		output.append("\n");
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("SNAPSHOT_NAME:\t\t");
		output.append(getSnapshotName());
		output.append("\n");
		output.append("NUM_POOLS:\t\t");
		output.append(getNumPools());
		output.append("\n");
		output.append("POOL_ID:\t\t");
		output.append(getPoolId());
		output.append("\n");
		output.append("POOL_NAME:\t\t");
		output.append(getPoolName());
		output.append("\n");
		output.append("POOL_NUM_CHILD_POOLS:\t\t");
		output.append(getPoolNumChildPools());
		output.append("\n");
		output.append("NUM_NSDS:\t\t");
		output.append(getNumNsds());
		output.append("\n");
		output.append("NSD_ID:\t\t");
		output.append(getNsdId());
		output.append("\n");
		output.append("NSD_NAME:\t\t");
		output.append(getNsdName());
		output.append("\n");
		output.append("NUM_FILESETS:\t\t");
		output.append(getNumFilesets());
		output.append("\n");
		output.append("FILESET_ID:\t\t");
		output.append(getFilesetId());
		output.append("\n");
		output.append("FILESET_NAME:\t\t");
		output.append(getFilesetName());
		output.append("\n");
		output.append("NUM_QUOTAS:\t\t");
		output.append(getNumQuotas());
		output.append("\n");
		output.append("QUOTA_ID:\t\t");
		output.append(getQuotaId());
		output.append("\n");
		output.append("QUOTA_NAME:\t\t");
		output.append(getQuotaName());
		output.append("\n");
		output.append("QUOTA_TYPE:\t\t");
		output.append(getQuotaType());
		output.append("\n");
		output.append("NUM_NODES_MOUNTING:\t\t");
		output.append(getNumNodesMounting());
		output.append("\n");
		output.append("NODE_ID:\t\t");
		output.append(getNodeId());
		output.append("\n");
		output.append("NODE_NAME:\t\t");
		output.append(getNodeName());
		output.append("\n");
		output.append("PHYSICAL_SIZE:\t\t");
		output.append(getPhysicalSize());
		output.append("\n");
		output.append("TOTAL_CAPACITY:\t\t");
		output.append(getTotalCapacity());
		output.append("\n");
		output.append("USED_SPACE:\t\t");
		output.append(getUsedSpace());
		output.append("\n");
		output.append("FREE_SPACE:\t\t");
		output.append(getFreeSpace());
		output.append("\n");
		output.append("SNAPSHOT_SPACE:\t\t");
		output.append(getSnapshotSpace());
		output.append("\n");
		output.append("USED_SPACE_PERCENT:\t\t");
		// Doubles print through Double.toString, so a cleared percentage shows as 4.9E-324 rather
		// than a negative marker.
		output.append(getUsedSpacePercent());
		output.append("\n");
		output.append("FREE_SPACE_PERCENT:\t\t");
		output.append(getFreeSpacePercent());
		output.append("\n");
		output.append("USED_INODES_PERCENT:\t\t");
		output.append(getUsedInodesPercent());
		output.append("\n");
		output.append("FREE_INODES_PERCENT:\t\t");
		output.append(getFreeInodesPercent());
		output.append("\n");
		output.append("NUM_MAX_INODES:\t\t");
		output.append(getNumMaxInodes());
		output.append("\n");
		output.append("NUM_USED_INODES:\t\t");
		output.append(getNumUsedInodes());
		output.append("\n");
		output.append("NUM_FREE_INODES:\t\t");
		output.append(getNumFreeInodes());
		output.append("\n");
		output.append("ASSOCIATED_CP_ID:\t\t");
		output.append(getAssociatedCpId());
		output.append("\n");
		output.append("ASSOCIATED_CP_NAME:\t\t");
		output.append(getAssociatedCpName());
		output.append("\n");
		output.append("USER_ATTRIB1:\t\t");
		output.append(getUserAttrib1());
		output.append("\n");
		output.append("USER_ATTRIB2:\t\t");
		output.append(getUserAttrib2());
		output.append("\n");
		output.append("USER_ATTRIB3:\t\t");
		output.append(getUserAttrib3());
		output.append("\n");
		output.append("DISCOVERED_TIME:\t\t");
		output.append(getDiscoveredTime());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		// The result ends with a newline after the last column, so concatenated outputs stay
		// line-aligned.
		return output.toString();
	}

	/**
	 * Clears all attributes in this table.
	 */
	public void clear() {
		// Each numeric field gets the minimum of its own type (int, short, long), while strings
		// and timestamps get the DBConstants invalid values. Because these markers differ from 0,
		// a cleared field can be told apart from a real zero id or count.
		m_Id = Integer.MIN_VALUE;
		m_UpdateId = DBConstants.INVALID_STRING_VALUE;
		m_DeviceName = DBConstants.INVALID_STRING_VALUE;
		m_MountPoint = DBConstants.INVALID_STRING_VALUE;
		// Short.MIN_VALUE is -32768; Integer.MIN_VALUE would not fit in a short field.
		m_RemoteMount = Short.MIN_VALUE;
		m_RemoteSsId = Integer.MIN_VALUE;
		m_RemoteSsName = DBConstants.INVALID_STRING_VALUE;
		m_RemoteFilesystemId = Integer.MIN_VALUE;
		m_RemoteFilesystemName = DBConstants.INVALID_STRING_VALUE;
		m_StorageSystemId = Integer.MIN_VALUE;
		m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
		m_StorageSystemOsType = Short.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_FilesystemType = Short.MIN_VALUE;
		m_NumSnapshots = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotName = DBConstants.INVALID_STRING_VALUE;
		m_NumPools = Integer.MIN_VALUE;
		m_PoolId = Integer.MIN_VALUE;
		m_PoolName = DBConstants.INVALID_STRING_VALUE;
		m_PoolNumChildPools = Integer.MIN_VALUE;
		m_NumNsds = Integer.MIN_VALUE;
		m_NsdId = Integer.MIN_VALUE;
		m_NsdName = DBConstants.INVALID_STRING_VALUE;
		m_NumFilesets = Integer.MIN_VALUE;
		m_FilesetId = Integer.MIN_VALUE;
		m_FilesetName = DBConstants.INVALID_STRING_VALUE;
		m_NumQuotas = Integer.MIN_VALUE;
		m_QuotaId = Integer.MIN_VALUE;
		m_QuotaName = DBConstants.INVALID_STRING_VALUE;
		m_QuotaType = Integer.MIN_VALUE;
		m_NumNodesMounting = Integer.MIN_VALUE;
		m_NodeId = Integer.MIN_VALUE;
		m_NodeName = DBConstants.INVALID_STRING_VALUE;
		// Long.MIN_VALUE is -9,223,372,036,854,775,808, far outside any real size, so it cannot be
		// confused with a measured value.
		m_PhysicalSize = Long.MIN_VALUE;
		m_TotalCapacity = Long.MIN_VALUE;
		m_UsedSpace = Long.MIN_VALUE;
		m_FreeSpace = Long.MIN_VALUE;
		m_SnapshotSpace = Long.MIN_VALUE;
		// Unlike every other numeric marker here, Double.MIN_VALUE is positive (4.9E-324). Code
		// testing for a cleared percentage must compare with it exactly rather than look for a
		// negative value.
		m_UsedSpacePercent = Double.MIN_VALUE;
		m_FreeSpacePercent = Double.MIN_VALUE;
		m_UsedInodesPercent = Double.MIN_VALUE;
		m_FreeInodesPercent = Double.MIN_VALUE;
		m_NumMaxInodes = Long.MIN_VALUE;
		m_NumUsedInodes = Long.MIN_VALUE;
		m_NumFreeInodes = Long.MIN_VALUE;
		m_AssociatedCpId = Integer.MIN_VALUE;
		m_AssociatedCpName = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		// Both timestamps receive the same DBConstants reference. If that constant is a non-null
		// Timestamp, every cleared row shares that one object, and changing it through a getter
		// would affect all of them.
		m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * Static accessor for TABLE_NM, usable without creating an instance of a subclass.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/** 
	 * This method returns the ColumnInfo object corresponding to the 
	 * given name.
	 * 
	 * @param colName Name of column.
	 * @return ColumnInfo for the column name specified
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup uses the exact, case-sensitive key, so "ID" is found but "id" is not. Hashtable
		// rejects null keys, so a null colName throws NullPointerException.
		ColumnInfo columnInfo = m_colList.get(colName);

		// Returns a clone, so a caller that edits its copy, for example by calling setName, does
		// not alter the shared registry entry that later lookups see.
		if (columnInfo != null)
			return (ColumnInfo) columnInfo.clone();

		// Reached only when the lookup misses, so this always returns null, for any name that is
		// not one of the 53 constants.
		return columnInfo;
	}

	/**
	 * This method returns all table columns defined as ColumnInfo objects.
	 * 
	 * @return ColumnInfo for all table columns
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone copies the map but not its values. The returned map can gain or lose
		// entries freely, but its ColumnInfo objects are the registry's own, so edits to them
		// appear in later getColumnInfo and getColumns results. The cast is unchecked because
		// clone returns Object.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
