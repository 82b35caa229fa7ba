/*
 * Holds one row of T_PRF_SONAS_POOL as six int fields and two long fields, each with a getter, a
 * setter and a column-name constant. A static initializer registers one ColumnInfo per column in a
 * class-wide map keyed by column name. The six int columns are registered as INTEGER and the two
 * byte columns as BIGINT. Callers read the map through getColumnInfo and getColumns. Fields stay
 * zero until set, or until clear sets them to MIN_VALUE, and toString lists all eight in column
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Unlike the node table, this class is concrete and extends nothing, so it can be instantiated
 * directly.
 */
public class TPrfSonasPoolTable  {
  
  /** defines tablename */
  protected static final String TABLE_NM = "T_PRF_SONAS_POOL";
  /** ColumnInfos of this table, keyed by column name */
  private static Hashtable m_colList = new Hashtable();

  /** defines variables for internal storing of table-field values */
  protected int m_TimeId;  //TIME_ID
  /**
   * Each field pairs with a column constant, a ColumnInfo entry, a getter, a setter, a toString
   * line and a clear assignment. A new column needs all of them.
   */
  protected int m_ElementId;  //ELEMENT_ID
  protected int m_FsId;  //FS_ID
  protected int m_NodeId;  //NODE_ID
  protected int m_IntervalLen;  //INTERVAL_LEN
  protected int m_DevId;  //DEV_ID
  protected long m_BytesRead;  //BYTES_READ
  protected long m_BytesWrite;  //BYTES_WRITE
  /** defines column names */
  public static final String TIME_ID = "TIME_ID";  //TIME_ID
  /**
   * Constant values equal their identifiers and are the exact, case-sensitive keys used in
   * m_colList.
   */
  public static final String ELEMENT_ID = "ELEMENT_ID";  //ELEMENT_ID
  public static final String FS_ID = "FS_ID";  //FS_ID
  public static final String NODE_ID = "NODE_ID";  //NODE_ID
  public static final String INTERVAL_LEN = "INTERVAL_LEN";  //INTERVAL_LEN
  public static final String DEV_ID = "DEV_ID";  //DEV_ID
  public static final String BYTES_READ = "BYTES_READ";  //BYTES_READ
  public static final String BYTES_WRITE = "BYTES_WRITE";  //BYTES_WRITE
  

  /**
   * Runs once at class initialization, so all eight entries exist before any static method can
   * read the map.
   */
  static
  {
    // create and initialize ColumnInfos for T_PRF_SONAS_POOL
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TIME_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(TIME_ID, colInfo);

    // Each column gets its own ColumnInfo. Reusing one instance would make every key share the
    // last name and type set.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(ELEMENT_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(FS_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(FS_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NODE_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(NODE_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(INTERVAL_LEN);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(INTERVAL_LEN, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEV_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(DEV_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BYTES_READ);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(BYTES_READ, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BYTES_WRITE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(BYTES_WRITE, colInfo);
  }


  /**
   * Getters return the stored value. That is 0 before any set, or Integer.MIN_VALUE and
   * Long.MIN_VALUE after clear.
   */
  public int getTimeId()
  {
    return m_TimeId;
  }

  public int getElementId()
  {
    return m_ElementId;
  }

  public int getFsId()
  {
    return m_FsId;
  }

  public int getNodeId()
  {
    return m_NodeId;
  }

  public int getIntervalLen()
  {
    return m_IntervalLen;
  }

  public int getDevId()
  {
    return m_DevId;
  }

  public long getBytesRead()
  {
    return m_BytesRead;
  }

  public long getBytesWrite()
  {
    return m_BytesWrite;
  }


  /**
   * Setters store the argument unchecked. Any value, including MIN_VALUE, is accepted.
   */
  public void setTimeId(int mTimeId)
  {
    m_TimeId = mTimeId;
  }

  public void setElementId(int mElementId)
  {
    m_ElementId = mElementId;
  }

  public void setFsId(int mFsId)
  {
    m_FsId = mFsId;
  }

  public void setNodeId(int mNodeId)
  {
    m_NodeId = mNodeId;
  }

  public void setIntervalLen(int mIntervalLen)
  {
    m_IntervalLen = mIntervalLen;
  }

  public void setDevId(int mDevId)
  {
    m_DevId = mDevId;
  }

  public void setBytesRead(long mBytesRead)
  {
    m_BytesRead = mBytesRead;
  }

  public void setBytesWrite(long mBytesWrite)
  {
    m_BytesWrite = mBytesWrite;
  }


  @Override
  public String toString()
  {
    // One line per column, as name, colon, two tabs, value and newline. For example, BYTES_READ
    // set to 4096 prints "BYTES_READ:\t\t4096".
    StringBuffer output = new StringBuffer();
    output.append("TIME_ID:\t\t");
    output.append(getTimeId());
    output.append("\n");
    output.append("ELEMENT_ID:\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append("FS_ID:\t\t");
    output.append(getFsId());
    output.append("\n");
    output.append("NODE_ID:\t\t");
    output.append(getNodeId());
    output.append("\n");
    output.append("INTERVAL_LEN:\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    output.append("DEV_ID:\t\t");
    output.append(getDevId());
    output.append("\n");
    output.append("BYTES_READ:\t\t");
    output.append(getBytesRead());
    output.append("\n");
    output.append("BYTES_WRITE:\t\t");
    output.append(getBytesWrite());
    output.append("\n");
    return output.toString();
  }

  /**
   * Clear all internal data values.
   */
  public void clear()
  {
    // MIN_VALUE marks each field as cleared, so it differs from a stored zero.
    m_TimeId = Integer.MIN_VALUE;  //TIME_ID
    m_ElementId = Integer.MIN_VALUE;  //ELEMENT_ID
    m_FsId = Integer.MIN_VALUE;  //FS_ID
    m_NodeId = Integer.MIN_VALUE;  //NODE_ID
    m_IntervalLen = Integer.MIN_VALUE;  //INTERVAL_LEN
    m_DevId = Integer.MIN_VALUE;  //DEV_ID
    m_BytesRead = Long.MIN_VALUE;  //BYTES_READ
    m_BytesWrite = Long.MIN_VALUE;  //BYTES_WRITE
  }

  /** get the tablename from the internal data member */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Returns a <code>ColumnInfo</code> for a tablecolumn.
   * @param colName column to get the ColumnInfo for.
   * @return ColumnInfo object or null for undefined columns.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for a name not registered in the static block. A null name throws
    // NullPointerException, as Hashtable.get does.
    return (ColumnInfo) m_colList.get(colName);
  }

  /**
   * Returns all ColumnInfos of table.
   *
   * @return clone of the internal columnInfo-Hashtable.
   */
  public static Hashtable getColumns()
  {
    // Shallow clone: the key set can be edited freely, but the ColumnInfo objects are shared with
    // m_colList.
    return (Hashtable) m_colList.clone();
  }

}
