/*
 * Builds batch charts for ping reports. For a positive grr.chartSubtype it draws one chart of
 * received versus missing pings for the selected rows; otherwise it derives a history request and
 * hands it to SpaceHistChart. The history path uses the title stored by getChartType, so
 * getChartType must run first on the same instance. Without that call the title is null and
 * createHistory picks the transit time history.
 */
package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Grapher class to handle batch mode graphing for
 * ping reports.
*/
public class PingGrapher extends Grapher
{
  /**
   * Message key set by getChartType and passed by processBatch to createHistory as the action
   * command.
   */
  String title;
  
  public static final byte CHART_AVAILABILITY = 101;
  public static final byte CHART_AVAILABILITY_X = 102;
    
  public static final String GRAPH_AVAILABILITY_SEL = "STG4121L";
  public static final String GRAPH_AVAILABILITY = "STG7554L";
  public static final String GRAPH_AVAILABILITY_ALL = "STG4122L";
  public static final String GRAPH_AVAILABILITY_HIST = "STG4123L";
  public static final String GRAPH_TRANSIT_TIME_HIST = "STG4124L";
  
  /**
   * Returns null for simple charts and leaves title unchanged; for history charts it stores the
   * message key from getTitle and returns that key's text.
   */
  public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
  {
    // return null if not a History Report
    if(grr.chartSubtype > 0)
      return null;
    this.title = getTitle(grr);
    return MessageLog.getMessageNoID(title);
  }
  
  
  /**
   * histSubtype 6 selects the availability history key; any other value selects the transit time
   * history key.
   */
  public static String getTitle(GuiReportReq grr)
  {
	  String aTitle;
	  
      // type of chart
      if(grr.histSubtype == 6)
        aTitle = GRAPH_AVAILABILITY_HIST;
      else
        aTitle = GRAPH_TRANSIT_TIME_HIST;
      return aTitle;
  } // getTitle
  
  
  public int graphsPerPage(GuiReportReq grr)
  {
	return 2;  
  } // graphsPerPage


  public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, 
      int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr)
  {
	// Delegates with no response object and with the flag for server-side reports set to false.
	return processBatch(grr, pData, rows, pAdjuster, gcsr,null,false);
  } // processBatch


