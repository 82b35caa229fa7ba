/*
 * Represents a T_RES_SHARE row of eight columns: integer computer and resource ids, a SMALLINT
 * resource type held as a short, three Timestamp columns, and a string path and name. A static
 * block records each column's name, table name and java.sql.Types code in a private map shared by
 * all instances; getColumnInfo reads that map and getColumns copies it. Instances hold one row's
 * values through setters and getters. clear() loads sentinel values, and toString() prints every
 * column through the getters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResShareTable extends DBTable
{

  protected static final String TABLE_NM = "T_RES_SHARE";

  /**
   * Entries are keyed by the constants below, so lookups must use the exact upper-case column
   * names such as SCAN_TIME.
   */
  private static Hashtable m_colList = new Hashtable();

  // column getter/setter variables
  protected int m_ComputerId;
  protected int m_ResourceId;
  /**
   * A short to match the SMALLINT type registered below, so only values from -32768 to 32767 fit
   * here.
   */
  protected short m_ResourceType;
  /**
   * The Timestamp fields stay null until set or cleared, and toString then prints them as null.
   */
  protected Timestamp m_ScanTime;
  protected Timestamp m_RemovedTime;
  protected String m_Path;
  protected String m_Name;
  protected Timestamp m_UpdateTimestamp;

  // Constant for column ComputerId
  public static final String COMPUTER_ID = "COMPUTER_ID";
  // Constant for column ResourceId
  public static final String RESOURCE_ID = "RESOURCE_ID";
  // Constant for column ResourceType
  public static final String RESOURCE_TYPE = "RESOURCE_TYPE";
  // Constant for column ScanTime
  public static final String SCAN_TIME = "SCAN_TIME";
  // Constant for column RemovedTime
  public static final String REMOVED_TIME = "REMOVED_TIME";
  // Constant for column Path
  public static final String PATH = "PATH";
  // Constant for column Name
  public static final String NAME = "NAME";
  // Constant for column UpdateTimestamp
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

  /**
   * Runs once when the class is initialized, before any static getter can return data. Each column
   * gets a fresh ColumnInfo, so no two entries share an object.
   */
  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(COMPUTER_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(COMPUTER_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(RESOURCE_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(RESOURCE_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(RESOURCE_TYPE);
    // RESOURCE_TYPE is the only SMALLINT column in this table.
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(RESOURCE_TYPE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SCAN_TIME);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(SCAN_TIME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(REMOVED_TIME);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(REMOVED_TIME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PATH);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(PATH, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(NAME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP, colInfo);
  }

  // column getter/setters
  public int getComputerId()
  {
    return m_ComputerId;
  }
  public int getResourceId()
  {
    return m_ResourceId;
  }
  public short getResourceType()
  {
    return m_ResourceType;
  }
  public Timestamp getScanTime()
  {
    return m_ScanTime;
  }
  public Timestamp getRemovedTime()
  {
    return m_RemovedTime;
  }
  public String getPath()
  {
    return m_Path;
  }
  public String getName()
  {
    return m_Name;
  }
  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }
  public void setComputerId(int ComputerId)
  {
    m_ComputerId = ComputerId;
  }
  public void setResourceId(int ResourceId)
  {
    m_ResourceId = ResourceId;
  }
  public void setResourceType(short ResourceType)
  {
    m_ResourceType = ResourceType;
  }
  public void setScanTime(Timestamp ScanTime)
  {
    m_ScanTime = ScanTime;
  }
  public void setRemovedTime(Timestamp RemovedTime)
  {
    m_RemovedTime = RemovedTime;
  }
  public void setPath(String Path)
  {
    m_Path = Path;
  }
  public void setName(String Name)
  {
    m_Name = Name;
  }
  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }

  // renders the obj as a string
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    // Each line holds a label, two tabs, the getter's value and a newline, in field order.
    // Timestamp values render through Timestamp.toString in yyyy-mm-dd hh:mm:ss.fffffffff form.
    output.append("COMPUTER_ID:\t\t");
    output.append(getComputerId());
    output.append("\n");
    output.append("RESOURCE_ID:\t\t");
    output.append(getResourceId());
    output.append("\n");
    output.append("RESOURCE_TYPE:\t\t");
    output.append(getResourceType());
    output.append("\n");
    output.append("SCAN_TIME:\t\t");
    output.append(getScanTime());
    output.append("\n");
    output.append("REMOVED_TIME:\t\t");
    output.append(getRemovedTime());
    output.append("\n");
    output.append("PATH:\t\t");
    output.append(getPath());
    output.append("\n");
    output.append("NAME:\t\t");
    output.append(getName());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    return output.toString();
  }

  // sets column values to invalid placeholder values
  public void clear()
  {
     m_ComputerId = Integer.MIN_VALUE;
     m_ResourceId = Integer.MIN_VALUE;
     // Short.MIN_VALUE (-32768) marks a cleared resource type, the short counterpart of the
     // Integer.MIN_VALUE used for the ids.
     m_ResourceType = Short.MIN_VALUE;
     // All three time columns are given the same DBConstants sentinel reference, so after clear()
     // they compare equal to one another.
     m_ScanTime = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
     m_RemovedTime = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
     m_Path = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
     m_Name = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
     m_UpdateTimestamp = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
  }

  public static String getTablename()
  {
    return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for any name not put in the static block, for example a lowercase path.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Returns a shallow copy, so callers can edit its key set without changing the class-wide map,
    // while the ColumnInfo values are still shared.
    return (Hashtable)m_colList.clone();
  }

}
