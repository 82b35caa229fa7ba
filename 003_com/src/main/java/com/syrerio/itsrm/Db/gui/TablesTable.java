/*
 * Shows an in-depth tables report as a table that is filled in pieces: the constructor sends a
 * report request, and each response returns through handleResponse. The first response builds the
 * model, renderers and styles in initTable, and later ones are added by appendToTable. The
 * TablesAdjuster holds the column names, the column mapping and the cell values, and the model and
 * the click handlers read from it. Whenever rows are added, the cell ranges of the row-count
 * columns are stretched to the new last row. A double-click on a row opens a details view for that
 * table.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.Db.common.TablesAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCPartitionedTableData;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;

/********************************************************************
 * In-depth report for Tables
 */
public class TablesTable extends JPanel implements GuiRequestor {
  
  TJCTable table = new TJCTable();
  /**
   * Stays null until a response with at least one row arrives, so it also marks whether the table
   * has been built yet.
   */
  RespTable[] tableArray;
  GuiReportReq grr;
  ReportingDDI ddi;
  TablesAdjuster adjuster;
  TableModel dataSource;
  /**
   * Styles made unique for row 1 of each row-count column, then applied by setCellRanges to the
   * whole column of data rows.
   */
  CellStyleModel rowCountCellStyle,   chainedRowCountCellStyle;
  JCCellRange     rowCountCellRange, chainedRowCountCellRange;
  /**
   * View column of each row-count column, or -1 when the adjuster does not show it.
   */
  private int      rowCountColNum, chainedRowCountColNum;
  TJCTableMouseInterface myMouseListener = new selectListener();
  
  public TablesTable (GuiReportReq grr, ReportingDDI ddi) {
    this.grr = grr;
    this.ddi = ddi;
    Request request = new GuiReportRequest(grr);
    // The reply arrives later through handleResponse, possibly in several parts.
    GuiClient.doRequest(this, request);
    adjuster = new TablesAdjuster (grr);
    setLayout (new BorderLayout());
  }
  
  public void handleResponse (short status, Response response) {
    PartitionedReport partition = null;
    // Only a status of 4 or less gives data; any higher status leaves partition null.
    if (status <= 4)
      partition = (PartitionedReport)response.responseData;
    // While nothing has been shown, every response goes to initTable, which shows the no-data
    // message for a null or empty partition; after that, only responses carrying data are
    // appended.
    if (tableArray == null)
      initTable (partition);
    else if (partition != null && partition.prData != null)
      appendToTable (partition);
  }
  
