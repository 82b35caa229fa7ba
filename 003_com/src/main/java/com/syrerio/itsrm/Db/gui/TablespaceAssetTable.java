/*
 * Requests a tablespace asset report once and, when the single response arrives, shows either a
 * no-data message or a sortable table. The TablespaceAssetAdjuster supplies the columns, frozen
 * rows, first column and cell values, and a totals row is coloured when there is one. A pending
 * chart jump on the ReportingDDI is cleared in either case and, if the table was built, sent to
 * the mouse listener. A double-click on a data row opens a TablespaceDetailDDI after scaling the
 * row's size fields down by 512, and then scales them back.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.Db.common.TablespaceAssetAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespTablespace;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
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
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;

public class TablespaceAssetTable extends JPanel implements GuiRequestor {
  TJCTable table = new TJCTable();
  /**
   * Holds the rows of the last response, or null when the request failed or returned nothing.
   */
  RespTablespace[] dataArray;
  String actionCommand;
  GuiReportReq grr;
  ReportingDDI ddi;
  TablespaceAssetAdjuster adjuster;
  TJCTableMouseInterface myMouseListener = new selectListener();
  
  public TablespaceAssetTable (GuiReportReq grr, ReportingDDI ddi) {
    this.grr = grr;
    this.ddi = ddi;

    Request request = new GuiReportRequest(grr);
    GuiClient.doRequest (this, request);
    
    adjuster = new TablespaceAssetAdjuster (grr);
  }
  
  public void handleResponse (short status, Response response) {
    // The layout is set only when the response arrives, before anything is added.
    setLayout (new BorderLayout());
    // Only a status of 4 or less counts as data; anything higher is handled like an empty result.
    if (status <= 4)
      dataArray = (RespTablespace[])response.responseData;
    else
      dataArray = null;
    if (dataArray == null) {
      add (ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
      // A chart jump asked for earlier is dropped when there is no table to show.
      if (ddi != null)
        ddi.jumpToChart = false; // ignore a chart jump
      return;
    }
    adjuster.adjust (dataArray, false);  // false: all rows have same columns
    table.setDataSource (new DbModel());
    table.setFrozenRows (adjuster.frozenRows);
    table.setFrozenColumns (adjuster.getFrozenColumns());
    // The adjuster's first column is moved to the front only when the user has not customized the
    // columns.
    if (adjuster.firstColumn > 0 && ! adjuster.columnsAreCustomized())
      table.setAsFirstColumn (adjuster.firstColumn);
    table.setCellRenderer (Date.class, TableCellRenderers.date);
    table.setCellRenderer (MutableInteger.class, TableCellRenderers.number);
    table.setCellRenderer (MutableLong.class, TableCellRenderers.space);
    table.setCellRenderer (MutableShort.class, TableCellRenderers.percent);
    // Colours the totals row yellow when the adjuster reports that one exists.
    if (adjuster.hasTotalsRow())
      table.setRowBackground (adjuster.frozenLabels, Color.yellow);

    //-------------------------------------------------------------------
    // Set multi-row column labels.
    //-------------------------------------------------------------------
    table.setFrameBorderWidth (0);
    CellStyleModel style = table.getCellStyle (-1, 0);
    style.setCellRenderer (table.getMultiRowLabelRenderer (777, 777));
    style.setHorizontalAlignment (0);
    style.setCellBorderSides (11);
    
    // Set the row-label-column to not be traversable
    style = table.getUniqueCellStyle (-1, 0);
    style.setEditable(false);
    style.setTraversable(false);
    style.setCellBorderSides (9);
    table.setCellStyle (0, -998, style);  // get rid of sort indicator
    
    table.setRowIcon (10, true);
    table.mouseListener = myMouseListener;
    if (ddi != null)
      ddi.addRowCount (adjuster);
    this.add (table, BorderLayout.CENTER);
    // A pending chart jump is handled once, after the table is on the panel, and the flag is
    // cleared first.
    if (ddi != null && ddi.jumpToChart) {
    	ddi.jumpToChart = false;
    	showJumpChart();
    }
  }
  
  //=====================================================================
  // Private Class: the table data model
  //=====================================================================
  private class DbModel extends TJCTableData {
    public DbModel() {
      this.columnNames = adjuster.colNames;
      // The row count is the adjuster's row array plus the frozen label rows at the top.
      this.rowCount = adjuster.tableArray.length
                      + TablespaceAssetAdjuster.FROZEN_LABEL_ROWS;
      this.commonAdjuster = adjuster;
    }
    public Object getTableDataItem (int row, int col) {
      return adjuster.getCellData (row, adjuster.translateColumn(col));
    }
  } // class DbModel extends TJCTableData
  
  /**
   * Returns the mouse listener for opening popups
   */
  public TJCTableMouseInterface getShowsPopup () {
	  return myMouseListener;
  }
  
  /**
   * Sends a chart jump action to the mouse listener
   */
  
  public void showJumpChart () {
	  // Action id 777 with command "all"; this listener's actionPerformed does nothing with it.
	  ActionEvent event = new ActionEvent (this, 777, "all");
	  ((ActionListener)myMouseListener).actionPerformed (event);
  }
  
  public class selectListener extends TJCTableMouseAdapter implements ActionListener {
	  public boolean select (int viewRow, int viewCol) {
		  // Rows above FROZEN_LABEL_ROWS are label rows; a click there sorts ascending, or
		  // descending when the column is already sorted ascending.
		  if (viewRow < TablespaceAssetAdjuster.FROZEN_LABEL_ROWS && viewCol >= 0) {
			  // Clicked on a column heading
			  int dataCol = table.getDataColumn (viewCol);
			  int sortDirection = 0;  // ascending
			  if (table.getSortColumn() == dataCol && table.getSortDirection() == 0)
				  sortDirection = 1;    // descending
			  table.sortByColumn (dataCol, sortDirection);
		  }
		  // Don't allow selection of any column heading row.
		  return viewRow >= TablespaceAssetAdjuster.FROZEN_LABEL_ROWS;
	  }
	  public void doubleClick (int dataRow, int dataCol) {
		  // Double-clicks in the frozen rows are ignored.
		  if ((dataRow - adjuster.getNumberFrozenRows()) < 0) {
			  return;
		  }
		  RespTablespace node =
			  adjuster.tableArray[dataRow - TablespaceAssetAdjuster.FROZEN_LABEL_ROWS];
		  // The size fields of the shared row are divided by 512 in place while the detail view is
		  // built from this record, then multiplied back below; for example 1048576 becomes 2048
		  // and returns to 1048576.
		  node.tsUnusedSpace /= 512;
		  node.tsTotalSize /= 512;
		  node.tsFreespace /= 512;
		  node.tsMinFreeExtent /= 512;
		  node.tsMaxFreeExtent /= 512;
		  node.tsMinExtentSize /= 512;
		  node.tsInitialExtent /= 512;
		  node.tsNextExtent /= 512;
		  node.tsLogSize /= 512;
		  // A tsLogFreespace of -1 is kept as it is, so the value -1 is never scaled.
		  if (node.tsLogFreespace != -1)
			  node.tsLogFreespace /= 512;
		  String title;
		  // The message key for the title depends on whether the DBMS type is 0.
		  if (node.tsDbmsType == 0) 
			  title = "DBG1050L";
		  else
			  title = "DBG1020L";
		  new TablespaceDetailDDI (node, title);
		  // Restores the original values so the table row shows its unscaled sizes again.
		  node.tsUnusedSpace *= 512;
		  node.tsTotalSize *= 512;
		  node.tsFreespace *= 512;
		  node.tsMinFreeExtent *= 512;
		  node.tsMaxFreeExtent *= 512;
		  node.tsMinExtentSize *= 512;
          node.tsInitialExtent *= 512;
		  node.tsNextExtent *= 512;
		  node.tsLogSize *= 512;
		  if (node.tsLogFreespace != -1)
			  node.tsLogFreespace *= 512;
	  }
	  public void actionPerformed (ActionEvent e) {
		  // no action for this report
	  }
  }
} // class TablespaceAssetTable extends JPanel implements GuiRequestor
