/*
 * Turns a space-history report response into chart data held in the inherited HistoryChart fields,
 * leaving the parsing and the legend bookkeeping to HistChartProcessor. One processor instance is
 * created lazily and shared by all charts of this class.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.HistChartProcessor;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;

/**
 * Supports historical space charts.
 */
public class SpaceHistChart extends HistoryChart
{
    private static HistChartProcessor histChartProcessor = null;
    
    /**
     * Wrapper to call HistChartProcessor's static method.
     */
    public static void initLegend(GuiReportReq grr)
    {
        if ( histChartProcessor == null)
            histChartProcessor = new HistChartProcessor();

        HistChartProcessor.initLegend(grr);
    }
    
    /**
     * Wrapper to call HistChartProcessor's static method.
     */
    public static void addLegend(GuiReportReq grr, String client, String managerName, int amountToAdd)
    {
        if ( histChartProcessor == null)
            histChartProcessor = new HistChartProcessor();

        HistChartProcessor.addLegend(grr, client, managerName, amountToAdd);
    }
    
    /**
     * This method calls HistChartProcessor's processResponse, adjusts the time-in-seconds
     * and assigns the values to fields inherited from HistoryChart.
     */
    protected boolean processResponse(Object responseData, GuiReportReq grr)
    {
        // The report request must carry a HashMap in dataObject; otherwise an error is logged and
        // no chart data is set.
        if ((grr.dataObject == null) ||
            !(grr.dataObject instanceof HashMap<?, ?>))
        {
            MessageLog.logMessage("STG4116E");
            return false;
        }
        
        if ( histChartProcessor == null)
            histChartProcessor = new HistChartProcessor();
        
        // The result holds the source name, series labels, x values and y values at indexes 0 to
        // 3; a null result leaves the fields unchanged.
        Object[] r = histChartProcessor.processResponse(responseData, grr);
        if (r == null)
            return false;
        
        sourceName = (String) r[0];
        seriesL = (String[]) r[1];
        xvalues = (double[]) r[2];
        // The x values are adjusted in place before the chart uses them.
        adjustTimeInSeconds(xvalues);
        yvalues = (double[]) r[3];
        
        return true;
    }

}
