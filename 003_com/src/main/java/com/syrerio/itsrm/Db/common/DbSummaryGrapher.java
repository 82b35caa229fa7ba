/*
 * Turns selected database summary rows into a space history chart. getChartType stores an action
 * command derived from the request's histSubtype and returns that command's message text.
 * processBatch calls createHistory, which builds a new request from the chosen row IDs and legend
 * names and sets the history kind from actionCommand. processBatch then hands that request to
 * SpaceHistChart. Because createHistory reads the actionCommand field, it must be set first; when
 * it is null, table history settings are used.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespDbSummary;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DbSummaryGrapher extends Grapher {

	/**
	 * Written by getChartType and read by createHistory.
	 */
	public String actionCommand;

	public static final String SIZE_HIST			= "DBG0299L";
	public static final String UNUSED_HIST			= "DBG9000L";
	public static final String TABLE_HIST			= "DBG9001L";
	public static final String SIZE_HIST_BATCH			= "STG7549L";
	public static final String UNUSED_HIST_BATCH		= "STG7550L";
	public static final String TABLE_HIST_BATCH			= "STG7551L";

	public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbSummaryGrapher.class.getName(), "getChartType", "grr, pAdjuster");
		actionCommand = getActionCommand(grr);
		String traceResult = MessageLog.getMessageNoID(actionCommand);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbSummaryGrapher.class.getName(), "getChartType", traceResult);
		return traceResult;
	}

	public static String getActionCommand(GuiReportReq grr) {
		String aCommand;
		// histSubtype 3 maps to SIZE_HIST, 1 to UNUSED_HIST, and any other value, 0 included, to
		// TABLE_HIST.
		if (grr.histSubtype == 3) {
			aCommand = SIZE_HIST;
		} else if (grr.histSubtype == 1) {
			aCommand = UNUSED_HIST;
		} else {
			aCommand = TABLE_HIST;
		}
		return aCommand;
	}

	public int graphsPerPage(GuiReportReq grr) {
		return 10;
	}

	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
		return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
	}

	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbSummaryGrapher.class.getName(), "processBatch", "grr, pData, rows, pAdjuster, gcsr");

		TJCStormChart chart = null;
		GuiReportReq newGrr = createHistory(grr, pData, rows);
		// Only the server path passes graphResponse on; otherwise the two-argument batch overload
		// is used.
		if (isReportOnServer) 
			chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
		else 
			chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr);

		TJCStormChart traceResult = chart;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbSummaryGrapher.class.getName(), "processBatch", traceResult);
		return traceResult;
	}

	public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbSummaryGrapher.class.getName(), "createHistory", "grr, pData, rows");

		RespDbSummary data[] = (RespDbSummary[]) pData;

		GuiReportReq newGrr = grr.explode(-1);
		// The original subtype is copied first so initLegend and addLegend see it; it is replaced
		// with 28 only at the end, after being saved in reportSubtypeOrig.
		newGrr.reportSubtype = grr.reportSubtype;
		newGrr.idSubtype = -1;

		SpaceHistChart.initLegend(newGrr);

		// IDs are stored in row order, so selectedResources[i] and the i-th legend entry describe
		// the same row; names come from getName with the original grr.
		newGrr.selectedResources = new int[rows.length];

		for (int i = 0; i < rows.length; i++) {
			RespDbSummary dataRow = data[rows[i]];
			String name = getName(dataRow, grr);
			newGrr.selectedResources[i] = dataRow.ID;
			SpaceHistChart.addLegend(newGrr, name, null, dataRow.ID);
		}

		// Compared by reference: SIZE_HIST and UNUSED_HIST use label type 1 with histSubtype 3 or
		// 1, and anything else, null included, uses label type 2 with histSubtype 0.
		if (actionCommand == SIZE_HIST) {
			newGrr.chartLabelType = 1;
			newGrr.histSubtype = 3;
			newGrr.historyTitle = "DBG0296L";
		} else if (actionCommand == UNUSED_HIST) {
			newGrr.chartLabelType = 1;
			newGrr.histSubtype = 1;
			newGrr.historyTitle = "DBG0297L";
		} else {
			newGrr.chartLabelType = 2;
			newGrr.histSubtype = 0;
			newGrr.historyTitle = "DBG0298L";
		}
		newGrr.reportSubtypeOrig = grr.reportSubtype;
		newGrr.reportSubtype = 28;

		GuiReportReq traceResult = newGrr;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbSummaryGrapher.class.getName(), "createHistory", traceResult);

		return traceResult;
	}

	public String getName(RespDbSummary dataRow, GuiReportReq grr) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbSummaryGrapher.class.getName(), "getName", "dataRow, grr");

		String name;
		// For subtype 67 the tablespace is appended only when rdbmsType is 0 or 3.
		if( grr.reportSubtype == 67 ) {
			if( dataRow.rdbmsType == 0 || 
				dataRow.rdbmsType == 3 ) {
				// For example, computer "h1", instance "inst", database "db" and tablespace "ts"
				// give "h1", the COLON text, then "inst.db.ts".
				name = dataRow.computer + GuiUtil.getString("COLON") +  //$NON-NLS-1$
				dataRow.instance + "." + dataRow.database + "." + dataRow.tablespace;   //$NON-NLS-1$
			} else {
				name = dataRow.computer + GuiUtil.getString("COLON") +  //$NON-NLS-1$
				dataRow.instance + "." + dataRow.database ;   //$NON-NLS-1$
			}
		} else if( grr.reportSubtype == 41 ) {
			name = dataRow.computer + GuiUtil.getString("COLON") +  //$NON-NLS-1$
				   dataRow.instance + "." + dataRow.database + "." + dataRow.tablespace;   //$NON-NLS-1$
		} else if( grr.reportSubtype == 42 || 
				   grr.reportSubtype == 13 ||
				   grr.reportSubtype == 68 ||
                   grr.reportSubtype == 70 ) {
			name = dataRow.groupCreator + "." + dataRow.getGroupName();
		} else if( grr.reportSubtype == 43 ) {
			name = dataRow.computer + GuiUtil.getString("COLON") +   //$NON-NLS-1$
			       dataRow.instance + "." + dataRow.database;    //$NON-NLS-1$
		} else if( grr.reportSubtype == 44 ) {
			name = dataRow.computer + GuiUtil.getString("COLON") +  //$NON-NLS-1$
			       dataRow.instance;   //$NON-NLS-1$
		} else if( grr.reportSubtype == 12 ) {
			name = dataRow.computer;
		} else {
			// Any subtype not listed above falls back to the RDBMS type name, so rdbmsType must
			// lie within Rdbms.TYPE_NAME.
			name = Rdbms.TYPE_NAME[dataRow.rdbmsType];
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbSummaryGrapher.class.getName(), "getName", name);

		return name;
	}
}
