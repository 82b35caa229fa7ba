/*
 * Holds one record of a database table named by TABLE_NM as 44 typed fields, one per column, and
 * pairs them with a static map that describes each column's name, owning table and JDBC type. The
 * static initializer fills that map once, when the class loads, so getColumnInfo, getColumns and
 * getTablename can be used without an instance. Instances are filled and read through the plain
 * getters and setters, and clear puts every field back to a type-specific sentinel value. toString
 * renders the current values one column per line in the same order as the column constants. The
 * class is abstract, so any row loading or saving lives in subclasses or in DBTable.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Each field is paired with a column-name constant and a ColumnInfo entry of matching kind: int
 * with INTEGER, long with BIGINT, short with SMALLINT, String with VARCHAR, Timestamp with
 * TIMESTAMP, and double with either DECIMAL or DOUBLE. Adding a column therefore means touching
 * the field, the constant, the static block, the getter and setter, toString and clear together,
 * or the map and the instance state drift apart.
 */
public abstract class TResFilesystemSnapshotTable extends DBTable
{
	/**
	 * Protected so subclasses can use the table name directly, and returned unchanged by
	 * getTablename; it is also stamped onto every ColumnInfo as its table name.
	 */
	protected static final String TABLE_NM = "T_RES_FILESYSTEM_SNAPSHOT";
	
	/**
	 * Shared by every instance and keyed by the column-name constants below, so lookups are exact
	 * and case-sensitive. Hashtable rejects null keys and values, which is why getColumnInfo(null)
	 * throws instead of returning null.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	/**
	 * Until clear runs these fields hold Java defaults (0, 0.0 or null), not the sentinels clear
	 * assigns, so code that tests for the sentinel only sees it after clear.
	 */
	protected int    m_SnapshotId;
	protected int    m_FilesystemId;
	protected int    m_ComputerId;
	protected int    m_GroupId;
	protected int    m_LogicalDiskId;
	protected int    m_LogDiskId;
	/**
	 * The one long field, matching the single BIGINT column; clear resets it with Long.MIN_VALUE
	 * rather than Integer.MIN_VALUE.
	 */
	protected long   m_Maxfiles;
	/**
	 * These counts and sizes are kept as double even though their columns are typed DECIMAL, so
	 * very large exact values can lose low digits once stored here.
	 */
	protected double m_UsedInodes;
	protected double m_FreeInodes;
	protected double m_PhysicalSize;
	protected double m_Capacity;
	protected double m_UsedSpace;
	protected double m_ObjectUsedSpace;
	protected double m_FreeSpace;
	protected double m_FileCount;
	protected double m_DirectoryCount;
	/**
	 * The Timestamp fields are object references: the getters return the same instance the setter
	 * received, so changing it afterwards changes this record too.
	 */
	protected Timestamp m_LastScanTime;
	protected short  m_FilesystemType;
	protected short  m_UseCount;
	protected String m_MountPoint;
	protected Timestamp m_DiscoveredTime;
	protected int    m_ScanningCompId;
	protected String m_ExportName;
	protected short  m_Detectable;
	protected Timestamp m_UpdateTimestamp;
	protected short  m_RemoteMount;
	protected int    m_RemoteFilesystemId;
	protected String m_Name;
	protected int    m_SnapshotToId;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	protected String m_RemoteFilesystemName;
	protected String m_RemoteSubsystemName;
	protected int    m_RemoteSubsystemId;
	protected int    m_CapWarning;
	protected short  m_LimitWarning;
	protected int    m_CapCritical;
	protected short  m_LimitCritical;
	protected int    m_CapZero;
	/**
	 * The last three doubles map to DOUBLE columns rather than DECIMAL, which is the only
	 * difference ColumnInfo records between them and the earlier double fields.
	 */
	protected double m_PredQuality;
	protected int    m_RACount;
	protected double m_RASlope;
	protected double m_RAIntercept;
	
