/*
 * Holds one row of the T_RES_FILESYSTEM table as typed Java fields, together with a shared,
 * read-only description of that table's columns. The static initializer fills a name-keyed map
 * with one ColumnInfo per column (table name, column name, java.sql.Types code), and the public
 * string constants repeat those same names so callers can look entries up. Rows are filled and
 * read field by field through the setters and getters, which do no checking or conversion. clear()
 * puts every field back to a "not set" marker. toString() dumps all fields in declaration order
 * for logging.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract base for a filesystem row. Each instance carries its own copy of the per-row fields.
 * The column metadata is static, so it is built once when the class is initialized and shared by
 * every instance and every thread.
 */
public abstract class TResFilesystemTable extends DBTable 
{
	/**
	 * Table name stamped into every ColumnInfo built below and returned by getTablename().
	 * Changing it changes the table name seen by every caller of getColumnInfo and getColumns.
	 */
	protected static final String TABLE_NM = "T_RES_FILESYSTEM";
	/**
	 * Maps the exact upper-case column name to its ColumnInfo. Keys are case-sensitive, so
	 * "capacity" finds nothing while "CAPACITY" does. Only the static block writes to this map;
	 * the two public accessors hand out clones so the shared entries are not handed to callers
	 * directly.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	static {
		// Each column gets a newly constructed ColumnInfo before its setters run. Reusing one
		// object across puts would leave every key pointing at the same instance, carrying the
		// name and type of the last column set. A repeated put with the same key would silently
		// replace the earlier entry.
		ColumnInfo colInfo = null;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FILESYSTEM_ID");
		// The java.sql.Types code recorded here must agree with the Java type of the matching
		// field. INTEGER columns are held in int fields, for example m_FilesystemId.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("FILESYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("COMPUTER_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("COMPUTER_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("GROUP_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("GROUP_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LOGICAL_DISK_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("LOGICAL_DISK_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LOG_DISK_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("LOG_DISK_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MAXFILES");
		// BIGINT is the only 64-bit integer column here, and it is the one column backed by a long
		// field (m_Maxfiles). A value above 2147483647 would not fit if this ever moved to an int
		// field.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("MAXFILES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USED_INODES");
		// DECIMAL columns are held in double fields. Values keep about 15 to 17 significant
		// digits, so a 20-digit byte count such as 12345678901234567890 comes back with its last
		// digits rounded.
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("USED_INODES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FREE_INODES");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("FREE_INODES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PHYSICAL_SIZE");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("PHYSICAL_SIZE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAPACITY");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("CAPACITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USED_SPACE");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("USED_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FREE_SPACE");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("FREE_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FILE_COUNT");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("FILE_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DIRECTORY_COUNT");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("DIRECTORY_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LAST_SCAN_TIME");
		// TIMESTAMP columns map to the java.sql.Timestamp fields m_LastScanTime, m_DiscoveredTime
		// and m_UpdateTimestamp.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("LAST_SCAN_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FILESYSTEM_TYPE");
		// SMALLINT columns are held in short fields, so their values range only from -32768 to
		// 32767 on the Java side.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("FILESYSTEM_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USE_COUNT");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("USE_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MOUNT_POINT");
		// VARCHAR columns map to String fields. No length limit is checked anywhere in this class,
		// so an over-long value is only rejected, if at all, when it reaches the database.
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("MOUNT_POINT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISCOVERED_TIME");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("DISCOVERED_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SCANNING_COMP_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SCANNING_COMP_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("EXPORT_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("EXPORT_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DETECTABLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOTE_MOUNT");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("REMOTE_MOUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOTE_FILESYSTEM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REMOTE_FILESYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB1");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB1", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB2");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB2", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USER_ATTRIB3");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB3", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOTE_FILESYSTEM_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("REMOTE_FILESYSTEM_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOTE_SUBSYSTEM_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("REMOTE_SUBSYSTEM_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOTE_SUBSYSTEM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REMOTE_SUBSYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAP_WARNING");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("CAP_WARNING", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LIMIT_WARNING");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("LIMIT_WARNING", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAP_CRITICAL");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("CAP_CRITICAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LIMIT_CRITICAL");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("LIMIT_CRITICAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CAP_ZERO");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("CAP_ZERO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PRED_QUALITY");
		// DOUBLE columns map straight to double fields with no change of precision, unlike the
		// DECIMAL columns above, which also land in doubles.
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("PRED_QUALITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RA_COUNT");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("RA_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RA_SLOPE");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("RA_SLOPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RA_INTERCEPT");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("RA_INTERCEPT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OBJECT_USED_SPACE");
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put("OBJECT_USED_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DATASOURCE_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DATASOURCE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("STORAGE_VIRTUAL_MACHINE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("STORAGE_VIRTUAL_MACHINE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("STORAGE_VIRTUAL_MACHINE_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		// Last metadata entry. A new column needs a matching change in six places: an entry here,
		// a field, a name constant, a getter and setter pair, a line in toString(), and a marker
		// in clear(). Otherwise getColumns() and the row object disagree.
		m_colList.put("STORAGE_VIRTUAL_MACHINE_NAME", colInfo);
	}
	/**
	 * Per-row values, one per column and in the same order as the metadata block. They are
	 * protected so subclasses can fill them directly. Nothing in this class checks them, so any
	 * value a setter or subclass writes is kept as-is.
	 */
	protected int m_FilesystemId;
	protected int m_ComputerId;
	protected int m_GroupId;
	protected int m_LogicalDiskId;
	protected int m_LogDiskId;
	/**
	 * Long, not int, because MAXFILES is declared BIGINT in the metadata above.
	 */
	protected long m_Maxfiles;
	/**
	 * The DECIMAL columns from here down to m_DirectoryCount are held as double, with the rounding
	 * that implies for very large exact counts.
	 */
	protected double m_UsedInodes;
	protected double m_FreeInodes;
	protected double m_PhysicalSize;
	protected double m_Capacity;
	protected double m_UsedSpace;
	protected double m_FreeSpace;
	protected double m_FileCount;
	protected double m_DirectoryCount;
	/**
	 * Holds whatever Timestamp reference was last set. The object is shared with the code that
	 * supplied it, not copied.
	 */
	protected Timestamp m_LastScanTime;
	protected short m_FilesystemType;
	protected short m_UseCount;
	protected String m_MountPoint;
	protected Timestamp m_DiscoveredTime;
	protected int m_ScanningCompId;
	protected String m_ExportName;
	protected int m_Detectable;
	protected Timestamp m_UpdateTimestamp;
	protected short m_RemoteMount;
	protected int m_RemoteFilesystemId;
	protected String m_Name;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	protected String m_RemoteFilesystemName;
	protected String m_RemoteSubsystemName;
	protected int m_RemoteSubsystemId;
	protected int m_CapWarning;
	protected short m_LimitWarning;
	protected int m_CapCritical;
	protected short m_LimitCritical;
	protected int m_CapZero;
	protected double m_PredQuality;
	protected int m_RaCount;
	protected double m_RaSlope;
	protected double m_RaIntercept;
	protected double m_ObjectUsedSpace;
	protected String m_DatasourceId;
	protected int m_StorageVirtualMachineId;
	protected String m_StorageVirtualMachineName;
	/**
	 * Each constant equals its key in m_colList. Passing one to getColumnInfo, for example
	 * getColumnInfo(CAPACITY), returns a copy whose data type is DECIMAL, without risk of a
	 * misspelled literal returning null.
	 */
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
	public static final String REMOTE_FILESYSTEM_ID = "REMOTE_FILESYSTEM_ID";
	public static final String NAME = "NAME";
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
	public static final String OBJECT_USED_SPACE = "OBJECT_USED_SPACE";
	public static final String DATASOURCE_ID = "DATASOURCE_ID";
	public static final String STORAGE_VIRTUAL_MACHINE_ID = "STORAGE_VIRTUAL_MACHINE_ID";
	public static final String STORAGE_VIRTUAL_MACHINE_NAME = "STORAGE_VIRTUAL_MACHINE_NAME";
	
