/*
 * Builds the charts for the volume group report: either a used-versus-free bar chart of the
 * selected rows, or a history request handed to SpaceHistChart. getChartType must run before
 * processBatch because it stores the title that processBatch passes to createHistory.
 * createHistory matches that title against the history constants by reference, which holds because
 * getTitle returns those same constant objects. When the title was never set, the match falls
 * through to the number-of-volumes history.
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
import com.syrerio.itsrm.TStorm.server.guireq.RespVolGroup;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;

/**
 *  This class produces volume group charts and history.
 */
public class VolGroupGrapher extends Grapher
{
    /**
     * Set by getChartType and read by processBatch. It holds one of the four history constants, or
     * null until getChartType has run.
     */
    String title;
    public static final byte CHART_SIZE = 101;
    public static final byte CHART_SIZE_X = 102;
    public static final String CHART_SELECTED = "STG5556T";
    public static final String CHART_ALL = "STG1294T";
    public static final String FREE_HIST = "STG5105L";// Free
    public static final String FREE_PERCENT_HIST = "STG5106L";// Percent free
    public static final String CAPACITY_HIST = "STG5109L";// Capacity
    public static final String NUM_LVFS_HIST = "STG6207L"; // Number of LVs-LVFSs
    public static final String FREE_HISTORY = "STG7530L";// Free history
    public static final String FREE_PCT_HISTORY = "STG7531L";// Percent free history
    public static final String CAPACITY_HISTORY = "STG7539L";// Capacity history
    static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
    static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");

    /**
     * Returns null whenever a chart subtype is set, so only history requests get a title.
     * Otherwise it records the history key in the title field and returns its localized text.
     */
    public String getChartType(GuiReportReq grr,
                               ReportDataAdjuster pAdjuster)
    {
        if (grr.chartSubtype > 0)
        {
            return null;
        }
        title = getTitle(grr);
        return MessageLog.getMessageNoID(title);
    }

    /**
     * Maps histSubtype to a history key: 1 gives free space, 2 gives percent free and 5 gives
     * capacity. Any other value, including 0, gives the volume count key. This matches the
     * histSubtype values that createHistory writes back, so the two methods round-trip.
     */
    public static String getTitle(GuiReportReq grr)
    {
        String aTitle = "";
        if (grr.histSubtype == 1)
        {
            aTitle = FREE_HIST;
        }
        else if (grr.histSubtype == 2)
        {
            aTitle = FREE_PERCENT_HIST;
        }
        else if (grr.histSubtype == 5)
        {
            aTitle = CAPACITY_HIST;
        }
        else
        {
            aTitle = NUM_LVFS_HIST;
        }
        return aTitle;
    }

    public int graphsPerPage(GuiReportReq grr)
    {
        return 2;
    }

    public TJCStormChart processBatch(GuiReportReq grr,
                                      Object[] pData, 
                                      int[] rows,    
                                      ReportDataAdjuster pAdjuster, 
                                      GuiChartSettingsReq gcsr)
    {
        return (processBatch(grr, pData, rows, pAdjuster, gcsr, (Response)null, false));
    }
    
    /**
     * With a chart subtype this draws the bar chart. Otherwise it builds a history request from
     * the stored title and lets SpaceHistChart render it. The server-side overload also receives
     * the graph response.
     */
    public TJCStormChart processBatch(GuiReportReq grr,
                                      Object[] pData, 
                                      int[] rows,    
                                      ReportDataAdjuster pAdjuster, 
                                      GuiChartSettingsReq gcsr,
                                      Response graphResponse, 
                                      boolean isReportOnServer)
    {
    	VolGroupAdjuster adjuster = (VolGroupAdjuster) pAdjuster;
        TJCStormChart chart = null;
        if (grr.chartSubtype > 0)
        {
            chart = createChart(grr, pData, rows, pAdjuster, null, gcsr);
        }
        else
        {
            // The title field must already hold the key chosen by getChartType; if it does not,
            // the history defaults to volume counts.
            GuiReportReq newGrr = createHistory(grr, pData, rows, title, adjuster);
            if (isReportOnServer)
                chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
            else
            	chart = (TJCStormChart)new SpaceHistChart().batch(newGrr, gcsr);
        }
        return chart;
    }

