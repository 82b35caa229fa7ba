/*
 * Holds one row of T_RES_COMP_USER in memory as eight typed fields, alongside static metadata for
 * each column. A static block fills a shared column map, keyed by column name, once when the class
 * loads; getColumnInfo and getColumns read from that map, while instances carry only row values.
 * clear() sets every field to a fixed marker, and toString prints all eight columns in field
 * order, one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResCompUserTable extends DBTable
{
  protected static final String TABLE_NM = "T_RES_COMP_USER";
  /**
   * Shared by all instances and filled only by the static block. It is declared above that block,
   * so it already exists when the block runs.
   */
  private static Hashtable m_colList = new Hashtable();
  protected int m_GroupId;
  protected int m_UserId;
  protected int m_ComputerId;
  protected int m_DomainId;
  protected short m_SidType;
  protected String m_UserName;
  protected String m_FullName;
  protected Timestamp m_DiscoveredTime;
  /**
   * Each column-name constant equals a key in m_colList, so getColumnInfo(USER_NAME) finds that
   * column's entry.
   */
  public static final String GROUP_ID = "GROUP_ID";
  public static final String USER_ID = "USER_ID";
  public static final String COMPUTER_ID = "COMPUTER_ID";
  public static final String DOMAIN_ID = "DOMAIN_ID";
  public static final String SID_TYPE = "SID_TYPE";
  public static final String USER_NAME = "USER_NAME";
  public static final String FULL_NAME = "FULL_NAME";
  public static final String DISCOVERED_TIME = "DISCOVERED_TIME";

  public int getGroupId()
  {
    return this.m_GroupId;
  }

  public int getUserId() {
    return this.m_UserId;
  }

  public int getComputerId() {
    return this.m_ComputerId;
  }

  public int getDomainId() {
    return this.m_DomainId;
  }

  public short getSidType() {
    return this.m_SidType;
  }

  public String getUserName() {
    return this.m_UserName;
  }

  public String getFullName() {
    return this.m_FullName;
  }

  public Timestamp getDiscoveredTime() {
    return this.m_DiscoveredTime;
  }

  public void setGroupId(int GroupId) {
    this.m_GroupId = GroupId;
  }

  public void setUserId(int UserId) {
    this.m_UserId = UserId;
  }

  public void setComputerId(int ComputerId) {
    this.m_ComputerId = ComputerId;
  }

  public void setDomainId(int DomainId) {
    this.m_DomainId = DomainId;
  }

  public void setSidType(short SidType) {
    this.m_SidType = SidType;
  }

  public void setUserName(String UserName) {
    this.m_UserName = UserName;
  }

  public void setFullName(String FullName) {
    this.m_FullName = FullName;
  }

  public void setDiscoveredTime(Timestamp DiscoveredTime) {
    this.m_DiscoveredTime = DiscoveredTime;
  }

  /**
   * Writes one "NAME:\t\tvalue\n" line per column; for example, a GroupId of 7 gives
   * "GROUP_ID:\t\t7". A null string or timestamp prints as the text null.
   */
  public String toString() {
    StringBuffer output = new StringBuffer();

    output.append("GROUP_ID:\t\t");
    output.append(getGroupId());
    output.append("\n");

    output.append("USER_ID:\t\t");
    output.append(getUserId());
    output.append("\n");

    output.append("COMPUTER_ID:\t\t");
    output.append(getComputerId());
    output.append("\n");

    output.append("DOMAIN_ID:\t\t");
    output.append(getDomainId());
    output.append("\n");

    output.append("SID_TYPE:\t\t");
    output.append(getSidType());
    output.append("\n");

    output.append("USER_NAME:\t\t");
    output.append(getUserName());
    output.append("\n");

    output.append("FULL_NAME:\t\t");
    output.append(getFullName());
    output.append("\n");

    output.append("DISCOVERED_TIME:\t\t");
    output.append(getDiscoveredTime());
    output.append("\n");

    return output.toString();
  }

  /**
   * Ints become Integer.MIN_VALUE, the short becomes Short.MIN_VALUE, and strings and the
   * timestamp take the DBConstants invalid values. An instance that was never cleared still holds
   * Java defaults (0 and null).
   */
  public void clear()
  {
    this.m_GroupId = -2147483648;
    this.m_UserId = -2147483648;
    this.m_ComputerId = -2147483648;
    this.m_DomainId = -2147483648;
    this.m_SidType = -32768;
    this.m_UserName = DBConstants.INVALID_STRING_VALUE;
    this.m_FullName = DBConstants.INVALID_STRING_VALUE;
    this.m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
  }

  /**
   * Returns the same text as TABLE_NM and the table name set on every ColumnInfo below, so all
   * three must change together.
   */
  public static String getTablename() {
    return "T_RES_COMP_USER";
  }

  /**
   * Returns the shared ColumnInfo itself, so any change to it is seen by every caller. An unknown
   * name gives null, and a null name makes Hashtable throw NullPointerException.
   */
  public static ColumnInfo getColumnInfo(String colName) {
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * Hashtable.clone copies only the map, so callers can add or remove entries safely while the
   * ColumnInfo values stay shared.
   */
  public static Hashtable getColumns() {
    return (Hashtable)m_colList.clone();
  }

  /**
   * Runs once at class load. The number passed to setDataType follows each field's Java type: 4
   * for every int, 5 for the short, 12 for the strings and 93 for the timestamp.
   */
  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_COMP_USER");
    colInfo.setName("GROUP_ID");
    colInfo.setDataType(4);
    m_colList.put("GROUP_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_COMP_USER");
    colInfo.setName("USER_ID");
    colInfo.setDataType(4);
    m_colList.put("USER_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_COMP_USER");
    colInfo.setName("COMPUTER_ID");
    colInfo.setDataType(4);
    m_colList.put("COMPUTER_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_COMP_USER");
    colInfo.setName("DOMAIN_ID");
    colInfo.setDataType(4);
    m_colList.put("DOMAIN_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_COMP_USER");
    colInfo.setName("SID_TYPE");
    colInfo.setDataType(5);
    m_colList.put("SID_TYPE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_COMP_USER");
    colInfo.setName("USER_NAME");
    colInfo.setDataType(12);
    m_colList.put("USER_NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_COMP_USER");
    colInfo.setName("FULL_NAME");
    colInfo.setDataType(12);
    m_colList.put("FULL_NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_COMP_USER");
    colInfo.setName("DISCOVERED_TIME");
    colInfo.setDataType(93);
    m_colList.put("DISCOVERED_TIME", colInfo);
  }
}
