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

import java.awt.Color;

/**
 * Grapher for file summary reports.
 */
public class FileSummaryGrapher extends Grapher {
  @Override
  public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
    // A positive chart subtype means a limit chart, which has no chart type name, so null is
    // returned and actionCommand is left unchanged.
    if (grr.chartSubtype > 0) {
      return null;
    }
    // The action command is stored on the instance because createHistory later compares against it
    // by reference to pick the history settings.
    actionCommand = getActionCommand(grr);
    return MessageLog.getMessageNoID(actionCommand);
  }
  
  public String actionCommand;
  public static final byte CHART_SPACE = 101;
  public static final byte CHART_COUNT = 102;
  public static final byte CHART_LIMIT_SPACE = 103;
  public static final byte CHART_LIMIT_SELECT = 104;
  
  public static final String GRAPH_SIZE_SEL = "STG1277T";
  public static final String GRAPH_SIZE_ALL = "STG7532L";
  public static final String GRAPH_COUNT_SEL = "STG4117T";
  public static final String GRAPH_COUNT_ALL = "STG7533L";
  public static final String GRAPH_LIMIT_SPACE = "STG5518L";
  public static final String GRAPH_LIMIT_SPACE_ALL = "STG7534L";
  public static final String GRAPH_LIMIT_SEL = "STG5509L";
  public static final String GRAPH_LIMIT_ALL = "STG7535L";
  public static final String CHART_LIMIT_SEL = "STG5512L";
  public static final String CHART_LIMIT = "STG7541L";
  
  private static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
  private static final String AVAIL_SPACE = MessageLog.getMessageNoID("STG5515L");
  private static final String LIMIT_SPACE = MessageLog.getMessageNoID("STG5516L");
  private static final String OVER_SPACE = MessageLog.getMessageNoID("STG5517L");
  
  /**
   * Return the message id of the graph action for the history subtype of the request.
   * @param grr
   *  GuiReportReq
   * @return
   *  String
   */
  public static String getActionCommand(GuiReportReq grr) {
    String aCommand;
    // Subtype 3 graphs size, 0 graphs count, 1 graphs limit space, and any other value falls
    // through to the limit selection graph.
    if (grr.histSubtype == 3)
      aCommand = GRAPH_SIZE_SEL;
    else if (grr.histSubtype == 0)
      aCommand = GRAPH_COUNT_SEL;
    else if (grr.histSubtype == 1)
      aCommand = GRAPH_LIMIT_SPACE;
    else
      aCommand = GRAPH_LIMIT_SEL;
    return aCommand;
  }
  
  @Override
  public int graphsPerPage(GuiReportReq grr) {
    return 2;
  }

  @Override
  public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
    return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
  }

  @Override
  public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
      GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {

    // A chart subtype draws a limit chart; otherwise a history graph is built
    TJCStormChart chart = null;
    if (grr.chartSubtype > 0) {
      chart = createChart(grr, pData, rows, null, gcsr);
    } else {

      GuiReportReq newGrr = createHistory(grr, pData, rows, (FileSummaryAdjuster)pAdjuster);
      if (isReportOnServer) {
        chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
      } else {
        chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr);
      }
    }
    return chart;
  }

  /**
   * Create a chart of the used space against the limit for the first selected row.
   * @param grr
   * @param pData
   * @param rows
   * @param ddi
   * @param gcsr
   */
  public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, ReportingDDI ddi,
      GuiChartSettingsReq gcsr) {
    if (TraceLogger.enableTrace) { 
      TraceLogger.entry(FileSummaryGrapher.class.getName(),
        "createChart", "grr, pData, rows, ddi, gcsr"); 
    }
    // Only the first selected row is charted, so rows must hold at least one index and pData must
    // really be a FileSummary array.
    FileSummary node = ((FileSummary[])pData)[rows[0]];
    TJCStormChart chart;
    double chartY[][];
    String pointL[];
    String seriesL[];

    chartY = new double[2][1];
    pointL = new String[1];
    seriesL = new String[2];

    // point label shown on the X axis
    pointL[0] = node.fsuName1 + "." + node.getFsuName2();

    //make legends and figure out what to chart
    if (node.fsuTotalSize > node.fsuDirGroupLimit) { //we are over the line
      seriesL[0] = LIMIT_SPACE;
      seriesL[1] = OVER_SPACE;
      chartY[0][0] = node.fsuDirGroupLimit;
      chartY[1][0] = node.fsuTotalSize - node.fsuDirGroupLimit;
    } else { //we are under the line
      seriesL[0] = USED_SPACE;
      seriesL[1] = AVAIL_SPACE;
      chartY[0][0] = node.fsuTotalSize;
      chartY[1][0] = node.fsuDirGroupLimit - node.fsuTotalSize;
    }

    // Create a TJCStormChart object and set the data.
    chart = new TJCStormChart(null,
      new JCDefaultDataSource((double[][]) null, chartY, pointL, seriesL, " "), 0, 1, ddi != null, ddi, grr, null, this,
      new ChartOptions(), gcsr);

    ChartDataView dView = chart.getDataView(0);
    
    // set the colors to make it easy to notice the red (over the limit)
    if (node.fsuTotalSize > node.fsuDirGroupLimit) { //we are over the line
      dView.getChartStyle(0).setFillColor(Color.yellow);
      dView.getChartStyle(1).setFillColor(Color.red);
    } else { //we are under the line
      dView.getChartStyle(0).setFillColor(Color.blue);
      dView.getChartStyle(1).setFillColor(Color.magenta);
    }
    
    // tell JClass chart how to display the Y axis labels
    dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
      public Object makeLabel(double value, int precision) {
        // Values are truncated to whole bytes before being formatted for the Y axis.
        return new String(GuiUtil.formatBytes((long)value));
      }
    });

    if (TraceLogger.enableTrace) { 
      TraceLogger.exit(FileSummaryGrapher.class.getName(),
        "createChart", chart); 
    }
    return chart;
  }

  /**
   * Build the request for the history graph of the selected rows.
   * @param grr
   * @param pData
   * @param rows
   * @param adjuster 
   */
  public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows,
      FileSummaryAdjuster adjuster) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(FileSummaryGrapher.class.getName(),
          "createHistory", "grr, pData, rows, adjuster");
    }
    FileSummary[] data = (FileSummary[])pData;

    // Make a copy of the GuiReportReq
    GuiReportReq newGrr = grr.explode(-1);
    newGrr.reportSubtype = grr.reportSubtype;
    newGrr.idSubtype = -1;

    SpaceHistChart.initLegend(newGrr);

    //  add all the selected values to the name lists
    newGrr.selectedResources = new int[rows.length];
    // selectedResources and the legend entries are filled in row order, so index i in each one
    // refers to the same row.
    for (int i = 0; i < rows.length; i++) {
      FileSummary dataRow = data[rows[i]];
      newGrr.selectedResources[i] = dataRow.fsuID1;
      SpaceHistChart.addLegend(newGrr, dataRow.fsuName1, dataRow.getFsuName2(), dataRow.fsuID1);
    }
    //set up the rest of the variables
    if (actionCommand == GRAPH_SIZE_SEL) {
      newGrr.chartLabelType = 1;
      newGrr.historyTitle = "STG1278T";
      newGrr.histSubtype = CHART_SPACE;
    } else if (actionCommand == GRAPH_COUNT_SEL) {
      newGrr.chartLabelType = 2;
      newGrr.historyTitle = "STG4118L";
      newGrr.histSubtype = CHART_COUNT;
    } else if (actionCommand == GRAPH_LIMIT_SPACE) {
      newGrr.historyLineTitle = MessageLog.getMessageNoID("STG5511L");
      // The reference line is drawn at the first selected row's limit, even when several rows are
      // graphed.
      newGrr.historyLineValue = data[rows[0]].fsuDirGroupLimit;
      newGrr.chartLabelType = 1;
      newGrr.historyTitle = "STG5519L";
      newGrr.histSubtype = CHART_LIMIT_SPACE;
    } else {
      // For the percent graph the limit becomes the 100 percent base, so the reference line sits
      // at 100.
      newGrr.historyPercentLimit = data[rows[0]].fsuDirGroupLimit;
      newGrr.historyLineTitle = MessageLog.getMessageNoID("STG5511L");
      newGrr.historyLineValue = 100L;
      newGrr.chartLabelType = 20;
      newGrr.historyTitle = "STG5510L";
      newGrr.histSubtype = CHART_LIMIT_SELECT;
    }

    // The caller's subtype is kept in reportSubtypeOrig before being replaced with 28, so it is
    // still available after the history chart takes over.
    newGrr.reportSubtypeOrig = grr.reportSubtype;
    newGrr.reportSubtype = 28;
    GuiReportReq traceResult = newGrr;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(FileSummaryGrapher.class.getName(),
          "createHistory", traceResult);
    }
    return traceResult;
  }
}