  private void initTable (PartitionedReport partition) {
    //-------------------------------------------------------------------
    // This is the first response. Initialize the table.
    //-------------------------------------------------------------------
    if (partition != null)
      tableArray = (RespTable[])partition.prData;
    int count = 0;
    if (tableArray != null)
      count = tableArray.length;
    // A failed or empty first response puts tableArray back to null and shows the no-data message
    // instead of a table.
    if (count == 0) {
      tableArray = null;
      add (ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
      return;
    }
    adjuster.adjust (tableArray, false);  // false: all rows have same columns
    // Stores the partition id from this first response in the report request.
    grr.partitionToken = partition.prID;
    dataSource = new TableModel (table, partition);
    table.setDataSource (dataSource);
    table.setFrozenColumns (adjuster.frozenColumns);
    // Row 0 holds the column labels, so data rows run from 1 to tableArray.length.
    table.setFrozenRows (1);
    table.setCellRenderer (Date.class, TableCellRenderers.date);
    table.setCellRenderer (MutableInteger.class, TableCellRenderers.number);
    table.setCellRenderer (MutableLong.class, TableCellRenderers.space);
    table.setCellRenderer (MutableShort.class, TableCellRenderers.percent);
    table.setRowIcon (10, true);
    table.mouseListener = myMouseListener;
    
    // The adjuster names these columns by data index, so they are mapped to the view columns that
    // display them.
    this.rowCountColNum = getTranslatedColumn (adjuster.ROW_COUNT_COL);
    this.chainedRowCountColNum = getTranslatedColumn (adjuster.CHAINED_ROW_COUNT_COL);
    if (rowCountColNum > -1) {
      // A unique style keeps the number renderer from changing the shared style of the other
      // columns.
      rowCountCellStyle = table.getUniqueCellStyle (1, rowCountColNum);
      rowCountCellStyle.setCellRenderer (TableCellRenderers.number);
    }
    if (chainedRowCountColNum > -1) {
      chainedRowCountCellStyle = table.getUniqueCellStyle (1, chainedRowCountColNum);
      chainedRowCountCellStyle.setCellRenderer (TableCellRenderers.number);
    }
    setCellRanges();

    //-------------------------------------------------------------------
    // Set multi-row column labels.
    //-------------------------------------------------------------------
    table.setFrameBorderWidth (0);
    // The style at (-1, 0) is changed in place, so the multi-row label renderer and its layout
    // reach every cell that shares it.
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

    ddi.addRowCount (adjuster);
    this.add (table, BorderLayout.CENTER);
  }
  
  /**
   * Grows the row array by the new partition's rows, for example 50 existing plus 20 new gives 70,
   * and lets the model copy the old and new rows into it; the cell ranges are then widened to the
   * new last row.
   */
  private void appendToTable (PartitionedReport partition) {
    //-------------------------------------------------------------------
    // This is a subsequent response. Append new rows to TableArray.
    //-------------------------------------------------------------------
    RespTable[] appendArray = (RespTable[])partition.prData;
    adjuster.adjust (appendArray, false);  // false: all rows have same columns
    RespTable[] currArray = tableArray;
    tableArray = new RespTable[currArray.length + appendArray.length];
    dataSource.appendRows (tableArray, currArray, partition, adjuster);
    ddi.addRowCount (adjuster);
    setCellRanges();
  }
  
  /**
   * Scans from the last view column down and returns the first one whose translated data column
   * matches, or -1 for a negative input or no match.
   */
  private int getTranslatedColumn (int columnNumber) {
    if (columnNumber > -1) {
      for (int col = adjuster.colNames.length-1;  col >= 0;  col--)
        if (adjuster.translateColumn(col) == columnNumber)
          return col;
    }
    return -1;
  }
  
  private void setCellRanges() {
    // Row 0 is the label row, so the last data row equals the row count; for 70 records the range
    // covers rows 1 to 70.
    int lastDataRow = tableArray.length + 1 - 1;
    if (rowCountColNum > -1) {
      // The range is made once and reshaped on later calls, so each append reuses the same object.
      if (this.rowCountCellRange == null)
        this.rowCountCellRange = new JCCellRange (1,           rowCountColNum,
                                                  lastDataRow, rowCountColNum);
      else
        this.rowCountCellRange.reshape (1,           rowCountColNum,
                                        lastDataRow, rowCountColNum);
      table.setCellStyle (this.rowCountCellRange, this.rowCountCellStyle);
    }
    if (chainedRowCountColNum > -1) {
      if (this.chainedRowCountCellRange == null)
        this.chainedRowCountCellRange = new JCCellRange (1,           chainedRowCountColNum,
                                                         lastDataRow, chainedRowCountColNum);
      else
        this.chainedRowCountCellRange.reshape (1,           chainedRowCountColNum,
                                               lastDataRow, chainedRowCountColNum);
      table.setCellStyle (this.chainedRowCountCellRange, this.chainedRowCountCellStyle);
    }
  }
  
  //=====================================================================
  // Private Class: the table data model
  //=====================================================================
  private class TableModel extends TJCPartitionedTableData {
    /**
     * The row count adds 1 for the label row; this panel is given to the parent class twice.
     */
    public TableModel (TJCTable table, PartitionedReport partition) {
      super (partition, table, TablesTable.this, TablesTable.this);
      this.columnNames = adjuster.colNames;
      this.rowCount = tableArray.length + 1;
      this.commonAdjuster = adjuster;
    }
    
    public Object getTableDataItem (int rowNum, int colNum) {
      // Maps the view column to the adjuster's column before the cell value is read.
      return adjuster.getCellData (rowNum, adjuster.translateColumn(colNum));
    }
  } // class TableModel extends TJCPartitionedTableData
  
  //=====================================================================
  // Class: selectListener
  //  Handles selection, sorting and double clicks in the table.
  //=====================================================================
  public class selectListener extends TJCTableMouseAdapter {

    /**
     * A click in the label row sorts by that column: ascending, or descending when that column is
     * already sorted ascending. Returning false keeps the label row from being selected.
     */
    public boolean select (int viewRow, int viewCol) {
      if (viewRow < 1 && viewCol >= 0) {
        // Clicked on a column heading.
        int dataCol = table.getDataColumn (viewCol);
        int sortDirection = 0;  // ascending
        if (table.getSortColumn() == dataCol && table.getSortDirection() == 0)
          sortDirection = 1;    // descending
        table.sortByColumn (dataCol, sortDirection);
      }
      // Don't allow selection of any column heading row.
      return viewRow >= 1;
    }
    
    public void doubleClick (int dataRow, int dataCol) {
      //------------------------------------------------------------
      // Allow user to invoke a Details View.
      //------------------------------------------------------------
      RespTable node = tableArray[dataRow - 1];
      String tooltip;
      // For dbmsType other than 0 or 3 the tooltip path starts with the instance; otherwise it
      // uses the database and tablespace. In both cases each part except the table name is
      // followed by a dot.
      if (node.dbmsType != 0 &&
          node.dbmsType != 3) {
        tooltip = MessageLog.getMessageNoID ("STG5527L",
                       new Object[] {node.instance + ".",
                                     node.database + ".",
                                     node.creator + ".",
                                     node.table});
      }
      else {
        tooltip = MessageLog.getMessageNoID ("STG5527L",
                       new Object[] {node.database + ".",
                                     node.tablespace + ".",
                                     node.creator + ".",
                                     node.table});
      }
      String title = MessageLog.getMessageNoID ("DBG0217L");
      // The details view is named by class name, with the row's record, a message title and the
      // dotted path as tooltip.
      ddi.addObject (grr,
                     "com.syrerio.itsrm.Db.gui.TableDetailData",
                     node, title, tooltip);
    }

  } // class selectListener extends TJCTableMouseAdapter
  
} // class TablesTable extends JPanel implements GuiRequestor
