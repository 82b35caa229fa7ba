/*
 * Holds one row of T_RES_VMWARE_VOLUME as twelve typed fields with getters and setters, plus a
 * static map from each column name to a ColumnInfo with its table and java.sql.Types code. The map
 * is built once during class initialization and is shared by every instance. Callers can look up a
 * single column's metadata or take a copy of the whole map. clear() moves the row to sentinel
 * values, and toString() dumps each column on its own line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
  * Base class for table T_RES_VMWARE_VOLUME
  */
public abstract class TResVmwareVolumeTable extends DBTable {

    /**
     * Returned by getTablename() and written into each ColumnInfo below, so every entry reports
     * this table.
     */
    protected static final String TABLE_NM = "T_RES_VMWARE_VOLUME";
    /**
     * Shared by all instances and written only by the static block. Lookups go through
     * getColumnInfo and getColumns; a null key makes Hashtable throw NullPointerException.
     */
    private static Hashtable m_colList = new Hashtable();

    // column name constants
    public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
    /**
     * Each constant is both the map key and the label in toString(); NAME, TYPE and
     * UPDATE_TIMESTAMP share names with constants of other table classes but map to this table's
     * ColumnInfo.
     */
    public static final String BLOCK_SIZE = "BLOCK_SIZE";
    public static final String UUID = "UUID";
    public static final String NAME = "NAME";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String VMFS_VERSION = "VMFS_VERSION";
    public static final String FREE_SPACE = "FREE_SPACE";
    public static final String TYPE = "TYPE";
    public static final String HYPERVISOR_ID = "HYPERVISOR_ID";
    public static final String NAS_REMOTE_HOST = "NAS_REMOTE_HOST";
    public static final String NAS_REMOTE_PATH = "NAS_REMOTE_PATH";
    public static final String DATASTORE_CLUSTER_NAME = "DATASTORE_CLUSTER_NAME";

    static {
        // Each column gets its own ColumnInfo instance, because putting one reused object under
        // every key would leave all twelve entries describing the last column.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGICAL_DISK_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LOGICAL_DISK_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BLOCK_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BLOCK_SIZE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UUID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UUID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VMFS_VERSION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VMFS_VERSION,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FREE_SPACE);
        // BIGINT pairs with the long field m_FreeSpace, so free-space values beyond the int range
        // are kept without truncation.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(FREE_SPACE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TYPE);
        // TYPE here is VARCHAR backed by a String field, whereas the same column name is SMALLINT
        // with a short field in T_RES_VMWARE_VMDISK, so type handling cannot be shared between the
        // two classes by column name.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TYPE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HYPERVISOR_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HYPERVISOR_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAS_REMOTE_HOST);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAS_REMOTE_HOST,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAS_REMOTE_PATH);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAS_REMOTE_PATH,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATASTORE_CLUSTER_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DATASTORE_CLUSTER_NAME,colInfo);
    }

    /**
     * These fields keep Java defaults (0, 0L or null) until a setter or clear() assigns them.
     */
    protected int m_LogicalDiskId;
    protected int m_BlockSize;
    protected String m_Uuid;
    protected String m_Name;
    protected Timestamp m_UpdateTimestamp;
    protected String m_VmfsVersion;
    protected long m_FreeSpace;
    protected String m_Type;
    protected int m_HypervisorId;
    protected String m_NasRemoteHost;
    protected String m_NasRemotePath;
    protected String m_DataStoreClusterName;

    public int getLogicalDiskId() {
        return m_LogicalDiskId;
    }

    public int getBlockSize() {
        return m_BlockSize;
    }

    public String getUuid() {
        return m_Uuid;
    }

