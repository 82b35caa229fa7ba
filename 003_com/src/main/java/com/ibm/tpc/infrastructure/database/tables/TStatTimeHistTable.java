/*
 * Defines one row of the T_STAT_TIME_HIST table as 26 typed fields, with a static catalogue of
 * each column's name, table and JDBC type that is built once when the class loads. The catalogue
 * is keyed by the same String constants that name the columns, so callers look up metadata with
 * the constants, for example getColumnInfo(RANGE3_SIZE). Subclasses fill the protected fields
 * directly or through the setters. toString reads them back through the getters, and clear resets
 * every field to a per-type sentinel value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * The row definition for the T_STAT_TIME_HIST table.
 */
public abstract class TStatTimeHistTable extends DBTable {

	/**
	 * Table name, copied into every ColumnInfo built in the static block and returned by
	 * getTablename.
	 */
	protected final static String TABLE_NM = "T_STAT_TIME_HIST";

	/**
	 * Shared by all instances and subclasses, holding column name to ColumnInfo. It is filled only
	 * in the static initializer and read through getColumnInfo and getColumns. Hashtable rejects
	 * null keys and values, and its methods are synchronized.
	 */
	private static Hashtable m_colList = new Hashtable();

  /**
   * A new object holds Java defaults (0, null, 0.0) in these fields until clear runs, so zero and
   * cleared are different states.
   */
  protected int m_FilesystemId;
  protected int m_StatisticId;
  /**
   * May be null; the setter does no checking, and toString then prints the text "null".
   */
  protected String m_StatisticType;
  /**
   * Same null rules as the String fields; clear puts DBConstants.INVALID_TIMESTAMP_VALUE here
   * instead.
   */
  protected Timestamp m_StatisticTime;
  protected String m_ReportType;
  /**
   * Matches the SMALLINT column, so values must fit the 16-bit range from -32768 to 32767.
   */
  protected short m_AccumCount;
  /**
   * Ten ranges each have a count and a size field. All twenty are doubles although the columns are
   * registered as DECIMAL.
   */
  protected double m_Range1Count;
  protected double m_Range1Size;
  protected double m_Range2Count;
  protected double m_Range2Size;
  protected double m_Range3Count;
  protected double m_Range3Size;
  protected double m_Range4Count;
  protected double m_Range4Size;
  protected double m_Range5Count;
  protected double m_Range5Size;
  protected double m_Range6Count;
  protected double m_Range6Size;
  protected double m_Range7Count;
  protected double m_Range7Size;
  protected double m_Range8Count;
  protected double m_Range8Size;
  protected double m_Range9Count;
  protected double m_Range9Size;
  protected double m_Range10Count;
  protected double m_Range10Size;

