package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Contains the user defined chart settings
 */
public abstract class TChartSettingsTable extends DBTable {

  /**
   * The same name is stored as the table name of every ColumnInfo built in the static block below.
   */
  protected static final String TABLE_NM = "T_CHART_SETTINGS"; // Name of this table
  /**
   * Keyed by column name; filled once by the static block when the class loads and never changed
   * after that. It must be declared before the static block, because static initializers run in
   * text order and the block would otherwise see a null map.
   */
  private static Hashtable m_colList = new Hashtable(); // List of all columns for this table

  protected int   m_ReportId;       // Report identifier
  protected int   m_ReportSubtype;       // The report subtype to which the chart applies
  protected int   m_ChartId;       // An integer to distinguish different charts in the UI
  protected int   m_ChartSubtype;       // An integer to distinguish different charts that are related to the same report; chart_id still contains the integer to distinguish the different charts; chart_subtype was the value that ties the different charts to the same report;
  protected int   m_BatchId;       // An integer to distinguish this chart from other charts that are part of the same batch.
  protected short   m_ChartType;       // vertical bar, horizontal stacked, table, etc.
  protected int   m_MaxCharts;       // Maximum number of charts to show for this chart_id subchart_id combination
  protected int   m_MaxSeries;       // Maximum number of series to show in any chart
  protected String   m_TrendData;       // Internal name for data depicted by the chart
  protected String   m_HoverText;       // TEXT SHOWN WHEN YOU HOVER THE MOUSE OVER A CHART
  protected short   m_XAxis;       // X axis data: date/time, count, or space
  protected String   m_Creator;       // Name of the UI user who made the definition
  protected String   m_Title;       // Title of the table

  /**
   * Report identifier
   * Null is stored as java.lang.Integer.MIN_VALUE
   */
  public static final String   REPORT_ID = "REPORT_ID";
  /**
   * The report subtype to which the chart applies
   * Null is stored as java.lang.Integer.MIN_VALUE
   */
  public static final String   REPORT_SUBTYPE = "REPORT_SUBTYPE";
  /**
   * An integer to distinguish different charts in the UI
   * Null is stored as java.lang.Integer.MIN_VALUE
   */
  public static final String   CHART_ID = "CHART_ID";
  /**
   * An integer to distinguish different charts that are related to the same report; chart_id still contains the integer to distinguish the different charts; chart_subtype was the value that ties the different charts to the same report;
   * Null is stored as java.lang.Integer.MIN_VALUE
   */
  public static final String   CHART_SUBTYPE = "CHART_SUBTYPE";
  /**
   * An integer to distinguish this chart from other charts that are part of the same batch.
   * Null is stored as java.lang.Integer.MIN_VALUE
   */
  public static final String   BATCH_ID = "BATCH_ID";
  /**
   * vertical bar, horizontal stacked, table, etc.
   * Null is stored as java.lang.Short.MIN_VALUE
   */
  public static final String   CHART_TYPE = "CHART_TYPE";
  /**
   * Maximum number of charts to show for this chart_id subchart_id combination
   * Null is stored as java.lang.Integer.MIN_VALUE
   */
  public static final String   MAX_CHARTS = "MAX_CHARTS";
  /**
   * Maximum number of series to show in any chart
   * Null is stored as java.lang.Integer.MIN_VALUE
   */
  public static final String   MAX_SERIES = "MAX_SERIES";
  /**
   * Internal name for data depicted by the chart
   * Null is stored as DBConstants.INVALID_STRING_VALUE
   */
  public static final String   TREND_DATA = "TREND_DATA";
  /**
   * TEXT SHOWN WHEN YOU HOVER THE MOUSE OVER A CHART
   * Null is stored as DBConstants.INVALID_STRING_VALUE
   */
  public static final String   HOVER_TEXT = "HOVER_TEXT";
  /**
   * X axis data: date/time, count, or space
   * Null is stored as java.lang.Short.MIN_VALUE
   */
  public static final String   X_AXIS = "X_AXIS";
  /**
   * Name of the UI user who made the definition
   * Null is stored as DBConstants.INVALID_STRING_VALUE
   */
  public static final String   CREATOR = "CREATOR";
  /**
   * Title of the table
   * Null is stored as DBConstants.INVALID_STRING_VALUE
   */
  public static final String   TITLE = "TITLE";


