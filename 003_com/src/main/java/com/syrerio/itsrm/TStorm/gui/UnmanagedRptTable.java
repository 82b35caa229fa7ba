package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.common.UnmanagedRptAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;

/**
 * server-table panel for unmanaged reports.
 */
public class UnmanagedRptTable extends JPanel implements GuiRequestor
{
  private TJCTable table = new TJCTable();
  private FoundComputer[] data;
  private GuiReportReq grr;
  private ReportingDDI ddi;
  private UnmanagedRptAdjuster adjuster;

//______________________________________________________________________________
/**
 * server-table panel for unmanaged reports.
 * @param reportReq the report request.
 * @param ddi the data display information.
 */
public UnmanagedRptTable(GuiReportReq reportReq, DataDisplayInfo ddi)
{
  // save some attributes
  grr = reportReq;
  // The cast fails for any display information object that is not a ReportingDDI.
  this.ddi = (ReportingDDI) ddi;

  // do the report request
  Request request = new GuiReportRequest(reportReq);
  // The request is asynchronous, and the answer arrives in handleResponse.
  GuiClient.doRequest(this, request);

  // build the report adjuster
  adjuster = new UnmanagedRptAdjuster(grr);
}

//______________________________________________________________________________
/**
 * Handle the response from the user request.
 * @param status the response status.
 * @param response the response object.
 */
public void handleResponse(short status, Response response)
{
  // The layout is set when the response arrives, because the panel is filled only then.
  setLayout(new BorderLayout());

  // save the response data
  if (status <= 4)
    data = (FoundComputer[]) response.responseData;
  else
    data = null;

  // if there were no rows returned, display an appropriate message
  int rows = 0;
  // A failed status or a null payload is treated the same as zero rows.
  if (data != null)
    rows = data.length;
  if (rows == 0)
  {
    // With no rows, the no-data message takes the place of the table, and the adjuster is never
    // run.
    add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
    return;
  }

  // adjust the output data
  adjuster.adjust(data, false);

  // set up the report table
  table.setDataSource(new UnmanagedRptTableModel());
  table.setFrozenColumns(adjuster.frozenColumns);
  table.setCellRenderer(Date.class, TableCellRenderers.date);
  table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
  add(table, BorderLayout.CENTER);
}

  //----------------------------------------------------------------------------
  // data model for the table
  private class UnmanagedRptTableModel extends TJCTableData
  {
    UnmanagedRptTableModel()
    {
      // The model must be built after the adjuster has run on non-empty data, since it reads the
      // row count and column names taken from that data.
      rowCount      = data.length;
      columnNames   = adjuster.colNames;
      commonAdjuster = adjuster;
    }

    public Object getTableDataItem(int row, int col)
    {
      // Display columns are translated to data columns before the cell is fetched, so adjusted or
      // frozen column order does not pick the wrong field.
      return (adjuster.getCellData(row, adjuster.translateColumn(col)));
    }
  }
}
