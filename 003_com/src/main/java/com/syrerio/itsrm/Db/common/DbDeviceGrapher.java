/*
 * Turns database device rows (RespDbDevice) into either a stacked used/free bar chart or a space
 * history chart, two graphs per page. processBatch chooses the path from grr.chartSubtype: a
 * positive value builds the bar chart in createChart, and otherwise createHistory rewrites a copy
 * of the request for SpaceHistChart. The instance field actionCommand links the calls:
 * getChartType sets it and createHistory later reads it, so both must run on the same instance in
 * that order. getName labels each row in both paths by report subtype, showing data row 0 as the
 * totals text when the adjuster has a totals row.
 */
package com.syrerio.itsrm.Db.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.Db.server.guireq.RespDbDevice;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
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

public class DbDeviceGrapher extends Grapher {
    /**
     * Holds one of the *_HIST constants once getChartType has run with chartSubtype 0 or less; a
     * null value leads createHistory to the capacity history.
     */
    public String actionCommand;

    // chartSubtype values
    public static final byte CHART_SPACE = 101;
    public static final byte CHART_SPACE_X = 102;

    // actionCommand, actionText value
    public static final String CHART_SELECTED_SPACE = "STG1251T";
    public static final String CHART_SPACE_BATCH = "STG7528L";
    public static final String CHART_ALL_SPACE = "STG1276T";
    public static final String FREE_HIST = "STG5105L";
    public static final String FREE_PERCENT_HIST = "STG5106L";
    public static final String USED_HIST = "STG5107L";
    public static final String USED_PERCENT_HIST = "STG5108L";
    public static final String CAPACITY_HIST = "STG5109L";
    public static final String FREE_HIST_BATCH = "STG7530L";
    public static final String FREE_PERCENT_HIST_BATCH = "STG7531L";
    public static final String USED_HIST_BATCH = "STG7537L";
    public static final String USED_PERCENT_HIST_BATCH = "STG7538L";
    public static final String CAPACITY_HIST_BATCH = "STG7539L";

    /**
     * Looked up once when the class loads; the first two name the bar series and NETWORK is
     * getName's fallback label.
     */
    public static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");
    public static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
    public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");

