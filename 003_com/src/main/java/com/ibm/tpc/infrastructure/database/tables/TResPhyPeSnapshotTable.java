/*
 * Holds one row of the T_RES_PHY_PE_SNAPSHOT table as Java fields, plus a static catalogue of that
 * table's column metadata. When the class is initialized, a static initializer fills a shared
 * Hashtable with one ColumnInfo per column, keyed by column name, and the static getters read that
 * map without needing an instance. Instances carry per-row values through plain getters and
 * setters; clear() resets them to sentinel values, and toString() renders them through the
 * getters. The class is abstract, so rows are created through subclasses, which can also reach the
 * protected fields directly.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Represents the row data from the T_RES_PHY_PE_SNAPSHOT table.
 * 
 * This is a view of the data for use in JAVA.
 */
public abstract class TResPhyPeSnapshotTable extends DBTable
{
  /**
   * Table name stamped into every ColumnInfo below; getTablename() returns the same text as a
   * separate literal, so a rename must change both places.
   */
  protected static final String TABLE_NM = "T_RES_PHY_PE_SNAPSHOT";
  /**
   * Column metadata shared by all instances, keyed by the exact column-name strings that the
   * public constants also hold; filled only by the static initializer and handed out by
   * getColumnInfo and getColumns.
   */
  private static Hashtable m_colList = new Hashtable();
  /**
   * One field per column; each Java type follows the type code registered for that column below:
   * int for INTEGER, short for SMALLINT, String for VARCHAR and Timestamp for TIMESTAMP.
   */
  protected int m_SnapshotId;
  protected int m_SnapshotToId;
  protected int m_PhyPeId;
  protected String m_PeName;
  protected String m_SerialNumber;
  protected short m_VendorId;
  protected short m_ModelId;
  protected String m_FirmwareRevision;
  protected String m_MgmtTelAddr;
  protected String m_MgmtSnmpAddr;
  protected String m_MgmtUrlAddr;
  protected short m_ScsiType;
  protected short m_PlatformType;
  protected short m_RnidType;
  protected short m_ScsiSupport;
  protected String m_DisplayName;
  protected Timestamp m_UpdateTimestamp;
  protected short m_Detectable;
  /**
   * Column-name constants whose values equal the keys in m_colList, so getColumnInfo(SNAPSHOT_ID)
   * finds the SNAPSHOT_ID entry.
   */
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
  public static final String PHY_PE_ID = "PHY_PE_ID";
  public static final String PE_NAME = "PE_NAME";
  public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
  public static final String VENDOR_ID = "VENDOR_ID";
  public static final String MODEL_ID = "MODEL_ID";
  public static final String FIRMWARE_REVISION = "FIRMWARE_REVISION";
  public static final String MGMT_TEL_ADDR = "MGMT_TEL_ADDR";
  public static final String MGMT_SNMP_ADDR = "MGMT_SNMP_ADDR";
  public static final String MGMT_URL_ADDR = "MGMT_URL_ADDR";
  public static final String SCSI_TYPE = "SCSI_TYPE";
  public static final String PLATFORM_TYPE = "PLATFORM_TYPE";
  public static final String RNID_TYPE = "RNID_TYPE";
  public static final String SCSI_SUPPORT = "SCSI_SUPPORT";
  public static final String DISPLAY_NAME = "DISPLAY_NAME";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String DETECTABLE = "DETECTABLE";

