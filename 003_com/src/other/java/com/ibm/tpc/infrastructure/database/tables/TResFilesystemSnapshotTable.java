package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * TResFilesystemSnapshotTable contains generated methods for accessing
 * columns in T_RES_FILESYSTEM_SNAPSHOT.
 */
public abstract class TResFilesystemSnapshotTable extends DBTable {
    /**
     * The name of the database table.
     */
    protected static final String TABLE_NM="T_RES_FILESYSTEM_SNAPSHOT";

    /**
     *  List of the generated columns along with their corresponding tablename.
     */
    private static Hashtable m_colList = new Hashtable();

    /** Internal representation of SNAPSHOT_ID */
    protected int m_SnapshotId;

    /** Internal representation of SNAPSHOT_TO_ID */
    protected int m_SnapshotToId;

    /** Internal representation of FILESYSTEM_ID */
    protected int m_FilesystemId;

    /** Internal representation of COMPUTER_ID */
    protected int m_ComputerId;

    /** Internal representation of GROUP_ID */
    protected int m_GroupId;

    /** Internal representation of LOGICAL_DISK_ID */
    protected int m_LogicalDiskId;

    /** Internal representation of LOG_DISK_ID */
    protected int m_LogDiskId;

    /** Internal representation of MAXFILES */
    protected long m_Maxfiles;

    /** Internal representation of USED_INODES */
    protected double m_UsedInodes;

    /** Internal representation of FREE_INODES */
    protected double m_FreeInodes;

    /** Internal representation of PHYSICAL_SIZE */
    protected double m_PhysicalSize;

    /** Internal representation of CAPACITY */
    protected double m_Capacity;

    /** Internal representation of USED_SPACE */
    protected double m_UsedSpace;

    /** Internal representation of FREE_SPACE */
    protected double m_FreeSpace;

    /** Internal representation of FILE_COUNT */
    protected double m_FileCount;

    /** Internal representation of DIRECTORY_COUNT */
    protected double m_DirectoryCount;

    /** Internal representation of LAST_SCAN_TIME */
    protected Timestamp m_LastScanTime;

    /** Internal representation of FILESYSTEM_TYPE */
    protected short m_FilesystemType;

    /** Internal representation of USE_COUNT */
    protected short m_UseCount;

    /** Internal representation of MOUNT_POINT */
    protected String m_MountPoint;

    /** Internal representation of DISCOVERED_TIME */
    protected Timestamp m_DiscoveredTime;

    /** Internal representation of SCANNING_COMP_ID */
    protected int m_ScanningCompId;

    /** Internal representation of EXPORT_NAME */
    protected String m_ExportName;

    /** Internal representation of DETECTABLE */
    protected short m_Detectable;

    /** Internal representation of UPDATE_TIMESTAMP */
    protected Timestamp m_UpdateTimestamp;

    /** Internal representation of REMOTE_MOUNT */
    protected short m_RemoteMount;

    /** Internal representation of NAME */
    protected String m_Name;

    /** Internal representation of REMOTE_FILESYSTEM_ID */
    protected int m_RemoteFilesystemId;

        //////////////////////////////////////////////////////////////////
        // Static member variables.
        //////////////////////////////////////////////////////////////////

    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
    public static final String LOG_DISK_ID = "LOG_DISK_ID";
    public static final String MAXFILES = "MAXFILES";
    public static final String USED_INODES = "USED_INODES";
    public static final String FREE_INODES = "FREE_INODES";
    public static final String PHYSICAL_SIZE = "PHYSICAL_SIZE";
    public static final String CAPACITY = "CAPACITY";
    public static final String USED_SPACE = "USED_SPACE";
    public static final String FREE_SPACE = "FREE_SPACE";
    public static final String FILE_COUNT = "FILE_COUNT";
    public static final String DIRECTORY_COUNT = "DIRECTORY_COUNT";
    public static final String LAST_SCAN_TIME = "LAST_SCAN_TIME";
    public static final String FILESYSTEM_TYPE = "FILESYSTEM_TYPE";
    public static final String USE_COUNT = "USE_COUNT";
    public static final String MOUNT_POINT = "MOUNT_POINT";
    public static final String DISCOVERED_TIME = "DISCOVERED_TIME";
    public static final String SCANNING_COMP_ID = "SCANNING_COMP_ID";
    public static final String EXPORT_NAME = "EXPORT_NAME";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String REMOTE_MOUNT = "REMOTE_MOUNT";
    public static final String NAME = "NAME";
    public static final String REMOTE_FILESYSTEM_ID = "REMOTE_FILESYSTEM_ID";