    /**
     * The chart has two series, used and free space, with one point per entry in rows. Each entry
     * in rows is an index into pData, not the data itself.
     */
    public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr)
    {
    	// Trace the method entry
        if (TraceLogger.enableTrace)
        	TraceLogger.entry(VolGroupGrapher.class.getName(), "createChart","grr, pData, rows, pAdjuster, ddi, gcsr");

        RespVolGroup[] data = (RespVolGroup[]) pData;
        VolGroupAdjuster adjuster = (VolGroupAdjuster) pAdjuster;

        int rowCount = rows.length;

        // Data definition
        double chartY[][] = new double[2][rowCount];
        String pointL[] = new String[rowCount];
        String seriesL[] = new String[2];
        seriesL[0] = USED_SPACE;
        seriesL[1] = FREE_SPACE;
        // Add data to the chart
        for (int i = rowCount - 1; i >= 0; i--)
        {
            // The loop runs from the last row to the first, but each value goes into slot i, so
            // the point order still follows rows.
            RespVolGroup dataRow = data[rows[i]];
            // Used space is capacity minus free space. For example, a capacity of 1000 with 250
            // free plots as 750 used and 250 free. When the adjuster has run, both values are
            // already in bytes, scaled by 512 from blocks.
            chartY[0][i] = dataRow.vgTotalSpace - dataRow.vgFreeSpace;
            chartY[1][i] = dataRow.vgFreeSpace;
            pointL[i] = dataRow.rvgComputerName + "." + dataRow.vgName;
        }

        // The boolean argument is true only when a ddi is supplied.
        TJCStormChart chart = new TJCStormChart(
            null,
            new JCDefaultDataSource((double[][]) null, chartY, pointL, seriesL, " "),
            0, 21, (ddi != null), ddi, grr,
            null,
            this, new ChartOptions(), gcsr);

        // Set the chart data
        ChartDataView dView = chart.getDataView(0);
        dView.getChartStyle(0).setFillColor(Color.blue);
        dView.getChartStyle(1).setFillColor(Color.magenta);

        // Set the Y axis tick labels to be in Volume formatting
        dView.getYAxis().setLabelGenerator(new JCLabelGenerator()
        {
            // Tick values are cast to long and formatted as byte sizes, so any fractional part of
            // a tick is dropped.
            public Object makeLabel(double value,
                                    int precision)
            {
                return (new String(GuiUtil.formatBytes((long) value)));
            }
        });
        // Trace the method exit
        TJCStormChart traceResult = chart;
        if (TraceLogger.enableTrace)
        	TraceLogger.exit(VolGroupGrapher.class.getName(), "createChart", traceResult);

        return traceResult;
    }

    /**
     * Produces a new request from grr and leaves grr itself untouched. The new request carries the
     * selected volume group IDs, a legend entry for each one, and history settings chosen by
     * actionCommand.
     */
    public GuiReportReq createHistory(GuiReportReq grr,
                                      Object[] pData,
                                      int[] rows,
                                      String actionCommand,
                                      VolGroupAdjuster adjuster)
    {
    	// Trace the method entry
        if (TraceLogger.enableTrace)
        	TraceLogger.entry(VolGroupGrapher.class.getName(), "createHistory", "grr, pData, rows, actionCommand, adjuster");
        
        RespVolGroup[] data = (RespVolGroup[]) pData;

        // The idSubtype of -1 and the copied subtype are set first. The subtype is replaced
        // further down, once the original value has been saved.
        GuiReportReq newGrr = grr.explode(-1);
        newGrr.reportSubtype = grr.reportSubtype;
        newGrr.idSubtype = -1;

        // initialize legend panel
        SpaceHistChart.initLegend(newGrr);

        // collect the selected object IDs
        newGrr.selectedResources = new int[rows.length];

        // The order of selectedResources and the order of the legend entries both follow rows, so
        // index i in the ID list matches the i-th legend entry.
        for (int i = 0; i < rows.length; i++)
        {
            RespVolGroup dataRow = data[rows[i]];
            newGrr.selectedResources[i] = dataRow.vgID;
            SpaceHistChart.addLegend(newGrr, dataRow.rvgComputerName, dataRow.vgName, dataRow.vgID);
        }
        // init for new history
        if (actionCommand == FREE_HIST)
        {
            // The free-space and capacity histories use label type 1 and the percent history uses
            // label type 20. The histSubtype values written here are the ones getTitle reads back.
            newGrr.chartLabelType = 1;
            newGrr.histSubtype = 1;
            newGrr.historyTitle = "STG6203L";
        }
        else if (actionCommand == FREE_PERCENT_HIST)
        {
            newGrr.chartLabelType = 20;
            newGrr.histSubtype = 2;
            newGrr.historyTitle = "STG6204L";
        }
        else if (actionCommand == CAPACITY_HIST)
        {
            newGrr.chartLabelType = 1;
            newGrr.histSubtype = 5;
            newGrr.historyTitle = "STG6205L";
        }
        else // command = NUM_LVFS_HIST:
        {
            newGrr.chartLabelType = 2;
            newGrr.histSubtype = 0;
            newGrr.historyTitle = "STG6206L";
        }
        // The report's own subtype is kept in reportSubtypeOrig before reportSubtype is switched
        // to 28 for the history request.
        newGrr.reportSubtypeOrig = grr.reportSubtype;
        newGrr.reportSubtype = 28;
        // Trace the method exit
        GuiReportReq traceResult = newGrr;
        if (TraceLogger.enableTrace)
        	TraceLogger.exit(VolGroupGrapher.class.getName(), "createHistory", traceResult);

        return traceResult;
    }
}
