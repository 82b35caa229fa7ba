package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Column metadata and row values for T_RES_EXPORT, one instance per row. Unset numeric fields use
 * the minimum value of their type as a marker, as set by clear().
 */
public abstract class TResExportTable extends DBTable {
  /**
   * The name of this table from the database
   */
  public static final String TABLE_NM = "T_RES_EXPORT"; 


  public static final String EXPORT_ID = "EXPORT_ID";
  public static final String COMPUTER_ID = "COMPUTER_ID";
  public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
  public static final String PATH = "PATH";
  public static final String EXPORT_NAME = "EXPORT_NAME";
  public static final String DISCOVERED_TIME = "DISCOVERED_TIME";
  public static final String STATE = "STATE";
  public static final String DETECTABLE = "DETECTABLE";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  
  /**
   * Holds the column metadata of this table, keyed by column name.
   */
  private static Hashtable m_colList;
  
  
  /**
   * Exported object Id
   */
  protected int m_ExportId;
  /**
   * The id of the computer system this export belongs to.
   */
  protected int m_ComputerId;
  /**
   * The id of the file system this export belongs to.
   */
  protected int m_FilesystemId;
  /**
   * The path of this export
   */
  protected String m_Path;
  /**
   * The Name of the exported object
   */
  protected String m_ExportName;
  /**
   * The time at which this export was discovered.
   */
  protected Timestamp m_DiscoveredTime;
  /**
   * The state of this export.
   */
  protected short m_State;
  /**
   * The detectable state of this export.
   */
  protected short m_Detectable;
  /**
   * The time at which this object was updated.
   */
  protected Timestamp m_UpdateTimestamp;
  