	/**
	 * Each constant is both the map key and the column name stored in its ColumnInfo, and toString
	 * uses it as the label, so renaming one changes lookups and output at once.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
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
	public static final String OBJECT_USED_SPACE = "OBJECT_USED_SPACE";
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
	public static final String REMOTE_FILESYSTEM_ID = "REMOTE_FILESYSTEM_ID";
	public static final String NAME = "NAME";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String REMOTE_FILESYSTEM_NAME = "REMOTE_FILESYSTEM_NAME";
	public static final String REMOTE_SUBSYSTEM_NAME = "REMOTE_SUBSYSTEM_NAME";
	public static final String REMOTE_SUBSYSTEM_ID = "REMOTE_SUBSYSTEM_ID";
	public static final String CAP_WARNING = "CAP_WARNING";
	public static final String LIMIT_WARNING = "LIMIT_WARNING";
	public static final String CAP_CRITICAL = "CAP_CRITICAL";
	public static final String LIMIT_CRITICAL = "LIMIT_CRITICAL";
	public static final String CAP_ZERO = "CAP_ZERO";
	public static final String PRED_QUALITY = "PRED_QUALITY";
	public static final String RA_COUNT = "RA_COUNT";
	public static final String RA_SLOPE = "RA_SLOPE";
	public static final String RA_INTERCEPT = "RA_INTERCEPT";

	/**
	 * Runs once when the class is initialized, before any static method or instance can reach
	 * m_colList, so readers never see a half-filled map. Every block repeats the same four steps:
	 * new ColumnInfo, table name, column name, SQL type, then a put keyed by that same name.
	 */
	static
	{
		// Reused for each column, but a fresh ColumnInfo is created before each put, so no two map
		// entries share an object.
		ColumnInfo colInfo;
		
		// If a put ever reused a key, Hashtable would replace the earlier entry, leaving fewer
		// columns than fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FILESYSTEM_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COMPUTER_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GROUP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(GROUP_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_DISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LOGICAL_DISK_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOG_DISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LOG_DISK_ID,colInfo);
		
		// The only BIGINT column, mirroring the long field m_Maxfiles.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAXFILES);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MAXFILES,colInfo);
		
		// DECIMAL is recorded here while the Java field is double, so any code that binds by this
		// type must convert between the two.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_INODES);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(USED_INODES,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_INODES);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(FREE_INODES,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_SIZE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(PHYSICAL_SIZE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(CAPACITY,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_SPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(USED_SPACE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_USED_SPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(OBJECT_USED_SPACE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_SPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(FREE_SPACE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILE_COUNT);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(FILE_COUNT,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DIRECTORY_COUNT);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(DIRECTORY_COUNT,colInfo);
		
		// TIMESTAMP columns line up with the three Timestamp fields: last scan, discovered and
		// update times.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_SCAN_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_SCAN_TIME,colInfo);
		
		// SMALLINT columns pair with short fields, so values outside -32768..32767 cannot be held
		// by the Java side.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESYSTEM_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(FILESYSTEM_TYPE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USE_COUNT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(USE_COUNT,colInfo);
		
		// VARCHAR columns pair with String fields; no length is recorded in ColumnInfo here.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MOUNT_POINT);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MOUNT_POINT,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(DISCOVERED_TIME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCANNING_COMP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SCANNING_COMP_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXPORT_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(EXPORT_NAME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_MOUNT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(REMOTE_MOUNT,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_FILESYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REMOTE_FILESYSTEM_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB1,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB2,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB3,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_FILESYSTEM_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(REMOTE_FILESYSTEM_NAME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_SUBSYSTEM_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(REMOTE_SUBSYSTEM_NAME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REMOTE_SUBSYSTEM_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAP_WARNING);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CAP_WARNING,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LIMIT_WARNING);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LIMIT_WARNING,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAP_CRITICAL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CAP_CRITICAL,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LIMIT_CRITICAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LIMIT_CRITICAL,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAP_ZERO);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CAP_ZERO,colInfo);
		
		// PRED_QUALITY, RA_SLOPE and RA_INTERCEPT are the three columns typed DOUBLE; the rest of
		// the floating-point columns are DECIMAL.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRED_QUALITY);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PRED_QUALITY,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RA_COUNT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RA_COUNT,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RA_SLOPE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(RA_SLOPE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RA_INTERCEPT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(RA_INTERCEPT,colInfo);
	}

	/**
	 * The getters return the stored value with no conversion or validation, so a cleared field
	 * comes back as its sentinel, for example Integer.MIN_VALUE, -2147483648, for this int.
	 */
	public int getSnapshotId()
	{
		return(m_SnapshotId);
	}
	
	public int getFilesystemId()
	{
		return(m_FilesystemId);
	}
	
	public int getComputerId()
	{
		return(m_ComputerId);
	}
	
	public int getGroupId()
	{
		return(m_GroupId);
	}
	
	public int getLogicalDiskId()
	{
		return(m_LogicalDiskId);
	}
	
