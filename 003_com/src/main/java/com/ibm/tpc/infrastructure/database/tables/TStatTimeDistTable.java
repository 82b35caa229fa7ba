/*
 * Describes one row of the T_STAT_TIME_DIST table as a Java object, together with a static
 * catalogue of that table's columns. A static initializer builds a ColumnInfo for each of the 25
 * columns once, at class load, and the static lookups read from that catalogue. Each instance
 * holds one row in protected fields: a filesystem and statistic key, a type, a time, an average
 * age, and ten count/size pairs. The fields are set and read through accessors, reset to marker
 * values by clear(), and dumped as tab-separated lines by toString(). The class is abstract, so
 * rows are created through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TStatTimeDistTable
  extends DBTable
{
  /**
   * Holds the same literal that the static block, getTablename() and every ColumnInfo use, so a
   * rename must change every copy.
   */
  protected static final String TABLE_NM = "T_STAT_TIME_DIST";
  /**
   * Static and shared by every instance; it is filled once in the static block and only read after
   * that, keyed by the exact upper-case column name string.
   */
  private static Hashtable<Object, ColumnInfo> m_colList = new Hashtable();
  
  /**
   * Runs once when the class loads, before any static lookup can return a result. Each entry
   * repeats the same four steps: a new ColumnInfo, the table name, the column name and a numeric
   * type code, then a put under the column name. A fresh ColumnInfo per column matters, because
   * reusing one object would leave every key pointing at the last column's settings.
   */
  static
  {
    // Code 4 is used for every column whose field is an int, 1 for the String column, 93 for the
    // Timestamp column, and 8 or 3 for double fields.
    ColumnInfo col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("FILESYSTEM_ID");
    col.setDataType(4);
    m_colList.put("FILESYSTEM_ID", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("STATISTIC_ID");
    col.setDataType(4);
    m_colList.put("STATISTIC_ID", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("STATISTIC_TYPE");
    col.setDataType(1);
    m_colList.put("STATISTIC_TYPE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("STATISTIC_TIME");
    col.setDataType(93);
    m_colList.put("STATISTIC_TIME", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("AVG_AGE");
    col.setDataType(8);
    m_colList.put("AVG_AGE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE1_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE1_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE1_SIZE");
    // Every RANGEn_SIZE column gets code 3, while AVG_AGE gets code 8, even though both are held
    // in double fields, so the code follows the column rather than the Java type.
    col.setDataType(3);
    m_colList.put("RANGE1_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE2_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE2_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE2_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE2_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE3_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE3_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE3_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE3_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE4_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE4_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE4_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE4_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE5_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE5_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE5_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE5_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE6_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE6_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE6_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE6_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE7_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE7_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE7_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE7_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE8_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE8_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE8_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE8_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE9_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE9_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE9_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE9_SIZE", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE10_COUNT");
    col.setDataType(4);
    m_colList.put("RANGE10_COUNT", col);
    col = new ColumnInfo();
    col.setTableName("T_STAT_TIME_DIST");
    col.setName("RANGE10_SIZE");
    col.setDataType(3);
    m_colList.put("RANGE10_SIZE", col);
  }
  
  /**
   * Until clear() runs, these fields hold Java defaults (0, 0.0 and null), not the marker values
   * that clear() writes. Fields with the same number form a pair, for example m_Range3Count with
   * m_Range3Size.
   */
  protected int m_FilesystemId;
  protected int m_StatisticId;
  protected String m_StatisticType;
  protected Timestamp m_StatisticTime;
  protected double m_AvgAge;
  protected int m_Range1Count;
  protected double m_Range1Size;
  protected int m_Range2Count;
  protected double m_Range2Size;
  protected int m_Range3Count;
  protected double m_Range3Size;
  protected int m_Range4Count;
  protected double m_Range4Size;
  protected int m_Range5Count;
  protected double m_Range5Size;
  protected int m_Range6Count;
  protected double m_Range6Size;
  protected int m_Range7Count;
  protected double m_Range7Size;
  protected int m_Range8Count;
  protected double m_Range8Size;
  protected int m_Range9Count;
  protected double m_Range9Size;
  protected int m_Range10Count;
  protected double m_Range10Size;
  /**
   * These constants equal the keys put into m_colList, so passing one of them to getColumnInfo
   * always finds an entry.
   */
  public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
  public static final String STATISTIC_ID = "STATISTIC_ID";
  public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
  public static final String STATISTIC_TIME = "STATISTIC_TIME";
  public static final String AVG_AGE = "AVG_AGE";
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
  
  /**
   * The getters return the stored field unchanged, with no check for unset or marker values.
   */
  public int getFilesystemId()
  {
    return this.m_FilesystemId;
  }
  
  public int getStatisticId()
  {
    return this.m_StatisticId;
  }
  
  public String getStatisticType()
  {
    return this.m_StatisticType;
  }
  
  public Timestamp getStatisticTime()
  {
    return this.m_StatisticTime;
  }
  
  public double getAvgAge()
  {
    return this.m_AvgAge;
  }
  
  public int getRange1Count()
  {
    return this.m_Range1Count;
  }
  
  public double getRange1Size()
  {
    return this.m_Range1Size;
  }
  
  public int getRange2Count()
  {
    return this.m_Range2Count;
  }
  
  public double getRange2Size()
  {
    return this.m_Range2Size;
  }
  
  public int getRange3Count()
  {
    return this.m_Range3Count;
  }
  
  public double getRange3Size()
  {
    return this.m_Range3Size;
  }
  
  public int getRange4Count()
  {
    return this.m_Range4Count;
  }
  
  public double getRange4Size()
  {
    return this.m_Range4Size;
  }
  
  public int getRange5Count()
  {
    return this.m_Range5Count;
  }
  
  public double getRange5Size()
  {
    return this.m_Range5Size;
  }
  
  public int getRange6Count()
  {
    return this.m_Range6Count;
  }
  
  public double getRange6Size()
  {
    return this.m_Range6Size;
  }
  
  public int getRange7Count()
  {
    return this.m_Range7Count;
  }
  
  public double getRange7Size()
  {
    return this.m_Range7Size;
  }
  
  public int getRange8Count()
  {
    return this.m_Range8Count;
  }
  
  public double getRange8Size()
  {
    return this.m_Range8Size;
  }
  
  public int getRange9Count()
  {
    return this.m_Range9Count;
  }
  
  public double getRange9Size()
  {
    return this.m_Range9Size;
  }
  
  public int getRange10Count()
  {
    return this.m_Range10Count;
  }
  
  public double getRange10Size()
  {
    return this.m_Range10Size;
  }
  
  public void setFilesystemId(int FilesystemId)
  {
    this.m_FilesystemId = FilesystemId;
  }
  
  public void setStatisticId(int StatisticId)
  {
    this.m_StatisticId = StatisticId;
  }
  
  /**
   * Stores whatever is passed, including null, which toString() then prints as "null".
   */
  public void setStatisticType(String StatisticType)
  {
    this.m_StatisticType = StatisticType;
  }
  
  /**
   * Keeps the caller's Timestamp reference without copying it, so later changes the caller makes
   * to that object show up in this row.
   */
  public void setStatisticTime(Timestamp StatisticTime)
  {
    this.m_StatisticTime = StatisticTime;
  }
  
  public void setAvgAge(double AvgAge)
  {
    this.m_AvgAge = AvgAge;
  }
  
  public void setRange1Count(int Range1Count)
  {
    this.m_Range1Count = Range1Count;
  }
  
  public void setRange1Size(double Range1Size)
  {
    this.m_Range1Size = Range1Size;
  }
  
  public void setRange2Count(int Range2Count)
  {
    this.m_Range2Count = Range2Count;
  }
  
  public void setRange2Size(double Range2Size)
  {
    this.m_Range2Size = Range2Size;
  }
  
  public void setRange3Count(int Range3Count)
  {
    this.m_Range3Count = Range3Count;
  }
  
  public void setRange3Size(double Range3Size)
  {
    this.m_Range3Size = Range3Size;
  }
  
  public void setRange4Count(int Range4Count)
  {
    this.m_Range4Count = Range4Count;
  }
  
  public void setRange4Size(double Range4Size)
  {
    this.m_Range4Size = Range4Size;
  }
  
  public void setRange5Count(int Range5Count)
  {
    this.m_Range5Count = Range5Count;
  }
  
  public void setRange5Size(double Range5Size)
  {
    this.m_Range5Size = Range5Size;
  }
  
  public void setRange6Count(int Range6Count)
  {
    this.m_Range6Count = Range6Count;
  }
  
  public void setRange6Size(double Range6Size)
  {
    this.m_Range6Size = Range6Size;
  }
  
  public void setRange7Count(int Range7Count)
  {
    this.m_Range7Count = Range7Count;
  }
  
  public void setRange7Size(double Range7Size)
  {
    this.m_Range7Size = Range7Size;
  }
  
  public void setRange8Count(int Range8Count)
  {
    this.m_Range8Count = Range8Count;
  }
  
  public void setRange8Size(double Range8Size)
  {
    this.m_Range8Size = Range8Size;
  }
  
  public void setRange9Count(int Range9Count)
  {
    this.m_Range9Count = Range9Count;
  }
  
  public void setRange9Size(double Range9Size)
  {
    this.m_Range9Size = Range9Size;
  }
  
  public void setRange10Count(int Range10Count)
  {
    this.m_Range10Count = Range10Count;
  }
  
  public void setRange10Size(double Range10Size)
  {
    this.m_Range10Size = Range10Size;
  }
  
  /**
   * Builds one line per column in table order, each as the column name, a colon, two tabs, the
   * value and a newline. For example, a filesystem id of 7 gives "FILESYSTEM_ID:\t\t7\n", and
   * after clear() every count prints as -2147483648 and every size as 4.9E-324.
   */
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    output.append("FILESYSTEM_ID:\t\t");
    output.append(getFilesystemId());
    output.append("\n");
    output.append("STATISTIC_ID:\t\t");
    output.append(getStatisticId());
    output.append("\n");
    output.append("STATISTIC_TYPE:\t\t");
    // StringBuffer.append writes a null String or Timestamp as the text "null" rather than
    // throwing.
    output.append(getStatisticType());
    output.append("\n");
    output.append("STATISTIC_TIME:\t\t");
    output.append(getStatisticTime());
    output.append("\n");
    output.append("AVG_AGE:\t\t");
    output.append(getAvgAge());
    output.append("\n");
    output.append("RANGE1_COUNT:\t\t");
    output.append(getRange1Count());
    output.append("\n");
    output.append("RANGE1_SIZE:\t\t");
    output.append(getRange1Size());
    output.append("\n");
    output.append("RANGE2_COUNT:\t\t");
    output.append(getRange2Count());
    output.append("\n");
    output.append("RANGE2_SIZE:\t\t");
    output.append(getRange2Size());
    output.append("\n");
    output.append("RANGE3_COUNT:\t\t");
    output.append(getRange3Count());
    output.append("\n");
    output.append("RANGE3_SIZE:\t\t");
    output.append(getRange3Size());
    output.append("\n");
    output.append("RANGE4_COUNT:\t\t");
    output.append(getRange4Count());
    output.append("\n");
    output.append("RANGE4_SIZE:\t\t");
    output.append(getRange4Size());
    output.append("\n");
    output.append("RANGE5_COUNT:\t\t");
    output.append(getRange5Count());
    output.append("\n");
    output.append("RANGE5_SIZE:\t\t");
    output.append(getRange5Size());
    output.append("\n");
    output.append("RANGE6_COUNT:\t\t");
    output.append(getRange6Count());
    output.append("\n");
    output.append("RANGE6_SIZE:\t\t");
    output.append(getRange6Size());
    output.append("\n");
    output.append("RANGE7_COUNT:\t\t");
    output.append(getRange7Count());
    output.append("\n");
    output.append("RANGE7_SIZE:\t\t");
    output.append(getRange7Size());
    output.append("\n");
    output.append("RANGE8_COUNT:\t\t");
    output.append(getRange8Count());
    output.append("\n");
    output.append("RANGE8_SIZE:\t\t");
    output.append(getRange8Size());
    output.append("\n");
    output.append("RANGE9_COUNT:\t\t");
    output.append(getRange9Count());
    output.append("\n");
    output.append("RANGE9_SIZE:\t\t");
    output.append(getRange9Size());
    output.append("\n");
    output.append("RANGE10_COUNT:\t\t");
    output.append(getRange10Count());
    output.append("\n");
    output.append("RANGE10_SIZE:\t\t");
    output.append(getRange10Size());
    output.append("\n");
    return output.toString();
  }
  
  /**
   * Resets every field to a marker value instead of zero, so a real stored 0 or 0.0 can still be
   * told apart from a reset field.
   */
  public void clear()
  {
    // -2147483648 is Integer.MIN_VALUE. Each int field gets it, so a test for a reset count or id
    // must compare against that exact value.
    this.m_FilesystemId = -2147483648;
    this.m_StatisticId = -2147483648;
    this.m_StatisticType = DBConstants.INVALID_STRING_VALUE;
    this.m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    // 4.9E-324 is Double.MIN_VALUE, the smallest positive double. It is greater than zero, so a
    // test such as size <= 0 does not detect a reset field; compare against Double.MIN_VALUE
    // itself.
    this.m_AvgAge = 4.9E-324D;
    this.m_Range1Count = -2147483648;
    this.m_Range1Size = 4.9E-324D;
    this.m_Range2Count = -2147483648;
    this.m_Range2Size = 4.9E-324D;
    this.m_Range3Count = -2147483648;
    this.m_Range3Size = 4.9E-324D;
    this.m_Range4Count = -2147483648;
    this.m_Range4Size = 4.9E-324D;
    this.m_Range5Count = -2147483648;
    this.m_Range5Size = 4.9E-324D;
    this.m_Range6Count = -2147483648;
    this.m_Range6Size = 4.9E-324D;
    this.m_Range7Count = -2147483648;
    this.m_Range7Size = 4.9E-324D;
    this.m_Range8Count = -2147483648;
    this.m_Range8Size = 4.9E-324D;
    this.m_Range9Count = -2147483648;
    this.m_Range9Size = 4.9E-324D;
    this.m_Range10Count = -2147483648;
    this.m_Range10Size = 4.9E-324D;
  }
  
  /**
   * Returns the table name from a static method, so a caller can get it without any row instance.
   */
  public static String getTablename()
  {
    return "T_STAT_TIME_DIST";
  }
  
  /**
   * Looks up by exact, case-sensitive name, so "avg_age" returns null while AVG_AGE finds its
   * entry. A null name makes Hashtable.get throw NullPointerException.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return m_colList.get(colName);
  }
  
  /**
   * Hashtable.clone is shallow, so a caller can add or remove entries in the copy without touching
   * m_colList, but the ColumnInfo objects themselves are shared with the catalogue.
   */
  public static Hashtable getColumns()
  {
    return (Hashtable)m_colList.clone();
  }
}
