/*
 * Requests a capacity report and shows the returned RUCapacityBean array in a table panel. The
 * constructor sends the request and creates an RUCapacityAdjuster. handleResponse has the adjuster
 * process the beans, keeps the adjuster's array as data, and configures the table from the
 * adjuster's frozen-column, frozen-row, first-column and hidden-column settings. The inner model
 * reads every cell through the adjuster, while the double-click listener indexes data directly, so
 * both depend on data holding the adjusted array.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.RUCapacityAdjuster;
import com.syrerio.itsrm.TStorm.common.RUCapacityBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

public class RUCapacityTable extends JPanel implements GuiRequestor
{
    private TJCTable table = new TJCTable();
    /**
     * Holds the beans in the adjuster's order once handleResponse has run; it is null before that
     * and when the status is not accepted.
     */
    private Object[] data = null;

    private GuiReportReq grr;
    private ReportingDDI ddi;
    private RUCapacityAdjuster adjuster;


    public RUCapacityTable(GuiReportReq grr, ReportingDDI ddi)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(this.getClass().getName(), "RUCapacityTable", (null == grr ? "null" : grr.toString() + ", ") + (null == ddi ? "null" : ddi.toString()));
        this.grr = grr;
        this.ddi = ddi;
        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);
        // handleResponse calls adjust and reads the column settings on this adjuster, so it has to
        // exist by the time the reply is handled.
        adjuster = new RUCapacityAdjuster(grr);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(this.getClass().getName(), "RUCapacityTable", "");
    }
    

    public void handleResponse(short status, Response response)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(this.getClass().getName(), "handleResponse", new Short(status).toString() + "; " + (null == response ? "null" : response.toString()));

        this.setLayout(new BorderLayout());
        // Only statuses up to 4 count as success; otherwise data stays null and the no-data branch
        // below runs.
        if (status <= 4)
            data = (RUCapacityBean[]) response.responseData;

        int cnt = 0;
        if (null != data)
            cnt = data.length;

        if (0 == cnt)
        {
            this.add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            return;
        }
        adjuster.adjust(data, false);
        // Replacing data with the adjuster's array keeps data.length, which the model uses as its
        // row count, and the listener's row indexes in line with getCellData.
        data = (RUCapacityBean[]) adjuster.getArray();
        RUCapacityTableModel tableModel = new RUCapacityTableModel();
        table.setDataSource(tableModel);
        table.setFrozenColumns(adjuster.frozenColumns);
        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);

        // A column index of zero or less means the adjuster has no such column, so the number
        // renderer is attached only for a positive index.
        if (adjuster.NUM_FS_COL > 0)
            table.setRenderer(adjuster, TableCellRenderers.number, adjuster.NUM_FS_COL);

        if (adjuster.TOTAL_NUM_FS_COL > 0)
            table.setRenderer(adjuster, TableCellRenderers.number, adjuster.TOTAL_NUM_FS_COL);


        table.mouseListener = new SelectListener();
        table.setRowIcon(10, false);
        if (grr.reportSubtype == 115)
            table.setRowIcon(10, true);

        table.iconChanger = tableModel;

        // As with the renderer columns, only a positive index is applied.
        if (adjuster.firstColumn > 0)
            table.setAsFirstColumn(adjuster.firstColumn);
        // Frozen rows are pinned at the top, the header column gets a multi-row label renderer,
        // and each frozen row gets a yellow background. The model's changeIcon returns true for
        // these same rows.
        if (adjuster.frozenRows > 0)
        {
            table.setFrozenRows(adjuster.frozenRows);

            CellStyleModel style = table.getCellStyle(-1, 0);
            style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));

            for (int i = 0; i < adjuster.frozenRows; i++)
                table.setRowBackground(i, Color.yellow);
        }

        // A null array means no column is hidden.
        int hiddenColumns[] = adjuster.getHiddenColumns();
        if (null != hiddenColumns)
        {
            for (int i = 0; i < hiddenColumns.length; i++)
                table.setColumnHidden(hiddenColumns[i], true);
        }
        // The row count is reported only when a ddi was supplied.
        if (null != ddi)
            ddi.addRowCount(adjuster);

        this.add(table, BorderLayout.CENTER);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(this.getClass().getName(), "handleResponse", "");
    }


    private class RUCapacityTableModel extends TJCTableData implements AskForRowIconInterface
    {
        RUCapacityTableModel()
        {
            // The column names and row count are fixed when the model is built, so it must be
            // created after data has been replaced with the adjusted array.
            columnNames = adjuster.colNames;
            rowCount = data.length;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int column)
        {
            // The view column is translated into the adjuster's own column numbering before the
            // lookup.
            return adjuster.getCellData(row, adjuster.translateColumn(column));
        }

        public boolean changeIcon(int rowNum)
        {
            // For example, with frozenRows 2, rows 0 and 1 return true and row 2 returns false.
            if (rowNum < adjuster.frozenRows)
                return true;
            else
                return false;
        }
    }


    private class SelectListener extends TJCTableMouseAdapter
    {
        public void doubleClick(int r, int c)
        {

            if (grr.reportSubtype == 115)
            {
                // The row index r selects the bean from data. The drill-down report is keyed by
                // that bean's server id and titled from a catalog message.
                GuiReportReq newGrr = grr.explode(((RUCapacityBean) data[r]).tpcServerId);
                ddi.addReport(grr, newGrr, MessageLog.getMessageNoID("STG1001L"));
            }
        }
    }

}
