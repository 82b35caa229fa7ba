/*
 * Holds one row of the T_PRF_ELASTIC_NODE table as typed fields, one per column, and describes
 * those columns through a class-wide map from column name to ColumnInfo, which records the table
 * name, the column name and a java.sql.Types code. The static blocks fill that map once, when the
 * class is initialised; after that it is only read, through getColumnInfo and getColumns.
 * Instances are filled by the setters, read by the getters and toString, and reset by clear. The
 * class is abstract, so only a subclass can be instantiated.
 */
package com.ibm.tpc.infrastructure.database.tables;

public abstract class TPrfElasticNodeTable extends com.ibm.tpc.infrastructure.database.DBTable
{
/**
 * Stored in every ColumnInfo entry below and returned by getTablename, so one change here renames
 * the table for all column lookups.
 */
protected static final String TABLE_NM = "T_PRF_ELASTIC_NODE";
/**
 * Must stay above the static blocks: Java runs static initialisers in textual order, so the blocks
 * would otherwise call put on a null map. Hashtable keeps no insertion order, so iterating this
 * map does not follow the column order used by the fields and toString.
 */
private static java.util.Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo> m_colList = new java.util.Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>();

/**
 * A new instance holds 0 in every field until a setter or clear runs, so a stored 0 cannot be told
 * apart from an unset value unless clear was called first.
 */
protected int m_TimeId;
protected int m_DevId;
protected int m_ElementId;
protected int m_IntervalLen;
/**
 * SMALLINT columns are held as short, so a caller with an int must cast it, for example (short)
 * 42, before calling the setter.
 */
protected short m_CpuSystem;
protected short m_CpuUser;
/**
 * The memory and I/O columns are BIGINT and are held as long.
 */
protected long m_TotalMemKb;
protected long m_FreeMemKb;
protected long m_CacheMemKb;
protected long m_BufMemKb;
protected long m_ReadIo;
protected long m_WriteIo;

/**
 * Each constant equals the key that its static block puts into m_colList, so these are the names
 * to pass to getColumnInfo.
 */
public static final String TIME_ID = "TIME_ID";
public static final String DEV_ID = "DEV_ID";
public static final String ELEMENT_ID = "ELEMENT_ID";
public static final String INTERVAL_LEN = "INTERVAL_LEN";
public static final String CPU_SYSTEM = "CPU_SYSTEM";
public static final String CPU_USER = "CPU_USER";
public static final String TOTAL_MEM_KB = "TOTAL_MEM_KB";
public static final String FREE_MEM_KB = "FREE_MEM_KB";
public static final String CACHE_MEM_KB = "CACHE_MEM_KB";
public static final String BUF_MEM_KB = "BUF_MEM_KB";
public static final String READ_IO = "READ_IO";
public static final String WRITE_IO = "WRITE_IO";
  static
  {
    // Each block builds one ColumnInfo and registers it under its column name. An added column
    // needs its own block, with a name equal to its constant and a Types code that fits its
    // field's Java type: INTEGER for int, SMALLINT for short, BIGINT for long.
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TIME_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("TIME_ID", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DEV_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("DEV_ID", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("ELEMENT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("ELEMENT_ID", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("INTERVAL_LEN");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("INTERVAL_LEN", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CPU_SYSTEM");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("CPU_SYSTEM", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CPU_USER");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("CPU_USER", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TOTAL_MEM_KB");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("TOTAL_MEM_KB", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FREE_MEM_KB");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("FREE_MEM_KB", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CACHE_MEM_KB");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("CACHE_MEM_KB", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("BUF_MEM_KB");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("BUF_MEM_KB", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("READ_IO");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("READ_IO", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("WRITE_IO");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("WRITE_IO", colInfo);
  }

/**
 *  Returns the t_prf_elastic_node.time_id value
 */

public int getTimeId()
{
// The getters return the stored field unchanged, so after clear this returns Integer.MIN_VALUE,
// which is -2147483648.
return m_TimeId;
}

/**
 *  Returns the t_prf_elastic_node.dev_id value
 */

public int getDevId()
{
return m_DevId;
}

/**
 *  Returns the t_prf_elastic_node.element_id value
 */

public int getElementId()
{
return m_ElementId;
}

/**
 *  Returns the t_prf_elastic_node.interval_len value
 */

public int getIntervalLen()
{
return m_IntervalLen;
}

/**
 *  Returns the t_prf_elastic_node.cpu_system value
 */

public short getCpuSystem()
{
return m_CpuSystem;
}

/**
 *  Returns the t_prf_elastic_node.cpu_user value
 */

public short getCpuUser()
{
return m_CpuUser;
}

/**
 *  Returns the t_prf_elastic_node.total_mem_kb value
 */

public long getTotalMemKb()
{
return m_TotalMemKb;
}

/**
 *  Returns the t_prf_elastic_node.free_mem_kb value
 */

public long getFreeMemKb()
{
return m_FreeMemKb;
}

/**
 *  Returns the t_prf_elastic_node.cache_mem_kb value
 */

public long getCacheMemKb()
{
return m_CacheMemKb;
}

/**
 *  Returns the t_prf_elastic_node.buf_mem_kb value
 */

public long getBufMemKb()
{
return m_BufMemKb;
}

/**
 *  Returns the t_prf_elastic_node.read_io value
 */

public long getReadIo()
{
return m_ReadIo;
}

/**
 *  Returns the t_prf_elastic_node.write_io value
 */

public long getWriteIo()
{
return m_WriteIo;
}


    /**
  * Sets the t_prf_elastic_node.time_id value
  */

    public void setTimeId(int TimeId)
    {
        // The setters assign without any range check. Passing Integer.MIN_VALUE stores the same
        // value that clear writes, so the two cannot be told apart later.
        this.m_TimeId = TimeId;
    }


    /**
  * Sets the t_prf_elastic_node.dev_id value
  */

    public void setDevId(int DevId)
    {
        this.m_DevId = DevId;
    }


    /**
  * Sets the t_prf_elastic_node.element_id value
  */

    public void setElementId(int ElementId)
    {
        this.m_ElementId = ElementId;
    }


    /**
  * Sets the t_prf_elastic_node.interval_len value
  */

    public void setIntervalLen(int IntervalLen)
    {
        this.m_IntervalLen = IntervalLen;
    }


    /**
  * Sets the t_prf_elastic_node.cpu_system value
  */

    public void setCpuSystem(short CpuSystem)
    {
        this.m_CpuSystem = CpuSystem;
    }


    /**
  * Sets the t_prf_elastic_node.cpu_user value
  */

    public void setCpuUser(short CpuUser)
    {
        this.m_CpuUser = CpuUser;
    }


    /**
  * Sets the t_prf_elastic_node.total_mem_kb value
  */

    public void setTotalMemKb(long TotalMemKb)
    {
        this.m_TotalMemKb = TotalMemKb;
    }


    /**
  * Sets the t_prf_elastic_node.free_mem_kb value
  */

    public void setFreeMemKb(long FreeMemKb)
    {
        this.m_FreeMemKb = FreeMemKb;
    }


    /**
  * Sets the t_prf_elastic_node.cache_mem_kb value
  */

    public void setCacheMemKb(long CacheMemKb)
    {
        this.m_CacheMemKb = CacheMemKb;
    }


    /**
  * Sets the t_prf_elastic_node.buf_mem_kb value
  */

    public void setBufMemKb(long BufMemKb)
    {
        this.m_BufMemKb = BufMemKb;
    }


    /**
  * Sets the t_prf_elastic_node.read_io value
  */

    public void setReadIo(long ReadIo)
    {
        this.m_ReadIo = ReadIo;
    }


    /**
  * Sets the t_prf_elastic_node.write_io value
  */

    public void setWriteIo(long WriteIo)
    {
        this.m_WriteIo = WriteIo;
    }

  /**
   * Provides a String representation of this table
   *
   * @return String representation of this table.
   */
  @Override
  public String toString()
  {
    // Appends one line per column in field order: the name, two tabs, the value and a newline.
    // After clear, the first line is TIME_ID:, two tabs, then -2147483648.
    StringBuffer output = new StringBuffer();
    output.append("TIME_ID:\t\t"); output.append(getTimeId()); output.append("\n");
    output.append("DEV_ID:\t\t"); output.append(getDevId()); output.append("\n");
    output.append("ELEMENT_ID:\t\t"); output.append(getElementId()); output.append("\n");
    output.append("INTERVAL_LEN:\t\t"); output.append(getIntervalLen()); output.append("\n");
    // append widens the short to int, so after clear CPU_SYSTEM prints as -32768.
    output.append("CPU_SYSTEM:\t\t"); output.append(getCpuSystem()); output.append("\n");
    output.append("CPU_USER:\t\t"); output.append(getCpuUser()); output.append("\n");
    output.append("TOTAL_MEM_KB:\t\t"); output.append(getTotalMemKb()); output.append("\n");
    output.append("FREE_MEM_KB:\t\t"); output.append(getFreeMemKb()); output.append("\n");
    output.append("CACHE_MEM_KB:\t\t"); output.append(getCacheMemKb()); output.append("\n");
    output.append("BUF_MEM_KB:\t\t"); output.append(getBufMemKb()); output.append("\n");
    output.append("READ_IO:\t\t"); output.append(getReadIo()); output.append("\n");
    output.append("WRITE_IO:\t\t"); output.append(getWriteIo()); output.append("\n");
    return output.toString();
  }
  
  /*
   * Resets every column to the minimum value of its type.
   */
  public void clear()
  {
          // Each field gets the minimum of its own Java type: int, short or long. An added column
          // must be reset here too, or clear leaves its previous value in place.
          m_TimeId = Integer.MIN_VALUE;
          m_DevId = Integer.MIN_VALUE;
          m_ElementId = Integer.MIN_VALUE;
          m_IntervalLen = Integer.MIN_VALUE;
          m_CpuSystem = Short.MIN_VALUE;
          m_CpuUser = Short.MIN_VALUE;
          m_TotalMemKb = Long.MIN_VALUE;
          m_FreeMemKb = Long.MIN_VALUE;
          m_CacheMemKb = Long.MIN_VALUE;
          m_BufMemKb = Long.MIN_VALUE;
          m_ReadIo = Long.MIN_VALUE;
          m_WriteIo = Long.MIN_VALUE;
}

/**
 * This method returns the name of the table
 * @return String 
 */
public static String getTablename()
{
    // Static, so a call is bound to the class named in the code at compile time, not to the
    // runtime subclass of an instance.
    return TABLE_NM;
}

/**
 * This method returns the information for a given column  for the current class.
 *
 * @param colName
 *            String containing name of column to fetch info for.
 * @return com.ibm.tpc.infrastructure.database.ColumnInfo instance.
 */
public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName)
{

  // Returns null for a name that is not in the map, including a lower-case spelling such as
  // time_id, because Hashtable keys are compared exactly. A null colName throws
  // NullPointerException, because Hashtable rejects null keys.
  return m_colList.get(colName);

}

/**
 * This method returns the hashtable of all columns for the current class.
 *
 * @return a copy of the java.util.Hashtable mapping column names to their
 *         column info.
 */
public static java.util.Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo> getColumns()
{
  // Hashtable.clone is shallow. Callers may add or remove keys in the copy without touching
  // m_colList, but a ColumnInfo object they modify is the same object that later lookups return.
  return (java.util.Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>) m_colList.clone();
}
}
