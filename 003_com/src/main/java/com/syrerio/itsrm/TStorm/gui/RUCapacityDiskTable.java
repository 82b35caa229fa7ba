/*
 * Builds a report panel that shows RUCapacityDiskBean rows in a sortable table. The constructor
 * sends the report request for the given GuiReportReq, and the reply comes back through
 * handleResponse. That method copies the returned array into rows, then wraps rows in an
 * RUCapacityDiskAdjuster and an RUModel, or shows the no-data message when nothing came back. The
 * nested SelectListener reads rows and grr, so a double-click drills down using the bean at the
 * clicked row index.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.rollup.RUModel;
import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.common.RUCapacityDiskAdjuster;
import com.syrerio.itsrm.TStorm.common.RUCapacityDiskBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableDouble;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

public class RUCapacityDiskTable extends JPanel implements GuiRequestor
{

    protected TJCTable table = new TJCTable();
    /**
     * Response rows in the order received; this stays null if the status was not accepted or no
     * array came back, and handleResponse treats that the same as an empty result.
     */
    protected Vector rows;
    protected GuiReportReq grr;
    protected ReportingDDI ddi;
    protected RUAdjusterAdapter adjuster;

    public RUCapacityDiskTable(GuiReportReq req, ReportingDDI rddi)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RUCapacityDiskTable.class.getName(), "RUFabricSanAssetsTable", "GuiReportReq req, ReportingDDI rddi");
        grr = req;
        ddi = rddi;
        Request request = new GuiReportRequest(req);
        // The reply is delivered to handleResponse on this object, which adds either the table or
        // the no-data message to this panel.
        GuiClient.doRequest(this, request);
        setLayout(new BorderLayout());
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RUCapacityDiskTable.class.getName(), "RUFabricSanAssetsTable", "");
    }

    public void handleResponse(short status, Response response)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RUModel.class.getName(), "handleResponse", "");

        // Status values up to 4 are accepted as success; a higher status leaves rows unset, so the
        // no-data branch below runs.
        if (status <= 4)
        {
            Object temp[] = (Object[]) response.responseData;
            if (null != temp)
            {
                rows = new Vector();
                for (int i = 0; i < temp.length; i++)
                    rows.add(temp[i]);
            }
        }

        if (null == rows || 0 == rows.size())
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
        else
        {
            // The adjuster, the RUModel and the double-click listener all work on this same rows
            // Vector, so rows is not replaced after this point.
            adjuster = new RUCapacityDiskAdjuster(grr, rows);
            table.mouseListener = new SelectListener();
            RUModel rum = new RUModel(adjuster, rows);
            table.setDataSource(rum);
            table.setFrozenColumns(adjuster.getFrozenColumns());

            // Subtypes 128 and 141 get no row icon, while 149 and 150 get the drill-down icon; any
            // other subtype keeps the table's default icon setting.
            switch (grr.reportSubtype)
            {
                //no drill down icon for row
                case 128:
                    table.setRowIcon(10, false);
                    break;
                case 141:
                    table.setRowIcon(10, false);
                    break;

                //drill down icon for row
                case 149:
                case 150:
                    table.setRowIcon(10, true);
            }


            table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
            table.setCellRenderer(MutableDouble.class, TableCellRenderers.space);
            table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);

            // RUModel serves both as the data source and as the icon changer, so each row's icon
            // is decided by the same model that supplies its cells.
            table.iconChanger = rum;
            ddi.addRowCount(adjuster);

            add(table, BorderLayout.CENTER);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(RUModel.class.getName(), "handleResponse");
        }

    }


    public class SelectListener extends TJCTableMouseAdapter
    {

        public boolean select(int viewRow, int viewCol)
        {
            // A negative row with a valid column is a header click. The first click on a column
            // sorts in direction 0, a repeat click on the same column switches to 1, and a third
            // click goes back to 0 because the direction is no longer 0.
            if (viewRow < 0 && viewCol >= 0)
            {
                int sortDirection = 0;
                if ((table.getSortColumn() == viewCol) && (table.getSortDirection() == 0))
                    sortDirection = 1;
                else
                    sortDirection = 0;

                table.sortByColumn(viewCol, sortDirection);

            }

            // Returns true only for clicks on data rows, so a header click never counts as a
            // selection.
            return viewRow >= 0;
        }

        public void doubleClick(int r, int c)
        {

            RUCapacityDiskBean o = (RUCapacityDiskBean) rows.elementAt(r);
            int id = o.getTpcServerId();
            GuiReportReq newGrr = grr.explode(id);
            // The server name becomes the title of the drilled-down report; the subtype remap
            // below applies only to 149 and 150, and other subtypes keep what explode returned.
            String reportTitle = o.getTpcServer();
            // drill down from the per-server report subtypes
            if (grr.reportSubtype == 149)
                newGrr.reportSubtype = 128;
            else if (grr.reportSubtype == 150)
                newGrr.reportSubtype = 129;
            ddi.addReport(grr, newGrr, reportTitle);
        }
    }

}
