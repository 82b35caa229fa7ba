package com.syrerio.itsrm.gui.dashboard;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;

/**
 * Produce a pie chart that summarizes used space vs. free space.
 */

public class UsedSpacePie extends PanelClasses {

    // Where we get the *SPACE and NETWORK_WIDE messages
    static final String TITLE = MessageLog.getMessageNoID("STG2005L");
    /**
     * These strings are resolved once when the class loads, so they use the message catalog active
     * at that moment.
     */
    static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");
    static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
    static final String NETWORK_WIDE = MessageLog.getMessageNoID("STG2038L");


/**
 * Constructor.
 */
public UsedSpacePie(DashTotalsRow pTotalsRow) {
    super(pTotalsRow);
}


/**
 * For the Used Space Pie, there is only one STATISTIC_TYPE, no matter which database we are drawing from.
 */
public Component getComponent(Object whatever, boolean addListeners) {

    // One row per series (free space and used space), each with a single point.
    double[][] chartY = new double[2][1];
    String[] pointL = new String[1];
    String[] seriesL = new String[2];

    // These are where you'd put a legend.  Entry [0] of chartY corresponds to seriesL[0] which corresponds to FREE_SPACE
    // so that is how it will color the *SPACE and put it in the legend.
    seriesL[0] = FREE_SPACE;
    seriesL[1] = USED_SPACE;
    // Sectors become bytes, so 1000 sectors become 512000 bytes; the product is a long before it
    // is widened to double.
    chartY[0][0] = totalsRow.dtrFreeSpace * 512; // convert sectors to bytes
    chartY[1][0] = totalsRow.dtrUsedSpace * 512;
    pointL[0] = NETWORK_WIDE;

    // Set up the default report characteristics.
    ChartOptions defaults = new ChartOptions();
    // -1 is passed for both limits and for no other option.
    defaults.maximumCharts = -1;
    defaults.maxPerChart = -1;

    // The GuiReportReq needs a bit of initialization because it's passed to TJCStormChart.
    GuiReportReq dummyGrr = new GuiReportReq();
    dummyGrr.reportType = 0;
    dummyGrr.chartSubtype = 127;

    // The label generator below is the only formatting of values; the other arguments are fixed
    // settings handed to the chart.
    TJCStormChart chart = new TJCStormChart(TITLE, new JCDefaultDataSource((double[][])null, chartY, pointL, seriesL, " "),
        0, 21, false, null, dummyGrr, null, this, defaults);

    // Deposit the legend and properly format the way the values are displayed.
    chart.getLegend().setAnchor(32);
    chart.getLegend().setOrientation(0);
    ChartDataView dView = chart.getDataView(0);
    dView.getChartStyle(0).setFillPattern(1);
    dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
        public Object makeLabel( double value, int precision ) {
            // Values are truncated to a long before formatting as bytes.
            return new String(GuiUtil.formatBytes((long)value));
        }
    });

    return chart;
}

}
