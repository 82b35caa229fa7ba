/*
 * Builds charts from AccessLoad table rows in one of two ways: a direct chart of nine count or
 * size series per selected row, or a history request that is handed to SpaceHistChart.
 * getChartType must run first, because it stores the command (and, for histograms, the title) in
 * instance fields that processBatch, createChart and createHistory later read. processBatch adds
 * two to every selected row index in place, and createChart and createHistory subtract two again
 * before indexing the data. getActionCommand and createHistory are inverse mappings between the
 * request's histogram subtype and range and short command strings.
 */
package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

public class AccessLoadGrapher extends Grapher
{
  /**
   * Set by getChartType and read by createChart and createHistory. Matching uses ==, so it must
   * hold one of this class's constant references, not an equal string built elsewhere.
   */
  public String actionCommand;
  /**
   * Histogram title built by getChartType. It is left unchanged when the request has a chart
   * subtype, so it can still hold the title from an earlier request.
   */
  public String title;

  /**
   * getChartType compares the request's chart subtype with CHART_SPACE to choose the size
   * selection command over the count one.
   */
  public static final byte CHART_SPACE = 101;
  public static final byte CHART_COUNT = 102;
  public static final byte CHART_SPACE_X = 103;
  public static final byte CHART_COUNT_X = 104;

  /**
   * createChart reads counts for the two count commands and sizes for every other command.
   */
  public static final String GRAPH_COUNT_SEL = "STG1268T";
  public static final String GRAPH_COUNT = "STG7542L";
  public static final String GRAPH_SIZE_SEL = "STG1269T";
  public static final String GRAPH_SIZE = "STG7540L";
  public static final String GRAPH_COUNT_ALL = "STG1270T";
  public static final String GRAPH_SIZE_ALL = "STG1271T";

  public static final String COUNT_HIST = "STG5116L";
  public static final String COUNT_PERCENT_HIST = "STG5117L";
  public static final String SIZE_HIST = "STG5118L";
  public static final String SIZE_PERCENT_HIST = "STG5119L";
  /**
   * Histogram commands, one per histogram kind and range 1 to 9. getActionCommand produces them,
   * and createHistory turns them back into histSubtype, histSubtypeRange and chartLabelType.
   */
  public static final String COUNT_HIST_1 = "c1";            // must be unique
  public static final String COUNT_HIST_2 = "c2";            // must be unique
  public static final String COUNT_HIST_3 = "c3";            // must be unique
  public static final String COUNT_HIST_4 = "c4";            // must be unique
  public static final String COUNT_HIST_5 = "c5";            // must be unique
  public static final String COUNT_HIST_6 = "c6";            // must be unique
  public static final String COUNT_HIST_7 = "c7";            // must be unique
  public static final String COUNT_HIST_8 = "c8";            // must be unique
  public static final String COUNT_HIST_9 = "c9";            // must be unique
  public static final String COUNT_PERCENT_HIST_1 = "cp1";   // must be unique
  public static final String COUNT_PERCENT_HIST_2 = "cp2";   // must be unique
  public static final String COUNT_PERCENT_HIST_3 = "cp3";   // must be unique
  public static final String COUNT_PERCENT_HIST_4 = "cp4";   // must be unique
  public static final String COUNT_PERCENT_HIST_5 = "cp5";   // must be unique
  public static final String COUNT_PERCENT_HIST_6 = "cp6";   // must be unique
  public static final String COUNT_PERCENT_HIST_7 = "cp7";   // must be unique
  public static final String COUNT_PERCENT_HIST_8 = "cp8";   // must be unique
  public static final String COUNT_PERCENT_HIST_9 = "cp9";   // must be unique
  public static final String SIZE_HIST_1 = "s1";             // must be unique
  public static final String SIZE_HIST_2 = "s2";             // must be unique
  public static final String SIZE_HIST_3 = "s3";             // must be unique
  public static final String SIZE_HIST_4 = "s4";             // must be unique
  public static final String SIZE_HIST_5 = "s5";             // must be unique
  public static final String SIZE_HIST_6 = "s6";             // must be unique
  public static final String SIZE_HIST_7 = "s7";             // must be unique
  public static final String SIZE_HIST_8 = "s8";             // must be unique
  public static final String SIZE_HIST_9 = "s9";             // must be unique
  public static final String SIZE_PERCENT_HIST_1 = "sp1";    // must be unique
  public static final String SIZE_PERCENT_HIST_2 = "sp2";    // must be unique
  public static final String SIZE_PERCENT_HIST_3 = "sp3";    // must be unique
  public static final String SIZE_PERCENT_HIST_4 = "sp4";    // must be unique
  public static final String SIZE_PERCENT_HIST_5 = "sp5";    // must be unique
  public static final String SIZE_PERCENT_HIST_6 = "sp6";    // must be unique
  public static final String SIZE_PERCENT_HIST_7 = "sp7";    // must be unique
  public static final String SIZE_PERCENT_HIST_8 = "sp8";    // must be unique
  public static final String SIZE_PERCENT_HIST_9 = "sp9";    // must be unique