	public int getLogDiskId()
	{
		return(m_LogDiskId);
	}
	
	/**
	 * Returns Long.MIN_VALUE, -9223372036854775808, after clear.
	 */
	public long getMaxfiles()
	{
		return(m_Maxfiles);
	}
	
	public double getUsedInodes()
	{
		return(m_UsedInodes);
	}
	
	public double getFreeInodes()
	{
		return(m_FreeInodes);
	}
	
	public double getPhysicalSize()
	{
		return(m_PhysicalSize);
	}
	
	public double getCapacity()
	{
		return(m_Capacity);
	}
	
	public double getUsedSpace()
	{
		return(m_UsedSpace);
	}
	
	public double getObjectUsedSpace()
	{
		return(m_ObjectUsedSpace);
	}
	
	public double getFreeSpace()
	{
		return(m_FreeSpace);
	}
	
	public double getFileCount()
	{
		return(m_FileCount);
	}
	
	public double getDirectoryCount()
	{
		return(m_DirectoryCount);
	}
	
	/**
	 * May return null if nothing was set and clear has not run, or
	 * DBConstants.INVALID_TIMESTAMP_VALUE after clear.
	 */
	public Timestamp getLastScanTime()
	{
		return(m_LastScanTime);
	}
	
	public short getFilesystemType()
	{
		return(m_FilesystemType);
	}
	
	public short getUseCount()
	{
		return(m_UseCount);
	}
	
	public String getMountPoint()
	{
		return(m_MountPoint);
	}
	
	public Timestamp getDiscoveredTime()
	{
		return(m_DiscoveredTime);
	}
	
	public int getScanningCompId()
	{
		return(m_ScanningCompId);
	}
	
	public String getExportName()
	{
		return(m_ExportName);
	}
	
	public short getDetectable()
	{
		return(m_Detectable);
	}
	
	public Timestamp getUpdateTimestamp()
	{
		return(m_UpdateTimestamp);
	}
	
	public short getRemoteMount()
	{
		return(m_RemoteMount);
	}
	
	public int getRemoteFilesystemId()
	{
		return(m_RemoteFilesystemId);
	}
	
	public String getName()
	{
		return(m_Name);
	}
	
	public int getSnapshotToId()
	{
		return(m_SnapshotToId);
	}
	
	public String getUserAttrib1()
	{
		return(m_UserAttrib1);
	}
	
	public String getUserAttrib2()
	{
		return(m_UserAttrib2);
	}
	
	public String getUserAttrib3()
	{
		return(m_UserAttrib3);
	}
	
	public String getRemoteFilesystemName()
	{
		return(m_RemoteFilesystemName);
	}
	
	public String getRemoteSubsystemName()
	{
		return(m_RemoteSubsystemName);
	}
	
	public int getRemoteSubsystemId()
	{
		return(m_RemoteSubsystemId);
	}
	
	public int getCapWarning()
	{
		return(m_CapWarning);
	}
	
	public short getLimitWarning()
	{
		return(m_LimitWarning);
	}
	
	public int getCapCritical()
	{
		return(m_CapCritical);
	}
	
	public short getLimitCritical()
	{
		return(m_LimitCritical);
	}
	
	public int getCapZero()
	{
		return(m_CapZero);
	}
	
	public double getPredQuality()
	{
		return(m_PredQuality);
	}
	
	public int getRACount()
	{
		return(m_RACount);
	}
	
	public double getRASlope()
	{
		return(m_RASlope);
	}
	
	public double getRAIntercept()
	{
		return(m_RAIntercept);
	}
	