  /**
   * Registers one ColumnInfo for each column constant. Each key must equal the name passed to
   * setName, or getColumnInfo will not find the entry. The type codes follow the field types:
   * INTEGER for int, SMALLINT for short, and CHAR or VARCHAR for String.
   */
  static
  {
    ColumnInfo colInfo;  // Column information object

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(REPORT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(REPORT_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(REPORT_SUBTYPE);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(REPORT_SUBTYPE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CHART_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(CHART_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CHART_SUBTYPE);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(CHART_SUBTYPE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BATCH_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(BATCH_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CHART_TYPE);
    // CHART_TYPE and X_AXIS are the only SMALLINT columns in this table, matching their short
    // fields. Their null sentinel is therefore Short.MIN_VALUE, -32768, and not Integer.MIN_VALUE.
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(CHART_TYPE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(MAX_CHARTS);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(MAX_CHARTS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(MAX_SERIES);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(MAX_SERIES, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TREND_DATA);
    // TREND_DATA and HOVER_TEXT are registered as fixed-length CHAR, unlike CREATOR and TITLE,
    // which are VARCHAR. With SQL CHAR, values read back may be padded with trailing blanks, so
    // compare them with that in mind.
    colInfo.setDataType(java.sql.Types.CHAR);
    m_colList.put(TREND_DATA, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(HOVER_TEXT);
    colInfo.setDataType(java.sql.Types.CHAR);
    m_colList.put(HOVER_TEXT, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(X_AXIS);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(X_AXIS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CREATOR);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(CREATOR, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TITLE);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(TITLE, colInfo);

  }

  /**
   * Get REPORT_ID
   * @return REPORT_ID
   */
  public int getReportId()
  {
    return m_ReportId;
  }

  /**
   * Get REPORT_SUBTYPE
   * @return REPORT_SUBTYPE
   */
  public int getReportSubtype()
  {
    return m_ReportSubtype;
  }

  /**
   * Get CHART_ID
   * @return CHART_ID
   */
  public int getChartId()
  {
    return m_ChartId;
  }

  /**
   * Get CHART_SUBTYPE
   * @return CHART_SUBTYPE
   */
  public int getChartSubtype()
  {
    return m_ChartSubtype;
  }

  /**
   * Get BATCH_ID
   * @return BATCH_ID
   */
  public int getBatchId()
  {
    return m_BatchId;
  }

  /**
   * Get CHART_TYPE
   * @return CHART_TYPE
   */
  public short getChartType()
  {
    return m_ChartType;
  }

  /**
   * Get MAX_CHARTS
   * @return MAX_CHARTS
   */
  public int getMaxCharts()
  {
    return m_MaxCharts;
  }

  /**
   * Get MAX_SERIES
   * @return MAX_SERIES
   */
  public int getMaxSeries()
  {
    return m_MaxSeries;
  }

  /**
   * Get TREND_DATA
   * @return TREND_DATA
   */
  public String getTrendData()
  {
    return m_TrendData;
  }

  /**
   * Get HOVER_TEXT
   * @return HOVER_TEXT
   */
  public String getHoverText()
  {
    return m_HoverText;
  }

  /**
   * Get X_AXIS
   * @return X_AXIS
   */
  public short getXAxis()
  {
    return m_XAxis;
  }

  /**
   * Get CREATOR
   * @return CREATOR
   */
  public String getCreator()
  {
    return m_Creator;
  }

  /**
   * Get TITLE
   * @return TITLE
   */
  public String getTitle()
  {
    return m_Title;
  }

  /**
   * Set REPORT_ID
   * @param ReportId - The new REPORT_ID value
   */
  public void setReportId(int ReportId)
  {
    m_ReportId = ReportId;
  }

  /**
   * Set REPORT_SUBTYPE
   * @param ReportSubtype - The new REPORT_SUBTYPE value
   */
  public void setReportSubtype(int ReportSubtype)
  {
    m_ReportSubtype = ReportSubtype;
  }

  /**
   * Set CHART_ID
   * @param ChartId - The new CHART_ID value
   */
  public void setChartId(int ChartId)
  {
    m_ChartId = ChartId;
  }

  /**
   * Set CHART_SUBTYPE
   * @param ChartSubtype - The new CHART_SUBTYPE value
   */
  public void setChartSubtype(int ChartSubtype)
  {
    m_ChartSubtype = ChartSubtype;
  }

  /**
   * Set BATCH_ID
   * @param BatchId - The new BATCH_ID value
   */
  public void setBatchId(int BatchId)
  {
    m_BatchId = BatchId;
  }

  /**
   * Set CHART_TYPE
   * @param ChartType - The new CHART_TYPE value
   */
  public void setChartType(short ChartType)
  {
    // No range check is made, so Short.MIN_VALUE passed here is later read as NULL.
    m_ChartType = ChartType;
  }

  /**
   * Set MAX_CHARTS
   * @param MaxCharts - The new MAX_CHARTS value
   */
  public void setMaxCharts(int MaxCharts)
  {
    m_MaxCharts = MaxCharts;
  }

  /**
   * Set MAX_SERIES
   * @param MaxSeries - The new MAX_SERIES value
   */
  public void setMaxSeries(int MaxSeries)
  {
    m_MaxSeries = MaxSeries;
  }

  /**
   * Set TREND_DATA
   * @param TrendData - The new TREND_DATA value
   */
  public void setTrendData(String TrendData)
  {
    // The value is stored as it is, with no length check or trimming against the CHAR column.
    m_TrendData = TrendData;
  }

  /**
   * Set HOVER_TEXT
   * @param HoverText - The new HOVER_TEXT value
   */
  public void setHoverText(String HoverText)
  {
    m_HoverText = HoverText;
  }

  /**
   * Set X_AXIS
   * @param XAxis - The new X_AXIS value
   */
  public void setXAxis(short XAxis)
  {
    m_XAxis = XAxis;
  }

  /**
   * Set CREATOR
   * @param Creator - The new CREATOR value
   */
  public void setCreator(String Creator)
  {
    m_Creator = Creator;
  }

  /**
   * Set TITLE
   * @param Title - The new TITLE value
   */
  public void setTitle(String Title)
  {
    m_Title = Title;
  }

  /**
   * Output each value of the data in string format.
   * @return All of the data fields as a string.
   */
  public String toString()
  {
    // String fields are appended as they are, so a null prints as "null", and a cleared field
    // prints whatever INVALID_STRING_VALUE holds. A numeric sentinel prints as -2147483648 for int
    // fields and -32768 for short fields.
    StringBuffer output = new StringBuffer();

    output.append("REPORT_ID:\t\t");
    output.append(getReportId());
    output.append("\n");

    output.append("REPORT_SUBTYPE:\t\t");
    output.append(getReportSubtype());
    output.append("\n");

    output.append("CHART_ID:\t\t");
    output.append(getChartId());
    output.append("\n");

    output.append("CHART_SUBTYPE:\t\t");
    output.append(getChartSubtype());
    output.append("\n");

    output.append("BATCH_ID:\t\t");
    output.append(getBatchId());
    output.append("\n");

    output.append("CHART_TYPE:\t\t");
    output.append(getChartType());
    output.append("\n");

    output.append("MAX_CHARTS:\t\t");
    output.append(getMaxCharts());
    output.append("\n");

    output.append("MAX_SERIES:\t\t");
    output.append(getMaxSeries());
    output.append("\n");

    output.append("TREND_DATA:\t\t");
    output.append(getTrendData());
    output.append("\n");

    output.append("HOVER_TEXT:\t\t");
    output.append(getHoverText());
    output.append("\n");

    output.append("X_AXIS:\t\t");
    output.append(getXAxis());
    output.append("\n");

    output.append("CREATOR:\t\t");
    output.append(getCreator());
    output.append("\n");

    output.append("TITLE:\t\t");
    output.append(getTitle());
    output.append("\n");

    return output.toString();
  }

  /**
   * Sets all field variables to default values.
   * java.lang.Short.MIN_VALUE or java.lang.Integer.MIN_VALUE for numeric values, 
   * DBConstants.INVALID_STRING_VALUE for strings.
   */
  public void clear()
  {
    // Until clear() runs, the fields keep Java defaults (0 and null), which cannot be told apart
    // from real values. After clear(), each MIN_VALUE or INVALID_STRING_VALUE stands for SQL NULL.
    // Callers comparing a field with its sentinel must use the sentinel of that field's width.
    m_ReportId = java.lang.Integer.MIN_VALUE;
    m_ReportSubtype = java.lang.Integer.MIN_VALUE;
    m_ChartId = java.lang.Integer.MIN_VALUE;
    m_ChartSubtype = java.lang.Integer.MIN_VALUE;
    m_BatchId = java.lang.Integer.MIN_VALUE;
    // A short field takes Short.MIN_VALUE here; Integer.MIN_VALUE would not fit in a short.
    m_ChartType = java.lang.Short.MIN_VALUE;
    m_MaxCharts = java.lang.Integer.MIN_VALUE;
    m_MaxSeries = java.lang.Integer.MIN_VALUE;
    m_TrendData = DBConstants.INVALID_STRING_VALUE;
    m_HoverText = DBConstants.INVALID_STRING_VALUE;
    m_XAxis = java.lang.Short.MIN_VALUE;
    m_Creator = DBConstants.INVALID_STRING_VALUE;
    m_Title = DBConstants.INVALID_STRING_VALUE;
  }

  /**
   * Returns the name of this table.
   * @return Name of this table.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Returns the information about the selected column.
   * @param colName Name of the Column.
   * @return The Column information object.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for a name that is not registered, such as a misspelled column. Because
    // Hashtable does not allow null keys, passing a null name throws NullPointerException.
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * Returns a <code>Hashtable</code> containing the column 
   *  information for this table with the column name as the key and the 
   *  <code>ColumnInfo</code> object as the value.  
   * @return The columns 
   */
  public static Hashtable getColumns()
  {
    // This is a shallow copy. Callers may change the returned table freely, but the ColumnInfo
    // objects inside are shared with every other caller, so changing one changes what
    // getColumnInfo returns.
    return (Hashtable)m_colList.clone();
  }

}
