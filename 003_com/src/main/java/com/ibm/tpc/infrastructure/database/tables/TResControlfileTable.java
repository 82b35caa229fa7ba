/*
 * Holds one row of T_RES_CONTROLFILE in memory: four int fields and one string name, plus static
 * per-column metadata. A static block registers one ColumnInfo per column in a shared map at class
 * load; getColumnInfo looks up a single entry and getColumns hands out a shallow copy. clear()
 * sets each int to Integer.MIN_VALUE and the name to DBConstants.INVALID_STRING_VALUE, and
 * toString lists the columns in field order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResControlfileTable extends DBTable
{
  protected static final String TABLE_NM = "T_RES_CONTROLFILE";
  /**
   * Shared by every instance and written only during static initialization, which follows this
   * declaration, so the map is never null when lookups run.
   */
  private static Hashtable m_colList = new Hashtable();
  protected int m_ControlfileId;
  protected int m_DatabaseId;
  protected String m_Name;
  protected int m_FilesystemId;
  /**
   * FileSize is a plain int, so it holds at most Integer.MAX_VALUE, about 2.1 billion in whatever
   * unit the column uses.
   */
  protected int m_FileSize;
  public static final String CONTROLFILE_ID = "CONTROLFILE_ID";
  public static final String DATABASE_ID = "DATABASE_ID";
  public static final String NAME = "NAME";
  public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
  public static final String FILE_SIZE = "FILE_SIZE";

  public int getControlfileId()
  {
    return this.m_ControlfileId;
  }

  public int getDatabaseId() {
    return this.m_DatabaseId;
  }

  public String getName() {
    return this.m_Name;
  }

  public int getFilesystemId() {
    return this.m_FilesystemId;
  }

  public int getFileSize() {
    return this.m_FileSize;
  }

  public void setControlfileId(int ControlfileId) {
    this.m_ControlfileId = ControlfileId;
  }

  public void setDatabaseId(int DatabaseId) {
    this.m_DatabaseId = DatabaseId;
  }

  public void setName(String Name) {
    this.m_Name = Name;
  }

  public void setFilesystemId(int FilesystemId) {
    this.m_FilesystemId = FilesystemId;
  }

  public void setFileSize(int FileSize) {
    this.m_FileSize = FileSize;
  }

  /**
   * Prints one tab-separated line per column; for example, ControlfileId 3 gives
   * "CONTROLFILE_ID:\t\t3\n", and a null name prints as null.
   */
  public String toString() {
    StringBuffer output = new StringBuffer();

    output.append("CONTROLFILE_ID:\t\t");
    output.append(getControlfileId());
    output.append("\n");

    output.append("DATABASE_ID:\t\t");
    output.append(getDatabaseId());
    output.append("\n");

    output.append("NAME:\t\t");
    output.append(getName());
    output.append("\n");

    output.append("FILESYSTEM_ID:\t\t");
    output.append(getFilesystemId());
    output.append("\n");

    output.append("FILE_SIZE:\t\t");
    output.append(getFileSize());
    output.append("\n");

    return output.toString();
  }

  /**
   * Integer.MIN_VALUE (-2147483648) is the reset value for every numeric column, including
   * FileSize, so a cleared row shows that number rather than 0.
   */
  public void clear()
  {
    this.m_ControlfileId = -2147483648;
    this.m_DatabaseId = -2147483648;
    this.m_Name = DBConstants.INVALID_STRING_VALUE;
    this.m_FilesystemId = -2147483648;
    this.m_FileSize = -2147483648;
  }

  public static String getTablename() {
    return "T_RES_CONTROLFILE";
  }

  /**
   * Names must match exactly, for example "FILE_SIZE". Any other name returns null, and a null
   * name throws NullPointerException.
   */
  public static ColumnInfo getColumnInfo(String colName) {
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns() {
    return (Hashtable)m_colList.clone();
  }

  /**
   * Int columns are registered with setDataType number 4 and NAME with 12, matching the pattern
   * used for the other tables' ints and strings.
   */
  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_CONTROLFILE");
    colInfo.setName("CONTROLFILE_ID");
    colInfo.setDataType(4);
    m_colList.put("CONTROLFILE_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_CONTROLFILE");
    colInfo.setName("DATABASE_ID");
    colInfo.setDataType(4);
    m_colList.put("DATABASE_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_CONTROLFILE");
    colInfo.setName("NAME");
    colInfo.setDataType(12);
    m_colList.put("NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_CONTROLFILE");
    colInfo.setName("FILESYSTEM_ID");
    colInfo.setDataType(4);
    m_colList.put("FILESYSTEM_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_CONTROLFILE");
    colInfo.setName("FILE_SIZE");
    colInfo.setDataType(4);
    m_colList.put("FILE_SIZE", colInfo);
  }
}