  /**
   * Each constant's value equals its own name. It serves both as the SQL column name and as the
   * key into m_colList.
   */
  public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
  public static final String STATISTIC_ID = "STATISTIC_ID";
  public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
  public static final String STATISTIC_TIME = "STATISTIC_TIME";
  public static final String REPORT_TYPE = "REPORT_TYPE";
  public static final String ACCUM_COUNT = "ACCUM_COUNT";
  /**
   * RANGE1 through RANGE10 come in COUNT/SIZE pairs. Each has a field, a getter, a setter, a
   * toString line, a clear line and a catalogue entry, so adding a range means touching all six
   * places.
   */
  public static final String RANGE1_COUNT = "RANGE1_COUNT";
  public static final String RANGE1_SIZE = "RANGE1_SIZE";
  public static final String RANGE2_COUNT = "RANGE2_COUNT";
  public static final String RANGE2_SIZE = "RANGE2_SIZE";
  public static final String RANGE3_COUNT = "RANGE3_COUNT";
  public static final String RANGE3_SIZE = "RANGE3_SIZE";
  public static final String RANGE4_COUNT = "RANGE4_COUNT";
  public static final String RANGE4_SIZE = "RANGE4_SIZE";
  public static final String RANGE5_COUNT = "RANGE5_COUNT";
  public static final String RANGE5_SIZE = "RANGE5_SIZE";
  public static final String RANGE6_COUNT = "RANGE6_COUNT";
  public static final String RANGE6_SIZE = "RANGE6_SIZE";
  public static final String RANGE7_COUNT = "RANGE7_COUNT";
  public static final String RANGE7_SIZE = "RANGE7_SIZE";
  public static final String RANGE8_COUNT = "RANGE8_COUNT";
  public static final String RANGE8_SIZE = "RANGE8_SIZE";
  public static final String RANGE9_COUNT = "RANGE9_COUNT";
  public static final String RANGE9_SIZE = "RANGE9_SIZE";
  public static final String RANGE10_COUNT = "RANGE10_COUNT";
  public static final String RANGE10_SIZE = "RANGE10_SIZE";
  static {
  // One new ColumnInfo per column, because the Hashtable stores the object itself. Reusing one
  // instance would leave every key pointing at the last column's settings.
  ColumnInfo colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(FILESYSTEM_ID);
  colInfo.setDataType(java.sql.Types.INTEGER);
  m_colList.put(FILESYSTEM_ID, colInfo);

  // Reassigning the local variable starts the next column's entry; the previous object stays
  // referenced from the map.
  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(STATISTIC_ID);
  colInfo.setDataType(java.sql.Types.INTEGER);
  m_colList.put(STATISTIC_ID, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(STATISTIC_TYPE);
  // STATISTIC_TYPE and REPORT_TYPE are both registered as CHAR and held as Strings in the row
  // fields.
  colInfo.setDataType(java.sql.Types.CHAR);
  m_colList.put(STATISTIC_TYPE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(STATISTIC_TIME);
  colInfo.setDataType(java.sql.Types.TIMESTAMP);
  m_colList.put(STATISTIC_TIME, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(REPORT_TYPE);
  colInfo.setDataType(java.sql.Types.CHAR);
  m_colList.put(REPORT_TYPE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(ACCUM_COUNT);
  // SMALLINT here pairs with the short field m_AccumCount.
  colInfo.setDataType(java.sql.Types.SMALLINT);
  m_colList.put(ACCUM_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE1_COUNT);
  // All twenty range entries from here on are DECIMAL and differ only in name.
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE1_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE1_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE1_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE2_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE2_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE2_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE2_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE3_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE3_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE3_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE3_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE4_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE4_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE4_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE4_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE5_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE5_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE5_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE5_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE6_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE6_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE6_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE6_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE7_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE7_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE7_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE7_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE8_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE8_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE8_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE8_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE9_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE9_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE9_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE9_SIZE, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE10_COUNT);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  m_colList.put(RANGE10_COUNT, colInfo);

  colInfo = new ColumnInfo();
  colInfo.setTableName(TABLE_NM);
  colInfo.setName(RANGE10_SIZE);
  colInfo.setDataType(java.sql.Types.DECIMAL);
  // Last entry; after this block the map holds 26 columns, and nothing in the class adds or
  // removes entries later.
  m_colList.put(RANGE10_SIZE, colInfo);

  }
  /**
   * The getters return the fields as stored, with no check for the sentinels that clear writes.
   * After clear this one returns -2147483648.
   */
  public int getFilesystemId() {
  return m_FilesystemId;
  }
  public int getStatisticId() {
  return m_StatisticId;
  }
  /**
   * Returns the stored reference, which can be null or DBConstants.INVALID_STRING_VALUE.
   */
  public String getStatisticType() {
  return m_StatisticType;
  }
  /**
   * java.sql.Timestamp is mutable, and the reference is handed out as stored, so a caller that
   * changes it changes this row.
   */
  public Timestamp getStatisticTime() {
  return m_StatisticTime;
  }
  public String getReportType() {
  return m_ReportType;
  }
  public short getAccumCount() {
  return m_AccumCount;
  }
  /**
   * toString calls these getters rather than reading fields, so a subclass override of a getter
   * changes the printed output too.
   */
  public double getRange1Count() {
  return m_Range1Count;
  }
  public double getRange1Size() {
  return m_Range1Size;
  }
  public double getRange2Count() {
  return m_Range2Count;
  }
  public double getRange2Size() {
  return m_Range2Size;
  }
  public double getRange3Count() {
  return m_Range3Count;
  }
  public double getRange3Size() {
  return m_Range3Size;
  }
  public double getRange4Count() {
  return m_Range4Count;
  }
  public double getRange4Size() {
  return m_Range4Size;
  }
  public double getRange5Count() {
  return m_Range5Count;
  }
  public double getRange5Size() {
  return m_Range5Size;
  }
  public double getRange6Count() {
  return m_Range6Count;
  }
  public double getRange6Size() {
  return m_Range6Size;
  }
  public double getRange7Count() {
  return m_Range7Count;
  }
  public double getRange7Size() {
  return m_Range7Size;
  }
  public double getRange8Count() {
  return m_Range8Count;
  }
  public double getRange8Size() {
  return m_Range8Size;
  }
  public double getRange9Count() {
  return m_Range9Count;
  }
  public double getRange9Size() {
  return m_Range9Size;
  }
  public double getRange10Count() {
  return m_Range10Count;
  }
  public double getRange10Size() {
  return m_Range10Size;
  }
  /**
   * The setters only assign. They do not check ranges or nulls and accept the sentinel values
   * clear uses, so a set value can look the same as a cleared one.
   */
  public void setFilesystemId(int FilesystemId) {
  m_FilesystemId = FilesystemId;
  }
  public void setStatisticId(int StatisticId) {
  m_StatisticId = StatisticId;
  }
  /**
   * Stores the caller's reference, null included.
   */
  public void setStatisticType(String StatisticType) {
  m_StatisticType = StatisticType;
  }
  /**
   * Keeps the caller's Timestamp object itself, so later changes to it by the caller show up in
   * this row.
   */
  public void setStatisticTime(Timestamp StatisticTime) {
  m_StatisticTime = StatisticTime;
  }
  public void setReportType(String ReportType) {
  m_ReportType = ReportType;
  }
  /**
   * Callers holding an int must cast. For example, (short) 40000 wraps to -25536 before it reaches
   * this setter.
   */
  public void setAccumCount(short AccumCount) {
  m_AccumCount = AccumCount;
  }
  /**
   * Range setters take any double, including NaN and negatives.
   */
  public void setRange1Count(double Range1Count) {
  m_Range1Count = Range1Count;
  }
  public void setRange1Size(double Range1Size) {
  m_Range1Size = Range1Size;
  }
  public void setRange2Count(double Range2Count) {
  m_Range2Count = Range2Count;
  }
  public void setRange2Size(double Range2Size) {
  m_Range2Size = Range2Size;
  }
  public void setRange3Count(double Range3Count) {
  m_Range3Count = Range3Count;
  }
  public void setRange3Size(double Range3Size) {
  m_Range3Size = Range3Size;
  }
  public void setRange4Count(double Range4Count) {
  m_Range4Count = Range4Count;
  }
  public void setRange4Size(double Range4Size) {
  m_Range4Size = Range4Size;
  }
  public void setRange5Count(double Range5Count) {
  m_Range5Count = Range5Count;
  }
  public void setRange5Size(double Range5Size) {
  m_Range5Size = Range5Size;
  }
  public void setRange6Count(double Range6Count) {
  m_Range6Count = Range6Count;
  }
  public void setRange6Size(double Range6Size) {
  m_Range6Size = Range6Size;
  }
  public void setRange7Count(double Range7Count) {
  m_Range7Count = Range7Count;
  }
  public void setRange7Size(double Range7Size) {
  m_Range7Size = Range7Size;
  }
  public void setRange8Count(double Range8Count) {
  m_Range8Count = Range8Count;
  }
  public void setRange8Size(double Range8Size) {
  m_Range8Size = Range8Size;
  }
  public void setRange9Count(double Range9Count) {
  m_Range9Count = Range9Count;
  }
  public void setRange9Size(double Range9Size) {
  m_Range9Size = Range9Size;
  }
  public void setRange10Count(double Range10Count) {
  m_Range10Count = Range10Count;
  }
  public void setRange10Size(double Range10Size) {
  m_Range10Size = Range10Size;
  }

  /**
   * Builds one line per column in catalogue declaration order, as name, a colon, two tabs, the
   * value and a newline, giving 26 lines.
   */
  public String toString(){
     StringBuffer output = new StringBuffer();
      // With a FilesystemId of 7, this line and the next two produce "FILESYSTEM_ID:\t\t7\n".
      output.append(FILESYSTEM_ID+":\t\t");
    output.append(getFilesystemId());
    output.append("\n");

      output.append(STATISTIC_ID+":\t\t");
    output.append(getStatisticId());
    output.append("\n");

      output.append(STATISTIC_TYPE+":\t\t");
    // StringBuffer.append prints a null String as the four letters "null", so a missing type shows
    // as "STATISTIC_TYPE:\t\tnull".
    output.append(getStatisticType());
    output.append("\n");

      output.append(STATISTIC_TIME+":\t\t");
    // A non-null Timestamp is printed through its toString, in yyyy-mm-dd hh:mm:ss.fffffffff form.
    output.append(getStatisticTime());
    output.append("\n");

      output.append(REPORT_TYPE+":\t\t");
    output.append(getReportType());
    output.append("\n");

      output.append(ACCUM_COUNT+":\t\t");
    output.append(getAccumCount());
    output.append("\n");

      output.append(RANGE1_COUNT+":\t\t");
    // Doubles go through Double.toString. For example, 1.5 prints as "1.5" but 12000000.0 prints
    // as "1.2E7", and a cleared field prints "4.9E-324".
    output.append(getRange1Count());
    output.append("\n");

      output.append(RANGE1_SIZE+":\t\t");
    output.append(getRange1Size());
    output.append("\n");

      output.append(RANGE2_COUNT+":\t\t");
    output.append(getRange2Count());
    output.append("\n");

      output.append(RANGE2_SIZE+":\t\t");
    output.append(getRange2Size());
    output.append("\n");

      output.append(RANGE3_COUNT+":\t\t");
    output.append(getRange3Count());
    output.append("\n");

      output.append(RANGE3_SIZE+":\t\t");
    output.append(getRange3Size());
    output.append("\n");

      output.append(RANGE4_COUNT+":\t\t");
    output.append(getRange4Count());
    output.append("\n");

      output.append(RANGE4_SIZE+":\t\t");
    output.append(getRange4Size());
    output.append("\n");

      output.append(RANGE5_COUNT+":\t\t");
    output.append(getRange5Count());
    output.append("\n");

      output.append(RANGE5_SIZE+":\t\t");
    output.append(getRange5Size());
    output.append("\n");

      output.append(RANGE6_COUNT+":\t\t");
    output.append(getRange6Count());
    output.append("\n");

      output.append(RANGE6_SIZE+":\t\t");
    output.append(getRange6Size());
    output.append("\n");

      output.append(RANGE7_COUNT+":\t\t");
    output.append(getRange7Count());
    output.append("\n");

      output.append(RANGE7_SIZE+":\t\t");
    output.append(getRange7Size());
    output.append("\n");

      output.append(RANGE8_COUNT+":\t\t");
    output.append(getRange8Count());
    output.append("\n");

      output.append(RANGE8_SIZE+":\t\t");
    output.append(getRange8Size());
    output.append("\n");

      output.append(RANGE9_COUNT+":\t\t");
    output.append(getRange9Count());
    output.append("\n");

      output.append(RANGE9_SIZE+":\t\t");
    output.append(getRange9Size());
    output.append("\n");

      output.append(RANGE10_COUNT+":\t\t");
    output.append(getRange10Count());
    output.append("\n");

      output.append(RANGE10_SIZE+":\t\t");
    output.append(getRange10Size());
    output.append("\n");

        // The result always ends with a newline after the RANGE10_SIZE line.
        return output.toString();
  }

  /**
   * Resets every field to a sentinel chosen per Java type, covering all 26 fields. Any field added
   * to the class needs a matching line here.
   */
  public void clear() {

    // Integer.MIN_VALUE, -2147483648, lies far outside typical id values, so it can be told apart
    // from a real id of 0.
    m_FilesystemId =  Integer.MIN_VALUE;
    m_StatisticId =  Integer.MIN_VALUE;
    // Both string columns share this one constant from DBConstants, so they compare equal after
    // clear.
    m_StatisticType = DBConstants.INVALID_STRING_VALUE;
    m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_ReportType = DBConstants.INVALID_STRING_VALUE;
    m_AccumCount =  Short.MIN_VALUE;
    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number. A
    // cleared range field therefore compares greater than 0.0.
    m_Range1Count =  Double.MIN_VALUE;
    m_Range1Size =  Double.MIN_VALUE;
    m_Range2Count =  Double.MIN_VALUE;
    m_Range2Size =  Double.MIN_VALUE;
    m_Range3Count =  Double.MIN_VALUE;
    m_Range3Size =  Double.MIN_VALUE;
    m_Range4Count =  Double.MIN_VALUE;
    m_Range4Size =  Double.MIN_VALUE;
    m_Range5Count =  Double.MIN_VALUE;
    m_Range5Size =  Double.MIN_VALUE;
    m_Range6Count =  Double.MIN_VALUE;
    m_Range6Size =  Double.MIN_VALUE;
    m_Range7Count =  Double.MIN_VALUE;
    m_Range7Size =  Double.MIN_VALUE;
    m_Range8Count =  Double.MIN_VALUE;
    m_Range8Size =  Double.MIN_VALUE;
    m_Range9Count =  Double.MIN_VALUE;
    m_Range9Size =  Double.MIN_VALUE;
    m_Range10Count =  Double.MIN_VALUE;
    m_Range10Size =  Double.MIN_VALUE;
  }

  /**
   * Static, so callers get the table name without an instance; it returns the same value as
   * TABLE_NM.
   */
  public static String getTablename() {
  return TABLE_NM;
  }


  /**
   * Returns the shared ColumnInfo object itself, so changes made through it are seen by every
   * later lookup. An unknown name gives null, and a null name makes Hashtable throw
   * NullPointerException.
   */
  public static ColumnInfo getColumnInfo(String colName) {
  return (ColumnInfo) m_colList.get(colName);
  }

  /**
   * Hashtable.clone copies only the table, so callers can add or remove keys without touching
   * m_colList. The ColumnInfo values are the same objects as in the shared map.
   */
  public static Hashtable getColumns() {
  return (Hashtable) m_colList.clone();
  }

}
