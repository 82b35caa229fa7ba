/*
 * Turns database capacity rows (RespDbCapacity) into either a stacked used/free bar chart or a
 * space history chart. processBatch picks the path from grr.chartSubtype. A positive value builds
 * the bar chart in createChart. Otherwise createHistory rewrites a copy of the request, and
 * SpaceHistChart renders it. getChartType must run before createHistory on the same instance,
 * because it stores the actionCommand field that createHistory reads to choose the history
 * subtype, label type and title. getName gives each row its label in both paths, choosing a format
 * by report subtype and showing data row 0 as the totals text when the adjuster reports a totals
 * row.
 */
package com.syrerio.itsrm.Db.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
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

public class DbCapacityGrapher extends Grapher {
    /**
     * Set only by getChartType and read by createHistory; while it is null, createHistory takes
     * its final else branch and builds the capacity history (histSubtype 5).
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
     * Localized labels looked up once when the class loads; FREE_SPACE and USED_SPACE name the two
     * bar series and NETWORK is the fallback row name in getName.
     */
    public static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");
    public static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
    public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");
    /**
     * Package-private totals label that getName returns for data row 0 when a totals row exists.
     */
    static final String TOTAL = MessageLog.getMessageNoID("STG5073L");

    /**
     * Returns the chart type text for the current history subtype, or null
     * when a bar chart subtype is set.
     */
    @Override
    public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
        // Any positive chartSubtype means a bar chart, which has no history type text, so null is
        // returned and actionCommand keeps its previous value.
        if (grr.chartSubtype > 0)
            return null;
        // Caching the command on the instance is how a later createHistory call on this grapher
        // learns which history was chosen.
        actionCommand = getActionCommand(grr);
        return MessageLog.getMessageNoID(actionCommand);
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
        // Example: histSubtype 3 yields USED_HIST; 0, 5 or any other unlisted value yields
        // CAPACITY_HIST.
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
        return 1;
    }

    /**
     * Creates a bar chart or a capacity history report.
     * 
     * @return Chart or report panel.
     */
    @Override
    public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
            GuiChartSettingsReq gcsr) {
        // Short form for local rendering: passes no response and isReportOnServer false, so
        // SpaceHistChart gets its two-argument batch call.
        return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
    }
    @Override
    public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
            GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbCapacityGrapher.class.getName(), "processBatch",
                    "grr, pData, rows, pAdjuster, gcsr");
        TJCStormChart chart = null;
        // Unchecked cast: the caller must pass a DbCapacityAdjuster, or a ClassCastException is
        // thrown here.
        DbCapacityAdjuster adjuster = (DbCapacityAdjuster) pAdjuster;
        if (grr.chartSubtype > 0)
            chart = createChart(grr, pData, rows, adjuster, null, gcsr);
        else {
            GuiReportReq newGrr = createHistory(grr, pData, rows, adjuster);
            // Only the server form receives graphResponse; both forms are given the rewritten
            // request rather than grr.
            if(isReportOnServer)
                chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
            else
                chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbCapacityGrapher.class.getName(), "processBatch", chart);

        return chart;
    }

    /**
     * Creates a stacked bar chart.
     * 
     * @param pData
     *            array of RespDbCapacity.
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
    public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, DbCapacityAdjuster adjuster,
            ReportingDDI ddi, GuiChartSettingsReq gcsr) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbCapacityGrapher.class.getName(), "createChart",
                    "grr, pData, rows, adjuster, ddi, gcsr");
        // pData must really be a RespDbCapacity array, and every entry of rows must be a valid
        // index into it.
        RespDbCapacity data[] = (RespDbCapacity[]) pData;
        int rowCount = rows.length;

        // create data
        double[][] chartY = new double[2][rowCount];
        String pointL[] = new String[rowCount];
        String[] seriesL = new String[2];
        int k = 0;
        // Report type 39 swaps which series index holds used space: k 0 puts used in series 0 and
        // free in series 1, and k 1 reverses that. The fill colors below are keyed by k, so used
        // stays blue and free stays red in both orders.
        if (grr.reportType == 39) {
            k = 1;
        }

        seriesL[k] = USED_SPACE;
        seriesL[1 - k] = FREE_SPACE;
        // Fills column i from data row rows[i]; for example, rows {4, 7} puts data[4] in column 0
        // and data[7] in column 1.
        for (int i = rowCount - 1, row; i >= 0; i--) {
            row = rows[i];
            chartY[k][i] = (double) data[row].usedSpace;
            chartY[1 - k][i] = (double) data[row].freeSpace;
            pointL[i] = getName(data[row], row, grr, adjuster);
        }

        // create chart
        ChartOptions defaults = new ChartOptions();
        // Allows a single chart, the same count graphsPerPage reports.
        defaults.maximumCharts = 1;

        // No X value array is passed; pointL supplies the point labels and seriesL the series
        // names, and the DDI is used only when one was given.
        TJCStormChart chart = new TJCStormChart(null, new JCDefaultDataSource((double[][]) null, chartY, pointL,
                seriesL, " "), 0, 21, ddi != null, ddi, grr, null,
                this, defaults, gcsr);
        ChartDataView dView = chart.getDataView(0);
        dView.getChartStyle(k).setFillColor(Color.blue);
        dView.getChartStyle(1 - k).setFillColor(Color.red);

        // Y values are byte counts, so axis labels are formatted as sizes; the cast to long drops
        // any fractional part.
        dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
            public Object makeLabel(double value, int precision) {
                return new String(GuiUtil.formatBytes((long) value));
            }
        });
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbCapacityGrapher.class.getName(), "createChart", chart);
        return chart;
    }

    /**
     * Creates a request for a report, rather than a bar chart.
     * 
     * @param pData
     *            array of RespDbCapacity.
     * @param rows
     *            row filter indices in pData array.
     * @param adjuster
     *            Data adjuster, used to detect the totals row.
     * @return copy of grr set up as a history request
     */
    public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows, DbCapacityAdjuster adjuster) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbCapacityGrapher.class.getName(), "createHistory", "grr, pData, rows, adjuster");
        RespDbCapacity data[] = (RespDbCapacity[]) pData;

        int row;
        RespDbCapacity dataRow;
        int rowCount = rows.length;
        String name;
        // newGrr comes from grr.explode(-1) and is the request this method returns; it gets the
        // caller's reportSubtype and idSubtype -1 before the legend is built.
        GuiReportReq newGrr = grr.explode(-1); // will be returned
        newGrr.reportSubtype = grr.reportSubtype;
        newGrr.idSubtype = -1;

        SpaceHistChart.initLegend(newGrr);
        // Each filtered row puts its ID at position i of selectedResources and adds a legend entry
        // named by getName, so the two stay in the same order.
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
        // reportSubtype is replaced with 28 for the history request, so the caller's value is kept
        // first in reportSubtypeOrig.
        newGrr.reportSubtypeOrig = grr.reportSubtype;
        newGrr.reportSubtype = 28;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbCapacityGrapher.class.getName(), "createHistory", newGrr);
        return newGrr;
    }

    /**
     * Builds a dot-joined label from the row's fields. The totals test uses the data index row,
     * not the filtered position, so only data row 0 can become TOTAL, and only when the adjuster
     * reports a totals row.
     */
    private String getName(RespDbCapacity dataRow, int row, GuiReportReq grr, DbCapacityAdjuster adjuster) {
        String name;
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbCapacityGrapher.class.getName(), "getName", "dataRow, row, grr, adjuster");
        // Example: for subtype 40, rdbmsType 3 gives instance.database.tablespace.path and
        // rdbmsType 1 gives instance.database.path. Subtype 41 gives instance.database.tablespace,
        // 43 gives instance.database, 12 gives the computer name, and any unlisted subtype gives
        // the NETWORK text.
        if (row == 0 && adjuster.hasTotalsRow()) {
            name = DbCapacityGrapher.TOTAL;
        } else if (grr.reportSubtype == 40 || grr.reportSubtype == 61 || grr.reportSubtype == 72
                || grr.reportSubtype == 10 || grr.reportType == 55) {
            // rdbms types 0 and 3 include the tablespace in the name
            if ((dataRow.rdbmsType == 0)
                    || (dataRow.rdbmsType == 3))
                name = dataRow.instanceName + "." + dataRow.databaseName + "." + dataRow.tablespaceName + "."
                        + dataRow.pathName;
            else
                name = dataRow.instanceName + "." + dataRow.databaseName + "." + dataRow.pathName;
        } else if (grr.reportSubtype == 41) {
            name = dataRow.instanceName + "." + dataRow.databaseName + "." + dataRow.tablespaceName;
        } else if (grr.reportSubtype == 13 || grr.reportSubtype == 68 || grr.reportSubtype == 70
                || grr.reportSubtype == 42) {
            name = dataRow.groupCreator + "." + dataRow.getGroupName();
        } else if (grr.reportSubtype == 43) {
            name = dataRow.instanceName + "." + dataRow.databaseName;
        } else if (grr.reportSubtype == 44) {
            name = dataRow.instanceName;
        } else if (grr.reportSubtype == 12) {
            name = dataRow.computerName;
        } else {
            name = DbCapacityGrapher.NETWORK;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbCapacityGrapher.class.getName(), "getName", name);
        return name;
    }
}
