/*
 * Builds charts from rows of filesystem share data: either a bar chart of used versus free space
 * per filesystem or, when the request has no positive chart subtype, a history request that
 * SpaceHistChart charts. getChartType stores the chosen title message id in the title field, and
 * processBatch later passes that field to createHistory as the action command, so getChartType
 * must run first on the same instance for the history kind to match. Rows are indices into the
 * Share array, and both paths skip filesystems whose id is not positive, counting them first to
 * size their arrays.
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
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;

public class LogicalVolumeGrapher extends Grapher
{
  
  /**
   * Set by getChartType and read by processBatch; it stays null until getChartType handles a
   * request with no positive chart subtype.
   */
  String title;
  
  public static final byte CHART_SIZE = 101;
  public static final byte CHART_SIZE_X = 102;
  
  // message ids
  public static final String GRAPH_SIZE_SEL = "STG1251T";
  public static final String GRAPH_SIZE = "STG7528L";
  public static final String GRAPH_SIZE_ALL = "STG1276T";
  public static final String FREE_HIST = "STG5105L";
  public static final String FREE_PERCENT_HIST = "STG5106L";
  public static final String USED_HIST = "STG5107L";
  public static final String USED_PERCENT_HIST = "STG5108L";
  public static final String FREE_HIST_ALL = "STG7530L";
  public static final String FREE_PCT_HIST_ALL = "STG7531L";
  public static final String USED_HIST_ALL = "STG7537L";
  public static final String USED_PCT_HIST_ALL = "STG7538L";
  

    /**
     * @see com.syrerio.itsrm.TStorm.common.Grapher#getChartType(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq, com.syrerio.itsrm.TStorm.common.ReportDataAdjuster)
     */
    @Override
	public String getChartType(GuiReportReq grr, ReportDataAdjuster dataAdjuster) {
      // Charts with a positive subtype get no title here, and title keeps its previous value.
      if (grr.chartSubtype > 0)
        return null;
		title = getTitle(grr);
		return MessageLog.getMessageNoID(title);
    }
    
  /**
   * histSubtype 1, 2 and 3 pick free, free percent and used; any other value, such as 0 or 4,
   * falls through to used percent.
   */
  public static String getTitle(GuiReportReq grr) {
	  String aTitle;
    if (grr.histSubtype == 1) {
      aTitle = LogicalVolumeGrapher.FREE_HIST;
    } else if (grr.histSubtype == 2)
      aTitle = LogicalVolumeGrapher.FREE_PERCENT_HIST;
    else if (grr.histSubtype == 3) {
      aTitle = LogicalVolumeGrapher.USED_HIST;
    } else {
    	aTitle = LogicalVolumeGrapher.USED_PERCENT_HIST;
    }
    return aTitle;
  }
  
	@Override
	public int graphsPerPage(GuiReportReq grr)
	{
		// Fixed at two per page, whatever the request holds.
		return 2;
	}
    
    /**
     * Each index in rows must point at a Share with a non-null shFilesystem, or the fsID read
     * fails.
     */
    public GuiReportReq createHistory (GuiReportReq grr, Object[] rawData, int[]rows, String  actionCommand) {
    	GuiReportReq newGrr = grr.explode(-1);
        newGrr.reportSubtype = grr.reportSubtype;
        newGrr.idSubtype = -1;
    	Share[] data = (Share[])rawData;
     	SpaceHistChart.initLegend(newGrr);      		 
     	int rowCount = 0;
     	// The first pass only counts positive ids so that selectedResources can be sized exactly.
     	// For example, rows {4, 7, 9} where data[7] has fsID 0 gives an array of length 2 holding
     	// the ids from rows 4 and 9.
     	for (int c = 0; c < rows.length; ++ c) {
     		Filesystem fs = data[rows[c]].shFilesystem;
     		if (fs.fsID > 0)
     			++rowCount;
    	}
        
    	newGrr.selectedResources = new int[rowCount];
    	int resCount = 0;   // running count of filesystems
    	for (int i = 0; i < rows.length; ++ i) {  // add filesystems to history chart legend
    		Share dataRow = data[rows[i]];
			int objectID = dataRow.shFilesystem.fsID;
            if (objectID > 0) {
             	newGrr.selectedResources[resCount++] = objectID;
        		SpaceHistChart.addLegend(newGrr, dataRow.shComputerName, dataRow.shFilesystem.fsMountPoint, objectID);
            }
    	}
        // Matching is by reference, which works because title holds the constant objects that
        // getTitle returns. A null or unmatched command lands in the last branch, so the history
        // becomes used percent with histSubtype 4.
        if (actionCommand == LogicalVolumeGrapher.FREE_HIST) {   // determine history chart subtype
        	newGrr.chartLabelType = 1;
        	newGrr.histSubtype = 1;
        	newGrr.historyTitle = "STG5111L";
          } else if (actionCommand == LogicalVolumeGrapher.FREE_PERCENT_HIST) {
        	newGrr.chartLabelType = 20;
        	newGrr.histSubtype = 2;
        	newGrr.historyTitle = "STG5112L";
          } else if (actionCommand == LogicalVolumeGrapher.USED_HIST) {
        	newGrr.chartLabelType = 1;
        	newGrr.histSubtype = 3;
        	newGrr.historyTitle = "STG1278T";
          } else {
        	newGrr.chartLabelType = 20;
        	newGrr.histSubtype = 4;
        	newGrr.historyTitle = "STG5110L";
          }
        // The caller's subtype is kept in reportSubtypeOrig before reportSubtype is replaced by
        // the history value.
        newGrr.reportSubtypeOrig = grr.reportSubtype;
        newGrr.reportSubtype = 28;
        return newGrr;
    }

    
    /* (non-Javadoc)
     * @see com.syrerio.itsrm.TStorm.common.Grapher#processBatch(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq, java.lang.Object[], int[], com.syrerio.itsrm.TStorm.common.ReportDataAdjuster, com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq)
     */
    @Override
    public TJCStormChart processBatch(GuiReportReq grr, Object[] rawData, int[]rows,
      ReportDataAdjuster dataAdjuster, GuiChartSettingsReq gcsr)
    {
    	// Delegates with no response object and the client-side path.
    	return processBatch(grr, rawData, rows, dataAdjuster, gcsr, (Response)null, false);
    }
    
    @Override
    public TJCStormChart processBatch(GuiReportReq grr, Object[] rawData, int[]rows,
		      ReportDataAdjuster dataAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
        TJCStormChart chart = null;
    	if (grr.chartSubtype > 0)
          chart = createChart(grr, rawData, rows, dataAdjuster, null, gcsr);
        else {  // history chart request
    		// title comes from an earlier getChartType call on this instance, which is what links
    		// the history kind to the chosen menu entry.
    		GuiReportReq newGrr = createHistory(grr, rawData, rows, title);
    		if (isReportOnServer) {
        		chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
    		} else {
        		chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr);
        	}
          }
        return chart;
    }
    
    public TJCStormChart createChart(GuiReportReq grr, Object[] rawData, int[]rows, ReportDataAdjuster dataAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr)
    {
      Share[] data = (Share[])rawData;
      LogicalVolumeAdjuster adjuster = (LogicalVolumeAdjuster)dataAdjuster;
    	
      int rowCount = 0;
      for (int c = 0; c < rows.length; ++ c) {
    	  Filesystem fs = data[rows[c]].shFilesystem;
    	  if (fs.fsID > 0)
      		++rowCount;
      }
      // Series 0 holds used space and series 1 holds free space, in the same order as seriesL and
      // the fill colours below. Both series share the point labels, which read "computer - mount
      // point".
      double[][] chartY = new double[2][rowCount];
      String[] pointL = new String[rowCount];
      String[] seriesL = {adjuster.USED, adjuster.FREE};
      int fsCount = 0;   // running count of filesystems
      
      for (int i = 0; i < rows.length; ++i)
      {
        Share dataRow = data[rows[i]];
        if (dataRow.shFilesystem.fsID > 0)
        {
          chartY[0][fsCount] = dataRow.shFilesystem.fsUsedSpace;
          chartY[1][fsCount] = dataRow.shFilesystem.fsFreeSpace;
          pointL[fsCount] = dataRow.shComputerName +" - "+dataRow.shFilesystem.fsMountPoint;
          fsCount++;
        }  
      }
      
      // Passing ddi != null tells the chart whether a drill-down target was supplied; processBatch
      // always passes null here.
      TJCStormChart chart = new TJCStormChart(null,
                                new JCDefaultDataSource((double[][])null, chartY, pointL, seriesL, " "),
                                0, 21,
                                ddi != null, ddi, grr, null, this, new ChartOptions(), gcsr);
      ChartDataView dView = chart.getDataView(0);
      dView.getChartStyle(0).setFillColor(Color.blue);
      dView.getChartStyle(1).setFillColor(Color.magenta);
      dView.getYAxis().setLabelGenerator(new JCLabelGenerator()
      {
    	public Object makeLabel(double value, int precision)
    	{
    		// The double axis value is truncated to a long byte count before formatting.
    		return new String(GuiUtil.formatBytes((long)value));
    	}
    	
      });
      return chart;
    }
}