	/**
	 * The constructor assigns no field itself. A caller that needs the "not set" markers from
	 * DBConstants and the MIN_VALUE constants should call clear(), since nothing here does so on
	 * construction.
	 */
	public TResFilesystemTable()
	{
	}
	/**
	 * <br>	column FILESYSTEM_ID int
	 * @return int
	 */
	public int getFilesystemId()
	{
		// Returns Integer.MIN_VALUE after clear() until setFilesystemId is called. A caller can
		// therefore tell an unset id from any id actually stored.
		return m_FilesystemId;					
	}
	/**
	 * <br>	column COMPUTER_ID int
	 * @return int
	 */
	public int getComputerId()
	{
		return m_ComputerId;					
	}
	/**
	 * <br>	column GROUP_ID int
	 * @return int
	 */
	public int getGroupId()
	{
		return m_GroupId;					
	}
	/**
	 * <br>	column LOGICAL_DISK_ID int
	 * @return int
	 */
	public int getLogicalDiskId()
	{
		return m_LogicalDiskId;					
	}
	/**
	 * <br>	column LOG_DISK_ID int
	 * @return int
	 */
	public int getLogDiskId()
	{
		return m_LogDiskId;					
	}
	/**
	 * <br>	column MAXFILES bigint
	 * @return long
	 */
	public long getMaxfiles()
	{
		return m_Maxfiles;					
	}
	/**
	 * <br>	column USED_INODES decimal
	 * @return double
	 */
	public double getUsedInodes()
	{
		return m_UsedInodes;					
	}
	/**
	 * <br>	column FREE_INODES decimal
	 * @return double
	 */
	public double getFreeInodes()
	{
		return m_FreeInodes;					
	}
	/**
	 * <br>	column PHYSICAL_SIZE decimal
	 * @return double
	 */
	public double getPhysicalSize()
	{
		return m_PhysicalSize;					
	}
	/**
	 * <br>	column CAPACITY decimal
	 * @return double
	 */
	public double getCapacity()
	{
		return m_Capacity;					
	}
	/**
	 * <br>	column USED_SPACE decimal
	 * @return double
	 */
	public double getUsedSpace()
	{
		return m_UsedSpace;					
	}
	/**
	 * <br>	column FREE_SPACE decimal
	 * @return double
	 */
	public double getFreeSpace()
	{
		return m_FreeSpace;					
	}
	/**
	 * <br>	column FILE_COUNT decimal
	 * @return double
	 */
	public double getFileCount()
	{
		return m_FileCount;					
	}
	/**
	 * <br>	column DIRECTORY_COUNT decimal
	 * @return double
	 */
	public double getDirectoryCount()
	{
		return m_DirectoryCount;					
	}
	/**
	 * <br>	column LAST_SCAN_TIME timestamp
	 * @return java.sql.Timestamp
	 */
	public Timestamp getLastScanTime()
	{
		// Returns the stored Timestamp itself. Because Timestamp is mutable, calling setTime on
		// the result changes this row's value as well.
		return m_LastScanTime;					
	}
	/**
	 * <br>	column FILESYSTEM_TYPE smallint
	 * @return short
	 */
	public short getFilesystemType()
	{
		return m_FilesystemType;					
	}
	/**
	 * <br>	column USE_COUNT smallint
	 * @return short
	 */
	public short getUseCount()
	{
		return m_UseCount;					
	}
	/**
	 * <br>	column MOUNT_POINT varchar
	 * @return String
	 */
	public String getMountPoint()
	{
		return m_MountPoint;					
	}
	/**
	 * <br>	column DISCOVERED_TIME timestamp
	 * @return java.sql.Timestamp
	 */
	public Timestamp getDiscoveredTime()
	{
		return m_DiscoveredTime;					
	}
	/**
	 * <br>	column SCANNING_COMP_ID int
	 * @return int
	 */
	public int getScanningCompId()
	{
		return m_ScanningCompId;					
	}
	/**
	 * <br>	column EXPORT_NAME varchar
	 * @return String
	 */
	public String getExportName()
	{
		return m_ExportName;					
	}
	/**
	 * <br>	column DETECTABLE int
	 * @return int
	 */
	public int getDetectable()
	{
		return m_Detectable;					
	}
	/**
	 * <br>	column UPDATE_TIMESTAMP timestamp
	 * @return java.sql.Timestamp
	 */
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;					
	}
	/**
	 * <br>	column REMOTE_MOUNT smallint
	 * @return short
	 */
	public short getRemoteMount()
	{
		return m_RemoteMount;					
	}
	/**
	 * <br>	column REMOTE_FILESYSTEM_ID int
	 * @return int
	 */
	public int getRemoteFilesystemId()
	{
		return m_RemoteFilesystemId;					
	}
	/**
	 * <br>	column NAME varchar
	 * @return String
	 */
	public String getName()
	{
		return m_Name;					
	}
	/**
	 * <br>	column USER_ATTRIB1 varchar
	 * @return String
	 */
	public String getUserAttrib1()
	{
		return m_UserAttrib1;					
	}
	/**
	 * <br>	column USER_ATTRIB2 varchar
	 * @return String
	 */
	public String getUserAttrib2()
	{
		return m_UserAttrib2;					
	}
	/**
	 * <br>	column USER_ATTRIB3 varchar
	 * @return String
	 */
	public String getUserAttrib3()
	{
		return m_UserAttrib3;					
	}
	/**
	 * <br>	column REMOTE_FILESYSTEM_NAME varchar
	 * @return String
	 */
	public String getRemoteFilesystemName()
	{
		return m_RemoteFilesystemName;					
	}
	/**
	 * <br>	column REMOTE_SUBSYSTEM_NAME varchar
	 * @return String
	 */
	public String getRemoteSubsystemName()
	{
		return m_RemoteSubsystemName;					
	}
	/**
	 * <br>	column REMOTE_SUBSYSTEM_ID int
	 * @return int
	 */
	public int getRemoteSubsystemId()
	{
		return m_RemoteSubsystemId;					
	}
	/**
	 * <br>	column CAP_WARNING int
	 * @return int
	 */
	public int getCapWarning()
	{
		return m_CapWarning;					
	}
	/**
	 * <br>	column LIMIT_WARNING smallint
	 * @return short
	 */
	public short getLimitWarning()
	{
		return m_LimitWarning;					
	}
	/**
	 * <br>	column CAP_CRITICAL int
	 * @return int
	 */
	public int getCapCritical()
	{
		return m_CapCritical;					
	}
	/**
	 * <br>	column LIMIT_CRITICAL smallint
	 * @return short
	 */
	public short getLimitCritical()
	{
		return m_LimitCritical;					
	}
	/**
	 * <br>	column CAP_ZERO int
	 * @return int
	 */
	public int getCapZero()
	{
		return m_CapZero;					
	}
	/**
	 * <br>	column PRED_QUALITY double
	 * @return double
	 */
	public double getPredQuality()
	{
		return m_PredQuality;					
	}
	/**
	 * <br>	column RA_COUNT int
	 * @return int
	 */
	public int getRaCount()
	{
		return m_RaCount;					
	}
	/**
	 * <br>	column RA_SLOPE double
	 * @return double
	 */
	public double getRaSlope()
	{
		return m_RaSlope;					
	}
	/**
	 * <br>	column RA_INTERCEPT double
	 * @return double
	 */
	public double getRaIntercept()
	{
		return m_RaIntercept;					
	}
	/**
	 * <br>	column OBJECT_USED_SPACE decimal
	 * @return double
	 */
	public double getObjectUsedSpace()
	{
		return m_ObjectUsedSpace;					
	}
	/**
	 * <br> column DATASOURCE_ID varchar
	 * @return String
	 */
	public String getDatasourceId() { return m_DatasourceId; }
	/**
	 * <br> column STORAGE_VIRTUAL_MACHINE_ID int
	 * @return int
	 */
	public int getStorageVirtualMachineId() { return m_StorageVirtualMachineId; }
	/**
	 * <br> column STORAGE_VIRTUAL_MACHINE_NAME varchar
	 * @return String
	 */
	public String getStorageVirtualMachineName() { return m_StorageVirtualMachineName; }
	/**
	 * Every setter from here down stores its argument unchanged, with no range, null or
	 * consistency check. For example, nothing keeps USED_SPACE plus FREE_SPACE equal to CAPACITY.
	 */
	public void setFilesystemId( int FilesystemId )
	{
		m_FilesystemId = FilesystemId;
	}
	public void setComputerId( int ComputerId )
	{
		m_ComputerId = ComputerId;
	}
	public void setGroupId( int GroupId )
	{
		m_GroupId = GroupId;
	}
	public void setLogicalDiskId( int LogicalDiskId )
	{
		m_LogicalDiskId = LogicalDiskId;
	}
	public void setLogDiskId( int LogDiskId )
	{
		m_LogDiskId = LogDiskId;
	}
	/**
	 * Takes a long so the full BIGINT range of MAXFILES can be stored. An int argument widens
	 * automatically.
	 */
	public void setMaxfiles( long Maxfiles )
	{
		m_Maxfiles = Maxfiles;
	}
	/**
	 * Integer counts passed here widen to double. Values up to 2^53 (9007199254740992) convert
	 * exactly; larger ones may round.
	 */
	public void setUsedInodes( double UsedInodes )
	{
		m_UsedInodes = UsedInodes;
	}
	public void setFreeInodes( double FreeInodes )
	{
		m_FreeInodes = FreeInodes;
	}
	public void setPhysicalSize( double PhysicalSize )
	{
		m_PhysicalSize = PhysicalSize;
	}
	public void setCapacity( double Capacity )
	{
		m_Capacity = Capacity;
	}
	public void setUsedSpace( double UsedSpace )
	{
		m_UsedSpace = UsedSpace;
	}
	public void setFreeSpace( double FreeSpace )
	{
		m_FreeSpace = FreeSpace;
	}
	public void setFileCount( double FileCount )
	{
		m_FileCount = FileCount;
	}
	public void setDirectoryCount( double DirectoryCount )
	{
		m_DirectoryCount = DirectoryCount;
	}
	/**
	 * Keeps the caller's Timestamp reference, so later changes the caller makes to that object
	 * show up in this row and in toString().
	 */
	public void setLastScanTime( Timestamp LastScanTime )
	{
		m_LastScanTime = LastScanTime;
	}
	/**
	 * The parameter is short, so an int must be cast by the caller. A cast such as (short)40000
	 * wraps to -25536 before it ever reaches this setter.
	 */
	public void setFilesystemType( short FilesystemType )
	{
		m_FilesystemType = FilesystemType;
	}
	public void setUseCount( short UseCount )
	{
		m_UseCount = UseCount;
	}
	/**
	 * Accepts null as well as any string. A null mount point is printed as "null" by toString().
	 */
	public void setMountPoint( String MountPoint )
	{
		m_MountPoint = MountPoint;
	}
	public void setDiscoveredTime( Timestamp DiscoveredTime )
	{
		m_DiscoveredTime = DiscoveredTime;
	}
	public void setScanningCompId( int ScanningCompId )
	{
		m_ScanningCompId = ScanningCompId;
	}
	public void setExportName( String ExportName )
	{
		m_ExportName = ExportName;
	}
	public void setDetectable( int Detectable )
	{
		m_Detectable = Detectable;
	}
	public void setUpdateTimestamp( Timestamp UpdateTimestamp )
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}
	public void setRemoteMount( short RemoteMount )
	{
		m_RemoteMount = RemoteMount;
	}
	public void setRemoteFilesystemId( int RemoteFilesystemId )
	{
		m_RemoteFilesystemId = RemoteFilesystemId;
	}
	public void setName( String Name )
	{
		m_Name = Name;
	}
	public void setUserAttrib1( String UserAttrib1 )
	{
		m_UserAttrib1 = UserAttrib1;
	}
	public void setUserAttrib2( String UserAttrib2 )
	{
		m_UserAttrib2 = UserAttrib2;
	}
	public void setUserAttrib3( String UserAttrib3 )
	{
		m_UserAttrib3 = UserAttrib3;
	}
	public void setRemoteFilesystemName( String RemoteFilesystemName )
	{
		m_RemoteFilesystemName = RemoteFilesystemName;
	}
	public void setRemoteSubsystemName( String RemoteSubsystemName )
	{
		m_RemoteSubsystemName = RemoteSubsystemName;
	}
	public void setRemoteSubsystemId( int RemoteSubsystemId )
	{
		m_RemoteSubsystemId = RemoteSubsystemId;
	}
	public void setCapWarning( int CapWarning )
	{
		m_CapWarning = CapWarning;
	}
	public void setLimitWarning( short LimitWarning )
	{
		m_LimitWarning = LimitWarning;
	}
	public void setCapCritical( int CapCritical )
	{
		m_CapCritical = CapCritical;
	}
	public void setLimitCritical( short LimitCritical )
	{
		m_LimitCritical = LimitCritical;
	}
	public void setCapZero( int CapZero )
	{
		m_CapZero = CapZero;
	}
	public void setPredQuality( double PredQuality )
	{
		m_PredQuality = PredQuality;
	}
	public void setRaCount( int RaCount )
	{
		m_RaCount = RaCount;
	}
	public void setRaSlope( double RaSlope )
	{
		m_RaSlope = RaSlope;
	}
	public void setRaIntercept( double RaIntercept )
	{
		m_RaIntercept = RaIntercept;
	}
	public void setObjectUsedSpace( double ObjectUsedSpace )
	{
		m_ObjectUsedSpace = ObjectUsedSpace;
	}
	public void setDatasourceId( String DatasourceId ) { m_DatasourceId = DatasourceId; }
	/**
	 * Plain int store. After clear() the field holds Integer.MIN_VALUE until this is called.
	 */
	public void setStorageVirtualMachineId( int svmId ) { m_StorageVirtualMachineId = svmId; }
	public void setStorageVirtualMachineName( String svmName) { m_StorageVirtualMachineName = svmName; }
	/*
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Builds the dump in one buffer, one line per column in the same order as the fields. Each
		// value is read through its getter, so a subclass that overrides a getter changes what is
		// printed.
		StringBuffer output = new StringBuffer(); 
		// Each line is the column name, a colon, two tabs, the value and a newline. A filesystem
		// id of 7 gives "FILESYSTEM_ID:\t\t7\n"; after clear() it gives
		// "FILESYSTEM_ID:\t\t-2147483648\n".
		output.append( "FILESYSTEM_ID:\t\t" );
		output.append( getFilesystemId() );
		output.append( "\n" );
		output.append( "COMPUTER_ID:\t\t" );
		output.append( getComputerId() );
		output.append( "\n" );
		output.append( "GROUP_ID:\t\t" );
		output.append( getGroupId() );
		output.append( "\n" );
		output.append( "LOGICAL_DISK_ID:\t\t" );
		output.append( getLogicalDiskId() );
		output.append( "\n" );
		output.append( "LOG_DISK_ID:\t\t" );
		output.append( getLogDiskId() );
		output.append( "\n" );
		output.append( "MAXFILES:\t\t" );
		output.append( getMaxfiles() );
		output.append( "\n" );
		output.append( "USED_INODES:\t\t" );
		// Double values print in Java's default form. After clear() this shows 4.9E-324 (the value
		// of Double.MIN_VALUE), not 0.
		output.append( getUsedInodes() );
		output.append( "\n" );
		output.append( "FREE_INODES:\t\t" );
		output.append( getFreeInodes() );
		output.append( "\n" );
		output.append( "PHYSICAL_SIZE:\t\t" );
		output.append( getPhysicalSize() );
		output.append( "\n" );
		output.append( "CAPACITY:\t\t" );
		output.append( getCapacity() );
		output.append( "\n" );
		output.append( "USED_SPACE:\t\t" );
		output.append( getUsedSpace() );
		output.append( "\n" );
		output.append( "FREE_SPACE:\t\t" );
		output.append( getFreeSpace() );
		output.append( "\n" );
		output.append( "FILE_COUNT:\t\t" );
		output.append( getFileCount() );
		output.append( "\n" );
		output.append( "DIRECTORY_COUNT:\t\t" );
		output.append( getDirectoryCount() );
		output.append( "\n" );
		output.append( "LAST_SCAN_TIME:\t\t" );
		// A Timestamp is appended through its toString(), in the form yyyy-mm-dd
		// hh:mm:ss.fffffffff. A null reference is appended as the four characters "null" rather
		// than throwing.
		output.append( getLastScanTime() );
		output.append( "\n" );
		output.append( "FILESYSTEM_TYPE:\t\t" );
		output.append( getFilesystemType() );
		output.append( "\n" );
		output.append( "USE_COUNT:\t\t" );
		output.append( getUseCount() );
		output.append( "\n" );
		output.append( "MOUNT_POINT:\t\t" );
		// String fields append their text directly. A null value appears as "null", so an empty
		// mount point and a null one print differently.
		output.append( getMountPoint() );
		output.append( "\n" );
		output.append( "DISCOVERED_TIME:\t\t" );
		output.append( getDiscoveredTime() );
		output.append( "\n" );
		output.append( "SCANNING_COMP_ID:\t\t" );
		output.append( getScanningCompId() );
		output.append( "\n" );
		output.append( "EXPORT_NAME:\t\t" );
		output.append( getExportName() );
		output.append( "\n" );
		output.append( "DETECTABLE:\t\t" );
		output.append( getDetectable() );
		output.append( "\n" );
		output.append( "UPDATE_TIMESTAMP:\t\t" );
		output.append( getUpdateTimestamp() );
		output.append( "\n" );
		output.append( "REMOTE_MOUNT:\t\t" );
		output.append( getRemoteMount() );
		output.append( "\n" );
		output.append( "REMOTE_FILESYSTEM_ID:\t\t" );
		output.append( getRemoteFilesystemId() );
		output.append( "\n" );
		output.append( "NAME:\t\t" );
		output.append( getName() );
		output.append( "\n" );
		output.append( "USER_ATTRIB1:\t\t" );
		output.append( getUserAttrib1() );
		output.append( "\n" );
		output.append( "USER_ATTRIB2:\t\t" );
		output.append( getUserAttrib2() );
		output.append( "\n" );
		output.append( "USER_ATTRIB3:\t\t" );
		output.append( getUserAttrib3() );
		output.append( "\n" );
		output.append( "REMOTE_FILESYSTEM_NAME:\t\t" );
		output.append( getRemoteFilesystemName() );
		output.append( "\n" );
		output.append( "REMOTE_SUBSYSTEM_NAME:\t\t" );
		output.append( getRemoteSubsystemName() );
		output.append( "\n" );
		output.append( "REMOTE_SUBSYSTEM_ID:\t\t" );
		output.append( getRemoteSubsystemId() );
		output.append( "\n" );
		output.append( "CAP_WARNING:\t\t" );
		output.append( getCapWarning() );
		output.append( "\n" );
		output.append( "LIMIT_WARNING:\t\t" );
		output.append( getLimitWarning() );
		output.append( "\n" );
		output.append( "CAP_CRITICAL:\t\t" );
		output.append( getCapCritical() );
		output.append( "\n" );
		output.append( "LIMIT_CRITICAL:\t\t" );
		output.append( getLimitCritical() );
		output.append( "\n" );
		output.append( "CAP_ZERO:\t\t" );
		output.append( getCapZero() );
		output.append( "\n" );
		output.append( "PRED_QUALITY:\t\t" );
		output.append( getPredQuality() );
		output.append( "\n" );
		output.append( "RA_COUNT:\t\t" );
		output.append( getRaCount() );
		output.append( "\n" );
		output.append( "RA_SLOPE:\t\t" );
		output.append( getRaSlope() );
		output.append( "\n" );
		output.append( "RA_INTERCEPT:\t\t" );
		output.append( getRaIntercept() );
		output.append( "\n" );
		output.append( "OBJECT_USED_SPACE:\t\t" );
		output.append( getObjectUsedSpace() );
		output.append( "\n" );
		output.append( "DATASOURCE_ID:\t\t" );
		output.append( getDatasourceId() );
		output.append( "\n" );
		output.append( "STORAGE_VIRTUAL_MACHINE_ID:\t\t" );
		output.append( getStorageVirtualMachineId() );
		output.append( "\n" );
		output.append( "STORAGE_VIRTUAL_MACHINE_NAME:\t\t" );
		output.append( getStorageVirtualMachineName() );
		output.append( "\n" );
		// The buffer is used only within this call, so the returned string is a snapshot that
		// later setter calls do not change.
		return output.toString();
	}
	/**
	 * Resets every field to a "not set" marker instead of Java's zero defaults, so a cleared value
	 * can be told apart from a stored zero. Integer and long fields use their type's MIN_VALUE,
	 * short fields use Short.MIN_VALUE, and Timestamp and String fields use the DBConstants
	 * markers.
	 */
	public void clear()
	{
		m_FilesystemId = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_GroupId = Integer.MIN_VALUE;
		m_LogicalDiskId = Integer.MIN_VALUE;
		m_LogDiskId = Integer.MIN_VALUE;
		m_Maxfiles = Long.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
		// A check for "unset" on these double fields must therefore compare against
		// Double.MIN_VALUE itself; a test such as value < 0 will not catch it.
		m_UsedInodes = Double.MIN_VALUE;
		m_FreeInodes = Double.MIN_VALUE;
		m_PhysicalSize = Double.MIN_VALUE;
		m_Capacity = Double.MIN_VALUE;
		m_UsedSpace = Double.MIN_VALUE;
		m_FreeSpace = Double.MIN_VALUE;
		m_FileCount = Double.MIN_VALUE;
		m_DirectoryCount = Double.MIN_VALUE;
		// Timestamp fields are reset to the shared DBConstants.INVALID_TIMESTAMP_VALUE. Comparing
		// a field with that constant is how a caller can tell that no time has been set since
		// clear().
		m_LastScanTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_FilesystemType = Short.MIN_VALUE;
		m_UseCount = Short.MIN_VALUE;
		// String fields are reset to DBConstants.INVALID_STRING_VALUE, the same marker used for
		// every VARCHAR field in this method.
		m_MountPoint = DBConstants.INVALID_STRING_VALUE;
		m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ScanningCompId = Integer.MIN_VALUE;
		m_ExportName = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_RemoteMount = Short.MIN_VALUE;
		m_RemoteFilesystemId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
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
		m_RaCount = Integer.MIN_VALUE;
		m_RaSlope = Double.MIN_VALUE;
		m_RaIntercept = Double.MIN_VALUE;
		m_ObjectUsedSpace = Double.MIN_VALUE;
		m_DatasourceId = DBConstants.INVALID_STRING_VALUE;
		m_StorageVirtualMachineId = Integer.MIN_VALUE;
		// Last field reset. Any field added to the class needs its own line here, or it keeps its
		// previous row's value across clear().
		m_StorageVirtualMachineName = DBConstants.INVALID_STRING_VALUE;
	}
	/**
	 * Static, so callers can get the table name without an instance. It returns the same constant
	 * that every ColumnInfo in the map carries.
	 */
	public static String getTablename() { return TABLE_NM; }
	/**
	 * Gets a copy of the ColumnInfo for the specified column.  
	 * <BR><BR><I>Note:&nbsp; The copy must be returned otherwise the 
	 * original.<UL> <LI>could be modified</LI> <LI>could be used in multiple threads</LI> </UL></I>
	 * @param colName
	 * @return the ColumnInfo object or null if the column could not be found
	 */
	public static ColumnInfo getColumnInfo( String colName )
	{
		// Looks up the exact, case-sensitive column name. An unknown name yields null here. A null
		// name makes Hashtable.get throw NullPointerException before the null check below is
		// reached.
		ColumnInfo columnInfo = m_colList.get( colName );
		// Each call returns a fresh clone, so a caller may change its copy's settings without
		// affecting the shared entry or other callers. What clone() copies inside ColumnInfo
		// depends on that class.
		return columnInfo != null ? (ColumnInfo)columnInfo.clone() : null;
	}
	/**
	 * Gets a copy of the columns hashtable.
	 * <BR><BR><I>Note:&nbsp; The copy must be returned otherwise the 
	 * original.<UL> <LI>could be modified</LI> <LI>could be used in multiple threads</LI> </UL></I>
	 * @return list of columns
	 */
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Hashtable.clone copies the table structure but not its keys or values. Adding or
		// removing entries in the returned map leaves the static map untouched, but the ColumnInfo
		// objects inside are the shared ones. Callers must clone an entry before changing it, or
		// use getColumnInfo instead.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
}
