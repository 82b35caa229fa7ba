package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
    It is a wrapper for the db table T_RES_DBDEVICE.

    <br>Table description: Database Devices
     <br>Columns:
         <ul>
     <li>f_resDbdevice.rdbmsId
     <li>f_resDbdevice.deviceId
     <li>f_resDbdevice.name
     <li>f_resDbdevice.low
     <li>f_resDbdevice.high
     <li>f_resDbdevice.status
     <li>f_resDbdevice.capacity
     <li>f_resDbdevice.freespace
     <li>f_resDbdevice.fragments
     <li>f_resDbdevice.discoverTime
     <li>f_resDbdevice.removedTime
     <li>f_resDbdevice.filesystemName
     <li>f_resDbdevice.filesystemId
     <li>f_resDbdevice.fileType
     <li>f_resDbdevice.mirrorName
     <li>f_resDbdevice.mirrorFsId
     <li>f_resDbdevice.mirrorFsType
     <li>f_resDbdevice.mirrorCapacity
         </ul>
 */
abstract public class TResDbdeviceTable extends DBTable
{

  //---------------------
  // Definitions
  //---------------------
  /**
    Table name
   */
  protected static final String TABLE_NM = "T_RES_DBDEVICE";

  /**
    Column List
   */
  private static Hashtable     m_colList      = new Hashtable();

  /**
    Column f_resDbdevice.rdbmsId
   */
  protected int          m_RdbmsId;


  /**
    Column f_resDbdevice.deviceId
   */
  protected int          m_DeviceId;


  /**
    Column f_resDbdevice.name
   */
  protected String          m_Name;


  /**
    Column f_resDbdevice.low
   */
  protected int          m_Low;


  /**
    Column f_resDbdevice.high
   */
  protected int          m_High;


  /**
    Column f_resDbdevice.status
   */
  protected short          m_Status;


  /**
    Column f_resDbdevice.capacity
   */
  protected double          m_Capacity;


  /**
    Column f_resDbdevice.freespace
   */
  protected double          m_Freespace;


  /**
    Column f_resDbdevice.fragments
   */
  protected int          m_Fragments;


  /**
    Column f_resDbdevice.discoverTime
   */
  protected Timestamp          m_DiscoverTime;


  /**
    Column f_resDbdevice.removedTime
   */
  protected Timestamp          m_RemovedTime;


  /**
    Column f_resDbdevice.filesystemName
   */
  protected String          m_FilesystemName;


  /**
    Column f_resDbdevice.filesystemId
   */
  protected int          m_FilesystemId;


  /**
    Column f_resDbdevice.fileType
   */
  protected String          m_FileType;


  /**
    Column f_resDbdevice.mirrorName
   */
  protected String          m_MirrorName;


  /**
    Column f_resDbdevice.mirrorFsId
   */
  protected int          m_MirrorFsId;


  /**
    Column f_resDbdevice.mirrorFsType
   */
  protected String          m_MirrorFsType;


  /**
    Column f_resDbdevice.mirrorCapacity
   */
  protected double          m_MirrorCapacity;


  //---------------------
  // Constants
  //---------------------
  /**
  RDBMS_ID
   */
  public static final String RDBMS_ID = "RDBMS_ID";
  /**
  DEVICE_ID
   */
  public static final String DEVICE_ID = "DEVICE_ID";
  /**
  NAME
   */
  public static final String NAME = "NAME";
  /**
  LOW
   */
  public static final String LOW = "LOW";
  /**
  HIGH
   */
  public static final String HIGH = "HIGH";
  /**
  STATUS
   */
  public static final String STATUS = "STATUS";
  /**
  CAPACITY
   */
  public static final String CAPACITY = "CAPACITY";
  /**
  FREESPACE
   */
  public static final String FREESPACE = "FREESPACE";
  /**
  FRAGMENTS
   */
  public static final String FRAGMENTS = "FRAGMENTS";
  /**
  DISCOVER_TIME
   */
  public static final String DISCOVER_TIME = "DISCOVER_TIME";
  /**
  REMOVED_TIME
   */
  public static final String REMOVED_TIME = "REMOVED_TIME";
  /**
  FILESYSTEM_NAME
   */
  public static final String FILESYSTEM_NAME = "FILESYSTEM_NAME";
  /**
  FILESYSTEM_ID
   */
  public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
  /**
  FILE_TYPE
   */
  public static final String FILE_TYPE = "FILE_TYPE";
  /**
  MIRROR_NAME
   */
  public static final String MIRROR_NAME = "MIRROR_NAME";
  /**
  MIRROR_FS_ID
   */
  public static final String MIRROR_FS_ID = "MIRROR_FS_ID";
  /**
  MIRROR_FS_TYPE
   */
  public static final String MIRROR_FS_TYPE = "MIRROR_FS_TYPE";
  /**
  MIRROR_CAPACITY
   */
  public static final String MIRROR_CAPACITY = "MIRROR_CAPACITY";








