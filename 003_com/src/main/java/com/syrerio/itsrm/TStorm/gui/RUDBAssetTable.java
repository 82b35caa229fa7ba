/*
 * Requests a database asset report and shows the RespRUDBAsset rows in a table panel.
 * handleResponse passes the rows through the RUDBAssetAdjuster and keeps the adjusted array as
 * data. It then configures renderers for long, integer and Date cells, the hidden columns and the
 * row icon. The inner model reads every cell through the adjuster, and for subtype 115 a
 * double-click opens a per-server report for the clicked row.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.RUDBAssetAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUDBAsset;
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
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;

public class RUDBAssetTable extends JPanel implements GuiRequestor
{
    private GuiReportReq grr;
    private ReportingDDI ddi;
    private TJCTable reportTable = new TJCTable();
    private Object data[] = null;
    private RUDBAssetAdjuster adjuster;

    public RUDBAssetTable(GuiReportReq grr, ReportingDDI ddi)
    {
        this.grr = grr;
        this.ddi = ddi;
        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);
        adjuster = new RUDBAssetAdjuster(grr);
    }

    public void handleResponse(short status, Response response)
    {

        this.setLayout(new BorderLayout());
        // Statuses up to 4 are accepted; any higher status leaves data null and leads to the
        // no-data message.
        if (status <= 4)
            data = (RespRUDBAsset[]) response.responseData;

        int cnt = 0;
        if (null != data)
            cnt = data.length;

        if (0 == cnt)
        {
            this.add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            return;
        }
        adjuster.adjust(data, false);
        // Data is replaced with the adjuster's array, so the model's row count and the listener's
        // row indexes match what getCellData returns.
        data = (RespRUDBAsset[]) adjuster.getArray();

        RUDBAssetTableModel tableModel = new RUDBAssetTableModel();
        // With zero frozen rows, changeIcon returns false for every row.
        tableModel.setFrozenRows(0);
        this.reportTable.mouseListener = new SelectListener();
        this.reportTable.setDataSource(tableModel);
        this.reportTable.setFrozenColumns(adjuster.frozenColumns);
        this.reportTable.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        this.reportTable.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
        // Date cells get the date renderer, in addition to the space and number renderers that the
        // other report tables also use.
        this.reportTable.setCellRenderer(Date.class, TableCellRenderers.date);

        // Only subtype 115 shows the drill-down row icon, which matches the only subtype the
        // double-click listener acts on.
        if (grr.reportSubtype == 115)
            this.reportTable.setRowIcon(10, true);
        else
            this.reportTable.setRowIcon(10, false);

        this.reportTable.iconChanger = tableModel;

        // A null array means no column is hidden.
        int hiddenColumns[] = adjuster.getHiddenColumns();
        if (null != hiddenColumns)
        {
            for (int i = 0; i < hiddenColumns.length; i++)
                reportTable.setColumnHidden(hiddenColumns[i], true);
        }

        this.add(reportTable,BorderLayout.CENTER);
        if (null != ddi)
            ddi.addRowCount(adjuster);
    }



    private class RUDBAssetTableModel extends TJCTableData implements AskForRowIconInterface
    {
        private int frozenRows;
        /**
         * Column names and the row count are taken from data after adjustment, so the model has to
         * be built after data is replaced.
         */
        public RUDBAssetTableModel()
        {
            columnNames = adjuster.colNames;
            rowCount = data.length;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int column)
        {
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
            if (grr.reportSubtype == 115)
            {
                // The new report is keyed by the clicked row's server id, and its title comes from
                // a catalog message rather than from the row.
                GuiReportReq newGrr = grr.explode(((RespRUDBAsset)data[r]).tpc_server_id);
                ddi.addReport(grr, newGrr, MessageLog.getMessageNoID("DBG0084L"));
            }
        }
    }



}
