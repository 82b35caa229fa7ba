/*
 * Holds one row of the T_PRF_THIRDPARTY_PORT table as sixteen typed fields, with a getter and
 * setter for each, a tab-separated text dump and a clear() that resets every field to a sentinel.
 * A static block runs once when the class loads and fills a shared catalogue that maps each column
 * name to a ColumnInfo carrying the table name and a java.sql.Types code: INTEGER for the four int
 * columns and DOUBLE for the twelve double columns. The static accessors read that catalogue, so
 * they work without any instance. Instance state and the catalogue never touch each other; the
 * column-name constants are the only link between them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
* This class is used to access table T_PRF_THIRDPARTY_PORT.
*/
public abstract class TPrfThirdpartyPortTable extends DBTable {

  // Table Name Constant
  protected static final String TABLE_NM = "T_PRF_THIRDPARTY_PORT";

  // Class Objects
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

  // Attributes
  protected int    m_TimeId;               //               TIME_ID         4
  /**
   * The int fields correspond to the columns registered as Types.INTEGER below; the trailing 4 in
   * each existing comment matches the 4-byte size of a Java int. Fields not yet set hold 0, and
   * hold Integer.MIN_VALUE after clear().
   */
  protected int    m_DevId;                //               DEV_ID          4
  protected int    m_ElementId;            //               ELEMENT_ID      4
  protected int    m_IntervalLen;          //               INTERVAL_LEN    4
  /**
   * The double fields correspond to the DOUBLE columns; the trailing 8 matches the 8-byte size of
   * a Java double.
   */
  protected double m_ReadIo;               //               READ_IO         8
  protected double m_WriteIo;              //               WRITE_IO        8
  protected double m_TotalIo;              //               TOTAL_IO        8
  protected double m_KbytesRead;           //               KBYTES_READ     8
  protected double m_KbytesWritten;        //               KBYTES_WRITTEN  8
  protected double m_KbytesTransferred;    //               KBYTES_TRANSFERRED8
  protected double m_ReadResponse;         //               READ_RESPONSE   8
  protected double m_WriteResponse;        //               WRITE_RESPONSE  8
  protected double m_TotalResponse;        //               TOTAL_RESPONSE  8
  protected double m_ReadTransfer;         //               READ_TRANSFER   8
  protected double m_WriteTransfer;        //               WRITE_TRANSFER  8
  protected double m_TotalTransfer;        //               TOTAL_TRANSFER  8

  // Column Names
  public static final String TIME_ID                = "TIME_ID";
  /**
   * These strings serve both as the Hashtable keys in m_colList and as the names stored in each
   * ColumnInfo, so getColumnInfo only finds an entry when passed exactly one of these values; the
   * lookup is case-sensitive.
   */
  public static final String DEV_ID                 = "DEV_ID";
  public static final String ELEMENT_ID             = "ELEMENT_ID";
  public static final String INTERVAL_LEN           = "INTERVAL_LEN";
  public static final String READ_IO                = "READ_IO";
  public static final String WRITE_IO               = "WRITE_IO";
  public static final String TOTAL_IO               = "TOTAL_IO";
  public static final String KBYTES_READ            = "KBYTES_READ";
  public static final String KBYTES_WRITTEN         = "KBYTES_WRITTEN";
  public static final String KBYTES_TRANSFERRED     = "KBYTES_TRANSFERRED";
  public static final String READ_RESPONSE          = "READ_RESPONSE";
  public static final String WRITE_RESPONSE         = "WRITE_RESPONSE";
  public static final String TOTAL_RESPONSE         = "TOTAL_RESPONSE";
  public static final String READ_TRANSFER          = "READ_TRANSFER";
  public static final String WRITE_TRANSFER         = "WRITE_TRANSFER";
  public static final String TOTAL_TRANSFER         = "TOTAL_TRANSFER";

