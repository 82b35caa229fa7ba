/*
 * Builds default chart options from a report type, report subtype, chart id and chart subtype, and
 * tells whether a chart selection uses the other chart type. getChartDefaults first sets base
 * values that depend only on whether the chart is a single bar plot. A switch on the report type
 * then overrides the title, chart type or chart count for particular chart ids or subtypes. Report
 * types not listed in the switch keep the base values, and every title is looked up through
 * MessageLog by message id.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Provides default chart options.
 * 
 *
 */
public class ChartInfo {
	/**
	 * Return the default chart title and chart type for the report type and chart id.
	 * 
	 * @param reportType One of the reports items defined in GuiReportReq
	 * @param reportSubtype One of the subtypes that can be used to generate a report
	 * @param singleBarPlot True If the chart is a history chart
	 * @param chartId One of the report chart IDs
	 * @param chartSubtype One of the values defined in the subtype labels table.
	 */
	public ChartOptions getChartDefaults(int reportType, int reportSubtype, boolean singleBarPlot, int chartId,
			int chartSubtype) {
		// Fields not set below keep whatever defaults ChartOptions gives itself.
		ChartOptions options = new ChartOptions();

		// History (single bar plot) charts start as chart type 0, with up to 10 charts and no
		// title; report types 77 and 79 also turn trends off.
		if (singleBarPlot) {
			options.chartType = 0;
			options.maximumCharts = 10;
			options.title = "";
			if (reportType == 77 || reportType == 79)
				options.trends = false;
		}
		else {
			// Other charts are titled with the report class label, a colon, then the subtype
			// label. For example, report type 2 with subtype 3 reads guiClasses[2][2] and
			// subtypeTreeLabels[3][0], so both indexes must be in range of those tables.
			options.title = MessageLog.getMessageNoID(GuiReportReq.guiClasses[reportType][2]) + GuiUtil.getString("COLON")
					+ MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[reportSubtype][0]);
		}

