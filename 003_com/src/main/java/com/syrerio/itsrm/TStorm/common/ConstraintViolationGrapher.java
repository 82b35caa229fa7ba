/*
 * Draws constraint-violation charts from selected report rows. processBatch maps the requested
 * chart subtype to a title key in actionCommand, then calls createChart, which reads that key. A
 * threshold chart stacks two series per row (threshold and amount over it). The other charts stack
 * three series (constraint usage, the rest of filesystem used space, and free capacity). Each bar
 * is labelled through makeName, using the adjuster's variableColumns to decide which record fields
 * form the name.
 */
package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespConstraintViolation;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;

public class ConstraintViolationGrapher extends Grapher
{
  /*
   * Current chart title key
   */
  public String actionCommand;

  /*
   * Constraint violation graph subtypes - Small Chart buttons
   */
  public static final byte CHART_PERCENT =
    101;
  public static final byte CHART_USAGE =
    102;
  public static final byte CHART_THRESHOLD =
    103;
  // Constraint violation graph subtypes - Large Chart buttons
  public static final byte CHART_PERCENT_X =
    104;
  public static final byte CHART_USAGE_X =
    105;
  public static final byte CHART_THRESHOLD_X =
    106;
  // initial chart titles
  public static final String CHART_PERCENT_SEL =
    "STG3217L";
  public static final String CHART_USAGE_SEL =
    "STG3218L";
  public static final String CHART_THRESHOLD_SEL =
    "STG3219L";
  // chart titles in batch mode
  public static final String CHART_PERCENT_BATCH =
    "STG7545L";
  public static final String CHART_USAGE_BATCH =
    "STG7546L";
  public static final String CHART_THRESHOLD_BATCH =
    "STG7547L";
  // extra titles
  public static final String CHART_PERCENT_ALL =
    "STG3220L";
  public static final String CHART_USAGE_ALL =
    "STG3221L";
  public static final String CHART_THRESHOLD_ALL =
    "STG3222L";
  public static final String LARGEST_FILES =
    "STG3209L";
  public static final String BY_USER =
    "STG3210L";

  // Return the type of chart to be created
  @Override
  public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
  {
    return null;
  }

  /*
   * return max number of graphs on 1 page
   */
  @Override
  public int graphsPerPage(GuiReportReq grr)
  {
    return 2;
  }

  /*
   * Display batch report
   * 
   * @param grr report request parameters
   * 
   * @param dataArray data object
   * 
   * @param rows selected row numbers
   * 
   * @param reportAdjuster adjusters
   */
  @Override
  public TJCStormChart processBatch(GuiReportReq grr, Object dataArray[], int rows[], ReportDataAdjuster reportAdjuster, GuiChartSettingsReq gcsr)
  {
    // Delegates with no graph response and a client-side flag.
    return processBatch(grr, dataArray, rows, reportAdjuster, gcsr, null, false);
  }

  /*
   * Display batch report
   * 
   * @param grr report request parameters
   * 
   * @param dataArray data object
   * 
   * @param rows selected row numbers
   * 
   * @param reportAdjuster adjusters
   */
  @Override
  public TJCStormChart processBatch(GuiReportReq grr, Object dataArray[], int rows[], ReportDataAdjuster reportAdjuster, GuiChartSettingsReq gcsr,
      Response graphResponse, boolean isReportOnServer)
  {
    // select chart
    if (grr.chartSubtype == CHART_PERCENT)
    {
      // CHART_PERCENT and CHART_USAGE select their own titles.
      actionCommand =
        CHART_PERCENT_SEL;
    }
    else if (grr.chartSubtype == CHART_USAGE)
    {
      actionCommand =
        CHART_USAGE_SEL;
    }
    else
    {
      // Any other chartSubtype, including the large-chart codes, falls through to the threshold
      // title.
      actionCommand =
        CHART_THRESHOLD_SEL;
    }
    // create chart
    TJCStormChart chart =
      createChart(grr, dataArray, rows, reportAdjuster, null, gcsr);
    return chart;
  }

