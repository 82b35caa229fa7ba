/*
 * Holds one row of T_RES_VMWARE_FILE_SNAPSHOT: five int ids, a path, a logical size kept as a
 * double, a short type and two timestamps. A static block fills a class-wide map once, with ten
 * entries from column name to ColumnInfo, and the static getColumnInfo and getColumns serve
 * lookups from it. Instances carry one row's values through setters and getters that do no checks.
 * clear() resets each field to a marker value, and toString() prints all ten in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Base class holding the columns and values of the T_RES_VMWARE_FILE_SNAPSHOT table.
 */


public abstract class TResVmwareFileSnapshotTable extends DBTable 
{

  protected static final String TABLE_NM = "T_RES_VMWARE_FILE_SNAPSHOT";

  /**
   * Shared by all instances and subclasses. It is written only during static initialization and is
   * read or copied afterwards.
   */
  private static Hashtable m_colList;

  protected int m_SnapshotId;
  protected int m_SnapshotToId;
  protected int m_VmwareFileId;
  protected int m_FilesystemId;
  protected String m_Path;
  /**
   * Matches the DECIMAL column in the map but is held as a double. Whole numbers above 2^53
   * (9007199254740992) cannot all be stored exactly, so very large sizes may be rounded.
   */
  protected double m_LogicalSize;
  /**
   * This field and m_UpdateTimestamp are the two TIMESTAMP columns. Both are null until they are
   * set or cleared.
   */
  protected Timestamp m_ModificationTime;
  protected short m_Type;
  protected Timestamp m_UpdateTimestamp;
  protected int m_HypervisorId;

  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
  public static final String VMWARE_FILE_ID = "VMWARE_FILE_ID";
  public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
  public static final String PATH = "PATH";
  public static final String LOGICAL_SIZE = "LOGICAL_SIZE";
  public static final String MODIFICATION_TIME = "MODIFICATION_TIME";
  public static final String TYPE = "TYPE";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

  /**
   * Runs once, when the class is initialized, before any lookup. Each column gets its own
   * ColumnInfo instance so that the map entries do not share state.
   */
  static 
  {
    m_colList = new Hashtable();

    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("SNAPSHOT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("SNAPSHOT_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setDataType(java.sql.Types.INTEGER);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("SNAPSHOT_TO_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("SNAPSHOT_TO_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("VMWARE_FILE_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("VMWARE_FILE_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("FILESYSTEM_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("FILESYSTEM_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("PATH");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("PATH", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("LOGICAL_SIZE");
    // DECIMAL is the only non-integer numeric type among the columns; the id columns are INTEGER
    // and TYPE is SMALLINT.
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put("LOGICAL_SIZE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("MODIFICATION_TIME");
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put("MODIFICATION_TIME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("TYPE");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("TYPE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("UPDATE_TIMESTAMP");
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put("UPDATE_TIMESTAMP", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_FILE_SNAPSHOT");
    colInfo.setName("HYPERVISOR_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("HYPERVISOR_ID", colInfo);

  }

  public int getSnapshotId()
  {
    return m_SnapshotId;
  }  
  public int getSnapshotToId()
  {
    return m_SnapshotToId;
  }  
  public int getVmwareFileId()
  {
    return m_VmwareFileId;
  }  
  public int getFilesystemId()
  {
    return m_FilesystemId;
  }  
  
  public String getPath()
  {
    return m_Path;
  }
  
  public double getLogicalSize()
  {
    return m_LogicalSize;
  }
  
  public Timestamp getModificationTime()
  {
    return m_ModificationTime;
  }
  
  public short getType()
  {
    return m_Type;
  }
  
  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }
  
  public int getHypervisorId()
  {
    return m_HypervisorId;
  }
  
  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }
  public void setSnapshotToId(int SnapshotToId)
  {
    m_SnapshotToId = SnapshotToId;
  }
  public void setVmwareFileId(int VmwareFileId)
  {
    m_VmwareFileId = VmwareFileId;
  }
  public void setFilesystemId(int FilesystemId)
  {
    m_FilesystemId = FilesystemId;
  }
  
  public void setPath(String Path)
  {
    m_Path = Path;
  }
  /**
   * Stored as given. Because the value is a double, a size such as 1048576 reads back as 1048576.0
   * and prints that way.
   */
  public void setLogicalSize(double LogicalSize)
  {
    m_LogicalSize = LogicalSize;
  }
  
  public void setModificationTime(Timestamp ModificationTime)
  {
    m_ModificationTime = ModificationTime;
  }
  public void setType(short Type)
  {
    m_Type = Type;
  }
  
  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }
  public void setHypervisorId(int HypervisorId)
  {
    m_HypervisorId = HypervisorId;
  }

  @Override
  public String toString()
  {
    // Numbers print through Java's standard conversions. The double uses Double.toString, so
    // 1048576 appears as 1048576.0 and 10000000 appears as 1.0E7. A null path or timestamp appears
    // as null.
    StringBuffer output = new StringBuffer();  

    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");

    output.append("SNAPSHOT_TO_ID:\t\t");
    output.append(getSnapshotToId());
    output.append("\n");

    output.append("VMWARE_FILE_ID:\t\t");
    output.append(getVmwareFileId());
    output.append("\n");

    output.append("FILESYSTEM_ID:\t\t");
    output.append(getFilesystemId());
    output.append("\n");

    output.append("PATH:\t\t");
    output.append(getPath());
    output.append("\n");

    output.append("LOGICAL_SIZE:\t\t");
    output.append(getLogicalSize());
    output.append("\n");

    output.append("MODIFICATION_TIME:\t\t");
    output.append(getModificationTime());
    output.append("\n");

    output.append("TYPE:\t\t");
    output.append(getType());
    output.append("\n");

    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");

    output.append("HYPERVISOR_ID:\t\t");
    output.append(getHypervisorId());
    output.append("\n");

    return output.toString();

  }

  public void clear()
  {
    // Each int id takes Integer.MIN_VALUE. The path takes DBConstants.INVALID_STRING_VALUE, and
    // both timestamps take DBConstants.INVALID_TIMESTAMP_VALUE.
    m_SnapshotId = Integer.MIN_VALUE;
    m_SnapshotToId = Integer.MIN_VALUE;
    m_VmwareFileId = Integer.MIN_VALUE;
    m_FilesystemId = Integer.MIN_VALUE;
    m_Path = DBConstants.INVALID_STRING_VALUE;
    m_LogicalSize = Double.MIN_VALUE;
    m_ModificationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    // -32768 is Short.MIN_VALUE. It is assigned without a cast because the constant fits in a
    // short.
    m_Type = -32768;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_HypervisorId = Integer.MIN_VALUE;
  }

  public static String getTablename()
  {
    return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName)
  {
    // Hashtable.get returns null for an unknown name and throws NullPointerException for null.
    // Pass the name constants above, since keys match case exactly.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Shallow copy. Adding or removing keys leaves the class map intact, but the ColumnInfo
    // objects inside it are shared.
    return (Hashtable)m_colList.clone();
  }


}
