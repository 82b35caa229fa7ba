/*
 * Holds one row of the T_PRF_THIRDPARTY_DISK table as plain fields and keeps a static description
 * of its sixteen columns, built once when the class is initialised. Four columns are int
 * identifiers and interval length, and twelve are double counters for I/O counts, kilobytes,
 * response and transfer values. Subclasses and callers fill a row through the setters and read it
 * back through the getters. clear() resets every field to a marker value, and toString() prints
 * the row. The static lookups hand out copies of the column descriptions, so callers cannot change
 * the shared list through getColumnInfo.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * base class for T_PRF_THIRDPARTY_DISK
 */
@SuppressWarnings( "unused" )
public abstract class TPrfThirdpartyDiskTable
  extends DBTable
{
  // <--- start member section --->

  // table
  protected static final String TABLE_NM = "T_PRF_THIRDPARTY_DISK";

  // columns
  
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
  
  /**
   * Row values, one field per column. This class gives them no initial value, so they hold Java's
   * default 0 unless a setter, clear() or subclass code assigns them.
   */
  protected int m_TimeId;
  protected int m_DevId;
  protected int m_ElementId;
  protected int m_IntervalLen;
  /**
   * The twelve double columns, in the same order as the column name constants, the static block,
   * the accessors, toString() and clear(); keep that order when adding a column so the printed
   * output stays aligned with the table.
   */
  protected double m_ReadIo;
  protected double m_WriteIo;
  protected double m_TotalIo;
  protected double m_KbytesRead;
  protected double m_KbytesWritten;
  protected double m_KbytesTransferred;
  protected double m_ReadResponse;
  protected double m_WriteResponse;
  protected double m_TotalResponse;
  protected double m_ReadTransfer;
  protected double m_WriteTransfer;
  protected double m_TotalTransfer;

  // <--- end member section --->

  
  // <--- start column name section --->
  public static final String TIME_ID = "TIME_ID";
  /**
   * Each constant is both the database column name and the key under which that column's
   * ColumnInfo is stored in m_colList, so renaming one also changes the lookup key for
   * getColumnInfo.
   */
  public static final String DEV_ID = "DEV_ID";
  public static final String ELEMENT_ID = "ELEMENT_ID";
  public static final String INTERVAL_LEN = "INTERVAL_LEN";
  public static final String READ_IO = "READ_IO";
  public static final String WRITE_IO = "WRITE_IO";
  public static final String TOTAL_IO = "TOTAL_IO";
  public static final String KBYTES_READ = "KBYTES_READ";
  public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
  public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
  public static final String READ_RESPONSE = "READ_RESPONSE";
  public static final String WRITE_RESPONSE = "WRITE_RESPONSE";
  public static final String TOTAL_RESPONSE = "TOTAL_RESPONSE";
  public static final String READ_TRANSFER = "READ_TRANSFER";
  public static final String WRITE_TRANSFER = "WRITE_TRANSFER";
  public static final String TOTAL_TRANSFER = "TOTAL_TRANSFER";
  

  // <--- end column name section --->

  
  
  
  

  static
  {
    // Runs once when the class is loaded, before any static lookup can see the list. A fresh
    // ColumnInfo is made for every column, so no two map entries share an object, and the column
    // name is passed again as a literal that must match its key constant.
    ColumnInfo colInfo;
    // init column info
    colInfo = new ColumnInfo();
    // Every entry carries the table name again as a literal, the same text as TABLE_NM; changing
    // one without the others leaves the descriptions naming a different table.
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("TIME_ID");
    // The four int-typed fields (time, device, element, interval length) get data type 4, while
    // the twelve double-typed fields below get 8, so the code follows the Java type of each field.
    colInfo.setDataType(4);
    m_colList.put(TIME_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("DEV_ID");
    colInfo.setDataType(4);
    m_colList.put(DEV_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("ELEMENT_ID");
    colInfo.setDataType(4);
    m_colList.put(ELEMENT_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("INTERVAL_LEN");
    colInfo.setDataType(4);
    m_colList.put(INTERVAL_LEN, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("READ_IO");
    // From here on every column maps to a double field, and all of them carry the same data type
    // code 8.
    colInfo.setDataType(8);
    m_colList.put(READ_IO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("WRITE_IO");
    colInfo.setDataType(8);
    m_colList.put(WRITE_IO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("TOTAL_IO");
    colInfo.setDataType(8);
    m_colList.put(TOTAL_IO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("KBYTES_READ");
    colInfo.setDataType(8);
    m_colList.put(KBYTES_READ, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("KBYTES_WRITTEN");
    colInfo.setDataType(8);
    m_colList.put(KBYTES_WRITTEN, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("KBYTES_TRANSFERRED");
    colInfo.setDataType(8);
    m_colList.put(KBYTES_TRANSFERRED, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("READ_RESPONSE");
    colInfo.setDataType(8);
    m_colList.put(READ_RESPONSE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("WRITE_RESPONSE");
    colInfo.setDataType(8);
    m_colList.put(WRITE_RESPONSE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("TOTAL_RESPONSE");
    colInfo.setDataType(8);
    m_colList.put(TOTAL_RESPONSE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("READ_TRANSFER");
    colInfo.setDataType(8);
    m_colList.put(READ_TRANSFER, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("WRITE_TRANSFER");
    colInfo.setDataType(8);
    m_colList.put(WRITE_TRANSFER, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_THIRDPARTY_DISK");
    colInfo.setName("TOTAL_TRANSFER");
    colInfo.setDataType(8);
    m_colList.put(TOTAL_TRANSFER, colInfo);
  }

  // <--- start interface section --->

  public int getTimeId()
  {
    // The getters return the stored value unchanged. After clear() they return the marker values
    // it sets, not zero, so callers testing for "no value" must compare against those markers.
    return m_TimeId;
  }

  public int getDevId()
  {
    return m_DevId;
  }

  public int getElementId()
  {
    return m_ElementId;
  }

  public int getIntervalLen()
  {
    return m_IntervalLen;
  }

  public double getReadIo()
  {
    return m_ReadIo;
  }

  public double getWriteIo()
  {
    return m_WriteIo;
  }

  public double getTotalIo()
  {
    return m_TotalIo;
  }

  public double getKbytesRead()
  {
    return m_KbytesRead;
  }

  public double getKbytesWritten()
  {
    return m_KbytesWritten;
  }

  public double getKbytesTransferred()
  {
    return m_KbytesTransferred;
  }

  public double getReadResponse()
  {
    return m_ReadResponse;
  }

  public double getWriteResponse()
  {
    return m_WriteResponse;
  }

  public double getTotalResponse()
  {
    return m_TotalResponse;
  }

  public double getReadTransfer()
  {
    return m_ReadTransfer;
  }

  public double getWriteTransfer()
  {
    return m_WriteTransfer;
  }

  public double getTotalTransfer()
  {
    return m_TotalTransfer;
  }

  public void setTimeId(int TimeId)
  {
    // The setters store any value without a range check, including the same markers clear() uses,
    // so a stored marker cannot be told apart from a cleared field.
    m_TimeId = TimeId;
  }

  public void setDevId(int DevId)
  {
    m_DevId = DevId;
  }

  public void setElementId(int ElementId)
  {
    m_ElementId = ElementId;
  }

  public void setIntervalLen(int IntervalLen)
  {
    m_IntervalLen = IntervalLen;
  }

  public void setReadIo(double ReadIo)
  {
    m_ReadIo = ReadIo;
  }

  public void setWriteIo(double WriteIo)
  {
    m_WriteIo = WriteIo;
  }

  public void setTotalIo(double TotalIo)
  {
    m_TotalIo = TotalIo;
  }

  public void setKbytesRead(double KbytesRead)
  {
    m_KbytesRead = KbytesRead;
  }

  public void setKbytesWritten(double KbytesWritten)
  {
    m_KbytesWritten = KbytesWritten;
  }

  public void setKbytesTransferred(double KbytesTransferred)
  {
    m_KbytesTransferred = KbytesTransferred;
  }

  public void setReadResponse(double ReadResponse)
  {
    m_ReadResponse = ReadResponse;
  }

  public void setWriteResponse(double WriteResponse)
  {
    m_WriteResponse = WriteResponse;
  }

  public void setTotalResponse(double TotalResponse)
  {
    m_TotalResponse = TotalResponse;
  }

  public void setReadTransfer(double ReadTransfer)
  {
    m_ReadTransfer = ReadTransfer;
  }

  public void setWriteTransfer(double WriteTransfer)
  {
    m_WriteTransfer = WriteTransfer;
  }

  public void setTotalTransfer(double TotalTransfer)
  {
    m_TotalTransfer = TotalTransfer;
  }

  // <--- end interface section --->

  
  

  
  
  
  
  
  
  
  
  
  
  

  // <--- start to string section --->

  /** 
   * Collects the values of all columns into a string.
   * Mostly useful for debug purposes.
   */
  @Override
  public String toString()
  {
    // Builds one line per column in field order. StringBuffer is synchronized, which costs a
    // little per call but changes nothing in the result.
    StringBuffer output = new StringBuffer();

    // Each column gives "NAME:\t\tvalue\n", e.g. a time id of 42 prints "TIME_ID:\t\t42" and a
    // newline; doubles print in Java's default form, so 1.5 reads "READ_IO:\t\t1.5".
    output.append(TIME_ID);
    output.append(":\t\t");
    output.append(getTimeId());
    output.append("\n");
    output.append(DEV_ID);
    output.append(":\t\t");
    output.append(getDevId());
    output.append("\n");
    output.append(ELEMENT_ID);
    output.append(":\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append(INTERVAL_LEN);
    output.append(":\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    output.append(READ_IO);
    output.append(":\t\t");
    output.append(getReadIo());
    output.append("\n");
    output.append(WRITE_IO);
    output.append(":\t\t");
    output.append(getWriteIo());
    output.append("\n");
    output.append(TOTAL_IO);
    output.append(":\t\t");
    output.append(getTotalIo());
    output.append("\n");
    output.append(KBYTES_READ);
    output.append(":\t\t");
    output.append(getKbytesRead());
    output.append("\n");
    output.append(KBYTES_WRITTEN);
    output.append(":\t\t");
    output.append(getKbytesWritten());
    output.append("\n");
    output.append(KBYTES_TRANSFERRED);
    output.append(":\t\t");
    output.append(getKbytesTransferred());
    output.append("\n");
    output.append(READ_RESPONSE);
    output.append(":\t\t");
    output.append(getReadResponse());
    output.append("\n");
    output.append(WRITE_RESPONSE);
    output.append(":\t\t");
    output.append(getWriteResponse());
    output.append("\n");
    output.append(TOTAL_RESPONSE);
    output.append(":\t\t");
    output.append(getTotalResponse());
    output.append("\n");
    output.append(READ_TRANSFER);
    output.append(":\t\t");
    output.append(getReadTransfer());
    output.append("\n");
    output.append(WRITE_TRANSFER);
    output.append(":\t\t");
    output.append(getWriteTransfer());
    output.append("\n");
    output.append(TOTAL_TRANSFER);
    output.append(":\t\t");
    output.append(getTotalTransfer());
    output.append("\n");
    return output.toString();
  }

  // <--- end to string section --->

  
  
  
  
  
  
  

  // <--- start clear section --->

  /** Clears (resets) all columns to its default value
   */
  public void clear()
  {
    // Int columns are reset to Integer.MIN_VALUE (-2147483648), a value a real identifier or
    // interval length is unlikely to hold, so callers can use it to spot a column with no data.
    m_TimeId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative number, so
    // a cleared double prints as 4.9E-324 and a check for "cleared" must compare against
    // Double.MIN_VALUE rather than against zero or a negative value.
    m_ReadIo = Double.MIN_VALUE;
    m_WriteIo = Double.MIN_VALUE;
    m_TotalIo = Double.MIN_VALUE;
    m_KbytesRead = Double.MIN_VALUE;
    m_KbytesWritten = Double.MIN_VALUE;
    m_KbytesTransferred = Double.MIN_VALUE;
    m_ReadResponse = Double.MIN_VALUE;
    m_WriteResponse = Double.MIN_VALUE;
    m_TotalResponse = Double.MIN_VALUE;
    m_ReadTransfer = Double.MIN_VALUE;
    m_WriteTransfer = Double.MIN_VALUE;
    m_TotalTransfer = Double.MIN_VALUE;
  }

  // <--- end clear section --->

  
  

  
  
  
  
  
  
  
  
  
  
  

  // <--- start additional functions section --->

  public static String getTablename()
  {
    // Static, so callers can get the table name without a row instance.
    return TABLE_NM;
  }
  
  /**
   * Looks up by exact, case-sensitive column name; Hashtable.get throws NullPointerException on a
   * null name, and any name not set up in the static block returns null.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    ColumnInfo columnInfo = m_colList.get(colName);
    // Returns a clone so a caller who changes the returned ColumnInfo does not alter the shared
    // description used by every other caller.
    return (columnInfo != null) ? (ColumnInfo)columnInfo.clone() : null;
  }
  
  public static Hashtable<String, ColumnInfo> getColumns()
  {
    // Hashtable.clone copies only the map, not the ColumnInfo values, so callers may add or remove
    // entries freely but changes made to a value object here also appear in the shared list and in
    // later getColumnInfo copies.
    return (Hashtable<String, ColumnInfo>)m_colList.clone();
  }

  // <--- end additional functions section --->

} // <--- end class def --->
