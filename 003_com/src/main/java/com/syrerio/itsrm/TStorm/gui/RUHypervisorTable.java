/*
 * Fetches a hypervisor report and shows it as a table panel. The constructor sends a
 * GuiReportRequest built from grr and creates the adjuster; handleResponse, the GuiRequestor
 * callback, stores the returned beans, runs them through the adjuster and then builds either the
 * table or a no-data message. The inner model and mouse listener share the data array and
 * adjuster, so they are created only after the adjusted array is stored.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.RUHypervisorAdjuster;
import com.syrerio.itsrm.TStorm.common.RUHypervisorBean;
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

public class RUHypervisorTable extends JPanel implements GuiRequestor {
    private TJCTable table = new TJCTable();
    /**
     * Null until a usable response arrives, then replaced by the adjuster's array, which the model
     * sizes its rows from and the listener indexes by row.
     */
    private Object[] data = null;
    private GuiReportReq grr;
    private ReportingDDI ddi;
    private RUHypervisorAdjuster adjuster;

    public RUHypervisorTable(GuiReportReq grr, ReportingDDI ddi) {
        if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), "RUHypervisorTable",
                (null == grr ? "null" : grr.toString() + ", ")
                + (null == ddi ? "null" : ddi.toString()));

        this.grr = grr;
        this.ddi = ddi;

        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);

        adjuster = new RUHypervisorAdjuster(grr);

        if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "RUHypervisorTable", "");
    }

    public void handleResponse(short status, Response response) {
        if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), "handleResponse",
                (new Short(status)).toString() + "; " + ((null == response) ? "null" : response.toString()));

        setLayout(new BorderLayout());

        // Statuses up to 4 are usable; with status 5, data stays null, cnt is 0, and the no-data
        // message is added instead of a table.
        if (status <= 4) data = (RUHypervisorBean[]) response.responseData;

        int cnt = 0;
        if (data != null) cnt = data.length;
        if (cnt == 0) {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            return;
        }

        // getArray must be read back into data before the model is built, since the model takes
        // rowCount from data.length.
        adjuster.adjust(data, false);
        data = (RUHypervisorBean[]) adjuster.getArray();
        RUHypervisorTableModel tableModel = new RUHypervisorTableModel();

        table.setDataSource(tableModel);
        table.setFrozenColumns(adjuster.frozenColumns);
        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);

        table.mouseListener = new SelectListener();
        table.setRowIcon(10, false);
        // Icons start off and are turned on only for subtype 115, the same subtype whose
        // double-click opens a further report.
        if (grr.reportSubtype == 115) table.setRowIcon(10, true);
        table.iconChanger = tableModel;

        if (adjuster.firstColumn > 0) table.setAsFirstColumn(adjuster.firstColumn);

        // Frozen rows are the leading rows: with frozenRows 2, rows 0 and 1 get a yellow
        // background, and the cell style at row -1, column 0 gets a multi-row label renderer.
        if (adjuster.frozenRows > 0) {
            table.setFrozenRows(adjuster.frozenRows);
            CellStyleModel style = table.getCellStyle(-1, 0);
            style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));

            for (int i = 0; i < adjuster.frozenRows; i++) {
                table.setRowBackground(i, Color.yellow);
            }
        }

        int[] hiddenColumns = adjuster.getHiddenColumns();
        // Null means no column is hidden.
        if (hiddenColumns != null) {
            for (int i = 0; i < hiddenColumns.length; i++) {
                table.setColumnHidden(hiddenColumns[i], true);
            }
        }

        if (ddi != null) ddi.addRowCount(adjuster);

        add(table, BorderLayout.CENTER);

        if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "handleResponse", "");
    }

    /**
     * This is the data model for the hypervisor table.
     */
    private class RUHypervisorTableModel extends TJCTableData implements AskForRowIconInterface {
        RUHypervisorTableModel() {
            columnNames = adjuster.colNames;
            rowCount = data.length;
            commonAdjuster = adjuster;
        }

        /**
         * Passes the displayed column through translateColumn first, so the display position and
         * the adjuster's column may differ.
         */
        public Object getTableDataItem(int row, int col) {
            return adjuster.getCellData(row, adjuster.translateColumn(col));
        }

        public boolean changeIcon(int rowNum) {
            // True only for frozen rows; with frozenRows 2, row 1 gives true and row 2 gives
            // false.
            if (rowNum < adjuster.frozenRows) {
                return true;
            }
            return false;
        }
    }

    /**
     * This is the handler for the mouse listener.
     * If the report subtype is general, then this listener does nothing.
     */
    private class SelectListener extends TJCTableMouseAdapter {
        public SelectListener() {
        }

        public void doubleClick(int r, int c) {
            if (grr.reportSubtype == 115) {
                // The new report is exploded from grr by the clicked row's tpcServerId and titled
                // with a fixed message text rather than a value from the row.
                GuiReportReq newGrr = grr.explode(((RUHypervisorBean) data[r]).tpcServerId);
                ddi.addReport(grr, newGrr, MessageLog.getMessageNoID("STG1008L"));
            }
        }
    }
}