  /**
   * This runs once when the class loads and fills the one static column map shared by every
   * instance and subclass. Each key must equal its public constant (RDBMS_ID, DEVICE_ID, ...) so
   * that getColumnInfo(RDBMS_ID) finds its entry. A name added here without a matching constant,
   * or the reverse, leaves a column unreachable by that name.
   */
  static
  {
    // One local is reused for each column. A new ColumnInfo must be created before every put, or
    // all keys would share one object holding the last column's settings.
    ColumnInfo colInfo = null;

    colInfo = new ColumnInfo();
    // Every entry records TABLE_NM, so a ColumnInfo taken out of this map still names its owning
    // table.
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("RDBMS_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("RDBMS_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DEVICE_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("DEVICE_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("LOW");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("LOW", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("HIGH");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("HIGH", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("STATUS");
    // STATUS is SMALLINT, which matches the short field and its Short.MIN_VALUE marker in clear().
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("STATUS", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CAPACITY");
    // The DECIMAL columns (CAPACITY, FREESPACE, MIRROR_CAPACITY) are held in double fields. Values
    // beyond double precision are rounded when stored in the field.
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("CAPACITY", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FREESPACE");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("FREESPACE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FRAGMENTS");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("FRAGMENTS", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DISCOVER_TIME");
    // DISCOVER_TIME and REMOVED_TIME are TIMESTAMP columns backed by java.sql.Timestamp fields,
    // which may be null or the DBConstants invalid marker.
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("DISCOVER_TIME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("REMOVED_TIME");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("REMOVED_TIME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FILESYSTEM_NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("FILESYSTEM_NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FILESYSTEM_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("FILESYSTEM_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FILE_TYPE");
    // FILE_TYPE and MIRROR_FS_TYPE are declared CHAR, unlike the VARCHAR name columns, though both
    // are held as String.
    colInfo.setDataType(Types.CHAR);
    m_colList.put("FILE_TYPE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MIRROR_NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("MIRROR_NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MIRROR_FS_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("MIRROR_FS_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MIRROR_FS_TYPE");
    colInfo.setDataType(Types.CHAR);
    m_colList.put("MIRROR_FS_TYPE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MIRROR_CAPACITY");
    colInfo.setDataType(Types.DECIMAL);
    m_colList.put("MIRROR_CAPACITY", colInfo);

  }

  //---------------------
  // Methods
  //---------------------
  /**
  Getter for field: rdbmsId
  @return m_RdbmsId
   */
  public int getRdbmsId() { return m_RdbmsId; }
  /**
  Getter for field: deviceId
  @return m_DeviceId
   */
  public int getDeviceId() { return m_DeviceId; }
  /**
  Getter for field: name
  @return m_Name
   */
  public String getName() { return m_Name; }
  /**
  Getter for field: low
  @return m_Low
   */
  public int getLow() { return m_Low; }
  /**
  Getter for field: high
  @return m_High
   */
  public int getHigh() { return m_High; }
  /**
  Getter for field: status
  @return m_Status
   */
  public short getStatus() { return m_Status; }
  /**
  Getter for field: capacity
  @return m_Capacity
   */
  public double getCapacity() { return m_Capacity; }
  /**
  Getter for field: freespace
  @return m_Freespace
   */
  public double getFreespace() { return m_Freespace; }
  /**
  Getter for field: fragments
  @return m_Fragments
   */
  public int getFragments() { return m_Fragments; }
  /**
  Getter for field: discoverTime
  @return m_DiscoverTime
   */
  public Timestamp getDiscoverTime() { return m_DiscoverTime; }
  /**
  Getter for field: removedTime
  @return m_RemovedTime
   */
  public Timestamp getRemovedTime() { return m_RemovedTime; }
  /**
  Getter for field: filesystemName
  @return m_FilesystemName
   */
  public String getFilesystemName() { return m_FilesystemName; }
  /**
  Getter for field: filesystemId
  @return m_FilesystemId
   */
  public int getFilesystemId() { return m_FilesystemId; }
  /**
  Getter for field: fileType
  @return m_FileType
   */
  public String getFileType() { return m_FileType; }
  /**
  Getter for field: mirrorName
  @return m_MirrorName
   */
  public String getMirrorName() { return m_MirrorName; }
  /**
  Getter for field: mirrorFsId
  @return m_MirrorFsId
   */
  public int getMirrorFsId() { return m_MirrorFsId; }
  /**
  Getter for field: mirrorFsType
  @return m_MirrorFsType
   */
  public String getMirrorFsType() { return m_MirrorFsType; }
  /**
  Getter for field: mirrorCapacity
  @return m_MirrorCapacity
   */
  public double getMirrorCapacity() { return m_MirrorCapacity; }

  /**
  Setter for field: rdbmsId
  @param RdbmsId  value to set
   */
  public void setRdbmsId(int RdbmsId) { m_RdbmsId = RdbmsId; }
  /**
  Setter for field: deviceId
  @param DeviceId  value to set
   */
  public void setDeviceId(int DeviceId) { m_DeviceId = DeviceId; }
  /**
  Setter for field: name
  @param Name  value to set
   */
  public void setName(String Name) { m_Name = Name; }
  /**
  Setter for field: low
  @param Low  value to set
   */
  public void setLow(int Low) { m_Low = Low; }
  /**
  Setter for field: high
  @param High  value to set
   */
  public void setHigh(int High) { m_High = High; }
  /**
  Setter for field: status
  @param Status  value to set
   */
  public void setStatus(short Status) { m_Status = Status; }
  /**
  Setter for field: capacity
  @param Capacity  value to set
   */
  public void setCapacity(double Capacity) { m_Capacity = Capacity; }
  /**
  Setter for field: freespace
  @param Freespace  value to set
   */
  public void setFreespace(double Freespace) { m_Freespace = Freespace; }
  /**
  Setter for field: fragments
  @param Fragments  value to set
   */
  public void setFragments(int Fragments) { m_Fragments = Fragments; }
  /**
  Setter for field: discoverTime
  @param DiscoverTime  value to set
   */
  public void setDiscoverTime(Timestamp DiscoverTime) { m_DiscoverTime = DiscoverTime; }
  /**
  Setter for field: removedTime
  @param RemovedTime  value to set
   */
  public void setRemovedTime(Timestamp RemovedTime) { m_RemovedTime = RemovedTime; }
  /**
  Setter for field: filesystemName
  @param FilesystemName  value to set
   */
  public void setFilesystemName(String FilesystemName) { m_FilesystemName = FilesystemName; }
  /**
  Setter for field: filesystemId
  @param FilesystemId  value to set
   */
  public void setFilesystemId(int FilesystemId) { m_FilesystemId = FilesystemId; }
  /**
  Setter for field: fileType
  @param FileType  value to set
   */
  public void setFileType(String FileType) { m_FileType = FileType; }
  /**
  Setter for field: mirrorName
  @param MirrorName  value to set
   */
  public void setMirrorName(String MirrorName) { m_MirrorName = MirrorName; }
  /**
  Setter for field: mirrorFsId
  @param MirrorFsId  value to set
   */
  public void setMirrorFsId(int MirrorFsId) { m_MirrorFsId = MirrorFsId; }
  /**
  Setter for field: mirrorFsType
  @param MirrorFsType  value to set
   */
  public void setMirrorFsType(String MirrorFsType) { m_MirrorFsType = MirrorFsType; }
  /**
  Setter for field: mirrorCapacity
  @param MirrorCapacity  value to set
   */
  public void setMirrorCapacity(double MirrorCapacity) { m_MirrorCapacity = MirrorCapacity; }


  /**
  Converts the table data to a String representation.
  @return Table data in String format
  */
  @Override
  public String toString()
  {
    // Values are read through the getters, so a subclass that overrides a getter has its value
    // shown here. A null String or Timestamp prints as "null".
    StringBuffer output = new StringBuffer();
    // Each entry is the column name, two tabs, the value and a newline. For example, a device id
    // of 7 gives "DEVICE_ID:\t\t7\n". Fields print in the same order as the column list in the
    // class comment.
    output.append("RDBMS_ID:\t\t");
    output.append(getRdbmsId());
    output.append("\n");
    output.append("DEVICE_ID:\t\t");
    output.append(getDeviceId());
    output.append("\n");
    output.append("NAME:\t\t");
    output.append(getName());
    output.append("\n");
    output.append("LOW:\t\t");
    output.append(getLow());
    output.append("\n");
    output.append("HIGH:\t\t");
    output.append(getHigh());
    output.append("\n");
    output.append("STATUS:\t\t");
    output.append(getStatus());
    output.append("\n");
    output.append("CAPACITY:\t\t");
    output.append(getCapacity());
    output.append("\n");
    output.append("FREESPACE:\t\t");
    output.append(getFreespace());
    output.append("\n");
    output.append("FRAGMENTS:\t\t");
    output.append(getFragments());
    output.append("\n");
    output.append("DISCOVER_TIME:\t\t");
    output.append(getDiscoverTime());
    output.append("\n");
    output.append("REMOVED_TIME:\t\t");
    output.append(getRemovedTime());
    output.append("\n");
    output.append("FILESYSTEM_NAME:\t\t");
    output.append(getFilesystemName());
    output.append("\n");
    output.append("FILESYSTEM_ID:\t\t");
    output.append(getFilesystemId());
    output.append("\n");
    output.append("FILE_TYPE:\t\t");
    output.append(getFileType());
    output.append("\n");
    output.append("MIRROR_NAME:\t\t");
    output.append(getMirrorName());
    output.append("\n");
    output.append("MIRROR_FS_ID:\t\t");
    output.append(getMirrorFsId());
    output.append("\n");
    output.append("MIRROR_FS_TYPE:\t\t");
    output.append(getMirrorFsType());
    output.append("\n");
    output.append("MIRROR_CAPACITY:\t\t");
    output.append(getMirrorCapacity());
    output.append("\n");
    // A cleared object prints its markers as raw values, such as -2147483648 for integer fields
    // and 4.9E-324 for the decimal ones.
    return output.toString();
  }
  /**
      clear - resets all field values to be invalid
  */
  public void clear()
  {

    // Integer fields use Integer.MIN_VALUE as the "invalid" marker. A real stored value equal to
    // Integer.MIN_VALUE cannot be told apart from a cleared field.
    m_RdbmsId = Integer.MIN_VALUE;
    m_DeviceId = Integer.MIN_VALUE;
    // String and timestamp fields take the shared markers from DBConstants, so invalid checks on
    // them must compare against those same constants.
    m_Name = DBConstants.INVALID_STRING_VALUE;
    m_Low = Integer.MIN_VALUE;
    m_High = Integer.MIN_VALUE;
    // The short status column uses Short.MIN_VALUE as its marker, for the same reason as the
    // integer fields.
    m_Status = Short.MIN_VALUE;
    // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative one.
    // So a cleared capacity is a tiny positive number rather than a negative one. Tests for
    // "invalid" must compare against Double.MIN_VALUE exactly, not check for a value below zero.
    m_Capacity = Double.MIN_VALUE;
    m_Freespace = Double.MIN_VALUE;
    m_Fragments = Integer.MIN_VALUE;
    m_DiscoverTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_RemovedTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_FilesystemName = DBConstants.INVALID_STRING_VALUE;
    m_FilesystemId = Integer.MIN_VALUE;
    m_FileType = DBConstants.INVALID_STRING_VALUE;
    m_MirrorName = DBConstants.INVALID_STRING_VALUE;
    m_MirrorFsId = Integer.MIN_VALUE;
    m_MirrorFsType = DBConstants.INVALID_STRING_VALUE;
    m_MirrorCapacity = Double.MIN_VALUE;
  }


  /**
  @return the table name
  */
  public static String getTablename()
  {
    // This is the same constant stored as the table name in every ColumnInfo of this class.
    return TABLE_NM;
  }

  /**
  @param colName
  @return the Column Info based on the column name
  */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // An unknown or wrongly cased column name returns null, because keys are the exact upper-case
    // names put in by the static block. A null colName throws NullPointerException, since
    // Hashtable rejects null keys.
    return (ColumnInfo)m_colList.get(colName);
  }
  /**
  @return the table columns
  */
  public static Hashtable getColumns()
  {
    // The clone is shallow. The caller may add or remove entries without touching the shared map,
    // but the ColumnInfo objects are the same instances. Changing one changes it for every user of
    // this class.
    return (Hashtable)m_colList.clone();
  }

}
