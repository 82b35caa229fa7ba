/*
 * Builds a chart of file-size-range data from selected RespFileSize rows: one point per selected
 * row and eight series, one per size range. processBatch chooses count or size from chartSubtype
 * by setting actionCommand and shifts each selected row index by 2. createChart then reads
 * actionCommand, removes the offset, fills the per-range values and labels each point using the
 * FileSizeAdjuster grouping flags. The actionCommand and countType fields are shared state, so
 * createChart depends on actionCommand having been set first.
 */
package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileSize;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;

public class FileSizeGrapher extends Grapher {
	
	public String actionCommand;  
	
	// Constants defined for chart subtypes
	public static final byte CHART_SIZE         = 101;
	/**
	 * Of these subtypes, only CHART_COUNT is tested here; any other subtype charts sizes.
	 */
	public static final byte CHART_COUNT        = 102;
	public static final byte CHART_SIZE_X       = 103;
	public static final byte CHART_COUNT_X      = 104;

	// Constants for chart description messages
	public static final String CHART_SIZE_SELECTED  	= "STG5082T";
	public static final String CHART_SIZE_ONLY      	= "STG7543L";
	public static final String CHART_COUNT_SELECTED 	= "STG1268T";
	public static final String CHART_COUNT_ONLY        	= "STG7542L";
	public static final String CHART_SIZE_ALL       	= "STG5083T";
	public static final String CHART_COUNT_ALL         	= "STG1270T";

	private boolean countType = false;


	public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {return null;}

	/**
	 * Each page holds two of these graphs.
	 */
	public int graphsPerPage(GuiReportReq grr) {return 2;}

	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
		// Delegates with no response and with isReportOnServer set to false.
		return	processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
	}
	
	// Process the data array, build the final data series, and produce the file chart object
	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
		FileSizeAdjuster adjuster = (FileSizeAdjuster) pAdjuster;
		// Adjust row numbers to ignore the header rows of the adjuster's internal array
		for (int i=0;i<rows.length;i++) rows[i]+=2;
		// Set subtype to size or count
		if(grr.chartSubtype == CHART_COUNT)
			actionCommand = "STG1268T";
		else
			actionCommand = "STG5082T";
            
		TJCStormChart chart = createChart(grr, pData, rows, adjuster, null, gcsr);
		return chart;
	}


	// Produce the chart from the data and adjuster passed
	public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, FileSizeAdjuster adjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr) {
		if(TraceLogger.enableTrace) TraceLogger.entry (FileSizeGrapher.class.getName(), "createChart" , "grr, pData, rows, adjuster, ddi, gcsr" );
		// Cast Data array back to the correct type
		RespFileSize[] data = (RespFileSize[])pData;	
		// Compares references; it matches because processBatch assigns string literals equal to
		// these constants, and Java interns string literals.
		if (actionCommand == CHART_COUNT_SELECTED || actionCommand == CHART_COUNT_ALL)
		{
			countType = true;
			suffix = FileSizeAdjuster.FILE_COUNT;
		}
		else
		{
			suffix = FileSizeAdjuster.FILE_SIZE;
			countType = false;
		}
		// One row per size range and one column per selected point; for example, three selected
		// rows give an 8 by 3 array.
		double[][] chartY = new double[8][rows.length];
		String[] pointL = new String[rows.length];
		String[] seriesL = new String[8];
		for(int selectNum= 0; selectNum< rows.length;selectNum++){
			int rowNum = rows[selectNum] - 2;
			if(countType){
				chartY[0][selectNum] = (double)data[rowNum].range1Count;
				chartY[1][selectNum] = (double)data[rowNum].range2Count;
				chartY[2][selectNum] = (double)data[rowNum].range3Count;
				chartY[3][selectNum] = (double)data[rowNum].range4Count;
				chartY[4][selectNum] = (double)data[rowNum].range5Count;
				chartY[5][selectNum] = (double)data[rowNum].range6Count;
				chartY[6][selectNum] = (double)data[rowNum].range7Count;
				chartY[7][selectNum] = (double)data[rowNum].range8Count;
			}
			else{
				chartY[0][selectNum] = (double)data[rowNum].range1Size;
				chartY[1][selectNum] = (double)data[rowNum].range2Size;
				chartY[2][selectNum] = (double)data[rowNum].range3Size;
				chartY[3][selectNum] = (double)data[rowNum].range4Size;
				chartY[4][selectNum] = (double)data[rowNum].range5Size;
				chartY[5][selectNum] = (double)data[rowNum].range6Size;
				chartY[6][selectNum] = (double)data[rowNum].range7Size;
				chartY[7][selectNum] = (double)data[rowNum].range8Size;
			}
			String name;
			// Checked in this order: reportSubtype 82 uses the second name only, then zeroGrouping
			// uses the NETWORK label, oneGrouping uses name1, and computerNeeded joins name1 and
			// name2 with the COLON string. Otherwise the two names are joined with a dot.
			if(grr.reportSubtype == 82)
				name = data[rowNum].getName2();
			else if(adjuster.zeroGrouping)
				name = FileSizeAdjuster.NETWORK;
			else if(adjuster.oneGrouping)
				name = data[rowNum].name1;
			else if(adjuster.computerNeeded)
				name = data[rowNum].name1+GuiUtil.getString("COLON")+data[rowNum].getName2();
			else
				name = data[rowNum].name1+"."+data[rowNum].getName2();
			pointL[selectNum] = name;
		}
		// Each series label is the count or size suffix followed by the matching range label, so
		// RANGE_LABEL needs at least eight entries.
		for(int i=0;i<8;i++)
			seriesL[i] = suffix + " "+ FileSizeAdjuster.RANGE_LABEL[i];

		// Gives 22 for count charts and 21 for size charts.
		int chartLabels = 20;
		chartLabels += (countType)?2:1;
		// On the processBatch path ddi is null, so the boolean argument is false.
		TJCStormChart chart = new TJCStormChart(null, new JCDefaultDataSource((double[][])null, chartY, pointL, seriesL, " "), 0, chartLabels, (ddi != null), ddi, grr, suffix, this, new ChartOptions(), gcsr);
		if(TraceLogger.enableTrace) TraceLogger.exit (FileSizeGrapher.class.getName(), "createChart" , chart );
		return chart;
	}
}