  /**
   * Sets actionCommand and returns the chart title. With a positive chart subtype it picks a
   * selection command and returns null without touching title. Otherwise it derives the histogram
   * command, picks a message by histSubtype (0, 6, 3 or anything else), and fills it with the
   * report type message and RANGE_LABEL[histSubtypeRange - 1].
   */
  @Override
  public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
  {
    if (grr.chartSubtype > 0)
    {
      if (grr.chartSubtype == CHART_SPACE)
      {
        actionCommand = GRAPH_SIZE_SEL;
      }
      else
      {
        actionCommand = GRAPH_COUNT_SEL;
      }
      // The direct chart path gives callers null here, not a title.
      return null;
    }
    else
    {
      AccessLoadAdjuster adjuster = (AccessLoadAdjuster)pAdjuster;
      actionCommand = getActionCommand(grr);

      // Declare title message and arguments.
      String msg;
      if (grr.histSubtype == 0)
      {
        msg = "STG5120L";
        // Range 9 of a count histogram on report type 35 swaps in its own message. The == test
        // matches because getActionCommand returns the constant itself.
        if (actionCommand == COUNT_HIST_9)
        {
          if (grr.reportType == 35)
          {
            msg = "STG4189L";
          }
        }
      }
      else if (grr.histSubtype == 6)
      {
        msg = "STG5121L";
      }
      else if (grr.histSubtype == 3)
      {
        msg = "STG5122L";
        if (actionCommand == SIZE_HIST_9)
        {
          if (grr.reportType == 35)
          {
            msg = "STG4190L";
          }
        }
      }
      else
      {  // size percentage histogram
        msg = "STG5123L";
      }
      // Example: histSubtypeRange 4 takes RANGE_LABEL[3] as the second argument. A range of 0
      // would index -1 and throw, so the range must be at least 1 and within the array.
      Object[] args = new Object[] {
          MessageLog.getMessageNoID(adjuster.reportTypeMsgID),
          adjuster.RANGE_LABEL[grr.histSubtypeRange - 1]};

      title = MessageLog.getMessageNoID(msg, args);
    }
    return title;
  }


