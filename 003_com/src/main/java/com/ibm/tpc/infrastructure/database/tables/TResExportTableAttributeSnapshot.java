package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Column metadata and row values for T_RES_EXPORT_ATTRIBUTE_SNAPSHOT. It carries the export id,
 * path, state and detectable columns under the same names and types as T_RES_EXPORT.
 */
public abstract class TResExportTableAttributeSnapshot extends DBTable {
  /**
   * The name of this table from the database
   */
  protected static final String TABLE_NM = "T_RES_EXPORT_ATTRIBUTE_SNAPSHOT"; 


  public static final String EXPORT_ID = "EXPORT_ID";
  public static final String PATH = "PATH";
  public static final String STATE = "STATE";
  public static final String DETECTABLE = "DETECTABLE";
  
  /**
   * Holds the column metadata of this table, keyed by column name.
   */
  private static Hashtable m_colList;
  
  
  /**
   * Exported object Id
   */
  protected int m_ExportId;
  /**
   * The path of this export
   */
  protected String m_Path;
  /**
   * The state of this export.
   */
  protected short m_State;
  /**
   * The detectable state of this export.
   */
  protected short m_Detectable;
  
  /**
   * Initialize the table metadata.
   */
  static { 
    // Runs once when the class loads. Keys equal the column-name constants, and the SQL types
    // match the Java field types.
    m_colList = new Hashtable();
    ColumnInfo colInfo;
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("EXPORT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER );
    
    m_colList.put("EXPORT_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("PATH");
    colInfo.setDataType(java.sql.Types.VARCHAR );
    
    m_colList.put("PATH", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("STATE");
    colInfo.setDataType(java.sql.Types.SMALLINT );
    
    m_colList.put("STATE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("DETECTABLE");
    colInfo.setDataType(java.sql.Types.SMALLINT );
    
    m_colList.put("DETECTABLE", colInfo);
  }
  
  /**
   * Exported object Id
   */
  public int getExportId() {
    return m_ExportId;
  }
  /**
   * The path of this export
   */
  public String getPath() {
    return m_Path;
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
   * Exported object Id
   * @param ExportId
   */
  public void setExportId(int ExportId) {
    this.m_ExportId = ExportId;
  }
  /**
   * The path of this export
   * @param Path
   */
  public void setPath(String Path) {
    this.m_Path = Path;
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

  @Override
  public String toString() {
    // Same layout as the other tables: the column name, two tabs, the value, then a newline. A
    // null path prints as "null".
    StringBuffer output = new StringBuffer();
    output.append("EXPORT_ID:\t\t");
    output.append(getExportId());
    output.append("\n");
    output.append("PATH:\t\t");
    output.append(getPath());
    output.append("\n");
    output.append("STATE:\t\t");
    output.append(getState());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    
    return output.toString();
  }

  /**
   * Marks every field as unset. The int and short fields get their type's minimum value, and the
   * path gets DBConstants.INVALID_STRING_VALUE.
   */
  public void clear() {
    m_ExportId = Integer.MIN_VALUE;
    m_Path = DBConstants.INVALID_STRING_VALUE;
    m_State = Short.MIN_VALUE;
    m_Detectable = Short.MIN_VALUE;
    
  }
  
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
    // Returns null for an unknown column name. A null name throws NullPointerException.
    return (ColumnInfo)m_colList.get(colName);
  }
  
  /**
   * Get the metadata hashtable for this table.
   * 
   * @return Hashtable the column information for this
   *  table.
   */
  public static Hashtable getColumns() {
    // Shallow copy, so the map itself is private to the caller but the ColumnInfo entries are
    // shared.
    return (Hashtable)m_colList.clone();
  }
}
