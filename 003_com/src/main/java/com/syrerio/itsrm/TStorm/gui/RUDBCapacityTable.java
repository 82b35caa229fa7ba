/*
 * Requests a database capacity report and shows the RespRUDBCapacity rows in a table panel.
 * handleResponse passes the rows through the RUDBCapacityAdjuster, replaces data with the adjusted
 * array, and builds a model that reads every cell through the adjuster. No mouse listener is
 * installed and row icons are turned off, so this table offers no drill-down.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.RUDBCapacityAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUDBCapacity;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class RUDBCapacityTable extends JPanel implements GuiRequestor
{
    private GuiReportReq grr;
    private ReportingDDI ddi;
    private TJCTable reportTable = new TJCTable();
    private Object data[] = null;
    private RUDBCapacityAdjuster adjuster;


    public RUDBCapacityTable(GuiReportReq grr, ReportingDDI ddi)
    {
        this.grr = grr;
        this.ddi = ddi;
        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);
        // The adjuster is created after the request is sent. handleResponse relies on it for the
        // adjustment, the column names, the frozen columns and the hidden columns.
        adjuster = new RUDBCapacityAdjuster(grr);

    }

    public void handleResponse(short status, Response response)
    {
        this.setLayout(new BorderLayout());
        // Statuses up to 4 are accepted; any higher status leaves data null and leads to the
        // no-data message.
        if (status <= 4)
            data = (RespRUDBCapacity[]) response.responseData;

        int cnt = 0;
        if (null != data)
            cnt = data.length;

        if (0 == cnt)
        {
            this.add(ReportingDDI.getNoDataMessage(grr),BorderLayout.CENTER);
            return;
        }
        adjuster.adjust(data, false);
        // Data must hold the adjusted array, because the model takes its row count from
        // data.length while cells come from the adjuster.
        data = (RespRUDBCapacity[]) adjuster.getArray();

        RUDBCapacityTableModel tableModel = new RUDBCapacityTableModel();
        // With zero frozen rows, changeIcon returns false for every row.
        tableModel.setFrozenRows(0);
        this.reportTable.setDataSource(tableModel);

        this.reportTable.setFrozenColumns(adjuster.frozenColumns);
        this.reportTable.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        this.reportTable.setCellRenderer(MutableInteger.class, TableCellRenderers.number);

        // Row icons stay off for every subtype.
        this.reportTable.setRowIcon(10, false);

        // A null array means no column is hidden.
        int hiddenColumns[] = adjuster.getHiddenColumns();
        if (null != hiddenColumns)
        {
            for (int i = 0; i < hiddenColumns.length; i++)
                this.reportTable.setColumnHidden(hiddenColumns[i], true);
        }

        this.add(reportTable,BorderLayout.CENTER);
        if (null != ddi)
            ddi.addRowCount(adjuster);
    }


    private class RUDBCapacityTableModel extends TJCTableData implements AskForRowIconInterface
    {
        private int frozenRows;
        /**
         * The column names and row count are captured here, which is why the model is created only
         * after data has been adjusted.
         */
        public RUDBCapacityTableModel()
        {
            columnNames = adjuster.colNames;
            rowCount = data.length;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int column)
        {
            // The view column is translated into the adjuster's numbering before the cell lookup.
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
}