  /**
   * Maps histSubtype and histSubtypeRange to a command string. histSubtype 0 gives count, 6 gives
   * count percent, 3 gives size, and any other value gives size percent. Ranges 1 to 8 keep their
   * number, and any other range, such as 0 or 12, falls to 9. Example: histSubtype 6 with range 4
   * gives cp4, and histSubtype 5 with range 0 gives sp9.
   */
  public static String getActionCommand(GuiReportReq grr)
  {
    String aCommand;
    if (grr.histSubtype == 0)
    {
      if (grr.histSubtypeRange == 1)
      {
        aCommand = COUNT_HIST_1;
      }
      else if (grr.histSubtypeRange == 2)
      {
        aCommand = COUNT_HIST_2;
      }
      else if (grr.histSubtypeRange == 3)
      {
        aCommand = COUNT_HIST_3;
      }
      else if (grr.histSubtypeRange == 4)
      {
        aCommand = COUNT_HIST_4;
      }
      else if (grr.histSubtypeRange == 5)
      {
        aCommand = COUNT_HIST_5;
      }
      else if (grr.histSubtypeRange == 6)
      {
        aCommand = COUNT_HIST_6;
      }
      else if (grr.histSubtypeRange == 7)
      {
        aCommand = COUNT_HIST_7;
      }
      else if (grr.histSubtypeRange == 8)
      {
        aCommand = COUNT_HIST_8;
      }
      else
      {
        aCommand = COUNT_HIST_9;
      }
    }
    else if (grr.histSubtype == 6)
    {
      if (grr.histSubtypeRange == 1)
      {
        aCommand = COUNT_PERCENT_HIST_1;
      }
      else if (grr.histSubtypeRange == 2)
      {
        aCommand = COUNT_PERCENT_HIST_2;
      }
      else if (grr.histSubtypeRange == 3)
      {
        aCommand = COUNT_PERCENT_HIST_3;
      }
      else if (grr.histSubtypeRange == 4)
      {
        aCommand = COUNT_PERCENT_HIST_4;
      }
      else if (grr.histSubtypeRange == 5)
      {
        aCommand = COUNT_PERCENT_HIST_5;
      }
      else if (grr.histSubtypeRange == 6)
      {
        aCommand = COUNT_PERCENT_HIST_6;
      }
      else if (grr.histSubtypeRange == 7)
      {
        aCommand = COUNT_PERCENT_HIST_7;
      }
      else if (grr.histSubtypeRange == 8)
      {
        aCommand = COUNT_PERCENT_HIST_8;
      }
      else
      {
        aCommand = COUNT_PERCENT_HIST_9;
      }
    }
    else if (grr.histSubtype == 3)
    {
      if (grr.histSubtypeRange == 1)
      {
        aCommand = SIZE_HIST_1;
      }
      else if (grr.histSubtypeRange == 2)
      {
        aCommand = SIZE_HIST_2;
      }
      else if (grr.histSubtypeRange == 3)
      {
        aCommand = SIZE_HIST_3;
      }
      else if (grr.histSubtypeRange == 4)
      {
        aCommand = SIZE_HIST_4;
      }
      else if (grr.histSubtypeRange == 5)
      {
        aCommand = SIZE_HIST_5;
      }
      else if (grr.histSubtypeRange == 6)
      {
        aCommand = SIZE_HIST_6;
      }
      else if (grr.histSubtypeRange == 7)
      {
        aCommand = SIZE_HIST_7;
      }
      else if (grr.histSubtypeRange == 8)
      {
        aCommand = SIZE_HIST_8;
      }
      else
      {
        aCommand = SIZE_HIST_9;
      }
    }
    else
    {
      if (grr.histSubtypeRange == 1)
      {
        aCommand = SIZE_PERCENT_HIST_1;
      }
      else if (grr.histSubtypeRange == 2)
      {
        aCommand = SIZE_PERCENT_HIST_2;
      }
      else if (grr.histSubtypeRange == 3)
      {
        aCommand = SIZE_PERCENT_HIST_3;
      }
      else if (grr.histSubtypeRange == 4)
      {
        aCommand = SIZE_PERCENT_HIST_4;
      }
      else if (grr.histSubtypeRange == 5)
      {
        aCommand = SIZE_PERCENT_HIST_5;
      }
      else if (grr.histSubtypeRange == 6)
      {
        aCommand = SIZE_PERCENT_HIST_6;
      }
      else if (grr.histSubtypeRange == 7)
      {
        aCommand = SIZE_PERCENT_HIST_7;
      }
      else if (grr.histSubtypeRange == 8)
      {
        aCommand = SIZE_PERCENT_HIST_8;
      }
      else
      {
        aCommand = SIZE_PERCENT_HIST_9;
      }
    }
    return aCommand;
  }


