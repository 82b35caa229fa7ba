/*
 * Holds the values of one row of table T_GROUP2PROFILE in four typed fields and keeps a static map
 * that describes each column. The static block builds the map once, when the class is initialized.
 * After that, getColumnInfo and getColumns only read the map, and no instance writes to it.
 * Setters store values as given, toString prints them, and clear overwrites them with per-type
 * minimums.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TGroup2profileTable extends DBTable {

// ----- Static Members -----
protected static final String TABLE_NM = "T_GROUP2PROFILE";
/**
 * Keyed by the column-name constants below and filled only in the static block, so it holds
 * exactly four entries.
 */
private static Hashtable m_colList = new Hashtable();


// ----- Columns -----
protected int      m_GroupId;
protected short    m_ProfileType;
protected int      m_ProfileId;
protected short    m_ProfileRole;


// ----- Fields -----
public static final String GROUP_ID           = "GROUP_ID";
public static final String PROFILE_TYPE       = "PROFILE_TYPE";
public static final String PROFILE_ID         = "PROFILE_ID";
public static final String PROFILE_ROLE       = "PROFILE_ROLE";

static {
  ColumnInfo colInfo = null;

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(GROUP_ID);
  // Code 4 is given to the int-typed columns and code 5 to the short-typed ones, here and below.
  colInfo.setDataType(4);
  m_colList.put(GROUP_ID, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(PROFILE_TYPE);
  colInfo.setDataType(5);
  m_colList.put(PROFILE_TYPE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(PROFILE_ID);
  colInfo.setDataType(4);
  m_colList.put(PROFILE_ID, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(PROFILE_ROLE);
  colInfo.setDataType(5);
  m_colList.put(PROFILE_ROLE, colInfo);
}


// ***** Public Methods *****
// ----- Field Accessors -----
public int getGroupId() {
  return m_GroupId;
}
public short getProfileType() {
  return m_ProfileType;
}
public int getProfileId() {
  return m_ProfileId;
}
public short getProfileRole() {
  return m_ProfileRole;
}

public void setGroupId(int GroupId) {
  m_GroupId = GroupId;
}
public void setProfileType(short ProfileType) {
  m_ProfileType = ProfileType;
}
public void setProfileId(int ProfileId) {
  m_ProfileId = ProfileId;
}
public void setProfileRole(short ProfileRole) {
  m_ProfileRole = ProfileRole;
}

// ----- Common Method List -----
public String toString() {
  // Each column becomes one line of the form "NAME:\t\tvalue\n", so a group id of 7 gives
  // "GROUP_ID:\t\t7\n".
  StringBuffer output = new StringBuffer();

// Columns
output.append("GROUP_ID:\t\t");
output.append(getGroupId());
output.append("\n");

output.append("PROFILE_TYPE:\t\t");
output.append(getProfileType());
output.append("\n");

output.append("PROFILE_ID:\t\t");
output.append(getProfileId());
output.append("\n");

output.append("PROFILE_ROLE:\t\t");
output.append(getProfileRole());
output.append("\n");
	
  return output.toString();
}

/**
 * Resets each field to the minimum of its Java type, so int columns read -2147483648 and short
 * columns read -32768 (Short.MIN_VALUE).
 */
public void clear() {
  m_GroupId = Integer.MIN_VALUE;
  m_ProfileType = -32768;
  m_ProfileId = Integer.MIN_VALUE;
  m_ProfileRole = -32768;
}


// ***** Static Methods *****
public static String getTablename() {
  return TABLE_NM;
}
/**
 * An unknown name yields null, because Hashtable.get returns null for an absent key; a null name
 * throws NullPointerException.
 */
public static ColumnInfo getColumnInfo(String colName) {
  return (ColumnInfo)m_colList.get(colName);
}
/**
 * The clone is shallow. Callers may add or remove entries without affecting the shared map, but
 * the ColumnInfo values are the shared objects, so changing one changes it for every caller.
 */
public static Hashtable getColumns() {
  return (Hashtable)m_colList.clone();
}
}