		// Each case only overwrites what it sets, so the base values from above survive otherwise.
		switch (reportType) {
		case 1:
			// Report type 1 replaces the title in both modes, and any subtype other than 23, 24,
			// 25, 26 or 39 ends with an empty title, discarding the one built above.
			switch (reportSubtype) {
			case 23:
				options.title = MessageLog.getMessageNoID("STG7523T");
				break;
			case 24:
				options.title = MessageLog.getMessageNoID("STG1287T");
				break;
			case 25:
				options.title = MessageLog.getMessageNoID("STG7524T");
				break;
			case 26:
				options.title = MessageLog.getMessageNoID("STG7525T");
				break;
			case 39:
				options.title = MessageLog.getMessageNoID("STG7526T");
				break;
			default:
				options.title = "";
				break;
			}
			break;
		case 2:
			if (!singleBarPlot)
				options.chartType = 1;
			break;

		case 4:

			if (singleBarPlot) {
				if (chartId == 6)
					options.title = MessageLog.getMessageNoID("STG4123L");
				else
					options.title = MessageLog.getMessageNoID("STG4124L");
			}
			break;

		case 5:

			// A non-single chart becomes chart type 5 with one chart unless the subtype is 15,
			// which keeps the default type and count.
			if (!singleBarPlot)
				if (reportSubtype != 15) {
					options.chartType = 5;
					options.maximumCharts = 1;
				}

			if (singleBarPlot)
				options.title = MessageLog.getMessageNoID("STG4123L");
			break;

		case 8:
		case 72:
		case 125:

			if (singleBarPlot) {

				if (chartId == 1)
					options.title = MessageLog.getMessageNoID("STG5111L");
				else if (chartId == 2)
					options.title = MessageLog.getMessageNoID("STG5112L");
				else if (chartId == 5)
					options.title = MessageLog.getMessageNoID("STG5113L");

			}
			else {
				// Chart id 103 keeps the default chart type and count; every other id becomes
				// chart type 3 with a single chart.
				if (chartId == 103)
					;
				else {
					options.chartType = 3;
					options.maximumCharts = 1;
				}
			}
			break;

		case 9:
		case 10:
		case 30:

			if (singleBarPlot) {
				// Subtypes outside 0 to 5 keep the empty single-plot title.
				switch (reportSubtype) {
				case 0:
					options.title = MessageLog.getMessageNoID("STG4118L");
					break;
				case 1:
					options.title = MessageLog.getMessageNoID("STG5111L");
					break;

				case 2:
					options.title = MessageLog.getMessageNoID("STG5112L");
					break;

				case 3:
					options.title = MessageLog.getMessageNoID("STG1278T");
					break;

				case 4:
					options.title = MessageLog.getMessageNoID("STG5110L");
					break;

				case 5:
					options.title = MessageLog.getMessageNoID("STG5113L");
					break;
				}
			}
			break;

		case 11:
		case 12:
		case 13:
		case 22:
		case 35:

			if (singleBarPlot) {
				// For report type 35 with chart subtype 9, chart ids 0 and 3 get their own titles,
				// while the other report types here use the common ones. Chart ids not listed keep
				// an empty title.
				switch (chartId) {
				case 0:
					if (chartSubtype == 9 && reportType == 35)
						options.title = MessageLog.getMessageNoID("STG4189L");
					else
						options.title = MessageLog.getMessageNoID("STG5120L");
					break;

				case 3:
					if (chartSubtype == 9 && reportType == 35)
						options.title = MessageLog.getMessageNoID("STG4190L");
					else
						options.title = MessageLog.getMessageNoID("STG5122L");
					break;

				case 4:
					options.title = MessageLog.getMessageNoID("STG5123L");
					break;

				case 6:
					options.title = MessageLog.getMessageNoID("STG5121L");
					break;
				}
			}
			else if (reportType == 35) {
				options.chartType = 3;
				options.maximumCharts = 1;
			}
			break;

		case 18:
		case 23:
		case 31:
		case 34:

			if (singleBarPlot) {
				switch (chartId) {
				case 3:
					options.title = MessageLog.getMessageNoID("STG1278T");
					break;
				case 0:
					options.title = MessageLog.getMessageNoID("STG4118L");
					break;
				case 1:
					options.title = MessageLog.getMessageNoID("STG5519L");
					break;
				case 2:
					options.title = MessageLog.getMessageNoID("STG5510L");
					break;
				}
			}
			break;

		case 19:
		case 20:
		case 24:
		case 25:

			if (singleBarPlot) {
				// Unlike the group above, any chart id other than 3, 0 or 1 falls to the last
				// title rather than staying empty.
				if (chartId == 3) {
					options.title = MessageLog.getMessageNoID("STG1278T");
				}
				else if (chartId == 0) {
					options.title = MessageLog.getMessageNoID("STG4118L");
				}
				else if (chartId == 1) {
					options.title = MessageLog.getMessageNoID("STG5519L");
				}
				else {
					options.title = MessageLog.getMessageNoID("STG5510L");
				}

			}
			else {
				boolean barPlot = false;
				if (chartId == 101 || chartId == 102
						|| chartId == 106 || chartId == 105)

					barPlot = true;

				// && binds tighter than ||, so this reads barPlot || (subtype 15 && type 19). Type
				// 19 with subtype 15 and chart id 107 gets chart type 3 with one chart, while type
				// 20 with the same values keeps the defaults.
				if (barPlot || reportSubtype == 15
						&& reportType == 19) {
					options.chartType = 3;
					options.maximumCharts = 1;
				}
			}
			break;

		case 38:
		case 39:
		case 55:
		case 62:

			if (singleBarPlot) {

				if (chartId == 1)
					options.title = MessageLog.getMessageNoID("STG5111L");

				else if (chartId == 2)
					options.title = MessageLog.getMessageNoID("STG5112L");

				else if (chartId == 3)
					options.title = MessageLog.getMessageNoID("STG1278T");

				else if (chartId == 4)
					options.title = MessageLog.getMessageNoID("STG5110L");

				else if (chartId == 5)
					options.title = MessageLog.getMessageNoID("STG5113L");
			}
			break;
		case 40:
		case 41:

			if (singleBarPlot) {

				if (chartId == 3) {
					options.title = MessageLog.getMessageNoID("STG1278T");
				}
				else {
					options.title = MessageLog.getMessageNoID("STG1291T");
				}
			}
			break;

		case 47:
			if (singleBarPlot) {
				if (chartId == 3)
					options.title = MessageLog.getMessageNoID("DBG0296L");

				else if (chartId == 1)
					options.title = MessageLog.getMessageNoID("DBG0297L");

				else if (chartId == 0)
					options.title = MessageLog.getMessageNoID("DBG0298L");

			}
			break;

		case 48:

			if (singleBarPlot) {

				if (chartId == 3) {
					options.title = MessageLog.getMessageNoID("DBG0296L");
				}
				else if (chartId == 1) {
					options.title = MessageLog.getMessageNoID("DBG0297L");

				}
				else if (chartId == 0) {
					options.title = MessageLog.getMessageNoID("DBG0298L");
				}

			}
			else {
				// Non-single charts here are limited to one chart, with the chart type left
				// unchanged.
				options.maximumCharts = 1;
			}
			break;

		case 69:

			if (singleBarPlot) {
				if (chartId == 1) {
					options.title = MessageLog.getMessageNoID("STG6203L");
				}
				else if (chartId == 2) {
					options.title = MessageLog.getMessageNoID("STG6204L");
				}
				else if (chartId == 5) {
					options.title = MessageLog.getMessageNoID("STG6205L");
				}
				else if (chartId == 0) {
					options.title = MessageLog.getMessageNoID("STG6206L");
				}
			}
			break;

		}

		return options;
	}

	/**
	 * Determine if the chart on this selection should use the otherType in the ChartProperties.
	 */
	@SuppressWarnings("static-method")
	public boolean isOtherTypeChart(int reportType, int reportSubtype, int chartId) {

		// Report type 0 qualifies for any chart id, while the others need one of the listed chart
		// ids. For example, type 24 with chart id 104 returns true, but type 24 with chart id 102
		// returns false.
		if ((reportType == 75 || reportType == 74)
				&& (chartId == 104 || chartId == 102))
			return true;
		else if (reportType == 24
				&& (chartId == 108 || chartId == 104))
			return true;
		else if (reportType == 0)
			return true;
		else if ((reportType == 8 || reportType == 125)
				&& (chartId == 102 || chartId == 101))
			return true;
		else
			return false;
	}

}
