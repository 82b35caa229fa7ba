/*
 * Holds one row of the T_RES_ATTRIBUTE table as typed fields and publishes that table's column
 * metadata. A static initializer registers one ColumnInfo per column, with its java.sql.Types
 * code, in a map shared by all instances, which getColumnInfo reads and getColumns copies. Row
 * values move through plain accessors, toString prints them in a fixed order, and clear resets
 * them to sentinel values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so rows come from subclasses, while the column constants and static metadata
 * methods work without any instance.
 */
public abstract class TResAttributeTable
    extends DBTable {

// Constants

  protected final static String TABLE_NM =
       "T_RES_ATTRIBUTE";

  /**
   * Each constant is both the column name stored in its ColumnInfo and its key in m_colList, so
   * getColumnInfo must be given these exact strings.
   */
  public static final String RESOURCE_ID      = "RESOURCE_ID";
  public static final String RESOURCE_TYPE    = "RESOURCE_TYPE";
  public static final String ATTRIBUTE_ID     = "ATTRIBUTE_ID";
  public static final String ATTRIBUTE_TYPE   = "ATTRIBUTE_TYPE";
  public static final String EXCLUDE     = "EXCLUDE";
  public static final String SNAPSHOTTED     = "SNAPSHOTTED";
  public static final String TPC_SERVER_ID      = "TPC_SERVER_ID";
  public static final String T_RES_ATTRIBUTE_ID      = "T_RES_ATTRIBUTE_ID";

  /**
   * Filled once during class initialization and not modified by any method here, so one map serves
   * every instance and subclass. Hashtable forbids null keys, so getColumnInfo(null) throws
   * NullPointerException instead of returning null.
   */
  private static Hashtable m_colList;
  static {
    m_colList = new Hashtable();
    ColumnInfo colInfo;
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(RESOURCE_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(RESOURCE_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(RESOURCE_TYPE);
    // The Types code must stay in step with the Java field type: SMALLINT columns are held in
    // short fields, INTEGER in int and CHAR in String.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(RESOURCE_TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ATTRIBUTE_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(ATTRIBUTE_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ATTRIBUTE_TYPE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(ATTRIBUTE_TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(EXCLUDE);
    colInfo.setDataType(Types.CHAR);
    m_colList.put(EXCLUDE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SNAPSHOTTED);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(SNAPSHOTTED, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TPC_SERVER_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(TPC_SERVER_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(T_RES_ATTRIBUTE_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(T_RES_ATTRIBUTE_ID, colInfo);
  }

// Members

  /**
   * Resource ID
   */
  protected int m_ResourceId;

  /**
   * Resource Type
   */
  protected short m_ResourceType;

  /**
   * attribute id
   */
  protected int m_AttributeId;

  /**
   * attribute type
   */
  protected short m_AttributeType;

  protected String m_Exclude;

  protected short m_Snapshotted;

  protected int m_TpcServerId;

  protected int m_TResAttributeId;

// Methods

	        public int getResourceId() { return m_ResourceId; }
	        public short getResourceType() { return m_ResourceType; }
	        public int getAttributeId() { return m_AttributeId; }
	        public short getAttributeType() { return m_AttributeType; }
	        public String getExclude() { return m_Exclude; }
	        public short getSnapshotted() { return m_Snapshotted; }
	        public int getTpcServerId() { return m_TpcServerId; }
	        public int getTResAttributeId() { return m_TResAttributeId; }
	        /**
	         * Setters store values with no range or null check; any int or short is accepted,
	         * including the MIN_VALUE sentinels.
	         */
	        public void setResourceId(int ResourceId) { m_ResourceId = ResourceId; }
	        public void setResourceType(short ResourceType) { m_ResourceType = ResourceType; }
	        public void setAttributeId(int AttributeId) { m_AttributeId = AttributeId; }
	        public void setAttributeType(short AttributeType) { m_AttributeType = AttributeType; }
	        public void setExclude(String Exclude) { m_Exclude = Exclude; }
	        public void setSnapshotted(short Snapshotted) { m_Snapshotted = Snapshotted; }
	        public void setTpcServerId(int TpcServerId) { m_TpcServerId = TpcServerId; }
	        public void setTResAttributeId(int TResAttributeId) { m_TResAttributeId = TResAttributeId; }
    
// ToString

    /**
    * Lists every column with its value.
    *
    * @return one line per column, the column name and value delimited with ':'.
    *
    */
    public String toString() {
        // Writes one line per column in the constants' order: the name, a colon, two tabs, the
        // value and a newline. For example, a resource id of 42 gives RESOURCE_ID, a colon, two
        // tabs and 42.
        StringBuffer output = new StringBuffer();

        output.append(RESOURCE_ID);
        output.append(":\t\t");
        output.append(getResourceId());
        output.append("\n");
        output.append(RESOURCE_TYPE);
        output.append(":\t\t");
        output.append(getResourceType());
        output.append("\n");
        output.append(ATTRIBUTE_ID);
        output.append(":\t\t");
        output.append(getAttributeId());
        output.append("\n");
        output.append(ATTRIBUTE_TYPE);
        output.append(":\t\t");
        output.append(getAttributeType());
        output.append("\n");
        output.append(EXCLUDE);
        output.append(":\t\t");
        // StringBuffer appends a null Exclude as the text null, so toString does not fail on it.
        output.append(getExclude());
        output.append("\n");
        output.append(SNAPSHOTTED);
        output.append(":\t\t");
        output.append(getSnapshotted());
        output.append("\n");
        output.append(TPC_SERVER_ID);
        output.append(":\t\t");
        output.append(getTpcServerId());
        output.append("\n");
        output.append(T_RES_ATTRIBUTE_ID);
        output.append(":\t\t");
        output.append(getTResAttributeId());
        output.append("\n");

        return output.toString();
    }

// Clear
    /**
     * Sets all database instance variables to an uninitialized value based on their database type.
     */
    public void clear() {
        // Integer.MIN_VALUE and Short.MIN_VALUE mark a field as unset, so a genuine column value
        // of 0 is not mistaken for a cleared one. After clear, toString shows -2147483648 for the
        // int fields and -32768 for the short ones.
        m_ResourceId = Integer.MIN_VALUE;
        m_ResourceType = Short.MIN_VALUE;
        m_AttributeId = Integer.MIN_VALUE;
        m_AttributeType = Short.MIN_VALUE;
        m_Exclude = DBConstants.INVALID_STRING_VALUE;
        m_Snapshotted = Short.MIN_VALUE;
        m_TpcServerId = Integer.MIN_VALUE;
        m_TResAttributeId = Integer.MIN_VALUE;
    }

    /**
     * Returns the table name in the database.
     *
     * @return table name used in the database for all the attributes of this class
     */
    public static String getTablename() { return TABLE_NM; }

    /**
     * Returns metadata information on a per attribute basis:
     * columnName, tableName and java.sql.Types data type.
     * Returns null if the colName passed in doesn't exist.
     *
     * @param colName name of attribute
     * @return all information associated with <colName,tablename,DataType>
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Looks the name up directly in the shared map and returns null for an unknown name. The
        // ColumnInfo returned is the shared instance, so changing it changes what every later
        // caller sees.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a copy of the list of all available attributes for this table
     * @return columnlist of COLUMN information
     */
    public static Hashtable getColumns() {
        // Hashtable.clone copies only the map structure. Entries can be added to or removed from
        // the copy without touching m_colList, but the ColumnInfo values are the same objects.
        // Enumeration follows hashing, not registration order.
        return (Hashtable) m_colList.clone();
    }

}