  //
  // Static initialization code
  //
  static {
    // Runs once, at class initialisation, before any static accessor can read m_colList, so the
    // catalogue is always complete when it is queried.
    ColumnInfo colInfo;

    // Each column gets a new ColumnInfo; if the variable were reassigned without a new object,
    // every key would point at one shared instance carrying the last column's name and type.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(TIME_ID);
    // INTEGER is used for exactly the four columns backed by int fields; a type change here must
    // be matched in the field type, getter and setter.
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TIME_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(DEV_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(DEV_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(ELEMENT_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(INTERVAL_LEN);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(INTERVAL_LEN, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(READ_IO);
    // From here on every column is registered as DOUBLE, matching the double fields.
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(READ_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(WRITE_IO);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(WRITE_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(TOTAL_IO);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(TOTAL_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(KBYTES_READ);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(KBYTES_READ, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(KBYTES_WRITTEN);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(KBYTES_WRITTEN, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(KBYTES_TRANSFERRED);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(KBYTES_TRANSFERRED, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(READ_RESPONSE);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(READ_RESPONSE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(WRITE_RESPONSE);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(WRITE_RESPONSE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(TOTAL_RESPONSE);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(TOTAL_RESPONSE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(READ_TRANSFER);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(READ_TRANSFER, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(WRITE_TRANSFER);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put(WRITE_TRANSFER, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TPrfThirdpartyPortTable.TABLE_NM);
    colInfo.setName(TOTAL_TRANSFER);
    colInfo.setDataType(java.sql.Types.DOUBLE);
    // This is the last of the sixteen entries, so the catalogue holds one entry per column
    // constant.
    m_colList.put(TOTAL_TRANSFER, colInfo);
  }

  //
  // Accessors
  //
  public int getTimeId() {
    // Returns the field as stored, with no check for the Integer.MIN_VALUE sentinel that clear()
    // writes; callers must compare against it themselves.
    return m_TimeId;
  }

  public int getDevId() {
    return m_DevId;
  }

  public int getElementId() {
    return m_ElementId;
  }

  public int getIntervalLen() {
    return m_IntervalLen;
  }

  /**
   * Returns the raw double, including the Double.MIN_VALUE sentinel after clear().
   */
  public double getReadIo() {
    return m_ReadIo;
  }

  public double getWriteIo() {
    return m_WriteIo;
  }

  public double getTotalIo() {
    return m_TotalIo;
  }

  public double getKbytesRead() {
    return m_KbytesRead;
  }

  public double getKbytesWritten() {
    return m_KbytesWritten;
  }

  public double getKbytesTransferred() {
    return m_KbytesTransferred;
  }

  public double getReadResponse() {
    return m_ReadResponse;
  }

  public double getWriteResponse() {
    return m_WriteResponse;
  }

  public double getTotalResponse() {
    return m_TotalResponse;
  }

  public double getReadTransfer() {
    return m_ReadTransfer;
  }

  public double getWriteTransfer() {
    return m_WriteTransfer;
  }

  public double getTotalTransfer() {
    return m_TotalTransfer;
  }

  //
  // Mutators
  //
  public void setTimeId(int TimeId) {
    // Setters accept any value without validation; storing Integer.MIN_VALUE or Double.MIN_VALUE
    // makes the row indistinguishable from a cleared one.
    this.m_TimeId = TimeId;
  }

  public void setDevId(int DevId) {
    this.m_DevId = DevId;
  }

  public void setElementId(int ElementId) {
    this.m_ElementId = ElementId;
  }

  public void setIntervalLen(int IntervalLen) {
    this.m_IntervalLen = IntervalLen;
  }

  public void setReadIo(double ReadIo) {
    this.m_ReadIo = ReadIo;
  }

  public void setWriteIo(double WriteIo) {
    this.m_WriteIo = WriteIo;
  }

  public void setTotalIo(double TotalIo) {
    this.m_TotalIo = TotalIo;
  }

  public void setKbytesRead(double KbytesRead) {
    this.m_KbytesRead = KbytesRead;
  }

  public void setKbytesWritten(double KbytesWritten) {
    this.m_KbytesWritten = KbytesWritten;
  }

  public void setKbytesTransferred(double KbytesTransferred) {
    this.m_KbytesTransferred = KbytesTransferred;
  }

  public void setReadResponse(double ReadResponse) {
    this.m_ReadResponse = ReadResponse;
  }

  public void setWriteResponse(double WriteResponse) {
    this.m_WriteResponse = WriteResponse;
  }

  public void setTotalResponse(double TotalResponse) {
    this.m_TotalResponse = TotalResponse;
  }

  public void setReadTransfer(double ReadTransfer) {
    this.m_ReadTransfer = ReadTransfer;
  }

  public void setWriteTransfer(double WriteTransfer) {
    this.m_WriteTransfer = WriteTransfer;
  }

  public void setTotalTransfer(double TotalTransfer) {
    this.m_TotalTransfer = TotalTransfer;
  }

  //
  // Output
  //
  public String toString() {
    // Builds one "NAME:<tab><tab>value" line per column, in declaration order, by going through
    // the getters, so getter overrides in subclasses show up in the output. For a cleared row the
    // first line is "TIME_ID:\t\t-2147483648" and READ_IO prints as 4.9E-324.
    StringBuffer output = new StringBuffer();

    output.append("TIME_ID:\t\t");
    output.append(getTimeId());
    output.append("\n");

    output.append("DEV_ID:\t\t");
    output.append(getDevId());
    output.append("\n");

    output.append("ELEMENT_ID:\t\t");
    output.append(getElementId());
    output.append("\n");

    output.append("INTERVAL_LEN:\t\t");
    output.append(getIntervalLen());
    output.append("\n");

    output.append("READ_IO:\t\t");
    output.append(getReadIo());
    output.append("\n");

    output.append("WRITE_IO:\t\t");
    output.append(getWriteIo());
    output.append("\n");

    output.append("TOTAL_IO:\t\t");
    output.append(getTotalIo());
    output.append("\n");

    output.append("KBYTES_READ:\t\t");
    output.append(getKbytesRead());
    output.append("\n");

    output.append("KBYTES_WRITTEN:\t\t");
    output.append(getKbytesWritten());
    output.append("\n");

    // Every label gets the same two tabs regardless of its length, so longer names such as this
    // one may push their values further right than shorter ones.
    output.append("KBYTES_TRANSFERRED:\t\t");
    output.append(getKbytesTransferred());
    output.append("\n");

    output.append("READ_RESPONSE:\t\t");
    output.append(getReadResponse());
    output.append("\n");

    output.append("WRITE_RESPONSE:\t\t");
    output.append(getWriteResponse());
    output.append("\n");

    output.append("TOTAL_RESPONSE:\t\t");
    output.append(getTotalResponse());
    output.append("\n");

    output.append("READ_TRANSFER:\t\t");
    output.append(getReadTransfer());
    output.append("\n");

    output.append("WRITE_TRANSFER:\t\t");
    output.append(getWriteTransfer());
    output.append("\n");

    output.append("TOTAL_TRANSFER:\t\t");
    output.append(getTotalTransfer());
    output.append("\n");

    // Each line ends with a newline, so the result ends with one as well.
    return output.toString();
  }

  //
  // Clear
  //
  public void clear() {
    // Integer.MIN_VALUE is -2147483648, but Double.MIN_VALUE is the smallest positive double
    // (4.9E-324), not a negative number; a test like value < 0 therefore catches cleared ints but
    // not cleared doubles, which must be compared against Double.MIN_VALUE exactly.
    m_TimeId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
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

  //
  // Static Accessors
  //
  public static String getTablename() {
    // Static and constant, so the table name is available without creating a row object.
    return TPrfThirdpartyPortTable.TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName) {
    // An unknown or differently cased name yields null, which is returned as is; a null name makes
    // Hashtable.get throw NullPointerException.
    ColumnInfo columnInfo = m_colList.get(colName);

    if(columnInfo != null) {
      // Hands back the result of clone() instead of the stored entry, so the caller does not
      // receive the catalogue's own instance; the cast is needed because clone() is declared to
      // return Object.
      columnInfo = (ColumnInfo)columnInfo.clone();
    }

    return columnInfo;
  }

  public static Hashtable<String, ColumnInfo> getColumns() {
    // Hashtable.clone() is shallow: adding or removing keys in the returned table leaves the
    // catalogue unchanged, but the ColumnInfo values are the catalogue's own objects, unlike the
    // per-entry clone in getColumnInfo.
    return(Hashtable<String, ColumnInfo>)m_colList.clone();
  }
}