  /**
   * Initialize the table metadata.
   */
  static { 
    // Runs once when the class loads. Each key is the same string as the matching column-name
    // constant, so lookups by those constants find an entry.
    m_colList = new Hashtable();
    ColumnInfo colInfo;
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("EXPORT_ID");
    // The SQL type recorded here must match the Java field type: INTEGER for int, VARCHAR for
    // String, TIMESTAMP for Timestamp and SMALLINT for short.
    colInfo.setDataType(java.sql.Types.INTEGER );
    
    m_colList.put("EXPORT_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("COMPUTER_ID");
    colInfo.setDataType(java.sql.Types.INTEGER );
    
    m_colList.put("COMPUTER_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("FILESYSTEM_ID");
    colInfo.setDataType(java.sql.Types.INTEGER );
    
    m_colList.put("FILESYSTEM_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("PATH");
    colInfo.setDataType(java.sql.Types.VARCHAR );
    
    m_colList.put("PATH", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("EXPORT_NAME");
    colInfo.setDataType(java.sql.Types.VARCHAR );
    
    m_colList.put("EXPORT_NAME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("DISCOVERED_TIME");
    colInfo.setDataType(java.sql.Types.TIMESTAMP );
    
    m_colList.put("DISCOVERED_TIME", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("STATE");
    // STATE and DETECTABLE are SMALLINT, so the short fields hold their full range and need no
    // narrowing.
    colInfo.setDataType(java.sql.Types.SMALLINT );
    
    m_colList.put("STATE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("DETECTABLE");
    colInfo.setDataType(java.sql.Types.SMALLINT );
    
    m_colList.put("DETECTABLE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setName("UPDATE_TIMESTAMP");
    colInfo.setDataType(java.sql.Types.TIMESTAMP );
    
    m_colList.put("UPDATE_TIMESTAMP", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT");
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
  }
  
  /**
   * Exported object Id
   */
  public int getExportId() {
    return m_ExportId;
  }
  /**
   * The id of the computer system this export belongs to.
   */
  public int getComputerId() {
    return m_ComputerId;
  }
  /**
   * The id of the file system this export belongs to.
   */
  public int getFilesystemId() {
    return m_FilesystemId;
  }
  /**
   * The path of this export
   */
  public String getPath() {
    return m_Path;
  }
  /**
   * The Name of the exported object
   */
  public String getExportName() {
    return m_ExportName;
  }
  /**
   * The time at which this export was discovered.
   */
  public Timestamp getDiscoveredTime() {
    return m_DiscoveredTime;
  }
  /**
   * The state of this export.
   */
  public short getState() {
    return m_State;
  }
  /**
   * The detectable state of this export.
   */
  public short getDetectable() {
    return m_Detectable;
  }
  /**
   * The time at which this object was updated.
   */
  public Timestamp getUpdateTimestamp() {
    return m_UpdateTimestamp;
  }
  
  /**
   * Exported object Id
   * @param ExportId
   */
  public void setExportId(int ExportId) {
    this.m_ExportId = ExportId;
  }
  /**
   * The id of the computer system this export belongs to.
   * @param ComputerId
   */
  public void setComputerId(int ComputerId) {
    this.m_ComputerId = ComputerId;
  }
  /**
   * The id of the file system this export belongs to.
   * @param FilesystemId
   */
  public void setFilesystemId(int FilesystemId) {
    this.m_FilesystemId = FilesystemId;
  }
  /**
   * The path of this export
   * @param Path
   */
  public void setPath(String Path) {
    this.m_Path = Path;
  }
  /**
   * The Name of the exported object
   * @param ExportName
   */
  public void setExportName(String ExportName) {
    this.m_ExportName = ExportName;
  }
  /**
   * The time at which this export was discovered.
   * @param DiscoveredTime
   */
  public void setDiscoveredTime(Timestamp DiscoveredTime) {
    this.m_DiscoveredTime = DiscoveredTime;
  }
  /**
   * The state of this export.
   * @param State
   */
  public void setState(short State) {
    this.m_State = State;
  }
  /**
   * The detectable state of this export.
   * @param Detectable
   */
  public void setDetectable(short Detectable) {
    this.m_Detectable = Detectable;
  }
  /**
   * The time at which this object was updated.
   * @param UpdateTimestamp
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
    this.m_UpdateTimestamp = UpdateTimestamp;
  }

  @Override
  public String toString() {
    // Each line is "NAME:" followed by two tabs, the value and a newline. A null String or
    // Timestamp field prints as "null".
    StringBuffer output = new StringBuffer();
    output.append("EXPORT_ID:\t\t");
    output.append(getExportId());
    output.append("\n");
    output.append("COMPUTER_ID:\t\t");
    output.append(getComputerId());
    output.append("\n");
    output.append("FILESYSTEM_ID:\t\t");
    output.append(getFilesystemId());
    output.append("\n");
    output.append("PATH:\t\t");
    output.append(getPath());
    output.append("\n");
    output.append("EXPORT_NAME:\t\t");
    output.append(getExportName());
    output.append("\n");
    output.append("DISCOVERED_TIME:\t\t");
    output.append(getDiscoveredTime());
    output.append("\n");
    output.append("STATE:\t\t");
    output.append(getState());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    
    return output.toString();
  }

  /**
   * Resets every field to its marker value rather than to zero or null, so a real zero id or state
   * stays distinct from "not set". The id and short fields get the minimum value of their type.
   * String and Timestamp fields get the DBConstants invalid values.
   */
  public void clear() {
    m_ExportId = Integer.MIN_VALUE;
    m_ComputerId = Integer.MIN_VALUE;
    m_FilesystemId = Integer.MIN_VALUE;
    m_Path = DBConstants.INVALID_STRING_VALUE;
    m_ExportName = DBConstants.INVALID_STRING_VALUE;
    m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_State = Short.MIN_VALUE;
    m_Detectable = Short.MIN_VALUE;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    
  }
  
  /**
   * Static, so it names the table for this class only. Subclasses do not override it.
   */
  public static String getTablename() {
    return TABLE_NM;
  }
  
  /**
   * Get the metadata for a particular column in the set table
   * 
   * @param colName The name of the column from which to get the 
   *  column metadata for.
   * @return ColumnInfo the column metadata.
   */
  public static ColumnInfo getColumnInfo(String colName) {
    // Returns null for a name that is not a column of this table. Keys are case sensitive, and a
    // null name throws NullPointerException because Hashtable rejects null keys.
    return (ColumnInfo)m_colList.get(colName);
  }
  
  /**
   * Get the metadata hashtable for this table.
   * 
   * @return Hashtable the column information for this
   *  table.
   */
  public static Hashtable getColumns() {
    // Hashtable.clone is shallow. Callers can add or remove entries without touching the shared
    // table, but the ColumnInfo values are the same objects, so changing one changes it for every
    // caller.
    return (Hashtable)m_colList.clone();
  }
}
