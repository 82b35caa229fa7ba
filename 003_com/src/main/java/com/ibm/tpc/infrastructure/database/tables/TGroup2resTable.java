/*
 * Holds one row of T_GROUP2RES as six typed fields and keeps a static, class-wide map of column
 * descriptions. The static block builds the map when the class is initialized. getColumnInfo and
 * getColumns only read the map, and getColumns hands out a copy. Getters and setters pass values
 * straight through, toString renders them, and clear replaces them with fixed minimum values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TGroup2resTable extends DBTable {

// ***** Static Members ****
protected static final String TABLE_NM = "T_GROUP2RES";
/**
 * Holds six entries keyed by the name constants; nothing here writes to it after the static block.
 */
private static Hashtable m_colList = new Hashtable();

// ***** Columns ****
protected int      m_ResourceId;
protected int      m_GroupId;
protected int      m_ParentId;
protected short    m_ResType;
protected short    m_ResIndicator;
protected String   m_Ancestors;

// ***** Fields ****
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
  colInfo.setName(RESOURCE_ID);
  // The int columns get code 4, the two short columns get 5 and the String column ANCESTORS gets
  // 12.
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
  // Output is one line per column. With a resource id of 42, the first line is
  // "RESOURCE_ID:\t\t42\n", and a null ancestors string prints as "null".
  StringBuffer output = new StringBuffer();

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
 * Sets each numeric field to its type's minimum, Integer.MIN_VALUE or -32768, and ANCESTORS to
 * DBConstants.INVALID_STRING_VALUE.
 */
public void clear() {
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
public static ColumnInfo getColumnInfo(String colName) {
  // Returns null for a name that is not one of the six constants; a null name throws
  // NullPointerException.
  return (ColumnInfo)m_colList.get(colName);
}
public static Hashtable getColumns() {
  // The copy is shallow, so callers can reshape it without touching m_colList, yet they share its
  // ColumnInfo objects.
  return (Hashtable)m_colList.clone();
}
}
