package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;

/**
 *  Graphs Storage Disk Space Used reports.  The pData array must be of type RespFSspace[].
 */
public class SpaceUsedGrapher extends Grapher {
	
	// title key set by getChartType and used by processBatch to create a history.
	String title;
	
	public static final byte CHART_SIZE = 101;
	public static final byte CHART_SIZE_X = 102;

	public static final String GRAPH_SIZE_SEL = "STG1251T";
	public static final String GRAPH_SIZE = "STG7528L";
	public static final String GRAPH_SIZE_ALL = "STG1276T";
	public static final String COUNT_HIST = "STG5104L";
	public static final String COUNT_HISTORY = "STG7536L";
	public static final String FREE_HIST = "STG5105L";
	public static final String FREE_HISTORY = "STG7530L";
	public static final String FREE_PERCENT_HIST = "STG5106L";
	public static final String FREE_PERCENT_HISTORY = "STG7531L";
	public static final String USED_HIST = "STG5107L";
	public static final String USED_HISTORY = "STG7537L";
	public static final String USED_PERCENT_HIST = "STG5108L";
	public static final String USED_PERCENT_HISTORY = "STG7538L";
	public static final String CAPACITY_HIST = "STG5109L";
	public static final String CAPACITY_HISTORY = "STG7539L";

