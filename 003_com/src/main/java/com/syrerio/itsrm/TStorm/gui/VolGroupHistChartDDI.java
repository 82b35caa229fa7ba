/*
 * Displays the volume group history chart for the selected computer and volume group pairs without
 * a scroll pane. The constructor stores the selection and calls reDisplay. reDisplay resets the
 * legend and adds one entry per pair, building the chart panel only once.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.JComponent;

/**
 *  DataDisplayInfo for the VolGroup History Chart report.
 */
public class VolGroupHistChartDDI extends DataDisplayInfo {
    private String[] computers, volGroups;
    private GuiReportReq grr;
    private SpaceHistChart shc;

    public VolGroupHistChartDDI( String title, String[] computers, String[] volGroups,
                                 GuiReportReq grr)
    {

        super(title);

        this.computers = computers;
        this.volGroups = volGroups;
        this.grr = grr;

        displayInScrollPane = false;

        reDisplay();
    }

    @Override
    public void reDisplay() {
        shc = new SpaceHistChart();
        SpaceHistChart.initLegend(grr);
        // The arrays are indexed in parallel, so volGroups and grr.selectedResources must be at
        // least as long as computers.
        for (int i = 0; i < computers.length; i++)
            SpaceHistChart.addLegend(grr, computers[i], volGroups[i], grr.selectedResources[i]);
        // The panel is built only on the first call; later calls rebuild the chart object and
        // legend but keep the existing panel.
        if ( panel == null )
            panel = (JComponent) shc.build(grr);
        show();
    }
}
