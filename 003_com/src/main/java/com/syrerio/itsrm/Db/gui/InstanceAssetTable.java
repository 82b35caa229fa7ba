/*
 * Shows database instances from a report request as a table. The constructor sends the request
 * through GuiClient with this panel as requestor. handleResponse later receives the Rdbms array,
 * has InstanceAssetAdjuster reshape it, and installs a DbModel that reads cells through the
 * adjuster. A double-click opens an InstanceDetailDDI for the clicked row, and a pending
 * jump-to-chart flag on the ReportingDDI is consumed when the response arrives.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.InstanceAssetAdjuster;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;

/**
 * Panel holding the table of database instances
 */
public class InstanceAssetTable extends JPanel
    implements GuiRequestor {

  TJCTable table = new TJCTable();
  Rdbms[] dataArray;
  String actionCommand;
  GuiReportReq grr;
  ReportingDDI ddi;
  InstanceAssetAdjuster adjuster;
  TJCTableMouseInterface myMouseListener = new selectListener();

  public InstanceAssetTable(GuiReportReq grr, ReportingDDI ddi) {
    this.grr = grr;
    this.ddi = ddi;
    Request request = new GuiReportRequest(grr);
    GuiClient.doRequest(this, request);
    adjuster = new InstanceAssetAdjuster(grr);
  }

  public void handleResponse(short status, Response response) {
    setLayout(new BorderLayout());

    // Statuses up to 4 count as carrying data. Any higher status, or a null payload, falls to the
    // no-data message.
    if (status <= 4) {
      dataArray = (Rdbms[]) response.responseData;
    } else {
      dataArray = null;
    }

    if (dataArray != null) {
      int count = dataArray.length;
      // adjust must run before DbModel is built, because the model takes its column names from the
      // adjuster.
      adjuster.adjust(dataArray, false);
// The class that handles the adjusted data
      table.setDataSource(new DbModel());
      table.setFrozenColumns(adjuster.frozenColumns);
      if (adjuster.firstColumn > 0)
        table.setAsFirstColumn(adjuster.firstColumn);
      table.setCellRenderer(Date.class, TableCellRenderers.date);
      table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
      table.setRowIcon(10,true);
      table.mouseListener = myMouseListener;
      ddi.addRowCount(adjuster);
      add(table, BorderLayout.CENTER);
      // The flag is cleared before use, and also on the no-data path, so a jump request is acted
      // on at most once.
      if (ddi.jumpToChart) {
        ddi.jumpToChart = false;
        showJumpChart();
      }
    } else {
      add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
      ddi.jumpToChart = false;
    }
  }

  private class DbModel extends TJCTableData {
    public DbModel() {
      columnNames = adjuster.colNames;
      rowCount = dataArray.length;
      commonAdjuster = adjuster;
    }

    public Object getTableDataItem(int row, int col) {
      // The view column is mapped through translateColumn before the adjuster looks up the cell.
      return adjuster.getCellData(row, adjuster.translateColumn(col));
    }
  }

  public TJCTableMouseInterface getShowsPopup() {
    return myMouseListener;
  }

  /**
   * Sends the jump-to-chart action to the table's mouse listener.
   */
  public void showJumpChart() {
    // The event, with id 777 and command "all", goes to selectListener, whose actionPerformed has
    // an empty body.
    ActionEvent event = new ActionEvent(this, 777, "all");
    ((ActionListener) myMouseListener).actionPerformed(event);
  }

  public class selectListener extends TJCTableMouseAdapter
                              implements ActionListener {
    public boolean select(int viewRow, int viewCol) {
      return true;
    }

    /**
     * dataRow indexes dataArray directly, so the detail window shows the instance behind the
     * clicked row.
     */
    public void doubleClick(int dataRow, int dataCol) {
      new InstanceDetailDDI(dataArray[dataRow]);
    }

    public void actionPerformed(ActionEvent e) { }
  }
}
