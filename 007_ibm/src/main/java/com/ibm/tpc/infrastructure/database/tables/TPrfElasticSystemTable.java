/*
 * Holds one row of the T_PRF_ELASTIC_SYSTEM table as typed fields, one per column, and keeps a
 * class-wide map from column name to ColumnInfo giving the table name, the column name and a
 * java.sql.Types code. The static blocks build that map once, when the class is initialised;
 * getColumnInfo and getColumns only read it afterwards. Callers fill a row with the setters, read
 * it with the getters or toString, and reset it with clear. Being abstract, the class is used
 * through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

public abstract class TPrfElasticSystemTable extends com.ibm.tpc.infrastructure.database.DBTable
{
/**
 * Written into every ColumnInfo below and returned by getTablename.
 */
protected static final String TABLE_NM = "T_PRF_ELASTIC_SYSTEM";
/**
 * Private to this class, so this table's map is separate from any other table class's map. It must
 * be declared before the static blocks, because they run in textual order and would otherwise find
 * it null.
 */
private static java.util.Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo> m_colList = new java.util.Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>();

/**
 * Fields start at 0 in a new instance; only clear sets them to the type minimums, so call clear
 * first if unset columns must be recognisable.
 */
protected int m_TimeId;
protected int m_DevId;
protected int m_ElementId;
protected int m_IntervalLen;
/**
 * The field is spelled with a capital S, while its getter, its setter and the constant
 * NUM_FILESYSTEMS use a lower-case s; searches by name must allow for both.
 */
protected short m_NumFileSystems;
/**
 * The six filesystem counters and wait times are BIGINT and held as long.
 */
protected long m_FsBytesRead;
protected long m_FsBytesWrite;
protected long m_FsReadIo;
protected long m_FsWriteIo;
protected long m_FsWaitRdTimeSec;
protected long m_FsWaitWrTimeSec;

public static final String TIME_ID = "TIME_ID";
public static final String DEV_ID = "DEV_ID";
public static final String ELEMENT_ID = "ELEMENT_ID";
public static final String INTERVAL_LEN = "INTERVAL_LEN";
/**
 * The constant's value NUM_FILESYSTEMS matches the map key put by its static block, so it works as
 * an argument to getColumnInfo.
 */