  @Override
  public int graphsPerPage(GuiReportReq grr)
  {
    // Two charts share each page.
    return 2;
  }


  /**
   * Runs the local path: there is no response object and isReportOnServer is false, so
   * SpaceHistChart.batch gets only the request and settings.
   */
  @Override
  public TJCStormChart processBatch(GuiReportReq grr, Object[] rowData, int[] rows,
      ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr)
  {
    return processBatch(grr, rowData, rows, pAdjuster, gcsr, null, false);
  }


  /**
   * Dispatches on chartSubtype. A positive value builds the direct chart with no DDI. Otherwise a
   * history request goes to a fresh SpaceHistChart, which receives graphResponse only when the
   * report runs on the server.
   */
  @Override
  public TJCStormChart processBatch(GuiReportReq grr, Object[] rowData, int[] rows,
      ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer)
  {
    AccessLoadAdjuster adjuster = (AccessLoadAdjuster)pAdjuster;
    TJCStormChart chart = null;
    // The caller's rows array is changed in place. Passing the same array twice offsets it by
    // four, and createChart or createHistory would then read the wrong rows.
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] += 2;  // offset by two; undone when the data rows are read
    }
    if (grr.chartSubtype > 0)
    {
      // A null ddi makes createChart build the chart with its DDI flag false.
      chart = createChart(grr, rowData, rows, pAdjuster, null, gcsr);
    }
    else
    {
      GuiReportReq newGrr = createHistory(grr, rowData, rows, adjuster);
      if (isReportOnServer)
      {
        chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr, graphResponse, true);
      }
      else
      {
        chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr);
      }
    }
    return chart;
  }


  /**
   * Builds nine series, one per range, with one point for each selected row. Y values come from
   * tdCounts for the count commands and from tdSizes otherwise, so each row's arrays need at least
   * nine entries.
   */
  public TJCStormChart createChart(GuiReportReq grr, Object[] rowData, int[] rows,
      ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(AccessLoadGrapher.class.getName(), "createChart",
          "grr, pData, rows, pAdjuster, ddi, gcsr");
    }
    AccessLoad[] data = (AccessLoad[])rowData;
    AccessLoadAdjuster adjuster = (AccessLoadAdjuster)pAdjuster;

    // Indexed [series][point]: chartY[i][r] is range i of selected row r.
    double[][] chartY = new double[9][rows.length];
    String[] pointL = new String[rows.length];
    String[] seriesL = new String[9];

    for (int r = 0; r < rows.length; r++)
    {
      // rows must already carry the offset from processBatch. An index of 0 or 1 without it would
      // become negative and throw.
      int row = rows[r] - 2;
      for (int i = 0; i < 9; i++)
      {
        if (actionCommand == GRAPH_COUNT_ALL || actionCommand == GRAPH_COUNT_SEL)
        {
          chartY[i][r] = data[row].tdCounts[i];
        }
        else
        {
          chartY[i][r] = data[row].tdSizes[i];
        }
      }
      // The point label comes from getRowName, called with the restored table index.
      pointL[r] = getRowName(data, row, adjuster, grr);
    }
    for (int i = 0; i < 9; i++)
    {
      // Each series label is the report type label, a space, then the range label for that series.
      seriesL[i] = adjuster.reportTypeLabel + " " + adjuster.RANGE_LABEL[i];
    }

    // chartLabels starts at 0 for report type 35 and at 20 otherwise, then gains 2 for counts or 1
    // for sizes. For example, a count chart on another report type ends at 22, and a size chart on
    // type 35 ends at 1.
    int chartLabels = 0;
    ChartOptions defaults = new ChartOptions();
    // Report type 35 also changes the defaults to chart type 3 with at most one chart.
    if (grr.reportType == 35)
    {
      int index = seriesL.length - 1; // last series keeps only its range label
      seriesL[index] = adjuster.RANGE_LABEL[index];
      defaults.chartType = 3;
      defaults.maximumCharts = 1;
    }
    else
    {
      chartLabels = 20;
    }

    String graphType;
    if (actionCommand == GRAPH_COUNT_SEL || actionCommand == GRAPH_COUNT_ALL)
    {
      chartLabels += 2;
      graphType = MessageLog.getMessageNoID("STG4066L");
    }
    else
    {
      chartLabels++;
      graphType = MessageLog.getMessageNoID("STG4067L");
    }

    // ddi != null tells the chart whether a DDI was supplied. processBatch always passes null
    // here.
    TJCStormChart chart = new TJCStormChart(null, new JCDefaultDataSource((double[][])null,
        chartY, pointL, seriesL, " "), 0, chartLabels, ddi != null,
        ddi, grr, graphType, this, defaults, gcsr);

    // For size commands the Y axis gets byte-formatted labels. The value is cast to long first, so
    // any fraction is dropped before GuiUtil.formatBytes.
    if (actionCommand == AccessLoadGrapher.GRAPH_SIZE_ALL ||
        actionCommand == AccessLoadGrapher.GRAPH_SIZE_SEL)
    {
      ChartDataView dView = chart.getDataView(0);
      dView.getYAxis().setLabelGenerator(new JCLabelGenerator()
      {
        @Override
        public Object makeLabel(double value, int precision)
        {
          return new String(GuiUtil.formatBytes((long)value));
        }
      });
    }
    TJCStormChart traceResult = chart;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(AccessLoadGrapher.class.getName(), "createChart", traceResult);
    }
    return traceResult;
  }


  /**
   * Turns the selection into a history request. It starts from a copy made by grr.explode(-1),
   * fills the selected resources with the rows' alID1 values, adds one legend entry per row,
   * decodes the histogram fields from actionCommand, and switches reportSubtype to 28 with the old
   * value kept in reportSubtypeOrig.
   */
  public GuiReportReq createHistory(GuiReportReq grr, Object[] rowData, int[] rows, AccessLoadAdjuster adjuster)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(AccessLoadGrapher.class.getName(), "createHistory",
          "grr, pData, rows, adjuster");
    }
    AccessLoad[] tableData = (AccessLoad[])rowData;
    GuiReportReq newGrr = grr.explode(-1);
    newGrr.reportSubtype = grr.reportSubtype;
    newGrr.idSubtype = -1;
    // The legend is initialised before the loop, which then adds entries in the same order as
    // selectedResources.
    SpaceHistChart.initLegend(newGrr);
    newGrr.selectedResources = new int[rows.length];
    for (int i = 0; i < rows.length; i++)
    {
      // Subtracts the processBatch offset to reach the table row.
      AccessLoad dataRow = tableData[rows[i] - 2];
      newGrr.selectedResources[i] = dataRow.alID1;
      SpaceHistChart.addLegend(newGrr, dataRow.alName1, dataRow.getAlName2(), dataRow.alID1);
    }

    // Reverses getActionCommand: counts get chartLabelType 2 and histSubtype 0, count percents get
    // 20 and 6, sizes get 1 and 3, and size percents get 20 and 4. Example: s5 sets chartLabelType
    // 1, histSubtype 3 and range 5.
    if (actionCommand == COUNT_HIST_1)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 1;
    }
    else if (actionCommand == COUNT_HIST_2)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 2;
    }
    else if (actionCommand == COUNT_HIST_3)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 3;
    }
    else if (actionCommand == COUNT_HIST_4)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 4;
    }
    else if (actionCommand == COUNT_HIST_5)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 5;
    }
    else if (actionCommand == COUNT_HIST_6)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 6;
    }
    else if (actionCommand == COUNT_HIST_7)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 7;
    }
    else if (actionCommand == COUNT_HIST_8)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 8;
    }
    else if (actionCommand == COUNT_HIST_9)
    {
      newGrr.chartLabelType = 2;
      newGrr.histSubtype = 0;
      newGrr.histSubtypeRange = 9;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_1)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 1;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_2)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 2;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_3)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 3;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_4)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 4;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_5)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 5;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_6)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 6;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_7)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 7;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_8)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 8;
    }
    else if (actionCommand == COUNT_PERCENT_HIST_9)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 6;
      newGrr.histSubtypeRange = 9;
    }
    else if (actionCommand == SIZE_HIST_1)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 1;
    }
    else if (actionCommand == SIZE_HIST_2)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 2;
    }
    else if (actionCommand == SIZE_HIST_3)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 3;
    }
    else if (actionCommand == SIZE_HIST_4)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 4;
    }
    else if (actionCommand == SIZE_HIST_5)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 5;
    }
    else if (actionCommand == SIZE_HIST_6)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 6;
    }
    else if (actionCommand == SIZE_HIST_7)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 7;
    }
    else if (actionCommand == SIZE_HIST_8)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 8;
    }
    else if (actionCommand == SIZE_HIST_9)
    {
      newGrr.chartLabelType = 1;
      newGrr.histSubtype = 3;
      newGrr.histSubtypeRange = 9;
    }
    else if (actionCommand == SIZE_PERCENT_HIST_1)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 1;
    }
    else if (actionCommand == SIZE_PERCENT_HIST_2)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 2;
    }
    else if (actionCommand == SIZE_PERCENT_HIST_3)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 3;
    }
    else if (actionCommand == SIZE_PERCENT_HIST_4)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 4;
    }
    else if (actionCommand == SIZE_PERCENT_HIST_5)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 5;
    }
    else if (actionCommand == SIZE_PERCENT_HIST_6)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 6;
    }
    else if (actionCommand == SIZE_PERCENT_HIST_7)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 7;
    }
    else if (actionCommand == SIZE_PERCENT_HIST_8)
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 8;
    }
    else
    {
      newGrr.chartLabelType = 20;
      newGrr.histSubtype = 4;
      newGrr.histSubtypeRange = 9;
    }
    // The original subtype is saved from grr before newGrr's subtype is overwritten with 28.
    newGrr.reportSubtypeOrig = grr.reportSubtype;
    newGrr.reportSubtype = 28;

    GuiReportReq traceResult = newGrr;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(AccessLoadGrapher.class.getName(), "createHistory", traceResult);
    }
    return traceResult;
  }


  /**
   * Builds the label for one table row. Subtype 82 shows only the second name. Otherwise,
   * nameColumns 1 gives the first name, and 2 or more adds a separator and the second name. Zero
   * or fewer columns use a fixed message. Example: names A and B, two columns and subtype 8 give
   * "A:B ".
   */
  public String getRowName(AccessLoad[] tableData, int row, AccessLoadAdjuster adjuster, GuiReportReq grr)
  {
    String rowName;

    if (grr.reportSubtype == 82)
    {
      rowName = tableData[row].getAlName2();
    }
    else
    {
      StringBuffer buffer = new StringBuffer(64);

      if (adjuster.nameColumns > 0)
      {
        buffer.append(tableData[row].alName1);
        if (adjuster.nameColumns > 1)
        {
          buffer.append((grr.reportSubtype == 10 ||
              grr.reportSubtype == 8) ? (char)58 : // colon
                (char)46);  // period
          buffer.append(tableData[row].getAlName2());
        }
        // The trailing space ends every name built in this branch, but not the subtype 82 name or
        // the fixed message.
        buffer.append(' ');
        rowName = buffer.toString();
      }
      else
      {
        rowName = MessageLog.getMessageNoID("STG5048L");
      }
    }
    return rowName;
  }
}
