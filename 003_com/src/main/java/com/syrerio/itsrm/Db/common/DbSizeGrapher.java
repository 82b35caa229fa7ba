/*
 * Builds a chart of database sizes for one report batch. processBatch first picks the legend from
 * the report subtype, then calls createChart. createChart reads each selected DatabaseSize row and
 * takes either its total size or its data capacity, as chosen by actionCommand. Each row becomes a
 * single-point series labelled by getName. Y axis values are shown as formatted byte counts.
 */
package com.syrerio.itsrm.Db.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.Db.server.guireq.DatabaseSize;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DbSizeGrapher extends Grapher {

	/**
	 * Set by setLegend and passed to the chart data source as its name.
	 */
	public String legend;

	public String actionCommand;

	/**
	 * Reused by getName for composed labels; created anew in each createChart call, so getName
	 * works only once createChart has started.
	 */
	private StringBuffer buffer;

	public static final byte CHART_TOTALSIZE	= 101;
	public static final byte CHART_CAPACITY		= 102;
	public static final byte CHART_TOTALSIZE_X	= 103;
	public static final byte CHART_CAPACITY_X	= 104;

	public static final String SELECTED_TOTALSIZE	= "DBG0348T";
	public static final String SELECTED_CAPACITY	= "DBG0349T";
	public static final String TOTALSIZE			= "STG7552L";
	public static final String CAPACITY				= "STG7553L";
	public static final String ALL_TOTALSIZE		= "DBG0350T";
	public static final String ALL_CAPACITY			= "DBG0351T";

	public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
			return null;
	}

	public int graphsPerPage(GuiReportReq grr) {
		return 2;
	}

	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
		return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
	}

	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbSizeGrapher.class.getName(), "processBatch", "grr, pData, rows, pAdjuster, gcsr");
		TJCStormChart chart = null;
		// pAdjuster must be a DbSizeAdjuster; any other ReportDataAdjuster makes this cast throw
		// ClassCastException.
		DbSizeAdjuster adjuster = (DbSizeAdjuster) pAdjuster;

		setLegend(grr);

		// The chart is built with a null ReportingDDI; graphResponse and isReportOnServer play no
		// part in this path.
		chart = createChart(grr,pData,rows,adjuster,null,gcsr);

		TJCStormChart traceResult = chart;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbSizeGrapher.class.getName(), "processBatch", traceResult);
		return traceResult;
	}

	public void setLegend(GuiReportReq grr) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbSizeGrapher.class.getName(), "setLegend", "grr");
		// Subtypes other than 12, 13, 15, 43 and 69 leave legend as it was, null until some
		// earlier call set it.
		switch (grr.reportSubtype) {
		case 12:
			legend = MessageLog.getMessageNoID("STG4041L");
			break;
		case 13:
			legend = MessageLog.getMessageNoID("STG3012L");
			break;
		case 15:
			legend = MessageLog.getMessageNoID("STG5048L");
			break;
		case 43:
			legend = MessageLog.getMessageNoID("DBG0347L");
			break;
		case 69:
			legend = MessageLog.getMessageNoID("DBG0347L");
			break;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbSizeGrapher.class.getName(), "setLegend");
	}

	public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, DbSizeAdjuster adjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbSizeGrapher.class.getName(), "createChart", "grr, pData, rows, adjuster, ddi, gcsr");

		DatabaseSize data[] = (DatabaseSize[]) pData;
		buffer = new StringBuffer(32);
		int rowCount = rows.length;
		// rows holds indexes into pData. Each selected row gets one single-column row here and so
		// becomes its own one-point series. For example, rows {4, 7} charts data[4] then data[7].
		double chartY[][] = new double[rowCount][1];
		String seriesL[] = new String[rowCount];
		String chartTitle = null;
		long value;
		long total = 0;
		for (int i = 0; i < rowCount; i++) {
			int r = rows[i];
			// Compared by reference: ALL_TOTALSIZE or SELECTED_TOTALSIZE picks dbsTotalSize, and
			// every other value, null included, picks dbsDataCapacity.
			if ((actionCommand == ALL_TOTALSIZE) || (actionCommand == SELECTED_TOTALSIZE))
				value = data[r].dbsTotalSize;
			else
				value = data[r].dbsDataCapacity;
			chartY[i][0] = value;
			total += value;
			seriesL[i] = getName(data[r], grr);
		}

		if ((actionCommand == ALL_TOTALSIZE) || (actionCommand == SELECTED_TOTALSIZE)) {
			chartTitle = MessageLog.getMessageNoID("DBG0523L");
		} else {
			chartTitle = MessageLog.getMessageNoID("DBG0352L");
		}
		
		ChartOptions defaults = new ChartOptions();
		// Several rows and a single row get different chart types, and a single row is also
		// limited to one chart.
		if (rowCount > 1) {
			defaults.chartType = 1;
		}
		else {
			defaults.chartType = 3;
			defaults.maximumCharts = 1;
		}
		
		TJCStormChart chart = new TJCStormChart(null, new JCDefaultDataSource(
				(double[][]) null, chartY, (String[]) null, seriesL, legend),
				0, 0x15, true, ddi, grr, null, this, defaults, gcsr);

		ChartDataView dView = (ChartDataView) chart.getDataView(0);
		// Y axis labels are shown as formatted byte sizes
		dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
			public Object makeLabel(double value, int precision) {
				return new String(GuiUtil.formatBytes((long) value));
			}
		});

		TJCStormChart traceResult = chart;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbSizeGrapher.class.getName(), "createChart", traceResult);
		return traceResult;
	}

	/**
	 * Labels one row by report subtype; subtypes 15 and 12 return before buffer is touched.
	 */
	private String getName(DatabaseSize row, GuiReportReq grr) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbSizeGrapher.class.getName(), "getName", "row, grr");
		String traceResult;
		if (grr.reportSubtype == 15) {
			traceResult = DbUtil.getDbmsType(row.dbsType);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbSizeGrapher.class.getName(), "getName", traceResult);
			return traceResult;
		}
		if (grr.reportSubtype == 12) {
			traceResult = row.getDbsName1();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbSizeGrapher.class.getName(), "getName", traceResult);
			return traceResult;
		}
		buffer.setLength(0);
		// Subtype 13 gives name1.name2. Other subtypes give an optional name2 prefix, then the
		// database name, then name1. For example, name2 "dbo", database "sales" and name1 "host1"
		// give "dbo.sales @ host1", or "sales @ host1" when name2 is empty.
		if (grr.reportSubtype == 13) {
			buffer.append(row.getDbsName1()).append('.').append(
					row.getDbsName2());
		} else {
			if (!Util.isEmpty(row.getDbsName2()))
				buffer.append(row.getDbsName2()).append('.');
			buffer.append(row.dbsDatabaseName);
			buffer.append(" @ ").append(row.getDbsName1());
		}
		traceResult = buffer.toString();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbSizeGrapher.class.getName(), "getName", traceResult);
		return traceResult;
	}
}