public static final String NUM_FILESYSTEMS = "NUM_FILESYSTEMS";
public static final String FS_BYTES_READ = "FS_BYTES_READ";
public static final String FS_BYTES_WRITE = "FS_BYTES_WRITE";
public static final String FS_READ_IO = "FS_READ_IO";
public static final String FS_WRITE_IO = "FS_WRITE_IO";
public static final String FS_WAIT_RD_TIME_SEC = "FS_WAIT_RD_TIME_SEC";
public static final String FS_WAIT_WR_TIME_SEC = "FS_WAIT_WR_TIME_SEC";
  static
  {
    // One block per column: create, set table and column name, set the Types code, and register
    // the entry under the same name. A column added to the class needs a block here, a field, a
    // constant, a getter, a setter, and lines in toString and clear.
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
    // SMALLINT here pairs with the short field m_NumFileSystems, whose range is -32768 to 32767.
    colInfo.setName("NUM_FILESYSTEMS");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("NUM_FILESYSTEMS", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FS_BYTES_READ");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("FS_BYTES_READ", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FS_BYTES_WRITE");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("FS_BYTES_WRITE", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FS_READ_IO");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("FS_READ_IO", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FS_WRITE_IO");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("FS_WRITE_IO", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FS_WAIT_RD_TIME_SEC");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("FS_WAIT_RD_TIME_SEC", colInfo);
  }
  static
  {
    com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("FS_WAIT_WR_TIME_SEC");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("FS_WAIT_WR_TIME_SEC", colInfo);
  }

/**
 *  Returns the t_prf_elastic_system.time_id value
 */

public int getTimeId()
{
// Returns the field as stored; after clear this is Integer.MIN_VALUE, which is -2147483648.
return m_TimeId;
}

/**
 *  Returns the t_prf_elastic_system.dev_id value
 */

public int getDevId()
{
return m_DevId;
}

/**
 *  Returns the t_prf_elastic_system.element_id value
 */

public int getElementId()
{
return m_ElementId;
}

/**
 *  Returns the t_prf_elastic_system.interval_len value
 */

public int getIntervalLen()
{
return m_IntervalLen;
}

/**
 *  Returns the t_prf_elastic_system.num_filesystems value
 */

public short getNumFilesystems()
{
// The return type is short; callers that need an int get it by widening, with no loss.
return m_NumFileSystems;
}

/**
 *  Returns the t_prf_elastic_system.fs_bytes_read value
 */

public long getFsBytesRead()
{
return m_FsBytesRead;
}

/**
 *  Returns the t_prf_elastic_system.fs_bytes_write value
 */

public long getFsBytesWrite()
{
return m_FsBytesWrite;
}

/**
 *  Returns the t_prf_elastic_system.fs_read_io value
 */

public long getFsReadIo()
{
return m_FsReadIo;
}

/**
 *  Returns the t_prf_elastic_system.fs_write_io value
 */

public long getFsWriteIo()
{
return m_FsWriteIo;
}

/**
 *  Returns the t_prf_elastic_system.fs_wait_rd_time_sec value
 */

public long getFsWaitRdTimeSec()
{
return m_FsWaitRdTimeSec;
}

/**
 *  Returns the t_prf_elastic_system.fs_wait_wr_time_sec value
 */

public long getFsWaitWrTimeSec()
{
return m_FsWaitWrTimeSec;
}


    /**
  * Sets the t_prf_elastic_system.time_id value
  */

    public void setTimeId(int TimeId)
    {
        this.m_TimeId = TimeId;
    }


    /**
  * Sets the t_prf_elastic_system.dev_id value
  */

    public void setDevId(int DevId)
    {
        this.m_DevId = DevId;
    }


    /**
  * Sets the t_prf_elastic_system.element_id value
  */

    public void setElementId(int ElementId)
    {
        this.m_ElementId = ElementId;
    }


    /**
  * Sets the t_prf_elastic_system.interval_len value
  */

    public void setIntervalLen(int IntervalLen)
    {
        this.m_IntervalLen = IntervalLen;
    }


    /**
  * Sets the t_prf_elastic_system.num_filesystems value
  */

    public void setNumFilesystems(short NumFileSystems)
    {
        // The value is stored as given. Casting a larger int, such as (short) 40000, wraps it to
        // -25536 before this setter ever sees it.
        this.m_NumFileSystems = NumFileSystems;
    }


    /**
  * Sets the t_prf_elastic_system.fs_bytes_read value
  */

    public void setFsBytesRead(long FsBytesRead)
    {
        this.m_FsBytesRead = FsBytesRead;
    }


    /**
  * Sets the t_prf_elastic_system.fs_bytes_write value
  */

    public void setFsBytesWrite(long FsBytesWrite)
    {
        this.m_FsBytesWrite = FsBytesWrite;
    }


    /**
  * Sets the t_prf_elastic_system.fs_read_io value
  */

    public void setFsReadIo(long FsReadIo)
    {
        this.m_FsReadIo = FsReadIo;
    }


    /**
  * Sets the t_prf_elastic_system.fs_write_io value
  */

    public void setFsWriteIo(long FsWriteIo)
    {
        this.m_FsWriteIo = FsWriteIo;
    }


    /**
  * Sets the t_prf_elastic_system.fs_wait_rd_time_sec value
  */

    public void setFsWaitRdTimeSec(long FsWaitRdTimeSec)
    {
        this.m_FsWaitRdTimeSec = FsWaitRdTimeSec;
    }


    /**
  * Sets the t_prf_elastic_system.fs_wait_wr_time_sec value
  */

    public void setFsWaitWrTimeSec(long FsWaitWrTimeSec)
    {
        this.m_FsWaitWrTimeSec = FsWaitWrTimeSec;
    }

  /**
   * Provides a String representation of this table
   *
   * @return String representation of this table.
   */
  @Override
  public String toString()
  {
    // Builds one line per column in field order: name, two tabs, value, newline. After clear, the
    // last line is FS_WAIT_WR_TIME_SEC:, two tabs, then -9223372036854775808.
    StringBuffer output = new StringBuffer();
    output.append("TIME_ID:\t\t"); output.append(getTimeId()); output.append("\n");
    output.append("DEV_ID:\t\t"); output.append(getDevId()); output.append("\n");
    output.append("ELEMENT_ID:\t\t"); output.append(getElementId()); output.append("\n");
    output.append("INTERVAL_LEN:\t\t"); output.append(getIntervalLen()); output.append("\n");
    output.append("NUM_FILESYSTEMS:\t\t"); output.append(getNumFilesystems()); output.append("\n");
    output.append("FS_BYTES_READ:\t\t"); output.append(getFsBytesRead()); output.append("\n");
    output.append("FS_BYTES_WRITE:\t\t"); output.append(getFsBytesWrite()); output.append("\n");
    output.append("FS_READ_IO:\t\t"); output.append(getFsReadIo()); output.append("\n");
    output.append("FS_WRITE_IO:\t\t"); output.append(getFsWriteIo()); output.append("\n");
    output.append("FS_WAIT_RD_TIME_SEC:\t\t"); output.append(getFsWaitRdTimeSec()); output.append("\n");
    output.append("FS_WAIT_WR_TIME_SEC:\t\t"); output.append(getFsWaitWrTimeSec()); output.append("\n");
    return output.toString();
  }
  
  /*
   * Resets every column to the minimum value of its type.
   */
  public void clear()
  {
          // Writes the minimum of each field's own type: Integer, Short or Long MIN_VALUE. Every
          // getter then returns that minimum until a setter overwrites it.
          m_TimeId = Integer.MIN_VALUE;
          m_DevId = Integer.MIN_VALUE;
          m_ElementId = Integer.MIN_VALUE;
          m_IntervalLen = Integer.MIN_VALUE;
          m_NumFileSystems = Short.MIN_VALUE;
          m_FsBytesRead = Long.MIN_VALUE;
          m_FsBytesWrite = Long.MIN_VALUE;
          m_FsReadIo = Long.MIN_VALUE;
          m_FsWriteIo = Long.MIN_VALUE;
          m_FsWaitRdTimeSec = Long.MIN_VALUE;
          m_FsWaitWrTimeSec = Long.MIN_VALUE;
}

/**
 * This method returns the name of the table
 * @return String 
 */
public static String getTablename()
{
    // Static methods are hidden rather than overridden, so a call through a subclass reference
    // still returns this class's table name unless the subclass declares its own.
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

  // Yields null for an unknown name, and names must match the upper-case keys exactly. Passing
  // null throws NullPointerException, because Hashtable does not accept null keys.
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
  // The clone is a new Hashtable, so callers may change its keys without affecting m_colList, but
  // it holds the same ColumnInfo objects. The cast is needed because Hashtable.clone returns
  // Object.
  return (java.util.Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>) m_colList.clone();
}
}
