/*
 * Holds one row of the T_PRF_SONAS_NODE table in memory as four int and seventeen long value
 * fields, each with a getter, a setter and a matching column-name constant. A static initializer
 * runs once at class load and builds one ColumnInfo per column, recording the table name, the
 * column name and a java.sql.Types code. These are stored in a class-wide map keyed by column
 * name, which every caller reads through getColumnInfo and getColumns. Instance fields hold Java's
 * default of zero until they are set or until clear sets each one to its type's MIN_VALUE.
 * toString prints all twenty-one values in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so only a subclass can be instantiated. The static column map, getTablename,
 * getColumnInfo and getColumns are all static and work without any instance.
 */
public abstract class TPrfSonasNodeTable extends DBTable
{
  
  /** defines tablename */
  protected static final String TABLE_NM = "T_PRF_SONAS_NODE";
  /** ColumnInfos of this table, keyed by column name */
  private static Hashtable m_colList = new Hashtable();

  /** defines variables for internal storing of table-field values */
  protected int m_TimeId;  //time_id
  /**
   * Each value field pairs one-to-one with a column constant below, a ColumnInfo entry in the
   * static block, a getter, a setter, a toString line and a clear assignment. Adding or renaming a
   * column means touching all seven places.
   */
  protected int m_ElementId;  //element_id
  protected int m_IntervalLen;  //interval_len
  protected int m_DevId;  //dev_id
  /**
   * From here on every value field is a long. The four fields above are int.
   */
  protected long m_CpuInt;  //cpu_int
  protected long m_CpuCtxtSwitches;  //cpu_ctxt_switches
  protected long m_AvgCpuIdle;  //avg_cpu_idle
  protected long m_AvgCpuSystem;  //avg_cpu_system
  protected long m_AvgCpuIOWait;  //avg_cpu_iowait
  protected long m_AvgCpuUser;  //avg_cpu_user
  protected long m_AvgCpuNice;  //avg_cpu_nice
  protected long m_AvgCpuSoftInt;  //avg_cpu_soft_int
  protected long m_AvgCpuHardInt;  //avg_cpu_hard_int
  protected long m_AvgMem;  //avg_mem
  protected long m_AvgSwapMem;  //avg_swap_mem
  protected long m_AvgSwapFreeMem;  //avg_swap_free_mem
  protected long m_AvgFreeMem;  //avg_free_mem
  protected long m_AvgCacheMem;  //avg_cache_mem
  protected long m_AvgBufMem;  //avg_buf_mem
  protected long m_AvgDirtyMem;  //avg_dirty_mem
  protected long m_AvgSwapCacheMem;  //avg_swap_cache_mem
  /** defines column names */
  public static final String TIME_ID = "TIME_ID";  //time_id
  /**
   * Each constant's value is the same text as its identifier and is used as the key in m_colList.
   * For example, getColumnInfo(ELEMENT_ID) finds the entry put under the string "ELEMENT_ID".
   * Lookups are case-sensitive, so "element_id" finds nothing.
   */
  public static final String ELEMENT_ID = "ELEMENT_ID";  //element_id
  public static final String INTERVAL_LEN = "INTERVAL_LEN";  //interval_len
  public static final String DEV_ID = "DEV_ID";  //dev_id
  public static final String CPU_INT = "CPU_INT";  //cpu_int
  public static final String CPU_CTXT_SWITCHES = "CPU_CTXT_SWITCHES";  //cpu_ctxt_switches
  public static final String AVG_CPU_IDLE = "AVG_CPU_IDLE";  //avg_cpu_idle
  public static final String AVG_CPU_SYSTEM = "AVG_CPU_SYSTEM";  //avg_cpu_system
  public static final String AVG_CPU_IOWAIT = "AVG_CPU_IOWAIT";  //avg_cpu_iowait
  public static final String AVG_CPU_USER = "AVG_CPU_USER";  //avg_cpu_user
  public static final String AVG_CPU_NICE = "AVG_CPU_NICE";  //avg_cpu_nice
  public static final String AVG_CPU_SOFT_INT = "AVG_CPU_SOFT_INT";  //avg_cpu_soft_int
  public static final String AVG_CPU_HARD_INT = "AVG_CPU_HARD_INT";  //avg_cpu_hard_int
  public static final String AVG_MEM = "AVG_MEM";  //avg_mem
  public static final String AVG_SWAP_MEM = "AVG_SWAP_MEM";  //avg_swap_mem
  public static final String AVG_SWAP_FREE_MEM = "AVG_SWAP_FREE_MEM";  //avg_swap_free_mem
  public static final String AVG_FREE_MEM = "AVG_FREE_MEM";  //avg_free_mem
  public static final String AVG_CACHE_MEM = "AVG_CACHE_MEM";  //avg_cache_mem
  public static final String AVG_BUF_MEM = "AVG_BUF_MEM";  //avg_buf_mem
  public static final String AVG_DIRTY_MEM = "AVG_DIRTY_MEM";  //avg_dirty_mem
  public static final String AVG_SWAP_CACHE_MEM = "AVG_SWAP_CACHE_MEM";  //avg_swap_cache_mem
  

