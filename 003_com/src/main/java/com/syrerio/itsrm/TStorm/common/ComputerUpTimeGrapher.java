/*
 * Builds the charts for availability reports from UpTimeReport rows chosen by index. processBatch
 * first sets rowChartIcon from the report subtype. When grr.chartSubtype is above 0 it then draws
 * the chosen rows' up time against down time. Otherwise it derives a history request with
 * createHistory and hands it to SpaceHistChart. Point labels come from getRowName, which follows
 * the adjuster's frozen name columns.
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

public class ComputerUpTimeGrapher extends Grapher
{
	// chart icon chosen from the report subtype
	public  int rowChartIcon;

	public static final byte CHART_AVAILABILITY = 101;
	public static final byte CHART_AVAILABILITY_X = 102;	// extra (X) charts

	// title codes of the availability charts
	public static final String GRAPH_AVAILABILITY = "STG2000L";
	public static final String GRAPH_AVAILABILITY_SEL = "STG4121L";
	public static final String GRAPH_AVAILABILITY_ALL = "STG4122L";
	public static final String GRAPH_AVAILABILITY_HIST = "STG4123L";

	public ComputerUpTimeGrapher()
	{}

	/**
	 * Returns no title when a chart subtype is set and the history chart title text otherwise.
	 */
	public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
	{
		if (grr.chartSubtype > 0)
			return null;
		return MessageLog.getMessageNoID(GRAPH_AVAILABILITY_HIST);
	}

	public int graphsPerPage(GuiReportReq grr)
	{
		return 2;
	}

	// Mirrors method of same name in superclass
	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData,
			int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr)
	{
		return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
	}

	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData,
			int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr,
			Response graphResponse, boolean isReportOnServer)
	{
		TJCStormChart chart = null;

		// Runs first because createChart reads rowChartIcon to choose its defaults.
		setIcon(grr);

		if (grr.chartSubtype > 0)
			// up-time/down-time bar chart of the selected rows
			chart = createChart(grr, pData, rows, pAdjuster, null, gcsr);
		else
		{
			// history chart
			GuiReportReq newGrr = createHistory(grr, pData, rows);

			// The server-side call also receives graphResponse; the client call has only the
			// request and settings.
			if (isReportOnServer)
			{
				chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
			}
			else
			{
				//client
				chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr);
			}
		}

		return chart;
	}  // end processBatch

	public void setIcon(GuiReportReq grr)
	{
		if (grr.reportSubtype == 15) rowChartIcon = 11;
		else if (grr.reportSubtype == 28) rowChartIcon = 10;
		else rowChartIcon = 12;
	}//end setIcon()

	public TJCStormChart createChart (GuiReportReq grr, Object[] pData,
			int[] rows, ReportDataAdjuster pAdjuster,
			ReportingDDI ddi, GuiChartSettingsReq gcsr)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
					com.syrerio.itsrm.TStorm.common.ComputerUpTimeGrapher.class.getName(),
					"createChart", "grr, pData, rows, pAdjuster, ddi, gcsr");

		TJCStormChart traceResult = null;

		UpTimeReport[] data = (UpTimeReport[]) pData;
		ComputerUpTimeAdjuster adjuster = (ComputerUpTimeAdjuster) pAdjuster;

		// Row 0 of chartY is the up-time series and row 1 the down-time series, one point per
		// selected row; rows holds indexes into pData, not computer IDs.
		double[][] chartY = new double [2][rows.length];
		String[] pointL = new String [rows.length];
		String[] seriesL = new String [2];
		for (int r = 0; r < rows.length; ++r)
		{
			int row = rows[r];
			UpTimeReport dataRow = data[row];
			chartY[0][r] = dataRow.crUpTime;
			chartY[1][r] = dataRow.chDownTime;
			pointL[r] = getRowName (data, row, adjuster, grr);
		}
		seriesL[0] = MessageLog.getMessageNoID("STG4128L");
		seriesL[1] = MessageLog.getMessageNoID("STG4127L");

		ChartOptions defaults = new ChartOptions();
		// Icon 12 means a subtype other than 15 or 28, as set by setIcon, and gets chart type 5
		// with at most one chart.
		if (this.rowChartIcon == 12)
		{
			defaults.chartType = 5;
			defaults.maximumCharts = 1;
		}

		// The flag argument is true only when a ddi is passed.
		TJCStormChart chart = new TJCStormChart(null,
				new JCDefaultDataSource((double[][]) null, chartY, pointL, seriesL, " "),
				0, 24, ddi != null, ddi,
				grr, null, this, defaults, gcsr);
		chart.getDataView (0);

		traceResult = chart;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(com.syrerio.itsrm.TStorm.common.ComputerUpTimeGrapher.class.getName(),
					"createChart", traceResult);
		return traceResult;
	}  // end createChart

	public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
					com.syrerio.itsrm.TStorm.common.ComputerUpTimeGrapher.class.getName(),
					"createHistory", "grr, pData, rows");

		GuiReportReq traceResult = null;

		UpTimeReport[] data = (UpTimeReport[]) pData;
		GuiReportReq newGrr = grr.explode (-1);
		newGrr.reportSubtype = grr.reportSubtype;
		newGrr.idSubtype = -1;	// i.e. this is a history chart
		SpaceHistChart.initLegend (newGrr);
		// selectedResources and the legend entries are filled in the same order, one per selected
		// row, from crID.
		newGrr.selectedResources = new int [rows.length];
		for (int i = 0; i < rows.length; ++i)
		{
			UpTimeReport dataRow = data[rows[i]];
			newGrr.selectedResources[i] = dataRow.crID;
			SpaceHistChart.addLegend (newGrr, dataRow.crName1, dataRow.getCrName2(), dataRow.crID);
		} // end for each table row

		newGrr.chartLabelType = 20;
		newGrr.histSubtype = 6;
		newGrr.historyTitle = GRAPH_AVAILABILITY_HIST;
		// Saves the caller's subtype before switching to 28, the history layout in
		// ComputerUpTimeAdjuster, so the original stays reachable.
		newGrr.reportSubtypeOrig = grr.reportSubtype;
		newGrr.reportSubtype = 28;

		traceResult = newGrr;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(
					com.syrerio.itsrm.TStorm.common.ComputerUpTimeGrapher.class.getName(),
					"createHistory", traceResult);
		return traceResult;
	}  // end createHistory

	// Put computer name in batch form chart legend
	public String getRowName (UpTimeReport[] tableData, int row,
							ComputerUpTimeAdjuster adjuster, GuiReportReq grr)
	{
		// Example: two frozen columns with names A and B give "A.B ", one gives "A ", and none
		// gives the STG5048L message; subtype 82 returns getCrName2 alone.
		if (grr.reportSubtype == 82)
			return tableData[row].getCrName2();

		StringBuffer buffer = new StringBuffer (64);
		if (adjuster.frozenColumns > 0)
		{
			buffer.append (tableData[row].crName1);
			if (adjuster.frozenColumns > 1)
			{
				buffer.append ('.');
				buffer.append (tableData[row].getCrName2());
			}
			buffer.append (' ');
		}
		else
			return MessageLog.getMessageNoID("STG5048L");

		return buffer.toString();
	}

} // end class ComputerUpTimeGrapher
