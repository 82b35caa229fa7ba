package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.JComponent;

/**
 * DataDisplayInfo object for displaying a disk history chart.
 * computerPath holds the naming path of each selected resource
 * in grr and is used for the chart labels.
 */
public class DiskHistChartDDI extends DataDisplayInfo
{
    private String[] computerPath;
    private GuiReportReq grr;

    public DiskHistChartDDI(String title, String[] computerPath, GuiReportReq grr)
    {
        super(title);
        this.computerPath = computerPath;
        this.grr = grr;
        displayInScrollPane = false;
        // Fields must be set before reDisplay, since it builds the chart from computerPath and
        // grr.
        reDisplay();
    }

    public void reDisplay()
    {
        // The chart is built only once; later calls reuse the existing panel.
        if (panel == null)
            panel = (JComponent) new DiskHistChart(computerPath).build(grr);
        show();
    }
}