    public String getName() {
        return m_Name;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public String getVmfsVersion() {
        return m_VmfsVersion;
    }

    public long getFreeSpace() {
        return m_FreeSpace;
    }

    public String getType() {
        return m_Type;
    }

    public int getHypervisorId() {
        return m_HypervisorId;
    }

    public String getNasRemoteHost() {
        return m_NasRemoteHost;
    }

    public String getNasRemotePath() {
        return m_NasRemotePath;
    }

    public String getDataStoreClusterName() {
        return m_DataStoreClusterName;
    }

    public void setLogicalDiskId(int LogicalDiskId) {
        m_LogicalDiskId = LogicalDiskId;
    }

    public void setBlockSize(int BlockSize) {
        m_BlockSize = BlockSize;
    }

    public void setUuid(String Uuid) {
        m_Uuid = Uuid;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setVmfsVersion(String VmfsVersion) {
        m_VmfsVersion = VmfsVersion;
    }

    public void setFreeSpace(long FreeSpace) {
        m_FreeSpace = FreeSpace;
    }

    public void setType(String Type) {
        m_Type = Type;
    }

    public void setHypervisorId(int HypervisorId) {
        m_HypervisorId = HypervisorId;
    }

    public void setNasRemoteHost(String NasRemoteHost) {
        m_NasRemoteHost = NasRemoteHost;
    }

    public void setNasRemotePath(String NasRemotePath) {
        m_NasRemotePath = NasRemotePath;
    }

    public void setDataStoreClusterName(String DataStoreClusterName) {
        m_DataStoreClusterName = DataStoreClusterName;
    }

    @Override
    public String toString() {
        // Writes one line per column in declaration order; for example, a block size of 8192
        // prints BLOCK_SIZE, a colon, two tabs, 8192 and a newline. A null string or timestamp
        // field prints as null.
        StringBuffer output = new StringBuffer();
        output.append(LOGICAL_DISK_ID + ":\t\t");
        output.append(getLogicalDiskId());
        output.append("\n");
        output.append(BLOCK_SIZE + ":\t\t");
        output.append(getBlockSize());
        output.append("\n");
        output.append(UUID + ":\t\t");
        output.append(getUuid());
        output.append("\n");
        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(VMFS_VERSION + ":\t\t");
        output.append(getVmfsVersion());
        output.append("\n");
        output.append(FREE_SPACE + ":\t\t");
        output.append(getFreeSpace());
        output.append("\n");
        output.append(TYPE + ":\t\t");
        output.append(getType());
        output.append("\n");
        output.append(HYPERVISOR_ID + ":\t\t");
        output.append(getHypervisorId());
        output.append("\n");
        output.append(NAS_REMOTE_HOST + ":\t\t");
        output.append(getNasRemoteHost());
        output.append("\n");
        output.append(NAS_REMOTE_PATH + ":\t\t");
        output.append(getNasRemotePath());
        output.append("\n");
        output.append(DATASTORE_CLUSTER_NAME + ":\t\t");
        output.append(getDataStoreClusterName());
        output.append("\n");
        return output.toString();
    }

    /**
     * Sentinels make a cleared row distinguishable from real zeros: Integer.MIN_VALUE for the int
     * columns, Long.MIN_VALUE for free space, and the DBConstants invalid values for the seven
     * string columns and the timestamp.
     */
    public void clear() {
        m_LogicalDiskId = Integer.MIN_VALUE;
        m_BlockSize = Integer.MIN_VALUE;
        m_Uuid = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_VmfsVersion = DBConstants.INVALID_STRING_VALUE;
        m_FreeSpace = Long.MIN_VALUE;
        m_Type = DBConstants.INVALID_STRING_VALUE;
        m_HypervisorId = Integer.MIN_VALUE;
        m_NasRemoteHost = DBConstants.INVALID_STRING_VALUE;
        m_NasRemotePath = DBConstants.INVALID_STRING_VALUE;
        m_DataStoreClusterName = DBConstants.INVALID_STRING_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Returns the shared ColumnInfo, not a copy, so edits to it are seen by every later lookup; an
     * unknown column name yields null.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * The copy is shallow: changing its keys does not touch m_colList, but its ColumnInfo values
     * are the same objects held in the shared map.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone();
    }
}
