/*
 * Requests a logical volume report for grr and lays it out as a table once the response comes back
 * through handleResponse. The constructor issues the request and creates the adjuster.
 * handleResponse stores the bean array and lets the adjuster rework it. It then sets frozen
 * columns and rows, icons, hidden columns and the row count before adding the table, or adds a
 * no-data message when nothing usable came back. The model and the double-click listener read the
 * same data array and adjuster, and for subtype 115 a double-click adds a report for the clicked
 * row's server, titled with its tpcServerName.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.RULogicalVolumeAdjuster;
import com.syrerio.itsrm.TStorm.common.RULogicalVolumeBean;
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

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

public class RULogicalVolumeTable extends JPanel implements GuiRequestor {
    private TJCTable table = new TJCTable();
    /**
     * Only assigned in handleResponse: first to the server's beans, then to the adjuster's array,
     * which rows are counted and indexed from.
     */
    private Object[] data = null;
    private GuiReportReq grr;
    private ReportingDDI ddi;
    private RULogicalVolumeAdjuster adjuster;

    /**
     * This displays the data in the bean array.
     *
     * @param grr the current report request
     * @param ddi the parent reporting DDI
     */
    public RULogicalVolumeTable(GuiReportReq grr, ReportingDDI ddi) {
        if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), "RULogicalVolumeTable",
                (null == grr ? "null" : grr.toString() + ", ")
                + (null == ddi ? "null" : ddi.toString()));

        this.grr = grr;
        this.ddi = ddi;

        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);

        adjuster = new RULogicalVolumeAdjuster(grr);

        if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "RULogicalVolumeTable", "");
    }

    /**
     * This handles the response from the server.
     */
    public void handleResponse(short status, Response response) {
        if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), "handleResponse",
                (new Short(status)).toString() + "; " + ((null == response) ? "null" : response.toString()));

        setLayout(new BorderLayout());

        // A status above 4 leaves data null, so cnt stays 0 and the method returns after adding
        // the no-data message; a zero-length array takes the same path.
        if (status <= 4) data = (RULogicalVolumeBean[]) response.responseData;

        int cnt = 0;
        if (data != null) cnt = data.length;
        if (cnt == 0) {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);

            return;
        }

        adjuster.adjust(data, false);
        // Reassigned before the model is built, because its constructor reads data.length for
        // rowCount.
        data = (RULogicalVolumeBean[]) adjuster.getArray();

        RULogicalVolumeTableModel tableModel = new RULogicalVolumeTableModel();

        table.setDataSource(tableModel);
        table.setFrozenColumns(adjuster.frozenColumns);
        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);

        table.mouseListener = new SelectListener();
        table.setRowIcon(10, false);
        // Icons stay off for every subtype except 115.
        if (grr.reportSubtype == 115) table.setRowIcon(10, true);
        table.iconChanger = tableModel;

        if (adjuster.firstColumn > 0) table.setAsFirstColumn(adjuster.firstColumn);

        if (adjuster.frozenRows > 0) {
            table.setFrozenRows(adjuster.frozenRows);

            CellStyleModel style = table.getCellStyle(-1, 0);
            style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));

            // Paints each frozen row yellow; with frozenRows 3, rows 0 to 2 are painted.
            for (int i = 0; i < adjuster.frozenRows; i++) {
                table.setRowBackground(i, Color.yellow);
            }
        }

        int[] hiddenColumns = adjuster.getHiddenColumns();
        if (hiddenColumns != null) {
            for (int i = 0; i < hiddenColumns.length; i++) {
                table.setColumnHidden(hiddenColumns[i], true);
            }
        }

        // The ddi may be null here, in which case no row count is reported.
        if (ddi != null) ddi.addRowCount(adjuster);

        add(table, BorderLayout.CENTER);

        if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "handleResponse", "");
    }

    /**
     * This is the data model for the logical volume table.
     */
    private class RULogicalVolumeTableModel extends TJCTableData implements AskForRowIconInterface {
        RULogicalVolumeTableModel() {
            columnNames = adjuster.colNames;
            rowCount = data.length;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int col) {
            // Reads through the adjuster rather than data, mapping the displayed column with
            // translateColumn first.
            return adjuster.getCellData(row, adjuster.translateColumn(col));
        }

        public boolean changeIcon(int rowNum) {
            // Rows below frozenRows count as icon rows; with frozenRows 0, every row returns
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
                // r is used directly as an index into the adjusted data array; the new report's
                // title is the same row's tpcServerName.
                GuiReportReq newGrr = grr.explode(((RULogicalVolumeBean) data[r]).tpcServerId);
                ddi.addReport(grr, newGrr, ((RULogicalVolumeBean) data[r]).tpcServerName);
            }
        }
    }
}
