/*
 * Holds one row of the T_RES_VIEW_SSLUNCMP table: four int columns and one string column. A static
 * block runs once and builds a class-wide map from each column name to a ColumnInfo with its
 * table, name and java.sql.Types code, and the static lookups read that map. Each instance carries
 * one row's values through getters and setters that do no checks, clear() resets every field to a
 * marker value, and toString() prints the fields in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Base class holding the columns and values of the T_RES_VIEW_SSLUNCMP table.
 */


public abstract class TResViewSsluncmpTable extends DBTable 
{

  protected static final String TABLE_NM = "T_RES_VIEW_SSLUNCMP";

  /**
   * Shared by every instance and subclass. It is filled only by the static block below, and after
   * that it is only read or copied by getColumns().
   */
  private static Hashtable m_colList;

  /**
   * Until clear() or a setter runs, these int fields hold Java's default 0 and m_LunId holds null,
   * not the markers that clear() sets.
   */
  protected int m_ComputerId;
  protected int m_SubsystemId;
  protected int m_PhysicalVolumeId;
  protected String m_LunId;
  protected int m_Svid;

  public static final String COMPUTER_ID = "COMPUTER_ID";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String PHYSICAL_VOLUME_ID = "PHYSICAL_VOLUME_ID";
  public static final String LUN_ID = "LUN_ID";
  public static final String SVID = "SVID";

  /**
   * Runs once, when the class is initialized, so the map is complete before any static lookup.
   * Each column gets a new ColumnInfo because the map stores references; reusing one object would
   * leave every key pointing at the last column's settings.
   */
  static 
  {
    m_colList = new Hashtable();

    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VIEW_SSLUNCMP");
    colInfo.setName("COMPUTER_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("COMPUTER_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VIEW_SSLUNCMP");
    colInfo.setName("SUBSYSTEM_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("SUBSYSTEM_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VIEW_SSLUNCMP");
    colInfo.setName("PHYSICAL_VOLUME_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("PHYSICAL_VOLUME_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VIEW_SSLUNCMP");
    colInfo.setName("LUN_ID");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("LUN_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VIEW_SSLUNCMP");
    colInfo.setName("SVID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("SVID", colInfo);

  }

  public int getComputerId()
  {
    return m_ComputerId;
  }  
  public int getSubsystemId()
  {
    return m_SubsystemId;
  }  
  public int getPhysicalVolumeId()
  {
    return m_PhysicalVolumeId;
  }  
  
  public String getLunId()
  {
    return m_LunId;
  }
  
  public int getSvid()
  {
    return m_Svid;
  }
  
  public void setComputerId(int ComputerId)
  {
    m_ComputerId = ComputerId;
  }
  public void setSubsystemId(int SubsystemId)
  {
    m_SubsystemId = SubsystemId;
  }
  public void setPhysicalVolumeId(int PhysicalVolumeId)
  {
    m_PhysicalVolumeId = PhysicalVolumeId;
  }
  
  public void setLunId(String LunId)
  {
    m_LunId = LunId;
  }
  public void setSvid(int Svid)
  {
    m_Svid = Svid;
  }

  @Override
  public String toString()
  {
    // After clear(), each int line shows Integer.MIN_VALUE, for example
    // "SVID:<tab><tab>-2147483648". A null m_LunId appends the text null.
    StringBuffer output = new StringBuffer();  

    output.append("COMPUTER_ID:\t\t");
    output.append(getComputerId());
    output.append("\n");

    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");

    output.append("PHYSICAL_VOLUME_ID:\t\t");
    output.append(getPhysicalVolumeId());
    output.append("\n");

    output.append("LUN_ID:\t\t");
    output.append(getLunId());
    output.append("\n");

    output.append("SVID:\t\t");
    output.append(getSvid());
    output.append("\n");

    return output.toString();

  }

  public void clear()
  {
    // Sets markers rather than 0 or null, so a cleared object differs from a new one whose fields
    // still hold Java defaults.
    m_ComputerId = Integer.MIN_VALUE;
    m_SubsystemId = Integer.MIN_VALUE;
    m_PhysicalVolumeId = Integer.MIN_VALUE;
    m_LunId = DBConstants.INVALID_STRING_VALUE;
    m_Svid = Integer.MIN_VALUE;
  }

  public static String getTablename()
  {
    return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName)
  {
    // Hashtable.get returns null for a name that is not a key and throws NullPointerException for
    // a null name. Keys match case exactly, so pass the name constants above.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Hashtable.clone() is shallow. Callers can add or remove keys without touching the shared
    // map, but the ColumnInfo objects are the same ones, so changing one also changes what
    // getColumnInfo returns.
    return (Hashtable)m_colList.clone();
  }


}
