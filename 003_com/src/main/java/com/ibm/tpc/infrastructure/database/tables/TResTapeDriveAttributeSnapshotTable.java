/*
 * Holds one row of T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT as typed fields, alongside a static map
 * from each column name to a ColumnInfo that records the column's table, name and java.sql.Types
 * code. The static block fills the map once at class initialization, and the static getters then
 * read it. Rows are filled through the setters, reset to sentinels by clear(), and printed one
 * column per line by toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResTapeDriveAttributeSnapshotTable extends DBTable
{
  //
  // Table name
  //
  protected static final String TABLE_NM = "T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT";
  /**
   * Private to this class, so it is separate from TResTapeCartridgeTable's map; its keys are the
   * same strings as the public column constants below.
   */
  private static Hashtable m_colList = new Hashtable();
  //
  // Column TAPE_DRIVE_ID
  //
  protected int m_TapeDriveId;
  //
  // Column OPERATIONAL_STATUS
  //
  protected int m_OperationalStatus;
  //
  // Column NEEDS_CLEANING
  //
  protected short m_NeedsCleaning;
  //
  // Column FIRMWARE_VERSION
  //
  protected String m_FirmwareVersion;
  //
  // Column DETECTABLE
  //
  protected short m_Detectable;
  //
  // Column TAPE_DRIVE_ID ID
  //
  public static final String TAPE_DRIVE_ID = "TAPE_DRIVE_ID";
  //
  // Column OPERATIONAL_STATUS ID
  //
  public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
  //
  // Column NEEDS_CLEANING ID
  //
  public static final String NEEDS_CLEANING = "NEEDS_CLEANING";
  //
  // Column FIRMWARE_VERSION ID
  //
  public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
  //
  // Column DETECTABLE ID
  //
  public static final String DETECTABLE = "DETECTABLE";


  /**
   * Registers the five columns once. INTEGER columns back int fields, SMALLINT columns back short
   * fields and VARCHAR backs String. Adding a column means adding a field, a constant, an entry
   * here, and lines in toString() and clear().
   */
  static
  {
    ColumnInfo colInfo;
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("TAPE_DRIVE_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("TAPE_DRIVE_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("OPERATIONAL_STATUS");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("OPERATIONAL_STATUS", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("NEEDS_CLEANING");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("NEEDS_CLEANING", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("FIRMWARE_VERSION");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("FIRMWARE_VERSION", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_DRIVE_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("DETECTABLE");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("DETECTABLE", colInfo);
  }

  /**
   * Get TAPE_DRIVE_ID
   * 
   * @return int
   */
  public int getTapeDriveId()
  {
    // Returns the field unchanged; after clear() this is Integer.MIN_VALUE rather than 0.
    return m_TapeDriveId;
  }//getTapeDriveId()
  /**
   * Get OPERATIONAL_STATUS
   * 
   * @return int
   */
  public int getOperationalStatus()
  {
    return m_OperationalStatus;
  }//getOperationalStatus()
  /**
   * Get NEEDS_CLEANING
   * 
   * @return short
   */
  public short getNeedsCleaning()
  {
    return m_NeedsCleaning;
  }//getNeedsCleaning()
  /**
   * Get FIRMWARE_VERSION
   * 
   * @return String
   */
  public String getFirmwareVersion()
  {
    return m_FirmwareVersion;
  }//getFirmwareVersion()
  /**
   * Get DETECTABLE
   * 
   * @return short
   */
  public short getDetectable()
  {
    return m_Detectable;
  }//getDetectable()
  /**
   * Set TAPE_DRIVE_ID
   * 
   * @param TapeDriveId TAPE_DRIVE_ID 
   */
  public void setTapeDriveId(int TapeDriveId)
  {
    // Stored without range checks, so any int, including the Integer.MIN_VALUE sentinel, is
    // accepted.
    m_TapeDriveId = TapeDriveId;
  }//setTapeDriveId()
  /**
   * Set OPERATIONAL_STATUS
   * 
   * @param OperationalStatus OPERATIONAL_STATUS 
   */
  public void setOperationalStatus(int OperationalStatus)
  {
    m_OperationalStatus = OperationalStatus;
  }//setOperationalStatus()
  /**
   * Set NEEDS_CLEANING
   * 
   * @param NeedsCleaning NEEDS_CLEANING 
   */
  public void setNeedsCleaning(short NeedsCleaning)
  {
    m_NeedsCleaning = NeedsCleaning;
  }//setNeedsCleaning()
  /**
   * Set FIRMWARE_VERSION
   * 
   * @param FirmwareVersion FIRMWARE_VERSION 
   */
  public void setFirmwareVersion(String FirmwareVersion)
  {
    m_FirmwareVersion = FirmwareVersion;
  }//setFirmwareVersion()
  /**
   * Set DETECTABLE
   * 
   * @param Detectable DETECTABLE 
   */
  public void setDetectable(short Detectable)
  {
    m_Detectable = Detectable;
  }//setDetectable()
  /**
   * Prints "NAME:\t\tvalue\n" for each column, in declaration order, through the getters. A null
   * firmware version prints as "FIRMWARE_VERSION:\t\tnull".
   */
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    output.append("TAPE_DRIVE_ID:\t\t");
    output.append(getTapeDriveId());
    output.append("\n");
    output.append("OPERATIONAL_STATUS:\t\t");
    output.append(getOperationalStatus());
    output.append("\n");
    output.append("NEEDS_CLEANING:\t\t");
    output.append(getNeedsCleaning());
    output.append("\n");
    output.append("FIRMWARE_VERSION:\t\t");
    output.append(getFirmwareVersion());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    return output.toString();
  }
  /**
   * Numbers go to their type's minimum, so after this call getNeedsCleaning() returns -32768 and
   * getOperationalStatus() returns -2147483648, and a cleared value differs from a stored 0. The
   * string takes DBConstants.INVALID_STRING_VALUE.
   */
  public void clear()
  {
    m_TapeDriveId = Integer.MIN_VALUE;
    m_OperationalStatus = Integer.MIN_VALUE;
    m_NeedsCleaning = Short.MIN_VALUE;
    m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
    m_Detectable = Short.MIN_VALUE;
  }//clear()

  public static String getTablename()
  {
    return TABLE_NM;
  }//getTablename()

  /**
   * Exact, case-sensitive lookup: an unknown name returns null, and a null name throws
   * NullPointerException from Hashtable.get.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return (ColumnInfo) m_colList.get(colName);
  }

  /**
   * Shallow copy: adding or removing entries in the returned table leaves m_colList alone, but its
   * ColumnInfo values are shared with the map.
   */
  public static Hashtable getColumns()
  {
    return (Hashtable) m_colList.clone();
  }

}//Class
