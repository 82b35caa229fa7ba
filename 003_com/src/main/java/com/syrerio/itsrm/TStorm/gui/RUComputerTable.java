/*
 * Requests a computer report and shows the result in a table panel. The row type depends on the
 * report subtype: subtype 128 is read as RUComputer beans, and every other subtype as
 * RespRUCompByServer beans. handleResponse runs the array through the RUComputerAdjuster, keeps
 * the adjusted array, and sets up renderers and row icons by subtype. The inner model reads cells
 * through the adjuster, and the double-click listener opens a per-server report only when the
 * subtype is 115.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.RUComputer;
import com.syrerio.itsrm.TStorm.common.RUComputerAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUCompByServer;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class RUComputerTable extends JPanel implements GuiRequestor
{
    private GuiReportReq grr;
    private ReportingDDI ddi;
    private TJCTable reportTable = new TJCTable();
    private Object data[] = null;
    private RUComputerAdjuster adjuster;

    public RUComputerTable(GuiReportReq grr, ReportingDDI ddi)
    {
        this.grr = grr;
        this.ddi = ddi;
        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);
        adjuster = new RUComputerAdjuster(grr);
    }

    public void handleResponse(short status, Response response)
    {
        this.setLayout(new BorderLayout());

        // A status above 4 leaves data null, which falls through to the no-data message.
        if (status <= 4)
        {
            // The cast has to match the subtype; a response array of the other element type would
            // throw a ClassCastException here.
            if (grr.reportSubtype == 128)
                data = (RUComputer[]) response.responseData;
            else
                data = (RespRUCompByServer[]) response.responseData;
        }

        int cnt = 0;
        if (null != data)
            cnt = data.length;

        if (0 == cnt)
        {
            this.add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            return;
        }
        adjuster.adjust(data, false);
        // Data is replaced with the adjusted array, so the model's row count and the listener's
        // row indexes follow the adjuster's order.
        if (grr.reportSubtype == 128)
            data = (RUComputer[]) adjuster.getArray();
        else
            data = (RespRUCompByServer[]) adjuster.getArray();

        RUComputerTableModel tableModel = new RUComputerTableModel();
        // With zero frozen rows, changeIcon returns false for every row.
        tableModel.setFrozenRows(0);
        reportTable.mouseListener = new SelectListener();
        reportTable.setDataSource(tableModel);
        reportTable.setFrozenColumns(adjuster.frozenColumns);
        reportTable.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        reportTable.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
        // Subtype 128 shows no row icon and formats the processor speed column with the hertz
        // renderer; every other subtype shows the row icon.
        if (grr.reportSubtype == 128)
        {
            reportTable.setRowIcon(10, false);
            reportTable.setRenderer(adjuster, TableCellRenderers.hertz, adjuster.PROC_SPEED_COL);
        }
        else
            reportTable.setRowIcon(10, true);
        reportTable.iconChanger = tableModel;

        // A null array means no column is hidden.
        int hiddenColumns[] = adjuster.getHiddenColumns();
        if (null != hiddenColumns)
        {
            for (int i = 0; i < hiddenColumns.length; i++)
                reportTable.setColumnHidden(hiddenColumns[i], true);
        }
        add(reportTable,BorderLayout.CENTER);
        if (null != ddi)
            ddi.addRowCount(adjuster);
    }


    private class RUComputerTableModel extends TJCTableData implements AskForRowIconInterface
    {
        private static final long serialVersionUID = 1L;
        private int frozenRows;

        /**
         * Captures the column names and row count from data, which has already been adjusted, so
         * the model is built only after data is replaced.
         */
        public RUComputerTableModel()
        {
            columnNames = adjuster.colNames;
            rowCount = data.length;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int column)
        {
            // The view column is mapped to the adjuster's numbering before the cell is fetched.
            return adjuster.getCellData(row, adjuster.translateColumn(column));
        }

        public boolean changeIcon(int rowNum)
        {
            if (rowNum < frozenRows)
                return true;
            else
                return false;
        }

        public void setFrozenRows(int f)
        {
            frozenRows = f;
        }
    }


    private class SelectListener extends TJCTableMouseAdapter
    {
        public void doubleClick(int r, int c)
        {

            // Only subtype 115 drills down. The clicked row is cast to RespRUCompByServer, and the
            // new report is keyed by its server id and titled with its server name.
            if (grr.reportSubtype == 115)
            {
                GuiReportReq newGrr = grr.explode(((RespRUCompByServer) data[r]).getTpc_server_id());
                ddi.addReport(grr, newGrr, ((RespRUCompByServer) data[r]).getTpc_server_name());
            }
        }
    }

}