	/**
	 * Setters store the argument as given, with no range or null check and no dirty tracking, so
	 * callers decide what counts as a valid value.
	 */
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}
	
	public void setFilesystemId(int FilesystemId)
	{
		m_FilesystemId = FilesystemId;
	}
	
	public void setComputerId(int ComputerId)
	{
		m_ComputerId = ComputerId;
	}
	
	public void setGroupId(int GroupId)
	{
		m_GroupId = GroupId;
	}
	
	public void setLogicalDiskId(int LogicalDiskId)
	{
		m_LogicalDiskId = LogicalDiskId;
	}
	
	public void setLogDiskId(int LogDiskId)
	{
		m_LogDiskId = LogDiskId;
	}
	
	/**
	 * Accepts any long; the matching column is BIGINT, so the whole long range fits.
	 */
	public void setMaxfiles(long Maxfiles)
	{
		m_Maxfiles = Maxfiles;
	}
	
	public void setUsedInodes(double UsedInodes)
	{
		m_UsedInodes = UsedInodes;
	}
	
	public void setFreeInodes(double FreeInodes)
	{
		m_FreeInodes = FreeInodes;
	}
	
	public void setPhysicalSize(double PhysicalSize)
	{
		m_PhysicalSize = PhysicalSize;
	}
	
	public void setCapacity(double Capacity)
	{
		m_Capacity = Capacity;
	}
	
	public void setUsedSpace(double UsedSpace)
	{
		m_UsedSpace = UsedSpace;
	}
	
	public void setObjectUsedSpace(double ObjectUsedSpace)
	{
		m_ObjectUsedSpace = ObjectUsedSpace;
	}
	
	public void setFreeSpace(double FreeSpace)
	{
		m_FreeSpace = FreeSpace;
	}
	
	public void setFileCount(double FileCount)
	{
		m_FileCount = FileCount;
	}
	
	public void setDirectoryCount(double DirectoryCount)
	{
		m_DirectoryCount = DirectoryCount;
	}
	
	/**
	 * Keeps the caller's Timestamp reference rather than a copy.
	 */
	public void setLastScanTime(Timestamp LastScanTime)
	{
		m_LastScanTime = LastScanTime;
	}
	
	public void setFilesystemType(short FilesystemType)
	{
		m_FilesystemType = FilesystemType;
	}
	
	public void setUseCount(short UseCount)
	{
		m_UseCount = UseCount;
	}
	
	public void setMountPoint(String MountPoint)
	{
		m_MountPoint = MountPoint;
	}
	
	public void setDiscoveredTime(Timestamp DiscoveredTime)
	{
		m_DiscoveredTime = DiscoveredTime;
	}
	
	public void setScanningCompId(int ScanningCompId)
	{
		m_ScanningCompId = ScanningCompId;
	}
	
	public void setExportName(String ExportName)
	{
		m_ExportName = ExportName;
	}
	
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}
	
	public void setRemoteMount(short RemoteMount)
	{
		m_RemoteMount = RemoteMount;
	}
	
	public void setRemoteFilesystemId(int RemoteFilesystemId)
	{
		m_RemoteFilesystemId = RemoteFilesystemId;
	}
	
	public void setName(String Name)
	{
		m_Name = Name;
	}
	
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}
	
	public void setUserAttrib1(String UserAttrib1)
	{
		m_UserAttrib1 = UserAttrib1;
	}
	
	public void setUserAttrib2(String UserAttrib2)
	{
		m_UserAttrib2 = UserAttrib2;
	}
	
	public void setUserAttrib3(String UserAttrib3)
	{
		m_UserAttrib3 = UserAttrib3;
	}
	
	public void setRemoteFilesystemName(String RemoteFilesystemName)
	{
		m_RemoteFilesystemName = RemoteFilesystemName;
	}
	
	public void setRemoteSubsystemName(String RemoteSubsystemName)
	{
		m_RemoteSubsystemName = RemoteSubsystemName;
	}
	
	public void setRemoteSubsystemId(int RemoteSubsystemId)
	{
		m_RemoteSubsystemId = RemoteSubsystemId;
	}
	
	public void setCapWarning(int CapWarning)
	{
		m_CapWarning = CapWarning;
	}
	
	public void setLimitWarning(short LimitWarning)
	{
		m_LimitWarning = LimitWarning;
	}
	
	public void setCapCritical(int CapCritical)
	{
		m_CapCritical = CapCritical;
	}
	
	public void setLimitCritical(short LimitCritical)
	{
		m_LimitCritical = LimitCritical;
	}
	
	public void setCapZero(int CapZero)
	{
		m_CapZero = CapZero;
	}
	
	public void setPredQuality(double PredQuality)
	{
		m_PredQuality = PredQuality;
	}
	
	public void setRACount(int RACount)
	{
		m_RACount = RACount;
	}
	
	public void setRASlope(double RASlope)
	{
		m_RASlope = RASlope;
	}
	
	public void setRAIntercept(double RAIntercept)
	{
		m_RAIntercept = RAIntercept;
	}

	/**
	 * Builds a multi-line dump with one "NAME:\t\tvalue" line per column, in the same order as the
	 * constants. For example, a cleared instance starts with "SNAPSHOT_ID:\t\t-2147483648"
	 * followed by a newline.
	 */
	public String toString()
	{
		// StringBuffer is synchronized, which makes no difference here because the buffer never
		// leaves this method.
		StringBuffer output = new StringBuffer();
		
		// The label uses the column-name constant, not the Java field name, so the output reads in
		// database column names.
		output.append(SNAPSHOT_ID + ":\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append(FILESYSTEM_ID + ":\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append(COMPUTER_ID + ":\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append(GROUP_ID + ":\t\t");
		output.append(getGroupId());
		output.append("\n");
		output.append(LOGICAL_DISK_ID + ":\t\t");
		output.append(getLogicalDiskId());
		output.append("\n");
		output.append(LOG_DISK_ID + ":\t\t");
		output.append(getLogDiskId());
		output.append("\n");
		output.append(MAXFILES + ":\t\t");
		output.append(getMaxfiles());
		output.append("\n");
		output.append(USED_INODES + ":\t\t");
		output.append(getUsedInodes());
		output.append("\n");
		output.append(FREE_INODES + ":\t\t");
		output.append(getFreeInodes());
		output.append("\n");
		output.append(PHYSICAL_SIZE + ":\t\t");
		output.append(getPhysicalSize());
		output.append("\n");
		output.append(CAPACITY + ":\t\t");
		output.append(getCapacity());
		output.append("\n");
		output.append(USED_SPACE + ":\t\t");
		output.append(getUsedSpace());
		output.append("\n");
		output.append(OBJECT_USED_SPACE + ":\t\t");
		output.append(getObjectUsedSpace());
		output.append("\n");
		output.append(FREE_SPACE + ":\t\t");
		output.append(getFreeSpace());
		output.append("\n");
		output.append(FILE_COUNT + ":\t\t");
		output.append(getFileCount());
		output.append("\n");
		output.append(DIRECTORY_COUNT + ":\t\t");
		output.append(getDirectoryCount());
		output.append("\n");
		output.append(LAST_SCAN_TIME + ":\t\t");
		// Appending a null Timestamp or String writes the text "null" rather than throwing, so a
		// fresh, never-cleared instance still prints.
		output.append(getLastScanTime());
		output.append("\n");
		output.append(FILESYSTEM_TYPE + ":\t\t");
		output.append(getFilesystemType());
		output.append("\n");
		output.append(USE_COUNT + ":\t\t");
		output.append(getUseCount());
		output.append("\n");
		output.append(MOUNT_POINT + ":\t\t");
		output.append(getMountPoint());
		output.append("\n");
		output.append(DISCOVERED_TIME + ":\t\t");
		output.append(getDiscoveredTime());
		output.append("\n");
		output.append(SCANNING_COMP_ID + ":\t\t");
		output.append(getScanningCompId());
		output.append("\n");
		output.append(EXPORT_NAME + ":\t\t");
		output.append(getExportName());
		output.append("\n");
		output.append(DETECTABLE + ":\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(REMOTE_MOUNT + ":\t\t");
		output.append(getRemoteMount());
		output.append("\n");
		output.append(REMOTE_FILESYSTEM_ID + ":\t\t");
		output.append(getRemoteFilesystemId());
		output.append("\n");
		output.append(NAME + ":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(SNAPSHOT_TO_ID + ":\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append(USER_ATTRIB1 + ":\t\t");
		output.append(getUserAttrib1());
		output.append("\n");
		output.append(USER_ATTRIB2 + ":\t\t");
		output.append(getUserAttrib2());
		output.append("\n");
		output.append(USER_ATTRIB3 + ":\t\t");
		output.append(getUserAttrib3());
		output.append("\n");
		output.append(REMOTE_FILESYSTEM_NAME + ":\t\t");
		output.append(getRemoteFilesystemName());
		output.append("\n");
		output.append(REMOTE_SUBSYSTEM_NAME + ":\t\t");
		output.append(getRemoteSubsystemName());
		output.append("\n");
		output.append(REMOTE_SUBSYSTEM_ID + ":\t\t");
		output.append(getRemoteSubsystemId());
		output.append("\n");
		output.append(CAP_WARNING + ":\t\t");
		output.append(getCapWarning());
		output.append("\n");
		output.append(LIMIT_WARNING + ":\t\t");
		output.append(getLimitWarning());
		output.append("\n");
		output.append(CAP_CRITICAL + ":\t\t");
		output.append(getCapCritical());
		output.append("\n");
		output.append(LIMIT_CRITICAL + ":\t\t");
		output.append(getLimitCritical());
		output.append("\n");
		output.append(CAP_ZERO + ":\t\t");
		output.append(getCapZero());
		output.append("\n");
		output.append(PRED_QUALITY + ":\t\t");
		output.append(getPredQuality());
		output.append("\n");
		output.append(RA_COUNT + ":\t\t");
		output.append(getRACount());
		output.append("\n");
		output.append(RA_SLOPE + ":\t\t");
		output.append(getRASlope());
		output.append("\n");
		output.append(RA_INTERCEPT + ":\t\t");
		output.append(getRAIntercept());
		output.append("\n");

		// Each line, the last included, ends with "\n", so the result always ends in a newline.
		return(output.toString());
	}

	/**
	 * Resets every field to a per-type sentinel: Integer.MIN_VALUE for int, Long.MIN_VALUE for
	 * long, Short.MIN_VALUE for short, Double.MIN_VALUE for double, and the DBConstants invalid
	 * values for String and Timestamp. Code that wants to know whether a field was set must
	 * compare against the matching sentinel.
	 */
	public void clear()
	{
		// Integer.MIN_VALUE is -2147483648, a value that real ids here would not take, so it
		// serves as the unset marker for int columns.
		m_SnapshotId = Integer.MIN_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_GroupId = Integer.MIN_VALUE;
		m_LogicalDiskId = Integer.MIN_VALUE;
		m_LogDiskId = Integer.MIN_VALUE;
		// Long needs its own sentinel; using Integer.MIN_VALUE would leave a value that a real
		// long count could hold.
		m_Maxfiles = Long.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
		// A cleared double therefore tests greater than zero, and only an exact comparison with
		// Double.MIN_VALUE tells it apart from a real value.
		m_UsedInodes = Double.MIN_VALUE;
		m_FreeInodes = Double.MIN_VALUE;
		m_PhysicalSize = Double.MIN_VALUE;
		m_Capacity = Double.MIN_VALUE;
		m_UsedSpace = Double.MIN_VALUE;
		m_ObjectUsedSpace = Double.MIN_VALUE;
		m_FreeSpace = Double.MIN_VALUE;
		m_FileCount = Double.MIN_VALUE;
		m_DirectoryCount = Double.MIN_VALUE;
		// The Timestamp and String sentinels are shared constant objects from DBConstants, so
		// every cleared instance points at the same reference.
		m_LastScanTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_FilesystemType = Short.MIN_VALUE;
		m_UseCount = Short.MIN_VALUE;
		// String fields use DBConstants.INVALID_STRING_VALUE instead of null, so after clear
		// toString prints that constant's text rather than "null".
		m_MountPoint = DBConstants.INVALID_STRING_VALUE;
		m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ScanningCompId = Integer.MIN_VALUE;
		m_ExportName = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_RemoteMount = Short.MIN_VALUE;
		m_RemoteFilesystemId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_RemoteFilesystemName = DBConstants.INVALID_STRING_VALUE;
		m_RemoteSubsystemName = DBConstants.INVALID_STRING_VALUE;
		m_RemoteSubsystemId = Integer.MIN_VALUE;
		m_CapWarning = Integer.MIN_VALUE;
		m_LimitWarning = Short.MIN_VALUE;
		m_CapCritical = Integer.MIN_VALUE;
		m_LimitCritical = Short.MIN_VALUE;
		m_CapZero = Integer.MIN_VALUE;
		m_PredQuality = Double.MIN_VALUE;
		m_RACount = Integer.MIN_VALUE;
		m_RASlope = Double.MIN_VALUE;
		m_RAIntercept = Double.MIN_VALUE;

	}

	/**
	 * Static, so the table name is available without an instance; it is the same value as TABLE_NM
	 * and as the table name stored in each ColumnInfo.
	 */
	public static String getTablename()
	{
		return(TABLE_NM);
	}

	/**
	 * Looks up one column by its exact name, usually one of the constants above. An unknown name
	 * gives null, and a null name throws NullPointerException from Hashtable.get. The returned
	 * ColumnInfo is the shared map entry, not a copy.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}

    /**
     * Gives callers their own map so they can add or remove entries without changing the shared
     * column list.
     */
    public static Hashtable<String,ColumnInfo> getColumns() {
        // Hashtable.clone is shallow: the new table holds the same ColumnInfo objects, so changing
        // one through the copy changes it for every later lookup. The cast is unchecked because
        // clone returns Object.
        return (Hashtable<String,ColumnInfo>)m_colList.clone();
    }
	
}