  /*
   * Create a Chart
   * 
   * @param grr report request parameters
   * 
   * @param pData data object
   * 
   * @param rows selected row numbers
   * 
   * @param pAdjuster adjusters
   */
  public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ConstraintViolationGrapher.class.getName(), "createChart", "grr, pData, rows, pAdjuster, ddi");
    // The casts require the adjuster and data types that ConstraintViolationAdjuster produces.
    RespConstraintViolation[] data =
      (RespConstraintViolation[])pData;
    ConstraintViolationAdjuster adjuster =
      (ConstraintViolationAdjuster)pAdjuster;
    TJCStormChart chart =
      null;
    int rowCount =
      rows.length;
    int quantities;
    // These are reference comparisons, so actionCommand must hold one of these constant objects; a
    // threshold key selects two series and anything else selects three.
    if (actionCommand == CHART_THRESHOLD_SEL || actionCommand == CHART_THRESHOLD_ALL)
    {
      quantities =
        2;
    }
    else
    {
      quantities =
        3;
    }
    // Indexed as chartY[series][selected row]; rows holds indices into data, so bar x comes from
    // data[rows[x]].
    double[][] chartY =
      new double[quantities][rowCount];
    String xLabels[] =
      new String[rowCount];
    for (int x =
      0; x
      < rowCount; x++)
    {
      RespConstraintViolation record =
        (RespConstraintViolation)data[rows[x]];
      if (quantities == 2)
      {
        // Example: threshold 500 and used 700 give segments of 500 and 200, which stack to the 700
        // used.
        chartY[0][x] =
          (double)record.cvThreshold;
        chartY[1][x] =
          (double)(record.cvSpaceUsed - record.cvThreshold);
      }
      else
      {
        // Example: used 300, filesystem used 800 and capacity 1000 give segments of 300, 500 and
        // 200, which stack to the full capacity.
        chartY[0][x] =
          (double)record.cvSpaceUsed;
        chartY[1][x] =
          (double)(record.cvFSUsedSpace - record.cvSpaceUsed);
        chartY[2][x] =
          (double)(record.cvCapacity - record.cvFSUsedSpace);
      }
      // now build the name
      String s =
        makeName(record, adjuster, grr);
      // When makeName returns a resource name, the constraint is prefixed as creator.name -
      // resource, so bars for different constraints on the same resource stay distinct.
      if (adjuster.variableColumns
        > 0)
      {
        s =
          record.cvConstraintCreator
          + "."
          + record.getCvConstraintName()
          + " - "
          + s;
      }
      xLabels[x] =
        s;
    }
    String yLabels[] =
      new String[quantities];
    String title;
    int flyoverMask =
      1;
    if (quantities == 2)
    {
      yLabels[0] =
        MessageLog.getMessageNoID("STG5092L");
      yLabels[1] =
        MessageLog.getMessageNoID("STG3206L");
      title =
        "STG3206L";
    }
    else
    {
      yLabels[0] =
        MessageLog.getMessageNoID("STG3215L");
      yLabels[1] =
        MessageLog.getMessageNoID("STG3216L");
      yLabels[2] =
        MessageLog.getMessageNoID("STG1213L");
      if (actionCommand == CHART_PERCENT_SEL || actionCommand == CHART_PERCENT_ALL)
      {
        title =
          "STG3204L";
      }
      else
      {
        title =
          "STG3205L";
      }
      // extra flyover flags for the three-part chart
      flyoverMask |=
        0x14;
    }
    // Passing a non-null ddi also sets the boolean argument, which is derived from it.
    chart =
      new TJCStormChart(null, new JCDefaultDataSource((double[][])null, chartY, xLabels, yLabels, " "), 0, flyoverMask, (ddi != null), ddi, grr, MessageLog
        .getMessageNoID(title), this, new ChartOptions(), gcsr);
    // set format
    ChartDataView dataView =
      chart.getDataView(0);
    // Y axis tick values are formatted as byte sizes after being cast to long.
    dataView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
      public Object makeLabel(double value, int precision)
      {
        return GuiUtil.formatBytes((long)value);
      }
    });
    // set colors
    if (quantities == 2)
    {
      // Colours follow series order: green for the threshold and red for the overage; otherwise
      // red for constraint usage, yellow for other used space and green for free capacity.
      dataView.getChartStyle(0).setFillColor(Color.green);
      dataView.getChartStyle(1).setFillColor(Color.red);
    }
    else
    {
      dataView.getChartStyle(0).setFillColor(Color.red);
      dataView.getChartStyle(1).setFillColor(Color.yellow);
      dataView.getChartStyle(2).setFillColor(Color.green);
    }
    TJCStormChart traceResult = chart;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ConstraintViolationGrapher.class.getName(), "createChart", traceResult);
    return traceResult;
  }

  /*
   * Generate a name for a chart
   * 
   * @param record data row for name
   * 
   * @param adjuster adjusters
   */
  public String makeName(RespConstraintViolation record, ConstraintViolationAdjuster adjuster, GuiReportReq grr)
  {
    // Stays null when variableColumns is anything other than 0, 1 or 2.
    String name =
      null;
    if (adjuster.variableColumns
      == 0)
    {
      // With no resource columns, the constraint itself (creator.name) names the bar.
      name =
        record.cvConstraintCreator
        + '.'
        + record.getCvConstraintName();
    }
    else if (adjuster.variableColumns
      == 1)
    {
      name =
        record.cvString1;
    }
    else if (adjuster.variableColumns
      == 2)
    {
      if (grr.reportSubtype
        == 10)
      {
        // Subtype 10 pairs computer and filesystem, so GuiUtil.formatFilesystem builds the name;
        // other two-column subtypes join the fields with a dot.
        name =
          GuiUtil.formatFilesystem(record.cvString1, record.getCvString2());
      }
      else
      {
        name =
          record.cvString1
          + '.'
          + record.getCvString2();
      }
    }
    return name;
  }
}
