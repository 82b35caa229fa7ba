package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.ExportsAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;

/**
 * The table of exports
 */
public class ExportsTable extends JPanel implements GuiRequestor
{
    private TJCTable eTable = new TJCTable();
    private Export exports[];
    private GuiReportReq grr;
    private ExportsAdjuster adjuster;


    /**
     * Constructor
     *
     * @param grr gui report request
     */
    public ExportsTable(GuiReportReq grr)
    {
        this.grr = grr;

        Request request = new GuiReportRequest(grr);
        // The table is filled in later, when handleResponse is called.
        GuiClient.doRequest(this, request);

        // The adjuster is set up after the request is sent, yet handleResponse uses it, so the
        // response must arrive after this line runs.
        adjuster = new ExportsAdjuster(grr);
    }


    /**
     * Response (to request to doRequest in the constructor)
     *
     * @param status request status
     * @param response from server
     */
    public void handleResponse(short status, Response response)
    {
        // The layout is set here, not in the constructor, because content is added only once a
        // response arrives.
        setLayout(new BorderLayout());

        // Status 4 or lower counts as success; anything higher is treated as no data.
        if (status <= 4)
            exports = (Export[])response.responseData;
        else
            exports = null;
        int cnt = exports != null ? exports.length : 0;

        // An empty or failed result shows the no-data message and skips the table setup.
        if (cnt == 0)
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            return;
        }

        // The adjuster changes the rows before the model reads them; the false flag's meaning lies
        // in ExportsAdjuster.
        adjuster.adjust(exports, false);
        eTable.setDataSource(new ExportsTableModel());
        eTable.mouseListener = new selectListener();
        eTable.setRowIcon(10, true);
        eTable.setCellRenderer(Date.class, TableCellRenderers.date);

        add(eTable, BorderLayout.CENTER);
    }


    /**
     * The table model for exports
     */
    private class ExportsTableModel extends TJCTableData
    {
        /**
         * Sets up the row count, column names and adjuster.
         */
        ExportsTableModel()
        {
            rowCount = exports.length;
            columnNames = adjuster.columnNameList;
            commonAdjuster = adjuster;
        }


        /**
         * Method returns data for table
         * @param row current row
         * @param col current column
         * @return Object which is the Table data item
         */
        public Object getTableDataItem(int row, int col)
        {
            // The view column is mapped through the adjuster before the cell is read.
            return adjuster.getCellData(row, adjuster.translateColumn(col));
        }
    }


    /**
     * The listener to display details if one of the rows is double-clicked.
     */
    public class selectListener extends TJCTableMouseAdapter
    {
        /**
         * Allow any row to be selected
         *
         * @param viewRow view row
         * @param viewCol view column
         * @return true if okay to select row
         */
        public boolean select(int viewRow, int viewCol)
        {
            return true;
        }


        /**
         * Double-click
         *
         * @param dataRow data row
         * @param dataCol data column
         */
        public void doubleClick(int dataRow, int dataCol)
        {
            // dataRow indexes exports directly, so it must be a data row and not a view row.
            new ExportsDDI(null, exports[dataRow]);
        }
    }
}