	/**
	 * Returns a string representing the report chart or histogram title.
	 *
	 * @param grr request info, including report and sub- types.
	 * @param pAdjuster unused.
	 * @return null for charts, title for histograms.
	 */
	public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
		// Charts have no title here; only history requests (chartSubtype 0 or less) resolve one.
		if (grr.chartSubtype > 0)
			return null;
		title = getTitle(grr);
		return MessageLog.getMessageNoID(title);
	}

	/**
	 * Returns a string representing the report or histogram chart title.
	 *
	 * @param grr report request.
	 * @return message key of the report/histogram chart title.
	 */
	public static String getTitle(GuiReportReq grr) {
		String aTitle;
		// histSubtype 0 to 4 map in order to count, free, free percent, used and used percent; any
		// other value, including negatives, gives capacity.
		if (grr.histSubtype == 0)
			aTitle = COUNT_HIST;
		else if (grr.histSubtype == 1)
			aTitle = FREE_HIST;
		else if (grr.histSubtype == 2)
			aTitle = FREE_PERCENT_HIST;
		else if (grr.histSubtype == 3)
			aTitle = USED_HIST;
		else if (grr.histSubtype == 4)
			aTitle = USED_PERCENT_HIST;
		else
			aTitle = CAPACITY_HIST;
		return aTitle;
	}

	/**
	 *  Calculates the appropriate graphsPerPage.
	 *
	 * @param grr request info, including histSubtype
	 * @return always 2.
	 */
	public int graphsPerPage(GuiReportReq grr) {
		return 2;
	}
	
	/**
	 * Creates the chart or the specified history.
	 *
	 * @param grr original request.
	 * @param pData current data.
	 * @param rows  Indices of rows to report.
	 * @param pAdjuster takes responsibility for preparing the report data.
	 * @param gcsr chart settings.
	 * @return chart or history chart.
	 */
	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
		return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
	}	// ends processBatch(alternate).
	
	/**
	 * Handles a full report or specified history.
	 *
	 * @param grr original request.
	 * @param pData current data.
	 * @param rows indices of the table entries in the order they are to be reported.
	 * @param pAdjuster takes responsibility for preparing the report data.
	 * @param gcsr  Historical or Demand (Chart) settings (chart size).
	 * @param graphResponse Response object; used only for reports on the server.
	 * @param isReportOnServer True when called on the server.
	 * @return chart prepared according to the given chart settings.
	 *  May return null.
	 */
	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
			GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {

		TJCStormChart chart = null;
			// A positive chartSubtype draws the used/free bar chart; zero or below charts a
			// history of the kind chosen by title.
			if (grr.chartSubtype > 0) {
				chart = createChart(grr, pData, rows, pAdjuster, null, gcsr);
			} else {
				// build a history request and chart it.
				GuiReportReq newGrr = createHistory(grr, pData, rows, title);
				// Only the server path passes graphResponse on to the history chart.
				if (isReportOnServer) {
					chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
				} else {
					chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr);
				}
			}
		return chart;
	}	// ends processBatch(best)

	/**
	 * Create a chart representation from the report data.
	 *<p>
	 *  Point labels are prepared based on report subtype.
	 *
	 * @param grr original request.
	 * @param pData current data.
	 * @param rows indices of the table entries in the order they are to be reported.
	 * @param pAdjuster takes responsibility for preparing the report data, may be null.
	 * @param ddi drill-down information, may be null.
	 * @param gcsr  Historical or Demand (Chart) settings (chart size).
	 * @return Chart.  Must be drawn from gui classes.
	 */
	public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
			ReportingDDI ddi, GuiChartSettingsReq gcsr) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SpaceUsedGrapher.class.getName(), "createChart", "grr, pData, rows, pAdjuster, ddi, gcsr");
		TJCStormChart traceResult = null;

		RespFSspace data[] = (RespFSspace[]) pData;
		SpaceUsedAdjuster adjuster = (SpaceUsedAdjuster)pAdjuster;
		
		int rowCount = rows.length;
		// Row 0 holds one series and row 1 the other; k decides which is used space, so the
		// colours set below follow the same swap.
		double[][] chartY = new double[2][rowCount];
		String[] pointL = new String[rowCount];
		String[] seriesL = new String[2];
		
		int k = 0;
		if (grr.reportType == 10)
			k = 1;	// report type 10 swaps the series order
		seriesL[k] = SpaceUsedAdjuster.USEDSPACE;
		seriesL[1 - k] = SpaceUsedAdjuster.FREESPACE;
		
		// Filling from the last row down still stores each row at its own position i, so the bars
		// keep the order given by rows.
		int i = rowCount - 1;	// index into series arrays.
		for (; i >= 0; i--) {
			// rows holds indices into data, not positions; each must be a valid index into data.
			int row = rows[i];
			chartY[k][i] = data[row].usedSpace; // row data.
			chartY[1 - k][i] = data[row].freeSpace; // row data.
			// For subtypes not listed the point label stays null.
			switch (grr.reportSubtype) {
				case 10:
					pointL[i] = data[row].creator + " : " + data[row].getName(); // row data
					break;
				case 11:
				case 13:
					pointL[i] = data[row].creator + "." + data[row].getName(); // row data
					break;
				case 12:
				case 14:
				case 15:
				case 82:
					pointL[i] = data[row].getName(); // row data
					break;
				default:
					break;
			}
		}

		// Chart type 21 is used for this data source, with drill-down enabled only when ddi is
		// present.
		TJCStormChart chart = new TJCStormChart(
			null,
			new JCDefaultDataSource((double[][]) null, chartY, pointL, seriesL, " "), // merge data into a chart data source.
			0,
			21,
			ddi != null,
			ddi,
			grr,
			null,
			this, 
			new ChartOptions(),
			gcsr
		);
		ChartDataView dView = chart.getDataView(0);
		dView.getChartStyle(k).setFillColor(Color.blue);
		dView.getChartStyle(1 - k).setFillColor(Color.magenta);
		// format the y-axis labels as byte amounts using GuiUtil.formatBytes.
		dView.getYAxis().setLabelGenerator(
			new JCLabelGenerator() {
				public Object makeLabel(double value, int precision) {
					// The axis value is cut to a whole number of bytes before formatting, e.g.
					// 1536.7 becomes 1536.
					return new String(GuiUtil.formatBytes((long) value));
				}
			}
		);
		traceResult = chart;
		if (TraceLogger.enableTrace) TraceLogger.exit(SpaceUsedGrapher.class.getName(), "createChart", traceResult);
		return traceResult;
	}

	/**
	 * Creates a request to do a historical chart report from the given request.
	 *
	 * @param grr original request.
	 * @param pData current data.
	 * @param rows indices of the table entries in the order they are to be reported.
	 * @param actionCommand title key selecting the kind of history.
	 * @return the history request.
	 */
	public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows, String actionCommand) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SpaceUsedGrapher.class.getName(), "createHistory", "grr, pData, rows, actionCommand");
		GuiReportReq traceResult = null;

		RespFSspace data[] = (RespFSspace[]) pData;

		// explode(-1) copies the request so the original grr is left unchanged.
		GuiReportReq newGrr = grr.explode(-1);
		newGrr.reportSubtype = grr.reportSubtype;
		newGrr.idSubtype = -1;	// reset to no sub-select.
		SpaceHistChart.initLegend(newGrr);
		newGrr.selectedResources = new int[rows.length];
		for (int i = 0; i < rows.length; i++) {
			RespFSspace dataRow = data[rows[i]];
			int objectID = dataRow.id;
			// Subtype 10 reports are keyed by fs_id; every other subtype uses id.
			if (grr.reportSubtype == 10)
				objectID = dataRow.fs_id;
			newGrr.selectedResources[i] = objectID;
			SpaceHistChart.addLegend(newGrr, dataRow.creator, dataRow.getName(), objectID);
		}
		// Keys are compared by reference, so actionCommand must be one of these constants, as
		// getTitle returns; an equal string built elsewhere would fall to the capacity branch.
		if (actionCommand == COUNT_HIST) {
			newGrr.chartLabelType = 2;
			newGrr.histSubtype = 0;
			newGrr.historyTitle = "STG4118L";
		} else if (actionCommand == FREE_HIST) {
			newGrr.chartLabelType = 1;
			newGrr.histSubtype = 1;
			newGrr.historyTitle = "STG5111L";
		} else if (actionCommand == FREE_PERCENT_HIST) {
			newGrr.chartLabelType = 20;
			newGrr.histSubtype = 2;
			newGrr.historyTitle = "STG5112L";
		} else if (actionCommand == USED_HIST) {
			newGrr.chartLabelType = 1;
			newGrr.histSubtype = 3;
			newGrr.historyTitle = "STG1278T";
		} else if (actionCommand == USED_PERCENT_HIST) {
			newGrr.chartLabelType = 20;
			newGrr.histSubtype = 4;
			newGrr.historyTitle = "STG5110L";
		} else {	// (actionCommand == CAPACITY_HIST)
			newGrr.chartLabelType = 1;
			newGrr.histSubtype = 5;
			newGrr.historyTitle = "STG5113L";
		}
		// The original subtype is kept before the request is switched to the history subtype 28.
		newGrr.reportSubtypeOrig = grr.reportSubtype;
		newGrr.reportSubtype = 28;
		traceResult = newGrr;
		if (TraceLogger.enableTrace) TraceLogger.exit(SpaceUsedGrapher.class.getName(), "createHistory", traceResult);
		return traceResult;
	}	// ends createHistory().
	
}	// ends class SpaceUsedGrapher
