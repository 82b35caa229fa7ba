package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResFilesystemTable extends DBTable
{
  //tablename

  /**
   * Name of the table that the object is based on
   */
  public static final String TABLE_NM = "T_RES_FILESYSTEM";
  /**
   * This map is keyed by the exact upper-case column name and filled once in the static block
   * below. Lookups are case sensitive, so "filesystem_id" finds nothing. Hashtable does not keep
   * insertion order, so iterating it will not follow the order in which the columns are declared
   * here.
   */
  private static Hashtable m_colList = new Hashtable();
  //static section for table information

  static
  {
    // Each column needs its own ColumnInfo instance. If the same object were reused instead of
    // reassigned with new, every map entry would point at one object carrying the last name and
    // type set, here USER_ATTRIB3 and VARCHAR.
    ColumnInfo colInfo = new ColumnInfo();

    // Every entry records the table name as well as the column name and the java.sql.Types code.
    // The data type chosen here should match the Java type of the field declared for that column
    // below.
    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("FILESYSTEM_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("FILESYSTEM_ID", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("COMPUTER_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("COMPUTER_ID", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("GROUP_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("GROUP_ID", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("LOGICAL_DISK_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("LOGICAL_DISK_ID", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("LOG_DISK_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("LOG_DISK_ID", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("MAXFILES");
    // BIGINT here pairs with the long field m_Maxfiles. The other numeric columns are INTEGER,
    // DECIMAL or SMALLINT and pair with int, double or short fields.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("MAXFILES", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("USED_INODES");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("USED_INODES", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("FREE_INODES");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("FREE_INODES", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("PHYSICAL_SIZE");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("PHYSICAL_SIZE", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("CAPACITY");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("CAPACITY", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("USED_SPACE");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("USED_SPACE", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("FREE_SPACE");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("FREE_SPACE", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("FILE_COUNT");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("FILE_COUNT", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("DIRECTORY_COUNT");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("DIRECTORY_COUNT", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("LAST_SCAN_TIME");
    colInfo.setDataType(Types.TIMESTAMP);
    // The TIMESTAMP columns pair with java.sql.Timestamp fields, which can be null when no value
    // has been set.
    m_colList.put("LAST_SCAN_TIME", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("FILESYSTEM_TYPE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("FILESYSTEM_TYPE", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("USE_COUNT");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("USE_COUNT", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("MOUNT_POINT");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("MOUNT_POINT", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("DISCOVERED_TIME");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("DISCOVERED_TIME", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("SCANNING_COMP_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SCANNING_COMP_ID", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("EXPORT_NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("EXPORT_NAME", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("DETECTABLE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("DETECTABLE", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("UPDATE_TIMESTAMP");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("UPDATE_TIMESTAMP", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("REMOTE_MOUNT");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("REMOTE_MOUNT", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("NAME", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("REMOTE_FILESYSTEM_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("REMOTE_FILESYSTEM_ID", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("USER_ATTRIB1");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("USER_ATTRIB1", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("USER_ATTRIB2");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("USER_ATTRIB2", colInfo);

    colInfo = new ColumnInfo();

    colInfo.setTableName("T_RES_FILESYSTEM");
    colInfo.setName("USER_ATTRIB3");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("USER_ATTRIB3", colInfo);
  }
  //data section

  protected int m_FilesystemId;
  protected int m_ComputerId;
  protected int m_GroupId;
  /**
   * LOGICAL_DISK_ID and LOG_DISK_ID are two separate columns with separate fields and accessors,
   * and must not be merged.
   */
  protected int m_LogicalDiskId;
  protected int m_LogDiskId;
  /**
   * MAXFILES is a BIGINT column, so it is held in a long. The int id fields would overflow above
   * 2147483647.
   */
  protected long m_Maxfiles;
  /**
   * The DECIMAL columns from here to DIRECTORY_COUNT are held as double. Large or very precise
   * decimal values can lose digits when converted, for example counts above 2^53
   * (9007199254740992) are no longer exact.
   */
  protected double m_UsedInodes;
  protected double m_FreeInodes;
  protected double m_PhysicalSize;
  protected double m_Capacity;
  protected double m_UsedSpace;
  protected double m_FreeSpace;
  protected double m_FileCount;
  protected double m_DirectoryCount;
  protected Timestamp m_LastScanTime;
  /**
   * The SMALLINT columns are held as short, whose range is -32768 to 32767.
   */
  protected short m_FilesystemType;
  protected short m_UseCount;
  protected String m_MountPoint;
  protected Timestamp m_DiscoveredTime;
  protected int m_ScanningCompId;
  protected String m_ExportName;
  protected short m_Detectable;
  protected Timestamp m_UpdateTimestamp;
  protected short m_RemoteMount;
  protected String m_Name;
  protected int m_RemoteFilesystemId;
  protected String m_UserAttrib1;
  protected String m_UserAttrib2;
  protected String m_UserAttrib3;
  /**
   * Each name constant must equal the key used in m_colList and the name passed to setName, so
   * that getColumnInfo(FILESYSTEM_ID) and similar lookups return a result.
   */
  public static final String FILESYSTEM_ID = "FILESYSTEM_ID";

  /**
   * @return the FILESYSTEM_ID from the database column T_RES_FILESYSTEM.FILESYSTEM_ID
   */
  public int getFilesystemId()
  {
    return m_FilesystemId;
  }
  public static final String COMPUTER_ID = "COMPUTER_ID";

  /**
   * @return the COMPUTER_ID from the database column T_RES_FILESYSTEM.COMPUTER_ID
   */
  public int getComputerId()
  {
    return m_ComputerId;
  }
  public static final String GROUP_ID = "GROUP_ID";

  /**
   * @return the GROUP_ID from the database column T_RES_FILESYSTEM.GROUP_ID
   */
  public int getGroupId()
  {
    return m_GroupId;
  }
  public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";

  /**
   * @return the LOGICAL_DISK_ID from the database column T_RES_FILESYSTEM.LOGICAL_DISK_ID
   */
  public int getLogicalDiskId()
  {
    return m_LogicalDiskId;
  }
  public static final String LOG_DISK_ID = "LOG_DISK_ID";

  /**
   * @return the LOG_DISK_ID from the database column T_RES_FILESYSTEM.LOG_DISK_ID
   */
  public int getLogDiskId()
  {
    return m_LogDiskId;
  }
  public static final String MAXFILES = "MAXFILES";

  /**
   * @return the MAXFILES from the database column T_RES_FILESYSTEM.MAXFILES
   */
  public long getMaxfiles()
  {
    return m_Maxfiles;
  }
  public static final String USED_INODES = "USED_INODES";

  /**
   * @return the USED_INODES from the database column T_RES_FILESYSTEM.USED_INODES
   */
  public double getUsedInodes()
  {
    return m_UsedInodes;
  }
  public static final String FREE_INODES = "FREE_INODES";

  /**
   * @return the FREE_INODES from the database column T_RES_FILESYSTEM.FREE_INODES
   */
  public double getFreeInodes()
  {
    return m_FreeInodes;
  }
  public static final String PHYSICAL_SIZE = "PHYSICAL_SIZE";

  /**
   * @return the PHYSICAL_SIZE from the database column T_RES_FILESYSTEM.PHYSICAL_SIZE
   */
  public double getPhysicalSize()
  {
    return m_PhysicalSize;
  }
  public static final String CAPACITY = "CAPACITY";

  /**
   * @return the CAPACITY from the database column T_RES_FILESYSTEM.CAPACITY
   */
  public double getCapacity()
  {
    return m_Capacity;
  }
  public static final String USED_SPACE = "USED_SPACE";

  /**
   * @return the USED_SPACE from the database column T_RES_FILESYSTEM.USED_SPACE
   */
  public double getUsedSpace()
  {
    return m_UsedSpace;
  }
  public static final String FREE_SPACE = "FREE_SPACE";

  /**
   * @return the FREE_SPACE from the database column T_RES_FILESYSTEM.FREE_SPACE
   */
  public double getFreeSpace()
  {
    return m_FreeSpace;
  }
  public static final String FILE_COUNT = "FILE_COUNT";

  /**
   * @return the FILE_COUNT from the database column T_RES_FILESYSTEM.FILE_COUNT
   */
  public double getFileCount()
  {
    return m_FileCount;
  }
  public static final String DIRECTORY_COUNT = "DIRECTORY_COUNT";

  /**
   * @return the DIRECTORY_COUNT from the database column T_RES_FILESYSTEM.DIRECTORY_COUNT
   */
  public double getDirectoryCount()
  {
    return m_DirectoryCount;
  }
  public static final String LAST_SCAN_TIME = "LAST_SCAN_TIME";

  /**
   * @return the LAST_SCAN_TIME from the database column T_RES_FILESYSTEM.LAST_SCAN_TIME
   */
  public Timestamp getLastScanTime()
  {
    return m_LastScanTime;
  }
  public static final String FILESYSTEM_TYPE = "FILESYSTEM_TYPE";

  /**
   * @return the FILESYSTEM_TYPE from the database column T_RES_FILESYSTEM.FILESYSTEM_TYPE
   */
  public short getFilesystemType()
  {
    return m_FilesystemType;
  }
  public static final String USE_COUNT = "USE_COUNT";

  /**
   * @return the USE_COUNT from the database column T_RES_FILESYSTEM.USE_COUNT
   */
  public short getUseCount()
  {
    return m_UseCount;
  }
  public static final String MOUNT_POINT = "MOUNT_POINT";

  /**
   * @return the MOUNT_POINT from the database column T_RES_FILESYSTEM.MOUNT_POINT
   */
  public String getMountPoint()
  {
    return m_MountPoint;
  }
  public static final String DISCOVERED_TIME = "DISCOVERED_TIME";

  /**
   * @return the DISCOVERED_TIME from the database column T_RES_FILESYSTEM.DISCOVERED_TIME
   */
  public Timestamp getDiscoveredTime()
  {
    return m_DiscoveredTime;
  }
  public static final String SCANNING_COMP_ID = "SCANNING_COMP_ID";

  /**
   * @return the SCANNING_COMP_ID from the database column T_RES_FILESYSTEM.SCANNING_COMP_ID
   */
  public int getScanningCompId()
  {
    return m_ScanningCompId;
  }
  public static final String EXPORT_NAME = "EXPORT_NAME";

  /**
   * @return the EXPORT_NAME from the database column T_RES_FILESYSTEM.EXPORT_NAME
   */
  public String getExportName()
  {
    return m_ExportName;
  }
  public static final String DETECTABLE = "DETECTABLE";

  /**
   * @return the DETECTABLE from the database column T_RES_FILESYSTEM.DETECTABLE
   */
  public short getDetectable()
  {
    return m_Detectable;
  }
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

  /**
   * @return the UPDATE_TIMESTAMP from the database column T_RES_FILESYSTEM.UPDATE_TIMESTAMP
   */
  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }
  public static final String REMOTE_MOUNT = "REMOTE_MOUNT";

  /**
   * @return the REMOTE_MOUNT from the database column T_RES_FILESYSTEM.REMOTE_MOUNT
   */
  public short getRemoteMount()
  {
    return m_RemoteMount;
  }
  public static final String NAME = "NAME";

  /**
   * @return the NAME from the database column T_RES_FILESYSTEM.NAME
   */
  public String getName()
  {
    return m_Name;
  }
  public static final String REMOTE_FILESYSTEM_ID = "REMOTE_FILESYSTEM_ID";

  /**
   * @return the REMOTE_FILESYSTEM_ID from the database column T_RES_FILESYSTEM.REMOTE_FILESYSTEM_ID
   */
  public int getRemoteFilesystemId()
  {
    return m_RemoteFilesystemId;
  }
  public static final String USER_ATTRIB1 = "USER_ATTRIB1";

  /**
   * @return the USER_ATTRIB1 from the database column T_RES_FILESYSTEM.USER_ATTRIB1
   */
  public String getUserAttrib1()
  {
    return m_UserAttrib1;
  }
  public static final String USER_ATTRIB2 = "USER_ATTRIB2";

  /**
   * @return the USER_ATTRIB2 from the database column T_RES_FILESYSTEM.USER_ATTRIB2
   */
  public String getUserAttrib2()
  {
    return m_UserAttrib2;
  }
  public static final String USER_ATTRIB3 = "USER_ATTRIB3";

  /**
   * @return the USER_ATTRIB3 from the database column T_RES_FILESYSTEM.USER_ATTRIB3
   */
  public String getUserAttrib3()
  {
    return m_UserAttrib3;
  }

  //transformation section

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.FILESYSTEM_ID to the parameter
   *
   * @param FilesystemId
   */
  public void setFilesystemId(int FilesystemId)
  {
    // The setters store the value as given, with no range or null check, so they can also be used
    // to put an invalid marker back on purpose.
    m_FilesystemId = FilesystemId;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.COMPUTER_ID to the parameter
   *
   * @param ComputerId
   */
  public void setComputerId(int ComputerId)
  {
    m_ComputerId = ComputerId;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.GROUP_ID to the parameter
   *
   * @param GroupId
   */
  public void setGroupId(int GroupId)
  {
    m_GroupId = GroupId;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.LOGICAL_DISK_ID to the parameter
   *
   * @param LogicalDiskId
   */
  public void setLogicalDiskId(int LogicalDiskId)
  {
    m_LogicalDiskId = LogicalDiskId;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.LOG_DISK_ID to the parameter
   *
   * @param LogDiskId
   */
  public void setLogDiskId(int LogDiskId)
  {
    m_LogDiskId = LogDiskId;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.MAXFILES to the parameter
   *
   * @param Maxfiles
   */
  public void setMaxfiles(long Maxfiles)
  {
    m_Maxfiles = Maxfiles;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.USED_INODES to the parameter
   *
   * @param UsedInodes
   */
  public void setUsedInodes(double UsedInodes)
  {
    m_UsedInodes = UsedInodes;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.FREE_INODES to the parameter
   *
   * @param FreeInodes
   */
  public void setFreeInodes(double FreeInodes)
  {
    m_FreeInodes = FreeInodes;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.PHYSICAL_SIZE to the parameter
   *
   * @param PhysicalSize
   */
  public void setPhysicalSize(double PhysicalSize)
  {
    m_PhysicalSize = PhysicalSize;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.CAPACITY to the parameter
   *
   * @param Capacity
   */
  public void setCapacity(double Capacity)
  {
    m_Capacity = Capacity;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.USED_SPACE to the parameter
   *
   * @param UsedSpace
   */
  public void setUsedSpace(double UsedSpace)
  {
    m_UsedSpace = UsedSpace;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.FREE_SPACE to the parameter
   *
   * @param FreeSpace
   */
  public void setFreeSpace(double FreeSpace)
  {
    m_FreeSpace = FreeSpace;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.FILE_COUNT to the parameter
   *
   * @param FileCount
   */
  public void setFileCount(double FileCount)
  {
    m_FileCount = FileCount;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.DIRECTORY_COUNT to the parameter
   *
   * @param DirectoryCount
   */
  public void setDirectoryCount(double DirectoryCount)
  {
    m_DirectoryCount = DirectoryCount;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.LAST_SCAN_TIME to the parameter
   *
   * @param LastScanTime
   */
  public void setLastScanTime(Timestamp LastScanTime)
  {
    m_LastScanTime = LastScanTime;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.FILESYSTEM_TYPE to the parameter
   *
   * @param FilesystemType
   */
  public void setFilesystemType(short FilesystemType)
  {
    m_FilesystemType = FilesystemType;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.USE_COUNT to the parameter
   *
   * @param UseCount
   */
  public void setUseCount(short UseCount)
  {
    m_UseCount = UseCount;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.MOUNT_POINT to the parameter
   *
   * @param MountPoint
   */
  public void setMountPoint(String MountPoint)
  {
    m_MountPoint = MountPoint;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.DISCOVERED_TIME to the parameter
   *
   * @param DiscoveredTime
   */
  public void setDiscoveredTime(Timestamp DiscoveredTime)
  {
    m_DiscoveredTime = DiscoveredTime;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.SCANNING_COMP_ID to the parameter
   *
   * @param ScanningCompId
   */
  public void setScanningCompId(int ScanningCompId)
  {
    m_ScanningCompId = ScanningCompId;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.EXPORT_NAME to the parameter
   *
   * @param ExportName
   */
  public void setExportName(String ExportName)
  {
    m_ExportName = ExportName;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.DETECTABLE to the parameter
   *
   * @param Detectable
   */
  public void setDetectable(short Detectable)
  {
    m_Detectable = Detectable;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.UPDATE_TIMESTAMP to the parameter
   *
   * @param UpdateTimestamp
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.REMOTE_MOUNT to the parameter
   *
   * @param RemoteMount
   */
  public void setRemoteMount(short RemoteMount)
  {
    m_RemoteMount = RemoteMount;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.NAME to the parameter
   *
   * @param Name
   */
  public void setName(String Name)
  {
    m_Name = Name;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.REMOTE_FILESYSTEM_ID to the parameter
   *
   * @param RemoteFilesystemId
   */
  public void setRemoteFilesystemId(int RemoteFilesystemId)
  {
    m_RemoteFilesystemId = RemoteFilesystemId;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.USER_ATTRIB1 to the parameter
   *
   * @param UserAttrib1
   */
  public void setUserAttrib1(String UserAttrib1)
  {
    m_UserAttrib1 = UserAttrib1;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.USER_ATTRIB2 to the parameter
   *
   * @param UserAttrib2
   */
  public void setUserAttrib2(String UserAttrib2)
  {
    m_UserAttrib2 = UserAttrib2;
  }

  /**
   * Sets the JAVA object variable from the database column T_RES_FILESYSTEM.USER_ATTRIB3 to the parameter
   *
   * @param UserAttrib3
   */
  public void setUserAttrib3(String UserAttrib3)
  {
    m_UserAttrib3 = UserAttrib3;
  }

  /**
   * Returns the data of the object as a string
   *
   * @return returns the object as string.
   */
  @Override
  public String toString()
  {
    // Each entry is written as the column name, two tabs, the value and a newline. Null Strings
    // and Timestamps are printed as "null", and cleared fields show their raw marker values, such
    // as -2147483648.
    StringBuffer output = new StringBuffer();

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
    output.append("USER_ATTRIB1:\t\t");
    output.append(getUserAttrib1());
    output.append("\n");
    output.append("USER_ATTRIB2:\t\t");
    output.append(getUserAttrib2());
    output.append("\n");
    output.append("USER_ATTRIB3:\t\t");
    output.append(getUserAttrib3());
    output.append("\n");
    return output.toString();
  }

  /**
   * Resets all member variables to their invalid marker values.
   */
  public void clear()
  {
    // Integer.MIN_VALUE is -2147483648, so an id column holding that exact value in the database
    // cannot be told apart from "not set" once clear() has run.
    m_FilesystemId = Integer.MIN_VALUE;
    m_ComputerId = Integer.MIN_VALUE;
    m_GroupId = Integer.MIN_VALUE;
    // clear() does not reset every field to the same kind of marker, so code that tests for
    // "unset" has to compare against the right one. The int, long and short fields take their
    // type's most negative value. The Timestamp and String fields take the DBConstants markers.
    // The double fields take Double.MIN_VALUE, which is the smallest positive double (about
    // 4.9E-324), not a negative number. A double field is therefore "unset" only when it equals
    // Double.MIN_VALUE exactly. A test such as "< 0" or "== 0" will not detect it, and toString
    // prints it as 4.9E-324.
    m_LogicalDiskId = Integer.MIN_VALUE;
    m_LogDiskId = Integer.MIN_VALUE;
    m_Maxfiles = Long.MIN_VALUE;
    // Double.MIN_VALUE is greater than zero. Code that sums or compares these size and count
    // fields without first checking for the marker will treat an unset value as a tiny positive
    // amount rather than as missing.
    m_UsedInodes = Double.MIN_VALUE;
    m_FreeInodes = Double.MIN_VALUE;
    m_PhysicalSize = Double.MIN_VALUE;
    m_Capacity = Double.MIN_VALUE;
    m_UsedSpace = Double.MIN_VALUE;
    m_FreeSpace = Double.MIN_VALUE;
    m_FileCount = Double.MIN_VALUE;
    m_DirectoryCount = Double.MIN_VALUE;
    m_LastScanTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_FilesystemType = Short.MIN_VALUE;
    m_UseCount = Short.MIN_VALUE;
    m_MountPoint = DBConstants.INVALID_STRING_VALUE;
    m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_ScanningCompId = Integer.MIN_VALUE;
    m_ExportName = DBConstants.INVALID_STRING_VALUE;
    m_Detectable = Short.MIN_VALUE;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_RemoteMount = Short.MIN_VALUE;
    m_Name = DBConstants.INVALID_STRING_VALUE;
    m_RemoteFilesystemId = Integer.MIN_VALUE;
    m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
    m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
    m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
  }

  /**
   * @return T_RES_FILESYSTEM
   */
  public static String getTablename()
  {
    // This literal, TABLE_NM and every setTableName call in the static block repeat the same table
    // name. If the table is renamed, all of them must be changed together.
    return "T_RES_FILESYSTEM";
  }

  /**
   * @param colName name of the column
   * @return the column information for the column, or null if the table has no such column
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Hashtable.get throws NullPointerException for a null key, so colName must not be null. An
    // unknown or wrongly cased name returns null instead of throwing.
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * @return columns hashtable cloned 
   */
  public static Hashtable getColumns()
  {
    // Hashtable.clone is shallow. The returned table can be changed without affecting m_colList,
    // but its values are the same ColumnInfo objects, so calling a setter on one of them changes
    // the shared column description for every caller.
    return (Hashtable)m_colList.clone();
  }
}
