package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_PRF_NETAPP_SYSTEM: one field, one column-name constant and one
 * column-map entry per column, and these three must stay in step when a column is added or
 * renamed.
 */
public abstract class TPrfNetappSystemTable extends DBTable
{

  // Database Table Name
  protected static final String TABLE_NM = "T_PRF_NETAPP_SYSTEM";

  // Column Map
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

  // Storage vars
  protected int     m_TimeId;
  protected int     m_ElementId;
  protected int     m_IntervalLen;
  /**
   * The long fields map to BIGINT columns and the int fields to INTEGER, so a field's Java type
   * and its registered SQL type must change together.
   */
  protected long    m_ReadIo;
  protected long    m_WriteIo;
  protected long    m_TotalIo;
  protected long    m_KbytesRead;
  protected long    m_KbytesWritten;
  protected long    m_KbytesTransferred;
  protected long    m_ReadLatency;
  protected long    m_WriteLatency;
  protected long    m_TotalLatency;
  protected long    m_CpuUtilization;
  protected long    m_CpuUtilizationBase;

  // Column Name Constants
  public static final String TIME_ID = "TIME_ID";
  public static final String ELEMENT_ID = "ELEMENT_ID";
  public static final String INTERVAL_LEN = "INTERVAL_LEN";
  public static final String READ_IO = "READ_IO";
  public static final String WRITE_IO = "WRITE_IO";
  public static final String TOTAL_IO = "TOTAL_IO";
  public static final String KBYTES_READ = "KBYTES_READ";
  public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
  public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
  public static final String READ_LATENCY = "READ_LATENCY";
  public static final String WRITE_LATENCY = "WRITE_LATENCY";
  public static final String TOTAL_LATENCY = "TOTAL_LATENCY";
  public static final String CPU_UTILIZATION = "CPU_UTILIZATION";
  public static final String CPU_UTILIZATION_BASE = "CPU_UTILIZATION_BASE";

  //-------------------
  // Static code block
  //-------------------
  static
  {
    // TIME_ID column
    ColumnInfo colInfo = new ColumnInfo();
    // Each column gets its own new ColumnInfo, because getColumns hands out a shallow copy whose
    // entries are these same objects. Reusing one object would make every entry show the last name
    // set.
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TIME_ID);
    colInfo.setDataType(Types.INTEGER);
    // The map key must equal the name set on the ColumnInfo, since lookups go by key. A repeated
    // key would silently replace the earlier entry.
    m_colList.put(TIME_ID, colInfo);

    // ELEMENT_ID column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(ELEMENT_ID, colInfo);

    // INTERVAL_LEN column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(INTERVAL_LEN);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(INTERVAL_LEN, colInfo);

    // READ_IO column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_IO);
    colInfo.setDataType(Types.BIGINT);
    // Counters from READ_IO onward are BIGINT, matching the long fields that hold them.
    m_colList.put(READ_IO, colInfo);

    // WRITE_IO column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_IO);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(WRITE_IO, colInfo);

    // TOTAL_IO column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TOTAL_IO);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(TOTAL_IO, colInfo);

    // KBYTES_READ column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KBYTES_READ);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(KBYTES_READ, colInfo);

    // KBYTES_WRITTEN column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KBYTES_WRITTEN);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(KBYTES_WRITTEN, colInfo);

    // KBYTES_TRANSFERRED column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KBYTES_TRANSFERRED);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(KBYTES_TRANSFERRED, colInfo);

    // READ_LATENCY column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_LATENCY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(READ_LATENCY, colInfo);

    // WRITE_LATENCY column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_LATENCY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(WRITE_LATENCY, colInfo);

    // TOTAL_LATENCY column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TOTAL_LATENCY);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(TOTAL_LATENCY, colInfo);

    // CPU_UTILIZATION column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CPU_UTILIZATION);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(CPU_UTILIZATION, colInfo);