public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
		ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
	  TJCStormChart chart = null;
	  if(grr.chartSubtype > 0) // simple chart
	    chart = createChart(grr, pData, rows, pAdjuster, (ReportingDDI)null, gcsr);
	  else
	  {
	    // history type
	    GuiReportReq newGrr = createHistory(grr, pData, rows, title);
	      // Both branches use a fresh SpaceHistChart; the server branch also passes the response
	      // object and the flag.
	      if(isReportOnServer) {
		       SpaceHistChart histChart = new SpaceHistChart();
		           chart = (TJCStormChart) histChart.batch(newGrr, gcsr,graphResponse,isReportOnServer);	    
	      } else {
	    	  SpaceHistChart histChart = new SpaceHistChart();
	          chart = (TJCStormChart) histChart.batch(newGrr, gcsr);
	      }
	  } // else
	  return chart;
	} // processBatch


  public TJCStormChart createChart(GuiReportReq grr, Object[] pData, 
	        int[] rows, ReportDataAdjuster pAdjuster, ReportingDDI ddi, 
	        GuiChartSettingsReq gcsr)
  {
	if(TraceLogger.enableTrace)
      TraceLogger.entry(PingGrapher.class.getName(),
	        "createChart", "grr, pData, rows, pAdjuster, ddi, gcsr");
    PingReport[] data = (PingReport[])pData;
    PingAdjuster adjuster = (PingAdjuster)pAdjuster;
	int r, row, rowCount = rows.length;
	
	// Two series over the selected rows: received pings and the rest of the transmitted ones, e.g.
	// 50 transmitted and 45 received give 45 and 5.
	double[][] chartY = new double[2][rowCount];
    String[] pointL = new String[rowCount];
    String[] seriesL = new String[2];
    
    PingReport dataRow;
    for(r = 0; r < rowCount; ++r)
    {
      // rows holds indexes into data, so only the selected rows are charted, in the order given.
      row = rows[r];
      dataRow = data[row];
      chartY[0][r] = dataRow.pngReceived;
      chartY[1][r] = dataRow.pngTransmitted - dataRow.pngReceived;
	  pointL[r] = getRowName(data, row, adjuster);
    } // for
    
    seriesL[0] = MessageLog.getMessageNoID("STG4125L"); // received pings
    seriesL[1] = MessageLog.getMessageNoID("STG4126L"); // pings not received

    // data source without x-data, with y-data, point and series labels
    TJCStormChart chart = new TJCStormChart(null,
    		new JCDefaultDataSource((double[][])null, chartY,
    				pointL, seriesL, " "),
    		0, 22, ddi != null, ddi, grr,
            (String)null, this, new ChartOptions(), gcsr);
    if(TraceLogger.enableTrace)
      TraceLogger.exit(PingGrapher.class.getName(), "createChart", chart);
    return chart;
  } // createChart

  
  public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, 
    int[] rows, String actionCommand)
  {
	if(TraceLogger.enableTrace)
	  TraceLogger.entry(PingGrapher.class.getName(),
	    "createHistory", "grr, pData, rows, actionCommand");
	
	PingReport[] tableData = (PingReport[])pData;
	GuiReportReq newGrr = grr.explode(-1);
	newGrr.reportSubtype = grr.reportSubtype;
	newGrr.idSubtype = -1;

	// Add the legend info to subtitle of the chart.
	SpaceHistChart.initLegend(newGrr);
	PingReport dataRow;
	// selectedResources and the legend get one entry per selected row, keyed by prID.
	newGrr.selectedResources = new int[rows.length];
	for(int i = 0; i < rows.length; ++i)
	{
	  dataRow = tableData[rows[i]];
	  newGrr.selectedResources[i] = dataRow.prID;
	  SpaceHistChart.addLegend(newGrr, dataRow.prName1, dataRow.getPrName2(), dataRow.prID);
	} // for

	// Compared by reference, which works because getTitle returns the constant itself; any other
	// string, including null, yields the transit time history with label type 3 and histSubtype 7.
	if(actionCommand == GRAPH_AVAILABILITY_HIST)
	{
	  newGrr.chartLabelType = 20;
	  newGrr.histSubtype = 6;
	  newGrr.historyTitle = GRAPH_AVAILABILITY_HIST;
	} // if
	else
	{
	  newGrr.chartLabelType = 3;
	  newGrr.histSubtype = 7;
	  newGrr.historyTitle = GRAPH_TRANSIT_TIME_HIST;
	} // else
	// The original subtype is kept in reportSubtypeOrig while reportSubtype becomes 28, the
	// history subtype that PingAdjuster lays out with a statistic type column.
	newGrr.reportSubtypeOrig = grr.reportSubtype;
	newGrr.reportSubtype = 28;
	if(TraceLogger.enableTrace)
	  TraceLogger.exit(PingGrapher.class.getName(), "createHistory", newGrr);
	
	return newGrr;
  } // createHistory
    
    
  public String getRowName(PingReport[] tableData, int row, PingAdjuster adjuster)
  {
  	StringBuffer buffer = new StringBuffer(64);
  	// Point labels follow the adjuster's name columns: two give "name1.name2 ", one gives "name1
  	// ", and none gives a fixed message text.
  	if(adjuster.frozenColumns > 0)
  	{
  	  buffer.append(tableData[row].prName1);
  	  if(adjuster.frozenColumns > 1)
  	  {
  		buffer.append('.');
  		buffer.append(tableData[row].getPrName2());
  	  } // if
  	  buffer.append(' ');  // add a blank to be kind to the JClass algorithm
  	  return buffer.toString();
  	} // if
  	else
  	  return MessageLog.getMessageNoID("STG5048L");
  } // getRowName

} // class PingGrapher
