package com.syrerio.itsrm.gui.dashboard;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Produce a bar chart that summarizes the users ranked by space used.
 * Only the top users are shown; the number depends on the screen width.
 */
public class UserSpaceBar extends PanelClasses {

    // List of all the userArray entries sorted by used space.  Note that there can actually be thousands of
    // these, but we can only display a few of them.
    private DashTotalsRow[] userArray;

    // How many entries in the array, trimmed at display time.
    private int count = 0;

    // Consistent display.
    private JPanel panel;
    private JPanel titlePanel;
    private JPanel userPanel;
    private GridBagConstraints gbcIndent;
    private GridBagConstraints gbcPlop;
    private GridBagConstraints gbcLast;
    private Insets insetA;
    private Insets insetB;
    private Insets insetC;

    // Text shown for "not available".
    private static final String NA = MessageLog.getMessageNoID("STG0019T");

/**
 * Constructor.
 */
public UserSpaceBar(DashTotalsRow pTotalsRow) {

    super(pTotalsRow);
    // The rows form a linked list through dtrNext; it is walked twice, once to size the array and
    // once to fill it.
    DashTotalsRow node;

    // Statistic type 3 marks a per-user entry.
    for (node = pTotalsRow; node != null; node = node.dtrNext) {
        // Only rows with statistic type 3 are gathered as user entries.
        if (node.dtrStatisticType == 3)
            ++count;
    }
    if (count > 0) {
        userArray = new DashTotalsRow[count];
        // The counter is reset so it can act as the fill index; after the second pass it again
        // equals the array length.
        count = 0;
        for (node = pTotalsRow; node != null; node = node.dtrNext) {
            if (node.dtrStatisticType == 3) {
                userArray[count] = node;
                ++count;
            }
        }

        // Sort the entries by the described comparator.
        Arrays.sort(userArray, new UserComparator());
    }
}


/**
 * For the User Summary, there is only one STATISTIC_TYPE, the whole network.
 */
public Component getComponent(Object whatever, boolean addListeners) {

    String TITLE = MessageLog.getMessageNoID("STG5244L");
    Component component;

    // Depending on the count, return either a chart or a label saying that there are no users.
    if (count == 0) {
        component = new JLabel(MessageLog.getMessageNoID("STG5245L"));
    }
    else {

        // Adjust the max number of series we'll display.  Up to a width of 800 this
        // has to be 5.  Up to 1024 go up to 7, and leave it at 9 at higher resolutions.
        if (DashMain.screenWidth <= 800) {
            // This cap lowers count itself, so a second call can only show the same number of
            // users or fewer, never more.
            if (count > 5)
                count = 5;
        }
        else if (DashMain.screenWidth <= 1024) {
            if (count > 7)
                count = 7;
        }
        else { // normal case
            if (count > 9)
                count = 9;
        }

        // One row per user, each with a single point.  It is an array of doubles so
        // you have to convert your values to doubles to get them into this puppy.
        double[][] chartY = new double[count][1];
        String[] seriesL = new String[count];

        for (int i=0; i < count; i++) {

            // These are where you'd put a legend.  Entry [0] of chartY corresponds to seriesL[0] which corresponds to a USER
            // so that is how it will color the bar and put it in the legend.
            seriesL[i] = userArray[i].dtrUserName;
            // Sectors become bytes, as in the pie; 10 sectors become 5120 bytes.
            chartY[i][0] = userArray[i].dtrUsedSpace * 512; // convert sectors to bytes
        }

        // Set up the default report characteristics.
        ChartOptions defaults = new ChartOptions();
        defaults.maximumCharts = -1;
        defaults.maxPerChart = -1;
        // Only this chart sets chartType, to 2; the pie keeps the default value.
        defaults.chartType = 2;

        // The GuiReportReq needs a bit of initialization because it's passed to TJCStormChart.
        GuiReportReq dummyGrr = new GuiReportReq();
        dummyGrr.reportType = 0;
        dummyGrr.chartSubtype = 126;

        // No point labels are needed, so pass null for them.
        TJCStormChart chart = new TJCStormChart(TITLE,
                new JCDefaultDataSource((double[][])null, chartY, null, seriesL, " "), 0,
                1, false, null, dummyGrr, null, this, defaults);
        ChartDataView dView = chart.getDataView(0);

        // Properly format the way the values are displayed.
        dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
            public Object makeLabel( double value, int precision ) {
                return new String(Util.formatBytes((long)value));
            }
        });

        // Place the legend.
        chart.getLegend().setAnchor(32);

        component = chart;
    }

    return component;
}


/**
 * Sort our userArray by used space.
 */
private class UserComparator implements Comparator {
    /**
     * Larger dtrUsedSpace sorts first and equal values return 0, and Arrays.sort keeps ties in
     * their list order.
     */
    public int compare(Object o1, Object o2) {
        DashTotalsRow r1 = (DashTotalsRow) o1;
        DashTotalsRow r2 = (DashTotalsRow) o2;

        // Sort them in descending order.
        if (r2.dtrUsedSpace > r1.dtrUsedSpace)
            return 1;
        else if (r2.dtrUsedSpace < r1.dtrUsedSpace)
            return -1;
        else
            return 0;
    }
}

}