  /**
   * Runs once when the class is initialized, before any static getter can return data. Each column
   * gets its own ColumnInfo holding the table name, the column name and a java.sql.Types code: 4
   * is INTEGER, 12 VARCHAR, 5 SMALLINT and 93 TIMESTAMP.
   */
  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    // The name set here must match the key passed to put, so that the map key and
    // ColumnInfo.getName agree for every entry.
    colInfo.setName("SNAPSHOT_ID");
    colInfo.setDataType(4);
    m_colList.put("SNAPSHOT_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setDataType(java.sql.Types.INTEGER);
    
    // A fresh ColumnInfo is needed for each column; reusing one object would leave every map entry
    // pointing at the last column's settings.
    colInfo = new ColumnInfo(); colInfo.setTableName(TABLE_NM);
    colInfo.setName("SNAPSHOT_TO_ID");
    colInfo.setDataType(4);
    m_colList.put("SNAPSHOT_TO_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("PHY_PE_ID");
    colInfo.setDataType(4);
    m_colList.put("PHY_PE_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("PE_NAME");
    // Code 12 (VARCHAR) is used for every column backed by a String field.
    colInfo.setDataType(12);
    m_colList.put("PE_NAME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SERIAL_NUMBER");
    colInfo.setDataType(12);
    m_colList.put("SERIAL_NUMBER", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("VENDOR_ID");
    colInfo.setDataType(5);
    m_colList.put("VENDOR_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MODEL_ID");
    colInfo.setDataType(5);
    m_colList.put("MODEL_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FIRMWARE_REVISION");
    colInfo.setDataType(12);
    m_colList.put("FIRMWARE_REVISION", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MGMT_TEL_ADDR");
    colInfo.setDataType(12);
    m_colList.put("MGMT_TEL_ADDR", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MGMT_SNMP_ADDR");
    colInfo.setDataType(12);
    m_colList.put("MGMT_SNMP_ADDR", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("MGMT_URL_ADDR");
    colInfo.setDataType(12);
    m_colList.put("MGMT_URL_ADDR", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SCSI_TYPE");
    colInfo.setDataType(5);
    m_colList.put("SCSI_TYPE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("PLATFORM_TYPE");
    colInfo.setDataType(5);
    m_colList.put("PLATFORM_TYPE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("RNID_TYPE");
    colInfo.setDataType(5);
    m_colList.put("RNID_TYPE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SCSI_SUPPORT");
    colInfo.setDataType(5);
    m_colList.put("SCSI_SUPPORT", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DISPLAY_NAME");
    colInfo.setDataType(12);
    m_colList.put("DISPLAY_NAME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("UPDATE_TIMESTAMP");
    // Code 93 (TIMESTAMP) pairs with the Timestamp-typed m_UpdateTimestamp, the only non-numeric,
    // non-string column.
    colInfo.setDataType(93);
    m_colList.put("UPDATE_TIMESTAMP", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DETECTABLE");
    colInfo.setDataType(5);
    m_colList.put("DETECTABLE", colInfo);
  }

  /**
   * Getters return the stored values as they are. Before any setter or clear() call, the fields
   * hold Java defaults (0 or null), not the sentinels that clear() writes.
   */
  public int getSnapshotId()
  {
    return m_SnapshotId;
  }

  public int getSnapshotToId()
  {
    return m_SnapshotToId;
  }

  public int getPhyPeId()
  {
    return m_PhyPeId;
  }

  public String getPeName()
  {
    return m_PeName;
  }

  public String getSerialNumber()
  {
    return m_SerialNumber;
  }

  public short getVendorId()
  {
    return m_VendorId;
  }

  public short getModelId()
  {
    return m_ModelId;
  }

  public String getFirmwareRevision()
  {
    return m_FirmwareRevision;
  }

  public String getMgmtTelAddr()
  {
    return m_MgmtTelAddr;
  }

  public String getMgmtSnmpAddr()
  {
    return m_MgmtSnmpAddr;
  }

  public String getMgmtUrlAddr()
  {
    return m_MgmtUrlAddr;
  }

  public short getScsiType()
  {
    return m_ScsiType;
  }

  public short getPlatformType()
  {
    return m_PlatformType;
  }

  public short getRnidType()
  {
    return m_RnidType;
  }

  public short getScsiSupport()
  {
    return m_ScsiSupport;
  }

  public String getDisplayName()
  {
    return m_DisplayName;
  }

  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }

  public short getDetectable()
  {
    return m_Detectable;
  }

  /**
   * Setters store the argument without checking it, so null strings, negative ids or sentinel
   * values are kept exactly as given.
   */
  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }

  public void setSnapshotToId(int SnapshotToId)
  {
    m_SnapshotToId = SnapshotToId;
  }

  public void setPhyPeId(int PhyPeId)
  {
    m_PhyPeId = PhyPeId;
  }

  public void setPeName(String PeName)
  {
    m_PeName = PeName;
  }

  public void setSerialNumber(String SerialNumber)
  {
    m_SerialNumber = SerialNumber;
  }

  public void setVendorId(short VendorId)
  {
    m_VendorId = VendorId;
  }

  public void setModelId(short ModelId)
  {
    m_ModelId = ModelId;
  }

  public void setFirmwareRevision(String FirmwareRevision)
  {
    m_FirmwareRevision = FirmwareRevision;
  }

  public void setMgmtTelAddr(String MgmtTelAddr)
  {
    m_MgmtTelAddr = MgmtTelAddr;
  }

  public void setMgmtSnmpAddr(String MgmtSnmpAddr)
  {
    m_MgmtSnmpAddr = MgmtSnmpAddr;
  }

  public void setMgmtUrlAddr(String MgmtUrlAddr)
  {
    m_MgmtUrlAddr = MgmtUrlAddr;
  }

  public void setScsiType(short ScsiType)
  {
    m_ScsiType = ScsiType;
  }

  public void setPlatformType(short PlatformType)
  {
    m_PlatformType = PlatformType;
  }

  public void setRnidType(short RnidType)
  {
    m_RnidType = RnidType;
  }

  public void setScsiSupport(short ScsiSupport)
  {
    m_ScsiSupport = ScsiSupport;
  }

  public void setDisplayName(String DisplayName)
  {
    m_DisplayName = DisplayName;
  }

  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }

  public void setDetectable(short Detectable)
  {
    m_Detectable = Detectable;
  }

  /**
   * Builds one line per column in the form name, colon, two tabs, value, newline, in the same
   * order the static initializer registers the columns. Values come through the getters, so a
   * subclass override of a getter changes the output. A null String or Timestamp prints as the
   * text null, and after clear() the numeric fields print as -2147483648 or -32768.
   */
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("SNAPSHOT_TO_ID:\t\t");
    output.append(getSnapshotToId());
    output.append("\n");
    output.append("PHY_PE_ID:\t\t");
    output.append(getPhyPeId());
    output.append("\n");
    output.append("PE_NAME:\t\t");
    output.append(getPeName());
    output.append("\n");
    output.append("SERIAL_NUMBER:\t\t");
    output.append(getSerialNumber());
    output.append("\n");
    output.append("VENDOR_ID:\t\t");
    output.append(getVendorId());
    output.append("\n");
    output.append("MODEL_ID:\t\t");
    output.append(getModelId());
    output.append("\n");
    output.append("FIRMWARE_REVISION:\t\t");
    output.append(getFirmwareRevision());
    output.append("\n");
    output.append("MGMT_TEL_ADDR:\t\t");
    output.append(getMgmtTelAddr());
    output.append("\n");
    output.append("MGMT_SNMP_ADDR:\t\t");
    output.append(getMgmtSnmpAddr());
    output.append("\n");
    output.append("MGMT_URL_ADDR:\t\t");
    output.append(getMgmtUrlAddr());
    output.append("\n");
    output.append("SCSI_TYPE:\t\t");
    output.append(getScsiType());
    output.append("\n");
    output.append("PLATFORM_TYPE:\t\t");
    output.append(getPlatformType());
    output.append("\n");
    output.append("RNID_TYPE:\t\t");
    output.append(getRnidType());
    output.append("\n");
    output.append("SCSI_SUPPORT:\t\t");
    output.append(getScsiSupport());
    output.append("\n");
    output.append("DISPLAY_NAME:\t\t");
    output.append(getDisplayName());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");

    return output.toString();
  }

  /**
   * Resets every field to a sentinel rather than to Java defaults. Int fields get
   * Integer.MIN_VALUE, short fields get Short.MIN_VALUE, and the string and timestamp fields get
   * the DBConstants INVALID_ values. A cleared row therefore differs from a freshly constructed
   * one, whose int and short fields are 0, so any check for an unset field must compare against
   * these same values.
   */
  public void clear()
  {
    // -2147483648 is Integer.MIN_VALUE, the smallest int, used for all three int columns.
    this.m_SnapshotId = -2147483648;
    this.m_SnapshotToId = -2147483648;
    this.m_PhyPeId = -2147483648;
    this.m_PeName = DBConstants.INVALID_STRING_VALUE;
    this.m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
    // -32768 is Short.MIN_VALUE, the smallest short, used for every short column.
    this.m_VendorId = -32768;
    this.m_ModelId = -32768;
    this.m_FirmwareRevision = DBConstants.INVALID_STRING_VALUE;
    this.m_MgmtTelAddr = DBConstants.INVALID_STRING_VALUE;
    this.m_MgmtSnmpAddr = DBConstants.INVALID_STRING_VALUE;
    this.m_MgmtUrlAddr = DBConstants.INVALID_STRING_VALUE;
    this.m_ScsiType = -32768;
    this.m_PlatformType = -32768;
    this.m_RnidType = -32768;
    this.m_ScsiSupport = -32768;
    this.m_DisplayName = DBConstants.INVALID_STRING_VALUE;
    this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    this.m_Detectable = -32768;
  }

  /**
   * Static, so callers can name the table without a row instance; the literal must stay equal to
   * TABLE_NM.
   */
  public static String getTablename()
  {
    return "T_RES_PHY_PE_SNAPSHOT";
  }

  /**
   * Looks up by exact, case-sensitive column name. An unknown name yields null, and a null name
   * throws NullPointerException from Hashtable.get. The returned ColumnInfo is the shared
   * instance, so changing it affects every later caller.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * Returns a shallow copy: callers may add or remove entries without touching m_colList, but the
   * ColumnInfo values are the same objects the shared map holds.
   */
  public static Hashtable getColumns()
  {
    return (Hashtable)m_colList.clone();
  }
}