    static {
        // Each column gets its own ColumnInfo instance because the map stores references. Reusing
        // one object and only changing its setters would leave every key pointing at the last
        // column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        // This repeats the literal value of TABLE_NM rather than referencing it, so the two must
        // be changed together if the table is ever renamed.
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        // Map keys must match the public String constants above exactly, since getColumnInfo looks
        // them up by exact, case-sensitive equality. Renaming a constant without changing this key
        // makes getColumnInfo return null for it.
        m_colList.put("SNAPSHOT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_TO_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("FILESYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FILESYSTEM_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("COMPUTER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("COMPUTER_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("GROUP_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("GROUP_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("LOGICAL_DISK_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LOGICAL_DISK_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("LOG_DISK_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LOG_DISK_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("MAXFILES");
        // BIGINT is paired with the long field m_Maxfiles. A BIGINT fits a long without loss.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("MAXFILES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("USED_INODES");
        // DECIMAL columns are held in double fields. Whole values above 2^53, which is
        // 9007199254740992, can't all be represented, so 9007199254740993 reads back as
        // 9007199254740992.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("USED_INODES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("FREE_INODES");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("FREE_INODES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("PHYSICAL_SIZE");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("PHYSICAL_SIZE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("CAPACITY");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("CAPACITY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("USED_SPACE");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("USED_SPACE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("FREE_SPACE");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("FREE_SPACE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("FILE_COUNT");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("FILE_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("DIRECTORY_COUNT");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("DIRECTORY_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("LAST_SCAN_TIME");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("LAST_SCAN_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("FILESYSTEM_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("FILESYSTEM_TYPE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("USE_COUNT");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("USE_COUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("MOUNT_POINT");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("MOUNT_POINT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("DISCOVERED_TIME");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("DISCOVERED_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("SCANNING_COMP_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SCANNING_COMP_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("EXPORT_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("EXPORT_NAME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("DETECTABLE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DETECTABLE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("REMOTE_MOUNT");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("REMOTE_MOUNT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_FILESYSTEM_SNAPSHOT");
        colInfo.setName("REMOTE_FILESYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REMOTE_FILESYSTEM_ID", colInfo);

    }

        //////////////////////////////////////////////////////////////////
        // Methods used to access the data in the database table.
        //////////////////////////////////////////////////////////////////

    /**
     * Gets the value for the SNAPSHOT_ID column.
     * @return The value of the SNAPSHOT_ID column.
     */
    public int getSnapshotId() {
        // Returns the raw field with no check. After clear() this is Integer.MIN_VALUE, and before
        // any setter or clear() it is 0, the Java default for an int field.
        return (m_SnapshotId);
    }

    /**
     * Gets the value for the SNAPSHOT_TO_ID column.
     * @return The value of the SNAPSHOT_TO_ID column.
     */
    public int getSnapshotToId() {
        return (m_SnapshotToId);
    }

    /**
     * Gets the value for the FILESYSTEM_ID column.
     * @return The value of the FILESYSTEM_ID column.
     */
    public int getFilesystemId() {
        return (m_FilesystemId);
    }

    /**
     * Gets the value for the COMPUTER_ID column.
     * @return The value of the COMPUTER_ID column.
     */
    public int getComputerId() {
        return (m_ComputerId);
    }

    /**
     * Gets the value for the GROUP_ID column.
     * @return The value of the GROUP_ID column.
     */
    public int getGroupId() {
        return (m_GroupId);
    }

    /**
     * Gets the value for the LOGICAL_DISK_ID column.
     * @return The value of the LOGICAL_DISK_ID column.
     */
    public int getLogicalDiskId() {
        return (m_LogicalDiskId);
    }

    /**
     * Gets the value for the LOG_DISK_ID column.
     * @return The value of the LOG_DISK_ID column.
     */
    public int getLogDiskId() {
        return (m_LogDiskId);
    }

    /**
     * Gets the value for the MAXFILES column.
     * @return The value of the MAXFILES column.
     */
    public long getMaxfiles() {
        // Returns Long.MIN_VALUE after clear(), which callers must treat as "no value".
        return (m_Maxfiles);
    }

    /**
     * Gets the value for the USED_INODES column.
     * @return The value of the USED_INODES column.
     */
    public double getUsedInodes() {
        // After clear() this returns Double.MIN_VALUE, a tiny positive number, not a negative
        // marker.
        return (m_UsedInodes);
    }

    /**
     * Gets the value for the FREE_INODES column.
     * @return The value of the FREE_INODES column.
     */
    public double getFreeInodes() {
        return (m_FreeInodes);
    }

    /**
     * Gets the value for the PHYSICAL_SIZE column.
     * @return The value of the PHYSICAL_SIZE column.
     */
    public double getPhysicalSize() {
        return (m_PhysicalSize);
    }

    /**
     * Gets the value for the CAPACITY column.
     * @return The value of the CAPACITY column.
     */
    public double getCapacity() {
        return (m_Capacity);
    }

    /**
     * Gets the value for the USED_SPACE column.
     * @return The value of the USED_SPACE column.
     */
    public double getUsedSpace() {
        return (m_UsedSpace);
    }

    /**
     * Gets the value for the FREE_SPACE column.
     * @return The value of the FREE_SPACE column.
     */
    public double getFreeSpace() {
        return (m_FreeSpace);
    }

    /**
     * Gets the value for the FILE_COUNT column.
     * @return The value of the FILE_COUNT column.
     */
    public double getFileCount() {
        return (m_FileCount);
    }

    /**
     * Gets the value for the DIRECTORY_COUNT column.
     * @return The value of the DIRECTORY_COUNT column.
     */
    public double getDirectoryCount() {
        return (m_DirectoryCount);
    }

    /**
     * Gets the value for the LAST_SCAN_TIME column.
     * @return The value of the LAST_SCAN_TIME column.
     */
    public Timestamp getLastScanTime() {
        // Returns the stored reference itself, so a caller that mutates the Timestamp changes this
        // object's value too.
        return (m_LastScanTime);
    }

    /**
     * Gets the value for the FILESYSTEM_TYPE column.
     * @return The value of the FILESYSTEM_TYPE column.
     */
    public short getFilesystemType() {
        // After clear() this returns -32768.
        return (m_FilesystemType);
    }

    /**
     * Gets the value for the USE_COUNT column.
     * @return The value of the USE_COUNT column.
     */
    public short getUseCount() {
        return (m_UseCount);
    }

    /**
     * Gets the value for the MOUNT_POINT column.
     * @return The value of the MOUNT_POINT column.
     */
    public String getMountPoint() {
        // After clear() this returns DBConstants.INVALID_STRING_VALUE; before clear() or a setter
        // it is null.
        return (m_MountPoint);
    }

    /**
     * Gets the value for the DISCOVERED_TIME column.
     * @return The value of the DISCOVERED_TIME column.
     */
    public Timestamp getDiscoveredTime() {
        return (m_DiscoveredTime);
    }

    /**
     * Gets the value for the SCANNING_COMP_ID column.
     * @return The value of the SCANNING_COMP_ID column.
     */
    public int getScanningCompId() {
        return (m_ScanningCompId);
    }

    /**
     * Gets the value for the EXPORT_NAME column.
     * @return The value of the EXPORT_NAME column.
     */
    public String getExportName() {
        return (m_ExportName);
    }

    /**
     * Gets the value for the DETECTABLE column.
     * @return The value of the DETECTABLE column.
     */
    public short getDetectable() {
        return (m_Detectable);
    }

    /**
     * Gets the value for the UPDATE_TIMESTAMP column.
     * @return The value of the UPDATE_TIMESTAMP column.
     */
    public Timestamp getUpdateTimestamp() {
        return (m_UpdateTimestamp);
    }

    /**
     * Gets the value for the REMOTE_MOUNT column.
     * @return The value of the REMOTE_MOUNT column.
     */
    public short getRemoteMount() {
        return (m_RemoteMount);
    }

    /**
     * Gets the value for the NAME column.
     * @return The value of the NAME column.
     */
    public String getName() {
        return (m_Name);
    }

    /**
     * Gets the value for the REMOTE_FILESYSTEM_ID column.
     * @return The value of the REMOTE_FILESYSTEM_ID column.
     */
    public int getRemoteFilesystemId() {
        return (m_RemoteFilesystemId);
    }

    /**
     * Sets the value for the SNAPSHOT_ID column.
     * @param SnapshotId The new value for the column.
     */
    public void setSnapshotId(int SnapshotId) {
        // No range check is done. Passing Integer.MIN_VALUE makes the field indistinguishable from
        // a cleared one.
        this.m_SnapshotId = SnapshotId;
    }

    /**
     * Sets the value for the SNAPSHOT_TO_ID column.
     * @param SnapshotToId The new value for the column.
     */
    public void setSnapshotToId(int SnapshotToId) {
        this.m_SnapshotToId = SnapshotToId;
    }

    /**
     * Sets the value for the FILESYSTEM_ID column.
     * @param FilesystemId The new value for the column.
     */
    public void setFilesystemId(int FilesystemId) {
        this.m_FilesystemId = FilesystemId;
    }

    /**
     * Sets the value for the COMPUTER_ID column.
     * @param ComputerId The new value for the column.
     */
    public void setComputerId(int ComputerId) {
        this.m_ComputerId = ComputerId;
    }

    /**
     * Sets the value for the GROUP_ID column.
     * @param GroupId The new value for the column.
     */
    public void setGroupId(int GroupId) {
        this.m_GroupId = GroupId;
    }

    /**
     * Sets the value for the LOGICAL_DISK_ID column.
     * @param LogicalDiskId The new value for the column.
     */
    public void setLogicalDiskId(int LogicalDiskId) {
        this.m_LogicalDiskId = LogicalDiskId;
    }

    /**
     * Sets the value for the LOG_DISK_ID column.
     * @param LogDiskId The new value for the column.
     */
    public void setLogDiskId(int LogDiskId) {
        this.m_LogDiskId = LogDiskId;
    }

    /**
     * Sets the value for the MAXFILES column.
     * @param Maxfiles The new value for the column.
     */
    public void setMaxfiles(long Maxfiles) {
        // Passing Long.MIN_VALUE makes this field look cleared.
        this.m_Maxfiles = Maxfiles;
    }

    /**
     * Sets the value for the USED_INODES column.
     * @param UsedInodes The new value for the column.
     */
    public void setUsedInodes(double UsedInodes) {
        // Passing Double.MIN_VALUE makes this field look cleared. Negative values and NaN are
        // stored unchanged.
        this.m_UsedInodes = UsedInodes;
    }

    /**
     * Sets the value for the FREE_INODES column.
     * @param FreeInodes The new value for the column.
     */
    public void setFreeInodes(double FreeInodes) {
        this.m_FreeInodes = FreeInodes;
    }

    /**
     * Sets the value for the PHYSICAL_SIZE column.
     * @param PhysicalSize The new value for the column.
     */
    public void setPhysicalSize(double PhysicalSize) {
        this.m_PhysicalSize = PhysicalSize;
    }

    /**
     * Sets the value for the CAPACITY column.
     * @param Capacity The new value for the column.
     */
    public void setCapacity(double Capacity) {
        this.m_Capacity = Capacity;
    }

    /**
     * Sets the value for the USED_SPACE column.
     * @param UsedSpace The new value for the column.
     */
    public void setUsedSpace(double UsedSpace) {
        this.m_UsedSpace = UsedSpace;
    }

    /**
     * Sets the value for the FREE_SPACE column.
     * @param FreeSpace The new value for the column.
     */
    public void setFreeSpace(double FreeSpace) {
        this.m_FreeSpace = FreeSpace;
    }

    /**
     * Sets the value for the FILE_COUNT column.
     * @param FileCount The new value for the column.
     */
    public void setFileCount(double FileCount) {
        this.m_FileCount = FileCount;
    }

    /**
     * Sets the value for the DIRECTORY_COUNT column.
     * @param DirectoryCount The new value for the column.
     */
    public void setDirectoryCount(double DirectoryCount) {
        this.m_DirectoryCount = DirectoryCount;
    }

    /**
     * Sets the value for the LAST_SCAN_TIME column.
     * @param LastScanTime The new value for the column.
     */
    public void setLastScanTime(Timestamp LastScanTime) {
        // The caller's Timestamp reference is kept, not copied, so later changes to it by the
        // caller show up here.
        this.m_LastScanTime = LastScanTime;
    }

    /**
     * Sets the value for the FILESYSTEM_TYPE column.
     * @param FilesystemType The new value for the column.
     */
    public void setFilesystemType(short FilesystemType) {
        // Passing -32768 makes this field look cleared.
        this.m_FilesystemType = FilesystemType;
    }

    /**
     * Sets the value for the USE_COUNT column.
     * @param UseCount The new value for the column.
     */
    public void setUseCount(short UseCount) {
        this.m_UseCount = UseCount;
    }

    /**
     * Sets the value for the MOUNT_POINT column.
     * @param MountPoint The new value for the column.
     */
    public void setMountPoint(String MountPoint) {
        // null is accepted and stored, which is a different state from the cleared marker set by
        // clear().
        this.m_MountPoint = MountPoint;
    }

    /**
     * Sets the value for the DISCOVERED_TIME column.
     * @param DiscoveredTime The new value for the column.
     */
    public void setDiscoveredTime(Timestamp DiscoveredTime) {
        this.m_DiscoveredTime = DiscoveredTime;
    }

    /**
     * Sets the value for the SCANNING_COMP_ID column.
     * @param ScanningCompId The new value for the column.
     */
    public void setScanningCompId(int ScanningCompId) {
        this.m_ScanningCompId = ScanningCompId;
    }

    /**
     * Sets the value for the EXPORT_NAME column.
     * @param ExportName The new value for the column.
     */
    public void setExportName(String ExportName) {
        this.m_ExportName = ExportName;
    }

    /**
     * Sets the value for the DETECTABLE column.
     * @param Detectable The new value for the column.
     */
    public void setDetectable(short Detectable) {
        this.m_Detectable = Detectable;
    }

    /**
     * Sets the value for the UPDATE_TIMESTAMP column.
     * @param UpdateTimestamp The new value for the column.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Sets the value for the REMOTE_MOUNT column.
     * @param RemoteMount The new value for the column.
     */
    public void setRemoteMount(short RemoteMount) {
        this.m_RemoteMount = RemoteMount;
    }

    /**
     * Sets the value for the NAME column.
     * @param Name The new value for the column.
     */
    public void setName(String Name) {
        this.m_Name = Name;
    }

    /**
     * Sets the value for the REMOTE_FILESYSTEM_ID column.
     * @param RemoteFilesystemId The new value for the column.
     */
    public void setRemoteFilesystemId(int RemoteFilesystemId) {
        this.m_RemoteFilesystemId = RemoteFilesystemId;
    }

        //////////////////////////////////////////////////////////////////
        // Miscellaneous Methods
        //////////////////////////////////////////////////////////////////

    /**
     * Creates a string representation of the data.
     *
     * @return A string representing the data.
     */
    public String toString() {
        // Each line is the column name, two tabs and the value. Null String or Timestamp fields
        // print as "null", and after clear() the marker values print as-is, for example
        // -2147483648 or 4.9E-324.
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("FILESYSTEM_ID:\t\t");
        output.append(getFilesystemId());
        output.append("\n");
        output.append("COMPUTER_ID:\t\t");
        output.append(getComputerId());
        output.append("\n");
        output.append("GROUP_ID:\t\t");
        output.append(getGroupId());
        output.append("\n");
        output.append("LOGICAL_DISK_ID:\t\t");
        output.append(getLogicalDiskId());
        output.append("\n");
        output.append("LOG_DISK_ID:\t\t");
        output.append(getLogDiskId());
        output.append("\n");
        output.append("MAXFILES:\t\t");
        output.append(getMaxfiles());
        output.append("\n");
        output.append("USED_INODES:\t\t");
        output.append(getUsedInodes());
        output.append("\n");
        output.append("FREE_INODES:\t\t");
        output.append(getFreeInodes());
        output.append("\n");
        output.append("PHYSICAL_SIZE:\t\t");
        output.append(getPhysicalSize());
        output.append("\n");
        output.append("CAPACITY:\t\t");
        output.append(getCapacity());
        output.append("\n");
        output.append("USED_SPACE:\t\t");
        output.append(getUsedSpace());
        output.append("\n");
        output.append("FREE_SPACE:\t\t");
        output.append(getFreeSpace());
        output.append("\n");
        output.append("FILE_COUNT:\t\t");
        output.append(getFileCount());
        output.append("\n");
        output.append("DIRECTORY_COUNT:\t\t");
        output.append(getDirectoryCount());
        output.append("\n");
        output.append("LAST_SCAN_TIME:\t\t");
        output.append(getLastScanTime());
        output.append("\n");
        output.append("FILESYSTEM_TYPE:\t\t");
        output.append(getFilesystemType());
        output.append("\n");
        output.append("USE_COUNT:\t\t");
        output.append(getUseCount());
        output.append("\n");
        output.append("MOUNT_POINT:\t\t");
        // StringBuffer.append writes "null" for a null String, so toString never throws on unset
        // text columns.
        output.append(getMountPoint());
        output.append("\n");
        output.append("DISCOVERED_TIME:\t\t");
        output.append(getDiscoveredTime());
        output.append("\n");
        output.append("SCANNING_COMP_ID:\t\t");
        output.append(getScanningCompId());
        output.append("\n");
        output.append("EXPORT_NAME:\t\t");
        output.append(getExportName());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append("REMOTE_MOUNT:\t\t");
        output.append(getRemoteMount());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        output.append("REMOTE_FILESYSTEM_ID:\t\t");
        output.append(getRemoteFilesystemId());
        output.append("\n");

        // The column order follows the field declarations. Code that parses this text relies on
        // that order and the tab layout.
        return output.toString();
    }

    /**
     * Sets all the member variables to their default values.
     */
    public void clear() {
        // Integer.MIN_VALUE, which is -2147483648, is the "no value" marker for int columns. A
        // real row value equal to it can't be told apart from a cleared field.
        this.m_SnapshotId = Integer.MIN_VALUE;
        this.m_SnapshotToId = Integer.MIN_VALUE;
        this.m_FilesystemId = Integer.MIN_VALUE;
        this.m_ComputerId = Integer.MIN_VALUE;
        this.m_GroupId = Integer.MIN_VALUE;
        this.m_LogicalDiskId = Integer.MIN_VALUE;
        this.m_LogDiskId = Integer.MIN_VALUE;
        // Long.MIN_VALUE, which is -9223372036854775808, plays the same marker role for the long
        // column.
        this.m_Maxfiles = Long.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. This marker is therefore greater than 0.0, and a test such as "value < 0" will not
        // detect a cleared field; only an exact == comparison against Double.MIN_VALUE does.
        this.m_UsedInodes = Double.MIN_VALUE;
        this.m_FreeInodes = Double.MIN_VALUE;
        this.m_PhysicalSize = Double.MIN_VALUE;
        this.m_Capacity = Double.MIN_VALUE;
        this.m_UsedSpace = Double.MIN_VALUE;
        this.m_FreeSpace = Double.MIN_VALUE;
        this.m_FileCount = Double.MIN_VALUE;
        this.m_DirectoryCount = Double.MIN_VALUE;
        // Timestamp and String columns are reset to shared DBConstants marker objects rather than
        // null. Checks for an unset value should compare against those constants, because a null
        // check will not catch a cleared field.
        this.m_LastScanTime = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
        // -32768 equals Short.MIN_VALUE and is the marker used for every SMALLINT column.
        this.m_FilesystemType = -32768;
        this.m_UseCount = -32768;
        this.m_MountPoint = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
        this.m_DiscoveredTime = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
        this.m_ScanningCompId = Integer.MIN_VALUE;
        this.m_ExportName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
        this.m_Detectable = -32768;
        this.m_UpdateTimestamp = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
        this.m_RemoteMount = -32768;
        this.m_Name = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
        this.m_RemoteFilesystemId = Integer.MIN_VALUE;
    }

    /**
     * Gets the name of the database table.
     * @return The table name.
     */
    public static String getTablename() {
        // Static, so callers can get the table name without creating an instance. It always
        // returns the same constant that the static block writes into every ColumnInfo.
        return TABLE_NM;
    }

    /**
     * Gets the information about a specific column.
     *
     * @return The ColumnInfo object corresponding to the colName,
     * or null, if there is no information for that column.
     * @param colName The name of the column to get information about.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Hashtable.get throws NullPointerException for a null colName. An unknown name returns
        // null, so callers must check the result before using it.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Gets an list of columns for the table.
     *
     * @return A Hashtable containing their corresponding ColumnInfo.
     */
    public static Hashtable getColumns() {
        // Hashtable.clone copies only the table, not its entries. Callers may add or remove keys
        // without affecting m_colList, but the ColumnInfo values are the same objects the class
        // holds, so changing one changes it for every later lookup.
        return (Hashtable) m_colList.clone();
    }

}
