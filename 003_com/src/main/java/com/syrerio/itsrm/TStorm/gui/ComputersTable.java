/*
 * Shows a table of computers, loaded by one report request sent from the constructor with
 * unmanaged servers excluded. When the response arrives, the adjuster reorders the data and
 * supplies the columns and cells. It may also put totals rows at the top, which are frozen and
 * highlighted. Double-clicking a normal row opens the detail view for that computer.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.ComputersAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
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
import java.awt.Color;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Table of computers.
 */

public class ComputersTable extends JPanel implements GuiRequestor
{
  private TJCTable table = new TJCTable();
  private Computer[] computers;
  private GuiReportReq grr;
  private ComputersAdjuster adjuster;

  /**
   * Creator.
   */
  public ComputersTable(GuiReportReq grr)
  {
    // Set before the request object is built from grr, so the request asks for unmanaged servers
    // to be excluded.
    grr.excludeUnmanagedServers = true;
    this.grr = grr;
    Request request = new GuiReportRequest(grr);
    GuiClient.doRequest(this, request);
    adjuster = new ComputersAdjuster(grr);
  }


  public void handleResponse(short status, Response response)
  {
    int cnt;

    setLayout(new java.awt.BorderLayout());
    // Only a status of 4 or less counts as data; otherwise the no-data label is shown.
    if (status <= 4)
      computers = (Computer[])response.responseData;
    else
      computers = null;
    if (computers != null)
      cnt = computers.length;
    else
      cnt = 0;
    if (cnt == 0)
    {
      JLabel noDataLabel = new JLabel(MessageLog.getMessageNoID("STG0020M"));
      noDataLabel.setHorizontalAlignment(SwingConstants.CENTER);
      add(noDataLabel, BorderLayout.CENTER);
      return;
    }
    adjuster.adjust(computers, false);
    // Replaced with the adjuster's array so that the data-row indexes used in doubleClick point at
    // the same rows the adjuster displays.
    computers = (Computer[])adjuster.getArray();
    table.setDataSource(new ComputersTableModel());
    table.mouseListener = new selectListener();
    table.setFrozenColumns(adjuster.frozenColumns);
    table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
    table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
    table.setCellRenderer(java.util.Date.class, TableCellRenderers.date);
    JCCellRenderer hertz = TableCellRenderers.hertz;
    table.setRenderer(adjuster, hertz, 13);
    table.setRowIcon(10, true);
    if (adjuster.firstColumn > 0)
      table.setAsFirstColumn(adjuster.firstColumn);
    // Frozen rows sit at the top and each one is coloured yellow. For example, a frozenRows of 1
    // pins and highlights row 0 only.
    if (adjuster.frozenRows > 0)
    {
      table.setFrozenRows(adjuster.frozenRows);
      // Highlight the frozen rows
      for (int i = 0; i < adjuster.frozenRows; i++)
        table.setRowBackground(i, Color.yellow);
      CellStyleModel style = table.getCellStyle(-1, 0);
      style.setCellRenderer(
        table.getMultiRowLabelRenderer(777, 777));
    }
    add(table,BorderLayout.CENTER);
  }


  /**
   * Table model to provide data for table to display.
   */

  private class ComputersTableModel extends TJCTableData
  {
    ComputersTableModel()
    {
      // Uses the reordered array, so the row count includes any rows the adjuster added.
      rowCount = computers.length;
      columnNames = adjuster.columnNameList;
      commonAdjuster = adjuster;
    }
    
    public Object getTableDataItem(int row, int col)
    {
      return adjuster.getCellData(row, adjuster.translateColumn(col));
    }
  }


  /**
   * Select a row to get the details.
   */

  public class selectListener extends TJCTableMouseAdapter
  {
    public boolean select(int viewRow, int viewCol)
    {
      // With a totals row present, rows above frozenRows cannot be selected. Without one, every
      // row can. For example, with frozenRows 1, row 0 is refused.
      return !adjuster.hasTotalsRow() || viewRow >= adjuster.frozenRows;
    }
    
    public void doubleClick(int dataRow, int dataCol)
    {
      // Applies the same totals-row check to the data row, so double-clicking a frozen row opens
      // nothing.
      if (!adjuster.hasTotalsRow() || dataRow >= adjuster.frozenRows)
        new ComputerDDI(null,
            computers[dataRow].gComputer.gcComputerID,
                computers[dataRow].gComputer.gcTSName);
    }
  }
}