    /**
     * Returns the chart type text for the current history subtype, or null
     * when a bar chart subtype is set.
     */
    @Override
    public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbDeviceGrapher.class.getName(), "getChartType", "grr, pAdjuster");
        // Bar chart requests trace the exit and return null, leaving actionCommand with whatever
        // value it had.
        if (grr.chartSubtype > 0) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(DbDeviceGrapher.class.getName(), "getChartType", null);
            return null;
        }
        // Storing the command on the instance is how createHistory on this grapher learns which
        // history to build.
        actionCommand = getActionCommand(grr);
        String traceResult = MessageLog.getMessageNoID(actionCommand);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbDeviceGrapher.class.getName(), "getChartType", traceResult);
        return traceResult;
    }

    /**
     * Gets the actionCommand corresponding to the histSubtype, or
     * CAPACITY_HIST if the histSubtype matches none of the others.
     * 
     * @param grr
     *            Report request with histSubtype set.
     * @return One of the *_HIST constants for actionCommand.
     */
    public static String getActionCommand(GuiReportReq grr) {
        String aCommand;
        // Values 1 to 4 map in order to FREE, FREE_PERCENT, USED and USED_PERCENT; any other
        // histSubtype, such as 0 or 9, falls to CAPACITY_HIST.
        if (grr.histSubtype == 1)
            aCommand = FREE_HIST;
        else if (grr.histSubtype == 2)
            aCommand = FREE_PERCENT_HIST;
        else if (grr.histSubtype == 3)
            aCommand = USED_HIST;
        else if (grr.histSubtype == 4)
            aCommand = USED_PERCENT_HIST;
        else
            aCommand = CAPACITY_HIST;
        return aCommand;
    }

    /**
     * How many graphs are on a page?
     */
    @Override
    public int graphsPerPage(GuiReportReq grr) {
        // Fixed at two, whatever the request holds.
        return 2;
    }

    /**
     * Creates a bar chart or a capacity history report.
     * 
     * @return Chart or report panel.
     */
    @Override
    public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
            GuiChartSettingsReq gcsr) {
        // Short form for local rendering: no response and isReportOnServer false.
        return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
    }
    @Override
    public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
            GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbDeviceGrapher.class.getName(), "processBatch",
                    "grr, pData, rows, pAdjuster, gcsr");
        TJCStormChart chart = null;
        // The adjuster must be a DbDeviceAdjuster; any other ReportDataAdjuster fails this cast
        // with a ClassCastException.
        DbDeviceAdjuster adjuster = (DbDeviceAdjuster) pAdjuster;
        if (grr.chartSubtype > 0) {
            chart = createChart(grr, pData, rows, adjuster, null, gcsr);
        } else {
            GuiReportReq newGrr = createHistory(grr, pData, rows, adjuster);
            // Only the server form receives graphResponse; both forms get the rewritten request,
            // not grr.
            if(isReportOnServer)
                chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
            else
                chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbDeviceGrapher.class.getName(), "processBatch", chart);
        return chart;
    }

    /**
     * Creates a stacked bar chart.
     * 
     * @param pData
     *            array of RespDbDevice.
     * @param rows
     *            row filter indices in pData array.
     * @param adjuster
     *            Data adjuster, used to detect the totals row.
     * @param ddi
     *            reporting DDI, or null.
     * @param gcsr
     *            GuiChartSettingsReq for more chart options.
     * @return the chart
     */
    public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, DbDeviceAdjuster adjuster,
            ReportingDDI ddi, GuiChartSettingsReq gcsr) {
        if (TraceLogger.enableTrace)
            TraceLogger
                    .entry(DbDeviceGrapher.class.getName(), "createChart", "grr, pData, rows, adjuster, ddi, gcsr");
        // Expects a RespDbDevice array; every value in rows must index into it.
        RespDbDevice data[] = (RespDbDevice[]) pData;
        int rowCount = rows.length;
        // Two series by rowCount points; column i always describes data[rows[i]].
        double[][] chartY = new double[2][rowCount];
        String pointL[] = new String[rowCount];
        String[] seriesL = new String[2];
        int k = 0;
        // Report type 39 sets k to 1, so used space moves to series 1 and free space to series 0.
        // Fill colors follow k, keeping used blue and free magenta in both orders.
        if (grr.reportType == 39) {
            k = 1;
        }

        seriesL[k] = USED_SPACE;
        seriesL[1 - k] = FREE_SPACE;

        // Example: rows {2, 0} puts data[2] in column 0 and data[0], which may be the totals row,
        // in column 1.
        for (int i = rowCount - 1, row; i >= 0; i--) {
            row = rows[i];
            chartY[k][i] = data[row].rdvUsedSpace;
            chartY[1 - k][i] = data[row].rdvFreeSpace;
            pointL[i] = getName(data[row], row, grr, adjuster);
        }
        // Plain ChartOptions are passed here with no maximum chart count set; a DDI is applied
        // only when one is given.
        TJCStormChart chart = new TJCStormChart(null, new JCDefaultDataSource((double[][]) null, chartY, pointL,
                seriesL, " "), 0, 21, ddi != null, ddi, grr, null,
                this, new ChartOptions(), gcsr);
        ChartDataView dView = chart.getDataView(0);
        dView.getChartStyle(k).setFillColor(Color.blue);
        dView.getChartStyle(1 - k).setFillColor(Color.magenta);
        // Y axis values are byte counts, shown through GuiUtil.formatBytes after truncation to
        // long.
        dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
            public Object makeLabel(double value, int precision) {
                return new String(GuiUtil.formatBytes((long) value));
            }
        });
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbDeviceGrapher.class.getName(), "createChart", chart);
        return chart;
    }

    /**
     * Creates a request for a report, rather than a bar chart.
     * 
     * @param pData
     *            array of RespDbDevice.
     * @param rows
     *            row filter indices in pData array.
     * @param adjuster
     *            Data adjuster, used to detect the totals row.
     * @return copy of grr set up as a history request
     */
    public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows, DbDeviceAdjuster adjuster) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbDeviceGrapher.class.getName(), "createHistory", "grr, pData, rows, adjuster");
        RespDbDevice data[] = (RespDbDevice[]) pData;

        int row;
        RespDbDevice dataRow;
        int rowCount = rows.length;
        String name;

        // make report grr.
        GuiReportReq newGrr = grr.explode(-1); // will be returned
        // The copy gets the caller's reportSubtype and idSubtype -1 before the legend and resource
        // list are built.
        newGrr.reportSubtype = grr.reportSubtype;
        newGrr.idSubtype = -1;

        SpaceHistChart.initLegend(newGrr);
        // One slot per filtered row. selectedResources[i] and the i-th legend entry both come from
        // data[rows[i]], keyed by its ID, so they stay in the same order.
        newGrr.selectedResources = new int[rowCount];
        for (int i = 0; i < rowCount; i++) {
            row = rows[i];
            dataRow = data[row];
            name = getName(dataRow, row, grr, adjuster);

            newGrr.selectedResources[i] = dataRow.ID;
            SpaceHistChart.addLegend(newGrr, name, name, dataRow.ID);
        }

        // set label type, history subtype and title for history request
        if (actionCommand == FREE_HIST) {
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
        } else {
            newGrr.chartLabelType = 1;
            newGrr.histSubtype = 5;
            newGrr.historyTitle = "STG5113L";
        }
        // reportSubtype becomes 28 for the history request, so the caller's value is saved first
        // in reportSubtypeOrig.
        newGrr.reportSubtypeOrig = grr.reportSubtype;
        newGrr.reportSubtype = 28;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbDeviceGrapher.class.getName(), "createHistory", newGrr);
        return newGrr;
    }

    /**
     * Labels one row according to the request's report subtype. The totals test uses the data
     * index, so only data[0] becomes the totals text, and only when the adjuster reports a totals
     * row; that text is looked up again on each call.
     */
    private String getName(RespDbDevice dataRow, int row, GuiReportReq grr, DbDeviceAdjuster adjuster) {
        String name;
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbDeviceGrapher.class.getName(), "getName", "dataRow, row, grr, adjuster");
        // Example: subtype 61 gives computer.instance.device, subtype 42 gives creator.group, 44
        // gives the instance name, 12 gives the computer name, and an unlisted subtype such as 43
        // gives the NETWORK text.
        if (row == 0 && adjuster.hasTotalsRow()) {
            name = MessageLog.getMessageNoID("STG5073L");
        } else if (grr.reportSubtype == 61 || grr.reportSubtype == 40
                || grr.reportSubtype == 10 || grr.reportType == 55) {
            name = dataRow.rdvComputerName + "." + dataRow.rdvInstanceName + "." + dataRow.rdvName;
        } else if (grr.reportSubtype == 68 || grr.reportSubtype == 70
                || grr.reportSubtype == 13 || grr.reportSubtype == 42) {
            name = dataRow.rdvGroupCreator + "." + dataRow.getRdvGroupName();
        } else if (grr.reportSubtype == 44) {
            name = dataRow.rdvInstanceName;
        } else if (grr.reportSubtype == 12) {
            name = dataRow.rdvComputerName;
        } else {
            name = DbDeviceGrapher.NETWORK;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbDeviceGrapher.class.getName(), "getName", name);
        return name;
    }
}