    // CPU_UTILIZATION_BASE column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CPU_UTILIZATION_BASE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(CPU_UTILIZATION_BASE, colInfo);

  }

  /**
   * Basic Constructor
   */
  public TPrfNetappSystemTable()
  {
    // No field is set here, so every value stays 0 until a setter or clear() runs.
    super();
  }

  /**
   * Get the column named TIME_ID 
   * @return int
   */
  public int getTimeId()
  {
    return m_TimeId;
  }

  /**
   * Get the column named ELEMENT_ID 
   * @return int
   */
  public int getElementId()
  {
    return m_ElementId;
  }

  /**
   * Get the column named INTERVAL_LEN 
   * @return int
   */
  public int getIntervalLen()
  {
    return m_IntervalLen;
  }

  /**
   * Get the column named READ_IO 
   * @return long
   */
  public long getReadIo()
  {
    return m_ReadIo;
  }

  /**
   * Get the column named WRITE_IO 
   * @return long
   */
  public long getWriteIo()
  {
    return m_WriteIo;
  }

  /**
   * Get the column named TOTAL_IO 
   * @return long
   */
  public long getTotalIo()
  {
    return m_TotalIo;
  }

  /**
   * Get the column named KBYTES_READ 
   * @return long
   */
  public long getKbytesRead()
  {
    return m_KbytesRead;
  }

  /**
   * Get the column named KBYTES_WRITTEN 
   * @return long
   */
  public long getKbytesWritten()
  {
    return m_KbytesWritten;
  }

  /**
   * Get the column named KBYTES_TRANSFERRED 
   * @return long
   */
  public long getKbytesTransferred()
  {
    return m_KbytesTransferred;
  }

  /**
   * Get the column named READ_LATENCY 
   * @return long
   */
  public long getReadLatency()
  {
    return m_ReadLatency;
  }

  /**
   * Get the column named WRITE_LATENCY 
   * @return long
   */
  public long getWriteLatency()
  {
    return m_WriteLatency;
  }

  /**
   * Get the column named TOTAL_LATENCY 
   * @return long
   */
  public long getTotalLatency()
  {
    return m_TotalLatency;
  }

  /**
   * Get the column named CPU_UTILIZATION 
   * @return long
   */
  public long getCpuUtilization()
  {
    return m_CpuUtilization;
  }

  /**
   * Get the column named CPU_UTILIZATION_BASE 
   * @return long
   */
  public long getCpuUtilizationBase()
  {
    return m_CpuUtilizationBase;
  }

  /**
   * Set the column named TIME_ID 
   * @param TimeId to set
   */
  public void setTimeId(int TimeId)
  {
    m_TimeId = TimeId;
  }

  /**
   * Set the column named ELEMENT_ID 
   * @param ElementId to set
   */
  public void setElementId(int ElementId)
  {
    m_ElementId = ElementId;
  }

  /**
   * Set the column named INTERVAL_LEN 
   * @param IntervalLen to set
   */
  public void setIntervalLen(int IntervalLen)
  {
    m_IntervalLen = IntervalLen;
  }

  /**
   * Set the column named READ_IO 
   * @param ReadIo to set
   */
  public void setReadIo(long ReadIo)
  {
    m_ReadIo = ReadIo;
  }

  /**
   * Set the column named WRITE_IO 
   * @param WriteIo to set
   */
  public void setWriteIo(long WriteIo)
  {
    m_WriteIo = WriteIo;
  }

  /**
   * Set the column named TOTAL_IO 
   * @param TotalIo to set
   */
  public void setTotalIo(long TotalIo)
  {
    m_TotalIo = TotalIo;
  }

  /**
   * Set the column named KBYTES_READ 
   * @param KbytesRead to set
   */
  public void setKbytesRead(long KbytesRead)
  {
    m_KbytesRead = KbytesRead;
  }

  /**
   * Set the column named KBYTES_WRITTEN 
   * @param KbytesWritten to set
   */
  public void setKbytesWritten(long KbytesWritten)
  {
    m_KbytesWritten = KbytesWritten;
  }

  /**
   * Set the column named KBYTES_TRANSFERRED 
   * @param KbytesTransferred to set
   */
  public void setKbytesTransferred(long KbytesTransferred)
  {
    m_KbytesTransferred = KbytesTransferred;
  }

  /**
   * Set the column named READ_LATENCY 
   * @param ReadLatency to set
   */
  public void setReadLatency(long ReadLatency)
  {
    m_ReadLatency = ReadLatency;
  }

  /**
   * Set the column named WRITE_LATENCY 
   * @param WriteLatency to set
   */
  public void setWriteLatency(long WriteLatency)
  {
    m_WriteLatency = WriteLatency;
  }

  /**
   * Set the column named TOTAL_LATENCY 
   * @param TotalLatency to set
   */
  public void setTotalLatency(long TotalLatency)
  {
    m_TotalLatency = TotalLatency;
  }

  /**
   * Set the column named CPU_UTILIZATION 
   * @param CpuUtilization to set
   */
  public void setCpuUtilization(long CpuUtilization)
  {
    m_CpuUtilization = CpuUtilization;
  }

  /**
   * Set the column named CPU_UTILIZATION_BASE 
   * @param CpuUtilizationBase to set
   */
  public void setCpuUtilizationBase(long CpuUtilizationBase)
  {
    m_CpuUtilizationBase = CpuUtilizationBase;
  }

  /**
   * For diagnostic use
   */
  @Override
  public String toString()
  {
    // Values are written in the same order as the static block, one "NAME:<tab><tab>value" line
    // each. A cleared int prints as -2147483648 and a cleared long as -9223372036854775808.
    StringBuffer output = new StringBuffer();

    output.append(TIME_ID + ":\t\t");
    output.append(getTimeId());
    output.append("\n");

    output.append(ELEMENT_ID + ":\t\t");
    output.append(getElementId());
    output.append("\n");

    output.append(INTERVAL_LEN + ":\t\t");
    output.append(getIntervalLen());
    output.append("\n");

    output.append(READ_IO + ":\t\t");
    output.append(getReadIo());
    output.append("\n");

    output.append(WRITE_IO + ":\t\t");
    output.append(getWriteIo());
    output.append("\n");

    output.append(TOTAL_IO + ":\t\t");
    output.append(getTotalIo());
    output.append("\n");

    output.append(KBYTES_READ + ":\t\t");
    output.append(getKbytesRead());
    output.append("\n");

    output.append(KBYTES_WRITTEN + ":\t\t");
    output.append(getKbytesWritten());
    output.append("\n");

    output.append(KBYTES_TRANSFERRED + ":\t\t");
    output.append(getKbytesTransferred());
    output.append("\n");

    output.append(READ_LATENCY + ":\t\t");
    output.append(getReadLatency());
    output.append("\n");

    output.append(WRITE_LATENCY + ":\t\t");
    output.append(getWriteLatency());
    output.append("\n");

    output.append(TOTAL_LATENCY + ":\t\t");
    output.append(getTotalLatency());
    output.append("\n");

    output.append(CPU_UTILIZATION + ":\t\t");
    output.append(getCpuUtilization());
    output.append("\n");

    output.append(CPU_UTILIZATION_BASE + ":\t\t");
    output.append(getCpuUtilizationBase());
    output.append("\n");

    return output.toString();
  }

  /**
   * Clear all data members
   */
  public void clear()
  {
    // MIN_VALUE, not 0, is the cleared marker, so a reset field can be told apart from a real zero
    // counter. Code that sums or averages these fields must skip the marker, or one cleared field
    // drags the total far negative.
    m_TimeId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_ReadIo = Long.MIN_VALUE;
    m_WriteIo = Long.MIN_VALUE;
    m_TotalIo = Long.MIN_VALUE;
    m_KbytesRead = Long.MIN_VALUE;
    m_KbytesWritten = Long.MIN_VALUE;
    m_KbytesTransferred = Long.MIN_VALUE;
    m_ReadLatency = Long.MIN_VALUE;
    m_WriteLatency = Long.MIN_VALUE;
    m_TotalLatency = Long.MIN_VALUE;
    m_CpuUtilization = Long.MIN_VALUE;
    m_CpuUtilizationBase = Long.MIN_VALUE;
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.infrastructure.database.DBTable#getTablename()
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Retrieves the columns
   * @return A copy of the column map, keyed by column name
   */
  public static Hashtable<String, ColumnInfo> getColumns()
  {
    // Hashtable.clone copies only the table, so adding or removing keys in the result leaves this
    // class untouched. The ColumnInfo values are still the shared originals, and changing one
    // through the copy changes it for every caller.
    return (Hashtable<String, ColumnInfo>)m_colList.clone();
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.infrastructure.database.DBTable#getColumnInfo(java.lang.String)
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Hashtable.get throws NullPointerException for a null colName. An unknown name returns null
    // instead.
    ColumnInfo columnInfo = m_colList.get(colName);
    // This copy is separate from the registered entry, so the caller may change it freely. This
    // differs from getColumns, whose values are shared.
    return columnInfo == null ? null : (ColumnInfo)columnInfo.clone();
  }

}
