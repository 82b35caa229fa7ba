/*
 * Holds one row of T_GROUP2RES_SNAPSHOT. It has the same resource, group, parent, type, indicator
 * and ancestors columns as T_GROUP2RES, plus two snapshot id columns. A static block fills a
 * class-wide column map once at class initialization, and the static getters then only read it.
 * Instance fields are plain storage: setters store values, getters return them, toString prints
 * all eight columns in declaration order, and clear overwrites them with fixed minimum values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TGroup2resSnapshotTable extends DBTable {

// ***** Static Members ****
protected static final String TABLE_NM = "T_GROUP2RES_SNAPSHOT";
/**
 * Shared by all instances and written only by the static block, which puts eight entries, one per
 * column-name constant.
 */
private static Hashtable m_colList = new Hashtable();

// ***** Columns ****
protected int      m_SnapshotId;
protected int      m_SnapshotToId;
protected int      m_ResourceId;
protected int      m_GroupId;
protected int      m_ParentId;
protected short    m_ResType;
protected short    m_ResIndicator;
/**
 * The only reference-typed column, so it is the only one that can hold null; toString then prints
 * "null" for it.
 */
protected String   m_Ancestors;

// ***** Fields ****
public static final String SNAPSHOT_ID        = "SNAPSHOT_ID";
public static final String SNAPSHOT_TO_ID     = "SNAPSHOT_TO_ID";
public static final String RESOURCE_ID        = "RESOURCE_ID";
public static final String GROUP_ID           = "GROUP_ID";
public static final String PARENT_ID          = "PARENT_ID";
public static final String RES_TYPE           = "RES_TYPE";
public static final String RES_INDICATOR      = "RES_INDICATOR";
public static final String ANCESTORS          = "ANCESTORS";

static {
  ColumnInfo colInfo = null;

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(SNAPSHOT_ID);
  // Code 4 is used for every int column, 5 for the two short columns and 12 for ANCESTORS, the
  // String column.
  colInfo.setDataType(4);
  m_colList.put(SNAPSHOT_ID, colInfo);

  // Unnamed column info that is never added to the column list.
  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setDataType(4);  

  // Each put gets a fresh ColumnInfo; reusing one object would leave two keys sharing the same
  // mutable entry.
  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(SNAPSHOT_TO_ID);
  colInfo.setDataType(4);
  m_colList.put(SNAPSHOT_TO_ID, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RESOURCE_ID);
  colInfo.setDataType(4);
  m_colList.put(RESOURCE_ID, colInfo);
  
  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(GROUP_ID);
  colInfo.setDataType(4);
  m_colList.put(GROUP_ID, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(PARENT_ID);
  colInfo.setDataType(4);
  m_colList.put(PARENT_ID, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RES_TYPE);
  colInfo.setDataType(5);
  m_colList.put(RES_TYPE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RES_INDICATOR);
  colInfo.setDataType(5);
  m_colList.put(RES_INDICATOR, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(ANCESTORS);
  colInfo.setDataType(12);
  m_colList.put(ANCESTORS, colInfo);
}


// ***** Getters/Setters *****
public int getSnapshotId() {
    return m_SnapshotId;
  }
public int getSnapshotToId() {
	return m_SnapshotToId;
  }
public int getResourceId() {
    return m_ResourceId;
  }
public int getGroupId() {
    return m_GroupId;
  }
public int getParentId() {
    return m_ParentId;
  }
public short getResType() {
    return m_ResType;
  }
public short getResIndicator() {
	return m_ResIndicator;
  }
public String getAncestors() {
    return m_Ancestors;
  }

public void setSnapshotId(int SnapshotId) {
    m_SnapshotId = SnapshotId;
  }
public void setSnapshotToId(int SnapshotToId) {
	m_SnapshotToId = SnapshotToId;
	  }
public void setResourceId(int ResourceId) {
    m_ResourceId = ResourceId;
  }
public void setGroupId(int GroupId) {
    m_GroupId = GroupId;
  }
public void setParentId(int ParentId) {
    m_ParentId = ParentId;
  }
public void setResType(short ResType) {
    m_ResType = ResType;
  }
public void setResIndicator(short ResIndicator) {
	m_ResIndicator = ResIndicator;
  }
public void setAncestors(String Ancestors) {
    m_Ancestors = Ancestors;
  }


// ***** Common Method List ****
public String toString() {
  // Fields come out in declaration order, one per line as "NAME:\t\tvalue\n". After clear(),
  // SNAPSHOT_ID prints as -2147483648 and RES_TYPE as -32768.
  StringBuffer output = new StringBuffer();

  output.append("SNAPSHOT_ID:\t\t");
  output.append(getSnapshotId());
  output.append("\n");  

  output.append("SNAPSHOT_TO_ID:\t\t");
  output.append(getSnapshotToId());
  output.append("\n"); 
  
  output.append("RESOURCE_ID:\t\t");
  output.append(getResourceId());
  output.append("\n");  
  
  output.append("GROUP_ID:\t\t");
  output.append(getGroupId());
  output.append("\n");  
  
  output.append("PARENT_ID:\t\t");
  output.append(getParentId());
  output.append("\n");  

  output.append("RES_TYPE:\t\t");
  output.append(getResType());
  output.append("\n");  

  output.append("RES_INDICATOR:\t\t");
  output.append(getResIndicator());
  output.append("\n");  

  output.append("ANCESTORS:\t\t");
  output.append(getAncestors());
  output.append("\n");
	
  return output.toString();
}

/**
 * Every int column gets Integer.MIN_VALUE and every short column -32768, the lowest value each
 * type can hold. ANCESTORS takes DBConstants.INVALID_STRING_VALUE rather than null.
 */
public void clear() {
  m_SnapshotId = Integer.MIN_VALUE;
  m_SnapshotToId = Integer.MIN_VALUE;
  m_ResourceId = Integer.MIN_VALUE;
  m_GroupId = Integer.MIN_VALUE;
  m_ParentId = Integer.MIN_VALUE;
  m_ResType = -32768;
  m_ResIndicator = -32768;
  m_Ancestors = DBConstants.INVALID_STRING_VALUE;
}


// ***** Static Methods *****
public static String getTablename() {
  return TABLE_NM;
}
/**
 * Lookup is by exact column name, such as SNAPSHOT_TO_ID. An unregistered name returns null, and a
 * null name throws NullPointerException from Hashtable.get.
 */
public static ColumnInfo getColumnInfo(String colName) {
  return (ColumnInfo)m_colList.get(colName);
}
public static Hashtable getColumns() {
  // Returns a shallow copy. Adding or removing entries in the result leaves the shared map
  // untouched, but the ColumnInfo values are the same objects the class keeps, so editing one is
  // seen by every later caller.
  return (Hashtable)m_colList.clone();
}
}
