package com.syrerio.itsrm.Db.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.Db.server.guireq.RespSegment;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;

/**
 * Charts the used and free space of segments.
 */ 
public class SegmentsGrapher extends Grapher
{
    // The action command
    public String actionCommand;

    /**
     * Byte codes for the chart kinds this grapher offers.
     */
    public static final byte CHART_SPACE = 101;
    public static final byte CHART_SPACE_X = 102;
    
    // Action commands
    public static final String CHART_SELECTED = "STG1251T";
    public static final String CHART_BATCH    = "STG7528L";
    public static final String CHART_ALL      = "STG1276T";

    /**
     * Labels are resolved once, when the class loads, in the locale in effect then.
     */
    private static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");
    private static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");

    //--------------------------------------------------------------------------
    /**
    * Returns the chart type.
    *
    * @return always null.
    */
    @Override
    public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
    {
        return null;
    }


    //--------------------------------------------------------------------------
    /**
     * Returns the number of charts to contruct per page.
     */
    @Override
    public int graphsPerPage(GuiReportReq grr)
    {
        return 2;
    }

    //--------------------------------------------------------------------------
    /**
     * Creates and returns a chart.
     *
     * @param grr        describes the processing options
     *
     * @param pData     the data to be graphed
     *
     * @param rows      identifies which data to graph
     *
     * @param pAdjuster contains strings that identify the chart contents
     *
     * @param gcsr      allows graph options to be overridden
     *
     * @return the chart
     */
    @Override
    public TJCStormChart processBatch(
        GuiReportReq grr,
        Object pData[],
        int rows[],
        ReportDataAdjuster pAdjuster,
        GuiChartSettingsReq gcsr)
    {
        return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
    }

    //--------------------------------------------------------------------------
    /**
     * Creates and returns a chart.
     *
     * @param grr         describes the processing options
     *
     * @param pData       the data to be graphed
     *
     * @param rows        identifies which data to graph
     *
     * @param pAdjuster   contains strings that identify the chart contents
     *
     * @param gcsr        allows graph options to be overridden
     *  
     * @param graphResponse Response link to the charting tab. Could be NULL if no charting tab is opened.
     *  
     * @param isReportOnServer Boolean flag which states where the report is displayed. TRUE - on server, FALSE - on client.
     * 
     * @return the chart
     */
    @Override
    public TJCStormChart processBatch(
        GuiReportReq grr,
        Object pData[],
        int rows[],
        ReportDataAdjuster pAdjuster,
        GuiChartSettingsReq gcsr,
        Response graphResponse,
        boolean isReportOnServer)
    {        
    	// The adjuster, response and server flag are not used. A null ddi builds a chart that is
    	// not attached to a display.
    	return createChart(grr, pData, rows, null, gcsr);
    }

    //--------------------------------------------------------------------------
    /**
     * Creates a chart.
     *
     * @param grr    identifies the type of database and data
     *
     * @param pData  the data that will be displayed by the chart
     *
     * @param rows   identifies which elements of pData to display
     *
     * @param ddi    the graph is displayed here
     *
     * @param gcsr   Parameters specific to the chart (currently only the title). Match parameters
     *               defined in the Preferences panel
     */
    public TJCStormChart createChart(
        GuiReportReq   grr,
        Object         pData[],
        int            rows[],
        ReportingDDI   ddi,
        GuiChartSettingsReq gcsr)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(SegmentsGrapher.class.getName(), "createChart", "grr, pData, rows, ddi, gcsr");
        }

        // pData must really be a RespSegment[], or the cast throws ClassCastException. Each entry
        // of rows indexes into it.
        RespSegment data[] = (RespSegment[]) pData;
        int rowCount = rows.length; 

        // Series 0 is used space and series 1 is free space, matching the seriesL labels and the
        // colours set below. For example, a totalSize of 1000 with 300 unused plots 700 used and
        // 300 free.
        double chartY[][] = new double[2][rowCount];
        String pointL[] = new String[rowCount];
        String seriesL[] = new String[2];
        seriesL[0] = USED_SPACE;
        seriesL[1] = FREE_SPACE;

        // Fill in the used and free space of each selected segment
        for (int i = rowCount - 1; i >= 0; i--)
        {
            int row = rows[i];    // the data row shown at chart position i

            // Used space is derived as total minus unused, so it turns negative if unusedSpace
            // exceeds totalSize.
            chartY[0][i] = data[row].totalSize - data[row].unusedSpace;
            chartY[1][i] = data[row].unusedSpace;
            pointL[i] = getName(data[row], grr);
        }

        // Create the chart itself
        TJCStormChart chart = new TJCStormChart(null,
            new JCDefaultDataSource((double[][]) null, chartY, pointL, seriesL, " "),
            0, 21,
            ddi != null, ddi, grr, null, this, new ChartOptions(), gcsr);

        // Colorize the series: Used Space is blue, Free Space magenta 
        ChartDataView dView = chart.getDataView(0);
        dView.getChartStyle(0).setFillColor(Color.blue);
        dView.getChartStyle(1).setFillColor(Color.magenta);
        // The Y axis shows byte amounts formatted by GuiUtil.formatBytes rather than raw numbers;
        // the value is truncated to a long first.
        dView.getYAxis().setLabelGenerator(new JCLabelGenerator(){
            public Object makeLabel(double value, int precision){
                return new String(GuiUtil.formatBytes((long)value));}});
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(SegmentsGrapher.class.getName(), "createChart", chart);
        }

        return chart;
    }

    /**
     * Constructs and returns a graph's fully qualified name.
     */
    public String getName(RespSegment nameNode, GuiReportReq grr)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(SegmentsGrapher.class.getName(), "getName", "nameNode, grr");
        }

        String part;
        // A partition that is null or starts with a space is treated as absent. An empty string
        // would throw StringIndexOutOfBoundsException at charAt(0).
        if ((nameNode.partition == null) || (nameNode.partition.charAt(0) == ' '))
        {
            part = "";
        }
        else
        {
            part = "." + nameNode.partition;
        }

        String name;
        // Report type 49 gets a short label of tablespace, creator and name. Every other type is
        // prefixed with computer, instance and database.
        if (grr.reportType == 49)
        {
            name = nameNode.tablespace + part + " : " + nameNode.creator + "." + nameNode.getName();
        }
        else
        {
            name = nameNode.computer + GuiUtil.getString("COLON") + nameNode.instance + "." + nameNode.database + "." + nameNode.tablespace + part + " : " + nameNode.creator + "." + nameNode.getName();
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(SegmentsGrapher.class.getName(), "getName", name);
        }

        return name;
    }
}
