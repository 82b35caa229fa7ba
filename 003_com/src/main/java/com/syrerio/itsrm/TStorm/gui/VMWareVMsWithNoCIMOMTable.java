/*
 * Shows a table of Computer objects returned by a server report request, or a centred no-data
 * message when there are none. The constructor sends a GuiReportRequest built from the
 * GuiReportReq through GuiClient and creates the adjuster. The server's answer arrives in
 * handleResponse, which lets the adjuster reshape the array and configure the table. The computers
 * and adjuster fields are shared with the inner table model, which reads its row count and cell
 * values from them.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.VMWareVMsWithNoCIMOMAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  <p>GUI component that displays a table of VMWare VMs without CIM OM {@link com.syrerio.itsrm.TStorm.common.Computer}
 *  objects.</p>
 */
public class VMWareVMsWithNoCIMOMTable extends JPanel implements GuiRequestor {
    private TJCTable table = new TJCTable();
    private Computer[] computers;
    private GuiReportReq grr;
    private VMWareVMsWithNoCIMOMAdjuster adjuster;

    /**
     *  Constructor fetches data and initializes object.
     */
    public VMWareVMsWithNoCIMOMTable(GuiReportReq grr) {
        this.grr = grr;
        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);
        adjuster = new VMWareVMsWithNoCIMOMAdjuster(grr);
    }

    /**
     *  Invoked when response comes back from the server.
     */
    public void handleResponse(short status, Response response) {
        // The layout is set before either branch runs, so both the no-data label and the table are
        // added to a BorderLayout centre.
        this.setLayout(new BorderLayout());
        // Only status values of 4 or lower keep the payload, cast to Computer[]; any higher status
        // clears the data so the no-data path is taken.
        if (status <= 4) {
            computers = (Computer[]) response.responseData;
        } else {
            computers = null;
        }
        // A null array and an empty array both count as zero rows.
        int cnt = computers != null ? computers.length : 0;
        if (cnt == 0) {
            JLabel noDataLabel = new JLabel(MessageLog.getMessageNoID("STG0020M"));
            noDataLabel.setHorizontalAlignment(JLabel.CENTER);
            add(noDataLabel, BorderLayout.CENTER);
            // With no rows, the main window's export and print actions are switched off and their
            // tooltips cleared, and the method returns before any table is built.
            GuiMain.fileExport.setEnabled(false);
            GuiMain.fileExport.setToolTipText(null);
            GuiMain.filePrint.setEnabled(false);
            GuiMain.filePrint.setToolTipText(null);
            return;
        }

        adjuster.adjust(computers, false);
        // computers is replaced by the adjuster's array so that the row count the model reads
        // matches the adjusted rows.
        computers = (Computer[]) adjuster.getArray();
        // The model must be created after the reassignment above, because its constructor copies
        // computers.length as the row count.
        table.setDataSource(new VMWareVMsWithNoCIMOMTableModel());
        table.setFrozenColumns(adjuster.frozenColumns);
        table.setCellRenderer(Date.class, TableCellRenderers.date);
        table.setRowIcon(10, false);
        // The first column is moved only when the adjuster gives a positive index.
        if (adjuster.firstColumn > 0)
            table.setAsFirstColumn(adjuster.firstColumn);
        int[] hiddenColumns = adjuster.getHiddenColumns();
        if (hiddenColumns != null)
            for (int i = 0; i < hiddenColumns.length; i++)
                table.setColumnHidden(hiddenColumns[i], true);
        add(table, BorderLayout.CENTER);
    }

    /**
     *  Inner class that represents the data for the table
     */
    private class VMWareVMsWithNoCIMOMTableModel extends TJCTableData {
        VMWareVMsWithNoCIMOMTableModel() {
            this.rowCount = computers.length;
            this.columnNames = adjuster.colNames;
            this.commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int col) {
            // Cells are read from the adjuster, not from computers; the view column is first
            // translated into the adjuster's own column index.
            return adjuster.getCellData(row, adjuster.translateColumn(col));
        }
    }

}