  /**
   * Runs once when the class is initialized, which happens before any static method can run. As a
   * result, getColumnInfo and getColumns see all twenty-one entries on their first call.
   */
  static
  {
    // create and initialize ColumnInfos for T_PRF_SONAS_NODE
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TIME_ID);
    // The Types codes registered here are INTEGER for the four int columns and for AVG_CPU_IDLE,
    // SMALLINT for CPU_INT and CPU_CTXT_SWITCHES, and BIGINT for the remaining fifteen.
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(TIME_ID, colInfo);

    // A fresh ColumnInfo is created for each column. Reusing the first object would leave every
    // key pointing at one shared instance that carries whatever name and type were set last.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(ELEMENT_ID, colInfo);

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

    // Type codes switch from INTEGER to SMALLINT here for the next two columns. The map records
    // these codes only and does not constrain what the long fields hold.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CPU_INT);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(CPU_INT, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CPU_CTXT_SWITCHES);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(CPU_CTXT_SWITCHES, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_CPU_IDLE);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(AVG_CPU_IDLE, colInfo);

    // From AVG_CPU_SYSTEM to the end of the block every column is registered as BIGINT.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_CPU_SYSTEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_CPU_SYSTEM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_CPU_IOWAIT);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_CPU_IOWAIT, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_CPU_USER);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_CPU_USER, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_CPU_NICE);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_CPU_NICE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_CPU_SOFT_INT);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_CPU_SOFT_INT, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_CPU_HARD_INT);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_CPU_HARD_INT, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_MEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_MEM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_SWAP_MEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_SWAP_MEM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_SWAP_FREE_MEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_SWAP_FREE_MEM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_FREE_MEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_FREE_MEM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_CACHE_MEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_CACHE_MEM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_BUF_MEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_BUF_MEM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_DIRTY_MEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_DIRTY_MEM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AVG_SWAP_CACHE_MEM);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(AVG_SWAP_CACHE_MEM, colInfo);
  }


  /**
   * Getters return the stored value unchanged. After clear they return Integer.MIN_VALUE or
   * Long.MIN_VALUE, and before any setter or clear they return 0.
   */
  public int getTimeId()
  {
    return m_TimeId;
  }

  public int getElementId()
  {
    return m_ElementId;
  }

  public int getIntervalLen()
  {
    return m_IntervalLen;
  }

  public int getDevId()
  {
    return m_DevId;
  }

  /**
   * From here the getters return long, matching the long fields, whatever Types code the column
   * map records.
   */
  public long getCpuInt()
  {
    return m_CpuInt;
  }

  public long getCpuCtxtSwitches()
  {
    return m_CpuCtxtSwitches;
  }

  public long getAvgCpuIdle()
  {
    return m_AvgCpuIdle;
  }

  public long getAvgCpuSystem()
  {
    return m_AvgCpuSystem;
  }

  public long getAvgCpuIOWait()
  {
    return m_AvgCpuIOWait;
  }

  public long getAvgCpuUser()
  {
    return m_AvgCpuUser;
  }

  public long getAvgCpuNice()
  {
    return m_AvgCpuNice;
  }

  public long getAvgCpuSoftInt()
  {
    return m_AvgCpuSoftInt;
  }

  public long getAvgCpuHardInt()
  {
    return m_AvgCpuHardInt;
  }

  public long getAvgMem()
  {
    return m_AvgMem;
  }

  public long getAvgSwapMem()
  {
    return m_AvgSwapMem;
  }

  public long getAvgSwapFreeMem()
  {
    return m_AvgSwapFreeMem;
  }

  public long getAvgFreeMem()
  {
    return m_AvgFreeMem;
  }

  public long getAvgCacheMem()
  {
    return m_AvgCacheMem;
  }

  public long getAvgBufMem()
  {
    return m_AvgBufMem;
  }

  public long getAvgDirtyMem()
  {
    return m_AvgDirtyMem;
  }

  public long getAvgSwapCacheMem()
  {
    return m_AvgSwapCacheMem;
  }


  /**
   * Setters store the argument as given, with no range or sentinel check. A caller can therefore
   * write MIN_VALUE, which makes the field look the same as a cleared one.
   */
  public void setTimeId(int mTimeId)
  {
    m_TimeId = mTimeId;
  }

  public void setElementId(int mElementId)
  {
    m_ElementId = mElementId;
  }

  public void setIntervalLen(int mIntervalLen)
  {
    m_IntervalLen = mIntervalLen;
  }

  public void setDevId(int mDevId)
  {
    m_DevId = mDevId;
  }

  /**
   * Takes a long even though CPU_INT is registered as SMALLINT. Any long is accepted and stored.
   */
  public void setCpuInt(long mCpuInt)
  {
    m_CpuInt = mCpuInt;
  }

  public void setCpuCtxtSwitches(long mCpuCtxtSwitches)
  {
    m_CpuCtxtSwitches = mCpuCtxtSwitches;
  }

  public void setAvgCpuIdle(long mAvgCpuIdle)
  {
    m_AvgCpuIdle = mAvgCpuIdle;
  }

  public void setAvgCpuSystem(long mAvgCpuSystem)
  {
    m_AvgCpuSystem = mAvgCpuSystem;
  }

  public void setAvgCpuIOWait(long mAvgCpuIOWait)
  {
    m_AvgCpuIOWait = mAvgCpuIOWait;
  }

  public void setAvgCpuUser(long mAvgCpuUser)
  {
    m_AvgCpuUser = mAvgCpuUser;
  }

  public void setAvgCpuNice(long mAvgCpuNice)
  {
    m_AvgCpuNice = mAvgCpuNice;
  }

  public void setAvgCpuSoftInt(long mAvgCpuSoftInt)
  {
    m_AvgCpuSoftInt = mAvgCpuSoftInt;
  }

  public void setAvgCpuHardInt(long mAvgCpuHardInt)
  {
    m_AvgCpuHardInt = mAvgCpuHardInt;
  }

  public void setAvgMem(long mAvgMem)
  {
    m_AvgMem = mAvgMem;
  }

  public void setAvgSwapMem(long mAvgSwapMem)
  {
    m_AvgSwapMem = mAvgSwapMem;
  }

  public void setAvgSwapFreeMem(long mAvgSwapFreeMem)
  {
    m_AvgSwapFreeMem = mAvgSwapFreeMem;
  }

  public void setAvgFreeMem(long mAvgFreeMem)
  {
    m_AvgFreeMem = mAvgFreeMem;
  }

  public void setAvgCacheMem(long mAvgCacheMem)
  {
    m_AvgCacheMem = mAvgCacheMem;
  }

  public void setAvgBufMem(long mAvgBufMem)
  {
    m_AvgBufMem = mAvgBufMem;
  }

  public void setAvgDirtyMem(long mAvgDirtyMem)
  {
    m_AvgDirtyMem = mAvgDirtyMem;
  }

  public void setAvgSwapCacheMem(long mAvgSwapCacheMem)
  {
    m_AvgSwapCacheMem = mAvgSwapCacheMem;
  }


  @Override
  public String toString()
  {
    // Builds one line per column, in declaration order, as the column name, a colon, two tabs, the
    // value and a newline. After clear, the first line reads "TIME_ID:\t\t-2147483648" and the
    // CPU_INT line reads "CPU_INT:\t\t-9223372036854775808". On a fresh object that was never
    // cleared, every value prints as 0.
    StringBuffer output = new StringBuffer();
    // Labels are literal strings, not the column constants. Renaming a constant does not change
    // the printed label.
    output.append("TIME_ID:\t\t");
    output.append(getTimeId());
    output.append("\n");
    output.append("ELEMENT_ID:\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append("INTERVAL_LEN:\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    output.append("DEV_ID:\t\t");
    output.append(getDevId());
    output.append("\n");
    output.append("CPU_INT:\t\t");
    output.append(getCpuInt());
    output.append("\n");
    output.append("CPU_CTXT_SWITCHES:\t\t");
    output.append(getCpuCtxtSwitches());
    output.append("\n");
    output.append("AVG_CPU_IDLE:\t\t");
    output.append(getAvgCpuIdle());
    output.append("\n");
    output.append("AVG_CPU_SYSTEM:\t\t");
    output.append(getAvgCpuSystem());
    output.append("\n");
    output.append("AVG_CPU_IOWAIT:\t\t");
    output.append(getAvgCpuIOWait());
    output.append("\n");
    output.append("AVG_CPU_USER:\t\t");
    output.append(getAvgCpuUser());
    output.append("\n");
    output.append("AVG_CPU_NICE:\t\t");
    output.append(getAvgCpuNice());
    output.append("\n");
    output.append("AVG_CPU_SOFT_INT:\t\t");
    output.append(getAvgCpuSoftInt());
    output.append("\n");
    output.append("AVG_CPU_HARD_INT:\t\t");
    output.append(getAvgCpuHardInt());
    output.append("\n");
    output.append("AVG_MEM:\t\t");
    output.append(getAvgMem());
    output.append("\n");
    output.append("AVG_SWAP_MEM:\t\t");
    output.append(getAvgSwapMem());
    output.append("\n");
    output.append("AVG_SWAP_FREE_MEM:\t\t");
    output.append(getAvgSwapFreeMem());
    output.append("\n");
    output.append("AVG_FREE_MEM:\t\t");
    output.append(getAvgFreeMem());
    output.append("\n");
    output.append("AVG_CACHE_MEM:\t\t");
    output.append(getAvgCacheMem());
    output.append("\n");
    output.append("AVG_BUF_MEM:\t\t");
    output.append(getAvgBufMem());
    output.append("\n");
    output.append("AVG_DIRTY_MEM:\t\t");
    output.append(getAvgDirtyMem());
    output.append("\n");
    output.append("AVG_SWAP_CACHE_MEM:\t\t");
    output.append(getAvgSwapCacheMem());
    output.append("\n");
    return output.toString();
  }

  /**
   * Clear all internal data values.
   */
  public void clear()
  {
    // Sets each field to MIN_VALUE rather than 0, so a cleared field can be told apart from a
    // stored reading of zero. int fields take Integer.MIN_VALUE and long fields take
    // Long.MIN_VALUE.
    m_TimeId = Integer.MIN_VALUE;  //time_id
    m_ElementId = Integer.MIN_VALUE;  //element_id
    m_IntervalLen = Integer.MIN_VALUE;  //interval_len
    m_DevId = Integer.MIN_VALUE;  //dev_id
    // Long fields from here on, which clear to Long.MIN_VALUE.
    m_CpuInt = Long.MIN_VALUE;  //cpu_int
    m_CpuCtxtSwitches = Long.MIN_VALUE;  //cpu_ctxt_switches
    m_AvgCpuIdle = Long.MIN_VALUE;  //avg_cpu_idle
    m_AvgCpuSystem = Long.MIN_VALUE;  //avg_cpu_system
    m_AvgCpuIOWait = Long.MIN_VALUE;  //avg_cpu_iowait
    m_AvgCpuUser = Long.MIN_VALUE;  //avg_cpu_user
    m_AvgCpuNice = Long.MIN_VALUE;  //avg_cpu_nice
    m_AvgCpuSoftInt = Long.MIN_VALUE;  //avg_cpu_soft_int
    m_AvgCpuHardInt = Long.MIN_VALUE;  //avg_cpu_hard_int
    m_AvgMem = Long.MIN_VALUE;  //avg_mem
    m_AvgSwapMem = Long.MIN_VALUE;  //avg_swap_mem
    m_AvgSwapFreeMem = Long.MIN_VALUE;  //avg_swap_free_mem
    m_AvgFreeMem = Long.MIN_VALUE;  //avg_free_mem
    m_AvgCacheMem = Long.MIN_VALUE;  //avg_cache_mem
    m_AvgBufMem = Long.MIN_VALUE;  //avg_buf_mem
    m_AvgDirtyMem = Long.MIN_VALUE;  //avg_dirty_mem
    m_AvgSwapCacheMem = Long.MIN_VALUE;  //avg_swap_cache_mem
  }

  /** get the tablename from the internal data member */
  public static String getTablename()
  {
    // Static, so the table name is available without an instance.
    return TABLE_NM;
  }

  /**
   * Returns a <code>ColumnInfo</code> for a tablecolumn.
   * @param colName column to get the ColumnInfo for.
   * @return ColumnInfo object or null for undefined columns.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Hashtable lookup by exact column name. An unknown name such as "time_id" returns null. A
    // null name throws NullPointerException, as Hashtable.get does for null keys.
    return (ColumnInfo) m_colList.get(colName);
  }

  /**
   * Returns all ColumnInfos of table.
   *
   * @return clone of the internal columnInfo-Hashtable.
   */
  public static Hashtable getColumns()
  {
    // Hashtable.clone is shallow. Callers may add or remove keys without affecting m_colList, but
    // the ColumnInfo values are the same objects, so changing one changes what getColumnInfo later
    // returns.
    return (Hashtable) m_colList.clone();
  }

}
